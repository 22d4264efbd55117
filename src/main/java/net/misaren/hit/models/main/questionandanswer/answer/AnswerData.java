/*
 * Holds the lists of answers, comments and files. The comments and files lists are both typed as
 * Attachment, and the answers are AnswerDetail objects. All three fields start as null, so each
 * getter returns null until its setter has been called.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail;
import net.misaren.hit.models.main.questionandanswer.answer.model.Attachment;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;

public class AnswerData {

    /**
     * Typed as Attachment even though its accessors are named for comments.
     */
    private List<Attachment> comments = null;
    private List<AnswerDetail> answers = null;
    private List<Attachment> files = null;

    public List<AnswerDetail> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerDetail> answers) {
        this.answers = answers;
    }

    public List<Attachment> getComments() {
        return comments;
    }

    public void setComments(List<Attachment> comments) {
        this.comments = comments;
    }

    public void setStartTime(long startTime) {
    }

    public void setTitle(String title) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setEndTime(long endTime) {
    }

    public void setDescription(String description) {
    }

    public void setVisible(boolean visible) {
    }

    public void setCount(long count) {
    }

    public void setUrl(String url) {
    }

    public void setTagIds(List<Integer> tagIds) {
    }

    public void setCategory(String category) {
    }

    /**
     * Stores the list reference as given; getFiles returns that same object.
     */
    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setStatus(String status) {
    }

    public void setLanguage(String language) {
    }

    public void setSubject(String subject) {
    }

    public void setBody(String body) {
    }

    public void setUserName(String userName) {
    }

    public void setLocation(String location) {
    }

    public void setTopic(String topic) {
    }

    public void setKeyword(String keyword) {
    }

    public void setSource(String source) {
    }

    public void setNote(String note) {
    }
}

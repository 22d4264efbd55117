package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.network.VarargsCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.answer.model.Answer;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;
import net.misaren.hit.models.main.questionandanswer.answer.request.ActionAnswerRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.SubmitQuestionPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.QuestionListLoader;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.RemoveQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question;
import net.misaren.hit.testing.StandIn;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ask, answer and remove a question: the ask form's request (SubmitQuestionPresenter, with its parts
 * in the order AskQuestionPresenter.submitQuestion passes them) creates the question, the list
 * loader (QuestionListLoader) shows it under its sub-category, the answer form's request
 * (ActionAnswerRequest) answers it, the detail request (QuestionInfoRequest) returns the answer, and
 * RemoveQuestion, with the params AppActionHelper builds, takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerJobTest {

    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
        standIn.loggedIn("asker@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Waits (idling the main looper) until the callback has answered; returns the success payload. */
    private static Object awaitSuccess(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        StandIn.waitUntil("an answer", () -> success.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError("error path: code " + error.get()[0]);
        return success.get()[0];
    }

    /** The app's callback contract: success arrives in onFailure, errors in onResult. */
    private static VarargsCallback into(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        return new VarargsCallback() {
            @Override
            public void onResult(Object... object) {
                error.set(object);
            }

            @Override
            public void onFailure(Object... object) {
                success.set(object);
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askedQuestionIsListedAnsweredAndRemoved() throws Exception {
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        List<RequestBody> none = new ArrayList<>();
        List<MultipartBody.Part> noFiles = new ArrayList<>();
        String anxiety = "000000cb-0000-4000-8000-000000000005";
        // id, group, sub-category, title, body, seen by health-care only, anonymous: as AskQuestionPresenter sends them
        new SubmitQuestionPresenter().submitQuestion(text(""), text(""), text(anxiety), text("Trouble sleeping before exams"),
                text("What helps with exam nerves?"), text("false"), text("false"), none, noFiles, none, into(success, error));
        QuestionRequest asked = (QuestionRequest) awaitSuccess(success, error);
        String questionId = asked.getId();
        assertNotNull(questionId);

        success.set(null);
        Map<String, Object> params = new HashMap<>();
        params.put("subCategoryId", anxiety);
        new QuestionListLoader().loadQuestions(params, 0, 10, 0, into(success, error));
        List<Question> listed = (List<Question>) awaitSuccess(success, error);
        assertEquals(1, listed.size());
        assertEquals(questionId, listed.get(0).getQuestionId());
        assertEquals("Trouble sleeping before exams", listed.get(0).getQuestionTitle());
        assertEquals("Anxiety", listed.get(0).getSubCategory());
        assertEquals("Mental health", listed.get(0).getCategory());
        assertEquals(Integer.valueOf(0), listed.get(0).getAnswersCount());

        success.set(null);
        new ActionAnswerRequest().submitAction(text(""), text(questionId), text("Regular sleep and short walks."),
                noFiles, none, into(success, error));
        Answer answer = (Answer) awaitSuccess(success, error);
        assertNotNull(answer.getId());

        success.set(null);
        new QuestionInfoRequest().fetchQuestion(questionId, into(success, error));
        QuestionDetail detail = (QuestionDetail) awaitSuccess(success, error);
        assertEquals("What helps with exam nerves?", detail.getQuestionBody());
        assertEquals(1, detail.getAnswers().size());
        assertEquals("Regular sleep and short walks.", detail.getAnswers().get(0).getAnswerBody());

        success.set(null);
        Map<String, Object> remove = new HashMap<>();
        remove.put("itemId", questionId);
        new RemoveQuestion().submit(remove, into(success, error));
        assertEquals(Boolean.TRUE, ((ApiResponse<Boolean>) awaitSuccess(success, error)).getEntity());

        // CachingApiClient serves the same URL from its cache for five seconds (the screens drop the
        // row themselves), so the check asks for a different page size.
        success.set(null);
        new QuestionListLoader().loadQuestions(params, 0, 20, 0, into(success, error));
        assertEquals(0, ((List<Question>) awaitSuccess(success, error)).size());
    }
}

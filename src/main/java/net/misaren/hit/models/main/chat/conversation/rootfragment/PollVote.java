/*
 * Holds one rater of a poll option; only userId is stored, and PollRetractCallback compares it
 * with the logged-in user's id.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

public class PollVote {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFullName(String fullName){}
    public void setValue(int value){}
}

/*
 * Holds one choice in a poll as parsed from JSON: its text, id, position and the votes cast for
 * it.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PollOption implements Serializable {
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("id")
    @Expose
    private String optionId;
    /**
     * Null when the JSON has no "votes", so callers check before counting.
     */
    @SerializedName("votes")
    @Expose
    private List<PollVote> votes = null;

    @SerializedName("isValid")
    @Expose
    private boolean valid;
    /**
     * Defaults to 0 when absent, so options without an order all share that position.
     */
    @SerializedName("order")
    @Expose
    private int order;

    public int getOrder() {
        return order;
    }

    public boolean isValid() {
        return valid;
    }

    public String getText() {
        return text;
    }

    public List<PollVote> getVotes() {
        return votes;
    }
    public String getId() {
        return optionId;
    }

}

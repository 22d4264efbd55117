/*
 * Holds one poll option with its ratings: the list of raters, a running sum and count, a derived
 * score, and the current user's own rating. PollRetractCallback rewrites sum, count, score and
 * raters together, and PollOptionAdapter halves score and userRating for display, so these values
 * have to be changed as a group.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import java.util.ArrayList;
import java.util.List;

public class PollOption {
    /**
     * Starts as an empty list, but setRaters can store null; the adapter checks for null before
     * reading the size.
     */
    private List<PollVote> raters = new ArrayList<>();

    private int count;

    /**
     * Starts at 0, the value PollResetCallback also restores.
     */
    private int score = 0;

    private int sum;

    /**
     * -1 marks that the current user has not rated; the adapter then shows an empty bar, and both
     * reset and retract set it back to -1.
     */
    private int userRating = -1;

    private String title;

    private String optionId;

    private int order;

    public void setOrder(int order) {
        this.order = order;
    }



    public List<PollVote> getRaters() {
        return raters;
    }

    public void setRaters(List<PollVote> raters) {
        this.raters = raters;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String id) {
        this.optionId = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoted(boolean voted){

    }
    public void setHidden(boolean hidden){}

}

/*
 * Carries one endorsement's rating summary and display data, filled by Gson and read through
 * getters; it implements Serializable, so instances can go through Java object serialization.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Endorsement implements Serializable {

    /**
     * Primitive float and int fields keep 0 when their key is absent, so a zero mean rate cannot
     * be told apart from a missing one.
     */
    @SerializedName("meanRate")
    @Expose
    private float meanRate;
    @SerializedName("ratersNumber")
    @Expose
    private int ratersNumber;
    @SerializedName("currentUserRating")
    @Expose
    private float currentUserRating;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("id")
    @Expose
    private String id;

    public float getCurrentUserRating() {
        return currentUserRating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float getMeanRate() {
        return meanRate;
    }

    public int getRatersNumber() {
        return ratersNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}

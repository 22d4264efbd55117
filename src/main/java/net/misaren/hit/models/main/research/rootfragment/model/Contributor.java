/*
 * Holds one entry of a research item's contributors array, filled by Gson from the matching JSON
 * keys. Only id, inTouchPointName, photo and requestStatus have getters; the other fields are
 * parsed but other classes can't read them.
 */
package net.misaren.hit.models.main.research.rootfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contributor {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("accountType")
    @Expose
    private int accountType;
    /**
     * Defaults to 0 when the key is missing, which can't be told apart from a status actually sent
     * as 0.
     */
    @SerializedName("requestStatus")
    @Expose
    private int requestStatus;
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRequestStatus() {
        return requestStatus;
    }
}

/*
 * Holds one profile's detail as Gson builds it from a JSON object: each field is filled from the
 * key named in its @SerializedName, and @Expose keeps it in play when Gson is set to skip
 * unannotated fields. Callers read the parsed values through the getters. Four setters let the id,
 * inTouchPointName, photo and follow flag be changed on the object after parsing.
 */
package net.misaren.hit.models.main.searchresult.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import net.misaren.hit.models.main.profile.attachment.Endorsement;

public class ProfileDetail {

    /**
     * The boolean and long fields are primitives, so a key missing from the JSON leaves them at
     * false or 0, and a caller can't tell an absent count from a real zero.
     */
    @SerializedName("isLookingForJob")
    @Expose
    private boolean isLookingForJob;
    @SerializedName("isHealthcareProvider")
    @Expose
    private boolean isHealthcareProvider;
    @SerializedName("isFollowingHCP")
    @Expose
    private boolean isFollowingHCP;
    @SerializedName("followersCount")
    @Expose
    private long followersCount;
    @SerializedName("followingCount")
    @Expose
    private long followingCount;
    @SerializedName("questionsCount")
    @Expose
    private long questionsCount;
    @SerializedName("answersCount")
    @Expose
    private long answersCount;
    @SerializedName("blogsCount")
    @Expose
    private long blogsCount;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string gives a
     * String, a number a Double, an object a Map and an array a List. Callers of getSummary must
     * check the type before casting.
     */
    @SerializedName("summary")
    @Expose
    private Object summary;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("homePhone")
    @Expose
    private String homePhone;
    @SerializedName("workPhone")
    @Expose
    private String workPhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("addedToFavoriteList")
    @Expose
    private boolean addedToFavoriteList;
    @SerializedName("coverUrl")
    @Expose
    private Object coverUrl;
    /**
     * Starts as null and keeps that value when the JSON has no endorsements key, so
     * getEndorsements can return null rather than an empty list.
     */
    @SerializedName("endorsements")
    @Expose
    private List<Endorsement> endorsements = null;
    /**
     * Absent coordinates stay at 0.0, which is also a valid point on the equator at longitude 0.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("inTouchPointName")
    @Expose
    private String inTouchPointName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("profileType")
    @Expose
    private long profileType;
    @SerializedName("accountType")
    @Expose
    private long accountType;

    public void setId(String id) {
        this.id = id;
    }

    public void setInTouchPointName(String inTouchPointName) {
        this.inTouchPointName = inTouchPointName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<Endorsement> getEndorsements() {
        return endorsements;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getFollowersCount() {
        return followersCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public long getQuestionsCount() {
        return questionsCount;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public Object getSummary() {
        return summary;
    }

    public boolean isFollowingHCP() {
        return isFollowingHCP;
    }

    public boolean isHealthcareProvider() {
        return isHealthcareProvider;
    }

    public boolean isLookingForJob() {
        return isLookingForJob;
    }

    /**
     * Changes only this in-memory object, so isFollowingHCP reports the new value from then on;
     * nothing here sends it back to the JSON source.
     */
    public void setFollowingHCP(boolean followingHCP) {
        isFollowingHCP = followingHCP;
    }

    public long getBlogsCount() {
        return blogsCount;
    }

    public String getEmail() {
        return email;
    }

    public long getAnswersCount() {
        return answersCount;
    }
}

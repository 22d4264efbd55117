/*
 * Models an ordinary user's profile as Gson reads it from JSON: identity, contact, location,
 * counters and social handles, a subset of the keys in HealthcareProviderProfile under the same
 * names. Gson fills the private fields by reflection, and there are no setters, so an instance is
 * read-only after parsing. An absent key leaves null for strings and boxed numbers, and 0 for
 * gender, questionsCount and followingCount.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NormalUserProfile {

    /**
     * Only contactInfoId is carried here, while the provider profile also has basicInfoId and
     * additionalInfoId.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("contactInfoId")
    @Expose
    private String contactInfoId;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("socialLink")
    @Expose
    private String socialLink;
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
    @SerializedName("hasSlider")
    @Expose
    private boolean hasSlider;
    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    /**
     * A long code that this class maps to no named value; it is 0 when the key is missing.
     */
    @SerializedName("gender")
    @Expose
    private long gender;
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("homePhone")
    @Expose
    private String homePhone;
    @SerializedName("workPhone")
    @Expose
    private String workPhone;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Boxed, so an absent coordinate stays null, and unboxing it throws NullPointerException.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    /**
     * questionsCount is a long and followingCount an int; a followingCount beyond the int range
     * makes Gson fail the parse.
     */
    @SerializedName("questionsCount")
    @Expose
    private long questionsCount;
    @SerializedName("followingCount")
    @Expose
    private int followingCount;
    /**
     * Typed List<Object>, so Gson builds maps, Doubles or strings for its elements; the list is
     * null when its key is absent.
     */
    @SerializedName("sliderContent")
    @Expose
    private List<Object> sliderContent = null;
    /**
     * The social links, under the keys of HealthcareProviderProfile ("twiter" spelled so).
     */
    @SerializedName("facebook")
    @Expose
    private String facebook;
    /**
     * The field is named twitter but the key is "twiter": the key must match the JSON exactly, or
     * getTwitter returns null.
     */
    @SerializedName("twiter")
    @Expose
    private String twitter;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("telegram")
    @Expose
    private String telegram;
    @SerializedName("youtube")
    @Expose
    private String youtube;
    @SerializedName("whatsApp")
    @Expose
    private String whatsApp;
    @SerializedName("linkedIn")
    @Expose
    private String linkedIn;

    /**
     * The getters return the parsed values unchanged, with no trimming, defaulting or formatting.
     */
    public String getAddress() {
        return address;
    }

    /**
     * A plain string; no date parsing or format check happens here.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getFullName() {
        return fullName;
    }

    public long getGender() {
        return gender;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the boxed value, which is null when the key was absent.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    /**
     * Returned as a long; an absent key reads as 0, which cannot be told apart from a real zero.
     */
    public long getQuestionsCount() {
        return questionsCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    /**
     * website and socialLink come back as parsed; no URL check is made here.
     */
    public String getContactInfoId() {
        return contactInfoId;
    }

    public String getWebsite() {
        return website;
    }

    public String getSocialLink() {
        return socialLink;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

}

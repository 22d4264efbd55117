/*
 * Models a healthcare provider's full profile as Gson reads it from JSON: identity, contact and
 * location fields, social handles, activity counters, section flags and nested objects such as
 * levels, services, organization type, parent provider and endorsements. Gson fills every field by
 * reflection through the implicit no-argument constructor, so field initializers run first and any
 * absent key leaves its Java default. Callers read the values through getters, and setFollowingHCP
 * is the one mutator, so the follow state can change after loading. The section flags are separate
 * JSON keys and are not computed from the matching lists.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthcareProviderProfile {

    /**
     * Server identifiers kept as strings; contactInfoId, basicInfoId and additionalInfoId are
     * separate keys, and each is null when its key is absent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("contactInfoId")
    @Expose
    private String contactInfoId;
    @SerializedName("basicInfoId")
    @Expose
    private String basicInfoId;
    @SerializedName("additionalInfoId")
    @Expose
    private String additionalInfoId;
    /**
     * website and socialLink are plain strings taken as they appear in the JSON; no URL check
     * happens here.
     */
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
     * Held as a long rather than an enum, so any number in the JSON is kept as it is, and an
     * absent key yields 0.
     */
    @SerializedName("gender")
    @Expose
    private long gender;
    @SerializedName("accountTypeId")
    @Expose
    private String accountTypeId;
    /**
     * birthdate stays a string; no date parsing happens in this class, so its format is whatever
     * the JSON carries.
     */
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
    /**
     * An int count: a JSON value outside the int range makes Gson fail the whole parse rather than
     * truncate the value.
     */
    @SerializedName("followingCount")
    @Expose
    private int followingCount;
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
     * Boxed Double, so an absent coordinate stays null, and unboxing it into a double, as
     * arithmetic does, throws NullPointerException.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    /**
     * These counters are typed long, while followingCount and followersCount are int; an absent
     * key reads as 0.
     */
    @SerializedName("questionsCount")
    @Expose
    private long questionsCount;
    /**
     * Typed List<Object>, so Gson builds each element from the JSON itself: objects become maps,
     * numbers become Double and strings become String, and reading them needs casts. An absent key
     * leaves the list null.
     */
    @SerializedName("licenses")
    @Expose
    private List<Object> licenses;
    @SerializedName("courses")
    @Expose
    private List<Object> courses;
    @SerializedName("certificates")
    @Expose
    private List<Object> certificates;
    @SerializedName("educations")
    @Expose
    private List<Object> educations;
    @SerializedName("experiences")
    @Expose
    private List<Object> experiences;
    @SerializedName("projects")
    @Expose
    private List<Object> projects;
    @SerializedName("skills")
    @Expose
    private List<Object> skills;
    @SerializedName("languageSkills")
    @Expose
    private List<Object> languageSkills;
    /**
     * Each section flag is read straight from its own key. hasLicenses, for example, is not
     * derived from licenses, so a caller that checks the flag sees the JSON value even when the
     * list is null or empty.
     */
    @SerializedName("hasLicenses")
    @Expose
    private boolean hasLicenses;
    @SerializedName("hasCourses")
    @Expose
    private boolean hasCourses;
    @SerializedName("hasCertificates")
    @Expose
    private boolean hasCertificates;
    @SerializedName("hasEducations")
    @Expose
    private boolean hasEducations;
    @SerializedName("hasExperiences")
    @Expose
    private boolean hasExperiences;
    /**
     * The only field with a setter, so it is the one value that may differ from the loaded JSON
     * after setFollowingHCP runs.
     */
    @SerializedName("isFollowingHCP")
    @Expose
    private boolean isFollowingHCP;
    @SerializedName("hasProjects")
    @Expose
    private boolean hasProjects;
    @SerializedName("followersCount")
    @Expose
    private int followersCount;
    @SerializedName("hasSkills")
    @Expose
    private boolean hasSkills;
    @SerializedName("isPaperSent")
    @Expose
    private boolean isPaperSent;
    @SerializedName("hasLanguageSkills")
    @Expose
    private boolean hasLanguageSkills;
    @SerializedName("specification")
    @Expose
    private String specification;
    @SerializedName("hasVolunteering")
    @Expose
    private boolean hasVolunteering;
    @SerializedName("specificationId")
    @Expose
    private String specificationId;
    @SerializedName("hasProducts")
    @Expose
    private boolean hasProducts;
    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;
    @SerializedName("hasAwards")
    @Expose
    private boolean hasAwards;
    @SerializedName("subSpecificationId")
    @Expose
    private String subSpecificationId;
    @SerializedName("hasPatents")
    @Expose
    private boolean hasPatents;
    @SerializedName("whatWeDo")
    @Expose
    private String whatWeDo;
    @SerializedName("hasDepartment")
    @Expose
    private boolean hasDepartment;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    /**
     * The JSON key is "twiter" while the field and getter say twitter; the key must match the JSON
     * exactly, or the value reads as null.
     */
    @SerializedName("twiter")
    @Expose
    private String twitter;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    /**
     * A numeric account type kept separately from the string accountTypeId above; Gson leaves 0
     * when the key is missing.
     */
    @SerializedName("accountType")
    @Expose
    private long accountType;
    @SerializedName("telegram")
    @Expose
    private String telegram;
    @SerializedName("isLookingForJob")
    @Expose
    private boolean isLookingForJob;
    @SerializedName("youtube")
    @Expose
    private String youtube;
    @SerializedName("blogsCount")
    @Expose
    private long blogsCount;
    @SerializedName("whatsApp")
    @Expose
    private String whatsApp;
    @SerializedName("answersCount")
    @Expose
    private long answersCount;
    @SerializedName("linkedIn")
    @Expose
    private String linkedIn;
    /**
     * Gson builds a Level, ProviderService or Endorsement object for each element of these typed
     * lists, so changing the annotated keys in those classes changes what this profile parses.
     */
    @SerializedName("levels")
    @Expose
    private List<Level> levels;
    /**
     * The explicit null initializer matches the default, and Gson overwrites it only when the key
     * is present, so getServices can return null and callers must check before iterating.
     */
    @SerializedName("services")
    @Expose
    private List<ProviderService> services = null;
    @SerializedName("organizationType")
    @Expose
    private OrganizationType organizationType;
    /**
     * A single nested object, null when the key is absent or holds JSON null.
     */
    @SerializedName("parentHealthcareProvider")
    @Expose
    private ParentHealthcareProvider parentHealthcareProvider;
    @SerializedName("sliderContent")
    @Expose
    private List<Object> sliderContent = null;
    @SerializedName("endorsements")
    @Expose
    private List<Endorsement> endorsements = null;

    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    public ParentHealthcareProvider getParentHealthcareProvider() {
        return parentHealthcareProvider;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public long getQuestionsCount() {
        return questionsCount;
    }

    public List<ProviderService> getServices() {
        return services;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public String getSubSpecification() {
        return subSpecification;
    }

    public String getSubSpecificationId() {
        return subSpecificationId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getYoutube() {
        return youtube;
    }

    /**
     * The has* accessors return the raw flags without the get prefix; each reports false when its
     * key is missing.
     */
    public boolean hasAwards() {
        return hasAwards;
    }

    public boolean hasCertificates() {
        return hasCertificates;
    }

    public boolean hasCourses() {
        return hasCourses;
    }

    public boolean hasDepartment() {
        return hasDepartment;
    }

    public boolean hasEducations() {
        return hasEducations;
    }

    public boolean hasExperiences() {
        return hasExperiences;
    }

    public boolean hasLanguageSkills() {
        return hasLanguageSkills;
    }

    public boolean hasLicenses() {
        return hasLicenses;
    }

    public boolean hasPatents() {
        return hasPatents;
    }

    public boolean hasProducts() {
        return hasProducts;
    }

    public boolean hasProjects() {
        return hasProjects;
    }

    /**
     * Updates only this object's field and sends nothing itself; isFollowingHCP then returns
     * whatever value was set last.
     */
    public void setFollowingHCP(boolean followingHCP) {
        isFollowingHCP = followingHCP;
    }

    public boolean hasSkills() {
        return hasSkills;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasVolunteering() {
        return hasVolunteering;
    }

    public String getBirthdate() {
        return birthdate;
    }

    /**
     * The getter shares the field's name; Gson reads the field through its annotation, not through
     * this method.
     */
    public boolean isFollowingHCP() {
        return isFollowingHCP;
    }

    public long getBlogsCount() {
        return blogsCount;
    }

    public boolean isLookingForJob() {
        return isLookingForJob;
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

    public List<Endorsement> getEndorsements() {
        return endorsements;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the raw number; this class maps it to no named gender.
     */
    public long getGender() {
        return gender;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getId() {
        return id;
    }

    public String getInTouchPointName() {
        return inTouchPointName;
    }

    public String getInstagram() {
        return instagram;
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

    public List<Level> getLevels() {
        return levels;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccountTypeId() {
        return accountTypeId;
    }

    public String getContactInfoId() {
        return contactInfoId;
    }

    public String getBasicInfoId() {
        return basicInfoId;
    }

    public String getAdditionalInfoId() {
        return additionalInfoId;
    }

    public String getWebsite() {
        return website;
    }

    public String getSocialLink() {
        return socialLink;
    }

}

/*
 * Plain holder for one favourite's display fields, filled through setters and read by the adapter,
 * the fragment and the remove dialog. No equals or hashCode is defined, so list removal and
 * comparisons match only the same instance.
 */
package net.misaren.hit.models.main.favourite;

public class FavouriteUser {

    private String alternateName;
    private String fullName;
    private String email;
    private String specialization;
    private String subSpecialization;
    private String summary;
    private String phone;
    /**
     * Appended to the profile base URL to build the copy and share links.
     */
    private String slug;
    /**
     * Path appended to the image host after its first character is dropped, so when not null it
     * must be non-empty.
     */
    private String avatarUrl;
    /**
     * Boxed Boolean. The adapter tests it directly in an if, so it must be set before a row is
     * bound.
     */
    private Boolean starred;
    private Object rawData;
    /**
     * Boxed as well. The adapter unboxes it to compare with 0 and 1, so it must be non-null when
     * bound; values other than 0 and 1 get no type label.
     */
    private Integer providerType;
    /**
     * Primitive, so it defaults to false when never set.
     */
    private boolean lookingForJob;

    public void setLookingForJob(boolean lookingForJob) {
        this.lookingForJob = lookingForJob;
    }

    public String getEmail() {
        return email;
    }

    public void setVerified(Boolean verified) {

    }

    public void setLatitude(Double latitude) {

    }

    public void setCountry(String country) {

    }

    public void setLongitude(Double longitude) {

    }

    public String getAlternateName() {
        return alternateName;
    }

    public void setCity(String city) {

    }

    public void setPostcode(String postcode) {

    }

    public void setAddress(String address) {

    }

    public void setWebsite(String website) {

    }

    public String getSlug() {
        return slug;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public Boolean getStarred() {
        return starred;
    }

    public boolean getLookingForJob() {
        return lookingForJob;
    }

    public void setFax(String fax) {

    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    public String getSubSpecialization() {
        return subSpecialization;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSummary() {
        return summary;
    }

    public String getFullName() {
        return fullName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSpecialization() {
        return specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public Integer getProviderType() {
        return providerType;
    }

    public void setProviderType(Integer providerType) {
        this.providerType = providerType;
    }

    public void setSubSpecialization(String subSpecialization) {
        this.subSpecialization = subSpecialization;
    }
}

/*
 * Holds one entry of a search result list: identity, names, specialization, summary, contact
 * details and flags. It is filled through setters and read back by the list adapter to draw a
 * card. It implements Parcelable, but a copy rebuilt through CREATOR has every field except the
 * person name at its default (null, false or 0).
 */
package net.misaren.hit.models.main.searchresult;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {
    private boolean favorite;
    private String id;
    private String personName;
    private String businessName;
    private String specialization;
    private String subSpecialization;
    private String summary;
    private String email;
    private String mobile;
    /**
     * Provider kind as the adapter reads it: 1 is shown as a business and hides the job-seeking
     * row, and 0 is shown as an individual.
     */
    private long type;
    /**
     * When true, the adapter shows the business name instead of the person name and draws the card
     * with the green accent set.
     */
    private boolean premium;
    private boolean lookingForJob;
    /**
     * Relative path. The adapter drops its first character and appends the rest to a fixed base
     * address before loading it; null means the default avatar is shown.
     */
    private String photoUrl;

    public SearchResult() {
    }

    // Only the person name is carried through a Parcel
    public SearchResult(Parcel in) {
        personName = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array whose
     * slots are null.
     */
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    public void setFavorite(boolean favorite){
        this.favorite = favorite;
    }

    public String getEmail(){
        return this.email;
    }

    public String getPersonName(){
        return this.personName;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setPersonName(String name){
        this.personName = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBusinessName(String businessName){
        this.businessName = businessName;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public String getId(){
        return this.id;
    }

    public String getSpecialization(){
        return this.specialization;
    }

    public void setWeight(double weight) {
    }

    public void setNickname(String nickname) {
    }

    public void setHeight(double height) {
    }

    public void setBiography(String bio) {

    }

    public void setSpecialization(String spec){
        this.specialization = spec;
    }

    public void setSubSpecialization(String subSpec){
        this.subSpecialization = subSpec;
    }

    public String getSubSpecialization(){
        return this.subSpecialization;
    }

    public String getSummary(){
        return this.summary;
    }

    public boolean isFavorite(){
        return this.favorite;
    }

    public boolean isPremium(){
        return this.premium;
    }

    public boolean isLookingForJob(){
        return this.lookingForJob;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: each value written here has to be read
        // there in the same order, or fields would pick up each other's data.
        dest.writeString(personName);
    }

    public void setType(long type){
        this.type = type;
    }
    public void setPremium(boolean premium){
        this.premium = premium;
    }
    public void setLookingForJob(boolean lookingForJob){
        this.lookingForJob = lookingForJob;
    }

    public String getBusinessName(){
        return this.businessName;
    }
    public String getMobile(){
        return this.mobile;
    }

    public long getType(){
        return this.type;
    }
    public void setSummary(String summary){
        this.summary = summary;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}

/*
 * A group result that FloatingSearchView can show as a suggestion, with the server fields mapped
 * by @SerializedName. It also carries a local isSearchHistory flag for entries that come from
 * search history rather than from a lookup. Parceling keeps only the name and that flag, so a
 * suggestion restored from a Parcel has all other fields null or 0.
 */
package net.misaren.hit.models.main.group.suggestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.group.groupaction.model.GroupActionFileDto;
import net.misaren.hit.models.main.group.model.ParentGroup;
import net.misaren.hit.models.main.group.model.UserProfile;

public class GroupSuggestion implements com.arlib.floatingsearchview.suggestions.model.SearchSuggestion {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isValid")
    private Boolean isValid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image")
    private GroupActionFileDto image;
    @Expose
    @SerializedName("privacyLevel")
    private int privacyLevel;
    @Expose
    @SerializedName("owner")
    private UserProfile owner;
    @Expose
    @SerializedName("blogsCount")
    private int blogsCount;
    @Expose
    @SerializedName("questionsCount")
    private int questionsCount;
    @Expose
    @SerializedName("researchesCount")
    private int researchesCount;
    @Expose
    @SerializedName("membersCount")
    private int membersCount;
    @Expose
    @SerializedName("ownerId")
    private String ownerId;
    @Expose
    @SerializedName("requestStatus")
    private int requestStatus;
    @Expose
    @SerializedName("parentGroup")
    private ParentGroup parentGroup;
    @Expose
    @SerializedName("loginUserGroupPermissions")
    private List<Integer> loginUserGroupPermissions = null;
    private boolean isSearchHistory = false;

    /**
     * Used for history entries: only name and the flag are set, and every other field keeps its
     * default.
     */
    public GroupSuggestion(String name, boolean isSearchHistory) {
        this.name = name;
        this.isSearchHistory = isSearchHistory;
    }

    /**
     * FloatingSearchView restores suggestions through this creator. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the requested size.
     */
    public static final Parcelable.Creator<com.arlib.floatingsearchview.suggestions.model.SearchSuggestion> CREATOR = new Parcelable.Creator<com.arlib.floatingsearchview.suggestions.model.SearchSuggestion>() {

        @Override
        public com.arlib.floatingsearchview.suggestions.model.SearchSuggestion createFromParcel(Parcel in) {
            return new GroupSuggestion(in);
        }

        @Override
        public com.arlib.floatingsearchview.suggestions.model.SearchSuggestion[] newArray(int size) {
            return new GroupSuggestion[size];
        }

    };

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }


    public String getName() {
        return name;
    }

    public void setBlogsCount(int blogsCount) {
        this.blogsCount = blogsCount;
    }

    /**
     * The body is the text FloatingSearchView displays and hands back on click, so a suggestion is
     * identified by its name. A null name gives a null body.
     */
    @Override
    public String getBody() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(GroupActionFileDto image) {
        this.image = image;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setOwner(UserProfile owner) {
        this.owner = owner;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }

    public void setResearchesCount(int researchesCount) {
        this.researchesCount = researchesCount;
    }

    /**
     * Must read in the same order writeToParcel writes: the string first, then the int flag, where
     * any non-zero value means true.
     */
    public GroupSuggestion(Parcel in) {
        name = in.readString();
        isSearchHistory = in.readInt() != 0;
    }

    /**
     * Leaves every field at its default so the setters or reflective deserialization can fill it.
     */
    public GroupSuggestion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only name and isSearchHistory. For example, a suggestion with id "g1" and
     * membersCount 12 comes back with id null and membersCount 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(isSearchHistory ? 1 : 0);
    }

    public boolean isSearchHistory() {
        return isSearchHistory;
    }
}

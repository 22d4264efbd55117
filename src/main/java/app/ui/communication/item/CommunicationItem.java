/*
 * Holds one communication post as Gson reads it from JSON, and also serves as a suggestion for the
 * floating search view. Each field tagged @Expose maps to the JSON key in its @SerializedName, and
 * the setters let other code fill an item by hand. As a suggestion it shows the title. Parceling
 * carries only the title and the highlighted flag, so a restored item has every other field at its
 * default: null, zero or false.
 */
package app.ui.communication.item;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;
import net.misaren.hit.models.main.searchresult.results.Contact;

public class CommunicationItem implements SearchSuggestion {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("htmlBody")
    @Expose
    private String htmlBody;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    /**
     * Gson reads a JSON true or false here; a missing key leaves it false.
     */
    @SerializedName("viewToHealthcareProvidersOnly")
    @Expose
    private boolean viewToHealthcareProvidersOnly;

    @SerializedName("viewsCount")
    @Expose
    private long viewsCount;

    @SerializedName("markedAsUseful")
    @Expose
    private boolean markedAsUseful;

    @SerializedName("markedAsEmphasis")
    @Expose
    private boolean markedAsEmphasis;

    @SerializedName("usefulCount")
    @Expose
    private long usefulCount;

    @SerializedName("emphasisCount")
    @Expose
    private long emphasisCount;

    @SerializedName("commentsCount")
    @Expose
    private long commentsCount;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;

    @SerializedName("subCategory")
    @Expose
    private String subCategory;

    /**
     * Starts null and stays null when the JSON has no tags key.
     */
    @SerializedName("tags")
    @Expose
    private List<BlogTag> tags = null;

    @SerializedName("healthcareProviderId")
    @Expose
    private String healthcareProviderId;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;

    @SerializedName("specification")
    @Expose
    private String specification;

    @SerializedName("subSpecification")
    @Expose
    private String subSpecification;

    @SerializedName("attachmentsCount")
    @Expose
    private long attachmentsCount;

    @SerializedName("files")
    @Expose
    private List<BlogFile> files = null;

    @SerializedName("contentUrl")
    @Expose
    private String contentUrl;


    private boolean highlighted = false;


    /**
     * The suggestion list shows the title, not the body field. With the no-argument constructor
     * and no setTitle call, this returns null.
     */
    @Override
    public String getBody() {
        return title;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void setTags(List<BlogTag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * CREATOR uses this to rebuild a suggestion from a parcel, so only the title and highlight are
     * set.
     */
    public CommunicationItem(String title, boolean isHighlighted) {
        this.title = title;
        this.highlighted = isHighlighted;
    }

    /**
     * Leaves every field at its default until setters or Gson fill it.
     */
    public CommunicationItem() {

    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written first and the highlight second. createFromParcel reads them in the
        // same order, so changing one side alone would scramble the other.
        dest.writeString(this.title);
        // The flag goes out as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(this.highlighted ? 1 : 0);
    }

    /**
     * Typed to SearchSuggestion rather than CommunicationItem. newArray still builds a
     * CommunicationItem array, which fits a SearchSuggestion[] result.
     */
    public static final Creator<SearchSuggestion> CREATOR = new Creator<SearchSuggestion>() {
        @Override
        public SearchSuggestion createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so readString runs before readInt, matching
            // the order in writeToParcel.
            return new CommunicationItem(source.readString(), source.readInt() != 0);
        }

        @Override
        public SearchSuggestion[] newArray(int size) {
            return new CommunicationItem[size];
        }
    };


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setEmphasisCount(long emphasisCount) {
        this.emphasisCount = emphasisCount;
    }

    public void setFiles(List<BlogFile> files) {
        this.files = files;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHealthcareProviderId(String healthcareProviderId) {
        this.healthcareProviderId = healthcareProviderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarkedAsEmphasis(boolean markedAsEmphasis) {
        this.markedAsEmphasis = markedAsEmphasis;
    }

    public void setMarkedAsUseful(boolean markedAsUseful) {
        this.markedAsUseful = markedAsUseful;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubSpecification(String subSpecification) {
        this.subSpecification = subSpecification;
    }

    public void setUsefulCount(long usefulCount) {
        this.usefulCount = usefulCount;
    }

    public void setViewToHealthcareProvidersOnly(boolean viewToHealthcareProvidersOnly) {
        this.viewToHealthcareProvidersOnly = viewToHealthcareProvidersOnly;
    }

    // The blog type of the suggested blog, as SearchLoader.loadCommunications copies it.
    private int blogType;

    public void setBlogType(int blogType) {
        this.blogType = blogType;
    }
}

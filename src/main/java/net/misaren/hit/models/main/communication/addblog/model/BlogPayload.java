/*
 * Holds a blog post as Gson reads it from or writes it to JSON; AddBlogApi receives it as the
 * entity of a successful add-blog response. Every field carries @Expose, so all of them take part
 * even when Gson excludes fields that lack that annotation.
 */
package net.misaren.hit.models.main.communication.addblog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;

public class BlogPayload {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("blogType")
    private long blogType;
    @Expose
    @SerializedName("viewToHealthcareProvidersOnly")
    private boolean viewToHealthcareProvidersOnly;
    @Expose
    @SerializedName("subCategoryId")
    private String subCategoryId;
    @Expose
    @SerializedName("blogTags")
    private List<String> blogTags;
    @Expose
    @SerializedName("removedFiles")
    private Object removedFiles;
    /**
     * The JSON key is "id", not "blogId", so Gson fills this field from the server's id.
     */
    @Expose
    @SerializedName("id")
    private String blogId;
    @Expose
    @SerializedName("files")
    private List<BlogFile> files = null;

    public String getBlogId() {
        return blogId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    // Does not store the value.
    public void setBlogId(String blogId) {

    }
}

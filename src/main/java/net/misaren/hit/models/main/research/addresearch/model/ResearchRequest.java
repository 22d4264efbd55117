/*
 * Gson shape of a research record. Each field carries @Expose and a fixed JSON key, so it is
 * included when Gson honours only exposed fields, and its key survives a field rename. Only id has
 * an accessor here.
 */
package net.misaren.hit.models.main.research.addresearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;

public class ResearchRequest {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("researchUrl")
    @Expose
    private String researchUrl;
    @SerializedName("researchTypeId")
    @Expose
    private String researchTypeId;
    /**
     * A missing isPublished key leaves this primitive false, while the object fields below stay
     * null.
     */
    @SerializedName("isPublished")
    @Expose
    private boolean isPublished;
    @SerializedName("publishDate")
    @Expose
    private Date publishDate;
    @SerializedName("references")
    @Expose
    private String references;
    @SerializedName("healthcareProvidersIds")
    @Expose
    private List<String> healthcareProvidersIds = null;
    /**
     * Typed Object, so Gson maps whatever JSON arrives here into its generic forms: maps, lists,
     * strings, doubles or booleans.
     */
    @SerializedName("removedFiles")
    @Expose
    private Object removedFiles;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("files")
    @Expose
    private List<ResearchFile> files = null;

    public String getId() {
        return id;
    }

}

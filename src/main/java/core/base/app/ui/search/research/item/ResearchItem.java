/*
 * Holds one research entry as a search suggestion: setters store each field, and getQuery returns
 * the title, so the suggestion text is null until setTitle is called.
 */
package core.base.app.ui.search.research.item;

import java.util.List;

import app.core.common.feature.search.history.model.SearchHistoryItem;

import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchOwner;

/**
 * A research found for the text typed in a search box, shown among its suggestions by title.
 */
public class ResearchItem extends SearchHistoryItem {

    private String id;
    private String title;
    private String description;
    private String documentUrl;
    private String researchType;
    private String researchTypeId;
    private String researchUrl;
    /**
     * The publish date is kept as a String exactly as it was set; no date parsing happens here.
     */
    private String publishDate;
    private String references;
    private ResearchOwner researchOwner;
    private List<Contributor> contributors;
    private List<ResearchFile> files;

    /**
     * null and false go to SearchHistoryItem, but getQuery below returns title, so callers of
     * getQuery never see the parent's stored value.
     */
    public ResearchItem() {
        super(null, false);
    }

    @Override
    public String getQuery() {
        // A null or empty title reaches callers unchanged.
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setResearchType(String researchType) {
        this.researchType = researchType;
    }

    public void setResearchTypeId(String researchTypeId) {
        this.researchTypeId = researchTypeId;
    }

    public void setResearchUrl(String researchUrl) {
        this.researchUrl = researchUrl;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setReferences(String references) {
        this.references = references;
    }

    public void setResearchOwner(ResearchOwner researchOwner) {
        this.researchOwner = researchOwner;
    }

    /**
     * Both list setters keep the reference they are given, so later edits to the caller's list
     * appear here too.
     */
    public void setContributors(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    public void setFiles(List<ResearchFile> files) {
        this.files = files;
    }

}

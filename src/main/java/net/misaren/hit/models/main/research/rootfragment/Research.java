/*
 * Holds one research entry as plain fields with getters and setters: owner, title, type,
 * description, url and fallback url, a publish date string, tag ids, contributors and file
 * attachments. No value is checked or copied, and lists are stored and returned as the same
 * objects. The lists start null and stay null until a setter supplies them. ResearchAdapter reads
 * the owner, the links, the date, the attachments and the contributors to decide which rows of a
 * card to show. The three ignoreLegacy methods take a string and discard it.
 */
package net.misaren.hit.models.main.research.rootfragment;

import java.util.List;

import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchOwner;

public class Research {

    /**
     * Null until setContributors is called. The adapter hides the contributor strip when this is
     * null or empty.
     */
    private List<Contributor> contributors = null;
    private List<ResearchFile> attachments = null;
    private List<Integer> tagIds = null;
    private ResearchOwner owner;
    private String title;
    private String url;
    /**
     * Kept as text. The adapter parses it with the pattern yyyy-MM-dd, and a null value hides the
     * date row.
     */
    private String publishDate;
    /**
     * Shown only when url is null or empty; if both are empty, no link row appears.
     */
    private String fallbackUrl;
    private String type;
    private String id;
    private String description;
    private String groupId;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<ResearchFile> getAttachments() {
        return attachments;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    /**
     * Accepts the value and drops it, and no field changes. The same holds for ignoreLegacyLabel
     * and ignoreLegacyValue.
     */
    public void ignoreLegacyText(String text) {
    }

    public void setType(String type) {
        this.type = type;
    }

    public ResearchOwner getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void ignoreLegacyLabel(String label) {
    }

    public String getDescription() {
        return description;
    }

    public void ignoreLegacyValue(String value) {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(ResearchOwner owner) {
        this.owner = owner;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public String getId() {
        return id;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setContributors(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    public void setAttachments(List<ResearchFile> attachments) {
        this.attachments = attachments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Contributor> getContributors() {
        return contributors;
    }

}

/*
 * Holds the values of a question being asked: text, category, group, tags, flags, priority,
 * visibility, attachment and timestamp. It has no logic beyond getters and setters. Chat screens
 * also use it as a file model. For that purpose a second set of accessors stores file state in the
 * question fields: original name in groupName, kB unit in enabled, pending download in anonymous,
 * download in progress in privateQuestion and icon in attachmentCount. Only picked and clientId
 * belong to the file role alone. Whichever role an instance plays, writing through one accessor
 * changes what the other reads.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion;

public class AskQuestionRequest {

    private String title;

    private String detail;

    private String category;

    private String groupName;

    private String tags;
    private double weight;
    private boolean anonymous;
    private int priority;


    private int visibility;

    private String fileUrl;

    private String subCategory;


    private boolean sendNotification;
    private boolean privateQuestion;
    private boolean draft;


    private long timestamp;

    /**
     * Because this defaults to true, a new instance also reports isSizeInKb as true until a setter
     * changes it.
     */
    private boolean enabled = true;
    private boolean healthCareOnly;
    /**
     * Set through its setter or, for a chat file, setIconResource. Nothing ties it to fileUrl, so
     * the two can disagree.
     */
    private int attachmentCount;

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getDetail() {
        return detail;
    }


    public String getFileUrl() {
        return fileUrl;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPrivateQuestion() {
        return privateQuestion;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public boolean isDraft() {
        return draft;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHealthCareOnly() {
        return healthCareOnly;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getCategory() {
        return category;
    }

    public String getTags() {
        return tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getWeight() {
        return weight;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHealthCareOnly(boolean healthCareOnly) {
        this.healthCareOnly = healthCareOnly;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setPrivateQuestion(boolean privateQuestion) {
        this.privateQuestion = privateQuestion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /*
     * Local state of a chat attachment (the chat screens use this class as their file model).
     * A file's original name is kept as its group name, its icon as its attachment count, its kB
     * unit as enabled, its pending download as anonymous and its download in progress as private
     * question, the members its message row reads.
     */
    private boolean picked;
    private String clientId;

    /**
     * setGroupName("A") followed by setOriginalName("b.pdf") makes getGroupName return "b.pdf",
     * because both accessors use the same field.
     */
    public String getOriginalName() {
        return groupName;
    }

    public void setOriginalName(String originalName) {
        this.groupName = originalName;
    }

    /**
     * This reads the same field as isEnabled, so setEnabled(false) also switches the size unit off
     * kB.
     */
    public boolean isSizeInKb() {
        return enabled;
    }

    public void setSizeInKb(boolean sizeInKb) {
        this.enabled = sizeInKb;
    }

    /**
     * This shares the anonymous field, so setAnonymous(true) makes isDownloadRequired return true
     * as well.
     */
    public boolean isDownloadRequired() {
        return anonymous;
    }

    public void setDownloadRequired(boolean downloadRequired) {
        this.anonymous = downloadRequired;
    }

    /**
     * This shares the privateQuestion field; setDownloading(true) makes isPrivateQuestion return
     * true.
     */
    public boolean isDownloading() {
        return privateQuestion;
    }

    public void setDownloading(boolean downloading) {
        this.privateQuestion = downloading;
    }

    /**
     * This returns the attachmentCount field, so for a chat file getAttachmentCount yields the
     * icon resource id instead of a count.
     */
    public int getIconResource() {
        return attachmentCount;
    }

    public void setIconResource(int iconResource) {
        this.attachmentCount = iconResource;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

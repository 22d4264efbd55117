/*
 * Holds the fields of one child group that the child group list shows and that its click handler
 * reads: name, id, member count, image path and a numeric privacy code.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import java.util.List;

public class ChildGroup {

    private String name;
    /**
     * Passed as the GROUP_ID argument of the GroupDetailsFragment that opens when this group's row
     * is tapped.
     */
    private String id;
    private int memberCount;
    /**
     * When this is null the adapter shows the default group icon. Otherwise it is appended to a
     * fixed media base address to form the image URL.
     */
    private String imageUrl;
    /**
     * Read by the list adapter's switch, which gives a label only to the codes 0 through 3.
     */
    private int privacy;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setLoginUserGroupPermissions(List<Integer> loginUserGroupPermissions) {

    }

    public void setValid(Boolean valid) {

    }

    public void setBlogsCount(int blogsCount) {

    }

    public void setQuestionsCount(int questionsCount) {

    }

    public void setRequestStatus(int requestStatus) {

    }

    public void setDescription(String description) {

    }

    public void setResearchesCount(int researchesCount) {

    }

    public void setEntryId(String entryId) {

    }

    public void setOwner(String owner) {

    }

    public void setOwnerId(String ownerId) {

    }

    public void setParentGroup(String parentGroup) {

    }
}

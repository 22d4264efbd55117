/*
 * Holds one group as a plain mutable record of name, member count, picture, image URL, privacy
 * code and owner id, each with a getter and a setter. GroupAdapter reads the picture, name,
 * privacy, member count and owner id to fill one list row.
 */
package net.misaren.hit.models.main.group;

import net.misaren.hit.models.main.group.groupaction.model.GroupActionFileDto;
import net.misaren.hit.models.main.group.model.UserProfile;

public class Group {
    private String name;
    private int memberCount;
    /**
     * When this is non-null, GroupAdapter appends its url to a fixed content host and loads the
     * result into the row icon. When it is null, the row shows the default group icon.
     */
    private GroupActionFileDto picture;
    private String imageUrl;
    /**
     * Small integer code that GroupAdapter turns into a privacy label for values 0 to 3.
     */
    private int privacy;

    /**
     * GroupAdapter compares this with the signed-in user's id to decide whether the owner badge
     * shows.
     */
    private String ownerId;

    public void setPicture(GroupActionFileDto picture) {
        this.picture = picture;
    }

    public GroupActionFileDto getPicture() {
        return picture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public String getOwnerId() { return ownerId; }

    public int getPrivacy() { return privacy; }

    public String getImageUrl() { return imageUrl; }

    public void setMemberCount(int newMemberCount) {
        memberCount = newMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setPrivacy(int newPrivacy) {
        privacy = newPrivacy;
    }

    public void setImageUrl(String newImageUrl) {
        imageUrl = newImageUrl;
    }

    /**
     * These setters have empty bodies, so calling them has no effect.
     */
    public void setBlogsCount(int blogsCount) {

    }

    public void setValid(Boolean valid) {

    }

    public void setDescription(String description) {

    }

    public void setOwner(UserProfile owner) {

    }

    public void setQuestionsCount(int questionsCount) {

    }

    public void setResearchesCount(int researchesCount) {

    }
}

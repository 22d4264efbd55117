package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import net.misaren.hit.models.main.group.groupaction.PermissionItem;

/**
 * Model class that holds the member properties
 */

public class GroupMember {

    /**
     * groupId is what the description fragment passes on a member click; id is what it checks
     * before doing so.
     */
    private String role;
    private String groupId;
    private String id;
    private String fullName;
    private String nickname;
    private String avatarPath;
    private String title;
    private int position;
    private int index;
    private int level;
    /**
     * Both setOwner and setAdmin write admin, so whichever runs last decides isAdmin().
     */
    private boolean admin;
    private boolean pending;
    private int rank;
    private ConstraintLayout cardView;
    /**
     * Stays null until setGroupActions is called, so getGroupActions can return null.
     */
    private List<PermissionItem> groupActions = null;

    public void setGroupActions(List<PermissionItem> groupActions) {
        this.groupActions = groupActions;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<PermissionItem> getGroupActions() {
        return groupActions;
    }

    public String getId() {
        return id;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getRole() {
        return role;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPending() {
        return pending;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(String name) {
        this.role = name;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isAdmin() {
        return admin;
    }

    public int getRank() {
        return rank;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOwner(boolean isOwner) {
        this.admin = isOwner;
    }

    /**
     * setLevel stores its argument in level and setRank stores its argument in rank, whatever the
     * parameter names say.
     */
    public void setLevel(int userFeatureEnabled) {
        this.level = userFeatureEnabled;
    }

    public void setRank(int level) {
        this.rank = level;
    }

    public void setAdmin(boolean isAdmin) {
        this.admin = isAdmin;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPending(boolean isPendingApproval) {
        this.pending = isPendingApproval;
    }

    public void setCardView(ConstraintLayout cardView) {
        this.cardView = cardView;
    }
}

/*
 * Carries one page of follow data: a users list, a providers list and a follow type that decides
 * which list is shown (1 for users, 0 for providers).
 */
package net.misaren.hit.models.followlist.followlistview;

import java.util.List;

import net.misaren.hit.models.followlist.model.FollowerProfile;
import net.misaren.hit.models.followlist.model.FollowingProfile;

public class FollowListData {

    /**
     * Both lists stay null until their setters are called, and callers that clear or append need
     * them set first.
     */
    private List<FollowerProfile> users = null;
    private List<FollowingProfile> providers = null;
    private int followType;

    public void setUsers(List<FollowerProfile> users) {
        this.users = users;
    }

    public List<FollowerProfile> getUsers() {
        return users;
    }

    public List<FollowingProfile> getProviders() {
        return providers;
    }

    public int getFollowType() {
        return followType;
    }

    public void setProviders(List<FollowingProfile> providers) {
        this.providers = providers;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }
}

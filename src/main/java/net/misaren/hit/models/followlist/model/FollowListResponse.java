/*
 * Gson target for a follow-list reply, holding a followers list and a following list. Each list
 * stays null when its key is missing from the JSON, because nothing else sets these fields.
 */
package net.misaren.hit.models.followlist.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowListResponse {

    @Expose
    @SerializedName("followers")
    private List<FollowerProfile> followers = null;

    @Expose
    @SerializedName("following")
    private List<FollowingProfile> following = null;

    public List<FollowerProfile> getFollowers() {
        return followers;
    }

    public List<FollowingProfile> getFollowing() {
        return following;
    }
}

/*
 * Carries a comment's body text and id together with a parentId, as named JSON keys for Gson; only
 * body and id have getters.
 */
package net.misaren.hit.models.main.communication.comment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentBody {
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("parentId")
    @Expose
    private String parentId;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }
}

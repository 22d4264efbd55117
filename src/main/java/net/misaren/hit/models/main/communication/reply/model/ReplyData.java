/*
 * Gson model of the entity returned after a reply is sent. Gson maps parentId, but it has no
 * getter, so only body and id can be read.
 */
package net.misaren.hit.models.main.communication.reply.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyData {
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("id")
    @Expose
    private String id;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }
}

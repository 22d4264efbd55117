/*
 * Holds a reply's id, body and author personId as Gson deserializes them from the @SerializedName
 * keys; ReplyActionRequest hands it to its callback.
 */
package net.misaren.hit.models.main.questionandanswer.reply.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reply {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("personId")
    @Expose
    private String personId;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

}

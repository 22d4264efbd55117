/*
 * Describes a chat participant as parsed from JSON; ChatPost nests one as the sender of a post.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatPerson implements Serializable {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The JSON "id" is stored here and returned by getId.
     */
    @SerializedName("id")
    @Expose
    private String personId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("personalPhoto")
    @Expose
    private String personalPhoto;
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getPersonalPhoto() {
        return personalPhoto;
    }

    public String getId() {
        return personId;
    }

    /**
     * Lets code replace the photo value that came from JSON after parsing.
     */
    public void setPersonalPhoto(String personalPhoto) {
        this.personalPhoto = personalPhoto;
    }
}

/*
 * Holds a user's name, email, photo and id as parsed from JSON, and exposes them through getters
 * only.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatUser implements Serializable {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("personalPhoto")
    @Expose
    private String personalPhoto;
    /**
     * The JSON "id" is stored here and returned by getId.
     */
    @SerializedName("id")
    @Expose
    private String userId;
    /**
     * Comes from "isValid"; false when the key is missing.
     */
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isValid() {
        return valid;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonalPhoto() {
        return personalPhoto;
    }

    public String getId() {
        return userId;
    }
}

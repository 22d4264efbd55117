/*
 * Maps one service offered by a healthcare provider, filled by Gson from JSON and read through
 * getters for id, name, description and icon URL; a missing key leaves its field null.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderService {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The owning provider's id as a string; nothing here checks that it matches the enclosing
     * profile.
     */
    @SerializedName("healthcareProviderId")
    @Expose
    private String healthcareProviderId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Wraps a profile response that holds a provider profile, a normal-user profile and a numeric
 * account type, all filled by Gson; each nested profile is null when its key is absent, and
 * accountType is 0.
 */
package net.misaren.hit.models.main.profile.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("healthcareProviderProfileDto")
    @Expose
    private HealthcareProviderProfile healthcareProviderProfileDto;
    @SerializedName("normalUserProfileDto")
    @Expose
    private NormalUserProfile normalUserProfileDto;
    @SerializedName("accountType")
    @Expose
    private long accountType;

    public long getAccountType() {
        return accountType;
    }

    /**
     * The getter drops the Dto suffix, but the JSON key stays healthcareProviderProfileDto.
     */
    public HealthcareProviderProfile getHealthcareProviderProfile() {
        return healthcareProviderProfileDto;
    }

    public NormalUserProfile getNormalUserProfile() {
        return normalUserProfileDto;
    }
}

/*
 * Gson model holding two flags read from the JSON keys isAvailable and isConfirmed; a missing key
 * leaves its flag false, the primitive default.
 */
package net.misaren.hit.models.registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityFlags {

    @SerializedName("isAvailable")
    @Expose
    private boolean isAvailable;

    @SerializedName("isConfirmed")
    @Expose
    private boolean isConfirmed;

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

}

/*
 * Gson model with one flag read from the JSON key touchPointAvailable; it stays false when the key
 * is absent.
 */
package net.misaren.hit.models.registration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouchPointStatus {

    @SerializedName("touchPointAvailable")
    @Expose
    private boolean isTouchPointAvailable;

    public boolean isTouchPointAvailable() {
        return isTouchPointAvailable;
    }

}

/*
 * When constructed, asks Firebase for the instance id and, once it arrives, stores its token under
 * the FCM token key in preferences, then calls loadSubscriptions with false and an empty callback.
 * Only a success listener is added, so a failed request stores and loads nothing.
 */
package net.misaren.hit.models.start;

import com.google.firebase.iid.FirebaseInstanceId;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

public class StartPresenter extends AppActionHelper {
    private StartActivity activity;

    public StartPresenter(StartActivity activity) {
        this.activity = activity;


        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putString(AppConstants.HIT_FCM_REGISTERED_TOKEN_KEY, result.getToken());
            preferences.apply();
            String token = result.getToken();
            loadSubscriptions(false, aBoolean -> {
            });
        });
    }
}

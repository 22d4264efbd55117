package net.misaren.hit.models.start;

import com.google.firebase.iid.FirebaseInstanceId;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

public class StartPresenter extends AppActionHelper {
    private StartActivity activity;

    public StartPresenter(StartActivity activity) {
        this.activity = activity;


        // Each construction registers this callback. Its result is saved under
        // HIT_FCM_REGISTERED_TOKEN_KEY before notification subscriptions are synced.
        FirebaseInstanceId.j().b().a(result -> {
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putString(AppConstants.HIT_FCM_REGISTERED_TOKEN_KEY, result.a());
            preferences.apply();
            String token = result.a();
            syncSubscribedNotifications(false, aBoolean -> {
            });
        });
    }
}

package lib.startup.core.init;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.mapbox.mapboxsdk.Mapbox;

import net.misaren.mhit.R;

/**
 * Sets up, once per process, the libraries that screens use without setting them up themselves:
 * Firebase (topics and the messaging token read from the start screen on) and Mapbox, whose
 * access token the map pickers read back with Mapbox.getAccessToken().
 */
public class StartupInitializer {

    public static void init(Application application) {
        FirebaseApp.initializeApp(application);
        Mapbox.getInstance(application, application.getString(R.string.map_box_access_token));
    }

}

/*
 * Splash screen that waits 1500 ms before routing onward. It goes fullscreen before setting its
 * layout, binds the progress bar and creates a StartPresenter, whose constructor starts fetching
 * the push token. When the delay ends it hides the progress bar, reads the registration,
 * verification and first-start flags from preferences to pick the next activity, and finishes
 * itself. ClearFromRecentService is started before onCreate returns, so it runs ahead of the
 * delayed routing.
 */
package net.misaren.hit.models.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.app.BaseActivity;
import net.misaren.hit.models.appintro.AppIntroActivity;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.services.ClearFromRecentService;
import net.misaren.hit.services.SubscribeToChatRooms;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class StartActivity extends BaseActivity {

    @BindView(R.id.home_progress_bar)
    AVLoadingIndicatorView homeProgressbar;

    private View decorView;

    public void hideSystemUi() {
        // Immersive sticky lets a swipe show the bars for a moment before they hide again;
        // fullscreen hides the status bar and low profile dims the navigation items.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public void setupFullscreen() {
        decorView = getWindow().getDecorView();
        hideSystemUi();
        // The listener is empty, so nothing here reacts to visibility changes; re-hiding relies on
        // the sticky flag.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFullscreen();
        setContentView(R.layout.activity_start);

        ButterKnife.bind(this);

        StartPresenter startPresenter = new StartPresenter(this);
        // After 1500 ms, a registered but unverified account goes to verification. Every other
        // case, including unregistered, subscribes to chat rooms and opens the intro on the first
        // start, the main screen after that.
        new Handler().postDelayed(() -> {
            homeProgressbar.hide();

            boolean isRegistered = AppPreferences.getInstance().getBoolean("IS_REGISTERED", false);
            // IS_VERIFIED defaults to true, so a registered account with no stored verification
            // flag counts as verified and goes on to the intro or main screen.
            boolean isNotVerified = !AppPreferences.getInstance().getBoolean("IS_VERIFIED", true);

            if (isRegistered && isNotVerified) {

                Intent verificationIntent = new Intent(getApplicationContext(), VerificationActivity.class);
                startActivity(verificationIntent);
                finish();
            } else {

                startService(new Intent(this, SubscribeToChatRooms.class));

                // The intro runs once, until its Done, Skip or a register button clears the flag.
                boolean isFirstTimeToOpen = AppPreferences.getInstance().getBoolean("IS_FIRST_TIME_TO_OPEN", true);
                Intent mainIntent = new Intent(getApplicationContext(), isFirstTimeToOpen ? AppIntroActivity.class : MainActivity.class);
                startActivity(mainIntent);
                finish();
            }


        }, 1500);

        startService(new Intent(getBaseContext(), ClearFromRecentService.class));

    }
}

package net.misaren.hit.models.main.profile;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding2.ProfileFragmentBinding;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/** The profile screen's jobs from the program's start: MainActivity, the drawer avatar, the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenJobsTest {

    private ApiServer server;
    private LoginUser ada;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
        ada = signInProvider(server, "jobs@example.org", "ada.jobs");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** Drops CachingApiClient's cached answers (GETs are reused for 5 s), so a reload after a save asks the server. */
    static void laterOn() {
        try {
            ((okhttp3.OkHttpClient) CachingApiClient.getRetrofit().callFactory()).cache().evictAll();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private ProfileFragment openOwnProfile() {
        View avatar = main.getNavAvatar();
        assertNotNull(avatar);
        avatar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("PROFILE");
        assertTrue(shown instanceof ProfileFragment);
        return (ProfileFragment) shown;
    }

    private ProfileFragmentBinding loaded(ProfileFragment profile) {
        waitUntil("profile shown", () -> profile.getProfileNestedScrollView().getVisibility() == View.VISIBLE);
        return DataBindingUtil.getBinding(profile.getView());
    }

    private static android.app.Dialog tapForDialog(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void explore() {
        ProfileFragment profile = openOwnProfile();
        ProfileFragmentBinding b = loaded(profile);
        android.app.Dialog contact = tapForDialog(b.iconMiddle);
        ((android.widget.EditText) contact.findViewById(R.id.contact_mobile_edit_text)).setText("0501234567");
        ((android.widget.EditText) contact.findViewById(R.id.contact_address_edit_text)).setText("12 Harbour Road");
        laterOn();
        contact.findViewById(R.id.contact_submit_button).performClick();
        waitUntil("contact saved", () -> !contact.isShowing());
        waitUntil("address shown", () -> "12 Harbour Road".equals(profile.getAddressValue().getText().toString()));

        android.app.Dialog social = tapForDialog(b.frameNine);
        ((android.widget.EditText) social.findViewById(R.id.social_info_facebook_edit_text)).setText("https://facebook.example/ada");
        laterOn();
        social.findViewById(R.id.social_info_submit_button).performClick();
        waitUntil("social saved", () -> !social.isShowing());
        waitUntil("facebook shown", () -> profile.getFacebookButton().getVisibility() == View.VISIBLE);

        android.app.Dialog basic = tapForDialog(b.iconStart);
        ((android.widget.EditText) basic.findViewById(R.id.basic_about_edit_text)).setText("Heart surgeon");
        laterOn();
        basic.findViewById(R.id.basic_submit_button).performClick();
        waitUntil("basic saved", () -> !basic.isShowing());
        waitUntil("about shown", () -> "Heart surgeon".equals(profile.getProfileAbout().getText().toString()));
    }
}

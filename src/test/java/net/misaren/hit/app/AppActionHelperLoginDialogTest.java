package net.misaren.hit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.mhit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * About a hundred screens answer an expired login with AppActionHelper.showLoginDialog; its Login
 * action opens the login screen, telling it that it was opened from that dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActionHelperLoginDialogTest {

    @Test
    public void loginActionOpensTheLoginScreenForTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new AppActionHelper().showLoginDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_text_view).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("IS_FROM_APP_PRESENTER_LOGIN_ACTIVITY", false));
    }
}

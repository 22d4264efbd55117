package net.misaren.hit.models.main.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ValidateToken link of a reset-password mail opens the reset screen, whose fields show or hide
 * the password at a tap on their icon; the new password it sends is the account's password from
 * then on, and the app goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordLinkTest {

    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A finger lifted at x on the field, as at the end of a tap. */
    private static void lift(View field, float x) {
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        up.recycle();
    }

    /** The link the stand-in logs in place of the reset-password mail. */
    private String mailedResetLink(String email) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            standIn.post("authentication/api/Account/RequestResetPassword", Map.of("email", email), null);
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("\\(link: (\\S+)\\)").matcher(log.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void linkFromTheMailSetsTheNewPasswordAndOpensLogin() {
        standIn.confirmedUser("cara@example.org", "secret3");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mailedResetLink("cara@example.org")))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResetPasswordFragment reset = (ResetPasswordFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content);
        for (EditText field : new EditText[]{reset.getNewPasswordEditText(), reset.getConfirmPasswordEditText()}) {
            field.setText("newsecret");
            lift(field, field.getWidth() - 10);   // on the text: stays hidden
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
            lift(field, field.getPaddingStart() + 4);   // on the eye icon: shows the password
            assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
        }
        StandIn.tapText(reset.getView(), main.getString(R.string.reset_passowrd));

        StandIn.waitUntil("login opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, standIn.post("authentication/api/Account/login",
                Map.of("email", "cara@example.org", "password", "newsecret"), null));
    }
}

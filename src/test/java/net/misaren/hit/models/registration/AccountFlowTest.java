package net.misaren.hit.models.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration refuses an e-mail that already has an account, and the confirmation refuses a wrong
 * activation code. (The whole register, verify, log in, own profile flow is the pending
 * LoginFlowTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void registeredEmailIsRefusedByTheForm() {
        standIn.confirmedUser("bob@example.org", "secret1");
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("REGISTER_AS", -1L)).setup().get();
        form.getRegisterEmailEditText().requestFocus();
        form.getRegisterEmailEditText().setText("bob@example.org");
        form.getFirstNameEditText().requestFocus();   // focus leaves the e-mail: IsEmailAvailable
        StandIn.waitUntil("e-mail checked", () -> form.presenter.isEmailChecked);
        form.getFirstNameEditText().setText("Bob");
        form.getLastNameEditText().setText("B");
        form.getMobileEditText().setText("5550101");
        form.presenter.onDateSet(null, 1990, 0, 1);
        form.getMaleRadioButton().performClick();
        form.binding.linearLayoutThird.performClick();   // next
        assertEquals(form.getString(R.string.email_error), String.valueOf(form.getRegisterEmailEditText().getError()));
        assertEquals(View.GONE, form.getSecondPage().getVisibility());
    }

    @Test
    public void wrongActivationCodeLeavesTheAccountUnverified() {
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", Map.of("email", "bob@example.org",
                "password", "secret1", "firstName", "Bob", "lastName", "B", "birthdate", "1990-01-01T00:00:00",
                "gender", 0, "mobile", "5550101"), null);
        AppPreferences.getInstance().putBoolean("IS_REGISTERED", true).putBoolean("IS_VERIFIED", false)
                .putString("email", "bob@example.org").apply();
        String wrong = standIn.activationCode("bob@example.org").startsWith("1") ? "22222222" : "11111111";
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        verification.getFirstNumberEditText().setText(wrong);
        String refused = verification.getString(R.string.data_error);
        StandIn.waitUntil("refusal shown", () -> refused.equals(StandIn.snackbarText(verification.getVarMainContent())));
        assertFalse(verification.isFinishing());
        assertFalse(AppPreferences.getInstance().getBoolean("IS_VERIFIED", true));
    }
}

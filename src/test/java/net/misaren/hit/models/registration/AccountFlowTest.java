package net.misaren.hit.models.registration;

import static org.junit.Assert.assertFalse;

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
 * The account confirmation refuses a wrong activation code and leaves the account unverified. (The
 * whole register, verify, log in, own profile flow is the pending LoginFlowTest.)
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

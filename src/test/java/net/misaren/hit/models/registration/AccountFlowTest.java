/*
 * Robolectric tests walk an account through registration, verification, login and the own profile,
 * passing each screen on to the next through the intent it started. They also check the refusals
 * along the way against a StandIn server that issues activation codes and logs requests. Each test
 * starts with a new StandIn and no stored preferences. The helpers either build an account on the
 * server directly or mark this phone as having registered, so a test can begin partway through the
 * flow.
 */
package net.misaren.hit.models.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.Map;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * An account from the first form to the own profile: register as a user, confirm the mailed code
 * on the verification screen, log in, and open the own profile from the main toolbar; and the
 * refusals on the way: a registered e-mail, a wrong activation code, a wrong password, an
 * unconfirmed account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    /**
     * Created before each test and stopped after it, so the accounts and request log belong to a
     * single test.
     */
    private StandIn standIn;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so calling
     * this twice on one activity checks two successive starts. The target is compared by class
     * name, and the intent is returned so the next screen can be built from it.
     */
    private static Intent startedBy(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started by " + activity.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Fills the fields and taps "Log in" without waiting; each caller waits for its own outcome,
     * such as finishing or a snackbar.
     */
    private static LoginActivity loginWith(Intent intent, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();   // the binding wires its clicks on the next frame
        login.getBinding().emailEditText.setText(email);
        login.getBinding().passwordEditText.setText(password);
        StandIn.tapText(login, login.getString(R.string.login));   // the button that reads "Log in"
        return login;
    }

    @Test
    public void registerVerifyLoginAndOpenOwnProfile() {
        // The form is started with REGISTER_AS set to -1L; UserTypeChoiceTest leaves the extra out
        // and gets the account-kind choice instead.
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("REGISTER_AS", -1L)).setup().get();
        // The e-mail field takes focus first so that moving focus to the first name afterwards
        // fires the availability check.
        form.getRegisterEmailEditText().requestFocus();
        form.getRegisterEmailEditText().setText("ada@example.org");
        form.getFirstNameEditText().requestFocus();   // focus leaves the e-mail: IsEmailAvailable
        // The wait reads the presenter's isEmailChecked flag directly, because the check answers
        // asynchronously.
        StandIn.waitUntil("e-mail checked", () -> form.presenter.isEmailChecked);
        form.getFirstNameEditText().setText("Ada");
        form.getLastNameEditText().setText("Lovelace");
        form.getBirthdayEditText().performClick();   // the picker opens on 1 Jan 2000
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The city list depends on the picked country, so the country has to be picked before the
        // city field is clicked.
        form.getCountryEditText().performClick();   // the countries, then that country's cities
        StandIn.waitUntil("countries listed", () -> ShadowDialog.getLatestDialog().findViewById(R.id.filter_recycler_view) != null);
        Dialog countries = ShadowDialog.getLatestDialog();
        StandIn.pickFirst(countries);
        form.getCityEditText().performClick();
        // Until the city dialog opens, the latest dialog is still the country dialog, so the wait
        // compares the two objects by identity.
        StandIn.waitUntil("cities listed", () -> ShadowDialog.getLatestDialog() != countries);
        StandIn.pickFirst(ShadowDialog.getLatestDialog());
        // The first country and the first city in the StandIn's lists; picking them also fills the
        // mobile code field, which is checked in the same string.
        assertEquals("Syria / Damascus / 963", form.getCountryEditText().getText() + " / " + form.getCityEditText().getText()
                + " / " + form.getMobileCodeEditText().getText());
        form.getMobileEditText().setText("5550100");
        form.getMaleRadioButton().performClick();
        // Next runs the step-1 checks, and the test then confirms that only step-2 fields are
        // showing.
        StandIn.tapText(form, form.getString(R.string.NEXT));
        assertFalse(form.getFirstNameEditText().isShown());   // step 2 shows its own fields only
        form.getRegistrationPasswordEditText().setText("secret1");
        form.getConfirmPasswordEditText().setText("secret1");
        form.getCheckBoxAgreement().performClick();
        StandIn.tapText(form, form.getString(R.string.register));
        // The form finishing is the sign that the server accepted the registration and the form
        // started the verification screen.
        StandIn.waitUntil("registered", form::isFinishing);
        Intent toVerification = startedBy(form, VerificationActivity.class);

        // The StandIn reports the code it issued for this e-mail; a null here means no code was
        // created.
        String code = standIn.activationCode("ada@example.org");
        assertNotNull(code);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, toVerification).setup().get();
        verification.getFirstNumberEditText().setText(code);   // a pasted code spreads over the 8 fields
        StandIn.waitUntil("confirmed", verification::isFinishing);
        // Confirmation stores IS_VERIFIED; this is the flag StartFlowTest uses to decide whether
        // the launcher opens verification.
        assertTrue(AppPreferences.getInstance().getBoolean("IS_VERIFIED", false));
        Intent toLogin = startedBy(verification, LoginActivity.class);

        LoginActivity login = loginWith(toLogin, "ada@example.org", "secret1");
        StandIn.waitUntil("logged in", login::isFinishing);
        // The stored login response is the JSON of a LoginUser, and its first name shows that it
        // belongs to the new account.
        LoginUser user = new Gson().fromJson(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null), LoginUser.class);
        assertEquals("Ada", user.getFirstName());
        Intent toMain = startedBy(login, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Seven pages for a logged-in account; StartFlowTest expects three for a visitor.
        assertEquals(7, ((ViewPager) main.findViewById(R.id.home_view_pager)).getAdapter().getCount());
        main.getToolBarAvatar().performClick();
        // The profile is checked as the fragment in main_content being a ProfileFragment whose
        // view shows the last name, because the profile data arrives after the fragment is added.
        StandIn.waitUntil("own profile shown", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return shown instanceof ProfileFragment && shown.getView() != null && StandIn.holds(shown.getView(), "Lovelace");
        });
    }

    /** Bob's account is registered and not yet confirmed. */
    private void bobRegistered() {
        // Registers on the server with a null token and makes no confirmation call, so the account
        // stays unconfirmed.
        standIn.post("MobileWebApi/api/Registration/RegisterNormalUser", Map.of("email", "bob@example.org",
                "password", "secret1", "firstName", "Bob", "lastName", "B", "birthdate", "1990-01-01T00:00:00",
                "gender", 0, "mobile", "5550101"), null);
    }

    /** Bob registered from this phone: the program waits for his activation code. */
    private void bobRegisteredOnThisPhone() {
        bobRegistered();
        // These keys mark a registration made on this phone but not yet verified, together with
        // its e-mail; the tests below then build VerificationActivity without any intent.
        AppPreferences.getInstance().putBoolean("IS_REGISTERED", true).putBoolean("IS_VERIFIED", false)
                .putString("email", "bob@example.org").apply();
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() {
        standIn.confirmedUser("ada@example.org", "secret1");
        LoginActivity login = loginWith(new Intent(), "ada@example.org", "secret2");
        String refused = login.getString(R.string.login_failed);
        // The refusal is read from the snackbar on rootLayout and compared with the login_failed
        // text.
        StandIn.waitUntil("refusal shown", () -> refused.equals(StandIn.snackbarText(login.getBinding().rootLayout)));
        // A missing LOGIN_RESPONSE shows that the failed login stored nothing.
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void unconfirmedAccountCannotLogIn() {
        // The account is registered but not confirmed; it gets the same login_failed refusal as a
        // wrong password.
        bobRegistered();
        LoginActivity login = loginWith(new Intent(), "bob@example.org", "secret1");
        String refused = login.getString(R.string.login_failed);
        StandIn.waitUntil("refusal shown", () -> refused.equals(StandIn.snackbarText(login.getBinding().rootLayout)));
        assertNull(AppPreferences.getInstance().getString("LOGIN_RESPONSE", null));
    }

    @Test
    public void registeredEmailIsRefusedByTheForm() {
        // Bob's account is already confirmed, so the availability check run when focus leaves the
        // e-mail field reports the address as taken.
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
        // The date is set through the presenter instead of the picker; month 0 is January,
        // following the zero-based months of Android's date picker.
        form.presenter.onDateSet(null, 1990, 0, 1);
        form.getMaleRadioButton().performClick();
        StandIn.tapText(form, form.getString(R.string.NEXT));
        // getError returns a CharSequence, so it is converted with String.valueOf before
        // comparison; with the error set, Next keeps the second page GONE.
        assertEquals(form.getString(R.string.email_error), String.valueOf(form.getRegisterEmailEditText().getError()));
        assertEquals(View.GONE, form.getSecondPage().getVisibility());
    }

    @Test
    public void wrongActivationCodeLeavesTheAccountUnverifiedAndANewCodeCanBeAsked() {
        bobRegisteredOnThisPhone();
        // The wrong code differs from the real one in its first digit. For example, a real code
        // starting with "1" gets "22222222", and any other gets "11111111".
        String wrong = standIn.activationCode("bob@example.org").startsWith("1") ? "22222222" : "11111111";
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        verification.getFirstNumberEditText().setText(wrong);
        String refused = verification.getString(R.string.data_error);
        // The refusal is read as the data_error snackbar on the main content view.
        StandIn.waitUntil("refusal shown", () -> refused.equals(StandIn.snackbarText(verification.getVarMainContent())));
        assertFalse(verification.isFinishing());
        // The default is true, so this passes only if IS_VERIFIED is actually stored as false, not
        // just absent.
        assertFalse(AppPreferences.getInstance().getBoolean("IS_VERIFIED", true));

        // Tapping "resend code" must post SendActivationCode and show the re_send_activation_code
        // snackbar; both are checked.
        StandIn.tapText(verification, verification.getString(R.string.resend_code));
        String resent = verification.getString(R.string.re_send_activation_code);
        StandIn.waitUntil("new code sent", () -> resent.equals(StandIn.snackbarText(verification.getVarMainContent())));
        assertTrue(standIn.logged("POST /MobileWebApi/api/Registration/SendActivationCode -> 200"));
    }

    @Test
    public void aDeletedDigitIsNotSentWhileItsFieldIsEmpty() {
        bobRegisteredOnThisPhone();
        String code = standIn.activationCode("bob@example.org");
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        android.widget.EditText[] fields = {verification.getFirstNumberEditText(), verification.getSecondNumberEditText(),
                verification.getThirdNumberEditText(), verification.getFourthNumberEditText(), verification.getFifthNumberEditText(),
                verification.getSixthNumberEditText(), verification.getSeventhNumberEditText(), verification.getEighthNumberEditText()};
        // Fills fields 0 to 6, putting a wrong digit in the third field: "2" if the real digit is
        // '1', otherwise "1". For example, with code "12345678" the third field gets "1". The
        // eighth field stays empty, so no full code exists yet.
        for (int i = 0; i < 7; i++)   // a slip in the third digit
            fields[i].setText(i == 2 ? (code.charAt(2) == '1' ? "2" : "1") : code.substring(i, i + 1));
        fields[2].setText("");   // deleted, and the last digit typed while the third field is empty
        fields[7].setText(code.substring(7));
        // Only now are all eight fields filled with the right digits; the earlier state with an
        // empty third field must not have sent a request.
        fields[2].setText(code.substring(2, 3));
        StandIn.waitUntil("confirmed", verification::isFinishing);
        // A 400 from ConfirmRegisteration in the log would mean a partial or wrong code was sent
        // during the edits.
        assertFalse(standIn.logged("ConfirmRegisteration -> 400"));
    }
}

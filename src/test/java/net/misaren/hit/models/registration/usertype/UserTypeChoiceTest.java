/*
 * Robolectric tests start RegistrationActivity without the REGISTER_AS extra, so it opens on the
 * account-kind choice. The tests pick a kind by tapping visible texts and then check what the form
 * becomes. A user goes straight to the user form with AS_USER stored as true. A provider is asked
 * business or individual in a HealthcareProviderTypeBottomSheetFragment, and the form then changes
 * its hints, gender group and specialty list to match. The individual test completes registration,
 * confirms the account on the server, and logs in through Retrofit to read the account type.
 */
package net.misaren.hit.models.registration.usertype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AccountApis;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypeBottomSheetFragment;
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
 * Sign-up from the drawer asks the account kind first: a user goes on to the user form; a
 * healthcare provider is asked business or individual in a sheet, and the form then serves that
 * kind, down to the specialties offered and the account type the account signs in with.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTypeChoiceTest {

    /**
     * Created before each test and stopped after it.
     */
    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * The main looper is idled once after setup so the choice screen is laid out before its texts
     * are tapped.
     */
    private static RegistrationActivity signUp() {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Chooses a healthcare provider, then the kind named in the sheet that follows, then Next. */
    private static void chooseProvider(RegistrationActivity form, String kind) {
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.health_care_provider));
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.next_step));   // loads the account types
        // The sheet fragment is added before its dialog exists, so the wait requires both the
        // fragment and a non-null getDialog().
        StandIn.waitUntil("provider kinds asked", () -> sheet(form) != null && sheet(form).getDialog() != null);
        // The sheet's dialog has its own window, so its texts are searched for in that window's
        // decor view, not the activity's.
        View sheet = sheet(form).getDialog().getWindow().getDecorView();
        StandIn.tapText(sheet, kind);
        StandIn.tapText(sheet, form.getString(R.string.next_step));
    }

    /**
     * Scans the activity's fragments and returns the first provider-type sheet, or null when none
     * has been added yet.
     */
    private static HealthcareProviderTypeBottomSheetFragment sheet(RegistrationActivity form) {
        for (androidx.fragment.app.Fragment f : form.getSupportFragmentManager().getFragments())
            if (f instanceof HealthcareProviderTypeBottomSheetFragment)
                return (HealthcareProviderTypeBottomSheetFragment) f;
        return null;
    }

    @Test
    public void choosingAUserOpensTheUserForm() {
        RegistrationActivity form = signUp();
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.user_account));
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.next_step));

        // A null "UTR" fragment shows that the choice step has been removed once Next is tapped.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("UTR"));
        // The default false means this passes only when AS_USER was actually stored as true.
        assertEquals(true, AppPreferences.getInstance().getBoolean("AS_USER", false));
        assertEquals(View.GONE, form.getProviderBlock().getVisibility());
        assertTrue(form.getFirstNameEditText().isShown());
    }

    @Test
    public void choosingABusinessProviderOpensTheBusinessForm() {
        RegistrationActivity form = signUp();
        chooseProvider(form, form.getString(R.string.business));

        assertNull(form.getSupportFragmentManager().findFragmentByTag("UTR"));
        // Here the default is true, so the assertion holds only when AS_USER was stored as false.
        assertEquals(false, AppPreferences.getInstance().getBoolean("AS_USER", true));
        // The business form relabels the first name field with the CEO first-name hint.
        assertEquals(form.getString(R.string.ceo_first_name), String.valueOf(form.getFirstNameEditText().getHint()));
        assertEquals(View.GONE, form.getGenderRadioGroup().getVisibility());   // a business has no gender
    }

    @Test
    public void anIndividualIsOfferedIndividualSpecialtiesAndSignsInAsIndividual() {
        RegistrationActivity form = signUp();
        chooseProvider(form, form.getString(R.string.individual));
        assertNull(form.getSupportFragmentManager().findFragmentByTag("UTR"));
        assertTrue(form.getGenderRadioGroup().isShown());   // an individual has one

        form.getRegisterEmailEditText().requestFocus();
        form.getRegisterEmailEditText().setText("dora@example.org");
        form.getTouchPointNameEditText().requestFocus();   // focus leaves the e-mail: IsEmailAvailable
        form.getTouchPointNameEditText().setText("Dr Dora");
        form.getFirstNameEditText().requestFocus();   // and the touch point name: IsTouchPointNameAvailable
        // Each availability check shows its own check-mark image once it passes, so the wait
        // requires both before the form is filled further.
        StandIn.waitUntil("e-mail and name checked", () -> form.getEmailCheckedImageView().isShown()
                && form.getTouchNameCheckedImageView().isShown());
        form.getFirstNameEditText().setText("Dora");
        form.getLastNameEditText().setText("Day");
        form.getMobileEditText().setText("5550102");
        form.getBirthdayEditText().performClick();   // the picker opens on 1 Jan 2000
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands its answer on through the looper
        form.getFemaleRadioButton().performClick();
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.NEXT));

        // Specialties load from the server, so the wait is for a dialog that has the filter list.
        form.getSpecificationEditText().performClick();
        StandIn.waitUntil("specialties listed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.filter_recycler_view) != null);
        StandIn.pickFirst(ShadowDialog.getLatestDialog());
        assertEquals("Medicine", form.getSpecificationEditText().getText().toString());   // a business's first is Hospital

        form.getRegistrationPasswordEditText().setText("secret4");
        form.getConfirmPasswordEditText().setText("secret4");
        form.getCheckBoxAgreement().performClick();
        StandIn.tapText(form.getWindow().getDecorView(), form.getString(R.string.register));
        StandIn.waitUntil("registered", form::isFinishing);

        // The account is confirmed directly on the server with the issued code, skipping the
        // verification screen.
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", "dora@example.org", "code", standIn.activationCode("dora@example.org")), null);
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("email", "dora@example.org");
        credentials.put("password", "secret4");
        // execute() makes a synchronous Retrofit call; an IOException is wrapped in an
        // AssertionError so the test fails with the original cause.
        try {
            assertEquals(0, CachingApiClient.getRetrofit().create(AccountApis.class).loginUser(credentials)
                    .execute().body().getEntity().getUserType());   // 0: individual, 1: business
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

package net.misaren.hit.models.registration.usertype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up from the drawer asks the account kind first; choosing a plain user leaves the choice
 * and opens the user form.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTypeChoiceTest {

    private StandIn standIn;

    @Before
    public void setUp() {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void choosingAUserOpensTheUserForm() {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserTypeFragment choice = (UserTypeFragment) form.getSupportFragmentManager().findFragmentByTag("UTR");

        choice.getPresenter().selectUser();
        choice.getPresenter().submitSelection();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(form.getSupportFragmentManager().findFragmentByTag("UTR"));
        assertEquals(true, AppPreferences.getInstance().getBoolean("AS_USER", false));
        assertEquals(View.GONE, form.getProviderBlock().getVisibility());
        assertEquals(View.VISIBLE, form.getFirstPage().getVisibility());
    }

    @Test
    public void choosingABusinessProviderOpensTheBusinessForm() {
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserTypeFragment choice = (UserTypeFragment) form.getSupportFragmentManager().findFragmentByTag("UTR");

        choice.getPresenter().selectHealthCareProvider();
        choice.getPresenter().submitSelection();   // loads the account types, then asks business or individual
        StandIn.waitUntil("provider kinds asked", () -> sheet(form) != null);
        net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypePresenter kinds =
                new net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypePresenter(sheet(form));
        kinds.showBusinessType();
        kinds.navigateToUserType();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, AppPreferences.getInstance().getBoolean("AS_USER", true));
        assertEquals(View.VISIBLE, form.getProviderBlock().getVisibility());
        assertEquals(View.GONE, form.getGenderRadioGroup().getVisibility());   // a business has no gender
    }

    private static net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypeBottomSheetFragment sheet(RegistrationActivity form) {
        for (androidx.fragment.app.Fragment f : form.getSupportFragmentManager().getFragments())
            if (f instanceof net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypeBottomSheetFragment)
                return (net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypeBottomSheetFragment) f;
        return null;
    }
}

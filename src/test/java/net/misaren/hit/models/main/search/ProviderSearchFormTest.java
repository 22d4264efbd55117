package net.misaren.hit.models.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import app.databinding.SearchFragmentBindingImpl;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.SearchResultFragment;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The provider search form's filters reach the results list; a favourite is removed from the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class ProviderSearchFormTest {

    private StandIn standIn;
    /**
     * Set by searchTab or by the favourites test; every helper that reads main has to run after
     * one of them.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void provider(String email, String first, String last, int gender) {
        provider(email, first, last, gender, "000000a0-0000-4000-8000-000000000001");   // an individual provider
    }

    private void provider(String email, String first, String last, int gender, String accountType) {
        // Every provider is registered with the same password, birthdate and mobile, so only
        // gender, names and account type tell providers apart in the filters.
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email,
                "password", "secret1", "firstName", first, "lastName", last, "birthdate", "1980-01-01T00:00:00",
                "gender", gender, "mobile", "5550199", "accountTypeId", accountType,
                "inTouchPointName", "Dr " + first + " " + last), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", email, "code", standIn.activationCode(email)), null);
    }

    private Fragment searchTab() {
        // The member logs in only after the providers exist, so the first load of the search page
        // already sees them.
        standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Page 2 of the home pager is the search form; passing false moves there without a smooth
        // scroll, and the idle lets the page's fragment be created.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's adapter is asked for its item at position 2; the test uses that item as the
        // search form fragment.
        return (Fragment) pager.getAdapter().instantiateItem(pager, 2);
    }

    /** Taps the form's Search (the view that shows the word) and waits for the results listing the name. */
    private View searchFor(Fragment search, String name) {
        // The Search button is reached through the data binding on the form's container. Its text
        // is then checked, so a binding that points at the wrong view fails here.
        TextView button = ((SearchFragmentBindingImpl) DataBindingUtil.findBinding(search.getView().findViewById(R.id.search_main_container))).labelEleven;
        assertEquals(main.getString(R.string.search), button.getText().toString());
        button.performClick();
        // Both conditions must hold: the results fragment has replaced main_content, and the
        // expected name is on screen.
        StandIn.waitUntil("results", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchResultFragment
                && StandIn.shows(main, name));
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    /** Taps a picker field of the form and returns the list it opens. */
    private Dialog picker(Fragment search, int field) {
        // The dialog shown before the tap is remembered. The wait passes only for a new dialog,
        // not for a picker dismissed after an earlier tap that is still the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        search.getView().findViewById(field).performClick();
        StandIn.waitUntil("picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The extra idle lets the opened picker fill its list before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void femaleFilterListsOnlyFemaleProviders() {
        provider("grace@example.org", "Grace", "Hopper", 1);
        provider("alan@example.org", "Alan", "Turing", 0);
        Fragment search = searchTab();
        ((CheckBox) search.getView().findViewById(R.id.female_check_box)).setChecked(true);
        // Of the two providers, the results must hold exactly one row, and the wait inside
        // searchFor requires Hopper to be the one shown.
        assertEquals(1, StandIn.rows(searchFor(search, "Hopper")));
    }

    /** The account-type radios (read by position from the server's list) lead to their own types; Type and Speciality open their own pickers. */
    @Test
    public void accountTypeRadiosLeadToTheirTypesSpecialitiesAndProviders() {
        provider("grace@example.org", "Grace", "Hopper", 1);
        provider("clinic@example.org", "Mayo", "Clinic", 1, "000000a0-0000-4000-8000-000000000002");   // a business
        standIn.send("PUT", "MobileWebApi/api/Profile/SetHealthcareProviderGeneralInfoForm", Map.of("specificationId",
                "000000b0-0000-4000-8000-000000000001"), standIn.signedIn("grace@example.org", "secret1").getAccessToken());   // Medicine
        Fragment search = searchTab();
        RadioButton business = search.getView().findViewById(R.id.advance_search_business_button);
        RadioButton individual = search.getView().findViewById(R.id.advance_search_individual_button);
        assertEquals(main.getString(R.string.business), business.getText().toString());
        assertEquals(main.getString(R.string.individual), individual.getText().toString());
        business.performClick();
        Dialog types = picker(search, R.id.type_edit_text);
        // With Business selected, the Type picker must list Hospital and not Medicine; the next
        // check reverses this for Individual.
        assertTrue(StandIn.holds(types.getWindow().getDecorView(), "Hospital") && !StandIn.holds(types.getWindow().getDecorView(), "Medicine"));
        types.dismiss();
        individual.performClick();
        types = picker(search, R.id.type_edit_text);
        assertTrue(StandIn.holds(types.getWindow().getDecorView(), "Medicine") && !StandIn.holds(types.getWindow().getDecorView(), "Hospital"));
        StandIn.tapFirstRow(types.findViewById(R.id.filter_recycler_view));
        // Picking the first row writes its name into the Type field, and that selection narrows
        // the Speciality picker opened next.
        assertEquals("Medicine", ((TextView) search.getView().findViewById(R.id.type_edit_text)).getText().toString());
        Dialog specialities = picker(search, R.id.speciality_edit_text);
        assertTrue(StandIn.holds(specialities.getWindow().getDecorView(), "Cardiology"));
        specialities.dismiss();
        StandIn.laterOn();
        View results = searchFor(search, "Hopper");
        // One result row and no Clinic: the business provider is left out once Individual and
        // Medicine are chosen.
        assertTrue(StandIn.rows(results) == 1 && !StandIn.holds(results, "Clinic"));
    }

    @Test
    public void favouriteRemovedFromTheFavouritesTab() {
        provider("grace@example.org", "Grace", "Hopper", 1);
        // Grace's user id comes from signing in as her, and Ada's token from her login. The
        // favourite is set on the server before MainActivity is built, so the favourites page
        // loads it.
        String grace = standIn.signedIn("grace@example.org", "secret1").getUserId();
        String ada = standIn.loggedIn("ada@example.org", "secret1").getAccessToken();
        standIn.send("PUT", "MobileWebApi/api/Profile/SetFavoriteList", Map.of("favoritePersonId", grace, "favoriteStatus", true), ada);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment favourites = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        // The wait also requires the progress bar to be hidden, so a load still running cannot
        // refill the list after the removal.
        StandIn.waitUntil("favourite listed, the page's loads done", () -> StandIn.shows(main, "Hopper")
                && !favourites.getView().findViewById(R.id.favourite_progress_bar).isShown());
        androidx.recyclerview.widget.RecyclerView rows = favourites.getView().findViewById(R.id.favourite_recycler_view);
        // Position 0 has a view holder here because the wait above required Hopper to be shown.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favourite_fav_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing a favourite asks for confirmation; OK on the latest dialog confirms the
        // removal.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // Done when the page shows no rows; the log check that follows confirms that the removal
        // reached the server as a successful PUT.
        StandIn.waitUntil("removed", () -> StandIn.rows(favourites.getView()) == 0);
        org.junit.Assert.assertTrue(standIn.logged("PUT /MobileWebApi/api/Profile/SetFavoriteList -> 200"));
    }
}

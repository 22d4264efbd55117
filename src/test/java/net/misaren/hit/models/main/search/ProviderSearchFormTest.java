package net.misaren.hit.models.main.search;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import app.databinding2.SearchFragmentBinding2;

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

/** The provider search form's filters reach the results list; a favourite is removed from the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class ProviderSearchFormTest {

    private StandIn standIn;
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
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email,
                "password", "secret1", "firstName", first, "lastName", last, "birthdate", "1980-01-01T00:00:00",
                "gender", gender, "mobile", "5550199", "accountTypeId", "000000a0-0000-4000-8000-000000000001",
                "inTouchPointName", "Dr " + first + " " + last), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", email, "code", standIn.activationCode(email)), null);
    }

    @Test
    public void femaleFilterListsOnlyFemaleProviders() {
        provider("grace@example.org", "Grace", "Hopper", 1);
        provider("alan@example.org", "Alan", "Turing", 0);
        standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        ((CheckBox) search.getView().findViewById(R.id.female_check_box)).setChecked(true);
        ((SearchFragmentBinding2) DataBindingUtil.findBinding(search.getView().findViewById(R.id.search_main_container))).onItemClick(23, null);   // search
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitUntil("results", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SearchResultFragment
                && StandIn.shows(main, "Hopper"));
        org.junit.Assert.assertEquals(1, StandIn.rows(main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView()));
    }

    @Test
    public void favouriteRemovedFromTheFavouritesTab() {
        provider("grace@example.org", "Grace", "Hopper", 1);
        String grace = standIn.signedIn("grace@example.org", "secret1").getUserId();
        String ada = standIn.loggedIn("ada@example.org", "secret1").getAccessToken();
        standIn.send("PUT", "MobileWebApi/api/Profile/SetFavoriteList", Map.of("favoritePersonId", grace, "favoriteStatus", true), ada);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment favourites = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        StandIn.waitUntil("favourite listed", () -> StandIn.shows(main, "Hopper"));
        androidx.recyclerview.widget.RecyclerView rows = favourites.getView().findViewById(R.id.favourite_recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favourite_fav_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        StandIn.waitUntil("removed", () -> StandIn.rows(favourites.getView()) == 0);
        org.junit.Assert.assertTrue(standIn.logged("PUT /MobileWebApi/api/Profile/SetFavoriteList -> 200"));
    }
}

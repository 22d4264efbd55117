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

/** The provider search form's filters reach the results list. */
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
}

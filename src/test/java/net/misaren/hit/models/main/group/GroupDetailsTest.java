package net.misaren.hit.models.main.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.databinding2.GroupActionBinding2;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A created group opens its details. Pending: opening GroupDetailsFragment throws "Fragment already
 * added: BlogsGroupDetailsFragment" (GroupDetailsPagerAdapter, CustomViewPager.onMeasure).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsTest {

    private StandIn standIn;
    private LoginUser user;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private Object onTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, tab);
    }

    @Test
    public void createdGroupOpensItsDetails() {
        GroupFragment groups = (GroupFragment) onTab(0);
        groups.presenter.onAddGroupClicked();   // the add button
        StandIn.waitUntil("group form", () -> main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION") != null
                && main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION").getView() != null);
        GroupActionFragment form = (GroupActionFragment) main.getSupportFragmentManager().findFragmentByTag("GROUP_ACTION");
        form.getGroupActionGroupNameEditText().setText("Night nurses");
        form.getGroupActionGroupDetailsEditText().setText("Tips for night shifts.");
        GroupActionBinding2 binding = (GroupActionBinding2) DataBindingUtil.findBinding(form.getGroupActionGroupNameEditText());
        binding.onItemClick(4, null);   // privacy: public
        binding.onItemClick(7, null);   // save
        StandIn.waitUntil("group details", () -> main.getSupportFragmentManager().findFragmentByTag("GROUPS") != null
                && StandIn.shows(main, "Night nurses"));
    }
}

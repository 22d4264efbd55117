package net.misaren.hit.models.main.rootactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingListFragment;
import net.misaren.hit.models.main.pendinglist.groupspendinglist.GroupPendingListFragment;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's pending list shows a group invitation. Pending: its patents page throws
 * (PatentPendingListPresenter reads the success callback as the error callback).
 */
@RunWith(RobolectricTestRunner.class)
public class PendingListTest {

    private StandIn standIn;
    private LoginUser ada;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        ada = standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void tapDrawerItem(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // handleNavigation runs after 350 ms
    }

    private Fragment groupInvitations() {
        Fragment pending = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (!(pending instanceof PendingListFragment))
            return null;
        for (Fragment page : pending.getChildFragmentManager().getFragments())
            if (page instanceof GroupPendingListFragment && page.getView() != null)
                return page;
        return null;
    }

    @Test
    public void pendingListShowsAGroupInvitation() {
        LoginUser grace = standIn.signedIn("grace@example.org", "secret1");
        String group = JsonParser.parseString(standIn.postForm("POST", "MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology circle",
                "Description", "Cases and papers.", "PrivacyLevel", "3"), grace.getAccessToken()))
                .getAsJsonObject().getAsJsonObject("entity").get("id").getAsString();
        standIn.send("PUT", "MobileWebApi/api/Group/SetGroupInvitation", Map.of("Id", group, "personId", ada.getUserId()), grace.getAccessToken());
        tapDrawerItem(R.id.nav_pending_list);
        // fragment_pending_list gives its pages no height yet, so the groups page's list is read.
        StandIn.waitUntil("invitation listed", () -> groupInvitations() != null && StandIn.rows(groupInvitations().getView()) == 1);
    }
}

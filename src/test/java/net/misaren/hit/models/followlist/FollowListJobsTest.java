/*
 * Drives the follow list screen inside MainActivity against the StandIn server. Two healthcare
 * providers, Ada and Grace, are registered, confirmed and made to follow each other; Ada's profile
 * is then opened from the navigation avatar, and its end icon opens the follow lists. Helpers
 * reach into the ViewPager for the page fragment of a tab and the follow button of its first row.
 * following reads the server's record directly, so the tests check both the screen and the stored
 * state.
 */
package net.misaren.hit.models.followlist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.databinding.ProfileFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follow lists opened from the own profile: unfollowing, and the lists opened again. */
@RunWith(RobolectricTestRunner.class)
public class FollowListJobsTest {

    private StandIn standIn;
    /**
     * Set by openFollowLists; top(), button and selectTab all read it, so they work only after a
     * test has called that method.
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

    private Fragment top() {
        // Idles first so that pending fragment transactions are committed before main_content is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private void provider(String email, String name) {
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email,
                "password", "secret1", "firstName", name, "lastName", "Doe", "birthdate", "1980-01-01T00:00:00",
                "gender", 1, "mobile", "5550199", "accountTypeId", "000000a0-0000-4000-8000-000000000001",
                "inTouchPointName", "Dr " + name), null);
        // Confirms the account with the activation code StandIn holds for that email, before any
        // sign-in uses it.
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", email, "code", standIn.activationCode(email)), null);
    }

    /** Ada follows Grace, who follows Ada; Ada's own profile opens her follow lists (iconEnd). */
    private LoginUser openFollowLists() {
        provider("grace@example.org", "Grace");
        provider("ada@example.org", "Ada");
        LoginUser grace = standIn.signedIn("grace@example.org", "secret1");
        LoginUser ada = standIn.loggedIn("ada@example.org", "secret1");
        // Each PUT carries the follower's token and the followed provider's id, so this line makes
        // Ada follow Grace and the next one makes Grace follow Ada.
        standIn.send("PUT", "MobileWebApi/api/Profile/SetFollowList", Map.of("healthcareProviderId", grace.getUserId(), "followStatus", true), ada.getAccessToken());
        standIn.send("PUT", "MobileWebApi/api/Profile/SetFollowList", Map.of("healthcareProviderId", ada.getUserId(), "followStatus", true), grace.getAccessToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getNavAvatar().performClick();
        openFromProfile();
        return ada;
    }

    private void openFromProfile() {
        ProfileFragment profile = (ProfileFragment) top();
        StandIn.waitUntil("profile shown", () -> profile.getProfileNestedScrollView().getVisibility() == View.VISIBLE);
        ((ProfileFragmentBinding) DataBindingUtil.getBinding(profile.getView())).iconEnd.performClick();
        // The one row on the first page is Grace, the only account Ada follows.
        StandIn.waitUntil("following list", () -> top() instanceof FollowListFragment && StandIn.rows(top().getView()) == 1);
    }

    /** The row's follow button on the page of that tab (0 following, 1 followers). */
    private android.widget.TextView button(int tab) {
        androidx.viewpager.widget.ViewPager pager = top().getView().findViewById(R.id.follow_list_view_pager);
        // instantiateItem gives the page fragment for the tab, and the first RecyclerView found
        // under its view holds that page's rows.
        RecyclerView rows = findList(((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        // Null while row 0 is not yet bound; callers allow for this inside waitUntil.
        return row == null ? null : row.itemView.findViewById(R.id.follow_list_button);
    }

    private void selectTab(int tab) {
        ((com.google.android.material.tabs.TabLayout) top().getView().findViewById(R.id.tab_follow_list_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Unfollowing Grace on the following page: the followers page then offers to follow her again. */
    @Test
    public void unfollowOnTheFollowingPageShowsOnTheFollowersPage() {
        LoginUser ada = openFollowLists();
        button(0).performClick();
        // Waits on the server's record, not the screen: following returns "[]" once Grace is no
        // longer in Ada's list.
        StandIn.waitUntil("unfollowed", () -> following(ada).equals("[]"));
        selectTab(1);
        StandIn.waitUntil("followers page updated", () -> button(1) != null
                && main.getString(R.string.follow).equals(button(1).getText().toString()));
    }

    /** Signed out on another device, the unfollow is refused: the page's overlay goes and Grace stays followed. */
    @Test
    public void refusedUnfollowLeavesTheFollowingPageUsable() {
        LoginUser ada = openFollowLists();
        // After this logout Ada's token is refused, so the unfollow below is answered with 401.
        standIn.post("authentication/api/Account/logout", Map.of(), ada.getAccessToken());
        button(0).performClick();
        androidx.viewpager.widget.ViewPager pager = top().getView().findViewById(R.id.follow_list_view_pager);
        // Fetched once before the wait, so the same overlay view is polled each time.
        View overlay = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.disable_view_follow_list);
        StandIn.waitUntil("refused, overlay gone", () -> standIn.logged("PUT /MobileWebApi/api/Profile/SetFollowList -> 401")
                && overlay.getVisibility() == View.GONE);
        // The button keeping its unfollow label shows that the refused change was not applied on
        // screen.
        org.junit.Assert.assertEquals(main.getString(R.string.unfollow), button(0).getText().toString());
    }

    /** Back on the profile, the follow lists open again and their tabs still load. */
    @Test
    public void followListsOpenAgain() {
        openFollowLists();
        // Going back from the follow lists returns to the profile, which openFromProfile expects
        // as the top fragment.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        openFromProfile();
        selectTab(1);
        // Grace's row shows her inTouchPointName, "Dr Grace", as provider set it.
        StandIn.waitUntil("followers listed", () -> button(1) != null && StandIn.shows(main, "Dr Grace"));
    }

    /** The accounts the user follows, as the stand-in holds them (JSON). */
    private String following(LoginUser user) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(standIn.server.baseUrl()
                    + "MobileWebApi/api/Profile/GetFollowList?healthcareProviderId=" + user.getUserId()).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + user.getAccessToken());
            String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // Only the following array is kept; an empty list comes back as "[]".
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("following").toString();
        } catch (java.io.IOException e) {
            // Wrapped so that a failed request fails the test even from inside the waitUntil
            // lambdas that call this method.
            throw new AssertionError(e);
        }
    }

    private static RecyclerView findList(View v) {
        // Depth-first search that returns the first RecyclerView in child order, or null if the
        // tree has none.
        if (v instanceof RecyclerView)
            return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null)
                    return r;
            }
        return null;
    }
}

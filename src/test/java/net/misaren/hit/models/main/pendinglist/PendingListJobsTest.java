/*
 * Drives MainActivity under Robolectric to check that the pending-list screen shows invitations
 * and answers them from the tab for each kind. Each test registers and confirms two providers
 * through StandIn. One provider invites the other to a group, patent, department or research. The
 * test then signs the invitee in, opens the pending list from the navigation drawer, and taps
 * accept, decline or open on a tab's row. It judges the result by the rows the tab's RecyclerView
 * holds and by the request lines StandIn logs with their status codes.
 */
package net.misaren.hit.models.main.pendinglist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.departmentspendinglist.DepartmentPendingListFragment;
import net.misaren.hit.models.main.pendinglist.groupspendinglist.GroupPendingListFragment;
import net.misaren.hit.models.main.pendinglist.patentspendinglist.PatentPendingListFragment;
import net.misaren.hit.models.main.pendinglist.researchespendinglist.ResearchPendingListFragment;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's pending list: invitations of each kind (group, patent, department, research), answered from their tabs. */
@RunWith(RobolectricTestRunner.class)
public class PendingListJobsTest {

    /**
     * A new StandIn is made before every test and stopped after it, so registrations and
     * invitations from one test never reach the next.
     */
    private StandIn standIn;
    /**
     * Set only by openPendingList, so page and firstRow must run after it.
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

    /**
     * Registers a provider, confirms the account with the activation code StandIn issued for that
     * email, and then signs in. It returns the signed-in user, whose id and access token the tests
     * use to send invitations on that user's behalf.
     */
    private LoginUser provider(String email, String name) {
        standIn.post("MobileWebApi/api/Registration/RegisterHealthcareProvider", Map.of("email", email,
                "password", "secret1", "firstName", name, "lastName", "Doe", "birthdate", "1980-01-01T00:00:00",
                "gender", 1, "mobile", "5550199", "accountTypeId", "000000a0-0000-4000-8000-000000000001",
                "inTouchPointName", "Dr " + name), null);
        standIn.post("MobileWebApi/api/Registration/ConfirmRegisteration",
                Map.of("email", email, "code", standIn.activationCode(email)), null);
        return standIn.signedIn(email, "secret1");
    }

    /**
     * Returns the tab fragment of the given class only while the main content is a
     * PendingListFragment and that tab has a view. Otherwise it returns null, which the waiting
     * conditions read as "not ready yet". Tabs live in the pending list's child fragment manager,
     * not in the activity's.
     */
    private Fragment page(Class<?> type) {
        Fragment pending = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Until the drawer's delayed action has replaced the main content, there is no pending
        // list to search, so the lookup gives up.
        if (!(pending instanceof PendingListFragment))
            return null;
        for (Fragment page : pending.getChildFragmentManager().getFragments())
            if (type.isInstance(page) && page.getView() != null)
                return page;
        return null;
    }

    /**
     * Waits until the tab exists and lists exactly one row, then takes the holder at adapter
     * position zero. A tab holding two rows times out here, so only single-invitation tabs use it.
     */
    private View firstRow(Class<?> type) {
        StandIn.waitUntil(type.getSimpleName() + " listed", () -> page(type) != null && StandIn.rows(page(type).getView()) == 1);
        RecyclerView rows = findList(page(type).getView());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row.itemView;
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView in child order, or
     * null when there is none. Each tab is treated as holding a single list.
     */
    private static RecyclerView findList(View v) {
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

    /**
     * Stores a signed-in session for the invitee before the activity is built, so MainActivity
     * starts as that user. The invitee must already have been registered through provider.
     */
    private void openPendingList() {
        standIn.loggedIn("ada@example.org", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the activity's start-up work and first loads run before the
        // drawer menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only if the menu has the pending-list item and its
        // action was invoked; the assertion fails otherwise.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_pending_list, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the drawer's action runs after 350 ms
    }

    /**
     * The inviter creates a group and invites the other provider by user id. The invitee accepts
     * from the group tab. The row must then show the approved status text, and the invitation PUT
     * must have been answered with 200.
     */
    @Test
    public void groupInvitationAcceptedFromItsTabMakesAMember() {
        LoginUser grace = provider("grace@example.org", "Grace");
        LoginUser ada = provider("ada@example.org", "Ada");
        String group = standIn.created("MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology circle",
                "Description", "Cases and papers.", "PrivacyLevel", "3"), grace.getAccessToken());
        standIn.send("PUT", "MobileWebApi/api/Group/SetGroupInvitation", Map.of("Id", group, "personId", ada.getUserId()), grace.getAccessToken());
        openPendingList();
        firstRow(GroupPendingListFragment.class).findViewById(R.id.pending_list_accept_button).performClick();
        StandIn.waitUntil("row approved", () -> StandIn.shows(main, main.getString(R.string.status_approved)));
        assertTrue(standIn.logged("PUT /MobileWebApi/api/Group/SetGroupInvitation -> 200"));
    }

    /**
     * Naming the invitee as a patent contributor and as a department team member files one
     * invitation of each kind. The patent is declined first, and its row must leave the list
     * before the department tab's row is accepted.
     */
    @Test
    public void patentDeclinedAndDepartmentAcceptedFromTheirTabs() {
        LoginUser grace = provider("grace@example.org", "Grace");
        LoginUser ada = provider("ada@example.org", "Ada");
        standIn.post("MobileWebApi/api/AdvancedProfile/SetPatent", Map.of("title", "Heart valve clip", "description", "A clip.",
                "patentContributers", List.of(Map.of("healthcareProviderId", ada.getUserId()))), grace.getAccessToken());
        standIn.post("MobileWebApi/api/BusinessAdvancedProfile/SetDepartment", Map.of("name", "Cardiology", "description", "Heart care.",
                "teamMembers", List.of(Map.of("healthcareProviderId", ada.getUserId()))), grace.getAccessToken());
        openPendingList();
        firstRow(PatentPendingListFragment.class).findViewById(R.id.pending_list_reject_button).performClick();
        // The condition looks the tab up again on every poll instead of keeping the earlier view.
        StandIn.waitUntil("patent row removed", () -> StandIn.rows(page(PatentPendingListFragment.class).getView()) == 0);
        assertTrue(standIn.logged("PUT /MobileWebApi/api/AdvancedProfile/SetPatentInvitation -> 200"));
        firstRow(DepartmentPendingListFragment.class).findViewById(R.id.pending_list_accept_button).performClick();
        // Acceptance here is judged only by the logged PUT and its 200 status, not by the row's
        // text.
        StandIn.waitUntil("department joined", () -> standIn.logged("PUT /MobileWebApi/api/BusinessAdvancedProfile/SetDepartmentInvitation -> 200"));
    }

    /** Decline tapped twice: the second tap lands on the row while it leaves the list, and is ignored. */
    @Test
    public void secondTapOnADeclinedRowLeavingTheListIsIgnored() throws InterruptedException {
        LoginUser grace = provider("grace@example.org", "Grace");
        LoginUser ada = provider("ada@example.org", "Ada");
        standIn.post("MobileWebApi/api/AdvancedProfile/SetPatent", Map.of("title", "Heart valve clip", "description", "A clip.",
                "patentContributers", List.of(Map.of("healthcareProviderId", ada.getUserId()))), grace.getAccessToken());
        openPendingList();
        // The decline button and the list are held directly, so the same views can be checked
        // after the row's data is gone.
        View decline = firstRow(PatentPendingListFragment.class).findViewById(R.id.pending_list_reject_button);
        RecyclerView rows = findList(page(PatentPendingListFragment.class).getView());
        decline.performClick();
        // Runs the main thread's work one task at a time, up to the answer that takes the row out of
        // the list: its view is still on screen until the next layout, and the second tap lands there.
        for (int i = 0; i < 400 && rows.getAdapter().getItemCount() == 1; i++)
            if (shadowOf(Looper.getMainLooper()).isIdle())
                Thread.sleep(25);
            else
                shadowOf(Looper.getMainLooper()).runOneTask();
        // Proves the window this test needs. The adapter already has no item, yet the row's button
        // is still attached because no layout has run, so the second click reaches a row whose
        // position no longer exists. The loop above runs one task at a time, or sleeps 25 ms while
        // the queue is empty, for at most 400 passes.
        assertTrue("row removed, still on screen", rows.getAdapter().getItemCount() == 0 && decline.isAttachedToWindow());
        // The test passes only if this click throws nothing and the list is still empty after the
        // looper has drained.
        decline.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.rows(page(PatentPendingListFragment.class).getView()) == 0);
    }

    /**
     * Two studies are posted as forms naming the invitee, so the research tab holds two rows and
     * firstRow's one-row wait cannot be used. One row is declined and the remaining one is
     * accepted. Its open control must then put a ResearchInformationFragment showing the remaining
     * study's title into the main content.
     */
    @Test
    public void researchInvitationsDeclinedAcceptedAndOpenedFromTheirTab() {
        LoginUser grace = provider("grace@example.org", "Grace");
        LoginUser ada = provider("ada@example.org", "Ada");
        for (String title : List.of("Eyes and screens", "Sleep and memory"))
            standIn.postForm("POST", "MobileWebApi/api/Research/ActionResearch", Map.of("Title", title, "Description", "A study.",
                    "ResearchTypeId", "000000a3-0000-4000-8000-000000000003", "HealthcareProvidersIds", ada.getUserId()), grace.getAccessToken());
        openPendingList();
        // The research tab is not the one shown first, so its label is tapped before waiting for
        // its rows.
        StandIn.tapText(main, main.getString(R.string.researches___));
        StandIn.waitUntil("both listed", () -> page(ResearchPendingListFragment.class) != null
                && StandIn.rows(page(ResearchPendingListFragment.class).getView()) == 2);
        // The same RecyclerView is polled by every condition below, so it is captured once.
        RecyclerView rows = findList(page(ResearchPendingListFragment.class).getView());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pending_list_reject_button).performClick();
        StandIn.waitUntil("declined one removed", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(standIn.logged("PUT /MobileWebApi/api/Research/ActionApprovalStatus -> 200"));
        // After the removal, no holder may exist at position zero until the next layout, so the
        // test waits for one before reaching for the accept button.
        StandIn.waitUntil("row redrawn", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.pending_list_accept_button).performClick();
        // holds searches the list's own views, so the approved text must appear in the row itself.
        StandIn.waitUntil("accepted", () -> StandIn.holds(rows, main.getString(R.string.status_approved)));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pending_list_open_original).performClick();
        StandIn.waitUntil("research shown", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                instanceof ResearchInformationFragment && StandIn.holds(main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getView(), "Eyes and screens"));
    }
}

/*
 * Drives MainActivity under Robolectric after logging a provider in through Providers, reaches the
 * add-blog form from the blogs page of the home pager and checks how that form behaves. start and
 * stop bracket each test with a new StandIn. Each test calls openForm first, because form() and
 * the checks read the main field that openForm sets. form() gives null until the fragment tagged
 * "ADD_BLOG" has a view, so StandIn.waitUntil can poll it as a readiness condition.
 */
package net.misaren.hit.models.main.communication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A health-care provider writes a blog in the add-blog form opened from the blogs tab (the form is
 * drawn): category and sub-category from the pickers, title, body, Post; the new blog's page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBlogFormTest {

    /**
     * A new instance for each test, created in start; stop() is called on it after every test.
     */
    private StandIn standIn;
    /**
     * Null until openForm runs, so calling form() before that throws.
     */
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        Providers.loggedIn(standIn, "bea@example.org");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private AddBlogFragment form() {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ADD_BLOG");
        // The cast assumes the fragment tagged "ADD_BLOG" is an AddBlogFragment; a fragment that
        // exists but has no view yet also counts as no form.
        return f != null && f.getView() != null ? (AddBlogFragment) f : null;
    }

    /** The app's search-filter dialog is up with its rows (the server's answer has reached the screen). */
    private static boolean pickerShown() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed or never shown does not count as an open picker.
        if (d == null || !d.isShowing()) return false;
        androidx.recyclerview.widget.RecyclerView rows = d.findViewById(R.id.filter_recycler_view);
        // Requiring at least one row makes a wait end only once the list is filled, not as soon as
        // the dialog opens.
        return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
    }

    /** The blogs tab, then its add button: the form. */
    private void openForm() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the pending main-looper tasks lets the pager's pages exist before the page is
        // switched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // Passing false switches pages without smooth scrolling, so no animation is still running
        // when the looper idles.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.blogs_fab_add_blog).performClick();
        // The click may add the form later, so the test polls for it instead of reading it at
        // once.
        StandIn.waitUntil("add-blog form", () -> form() != null);
    }

    /** The form shows no filter icon; back on the blogs tab, the tab's icon shows again. */
    @Test
    public void filterIconGoesOnTheFormAndComesBack() {
        openForm();
        org.junit.Assert.assertFalse("no filter icon on the form", main.findViewById(R.id.advance_filter).isShown());
        StandIn.backUntil(main, () -> form() == null);
        org.junit.Assert.assertTrue("filter icon back on the blogs tab", form() == null && main.findViewById(R.id.advance_filter).isShown());
    }

    @Test
    public void postedBlogOpensItsPage() {
        openForm();

        AddBlogFragment form = form();
        // A height above zero shows that layout has run, not just that the views were created.
        org.junit.Assert.assertTrue("the form is drawn", form.getBlogTitleEditText().getHeight() > 0
                && form.getBlogPostButton().getHeight() > 0);
        form.getBlogCategoryEditText().performClick();
        StandIn.waitUntil("category picker", () -> pickerShown());
        // The category dialog is kept so the next wait can tell the sub-category dialog apart from
        // it; otherwise pickerShown would pass at once on the category dialog that is still the
        // latest.
        android.app.Dialog categories = ShadowDialog.getLatestDialog();
        StandIn.pickFirst(categories);
        form.getBlogSubCategoryEditText().performClick();
        StandIn.waitUntil("sub-category picker", () -> ShadowDialog.getLatestDialog() != categories && pickerShown());
        StandIn.pickFirst(ShadowDialog.getLatestDialog());
        form.getBlogTitleEditText().setText("Sleep and blood pressure");
        // The body is given to the form's presenter, not typed into a view.
        form.getPresenter().setDescription("<p>Short nights raise blood pressure over time.</p>");
        org.junit.Assert.assertTrue(StandIn.holds(form.getBlogPostButton(), "Post"));
        form.getBlogPostButton().performClick();

        // Passes only when the fragment tagged "BLOG_INFO" has a view that holds the title typed
        // above.
        StandIn.waitUntil("blog page", () -> main.getSupportFragmentManager().findFragmentByTag("BLOG_INFO") != null
                && main.getSupportFragmentManager().findFragmentByTag("BLOG_INFO").getView() != null
                && StandIn.holds(main.getSupportFragmentManager().findFragmentByTag("BLOG_INFO").getView(), "Sleep and blood pressure"));
    }
}

/*
 * Connects CommunicationFragment's view fields to the views inside a given root, and later
 * releases them. The constructor looks up each id in source and assigns the view to a fragment
 * field this class can reach; unbind clears them all again. The binding must be created after the
 * layout exists. After unbind, those fields are null, so any fragment code that still uses them
 * will fail.
 */
package net.misaren.hit.models.main.communication.rootfragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.widget.Container;

import net.misaren.mhit.R;

public class CommunicationFragment_ViewBinding implements Unbinder {
    private CommunicationFragment target;

    /**
     * Every lookup is required. If an id is missing from source, or the view there has another
     * type, the Utils call throws with the field's name in its message, and any fields bound
     * before it stay set.
     */
    public CommunicationFragment_ViewBinding(CommunicationFragment target, View source) {
        this.target = target;
        target.bolgsMainContent = Utils.findRequiredViewAsType(source, R.id.blogs_main_content, "field 'bolgsMainContent'", CoordinatorLayout.class);
        target.blogsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.blogs_refresh_layout, "field 'blogsRefreshLayout'", SwipeRefreshLayout.class);
        target.blogsRecyclerView = Utils.findRequiredViewAsType(source, R.id.blogs_recycler_view, "field 'blogsRecyclerView'", Container.class);
        target.blogsProgressBar = Utils.findRequiredViewAsType(source, R.id.blogs_progress_bar, "field 'blogsProgressBar'", AVLoadingIndicatorView.class);
        target.blogsFloatingSearchView = Utils.findRequiredViewAsType(source, R.id.blogs_floating_search_view, "field 'blogsFloatingSearchView'", FloatingSearchView.class);
        target.blogsFabAdvanceSearch = Utils.findRequiredViewAsType(source, R.id.blogs_fab_advance_search, "field 'blogsFabAdvanceSearch'", FloatingActionButton.class);
        target.blogsFabAddBlog = Utils.findRequiredViewAsType(source, R.id.blogs_fab_add_blog, "field 'blogsFabAddBlog'", FloatingActionButton.class);
        target.blogsBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.blogs_bottom_navigation_view, "field 'blogsBottomNavigationView'", BottomNavigationView.class);
        // Uses findRequiredView, which does no type cast, because blogsDisableView is only needed
        // as a plain View.
        target.blogsDisableView = Utils.findRequiredView(source, R.id.blogs_disable_view, "field 'blogsDisableView'");
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    }

    /**
     * Clears the target's bound fields so the old views can be freed.
     */
    public void unbind() {
        CommunicationFragment target = this.target;
        // Makes a second call to unbind do nothing, since the first call already cleared target.
        if (target == null) return;
        // Dropping the reference before clearing fields means this binding no longer keeps the
        // fragment reachable.
        this.target = null;

        target.bolgsMainContent = null;
        target.blogsRefreshLayout = null;
        target.blogsRecyclerView = null;
        target.blogsProgressBar = null;
        target.blogsFloatingSearchView = null;
        target.blogsFabAdvanceSearch = null;
        target.blogsFabAddBlog = null;
        target.blogsBottomNavigationView = null;
        target.blogsDisableView = null;
        target.noInternetLayout = null;
    }
}

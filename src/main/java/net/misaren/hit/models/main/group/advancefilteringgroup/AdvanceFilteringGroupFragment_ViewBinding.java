/*
 * Looks up each view field of AdvanceFilteringGroupFragment by its id in the inflated layout and
 * assigns it, then clears those fields again on unbind. The constructor runs when the fragment
 * binds its root view in onCreateView. Every field listed here is therefore set before the search
 * bar and the list are wired.
 */
package net.misaren.hit.models.main.group.advancefilteringgroup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AdvanceFilteringGroupFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as released.
     */
    private AdvanceFilteringGroupFragment target;

    public AdvanceFilteringGroupFragment_ViewBinding(AdvanceFilteringGroupFragment target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a wrong view type fails at bind time instead of
        // leaving a null field.
        target.advanceFilterGroupMainLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_group_main_container, "field 'advanceFilterGroupMainLayout'", CoordinatorLayout.class);
        target.advanceFilterGroupRefreshLayout = Utils.findRequiredViewAsType(source, R.id.advance_filter_group_refresh_layout, "field 'advanceFilterGroupRefreshLayout'", SwipeRefreshLayout.class);
        target.advanceFilterGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.advance_filter_group_recycler_view, "field 'advanceFilterGroupRecyclerView'", RecyclerView.class);
        target.advanceFilterGroupFloatingSearchView = Utils.findRequiredViewAsType(source, R.id.advance_filter_group_floating_search_view, "field 'advanceFilterGroupFloatingSearchView'", FloatingSearchView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // disableView is fetched as a plain View with no type check.
        target.disableView = Utils.findRequiredView(source, R.id.advance_filter_group_disable_view, "field 'disableView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.advance_filter_group_progress_bar, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    /**
     * Clears the bound fields so the target no longer holds its views after unbind.
     */
    @Override
    public void unbind() {
        AdvanceFilteringGroupFragment target = this.target;
        // A second unbind returns here, so the fields are cleared only once.
        if (target == null) return;
        // The reference is dropped first so the binding itself no longer keeps the fragment
        // reachable.
        this.target = null;

        target.advanceFilterGroupMainLayout = null;
        target.advanceFilterGroupRefreshLayout = null;
        target.advanceFilterGroupRecyclerView = null;
        target.advanceFilterGroupFloatingSearchView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.disableView = null;
        target.progressBar = null;
    }
}

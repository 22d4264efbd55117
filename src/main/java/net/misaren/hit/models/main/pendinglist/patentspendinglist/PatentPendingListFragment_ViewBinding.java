/*
 * Looks up each view named by the fragment's @BindView fields in the inflated root view and
 * assigns it to that field. unbind clears those fields again. ButterKnife.bind in the fragment's
 * onCreateView creates this binding, so the fields are usable from that point on.
 */
package net.misaren.hit.models.main.pendinglist.patentspendinglist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PatentPendingListFragment_ViewBinding implements Unbinder {
    private PatentPendingListFragment target;

    /**
     * Each lookup is a required one, so a layout missing any of these IDs, or holding a view of
     * another type, fails here at bind time instead of leaving a null field.
     */
    public PatentPendingListFragment_ViewBinding(PatentPendingListFragment target, View source) {
        this.target = target;
        target.patentPendingListMainContent = Utils.findRequiredViewAsType(source, R.id.patent_pending_list_main_content, "field 'patentPendingListMainContent'", CoordinatorLayout.class);
        target.patentPendingListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.patent_pending_list_refresh_layout, "field 'patentPendingListRefreshLayout'", SwipeRefreshLayout.class);
        target.patentPendingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.patent_pending_list_recycler_view, "field 'patentPendingListRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The disable view is declared as a plain View, so it needs no type cast and uses
        // findRequiredView.
        target.patentPendingListDisableView = Utils.findRequiredView(source, R.id.patent_pending_list_disable_view, "field 'patentPendingListDisableView'");
        target.patentPendingListProgressBar = Utils.findRequiredViewAsType(source, R.id.patent_pending_list_progress_bar, "field 'patentPendingListProgressBar'", AVLoadingIndicatorView.class);
    }

    /**
     * Clears the bound view fields so they no longer refer to the last bound views.
     */
    @Override
    public void unbind() {
        PatentPendingListFragment target = this.target;
        // After unbind, any fragment code that touches these fields before the next bind gets
        // null.
        target.patentPendingListMainContent = null;
        target.patentPendingListRefreshLayout = null;
        target.patentPendingListRecyclerView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.patentPendingListDisableView = null;
        target.patentPendingListProgressBar = null;
    }
}

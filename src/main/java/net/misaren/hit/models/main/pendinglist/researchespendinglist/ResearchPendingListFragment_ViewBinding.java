/*
 * Connects ResearchPendingListFragment's annotated view fields to views under the inflated root,
 * and later releases them. The constructor is reached from ButterKnife.bind in the fragment. It
 * looks up each view by id and casts it to the field's type, and unbind clears the same fields.
 */
package net.misaren.hit.models.main.pendinglist.researchespendinglist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ResearchPendingListFragment_ViewBinding implements Unbinder
{
    private ResearchPendingListFragment target;

    /**
     * A lookup fails with an exception naming the field when the id is missing from the layout or
     * the view has another type. A layout change therefore shows up at bind time rather than as a
     * null later.
     */
    public ResearchPendingListFragment_ViewBinding(ResearchPendingListFragment target, View source)
    {
        this.target = target;

        target.researchPendingListMainContent = Utils.findRequiredViewAsType(source, R.id.research_pending_list_main_content, "field 'researchPendingListMainContent'", CoordinatorLayout.class);
        target.researchPendingListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.research_pending_list_refresh_layout, "field 'researchPendingListRefreshLayout'", SwipeRefreshLayout.class);
        target.researchPendingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.research_pending_list_recycler_view, "field 'researchPendingListRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The disable view is looked up without a cast because its field is a plain View.
        target.researchPendingListDisableView = Utils.findRequiredView(source, R.id.research_pending_list_disable_view, "field 'researchPendingListDisableView'");
        target.researchPendingListProgressBar = Utils.findRequiredViewAsType(source, R.id.research_pending_list_progress_bar, "field 'researchPendingListProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        ResearchPendingListFragment target = this.target;
        // A second unbind throws rather than doing nothing. target is cleared first so this
        // binding stops referencing the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.researchPendingListMainContent = null;
        target.researchPendingListRefreshLayout = null;
        target.researchPendingListRecyclerView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.researchPendingListDisableView = null;
        target.researchPendingListProgressBar = null;
    }
}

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
    public ResearchPendingListFragment_ViewBinding(ResearchPendingListFragment target, View source)
    {
        target.researchPendingListMainContent = Utils.b(source, R.id.research_pending_list_main_content, "field 'researchPendingListMainContent'", CoordinatorLayout.class);
        target.researchPendingListRefreshLayout = Utils.b(source, R.id.research_pending_list_refresh_layout, "field 'researchPendingListRefreshLayout'", SwipeRefreshLayout.class);
        target.researchPendingListRecyclerView = Utils.b(source, R.id.research_pending_list_recycler_view, "field 'researchPendingListRecyclerView'", RecyclerView.class);
        target.noInternetLayout = Utils.b(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.b(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        // The disable view is declared as a plain View, so no target class is passed. A missing id
        // stops the binding with an exception.
        target.researchPendingListDisableView = Utils.findRequiredView(source, R.id.research_pending_list_disable_view, "field 'researchPendingListDisableView'");
        target.researchPendingListProgressBar = Utils.b(source, R.id.research_pending_list_progress_bar, "field 'researchPendingListProgressBar'", AVLoadingIndicatorView.class);
    }
}

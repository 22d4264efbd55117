/*
 * Looks up each of the fragment's annotated views by id in the inflated root and assigns it to the
 * matching field, as triggered by ButterKnife.bind in GroupPendingListFragment.
 */
package net.misaren.hit.models.main.pendinglist.groupspendinglist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class GroupPendingListFragment_ViewBinding implements Unbinder {
  public GroupPendingListFragment_ViewBinding(GroupPendingListFragment target, View source) {
    // Every lookup is required: findRequiredViewAsType fails with an error naming the field if the
    // id is missing from the layout or the view has another type, so every id here must exist in
    // the inflated layout.
    target.groupPendingListMainContent = Utils.findRequiredViewAsType(source, R.id.group_pending_list_main_content, "field 'groupPendingListMainContent'", CoordinatorLayout.class);
    target.groupPendingListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_pending_list_refresh_layout, "field 'groupPendingListRefreshLayout'", SwipeRefreshLayout.class);
    target.groupPendingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_pending_list_recycler_view, "field 'groupPendingListRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // The disable view is kept as a plain View, so no type check is made for it.
    target.groupPendingListDisableView = Utils.findRequiredView(source, R.id.group_pending_list_disable_view, "field 'groupPendingListDisableView'");
    target.groupPendingListProgressBar = Utils.findRequiredViewAsType(source, R.id.group_pending_list_progress_bar, "field 'groupPendingListProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Looks up each @BindView target of AllGroupsFragment in the inflated view and assigns it to the
 * matching field; ButterKnife.bind(this, rootView) finds this class by its name and runs the
 * constructor. Every lookup is required, so a layout missing one of these ids, or holding a view
 * of another type, fails during binding instead of leaving a null field.
 */
package net.misaren.hit.models.main.group.allgroups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class AllGroupsFragment_ViewBinding implements Unbinder {
  public AllGroupsFragment_ViewBinding(AllGroupsFragment target, View source) {
    target.allGroupsMainContent = Utils.findRequiredViewAsType(source, R.id.all_groups_main_content, "field 'allGroupsMainContent'", CoordinatorLayout.class);
    target.allGroupsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_groups_refresh_layout, "field 'allGroupsRefreshLayout'", SwipeRefreshLayout.class);
    target.allGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_groups_recycler_view, "field 'allGroupsRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.allGroupsDisableView = Utils.findRequiredView(source, R.id.all_groups_disable_view, "field 'allGroupsDisableView'");
    target.allGroupsProgressBar = Utils.findRequiredViewAsType(source, R.id.all_groups_progress_bar, "field 'allGroupsProgressBar'", AVLoadingIndicatorView.class);
  }

  /**
   * Empty, so the fragment's view fields keep their references after unbinding.
   */
  @Override
  public void unbind() {
  }
}

/*
 * Looks up each view of the my-groups layout by id and stores it in the matching package-visible
 * field of MyGroupsFragment. ButterKnife.bind in that fragment's onCreateView creates this class
 * with the inflated root view. Each findRequiredViewAsType call throws if the id is missing or the
 * view has another type, naming the field in its message.
 */
package net.misaren.hit.models.main.group.mygroups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class MyGroupsFragment_ViewBinding implements Unbinder {
  public MyGroupsFragment_ViewBinding(MyGroupsFragment target, View source) {
    target.myGroupsMainContent = Utils.findRequiredViewAsType(source, R.id.my_groups_main_content, "field 'myGroupsMainContent'", CoordinatorLayout.class);
    target.myGroupsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_groups_refresh_layout, "field 'myGroupsRefreshLayout'", SwipeRefreshLayout.class);
    target.myGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_groups_recycler_view, "field 'myGroupsRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // myGroupsDisableView is fetched as a plain View, so any view type is accepted for that id.
    target.myGroupsDisableView = Utils.findRequiredView(source, R.id.my_groups_disable_view, "field 'myGroupsDisableView'");
    target.myGroupsProgressBar = Utils.findRequiredViewAsType(source, R.id.my_groups_progress_bar, "field 'myGroupsProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
  }
}

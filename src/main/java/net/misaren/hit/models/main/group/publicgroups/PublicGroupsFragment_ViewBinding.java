/*
 * Connects PublicGroupsFragment's @BindView fields to the views of its inflated layout and
 * releases them again on unbind. The constructor, which ButterKnife.bind calls with the root view,
 * looks up each id and assigns the matching field. Each lookup throws if the id is absent or the
 * view has another type, with the field named in the message. The target is kept so that unbind
 * can null the same seven fields later.
 */
package net.misaren.hit.models.main.group.publicgroups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PublicGroupsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call return immediately.
   */
  private PublicGroupsFragment target;

  public PublicGroupsFragment_ViewBinding(PublicGroupsFragment target, View source) {
    this.target = target;

    // Every lookup must succeed before the fragment's setup methods touch these fields.
    target.publicGroupsMainContent = Utils.findRequiredViewAsType(source, R.id.public_groups_main_content, "field 'publicGroupsMainContent'", CoordinatorLayout.class);
    target.publicGroupsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_groups_refresh_layout, "field 'publicGroupsRefreshLayout'", SwipeRefreshLayout.class);
    target.publicGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_groups_recycler_view, "field 'publicGroupsRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // publicGroupsDisableView is looked up as a plain View, so any view type is accepted for that
    // id.
    target.publicGroupsDisableView = Utils.findRequiredView(source, R.id.public_groups_disable_view, "field 'publicGroupsDisableView'");
    target.publicGroupsProgressBar = Utils.findRequiredViewAsType(source, R.id.public_groups_progress_bar, "field 'publicGroupsProgressBar'", AVLoadingIndicatorView.class);
  }

  /**
   * Clears every bound field so no view reference is kept after unbinding.
   */
  @Override
  public void unbind() {
    // Reading into a local variable and nulling the field before clearing means the body runs at
    // most once per binding.
    PublicGroupsFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.publicGroupsMainContent = null;
    target.publicGroupsRefreshLayout = null;
    target.publicGroupsRecyclerView = null;
    target.noInternetLayout = null;
    target.noDataLayout = null;
    target.publicGroupsDisableView = null;
    target.publicGroupsProgressBar = null;
  }
}

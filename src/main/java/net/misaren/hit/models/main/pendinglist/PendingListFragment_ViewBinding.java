/*
 * Fills the fragment's eight view fields from its root view and nulls them on unbind. Every lookup
 * is required, so a missing id fails binding at once rather than leaving a null field for
 * setupViewPager to reach.
 */
package net.misaren.hit.models.main.pendinglist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PendingListFragment_ViewBinding implements Unbinder {
  private PendingListFragment target;

  /**
   * Receives the fragment and the root view passed to ButterKnife.bind in onCreateView.
   */
  public PendingListFragment_ViewBinding(PendingListFragment fragment, View view) {
    this.target = fragment;

    fragment.pendingListMainContent = Utils.findRequiredViewAsType(view, R.id.pending_list_main_content,
      "field 'pendingListMainContent'", CoordinatorLayout.class);
    fragment.pendingListTabLayout = Utils.findRequiredViewAsType(view, R.id.pending_list_tab_layout,
      "field 'pendingListTabLayout'", TabLayout.class);
    fragment.pendingListViewPagerLayout = Utils.findRequiredViewAsType(view, R.id.pending_list_view_pager_layout,
      "field 'pendingListViewPagerLayout'", LinearLayout.class);
    fragment.pendingListViewPager = Utils.findRequiredViewAsType(view, R.id.pending_list_view_pager,
      "field 'pendingListViewPager'", ViewPager.class);
    fragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout,
      "field 'noInternetLayout'", LinearLayout.class);
    fragment.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout,
      "field 'noDataLayout'", LinearLayout.class);
    // Uses the untyped lookup because the field is a plain View, so no cast check is needed.
    fragment.pendingListDisableView = Utils.findRequiredView(view, R.id.pending_list_disable_view,
      "field 'pendingListDisableView'");
    fragment.pendingListProgressBar = Utils.findRequiredViewAsType(view, R.id.pending_list_progress_bar,
      "field 'pendingListProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PendingListFragment target = this.target;
    // Throws on a second call, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view hierarchy, so any use of
    // them before a new bind meets null.
    target.pendingListMainContent = null;
    target.pendingListTabLayout = null;
    target.pendingListViewPagerLayout = null;
    target.pendingListViewPager = null;
    target.noInternetLayout = null;
    target.noDataLayout = null;
    target.pendingListDisableView = null;
    target.pendingListProgressBar = null;
  }
}

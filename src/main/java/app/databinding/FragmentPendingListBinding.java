/*
 * Holds eight final view references, among them a TabLayout, a ViewPager and an
 * AVLoadingIndicatorView, all assigned once in the constructor. Static bind helpers attach the
 * binding to an already inflated view using R.layout.fragment_pending_list, and a subclass
 * implements setViewModel for a PendingListPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.pendinglist.PendingListPresenter;
import net.misaren.mhit.R;

public abstract class FragmentPendingListBinding extends ViewDataBinding {
  /**
   * noDataLayout and noInternetLayout are typed as plain View, so callers can use only View
   * methods on them without casting.
   */
  public final View noDataLayout;

  public final View noInternetLayout;

  public final View disableView;

  public final CoordinatorLayout rootLayout;

  public final AVLoadingIndicatorView progressBar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public final LinearLayout tabContainer;

  protected FragmentPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noDataLayout, View noInternetLayout, View disableView, CoordinatorLayout rootLayout,
      AVLoadingIndicatorView progressBar, TabLayout tabLayout, ViewPager viewPager,
      LinearLayout tabContainer) {
    // The superclass receives the component, the root and the count of observed fields before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.noInternetLayout = noInternetLayout;
    this.disableView = disableView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
  }

  public abstract void setViewModel(PendingListPresenter viewModel);

  public static FragmentPendingListBinding bind(View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit component and casts the library's result to this type.
   */
  @Deprecated
  public static FragmentPendingListBinding bindTo(View view, Object component) {
    return (FragmentPendingListBinding)bind(component, view, R.layout.fragment_pending_list);
  }
}

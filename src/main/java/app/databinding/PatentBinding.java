/*
 * Typed binding for the patent list layout that keeps final references to its list,
 * swipe-to-refresh container, bottom navigation bar, floating action button, loading indicator,
 * and header, footer and empty views. A PatentPresenter arrives through the abstract setViewModel
 * that a subclass implements. The static bind method attaches to an inflated view with the default
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.patent.PatentPresenter;
import net.misaren.mhit.R;

public abstract class PatentBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final View headerView;

  public final View footerView;

  public final BottomNavigationView bottomNavigation;

  public final View emptyView;

  public final CoordinatorLayout coordinatorLayout4;

  public final AVLoadingIndicatorView loadingIndicator5;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Protected so that a subclass can keep the presenter given to setViewModel.
   */
  protected PatentPresenter mViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores all nine
   * views; the argument order here fixes the order a subclass must supply them in.
   */
  protected PatentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, View headerView, View footerView,
      BottomNavigationView bottomNavigation, View emptyView, CoordinatorLayout coordinatorLayout4,
      AVLoadingIndicatorView loadingIndicator5, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomNavigation = bottomNavigation;
    this.emptyView = emptyView;
    this.coordinatorLayout4 = coordinatorLayout4;
    this.loadingIndicator5 = loadingIndicator5;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(PatentPresenter viewModel);

  /**
   * Does not inflate: it binds the given view to fragment_patent with the given component and
   * casts the returned binding.
   */
  @Deprecated
  public static PatentBinding inflate(android.view.View view, Object component) {
    return (PatentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_patent);
  }

  /**
   * Convenience form of inflate that uses DataBindingUtil's default component.
   */
  public static PatentBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}

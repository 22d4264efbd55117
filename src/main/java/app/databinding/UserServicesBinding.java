/*
 * Typed binding for the user services layout that keeps final references to a card, floating
 * action button, header and footer views, loading indicator, swipe-to-refresh container and list.
 * A UserServicesPresenter is passed in through setViewModel, which a subclass implements.
 * bind(view) attaches to an already inflated view with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.services.UserServicesPresenter;
import net.misaren.mhit.R;

public abstract class UserServicesBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final CardView cardView;

  public final View headerView;

  public final View footerView;

  public final CoordinatorLayout coordinatorLayout5;

  public final AVLoadingIndicatorView loadingIndicator6;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  /**
   * Protected so that a subclass can hold the presenter given to setViewModel.
   */
  protected UserServicesPresenter mViewModel;

  /**
   * Sends the component, root and local field count to ViewDataBinding first, then stores each of
   * the eight views in its final field; callers must pass them in the declared order.
   */
  protected UserServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, CardView cardView, View headerView, View footerView,
      CoordinatorLayout coordinatorLayout5, AVLoadingIndicatorView loadingIndicator6,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.cardView = cardView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.coordinatorLayout5 = coordinatorLayout5;
    this.loadingIndicator6 = loadingIndicator6;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(UserServicesPresenter viewModel);

  /**
   * Does not inflate anything: it binds the given view to fragment_user_services with the given
   * component and casts the result.
   */
  @Deprecated
  public static UserServicesBinding inflate(android.view.View view, Object component) {
    return (UserServicesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_user_services);
  }

  /**
   * Short form of inflate that supplies DataBindingUtil's default component.
   */
  public static UserServicesBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}

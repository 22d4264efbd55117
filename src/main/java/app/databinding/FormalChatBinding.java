/*
 * Typed binding for the formal chat layout that holds final references to its list,
 * swipe-to-refresh container, floating action button, loading indicator, header, footer and parent
 * views. A FormalChatPresenter is handed in through the abstract setViewModel. The static bind
 * method attaches to an inflated view using the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.formal.FormalChatPresenter;
import net.misaren.mhit.R;

public abstract class FormalChatBinding extends ViewDataBinding {
  public final View parentView;

  public final CoordinatorLayout coordinatorLayout2;

  public final FloatingActionButton fab;

  public final AVLoadingIndicatorView loadingIndicator3;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final View headerView;

  public final View footerView;

  /**
   * Protected so that a subclass can store the presenter passed to setViewModel.
   */
  protected FormalChatPresenter mViewModel;

  /**
   * The local field count goes straight to ViewDataBinding, which uses it to size its
   * observed-field tracking; every view argument is kept unchanged in its matching final field.
   */
  protected FormalChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View parentView, CoordinatorLayout coordinatorLayout2, FloatingActionButton fab,
      AVLoadingIndicatorView loadingIndicator3, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, View headerView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentView = parentView;
    this.coordinatorLayout2 = coordinatorLayout2;
    this.fab = fab;
    this.loadingIndicator3 = loadingIndicator3;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.headerView = headerView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(FormalChatPresenter viewModel);

  /**
   * Binds an existing view to fragment_formal_chat with the given component rather than inflating
   * anything, and casts the result.
   */
  @Deprecated
  public static FormalChatBinding inflate(android.view.View view, Object component) {
    return (FormalChatBinding) ViewDataBinding.bind(component, view, R.layout.fragment_formal_chat);
  }

  /**
   * Same as inflate with DataBindingUtil's default component, which may be null when none has been
   * set.
   */
  public static FormalChatBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}

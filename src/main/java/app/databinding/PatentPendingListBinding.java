/*
 * Provides an abstract binding for the patent pending list layout, exposing seven views as public
 * final fields that the protected constructor assigns once from a subclass's arguments. The
 * subclass also supplies setViewModel for the PatentPendingListPresenter kept in mViewModel. The
 * static bind methods attach this binding to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.pendinglist.patentspendinglist.PatentPendingListPresenter;

import net.misaren.mhit.R;

public abstract class PatentPendingListBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View errorView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the presenter that a subclass's setViewModel stores.
   */
  protected PatentPendingListPresenter mViewModel;

  /**
   * The argument order is fixed: the empty, loading and error views come first, followed by the
   * coordinator, indicator, list and refresh layout. Each argument is stored in the field of the
   * same name.
   */
  protected PatentPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, View loadingView, View errorView, CoordinatorLayout coordinatorLayout,
      AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable PatentPendingListPresenter viewModel);

  /**
   * Delegates to the two-argument form with the default component from DataBindingUtil.
   */
  public static PatentPendingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatentPendingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against fragment_patent_pending_list and casts the result to this type.
    return (PatentPendingListBinding)bind(component, view, R.layout.fragment_patent_pending_list);
  }
}

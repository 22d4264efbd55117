/*
 * Declares the abstract binding for the search result layout. It keeps final references to the
 * fab, two overlay views, the coordinator, the progress bar, the list and the refresh layout, plus
 * a bindable SearchResultPresenter. The static bind methods attach it to an inflated
 * fragment_search_result view, and a subclass supplies the views and implements setSearchResult.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.searchresult.SearchResultPresenter;
import net.misaren.mhit.R;

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View disableView;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected SearchResultPresenter searchResult;

  /**
   * Only stores the views, so the subclass must pass them in this parameter order.
   */
  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, View disableView, View progressOverlay,
      CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView progressBar,
      RecyclerView searchResultRecyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.disableView = disableView;
    this.progressOverlay = progressOverlay;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setSearchResult(@Nullable SearchResultPresenter searchResult);

  @NonNull
  public static SearchResultBinding bind(@NonNull View view) {
    // Uses the component registered as DataBindingUtil's default.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for fragment_search_result is a SearchResultBinding;
    // any other type throws ClassCastException.
    return (SearchResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_result);
  }
}

/*
 * Gives typed access to the group filtering screen's views: a floating search bar, a
 * swipe-to-refresh list, a loading indicator, and disable, no-data and no-internet views alongside
 * a coordinator layout. A concrete subclass passes in the views and implements setFilterModel, and
 * the protected filterModel field holds the GroupListPresenter that those bindings read. inflate
 * binds an already inflated view against fragment_advance_filtering_group with the default
 * component.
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

import com.arlib.floatingsearchview.FloatingSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.advancefilteringgroup.GroupListPresenter;
import net.misaren.mhit.R;

public abstract class FragmentAdvanceFilteringGroupBinding extends ViewDataBinding {
  /**
   * This is typed as a plain View, so only generic View calls such as visibility changes are
   * available on it without a cast.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final FloatingSearchView searchView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View noDataView;

  @NonNull
  public final View noInternetView;

  /**
   * Null until a subclass stores a presenter, because this class never assigns it.
   */
  protected GroupListPresenter filterModel;

  protected FragmentAdvanceFilteringGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View disableView, FloatingSearchView searchView,
      CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView loadingIndicator,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View noDataView,
      View noInternetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableView = disableView;
    this.searchView = searchView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noDataView = noDataView;
    this.noInternetView = noInternetView;
  }

  public abstract void setFilterModel(
      @Nullable GroupListPresenter filterModel);

  @Deprecated
  public static FragmentAdvanceFilteringGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAdvanceFilteringGroupBinding)bind(component, view, R.layout.fragment_advance_filtering_group);
  }

  @NonNull
  public static FragmentAdvanceFilteringGroupBinding inflate(@NonNull View view) {
    // Uses the default component, so any DataBindingComponent set as default through
    // DataBindingUtil applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

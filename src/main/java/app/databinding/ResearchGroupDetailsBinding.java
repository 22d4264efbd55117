/*
 * Provides an abstract binding for the research group details layout, exposing six views as public
 * final fields that the protected constructor assigns once. A subclass implements setViewModel for
 * the ResearchGroupDetailsPresenter kept in mViewModel. The static bind methods attach the binding
 * to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsPresenter;

import net.misaren.mhit.R;

public abstract class ResearchGroupDetailsBinding extends ViewDataBinding {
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

  /**
   * Holds the presenter that a subclass's setViewModel stores.
   */
  protected ResearchGroupDetailsPresenter mViewModel;

  /**
   * The order is fixed: the empty, loading and error views come first, then the coordinator,
   * indicator and list. Each argument goes to the field of the same name.
   */
  protected ResearchGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, View loadingView, View errorView, CoordinatorLayout coordinatorLayout,
      AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ResearchGroupDetailsPresenter viewModel);

  /**
   * Delegates with the default component from DataBindingUtil.
   */
  public static ResearchGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResearchGroupDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against fragment_research_group_details and casts the result to this type.
    return (ResearchGroupDetailsBinding)bind(component, view, R.layout.fragment_research_group_details);
  }
}

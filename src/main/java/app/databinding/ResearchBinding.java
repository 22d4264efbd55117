/*
 * Declares the base binding type for the research fragment layout. It holds public final
 * references to its bottom navigation, two floating action buttons, refresh layout, recycler view,
 * loading indicator, overlay and header views, plus a protected ResearchPresenter slot. A concrete
 * binding implements setResearchModel. The static bind methods look up the binding for a view
 * inflated from fragment_research.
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

import net.misaren.hit.models.main.research.rootfragment.ResearchPresenter;
import net.misaren.mhit.R;

public abstract class ResearchBinding extends ViewDataBinding {
  public final View headerView;

  public final BottomNavigationView bottomNavigation;

  public final View overlayView;

  public final FloatingActionButton addButton;

  public final FloatingActionButton filterButton;

  public final CoordinatorLayout coordinatorLayout;

  public final AVLoadingIndicatorView loadingIndicator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the presenter given to setResearchModel, for the concrete binding to read.
   */
  protected ResearchPresenter mResearchModel;

  /**
   * Arguments are matched by position. The two FloatingActionButton parameters, addButton and
   * filterButton, share a type, so their order must match the concrete binding's call.
   */
  protected ResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            View headerView, BottomNavigationView bottomNavigation,
                            View overlayView, FloatingActionButton addButton,
                            FloatingActionButton filterButton,
                            CoordinatorLayout coordinatorLayout,
                            AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView,
                            SwipeRefreshLayout refreshLayout) {
    // The local field count sizes the observable-field tracking in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.bottomNavigation = bottomNavigation;
    this.overlayView = overlayView;
    this.addButton = addButton;
    this.filterButton = filterButton;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setResearchModel(ResearchPresenter researchModel);

  @Deprecated
  public static ResearchBinding bind(View view, Object component) {
    // The returned binding is cast to ResearchBinding, which throws ClassCastException if the
    // layout resolves to another binding type.
    return (ResearchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_research);
  }

  public static ResearchBinding bind(View view) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Declares typed references to the department screen's views, including its list, refresh layout,
 * add button, bottom navigation, empty view and progress bar, plus a slot for the presenter. A
 * subclass supplies the views it finds through the protected constructor and implements
 * setViewModel. The static bind methods attach the binding to a view of the department layout that
 * is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.department.DepartmentPresenter;

public abstract class DepartmentBinding extends ViewDataBinding {
  public final AVLoadingIndicatorView progressBar;

  public final FloatingActionButton addButton;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout rootLayout;

  public final BottomNavigationView bottomNavigation;

  public final View emptyView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final View contentView;

  public final View footerView;

  /**
   * Stays null until setViewModel assigns it.
   */
  protected DepartmentPresenter viewModel;

  /**
   * The parameter order differs from the field order. Several parameters share the View type, so
   * swapping emptyView, contentView or footerView would compile yet bind the wrong view.
   */
  protected DepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, BottomNavigationView bottomNavigation, View emptyView,
      CoordinatorLayout rootLayout, AVLoadingIndicatorView progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, View contentView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.bottomNavigation = bottomNavigation;
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(DepartmentPresenter viewModel);

  public static DepartmentBinding bind(View view) {
    // Passes the library's default binding component to the two-argument overload.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepartmentBinding bind(View view, Object component) {
    // The cast assumes the library returns a binding of this type for the department layout.
    return (DepartmentBinding)ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_department);
  }
}

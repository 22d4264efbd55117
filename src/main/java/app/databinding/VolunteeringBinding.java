/*
 * Exposes typed references to the volunteering screen's views and keeps the controller they are
 * bound to. The views include separate empty, loading and error views beside the list, the swipe
 * refresh layout and the floating button. The root view must come from fragment_volunteering and
 * be passed to bind before setViewModel hands over the controller.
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

import net.misaren.hit.models.main.profile.volunteering.VolunteeringDialogController;
import net.misaren.mhit.R;

public abstract class VolunteeringBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final View emptyView;

  public final View loadingView;

  public final View errorView;

  public final CoordinatorLayout coordinatorLayout;

  public final AVLoadingIndicatorView loadingIndicator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Only a subclass's setViewModel can fill this protected field. The constructor leaves it
   * untouched, so it is null until that call.
   */
  protected VolunteeringDialogController mViewModel;

  protected VolunteeringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, View emptyView, View loadingView, View errorView,
      CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView loadingIndicator,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    // The base class takes the component and root and sizes its observed-field tracking from
    // _localFieldCount before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(VolunteeringDialogController viewModel);

  public static VolunteeringBinding bind(View view) {
    // Uses DataBindingUtil's default component, which may be null if none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VolunteeringBinding bind(View view, Object component) {
    // Routes through ViewDataBinding's own bind with the layout id of fragment_volunteering and
    // casts the result to this type.
    return (VolunteeringBinding)bind(component, view, R.layout.fragment_volunteering);
  }
}

/*
 * Holds typed references to the pending research list screen and its presenter. The views are the
 * recycler view, the swipe refresh layout, the empty view, a loading overlay, a view that disables
 * input, and a progress bar. A subclass supplies the views it finds through the protected
 * constructor and implements setViewModel. bind attaches to an inflated view of the list layout.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.pendinglist.researchespendinglist.ResearchPendingListPresenter;
import net.misaren.mhit.R;

public abstract class ResearchPendingListBinding extends ViewDataBinding {
  public final View loadingOverlay;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout rootLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final View disableView;

  public final AVLoadingIndicatorView progressBar;

  public final View emptyView;

  /**
   * Null until setViewModel assigns it.
   */
  protected ResearchPendingListPresenter viewModel;

  /**
   * Three plain View parameters come first, in the order disable, empty, loading overlay; passing
   * them out of order compiles but swaps the views.
   */
  protected ResearchPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableView, View emptyView, View loadingOverlay, CoordinatorLayout rootLayout,
      AVLoadingIndicatorView progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.disableView = disableView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(ResearchPendingListPresenter viewModel);

  public static ResearchPendingListBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResearchPendingListBinding bind(View view, Object component) {
    // The cast assumes the library produced a binding of this type for the list layout.
    return (ResearchPendingListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_research_pending_list);
  }
}

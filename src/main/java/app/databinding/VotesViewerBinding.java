/*
 * Holds typed references to the votes viewer and its presenter, which is set through setViewModel.
 * The views are a recycler view inside a swipe refresh layout, an empty view, a view that disables
 * input, and a progress bar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.vote.voteview.VotesPresenter;
import net.misaren.mhit.R;

public abstract class VotesViewerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final AVLoadingIndicatorView progressBar;

  public final View disableView;

  public final View emptyView;

  /**
   * Null until setViewModel assigns it.
   */
  protected VotesPresenter viewModel;

  /**
   * disableView and emptyView are both plain View, so any caller must pass them in this order.
   */
  protected VotesViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableView, View emptyView, AVLoadingIndicatorView progressBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.disableView = disableView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(VotesPresenter viewModel);

  public static VotesViewerBinding bind(View view) {
    // Passes the library's default binding component to the two-argument overload.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VotesViewerBinding bind(View view, Object component) {
    return (VotesViewerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_votes_viewer);
  }
}

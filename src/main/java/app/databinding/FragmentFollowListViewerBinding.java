/*
 * Abstract base for the follow-list viewer screen, exposing its views as public final fields and a
 * protected FollowListPresenter for subclasses. bind goes through bindInternal with the default
 * component, which binds against fragment_follow_list_viewer and casts to this type. The
 * constructor passes the first three arguments to ViewDataBinding and stores the rest.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.followlist.followlistview.FollowListPresenter;
import net.misaren.mhit.R;

public abstract class FragmentFollowListViewerBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final View disableView;
    public final View noDataLayout;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Left for the subclass's setViewModel to assign.
     */
    protected FollowListPresenter viewModel;

    public static FragmentFollowListViewerBinding bind(View view) {
        return bindInternal(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowListViewerBinding bindInternal(View view, Object component) {
        // The layout id decides which binding is created; if that binding does not extend this
        // class, this cast throws ClassCastException.
        return (FragmentFollowListViewerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_follow_list_viewer);
    }

    public abstract void setViewModel(FollowListPresenter followListPresenter);

    /**
     * disableView and noDataLayout are both View, so a swapped call
     * still compiles.
     */
    protected FragmentFollowListViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, View disableView, CoordinatorLayout coordinatorLayout, AVLoadingIndicatorView progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View noDataLayout) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noDataLayout = noDataLayout;
    }
}

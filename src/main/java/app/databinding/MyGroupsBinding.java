/*
 * Binds a my-groups list screen to a MyGroupsPresenter model: a RecyclerView, a swipe-refresh
 * layout, header, empty and footer views, a progress indicator and a coordinator layout. inflate
 * passes the default binding component to bind, which binds the view against fragment_my_groups
 * and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class MyGroupsBinding extends ViewDataBinding {

    public final android.view.View headerView;

    public final android.view.View emptyView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final android.view.View footerView;
    protected net.misaren.hit.models.main.group.mygroups.MyGroupsPresenter model;

    /**
     * Three parameters are plain View, so their positions must be kept. headerView comes first,
     * emptyView comes after refreshLayout, and footerView comes last; any swap compiles but points
     * the fields at the wrong views.
     */
    protected MyGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View headerView
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.wang.avi.AVLoadingIndicatorView progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            , android.view.View emptyView
            , android.view.View footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }

    public abstract void setModel(net.misaren.hit.models.main.group.mygroups.MyGroupsPresenter model);

    public static MyGroupsBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static MyGroupsBinding bind(View view, Object _bindingComponent) {
        // The layout id comes from the imported R class rather than a fully qualified reference.
        // The cast throws ClassCastException if a binding of another type is returned.
        return (MyGroupsBinding) bind(_bindingComponent, view, R.layout.fragment_my_groups
        );
    }
}

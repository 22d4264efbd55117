/*
 * Binds a pending-groups list screen to a GroupPendingListPresenter model: a RecyclerView inside a
 * swipe-refresh layout, header, empty and footer views, a progress indicator and a coordinator
 * layout. inflate supplies the default binding component to bind, which binds the given view
 * against fragment_group_pending_list and casts the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GroupPendingListBinding extends ViewDataBinding {

    public final android.view.View headerView;

    public final android.view.View emptyView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.view.View footerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    protected net.misaren.hit.models.main.pendinglist.groupspendinglist.GroupPendingListPresenter model;

    /**
     * Arguments are positional. headerView, emptyView and footerView are all plain View, so
     * passing them in the wrong order compiles but stores the wrong view in each field.
     */
    protected GroupPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setModel(net.misaren.hit.models.main.pendinglist.groupspendinglist.GroupPendingListPresenter model);

    public static GroupPendingListBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static GroupPendingListBinding bind(View view, Object _bindingComponent) {
        // The cast throws ClassCastException if the superclass returns a binding of another type
        // for this layout id.
        return (GroupPendingListBinding) bind(_bindingComponent, view, net.misaren.mhit.R.layout.fragment_group_pending_list
        );
    }
}

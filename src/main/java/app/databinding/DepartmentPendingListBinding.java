/*
 * Exposes the views of the department pending-list screen as final fields: the list, its refresh
 * container, a loading indicator and several overlay views. It also keeps a protected presenter
 * slot that a subclass's setModel fills. The subclass passes the views to the constructor in
 * parameter order, and bind reattaches an already inflated view of that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class DepartmentPendingListBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.pendinglist.departmentspendinglist.DepartmentPendingListPresenter mModel;

    // values
    public final android.view.View emptyView;
    public final android.view.View headerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.view.View disableView;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final androidx.recyclerview.widget.RecyclerView pendingRecyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Parameter order, not field order, is the contract here: emptyView comes first and
     * disableView last. A subclass passing views by position must follow this list.
     */
    protected DepartmentPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View emptyView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , androidx.recyclerview.widget.RecyclerView pendingRecyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.view.View headerView
        , android.view.View disableView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.headerView = headerView;
        this.coordinatorLayout = coordinatorLayout;
        this.disableView = disableView;
        this.loadingIndicator = loadingIndicator;
        this.pendingRecyclerView = pendingRecyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setModel(net.misaren.hit.models.main.pendinglist.departmentspendinglist.DepartmentPendingListPresenter Model);

    @Deprecated
    public static DepartmentPendingListBinding bindWithComponent(View view, Object component) {
        // Binds against the department pending list layout; the explicit cast fails if a different
        // binding type comes back.
        return (DepartmentPendingListBinding)bind(component, view, R.layout.fragment_department_pending_list);
    }
    public static DepartmentPendingListBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

}

/*
 * Abstract binding for the public groups list layout, bound to a PublicGroupsPresenter. It holds
 * the disable, no-data and no-internet views, the coordinator, loading indicator, list and
 * swipe-refresh wrapper. A subclass supplies these through the protected constructor and
 * implements setViewModel. bind(root) passes the default component to bindWithComponent, which
 * casts the binding for R.layout.fragment_public_groups.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.publicgroups.PublicGroupsPresenter;
import net.misaren.mhit.R;

public abstract class PublicGroupsFragmentBinding extends ViewDataBinding {

    public final View disableView;

    public final View noDataView;

    public final View noInternetView;

    public final CoordinatorLayout coordinatorLayout;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Presenter for this layout, null until assigned.
     */
    protected PublicGroupsPresenter viewModel;

    /**
     * The first three parameters are all plain Views. Their order alone decides which of
     * disableView, noDataView and noInternetView each one becomes.
     */
    protected PublicGroupsFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , View disableView
            , View noDataView
            , View noInternetView
            , CoordinatorLayout coordinatorLayout
            , AVLoadingIndicatorView loadingIndicator
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.disableView = disableView;
        this.noDataView = noDataView;
        this.noInternetView = noInternetView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Asks ViewDataBinding.bind for the fragment_public_groups binding and casts it. A mismatched
     * root throws ClassCastException.
     */
    @Deprecated
    public static PublicGroupsFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (PublicGroupsFragmentBinding) bind(component, root, R.layout.fragment_public_groups);
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static PublicGroupsFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass defines how the presenter is applied.
     */
    public abstract void setViewModel(PublicGroupsPresenter viewModel);
}

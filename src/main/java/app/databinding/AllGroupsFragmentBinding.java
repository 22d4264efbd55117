/*
 * Abstract binding for the all-groups list layout. It keeps final references to the list, its
 * swipe-refresh wrapper, the loading indicator and the no-internet and no-data views, plus the
 * bound AllGroupsPresenter. A subclass passes the views into the protected constructor and
 * implements setViewModel. bind(root) resolves an instance for R.layout.fragment_all_groups by
 * calling bindWithComponent with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.allgroups.AllGroupsPresenter;
import net.misaren.mhit.R;

public abstract class AllGroupsFragmentBinding extends ViewDataBinding {

    public final View mainView;

    public final CoordinatorLayout coordinatorLayout;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View noInternetView;

    public final View noDataView;

    /**
     * Presenter bound to this layout. It stays null until assigned.
     */
    protected AllGroupsPresenter viewModel;

    /**
     * Stores each view once after ViewDataBinding has taken the component, root and field count.
     * Three parameters are plain Views, so their order matters.
     */
    protected AllGroupsFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , View mainView
            , CoordinatorLayout coordinatorLayout
            , AVLoadingIndicatorView loadingIndicator
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , View noInternetView
            , View noDataView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainView = mainView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noInternetView = noInternetView;
        this.noDataView = noDataView;
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for fragment_all_groups. A root of another
     * layout type fails with ClassCastException.
     */
    @Deprecated
    public static AllGroupsFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (AllGroupsFragmentBinding) bind(component, root, R.layout.fragment_all_groups);
    }

    /**
     * Delegates using DataBindingUtil's default component.
     */
    public static AllGroupsFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass defines how the presenter is stored and applied.
     */
    public abstract void setViewModel(AllGroupsPresenter viewModel);
}

/*
 * Abstract binding for the endorsement list layout. It exposes the root view, an action button,
 * the coordinator, loading indicator, list, swipe-refresh wrapper and empty view, plus the bound
 * EndorsementPresenter. A subclass supplies the views through the protected constructor and
 * implements setViewModel. bind(root) obtains the instance for R.layout.fragment_endorsement by
 * passing the default component to bindWithComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.endorsement.EndorsementPresenter;
import net.misaren.mhit.R;

public abstract class EndorsementFragmentBinding extends ViewDataBinding {

    public final View rootView;

    public final Button actionButton;

    public final CoordinatorLayout coordinatorLayout;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View emptyView;

    /**
     * Presenter bound to the layout, null until assigned.
     */
    protected EndorsementPresenter viewModel;

    /**
     * Each field is set once from its matching argument. rootView and emptyView are both plain
     * Views, so their order must follow the parameter list.
     */
    protected EndorsementFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , View rootView
            , Button actionButton
            , CoordinatorLayout coordinatorLayout
            , AVLoadingIndicatorView loadingIndicator
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , View emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    /**
     * Casts the binding ViewDataBinding.bind finds for fragment_endorsement. A root of a different
     * layout throws ClassCastException.
     */
    @Deprecated
    public static EndorsementFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (EndorsementFragmentBinding) bind(component, root, R.layout.fragment_endorsement);
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static EndorsementFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the subclass stores and applies the presenter.
     */
    public abstract void setViewModel(EndorsementPresenter viewModel);
}

/*
 * Abstract binding for the informal chat list layout, paired with an InformalChatPresenter. It
 * holds the root, coordinator, floating action button, loading indicator, list, swipe-refresh
 * wrapper, and the disable and no-internet views as final fields. A subclass passes these into the
 * protected constructor and implements setViewModel. bind(root) resolves the instance for
 * R.layout.fragment_informal_chat through bindWithComponent with the default component.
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

import net.misaren.hit.models.main.chat.informal.InformalChatPresenter;
import net.misaren.mhit.R;

public abstract class InformalChatFragmentBinding extends ViewDataBinding {

    public final View rootView;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton fab;

    public final AVLoadingIndicatorView loadingIndicator;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View disableView;

    public final View noInternetView;

    /**
     * Presenter bound to this layout, null until assigned.
     */
    protected InformalChatPresenter viewModel;

    /**
     * Assigns each view once. rootView, disableView and noInternetView are all plain Views, so
     * their argument order decides which field gets which view.
     */
    protected InformalChatFragmentBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , View rootView
            , CoordinatorLayout coordinatorLayout
            , FloatingActionButton fab
            , AVLoadingIndicatorView loadingIndicator
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , View disableView
            , View noInternetView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.disableView = disableView;
        this.noInternetView = noInternetView;
    }

    /**
     * Asks ViewDataBinding.bind for the fragment_informal_chat binding on root and casts it. A
     * wrong layout gives ClassCastException.
     */
    @Deprecated
    public static InformalChatFragmentBinding bindWithComponent(android.view.View root, Object component) {
        return (InformalChatFragmentBinding) bind(component, root, R.layout.fragment_informal_chat);
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static InformalChatFragmentBinding bind(android.view.View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: how the presenter is applied is up to the subclass.
     */
    public abstract void setViewModel(InformalChatPresenter viewModel);
}

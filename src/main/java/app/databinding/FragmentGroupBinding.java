/*
 * Abstract binding for the fragment_group layout, holding six views as public final fields (a tab
 * strip with a NonSwipeableViewPager, an add button and a loading indicator among them) and a
 * protected GroupPresenter slot filled by a subclass through setViewModel. bind(root) passes the
 * default binding component to the deprecated bindTo, which casts what ViewDataBinding.bind
 * returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class FragmentGroupBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.group.GroupPresenter mViewModel;
    // views
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final android.view.View disableView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final net.misaren.hit.utility.NonSwipeableViewPager viewPager;

    /**
     * Here addButton comes first, unlike the other fragment bindings, so callers must follow this
     * signature rather than a shared order. Only disableView has the plain View type, so the
     * compiler catches mistakes in the other arguments.
     */
    protected FragmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , android.view.View disableView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , com.google.android.material.tabs.TabLayout tabLayout
        , net.misaren.hit.utility.NonSwipeableViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(net.misaren.hit.models.main.group.GroupPresenter viewModel);

    @Deprecated
    public static FragmentGroupBinding bindTo(View root, Object bindingComponent) {
        // Throws ClassCastException if root was bound to a different binding class.
        return (FragmentGroupBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_group);
    }
    public static FragmentGroupBinding bind(View root) {
        return bindTo(root, DataBindingUtil.getDefaultComponent());
    }
}

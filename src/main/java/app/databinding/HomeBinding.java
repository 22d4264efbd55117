/*
 * Abstract data-binding base for the fragment_home layout that exposes its coordinator, tab
 * layout, view pager and loading indicator as final fields set once by the constructor. bind casts
 * the binding found for a view and layout id to this type, and inflate forwards to bind with
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.home.HomePresenter;

public abstract class HomeBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final AVLoadingIndicatorView loadingIndicator;

    protected HomeBinding(Object bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , TabLayout tabLayout
        , ViewPager viewPager
        , AVLoadingIndicatorView loadingIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * No field here holds the presenter, so where setViewModel keeps it is up to the subclass.
     */
    public abstract void setViewModel(HomePresenter viewModel);

    @Deprecated
    public static HomeBinding bind(View view, Object bindingComponent) {
        return (HomeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_home);
    }

    public static HomeBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}

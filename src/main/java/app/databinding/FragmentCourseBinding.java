/*
 * Abstract binding for the fragment_course layout: eight views held as public final fields,
 * including a RecyclerView inside a SwipeRefreshLayout and an add button, plus a protected
 * CourseFormController slot filled by a subclass through setViewModel. bind(root) delegates to the
 * deprecated bindTo with the default binding component, which casts the result of
 * ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class FragmentCourseBinding extends ViewDataBinding {
    // variables
    protected net.misaren.hit.models.main.profile.course.CourseFormController mViewModel;
    // views
    public final android.view.View disableView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final android.view.View topView;
    public final android.view.View bottomView;

    /**
     * Three parameters (disableView, topView and bottomView) share the plain View type. A caller
     * that passes them in the wrong order would compile and silently swap those fields, so the
     * order must follow this signature exactly.
     */
    protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View disableView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , android.view.View topView
        , android.view.View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.addButton = addButton;
        this.topView = topView;
        this.bottomView = bottomView;
    }
    /**
     * Only this setter's parameter type ties the layout to CourseFormController; no code in this
     * class reads mViewModel.
     */
    public abstract void setViewModel(net.misaren.hit.models.main.profile.course.CourseFormController viewModel);

    @Deprecated
    public static FragmentCourseBinding bindTo(View root, Object bindingComponent) {
        // The cast fails with ClassCastException if root carries a different binding type.
        return (FragmentCourseBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_course);
    }
    public static FragmentCourseBinding bind(View root) {
        return bindTo(root, DataBindingUtil.getDefaultComponent());
    }
}

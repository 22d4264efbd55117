/*
 * Abstract data-binding base for the fragment_project layout. The constructor stores the action
 * button, header, footer and overlay views, coordinator, loading indicator, list and refresh
 * layout in final fields, and a subclass fills the ProjectDialogController slot through
 * setViewModel. bind fetches and casts the binding for an existing view and layout id, while
 * inflate forwards to bind with DataBindingUtil's default component.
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

import net.misaren.mhit.R;
import net.misaren.hit.models.main.profile.project.ProjectDialogController;

public abstract class ProjectBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final View headerView;
    public final View footerView;
    public final View overlayView;
    public final CoordinatorLayout coordinatorLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Unread in this class and null until a subclass's setViewModel stores the controller.
     */
    protected ProjectDialogController viewModel;

    protected ProjectBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , View headerView
        , View footerView
        , View overlayView
        , CoordinatorLayout coordinatorLayout
        , AVLoadingIndicatorView loadingIndicator
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.headerView = headerView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(ProjectDialogController viewModel);

    @Deprecated
    public static ProjectBinding bind(View view, Object bindingComponent) {
        return (ProjectBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_project);
    }

    /**
     * Takes a view that already exists, so the layout must be inflated before this is called.
     */
    public static ProjectBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}

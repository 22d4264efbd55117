/*
 * Abstract data-binding base for the fragment_education layout. It keeps references to the action
 * button, list, refresh layout, loading indicator, and the header, footer and empty views, each
 * assigned once by the constructor. The EducationEditor slot is filled only by a subclass's
 * setViewModel. bind looks up the binding for an existing view and layout id and casts it; inflate
 * calls bind with DataBindingUtil's default component.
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
import net.misaren.hit.models.main.profile.education.EducationEditor;

public abstract class EducationBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final View headerView;
    public final CoordinatorLayout coordinatorLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final View footerView;

    /**
     * Protected and unread in this class; it stays null until a subclass stores the editor in
     * setViewModel.
     */
    protected EducationEditor viewModel;

    protected EducationBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , View headerView
        , CoordinatorLayout coordinatorLayout
        , AVLoadingIndicatorView loadingIndicator
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , View emptyView
        , View footerView
    ) {
        // The first three arguments go to ViewDataBinding, whose localFieldCount tells the base
        // how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.headerView = headerView;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(EducationEditor viewModel);

    @Deprecated
    public static EducationBinding bind(View view, Object bindingComponent) {
        return (EducationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_education);
    }

    public static EducationBinding inflate(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}

/*
 * Concrete binding for the project list screen that routes three click targets to a
 * ProjectDialogController. The constructor maps the inflated views into an eight-slot array and
 * passes them to ProjectBinding. It then creates ClickListener objects carrying ids 1 to 3 and
 * calls invalidateAll, so the first executeBindings attaches them. Clicks return through
 * onItemClick, which reads viewModel at click time, so a new model takes effect without
 * reattaching listeners. dirtyFlags is read and cleared under the instance lock, and only its 0x2
 * bit makes executeBindings do work.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.project.ProjectDialogController;
import net.misaren.mhit.R;

public class ProjectFragmentBindingImpl extends ProjectBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to binding-array slots 2 to 7. Slots 0 and 1 are absent, so mapBindings
     * locates the root and the fab by their binding tags instead.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_internet_layout, 2);
        viewIds.put(R.id.no_data_layout, 3);
        viewIds.put(R.id.project_refresh_layout, 4);
        viewIds.put(R.id.project_recycler_view, 5);
        viewIds.put(R.id.project_disable_view, 6);
        viewIds.put(R.id.project_progress_bar, 7);
    }

    // bit 0x1: view model changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    /**
     * Kept as final fields so executeBindings reattaches the same listener objects on every full
     * rebind.
     */
    private final android.view.View.OnClickListener fabClickListener;
    private final android.view.View.OnClickListener noInternetClickListener;
    private final android.view.View.OnClickListener noDataClickListener;

    /**
     * Eight slots: 0 the root CoordinatorLayout, 1 the fab, 2 to 7 the views listed in viewIds.
     */
    public ProjectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    /**
     * The casts turn each slot into its view type. A root that is not a CoordinatorLayout throws
     * ClassCastException here.
     */
    private ProjectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        // Clears the binding tags of the two tag-located views once they are captured.
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);

        // The ids given here are exactly the sourceId cases in onItemClick: fab 1, no-internet 2,
        // no-data 3.
        this.fabClickListener = new ClickListener(this, 1);
        this.noInternetClickListener = new ClickListener(this, 2);
        this.noDataClickListener = new ClickListener(this, 3);
        // Replaces the initial all-bits value with 0x2 and schedules the first executeBindings,
        // which attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and requests a rebind. executeBindings ignores that bit, so nothing is
     * reattached, yet the listeners see the new model because they read the field when clicked.
     */
    @Override
    public void setViewModel(ProjectDialogController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * A null viewModel makes any click a no-op. Ids 2 and 3 both call setupPullToRefresh. For
     * example, a tap on headerView arrives with id 3, and one on footerView with id 2.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 1: {
                ProjectDialogController viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showProjectDialog();
                }
                break;
            }
            case 2: {
                ProjectDialogController viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setupPullToRefresh();
                }
                break;
            }
            case 3: {
                ProjectDialogController viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setupPullToRefresh();
                }
                break;
            }
        }
    }

    /**
     * No variable is accepted by id, so the model can only be set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, since the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of dirtyFlags and zeroes it under the lock, so a setViewModel arriving
     * mid-run marks work for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full rebind (0x2) attaches the listeners. A snapshot of just 0x1 leaves the views
        // untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(this.fabClickListener);
            this.headerView.setOnClickListener(this.noDataClickListener);
            this.footerView.setOnClickListener(this.noInternetClickListener);
        }
    }

    /**
     * True while any dirty bit is set, including 0x1 alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x2 rather than OR-ing it, which drops a pending 0x1. Nothing is lost because
     * executeBindings ignores that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

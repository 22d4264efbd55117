/*
 * Concrete binding for the user services screen that wires three clickable views to a
 * UserServicesPresenter. The public constructor maps the root view tree into an eight-slot array,
 * hands the views to UserServicesBinding, creates ClickListeners with source ids 1 to 3, and calls
 * invalidateAll. invalidateAll sets dirty bit 0x2, and executeBindings then clears the flags and
 * attaches the listeners when that bit was set. Clicks are routed by source id to whatever
 * presenter mViewModel holds at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.services.UserServicesPresenter;
import net.misaren.mhit.R;

public class ServicesBinding extends UserServicesBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 of the bindings array go to views found by id. Slots 0 to 2 hold the root
        // and tagged views, as the private constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 3);
        sViewsWithIds.put(R.id.services_refresh_layout, 4);
        sViewsWithIds.put(R.id.user_services_recycler_view, 5);
        sViewsWithIds.put(R.id.services_disable_view, 6);
        sViewsWithIds.put(R.id.services_progress_bar, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    @Override
    public void setViewModel(@Nullable UserServicesPresenter viewModel) {
        // update the viewModel
        this.mViewModel = viewModel;
        // set the dirty flag to force the system to re-render properties after setting the viewModel
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify Change Registry and Listeners that there is a new viewModel
        notifyPropertyChanged(1);
        // ask the binding to re-render all guarded @{ ... } expressions
        super.requestRebind();
    }

    // callback function for OnClickListener
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel afresh, so a click before setViewModel, or after it is set to
        // null, does nothing. For example, source id 1 comes from the listener on fab and calls
        // onAddClick.
        boolean viewModelsafeUnboxViewModelDefaultE = false;
        switch(sourceId) {
            case 1:
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.onAddClick();
                }
                break;
            case 2:
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.showAddDialog();
                }
                break;
            case 3:
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.setupRefresh();
                }
                break;
        }
    }
    public ServicesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array to match slots 0 to 7 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServicesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.fab.setTag(null);
        this.cardView.setTag(null);
        this.coordinatorLayout5.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        // Runs after the listeners exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, which drops any pending 0x1 from setViewModel.
                // executeBindings never tests 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any flag raised during the
            // update set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so the listeners are attached once. A later
        // setViewModel sets 0x1, and since 0x1 & 0x2 is 0, the listeners are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fab.setOnClickListener(clickListener1);
            this.cardView.setOnClickListener(clickListener2);
            this.headerView.setOnClickListener(clickListener3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the patent list layout to its presenter. mapBindings fills nine view slots, and the
 * private constructor creates three click listeners with source ids 3, 1 and 2, then calls
 * invalidateAll. The executeBindings pass this schedules attaches id 1 to fab, id 3 to headerView
 * and id 2 to footerView. onItemClick routes id 1 to addPatent and ids 2 and 3 to setupRefresh.
 * Each call happens only when a presenter is set. setViewModel, invalidateAll and executeBindings
 * share mDirtyFlags under a lock on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.patent.PatentPresenter;
import net.misaren.mhit.R;

public class PatentBindingImpl extends PatentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are keyed by layout id. Slots 0 and 1 are not listed; the constructor casts
        // them to the root CoordinatorLayout and the floating action button.
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.patent_refresh_layout, 4);
        sViewsWithIds.put(R.id.patent_recycler_view, 5);
        sViewsWithIds.put(R.id.patent_disable_view, 6);
        sViewsWithIds.put(R.id.patent_progress_bar, 7);
        sViewsWithIds.put(R.id.patent_bottom_navigation_view, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener retryListener;
    @Nullable
    private final android.view.View.OnClickListener refreshListener;
    @Nullable
    private final android.view.View.OnClickListener noInternetListener;

    @Override
    public void setViewModel(@Nullable PatentPresenter viewModel) {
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
        boolean viewModelsafeUnboxViewModelDefaultE = false;
        // Ids 2 and 3 do the same work. An id outside 1 to 3 falls through the switch and nothing
        // is called.
        switch(sourceId) {
            case 1:
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.addPatent();
                }
                break;
            case 2:
                viewModelsafeUnboxViewModelDefaultE = (mViewModel) != (null);
                if (viewModelsafeUnboxViewModelDefaultE) {
                    mViewModel.setupRefresh();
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
    public PatentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, cover the highest index used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PatentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order of the superclass constructor decides the argument order. Slot 8 is
        // cast to BottomNavigationView and slot 7 to the loading indicator.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.fab.setTag(null);
        this.coordinatorLayout4.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new ClickListener(this, 3);
        // The field names and source ids are paired as written: this one is id 1, which
        // onItemClick routes to addPatent.
        refreshListener = new ClickListener(this, 1);
        noInternetListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so a binding stays pending until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 from setViewModel. executeBindings only reacts to 0x2, so
                // dropping it changes nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // fab gets id 1, headerView id 3 and footerView id 2. All three listeners exist before
            // this runs, because invalidateAll is the constructor's last step.
            this.fab.setOnClickListener(refreshListener);
            this.headerView.setOnClickListener(retryListener);
            this.footerView.setOnClickListener(noInternetListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

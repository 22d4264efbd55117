/*
 * Binds a volunteering list screen, forwarding taps on its floating action button and two state
 * views to a VolunteeringDialogController. The constructor maps 8 views, builds three numbered
 * ClickListener objects and calls invalidateAll, so the next executeBindings pass attaches the
 * listeners. onItemClick reads mViewModel at tap time. The button opens a dialog, and both state
 * views start a refresh. mDirtyFlags, guarded by synchronized(this), tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringDialogController;
import net.misaren.mhit.R;

public class VolunteeringBindingImpl extends VolunteeringBinding
        implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts nothing = null;
    /**
     * Maps view ids to slots 2 to 7 of the bindings array; slot 0 is the coordinator layout and
     * slot 1 the floating action button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.volunteering_refresh_layout, 4);
        sViewsWithIds.put(R.id.volunteering_recycler_view, 5);
        sViewsWithIds.put(R.id.volunteering_disable_view, 6);
        sViewsWithIds.put(R.id.volunteering_progress_bar, 7);
    }

    // bit 1: bound variable changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;
    
    /**
     * Listener numbers match the cases in onItemClick: 1 shows the dialog, and 2 and 3 start a
     * refresh.
     */
    @NonNull
    private final View.OnClickListener clickListener1;
    @NonNull
    private final View.OnClickListener clickListener2;
    @NonNull
    private final View.OnClickListener clickListener3;
    
    // methods

    public VolunteeringBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, nothing, sViewsWithIds));
    }
    @Override
    public void setViewModel(VolunteeringDialogController viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            // Only bit 1 is set here, while executeBindings acts on bit 2. The new controller is
            // used because onItemClick reads mViewModel on each tap.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClick(int id, @Nullable View view) {
        // Each case does nothing while no controller is set. Ids other than 1 to 3 match no case
        // and are ignored.
        final boolean evaluated;
        switch (id) {
            case 1:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.showDialog();
                }
                break;
    
            case 2:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.startRefresh();
                }
                break;
    
            case 3:
                evaluated = mViewModel != null;
                if (evaluated) {
                    mViewModel.startRefresh();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero right after construction (2) and after each setViewModel, until the
            // next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags with 2, so the next pass attaches the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private VolunteeringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the super call in its own parameter order, not in slot order.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[7]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        // These are the two views in slots 0 and 1, which are not mapped by id; their tags are
        // cleared here.
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is always false, so the controller must be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means flags set while binding runs
            // start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        if ((dirtyFlags & 0x2L) != 0) {
            fab.setOnClickListener(clickListener1);
            // The empty and loading views both lead to startRefresh, through listeners 3 and 2.
            emptyView.setOnClickListener(clickListener3);
            loadingView.setOnClickListener(clickListener2);
        }
    }
}

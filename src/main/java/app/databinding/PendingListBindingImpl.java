/*
 * Binds the pending-list fragment layout to its views without pushing any presenter data into
 * them. Construction maps the view tree into an eight-slot array, hands the views to the
 * superclass and calls invalidateAll. The only later state is the dirty-flag word: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;
import net.misaren.hit.models.main.pendinglist.PendingListPresenter;

public class PendingListBindingImpl extends FragmentPendingListBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is absent, so
        // mapBindings fills it through the root's binding tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.pending_list_tab_layout, 3);
        sViewsWithIds.put(R.id.pending_list_view_pager_layout, 4);
        sViewsWithIds.put(R.id.pending_list_view_pager, 5);
        sViewsWithIds.put(R.id.pending_list_disable_view, 6);
        sViewsWithIds.put(R.id.pending_list_progress_bar, 7);
    }

    public PendingListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest index in sViewsWithIds (7), so every mapped
        // slot fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PendingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 2
        // (no_data_layout) goes first and slot 0, the root CoordinatorLayout, fourth, so
        // reordering either list mismatches views and field types.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (AVLoadingIndicatorView) bindings[7]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[5]
            , (LinearLayout) bindings[4]
            );
            // Clears the view's tag, and setRootTag then stores this binding on root so the
            // binding can be fetched from that view later.
            this.rootLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and raises no flag, so calling it does not schedule a rebind.
     */
    @Override
    public void setViewModel(@Nullable PendingListPresenter viewModel) {}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x2; the field starts
                // with every bit set, so hasPendingBindings is true from construction, and the
                // constructor's call narrows it to exactly 0x2.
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
        synchronized(this) {
                // With no expressions to evaluate, a rebind only clears the flags, after which
                // hasPendingBindings returns false until the next invalidateAll.
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the invite-member screen layout to the fields of InviteMemberFragmentBinding. The public
 * constructor has mapBindings collect the root and six id-bearing views into a seven-slot array,
 * and the private constructor passes them to the superclass, clears the root's tag and calls
 * invalidateAll. The dirty flags are only read and written under the object's lock: invalidateAll
 * marks them and requests a rebind, and executeBindings just clears them, since no view here gets
 * a listener or value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.group.groupdetails.invitemember.InviteMemberPermissionPresenter;
import net.misaren.mhit.R;

public class InviteMemberBinding extends InviteMemberFragmentBinding  {

    // variables
    private long mDirtyFlags = -1;

    // values
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 index the bindings array; slot 0 holds the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.invite_member_refresh_layout, 3);
        sViewsWithIds.put(R.id.invite_member_recycler_view, 4);
        sViewsWithIds.put(R.id.invite_member_disable_view, 5);
        sViewsWithIds.put(R.id.invite_member_progress_bar, 6);
    }

    public InviteMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, one more than the highest slot in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setInviteMember(InviteMemberPermissionPresenter inviteMember) {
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Checks if there are any pending bindings.
     *
     * @return {@code true} if there are pending bindings, {@code false} otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private InviteMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (AVLoadingIndicatorView) bindings[6]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (View) bindings[2]
                , (View) bindings[1]
        );
        // The root's tag is cleared once mapBindings has read it, and setRootTag then ties the
        // root to this binding. invalidateAll comes last, after every field is set.
        this.mCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

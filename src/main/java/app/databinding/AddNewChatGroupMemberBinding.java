/*
 * Binds the add-new-group-members screen to its presenter. The constructor maps the inflated views
 * into an array, hands them to the superclass fields, wraps itself in a click listener and marks
 * everything dirty. A rebind then runs executeBindings, which attaches that listener to the done
 * button. A tap comes back through onItemClick and asks the current presenter to create the group.
 * The dirty-flag long is shared by setViewModel, invalidateAll, hasPendingBindings and
 * executeBindings, and each reads or writes it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers.AddNewChatGroupMembersPresenter;
import net.misaren.mhit.R;

public class AddNewChatGroupMemberBinding extends FragmentAddNewChatGroupMembersBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; slots 0 and 1 have no entry, so the root
     * and the done button are located by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    /**
     * Bit mask of pending work: setViewModel sets bit 1 and invalidateAll sets bit 2;
     * executeBindings acts only on bit 2.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.no_internet_layout, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.add_new_chat_group_member_refresh_layout, 4);
        sViewsWithIds.put(R.id.add_new_chat_group_member_added_participant_card, 5);
        sViewsWithIds.put(R.id.add_new_chat_group_member_added_participant_recycler_view, 6);
        sViewsWithIds.put(R.id.add_new_chat_group_member_recycler_separate_line, 7);
        sViewsWithIds.put(R.id.add_new_chat_group_member_participant_recycler_view, 8);
        sViewsWithIds.put(R.id.add_new_chat_group_member_disable_view, 9);
        sViewsWithIds.put(R.id.add_new_chat_group_member_progress_bar, 10);
    }

    public AddNewChatGroupMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 11 is the size of the bindings array, one slot for each index 0 through 10 read by the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override // app.databinding.FragmentAddNewChatGroupMembersBinding
    public void setViewModel(AddNewChatGroupMembersPresenter addNewChatGroupMembersPresenter) {
        this.mViewModel = addNewChatGroupMembersPresenter;
        // The mask is changed under the lock because hasPendingBindings and executeBindings read
        // it under the same lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.databinding.callback.ClickListener.ClickHandler
    public final void onItemClick(int sourceId, View view) {
        // The field is read once into a local, so the null check and the call use the same
        // presenter even if setViewModel runs meanwhile. The source id is not checked, so any
        // listener routed here calls createGroup; with no presenter the click does nothing.
        AddNewChatGroupMembersPresenter addNewChatGroupMembersPresenter = this.mViewModel;
        if (addNewChatGroupMembersPresenter != null) {
            addNewChatGroupMembersPresenter.createGroup();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the mask to exactly 2, the bit that makes executeBindings attach the
            // done-button listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private AddNewChatGroupMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot index must match sViewsWithIds: slot 5 is the added-participant card and slot
        // 10 the progress bar. Slot 0 is cast to the root CoordinatorLayout and slot 1 to the done
        // button.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[5], (RecyclerView) bindings[6], (View) bindings[9], (FloatingActionButton) bindings[1], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[8], (AVLoadingIndicatorView) bindings[10], (View) bindings[7], (SwipeRefreshLayout) bindings[4], (View) bindings[3], (View) bindings[2]);
        // Starts with all bits set; invalidateAll below narrows it to 2.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these two views, which have no id entry.
        this.doneButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // Created once so every rebind reuses the same listener; the 1 given here comes back as
        // sourceId.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set after this point survives for the
            // next pass. Example: after invalidateAll the snapshot is 2, 2 & 2 is nonzero, and the
            // listener is set. After only setViewModel the snapshot is 1, 1 & 2 is 0, and nothing
            // changes.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            this.doneButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

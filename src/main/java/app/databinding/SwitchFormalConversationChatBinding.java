/*
 * Concrete binding for the switch-formal-conversation screen that only maps views. The constructor
 * looks up seven slots, passes them to the superclass, clears the root's tag and invalidates. It
 * attaches no listeners and binds no presenter data, so executeBindings just clears the dirty
 * flags. invalidateAll, hasPendingBindings and executeBindings share those flags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.switchformalconversation.SwitchFormalConversationPresenter;
import net.misaren.mhit.R;

public class SwitchFormalConversationChatBinding extends FragmentSwitchConversationFormalBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 6; slot 0, the root CoordinatorLayout, has no entry and is found
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to 2 by invalidateAll and reset to 0 by executeBindings; no bit of it is tested.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.switch_formal_conversation_chat_refresh_layout, 3);
        sViewsWithIds.put(R.id.switch_formal_conversation_chat_recycler_view, 4);
        sViewsWithIds.put(R.id.switch_formal_conversation_chat_disable_view, 5);
        sViewsWithIds.put(R.id.switch_formal_conversation_chat_progress_bar, 6);
    }

    public SwitchFormalConversationChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 is the size of the bindings array, indices 0 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // app.databinding.FragmentSwitchConversationFormalBinding
    public void setViewModel(SwitchFormalConversationPresenter switchFormalConversationPresenter) {
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // There is nothing to apply, so a pass only resets the mask; afterwards hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private SwitchFormalConversationChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the superclass in the order 2, 1, 5, 0, 6, 4, 3; the first three are all
        // View, so a reordered index among them still compiles.
        super(bindingComponent, view, 0, (View) bindings[2], (View) bindings[1], (View) bindings[5], (CoordinatorLayout) bindings[0], (AVLoadingIndicatorView) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3]);
        // All bits stay set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to locate the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind from here.
        return false;
    }
}

/*
 * Binds the conversation group members layout so that a tap on groupInfoLayout asks the
 * ConversationGroupMembersPresenter to show its member picker. Views are mapped into an 8-slot
 * array: two come from binding tags and slots 2–7 come from the id table. The single listener is
 * attached when executeBindings sees the 0x2 bit that the constructor's invalidateAll sets. The
 * presenter is read only at click time, so it may be set at any point.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public class FragmentConversationGroupMembersBindingImpl extends FragmentConversationGroupMembersBinding implements app.databinding.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.conversation_group_members_add_icon, 2);
        sViewsWithIds.put(R.id.conversation_group_members_add_text, 3);
        sViewsWithIds.put(R.id.new_chat_group_recycler_separate_line, 4);
        sViewsWithIds.put(R.id.conversation_group_members_recycler_view, 5);
        sViewsWithIds.put(R.id.conversation_group_members_disable_view, 6);
        sViewsWithIds.put(R.id.conversation_group_members_progress_bar, 7);
    }
    
    /**
     * All bits start set. The constructor's invalidateAll replaces the value with 0x2, and
     * setViewModel ORs in 0x1, which only triggers a rebind.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener addMembersClickListener;

    public FragmentConversationGroupMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentConversationGroupMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // The binding tags of these two views were only needed by mapBindings to find slots 0 and
        // 1, so they are cleared once the references are stored.
        this.groupInfoLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        addMembersClickListener = new app.databinding.callback.ClickListener(this, 1);
        // Runs after the listener is created, so the executeBindings it schedules has a listener
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Stores the presenter in the inherited viewModel field, which the click handler reads. The
     * 0x1 bit it sets has no branch in executeBindings.
     */
    @Override
    public void setViewModel(net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMembersPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * A null presenter makes the click a no-op. The local copy keeps the null check and the call
     * on the same object even if setViewModel runs in between.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel
        net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMembersPresenter viewModel = this.viewModel;

        // only one click listener is bound, so the source id is not checked
        // viewModel != null
        viewModelJavaLangObjectNull2 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull2) {
            // viewModel.showMembersPicker()
            viewModel.showMembersPicker();
        }
    }
    /**
     * Rejects every id, so the presenter must be set through setViewModel.
     */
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
        // Only the full-rebind bit attaches the listener to groupInfoLayout; a presenter change
        // alone leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.groupInfoLayout.setOnClickListener(addMembersClickListener);
        }
    }
}

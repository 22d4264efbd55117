/*
 * Connects the layout for naming a new chat group and choosing its icon to a NewChatGroupPresenter
 * held in viewModel. The public constructor lets mapBindings fill an 11-slot view array. The
 * private constructor passes the slots to the superclass, builds three ClickListener objects with
 * source ids 1 to 3 and calls invalidateAll. executeBindings attaches those listeners when dirty
 * bit 0x2 is set, and onItemClick turns each id into a presenter call. onItemClick reads viewModel
 * at click time, so a later setViewModel needs no rewiring.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.callback.ClickListener;

import net.misaren.mhit.R;

public class ChatGroupNameBindingImpl extends NewChatGroupNameAndIconBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 10 of the bindings array; slots 0 to 3 hold the four views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener emojiClickListener;
    private final View.OnClickListener createClickListener;
    private final View.OnClickListener backClickListener;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 marks listeners still to attach.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_group_name_and_icon_layout, 4);
        sViewsWithIds.put(R.id.chat_group_icon, 5);
        sViewsWithIds.put(R.id.chat_group_icon_frame_layout, 6);
        sViewsWithIds.put(R.id.chat_group_title_edit_text, 7);
        sViewsWithIds.put(R.id.chat_group_participant_recycler_view, 8);
        sViewsWithIds.put(R.id.chat_group_disable_view, 9);
        sViewsWithIds.put(R.id.chat_group_progress_bar, 10);
        sIncludes = null;
    }

    public ChatGroupNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChatGroupNameBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, so the slot numbers are
        // not in sequence.
        super(bindingComponent, root, 0, (View) bindings[9],
            (FloatingActionButton) bindings[3],
            (CircleImageView) bindings[5],
            (FrameLayout) bindings[6],
            (CoordinatorLayout) bindings[1],
            (LinearLayout) bindings[4],
            (CoordinatorLayout) bindings[0],
            (RecyclerView) bindings[8],
            (AVLoadingIndicatorView) bindings[10],
            (EmojiEditText) bindings[7],
            (ImageView) bindings[2]
        );
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.cameraImage.setTag(null);
        setRootTag(root);
        // listeners
        emojiClickListener = new ClickListener(this, 2);
        // Listener ids route in onItemClick as follows: id 2 from cameraImage toggles the emoji
        // keyboard, id 3 from fab creates the group, and id 1 from coordinatorLayout calls
        // onDestroy.
        createClickListener = new ClickListener(this, 3);
        backClickListener = new ClickListener(this, 1);
        // Schedules the first pass, which attaches the listeners.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never reads
            // that bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon.NewChatGroupPresenter ChatGroupName) {
        // The rebind this triggers attaches nothing unless 0x2 is also set; the new presenter is
        // seen at the next click.
        this.viewModel = ChatGroupName;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any invalidation that arrives
            // during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 2, and 2 & 2 is nonzero, so the listeners
        // are set; after only setViewModel they are 1, and 1 & 2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(createClickListener);
            this.coordinatorLayout.setOnClickListener(backClickListener);
            this.cameraImage.setOnClickListener(emojiClickListener);
        }
    }

    // callback impls

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // chatGroupPresenter != null
        boolean chatGroupPresenterJavaLangObjectNull = false;
        // chatGroupPresenter
        net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon.NewChatGroupPresenter chatGroupPresenter = this.viewModel;

        // A null presenter or an id other than 1, 2 or 3 makes the tap do nothing.
        switch (sourceId) {
            case 1: {
                // chatGroupPresenter != null
                chatGroupPresenterJavaLangObjectNull = (chatGroupPresenter) != (null);
                if (chatGroupPresenterJavaLangObjectNull) {

                    chatGroupPresenter.onDestroy();
                }
                break;
            }
            case 2: {
                // chatGroupPresenter != null
                chatGroupPresenterJavaLangObjectNull = (chatGroupPresenter) != (null);
                if (chatGroupPresenterJavaLangObjectNull) {

                    chatGroupPresenter.toggleEmojiKeyboard();
                }
                break;
            }
            case 3: {
                // chatGroupPresenter != null
                chatGroupPresenterJavaLangObjectNull = (chatGroupPresenter) != (null);
                if (chatGroupPresenterJavaLangObjectNull) {

                    chatGroupPresenter.createGroupChat();
                }
                break;
            }
        }
    }
}

/*
 * Attaches six click listeners, on the conversation layout's fab and input-row views, to a
 * ConversationPresenter, with no data values bound. setConversation stores the presenter with bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock
 * and attaches the listeners only when 0x2 is set. Each tap arrives in onItemClick with the
 * listener's id, which selects one call on the presenter stored at that moment; with no presenter
 * stored, a tap does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationPresenter;
import net.misaren.mhit.R;

public class FragmentConversationBindingImpl extends FragmentConversationBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Thirteen id-only views take slots 7 to 19. Slots 0 to 6 are the tagged views, with the
     * coordinator at 0, so mapBindings gets 20 slots.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.no_internet_layout, 7);
        viewIds.put(R.id.no_data_layout, 8);
        viewIds.put(R.id.conversation_constraint_layout, 9);
        viewIds.put(R.id.conversation_recycler_view, 10);
        viewIds.put(R.id.message_input_content_layout, 11);
        viewIds.put(R.id.dynamic_conversation_file_layout, 12);
        viewIds.put(R.id.record_message_layout, 13);
        viewIds.put(R.id.record_message_view, 14);
        viewIds.put(R.id.record_message_button, 15);
        viewIds.put(R.id.conversation_progress_bar, 16);
        viewIds.put(R.id.conversation_type_title_layout, 17);
        viewIds.put(R.id.conversation_type_title_text, 18);
        viewIds.put(R.id.conversation_disable_view, 19);
    }

    /**
     * Final listener fields, each set once in the constructor. The id a listener carries, not its
     * field name, chooses the presenter call.
     */
    private final android.view.View.OnClickListener onSendClick;
    private final android.view.View.OnClickListener onMicClick;
    private final android.view.View.OnClickListener onScrollClick;
    private final android.view.View.OnClickListener onRecordCancelClick;
    private final android.view.View.OnClickListener onAttachClick;
    private final android.view.View.OnClickListener onEmoticonClick;

    /**
     * The -1 start value marks everything dirty until the constructor's invalidateAll sets the
     * flags to 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentConversationBindingImpl(DataBindingComponent context, View root) {
        this(context, root, ViewDataBinding.mapBindings(context, root, 20, includes, viewIds));
    }

    private FragmentConversationBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        // Zero observed fields are declared. Each cast takes a view from its slot; for example,
        // slot 1 is the EmojiEditText and slot 5 the floating action button.
        super(context, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.view.View) bindings[19], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.wang.avi.AVLoadingIndicatorView) bindings[16], (androidx.recyclerview.widget.RecyclerView) bindings[10], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5], (android.widget.LinearLayout) bindings[17], (android.widget.TextView) bindings[18], (com.google.android.flexbox.FlexboxLayout) bindings[12], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[6], (com.vanniktech.emoji.EmojiEditText) bindings[1], (android.widget.LinearLayout) bindings[11], (android.view.View) bindings[8], (android.view.View) bindings[7], (com.devlomi.record_view.RecordButton) bindings[15], (android.widget.RelativeLayout) bindings[13], (com.devlomi.record_view.RecordView) bindings[14], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3]);
        // Clears the binding tags of the seven tagged views, slots 0 to 6, after mapping has found
        // them.
        this.coordinatorLayout.setTag(null);
        this.addFab.setTag(null);
        this.attachImage.setTag(null);
        this.cameraImage.setTag(null);
        this.messageEditText.setTag(null);
        this.sendImage.setTag(null);
        this.micImage.setTag(null);
        setRootTag(root);
        // Ids 1 to 6 match the six cases in onItemClick one to one.
        this.onAttachClick = new ClickListener(this, 3);
        this.onSendClick = new ClickListener(this, 5);
        this.onMicClick = new ClickListener(this, 1);
        this.onRecordCancelClick = new ClickListener(this, 6);
        this.onEmoticonClick = new ClickListener(this, 2);
        this.onScrollClick = new ClickListener(this, 4);
        // Called only after all six listeners exist, so the requested pass attaches no null
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any nonzero bit counts as pending, including a lone 0x1 that executeBindings does not
        // act on.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1 bit. That is harmless, because only 0x2 is read.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the presenter arrives only through setConversation, and a
        // generic call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever reaches this method to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock so that bits set while this pass runs remain for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets one listener and, through its id, one presenter call. For example,
            // messageEditText receives id 1, so tapping the text field runs hideEmoticonPanel.
            this.addFab.setOnClickListener(this.onSendClick);
            this.attachImage.setOnClickListener(this.onEmoticonClick);
            this.cameraImage.setOnClickListener(this.onRecordCancelClick);
            this.messageEditText.setOnClickListener(this.onMicClick);
            this.sendImage.setOnClickListener(this.onScrollClick);
            this.micImage.setOnClickListener(this.onAttachClick);
        }
    }

    @Override
    public void setConversation(net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationPresenter Conversation) {
        // Only the reference is stored; the listeners already attached keep working and pick up
        // this presenter at the next tap.
        this.conversation = Conversation;
        synchronized (this) {
            // Bit 0x1 is never tested by executeBindings, so this only keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean ChatGroupMembers1 = false;
        // Reads the presenter once into a local, so the null test and the call use the same object
        // even if setConversation runs in between.
        ConversationPresenter ChatGroupMembers = this.conversation;
        // Ids 1 to 6 each select one presenter method. Any other id, or a missing presenter,
        // leaves the click unhandled.
        switch (sourceId) {
            case 4: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.onSwitchConversationClicked();
                }
                break;
            }

            case 5: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.sendPendingMessage();
                }
                break;
            }
            case 6: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.refreshConversation();
                }
                break;
            }
            case 3: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.openConversationAttachments();
                }
                break;
            }
            case 2: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.toggleEmoticonPanel();
                }
                break;
            }
            case 1: {

                ChatGroupMembers1 = (ChatGroupMembers) != (null);
                if (ChatGroupMembers1) {
                    ChatGroupMembers.hideEmoticonPanel();
                }
                break;
            }
        }
    }
}

/*
 * Connects the poll attachment layout to a poll presenter by turning two view clicks into
 * presenter calls. The constructor maps the inflated views, creates one click listener per source
 * id and schedules a first pass, in which executeBindings() attaches those listeners to the submit
 * button and the options layout. Each click comes back through onItemClick() with its source id
 * and goes to whichever presenter setPoll() last stored, so a presenter can be set or swapped
 * after the listeners are attached. Dirty bits in mDirtyFlags, guarded by this object's lock,
 * decide whether a pass has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.ConversationAttachmentPollPresenter;

/**
 * Binding implementation of the poll attachment layout that forwards view clicks to the bound presenter.
 */
public class ConversationAttachmentPollBinding extends PollAttachmentFragmentBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3–12 of the array that mapBindings() builds. Slots 0–2 have no id
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_constraint_layout, 3);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversationAttachmentPollLayoutQuestion, 4);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_text_question, 5);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_edit_text_question, 6);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_layout_option, 7);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_text_poll_options, 8);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_recycler_options, 9);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_text_count_options, 10);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll_disable_view, 11);
        sViewsWithIds.put(net.misaren.mhit.R.id.conversation_attachment_poll__progress_bar, 12);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    public ConversationAttachmentPollBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 13 is one more than the highest index, 12, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ConversationAttachmentPollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding tracks no observable fields, which matches
        // onFieldChange() always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags these views carried from inflation; setRootTag() then records this
        // binding on the root view.
        this.mSubmitButton.setTag(null);
        this.mOptionsLayout.setTag(null);
        this.mCoordinator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Source id 1 ends in addBlankOption() and id 2 ends in submit(), so onItemClick() must
        // use the same numbers.
        mCallback2 = new ClickListener(this, 2);
        // Must stay after the callbacks are created, because the listener bit it sets makes executeBindings()
        // read both of them.
        invalidateAll();
    }

    @Override
    public void setPoll(net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.ConversationAttachmentPollPresenter poll) {
        // Clicks read mPoll only when they happen, so storing the presenter here is enough for
        // later clicks, even though no listener is reattached.
        mPoll = poll;
        synchronized(this) {
            // Bit 0x1 marks a presenter change; executeBindings() ignores it and acts only on 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * True while any bit is pending. The field starts at -1, so this is true before the first run
     * of executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings(). The constructor relies on this call to attach the listeners
        // in the first pass.
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceid, View callbackView) {
        // ClickListener instances call this with the id they were built with. Any other id does
        // nothing. A click before setPoll() has stored a non-null presenter is ignored because of
        // the null check.
        switch(sourceid) {
            case 1: {
                // localize variables for thread safety
                // poll
                ConversationAttachmentPollPresenter poll = mPoll;
                // poll != null
                boolean pollJavaLangObjectNull = false;



                pollJavaLangObjectNull = (poll) != (null);
                if (pollJavaLangObjectNull) {




                    poll.addBlankOption();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // poll
                ConversationAttachmentPollPresenter poll = mPoll;
                // poll != null
                boolean pollJavaLangObjectNull = false;



                pollJavaLangObjectNull = (poll) != (null);
                if (pollJavaLangObjectNull) {




                    poll.submit();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be supplied through setPoll() and
        // not through the generic variable path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a bit that another thread sets after
        // this point survives for the next pass. Example: the constructor leaves 0x2, setPoll()
        // makes it 0x3, and this pass attaches both listeners; a later setPoll() leaves only 0x1,
        // so the next pass changes nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll() has set 0x2; the presenter bit alone attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mSubmitButton.setOnClickListener(mCallback2);
            this.mOptionsLayout.setOnClickListener(mCallback1);
        }
    }
}

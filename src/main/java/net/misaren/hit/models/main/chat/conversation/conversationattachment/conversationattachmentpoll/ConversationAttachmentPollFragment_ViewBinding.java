/*
 * Connects the poll fragment's @BindView fields to views in its inflated layout and later clears
 * them. ButterKnife.bind in the fragment constructs this object with the fragment and its root
 * view. The constructor looks up each view by id and assigns it, and unbind nulls the same seven
 * fields.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ConversationAttachmentPollFragment_ViewBinding implements Unbinder {
    private ConversationAttachmentPollFragment target;

    /**
     * Each lookup throws an IllegalStateException naming the field if the id is absent or, for
     * typed lookups, the view has another type, so layout changes fail at bind time.
     */
    public ConversationAttachmentPollFragment_ViewBinding(ConversationAttachmentPollFragment target, View source) {
        this.target = target;
        target.conversationAttachmentPollEditTextQuestion = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll_edit_text_question, "field 'conversationAttachmentPollEditTextQuestion'", TextInputEditText.class);
        target.conversationAttachmentPollRecyclerOptions = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll_recycler_options, "field 'conversationAttachmentPollRecyclerOptions'", RecyclerView.class);
        target.conversationAttachmentPollLayoutAddOption = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll_layout_add_option, "field 'conversationAttachmentPollLayoutAddOption'", LinearLayout.class);
        target.conversationAttachmentPollTextCountOptions = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll_text_count_options, "field 'conversationAttachmentPollTextCountOptions'", TextView.class);
        target.conversationAttachmentPollMainContent = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll_main_content, "field 'conversationAttachmentPollMainContent'", CoordinatorLayout.class);
        // Untyped lookup, since the field is a plain View.
        target.conversationAttachmentPollDisableView = Utils.findRequiredView(source, R.id.conversation_attachment_poll_disable_view, "field 'conversationAttachmentPollDisableView'");
        target.conversationAttachmentPollProgressBar = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_poll__progress_bar, "field 'conversationAttachmentPollProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind return without touching the
        // fragment.
        ConversationAttachmentPollFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the old view hierarchy; the
        // fragment's getters then return null.
        target.conversationAttachmentPollEditTextQuestion = null;
        target.conversationAttachmentPollRecyclerOptions = null;
        target.conversationAttachmentPollLayoutAddOption = null;
        target.conversationAttachmentPollTextCountOptions = null;
        target.conversationAttachmentPollMainContent = null;
        target.conversationAttachmentPollDisableView = null;
        target.conversationAttachmentPollProgressBar = null;
    }
}

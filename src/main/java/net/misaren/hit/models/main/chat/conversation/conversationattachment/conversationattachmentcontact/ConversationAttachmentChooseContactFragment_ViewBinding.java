/*
 * Connects ConversationAttachmentChooseContactFragment to its layout. ButterKnife.bind finds this
 * class by the target class name plus "_ViewBinding". The constructor looks up each of the
 * fragment's ten @BindView fields by id in the inflated view and assigns them. The quoted field
 * names only appear in the error that ButterKnife's Utils throws when an id is missing or has the
 * wrong view type, so a layout without any one of these ids fails while binding, not later.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ConversationAttachmentChooseContactFragment_ViewBinding implements Unbinder {
    public ConversationAttachmentChooseContactFragment_ViewBinding(ConversationAttachmentChooseContactFragment target, View source) {
        target.conversationAttachmentChooseContactMainContent = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_main_content, "field 'conversationAttachmentChooseContactMainContent'", CoordinatorLayout.class);
        target.conversationAttachmentChooseContactAddedParticipantCard = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_added_participant_card, "field 'conversationAttachmentChooseContactAddedParticipantCard'", ConstraintLayout.class);
        target.conversationAttachmentChooseContactAddedParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_added_participant_recycler_view, "field 'conversationAttachmentChooseContactAddedParticipantRecyclerView'", RecyclerView.class);
        target.conversationAttachmentChooseContactParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_participant_recycler_view, "field 'conversationAttachmentChooseContactParticipantRecyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // This view and the separator line are plain View fields, so they are looked up without a
        // type check.
        target.conversationAttachmentChooseContactDisableView = Utils.findRequiredView(source, R.id.conversation_attachment_choose_contact_disable_view, "field 'conversationAttachmentChooseContactDisableView'");
        target.conversationAttachmentChooseContactProgressBar = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_progress_bar, "field 'conversationAttachmentChooseContactProgressBar'", AVLoadingIndicatorView.class);
        target.conversationAttachmentChooseContactRecyclerSeparateLine = Utils.findRequiredView(source, R.id.conversation_attachment_choose_contact_recycler_separate_line, "field 'conversationAttachmentChooseContactRecyclerSeparateLine'");
        target.conversationAttachmentChooseContactDoneFab = Utils.findRequiredViewAsType(source, R.id.conversation_attachment_choose_contact_done_fab, "field 'conversationAttachmentChooseContactDoneFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
    }
}

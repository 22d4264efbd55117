/*
 * Looks up the conversation screen's views by id inside a given root view and assigns each one to
 * a field of a ConversationFragment. Every lookup runs in the constructor, so the fragment's
 * fields are filled once this object exists and should not be read before it is built. Each lookup
 * is required: if an id is absent from the layout, or the view found is not of the stated class,
 * Butter Knife's Utils throws an IllegalStateException that names the field from the quoted text.
 * The fields are assigned directly, so the fragment must declare them with at least package
 * access.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    // The quoted string only labels the field in a failure message; renaming a field means
    // changing both the text and the assignment.
    target.conversationMainContent = Utils.findRequiredViewAsType(source,
          R.id.conversation_main_content, "field 'conversationMainContent'", CoordinatorLayout.class);
    target.conversationConstraintLayout = Utils.findRequiredViewAsType(source,
          R.id.conversation_constraint_layout, "field 'conversationConstraintLayout'", ConstraintLayout.class);
    target.conversationRecyclerView = Utils.findRequiredViewAsType(source,
          R.id.conversation_recycler_view, "field 'conversationRecyclerView'", RecyclerView.class);
    target.conversationMessageEditText = Utils.findRequiredViewAsType(source,
          R.id.message_edit_text, "field 'conversationMessageEditText'", EmojiEditText.class);
    target.conversationSendMessageButton = Utils.findRequiredViewAsType(source,
          R.id.send_message_image, "field 'conversationSendMessageButton'", ImageView.class);
    target.sendAttachmentMessageImage = Utils.findRequiredViewAsType(source,
          R.id.send_attachment_message_image, "field 'sendAttachmentMessageImage'", ImageView.class);
    target.moInternetLayout = Utils.findRequiredViewAsType(source,
          R.id.no_internet_layout, "field 'moInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source,
          R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // Uses the untyped lookup, so this field gets a plain View and no class check is made.
    target.conversationDisableView = Utils.findRequiredView(source,
          R.id.conversation_disable_view, "field 'conversationDisableView'");
    target.conversationProgressBar = Utils.findRequiredViewAsType(source,
          R.id.conversation_progress_bar, "field 'conversationProgressBar'", AVLoadingIndicatorView.class);
    target.emojiMessageImageView = Utils.findRequiredViewAsType(source,
          R.id.emoji_message_image_view, "field 'emojiMessageImageView'", ImageView.class);
    target.recordMessageView = Utils.findRequiredViewAsType(source,
          R.id.record_message_view, "field 'recordMessageView'", RecordView.class);
    target.recordMessageButton = Utils.findRequiredViewAsType(source,
          R.id.record_message_button, "field 'recordMessageButton'", RecordButton.class);
    target.messageInputContentLayout = Utils.findRequiredViewAsType(source,
          R.id.message_input_content_layout, "field 'messageInputContentLayout'", LinearLayout.class);
    // The class passed here must match the widget in the layout; swapping the widget in the layout
    // means changing this class too, or construction fails.
    target.conversationSwitchChatTypeFab = Utils.findRequiredViewAsType(source,
          R.id.conversation_switch_chat_type_fab, "field 'conversationSwitchChatTypeFab'", FloatingActionButton.class);
    target.conversationTypeTitleLayout = Utils.findRequiredViewAsType(source,
          R.id.conversation_type_title_layout, "field 'conversationTypeTitleLayout'", LinearLayout.class);
    target.conversationTypeTitleText = Utils.findRequiredViewAsType(source,
          R.id.conversation_type_title_text, "field 'conversationTypeTitleText'", TextView.class);
    // A mismatch on any of these ids fails here, at construction, rather than later when the
    // fragment uses the field.
    target.dynamicConversationFileLayout = Utils.findRequiredViewAsType(source,
          R.id.dynamic_conversation_file_layout, "field 'dynamicConversationFileLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
  }
}

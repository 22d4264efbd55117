/*
 * Connects a NewChatGroupNameAndIconFragment to its layout. The constructor looks up each view id
 * in source and stores the typed view in the matching field of target. The description strings
 * name the field in the error ButterKnife reports when an id is missing or has the wrong type. A
 * layout change that drops one of these ids therefore fails at bind time rather than leaving a
 * field null.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class NewChatGroupNameAndIconFragment_ViewBinding implements Unbinder {
  public NewChatGroupNameAndIconFragment_ViewBinding(NewChatGroupNameAndIconFragment target, View source) {
    target.chatGroupNameAndIconMainContent = Utils.findRequiredViewAsType(source, R.id.chat_group_name_and_icon_main_layout, "field 'chatGroupNameAndIconMainContent'", CoordinatorLayout.class);
    target.chatGroupIcon = Utils.findRequiredViewAsType(source, R.id.chat_group_icon, "field 'chatGroupIcon'", CircleImageView.class);
    target.chatGroupIconFrameLayout = Utils.findRequiredViewAsType(source, R.id.chat_group_icon_frame_layout, "field 'chatGroupIconFrameLayout'", FrameLayout.class);
    target.chatGroupTitleEditText = Utils.findRequiredViewAsType(source, R.id.chat_group_title_edit_text, "field 'chatGroupTitleEditText'", EmojiEditText.class);
    target.chatGroupTitleEmojiImageView = Utils.findRequiredViewAsType(source, R.id.chat_group_title_emoji_image_view, "field 'chatGroupTitleEmojiImageView'", ImageView.class);
    target.chatGroupParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_group_participant_recycler_view, "field 'chatGroupParticipantRecyclerView'", RecyclerView.class);
    target.chatGroupDoneFab = Utils.findRequiredViewAsType(source, R.id.chat_group_done_fab, "field 'chatGroupDoneFab'", FloatingActionButton.class);
    // This field is a plain View, so the untyped lookup is used and no cast is needed.
    target.chatGroupDisableView = Utils.findRequiredView(source, R.id.chat_group_disable_view, "field 'chatGroupDisableView'");
    target.chatGroupProgressBar = Utils.findRequiredViewAsType(source, R.id.chat_group_progress_bar, "field 'chatGroupProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Connects ReplyFragment's annotated view fields to views in an inflated layout and clears them
 * again on unbind. The constructor looks up each id under the source view and assigns it to the
 * matching field. findRequiredViewAsType throws, naming the field, if a view is missing or has the
 * wrong type. unbind can succeed only once, because the target reference is dropped on the first
 * call.
 */
package net.misaren.hit.models.main.questionandanswer.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class ReplyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private ReplyFragment target;

  /**
   * Reached through ButterKnife.bind(this, rootView) in ReplyFragment.onCreateView with rootView
   * as the source, so every id below must exist in fragment_reply.
   */
  public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
    this.target = target;

    // The field-name strings appear only in the error message when a lookup fails.
    target.answererAvatarReply = Utils.findRequiredViewAsType(source, R.id.answerer_avatar_reply, "field 'answererAvatarReply'", CircleImageView.class);
    target.answererUsernameReply = Utils.findRequiredViewAsType(source, R.id.answerer_username_reply, "field 'answererUsernameReply'", TextView.class);
    target.answerDateReply = Utils.findRequiredViewAsType(source, R.id.answer_date_reply, "field 'answerDateReply'", TextView.class);
    target.answerTextReply = Utils.findRequiredViewAsType(source, R.id.answer_text_reply, "field 'answerTextReply'", TextView.class);
    target.emphasisIconReply = Utils.findRequiredViewAsType(source, R.id.emphasis_icon_reply, "field 'emphasisIconReply'", ImageView.class);
    target.usefulIconReply = Utils.findRequiredViewAsType(source, R.id.useful_icon_reply, "field 'usefulIconReply'", ImageView.class);
    target.attachmentIconReply = Utils.findRequiredViewAsType(source, R.id.attachment_icon_reply, "field 'attachmentIconReply'", ImageView.class);
    target.replyIconReply = Utils.findRequiredViewAsType(source, R.id.reply_icon_reply, "field 'replyIconReply'", ImageView.class);
    target.emphasisCountReply = Utils.findRequiredViewAsType(source, R.id.emphasis_count_reply, "field 'emphasisCountReply'", TextView.class);
    target.usefulCountReply = Utils.findRequiredViewAsType(source, R.id.useful_count_reply, "field 'usefulCountReply'", TextView.class);
    target.attachmentCountReply = Utils.findRequiredViewAsType(source, R.id.attachment_count_reply, "field 'attachmentCountReply'", TextView.class);
    target.replyCountReply = Utils.findRequiredViewAsType(source, R.id.reply_count_reply, "field 'replyCountReply'", TextView.class);
    target.replyProgressBar = Utils.findRequiredViewAsType(source, R.id.reply_progress_bar, "field 'replyProgressBar'", AVLoadingIndicatorView.class);
    target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.reply_recycler_view, "field 'replyRecyclerView'", RecyclerView.class);
    target.replyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_reply_layout, "field 'replyRefreshLayout'", SwipeRefreshLayout.class);
    target.leaveReplyLayout = Utils.findRequiredViewAsType(source, R.id.leave_reply_layout, "field 'leaveReplyLayout'", RelativeLayout.class);
    target.addReplyImage = Utils.findRequiredViewAsType(source, R.id.add_reply_image, "field 'addReplyImage'", ImageView.class);
    target.replyEditText = Utils.findRequiredViewAsType(source, R.id.reply_edit_text, "field 'replyEditText'", EditText.class);
    target.replyNestedScrollView = Utils.findRequiredViewAsType(source, R.id.reply_nested_scroll_view, "field 'replyNestedScrollView'", NestedScrollView.class);
    // disableViewReply is declared as a plain View, so findRequiredView is used and no type cast
    // is checked.
    target.disableViewReply = Utils.findRequiredView(source, R.id.disable_view_reply, "field 'disableViewReply'");
    target.hideConstraintLayoutReply = Utils.findRequiredViewAsType(source, R.id.hide_constraint_layout_reply, "field 'hideConstraintLayoutReply'", ConstraintLayout.class);
    target.replyContentLayout = Utils.findRequiredViewAsType(source, R.id.reply_content_layout, "field 'replyContentLayout'", LinearLayout.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
  }

  /**
   * Clears the fragment's bound view fields so the old views are no longer referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call to unbind throw at the check above.
    this.target = null;

    // Resets each field the constructor assigned, one for one. A field added to the constructor
    // has to be reset here too, or the fragment keeps a reference to the old view.
    target.answererAvatarReply = null;
    target.answererUsernameReply = null;
    target.answerDateReply = null;
    target.answerTextReply = null;
    target.emphasisIconReply = null;
    target.usefulIconReply = null;
    target.attachmentIconReply = null;
    target.replyIconReply = null;
    target.emphasisCountReply = null;
    target.usefulCountReply = null;
    target.attachmentCountReply = null;
    target.replyCountReply = null;
    target.replyProgressBar = null;
    target.replyRecyclerView = null;
    target.replyRefreshLayout = null;
    target.leaveReplyLayout = null;
    target.addReplyImage = null;
    target.replyEditText = null;
    target.replyNestedScrollView = null;
    target.disableViewReply = null;
    target.hideConstraintLayoutReply = null;
    target.replyContentLayout = null;
    target.replyCount = null;
    target.noInternetLayout = null;
  }
}

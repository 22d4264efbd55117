/*
 * Connects each @BindView field of BlogReplyFragment to its view: the constructor looks up each id
 * in source, checks the view's type and writes the view straight into the fragment's field.
 * ButterKnife.bind in the fragment's onCreateView finds and runs this class by name, so it must
 * keep the name BlogReplyFragment_ViewBinding and stay in the fragment's package. Because it
 * writes the fields directly, those fields must stay non-private.
 */
package net.misaren.hit.models.main.communication.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class BlogReplyFragment_ViewBinding implements Unbinder {
    public BlogReplyFragment_ViewBinding(BlogReplyFragment target, View source) {
        // The quoted text only names the field in the error raised when the view is missing or has
        // the wrong type.
        target.blogReplyContainer = Utils.findRequiredViewAsType(source, R.id.blog_reply_container, "field 'blogReplyContainer'",
                ConstraintLayout.class);
        target.refreshBlogReplyLayout = Utils.findRequiredViewAsType(source, R.id.refresh_blog_reply_layout, "field " +
                "'refreshBlogReplyLayout'", SwipeRefreshLayout.class);
        target.blogReplyNestedScrollView = Utils.findRequiredViewAsType(source, R.id.blog_reply_nested_scroll_view, "field " +
                "'blogReplyNestedScrollView'", NestedScrollView.class);
        target.hideConstraintLayoutBlogReply = Utils.findRequiredViewAsType(source, R.id.hide_constraint_layout_blog_reply, "field " +
                "'hideConstraintLayoutBlogReply'", ConstraintLayout.class);
        target.blogReplyLayout = Utils.findRequiredViewAsType(source, R.id.blog_reply_layout, "field 'blogReplyLayout'",
                ConstraintLayout.class);
        target.bloggerAvatarReply = Utils.findRequiredViewAsType(source, R.id.blogger__avatar_reply, "field 'bloggerAvatarReply'",
                CircleImageView.class);
        target.blogBodyLayoutReply = Utils.findRequiredViewAsType(source, R.id.blog_body_layout_reply, "field " +
                "'blogBodyLayoutReply'", ConstraintLayout.class);
        target.blogDateReply = Utils.findRequiredViewAsType(source, R.id.blog_date_reply, "field 'blogDateReply'",
                TextView.class);
        target.bloggerUsernameReply = Utils.findRequiredViewAsType(source, R.id.blogger_username_reply, "field " +
                "'bloggerUsernameReply'", TextView.class);
        target.blogTextReply = Utils.findRequiredViewAsType(source, R.id.blog_text_reply, "field 'blogTextReply'",
                TextView.class);
        target.blogEmphasisIconReply = Utils.findRequiredViewAsType(source, R.id.blog_emphasis_icon_reply, "field " +
                "'blogEmphasisIconReply'", ImageView.class);
        target.blogEmphasisCountReply = Utils.findRequiredViewAsType(source, R.id.blog_emphasis_count_reply, "field " +
                "'blogEmphasisCountReply'", TextView.class);
        target.blogUsefulIconReply = Utils.findRequiredViewAsType(source, R.id.blog_useful_icon_reply, "field " +
                "'blogUsefulIconReply'", ImageView.class);
        target.blogUsefulCountReply = Utils.findRequiredViewAsType(source, R.id.blog_useful_count_reply, "field " +
                "'blogUsefulCountReply'", TextView.class);
        target.blogReplyIconReply = Utils.findRequiredViewAsType(source, R.id.blog_reply_icon_reply, "field " +
                "'blogReplyIconReply'", ImageView.class);
        target.blogReplyCountReply = Utils.findRequiredViewAsType(source, R.id.blog_reply_count_reply, "field " +
                "'blogReplyCountReply'", TextView.class);
        // The recycler is bound here before setupRecyclerView gives it a layout manager and
        // adapter, since bind runs first in onCreateView.
        target.blogReplyRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_reply_recycler_view, "field " +
                "'blogReplyRecyclerView'", RecyclerView.class);
        target.replyContentLayout = Utils.findRequiredViewAsType(source, R.id.reply_content_layout, "field " +
                "'replyContentLayout'", LinearLayout.class);
        target.replyEditText = Utils.findRequiredViewAsType(source, R.id.reply_edit_text, "field 'replyEditText'",
                EditText.class);
        target.addReplyImage = Utils.findRequiredViewAsType(source, R.id.add_reply_image, "field 'addReplyImage'",
                ImageView.class);
        // replyDisableView is a plain View, so no type check is done and only its presence is
        // required.
        target.replyDisableView = Utils.findRequiredView(source, R.id.disable_view_reply, "field 'replyDisableView'");
        target.replyProgressBar = Utils.findRequiredViewAsType(source, R.id.reply_progress_bar, "field 'replyProgressBar'",
                AVLoadingIndicatorView.class);
        // blogReplyCount is a different view from blogReplyCountReply above and is bound from its
        // own id.
        target.blogReplyCount = Utils.findRequiredViewAsType(source, R.id.blog_reply_count, "field 'blogReplyCount'",
                TextView.class);
        // This view is required like the rest, so a layout without no_internet_layout fails at
        // bind time, not when reloadReplies first hides it.
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'",
                LinearLayout.class);
    }

    /**
     * Has an empty body, so calling it leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Binds a BlogInformationFragment's view fields to views found by id inside a given root view, and
 * releases them on unbind. The constructor looks up every field in one pass, each lookup requiring
 * the id to be present and, for typed fields, to hold the stated class, so a layout missing one of
 * these ids or holding another type makes the whole binding fail. The text passed with each lookup
 * names the field for the error message. unbind runs once: it clears the stored fragment first, so
 * a second call returns at once, then nulls each field the constructor set.
 */
package net.misaren.hit.models.main.communication.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.mhit.R;

public class BlogInformationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private BlogInformationFragment target;
    /**
     * source must be the inflated root that contains all of these ids; the fragment's fields are
     * written directly, so they must stay visible to this class in the same package.
     */
    public BlogInformationFragment_ViewBinding(BlogInformationFragment target, View source) {
        this.target = target;
        // The outer container, the swipe-to-refresh layout and a second constraint layout are
        // bound first, in the same order they are cleared.
        target.blogInfoContainer = Utils.findRequiredViewAsType(source, R.id.blog_info_container, "field 'blogInfoContainer'", ConstraintLayout.class);
        target.blogInfoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.blog_info_refresh_layout, "field 'blogInfoRefreshLayout'", SwipeRefreshLayout.class);
        target.hideConstraintLayoutBlogInfo = Utils.findRequiredViewAsType(source, R.id.hide_constraint_layout_blog_info, "field 'hideConstraintLayoutBlogInfo'", ConstraintLayout.class);
        // The card and the blogger header views follow: photo, name, the more-details icon and the
        // two specification lines.
        target.blogCard = Utils.findRequiredViewAsType(source, R.id.blog_card, "field 'blogCard'", CardView.class);
        target.bloggerInfoPhoto = Utils.findRequiredViewAsType(source, R.id.blogger_info_photo, "field 'bloggerInfoPhoto'", CircleImageView.class);
        target.bloggerInfoUsername = Utils.findRequiredViewAsType(source, R.id.blogger_info_username, "field 'bloggerInfoUsername'", TextView.class);
        target.moreBlogDetailImageView = Utils.findRequiredViewAsType(source, R.id.more_blog_detail_image_view, "field 'moreBlogDetailImageView'", ImageView.class);
        target.bloggerInfoSpecification = Utils.findRequiredViewAsType(source, R.id.blogger_info_specification, "field 'bloggerInfoSpecification'", TextView.class);
        target.bloggerInfoSubSpecification = Utils.findRequiredViewAsType(source, R.id.blogger_info_sub_specification, "field 'bloggerInfoSubSpecification'", TextView.class);
        // Title, category, subcategory and description text views of the post.
        target.blogInfoTitle = Utils.findRequiredViewAsType(source, R.id.blog_info_title_text_view, "field 'blogInfoTitle'", TextView.class);
        target.blogInfoCategory = Utils.findRequiredViewAsType(source, R.id.blog_info_category, "field 'blogInfoCategory'", TextView.class);
        // The field name blogInfoSubCategroy is spelled as the fragment declares it; renaming it
        // there needs the same change here and in unbind.
        target.blogInfoSubCategroy = Utils.findRequiredViewAsType(source, R.id.blog_info_sub_category, "field 'blogInfoSubCategroy'", TextView.class);
        target.blogInfoDescription = Utils.findRequiredViewAsType(source, R.id.blog_info_description, "field 'blogInfoDescription'", TextView.class);
        // Icon and count pairs for emphasis, useful, answers and views, each bound to its own id.
        target.blogEmphasisIcon = Utils.findRequiredViewAsType(source, R.id.blog_emphasis_icon, "field 'blogEmphasisIcon'", ImageView.class);
        target.blogEmphasisCount = Utils.findRequiredViewAsType(source, R.id.blog_emphasis_count, "field 'blogEmphasisCount'", TextView.class);
        target.blogUsefulIcon = Utils.findRequiredViewAsType(source, R.id.blog_useful_icon, "field 'blogUsefulIcon'", ImageView.class);
        target.blogUsefulCount = Utils.findRequiredViewAsType(source, R.id.blog_useful_count, "field 'blogUsefulCount'", TextView.class);
        target.blogAnswerIcon = Utils.findRequiredViewAsType(source, R.id.blog_answer_icon, "field 'blogAnswerIcon'", ImageView.class);
        target.blogAnswerCount = Utils.findRequiredViewAsType(source, R.id.blog_answer_count, "field 'blogAnswerCount'", TextView.class);
        target.blogViewIcon = Utils.findRequiredViewAsType(source, R.id.blog_view_icon, "field 'blogViewIcon'", ImageView.class);
        target.blogViewCount = Utils.findRequiredViewAsType(source, R.id.blog_view_count, "field 'blogViewCount'", TextView.class);
        target.blogDate = Utils.findRequiredViewAsType(source, R.id.blog_date, "field 'blogDate'", TextView.class);
        // The comment section: heading, count, list, input layout, edit box and the send image.
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'commentTextView'", TextView.class);
        target.commentsCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'commentsCount'", TextView.class);
        target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'commentsRecyclerView'", RecyclerView.class);
        target.commentContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_content_layout, "field 'commentContentLayout'", LinearLayout.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
        // The field addCommentImage is bound to the id add_answer_imageView, so field and id names
        // differ.
        target.addCommentImage = Utils.findRequiredViewAsType(source, R.id.add_answer_imageView, "field 'addCommentImage'", ImageView.class);
        // The only untyped lookup: the field receives a plain View, so any view class under that
        // id passes.
        target.blogInfoDisableView = Utils.findRequiredView(source, R.id.blog_info_disable_view, "field 'blogInfoDisableView'");
        // A loading indicator for the whole screen, bound separately from the images indicator
        // further down.
        target.blogInfoProgressBar = Utils.findRequiredViewAsType(source, R.id.blog_info_progress_bar, "field 'blogInfoProgressBar'", AVLoadingIndicatorView.class);
        target.blogInfoNestedScroll = Utils.findRequiredViewAsType(source, R.id.blog_info_nested_scroll, "field 'blogInfoNestedScroll'", NestedScrollView.class);
        // Containers for attachments and video, with the YouTube player view inside the video
        // area.
        target.blogInfoAttachmentLayout = Utils.findRequiredViewAsType(source, R.id.blog_info_attachment_layout, "field 'blogInfoAttachmentLayout'", FrameLayout.class);
        target.blogInfoVideoView = Utils.findRequiredViewAsType(source, R.id.blog_info_video_view, "field 'blogInfoVideoView'", RelativeLayout.class);
        target.blogInfoYoutubeFragment = Utils.findRequiredViewAsType(source, R.id.blog_info_youtube_fragment, "field 'blogInfoYoutubeFragment'", YouTubePlayerView.class);
        // The images section: its layout, the ViewPager, the row holding the count dots and the
        // images loading indicator.
        target.blogInfoImagesLayout = Utils.findRequiredViewAsType(source, R.id.blog_info_images_layout, "field 'blogInfoImagesLayout'", ConstraintLayout.class);
        target.blogInfoImageViewPager = Utils.findRequiredViewAsType(source, R.id.blog_info_image_view_pager, "field 'blogInfoImageViewPager'", ViewPager.class);
        target.blogInfoViewPagerCountDots = Utils.findRequiredViewAsType(source, R.id.blog_info_view_pager_count_dots, "field 'blogInfoViewPagerCountDots'", LinearLayout.class);
        target.blogInfoImagesProgressBar = Utils.findRequiredViewAsType(source, R.id.blog_info_images_progress_bar, "field 'blogInfoImagesProgressBar'", AVLoadingIndicatorView.class);
        // A FrameLayout; VideoReadyListener hides a view of the same name, reached through a
        // getter, once the player is ready.
        target.blogInfoYoutubeImageAndAvl = Utils.findRequiredViewAsType(source, R.id.blog_info_youtube_image_and_avl, "field 'blogInfoYoutubeImageAndAvl'", FrameLayout.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        // Player view and progress bar of the second, non-YouTube video player.
        target.blogPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.blog_player_video_view, "field 'blogPlayerVideoView'", PlayerView.class);
        target.blogPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.blog_player_progress_bar, "field 'blogPlayerProgressBar'", ProgressBar.class);
        // Icon, title and flexbox row of the files section.
        target.blogInfoFilesIcon = Utils.findRequiredViewAsType(source, R.id.blog_info_files_icon, "field 'blogInfoFilesIcon'", ImageView.class);
        target.blogInfoFilesTitle = Utils.findRequiredViewAsType(source, R.id.blog_info_files_title, "field 'blogInfoFilesTitle'", TextView.class);
        target.blogInfoFilesFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.blog_info_files_flex_box_layout, "field 'blogInfoFilesFlexBoxLayout'", FlexboxLayout.class);
    }

    /**
     * Clears every bound field, so the fragment drops its view references after unbind.
     */
    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before touching views, so a repeated
        // call stops at the null check.
        BlogInformationFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // Mirrors the constructor field for field; a field added there needs a matching line here,
        // or the fragment keeps that view after unbind.
        target.blogInfoContainer = null;
        target.blogInfoRefreshLayout = null;
        target.hideConstraintLayoutBlogInfo = null;
        target.blogCard = null;
        target.bloggerInfoPhoto = null;
        target.bloggerInfoUsername = null;
        target.moreBlogDetailImageView = null;
        target.bloggerInfoSpecification = null;
        target.bloggerInfoSubSpecification = null;
        target.blogInfoTitle = null;
        target.blogInfoCategory = null;
        target.blogInfoSubCategroy = null;
        target.blogInfoDescription = null;
        target.blogEmphasisIcon = null;
        target.blogEmphasisCount = null;
        target.blogUsefulIcon = null;
        target.blogUsefulCount = null;
        target.blogAnswerIcon = null;
        target.blogAnswerCount = null;
        target.blogViewIcon = null;
        target.blogViewCount = null;
        target.blogDate = null;
        target.commentTextView = null;
        target.commentsCount = null;
        target.commentsRecyclerView = null;
        target.commentContentLayout = null;
        target.commentEditText = null;
        target.addCommentImage = null;
        target.blogInfoDisableView = null;
        target.blogInfoProgressBar = null;
        target.blogInfoNestedScroll = null;
        target.blogInfoAttachmentLayout = null;
        target.blogInfoVideoView = null;
        target.blogInfoYoutubeFragment = null;
        target.blogInfoImagesLayout = null;
        target.blogInfoImageViewPager = null;
        target.blogInfoViewPagerCountDots = null;
        target.blogInfoImagesProgressBar = null;
        target.blogInfoYoutubeImageAndAvl = null;
        target.noInternetLayout = null;
        target.blogPlayerVideoView = null;
        target.blogPlayerProgressBar = null;
        target.blogInfoFilesIcon = null;
        target.blogInfoFilesTitle = null;
        target.blogInfoFilesFlexBoxLayout = null;
    }
}

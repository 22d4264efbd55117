/*
 * Declares the abstract binding for the fragment_blog_information layout. It holds a final public
 * reference to each of its 54 views and a nullable BlogInformationPresenter slot. A concrete
 * subclass passes the views to the constructor, which forwards the component, root and local field
 * count to ViewDataBinding before storing them. The presenter arrives later through
 * setCommentViewModel. bind(View) feeds DataBindingUtil's default component into inflate, which
 * asks ViewDataBinding.bind for the layout id and casts the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;
import net.misaren.hit.models.main.communication.comment.BlogInformationPresenter;

public abstract class FragmentBlogInformationBinding extends ViewDataBinding {
    /**
     * The 54 view parameters are positional, and many share a type such as ImageView, TextView,
     * View or ConstraintLayout. Two swapped arguments in a subclass therefore still compile but
     * wire fields to the wrong views, so the order here must match the order the subclass passes.
     */
    protected FragmentBlogInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView authorImage
            , TextView authorName
            , ImageView likeIcon
            , CardView cardView
            , TextView dateText
            , TextView titleText
            , ImageView bookmarkIcon
            , LinearLayout actionsLayout
            , FrameLayout mediaContainer
            , TextView commentCountText
            , ConstraintLayout headerLayout
            , TextView replyText
            , View dividerTop
            , FlexboxLayout tagsLayout
            , ImageView shareIcon
            , TextView viewCountText
            , ViewPager pager
            , ConstraintLayout contentLayout
            , AVLoadingIndicatorView loadingIndicator
            , NestedScrollView scrollView
            , AVLoadingIndicatorView commentLoadingIndicator
            , SwipeRefreshLayout refreshLayout
            , TextView emptyText
            , TextView errorText
            , RelativeLayout noInternetLayout
            , LinearLayout youtubeLayout
            , YouTubePlayerView youtubePlayerView
            , FrameLayout videoContainer
            , View separator
            , ProgressBar progressBar
            , PlayerView exoPlayerView
            , ImageView thumbnailIcon
            , TextView subtitleText
            , TextView descriptionText
            , ImageView menuIcon
            , ImageView favoriteIcon
            , AVLoadingIndicatorView sendLoadingIndicator
            , TextView likesText
            , ImageView badgeImage
            , CircleImageView profileAvatar
            , TextView nameText
            , TextView timeText
            , TextView statusText
            , ConstraintLayout replyLayout
            , LinearLayout inputLayout
            , EditText commentEditText
            , TextView sendText
            , TextView cancelText
            , RecyclerView recyclerView
            , View dividerBottom
            , ConstraintLayout bottomLayout
            , RelativeLayout rootLayout
            , AppCompatImageView backIcon
            , View bottomDivider) {
        // Must come before the assignments, as Java requires. _localFieldCount sizes
        // ViewDataBinding's table of observed fields; a count of zero means no observable fields
        // are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Every view is stored exactly as given, with no null check, so a null argument leaves the
        // matching public field null for the life of the binding.
        this.authorImage = authorImage;
        this.authorName = authorName;
        this.likeIcon = likeIcon;
        this.cardView = cardView;
        this.dateText = dateText;
        this.titleText = titleText;
        this.bookmarkIcon = bookmarkIcon;
        this.actionsLayout = actionsLayout;
        this.mediaContainer = mediaContainer;
        this.commentCountText = commentCountText;
        this.headerLayout = headerLayout;
        this.replyText = replyText;
        this.dividerTop = dividerTop;
        this.tagsLayout = tagsLayout;
        this.shareIcon = shareIcon;
        this.viewCountText = viewCountText;
        this.pager = pager;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.scrollView = scrollView;
        this.commentLoadingIndicator = commentLoadingIndicator;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.noInternetLayout = noInternetLayout;
        this.youtubeLayout = youtubeLayout;
        this.youtubePlayerView = youtubePlayerView;
        this.videoContainer = videoContainer;
        this.separator = separator;
        this.progressBar = progressBar;
        this.exoPlayerView = exoPlayerView;
        this.thumbnailIcon = thumbnailIcon;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.menuIcon = menuIcon;
        this.favoriteIcon = favoriteIcon;
        this.sendLoadingIndicator = sendLoadingIndicator;
        this.likesText = likesText;
        this.badgeImage = badgeImage;
        this.profileAvatar = profileAvatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.replyLayout = replyLayout;
        this.inputLayout = inputLayout;
        this.commentEditText = commentEditText;
        this.sendText = sendText;
        this.cancelText = cancelText;
        this.recyclerView = recyclerView;
        this.dividerBottom = dividerBottom;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.bottomDivider = bottomDivider;

    }

    // view for data binding
    public final ImageView authorImage;
    /**
     * All view fields are final and set only in the constructor, so callers may read them directly
     * but never reassign them.
     */
    public final TextView authorName;
    public final ImageView likeIcon;
    public final CardView cardView;
    public final TextView dateText;
    public final TextView titleText;
    public final ImageView bookmarkIcon;
    public final LinearLayout actionsLayout;
    public final FrameLayout mediaContainer;
    public final TextView commentCountText;
    public final ConstraintLayout headerLayout;
    public final TextView replyText;
    public final View dividerTop;
    public final FlexboxLayout tagsLayout;
    public final ImageView shareIcon;
    public final TextView viewCountText;
    public final ViewPager pager;
    public final ConstraintLayout contentLayout;
    /**
     * loadingIndicator, commentLoadingIndicator and sendLoadingIndicator are three separate
     * AVLoadingIndicatorView fields. Each refers to its own view, so showing or hiding one does
     * not change the others.
     */
    public final AVLoadingIndicatorView loadingIndicator;
    public final NestedScrollView scrollView;
    public final AVLoadingIndicatorView commentLoadingIndicator;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    public final TextView errorText;
    public final RelativeLayout noInternetLayout;
    public final LinearLayout youtubeLayout;
    /**
     * Two player views are held side by side: this YouTube player library view and exoPlayerView,
     * an ExoPlayer PlayerView. Both references are set whichever one the layout shows.
     */
    public final YouTubePlayerView youtubePlayerView;
    public final FrameLayout videoContainer;
    public final View separator;
    public final ProgressBar progressBar;
    public final PlayerView exoPlayerView;
    public final ImageView thumbnailIcon;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ImageView menuIcon;
    public final ImageView favoriteIcon;

    public final AVLoadingIndicatorView sendLoadingIndicator;
    public final TextView likesText;
    public final ImageView badgeImage;
    /**
     * Typed as CircleImageView, which extends ImageView, so code written against ImageView can
     * load images into it as well.
     */
    public final CircleImageView profileAvatar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView statusText;

    public final ConstraintLayout replyLayout;
    public final LinearLayout inputLayout;
    /**
     * Declared as a plain EditText rather than an AppCompat type, so only EditText methods are
     * available through this field without a cast.
     */
    public final EditText commentEditText;
    public final TextView sendText;
    public final TextView cancelText;


    public final RecyclerView recyclerView;
    public final View dividerBottom;
    public final ConstraintLayout bottomLayout;
    public final RelativeLayout rootLayout;
    public final AppCompatImageView backIcon;
    public final View bottomDivider;

    /**
     * Null until setCommentViewModel stores a presenter; being protected, the concrete subclass
     * can read it.
     */
    @Nullable
    // variable
    protected BlogInformationPresenter viewModel;

    /**
     * The setter is named setCommentViewModel here, unlike the setViewModel used by the other
     * bindings, so callers must use this name. Null is accepted per the annotation.
     */
    public abstract void setCommentViewModel(@Nullable BlogInformationPresenter viewModel);


    @Deprecated
    @Nullable
    public static FragmentBlogInformationBinding inflate(@NonNull View v, @Nullable Object bindingComponent) {
        // Checked only at run time. A null result stays null, while a binding of another class for
        // this layout would throw ClassCastException.
        return (FragmentBlogInformationBinding) bind(bindingComponent, v, net.misaren.mhit.R.layout.fragment_blog_information);
    }

    @Nullable
    public static FragmentBlogInformationBinding bind(@NonNull View v) {
        // Same as inflate with DataBindingUtil's default component, which is null unless one has
        // been set.
        return inflate(v, DataBindingUtil.getDefaultComponent());
    }
}

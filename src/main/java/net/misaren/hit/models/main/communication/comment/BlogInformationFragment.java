/*
 * Shows one blog post with its comment list, and passes every user action on comments to a
 * presenter built from this fragment. onCreateView binds the layout twice: with ButterKnife for
 * the annotated fields, and with data binding, whose view model is the presenter. The presenter
 * receives the fragment itself and can reach the bound views through the public getters. Comment
 * callbacks from CommentAdapter either open a vote or reply screen over main_content, or call the
 * presenter. Four flags shared with onChildClosed (skipRefresh and the vote, edit and reply
 * pending flags) decide whether closing such a screen reloads the comment that was opened for
 * reply.
 */
package net.misaren.hit.models.main.communication.comment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.databinding.FragmentBlogInformationBinding;
import im.ene.toro.exoplayer.Playable;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.comment.model.BlogComment;
import net.misaren.hit.models.main.communication.reply.BlogReplyFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Acts as the comment adapter's action listener and the image pager's click listener, so every row
 * and image event arrives here first.
 */
public class BlogInformationFragment extends Fragment implements CommentAdapter.CommentActionListener, BlogImagePagerAdapter.OnImageClickListener {

    /**
     * Created in setupRecyclerView; showComments, updateComment, rebindComment, removeComment and
     * scrollToComment all assume it already exists.
     */
    CommentAdapter adapter;

    /**
     * Created empty in onCreateView before setupRecyclerView, which hands this same list to the
     * adapter.
     */
    List<BlogComment> comments;

    /**
     * Wraps the same rootView that ButterKnife binds, so both binding styles point at one view
     * tree.
     */
    FragmentBlogInformationBinding binding;

    View rootView;

    /**
     * Set true in onCreateView, so the first onChildClosed after creation only clears it and
     * reloads nothing.
     */
    boolean skipRefresh;

    /**
     * Raw JSON stored under LOGIN_RESPONSE; it stays null when no login has been saved.
     */
    String loginResponseJson;

    /**
     * Null means no stored login; the useful and emphasis click handlers branch on this.
     */
    LoginUser loginUser;

    /**
     * Set only when loginUser is parsed, and compared with the current time before each useful or
     * emphasis toggle.
     */
    Date tokenExpiresDate;

    /**
     * Stays the empty string when nobody is logged in; the adapter receives it when it is built.
     */
    String currentUserId = "";

    /**
     * Must exist before loadLoginResponse runs, which is why onCreateView creates it first.
     */
    Gson gson;

    @BindView(R.id.blog_info_container)
    ConstraintLayout blogInfoContainer;
    @BindView(R.id.hide_constraint_layout_blog_info)
    ConstraintLayout hideConstraintLayoutBlogInfo;

    @BindView(R.id.blog_info_title_text_view)
    TextView blogInfoTitle;
    @BindView(R.id.blog_info_category)
    TextView blogInfoCategory;
    @BindView(R.id.blog_info_sub_category)
    TextView blogInfoSubCategroy;

    @BindView(R.id.blog_info_files_flex_box_layout)
    FlexboxLayout blogInfoFilesFlexBoxLayout;
    @BindView(R.id.blog_info_files_icon)
    ImageView blogInfoFilesIcon;
    @BindView(R.id.blog_info_files_title)
    TextView blogInfoFilesTitle;

    //Description Layout
    @BindView(R.id.blog_info_description)
    TextView blogInfoDescription;
    @BindView(R.id.blog_info_disable_view)
    View blogInfoDisableView;
    @BindView(R.id.blog_info_image_view_pager)
    ViewPager blogInfoImageViewPager;
    @BindView(R.id.blog_info_images_progress_bar)
    AVLoadingIndicatorView blogInfoImagesProgressBar;
    @BindView(R.id.blog_info_view_pager_count_dots)
    LinearLayout blogInfoViewPagerCountDots;
    @BindView(R.id.blog_info_images_layout)
    ConstraintLayout blogInfoImagesLayout;
    @BindView(R.id.blog_info_video_view)
    RelativeLayout blogInfoVideoView;
    @BindView(R.id.blog_info_youtube_image_and_avl)
    FrameLayout blogInfoYoutubeImageAndAvl;
    @BindView(R.id.blog_info_youtube_fragment)
    YouTubePlayerView blogInfoYoutubeFragment;
    @BindView(R.id.blog_info_attachment_layout)
    FrameLayout blogInfoAttachmentLayout;
    @BindView(R.id.blog_player_video_view)
    PlayerView blogPlayerVideoView;
    @BindView(R.id.blog_player_progress_bar)
    ProgressBar blogPlayerProgressBar;

    //Blogger
    @BindView(R.id.blogger_info_photo)
    CircleImageView bloggerInfoPhoto;
    @BindView(R.id.blogger_info_username)
    TextView bloggerInfoUsername;
    @BindView(R.id.blogger_info_specification)
    TextView bloggerInfoSpecification;
    @BindView(R.id.blogger_info_sub_specification)
    TextView bloggerInfoSubSpecification;

    //blog status
    @BindView(R.id.blog_useful_icon)
    ImageView blogUsefulIcon;
    @BindView(R.id.blog_view_count)
    TextView blogViewCount;
    @BindView(R.id.blog_view_icon)
    ImageView blogViewIcon;
    @BindView(R.id.blog_answer_icon)
    ImageView blogAnswerIcon;
    @BindView(R.id.blog_answer_count)
    TextView blogAnswerCount;
    @BindView(R.id.blog_emphasis_count)
    TextView blogEmphasisCount;
    @BindView(R.id.blog_emphasis_icon)
    ImageView blogEmphasisIcon;
    @BindView(R.id.blog_date)
    TextView blogDate;

    @BindView(R.id.more_blog_detail_image_view)
    ImageView moreBlogDetailImageView;
    @BindView(R.id.blog_useful_count)
    TextView blogUsefulCount;
    @BindView(R.id.comment_text_view)
    TextView commentTextView;
    @BindView(R.id.comments_count)
    TextView commentsCount;
    @BindView(R.id.blog_card)
    CardView blogCard;

    @BindView(R.id.comment_edit_text)
    EditText commentEditText;
    @BindView(R.id.add_answer_imageView)
    ImageView addCommentImage;

    @BindView(R.id.blog_info_progress_bar)
    AVLoadingIndicatorView blogInfoProgressBar;
    @BindView(R.id.comment_content_layout)
    LinearLayout commentContentLayout;
    @BindView(R.id.blog_info_nested_scroll)
    NestedScrollView blogInfoNestedScroll;

    @BindView(R.id.comments_recycler_view)
    RecyclerView commentsRecyclerView;
    /**
     * Uses reverse layout, so adapter position 0 is drawn at the bottom of the list.
     */
    LinearLayoutManager layoutManager;

    @BindView(R.id.blog_info_refresh_layout)
    SwipeRefreshLayout blogInfoRefreshLayout;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

   /**
    * Constructed in onCreateView with this fragment, so it is null before the view is created.
    */
   public BlogInformationPresenter presenter;

    /**
     * Found in the host activity in onAttach; every lifecycle lock or unlock and onChildClosed use
     * this reference.
     */
    DrawerLayout drawerLayout;

    /**
     * Set by either vote long-press or setNavigatingAway; it makes the next onChildClosed skip the
     * reload.
     */
    boolean votePending = false;
    boolean editPending = false;
    boolean replyPending = false;
    /**
     * replyPosition, replyCommentId and replyBlogId are saved in onReplyClick and passed to
     * presenter.refreshComment when the child screen closes.
     */
    int replyPosition;
    String replyCommentId = "";
    String replyBlogId = "";

    String language;

    /**
     * Reads the saved login JSON and converts it with gson; with nothing stored, loginUser and
     * tokenExpiresDate keep their previous values.
     */
    private void loadLoginResponse() {
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiresDate = loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Needs loginUser from loadLoginResponse to know the current user id; otherwise the adapter is
     * built with the empty default id.
     */
    private void setupRecyclerView() {
        if (getActivity() != null && loginUser != null) {
            currentUserId = loginUser.getUserId();
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        commentsRecyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(comments, currentUserId);
        adapter.setActionListener(this);
        commentsRecyclerView.setAdapter(adapter);
    }

    /**
     * The getters below hand the bound views to whoever holds this fragment, such as the
     * presenter; before ButterKnife binds in onCreateView they return null.
     */
    public PlayerView getBlogPlayerVideoView() {
        return blogPlayerVideoView;
    }

    public TextView getBlogUsefulCount() {
        return blogUsefulCount;
    }

    public ImageView getBlogUsefulIcon() {
        return blogUsefulIcon;
    }

    public TextView getBlogViewCount() {
        return blogViewCount;
    }

    public CircleImageView getBloggerInfoPhoto() {
        return bloggerInfoPhoto;
    }

    public TextView getBloggerInfoSpecification() {
        return bloggerInfoSpecification;
    }

    public TextView getBloggerInfoSubSpecification() {
        return bloggerInfoSubSpecification;
    }

    public TextView getBloggerInfoUsername() {
        return bloggerInfoUsername;
    }

    public LinearLayout getCommentContentLayout() {
        return commentContentLayout;
    }

    public EditText getCommentEditText() {
        return commentEditText;
    }

    public TextView getCommentsCount() {
        return commentsCount;
    }

    public RecyclerView getCommentsRecyclerView() {
        return commentsRecyclerView;
    }

    public ConstraintLayout getHideConstraintLayoutBlogInfo() {
        return hideConstraintLayoutBlogInfo;
    }

    /**
     * Looks the layout up by id on every call instead of using a bound field, so rootView must
     * already be inflated.
     */
    public RelativeLayout getCommentInputLayout() {
        return rootView.findViewById(R.id.leave_comment_layout);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public Playable getVideoPlayer() {
        return presenter.getVideoPlayer();
    }

    /**
     * Clears the adapter first, so the given list replaces the shown comments instead of adding to
     * them.
     */
    public void showComments(@NonNull List<BlogComment> comments) {
        adapter.clearComments();
        adapter.prependComments(comments);
    }

    /**
     * Stops any player attached to the video view before reloading, so playback does not go on
     * behind the refresh; loadComments is called with true.
     */
    public void onRefresh() {
        noInternetLayout.setVisibility(View.GONE);
        if (blogPlayerVideoView.getPlayer() != null)
            blogPlayerVideoView.getPlayer().stop();

        presenter.loadComments(true);
    }

    /**
     * Called when a child screen such as the vote or reply screen closes; it restores this
     * screen's drawer lock and comments title, decides on a reload, and always resumes the video.
     */
    public void onChildClosed() {
        ((MainActivity) getActivity()).lockDrawer(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.comments));
        if (skipRefresh) skipRefresh = false;
        else {
            // Replies for the comment saved in onReplyClick are reloaded only when no vote, edit
            // or reply flag is set. If any flag is set, the reload is skipped once and all three
            // flags are cleared, so the next close reloads again.
            if (!votePending && !editPending && !replyPending)
                presenter.refreshComment(replyBlogId, replyCommentId, replyPosition);
            else {
                // A skipped reload also relocks the drawer closed, which the reload branch does
                // not do here.
                votePending = false;
                editPending = false;
                replyPending = false;
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
        resumePlayback();
    }

    //Video
    public void resumePlayback() {
        presenter.resumeVideo();
    }

    /**
     * Refresh gestures go to onRefresh through a method reference.
     */
    public void setupRefreshLayout() {
        blogInfoRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        blogInfoRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Builds a remove/edit menu for a long-pressed comment. When the given blogger id matches the
     * comment's author, both items are shown. Otherwise the edit item is removed, and the menu
     * appears only if the presenter's containsCode9 check passes on the blog's permissions. If the
     * blogger id is null or empty, no menu appears.
     */
    @Override
    public void onBodyLongClick(BlogComment comment, View view, int position, String bloggerId) {
        // Without an attached activity there is no themed context for the popup, so nothing
        // happens.
        if (getActivity() != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popupMenuStyle);
            PopupMenu popupMenu = new PopupMenu(wrapper, view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_remove, popupMenu.getMenu());
            if (bloggerId != null) {
                if (!bloggerId.isEmpty()) {
                    if (bloggerId.equals(comment.getPersonId())) {
                        popupMenu.setOnMenuItemClickListener(item -> {
                            int itemId = item.getItemId();
                            switch (itemId) {
                                case R.id.delete:
                                    presenter.deleteComment(comment, position);
                                    break;
                                case R.id.edit:
                                    // Edit does not open an editor here; it passes the comment and
                                    // position to presenter.setReplyTarget.
                                    presenter.setReplyTarget(comment, position);
                                    break;
                            }
                            popupMenu.dismiss();
                            return true;
                        });
                        popupMenu.show();
                    } else {
                        // Both the group id and the permissions must be present before ownership is
                        // checked. If either is null, no menu is shown.
                        if (presenter.blogDetail.getGroupId() != null && presenter.blogDetail.getPermissions() != null) {
                            popupMenu.getMenu().removeItem(R.id.edit);
                            if (presenter.containsCode9(presenter.blogDetail.getPermissions())) {
                                popupMenu.setOnMenuItemClickListener(item -> {
                                    int itemId = item.getItemId();
                                    if (itemId == R.id.delete) {
                                        presenter.deleteComment(comment, position);
                                    }
                                    popupMenu.dismiss();
                                    return true;
                                });
                                popupMenu.show();
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Sets votePending before opening the vote screen, so closing that screen does not reload the
     * reply comment. The vote screen is added over main_content rather than replacing this
     * fragment, and the BLOG_INFO back-stack entry brings the user back here.
     */
    @Override
    public void onUsefulLongClick(BlogComment comment, int position) {
        votePending = true;
        Bundle bundle = new Bundle();
        bundle.putString("itemId", comment.getId());
        // ITEM_TYPE stays the same and VOTE_TYPE differs between the useful and emphasis
        // long-press handlers (0 here, 1 there).
        bundle.putInt("ITEM_TYPE", 3);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", comment.getUsefulCount());
        bundle.putLong("EMPHASIS_COUNT", comment.getEmphasisCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("BLOG_INFO");
            transaction.commit();
        }
    }

    /**
     * Chooses one of three paths. With no login, the register/login dialog opens. If the token
     * expiry is at or before now, the login dialog opens, so an expiry exactly equal to the
     * current millisecond counts as expired. Otherwise the useful state is toggled.
     */
    @Override
    public void onUsefulClick(BlogComment comment, int position) {
        if (loginUser != null) {
            if (tokenExpiresDate.getTime() <= Calendar.getInstance().getTime().getTime())
                presenter.showLoginDialog(getContext());
            else
                presenter.toggleCommentUseful(comment, position);
        } else
            presenter.showRegisterLoginDialog(getContext(), blogInfoProgressBar);
    }

    /**
     * Saves where the reply was opened so onChildClosed can refresh that one comment. replyPending
     * is not set here, so the reply screen's close does trigger that refresh.
     */
    @Override
    public void onReplyClick(BlogComment comment, int position) {
        replyPosition = position;
        replyCommentId = comment.getId();
        replyBlogId = presenter.blogId;
        Fragment fragment = new BlogReplyFragment();
        Bundle args = new Bundle();
        args.putString("BlogCommentId", comment.getId());
        args.putString("BlogId", presenter.blogId);
        fragment.setArguments(args);
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Uses vertical slide animations, unlike the horizontal ones of the vote screen.
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
            transaction.add(R.id.main_content, fragment, "REPLY");
            transaction.addToBackStack("BLOG_INFO");
            transaction.commit();
        }
    }

    /**
     * Same flow as onUsefulLongClick, but it opens the vote screen with VOTE_TYPE 1.
     */
    @Override
    public void onEmphasisLongClick(BlogComment comment, int position) {
        votePending = true;
        Bundle bundle = new Bundle();
        bundle.putString("itemId", comment.getId());
        bundle.putInt("ITEM_TYPE", 3);
        bundle.putInt("VOTE_TYPE", 1);
        bundle.putLong("EMPHASIS_COUNT", comment.getEmphasisCount());
        bundle.putLong("USEFUL_COUNT", comment.getUsefulCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("BLOG_INFO");
            transaction.commit();
        }
    }

    /**
     * updateComment and rebindComment both pass the comment to the adapter at the same position,
     * through replaceCommentAt and updateCommentAt respectively.
     */
    public void updateComment(BlogComment blogComment, int position) {
        adapter.replaceCommentAt(blogComment, position);
    }

    public void rebindComment(BlogComment blogComment, int position) {
        adapter.updateCommentAt(blogComment, position);
    }

    public TextView getBlogInfoDescription() {
        return blogInfoDescription;
    }

    public View getBlogInfoDisableView() {
        return blogInfoDisableView;
    }

    public FlexboxLayout getBlogInfoFilesFlexBoxLayout() {
        return blogInfoFilesFlexBoxLayout;
    }

    public ImageView getBlogInfoFilesIcon() {
        return blogInfoFilesIcon;
    }

    public TextView getBlogInfoFilesTitle() {
        return blogInfoFilesTitle;
    }

    public ViewPager getBlogInfoImageViewPager() {
        return blogInfoImageViewPager;
    }

    public ConstraintLayout getBlogInfoImagesLayout() {
        return blogInfoImagesLayout;
    }

    /**
     * Casts the context to MainActivity, so attaching to any other activity throws. The drawer is
     * locked closed from attach onward.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * The order of steps matters: binding comes before the presenter uses views, gson before
     * loadLoginResponse, the comments list and the login data before setupRecyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blog_information, container, false);
        ButterKnife.bind(this, rootView);
        binding = FragmentBlogInformationBinding.bind(rootView);

        presenter = new BlogInformationPresenter(this);
        binding.setCommentViewModel(presenter);

        gson = new Gson();

        // Makes the first child close after the view is created skip the reload.
        skipRefresh = true;
        comments = new ArrayList<>();

        // Runs before the login and the adapter are set up, and receives the fragment's arguments
        // bundle, which may be null.
        presenter.loadFromArguments(getArguments());

        // Defaults to "en"; any language other than "ar" or "en" leaves the layout's own send
        // icon.
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (language.equals("ar")) {
            addCommentImage.setImageResource(R.drawable.ic_send_answer_ar);
        } else if (language.equals("en")) {
            addCommentImage.setImageResource(R.drawable.ic_send_answer);
        }

        loadLoginResponse();

        setupRecyclerView();
        setupRefreshLayout();

        ((MainActivity) getActivity()).lockDrawer(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.comments));
        ((MainActivity) getActivity()).getBottomNavigation().setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Detaches the player view when the fragment itself is destroyed, not when the view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachPlayerView();
    }

    /**
     * Unlocks the drawer while paused; onResume locks it again, so the lock only holds while this
     * screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        presenter.pauseVideo();
    }

    /**
     * Only request code 22 is handled, and only the first grant result is checked; a grant reopens
     * the attachment with a null argument.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 22 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.openAttachment(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        presenter.resumeVideo();
    }

    /**
     * Pauses the video again on stop, in addition to onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.pauseVideo();
    }

    public AVLoadingIndicatorView getBlogInfoImagesProgressBar() {
        return blogInfoImagesProgressBar;
    }

    public NestedScrollView getBlogInfoNestedScroll() {
        return blogInfoNestedScroll;
    }

    public AVLoadingIndicatorView getBlogInfoProgressBar() {
        return blogInfoProgressBar;
    }

    public SwipeRefreshLayout getBlogInfoRefreshLayout() {
        return blogInfoRefreshLayout;
    }

    public TextView getBlogInfoSubCategory() {
        return blogInfoSubCategroy;
    }

    public TextView getBlogInfoTitle() {
        return blogInfoTitle;
    }

    public RelativeLayout getBlogInfoVideoView() {
        return blogInfoVideoView;
    }

    public LinearLayout getBlogInfoViewPagerCountDots() {
        return blogInfoViewPagerCountDots;
    }

    public YouTubePlayerView getBlogInfoYoutubeFragment() {
        return blogInfoYoutubeFragment;
    }

    public FrameLayout getBlogInfoYoutubeImageAndAvl() {
        return blogInfoYoutubeImageAndAvl;
    }


    public ProgressBar getBlogPlayerProgressBar() {
        return blogPlayerProgressBar;
    }

    public TextView getBlogInfoCategory() {
        return blogInfoCategory;
    }

    public ConstraintLayout getBlogInfoContainer() {
        return blogInfoContainer;
    }

    /**
     * Passes the tapped comment to the presenter to open the commenter's profile.
     */
    @Override
    public void onUsernameClick(BlogComment blogcomment, int position) {
        presenter.openCommenterProfile(blogcomment);
    }

    /**
     * Removes the row at the given adapter position.
     */
    public void removeComment(int position) {
        adapter.removeCommentAt(position);
    }

    public TextView getBlogAnswerCount() {
        return blogAnswerCount;
    }

    public TextView getBlogEmphasisCount() {
        return blogEmphasisCount;
    }

    public ImageView getBlogEmphasisIcon() {
        return blogEmphasisIcon;
    }

    public TextView getBlogDate() {
        return blogDate;
    }

    public FrameLayout getBlogInfoAttachmentLayout() {
        return blogInfoAttachmentLayout;
    }

    /**
     * Uses the same three-way login and expiry check as onUsefulClick, but toggles emphasis
     * instead.
     */
    @Override
    public void onEmphasisClick(BlogComment comment, int position) {

        if (loginUser != null) {
            if (tokenExpiresDate.getTime() <= Calendar.getInstance().getTime().getTime())
                presenter.showLoginDialog(getContext());
            else
                presenter.toggleCommentEmphasis(comment, position);
        } else
            presenter.showRegisterLoginDialog(getContext(), blogInfoProgressBar);
    }

    /**
     * Passes the pager image click, its position and both image views to the presenter.
     */
    @Override
    public void onImageClick(BlogInfo blogInfo, int position, ImageView clickedImage, AppCompatImageView blurredImage) {
        presenter.loadSliderImage(blogInfo, position, clickedImage, blurredImage);
    }

    /**
     * Animates the scroll view over 1000 ms to the recycler view's current bottom edge, then adds
     * the comment through prependComments. The target is read before the comment is added, so it
     * reflects the layout before the new row exists.
     */
    public void scrollToComment(BlogComment comment) {

        ObjectAnimator animator = ObjectAnimator.ofInt(blogInfoNestedScroll, "scrollY", commentsRecyclerView.getBottom());
        animator.setDuration(1000);
        animator.start();
        adapter.prependComments(Collections.singletonList(comment));
    }

    /**
     * Maps the codes 0 to 3 to edit, delete, suggest and report; any other code does nothing.
     * Example: 3 calls showReportDialog with "REPORT".
     */
    public void handleMenuAction(int actionCode, CommunicationDetails communicationDetails) {
        switch (actionCode) {
            case 0:
                presenter.editBlog(communicationDetails);
                break;
            case 1:
                presenter.deleteBlog(communicationDetails);
                break;
            case 2:
                presenter.showReportDialog(communicationDetails, "SUGGEST");
                break;
            case 3:
                presenter.showReportDialog(communicationDetails, "REPORT");
                break;
        }
    }

    /**
     * Another screen (a profile's list) opens over this one: the next child close skips the reload.
     */
    public void setNavigatingAway(boolean navigatingAway) {
        // Reuses votePending. Passing true makes the next onChildClosed clear all three pending
        // flags without reloading; passing false clears only this one.
        votePending = navigatingAway;
    }

    /**
     * Read and cleared in onChildClosed, where a true value skips the reload once.
     */
    public void setEditPending(boolean editPending) {
        this.editPending = editPending;
    }
}

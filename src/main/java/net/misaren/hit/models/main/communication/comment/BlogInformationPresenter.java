/*
 * Drives a single post's detail screen by fetching the post with its comments, copying the
 * response into a BlogInfo, and pushing that into the fragment's views, image pager and media
 * players. Control starts in loadFromArguments, which resolves the post id from the arguments or a
 * notification payload and calls loadComments; its success callback calls bindBlog, which seeds
 * the local reaction fields and picks an attachment display by blog type. The post and comment
 * reaction toggles send the inverted flag and change flags and counts only after the server
 * accepts, so bindBlog must have run first to give them blogId and blogDetail. replyParams,
 * selectedComment and isReplying are shared between setReplyTarget and submitComment, and
 * videoPlayer holds one Playable at a time for the pause, resume and detach methods.
 */
package net.misaren.hit.models.main.communication.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.network.VarargsCallback;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.communication.addblog.network.RemoveBlogApi;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.communication.comment.model.Blog;
import net.misaren.hit.models.main.communication.comment.model.BlogComment;
import net.misaren.hit.models.main.communication.comment.model.CommentBody;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.comment.network.CommentActionClient;
import net.misaren.hit.models.main.communication.comment.network.CommentRemoveClient;
import net.misaren.hit.models.main.communication.comment.network.EmphasisClient;
import net.misaren.hit.models.main.communication.comment.network.SuggestBlogModification;
import net.misaren.hit.models.main.communication.comment.network.UsefulClient;
import net.misaren.hit.models.main.communication.reply.model.CommentInformation;
import net.misaren.hit.models.main.communication.reply.service.CommentInformationClient;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogEmphasisSetter;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogFilesLoader;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogUsefulSetter;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.CacheProvider;
import net.misaren.mhit.R;

/**
 * Presenter for one blog post screen. It loads the post and its comments, binds them into
 * BlogInformationFragment, and sends reactions, comments and deletions. Every VarargsCallback in
 * this class delivers the successful response to onSuccess. Errors go to onError, where
 * objects[1] is a network-error flag and objects[0] is a status code checked against AppConstants.
 */
public class BlogInformationPresenter extends AppActionHelper {

    /**
     * Fragment whose view getters most methods here read and write; it also receives showComments,
     * rebindComment, updateComment and removeComment calls and the votePending and editPending
     * flags, so callbacks assume its views still exist when they fire.
     */
    BlogInformationFragment blogFragment;
    /**
     * Taken from the fragment once in the constructor and never refreshed. The network error
     * callbacks test it for null before reading string resources.
     */
    private FragmentActivity activity;

    /**
     * Id of the post; empty until loadFromArguments sets it from the arguments or notification
     * payload, and overwritten by bindBlog with the id the server returned. It is the itemId for
     * the post reaction requests and the vote screen, and the id loadComments fetches.
     */
    String blogId = "";

    /**
     * Comment chosen by setReplyTarget. submitComment copies its replies, reaction flags, counts
     * and creation date into the comment it rebuilds, and refreshComment replaces it with a
     * freshly fetched copy.
     */
    private BlogComment selectedComment;


    private Gson gson;
    /**
     * Fetches the whole post, including its comment list, for loadComments.
     */
    private BlogInfoClient commentListRequest;

    /**
     * Parsed from the LOGIN_RESPONSE JSON in preferences; null means no stored login, which sends
     * the reaction, comment and menu actions to the register-or-login dialog instead.
     */
    private LoginUser loginUser;
    private String loginResponse;
    /**
     * Token expiry read once in the constructor. The click handlers, showBlogMenu, submitComment
     * and bindBlog compare it with the current time; an expiry in the past routes to the login
     * dialog or hides the comment input. submitComment re-reads loginUser but keeps this value.
     */
    private Date loginExpiry;

    /**
     * Post model rebuilt from the server response on each successful loadComments, so it is null
     * until the first fetch returns. updateReactionViews writes toggled reaction state back into
     * it.
     */
    public BlogInfo blogDetail;

    /**
     * Light copy holding only the post id and the healthcare-providers-only flag, built in
     * loadComments and handed to the post menu and to shareBlog.
     */
    private CommunicationDetails blogItem;

    /**
     * Id of the comment a notification points at. When non-empty, loadComments scrolls to and
     * tints that comment after binding; an empty value means no highlight.
     */
    private String commentId = "";

    /**
     * Local reaction state for the post, seeded by bindBlog and flipped by the toggle methods only
     * after the server accepts the change.
     */
    private boolean useful ;
    private boolean emphasized;

    /**
     * Post reaction counts kept as long and cast to int only where BlogInfo stores the emphasis
     * count. The two comment counters are scratch values that the comment toggles reload from the
     * comment before each change.
     */
    private long emphasisCount = 0;
    private long usefulCount = 0;
    private long commentLikeCount = 0;
    private long commentHelpfulCount = 0;

    /**
     * Reply state set together by setReplyTarget: selectedPosition goes to the post menu,
     * replyIndex to updateComment, and isReplying picks the branch in submitComment and is cleared
     * after a successful submit of that kind.
     */
    private int selectedPosition;
    private boolean isReplying = false;
    private int replyIndex = 0;


    /**
     * Parameter maps reused across calls; each request puts the same itemId and status keys again,
     * so a value from an earlier call is replaced rather than accumulated.
     */
    private Map<String, Object> usefulParams, emphasisParams;
    private BlogEmphasisSetter emphasizeRequest;
    private BlogUsefulSetter usefulRequest;



    /**
     * Comment reaction requests reuse these maps the same way, with itemId as the comment id and
     * status as the wanted new flag.
     */
    private Map<String, Object> helpfulCommentParams, likeCommentParams;
    private EmphasisClient likeCommentRequest;
    private UsefulClient helpfulCommentRequest;

    /**
     * Holds only itemId, the id of the comment to delete.
     */
    private Map<String, Object> deleteCommentParams;
    private CommentRemoveClient deleteCommentRequest;

    /**
     * Raw map shared by setReplyTarget and submitComment with keys parentId, id and body. A
     * top-level comment sends the post id as parentId and an empty id; setReplyTarget puts the
     * chosen comment's id instead.
     */
    private Map replyParams;
    private CommentActionClient addCommentRequest;
    /**
     * itemId is the post id; GroupId is added only for posts that carry a group id.
     */
    private Map<String, Object> deleteBlogParams;
    private RemoveBlogApi deleteBlogRequest;

    /**
     * Fetches one comment's current data for refreshComment.
     */
    private CommentInformationClient replyDetailRequest;

    /**
     * Adapter of the image slider, rebuilt by each showImageSlider call; updateDots reads its page
     * count.
     */
    private BlogImagePagerAdapter pagerAdapter;
    /**
     * Kept so showImageSlider can remove the previous listener before adding a new one, which
     * keeps a rebind from stacking listeners that each redraw the dots.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Number of dot views and the array holding them, both sized by updateDots from the adapter's
     * page count.
     */
    private int dotCount;
    private ImageView dotViews[];
    /**
     * Stored language code, defaulting to "en"; the value "ar" mirrors the image pager.
     */
    private String appLanguage;

    /**
     * Attachment rows: attachments gets one entry per file row built in showAttachments, each
     * keyed by its row's generated view id stored in priority, and selectedFile records the last
     * tapped one so openAttachment can fall back to it when called with null.
     */
    AskQuestionRequest selectedFile;
    int fileIndex;
    List<AskQuestionRequest> attachments;

    /**
     * Inline video player, one at a time; playerFactory, built once in the constructor from
     * playerConfig and the cache, creates every ExoPlayable in showVideo and showMedia.
     */
    Playable videoPlayer;
    im.ene.toro.exoplayer.ExoCreator playerFactory;
    SimpleCache dataSourceFactory;
    im.ene.toro.exoplayer.Config playerConfig;


    /**
     * Guard against overlapping post fetches: loadComments clears it before requesting and both
     * callbacks set it back, so a refresh started during a fetch only stops the spinner.
     */
    private boolean canLoadComments = true;
    /**
     * Stays -1 when the screen was opened with a BlogId; otherwise holds the notification's type,
     * which decides whether commentId is kept. notificationData is the raw payload JSON.
     */
    private int notificationType = -1;

    private String notificationData;


    /**
     * Must be built while the fragment is attached, since the activity is captured here and passed
     * to ToroExo. The request clients and parameter maps are created once and reused for the life
     * of the presenter.
     */
    public BlogInformationPresenter(BlogInformationFragment fragment) {
        this.blogFragment = fragment;
        this.activity = fragment.getActivity();

        gson = new Gson();
        commentListRequest = new BlogInfoClient();


        // Without a stored login JSON both loginUser and loginExpiry stay null, and the login
        // gates show the register-or-login dialog.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        attachments = new ArrayList<>();

        usefulParams = new HashMap<>();
        emphasisParams = new HashMap<>();
        emphasizeRequest = new BlogEmphasisSetter();

        usefulRequest = new BlogUsefulSetter();
        new BlogFilesLoader();


        helpfulCommentParams = new HashMap<>();
        likeCommentParams = new HashMap<>();
        likeCommentRequest = new EmphasisClient();
        helpfulCommentRequest = new UsefulClient();

        deleteCommentParams = new HashMap<>();
        deleteCommentRequest = new CommentRemoveClient();

        replyParams = new HashMap();
        addCommentRequest = new CommentActionClient();
        deleteBlogParams = new HashMap<>();
        deleteBlogRequest = new RemoveBlogApi();
        replyDetailRequest = new CommentInformationClient();

        appLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");

        new Handler();

        // The player config uses the cache returned by CacheProvider as its data cache, so video
        // data fetched by a playable built from playerFactory can be served again from that cache.
        dataSourceFactory = CacheProvider.getCache();

        im.ene.toro.exoplayer.Config.Builder builder = new im.ene.toro.exoplayer.Config.Builder();

        builder.setMediaSourceBuilder(im.ene.toro.exoplayer.MediaSourceBuilder.DEFAULT) ;
        builder.setCache(dataSourceFactory);

        playerConfig = builder.build() ;
        playerFactory = ToroExo.with(activity).getCreator(playerConfig);


    }



    /**
     * Opens VoteFragment over main_content with VOTE_TYPE 0 and both current counts, after setting
     * the fragment's votePending flag; the transaction joins the back stack as BLOG_INFO so back
     * returns here. Nothing opens when the fragment manager is null, yet true is returned in every
     * case.
     */
    public boolean openUsefulVote() {
        blogFragment.votePending =true ;
        Bundle data = new Bundle();
        data.putString("itemId", blogId);
        data.putInt("ITEM_TYPE", 2);
        data.putInt("VOTE_TYPE", 0);
        data.putLong("USEFUL_COUNT", usefulCount);
        data.putLong("EMPHASIS_COUNT", emphasisCount);
        Fragment fragment = new VoteFragment();
        fragment.setArguments(data);
        if (blogFragment.getFragmentManager() != null) {
            FragmentTransaction transaction = blogFragment.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations( R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE").addToBackStack("BLOG_INFO").commit();
        }

        return true;
    }

    /**
     * Builds the share text from the base share URL plus the id stored in blogItem, so it needs a
     * completed loadComments first.
     */
    public void shareBlog() {
        AppUtils.shareText(AppConstants.BLOG_SHARE_URL + blogItem.getId(), activity);
    }



    /**
     * Does nothing until showVideo or showMedia has created a player.
     */
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Pushes the local reaction flags and counts into the icons and count labels, then writes them
     * back into blogDetail so a later bindBlog from the same BlogInfo shows the toggled state. The
     * emphasis count is cast to int for BlogInfo; for example 12L becomes 12.
     */
    public void updateReactionViews() {


        if (useful) {
            blogFragment.getBlogUsefulIcon().setImageResource(R.mipmap.like_full);
        } else {
            blogFragment.getBlogUsefulIcon().setImageResource(R.mipmap.like_empty);
        }


        if (emphasized) {
            blogFragment.getBlogEmphasisIcon().setImageResource(R.mipmap.emphasis_full);
        } else {
            blogFragment.getBlogEmphasisIcon().setImageResource(R.mipmap.emphasis);
        }


        blogFragment.getBlogEmphasisCount().setText(String.valueOf(emphasisCount));
        blogFragment.getBlogUsefulCount().setText(String.valueOf(usefulCount));

        blogDetail.setEmphasized(emphasized);
        blogDetail.setUseful(useful);

        blogDetail.setEmphasisCount((int) emphasisCount);
        blogDetail.setUsefulCount(usefulCount);
    }

    /**
     * Routes a tap on the useful icon: no stored login shows the register-or-login dialog, an
     * expired token shows the login dialog, and only a live token reaches toggleUseful.
     */
    public void onUsefulClick() {
        if (loginUser != null) {
            if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime())
                toggleUseful();
            else
                showLoginDialog((Context) activity);
        } else {
            showRegisterLoginDialog(activity, blogFragment.getBlogInfoProgressBar());
        }
    }

    /**
     * Sends the inverted emphasis flag for the post, blocking the screen with the disable view and
     * progress bar until either callback hides them again.
     */
    public void toggleEmphasis() {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();
        emphasisParams.put("itemId", blogId);

        // Sends the opposite of the current state. The local fields change only once the request
        // succeeds, in onSuccess, so a failed request leaves the icons as they were.
        emphasisParams.put("status", !emphasized);

        emphasizeRequest.setEmphasis(emphasisParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                // objects[1] true means no connection; otherwise objects[0] is the status, and a
                // status that is neither the client nor the server error code shows no message but
                // still unblocks the screen.
                boolean error = (boolean) objects[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) objects[0];
                        if (status == AppConstants.CLIENT_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                // Emphasis implies useful: adding emphasis also marks the post useful if it
                // wasn't, while removing emphasis leaves useful as is. For example, not useful
                // with 4 useful and 1 emphasis becomes emphasized with 2 and useful with 5.
                if (emphasized) {
                    emphasized = false;
                    emphasisCount = emphasisCount - 1;

                } else {
                    emphasized = true;
                    emphasisCount = emphasisCount + 1;
                    if (!useful) {
                        useful = true;
                        usefulCount = usefulCount + 1;
                    }
                }
                updateReactionViews();
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);

            }
        });

    }

    /**
     * Same request flow as toggleEmphasis, with the inverted useful flag sent as status and the
     * local state changed only in onSuccess.
     */
    public void toggleUseful() {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();
        usefulParams.put("itemId", blogId);

        usefulParams.put("status", !useful);

        usefulRequest.setUseful(usefulParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                boolean error = (boolean) objects[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) objects[0];
                        if (status == AppConstants.CLIENT_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                // The coupling runs the other way here: taking back useful also takes back
                // emphasis if it was set. For example, useful 5 and emphasized 2 become not useful
                // 4 and not emphasized 1, while marking useful changes only the useful count.
                if (useful) {
                    useful = false;
                    usefulCount = usefulCount - 1;
                    if (emphasized) {
                        emphasized = false;
                        emphasisCount = emphasisCount - 1;
                    }
                } else {
                    useful = true;
                    usefulCount = usefulCount + 1;
                }
                updateReactionViews();
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);

            }
        });

    }

    /**
     * Same gate as onUsefulClick, leading to toggleEmphasis.
     */
    public void onEmphasisClick() {
        if (loginUser != null) {
            if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                toggleEmphasis();
            }
            else
                showLoginDialog((Context) activity);
        } else {
            showRegisterLoginDialog(activity, blogFragment.getBlogInfoProgressBar());
        }
    }


    /**
     * Same as openUsefulVote but opens the vote screen with VOTE_TYPE 1.
     */
    public boolean openEmphasisVote() {
        blogFragment.votePending =true ;
        Bundle data = new Bundle();
        data.putString("itemId", blogId);
        data.putInt("ITEM_TYPE", 2);
        data.putInt("VOTE_TYPE", 1);
        data.putLong("EMPHASIS_COUNT", emphasisCount);
        data.putLong("USEFUL_COUNT", usefulCount);

        Fragment fragment = new VoteFragment();
        fragment.setArguments(data);
        if (blogFragment.getFragmentManager() != null) {
            FragmentTransaction transaction = blogFragment.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations( R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE").addToBackStack("BLOG_INFO").commit();
        }

        return true;
    }


    public Playable getVideoPlayer() {
        return videoPlayer;
    }


    /**
     * Lists every file as a tappable row in the flex box, clearing rows from an earlier call
     * first. Each row gets a generated view id that is also stored as the priority of a matching
     * AskQuestionRequest, so the click listener can find the attachment for the tapped row by id.
     */
    public void showAttachments() {
        blogFragment.getBlogInfoFilesTitle().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoFilesIcon().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().removeAllViews();

        for (int i = 0; i < blogDetail.getFiles().size(); i++) {
            fileIndex = i;
            AskQuestionRequest attachment = new AskQuestionRequest();

            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.dynamic_research_file_layout_item, null);

            ImageView fileImage = view.findViewById(R.id.research_file_image);
            TextView fileName = view.findViewById(R.id.research_file_name);
            ImageView fileComma = view.findViewById(R.id.research_file_comma);

            fileName.setText(blogDetail.getFiles().get(i).getName());

            int id = View.generateViewId();
            view.setId(id);

            attachment.setPriority(id);
            attachment.setDetail(blogDetail.getFiles().get(i).getUrl());
            attachment.setTitle(blogDetail.getFiles().get(i).getName());
            attachments.add(attachment);

            // Extensions are matched exactly, dot and letter case included; any other value, or a
            // null extension, leaves the row's layout image unchanged.
            if (blogDetail.getFiles().get(i).getExtension() != null) {
                switch (blogDetail.getFiles().get(i).getExtension()) {
                    case ".pdf":
                        fileImage.setImageResource(R.drawable.pdf);
                        break;
                    case ".doc":
                    case ".docx":
                        fileImage.setImageResource(R.drawable.docx);
                        break;
                    case ".ppsx":
                    case ".pps":
                        fileImage.setImageResource(R.drawable.pps);
                        break;
                    case ".otf":
                        fileImage.setImageResource(R.drawable.otf);
                        break;
                    case ".odf":
                        fileImage.setImageResource(R.drawable.odf);
                        break;
                    case ".xlsx":
                    case ".xls":
                        fileImage.setImageResource(R.drawable.excel);
                        break;
                }
            }

            // The last file gets no separator after it
            fileIndex = fileIndex + 1;
            // With three files fileIndex reaches 3 on the third row, which equals the size, so
            // only that row's separator is hidden.
            if (fileIndex == blogDetail.getFiles().size()) {
                fileComma.setVisibility(View.GONE);
            }
            blogFragment.getBlogInfoFilesFlexBoxLayout().addView(view);
            // The listener scans all attachments rather than capturing this row's entry and
            // matches by view id; each matching entry is stored as selectedFile and opened.
            view.setOnClickListener(v -> {
                for (int fileNumber = 0; fileNumber < attachments.size(); fileNumber++) {
                    if (v.getId() == attachments.get(fileNumber).getPriority()) {
                        selectedFile = attachments.get(fileNumber);
                        openAttachment(attachments.get(fileNumber));

                    }
                }
            });
        }
    }


    /**
     * Hides the file list views and fills the pager with one page per file through
     * BlogImagePagerAdapter, which reports image clicks to the fragment, then draws the dots and
     * shows the images section.
     */
    public void showImageSlider() {
        blogFragment.getBlogInfoFilesTitle().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesIcon().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().setVisibility(View.GONE);

        // For "ar" the pager is flipped around its vertical axis so paging runs right to left.
        if (appLanguage.equals("ar")) {
            blogFragment.getBlogInfoImageViewPager().setRotationY(180);
        }
        // Allowing as many offscreen pages as there are files keeps every image page alive while
        // swiping instead of destroying distant ones.
        blogFragment.getBlogInfoImageViewPager().setOffscreenPageLimit(blogDetail.getFiles().size());
        pagerAdapter = new BlogImagePagerAdapter(activity, blogDetail, blogFragment.getBlogInfoImagesProgressBar());
        pagerAdapter.setOnImageClickListener(blogFragment);
        blogFragment.getBlogInfoImageViewPager().setAdapter(pagerAdapter);
        updateDots();

        if (pageChangeListener != null) {
            blogFragment.getBlogInfoImageViewPager().removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change rebuilds the dots through updateDots, greys all of them, then
                // marks the selected page; for position 2 of 3 pages the third dot is the selected
                // one.
                if (blogFragment.getBlogInfoViewPagerCountDots() != null) {
                    updateDots();
                }
                for (int i = 0; i < dotCount; i++) {
                    dotViews[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dotViews[position].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        blogFragment.getBlogInfoImageViewPager().addOnPageChangeListener(pageChangeListener);


        // Stops the parent from saving and restoring the pager's state, so a recreated view starts
        // from what this method sets.
        blogFragment.getBlogInfoImageViewPager().setSaveFromParentEnabled(false);
        blogFragment.getBlogInfoAttachmentLayout().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoImagesLayout().setVisibility(View.VISIBLE);

    }

    /**
     * Plays the first file of a video post inline. Any previous player is released before a new
     * ExoPlayable is built for the media base URL plus the file's url, prepared, attached to the
     * fragment's player view and started.
     */
    public void showVideo() {
        blogFragment.getBlogInfoFilesTitle().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesIcon().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().setVisibility(View.GONE);

        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = new im.ene.toro.exoplayer.ExoPlayable(playerFactory, Uri.parse("http://media.example/"
                + blogDetail.getFiles().get(0).getUrl()), null);
        videoPlayer.prepare(true);

        videoPlayer.setPlayerView(blogFragment.getBlogPlayerVideoView());
        videoPlayer.addEventListener(new Playable.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // 2 is the buffering state
                if (playbackState == 2) {
                    blogFragment.getBlogPlayerProgressBar().setVisibility(View.VISIBLE);
                } else {
                    blogFragment.getBlogPlayerProgressBar().setVisibility(View.GONE);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                super.onRenderedFirstFrame();
            }
        });

        if (!videoPlayer.isPlaying()) {
            videoPlayer.play();
        }

        ((AppCompatImageView) ((PlayerControlView) blogFragment.getBlogPlayerVideoView().findViewById(R.id.exo_controller)).findViewById(R.id.exo_full_screen)).setOnClickListener(v -> {
            // The full-screen button pauses the inline player before handing the same URL and file
            // name to openVideoView.
            pauseVideo();
            openVideoView(blogFragment, "http://media.example/" + blogDetail.getFiles().get(0).getUrl(), blogDetail.getFiles().get(0).getName());
        });
        blogFragment.getBlogInfoAttachmentLayout().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoVideoView().setVisibility(View.VISIBLE);
    }

    /**
     * Handles a media post from its first file: fileType 0 runs the same inline player setup as
     * showVideo, and any other value treats the file url as a YouTube link played in the
     * fragment's YouTube view.
     */
    public void showMedia() {
        blogFragment.getBlogInfoFilesTitle().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesIcon().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().setVisibility(View.GONE);

        if (blogDetail.getFiles().get(0).getFileType() == 0) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
            videoPlayer = new im.ene.toro.exoplayer.ExoPlayable(playerFactory, Uri.parse("http://media.example/"
                    + blogDetail.getFiles().get(0).getUrl()), null);
            videoPlayer.prepare(true);
            videoPlayer.setPlayerView(blogFragment.getBlogPlayerVideoView());
            videoPlayer.addEventListener(new Playable.DefaultEventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    // 2 is the buffering state
                    if (playbackState == 2) {
                        blogFragment.getBlogPlayerProgressBar().setVisibility(View.VISIBLE);
                    } else {
                        blogFragment.getBlogPlayerProgressBar().setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    super.onRenderedFirstFrame();
                }
            });


            if (!videoPlayer.isPlaying()) {
                videoPlayer.play();
            }
            ((AppCompatImageView) ((PlayerControlView) blogFragment.getBlogPlayerVideoView().findViewById(R.id.exo_controller)).findViewById(R.id.exo_full_screen)).setOnClickListener(v -> {
                pauseVideo();
                openVideoView(blogFragment, "http://media.example/" + blogDetail.getFiles().get(0).getUrl(), blogDetail.getFiles().get(0).getName());
            });
            blogFragment.getBlogInfoAttachmentLayout().setVisibility(View.VISIBLE);
            blogFragment.getBlogInfoVideoView().setVisibility(View.VISIBLE);
        } else {

            // The YouTube video id follows "=" in "?v=" links, else the last "/"
            String youtubeVideoId;
            // For a url ending "watch?v=abc123&t=30" the cut from "?v" gives "?v=abc123&t=30", the
            // cut at "&" gives "?v=abc123", and the text after the last "=" is "abc123"; a url
            // ending "videos/abc123" takes the else branch and also yields "abc123".
            if (blogDetail.getFiles().get(0).getUrl().contains("?v")) {
                // The "v" value ends before any following parameter ("watch?v=abc123&t=30").
                String query = blogDetail.getFiles().get(0).getUrl().substring(blogDetail.getFiles().get(0).getUrl().indexOf("?v"));
                if (query.contains("&"))
                    query = query.substring(0, query.indexOf("&"));
                youtubeVideoId = query.substring(query.lastIndexOf("=") + 1);
            } else {
                youtubeVideoId = blogDetail.getFiles().get(0).getUrl().substring(blogDetail.getFiles().get(0).getUrl().lastIndexOf("/") + 1);
            }
            // Registering the YouTube view as an observer of the fragment's lifecycle ties the
            // player to the fragment's lifecycle events.
            blogFragment.getLifecycle().addObserver(blogFragment.getBlogInfoYoutubeFragment());
            blogFragment.getBlogInfoYoutubeImageAndAvl().setVisibility(View.VISIBLE);
            com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController playerUIController = blogFragment.getBlogInfoYoutubeFragment().getPlayerUIController();
            playerUIController.showFullscreenButton(true);
            playerUIController.showYouTubeButton(false);
            playerUIController.showCurrentTime(true);
            playerUIController.showDuration(true);
            playerUIController.showUI(false);
            playerUIController.showSeekBar(true);
            String videoId = youtubeVideoId;
            // VideoReadyListener receives the extracted id, the player handed over by initialize,
            // and the controller configured above.
            blogFragment.getBlogInfoYoutubeFragment().initialize(youTubePlayer -> youTubePlayer.addListener(new VideoReadyListener(this, videoId, youTubePlayer, playerUIController)), true);
            blogFragment.getBlogInfoYoutubeFragment().setVisibility(View.VISIBLE);
            blogFragment.getBlogInfoAttachmentLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the post menu bottom sheet after pausing video; the fifth configure argument is true
     * only when the signed-in user's id equals the post's person id, and the sixth only when no
     * login is stored. An expired token shows the login dialog and the menu stays closed.
     */
    public void showBlogMenu() {
        pauseVideo();
        BlogMenuChoicesBottomSheetFragment menuDialog = new BlogMenuChoicesBottomSheetFragment();
        menuDialog.setBlogInformationFragment(blogFragment);
        if (loginUser != null) {
            if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                if ((loginUser.getUserId()).equals(blogDetail.getPersonId())) {
                    menuDialog.configure(blogItem, null, null, selectedPosition, true, false);
                } else {
                    menuDialog.configure(blogItem, null, null, selectedPosition, false, false);
                }
            } else {
                showLoginDialog((Context) activity);
                return;
            }
        } else {
            menuDialog.configure(blogItem, null, null, selectedPosition, false, true);
        }
        menuDialog.show(activity.getSupportFragmentManager(), menuDialog.getTag());
    }

    /**
     * Posting to the refresh layout runs the block on the UI thread after pending layout, so the
     * spinner is shown, then calls the fragment's onRefresh directly.
     */
    public void refreshBlog() {
        SwipeRefreshLayout.OnRefreshListener listener = () -> blogFragment.onRefresh();

        blogFragment.getBlogInfoRefreshLayout().post(() -> {
            blogFragment.getBlogInfoRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    public void resumeVideo() {
        if (videoPlayer != null) {
            videoPlayer.play();
        }
    }


    /**
     * Rebuilds one dot per pager page, removing old dots first, and marks the first as selected.
     * With zero pages nothing changes, so the dot array and views from an earlier call stay in
     * place.
     */
    public void updateDots() {
        dotCount = pagerAdapter.getCount();
        if (dotCount > 0) {
            dotViews = new ImageView[dotCount];
            if (blogFragment.getBlogInfoViewPagerCountDots() != null && blogFragment.getBlogInfoViewPagerCountDots().getChildCount() > 0)
                blogFragment.getBlogInfoViewPagerCountDots().removeAllViewsInLayout();

            for (int i = 0; i < dotCount; i++) {
                dotViews[i] = new ImageView(activity);
                dotViews[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each dot gets 4 pixels on its left and right.
                params.setMargins(4, 0, 4, 0);
                blogFragment.getBlogInfoViewPagerCountDots().addView(dotViews[i], params);
            }
            dotViews[0].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    public void onSubmitClick() {
        submitComment();
    }

    /**
     * Checks run in order: a stored login, a verified account (loginUser is re-read from
     * preferences on each submit), an unexpired token, then non-empty text; each failure shows its
     * own dialog or snackbar and sends nothing.
     */
    public void submitComment() {
        if (loginResponse != null) {
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            if (loginUser.isVerified()) {
                if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                    if (!blogFragment.getCommentEditText().getText().toString().equals("")) {

                        // For a top-level comment parentId is the post id and id is empty; when
                        // isReplying, setReplyTarget has already filled both keys with the post id
                        // and the chosen comment's id.
                        if (!isReplying) {
                            replyParams.put("parentId", blogDetail.getId());
                            replyParams.put("id", "");
                        }
                        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
                        blogFragment.getBlogInfoProgressBar().smoothToShow();
                        replyParams.put("body", blogFragment.getCommentEditText().getText().toString());
                        AppUtils.toggleKeyboard(activity, AppConstants.KEYBOARD_TAG, activity.getCurrentFocus());

                        addCommentRequest.submitAction(replyParams, new VarargsCallback() {
                            @Override
                            public void onError(Object... objects) {
                                boolean error = (boolean) objects[1];
                                if (activity != null) {
                                    if (error) {
                                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.comment_cannot_added), false);
                                    }
                                }
                                blogFragment.getBlogInfoProgressBar().smoothToHide();
                                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... results) {
                                if (activity != null) {

                                    // results[0] is the CommentBody the server returned; its id
                                    // and body, plus the current user's id, name and photo, build
                                    // the new list item. A null photo URL is stored as an empty
                                    // string.
                                    CommentBody voteBodyCommentResponse = (CommentBody) results[0];
                                    if (loginUser != null) {
                                         BlogComment comment = new BlogComment();

                                        comment.setId(voteBodyCommentResponse.getId());
                                        comment.setBody(voteBodyCommentResponse.getBody());
                                        comment.setPersonId(loginUser.getUserId());
                                        comment.setFirstName(loginUser.getFirstName());
                                        comment.setLastName(loginUser.getLastName());
                                        if (loginUser.getPhotoUrl() != null) {
                                            comment.setPhotoUrl(loginUser.getPhotoUrl().toString());
                                        } else
                                            comment.setPhotoUrl("");

                                        blogFragment.getCommentEditText().setText("");
                                        // Top-level: the new comment gets an empty reply list, the
                                        // fragment scrolls to it, and the count is parsed from the
                                        // answer-count label and raised by one, for example 7
                                        // becomes 8 and the header shows bold "( 8 )".
                                        if (!isReplying) {
                                            comment.setReplies(new ArrayList());

                                            blogFragment.scrollToComment(comment);
                                            int oldCommentCount =
                                                    Integer.parseInt(blogFragment.getBlogAnswerCount().getText().toString());
                                            blogFragment.getCommentsCount().setText(Html.fromHtml("<b>" + "( " + (oldCommentCount + 1) + " )" + "</b>"));
                                            blogFragment.getBlogAnswerCount().setText(String.valueOf((oldCommentCount + 1)));
                                        } else {
                                            // With isReplying, the rebuilt item replaces the one
                                            // at replyIndex and keeps the selected comment's
                                            // replies, reaction flags, counts and creation date;
                                            // isReplying is then cleared so the next submit is
                                            // top-level again.
                                            comment.setReplies(selectedComment.getReplies());

                                            comment.setMarkedAsEmphasis(selectedComment.isMarkedAsEmphasis());
                                            comment.setEmphasisCount(selectedComment.getEmphasisCount());
                                            comment.setMarkedAsUseful(selectedComment.isMarkedAsUseful());
                                            comment.setUsefulCount(selectedComment.getUsefulCount());
                                            comment.setCreationDate(selectedComment.getCreationDate());

                                            blogFragment.updateComment(comment, replyIndex);
                                            isReplying = false;
                                        }
                                    }
                                }
                                blogFragment.getBlogInfoProgressBar().smoothToHide();
                                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
                            }
                        });
                    } else {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.reply_empty), false);
                    }
                } else
                    showLoginDialog((Context) activity);
            } else
                showVerifyAccountDialog(blogFragment.getActivity());
        } else {
            showRegisterLoginDialog(activity, blogFragment.getBlogInfoProgressBar());
        }
    }

    /**
     * Fills the post views from blogDetail, then seeds blogId and the local reaction fields from
     * it so the toggles start from the server's state.
     */
    public void bindBlog(boolean setTransition) {

        blogFragment.getBlogInfoCategory().setText(blogDetail.getCategory());
        blogFragment.getBlogInfoSubCategory().setText(blogDetail.getSubCategory());
        blogFragment.getBlogInfoTitle().setText(Html.fromHtml("<b>" + blogDetail.getTitle() + "</b>"));


        if (blogDetail.getBody() != null) {
            blogFragment.getBlogInfoDescription().setText(Html.fromHtml(blogDetail.getBody()));
        }

        if (blogDetail.isEmphasized()) {
            blogFragment.getBlogEmphasisIcon().setImageResource(R.mipmap.emphasis_full);
        } else {
            blogFragment.getBlogEmphasisIcon().setImageResource(R.mipmap.emphasis);
        }

        if (blogDetail.isUseful()) {
            blogFragment.getBlogUsefulIcon().setImageResource(R.mipmap.like_full);
        } else {
            blogFragment.getBlogUsefulIcon().setImageResource(R.mipmap.like_empty);
        }

        blogFragment.getBlogEmphasisCount().setText(String.valueOf(blogDetail.getEmphasisCount()));
        blogFragment.getBlogUsefulCount().setText(String.valueOf(blogDetail.getUsefulCount()));

        // A null comment list counts as 0 for both count labels.
        if (blogDetail.getComments() != null) {
            blogFragment.getBlogAnswerCount().setText(String.valueOf(blogDetail.getComments().size()));
        } else
            blogFragment.getBlogAnswerCount().setText("0");

        blogFragment.getBlogViewCount().setText(String.valueOf(blogDetail.getViewCount()));

        if (blogDetail.getComments() != null) {
            blogFragment.getCommentsCount().setText(Html.fromHtml("<b>" + "( " + blogDetail.getComments().size() + " )" + "</b>"));
        } else {
            blogFragment.getCommentsCount().setText(Html.fromHtml("<b>" + "( " + 0 + " )" + "</b>"));
        }

        blogFragment.getBloggerInfoSpecification().setText(blogDetail.getSpecification());

        blogFragment.getBloggerInfoSubSpecification().setText(blogDetail.getSubSpecification());

        blogId = blogDetail.getId();

        emphasized = blogDetail.isEmphasized();
        useful = blogDetail.isUseful();
        emphasisCount = blogDetail.getEmphasisCount();
        usefulCount = blogDetail.getUsefulCount();

        blogDetail.getFiles().size();

        String postDate = blogDetail.getCreationDate();

        // If the relative formatter yields empty text for the post date, the current time is
        // formatted instead.
        if (date.format.relative.RelativeDateTimeFormatter.format(activity, AppUtils.parseUtcToMillis(postDate), "/").isEmpty()) {
            blogFragment.getBlogDate().setText(date.format.relative.RelativeDateTimeFormatter.format(activity, System.currentTimeMillis(), "/"));
        } else {
            blogFragment.getBlogDate().setText(date.format.relative.RelativeDateTimeFormatter.format(activity, AppUtils.parseUtcToMillis(postDate), "/"));
        }
        blogFragment.getBloggerInfoUsername().setText(Html.fromHtml("<b>" + blogDetail.getFirstName() + " " + blogDetail.getLastName() + "</b>"));
        applyLanguageGravity(blogFragment.getBloggerInfoUsername());
        // The author photo loads from the media base URL plus the stored path, with a 0.3
        // thumbnail first and the user placeholder shown while loading and on error.
        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
        RequestBuilder<Drawable> request = requestManager.load("http://media.example/" + blogDetail.getPhotoUrl());
        request.thumbnail(0.3f);
        request.into(blogFragment.getBloggerInfoPhoto());

        blogFragment.getHideConstraintLayoutBlogInfo().setVisibility(View.VISIBLE);


        // Only a stored login changes the comment input: an expired token hides it, a live one
        // shows it, and with no login its visibility is left as the layout set it.
        if (loginUser != null) {
            if (loginExpiry.getTime() < Calendar.getInstance().getTime().getTime())
                blogFragment.getCommentInputLayout().setVisibility(View.GONE);
            else
                blogFragment.getCommentInputLayout().setVisibility(View.VISIBLE);
        }


        // The file list is hidden before the type switch; of the branches below, only
        // showAttachments turns it back on.
        blogFragment.getBlogInfoFilesTitle().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesIcon().setVisibility(View.GONE);
        blogFragment.getBlogInfoFilesFlexBoxLayout().setVisibility(View.GONE);

        // Blog type picks the attachment display: 0 none, 1 image slider, 2 media (inline video or
        // YouTube), 3 inline video, 4 file list, 5 showDefaultContent; any other value leaves the
        // attachment layout untouched.
        switch (blogDetail.getBlogType()) {
            case 0:
                blogFragment.getBlogInfoAttachmentLayout().setVisibility(View.GONE);
                break;
            case 1:
                showImageSlider();
                break;
            case 2:
                showMedia();
                break;
            case 3:
                showVideo();
                break;
            case 4:
                showAttachments();
                break;
            case 5:
                showDefaultContent();
                break;
        }




    }

    /**
     * Prepares submitComment to act on an existing comment: its text goes into the input with the
     * cursor at the end, and replyParams, replyIndex, selectedComment and isReplying are set so
     * the next submit sends that comment's id and replaces the item at position.
     */
    public void setReplyTarget(BlogComment comment, int position) {
        this.selectedPosition = position;
        blogFragment.getCommentEditText().setText(comment.getBody());
        blogFragment.getCommentEditText().requestFocus();
        blogFragment.getCommentEditText().setSelection(blogFragment.getCommentEditText().getText().length());
        AppUtils.toggleKeyboard(activity, "QUESTION_DETAILS_TEXT", activity.getCurrentFocus());


        replyParams.put("parentId", blogDetail.getId());
        replyParams.put("id", comment.getId());
        replyIndex = position;
        this.selectedComment = comment;

        isReplying = true;
    }

    public void detachPlayerView() {
        if (videoPlayer != null) {
            videoPlayer.setPlayerView((PlayerView) null);
        }
    }


    /**
     * A BlogId argument wins; otherwise the NOTIFICATION_DATA JSON is parsed as a string map.
     * Either way loadComments runs at the end with the resolved id.
     */
    public void loadFromArguments(Bundle arguments) {

        if (arguments.getString("BlogId") != null) {
            this.blogId = arguments.getString("BlogId");

        } else {
            notificationData = arguments.getString("NOTIFICATION_DATA", null);

            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> notificationPayload = gson.fromJson(notificationData, type);
            // blogId falls back to itemId. For example a payload with itemId "x", commentId "c"
            // and notificationType "5000" loads post x and keeps c for highlighting, while the
            // same payload with another type clears c.
            blogId = notificationPayload.get("blogId");
            if (blogId == null)
                blogId = notificationPayload.get("itemId");
            commentId = notificationPayload.get("commentId") == null ? "" : notificationPayload.get("commentId");
            notificationType = Integer.valueOf(String.valueOf(
                    notificationPayload.get("notificationType")));
            // Only these notification types point at a comment to highlight
            if (notificationType != 5003
                    && notificationType != 5000 && notificationType != 5005) {
                commentId = "";
            }
        }
        loadComments(false);
    }


    /**
     * Pauses the inline video, then opens the profile preview for the post's person id unless it
     * matches the fixed constant checked here.
     */
    public void openAuthorProfile() {
        pauseVideo();
        if (!blogDetail.getPersonId().equals("00000000-0000-0000-0000-000000000000")) {
            showProfilePreviewDialog(blogDetail.getPersonId(), blogFragment, blogFragment.getBlogInfoProgressBar(), blogFragment.getBlogInfoDisableView());
        }
    }

    /**
     * Fetches the post unless a fetch is already running, in which case it only stops the refresh
     * spinner.
     */
    public void loadComments(boolean setTransition) {
        if (canLoadComments) {
            canLoadComments = false;
            blogFragment.getBlogInfoProgressBar().smoothToShow();

            commentListRequest.fetchBlogInfo(blogId, new VarargsCallback() {

                @Override
                public void onSuccess(Object... results) {
                    Blog blog = (Blog) results[0];

                    // Fresh BlogInfo and CommunicationDetails objects replace the old ones on each
                    // success; a null body leaves them empty, shows a snackbar and still runs
                    // bindBlog and showComments.
                    blogItem = new CommunicationDetails();

                    blogDetail = new BlogInfo();

                    if (blog != null) {
                        blogDetail.setFiles(blog.getFiles());
                        blogDetail.setComments(blog.getComments());
                        blogDetail.setTitle(blog.getTitle());
                        blogDetail.setCreationDate(blog.getCreationDate());
                        blogDetail.setBody(blog.getBody());
                        blogDetail.setFirstName(blog.getFirstName());
                        blogDetail.setPermissions(blog.getLoginUserGroupPermissions());
                        blogDetail.setViewCount(blog.getViewsCount());
                        blogDetail.setUsefulCount(blog.getUsefulCount());
                        blogDetail.setEmphasisCount((int) blog.getEmphasisCount());
                        blogDetail.setCategory(blog.getCategory());
                        blogDetail.setSubCategory(blog.getSubCategory());
                        blogDetail.setSubSpecification(blog.getSubSpecification());

                        blogDetail.setSpecification(blog.getSpecification());
                        blogDetail.setLastName(blog.getLastName());
                        blogDetail.setGroupId(blog.getGroupId());
                        blogDetail.setPhotoUrl(blog.getPhotoUrl());
                        // The person id comes from the response's healthcare provider id;
                        // showBlogMenu compares it with the signed-in user's id to decide
                        // ownership.
                        blogDetail.setPersonId(blog.getHealthcareProviderId());
                        blogDetail.setGroupName(blog.getGroupName());
                        blogDetail.setEmphasized(blog.isMarkedAsEmphasis());
                        blogDetail.setUseful(blog.isMarkedAsUseful());
                        blogDetail.setBlogType(blog.getBlogType());
                        blogDetail.setId(blog.getId());
                        blogDetail.setViewToHealthcareProvidersOnly(blog.isViewToHealthcareProvidersOnly());

                        blogItem.setId(blog.getId());
                        blogItem.setEnabled(blog.isViewToHealthcareProvidersOnly());
                    } else {
                        if (activity != null) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_more_item), false);
                        }
                    }

                    canLoadComments = true;
                    bindBlog(setTransition);
                    blogFragment.showComments(blogDetail.getComments());

                    if (!commentId.isEmpty()) {

                        // Scroll to and highlight the comment named by the notification
                        for (int i = 0; i < blogDetail.getComments().size(); i++) {
                            if (blogDetail.getComments().get(i).getId().equals(commentId)) {
                                int finalI = i;
                                // The scroll waits for a post on the recycler so its items are
                                // laid out; the item's y plus the list's y, less 300 pixels,
                                // leaves room above it, for example an item at 900 in a list at
                                // 400 scrolls to 1000. Only the first comment whose id matches is
                                // used.
                                blogFragment.getCommentsRecyclerView().post(() -> {
                                    blogFragment.getBlogInfoNestedScroll().scrollTo(0, (int) (Objects.requireNonNull(blogFragment.getCommentsRecyclerView().findViewHolderForAdapterPosition(finalI)).itemView.getY() + blogFragment.getCommentsRecyclerView().getY() - 300.0F));

                                    Objects.requireNonNull(blogFragment.getCommentsRecyclerView().findViewHolderForAdapterPosition(finalI)).itemView.findViewById(R.id.comment_item_layout).setBackgroundColor(activity.getResources().getColor(R.color.overlay_dark_10));
                                });
                                break;
                            }
                        }


                    } else {
                        blogFragment.getBlogInfoSubCategory().setFocusableInTouchMode(true);
                    }

                    blogFragment.getBlogInfoRefreshLayout().setRefreshing(false);
                    blogFragment.getBlogInfoProgressBar().smoothToHide();
                    blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);

                }

                @Override
                public void onError(Object... objects) {
                    boolean error = (boolean) objects[1];
                    // The guard is released first so a failed fetch does not block later
                    // refreshes; the no-internet layout is shown for every error, not only
                    // connection failures.
                    canLoadComments = true;

                    if (activity != null) {
                        if (error) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int status = (int) objects[0];
                            if (status == AppConstants.CLIENT_ERROR_CODE) {
                                showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.data_error), false);
                            } else if (status == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    blogFragment.getBlogInfoRefreshLayout().setRefreshing(false);
                    blogFragment.getBlogInfoProgressBar().smoothToHide();
                    blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
                    blogFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }
            });
        } else {
            blogFragment.getBlogInfoRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Deletes one comment by id and, on success, removes its row and lowers both count labels by
     * one, parsed from the answer-count label; for example 5 becomes 4 and the header reads "( 4 )
     * ". Only a connection failure produces an error message.
     */
    public void deleteComment(BlogComment comment, int position) {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();

        deleteCommentParams.put("itemId", comment.getId());
        deleteCommentRequest.removeComment(deleteCommentParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                boolean error = (boolean) objects[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                    }
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object... results) {
                blogFragment.removeComment(position);
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
                long oldCommentHelpfulCount =
                        Long.valueOf(blogFragment.getBlogAnswerCount().getText().toString());
                blogFragment.getBlogAnswerCount().setText(String.valueOf((oldCommentHelpfulCount - 1)));
                blogFragment.getCommentsCount().setText("( " + (oldCommentHelpfulCount - 1) + " ) ");

            }
        });
    }

    public void openAttachment(AskQuestionRequest attachment) {
        // Downloads only when both storage permissions are granted (0 is
        // PackageManager.PERMISSION_GRANTED); otherwise it asks for MainActivity.PERMISSIONS with
        // request code 22 and downloads nothing. A null argument falls back to selectedFile, the
        // row last tapped.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            if (attachment != null) {
                startDownload(activity, attachment, blogFragment.getBlogInfoContainer());
            } else {
                startDownload(activity, selectedFile, blogFragment.getBlogInfoContainer());
            }
        } else {
            blogFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    /**
     * Same flow as the post toggle but on a comment: the passed object is changed in place after
     * success and rebound at position. Adding emphasis also marks the comment useful; for example
     * 3 emphasis and 6 useful, neither marked, become 4 and 7 with both marked.
     */
    public void toggleCommentEmphasis(BlogComment comment, int position) {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();

        likeCommentParams.put("itemId", comment.getId());
        likeCommentParams.put("status", !comment.isMarkedAsEmphasis());
        likeCommentRequest.setEmphasis(likeCommentParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                boolean error = (boolean) objects[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) objects[0];
                        if (status == AppConstants.CLIENT_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                if (comment.isMarkedAsEmphasis()) {
                    comment.setMarkedAsEmphasis(false);
                    commentLikeCount = comment.getEmphasisCount();
                    commentLikeCount--;
                    comment.setEmphasisCount(commentLikeCount);
                } else {
                    comment.setMarkedAsEmphasis(true);
                    commentLikeCount = comment.getEmphasisCount();
                    commentLikeCount++;
                    comment.setEmphasisCount(commentLikeCount);
                    if (!comment.isMarkedAsUseful()) {
                        comment.setMarkedAsUseful(true);
                        commentHelpfulCount = comment.getUsefulCount();
                        commentHelpfulCount++;
                        comment.setUsefulCount(commentHelpfulCount);
                    }
                }
                blogFragment.rebindComment(comment, position);
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads one comment by itemId and rebinds it at position, storing the copy as
     * selectedComment; a null result leaves the list as it was and errors are ignored.
     */
    public void refreshComment(String parentId, String itemId, int position) {
        replyDetailRequest.loadCommentInformation(itemId, new VarargsCallback() {
            @Override
            public void onSuccess(Object... results) {
                CommentInformation information = (CommentInformation) results[0];
                selectedComment = new BlogComment();
                if (information != null) {
                    selectedComment.setId(information.getId());
                    selectedComment.setBody(information.getBody());
                    selectedComment.setCreationDate(information.getCreationDate());
                    selectedComment.setPersonId(information.getPersonId());
                    selectedComment.setFirstName(information.getFirstName());
                    selectedComment.setLastName(information.getLastName());
                    selectedComment.setSubSpecification(information.getSubSpecification());
                    selectedComment.setSpecification(information.getSpecification());
                    selectedComment.setPhotoUrl(information.getPhotoUrl());
                    selectedComment.setMarkedAsUseful(information.getMarkedAsUseful());
                    selectedComment.setMarkedAsEmphasis(information.getMarkedAsEmphasis());
                    selectedComment.setUsefulCount(information.getUsefulCount());
                    selectedComment.setEmphasisCount(information.getEmphasisCount());
                    selectedComment.setReplies(information.getReplies());
                    blogFragment.rebindComment(selectedComment, position);
                }
            }

            @Override
            public void onError(Object... objects) {
            }
        });
    }

    /**
     * Editing is refused while the blog has comments. IS_FROM_GROUPS is checked first, so at
     * most one origin flag is forwarded to the edit screen.
     */
    public void editBlog(CommunicationDetails item) {
        if (blogFragment.adapter.getItemCount() == 0) {
            Bundle bundle = new Bundle();
            blogFragment.editPending = true;
            if (blogFragment.getArguments() != null) {
                if (blogFragment.getArguments().getBoolean("IS_FROM_GROUPS")) {
                    bundle.putBoolean("IS_FROM_GROUPS", true);
                } else if (blogFragment.getArguments().getBoolean("IIS_FROM_PROFILE")) {
                    bundle.putBoolean("IIS_FROM_PROFILE", true);
                }
            }
            bundle.putString("BlogId", blogDetail.getId());
            Fragment fragment = new AddBlogFragment();
            fragment.setArguments(bundle);
            ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.edit_blog));
            // The edit screen is added over main_content with fade animations and the BLOG_INFO
            // back-stack entry, and receives the post id as BlogId.
            if (blogFragment.getFragmentManager() != null) {
                FragmentTransaction transaction = blogFragment.getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                        android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.add(R.id.main_content, fragment, "ADD_BLOG");
                transaction.addToBackStack("BLOG_INFO");
                transaction.commit();
            }
        } else {
            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.blog_cannot_added), false);
        }
    }

    /**
     * Opens a report or suggestion dialog for a signed-in user; with no stored login nothing
     * happens. A type of "SUGGEST" selects the suggestion hint, messages and suggestionType, any
     * other value a report.
     */
    public void showReportDialog(CommunicationDetails item, String type) {
        if (loginUser != null) {
            if (blogFragment.getActivity() != null) {
                Dialog dialog = new Dialog(blogFragment.getActivity(), R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.report_custom_dialog);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                if (dialog.getWindow() != null) {
                    params.copyFrom(dialog.getWindow().getAttributes());
                }
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Width and height are set to wrap content after show, copying the window's
                // current attributes first so only the size changes.
                dialog.show();
                dialog.getWindow().setAttributes(params);
                CircleImageView reporterAvatar = (CircleImageView) dialog.findViewById(R.id.reporter_avatar);
                TextView reporterName = (TextView) dialog.findViewById(R.id.reporter_username);
                TextView reporterSpecification = (TextView) dialog.findViewById(R.id.reporter_specification);
                EditText reportText = (EditText) dialog.findViewById(R.id.report_text);
                Button cancelButton = (AppCompatButton) dialog.findViewById(R.id.report_cancel_button);
                Button submitButton = (AppCompatButton) dialog.findViewById(R.id.report_submit_button);
                AVLoadingIndicatorView reportProgress = (AVLoadingIndicatorView) dialog.findViewById(R.id.report_progress_bar);
                if (type.equals("SUGGEST")) {
                    reportText.setHint(activity.getString(R.string.write_suggestion));
                } else {
                    reportText.setHint(activity.getString(R.string.write_report));
                }
                reporterName.setText(loginUser.getUserName());
                reporterSpecification.setText(loginUser.getSpecification());
                if (loginUser.getPhotoUrl() != null) {
                    RequestManager requestManager = Glide.with(activity);
                    requestManager.applyDefaultRequestOptions(new RequestOptions().circleCrop().placeholder(R.drawable.man_grey).error(R.drawable.man_grey));
                    requestManager.load("http://media.example/" + loginUser.getPhotoUrl()).into(reporterAvatar);
                }
                cancelButton.setOnClickListener(v -> dialog.dismiss());
                submitButton.setOnClickListener(v -> {
                    // Text must be at least 10 characters; 9 or fewer shows the invalid-suggestion
                    // or invalid-report snackbar and sends nothing. suggestionType is 0 for a
                    // suggestion and 1 for a report.
                    if (reportText.getText().toString().length() >= 10) {
                        reportProgress.smoothToShow();
                        Map map = new HashMap<>();
                        map.put("Id", blogDetail.getId());
                        map.put("body", reportText.getText().toString());
                        if (type.equals("SUGGEST")) {
                            map.put("suggestionType", 0);
                        } else {
                            map.put("suggestionType", 1);
                        }
                        // Sent as the answer screen sends a question's suggestion: success closes
                        // the dialog, an error leaves it open for another try.
                        new SuggestBlogModification().submit(map, new VarargsCallback() {
                            @Override
                            public void onError(Object... objects) {
                                reportProgress.smoothToHide();
                                if (activity == null) {
                                    return;
                                }
                                // objects[0] is null-checked before the cast here; any status
                                // other than the server error code falls through to the data error
                                // message.
                                if ((boolean) objects[1]) {
                                    showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                                } else if (objects[0] != null && (int) objects[0] == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                                } else {
                                    showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.data_error), false);
                                }
                            }

                            @Override
                            public void onSuccess(Object... objects) {
                                reportProgress.smoothToHide();
                                dialog.dismiss();
                                if (activity != null) {
                                    showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.your_submission_sent), false);
                                }
                            }
                        });
                    } else if (type.equals("SUGGEST")) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.suggest_invalid), false);
                    } else {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.report_invalid), false);
                    }
                });
            } else {
                showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.please_register_or_login), false);
            }
        }
    }

    /**
     * Mirror of toggleCommentEmphasis: removing useful also removes emphasis. For example useful 7
     * and emphasis 4, both marked, become 6 and 3 with neither marked, while marking useful
     * changes only the useful count.
     */
    public void toggleCommentUseful(BlogComment comment, int position) {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();

        helpfulCommentParams.put("itemId", comment.getId());
        helpfulCommentParams.put("status", !comment.isMarkedAsUseful());
        helpfulCommentRequest.setUseful(helpfulCommentParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                boolean error = (boolean) objects[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) objects[0];
                        if (status == AppConstants.CLIENT_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                if (comment.isMarkedAsUseful()) {
                    comment.setMarkedAsUseful(false);
                    commentHelpfulCount = comment.getUsefulCount();
                    commentHelpfulCount--;
                    comment.setUsefulCount(commentHelpfulCount);
                    if (comment.isMarkedAsEmphasis()) {
                        comment.setMarkedAsEmphasis(false);
                        commentLikeCount = comment.getEmphasisCount();
                        commentLikeCount--;
                        comment.setEmphasisCount(commentLikeCount);
                    }
                } else {
                    comment.setMarkedAsUseful(true);
                    commentHelpfulCount = comment.getUsefulCount();
                    commentHelpfulCount++;
                    comment.setUsefulCount(commentHelpfulCount);
                }
                blogFragment.rebindComment(comment, position);
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes the post by blogDetail's id, adding GroupId for group posts. On success it sets
     * BLOG_REMOVED in preferences and goes back through the activity; only connection failures
     * show a message.
     */
    public void deleteBlog(CommunicationDetails item) {
        blogFragment.getBlogInfoDisableView().setVisibility(View.VISIBLE);
        blogFragment.getBlogInfoProgressBar().smoothToShow();
        deleteBlogParams.put("itemId", blogDetail.getId());
        if (blogDetail.getGroupId() != null) {
            deleteBlogParams.put("GroupId", blogDetail.getGroupId());
        }
        deleteBlogRequest.removeBlog(deleteBlogParams, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                boolean error = (boolean) objects[1];
                if (activity != null && error) {
                    showSnackbar(blogFragment.getBlogInfoContainer(), activity.getString(R.string.no_internet_connection), false);
                }
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                blogFragment.getBlogInfoProgressBar().smoothToHide();
                blogFragment.getBlogInfoDisableView().setVisibility(View.GONE);
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.putBoolean("BLOG_REMOVED", true);
                preferences.apply();
                activity.onBackPressed();
            }
        });
    }

    /**
     * Loads one slider image into imageView from the media base URL plus that file's url, reading
     * the blogDetail argument rather than the field. Glide caches both source and resized data,
     * and override(200) asks for a 200-pixel target. The play icon is hidden while loading and
     * shown only when the load fails.
     */
    public void loadSliderImage(BlogInfo blogDetail, int position, ImageView imageView, AppCompatImageView playImage) {
        blogFragment.getBlogInfoImagesProgressBar().smoothToShow();
        playImage.setVisibility(View.GONE);
        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.color.grey_300)
                .placeholder(R.color.grey_300)
                .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .override(200));


        RequestBuilder<Drawable> request = requestManager.load("http://media.example/" + blogDetail.getFiles().get(position).getUrl());
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                blogFragment.getBlogInfoImagesProgressBar().smoothToHide();
                playImage.setVisibility(View.VISIBLE);
                // Returning false in both callbacks lets Glide go on to set the loaded image or
                // the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                blogFragment.getBlogInfoImagesProgressBar().smoothToHide();
                playImage.setVisibility(View.GONE);
                return false;
            }
        });
        request.into(imageView);
    }


    /**
     * Opens the commenter's profile preview unless the person id matches the fixed constant
     * checked here.
     */
    public void openCommenterProfile(BlogComment comment) {
        if (!comment.getPersonId().equals("00000000-0000-0000-0000-000000000000")) {
            showProfilePreviewDialog(comment.getPersonId(), blogFragment, blogFragment.getBlogInfoProgressBar(), blogFragment.getBlogInfoDisableView());
        }
    }

    public void release() {
    }

    public void showDefaultContent() {
    }
}

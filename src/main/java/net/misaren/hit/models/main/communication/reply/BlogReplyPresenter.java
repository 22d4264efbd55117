/*
 * Drives the reply screen for one blog comment: it loads the comment and its replies from the
 * server, binds them into the fragment's views, and handles useful and emphasis votes, new
 * replies, reply edits and reply deletions. handleArguments takes the comment id from a direct
 * bundle or from notification JSON and then calls loadBlogDetails. On success, loadBlogDetails
 * builds blogComment and calls bindBlogDetails, which seeds the local vote flags and counts that
 * the two toggle methods later change. Each network action shows the progress bar and a blocking
 * view before its request, and hides both in onError and onSuccess. Voting and replying are gated
 * on the login JSON read from preferences and on the token expiry taken from it. editReply and
 * sendReply share replyParams and the isEditing flag, so the next send after editReply updates
 * that reply instead of creating one.
 */
package net.misaren.hit.models.main.communication.reply;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.comment.model.BlogComment;
import net.misaren.hit.models.main.communication.comment.model.CommentReply;
import net.misaren.hit.models.main.communication.comment.network.EmphasisClient;
import net.misaren.hit.models.main.communication.comment.network.UsefulClient;
import net.misaren.hit.models.main.communication.reply.model.CommentInformation;
import net.misaren.hit.models.main.communication.reply.model.ReplyData;
import net.misaren.hit.models.main.communication.reply.service.ActionReplyClient;
import net.misaren.hit.models.main.communication.reply.service.CommentInformationClient;
import net.misaren.hit.models.main.communication.reply.service.RemoveReplyClient;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;
import app.network.VarargsCallback;
import date.format.relative.RelativeDateTimeFormatter;

/**
 * showSnackbar, the login, register and verify dialogs, showProfilePreviewDialog and
 * applyLanguageGravity are not defined in this class, so they come from AppActionHelper or one of
 * its ancestors.
 */
public class BlogReplyPresenter extends AppActionHelper {

    /**
     * Null until the first successful load, and replaced by a fresh instance on every later load;
     * loadBlogFromComment, editReply and sendReply dereference it, so they need a finished load
     * first.
     */
    public BlogComment blogComment;
    private BlogReplyFragment replyFragment;
    private FragmentActivity activity;
    /**
     * Comment id sent as itemId by both vote requests and used by the loader; handleArguments sets
     * it before the first load.
     */
    private String blogCommentId = "";
    private String notificationData = "";
    /**
     * Set only on the notification path of handleArguments; the empty default means the loader
     * skips the scroll-and-highlight step.
     */
    private String scrollToReplyId = "";
    private Gson gson;
    /**
     * Raw login JSON from preferences; null means nobody is logged in, which is the check
     * sendReply uses.
     */
    private String loginResponse;
    private LoginUser loginModel;
    /**
     * Cleared while a comment load is in flight so that repeated refreshes cannot start parallel
     * requests; both load callbacks set it back to true.
     */
    private boolean readyToLoad = true;
    /**
     * Token expiry, read once in the constructor and not refreshed later; every gate compares it
     * with the current time to decide whether the session is still valid.
     */
    private Date loginDate;

    /**
     * Local vote state that updateVoteIcons draws from; bindBlogDetails seeds it from the loaded
     * comment, and the toggles change it only after a server success.
     */
    private long emphasisCount = 0, usefulCount = 0;
    private boolean emphasized, useful;

    /**
     * These maps are reused for every request, and each call overwrites its keys before sending.
     */
    private Map<String, Object> usefulParams, emphasisParams;
    private UsefulClient usefulClient;
    private EmphasisClient emphasisClient;
    private Map<String, Object> removeReplyParams;
    private RemoveReplyClient removeReplyClient;
    /**
     * Holds parentId, id and body for the reply request; editReply and sendReply both write to it,
     * so its id key decides whether the next send creates or updates a reply.
     */
    private Map<String, Object> replyParams;
    private ActionReplyClient actionReplyClient;
    private CommentInformationClient commentInformationClient;

    /**
     * Edit state set by editReply: the original reply supplies the creation date copied onto the
     * rebuilt reply, and editPosition is the adapter position handed back to the fragment.
     */
    private CommentReply editingReply;
    private boolean isEditing = false;
    private int editPosition = 0;


    /**
     * The activity is captured from the fragment at construction, so the presenter must be built
     * once the fragment is attached, because getActivity returns null before that. The login JSON
     * is parsed here only when it exists, which leaves loginModel and loginDate null for a
     * logged-out user.
     */
    public BlogReplyPresenter(BlogReplyFragment replyFragment) {
        this.replyFragment = replyFragment;
        activity = replyFragment.getActivity();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginModel = gson.fromJson(loginResponse, LoginUser.class);
            loginDate = loginModel.getTokenExpiresDate();
        }

        usefulParams = new HashMap<String, Object>();
        emphasisParams = new HashMap<String, Object>();
        usefulClient = new UsefulClient();
        emphasisClient = new EmphasisClient();

        removeReplyParams = new HashMap<String, Object>();
        removeReplyClient = new RemoveReplyClient();

        replyParams = new HashMap<String, Object>();
        actionReplyClient = new ActionReplyClient();
        commentInformationClient = new CommentInformationClient();
    }

    /**
     * Redraws both icons and counts from the local fields, not from blogComment, whose marks and
     * counts keep their loaded values after a toggle.
     */
    public void updateVoteIcons() {
        if (useful) {
            replyFragment.getBlogUsefulIconReply().setImageResource(R.mipmap.like_full);
        } else {
            replyFragment.getBlogUsefulIconReply().setImageResource(R.mipmap.like_empty);
        }

        if (emphasized) {
            replyFragment.getBlogEmphasisIconReply().setImageResource(R.mipmap.emphasis_full);
        } else {
            replyFragment.getBlogEmphasisIconReply().setImageResource(R.mipmap.emphasis);
        }

        replyFragment.getBlogEmphasisCountReply().setText(String.valueOf(emphasisCount));
        replyFragment.getBlogUsefulCountReply().setText(String.valueOf(usefulCount));
    }

    /**
     * Three outcomes: a valid token toggles the useful mark, an expired token shows the login
     * dialog, and a missing login shows the register/login dialog. For example, an expiry one hour
     * ahead toggles, while an expiry equal to the current time counts as expired because the test
     * is strictly greater.
     */
    public void onLikeClicked() {
        if (loginModel != null) {
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                toggleUseful();
            } else {
                showLoginDialog(activity);
            }
        } else {
            showRegisterLoginDialog(activity, replyFragment.getReplyProgressBar());
        }
    }

    /**
     * Opens the voter list on the useful tab. The bundle differs from showEmphasisVoters only in
     * VOTE_TYPE, which is 0 here and 1 there. The method returns true on every path, even when no
     * fragment manager exists and nothing is shown.
     */
    public boolean showUsefulVoters() {
        Bundle bundle = new Bundle();
        bundle.putString("itemId",blogCommentId);
        bundle.putInt("ITEM_TYPE", 3);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", usefulCount);
        bundle.putLong("EMPHASIS_COUNT", emphasisCount);

        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);
        // getFragmentManager returns null once the fragment is detached; in that case no
        // transaction is started.
        if (replyFragment.getFragmentManager() != null) {
            FragmentTransaction transaction = replyFragment.getFragmentManager().beginTransaction();

            transaction.setCustomAnimations(
                    R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);

            // Adds the vote screen over main_content instead of replacing it, and the BLOG_REPLY
            // back-stack entry lets Back return to this screen.
            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("BLOG_REPLY");
            transaction.commit();
        }
        return true;
    }

    /**
     * Asks the server for the opposite of the current emphasis state; the local flags and counts
     * change only in onSuccess, so a failed request leaves the display as it was.
     */
    public void emphasizeBlog() {
        replyFragment.getReplyDisableView().setVisibility(View.VISIBLE);
        replyFragment.getReplyProgressBar().smoothToShow();
        emphasisParams.put("itemId", blogCommentId);
        emphasisParams.put("status", !emphasized);
        emphasisClient.setEmphasis(emphasisParams, new VarargsCallback() {
            @Override
            public void onError(Object... response) {
                // Callback layout: response[1] is a network-failure flag, and response[0] is an
                // int status that is read only when that flag is false. A status other than
                // DATA_ERROR or SERVER_ERROR shows no snackbar.
                boolean error = (boolean) response[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) response[0];
                        if (status == AppConstants.DATA_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                // The progress bar and the blocking view are hidden even when the activity is
                // gone, so the screen is never left locked.
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... response) {
                // Emphasizing also marks the comment as useful
                if (emphasized) {
                    emphasized = false;
                    emphasisCount--;
                } else {
                    emphasized = true;
                    emphasisCount++;
                    // Example: at 4 useful and 2 emphasis with neither mark set, a successful
                    // emphasize gives 5 useful and 3 emphasis with both marks set. Removing the
                    // emphasis afterwards gives 5 and 2, and the useful mark stays set.
                    if (!useful) {
                        useful = true;
                        usefulCount++;
                    }
                }
                updateVoteIcons();
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirrors emphasizeBlog for the useful mark: it sends the inverse of useful and applies the
     * change only on success.
     */
    public void toggleUseful() {
        replyFragment.getReplyDisableView().setVisibility(View.VISIBLE);
        replyFragment.getReplyProgressBar().smoothToShow();
        usefulParams.put("itemId", blogCommentId);
        usefulParams.put("status", !useful);
        usefulClient.setUseful(usefulParams, new VarargsCallback() {
            @Override
            public void onError(Object... response) {
                boolean error = (boolean) response[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) response[0];
                        if (status == AppConstants.DATA_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.not_health_care_provider), false);
                        } else if (status == AppConstants.SERVER_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... response) {
                // Removing the useful mark also removes the emphasis
                if (useful) {
                    useful = false;
                    usefulCount--;
                    // Example: with both marks set at 5 useful and 3 emphasis, removing the useful
                    // mark gives 4 and 2 with both marks cleared. Adding the useful mark never
                    // touches the emphasis.
                    if (emphasized) {
                        emphasized = false;
                        emphasisCount--;
                    }
                } else {
                    useful = true;
                    usefulCount++;
                }
                updateVoteIcons();
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the profile preview for the comment's author and passes the fragment's progress bar
     * and blocking view to the dialog helper; blogComment must already be loaded.
     */
    public void loadBlogFromComment() {
        // An empty GUID means there is no person to preview
        if (!blogComment.getPersonId().equals("00000000-0000-0000-0000-000000000000")) {
            showProfilePreviewDialog(blogComment.getPersonId(), replyFragment, replyFragment.getReplyProgressBar(), replyFragment.getReplyDisableView());
        }
    }

    /**
     * Uses the same three-way login gate as onLikeClicked, but leads to emphasizeBlog.
     */
    public void onEmphasisClicked() {
        if (loginModel != null) {
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                emphasizeBlog();
            } else {
                showLoginDialog(activity);
            }
        } else {
            showRegisterLoginDialog(activity, replyFragment.getReplyProgressBar());
        }
    }

    /**
     * Opens the voter list on the emphasis tab; VOTE_TYPE is 1 here, and the other keys match
     * showUsefulVoters.
     */
    public boolean showEmphasisVoters() {
        Bundle bundle = new Bundle();
        bundle.putString("itemId",blogCommentId);
        bundle.putInt("ITEM_TYPE", 3);
        bundle.putInt("VOTE_TYPE", 1);
        bundle.putLong("EMPHASIS_COUNT", emphasisCount);
        bundle.putLong("USEFUL_COUNT", usefulCount);

        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);
        if (replyFragment.getFragmentManager() != null) {
            FragmentTransaction transaction = replyFragment.getFragmentManager().beginTransaction();

            transaction.setCustomAnimations(
                    R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);

            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("BLOG_REPLY");
            transaction.commit();
        }
        return true;
    }

    /**
     * Starts a load only when none is running. Otherwise the else branch just stops the swipe
     * spinner, so a pull during a running load does not leave the spinner turning.
     */
    public void loadBlogDetails() {
        if (readyToLoad) {
            readyToLoad = false;
            replyFragment.getReplyProgressBar().smoothToShow();
            commentInformationClient.loadCommentInformation(blogCommentId, new VarargsCallback() {
                @Override
                public void onError(Object... response) {
                    boolean error = (boolean) response[1];
                    // The guard is reset before any view work, so a retry is possible even if the
                    // activity is already gone.
                    readyToLoad = true;
                    if (activity != null) {
                        if (error) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int status = (int) response[0];
                            if (status == AppConstants.DATA_ERROR) {
                                showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.data_error), false);
                            } else if (status == AppConstants.SERVER_ERROR) {
                                showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    // Every reply from onError clears the no-internet layout, whatever status it
                    // carries.
                    replyFragment.getRefreshBlogReplyLayout().setRefreshing(false);
                    replyFragment.getReplyProgressBar().smoothToHide();
                    replyFragment.getNoInternetLayout().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... response) {
                    // The loaded comment arrives here in response[0], not in onError; onError
                    // only reports errors and status codes. A null payload still leaves an empty
                    // BlogComment in place, shows a snackbar and is bound as usual.
                    CommentInformation commentInformation = (CommentInformation) response[0];
                    // A new object for each load keeps fields from an earlier load from mixing
                    // with the new data.
                    blogComment = new BlogComment();

                    if (commentInformation != null) {
                        blogComment.setId(commentInformation.getId());
                        blogComment.setBody(commentInformation.getBody());
                        blogComment.setCreationDate(commentInformation.getCreationDate());
                        blogComment.setPersonId(commentInformation.getPersonId());
                        blogComment.setFirstName(commentInformation.getFirstName());
                        blogComment.setLastName(commentInformation.getLastName());
                        blogComment.setSpecification(commentInformation.getSpecification());
                        blogComment.setSubSpecification(commentInformation.getSubSpecification());
                        blogComment.setPhotoUrl(commentInformation.getPhotoUrl());
                        blogComment.setMarkedAsEmphasis(commentInformation.getMarkedAsEmphasis());
                        blogComment.setMarkedAsUseful(commentInformation.getMarkedAsUseful());
                        blogComment.setUsefulCount(commentInformation.getUsefulCount());
                        blogComment.setEmphasisCount(commentInformation.getEmphasisCount());
                        blogComment.setReplies(commentInformation.getReplies());
                        blogComment.setGroupId(commentInformation.getGroupId());
                        blogComment.setLoginUserGroupPermissions(commentInformation.getLoginUserGroupPermissions());
                    } else if (activity != null) {
                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_more_item), false);
                    }
                    // The guard is released before binding, so a refresh started from the bound
                    // views can begin a new load.
                    readyToLoad = true;
                    bindBlogDetails();
                    replyFragment.showReplies(blogComment.getReplies());

                    // Scroll to and highlight the reply referenced by a notification
                    if (!scrollToReplyId.isEmpty()) {
                        // Linear search over the loaded replies; only the first reply with a
                        // matching id is scrolled to and highlighted.
                        for (int i = 0; i < blogComment.getReplies().size(); i++) {
                            if (blogComment.getReplies().get(i).getId().equals(scrollToReplyId)) {
                                final int position = i;
                                // Posting to the RecyclerView defers the work until after the
                                // pending layout pass, when the view holder for that position
                                // should exist. requireNonNull turns a missing holder into a
                                // NullPointerException.
                                replyFragment.getBlogReplyRecyclerView().post(() -> {
                                    // Scroll target is the item's Y inside the RecyclerView plus
                                    // the RecyclerView's Y inside the scroll content, minus 300
                                    // pixels. For example, an item at 800 in a list at 400 scrolls
                                    // to 900.
                                    replyFragment.getBlogReplyNestedScrollView().scrollTo(0,
                                            (int)(Objects.requireNonNull(
                                                    replyFragment.getBlogReplyRecyclerView().findViewHolderForAdapterPosition(position)
                                            ).itemView.getY() +
                                                    replyFragment.getBlogReplyRecyclerView().getY() - 300));
                                    // Tints the matched reply's body so the target reply stands
                                    // out after the scroll.
                                    Objects.requireNonNull(
                                            replyFragment.getBlogReplyRecyclerView().findViewHolderForAdapterPosition(position)
                                    ).itemView.findViewById(R.id.reply_body).setBackgroundColor(activity.getResources().getColor(R.color.overlay_dark_10));
                                });
                                break;
                            }
                        }
                    }
                    // Runs right after the post is queued, so the spinners stop before the
                    // deferred scroll executes.
                    replyFragment.getRefreshBlogReplyLayout().setRefreshing(false);
                    replyFragment.getReplyProgressBar().smoothToHide();
                }
            });
        } else {
            replyFragment.getRefreshBlogReplyLayout().setRefreshing(false);
        }
    }

    /**
     * The lambda is posted to the refresh layout so that setRefreshing(true) runs after the view
     * is laid out. The listener is then invoked directly, because setRefreshing does not fire
     * OnRefreshListener on its own.
     */
    public void refreshList() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> replyFragment.reloadReplies();

        replyFragment.getRefreshBlogReplyLayout().post(() -> {
            replyFragment.getRefreshBlogReplyLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    /**
     * Binds the loaded comment into the header views. The view binding uses blogComment directly,
     * because the local vote fields are assigned only at the end of this method.
     */
    public void bindBlogDetails() {
        if (blogComment.getPhotoUrl() != null && !blogComment.getPhotoUrl().equals("")) {
            // The stored photo path loses its first character before it is joined to the host, so
            // a path such as "/p.jpg" becomes "p.jpg". An empty or null path skips loading and
            // leaves the avatar as it was.
            Glide.with(activity)
                    .load("http://app-host.example/" + blogComment.getPhotoUrl().substring(1))
                    .into(replyFragment.getBloggerAvatarReply());
        }
        replyFragment.getBloggerUsernameReply().setText(Html.fromHtml("<b>" + blogComment.getFirstName()
                + " " + blogComment.getLastName() + "</b>"));
        applyLanguageGravity(replyFragment.getBloggerUsernameReply());
        if (blogComment.getCreationDate() != null) {
            // If the relative formatter yields an empty string for the creation time, or if there
            // is no creation date, the current time is formatted instead, so the date label is
            // never left empty.
            if (RelativeDateTimeFormatter.format(activity, AppUtils.parseUtcToMillis(blogComment.getCreationDate()), "/").isEmpty()) {
                replyFragment.getBlogDateReply().setText(RelativeDateTimeFormatter.format(activity, System.currentTimeMillis(), "/"));
            } else {
                replyFragment.getBlogDateReply().setText(RelativeDateTimeFormatter.format(activity,
                        AppUtils.parseUtcToMillis(blogComment.getCreationDate()), "/"));
            }
        } else {
            replyFragment.getBlogDateReply().setText(RelativeDateTimeFormatter.format(activity, System.currentTimeMillis(), "/"));
        }
        replyFragment.getBlogTextReply().setText(blogComment.getBody());
        if (blogComment.isMarkedAsEmphasis()) {
            replyFragment.getBlogEmphasisIconReply().setImageResource(R.mipmap.emphasis_full);
        } else {
            replyFragment.getBlogEmphasisIconReply().setImageResource(R.mipmap.emphasis);
        }

        if (blogComment.isMarkedAsUseful()) {
            replyFragment.getBlogUsefulIconReply().setImageResource(R.mipmap.like_full);
        } else {
            replyFragment.getBlogUsefulIconReply().setImageResource(R.mipmap.like_empty);
        }
        replyFragment.getBlogEmphasisCountReply().setText(String.valueOf(blogComment.getEmphasisCount()));
        replyFragment.getBlogUsefulCountReply().setText(String.valueOf(blogComment.getUsefulCount()));
        // These two labels act as the running reply count: deleteReply and sendReply later parse
        // the number back out of getBlogReplyCountReply and write adjusted values to both labels.
        replyFragment.getBlogReplyCountReply().setText(String.valueOf(blogComment.getReplies().size()));
        replyFragment.getBlogReplyCount().setText("( " + blogComment.getReplies().size() + " )");

        // Seeds the local vote state from the server, and later toggles start from these values.
        // For example, a loaded comment with 7 useful and the useful mark set makes the next
        // toggle send false and show 6.
        emphasized = blogComment.isMarkedAsEmphasis();
        useful = blogComment.isMarkedAsUseful();
        emphasisCount = blogComment.getEmphasisCount();
        usefulCount = blogComment.getUsefulCount();
        replyFragment.getReplyContentLayout().setVisibility(View.VISIBLE);
        // With an expired token the input box is hidden; with no login at all its visibility is
        // left untouched.
        if (loginModel != null) {
            if (loginDate.getTime() < Calendar.getInstance().getTime().getTime()) {
                replyFragment.getReplyInputLayout().setVisibility(View.GONE);
            } else {
                replyFragment.getReplyInputLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Two argument sources. If "BlogId" is present, the comment id is read from "BlogCommentId".
     * Otherwise NOTIFICATION_DATA holds a JSON string map whose commentId and replyId select the
     * comment to load and the reply to scroll to. For example, {"commentId":"c1","replyId":"r9"}
     * loads c1 and highlights r9 after binding. Both paths end in loadBlogDetails.
     */
    public void handleArguments(Bundle argument) {
        if (argument.getString("BlogId") != null) {
            blogCommentId = argument.getString("BlogCommentId");
            String blogId = argument.getString("BlogId");
        } else {
            notificationData = argument.getString("NOTIFICATION_DATA", null);
            Map<String, String> map = gson.fromJson(notificationData, new TypeToken<Map<String, String>>(){}.getType());
            String blogId = map.get("blogId");
            blogCommentId = map.get("commentId");
            scrollToReplyId = map.get("replyId");
            // On the notification path, the top back-stack entry of the activity's support
            // fragment manager is popped before the load begins.
            activity.getSupportFragmentManager().popBackStack();
        }
        loadBlogDetails();
    }

    /**
     * Removes the given reply on the server. The list and both count labels change only when the
     * callback reaches onSuccess.
     */
    public void deleteReply(CommentReply reply) {
        replyFragment.getReplyDisableView().setVisibility(View.VISIBLE);
        replyFragment.getReplyProgressBar().smoothToShow();
        // The request carries only the reply's id as itemId.
        removeReplyParams.put("itemId", reply.getId());
        removeReplyClient.deleteReply(removeReplyParams, new VarargsCallback() {
            @Override
            public void onError(Object... response) {
                boolean error = (boolean) response[1];
                if (activity != null) {
                    if (error) {
                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) response[0];
                        if (status == AppConstants.DATA_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.data_error), false);
                        } else if (status == AppConstants.SERVER_ERROR) {
                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... response) {
                replyFragment.deleteReply(reply);
                replyFragment.getReplyProgressBar().smoothToHide();
                replyFragment.getReplyDisableView().setVisibility(View.GONE);
                // The new count comes from the current label text, so "3" becomes 2 in both
                // labels. This relies on bindBlogDetails having written a plain integer there.
                int replyNumber = Integer.parseInt(replyFragment.getBlogReplyCountReply().getText().toString()) - 1;
                replyFragment.getBlogReplyCountReply().setText(String.valueOf(replyNumber));
                replyFragment.getBlogReplyCount().setText("( " + replyNumber + " )");
            }
        });
    }

    /**
     * Public entry point for the send action; it only delegates to sendReply.
     */
    public void submitReply() {
        sendReply();
    }

    /**
     * Gates are checked in this order: logged in, profile complete, token still valid, and input
     * not empty. Each failing gate shows its own dialog or snackbar, and no request is sent.
     */
    public void sendReply() {
        if (loginResponse != null) {
            // The login JSON is re-read here so that a profile completed since construction is
            // seen; loginDate is not refreshed, and its value from the constructor still applies.
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            loginModel = gson.fromJson(loginResponse, LoginUser.class);
            if (loginModel.isProfileComplete()) {
                if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                    if (!replyFragment.getReplyEditText().getText().toString().equals("")) {
                        // A new reply uses the comment id as parentId and an empty id. While
                        // editing, the parentId and id written by editReply are kept.
                        if (!isEditing) {
                            replyParams.put("parentId", blogComment.getId());
                            replyParams.put("id", "");
                        }
                        replyFragment.getReplyDisableView().setVisibility(View.VISIBLE);
                        replyFragment.getReplyProgressBar().smoothToShow();
                        replyParams.put("body", replyFragment.getReplyEditText().getText().toString());
                        // The keyboard is hidden before the request, using whatever view currently
                        // has focus.
                        AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, activity.getCurrentFocus());
                        actionReplyClient.sendReply(replyParams, new VarargsCallback() {
                            @Override
                            public void onError(Object... response) {
                                boolean error = (boolean) response[1];
                                if (activity != null) {
                                    if (error) {
                                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int status = (int) response[0];
                                        if (status == AppConstants.DATA_ERROR) {
                                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.data_error), false);
                                        } else if (status == AppConstants.SERVER_ERROR) {
                                            showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }
                                replyFragment.getReplyProgressBar().smoothToHide();
                                replyFragment.getReplyDisableView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... response) {
                                if (activity != null) {
                                    // The displayed reply is built locally from the server's
                                    // returned id and body plus the logged-in user's name and
                                    // photo, so the list updates without a reload.
                                    ReplyData replyData = (ReplyData) response[0];
                                    if (loginModel != null) {
                                        CommentReply reply = new CommentReply();
                                        reply.setId(replyData.getId());
                                        reply.setBody(replyData.getBody());
                                        reply.setPersonId(loginModel.getUserId());
                                        reply.setFirstName(loginModel.getFirstName());
                                        reply.setLastName(loginModel.getLastName());
                                        if (loginModel.getPhotoUrl() != null) {
                                            reply.setPhotoUrl(loginModel.getPhotoUrl().toString());
                                        } else {
                                            reply.setPhotoUrl("");
                                        }
                                        replyFragment.getReplyEditText().setText("");
                                        // A new reply is handed to scrollToReply, and the count
                                        // label goes up by one, so "2" becomes 3. An edited reply
                                        // keeps its original creation date, replaces the entry at
                                        // editPosition, and ends edit mode. After a failed send
                                        // isEditing stays true, so the next send still targets the
                                        // same reply.
                                        if (!isEditing) {
                                            replyFragment.scrollToReply(reply);
                                            int replyNumber = Integer.parseInt(replyFragment.getBlogReplyCountReply().getText().toString()) + 1;
                                            replyFragment.getBlogReplyCountReply().setText(String.valueOf(replyNumber));
                                            replyFragment.getBlogReplyCount().setText("( " + replyNumber + " )");
                                        } else {
                                            reply.setCreationDate(editingReply.getCreationDate());
                                            replyFragment.editReply(reply, editPosition);
                                            isEditing = false;
                                        }
                                    }
                                }
                                // The progress bar and the blocking view are hidden on success
                                // even when the activity is gone and nothing was rebuilt.
                                replyFragment.getReplyProgressBar().smoothToHide();
                                replyFragment.getReplyDisableView().setVisibility(View.GONE);
                            }
                        });
                    } else {
                        showSnackbar(replyFragment.getBlogReplyContainer(), activity.getString(R.string.reply_empty), false);
                    }
                } else {
                    showLoginDialog(activity);
                }
            } else {
                showVerifyAccountDialog(replyFragment.getActivity());
            }
        } else {
            showRegisterLoginDialog(activity, replyFragment.getReplyProgressBar());
        }
    }

    /**
     * Makes no server call. It fills the input with the reply's body, puts the cursor at the end,
     * shows the keyboard, and stores the ids and position so that the next sendReply updates this
     * reply instead of creating a new one.
     */
    public void editReply(CommentReply reply, int position) {
        replyFragment.getReplyEditText().setText(reply.getBody());
        replyFragment.getReplyEditText().requestFocus();
        replyFragment.getReplyEditText().setSelection(replyFragment.getReplyEditText().getText().length());
        AppUtils.toggleKeyboard(activity, "QUESTION_DETAILS_TEXT", activity.getCurrentFocus());
        replyParams.put("parentId", blogComment.getId());
        replyParams.put("id", reply.getId());
        editPosition = position;
        editingReply = reply;
        isEditing = true;
    }

    /**
     * Opens the profile preview for a reply's author, passing the same progress bar and blocking
     * view that loadBlogFromComment uses.
     */
    public void openReplyAuthor(CommentReply reply) {
        // An empty GUID means there is no person to preview
        if (!reply.getPersonId().equals("00000000-0000-0000-0000-000000000000")) {
            showProfilePreviewDialog(reply.getPersonId(), replyFragment, replyFragment.getReplyProgressBar(), replyFragment.getReplyDisableView());
        }
    }
}

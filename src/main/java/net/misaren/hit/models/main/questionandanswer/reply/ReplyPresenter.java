/*
 * Drives the screen that shows one answer with its replies: it fetches the answer, fills the
 * fragment's views, and sends like, emphasis, reply, edit and delete requests, updating the views
 * when each callback returns. The ids come in through readArguments, which ends by calling
 * loadAnswer. loadAnswer stores the answer and calls updateView, which seeds the liked, emphasized
 * and count fields that later like and emphasis taps toggle. The like, emphasis, reply and delete
 * actions show the progress bar and a blocking overlay before the request and hide both in each
 * callback branch. The cached login user, read in the constructor and again on submit, decides
 * which actions run and which dialogs appear instead.
 */
package net.misaren.hit.models.main.questionandanswer.reply;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.network.VarargsCallback;
import date.format.relative.RelativeDateTimeFormatter;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.request.AddEmphasisRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.AddUsefulRequest;
import net.misaren.hit.models.main.questionandanswer.answer.model.Comment;
import net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail;
import net.misaren.hit.models.main.questionandanswer.reply.model.Reply;
import net.misaren.hit.models.main.questionandanswer.reply.requests.AnswerInformationRequest;
import net.misaren.hit.models.main.questionandanswer.reply.requests.RemoveReplyRequest;
import net.misaren.hit.models.main.questionandanswer.reply.requests.ReplyActionRequest;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Presenter for ReplyFragment; it inherits the snackbar, dialog and profile-preview helpers it
 * calls from AppActionHelper.
 */
public class ReplyPresenter extends AppActionHelper {

    /**
     * Answer shown on screen; it is null until the first loadAnswer success, and updateView,
     * submitReply, deleteComment and startEditing all read it.
     */
    AnswerDetail answer;
    /**
     * Local copies of the server counts. updateView seeds them, and each successful like or
     * emphasis call changes them by one, so the screen updates without a reload.
     */
    long emphasisCount = 0, usefulCount = 0;
    /**
     * Whether the signed-in user has emphasized or liked this answer; each toggle request sends
     * the negation of this value as the new status.
     */
    boolean emphasized, liked;
    /**
     * Ids used by loadAnswer and the vote screens; readArguments fills them from the fragment
     * arguments.
     */
    String answerId = "",questionId = "";
    AddUsefulRequest likeService;
    AddEmphasisRequest emphasisService;
    Map<String, Object> likeParams;
    /**
     * Comment being edited. startEditing sets it, and a successful edit reads its creation date so
     * the updated row keeps it.
     */
    private Comment editingComment;
    /**
     * True from startEditing until an edit request succeeds; it decides whether submitReply adds a
     * new row or replaces the row at editPosition.
     */
    boolean editing = false;
    int editPosition = 0;
    private String notificationData = "";
    /**
     * Comment to scroll to and highlight after loading; it stays empty unless the notification
     * data names one.
     */
    private String commentId = "";
    Map<String, Object> emphasisParams;
    Map<String, Object> removeCommentParams;
    /**
     * Shared by startEditing and submitReply. startEditing puts answerId and the comment's id, a
     * new reply overwrites both, and every submit puts the current body.
     */
    Map<String, Object> replyParams;
    RemoveReplyRequest removeCommentService;
    ReplyActionRequest replyService;
    /**
     * Cached login JSON. When it is null, user and tokenExpiry also stay null, so every check on
     * user must come before any use of tokenExpiry.
     */
    String loginResponse;
    LoginUser user;
    Date tokenExpiry;
    private ReplyFragment view;
    private FragmentActivity activity;
    Gson gson;
    AnswerInformationRequest answerLoader;
    /**
     * Guard against overlapping loads: loadAnswer clears it when a fetch starts, and both
     * callbacks set it again.
     */
    boolean canLoad = true;

    /**
     * Caches the activity and builds one instance of each request service and parameter map for
     * the presenter's lifetime. The login user is parsed from preferences only here and in
     * submitReply.
     */
    public ReplyPresenter(ReplyFragment view) {
        this.view = view;
        this.activity = view.getActivity();
        gson = new Gson();
        likeParams = new HashMap<>();
        emphasisParams = new HashMap<>();
        likeService = new AddUsefulRequest();
        emphasisService = new AddEmphasisRequest();
        removeCommentService = new RemoveReplyRequest();
        removeCommentParams = new HashMap<>();
        replyParams = new HashMap<>();
        replyService = new ReplyActionRequest();
        answerLoader = new AnswerInformationRequest();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            user = gson.fromJson(loginResponse, LoginUser.class);
            tokenExpiry = user.getTokenExpiresDate();
        }
    }

    /**
     * Sends the opposite of the current like state and changes local state only after the server
     * accepts it, so a failed call leaves the icons and counts as they were.
     */
    public void sendLike(){
        view.getDisableViewReply().setVisibility(View.VISIBLE);
        view.getReplyProgressBar().smoothToShow();
        likeParams.put("itemId",answerId);
        likeParams.put("status",!liked);
        likeService.addUseful(likeParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                // Callbacks pass a connection-failure flag at index 1 and an int error code at
                // index 0. The code is cast only when the flag is false, and codes other than the
                // client and server ones show no message.
                boolean exception = (boolean) results[1];
                if(activity != null){
                    if(exception){
                        showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.no_internet_connection),false);
                    }
                    else {
                        int errorCode = (int) results[0];
                        if (errorCode == AppConstants.CLIENT_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.not_health_care_provider),false);
                        }
                        else if (errorCode == AppConstants.SERVER_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                }
                // The progress views are hidden even when the activity is null, so the overlay
                // never stays up after an error.
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(Object... values) {
                // Taking back a like also takes back the emphasis
                if (liked){
                    // Example: liked and emphasized with useful 5 and emphasis 2 becomes unliked
                    // and not emphasized, with useful 4 and emphasis 1.
                    liked = false;
                    usefulCount--;
                    if (emphasized){
                        emphasized = false;
                        emphasisCount--;
                    }
                }
                else {
                    liked = true;
                    usefulCount++;
                }
                updateCounts();
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
            }
        });
    }

    public void onPause(){

    }

    public void onSubmitClick() {
        submitReply();
    }

    /**
     * Opens the profile preview for the answer's author. When the person id equals the fixed
     * constant compared here, nothing happens.
     */
    public void openAuthorProfile(){
        if(!answer.getPersonId().equals(("00000000-0000-0000-0000-000000000000"))){
            showProfilePreviewDialog(answer.getPersonId(),view,view.getReplyProgressBar(),view.getDisableViewReply());
        }
    }

    /**
     * Opens the attachment chooser for the answer's files and does nothing when there are none.
     * The progress bar is shown and hidden around the call in the same step.
     */
    public void showComments(){
        if(answer.getFiles().size() > 0){
            view.getReplyProgressBar().smoothToShow();
            showAttachmentChooser(answer.getFiles(),activity,view);
            view.getReplyProgressBar().smoothToHide();
        }
    }

    /**
     * User is checked before tokenExpiry, which is null without a user. A valid token sends the
     * emphasis, an expired one asks for login again, and no user at all shows the
     * register-or-login dialog.
     */
    public void onEmphasisClick() {
        if(user != null) {
            if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime())
                sendEmphasis();
            else
                showLoginDialog((Context) activity);
        }
        else{
            showRegisterLoginDialog(activity,view.getReplyProgressBar());
        }
    }

    /**
     * Pushes a VoteFragment for this answer's emphasis votes (VOTE_TYPE 1), passing both counts.
     * It is added over main_content with a back-stack entry so Back returns here. Nothing is
     * pushed when the fragment manager is null, yet the method returns true in every case.
     */
    public boolean showEmphasisVotes() {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", answerId);
        bundle.putInt("ITEM_TYPE", 1);
        bundle.putInt("VOTE_TYPE", 1);
        bundle.putLong("EMPHASIS_COUNT", emphasisCount);
        bundle.putLong("USEFUL_COUNT", usefulCount);
        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(bundle);
        if(view.getFragmentManager() != null) {
            FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, voteFragment, "VOTE");
            transaction.addToBackStack("REPLY");
            transaction.commit();
        }
        return true;
    }

    /**
     * Fetches the answer for questionId and answerId and renders it. While a fetch is running, a
     * second call only stops the pull-to-refresh spinner.
     */
    public void loadAnswer(){
        if(canLoad) {
            canLoad = false;
            view.getReplyProgressBar().smoothToShow();
            answerLoader.fetchAnswerInformation(questionId, answerId, new VarargsCallback() {
                @Override
                public void onSuccess(Object... results) {
                    // The service returns the reply package's AnswerDetail. Its fields are copied
                    // one by one into the answer package's AnswerDetail, which the rest of the
                    // presenter uses.
                    net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail answerItem = (net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail) results[0];
                    answer = new AnswerDetail();
                    if(answerItem != null) {
                        answer.setAnswerId(answerItem.getAnswerId());
                        answer.setAnswerBody(answerItem.getAnswerBody());
                        answer.setCreationDate(answerItem.getCreationDate());
                        answer.setFiles(answerItem.getFiles());
                        answer.setPersonId(answerItem.getPersonId());
                        answer.setFirstName(answerItem.getFirstName());
                        answer.setLastName(answerItem.getLastName());
                        answer.setSpecification(answerItem.getSpecification());
                        answer.setSubSpecification(answerItem.getSubSpecification());
                        answer.setPhotoUrl(answerItem.getPhotoUrl());
                        answer.setMarkedAsUseful(answerItem.getMarkedAsUseful());
                        answer.setMarkedAsEmphasis(answerItem.getMarkedAsEmphasis());
                        answer.setUsefulCount(answerItem.getUsefulCount());
                        answer.setEmphasisCount(answerItem.getEmphasisCount());
                        answer.setComments(answerItem.getComments());
                        answer.setGroupId(answerItem.getGroupId());
                        answer.setLoginUserGroupPermissions(answerItem.getLoginUserGroupPermissions());
                    }
                    else{
                        // A null result still leaves a new, empty answer in place, and a
                        // no-more-item message is shown.
                        if(activity != null)
                            showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.no_more_item), false);
                    }
                    // Re-enabled before rendering so that a later refresh can start a new fetch.
                    canLoad = true;
                    updateView();
                    view.setReplies(answer.getComments());
                    // Scroll to and highlight the comment named in the notification
                    if(!commentId.isEmpty()){
                        for (int i = 0; i < answer.getComments().size(); i++){
                            if (answer.getComments().get(i).getCommentId().equals(commentId)){
                                int index = i;
                                // Posted to the recycler so it runs after the new rows are laid
                                // out and a view holder exists at that position. The scroll target
                                // is the row's y plus the recycler's y minus 300: an item at 900
                                // in a recycler at 400 scrolls to 1000.
                                view.getReplyRecyclerView().post(() -> {
                                    view.getReplyNestedScrollView().scrollTo(0,(int) (Objects.requireNonNull(view.getReplyRecyclerView().findViewHolderForAdapterPosition(index)).itemView.getY() + view.getReplyRecyclerView().getY()-300.0f));
                                    Objects.requireNonNull(view.getReplyRecyclerView().findViewHolderForAdapterPosition(index)).itemView.findViewById(R.id.comment_body_layout).setBackgroundColor(activity.getResources().getColor(R.color.overlay_dark_10));
                                });
                                // Stops at the first comment whose id matches.
                                break;
                            }
                        }
                    }
                    view.getReplyRefreshLayout().setRefreshing(false);
                    view.getReplyProgressBar().smoothToHide();
                }

                @Override
                public void onError(Object... results) {
                    boolean exception = (boolean) results[1];
                    // Re-enabled first so the user can retry. For any error, including the client
                    // and server codes, the no-internet layout is then shown.
                    canLoad = true;
                    if(activity != null) {
                        if (exception) {
                            showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) results[0];
                            if (errorCode == AppConstants.CLIENT_ERROR_CODE) {
                                showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    view.getReplyRefreshLayout().setRefreshing(false);
                    view.getReplyProgressBar().smoothToHide();
                    view.getNoInternetLayout().setVisibility(View.VISIBLE);
                }
            });
        }
        else
            view.getReplyRefreshLayout().setRefreshing(false);
    }

    public void startRefresh() {
        // The listener calls the fragment's refresh directly; it is not registered on the layout
        // here.
        final SwipeRefreshLayout.OnRefreshListener listener = () -> {
            view.refreshReplies();
        };
        // Posting runs the spinner and the refresh on the UI thread after work already queued for
        // the layout.
        view.getReplyRefreshLayout().post(() -> {
            view.getReplyRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    /**
     * Fills every answer view from answer and then reseeds the liked, emphasized and count fields
     * from it, so later toggles start from the server values. It needs answer to be set, so it
     * runs only after loadAnswer stores a result.
     */
    @SuppressLint("SetTextI18n")
    public void updateView() {
        if (answer.getPhotoUrl() != null && !answer.getPhotoUrl().equals("")) {
            // The stored photo path has its first character dropped before it is appended to a
            // fixed media base address.
            Glide.with(activity).load("http://media-server.example/" + answer.getPhotoUrl().substring(1)).into(view.getAnswererAvatarReply());
        }

        view.getAnswererUsernameReply().setText(Html.fromHtml("<b>" + answer.getFirstName() + " " + answer.getLastName() + "</b>"));
        AppActionHelper.applyLanguageGravity(view.getAnswererUsernameReply());

        String creationDate = answer.getCreationDate();
        if (creationDate != null) {
            // When formatting the parsed creation time gives an empty string, the current time is
            // formatted instead; a null creation date is handled the same way.
            if (RelativeDateTimeFormatter.format(activity, AppUtils.parseUtcToMillis(creationDate), "/").isEmpty()) {
                view.getAnswerDateReply().setText(RelativeDateTimeFormatter.format(activity, System.currentTimeMillis(), "/"));
            } else {
                view.getAnswerDateReply().setText(RelativeDateTimeFormatter.format(activity, AppUtils.parseUtcToMillis(creationDate), "/"));
            }
        } else
            view.getAnswerDateReply().setText(RelativeDateTimeFormatter.format(activity, System.currentTimeMillis(), "/"));

        view.getAnswerTextReply().setText(answer.getAnswerBody());

        if (answer.isMarkedAsEmphasis()) {
            view.getEmphasisIconReply().setImageResource(R.mipmap.emphasis_full);
        } else
            view.getEmphasisIconReply().setImageResource(R.mipmap.emphasis);

        if (answer.isMarkedAsUseful()) {
            view.getUsefulIconReply().setImageResource(R.mipmap.like_full);
        } else
            view.getUsefulIconReply().setImageResource(R.mipmap.like_empty);


        view.getEmphasisCountReply().setText(String.valueOf(answer.getEmphasisCount()));
        view.getUsefulCountReply().setText(String.valueOf(answer.getUsefulCount()));
        view.getAttachmentCountReply().setText(String.valueOf(answer.getFiles().size()));
        view.getReplyCountReply().setText(String.valueOf(answer.getComments().size()));
        // Two views show the reply count, one plain and one in parentheses. deleteComment and
        // submitReply later parse the plain one.
        view.getReplyCount().setText("( " + answer.getComments().size() + " )");

        // Reseeding here drops any local toggles made before the reload and replaces them with the
        // server's state.
        emphasized = answer.isMarkedAsEmphasis();
        liked = answer.isMarkedAsUseful();
        emphasisCount = answer.getEmphasisCount();
        usefulCount = answer.getUsefulCount();

        view.getHideConstraintLayoutReply().setVisibility(View.VISIBLE);
        // With a signed-in user, the reply input area is hidden once the token has expired and
        // shown otherwise. Without a user, its visibility is left unchanged.
        if(user != null){
            if(tokenExpiry.getTime() < Calendar.getInstance().getTime().getTime())
                view.getReplyContentLayout().setVisibility(View.GONE);
            else
                view.getReplyContentLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws only the icons and counts from the local fields after a like or emphasis succeeds,
     * leaving the rest of the answer views untouched.
     */
    public void updateCounts(){
        if (liked)
            view.getUsefulIconReply().setImageResource(R.mipmap.like_full);
        else
            view.getUsefulIconReply().setImageResource(R.mipmap.like_empty);

        if (emphasized)
            view.getEmphasisIconReply().setImageResource(R.mipmap.emphasis_full);
        else
            view.getEmphasisIconReply().setImageResource(R.mipmap.emphasis);

        view.getEmphasisCountReply().setText(String.valueOf(emphasisCount));
        view.getUsefulCountReply().setText(String.valueOf(usefulCount));
    }

    /**
     * Same gate as onEmphasisClick. A valid token sends the like, an expired token asks for login
     * again, and no user shows the register-or-login dialog.
     */
    public void onLikeClick() {
        if(user != null) {
            if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime())
                sendLike();
            else
                showLoginDialog((Context) activity);
        }
        else{
            showRegisterLoginDialog(activity,view.getReplyProgressBar());
        }
    }

    /**
     * Same as showEmphasisVotes, but it opens the useful-vote list (VOTE_TYPE 0).
     */
    public boolean showUsefulVotes() {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", answerId);
        bundle.putInt("ITEM_TYPE", 1);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", usefulCount);
        bundle.putLong("EMPHASIS_COUNT", emphasisCount);
        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(bundle);
        if(view.getFragmentManager() != null) {
            FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, voteFragment, "VOTE");
            transaction.addToBackStack("REPLY");
            transaction.commit();
        }
        return true;
    }

    /**
     * Two entry paths exist. If QuestionId is present, the ids come straight from the bundle.
     * Otherwise NOTIFICATION_DATA is parsed as a flat string map with questionId, answerId and
     * commentId keys. A missing key yields null, except commentId, which is then empty.
     */
    public void readArguments(Bundle bundle) {
        if (bundle.getString("QuestionId") != null) {
            answerId = bundle.getString("AnswerId");
            questionId = bundle.getString("QuestionId");
        } else {
            notificationData = bundle.getString("NOTIFICATION_DATA", null);
            Map<String, String> data = gson.fromJson(notificationData, new TypeToken<Map<String, String>>() {
            }.getType());
            questionId = data.get("questionId");
            answerId = data.get("answerId");
            commentId = data.get("commentId") != null ? data.get("commentId") : "";
            // Only the notification path pops the activity's top back-stack entry before loading.
            activity.getSupportFragmentManager().popBackStack();
        }
        // Both paths load the answer once the ids are set.
        loadAnswer();
    }

    /**
     * Sends a remove request for the comment, adding the answer's group id when it has one. Only
     * on success are the row removed and the count lowered.
     */
    public void deleteComment(Comment comment) {
        view.getDisableViewReply().setVisibility(View.VISIBLE);
        view.getReplyProgressBar().smoothToShow();
        removeCommentParams.put("itemId",comment.getCommentId());
        if(answer.getGroupId() != null)
            removeCommentParams.put("groupId",answer.getGroupId());
        removeCommentService.sendRemoveReply(removeCommentParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean exception = (boolean) results[1];
                if(activity != null){
                    if(exception){
                        showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.no_internet_connection),false);
                    }
                    else {
                        int errorCode = (int) results[0];
                        if (errorCode == AppConstants.CLIENT_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.data_error),false);
                        }
                        else if (errorCode == AppConstants.SERVER_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                }
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... values) {
                view.removeReply(comment);
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
                // The count is read back from the on-screen text rather than from answer, so it
                // reflects earlier adds and deletes: "3" becomes "2" and "( 2 )".
                int count = Integer.parseInt(view.getReplyCountReply().getText().toString());
                view.getReplyCountReply().setText(String.valueOf(--count));
                view.getReplyCount().setText("( " + count + " )");
            }
        });
    }

    /**
     * Checks run in order: a signed-in user, a completed profile, an unexpired token and non-empty
     * text. The first check that fails shows its own dialog or message, and nothing is sent. New
     * replies and edits take this same path, and the editing flag chooses between them.
     */
    public void submitReply(){
        if(loginResponse != null) {
            // The login JSON is re-read from preferences so that changes saved since the
            // constructor are seen here.
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            user = gson.fromJson(loginResponse, LoginUser.class);
            tokenExpiry = user.getTokenExpiresDate();
            if(user.isProfileComplete()) {
                if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                    if(!view.getReplyEditText().getText().toString().equals("")) {
                        // A new reply sets answerId and an empty id; an edit keeps the values that
                        // startEditing put.
                        if(!editing) {
                            replyParams.put("answerId", answer.getAnswerId());
                            replyParams.put("id", "");
                        }
                        view.getDisableViewReply().setVisibility(View.VISIBLE);
                        view.getReplyProgressBar().smoothToShow();
                        replyParams.put("body", view.getReplyEditText().getText().toString());
                        // The keyboard is toggled before the request is sent, so it closes while
                        // the overlay is shown.
                        AppUtils.toggleKeyboard(activity, AppConstants.REPLY_KEYBOARD_TAG, activity.getCurrentFocus());
                        replyService.sendReplyAction(replyParams, new VarargsCallback() {
                            @Override
                            public void onError(Object... results) {
                                // Only a connection failure shows a message. Error codes just
                                // close the progress views, and edit mode and the typed text are
                                // kept.
                                boolean exception = (boolean) results[1];
                                if (activity != null) {
                                    if (exception) {
                                        showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.no_internet_connection), false);
                                    }
                                }
                                view.getReplyProgressBar().smoothToHide();
                                view.getDisableViewReply().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... values) {
                                if (activity != null) {
                                    // The row is built locally from the returned id and body plus
                                    // the cached user's name, type and photo; the answer is not
                                    // reloaded from the server.
                                    Reply reply = (Reply) values[0];
                                    if (user != null) {
                                        Comment comment = new Comment();
                                        comment.setCommentId(reply.getId());
                                        comment.setBody(reply.getBody());
                                        comment.setPersonId(user.getUserId());
                                        comment.setFirstName(user.getFirstName());
                                        comment.setLastName(user.getLastName());
                                        // Any user type other than -1 marks the comment as coming
                                        // from a healthcare provider.
                                        if (user.getUserType() != -1)
                                            comment.setHealthcareProvider(true);
                                        else
                                            comment.setHealthcareProvider(false);
                                        if (user.getPhotoUrl() != null)
                                            comment.setPhotoUrl(user.getPhotoUrl().toString());
                                        else
                                            comment.setPhotoUrl("");
                                        // The input is cleared only on success, so failed sends
                                        // keep the text for another try.
                                        view.getReplyEditText().setText("");
                                        if (!editing) {
                                            view.addReply(comment);
                                            // The count is taken from the on-screen text and
                                            // raised by one, for example "4" becomes "5" and "( 5
                                            // )".
                                            int count = Integer.parseInt(view.getReplyCountReply().getText().toString());
                                            view.getReplyCountReply().setText(String.valueOf(++count));
                                            view.getReplyCount().setText("( " + count + " )");
                                        }
                                        else{
                                            // An edit keeps the original creation date, replaces
                                            // the row at the saved position and then leaves edit
                                            // mode.
                                            comment.setCreationDate(editingComment.getCreationDate());
                                            view.updateReply(comment,editPosition);
                                            editing = false;
                                        }
                                    }
                                }
                                view.getReplyProgressBar().smoothToHide();
                                view.getDisableViewReply().setVisibility(View.GONE);
                            }
                        });
                    }
                    else{
                        showSnackbar(view.getReplyContentLayout(), activity.getString(R.string.reply_empty), false);
                    }
                }
                else
                    showLoginDialog((Context) activity);
            }
            else{
                showVerifyAccountDialog(view.getActivity());
            }
        }
        else{
            showRegisterLoginDialog(activity,view.getReplyProgressBar());
        }
    }

    /**
     * Sends the opposite of the current emphasis state and updates local state only on success,
     * mirroring sendLike.
     */
    public void sendEmphasis(){
        view.getDisableViewReply().setVisibility(View.VISIBLE);
        view.getReplyProgressBar().smoothToShow();
        emphasisParams.put("itemId",answerId);
        emphasisParams.put("status",!emphasized);
        emphasisService.addEmphasis(emphasisParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean exception = (boolean) results[1];
                if(activity != null){
                    if(exception){
                        showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.no_internet_connection),false);
                    }
                    else {
                        int errorCode = (int) results[0];
                        if (errorCode == AppConstants.CLIENT_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.not_health_care_provider),false);
                        }
                        else if (errorCode == AppConstants.SERVER_ERROR_CODE){
                            showSnackbar(view.getReplyContentLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                }
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(Object... values) {
                // Emphasizing an answer also marks it as useful
                if (emphasized) {
                    // Removing the emphasis leaves the like and the useful count as they are.
                    emphasized = false;
                    emphasisCount--;
                }
                else {
                    // Example: neither set, with emphasis 3 and useful 7, becomes emphasized and
                    // liked with emphasis 4 and useful 8. When the answer is already liked, only
                    // the emphasis count rises.
                    emphasized = true;
                    emphasisCount++;
                    if(!liked) {
                        liked = true;
                        usefulCount++;
                    }
                }
                updateCounts();
                view.getReplyProgressBar().smoothToHide();
                view.getDisableViewReply().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the comment's text into the input with the cursor at the end and switches to edit
     * mode; the next submitReply sends the actual request.
     */
    public void startEditing(Comment comment,int position) {
        view.getReplyEditText().setText(comment.getBody());
        view.getReplyEditText().requestFocus();
        view.getReplyEditText().setSelection(view.getReplyEditText().getText().length());
        AppUtils.toggleKeyboard(activity,"QUESTION_DETAILS_TEXT",activity.getCurrentFocus());
        // Both ids are stored now, so submitReply's edit branch sends them without touching the
        // map again.
        replyParams.put("answerId", answer.getAnswerId());
        replyParams.put("id", comment.getCommentId());
        editPosition = position;
        editingComment = comment;
        editing = true;
    }

    /**
     * Same id check as openAuthorProfile, applied to a comment's author.
     */
    public void openCommentAuthor(Comment comment) {
        if(!comment.getPersonId().equals(("00000000-0000-0000-0000-000000000000"))){
            showProfilePreviewDialog(comment.getPersonId(),view,view.getReplyProgressBar(),view.getDisableViewReply());
        }
    }
}

/*
 * Drives the question-and-answer screen: readArguments picks the question id (directly or from
 * notification JSON) and calls loadQuestion, whose result fills question and answerList before
 * bindQuestionView draws the header, file strip and answer input. User actions then go through
 * request objects whose callbacks update the fragment, usually after showing the overlay and
 * progress bar and hiding them when the callback returns. Login state comes from the stored login
 * JSON read in the constructor. Answer attachments build up in attachments, removedAttachments and
 * totalAttachmentSize through editAnswer, handlePickedFiles and addAttachmentView, and
 * submitAnswer sends them and then resets them on success.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import app.network.VarargsCallback;
import app.databinding.AnswerFragmentBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.answer.model.Answer;
import net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail;
import net.misaren.hit.models.main.questionandanswer.answer.model.Attachment;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;
import net.misaren.hit.models.main.questionandanswer.answer.request.ActionAnswerRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.AddEmphasisRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.AddUsefulRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.RemoveAnswerRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionFile;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionFilesPresenter;
import net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.questionandanswer.reply.requests.AnswerInformationRequest;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.AddUsefulToQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.RemoveQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.SuggestQuestionModification;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Inherits the dialog and UI helpers that are called here without a receiver, such as
 * showSnackbar, showLoginDialog, showRegisterLoginDialog, showProfilePreviewDialog,
 * showAttachmentChooser, startDownload, getPathFromUri and applyLanguageGravity; none of them is
 * defined in this class.
 */
public class AnswerPresenter extends AppActionHelper {

    /**
     * Host activity, taken from the fragment at construction. It serves as the Context for
     * resources, Glide, permission checks and the content resolver, and as the owner of the
     * fragment manager. It is null if the fragment was not attached when the presenter was built,
     * which is why several callbacks test it before showing messages.
     */
    FragmentActivity dialogFragment;
    Gson gson;
    /**
     * Id of the current question. readArguments sets it from the arguments or the notification
     * map, and bindQuestionView overwrites it with the loaded question's id. loadQuestion,
     * loadAnswers, toggleLike, openVote and submitAnswer all send it.
     */
    public String itemId = "";
    AnswerFragment answerFragment;
    AnswerFragmentBinding binding;
    QuestionInfoRequest questionInfoRequest;
    /**
     * Stored login JSON; null means nobody is logged in. userProfile and loginExpiry are parsed
     * from it, and submitAnswer uses it as its first gate.
     */
    String loginResponse;
    LoginUser userProfile;
    /**
     * Token expiry taken from the profile in the constructor. Callers compare it with the current
     * time and treat an expiry in the past as needing a new login. It is only read where
     * userProfile is non-null.
     */
    Date loginExpiry;
    /**
     * Busy flag for loadQuestion. It is set to false when a fetch starts and back to true in both
     * callbacks, so a second refresh while one is running only stops the refresh spinner and
     * starts no second request.
     */
    boolean idle = true;
    /**
     * Local copy of the question's like count, kept in step with liked. toggleLike changes both
     * only after the server accepts the change, and updateLikeState copies them back to question.
     */
    long usefulCount = 0;
    /**
     * Number of files attached to the question, copied from question in bindQuestionView. Zero
     * hides the file strip and makes loadAnswers do nothing.
     */
    long filesCount = 0;
    String notificationData;
    /**
     * Answer being edited. Empty means submitAnswer creates a new answer. Any other value makes
     * submitAnswer send this id and removedAttachments' ids, then replace the row at
     * answerPosition. It is cleared after a successful edit.
     */
    private String editedAnswerId = "";
    /**
     * Storage permissions that are requested together, by pickAttachments under request code 2 and
     * by openAttachment under request code 22. Both methods go ahead only when both permissions
     * are granted.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    long answerUsefulCount = 0;
    long answerEmphasisCount = 0;
    /**
     * Type read from the notification data. It stays -1 when the screen was opened with a direct
     * question id. Only types 4, 0 and 6 keep highlightAnswerId.
     */
    int notificationType = -1;
    /**
     * Answer to scroll to and tint after loadQuestion; an empty value skips the search.
     */
    String highlightAnswerId = "";
    /**
     * Result of the last successful loadQuestion: title, question files and answers.
     * bindQuestionView builds the file strip from its files, and loadQuestion hands its answers to
     * the fragment.
     */
    AnswerData answerList;
    Map<String, Object> usefulParams;
    Map<String, Object> emphasisParams;
    /**
     * Question tags serialized by bindQuestionView and passed to the options menu sheet.
     */
    String tagsJson = "";
    /**
     * True between converting a file: URI to a FileProvider URI and reading the picked file's
     * path. While it is set, the path comes from attachmentFile rather than getPathFromUri. It is
     * cleared right after that read.
     */
    boolean fromPicker = false;

    Question question;
    AddUsefulRequest addUsefulRequest;
    AddEmphasisRequest addEmphasisRequest;
    AnswerInformationRequest answerInformationRequest;
    /**
     * Tags of the loaded question. The same list object is set on question, so clearing or
     * appending here changes question's tags too.
     */
    List<SearchTag> tags;
    private Map<String, Object> removeQuestionParams;
    private RemoveQuestion removeQuestion;
    RemoveAnswerRequest removeAnswerRequest;
    Map<String, Object> removeAnswerParams;
    ActionAnswerRequest actionAnswerRequest;
    private SuggestQuestionModification suggestQuestionModification;
    /**
     * Files for the answer being written. Entries flagged anonymous true are existing server files
     * added by editAnswer; entries flagged false are local files from the picker, which
     * submitAnswer uploads. Each entry's priority is the id of its delete button.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Sum of attachment sizes in bytes. It rises when a file is added and falls when one is
     * deleted, and submitAnswer rejects the answer once it reaches 50 MB.
     */
    int totalAttachmentSize;
    /**
     * Question files from the last loadAnswers call.
     */
    List<QuestionFile> responseFiles;
    File attachmentFile;
    boolean liked;
    Bundle arguments;

    QuestionFilesPresenter questionFilesPresenter;
    /**
     * Adapter position of the answer opened by editAnswer. submitAnswer uses it to replace that
     * row, and it is also passed to the options menu.
     */
    private int answerPosition;

    /**
     * Snapshot of the edited answer's group, emphasis and useful flags and counts, taken in
     * editAnswer. It is copied onto the row that replaces the answer after a successful edit,
     * because that placeholder otherwise takes only body and id from the response.
     */
    String editedQuestionId;
    boolean editedEmphasized;
    boolean editedUseful;
    long editedEmphasisCount;
    long editedUsefulCount;

    /**
     * Copy of the loop counter, used by bindQuestionView to spot the last file.
     */
    int currentIndex;
    /**
     * Name colour for the asker: colorAccent for health care providers, colorAccentOrange
     * otherwise.
     */
    int accentColor;

    AddUsefulToQuestion addUsefulToQuestion;
    Map<String, Object> statusParams;
    /**
     * File last tapped in the question file strip; openAttachment falls back to it when called
     * with null.
     */
    AskQuestionRequest selectedFile;
    /**
     * attachmentItems holds the question files shown in the strip, keyed by each item's view id in
     * priority. removedAttachments holds existing answer files the user deleted while editing;
     * submitAnswer sends their ids for removal.
     */
    List<AskQuestionRequest> attachmentItems, removedAttachments;

    /**
     * Builds all request helpers and parameter maps once. The field maps are reused across calls,
     * so each call only overwrites the keys it puts.
     */
    public AnswerPresenter(AnswerFragment fragment) {

        answerFragment = fragment;
        binding = fragment.keyboardWatcher;
        dialogFragment = fragment.getActivity();
        gson = new Gson();
        questionInfoRequest = new QuestionInfoRequest();
        addUsefulToQuestion = new AddUsefulToQuestion();
        questionFilesPresenter = new QuestionFilesPresenter();
        statusParams = new HashMap<>();
        removeAnswerRequest = new RemoveAnswerRequest();
        removeAnswerParams = new HashMap<>();
        actionAnswerRequest = new ActionAnswerRequest();
        suggestQuestionModification = new SuggestQuestionModification();
        removeQuestion = new RemoveQuestion();
        tags = new ArrayList<>();
        attachments = new ArrayList<>();
        attachmentItems = new ArrayList<>();
        removedAttachments = new ArrayList<>();
        removeQuestionParams = new HashMap<>();
        answerInformationRequest = new AnswerInformationRequest();

        // When no login JSON is stored, userProfile and loginExpiry stay null and the screen
        // behaves as it does for a guest.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            userProfile = gson.fromJson(loginResponse, LoginUser.class);
            // The expiry is read only here; submitAnswer parses userProfile again later but keeps
            // this value.
            loginExpiry = userProfile.getTokenExpiresDate();
        }
        addUsefulRequest = new AddUsefulRequest();
        addEmphasisRequest = new AddEmphasisRequest();

        emphasisParams = new HashMap<>();
        usefulParams = new HashMap<>();
    }

    /**
     * Requests the question's files only when filesCount, which bindQuestionView fills, is above
     * zero. With no files nothing is requested and no overlay is shown.
     */
    public void loadAnswers() {

        if (filesCount > 0) {
            // Showing the overlay first blocks input until one of the callbacks hides it again.
            answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
            answerFragment.getAnswerProgressBar().smoothToShow();
            questionFilesPresenter.loadFiles(itemId,
                    new VarargsCallback() {
                        @Override
                        public void onError(Object... parameters) {

                            // Error callbacks carry the response code at index 0 and a
                            // network-error flag at index 1. The code is read only when there was
                            // no network error, and codes other than the client and server
                            // constants show no message.
                            boolean hasNetworkError = (boolean) parameters[1];

                            if (dialogFragment != null) {
                                if (hasNetworkError) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.no_internet_connection),
                                            false);
                                } else {
                                    int responseCode = (int) parameters[0];
                                    if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                        showSnackbar(answerFragment.getAnswerContainer(),
                                                dialogFragment.getString(R.string.data_error),
                                                false);
                                    } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                        showSnackbar(answerFragment.getAnswerContainer(),
                                                dialogFragment.getString(R.string.server_error),
                                                false);
                                    }
                                }
                            }

                            answerFragment.getAnswerProgressBar().smoothToHide();
                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Object... parameters) {

                            // Unchecked cast: the callback is expected to carry a list of
                            // QuestionFile at index 0, which bindResponseFiles turns into a
                            // chooser.
                            responseFiles = (List<QuestionFile>) parameters[0];
                            bindResponseFiles(responseFiles);
                            answerFragment.getAnswerProgressBar().smoothToHide();
                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                        }
                    });
        }
    }

    public String getItemId() {
        return this.itemId;
    }

    /**
     * Opens the question menu sheet. For a logged-in user with a valid token, the fifth argument
     * is true only when the user's id matches the question's user id. Without a profile, the sixth
     * argument is true instead. An expired token shows the login dialog and no menu. The method
     * needs question to be loaded.
     */
    public void showOptionsMenu() {
        gson.toJson(attachments);

        QuestionMenuChoicesBottomSheetFragment questionMenuChoicesBottomSheetFragment = new QuestionMenuChoicesBottomSheetFragment();
        questionMenuChoicesBottomSheetFragment.setAnswerFragment(answerFragment);

        if (userProfile != null) {

            if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                if (userProfile.getUserId().equals(question.getUserId()))

                    questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, tagsJson, arguments.getString("FILE_MODEL_LIST"), answerPosition, true, false);

                else
                    questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, tagsJson, arguments.getString("FILE_MODEL_LIST"), answerPosition, false, false);

            } else {
                showLoginDialog(dialogFragment);
                return;
            }

        } else {
            questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, tagsJson, arguments.getString("FILE_MODEL_LIST"), answerPosition, false, true);
        }

        questionMenuChoicesBottomSheetFragment.show(dialogFragment.getSupportFragmentManager(), questionMenuChoicesBottomSheetFragment.getTag());

    }

    /**
     * Posting waits until the refresh layout has been laid out before showing its spinner.
     * setRefreshing(true) does not call the refresh listener, so the callback is invoked directly
     * to start answerFragment.refreshAnswers.
     */
    public void setupRefresh() {

        SwipeRefreshLayout.OnRefreshListener callback = () -> answerFragment.refreshAnswers();

        answerFragment.getAnswerRefreshLayout().post(
                () -> {
                    answerFragment.getAnswerRefreshLayout().setRefreshing(true);
                    callback.onRefresh();
                });
    }

    /**
     * Draws liked and usefulCount into the like icon and count. It then writes them back to
     * question, so later readers of question, such as the options menu and editQuestion, see the
     * current values.
     */
    public void updateLikeState() {

        if (liked) {
            answerFragment.getAnsUsefulIcon().setImageResource(R.mipmap.like_full);
        } else {
            answerFragment.getAnsUsefulIcon().setImageResource(R.mipmap.like_empty);
        }
        answerFragment.getAnsUsefulCount().setText(String.valueOf(usefulCount));


        question.setUseful(liked);
        question.setUsefulCount(usefulCount);
    }

    /**
     * Opens the asker's profile preview. Anonymous questions are skipped, as are questions whose
     * user id equals the constant compared here.
     */
    public void reloadQuestion() {

        if (!question.getUserId().equals("00000000-0000-0000-0000-000000000000") && !question.isAnonymous()) {

            showProfilePreviewDialog(
                    question.getUserId(),
                    answerFragment,
                    answerFragment.getAnswerProgressBar(),
                    answerFragment.getDisableViewAnswer());
        }
    }

    public void copyQuestionLink() {

        // Shares the question id after a fixed prefix through AppUtils.shareText.
        AppUtils.shareText(AppConstants.QUESTION_SHARE_PREFIX + question.getId(), dialogFragment);
    }

    /**
     * Draws the loaded question into the header, author block, counters, answer input and file
     * strip. It must run after loadQuestion has set question and answerList. It also refreshes
     * itemId, liked, usefulCount and filesCount from question, so updateLikeState and toggleLike
     * start from the loaded values.
     */
    @SuppressLint("SetTextI18n")
    public void bindQuestionView() {

        if (question.isAskerHealthCareProvider()) {
            accentColor = ContextCompat.getColor(dialogFragment, R.color.colorAccent);
        } else {
            accentColor = ContextCompat.getColor(dialogFragment, R.color.colorAccentOrange);
        }


        answerFragment.getAnsQuestionCategoryTextView().setText(question.getCategoryText());
        answerFragment.getAnsQuestionSubCategoryTextView().setText(question.getSubCategoryText());

        // Html.fromHtml renders the bold tags. The description below also goes through it, so
        // stored markup shows as formatting.
        answerFragment.getAnsQuestionTitleTextView().setText(Html.fromHtml("<b>" + question.getTitle() + "</b>"));

        if (question.getDetails() != null) {
            answerFragment.getAnsQuestionDescription().setText(Html.fromHtml(question.getDetails()));
        }

        if (question.isUseful()) {
            answerFragment.getAnsUsefulIcon().setImageResource(R.mipmap.like_full);
        } else {
            answerFragment.getAnsUsefulIcon().setImageResource(R.mipmap.like_empty);
        }

        answerFragment.getAnsUsefulCount().setText(String.valueOf(question.getUsefulCount()));
        answerFragment.getAnsAttachmentCount().setText(String.valueOf(question.getFilesCount()));
        // deleteAnswer and submitAnswer later parse this text with Long.valueOf, so it has to stay
        // a bare number; the bracketed copy goes to ansCount instead.
        answerFragment.getAnsAnswerCount().setText(String.valueOf(question.getAnswersCount()));
        // The view counter shows sharesCount, which loadQuestion fills from the detail's
        // viewsCount.
        answerFragment.getAnsViewCount().setText(String.valueOf(question.getSharesCount()));
        answerFragment.getAnsCount().setText(Html.fromHtml("<b>( " + question.getAnswersCount() + " )</b>"));

        itemId = question.getId();
        liked = question.isUseful();
        usefulCount = question.getUsefulCount();
        // Both loadAnswers and the file strip below gate on it.
        filesCount = question.getFilesCount();


        String parsedDate = question.getAskedDate();

        // falls back to the current time when the asked date can't be formatted
        if (date.format.relative.RelativeDateTimeFormatter.format(dialogFragment, AppUtils.parseUtcToMillis(parsedDate), "/").isEmpty()) {

            answerFragment.getAnsQuestionDate().setText(date.format.relative.RelativeDateTimeFormatter.format(dialogFragment, System.currentTimeMillis(), "/"));

        } else {

            answerFragment.getAnsQuestionDate().setText(date.format.relative.RelativeDateTimeFormatter.format(dialogFragment, AppUtils.parseUtcToMillis(parsedDate), "/"));

        }

        //asked by

        if (!question.isAnonymous()) {

            // The author block is drawn only while the activity is present, because its strings
            // and Glide need it.
            if (dialogFragment != null) {

                String questionAskedName = "<b>" + question.getFirstName() + " " + question.getLastName() + "</b>";
                answerFragment.getAnsUsername().setText(Html.fromHtml(questionAskedName));
                applyLanguageGravity(answerFragment.getAnsUsername());
                // Placeholder and error both show the default user photo. thumbnail(0.3f) first
                // shows a copy at 30% of the target size while the full avatar loads.
                RequestManager glideRequestManager = Glide.with(dialogFragment);
                glideRequestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.user_photo)
                        .error(R.mipmap.user_photo));

                // The avatar path is appended to a fixed file-server base.
                String imageUrl = "http://files.example/" + question.getAvatar();
                RequestBuilder<Drawable> glideRequest = glideRequestManager.load(imageUrl);
                glideRequest.thumbnail(0.3f);
                glideRequest.into(answerFragment.getAnsUserAvatar());

                answerFragment.getAnsUserSpecification().setText(question.getAskerTitle());
                answerFragment.getAnsUserSubSpecification().setText(question.getAskerSpecialty());
                answerFragment.getAnsUsername().setTextColor(accentColor);
            }
        } else {
            if (dialogFragment != null) {

                // Anonymous askers get the anonymous label, blank title lines, the dark primary
                // colour and the default photo, so nothing from an earlier binding remains.
                answerFragment.getAnsUsername().setText(dialogFragment.getString(R.string.anonymous));
                answerFragment.getAnsUserSpecification().setText("");
                answerFragment.getAnsUserSubSpecification().setText("");
                answerFragment.getAnsUsername().setTextColor(dialogFragment.getResources().getColor(R.color.colorPrimaryDark));
                answerFragment.getAnsUserAvatar().setImageResource(R.mipmap.user_photo);
            }
        }

        // Reveals the content area once it has been filled.
        answerFragment.getHideConstraintLayoutAnswer().setVisibility(View.VISIBLE);

        // The answer input is hidden when the token has expired or the user type is -1, and shown
        // otherwise. Without a profile the input keeps whatever visibility it already has.
        if (userProfile != null) {
            if (loginExpiry.getTime() < Calendar.getInstance().getTime().getTime()) {
                answerFragment.getAnswerInputLayout().setVisibility(View.GONE);
            } else {
                if (userProfile.getUserType() == -1) {
                    answerFragment.getAnswerInputLayout().setVisibility(View.GONE);
                } else
                    answerFragment.getAnswerInputLayout().setVisibility(View.VISIBLE);
            }
        }
        // Serialized here so that showOptionsMenu passes the tags as they stood after this load.
        tagsJson = gson.toJson(tags);


        if (filesCount > 0) {

            answerFragment.getQuestionFilesTitle().setVisibility(View.VISIBLE);
            answerFragment.getQuestionFilesIcon().setVisibility(View.VISIBLE);
            answerFragment.getQuestionFilesFlexBoxLayout().setVisibility(View.VISIBLE);
            // Clearing first keeps a rebind after a refresh from stacking a second copy of every
            // file item.
            answerFragment.getQuestionFilesFlexBoxLayout().removeAllViews();

            // filesCount was set from question's file count, which loadQuestion takes from this
            // same list, so the loop covers exactly the files that made filesCount nonzero.
            for (int i = 0; i < answerList.getFiles().size(); i++) {

                currentIndex = i;
                AskQuestionRequest attachment = new AskQuestionRequest();

                LayoutInflater layoutInflater = (LayoutInflater) dialogFragment.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final ConstraintLayout customLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.dynamic_research_file_layout_item, null);

                ImageView image_file = customLayout.findViewById(R.id.research_file_image);
                TextView file_name = customLayout.findViewById(R.id.research_file_name);
                ImageView file_comma = customLayout.findViewById(R.id.research_file_comma);

                file_name.setText(answerList.getFiles().get(i).getName());
                // The generated id becomes both the item's id and the attachment's priority. The
                // click listener below matches the two to find which file was tapped.
                int viewId = View.generateViewId();
                customLayout.setId(viewId);

                attachment.setPriority(viewId);
                attachment.setDetail((answerList.getFiles().get(i).getUrl()));
                attachment.setTitle(answerList.getFiles().get(i).getName());

                attachmentItems.add(attachment);

                // Files with no extension, or with an extension not listed, keep the icon from the
                // item layout.
                if (answerList.getFiles().get(i).getExtension() != null) {
                    switch (answerList.getFiles().get(i).getExtension()) {

                        case ".png":
                        case ".jpg":
                        case ".jpeg":

                            // Image files show a server thumbnail limited to 25 px, with a grey
                            // placeholder and error colour; the other listed types show a fixed
                            // icon.
                            RequestManager requestManager = Glide.with(dialogFragment);
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.color.grey_300)
                                    .error(R.color.grey_300).override(25);
                            requestManager.load("http://files.example/" + answerList.getFiles().get(i).getUrl()).apply(requestOptions).into(image_file);
                            break;

                        case ".gif":

                            image_file.setImageResource(R.drawable.gif);
                            break;

                        case ".pdf":

                            image_file.setImageResource(R.drawable.pdf);
                            break;

                        case ".docx":
                        case ".doc":

                            image_file.setImageResource(R.drawable.docx);
                            break;

                        case ".pps":
                        case ".ppsx":
                            image_file.setImageResource(R.drawable.pps);
                            break;

                        case ".otf":
                            image_file.setImageResource(R.drawable.otf);
                            break;

                        case ".odf":
                            image_file.setImageResource(R.drawable.odf);
                            break;

                        case ".tiff":
                            image_file.setImageResource(R.drawable.tiff);
                            break;

                        case ".xlsx":
                        case ".xls":
                            image_file.setImageResource(R.drawable.excel);
                            break;
                    }
                }

                // currentIndex was set to i, so after this increment it equals i + 1. With 3
                // files, the third pass (i = 2) gives 3, which equals the size, so that item's
                // separator is hidden; earlier passes keep theirs.
                currentIndex++;

                // the last file has no trailing separator
                if (currentIndex == answerList.getFiles().size())
                    file_comma.setVisibility(View.GONE);

                answerFragment.getQuestionFilesFlexBoxLayout().addView(customLayout);

                // The tapped item's id is looked up in attachmentItems. The match is kept in
                // selectedFile, so openAttachment can retry it after a permission prompt, and is
                // then opened.
                customLayout.setOnClickListener(view -> {

                    for (int s = 0; s < attachmentItems.size(); s++) {

                        if (view.getId() == attachmentItems.get(s).getPriority()) {

                            selectedFile = attachmentItems.get(s);
                            openAttachment(attachmentItems.get(s));
                        }
                    }

                });
            }
        } else {
            // With no files, the title, icon and strip are hidden.
            answerFragment.getQuestionFilesTitle().setVisibility(View.GONE);
            answerFragment.getQuestionFilesIcon().setVisibility(View.GONE);
            answerFragment.getQuestionFilesFlexBoxLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard, then either opens the system picker or asks for storage permissions;
     * both paths use request code 2.
     */
    public void pickAttachments() {

        AppUtils.toggleKeyboard(dialogFragment, AppConstants.KEYBOARD_HIDE, dialogFragment.getCurrentFocus());

        if (ContextCompat.checkSelfPermission(dialogFragment, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(dialogFragment, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // The wildcard type lets the picker list everything, and EXTRA_MIME_TYPES narrows it
            // to the listed document and image types. EXTRA_ALLOW_MULTIPLE lets the result come
            // back as ClipData, which handlePickedFiles reads when getData is null.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            String[] mimeTypes = {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/pps",
                    "application/ppsx",
                    "application/sldx",
                    "application/pub",
                    "application/epub",
                    "application/pdf",
                    "application/odf",
                    "image/jpeg",
                    "image/jpg",
                    "image/png",
                    "image/tiff",
                    "image/gif",
                    "application/bmp"
            };
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            // The picker is started on the activity, so the result arrives there with request code
            // 2; handlePickedFiles acts only on that code with RESULT_OK.
            if (answerFragment.getActivity() != null)
                answerFragment.getActivity().startActivityForResult(intent, 2);

        } else {

            // Asking from the fragment returns the grant result to it, under the same code 2 used
            // for the picker.
            answerFragment.requestPermissions(storagePermissions, 2);
        }
    }

    /**
     * Guests get the register-or-login dialog and users with an expired token get the login
     * dialog; only a valid session reaches toggleLike.
     */
    public void onLikeClick() {

        if (userProfile != null) {

            if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {

                toggleLike();

            } else {
                showLoginDialog(dialogFragment);
            }

        } else {
            showRegisterLoginDialog(dialogFragment, answerFragment.getAnswerProgressBar());
        }
    }

    /**
     * Opens the vote list for the question on top of the main content, with back stack name
     * ANSWER. It passes the current usefulCount and -1 for the emphasis count. It returns true in
     * every case, including when no fragment manager is available and nothing opens.
     */
    public boolean openVote() {
        // voteOpen is set before the transaction, even if the fragment manager turns out to be
        // null.
        answerFragment.voteOpen = true;

        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putInt("ITEM_TYPE", 0);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", usefulCount);
        bundle.putLong("EMPHASIS_COUNT", -1);

        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(bundle);

        if (answerFragment.getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = answerFragment.getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_in_left,
                    R.anim.slide_out_left);
            fragmentTransaction.add(R.id.main_content, voteFragment, "VOTE");
            fragmentTransaction.addToBackStack("ANSWER");
            fragmentTransaction.commit();
        }

        return true;
    }

    /**
     * Puts an existing answer into the input for editing and rebuilds the attachment row from its
     * files. Pending attachments, removed ids and the size total are reset first, so files picked
     * for an earlier draft are dropped. submitAnswer later uses editedAnswerId and answerPosition
     * to replace this row.
     */
    public void editAnswer(AnswerDetail answer, int position) {

        answerPosition = position;

        answerFragment.getAnswerEditText().requestFocus();
        answerFragment.getAnswerEditText().setText(answer.getAnswerBody());
        // Moves the cursor to the end of the loaded text.
        answerFragment.getAnswerEditText().setSelection(answerFragment.getAnswerEditText().getText().length());
        AppUtils.toggleKeyboard(dialogFragment, "QUESTION_DETAILS_TEXT", dialogFragment.getCurrentFocus());
        answerFragment.getDynamicAnswerFileLayout().removeAllViews();
        totalAttachmentSize = 0;
        attachments.clear();
        removedAttachments.clear();

        editedAnswerId = answer.getAnswerId();
        editedQuestionId = answer.getGroupId();
        editedEmphasized = answer.isMarkedAsEmphasis();
        editedUseful = answer.isMarkedAsUseful();
        editedEmphasisCount = answer.getEmphasisCount();
        editedUsefulCount = answer.getUsefulCount();

        // Existing files count toward totalAttachmentSize, so the 50 MB limit in submitAnswer
        // covers kept files and new files together.
        for (int i = 0; i < answer.getFiles().size(); i++) {

            totalAttachmentSize += answer.getFiles().get(i).getContentLength();

            AskQuestionRequest attachment = new AskQuestionRequest();

            LayoutInflater layoutInflater = (LayoutInflater) dialogFragment.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConstraintLayout customLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.custom_answer_file_layout, null);

            ImageView image_file = customLayout.findViewById(R.id.image_file);
            ImageView delete_file = customLayout.findViewById(R.id.close_file);
            AVLoadingIndicatorView file_loading = customLayout.findViewById(R.id.file_progress_bar);

            int viewId = View.generateViewId();

            // The delete button, not the item layout, carries the generated id, and the
            // attachment's priority is set to the same value below.
            delete_file.setId(viewId);

            // the extension is stored with its leading dot
            switch (answer.getFiles().get(i).getExtension().toLowerCase().substring(1)) {

                case "png":

                    // Image types show a server thumbnail through loadThumbnail. The listed
                    // document types show a fixed icon, and other types keep the layout's default.
                    loadThumbnail(answer.getFiles().get(i), file_loading, image_file);
                    break;

                case "jpg":

                    loadThumbnail(answer.getFiles().get(i), file_loading, image_file);
                    break;

                case "jpeg":

                    loadThumbnail(answer.getFiles().get(i), file_loading, image_file);
                    break;

                case "gif":

                    image_file.setImageResource(R.drawable.gif);
                    break;

                case "pdf":

                    image_file.setImageResource(R.drawable.pdf);
                    break;

                case "docx":
                case "doc":

                    image_file.setImageResource(R.drawable.docx);
                    break;

                case "pps":
                case "ppsx":
                    image_file.setImageResource(R.drawable.pps);
                    break;

                case "otf":
                    image_file.setImageResource(R.drawable.otf);
                    break;

                case "odf":
                    image_file.setImageResource(R.drawable.odf);
                    break;

                case "tiff":
                    image_file.setImageResource(R.drawable.tiff);
                    break;
            }

            // Existing files are marked non-local, so submitAnswer does not upload them again.
            attachment.setPriority(viewId);
            attachment.setDetail((answer.getFiles().get(i).getUrl()));
            // tags holds the server file id, which submitAnswer sends for removal if the user
            // deletes this file.
            attachment.setTags(answer.getFiles().get(i).getId());
            attachment.setAnonymous(true);
            // weight holds the byte size, which is subtracted from totalAttachmentSize when the
            // file is deleted.
            attachment.setWeight(answer.getFiles().get(i).getContentLength());
            attachments.add(attachment);

            // Deleting hides the item, moves the entry to removedAttachments and takes its size
            // off the total. The entry is found by matching the button id against priority.
            delete_file.setOnClickListener(view -> {

                for (int s = 0; s < attachments.size(); s++) {

                    if (view.getId() == attachments.get(s).getPriority()) {

                        customLayout.setVisibility(View.GONE);
                        removedAttachments.add(attachments.get(s));
                        totalAttachmentSize -= attachments.get(s).getWeight();
                        attachments.remove(s);
                    }
                }
            });

            // Items are added to the layout only while the fragment is attached; the attachment
            // entry itself is kept either way.
            if (answerFragment.isAdded())
                answerFragment.getDynamicAnswerFileLayout().addView(customLayout);

        }
    }

    /**
     * Loads an 80×80 center-cropped thumbnail of a server file into imageFile while fileLoading
     * spins. Both listener methods hide the spinner and return false, so Glide still puts the
     * image or the error drawable into the view.
     */
    public void loadThumbnail(Attachment file, AVLoadingIndicatorView fileLoading, ImageView imageFile) {

        fileLoading.smoothToShow();

        RequestManager requestManager = Glide.with(dialogFragment);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .override(80, 80)
                .skipMemoryCache(true)
                .error(R.drawable.ic_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL));
        RequestBuilder<Drawable> glideRequest = requestManager
                .load("http://files.example/" + file.getUrl());
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                fileLoading.smoothToHide();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                fileLoading.smoothToHide();
                return false;
            }
        });
        glideRequest.into(imageFile);
    }

    /**
     * Opens the answer author's profile preview unless personId equals the constant compared here.
     */
    public void openAnswerAuthor(AnswerDetail answer) {

        if (!answer.getPersonId().equals("00000000-0000-0000-0000-000000000000")) {

            showProfilePreviewDialog(
                    answer.getPersonId(),
                    answerFragment,
                    answerFragment.getAnswerProgressBar(),
                    answerFragment.getDisableViewAnswer());
        }
    }

    /**
     * Sends the opposite of liked for itemId; liked and usefulCount change only in onSuccess.
     * Example: liked false with count 4 sends status true and, on success, becomes liked true with
     * count 5, which updateLikeState then draws. On error the state stays as it was and a message
     * is shown.
     */
    public void toggleLike() {

        answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
        answerFragment.getAnswerProgressBar().smoothToShow();

        statusParams.put("itemId", itemId);
        statusParams.put("status", !liked);
        addUsefulToQuestion.submit(statusParams,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {

                        boolean hasNetworkError = (boolean) parameters[1];

                        if (dialogFragment != null) {
                            if (hasNetworkError) {
                                showSnackbar(answerFragment.getAnswerContainer(),
                                        dialogFragment.getString(R.string.no_internet_connection),
                                        false);
                            } else {
                                int responseCode = (int) parameters[0];
                                // Here a client error code shows the not-health-care-provider
                                // message rather than the general data error.
                                if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.not_health_care_provider),
                                            false);
                                } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.server_error),
                                            false);
                                }
                            }
                        }
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... parameters) {

                        if (liked) {
                            liked = false;
                            usefulCount--;
                        } else {
                            liked = true;
                            usefulCount++;
                        }

                        updateLikeState();
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Removes one answer from the question, adding groupId only when the question belongs to a
     * group. On success the row at position is removed and both answer counters drop by one.
     */
    public void deleteAnswer(AnswerDetail answer, int position) {

        answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
        answerFragment.getAnswerProgressBar().smoothToShow();

        removeAnswerParams.put("itemId", answer.getAnswerId());

        if (question.getGroupId() != null)
            removeAnswerParams.put("groupId", question.getGroupId());

        removeAnswerRequest.removeAnswer(
                removeAnswerParams,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {

                        boolean hasNetworkError = (boolean) parameters[1];

                        if (dialogFragment != null) {
                            if (hasNetworkError) {
                                showSnackbar(answerFragment.getAnswerContainer(),
                                        dialogFragment.getString(R.string.no_internet_connection),
                                        false);
                            } else {
                                int responseCode = (int) parameters[0];
                                if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.data_error),
                                            false);
                                } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.server_error),
                                            false);
                                }
                            }
                            answerFragment.getAnswerProgressBar().smoothToHide();
                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Object... parameters) {

                        answerFragment.removeAnswerAt(position);
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);

                        // Reads the count back from the counter text. Example: "7" becomes 6, and
                        // the bracketed label becomes "( 6 ) ".
                        long answersCount = Long.valueOf(answerFragment.getAnsAnswerCount().getText().toString());
                        TextView answersCountText = answerFragment.getAnsAnswerCount();
                        long remainingCount = answersCount - 1;
                        answersCountText.setText(String.valueOf(remainingCount));
                        answerFragment.getAnsCount().setText("( " + remainingCount + " ) ");
                    }
                });
    }

    /**
     * Opens a report or suggestion dialog for question. Type "SUGGEST" selects the suggestion
     * wording and suggestion type 0; any other value selects a report with type 1. Only logged-in
     * users get a dialog; without a profile the method does nothing.
     */
    public void showReportDialog(Question question, String type) {

        if (userProfile != null) {

            if (answerFragment.getActivity() != null) {

                Dialog dialog = new Dialog(answerFragment.getActivity(), R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.report_custom_dialog);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                if (dialog.getWindow() != null)
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // The window's current attributes are copied first, so only width and height
                // change to wrap content. The attributes are applied after show.
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);

                // Views are looked up after setContentView, from the dialog's own layout.
                CircleImageView reporterAvatar = dialog.findViewById(R.id.reporter_avatar);
                TextView reporterUsername = dialog.findViewById(R.id.reporter_username);
                TextView reporterSpecification = dialog.findViewById(R.id.reporter_specification);
                EditText reportText = dialog.findViewById(R.id.report_text);
                Button cancelButton = dialog.findViewById(R.id.report_cancel_button);
                Button submitButton = dialog.findViewById(R.id.report_submit_button);
                AVLoadingIndicatorView reportProgressBar = dialog.findViewById(R.id.report_progress_bar);

                if (type.equals("SUGGEST")) {
                    reportText.setHint(dialogFragment.getString(R.string.write_suggestion));
                } else {
                    reportText.setHint(dialogFragment.getString(R.string.write_report));
                }

                reporterUsername.setText(userProfile.getUserName());
                reporterSpecification.setText(userProfile.getSpecification());

                // The reporter avatar loads only when a photo url is stored; otherwise the
                // layout's default image stays.
                if (userProfile.getPhotoUrl() != null) {
                    RequestManager requestManager = Glide.with(dialogFragment);
                    requestManager.applyDefaultRequestOptions(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.man_grey)
                            .error(R.drawable.man_grey));
                    requestManager.load("http://files.example/" + userProfile.getPhotoUrl()).into(reporterAvatar);
                }

                cancelButton.setOnClickListener(view -> dialog.dismiss());

                submitButton.setOnClickListener(view -> {

                    // Texts shorter than 10 characters are not sent; a snackbar explains why,
                    // using suggestion or report wording.
                    if (reportText.getText().toString().length() >= 10) {

                        reportProgressBar.smoothToShow();

                        Map<String, Object> reportParams = new HashMap<>();
                        reportParams.put("questionId", question.getId());
                        reportParams.put("body", reportText.getText().toString());

                        // 0 marks a suggestion, 1 a report
                        if (type.equals("SUGGEST")) {
                            reportParams.put("suggestionType", 0);
                        } else {
                            reportParams.put("suggestionType", 1);
                        }

                        // Inside the lambda, this is the presenter, not the listener, so
                        // SubmitResponseHandler receives the presenter along with the dialog and
                        // its progress bar.
                        suggestQuestionModification.submit(reportParams,
                                new SubmitResponseHandler(this, dialog, reportProgressBar));

                    } else if (type.equals("SUGGEST")) {
                        showSnackbar(answerFragment.getAnswerContainer(),
                                dialogFragment.getString(R.string.suggest_invalid),
                                false);
                    } else {
                        showSnackbar(answerFragment.getAnswerContainer(),
                                dialogFragment.getString(R.string.report_invalid),
                                false);
                    }
                });

            } else {
                // Reached when the fragment has no activity; the message is still read from
                // dialogFragment.
                showSnackbar(answerFragment.getAnswerContainer(),
                        dialogFragment.getString(R.string.please_register_or_login),
                        false);
            }
        }
    }

    /**
     * Sends a new or edited answer after a chain of checks: stored login, activated account,
     * unexpired token, non-empty text and under 50 MB of attachments. Each failed check shows its
     * own dialog or message. The request carries the answer id (empty for a new answer), the
     * question id, the text, the new local files and the ids of removed files.
     */
    public void submitAnswer() {

        if (loginResponse != null) {

            // Parses the stored profile again so the activation check sees the current state.
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            userProfile = gson.fromJson(loginResponse, LoginUser.class);

            if (userProfile.isActivated()) {

                //check if token expired
                if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {

                    String answer = answerFragment.getAnswerEditText().getText().toString();

                    if (!answer.equals("")) {

                        // Converts bytes to megabytes. Example: 52,428,800 bytes gives 50.0, which
                        // fails the < 50 test, while 52,428,799 bytes passes.
                        double attachmentSize = (double) totalAttachmentSize / 1024.0 / 1024.0;

                        if (attachmentSize < 50) {

                            AppUtils.toggleKeyboard(dialogFragment, AppConstants.KEYBOARD_HIDE, dialogFragment.getCurrentFocus());

                            // The answer id part is sent even for a new answer, where it is the
                            // empty string.
                            RequestBody idRequestBody = RequestBody.create(
                                    MediaType.parse("text/plain"), editedAnswerId);
                            RequestBody answerRequestBody = RequestBody.create(
                                    MediaType.parse("text/plain"), answer);
                            RequestBody questionIdBody = RequestBody.create(
                                    MediaType.parse("text/plain"), itemId);

                            List<RequestBody> rbody = new ArrayList<>();
                            List<MultipartBody.Part> fileBody = new ArrayList<>();
                            List<RequestBody> removeIds = new ArrayList<>();

                            // index counts only the uploaded files, so each part uses the request
                            // body created for it in rbody.
                            int index = 0;

                            // only newly picked files are uploaded
                            for (int i = 0; i < attachments.size(); i++) {

                                // For local files, detail holds the device path set by
                                // handlePickedFiles and title holds the encoded name; each file
                                // becomes a FILES part with that file name.
                                if (!attachments.get(i).isAnonymous()) {

                                    File file = new File(attachments.get(i).getDetail());
                                    rbody.add(RequestBody.create(MediaType.parse("*/*"), file));
                                    fileBody.add(
                                            MultipartBody.Part.createFormData("FILES", attachments.get(i).getTitle(), rbody.get(index)));
                                    index++;
                                }
                            }

                            // Removal ids go only with an edit; for a new answer,
                            // removedAttachments is ignored.
                            if (!editedAnswerId.equals("")) {
                                for (int i = 0; i < removedAttachments.size(); i++) {
                                    removeIds.add(RequestBody.create(MediaType.parse("text/plain"),
                                            removedAttachments.get(i).getTags()));
                                }
                            }

                            // The overlay is shown only once every check has passed and the parts
                            // are built.
                            answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
                            answerFragment.getAnswerProgressBar().smoothToShow();
                            actionAnswerRequest.submitAction(
                                    idRequestBody,
                                    questionIdBody,
                                    answerRequestBody,
                                    fileBody,
                                    removeIds,
                                    new VarargsCallback() {
                                        @Override
                                        public void onError(Object... parameters) {

                                            boolean hasNetworkError = (boolean) parameters[1];

                                            // Any failure other than a network error shows the
                                            // same cannot-add message. The pending text and
                                            // attachments stay, so the user can retry.
                                            if (hasNetworkError) {
                                                showSnackbar(answerFragment.getAnswerContainer(),
                                                        dialogFragment.getString(R.string.no_internet_connection),
                                                        false);

                                            } else {
                                                showSnackbar(answerFragment.getAnswerContainer(),
                                                        dialogFragment.getString(R.string.answer_cannot_added),
                                                        false);
                                            }

                                            answerFragment.getAnswerProgressBar().smoothToHide();
                                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                                        }

                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onSuccess(Object... parameters) {

                                            Answer parsedAnswer = (Answer) parameters[0];

                                            answerFragment.getAnswerProgressBar().smoothToHide();
                                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);

                                            answerFragment.getAnswerEditText().setText("");
                                            // The row is built from the response's body and id
                                            // plus the current user's name and photo, with empty
                                            // file and comment lists.
                                            AnswerDetail answerPlaceHolder = new AnswerDetail();

                                            answerPlaceHolder.setAnswerBody(parsedAnswer.getBody());
                                            answerPlaceHolder.setAnswerId(parsedAnswer.getId());
                                            answerPlaceHolder.setPersonId(userProfile.getUserId());

                                            if (userProfile.getPhotoUrl() != null)
                                                answerPlaceHolder.setPhotoUrl(userProfile.getPhotoUrl().toString());

                                            answerPlaceHolder.setFirstName(userProfile.getFirstName());
                                            answerPlaceHolder.setLastName(userProfile.getLastName());
                                            answerPlaceHolder.setFiles(new ArrayList<>());
                                            // A new answer has no comments yet; the list adapter shows the size.
                                            answerPlaceHolder.setComments(new ArrayList<>());

                                            long answersCount = Long.valueOf(answerFragment.getAnsAnswerCount().getText().toString());

                                            // For a new answer, the row is added to the list and
                                            // both counters rise by one. For an edit, the snapshot
                                            // from editAnswer is restored onto the placeholder and
                                            // the row at answerPosition is replaced through
                                            // markUseful. The counters keep their value in that
                                            // case, and editedAnswerId is cleared so the next
                                            // submit creates a new answer.
                                            if (editedAnswerId.equals("")) {

                                                answerFragment.showNewAnswer(answerPlaceHolder);
                                                answerFragment.getAnsCount().setText("( " + (answersCount + 1) + " ) ");
                                                answerFragment.getAnsAnswerCount().setText(String.valueOf(answersCount + 1));

                                            } else {

                                                editedAnswerId = "";
                                                answerPlaceHolder.setGroupId(editedQuestionId);
                                                answerPlaceHolder.setMarkedAsEmphasis(editedEmphasized);
                                                answerPlaceHolder.setMarkedAsUseful(editedUseful);
                                                answerPlaceHolder.setEmphasisCount(editedEmphasisCount);
                                                answerPlaceHolder.setUsefulCount(editedUsefulCount);
                                                answerFragment.markUseful(answerPlaceHolder, answerPosition);
                                                answerFragment.getAnsCount().setText("( " + answersCount + " ) ");
                                                answerFragment.getAnsAnswerCount().setText(String.valueOf(answersCount));
                                            }

                                            // Of the two callbacks, only success clears the
                                            // draft's attachments and size total.
                                            answerFragment.getDynamicAnswerFileLayout().removeAllViews();
                                            attachments.clear();
                                            removedAttachments.clear();
                                            totalAttachmentSize = 0;
                                        }
                                    });
                        } else {

                            showSnackbar(
                                    answerFragment.getAnswerContainer(),
                                    dialogFragment.getString(R.string.attachment_size_invalid),
                                    false);
                        }
                    } else {
                        showSnackbar(
                                answerFragment.getAnswerContainer(),
                                dialogFragment.getString(R.string.answer_empty),
                                false);
                    }

                } else {

                    showLoginDialog(dialogFragment);
                }

            } else {

                showVerifyAccountDialog(answerFragment.getActivity());
            }

        } else {

            showRegisterLoginDialog(dialogFragment, answerFragment.getAnswerProgressBar());
        }

    }

    /**
     * Opens the ask-question screen prefilled with question's fields and tags so the question can
     * be edited, carrying the group flag over from the fragment arguments. The screen is added
     * over the main content with back stack name ANSWER.
     */
    public void editQuestion(Question question, String tagList) {

        // a question can only be edited while it has no answers
        if (answerFragment.answerAdapter.getItemCount() == 0) {

            // detailOpen is set before the new fragment is added.
            answerFragment.detailOpen = true;

            Fragment askQuestionFragment = new AskQuestionFragment();
            Bundle bundle = new Bundle();

            if (answerFragment.getArguments() != null)
                if (answerFragment.getArguments().getBoolean("IS_FROM_GROUPS"))
                    bundle.putBoolean("IS_FROM_GROUPS", true);

            bundle.putString("QUESTION_DETAILS_TEXT", question.getDetails());
            bundle.putString("QUESTION_CATEGORY_ID", question.getCategoryId());
            bundle.putString("QUESTION_SUB_CATEGORY_ID", question.getSubCategoryId());
            bundle.putString("GROUP_ID", question.getGroupId());
            bundle.putString("GROUP_NAME", question.getGroupName());

            bundle.putString("QUESTION_CATEGORY_TEXT", question.getCategoryText());
            bundle.putString("QUESTION_SUB_CATEGORY_TEXT", question.getSubCategoryText());
            bundle.putString("QUESTION_TITLE_TEXT", question.getTitle());

            // Replaces the QUESTION_DETAILS_TEXT put above: the HTML body when present, otherwise
            // the plain details.
            if (question.getFormattedDetails() != null) {

                bundle.putString("QUESTION_DETAILS_TEXT", question.getFormattedDetails());
            } else {
                bundle.putString("QUESTION_DETAILS_TEXT", question.getDetails());
            }

            bundle.putString("QUESTION_ASKED_DATE", question.getAskedDate());

            bundle.putString("TAG_MODEL_LIST", tagList);
            bundle.putBoolean("SEEN_HEALTH_CARE_ONLY", question.isSeenHealthCareOnly());

            bundle.putBoolean("ASK_ANONYMOUSLY", question.isAnonymous());

            bundle.putString("Id", question.getId());
            bundle.putBoolean("IS_USEFUL", question.isUseful());
            bundle.putLong("USEFUL_COUNT", question.getUsefulCount());
            bundle.putLong(AppConstants.ANSWERS_COUNT, question.getAnswersCount());
            bundle.putLong(AppConstants.SHARES_COUNT, question.getSharesCount());

            bundle.putBoolean("IS_COME_FROM_QUESTION_AND_ANSWER", false);

            askQuestionFragment.setArguments(bundle);

            ((MainActivity) dialogFragment).getSupportActionBar().setTitle(dialogFragment.getString(R.string.edit_question));

            if (answerFragment.getFragmentManager() != null) {
                FragmentTransaction fragmentTransaction = answerFragment.getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out);
                fragmentTransaction.add(R.id.main_content, askQuestionFragment, "ASK");
                fragmentTransaction.addToBackStack("ANSWER");
                fragmentTransaction.commit();
            }

        } else {
            showSnackbar(
                    answerFragment.getAnswerContainer(),
                    dialogFragment.getString(R.string.question_cannot_added),
                    false);
        }
    }

    /**
     * Removes the question, adding its group id when it has one. On success it stores
     * QUESTION_REMOVED as true in preferences and leaves the screen through onBackPressed; on
     * error the screen stays.
     */
    public void deleteQuestion(Question question) {

        answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
        answerFragment.getAnswerProgressBar().smoothToShow();

        removeQuestionParams.put("itemId", question.getId());

        if (question.getGroupId() != null)
            removeQuestionParams.put("GroupId", question.getGroupId());

        removeQuestion.submit(
                removeQuestionParams,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {

                        boolean hasNetworkError = (boolean) parameters[1];

                        if (dialogFragment != null) {
                            if (hasNetworkError) {
                                showSnackbar(answerFragment.getAnswerContainer(),
                                        dialogFragment.getString(R.string.no_internet_connection),
                                        false);
                            } else {
                                int responseCode = (int) parameters[0];
                                if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.data_error),
                                            false);
                                } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.server_error),
                                            false);
                                }
                            }
                        }
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... parameters) {

                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);

                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("QUESTION_REMOVED", true);
                        preferences.apply();
                        dialogFragment.onBackPressed();
                    }
                });
    }

    /**
     * Sends the opposite of the answer's emphasized state through addEmphasis and updates model
     * only on success. answerEmphasisCount and answerUsefulCount are scratch values.
     */
    public void toggleAnswerEmphasis(AnswerDetail model, int position) {

        answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
        answerFragment.getAnswerProgressBar().smoothToShow();

        emphasisParams.put("itemId", model.getAnswerId());
        // The status sent is the opposite of the answer's current emphasis.
        emphasisParams.put("status", !model.isMarkedAsEmphasis());
        addEmphasisRequest.addEmphasis(
                emphasisParams,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {

                        boolean hasNetworkError = (boolean) parameters[1];

                        if (dialogFragment != null) {
                            if (hasNetworkError) {
                                showSnackbar(answerFragment.getAnswerContainer(),
                                        dialogFragment.getString(R.string.no_internet_connection),
                                        false);
                            } else {
                                int responseCode = (int) parameters[0];
                                if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.not_health_care_provider),
                                            false);
                                } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.server_error),
                                            false);
                                }
                            }
                        }
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... parameters) {

                        // Example: an answer that is not emphasized, with 2 emphases, and not
                        // useful, with 5 useful marks, becomes emphasized with 3 and useful with 6
                        // on success. Removing emphasis only lowers the emphasis count and leaves
                        // the useful state as it is.
                        if (model.isMarkedAsEmphasis()) {

                            model.setMarkedAsEmphasis(false);
                            answerEmphasisCount = model.getEmphasisCount();
                            answerEmphasisCount--;
                            model.setEmphasisCount(answerEmphasisCount);

                        } else {

                            model.setMarkedAsEmphasis(true);
                            answerEmphasisCount = model.getEmphasisCount();
                            answerEmphasisCount++;
                            model.setEmphasisCount(answerEmphasisCount);

                            // emphasizing an answer also marks it useful
                            if (!model.isMarkedAsUseful()) {
                                model.setMarkedAsUseful(true);
                                answerUsefulCount = model.getUsefulCount();
                                answerUsefulCount++;
                                model.setUsefulCount(answerUsefulCount);
                            }
                        }

                        // markEmphasis redraws the row at position from the changed model.
                        answerFragment.markEmphasis(model, position);

                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sends the opposite of the answer's useful state and changes the model only on success, then
     * redraws the row. Error codes map to the same messages as in toggleAnswerEmphasis.
     */
    public void toggleAnswerUseful(AnswerDetail answer, int position) {

        answerFragment.getDisableViewAnswer().setVisibility(View.VISIBLE);
        answerFragment.getAnswerProgressBar().smoothToShow();

        usefulParams.put("itemId", answer.getAnswerId());
        usefulParams.put("status", !answer.isMarkedAsUseful());

        addUsefulRequest.addUseful(
                usefulParams,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {

                        boolean hasNetworkError = (boolean) parameters[1];

                        if (dialogFragment != null) {
                            if (hasNetworkError) {
                                showSnackbar(answerFragment.getAnswerContainer(),
                                        dialogFragment.getString(R.string.no_internet_connection),
                                        false);
                            } else {
                                int responseCode = (int) parameters[0];
                                if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.not_health_care_provider),
                                            false);
                                } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.server_error),
                                            false);
                                }
                            }
                        }
                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... parameters) {

                        // Example: an answer that is useful, with 6 marks, and emphasized, with 3,
                        // becomes not useful with 5 and not emphasized with 2 on success. Marking
                        // an answer useful only raises its useful count.
                        if (answer.isMarkedAsUseful()) {

                            answer.setMarkedAsUseful(false);
                            answerUsefulCount = answer.getUsefulCount();
                            answerUsefulCount--;
                            answer.setUsefulCount(answerUsefulCount);

                            // an answer that is no longer useful loses its emphasis too
                            if (answer.isMarkedAsEmphasis()) {

                                answer.setMarkedAsEmphasis(false);
                                answerEmphasisCount = answer.getEmphasisCount();
                                answerEmphasisCount--;
                                answer.setEmphasisCount(answerEmphasisCount);
                            }
                        } else {

                            answer.setMarkedAsUseful(true);
                            answerUsefulCount = answer.getUsefulCount();
                            answerUsefulCount++;
                            answer.setUsefulCount(answerUsefulCount);

                        }

                        // The same markEmphasis redraw serves both toggles.
                        answerFragment.markEmphasis(answer, position);

                        answerFragment.getAnswerProgressBar().smoothToHide();
                        answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Copies each QuestionFile into an Attachment, one for one, and opens the attachment chooser
     * with them. The local list shadows the attachments field, so pending answer files are left
     * untouched.
     */
    private void bindResponseFiles(List<QuestionFile> files) {
        List<Attachment> attachments = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            QuestionFile file = files.get(i);

            Attachment attachment = new Attachment();

            attachment.setName(file.getName());
            attachment.setUrl(file.getUrl());
            attachment.setContentLength(file.getContentLength());
            attachment.setContentType(file.getContentType());
            attachment.setExtension(file.getExtension());
            attachment.setId(file.getId());
            attachments.add(attachment);
        }

        showAttachmentChooser(attachments, dialogFragment, answerFragment);
    }

    /**
     * Fetches the question by itemId. On success it rebuilds question and answerList, redraws the
     * screen and replaces the answer list. With clearAll false, the tags already in tags are kept
     * and the loaded tags are appended after them. While a fetch is running, a further call only
     * stops the refresh spinner.
     */
    public void loadQuestion(boolean clearAll) {

        if (idle) {
            if (clearAll) {
                tags.clear();
            }
            idle = false;
            answerFragment.getAnswerProgressBar().smoothToShow();

            questionInfoRequest.fetchQuestion(
                    itemId,
                    new VarargsCallback() {

                        @Override
                        public void onError(Object... parameters) {

                            boolean hasNetworkError = (boolean) parameters[1];

                            // idle returns to true before any message is shown, so a retry can
                            // start at once.
                            idle = true;

                            if (dialogFragment != null) {
                                if (hasNetworkError) {
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.no_internet_connection),
                                            false);
                                } else {
                                    int responseCode = (int) parameters[0];
                                    if (responseCode == AppConstants.ERROR_CODE_CLIENT) {
                                        showSnackbar(answerFragment.getAnswerContainer(),
                                                dialogFragment.getString(R.string.data_error),
                                                false);
                                    } else if (responseCode == AppConstants.ERROR_CODE_SERVER) {
                                        showSnackbar(answerFragment.getAnswerContainer(),
                                                dialogFragment.getString(R.string.server_error),
                                                false);
                                    }
                                }
                            }
                            answerFragment.getAnswerRefreshLayout().setRefreshing(false);
                            answerFragment.getAnswerProgressBar().smoothToHide();
                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);

                            // Any error shows the no-internet layout, whatever the cause.
                            answerFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(Object... parameters) {

                            QuestionDetail questionDetail = (QuestionDetail) parameters[0];

                            // Fresh objects are created on every success. If the detail is null
                            // they stay empty, a no-more-items message is shown, and
                            // bindQuestionView still runs on them.
                            question = new Question();
                            answerList = new AnswerData();

                            if (questionDetail != null) {

                                question.setTitle(questionDetail.getQuestionTitle());
                                question.setUserId(questionDetail.getPersonId());
                                question.setId(questionDetail.getQuestionId());
                                question.setFirstName(questionDetail.getFirstName());
                                question.setLastName(questionDetail.getLastName());
                                question.setAnonymous(questionDetail.isAskAnonymously());
                                question.setUseful(questionDetail.isMarkedAsUseful());
                                // The views count goes into sharesCount, which the header shows as
                                // the view counter and editQuestion passes on as SHARES_COUNT.
                                question.setSharesCount(questionDetail.getViewsCount());
                                question.setUsefulCount(questionDetail.getUsefulCount());
                                question.setAnswersCount(questionDetail.getAnswersCount());
                                // The file count is taken from the files list itself, the same
                                // list that is stored in answerList below.
                                question.setFilesCount(questionDetail.getFiles().size());

                                question.setAskerSpecialty(questionDetail.getSubSpecification());
                                question.setAskerTitle(questionDetail.getSpecification());
                                question.setSubCategoryId(questionDetail.getSubCategoryId());
                                question.setCategoryId(questionDetail.getCategoryId());

                                List<QuestionTag> list = questionDetail.getTags();
                                for (int i = 0; i < list.size(); i++) {

                                    QuestionTag item = list.get(i);
                                    SearchTag tag = new SearchTag();
                                    tag.setTagName(item.getName());
                                    tag.setTagId(item.getId());
                                    tag.setSelected(true);

                                    tags.add(tag);
                                }

                                // question receives the shared tags list, not a copy.
                                question.setTags(tags);
                                question.setAskedDate(questionDetail.getCreationDate());
                                question.setCategoryText(questionDetail.getCategory());
                                question.setGroupId(questionDetail.getGroupId());
                                question.setDetails(questionDetail.getQuestionBody());
                                question.setSubCategoryText(questionDetail.getSubCategory());
                                question.setGroupName(questionDetail.getGroupName());
                                question.setSeenHealthCareOnly(questionDetail.isViewToHealthcareProvidersOnly());
                                question.setAskerHealthCareProvider(questionDetail.isHealthcareProvider());
                                question.setAvatar(questionDetail.getPhotoUrl());
                                question.setFormattedDetails(questionDetail.getHtmlBody());
                                // The logged-in user's group permissions are stored on question as
                                // they arrive.
                                question.setPermissions(questionDetail.getLoginUserGroupPermissions());


                                answerList.setTitle(questionDetail.getQuestionTitle());

                                answerList.setFiles(questionDetail.getFiles());

                                answerList.setAnswers(questionDetail.getAnswers());


                            } else {

                                if (dialogFragment != null)
                                    showSnackbar(answerFragment.getAnswerContainer(),
                                            dialogFragment.getString(R.string.no_more_item),
                                            false);
                            }

                            idle = true;

                            // Binding runs before the answers are handed to the fragment, and idle
                            // is already true by then.
                            bindQuestionView();
                            answerFragment.replaceAnswers(answerList.getAnswers());

                            // scroll to and highlight the answer the notification points at
                            if (!highlightAnswerId.isEmpty()) {

                                // Only the first answer with a matching id is used.
                                for (int i = 0; i < answerList.getAnswers().size(); i++) {

                                    if (answerList.getAnswers().get(i).getAnswerId().equals(highlightAnswerId)) {

                                        int position = i;

                                        // Posted so the row's view holder exists once the list has
                                        // been laid out. The scroll target is the row's y plus the
                                        // list's y minus 300 px, which leaves space above the row:
                                        // a row at 1200 in a list at 400 scrolls to 1300. The
                                        // row's background is then tinted.
                                        answerFragment.answerRecyclerView.post(() -> {

                                            answerFragment.getAnswerNestedScrollView().scrollTo(
                                                    0,
                                                    (int) (Objects.requireNonNull(answerFragment.answerRecyclerView.findViewHolderForAdapterPosition(position)).itemView.getY()
                                                            + answerFragment.answerRecyclerView.getY() - 300));

                                            Objects.requireNonNull(answerFragment.answerRecyclerView.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.answer_item_layout).setBackgroundColor(
                                                    dialogFragment.getResources().getColor(R.color.overlay_dark_10));
                                        });

                                        break;
                                    }
                                }
                            } else
                                answerFragment.getAnsQuestionSubCategoryTextView().setFocusableInTouchMode(true);

                            // The spinners and overlay are cleared after the highlight work has
                            // been queued.
                            answerFragment.getAnswerRefreshLayout().setRefreshing(false);
                            answerFragment.getAnswerProgressBar().smoothToHide();
                            answerFragment.getDisableViewAnswer().setVisibility(View.GONE);
                        }
                    });
        } else
            answerFragment.getAnswerRefreshLayout().setRefreshing(false);
    }

    /**
     * Stores the arguments for later use by the menu and resolves the question id, then starts the
     * first load without clearing tags. A QuestionId argument wins; otherwise NOTIFICATION_DATA
     * must be a JSON object of string values.
     */
    public void readArguments(Bundle arguments) {

        this.arguments = arguments;

        if (arguments.getString("QuestionId") != null) {
            itemId = arguments.getString("QuestionId");
        } else {
            notificationData = arguments.getString("NOTIFICATION_DATA", null);
            Map<String, String> map = gson.fromJson(notificationData, new TypeToken<Map<String, String>>() {
            }.getType());

            // Notification payloads may carry the id as questionId or, failing that, as itemId.
            itemId = map.get("questionId");
            if (itemId == null) itemId = map.get("itemId");
            highlightAnswerId = map.get("answerId");
            // notificationType has to be present and numeric, because the value is turned into a
            // String and parsed with Integer.valueOf.
            notificationType = Integer.valueOf(String.valueOf(map.get("notificationType")));
            // Types other than 4, 0 and 6 drop the answer highlight.
            if (notificationType != 4 && notificationType != 0 && notificationType != 6)
                highlightAnswerId = "";
        }
        loadQuestion(false);
    }

    /**
     * Starts a download of the chosen file when both storage permissions are held; otherwise asks
     * for them under request code 22, kept apart from the picker's code 2. A null argument falls
     * back to selectedFile from the last tap in the file strip.
     */
    public void openAttachment(AskQuestionRequest selectedFile) {

        if (ContextCompat.checkSelfPermission(dialogFragment, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(dialogFragment, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if (selectedFile != null)
                startDownload(dialogFragment, selectedFile, answerFragment.getAnswerContainer());
            else
                startDownload(dialogFragment, this.selectedFile, answerFragment.getAnswerContainer());

        } else {

            answerFragment.requestPermissions(storagePermissions, 22);
        }
    }

    /**
     * Fetches a single answer, copies the reply model into the answer list's model, then redraws
     * the row at position through markEmphasis. Errors leave the row unchanged.
     */
    public void sendReply(String questionId, String answerId, int position) {

        answerInformationRequest.fetchAnswerInformation(
                questionId,
                answerId,
                new VarargsCallback() {
                    @Override
                    public void onError(Object... parameters) {
                    }

                    @Override
                    public void onSuccess(Object... parameters) {

                        net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail answer = (net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail) parameters[0];

                        AnswerDetail answerPlaceHolder = new AnswerDetail();

                        answerPlaceHolder.setAnswerId(answer.getAnswerId());
                        answerPlaceHolder.setAnswerBody(answer.getAnswerBody());
                        answerPlaceHolder.setGroupId(answer.getGroupId());
                        answerPlaceHolder.setCreationDate(answer.getCreationDate());
                        answerPlaceHolder.setPersonId(answer.getPersonId());
                        answerPlaceHolder.setFirstName(answer.getFirstName());
                        answerPlaceHolder.setLastName(answer.getLastName());
                        answerPlaceHolder.setSpecification(answer.getSpecification());
                        answerPlaceHolder.setSubSpecification(answer.getSubSpecification());
                        answerPlaceHolder.setPhotoUrl(answer.getPhotoUrl());
                        answerPlaceHolder.setMarkedAsUseful(answer.getMarkedAsUseful());
                        answerPlaceHolder.setMarkedAsEmphasis(answer.getMarkedAsEmphasis());
                        // The reply model's counts are boxed numbers, converted here with
                        // intValue.
                        answerPlaceHolder.setUsefulCount(answer.getUsefulCount().intValue());
                        answerPlaceHolder.setEmphasisCount(answer.getEmphasisCount().intValue());
                        answerPlaceHolder.setFiles(answer.getFiles());
                        answerPlaceHolder.setLoginUserGroupPermissions(answer.getLoginUserGroupPermissions());
                        answerPlaceHolder.setComments(answer.getComments());

                        answerFragment.markEmphasis(answerPlaceHolder, position);

                    }
                });
    }

    /**
     * Handles the picker result for request code 2 with RESULT_OK. A single pick arrives in
     * getData and several arrive in getClipData. Each file becomes a local attachment with a path,
     * size, encoded name and extension, and is then handed to addAttachmentView.
     */
    public void handlePickedFiles(int requestCode, int resultCode, Intent data) {

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            if (data.getData() != null) {

                Uri uri = data.getData();

                // file: URIs are converted to a content URI through the FileProvider authority so
                // that the resolver query below can read size and name. The File is kept so its
                // path can be used directly.
                if (uri.getScheme().equals("file")) {

                    attachmentFile = new File(uri.getPath());
                    Uri contentUri = FileProvider.getUriForFile(dialogFragment, "net.misaren.hit.utility.ExtendFileProvider", attachmentFile);
                    uri = contentUri;
                    fromPicker = true;
                }

                // The query reads the display name and size columns; a null cursor means the pick
                // is skipped.
                Cursor cursor = dialogFragment.getContentResolver()
                        .query(uri, null, null, null, null);

                if (cursor != null) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // Only the first row is read.
                    cursor.moveToFirst();
                    double size = cursor.getDouble(sizeIndex);
                    String fileName = cursor.getString(nameIndex);
                    String filePath = "";

                    if (fromPicker) {

                        filePath = attachmentFile.getPath();
                        fromPicker = false;

                    } else {

                        // Content URIs get their device path from getPathFromUri.
                        filePath = getPathFromUri(dialogFragment, data.getData());
                    }

                    // The size is added before addAttachmentView is called, and that method takes
                    // it back off if the extension turns out to be null.
                    totalAttachmentSize += size;

                    AskQuestionRequest attachment = new AskQuestionRequest();
                    attachment.setDetail(filePath);
                    attachment.setWeight(size);
                    // anonymous false marks a local file, which submitAnswer uploads.
                    attachment.setAnonymous(false);

                    String extension;

                    // For content URIs the extension comes from the resolver's MIME type through
                    // MimeTypeMap, which returns null for an unknown type. Other schemes take it
                    // from the file URL, and a URI with no scheme gets an empty extension.
                    if (uri.getScheme() != null) {
                        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {

                            ContentResolver cr = dialogFragment.getContentResolver();

                            extension = MimeTypeMap.getSingleton()
                                    .getExtensionFromMimeType(cr.getType(uri));
                        } else {

                            extension = MimeTypeMap.getFileExtensionFromUrl(Uri
                                    .fromFile(new File(uri.getPath()))
                                    .toString());
                        }
                    } else {

                        extension = "";
                    }

                    // the file name is sent Base64-encoded, followed by its extension
                    byte[] bytes = fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes();
                    // Only the trailing "." + extension is removed. Example: "report.pdf" with
                    // extension "pdf" becomes "report", which encodes to "cmVwb3J0", so the name
                    // sent is "cmVwb3J0.pdf".
                    fileName = Base64.encodeToString(bytes, Base64.DEFAULT);
                    // Base64.DEFAULT wraps long output and ends it with a newline; removing the
                    // newlines keeps the name on one line.
                    fileName = fileName.replace("\n", "");
                    attachment.setTitle(fileName.concat("." + extension));
                    addAttachmentView(attachment, extension);

                }

                if (cursor != null) {
                    cursor.close();
                }

            } else if (data.getClipData() != null) {

                // Each ClipData item goes through the same steps as a single pick, converted and
                // queried one at a time.
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();

                    if (uri.getScheme().equals("file")) {

                        attachmentFile = new File(uri.getPath());
                        Uri contentUri = FileProvider.getUriForFile(dialogFragment, "net.misaren.hit.utility.ExtendFileProvider", attachmentFile);
                        uri = contentUri;
                        fromPicker = true;
                    }

                    Cursor cursor = dialogFragment.getContentResolver()
                            .query(uri, null, null, null, null);

                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        double size = cursor.getDouble(sizeIndex);
                        String fileName = cursor.getString(nameIndex);
                        String filePath = "";

                        if (fromPicker) {

                            filePath = attachmentFile.getPath();
                            fromPicker = false;

                        } else {

                            // The uri used here equals the picked one whenever no file: conversion
                            // happened, which is the only case this branch handles.
                            filePath = getPathFromUri(dialogFragment, uri);
                        }

                        totalAttachmentSize += size;

                        AskQuestionRequest attachment = new AskQuestionRequest();
                        attachment.setDetail(filePath);
                        attachment.setWeight(size);
                        attachment.setAnonymous(false);

                        String extension;

                        if (uri.getScheme() != null) {
                            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {

                                extension = MimeTypeMap.getSingleton()
                                        .getExtensionFromMimeType(dialogFragment.getContentResolver().getType(uri));

                            } else {

                                extension = MimeTypeMap.getFileExtensionFromUrl(
                                        Uri.fromFile(new File(uri.getPath())).toString());

                            }
                        } else {

                            extension = "";
                        }

                        // Same name encoding as the single pick: the extension suffix is stripped,
                        // the rest is Base64-encoded without newlines, and the extension is
                        // appended.
                        byte[] bytes = fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes();
                        fileName = Base64.encodeToString(bytes, Base64.DEFAULT);
                        fileName = fileName.replace("\n", "");
                        attachment.setTitle(fileName.concat("." + extension));
                        addAttachmentView(attachment, extension);

                    }

                    // Each item's cursor is closed before the next item is read.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Shows one picked file in the answer attachment row and, when extension is not null, adds it
     * to attachments. Its priority is set to the delete button's generated id, which the delete
     * listener matches.
     */
    private void addAttachmentView(AskQuestionRequest attachment, String extension) {

        LayoutInflater layoutInflater = (LayoutInflater) dialogFragment.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ConstraintLayout customLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.custom_answer_file_layout, null);

        ImageView imageFile = customLayout.findViewById(R.id.image_file);
        ImageView deleteFile = customLayout.findViewById(R.id.close_file);

        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        deleteFile.setId(viewId);

        // Deleting a new local file only hides it, removes it and subtracts its size. Unlike
        // editAnswer's files, it is not added to removedAttachments, because it has no server id
        // to send.
        deleteFile.setOnClickListener(view -> {

            for (int s = 0; s < attachments.size(); s++) {

                if (view.getId() == attachments.get(s).getPriority()) {

                    customLayout.setVisibility(View.GONE);
                    totalAttachmentSize -= attachments.get(s).getWeight();
                    attachments.remove(s);
                }
            }
        });

        // A null extension drops the file and undoes the size that handlePickedFiles added. An
        // extension that is not listed is still added, with the layout's default icon.
        if (extension != null) {
            switch (extension) {
                // png, jpg and jpeg get a compressed local thumbnail; the other listed types get
                // fixed icons.
                case "png":

                    compressAndShowImage(attachment, imageFile);

                    break;

                case "jpg":

                    compressAndShowImage(attachment, imageFile);

                    break;

                case "jpeg":

                    compressAndShowImage(attachment, imageFile);

                    break;

                case "gif":

                    imageFile.setImageResource(R.drawable.gif);
                    break;

                case "pdf":

                    imageFile.setImageResource(R.drawable.pdf);
                    break;

                case "docx":
                case "doc":

                    imageFile.setImageResource(R.drawable.docx);
                    break;

                case "pps":
                case "ppsx":
                    imageFile.setImageResource(R.drawable.pps);
                    break;

                case "otf":
                    imageFile.setImageResource(R.drawable.otf);
                    break;

                case "odf":
                    imageFile.setImageResource(R.drawable.odf);
                    break;

                case "tiff":
                    imageFile.setImageResource(R.drawable.tiff);
                    break;

                case "xlsx":
                    imageFile.setImageResource(R.drawable.excel);
                    break;

                case "xls":
                    imageFile.setImageResource(R.drawable.excel);
                    break;

            }
            attachments.add(attachment);

            // As in editAnswer, the view is added only while the fragment is attached.
            if (answerFragment.isAdded())
                answerFragment.getDynamicAnswerFileLayout().addView(customLayout);
        } else {
            totalAttachmentSize -= attachment.getWeight();
        }
    }

    /**
     * Uses the Compressor library to write a JPEG copy, at most 80×80 and at quality 50, into the
     * cache's thumbnails folder, then shows that copy. The upload still uses the original path in
     * detail. Any failure is printed and the image keeps its default.
     */
    private void compressAndShowImage(AskQuestionRequest attachment, ImageView imageFile) {

        try {
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(dialogFragment);
            compressor.setMaxWidth(80);
            compressor.setMaxHeight(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(new File(dialogFragment.getCacheDir(), "thumbnails").getAbsolutePath());
            // compressToFile reads the original file at detail; the absolute path of the result is
            // parsed into a URI for the view.
            imageFile.setImageURI(Uri.parse(compressor.compressToFile(new File(attachment.getDetail())).getAbsolutePath()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Carries out the shared actions of the list, detail and profile screens on questions, blogs,
 * research and profiles, with the dialogs, navigation, downloads, topic subscriptions and external
 * links around them. Item actions show a progress view, send a parameter map with a
 * VarargsCallback, turn an error (code, noConnection) into a snackbar on the caller's root view,
 * and on success change the model and have the caller refresh or drop the row. The caller's type,
 * tested with instanceof, picks the view and update method. Fields carry state between calls:
 * parsed login data, the current snackbar, the follow views and the last picked attachment.
 */
package net.misaren.hit.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2.DefaultFetchNotificationManager;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.mthli.knife.KnifeText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import app.network.VarargsCallback;
import app.ui.search.FilterAdapter;
import app.ui.search.FilterItem;
import app.ui.search.SuggestionItem;
import app.ui.search.SearchHelper;

import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.communication.addblog.network.RemoveBlogApi;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.comment.network.SuggestBlogModification;
import net.misaren.hit.models.main.communication.rootfragment.BlogListAdapter;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogEmphasisSetter;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogFilesLoader;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogUsefulSetter;
import net.misaren.hit.models.main.favourite.FavouriteFragment;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsFragment;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.profile.attachment.Endorsement;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.answer.model.Attachment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionFile;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionFilesPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.AddUsefulToQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.RemoveQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.SuggestQuestionModification;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchRemover;
import net.misaren.hit.models.main.research.rootfragment.requests.SuggestResearchModification;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProfileDetail;
import net.misaren.hit.models.main.searchresult.service.FollowRepository;
import net.misaren.hit.models.main.searchresult.service.ProfilePreviewRepository;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionTopic;
import net.misaren.hit.models.main.settings.notification.l.SubscriptionFetchRepository;
import net.misaren.hit.models.photoview.PhotoViewFragment;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.models.videoview.VideoViewFragment;
import net.misaren.hit.models.webview.WebViewFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.FileUtils;
import net.misaren.mhit.R;

/**
 * One instance carries state from call to call, so calls that share fields (dialogs, follow views,
 * snackbar) must go through the same instance. It implements FilterAdapter.FilterSelectListener so
 * that the filter rows of the search filter dialog report back to onFilterSelected on this object.
 */
public class AppActionHelper implements FilterAdapter.FilterSelectListener {

    /**
     * Preference key read by applyLanguageGravity; when the key is absent the language defaults to
     * "en", which takes the left-gravity branch.
     */
    private static final String APP_LANG_TAG = "APP_LANG";
    /**
     * Replaced by a new Fetch instance on every startDownload and startDownloadWithCallback call.
     * The notification managers built in the two configuration methods return this field when
     * asked, so they hand back whichever instance was assigned most recently.
     */
    public Fetch downloader;
    /**
     * Set to the carrier built when the user picks an attachment in showAttachmentChooser; a later
     * call of showAttachmentChooser with a null list downloads this one.
     */
    AskQuestionRequest pendingDownload;
    /**
     * This and the request fields below it are each replaced by a new object on every call of the
     * method that uses them, so a field only refers to the request sent last.
     */
    AddUsefulToQuestion usefulQuestionRequest;
    QuestionFilesPresenter questionFilesPresenter;
    BlogEmphasisSetter blogEmphasisSetter;
    BlogUsefulSetter blogUsefulSetter;
    RemoveQuestion removeQuestionRequest;
    SuggestQuestionModification suggestReportRequest;
    RemoveBlogApi removeBlogRequest;
    ResearchRemover removeResearchRequest;
    /**
     * The dialog fields are assigned by their show methods, and the button lambdas read the field
     * when clicked, so a click acts on the dialog of that kind that was shown most recently.
     */
    Dialog profileIncompleteDialog;
    BlogFilesLoader blogFilesLoader;
    Dialog createChatDialog;
    /**
     * Set by showSearchFilterDialog and read by onFilterSelected; it stays null until a search
     * filter dialog has been shown.
     */
    FilterListener filterListener;
    public Dialog searchFilterDialog;
    Dialog loginDialog;
    Dialog comingSoonDialog;
    Dialog verifyAccountDialog;
    Dialog registerLoginDialog;
    /**
     * followProgressBar, followButton and followersCount are set by showProfilePreviewDialog,
     * unfollowProgressBar and the two unfollow buttons by showUnfollowDialog. The callbacks in
     * updateFollowStatus read them, so those dialogs must have been built before a follow or
     * unfollow reply arrives.
     */
    AVLoadingIndicatorView followProgressBar;
    AVLoadingIndicatorView unfollowProgressBar;
    AppCompatButton followButton;
    TextView followersCount;
    /**
     * loginResponse takes the LOGIN_RESPONSE preference value at the start of each gated method,
     * but loginUser and loginExpiry are only reassigned when that value is non-null, so otherwise
     * they keep what an earlier call parsed.
     */
    String loginResponse;
    Gson gson;
    LoginUser loginUser;
    /**
     * Mirrors the follow state shown in the profile preview: set from isFollowingHCP when the
     * preview loads and from the server's answer after a follow. The follow button's click reads
     * it to choose between following and the unfollow dialog.
     */
    boolean isFollowing;
    FollowRepository followRequest;
    /**
     * Assigned in the preview request's onSuccess. The preview dialog is only shown from that
     * callback, so its click handlers read the profile loaded for it.
     */
    ProfileDetail profilePreview;
    /**
     * Token expiry from the parsed login. The gated toggle methods treat a null value as not
     * expired; a value in the past sends the user to the login dialog.
     */
    Date loginExpiry;
    AppCompatButton unfollowCancelButton;
    AppCompatButton unfollowButton;
    /**
     * Scratch holder for the drawable fetched last; several methods overwrite it and none relies
     * on a value left by another.
     */
    Drawable drawable;
    /**
     * The snackbar created last by showSnackbar and returned by getSnackbar; its dismiss action
     * also goes through this field.
     */
    Snackbar snackbar;
    /**
     * Text of the snackbar shown last, compared in showSnackbar so the same message is not shown
     * again while it is on screen.
     */
    String lastSnackbarMessage;
    String selectedUrl = "";
    /**
     * Lets the first showSnackbar call with an attached view seed the snackbar field; this class
     * only ever sets it to false, after that first time.
     */
    boolean canShowSnackbar = true;
    /**
     * HTML produced by the question detail editor when its add button is pressed, then passed on
     * to the calling fragment's presenter.
     */
    String detailText = "";
    /**
     * Result of the editor's length check: true when the trimmed text is longer than 10
     * characters.
     */
    boolean hasEnoughText = false;
    /**
     * Scratch counters used while adjusting counts in the toggle callbacks; each is reloaded from
     * the model right before it changes, so its earlier value never matters.
     */
    long questionUsefulCount = 0L;
    long blogFollowCount = 0L;
    long blogLikeCount = 0L;

    /**
     * Downloads one attachment through a new parallel Fetch instance, saving it as
     * Downloads/AppFiles/<title>. The enqueue callbacks and every listener method are empty, so
     * the caller learns nothing about the outcome; the only part configured to react is the
     * notification manager set in buildParallelDownloadManager.
     */
    public void startDownload(final Activity activity, AskQuestionRequest askQuestion,
                              final View view) {

        // The builder below runs before downloader is reassigned. The getFetchInstanceForNamespace override
        // reads the field when it is called, not when it is built, so it sees the instance
        // assigned on this line.
        downloader = Fetch.Impl.getInstance(buildParallelDownloadManager(activity));
        // askQuestion is used only as a carrier here. detail holds the server-relative file URL
        // (the photo and video viewers hand over the full address they were opened with) and
        // title holds the file name, as filled in by showAttachmentChooser.
        String address = askQuestion.getDetail().contains("://") ? askQuestion.getDetail() : "http://files.example/" + askQuestion.getDetail();
        // buildDownloadPath runs before anything is enqueued and throws IllegalArgumentException
        // for a name that resolves outside AppFiles; with a title of "../x" the exception reaches
        // the caller and no download starts.
        final Request request = new Request(address, buildDownloadPath(askQuestion.getDetail(), askQuestion.getTitle()));
        // Both enqueue callbacks are empty, so a request that Fetch refuses leaves no trace in
        // this class.
        downloader.enqueue(request, downloaded -> {
        }, throwable -> {
        });

        // The listener is attached after enqueue; its overrides are all empty and only satisfy the
        // FetchListener interface.
        downloader.addListener(new FetchListener() {
            @Override
            public void onAdded(Download download) {

            }

            @Override
            public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {

            }

            @Override
            public void onError(Download download, com.tonyodev.fetch2.Error reason, Throwable throwable) {

            }

            @Override
            public void onDownloadBlockUpdated(Download download, DownloadBlock block, int i) {

            }

            @Override
            public void onStarted(Download download, List<? extends DownloadBlock> blocks, int i) {

            }

            @Override
            public void onQueued(Download download, boolean addedToQueue) {

            }

            @Override
            public void onWaitingNetwork(Download download) {

            }

            @Override
            public void onPaused(Download download) {

            }

            @Override
            public void onResumed(Download download) {

            }

            @Override
            public void onCancelled(Download download) {

            }

            @Override
            public void onRemoved(Download download) {

            }

            @Override
            public void onDeleted(Download download) {

            }

            @Override
            public void onCompleted(Download download) {

            }
        });
    }

    /**
     * Downloads one attachment through a new sequential Fetch instance and passes only completion
     * and failure to callback. Unlike startDownload it always puts the file base address in front
     * of getDetail(), so detail must be a server-relative path here.
     */
    public void startDownloadWithCallback(final Activity activity, AskQuestionRequest askQuestion,
                              final View view, final VarargsCallback callback) {

        downloader = Fetch.Impl.getInstance(buildDownloadManager(activity));
        // The target path comes from buildDownloadPath, so a file name that escapes the folder
        // throws here, before the request exists, and callback is never called.
        final Request request = new Request("http://files.example/" + askQuestion.getDetail(), buildDownloadPath(askQuestion.getDetail(), askQuestion.getTitle()));
        // REPLACE_EXISTING makes Fetch replace an earlier request and file at the same path
        // instead of keeping the old one, so downloading the same attachment twice fetches it
        // again.
        request.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);
        downloader.enqueue(request, downloaded -> {
        }, throwable -> {
        });

        // The listener is added after enqueue on the instance created above for this one request;
        // only its completion and error methods do anything.
        downloader.addListener(new FetchListener() {
            @Override
            public void onCompleted(Download download) {
                // onCompleted and onError are the only events passed on to the caller. onCompleted
                // invokes callback.onSuccess with no arguments and onError invokes
                // callback.onError(null, true), as for a request that got no answer; every other
                // event is ignored.
                callback.onSuccess();
            }

            @Override
            public void onAdded(Download download) {

            }

            @Override
            public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {

            }

            @Override
            public void onError(Download download, com.tonyodev.fetch2.Error reason, Throwable throwable) {
                callback.onError(null, true);
            }

            @Override
            public void onDownloadBlockUpdated(Download download, DownloadBlock block, int i) {

            }

            @Override
            public void onStarted(Download download, List<? extends DownloadBlock> blocks, int i) {

            }

            @Override
            public void onQueued(Download download, boolean addedToQueue) {

            }

            @Override
            public void onWaitingNetwork(Download download) {

            }

            @Override
            public void onPaused(Download download) {

            }

            @Override
            public void onResumed(Download download) {

            }

            @Override
            public void onCancelled(Download download) {

            }

            @Override
            public void onRemoved(Download download) {

            }

            @Override
            public void onDeleted(Download download) {

            }
        });
    }

    /**
     * Builds the configuration used by startDownloadWithCallback: one download at a time, logging
     * on, automatic start, retry when the network returns, at most two automatic retries, and
     * OkHttp fetching each file as one sequential stream.
     */
    public FetchConfiguration buildDownloadManager(final Activity activity) {
        final FetchConfiguration.Builder builder = new FetchConfiguration.Builder(activity);
        builder.setDownloadConcurrentLimit(1);
        builder.enableLogging(true);
        builder.enableRetryOnNetworkGain(true);
        builder.enableAutoStart(true);
        // With two automatic retries a failing download is attempted up to three times in total
        // before onError reaches the listener.
        builder.setAutoRetryMaxAttempts(2);
        builder.setHttpDownloader(new OkHttpDownloader(Downloader.FileDownloaderType.SEQUENTIAL));
        // The abstract method must be supplied; returning the field lets notification actions such
        // as pause or cancel reach a Fetch instance even though this configuration is built before
        // that instance exists.
        builder.setNotificationManager(new DefaultFetchNotificationManager(activity) {
            @Override
            public Fetch getFetchInstanceForNamespace(String namespace) {
                return downloader;
            }
        });

        return builder.build();
    }

    /**
     * Builds the configuration used by startDownload: up to four downloads at once, logging and
     * automatic start on, and OkHttp splitting each file into parts fetched in parallel. No retry
     * options are set, so the library's defaults apply.
     */
    public FetchConfiguration buildParallelDownloadManager(final Activity activity) {
        final FetchConfiguration.Builder builder = new FetchConfiguration.Builder(activity);
        builder.setDownloadConcurrentLimit(4);
        builder.enableLogging(true);
        builder.enableAutoStart(true);
        builder.setHttpDownloader(new OkHttpDownloader(Downloader.FileDownloaderType.PARALLEL));
        // Same override as in buildDownloadManager: the downloader field is read when the method
        // runs.
        builder.setNotificationManager(new DefaultFetchNotificationManager(activity) {
            @Override
            public Fetch getFetchInstanceForNamespace(String namespace) {
                return downloader;
            }
        });

        return builder.build();
    }

    /**
     * Puts fileName under Downloads/AppFiles and checks the result with isInsideFolder. For
     * "notes.pdf" the result is <Downloads>/AppFiles/notes.pdf, while "../notes.pdf" resolves to
     * <Downloads>/notes.pdf and throws IllegalArgumentException with the name in its message.
     */
    public static String buildDownloadPath(String url, String fileName) {

        String path = getDownloadsDirectory() + "/AppFiles/" + fileName;
        if (!isInsideFolder(new File(getDownloadsDirectory() + "/AppFiles"), new File(path))) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        return path;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links, so a name
     * cannot step out of the folder through them. A failure to resolve either path counts as
     * outside, which makes buildDownloadPath reject the name.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so a sibling with the same prefix does not match: with
            // folder /d/AppFiles, the file /d/AppFilesOld/a does not start with /d/AppFiles/. The
            // folder itself is rejected for the same reason.
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Absolute path of the shared public Downloads directory from Environment; every download path
     * in this class is built under it.
     */
    public static String getDownloadsDirectory() {
        return Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString();
    }

    /**
     * Callback of loadSubscriptions: true once the topics have been subscribed from the server
     * list or the cached list, false when fetching the list fails.
     */
    public interface SubscriptionListener{
        void onSubscriptionLoaded(boolean loaded);
    }

    /**
     * Receives the chosen search result: either a suggestion clicked in the floating search view
     * or a SuggestionItem made from a clicked filter's title.
     */
    public interface FilterListener{
        void onSearchResult(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion result);
    }

    /**
     * Dialog for an expired login: its login link opens LoginActivity and leaves the dialog open,
     * its cancel link dismisses it.
     */
    public void showLoginDialog(Context context) {
        loginDialog = new Dialog(context, R.style.MyDialog);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.custom_login_dialog);
        TextView loginTextView = (TextView) loginDialog.findViewById(R.id.login_text_view);
        TextView cancelButton = (TextView) loginDialog.findViewById(R.id.login_cancel_button);
        loginTextView.setOnClickListener(view -> {
            Intent intent = new Intent(context, LoginActivity.class);
            // The activity is started without FLAG_ACTIVITY_NEW_TASK, unlike the register link, so
            // context must be one that can start activities directly, such as an Activity.
            intent.putExtra("IS_FROM_APP_PRESENTER_LOGIN_ACTIVITY",true);
            context.startActivity(intent);
        });
        cancelButton.setOnClickListener(view -> loginDialog.dismiss());
        // The window's current attributes are copied first so that only width and height change
        // and the style's other window settings stay as they were.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (loginDialog.getWindow() != null) {
            lp.copyFrom(loginDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes go on after show(), so the wrap-content size is what the displayed window
        // ends up with.
        loginDialog.show();
        loginDialog.getWindow().setAttributes(lp);
    }

    /**
     * Dialog for a user with no stored login, offering login, registration and cancel.
     */
    public void showRegisterLoginDialog(Context context,AVLoadingIndicatorView progressBar) {
        registerLoginDialog = new Dialog(context, R.style.MyDialog);
        registerLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        registerLoginDialog.setContentView(R.layout.custom_register_login_dialog);

        TextView loginTextView = (TextView) registerLoginDialog.findViewById(R.id.login_text);
        TextView registerTextView = (TextView) registerLoginDialog.findViewById(R.id.register_text);
        TextView cancelButton = (TextView) registerLoginDialog.findViewById(R.id.register_cancel_button);
        loginTextView.setOnClickListener(view -> {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("IS_FROM_APP_PRESENTER_LOGIN_ACTIVITY",true);
            context.startActivity(intent);
        });
        registerTextView.setOnClickListener(view -> {
            Intent intent = new Intent(context, RegistrationActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets registration start from a non-Activity context as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("IS_FROM_APP_PRESENTER",true);
            context.startActivity(intent);
        });
        cancelButton.setOnClickListener(view -> registerLoginDialog.dismiss());
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (registerLoginDialog.getWindow() != null) {
            lp.copyFrom(registerLoginDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        registerLoginDialog.show();
        registerLoginDialog.getWindow().setAttributes(lp);

    }

    /**
     * Shows a dialog with a list of filters and a floating search box over the same items. A
     * filter row click goes to onFilterSelected, a suggestion click straight to listener; both
     * paths close the dialog. listener is also kept in filterListener because the adapter calls
     * back into this object rather than into a lambda.
     */
    public void showSearchFilterDialog(Context context, List<FilterItem> filterItems, FilterListener listener) {
        this.filterListener = listener;
        searchFilterDialog = new Dialog(context);
        searchFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchFilterDialog.setContentView(R.layout.search_filter_dialog);
        RecyclerView filterRecyclerView = (RecyclerView) searchFilterDialog.findViewById(R.id.filter_recycler_view);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reports to this object, so the choice arrives in onFilterSelected and from
        // there in the filterListener field.
        FilterAdapter filterAdapter = new FilterAdapter(filterItems);
        filterAdapter.setListener(this);
        filterRecyclerView.setAdapter(filterAdapter);
        FloatingSearchView searchView = (FloatingSearchView) searchFilterDialog.findViewById(R.id.filter_floating_search_view);
        // SearchHelper is built over the same filterItems, so the suggestions are drawn from the
        // items the list shows.
        SearchHelper suggestionProvider = new SearchHelper(filterItems);
        searchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // A query going from non-empty to empty takes the clearSuggestions() branch. Every other change,
            // including the first keystroke, asks suggestionProvider for matches.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                searchView.clearSuggestions();
            } else {
                searchView.showProgress();
                // The search answers through a callback; the progress shown before the call is
                // hidden only when the suggestions arrive.
                suggestionProvider.search(newQuery, suggestions -> {
                    searchView.swapSuggestions(suggestions);
                    searchView.hideProgress();
                });
            }
        });
        // The context is cast to Activity here and in onFocusCleared, so this dialog needs an Activity
        // context.
        searchView.findViewById(R.id.left_action).setOnClickListener(v -> {
            AppUtils.toggleKeyboard((Activity) context, AppConstants.KEYBOARD_HIDE, searchView);
            searchView.clearSearchFocus();
        });
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion suggestion) {
                // Suggestions and focus are cleared before the listener runs and the dialog is
                // closed after it, so the listener sees the search box already reset.
                searchView.clearSuggestions();
                searchView.clearSearchFocus();
                listener.onSearchResult(suggestion);
                searchFilterDialog.dismiss();
            }

            @Override
            public void onSearchAction(String query) {
            }
        });
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocusCleared() {
                AppUtils.toggleKeyboard((Activity) context, AppConstants.KEYBOARD_HIDE, searchView);
            }

            @Override
            public void onFocus() {
            }
        });
        // Each suggestion row gets the same search icon regardless of its item or position.
        searchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> leftIcon.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_search, null)));
        // Clearing the query text also empties the suggestion list.
        searchView.setOnClearSearchActionListener(searchView::clearSuggestions);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (searchFilterDialog.getWindow() != null) {
            lp.copyFrom(searchFilterDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        searchFilterDialog.show();
        searchFilterDialog.getWindow().setAttributes(lp);
    }

    /**
     * Needs showSearchFilterDialog to have run first, since both filterListener and
     * searchFilterDialog are set there. The filter's title is wrapped in a SuggestionItem so the
     * listener handles filter rows and search suggestions through one type.
     */
    @Override
    public void onFilterSelected(FilterItem filterItem) {
        filterListener.onSearchResult(new SuggestionItem(filterItem.getTitle()));
        searchFilterDialog.dismiss();
    }

    /**
     * Subscribes the device to its notification topics. It acts only when force is true or a login
     * has been parsed; otherwise listener is never called. With no cached SUBSCRIBED_LIST it
     * fetches the topics from the server, subscribes each and caches the list as JSON; with a
     * cached list it subscribes each cached topic without a request.
     */
    public void loadSubscriptions(boolean force, SubscriptionListener listener) {
        Gson localGson = new Gson();
        String response = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        loginResponse = response;
        if(response!=null){
            loginUser = localGson.fromJson(response, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }
        String subscribedList = AppPreferences.getInstance().getString("SUBSCRIBED_LIST", null);
        if(force || loginUser!=null){
            if(subscribedList==null){
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.remove("SUBSCRIBED_LIST");
                preferences.apply();
                new SubscriptionFetchRepository().fetchSubscriptions(new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // result[0] is the topic list; each element is cast to SubscriptionTopic,
                        // so an element of any other type fails here.
                        List topics = (List) result[0];
                        for(int i = 0; i<topics.size();i++){
                            subscribeToTopic(((SubscriptionTopic) topics.get(i)).getTopic());
                            // The full list is serialized and stored again on every pass of the
                            // loop, so afterwards the preference holds the whole list. An empty
                            // list stores nothing, and the next call fetches from the server
                            // again.
                            String topicsJson = localGson.toJson(topics);
                            AppPreferences topicPreferences = AppPreferences.getInstance();
                            topicPreferences.putString("SUBSCRIBED_LIST", topicsJson);
                            topicPreferences.apply();
                        }
                        // Reported after the loop, so an empty topic list still counts as loaded.
                        listener.onSubscriptionLoaded(true);
                    }

                    @Override
                    public void onError(Object... result) {
                        listener.onSubscriptionLoaded(false);
                    }
                });
            }else{
                // The TypeToken carries the element type past erasure, so Gson builds
                // SubscriptionTopic objects instead of maps.
                List topics = (List) localGson.fromJson(subscribedList,
                        new com.google.gson.reflect.TypeToken<List<SubscriptionTopic>>() {}.getType());
                // fromJson returns null for a stored JSON null; then no topic is subscribed but
                // listener still receives true.
                if(topics!=null){
                    for(int i = 0; i<topics.size();i++){
                        subscribeToTopic(((SubscriptionTopic) topics.get(i)).getTopic());
                    }
                }
                // The cached path reports success at once, without any network request.
                listener.onSubscriptionLoaded(true);
            }
        }
    }

    /**
     * The task returned by subscribeToTopic is not observed, so a failed subscription is not
     * reported to the caller.
     */
    public void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /**
     * As with subscribeToTopic, the result of the unsubscribe task is ignored.
     */
    public void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Resolves a content or file Uri to a file-system path through FileUtils.getPath.
     */
    public String getPathFromUri(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * Gate in front of toggleQuestionUseful. A parsed login with a null or future expiry goes
     * ahead, one with a past expiry gets the login dialog, and no login gets the register/login
     * dialog. Example: with now at 1 000 000 ms and expiry at 940 000 ms, 940 000 > 1 000 000 is
     * false and the login dialog opens.
     */
    public void checkLoginThenToggleQuestionUseful(Activity activity , Fragment fragment , Question question , int position , AVLoadingIndicatorView progressBar , View progressLayout){

        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        if(loginUser !=null){
            // Both sides are epoch milliseconds; Calendar.getInstance().getTime().getTime() is the
            // current time.
            if(loginExpiry == null || loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()){
                toggleQuestionUseful(activity,fragment,question,position,progressBar,progressLayout);
            } else{
                showLoginDialog(activity);
            }
        }else{
            showRegisterLoginDialog(activity,null);
        }
    }

    /**
     * Sends the inverted useful flag of question and, only after the server confirms, flips the
     * flag and moves the count by one before the calling fragment redraws the row. The progress
     * views are shown here and hidden on every outcome.
     */
    public void toggleQuestionUseful(Activity activity, Fragment fragment, Question question, int position, AVLoadingIndicatorView progressBar , View progressLayout){
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        params.put("itemId",question.getQuestionId());
        // status is the state requested, the opposite of the current one: a question already
        // marked useful sends false.
        params.put("status",!question.isMarkedAsUseful());

        usefulQuestionRequest = new AddUsefulToQuestion();
        usefulQuestionRequest.submit(params, new VarargsCallback() {
            // In this class onSuccess receives the loaded data and drives the success handling.
            // onError carries an Integer error code in result[0] and a Boolean in result[1]. Only
            // ERROR_DATA and ERROR_SERVER produce a message; any other code just hides the
            // progress views.
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        // Only the two question list fragments get a snackbar; the main list
                        // passes its own bottom navigation flag and the group list always false.
                        if(fragment instanceof QuestionAndAnswerFragment){
                            showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                            showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResult = (Integer) result[0];
                        if (finalResult == AppConstants.ERROR_DATA) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                                showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider), false);
                            }
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                                showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                // The progress views are hidden even when activity is null or the code matches
                // neither error constant.
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... result) {
                // Example: marked useful with count 12 becomes unmarked with 11; unmarked with 0
                // becomes marked with 1.
                if(question.isMarkedAsUseful()){
                    question.setMarkedAsUseful(false);
                    questionUsefulCount = question.getUsefulCount();
                    questionUsefulCount--;
                    question.setUsefulCount(questionUsefulCount);

                }else{
                    question.setMarkedAsUseful(true);
                    questionUsefulCount = question.getUsefulCount();
                    questionUsefulCount++;
                    question.setUsefulCount(questionUsefulCount);

                }
                // The model object is already changed, so a fragment of another type keeps the new
                // values but does not redraw the row.
                if(fragment instanceof QuestionAndAnswerFragment){
                    ((QuestionAndAnswerFragment) fragment).updateQuestionItem(question,position);
                }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                    ((QuestionAndAnswerGroupDetailsFragment) fragment).updateQuestion(question,position);
                }
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the file list of a question and, on success, converts it and opens the attachment
     * chooser. Errors follow the same snackbar choice as toggleQuestionUseful.
     */
    public void loadQuestionAttachments(Activity activity ,Fragment fragment , Question question , AVLoadingIndicatorView progressBar , View progressLayout){
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        questionFilesPresenter = new QuestionFilesPresenter();
        questionFilesPresenter.loadFiles(question.getQuestionId(), new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof QuestionAndAnswerFragment){
                            showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                            showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResult = (Integer) result[0];
                        if (finalResult == AppConstants.ERROR_DATA) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                                showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider), false);
                            }
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                                showSnackbar(((QuestionAndAnswerGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... result) {
                // Raw List from result[0]; its elements are taken to be QuestionFile when
                // showQuestionAttachments reads them.
                List questionFileList = (List) result[0];
                showQuestionAttachments(activity,fragment,questionFileList);
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Copies each QuestionFile into an Attachment so showAttachmentChooser takes one type for
     * question and blog files. An empty list still opens the chooser, with no entries.
     */
    private void showQuestionAttachments(Activity activity , Fragment fragment ,List<QuestionFile> questionFileList){

        List<Attachment> attachmentList = new ArrayList<>();
        for(int i = 0; i<questionFileList.size();i++) {
            QuestionFile questionFile = questionFileList.get(i);
            Attachment attachment = new Attachment();
            attachment.setName(questionFile.getName());
            attachment.setUrl(questionFile.getUrl());
            attachment.setContentLength(questionFile.getContentLength());
            attachment.setContentType(questionFile.getContentType());
            attachment.setExtension(questionFile.getExtension());
            attachment.setId(questionFile.getId());
            attachmentList.add(attachment);
        }
        showAttachmentChooser(attachmentList,activity,fragment);

    }

    /**
     * Works in two modes. With a list it shows the attachment names; a pick wraps the URL and name
     * in an AskQuestionRequest, keeps it in pendingDownload, and downloads it when both storage
     * permissions are granted, otherwise asks the fragment for them. With a null list it downloads
     * pendingDownload, which therefore must have been set by an earlier pick.
     */
    public void showAttachmentChooser(final List<Attachment> attachments, Activity activity, Fragment fragment) {
        if(attachments != null){
            // The names array has the same order as attachments, so the index the dialog reports
            // selects the matching attachment.
            String[] attachmentsName = new String[attachments.size()];
            for(int i = 0 ; i < attachments.size();i++){
                attachmentsName[i] = attachments.get(i).getName();
            }

            if(activity!=null){

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.attachment));
                builder.setItems(attachmentsName, (dialog, i) -> {
                    selectedUrl = attachments.get(i).getUrl();
                    attachments.get(i).getExtension();
                    AskQuestionRequest file = new AskQuestionRequest();
                    file.setDetail(selectedUrl);
                    file.setTitle(attachments.get(i).getName());
                    pendingDownload = file;
                    // Both write and read external storage must be granted; if either is missing,
                    // permissions are requested and no download starts in this call.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startDownload(activity, file, null);
                    } else {
                        // The fragment's permission result callback receives request code 22
                        // together with MainActivity.PERMISSIONS.
                        fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
                    }
                });
                // With a null activity no dialog is built and the pick never happens.
                builder.show();
            }
        }else{
            startDownload(activity, pendingDownload, null);
        }

    }

    /**
     * Loads the file list of a blog and opens the attachment chooser with it; errors go to
     * CommunicationFragment or GroupDetailsFragment, and other callers get no message.
     */
    public void loadBlogAttachments(Activity activity ,Fragment fragment , CommunicationDetails communicationDetails , AVLoadingIndicatorView progressBar , View progressLayout){
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        blogFilesLoader = new BlogFilesLoader();
        blogFilesLoader.loadFiles(communicationDetails.getId(), new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof  CommunicationFragment){
                            showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((CommunicationFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof GroupDetailsFragment){
                            showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResult = (Integer) result[0];
                        if (finalResult == AppConstants.ERROR_DATA) {
                            if(fragment instanceof  CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof GroupDetailsFragment){
                                showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.not_health_care_provider), false);
                            }
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof  CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof GroupDetailsFragment){
                                showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... result) {
                List communicationFileList = (List) result[0];
                openAttachmentList(activity,fragment,communicationFileList);
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Copies each BlogFile into an Attachment, field for field as showQuestionAttachments does for
     * question files, and opens the chooser.
     */
    private void openAttachmentList(Activity activity, Fragment fragment, List<BlogFile> blogFileList) {

        List<Attachment> attachmentList = new ArrayList<>();
        for(int i = 0; i<blogFileList.size();i++) {
            BlogFile blogFile = blogFileList.get(i);
            Attachment attachment = new Attachment();
            attachment.setName(blogFile.getName());
            attachment.setUrl(blogFile.getUrl());
            attachment.setContentLength(blogFile.getContentLength());
            attachment.setContentType(blogFile.getContentType());
            attachment.setExtension(blogFile.getExtension());
            attachment.setId(blogFile.getId());
            attachmentList.add(attachment);
        }
        showAttachmentChooser(attachmentList,activity,fragment);
    }

    /**
     * Gate in front of toggleBlogRecommend, the emphasis toggle, with the same login and expiry
     * rules as checkLoginThenToggleQuestionUseful.
     */
    public void toggleBlogLikeIfLoggedIn(Activity activity, Fragment fragment,CommunicationDetails communicationDetails,int position,AVLoadingIndicatorView progressBar,View progressLayout){

        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        if(loginUser !=null){
            if(loginExpiry == null || loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()){
                toggleBlogRecommend(activity,fragment,communicationDetails,position,progressBar,progressLayout);
            } else{
                showLoginDialog(activity);
            }
        }else{
            showRegisterLoginDialog(activity,progressBar);
        }

    }

    /**
     * Gate in front of toggleBlogLike, the useful toggle, with the same login and expiry rules.
     */
    public void likeBlogIfLoggedIn(Activity activity, Fragment fragment,CommunicationDetails communicationDetails,int position,AVLoadingIndicatorView progressBar,View progressLayout){

        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        if(loginUser !=null){
            if(loginExpiry == null || loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()){
                toggleBlogLike(activity,fragment,communicationDetails,position,progressBar,progressLayout);
            } else{
                showLoginDialog(activity);
            }
        }else{
            showRegisterLoginDialog(activity,progressBar);
        }

    }

    /**
     * Sends the inverted emphasis flag of the blog and changes the model only after success;
     * errors and row updates go to CommunicationFragment, BlogsGroupDetailsFragment or
     * ProfileFragment.
     */
    public void toggleBlogRecommend(Activity activity,Fragment fragment,CommunicationDetails communicationDetails,int position,AVLoadingIndicatorView progressBar,View progressLayout){
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        params.put("itemId",communicationDetails.getId());
        // The status sent is the inverse of the current emphasized flag, so a repeated tap before the
        // reply sends the same value again.
        params.put("status",!communicationDetails.isEmphasized());

        blogEmphasisSetter = new BlogEmphasisSetter();
        blogEmphasisSetter.setEmphasis(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof CommunicationFragment){
                            showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((CommunicationFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof BlogsGroupDetailsFragment){
                            showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }else if(fragment instanceof ProfileFragment){
                            showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        }

                    } else {
                        int finalResult = (Integer) result[0];
                        // For ERROR_DATA the blog wording of the message is shown rather than the
                        // question wording.
                        if (finalResult == AppConstants.ERROR_DATA) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider_blog), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider_blog), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.not_health_care_provider_blog), false);
                            }
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.server_error), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                // Progress is hidden on every error outcome, including when activity is null.
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... result) {
                // Success path. emphasized and emphasisCount serve as the recommendation flag and count.
                // Recommending from an unliked state also adds a like: emphasized=false, emphasisCount 2,
                // useful=false, usefulCount 7 becomes true, 3, true, 8.
                if(communicationDetails.isEmphasized()){
                    communicationDetails.setEmphasized(false);
                    blogFollowCount = communicationDetails.getEmphasisCount();
                    blogFollowCount--;
                    communicationDetails.setEmphasisCount(blogFollowCount);
                }else{
                    communicationDetails.setEmphasized(true);
                    blogFollowCount = communicationDetails.getEmphasisCount();
                    blogFollowCount++;
                    communicationDetails.setEmphasisCount(blogFollowCount);
                    // Recommending a blog also marks it as liked
                    if(!communicationDetails.isUseful()){
                        communicationDetails.setUseful(true);
                        blogLikeCount = communicationDetails.getUsefulCount();
                        blogLikeCount++;
                        communicationDetails.setUsefulCount(blogLikeCount);
                    }
                }
                // The row is redrawn by position; ProfileFragment uses refreshBlog, the other two
                // updateBlog.
                if(fragment instanceof CommunicationFragment){
                    ((CommunicationFragment) fragment).updateBlog(communicationDetails,position);
                }else if(fragment instanceof BlogsGroupDetailsFragment){
                    ((BlogsGroupDetailsFragment) fragment).updateBlog(communicationDetails,position);
                }else if(fragment instanceof ProfileFragment){
                    ((ProfileFragment) fragment).refreshBlog(communicationDetails,position);
                }
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Sends the inverted useful flag of the blog and changes the model only after success, with
     * the same fragment routing as toggleBlogRecommend.
     */
    public void toggleBlogLike(Activity activity,Fragment fragment,CommunicationDetails communicationDetails,int position,AVLoadingIndicatorView progressBar,View progressLayout){
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        params.put("itemId",communicationDetails.getId());
        // The status sent is the inverse of the current useful flag.
        params.put("status",!communicationDetails.isUseful());

        blogUsefulSetter = new BlogUsefulSetter();
        blogUsefulSetter.setUseful(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof CommunicationFragment){
                            showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((CommunicationFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof BlogsGroupDetailsFragment){
                            showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }else if(fragment instanceof ProfileFragment){
                            showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        }

                    } else {
                        int finalResult = (Integer) result[0];
                        if (finalResult == AppConstants.ERROR_DATA) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider_blog), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.not_health_care_provider_blog), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.not_health_care_provider_blog), false);
                            }
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.server_error), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            // Success path. useful and usefulCount serve as the like flag and count. For example,
            // useful=true with usefulCount 5 becomes false with 4, and any recommendation is
            // withdrawn along with it.
            @Override
            public void onSuccess(Object... result) {
                if(communicationDetails.isUseful()){
                    communicationDetails.setUseful(false);
                    blogLikeCount = communicationDetails.getUsefulCount();
                    blogLikeCount--;
                    communicationDetails.setUsefulCount(blogLikeCount);
                    // Removing the like also removes the recommendation
                    if(communicationDetails.isEmphasized()){
                        communicationDetails.setEmphasized(false);
                        blogFollowCount = communicationDetails.getEmphasisCount();
                        blogFollowCount--;
                        communicationDetails.setEmphasisCount(blogFollowCount);
                    }
                }else{
                    // Liking does not touch the recommendation: useful=false with usefulCount 0
                    // becomes true with 1, and the emphasis flag and count stay as they were.
                    communicationDetails.setUseful(true);
                    blogLikeCount = communicationDetails.getUsefulCount();
                    blogLikeCount++;
                    communicationDetails.setUsefulCount(blogLikeCount);
                }
                if(fragment instanceof CommunicationFragment){
                    ((CommunicationFragment) fragment).updateBlog(communicationDetails,position);
                }else if(fragment instanceof BlogsGroupDetailsFragment){
                    ((BlogsGroupDetailsFragment) fragment).updateBlog(communicationDetails,position);
                }else if(fragment instanceof ProfileFragment){
                    ((ProfileFragment) fragment).refreshBlog(communicationDetails,position);
                }

                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reloads the preview images of one blog row. One file loads the first image, two or more load
     * the first two files, and no files only hides the reload button.
     */
    public void loadBlogImages(Activity activity, RecyclerView recyclerView, CommunicationDetails details, int position) {
        // findViewHolderForAdapterPosition gives null when no holder is bound at position, for
        // example for a row off screen, and then nothing happens.
        BlogListAdapter.BlogViewHolder holder = (BlogListAdapter.BlogViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.getReloadButton().setVisibility(View.GONE);
            // getFiles() must be non-null here; its size picks the branch.
            if (details.getFiles().size() == 1) {
                holder.getImagesProgressBar().smoothToShow();
                // Glide.with(activity) returns the request manager tied to that activity, and
                // applyDefaultRequestOptions changes the defaults of every later load made through
                // it, not only this one.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                // Images are decoded to 200 by 200 pixels and centre-cropped, with a grey colour
                // as placeholder and on error, no fade animation, and no hardware bitmaps.
                requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.color.grey_300)
                        .error(R.color.grey_300).dontAnimate().disallowHardwareConfig().override(200));
                com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load("http://files.example/"
                        + details.getFiles().get(0).getUrl());
                request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        holder.getImagesProgressBar().smoothToHide();
                        // A failed first image shows the reload button so the user can ask for the
                        // row again.
                        holder.getReloadButton().setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its normal handling, so the error
                        // drawable or the loaded image is still set on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.getImagesProgressBar().smoothToHide();
                        holder.getReloadButton().setVisibility(View.GONE);
                        return false;
                    }
                });
                request.into(holder.getFirstImage());
            } else if (details.getFiles().size() >= 2) {
                holder.getReloadButton().setVisibility(View.GONE);
                holder.getImagesProgressBar().smoothToShow();
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.color.grey_300)
                        .error(R.color.grey_300).dontAnimate().disallowHardwareConfig().override(200));
                com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load("http://files.example/"
                        + details.getFiles().get(0).getUrl());
                request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        holder.getImagesProgressBar().smoothToHide();
                        holder.getReloadButton().setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.getReloadButton().setVisibility(View.GONE);
                        holder.getImagesProgressBar().smoothToHide();
                        return false;
                    }
                });
                request.into(holder.getFirstImage());
                // Both loads share one progress bar; whichever finishes first hides it.
                holder.getImagesProgressBar().smoothToShow();
                com.bumptech.glide.RequestManager secondRequestManager = com.bumptech.glide.Glide.with(activity);
                secondRequestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.color.grey_300)
                        .error(R.color.grey_300).dontAnimate().disallowHardwareConfig().override(200));
                com.bumptech.glide.RequestBuilder<Drawable> secondRequest = secondRequestManager.load("http://files.example/"
                        + details.getFiles().get(1).getUrl());
                secondRequest.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model,
                            com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // A failure of the second image only hides the progress bar; the reload
                        // button appears only when the first image fails.
                        holder.getImagesProgressBar().smoothToHide();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        holder.getImagesProgressBar().smoothToHide();
                        return false;
                    }
                });
                secondRequest.into(holder.getSecondImage());
            }
        }
    }

    /**
     * Sends RemoveBlogRequest. On the success path the row at position is
     * removed from whichever supported fragment made the call.
     */
    public void removeBlogItem(Activity activity,Fragment fragment,CommunicationDetails communicationDetails,int position,AVLoadingIndicatorView progressBar){
        // Only the progress bar is shown here; there is no separate progress layout for removals.
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        params.put("itemId",communicationDetails.getId());
        // GroupId is added only when the blog has one; a blog outside a group sends itemId alone.
        if(communicationDetails.getGroupId()!=null){
            params.put("GroupId",communicationDetails.getGroupId());
        }

        removeBlogRequest = new RemoveBlogApi();
        removeBlogRequest.removeBlog(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof CommunicationFragment){
                            showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((CommunicationFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof BlogsGroupDetailsFragment){
                            showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }else if(fragment instanceof ProfileFragment){
                            showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResponseCode = (Integer) result[0];
                        if (finalResponseCode == AppConstants.ERROR_DATA) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.data_error), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.data_error), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.data_error), false);
                            }
                        } else if (finalResponseCode == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof CommunicationFragment){
                                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((CommunicationFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof BlogsGroupDetailsFragment){
                                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.server_error), false);
                            }else if(fragment instanceof ProfileFragment){
                                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                // Progress is hidden after any error, whether or not a message was shown.
                progressBar.smoothToHide();
            }

            @Override
            public void onSuccess(Object... result) {
                // Each fragment removes the row its own way; the group and profile lists also
                // receive the model.
                if (fragment instanceof CommunicationFragment) {
                    ((CommunicationFragment) fragment).removeBlogAt(position);
                }else if(fragment instanceof BlogsGroupDetailsFragment){
                    ((BlogsGroupDetailsFragment) fragment).removeBlogAt(communicationDetails,position);
                }else if(fragment instanceof ProfileFragment){
                    ((ProfileFragment) fragment).removeBlog(communicationDetails,position);
                }

                progressBar.smoothToHide();
            }
        });

    }

    /**
     * Opens AddResearchFragment over the main content to edit a research. A ResearchFragment
     * caller gets fromEdit set and back stack name RESEARCH; a ResearchGroupDetailsFragment caller
     * passes IS_FROM_GROUPS and uses GROUPS. activity must be a MainActivity, since it is cast to
     * set the title and reach the fragment manager.
     */
    public void editResearch(Activity activity,Fragment fragment,Research research){

        Bundle bundle = new Bundle();
        String tag = "";
        if (fragment instanceof ResearchFragment) {
            ((ResearchFragment) fragment).fromEdit = true;
            tag = "RESEARCH";
        }else if(fragment instanceof ResearchGroupDetailsFragment){
            bundle.putBoolean("IS_FROM_GROUPS",true);
            tag = "GROUPS";
        }

        // The editor gets the research id under ResearchId to load the item it edits.
        bundle.putString("ResearchId", research.getId());
        Fragment addResearchFragment = new AddResearchFragment();
        addResearchFragment.setArguments(bundle);
        ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.edit_research));
        FragmentTransaction fragmentTransaction = ((MainActivity) activity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        // add keeps the calling fragment in place underneath, so back returns to it as it was.
        fragmentTransaction.add(R.id.main_content, addResearchFragment, "ADD_RESEARCH");
        // The back stack entry is named after the caller, so it can be found by that name later.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Sends itemId, plus GroupId for group research, and on success removes the row from
     * ResearchFragment or ResearchGroupDetailsFragment; errors go to those two only.
     */
    public void removeResearchItem(Activity activity,Fragment fragment,Research research,int position,AVLoadingIndicatorView progressBar){
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        params.put("itemId",research.getId());
        if(research.getGroupId()!=null){
            params.put("GroupId",research.getGroupId());
        }

        removeResearchRequest = new ResearchRemover();
        removeResearchRequest.removeResearch(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof ResearchFragment){
                            showSnackbar(((ResearchFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((ResearchFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof ResearchGroupDetailsFragment){
                            showSnackbar(((ResearchGroupDetailsFragment) fragment).getResearchGroupDetailsMainContent(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResponseCode = (Integer) result[0];
                        if (finalResponseCode == AppConstants.ERROR_DATA) {
                            if(fragment instanceof ResearchFragment){
                                showSnackbar(((ResearchFragment) fragment).getMainContent(), activity.getString(R.string.data_error), ((ResearchFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof ResearchGroupDetailsFragment){
                                showSnackbar(((ResearchGroupDetailsFragment) fragment).getResearchGroupDetailsMainContent(), activity.getString(R.string.data_error), false);
                            }
                        } else if (finalResponseCode == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof ResearchFragment){
                                showSnackbar(((ResearchFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((ResearchFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof ResearchGroupDetailsFragment){
                                showSnackbar(((ResearchGroupDetailsFragment) fragment).getResearchGroupDetailsMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                progressBar.smoothToHide();
            }

            @Override
            public void onSuccess(Object... result) {
                // The main list removes by position, the group list gets the model as well.
                if (fragment instanceof ResearchFragment) {
                    ((ResearchFragment) fragment).removeResearch(position);
                }else if(fragment instanceof ResearchGroupDetailsFragment){
                    ((ResearchGroupDetailsFragment) fragment).removeResearchAt(research,position);
                }

                progressBar.smoothToHide();
            }
        });

    }

    /**
     * Sends RemoveQuestionRequest and removes the row on success. Error
     * messages go to GroupDetailsFragment; removal goes to QuestionAndAnswerGroupDetailsFragment.
     */
    public void removeQuestionItem(Activity activity,Fragment fragment,Question question,int position,AVLoadingIndicatorView progressBar){
        progressBar.smoothToShow();

        Map<String,Object> params = new HashMap<>();
        // itemId carries the question id; GroupId follows only for a question that belongs to a
        // group.
        params.put("itemId",question.getQuestionId());
        if(question.getGroupId()!=null){
            params.put("GroupId",question.getGroupId());
        }

        removeQuestionRequest = new RemoveQuestion();
        removeQuestionRequest.submit(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                boolean noConnection = (Boolean) result[1];
                if(activity!=null){
                    if (noConnection) {
                        if(fragment instanceof QuestionAndAnswerFragment){
                            showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.no_internet_connection), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof GroupDetailsFragment){
                            showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        }
                    } else {
                        int finalResponseCode = (Integer) result[0];
                        if (finalResponseCode == AppConstants.ERROR_DATA) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.data_error), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof GroupDetailsFragment){
                                showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.data_error), false);
                            }
                        } else if (finalResponseCode == AppConstants.ERROR_SERVER) {
                            if(fragment instanceof QuestionAndAnswerFragment){
                                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.server_error), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                            }else if(fragment instanceof GroupDetailsFragment){
                                showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                }
                progressBar.smoothToHide();
            }

            @Override
            public void onSuccess(Object... result) {
                if (fragment instanceof QuestionAndAnswerFragment) {
                    ((QuestionAndAnswerFragment) fragment).removeQuestion(position);
                }else if(fragment instanceof QuestionAndAnswerGroupDetailsFragment){
                    ((QuestionAndAnswerGroupDetailsFragment) fragment).removeQuestion(question,position);
                }

                progressBar.smoothToHide();
            }
        });

    }

    /**
     * Opens AddBlogFragment to edit a blog, but only while it has no comments; with one or more
     * comments it shows blog_cannot_added instead. Example: getCommentCount() of 3 gives the
     * snackbar and no navigation.
     */
    public void editBlog(Activity activity, Fragment fragment, CommunicationDetails communicationDetails){
        if(communicationDetails.getCommentCount()==0L){
            Bundle bundle = new Bundle();
            String fragmentTag;
            if (fragment instanceof CommunicationFragment) {
                ((CommunicationFragment) fragment).fromEdit = true;
                fragmentTag = "COMMUNICATION";
            }else if(fragment instanceof BlogsGroupDetailsFragment){
                bundle.putBoolean("IS_FROM_GROUPS",true);
                fragmentTag = "GROUPS";
            }else if(fragment instanceof ProfileFragment){
                bundle.putBoolean("IIS_FROM_PROFILE",true);
                // ProfileFragment callers also pass their presenter's userId under USER_ID.
                bundle.putString("USER_ID",((ProfileFragment) fragment).getPresenter().userId);
                fragmentTag = "PROFILE";
            }else{
                fragmentTag = "";
            }
            bundle.putString("BlogId", communicationDetails.getId());
            Fragment addBlogFragment = new AddBlogFragment();
            addBlogFragment.setArguments(bundle);
            ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.edit_blog));
            FragmentTransaction fragmentTransaction = ((MainActivity) activity).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            // Added, not replaced, with tag ADD_BLOG, so the caller stays underneath.
            fragmentTransaction.add(R.id.main_content, addBlogFragment, "ADD_BLOG");
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }else{
            if(fragment instanceof CommunicationFragment){
                showSnackbar(((CommunicationFragment) fragment).getMainContent(), activity.getString(R.string.blog_cannot_added), ((CommunicationFragment) fragment).isBottomNavHidden());
            }else if(fragment instanceof BlogsGroupDetailsFragment){
                showSnackbar(((BlogsGroupDetailsFragment) fragment).getMainContent(), activity.getString(R.string.blog_cannot_added), false);
            }else if(fragment instanceof ProfileFragment){
                showSnackbar(((ProfileFragment) fragment).getProfileMainLayout(), activity.getString(R.string.blog_cannot_added), false);
            }
        }

    }

    /**
     * Opens AskQuestionFragment with the question's full state to edit it, but only while it has
     * no answers; otherwise question_cannot_added is shown. QuestionAndAnswerFragment callers get
     * fromEdit and the name QNA, GroupDetailsFragment callers IS_FROM_GROUPS and GROUPS.
     */
    public void openQuestionEditor(Activity activity,Fragment fragment,Question question){
        if(question.getAnswerCount()==0L){
            Bundle bundle = new Bundle();
            gson = new Gson();
            String fragmentTag;
            if (fragment instanceof QuestionAndAnswerFragment) {
                ((QuestionAndAnswerFragment) fragment).fromEdit = true;
                fragmentTag = "QNA";
            }else if(fragment instanceof GroupDetailsFragment){
                bundle.putBoolean("IS_FROM_GROUPS",true);
                fragmentTag = "GROUPS";
            }else{
                fragmentTag = "";
            }
            Fragment askQuestionFragment = new AskQuestionFragment();
            bundle.putString("QUESTION_CATEGORY_ID",question.getCategoryId());
            bundle.putString("QUESTION_SUB_CATEGORY_ID",question.getSubCategoryId());
            bundle.putString("QUESTION_CATEGORY_TEXT",question.getCategory());
            bundle.putString("QUESTION_SUB_CATEGORY_TEXT",question.getSubCategory());
            bundle.putString("QUESTION_TITLE_TEXT",question.getTitle());
            bundle.putString("QUESTION_DETAILS_TEXT",question.getDetails());
            bundle.putString("QUESTION_ASKED_DATE",question.getCreationDate());
            // Tags travel as the single string returned by gson.toJson, because the rest of the
            // question state goes in as plain bundle values.
            bundle.putString("TAG_MODEL_LIST",gson.toJson(question.getTags()));
            bundle.putBoolean("SEEN_HEALTH_CARE_ONLY",question.isSeenHealthCareOnly());
            bundle.putBoolean("ASK_ANONYMOUSLY",question.getAnonymous());
            bundle.putString("Id",question.getQuestionId());
            bundle.putString("GROUP_ID",question.getGroupId());
            bundle.putString("GROUP_NAME",question.getGroupName());
            bundle.putBoolean("IS_USEFUL",question.isMarkedAsUseful());
            // Counts go in as longs and flags as booleans, so the editor receives the current
            // useful, answer and view figures with the rest of the question.
            bundle.putLong("USEFUL_COUNT",question.getUsefulCount());
            bundle.putLong(AppConstants.ANSWERS_COUNT,question.getAnswerCount());
            bundle.putLong(AppConstants.VIEW_COUNT,question.getViewCount());
            // Set to true for every caller of this method, whichever fragment type it is.
            bundle.putBoolean("IS_COME_FROM_QUESTION_AND_ANSWER",true);

            askQuestionFragment.setArguments(bundle);
            ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.edit_question));
            FragmentTransaction fragmentTransaction = ((MainActivity) activity).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.add(R.id.main_content, askQuestionFragment, "ASK");
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }else{
            if (fragment instanceof QuestionAndAnswerFragment) {
                showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.question_cannot_added), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
            }else if(fragment instanceof GroupDetailsFragment){
                showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.question_cannot_added), false);
            }
        }

    }

    /**
     * Sends a follow (status true) or unfollow (false) for the provider id and updates the button,
     * progress views and count on the reply. On success a follow subscribes to the provider's
     * topic and adds one to followersCount; an unfollow unsubscribes, closes dialog and resets the
     * button. callback hears onSuccess or onError with no arguments.
     */
    public void updateFollowStatus(boolean status, String id, Dialog dialog, Fragment fragment, AppCompatButton followButton, AVLoadingIndicatorView progressBar, TextView followersCount, boolean followingStatus, VarargsCallback callback){

        followRequest = new FollowRepository();
        Map<String,Object> params = new HashMap<>();
        params.put("followStatus",status);
        params.put("healthcareProviderId",id);
        // Only a follow swaps the button for progressBar before the request; for an unfollow the
        // unfollow dialog has already shown its own progress.
        if(status){
            progressBar.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        }
        followRequest.followPerson(params, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                if(fragment.getActivity()!=null){
                    if ((Boolean) result[1]) {
                        // The snackbar goes to the activity's focused view; with no focused view
                        // showSnackbar gets null and shows nothing.
                        showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.no_internet_connection), false);
                    } else{
                        int finalResult = (Integer) result[0];
                        if (finalResult == AppConstants.ERROR_DATA) {
                            showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.data_error), false);
                        } else if (finalResult == AppConstants.ERROR_SERVER) {
                            showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.server_error), false);
                        }
                    }
                }
                callback.onError();
                // Recovery uses the fields rather than the progressBar parameter:
                // followProgressBar for a follow, the unfollow dialog's views for an unfollow.
                if(status){
                    followButton.setVisibility(View.VISIBLE);
                    followProgressBar.setVisibility(View.GONE);
                }else{
                    unfollowProgressBar.setVisibility(View.GONE);
                    unfollowCancelButton.setEnabled(true);
                    unfollowButton.setEnabled(true);
                }


            }

            @Override
            public void onSuccess(Object... result) {
                Boolean followResult = (Boolean) result[0];
                if(status){
                    // The topic named by the provider id is subscribed on follow and unsubscribed
                    // on unfollow.
                    subscribeToTopic(id);
                    drawable = fragment.getActivity().getResources().getDrawable(R.mipmap.unfollow_icon);
                    // followingStatus picks the styling: true gives the accent background and no
                    // icon change, false the white background with the unfollow icon.
                    if(followingStatus){
                        progressBar.setVisibility(View.GONE);
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.view_rounded_accent));
                    }else{
                        followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.rounded_white_view));
                        followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }

                    followButton.setText(fragment.getActivity().getString(R.string.FOLLOWING));
                    followButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // isFollowing takes the server's boolean from result[0], which the preview's
                    // follow click reads next time.
                    isFollowing = followResult;
                    // The count text is parsed as an int and raised by one: "41" becomes "42". The
                    // preview fills it from bold HTML, and Html.fromHtml leaves only the digits in
                    // the text.
                    int followers = Integer.valueOf(followersCount.getText().toString());
                    followers++;
                    followersCount.setText(String.valueOf(followers));
                    callback.onSuccess();

                }else{
                    // For an unfollow, callback runs first, then the dialog's views are reset and
                    // dialog is closed.
                    callback.onSuccess();
                    drawable = fragment.getActivity().getResources().getDrawable(R.mipmap.follow_icon);
                    unsubscribeFromTopic(id);
                    unfollowProgressBar.smoothToHide();
                    unfollowCancelButton.setEnabled(true);
                    unfollowButton.setEnabled(true);
                    if(dialog!=null){
                        dialog.dismiss();
                    }

                    // followingStatus again picks the styling: true gives the primary background,
                    // false the white one with the follow icon.
                    if(followingStatus){
                        followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.rounded_primary_view));
                    }else{
                        followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.rounded_white_view));
                        followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }

                    followButton.setText(fragment.getActivity().getString(R.string.follow));
                }

            }
        });
    }

    /**
     * Adds ProfileFragment for id over the main content. The back stack entry is named FAVOURITE
     * for a FavouriteFragment caller and after the caller's own tag otherwise.
     */
    public void openProfile(String id,Fragment fragment){
        String tag;

        if(fragment instanceof FavouriteFragment){
            tag = "FAVOURITE";
        }else{
            tag = fragment.getTag();
        }

        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID",id);
        profileFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, profileFragment, "PROFILE");
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Loads a user's profile preview and shows it in a dialog once loaded; on an error only a
     * snackbar appears and the dialog is never shown. The dialog leads to the user's questions,
     * blogs or full profile, dials the phone, and follows or unfollows. Three flags record whether
     * the user left through one of those links, and the dismiss listener resumes the caller only
     * when none is set.
     */
    public void showProfilePreviewDialog(String id, Fragment fragment, AVLoadingIndicatorView progressBar, View progressLayout){

        // AtomicBoolean serves as a mutable holder, because the lambdas can only capture
        // effectively final locals.
        final AtomicBoolean viewMoreClicked = new AtomicBoolean(false);
        final AtomicBoolean questionClicked = new AtomicBoolean(false);
        final AtomicBoolean blogClicked = new AtomicBoolean(false);
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        gson = new Gson();
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        ProfilePreviewRepository profilePreviewRequest = new ProfilePreviewRepository();
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        // Inflated with no parent and set as the dialog's content; dialog_layout is also the view
        // that snackbars inside the dialog attach to.
        View dialog_layout = fragment.getLayoutInflater().inflate(R.layout.profile_preview_dialog, null);
        Dialog builder = new Dialog(fragment.getActivity(), R.style.MyDialog);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setCancelable(true);
        builder.setContentView(dialog_layout);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (builder.getWindow() != null) {
            lp.copyFrom(builder.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Stored in fields so that updateFollowStatus, which is not handed these views directly,
        // can restore them after a reply.
        this.followProgressBar = (AVLoadingIndicatorView) builder.findViewById(R.id.follow_progress_bar);
        CircleImageView profileImage = (CircleImageView) builder.findViewById(R.id.profile_image);
        TextView username = (TextView) builder.findViewById(R.id.username_text_view);
        TextView specification = (TextView) builder.findViewById(R.id.username_specification);
        TextView subSpecification = (TextView) builder.findViewById(R.id.username_sub_specification);
        TextView about = (TextView) builder.findViewById(R.id.about_text_view);
        this.followersCount = (TextView) builder.findViewById(R.id.followers_count);
        TextView following = (TextView) builder.findViewById(R.id.following_count);
        TextView question = (TextView) builder.findViewById(R.id.questions_count);
        TextView answer = (TextView) builder.findViewById(R.id.answers_counts);
        TextView blogs = (TextView) builder.findViewById(R.id.blogs_counts);
        TextView viewMore = (TextView) builder.findViewById(R.id.view_more_text_view);
        TextView normalUserQuestionCount = (TextView) builder.findViewById(R.id.question_count_normal);
        TextView normalUserFollowingCount = (TextView) builder.findViewById(R.id.following_count_normal);
        TextView lookingForJob = (TextView) builder.findViewById(R.id.looking_for_job_profile);
        TextView email = (TextView) builder.findViewById(R.id.email_profile);

        LinearLayout normalUserLayout = (LinearLayout) builder.findViewById(R.id.normal_user_layout);
        LinearLayout normalUserLayout1 = (LinearLayout) builder.findViewById(R.id.touch_user_layout_1);
        LinearLayout normalUserLayout2 = (LinearLayout) builder.findViewById(R.id.touch_user_layout_2);
        LinearLayout normalQuestion = (LinearLayout) builder.findViewById(R.id.user_questions_layout);
        LinearLayout normalAnswer = (LinearLayout) builder.findViewById(R.id.user_answers_layout);
        LinearLayout normalBlog =(LinearLayout) builder.findViewById(R.id.user_blogs_layout);
        LinearLayout phoneLayout = (LinearLayout) builder.findViewById(R.id.phone_layout);
        LinearLayout normalQuestionLayout = (LinearLayout) builder.findViewById(R.id.normal_user_question_layout);
        LinearLayout lookingForJobLayout = (LinearLayout) builder.findViewById(R.id.looking_for_job_layout);

        ConstraintLayout colorPreviewLayout = (ConstraintLayout) builder.findViewById(R.id.color_preview);

        // Same steps as openQuestionsFromProfile, which the other question link calls.
        normalQuestionLayout.setOnClickListener(v ->{
            // The flag is set before the count check, so even the zero-count path counts as
            // navigation when the dialog is later dismissed.
            questionClicked.set(true);

            // With a question count of 0 the dialog stays open and a snackbar shows no_question
            // inside it.
            if(profilePreview.getQuestionsCount()!=0L){
                builder.dismiss();
                // The calling screen is told it is navigating away before the new fragment goes on
                // top.
                if(fragment instanceof AnswerFragment){
                    ((AnswerFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof BlogInformationFragment){
                    ((BlogInformationFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof QuestionAndAnswerFragment){
                    ((QuestionAndAnswerFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof CommunicationFragment){
                    ((CommunicationFragment) fragment).setNavigatingAway(true);
                }
                Fragment questionFragment = new QuestionAndAnswerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("USER_ID",profilePreview.getId());
                questionFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.add(R.id.main_content, questionFragment, "QNA");
                fragmentTransaction.addToBackStack(fragment.getTag());
                fragmentTransaction.commit();
            }else{
                showSnackbar(dialog_layout, fragment.getString(R.string.no_question), false);
            }

        });

        normalQuestion.setOnClickListener(v -> openQuestionsFromProfile(questionClicked, builder, fragment, dialog_layout, v));

        normalBlog.setOnClickListener(v -> {

            blogClicked.set(true);

            // Same flow for blogs: a non-zero blog count opens CommunicationFragment for the user,
            // zero shows no_blogs in the dialog.
            if(profilePreview.getBlogsCount()!=0L){
                builder.dismiss();
                if(fragment instanceof AnswerFragment){
                    ((AnswerFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof BlogInformationFragment){
                    ((BlogInformationFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof QuestionAndAnswerFragment){
                    ((QuestionAndAnswerFragment) fragment).setNavigatingAway(true);
                }else if(fragment instanceof CommunicationFragment){
                    ((CommunicationFragment) fragment).setNavigatingAway(true);
                }
                Fragment communicationFragment = new CommunicationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("USER_ID",profilePreview.getId());
                communicationFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.add(R.id.main_content, communicationFragment, "COMMUNICATION");
                fragmentTransaction.addToBackStack(fragment.getTag());
                fragmentTransaction.commit();
            }else{
                showSnackbar(dialog_layout, fragment.getString(R.string.no_blogs), false);
            }


        });

        normalAnswer.setOnClickListener(v -> {
        });


        followButton = (AppCompatButton) builder.findViewById(R.id.bt_follow);
        AppCompatRatingBar endorsementRatingBar = (AppCompatRatingBar) builder.findViewById(R.id.endorsement_average_rating_bar);
        FrameLayout endorsementAverage = (FrameLayout) builder.findViewById(R.id.layout_endorsement_average_rating_bar);
        TextView phone = (TextView) builder.findViewById(R.id.phone_number_profile);

        // Dials whatever number the success path wrote into the phone view.
        phoneLayout.setOnClickListener(v -> AppUtils.dialPhoneNumber(phone.getText().toString(),fragment.getActivity()));


        // Follow click, gated on login: a logged-in user with an unexpired token either gets the
        // unfollow dialog, closing this preview, when already following, or sends a follow; an
        // expired token gets the login dialog and no login the register/login dialog.
        followButton.setOnClickListener(v -> {
            if (loginUser != null) {
                if (loginExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                        if(isFollowing){
                            builder.dismiss();
                            showUnfollowDialog(profilePreview,fragment,followButton,false,new LoadingHideHandler(this));
                        }else{
                            // The button is made invisible and followProgressBar shown while the
                            // request runs; updateFollowStatus restores them.
                            followButton.setVisibility(View.INVISIBLE);
                            followProgressBar.setVisibility(View.VISIBLE);
                            updateFollowStatus(true,profilePreview.getId(),builder,fragment,followButton,followProgressBar,followersCount,isFollowing,new NoOpResultHandler(this));
                        }

                } else {
                    showLoginDialog(fragment.getActivity());
                }
            } else {
                showRegisterLoginDialog(fragment.getActivity(),null);
            }
        });

        // Opening the full profile: list fragments are flagged and their presenters' requests
        // cancelled before ProfileFragment is added. The flag is set first and the dialog
        // dismissed last, so the dismiss listener sees it and does not resume the screen being
        // left.
        viewMore.setOnClickListener(v -> {
            viewMoreClicked.set(true);
            if(fragment instanceof  QuestionAndAnswerFragment){

                ((QuestionAndAnswerFragment) fragment).setNavigatingAway(true);
                ((QuestionAndAnswerFragment) fragment).setPendingRefresh(true);
                ((QuestionAndAnswerFragment) fragment).getPresenter().cancelRequests();


            }else if(fragment instanceof CommunicationFragment){

                ((CommunicationFragment) fragment).setNavigatingAway(true);
                ((CommunicationFragment) fragment).setPendingRefresh(true);
                ((CommunicationFragment) fragment).getPresenter().cancelRequests();



            }else if(fragment instanceof ResearchFragment){

                ((ResearchFragment) fragment).setNavigatingAway(true);
                ((ResearchFragment) fragment).setSkipRefresh(true);
                ((ResearchFragment)fragment).getPresenter().cancelRequests();


            }else if(fragment instanceof AnswerFragment){

                ((AnswerFragment) fragment).setNavigatingAway(true);


            }
            Fragment profileFragment = new ProfileFragment();
            Bundle profileArgs = new Bundle();
            profileArgs.putString("USER_ID",profilePreview.getId());
            profileFragment.setArguments(profileArgs);

            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.add(R.id.main_content, profileFragment, "PROFILE");
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
            builder.dismiss();
        });

        // The request runs after every view the callback touches has been looked up and wired
        // above.
        profilePreviewRequest.getProfilePreview(id, new VarargsCallback() {
            @Override
            public void onError(Object... result) {
                // Same message choice as showRequestError, but tested against ERROR_DATA and
                // ERROR_SERVER and shown on the activity's focused view.
                if ((Boolean) result[1]) {
                   showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.no_internet_connection), false);
                } else {
                    int finalResult = (Integer) result[0];
                    if (finalResult == AppConstants.ERROR_DATA) {
                        showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.data_error), false);
                    } else if (finalResult == AppConstants.ERROR_SERVER) {
                        showSnackbar(fragment.getActivity().getCurrentFocus(), fragment.getActivity().getString(R.string.server_error), false);
                    }
                }
                // Errors only hide the progress views; builder is never shown on this path.
                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... result) {
                profilePreview = (ProfileDetail) result[0];
                if(profilePreview.getPhoto()!=null){
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(fragment.getActivity().getApplicationContext())
                            .load("http://files.example/"+(profilePreview.getPhoto().substring(1)));
                    request.apply(new RequestOptions()
                            .error(R.drawable.user_photo)
                            .placeholder(R.drawable.user_photo));
                    request.into(profileImage);
                }

                applyLanguageGravity(username);
                if(profilePreview.getSummary()!=null){
                    about.setText(profilePreview.getSummary().toString());
                }else{
                    about.setText("");
                }

                // The about view is hidden when the summary is absent or has no text.
                if(about.getText().toString().equals("")){
                    about.setVisibility(View.GONE);
                }

                // A user who is not a healthcare provider gets the orange header, no follow
                // button, no provider sections, and only the question and following counts with
                // phone, e-mail and full name.
                if(!profilePreview.isHealthcareProvider()){

                    drawable = androidx.core.content.ContextCompat.getDrawable(App.getInstance(), R.drawable.half_accent_orange_rounded_view);
                    colorPreviewLayout.setBackground(drawable);

                    lookingForJobLayout.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                    normalUserLayout.setVisibility(View.VISIBLE);
                    normalUserLayout1.setVisibility(View.GONE);
                    normalUserLayout2.setVisibility(View.GONE);
                    endorsementAverage.setVisibility(View.GONE);
                    endorsementRatingBar.setVisibility(View.GONE);
                    specification.setVisibility(View.GONE);
                    subSpecification.setVisibility(View.GONE);


                    if(loginUser!=null && loginUser.getUserType()==-1L){
                        followButton.setVisibility(View.GONE);
                    }

                    // Counts are wrapped in bold tags and rendered with Html.fromHtml, so the view
                    // holds just the number in bold.
                    normalUserQuestionCount.setText(Html.fromHtml("<b>" + profilePreview.getQuestionsCount() + "</b>"));
                    normalUserFollowingCount.setText(Html.fromHtml("<b>" + profilePreview.getFollowingCount() + "</b>"));
                    phone.setText(profilePreview.getMobile());
                    email.setText(profilePreview.getEmail());
                    username.setText(Html.fromHtml("<b>" + profilePreview.getFirstName() + " "+ profilePreview.getLastName() + "</b>"));

                }else {

                    drawable = androidx.core.content.ContextCompat.getDrawable(App.getInstance(), R.drawable.half_accent_rounded_view);
                    colorPreviewLayout.setBackground(drawable);

                    // A provider looking at their own profile sees no follow button.
                    if(loginUser!=null && profilePreview.getId().equals(loginUser.getUserId())){
                        followButton.setVisibility(View.GONE);
                    }

                    username.setText(Html.fromHtml("<b>" + profilePreview.getInTouchPointName() + "</b>"));
                    specification.setText(profilePreview.getSpecification());
                    subSpecification.setText(profilePreview.getSubSpecification());
                    followersCount.setText(Html.fromHtml("<b>" + profilePreview.getFollowersCount() + "</b>"));
                    following.setText(Html.fromHtml("<b>" + profilePreview.getFollowingCount() + "</b>"));
                    question.setText(Html.fromHtml("<b>" + profilePreview.getQuestionsCount() + "</b>"));
                    answer.setText(Html.fromHtml("<b>" + profilePreview.getAnswersCount() + "</b>"));
                    blogs.setText(Html.fromHtml("<b>" + profilePreview.getBlogsCount() + "</b>"));
                    // The rating bar shows the mean of the endorsements' mean rates, from
                    // averageRating.
                    endorsementRatingBar.setRating(averageRating(profilePreview.getEndorsements()));
                    phone.setText(profilePreview.getMobile());
                    email.setText(profilePreview.getEmail());

                    if(profilePreview.isLookingForJob()){
                        lookingForJob.setText(fragment.getString(R.string.looking_for_job));
                    }else{
                        lookingForJob.setText(fragment.getString(R.string.not_looking_for_job));
                    }

                }
                // The button always gets the white background; the icon and text follow
                // isFollowingHCP.
                if(profilePreview.isFollowingHCP()){
                    drawable = fragment.getActivity().getResources().getDrawable(R.mipmap.unfollow_icon);
                    followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.rounded_white_view));
                    followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    followButton.setText(fragment.getActivity().getString(R.string.FOLLOWING));
                }else{
                    drawable = fragment.getActivity().getResources().getDrawable(R.mipmap.follow_icon);
                    followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.rounded_white_view));
                    followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    followButton.setText(fragment.getActivity().getString(R.string.follow));
                }
                isFollowing = profilePreview.isFollowingHCP();

                progressBar.smoothToHide();
                progressLayout.setVisibility(View.GONE);
                // The dialog appears only now, after every view is filled, and the size attributes
                // are applied once it is showing.
                builder.show();
                builder.getWindow().setAttributes(lp);
            }


        });

        // Resume the calling screen only when none of the three flags was set by a navigation
        // handler. Both question handlers set questionClicked, so leaving through either one
        // counts as navigation here.
        builder.setOnDismissListener(dialog -> {
            // Resume the screen only when the dialog was closed without navigating away
            if(fragment instanceof BlogInformationFragment){
                if(!viewMoreClicked.get() && !questionClicked.get() && !blogClicked.get()){
                    ((BlogInformationFragment) fragment).onRefresh();
                }
            }else if(fragment instanceof CommunicationFragment && !viewMoreClicked.get() && !questionClicked.get() && !blogClicked.get()){
                ((CommunicationFragment) fragment).getBlogsRecyclerView().setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT);
            }
        });
    }

    /**
     * Mean of the endorsements' getMeanRate values: 4, 5 and 3 give 12 / 3 = 4.0. With an empty
     * list the float division 0 / 0 yields NaN.
     */
    public float averageRating(List<Endorsement> endorsementList){
        float sum = 0.0F;
        for(int i = 0; i<endorsementList.size();i++){
            sum = sum + endorsementList.get(i).getMeanRate();
        }
        return sum/ endorsementList.size();
    }

    /**
     * Confirms an unfollow of the previewed provider. It fills the unfollow fields that
     * updateFollowStatus reads, and passes the followProgressBar and followersCount fields from
     * the preview along with isFollowing as the styling flag. loadingHideHandler hears the
     * outcome, including onError when the user cancels.
     */
    public void showUnfollowDialog(ProfileDetail profilePreview, Fragment fragment, AppCompatButton followButton, boolean isFollowing,VarargsCallback loadingHideHandler){

        Dialog builder = new Dialog(fragment.getContext(), R.style.MyDialog);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setCancelable(true);
        builder.setContentView(R.layout.unfollow_custom_dialog);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (builder.getWindow() != null) {
            lp.copyFrom(builder.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        CircleImageView userImage = (CircleImageView) builder.findViewById(R.id.unfollowed_user_image_view);
        TextView userName = (TextView) builder.findViewById(R.id.unfollowed_user_name);
        unfollowCancelButton = (AppCompatButton) builder.findViewById(R.id.cancel_button);
        unfollowButton = (AppCompatButton) builder.findViewById(R.id.unfollow_button);
        // Stored in fields so updateFollowStatus can hide the progress bar and enable both buttons
        // again after the reply.
        unfollowProgressBar = (AVLoadingIndicatorView) builder.findViewById(R.id.nfollow_progress_bar);

        userName.setText(Html.fromHtml("<b>" + profilePreview.getInTouchPointName() + "</b>"));
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(fragment.getActivity().getApplicationContext())
                .load("http://files.example/"+profilePreview.getPhoto());
        request.apply(new RequestOptions()
                .placeholder(R.drawable.man_grey)
                .error(R.drawable.man_grey));
        request.into(userImage);

        // Cancel reports through onError with no arguments after closing.
        unfollowCancelButton.setOnClickListener(v -> {
            builder.dismiss();
            loadingHideHandler.onError();
        });
        unfollowButton.setOnClickListener(v -> {
            unfollowProgressBar.smoothToShow();
            // Both buttons are disabled while the request runs so a second tap cannot send another
            // one; both outcomes of updateFollowStatus enable them again.
            unfollowCancelButton.setEnabled(false);
            unfollowButton.setEnabled(false);
            updateFollowStatus(false,profilePreview.getId(),builder,fragment,followButton,followProgressBar,followersCount,isFollowing,loadingHideHandler);
        });

        builder.show();
        builder.getWindow().setAttributes(lp);


    }

    /**
     * Adds VideoViewFragment with the URL and name over the main content. Only enter and exit
     * animations are given, so popping it back runs none.
     */
    public void openVideoView(Fragment fragment, String url , String name){
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL",url);
        bundle.putString("VIDEO_NAME",name);
        Fragment videoViewFragment = new VideoViewFragment();
        videoViewFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, videoViewFragment, "VIDEO_VIEW");
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.commit();
    }

    /**
     * Opens the previewed user's questions, reading profilePreview, so it must run after the
     * preview has loaded. A non-zero count closes the dialog, flags the caller as navigating away
     * and adds QuestionAndAnswerFragment for the user; zero shows no_question on dialog_layout.
     */
    public void openQuestionsFromProfile(AtomicBoolean questionClicked,Dialog builder,Fragment fragment,View dialog_layout,View clickedView){
        questionClicked.set(true);

        if(profilePreview.getQuestionsCount()!=0L){
            builder.dismiss();
            if(fragment instanceof AnswerFragment){
                ((AnswerFragment) fragment).setNavigatingAway(true);
            }else if(fragment instanceof BlogInformationFragment){
                ((BlogInformationFragment) fragment).setNavigatingAway(true);
            }else if(fragment instanceof QuestionAndAnswerFragment){
                ((QuestionAndAnswerFragment) fragment).setNavigatingAway(true);
            }else if(fragment instanceof CommunicationFragment){
                ((CommunicationFragment) fragment).setNavigatingAway(true);
            }
            Fragment questionFragment = new QuestionAndAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID",profilePreview.getId());
            questionFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.add(R.id.main_content, questionFragment, "QNA");
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
        }else{
            showSnackbar(dialog_layout, fragment.getString(R.string.no_question), false);
        }
    }

    /**
     * Full-screen rich-text editor seeded with the questionText HTML and showing the logged-in
     * user's name and photo, so a stored login is required. The add button writes the result as
     * HTML to the calling fragment's presenter and the rendered text to textView, then closes the
     * dialog.
     */
    public void showQuestionDetailDialog(EditText textView,Fragment fragment,String questionText){
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        gson = new Gson();
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }

        Dialog builder = new Dialog(fragment.getActivity(), R.style.MyDialog);
        if(builder.getWindow()!=null){
            // The window is resized when the keyboard opens rather than being covered by it.
            builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setCancelable(true);
        builder.setContentView(R.layout.question_detail_custom_dialog);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(builder.getWindow().getAttributes());
        // Unlike the other dialogs here, this one fills the screen in both directions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        CircleImageView userAvatar = (CircleImageView) builder.findViewById(R.id.user_avatar_question_detail);
        TextView userName = (TextView) builder.findViewById(R.id.user_name_question_detail);
        Button addButton = (Button) builder.findViewById(R.id.add_question_detail_btn);

        KnifeText knife = (KnifeText) builder.findViewById(R.id.knife_question_detail);
        ImageButton bold =(ImageButton) builder.findViewById(R.id.bold_button_question_detail);
        ImageButton italic =(ImageButton) builder.findViewById(R.id.italic_button_question_detail);
        ImageButton underline =(ImageButton) builder.findViewById(R.id.underline_button_question_detail);
        ImageButton strike =(ImageButton) builder.findViewById(R.id.strike_through_button_question_detail);
        ImageButton bullet = (ImageButton) builder.findViewById(R.id.bullet_button_question_detail);
        ImageButton quote = (ImageButton) builder.findViewById(R.id.quote_button_question_detail);
        ImageButton link = (ImageButton) builder.findViewById(R.id.link_button_question_detail);
        ImageButton clear = (ImageButton) builder.findViewById(R.id.clear_button_question_detail);

        // The dialog is shown before its content is filled; everything below works on the visible
        // dialog.
        builder.show();
        builder.getWindow().setAttributes(lp);

        if(loginUser.getPhotoUrl()!=null){
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(fragment.getActivity().getApplicationContext());
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .error(R.drawable.man_grey)
                    .placeholder(R.drawable.man_grey));
            // The photo path loses its first character, as in the profile preview; thumbnail(0.3f)
            // first shows a copy at 30 % of the size while the full image loads.
            com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load("http://files.example/"+(loginUser.getPhotoUrl().toString().substring(1)));
            request.thumbnail(0.3f);
            request.into(userAvatar);
        }

        if(loginUser.getUserType()!=-1L){
            userName.setText(Html.fromHtml("<b>" + loginUser.getFullName() + "</b>"));
        }else{
            userName.setText(Html.fromHtml("<b>" + loginUser.getFirstName() + " " + loginUser.getLastName() + "</b>"));
        }

        knife.fromHtml(questionText);
        // The cursor goes to the end of the seeded text.
        knife.setSelection(knife.getText().length());
        // Linkify.ALL turns web addresses, e-mail addresses and phone numbers in the text into
        // link spans.
        Linkify.addLinks(knife, Linkify.ALL);

        AppUtils.toggleKeyboard(fragment.getActivity(), "QUESTION_DETAILS_TEXT", fragment.getActivity().getCurrentFocus());

        // The initial state only checks for any text at all; the longer-than-10 rule applies from
        // the first edit on. Example: seeded with "Why?" the button starts enabled, and typing one
        // more character disables it.
        if(knife.getText().toString().equals("")){
            addButton.setEnabled(false);
            addButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.btn_square_grey));
            addButton.setTextColor(fragment.getResources().getColor(R.color.grey_700));
        }else{
            addButton.setEnabled(true);
            addButton.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.btn_square_primary));
            addButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
        }

        // Each style button removes the style when the selection already has it and applies it
        // otherwise.
        bold.setOnClickListener( v -> knife.bold(!knife.contains(KnifeText.FORMAT_BOLD)));

        italic.setOnClickListener( v -> knife.italic(!knife.contains(KnifeText.FORMAT_ITALIC)));

        underline.setOnClickListener( v -> knife.underline(!knife.contains(KnifeText.FORMAT_UNDERLINED)));

        strike.setOnClickListener( v -> knife.strikethrough(!knife.contains(KnifeText.FORMAT_STRIKETHROUGH)));
        bullet.setOnClickListener( v -> knife.bullet(!knife.contains(KnifeText.FORMAT_BULLET)));
        quote.setOnClickListener( v -> knife.quote(!knife.contains(KnifeText.FORMAT_QUOTE)));

        // The link button opens a dialog that appends a link to the editor.
        link.setOnClickListener( v -> showLinkDialog(knife,fragment.getActivity()));

        clear.setOnClickListener( v -> knife.clearFormats());



        knife.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length must exceed 10: "hello world" has 11 characters and enables
                // the button, "hello" with 5 disables it, and surrounding spaces never count.
                int length = s.toString().trim().length();
                hasEnoughText = length > 10;
                addButton.setEnabled(hasEnoughText);
                if (hasEnoughText) {
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.btn_square_primary);
                    addButton.setBackground(drawable);
                    addButton.setTextColor(fragment.getResources().getColor(android.R.color.white));
                }else{
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.btn_square_grey);
                    addButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.grey_700));
                    addButton.setBackground(drawable);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // textView shows the rendered plain text, while the presenter receives detailText derived
        // from knife.toHtml().
        addButton.setOnClickListener(v -> {
            // toHtml gives the editor's content with its styles; unescapeHtml4 then turns entities
            // such as &amp; back into their characters before the text is stored.
            detailText = knife.toHtml();
            detailText = org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(detailText);
            // getText().toString() drops the spans, so textView receives the plain text run
            // through Html.fromHtml.
            textView.setText(Html.fromHtml(knife.getText().toString()));
            // For AddResearchFragment the open-editor flag decides whether the text becomes the
            // body or the references, and that flag is cleared; with neither flag set the text is
            // not stored.
            if(fragment instanceof AddResearchFragment){
                if(((AddResearchFragment) fragment).getPresenter().isBodyEditorOpen()){
                    ((AddResearchFragment) fragment).getPresenter().setBodyEditorOpen(false);
                    ((AddResearchFragment) fragment).getPresenter().setBody(detailText);
                }else if(((AddResearchFragment) fragment).getPresenter().isReferencesEditorOpen()){
                    ((AddResearchFragment) fragment).getPresenter().setReferencesEditorOpen(false);
                    ((AddResearchFragment) fragment).getPresenter().setReferences(detailText);
                }
            }else if(fragment instanceof AskQuestionFragment){
                ((AskQuestionFragment) fragment).getPresenter().setQuestionDetails(detailText);
            }else if(fragment instanceof AddBlogFragment){
                ((AddBlogFragment)fragment).getPresenter().setDescription(detailText);
            }
            // The keyboard is hidden before the dialog closes.
            AppUtils.toggleKeyboard(fragment.getActivity(), AppConstants.KEYBOARD_HIDE, knife);
            builder.dismiss();
        });

    }

    /**
     * Asks for a URL and appends it to editText as a link between two line breaks. A blank or
     * whitespace-only entry closes the dialog and changes nothing.
     */
    public void showLinkDialog(KnifeText editText,Activity activity) {
        editText.getSelectionStart();
        editText.getSelectionEnd();

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        // The dialog ignores back and outside taps; only OK or Cancel close it.
        builder.setCancelable(false);


        View customView = activity.getLayoutInflater().inflate(R.layout.dialog_question_detail_link, null, false);
        builder.setView(customView);

        builder.setTitle(R.string.dialog_title);
        final EditText dialogEditText = (EditText) customView.findViewById(R.id.link_dialog_edit_text);
        builder.setPositiveButton(R.string.dialog_button_ok, (dialog, i) -> {
            String url = dialogEditText.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            url = " " +url;
            Spanned spannedUrl = Html.fromHtml(url);
            // The line break before the link starts it on its own line.
            editText.append("\n");
            editText.append(Html.fromHtml("<a href="+ "http://"+ spannedUrl + ">" + url + "</a>"));
            // Linkify runs again over the whole editor, so the added text is scanned the same way
            // the seeded text was.
            Linkify.addLinks(editText, Linkify.ALL);
            // The closing line break puts whatever is typed next on a new line after the link.
            editText.append("\n");
        });

        builder.setNegativeButton(R.string.CANCEL, (dialogInterface, i) -> dialogInterface.dismiss());

        builder.create().show();
    }


    /**
     * Puts WebViewFragment for url into the main content. replace takes the current fragment out
     * of the container until back is pressed, rather than covering it, and the back stack entry
     * has no name.
     */
    public void openWebView(androidx.appcompat.app.AppCompatActivity activity, String url){
        Bundle bundle = new Bundle();
        bundle.putString("URL",url);
        Fragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, webViewFragment, "WEB_VIEW");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Tells the user their profile is incomplete and offers to open it. The link needs a stored
     * login, since it opens ProfileFragment for loginUser's id with IS_PROFILE_NOT_COMPLETE set;
     * both buttons close the dialog.
     */
    public void showProfileIncompleteDialog(Fragment fragment){
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginExpiry = loginUser.getTokenExpiresDate();
        }
        profileIncompleteDialog = new Dialog(fragment.getActivity(), R.style.MyDialog);
        profileIncompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        profileIncompleteDialog.setContentView(R.layout.custom_profile_not_complete_dialog);

        TextView completeProfile = (TextView) profileIncompleteDialog.findViewById(R.id.complete_profile_text_view);
        TextView okButton = (TextView) profileIncompleteDialog.findViewById(R.id.complete_profile_ok_button);
        completeProfile.setOnClickListener(v ->{

            Fragment profileFragment = new ProfileFragment();
            Bundle profileArgs = new Bundle();
            profileArgs.putString("USER_ID",loginUser.getUserId());
            profileArgs.putBoolean("IS_PROFILE_NOT_COMPLETE",true);
            profileFragment.setArguments(profileArgs);
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.add(R.id.main_content, profileFragment, "PROFILE");
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();


            profileIncompleteDialog.dismiss();
        });
        okButton.setOnClickListener(v -> profileIncompleteDialog.dismiss());

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (profileIncompleteDialog.getWindow() != null) {
            lp.copyFrom(profileIncompleteDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        profileIncompleteDialog.show();
        profileIncompleteDialog.getWindow().setAttributes(lp);
    }


    /**
     * Offers account verification; the link opens VerificationActivity without
     * FLAG_ACTIVITY_NEW_TASK and leaves the dialog open. It has no cancel button, so only the back
     * key closes it, since a Dialog is cancelable by default.
     */
    public void showVerifyAccountDialog(Context context) {
        verifyAccountDialog = new Dialog(context, R.style.MyDialog);
        verifyAccountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verifyAccountDialog.setContentView(R.layout.custom_verify_account_dialog);
        TextView verifyTextView = (TextView) verifyAccountDialog.findViewById(R.id.activate_account_button);
        verifyTextView.setOnClickListener(view -> {
            Intent intent = new Intent(context, VerificationActivity.class);
            intent.putExtra("IS_FROM_APP_PRESENTER_VERIFICATION_ACTIVITY",true);
            context.startActivity(intent);
        });
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (verifyAccountDialog.getWindow() != null) {
            lp.copyFrom(verifyAccountDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        verifyAccountDialog.show();
        verifyAccountDialog.getWindow().setAttributes(lp);

    }

    /**
     * Shows the snackbar for a request's error callback, onError(code, false) or
     * onError(null, true): no internet for the latter, the data or server error for those codes;
     * other codes show nothing.
     */
    public void showRequestError(View view, Object... result) {
        // result must hold at least two entries. result[1] is checked first and the branches
        // short-circuit, so with onError(null, true) the cast of the null result[0] is never
        // reached.
        if ((boolean) result[1])
            showSnackbar(view, App.getInstance().getString(R.string.no_internet_connection), false);
        else if ((int) result[0] == AppConstants.DATA_ERROR)
            showSnackbar(view, App.getInstance().getString(R.string.data_error), false);
        else if ((int) result[0] == AppConstants.SERVER_ERROR)
            showSnackbar(view, App.getInstance().getString(R.string.server_error), false);
    }

    @SuppressLint("NewApi")
    public void showSnackbar(View view, String message, boolean isBottomNavVisible) {
        if (canShowSnackbar &&
                view != null &&
                view.isAttachedToWindow()) {
            // The duration is given in milliseconds, 5000 for five seconds, instead of one of the
            // LENGTH constants.
            Snackbar firstSnackbar = Snackbar.make(view, message, 5000);
            firstSnackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
            snackbar = firstSnackbar;
            canShowSnackbar = false;
        }
        // A new snackbar is built only when isShown() is false or the message differs from the last one,
        // so repeating the current message does not stack copies. lastSnackbarMessage is
        // dereferenced only when isShown() is true.
        if (snackbar != null && (!snackbar.isShown() || !lastSnackbarMessage.equals(message))) {
            lastSnackbarMessage = message;
            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();
            // The action bar height comes from the theme's actionBarSize in pixels: 56 dp at a
            // density of 3.0 gives 168 px. If the attribute cannot be resolved the height stays 0.
            if (App.getInstance().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, App.getInstance().getResources().getDisplayMetrics());
            }
            if (view != null &&
                    view.isAttachedToWindow()) {
                snackbar = Snackbar.make(view, message, 5000);
                snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                // Up to three lines of message text are shown.
                textView.setMaxLines(3);
                // On the main content views the snackbar is lifted above the bottom navigation
                if (isBottomNavVisible) {
                    // Margins change only when view is one of the two content views, and the cast
                    // assumes the snackbar sits in a CoordinatorLayout there. A true flag clears
                    // the margins, a false one lifts the snackbar by actionBarHeight.
                    if (view.getId() == R.id.department_main_content ||
                            view.getId() == R.id.patent_main_content) {
                        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        snackbar.getView().setLayoutParams(params);
                    }
                } else {
                    if (view.getId() == R.id.department_main_content ||
                            view.getId() == R.id.patent_main_content) {
                        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                        params.setMargins(0, 0, 0, actionBarHeight);
                        snackbar.getView().setLayoutParams(params);
                    }
                }
                // The action dismisses the snackbar held in the field when tapped, which is the
                // one just shown unless a newer one has replaced it.
                snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss());
                snackbar.show();
            }
        }
    }

    /**
     * Right gravity when the stored language is "ar", left for any other value including the
     * default "en". The gravity is absolute, not start or end.
     */
    public static void applyLanguageGravity(TextView view) {
        String appLang = AppPreferences.getInstance().getString(APP_LANG_TAG, "en");
        if (appLang.equals("ar")) {
            view.setGravity(Gravity.RIGHT);
        } else {
            view.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Lets a presenter give up what it holds when its screen's view goes (bindings call it); the base
     * holds nothing.
     */
    public void release() {
    }

    /**
     * Shows or hides the presenter's loading indicator; the base has none.
     */
    public void setLoadingVisible(boolean visible) {
    }

    public void onFragmentRefresh(Fragment fragment){

    }


    /**
     * A blog's Suggest or Report from a list (the feed, a profile's or a group's blogs): the report
     * dialog, sending what the blog's page sends ({Id, body, suggestionType}).
     */
    public void reportBlog(Activity activity, Fragment fragment, CommunicationDetails details, String type) {
        // The SuggestBlogModification is created once, when the method reference is evaluated, and
        // its submit receives the parameter map and the result handler.
        showReportDialog(activity, fragment, type, "Id", details.getId(), new SuggestBlogModification()::submit);
    }


    /**
     * A research's Suggest or Report from a list or its details: the report dialog, sending the blog's form of the
     * request to the research API.
     */
    public void reportResearch(Activity activity, Fragment fragment, Research research, String type) {
        // Same dialog for research; the id goes under "Id" as for blogs.
        showReportDialog(activity, fragment, type, "Id", research.getId(), new SuggestResearchModification()::submit);
    }


    /**
     * Null until showSnackbar has run once with an attached view.
     */
    public Snackbar getSnackbar() {
        return snackbar;
    }

    /**
     * OK reports through onSuccess with the clicked view and Cancel through onError with no
     * arguments, so the caller acts on onSuccess. Both close the dialog.
     */
    public void showDeleteConfirmDialog(Context context, String warningText, VarargsCallback varargsCallback) {
        Dialog builder = new Dialog(context, R.style.MyDialog);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.confirm_delete_dialog);
        TextView ok = (TextView) builder.findViewById(R.id.ok_button);
        TextView warning = (TextView) builder.findViewById(R.id.delete_text_view);
        TextView cancel = (TextView) builder.findViewById(R.id.cancel_button);
        // The callback runs before the dialog closes.
        ok.setOnClickListener(v -> {
            varargsCallback.onSuccess(v);
            builder.dismiss();
        });
        // warningText is appended, after one space, to the text the layout already gives the view.
        warning.append(" " + warningText);
        cancel.setOnClickListener(v -> {
            varargsCallback.onError();
            builder.dismiss();
        });

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (builder.getWindow() != null) {
            lp.copyFrom(builder.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        builder.show();
        builder.getWindow().setAttributes(lp);
    }

    /**
     * First tries the navigate Uri with the custom scheme built from url; when no activity handles
     * it, opens url itself with ACTION_VIEW. Both intents carry FLAG_ACTIVITY_NEW_TASK so any
     * Context works. A failure of the fallback, or any other exception, is swallowed and nothing
     * opens.
     */
    public void openBrowser(String url, Context context) {
        try {
            try {
                Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens url with ACTION_VIEW from context without FLAG_ACTIVITY_NEW_TASK; any exception, such
     * as no activity to handle it, falls back to openBrowser.
     */
    public void openUrl(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e){
            openBrowser(url,context);
        }
    }

    /**
     * Opens the address in the app whose package is set below when one of its activities can take
     * the intent, checked before starting; otherwise the address goes to openBrowser.
     */
    public void openInstagram(String instagramId, Context context) {
        Uri uri = Uri.parse(instagramId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");

        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            openBrowser(instagramId,context);
        }
    }

    /**
     * Builds the intent from screenName as given; when the named app is installed and enabled it
     * switches to the app's own scheme with screenName as the parameter. A missing package leaves
     * the plain Uri. The intent starts only if some activity resolves it, otherwise screenName
     * goes to openBrowser.
     */
    public void openTwitterProfile(String screenName, Context context) {

        Uri uri = Uri.parse(screenName);
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which the catch below turns into keeping the plain Uri.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("twitter://user?screen_name=" + screenName);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openBrowser(screenName,context);
        }
    }

    /**
     * Same steps as openTwitterProfile, but the app branch opens a fixed screen name and ignores
     * url; url is used only when the app is absent or disabled.
     */
    public void openOfficialTwitter(String url, Context context) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("twitter://user?screen_name=" + "example_app");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openBrowser(url,context);
        }
    }

    /**
     * No resolve check: startActivity throws when the package is missing or cannot handle the
     * address, and the exception sends it to openBrowser.
     */
    public void openLinkedIn(String linkedidnId, Context context) {
        try {
            Intent linkedInIntent = new Intent(Intent.ACTION_VIEW);
            linkedInIntent.setData(Uri.parse(linkedidnId));
            linkedInIntent.setPackage("com.linkedin.android");
            context.startActivity(linkedInIntent);
        } catch (Exception e) {
            openBrowser(linkedidnId, context);
        }
    }

    /**
     * When the named app is installed and enabled, url becomes the href parameter of the app's own
     * scheme; otherwise the plain url is used. Without a resolving activity the url goes to
     * openBrowser.
     */
    public void openFacebook(String url, Context context) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openBrowser(url,context);
        }
    }

    /**
     * Each containsCodeN method, from here through containsCode18, scans list for one fixed value
     * and returns true on the first match, false for an empty list. Comparing with an int literal
     * unboxes each Integer, so equal values match whatever object holds them, and a null element
     * throws NullPointerException.
     */
    public boolean containsCode0(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode2(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode4(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 4) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode6(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 6) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode7(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 7) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode8(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 8) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode9(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 9) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode10(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 10) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode12(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 12) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode13(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 13) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode15(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 15) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode16(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 16) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode17(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 17) {
                return true;
            }
        }
        return false;
    }

    public boolean containsCode18(List<Integer> list) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i) == 18) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY, the category
     * that startActivity requires.
     */
    private boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> results =
                context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return results.size() > 0;
    }

    /**
     * Builds a web address from telegramId, tries it in the messenger app by package, and when
     * startActivity throws, opens the same address through openBrowser.
     */
    public void openTelegram(String telegramId, Context context) {
        String telegramUrl = "http://telegram.me/" + telegramId;
        try {
            Intent telegram = new Intent(Intent.ACTION_VIEW);
            telegram.setData(Uri.parse(telegramUrl));
            telegram.setPackage("org.telegram.messenger");
            context.startActivity(telegram);
        } catch (Exception e) {
            openBrowser(telegramUrl, context);
        }
    }

    /**
     * Same pattern with a web address built from phoneNo, appended as given.
     */
    public void openWhatsApp(String phoneNo, Context context) {
        String url = "https://wa.me/" + phoneNo;
        try {
            Intent waIntent = new Intent(Intent.ACTION_VIEW);
            waIntent.setData(Uri.parse(url));
            waIntent.setPackage("com.whatsapp");
            context.startActivity(waIntent);
        } catch (Exception e) {
            openBrowser(url, context);
        }
    }

    /**
     * Flips the field between plain and hidden text and returns the new flag for the caller to
     * keep: true on entry shows the text with the visible icon and returns false; false hides it
     * as a password and returns true.
     */
    public boolean togglePasswordVisibility(Context context ,EditText editText,boolean togglePassword){
        if(togglePassword){
            drawable = androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ic_password_visible);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            // TYPE_CLASS_TEXT alone shows the characters as typed.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            togglePassword = false;
        }else{
            drawable = androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ic_password_hidden);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            // Adding the password variation masks the characters again.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            togglePassword = true;
        }
        return togglePassword;
    }

    /**
     * Adds PhotoViewFragment for the image URL and name over the main content, with fade
     * animations for entry and pop.
     */
    public void openPhotoView(Fragment fragment, String image,String name){
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL",image);
        bundle.putString("IMAGE_NAME",name);
        Fragment photoViewFragment = new PhotoViewFragment();
        photoViewFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, photoViewFragment, "PHOTO_VIEW");
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.commit();
    }

    /**
     * Information dialog whose only button closes it.
     */
    public void showComingSoonDialog(Context context) {
        comingSoonDialog = new Dialog(context, R.style.MyDialog);
        comingSoonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        comingSoonDialog.setContentView(R.layout.custom_coming_soon_dialog);
        TextView comingSoonTextView = (TextView) comingSoonDialog.findViewById(R.id.coming_soon_text_view);
        TextView okButton = (TextView) comingSoonDialog.findViewById(R.id.coming_soon_ok_button);
        okButton.setOnClickListener(view -> comingSoonDialog.dismiss());
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (comingSoonDialog.getWindow() != null) {
            lp.copyFrom(comingSoonDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        comingSoonDialog.show();
        comingSoonDialog.getWindow().setAttributes(lp);

    }

    /**
     * Asks whether to create an informal chat with userName; cancel calls onError(view) and create
     * onSuccess(view), each before the dialog closes.
     */
    public void showCreateInformalChatDialog(Context context,String userName, VarargsCallback varargsCallback) {
        createChatDialog = new Dialog(context, R.style.MyDialog);
        createChatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createChatDialog.setContentView(R.layout.create_informal_chat_dialog);
        TextView chatTextView = (TextView) createChatDialog.findViewById(R.id.create_informal_chat_text_view);
        TextView cancelCreateChat = (TextView) createChatDialog.findViewById(R.id.create_informal_chat_cancel_button);
        TextView createChat = (TextView) createChatDialog.findViewById(R.id.create_informal_chat_create_button);
        // The string resource is formatted with userName as its argument.
        chatTextView.setText(context.getString(R.string.you_do_not_have_informal_chat_with_n_create_one,userName));
        cancelCreateChat.setOnClickListener(view -> {
            varargsCallback.onError(view);
            createChatDialog.dismiss();
        });
        createChat.setOnClickListener(view -> {
            varargsCallback.onSuccess(view);
            createChatDialog.dismiss();
        });
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (createChatDialog.getWindow() != null) {
            lp.copyFrom(createChatDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        createChatDialog.show();
        createChatDialog.getWindow().setAttributes(lp);
    }

    /**
     * Hides the keyboard for the focused view.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With no focused view a new View is used instead, so the call always has a view to take
        // the token from.
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                .getWindowToken(), 0);
    }

    /**
     * Question version of the report dialog; its id goes under "questionId" where blogs and
     * research use "Id".
     */
    public void showReportDialog(Activity activity, Fragment fragment, Question question, String type){
        suggestReportRequest = new SuggestQuestionModification();
        // The method reference binds the request object assigned on the line above, so a later
        // reassignment of the field does not affect this dialog.
        showReportDialog(activity, fragment, type, "questionId", question.getQuestionId(), suggestReportRequest::submit);
    }

    /**
     * The suggestion/report dialog of a question, a blog or a research: the item goes out under
     * idKey with the text and suggestionType (0 SUGGEST, 1 otherwise) through request.
     */
    void showReportDialog(Activity activity, Fragment fragment, String type, String idKey, String id,
                          BiConsumer<Map<String, Object>, VarargsCallback> request){
        // Nothing happens when activity is null. A stored login is needed, since the reporter's
        // name, specification and photo come from loginUser.
        if(activity!=null){
            gson = new Gson();
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if(loginResponse!=null){
                loginUser = gson.fromJson(loginResponse, LoginUser.class);
                loginExpiry = loginUser.getTokenExpiresDate();
            }
            Dialog builder = new Dialog(activity, R.style.MyDialog);
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setCancelable(true);
            builder.setContentView(R.layout.report_custom_dialog);

            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (builder.getWindow() != null) {
                lp.copyFrom(builder.getWindow().getAttributes());
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog is shown first and its views filled afterwards.
            builder.show();
            builder.getWindow().setAttributes(lp);

            CircleImageView reporterAvatar = (CircleImageView) builder.findViewById(R.id.reporter_avatar);
            TextView reporterName = (TextView) builder.findViewById(R.id.reporter_username);
            TextView reporterSpecification = (TextView) builder.findViewById(R.id.reporter_specification);
            EditText reportText = (EditText) builder.findViewById(R.id.report_text);
            Button cancel = (AppCompatButton) builder.findViewById(R.id.report_cancel_button);
            Button submit = (AppCompatButton) builder.findViewById(R.id.report_submit_button);
            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) builder.findViewById(R.id.report_progress_bar);
            // The hint asks for a suggestion when type is SUGGEST and for a report for any other
            // value.
            if(type.equals("SUGGEST")){
                reportText.setHint(activity.getString(R.string.write_suggestion));
            }else{
                reportText.setHint(activity.getString(R.string.write_report));
            }

            reporterName.setText(Html.fromHtml("<b>" + loginUser.getFullName() + "</b>"));
            reporterSpecification.setText(loginUser.getSpecification());
            if(loginUser.getPhotoUrl()!=null){
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .circleCrop()
                    .error(R.drawable.man_grey)
                    .placeholder(R.drawable.man_grey));
                // The photo path loses its first character before being joined to the base
                // address, and the image is cropped to a circle.
                requestManager.load("http://files.example/"+(loginUser.getPhotoUrl().toString().substring(1))).into(reporterAvatar);
            }

            cancel.setOnClickListener(v -> builder.dismiss());
            submit.setOnClickListener(v -> {
                // The raw text length, spaces included, must be at least 10: "too short" has 9
                // characters and gets the invalid message, while ten spaces would pass.
                if(reportText.getText().toString().length()>=10){
                    progressBar.smoothToShow();
                    Map<String,Object> params = new HashMap<>();
                    params.put(idKey, id);
                    params.put("body",reportText.getText().toString());
                    if(type.equals("SUGGEST")){
                        params.put("suggestionType",0);
                    }else{
                        params.put("suggestionType",1);
                    }
                    // The dialog, its progress bar, fragment and activity go to the result
                    // handler, which receives the request's outcome.
                    request.accept(params, new LoadingResultHandler(this, builder, progressBar, fragment, activity));

                }else{
                    // Only QuestionAndAnswerFragment and GroupDetailsFragment callers see the
                    // invalid message; callers of any other type, such as blog or research lists,
                    // show nothing.
                    if(type.equals("SUGGEST")){
                        if(fragment instanceof QuestionAndAnswerFragment){
                            showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.suggest_invalid), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof GroupDetailsFragment){
                            showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.suggest_invalid), false);
                        }
                    }else{
                        if(fragment instanceof QuestionAndAnswerFragment){
                            showSnackbar(((QuestionAndAnswerFragment) fragment).getMainContent(), activity.getString(R.string.report_invalid), ((QuestionAndAnswerFragment) fragment).isBottomNavHidden());
                        }else if(fragment instanceof GroupDetailsFragment){
                            showSnackbar(((GroupDetailsFragment) fragment).getMainLayout(), activity.getString(R.string.report_invalid), false);
                        }
                    }
                }
            });
        }

    }

}

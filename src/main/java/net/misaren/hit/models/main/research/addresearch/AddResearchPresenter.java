/*
 * Drives a form for creating or editing a research entry, keeping the form state in fields and
 * updating the views that AddResearchFragment exposes. Editing starts with loadResearchInfo, whose
 * callback hands the server record to populateForm; that method fills the text fields, contributor
 * chips and the attachments list. Group, category and contributor choices are each fetched through
 * a VarargsCallback and then picked in a search filter dialog. Picked files come back through
 * handleActivityResult and go into addAttachmentView. The shared attachments,
 * selectedContributors, removedFiles and totalAttachmentSize state is then read by submit, which
 * validates the form, builds multipart parts and on success opens the research information screen.
 */
package net.misaren.hit.models.main.research.addresearch;

import android.Manifest;
import android.app.Activity;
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
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import okhttp3.RequestBody;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.group.model.GroupReference;
import net.misaren.hit.models.main.group.service.GroupPermissionApi;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.research.addresearch.model.ResearchRequest;
import net.misaren.hit.models.main.research.addresearch.model.ResearchType;
import net.misaren.hit.models.main.research.addresearch.presenter.ResearchSubmitPresenter;
import net.misaren.hit.models.main.research.addresearch.presenter.ResearchTypePresenter;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformation;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.researchinforamtion.api.ResearchInformationRepository;
import net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformationResponse;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProfileSearchResult;
import net.misaren.hit.models.main.searchresult.service.MemberRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.ViewFader;
import net.misaren.mhit.R;

/**
 * Presenter that owns all form state and answers the fragment's UI events. It also registers
 * itself as the spinner date picker's callback in showDatePicker, so a picked date arrives in
 * onDateSet. Helpers such as showSnackbar, showSearchFilterDialog, hideKeyboard,
 * showQuestionDetailDialog and getPathFromUri are called without a receiver and are not defined in
 * this class.
 */
public class AddResearchPresenter extends AppActionHelper implements DatePickerDialog.OnDateSetListener {

    /**
     * Used only in pickContributor, to re-enable the add-contributors button after a delay on the
     * main thread.
     */
    Handler handler;
    /**
     * duplicateContributor is a scratch flag: the scan in addContributor sets it, and only its
     * duplicate branch clears it. usingLocalFile is set when a picked URI has the file scheme, and
     * handleActivityResult resets it once it has read localFile's path. submitReady is recomputed
     * on every submit call.
     */
    boolean bodyEditorOpen = false, referencesEditorOpen = false, duplicateContributor = false,
            usingLocalFile = false, publishDateEnabled = false, submitReady = false;
    /**
     * groupId "" means no group. researchId stays "" unless loadResearchInfo sets it.
     */
    String groupId = "", references = "", body = "", categoryName, publishDate = "",
            categoryId, publisher = "", researchId = "";
    /**
     * Captured once at construction, so the fragment must already be attached when the presenter
     * is built; getActivity returns null before attachment.
     */
    FragmentActivity activity;
    AddResearchFragment addResearchFragment;

    /**
     * ResearchTypePresenter is used only by loadCategories.
     */
    ResearchTypePresenter categoryService;
    /**
     * GroupPermissionApi is used only by loadGroups.
     */
    GroupPermissionApi groupService;
    /**
     * MemberRepository is used only by pickContributor to fetch the contributor candidates.
     */
    MemberRepository searchService;
    ResearchInformationRepository researchInfoService;
    /**
     * ResearchSubmitPresenter is used only by submit.
     */
    ResearchSubmitPresenter researchService;

    /**
     * groups is replaced on every loadGroups success. categories is kept once loaded, so later
     * loadCategories calls reuse it without a network call.
     */
    List<GroupReference> groups;
    List<ResearchType> categories;
    /**
     * Each entry's viewId equals the generated id of its chip's close button, and that id is how
     * the close listeners find the entry to remove. Only entries marked newly added are sent by
     * submit.
     */
    List<ResearchFilterState> selectedContributors;
    /**
     * Filled once from the first member fetch. Later picks reuse it, because pickContributor only
     * fetches while searchResults is null.
     */
    List<FilterItem> contributorOptions;
    /**
     * Null until the first member fetch succeeds. pickContributor uses that null as its "not
     * fetched yet" test, and addContributorByName reads this list to map a picked name to id and
     * photo.
     */
    List<ProfileSearchResult> searchResults;
    /**
     * Each AskQuestionRequest stands for one attachment. Title is the upload name, detail is the
     * local path or the server path, weight is the size in bytes, tags is the server file id,
     * priority is the close button's view id, and category is the extension. Anonymous true marks
     * a file that is already on the server.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Server ids (the tags of loaded files) of attachments the user closed. submit sends them as
     * their own list of parts.
     */
    List<String> removedFiles;
    /**
     * Receives one entry per image preview load: the drawable on success, or null on failure.
     */
    List<Drawable> thumbnails;

    /**
     * localFile and fileUri are scratch values for handleActivityResult, kept between reading the
     * picked URI and building the attachment.
     */
    File localFile;
    Uri fileUri;
    Drawable arrowDrawable;
    /**
     * Counts the file parts built in submit. It doubles as the index of the request body just
     * added.
     */
    int uploadIndex;
    /**
     * Sum in bytes of the weights of the listed attachments. Every add and close updates it, and
     * submit rejects totals above 50 MiB.
     */
    double totalAttachmentSize;
    ResearchInformation researchInfo;

    /**
     * Creates every list that later code appends to without a null check. groups, categories and
     * searchResults stay null until their first fetch succeeds.
     */
    public AddResearchPresenter(AddResearchFragment addResearchFragment) {
        this.addResearchFragment = addResearchFragment;
        this.activity = addResearchFragment.getActivity();
        this.categoryService = new ResearchTypePresenter();
        this.handler = new Handler();
        this.selectedContributors = new ArrayList<>();
        this.contributorOptions = new ArrayList<>();
        this.searchService = new MemberRepository();
        this.attachments = new ArrayList<>();
        this.removedFiles = new ArrayList<>();
        this.researchService = new ResearchSubmitPresenter();
        this.researchInfoService = new ResearchInformationRepository();
        this.thumbnails = new ArrayList<>();
        this.groupService = new GroupPermissionApi();
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Builds one FilterItem per group from its name and id. The dialog result carries only the
     * chosen text, so the callback maps it back by name. The first group with an equal name wins,
     * and its id becomes groupId.
     */
    private void showGroupChooser(List<GroupReference> groups) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            items.add(new FilterItem(groups.get(i).getName(), groups.get(i).getId()));
        }

        showSearchFilterDialog(activity, items, result -> {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getName().equals(result.getBody())) {
                    addResearchFragment.getResearchGroupEditText().setText(groups.get(i).getName());
                    groupId = groups.get(i).getId();
                    break;
                }
            }
            // After the dialog closes, the window is put back in adjust-resize soft input mode;
            // every chooser callback in this class does the same.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Same flow as showGroupChooser, applied to categories: the chosen name is mapped back to the
     * first category with that name, and its id goes into categoryId.
     */
    private void showCategoryChooser(List<ResearchType> categories) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            items.add(new FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }

        showSearchFilterDialog(activity, items, result -> {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equals(result.getBody())) {
                    addResearchFragment.getResearchCategoryEditText().setText(categories.get(i).getName());
                    categoryId = categories.get(i).getId();
                    break;
                }
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * The button is disabled first so a second tap cannot start another dialog or member fetch
     * while one is pending. pickContributor re-enables it, after 500 ms or in its fetch callback.
     */
    public void onAddContributorsClicked() {
        addResearchFragment.getAddContributorsButton().setEnabled(false);
        pickContributor();
    }

    /**
     * Stores the references that submit sends as the references part.
     */
    public void setReferences(String references) {
        this.references = references;
    }

    /**
     * Everything populateForm appends to is cleared first: chips, file views, the contributor and
     * attachment lists, removedFiles and the size total. Without this, a reload would duplicate
     * chips and count each file's size twice.
     */
    public void loadResearchInfo(String researchId) {
        this.researchId = researchId;
        addResearchFragment.getContributorsFlexBoxLayout().removeAllViews();
        addResearchFragment.getFileFlexBoxLayout().removeAllViews();
        totalAttachmentSize = 0;
        selectedContributors.clear();
        attachments.clear();
        removedFiles.clear();
        addResearchFragment.getAddContributorsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
        addResearchFragment.getUploadAttachmentsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
        // The disable view and progress bar block input until one of the callbacks below hides
        // them again.
        addResearchFragment.getAddResearchDisableView().setVisibility(View.VISIBLE);
        addResearchFragment.getAddResearchProgressBar().smoothToShow();
        researchInfoService.loadResearchInformation(researchId, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                // Error callbacks here receive the result code in objects[0] and a network-problem
                // flag in objects[1]. Codes other than the data and server error codes show no
                // message.
                Boolean isNetworkProblem = (Boolean) objects[1];
                if (activity != null) {
                    if (isNetworkProblem) {
                        // Unlike the other loaders, this one asks the user to swipe on a network
                        // failure; both callbacks stop the swipe-refresh indicator.
                        showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.swipe_to_get_file), false);
                    } else {
                        int resultCode = (int) objects[0];
                        if (resultCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.data_error), false);
                        } else if (resultCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                addResearchFragment.getAddResearchProgressBar().smoothToHide();
                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                addResearchFragment.getRefreshAddResearchLayout().setRefreshing(false);
            }

            @Override
            public void onSuccess(Object... objects) {
                // The response fields are copied one by one into a fresh ResearchInformation,
                // which populateForm then reads. If the response is null, the object keeps its
                // defaults.
                ResearchInformationResponse response = (ResearchInformationResponse) objects[0];
                researchInfo = new ResearchInformation();
                if (response != null) {
                    researchInfo.setCategoryName(response.getCategoryName());
                    researchInfo.setBody(response.getBody());
                    researchInfo.setCategoryId(response.getCategoryId());
                    researchInfo.setPublishDate(response.getPublishDate());
                    researchInfo.setReferences(response.getReferences());
                    researchInfo.setTitle(response.getTitle());
                    researchInfo.setGroupName(response.getGroupName());
                    researchInfo.setPublisher(response.getPublisher());
                    researchInfo.setPublished(response.isPublished());
                    researchInfo.setContributors(response.getContributors());
                    researchInfo.setFiles(response.getFiles());
                    researchInfo.setGroupId(response.getGroupId());
                    researchInfo.setCreatedAt(response.getCreatedAt());
                    researchInfo.setAuthorName(response.getAuthorName());
                    researchInfo.setViewCount(response.getViewCount());
                }

                populateForm(researchInfo);

                addResearchFragment.getRefreshAddResearchLayout().setRefreshing(false);
                addResearchFragment.getAddResearchProgressBar().smoothToHide();
                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unlike loadCategories, this method has no cache, so it fetches groups on every call. The
     * value 11 is passed to fetchByPermission as it stands.
     */
    public void loadGroups() {
        addResearchFragment.getAddResearchDisableView().setVisibility(View.VISIBLE);
        addResearchFragment.getResearchGroupProgressBar().smoothToShow();

        groupService.fetchByPermission(11, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                // Same error handling as loadResearchInfo, except that the network message is
                // no_internet_connection and there is no swipe refresh to stop.
                Boolean isNetworkProblem = (Boolean) objects[1];
                if (activity != null) {
                    if (isNetworkProblem) {
                        showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int resultCode = (int) objects[0];
                        if (resultCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.data_error), false);
                        } else if (resultCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                addResearchFragment.getResearchGroupProgressBar().smoothToHide();
                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... objects) {
                groups = (List<GroupReference>) objects[0];
                // With no groups, the chooser is not opened; instead the message is written as the
                // group field's text.
                if (groups.size() == 0)
                    addResearchFragment.getResearchGroupEditText().setText(activity.getString(R.string.you_do_not_have_any_groups_yet));
                else {
                    showGroupChooser(groups);
                }
                addResearchFragment.getResearchGroupProgressBar().smoothToHide();
                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
            }
        });
    }

    public boolean isBodyEditorOpen() {
        return bodyEditorOpen;
    }

    public boolean isReferencesEditorOpen() {
        return referencesEditorOpen;
    }

    /**
     * Checks run in order and only the first failure is flagged. The order is category, title and
     * body presence, then title length 10 to 200, then body length 10 to 100000, then total size.
     * A 9-character title sets title_length_invalid and sends nothing. The later publish check
     * must also pass before submitReady allows the request.
     */
    public void submit() {
        hideKeyboard(addResearchFragment.getActivity());
        submitReady = false;
        addResearchFragment.getResearchTitleEditText().clearFocus();
        uploadIndex = 0;
        String title = "";
        String description;

        if (addResearchFragment.getResearchCategoryEditText().getText() != null)
            categoryName = addResearchFragment.getResearchCategoryEditText().getText().toString();

        if (addResearchFragment.getResearchTitleEditText().getText() != null)
            title = addResearchFragment.getResearchTitleEditText().getText().toString();

        // The body is validated from the stored body field, not from the detail EditText. After
        // populateForm it holds the raw HTML, so markup characters count toward the length limits.
        description = body;
        if (categoryName.isEmpty()) {
            addResearchFragment.getResearchCategoryEditText().setError(activity.getString(R.string.this_field_is_required));
            addResearchFragment.getResearchCategoryEditText().requestFocus();
        } else if (title.isEmpty()) {
            addResearchFragment.getResearchTitleEditText().setError(activity.getString(R.string.this_field_is_required));
            addResearchFragment.getResearchTitleEditText().requestFocus();
        } else if (description.isEmpty()) {
            addResearchFragment.getResearchDetailEditText().setError(activity.getString(R.string.this_field_is_required));
            addResearchFragment.getResearchDetailEditText().requestFocus();
        } else if (10 > title.length() || 200 < title.length()) {
            addResearchFragment.getResearchTitleEditText().setError(activity.getString(R.string.title_length_invalid));
        } else if (10 > description.length() || 100000 < description.length()) {
            addResearchFragment.getResearchDetailEditText().setError(activity.getString(R.string.body_length_invalid));
        } else if (totalAttachmentSize / 1024.0 / 1024.0 > 50.0) {
            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.attachment_size_invalid), false);
        } else {
            // With publishing on, the publisher text from the URL field and a publishDate are both
            // required. With it off, the form is ready, and publisher and publishDate are sent as
            // they stand.
            if (publishDateEnabled) {
                if (addResearchFragment.getResearchUrlEditText().getText() != null)
                    publisher = addResearchFragment.getResearchUrlEditText().getText().toString();

                if (publisher.isEmpty())
                    addResearchFragment.getResearchUrlEditText().setError(activity.getString(R.string.this_field_is_required));
                else if (publishDate.isEmpty())
                    addResearchFragment.getResearchPublishDateEditText().setError(activity.getString(R.string.this_field_is_required));
                else {
                    submitReady = true;
                }
            } else {
                submitReady = true;
            }

            if (submitReady) {
                List<RequestBody> requestBodies = new ArrayList<>();
                List<okhttp3.MultipartBody.Part> attachments = new ArrayList<>();
                File file;
                RequestBody requestFile;
                // Only files that are not already on the server are uploaded
                for (int i = 0; i < this.attachments.size(); i++) {
                    if (!this.attachments.get(i).isAnonymous()) {
                        file = new File(this.attachments.get(i).getDetail());
                        requestFile = RequestBody.create(okhttp3.MediaType.parse("*/*"), file);
                        requestBodies.add(requestFile);
                        // uploadIndex grows only when a body is added, so
                        // requestBodies.get(uploadIndex) is always the body created just above.
                        // Every part uses the form name FILES and the attachment title as its file
                        // name.
                        attachments.add(okhttp3.MultipartBody.Part.createFormData("FILES", this.attachments.get(i).getTitle(), requestBodies.get(uploadIndex)));
                        uploadIndex++;
                    }
                }

                // Only contributors added in this session are sent; those loaded by populateForm
                // are not marked newly added.
                List<RequestBody> userIds = new ArrayList<>();
                for (int i = 0; i < selectedContributors.size(); i++) {
                    if (selectedContributors.get(i).isNewlyAdded()) {
                        userIds.add(RequestBody.create(okhttp3.MediaType.parse("text/plain"), selectedContributors.get(i).getId()));
                    }
                }
                // Each scalar goes as its own text/plain part. researchId stays "" for a new
                // entry, groupId is "" when there is no group, and publishDateEnabled is sent as
                // "true" or "false" through string concatenation.
                RequestBody resquestResearchId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), researchId);
                RequestBody requestTitle = RequestBody.create(okhttp3.MediaType.parse("text/plain"), title);
                RequestBody requestDescription = RequestBody.create(okhttp3.MediaType.parse("text/plain"), body);
                RequestBody requestPublishDateEnabled = RequestBody.create(okhttp3.MediaType.parse("text/plain"), "" + publishDateEnabled);
                RequestBody requestResearchUrl = RequestBody.create(okhttp3.MediaType.parse("text/plain"), publisher.trim());
                RequestBody requestPublishDate = RequestBody.create(okhttp3.MediaType.parse("text/plain"), publishDate);
                RequestBody requestReferences = RequestBody.create(okhttp3.MediaType.parse("text/plain"), references);
                RequestBody requestGroupId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), groupId);
                RequestBody requestCategoryId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), categoryId);

                // Each id in removedFiles becomes its own text/plain part, so the server gets the
                // list of closed server files.
                List<RequestBody> removedFiles = new ArrayList<>();
                for (int i = 0; i < this.removedFiles.size(); i++) {
                    removedFiles.add(RequestBody.create(okhttp3.MediaType.parse("text/plain"), this.removedFiles.get(i)));
                }

                addResearchFragment.getAddResearchDisableView().setVisibility(View.VISIBLE);
                addResearchFragment.getAddResearchProgressBar().smoothToShow();
                researchService.submitResearch(resquestResearchId, requestTitle, requestDescription, requestPublishDateEnabled, requestResearchUrl, requestPublishDate, requestReferences, requestGroupId,
                        requestCategoryId, userIds, attachments, removedFiles, new VarargsCallback() {
                            @Override
                            public void onError(Object... objects) {
                                Boolean isNetworkProblem = (Boolean) objects[1];
                                if (activity != null) {
                                    if (isNetworkProblem) {
                                        showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int resultCode = (int) objects[0];
                                        if (resultCode == AppConstants.DATA_ERROR_CODE) {
                                            // For this request, the data error code is shown as an
                                            // invalid URL message, not the generic data error.
                                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.please_enter_a_valid_url), false);
                                        } else if (resultCode == AppConstants.SERVER_ERROR_CODE) {
                                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }
                                addResearchFragment.getAddResearchProgressBar().smoothToHide();
                                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... objects) {
                                // On success the overlay is hidden and the returned
                                // ResearchRequest's id is used to open the research information
                                // screen.
                                ResearchRequest response = (ResearchRequest) objects[0];
                                addResearchFragment.getAddResearchProgressBar().smoothToHide();
                                addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                                openCreatedResearch(response);
                            }
                        });
            }
        }
    }

    /**
     * Shows the fake edit text with a fade when a group is selected.
     */
    public void showSelectedGroup() {
        ViewFader.fadeIn(addResearchFragment.getFakeEditTExt());
        addResearchFragment.getFakeEditTExt().setVisibility(View.VISIBLE);
    }

    /**
     * Resets groupId to "" so the next submit sends no group. It also empties the group field and
     * sets its hint to the literal "Group".
     */
    public void clearSelectedGroup() {
        ViewFader.fadeIn(addResearchFragment.getFakeEditTExt());
        addResearchFragment.getFakeEditTExt().setVisibility(View.GONE);
        groupId = "";
        addResearchFragment.getResearchGroupEditText().setText("");
        addResearchFragment.getResearchGroupEditText().setHint("Group");
    }

    /**
     * Fetches categories only on the first call. After that the chooser opens straight from the
     * cached list.
     */
    public void loadCategories() {
        if (categories == null) {
            addResearchFragment.getAddResearchDisableView().setVisibility(View.VISIBLE);
            addResearchFragment.getResearchCategoryProgressBar().smoothToShow();
            categoryService.loadResearchTypes(new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    Boolean isNetworkProblem = (Boolean) objects[1];
                    if (activity != null) {
                        if (isNetworkProblem) {
                            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int resultCode = (int) objects[0];
                            if (resultCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.data_error), false);
                            } else if (resultCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    addResearchFragment.getResearchCategoryProgressBar().smoothToHide();
                    addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... objects) {
                    categories = (List<ResearchType>) objects[0];
                    showCategoryChooser(categories);
                    addResearchFragment.getResearchCategoryProgressBar().smoothToHide();
                    addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                }
            });
        } else
            showCategoryChooser(categories);
    }

    /**
     * Opens the rich text editor on the detail field with the current body, and marks
     * bodyEditorOpen for isBodyEditorOpen.
     */
    public void showBodyEditor() {
        bodyEditorOpen = true;
        addResearchFragment.getFakeEditTExt().requestFocus();
        showQuestionDetailDialog(addResearchFragment.getResearchDetailEditText(), addResearchFragment, body);
    }

    /**
     * Opens the picker only when both storage permissions are granted; otherwise it requests
     * MainActivity.PERMISSIONS instead. Request code 13 is the same value that
     * handleActivityResult checks.
     */
    public void pickFiles() {
        addResearchFragment.getResearchTitleEditText().clearFocus();
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            // Allows several files to be picked, so the result can arrive as getData or as
            // getClipData; handleActivityResult handles both.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // These MIME types limit which files the picker offers.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps", "application/ppsx", "application/sldx", "application/pub", "application/epub",
                    "application/pdf", "application/odf", "image/jpeg", "image/jpg", "image/png", "image/tiff",
                    "image/gif", "application/bmp"});
            // The picker is started from the hosting activity rather than the fragment, so its
            // result is delivered to the activity's onActivityResult.
            if (addResearchFragment.getActivity() != null)
                addResearchFragment.getActivity().startActivityForResult(intent, 13);
        } else
            addResearchFragment.requestPermissions(MainActivity.PERMISSIONS, 13);
    }

    /**
     * Fills the edit form from a loaded record and rebuilds contributor chips and the attachments
     * list. loadResearchInfo clears those lists and views before calling this, and this method
     * only appends to them.
     */
    public void populateForm(ResearchInformation researchInfo) {
        addResearchFragment.getAddContributorsInfoImage().setVisibility(View.VISIBLE);
        addResearchFragment.getAddContributorsInfo().setVisibility(View.VISIBLE);

        addResearchFragment.getResearchCategoryEditText().setText(researchInfo.getCategoryName());
        categoryId = researchInfo.getCategoryId();
        addResearchFragment.getResearchTitleEditText().setText(researchInfo.getTitle());
        groupId = researchInfo.getGroupId();

        // The privacy radios are shown but disabled, so an existing entry's public or group choice
        // cannot be changed here.
        addResearchFragment.getAddResearchPrivacyLayout().setVisibility(View.VISIBLE);
        addResearchFragment.getAddResearchPrivacyRadioGroup().setEnabled(false);
        addResearchFragment.getAddResearchPrivacyPublicRadioButton().setEnabled(false);
        addResearchFragment.getAddResearchPrivacyGroupRadioButton().setEnabled(false);
        // A null or empty group id is stored as "", the same value clearSelectedGroup uses for "no
        // group". A real group fills and locks the group field.
        if (groupId == null || groupId.isEmpty()) {
            addResearchFragment.getFakeEditTExt().setVisibility(View.GONE);
            addResearchFragment.getAddResearchPrivacyPublicRadioButton().setChecked(true);
            addResearchFragment.getAddResearchPrivacyGroupRadioButton().setChecked(false);
            groupId = "";
        } else {
            addResearchFragment.getResearchGroupEditText().setText(researchInfo.getGroupName());
            addResearchFragment.getResearchGroupEditText().setEnabled(false);
            addResearchFragment.getFakeEditTExt().setVisibility(View.VISIBLE);
            addResearchFragment.getAddResearchPrivacyPublicRadioButton().setChecked(false);
            addResearchFragment.getAddResearchPrivacyGroupRadioButton().setChecked(true);
        }

        // body and references keep the raw HTML. The text fields show them passed through
        // fromHtml.
        body = researchInfo.getBody();
        addResearchFragment.getResearchDetailEditText().setText(android.text.Html.fromHtml(researchInfo.getBody()));
        references = researchInfo.getReferences();
        addResearchFragment.getResearchReferencesEditText().setText(android.text.Html.fromHtml(researchInfo.getReferences()));

        // A publish date turns on the publish fields, the checkbox and publishDateEnabled. The
        // field shows the date reparsed and reformatted as yyyy-MM-dd, while publishDate keeps the
        // server string unchanged for submit.
        if (researchInfo.getPublishDate() != null) {
            arrowDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_arrow_drop_down);
            addResearchFragment.getResearchPublishDateEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
            addResearchFragment.getResearchPublishDateTextInputLayout().setHintTextAppearance(R.style.EditText_White_Hint);
            addResearchFragment.getResearchPublishDateEditText().setHintTextColor(activity.getResources().getColor(android.R.color.white));
            addResearchFragment.getResearchPublishDateEditText().setHint(R.string.research_publish_date);
            addResearchFragment.getResearchPublishDateEditText().setEnabled(true);
            addResearchFragment.getResearchUrlEditText().setEnabled(true);
            addResearchFragment.getIsPublishCheckBox().setChecked(true);
            publishDateEnabled = true;

            addResearchFragment.getResearchPublishDateEditText().setText(AppUtils.formatDate(AppUtils.parseDate(researchInfo.getPublishDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            publishDate = researchInfo.getPublishDate();
            addResearchFragment.getResearchUrlEditText().setText(researchInfo.getPublisher());
        }

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each loaded contributor becomes a chip with an avatar and a close button. Any
        // contributor switches the add button to its accent background.
        for (int i = 0; i < researchInfo.getContributors().size(); i++) {
            addResearchFragment.getAddContributorsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            ConstraintLayout contributorLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_contributor_layout_item, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(10, 10, 10, 10);
            contributorLayout.setLayoutParams(layoutParams);

            AppCompatImageView closeContributorImage = contributorLayout.findViewById(R.id.close_contributor_image);
            CircleImageView contributorUserAvatar = contributorLayout.findViewById(R.id.contributor_user_avatar);
            TextView contributorUserName = contributorLayout.findViewById(R.id.contributor_user_name);
            contributorUserName.setText(researchInfo.getContributors().get(i).getInTouchPointName());

            // Default options give the avatar a placeholder and an error image. thumbnail(0.3f)
            // adds a 30% size preview of the same image.
            RequestManager requestManager = Glide.with(activity);

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo);

            requestManager.applyDefaultRequestOptions(options);

            RequestBuilder<Drawable> thumbnailRequest = requestManager
                    .load("https://research-portal.example/" + researchInfo.getContributors().get(i).getPhoto());

            thumbnailRequest.thumbnail(0.3f);
            thumbnailRequest.into(contributorUserAvatar);

            // A fresh view id is set on the close button and stored as the state's viewId, so the
            // listener can find this entry after others are removed.
            int contributorButtonId = View.generateViewId();
            closeContributorImage.setId(contributorButtonId);

            // Unlike addContributor, this method does not mark the entry as newly added, and it
            // does set the avatar.
            ResearchFilterState contributorState = new ResearchFilterState();
            contributorState.setId(researchInfo.getContributors().get(i).getId());
            contributorState.setName(researchInfo.getContributors().get(i).getInTouchPointName());
            contributorState.setAvatar(researchInfo.getContributors().get(i).getPhoto());
            contributorState.setViewId(contributorButtonId);
            selectedContributors.add(contributorState);
            // The state entry is recorded even when the fragment is detached; only adding the chip
            // view waits for isAdded.
            if (addResearchFragment.isAdded())
                addResearchFragment.getContributorsFlexBoxLayout().addView(contributorLayout);

            // Finds the entry whose viewId equals the clicked button's id, then removes both the
            // chip and the entry. When the last one goes, the add button's plain background comes
            // back.
            closeContributorImage.setOnClickListener(view -> {
                for (int j = 0; j < selectedContributors.size(); j++) {
                    if (selectedContributors.get(j).getViewId() == view.getId()) {
                        addResearchFragment.getContributorsFlexBoxLayout().removeView(contributorLayout);
                        selectedContributors.remove(j);
                        if (selectedContributors.size() == 0)
                            addResearchFragment.getAddContributorsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        break;
                    }
                }
            });
        }

        // Server files are turned into attachments marked anonymous, so submit does not upload
        // them again. Their server id goes into tags, and the close listener in renderAttachments
        // moves it to removedFiles. Weight is the content length, so the size limit counts
        // existing files too.
        for (int i = 0; i < researchInfo.getFiles().size(); i++) {
            ResearchFile researchFile = researchInfo.getFiles().get(i);
            AskQuestionRequest attachment = new AskQuestionRequest();
            attachment.setTitle(researchFile.getName());
            attachment.setWeight((double) researchFile.getContentLength());
            attachment.setDetail(researchFile.getUrl());
            attachment.setTags(researchFile.getId());
            attachment.setPriority(View.generateViewId());
            attachment.setAnonymous(true);
            attachment.setCategory(researchFile.getExtension());
            attachments.add(attachment);
        }

        // Icons and size totals are built only when the record has at least one file.
        if (researchInfo.getFiles().size() > 0)
            renderAttachments();
    }

    /**
     * Maps a picked display name back to search results. It does not stop at the first match, so
     * every member with that exact name is passed to addContributor.
     */
    public void addContributorByName(String name) {
        for (int i = 0; i < searchResults.size(); i++) {
            if (searchResults.get(i).getInTouchPointName().equals(name))
                addContributor(name, searchResults.get(i).getId(), searchResults.get(i).getPhoto());
        }
    }

    /**
     * The picker cannot go past today; its lower bound is year 0, month 0, day 1. Choosing a date
     * calls onDateSet on this presenter.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        SpinnerDatePickerDialogBuilder spinnerDatePicker = new SpinnerDatePickerDialogBuilder();
        spinnerDatePicker.context(activity);
        spinnerDatePicker.callback(this);
        spinnerDatePicker.spinnerTheme(R.style.NumberPickerStyle);
        spinnerDatePicker.showTitle(true);
        spinnerDatePicker.showDaySpinner(true);
        spinnerDatePicker.defaultDate(2000, 0, 1);
        spinnerDatePicker.maxDate(currentYear, currentMonth, currentDay);
        spinnerDatePicker.minDate(0, 0, 1);
        spinnerDatePicker.build().show();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Opens the rich text editor on the references field with the current references text, and
     * marks referencesEditorOpen for isReferencesEditorOpen.
     */
    public void showReferencesEditor() {
        referencesEditorOpen = true;
        addResearchFragment.getFakeEditTExt().requestFocus();
        showQuestionDetailDialog(addResearchFragment.getResearchReferencesEditText(), addResearchFragment, references);
    }

    /**
     * Builds a view per attachment in the list and adds each weight to totalAttachmentSize. A
     * second run over the same list counts those sizes again, which is why loadResearchInfo zeroes
     * the total first.
     */
    public void renderAttachments() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < attachments.size(); i++) {
            ConstraintLayout attachmentLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView imageFile = attachmentLayout.findViewById(R.id.image_file);
            ImageView closeFile = attachmentLayout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = attachmentLayout.findViewById(R.id.file_progress_bar);
            // The close button takes the attachment's priority value, the same generated id the
            // listener below matches on.
            closeFile.setId(attachments.get(i).getPriority());
            int selector = -1;
            // The stored extension starts with a dot
            String fileType = attachments.get(i).getCategory().substring(1);
            // The extension is first turned into a selector number and the selector then picks the
            // icon. An extension not listed leaves selector at -1 and no image is set.
            switch (fileType) {
                case "png":
                    selector = 0;
                    break;
                case "jpg":
                    selector = 1;
                    break;
                case "jpeg":
                    selector = 2;
                    break;
                case "gif":
                    selector = 3;
                    break;
                case "pdf":
                    selector = 4;
                    break;
                case "docx":
                    selector = 5;
                    break;
                case "doc":
                    selector = 6;
                    break;
                case "pps":
                    selector = 7;
                    break;
                case "ppsx":
                    selector = 8;
                    break;
                case "otf":
                    selector = 9;
                    break;
                case "odf":
                    selector = 10;
                    break;
                case "tiff":
                    selector = 11;
                    break;
            }

            switch (selector) {
                // png, jpg and jpeg attachments get a remote preview through
                // loadAttachmentPreview; the other listed types get a fixed icon.
                case 0:
                    loadAttachmentPreview(attachments.get(i), progressBar, imageFile);
                    break;
                case 1:
                    loadAttachmentPreview(attachments.get(i), progressBar, imageFile);
                    break;
                case 2:
                    loadAttachmentPreview(attachments.get(i), progressBar, imageFile);
                    break;
                case 3:
                    imageFile.setImageResource(R.drawable.gif);
                    break;
                case 4:
                    imageFile.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case 6:
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case 7:
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case 8:
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case 9:
                    imageFile.setImageResource(R.drawable.otf);
                    break;
                case 10:
                    imageFile.setImageResource(R.drawable.odf);
                    break;
                case 11:
                    imageFile.setImageResource(R.drawable.tiff);
                    break;
            }

            totalAttachmentSize += attachments.get(i).getWeight();

            // The view and its close listener are attached only while the fragment is added, but
            // the size has already been counted above.
            if (addResearchFragment.isAdded()) {
                addResearchFragment.getFileFlexBoxLayout().addView(attachmentLayout);
                addResearchFragment.getUploadAttachmentsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
                // Closing hides the view, subtracts its weight and records its server id in
                // removedFiles so submit can report the removal. The entry is found by matching
                // priority, not by list position, because positions shift on each remove.
                closeFile.setOnClickListener(view -> {
                    for (int j = 0; j < attachments.size(); j++) {
                        if (view.getId() == attachments.get(j).getPriority()) {
                            attachmentLayout.setVisibility(View.GONE);
                            totalAttachmentSize -= attachments.get(j).getWeight();
                            removedFiles.add(attachments.get(j).getTags());
                            attachments.remove(j);
                            if (attachments.size() == 0)
                                addResearchFragment.getUploadAttachmentsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                            break;
                        }
                    }
                });
            }
        }
    }

    /**
     * If members were already fetched, it opens the chooser at once and re-enables the add button
     * 500 ms later. Otherwise it fetches members first and re-enables the button in either
     * callback.
     */
    public void pickContributor() {
        if (searchResults != null) {
            showSearchFilterDialog(activity, contributorOptions, result -> {
                addContributorByName(result.getBody());
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            });
            // The add button, disabled by onAddContributorsClicked, comes back after 500 ms.
            handler.postDelayed(() -> addResearchFragment.getAddContributorsButton().setEnabled(true), 500);
        } else {
            addResearchFragment.getAddResearchDisableView().setVisibility(View.VISIBLE);
            addResearchFragment.getAddResearchProgressBar().smoothToShow();
            // Arguments are passed to getMembers as they stand.
            searchService.getMembers("00000000-0000-0000-0000-000000000000", 3, "", 10000, 0, true, false, new VarargsCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    searchResults = (List<ProfileSearchResult>) objects[0];
                    // Each member becomes a FilterItem with name, id and photo. These items are
                    // reused by every later pick.
                    for (int i = 0; i < searchResults.size(); i++) {
                        ProfileSearchResult searchResult = searchResults.get(i);
                        contributorOptions.add(new FilterItem(searchResult.getInTouchPointName(), searchResult.getId(), searchResult.getPhoto()));
                    }

                    // Picking a name hands it to addContributorByName, which adds every search
                    // result with that name.
                    showSearchFilterDialog(activity, contributorOptions, result -> {
                        addResearchFragment.getAddResearchProgressBar().smoothToHide();
                        addContributorByName(result.getBody());
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    });
                    addResearchFragment.getAddResearchProgressBar().smoothToHide();
                    addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                    addResearchFragment.getAddContributorsButton().setEnabled(true);
                }

                @Override
                public void onError(Object... objects) {
                    // Any error from the member fetch shows the no-connection message, whatever
                    // its code.
                    showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    addResearchFragment.getAddResearchProgressBar().smoothToHide();
                    addResearchFragment.getAddResearchDisableView().setVisibility(View.GONE);
                    addResearchFragment.getAddContributorsButton().setEnabled(true);
                }
            });
        }
    }

    public void setBodyEditorOpen(boolean bodyEditorOpen) {
        this.bodyEditorOpen = bodyEditorOpen;
    }

    public void setReferencesEditorOpen(boolean referencesEditorOpen) {
        this.referencesEditorOpen = referencesEditorOpen;
    }

    /**
     * This stored body is what submit validates against the 10 to 100000 length range and sends as
     * the description part.
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Loads a server image preview into an 80 by 80 center crop. It skips the memory cache but
     * caches on disk, and it shows the attachment's spinner until the load ends.
     */
    private void loadAttachmentPreview(AskQuestionRequest attachment, AVLoadingIndicatorView progressBar, ImageView imageFile) {
        progressBar.smoothToShow();
        RequestManager requestManager = Glide.with(activity);

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .disallowHardwareConfig()
                .override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        requestManager.applyDefaultRequestOptions(options);

        // The path kept in the attachment's detail is appended to the fixed server base to form
        // the image address.
        RequestBuilder<Drawable> thumbnailRequest = requestManager
                .load("https://research-portal.example/" + attachment.getDetail());

        thumbnailRequest.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                progressBar.smoothToHide();
                thumbnails.add(null);
                // Returning false lets Glide still apply its error drawable; the null appended to
                // thumbnails marks the failed load.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                progressBar.smoothToHide();
                thumbnails.add(drawable);
                // Returning false lets Glide set the drawable into the image view as usual, after
                // it has been appended to thumbnails.
                return false;
            }
        });

        thumbnailRequest.into(imageFile);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so the shown text adds one: monthOfYear 4 is shown as
        // month 5.
        addResearchFragment.getResearchPublishDateEditText().setText(activity.getString(R.string.publish_date_, year, monthOfYear + 1, dayOfMonth));
        // The calendar starts at the current moment and only year, month and day are replaced. The
        // formatted publishDate therefore carries the current time of day and the zone offset, as
        // in yyyy-MM-ddTHH:mm:ss+0000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, like the picker's value
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The English locale keeps the formatted digits and separators in ASCII whatever the
        // device locale is.
        publishDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(calendar.getTime());
        addResearchFragment.getResearchPublishDateEditText().setError("", null);
    }

    /**
     * A contributor whose id is already in selectedContributors is rejected with a snackbar naming
     * them. Otherwise a chip is built like those in populateForm, and the entry is marked newly
     * added so submit sends its id.
     */
    public void addContributor(String name, String id, String avatarUrl) {
        for (int i = 0; i < selectedContributors.size(); i++) {
            if (selectedContributors.get(i).getId().equals(id)) {
                duplicateContributor = true;
                break;
            }
        }

        if (!duplicateContributor) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            addResearchFragment.getAddContributorsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
            ConstraintLayout contributorLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_contributor_layout_item, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(10, 10, 10, 10);
            contributorLayout.setLayoutParams(layoutParams);
            AppCompatImageView closeContributorImage = contributorLayout.findViewById(R.id.close_contributor_image);
            CircleImageView contributorUserAvatar = contributorLayout.findViewById(R.id.contributor_user_avatar);
            TextView contributorUserName = contributorLayout.findViewById(R.id.contributor_user_name);
            contributorUserName.setText(name);
            RequestManager requestManager = Glide.with(activity);

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo);

            requestManager.applyDefaultRequestOptions(options);

            RequestBuilder<Drawable> thumbnailRequest = requestManager
                    .load("https://research-portal.example/" + avatarUrl);

            thumbnailRequest.thumbnail(0.3f);

            thumbnailRequest.into(contributorUserAvatar);

            // The generated id is shared by the close button and the state's viewId, which the
            // close listener below matches on.
            int deleteButtonId = View.generateViewId();
            closeContributorImage.setId(deleteButtonId);
            ResearchFilterState contributorState = new ResearchFilterState();

            contributorState.setId(id);
            contributorState.setName(name);
            contributorState.setViewId(deleteButtonId);
            contributorState.setNewlyAdded(true);
            selectedContributors.add(contributorState);
            if (addResearchFragment.isAdded())
                addResearchFragment.getContributorsFlexBoxLayout().addView(contributorLayout);

            closeContributorImage.setOnClickListener(view -> {
                for (int j = 0; j < selectedContributors.size(); j++) {
                    if (selectedContributors.get(j).getViewId() == view.getId()) {
                        addResearchFragment.getContributorsFlexBoxLayout().removeView(contributorLayout);
                        selectedContributors.remove(j);
                        if (selectedContributors.size() == 0)
                            addResearchFragment.getAddContributorsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        break;
                    }
                }
            });
        } else {
            // The flag is cleared here because it is the only path that leaves it set, so the next
            // addContributor call starts from false.
            duplicateContributor = false;
            showSnackbar(addResearchFragment.getAddResearchMainLayout(), activity.getString(R.string.contributor_already_added, name), false);
        }
    }

    /**
     * Handles only request code 13 with RESULT_OK. A single pick arrives in getData; a multi-pick
     * arrives in getClipData and is looped. Each file becomes an attachment marked not anonymous,
     * so submit will upload it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            if (data.getData() != null) {
                fileUri = data.getData();
                // A file scheme URI is turned into a FileProvider content URI so the content
                // resolver can be queried. usingLocalFile then makes the code use the original
                // file path rather than getPathFromUri.
                if (fileUri.getScheme().equals("file")) {
                    localFile = new File(fileUri.getPath());
                    fileUri = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", localFile);
                    usingLocalFile = true;
                }

                Cursor returnCursor =
                        activity.getContentResolver().query(fileUri, null, null, null, null);
                if (returnCursor != null) {
                    // Size and display name are read from the first row of the OpenableColumns
                    // query. The size is in bytes and is stored as a double weight.
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    returnCursor.moveToFirst();
                    double fileSize = returnCursor.getDouble(sizeIndex);
                    String fileName = returnCursor.getString(nameIndex), path;
                    if (usingLocalFile) {
                        path = localFile.getPath();
                        usingLocalFile = false;
                    } else
                        path = getPathFromUri(activity, data.getData());

                    // The size is added before the extension is known. addAttachmentView subtracts
                    // it back when the extension turns out null and the file is dropped.
                    totalAttachmentSize += fileSize;
                    AskQuestionRequest attachment = new AskQuestionRequest();
                    attachment.setDetail(path);
                    attachment.setWeight(fileSize);
                    attachment.setAnonymous(false);

                    String extension = "";
                    // For content URIs the extension comes from the resolved MIME type. Otherwise
                    // it is taken from the file URL, and an unknown type gives null.
                    if (fileUri.getScheme() != null) {
                        if (fileUri.getScheme().equals(ContentResolver.SCHEME_CONTENT))
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                        else
                            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                    }

                    // Strips the trailing .extension from the display name, Base64-encodes the
                    // rest, removes the line break that DEFAULT adds and appends the extension
                    // again. "report.pdf" becomes "cmVwb3J0.pdf". Only the title changes; the path
                    // still points at the file.
                    String encodedName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes(), Base64.DEFAULT).replace("\n", "").concat("." + extension);
                    attachment.setTitle(encodedName);
                    addAttachmentView(attachment, extension);
                }

                if (returnCursor != null)
                    returnCursor.close();
            } else if (data.getClipData() != null) {
                // Same steps as the single-file branch, applied to each clip item. localFile and
                // usingLocalFile are reset per file, so one file's local path is not reused for
                // the next.
                for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                    Uri uri = data.getClipData().getItemAt(j).getUri();
                    if (uri.getScheme().equals("file")) {
                        localFile = new File(uri.getPath());
                        uri = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", localFile);
                        usingLocalFile = true;
                    }
                    Cursor returnCursor =
                            activity.getContentResolver().query(uri, null, null, null, null);
                    if (returnCursor != null) {
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        double fileSize = returnCursor.getDouble(sizeIndex);
                        String fileName = returnCursor.getString(nameIndex), path;

                        if (usingLocalFile) {
                            path = localFile.getPath();
                            usingLocalFile = false;
                        } else
                            path = getPathFromUri(activity, uri);

                        totalAttachmentSize += fileSize;
                        AskQuestionRequest attachment = new AskQuestionRequest();
                        attachment.setDetail(path);
                        attachment.setWeight(fileSize);
                        attachment.setAnonymous(false);

                        String extension = "";
                        if (uri.getScheme() != null) {
                            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT))
                                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                            else
                                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                        }

                        String encodedName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes(), Base64.DEFAULT).replace("\n", "").concat("." + extension);
                        attachment.setTitle(encodedName);
                        addAttachmentView(attachment, extension);
                    }

                    if (returnCursor != null)
                        returnCursor.close();
                }
            }
        }
    }

    /**
     * Registers a newly picked file: gives it a fresh id used by both priority and the close
     * button, picks an icon, and appends it to attachments. This list has excel cases that
     * renderAttachments lacks, and a non-null extension not listed is still added, with no icon.
     */
    public void addAttachmentView(AskQuestionRequest attachment, String extension) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addResearchFragment.getUploadAttachmentsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        ConstraintLayout attachmentLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = attachmentLayout.findViewById(R.id.image_file);
        ImageView closeFile = attachmentLayout.findViewById(R.id.close_file);
        int elementId = View.generateViewId();
        attachment.setPriority(elementId);
        closeFile.setId(elementId);
        // Closing a new file only subtracts its size and drops it from the list. Nothing goes to
        // removedFiles, because the file was never on the server.
        closeFile.setOnClickListener(view -> {
            for (int j = 0; j < attachments.size(); j++) {
                if (view.getId() == attachments.get(j).getPriority()) {
                    attachmentLayout.setVisibility(View.GONE);
                    totalAttachmentSize -= attachments.get(j).getWeight();
                    attachments.remove(j);
                    if (attachments.size() == 0)
                        addResearchFragment.getUploadAttachmentsButton().setBackground(addResearchFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    break;
                }
            }
        });

        // A null extension means the type is unknown; the file is not listed and the size added by
        // handleActivityResult is taken back off.
        if (extension != null) {
            switch (extension) {
                case "png":
                    loadImageThumbnail(attachment, imageFile);
                    break;
                case "jpg":
                    loadImageThumbnail(attachment, imageFile);
                    break;
                case "jpeg":
                    loadImageThumbnail(attachment, imageFile);
                    break;
                case "gif":
                    imageFile.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    imageFile.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    imageFile.setImageResource(R.drawable.pps);
                    break;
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
            if (addResearchFragment.isAdded())
                addResearchFragment.getFileFlexBoxLayout().addView(attachmentLayout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            totalAttachmentSize -= attachment.getWeight();
        }
    }

    /**
     * Compresses the local image into an 80 by 80, quality-50 JPEG in the cache's thumbnails
     * folder and shows that file. The work runs on the calling thread, and any failure is printed
     * and leaves the image empty.
     */
    private void loadImageThumbnail(AskQuestionRequest attachment, ImageView imageFile) {
        try {
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(activity);
            compressor.setMaxWidth(80);
            compressor.setMaxHeight(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(new File(activity.getCacheDir(), "thumbnails").getAbsolutePath());
            File compressedImageFile = compressor.compressToFile(new File(attachment.getDetail()));
            imageFile.setImageURI(Uri.parse(compressedImageFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the publish date and URL fields on or off. Turning them off also clears their text and
     * resets publisher and publishDate to "", so submit sends empty values. The hint is cleared on
     * both the edit text and its layout before being set again.
     */
    public void setPublishEnabled(boolean enabled) {
        publishDateEnabled = enabled;
        if (enabled) {
            addResearchFragment.getResearchPublishDateEditText().setHint("");
            addResearchFragment.getResearchPublishDateTextInputLayout().setHint("");
            arrowDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_arrow_drop_down);
            addResearchFragment.getResearchPublishDateEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
            addResearchFragment.getResearchPublishDateTextInputLayout().setHintTextAppearance(R.style.EditText_White_Hint);
            addResearchFragment.getResearchPublishDateEditText().setHintTextColor(activity.getResources().getColor(android.R.color.white));
            addResearchFragment.getResearchPublishDateEditText().setHint(R.string.research_publish_date);
            addResearchFragment.getResearchPublishDateEditText().setEnabled(true);
            addResearchFragment.getResearchUrlEditText().setEnabled(true);
            ViewFader.fadeIn(addResearchFragment.getResearchPublishDateTextInputLayout());
            ViewFader.fadeIn(addResearchFragment.getResearchUrlEditText());
            addResearchFragment.getResearchPublishDateTextInputLayout().setVisibility(View.VISIBLE);
            addResearchFragment.getResearchUrlEditText().setVisibility(View.VISIBLE);
        } else {
            addResearchFragment.getResearchPublishDateTextInputLayout().setVisibility(View.GONE);
            addResearchFragment.getResearchUrlEditText().setVisibility(View.GONE);
            addResearchFragment.getResearchPublishDateEditText().setHint("");
            addResearchFragment.getResearchPublishDateTextInputLayout().setHint("");
            arrowDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_arrow_drop_down_disabled);
            addResearchFragment.getResearchPublishDateEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
            addResearchFragment.getResearchPublishDateTextInputLayout().setHintTextAppearance(R.style.EditText_Darker_Grey_Hint);
            addResearchFragment.getResearchPublishDateEditText().setHintTextColor(activity.getResources().getColor(android.R.color.darker_gray));
            addResearchFragment.getResearchPublishDateEditText().setHint(R.string.research_publish_date);
            addResearchFragment.getResearchPublishDateEditText().setEnabled(false);
            addResearchFragment.getResearchUrlEditText().setEnabled(false);
            addResearchFragment.getResearchUrlEditText().setText("");
            addResearchFragment.getResearchPublishDateEditText().setText("");
            publisher = "";
            publishDate = "";
        }
    }

    /**
     * Opens the information screen for the returned id, replacing the main content. The
     * transaction goes on the back stack as ADD_RESEARCH, so Back returns to this form.
     */
    public void openCreatedResearch(ResearchRequest response) {
        if (addResearchFragment.getActivity() != null) {
            Fragment fragment = new ResearchInformationFragment();
            Bundle info = new Bundle();
            info.putString("ResearchId", response.getId());
            // When the fragment was opened with IS_FROM_GROUPS, the host is cast to MainActivity
            // and given the group flag and the current groupId; this cast needs a MainActivity
            // host.
            if (addResearchFragment.getArguments() != null)
                if (addResearchFragment.getArguments().getBoolean("IS_FROM_GROUPS", false)) {
                    ((MainActivity) activity).setResearchFromGroup(true);
                    ((MainActivity) activity).setGroupId(groupId);
                }
            fragment.setArguments(info);
            if (addResearchFragment.getFragmentManager() != null) {
                FragmentTransaction fragmentTransaction = addResearchFragment.getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_content, fragment, "RESEARCH_INFO");
                fragmentTransaction.addToBackStack("ADD_RESEARCH");
                fragmentTransaction.commit();
            }
        }
    }
}

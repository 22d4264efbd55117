/*
 * Runs an Android screen for asking a new question or editing an existing one. It loads groups,
 * categories, subcategories and tags through network presenters into searchable picker dialogs,
 * shows picked tags and files as removable chips, and sends everything as one multipart request.
 * Fields are shared across the asynchronous callbacks: the chosen ids, the selected tag list, the
 * attachment list with its running size total, and the server ids of existing files the user
 * removed. restoreFromArguments sets the question id, group and category state that submitQuestion
 * later sends. Picked files arrive only when the picker result is passed into onActivityResult
 * with request code 1.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion;

import okhttp3.MultipartBody;
import okhttp3.MediaType;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.model.GroupReference;
import net.misaren.hit.models.main.group.service.GroupPermissionApi;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionFile;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionFilesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.SubmitQuestionPresenter;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.ViewFader;
import net.misaren.mhit.R;

/**
 * Reaches every view through the fragment's getters, so each method assumes the fragment's views
 * exist. The inherited helpers showSnackbar, showSearchFilterDialog, showRequestError,
 * hideKeyboard, getPathFromUri and showQuestionDetailDialog come from AppActionHelper.
 */
public class AskQuestionPresenter extends AppActionHelper {
    /**
     * Each network presenter is built once in the constructor and reused. Each one reports through
     * a VarargsCallback whose onSuccess or onError receives an Object array.
     */
    QuestionCategoriesPresenter categoryService;
    QuestionSubCategoriesPresenter subCategoryService;
    /**
     * Stays null until the first successful category load. After that, loadCategories reopens the
     * picker from this list without a new request.
     */
    List<QuestionCategory> categories;
    /**
     * Replaced on every successful loadSubCategories, because the list depends on the current
     * categoryId.
     */
    List<QuestionSubCategory> subCategories;
    List<GroupReference> groups;
    /**
     * An empty string means no category is chosen, and loadSubCategories refuses to load while it
     * is empty. The category picker sets it, and edit mode restores it from the arguments.
     */
    public String categoryId = "";
    /**
     * submitQuestion sends this id, not categoryId, as its category part.
     */
    public String subCategoryId = "";
    private FragmentActivity activity;
    QuestionTagsPresenter tagService;
    /**
     * Holds one entry per visible tag chip. Each SearchTag stores the view id of its chip's close
     * icon so the close listener can find and remove that entry. Only entries marked selected
     * count toward the five-tag limit and are sent.
     */
    List<SearchTag> selectedTags;
    /**
     * Scratch flag for addTag's duplicate scan. addTag sets it back to false after reporting a
     * duplicate, so the next call starts clear.
     */
    boolean tagAlreadyAdded = false;
    /**
     * Null until the first tag load succeeds. showTagPicker uses the null check to choose between
     * loading tags and reusing dropdownItems.
     */
    List<QuestionTag> tags;
    /**
     * Scratch values for onActivityResult. selectedFile keeps the original file when a file-scheme
     * Uri is rewrapped as a FileProvider content Uri.
     */
    Uri selectedUri;
    File selectedFile;
    Gson gson;
    /**
     * Holds both newly picked local files and files already stored for an edited question, and its
     * entry fields are reused for this. detail is a local path or a server path, weight is the
     * size, and priority is the close icon's view id. For server files, tags holds the file id,
     * category the extension, and anonymous is true, which submitQuestion uses to skip uploading
     * them again.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Running sum of attachment weights. A pick or a server load adds to it, and each close
     * subtracts from it. submitQuestion rejects the form when it exceeds 50 MiB.
     */
    double totalAttachmentSize;
    /**
     * Empty for a new question. Edit mode sets it from the arguments, and it is sent as the id
     * part and used to fetch the question's existing files.
     */
    String questionId = "";
    private AskQuestionFragment fragment;
    SubmitQuestionPresenter questionService;
    /**
     * Server ids of existing files the user closed, sent with the update. loadAttachments clears
     * it on every reload.
     */
    List<String> removedFileIds;
    QuestionFilesPresenter attachmentService;
    /**
     * Gets one entry per finished Glide preview, in completion order, with null for each failed
     * load.
     */
    List<Drawable> loadedImages;
    /**
     * The body that submitQuestion validates and sends. It is never read back from the detail edit
     * text, so only setQuestionDetails or restoreFromArguments change it.
     */
    String questionDetails = "";
    String loginResponse;
    /**
     * Copied from the edit texts at submit time. The required-field checks test these texts, not
     * the ids.
     */
    String categoryName = "", subCategoryName = "";
    /**
     * True only while one picked item is being processed. It tells onActivityResult to take the
     * path from selectedFile and is cleared again before the next item.
     */
    boolean usingCacheFile = false;
    /**
     * Index into the file bodies built during one submit. submitQuestion resets it to zero at the
     * start, so repeated submits start from the first body.
     */
    int fileIndex;
    /**
     * Tag picker entries, filled once on the first successful tag load and shared by every later
     * tag picker.
     */
    List<FilterItem> dropdownItems;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * presenter. It runs the delayed re-enable of the add-tags button.
     */
    Handler handler;
    /**
     * An empty string means no group. The group picker and the arguments set it, and
     * hideGroupSelector clears it.
     */
    String groupId = "";
    GroupPermissionApi groupService;
    List<QuestionFile> remoteFiles;
    /**
     * Both flags are sent as the text "true" or "false". The setters or edit-mode arguments change
     * them.
     */
    private boolean seenHealthCareOnly;
    private boolean askAnonymously;

    /**
     * Captures the activity from the fragment once and never refreshes it. The fragment therefore
     * needs to be attached when this presenter is built, because nearly every method uses
     * activity.
     */
    public AskQuestionPresenter(AskQuestionFragment fragment){
        this.fragment = fragment;
        activity = fragment.getActivity();
        categoryService = new QuestionCategoriesPresenter();
        subCategoryService = new QuestionSubCategoriesPresenter();
        tagService = new QuestionTagsPresenter();
        selectedTags = new ArrayList<>();
        gson = new Gson();
        attachments = new ArrayList<>();
        questionService = new SubmitQuestionPresenter();
        removedFileIds = new ArrayList<>();
        attachmentService = new QuestionFilesPresenter();
        loadedImages = new ArrayList<>();

        // Reads the stored login JSON from preferences. It is null when nothing is stored, in
        // which case no parsing happens.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE",
                null);
        LoginUser loginUser;
        if (loginResponse != null) {
            loginUser =  gson.fromJson(loginResponse, LoginUser.class);
        }
        fileIndex =0;
        dropdownItems = new ArrayList<>();
        handler = new Handler();
        groupService = new GroupPermissionApi();
    }


    /**
     * Covers the whole screen with the disabling overlay and shows the group spinner until the
     * request settles. Both callbacks hide the spinner and the overlay again, so the screen never
     * stays blocked after a response.
     */
    public void loadGroups() {
        fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
        fragment.getGroupProgressBar().smoothToShow();
        // In this callback contract onSuccess receives the loaded list in objs[0]. onError
        // receives error details: objs[1] is a no-connection flag and objs[0] a response code.
        groupService.fetchByPermission(14, new VarargsCallback() {
            @Override
            public void onSuccess(Object... objs) {
                        groups = (List<GroupReference>) objs[0];

                        // An empty list writes a message into the group field instead of opening
                        // the picker, so groupId keeps whatever value it had.
                        if (groups.size() == 0) {
                            fragment.getGroupEditText().setText(activity.getString(R.string.you_do_not_have_any_groups_yet));
                        } else {
                            showGroupPicker(groups);
                        }
                fragment.getGroupProgressBar().smoothToHide();
                fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
            }

            @Override
            public void onError(Object... objs) {
                // A no-connection failure gets its own message. Otherwise only DATA_ERROR_CODE and
                // SERVER_ERROR_CODE produce a snackbar, and any other code just ends the loading
                // state.
                boolean isOnFailure = (boolean) objs[1];
                if (activity != null) {
                    if (isOnFailure) {
                        showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int responseCode = (int) objs[0];
                        if (responseCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.data_error), false);
                        } else if (responseCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.server_error), false);
                        }
                    }
                }

                fragment.getGroupProgressBar().smoothToHide();
                fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns each group into a name and id filter item for the inherited search dialog. The choice
     * is matched back by name, so if two groups share a name, the earlier one in the list always
     * wins and its id is stored.
     */
    private void showGroupPicker(List<GroupReference> groups) {

        List<FilterItem>  items = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            items.add(new FilterItem(groups.get(i).getName(), groups.get(i).getId()));
        }
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getName().equals( selectedItem.getBody())) {
                    fragment.getGroupEditText().setText(groups.get(i).getName());
                    groupId = groups.get(i).getId();
                    break;
                }
            }

            // Each picker callback sets the window back to adjust-resize soft input mode once a
            // choice is made.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }


    /**
     * Builds category filter items in the same way as the group picker and matches the choice back
     * by name. A pick sets categoryId and shows the chosen name.
     */
    private void showCategoryPicker(List<QuestionCategory> categories) {

        List<FilterItem>  items = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            items.add(new FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equals( selectedItem.getBody())) {
                    fragment.getCategoryEditText().setText(categories.get(i).getName());
                    categoryId = categories.get(i).getId();
                    // Clearing the subcategory text makes submitQuestion's required-field check
                    // fail until a subcategory is picked again for the new category.
                    fragment.getSubCategoryEditText().setText("");
                    fragment.getCategoryEditText().setText(categories.get(i).getName());
                    break;
                }
            }

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Works like the category picker but only stores subCategoryId and the shown name. The list it
     * receives comes from the last loadSubCategories call.
     */
    private void showSubCategoryPicker(List<QuestionSubCategory> subCategories) {

        List<FilterItem>  items = new ArrayList<>();
        for (int i = 0; i < subCategories.size(); i++) {
            items.add(new FilterItem(subCategories.get(i).getName(), subCategories.get(i).getId()));
        }
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < subCategories.size(); i++) {
                if (subCategories.get(i).getName().equals( selectedItem.getBody())) {
                    fragment.getSubCategoryEditText().setText(subCategories.get(i).getName());
                    subCategoryId = subCategories.get(i).getId();
                    break;
                }
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }


    /**
     * Has two paths. Once tags are cached, the dialog opens at once from dropdownItems. Otherwise
     * the tags are loaded first, the items are built, and then the dialog opens. onAddTagClick
     * disables the add-tags button before calling this, and every path here enables it again.
     */
    private void showTagPicker() {

        if (tags != null) {
            showSearchFilterDialog(activity, dropdownItems, selectedItem -> {
                selectTagByName(selectedItem.getBody());
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            });

            // On the cached path, the button comes back 500 ms after the dialog is shown, not when
            // a tag is chosen.
            handler.postDelayed(() -> fragment.getAddTagsButton().setEnabled(true), 500);
        } else {
            fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
            fragment.getAskQuestionProgressBar().smoothToShow();

            // If this load fails, tags stays null, so the next tap tries the load again.
            tagService.loadTags(0, 100, "", new VarargsCallback() {
                @Override
                public void onError(Object... objs) {
                    showRequestError(fragment.getAskMainLayout(), objs);
                    fragment.getAskQuestionProgressBar().smoothToHide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                    fragment.getAddTagsButton().setEnabled(true);
                }

                @Override
                public void onSuccess(Object... objs) {
                        tags =  (List<QuestionTag>) objs[0];
                        // The only place dropdownItems grows. It runs once, because a success
                        // makes tags non-null, and later taps take the cached branch.
                        for (int i = 0; i < tags.size(); i++) {
                            QuestionTag tag = tags.get(i);
                            dropdownItems.add(new FilterItem(tag.getName(), tag.getId()));
                        }

                    showSearchFilterDialog(activity, dropdownItems, selectedItem -> {
                        fragment.getAskQuestionProgressBar().hide();
                        selectTagByName(selectedItem.getBody());
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    });

                    fragment.getAskQuestionProgressBar().hide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                    fragment.getAddTagsButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Maps a chosen name back to its tag id. Every tag whose name matches is passed to addTag,
     * which reports any tag whose id is already shown as a duplicate.
     */
    private void selectTagByName(String userSelectedName) {
        for (int i = 0; i < tags.size(); i++) {
            //compare each item in list to the query to find it
            if (tags.get(i).getName().equals(userSelectedName)) {

                addTag(userSelectedName, tags.get(i).getId());

            }
        }
    }


    /**
     * Requests categories only while none are cached. Otherwise it reopens the picker from the
     * stored list, so a reload of categories is never fetched again by this method.
     */
    public void loadCategories() {
        if (categories == null) {

            fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
            fragment.getCategoryProgressBar().smoothToShow();

            categoryService.loadCategories(2, new VarargsCallback() {
                @Override
                public void onError(Object... objs) {
                    // Same error mapping as loadGroups: a no-connection flag in objs[1], otherwise
                    // a response code in objs[0], with messages for only two codes.
                    boolean isOnFailure = (boolean) objs[1];
                    if (activity != null) {
                        if (isOnFailure) {
                            showSnackbar(fragment.getAskMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int responseCode = (int) objs[0];
                            if (responseCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getAskMainLayout(), activity.getString(R.string.data_error), false);
                            } else if (responseCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getAskMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getCategoryProgressBar().smoothToHide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... objs) {
                        categories = (List<QuestionCategory>) objs[0];

                        showCategoryPicker(categories);

                    fragment.getCategoryProgressBar().smoothToHide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                }
            });
        } else {
            showCategoryPicker(categories);
        }
    }

    /**
     * Needs a chosen category, because the subcategory request is keyed on categoryId. Without
     * one, it only shows a hint to pick a category first. Unlike categories, subcategories are
     * fetched again on every call.
     */
    public void loadSubCategories() {
        if (!categoryId.equals("")) {

            fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
            fragment.getSubCategoryProgressBar().smoothToShow();

            subCategoryService.loadSubCategories(2, categoryId, new VarargsCallback() {
                @Override
                public void onError(Object... objs) {
                    boolean isOnFailure = (boolean) objs[1];
                    if (activity != null) {
                        if (isOnFailure) {
                            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int responseCode = (int) objs[0];
                            if (responseCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.data_error), false);
                            } else if (responseCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getSubCategoryProgressBar().smoothToHide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... objs) {
                        subCategories = (List<QuestionSubCategory>) objs[0];

                        showSubCategoryPicker(subCategories);

                    fragment.getSubCategoryProgressBar().smoothToHide();
                    fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                }
            });
        } else {
            // The snackbar needs the activity for the string lookup, so nothing is shown when
            // activity is null.
            if (activity != null) {
                showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.choose_question_category_first), false);
            }
        }
    }

    /**
     * Opens the system content picker only when both storage permissions are granted. Otherwise it
     * asks for them, and this call does not open the picker.
     */
    public void openFilePicker() {
        fragment.getQuestionTitleEditText().clearFocus();
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intentUpload = new Intent();
            intentUpload.setAction(Intent.ACTION_GET_CONTENT);
            intentUpload.setType("*/*");
            intentUpload.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intentUpload.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // The read and write grant flags let the returned Uris be opened through the content
            // resolver in onActivityResult.
            intentUpload.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The wildcard type set above is narrowed by this list of office, PDF and image types
            // that the picker may offer.
            intentUpload.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps", "application/ppsx", "application/sldx",
                    "application/pub", "application/epub", "application/pdf", "application/odf",
                    "image/jpeg", "image/jpg", "image/png", "image/tiff", "image/gif", "application/bmp"});
            if (fragment.getActivity() != null ) {
                // The result goes to the activity with request code 1, which onActivityResult
                // checks for. The host must forward it there for the file to be attached.
                fragment.getActivity().startActivityForResult(intentUpload, 1);
            }


        } else {
            // Asks for the permission set declared on MainActivity with request code 1. A later
            // call to openFilePicker then finds the permissions granted.
            fragment.requestPermissions(MainActivity.PERMISSIONS, 1);
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, which shows an error on
     * that field. Only a fully valid form builds the multipart parts and starts the request, with
     * the overlay up until a callback answers.
     */
    public void submitQuestion() {
        hideKeyboard(fragment.getActivity());
        fragment.getQuestionTitleEditText().clearFocus();
        // Reset before building the request, because the loop below uses fileIndex to read back
        // the body it just added.
        fileIndex = 0;

        // Null-checked because getText may return null. A null text leaves the name from the
        // previous submit in place.
        if (fragment.getCategoryEditText().getText() != null) {
            categoryName = fragment.getCategoryEditText().getText().toString();
        }

        if (fragment.getSubCategoryEditText().getText() != null) {
            subCategoryName = fragment.getSubCategoryEditText().getText().toString();
        }


        String title = "";
        if (fragment.getQuestionTitleEditText().getText() != null) {
            title = fragment.getQuestionTitleEditText().getText().toString();
        }

        // The body comes from questionDetails, not the detail edit text, so an empty
        // questionDetails fails here even when the edit text shows something.
        String body = questionDetails;
        if (categoryName.isEmpty()) {
            fragment.getCategoryEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getCategoryEditText().requestFocus();
        } else if (subCategoryName.isEmpty()) {
            fragment.getSubCategoryEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getSubCategoryEditText().requestFocus();
        } else if (title.isEmpty()) {
            fragment.getQuestionTitleEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getQuestionTitleEditText().requestFocus();
        } else if (body.isEmpty()) {
            fragment.getQuestionDetailEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (10 > title.length() || 200 < title.length()) {
            fragment.getQuestionTitleEditText().setError(activity.getString(R.string.title_length_invalid));
        } else if (10 > body.length() || 100000 < body.length()) {
            fragment.getQuestionDetailEditText().setError(activity.getString(R.string.body_length_invalid));
        } else if ((totalAttachmentSize / 1024 / 1024) > 50) {
            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.attachment_size_invalid), false);
        } else {

            //Request Files
            List<RequestBody> fileBodies = new ArrayList<>();
            List<MultipartBody.Part> files = new ArrayList<>();
            // Only entries not marked anonymous, meaning newly picked local files, are uploaded.
            // Server files are left out, and the server learns about closed ones through
            // removedFiles. Each part is named FILES and carries the encoded title as its
            // filename.
            for (int j = 0; j < attachments.size(); j++) {
                if (!attachments.get(j).isAnonymous()) {
                    File file = new File(attachments.get(j).getDetail());
                    fileBodies.add(RequestBody.create(MediaType.parse("*/*"), file));
                    MultipartBody.Part attachment =
                            MultipartBody.Part.createFormData("FILES", attachments.get(j).getTitle(), fileBodies.get(fileIndex));
                    files.add(attachment);
                    fileIndex++;
                }
            }


            //Request Tags IDS
            List<RequestBody> tagIds = new ArrayList<>();
            // Tags whose selected flag is false, which can come from restored edit-mode tags, are
            // not sent.
            for (int j = 0; j < selectedTags.size(); j++) {
                if (selectedTags.get(j).isSelected()) {
                    RequestBody tagId = RequestBody.create(MediaType.parse("text/plain"), selectedTags.get(j).getTagId());
                    tagIds.add(tagId);
                }
            }

            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), subCategoryId);
            RequestBody group = RequestBody.create(MediaType.parse("text/plain"), groupId);
            RequestBody titleRequest = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody bodyRequest = RequestBody.create(MediaType.parse("text/plain"), questionDetails);
            // Concatenating with an empty string turns each boolean into the text "true" or
            // "false".
            RequestBody askAnonymousRequest = RequestBody.create(MediaType.parse("text/plain"), "" + askAnonymously);
            RequestBody seenHealthCareOnlyRequest = RequestBody.create(MediaType.parse("text/plain"), "" + seenHealthCareOnly);
            // For a new question this part carries an empty string. In edit mode it carries the id
            // restored from the arguments.
            RequestBody idRequest = RequestBody.create(MediaType.parse("text/plain"), questionId);

            //Request Removed File IDs
            List<RequestBody> removedFiles = new ArrayList<>();
            // Each removed server file id becomes its own text part, so an edit with no removals
            // sends an empty list.
            for (int j = 0; j < removedFileIds.size(); j++) {
                RequestBody removedFileId = RequestBody.create(MediaType.parse("text/plain"), removedFileIds.get(j));
                removedFiles.add(removedFileId);
            }

            fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
            fragment.getAskQuestionProgressBar().smoothToShow();

            questionService.submitQuestion(idRequest, group, category, titleRequest,bodyRequest,seenHealthCareOnlyRequest,askAnonymousRequest ,
                    tagIds, files, removedFiles, new VarargsCallback() {
                        @Override
                        public void onError(Object... objs) {
                            // The error mapping matches the loaders, and both callbacks lift the
                            // overlay so the form can be submitted again.
                            boolean isOnFailure = (boolean) objs[1];
                            if (activity != null) {
                                if (isOnFailure) {
                                    showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.no_internet_connection), false);
                                } else {
                                    int responseCode = (int) objs[0];
                                    if (responseCode == AppConstants.DATA_ERROR_CODE) {
                                        showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.data_error), false);
                                    } else if (responseCode == AppConstants.SERVER_ERROR_CODE) {
                                        showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.server_error), false);
                                    }
                                }
                            }

                            fragment.getAskQuestionProgressBar().smoothToHide();
                            fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Object... objs) {
                                // In this contract the response object arrives in onSuccess's
                                // objs[0]. Its fields are overwritten before it is handed to the
                                // answer screen.
                                QuestionRequest questionResponse = (QuestionRequest) objs[0];
                                questionResponse.setId(categoryName);
                                questionResponse.setTitle(subCategoryName);

                                fragment.getAskQuestionProgressBar().smoothToHide();
                                fragment.getDisableViewAskQuestion().setVisibility(View.GONE);

                                openAnswerFragment(questionResponse);

                        }
                    });
        }
    }


    /**
     * Disables the add button before counting, so a second tap cannot open another picker while
     * one is pending. Only tags marked selected are counted.
     */
    public void onAddTagClick() {
        fragment.getAddTagsButton().setEnabled(false);
        int selectedTagCount = 0;
        for (int j = 0; j < selectedTags.size(); j++) {
            if (selectedTags.get(j).isSelected()) {
                selectedTagCount++;
            }
        }
        // For example, four selected tags open the picker, while five show the limit message and
        // enable the button again right away.
        if (selectedTagCount < 5) {
            showTagPicker();
        } else {
            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.tags_invalid), false);
            fragment.getAddTagsButton().setEnabled(true);
        }
    }


    /**
     * Scans selectedTags by id to detect a duplicate. A new tag gets an inflated chip, an entry in
     * selectedTags, and a close listener. A duplicate shows a message and leaves the list
     * unchanged.
     */
    private void addTag(String tagName, String tagId) {
        for (int j = 0; j < selectedTags.size(); j++) {
            if (selectedTags.get(j).getTagId().equals(tagId)) {
                tagAlreadyAdded = true;
                break;
            }
        }

        if (!tagAlreadyAdded) {

            LayoutInflater ltInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The accent background marks that at least one tag exists. The close listener
            // switches it back once the list is empty.
            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            ConstraintLayout layout = (ConstraintLayout) ltInflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so this gap is 10 px on each side whatever the screen
            // density.
            params.setMargins(10, 10, 10, 10);
            layout.setLayoutParams(params);
            TextView tagButton = layout.findViewById(R.id.tag_button);
            ImageView closeTag = layout.findViewById(R.id.close_tag_image);


            tagButton.setTextSize(12);
            tagButton.setText(tagName);


            // The generated id goes on both the close icon and the SearchTag. This lets the click
            // handler match its own entry even after other chips were removed and positions moved.
            int id = View.generateViewId();
            closeTag.setId(id);
            SearchTag tagModel = new SearchTag();
            tagModel.setTagId(tagId);
            tagModel.setTagName(tagName);
            tagModel.setViewId(id);
            tagModel.setSelected(true);
            selectedTags.add(tagModel);
            // The entry is added to selectedTags even when the fragment is detached. In that case
            // only the chip view is left out.
            if (fragment.isAdded()) {
                fragment.getTagFlexBoxLayout().addView(layout);
            }
            // Removes the first entry whose stored view id matches the clicked icon, together with
            // its chip. It then stops, because the ids are unique.
            closeTag.setOnClickListener(v -> {
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (selectedTags.get(i).getViewId() == v.getId()) {
                        fragment.getTagFlexBoxLayout().removeView(layout);
                        selectedTags.remove(i);
                        if (selectedTags.size() == 0) {
                            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        break;
                    }
                }
            });
        } else {
            tagAlreadyAdded = false;
            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.tag_already_added, tagName), false);
        }

    }


    /**
     * Handles one picked Uri through getData or several through ClipData. For each file it reads
     * the size and display name, works out the extension, encodes the name, and hands an
     * AskQuestionRequest to addFileView. Results with another request code or a cancelled result
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    selectedUri = data.getData();
                    // A file-scheme Uri is rewrapped through FileProvider so the content resolver
                    // query below can read its size and name. The original File is kept for the
                    // path.
                    if (selectedUri.getScheme().equals("file")) {
                        selectedFile = new File(selectedUri.getPath());
                        selectedUri = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", selectedFile);
                        usingCacheFile = true;
                    }

                    Cursor returnCursor = null;
                    // The query returns one row for the picked item. If the cursor is null, the
                    // file is skipped without being added.
                    returnCursor = activity.getContentResolver().query(selectedUri, null, null, null, null);
                    if (returnCursor != null) {
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            returnCursor.moveToFirst();
                        // OpenableColumns.SIZE is in bytes, which is the unit that
                        // submitQuestion's 50 MiB check assumes.
                        double fileSize = returnCursor.getDouble(sizeIndex);
                        String fileName = returnCursor.getString(nameIndex);

                        String realPath;

                        // Rewrapped files use their known file path. Other Uris go through the
                        // inherited getPathFromUri. The flag is cleared here so the next item
                        // starts fresh.
                        if (usingCacheFile) {
                            realPath = selectedFile.getPath();
                            usingCacheFile = false;
                        } else {
                            realPath = getPathFromUri(activity, data.getData());

                        }

                        // Added before addFileView, which subtracts it again when the extension is
                        // null and the file is dropped.
                        totalAttachmentSize = totalAttachmentSize + fileSize;
                        AskQuestionRequest request = new AskQuestionRequest();
                        request.setDetail(realPath);
                        request.setWeight(fileSize);
                        request.setHealthCareOnly(true);
                        String extension;
                        String mimeType;
                        // Content Uris get their extension from the resolver's MIME type. Other
                        // schemes take it from the file path. A null scheme gives an empty
                        // extension.
                        if (selectedUri.getScheme() != null) {
                            if (selectedUri.getScheme().equals("content")) {
                                mimeType = activity.getContentResolver().getType(selectedUri);
                                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                            } else {
                                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(selectedUri.getPath())).toString());
                            }
                        } else {
                            extension = "";
                        }

                        // Removes a trailing dot and extension, Base64-encodes the remaining
                        // bytes, and adds the extension back. For example, "report.pdf" with
                        // extension "pdf" becomes "report", then "cmVwb3J0", then "cmVwb3J0.pdf".
                        fileName = fileName.replaceAll(Pattern.quote("." + extension) + "$", "");
                        byte[] bytes = fileName.getBytes();
                        // Base64.DEFAULT wraps lines and ends with a newline, so the newlines are
                        // removed to keep the filename on one line.
                        fileName = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "").concat("." + extension);

                        request.setTitle(fileName);

                        addFileView(request, extension);

                    }
                    // Closed after each item, including when the cursor returned no data to read.
                    if (returnCursor != null) {
                        returnCursor.close();
                    }


                } else if (data.getClipData() != null) {
                    // Runs the same steps as the single-item branch for each item. Because
                    // selectedFile and usingCacheFile are shared fields, each item has to be
                    // finished before the next begins.
                    for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                        Uri uri = data.getClipData().getItemAt(j).getUri();
                        if (uri.getScheme().equals("file")) {
                            selectedFile = new File(uri.getPath());
                            uri = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", selectedFile);
                            usingCacheFile = true;
                        }

                        Cursor returnCursor = null;
                        returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
                        if (returnCursor != null) {
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String fileName = returnCursor.getString(nameIndex);

                            String realPath;

                            if (usingCacheFile) {
                                realPath = selectedFile.getPath();
                                usingCacheFile = false;
                            } else {
                                // This branch passes the item's own Uri, which may already be the
                                // FileProvider Uri when the item was rewrapped above.
                                realPath = getPathFromUri(activity, uri);

                            }

                            totalAttachmentSize = totalAttachmentSize + fileSize;
                            AskQuestionRequest request = new AskQuestionRequest();
                            request.setDetail(realPath);
                            request.setWeight(fileSize);
                            request.setHealthCareOnly(true);
                            String extension;
                            String mimeType;
                            if (uri.getScheme() != null) {
                                if (uri.getScheme().equals("content")) {
                                    mimeType = activity.getContentResolver().getType(uri);
                                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                } else {
                                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                                }
                            } else {
                                extension = "";
                            }

                            fileName = fileName.replaceAll(Pattern.quote("." + extension) + "$", "");
                            byte[] bytes = fileName.getBytes();
                            fileName = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "").concat("." + extension);

                            request.setTitle(fileName);
                            addFileView(request, extension);
                        }

                        if (returnCursor != null) {
                            returnCursor.close();
                        }

                    }


                }
            }
        }
    }


    /**
     * Moves focus to the fake edit text and opens the inherited detail dialog, seeded with the
     * current questionDetails.
     */
    public void focusDetails() {
        fragment.getFakeEditText().requestFocus();
        showQuestionDetailDialog(fragment.getQuestionDetailEditText(), fragment, questionDetails);
    }


    /**
     * Chooses one of three modes from the fragment arguments. A non-empty "Id" means editing an
     * existing question. "IS_FROM_GROUPS" means asking inside a fixed group. Anything else is a
     * new question where the user picks public or group.
     */
    public void restoreFromArguments() {
        String responseBody = null;
        String questionTitle = null;
        String questionCategoryName = null;
        String subCategoryName = null;


        Bundle bundle = fragment.getArguments();
        // Empty "Id" values fall through to the other modes, so an edit always needs a real id.
        if (bundle != null && !bundle.getString("Id", "").isEmpty()) {
            questionId = bundle.getString("Id", "");
            String groupName = bundle.getString("GROUP_NAME", "");
            groupId = bundle.getString("GROUP_ID", "");
            responseBody = bundle.getString("QUESTION_DETAILS_TEXT");
            // Keeps the raw body text for submission. The edit text further down shows the version
            // with HTML markup stripped.
            questionDetails = responseBody;
            questionCategoryName = bundle.getString("QUESTION_CATEGORY_TEXT");
            categoryId = bundle.getString("QUESTION_CATEGORY_ID");
            subCategoryName = bundle.getString("QUESTION_SUB_CATEGORY_TEXT");
            subCategoryId = bundle.getString("QUESTION_SUB_CATEGORY_ID");
            questionTitle = bundle.getString("QUESTION_TITLE_TEXT");
            String tags = bundle.getString("TAG_MODEL_LIST", null);
            bundle.getString("FILE_MODEL_LIST", null);
            String removedFiles = bundle.getString("RemovedFiles", null);
            bundle.getString("QUESTION_ASKED_DATE", null);
            if (removedFiles != null) {
                // Gson rebuilds the list of removed server file ids from its JSON text.
                removedFileIds = gson.fromJson(removedFiles, new TypeToken<List<String>>() {
                }.getType());
            }
            bundle.getBoolean("IS_FROM_ANSWER_FRAGMENT", false);
            bundle.getBoolean("IS_COME_FROM_QUESTION_AND_ANSWER", false);

            // Clears the attachment state and fetches the question's stored files for questionId,
            // which was set just above.
            loadAttachments();

            if (categoryId != null) {
                fragment.getCategoryEditText().setText(questionCategoryName);
            }

            if (subCategoryId != null) {
                fragment.getSubCategoryEditText().setText(subCategoryName);
            }

            // In edit mode the privacy choice is shown but locked, with the radio set from whether
            // a group id was passed.
            fragment.getAskQuestionPrivacyLayout().setVisibility(View.VISIBLE);
            fragment.getAskQuestionPrivacyRadioGroup().setEnabled(false);
            fragment.getAskQuestionPrivacyPublicRadioButton().setEnabled(false);
            fragment.getAskQuestionPrivacyGroupRadioButton().setEnabled(false);



            if (groupId != null && !groupId.isEmpty()) {
                fragment.getGroupEditText().setText(groupName);
                fragment.getGroupEditText().setEnabled(false);
                fragment.getGroupEditText().setVisibility(View.VISIBLE);
                fragment.getAskQuestionPrivacyPublicRadioButton().setChecked(false);
                fragment.getAskQuestionPrivacyGroupRadioButton().setChecked(true);
            } else {
                fragment.getGroupEditText().setVisibility(View.GONE);
                fragment.getAskQuestionPrivacyPublicRadioButton().setChecked(true);
                fragment.getAskQuestionPrivacyGroupRadioButton().setChecked(false);
            }

            if (questionTitle != null) {
                fragment.getQuestionTitleEditText().setText(questionTitle);
            }
            if (responseBody != null) {
                // Html.fromHtml turns the stored HTML into plain text for display. API 24 and
                // later need the explicit legacy mode flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.getQuestionDetailEditText().setText(Html.fromHtml(responseBody, Html.FROM_HTML_MODE_LEGACY).toString());
                } else {
                    fragment.getQuestionDetailEditText().setText(Html.fromHtml(responseBody).toString());
                }
            }

            // Rebuilds each saved tag as a chip with a fresh view id and keeps its selected flag.
            // Unselected tags therefore show as chips but are neither counted nor sent.
            if (tags != null) {

                List<SearchTag> tagModels = gson.fromJson(tags, new TypeToken<List<SearchTag>>() {
                }.getType());

                LayoutInflater ltInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                for (int i = 0; i < tagModels.size(); i++) {

                    fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
                    ConstraintLayout layout = (ConstraintLayout) ltInflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 10, 10, 10);
                    layout.setLayoutParams(params);

                    TextView tagButton = layout.findViewById(R.id.tag_button);
                    ImageView closeTag = layout.findViewById(R.id.close_tag_image);
                    tagButton.setTextSize(12);
                    tagButton.setText(tagModels.get(i).getTagName());
                    int id = View.generateViewId();
                    closeTag.setId(id);
                    SearchTag tagModel = new SearchTag();
                    tagModel.setTagId(tagModels.get(i).getTagId());
                    tagModel.setTagName(tagModels.get(i).getTagName());
                    tagModel.setViewId(id);
                    tagModel.setSelected(tagModels.get(i).isSelected());
                    selectedTags.add(tagModel);
                    if (fragment.isAdded()) {
                        fragment.getTagFlexBoxLayout().addView(layout);
                    }
                    closeTag.setOnClickListener(v -> {
                        for (int j = 0; j < selectedTags.size(); j++) {
                            if (selectedTags.get(j).getViewId() == v.getId()) {
                                fragment.getTagFlexBoxLayout().removeView(layout);
                                selectedTags.remove(j);
                                if (selectedTags.size() == 0) {
                                    fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                                }
                                break;
                            }
                        }
                    });

                }
            }

            // Restores the two flags that submitQuestion sends. The checkboxes are only ticked
            // when a flag is true and are never unticked here.
            seenHealthCareOnly = bundle.getBoolean("SEEN_HEALTH_CARE_ONLY",false);
            askAnonymously = bundle.getBoolean("ASK_ANONYMOUSLY",false);

            if(seenHealthCareOnly){
                fragment.getHealthCareOnlyCheckBox().setChecked(true);
            }

            if(askAnonymously){
                fragment.getAskAnonymousCheckBox().setChecked(true);
            }


            // Relabels the submit button so it reads as an update. submitQuestion still uses the
            // same request, with the id part set.
            fragment.getAskButton().setText(fragment.getString(R.string.update));
            fragment.getAskButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));


        } else if (bundle != null && bundle.getBoolean("IS_FROM_GROUPS", false)) {
            groupId = bundle.getString("GROUP_ID", "");
            String groupName = bundle.getString("GROUP_NAME", "");
            fragment.getGroupEditText().setText(groupName);
            fragment.getGroupEditText().setEnabled(false);
            fragment.getGroupInputLayout().setVisibility(View.VISIBLE);
            fragment.getRefreshAskQuestion().setEnabled(false);
            fragment.getAskQuestionPrivacyLayout().setVisibility(View.VISIBLE);
            fragment.getAskQuestionPrivacyRadioGroup().setEnabled(false);
            fragment.getAskQuestionPrivacyPublicRadioButton().setEnabled(false);
            fragment.getAskQuestionPrivacyGroupRadioButton().setEnabled(false);
            fragment.getAskQuestionPrivacyPublicRadioButton().setChecked(false);
            fragment.getAskQuestionPrivacyGroupRadioButton().setChecked(true);
        } else {
            fragment.getGroupInputLayout().setVisibility(View.GONE);
            fragment.getRefreshAskQuestion().setEnabled(false);

            fragment.getAskQuestionPrivacyLayout().setVisibility(View.VISIBLE);
            fragment.getAskQuestionPrivacyRadioGroup().setEnabled(true);
            fragment.getAskQuestionPrivacyPublicRadioButton().setEnabled(true);
            fragment.getAskQuestionPrivacyGroupRadioButton().setEnabled(true);
            fragment.getAskQuestionPrivacyPublicRadioButton().setChecked(true);

        }

    }


    /**
     * Shows the group input so the user can pick a group.
     */
    public void showGroupSelector() {
        ViewFader.fadeIn(fragment.getGroupInputLayout());
        fragment.getGroupInputLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the group input and clears groupId and the field text, so submitQuestion sends an
     * empty group part.
     */
    public void hideGroupSelector() {
        ViewFader.fadeIn(fragment.getGroupInputLayout());
        fragment.getGroupInputLayout().setVisibility(View.GONE);
        groupId = "";
        fragment.getGroupEditText().setText("");
        fragment.getGroupEditText().setHint("Group");
    }

    public void setSeenHealthCareOnly(boolean seenHealthCareOnly) {
        this.seenHealthCareOnly = seenHealthCareOnly;
    }

    /**
     * The only way besides restoreFromArguments to change the body that submitQuestion validates
     * and sends.
     */
    public void setQuestionDetails(String questionDetails) {
        this.questionDetails = questionDetails;
    }

    public void setAskAnonymously(boolean askAnonymously) {
        this.askAnonymously = askAnonymously;
    }


    /**
     * Inflates a file chip for a newly picked file, links its close icon to the request through a
     * generated view id, and picks an icon or preview by extension. The request is added to
     * attachments only when the extension is non-null.
     */
    private void addFileView(AskQuestionRequest request, String extension) {
        LayoutInflater ltInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fragment.getUploadAttachmentsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        ConstraintLayout layout;
        layout = (ConstraintLayout) ltInflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = layout.findViewById(R.id.image_file);

        ImageView closeFile = layout.findViewById(R.id.close_file);
        // The id is stored as the request's priority so the close listener can find this entry by
        // view id.
        int id = View.generateViewId();
        request.setPriority(id);
        closeFile.setId(id);
        // Local files are only dropped from the list and the total. Nothing goes into
        // removedFileIds, because the server never had them.
        closeFile.setOnClickListener(v -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (v.getId() == attachments.get(i).getPriority()) {
                    layout.setVisibility(View.GONE);
                    totalAttachmentSize = totalAttachmentSize - attachments.get(i).getWeight();
                    attachments.remove(i);
                    if (attachments.size() == 0) {
                        fragment.getUploadAttachmentsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    break;
                }
            }
        });

        if (extension != null) {
            // PNG and JPEG files get a preview from their local path, and other known types get a
            // fixed icon. An unmatched extension keeps the layout's default image but is still
            // attached.
            switch (extension) {
                case "png":
                    loadImagePreview(request, imageFile);
                    break;

                case "jpg":
                    loadImagePreview(request, imageFile);
                    break;


                case "jpeg":
                    loadImagePreview(request, imageFile);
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

            // Without an attached fragment, the request is still counted and uploaded, but no chip
            // is shown.
            attachments.add(request);
            if (fragment.isAdded()) {
                fragment.getFileFlexBoxLayout().addView(layout);
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // Reverses the size onActivityResult added, so a file without an extension neither
            // counts toward the limit nor gets uploaded.
            totalAttachmentSize = totalAttachmentSize - request.getWeight();
        }
    }


    /**
     * Parses the local file path as a Uri for the ImageView. Any exception is printed and the
     * image is left unchanged.
     */
    private void loadImagePreview(AskQuestionRequest request, ImageView imageView) {
        try {
            imageView.setImageURI(Uri.parse(request.getDetail()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the answer screen for the returned question id, replacing main_content. The
     * transaction is added to the back stack under "ASK", so back returns here.
     */
    private void openAnswerFragment(QuestionRequest questionRequestResponse) {

        if (fragment.getActivity() != null) {
            Fragment answerFragment = new AnswerFragment();
            Bundle argument = new Bundle();
            argument.putString("QuestionId", questionRequestResponse.getId());

            // When this screen was opened from a group, MainActivity is told about the group so
            // that it can track it after the switch.
            if (fragment.getArguments() != null && fragment.getArguments().getBoolean("IS_FROM_GROUPS", false)) {
                ((MainActivity)activity).setFromGroupDetails(true);
                ((MainActivity)activity).setGroupId(groupId);
            }


            answerFragment.setArguments(argument);
            if (fragment.getFragmentManager() != null) {

                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.replace(R.id.main_content, answerFragment, "ANSWER");
                transaction.addToBackStack("ASK");
                transaction.commit();
            }
        }

    }


    /**
     * Clears the attachment list, the total, the removed ids and the chips first, so a
     * pull-to-refresh rebuilds everything from the server instead of adding duplicates.
     */
    public void loadAttachments() {
        totalAttachmentSize = 0;
        attachments.clear();
        removedFileIds.clear();
        fragment.getFileFlexBoxLayout().removeAllViews();

        fragment.getDisableViewAskQuestion().setVisibility(View.VISIBLE);
        fragment.getAskQuestionProgressBar().smoothToShow();

        attachmentService.loadFiles(questionId, new VarargsCallback() {
            @Override
            public void onError(Object... objs) {
                boolean isOnFailure = (boolean) objs[1];
                if (activity != null) {
                    if (isOnFailure) {
                        // A no-connection failure here suggests swiping to retry, which matches
                        // the refresh layout whose spinner is stopped below.
                        showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.swipe_to_get_file), false);
                    } else {
                        int responseCode = (int) objs[0];
                        if (responseCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getAskMainLayout(),  activity.getString(R.string.data_error), false);
                        } else if (responseCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getAskMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                fragment.getAskQuestionProgressBar().smoothToHide();
                fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                fragment.getRefreshAskQuestion().setRefreshing(false);
            }

            @Override
            public void onSuccess(Object... objs) {
                    // In this contract the file list arrives in onSuccess's objs[0]. An empty list
                    // leaves the cleared state as it is.
                    remoteFiles = (List<QuestionFile>) objs[0];

                    if (remoteFiles.size() > 0) {
                        for (int i = 0; i < remoteFiles.size(); i++) {
                            QuestionFile model = remoteFiles.get(i);
                            AskQuestionRequest request = new AskQuestionRequest();
                            request.setTitle(model.getName());
                            request.setWeight(model.getContentLength());
                            request.setDetail(model.getUrl());
                            // The server file id goes into tags, and the close listener in
                            // showAttachments later copies it into removedFileIds.
                            request.setTags(model.getId());
                            request.setPriority(View.generateViewId());
                            request.setAnonymous(true);
                            request.setCategory(model.getExtension());
                            attachments.add(request);

                        }
                        showAttachments(true);
                    }

                fragment.getAskQuestionProgressBar().smoothToHide();
                fragment.getDisableViewAskQuestion().setVisibility(View.GONE);
                fragment.getRefreshAskQuestion().setRefreshing(false);
            }
        });
    }


    /**
     * Builds one chip per entry in attachments and adds each entry's weight to the total. It
     * relies on loadAttachments having filled the list with server files only.
     */
    public void showAttachments(boolean isFromServer) {
        LayoutInflater ltInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < attachments.size(); i++) {
            int code = -1;
            ConstraintLayout layout;
            layout = (ConstraintLayout) ltInflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView imageFile = layout.findViewById(R.id.image_file);
            ImageView closeFile = layout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = layout.findViewById(R.id.file_progress_bar);
            // The close icon reuses the id stored as priority, so each click finds its entry by
            // view id.
            closeFile.setId(attachments.get(i).getPriority());
            // Expects the stored extension to start with one character to drop. For example,
            // ".png" becomes "png".
            String extension = attachments.get(i).getCategory().substring(1);
            // Maps the extension to a code first, then maps the code to an action. Codes 0 to 2
            // load a remote preview, and the others set a fixed icon.
            switch (extension) {
                case "png":
                    code = 0;
                    break;

                case "jpg":
                    code = 1;

                    break;


                case "jpeg":
                    code = 2;
                    break;

                case "gif":
                    code = 3;
                    break;

                case "pdf":
                    code = 4;
                    break;

                case "docx":
                    code = 5;
                    break;

                case "doc":
                    code = 6;
                    break;

                case "pps":
                    code = 7;
                    break;

                case "ppsx":
                    code = 8;

                    break;

                case "otf":
                    code = 9;

                    break;

                case "odf":
                    code = 10;

                    break;

                case "tiff":
                    code = 11;

                    break;

            }

            switch (code) {
                case 0:
                    loadRemoteImage(attachments.get(i), progressBar, imageFile);
                    break;

                case 1:
                    loadRemoteImage(attachments.get(i), progressBar, imageFile);
                    break;


                case 2:
                    loadRemoteImage(attachments.get(i), progressBar, imageFile);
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

            // Adds the weight even when the fragment is detached, so the total always matches the
            // list.
            totalAttachmentSize = totalAttachmentSize + attachments.get(i).getWeight();
            if (fragment.isAdded()) {
                fragment.getFileFlexBoxLayout().addView(layout);

                fragment.getUploadAttachmentsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

                // Closing a server file hides its chip, lowers the total and records its id for
                // removal on the next submit.
                closeFile.setOnClickListener(v -> {
                    for (int j = 0; j < attachments.size(); j++) {
                        if (v.getId() == attachments.get(j).getPriority()) {
                            layout.setVisibility(View.GONE);
                            totalAttachmentSize = totalAttachmentSize - attachments.get(j).getWeight();
                            removedFileIds.add(attachments.get(j).getTags());
                            attachments.remove(j);
                            if (attachments.size() == 0) {
                                fragment.getUploadAttachmentsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                            }
                            break;
                        }
                    }

                });

            }


        }

    }

    /**
     * Loads an 80-pixel center-cropped preview of a server image. The URL is a fixed base address
     * followed by the stored relative path. The spinner shows until a listener callback hides it.
     */
    private void loadRemoteImage(AskQuestionRequest request, AVLoadingIndicatorView progressBar, ImageView imageFile) {

        progressBar.smoothToShow();
        RequestManager requestManager = Glide.with(activity);
        // Default options apply to later requests from this manager: a placeholder colour, an
        // error drawable, no animation, disk caching of all data and no memory cache.
        requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(80, 80)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL));

        RequestBuilder<Drawable> requestBuilder = requestManager.load("https://files.example/" + request.getDetail());
        // Both callbacks return false, so Glide still puts the error drawable or the loaded image
        // into the view itself.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                progressBar.smoothToHide();
                loadedImages.add(null);

                return false;
            } @Override public boolean onResourceReady(Drawable resource,Object
        model, Target<Drawable> target, DataSource dataSource,boolean isFirstResource){
                loadedImages.add(resource);
                progressBar.smoothToHide();

                return false;
                }
            });
        requestBuilder.into(imageFile);

    }





}

/*
 * Runs the screen that creates or edits a blog post: it reads the category, subcategory, group,
 * tag, title and body input from the fragment, lets the user attach media through pickers and the
 * camera, and posts everything as one multipart request, opening the post's info screen on
 * success. Editing starts with loadBlogForEdit, whose result populateBlogForm writes into the same
 * fields and attachment list, marking server files so that submitBlog does not upload them again.
 * The attachments list, the running attachmentSize and the hasPdf and hasAudio flags are shared by
 * every picker guard, every remove handler and onActivityResult, which routes each picker result
 * by its request code.
 */
package net.misaren.hit.models.main.communication.addblog;

import app.network.VarargsCallback;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;

import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.RequestBody;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.model.BlogPayload;
import net.misaren.hit.models.main.communication.addblog.network.AddBlogApi;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.comment.BlogInfo;
import net.misaren.hit.models.main.communication.comment.model.Blog;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogTag;
import net.misaren.hit.models.main.group.model.GroupReference;
import net.misaren.hit.models.main.group.service.GroupPermissionApi;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionSubCategoriesPresenter;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionTagsPresenter;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.CacheProvider;
import net.misaren.hit.utility.ViewFader;
import net.misaren.mhit.R;

/**
 * Every UI change goes through the AddBlogFragment passed to the constructor, and its activity is
 * captured once. Dialogs, snackbars, the keyboard, path resolution and request-error display come
 * from helpers inherited from AppActionHelper.
 */
public class AddBlogPresenter extends AppActionHelper {

    /**
     * Source of every view the presenter reads or changes; permission requests and fragment
     * transactions also go through it.
     */
    AddBlogFragment fragment;
    /**
     * Captured in the constructor and not refreshed. Pickers started with
     * activity.startActivityForResult report their results to the activity rather than to the
     * fragment.
     */
    FragmentActivity activity;
    /**
     * Every attachment on the form, in insertion order: locally picked files, files rebuilt from
     * the server when editing, and a link entry. Several methods read or remove index 0 as the
     * post's main media, and submitBlog derives the attachment type and the link fields from that
     * entry.
     */
    List<AskQuestionRequest> attachments;
    private QuestionCategoriesPresenter categoriesRequest;
    /**
     * Sent as the privacy part, as the text "true" or "false". It is set from outside through the
     * setter, or restored by populateBlogForm.
     */
    private boolean viewToHealthcareProvidersOnly;
    /**
     * Read from the category field only at submit time; an empty value stops submission at the
     * first check.
     */
    private String category;
    /**
     * Body text kept apart from the detail field. The editor dialog starts from it, setDescription
     * and populateBlogForm replace it, and submitBlog validates and sends this value rather than
     * the field's text.
     */
    private String description = "";
    /**
     * Null until the first successful load, then reused, so later taps open the picker without a
     * request.
     */
    private List<QuestionCategory> categories;
    /**
     * Empty until a category is picked or a blog is loaded; loadSubcategories only shows a prompt
     * while it is empty.
     */
    private String categoryId = "";
    private String subcategory;
    List<GroupReference> groups;
    /**
     * One crawler serves both links typed in the link dialog and links restored from the server;
     * each makePreview call gets its own callback.
     */
    TextCrawler linkCrawler;
    LinkPreviewCallback linkPreviewCallback;
    private QuestionSubCategoriesPresenter subcategoriesRequest;
    private List<QuestionSubCategory> subcategories;
    /**
     * Sent as the subcategory part; filled by the subcategory picker or by populateBlogForm.
     */
    private String subcategoryId;
    private QuestionTagsPresenter tagsRequest;
    CommunicationDetails blogItem;
    /**
     * Null until the first successful tag load; loadTags only fetches while it is null.
     */
    private List<QuestionTag> tags;
    private AddBlogApi submitRequest;
    /**
     * Chips shown on the form. Each entry stores the generated id of its chip's close icon, which
     * is how the close handler finds the entry to remove.
     */
    List<SearchTag> selectedTags;
    /**
     * Filled once from tags on the first successful load and reused by every later tag dialog.
     */
    private List<app.ui.search.FilterItem> tagOptions;
    /**
     * Scratch flag for the duplicate check in addTagView; it is true only between that loop and
     * the else branch that resets it.
     */
    private boolean tagExists;
    /**
     * Number of upload bodies built so far in the current submitBlog run; it indexes fileBodies,
     * so submitBlog resets it to 0 first.
     */
    private int fileIndex;
    /**
     * Blog type code: restored from the server by populateBlogForm and recomputed from the first
     * attachment on submit.
     */
    int attachmentType;
    /**
     * File Uri handed to the camera by openCamera; onActivityResult falls back to it when the
     * result Intent carries no data Uri.
     */
    Uri cameraOutputUri;
    Gson gson;
    /**
     * Empty for a new post, otherwise the id being edited. It is sent as the id part, and removed
     * server files are sent only when it is not empty.
     */
    String editingBlogId = "";
    /**
     * Set when a file Uri has been rewrapped as a content Uri; onActivityResult then takes the
     * upload path from photoFile instead of resolving the Uri, and clears the flag once read.
     */
    boolean isFileUri = false;
    /**
     * Running total of attachment bytes: added when a pick is read, subtracted on removal or
     * rejection. submitBlog divides by 1024 twice and refuses more than 300, so 314,572,800 bytes
     * passes and one more byte fails.
     */
    private double attachmentSize;
    /**
     * Set while a document attachment exists; the video, camera, gallery and link pickers refuse
     * to add while it or hasAudio is set.
     */
    boolean hasPdf = false;
    /**
     * Audio counterpart of hasPdf, set by the audio pick path and by addAudioAttachment, cleared
     * when the last attachment is removed or the pick is rejected.
     */
    boolean hasAudio = false;
    /**
     * Empty means no group; the value is sent as is in the group part.
     */
    String groupId = "";
    /**
     * Server ids, kept in each server attachment's tags field, of files the user removed while
     * editing; submitBlog sends them only when editingBlogId is not empty.
     */
    List<String> removedAttachmentUrls;
    /**
     * The blog loaded for editing; addRemoteVideo takes its player source from this object's first
     * file.
     */
    private BlogInfo blogDetails;
    String loginResponse;
    BlogInfoClient blogDetailRequest;
    /**
     * Cache handed to the player config, so every player built here reads through it.
     */
    com.google.android.exoplayer2.upstream.cache.SimpleCache dataSourceFactory;
    im.ene.toro.exoplayer.Config playerConfig;
    File photoFile;
    /**
     * The single active player; removeFirstMediaAttachment releases it and sets it to null.
     */
    Playable videoPlayer;
    im.ene.toro.exoplayer.ExoCreator playerManager;
    /**
     * Bound to the looper of the thread that builds the presenter; delayed posts run there.
     */
    private Handler handler;
    /**
     * Picks which button addImageAttachment and addImageFromUrl highlight: openCamera sets it to
     * true and selectPhoto to false.
     */
    private boolean pickingFromCamera;
    GroupPermissionApi groupsRequest;


    /**
     * Creates the request helpers, lists and player factory up front; the cached lookups
     * (categories, subcategories, tags, groups), the player and the loaded blog stay null until
     * first use.
     */
    public AddBlogPresenter(AddBlogFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        attachments = new ArrayList<>();
        linkCrawler = new TextCrawler();
        categoriesRequest = new QuestionCategoriesPresenter();
        subcategoriesRequest = new QuestionSubCategoriesPresenter();
        tagsRequest = new QuestionTagsPresenter();
        submitRequest = new AddBlogApi();
        selectedTags = new ArrayList<>();
        tagOptions = new ArrayList<>();
        fileIndex = 0;
        gson = new Gson();
        removedAttachmentUrls = new ArrayList<>();
        // Stored login JSON, or null when none is saved; it is parsed only when present.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        blogDetailRequest = new BlogInfoClient();
        if (loginResponse != null) {
            LoginUser authUser = gson.fromJson(loginResponse, LoginUser.class);
        }
        dataSourceFactory = CacheProvider.getCache();

        // The player config wires the shared cache into the default media source builder;
        // playerManager, built from it, creates the players in addRemoteVideo and addVideoPlayer.
        im.ene.toro.exoplayer.Config.Builder configBuilder = new im.ene.toro.exoplayer.Config.Builder();
        configBuilder.setMediaSourceBuilder(im.ene.toro.exoplayer.MediaSourceBuilder.DEFAULT);
        configBuilder.setCache(dataSourceFactory);
        playerConfig = configBuilder.build();
        playerManager = ToroExo.with(activity).getCreator(playerConfig);
        // Created without an explicit looper, so it uses the constructing thread's looper.
        handler = new Handler();
        pickingFromCamera = false;
        groupsRequest = new GroupPermissionApi();
    }

    /**
     * Returns a file-scheme Uri, or null when no file can be named. onActivityResult checks for
     * that scheme to know it should turn the camera output into a content Uri.
     */
    private static Uri createImageUri() {
        File image = createImageFile();
        return image != null ? Uri.fromFile(image) : null;
    }

    /**
     * Names, but does not create, a timestamped JPEG path in a MyCameraApp folder under the public
     * Pictures directory; the camera app is expected to write the file. It returns null only when
     * the folder is missing and cannot be made.
     */
    private static File createImageFile() {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // The timestamp has one-second resolution, so two captures in the same second get the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Opens the editor with the current description. The presenter learns the edited text only
     * when setDescription is called.
     */
    public void openDescriptionEditor() {
        showQuestionDetailDialog(fragment.getBlogDetailEditText(), fragment, description);
    }

    /**
     * The first call fetches categories and opens the picker from the callback; later calls reuse
     * the cached list. While loading, the disable view covers the form and the dropdown arrow is
     * hidden.
     */
    public void selectCategory() {
        if (categories == null) {
            fragment.getBlogDisableView().setVisibility(View.VISIBLE);
            setDropdownIcon((TextInputEditText) fragment.getBlogCategoryEditText(), true);
            fragment.getBlogCategoryProgressBar().smoothToShow();
            categoriesRequest.loadCategories(3, new VarargsCallback() {
                @Override
                public void onError(Object... data) {
                    // data[1] separates a connection failure from a server answer; only for a
                    // server answer is data[0] read as a status, and statuses other than the two
                    // checked show no message.
                    boolean isFailure = (boolean) data[1];
                    if (activity != null) {
                        if (isFailure) {
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int status = (int) data[0];
                            if (status == AppConstants.STATUS_DATA_ERROR)
                                showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.data_error), false);
                            else if (status == AppConstants.STATUS_SERVER_ERROR)
                                showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                    // Cleanup runs whether or not a message was shown, so the spinner, the arrow
                    // and the overlay are always restored after an error.
                    fragment.getBlogCategoryProgressBar().smoothToHide();
                    setDropdownIcon((TextInputEditText) fragment.getBlogCategoryEditText(), false);
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... data) {
                    // Stored before the picker opens, so a later selectCategory call skips the
                    // request.
                    categories = (List<QuestionCategory>) data[0];

                    showCategoryPicker(categories);

                    fragment.getBlogCategoryProgressBar().smoothToHide();
                    setDropdownIcon((TextInputEditText) fragment.getBlogCategoryEditText(), false);
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showCategoryPicker(categories);
        }
    }

    /**
     * Turns categories into filter items of name and id, then maps the chosen item back by
     * comparing names; with duplicate names the first match wins.
     */
    private void showCategoryPicker(List<QuestionCategory> categories) {
        List<app.ui.search.FilterItem> tempOptions = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            tempOptions.add(new app.ui.search.FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }

        showSearchFilterDialog(activity, tempOptions, filterItem -> {
            for (int x = 0; x < categories.size(); x++) {
                if (categories.get(x).getName().equals(filterItem.getBody())) {
                    fragment.getBlogCategoryEditText().setText(categories.get(x).getName());
                    categoryId = categories.get(x).getId();
                    // Subcategories are fetched by categoryId, so choosing a category clears the
                    // subcategory text.
                    fragment.getBlogSubCategoryEditText().setText("");
                    fragment.getBlogCategoryEditText().setText(categories.get(x).getName());
                    break;
                }
            }
            // Resets the window to resize mode once a choice is made, as the other picker
            // callbacks here also do.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * With disabled true the end drawable is cleared while loading; with false the dropdown arrow
     * comes back. Below API 21 the field is left untouched.
     */
    public void setDropdownIcon(TextInputEditText field, boolean disabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (disabled)
                field.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            else
                field.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.ic_arrow_drop_down, 0);

        }
    }

    /**
     * Relies on the video being the first attachment: pickVideo refuses whenever any image, video,
     * document or audio is present. An empty list throws. The player is released before the entry
     * is dropped so playback stops with the card hidden.
     */
    public void removeFirstMediaAttachment() {
        fragment.getAddBlogVideoLayout().setVisibility(View.GONE);
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        // Server files carry their id in tags; recording it lets an update drop the file. Local
        // picks leave tags unset and are skipped.
        if (attachments.get(0).getTags() != null)
            removedAttachmentUrls.add(attachments.get(0).getTags());
        // Weight is the file size in bytes, matching what was added to attachmentSize.
        attachmentSize -= attachments.get(0).getWeight();
        attachments.remove(0);
        fragment.getAddVideoButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
    }

    /**
     * Hides the link preview card and drops the entry at index 0, the same entry submitBlog reads
     * for the link fields. The server id is recorded when present, as for media files.
     */
    public void removeAudioAttachment() {
        fragment.getYoutubeLayout().setVisibility(View.GONE);
        if (attachments.get(0).getTags() != null)
            removedAttachmentUrls.add(attachments.get(0).getTags());
        attachments.remove(0);
        fragment.getAddYoutubeButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
    }

    public List<AskQuestionRequest> getAttachments() {
        return attachments;
    }

    /**
     * Fetches the groups on every call, with no cache. An empty result writes a notice into the
     * group field instead of opening a picker.
     */
    public void loadGroups() {
        fragment.getBlogDisableView().setVisibility(View.VISIBLE);
        fragment.getBlogGroupPregressBar().smoothToShow();

        groupsRequest.fetchByPermission(6, new VarargsCallback() {
            @Override
            public void onError(Object... data) {
                boolean isFailure = (boolean) data[1];
                if (activity != null) {
                    if (isFailure) {
                        showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int status = (int) data[0];
                        if (status == AppConstants.STATUS_DATA_ERROR)
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.data_error), false);
                        else if (status == AppConstants.STATUS_SERVER_ERROR)
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.server_error), false);
                    }
                }

                fragment.getBlogGroupPregressBar().smoothToHide();
                fragment.getBlogDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... data) {
                // An empty list never reaches showGroupPicker, so the dialog always has at least
                // one entry.
                groups = (List<GroupReference>) data[0];

                if (groups.size() == 0)
                    fragment.getBlogGroupEditText().setText(activity.getString(R.string.you_do_not_have_any_groups_yet));
                else
                    showGroupPicker(groups);

                fragment.getBlogGroupPregressBar().smoothToHide();
                fragment.getBlogDisableView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same name-based mapping as the category picker; the chosen group's id becomes groupId, which
     * submitBlog sends.
     */
    private void showGroupPicker(List<GroupReference> groups) {
        List<app.ui.search.FilterItem> tempOptions = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            tempOptions.add(new app.ui.search.FilterItem(groups.get(i).getName(), groups.get(i).getId()));
        }

        showSearchFilterDialog(activity, tempOptions, filterItem -> {
            for (int x = 0; x < groups.size(); x++) {
                if (groups.get(x).getName().equals(filterItem.getBody())) {
                    fragment.getBlogGroupEditText().setText(groups.get(x).getName());
                    groupId = groups.get(x).getId();
                    break;
                }
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Resets groupId to empty, so the next submit posts without a group, and restores the field's
     * hint.
     */
    public void clearGroupSelection() {
        ViewFader.fadeIn(fragment.getBlogGroupInputLayout());
        fragment.getBlogGroupInputLayout().setVisibility(View.GONE);
        groupId = "";
        fragment.getBlogGroupEditText().setText("");
        fragment.getBlogGroupEditText().setHint("Group");
    }

    /**
     * Refetches for the current categoryId on every call; without a chosen category it only shows
     * a prompt.
     */
    public void loadSubcategories() {
        if (!categoryId.equals("")) {
            fragment.getBlogDisableView().setVisibility(View.VISIBLE);
            setDropdownIcon((TextInputEditText) fragment.getBlogSubCategoryEditText(), true);
            fragment.getBlogSubCategoryProgressBar().smoothToShow();

            subcategoriesRequest.loadSubCategories(3, categoryId, new VarargsCallback() {
                @Override
                public void onError(Object... data) {
                    boolean isFailure = (boolean) data[1];
                    if (activity != null) {
                        if (isFailure) {
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int status = (int) data[0];
                            if (status == AppConstants.STATUS_DATA_ERROR)
                                showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.data_error), false);
                            else if (status == AppConstants.STATUS_SERVER_ERROR)
                                showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }

                    fragment.getBlogSubCategoryProgressBar().smoothToHide();
                    setDropdownIcon((TextInputEditText) fragment.getBlogSubCategoryEditText(), false);
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... data) {
                    subcategories = (List<QuestionSubCategory>) data[0];

                    showSubcategoryPicker(subcategories);

                    fragment.getBlogSubCategoryProgressBar().smoothToHide();
                    setDropdownIcon((TextInputEditText) fragment.getBlogSubCategoryEditText(), false);
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                }
            });
        } else if (activity != null)
            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.choose_question_category_first), false);
    }

    /**
     * Sets subcategoryId from the chosen name; submitBlog sends that id, while the category itself
     * is carried only by the subcategory.
     */
    private void showSubcategoryPicker(List<QuestionSubCategory> subcategories) {
        List<app.ui.search.FilterItem> tempOptions = new ArrayList<>();

        for (int i = 0; i < subcategories.size(); i++) {
            tempOptions.add(new app.ui.search.FilterItem(subcategories.get(i).getName(), subcategories.get(i).getId()));
        }

        showSearchFilterDialog(activity, tempOptions, filterItem -> {
            for (int x = 0; x < subcategories.size(); x++) {
                if (subcategories.get(x).getName().equals(filterItem.getBody())) {
                    fragment.getBlogSubCategoryEditText().setText(subcategories.get(x).getName());
                    subcategoryId = subcategories.get(x).getId();
                    break;
                }
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Shows a server video while editing. The player source is the URL of blogDetails' first file,
     * and playback is set up only when the attachment's visibility is not 1; the card is shown and
     * the entry appended in both cases.
     */
    private void addRemoteVideo(final AskQuestionRequest askQuestionRequest) {

        if (askQuestionRequest.getVisibility() != 1) {

            videoPlayer = new im.ene.toro.exoplayer.ExoPlayable(playerManager,
                    Uri.parse("http://media.example/" + blogDetails.getImages().get(0).getUrl()), null);
            // The player is prepared before the view is attached; play is called only if it is not
            // already playing.
            videoPlayer.prepare(true);
            videoPlayer.setPlayerView(fragment.getBlogVideoView());
            videoPlayer.addEventListener(new Playable.DefaultEventListener() {
                @Override
                public void onRenderedFirstFrame() {
                    super.onRenderedFirstFrame();

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    // state 2 means the player is buffering
                    if (playbackState == 2)
                        fragment.getBlogVideoViewProgressBar().setVisibility(View.VISIBLE);
                    else
                        fragment.getBlogVideoViewProgressBar().setVisibility(View.GONE);
                }
            });

            if (!videoPlayer.isPlaying())
                videoPlayer.play();

        }

        fragment.getAddBlogVideoLayout().setVisibility(View.VISIBLE);

        fragment.getAddVideoButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        // After the entry is appended, the overlay shown by loadBlogForEdit is cleared here.
        attachments.add(askQuestionRequest);

        fragment.getBlogProgressBar().smoothToHide();
        fragment.getBlogDisableView().setVisibility(View.GONE);
    }

    /**
     * Disables the tags button first so a second tap cannot start another load; every branch below
     * re-enables it, after the dialog, after an error, or after a half-second delay.
     */
    public void selectTags() {
        fragment.getAddTagsButton().setEnabled(false);

        int tagCount = 0;
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).isSelected()) {
                tagCount++;
            }
        }

        // Only chips marked selected are counted, and chips restored by populateBlogForm are not
        // marked. With four selected the dialog opens and a fifth can be added; with five a
        // snackbar refuses.
        if (tagCount < 5)
            loadTags();
        else {
            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.tags_invalid), false);
            fragment.getAddTagsButton().setEnabled(true);
        }
    }

    /**
     * A link is refused while a document or audio is attached or while any image or video is
     * present.
     */
    public void showYoutubeLinkDialog() {
        fragment.getBlogTitleEditText().clearFocus();
        boolean isAddable = true;
        if (!hasPdf && !hasAudio) {
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getCategory().equals("jpg")
                        || attachments.get(i).getCategory().equals("png")
                        || attachments.get(i).getCategory().equals("3gpp")
                        || attachments.get(i).getCategory().equals("mp4")) {
                    isAddable = false;
                    break;
                }
            }
        } else
            isAddable = false;
        if (isAddable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancellable, so only the two buttons close it, and both reset the soft input
            // mode.
            builder.setCancelable(false);
            View dialogView = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_question_detail_link, null, false);
            builder.setView(dialogView);
            builder.setTitle(R.string.dialog_title);
            EditText linkEditText = dialogView.findViewById(R.id.link_dialog_edit_text);
            builder.setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                // The trimmed link is passed both to the YoutubeLinkPreviewCallback, along with
                // this presenter, and to the crawler; the overlay is shown before the preview
                // starts.
                String link = linkEditText.getText().toString().trim();
                fragment.getBlogProgressBar().smoothToShow();
                fragment.getBlogDisableView().setVisibility(View.VISIBLE);
                linkPreviewCallback = new YoutubeLinkPreviewCallback(this, link);
                linkCrawler.makePreview(linkPreviewCallback, link);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            });
            builder.setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.dismiss();
            });
            builder.create().show();
        } else
            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.you_can_not_choose_youtube_link), false);
    }

    /**
     * With tags cached the dialog opens at once; otherwise the tags are fetched first and the
     * dialog opens from the callback.
     */
    private void loadTags() {
        if (tags != null) {
            showSearchFilterDialog(activity, tagOptions, tag -> {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                addTagById(tag.getBody());
            });
            // The button stays disabled for 500 ms after the cached dialog opens.
            handler.postDelayed(() -> {
                fragment.getAddTagsButton().setEnabled(true);
            }, 500);
        } else {
            fragment.getBlogDisableView().setVisibility(View.VISIBLE);
            fragment.getBlogProgressBar().smoothToShow();
            tagsRequest.loadTags(0, 100, "", new VarargsCallback() {
                @Override
                public void onError(Object... data) {
                    // Errors here go through the shared showRequestError helper instead of the
                    // status checks the other requests use.
                    showRequestError(fragment.getAddBlogMainLayout(), data);
                    fragment.getBlogProgressBar().smoothToHide();
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                    fragment.getAddTagsButton().setEnabled(true);
                }

                @Override
                public void onSuccess(Object... data) {
                    tags = (List<QuestionTag>) data[0];
                    // tagOptions is filled only here, and this branch runs only while tags is
                    // null, so the options are added once.
                    for (int i = 0; i < tags.size(); i++) {
                        QuestionTag tempTag = tags.get(i);
                        tagOptions.add(new app.ui.search.FilterItem(tempTag.getName(), tempTag.getId()));
                    }
                    showSearchFilterDialog(activity, tagOptions, tag -> {
                        fragment.getBlogProgressBar().hide();
                        addTagById(tag.getBody());
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    });
                    fragment.getBlogProgressBar().hide();
                    fragment.getBlogDisableView().setVisibility(View.GONE);
                    fragment.getAddTagsButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Maps a picked name back to tags; every tag with that name is offered to addTagView, which
     * rejects ids already chosen.
     */
    private void addTagById(String tagName) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getName().equals(tagName)) {
                addTagView(tagName, tags.get(i).getId());
            }
        }
    }

    /**
     * Clears the chips, attachment strip, list, size and removed-id list before fetching, so a
     * reload starts from nothing. editingBlogId is set before the request returns. The overlay
     * shown here is cleared by populateBlogForm or by the attachment loaders it calls, not by
     * onSuccess.
     */
    public void loadBlogForEdit(String id) {
        fragment.getBlogTagFlexBoxLayout().removeAllViews();
        fragment.getBlogFileFlexBoxLayout().removeAllViews();
        attachmentSize = 0;
        selectedTags.clear();
        attachments.clear();
        removedAttachmentUrls.clear();
        editingBlogId = id;
        fragment.getBlogDisableView().setVisibility(View.VISIBLE);
        fragment.getBlogProgressBar().smoothToShow();
        blogDetailRequest.fetchBlogInfo(id, new VarargsCallback() {
            @Override
            public void onError(Object... data) {

                // Same status handling as the other requests, but a connection failure shows a
                // different message, and the pull-to-refresh spinner is stopped too.
                boolean isFailure = (boolean) data[1];
                if (activity != null) {
                    if (isFailure) {
                        showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.swipe_to_get_file), false);
                    } else {
                        int status = (int) data[0];
                        if (status == AppConstants.STATUS_DATA_ERROR)
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.data_error), false);
                        else if (status == AppConstants.STATUS_SERVER_ERROR)
                            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.server_error), false);
                    }
                }

                fragment.getBlogProgressBar().smoothToHide();
                fragment.getBlogDisableView().setVisibility(View.GONE);
                fragment.getRefreshAddBlog().setRefreshing(false);
            }

            @Override
            public void onSuccess(Object... data) {
                Blog tempBlog = (Blog) data[0];

                blogItem = new CommunicationDetails();

                blogDetails = new BlogInfo();

                // The server's blog is copied field by field into a new BlogInfo; without a blog,
                // the empty BlogInfo is still passed on.
                if (tempBlog != null) {
                    blogDetails.setId(tempBlog.getId());
                    blogDetails.setCategory(tempBlog.getCategory());
                    blogDetails.setSubCategory(tempBlog.getSubCategory());
                    blogDetails.setCategoryId(tempBlog.getCategoryId());
                    blogDetails.setSubCategoryId(tempBlog.getSubCategoryId());
                    blogDetails.setGroupId(tempBlog.getGroupId());
                    blogDetails.setViewToHealthcareProvidersOnly(tempBlog.isViewToHealthcareProvidersOnly());
                    blogDetails.setBlogType(tempBlog.getBlogType());
                    blogDetails.setTitle(tempBlog.getTitle());
                    blogDetails.setFiles(tempBlog.getFiles());
                    blogDetails.setComments(tempBlog.getComments());
                    blogDetails.setBody(tempBlog.getBody());
                    blogDetails.setViewCount(tempBlog.getViewsCount());
                    blogDetails.setGroupName(tempBlog.getGroupName());
                    // The blog's tags are stored as the BlogInfo's attachments; populateBlogForm
                    // turns them into tag chips.
                    blogDetails.setAttachments(tempBlog.getTags());
                }

                populateBlogForm(blogDetails);

                fragment.getRefreshAddBlog().setRefreshing(false);
            }
        });

    }

    /**
     * Validates in a fixed order and stops at the first failure, setting an error on that field
     * and focusing it: category, subcategory, title, body, title length, body length, then total
     * size. Only when every check passes are the multipart parts built and posted.
     */
    public void submitBlog() {
        hideKeyboard(fragment.getActivity());
        fragment.getBlogTitleEditText().clearFocus();
        // Reset before the upload loop, which uses it as an index into fileBodies.
        fileIndex = 0;
        if (fragment.getBlogCategoryEditText().getText() != null)
            category = fragment.getBlogCategoryEditText().getText().toString();
        if (fragment.getBlogSubCategoryEditText().getText() != null)
            subcategory = fragment.getBlogSubCategoryEditText().getText().toString();

        String blogTitle = "";
        if (fragment.getBlogTitleEditText().getText() != null)
            blogTitle = fragment.getBlogTitleEditText().getText().toString();
        // The body comes from description, not from the detail field's text.
        String blogDetail = description;
        if (category.isEmpty()) {
            fragment.getBlogCategoryEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getBlogCategoryEditText().requestFocus();
        } else if (subcategory.isEmpty()) {
            fragment.getBlogSubCategoryEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getBlogSubCategoryEditText().requestFocus();
        } else if (blogTitle.isEmpty()) {
            fragment.getBlogTitleEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getBlogTitleEditText().requestFocus();
        } else if (blogDetail.isEmpty()) {
            fragment.getBlogDetailEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getBlogDetailEditText().requestFocus();
        } else if (10 > blogTitle.length() || 200 < blogTitle.length()) {
            fragment.getBlogTitleEditText().setError(activity.getString(R.string.title_length_invalid));
            fragment.getBlogTitleEditText().requestFocus();
        } else if (10 > blogDetail.length() || 100000 < blogDetail.length()) {
            fragment.getBlogDetailEditText().setError(activity.getString(R.string.body_length_invalid));
            fragment.getBlogDetailEditText().requestFocus();
        } else if (attachmentSize / 1024.0 / 1024.0 > 300)
            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.attachment_size_invalid), false);
        else {
            List<MultipartBody.Part> uploadFiles = new ArrayList<>();
            List<RequestBody> fileBodies = new ArrayList<>();
            // Only attachments that are neither anonymous (files already on the server) nor draft
            // (a link) are uploaded, each read from the local path held in detail.
            for (int i = 0; i < attachments.size(); i++) {
                if (!attachments.get(i).isAnonymous() && !attachments.get(i).isDraft()) {
                    File file = new File(attachments.get(i).getDetail());
                    fileBodies.add(RequestBody.create(MediaType.parse("*/*"), file));
                    // After the add, fileIndex is one less than the list size, so get(fileIndex)
                    // returns the body just added; on the third upload it is 2 with three bodies
                    // listed. The part's file name is the Base64 title built in onActivityResult.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("FILES",
                            attachments.get(i).getTitle(), fileBodies.get(fileIndex));
                    uploadFiles.add(part);
                    fileIndex++;
                }
            }

            // Each chosen tag id becomes its own text part; the list may be empty, and this local
            // list shadows the tags field.
            List<RequestBody> tags = new ArrayList<>();
            for (int i = 0; i < selectedTags.size(); i++) {
                RequestBody tagBody = RequestBody.create(MediaType.parse("text/plain"), selectedTags.get(i).getTagId());
                tags.add(tagBody);
            }

            RequestBody subcategoryId = RequestBody.create(MediaType.parse("text/plain"), this.subcategoryId);
            RequestBody groupId = RequestBody.create(MediaType.parse("text/plain"), this.groupId);
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), blogTitle);
            RequestBody detail = RequestBody.create(MediaType.parse("text/plain"), description);
            // The boolean is joined to an empty string, so the part holds "true" or "false".
            RequestBody privacy = RequestBody.create(MediaType.parse("text/plain"), viewToHealthcareProvidersOnly + "");
            RequestBody idBody;
            RequestBody videoYoutubeBody = null;
            RequestBody videoYoutubeExists = null;
            // The id part carries editingBlogId, which is empty for a new post.
            if (editingBlogId == null) {
                idBody = RequestBody.create(MediaType.parse("text/plain"), "");
            } else {
                idBody = RequestBody.create(MediaType.parse("text/plain"), editingBlogId);
            }
            // The link fields stay null unless the first attachment is a link entry; then its
            // detail and the text "1" are sent.
            if (attachments.size() != 0) {
                if (attachments.get(0).isDraft()) {
                    videoYoutubeBody = RequestBody.create(MediaType.parse("text/plain"), attachments.get(0).getDetail());
                    videoYoutubeExists = RequestBody.create(MediaType.parse("text/plain"), "" + 1);
                }
            }

            // 0: none, 1: image, 2: video, 3: audio, 4: document
            if (attachments.size() == 0)
                attachmentType = 0;
            else if (attachments.get(0).getCategory().equals("mp4") || attachments.get(0).getCategory().equals("3gpp"))
                attachmentType = 2;
            else if (attachments.get(0).getCategory().equals("png") || attachments.get(0).getCategory().equals("jpg"))
                attachmentType = 1;
            else if (attachments.get(0).getCategory().equals("doc"))
                attachmentType = 4;
            else if (attachments.get(0).getCategory().equals("mp3"))
                attachmentType = 3;

            // If the first attachment's category matches none of the branches above, for example a
            // server "pdf", attachmentType keeps its previous value, which for an edit is the type
            // restored by populateBlogForm. A first attachment of "png" sends "1".
            RequestBody attachmentTypeBody = RequestBody.create(MediaType.parse("text/plain"), "" + attachmentType);

            List<RequestBody> existingFileUrls = new ArrayList<>();

            // Removed server ids are sent only for an edit; for a new post the list stays empty.
            if (!editingBlogId.equals("")) {
                for (int i = 0; i < removedAttachmentUrls.size(); i++)
                    existingFileUrls.add(RequestBody.create(MediaType.parse("text/plain"), removedAttachmentUrls.get(i)));
            }

            // The overlay and spinner stay up until one of the callbacks below clears them.
            fragment.getBlogDisableView().setVisibility(View.VISIBLE);
            fragment.getBlogProgressBar().smoothToShow();

            submitRequest.addBlog(idBody, subcategoryId, groupId, title, detail, privacy, tags, uploadFiles, attachmentTypeBody,
                    videoYoutubeBody, videoYoutubeExists, existingFileUrls, new VarargsCallback() {
                        @Override
                        public void onError(Object... data) {
                            boolean isFailure = (boolean) data[1];
                            if (activity != null) {
                                if (isFailure) {
                                    showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.no_internet_connection), false);
                                } else {
                                    int status = (int) data[0];
                                    if (status == AppConstants.STATUS_DATA_ERROR)
                                        showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.data_error), false);
                                    else if (status == AppConstants.STATUS_SERVER_ERROR)
                                        showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.server_error), false);
                                }
                            }
                            fragment.getBlogProgressBar().smoothToHide();
                            fragment.getBlogDisableView().setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Object... data) {
                            BlogPayload blogPayload = (BlogPayload) data[0];
                            fragment.getBlogProgressBar().smoothToHide();
                            fragment.getBlogDisableView().setVisibility(View.GONE);
                            // Navigation happens only on success; the screen stays as it is after
                            // an error so the user can retry.
                            openBlogInfo(blogPayload);
                        }
                    });
        }
    }

    /**
     * Replaces main_content with the blog info screen for the returned id and puts the current
     * screen on the back stack as ADD_BLOG. Nothing happens when the activity is gone, there is no
     * fragment manager, or the activity is below STARTED; commitAllowingStateLoss lets the commit
     * go through even if state was just saved.
     */
    private void openBlogInfo(BlogPayload response) {
        if (fragment.getActivity() != null) {
            BlogInformationFragment blogInformationFragment = new BlogInformationFragment();

            Bundle args = new Bundle();
            args.putString("BlogId", response.getBlogId());
            if (fragment.getArguments() != null) {
                // With IS_FROM_GROUPS the MainActivity records the chosen groupId; otherwise
                // IIS_FROM_PROFILE makes it record the USER_ID argument.
                if (fragment.getArguments().getBoolean("IS_FROM_GROUPS", false)) {
                    ((MainActivity) activity).setBlogFromGroup(true);
                    ((MainActivity) activity).setGroupId(groupId);
                } else if (fragment.getArguments().getBoolean("IIS_FROM_PROFILE", false)) {
                    ((MainActivity) activity).setBlogFromProfile(true);
                    ((MainActivity) activity).setProfileUserId(fragment.getArguments().getString("USER_ID", ""));
                }
            }
            blogInformationFragment.setArguments(args);
            if (fragment.getFragmentManager() != null
                    && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_content, blogInformationFragment, "BLOG_INFO");
                fragmentTransaction.addToBackStack("ADD_BLOG");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the group input with a fade.
     */
    public void showClearGroupButton() {
        ViewFader.fadeIn(fragment.getBlogGroupInputLayout());
        fragment.getBlogGroupInputLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Shows a locally picked image as a removable thumbnail. The close icon gets a generated view
     * id, also stored as the attachment's priority; the close handler looks the attachment up by
     * that id, so removal works whatever the entry's position.
     */
    @TargetApi(19)
    private void addImageAttachment(final AskQuestionRequest attachment) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Highlights the button of the source that supplied the image, as recorded in
        // pickingFromCamera.
        if (pickingFromCamera)
            fragment.getCameraButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        else
            fragment.getGalleryButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        final ConstraintLayout constraintLayout =
                (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileIcon = constraintLayout.findViewById(R.id.image_file);

        fileIcon.setImageURI(Uri.parse(attachment.getDetail()));

        ImageView fileClose = constraintLayout.findViewById(R.id.close_file);
        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        fileClose.setId(viewId);

        // The entry is listed even when the fragment is detached; only the thumbnail is skipped
        // then.
        attachments.add(attachment);
        if (fragment.isAdded())
            fragment.getBlogFileFlexBoxLayout().addView(constraintLayout);

        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (view.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    attachmentSize -= attachments.get(i).getWeight();
                    // Removing shifts later indices, which is why entries are found by view id and
                    // not by position. Local files have no server id, so nothing is recorded for
                    // the update.
                    attachments.remove(i);
                    // When the last attachment goes, both image buttons return to the plain
                    // background.
                    if (attachments.size() == 0) {
                        fragment.getCameraButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        fragment.getGalleryButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    return;
                }
            }
        });
    }

    /**
     * Routes a locally picked file by extension. Any other extension, or a null one, adds nothing,
     * and onActivityResult then takes the counted size back out.
     */
    private void addExistingAttachment(final AskQuestionRequest attachment) {
        String extension = attachment.getCategory();

        if (attachment.getCategory() != null)
            switch (extension) {
                case "jpg":
                    addImageAttachment(attachment);
                    break;
                case "png":
                    addImageAttachment(attachment);
                    break;
                case "3gpp":
                    addVideoPlayer(attachment);
                    break;
                case "mp4":
                    addVideoPlayer(attachment);
                    break;
            }
    }

    /**
     * Shows a locally picked video, played from the path in detail. The card has no close icon of
     * its own; removeFirstMediaAttachment removes the video by index 0.
     */
    @TargetApi(19)
    private void addVideoPlayer(AskQuestionRequest attachment) {
        fragment.getAddBlogVideoLayout().setVisibility(View.VISIBLE);
        fragment.getAddVideoButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        // Playback is set up only when the attachment's visibility is not 1; the entry is appended
        // either way.
        if (attachment.getVisibility() != 1) {
            videoPlayer = new im.ene.toro.exoplayer.ExoPlayable(playerManager,
                    Uri.parse(attachment.getDetail()), null);
            videoPlayer.prepare(true);
            videoPlayer.setPlayerView(fragment.getBlogVideoView());
            videoPlayer.addEventListener(new Playable.DefaultEventListener() {
                @Override
                public void onRenderedFirstFrame() {
                    super.onRenderedFirstFrame();

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    // state 2 means the player is buffering
                    if (playbackState == 2)
                        fragment.getBlogVideoViewProgressBar().setVisibility(View.VISIBLE);
                    else
                        fragment.getBlogVideoViewProgressBar().setVisibility(View.GONE);
                }
            });

            if (!videoPlayer.isPlaying()) {
                videoPlayer.play();
            }
        }

        attachments.add(attachment);
    }

    /**
     * Rejects an id already among selectedTags with a snackbar naming the tag. Otherwise it
     * inflates a chip, links its close icon to a new SearchTag through a generated view id, and
     * marks the tag selected so selectTags counts it.
     */
    private void addTagView(String name, String id) {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getTagId().equals(id)) {
                tagExists = true;
                break;
            }
        }

        if (!tagExists) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            ConstraintLayout constraintLayout =
                    (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            ViewGroup.MarginLayoutParams params =
                    new ConstraintLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 10 is not scaled for screen density.
            params.setMargins(10, 10, 10, 10);

            constraintLayout.setLayoutParams(params);

            TextView tagText = constraintLayout.findViewById(R.id.tag_button);
            ImageView tagClose = constraintLayout.findViewById(R.id.close_tag_image);

            tagText.setTextSize(12.0f);
            tagText.setText(name);

            int viewId = View.generateViewId();
            tagClose.setId(viewId);

            SearchTag tempSearchTag = new SearchTag();
            tempSearchTag.setTagId(id);
            tempSearchTag.setTagName(name);
            tempSearchTag.setViewId(viewId);
            tempSearchTag.setSelected(true);

            selectedTags.add(tempSearchTag);
            // The tag is recorded even when the fragment is detached; only the chip view is
            // skipped.
            if (fragment.isAdded())
                fragment.getBlogTagFlexBoxLayout().addView(constraintLayout);

            tagClose.setOnClickListener(view -> {
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (selectedTags.get(i).getViewId() == view.getId()) {
                        fragment.getBlogTagFlexBoxLayout().removeView(constraintLayout);
                        selectedTags.remove(i);
                        // With the last chip gone, the tags button returns to the plain
                        // background.
                        if (selectedTags.size() == 0) {
                            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        return;
                    }
                }
            });
        } else {
            // Resets the flag so the next call starts its duplicate check from false.
            tagExists = false;
            showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.tag_already_added, name), false);
        }
    }

    /**
     * Rebuilds one server file in the editor by extension; unknown extensions are dropped. A null
     * category marks a link rather than a file: it becomes a draft entry with category mp4, so
     * submitBlog resends its detail as the link and the pickers treat it as a video, and a link
     * preview fills the card.
     */
    private void addAttachmentFromServer(final AskQuestionRequest attachment) {
        String extension = attachment.getCategory();

        if (attachment.getCategory() != null)
            switch (extension) {
                case "jpg":
                    addImageFromUrl(attachment);
                    break;
                case "png":
                    addImageFromUrl(attachment);
                    break;
                case "3gpp":
                    addRemoteVideo(attachment);
                    break;
                case "mp4":
                    addRemoteVideo(attachment);
                    break;
                case "pdf":
                    addPdfAttachment(attachment);
                    break;
                case "mp3":
                    addAudioAttachment(attachment);
                    break;
            }
        else {
            attachment.setCategory("mp4");
            attachment.setDetail(attachment.getDetail());
            attachment.setDraft(true);
            attachment.setTags(attachment.getTags());

            attachments.add(attachment);

            // onPos fills the card with the title and description, loads the first image only when
            // the preview found one, and clears the overlay; onPre does nothing.
            linkPreviewCallback = new LinkPreviewCallback() {
                @Override
                public void onPos(SourceContent video, boolean p) {
                    fragment.getBlogProgressBar().smoothToHide();
                    fragment.getYoutubeLayout().setVisibility(View.VISIBLE);
                    fragment.getYoutubeTitle().setText(video.getTitle());
                    fragment.getYoutubeDesc().setText(video.getDescription());
                    if (video.getImages().size() != 0)
                        Glide
                                .with(activity)
                                .load(video.getImages().get(0))
                                .into(fragment.getYoutubeImage());
                    fragment.getBlogProgressBar().smoothToHide();
                    fragment.getBlogDisableView().setVisibility(View.GONE);

                    // The button background is changed only while the fragment is still attached.
                    if (activity != null && fragment.isAdded())
                        fragment.getAddYoutubeButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
                }

                @Override
                public void onPre() {

                }
            };

            linkCrawler.makePreview(linkPreviewCallback, attachment.getDetail());
        }
    }

    /**
     * Without both storage permissions it only asks for them, on API 23 and up with code 5, and
     * starts nothing. With permissions, the same guard as the link dialog applies: any image or
     * video, a document or audio blocks the recorder.
     */
    public void pickVideo() {
        fragment.getBlogTitleEditText().clearFocus();
        if (activity != null) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    fragment.requestPermissions(
                            MainActivity.PERMISSIONS,
                            5
                    );

            } else {
                boolean isAddable = true;
                if (!hasPdf && !hasAudio) {
                    for (int i = 0; i < getAttachments().size(); i++) {
                        if (getAttachments().get(i).getCategory().equals("jpg")
                                || getAttachments().get(i).getCategory().equals("png")
                                || getAttachments().get(i).getCategory().equals("3gpp")
                                || getAttachments().get(i).getCategory().equals("mp4")) {
                            isAddable = false;
                            break;
                        }
                    }
                } else
                    isAddable = false;
                if (isAddable) {
                    Intent videoMediaStoreIntent =
                            new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Recording is capped at 30 seconds; the second put of the same limit below
                    // leaves it unchanged.
                    videoMediaStoreIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    Random rand = new Random();
                    videoMediaStoreIntent.putExtra("output",
                            Environment.getExternalStorageDirectory().getPath() + File.separator + "app_video" + rand.nextInt() + ".mp4");
                    // Quality 1 selects the recorder's high quality setting.
                    videoMediaStoreIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    videoMediaStoreIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    // Started on the activity with code 5, so the result takes the general media
                    // branch of onActivityResult.
                    activity.startActivityForResult(videoMediaStoreIntent, 5);
                } else
                    showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.you_can_not_choose_video), false);
            }
        }
    }

    /**
     * Shows a server image while editing. Glide loads it with a grey placeholder, and the close
     * handler records the file's server id so the update drops it. The overlay from
     * loadBlogForEdit is cleared at the end.
     */
    private void addImageFromUrl(AskQuestionRequest attachment) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (pickingFromCamera)
            fragment.getCameraButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        else
            fragment.getGalleryButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        ConstraintLayout constraintLayout =
                (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileIcon = constraintLayout.findViewById(R.id.image_file);

        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().placeholder(R.color.grey_300));
        requestManager.load("http://media.example/" + attachment.getDetail()).into(fileIcon);

        fileIcon.setImageURI(Uri.parse(attachment.getDetail()));

        ImageView fileClose = constraintLayout.findViewById(R.id.close_file);
        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        fileClose.setId(viewId);

        attachments.add(attachment);
        if (fragment.isAdded())
            fragment.getBlogFileFlexBoxLayout().addView(constraintLayout);

        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (view.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    attachmentSize -= attachments.get(i).getWeight();
                    // Uses the captured attachment's tags, its server id, rather than the list
                    // entry.
                    removedAttachmentUrls.add(attachment.getTags());
                    attachments.remove(i);
                    if (attachments.size() == 0) {
                        fragment.getCameraButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        fragment.getGalleryButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    return;
                }
            }
        });

        fragment.getBlogProgressBar().smoothToHide();
        fragment.getBlogDisableView().setVisibility(View.GONE);
    }

    /**
     * Offers a chooser: a content picker, with the camera capture intent added as an extra initial
     * option. Only a video, a document or audio blocks it, so camera images can sit beside gallery
     * images.
     */
    public void openCamera() {
        fragment.getBlogTitleEditText().clearFocus();
        if (activity != null) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                // The permission request goes through the activity with code 4, on API 23 and up;
                // nothing is started in that case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    activity.requestPermissions(
                            MainActivity.PERMISSIONS,
                            4
                    );

            } else {
                boolean isAddable = true;
                if (!hasPdf && !hasAudio) {
                    for (int i = 0; i < getAttachments().size(); i++) {
                        if (getAttachments().get(i).getCategory().equals("3gpp")
                                || getAttachments().get(i).getCategory().equals("mp4")) {
                            isAddable = false;
                            break;
                        }
                    }
                } else
                    isAddable = false;
                if (isAddable) {
                    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);

                    Intent videoMediaStoreIntent =
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    videoMediaStoreIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    // May be null when the folder cannot be made; onActivityResult can then use
                    // only the result Intent's data.
                    cameraOutputUri = createImageUri();
                    videoMediaStoreIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                    galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(galleryIntent,
                            activity.getString(R.string.open_with));

                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                            new Intent[]{videoMediaStoreIntent});
                    // Set before the chooser starts, so the thumbnail added from the result
                    // highlights the camera button.
                    pickingFromCamera = true;
                    if (activity != null) {
                        activity.startActivityForResult(chooserIntent, 4);
                    }
                } else
                    showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.you_can_not_choose_camera), false);
            }
        }
    }

    public void setViewToHealthcareProvidersOnly(boolean viewToHealthcareProvidersOnly) {
        this.viewToHealthcareProvidersOnly = viewToHealthcareProvidersOnly;
    }

    /**
     * Besides populateBlogForm, this is the only place description is replaced, so edited body
     * text reaches submitBlog only through here.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignores anything but RESULT_OK. Code 24 is the document picker and 47 the audio picker from
     * this class; every other code takes the media branch used by the gallery, camera and video
     * pickers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri source = null;
            if (requestCode != 24 && requestCode != 47) {
                // A data Uri from the result wins. The camera's file Uri is the fallback,
                // rewrapped through the app's FileProvider so the content resolver can query its
                // size and name.
                if (data != null && data.getData() != null) {
                    source = data.getData();
                } else if (cameraOutputUri != null && cameraOutputUri.getScheme()
                        .equals("file")) {
                    photoFile = new File(cameraOutputUri.getPath());
                    source = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", photoFile);
                    isFileUri = true;
                }
                Cursor returnCursor =
                        activity.getContentResolver().query(source, null, null, null, null);

                if (returnCursor != null) {
                    // SIZE and DISPLAY_NAME are the standard openable columns; only the first row
                    // is read.
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    returnCursor.moveToFirst();
                    double fileSize = returnCursor.getDouble(sizeIndex);
                    String name = returnCursor.getString(nameIndex);
                    String filePath = "", fileExtension = "";


                    // The size is counted before the file is accepted and taken back further down
                    // if addExistingAttachment rejects it.
                    attachmentSize += fileSize;

                    AskQuestionRequest attachment = new AskQuestionRequest();
                    // A rewrapped camera file already has a real path in photoFile; any other pick
                    // is resolved from the result Uri by getPathFromUri.
                    if (isFileUri) {
                        filePath = photoFile.getPath();
                        isFileUri = false;
                    } else
                        filePath = getPathFromUri(activity, data.getData());

                    attachment.setDetail(filePath);
                    attachment.setWeight(fileSize);
                    attachment.setHealthCareOnly(true);

                    // For a content Uri the extension comes from its MIME type, so image/jpeg
                    // gives jpg and video/3gpp gives 3gpp; otherwise it is the ending of the file
                    // path.
                    if (source.getScheme() != null) {
                        if (source.getScheme().equals("content")) {
                            fileExtension =
                                    MimeTypeMap.getSingleton()
                                            .getExtensionFromMimeType(activity.getContentResolver()
                                                    .getType(source));
                            attachment.setCategory(fileExtension);
                        } else {
                            fileExtension =
                                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(source.getPath()))
                                            .toString());
                            attachment.setCategory(fileExtension);
                        }
                    }

                    // Drops every quoted ".ext" from the display name, Base64-encodes the rest
                    // without the trailing newline, and re-appends the extension: "report.pdf"
                    // gives "cmVwb3J0.pdf". This title becomes the upload's file name.
                    name = name.replaceAll(java.util.regex.Pattern.quote("." + fileExtension), "");
                    byte[] bytes = name.getBytes();
                    String base64Name = Base64.encodeToString(bytes, Base64.DEFAULT);
                    base64Name = base64Name.replace("\n", "");
                    attachment.setTitle(base64Name.concat("." + fileExtension));
                    addExistingAttachment(attachment);
                    // If the file did not make it into the list, the size counted above is removed
                    // again.
                    if (!attachments.contains(attachment))
                        attachmentSize -= fileSize;
                }
                // The cursor is closed whether or not a row was read.
                if (returnCursor != null)
                    returnCursor.close();
            } else if (requestCode == 24) {
                if (resultCode == Activity.RESULT_OK) {
                    // Set before anything is known; addFileAttachment clears it again when no
                    // extension can be found.
                    hasPdf = true;
                    source = data.getData();
                    if (source != null) {
                        if (source.getScheme().equals("file")) {
                            photoFile = new File(source.getPath());
                            source = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", photoFile);
                            isFileUri = true;
                        }
                        Cursor returnCursor =
                                activity.getContentResolver().query(source, null, null, null, null);

                        if (returnCursor != null) {
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String name = returnCursor.getString(nameIndex);
                            String filePath = "", fileExtension = "";

                            if (isFileUri) {
                                filePath = photoFile.getPath();
                                isFileUri = false;
                            } else
                                filePath = getPathFromUri(activity, data.getData());

                            attachmentSize += fileSize;

                            AskQuestionRequest attachment = new AskQuestionRequest();
                            attachment.setDetail(filePath);
                            attachment.setWeight(fileSize);
                            attachment.setHealthCareOnly(true);
                            // The category is fixed to doc whatever the real extension is; the
                            // extension only picks the icon and the uploaded file name, and
                            // submitBlog maps doc to type 4.
                            attachment.setCategory("doc");

                            if (source.getScheme() != null) {
                                if (source.getScheme().equals("content")) {
                                    fileExtension =
                                            MimeTypeMap.getSingleton()
                                                    .getExtensionFromMimeType(activity.getContentResolver()
                                                            .getType(source));
                                } else {
                                    fileExtension =
                                            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(source.getPath()))
                                                    .toString());
                                }
                            }

                            name = name.replaceAll(java.util.regex.Pattern.quote("." + fileExtension), "");
                            byte[] bytes = name.getBytes();
                            String base64Name = Base64.encodeToString(bytes, Base64.DEFAULT);
                            base64Name = base64Name.replace("\n", "");
                            attachment.setTitle(base64Name.concat("." + fileExtension));

                            // isDocument true makes the card use the document button and the
                            // hasPdf flag.
                            addFileAttachment(attachment, fileExtension, true);
                        }
                        if (returnCursor != null)
                            returnCursor.close();
                    }
                }
            } else if (requestCode == 47) {
                if (resultCode == Activity.RESULT_OK) {
                    // Mirrors the document branch for audio: hasAudio is set up front, the
                    // category is fixed to mp3, and isDocument false selects the audio button and
                    // flag.
                    hasAudio = true;
                    source = data.getData();
                    if (source != null) {
                        if (source.getScheme().equals("file")) {
                            photoFile = new File(source.getPath());
                            source = androidx.core.content.FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", photoFile);
                            isFileUri = true;
                        }
                        Cursor returnCursor =
                                activity.getContentResolver().query(source, null, null, null, null);

                        if (returnCursor != null) {
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String name = returnCursor.getString(nameIndex);
                            String filePath = "", fileExtension = "";

                            if (isFileUri) {
                                filePath = photoFile.getPath();
                                isFileUri = false;
                            } else
                                filePath = getPathFromUri(activity, data.getData());

                            attachmentSize += fileSize;

                            AskQuestionRequest attachment = new AskQuestionRequest();
                            attachment.setDetail(filePath);
                            attachment.setWeight(fileSize);
                            attachment.setHealthCareOnly(true);
                            attachment.setCategory("mp3");

                            if (source.getScheme() != null) {
                                if (source.getScheme().equals("content")) {
                                    fileExtension =
                                            MimeTypeMap.getSingleton()
                                                    .getExtensionFromMimeType(activity.getContentResolver()
                                                            .getType(source));
                                } else {
                                    fileExtension =
                                            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(source.getPath()))
                                                    .toString());
                                }
                            }

                            name = name.replaceAll(java.util.regex.Pattern.quote("." + fileExtension), "");
                            byte[] bytes = name.getBytes();
                            String base64Name = Base64.encodeToString(bytes, Base64.DEFAULT);
                            base64Name = base64Name.replace("\n", "");
                            attachment.setTitle(base64Name.concat("." + fileExtension));

                            addFileAttachment(attachment, fileExtension, false);
                        }
                        if (returnCursor != null)
                            returnCursor.close();
                    }
                }
            }

        }
    }

    public void pickDocument() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            if (attachments.size() == 0) {
                Intent filesIntent = new Intent(Intent.ACTION_GET_CONTENT);
                filesIntent.setType("*/*");

                filesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                filesIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
                if (fragment.getActivity() != null) {
                    fragment.getActivity().startActivityForResult(filesIntent, 24);
                }
            } else
                showSnackbar(fragment.getAddBlogMainLayout(), "You can't choose document", false);
        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 24);
        }
    }

    /**
     * Same gate as pickDocument. It picks a single audio/mpeg file through a chooser started on
     * the activity with code 47.
     */
    public void pickAudio() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            if (attachments.size() == 0) {
                Intent filesIntent;
                filesIntent = new Intent(Intent.ACTION_GET_CONTENT);
                filesIntent.setType("audio/mpeg");

                filesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

                filesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(filesIntent,
                        activity.getString(R.string.open_with));

                if (activity != null) {
                    activity.startActivityForResult(chooserIntent, 47);
                }
            } else
                showSnackbar(fragment.getAddBlogMainLayout(), "You can't choose audio", false);
        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 47);
        }
    }

    /**
     * Picks from the gallery with ACTION_PICK and code 3. Without permissions it only requests
     * them on API 23 and up, through the activity.
     */
    public void selectPhoto() {
        fragment.getBlogTitleEditText().clearFocus();
        if (activity != null) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                // The first image or video attachment decides: a video blocks the gallery, an image limits it to images
                boolean isAddable = true;
                boolean allowAnyType = true;
                if (!hasPdf && !hasAudio) {
                    for (int i = 0; i < getAttachments().size(); i++) {
                        if (getAttachments().get(i).getCategory().equals("3gpp")
                                || getAttachments().get(i).getCategory().equals("mp4")) {
                            isAddable = false;
                            break;
                        }
                        if (getAttachments().get(i).getCategory().equals("jpg")
                                || getAttachments().get(i).getCategory().equals("png")) {
                            allowAnyType = false;
                            break;
                        }
                    }
                } else {
                    isAddable = false;
                    allowAnyType = false;
                }
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                if (isAddable) {
                    if (allowAnyType)
                        galleryIntent.setType("*/*");
                    else
                        galleryIntent.setType("image/*");
                    // Cleared before the gallery opens, so the resulting thumbnail highlights the
                    // gallery button.
                    pickingFromCamera = false;
                    activity.startActivityForResult(galleryIntent, 3);
                } else
                    showSnackbar(fragment.getAddBlogMainLayout(), activity.getString(R.string.you_can_not_choose_from_gallery), false);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(MainActivity.PERMISSIONS, 3);
            }
        }
    }

    /**
     * Shows a server PDF while editing. The attachment strip is emptied first so only this card
     * shows there. Its close handler records the server id and clears hasPdf once the list is
     * empty.
     */
    public void addPdfAttachment(final AskQuestionRequest attachment) {
        fragment.getBlogAttachmentFlexBoxLayout().removeAllViews();

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        fragment.getAddBlogAttachmentButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        ConstraintLayout constraintLayout =
                (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileIcon = constraintLayout.findViewById(R.id.image_file);

        fileIcon.setImageResource(R.drawable.pdf);

        ImageView fileClose = constraintLayout.findViewById(R.id.close_file);
        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        fileClose.setId(viewId);

        attachments.add(attachment);
        if (fragment.isAdded())
            fragment.getBlogAttachmentFlexBoxLayout().addView(constraintLayout);

        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (view.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    attachmentSize -= attachments.get(i).getWeight();
                    removedAttachmentUrls.add(attachment.getTags());
                    attachments.remove(i);
                    if (attachments.size() == 0) {
                        fragment.getAddBlogAttachmentButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        hasPdf = false;
                    }
                    return;
                }
            }
        });

        // Set after the close handler is registered; the picker guards read it from here on.
        hasPdf = true;
        fragment.getBlogProgressBar().smoothToHide();
        fragment.getBlogDisableView().setVisibility(View.GONE);
    }

    /**
     * Shows a locally picked document or audio file. A null extension rejects the pick: nothing is
     * listed, and the size and flag set in onActivityResult are undone. Image extensions get a
     * compressed thumbnail, the listed types a fixed icon, and others keep the layout's default
     * image.
     */
    public void addFileAttachment(final AskQuestionRequest attachment, String extension, boolean isDocument) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (isDocument)
            fragment.getAddBlogAttachmentButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        else
            fragment.getAddBlogAudioButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        final ConstraintLayout constraintLayout =
                (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileIcon = constraintLayout.findViewById(R.id.image_file);

        ImageView fileClose = constraintLayout.findViewById(R.id.close_file);
        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        fileClose.setId(viewId);

        // Local files have no server id, so removal records nothing for the update; the document
        // or audio flag clears only when the list becomes empty.
        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (view.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    attachmentSize -= attachments.get(i).getWeight();
                    attachments.remove(i);
                    if (attachments.size() == 0) {
                        if (isDocument) {
                            fragment.getAddBlogAttachmentButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                            hasPdf = false;
                        } else {
                            fragment.getAddBlogAudioButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                            hasAudio = false;
                        }
                    }
                    return;
                }
            }
        });

        if (extension != null) {
            switch (extension) {
                case "png":
                    loadImageThumbnail(attachment, fileIcon);
                    break;
                case "jpg":
                    loadImageThumbnail(attachment, fileIcon);
                    break;
                case "jpeg":
                    loadImageThumbnail(attachment, fileIcon);
                    break;
                case "gif":
                    fileIcon.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    fileIcon.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    fileIcon.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    fileIcon.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    fileIcon.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    fileIcon.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    fileIcon.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    fileIcon.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    fileIcon.setImageResource(R.drawable.tiff);
                    break;
                case "xlsx":
                    fileIcon.setImageResource(R.drawable.excel);
                    break;
                case "xls":
                    fileIcon.setImageResource(R.drawable.excel);
                    break;
                case "mp3":
                    fileIcon.setImageResource(R.drawable.ic_mp3);
                    break;
            }

            // Unlike the other add methods, the card is added without checking that the fragment
            // is attached.
            attachments.add(attachment);
            fragment.getBlogAttachmentFlexBoxLayout().addView(constraintLayout);

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // Undoes the size added in onActivityResult and the flag set there, leaving the form
            // as it was before the pick.
            attachmentSize -= attachment.getWeight();
            if (isDocument)
                hasPdf = false;
            else
                hasAudio = false;
        }
    }

    /**
     * Writes a JPEG copy no larger than 80 by 80 pixels at quality 50 into the public Pictures
     * directory and shows it. Any failure, such as an unreadable path, prints the stack trace and
     * leaves the icon as inflated.
     */
    private void loadImageThumbnail(AskQuestionRequest attachment, ImageView imageView) {
        try {
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(activity);
            compressor.setMaxWidth(80);
            compressor.setMaxHeight(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File compressedImageFile = compressor.compressToFile(new File(attachment.getDetail()));
            imageView.setImageURI(Uri.parse(compressedImageFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a loaded blog into the form in a fixed order: category names and ids, a locked
     * privacy section, title and body, tag chips, the audience box, then files. The privacy radios
     * are disabled and a set group is shown read-only, so an edit keeps the original audience.
     */
    private void populateBlogForm(BlogInfo currentItem) {
        fragment.getBlogCategoryEditText().setText(currentItem.getCategory());
        fragment.getBlogSubCategoryEditText().setText(currentItem.getSubCategory());

        categoryId = currentItem.getCategoryId();
        subcategoryId = currentItem.getSubCategoryId();
        groupId = currentItem.getGroupId();

        fragment.getAddBlogPrivacyLayout().setVisibility(View.VISIBLE);
        fragment.getAddBlogPrivacyRadioGroup().setEnabled(false);
        fragment.getAddBlogPrivacyPublicRadioButton().setEnabled(false);
        fragment.getAddBlogPrivacyGroupRadioButton().setEnabled(false);

        // A non-empty group selects the group radio and shows the group name; otherwise the public
        // radio is checked and a null groupId becomes empty, the value submitBlog expects.
        if (groupId != null && !groupId.isEmpty()) {
            fragment.getBlogGroupEditText().setText(currentItem.getGroupName());
            fragment.getBlogGroupEditText().setEnabled(false);
            fragment.getBlogGroupInputLayout().setVisibility(View.VISIBLE);
            fragment.getAddBlogPrivacyPublicRadioButton().setChecked(false);
            fragment.getAddBlogPrivacyGroupRadioButton().setChecked(true);
        } else {
            fragment.getBlogGroupInputLayout().setVisibility(View.GONE);
            fragment.getAddBlogPrivacyPublicRadioButton().setChecked(true);
            fragment.getAddBlogPrivacyGroupRadioButton().setChecked(false);
            groupId = "";
        }

        attachmentType = currentItem.getBlogType();
        // description keeps the stored HTML while the field shows it converted to plain text.
        description = currentItem.getBody();

        fragment.getBlogTitleEditText().setText(currentItem.getTitle());

        // From API 24 the mode-taking fromHtml is used; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            fragment.getBlogDetailEditText().setText(Html.fromHtml(currentItem.getBody(), Html.FROM_HTML_MODE_LEGACY).toString());
        else
            fragment.getBlogDetailEditText().setText(Html.fromHtml(currentItem.getBody()).toString());

        LayoutInflater inflater = (LayoutInflater)
                activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each of the blog's tags becomes a chip wired like those from addTagView, but not marked
        // selected, so selectTags does not count it.
        for (int i = 0; i < currentItem.getAttachments().size(); i++) {
            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            ConstraintLayout constraintLayout =
                    (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            ViewGroup.MarginLayoutParams params =
                    new ConstraintLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);

            constraintLayout.setLayoutParams(params);

            TextView tagText = constraintLayout.findViewById(R.id.tag_button);
            ImageView tagClose = constraintLayout.findViewById(R.id.close_tag_image);

            tagText.setTextSize(12.0f);
            tagText.setText(currentItem.getAttachments().get(i).getName());

            int viewId = View.generateViewId();
            tagClose.setId(viewId);

            SearchTag tempSearchTag = new SearchTag();
            tempSearchTag.setTagId(currentItem.getAttachments().get(i).getId());
            tempSearchTag.setTagName(currentItem.getAttachments().get(i).getName());
            tempSearchTag.setViewId(viewId);

            selectedTags.add(tempSearchTag);
            if (fragment.isAdded())
                fragment.getBlogTagFlexBoxLayout().addView(constraintLayout);

            tagClose.setOnClickListener(view -> {
                for (int j = 0; j < selectedTags.size(); j++) {
                    if (selectedTags.get(j).getViewId() == view.getId()) {
                        fragment.getBlogTagFlexBoxLayout().removeView(constraintLayout);
                        selectedTags.remove(j);
                        if (selectedTags.size() == 0) {
                            fragment.getAddTagsButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        return;
                    }
                }
            });
        }

        viewToHealthcareProvidersOnly = currentItem.isViewToHealthcareProvidersOnly();
        // The box is only checked here, never cleared, so a post loaded without the flag leaves
        // the box as it was.
        if (viewToHealthcareProvidersOnly) {
            fragment.getBlogHealthCareOnlyCheckBox().setChecked(true);
        }

        // Each server file becomes an attachment: the server id in tags, the URL in detail, the
        // size in weight, and the extension without its leading dot in category, so ".pdf" gives
        // "pdf". A missing extension leaves category null, which addAttachmentFromServer treats as
        // a link.
        if (currentItem.getImages().size() > 0) {
            for (int i = 0; i < currentItem.getImages().size(); i++) {

                BlogFile communicationFile = currentItem.getImages().get(i);
                final AskQuestionRequest attachment = new AskQuestionRequest();

                attachment.setTags(communicationFile.getId());
                attachment.setDetail(communicationFile.getUrl());
                attachment.setWeight((double) communicationFile.getContentLength());
                if (communicationFile.getExtension() != null)
                    attachment.setCategory(communicationFile.getExtension().substring(1));
                attachment.setSubCategory(String.valueOf(communicationFile.getFileType()));
                // Anonymous keeps server files out of the upload loop in submitBlog.
                attachment.setAnonymous(true);

                addAttachmentFromServer(attachment);
            }
        } else {
            // With no files no attachment loader runs, so the overlay from loadBlogForEdit is
            // cleared here.
            fragment.getBlogProgressBar().smoothToHide();
            fragment.getBlogDisableView().setVisibility(View.GONE);
        }

        // The post button is relabelled, since submitBlog will now send editingBlogId.
        fragment.getBlogPostButton().setText(fragment.getString(R.string.update));
        fragment.getBlogPostButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
    }

    /**
     * Shows a server audio file while editing, built like addPdfAttachment: the strip is emptied
     * first, the close handler records the server id and clears hasAudio once the list is empty,
     * and hasAudio is set at the end.
     */
    public void addAudioAttachment(final AskQuestionRequest attachment) {
        fragment.getBlogAttachmentFlexBoxLayout().removeAllViews();

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        fragment.getAddBlogAudioButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        ConstraintLayout constraintLayout =
                (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileIcon = constraintLayout.findViewById(R.id.image_file);

        fileIcon.setImageResource(R.drawable.ic_mp3);

        ImageView fileClose = constraintLayout.findViewById(R.id.close_file);
        int viewId = View.generateViewId();
        attachment.setPriority(viewId);
        fileClose.setId(viewId);

        attachments.add(attachment);
        if (fragment.isAdded())
            fragment.getBlogAttachmentFlexBoxLayout().addView(constraintLayout);

        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < attachments.size(); i++) {
                if (view.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    attachmentSize -= attachments.get(i).getWeight();
                    removedAttachmentUrls.add(attachment.getTags());
                    attachments.remove(i);
                    if (attachments.size() == 0) {
                        fragment.getAddBlogAudioButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        hasAudio = false;
                    }
                    return;
                }
            }
        });

        hasAudio = true;
        fragment.getBlogProgressBar().smoothToHide();
        fragment.getBlogDisableView().setVisibility(View.GONE);
    }
}

/*
 * Runs the add/edit award dialog and the paged award list for one AwardFragment. loadAwards
 * fetches pages and maps each AwardRecord into an Award for the fragment, while editAward and
 * showAwardDialog open the form. The form's date picker, experience and education pickers and file
 * picker fill shared fields (awardDate, experienceId, educationId, attachedFiles,
 * removedFilePaths), and submitAward reads them to build one multipart request. Picked and cropped
 * files come back through onActivityResult under request codes 25 and 35 and are added by
 * attachFile. The dialog's dismiss listener resets the shared fields, so the next add or edit
 * starts empty.
 */
package net.misaren.hit.models.main.profile.award;

import android.Manifest;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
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
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;


import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.education.model.Education;
import net.misaren.hit.models.main.profile.education.remote.FetchEducations;
import net.misaren.hit.models.main.profile.experience.network.ExperienceFetcher;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;
import net.misaren.hit.models.main.profile.award.service.AwardSubmitter;
import net.misaren.hit.models.main.profile.award.service.AwardListFetcher;
import net.misaren.hit.models.main.profile.award.service.AwardRemover;
import net.misaren.hit.models.main.profile.award.model.AwardDetails;
import net.misaren.hit.models.main.profile.award.model.AwardRecord;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Uses helpers inherited from AppActionHelper (showSnackbar, showLoginDialog,
 * showSearchFilterDialog, startDownload, getPathFromUri, openPhotoView) for every dialog, message
 * and download it shows.
 */
public class AwardEditor extends AppActionHelper {

    /**
     * Views from the dialog layout. They are bound again each time showAwardDialog runs, so they
     * refer to the most recently opened dialog and are null before the first one.
     */
    View dialogView, loadingOverlay;
    AppCompatEditText dateEdit;
    AppCompatEditText educationEdit, experienceEdit;
    TextInputEditText titleEdit, issuerEdit, detailsEdit;
    Button uploadFilesButton;
    AVLoadingIndicatorView progressBar;
    FlexboxLayout filesLayout;
    AwardFragment awardFragment;
    FragmentActivity activity;
    Dialog dialog;
    /**
     * croppedFile keeps a picked jpg or png entry while the crop screen is open, and is attached
     * when request code 35 returns. pendingFile is the attachment last chosen in openAttachment,
     * and saveFile downloads it.
     */
    AskQuestionRequest croppedFile, pendingFile;
    AwardListFetcher awardLoader;
    ExperienceFetcher experienceLoader;
    /**
     * An empty string means "not chosen". submitAward sends these values unchanged, so a cleared
     * experience or education goes out as an empty text part, and awardId is empty for a new
     * award. searchQuery is set by loadAwards and also filters the experience and education
     * lookups.
     */
    String searchQuery = "", fileExtension, awardDate = "", experienceId = "", experienceName = "",
            educationId = "", educationName = "", awardId = "", educationDetail = "";
    /**
     * pageIndex and pageSize page the award list, and offset and limit page the experience and
     * education lookups. editPosition is the list position given to editAward, and uploadedCount
     * counts the new files that submitAward packs.
     */
    int pageIndex = 0, pageSize = 15, offset = 0, limit = 10, editPosition, uploadedCount;
    /**
     * noMorePages stops loadAwards after an empty page. notLoading prevents overlapping list
     * fetches. usingTempFile marks a pick that arrived as a file: URI. editMode switches both the
     * dialog and the submit result between edit and add.
     */
    boolean noMorePages = false, usingTempFile = false, notLoading = true, editMode = false;
    /**
     * Running total of attached file sizes in bytes. It grows when a file is attached or rendered,
     * shrinks when a tile is closed, and returns to 0 on dismiss.
     */
    double totalFileSize;
    /**
     * AskQuestionRequest serves as an attachment holder here. detail holds the local path or
     * server path, title the upload name, weight the size, category the extension, priority the
     * close button's view id, anonymous marks a file already on the server, and tags holds its
     * server id.
     */
    List<AskQuestionRequest> attachedFiles;
    /**
     * Receives one entry per finished thumbnail load: the drawable on success, null on failure.
     * Entries are added in completion order, not tile order.
     */
    List<Drawable> loadedImages;
    /**
     * Server ids (tags) of existing files that the user closed in edit mode. submitAward sends
     * them so the server drops those files.
     */
    List<String> removedFilePaths;
    FetchEducations educationLoader;
    AwardSubmitter awardSubmitter;
    Award editingAward;
    File tempFile;
    Uri fileUri;
    /**
     * Token expiry from the cached login response. submitAward compares it with the current time
     * before sending.
     */
    Date expiryDate;
    LoginUser loginUser;
    String loginJson;
    Gson gson;
    AwardRemover awardDeleter;
    /**
     * A single map reused for every delete. DeleteCallback overwrites its "itemId" entry before
     * each request.
     */
    Map<String, Object> deleteParams;

    /**
     * Takes the activity from the fragment at construction, so the fragment must already be
     * attached. The cached login is parsed once here and again on every submit.
     */
    public AwardEditor(AwardFragment fragment) {
        this.awardFragment = fragment;
        this.activity = fragment.getActivity();
        awardLoader = new AwardListFetcher();
        experienceLoader = new ExperienceFetcher();
        educationLoader = new FetchEducations();
        attachedFiles = new ArrayList<>();
        removedFilePaths = new ArrayList<>();
        awardSubmitter = new AwardSubmitter();
        editingAward = new Award();
        loadedImages = new ArrayList<>();
        deleteParams = new HashMap<>();
        awardDeleter = new AwardRemover();

        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
    }


    /**
     * Validates the form, checks the login token, then sends one multipart request that carries
     * the text fields, the newly picked files and the ids of removed files. The result is handed
     * to the fragment as either an added or an updated award.
     */
    public void submitAward() {
        String awardTitle = "", awardIssuer = "";
        boolean validated = true;
        uploadedCount = 0;

        if (titleEdit.getText() != null) {
            awardTitle = titleEdit.getText().toString();
        }

        if (issuerEdit.getText() != null) {
            awardIssuer = issuerEdit.getText().toString();
        }

        // The else-if chain flags only the first empty field in the order title, issuer, date. For
        // example, with both title and issuer empty, only the title gets the error and focus.
        if (awardTitle.isEmpty()) {
            validated = false;
            titleEdit.setError(activity.getString(R.string.this_field_is_required));
            titleEdit.requestFocus();
        } else if (awardIssuer.isEmpty()) {
            validated = false;
            issuerEdit.setError(activity.getString(R.string.this_field_is_required));
            issuerEdit.requestFocus();
        } else if (awardDate.isEmpty()) {
            validated = false;
            dateEdit.setError(activity.getString(R.string.this_field_is_required));
            dateEdit.requestFocus();
        }

        if (!validated) return;

        Calendar currentDateTime = Calendar.getInstance();
        Date currentTime = currentDateTime.getTime();

        // The cached login response is read again here, so a new login is seen. Without one,
        // expiryDate stays null and the login dialog is shown.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
        // The token counts only when its expiry is strictly after now. A null expiry, meaning
        // there is no cached login, goes straight to the login dialog.
        if (expiryDate != null && expiryDate.getTime() > currentTime.getTime()) {
            AppUtils.toggleKeyboard(activity, AppConstants.hideKeyboard, dialogView);

            // Every field is sent as its own text/plain part, and empty strings are sent as empty
            // parts rather than being left out.
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), awardId);
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), awardTitle);
            RequestBody issuer = RequestBody.create(MediaType.parse("text/plain"), awardIssuer);
            RequestBody date = RequestBody.create(MediaType.parse("text/plain"), awardDate);
            RequestBody experience = RequestBody.create(MediaType.parse("text/plain"), experienceId);
            RequestBody education = RequestBody.create(MediaType.parse("text/plain"), educationId);
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), detailsEdit.getText() == null ? "" : detailsEdit.getText().toString());

            List<RequestBody> attachmentBodies = new ArrayList<>();
            List<MultipartBody.Part> attachmentParts = new ArrayList<>();

            // Entries built from an existing award in showAwardDialog are flagged anonymous and
            // skipped, so only files picked in this session are uploaded. uploadedCount indexes
            // the body just added, keeping the two lists in step. For example, entries [existing,
            // new, new] produce bodies 0 and 1, and uploadedCount ends at 2.
            for (int i = 0; i < attachedFiles.size(); i++) {
                if (!attachedFiles.get(i).isAnonymous()) {
                    File file = new File(attachedFiles.get(i).getDetail());
                    attachmentBodies.add(RequestBody.create(MediaType.parse("*/*"), file));
                    // Each file becomes a "FILES" part named by the entry's title, which is the
                    // encoded name built in onActivityResult.
                    attachmentParts.add(MultipartBody.Part.createFormData("FILES", attachedFiles.get(i).getTitle(),
                            attachmentBodies.get(uploadedCount)));
                    uploadedCount += 1;
                }
            }

            // Each removed server id goes out as a separate text part, in the order the tiles were
            // closed.
            List<RequestBody> removedFiles = new ArrayList<>();

            for (int i = 0; i < removedFilePaths.size(); i++) {
                removedFiles.add(RequestBody.create(MediaType.parse("text/plain"), removedFilePaths.get(i)));
            }

            // The overlay blocks input while the request runs. onError hides it again, and on
            // success the whole dialog is dismissed instead.
            loadingOverlay.setVisibility(View.VISIBLE);
            progressBar.smoothToShow();

            awardSubmitter.submitAward(id, title, issuer, date, description, experience,
                    education, attachmentParts, removedFiles, new VarargsCallback() {
                @Override
                public void onSuccess(Object... values) {
                    // This branch receives the saved award in values[0]. It is mapped into Award
                    // the same way loadAwards maps list records.
                    AwardDetails awardDetails = (AwardDetails) values[0];
                    Award resultAward = new Award();
                    resultAward.setTitle(awardDetails.getTitle());
                    resultAward.setIssuer(awardDetails.getIssuer());
                    resultAward.setDate(awardDetails.getDate());
                    resultAward.setDetails(awardDetails.getDescription());
                    resultAward.setExperienceId(awardDetails.getExperienceId());
                    // The experience name, education name and degree come from this dialog's
                    // picker fields, not from the response, because the response mapping here
                    // carries only the ids.
                    resultAward.setExperience(experienceName);
                    resultAward.setEducationId(awardDetails.getEducationId());
                    resultAward.setEducation(educationName);
                    resultAward.setEducationDegree(educationDetail);
                    resultAward.setFiles(awardDetails.getFiles());
                    resultAward.setId(awardDetails.getId());

                    // In edit mode the result goes to the fragment's updateAward together with
                    // editPosition. A new award goes to addAward.
                    if (editMode) {
                        awardFragment.updateAward(resultAward, editPosition);
                    } else {
                        awardFragment.addAward(resultAward);
                    }

                    // The list now holds at least one award, so the empty-state layout is hidden.
                    awardFragment.getNoDataLayout().setVisibility(View.GONE);
                    // Dismissing fires the dismiss listener, which clears awardId, editMode, the
                    // file lists and the other dialog state.
                    dialog.dismiss();
                }

                @Override
                public void onError(Object... values) {
                    // The error contract used throughout this class: values[1] true means no
                    // connection, and otherwise values[0] is an int code. Codes other than the
                    // data and server error codes show no message, but the overlay is still
                    // hidden.
                    boolean hasError = (boolean) values[1];

                    if (activity != null) {
                        if (hasError) {
                            showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) values[0];
                            if (errorCode == AppConstants.dataErrorCode) {
                                showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.serverErrorCode) {
                                showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    progressBar.smoothToHide();
                    loadingOverlay.setVisibility(View.GONE);
                }
            });
        } else {
            showLoginDialog(activity);
        }
    }


    /**
     * Builds one tile per entry in attachedFiles. It is used for the files of an award being
     * edited. Image types load a thumbnail from the server, and other known types get a fixed
     * icon.
     */
    public void renderAttachedFiles() {
        LayoutInflater inflater = (LayoutInflater)
                activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < attachedFiles.size(); i++) {
            final ConstraintLayout fileLayout = (ConstraintLayout) inflater.inflate
                    (R.layout.custom_answer_file_layout, null);

            final ImageView imageView = fileLayout.findViewById(R.id.image_file);
            ImageView closeView = fileLayout.findViewById(R.id.close_file);
            AVLoadingIndicatorView imageProgressBar = fileLayout.findViewById(R.id.file_progress_bar);

            // The close button takes the entry's priority as its view id, so the click handler
            // finds the entry by id. An index would go stale as earlier entries are removed.
            closeView.setId(attachedFiles.get(i).getPriority());

            // The category must be non-empty and starts with a dot. For example, ".pdf" becomes
            // "pdf". An extension not listed below leaves the layout's default image.
            String extension = attachedFiles.get(i).getCategory().substring(1);

            switch (extension) {
                case "png":
                    loadImageThumbnail(attachedFiles.get(i), imageProgressBar, imageView);
                    break;
                case "jpg":
                    loadImageThumbnail(attachedFiles.get(i), imageProgressBar, imageView);
                    break;
                case "jpeg":
                    loadImageThumbnail(attachedFiles.get(i), imageProgressBar, imageView);
                    break;
                case "gif":
                    imageView.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    imageView.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    imageView.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    imageView.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    imageView.setImageResource(R.drawable.tiff);
                    break;
            }

            // Existing server files count toward totalFileSize just like newly picked ones.
            totalFileSize += attachedFiles.get(i).getWeight();

            filesLayout.addView(fileLayout);

            // Whenever at least one tile is shown, the upload button gets the accent background.
            // The close handler restores the default background once the list is empty.
            uploadFilesButton.setBackground(awardFragment.getResources().
                    getDrawable(R.drawable.view_rounded_accent));

            // Closing an existing file hides its tile, subtracts its size and records its server
            // id in removedFilePaths, so the next submit asks the server to drop it.
            closeView.setOnClickListener(v -> {

                for (int j = 0; j < attachedFiles.size(); j++) {
                    if (v.getId() == attachedFiles.get(j).getPriority()) {
                        fileLayout.setVisibility(View.GONE);
                        totalFileSize -= attachedFiles.get(j).getWeight();
                        removedFilePaths.add(attachedFiles.get(j).getTags());
                        attachedFiles.remove(j);
                        if (attachedFiles.size() == 0) {
                            uploadFilesButton.setBackground(awardFragment.getResources()
                                    .getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        break;
                    }
                }
            });
        }
    }


    /**
     * Downloads pendingFile only when both storage permissions are granted. Otherwise it requests
     * them under code 22 and downloads nothing, and pendingFile stays set for a later try.
     */
    public void saveFile() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            awardFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        } else {

            startDownload(activity, pendingFile, awardFragment.getMainContent());
        }
    }


    /**
     * Opens the system picker for one or more files of the listed MIME types. It is started on the
     * activity under code 25, and its result is handled in onActivityResult. Without storage
     * permissions it requests them under code 25 instead.
     */
    public void pickFiles() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            awardFragment.requestPermissions(MainActivity.PERMISSIONS, 25);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            String[] mimeTypes = {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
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
                    "application/tiff",
                    "image/gif",
                    "application/bmp"
            };

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            // The picker is started only while the fragment is still attached to an activity.
            if (awardFragment.getActivity() != null) {
                awardFragment.getActivity().startActivityForResult(intent, 25);
            }
        }
    }


    /**
     * Inflates the form and binds every view that the other methods use, so it must run before
     * loadExperiences, loadEducations, attachFile or submitAward touch the overlay, progress bar
     * or fields. In edit mode it prefills the form from editingAward.
     */
    public void showAwardDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.add_award_layout, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
        }
        // The width and height are set here but applied only after show, at the end of this
        // method.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleView = dialog.findViewById(R.id.award_title_text);
        titleEdit = dialog.findViewById(R.id.award_title_edit_text);
        issuerEdit = dialog.findViewById(R.id.award_issuer_edit_text);
        dateEdit = dialog.findViewById(R.id.award_date_edit_text);
        experienceEdit = dialog.findViewById(R.id.award_experience_edit_text);
        educationEdit = dialog.findViewById(R.id.award_education_edit_text);
        detailsEdit = dialog.findViewById(R.id.award_details_edit_text);
        uploadFilesButton = dialog.findViewById(R.id.award_upload_files_button);
        filesLayout = dialog.findViewById(R.id.award_files_flex_box_layout);
        Button cancelButton = dialog.findViewById(R.id.award_cancel_button);
        Button submitButton = dialog.findViewById(R.id.award_submit_button);
        loadingOverlay = dialog.findViewById(R.id.disable_view_award);
        progressBar = dialog.findViewById(R.id.award_progress_bar);
        ImageView clearExp = dialog.findViewById(R.id.clear_award_experience);
        ImageView clearEdu = dialog.findViewById(R.id.clear_award_education);

        if (editMode) {
            titleView.setText(activity.getString(R.string.edit_award_));

            // awardDate keeps the server's string, so an unchanged date is submitted exactly as it
            // was received.
            awardId = editingAward.getId();
            titleEdit.setText(editingAward.getTitle());
            issuerEdit.setText(editingAward.getIssuer());
            awardDate = editingAward.getDate();
            dateEdit.setText(AppUtils.formatDate(AppUtils.parseDate(awardDate, "yyyy-mm-dd"),
                    "yyyy-mm-dd"));

            // An id is copied only when it is non-empty. Otherwise the field keeps the empty value
            // left by the last dismiss.
            if (editingAward.getExperienceId() != null &&
                    !editingAward.getExperienceId().equals("")) {
                experienceId = editingAward.getExperienceId();
                experienceName = editingAward.getExperience();
                experienceEdit.setText(editingAward.getExperience());
            }

            if (editingAward.getEducationId() != null &&
                    !editingAward.getEducationId().equals("")) {
                educationId = editingAward.getEducationId();
                educationName = editingAward.getEducation();
                educationEdit.setText(editingAward.getEducation());
            }

            detailsEdit.setText(editingAward.getDetails());

            // getFiles() must be non-null. Each server file becomes an entry flagged anonymous, so
            // submitAward does not upload it again, and its tags hold the server id that a removal
            // reports.
            if (editingAward.getFiles().size() > 0) {
                for (int i = 0; i < editingAward.getFiles().size(); i++) {
                    Attachment attachment = editingAward.getFiles().get(i);

                    AskQuestionRequest awardAttachment = new AskQuestionRequest();
                    awardAttachment.setTitle(attachment.getName());
                    // The content length is narrowed to int before widening to double, and that
                    // value is what enters totalFileSize.
                    awardAttachment.setWeight((double) attachment.getContentLength().intValue());
                    awardAttachment.setDetail(attachment.getUrl());
                    awardAttachment.setTags(attachment.getId());
                    // A fresh view id per entry links the entry to its tile's close button.
                    awardAttachment.setPriority(View.generateViewId());
                    awardAttachment.setAnonymous(true);
                    awardAttachment.setCategory(attachment.getExtension());

                    attachedFiles.add(awardAttachment);
                }

                renderAttachedFiles();
            }
        } else {
            titleView.setText(activity.getString(R.string.add_award_));
        }

        // Opens a spinner date picker that starts on January 1, 2000 (month 0) and is bounded by
        // year 0 and today. Picking a date fills both the visible text and awardDate.
        dateEdit.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int year = calendar.get(Calendar.YEAR);
            // Passed 0-based to the builder, as the picker callback also gives a
            // 0-based month.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
            builder.context(activity);
            builder.callback((datePicker, selectedYear, selectedMonth, selectedDay) -> {
                // The display adds 1 to the 0-based month. For example, picking March gives
                // selectedMonth 2, which is shown as 3.
                dateEdit.setText(activity.getString(R.string.birthday, selectedYear, (selectedMonth + 1), selectedDay));
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, selectedYear);
                selectedDate.set(Calendar.MONTH, selectedMonth);
                selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);

                // Only year, month and day are set, so the stored value carries the current time
                // of day and the device's zone offset. The English locale keeps the digits ASCII
                // for the server.
                awardDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"))
                        .format(selectedDate.getTime());
                dateEdit.setError("", null);
            });

            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.showTitle(true);
            builder.showDaySpinner(true);

            builder.defaultDate(2000, 0, 1);
            builder.maxDate(year, month, day);
            builder.minDate(0, 0, 1);

            Dialog dateDialog = builder.build();

            dateDialog.show();
        });
        // The experience and education fields open network lookups on every tap instead of a
        // stored list.
        experienceEdit.setOnClickListener(view -> loadExperiences());
        educationEdit.setOnClickListener(view -> loadEducations());
        uploadFilesButton.setOnClickListener(view -> pickFiles());
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        submitButton.setOnClickListener(view -> submitAward());
        // Clearing empties both the id and the name, so submit sends an empty experience part and
        // the field shows its default label again.
        clearExp.setOnClickListener(view -> {
            experienceId = "";
            experienceName = "";
            experienceEdit.setText(R.string.experience);
        });
        clearEdu.setOnClickListener(view -> {
            educationId = "";
            educationName = "";
            educationDetail = "";
            educationEdit.setText(R.string.education);
        });

        // Resets the state shared between openings, so an add that follows an edit does not
        // inherit the previous award's id, selections, files or date.
        dialog.setOnDismissListener(dialog -> {
            awardId = "";
            experienceId = "";
            experienceName = "";
            educationId = "";
            educationName = "";
            educationDetail = "";
            editMode = false;
            attachedFiles.clear();
            removedFilePaths.clear();
            totalFileSize = 0;
            uploadedCount = 0;
            awardDate = "";
        });

        dialog.show();
        // getWindow() is used here without a null check, unlike the one above.
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Shows the schools as filter items. The chosen item is matched back by its body against the
     * school names, so with duplicate names the first match in list order wins. The match sets the
     * id, name and degree that submitAward uses.
     */
    public void showEducationChoices(List<Education> educations) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < educations.size(); i++) {
            items.add(new FilterItem(educations.get(i).getSchool(), educations.get(i).getId()));
        }

        showSearchFilterDialog(activity, items, v -> {
            for (int i = 0; i < educations.size(); i++) {
                if (educations.get(i).getSchool().equals(v.getBody())) {
                    educationEdit.setText(educations.get(i).getSchool());
                    educationId = educations.get(i).getId();
                    educationName = educations.get(i).getSchool();
                    educationDetail = educations.get(i).getDegree();
                    break;
                }
            }
        });
    }


    /**
     * Same flow as showEducationChoices, matching on experience title. Only the id and the title
     * are stored.
     */
    public void showExperienceChoices(List<ExperienceItem> experiences) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < experiences.size(); i++) {
            items.add(new FilterItem(experiences.get(i).getTitle(), experiences.get(i).getEntryId()));
        }

        showSearchFilterDialog(activity, items, v -> {
            for (int i = 0; i < experiences.size(); i++) {
                if (experiences.get(i).getTitle().equals(v.getBody())) {
                    experienceEdit.setText(experiences.get(i).getTitle());
                    experienceId = experiences.get(i).getEntryId();
                    experienceName = experiences.get(i).getTitle();
                    break;
                }
            }
        });
    }


    /**
     * Fetches one page of experiences (offset, limit), filtered by the current searchQuery, and
     * shows them as choices. An empty result shows a no-data message and no picker.
     */
    public void loadExperiences() {
        loadingOverlay.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();


        experienceLoader.fetchExperiences(offset, limit, false, "",
                searchQuery, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... values) {
                        List<ExperienceItem> experiences = (List<ExperienceItem>) values[0];
                        if (experiences.size() > 0) {

                            showExperienceChoices(experiences);
                        } else {
                            showSnackbar(dialogView, activity.getString(R.string.no_data_found), false);
                        }

                        progressBar.smoothToHide();
                        loadingOverlay.setVisibility(View.GONE);
                        // A successful lookup clears any error on the experience field, even when
                        // nothing was chosen yet.
                        experienceEdit.setError("", null);
                    }

                    @Override
                    public void onError(Object... values) {
                        boolean hasError = (boolean) values[1];

                        if (hasError) {
                            showSnackbar(dialogView, awardFragment.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) values[0];
                            if (errorCode == AppConstants.dataErrorCode) {
                                showSnackbar(dialogView, awardFragment.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.serverErrorCode) {
                                showSnackbar(dialogView, awardFragment.getString(R.string.server_error), false);
                            }
                        }

                        loadingOverlay.setVisibility(View.GONE);
                        progressBar.smoothToHide();

                    }
                });
    }


    /**
     * Posts to the refresh layout, so the spinner is turned on from the UI thread's queue once the
     * layout can show it. The fragment then reloads its awards.
     */
    public void refreshAwards() {

        SwipeRefreshLayout.OnRefreshListener refresh = () -> awardFragment.refreshAwards();

        awardFragment.getRefreshLayout().post(() -> {
            awardFragment.getRefreshLayout().setRefreshing(true);
            refresh.onRefresh();
        });
    }


    /**
     * Mirrors loadExperiences for education entries, using the same offset, limit and searchQuery.
     */
    public void loadEducations() {
        loadingOverlay.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();


        educationLoader.fetch(offset, limit, false, "", searchQuery, new VarargsCallback() {
            @Override
            public void onSuccess(Object... values) {
                List<Education> educations = (List<Education>) values[0];
                if (educations.size() > 0) {

                    showEducationChoices(educations);
                } else {
                    showSnackbar(dialogView, activity.getString(R.string.no_data_found), false);
                }

                progressBar.smoothToHide();
                loadingOverlay.setVisibility(View.GONE);
                educationEdit.setError("", null);
            }

            @Override
            public void onError(Object... values) {
                boolean hasError = (boolean) values[1];

                if (hasError) {
                    showSnackbar(dialogView, awardFragment.getString(R.string.no_internet_connection), false);
                } else {
                    int errorCode = (int) values[0];
                    if (errorCode == AppConstants.dataErrorCode) {
                        showSnackbar(dialogView, awardFragment.getString(R.string.data_error), false);
                    } else if (errorCode == AppConstants.serverErrorCode) {
                        showSnackbar(dialogView, awardFragment.getString(R.string.server_error), false);
                    }
                }

                loadingOverlay.setVisibility(View.GONE);
                progressBar.smoothToHide();

            }
        });
    }


    /**
     * Handles the picker result (code 25) and the crop result (code 35). Other codes are ignored.
     * For each picked file it reads the name and size, finds the extension and builds an entry,
     * then either sends a single jpg or png to the crop screen or attaches the file directly.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK) {
                // A single pick arrives in getData(). A multiple pick arrives in getClipData(),
                // and that branch runs only when getData() is null.
                if (data.getData() != null) {
                    fileUri = data.getData();
                    // A file: URI is turned into a FileProvider content URI so it can be queried,
                    // while tempFile keeps the real path. usingTempFile tells the path step below
                    // to read that File instead of resolving the URI.
                    if (fileUri.getScheme().equals("file")) {
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity,
                                "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        usingTempFile = true;
                    }
                    // The query supplies the SIZE and DISPLAY_NAME columns of the first row. If
                    // the cursor is null, the pick is silently dropped.
                    Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);

                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();

                        double weightInBytes = cursor.getDouble(sizeIndex);

                        String fileName = cursor.getString(nameIndex), filePath;
                        if (usingTempFile) {
                            filePath = tempFile.getPath();
                            usingTempFile = false;
                        } else {
                            filePath = getPathFromUri(activity, data.getData());
                        }

                        totalFileSize += weightInBytes;

                        AskQuestionRequest tempFile = new AskQuestionRequest();
                        tempFile.setDetail(filePath);
                        tempFile.setWeight(weightInBytes);
                        tempFile.setHealthCareOnly(true);
                        // The extension comes from the MIME type for content URIs and from the
                        // path for others. When getExtensionFromMimeType finds no match it returns
                        // null, which attachFile treats as "do not attach".
                        fileExtension = "";

                        if (fileUri.getScheme() != null) {
                            if (fileUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                                ContentResolver cr = activity.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                fileExtension = mime.getExtensionFromMimeType(cr.getType(fileUri));
                            } else {
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(
                                        Uri.fromFile(new File(fileUri.getPath())).toString());
                            }
                        }
                        // Strips the trailing "." + extension from the display name,
                        // Base64-encodes the rest and re-adds the extension. For example,
                        // "report.pdf" becomes "cmVwb3J0.pdf". DEFAULT encoding ends with a
                        // newline, which the next line removes.
                        String genTitle = Base64.encodeToString(
                                fileName.replaceAll(Pattern.quote("." + fileExtension) + "$", "").getBytes(), Base64.DEFAULT);
                        genTitle = genTitle.replace("\n", "");
                        genTitle = genTitle.concat("." + fileExtension);

                        tempFile.setTitle(genTitle);


                        // Only a single jpg or png pick goes through cropping. It waits in
                        // croppedFile and is attached when code 35 returns. Every other type is
                        // attached at once.
                        if ("jpg".equals(fileExtension) || "png".equals(fileExtension)) {
                            if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {
                                croppedFile = tempFile;
                                // Let the user crop the picture; the result arrives with request code 35
                                Intent intentCrop = CropImage.activity(fileUri)
                                        .getIntent(activity);

                                activity.startActivityForResult(intentCrop, 35);
                            }
                        } else {
                            attachFile(tempFile, fileExtension);
                        }

                    }

                    if (cursor != null)
                        cursor.close();
                } else if (data.getClipData() != null) {

                    // Each selected item goes through the same steps as a single pick, but is
                    // never cropped and uses its own local extension.
                    for (int j = 0; j < data.getClipData().getItemCount(); j++) {
                        Uri tempUri = data.getClipData().getItemAt(j).getUri();

                        if (tempUri.getScheme().equals("file")) {
                            tempFile = new File(tempUri.getPath());
                            tempUri = FileProvider.getUriForFile(activity,
                                    "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                            usingTempFile = true;
                        }
                        Cursor cursor = activity.getContentResolver()
                                .query(tempUri, null, null, null, null);

                        if (cursor != null) {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();

                            double weightInBytes = cursor.getDouble(sizeIndex);

                            String fileName = cursor.getString(nameIndex), filePath;
                            if (usingTempFile) {
                                filePath = tempFile.getPath();
                                usingTempFile = false;
                            } else {
                                filePath = getPathFromUri(activity, tempUri);
                            }
                            totalFileSize += weightInBytes;

                            AskQuestionRequest tempFile = new AskQuestionRequest();
                            tempFile.setDetail(filePath);
                            tempFile.setWeight(weightInBytes);
                            tempFile.setHealthCareOnly(true);

                            String extension = "";

                            if (tempUri.getScheme() != null) {
                                if (tempUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                                    ContentResolver cr = activity.getContentResolver();
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    extension = mime.getExtensionFromMimeType(cr.getType(tempUri));
                                } else {
                                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(
                                            new File(tempUri.getPath())).toString());
                                }
                            }

                            String genTitle = Base64.encodeToString(
                                    fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes(), Base64.DEFAULT);
                            genTitle = genTitle.replace("\n", "");
                            genTitle = genTitle.concat("." + extension);

                            tempFile.setTitle(genTitle);

                            attachFile(tempFile, extension);
                        }
                        if (cursor != null)
                            cursor.close();
                    }
                }

            }
        } else if (requestCode == 35) {
            // The cropped image's path replaces the entry's detail. The extension is found again
            // from fileUri, which still holds the single pick that started the crop.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = result.getUri();
                croppedFile.setDetail(uri.getPath());
                if (fileUri.getScheme() != null) {
                    if (fileUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                        ContentResolver cr = activity.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        fileExtension = mime.getExtensionFromMimeType(cr.getType(fileUri));
                    } else {
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(
                                Uri.fromFile(new File(fileUri.getPath())).toString());
                    }
                }
                attachFile(croppedFile, fileExtension);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                // the cropper reported an error
                result.getError();
        }

    }


    /**
     * Sets the edit state before building the dialog, because showAwardDialog reads editMode and
     * editingAward while it prefills the form.
     */
    public void editAward(Award edit, int position) {
        editMode = true;
        editingAward = edit;
        editPosition = position;
        showAwardDialog();
    }


    /**
     * Adds one newly picked file as a tile with a preview or icon and appends it to attachedFiles.
     * With a null extension the entry is neither listed nor shown.
     */
    public void attachFile(AskQuestionRequest file, String extension) {
        LayoutInflater inflater = (LayoutInflater)
                activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        uploadFilesButton.setBackground(awardFragment.getResources()
                .getDrawable(R.drawable.view_rounded_accent));

        final ConstraintLayout fileLayout = (ConstraintLayout) inflater.inflate
                (R.layout.custom_answer_file_layout, null);

        final ImageView imageView = fileLayout.findViewById(R.id.image_file);
        ImageView closeView = fileLayout.findViewById(R.id.close_file);

        // The generated id is stored on the entry and on the close button, and the close handler
        // uses it to find the entry.
        int generateId = View.generateViewId();
        file.setPriority(generateId);
        closeView.setId(generateId);

        // Unlike the handler in renderAttachedFiles, this one records no server id, because the
        // file has not been uploaded yet.
        closeView.setOnClickListener(v -> {

            for (int j = 0; j < attachedFiles.size(); j++) {
                if (v.getId() == attachedFiles.get(j).getPriority()) {
                    fileLayout.setVisibility(View.GONE);
                    totalFileSize -= attachedFiles.get(j).getWeight();
                    attachedFiles.remove(j);
                    if (attachedFiles.size() == 0) {
                        uploadFilesButton.setBackground(awardFragment.getResources()
                                .getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    break;
                }
            }
        });

        if (extension != null) {
            switch (extension) {
                case "png":
                    showImagePreview(file, imageView);
                    break;
                case "jpg":
                    showImagePreview(file, imageView);
                    break;
                case "jpeg":
                    showImagePreview(file, imageView);
                    break;
                case "gif":
                    imageView.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    imageView.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    imageView.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    imageView.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    imageView.setImageResource(R.drawable.tiff);
                    break;
                case "xlsx":
                    imageView.setImageResource(R.drawable.excel);
                    break;
                case "xls":
                    imageView.setImageResource(R.drawable.excel);
                    break;
            }

            attachedFiles.add(file);

            filesLayout.addView(fileLayout);

            // Keeps the dialog resizing around the keyboard after the tile row grows.
            activity.getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }


    /**
     * Compresses the local image to at most 80x80 JPEG at quality 50 in the public Pictures
     * directory, then shows that copy. Any failure is printed and leaves the default image.
     */
    private void showImagePreview(AskQuestionRequest file, ImageView imageView) {
        Compressor lowerImageCompressor;
        try {
            lowerImageCompressor = new Compressor(activity);
            lowerImageCompressor.setMaxHeight(80);
            lowerImageCompressor.setMaxWidth(80);
            lowerImageCompressor.setQuality(50);
            lowerImageCompressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            lowerImageCompressor
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File compressedImage = lowerImageCompressor.compressToFile(new File(file.getDetail()));
            imageView.setImageURI(Uri.parse(compressedImage.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a server thumbnail with Glide: center-cropped to 80x80, skipping the memory cache,
     * with a grey placeholder and an error icon. The progress bar is hidden on either outcome.
     */
    private void loadImageThumbnail(final AskQuestionRequest tempFile,
                                    AVLoadingIndicatorView imageProgressBar, ImageView imageView) {
        imageProgressBar.smoothToShow();
        RequestManager requestManager =
                Glide.with(activity);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .centerCrop().error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate().disallowHardwareConfig()
                .override(80, 80).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL));
        RequestBuilder<Drawable> builder = requestManager.load("http://files.example/" + tempFile.getDetail());
        builder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException exception, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                imageProgressBar.smoothToHide();
                loadedImages.add(null);
                // Returning false lets Glide still put the error or loaded drawable into the view.
                // The listener only records the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                imageProgressBar.smoothToHide();
                loadedImages.add(resource);
                return false;
            }

        });
        builder.into(imageView);
    }


    /**
     * Loads the next page of awards into the fragment, or the first page again when shouldRefresh
     * is set. For example, with pageSize 15, a page of 15 records moves pageIndex from 0 to 1, and
     * an empty page sets noMorePages so later calls fetch nothing until a refresh.
     */
    public void loadAwards(boolean shouldRefresh, String query) {
        searchQuery = query;

        // A refresh resets paging only when no load is running. A refresh during a load falls
        // through to the branch at the end, which just stops the spinner.
        if (shouldRefresh && notLoading) {
            pageIndex = 0;
            noMorePages = false;
        }

        if (!noMorePages) {
            if (notLoading) {
                notLoading = false;
                awardFragment.getProgressBar().smoothToShow();
                awardLoader.fetchAwards(pageIndex, pageSize, true, "", query,
                        new VarargsCallback() {
                            @Override
                            public void onSuccess(Object... values) {
                                List<AwardRecord> awardRecords = (List<AwardRecord>) values[0];
                                if (awardRecords.size() > 0) {

                                    List<Award> awardList = new ArrayList<>();

                                    for (int i = 0; i < awardRecords.size(); i++) {
                                        AwardRecord resultAward = awardRecords.get(i);

                                        Award award = new Award();
                                        award.setTitle(resultAward.getTitle());
                                        award.setIssuer(resultAward.getIssuer());
                                        award.setDate(resultAward.getDate());
                                        award.setExperience(resultAward.getExperienceTitle());
                                        award.setExperienceId(resultAward.getExperienceId());
                                        award.setEducation(resultAward.getEducationSchool());
                                        award.setEducationDegree(resultAward.getEducationDegree());
                                        award.setEducationId(resultAward.getEducationId());
                                        award.setDetails(resultAward.getDescription());
                                        award.setFiles(resultAward.getAttachments());
                                        award.setId(resultAward.getId());

                                        awardList.add(award);
                                    }

                                    // pageIndex advances only on a non-empty page, so a failed or
                                    // empty fetch asks for the same page next time.
                                    pageIndex += 1;

                                    awardFragment.showAwards(awardList, shouldRefresh);
                                } else {
                                    if (shouldRefresh) {
                                        // An empty refresh clears the list that is already shown.
                                        awardFragment.showAwards(new ArrayList<>(), true);
                                    }
                                    // An empty first page means the user has no awards at all, so
                                    // the empty-state layout is shown.
                                    if (pageIndex == 0) {
                                        awardFragment.getNoDataLayout().setVisibility(View.VISIBLE);
                                    }

                                    noMorePages = true;
                                }

                                notLoading = true;
                                awardFragment.getRefreshLayout().setRefreshing(false);
                                awardFragment.getProgressBar().smoothToHide();

                            }

                            @Override
                            public void onError(Object... values) {
                                boolean hasError = (boolean) values[1];
                                notLoading = true;
                                if (activity != null) {
                                    if (hasError) {
                                        showSnackbar(awardFragment.getMainContent(),
                                                activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int errorCode = (int) values[0];
                                        if (errorCode == AppConstants.dataErrorCode) {
                                            showSnackbar(awardFragment.getMainContent(),
                                                    activity.getString(R.string.data_error), false);
                                        } else if (errorCode == AppConstants.serverErrorCode) {
                                            showSnackbar(awardFragment.getMainContent(),
                                                    activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }

                                awardFragment.getRefreshLayout().setRefreshing(false);
                                awardFragment.getProgressBar().smoothToHide();

                                // The no-connection layout appears only if the list is empty. A
                                // failure on a later page keeps the items already shown.
                                if (awardFragment.adapter.getItemCount() == 0) {
                                    awardFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                                }
                            }
                        });
            } else {
                awardFragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Shows the confirm dialog. DeleteCallback's onSuccess then sends the delete request for this
     * award.
     */
    public void confirmDelete(Award award, int position) {
        showDeleteConfirmDialog(activity, activity.getString(R.string.award___), new DeleteCallback(this, award));
    }


    /**
     * Stores the attachment in pendingFile before the switch, because saveFile takes the file from
     * that field. Image types open in the photo viewer from their server path, document types go
     * to saveFile, and other categories do nothing. Categories here include the leading dot.
     */
    public void openAttachment(AskQuestionRequest attachment, int position) {
        pendingFile = attachment;

        switch (attachment.getCategory()) {
            case ".png":
                openPhotoView(awardFragment, "http://files.example/" + attachment.getDetail(),
                        attachment.getTitle());
                break;
            case ".jpg":
                openPhotoView(awardFragment, "http://files.example/" + attachment.getDetail(),
                        attachment.getTitle());
                break;
            case ".jpeg":
                openPhotoView(awardFragment, "http://files.example/" + attachment.getDetail(),
                        attachment.getTitle());
                break;
            case ".gif":
                openPhotoView(awardFragment, "http://files.example/" + attachment.getDetail(),
                        attachment.getTitle());
                break;
            case ".pdf":
                saveFile();
                break;
            case ".docx":
                saveFile();
                break;
            case ".doc":
                saveFile();
                break;
            case ".pps":
                saveFile();
                break;
            case ".ppsx":
                saveFile();
                break;
            case ".otf":
                saveFile();
                break;
            case ".odf":
                saveFile();
                break;
            case ".tiff":
                saveFile();
                break;
            case ".xlsx":
                saveFile();
                break;
            case ".xls":
                saveFile();
                break;
        }
    }

}

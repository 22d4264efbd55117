/*
 * Drives the profile's education list and its add/edit dialog for an EducationFragment. Loading
 * goes page by page through loadEducation, guarded by canLoad and listExhausted, and the fragment
 * renders what comes back. editEducation or a direct showEducationDialog call opens the dialog,
 * whose pickers and checkbox fill startDate, endDate and currentlyStudying, while pickFiles and
 * handleFileResult add device files to the shared files list through addFileView. submitEducation
 * validates the form, turns fields and files into multipart parts and sends them, and dismissing
 * the dialog resets the per-dialog state. Deletion is handed to DeleteEducationListener, which
 * uses deleteApi and deleteParams from here.
 */
package net.misaren.hit.models.main.profile.education;

import android.app.Activity;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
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

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.education.model.EducationUpdate;
import net.misaren.hit.models.main.profile.education.remote.FetchEducations;
import net.misaren.hit.models.main.profile.education.remote.RemoveEducation;
import net.misaren.hit.models.main.profile.education.remote.SaveEducation;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Presenter for the education section of the profile. It handles paged loading of entries, the
 * add/edit dialog with its attached files, and deletion. For every API callback used here,
 * onSuccess receives the successful payload in objects[0]. onError receives a status code in
 * objects[0] and a network-error flag in objects[1].
 */
public class EducationEditor extends AppActionHelper {

    /**
     * activity is taken once in the constructor from the fragment; the network callbacks check it
     * for null before reading strings.
     */
    EducationFragment fragment;
    FragmentActivity activity;

    FetchEducations listApi;
    RemoveEducation deleteApi;
    /**
     * One request map reused by every deletion; DeleteEducationListener overwrites its itemId
     * entry each time.
     */
    Map<String, Object> deleteParams;

    /**
     * page is the index sent with the next fetch; it only advances after a non-empty reply and
     * goes back to 0 on a refresh.
     */
    int page = 0;
    int pageSize = 15;

    /**
     * canLoad is false while a fetch is in flight, so a second request cannot start until the
     * first one answers. listExhausted is set once a page comes back empty and blocks further
     * fetches until a refresh clears it.
     */
    boolean canLoad = true;
    boolean listExhausted;

    Dialog dialog;
    View dialogView;
    Uri fileUri;

    SaveEducation submitApi;
    /**
     * Attachments shown in the open dialog. Entries built from an edited entry's existing
     * attachments are marked anonymous and carry the server id in tags and the server path in
     * detail. Entries picked on the device carry a local path in detail. priority holds the view
     * id of each tile's close button, so a click can find its entry.
     */
    List<AskQuestionRequest> files;
    /**
     * Server ids of existing attachments removed in this dialog session; submitEducation sends
     * each as a text part with the save.
     */
    List<String> deletedFileIds;
    /**
     * isEditing, education and editIndex are set by editEducation before the dialog opens.
     * editIndex is handed back to the fragment when the save succeeds, and isEditing is cleared on
     * dismiss.
     */
    boolean isEditing;
    Education education;
    int editIndex;
    AVLoadingIndicatorView progressBar;
    View disableOverlay;
    /**
     * Set by openFileItem and read by openSelectedFile when it starts the download.
     */
    AskQuestionRequest selectedFile;
    /**
     * loadImage appends one drawable, or null on failure, per finished load, in the order the
     * loads complete rather than the order of files.
     */
    List<Drawable> thumbnails;

    Button uploadButton;
    FlexboxLayout filesLayout;
    /**
     * Extension of the most recent single pick; the crop result handler recomputes it before
     * adding the cropped file.
     */
    String fileExtension;
    /**
     * Sum of the weights of the entries in files: added when a tile is rendered or added,
     * subtracted when one is closed, and reset to 0 on dismiss.
     */
    double totalFileSize;
    /**
     * Counts the device files turned into multipart parts during one submitEducation call.
     */
    int uploadIndex;

    AskQuestionRequest pendingCropFile;
    File tempFile;
    boolean usingTempFile = false;

    AppCompatAutoCompleteTextView fieldOfStudyInput, schoolInput;
    AppCompatEditText startDateInput, endDateInput;
    TextInputEditText degreeInput, gradeInput, linkInput, detailsInput;
    /**
     * The dates hold the picker or edited-entry values as strings; an empty string means nothing
     * has been chosen yet. endDate stays empty while currentlyStudying is true.
     */
    boolean currentlyStudying;
    String startDate = "";
    String endDate = "";

    /**
     * Parsed once from preferences in the constructor; submitEducation compares sessionExpiry with
     * the current time before sending.
     */
    String loginResponseJson;
    Gson gson;
    LoginUser loginSession;
    Date sessionExpiry;

    public EducationEditor(EducationFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        listApi = new FetchEducations();
        deleteApi = new RemoveEducation();
        deleteParams = new HashMap<>();
        files = new ArrayList<>();
        submitApi = new SaveEducation();
        deletedFileIds = new ArrayList<>();
        education = new Education();
        thumbnails = new ArrayList<>();

        gson = new Gson();
        // When no login response is stored, loginSession and sessionExpiry stay null.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginSession = gson.fromJson(loginResponseJson, LoginUser.class);
            sessionExpiry = loginSession.getTokenExpiresDate();
        }
    }

    /**
     * Adds one tile per entry in files to filesLayout; showEducationDialog calls it for the
     * existing attachments of an entry being edited. Clicking a tile's close button hides the
     * tile, subtracts its weight, records the server id from tags in deletedFileIds and removes
     * the entry. When the list becomes empty, the upload button goes back to its dark background.
     */
    public void renderFiles() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < files.size(); i++) {
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView fileImage = layout.findViewById(R.id.image_file);
            ImageView fileClose = layout.findViewById(R.id.close_file);
            AVLoadingIndicatorView avLoadingIndicatorView = layout.findViewById(R.id.file_progress_bar);
            fileClose.setId(files.get(i).getPriority());
            // The category holds the extension after one leading character, e.g. ".pdf", which
            // substring(1) turns into "pdf". png, jpg and jpeg load a remote thumbnail, other
            // listed types get a fixed icon, and unlisted types keep the layout's default image.
            switch (files.get(i).getCategory().substring(1)) {
                case "png":
                    loadImage(files.get(i), avLoadingIndicatorView, fileImage);
                    break;
                case "jpg":
                    loadImage(files.get(i), avLoadingIndicatorView, fileImage);
                    break;
                case "jpeg":
                    loadImage(files.get(i), avLoadingIndicatorView, fileImage);
                    break;
                case "gif":
                    fileImage.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    fileImage.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    fileImage.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    fileImage.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    fileImage.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    fileImage.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    fileImage.setImageResource(R.drawable.tiff);
                    break;
            }
            totalFileSize += files.get(i).getWeight();
            filesLayout.addView(layout);
            uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
            // The click handler searches by id at click time rather than keeping an index, because
            // earlier removals shift the positions of later entries.
            fileClose.setOnClickListener(view -> {
                for (int j = 0; j < files.size(); j++) {
                    if (view.getId() == files.get(j).getPriority()) {
                        layout.setVisibility(View.GONE);
                        totalFileSize -= files.get(j).getWeight();
                        deletedFileIds.add(files.get(j).getTags());
                        files.remove(j);
                        if (files.size() == 0)
                            uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        break;
                    }
                }
            });
        }
    }

    /**
     * Starts the download of selectedFile only when both storage permissions are granted;
     * otherwise it requests them with code 22 and does nothing more here.
     */
    public void openSelectedFile() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            startDownload(activity, selectedFile, fragment.getMainContent());
        else
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
    }

    /**
     * Opens the system content picker for several files at once, limited to the listed document
     * and image MIME types. The result reaches the activity with request code 16, which
     * handleFileResult expects. Without storage permissions, it requests them with code 16
     * instead.
     */
    public void pickFiles() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String[] types = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps",
                    "application/ppsx", "application/sldx", "application/pub", "application/epub", "application/pdf",
                    "application/odf", "image/jpeg", "image/jpg", "image/png", "application/tiff", "image/gif", "application/bmp"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivityForResult(intent, 16);
            }
        } else
            fragment.requestPermissions(MainActivity.PERMISSIONS, 16);
    }

    /**
     * Builds a new dialog and rebinds every input field on each call, so the field references
     * always point at the dialog that is open. In edit mode it fills the inputs from education and
     * turns its attachments into files entries; otherwise the form starts empty.
     */
    public void showEducationDialog() {
        dialogView = activity.getLayoutInflater().inflate(R.layout.add_education_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
            params.copyFrom(dialog.getWindow().getAttributes());
        // The copied window attributes are set to wrap content here, but they are applied only
        // after show().
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleTxt = dialog.findViewById(R.id.education_title_text);
        fieldOfStudyInput = dialog.findViewById(R.id.education_field_of_study_auto_complete);
        AVLoadingIndicatorView fieldOfStudyProgressBar = dialog.findViewById(R.id.education_field_of_study_progress_bar);
        schoolInput = dialog.findViewById(R.id.education_school_auto_complete);
        AVLoadingIndicatorView schoolProgressBar = dialog.findViewById(R.id.education_school_progress_bar);
        startDateInput = dialog.findViewById(R.id.start_date_edit_text);
        TextView endDateTitle = dialog.findViewById(R.id.education_end_date);
        endDateInput = dialog.findViewById(R.id.end_date_edit_text);
        AppCompatCheckBox currentlyStudyCheckBox = dialog.findViewById(R.id.education_currently_study_check_box);
        degreeInput = dialog.findViewById(R.id.education_degree_edit_text);
        gradeInput = dialog.findViewById(R.id.education_grade_edit_text);
        linkInput = dialog.findViewById(R.id.education_link_edit_text);
        detailsInput = dialog.findViewById(R.id.education_details_edit_text);
        uploadButton = dialog.findViewById(R.id.education_upload_files_button);
        filesLayout = dialog.findViewById(R.id.education_files_flex_box_layout);
        AppCompatButton cancelButton = dialog.findViewById(R.id.education_cancel_button);
        AppCompatButton submitButton = dialog.findViewById(R.id.education_submit_button);

        disableOverlay = dialog.findViewById(R.id.disable_view_education);
        progressBar = dialog.findViewById(R.id.education_progress_bar);

        if (isEditing) {
            titleTxt.setText(activity.getString(R.string.edit_education));
            // Keeps the id of the edited entry so the save is sent for it; when adding,
            // educationId stays empty.
            educationId = education.getId();
            fieldOfStudyInput.setText(education.getTitle());
            schoolInput.setText(education.getSchool());
            startDate = education.getStartDate();
            startDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(startDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
            // A null end date marks an ongoing entry: the checkbox is checked and the end input is
            // disabled, showing the present label.
            if (education.getEndDate() == null) {
                currentlyStudying = true;
                currentlyStudyCheckBox.setChecked(true);
                endDateTitle.setVisibility(View.INVISIBLE);
                endDateInput.setText(activity.getString(R.string.present));
                endDateInput.setEnabled(false);
            } else {
                currentlyStudying = false;
                endDate = education.getEndDate();
                endDateTitle.setVisibility(View.VISIBLE);
                endDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(endDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
                endDateInput.setEnabled(true);
            }
            degreeInput.setText(education.getDegree());
            gradeInput.setText(education.getGrade());
            linkInput.setText(education.getLink());
            detailsInput.setText(education.getDetails());
            // Each existing attachment becomes an entry marked anonymous, so submitEducation does
            // not upload it again. Its server id goes into tags for deletedFileIds, and its server
            // path goes into detail for loadImage and openFileItem.
            if (education.getFiles().size() > 0) {
                for (int i = 0; i < education.getFiles().size(); i++) {
                    Attachment attachment = education.getFiles().get(i);
                    AskQuestionRequest file = new AskQuestionRequest();
                    file.setTitle(attachment.getName());
                    file.setWeight(attachment.getContentLength().doubleValue());
                    file.setDetail(attachment.getUrl());
                    file.setTags(attachment.getId());
                    file.setPriority(View.generateViewId());
                    file.setAnonymous(true);
                    file.setCategory(attachment.getExtension());
                    files.add(file);
                }
                renderFiles();
            }
        } else {
            titleTxt.setText(activity.getString(R.string.add_education_));
        }

        // The start picker allows dates from year 0 up to today and opens on 1 January 2000, since
        // Calendar months are zero-based. The picked day is shown through the birthday string with
        // month + 1. It is stored in startDate as yyyy-MM-dd'T'HH:mm:ssZ using the current time of
        // day; e.g. year 2015, month 8, day 1 is shown with 9 and stored as 2015-09-01T plus the
        // current time and offset.
        startDateInput.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int startYear = calendar.get(Calendar.YEAR);
            int startMonth = calendar.get(Calendar.MONTH);
            int startDay = calendar.get(Calendar.DAY_OF_MONTH);
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
            builder.context(activity);
            builder.callback((picker, selectedYear, selectedMonth, selectedDay) -> {
                startDateInput.setText(activity.getString(R.string.birthday, selectedYear, selectedMonth + 1, selectedDay));
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, selectedYear);
                selectedDate.set(Calendar.MONTH, selectedMonth);
                selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
                startDate = sdf.format(selectedDate.getTime());
                startDateInput.setError("", null);

                // A new start date clears an end date that was already chosen, because it could
                // now fall before the start date; the end input shows its placeholder text again.
                if (endDate != null && !endDate.equals("")) {
                    endDate = "";
                    endDateInput.setText(activity.getString(R.string.end_date));
                }
            });
            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.showTitle(true);
            builder.showDaySpinner(true);
            builder.defaultDate(2000, 0, 1);
            builder.maxDate(startYear, startMonth, startDay);
            builder.minDate(0, 0, 1);
            builder.build().show();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });

        // The end picker needs a start date first; without one, a snackbar asks for it. The picker
        // opens on the start date, cannot go below it or past today, and stores the result in
        // endDate in the same format as startDate.
        endDateInput.setOnClickListener(view -> {
            if (startDate != null && !startDate.equals("")) {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                int maxYear = calendar.get(Calendar.YEAR);
                int maxMonth = calendar.get(Calendar.MONTH);
                int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("mm");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                int startYear = Integer.valueOf(yearFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                int startMonth = Integer.valueOf(monthFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                int startDay = Integer.valueOf(dayFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
                builder.context(activity);
                builder.callback((picker, year, month, day) -> {
                    endDateInput.setText(activity.getString(R.string.birthday, year, month + 1, day));
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(Calendar.YEAR, year);
                    selectedDate.set(Calendar.MONTH, month);
                    selectedDate.set(Calendar.DAY_OF_MONTH, day);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
                    endDate = sdf.format(selectedDate.getTime());
                    endDateInput.setError("", null);
                });
                builder.spinnerTheme(R.style.NumberPickerStyle);
                builder.showTitle(true);
                builder.showDaySpinner(true);
                builder.defaultDate(startYear, startMonth - 1, startDay);
                builder.maxDate(maxYear, maxMonth, maxDay);
                builder.minDate(startYear, startMonth - 1, startDay);
                builder.build().show();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else
                showSnackbar(dialogView, activity.getString(R.string.please_choose_start_date_first), false);
        });

        // Both branches clear endDate and the input's error. Checking the box marks the entry
        // ongoing and disables the end input. Unchecking it re-enables the input, so a new end
        // date must be picked before submitEducation accepts the form.
        currentlyStudyCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            currentlyStudying = isChecked;
            if (isChecked) {
                endDateTitle.setVisibility(View.INVISIBLE);
                endDateInput.setText(activity.getString(R.string.present));
                endDate = "";
                endDateInput.setEnabled(false);
                endDateInput.setError("", null);
            } else {
                endDateTitle.setVisibility(View.VISIBLE);
                endDateInput.setText(R.string.end_date);
                endDate = "";
                endDateInput.setEnabled(true);
                endDateInput.setError("", null);
            }
        });

        uploadButton.setOnClickListener(view -> pickFiles());

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        submitButton.setOnClickListener(view -> submitEducation());

        // Resets all per-dialog state, including isEditing and both file lists, whether the dialog
        // closed by cancel, back press or a successful save. The next open therefore starts as a
        // fresh add unless editEducation sets edit mode again.
        dialog.setOnDismissListener(dialogInterface -> {
            educationId = "";
            isEditing = false;
            files.clear();
            deletedFileIds.clear();
            totalFileSize = 0.0;
            uploadIndex = 0;
            currentlyStudying = false;
            startDate = "";
            endDate = "";
        });

        dialog.show();
        // The wrap-content attributes are applied after show(), once the window exists for the
        // shown dialog.
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Id of the entry being edited, sent as the first text part; it is empty when adding and is
     * reset to empty on dismiss.
     */
    String educationId = "";

    /**
     * Validates the form, then sends every field and file in one multipart save. On success it
     * updates the fragment's list and closes the dialog.
     */
    public void submitEducation() {
        uploadIndex = 0;
        String school;
        String fieldOfStudy;
        String degree;
        String grade;
        String link;
        String description;
        // Null editor text becomes an empty string, so the checks below only need isEmpty.
        if (fieldOfStudyInput.getText() != null)
            fieldOfStudy = fieldOfStudyInput.getText().toString();
        else
            fieldOfStudy = "";
        if (schoolInput.getText() != null)
            school = schoolInput.getText().toString();
        else
            school = "";
        if (degreeInput.getText() != null)
            degree = degreeInput.getText().toString();
        else
            degree = "";
        if (gradeInput.getText() != null)
            grade = gradeInput.getText().toString();
        else
            grade = "";
        if (linkInput.getText() != null)
            link = linkInput.getText().toString();
        else
            link = "";
        if (detailsInput.getText() != null)
            description = detailsInput.getText().toString();
        else
            description = "";

        // The else-if chain flags only the first missing item, in this order: field of study,
        // school, start date, end date (skipped while currently studying), then at least one file.
        // For example, with school and start date both empty, only school gets the error.
        boolean submitEducation = true;

        if (fieldOfStudy.isEmpty()) {
            fieldOfStudyInput.setError(activity.getString(R.string.this_field_is_required));
            fieldOfStudyInput.requestFocus();
            submitEducation = false;
        } else if (school.isEmpty()) {
            schoolInput.setError(activity.getString(R.string.this_field_is_required));
            schoolInput.requestFocus();
            submitEducation = false;
        } else if (startDate.isEmpty()) {
            startDateInput.setError(activity.getString(R.string.this_field_is_required));
            startDateInput.requestFocus();
            submitEducation = false;
        } else if (!currentlyStudying && endDate.isEmpty()) {
            endDateInput.setError(activity.getString(R.string.this_field_is_required));
            endDateInput.requestFocus();
            submitEducation = false;
        } else if (files.size() == 0) {
            showSnackbar(dialogView, fragment.getString(R.string.please_choose_at_least_one_file_for_your_experience), false);
            submitEducation = false;
        }

        if (submitEducation) {
            // The save is sent only while the stored token expiry is later than now; otherwise the
            // login dialog is shown and the form stays open.
            if (sessionExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD_FLAGS, dialogView);
                // Every field goes as a text/plain part. endDate is an empty string for an ongoing
                // entry, and educationId is empty for a new one.
                RequestBody educationIdBody = RequestBody.create(MediaType.parse("text/plain"), educationId);
                RequestBody gradeBody = RequestBody.create(MediaType.parse("text/plain"), grade);
                RequestBody degreeBody = RequestBody.create(MediaType.parse("text/plain"), degree);
                RequestBody schoolBody = RequestBody.create(MediaType.parse("text/plain"), school);
                RequestBody linkBody = RequestBody.create(MediaType.parse("text/plain"), link);
                RequestBody startDateBody = RequestBody.create(MediaType.parse("text/plain"), startDate);
                RequestBody endDateBody = RequestBody.create(MediaType.parse("text/plain"), endDate);
                RequestBody fieldOfStudyBody = RequestBody.create(MediaType.parse("text/plain"), fieldOfStudy);
                RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), description);
                List<RequestBody> requestFiles = new ArrayList<>();
                List<MultipartBody.Part> fileParts = new ArrayList<>();
                // Only entries not marked anonymous, i.e. files picked on the device, are read
                // from their local path and sent as FILES parts named with their encoded title.
                // uploadIndex always equals the index of the body just added. For example, with
                // three entries where the second is existing, bodies 0 and 1 come from the first
                // and third entries.
                for (int i = 0; i < files.size(); i++) {
                    if (!files.get(i).isAnonymous()) {
                        File file = new File(files.get(i).getDetail());
                        requestFiles.add(RequestBody.create(MediaType.parse("*/*"), file));
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("FILES", files.get(i).getTitle(), requestFiles.get(uploadIndex));
                        fileParts.add(filePart);
                        uploadIndex++;
                    }
                }
                List<RequestBody> deletedFiles = new ArrayList<>();
                for (int i = 0; i < deletedFileIds.size(); i++) {
                    deletedFiles.add(RequestBody.create(MediaType.parse("text/plain"), deletedFileIds.get(i)));
                }
                // The overlay blocks the dialog's inputs while the save is in flight.
                disableOverlay.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();
                submitApi.save(educationIdBody, gradeBody, degreeBody, schoolBody,
                        linkBody, startDateBody, endDateBody, fieldOfStudyBody,
                        descriptionBody, fileParts, deletedFiles, new VarargsCallback() {
                            @Override
                            public void onError(Object... objects) {
                                boolean error = (boolean) objects[1];
                                if (activity != null) {
                                    if (error)
                                        showSnackbar(dialogView,
                                                activity.getString(R.string.no_internet_connection), false);
                                    else {
                                        int status = (int) objects[0];
                                        if (status == AppConstants.DATA_ERROR_CODE)
                                            showSnackbar(dialogView,
                                                    activity.getString(R.string.data_error), false);
                                        else if (status == AppConstants.SERVER_ERROR_CODE)
                                            showSnackbar(dialogView,
                                                    activity.getString(R.string.server_error), false);
                                    }
                                }
                                progressBar.smoothToHide();
                                disableOverlay.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... objects) {
                                // Copies the saved entry from the reply into the list model, then
                                // either replaces the row at editIndex or appends a new one.
                                // isEditing must be read before dismiss(), because the dismiss
                                // listener clears it.
                                EducationUpdate response = (EducationUpdate) objects[0];
                                Education education = new Education();
                                education.setSchool(response.getSchool());
                                education.setDegree(response.getDegree());
                                education.setTitle(response.getFieldOfStudy());
                                education.setStartDate(response.getStartDate());
                                education.setEndDate(response.getEndDate());
                                education.setGrade(response.getGrade());
                                education.setDetails(response.getDescription());
                                education.setLink(response.getLink());
                                education.setFiles(response.getFiles());
                                education.setId(response.getId());
                                if (isEditing)
                                    fragment.onEducationEdited(education, editIndex);
                                else
                                    fragment.addEducation(education);
                                fragment.getNoDataLayout().setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
            } else
                showLoginDialog(activity);
        }
    }

    /**
     * Edit mode must be set before the dialog opens, because showEducationDialog reads isEditing
     * and education while building the form.
     */
    public void editEducation(Education education, int editIndex) {
        this.isEditing = true;
        this.education = education;
        this.editIndex = editIndex;
        showEducationDialog();
    }

    /**
     * Handles two results: code 16 from the picker in pickFiles, and code 32 from the crop screen.
     * A single pick arrives in getData, several picks in getClipData.
     */
    public void handleFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    fileUri = data.getData();
                    if (fileUri.getScheme().equals("file")) {
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        usingTempFile = true;
                    }
                    Cursor cursor = activity.getContentResolver()
                            .query(fileUri, null, null, null, null);
                    if (cursor != null) {
                        // Size and display name come from the first row of the cursor; the size
                        // becomes the entry's weight.
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        double fileSize = cursor.getDouble(sizeIndex);
                        String tempFileName = cursor.getString(nameIndex);
                        String detail;
                        if (usingTempFile) {
                            detail = tempFile.getPath();
                            usingTempFile = false;
                        } else
                            detail = getPathFromUri(activity, data.getData());
                        AskQuestionRequest file = new AskQuestionRequest();
                        file.setDetail(detail);
                        file.setWeight(fileSize);
                        file.setHealthCareOnly(true);
                        // For content uris the extension comes from the MIME type, and otherwise
                        // from the path. It can be null when the MIME type is unknown, and
                        // addFileView then adds nothing.
                        fileExtension = "";
                        if (fileUri.getScheme() != null) {
                            if (fileUri.getScheme().equals("content")) {
                                ContentResolver cR = activity.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                fileExtension = mime.getExtensionFromMimeType(cR.getType(fileUri));
                            } else {
                                String newPath = Uri.fromFile(new File(fileUri.getPath())).toString();
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(newPath);
                            }
                        }
                        // The display name without a trailing dot-extension is Base64-encoded, the
                        // line breaks that Base64.DEFAULT inserts are removed, and the extension
                        // is appended again. For example, report.pdf becomes the Base64 of
                        // "report" followed by .pdf, which is later used as the part's file name.
                        tempFileName = tempFileName.replaceAll(Pattern.quote("." + fileExtension) + "$", "");
                        String encodedName = Base64.encodeToString(tempFileName.getBytes(), Base64.DEFAULT);
                        encodedName = encodedName.replace("\n", "");
                        encodedName += "." + fileExtension;
                        file.setTitle(encodedName);
                        // Only a single pick whose extension is exactly jpg or png goes through
                        // the crop screen first; it waits in pendingCropFile until the crop
                        // returns. Any other type is added at once.
                        if ("jpg".equals(fileExtension) || "png".equals(fileExtension)) {
                            if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {

                                pendingCropFile = file;
                                Intent cropIntent = CropImage.activity(fileUri)
                                        .getIntent(activity);
                                activity.startActivityForResult(cropIntent, 32);
                            }
                        } else
                            addFileView(file, fileExtension);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } else if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        if (uri.getScheme().equals("file")) {
                            tempFile = new File(uri.getPath());
                            uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                            usingTempFile = true;
                        }
                        Cursor cursor = activity.getContentResolver()
                                .query(uri, null, null, null, null);
                        if (cursor != null) {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double fileSize = cursor.getDouble(sizeIndex);
                            String tempFileName = cursor.getString(nameIndex);
                            String detail;
                            if (usingTempFile) {
                                detail = tempFile.getPath();
                                usingTempFile = false;
                            } else
                                detail = getPathFromUri(activity, uri);
                            AskQuestionRequest file = new AskQuestionRequest();
                            file.setDetail(detail);
                            file.setWeight(fileSize);
                            file.setHealthCareOnly(true);
                            String extension = "";
                            if (uri.getScheme() != null) {
                                if (uri.getScheme().equals("content")) {
                                    ContentResolver cR = activity.getContentResolver();
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    extension = mime.getExtensionFromMimeType(cR.getType(uri));
                                } else {
                                    String newPath = Uri.fromFile(new File(uri.getPath())).toString();
                                    extension = MimeTypeMap.getFileExtensionFromUrl(newPath);
                                }
                            }
                            tempFileName = tempFileName.replaceAll(Pattern.quote("." + extension) + "$", "");
                            String encodedName = Base64.encodeToString(tempFileName.getBytes(), Base64.DEFAULT);
                            encodedName = encodedName.replace("\n", "");
                            encodedName += "." + extension;
                            file.setTitle(encodedName);
                            addFileView(file, extension);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        } else if (requestCode == 32) {
            // On success, the entry's local path is replaced by the cropped image's path. The
            // extension is recomputed from fileUri, which still holds the original pick, and the
            // entry is then added. On a crop error or cancel, the pending file is not added.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                pendingCropFile.setDetail(resultUri.getPath());
                if (fileUri.getScheme() != null) {
                    if (fileUri.getScheme().equals("content")) {
                        ContentResolver cR = activity.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        fileExtension = mime.getExtensionFromMimeType(cR.getType(fileUri));
                    } else {
                        String newPath = Uri.fromFile(new File(fileUri.getPath())).toString();
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(newPath);
                    }
                }
                addFileView(pendingCropFile, fileExtension);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    /**
     * Posts to the refresh layout's queue so the spinner turns on after layout, then starts the
     * fragment's refresh directly, because setRefreshing(true) does not call the refresh listener
     * itself.
     */
    public void setupRefresh() {
        SwipeRefreshLayout.OnRefreshListener listener = () -> fragment.onRefresh();
        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    /**
     * Adds a tile for a newly picked file and appends the entry to files. A fresh generated view
     * id is stored both as the tile's close-button id and as the entry's priority. Unlike the
     * close handler in renderFiles, closing this tile records nothing in deletedFileIds, since the
     * entry has no server id.
     */
    public void addFileView(AskQuestionRequest file, String fileExtension) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView fileImage = layout.findViewById(R.id.image_file);
        ImageView fileClose = layout.findViewById(R.id.close_file);
        int id = View.generateViewId();
        file.setPriority(id);
        fileClose.setId(id);
        fileClose.setOnClickListener(view -> {
            for (int i = 0; i < files.size(); i++) {
                if (view.getId() == files.get(i).getPriority()) {
                    layout.setVisibility(View.GONE);
                    totalFileSize -= files.get(i).getWeight();
                    files.remove(i);
                    if (files.size() == 0)
                        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    break;
                }
            }
        });
        // A null extension skips the whole step: the entry is neither shown nor added to files. An
        // unlisted non-null extension is still added, with the layout's default image.
        if (fileExtension != null) {
            switch (fileExtension) {
                case "png":
                    compressAndShowImage(file, fileImage);
                    break;
                case "jpg":
                    compressAndShowImage(file, fileImage);
                    break;
                case "jpeg":
                    compressAndShowImage(file, fileImage);
                    break;
                case "gif":
                    fileImage.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    fileImage.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    fileImage.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    fileImage.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    fileImage.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    fileImage.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    fileImage.setImageResource(R.drawable.tiff);
                    break;
                case "xlsx":
                    fileImage.setImageResource(R.drawable.excel);
                    break;
                case "xls":
                    fileImage.setImageResource(R.drawable.excel);
                    break;
            }
            files.add(file);
            totalFileSize += file.getWeight();
            filesLayout.addView(layout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Makes a small preview: the local image is compressed into the public Pictures directory as a
     * JPEG of at most 80x80 at quality 50, and the tile shows that copy. On any failure the error
     * is only printed and the tile keeps its default image. The entry's detail is not changed, so
     * the full picked file is what submitEducation uploads.
     */
    private void compressAndShowImage(AskQuestionRequest file, ImageView fileImage) {
        File compressedImage;
        try {
            Compressor builder = new Compressor(activity);
            builder.setMaxHeight(80);
            builder.setMaxWidth(80);
            builder.setQuality(50);
            builder.setCompressFormat(Bitmap.CompressFormat.JPEG);
            builder.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath());
            compressedImage = builder.compressToFile(new File(file.getDetail()));
            fileImage.setImageURI(Uri.parse(compressedImage.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an existing attachment's image from the server into an 80x80 center-cropped tile,
     * bypassing the memory cache. The listener hides the tile's spinner on both outcomes and
     * returns false, so Glide still puts the image or the error drawable into the view.
     */
    private void loadImage(AskQuestionRequest file, AVLoadingIndicatorView avLoadingIndicatorView,
                           ImageView fileImage) {
        avLoadingIndicatorView.smoothToShow();
        RequestManager requestManager = Glide.with(activity);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .disallowHardwareConfig()
                .override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Set as the manager's default options, so they apply to the load built just below.
        requestManager.applyDefaultRequestOptions(options);

        RequestBuilder<Drawable> builder = requestManager.load("https://media.example/" + file.getDetail());
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                avLoadingIndicatorView.smoothToHide();
                thumbnails.add(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                avLoadingIndicatorView.smoothToHide();
                thumbnails.add(resource);
                return false;
            }
        });
        builder.into(fileImage);
    }

    /**
     * Fetches the next page of entries, or page 0 again on a refresh. For example, after two full
     * pages, page is 2; the next call sends 2, and an empty reply sets listExhausted without
     * showing the no-data layout, because page is not 0.
     */
    public void loadEducation(final boolean isRefreshing, final String query) {
        // A refresh resets paging only when no fetch is running. Otherwise the running fetch keeps
        // its page, and this call only stops the refresh spinner in the else branch below.
        if (isRefreshing && this.canLoad) {
            this.page = 0;
            this.listExhausted = false;
        }
        if (!this.listExhausted) {
            if(this.canLoad) {
                this.canLoad = false;
                fragment.getProgressBar().smoothToShow();
                listApi.fetch(page, pageSize, true, "", query, new VarargsCallback() {
                    @Override
                    public void onError(Object... objects) {
                        boolean error = (boolean) objects[1];
                        canLoad = true;
                        if (activity != null) {
                            if (error)
                                showSnackbar(fragment.getMainContent(),
                                        activity.getString(R.string.no_internet_connection), false);
                            else {
                                int status = (int) objects[0];
                                if (status == AppConstants.DATA_ERROR_CODE)
                                    showSnackbar(fragment.getMainContent(),
                                            activity.getString(R.string.data_error), false);
                                else if (status == AppConstants.SERVER_ERROR_CODE)
                                    showSnackbar(fragment.getMainContent(),
                                            activity.getString(R.string.server_error), false);
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet layout appears only when no rows are shown yet, so an
                        // error on a later page keeps the rows already loaded.
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        // Maps the network model into the list model: fieldOfStudy becomes the
                        // title, description becomes details, and attachments become files.
                        List<net.misaren.hit.models.main.profile.education.model.Education> response = (List<net.misaren.hit.models.main.profile.education.model.Education>) objects[0];
                        if (response.size() > 0) {
                            List<Education> educations = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                net.misaren.hit.models.main.profile.education.model.Education education = response.get(i);
                                Education item = new Education();
                                item.setSchool(education.getSchool());
                                item.setDegree(education.getDegree());
                                item.setTitle(education.getFieldOfStudy());
                                item.setStartDate(education.getStartDate());
                                item.setEndDate(education.getEndDate());
                                item.setGrade(education.getGrade());
                                item.setDetails(education.getDescription());
                                item.setLink(education.getLink());
                                item.setFiles(education.getAttachments());
                                item.setId(education.getId());
                                educations.add(item);
                            }
                            // page advances only on a non-empty reply, so an empty page does not
                            // move the index.
                            page++;
                            fragment.showEducations(educations, isRefreshing);
                        } else {
                            // An empty reply to a refresh clears the rows already shown, and the
                            // no-data layout appears only when this was page 0.
                            if (isRefreshing)
                                fragment.showEducations(new ArrayList<>(), true);
                            if (page == 0)
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            listExhausted = true;
                        }
                        // canLoad is restored in both callbacks, so the next scroll or refresh can
                        // fetch again.
                        canLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Shows the confirmation dialog; DeleteEducationListener sends the request only when the user
     * confirms.
     */
    public void confirmDelete(Education education, int position) {
        showDeleteConfirmDialog(activity, activity.getString(R.string.education___),
                new DeleteEducationListener(this, education));
    }

    /**
     * Images (png, jpg, jpeg, gif) open in the photo viewer from their server path. The listed
     * document types go through openSelectedFile, which reads selectedFile, so it is set first.
     * Unlisted categories do nothing. Unlike the switch in renderFiles, this one compares the
     * category with its leading dot.
     */
    public void openFileItem(AskQuestionRequest file, int position) {
        selectedFile = file;
        switch (file.getCategory()) {
            case ".png":
                openPhotoView(fragment, "https://media.example/" + file.getDetail(), file.getTitle());
                break;
            case ".jpg":
                openPhotoView(fragment, "https://media.example/" + file.getDetail(), file.getTitle());
                break;
            case ".jpeg":
                openPhotoView(fragment, "https://media.example/" + file.getDetail(), file.getTitle());
                break;
            case ".gif":
                openPhotoView(fragment, "https://media.example/" + file.getDetail(), file.getTitle());
                break;
            case ".pdf":
                openSelectedFile();
                break;
            case ".docx":
                openSelectedFile();
                break;
            case ".doc":
                openSelectedFile();
                break;
            case ".pps":
                openSelectedFile();
                break;
            case ".ppsx":
                openSelectedFile();
                break;
            case ".otf":
                openSelectedFile();
                break;
            case ".odf":
                openSelectedFile();
                break;
            case ".tiff":
                openSelectedFile();
                break;
            case ".xlsx":
                openSelectedFile();
                break;
            case ".xls":
                openSelectedFile();
                break;
        }
    }
}

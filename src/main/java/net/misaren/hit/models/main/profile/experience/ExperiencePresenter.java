/*
 * Runs the experience section of the profile. It pages entries into ExperienceFragment, opens one
 * dialog for adding or editing an entry, and deletes entries through a confirm dialog handled by
 * ExperienceDeleteCallback. The dialog's listeners share fields: startDate and endDate, the
 * attachedFiles list of AskQuestionRequest holders, removedFileUrls, experienceId and isEditing,
 * and the dismiss listener resets them. Files leave through pickFiles and come back in
 * onActivityResult. A single jpg or png pick passes through a crop screen before addAttachedFile
 * shows it. submitExperience validates the form, checks the stored login token, and sends one
 * multipart request with the files not marked anonymous and the ids of server files the user
 * removed.
 */
package net.misaren.hit.models.main.profile.experience;

import android.app.Activity;
import android.app.Dialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import id.zelory.compressor.Compressor;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.experience.model.ExperienceDetail;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;
import net.misaren.hit.models.main.profile.experience.network.ExperienceFetcher;
import net.misaren.hit.models.main.profile.experience.network.ExperienceRemover;
import net.misaren.hit.models.main.profile.experience.network.ExperienceSubmitter;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * showSnackbar, showLoginDialog, showDeleteConfirmDialog, startDownload, openPhotoView and
 * getPathFromUri are called without a qualifier and are not defined here, so they come from
 * AppActionHelper.
 */
public class ExperiencePresenter extends AppActionHelper {
    ExperienceFragment fragment;
    /**
     * Taken from the fragment once, at construction. It is null if the fragment was not attached
     * then, which is why the network callbacks check it before building messages.
     */
    FragmentActivity activity;
    ExperienceFetcher listService;
    /**
     * This map is reused across deletes. ExperienceDeleteCallback overwrites its itemId key before
     * each request.
     */
    Map<String, Object> deleteParams;
    ExperienceRemover deleteService;
    ExperienceSubmitter uploadService;

    /**
     * Next page to request. It is reset to 0 on a refresh and advanced only after a non-empty
     * page.
     */
    int pageIndex = 0;
    int pageSize = 15;
    /**
     * canLoad is false while a list request is in flight, so another loadExperiences call only
     * stops the refresh spinner. noMoreItems is set once a page comes back empty.
     */
    boolean canLoad = true;
    boolean noMoreItems;

    /**
     * Keeps the last single pick's URI after onActivityResult, because the crop handler (code 31)
     * reads its scheme again to work out the extension.
     */
    Uri fileUri;
    /**
     * tempFile and pendingTempFile carry a file-scheme pick across the FileProvider conversion.
     * The stored path is then the original file's path rather than one resolved from the new
     * content URI.
     */
    File tempFile;
    String fileExtension;
    int fileIndex;
    /**
     * Holds a single jpg or png pick while the crop screen runs. The crop handler puts the cropped
     * path into it and only then adds it.
     */
    AskQuestionRequest pendingImageFile;
    /**
     * The attachment chosen in openAttachment, which downloadAttachment reads later.
     */
    AskQuestionRequest selectedFile;
    boolean pendingTempFile = false;

    /**
     * Running sum of attachment weights. It grows with each pick or shown server file, shrinks
     * when a chip is closed, and is zeroed on dismiss.
     */
    double totalFileSize;
    boolean isCurrentlyWorking;
    /**
     * Start and end dates in the form sent to the server, where empty means not chosen. An empty
     * endDate passes validation only while isCurrentlyWorking is true.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Empty for a new entry. In edit mode it holds the edited entry's id, which submit sends as
     * the experience part.
     */
    String experienceId = "";
    boolean isEditing = false;
    ExperienceForm currentExperience;
    /**
     * attachedFiles holds every chip in the dialog: server files (anonymous true) and new local
     * picks. removedFileUrls collects the tags, meaning the server ids, of server files the user
     * closed.
     */
    List<AskQuestionRequest> attachedFiles;
    List<String> removedFileUrls;
    /**
     * loadRemoteImage fills this in the order loads finish, not list order, and adds null for a
     * failed load.
     */
    List<Drawable> loadedDrawables;

    /**
     * Row index in the fragment's list that a successful edit replaces.
     */
    int editPosition;
    String loginResponseJson;
    /**
     * Expiry of the stored login token. It is null when no login response is stored.
     */
    Date sessionExpiry;
    LoginUser loginResponse;
    Gson gson;

    /**
     * Each showExperienceDialog call binds the dialog views again. addAttachedFile and
     * showAttachedFiles use uploadButton and filesLayout, so the dialog must be built before they
     * run.
     */
    View dialogView;
    Dialog dialog;
    AVLoadingIndicatorView progressBar;
    AppCompatAutoCompleteTextView jobTitleInput;
    AppCompatAutoCompleteTextView companyInput;
    AppCompatEditText startDateInput;
    AppCompatEditText endDateInput;
    TextInputEditText linkInput;
    TextInputEditText detailsInput;
    View disableView;
    Button uploadButton;
    FlexboxLayout filesLayout;

    public ExperiencePresenter(ExperienceFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.listService = new ExperienceFetcher();
        this.deleteParams = new HashMap();
        this.deleteService = new ExperienceRemover();
        this.uploadService = new ExperienceSubmitter();
        this.attachedFiles = new ArrayList();
        this.removedFileUrls = new ArrayList();
        this.currentExperience = new ExperienceForm();
        this.loadedDrawables = new ArrayList();
        this.gson = new Gson();
        // The stored login JSON is parsed here and again before each submit, so a login that
        // happens after construction is still seen.
        this.loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (this.loginResponseJson != null) {
            this.loginResponse = this.gson.fromJson(this.loginResponseJson, LoginUser.class);
            this.sessionExpiry = this.loginResponse.getTokenExpiresDate();
        }

    }

    /**
     * Adds a chip for each entry already in attachedFiles. showExperienceDialog calls it for
     * server files after filesLayout and uploadButton are bound.
     */
    public void showAttachedFiles() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < this.attachedFiles.size(); i++) {
            ConstraintLayout item = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView imageFile = (ImageView) item.findViewById(R.id.image_file);
            ImageView closeFile = (ImageView) item.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) item.findViewById(R.id.file_progress_bar);
            // The close icon's view id is the generated id stored in priority. The listener
            // matches on that id rather than on a list index, because earlier removals shift the
            // indexes.
            closeFile.setId(this.attachedFiles.get(i).getPriority());
            byte f = -1;
            // Server categories start with a dot, so substring(1) drops it: ".pdf" becomes "pdf"
            // and gives f = 4. An unlisted type keeps f at -1, and no image is set on the chip.
            switch (this.attachedFiles.get(i).getCategory().substring(1)) {
                case "png":
                    f = 0;
                    break;
                case "jpg":
                    f = 1;
                    break;
                case "jpeg":
                    f = 2;
                    break;
                case "gif":
                    f = 3;
                    break;
                case "pdf":
                    f = 4;
                    break;
                case "docx":
                    f = 5;
                    break;
                case "doc":
                    f = 6;
                    break;
                case "pps":
                    f = 7;
                    break;
                case "ppsx":
                    f = 8;
                    break;
                case "otf":
                    f = 9;
                    break;
                case "odf":
                    f = 10;
                    break;
                case "tiff":
                    f = 11;
                    break;
            }
            // png, jpg and jpeg load a remote thumbnail. The other listed types get a fixed icon:
            // doc shares the docx icon and ppsx shares the pps one.
            switch (f) {
                case 0:
                    loadRemoteImage(this.attachedFiles.get(i), progressBar, imageFile);
                    break;
                case 1:
                    loadRemoteImage(this.attachedFiles.get(i), progressBar, imageFile);
                    break;
                case 2:
                    loadRemoteImage(this.attachedFiles.get(i), progressBar, imageFile);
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
            this.totalFileSize += this.attachedFiles.get(i).getWeight();
            this.filesLayout.addView(item);
            // The accent background is set on every pass. The close listener restores the dark
            // background once the list is empty.
            this.uploadButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
            // A click scans attachedFiles for the entry whose priority equals this icon's id. The
            // chip is hidden, not removed from the layout, and its weight is subtracted. The
            // server id in tags goes to removedFileUrls so that submit asks the server to drop the
            // file. The return stops after the first match.
            closeFile.setOnClickListener(v -> {
                for (int j = 0; j < ExperiencePresenter.this.attachedFiles.size(); j++) {
                    if (v.getId() == ExperiencePresenter.this.attachedFiles.get(j).getPriority()) {
                        item.setVisibility(View.GONE);
                        ExperiencePresenter.this.totalFileSize -= ExperiencePresenter.this.attachedFiles.get(j).getWeight();
                        ExperiencePresenter.this.removedFileUrls.add(ExperiencePresenter.this.attachedFiles.get(j).getTags());
                        ExperiencePresenter.this.attachedFiles.remove(j);
                        if (ExperiencePresenter.this.attachedFiles.size() == 0) {
                            ExperiencePresenter.this.uploadButton.setBackground(ExperiencePresenter.this.fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        return;
                    }
                }
            });
        }
    }


    /**
     * Works on selectedFile, which openAttachment sets. checkSelfPermission returns 0
     * (PERMISSION_GRANTED) when a permission is held. If either storage permission is missing,
     * both are requested with code 22 and nothing is downloaded on this call.
     */
    public void downloadAttachment() {
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            this.fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        } else {
            startDownload(this.activity, this.selectedFile, this.fragment.getExperienceMainContent());
        }
    }


    /**
     * Without both storage permissions it only requests them with code 17 and returns, so nothing
     * opens on that tap.
     */
    public void pickFiles() {
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            this.fragment.requestPermissions(MainActivity.PERMISSIONS, 17);
            return;
        }
        // setType allows any type, and then the MIME_TYPES extra narrows the picker to the listed
        // documents and images. ALLOW_MULTIPLE lets several picks come back as clip data.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.addFlags(3);

        String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument" +
                ".wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd" +
                ".openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps", "application/ppsx", "application/sldx", "application/pub", "application/epub", "application/pdf", "application/odf", "image/jpeg", "image/jpg", "image/png", "image/tiff", "image/gif", "application/bmp"};

        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        // The picker is started from the activity, so the result is delivered to the activity with
        // code 17. The activity has to pass it on to onActivityResult here.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().startActivityForResult(intent, 17);
        }
    }


    /**
     * Builds a new dialog on each call. In edit mode it fills the fields and file chips from
     * currentExperience, so editExperience sets that first.
     */
    public void showExperienceDialog() {
        this.dialogView = this.activity.getLayoutInflater().inflate(R.layout.add_experience_dialog, null);
        this.dialog = new Dialog(this.activity, R.style.MyDialog);
        this.dialog.requestWindowFeature(1);
        this.dialog.setCancelable(true);
        this.dialog.setContentView(this.dialogView);
        // lp starts as a copy of the window attributes and is applied only after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (this.dialog.getWindow() != null) {
            lp.copyFrom(this.dialog.getWindow().getAttributes());
        }
        lp.width = -2;
        lp.height = -2;
        TextView dialogTitle = (TextView) this.dialog.findViewById(R.id.experience_title_text);
        this.jobTitleInput = (AppCompatAutoCompleteTextView) this.dialog.findViewById(R.id.experience_jop_title_auto_complete);
        AVLoadingIndicatorView jopTitleProgressBar = (AVLoadingIndicatorView) this.dialog.findViewById(R.id.experience_jop_title_progress_bar);
        this.companyInput = (AppCompatAutoCompleteTextView) this.dialog.findViewById(R.id.experience_company_auto_complete);
        AVLoadingIndicatorView companyProgressBar = (AVLoadingIndicatorView) this.dialog.findViewById(R.id.experience_company_progress_bar);
        this.startDateInput = (AppCompatEditText) this.dialog.findViewById(R.id.start_date_edit_text);
        TextView endDateLabel = (TextView) this.dialog.findViewById(R.id.experience_end_date);
        this.endDateInput = (AppCompatEditText) this.dialog.findViewById(R.id.end_date_edit_text);
        CheckBox workCurrentlyCheckBox = (AppCompatCheckBox) this.dialog.findViewById(R.id.experience_currently_work_check_box);
        this.linkInput = (TextInputEditText) this.dialog.findViewById(R.id.experience_link_edit_text);
        this.detailsInput = (TextInputEditText) this.dialog.findViewById(R.id.experience_details_edit_text);
        this.uploadButton = (Button) this.dialog.findViewById(R.id.experience_upload_files_button);
        this.filesLayout = (FlexboxLayout) this.dialog.findViewById(R.id.experience_files_flex_box_layout);
        Button cancel = (AppCompatButton) this.dialog.findViewById(R.id.experience_cancel_button);
        Button submit = (AppCompatButton) this.dialog.findViewById(R.id.experience_submit_button);
        this.disableView = this.dialog.findViewById(R.id.disable_view_experience);
        this.progressBar = (AVLoadingIndicatorView) this.dialog.findViewById(R.id.experience_progress_bar);
        if (this.isEditing) {
            dialogTitle.setText(this.activity.getString(R.string.edit_experience_));
            // experienceId is sent as the experience field, and dismissal resets it to empty for
            // the next add.
            this.experienceId = this.currentExperience.getId();
            this.jobTitleInput.setText(this.currentExperience.getTitle());
            this.companyInput.setText(this.currentExperience.getCompany());
            // startDate keeps the server's string unchanged and is sent back as is unless a new
            // date is picked. Only the displayed text is reformatted.
            this.startDate = this.currentExperience.getStartDate();
            this.startDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(this.startDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
            // A null end date marks a current job. The box is checked, the end field shows the
            // present label and is disabled, and endDate stays empty.
            if (this.currentExperience.getEndDate() == null) {
                this.isCurrentlyWorking = true;
                workCurrentlyCheckBox.setChecked(true);
                endDateLabel.setVisibility(View.INVISIBLE);
                this.endDateInput.setText(this.activity.getString(R.string.present));
                this.endDateInput.setEnabled(false);
            } else {
                this.isCurrentlyWorking = false;
                this.endDate = this.currentExperience.getEndDate();
                endDateLabel.setVisibility(View.VISIBLE);
                this.endDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(this.endDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
                this.endDateInput.setEnabled(true);
            }
            this.linkInput.setText(this.currentExperience.getLink());
            this.detailsInput.setText(this.currentExperience.getDescription());
            // Each server Attachment becomes an AskQuestionRequest: name in title, size in weight,
            // url in detail, id in tags and extension in category. anonymous is set to true so
            // submit does not upload the file again. priority gets a fresh view id for the close
            // icon.
            if (this.currentExperience.getFiles().size() > 0) {
                for (int i = 0; i < this.currentExperience.getFiles().size(); i++) {
                    Attachment file = this.currentExperience.getFiles().get(i);
                    AskQuestionRequest attachedFile = new AskQuestionRequest();
                    attachedFile.setTitle(file.getName());
                    attachedFile.setWeight((double) file.getContentLength().intValue());
                    attachedFile.setDetail(file.getUrl());
                    attachedFile.setTags(file.getId());
                    attachedFile.setPriority(View.generateViewId());
                    attachedFile.setAnonymous(true);
                    attachedFile.setCategory(file.getExtension());
                    this.attachedFiles.add(attachedFile);
                }
                showAttachedFiles();
            }
        } else {
            dialogTitle.setText(this.activity.getString(R.string.add_experience_));
        }
        // The picker's latest allowed date is today. The chosen date is saved in startDate with
        // the pattern yyyy-MM-dd'T'HH:mm:ssZ in an English locale, using the current time of day
        // and the default zone.
        this.startDateInput.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is 0-based, so
            // month here is 0-based, as the picker expects.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            SpinnerDatePickerDialogBuilder dlg = new SpinnerDatePickerDialogBuilder();
            dlg.context(ExperiencePresenter.this.activity);
            dlg.callback((datePicker, selectedYear, selectedMonth, selectedDay) -> {
                // Picker months are 0-based, so selectedMonth + 1 is shown. Picking March gives
                // selectedMonth 2 and displays 3.
                ExperiencePresenter.this.startDateInput.setText(ExperiencePresenter.this.activity.getString(R.string.birthday, new Object[]{Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth + 1), Integer.valueOf(selectedDay)}));
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, selectedYear);
                calendar.set(Calendar.MONTH, selectedMonth);
                calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                ExperiencePresenter.this.startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(calendar.getTime());
                ExperiencePresenter.this.startDateInput.setError("", null);
                // A new start date clears any chosen end date and puts the end field back to its
                // label text. An end date chosen against the old start cannot survive.
                if (ExperiencePresenter.this.endDate != null && !ExperiencePresenter.this.endDate.equals("")) {
                    ExperiencePresenter.this.endDate = "";
                    ExperiencePresenter.this.endDateInput.setText(ExperiencePresenter.this.activity.getString(R.string.end_date));
                }
            });
            dlg.spinnerTheme(R.style.NumberPickerStyle);
            dlg.showTitle(true);
            dlg.showDaySpinner(true);
            // defaultDate and minDate pass month 0, the first month, because the picker takes
            // 0-based months.
            dlg.defaultDate(2000, 0, 1);
            dlg.maxDate(year, month, day);
            dlg.minDate(0, 0, 1);
            dlg.build().show();
            // Reapplied to the dialog window after the picker is shown.
            ExperiencePresenter.this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
        // The end picker opens only once startDate is set; otherwise a snackbar asks for the start
        // date first. It is bounded below by the start date and above by today.
        this.endDateInput.setOnClickListener(v -> {
            if (ExperiencePresenter.this.startDate != null && !ExperiencePresenter.this.startDate.equals("")) {
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("mm");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                // Year, month and day are each parsed from startDate and formatted back into a
                // number. startMonth - 1 gives the 0-based month the picker takes for both its
                // default and its minimum.
                int startYear = Integer.valueOf(yearFormat.format(AppUtils.parseDate(ExperiencePresenter.this.startDate, "yyyy-mm-dd")));
                int startMonth = Integer.valueOf(monthFormat.format(AppUtils.parseDate(ExperiencePresenter.this.startDate, "yyyy-mm-dd")));
                int startDay = Integer.valueOf(dayFormat.format(AppUtils.parseDate(ExperiencePresenter.this.startDate, "yyyy-mm-dd")));
                SpinnerDatePickerDialogBuilder dlg = new SpinnerDatePickerDialogBuilder();
                dlg.context(ExperiencePresenter.this.activity);
                dlg.callback((datePicker, selectedYear, selectedMonth, selectedDay) -> {
                    ExperiencePresenter.this.endDateInput.setText(ExperiencePresenter.this.activity.getString(R.string.birthday, selectedYear, Integer.valueOf(selectedMonth + 1), Integer.valueOf(selectedDay)));
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, selectedYear);
                    calendar.set(Calendar.MONTH, selectedMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                    ExperiencePresenter.this.endDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(calendar.getTime());
                    ExperiencePresenter.this.endDateInput.setError("", null);
                });
                dlg.spinnerTheme(R.style.NumberPickerStyle);
                dlg.showTitle(true);
                dlg.showDaySpinner(true);
                int startMonthIndex = startMonth - 1;
                dlg.defaultDate(startYear, startMonthIndex, startDay);
                dlg.maxDate(year, month, day);
                dlg.minDate(startYear, startMonthIndex, startDay);
                dlg.build().show();
                ExperiencePresenter.this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                return;
            }
            ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.dialogView, ExperiencePresenter.this.activity.getString(R.string.please_choose_start_date_first), false);
        });
        // Checking the box clears endDate and disables the end field, which shows the present
        // label. Unchecking also clears endDate and re-enables the field, so a date must be picked
        // again. Both paths clear the end field's error.
        workCurrentlyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ExperiencePresenter.this.isCurrentlyWorking = isChecked;
            if (isChecked) {
                endDateLabel.setVisibility(View.INVISIBLE);
                ExperiencePresenter.this.endDateInput.setText(ExperiencePresenter.this.activity.getString(R.string.present));
                ExperiencePresenter.this.endDate = "";
                ExperiencePresenter.this.endDateInput.setEnabled(false);
                ExperiencePresenter.this.endDateInput.setError("", null);
                return;
            }
            endDateLabel.setVisibility(View.VISIBLE);
            ExperiencePresenter.this.endDateInput.setText(R.string.end_date);
            ExperiencePresenter.this.endDate = "";
            ExperiencePresenter.this.endDateInput.setEnabled(true);
            ExperiencePresenter.this.endDateInput.setError("", null);
        });
        // Upload opens the picker and submit validates and sends. Cancel only dismisses, which
        // runs the reset listener below.
        this.uploadButton.setOnClickListener(v -> ExperiencePresenter.this.pickFiles());
        submit.setOnClickListener(v -> ExperiencePresenter.this.submitExperience());
        cancel.setOnClickListener(v -> ExperiencePresenter.this.dialog.dismiss());
        // Any dismissal, whether by cancel, back or a successful submit, resets the shared form
        // state, so the next dialog starts as an add with no files. currentExperience and
        // editPosition keep their values.
        this.dialog.setOnDismissListener(dismissedDialog -> {
            ExperiencePresenter.this.isCurrentlyWorking = false;
            ExperiencePresenter.this.experienceId = "";
            ExperiencePresenter.this.isEditing = false;
            ExperiencePresenter.this.attachedFiles.clear();
            ExperiencePresenter.this.removedFileUrls.clear();
            ExperiencePresenter.this.totalFileSize = 0.0d;
            ExperiencePresenter.this.fileIndex = 0;
            ExperiencePresenter.this.startDate = "";
            ExperiencePresenter.this.endDate = "";
        });
        this.dialog.show();
        // The width and height set in lp take effect here, after show.
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void submitExperience() {
        String jobTitle;
        String company = "";

        // fileIndex must restart at 0. It indexes filesList below and has to match the number of
        // files already added in this call.
        this.fileIndex = 0;
        // A null text falls back to the empty string held in company, and that empty string then
        // fails validation.
        if (this.jobTitleInput.getText() != null) {
            jobTitle = this.jobTitleInput.getText().toString();
        } else {
            jobTitle = company;
        }

        if (this.companyInput.getText() != null) {
            company = this.companyInput.getText().toString();
        }

        // Checks stop at the first failure, so only one field is flagged per tap. At least one
        // attachment, from the server or picked locally, is required.
        boolean isValid = true;
        if (jobTitle.isEmpty()) {
            this.jobTitleInput.setError(this.activity.getString(R.string.this_field_is_required));
            this.jobTitleInput.requestFocus();
            isValid = false;
        } else if (company.isEmpty()) {
            this.companyInput.setError(this.activity.getString(R.string.this_field_is_required));
            this.companyInput.requestFocus();
            isValid = false;
        } else if (this.startDate.isEmpty()) {
            this.startDateInput.setError(this.activity.getString(R.string.this_field_is_required));
            isValid = false;
        } else if (!this.isCurrentlyWorking && this.endDate.isEmpty()) {
            this.endDateInput.setError(this.activity.getString(R.string.this_field_is_required));
            isValid = false;
        } else if (this.attachedFiles.size() == 0) {
            showSnackbar(this.dialogView, this.fragment.getString(R.string.please_choose_at_least_one_file_for_your_experience), false);
            isValid = false;
        }

        if (isValid) {
            // sessionExpiry is read again from the stored login here. A missing or expired token
            // opens the login dialog, and nothing is sent.
            this.loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (this.loginResponseJson != null) {
                this.loginResponse = this.gson.fromJson(this.loginResponseJson, LoginUser.class);
                this.sessionExpiry = this.loginResponse.getTokenExpiresDate();
            }
            // A token whose expiry is at or before the current time counts as expired and opens
            // the login dialog.
            if (this.sessionExpiry == null || this.sessionExpiry.getTime() <= Calendar.getInstance().getTime().getTime()) {
                showLoginDialog(this.activity);
                return;
            }
            AppUtils.toggleKeyboard(this.activity, AppConstants.HIDE_KEYBOARD, this.dialogView);
            // Every text field goes as a plain-text part. The experience part is empty for an add
            // and carries the id for an edit.
            RequestBody experience = RequestBody.create(MediaType.parse("text/plain"), this.experienceId);
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), jobTitle);
            RequestBody companyBody = RequestBody.create(MediaType.parse("text/plain"), company);
            RequestBody startBody = RequestBody.create(MediaType.parse("text/plain"), this.startDate);
            RequestBody endBody = RequestBody.create(MediaType.parse("text/plain"), this.endDate);
            RequestBody link = RequestBody.create(MediaType.parse("text/plain"), this.linkInput.getText() == null ? "" : this.linkInput.getText().toString());
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), this.detailsInput.getText() == null ? "" : this.detailsInput.getText().toString());
            List<RequestBody> filesList = new ArrayList();
            List<MultipartBody.Part> filesFormData = new ArrayList();
            // Only entries not marked anonymous are uploaded, and each becomes a FILES part named
            // by its encoded title. For [server file, local A, local B], A lands at filesList
            // index 0 and B at index 1, and fileIndex follows in step.
            for (int i = 0; i < this.attachedFiles.size(); i++) {
                if (!this.attachedFiles.get(i).isAnonymous()) {
                    File file = new File(this.attachedFiles.get(i).getDetail());
                    filesList.add(RequestBody.create(MediaType.parse("*/*"), file));
                    filesFormData.add(MultipartBody.Part.createFormData("FILES", this.attachedFiles.get(i).getTitle(), filesList.get(this.fileIndex)));
                    this.fileIndex++;
                }
            }
            // Each removed server file id is sent as its own plain-text part.
            List<RequestBody> removedFiles = new ArrayList();
            for (int i2 = 0; i2 < this.removedFileUrls.size(); i2++) {
                removedFiles.add(RequestBody.create(MediaType.parse("text/plain"), this.removedFileUrls.get(i2)));
            }
            // The overlay and spinner block the dialog until a callback responds. onError hides
            // them itself, while onSuccess leaves that to the dismiss.
            this.disableView.setVisibility(View.VISIBLE);
            this.progressBar.smoothToShow();
            this.uploadService.submitExperience(title, companyBody, startBody, endBody, description, link, experience, filesFormData, removedFiles, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    // args[1] is the no-network flag and args[0] the int code. Other codes show no
                    // message but still unblock the dialog.
                    boolean isNoNetworkConnection = ((Boolean) args[1]).booleanValue();
                    if (ExperiencePresenter.this.activity != null) {
                        if (isNoNetworkConnection) {
                            ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.dialogView, ExperiencePresenter.this.activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int error_code = ((Integer) args[0]).intValue();
                            if (error_code == AppConstants.DATA_ERROR_CODE) {
                                ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.dialogView, ExperiencePresenter.this.activity.getString(R.string.data_error), false);
                            } else if (error_code == AppConstants.SERVER_ERROR_CODE) {
                                ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.dialogView, ExperiencePresenter.this.activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    ExperiencePresenter.this.progressBar.smoothToHide();
                    ExperiencePresenter.this.disableView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    // The server's reply becomes a new ExperienceForm. isEditing is still true at
                    // this point, because the dismiss that clears it comes afterwards.
                    ExperienceDetail response = (ExperienceDetail) args[0];
                    ExperienceForm mExperience = new ExperienceForm();
                    mExperience.setTitle(response.getTitle());
                    mExperience.setCompany(response.getCompany());
                    mExperience.setStartDate(response.getStartDate());
                    mExperience.setEndDate(response.getEndDate());
                    mExperience.setDescription(response.getDescription());
                    mExperience.setLink(response.getLink());
                    mExperience.setFiles(response.getFiles());
                    mExperience.setId(response.getEntryId());
                    if (ExperiencePresenter.this.isEditing) {
                        ExperiencePresenter.this.fragment.replaceExperience(mExperience, ExperiencePresenter.this.editPosition);
                    } else {
                        ExperiencePresenter.this.fragment.addExperience(mExperience);
                    }
                    ExperiencePresenter.this.fragment.getNoDataLayout().setVisibility(View.GONE);
                    // Dismissing runs the dismiss listener, which resets the form state for the
                    // next dialog.
                    ExperiencePresenter.this.dialog.dismiss();
                }
            });
        }
    }


    /**
     * Sets the edit state that showExperienceDialog reads to prefill the form. position is kept so
     * a successful submit can call replaceExperience.
     */
    public void editExperience(ExperienceForm experience, int position) {
        this.isEditing = true;
        this.currentExperience = experience;
        this.editPosition = position;
        showExperienceDialog();
    }


    /**
     * Handles results from the file picker (code 17) and the crop screen (code 31). Other codes,
     * and picker results that are not RESULT_OK, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                // A single pick arrives as getData. Several picks arrive as clip data and are
                // handled by the loop below.
                if (data.getData() != null) {
                    this.fileUri = data.getData();
                    // A file-scheme URI is wrapped by FileProvider so the content resolver query
                    // can run on it. pendingTempFile records that the path must then come from
                    // tempFile.
                    if (this.fileUri.getScheme().equals("file")) {
                        this.tempFile = new File(this.fileUri.getPath());
                        this.fileUri = FileProvider.getUriForFile(this.activity, "net.misaren.hit.utility.ExtendFileProvider", this.tempFile);
                        this.pendingTempFile = true;
                    }
                    Cursor returnCursor = this.activity.getContentResolver().query(this.fileUri, null, null, null, null);
                    if (returnCursor != null) {
                        // _size and _display_name are the OpenableColumns size and name columns.
                        // Only the first row is read.
                        int sizeIndex = returnCursor.getColumnIndex("_size");
                        int nameIndex = returnCursor.getColumnIndex("_display_name");
                        returnCursor.moveToFirst();
                        double fileSize = returnCursor.getDouble(sizeIndex);
                        String fileName = returnCursor.getString(nameIndex);
                        String path;
                        if (this.pendingTempFile) {
                            path = this.tempFile.getPath();
                            this.pendingTempFile = false;
                        } else {
                            path = getPathFromUri(this.activity, data.getData());
                        }
                        this.totalFileSize += fileSize;
                        AskQuestionRequest attachedFile = new AskQuestionRequest();
                        attachedFile.setDetail(path);
                        attachedFile.setWeight(fileSize);
                        attachedFile.setHealthCareOnly(true);
                        this.fileExtension = "";
                        if (this.fileUri.getScheme() != null) {
                            if (this.fileUri.getScheme().equals("content")) {
                                // For a content URI the extension comes from the resolver's MIME
                                // type, and otherwise from the path. It stays empty when the
                                // scheme is null, and it can be null when the MIME type is
                                // unknown.
                                this.fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.activity.getContentResolver().getType(this.fileUri));
                            } else {
                                this.fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(this.fileUri.getPath())).toString());
                            }
                        }

                        // Pattern.quote makes the dot literal and "$" ties the match to the end of
                        // the name. A name "cv.pdf" with extension pdf becomes the Base64 of "cv"
                        // followed by ".pdf". Line breaks the encoder adds are stripped.
                        attachedFile.setTitle(Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + this.fileExtension) + "$", "").getBytes(), 0).replace("\n", "").concat("." + this.fileExtension));

                        // Only an exact lowercase jpg or png goes to the crop screen, so "jpeg" or
                        // "PNG" is added directly. A cropped pick waits in pendingImageFile until
                        // code 31 returns.
                        if ("jpg".equals(this.fileExtension) || "png".equals(this.fileExtension)) {
                            if (this.fileExtension.toLowerCase().equals("jpg") || this.fileExtension.toLowerCase().equals("png")) {
                                this.pendingImageFile = attachedFile;
                                Intent cropIntent = CropImage.activity(this.fileUri).getIntent(this.activity);
                                this.activity.startActivityForResult(cropIntent, 31);
                            }
                        } else {
                            addAttachedFile(attachedFile, this.fileExtension);
                        }
                    }
                    // The cursor is closed whether or not a file was added.
                    if (returnCursor != null) {
                        returnCursor.close();
                    }

                } else if (data.getClipData() != null) {
                    // Each clip-data item follows the same steps but is never cropped. Its
                    // extension is kept in a local variable, so fileUri and fileExtension are left
                    // unchanged.
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri itemUri = data.getClipData().getItemAt(i).getUri();
                        if (itemUri.getScheme().equals("file")) {
                            this.tempFile = new File(itemUri.getPath());
                            itemUri = FileProvider.getUriForFile(this.activity, "net.misaren.hit.utility.ExtendFileProvider", this.tempFile);
                            this.pendingTempFile = true;
                        }
                        Cursor returnCursor = this.activity.getContentResolver().query(itemUri, null, null, null, null);
                        if (returnCursor != null) {
                            int sizeIndex = returnCursor.getColumnIndex("_size");
                            int nameIndex = returnCursor.getColumnIndex("_display_name");
                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String fileName = returnCursor.getString(nameIndex);
                            String path;
                            if (this.pendingTempFile) {
                                path = this.tempFile.getPath();
                                this.pendingTempFile = false;
                            } else {
                                path = getPathFromUri(this.activity, itemUri);
                            }
                            this.totalFileSize += fileSize;
                            AskQuestionRequest attachedFile = new AskQuestionRequest();
                            attachedFile.setDetail(path);
                            attachedFile.setWeight(fileSize);
                            attachedFile.setHealthCareOnly(true);
                            String extension = "";
                            if (itemUri.getScheme() != null) {
                                if (itemUri.getScheme().equals("content")) {
                                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.activity.getContentResolver().getType(itemUri));
                                } else {
                                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(itemUri.getPath())).toString());
                                }
                            }
                            attachedFile.setTitle(Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes(), 0).replace("\n", "").concat("." + extension));
                            addAttachedFile(attachedFile, extension);
                        }
                        if (returnCursor != null) {
                            returnCursor.close();
                        }
                    }
                }
            }

        } else if (requestCode == 31) {
            // On success the cropped file's path replaces detail. The extension is read again from
            // fileUri, which still holds the original pick, and the entry is then added. Any other
            // result, including a cancel, adds nothing.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                this.pendingImageFile.setDetail(result.getUri().getPath());
                if (this.fileUri.getScheme() != null) {
                    if (this.fileUri.getScheme().equals("content")) {
                        this.fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.activity.getContentResolver().getType(this.fileUri));
                    } else {
                        this.fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(this.fileUri.getPath())).toString());
                    }
                }
                addAttachedFile(this.pendingImageFile, this.fileExtension);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }


    /**
     * Posting to the refresh layout runs the work on the main thread after pending layout work. It
     * shows the refresh spinner and then asks the fragment to reload.
     */
    public void refreshList() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> fragment.refreshExperiences();

        this.fragment.getExperienceRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                ExperiencePresenter.this.fragment.getExperienceRefreshLayout().setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
    }


    /**
     * Builds a chip for a new local file and appends the file to attachedFiles. With a null
     * extension it returns without touching the list or the layout, though the upload button has
     * already switched to the accent background.
     */
    public void addAttachedFile(AskQuestionRequest file, String extension) {
        LayoutInflater inflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.uploadButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        ConstraintLayout item = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = (ImageView) item.findViewById(R.id.image_file);
        ImageView closeFile = (ImageView) item.findViewById(R.id.close_file);
        // The generated id goes into the file's priority and becomes the close icon's id, so the
        // listener can find this entry after others are removed.
        int fileId = View.generateViewId();
        file.setPriority(fileId);
        closeFile.setId(fileId);
        // Unlike the listener in showAttachedFiles, this one records nothing in removedFileUrls.
        closeFile.setOnClickListener(v -> {
            for (int j = 0; j < ExperiencePresenter.this.attachedFiles.size(); j++) {
                if (v.getId() == ExperiencePresenter.this.attachedFiles.get(j).getPriority()) {
                    item.setVisibility(View.GONE);
                    ExperiencePresenter.this.totalFileSize -= ExperiencePresenter.this.attachedFiles.get(j).getWeight();
                    ExperiencePresenter.this.attachedFiles.remove(j);
                    if (ExperiencePresenter.this.attachedFiles.size() == 0) {
                        ExperiencePresenter.this.uploadButton.setBackground(ExperiencePresenter.this.fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    return;
                }
            }
        });
        if (extension != null) {
            byte f = -1;
            // Extensions here have no leading dot. xlsx and xls are recognised here as well and
            // get the excel icon.
            switch (extension) {
                case "png":
                    f = 0;
                    break;
                case "jpg":
                    f = 1;
                    break;
                case "jpeg":
                    f = 2;
                    break;
                case "gif":
                    f = 3;
                    break;
                case "pdf":
                    f = 4;
                    break;
                case "docx":
                    f = 5;
                    break;
                case "doc":
                    f = 6;
                    break;
                case "pps":
                    f = 7;
                    break;
                case "ppsx":
                    f = 8;
                    break;
                case "otf":
                    f = 9;
                    break;
                case "odf":
                    f = 10;
                    break;
                case "tiff":
                    f = 11;
                    break;
                case "xlsx":
                    f = 12;
                    break;
                case "xls":
                    f = 13;
                    break;
            }
            switch (f) {
                case 0:
                    // png, jpg and jpeg get a compressed local preview. The other listed types get
                    // a fixed icon, and unlisted ones get no image.
                    showCompressedImage(file, imageFile);
                    break;
                case 1:
                    showCompressedImage(file, imageFile);
                    break;
                case 2:
                    showCompressedImage(file, imageFile);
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
                case 12:
                    imageFile.setImageResource(R.drawable.excel);
                    break;
                case 13:
                    imageFile.setImageResource(R.drawable.excel);
                    break;
            }
            // The file joins attachedFiles only here, after its chip is built.
            this.attachedFiles.add(file);
            this.filesLayout.addView(item);
            // Applied here to the activity window.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * The compressed copy is for the preview only. file.getDetail() still points at the
     * uncompressed file, which is what submit uploads. The copy is written as JPEG to a thumbnails
     * folder in the app cache, and any exception leaves the chip without a preview.
     */
    private void showCompressedImage(AskQuestionRequest file, ImageView imageFile) {
        try {
            Compressor compressor = new Compressor(this.activity);
            compressor.setMaxHeight(80);
            compressor.setMaxWidth(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(new File(this.activity.getCacheDir(), "thumbnails").getAbsolutePath());
            // The copy is scaled to at most 80 by 80 at quality 50, and its path is turned into
            // the preview URI.
            imageFile.setImageURI(Uri.parse(compressor.compressToFile(new File(file.getDetail())).getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a server thumbnail for a chip. detail holds the server-relative path, which is
     * appended to the base address.
     */
    private void loadRemoteImage(AskQuestionRequest file, AVLoadingIndicatorView progressBar, ImageView imageFile) {
        progressBar.smoothToShow();
        RequestManager mGlide = Glide.with(this.activity);
        // These are default options on this RequestManager: 80 by 80 center crop, a grey
        // placeholder while loading, an error icon on failure, no memory cache and full disk
        // caching.
        mGlide.applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL));
        RequestBuilder<Drawable> thumbnailRequest = mGlide.load("http://server.example/" + file.getDetail());
        // Both outcomes hide the chip's spinner and record the result in loadedDrawables.
        // Returning false still lets Glide put the drawable or the error icon on the view.
        thumbnailRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                progressBar.smoothToHide();
                ExperiencePresenter.this.loadedDrawables.add(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.smoothToHide();
                ExperiencePresenter.this.loadedDrawables.add(resource);
                return false;
            }
        });
        thumbnailRequest.into(imageFile);
    }


    /**
     * A refresh resets paging only when no load is running. Once noMoreItems is set, nothing is
     * fetched until a refresh clears it. nextTime is passed through to the fetcher unchanged.
     */
    public void loadExperiences(final boolean isRefreshing, String nextTime) {
        if (isRefreshing && this.canLoad) {
            this.pageIndex = 0;
            this.noMoreItems = false;
        }
        if (!this.noMoreItems) {
            if (this.canLoad) {
                this.canLoad = false;
                this.fragment.getExperienceProgressBar().smoothToShow();
                // Passes the current page index, the page size of 15, and fixed true and
                // empty-string arguments.
                this.listService.fetchExperiences(this.pageIndex, this.pageSize, true, "", nextTime, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        boolean isNoNetworkConnection = ((Boolean) args[1]).booleanValue();
                        // canLoad is restored first so that a later attempt can retry.
                        ExperiencePresenter.this.canLoad = true;
                        if (ExperiencePresenter.this.activity != null) {
                            if (isNoNetworkConnection) {
                                ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.fragment.getExperienceMainContent(), ExperiencePresenter.this.activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int error_code = ((Integer) args[0]).intValue();
                                if (error_code == AppConstants.DATA_ERROR_CODE) {
                                    ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.fragment.getExperienceMainContent(), ExperiencePresenter.this.activity.getString(R.string.data_error), false);
                                } else if (error_code == AppConstants.SERVER_ERROR_CODE) {
                                    ExperiencePresenter.this.showSnackbar(ExperiencePresenter.this.fragment.getExperienceMainContent(), ExperiencePresenter.this.activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        ExperiencePresenter.this.fragment.getExperienceRefreshLayout().setRefreshing(false);
                        ExperiencePresenter.this.fragment.getExperienceProgressBar().smoothToHide();
                        // The no-connection layout appears only when the list is empty, so a
                        // failed next page keeps the rows already shown.
                        if (ExperiencePresenter.this.fragment.adapter.getItemCount() == 0) {
                            ExperiencePresenter.this.fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        List<ExperienceItem> experienceList = (List) args[0];
                        // Each ExperienceItem is copied into an ExperienceForm and the batch goes
                        // to showExperiences with the isRefreshing flag. pageIndex advances only
                        // here: a refresh that returns 15 items moves it from 0 to 1.
                        if (experienceList.size() > 0) {
                            List<ExperienceForm> experiences = new ArrayList();
                            for (int i = 0; i < experienceList.size(); i++) {
                                ExperienceItem item = experienceList.get(i);
                                ExperienceForm mExperience = new ExperienceForm();
                                mExperience.setTitle(item.getTitle());
                                mExperience.setCompany(item.getCompany());
                                mExperience.setStartDate(item.getStartDate());
                                mExperience.setEndDate(item.getEndDate());
                                mExperience.setDescription(item.getDescription());
                                mExperience.setLink(item.getLink());
                                mExperience.setFiles(item.getAttachments());
                                mExperience.setId(item.getEntryId());
                                experiences.add(mExperience);
                            }
                            ExperiencePresenter.this.pageIndex++;
                            ExperiencePresenter.this.fragment.showExperiences(experiences, isRefreshing);
                        } else if (ExperiencePresenter.this.pageIndex == 0) {
                            if (isRefreshing) ExperiencePresenter.this.fragment.showExperiences(new ArrayList<>(), true);
                            ExperiencePresenter.this.fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            ExperiencePresenter.this.noMoreItems = true;
                        } else {
                            ExperiencePresenter.this.noMoreItems = true;
                        }
                        ExperiencePresenter.this.canLoad = true;
                        ExperiencePresenter.this.fragment.getExperienceRefreshLayout().setRefreshing(false);
                        ExperiencePresenter.this.fragment.getExperienceProgressBar().smoothToHide();
                    }
                });
                return;
            }
            // Reached only while another load is in flight. A refresh spinner started now is
            // stopped, because no new request goes out.
            this.fragment.getExperienceRefreshLayout().setRefreshing(false);
        }
    }


    /**
     * Shows the confirm dialog. On confirmation ExperienceDeleteCallback sends the delete, and
     * ExperienceDeleteResponseCallback removes the entry when it succeeds.
     */
    public void deleteExperience(final ExperienceForm experience, int position) {
        showDeleteConfirmDialog(this.activity, this.activity.getString(R.string.experience___), new ExperienceDeleteCallback(this, experience));
    }


    /**
     * Stores file in selectedFile for downloadAttachment. Categories here carry a leading dot.
     * png, jpg, jpeg and gif open in the photo view at the server base address plus detail. pdf,
     * the office types, otf, odf and tiff go through downloadAttachment, and anything else does
     * nothing.
     */
    public void openAttachment(AskQuestionRequest file, int position) {
        selectedFile = file;
        byte f = -1;
        switch (file.getCategory()) {
            case ".png":
                f = 0;
                break;
            case ".jpg":
                f = 1;
                break;
            case ".jpeg":
                f = 2;
                break;
            case ".gif":
                f = 3;
                break;
            case ".pdf":
                f = 4;
                break;
            case ".docx":
                f = 5;
                break;
            case ".doc":
                f = 6;
                break;
            case ".pps":
                f = 7;
                break;
            case ".ppsx":
                f = 8;
                break;
            case ".otf":
                f = 9;
                break;
            case ".odf":
                f = 10;
                break;
            case ".tiff":
                f = 11;
                break;
            case ".xlsx":
                f = 12;
                break;
            case ".xls":
                f = 13;
                break;
        }
        switch (f) {
            case 0:
                openPhotoView(this.fragment, "http://server.example/" + file.getDetail(), file.getTitle());
                return;
            case 1:
                openPhotoView(this.fragment, "http://server.example/" + file.getDetail(), file.getTitle());
                return;
            case 2:
                openPhotoView(this.fragment, "http://server.example/" + file.getDetail(), file.getTitle());
                return;
            case 3:
                openPhotoView(this.fragment, "http://server.example/" + file.getDetail(), file.getTitle());
                return;
            case 4:
                downloadAttachment();
                return;
            case 5:
                downloadAttachment();
                return;
            case 6:
                downloadAttachment();
                return;
            case 7:
                downloadAttachment();
                return;
            case 8:
                downloadAttachment();
                return;
            case 9:
                downloadAttachment();
                return;
            case 10:
                downloadAttachment();
                return;
            case 11:
                downloadAttachment();
                return;
            case 12:
                downloadAttachment();
                return;
            case 13:
                downloadAttachment();
                return;
            default:
                return;
        }
    }
}

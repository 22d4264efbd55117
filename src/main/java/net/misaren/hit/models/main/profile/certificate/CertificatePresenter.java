/*
 * Manages a fragment's certificate list and its add/edit dialog. It loads the list page by page
 * from CertificateListService, builds and checks the dialog form, takes a picked file or camera
 * photo through onActivityResult and cropping, and sends the form as multipart parts through
 * CertificateSaveService. The dialog, the activity-result handling and submitCertificate share
 * mutable fields on the presenter: the dates, noExpireDate, attachment, fileBody, hasFileUpload,
 * isEditing and certificateId. The dialog's dismiss listener resets most of them. Editing needs
 * editCertificate to set certificate and position before the dialog opens, and the host must pass
 * activity results with request codes 18 (pick) and 19 (crop) to onActivityResult. Deletion goes
 * through DeleteCallback and DeleteResultCallback, which read this presenter's fields directly.
 */
package net.misaren.hit.models.main.profile.certificate;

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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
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
import net.misaren.hit.models.main.profile.certificate.q.CertificateDraft;
import net.misaren.hit.models.main.profile.certificate.q.CertificateUpdate;
import net.misaren.hit.models.main.profile.certificate.service.CertificateDeleteService;
import net.misaren.hit.models.main.profile.certificate.service.CertificateListService;
import net.misaren.hit.models.main.profile.certificate.service.CertificateSaveService;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * The helpers called here but not defined in this class (showSnackbar, showLoginDialog,
 * startDownload, openPhotoView, showDeleteConfirmDialog, getPathFromUri) come from
 * AppActionHelper. Form state lives in fields rather than in the dialog, so one presenter holds
 * the state of only one dialog at a time, and each new dialog rebinds the view fields.
 */
public class CertificatePresenter extends AppActionHelper {
    CertificateListService listLoader;
    /**
     * This map is reused for every delete request. DeleteCallback puts itemId into it each time,
     * replacing the id from any earlier delete.
     */
    Map<String, Object> requestParams;
    CertificateDeleteService deleter;
    CertificateSaveService submitter;
    /**
     * One holder is reused for downloads. fillAttachment overwrites its detail (the attachment
     * URL) and its title before openCamera passes it to startDownload.
     */
    AskQuestionRequest pendingAttachment;
    Gson gson;
    /**
     * The stored login is read once in the constructor. When no login is stored, both fields stay
     * null and tokenExpiry is never set.
     */
    String loginJson;
    LoginUser loginResponse;
    FragmentActivity activity;
    Dialog dialog;
    CertificateFragment fragment;
    /**
     * The certificate being edited. It starts as an empty Certificate from the constructor and is
     * replaced by editCertificate; showCertificateDialog and showExistingFile read it only while
     * isEditing is true.
     */
    Certificate certificate;
    /**
     * Adapter position of the edited item, passed to fragment.updateCertificate after a successful
     * save.
     */
    int position;

    /**
     * page is the index sent with the next fetch and equals the number of non-empty pages received
     * since the last reset. For example, after two non-empty responses the next request asks for
     * page 2.
     */
    int page = 0;
    int pageSize = 15;
    /**
     * canLoad keeps list requests from overlapping. It is cleared when a fetch starts and set
     * again in both callbacks. noMoreItems is set by an empty response and blocks further loads
     * until a clear-load resets it.
     */
    boolean canLoad = true;
    boolean noMoreItems;
    /** Shows the add/edit certificate dialog, filled with the certificate's data when editing. */
    public void showCertificateDialog() {
        // Each call inflates a new layout and rebinds every view field below, so the fields always
        // point at the latest dialog's views.
        rootView = activity.getLayoutInflater().inflate(R.layout.add_certificate_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
        // The current window attributes are copied so that only width and height change. They are
        // applied after dialog.show() at the end of this method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView titleTextView = dialog.findViewById(R.id.certificate_title_text);
        nameEditText = dialog.findViewById(R.id.certificate_name_edit_text);
        organizationEditText = dialog.findViewById(R.id.certificate_organization_edit_text);
        issueDateEditText = dialog.findViewById(R.id.issue_date_edit_text);
        TextView expireDateTitle = dialog.findViewById(R.id.certificate_expire_date);
        expireDateEditText = dialog.findViewById(R.id.expire_date_edit_text);
        CheckBox noExpireDateCheckBox = dialog.findViewById(R.id.certificate_no_expire_date_check_box);
        linkEditText = dialog.findViewById(R.id.certificate_link_edit_text);
        uploadButton = dialog.findViewById(R.id.certificate_upload_picture_button);
        uploadedPictureLayout = dialog.findViewById(R.id.certificate_uploaded_picture_layout);
        uploadedPicture = dialog.findViewById(R.id.certificate_uploaded_picture);
        uploadedFileLayout = dialog.findViewById(R.id.certificate_uploaded_file_layout);
        uploadedFile = dialog.findViewById(R.id.certificate_uploaded_file);
        AppCompatButton cancelButton = dialog.findViewById(R.id.certificate_cancel_button);
        AppCompatButton submitButton = dialog.findViewById(R.id.certificate_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_certificate);
        progressBar = dialog.findViewById(R.id.certificate_progress_bar);

        // Editing fills the form and date state from the certificate set in editCertificate.
        // certificateId identifies the record to update.
        if (isEditing) {
            certificateId = certificate.getId();
            nameEditText.setText(certificate.getName());
            organizationEditText.setText(certificate.getOrganization());
            // issueDate keeps the server's raw string, and only the text field shows the
            // reformatted value. An edit that does not touch the date therefore sends the original
            // string back.
            issueDate = certificate.getIssueDate();
            issueDateEditText.setText(AppUtils.formatDate(AppUtils.parseDate(issueDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
            // A null expire date from the server means no expiry. The checkbox change listener is
            // attached further down, so this setChecked does not fire it, which is why
            // noExpireDate and the field state are set here by hand.
            if (certificate.getExpireDate() == null) {
                noExpireDate = true;
                noExpireDateCheckBox.setChecked(true);
                expireDateTitle.setVisibility(View.INVISIBLE);
                expireDateEditText.setText(activity.getString(R.string.no_expire_date));
                expireDateEditText.setEnabled(false);
            } else {
                noExpireDate = false;
                // As with issueDate, the raw server value is kept for submission.
                expireDate = certificate.getExpireDate();
                expireDateTitle.setVisibility(View.VISIBLE);
                expireDateEditText.setText(AppUtils.formatDate(AppUtils.parseDate(expireDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
                expireDateEditText.setEnabled(true);
            }

            linkEditText.setText(certificate.getLink());
            // showExistingFile reads the first attachment with get(0), so a certificate opened for
            // editing with an empty attachment list throws here.
            showExistingFile();
        } else {
            // Only the add case sets the title text. Editing leaves the title as inflated from the
            // layout.
            titleTextView.setText(activity.getString(R.string.add_certificate_));
        }

        // Issue date picker: it opens on 1 January 2000, and the latest date that can be chosen is
        // today, taken from the device calendar in its default time zone.
        issueDateEditText.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, as the picker's months are.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            SpinnerDatePickerDialogBuilder spinnerDatePickerDialogBuilder = new SpinnerDatePickerDialogBuilder();
            spinnerDatePickerDialogBuilder.context(activity);
            spinnerDatePickerDialogBuilder.callback((datePicker, selectYear, selectMonth, selectDay) -> {
                // R.string.birthday formats the display text from year, 1-based month and day. For
                // example, picking 5 March 2021 arrives as selectMonth 2 and is shown with month
                // 3.
                issueDateEditText.setText(activity.getString(R.string.birthday, selectYear, selectMonth + 1, selectDay));
                // The new Calendar starts at the current moment and only year, month and date are
                // replaced. The stored timestamp therefore carries the current time of day and the
                // device's zone offset.
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.set(Calendar.YEAR, selectYear);
                newCalendar.set(Calendar.MONTH, selectMonth);
                newCalendar.set(Calendar.DATE, selectDay);
                // Stored in a form like 2021-03-05T14:30:00+0300, with the English locale fixing
                // the digits. This string is what gets submitted; the text field shows only the
                // date.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
                issueDate = formatter.format(newCalendar.getTime());
                issueDateEditText.setError("", null);
            });
            spinnerDatePickerDialogBuilder.spinnerTheme(R.style.NumberPickerStyle);
            spinnerDatePickerDialogBuilder.showTitle(true);
            spinnerDatePickerDialogBuilder.showDaySpinner(true);
            spinnerDatePickerDialogBuilder.defaultDate(2000, 0, 1);
            spinnerDatePickerDialogBuilder.maxDate(year, month, day);
            spinnerDatePickerDialogBuilder.minDate(0, 0, 1);
            DatePickerDialog spinnerDatePickerDialog = spinnerDatePickerDialogBuilder.build();
            spinnerDatePickerDialog.show();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A new issue date invalidates the chosen expire date.
            if (expireDate != null && !expireDate.equals("")) {
                // The reset runs as soon as the issue picker opens, before any date is picked, so
                // cancelling the picker still clears a previously chosen expire date. When the
                // no-expire box is checked, expireDate is already empty and nothing changes.
                expireDate = "";
                expireDateEditText.setText(activity.getString(R.string.expire));
            }
        });

        expireDateEditText.setOnClickListener(view -> {
            // The expire picker needs an issue date because both its starting date and its
            // earliest allowed date come from it. Without one, only a snackbar asking for the
            // issue date is shown.
            if (issueDate != null && !issueDate.equals("")) {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("mm");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                // The issue date is parsed three times, once for each of year, month and day, and
                // each value is printed back as a number for the picker.
                int startYear = Integer.valueOf(yearFormat.format(AppUtils.parseDate(issueDate, "yyyy-mm-dd")));
                int startMonth = Integer.valueOf(monthFormat.format(AppUtils.parseDate(issueDate, "yyyy-mm-dd")));
                int startDay = Integer.valueOf(dayFormat.format(AppUtils.parseDate(issueDate, "yyyy-mm-dd")));
                SpinnerDatePickerDialogBuilder spinnerDatePickerDialogBuilder = new SpinnerDatePickerDialogBuilder();
                spinnerDatePickerDialogBuilder.context(activity);
                spinnerDatePickerDialogBuilder.callback((datePicker, selectYear, selectMonth, selectDay) -> {
                    expireDateEditText.setText(activity.getString(R.string.birthday, selectYear, selectMonth + 1, selectDay));
                    Calendar newCalendar = Calendar.getInstance();
                    newCalendar.set(Calendar.YEAR, selectYear);
                    newCalendar.set(Calendar.MONTH, selectMonth);
                    newCalendar.set(Calendar.DATE, selectDay);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
                    expireDate = formatter.format(newCalendar.getTime());
                    expireDateEditText.setError("", null);
                });
                spinnerDatePickerDialogBuilder.spinnerTheme(R.style.NumberPickerStyle);
                spinnerDatePickerDialogBuilder.showTitle(true);
                spinnerDatePickerDialogBuilder.showDaySpinner(true);
                // startMonth is read as a 1-based number and reduced by 1, because the picker's
                // months are 0-based. For example, 03 becomes 2.
                spinnerDatePickerDialogBuilder.defaultDate(startYear, startMonth - 1, startDay);
                // The picker allows dates from the issue date up to today, so a picked expire date
                // cannot come before the issue date.
                spinnerDatePickerDialogBuilder.maxDate(year, month, day);
                spinnerDatePickerDialogBuilder.minDate(startYear, startMonth - 1, startDay);
                DatePickerDialog spinnerDatePickerDialog = spinnerDatePickerDialogBuilder.build();
                spinnerDatePickerDialog.show();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                showSnackbar(rootView, activity.getString(R.string.please_choose_issue_date_first), false);
            }
        });

        // Both branches clear expireDate. Unchecking therefore needs a new pick before submit will
        // pass. While the box is checked the field is disabled, so its picker cannot open.
        noExpireDateCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            noExpireDate = isChecked;
            if (isChecked) {
                expireDateTitle.setVisibility(View.INVISIBLE);
                expireDateEditText.setText(activity.getString(R.string.no_expire_date));
                expireDate = "";
                expireDateEditText.setEnabled(false);
                expireDateEditText.setError("", null);
            } else {
                expireDateTitle.setVisibility(View.VISIBLE);
                expireDateEditText.setText(R.string.expire);
                expireDate = "";
                expireDateEditText.setEnabled(true);
                expireDateEditText.setError("", null);
            }
        });

        uploadButton.setOnClickListener(view -> {
            // The picked file or photo comes back later through onActivityResult with request code
            // 18, not through this listener.
            openFilePicker();
        });

        submitButton.setOnClickListener(view -> {
            submitCertificate();
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Runs on every dismiss, whether from the cancel button, a back press or a successful
        // save, so the next dialog starts as an add form. fileBody is left as it is; it is only
        // used while hasFileUpload is true.
        dialog.setOnDismissListener(dialogInterface -> {
            noExpireDate = false;
            attachment = null;
            certificateId = "";
            isEditing = false;
            hasFileUpload = false;
            issueDate = "";
            expireDate = "";
        });

        // The copied attributes, with their wrap-content size, are set on the window after show().
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /** Show picked file; */
    public void showPickedFile(AskQuestionRequest attachment, String extension) {
        // The button background switches to the accent drawable to mark that a file is chosen. The
        // same change is made for existing files and cropped images.
        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        // Only png, jpg and jpeg get an image preview, and any other extension goes to
        // showFileIcon. A null extension changes only the button background. Matching is
        // case-sensitive, so an extension such as JPG is sent to showFileIcon.
        if (extension != null) {
            switch (extension) {
                case "png":
                case "jpg":
                case "jpeg":
                    loadImageInto(attachment, uploadedPicture);
                    break;
                default:
                    showFileIcon(extension);
                    break;
            }
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /** Load image to img view. */
    public void loadImageInto(AskQuestionRequest attachment, ImageView imageView) {
        try {
            // A compressed copy of the picked file, at most 80 by 80 pixels at JPEG quality 50, is
            // written to the public Pictures directory. The ImageView is then set from the
            // attachment's original local path.
            Compressor compressor = new Compressor(activity);
            compressor.setMaxHeight(80);
            compressor.setMaxWidth(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            compressor.compressToFile(new File(attachment.getDetail()));
            imageView.setImageURI(Uri.parse(attachment.getDetail()));
            uploadedPictureLayout.setVisibility(View.VISIBLE);
            uploadedFileLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** Show file icon. */
    public void showFileIcon(String extension) {
        // doc and docx share one icon, as do pps and ppsx, and xls and xlsx. An extension without
        // a case, such as txt, leaves whatever icon the view already had, but the file layout is
        // still shown.
        switch (extension) {
            case "gif":
                uploadedFile.setImageResource(R.drawable.gif);
                break;
            case "pdf":
                uploadedFile.setImageResource(R.drawable.pdf);
                break;
            case "docx":
                uploadedFile.setImageResource(R.drawable.docx);
                break;
            case "doc":
                uploadedFile.setImageResource(R.drawable.docx);
                break;
            case "pps":
                uploadedFile.setImageResource(R.drawable.pps);
                break;
            case "ppsx":
                uploadedFile.setImageResource(R.drawable.pps);
                break;
            case "otf":
                uploadedFile.setImageResource(R.drawable.otf);
                break;
            case "odf":
                uploadedFile.setImageResource(R.drawable.odf);
                break;
            case "tiff":
                uploadedFile.setImageResource(R.drawable.tiff);
                break;
            case "xlsx":
                uploadedFile.setImageResource(R.drawable.excel);
                break;
            case "xls":
                uploadedFile.setImageResource(R.drawable.excel);
                break;
        }
        uploadedPictureLayout.setVisibility(View.GONE);
        uploadedFileLayout.setVisibility(View.VISIBLE);
    }
    /** Show uploaded file. */
    public void showExistingFile() {
        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        // Only the first attachment is shown. Extensions stored on the server include the leading
        // dot, unlike the bare extensions that showPickedFile receives from the picker.
        String extension = certificate.getAttachments().get(0).getExtension();
        String url = certificate.getAttachments().get(0).getUrl();
        // The three image types are loaded over the network with Glide, from the files host prefix
        // joined with the attachment's relative URL. The other listed types show a local icon
        // instead.
        switch (extension) {
            case ".png":
                RequestManager glide = Glide.with(activity);
                // applyDefaultRequestOptions sets a grey placeholder and a grey error colour as
                // defaults on the RequestManager obtained for the activity.
                glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300));
                RequestBuilder<Drawable> drawableRequestBuilder = glide.load("http://files.example/" + url);
                // thumbnail(0.3f) shows a version at 30% of the size first while the full image
                // loads.
                drawableRequestBuilder.thumbnail(0.3f);
                drawableRequestBuilder.into(uploadedPicture);
                uploadedPictureLayout.setVisibility(View.VISIBLE);
                uploadedFileLayout.setVisibility(View.GONE);
                break;
            case ".jpg":
                RequestManager jpgGlide = Glide.with(activity);
                jpgGlide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300));
                RequestBuilder<Drawable> jpgRequestBuilder = jpgGlide.load("http://files.example/" + url);
                jpgRequestBuilder.thumbnail(0.3f);
                jpgRequestBuilder.into(uploadedPicture);
                uploadedPictureLayout.setVisibility(View.VISIBLE);
                uploadedFileLayout.setVisibility(View.GONE);
                break;
            case ".jpeg":
                RequestManager jpegGlide = Glide.with(activity);
                jpegGlide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300));
                RequestBuilder<Drawable> jpegRequestBuilder = jpegGlide.load("http://files.example/" + url);
                jpegRequestBuilder.thumbnail(0.3f);
                jpegRequestBuilder.into(uploadedPicture);
                uploadedPictureLayout.setVisibility(View.VISIBLE);
                uploadedFileLayout.setVisibility(View.GONE);
                break;
            default:
                // Extensions not listed here, including xls and xlsx, change neither the icon nor
                // the visibility of either layout.
                switch (extension) {
                    case ".gif":
                        uploadedFile.setImageResource(R.drawable.gif);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".pdf":
                        uploadedFile.setImageResource(R.drawable.pdf);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".docx":
                        uploadedFile.setImageResource(R.drawable.docx);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".doc":
                        uploadedFile.setImageResource(R.drawable.docx);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".pps":
                        uploadedFile.setImageResource(R.drawable.pps);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".ppsx":
                        uploadedFile.setImageResource(R.drawable.pps);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".otf":
                        uploadedFile.setImageResource(R.drawable.otf);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".odf":
                        uploadedFile.setImageResource(R.drawable.odf);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                    case ".tiff":
                        uploadedFile.setImageResource(R.drawable.tiff);
                        uploadedPictureLayout.setVisibility(View.GONE);
                        uploadedFileLayout.setVisibility(View.VISIBLE);
                        break;
                }
        }
    }
    /** This field will be true when user pick file for upload. */
    boolean hasFileUpload;
    /**
     * File URI where the camera writes its photo. A new one is created every time the picker
     * opens, and onActivityResult reads it when the result carries no data URI.
     */
    Uri cameraUri;
    /** Downloads the pending attachment, asking for storage permissions first if needed. */
    public void openCamera() {
        // Both storage permissions must be granted. Otherwise a request is made through the
        // fragment with code 22, and this method does not start the download itself afterwards.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(activity, pendingAttachment, fragment.getCertificateMainContent());
        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }
    /** Open file picker. */
    public void openFilePicker() {
        // With a null activity the method does nothing.
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                // A camera option is offered next to the document chooser. Its photo is written to
                // a new file URI under the public Pictures directory.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraUri = createImageUri();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                galleryIntent.setType("*/*");
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String[] Arr = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/pps", "application/ppsx", "application/sldx", "application/pub",
                        "application/epub", "application/pdf", "application/odf", "image/jpeg", "image/jpg",
                        "image/png", "application/tiff", "image/gif", "application/bmp"};
                galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, Arr);
                Intent chooser = Intent.createChooser(galleryIntent, activity.getString(R.string.open_with));
                // EXTRA_INITIAL_INTENTS adds the camera as an extra choice inside the chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {cameraIntent});
                if (activity != null) {
                    // Request code 18 is the one onActivityResult handles as a picked file or a
                    // camera photo.
                    activity.startActivityForResult(chooser, 18);
                }
            } else {
                // The permission request reuses code 18 and goes through the activity, while
                // openCamera's request goes through the fragment. Runtime permission requests
                // exist only from Marshmallow on, so older versions skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    activity.requestPermissions(MainActivity.PERMISSIONS, 18);
            }
        }
    }
    /** True when the picked file URI was converted through the file provider. */
    boolean fileIsTemp = false;
    /** Handles the picked file or camera photo and the cropped image result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                // A picked document arrives as data.getData(). A camera capture written to
                // EXTRA_OUTPUT normally returns no data URI, which leads to the else branch that
                // reads cameraUri.
                if(data != null && data.getData() != null) {
                    fileUri = data.getData();
                    // A file: URI is turned into a content: URI through the app's FileProvider.
                    // The original File is kept in tempFile so its path can be used directly
                    // later, and fileIsTemp marks that case.
                    if (fileUri.getScheme().equals("file")) {
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        fileIsTemp = true;
                    }
                    String fileExtension = "";
                    // The extension comes from the MIME type for content: URIs and from the path
                    // for other schemes. It stays empty when the scheme is null.
                    if (fileUri.getScheme() != null) {
                        if (fileUri.getScheme().equals("content")) {
                            ContentResolver cR = activity.getContentResolver();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            fileExtension = mime.getExtensionFromMimeType(cR.getType(fileUri));
                        } else {
                            Uri fileUriForExtension = Uri.fromFile(new File(fileUri.getPath()));
                            fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUriForExtension.toString());
                        }
                    }
                    String finalFileExtension = fileExtension;
                    // Only jpg and png go to cropping, with result code 19. Every other extension
                    // is attached as it is, with its size and name read from the content resolver.
                    if ("jpg".equals(finalFileExtension) || "png".equals(finalFileExtension)) {
                        if (finalFileExtension.toLowerCase().equals("jpg")) {
                            Intent cropIntent = CropImage.activity(fileUri).getIntent(activity);
                            activity.startActivityForResult(cropIntent, 19);
                        } else if (finalFileExtension.toLowerCase().equals("png")) {
                            Intent cropIntent = CropImage.activity(fileUri).getIntent(activity);
                            activity.startActivityForResult(cropIntent, 19);
                        }
                    } else {
                        // OpenableColumns supplies the size in bytes and the display name of the
                        // picked document.
                        Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                        if (cursor != null) {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double size = cursor.getDouble(sizeIndex);
                            String filename = cursor.getString(nameIndex);
                            String path;
                            // For a converted file: URI the path comes from tempFile, and
                            // fileIsTemp is cleared so the next pick starts fresh. Otherwise the
                            // path is resolved from the original data URI, not from fileUri.
                            if (fileIsTemp) {
                                path = tempFile.getPath();
                                fileIsTemp = false;
                            } else {
                                path = getPathFromUri(activity, data.getData());
                            }
                            // totalFileSize adds up the sizes of all attached picks; nothing in
                            // this class resets it.
                            totalFileSize += size;
                            // The picked file is held as an AskQuestionRequest: detail is the
                            // local path, weight is the size in bytes and title is the encoded
                            // file name. submitCertificate later reads the file back from detail.
                            attachment = new AskQuestionRequest();
                            attachment.setDetail(path);
                            attachment.setWeight(size);
                            attachment.setHealthCareOnly(true);
                            // The extension is worked out again in the same way as above, for the
                            // title and the preview.
                            String fileExtensionFile = "";
                            if (fileUri.getScheme() != null) {
                                if (fileUri.getScheme().equals("content")) {
                                    ContentResolver cR = activity.getContentResolver();
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    fileExtensionFile = mime.getExtensionFromMimeType(cR.getType(fileUri));
                                } else {
                                    Uri fileUriForExtension = Uri.fromFile(new File(fileUri.getPath()));
                                    fileExtensionFile = MimeTypeMap.getFileExtensionFromUrl(fileUriForExtension.toString());
                                }
                            }
                            // The display name, with its trailing ".ext" removed, is
                            // Base64-encoded. For example, report.pdf becomes the Base64 of
                            // "report" followed by ".pdf". Pattern.quote keeps the dot literal,
                            // and $ ties the match to the end of the name.
                            String encodedName = Base64.encodeToString(filename.replaceAll(Pattern.quote("." + fileExtensionFile) + "$", "").getBytes(), Base64.DEFAULT);
                            // Base64.DEFAULT adds line breaks, which are removed so the title
                            // stays on one line.
                            encodedName = encodedName.replace("\n", "");
                            attachment.setTitle(encodedName.concat("." + fileExtensionFile));
                            showPickedFile(attachment, fileExtensionFile);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    // Without a data URI the result is taken to be the camera photo written to
                    // cameraUri. Only a file: cameraUri is handled, and its type is looked up
                    // through a FileProvider content URI.
                    if (cameraUri != null && cameraUri.getScheme().equals("file")) {
                        File cameraFile = new File(cameraUri.getPath());
                        Uri cameraUriFile = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", cameraFile);
                        String fileExtension = "";
                        if (cameraUriFile.getScheme() != null) {
                            if (cameraUriFile.getScheme().equals("content")) {
                                ContentResolver cR = activity.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                fileExtension = mime.getExtensionFromMimeType(cR.getType(cameraUriFile));
                            } else {
                                Uri fileUriForExtension = Uri.fromFile(new File(cameraUriFile.getPath()));
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUriForExtension.toString());
                            }
                        }
                        // A capture named IMG_<timestamp>.jpg resolves to image/jpeg, which maps
                        // back to jpg, so cropping starts from the original file: cameraUri. A
                        // capture with any other extension is ignored.
                        if (fileExtension.toLowerCase().equals("jpg")) {
                            Intent cropIntent = CropImage.activity(cameraUri).getIntent(activity);
                            activity.startActivityForResult(cropIntent, 19);
                        } else if (fileExtension.toLowerCase().equals("png")) {
                            Intent cropIntent = CropImage.activity(cameraUri).getIntent(activity);
                            activity.startActivityForResult(cropIntent, 19);
                        }
                    }
                }
            }
        } else if (requestCode == 19) {
            // The crop result is read before the result code is checked.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped URI is wrapped in a new Intent so that handleCroppedImage can read
                // it through data.getData().
                Intent resultIntent = new Intent();
                resultIntent.setData(resultUri);
                try {
                    handleCroppedImage(resultIntent);
                } catch (IOException e) {
                    // An IOException from compression is only printed, and in that case no file
                    // part is built for the dialog.
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }
    /**
     * tempFile is the local file behind a picked file: URI and is read only while fileIsTemp is
     * set. fileUri is the picked URI after any FileProvider conversion; data.getData() still holds
     * the original URI.
     */
    File tempFile;
    Uri fileUri;
    double totalFileSize;
    /** Handle the cropped image after result come back. */
    public void handleCroppedImage(Intent data) throws IOException {
        if (data != null && data.getData() != null) {
            String fileExtension = "";
            // The extension is found in the same way as in onActivityResult: from the MIME type
            // for content: URIs and from the path otherwise.
            if (data.getData().getScheme() != null) {
                if (data.getData().getScheme().equals("content")) {
                    ContentResolver cR = activity.getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    fileExtension = mime.getExtensionFromMimeType(cR.getType(data.getData()));
                } else {
                    Uri fileUriForExtension = Uri.fromFile(new File(data.getData().getPath()));
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUriForExtension.toString());
                }
            }
            // A jpg is re-encoded as JPEG and a png as PNG, both at quality 100, into the public
            // Pictures directory. The result becomes the multipart part named FileDto, and
            // hasFileUpload is set so that submitCertificate sends this part instead of
            // attachment.
            if (fileExtension.toLowerCase().equals("jpg")) {
                Compressor compressor = new Compressor(activity);
                compressor.setQuality(100);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                File compressedImageFile = compressor.compressToFile(new File(data.getData().getPath()));
                RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), compressedImageFile);
                // A fixed encoded base name with the matching extension is used as the part's file
                // name; the image's own name is not sent.
                String imageName = "dGVzdA==.jpg";
                fileBody = MultipartBody.Part.createFormData("FileDto", imageName, requestBody);
                hasFileUpload = true;
            } else if (fileExtension.toLowerCase().equals("png")){
                Compressor compressor = new Compressor(activity);
                compressor.setQuality(100);
                compressor.setCompressFormat(Bitmap.CompressFormat.PNG);
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                File compressedImageFile = compressor.compressToFile(new File(data.getData().getPath()));
                RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), compressedImageFile);
                String imageName = "dGVzdA==.png";
                fileBody = MultipartBody.Part.createFormData("FileDto", imageName, requestBody);
                hasFileUpload = true;
            }
            // The preview is loaded from the cropped URI whatever the extension. With neither jpg
            // nor png, no part is built and hasFileUpload keeps its previous value.
            uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
            RequestManager glide = Glide.with(activity);
            RequestBuilder<Drawable> drawableRequestBuilder = glide.load(data.getData());
            // Glide decodes the full-size image (SIZE_ORIGINAL) in ARGB_8888 and fits it to the
            // view.
            drawableRequestBuilder.apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300).fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL));
            drawableRequestBuilder.into(uploadedPicture);
            uploadedPictureLayout.setVisibility(View.VISIBLE);
            uploadedFileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * View fields, bound again by every showCertificateDialog.
     */
    TextInputEditText nameEditText;
    TextInputEditText organizationEditText;
    AppCompatEditText issueDateEditText;
    AppCompatEditText expireDateEditText;
    TextInputEditText linkEditText;
    Button uploadButton;
    FrameLayout uploadedPictureLayout;
    AppCompatImageView uploadedPicture;
    FrameLayout uploadedFileLayout;
    AppCompatImageView uploadedFile;
    View disableView;
    AVLoadingIndicatorView progressBar;
    /**
     * When true, submit skips the expire-date check and sends expireDate, which is then empty.
     */
    boolean noExpireDate;
    /**
     * Set by editCertificate and cleared on dismiss. It decides between updateCertificate and
     * addCertificate after a save, and editing skips the file requirement.
     */
    boolean isEditing = false;
    View rootView;
    /**
     * An empty string means the date has not been chosen; submitCertificate and the expire picker
     * both test for empty.
     */
    String issueDate = "";
    String expireDate = "";
    /** File picked for upload. */
    AskQuestionRequest attachment;
    /** Upload part of the cropped image. */
    MultipartBody.Part fileBody = null;
    /**
     * Empty for a new certificate. It is sent as the id part whether adding or editing.
     */
    String certificateId = "";
    /** Submit certificate. */
    public void submitCertificate() {
        String name = "";
        String organization = "";
        // Null or empty text both count as missing.
        if (nameEditText.getText() != null) {
            name = nameEditText.getText().toString();
        }
        if (organizationEditText.getText() != null) {
            organization = organizationEditText.getText().toString();
        }
        boolean isValid = true;
        // The checks stop at the first failure, so only one field shows an error at a time. The
        // expire field gets an error but is not given focus.
        if (name.isEmpty()) {
            nameEditText.setError(activity.getString(R.string.this_field_is_required));
            nameEditText.requestFocus();
            isValid = false;
        } else if (organization.isEmpty()) {
            organizationEditText.setError(activity.getString(R.string.this_field_is_required));
            organizationEditText.requestFocus();
            isValid = false;
        } else if (issueDate.isEmpty()) {
            issueDateEditText.setError(activity.getString(R.string.this_field_is_required));
            issueDateEditText.requestFocus();
            isValid = false;
        } else if (!noExpireDate && expireDate.isEmpty()) {
            expireDateEditText.setError(activity.getString(R.string.this_field_is_required));
            isValid = false;
        } else if (!isEditing){
            if (attachment == null && !hasFileUpload) {
                showSnackbar(rootView, activity.getString(R.string.please_choose_file_for_your_license), false);
                isValid = false;
            } else if (fileBody == null && hasFileUpload) {
                showSnackbar(rootView, activity.getString(R.string.please_choose_file_for_your_license), false);
                isValid = false;
            }
        }
        if (isValid) {
            // The save is sent only while tokenExpiry is later than the current time. A null or
            // past expiry opens the login dialog instead and nothing is sent.
            if (tokenExpiry != null && tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, rootView);
                // Each text field is sent as a text/plain part. certificateId is empty when
                // adding, and expireDate is empty when there is no expiry.
                RequestBody certificateIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), certificateId);
                RequestBody nameRequestBody = RequestBody.create(MediaType.parse("text/plain"), name);
                RequestBody organizationRequestBody = RequestBody.create(MediaType.parse("text/plain"), organization);
                RequestBody issueDateRequestBody = RequestBody.create(MediaType.parse("text/plain"), issueDate);
                RequestBody expireDateRequestBody = RequestBody.create(MediaType.parse("text/plain"), expireDate);
                RequestBody urlRequestBody = RequestBody.create(MediaType.parse("text/plain"), linkEditText.getText() == null ? "" : linkEditText.getText().toString());
                MultipartBody.Part filePart = null;
                // Without a cropped image, the picked attachment is read from its local path and
                // sent as FILES, using the encoded title as its name. With neither, filePart stays
                // null, which validation allows only when editing.
                if (!hasFileUpload) {
                    if (attachment != null) {
                        File uploadFile = new File(attachment.getDetail());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), uploadFile);
                        filePart = MultipartBody.Part.createFormData("FILES", attachment.getTitle(), requestFile);
                    }
                } else {
                    // hasFileUpload stays set until the save succeeds, so a retry sends the
                    // cropped part again.
                    filePart = fileBody;
                }
                // disableView blocks input, and the progress indicator shows until one of the
                // callbacks runs.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();
                submitter.uploadCertificate(certificateIdRequestBody, nameRequestBody, issueDateRequestBody, expireDateRequestBody, organizationRequestBody, urlRequestBody, filePart, new VarargsCallback() {
                    // onError carries the error path. If objects[1] is true, the no-connection
                    // message is shown. Otherwise objects[0] is matched against the two error
                    // codes, and any other code shows nothing. Progress is hidden in every case.
                    @Override public void onError(Object... objects) {
                        boolean success = (boolean) objects[1];
                        if (activity != null) {
                            if (success) {
                                showSnackbar(rootView, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int statusCode = (int) objects[0];
                                if (statusCode == AppConstants.DATA_ERROR_CODE) {
                                    showSnackbar(rootView, activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(rootView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    // onSuccess carries the saved CertificateUpdate. It is converted to a
                    // Certificate that replaces the item at position when editing, or is appended
                    // otherwise. Dismissing the dialog then resets the form state.
                    @Override public void onSuccess(Object... objects) {
                        CertificateUpdate certificateUpdate = (CertificateUpdate) objects[0];
                        // This local Certificate shadows the field, so the object passed to
                        // editCertificate is not modified; a new one built from the response
                        // replaces it.
                        Certificate certificate = new Certificate();
                        certificate.setName(certificateUpdate.getName());
                        certificate.setOrganization(certificateUpdate.getOrganization());
                        certificate.setIssueDate(certificateUpdate.getIssueDate());
                        certificate.setExpireDate(certificateUpdate.getExpirationDate());
                        certificate.setLink(certificateUpdate.getUrl());
                        certificate.setAttachments(certificateUpdate.getFiles());
                        certificate.setId(certificateUpdate.getId());
                        if (isEditing) {
                            fragment.updateCertificate(certificate, position);
                        } else {
                            fragment.addCertificate(certificate);
                        }
                        hasFileUpload = false;
                        // After a save the list holds at least one item, so the no-data layout is
                        // hidden.
                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
            } else {
                showLoginDialog(activity);
            }
        }
    }
    /** Loading list of certificate. */
    public void loadCertificates(boolean clearPreviousData, String defaultItemId) {
        // A clear-load resets page and noMoreItems only when no request is in flight. A clear-load
        // during a fetch changes nothing.
        if (clearPreviousData && canLoad) {
            page = 0;
            noMoreItems = false;
        }
        // Once noMoreItems is set, calls that are not clear-loads return without touching the UI,
        // not even the refresh spinner.
        if (!noMoreItems) {
            if (canLoad) {
                canLoad = false;
                fragment.getCertificateProgressBar().smoothToShow();
                // Requests the current page with pageSize 15 and passes defaultItemId on. The
                // boolean and the empty string are the same on every call.
                listLoader.fetchCertificates(page, pageSize, true, "", defaultItemId, new VarargsCallback() {

                    @Override public void onError(Object... objects) {
                        // objects[1] true means no connection; otherwise objects[0] is the status
                        // code. Codes other than the two known error codes show no message.
                        boolean serverError = (boolean) objects[1];
                        // canLoad is restored first so that a later call can retry the same page,
                        // because page is not advanced on error.
                        canLoad = true;
                        if (activity != null) {
                            if (serverError) {
                                showSnackbar(fragment.getCertificateMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int statusCode = (int) objects[0];
                                if (statusCode == AppConstants.DATA_ERROR_CODE) {
                                    showSnackbar(fragment.getCertificateMainContent(), activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(fragment.getCertificateMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getCertificateRefreshLayout().setRefreshing(false);
                        fragment.getCertificateProgressBar().smoothToHide();
                        // The no-internet layout appears only when the adapter is empty. Items
                        // already loaded stay visible when a later page fails.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    // The list arrives in onSuccess as CertificateDraft objects. page advances
                    // only on a non-empty result. A short page, e.g. 7 of 15, does not set
                    // noMoreItems; only the next, empty response does.
                    @Override public void onSuccess(Object... objects) {
                        List<CertificateDraft> certificateDrafts = (List<CertificateDraft>) objects[0];
                        if (certificateDrafts.size() > 0) {
                            List<Certificate> fieldList = new ArrayList<>();
                            for (int i = 0; i < certificateDrafts.size(); i++) {
                                CertificateDraft certificateDraft = certificateDrafts.get(i);
                                Certificate certificate = new Certificate();
                                certificate.setName(certificateDraft.getName());
                                certificate.setOrganization(certificateDraft.getOrganization());
                                certificate.setIssueDate(certificateDraft.getIssueDate());
                                certificate.setExpireDate(certificateDraft.getExpirationDate());
                                certificate.setLink(certificateDraft.getUrl());
                                certificate.setAttachments(certificateDraft.getAttachments());
                                certificate.setId(certificateDraft.getId());
                                fieldList.add(certificate);
                            }
                            // page advances only after a non-empty page, so the next call asks for
                            // the following page.
                            page++;
                            // clearPreviousData is passed on so the fragment can tell a refresh
                            // from a next page.
                            fragment.updateCertificates(fieldList, clearPreviousData);
                        } else {
                            // An empty response to a clear-load empties the list. The no-data
                            // layout shows only when no page has arrived since the last reset.
                            if (clearPreviousData) {
                                fragment.updateCertificates(new ArrayList<>(), true);
                            }
                            if (page == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            noMoreItems = true;
                        }
                        canLoad = true;
                        fragment.getCertificateRefreshLayout().setRefreshing(false);
                        fragment.getCertificateProgressBar().smoothToHide();
                    }
                });
            } else {
                // A call made while a fetch is in flight is dropped and only stops the
                // pull-to-refresh spinner.
                fragment.getCertificateRefreshLayout().setRefreshing(false);
            }
        }
    }
    /** Confirm certificate delete. */
    public void confirmDelete(Certificate certification, int position) {
        // DeleteCallback sends the delete request from its onSuccess.
        Activity activity = this.activity;
        // The message comes from R.string.certificate___, and the callback keeps the certificate
        // so its id is still available once the user confirms.
        showDeleteConfirmDialog(activity, activity.getString(R.string.certificate___), new DeleteCallback(this, certification));
    }
    /** Show dialog to add/edit certificate. */
    public void editCertificate(Certificate certificate, int position) {
        // isEditing and certificate must be set before showCertificateDialog, which reads them to
        // fill the form. position is kept for updateCertificate after a save.
        isEditing = true;
        this.certificate = certificate;
        this.position = position;
        showCertificateDialog();
    }
    /** Open picked or existing file. */
    public void openUploadedFile(String path, String title) {
        // path is relative to the files host, and the prefix is added before it is opened.
        openPhotoView(fragment, "http://files.example/" + path, title);
    }
    /** Prepares the certificate's first attachment and downloads it. */
    public void fillAttachment(Certificate certification, int position) {
        // Only the first attachment is used: its URL becomes the detail and its name the title of
        // the shared pendingAttachment. openCamera then starts the download or asks for
        // permissions, and an empty attachment list throws here.
        pendingAttachment.setDetail(certification.getAttachments().get(0).getUrl());
        pendingAttachment.setTitle(certification.getAttachments().get(0).getName());
        openCamera();
    }
    /**
     * Create image file.
     * @return File type
     */
    private static File createImageFile() {
        // Photos go into a MyCameraApp folder under the public Pictures directory. If the folder
        // is missing and cannot be created, null is returned.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        if (!mediaStorageDir.exists())
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
        }
        // The name uses the pattern IMG_yyyyMMdd_HHmmss.jpg with the device's default locale and
        // time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }
    /**
     * Create image Uri.
     * @return Uri type
     */
    private static Uri createImageUri() {
        // The result is a file: URI, so onActivityResult passes it through the FileProvider before
        // it can look up its MIME type.
        return Uri.fromFile(createImageFile());
    }

    /**
     * Expiry of the stored login's token. It is null when no login is stored, and
     * submitCertificate then treats the token as expired.
     */
    Date tokenExpiry;
    /** Create common instances. */
    public CertificatePresenter(CertificateFragment fragment) {
        this.fragment = fragment;
        // activity is captured once here, so the presenter must be created after the fragment is
        // attached; before that, getActivity() returns null.
        this.activity = fragment.getActivity();
        listLoader = new CertificateListService();
        requestParams = new HashMap<>();
        deleter = new CertificateDeleteService();
        submitter = new CertificateSaveService();
        certificate = new Certificate();
        pendingAttachment = new AskQuestionRequest();
        gson = new Gson();
        // LOGIN_RESPONSE holds the login as JSON. It is read only here, so a later login does not
        // change this presenter's tokenExpiry.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            tokenExpiry = loginResponse.getTokenExpiresDate();
        }
    }

    public void refreshList() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
            fragment.refreshCertificates();
        };
        // View.post queues the work on the layout's message queue, so it also works before the
        // layout is attached. The spinner is turned on and the listener is called directly; it is
        // not registered with the layout.
        fragment.getCertificateRefreshLayout().post(() -> {
            fragment.getCertificateRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }
}

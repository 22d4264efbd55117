/*
 * Drives the license screen: it loads pages of licenses into the fragment, runs an add/edit dialog
 * that collects a title, a description and one file and sends them as a multipart request, and
 * opens, downloads or deletes existing licenses. Each showDialog call stores that dialog's views
 * in fields, so submitLicense, showUploadedFile and the preview methods need a dialog opened
 * first. File picking goes pickFile, then onActivityResult, which either keeps a non-image file in
 * attachment or sends a jpg or png through the crop screen to handleCroppedImage, which fills
 * filePart and sets hasPickedImage; submitLicense reads whichever is set. Paging state in
 * pageNumber, canLoadMore and noMoreData is shared across fetchLicenses calls.
 */
package net.misaren.hit.models.main.profile.license;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import android.Manifest;
import com.theartofdev.edmodo.cropper.CropImage;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.network.VarargsCallback;


import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.license.request.LicenseActionClient;
import net.misaren.hit.models.main.profile.license.request.LicenseListClient;
import net.misaren.hit.models.main.profile.license.request.LicenseRemoveClient;
import net.misaren.hit.models.main.profile.license.response.LicenseInfo;
import net.misaren.hit.models.main.profile.license.response.LicenseUpdate;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.photoview.PhotoViewFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LicenseDialogPresenter extends AppActionHelper {

    /**
     * Request code of the chooser started in pickFile. The permission request in the same method
     * reuses it, and onActivityResult uses it to route the picked file.
     */
    private static final int REQUEST_LICENSE_PICK_FILE = 14;
    /**
     * Request code of the crop screen; onActivityResult hands its result to handleCroppedImage.
     */
    private static final int REQUEST_LICENSE_IMAGE_CROP = 15;

    FragmentActivity activity;
    Uri selectedUri;
    Uri cameraImageUri;
    boolean pendingTempFile = false;
    /**
     * Set by handleCroppedImage once a cropped jpg or png has been compressed into filePart;
     * submitLicense then sends filePart instead of attachment. Cleared after a successful save and
     * when the dialog is dismissed.
     */
    boolean hasPickedImage;

    File tempFile;
    /**
     * Next page to request, counted from 0. It advances only after a non-empty page, and a refresh
     * resets it to 0.
     */
    int pageNumber = 0;
    /**
     * False while a list request is in flight; fetchLicenses starts no second request until a
     * callback sets it back to true.
     */
    boolean canLoadMore = true;
    /**
     * Page size sent with every list request.
     */
    int pageSize = 15;
    /**
     * Sent as the first text part of the save request. showDialog sets it to the edited record's
     * id; it is empty when adding, and the dismiss listener empties it again.
     */
    String licenseType = "";
    /**
     * Set after an empty page comes back; it stops further loads until a refresh with no request
     * in flight clears it.
     */
    boolean noMoreData;
    boolean isEditMode = false;
    /**
     * Adapter position of the record being edited, used to replace that row once the save
     * succeeds.
     */
    int editPosition;
    LicenseFragment fragment;
    /**
     * This field and the view fields below are bound again on each showDialog call, so they always
     * point at the latest dialog.
     */
    TextInputEditText licenseEditText;
    TextInputEditText licenseDetailsEditText;
    AppCompatImageView uploadedPicture;
    AppCompatButton cancelButton;
    AVLoadingIndicatorView progressBar;
    View dialogView;
    Dialog dialog;
    View disableView;
    Button uploadPictureButton;
    FrameLayout uploadedFileLayout;
    AppCompatImageView uploadedFileIcon;
    String loginResponseJson;
    LoginUser loginResponse;
    Date expiryDate;
    /**
     * Non-image file picked for the dialog: detail holds its local path, weight its size and title
     * the encoded file name built in onActivityResult. The dismiss listener sets it back to null.
     */
    AskQuestionRequest attachment;
    /**
     * Reused for every download; downloadLicenseFile overwrites its detail and title before each
     * call.
     */
    AskQuestionRequest pictureAttachment;
    Gson gson;
    /**
     * Record shown in the edit dialog. It starts as an empty License and is replaced by
     * editLicense.
     */
    License selectedLicense;
    LicenseListClient licenseListRequest;
    LicenseActionClient licenseAddRequest;
    LicenseRemoveClient licenseDeleteRequest;
    /**
     * Map reused for delete requests; DeleteCallback writes the record id under itemId before each
     * one, overwriting the previous value.
     */
    Map<String, Object> requestParams;
    /**
     * Running sum of the sizes of picked non-image files, taken from the provider's
     * OpenableColumns.SIZE column, which is in bytes.
     */
    double totalFileSize;
    /**
     * Multipart part built by handleCroppedImage from the compressed cropped image; submitLicense
     * sends it when hasPickedImage is true.
     */
    MultipartBody.Part filePart = null;

    public LicenseDialogPresenter(LicenseFragment fragment) {
        this.fragment = fragment;
        // The activity is read once here. Later callbacks check it for null before building
        // messages.
        activity = fragment.getActivity();
        gson = new Gson();
        // The stored login JSON gives the logged-in user and the token expiry. If it is absent,
        // loginResponse stays null, and fetchLicenses then drops every unapproved record.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            expiryDate = loginResponse.getTokenExpiresDate();

        }

        pictureAttachment = new AskQuestionRequest();
        licenseListRequest = new LicenseListClient();
        licenseAddRequest = new LicenseActionClient();
        requestParams = new HashMap<>();
        licenseDeleteRequest = new LicenseRemoveClient();
        selectedLicense = new License();
    }

    /**
     * Builds a file URI for a new, not yet written image file; pickFile passes it to the camera as
     * the output location.
     */
    private static Uri createImageUri() {
        File image = createImageFile();
        return Uri.fromFile(image);
    }

    private static File createImageFile() {

        // Uses a folder under the shared public Pictures directory and creates it on first use. If
        // that fails, null is returned.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * The edit state has to be set before showDialog, because showDialog reads isEditMode and
     * selectedLicense to choose the title and prefill the fields.
     */
    public void editLicense(License record, int position) {

        isEditMode = true;
        selectedLicense = record;
        editPosition = position;

        showDialog();
    }

    /**
     * Validates the dialog, checks the login token, then sends the title, the description,
     * licenseType and an optional file as one multipart request. The saved record is then added to
     * or replaced in the fragment's list.
     */
    public void submitLicense() {
        String licenseTitle = "";

        if (licenseEditText.getText() != null) {
            licenseTitle = licenseEditText.getText().toString();
        }

        String licenseDetails = "";

        if (licenseDetailsEditText.getText() != null) {
            licenseDetails = licenseDetailsEditText.getText().toString();
        }


        // The title is always required. A file is required only when adding: either a picked
        // non-image attachment, or a cropped image whose filePart exists. When editing, the
        // request may go out with no file.
        boolean isValid = true;
        if (licenseTitle.isEmpty()) {
            isValid = false;
            licenseEditText.setError(fragment.getString(R.string.this_field_is_required));
        } else if (!isEditMode) {
            if (attachment == null && !hasPickedImage) {
                isValid = false;
                showSnackbar(dialogView, fragment.getString(R.string.please_choose_file_for_your_license), false);
            } else if (filePart == null && hasPickedImage) {
                isValid = false;
                showSnackbar(dialogView, fragment.getString(R.string.please_choose_file_for_your_license), false);
            }

        }

        if (isValid) {

            // The login JSON is re-read on every submit, so a token renewed elsewhere since the
            // constructor ran is used here.
            loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginResponseJson != null) {
                loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
                expiryDate = loginResponse.getTokenExpiresDate();
            }
            // The request goes out only while the stored expiry lies in the future. A missing or
            // past expiry opens the login dialog instead, and the input stays in the dialog.
            if (expiryDate != null && expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {

                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogView);

                // Each field becomes a text/plain part; empty strings are still sent as empty
                // parts.
                RequestBody typeParam = RequestBody.create(MediaType.parse("text/plain"), licenseType);
                RequestBody titleParam = RequestBody.create(MediaType.parse("text/plain"), licenseTitle);
                RequestBody descParam = RequestBody.create(MediaType.parse("text/plain"), licenseDetails);

                MultipartBody.Part fileParam = null;

                // A cropped image goes out as filePart under the FileDto field name. Otherwise a
                // picked document is sent from its local path under the FILES field, using the
                // encoded title as its file name.
                if (!hasPickedImage) {
                    if (attachment != null) {
                        File fileDetail = new File(attachment.getDetail());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), fileDetail);
                        fileParam = MultipartBody.Part.createFormData("FILES", attachment.getTitle(), requestFile);
                    }

                } else {
                    fileParam = filePart;
                }


                // The disable view blocks input while the save runs. onError hides it again, and
                // on success the whole dialog is dismissed.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();

                licenseAddRequest.sendLicenseAction(typeParam, titleParam, descParam, fileParam, new VarargsCallback() {
                    @Override
                    public void onError(Object... results) {
                        // In this callback convention results[1] flags a missing connection and
                        // results[0] holds the status code; other codes show no snackbar. The
                        // dialog stays open, so the user can retry.
                        boolean notConnected = (boolean) results[1];
                        if (activity != null) {
                            if (notConnected) {
                                showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int statusCode = (int) results[0];
                                if (statusCode == AppConstants.DATA_ERROR) {

                                    showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR) {

                                    showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // In this callback convention onSuccess carries the saved license in
                        // args[0], and onError carries errors. An edited record keeps its old
                        // approval flag; a new record always starts unapproved.
                        LicenseUpdate licenseUpdate = (LicenseUpdate) args[0];
                        License record = new License();

                        if (isEditMode) {
                            record.setTitle(licenseUpdate.getTitle());
                            record.setDescription(licenseUpdate.getDescription());
                            record.setFileUrl(licenseUpdate.getFileDto().getUrl());
                            record.setId(licenseUpdate.getId());
                            record.setApproved(selectedLicense.isApproved());
                            fragment.replaceLicense(record, editPosition);
                        } else {
                            record.setTitle(licenseUpdate.getTitle());
                            record.setDescription(licenseUpdate.getDescription());
                            record.setId(licenseUpdate.getId());
                            record.setFileUrl(licenseUpdate.getFileDto().getUrl());
                            record.setApproved(false);
                            fragment.addLicense(record);

                        }

                        // hasPickedImage is cleared here before the dismiss listener clears it
                        // too, so the flag is already false by the time the dialog closes.
                        if (hasPickedImage) {
                            hasPickedImage = false;
                        }

                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        // Dismissing runs the listener set in showDialog, which clears attachment,
                        // licenseType, isEditMode and hasPickedImage for the next dialog.
                        dialog.dismiss();
                    }
                });


            } else {

                // Reached when the token is missing or expired; nothing is sent.
                showLoginDialog(activity);


            }

        }

    }

    /**
     * Picks an icon for a picked non-image file by its lowercase extension, doc and docx sharing
     * one and xls and xlsx another. Any other extension keeps the current icon, but the file
     * layout is shown and the picture hidden anyway.
     */
    public void setFileTypeIcon(String fileExtension) {

        switch (fileExtension) {
            case "doc":
                uploadedFileIcon.setImageResource(R.drawable.docx);
                break;
            case "docx":
                uploadedFileIcon.setImageResource(R.drawable.docx);
                break;
            case "pdf":
                uploadedFileIcon.setImageResource(R.drawable.pdf);
                break;
            case "tiff":
                uploadedFileIcon.setImageResource(R.drawable.tiff);
                break;
            case "otf":
                uploadedFileIcon.setImageResource(R.drawable.otf);
                break;
            case "odf":
                uploadedFileIcon.setImageResource(R.drawable.odf);
                break;
            case "xls":
                uploadedFileIcon.setImageResource(R.drawable.excel);
                break;
            case "xlsx":
                uploadedFileIcon.setImageResource(R.drawable.excel);
                break;
            case "pps":
                uploadedFileIcon.setImageResource(R.drawable.pps);
                break;
            case "ppsx":
                uploadedFileIcon.setImageResource(R.drawable.pps);
                break;
            case "gif":
                uploadedFileIcon.setImageResource(R.drawable.gif);
                break;


        }
        uploadedPicture.setVisibility(View.GONE);
        uploadedFileLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Opens a chooser for documents and images, with the camera offered as an extra first choice.
     * Both storage permissions must be granted; otherwise they are requested on API 23 and above,
     * and the user has to tap again after granting.
     */
    public void pickFile() {
        if (activity != null) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // A fresh output file is prepared on every call. When the camera is chosen, the
                // result carries no data URI, and onActivityResult then falls back to this URI.
                cameraImageUri = createImageUri();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                // Lets the app that returns the file grant this app read and write access to the
                // returned URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                String[] extraMimeTypes = {"application/msword",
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
                        "image/jpeg","image/jpg","image/png",
                        "image/tiff",
                        "image/gif",
                        "application/bmp"};

                // The MIME list narrows the wildcard type set above to the document and image
                // formats listed here.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                String openWith = activity.getString(R.string.open_with);
                Intent chooserIntent = Intent.createChooser(intent, openWith);
                // EXTRA_INITIAL_INTENTS puts the camera at the top of the chooser beside the apps
                // that handle ACTION_GET_CONTENT.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { cameraIntent });
                if (activity != null) {
                    activity.startActivityForResult(chooserIntent, REQUEST_LICENSE_PICK_FILE);
                }

            } else {
                // requestPermissions on the activity needs API 23; below that, nothing happens
                // when the permissions are missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(
                            MainActivity.PERMISSIONS,
                            REQUEST_LICENSE_PICK_FILE
                    );
                }
            }
        }
    }

    /**
     * Builds a new dialog and binds its views each time it is called. In edit mode it prefills the
     * fields and the current file from selectedLicense; in add mode the fields start empty.
     */
    public void showDialog() {

        dialogView = activity.getLayoutInflater().inflate(R.layout.add_license_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);

        // The window's attributes are copied and then set to wrap content; they are applied only
        // after show() below.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        if (dialog.getWindow() != null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
        }

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleText = dialog.findViewById(R.id.license_title_text);
        licenseEditText = dialog.findViewById(R.id.license_edit_text);
        licenseDetailsEditText = dialog.findViewById(R.id.license_details_edit_text);
        uploadPictureButton = dialog.findViewById(R.id.license_upload_picture_button);
        uploadedPicture = dialog.findViewById(R.id.license_uploaded_picture);
        cancelButton = dialog.findViewById(R.id.license_cancel_button);
        AppCompatButton submitButton = dialog.findViewById(R.id.license_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_license);
        progressBar = dialog.findViewById(R.id.license_progress_bar);
        uploadedFileLayout = dialog.findViewById(R.id.license_uploaded_file_layout);
        uploadedFileIcon = dialog.findViewById(R.id.license_uploaded_file);

        // Edit mode shows the stored file through showUploadedFile and puts the record id into
        // licenseType, which submitLicense sends as the first text part.
        if (isEditMode) {

            titleText.setText(activity.getString(R.string.edit_license_));
            licenseEditText.setText(selectedLicense.getTitle());
            licenseDetailsEditText.setText(selectedLicense.getDescription());
            showUploadedFile();
            licenseType = selectedLicense.getId();

        } else {

            titleText.setText(activity.getString(R.string.add_license_));
        }

        // Tapping either field sets the resize mode again so the soft keyboard resizes the dialog
        // and does not cover it.
        licenseEditText.setOnClickListener(view -> {

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        });

        licenseDetailsEditText.setOnClickListener(view -> {

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        });

        uploadPictureButton.setOnClickListener(view -> pickFile());

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        submitButton.setOnClickListener(view -> submitLicense());

        // Runs on cancel, on the cancel button and after a successful save, so the next dialog
        // always opens in add mode with no file chosen. filePart is not reset here.
        dialog.setOnDismissListener(dialogInterface -> {

            attachment = null;
            licenseType = "";
            isEditMode = false;
            hasPickedImage = false;

        });

        dialog.show();

        // The attributes and soft input mode are set after show(), when the dialog's window is in
        // use.
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Shows the pull-to-refresh spinner and reloads the list as if the user had pulled.
     * setRefreshing does not call the listener by itself, which is why onRefresh is called
     * directly.
     */
    public void refreshLicenses() {

        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> fragment.refreshLicenses();

        // Posting defers both steps to the layout's message queue, so they run after the current
        // layout pass instead of during the caller's setup.
        fragment.getLicenseRefreshLayout().post(() -> {

            fragment.getLicenseRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();

        });
    }

    /**
     * Shows the stored file of the edited record: jpg, png and jpeg are loaded as a picture, and
     * the other listed types get a type icon. The match is case-sensitive, and any other extension
     * changes only the button background.
     */
    public void showUploadedFile() {

        uploadPictureButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        String url = selectedLicense.getFileUrl();
        // The extension is everything after the last dot. For example, licenses/card.pdf gives pdf
        // and shows the pdf icon. A URL without a dot gives -1 here, so the whole URL becomes the
        // extension and no case matches.
        int lastIndex = selectedLicense.getFileUrl().lastIndexOf(".");

        String fileExtension = url.substring(lastIndex + 1);

        switch (fileExtension) {

            case "jpg":
            case "png":
            case "jpeg":

                RequestManager requestManager = Glide.with(activity);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300);
                requestManager.load(requestOptions);
                RequestBuilder<Drawable> requestBuilder = requestManager
                        .load("http://app-server.example/" + selectedLicense.getFileUrl());


                // A thumbnail at 30% of the full size is shown first while the full image loads
                // into uploadedPicture.
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(uploadedPicture);
                uploadedPicture.setVisibility(View.VISIBLE);
                uploadedFileLayout.setVisibility(View.GONE);
                break;

            case "pdf":
                uploadedFileIcon.setImageResource(R.drawable.pdf);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;

            case "tiff":
                uploadedFileIcon.setImageResource(R.drawable.tiff);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;

            case "otf":
                uploadedFileIcon.setImageResource(R.drawable.otf);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;

            case "odf":
                uploadedFileIcon.setImageResource(R.drawable.odf);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;


            case "doc":
                uploadedFileIcon.setImageResource(R.drawable.docx);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;
            case "docx":
                uploadedFileIcon.setImageResource(R.drawable.docx);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;
            case "pps":
                uploadedFileIcon.setImageResource(R.drawable.pps);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;
            case "ppsx":
                uploadedFileIcon.setImageResource(R.drawable.pps);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;
            case "gif":
                uploadedFileIcon.setImageResource(R.drawable.gif);
                uploadedPicture.setVisibility(View.GONE);
                uploadedFileLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles the chooser result, code 14, and the crop result, code 15. For code 14, a result
     * with a data URI is a picked file and a result without one is a camera capture; both jpg and
     * png go on to the crop screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_LICENSE_PICK_FILE) {

            if (resultCode == Activity.RESULT_OK) {
                String fileExtension = "";
                if ((data != null) && (data.getData() != null)) {

                    selectedUri = data.getData();

                    if (selectedUri.getScheme().equals("file")) {

                        tempFile = new File(selectedUri.getPath());
                        selectedUri = FileProvider.getUriForFile(activity,
                                "net.misaren.hit.utility.ExtendFileProvider", tempFile);

                        pendingTempFile = true;
                    }

                    // For content URIs the extension comes from the resolver's MIME type; for
                    // other schemes it comes from the path. getExtensionFromMimeType can return
                    // null, which the check below handles.
                    if (selectedUri.getScheme() != null) {
                        if (selectedUri.getScheme().equals("content")) {
                            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(selectedUri));
                        } else {
                            fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(selectedUri.getPath())).toString());
                        }
                    }

                    // Only the exact lowercase extensions jpg and png go to cropping. Everything
                    // else, jpeg included, takes the attachment path below, whose preview method
                    // still shows jpeg as a picture.
                    if (fileExtension != null && (fileExtension.equals("jpg") || fileExtension.equals("png"))) {

                        if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {
                            // launch crop screen
                            Intent chooserIntent = CropImage.activity(selectedUri).getIntent(activity);
                            activity.startActivityForResult(chooserIntent, REQUEST_LICENSE_IMAGE_CROP);
                        }


                    } else {

                        // The provider is queried for the display name and size of the picked
                        // file. A null cursor leaves attachment unchanged.
                        Cursor returnCursor = activity
                                .getContentResolver()
                                .query(selectedUri, null, null, null, null);

                        if (returnCursor != null) {

                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);


                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String fileName = returnCursor.getString(nameIndex);
                            fileExtension = "";

                            String path;
                            // A rewritten file URI uses the kept tempFile path; otherwise the path
                            // is resolved from the original data URI by getPathFromUri.
                            if (pendingTempFile) {

                                path = tempFile.getPath();
                                pendingTempFile = false;
                            } else {
                                path = getPathFromUri(activity, data.getData());
                            }

                            totalFileSize += fileSize;
                            attachment = new AskQuestionRequest();
                            attachment.setDetail(path);
                            attachment.setWeight(fileSize);
                            attachment.setHealthCareOnly(true);
                            if (selectedUri.getScheme() != null) {

                                if (selectedUri.getScheme().equals("content")) {
                                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(selectedUri));
                                } else {
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(selectedUri.getPath())).toString());
                                }
                            }

                            // The extension is cut from the end of the display name, the rest is
                            // Base64-encoded with line breaks removed, and the extension is added
                            // back. For example, scan.pdf with extension pdf gives the Base64 text
                            // of scan followed by .pdf.
                            fileName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + fileExtension) + "$", "").getBytes(), Base64.DEFAULT).replace("\n", "");
                            fileName = fileName.concat("." + fileExtension);

                            attachment.setTitle(fileName);
                            // The attachment is only stored and previewed here; it is uploaded
                            // later by submitLicense.
                            showAttachmentPreview(attachment, fileExtension);

                        }

                        if (returnCursor != null) {
                            returnCursor.close();
                        }
                    }

                } else {


                    // Camera branch: the output file from pickFile is turned into a content URI
                    // only to learn its type. The crop screen then opens on the original file URI.
                    if (cameraImageUri != null && cameraImageUri.getScheme().equals("file")) {
                        File tempCameraFile = new File(cameraImageUri.getPath());

                        Uri fixedPictureUri = FileProvider.getUriForFile(activity,
                                "net.misaren.hit.utility.ExtendFileProvider", tempCameraFile);

                        if (fixedPictureUri.getScheme() != null) {
                            if (fixedPictureUri.getScheme().equals("content")) {
                                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fixedPictureUri));
                            } else {
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fixedPictureUri.getPath())).toString());
                            }
                        }

                        // Cropping starts only for a jpg or png capture; any other type ends the
                        // flow with nothing stored.
                        if (fileExtension.toLowerCase().equals("jpg")) {

                            // launch crop screen

                            Intent chooserIntent = CropImage.activity(cameraImageUri).getIntent(activity);
                            activity.startActivityForResult(chooserIntent, REQUEST_LICENSE_IMAGE_CROP);

                        } else if (fileExtension.toLowerCase().equals("png")) {

                            Intent chooserIntent = CropImage.activity(cameraImageUri).getIntent(activity);
                            activity.startActivityForResult(chooserIntent, REQUEST_LICENSE_IMAGE_CROP);

                        }
                    }
                }
            }

        } else if (requestCode == REQUEST_LICENSE_IMAGE_CROP) {

            // The cropped file's URI is wrapped in an intent so handleCroppedImage can read it the
            // same way as a picked file. A compression IOException is only logged. On a crop
            // error, or a cancelled crop, nothing is stored.
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {

                Uri resultUri = result.getUri();

                Intent returnedIntent = new Intent();
                returnedIntent.setData(resultUri);

                try {

                    handleCroppedImage(returnedIntent);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // crop failed
                result.getError();

            }
        }

    }

    /**
     * Downloads the file described by pictureAttachment once both storage permissions are granted.
     * Otherwise it asks the fragment for them with request code 22, and the download does not
     * start by itself after the grant.
     */
    public void uploadAttachment() {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


            startDownload(activity, pictureAttachment, fragment.getLicenseMainContent());

        } else {

            fragment.requestPermissions(

                    MainActivity.PERMISSIONS,
                    22
            );

        }

    }

    /**
     * The download takes the record's file URL as its source and the URL's last path segment as
     * its name; for example, files/abc.pdf is saved as abc.pdf.
     */
    public void downloadLicenseFile(License record, int position){

        pictureAttachment.setDetail(record.getFileUrl());
        pictureAttachment.setTitle(Uri.parse(record.getFileUrl()).getLastPathSegment());
        uploadAttachment();


    }

    /**
     * Opens the full-screen photo viewer for a license picture, passing the full image address and
     * the file name taken from the last path segment.
     */
    public void openPhotoView(String url) {

        Bundle data = new Bundle();
        // The viewer takes a full address, as the licence card loads the picture.
        data.putString("IMAGE_URL", "https://media.example/" + url);
        data.putString("IMAGE_NAME", Uri.parse(url).getLastPathSegment());

        Fragment fragment = new PhotoViewFragment();

        fragment.setArguments(data);

        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();

        // The fragment is added over main_content rather than replacing it, with fade animations
        // in both directions. The back-stack entry lets Back remove the viewer and return to the
        // license list.
        fragmentManager.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentManager.add(R.id.main_content, fragment, "PHOTO_VIEW");
        fragmentManager.addToBackStack("LICENSE");
        fragmentManager.commit();

    }

    /**
     * Turns a cropped image into the upload part. A jpg is re-encoded as JPEG and a png as PNG,
     * both at quality 100, into the public Pictures folder, and hasPickedImage is set. Any other
     * extension builds no part, but the preview below is still shown.
     */
    public void handleCroppedImage(Intent data) throws IOException {

        if ((data != null) && (data.getData() != null)) {

            String fileExtension = "";

            if (data.getData().getScheme() != null) {
                if (data.getData().getScheme().equals("content")) {
                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(data.getData()));
                } else {
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(data.getData().getPath())).toString());
                }
            }

            // The extension is lowercased before matching, unlike the check in onActivityResult.
            if (fileExtension.toLowerCase().equals("jpg")) {

                Compressor compressor = new Compressor(activity);
                compressor.setQuality(100);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath());

                File imageFile = compressor.compressToFile(new File(data.getData().getPath()));
                RequestBody compressedImage = RequestBody.create(MediaType.parse("*/*"), imageFile);

                // The part uses the FileDto field name and a fixed file name ending in the
                // matching extension; the user's file name is not sent.
                filePart = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.jpg", compressedImage);

                hasPickedImage = true;

            } else if (fileExtension.toLowerCase().equals("png")) {


                Compressor compressor = new Compressor(activity);
                compressor.setQuality(100);
                compressor.setCompressFormat(Bitmap.CompressFormat.PNG);
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath());

                File imageFile = compressor.compressToFile(new File(data.getData().getPath()));
                RequestBody compressedImage = RequestBody.create(MediaType.parse("*/*"), imageFile);

                filePart = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.png", compressedImage);

                hasPickedImage = true;

            }

            // The accent background and the image preview mark that a file is chosen, and the
            // type-icon layout is hidden.
            uploadPictureButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(data.getData());

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.color.grey_300)
                    .error(R.color.grey_300)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(Integer.MIN_VALUE);

            requestBuilder.apply(requestOptions);
            requestBuilder.into(uploadedPicture);
            uploadedPicture.setVisibility(View.VISIBLE);
            uploadedFileLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Previews a picked non-image-path attachment: jpg, png and jpeg go through loadImagePreview,
     * and any other extension through setFileTypeIcon. A null extension changes only the button
     * background.
     */
    public void showAttachmentPreview(AskQuestionRequest attachment, String fileExtension) {

        uploadPictureButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        if (fileExtension != null) {
            switch (fileExtension) {

                case "jpg":
                case "png":
                case "jpeg":

                    loadImagePreview(attachment, uploadedPicture);

                    break;
                default:

                    setFileTypeIcon(fileExtension);

                    break;

            }
        }


        // Resets the activity window's resize mode after returning from the picker, so the
        // keyboard resizes the screen.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Writes a compressed copy of the attachment, at most 80 by 80 at quality 50, into the cache's
     * thumbnails folder, then shows the picture from the attachment's own path. Any exception is
     * logged and the preview is left unchanged.
     */
    public void loadImagePreview(AskQuestionRequest attachment, ImageView uploadedPicture) {

        try {

            Compressor compressor = new Compressor(activity);
            compressor.setMaxHeight(80);
            compressor.setMaxWidth(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(
                    new File(activity.getCacheDir(), "thumbnails").getAbsolutePath());

            File originalImage = new File(attachment.getDetail());
            compressor.compressToFile(originalImage);
            uploadedPicture.setImageURI(Uri.parse(attachment.getDetail()));
            this.uploadedPicture.setVisibility(View.VISIBLE);
            uploadedFileLayout.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads one page of licenses for the given user into the fragment, or restarts from page 0
     * when isRefresh is true. Pages are requested one at a time, and the empty page that ends the
     * list also sets noMoreData.
     */
    public void fetchLicenses(boolean isRefresh, String userId) {


        // A refresh resets paging only when no request is in flight; a refresh during a load
        // instead reaches the branch that just stops the spinner.
        if (isRefresh && canLoadMore) {
            pageNumber = 0;
            noMoreData = false;
        }

        if (!noMoreData) {
            if (canLoadMore) {
                //make call
                canLoadMore = false;
                fragment.getLicenseProgressBar().smoothToShow();
                licenseListRequest.fetchLicenses(pageNumber, pageSize, true, "", userId, new VarargsCallback() {
                    @Override
                    public void onError(Object... results) {
                        boolean notConnected = (boolean) results[1];
                        // Paging is not advanced on error, so the next call asks for the same page
                        // again.
                        canLoadMore = true;
                        if (activity != null) {
                            if (notConnected) {
                                showSnackbar(fragment.getLicenseMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int statusCode = (int) results[0];
                                if (statusCode == AppConstants.DATA_ERROR) {
                                    showSnackbar(fragment.getLicenseMainContent(), activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR) {
                                    showSnackbar(fragment.getLicenseMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getLicenseRefreshLayout().setRefreshing(false);
                        fragment.getLicenseProgressBar().smoothToHide();
                        // On any error, if fragment.adapter.getItemCount() returns 0, the no-internet layout
                        // is shown.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Success arrives in onSuccess with the page in args[0]. A licenseStatus
                        // of 1 alone decides approval and overrides the server's isApproved value.
                        List<LicenseInfo> licenseInfoList = (List<LicenseInfo>) args[0];
                        if (licenseInfoList.size() > 0) {
                            List<License> licenseRecords = new ArrayList<>();
                            for (int i = 0; i < licenseInfoList.size(); i++) {
                                LicenseInfo licenseInfo = licenseInfoList.get(i);
                                License licenseRecord = new License();
                                licenseRecord.setTitle(licenseInfo.getTitle());
                                licenseRecord.setDescription(licenseInfo.getDescription());
                                licenseRecord.setLicenseStatus(licenseInfo.getLicenseStatus());
                                licenseRecord.setApproved(licenseInfo.isApproved());
                                licenseRecord.setFileUrl(licenseInfo.getFileUrl());
                                licenseRecord.setId(licenseInfo.getId());

                                if (licenseRecord.getLicenseStatus() == 1) {
                                    licenseRecord.setApproved(true);
                                } else {
                                    licenseRecord.setApproved(false);
                                }


                                // Unapproved records are kept only when the requested user is the
                                // logged-in user. For example, of a 15-record page with 3
                                // unapproved entries, another user's view receives 12.
                                if (!licenseRecord.isApproved()) {

                                    if (loginResponse != null) {
                                        if (userId.equals(loginResponse.getUserId())) {
                                            licenseRecords.add(licenseRecord);
                                        }
                                    }


                                } else {

                                    licenseRecords.add(licenseRecord);

                                }
                            }
                            // The page counter advances even when filtering removed every record
                            // of a non-empty page.
                            pageNumber++;

                            // isRefresh tells the fragment whether to replace the list or append
                            // to it.
                            fragment.setLicenses(licenseRecords, isRefresh);
                        } else {
                            // An empty page on refresh clears the list. The no-data layout shows
                            // only when the very first page is empty, and noMoreData stops further
                            // loads until the next refresh.
                            if (isRefresh) {
                                fragment.setLicenses(new ArrayList<>(), true);
                            }
                            if (pageNumber == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            noMoreData = true;
                        }
                        canLoadMore = true;
                        fragment.getLicenseRefreshLayout().setRefreshing(false);
                        fragment.getLicenseProgressBar().smoothToHide();

                    }
                });

            } else {
                // A request is already running, so only the pull-to-refresh spinner is stopped;
                // that request's callback updates the list.
                fragment.getLicenseRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Shows the shared delete confirmation dialog. DeleteCallback sends the delete for this record
     * only when the user confirms; position is not used.
     */
    public void confirmDelete(License record, int position) {


        showDeleteConfirmDialog(activity, activity.getString(R.string.license__), new DeleteCallback(this, record));
    }

}

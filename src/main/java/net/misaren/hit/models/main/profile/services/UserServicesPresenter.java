/*
 * Drives the user's services screen on a profile. It restores the list from the fragment's
 * arguments, opens the add/edit dialog, handles picking an icon and deletes entries through the
 * server. showServiceDialog wires the dialog's widgets to a TitleTextWatcher for title suggestions
 * and to a ServiceSubmitCallback for the save result. The picked icon travels from
 * handlePickedImage to the submit handler through the shared imagePart field. restoreServices must
 * run before a dialog opens, because userId is set only there and showServiceDialog calls equals
 * on it.
 */
package net.misaren.hit.models.main.profile.services;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import app.network.VarargsCallback;
import com.bumptech.glide.request.RequestOptions;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;



import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.service.HealthCareProviderServiceSetter;
import net.misaren.hit.models.main.profile.service.ServiceFetcher;
import net.misaren.hit.models.main.profile.service.ServiceRemover;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

public class UserServicesPresenter extends AppActionHelper {

    /**
     * This is the raw JSON stored under LOGIN_RESPONSE; when nothing is stored it is null, Gson
     * then returns null and loginUser stays null.
     */
    private final String loginResponse;
    UserServicesFragment fragment;
    /**
     * Taken from the fragment once, in the constructor; the network callbacks check it for null
     * before building messages.
     */
    FragmentActivity activity;
    /**
     * The icon view of the most recently opened dialog; each showServiceDialog replaces it and
     * handlePickedImage loads the preview into it.
     */
    CircleImageView serviceIcon;
    private final Gson gson;
    LoginUser loginUser;
    /**
     * Despite its type, this is only used by deleteService to remove entries on the server.
     */
    ServiceRemover servicesRepository;
    /**
     * The icon upload for the open dialog: reset to null when a dialog opens, and set by
     * handlePickedImage only for jpg or png files.
     */
    MultipartBody.Part imagePart = null;
    /**
     * The profile owner's id, read from the bundle by restoreServices and compared with the
     * logged-in user to decide on edit rights.
     */
    String userId;

    public UserServicesPresenter(UserServicesFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        loginUser = gson.fromJson(loginResponse, LoginUser.class);
        servicesRepository = new ServiceRemover();

    }

    public void onAddClick() {

        showAddDialog();
    }

    public void showAddDialog() {

        // A null service with position -1 puts the dialog into add mode; ServiceSubmitCallback
        // then appends rather than replaces.
        showServiceDialog(null, -1);

    }

    /**
     * Both storage permissions must be granted before the gallery opens. Otherwise the permissions
     * are requested (only on API 23 and above) and the picker is not opened in this call, so the
     * user has to tap again.
     */
    public void pickImage() {

        if (activity != null) {
            int permission = ContextCompat
                    .checkSelfPermission(activity,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED
                    || readPermission != PackageManager.PERMISSION_GRANTED) {

                // Request storage permissions
                if (Build.VERSION.SDK_INT >= 23)
                    activity.requestPermissions(
                            MainActivity.PERMISSIONS,
                            8);

            } else {

                // pick an image from the gallery
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");

                // The chosen image comes back through the activity's onActivityResult under
                // request code 8, the same code used for the permission request.
                activity.startActivityForResult(i,
                        8);

            }
        }


    }

    /**
     * Shows the refresh spinner and reloads straight away, without waiting for a swipe; the
     * listener is called directly here rather than by the layout.
     */
    public void setupRefresh() {

        SwipeRefreshLayout.OnRefreshListener refreshListener;

        refreshListener = () -> {

            fragment.reloadServices();

        };

        (fragment.serviceRefreshLayout).post(new Runnable() {
            @Override
            public void run() {
                (fragment.serviceRefreshLayout)
                        .setRefreshing(true);
                // Posting runs this after the current pass of the UI thread's message queue, when
                // the layout can display the spinner.
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Only when the logged-in user owns the profile are the add button shown and swipe actions
     * enabled; otherwise the list is read-only.
     */
    @SuppressLint("RestrictedApi")
    public void restoreServices(boolean isSelected, Bundle bundle) {

        userId = bundle.getString("USER_ID");

        // loginUser is null when no login response is stored, which keeps the screen read-only.
        if (loginUser != null && loginUser.getUserId().equals(userId)) {
            fragment.getCustomFabAddService().setVisibility(View.VISIBLE);
            fragment.adapter.setSwipeEnabled(true);
        }

        Gson gson = new Gson();
        List<Service> servicesTemp = new ArrayList<>();

        // The Bundle holds the attachment-package ProviderService type; each entry is copied field by
        // field into this package's Service.
        List<net.misaren.hit.models.main.profile.attachment.ProviderService> servicesGson =
                gson.fromJson(bundle.getString("SERVICES"),
                        new TypeToken<List<net.misaren.hit.models.main.profile.attachment.ProviderService>>() {
                        }.getType());

        // A missing SERVICES string makes Gson return null; the empty list is still passed to the
        // fragment.
        if (servicesGson != null) {
            for (int z = 0; z < servicesGson.size(); z++) {
                Service temp = new Service();
                temp.setId(servicesGson.get(z).getId());
                temp.setTitle(servicesGson.get(z).getName());
                temp.setDescription(servicesGson.get(z).getDescription());
                temp.setIconUrl(servicesGson.get(z).getIconUrl());
                servicesTemp.add(temp);
            }
        }

        fragment.addServices(servicesTemp);

        // The scroll is posted so it runs after the RecyclerView has taken the new items; with no
        // items it is skipped.
        if (servicesTemp.size() != 0)
            (fragment.userServicesRecyclerView).post(() -> {
                (fragment.userServicesRecyclerView).scrollToPosition(0);
            });

    }

    /**
     * Opens a dialog that adds a service (serviceToEdit null) or edits the one at
     * serviceToEditPosition. Each call creates a new fetcher, setter and suggestion list, so
     * pending calls and suggestions belong to one dialog.
     */
    public void showServiceDialog(Service serviceToEdit, int serviceToEditPosition) {


        Dialog dialog = new Dialog(activity,
                net.misaren.mhit.R.style.MyDialog);
        final View dialogLayout = fragment.getLayoutInflater()
                .inflate(net.misaren.mhit.R.layout.profile_preview_dialog,
                        null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.setCancelable(true);
        dialog.setContentView(net.misaren.mhit.R.layout.add_service_dialog);

        // The window's attributes are copied and forced to wrap_content, but applied only after
        // dialog.show() at the end of this method.
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
            dialogLayoutParams.copyFrom(dialog.getWindow()
                    .getAttributes());

        dialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        serviceIcon = dialog
                .findViewById(net.misaren.mhit.R.id.service_icon);
        serviceIcon.setVisibility(View.GONE);
        // Dropping an icon picked in an earlier dialog keeps a new dialog from uploading the
        // previous image.
        imagePart = null;
        Button cancelButton = dialog
                .findViewById(net.misaren.mhit.R.id.service_cancel_button);
        Button submitButton = dialog
                .findViewById(net.misaren.mhit.R.id.service_submit_button);
        final AVLoadingIndicatorView titleProgressBar = dialog
                .findViewById(net.misaren.mhit.R.id.service_title_progress_bar);
        AppCompatAutoCompleteTextView titleField = dialog
                .findViewById(net.misaren.mhit.R.id.service_auto_complete_title);
        TextInputEditText descriptionField = dialog
                .findViewById(net.misaren.mhit.R.id.service_description);
        View disableView = dialog.findViewById(net.misaren.mhit.R.id.disable_view_add_service);
        AVLoadingIndicatorView addProgressBar = dialog.findViewById(net.misaren.mhit.R.id.add_service_progress_bar);
        FrameLayout editIcon = dialog.findViewById(net.misaren.mhit.R.id.edit_user_profile_photo);

        // Only the profile owner gets the visible change-icon button.
        if (userId.equals(loginUser.getUserId()))
            editIcon.setVisibility(View.VISIBLE);

        editIcon.setOnClickListener(view -> pickImage());

        final ServiceFetcher serviceFetcher = new ServiceFetcher();
        final HealthCareProviderServiceSetter serviceSetter = new HealthCareProviderServiceSetter();
        // title suggestions shown in the drop-down
        final List<String> listValues = new ArrayList<>();

        if (serviceToEdit != null) {
            titleField.setText(serviceToEdit.getTitle());
            descriptionField.setText(serviceToEdit.getDescription());

            // The current icon is shown only for an edited service with a non-empty icon URL,
            // which is prefixed with a fixed media host and center-cropped to 150 pixels.
            if (serviceToEdit.getIconUrl() != null && !serviceToEdit.getIconUrl().equals("")) {

                RequestBuilder<Drawable> requestCreator = Glide.with(activity.getApplicationContext().getApplicationContext()).load("http://media.example/" + serviceToEdit.getIconUrl());
                requestCreator.apply(new RequestOptions().centerCrop().override(150));

                requestCreator.into(serviceIcon);
                serviceIcon.setVisibility(View.VISIBLE);
            }
        }

        // Both fields reapply adjust-resize to the activity window on focus changes, so the
        // keyboard resizes the screen rather than covering it.
        titleField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        descriptionField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        // dialogLayout becomes the snackbar anchor for suggestion errors.
        titleField.addTextChangedListener(new TitleTextWatcher(this, titleField, serviceFetcher,
                titleProgressBar, listValues, dialogLayout));

        cancelButton.setOnClickListener(view -> dialog.dismiss());

        // Runs for cancel, a back or outside tap, and the dismiss after a successful save.
        // Clearing the title fires the watcher, but empty text starts no search; the pending
        // suggestion call is then cancelled and the drop-down closed.
        dialog.setOnDismissListener(dialog1 -> {
            titleField.setText("");
            if (serviceFetcher.getCall() != null && serviceFetcher.getCall().isExecuted())
                serviceFetcher.getCall().cancel();
            titleField.dismissDropDown();
        });

        submitButton.setOnClickListener(view -> {

            // Both fields are required; the first empty one gets an error and nothing is sent.
            // Whitespace-only text counts as filled.
            if (titleField.getText().toString().length() == 0) {
                titleField.setError(activity
                        .getString(net.misaren.mhit.R.string.this_field_is_required));
                return;
            }

            if (descriptionField.getText().toString().length() == 0) {
                descriptionField.setError(activity
                        .getString(net.misaren.mhit.R.string.this_field_is_required));
                return;
            }

            // The indicator and blocking view stay up until ServiceSubmitCallback hides them on
            // either result.
            addProgressBar.smoothToShow();
            disableView.setVisibility(View.VISIBLE);

            RequestBody serviceId;

            // submit changes to server
            RequestBody isDefaultIcon = RequestBody.create(MediaType.parse("text/plain"), "false");

            // Editing sends the existing id; adding sends the fixed id string below instead.
            if (serviceToEdit != null)
                serviceId = RequestBody.create(MediaType.parse("text/plain"), serviceToEdit.getId());
            else
                serviceId = RequestBody.create(MediaType.parse("text/plain"), "00000000-0000-0000-0000-000000000000");

            // Every text field goes as a text/plain multipart body built from the current field
            // text.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), titleField.getText().toString());

            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), descriptionField.getText().toString());

            // imagePart is the icon picked in this dialog (handlePickedImage), or null when none was.
            serviceSetter.set(imagePart, serviceId,
                    name, description,
                    isDefaultIcon, new ServiceSubmitCallback(this
                            , addProgressBar
                            , disableView, dialog
                            , serviceToEdit
                            , serviceToEditPosition
                            , dialogLayout));

        });


        dialog.show();
        // The wrap_content size prepared earlier is applied here, after the dialog is shown.
        dialog.getWindow().setAttributes(dialogLayoutParams);

    }

    /**
     * Turns a gallery result into the upload part for the open dialog and previews it in
     * serviceIcon. For content URIs the extension comes from the content resolver's MIME type;
     * otherwise it comes from the URI's path. Only a lower-cased extension of exactly jpg or png
     * is compressed into the public Pictures directory and attached as FileDto under a fixed name.
     * Any other type still shows the preview but leaves imagePart unchanged.
     */
    public void handlePickedImage(Intent data) throws IOException {

        if (data != null && data.getData() != null) {

            String fileExtension = "";

            // With no scheme the extension stays empty, so no part is built and only the preview
            // runs.
            if (data.getData().getScheme() != null) {
                if (data.getData().getScheme().equals("content")) {
                    String type = activity.getContentResolver()
                            .getType(data.getData());
                    fileExtension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(type);
                } else {
                    fileExtension = MimeTypeMap
                            .getFileExtensionFromUrl(Uri.fromFile(
                                    new File(data.getData().getPath()))
                                    .toString());
                }
            }

            if (fileExtension.toLowerCase().equals("jpg")) {
                Compressor compressor = new Compressor(
                        activity);
                // Quality 100 in the same format keeps the image type; the compressed copy, not
                // the original, is what gets uploaded.
                compressor.setQuality(100);
                compressor
                        .setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressor.setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath());
                File newFile = compressor.compressToFile(new File(
                        data.getData().getPath()));

                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("*/*"), newFile);

                imagePart = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.jpg",
                        requestFile);

            } else if (fileExtension.toLowerCase().equals("png")) {
                Compressor compressor = new Compressor(
                        activity);
                // Same steps as the jpg branch, with PNG output and a .png file name.
                compressor.setQuality(100);
                compressor
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                compressor.setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath());
                File newFile = compressor.compressToFile(new File(
                        data.getData().getPath()));

                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("*/*"), newFile);

                imagePart = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.png",
                        requestFile);

            }

            // The preview loads the original URI, center-cropped to 150 pixels, whether or not a
            // part was built.
            RequestBuilder<Drawable> requestCreator = Glide.with(activity.getApplicationContext().getApplicationContext()).load(data.getData());

            requestCreator.apply(new RequestOptions().centerCrop().override(150));

            requestCreator.into(serviceIcon);
            serviceIcon.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Blocks the services list and shows its progress bar while the server removes the entry by
     * id. On success the fragment drops the item; on error a snackbar explains why.
     */
    public void deleteService(Service service, int position) {

        fragment.getServicesDisableView().setVisibility(View.VISIBLE);
        fragment.getServicesProgressBar().smoothToShow();

        servicesRepository.remove(service.getId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                        // When args[1] is true the no-connection message is shown; otherwise
                        // args[0] is the error code.
                        boolean isFailure = (boolean) args[1];

                        if (activity != null) {

                            if (isFailure) {
                                showSnackbar(fragment.getServicesMainContent(),
                                        activity
                                                .getString(net.misaren.mhit.R.string.no_internet_connection), false);

                            } else {
                                int errorCode = (int) args[0];
                                if (errorCode == AppConstants.DATA_ERROR) {
                                    showSnackbar(fragment.getServicesMainContent(),
                                            activity
                                                    .getString(net.misaren.mhit.R.string.data_error), false);

                                } else if (errorCode == AppConstants.SERVER_ERROR) {
                                    showSnackbar(fragment.getServicesMainContent(),
                                            activity
                                                    .getString(net.misaren.mhit.R.string.server_error), false);
                                }
                            }
                        }

                        // Hidden after every error, including codes that show no message, so the
                        // list becomes usable again.
                        fragment.getServicesDisableView().setVisibility(View.GONE);
                        fragment.getServicesProgressBar().smoothToHide();
                    }

                    @Override
                    public void onSuccess(Object... args) {

                        // The service object is passed to the fragment, which removes the item
                        // itself.
                        fragment.removeService(service);

                        fragment.getServicesDisableView().setVisibility(View.GONE);
                        fragment.getServicesProgressBar().smoothToHide();
                    }
                }
        );

    }

}

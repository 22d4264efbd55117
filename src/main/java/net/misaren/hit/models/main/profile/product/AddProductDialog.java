/*
 * Runs the add and edit product dialog for a product fragment, and also loads the fragment's paged
 * product list, confirms deletions and opens attachments. editProduct sets the edit state before
 * showProductDialog builds the views and prefills them; dismissing the dialog resets that state so
 * the next open starts in add mode. openFilePicker starts a chooser with request code 26 on the
 * activity, and handleActivityResult expects those results, plus crop results under code 36, to be
 * passed back to it. handleActivityResult turns each picked item into an AskQuestionRequest and
 * shows it through addFileView. The files list, removedFileIds and the currency, status and
 * productId fields are shared between the dialog's listeners and submitProduct, which validates
 * them, checks the session expiry and posts a multipart request.
 */
package net.misaren.hit.models.main.profile.product;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.BidiFormatter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.product.api.CurrencyListApi;
import net.misaren.hit.models.main.profile.product.api.ProductActionApi;
import net.misaren.hit.models.main.profile.product.api.ProductDeleteApi;
import net.misaren.hit.models.main.profile.product.api.ProductListApi;
import net.misaren.hit.models.main.profile.product.model.Currency;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class AddProductDialog extends AppActionHelper {
    View dialogView;
    ProductFragment productFragment;
    FragmentActivity activity;
    TextInputEditText nameEditText, priceEditText, detailsEditText;
    /**
     * pageNumber is the next page to request and only advances when a page comes back non-empty;
     * pageSize is the number of products asked for per request.
     */
    int pageNumber = 0, pageSize = 15;
    /**
     * allLoaded becomes true once a page comes back empty and stops further loads until a reset.
     * loadIdle is false while a list request is in flight, so overlapping loadProducts calls are
     * ignored.
     */
    boolean allLoaded, loadIdle = true;
    ProductListApi productListApi;
    /**
     * Used only for delete requests, which DeleteProductCallback fills before it calls deleteApi.
     */
    Map<String, Object> requestParams;
    /**
     * productId stays empty in add mode. status holds the picked index into statusLevels as a
     * string. currency holds the currency id sent to the server, and currencyId holds the ISO code
     * that onSuccess stores as the product's currency.
     */
    String productId = "", status = "", currency = "", currencyId;
    ProductDeleteApi deleteApi;
    Dialog dialog;
    CurrencyListApi currencyApi;
    Button uploadButton;
    FlexboxLayout filesLayout;
    AppCompatEditText currencyEditText, statusEditText;
    int accentColor;
    View disableView;
    /**
     * A product's integer status is used directly as an index into this array.
     */
    final String[] statusLevels;
    /**
     * Counts the upload bodies built in submitProduct and is used as the index of the last body
     * added.
     */
    int fileIndex;
    /**
     * One entry per attachment tile. priority holds the close button's view id, detail holds a
     * local path or a server-relative path, weight holds the size, tags holds the server id, and
     * anonymous marks attachments that already exist on the server.
     */
    List<AskQuestionRequest> files;
    /**
     * Server ids of existing attachments the user removed, sent with the next submit.
     */
    List<String> removedFileIds;
    /**
     * Running sum of attachment weights. It is increased when a file is picked or rendered,
     * decreased when a tile is closed, and reset to 0 on dismissal.
     */
    double totalFileSize;
    /**
     * True from editProduct until the dialog is dismissed, and read by showProductDialog and by
     * submitProduct's success handler.
     */
    boolean editMode = false;
    ProductActionApi submitApi;
    Product productToEdit;
    int editPosition;
    /**
     * Filled by loadImageThumbnail in the order loads finish, with null for a failed load.
     */
    List<Drawable> thumbnails;
    /**
     * cameraUri is the output target handed to the camera. fileUri is the URI of the last single
     * pick or camera photo, and it is read again when the crop result arrives.
     */
    Uri cameraUri, fileUri;
    /**
     * Set when a file URI was rewritten to a FileProvider URI; the path is then taken from the
     * file field, and the flag is cleared after use.
     */
    boolean usesProviderUri;
    File file;
    AVLoadingIndicatorView progressBar;
    String fileExtension;
    /**
     * pendingFile is the attachment that openDocument hands over after the permission check.
     * pendingCropFile is the picked image waiting for its crop result under code 36.
     */
    AskQuestionRequest pendingFile, pendingCropFile;
    LoginUser loginUser;
    /**
     * Expiry of the stored login token, which must lie in the future for submitProduct to send
     * anything.
     */
    Date sessionExpiry;
    Gson gson;
    String loginResponse;

    /**
     * Needs the fragment to be attached, because activity comes from getActivity and is used at
     * once for colours and resources. The stored login response is read here and again in
     * submitProduct.
     */
    public AddProductDialog(ProductFragment productFragment) {
        this.productFragment = productFragment;
        activity = productFragment.getActivity();
        productListApi = new ProductListApi();
        requestParams = new HashMap<>();
        deleteApi = new ProductDeleteApi();
        currencyApi = new CurrencyListApi();
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        statusLevels = activity.getResources().getStringArray(R.array.product_status);
        files = new ArrayList<>();
        removedFileIds = new ArrayList<>();
        submitApi = new ProductActionApi();
        productToEdit = new Product();
        thumbnails = new ArrayList<>();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            sessionExpiry = loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Builds a tile for each entry in files, which showProductDialog uses for attachments that
     * already exist on the server, and adds every weight to totalFileSize. It turns the upload
     * button to its accent background so that it shows at least one file is attached.
     */
    public void renderFiles() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < files.size(); i++) {
            final ConstraintLayout layout = (ConstraintLayout) layoutInflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView imageFile = layout.findViewById(R.id.image_file);
            ImageView closeFile = layout.findViewById(R.id.close_file);
            AVLoadingIndicatorView loadingIndicatorView = layout.findViewById(R.id.file_progress_bar);
            // In edit mode the priority is a generated view id, so giving it to the close button
            // lets the click handler find its entry by id.
            final int id = files.get(i).getPriority();
            closeFile.setId(id);
            // Server categories carry a leading dot, so ".pdf" becomes "pdf". An extension not
            // listed here leaves the tile with no image.
            switch (files.get(i).getCategory().substring(1)) {
                case "png":
                    loadImageThumbnail(files.get(i), loadingIndicatorView, imageFile);
                    break;
                case "jpg":
                    loadImageThumbnail(files.get(i), loadingIndicatorView, imageFile);
                    break;

                case "jpeg":
                    loadImageThumbnail(files.get(i), loadingIndicatorView, imageFile);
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

                case "mp4":
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop();
                    RequestManager requestManager = Glide.with(activity);
                    requestManager.setDefaultRequestOptions(requestOptions);
                    // Video tiles load a centre-cropped preview from the remote path that detail
                    // holds, prefixed with the media host.
                    requestManager.load("https://media.example/" + files.get(i).getDetail()).into(imageFile);
                    break;

            }
            totalFileSize = totalFileSize + files.get(i).getWeight();
            filesLayout.addView(layout);

            uploadButton.setBackground(productFragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            // Matches by view id rather than by loop index, because earlier removals shift
            // positions in files. The removed attachment's server id goes into removedFileIds so
            // that submit asks the server to delete it. When the list becomes empty, the button
            // returns to its dark background.
            closeFile.setOnClickListener(v -> {
                for (int ind = 0; ind < files.size(); ind++) {
                    if (v.getId() == files.get(ind).getPriority()) {
                        layout.setVisibility(View.GONE);
                        totalFileSize = totalFileSize - files.get(ind).getWeight();
                        removedFileIds.add(files.get(ind).getTags());
                        files.remove(ind);
                        if (files.size() == 0) {
                            uploadButton.setBackground(productFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        break;
                    }

                }
            });
        }
    }

    /**
     * Only the first missing field gets an error. For example, with a name filled in and an empty
     * price, only the price field is flagged, and nothing is checked past it. Currency and status
     * are checked through their backing fields rather than their text, because those views show
     * placeholder labels.
     */
    public void submitProduct() {
        fileIndex = 0;
        boolean submit = false;
        String pName = "", pPrice = "", pDetails = "";
        if (nameEditText.getText() != null)
            pName = nameEditText.getText().toString();
        if (priceEditText.getText() != null)
            pPrice = priceEditText.getText().toString();
        if (detailsEditText.getText() != null)
            pDetails = detailsEditText.getText().toString();

        if (pName.isEmpty()) {
            nameEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (pPrice.isEmpty()) {
            priceEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (currency.isEmpty()) {
            currencyEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (status.isEmpty()) {
            statusEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (pDetails.isEmpty()) {
            detailsEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (files.size() == 0) {
            showSnackbar(dialogView, "Please upload at least one picture to your product", false);
        } else {
            submit = true;
        }
        if (submit) {
            // Re-reads the stored login in case the session was renewed after construction. If
            // nothing is stored, sessionExpiry keeps its earlier value.
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginResponse != null) {
                loginUser = gson.fromJson(loginResponse, LoginUser.class);
                sessionExpiry = loginUser.getTokenExpiresDate();
            }
            // The token must expire strictly after the current time. Otherwise the login dialog is
            // shown and nothing is sent.
            if (sessionExpiry != null && sessionExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogView);
                // Each text field is sent as a text/plain part. productId is an empty string when
                // a new product is added.
                RequestBody productId = RequestBody.create(MediaType.parse("text/plain"), this.productId);
                RequestBody name = RequestBody.create(MediaType.parse("text/plain"), pName);
                RequestBody price = RequestBody.create(MediaType.parse("text/plain"), pPrice);
                RequestBody currencyId_ = RequestBody.create(MediaType.parse("text/plain"), currency);
                RequestBody status_ = RequestBody.create(MediaType.parse("text/plain"), status);
                RequestBody description = RequestBody.create(MediaType.parse("text/plain"), pDetails);
                List<MultipartBody.Part> fileParts = new ArrayList<>();
                // The local files and removedFileIds shadow the fields of the same name. fileIndex
                // points into the local body list, because server-side entries are skipped. For
                // example, entries [server, new, new] give bodies 0 and 1, and fileIndex ends at
                // 2.
                List<RequestBody> files = new ArrayList<>();
                // Only files added in this session are uploaded; files already on the server are marked anonymous
                for (int i = 0; i < this.files.size(); i++) {
                    if (!this.files.get(i).isAnonymous()) {
                        File file = new File(this.files.get(i).getDetail());
                        files.add(RequestBody.create(MediaType.parse("*/*"), file));
                        // Each new file goes in a part named FILES, with the Base64-encoded title
                        // built in handleActivityResult as its file name.
                        fileParts.add(MultipartBody.Part.createFormData("FILES", this.files.get(i).getTitle(), files.get(fileIndex)));
                        fileIndex++;
                    }
                }
                List<RequestBody> removedFileIds = new ArrayList<>();
                for (int i = 0; i < this.removedFileIds.size(); i++) {
                    removedFileIds.add(RequestBody.create(MediaType.parse("text/plain"), this.removedFileIds.get(i)));
                }
                // The overlay blocks input to the dialog until one of the callbacks hides it
                // again.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();
                // Errors arrive in onError: args[1] true means no connection, otherwise args[0]
                // is an error code. The saved product arrives in onSuccess.
                submitApi.submitProductAction(productId, name, price, status_, description, currencyId_, fileParts, removedFileIds, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // Error codes other than DATA_ERROR and SERVER_ERROR show no message. The
                        // overlay is hidden in every case, even when activity is null.
                        boolean isKnown = (boolean) args[1];
                        if (activity != null) {
                            if (isKnown) {
                                showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int code = (int) args[0];
                                if (code == AppConstants.DATA_ERROR) {
                                    showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                                } else if (code == AppConstants.SERVER_ERROR) {
                                    showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Copies the saved product into the list model using the same mapping as
                        // loadProducts. currency holds the ISO code.
                        net.misaren.hit.models.main.profile.product.model.ProductDetail product = (net.misaren.hit.models.main.profile.product.model.ProductDetail) args[0];
                        Product product_ = new Product();
                        product_.setName(product.getName());
                        product_.setFiles(product.getFiles());
                        product_.setId(product.getId());
                        product_.setStatus(product.getProductStatus());
                        product_.setDetails(product.getDescription());
                        product_.setCurrencyId(product.getCurrencyId());
                        product_.setCurrency(currencyId);
                        product_.setPrice(product.getPrice());
                        // In edit mode the list row at editPosition is replaced; otherwise the
                        // product is appended. The no-data layout is hidden because the list now
                        // has a row, and dismissing the dialog runs the reset listener.
                        if (editMode)
                            productFragment.updateProduct(product_, editPosition);
                        else
                            productFragment.addProduct(product_);
                        productFragment.getNoDataLayout().setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
            } else {
                // Reached when the token has expired or no expiry is known.
                showLoginDialog((Context) activity);
            }
        }
    }


    /**
     * Both storage permissions are needed before pendingFile is handed to startDownload. Without
     * them, the fragment requests the permissions with code 22, and pendingFile stays set.
     */
    public void openDocument() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(activity, pendingFile, productFragment.getMainContent());
        } else {
            productFragment.requestPermissions(MainActivity.PERMISSIONS, 22);

        }
    }

    /**
     * Offers a content picker that accepts several files of the listed MIME types, with photo and
     * video capture added as extra choices. The chooser is started on the activity with code 26,
     * so handleActivityResult must receive that result. If the permissions are missing, they are
     * requested with the same code instead.
     */
    public void openFilePicker() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Limits capture to 30 seconds at quality 1, which MediaStore treats as high quality.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            Random random = new Random();
            // The random suffix keeps names apart between captures. This file is only passed to
            // the video intent.
            File videoFile = new File(Environment.getExternalStorageDirectory(), "captured_video" + random.nextInt() + ".mp4");
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
            // createImageUri returns null when the pictures folder can't be created, and the photo
            // intent then gets no output target.
            cameraUri = createImageUri();
            if (cameraUri != null) {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
            galleryIntent.setType("*/*");
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                    "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/pps", "application/ppsx", "application/sldx", "application/pub",
                    "application/epub", "application/pdf", "application/odf", "image/jpeg",
                    "image/jpg", "image/png", "image/tiff", "image/gif", "application/bmp", "video/mp4"});
            Intent intentSelector = Intent.createChooser(galleryIntent, activity.getString(R.string.open_with));
            intentSelector.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent, takeVideoIntent});
            if (productFragment.getActivity() != null)
                productFragment.getActivity().startActivityForResult(
                        intentSelector,
                        26);
        } else {
            productFragment.requestPermissions(MainActivity.PERMISSIONS, 26);

        }
    }

    /**
     * Inflates a fresh view each time and rebinds every view field to it, so the fields always
     * point at the dialog that is currently shown. Listeners write to the shared fields that
     * submitProduct reads.
     */
    public void showProductDialog() {
        dialogView = activity.getLayoutInflater().inflate(R.layout.add_product_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
            lp.copyFrom(dialog.getWindow().getAttributes());
        // These sizes are applied only after show, further down, because the window attributes are
        // set once the dialog is showing.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView title = dialog.findViewById(R.id.product_title_text);
        nameEditText = dialog.findViewById(R.id.product_name_edit_text);
        priceEditText = dialog.findViewById(R.id.product_price_edit_text);
        ImageView currencyReset = (AppCompatImageView) dialog.findViewById(R.id.clear_product_currency);
        currencyEditText = dialog.findViewById(R.id.product_currency_edit_text);
        ImageView statusReset = (AppCompatImageView) dialog.findViewById(R.id.clear_product_status);
        statusEditText = dialog.findViewById(R.id.product_status_edit_text);
        detailsEditText = dialog.findViewById(R.id.product_details_edit_text);
        uploadButton = dialog.findViewById(R.id.product_upload_files_button);
        filesLayout = dialog.findViewById(R.id.product_files_flex_box_layout);
        Button cancelButton = (AppCompatButton) dialog.findViewById(R.id.product_cancel_button);
        AppCompatButton submitButton = dialog.findViewById(R.id.product_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_product);
        progressBar = dialog.findViewById(R.id.product_progress_bar);
        if (editMode) {
            title.setText(activity.getString(R.string.edit_product_));
            // A non-empty productId is what turns the submit into an update.
            productId = productToEdit.getId();
            nameEditText.setText(productToEdit.getName());
            priceEditText.setText(String.valueOf(productToEdit.getPrice()));
            // Keeps the same split as showCurrencyDialog: currency gets the id that is sent, and
            // currencyId and the field text get the ISO code.
            currency = productToEdit.getCurrencyId();
            currencyEditText.setText(productToEdit.getCurrency());
            currencyId = productToEdit.getCurrency();
            status = String.valueOf(productToEdit.getStatus());
            // The stored status is an index, so status 2 shows statusLevels[2] and is sent back as
            // "2".
            statusEditText.setText(statusLevels[productToEdit.getStatus()]);
            detailsEditText.setText(productToEdit.getDetails());
            // Each existing attachment becomes an entry marked anonymous, so submit won't upload
            // it again. Its server id goes into tags, so that closing its tile records the
            // removal. The size is cut to an int through intValue before it is stored as a double.
            if (productToEdit.getFiles().size() > 0) {
                for (int i = 0; i < productToEdit.getFiles().size(); i++) {
                    Attachment file = productToEdit.getFiles().get(i);
                    AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
                    askQuestionRequest.setTitle(file.getName());
                    askQuestionRequest.setWeight((double) file.getContentLength().intValue());
                    askQuestionRequest.setDetail(file.getUrl());
                    askQuestionRequest.setTags(file.getId());
                    askQuestionRequest.setPriority(View.generateViewId());
                    askQuestionRequest.setAnonymous(true);
                    askQuestionRequest.setCategory(file.getExtension());
                    files.add(askQuestionRequest);
                }
                renderFiles();
            }
        } else {
            title.setText(activity.getString(R.string.add_product_));
        }
        currencyEditText.setOnClickListener(view -> loadCurrencies());
        // Clearing both fields makes the currency check in submitProduct fail until a new currency
        // is picked.
        currencyReset.setOnClickListener(view -> {
            currency = "";
            currencyId = "";
            currencyEditText.setText(activity.getString(R.string.currency));
        });

        statusEditText.setOnClickListener(view -> showStatusDialog());

        statusReset.setOnClickListener(view -> {
            status = "";
            statusEditText.setText(activity.getString(R.string.status));
        });

        uploadButton.setOnClickListener(v -> openFilePicker());

        submitButton.setOnClickListener(v -> submitProduct());
        cancelButton.setOnClickListener(viewButton -> {

            dialog.dismiss();

        });

        // Runs on every dismissal, whether by cancel, back or a successful submit, so the next
        // open starts in add mode with no files. productToEdit, editPosition and thumbnails keep
        // their values.
        dialog.setOnDismissListener(dismissedDialog -> {

            currency = "";
            status = "";
            currencyId = "";
            productId = "";
            editMode = false;
            files.clear();
            removedFileIds.clear();
            totalFileSize = 0;
            fileIndex = 0;

        });

        dialog.show();

        // Window attributes are applied after show so that they take effect on the created window;
        // the soft input mode resizes the dialog around the keyboard.
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds one label per currency as the native name, a space and the English name. The parallel
     * languages array holds the ISO code shown in the field after a pick.
     */
    public void showCurrencyDialog(List<Currency> currencies) {
        final String[] values = new String[currencies.size()];
        final String[] languages = new String[currencies.size()];
        for (int i = 0; i < currencies.size(); i++) {
            // Embed the second name with an explicit direction mark so mixed-direction labels render correctly
            if (BidiFormatter.getInstance().isRtl(currencies.get(i).getNativeName())) {
                // When the native name is right-to-left, the English name is wrapped in a
                // left-to-right embedding (U+202A); when only the English name is right-to-left,
                // it gets a right-to-left embedding (U+202B).
                values[i] = currencies.get(i).getNativeName().concat(" ") + "\u202A" + currencies.get(i).getEnglishName();
            } else if (BidiFormatter.getInstance().isRtl(currencies.get(i).getEnglishName())) {
                values[i] = currencies.get(i).getNativeName().concat(" ") + "\u202B" + currencies.get(i).getEnglishName();
            } else {
                values[i] = currencies.get(i).getNativeName().concat(" ") + currencies.get(i).getEnglishName();
            }
            languages[i] = currencies.get(i).getIsoCode();
        }
        AlertDialog alert = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.currencies_))
                .setItems(values, (dialog, which) -> {
                    currencyEditText.setText(languages[which]);
                    // currency receives the currency id, which is sent on submit, and currencyId
                    // receives the ISO code that the saved product shows.
                    currency = currencies.get(which).getId();
                    currencies.get(which).getNativeName();
                    currencies.get(which).getEnglishName();
                    currencyId = currencies.get(which).getIsoCode();
                }).show();
        // Looks up the platform's own alert title view by name and restyles it with the bold font
        // and accent colour. If the id can't be found, the title is left as it is.
        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle = alert.findViewById(titleId);
            Typeface titleTypeFace = ResourcesCompat.getFont(activity, R.font.montserrat_bold);
            dialogTitle.setTypeface(titleTypeFace);
            dialogTitle.setTextColor(accentColor);
        }
    }

    /**
     * Builds a path in a folder under the public pictures directory, creating the folder on first
     * use, or returns null if it can't be created. The name has the form
     * IMG_<yyyyMMdd_HHmmss>.jpg, so two calls in the same second give the same name. The file
     * itself is not created here.
     */
    private static File createImageFile() {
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
        File mediaFile;
        String mImageName = "IMG_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    private static Uri createImageUri() {
        File file = createImageFile();
        return file != null ? Uri.fromFile(file) : null;
    }

    /**
     * Clears any earlier required-field error, then stores the picked index as a string; for
     * example, picking the second level sets status to "1".
     */
    public void showStatusDialog() {
        statusEditText.setError("", null);

        AlertDialog alert = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.levels))
                .setItems(statusLevels, (dialog, which) -> {
                    statusEditText.setText(statusLevels[which]);
                    status = String.valueOf(which);


                }).show();
        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle = alert.findViewById(titleId);

            Typeface titleTypeFace = ResourcesCompat.getFont(activity, R.font.montserrat_bold);
            dialogTitle.setTypeface(titleTypeFace);
            dialogTitle.setTextColor(accentColor);
        }
    }

    /**
     * Posting to the refresh layout runs the call after pending layout work, so the spinner shows
     * before reloadData starts.
     */
    public void triggerRefresh() {
        SwipeRefreshLayout.OnRefreshListener listener = () -> productFragment.reloadData();
        productFragment.getRefreshLayout().post(() -> {
            productFragment.getRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    /**
     * Fetches currencies and shows them in a picker while the overlay blocks the dialog. Errors
     * arrive in onError, and the list arrives in onSuccess.
     */
    public void loadCurrencies() {
        // The overlay and progress bar stay up until either callback hides them.
        disableView.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        currencyApi.fetchCurrencies(new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                boolean isKnown = (boolean) args[1];
                if (isKnown) {
                    showSnackbar(dialogView, productFragment.getString(R.string.no_internet_connection), false);
                } else {
                    int code = (int) args[0];
                    if (code == AppConstants.DATA_ERROR) {
                        showSnackbar(dialogView, productFragment.getString(R.string.data_error), false);
                    } else if (code == AppConstants.SERVER_ERROR) {
                        showSnackbar(dialogView, productFragment.getString(R.string.server_error), false);
                    }
                }
                disableView.setVisibility(View.GONE);
                progressBar.smoothToHide();
            }

            @Override
            public void onSuccess(Object... args) {
                List<Currency> currencies = (List<Currency>) args[0];
                if (currencies.size() > 0) {
                    showCurrencyDialog(currencies);
                } else {
                    showSnackbar(dialogView, activity.getString(R.string.no_data_found), false);
                }
                progressBar.smoothToHide();
                disableView.setVisibility(View.GONE);
                // Clears the required-field error, even though the picker only opens when the list
                // is non-empty.
                currencyEditText.setError("", null);
            }
        });
    }

    /**
     * The edit state must be set before showProductDialog, because it reads editMode and
     * productToEdit to prefill the fields. The position is used later by updateProduct.
     */
    public void editProduct(Product product, int position) {

        editMode = true;
        productToEdit = product;
        editPosition = position;

        showProductDialog();

    }

    /**
     * For code 26, a result with getData is a single pick, one with ClipData is a multiple pick,
     * and any other result is treated as a camera photo written to cameraUri. Code 36 carries the
     * crop result for an image held in pendingCropFile.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 26) {
            if (resultCode == Activity.RESULT_OK) {
                // A single picked file
                if (intent != null && intent.getData() != null) {
                    fileUri = intent.getData();
                    if (fileUri.getScheme().equals("file")) {
                        file = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", file);
                        usesProviderUri = true;
                    }
                    Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                    if (cursor != null) {
                        int indexSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int indexTitle = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // The first row carries the file's size, read as a double, and its display
                        // name.
                        cursor.moveToFirst();
                        double size = (cursor.getDouble(indexSize));
                        String title = cursor.getString(indexTitle);
                        String path;
                        if (usesProviderUri) {
                            path = file.getPath();
                            usesProviderUri = false;
                        } else {
                            path = getPathFromUri(activity, intent.getData());
                        }
                        totalFileSize = totalFileSize + size;
                        final AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
                        askQuestionRequest.setDetail(path);
                        askQuestionRequest.setWeight(size);
                        askQuestionRequest.setHealthCareOnly(true);
                        // For content URIs the extension comes from the MIME type, so image/jpeg
                        // gives "jpg"; for other URIs it comes from the URL suffix. The field
                        // stays empty when the URI has no scheme.
                        fileExtension = "";

                        if (fileUri.getScheme() != null) {
                            if (fileUri.getScheme().equals("content")) {
                                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                            } else {
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                            }
                        }
                        // Only the trailing "." + extension is removed. Example: "photo.jpg" with
                        // "jpg" becomes "photo".
                        title = title.replaceAll(Pattern.quote("." + fileExtension) + "$", "");
                        // The name is Base64-encoded, its line breaks are removed and the
                        // extension is appended, so "photo" with "jpg" becomes the encoded name
                        // plus ".jpg". Base64.DEFAULT wraps long output with newlines, which is
                        // why they are stripped.
                        String base64Title = Base64.encodeToString(title.getBytes(), Base64.DEFAULT);
                        base64Title = base64Title.replace("\n", "") + "." + fileExtension;
                        askQuestionRequest.setTitle(base64Title);


                        // Only an exact lowercase "jpg" or "png" goes to the cropper; any other
                        // extension, including null, goes straight to addFileView.
                        if (fileExtension == null || !(fileExtension.equals("jpg") || fileExtension.equals("png"))) {
                            addFileView(askQuestionRequest, fileExtension);
                        } else if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {
                            // Images go through the cropper first
                            pendingCropFile = askQuestionRequest;
                            Intent intentCropper = CropImage.activity(fileUri)
                                    .getIntent(activity);
                            // The cropper is started on the activity, so its result returns
                            // through handleActivityResult with code 36, where pendingCropFile is
                            // completed.
                            activity.startActivityForResult(intentCropper, 36);
                        }

                    }
                    if (cursor != null) cursor.close();
                } else if (intent != null && intent.getClipData() != null) {
                    // Several picked files
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        Uri uri = intent.getClipData().getItemAt(i).getUri();
                        if (uri.getScheme().equals("file")) {
                            file = new File(uri.getPath());
                            uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", file);
                            usesProviderUri = true;

                        }
                        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            int indexSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int indexTitle = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double size = (cursor.getDouble(indexSize));
                            String title = cursor.getString(indexTitle);
                            String path;
                            if (usesProviderUri) {
                                path = file.getPath();
                                usesProviderUri = false;
                            } else {
                                path = getPathFromUri(activity, uri);
                            }
                            totalFileSize = totalFileSize + size;
                            final AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
                            askQuestionRequest.setDetail(path);
                            askQuestionRequest.setWeight(size);
                            askQuestionRequest.setHealthCareOnly(true);
                            String fileExtension = "";
                            if (uri.getScheme() != null) {
                                if (uri.getScheme().equals("content")) {
                                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                                } else {
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                                }
                            }

                            title = title.replaceAll(Pattern.quote("." + fileExtension) + "$", "");
                            String base64Title = Base64.encodeToString(title.getBytes(), Base64.DEFAULT);
                            base64Title = base64Title.replace("\n", "") + "." + fileExtension;
                            askQuestionRequest.setTitle(base64Title);

                            addFileView(askQuestionRequest, fileExtension);
                        }
                        if (cursor != null) cursor.close();
                    }
                } else {
                    // A photo taken with the camera
                    if (cameraUri != null) {
                        // cameraUri always comes from Uri.fromFile, so it is rewritten to a
                        // provider URI, and fileUri is set from it here.
                        if (cameraUri.getScheme().equals("file")) {
                            file = new File(cameraUri.getPath());
                            fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", file);
                            usesProviderUri = true;
                        }
                        Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                        if (cursor != null) {
                            int indexSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int indexTitle = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double size = (cursor.getDouble(indexSize));
                            String title = cursor.getString(indexTitle);
                            String path;
                            if (usesProviderUri) {
                                path = file.getPath();
                                usesProviderUri = false;
                            } else {
                                path = getPathFromUri(activity, intent.getData());
                            }
                            totalFileSize = totalFileSize + size;
                            final AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
                            askQuestionRequest.setDetail(path);
                            askQuestionRequest.setWeight(size);
                            askQuestionRequest.setHealthCareOnly(true);
                            String fileExtension = "";
                            if (fileUri.getScheme() != null) {
                                if (fileUri.getScheme().equals("content")) {
                                    fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                                } else {
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                                }
                            }

                            title = title.replaceAll(Pattern.quote("." + fileExtension) + "$", "");
                            String base64Title = Base64.encodeToString(title.getBytes(), Base64.DEFAULT);
                            base64Title = base64Title.replace("\n", "") + "." + fileExtension;
                            askQuestionRequest.setTitle(base64Title);
                            addFileView(askQuestionRequest, fileExtension);
                        }
                        if (cursor != null) cursor.close();
                    }
                }

            }
        } else if (requestCode == 36) {
            // The cropped file's path replaces detail, while the weight keeps the size of the
            // original pick. The extension is worked out again from fileUri, the original image,
            // not from the cropped file.
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                pendingCropFile.setDetail(resultUri.getPath());
                if (fileUri.getScheme() != null) {
                    if (fileUri.getScheme().equals("content")) {
                        fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                    } else {
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                    }
                }
                addFileView(pendingCropFile, fileExtension);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                // The size was already added when the image was picked, so it is taken off again
                // when cropping fails.
                totalFileSize = totalFileSize - pendingCropFile.getWeight();
                showSnackbar(dialogView, activity.getString(R.string.data_error), false);
            }
        }
    }

    /**
     * Builds a tile for a newly picked file, gives it a fresh view id as priority and close-button
     * id, and adds it to files only when the extension is known. The accent background is set even
     * when a null extension means no tile is added.
     */
    public void addFileView(AskQuestionRequest askQuestionRequest, String fileExtension) {
        final LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        uploadButton.setBackground(productFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        final ConstraintLayout layout = (ConstraintLayout) layoutInflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = layout.findViewById(R.id.image_file);
        ImageView closeFile = layout.findViewById(R.id.close_file);
        final int id = View.generateViewId();
        askQuestionRequest.setPriority(id);
        closeFile.setId(id);
        // Like the listener in renderFiles, but nothing is recorded in removedFileIds for these
        // entries.
        closeFile.setOnClickListener(v -> {
            for (int ind = 0; ind < files.size(); ind++) {
                if (v.getId() == files.get(ind).getPriority()) {
                    layout.setVisibility(View.GONE);
                    totalFileSize = totalFileSize - files.get(ind).getWeight();
                    files.remove(ind);
                    if (files.size() == 0) {
                        uploadButton.setBackground(productFragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    break;
                }

            }
        });
        if (fileExtension != null) {
            // jpg, png and jpeg get a compressed local thumbnail; video extensions get a Glide
            // bitmap frame from the local path. Other extensions leave the tile with no image.
            switch (fileExtension) {
                case "png":
                    loadPdfThumbnail(askQuestionRequest, imageFile);
                    break;
                case "jpg":
                    loadPdfThumbnail(askQuestionRequest, imageFile);
                    break;

                case "jpeg":
                    loadPdfThumbnail(askQuestionRequest, imageFile);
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

                case "mp4":
                    RequestBuilder<Bitmap> requestBuilder_ = Glide.with(activity).asBitmap();
                    requestBuilder_.load(askQuestionRequest.getDetail());
                    requestBuilder_.into(imageFile);
                    break;

                case "avi":
                    RequestBuilder<Bitmap> requestBuilder_AVI = Glide.with(activity).asBitmap();
                    requestBuilder_AVI.load(askQuestionRequest.getDetail());
                    requestBuilder_AVI.into(imageFile);
                    break;

                case "wmv":
                    RequestBuilder<Bitmap> requestBuilder_WMV = Glide.with(activity).asBitmap();
                    requestBuilder_WMV.load(askQuestionRequest.getDetail());
                    requestBuilder_WMV.into(imageFile);
                    break;
            }

            files.add(askQuestionRequest);
            filesLayout.addView(layout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Compresses the picked file into a thumbnails folder in the app cache and shows the result. Failures
     * are only logged, so the tile stays without a thumbnail.
     */
    private void loadPdfThumbnail(AskQuestionRequest askQuestionRequest, ImageView imageFile) {
        try {
            Compressor pdfThumbnail = new Compressor(activity);
            // The thumbnail is at most 80 by 80 pixels and is saved as JPEG at quality 50.
            pdfThumbnail.setMaxHeight(80);
            pdfThumbnail.setMaxWidth(80);
            pdfThumbnail.setQuality(50);
            pdfThumbnail.setCompressFormat(Bitmap.CompressFormat.JPEG);
            File file = new File(activity.getCacheDir(), "thumbnails");
            String fileAbsPath = file.getAbsolutePath();
            pdfThumbnail.setDestinationDirectoryPath(fileAbsPath);
            file = pdfThumbnail.compressToFile(new File(askQuestionRequest.getDetail()));
            // The compressed file's absolute path is parsed as a URI and passed to setImageURI.
            Uri uri = Uri.parse(file.getAbsolutePath());
            imageFile.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a remote image into an 80 by 80 centre-cropped tile, showing the tile's spinner until
     * the load succeeds or fails. The memory cache is skipped, but both source and result are
     * cached on disk.
     */
    private void loadImageThumbnail(AskQuestionRequest askQuestionRequest, AVLoadingIndicatorView aviFile, ImageView imageFile) {
        aviFile.smoothToShow();

        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .disallowHardwareConfig()
                .override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL));
        RequestBuilder<Drawable> requestBuilder_ = requestManager.load("https://media.example/" + askQuestionRequest.getDetail());
        requestBuilder_.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable after the spinner is
                // hidden.
                aviFile.smoothToHide();
                // A null is added so that every load attempt adds one entry.
                thumbnails.add(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still place the image into the view.
                aviFile.smoothToHide();
                thumbnails.add(resource);
                return false;
            }
        });
        requestBuilder_.into(imageFile);

    }

    /**
     * A reset is honoured only when no load is running; it starts again from page 0 and replaces
     * the list. For example, after pages 0 and 1 (pageNumber 2), a reset fetches page 0 again and
     * calls showProducts with reset true. Once allLoaded is set, calls do nothing until a reset.
     */
    public void loadProducts(final boolean reset, String keyword) {
        if (reset && loadIdle) {
            pageNumber = 0;
            allLoaded = false;
        }
        if (!allLoaded) {
            if (loadIdle) {
                loadIdle = false;
                productFragment.getProgressBar().smoothToShow();
                productListApi.fetchProducts(pageNumber, pageSize, true, "", keyword, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        boolean isKnown = (boolean) args[1];
                        loadIdle = true;
                        if (activity != null) {
                            if (isKnown) {
                                showSnackbar(productFragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int code = (int) args[0];
                                if (code == AppConstants.DATA_ERROR) {
                                    showSnackbar(productFragment.getMainContent(), activity.getString(R.string.data_error), false);
                                } else if (code == AppConstants.SERVER_ERROR) {
                                    showSnackbar(productFragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }

                            }
                        }
                        // Stops the refresh spinner and progress bar on error, and shows the
                        // no-internet layout only when the list has no rows.
                        productFragment.getRefreshLayout().setRefreshing(false);
                        productFragment.getProgressBar().smoothToHide();
                        if (productFragment.adapter.getItemCount() == 0) {
                            productFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Maps each server product to the list model, storing the currency's ISO
                        // code as its currency and its id as currencyId.
                        List<net.misaren.hit.models.main.profile.product.model.Product> products = (List<net.misaren.hit.models.main.profile.product.model.Product>) args[0];
                        if (products.size() > 0) {
                            List<Product> productList = new ArrayList<>();
                            for (int i = 0; i < products.size(); i++) {
                                net.misaren.hit.models.main.profile.product.model.Product product_ = products.get(i);
                                Product product = new Product();
                                product.setName(product_.getName());
                                product.setPrice(product_.getPrice());
                                product.setCurrency(product_.getCurrencyIsoCode());
                                product.setCurrencyId(product_.getCurrencyId());
                                product.setDetails(product_.getDescription());
                                product.setStatus(product_.getProductStatus());
                                product.setFiles(product_.getAttachments());
                                product.setId(product_.getId());
                                productList.add(product);
                            }
                            // The page counter advances only when products arrived, so an empty
                            // page is never skipped past.
                            pageNumber++;
                            productFragment.showProducts(productList, reset);
                        } else {
                            // A reset that returns nothing still clears the list shown on screen.
                            if (reset) {
                                productFragment.showProducts(new ArrayList<>(), true);
                            }
                            // Shows the no-data layout only when not even the first page held
                            // products.
                            if (pageNumber == 0) {
                                productFragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            allLoaded = true;
                        }
                        loadIdle = true;
                        productFragment.getRefreshLayout().setRefreshing(false);
                        productFragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                // A load is already running, so only the pull-to-refresh spinner is stopped.
                productFragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Shows the confirmation dialog; on confirm, DeleteProductCallback sends the delete, and
     * DeleteProductResponseCallback updates the list.
     */
    public void confirmDeleteProduct(final Product deleted, int pos) {
        showDeleteConfirmDialog(activity, activity.getString(R.string.product___), new DeleteProductCallback(this, deleted));
    }

    /**
     * Chooses a viewer by category, which carries a leading dot. Images and gif open the photo
     * viewer on the remote URL, documents go through openDocument (which reads the pendingFile set
     * here), and mp4 opens the video viewer. Any other category does nothing.
     */
    public void openAttachment(final AskQuestionRequest askQuestionRequest, final int anonymousAttachmentId) {
        pendingFile = askQuestionRequest;
        switch (askQuestionRequest.getCategory()) {
            case (".png"):
                openPhotoView(productFragment, "https://media.example/" + askQuestionRequest.getDetail(), askQuestionRequest.getTitle());
                break;
            case (".jpg"):
                openPhotoView(productFragment, "https://media.example/" + askQuestionRequest.getDetail(), askQuestionRequest.getTitle());
                break;
            case (".jpeg"):
                openPhotoView(productFragment, "https://media.example/" + askQuestionRequest.getDetail(), askQuestionRequest.getTitle());
                break;
            case (".gif"):
                openPhotoView(productFragment, "https://media.example/" + askQuestionRequest.getDetail(), askQuestionRequest.getTitle());
                break;
            case (".pdf"):
                openDocument();
                break;
            case (".docx"):
                openDocument();
                break;
            case (".doc"):
                openDocument();
                break;
            case (".pps"):
                openDocument();
                break;
            case (".ppsx"):
                openDocument();
                break;
            case (".otf"):
                openDocument();
                break;
            case (".odf"):
                openDocument();
                break;
            case (".tiff"):
                openDocument();
                break;
            case (".xlsx"):
                openDocument();
                break;
            case (".xls"):
                openDocument();
                break;
            case (".mp4"):
                openVideoView(productFragment, "https://media.example/" + askQuestionRequest.getDetail(), askQuestionRequest.getTitle());
                break;

        }

    }
}

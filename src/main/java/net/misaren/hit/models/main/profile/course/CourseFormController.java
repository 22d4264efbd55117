/*
 * Runs the course list and the add/edit course dialog for a CourseFragment. It loads course
 * summaries page by page, fills a dialog with name, date, place and attachment tiles, and sends
 * the form as a multipart request. Files picked in the system picker come back through
 * onActivityResult, with request code 21 for the picker and 34 for the cropper. They become
 * AskQuestionRequest entries in the shared attachments list, each shown as a tile in filesLayout.
 * showCourseDialog must run before submit, renderAttachments or addAttachmentView, because it
 * binds the views those methods use, and its dismiss listener resets the per-dialog state.
 */
package net.misaren.hit.models.main.profile.course;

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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.VarargsCallback;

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
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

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
import net.misaren.hit.models.main.profile.course.p.CourseActionCall;
import net.misaren.hit.models.main.profile.course.p.CourseListCall;
import net.misaren.hit.models.main.profile.course.p.CourseRemoveCall;
import net.misaren.hit.models.main.profile.course.q.CourseDetails;
import net.misaren.hit.models.main.profile.course.q.CourseSummary;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class CourseFormController extends AppActionHelper {
    /**
     * Image attachment held while the cropper runs; it is finished and added when request code 34
     * returns.
     */
    AskQuestionRequest pendingAttachment;
    /**
     * Extension of the last single picked file; it is computed again when the crop result arrives.
     */
    String fileExtension;
    /**
     * Set once a page comes back empty; after that, further loads do nothing until a call with
     * fromStart resets it.
     */
    boolean allLoaded;
    /**
     * Number of non-empty pages received so far, used as the next page index to request.
     */
    int page = 0;
    int pageSize = 15;
    /**
     * False while a list request is in flight, so overlapping loadCourses calls are skipped.
     */
    boolean idle = true;
    FragmentActivity activity;
    CourseFragment fragment;
    CourseListCall courseListService;
    /**
     * Reused map for delete requests; DeleteConfirmListener puts the course id under "itemId"
     * before each delete.
     */
    Map<String, Object> requestParams;
    CourseRemoveCall courseDeleteService;
    /**
     * Sum of the weights of the attachments currently in the dialog; it goes up on each add, down
     * on each delete, and back to zero on dismiss.
     */
    double totalFileSize;
    /**
     * URI of the last single picked file; the crop branch reads it again to get the extension.
     */
    Uri fileUri;
    /**
     * Path of a picked file: URI, kept so its path can be stored after the URI is swapped for a
     * content URI.
     */
    File tempFile;
    /**
     * Date sent to the server; an empty string means no date has been chosen, and submit then
     * rejects the form.
     */
    String dateString = "";
    boolean fromTempFile = false;
    /**
     * Empty for a new course; showCourseDialog copies the stored id here when editing.
     */
    String courseId = "";
    View dialogView;
    boolean isEditing = false;
    CourseForm courseForm;
    TextInputEditText nameEditText, placeEditText;
    AppCompatEditText dateEditText;
    FlexboxLayout filesLayout;
    Button uploadButton;
    /**
     * Attachments of the open dialog; entries from the server are flagged anonymous and hold their
     * URL in detail, new ones hold a local path, and priority always holds the view id of the
     * entry's delete button.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Ids, taken from the tags of stored attachments, that the user removed in the dialog; submit
     * sends them so the server drops those files.
     */
    List<String> removedPaths;
    View disableView;
    /**
     * Counts only the newly uploaded files in submit, so it stays in step with the files list.
     */
    int uploadIndex;
    Dialog dialog;
    CourseActionCall createService;
    LoginUser loginData;
    String loginResponse;
    Gson gson;
    Date expiryDate;
    AVLoadingIndicatorView progressBar;
    /**
     * List position of the course being edited, passed back to the fragment after a successful
     * update.
     */
    int editPosition;
    /**
     * Attachment chosen in openAttachment; downloadAttachment reads it.
     */
    AskQuestionRequest attachmentToDownload;

    /**
     * Remote thumbnails, or null for failed loads, appended in the order the loads finish rather
     * than in list order.
     */
    List<Drawable> thumbnails;

    public CourseFormController(CourseFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        courseListService = new CourseListCall();
        requestParams = new HashMap<>();
        courseDeleteService = new CourseRemoveCall();
        attachments = new ArrayList<>();
        removedPaths = new ArrayList<>();
        createService = new CourseActionCall();
        courseForm = new CourseForm();
        thumbnails = new ArrayList<>();
        gson = new Gson();

        // Without a saved login response, expiryDate stays null and submit shows the login dialog
        // instead of sending.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginData = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginData.getTokenExpiresDate();
        }
    }

    /**
     * Validates the dialog, checks that the login token has not expired, builds the text and file
     * parts, and posts them; on success the fragment list is updated and the dialog closes.
     */
    public void submit() {
        uploadIndex = 0;
        boolean formValid = true;
        String name = "";
        String place = "";

        if (nameEditText.getText() != null)
            name = nameEditText.getText().toString();

        if (placeEditText.getText() != null)
            place = placeEditText.getText().toString();

        // The else-if chain flags only the first empty field; for example, with both name and
        // place empty, only the name shows an error.
        if (name.isEmpty()) {
            formValid = false;
            nameEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (dateString.isEmpty()) {
            formValid = false;
            dateEditText.setError(activity.getString(R.string.this_field_is_required));
        } else if (place.isEmpty()) {
            formValid = false;
            placeEditText.setError(activity.getString(R.string.this_field_is_required));
        }

        if (formValid) {
            // The token is valid only while its expiry time in milliseconds is later than now.
            if (expiryDate != null && expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity,AppConstants.KEYBOARD_HIDE,dialogView);

                // The id part is empty for a new course and holds the stored id when editing.
                RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), courseId);
                RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
                RequestBody dateBody = RequestBody.create(MediaType.parse("text/plain"), dateString);
                RequestBody placeBody = RequestBody.create(MediaType.parse("text/plain"), place);

                List<RequestBody> files = new ArrayList<>();
                List<MultipartBody.Part> filesPart = new ArrayList<>();

                // Attachments already stored on the server are not uploaded again
                for (int idx = 0; idx < attachments.size(); idx++) {
                    // Entries flagged anonymous came from the server in showCourseDialog, so only
                    // the others, whose detail is a local path, are read from disk as file bodies.
                    if (!attachments.get(idx).isAnonymous()) {
                        File tFile = new File(attachments.get(idx).getDetail());
                        files.add(RequestBody.create(MediaType.parse("*/*"), tFile));
                        // uploadIndex grows together with files, so files.get(uploadIndex) is the
                        // body just added; for example, with [stored, new, new] it takes 0 and
                        // then 1.
                        filesPart.add(MultipartBody.Part.createFormData("FILES", attachments.get(idx).getTitle(), files.get(uploadIndex)));
                        uploadIndex++;
                    }
                }

                List<RequestBody> removeFilesPart = new ArrayList<>();

                // Each removed attachment id goes as its own text part.
                for (int i = 0; i < removedPaths.size(); i++)
                    removeFilesPart.add(RequestBody.create(MediaType.parse("text/plain"), removedPaths.get(i)));

                // The overlay and spinner stay up while the request runs; onError hides them, and
                // on success the dialog is dismissed instead.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();

                createService.submitCourseAction(idBody, nameBody, dateBody, placeBody, filesPart, removeFilesPart, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        // A fresh CourseForm is built from the response, so the courseForm field
                        // that was used to fill the dialog is left as it is.
                        CourseDetails courseDetails = (CourseDetails) params[0];
                        CourseForm courseForm = new CourseForm();
                        courseForm.setName(courseDetails.getName());
                        courseForm.setDate(courseDetails.getDate());
                        courseForm.setPlace(courseDetails.getPlace());
                        courseForm.setFiles(courseDetails.getFiles());
                        courseForm.setId(courseDetails.getId());

                        // isEditing is still set here because the dismiss listener clears it only
                        // when dialog.dismiss below runs, so this must come before the dismiss.
                        if (isEditing)
                            fragment.updateCourse(courseForm, editPosition);
                        else
                            fragment.addCourse(courseForm);

                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Object... params) {
                        // params[1] true means no response arrived; otherwise params[0] is the
                        // response code, and codes other than the two known ones show no message.
                        boolean hasFailed = (boolean) params[1];
                        if (activity != null) {
                            if (hasFailed)
                                showSnackbar(dialogView,activity.getString(R.string.no_internet_connection),false);
                            else {
                                int responseCode = (int) params[0];
                                if (responseCode == AppConstants.DATA_ERROR_CODE)
                                    showSnackbar(dialogView,activity.getString(R.string.data_error),false);
                                else if (responseCode == AppConstants.SERVER_ERROR_CODE)
                                    showSnackbar(dialogView,activity.getString(R.string.server_error),false);
                            }
                        }

                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }
                });
            } else showLoginDialog(activity);
        }
    }

    /**
     * Adds one tile per entry already in attachments and adds each weight to totalFileSize;
     * showCourseDialog calls it once after copying the stored files in, since it walks the whole
     * list.
     */
    public void renderAttachments() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int id = R.layout.custom_answer_file_layout;

        for (int c = 0; c < attachments.size(); c++) {
            final ConstraintLayout layout = (ConstraintLayout) layoutInflater.inflate(id,null);
            ImageView imageView = layout.findViewById(R.id.image_file);
            ImageView deleteImageView = layout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = layout.findViewById(R.id.file_progress_bar);
            // The delete button's view id is set to the entry's priority, so the click handler can
            // find the entry by matching ids.
            deleteImageView.setId(attachments.get(c).getPriority());

            // Stored categories carry a leading dot, so ".png" becomes "png"; image types load a
            // remote thumbnail, and extensions not listed keep the layout's default image.
            switch (attachments.get(c).getCategory().substring(1)) {
                case "png":
                    loadRemoteThumbnail(attachments.get(c),progressBar,imageView);
                    break;
                case "jpg":
                    loadRemoteThumbnail(attachments.get(c),progressBar,imageView);
                    break;
                case "jpeg":
                    loadRemoteThumbnail(attachments.get(c),progressBar,imageView);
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

            totalFileSize += attachments.get(c).getWeight();
            filesLayout.addView(layout);

            // The upload button shows the accent background while at least one attachment exists.
            uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

            // The tile is hidden rather than removed. The weight is subtracted and the stored id
            // is added to removedPaths, so that submit asks the server to delete that file.
            deleteImageView.setOnClickListener(v -> {
                for (int f = 0; f < attachments.size(); f++) {
                    if (v.getId() == attachments.get(f).getPriority()) {
                        layout.setVisibility(View.GONE);
                        totalFileSize -= attachments.get(f).getWeight();
                        removedPaths.add(attachments.get(f).getTags());
                        attachments.remove(f);

                        if (attachments.size()==0)
                            uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        break;
                    }
                }
            });
        }
    }

    /**
     * Starts the download only when both storage permissions are granted; otherwise it requests
     * them with code 22 and nothing is downloaded in this call.
     */
    public void downloadAttachment() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            startDownload(activity,attachmentToDownload,fragment.getCourseMainContent());
         else
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
    }

    /**
     * Opens the system picker for several files of the listed MIME types; the result reaches
     * onActivityResult with code 21, and without storage permissions only a permission request
     * with code 21 is made.
     */
    public void pickFiles() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/pps", "application/ppsx", "application/sldx", "application/pub", "application/epub",
                    "application/pdf", "application/odf", "image/jpeg", "image/jpg", "image/png", "application/tiff",
                    "image/gif", "application/bmp"});

            // getActivity returns null when the fragment is detached, and then no picker is
            // started.
            if (fragment.getActivity() != null)
                fragment.getActivity().startActivityForResult(intent, 21);
        } else
            fragment.requestPermissions(MainActivity.PERMISSIONS, 21);
    }

    /**
     * Inflates a new dialog each time and binds the view fields that submit and the attachment
     * methods use; in edit mode it fills them from courseForm.
     */
    public void showCourseDialog() {
        final int id = R.layout.add_course_dialog;
        dialogView = activity.getLayoutInflater().inflate(id,null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        // The window attributes are copied and changed to wrap content here, but they are applied
        // only after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        if (dialog.getWindow() != null)
            layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView titleText = dialog.findViewById(R.id.course_title_text);
        nameEditText = dialog.findViewById(R.id.course_name_edit_text);
        dateEditText = dialog.findViewById(R.id.course_date_edit_text);
        placeEditText = dialog.findViewById(R.id.course_place_edit_text);
        uploadButton = dialog.findViewById(R.id.course_upload_files_button);
        filesLayout = dialog.findViewById(R.id.course_files_flex_box_layout);
        Button cancelButton = dialog.findViewById(R.id.course_cancel_button);
        Button okButton = dialog.findViewById(R.id.course_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_course);
        progressBar = dialog.findViewById(R.id.course_progress_bar);

        // Edit mode copies id, name, date and place, then turns each stored Attachment into an
        // anonymous AskQuestionRequest with its URL in detail, its id in tags and a fresh view id
        // in priority.
        if (isEditing) {
            titleText.setText(activity.getString(R.string.edit_course_));
            courseId = courseForm.getId();
            nameEditText.setText(courseForm.getName());
            dateString = courseForm.getDate();
            dateEditText.setText(AppUtils.formatDate(AppUtils.parseDate(dateString,"yyyy-mm-dd"), "yyyy-mm-dd"));
            placeEditText.setText(courseForm.getPlace());

            if (courseForm.getFiles().size() > 0) {
                for (int a = 0; a < courseForm.getFiles().size(); a++) {
                    Attachment attachment = courseForm.getFiles().get(a);
                    AskQuestionRequest answerFileForm = new AskQuestionRequest();
                    answerFileForm.setTitle(attachment.getName());
                    answerFileForm.setWeight((double) attachment.getContentLength());
                    answerFileForm.setDetail(attachment.getUrl());
                    answerFileForm.setTags(attachment.getId());
                    answerFileForm.setPriority(View.generateViewId());
                    answerFileForm.setAnonymous(true);
                    answerFileForm.setCategory(attachment.getExtension());
                    attachments.add(answerFileForm);
                }

                renderAttachments();
            }
        } else
            titleText.setText(activity.getString(R.string.add_course_));

        // The picker opens on 1 January 2000 (months are zero-based) and cannot go past today.
        dateEditText.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int intYear = calendar.get(Calendar.YEAR);
            int intMonth = calendar.get(Calendar.MONTH);
            int intDay = calendar.get(Calendar.DAY_OF_MONTH);

            SpinnerDatePickerDialogBuilder builder= new SpinnerDatePickerDialogBuilder();
            builder.context(activity);
            builder.callback(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so 1 is added for display; for example, March
                    // arrives as 2 and is shown as 3.
                    dateEditText.setText(activity.getString(R.string.birthday, year, monthOfYear+1, dayOfMonth));
                    Calendar dateOfBirth= Calendar.getInstance();
                    dateOfBirth.set(Calendar.YEAR, year);
                    dateOfBirth.set(Calendar.MONTH, monthOfYear);
                    dateOfBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // The stored value uses the chosen day with the current time of day and the
                    // default zone's offset, for example "2001-03-05T14:20:00+0100" for 5 March
                    // 2001.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
                    dateString=df.format(dateOfBirth.getTime());
                    dateEditText.setError("",null);
                }
            });

            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.showTitle(true);
            builder.showDaySpinner(true);
            builder.defaultDate(2000, 0, 1);
            builder.maxDate(intYear, intMonth, intDay);
            builder.minDate(0, 0, 1);
            builder.build().show();
        });

        uploadButton.setOnClickListener(v -> pickFiles());

        okButton.setOnClickListener(v -> submit());

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // Runs on cancel, on back and after a successful submit, and clears the per-dialog state
        // so the next add or edit starts empty.
        dialog.setOnDismissListener(dialog -> {
            courseId = "";
            isEditing = false;
            attachments.clear();
            removedPaths.clear();
            totalFileSize = 0;
            uploadIndex = 0;
            dateString = "";
        });

        dialog.show();
        // getWindow is used after show() so the prepared size and soft-input mode are set on the
        // shown window.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The refresh is posted to the layout's queue so the spinner is set after layout, then the
     * fragment reloads its courses.
     */
    public void onRefresh() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> fragment.refreshCourses();

        fragment.getCourseRefreshLayout().post(() -> {
            fragment.getCourseRefreshLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    /**
     * Code 21 carries picker results, either one URI in getData or several in ClipData; code 34
     * carries the cropper result for pendingAttachment.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    fileUri = data.getData();

                    // A file: URI is replaced by a FileProvider content URI so the resolver query
                    // below works, and tempFile keeps the real path for detail.
                    if (fileUri.getScheme().equals("file")) {
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        fromTempFile = true;
                    }

                    // The first row gives the size in bytes and the display name used to build the
                    // title.
                    Cursor returnCursor = activity.getContentResolver().query(fileUri, null, null, null, null);

                    if (returnCursor != null) {
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        double fileSize = returnCursor.getDouble(sizeIndex);
                        String fileName = returnCursor.getString(nameIndex);
                        String path;
                        if (fromTempFile) {
                            path = tempFile.getPath();
                            fromTempFile = false;
                        } else
                            path = getPathFromUri(activity,data.getData());
                        // The size is counted even for images that go on to the cropper.
                        totalFileSize += fileSize;
                        AskQuestionRequest file = new AskQuestionRequest();
                        file.setDetail(path);
                        file.setWeight(fileSize);
                        file.setHealthCareOnly(true);
                        fileExtension = "";

                        // For content URIs the extension comes from the MIME type, for example
                        // "application/pdf" gives "pdf"; otherwise it comes from the file URL.
                        if (fileUri.getScheme() != null) {
                            if (fileUri.getScheme().equals("content")) {
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                ContentResolver cr = activity.getContentResolver();
                                String type = cr.getType(fileUri);
                                fileExtension = mime.getExtensionFromMimeType(type);
                            } else {
                                File tmpFile = new File(fileUri.getPath());
                                Uri uri = Uri.fromFile(tmpFile);
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                            }
                        }

                        // The title is the Base64 of the display name without its trailing ".ext",
                        // with newlines stripped and ".ext" put back; for example, "notes.pdf"
                        // becomes the Base64 of "notes" followed by ".pdf". Pattern.quote makes
                        // the dot match only a literal dot.
                        String fmtFileName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + fileExtension) + "$","").getBytes(),Base64.DEFAULT)
                                .replace("\n","").concat("." + fileExtension);
                        file.setTitle(fmtFileName);

                        // Single images go through the cropper before being attached
                        if (fileExtension != null && (fileExtension.equals("jpg") || fileExtension.equals("png"))) {
                            if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {
                                // The entry is parked until the cropper returns with code 34.
                                pendingAttachment = file;
                                Intent intent = CropImage.activity(fileUri)
                                        .getIntent(activity);
                                activity.startActivityForResult(intent, 34);
                            }
                        } else addAttachmentView(file, fileExtension);
                    }

                    if (returnCursor != null)
                        returnCursor.close();
                } else if (data.getClipData() != null) {
                    // Each clip item is handled like a single pick but is added directly, with no
                    // crop step. The local fileExtension shadows the field, so the field keeps its
                    // last single-pick value.
                    for (int s = 0; s < data.getClipData().getItemCount(); s++) {
                        Uri uri = data.getClipData().getItemAt(s).getUri();
                        String filePath;

                        if (uri.getScheme().equals("file")) {
                            tempFile = new File(uri.getPath());
                            uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                            fromTempFile = true;
                        }

                        Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);

                        if (returnCursor != null) {
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            returnCursor.moveToFirst();
                            double fileSize = returnCursor.getDouble(sizeIndex);
                            String fileName = returnCursor.getString(nameIndex);

                            if (fromTempFile) {
                                filePath = tempFile.getPath();
                                fromTempFile = false;
                            } else
                                filePath = getPathFromUri(activity,uri);

                            totalFileSize += fileSize;
                            AskQuestionRequest file = new AskQuestionRequest();
                            file.setDetail(filePath);
                            file.setWeight(fileSize);
                            file.setHealthCareOnly(true);

                            String fileExtension = "";
                            if (uri.getScheme() != null) {
                                if (uri.getScheme().equals("content")) {
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    ContentResolver cr = activity.getContentResolver();
                                    String type = cr.getType(uri);
                                    fileExtension = mime.getExtensionFromMimeType(type);
                                } else {
                                    File tmpFile = new File(uri.getPath());
                                    Uri mUri = Uri.fromFile(tmpFile);
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(mUri.toString());
                                }
                            }

                            String encodedFileName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + fileExtension) + "$", "").getBytes(), Base64.DEFAULT)
                                    .replace("\n", "").concat("." + fileExtension);
                            file.setTitle(encodedFileName);
                            addAttachmentView(file, fileExtension);
                        }

                        if (returnCursor != null)
                            returnCursor.close();
                    }
                }
            }
        } else if (requestCode == 34) {
            // The cropped file's path replaces detail, and the extension is taken again from
            // fileUri, the source of the crop.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = result.getUri();
                pendingAttachment.setDetail(resultUri.getPath());

                if (fileUri.getScheme() != null) {
                    if (fileUri.getScheme().equals("content")) {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        ContentResolver cr = activity.getContentResolver();
                        String type = cr.getType(fileUri);
                        fileExtension = mime.getExtensionFromMimeType(type);
                    } else {
                        File tmpFile = new File(fileUri.getPath());
                        Uri uri = Uri.fromFile(tmpFile);
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    }
                }

                addAttachmentView(pendingAttachment,fileExtension);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    /**
     * Sets the edit state that showCourseDialog reads before it builds the dialog.
     */
    public void editCourse(CourseForm form, int position) {
        isEditing = true;
        courseForm = form;
        editPosition = position;
        showCourseDialog();
    }

    /**
     * Builds a tile for a newly picked local file and gives it a fresh view id as priority.
     * Deleting it does not touch removedPaths, because the file was never stored on the server.
     */
    public void addAttachmentView(AskQuestionRequest answerFileForm, String fileExtension) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int id = R.layout.custom_answer_file_layout;
        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        final ConstraintLayout layout = (ConstraintLayout) layoutInflater.inflate(id, null);
        ImageView imageView = layout.findViewById(R.id.image_file);
        ImageView deleteImageView = layout.findViewById(R.id.close_file);
        int localId = View.generateViewId();
        answerFileForm.setPriority(localId);
        deleteImageView.setId(localId);

        deleteImageView.setOnClickListener(v -> {
            for (int f = 0; f < attachments.size(); f++) {
                if (v.getId() == attachments.get(f).getPriority()) {
                    layout.setVisibility(View.GONE);
                    totalFileSize -= attachments.get(f).getWeight();
                    attachments.remove(f);

                    if (attachments.size() == 0)
                        uploadButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    break;
                }
            }
        });

        // With a null extension the entry is neither added to attachments nor shown.
        if (fileExtension != null) {
            switch (fileExtension) {
                case "png":
                    generateThumbnail(answerFileForm,imageView);
                    break;
                case "jpg":
                    generateThumbnail(answerFileForm,imageView);
                    break;
                case "jpeg":
                    generateThumbnail(answerFileForm,imageView);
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

            // Unlisted extensions are still added, with the layout's default image.
            attachments.add(answerFileForm);
            filesLayout.addView(layout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Compresses the local image to at most 80x80 JPEG at quality 50 in the public Pictures folder
     * and shows it; any failure is printed and the image view is left unchanged.
     */
    private void generateThumbnail(AskQuestionRequest answerFileForm, ImageView imageView) {
        try {
            Compressor compressedImageFile = new Compressor(activity);
            compressedImageFile.setMaxHeight(80);
            compressedImageFile.setMaxWidth(80);
            compressedImageFile.setQuality(50);
            compressedImageFile.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressedImageFile.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File localFile = new File(answerFileForm.getDetail());
            imageView.setImageURI(Uri.parse(compressedImageFile.compressToFile(localFile).getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored file through Glide as an 80x80 centre crop, with a grey placeholder and an
     * error drawable, skipping the memory cache but caching on disk.
     */
    private void loadRemoteThumbnail(AskQuestionRequest attachment, AVLoadingIndicatorView progressBar, ImageView imageView) {
        progressBar.smoothToShow();

        RequestManager glideClient = Glide.with(activity);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate()
                .disallowHardwareConfig().override(80,80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);

        // The options are set as the client's defaults before load, so this request uses them.
        glideClient.applyDefaultRequestOptions(requestOptions);
        RequestBuilder<Drawable> requestBuilder = glideClient.load("https://media.example/" + attachment.getDetail());

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.smoothToHide();
                thumbnails.add(null);

                // Returning false lets Glide still set the error drawable or the loaded image on
                // the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.smoothToHide();
                thumbnails.add(resource);

                return false;
            }
        });

        requestBuilder.into(imageView);
    }

    /**
     * Requests the next page of pageSize courses. A fromStart call resets paging only when no
     * request is running, so a refresh during a load does not restart it; for example, with page 2
     * loaded, a refresh sets page to 0 and clears allLoaded.
     */
    public void loadCourses(boolean fromStart, String filter) {
        if (fromStart && idle) {
            page = 0;
            allLoaded = false;
        }

        if (!allLoaded) {
            // While a request is running, the call only stops the refresh spinner.
            if (idle) {
                idle = false;
                fragment.getCourseProgressBar().smoothToShow();

                courseListService.loadCourses(page, pageSize, true, "", filter, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        List<CourseSummary> courseSummaries = (List<CourseSummary>) params[0];
                        if (courseSummaries.size() > 0) {
                            List<CourseForm> courses = new ArrayList<>();

                            for (int i = 0; i < courseSummaries.size(); i++) {
                                CourseSummary summary = courseSummaries.get(i);
                                CourseForm course = new CourseForm();
                                course.setName(summary.getName());
                                course.setDate(summary.getDate());
                                course.setPlace(summary.getPlace());
                                course.setFiles(summary.getAttachments());
                                course.setId(summary.getId());
                                courses.add(course);
                            }

                            // The page advances only on a non-empty result; for example, 15, then
                            // 15, then 0 items leaves page at 2 with allLoaded set.
                            page++;
                            fragment.displayCourses(courses, fromStart);
                        } else {
                            // An empty first page on a refresh clears the list, and the no-data
                            // layout is shown only when no page has arrived yet.
                            if (fromStart)
                                fragment.displayCourses(new ArrayList<>(), true);
                            if (page == 0)
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);

                            allLoaded = true;
                        }

                        idle = true;
                        fragment.getCourseRefreshLayout().setRefreshing(false);
                        fragment.getCourseProgressBar().smoothToHide();
                    }

                    @Override
                    public void onError(Object... params) {
                        idle = true;
                        boolean hasFailed = (boolean) params[1];
                        if (activity != null) {
                            if (hasFailed)
                                showSnackbar(fragment.getCourseMainContent(),activity.getString(R.string.no_internet_connection),false);
                            else {
                                int responseCode = (int) params[0];
                                if (responseCode == AppConstants.DATA_ERROR_CODE)
                                    showSnackbar(fragment.getCourseMainContent(),activity.getString(R.string.data_error),false);
                                else if (responseCode == AppConstants.SERVER_ERROR_CODE)
                                    showSnackbar(fragment.getCourseMainContent(),activity.getString(R.string.server_error),false);
                            }
                        }

                        fragment.getCourseRefreshLayout().setRefreshing(false);
                        fragment.getCourseProgressBar().smoothToHide();

                        // The no-internet layout appears only when the list holds no items.
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                });
            } else
                fragment.getCourseRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * The listener's onSuccess performs the delete once the user confirms.
     */
    public void confirmDelete(CourseForm form, int position) {
        showDeleteConfirmDialog(activity, activity.getString(net.misaren.mhit.R.string.course___), new DeleteConfirmListener(this,form));
    }

    /**
     * Categories carry a leading dot. Image types open in the photo viewer from the media URL, the
     * listed document types are downloaded, and anything else does nothing.
     */
    public void openAttachment(AskQuestionRequest attachment, int position) {
        attachmentToDownload = attachment;
        switch (attachment.getCategory()) {
            case ".png":
                openPhotoView(fragment,"https://media.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpg":
                openPhotoView(fragment,"https://media.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpeg":
                openPhotoView(fragment,"https://media.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".gif":
                openPhotoView(fragment,"https://media.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".pdf":
                downloadAttachment();
                break;
            case ".docx":
                downloadAttachment();
                break;
            case ".doc":
                downloadAttachment();
                break;
            case ".pps":
                downloadAttachment();
                break;
            case ".ppsx":
                downloadAttachment();
                break;
            case ".otf":
                downloadAttachment();
                break;
            case ".odf":
                downloadAttachment();
                break;
            case ".tiff":
                downloadAttachment();
                break;
            case ".xlsx":
                downloadAttachment();
                break;
            case ".xls":
                downloadAttachment();
                break;
        }
    }
}

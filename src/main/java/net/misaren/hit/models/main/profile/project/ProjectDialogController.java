/*
 * Drives the profile's project section: paged loading of the project list, the add/edit dialog
 * with its date pickers and attachment tiles, file picking and cropping, submission as a multipart
 * request, deletion, and opening of attached files. The dialog's views, the files list and the
 * deletedFileIds list are shared state: showProjectDialog fills them, the pick handlers and close
 * buttons change them, submitProject sends them and the dialog's dismiss listener resets them.
 * Picked and cropped files come back through onActivityResult, which the host must call with the
 * request codes 20 and 33 that this class starts. Editing goes through editProject, which sets the
 * editing state before the dialog is built.
 */
package net.misaren.hit.models.main.profile.project;

import android.Manifest;
import app.network.VarargsCallback;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.CheckBox;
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


import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.project.model.ProjectUpdate;
import net.misaren.hit.models.main.profile.project.request.ProjectActionRequest;
import net.misaren.hit.models.main.profile.project.request.ProjectListRequest;
import net.misaren.hit.models.main.profile.project.request.ProjectRemoveRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ProjectDialogController extends AppActionHelper
{
    FragmentActivity activity;
    /**
     * The attachment chosen in openFileByExtension, read later by checkStoragePermissionForFile
     * when it starts the download.
     */
    AskQuestionRequest selectedFile;
    String fileExtension;
    /**
     * Uri of the last single pick, after any file-to-content conversion; the crop result branch
     * reads it again to work out the extension.
     */
    Uri fileUri;
    /**
     * File behind a file-scheme pick; its path becomes the record's detail while fromContentUri is
     * set.
     */
    File tempFile;
    /**
     * Shared with DeleteProjectCallback, which puts the id of the project being deleted under
     * itemId before the removal request.
     */
    Map<String, Object> requestParams;
    /**
     * Receives one entry per finished remote thumbnail load, the drawable or null on failure, in
     * the order the loads complete.
     */
    List<Drawable> thumbnails;
    /**
     * Attachment records for the open dialog, held as AskQuestionRequest: title is the name,
     * weight the size, detail the local path or server path, tags the server id, priority the view
     * id of the tile's close button, and anonymous marks a file already on the server.
     */
    List<AskQuestionRequest> files;
    /**
     * Server ids of existing attachments removed in the dialog; submit sends each as a plain-text
     * part in the files-to-remove list.
     */
    List<String> deletedFileIds;
    /**
     * Running sum of attachment sizes: raised when a file is picked or an existing one is shown,
     * lowered when one is removed or its crop fails, and zeroed on dismiss.
     */
    double totalFileSize;
    /**
     * noMoreProjects stops paging after an empty page; notLoading is false while a list request is
     * in flight; noEndDate follows the no-end-date check box and lets submit accept an empty end
     * date.
     */
    boolean noMoreProjects, notLoading = true, noEndDate;
    /**
     * Number of new files put into the current submission; during the loop it is also the index of
     * the body just added to fileBodies.
     */
    int uploadCount;
    /**
     * currentPage is the next page index to request and advances only after a non-empty reply;
     * each request asks for pageSize projects.
     */
    int currentPage = 0, pageSize = 15;
    /**
     * Record of a jpg or png pick waiting on the cropper; it is completed, or its size rolled
     * back, when request 33 returns.
     */
    AskQuestionRequest pendingCropFile;
    Gson gson;
    /**
     * startDate and endDate hold what is sent: the server's strings when editing, or picker
     * results formatted with time and zone. projectId is empty when adding and holds the edited
     * project's id when editing.
     */
    String loginJson, startDate = "", endDate = "", projectId = "";
    ProjectFragment fragment;
    Dialog dialog;
    ProjectListRequest listRequest;
    LoginUser loginResponse;
    /**
     * Token expiry from the stored login response; submitProject sends only while it is later than
     * now.
     */
    Date expiryDate;
    ProjectRemoveRequest deleteRequest;
    ProjectActionRequest submitRequest;
    View dialogView, disableView;
    /**
     * Project whose values prefill the dialog while isEditing is true.
     */
    Project editedProject;
    AVLoadingIndicatorView progressBar;
    TextInputEditText titleEdit, linkEdit, detailsEdit;
    AppCompatEditText startDateEdit, endDateEdit;
    FlexboxLayout filesLayout;
    Button uploadFilesButton;
    /**
     * List position handed to fragment.replaceProject after a successful edit.
     */
    int projectPosition;
    /**
     * Chooses edit or add mode for showProjectDialog and for submit's success path; set by
     * editProject and cleared when the dialog is dismissed.
     */
    boolean isEditing = false;

    /**
     * Builds the request helpers and empty lists and reads the stored login JSON; if none is
     * stored, loginResponse and expiryDate stay null and a submit opens the login dialog.
     */
    public ProjectDialogController(ProjectFragment fragment)
    {
        this.fragment = fragment;
        activity = fragment.getActivity();
        listRequest = new ProjectListRequest();
        requestParams = new HashMap<>();
        deleteRequest = new ProjectRemoveRequest();
        files = new ArrayList<>();
        deletedFileIds = new ArrayList<>();
        submitRequest = new ProjectActionRequest();
        editedProject = new Project();
        thumbnails = new ArrayList<>();
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null)
        {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            expiryDate = loginResponse.getTokenExpiresDate();
        }
    }

    /**
     * Adds or edits a user project
     */
    public void submitProject()
    {
        // Reset so the file loop below counts from zero and its index into fileBodies matches the
        // body just added.
        uploadCount = 0;
        String title = "";
        String link = "";
        String details = "";
        boolean allValid = false;

        // Null text is treated as an empty string, so the checks below flag the field as missing.
        if (titleEdit.getText() != null)
        {
            title = titleEdit.getText().toString();
        }
        if (linkEdit.getText() != null)
        {
            link = linkEdit.getText().toString();
        }
        if (detailsEdit.getText() != null)
        {
            details = detailsEdit.getText().toString();
        }

        // Fields are checked in form order and only the first missing one gets an error; for
        // example, with a title but no start date, only the start date is flagged and nothing is
        // sent.
        if (title.isEmpty())
        {
            titleEdit.setError(activity.getString(R.string.this_field_is_required));
            titleEdit.requestFocus();
        }
        else if(startDate.isEmpty())
        {
            startDateEdit.setError(activity.getString(R.string.this_field_is_required));
        }
        else if((!noEndDate && endDate.isEmpty()))
        {
            // An empty end date passes only while the no-end-date box is checked.
            endDateEdit.setError(activity.getString(R.string.this_field_is_required));
        }
        else if(link.isEmpty())
        {
            linkEdit.setError(activity.getString(R.string.this_field_is_required));
        }
        else if(details.isEmpty())
        {
            detailsEdit.setError(activity.getString(R.string.this_field_is_required));
        }
        else
        {
            allValid = true;
        }

        if (allValid)
        {
            // The login response is read again so a login made after this controller was built is
            // seen; with no stored login, or an expiry not later than now, the login dialog opens
            // instead of sending.
            loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginJson != null)
            {
                loginResponse = gson.fromJson(loginJson, LoginUser.class);
                expiryDate = loginResponse.getTokenExpiresDate();
            }
            if (expiryDate != null && expiryDate.getTime() > Calendar.getInstance().getTime().getTime())
            {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogView);

                // Every text field goes as a plain-text part; projectId is empty when adding and
                // endDate is empty when there is no end date.
                RequestBody projectIdBody = RequestBody.create(MediaType.parse("text/plain"), projectId);
                RequestBody titleBody = RequestBody.create(MediaType.parse("text/plain"), title);
                RequestBody startDateBody = RequestBody.create(MediaType.parse("text/plain"), startDate);
                RequestBody endDateBody = RequestBody.create(MediaType.parse("text/plain"), endDate);
                RequestBody linkBody = RequestBody.create(MediaType.parse("text/plain"), link);
                RequestBody detailsBody = RequestBody.create(MediaType.parse("text/plain"), details);

                List<RequestBody> fileBodies = new ArrayList<>();
                List<MultipartBody.Part> fileParts = new ArrayList<>();

                for (int i = 0; i < files.size(); i++)
                {
                    // Only files that are not already on the server are uploaded
                    if (!files.get(i).isAnonymous())
                    {
                        // For a picked file, detail holds its local path, so the body streams that
                        // file.
                        File file = new File(files.get(i).getDetail());
                        fileBodies.add(RequestBody.create(MediaType.parse("*/*"), file));
                        // Each new file becomes a FILES form part named by its encoded title;
                        // fileBodies.get(uploadCount) is the body added just before, since both
                        // grow together. Example: with one existing and two new files, uploadCount
                        // ends at 2 and two parts are sent.
                        fileParts.add(MultipartBody.Part.createFormData("FILES", files.get(i).getTitle(), fileBodies.get(uploadCount)));
                        uploadCount += 1;
                    }
                }

                List<RequestBody> filesToRemoveBodies = new ArrayList<>();

                for (int i = 0; i < deletedFileIds.size(); i++)
                {
                    // Each removed existing attachment's server id goes as its own plain-text
                    // part.
                    filesToRemoveBodies.add(RequestBody.create(MediaType.parse("text/plain"), deletedFileIds.get(i)));
                }

                // The overlay and spinner block the dialog until a reply arrives; onError hides
                // them, while onSuccess dismisses the whole dialog.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();

                submitRequest.submitProject(titleBody, startDateBody, endDateBody, linkBody, detailsBody, projectIdBody, fileParts, filesToRemoveBodies, new VarargsCallback() {
                    @Override
                    public void onError(Object... results)
                    {
                        // results[1] flags a connectivity failure; results[0] holds the error code
                        // and is read only otherwise. Other codes show no message, and on any
                        // error the dialog stays open with its fields so the user can submit
                        // again.
                        boolean internetProblem = (boolean) results[1];
                        if (activity != null)
                        {
                            if (internetProblem)
                            {
                                showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                            }
                            else
                            {
                                int code = (int) results[0];
                                if (code == AppConstants.DATA_ERROR_CODE)
                                {
                                    showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                                }
                                else if (code == AppConstants.SERVER_ERROR_CODE)
                                {
                                    showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... result)
                    {
                        // The returned project is copied into the list's Project type. Its id is
                        // later read as projectId when editing and as itemId when deleting.
                        ProjectUpdate updatedProject = (ProjectUpdate) result[0];
                        Project project = new Project();
                        project.setName(updatedProject.getName());
                        project.setStartDate(updatedProject.getStartDate());
                        project.setEndDate(updatedProject.getEndDate());
                        project.setLink(updatedProject.getUrl());
                        project.setDetails(updatedProject.getDescription());
                        project.setFiles(updatedProject.getFiles());
                        project.setId(updatedProject.getId());

                        // Edit mode replaces the entry at the position given to editProject; add
                        // mode appends the new project.
                        if (isEditing)
                        {
                            fragment.replaceProject(project, projectPosition);
                        }
                        else
                        {
                            fragment.addProject(project);
                        }

                        // The list now holds at least one project, so the empty-state layout is
                        // hidden; dismissing then runs the dismiss listener, which clears the
                        // dialog state.
                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
            }
            else
            {
                showLoginDialog(activity);
            }
        }
    }

    /**
     * Checks if WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE permissions are granted, then opens file
     */
    public void checkStoragePermissionForFile()
    {
        // Both storage permissions must be granted; otherwise they are requested with code 22 and
        // no download starts in this call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            // selectedFile must already be set, as openFileByExtension does before calling here.
            startDownload(activity, selectedFile, fragment.getProjectMainContent());
        }
        else
        {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    /**
     * Checks if WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE permissions are granted, then opens up the file picker
     */
    public void openFilePicker()
    {
        // Without both permissions they are requested with code 20 instead, and the picker does
        // not open in this call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps", "application/ppsx", "application/sldx", "application/pub", "application/epub", "application/pdf", "application/odf", "image/jpeg", "image/jpg", "image/png", "image/tiff", "image/gif", "application/bmp"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            if (fragment.getActivity() != null)
            {
                // Started on the activity with code 20, which the first branch of onActivityResult
                // handles.
                fragment.getActivity().startActivityForResult(intent, 20);
            }
        }
        else
        {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 20);
        }
    }

    /**
     * Shows add/edit project dialog
     */
    public void showProjectDialog()
    {
        // A new view and dialog are built on every call, so the view fields set below always point
        // at the current dialog.
        dialogView = activity.getLayoutInflater().inflate(R.layout.add_project_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);

        // The window attributes are copied and set to wrap content, then applied after show().
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
        {
            params.copyFrom(dialog.getWindow().getAttributes());
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleText = dialog.findViewById(R.id.project_title_text);
        titleEdit = dialog.findViewById(R.id.project_name_edit_text);
        startDateEdit = dialog.findViewById(R.id.start_date_edit_text);
        TextView endDateText = dialog.findViewById(R.id.project_end_date);
        endDateEdit = dialog.findViewById(R.id.end_date_edit_text);
        CheckBox noEndDateCheck = dialog.findViewById(R.id.project_no_end_date_check_box);
        linkEdit = dialog.findViewById(R.id.project_link_edit_text);
        detailsEdit = dialog.findViewById(R.id.project_details_edit_text);
        uploadFilesButton = dialog.findViewById(R.id.project_upload_files_button);
        filesLayout = dialog.findViewById(R.id.project_files_flex_box_layout);
        Button cancelButton = dialog.findViewById(R.id.project_cancel_button);
        Button submitButton = dialog.findViewById(R.id.project_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_project);
        progressBar = dialog.findViewById(R.id.project_progress_bar);

        // If editing, fill in fields with project information
        if (isEditing)
        {
            titleText.setText(activity.getString(R.string.edit_project_));
            // The project id is sent back on submit.
            projectId = editedProject.getId();
            titleEdit.setText(editedProject.getName());
            // startDate keeps the server string, which is sent back unchanged unless a new date is
            // picked; only the text field shows a reformatted value.
            startDate = editedProject.getStartDate();
            startDateEdit.setText(AppUtils.formatDate(AppUtils.parseDate(startDate, "yyyy-mm-dd"), "yyyy-mm-dd"));

            if (editedProject.getEndDate() == null) // No end date
            {
                // The check box listener is attached further down, so checking it here does not
                // run it; the no-end-date state and views are set by hand instead, and submit then
                // accepts the empty endDate.
                noEndDate = true;
                noEndDateCheck.setChecked(true);
                endDateText.setVisibility(View.INVISIBLE);
                endDateEdit.setText(activity.getString(R.string.no_end_date));
                endDateEdit.setEnabled(false);
            }
            else // Has an end date
            {
                noEndDate = false;
                endDate = editedProject.getEndDate();
                endDateText.setVisibility(View.VISIBLE);
                endDateEdit.setText(AppUtils.formatDate(AppUtils.parseDate(endDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
                endDateEdit.setEnabled(true);
            }
            linkEdit.setText(editedProject.getLink());
            detailsEdit.setText(editedProject.getDetails());

            if (editedProject.getFiles().size() > 0)
            {
                // Add files to list view
                for (int i = 0; i < editedProject.getFiles().size(); i++)
                {
                    Attachment attachment = editedProject.getFiles().get(i);
                    // Each server attachment becomes a record like a picked file, with the server
                    // id in tags, the server path in detail and a fresh view id in priority for
                    // its close button.
                    AskQuestionRequest request = new AskQuestionRequest();
                    request.setTitle(attachment.getName());
                    request.setWeight(attachment.getContentLength());
                    request.setDetail(attachment.getUrl());
                    request.setTags(attachment.getId());
                    request.setPriority(View.generateViewId());
                    request.setAnonymous(true); // Set to anonymous to indicate existing file
                    // category keeps the server's extension, which showFiles and
                    // openFileByExtension expect to begin with a dot.
                    request.setCategory(attachment.getExtension());
                    files.add(request);
                }
                // Builds tiles for the records just added.
                showFiles();
            }
        }
        else
        {
            titleText.setText(activity.getString(R.string.add_project_));
        }

        // When the user clicks on the start date edit text
        startDateEdit.setOnClickListener(v ->
        {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int year = calendar.get(Calendar.YEAR);
            // month stays 0-based, as the picker expects.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
            builder.context(activity);

            builder.callback((picker, selectedYear, selectedMonth, selectedDay) ->
            {
                // The picker month is 0-based, so 1 is added for display; Calendar takes the
                // 0-based value as it is.
                startDateEdit.setText(activity.getString(R.string.birthday, selectedYear, selectedMonth + 1, selectedDay));
                Calendar chosenDate = Calendar.getInstance();
                chosenDate.set(Calendar.YEAR, selectedYear);
                chosenDate.set(Calendar.MONTH, selectedMonth);
                chosenDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                // The sent value is the chosen day at the current time of day, formatted as
                // year-month-day, time and zone offset in an English locale.
                startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(chosenDate.getTime());
                // Overwrites any required-field error that submitProject set on this field with an
                // empty one.
                startDateEdit.setError("", null);

                // A new start date clears a chosen end date, so the end date must be picked again
                // against the new minimum.
                if (endDate != null && !endDate.equals(""))
                {
                    endDate = "";
                    endDateEdit.setText(activity.getString(R.string.end_date));
                }
            });

            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.showTitle(true);
            builder.showDaySpinner(true);
            builder.defaultDate(2000, 0, 1);
            // The choosable range ends today; the picker opens at a fixed default.
            builder.maxDate(year, month, day);
            builder.minDate(0, 0, 1);
            builder.build().show();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });

        endDateEdit.setOnClickListener(v->
        {
            // The end picker needs a start date to bound it; without one only a snackbar is shown.
            if (startDate == null || startDate.equals(""))
            {
                showSnackbar(dialogView, activity.getString(R.string.please_choose_start_date_first), false);
            }
            else
            {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("mm");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

                // Year, month and day of the start date are read out to set the end picker's
                // default and minimum.
                int startYear = Integer.valueOf(yearFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                int startMonth = Integer.valueOf(monthFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                int startDay = Integer.valueOf(dayFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));

                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
                builder.context(activity);

                builder.callback((picker, selectedYear, selectedMonth, selectedDay) ->
                {
                    endDateEdit.setText(activity.getString(R.string.birthday, selectedYear, selectedMonth + 1, selectedDay));
                    Calendar chosenDate = Calendar.getInstance();
                    chosenDate.set(Calendar.YEAR, selectedYear);
                    chosenDate.set(Calendar.MONTH, selectedMonth);
                    chosenDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                    endDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(chosenDate.getTime());
                    endDateEdit.setError("", null);
                });

                builder.spinnerTheme(R.style.NumberPickerStyle);
                builder.showTitle(true);
                builder.showDaySpinner(true);
                // startMonth comes from formatted text, so 1 is subtracted for the 0-based picker;
                // the range runs from the start date up to today.
                builder.defaultDate(startYear, startMonth - 1, startDay);
                builder.maxDate(year, month, day);
                builder.minDate(startYear, startMonth - 1, startDay);
                builder.build().show();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        // Toggling either way clears endDate: checking disables the end field and shows the
        // no-end-date text, unchecking re-enables it, so a date must be picked again before submit
        // passes.
        noEndDateCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            noEndDate = isChecked;
            if (isChecked)
            {
                endDateText.setVisibility(View.INVISIBLE);
                endDateEdit.setText(activity.getString(R.string.no_end_date));
                endDate = "";
                endDateEdit.setEnabled(false);
                endDateEdit.setError("", null);
            }
            else
            {
                endDateText.setVisibility(View.VISIBLE);
                endDateEdit.setText(R.string.end_date);
                endDate = "";
                endDateEdit.setEnabled(true);
                endDateEdit.setError("", null);
            }
        });

        uploadFilesButton.setOnClickListener(v -> openFilePicker());

        submitButton.setOnClickListener(v -> submitProject());

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // Clears the per-dialog state so the next dialog starts in add mode with no files, removed
        // ids or dates; this also runs after a successful submit dismisses the dialog.
        dialog.setOnDismissListener(dialog->
        {
            projectId = "";
            isEditing = false;
            files.clear();
            deletedFileIds.clear();
            totalFileSize = 0;
            uploadCount = 0;
            startDate = "";
            endDate = "";
        });

        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shows the project files on the project dialog
     */
    public void showFiles() // Add the files into the list
    {
        // Adds one tile per record to filesLayout and adds each record's weight to totalFileSize.
        for (int i = 0; i < files.size(); i++)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

            ImageView imageFile = layout.findViewById(R.id.image_file);
            ImageView removeFile = layout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = layout.findViewById(R.id.file_progress_bar);
            // The close button takes the record's priority as its id, which links the button back
            // to its record.
            removeFile.setId(files.get(i).getPriority());
            int fileNumber = -1;
            // Example: category .pdf becomes pdf and fileNumber 4, which shows the pdf icon; an
            // unlisted extension leaves fileNumber at -1 and the tile keeps its default image.
            switch (files.get(i).getCategory().substring(1)) // Remove the . from the extension
            {
                case "png":
                    fileNumber = 0;
                    break;

                case "jpg":
                    fileNumber = 1;
                    break;

                case "jpeg":
                    fileNumber = 2;
                    break;

                case "gif":
                    fileNumber = 3;
                    break;

                case "pdf":
                    fileNumber = 4;
                    break;

                case "docx":
                    fileNumber = 5;
                    break;

                case "doc":
                    fileNumber = 6;
                    break;

                case "pps":
                    fileNumber = 7;
                    break;

                case "ppsx":
                    fileNumber = 8;
                    break;

                case "otf":
                    fileNumber = 9;
                    break;

                case "odf":
                    fileNumber = 10;
                    break;

                case "tiff":
                    fileNumber = 11;
                    break;
            }
            /*
             * 0 = PNG file
             * 1 = JPG file
             * 2 = JPEG file
             * 3 = GIF file
             * 4 = PDF file
             * 5 = DOCX file
             * 6 = DOC file
             * 7 = PPS file
             * 8 = PPSX
             * 9 = OTF file
             * 10 = ODF file
             * 11 = Tiff file
             */
            switch (fileNumber)
            {
                // png, jpg and jpeg are fetched from the server as thumbnails; the other types get
                // a fixed icon.
                case 0:
                    loadRemoteThumbnail(files.get(i), progressBar, imageFile);
                    break;

                case 1:
                    loadRemoteThumbnail(files.get(i), progressBar, imageFile);
                    break;

                case 2:
                    loadRemoteThumbnail(files.get(i), progressBar, imageFile);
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
            // Keep track of the total size of the attached files
            totalFileSize += files.get(i).getWeight();
            filesLayout.addView(layout);
            uploadFilesButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent)); // Highlight the upload files button once files are attached
            removeFile.setOnClickListener(v ->
            {
                // The record is found by id rather than by a captured index, because earlier
                // removals shift the indices; existing files also add their server id to
                // deletedFileIds so submit lists them for removal.
                for (int x = 0; x < files.size(); x++)
                {
                    if (v.getId() == files.get(x).getPriority())
                    {
                        // The tile is hidden, not removed from the layout.
                        layout.setVisibility(View.GONE);
                        totalFileSize -= files.get(x).getWeight();
                        deletedFileIds.add(files.get(x).getTags());
                        files.remove(x);
                        if (files.size() == 0)
                        {
                            uploadFilesButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        break;
                    }
                }
            });
        }
    }

    /**
     * Edits a project
     * @param chosenProject to edit
     * @param chosenPosition of the project to edit
     */
    public void editProject(Project chosenProject, int chosenPosition)
    {
        // The editing state must be set before showProjectDialog, which reads it to prefill the
        // fields.
        isEditing = true;
        editedProject = chosenProject;
        projectPosition = chosenPosition;
        showProjectDialog();
    }

    /**
     * Set when a file-scheme pick was turned into a content Uri; tells the next step to take the
     * path from tempFile, and is reset once read.
     */
    boolean fromContentUri = false;

    /**
     * Listens for whether the user chose a file or not
     * @param requestCode   20 for the file picker, 33 for the image cropper
     * @param resultCode    Checked against RESULT_OK
     * @param result        Result attached to the callback
     */
    public void onActivityResult(int requestCode, int resultCode, Intent result)
    {
        if (requestCode == 20)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // A single pick arrives through getData; several picks arrive as ClipData and are
                // handled in the branch below.
                if (result.getData() != null)
                {
                    fileUri = result.getData();
                    // A file-scheme Uri is turned into a content Uri through FileProvider with
                    // this authority, so the content resolver query below can read its size and
                    // name.
                    if(fileUri.getScheme().equals("file"))
                    {
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        fromContentUri = true;

                    }
                    Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                    if (cursor != null)
                    {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // Size and display name come from the first row of the query.
                        cursor.moveToFirst();
                        double size = cursor.getDouble(sizeIndex);
                        String displayName = cursor.getString(displayNameIndex);
                        String getPath;

                        // The path stored in detail is the one submit uploads: the original file
                        // path for converted Uris, otherwise whatever getPathFromUri resolves.
                        if(fromContentUri)
                        {
                            getPath = tempFile.getPath();
                            fromContentUri = false;
                        }
                        else
                        {
                            getPath = getPathFromUri(activity, result.getData());
                        }
                        // The size is counted now, before any crop, so a failed crop subtracts it
                        // again.
                        totalFileSize += size;

                        AskQuestionRequest file = new AskQuestionRequest();
                        file.setDetail(getPath);
                        file.setWeight(size);
                        file.setHealthCareOnly(true);
                        fileExtension = "";

                        // Content Uris take the extension from their MIME type, others from the
                        // file path; either lookup may give null.
                        if(fileUri.getScheme() != null)
                        {
                            if(fileUri.getScheme().equals("content"))
                            {
                                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                            }
                            else
                            {
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                            }
                        }


                        // The title is the display name without its extension, Base64-encoded with
                        // line breaks removed, plus the extension; for example report.pdf with
                        // extension pdf becomes the encoding of report followed by .pdf.
                        file.setTitle(Base64.encodeToString(displayName.replace("." + fileExtension, "").getBytes(), Base64.DEFAULT).replace("\n", "").concat("." + fileExtension));
                        // jpg and png picks go to the cropper with code 33 and wait in
                        // pendingCropFile; every other extension is added at once.
                        if (fileExtension != null && (fileExtension.equals("jpg") || fileExtension.equals("png")))
                        {
                            if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png"))
                            {
                                pendingCropFile = file;
                                Intent i = CropImage.activity(fileUri).getIntent(activity);
                                activity.startActivityForResult(i, 33);
                            }
                        }
                        else
                        {
                            addFileToList(file, fileExtension);
                        }
                    }
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
                else if (result.getClipData() != null)
                {
                    // Each selected item is handled like a single pick but is added directly,
                    // without cropping.
                    for(int i = 0; i < result.getClipData().getItemCount(); i++)
                    {
                        Uri uri = result.getClipData().getItemAt(i).getUri();
                        if(uri.getScheme().equals("file"))
                        {
                            tempFile = new File(uri.getPath());
                            uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                            fromContentUri = true;
                        }
                        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null)
                        {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double size = cursor.getDouble(sizeIndex);
                            String displayName = cursor.getString(displayNameIndex);
                            String getPath;

                            if(fromContentUri)
                            {
                                getPath = tempFile.getPath();
                                fromContentUri = false;
                            }
                            else
                            {
                                getPath = getPathFromUri(activity, uri);
                            }
                            totalFileSize += size;
                            // The extension is kept in a local here, so fileExtension and the crop
                            // state are left untouched.
                            String fileExt = "";

                            AskQuestionRequest file = new AskQuestionRequest();
                            file.setDetail(getPath);
                            file.setWeight(size);
                            file.setHealthCareOnly(true);

                            if(uri.getScheme() != null)
                            {
                                if(uri.getScheme().equals("content"))
                                {
                                    fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                                }
                                else
                                {
                                    fileExt = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                                }
                            }
                            file.setTitle(Base64.encodeToString(displayName.replace("." + fileExt, "").getBytes(), Base64.DEFAULT).replace("\n", "").concat("." + fileExt));
                            addFileToList(file, fileExt);
                        }
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }
            }
        }
        else if (requestCode == 33) // After user crops
        {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(result);
            if (resultCode == Activity.RESULT_OK)
            {
                // The record now points at the cropped image, so submit uploads the cropped file;
                // its weight still holds the size of the original pick.
                Uri resultUri = cropResult.getUri();
                pendingCropFile.setDetail(resultUri.getPath());

                // The extension is worked out again from fileUri, the Uri of the pick that started
                // the crop.
                if(fileUri.getScheme() != null)
                {
                    if(fileUri.getScheme().equals("content"))
                    {
                        fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                    }
                    else
                    {
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                    }
                }

                addFileToList(pendingCropFile, fileExtension);
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) // Cropping failed
            {
                // Only a crop error rolls back the size counted at pick time; the record never
                // reaches files.
                cropResult.getError().printStackTrace();
                totalFileSize -= pendingCropFile.getWeight();
            }
        }
    }

    /**
     * Starts refreshing the project list and shows the refresh indicator
     */
    public void setupPullToRefresh()
    {
        // Posted to the layout's message queue, so it runs later on the UI thread: it shows the
        // refresh indicator, then calls fragment.refreshProjects once.
        SwipeRefreshLayout.OnRefreshListener pullToRefreshListener = () -> fragment.refreshProjects();
        fragment.getProjectRefreshLayout().post(()->
        {
            fragment.getProjectRefreshLayout().setRefreshing(true);
            pullToRefreshListener.onRefresh();
        });
    }

    /**
     * Adds a file to the list
     * @param file          the file to add to the list with the project
     * @param fileExtension the file extension
     */
    public void addFileToList(AskQuestionRequest file, String fileExtension)
    {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        uploadFilesButton.setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        ConstraintLayout fileLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = fileLayout.findViewById(R.id.image_file);
        ImageView removeFile = fileLayout.findViewById(R.id.close_file);
        // A fresh view id links the close button to this record, as in showFiles.
        int newID = View.generateViewId();
        file.setPriority(newID);
        removeFile.setId(newID);
        removeFile.setOnClickListener(v ->
        {
            // Removing a newly picked file only drops its record and size; it has no server id, so
            // nothing goes to deletedFileIds.
            for(int i = 0; i < files.size(); i++)
            {
                if(v.getId() == files.get(i).getPriority())
                {
                    fileLayout.setVisibility(View.GONE);
                    totalFileSize -= files.get(i).getWeight();
                    files.remove(i);
                    if(files.size() == 0)
                    {
                        uploadFilesButton.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    break;
                }
            }
        });
        // A null extension skips the record entirely, so that file is neither shown nor uploaded.
        if(fileExtension != null)
        {
            // Unlisted extensions still get a tile with the layout's default image.
            switch (fileExtension)
            {
                case "png":
                    loadLocalThumbnail(file, imageFile);
                    break;

                case "jpg":
                    loadLocalThumbnail(file, imageFile);
                    break;
                case "jpeg":
                    loadLocalThumbnail(file, imageFile);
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

            // Records reach files only here and in showProjectDialog's edit prefill.
            files.add(file);
            filesLayout.addView(fileLayout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
    
    /**
     * Used for newly picked png, jpg and jpeg files, which exist only on the device.
     */
    private void loadLocalThumbnail(AskQuestionRequest file, ImageView imageFile)
    {
        // A compressed JPEG copy is written to a thumbnails folder in the app cache and shown instead
        // of the original. Any failure is only logged, and the tile keeps its default image.
        try
        {
            //Loading a local file using compressor, so compressing it first then loading it using Uri
            Compressor compressor = new Compressor(activity);
            // 80 by 80 at quality 50, the same size remote thumbnails are loaded at.
            compressor.setMaxHeight(80);
            compressor.setMaxWidth(80);
            compressor.setQuality(50);
            // file format
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            // output directory: thumbnails in the app cache
            compressor.setDestinationDirectoryPath(new File(activity.getCacheDir(), "thumbnails").getAbsolutePath());
            // detail holds the local path set when the file was picked or cropped.
            File compressedFile = compressor.compressToFile((new File(file.getDetail())));
            imageFile.setImageURI(Uri.parse(compressedFile.getAbsolutePath()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Used by showFiles for existing png, jpg and jpeg attachments stored on the server.
     */
    private void loadRemoteThumbnail(AskQuestionRequest file, AVLoadingIndicatorView progressBar, ImageView imageFile)
    {
        // The tile's spinner shows until Glide reports success or failure.
        progressBar.smoothToShow();
        RequestManager requestManager = Glide.with(activity);
        // 80 by 80 center crop, skipping the memory cache while caching on disk; the grey color
        // shows while loading and the error drawable on failure.
        RequestOptions defaultOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .disallowHardwareConfig().override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // These become the defaults of this request manager, so they also apply to later loads
        // made through it.
        requestManager.applyDefaultRequestOptions(defaultOptions);

        // detail holds the server path of an existing attachment, appended to the files host.
        RequestBuilder<Drawable> requestBuilder = requestManager.load("http://files.example/" + file.getDetail());
        requestBuilder.listener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                progressBar.smoothToHide();
                thumbnails.add(null);

                // Returning false lets Glide go on and set the error drawable or the loaded image
                // on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                progressBar.smoothToHide();
                thumbnails.add(resource);

                return false;
            }
        });

        requestBuilder.into(imageFile);
    }

    /**
     * Loads the projects from the server to the device
     * @param refresh   True if refreshing
     * @param search    Search query
     */
    public void loadProjects(boolean refresh, String search)
    {
        // A refresh restarts paging only when no request is in flight; a refresh during a load
        // leaves the page untouched.
        if (refresh && notLoading)
        {
            currentPage = 0;
            noMoreProjects = false;
        }

        // After an empty page, further calls do nothing until a refresh clears noMoreProjects.
        if (!noMoreProjects)
        {
            if (notLoading)
            {
                // notLoading is cleared before the request and set again in both callbacks, so
                // overlapping calls skip sending a second request.
                notLoading = false;
                fragment.getProjectProgressBar().smoothToShow();

                listRequest.loadProjects(currentPage, pageSize, true, "", search, new VarargsCallback()
                {
                    @Override
                    public void onError(Object... results)
                    {
                        boolean internetProblem = (boolean) results[1];
                        // On failure the page is not advanced, so the next call asks for the same
                        // page again.
                        notLoading = true;
                        if (activity != null)
                        {
                            if (internetProblem)
                            {
                                showSnackbar(fragment.getProjectMainContent(), activity.getString(R.string.no_internet_connection), false);
                            }
                            else
                            {
                                int code = (int) results[0];
                                if (code == AppConstants.DATA_ERROR_CODE)
                                {
                                    showSnackbar(fragment.getProjectMainContent(), activity.getString(R.string.data_error), false);
                                }
                                else if (code == AppConstants.SERVER_ERROR_CODE)
                                {
                                    showSnackbar(fragment.getProjectMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        fragment.getProjectRefreshLayout().setRefreshing(false);
                        fragment.getProjectProgressBar().smoothToHide();

                        // The no-internet layout shows only when nothing has been loaded yet.
                        if(fragment.adapter.getItemCount() == 0)
                        {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... result)
                    {
                        // Server projects are mapped into the list's Project type.
                        List<net.misaren.hit.models.main.profile.project.model.Project> projects = (List<net.misaren.hit.models.main.profile.project.model.Project>) result[0];

                        // Example: two loaded pages leave currentPage at 2; a third, empty reply
                        // sets noMoreProjects, and with refresh it first hands the fragment an
                        // empty list.
                        if (projects.size() > 0)
                        {
                            List<Project> projectList = new ArrayList<>();
                            for (int i = 0; i < projects.size(); i++)
                            {
                                net.misaren.hit.models.main.profile.project.model.Project project = projects.get(i);
                                Project item = new Project();
                                item.setName(project.getName());
                                item.setStartDate(project.getStartDate());
                                item.setEndDate(project.getEndDate());
                                item.setLink(project.getUrl());
                                item.setDetails(project.getDescription());
                                item.setFiles(project.getAttachments());
                                item.setId(project.getId());

                                projectList.add(item);
                            }
                            // The page advances only after a non-empty reply; refresh is passed
                            // through to setProjects.
                            currentPage += 1;
                            fragment.setProjects(projectList, refresh);
                        }
                        else
                        {
                            if (refresh)
                            {
                                fragment.setProjects(new ArrayList<>(), true);
                            }
                            // The empty-state layout appears only when the very first page is
                            // empty.
                            if (currentPage == 0)
                            {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            noMoreProjects = true;
                        }
                        notLoading = true;

                        fragment.getProjectRefreshLayout().setRefreshing(false);
                        fragment.getProjectProgressBar().smoothToHide();
                    }
                });
            }
            else
            {
                // A call made while another load runs only stops the refresh indicator.
                fragment.getProjectRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Asks the user if they want to delete the selected project
     * @param project  The selected project from the recycler view
     * @param position The position of the project to delete
     */
    public void confirmDeleteProject(Project project, int position)
    {
        // The callback captures this controller and the project; the removal is sent only from its
        // onSuccess.
        showDeleteConfirmDialog(activity, activity.getString(R.string.project___), new DeleteProjectCallback(ProjectDialogController.this, project));
    }

    /**
     * Opens the project file based on whether the file is an image or document
     * @param file         The user selected file to open
     * @param filePosition The position of the file to open
     */
    public void openFileByExtension(AskQuestionRequest file, int filePosition)
    {
        // Stored first because checkStoragePermissionForFile downloads selectedFile.
        selectedFile = file;
        // category holds the extension with its leading dot; image types open in the photo view
        // from the server path, the listed document types go through the permission check and
        // download, and any other extension does nothing.
        switch (file.getCategory())
        {
            case ".png":
                openPhotoView(fragment, "http://files.example/" + file.getDetail(), file.getTitle());
                break;
            case ".jpg":
                openPhotoView(fragment, "http://files.example/" + file.getDetail(), file.getTitle());
                break;
            case ".jpeg":
                openPhotoView(fragment, "http://files.example/" + file.getDetail(), file.getTitle());
                break;
            case ".gif":
                openPhotoView(fragment, "http://files.example/" + file.getDetail(), file.getTitle());
                break;
            case ".pdf":
                checkStoragePermissionForFile();
                break;
            case ".docx":
                checkStoragePermissionForFile();
                break;
            case ".doc":
                checkStoragePermissionForFile();
                break;
            case ".pps":
                checkStoragePermissionForFile();
                break;
            case ".ppsx":
                checkStoragePermissionForFile();
                break;
            case ".otf":
                checkStoragePermissionForFile();
                break;
            case ".odf":
                checkStoragePermissionForFile();
                break;
            case ".tiff":
                checkStoragePermissionForFile();
                break;
            case ".xlsx":
                checkStoragePermissionForFile();
                break;
            case ".xls":
                checkStoragePermissionForFile();
                break;
        }
    }
}

/*
 * Drives one fragment's volunteering list. load fetches records a page at a time, showDialog
 * builds the add/edit form, submit validates and saves it, and confirmDelete hands a
 * DeleteCallback to the confirmation dialog. Form state lives in fields shared by the dialog's
 * listeners and submit: startDate, endDate, isCurrentlyWorking, volunteeringId, and isEditing with
 * editPosition. editItem sets the edit state before showDialog reads it, and the dismiss listener
 * clears it so the next dialog opens as an add. canLoad and endReached keep page requests from
 * overlapping or running past the last page.
 */
package net.misaren.hit.models.main.profile.volunteering;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.volunteering.network.VolunteeringActionClient;
import net.misaren.hit.models.main.profile.volunteering.network.VolunteeringListClient;
import net.misaren.hit.models.main.profile.volunteering.network.VolunteeringRemoveClient;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringDetail;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringSummary;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Drives the volunteering list of one fragment: paged loading, the add/edit dialog and deletion.
 * The network callbacks here share one convention: onError carries an error code in slot 0 and a
 * no-internet flag in slot 1, while onSuccess carries the returned data.
 */
public class VolunteeringDialogController extends AppActionHelper {

    /**
     * The fragment whose views and list this controller updates; DeleteCallback and
     * DeleteResultCallback also reach the fragment through this field.
     */
    VolunteeringFragment volunteeringFragment;
    /**
     * Taken from the fragment once, in the constructor; the network error callbacks check it for
     * null before loading any message string.
     */
    FragmentActivity activity;

    // Request related objects

    int currentPage = 0;
    /**
     * Number of records asked for per request; currentPage counts pages received, not records.
     */
    int pageSize = 15;
    /**
     * False while a list request is in flight; load starts nothing new until one of that request's
     * callbacks sets it back to true.
     */
    boolean canLoad = true;
    /**
     * Set once a page comes back empty; after that, non-clean loads do nothing until a clean load
     * resets it.
     */
    boolean endReached;

    // Dialog components

    Dialog dialog;
    /**
     * Inflated anew by each showDialog; the snackbars for the end-date hint and for save errors
     * are attached to it.
     */
    View dialogView;
    AppCompatAutoCompleteTextView organizationInput, roleInput;
    AppCompatEditText startDateInput, endDateInput;
    TextInputEditText causeInput, detailsInput;
    /**
     * The overlay and spinner inside the dialog, shown while a save request runs and hidden again
     * on error.
     */
    View disableView;
    AVLoadingIndicatorView progressBar;

    // Network components

    VolunteeringListClient volunteeringLoader;
    /**
     * Shared with DeleteCallback, which fills it before calling volunteeringDeleter.
     */
    Map<String, Object> deleteParams;
    VolunteeringRemoveClient volunteeringDeleter;
    /**
     * Reused for every save; submit rewrites all seven keys each time, so no value from an earlier
     * save carries over.
     */
    Map<String, Object> submitParams;
    VolunteeringActionClient volunteeringSaver;

    // More data containers

    String startDate = "";
    /**
     * Both dates hold the string that is sent to the server: the pickers' yyyy-MM-dd'T'HH:mm:ssZ
     * form, or the record's own value when editing. An empty string means not chosen yet.
     */
    String endDate = "";
    /**
     * Sent as id in submitParams; it stays empty for a new record and is copied from the record
     * when editing.
     */
    String volunteeringId = "";
    /**
     * The record being edited; it is a blank Volunteering until editItem replaces it.
     */
    Volunteering volunteering;
    /**
     * The adapter position handed to updateItem after a successful edit.
     */
    int editPosition;
    boolean isEditing = false;
    /**
     * True when the role has no end; submit then accepts an empty endDate and sends it as an empty
     * string.
     */
    boolean isCurrentlyWorking;

    Gson gson;
    String loginResponseJson;
    LoginUser loginModel;
    /**
     * submit compares this with the current time; a null or past value opens the login dialog
     * instead of saving.
     */
    Date tokenExpiry;

    public VolunteeringDialogController(VolunteeringFragment fragment) {

        volunteeringFragment = fragment;
        activity = volunteeringFragment.getActivity();

        volunteeringLoader = new VolunteeringListClient();
        deleteParams = new HashMap<>();

        volunteeringDeleter = new VolunteeringRemoveClient();
        submitParams = new HashMap<>();

        volunteeringSaver = new VolunteeringActionClient();

        volunteering = new Volunteering();


        gson = new Gson();
        // If no login JSON is stored yet, tokenExpiry stays null here; submit reads the preference
        // again before deciding.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginModel = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiry = loginModel.getTokenExpiresDate();
        }
    }

    /**
     * Shows the refresh spinner and runs the fragment's refreshData. Both steps are posted to the
     * refresh layout, so they run on the UI thread after the current work. The listener is called
     * by hand because setRefreshing(true) does not invoke a refresh listener.
     */
    public void startRefresh() {
        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> volunteeringFragment.refreshData();
        volunteeringFragment.getVolunteeringRefreshLayout().post(() -> {
            volunteeringFragment.getVolunteeringRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();
        });
    }

    /**
     * Each call inflates a new layout, reassigns every input field and, when isEditing is set,
     * fills the fields from volunteering. The pickers and the checkbox write into startDate,
     * endDate and isCurrentlyWorking, which submit reads later.
     */
    public void showDialog() {

        WindowManager.LayoutParams layoutParams;
        TextView titleText;
        AVLoadingIndicatorView organizationProgressBar;
        AVLoadingIndicatorView roleProgressBar;
        TextView endDateTitle;
        AppCompatCheckBox currentlyWorking;
        AppCompatButton cancelButton, submitButton;

        dialogView = activity.getLayoutInflater().inflate(R.layout.add_volunteering_dialog, null);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);

        // The params are copied from the window and set to wrap_content here, but they are applied
        // only after dialog.show() at the end.
        layoutParams = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        titleText = dialog.findViewById(R.id.volunteering_title_text);
        organizationInput = dialog.findViewById(R.id.volunteering_organization_auto_complete);
        organizationProgressBar = dialog.findViewById(R.id.volunteering_organization_progress_bar);
        roleInput = dialog.findViewById(R.id.volunteering_role_auto_complete);
        roleProgressBar = dialog.findViewById(R.id.volunteering_role_progress_bar);
        startDateInput = dialog.findViewById(R.id.start_date_edit_text);
        endDateTitle = dialog.findViewById(R.id.volunteering_end_date);
        endDateInput = dialog.findViewById(R.id.end_date_edit_text);
        currentlyWorking = dialog.findViewById(R.id.volunteering_currently_work_check_box);
        causeInput = dialog.findViewById(R.id.volunteering_cause_edit_text);
        detailsInput = dialog.findViewById(R.id.volunteering_details_edit_text);
        cancelButton = dialog.findViewById(R.id.volunteering_cancel_button);
        submitButton = dialog.findViewById(R.id.volunteering_submit_button);
        disableView = dialog.findViewById(R.id.disable_view_volunteering);
        progressBar = dialog.findViewById(R.id.volunteering_progress_bar);

        // In edit mode the shared fields are loaded from the record as well as the views, so an
        // untouched form still submits the record's own dates and id.
        if (isEditing) {
            titleText.setText(activity.getString(R.string.edit_volunteering_));
            volunteeringId = volunteering.getId();
            organizationInput.setText(volunteering.getOrganization());
            roleInput.setText(volunteering.getRole());
            startDate = volunteering.getStartDate();
            startDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(startDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
            // A null end date marks an ongoing role. endDate then stays empty, and
            // isCurrentlyWorking lets validation skip it.
            if (volunteering.getEndDate() == null) {
                isCurrentlyWorking = true;
                currentlyWorking.setChecked(true);
                endDateTitle.setVisibility(View.INVISIBLE);
                endDateInput.setText(activity.getString(R.string.present));
                endDateInput.setEnabled(false);
            } else {
                isCurrentlyWorking = false;
                endDate = volunteering.getEndDate();
                endDateTitle.setVisibility(View.VISIBLE);
                endDateInput.setText(AppUtils.formatDate(AppUtils.parseDate(endDate, "yyyy-mm-dd"), "yyyy-mm-dd"));
                endDateInput.setEnabled(true);
            }
            causeInput.setText(volunteering.getCause());
            detailsInput.setText(volunteering.getDetails());
        } else {
            titleText.setText(activity.getString(R.string.add_volunteering_));
        }


        // The start date may be any day up to today; the picker opens on 1 January 2000, because
        // Calendar months count from 0.
        startDateInput.setOnClickListener(view -> {

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int maxYear = calendar.get(Calendar.YEAR);
            int maxMonth = calendar.get(Calendar.MONTH);
            int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

            SpinnerDatePickerDialogBuilder datePicker = new SpinnerDatePickerDialogBuilder();
            datePicker.context(activity);
            datePicker.callback((picker, year, monthOfYear, dayOfMonth) -> {
                // The picker's month is 0-based, so 1 is added for display: for 5 March 2020 the
                // callback receives (2020, 2, 5) and the text is built from 2020, 3, 5.
                startDateInput.setText(activity.getString(R.string.birthday, year, monthOfYear + 1, dayOfMonth));
                Calendar pickedDate = Calendar.getInstance();
                pickedDate.set(Calendar.YEAR, year);
                pickedDate.set(Calendar.MONTH, monthOfYear);
                pickedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only year, month and day are set on a fresh Calendar, so the time of day in
                // startDate is the moment of picking, and the zone offset is the device's.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                        new Locale("en"));
                startDate = format.format(pickedDate.getTime());
                startDateInput.setError("", null);

                // A new start date invalidates the chosen end date
                if (!(endDate == null) && !endDate.equals("")) {
                    endDate = "";
                    endDateInput.setText(activity.getString(R.string.end_date));
                }
            });
            datePicker.spinnerTheme(R.style.NumberPickerStyle);
            datePicker.showTitle(true);
            datePicker.showDaySpinner(true);
            datePicker.defaultDate(2000, 0, 1);
            datePicker.maxDate(maxYear, maxMonth, maxDay);
            datePicker.minDate(0, 0, 1);
            datePicker.build().show();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });

        // An end date needs a start date to bound it; without one, a snackbar asks for the start
        // date first.
        endDateInput.setOnClickListener(view -> {
            if (!(startDate == null) && !startDate.equals("")) {

                int startYear, startMonth, startDay;

                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                int maxYear = calendar.get(Calendar.YEAR);
                int maxMonth = calendar.get(Calendar.MONTH);
                int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("mm");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

                // Year, month and day are taken from startDate so that the picker can be bounded
                // by it.
                startYear = Integer.valueOf(yearFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                startMonth = Integer.valueOf(monthFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));
                startDay = Integer.valueOf(dayFormat.format(AppUtils.parseDate(startDate, "yyyy-mm-dd")));

                int finalStartYear = startYear;
                // The picker takes months from 0, hence the 1 subtracted from the parsed month.
                int finalStartMonth = startMonth - 1;
                int finalStartDay = startDay;

                SpinnerDatePickerDialogBuilder datePicker = new SpinnerDatePickerDialogBuilder();
                datePicker.context(activity);
                datePicker.callback((picker, year, monthOfYear, dayOfMonth) -> {
                    endDateInput.setText(activity.getString(R.string.birthday, year, monthOfYear + 1, dayOfMonth));
                    Calendar pickedDate = Calendar.getInstance();
                    pickedDate.set(Calendar.YEAR, year);
                    pickedDate.set(Calendar.MONTH, monthOfYear);
                    pickedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                            new Locale("en"));
                    endDate = format.format(pickedDate.getTime());
                    endDateInput.setError("", null);
                });
                datePicker.spinnerTheme(R.style.NumberPickerStyle);
                datePicker.showTitle(true);
                datePicker.showDaySpinner(true);
                // The end picker opens on the start date and allows only days from the start date
                // up to today.
                datePicker.defaultDate(finalStartYear, finalStartMonth, finalStartDay);
                datePicker.maxDate(maxYear, maxMonth, maxDay);
                datePicker.minDate(finalStartYear, finalStartMonth, finalStartDay);
                datePicker.build().show();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                showSnackbar(dialogView, activity.getString(R.string.please_choose_start_date_first), false);
            }
        });

        // Either way endDate is cleared: checking the box marks the role as ongoing, and
        // unchecking it forces a new end date to be picked before submit accepts the form.
        currentlyWorking.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isCurrentlyWorking = isChecked;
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

        submitButton.setOnClickListener(view -> submit());
        cancelButton.setOnClickListener(view -> dialog.dismiss());

        // Clears the shared form state on any dismissal, whether by cancel, back or a successful
        // save, so a later showDialog starts in add mode with no dates.
        dialog.setOnDismissListener(dialogInterface -> {
            isCurrentlyWorking = false;
            volunteeringId = "";
            isEditing = false;
            startDate = "";
            endDate = "";
        });
        dialog.show();

        // The prepared size is applied now that the dialog is showing, and resize mode keeps the
        // inputs visible above the keyboard.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only the confirmation is shown here; the delete request starts in DeleteCallback.onSuccess
     * when the user confirms.
     */
    public void confirmDelete(Volunteering volunteering, int index) {

        showDeleteConfirmDialog(activity, activity.getString(R.string.volunteering___), new DeleteCallback(this, volunteering));
    }


    /**
     * Checks organization, role, start date and end date in that order and marks only the first
     * one missing. It then checks the login token, and only a valid form with an unexpired token
     * sends the save.
     */
    public void submit() {
        String organization;
        String role;
        String cause;
        String details;
        boolean valid = true;

        organization = organizationInput.getText() != null ? organizationInput.getText().toString() : "";
        role = roleInput.getText() != null ? roleInput.getText().toString() : "";
        cause = causeInput.getText() != null ? causeInput.getText().toString() : "";
        details = detailsInput.getText() != null ? detailsInput.getText().toString() : "";

        if (organization.isEmpty()) {
            valid = false;
            organizationInput.setError(activity.getString(R.string.this_field_is_required));
            organizationInput.requestFocus();
        } else if (role.isEmpty()) {
            valid = false;
            roleInput.setError(activity.getString(R.string.this_field_is_required));
            roleInput.requestFocus();
        } else if (startDate.isEmpty()) {
            valid = false;
            startDateInput.setError(activity.getString(R.string.this_field_is_required));
        } else if (!isCurrentlyWorking && endDate.isEmpty()) {
            valid = false;
            endDateInput.setError(activity.getString(R.string.this_field_is_required));
        }

        if (valid) {
            // Login data is read again so that a login made after this controller was built is
            // counted.
            loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginResponseJson != null) {
                loginModel = gson.fromJson(loginResponseJson, LoginUser.class);
                tokenExpiry = loginModel.getTokenExpiresDate();
            }
            // A missing or expired token opens the login dialog, and the form stays open with what
            // the user typed.
            if (tokenExpiry != null && tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogView);

                submitParams.put("organization", organization);
                submitParams.put("role", role);
                submitParams.put("cause", cause);
                submitParams.put("startDate", startDate);
                submitParams.put("endDate", endDate);
                submitParams.put("description", details);
                // The id is empty for a new record and is the record's id when editing.
                submitParams.put("id", volunteeringId);
                // The overlay covers the form while the request runs, so the user cannot submit
                // twice.
                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();

                volunteeringSaver.submit(submitParams, new VarargsCallback() {
                    @Override
                    public void onError(Object... object) {

                        // Slot 1 is the no-internet flag and slot 0 the error code, the same
                        // layout as the list and delete callbacks.
                        boolean noInternet = (boolean) object[1];

                        if (activity != null) {
                            if (noInternet) {
                                showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorCode = (int) object[0];
                                if (errorCode == AppConstants.DATA_ERROR) {
                                    showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                                } else if (errorCode == AppConstants.SERVER_ERROR) {
                                    showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        // The dialog stays open after an error, so the user can retry with the
                        // same values.
                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... object) {
                        // The list receives the record the server returned rather than the typed
                        // values, so a new entry gets its server id.
                        VolunteeringDetail detail = (VolunteeringDetail) object[0];
                        Volunteering savedVolunteering = new Volunteering();
                        savedVolunteering.setOrganization(detail.getOrganization());
                        savedVolunteering.setRole(detail.getRole());
                        savedVolunteering.setCause(detail.getCause());
                        savedVolunteering.setStartDate(detail.getStartDate());
                        savedVolunteering.setEndDate(detail.getEndDate());
                        savedVolunteering.setDetails(detail.getDescription());
                        savedVolunteering.setId(detail.getId());

                        // isEditing is still set at this point, because the dismiss listener that
                        // clears it runs only after dialog.dismiss() below.
                        if (isEditing) {
                            volunteeringFragment.updateItem(savedVolunteering, editPosition);
                        } else {
                            volunteeringFragment.addVolunteering(savedVolunteering);
                        }

                        // The no-data layout is hidden because the list now holds at least one
                        // entry.
                        volunteeringFragment.getNoDataLayout().setVisibility(View.GONE); // hide no data

                        dialog.dismiss();
                    }
                });
            } else {
                showLoginDialog((Context) activity);
            }
        }
    }

    /**
     * A clean load restarts from page 0 and replaces the list; any other load appends the next
     * page. If a request is already running, nothing new starts. A clean call then does not reset
     * paging, and it stops the refresh spinner only when the end has not been reached.
     */
    public void load(boolean clean, String query) {
        if (clean && canLoad) {
            currentPage = 0;
            endReached = false;
        }
        if (!endReached) {
            if (canLoad) {
                canLoad = false;
                volunteeringFragment.getVolunteeringProgressBar().smoothToShow();

                // Asks for page currentPage of pageSize records with the caller's query.
                volunteeringLoader.fetch(currentPage, pageSize, true, "", query, new VarargsCallback() {
                    @Override
                    public void onError(Object... result) {
                        boolean noInternet = (boolean) result[1];

                        // canLoad is restored before anything else, so a retry can start even
                        // though currentPage stays the same.
                        canLoad = true;

                        if (activity != null) {
                            if (noInternet) {
                                showSnackbar(volunteeringFragment.getVolunteeringMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorCode = (int) result[0];
                                if (errorCode == AppConstants.DATA_ERROR) {
                                    showSnackbar(volunteeringFragment.getVolunteeringMainContent(), activity.getString(R.string.data_error), false);
                                } else if (errorCode == AppConstants.SERVER_ERROR) {
                                    showSnackbar(volunteeringFragment.getVolunteeringMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        volunteeringFragment.getVolunteeringRefreshLayout().setRefreshing(false);
                        volunteeringFragment.getVolunteeringProgressBar().smoothToHide();

                        // The no-internet layout appears only when the list is empty; a failed
                        // later page leaves the loaded records in view.
                        if (volunteeringFragment.adapter.getItemCount() == 0) {
                            volunteeringFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }

                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {
                        List<VolunteeringSummary> summaryList = (List<VolunteeringSummary>) result[0];
                        // A non-empty page is converted and shown; an empty page ends paging.
                        if (summaryList.size() > 0) {
                            List<Volunteering> volunteerings = new ArrayList<>();
                            for (int i = 0; i < summaryList.size(); i++) {
                                VolunteeringSummary summary = summaryList.get(i);
                                Volunteering volunteering = new Volunteering();
                                volunteering.setOrganization(summary.getOrganization());
                                volunteering.setRole(summary.getRole());
                                volunteering.setStartDate(summary.getStartDate());
                                volunteering.setEndDate(summary.getEndDate());
                                volunteering.setCause(summary.getCause());
                                volunteering.setDetails(summary.getDescription());
                                volunteering.setId(summary.getId());
                                volunteerings.add(volunteering);
                            }
                            // currentPage advances only for a non-empty page: after page 0 returns
                            // 15 records, the next load asks for page 1.
                            currentPage++;

                            volunteeringFragment.showVolunteerings(volunteerings, clean);
                        } else {
                            // A clean load that returns nothing still clears the old entries from
                            // the list.
                            if (clean) {
                                volunteeringFragment.showVolunteerings(new ArrayList<>(), true);
                            }
                            // The no-data layout is shown only when the very first page is empty;
                            // an empty later page just stops paging.
                            if (currentPage == 0) {
                                volunteeringFragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            endReached = true;
                        }
                        canLoad = true;

                        volunteeringFragment.getVolunteeringRefreshLayout().setRefreshing(false);
                        volunteeringFragment.getVolunteeringProgressBar().smoothToHide();
                    }
                });

            } else {
                // Another request is in flight, so only the pull-to-refresh spinner is stopped.
                volunteeringFragment.getVolunteeringRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Sets the edit state that showDialog reads and keeps the position for updateItem once the
     * save succeeds.
     */
    public void editItem(Volunteering volunteering, int position) {
        isEditing = true;
        this.volunteering = volunteering;
        editPosition = position;
        showDialog();
    }
}

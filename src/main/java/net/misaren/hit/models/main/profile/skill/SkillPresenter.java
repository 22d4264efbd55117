/*
 * Loads a provider's skills page by page, opens one dialog to add or edit a skill, and removes a
 * skill once the user confirms, reporting each outcome through SkillFragment's getters. loadSkills
 * keeps the paging state in page, endReached and idle, and maps each fetched SkillInfo into a
 * Skill whose notes hold the server id. That id goes back to the server as "id" when saving and as
 * "itemId" when deleting. showSkillDialog collects the name, details and two dates into a shared
 * two-slot array that pickDate fills, sends them through SkillActionCall, and then adds the
 * returned SkillItem or replaces the row at the given position.
 */
package net.misaren.hit.models.main.profile.skill;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.profile.skill.service.SkillActionCall;
import net.misaren.hit.models.main.profile.skill.service.SkillListFetcher;
import net.misaren.hit.models.main.profile.skill.service.SkillRemover;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Presenter of SkillFragment: pages the provider's skills in, adds and edits them in a dialog and
 * removes them after a confirmation. A skill's id is kept in its notes field.
 */
public class SkillPresenter extends AppActionHelper {

    SkillFragment fragment;
    FragmentActivity activity;
    SkillListFetcher listFetcher;
    SkillActionCall actionCall;
    SkillRemover remover;
    /**
     * Index of the next page to request; it only advances after a non-empty page, so a failed load
     * asks for the same page again.
     */
    int page = 0;
    int pageSize = 15;
    /**
     * endReached stops loading after an empty page until a clearing reload; idle is false while a
     * fetch is in flight and blocks both new loads and resets.
     */
    boolean endReached, idle = true;

    public SkillPresenter(SkillFragment fragment) {
        this.fragment = fragment;
        // Read once here, so the presenter must be built while the fragment is attached; every
        // string lookup and dialog below uses this activity.
        activity = fragment.getActivity();
        listFetcher = new SkillListFetcher();
        actionCall = new SkillActionCall();
        remover = new SkillRemover();
    }

    public void loadSkills(boolean clear, String providerId) {
        // A reset is honoured only when no fetch is running; a clear requested mid-fetch reaches
        // the early return below and is dropped.
        if (clear && idle) {
            page = 0;
            endReached = false;
        }
        // Ending the pull-to-refresh spinner here keeps it from spinning on when the call is
        // ignored.
        if (endReached || !idle) {
            fragment.getSkillRefreshLayout().setRefreshing(false);
            return;
        }
        // Set before the request, so a second scroll or refresh arriving before the reply returns
        // early.
        idle = false;
        fragment.getSkillProgressBar().smoothToShow();
        listFetcher.fetchSkills(page, pageSize, true, "", providerId, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                idle = true;
                fragment.getSkillProgressBar().smoothToHide();
                fragment.getSkillRefreshLayout().setRefreshing(false);
                // objects[1] is the no-connection flag and objects[0] the HTTP code; the
                // no-internet layout appears only when the first page failed, and later pages get
                // just a snackbar.
                if ((Boolean) objects[1]) {
                    if (page == 0) fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    showSnackbar(fragment.getSkillMainContent(), activity.getString(R.string.no_internet_connection), false);
                } else if ((Integer) objects[0] == AppConstants.SERVER_ERROR_CODE) {
                    showSnackbar(fragment.getSkillMainContent(), activity.getString(R.string.server_error), false);
                } else {
                    showSnackbar(fragment.getSkillMainContent(), activity.getString(R.string.data_error), false);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... objects) {
                idle = true;
                fragment.getSkillProgressBar().smoothToHide();
                fragment.getSkillRefreshLayout().setRefreshing(false);
                List<SkillInfo> items = (List<SkillInfo>) objects[0];
                List<Skill> skills = new ArrayList<>();
                for (SkillInfo info : items) {
                    Skill skill = new Skill();
                    skill.setName(info.getName());
                    skill.setDetails(info.getDescription());
                    skill.setStartDate(info.getStartDate());
                    skill.setEndDate(info.getEndDate());
                    // The server id is kept in notes; the edit dialog and confirmDelete read it
                    // back from there.
                    skill.setNotes(info.getId());
                    skills.add(skill);
                }
                // An empty page ends paging. Example: with pageSize 15, pages 0 and 1 return 15
                // rows each and page becomes 2; page 2 returns none, so endReached is set and
                // later calls stop until a clearing reload. The empty-data layout appears only if
                // page 0 itself was empty.
                if (items.isEmpty()) {
                    endReached = true;
                    if (page == 0) fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getNoDataLayout().setVisibility(View.GONE);
                    page++;
                }
                // clear is handed on with the mapped list so the fragment can tell a fresh first
                // page from an appended one.
                fragment.addSkills(skills, clear);
            }
        });
    }

    public void onAddButtonClick() {
        // -1 marks no row; with a null skill the dialog adds instead of updating, so this position
        // is never used.
        showSkillDialog(null, -1);
    }

    public void onEmptyViewClick() {
        fragment.reloadSkills();
    }

    public void editSkill(Skill skill, int position) {
        showSkillDialog(skill, position);
    }

    /**
     * Reached when the stored login has expired: asks the user to log in again.
     */
    public void submitSkill(Activity activity) {
        showLoginDialog(activity);
    }

    public void confirmDelete(Skill skill, int position) {
        showDeleteConfirmDialog(activity, activity.getString(R.string.skill___), new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
            }

            @Override
            public void onSuccess(Object... objects) {
                Map<String, Object> params = new HashMap<>();
                // The id stored in notes at load or save time identifies the item to remove.
                params.put("itemId", skill.getNotes());
                // The disable view covers the content while the request runs and is hidden again
                // on both outcomes.
                fragment.getSkillDisableView().setVisibility(View.VISIBLE);
                fragment.getSkillProgressBar().smoothToShow();
                remover.removeSkill(params, new VarargsCallback() {
                    @Override
                    public void onError(Object... objects) {
                        fragment.getSkillDisableView().setVisibility(View.GONE);
                        fragment.getSkillProgressBar().smoothToHide();
                        // Only the no-connection flag is checked here; every other failure shows
                        // the server-error text.
                        showSnackbar(fragment.getSkillMainContent(), activity.getString((Boolean) objects[1]
                                ? R.string.no_internet_connection : R.string.server_error), false);
                    }

                    @Override
                    public void onSuccess(Object... objects) {
                        fragment.getSkillDisableView().setVisibility(View.GONE);
                        fragment.getSkillProgressBar().smoothToHide();
                        // The fragment is given the Skill instance itself; the position is not
                        // used on this path.
                        fragment.removeSkill(skill);
                    }
                });
            }
        });
    }

    /**
     * One dialog for adding (skill null) and editing; the saved skill is added at the end or
     * replaces the row at position.
     */
    void showSkillDialog(Skill skill, int position) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.add_skill_dialog);
        TextInputEditText nameInput = dialog.findViewById(R.id.skill_name_edit_text);
        TextInputEditText detailsInput = dialog.findViewById(R.id.skill_details_edit_text);
        AppCompatButton cancelButton = dialog.findViewById(R.id.skill_cancel_button);
        AppCompatButton submitButton = dialog.findViewById(R.id.skill_submit_button);
        // Index 0 is the start date and 1 the end date, matching the dates array and both loops
        // below.
        TextView[] dateInputs = {dialog.findViewById(R.id.start_date_edit_text), dialog.findViewById(R.id.end_date_edit_text)};
        // Start and end date as sent; an empty end date stands for a skill still in use.
        String[] dates = {"", ""};
        if (skill != null) {
            nameInput.setText(skill.getName());
            detailsInput.setText(skill.getDetails());
            // Only non-empty stored dates are copied, so an unset end date stays empty and is sent
            // empty again; dates keeps the stored string as it was, while the field shows it
            // passed through AppUtils parse and format.
            String[] stored = {skill.getStartDate(), skill.getEndDate()};
            for (int i = 0; i < 2; i++)
                if (stored[i] != null && !stored[i].isEmpty()) {
                    dates[i] = stored[i];
                    dateInputs[i].setText(AppUtils.formatDate(AppUtils.parseDate(stored[i], "yyyy-MM-dd"), "yyyy-MM-dd"));
                }
        }
        for (int i = 0; i < 2; i++) {
            // Copied to an effectively final local because the lambda cannot capture the changing
            // loop variable.
            int which = i;
            dateInputs[i].setOnClickListener(v -> pickDate(dateInputs[which], dates, which));
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        submitButton.setOnClickListener(v -> {
            String name = nameInput.getText() == null ? "" : nameInput.getText().toString();
            // Name and start date are required; each failed check marks its field and returns
            // before any request is made, while details and end date may be empty.
            if (name.isEmpty()) {
                nameInput.setError(activity.getString(R.string.this_field_is_required));
                return;
            }
            if (dates[0].isEmpty()) {
                dateInputs[0].setError(activity.getString(R.string.this_field_is_required));
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // An empty id makes the call a create; an edit sends the id kept in notes.
            params.put("id", skill == null ? "" : skill.getNotes());
            params.put("name", name);
            params.put("description", detailsInput.getText() == null ? "" : detailsInput.getText().toString());
            params.put("startDate", dates[0]);
            params.put("endDate", dates[1]);
            // Disabled until the reply so repeated taps cannot send the same skill twice; it is
            // re-enabled only on error, since success dismisses the dialog.
            submitButton.setEnabled(false);
            actionCall.performAction(params, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    submitButton.setEnabled(true);
                    showSnackbar(fragment.getSkillMainContent(), activity.getString((Boolean) objects[1]
                            ? R.string.no_internet_connection : R.string.server_error), false);
                }

                @Override
                public void onSuccess(Object... objects) {
                    // The saved row is rebuilt from the server's reply rather than from the form,
                    // so it carries the id and fields as the server returned them.
                    SkillItem item = (SkillItem) objects[0];
                    Skill saved = new Skill();
                    saved.setName(item.getName());
                    saved.setDetails(item.getDescription());
                    saved.setStartDate(item.getStartDate());
                    saved.setEndDate(item.getEndDate());
                    saved.setNotes(item.getId());
                    if (skill == null) {
                        // Hides the empty-data layout, which may be showing if the list had no
                        // skills before this add.
                        fragment.getNoDataLayout().setVisibility(View.GONE);
                        fragment.addSkill(saved);
                    } else {
                        // position is the index editSkill passed when the dialog opened.
                        fragment.updateSkill(saved, position);
                    }
                    dialog.dismiss();
                }
            });
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starting from the window's own attributes keeps its other settings; only width and
        // height are overridden, and they are applied after show() so the dialog spans the screen
        // width.
        if (dialog.getWindow() != null) lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /** The date picker of the other sections' forms: shows the pick in the field and keeps it in dates[which] as sent. */
    private void pickDate(TextView field, String[] dates, int which) {
        // today caps the picker at the current date, so no future date can be picked; the lower
        // bound is year 0 and the picker opens on its fixed default.
        Calendar today = Calendar.getInstance();
        new SpinnerDatePickerDialogBuilder().context(activity).callback((view, year, month, day) -> {
            // The picker's month is zero-based, hence month + 1 for display. Example: picking the
            // third month gives month 2, which the field shows as 3.
            field.setText(activity.getString(R.string.birthday, year, month + 1, day));
            // Clears the required-field error that a failed submit may have set on this field.
            field.setError(null);
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            // The sent value is a full timestamp with zone offset. picked starts as now and set
            // changes only year, month and day, so it carries the current time of day. The fixed
            // English locale keeps the output independent of the device locale.
            dates[which] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(picked.getTime());
        }).spinnerTheme(R.style.NumberPickerStyle).showTitle(true).showDaySpinner(true).defaultDate(2000, 0, 1)
                .maxDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).minDate(0, 0, 1)
                .build().show();
    }
}

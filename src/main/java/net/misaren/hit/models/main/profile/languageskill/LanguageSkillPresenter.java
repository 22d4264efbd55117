/*
 * Drives the profile's language-skill screen: paged loading of the user's skills into the
 * fragment, a dialog to add or edit one skill, and deletion through DeleteSkillCallback. Loading
 * uses LanguageSkillFetcher and copies each remote model into the package's LanguageSkill before
 * handing the list to the fragment. The dialog built by showSkillDialog owns the views that
 * loadLanguages, showLevelPicker, showLanguageList and submit use, so those must run only after a
 * dialog has been built. Picker choices go into languageID, language, englishName and levelID,
 * which submit sends and the dialog's dismiss listener clears.
 */
package net.misaren.hit.models.main.profile.languageskill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.languageskill.remote.LanguageSkillFetcher;
import net.misaren.hit.models.main.profile.languageskill.remote.LanguageSkillRemover;
import net.misaren.hit.models.main.profile.languageskill.remote.LanguageSkillSubmitter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Snackbars, the delete-confirmation dialog and the login dialog come from AppActionHelper.
 */
public class LanguageSkillPresenter extends AppActionHelper {

    /**
     * Set by edit() and cleared when the skill dialog is dismissed; it picks the dialog title and
     * whether a successful submit replaces an item or adds one.
     */
    boolean editing = false;

    //Activity and dependencies
    FragmentActivity activity; //For dialogs and other activity specific UI related tasks
    LanguageSkillFragment fragment; //To access fragment data and methods

    //API helpers
    LanguageSkillFetcher list;
    /**
     * Reused for every deletion; DeleteSkillCallback overwrites its itemId entry before each
     * request.
     */
    Map<String, Object> deleteParams;

    LanguageSkillRemover delete;
    int accentColor;

    /**
     * Reused for every save; submit overwrites its languageLevel and id entries each time.
     */
    Map<String, Object> editParams;
    LanguageSkillSubmitter save;
    LanguageSkill selectedSkill;
    /**
     * Adapter position of the skill being edited, used by submit to replace that item in place.
     */
    int editPosition;

    //Language skill dialog views
    Dialog addLangSkillDialog;
    /**
     * Bound anew by each showSkillDialog call; the pickers write their chosen labels into these
     * fields.
     */
    AppCompatEditText langSkillLanguageEditText, langSkillLevelEditText;
    View disableView, dialogContent;
    AVLoadingIndicatorView progressBar;

    /**
     * Level names from a resource array; a skill's level number is the index into it, so a level
     * must be a valid index.
     */
    final String[] languageLevels;

    //Data fields
    String languageID = "", //ID of spoken language
            language = "", //Native name of spoken language
            englishName = "";
    /**
     * Level index as text, e.g. "2" for the third entry; empty until a level is picked or an
     * existing skill is edited.
     */
    String levelID = "";

    //List control
    boolean canLoad = true;
    /**
     * Set once a page comes back empty; later loads do nothing until a load with isNew resets it.
     */
    boolean isEndReached;
    /**
     * pageNumber counts the non-empty pages received so far and is the page asked for next.
     */
    int pageNumber = 0, pageSize = 15;

    //User data
    LoginUser loginUser;
    Date tokenExpirationDate;
    String currentLoginInfo;
    Gson gson;

    /**
     * getActivity() must already return the activity here, since the accent color and level names
     * are read from it. The saved login JSON, if present, is parsed here and again before each
     * submit.
     */
    public LanguageSkillPresenter(LanguageSkillFragment fragment) {

        this.fragment = fragment;
        activity = fragment.getActivity();
        list = new LanguageSkillFetcher();
        deleteParams = new HashMap<>();
        delete = new LanguageSkillRemover();

        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        languageLevels = activity.getResources().getStringArray(R.array.skill_language_levels);
        selectedSkill = new LanguageSkill();
        editParams = new HashMap<>();
        save = new LanguageSkillSubmitter();

        gson = new Gson();
        currentLoginInfo = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (currentLoginInfo != null) {
            loginUser = gson.fromJson(currentLoginInfo, LoginUser.class);
            tokenExpirationDate = loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Loads the next page of skills into the fragment, with isNew starting again from page 0 and
     * passed on to fragment.replaceSkills. While a request is running, a call only stops the
     * refresh spinner, and an isNew call then does not reset the paging. skillLevel is passed to
     * the fetcher as is.
     */
    public void loadSkills(boolean isNew, String skillLevel) {
        if (isNew && canLoad) {
            pageNumber = 0;
            isEndReached = false;
        }
        if (!isEndReached) {
            if (canLoad) {

                // Cleared here and restored in both callbacks, so overlapping refresh or scroll
                // triggers start at most one request.
                canLoad = false;
                fragment.getLangSkillProgressBar().smoothToShow();

                list.fetch(pageNumber, pageSize, true, "", skillLevel, new VarargsCallback() {

                    @Override
                    public void onError(Object... values) {

                        // values[1] is the no-internet flag and values[0] the error code; codes
                        // other than the data and server codes show no snackbar. canLoad is
                        // restored so a later call can ask for the same page again.
                        boolean noInternet = (boolean) values[1];
                        canLoad = true;
                        if (activity != null) {
                            if (noInternet) {
                                showSnackbar(fragment.getLangSkillMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorCode = (int) values[0];
                                if (errorCode == AppConstants.DATA_ERROR_CODE) {
                                    showSnackbar(fragment.getLangSkillMainContent(), activity.getString(R.string.data_error), false);
                                } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(fragment.getLangSkillMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        fragment.getLangSkillRefreshLayout().setRefreshing(false);
                        fragment.getLangSkillProgressBar().smoothToHide();

                        // The no-internet layout appears only when nothing is listed yet; an error
                        // on a later page keeps the items already shown.
                        if (fragment.adapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... data) {

                        // The fetcher returns the remote model type, which is copied field by
                        // field into the package's LanguageSkill that the fragment uses.
                        List<net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill> languageSkillList;
                        languageSkillList = (List<net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill>) data[0];

                        if (languageSkillList.size() > 0) {

                            List<LanguageSkill> skillList = new ArrayList<>();

                            for (int i = 0; i < languageSkillList.size(); i++) {

                                net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill remoteSkill = languageSkillList.get(i);

                                LanguageSkill languageSkill = new LanguageSkill();
                                languageSkill.setNativeName(remoteSkill.getNativeName());
                                languageSkill.setEnglishName(remoteSkill.getEnglishName());
                                languageSkill.setLevel(remoteSkill.getLanguageLevel());
                                languageSkill.setId(remoteSkill.getId());

                                skillList.add(languageSkill);
                            }

                            // Advances only on a non-empty page: with pageSize 15, once pages 0
                            // and 1 have arrived pageNumber is 2 and the next call asks for page
                            // 2.
                            pageNumber++;
                            fragment.replaceSkills(skillList, isNew);
                        } else {

                            // An empty result on a fresh load still clears the old list; the
                            // no-data layout shows only when the empty page is the first one asked
                            // for.
                            if (isNew) {
                                fragment.replaceSkills(new ArrayList<>(), true);
                            }
                            if (pageNumber == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            isEndReached = true;
                        }

                        canLoad = true;
                        fragment.getLangSkillRefreshLayout().setRefreshing(false);
                        fragment.getLangSkillProgressBar().smoothToHide();
                    }
                });
            } else {
                fragment.getLangSkillRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Shows the refresh spinner and calls fragment.refreshSkills() once through the listener,
     * which is not registered on the layout. Posting runs both later on the view's message queue
     * rather than during this call.
     */
    public void refresh() {

        final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                fragment.refreshSkills();
            }
        };

        fragment.getLangSkillRefreshLayout().post(new Runnable() {
            @Override
            public void run() {

                fragment.getLangSkillRefreshLayout().setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    public void confirmDelete(LanguageSkill languageSkill, int index) {

        showDeleteConfirmDialog(activity, activity.getString(R.string.skill___), new DeleteSkillCallback(this, languageSkill));
    }

    /**
     * Marks edit mode and stores the skill and its position before building the dialog, since
     * showSkillDialog fills its fields from selectedSkill only when editing is true.
     */
    public void edit(LanguageSkill languageSkill, int index) {

        editing = true;
        selectedSkill = languageSkill;
        editPosition = index;

        showSkillDialog();
    }

    /**
     * Fetches the selectable languages while the dialog's blocking view and progress bar are
     * shown, then opens the language picker with them. It uses the views from the latest
     * showSkillDialog call, and errors appear as snackbars on that dialog's content.
     */
    public void loadLanguages() {

        disableView.setVisibility(View.VISIBLE);

        progressBar.smoothToShow();

        list.fetch(0, 0, false, "", "", new VarargsCallback() {

            @Override
            public void onError(Object... values) {

                boolean noInternet = (boolean) values[1];
                if (activity != null) {
                    if (noInternet) {
                        showSnackbar(dialogContent, activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (int) values[0];
                        if (errorCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(dialogContent, activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(dialogContent, activity.getString(R.string.server_error), false);
                        }
                    }
                }

                progressBar.smoothToHide();

                disableView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... data) {

                List<net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill> languageSkills = (List<net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill>) data[0];
                showLanguageList(languageSkills);

                disableView.setVisibility(View.GONE);
                progressBar.smoothToHide();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and rebinds the presenter's view fields to it. In edit
     * mode the language field is read-only and languageID, both names and levelID are preloaded
     * from selectedSkill, so submit can save without either picker being opened.
     */
    public void showSkillDialog() {

        dialogContent = activity.getLayoutInflater().inflate(R.layout.add_lang_skill_dialog, null);
        addLangSkillDialog = new Dialog(activity, R.style.MyDialog);
        addLangSkillDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addLangSkillDialog.setCancelable(true);
        addLangSkillDialog.setContentView(dialogContent);
        // WRAP_CONTENT sizes are set on a copy of the window's current attributes and applied to
        // the window after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (addLangSkillDialog.getWindow() != null) {
            layoutParams.copyFrom(addLangSkillDialog.getWindow().getAttributes());
        }
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleText = addLangSkillDialog.findViewById(R.id.lang_skill_title_text);
        langSkillLanguageEditText = addLangSkillDialog.findViewById(R.id.lang_skill_language_edit_text);

        langSkillLevelEditText = addLangSkillDialog.findViewById(R.id.lang_skill_level_edit_text);
        AppCompatButton submitBtn = addLangSkillDialog.findViewById(R.id.lang_skill_submit_button);
        AppCompatButton cancelBtn = addLangSkillDialog.findViewById(R.id.lang_skill_cancel_button);

        disableView = addLangSkillDialog.findViewById(R.id.disable_view_lang_skill);
        progressBar = addLangSkillDialog.findViewById(R.id.lang_skill_progress_bar);

        if (editing) {

            titleText.setText(activity.getString(R.string.edit_language_skill_));
            langSkillLanguageEditText.setText(selectedSkill.getNativeName() + " \"" + selectedSkill.getEnglishName() + "\"");
            langSkillLanguageEditText.setEnabled(false);
            langSkillLevelEditText.setText(languageLevels[selectedSkill.getLevel()]);

            language = selectedSkill.getNativeName();
            englishName = selectedSkill.getEnglishName();

            selectedSkill.getId();

            languageID = selectedSkill.getId();

            levelID = String.valueOf(selectedSkill.getLevel());
        } else {
            titleText.setText(activity.getString(R.string.add_language_skill_));
        }

        langSkillLanguageEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadLanguages();
            }
        });

        langSkillLevelEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLevelPicker();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addLangSkillDialog.dismiss();
            }
        });

        // Dismissal by the cancel button, a back press or a successful submit clears the edit flag
        // and every picked value, so the next dialog starts as a new add.
        addLangSkillDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                editing = false;
                languageID = "";
                levelID = "";
                language = "";
                englishName = "";
            }
        });

        addLangSkillDialog.show();
        addLangSkillDialog.getWindow().setAttributes(layoutParams);
        addLangSkillDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Lets the user choose a level; the chosen position becomes levelID, e.g. picking the third
     * entry stores "2".
     */
    public void showLevelPicker() {

        AlertDialog.Builder langSkillLevel = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.levels))
                .setItems(languageLevels, (dialog, which) -> {

                    langSkillLevelEditText.setText(languageLevels[which]);
                    levelID = String.valueOf(which);
                });

        AlertDialog dialog = langSkillLevel.show();

        // The dialog title is found through the platform's alertTitle id; getIdentifier returns 0
        // when no such id exists, and styling is then skipped.
        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView tv = dialog.findViewById(titleId);
            tv.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            tv.setTextColor(accentColor);
        }
    }

    /**
     * Shows the fetched languages as labels built from native and English names, e.g. native
     * Deutsch and English German give Deutsch "German". Label positions match list positions, so a
     * choice reads the id and names from the same index.
     */
    public void showLanguageList(List<net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill> languageSkills) {

        final String[] languageNames = new String[languageSkills.size()];

        for (int i = 0; i < languageSkills.size(); i++) {

            languageNames[i] = languageSkills.get(i).getNativeName() + " \"" + languageSkills.get(i).getEnglishName() + "\"";
        }

        AlertDialog.Builder languagePicker = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.languages))
                .setItems(languageNames, (dialog, which) -> {

                    langSkillLanguageEditText.setText(languageNames[which]);
                    languageID = languageSkills.get(which).getId();

                    language = languageSkills.get(which).getNativeName();
                    englishName = languageSkills.get(which).getEnglishName();
                });

        AlertDialog dialog = languagePicker.show();

        int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView tv = dialog.findViewById(titleId);
            tv.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            tv.setTextColor(accentColor);
        }
    }

    /**
     * Requires a picked or preloaded language; the level is not checked, so an empty levelID is
     * sent as is. Before saving it reads the saved login again, and if the token expiry is missing
     * or not later than now it shows the login dialog instead of sending. With no saved login, the
     * expiry read earlier stays in use.
     */
    public void submit() {

        boolean passed = true;

        if (languageID.isEmpty()) {

            langSkillLanguageEditText.setError(activity.getString(R.string.this_field_is_required));
            passed = false;
        }

        if (passed) {

            currentLoginInfo = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (currentLoginInfo != null) {
                loginUser = gson.fromJson(currentLoginInfo, LoginUser.class);
                tokenExpirationDate = loginUser.getTokenExpiresDate();
            }
            // Compare the dates
            if (tokenExpirationDate != null && tokenExpirationDate.getTime() > Calendar.getInstance().getTime().getTime()) {

                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogContent);

                // The server gets only the level and the language id; the names for the list item
                // come from the picker fields.
                editParams.put("languageLevel", levelID);
                editParams.put("id", languageID);

                disableView.setVisibility(View.VISIBLE);
                progressBar.smoothToShow();

                save.submit(editParams, new VarargsCallback() {
                    @Override
                    public void onError(Object... values) {

                        boolean noInternet = (boolean) values[1];
                        if (activity != null) {
                            if (noInternet) {
                                showSnackbar(dialogContent, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorCode = (int) values[0];
                                if (errorCode == AppConstants.DATA_ERROR_CODE) {
                                    showSnackbar(dialogContent, activity.getString(R.string.data_error), false);
                                } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                                    showSnackbar(dialogContent, activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        progressBar.smoothToHide();
                        disableView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... data) {

                        // The new list item takes its id and level from the server reply and its
                        // names from the fields set by the picker or by edit mode.
                        net.misaren.hit.models.main.profile.languageskill.model.LanguageSkillItem savedSkill = (net.misaren.hit.models.main.profile.languageskill.model.LanguageSkillItem) data[0];
                        LanguageSkill languageSkill = new LanguageSkill();
                        languageSkill.setNativeName(language);
                        languageSkill.setEnglishName(englishName);
                        languageSkill.setId(savedSkill.getId());
                        languageSkill.setLevel(savedSkill.getLevel().intValue());

                        // editing still holds its value here because the dismiss listener runs
                        // only when the dialog is dismissed below.
                        if (editing) {
                            fragment.replaceSkill(languageSkill, editPosition);
                        } else {
                            fragment.addSkill(languageSkill);
                        }

                        fragment.getNoDataLayout().setVisibility(View.GONE);

                        // Dismissing fires the listener that resets editing and the picked values
                        // for the next dialog.
                        addLangSkillDialog.dismiss();
                    }
                });
            } else {

                showLoginDialog(activity);
            }
        }
    }
}

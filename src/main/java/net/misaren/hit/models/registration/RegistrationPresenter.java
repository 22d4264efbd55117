/*
 * Runs a two-page sign-up form shown by RegistrationActivity. It copies and checks field values,
 * tracks which page is showing, loads pick lists for country, city, specification and
 * sub-specification, and then posts the form through one of two registration requests.
 * initRegistrationForm reads from preferences whether the user flow or the provider flow applies,
 * and it must run before the pickers, the date dialog or validation read isAsUser, isEnterprise,
 * enterpriseType or individualType. Focus listeners start remote email and name checks whose flags
 * validateStep later requires, so page one passes only after those checks have reported. Each
 * remote call shows a progress bar, then opens a search dialog on success or shows a snackbar on
 * error.
 */
package net.misaren.hit.models.registration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.DistrictService;
import net.misaren.hit.models.registration.repository.EmailChecker;
import net.misaren.hit.models.registration.repository.EnterpriseRegistrationRequest;
import net.misaren.hit.models.registration.repository.SubDistrictService;
import net.misaren.hit.models.registration.repository.TouchNameChecker;
import net.misaren.hit.models.registration.repository.UserRegistrationRequest;
import net.misaren.hit.models.registration.response.Category;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.models.registration.response.Role;
import net.misaren.hit.models.registration.response.Specialty;
import net.misaren.hit.models.registration.usertype.UserTypeFragment;
import net.misaren.hit.models.verification.VerificationActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.ViewFader;
import net.misaren.mhit.R;
import app.network.VarargsCallback;
import app.ui.search.FilterItem;

/**
 * Serves as the date picker's listener itself, so every dialog built in showDatePicker reports
 * back through onDateSet. showSnackbar and showSearchFilterDialog are not defined in this class
 * and are called as inherited members.
 */
public class RegistrationPresenter extends AppActionHelper implements DatePickerDialog.OnDateSetListener {
    /**
     * Uses 1 for the details page and 2 for the password page. validateStep raises it to 2 and
     * goToPreviousStep lowers it, and updateStepDots only handles these two values.
     */
    private int stepIndex = 1;
    /**
     * -1 means no gender was picked, and validateStep stops on that value. selectMale sets 0,
     * selectFemale sets 1, and the enterprise branch of initRegistrationForm sets 0 because it
     * hides the gender choice.
     */
    private int genderIndex = -1;
    /**
     * Passed to both specification services as the language of the lists. Nothing in this class
     * changes it.
     */
    private String localeCode = "en-US";
    /**
     * Holds the key of the last country picked. It is shown in the mobile code field and put in
     * front of the number only by submitRegistration.
     */
    private String mobileCode = "";
    /**
     * Loaded from preferences in the provider flow and then replaced by selectBusiness or
     * selectIndividual. It selects which specifications are loaded and is sent with a provider
     * registration.
     */
    private String accountTypeId = "";
    /**
     * Empty until the specification picker sets it. loadSubSpecifications refuses to load while it
     * is empty.
     */
    private String specificationId = "";
    private String countryId = "";
    /**
     * Written only by onDateSet as a formatted timestamp string. An empty value stops
     * validateStep.
     */
    private String birthday = "";
    /**
     * Copied from the "AS_USER" preference in initRegistrationForm. True selects the user flow,
     * which hides the provider fields and skips the touch point name checks.
     */
    boolean isAsUser;

    /**
     * These values are copied from their edit texts by validateStep, validateSecurityAndTerms or
     * the focus listeners, and they are sent as they stand at submit time.
     */
    String email = "";
    String firstName = "";
    String lastName = "";
    String touchPointName = "";
    String password = "";
    String confirmPassword = "";
    String mobileNumber = "";

    /**
     * This class only ever writes false into these four flags, on each edit and on each focus
     * change. validateStep needs the email pair, and in the provider flow the name pair, to be
     * true before page one can pass.
     */
    boolean isEmailChecked = false;
    boolean isEnterprise;
    boolean isEmailValid;
    boolean isNameChecked = false;
    boolean isNameValid;
    /**
     * Gates showTouchPointNameDialog. It starts true and this class never changes it, so the
     * dialog opens on every focus of the name field.
     */
    boolean showTouchPointDialog = true;
    /**
     * Set through setResearch. Only submitRegistration sends it.
     */
    boolean isResearch = false;

    /**
     * Stays null until showUserTypeFragment runs.
     */
    UserTypeFragment userTypeFragment;
    RegistrationActivity activity;
    EmailChecker emailChecker;
    /**
     * Parsed from JSON preferences only in the provider branch of initRegistrationForm. In the
     * user flow both stay null, so selectBusiness and selectIndividual depend on the provider
     * branch having run.
     */
    Specialty enterpriseType;
    Specialty individualType;
    TouchNameChecker touchPointNameChecker;
    DistrictService specificationService;
    SubDistrictService subSpecificationService;
    CountryLoader countryLoader;
    CityLoader cityLoader;
    /**
     * Each list holds the last result its loader returned. Only countryItems also serves as a
     * cache that decides whether to fetch again.
     */
    List<Option> cityItems;
    List<Category> specificationItems;
    List<Role> subSpecificationItems;
    List<KeyedOption> countryItems;

    /**
     * Created once in the constructor, so the cancel methods reach the same object whose register
     * call may still be in flight.
     */
    UserRegistrationRequest userRegistrationRequest;
    EnterpriseRegistrationRequest enterpriseRegistrationRequest;
    /**
     * Resolved once in the constructor. They color the next-button label on page two and page one.
     */
    int accentColor ;
    int whiteColor ;

    /**
     * Builds every loader, checker and request up front. It also resolves two colors from the
     * activity, so the activity must already work as a Context here.
     */
    public RegistrationPresenter(RegistrationActivity activity) {
        this.activity = activity;
        emailChecker = new EmailChecker();
        touchPointNameChecker = new TouchNameChecker();
        specificationService = new DistrictService();
        subSpecificationService = new SubDistrictService();
        countryLoader = new CountryLoader();
        cityLoader = new CityLoader();
        userRegistrationRequest = new UserRegistrationRequest();
        enterpriseRegistrationRequest = new EnterpriseRegistrationRequest();
        accentColor = ContextCompat.getColor(activity,R.color.colorAccent);
        whiteColor = ContextCompat.getColor(activity,android.R.color.white);
    }

    /**
     * goToPreviousStep may lower stepIndex first, and the dots are then redrawn from the new
     * value. On page one it calls onBackPressed and the dots are still redrawn for step 1.
     */
    public void previousStep() {
        goToPreviousStep(stepIndex);
        updateStepDots(stepIndex);
    }

    /**
     * Chooses the date range from isAsUser first and then from isEnterprise, so a user-flow
     * account never reaches the enterprise range. Months are 0-based in these builder calls, so
     * defaultDate(2000,0,1) is 1 January 2000 and maxDate(2009,0,1) is 1 January 2009.
     */
    public void showDatePicker() {
        if (isAsUser) {
            SpinnerDatePickerDialogBuilder tsdpd = new SpinnerDatePickerDialogBuilder();
            tsdpd.context(activity);
            tsdpd.callback(this);
            tsdpd.defaultDate(2000,0,1);
            tsdpd.maxDate(2009,0,1);
            tsdpd.minDate(1910,0,1);
            tsdpd.spinnerTheme(R.style.NumberPickerStyle);
            tsdpd.showTitle(true);
            tsdpd.showDaySpinner(true);
            tsdpd.build().show();
        }  else if (!isEnterprise){
            SpinnerDatePickerDialogBuilder tsdpd = new SpinnerDatePickerDialogBuilder();
            tsdpd.context(activity);
            tsdpd.callback(this);
            tsdpd.defaultDate(2000,0,1);
            tsdpd.maxDate(2005,0,1);
            tsdpd.minDate(1910,0,1);
            tsdpd.spinnerTheme(R.style.NumberPickerStyle);
            tsdpd.showTitle(true);
            tsdpd.showDaySpinner(true);
            tsdpd.build().show();
        } else {
            // The three branches pass the same arguments except the max and min dates. The
            // user flow passes 2009, the individual flow 2005, and the enterprise flow today's
            // date with year 0.
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            int currentYear = today.get(Calendar.YEAR);
            int currentMonth = today.get(Calendar.MONTH); // months are index 0 to 11
            int currentDay = today.get(Calendar.DAY_OF_MONTH);
            SpinnerDatePickerDialogBuilder tsdpd = new SpinnerDatePickerDialogBuilder();
            tsdpd.context(activity);
            tsdpd.callback(this);
            tsdpd.defaultDate(2000,0,1);
            tsdpd.maxDate(currentYear,currentMonth,currentDay);
            tsdpd.minDate(0,0,1);
            tsdpd.spinnerTheme(R.style.NumberPickerStyle);
            tsdpd.showTitle(true);
            tsdpd.showDaySpinner(true);
            tsdpd.build().show();
        }
        // Resize mode is set again after the dialog opens. Each loader and picker callback in this
        // class does the same before returning.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void cancelEnterpriseRegistration() {
        // The request objects are created in the constructor, so the null test passes unless a
        // field was set to null elsewhere.
        if (enterpriseRegistrationRequest!=null) enterpriseRegistrationRequest.cancel();
    }

    public void cancelUserRegistration() {
        if (userRegistrationRequest!=null) userRegistrationRequest.cancel();
    }

    /**
     * Cities are not cached. Each call with a chosen country fetches them again while an overlay
     * blocks the form.
     */
    public void loadCities() {
        // countryId is set only by the country picker. Until a country is chosen, cities are not
        // requested.
        if (!countryId.equals("")) {
            activity.getCityProgressBar().smoothToShow();
            activity.getDisableViewRegistration().setVisibility(View.VISIBLE);
            cityLoader.load(countryId, new VarargsCallback() {
                @Override
                public void onError(Object... vals) {
                    // vals[1] selects the message: true means no connection, and only when it is
                    // false is vals[0] read as an error code. Codes other than the data and server
                    // codes show no snackbar, but the cleanup below still runs.
                    boolean error=(boolean)vals[1];
                    if (error) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                    } else {
                        int erroCode = (int)vals[0];
                        if (erroCode==AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                        }
                        else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                    // The overlay and progress bar are cleared on every error path, so the form
                    // becomes usable again whether or not a message was shown.
                    activity.getDisableViewRegistration().setVisibility(View.GONE);
                    activity.getCityProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

                @Override
                public void onSuccess(Object... vals) {
                    // In these loader callbacks, the loaded list arrives through onSuccess in
                    // vals[0], and the picker opens from here. onError only reports errors and
                    // clears the progress state.
                    cityItems = (List<Option>) vals[0];
                    // The picker opens on the freshly loaded list before the overlay is removed.
                    showCityPicker(cityItems);
                    activity.getDisableViewRegistration().setVisibility(View.GONE);
                    activity.getCityProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                }


            });
        } else {
            showSnackbar(activity.getMainLayout(),activity.getString(R.string.choose_your_country_first),false);

        }
    }



    public void loadCountries() {
        // Countries are fetched once and kept for the life of the presenter. Later calls reopen the
        // picker from the cached list, even if that list is empty.
        if (countryItems==null) {
            activity.getCountryProgressBar().smoothToShow();
            activity.getDisableViewRegistration().setVisibility(View.VISIBLE);
            countryLoader.load(new VarargsCallback(){

                @Override
                public void onError(Object... vals) {
                    // Uses the same error mapping as loadCities, so a connection failure, a data
                    // error and a server error each get their own message.
                    boolean error=(boolean)vals[1];
                    if (error) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                    } else {
                        int erroCode = (int)vals[0];
                        if (erroCode==AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                        }
                        else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                    activity.getDisableViewRegistration().setVisibility(View.GONE);
                    activity.getCountryProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

                @Override
                public void onSuccess(Object... vals) {
                    // Storing the list here makes the next call take the else branch and reuse it
                    // without a request.
                    countryItems = (List<KeyedOption>) vals[0];
                    showCountryPicker(countryItems);
                    activity.getDisableViewRegistration().setVisibility(View.GONE);
                    activity.getCountryProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

            });
        }
        else {
            showCountryPicker(countryItems);
        }
    }

    public void release() {
    }

    /**
     * Read by callers to learn whether the form is on page one or page two.
     */
    public int getStepIndex() {
        return stepIndex;
    }

    public UserTypeFragment getUserTypeFragment() {
       return userTypeFragment;
    }



    /**
     * Resets the form to page one and then sets it up for one flow. With AS_USER true, the
     * provider block, touch point name and research fields are hidden. Otherwise they are shown,
     * and the stored account type id is compared with the id of each parsed Specialty to set
     * isEnterprise and the hints. An id that matches neither leaves isEnterprise and the hints
     * unchanged. The field listeners are bound last, after the field visibilities are set.
     */
    public void initRegistrationForm() {
        stepIndex = 1;
        updateStepDots(stepIndex);
        isAsUser = AppPreferences.getInstance().getBoolean("AS_USER",false);

        if (isAsUser) {
            activity.getProviderBlock().setVisibility(View.GONE);
            activity.getBirthdayEditText().setHint(activity.getString(R.string.date_of_birth));
            activity.getTouchPointNameEditText().setVisibility(View.GONE);
            activity.getTouchPointNameComment().setVisibility(View.GONE);
            activity.getCheckBoxIsResearch().setVisibility(View.GONE);
            activity.getImageViewIsResearch().setVisibility(View.GONE);
            activity.getTouchInfoText().setText(activity.getString(R.string.security_information));

        } else {

            activity.getTouchInfoText().setText(activity.getString(R.string.security_information));
            activity.getProviderBlock().setVisibility(View.VISIBLE);
            activity.getTouchPointNameEditText().setVisibility(View.VISIBLE);
            activity.getTouchPointNameComment().setVisibility(View.VISIBLE);
            activity.getCheckBoxIsResearch().setVisibility(View.VISIBLE);
            activity.getImageViewIsResearch().setVisibility(View.VISIBLE);
            String enterpriseTypeString = AppPreferences.getInstance().getString(AppConstants.KEY_FIRST_ACCOUNT_TYPE, null);
            String individualTypeString = AppPreferences.getInstance().getString(AppConstants.KEY_SECOND_ACCOUNT_TYPE,null);
            Gson gson = new Gson();
            enterpriseType = gson.fromJson(enterpriseTypeString, Specialty.class);
            individualType = gson.fromJson(individualTypeString, Specialty.class);
            accountTypeId = AppPreferences.getInstance().getString("ACCOUNT_TYPE_ID_FOR_REGISTRATION","");
            // The enterprise case hides the gender choice and fixes genderIndex at 0, so the
            // gender test in validateStep passes without a pick.
            if (accountTypeId.equals(enterpriseType.getId())) {
                isEnterprise = true;
                activity.getGenderRadioGroup().setVisibility(View.GONE);
                activity.getGenderTextView().setVisibility(View.GONE);
                activity.getRegisterEmailEditText().setHint(activity.getString(R.string.business_email));
                activity.getFirstNameEditText().setHint(activity.getString(R.string.ceo_first_name));
                activity.getLastNameEditText().setHint(activity.getString(R.string.ceo_last_name));
                activity.getBirthdayEditText().setHint(activity.getString(R.string.date_create_enterprise));
                genderIndex = 0;
            }
           else if (accountTypeId.equals(individualType.getId())) {
                isEnterprise = false;
                activity.getTouchPointNameComment().setText(activity.getString(R.string.licence_to_practice_is_recommended_to_use));
                activity.getBirthdayEditText().setHint(activity.getString(R.string.date_of_birth));
            }
        }
        // Page one is made visible and scrolled to the top, whatever page was showing before.
        activity.getSecondPage().setVisibility(View.GONE);
        activity.getFirstPage().setVisibility(View.VISIBLE);
        activity.getRegistrationNestedScrollView().scrollTo(0, 0);
        bindEmailField();
        bindTouchPointField();
        bindMobileField();

    }

    /**
     * Copies the number only when focus leaves the field, and flags it as required if it is empty.
     * No other rule is applied to the number here.
     */
    private void bindMobileField() {
        activity.getMobileEditText().setOnFocusChangeListener((view, inFocus) -> {
            if (!inFocus) {
                mobileNumber = activity.getMobileEditText().getText().toString();
                if (mobileNumber.length() <= 0 ) {
                    activity.getMobileEditText().setError(activity.getString(R.string.this_field_is_required));

                }
            }
        });
    }


    private void bindEmailField() {

        activity.getRegisterEmailEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Clearing both flags on every keystroke stops validateStep from accepting a check
            // result that was made for older text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEmailChecked = false;
                isEmailValid = false;
            }
        });
        activity.getRegisterEmailEditText().setOnFocusChangeListener((view, inFocus) -> {
            isEmailValid = false;
            if (!inFocus) {
                isEmailChecked = false;
                // If getText() returns null, email keeps its previous value and that value is what
                // gets tested.
                if (activity.getRegisterEmailEditText().getText() != null) {
                    email = activity.getRegisterEmailEditText().getText().toString();
                }
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() > 0) {
                    activity.getEmailProgressBar().smoothToShow();
                    // Only addresses that match the platform email pattern are sent for the remote
                    // check. The progress bar shown just above is not hidden anywhere in this
                    // method.
                    emailChecker.check(email, new EmailCheckCallback(this));
                } else if (email.length() == 0) {
                    activity.getRegisterEmailEditText().setError(activity.getString(R.string.this_field_is_required));
                } else {
                    activity.getRegisterEmailEditText().setError(activity.getString(R.string.email_invalid));
                }
            } else {
                activity.getEmailCheckedImageView().setVisibility(View.GONE);
            }

        });
    }


    /**
     * Works like bindEmailField for the touch point name, with a length rule in place of a
     * pattern. "abcd" (4 characters) gets the invalid error, while "abcde" starts a remote check.
     * Each time the field gains focus, the check mark is hidden and the explanation dialog is
     * offered.
     */
    private void bindTouchPointField() {

        activity.getTouchPointNameEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isNameChecked = false;
                isNameValid = false;
            }
        });
        activity.getTouchPointNameEditText().setOnFocusChangeListener((view, inFocus) -> {
            if (!inFocus) {
                isNameChecked = false;
                if (activity.getTouchPointNameEditText().getText() != null) {
                    touchPointName = activity.getTouchPointNameEditText().getText().toString();
                }
                if (touchPointName.length() > 4) {
                    activity.getTouchNameProgressBar().smoothToShow();
                    touchPointNameChecker.check(touchPointName, new TouchNameCallback(this));
                } else {
                    activity.getTouchPointNameEditText().setError(activity.getString(R.string.touch_name_invalid));
                }
            } else {
                activity.getTouchNameCheckedImageView().setVisibility(View.GONE);
                // The dialog opens on every focus gain, because showTouchPointDialog is never
                // cleared.
                showTouchPointNameDialog();
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }


    /**
     * Turns the 1-based step into a 0-based index and rebuilds both dots from scratch on every
     * call. It colors all of them white and then tints the current one with the accent color. For
     * example, step 2 gives index 1, which tints the second dot.
     */
    private void updateStepDots(int stepIndex) {
        stepIndex--;
        final ImageView[] imageViews =  new ImageView[2];
        activity.getDotsLayout().removeAllViews();
        for (int i=0;i<2;i++) {
            imageViews[i] = new ImageView(activity);
            // Sizes and margins given to LayoutParams are raw pixels, so each dot is 15 by 15
            // pixels whatever the screen density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15,15));
            lp.setMargins(15, 10, 15, 10);
            imageViews[i].setLayoutParams(lp);
            imageViews[i].setImageResource(R.drawable.shape_circle);
            imageViews[i].setColorFilter(activity.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
            activity.getDotsLayout().addView(imageViews[i]);
        }
        //set circle color
        imageViews[stepIndex].setImageResource(R.drawable.shape_circle);
        imageViews[stepIndex].setColorFilter(activity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }


    /**
     * On page one, validateStep may raise stepIndex before the dots are redrawn. On page two a
     * submit leaves stepIndex at 2.
     */
    public void nextStep() {
        goToStep(stepIndex);
        updateStepDots(stepIndex);
    }

    /**
     * Goes from page two back to page one, restoring the layout and the NEXT button. On page one
     * it hands the back action to the activity instead.
     */
    private void goToPreviousStep(int currentStepIndex){
        if (currentStepIndex>1) {
            ConstraintSet set = new ConstraintSet();
            // The constraints are edited on a copy cloned from the main layout and applied in one
            // step. The stepper is anchored again under the first page, which is visible once
            // more.
            set.clone(activity.getMainLayout());
            set.connect(R.id.stepper_layout, ConstraintSet.TOP, R.id.first_page, ConstraintSet.BOTTOM, 10);
            set.applyTo(activity.getMainLayout());
            activity.getRegistrationNestedScrollView().scrollTo(0, 0);
            stepIndex = currentStepIndex-1;
            activity.getSecondPage().setVisibility(View.GONE);
            activity.getFirstPage().setVisibility(View.VISIBLE);
            ViewFader.fadeIn(activity.getFirstPage());
            ViewFader.fadeIn(activity.getStepperLayout());
            activity.getNextTextArrow().setText(activity.getString(R.string.NEXT));
            activity.getNextTextArrow().setTextColor(whiteColor);
            // Only an "en" language setting, which is also the default when none is stored, gets
            // the ic_login arrow. Every other language gets ic_back.
            if (AppPreferences.getInstance().getString("APP_LANG","en").equals("en")) {
                activity.getNextArrow().setImageResource(R.drawable.ic_login);
            } else {
                activity.getNextArrow().setImageResource(R.drawable.ic_back);
            }

            activity.getNextArrow().setColorFilter(ContextCompat.getColor(activity,android.R.color.white), PorterDuff.Mode.MULTIPLY);
            activity.getNextTextArrow().setPaddingRelative(0,0,0,0);
        }
        else

            activity.onBackPressed();
    }



    /**
     * Page one goes through field validation. Page two hides the keyboard and then checks the
     * passwords and terms, and the provider flow first moves focus through validateSecurityFields.
     */
    private void goToStep(int currentStepIndex) {
        if (currentStepIndex==1)
            validateStep(currentStepIndex);
        else {
            AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, activity.getCurrentFocus());
            if (isAsUser)
               validateSecurityAndTerms();
            else
               validateSecurityFields();
        }
    }


    private void validateSecurityFields() {
        // Moving focus to the hidden helper field makes the field that had focus lose it, so its
        // focus-loss listener runs before the checks below.
        activity.getFakeEditText().requestFocus();
        validateSecurityAndTerms();
    }

    /**
     * Tests the fields in a fixed order and reports only the first failure. For example, "abc12"
     * (5 characters) gets password_invalid, and "abc123" with confirmation "abc124" gets
     * password_not_match. Registration starts only when every test passes and the agreement box is
     * checked.
     */
    private void validateSecurityAndTerms() {
        if (activity.getRegistrationPasswordEditText().getText() != null)
            password = activity.getRegistrationPasswordEditText().getText().toString();
        if (activity.getConfirmPasswordEditText().getText() != null)
            confirmPassword = activity.getConfirmPasswordEditText().getText().toString();

        if (password.length() == 0) {
            // An empty password puts its error on the confirm field, while a short password puts
            // its error on the password field.
            activity.getConfirmPasswordEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (password.length() < 6) {
            activity.getRegistrationPasswordEditText().setError(activity.getString(R.string.password_invalid));
        } else if (!confirmPassword.equals(password)) {
            activity.getConfirmPasswordEditText().setError(activity.getString(R.string.password_not_match));
        } else if (!activity.getCheckBoxAgreement().isChecked()) {
            showSnackbar(activity.getMainLayout(),"Please agree to our terms to continue",false);
        } else {
            if (isAsUser)
               submitUserRegistration();
            else
               submitRegistration();
        }
    }

    /**
     * Sends the provider form, which carries accountTypeId, the touch point name and isResearch in
     * addition to the fields the user form sends. agreeOnTerms is always true because this method
     * runs only after the agreement box was found checked.
     */
    private void submitRegistration() {
        activity.getFakeEditText().requestFocus();
        activity.getRegisterProgressBar().smoothToShow();
        activity.getDisableViewRegistration().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put(AppConstants.FIRST_NAME, firstName);
        params.put(AppConstants.LAST_NAME, lastName);
        params.put(AppConstants.BIRTHDAY, birthday);
        // Sent as the int index: 0 after selectMale or the enterprise default, and 1 after
        // selectFemale.
        params.put(AppConstants.GENDER, genderIndex);
        params.put(AppConstants.PASSWORD, password);
        // The country key chosen in the country picker is put in front of the typed number, so key
        // "44" and field "7000" are sent as "447000". If no country was picked, mobileCode is still
        // "" and only the typed number goes out.
        params.put(AppConstants.MOBILE_NUMBER, mobileCode + mobileNumber);
        params.put(AppConstants.EMAIL, email);
        params.put("accountTypeId", accountTypeId);
        params.put(AppConstants.TOUCH_POINT_NAME, touchPointName);
        params.put("agreeOnTerms", true);
        params.put("isResearch", isResearch);
        enterpriseRegistrationRequest.register(params, new VarargsCallback() {

            @Override
            public void onError(Object... vals) {
                // Uses the same mapping as the loaders, plus code 700, which asks the user to try
                // again. Whatever the error, the progress bar and overlay are cleared so the form
                // can be sent again.
                boolean error=(boolean)vals[1];
                if (error) {
                    showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                } else {
                    int erroCode = (int)vals[0];
                    if (erroCode==AppConstants.DATA_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                    }
                    else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                    }
                    else if (erroCode == 700) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.please_try_again),false);
                    }
                }
                activity.getRegisterProgressBar().smoothToHide();
                activity.getDisableViewRegistration().setVisibility(View.GONE);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            @Override
            public void onSuccess(Object... vals) {
                // On success three preference writes record that an account exists, that it is not
                // verified yet, and its email. Then VerificationActivity starts with the email as
                // an extra, and this screen is finished.
                AppPreferences registeredPreferences = AppPreferences.getInstance();
                registeredPreferences.putBoolean("IS_REGISTERED", true);
                registeredPreferences.apply();
                AppPreferences verifiedPreferences = AppPreferences.getInstance();
                verifiedPreferences.putBoolean("IS_VERIFIED", false);
                verifiedPreferences.apply();
                AppPreferences emailPreferences = AppPreferences.getInstance();
                emailPreferences.putString(AppConstants.EMAIL, email);
                emailPreferences.apply();
                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AppConstants.EMAIL, email);
                activity.startActivity(intent);
                activity.finish();
                activity.getDisableViewRegistration().setVisibility(View.GONE);
                activity.getRegisterProgressBar().smoothToHide();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
    }

    /**
     * Sends the shorter user form, which has no account type, touch point name, research flag or
     * country prefix.
     */
    private void submitUserRegistration() {
        activity.getRegisterProgressBar().smoothToShow();
        activity.getDisableViewRegistration().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put(AppConstants.FIRST_NAME, firstName);
        params.put(AppConstants.LAST_NAME, lastName);
        params.put(AppConstants.BIRTHDAY, birthday);
        params.put(AppConstants.GENDER, genderIndex);
        params.put(AppConstants.PASSWORD, password);
        // The user flow sends the typed number on its own, without the country key.
        params.put(AppConstants.MOBILE_NUMBER, mobileNumber);
        params.put(AppConstants.EMAIL, email);
        params.put("agreeOnTerms", true);
        userRegistrationRequest.register(params, new VarargsCallback() {

            @Override
            public void onError(Object... vals) {
                // Maps errors the same way as submitRegistration, code 700 included.
                boolean error=(boolean)vals[1];
                if (error) {
                    showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                } else {
                    int erroCode = (int)vals[0];
                    if (erroCode==AppConstants.DATA_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                    }
                    else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                    }
                    else if (erroCode == 700) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.please_try_again),false);
                    }
                }
                activity.getRegisterProgressBar().smoothToHide();
                activity.getDisableViewRegistration().setVisibility(View.GONE);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            @Override
            public void onSuccess(Object... vals) {
                // Starts verification the same way as the provider flow. The three preference
                // writes here come after the activity starts and this one finishes.
                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AppConstants.EMAIL, email);
                activity.startActivity(intent);
                activity.finish();
                activity.getDisableViewRegistration().setVisibility(View.GONE);
                activity.getRegisterProgressBar().smoothToHide();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                AppPreferences registeredPreferences = AppPreferences.getInstance();
                registeredPreferences.putBoolean("IS_REGISTERED", true);
                registeredPreferences.apply();
                AppPreferences verifiedPreferences = AppPreferences.getInstance();
                verifiedPreferences.putBoolean("IS_VERIFIED", false);
                verifiedPreferences.apply();
                AppPreferences emailPreferences = AppPreferences.getInstance();
                emailPreferences.putString(AppConstants.EMAIL, email);
                emailPreferences.apply();
            }
        });
    }

    /**
     * Validates page one. First it moves focus to the hidden helper field, which fires the pending
     * focus-loss listener of whatever field held focus. Then it copies the current field values
     * and walks one else-if chain, so only the first failing rule marks its field. The order is:
     * email empty, email format, first name, last name, touch point name (provider only),
     * birthday, mobile, gender, email check state, and then the name rules. The page advances only
     * when no branch failed.
     */
    private void validateStep(int currentStepIndex) {
        boolean isInputValid = true;
        activity.getFakeEditText().requestFocus();
        if (activity.getRegisterEmailEditText().getText() != null)
            email = activity.getRegisterEmailEditText().getText().toString();
        if (activity.getFirstNameEditText().getText() != null)
            firstName = activity.getFirstNameEditText().getText().toString();
        if (activity.getLastNameEditText().getText() != null)
            lastName = activity.getLastNameEditText().getText().toString();


        if (activity.getTouchPointNameEditText().getText() != null)
            touchPointName = activity.getTouchPointNameEditText().getText().toString();
        if (activity.getMobileEditText().getText() != null)
            mobileNumber = activity.getMobileEditText().getText().toString();
        if (email.isEmpty()) {
            isInputValid=false;
            activity.getRegisterEmailEditText().setError(activity.getString(R.string.this_field_is_required));
        }

        else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() > 0) {
            isInputValid=false;
            activity.getRegisterEmailEditText().setError(activity.getString(R.string.email_invalid));
        }



        else if (firstName.isEmpty()) {
            isInputValid=false;
            activity.getFirstNameEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (lastName.isEmpty()) {
            isInputValid=false;
            activity.getLastNameEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (touchPointName.isEmpty() && !isAsUser) {
            isInputValid=false;
            activity.getTouchPointNameEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (birthday.isEmpty()) {
            isInputValid=false;
            activity.getBirthdayEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (mobileNumber.isEmpty()) {
            isInputValid=false;
            activity.getMobileEditText().setError(activity.getString(R.string.this_field_is_required));
        }
         else if (genderIndex == -1) {
            isInputValid = false;
            showSnackbar(activity.getMainLayout(),activity.getString(R.string.choose_gender),false);
        }

        else if (!isEmailChecked) {
            isInputValid=false;
            activity.getFirstNameEditText().requestFocus();
        } else if (!isEmailValid ) {
            isInputValid=false;
            activity.getRegisterEmailEditText().setError(activity.getString(R.string.email_error));
        } else if (touchPointName.length() <= 4 && !isAsUser) {
            // This check rejects names shorter than five characters, and it runs only after the
            // remote check flags are tested.
            isInputValid=false;
            activity.getTouchPointNameEditText().setError(activity.getString(R.string.touch_name_invalid));
        } else if (!isNameChecked && !isAsUser) {
            isInputValid=false;
            activity.getFirstNameEditText().requestFocus();
        } else if (!isNameValid && !isAsUser) {
            isInputValid=false;
            activity.getTouchPointNameEditText().setError(activity.getString(R.string.touch_name_error));
        }

        // On success this moves to page two, and the next button becomes the register button with
        // the accent color and a done icon.
        if (isInputValid) {
            stepIndex = currentStepIndex+1;
            activity.getFirstPage().setVisibility(View.GONE);
            activity.getSecondPage().setVisibility(View.VISIBLE);
            ViewFader.fadeIn(activity.getSecondPage());
            ViewFader.fadeIn(activity.getStepperLayout());
            activity.getRegistrationNestedScrollView().scrollTo(0, 0);
            activity.getNextTextArrow().setText(activity.getString(R.string.register));
            activity.getNextTextArrow().setTextColor(accentColor);
            activity.getNextArrow().setImageResource(R.drawable.ic_done);
            activity.getNextArrow().setColorFilter(ContextCompat.getColor(activity,R.color.colorAccent));
             activity.getNextTextArrow().setPaddingRelative(0,0,5,0);
        }

    }

    /**
     * Relies on enterpriseType, which only the provider branch of initRegistrationForm sets. It
     * swaps the radio label colors and clears both specification text fields.
     */
    public void selectBusiness() {
            accountTypeId = enterpriseType.getId();
            activity.getIndividualRadioButton().setTextColor(activity.getResources().getColor(R.color.grey_200));
            activity.getBusinessRadioButton().setTextColor(activity.getResources().getColor(android.R.color.white));
            activity.getBusinessOrIndividualInfoText().setText(activity.getString(R.string.business_info));
            activity.getSpecificationEditText().setText("");
            activity.getSubSpecificationEditText().setText("");
            // Switching the account type clears the chosen specification. loadSubSpecifications then refuses
            // to load until a specification of the new type is picked.
            specificationId="";
            activity.getTouchPointNameComment().setText(activity.getString(R.string.trade_licence_is_recommended_to_use));
    }

    /**
     * Gender index 1 is sent as the gender value. Only the label colors mark which option is
     * chosen.
     */
    public void selectFemale() {
        genderIndex = 1;
        activity.getMaleRadioButton().setTextColor(activity.getResources().getColor(R.color.grey_200));
        activity.getFemaleRadioButton().setTextColor(activity.getResources().getColor(android.R.color.white));
    }

    /**
     * Mirrors selectBusiness with individualType, and it likewise clears the chosen specification.
     */
    public void selectIndividual() {
            accountTypeId = individualType.getId();
            activity.getIndividualRadioButton().setTextColor(activity.getResources().getColor(android.R.color.white));
            activity.getBusinessRadioButton().setTextColor(activity.getResources().getColor(R.color.grey_200));
            activity.getBusinessOrIndividualInfoText().setText(activity.getString(R.string.individual_info));
            activity.getSpecificationEditText().setText("");
            activity.getSubSpecificationEditText().setText("");
            specificationId="";
            activity.getTouchPointNameComment().setText(activity.getString(R.string.licence_to_practice_is_recommended_to_use));
    }

    /**
     * Gender index 0, which is also the value the enterprise flow uses.
     */
    public void selectMale() {
        genderIndex = 0;
        activity.getMaleRadioButton().setTextColor(activity.getResources().getColor(android.R.color.white));
        activity.getFemaleRadioButton().setTextColor(activity.getResources().getColor(R.color.grey_200));
    }

    /**
     * Wraps each city as a FilterItem of name and id for the search dialog. A picked suggestion is
     * matched back by exact name, the first equal entry wins, and its name is written to the city
     * field. If no name matches, only the soft input mode is reset.
     */
    private void showCityPicker(List<Option> cities) {
        List<FilterItem> citiesArray = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            citiesArray.add(new FilterItem(cities.get(i).getName(),cities.get(i).getId()));
        }

        showSearchFilterDialog(activity, citiesArray, new FilterListener() {

            @Override
            public void onSearchResult(SearchSuggestion i) {
                for (int j=0;j<cities.size();j++) {
                    if (cities.get(j).getName().equals(i.getBody())) {
                        activity.getCityEditText().setText(cities.get(j).getName());
                        cities.get(j).getId();
                        activity.getCityEditText().setError("", null);
                        break;
                    }

                }
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            }
        });
    }

    /**
     * Builds its dialog the same way as showCityPicker. A match also stores countryId, which
     * loadCities needs, and stores mobileCode.
     */
    private void showCountryPicker(List<KeyedOption> countries) {
        List<FilterItem> countriesArray = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            countriesArray.add(new FilterItem(countries.get(i).getName(),countries.get(i).getId()));
        }
        showSearchFilterDialog(activity, countriesArray, new FilterListener() {

            @Override
            public void onSearchResult(SearchSuggestion i) {
                for (int j=0;j<countries.size();j++) {
                    if (countries.get(j).getName().equals(i.getBody())) {
                        activity.getCountryEditText().setText(countries.get(j).getName());
                        countryId = countries.get(j).getId();
                        // A new country makes any chosen city stale, so the city text is cleared.
                        activity.getCityEditText().setText("");
                        // The country key is kept for the mobile prefix sent by submitRegistration
                        // and is shown in the mobile code field.
                        mobileCode = countries.get(j).getKey();
                        activity.getMobileCodeEditText().setText(mobileCode);
                        activity.getCountryEditText().setError("", null);
                        break;
                    }

                }
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
    }

    /**
     * Lists the specifications loaded for the current account type. A match stores
     * specificationId, which loadSubSpecifications needs.
     */
    private void showSpecificationPicker(List<Category> specifications) {
        List<FilterItem> specificationsArray = new ArrayList<>();
        for (int i = 0; i < specifications.size(); i++) {
            specificationsArray.add(new FilterItem(specifications.get(i).getName(),specifications.get(i).getId()));
        }
        showSearchFilterDialog(activity, specificationsArray, new FilterListener() {

            @Override
            public void onSearchResult(SearchSuggestion i) {
                for (int j=0;j<specifications.size();j++) {
                    // The specification name is matched the same way as the country name: the first
                    // entry with an equal name is taken.
                    if (specifications.get(j).getName().equals(i.getBody())) {
                        activity.getSpecificationEditText().setText(specifications.get(j).getName());
                        specificationId = specifications.get(j).getId();
                        // A new specification clears the sub-specification text, which belongs to the old
                        // specification.
                        activity.getSubSpecificationEditText().setText("");
                        break;
                    }
                }
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
    }

    /**
     * Matches a picked sub-specification by exact name and writes only its name into the field.
     */
    private void showSubSpecificationPicker(List<Role> subSpecifications) {
        List<FilterItem> subSpecificationsArray = new ArrayList<>();
        for (int i = 0; i < subSpecifications.size(); i++) {
            subSpecificationsArray.add(new FilterItem(subSpecifications.get(i).getName(),subSpecifications.get(i).getId()));
        }
        showSearchFilterDialog(activity, subSpecificationsArray, new FilterListener() {

            @Override
            public void onSearchResult(SearchSuggestion i) {
                for (int j=0;j<subSpecifications.size();j++) {
                    if (subSpecifications.get(j).getName().equals(i.getBody())) {
                        activity.getSubSpecificationEditText().setText(subSpecifications.get(j).getName());
                        subSpecifications.get(j).getId();
                        break;
                    }
                }
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
    }


    /**
     * Shows the progress bar returned by getSubSpecificationProgressBar, and no overlay, so the
     * form stays usable during the load. Errors are mapped the same way as for countries and
     * cities.
     */
    public void loadSpecifications() {
        activity.getSubSpecificationProgressBar().smoothToShow();
        // Specifications are requested for the current accountTypeId and are not cached, so each call
        // fetches them again.
        specificationService.load(localeCode,accountTypeId, new VarargsCallback() {

            @Override
            public void onError(Object... vals) {
                boolean error=(boolean)vals[1];
                if (error) {
                    showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                } else {
                    int erroCode = (int)vals[0];
                    if (erroCode==AppConstants.DATA_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                    }
                    else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                    }
                }
                activity.getSubSpecificationProgressBar().smoothToHide();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            @Override
            public void onSuccess(Object... vals) {
                specificationItems = (List<Category>) vals[0];
                showSpecificationPicker(specificationItems);
                activity.getSubSpecificationProgressBar().smoothToHide();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }


        });
    }

    /**
     * Loads the sub-specifications that belong to the chosen specification, using the same error
     * handling as the other loaders. While no specification is chosen it shows a snackbar and
     * sends no request.
     */
    public void loadSubSpecifications() {
        // specificationId comes only from the specification picker and is reset by selectBusiness and
        // selectIndividual.
        if (!specificationId.equals("")) {
            activity.getSpecificationProgressBar().smoothToShow();
            subSpecificationService.load(localeCode,specificationId, new VarargsCallback(){

                @Override
                public void onError(Object... vals) {
                    boolean error=(boolean)vals[1];
                    if (error) {
                        showSnackbar(activity.getMainLayout(),activity.getString(R.string.no_internet_connection),false);
                    } else {
                        int erroCode = (int)vals[0];
                        if (erroCode==AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.data_error),false);
                        }
                        else if (erroCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(activity.getMainLayout(),activity.getString(R.string.server_error),false);
                        }
                    }
                    activity.getSpecificationProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

                @Override
                public void onSuccess(Object... vals) {
                    subSpecificationItems = (List<Role>) vals[0];
                    showSubSpecificationPicker(subSpecificationItems);
                    activity.getSpecificationProgressBar().smoothToHide();
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

            });
        } else {
            showSnackbar(activity.getMainLayout(),activity.getString(R.string.please_choose_your_type_first),false);
        }
    }

    /**
     * Opens a dialog with no title that explains the touch point name. Its text depends on
     * isEnterprise, so it reflects the type set by initRegistrationForm. The window is sized to
     * wrap its content.
     */
    public void showTouchPointNameDialog() {

        if (showTouchPointDialog) {
            final Dialog dialog = new Dialog(activity,R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.touch_point_name_popup_dialog);
            TextView okButton = dialog.findViewById(R.id.ok_touch_point_desc_button);
            TextView descriptionTextView = dialog.findViewById(R.id.touch_point_description_text_view);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            if (isEnterprise)
                descriptionTextView.setText(activity.getString(R.string.we_recommended_you_to_use_your_company_name_on_official_license));
             else
                descriptionTextView.setText(activity.getString(R.string.we_recommended_you_to_use_your_license_to_practice));
            // The new params start from a copy of the dialog window's current attributes. Only
            // width and height are overridden, and they are applied after show().
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (dialog.getWindow()!=null) {
                lp.copyFrom(dialog.getWindow().getAttributes());
            }

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Builds the same kind of wrap-content dialog as showTouchPointNameDialog, with the research
     * explanation layout and one OK button that dismisses it.
     */
    public void showResearchDescriptionDialog(){
        final Dialog dialog = new Dialog(activity,R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.is_research_description_dialog);
        TextView okButton = dialog.findViewById(R.id.ok_is_research_desc_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow()!=null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Creates a new fragment on each call and replaces whatever is in the user_type_fragment
     * container, under tag "UTR". commit() schedules the change, so the fragment is not attached
     * yet when this method returns.
     */
    public void showUserTypeFragment() {
        userTypeFragment = new UserTypeFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.user_type_fragment, userTypeFragment,"UTR");
        transaction.commit();
    }

    public boolean isRegisteringAsUser() {
        return isAsUser;
    }

    /**
     * Stores the checkbox state. Only the provider submit sends it.
     */
    public void setResearch(boolean checked) {
        isResearch = checked;
    }



    /**
     * The picker gives a 0-based month, so it is displayed as monthOfYear + 1 through the birthday
     * string format. The stored value starts from the current time, so it keeps the current time
     * of day and the default time zone. For example, picking 15 March 1990 at 14:05:09 in a +0300
     * zone gives "1990-03-15T14:05:09+0300". Setting the field's error here removes any earlier
     * required error on it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.getBirthdayEditText().setText(activity.getString(R.string.birthday, year, monthOfYear + 1, dayOfMonth));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat,new Locale("en"));
        birthday = sdf.format(calendar.getTime());
        activity.getBirthdayEditText().setError("",null);
    }


}

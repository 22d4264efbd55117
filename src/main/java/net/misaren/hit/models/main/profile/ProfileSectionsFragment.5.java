package net.misaren.hit.models.main.profile;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.a_2;
import com.tsongkha.spinnerdatepicker.g_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.service.ContactInfoSetter;
import net.misaren.hit.models.main.profile.service.LevelFetcher;
import net.misaren.hit.models.main.profile.service.OrganizationTypeFetcher;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.product.ProductFragment;
import net.misaren.hit.models.main.profile.project.ProjectFragment;
import net.misaren.hit.models.main.profile.skill.SkillFragment;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.DistrictService;
import net.misaren.hit.models.registration.repository.SubDistrictService;
import net.misaren.hit.models.registration.repository.TouchNameChecker;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Builds the basic-info and contact edit dialogs for the profile and opens the section fragments
 * over main_content.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {

    LoginUser loginSession;

    ProfileFragment profileFragment;

    ContactInfoSetter contactHelper;

    LevelFetcher levelRepository;

    Map<String, Object> contactParams;

    CountryLoader countryLoader;

    CityLoader cityLoader;

    DistrictService districtService;

    SubDistrictService subSpecificationRepository;

    OrganizationTypeFetcher organizationTypeRepository;

    NewestProvidersRepository parentRepository;

    FragmentActivity activity;

    UserProfile profileData2;

    Dialog basicDialog;
    Dialog contactDialog;

    AppCompatImageView editVolunteerButton;
    AppCompatImageView editLicenseButton;

    View basicInfoView;
    ConstraintLayout contentLayout;

    TextInputEditText firstNameEditText;
    TextInputEditText lastNameEditText;
    TextInputEditText touchNameInput;
    TextInputEditText bioInputEditText;
    TextView touchPointNameTextView;
    TextView organizationTypeTextView;
    TextView statusTextView;
    EditText aboutEditText;

    AppCompatButton addLevelsButton;

    FlexboxLayout levelsFlexBoxLayout;

    TextView parentTextView;
    TextView secondLangSkillLevel;
    TextView languageFooterText;
    TextView languageEmptyText;

    TextView specificationTextView;

    TextView firstVolunteerOrganization;

    ExpandableLayout expandableLayout;

    AppCompatEditText birthdayInput;
    AppCompatEditText countryEditText;
    AppCompatEditText cityEditText;
    AppCompatEditText countryInput;
    AppCompatEditText organizationTypeInput;
    AppCompatEditText parentEditText;
    AppCompatEditText organizationTypeEditText;

    List<KeyedOption> itemList;

    Double latitude;
    String countryCode = "";
    private long createdTimestamp;
    String accountId = "";
    boolean shouldShowNameError = true;
    String selectedCountryId;
    String parentId;
    String organizationTypeId;
    String basicInfoId;
    boolean editing;
    boolean hasLoadedSections;
    String initialTouchName = "";
    List<SearchTag> searchResults;

    int courseArrowAngle = 0;

    boolean skillsInitialized = false;
    boolean basicNameChecked = false;
    boolean touchNameAvailable = false;

    View basicInfoDisableView;

    AVLoadingIndicatorView basicProgressBar;

    /**
     * Reads the first name and healthcareProviderId from getProviderInfo(), so profileData2 and
     * its provider info must be loaded first. The edit flag is always false from here.
     */
    public void openPatentFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getProviderInfo().getFirstName());
        args.putBoolean("IS_EDIT_PATENT", false);
        args.putString("healthcareProviderId", profileData2.getProviderInfo().getHealthcareProviderId());
        PatentFragment patentFragment = new PatentFragment();
        patentFragment.setArguments(args);


        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The four fades cover enter, exit, and the reverse pair used when back pops this
        // transaction.
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(net.misaren.mhit.R.id.main_content,
                patentFragment, "PATENT");
        // Added to the back stack, so back returns to the profile. All five section openers share
        // the name "PROFILE".
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Same pattern as openPatentFragment, with the product fragment and the "PRODUCT" tag.
     */
    public void openProductFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getProviderInfo().getFirstName());
        args.putBoolean("IS_EDIT_PRODUCT", false);
        args.putString("healthcareProviderId", profileData2.getProviderInfo().getHealthcareProviderId());

        ProductFragment productFragment = new ProductFragment();
        productFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(net.misaren.mhit.R.id.main_content,
                productFragment, "PRODUCT");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Same pattern as openPatentFragment, with the project fragment and the "PROJECT" tag.
     */
    public void openProjectFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getProviderInfo().getFirstName());
        args.putBoolean("IS_EDIT_PROJECT", false);
        args.putString("healthcareProviderId", profileData2.getProviderInfo().getHealthcareProviderId());

        ProjectFragment projectFragment = new ProjectFragment();
        projectFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(net.misaren.mhit.R.id.main_content,
                projectFragment, "PROJECT");
        ft.addToBackStack("PROFILE");
        ft.a();

    }

    /**
     * Same pattern as openPatentFragment, with the skill fragment and the "SKILL" tag.
     */
    public void openSkillFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getProviderInfo().getFirstName());
        args.putBoolean("IS_EDIT_SKILL", false);
        args.putString("healthcareProviderId", profileData2.getProviderInfo().getHealthcareProviderId());

        SkillFragment skillFragment = new SkillFragment();
        skillFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(net.misaren.mhit.R.id.main_content,
                skillFragment, "SKILL");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Rebuilds the dialog and all its views on every call; the fields then point at the new
     * dialog's views.
     */
    public void showBasicInfoDialog() {
        // Reset every time the dialog opens, so an availability result from an earlier dialog
        // never carries over.
        touchNameAvailable = false;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated without a parent, so the root view's own layout_width and layout_height are not
        // applied; the window size comes from lp.
        basicInfoView = inflater.inflate(net.misaren.mhit.R.layout.custom_edit_person_profile_basic_info_dialog, null);
        basicDialog = new Dialog(activity, net.misaren.mhit.R.style.MyDialog);
        basicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        basicDialog.setCancelable(true);
        basicDialog.setContentView(basicInfoView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (basicDialog.getWindow() != null) {
            lp.copyFrom(basicDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        firstNameEditText = basicDialog.findViewById(net.misaren.mhit.R.id.basic_first_name_edit_text);
        lastNameEditText = basicDialog.findViewById(net.misaren.mhit.R.id.basic_last_name_edit_text);
        touchNameInput = basicDialog.findViewById(net.misaren.mhit.R.id.basic_in_touch_point_name_edit_text);
        touchPointNameTextView = basicDialog.findViewById(net.misaren.mhit.R.id.basic_in_touch_point_name_text_view);
        birthdayInput = basicDialog.findViewById(net.misaren.mhit.R.id.basic_date_birth_edit_text);

        RadioButton radioMale = basicDialog.findViewById(net.misaren.mhit.R.id.basic_edit_male_radio_button);
        RadioButton radioFemale = basicDialog.findViewById(net.misaren.mhit.R.id.basic_edit_female_radio_button);

        AppCompatButton cancelButton = basicDialog.findViewById(net.misaren.mhit.R.id.basic_cancel_button);
        AppCompatButton addButton = basicDialog.findViewById(net.misaren.mhit.R.id.basic_submit_button);

        basicInfoDisableView = basicDialog.findViewById(net.misaren.mhit.R.id.disable_view_basic_info_edit);

        basicProgressBar = basicDialog.findViewById(net.misaren.mhit.R.id.basic_info_edit_progress_bar);

        AVLoadingIndicatorView touchNameProgressBar = basicDialog.findViewById(net.misaren.mhit.R.id.edit_touch_name_progress_bar);
        ImageView checkedImageView = basicDialog.findViewById(net.misaren.mhit.R.id.edit_touch_name_checked_image_view);
        TouchNameChecker touchNameChecker = new TouchNameChecker();

        countryInput = basicDialog.findViewById(net.misaren.mhit.R.id.basic_specification_edit_text);
        specificationTextView = basicDialog.findViewById(net.misaren.mhit.R.id.basic_specification_text_view);

        organizationTypeInput = basicDialog.findViewById(net.misaren.mhit.R.id.basic_sub_specification_edit_text);
        statusTextView = basicDialog.findViewById(net.misaren.mhit.R.id.basic_sub_specification_text_view);

        aboutEditText = basicDialog.findViewById(net.misaren.mhit.R.id.basic_about_edit_text);

        addLevelsButton = (AppCompatButton) basicDialog.findViewById(net.misaren.mhit.R.id.basic_add_levels_button);

        levelsFlexBoxLayout = basicDialog.findViewById(net.misaren.mhit.R.id.basic_levels_flex_box_layout);

        organizationTypeTextView = basicDialog.findViewById(net.misaren.mhit.R.id.basic_organization_type_text_view);
        organizationTypeEditText = basicDialog.findViewById(net.misaren.mhit.R.id.basic_organization_type_edit_text);

        parentTextView = basicDialog.findViewById(net.misaren.mhit.R.id.basic_parent_text_view);
        parentEditText = basicDialog.findViewById(net.misaren.mhit.R.id.basic_parent_edit_text);

        // ADJUST_RESIZE makes the dialog window shrink above the keyboard instead of being covered
        // by it.
        firstNameEditText.setOnClickListener(v -> basicDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        lastNameEditText.setOnClickListener(v -> basicDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        touchNameInput.setOnClickListener(v -> basicDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        // Runs on both focus gain and loss. Gaining focus, or leaving the name equal to
        // initialTouchName, only hides the check mark. A request goes out only when focus leaves
        // with a changed, non-empty name.
        touchNameInput.setOnFocusChangeListener((view, b) -> {
            if (b || initialTouchName.equals(touchNameInput.getText().toString())) {
                checkedImageView.setVisibility(View.GONE);
            } else {
                // Cleared before every new check. Nothing in this listener sets it back to true,
                // so it stays false until the callback handles the reply for the current text.
                touchNameAvailable = false;
                shouldShowNameError = false;
                if (touchNameInput.getText() != null) {
                    if (touchNameInput.getText().length() > 0) {
                        touchNameProgressBar.smoothToShow();
                        touchNameChecker.check(touchNameInput.getText().toString(), new BasicInfoSaveCallback(this, checkedImageView, touchNameProgressBar));
                    } else {
                        // An empty name sends no request and only shows the error on the field.
                        touchNameInput.setError(activity.getString(R.string.touch_name_invalid));
                    }
                }
            }

            // This sets the activity's window, not the dialog's; the other listeners here set
            // basicDialog's window.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        });

        birthdayInput.setOnClickListener(v -> {
            basicDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Three picker setups that differ only in the values passed to b(...) and c(...). 2009
            // and 1910 apply when not editing. 2005 and 1910 apply when editing before sections
            // have loaded. Today's date and 0 apply once hasLoadedSections is true.
            if (!editing) {
                g_2 obj = new g_2();
                obj.a(activity);
                // profileFragment must be set before the birthday field is clicked; its
                // dateSetListener is handed to the picker.
                obj.a(profileFragment.dateSetListener);
                obj.a(R.style.NumberPickerStyle);
                obj.b(true);
                obj.a(true);
                obj.a(2000, 0, 1);
                obj.b(2009, 0, 1);
                obj.c(1910, 0, 1);
                obj.a().show();


            } else {
                if (!hasLoadedSections) {
                    g_2 obj = new g_2();
                    obj.a(activity);
                    obj.a(profileFragment.dateSetListener);
                    obj.a(R.style.NumberPickerStyle);
                    obj.b(true);
                    obj.a(true);
                    obj.a(2000, 0, 1);
                    obj.b(2005, 0, 1);
                    obj.c(1910, 0, 1);
                    obj.a().show();
                } else {
                    // Uses the device's default time zone, so "today" is the local date, not UTC.
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so the +1 turns March (2) into 3, while the
                    // literal dates above pass 0 for January.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    g_2 obj = new g_2();
                    obj.a(activity);
                    obj.a(profileFragment.dateSetListener);
                    obj.a(R.style.NumberPickerStyle);
                    obj.b(true);
                    obj.a(true);
                    obj.a(2000, 0, 1);
                    obj.b(year, month, day);
                    obj.c(0, 0, 1);
                    obj.a().show();
                }
            }

        });

        // Male writes 0 and female 1, the same coding the prefill reads from getGender() below.
        radioMale.setOnClickListener(v -> createdTimestamp = 0);

        radioFemale.setOnClickListener(v -> createdTimestamp = 1);

        countryInput.setOnClickListener(v -> {
            // The progress bar and the disabling overlay are shown before the request starts.
            // Nothing in this listener hides them again.
            basicProgressBar.smoothToShow();

            basicInfoDisableView.setVisibility(View.VISIBLE);

            districtService.fetch("", selectedCountryId, new ItemsLoadCallback(this));
        });

        organizationTypeInput.setOnClickListener(v -> {
            // Sub-specifications need basicInfoId to be non-empty; with "" the user only gets a
            // snackbar and no request is made.
            if (!basicInfoId.equals("")) {
                basicProgressBar.smoothToShow();

                basicInfoDisableView.setVisibility(View.VISIBLE);

                subSpecificationRepository.fetch("", basicInfoId, new ItemsLoadErrorCallback(this));
            } else {
                showSnackbar(basicInfoView, profileFragment.getString(R.string.please_choose_your_type_first), false);
            }
        });

        organizationTypeEditText.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);

            organizationTypeRepository.fetch("", false, 0, 15, new ProfileListLoadCallback(this));
        });

        parentEditText.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);
            parentRepository.fetch(0, 1000, new ProfileListRefreshCallback(this));
        });

        addLevelsButton.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);
            levelRepository.fetch("", false, 0, 15, new ProfileItemsCallback(this));
        });

        cancelButton.setOnClickListener(v -> basicDialog.dismiss());

        addButton.setOnClickListener(v -> {
            // Chooses the save path by the same editing flag that chose provider or person data
            // for the prefill.
            if (!editing) {
                saveBasicInfo();
            } else {
                saveOrganization(new ProfileSaveCallback(this));
            }

        });

        //set UI Data
        if (editing) {
            // In edit mode every field comes from getProviderInfo(); a null value leaves the field
            // as inflated.
            if (profileData2.getProviderInfo().getFirstName() != null) {
                firstNameEditText.setText(profileData2.getProviderInfo().getFirstName());
            }
            if (profileData2.getProviderInfo().getLastName() != null) {
                lastNameEditText.setText(profileData2.getProviderInfo().getLastName());
            }
            if (profileData2.getProviderInfo().getTouchName() != null) {
                touchNameInput.setText(profileData2.getProviderInfo().getTouchName());
            }
            if (profileData2.getProviderInfo().getBirthDate() != null) {
                // Parsed and formatted with the same yyyy-MM-dd pattern, so the field always shows
                // that layout, e.g. 1990-03-07.
                birthdayInput.setText(net.misaren.hit.utility.AppUtils.formatDate(net.misaren.hit.utility.AppUtils.parseDate(profileData2.getProviderInfo().getBirthDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            }

            // Gender 0 checks male; any other value, not just 1, checks female.
            if (profileData2.getProviderInfo().getGender() == 0) {
                radioMale.setChecked(true);
            } else {
                radioFemale.setChecked(true);
            }
            if (profileData2.getProviderInfo().getSpecification() != null) {
                countryInput.setText(profileData2.getProviderInfo().getSpecification());
            }
            if (profileData2.getProviderInfo().getSubSpecification() != null) {
                organizationTypeInput.setText(profileData2.getProviderInfo().getSubSpecification());
            }
            if (profileData2.getProviderInfo().getAbout() != null) {
                aboutEditText.setText(profileData2.getProviderInfo().getAbout());
            }

            // getOrganizationType() and getParent() are dereferenced without a null check, so both
            // must be present in edit mode. organizationTypeId and parentId are only assigned when
            // the id is not the all-zero value. Otherwise they keep whatever they held before this
            // dialog opened.
            if (!profileData2.getProviderInfo().getOrganizationType().getId().equals("00000000-0000-0000-0000-000000000000")) {
                organizationTypeEditText.setText(profileData2.getProviderInfo().getOrganizationType().getName());
                organizationTypeId = profileData2.getProviderInfo().getOrganizationType().getId();
            }

            if (!profileData2.getProviderInfo().getParent().getId().equals("00000000-0000-0000-0000-000000000000")) {
                parentEditText.setText(profileData2.getProviderInfo().getParent().getName());
                parentId = profileData2.getProviderInfo().getParent().getId();
            }

            if (profileData2.getProviderInfo().getLevels().size() > 0) {
                for (int x = 0; x < profileData2.getProviderInfo().getLevels().size(); x++) {
                    addTag2(
                            profileData2.getProviderInfo().getLevels().get(x).getName(),
                            profileData2.getProviderInfo().getLevels().get(x).getId());
                }
            }

        } else {
            // In person mode fields come from getPersonInfo(). The touch name and both
            // specification fields are hidden below, together with their labels.
            if (this.profileData2.getPersonInfo().getFirstName() != null) {
                firstNameEditText.setText(this.profileData2.getPersonInfo().getFirstName());
            }
            if (profileData2.getPersonInfo().getLastName() != null) {
                lastNameEditText.setText(profileData2.getPersonInfo().getLastName());
            }

            if (profileData2.getPersonInfo().getBirthDate() != null) {
                birthdayInput.setText(net.misaren.hit.utility.AppUtils.formatDate(net.misaren.hit.utility.AppUtils.parseDate(profileData2.getPersonInfo().getBirthDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            }
            if (profileData2.getPersonInfo().getGender() == 0) {
                radioMale.setChecked(true);
            } else {
                radioFemale.setChecked(true);
            }
            if (profileData2.getPersonInfo().getAbout() != null) {
                aboutEditText.setText(profileData2.getPersonInfo().getAbout());
            }

            // These six views hold provider-only data. Hidden with GONE, they take no space in the
            // dialog.
            touchNameInput.setVisibility(View.GONE);
            touchPointNameTextView.setVisibility(View.GONE);
            countryInput.setVisibility(View.GONE);
            specificationTextView.setVisibility(View.GONE);
            organizationTypeInput.setVisibility(View.GONE);
            statusTextView.setVisibility(View.GONE);
        }

        // Taken after the fields are filled, so a prefilled touch name the user leaves unchanged
        // is never rechecked. In person mode the field is hidden and holds whatever the layout
        // gave it.
        initialTouchName = touchNameInput.getText().toString();

        // Any dismissal clears searchResults: the cancel button, back, or a touch outside, since
        // the dialog is cancelable.
        basicDialog.setOnDismissListener(dialogInterface -> searchResults.clear());

        // lp was copied from the window before show(), so only width and height differ from the
        // style's attributes. They are applied after show() so the WRAP_CONTENT size is what the
        // shown window uses.
        basicDialog.show();
        basicDialog.getWindow().setAttributes(lp);

        basicDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Same pattern as openPatentFragment, with the volunteering fragment and the "VOLUNTEERING"
     * tag.
     */
    public void openVolunteeringFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getProviderInfo().getFirstName());
        args.putBoolean("IS_EDIT_VOLUNTEERING", false);
        args.putString("healthcareProviderId", profileData2.getProviderInfo().getHealthcareProviderId());

        VolunteeringFragment volunteeringFragment = new VolunteeringFragment();
        volunteeringFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(net.misaren.mhit.R.id.main_content,
                volunteeringFragment, "VOLUNTEERING");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Rebuilds the contact dialog on every call. The country, city and bio fields are rebound to
     * the new views.
     */
    public void showContactInfoDialog() {

        LayoutInflater inflater = activity.getLayoutInflater();

        View view = inflater.inflate(net.misaren.mhit.R.layout.custom_edit_contact_info_profile_dialog, null);

        contactDialog = new Dialog(activity, net.misaren.mhit.R.style.MyDialog);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactDialog.setCancelable(true);
        contactDialog.setContentView(view);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (contactDialog.getWindow() != null) {
            lp.copyFrom(contactDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        countryEditText = contactDialog.findViewById(net.misaren.mhit.R.id.country_edit_text);
        cityEditText = contactDialog.findViewById(net.misaren.mhit.R.id.city_edit_text);

        TextInputEditText homePhoneEditText = contactDialog.findViewById(net.misaren.mhit.R.id.contact_home_phone_edit_text);
        TextInputEditText workPhoneEditText = contactDialog.findViewById(net.misaren.mhit.R.id.contact_work_phone_edit_text);
        bioInputEditText = contactDialog.findViewById(net.misaren.mhit.R.id.mobile_code_edit_text);
        TextInputEditText mobileNumberEditText = contactDialog.findViewById(net.misaren.mhit.R.id.contact_mobile_edit_text);
        EditText addressEditText = contactDialog.findViewById(net.misaren.mhit.R.id.contact_address_edit_text);

        AppCompatButton cancelButton = contactDialog.findViewById(net.misaren.mhit.R.id.contact_cancel_button);
        AppCompatButton addButton = contactDialog.findViewById(net.misaren.mhit.R.id.contact_submit_button);

        View disableView = contactDialog.findViewById(net.misaren.mhit.R.id.disable_view_contact_edit);

        AVLoadingIndicatorView editContactProgressBar = contactDialog.findViewById(net.misaren.mhit.R.id.contact_edit_progress_bar);

        countryEditText.setOnClickListener(v -> {
            contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Only a null itemList triggers a country request; once it is set the picker opens
            // from it directly.
            if (itemList == null) {
                editContactProgressBar.smoothToShow();
                disableView.setVisibility(View.VISIBLE);
                countryLoader.load(new SpecialtyListSaveCallback(this, disableView, editContactProgressBar, view));
            } else {
                showEntryPicker(itemList);
            }
        });

        cityEditText.setOnClickListener(v -> {
            contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // countryCode starts as "", so cities can only be loaded after a country has set it.
            if (!countryCode.equals("")) {
                editContactProgressBar.smoothToShow();
                disableView.setVisibility(View.VISIBLE);
                cityLoader.load(countryCode, new LanguageListSaveCallback(this, disableView, editContactProgressBar, view));
            } else {
                showSnackbar(view, profileFragment.getString(R.string.choose_your_country_first), false);
            }
        });

        homePhoneEditText.setOnClickListener(v -> contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        workPhoneEditText.setOnClickListener(v -> contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        mobileNumberEditText.setOnClickListener(v -> contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        addressEditText.setOnClickListener(v -> contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        //set contact data
        if (editing) {

            if (profileData2.getProviderInfo().getCountry() != null) {
                countryEditText.setText(profileData2.getProviderInfo().getCountry());
            }

            if (profileData2.getProviderInfo().getCity() != null) {
                cityEditText.setText(profileData2.getProviderInfo().getCity());
            }

            if (profileData2.getProviderInfo().getPhone() != null) {
                homePhoneEditText.setText(profileData2.getProviderInfo().getPhone());
            }
            if (profileData2.getProviderInfo().getWorkPhone() != null) {
                workPhoneEditText.setText(profileData2.getProviderInfo().getWorkPhone());
            }
            if (profileData2.getProviderInfo().getMobile() != null) {
                mobileNumberEditText.setText(profileData2.getProviderInfo().getMobile());
            }
            if (profileData2.getProviderInfo().getAddress() != null) {
                addressEditText.setText(profileData2.getProviderInfo().getAddress());
            }
        } else {
            if (this.profileData2.getPersonInfo().getCountry() != null) {
                countryEditText.setText(this.profileData2.getPersonInfo().getCountry());
            }
            if (this.profileData2.getPersonInfo().getCity() != null) {
                cityEditText.setText(this.profileData2.getPersonInfo().getCity());
            }
            if (profileData2.getPersonInfo().getPhone() != null) {
                homePhoneEditText.setText(profileData2.getPersonInfo().getPhone());
            }
            if (profileData2.getPersonInfo().getWorkPhone() != null) {
                workPhoneEditText.setText(profileData2.getPersonInfo().getWorkPhone());
            }
            if (profileData2.getPersonInfo().getMobile() != null) {
                mobileNumberEditText.setText(profileData2.getPersonInfo().getMobile());
            }
            if (profileData2.getPersonInfo().getAddress() != null) {
                addressEditText.setText(profileData2.getPersonInfo().getAddress());
            }
        }

        cancelButton.setOnClickListener(v -> contactDialog.dismiss());

        addButton.setOnClickListener(v -> {
            // Only the mobile number is required; the other phone and address fields may be sent
            // as empty strings.
            if (mobileNumberEditText.getText().toString().equals("")) {
                mobileNumberEditText.setError(profileFragment.getString(R.string.this_field_is_required));
            } else {
                // contactParams is a field, so keys put earlier stay in the map. The six put here
                // are overwritten on every submit.
                contactParams.put("personId", loginSession.getUserId());
                contactParams.put(AppConstants.CITY_ID, accountId);
                contactParams.put("phone", homePhoneEditText.getText().toString());
                contactParams.put("workPhone", workPhoneEditText.getText().toString());
                contactParams.put(AppConstants.MOBILE, mobileNumberEditText.getText().toString());
                contactParams.put("address", addressEditText.getText().toString());

                // The overlay and progress bar go up before the save call; nothing in this
                // listener hides them again.
                disableView.setVisibility(View.VISIBLE);
                editContactProgressBar.smoothToShow();
                contactHelper.save(contactParams, new ContactInfoSaveCallback(this, view, disableView, editContactProgressBar));
            }
        });

        contactDialog.show();
        // Same order as the basic dialog: size is applied after show(), then the soft input mode.
        contactDialog.getWindow().setAttributes(lp);
        contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}

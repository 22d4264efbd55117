package net.misaren.hit.models.main.profile;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Level;
import net.misaren.hit.models.main.profile.attachment.OrganizationType;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.service.BasicInfoSetter;
import net.misaren.hit.models.main.profile.service.ContactInfoSetter;
import net.misaren.hit.models.main.profile.service.FlagsSetter;
import net.misaren.hit.models.main.profile.service.GeneralInfoSetter;
import net.misaren.hit.models.main.profile.service.LocationSetter;
import net.misaren.hit.models.main.profile.service.PhotoUploader;
import net.misaren.hit.models.main.profile.service.ProfileInfoFetcher;
import net.misaren.hit.models.main.profile.service.SocialMediaSetter;
import net.misaren.hit.models.main.profile.service.LevelFetcher;
import net.misaren.hit.models.main.profile.service.OrganizationTypeFetcher;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.DistrictService;
import net.misaren.hit.models.registration.repository.SubDistrictService;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.models.main.profile.license.request.LicenseListClient;
import net.misaren.hit.models.main.profile.experience.network.ExperienceFetcher;
import net.misaren.hit.models.main.profile.education.remote.FetchEducations;
import net.misaren.hit.models.main.profile.certificate.service.CertificateListService;
import net.misaren.hit.models.main.profile.project.request.ProjectListRequest;
import net.misaren.hit.models.main.profile.course.p.CourseListCall;
import net.misaren.hit.models.main.profile.skill.service.SkillListFetcher;
import net.misaren.hit.models.main.profile.languageskill.remote.LanguageSkillFetcher;
import net.misaren.hit.models.main.profile.volunteering.network.VolunteeringListClient;
import net.misaren.hit.models.main.profile.award.service.AwardListFetcher;
import net.misaren.hit.models.main.profile.product.api.ProductListApi;
import net.misaren.hit.models.main.profile.department.request.DepartmentListRequest;
import net.misaren.hit.models.main.profile.patent.api.PatentListFetcher;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ProfileSectionsFragment extends AppActionHelper implements com.tsongkha.spinnerdatepicker.a.a,
        com.google.android.gms.common.api.f.b, com.google.android.gms.common.api.f.a {

    public String searchText;
    public boolean editMode = false;
    String pendingText;
    LoginUser loginSession;
    Gson gson33;
    ProfileInfoFetcher profileInfoFetcher;
    UserProfile userProfile;
    NavigationView navigationView;
    boolean editing;
    /**
     * Request maps are created once in the constructor and reused, so values from earlier requests
     * stay unless they are overwritten.
     */
    Map<String, Object> requestParams;
    /**
     * Holds the id of the country chosen in showEntryPicker. It stays empty until a country is
     * picked.
     */
    String countryCode = "";
    /**
     * Holds the id of the city chosen in showListPicker. It is reset to empty whenever a different
     * country is picked.
     */
    String accountId = "";
    ContactInfoSetter contactInfoSetter;
    List<KeyedOption> itemList;
    CountryLoader countryLoader;
    CityLoader cityLoader;
    AppCompatEditText countryEditText;
    AppCompatEditText cityEditText;
    TextInputEditText organizationTypeInput;
    Dialog contactDialog;
    Dialog basicDialog;
    List<Option> registrationItems;
    AppCompatEditText phoneEditText;
    Map<String, Object> extraParams;
    Map<String, Object> contactParams;
    BasicInfoSetter profileData3;
    Double latitude;
    Double longitude;
    Snackbar snackbar3 = null;
    boolean shouldShowNameError = true;
    String initialTouchName = "";
    DistrictService districtService;
    SubDistrictService subDistrictService;
    OrganizationTypeFetcher organizationTypeFetcher;
    NewestProvidersRepository newestProvidersRepository;
    LevelFetcher levelFetcher;
    List<Level> levels;
    List<FilterItem> filterItems;
    String selectedCountryId;
    AppCompatEditText genderEditText;
    TextView genderLabel;
    AppCompatEditText birthdateEditText;
    TextView birthdateLabel;
    String genderId;
    String levelId;
    String organizationTypeId;
    String specialtyId;
    TextInputEditText firstNameEditText;
    TextInputEditText lastNameEditText;
    TextInputEditText jobTitleEditText;
    TextView headlineText;
    EditText aboutEditText;
    TextView aboutCounterText;
    AppCompatEditText organizationTypeEditText;
    TextView organizationTypeLabel;
    AppCompatEditText levelEditText;
    AppCompatButton addLevelButton;
    FlexboxLayout levelTagsLayout;
    List<SearchTag> searchResults;
    boolean tagExists = false;
    View basicInfoView;
    View basicInfoDisableView;
    AVLoadingIndicatorView basicProgressBar;
    boolean contactSaving = false;
    PhotoUploader photoUploader;
    FlagsSetter profileModel;
    int imageSource = 0;
    com.mapbox.mapboxsdk.maps.y mapStyle;
    Handler handler;
    boolean profileNotComplete;
    Uri photoUri;
    int currentStatusColor;
    int pageIndex = 0;
    int searchThreshold = 2;
    int visibleItemCount = 6;
    boolean isOwnProfile;
    j.a.a.d firstGuide;
    j.a.a.d secondGuide;
    j.a.a.c guideSequence;
    int requestCount = 0;
    AskQuestionRequest askQuestionRequest;
    String userId;
    String facebookUrl = "";
    String twitterUrl = "";
    String linkedinUrl = "";
    String instagramUrl = "";
    String youtubeUrl = "";
    String websiteUrl = "";
    String skypeId = "";
    SocialMediaSetter socialMediaSetter;
    boolean basicInfoEdited;
    boolean contactInfoEdited;
    boolean isEditingSocial = false;
    boolean firstLoad = true;
    boolean hasLicenses = false;
    boolean hasExperiences = false;
    boolean hasEducations = false;
    boolean hasCertificates = false;
    boolean hasProjects = false;
    boolean hasCourses = false;
    boolean hasSkills = false;
    boolean hasLanguageSkills = false;
    boolean hasVolunteerings = false;
    boolean hasAwards = false;
    boolean hasProducts = false;
    Dialog socialDialog;
    BlogsLoader blogsLoader;
    LicenseListClient licenseListClient;
    ExperienceFetcher experienceFetcher;
    FetchEducations educationFetcher;
    CertificateListService certificateListService;
    ProjectListRequest projectListRequest;
    CourseListCall courseListCall;
    SkillListFetcher skillListFetcher;
    LanguageSkillFetcher languageSkillFetcher;
    VolunteeringListClient volunteeringListClient;
    AwardListFetcher awardListFetcher;
    ProductListApi productListApi;
    DepartmentListRequest departmentListRequest;
    PatentListFetcher patentListFetcher;
    boolean sectionsLoaded = false;

    /**
     * Each section declares views for two preview entries, with suffixes 0 and 1, plus a page
     * counter that starts at 0 and a loading flag.
     */
    AppCompatImageView licenseEmptyIcon;
    TextView licenseEmptyText;
    TextView licenseCountText;
    ConstraintLayout licenseItem0;
    TextView licenseTitle0;
    TextView licenseSubtitle0;
    AppCompatImageView licenseImage0;
    FrameLayout licenseImageFrame0;
    AppCompatImageView licensePlaceholder0;
    TextView licenseDate0;
    TextView licenseNumber0;
    ConstraintLayout licenseItem1;
    TextView licenseTitle1;
    TextView licenseSubtitle1;
    AppCompatImageView licenseImage1;
    FrameLayout licenseImageFrame1;
    AppCompatImageView licensePlaceholder1;
    TextView licenseDate1;
    TextView licenseNumber1;
    ExpandableLayout licenseExpandableLayout;
    AppCompatImageView licenseExpandIcon;
    Button licenseSeeMoreButton;
    AppCompatImageView licenseEditIcon;
    AVLoadingIndicatorView licenseProgress;
    int licensePage = 0;
    boolean licenseLoading = false;

    AppCompatImageView experienceEmptyIcon;
    ConstraintLayout experienceItem0;
    TextView experienceTitle0;
    TextView experienceSubtitle0;
    TextView experienceDate0;
    ConstraintLayout experienceItem1;
    TextView experienceTitle1;
    TextView experienceSubtitle1;
    TextView experienceDate1;
    TextView experienceEmptyText;
    TextView experienceCountText;
    ExpandableLayout experienceExpandableLayout;
    AppCompatImageView experienceExpandIcon;
    Button experienceSeeMoreButton;
    AppCompatImageView experienceEditIcon;
    AVLoadingIndicatorView experienceProgress;
    int experiencePage = 0;
    boolean experienceLoading = false;

    AppCompatImageView educationEmptyIcon;
    ConstraintLayout educationItem0;
    TextView educationTitle0;
    TextView educationSubtitle0;
    TextView educationDate0;
    ConstraintLayout educationItem1;
    TextView educationTitle1;
    TextView educationSubtitle1;
    TextView educationDate1;
    TextView educationEmptyText;
    TextView educationCountText;
    ExpandableLayout educationExpandableLayout;
    AppCompatImageView educationExpandIcon;
    Button educationSeeMoreButton;
    AppCompatImageView educationEditIcon;
    AVLoadingIndicatorView educationProgress;
    int educationPage = 0;
    boolean educationLoading = false;

    AppCompatImageView certificateEmptyIcon;
    ConstraintLayout certificateItem0;
    TextView certificateTitle0;
    TextView certificateSubtitle0;
    AppCompatImageView certificateLinkIcon0;
    AppCompatImageView certificateImage0;
    FrameLayout certificateImageFrame0;
    AppCompatImageView certificatePlaceholder0;
    ConstraintLayout certificateItem1;
    TextView certificateTitle1;
    TextView certificateSubtitle1;
    AppCompatImageView certificateLinkIcon1;
    AppCompatImageView certificateImage1;
    FrameLayout certificateImageFrame1;
    AppCompatImageView certificatePlaceholder1;
    TextView certificateEmptyText;
    TextView certificateCountText;
    ExpandableLayout certificateExpandableLayout;
    AppCompatImageView certificateExpandIcon;
    Button certificateSeeMoreButton;
    AppCompatImageView certificateEditIcon;
    AVLoadingIndicatorView certificateProgress;
    int certificatePage = 0;
    boolean certificateLoading = false;

    AppCompatImageView projectEmptyIcon;
    ConstraintLayout projectItem0;
    TextView projectTitle0;
    TextView projectSubtitle0;
    TextView projectDate0;
    ConstraintLayout projectItem1;
    TextView projectTitle1;
    TextView projectSubtitle1;
    TextView projectDate1;
    TextView projectEmptyText;
    TextView projectCountText;
    ExpandableLayout projectExpandableLayout;
    AppCompatImageView projectExpandIcon;
    Button projectSeeMoreButton;
    AppCompatImageView projectEditIcon;
    AVLoadingIndicatorView projectProgress;
    int projectPage = 0;
    boolean projectLoading = false;

    AppCompatImageView courseEmptyIcon;
    ConstraintLayout courseItem0;
    TextView courseTitle0;
    TextView courseSubtitle0;
    TextView courseDate0;
    ConstraintLayout courseItem1;
    TextView courseTitle1;
    TextView courseSubtitle1;
    TextView courseDate1;
    TextView courseEmptyText;
    TextView courseCountText;
    ExpandableLayout courseExpandableLayout;
    AppCompatImageView courseExpandIcon;
    Button courseSeeMoreButton;
    AppCompatImageView courseEditIcon;
    AVLoadingIndicatorView courseProgress;
    int coursePage = 0;
    boolean courseLoading = false;

    AppCompatImageView skillEmptyIcon;
    ConstraintLayout skillItem0;
    TextView skillTitle0;
    TextView skillSubtitle0;
    TextView skillDate0;
    ConstraintLayout skillItem1;
    TextView skillTitle1;
    TextView skillSubtitle1;
    TextView skillDate1;
    TextView skillEmptyText;
    TextView skillCountText;
    ExpandableLayout skillExpandableLayout;
    AppCompatImageView skillExpandIcon;
    Button skillSeeMoreButton;
    AppCompatImageView skillEditIcon;
    AVLoadingIndicatorView skillProgress;
    int skillPage = 0;
    boolean skillLoading = false;

    AppCompatImageView languageSkillEmptyIcon;
    ConstraintLayout languageSkillItem0;
    TextView languageSkillTitle0;
    TextView languageSkillSubtitle0;
    TextView languageSkillDate0;
    ConstraintLayout languageSkillItem1;
    TextView languageSkillTitle1;
    TextView languageSkillSubtitle1;
    TextView languageSkillDate1;
    TextView languageSkillEmptyText;
    TextView languageSkillCountText;
    ExpandableLayout languageSkillExpandableLayout;
    AppCompatImageView languageSkillExpandIcon;
    Button languageSkillSeeMoreButton;
    AppCompatImageView languageSkillEditIcon;
    AVLoadingIndicatorView languageSkillProgress;
    int languageSkillPage = 0;
    boolean languageSkillLoading = false;

    AppCompatImageView volunteeringEmptyIcon;
    ConstraintLayout volunteeringItem0;
    TextView volunteeringTitle0;
    TextView volunteeringSubtitle0;
    TextView volunteeringDate0;
    ConstraintLayout volunteeringItem1;
    TextView volunteeringTitle1;
    TextView volunteeringSubtitle1;
    TextView volunteeringDate1;
    TextView volunteeringEmptyText;
    TextView volunteeringCountText;
    ExpandableLayout volunteeringExpandableLayout;
    AppCompatImageView volunteeringExpandIcon;
    Button volunteeringSeeMoreButton;
    AppCompatImageView volunteeringEditIcon;
    AVLoadingIndicatorView volunteeringProgress;
    int volunteeringPage = 0;
    boolean volunteeringLoading = false;

    AppCompatImageView awardEmptyIcon;
    ConstraintLayout awardItem0;
    TextView awardTitle0;
    TextView awardSubtitle0;
    TextView awardDate0;
    ConstraintLayout awardItem1;
    TextView awardTitle1;
    TextView awardSubtitle1;
    TextView awardDate1;
    TextView awardEmptyText;
    TextView awardCountText;
    ExpandableLayout awardExpandableLayout;
    AppCompatImageView awardExpandIcon;
    Button awardSeeMoreButton;
    AppCompatImageView awardEditIcon;
    AVLoadingIndicatorView awardProgress;
    int awardPage = 0;
    boolean awardLoading = false;

    /**
     * Products use six preview slots, 0 to 5, laid out as two rows of three, with a divider
     * between the rows.
     */
    AppCompatImageView productEmptyIcon;
    LinearLayout productFirstRow;
    LinearLayout productItem0;
    AppCompatImageView productImage0;
    TextView productName0;
    LinearLayout productItem1;
    AppCompatImageView productImage1;
    TextView productName1;
    LinearLayout productItem2;
    AppCompatImageView productImage2;
    TextView productName2;
    View productRowDivider;
    LinearLayout productSecondRow;
    LinearLayout productItem3;
    AppCompatImageView productImage3;
    TextView productName3;
    LinearLayout productItem4;
    AppCompatImageView productImage4;
    TextView productName4;
    LinearLayout productItem5;
    AppCompatImageView productImage5;
    TextView productName5;
    View productBottomDivider;
    TextView productEmptyText;
    TextView productCountText;
    ExpandableLayout productExpandableLayout;
    AppCompatImageView productExpandIcon;
    Button productSeeMoreButton;
    AppCompatImageView productEditIcon;
    AVLoadingIndicatorView productProgress;
    int productPage = 0;
    boolean productLoading = false;

    AppCompatImageView departmentEmptyIcon;
    ConstraintLayout departmentItem0;
    TextView departmentTitle0;
    TextView departmentSubtitle0;
    TextView departmentDate0;
    ConstraintLayout departmentItem1;
    TextView departmentTitle1;
    TextView departmentSubtitle1;
    TextView departmentDate1;
    TextView departmentEmptyText;
    TextView departmentCountText;
    ExpandableLayout departmentExpandableLayout;
    AppCompatImageView departmentExpandIcon;
    Button departmentSeeMoreButton;
    AppCompatImageView departmentEditIcon;
    AVLoadingIndicatorView departmentProgress;
    int departmentPage = 0;
    boolean departmentLoading = false;

    AppCompatImageView patentEmptyIcon;
    ConstraintLayout patentItem0;
    TextView patentTitle0;
    TextView patentSubtitle0;
    TextView patentDate0;
    ConstraintLayout patentItem1;
    TextView patentTitle1;
    TextView patentSubtitle1;
    TextView patentDate1;
    TextView patentEmptyText;
    TextView patentCountText;
    ExpandableLayout patentExpandableLayout;
    AppCompatImageView patentExpandIcon;
    Button patentSeeMoreButton;
    AppCompatImageView patentEditIcon;
    AVLoadingIndicatorView patentProgress;
    int patentPage = 0;
    boolean patentLoading = false;

    AppCompatImageView profileCardIcon;
    Button profileCardButton;
    AppCompatImageView profileCardEditIcon;
    ConstraintLayout profileCardLayout;

    ProfileFragment profileFragment;
    FragmentActivity activity;
    /**
     * Set from the key of the chosen country option.
     */
    private String specialtyKey;
    private String birthdate;
    private long createdTimestamp;
    private LocationSetter locationSetter;
    boolean contactInfoLoaded = false;

    /**
     * profileFragment must already be attached to an activity. Its activity is captured once here
     * and used right away for findViewById, and every picker dialog opens against that same
     * reference.
     */
    public ProfileSectionsFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
        this.activity = profileFragment.getActivity();
        gson33 = new Gson();
        handler = new Handler();
        // The session is parsed from the stored login response, and edits later write the same key
        // back. With no stored value the default is null, and Gson then yields a null session.
        pendingText = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        gson33 = new Gson();
        loginSession = gson33.fromJson(pendingText, LoginUser.class);

        profileInfoFetcher = new ProfileInfoFetcher();
        this.navigationView = activity.findViewById(R.id.nav_view);
        requestParams = new HashMap<>();
        contactInfoSetter = new ContactInfoSetter();
        countryLoader = new CountryLoader();
        cityLoader = new CityLoader();
        extraParams = new HashMap<>();
        profileData3 = new BasicInfoSetter();
        new GeneralInfoSetter();
        locationSetter = new LocationSetter();
        districtService = new DistrictService();
        subDistrictService = new SubDistrictService();
        contactParams = new HashMap<>();
        photoUploader = new PhotoUploader();
        profileModel = new FlagsSetter();
        blogsLoader = new BlogsLoader();
        licenseListClient = new LicenseListClient();
        experienceFetcher = new ExperienceFetcher();
        educationFetcher = new FetchEducations();
        certificateListService = new CertificateListService();
        projectListRequest = new ProjectListRequest();
        courseListCall = new CourseListCall();
        skillListFetcher = new SkillListFetcher();
        languageSkillFetcher = new LanguageSkillFetcher();
        volunteeringListClient = new VolunteeringListClient();
        awardListFetcher = new AwardListFetcher();
        productListApi = new ProductListApi();
        departmentListRequest = new DepartmentListRequest();
        patentListFetcher = new PatentListFetcher();
        socialMediaSetter = new SocialMediaSetter();
        organizationTypeFetcher = new OrganizationTypeFetcher();
        levelFetcher = new LevelFetcher();
        newestProvidersRepository = new NewestProvidersRepository();
        filterItems = new ArrayList<>();
        searchResults = new ArrayList<>();

        // On a click the checkbox has already toggled, so isChecked() is the new state. Only this
        // one key is sent, and the progress bar is shown before the request starts.
        profileFragment.getSetLookingForJobCheckBox().setOnClickListener(view -> {
            profileFragment.getProfileProgressBar().smoothToShow();
            Map<String, Object> params = new HashMap<>();
            params.put("isLookingForJob", profileFragment.getSetLookingForJobCheckBox().isChecked());
            profileModel.update(params, new LookingForJobCallback(this, profileFragment));
        });
    }

    /**
     * Matching is exact and case-sensitive. Every level whose name equals the query adds a tag, so
     * duplicate names add several tags. levels must be loaded before this runs, and an empty list
     * adds nothing.
     */
    private void updateMatchingItems(String query) {
        // Loop through all items
        for (int i = 0; i < levels.size(); i++) {
            // Compare the query to the item name
            if (levels.get(i).getName().equals(query)) {
                addTag(query, levels.get(i).getId());
            }
        }
    }

    /**
     * Options become FilterItems of name and id. The pick is mapped back by exact name, so
     * duplicate names resolve to the first option. The id is stored in accountId.
     */
    private void showListPicker(List<Option> registrationItems) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < registrationItems.size(); i++)
            filterItems.add(new FilterItem(registrationItems.get(i).getName(), registrationItems.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < registrationItems.size(); i++) {
                if (registrationItems.get(i).getName().equals(filterItem.getTitle())) {
                    cityEditText.setText(registrationItems.get(i).getName());
                    accountId = registrationItems.get(i).getId();
                    break;
                }
            }
            // Runs after every selection, even when no name matched. contactDialog must already
            // exist whenever this picker is opened.
            contactDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * The chosen option's id becomes countryCode, and its key is kept in specialtyKey and shown in
     * organizationTypeInput. Selection is matched by name, so with duplicate names the first
     * option's id and key win.
     */
    private void showEntryPicker(List<KeyedOption> registrationItems) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < registrationItems.size(); i++)
            filterItems.add(new FilterItem(registrationItems.get(i).getName(), registrationItems.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < registrationItems.size(); i++) {
                if (registrationItems.get(i).getName().equals(filterItem.getTitle())) {
                    countryEditText.setText(registrationItems.get(i).getName());
                    countryCode = registrationItems.get(i).getId();
                    // A new country invalidates the selected city
                    accountId = "";
                    cityEditText.setText("");
                    specialtyKey = registrationItems.get(i).getKey();
                    organizationTypeInput.setText(specialtyKey);
                    break;
                }
            }
            // Runs after every selection, even when no name matched. contactDialog must already
            // exist whenever this picker is opened.
            contactDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Validation stops at the first empty field. The first name is checked before the last name,
     * so only one error shows per attempt. Only an exactly empty string fails; text made only of
     * spaces passes and is sent.
     */
    private void saveBasicInfo() {
        boolean isValid = true;
        // Focus always goes to the first name field, even when the error ends up on the last name
        // field.
        firstNameEditText.requestFocus();
        if (firstNameEditText.getText().toString().equals("")) {
            isValid = false;
            firstNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
        } else if (lastNameEditText.getText().toString().equals("")) {
            isValid = false;
            lastNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
        }

        if (isValid) {
            // extraParams is kept and reused across saves. Each key is overwritten on every
            // attempt, and any other key put into it earlier stays in the next request.
            extraParams.put(AppConstants.firstNameKey, firstNameEditText.getText().toString());
            extraParams.put(AppConstants.lastNameKey, lastNameEditText.getText().toString());
            extraParams.put("summary", aboutEditText.getText().toString());
            // createdTimestamp is a long field that defaults to 0 if it was never assigned.
            // birthdate goes into the map as null until it is set.
            extraParams.put(AppConstants.createdTimestampKey, createdTimestamp);
            extraParams.put(AppConstants.birthdateKey, birthdate);
            basicInfoDisableView.setVisibility(View.VISIBLE);
            // The overlay and the progress bar are shown before the request so the form cannot be
            // changed while it is in flight.
            basicProgressBar.smoothToShow();

            profileData3.update(extraParams, new VarargsCallback() {
                @Override
                public void onFailure(Object... args) {
                    // By the shape of these reads, args[1] is a boolean no-connection flag and
                    // args[0] is an int status code. Status codes other than the data and server
                    // error codes show no snackbar.
                    if ((boolean) args[1]) {
                        showSnackbar(basicInfoView, profileFragment.getString(R.string.no_internet_connection), false);
                    } else {
                        int statusCode = (int) args[0];

                        if (statusCode == AppConstants.dataErrorCode)
                            showSnackbar(basicInfoView, profileFragment.getString(R.string.data_error), false);
                        else if (statusCode == AppConstants.serverErrorCode)
                            showSnackbar(basicInfoView, profileFragment.getString(R.string.server_error), false);
                    }
                    // Reached on every failure path, including unmatched status codes, so the form
                    // is always usable again after a failed save.
                    basicInfoDisableView.setVisibility(View.GONE);
                    basicProgressBar.smoothToHide();
                }

                @Override
                public void onSuccess(Object... args) {
                     // The cached session names are updated and written back before the profile
                     // reloads. This keeps the stored login response matching what the server just
                     // accepted.
                     basicDialog.dismiss();
                     loginSession.setFirstName(firstNameEditText.getText().toString());
                     loginSession.setLastName(lastNameEditText.getText().toString());
                     AppPreferences appPreferences = AppPreferences.getInstance();
                     appPreferences.putString("LOGIN_RESPONSE", gson33.toJson(loginSession));
                     appPreferences.apply();
                     loadProfile(profileFragment.getArguments());


                        // Runs only after a successful save. The basic-info flag is stored first,
                        // so the completeness check below can see it on a later contact save. The
                        // profile is marked complete here only if the contact-info flag was
                        // already stored.
                        basicInfoEdited = true;
                        AppPreferences appPreferences0 = AppPreferences.getInstance();
                        appPreferences0.putBoolean("IS_EDITED_BASIC_INFO", true);
                        appPreferences0.apply();

                        // The profile counts as complete once both basic and contact info were edited
                        if(AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO",false) ){
                            loginSession.setProfileComplete(true);
                            AppPreferences appPreferences1 = AppPreferences.getInstance();

                            // This second write of the same key carries the name changes made
                            // above as well as the completeness flag. Writing the session as a
                            // whole keeps both sets of edits.
                            appPreferences1.putString("LOGIN_RESPONSE", gson33.toJson(loginSession));
                            appPreferences1.apply();
                    }
                }
            });
        }
    }


    /**
     * Builds only a path; the file itself is not created here. Returns null if the folder under
     * the public Pictures directory cannot be made. Names follow IMG_yyyyMMdd_HHmmss.jpg in local
     * time, so two calls within the same second give the same name.
     */
    private static File createImageFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timestamp + ".jpg");
        return mediaFile;
    }



    /**
     * The organization type is resolved by exact name, like the other pickers. With duplicate
     * names the first type's id is stored in organizationTypeId, and with no match neither the
     * text nor the id changes.
     */
    private void showItemPicker(List<OrganizationType> orgTypes) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < orgTypes.size(); i++)
            filterItems.add(new FilterItem(orgTypes.get(i).getName(), orgTypes.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < orgTypes.size(); i++) {
                if (orgTypes.get(i).getName().equals(filterItem.getTitle())) {
                    organizationTypeEditText.setText(orgTypes.get(i).getName());
                    organizationTypeId = orgTypes.get(i).getId();
                    break;
                }
            }
        });
    }

    /**
     * Wraps the path from createImageFile as a file-scheme Uri.
     */
    private static Uri getImageUri() {
        File imageFile = createImageFile();
        return Uri.fromFile(imageFile);
    }

}

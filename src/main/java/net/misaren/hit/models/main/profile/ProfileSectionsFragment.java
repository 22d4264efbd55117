package net.misaren.hit.models.main.profile;

import android.app.Dialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.common.api.ResolvableApiException;
import com.bumptech.glide.load.DecodeFormat;
import id.zelory.compressor.Compressor;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import androidx.core.app.ActivityCompat;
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
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import net.misaren.hit.app.App;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillFragment;
import net.misaren.hit.models.main.profile.license.LicenseFragment;
import net.misaren.hit.models.registration.response.Category;
import net.misaren.hit.models.registration.response.Role;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.resource.TutorialView;
import net.misaren.hit.models.main.profile.advanceProfile.AdvanceProfileFragment;
import net.misaren.hit.models.main.profile.endorsement.EndorsementFragment;
import net.misaren.hit.models.main.profile.mapdirection.MapDirectionsFragment;
import net.misaren.hit.models.main.profile.maplocationpickerfragment.MapLocationPickerFragment;
import net.misaren.hit.models.main.profile.services.UserServicesFragment;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProfileDetail;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.LocationTracker;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.fragment.app.FragmentManager;
import net.misaren.hit.models.main.profile.certificate.CertificateFragment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.education.EducationFragment;
import net.misaren.hit.models.main.profile.experience.ExperienceFragment;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.product.ProductFragment;
import net.misaren.hit.models.main.profile.project.ProjectFragment;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment;
import android.widget.ImageView;
import android.widget.RadioButton;
import java.util.Calendar;
import java.util.TimeZone;
import net.misaren.hit.models.main.profile.skill.SkillFragment;
import net.misaren.hit.models.registration.repository.TouchNameChecker;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.profile.award.AwardFragment;
import net.misaren.hit.models.main.profile.course.CourseFragment;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringSummary;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import android.content.IntentSender;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import net.misaren.hit.models.main.profile.course.q.CourseSummary;
import net.misaren.hit.models.main.profile.license.response.LicenseInfo;
import android.view.ViewGroup;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.product.model.Product;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import android.view.ViewStub;
import net.misaren.hit.models.followlist.FollowListFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.certificate.q.CertificateDraft;
import net.misaren.hit.models.main.profile.education.model.Education;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;
import com.google.gson.JsonArray;
import com.tsongkha.spinnerdatepicker.DatePicker;
import java.io.IOException;
import java.util.Locale;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.profile.attachment.FileReference;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import net.misaren.hit.models.main.profile.award.model.AwardRecord;

public class ProfileSectionsFragment extends AppActionHelper implements DatePickerDialog.OnDateSetListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public String searchText;
    public boolean editMode = false;
    String loginJson;
    LoginUser loginSession;
    Gson profileGson;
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
    String cityId = "";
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
    BasicInfoSetter basicInfoSetter;
    Double latitude;
    Double longitude;
    Snackbar lastSnackbar = null;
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
    FlagsSetter flagsSetter;
    int imageSource = 0;
    Style mapStyle;
    Handler handler;
    boolean profileNotComplete;
    Uri photoUri;
    int currentStatusColor;
    int pageIndex = 0;
    int searchThreshold = 2;
    int visibleItemCount = 6;
    public boolean isOwnProfile;
    TutorialView firstGuide;
    TutorialView secondGuide;
    app.resource.TutorialSequence guideSequence;
    int requestCount = 0;
    AskQuestionRequest askQuestionRequest;
    public String userId;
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
    ExpandableLayout projectCardLayout;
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
    private long gender;
    private LocationSetter locationSetter;
    boolean contactInfoLoaded = false;

    ConstraintLayout firstSkillLayout, secondVolunteerLayout,
            projectSecondLayout, skillSecondLayout, contentLayout, firstProjectLayout;
    AppCompatEditText countryInput;
    String basicInfoId;
    String contactInfoId;
    AVLoadingIndicatorView projectsProgressBar, skillsProgressBar,
            volunteeringProgressBar, productsProgressBar;
    AppCompatImageView volunteerExpandIcon, reloadSkillButton, reloadProjectButton, reloadVolunteerButton, reloadProductButton, editSkillButton, editProjectButton, editVolunteerButton, editProductButton, photoImageView;
    /**
     * These decide which branch each update method takes. The methods here read them but do not
     * change them.
     */
    boolean projectsLoading = false, skillsLoading = false, volunteersLoading = false,
            productsLoading = false;

    TextView firstSkillName, secondSkillName, firstSkillDetails, firstSkillDate,
            secondSkillDetails, secondSkillDate, noSkillText, seeMoreSkill, emailTextView;
    TextView firstProjectName, firstProjectDetails, firstProjectStartDate, secondProjectName,
            secondProjectStartDate;
    /**
     * Set on each section's first update and not cleared by these methods, so each card's views
     * are looked up once.
     */
    boolean projectsInitialized = false, skillsInitialized = false,
            volunteersInitialized = false, productsInitialized = false;
    boolean basicNameChecked;
    Button expandProductCardFrame, projectCardButton, skillCardButton;
    ExpandableLayout skillCardLayout, trainingExpandableLayout, productCardLayout;
    TextView firstVolunteerOrganization, secondVolunteerOrganization, firstVolunteerRole,
            secondVolunteerRole, seeMoreVolunteer, noVolunteerText, firstVolunteerDate,
            productsTitle, projectsMoreText, noProjectText, secondVolunteerDate,
            sixthProductName, fifthProductName, fourthProductName, secondProductName,
            firstProductName, noProductText, secondProjectDetails;
    AppCompatImageView firstProductImage, secondProductImage, thirdProductImage,
            fourthProductImage, fifthProductImage, sixthProductImage;
    public String selectedItem;

    ContactInfoSetter profileHelper;

    View productsDivider, firstProductDivider;
    Button expandVolunteeringCardButton;
    LinearLayout firstProductGroup, fourthProductRow;
    LinearLayout firstProductContainer, secondProductLayout, thirdProductLayout,
            fourthProductContainer, fifthProductLayout, sixthProductLayout;
    UserProfile profileData2;


    AppCompatImageView awardsEditIcon;
    TextView headerLabel;
    TextInputEditText bioInputEditText;
    Uri cameraImageUri;

    AppCompatImageView editLicenseButton;

    AVLoadingIndicatorView projectsLoader;
    net.misaren.hit.models.main.profile.project.request.ProjectListRequest projectRepository;
    boolean isBusiness;
    GeneralInfoSetter projectAdapter;
    TextView firstLicenseStatus;
    int pageSize = 2;
    int profileRotation = 0;
    TutorialView basicInfoTapTarget;

    AppCompatEditText birthdayInput;


    TextView firstLicenseName;
    FrameLayout firstLicenseFile;
    AppCompatImageView firstLicenseBadge;

    Dialog socialEditDialog;
    TextView firstPatentTitle;
    TextView firstPatentDate;

    TextView secondPatentTitle;
    TextView secondPatentDate;

    TextView secondLicenseName;
    AppCompatImageView secondLicenseImage;

    TextView secondCourseName;
    ConstraintLayout secondLicenseLayout;
    TextView secondLicenseStatus;

    AppCompatImageView patentEditButton;
    ConstraintLayout firstPatentItem;
    TextView firstPatentOffice;
    ConstraintLayout secondPatentItem;
    TextView secondPatentOffice;
    TextView patentsList;
    TextView noPatentText;
    ExpandableLayout patentCardLayout;
    Button expandPatentCardFrame;
    AppCompatImageView patentReloadButton;
    AVLoadingIndicatorView patentsProgressBar;
    TextView licenseListText;
    ConstraintLayout firstLicenseLayout;
    TextView firstLicenseDetails;
    AppCompatImageView firstLicenseImage;
    TextView firstLicenseStatusLabel;
    TextView secondLicenseDetails;
    FrameLayout secondLicenseFile;
    AppCompatImageView secondLicenseBadge;
    TextView secondLicenseStatusLabel;
    ExpandableLayout licenseCardLayout;
    Button expandLicenseCardButton;
    AppCompatImageView licenseImage;
    AVLoadingIndicatorView licenseProgressBar;

    /**
     * These two flags pick the branch in renderLicenses and renderPatents. When true the card is
     * shown and a load starts. When false the whole card is hidden.
     */
    boolean licensesLoaded = false;
    boolean patentsLoaded = false;
    /**
     * These guard the one-time inflation of each card. Once set, later render calls skip the
     * findViewById and listener binding and reuse the stored views.
     */
    boolean licenseSectionInflated = false;
    boolean patentSectionInflated = false;

    Gson gson = new Gson();   // the save callbacks store the login with it
    String profileId;
    ProfileInfoFetcher profileData;

    /**
     * These are the stored social values used to prefill the dialog. They start empty rather than
     * null.
     */
    String facebookLink = "";
    String socialTwitter = "";
    String ehsatappNumber = "";
    String socialTelegram = "";

    ContactInfoSetter contactHelper;

    LevelFetcher levelRepository;

    SubDistrictService subSpecificationRepository;

    OrganizationTypeFetcher organizationTypeRepository;

    NewestProvidersRepository parentRepository;
    TextInputEditText touchNameInput;
    TextView touchPointNameTextView;
    TextView organizationTypeTextView;
    TextView statusTextView;

    AppCompatButton addLevelsButton;

    FlexboxLayout levelsFlexBoxLayout;

    TextView parentTextView;
    TextView secondLangSkillLevel;
    TextView languageFooterText;
    TextView languageEmptyText;

    TextView specificationTextView;

    ExpandableLayout expandableLayout;
    AppCompatEditText parentEditText;
    String parentId;
    boolean hasLoadedSections;

    int courseArrowAngle = 0;
    boolean touchNameAvailable = false;

    AppCompatImageView editLangSkillInfoButton;
    ConstraintLayout firstLangSkillLayout;
    TextView firstLangSkillNativeName;
    ConstraintLayout secondLangSkillLayout;
    TextView secondLangSkillNativeName;
    AppCompatImageView langSkillExpandIcon;
    Button expandLangSkillCardButton;
    AppCompatImageView reloadLangSkillButton;
    AVLoadingIndicatorView langSkillsProgressBar;

    ConstraintLayout firstVolunteerLayout;
    AVLoadingIndicatorView awardsLoader;
    ConstraintLayout firstAwardLayout;
    TextView firstAwardTitle;
    TextView firstAwardIssuer;
    TextView firstAwardDate;
    ConstraintLayout secondAwardLayout;
    TextView secondAwardTitle;
    TextView secondAwardIssuer;
    TextView listLabel;
    TextView emptyLabel;
    TextView secondAwardDate;
    ExpandableLayout awardCardLayout;
    TextView secondLangSkillEnglishName;
    TextView firstLangSkillEnglishName;
    TextView firstLangSkillLevel;

    AppCompatImageView awardEditButton;
    AppCompatImageView profileImage;

    Button expandAwardCardButton;

    AppCompatImageView reloadAwardButton;
    boolean isLoading;
    String youtubeLink = "";
    /**
     * When an enabled flag is false, the matching card is hidden entirely instead of loaded.
     */
    boolean langSkillsEnabled = false;
    boolean awardsEnabled = false;
    /**
     * The inflated flags keep the inflate-and-bind step to a single run per card.
     */
    boolean langSkillsInflated = false;
    int languageArrowAngle = 0;
    boolean awardsInflated = false;
    int arrowRotation = 0;
    CountryLoader countryRepository;
    CityLoader cityRepository;
    VolunteeringListClient volunteeringService;
    AVLoadingIndicatorView educationLoader;

    //course
    AppCompatImageView editCourseButton;
    ConstraintLayout firstCourseLayout;
    TextView firstCourseName;
    TextView firstCourseDate;
    TextView firstCoursePlace;
    TextView seeMoreCourseText;

    TextView secondCourseDate;
    TextView secondCoursePlace;
    Button expandCourseCardButton;
    ExpandableLayout courseExpandLayout;


    ConstraintLayout secondCourseLayout;
    AppCompatImageView coursesEmptyIcon;
    AVLoadingIndicatorView courseProgressBar;
    //department
    AppCompatImageView editDepartmentButton;
    ConstraintLayout firstDepartmentLayout;
    TextView emptyText;
    Button expandDepartmentCardButton;
    AVLoadingIndicatorView departmentLoader;


    TextView firstDepartmentName;
    TextView firstDepartmentTeamCount;
    TextView firstDepartmentDetails;
    TextView seeMoreDepartmentText;

    ConstraintLayout secondDepartmentLayout;
    TextView secondDepartmentName;
    TextView secondDepartmentTeamCount;
    TextView secondDepartmentDetails;
    View mainView;



    FetchEducations educationRepository;



    /**
     * The loaded flags decide whether a refresh fetches a section or hides its card. The inflated
     * flags make each card inflate only once. All start false.
     */
    boolean coursesLoaded = false;
    boolean departmentsLoaded = false;
    boolean coursesInflated = false;
    boolean departmentsInflated = false;

    ConstraintLayout certificateLayoutSecond;
    TextView certificateTitleSecond;
    TextView certificateDateSecond;
    AppCompatImageView certificateImageSecond;
    AppCompatImageView reloadLicenseButton;
    AppCompatImageView certificateImageSecondAlt;
    FrameLayout certificateFrameSecond;
    AppCompatImageView certificateFileIconSecond;
    TextView seeMoreCertificateText;
    AppCompatImageView editExperienceButton;
    TextView certificateEmptyLabel;
    ConstraintLayout firstExperienceItem;
    ExpandableLayout certificateCardExpandableLayout;
    TextView firstExperienceTitle;
    TextView firstExperienceCompany;
    Button expandCertificateCardFrame;
    TextView firstExperienceDate;
    AppCompatImageView reloadCertificateButton;
    ConstraintLayout secondExperienceItem;
    AVLoadingIndicatorView certificateLoader;
    TextView secondExperienceTitle;
    TextView secondExperienceCompany;
    TextView secondExperienceDate;
    TextView experienceFooterText;
    TextView noExperienceText;
    Button expandExperienceCardFrame;
    AppCompatImageView reloadExperienceButton;
    AVLoadingIndicatorView experienceLoader;
    AppCompatImageView editCertificateInfoButton;
    TextView subHeaderLabel;
    ConstraintLayout certificateLayoutFirst;
    TextView certificateTitleFirst;
    TextView certificateDateFirst;
    AppCompatImageView certificateImageFirst;
    AppCompatImageView certificateImageFirstAlt;
    FrameLayout certificateFrameFirst;
    AppCompatImageView certificateFileIconFirst;
    boolean certificatesInflated = false;
    LicenseListClient licenseService;
    LanguageSkillFetcher languageService;
    SkillListFetcher skillsPresenter;
    AppCompatImageView imageView;
    /**
     * Arrow angle in degrees, always 0 or 180, kept by the rotate method.
     */
    int experienceRotation = 0;
    ExpandableLayout experienceCardLayout;
    boolean isExperienceLoading = true;
    boolean experienceInflated = false;
    //EDUCATION FIELD
    TextView educationTitleFirst, educationTitleSecond;
    TextView educationSubtitleFirst, educationSubtitleSecond;
    TextView educationDateFirst, educationDateSecond;
    TextView educationFooterText;
    TextView educationEmptyLabel;
    boolean educationInflated = false;
    ConstraintLayout educationLayoutFirst, educationLayoutSecond;
    boolean isEducationLoading = false;
    AppCompatImageView reloadEducationButton;
    int projectRotation = 0;
    ExpandableLayout educationCardLayout;
    AppCompatImageView editEducationInfoButton;
    Button expandEducationCardFrame;
    TextView thirdProductName;
    int pageSizeProducts = 6;
    int awardRotation = 0;
    int educationArrowAngle = 0;
    int departmentArrowAngle = 0;
    int patentArrowAngle = 0;
    int experienceArrowAngle = 0, certificateCardAngle = 0, certificateArrowAngle = 0, skillArrowAngle = 0,
            awardArrowAngle = 0, volunteerArrowAngle = 0, productArrowAngle = 0, blogArrowAngle = 0;
    boolean cvCardInflated = false;
    TextView profileSubtitle;
    AppCompatImageView educationModeIcon;
    AppCompatImageView certificateModeIcon;
    AppCompatImageView cvEditIcon;
    AppCompatImageView educationEditIconButton;
    AppCompatImageView cvExpandIcon;
    Button cvExpandButton;
    Button educationAddButton;
    Button certificateAddButton;
    ConstraintLayout cvAddLayout;
    AppCompatImageView certificateStatusFirst;
    AppCompatImageView certificateStatusSecond;
    TextView certificateHeaderLabel;
    TextView educationHeaderLabel;
    AskQuestionRequest selectedAttachment;
    ProductListApi productPresenter;
    DepartmentListRequest departmentPresenter;
    PatentListFetcher patentPresenter;
    TutorialView presenter;
    AppCompatImageView awardsEmptyIcon;
    ExpandableLayout awardsLayout;
    List<Option> optionList;
    TextView languageTitle;
    TutorialView binding;
    boolean isSaving = false;
    int skillRotation = 0;
    int volunteerRotation = 0;
    int teamRotation = 0;
    GeneralInfoSetter generalInfoSetter;
    ExperienceFetcher experiencePresenter;
    CertificateListService certificatesPresenter;
    CourseListCall coursesPresenter;
    AwardListFetcher awardsPresenter;
    AppCompatEditText addressInput;
    TextView birthdateTextView;
    String additionalInfoId;
    String selectedCityId;
    boolean isHealthcareProvider;
    TextView countryTextView;
    AppCompatImageView countryArrowImage;
    TextView cityTextView;
    AppCompatImageView cityArrowImage;
    AppCompatEditText firstNameInput;
    AppCompatEditText lastNameInput;
    boolean isOrganization;
    TextInputEditText birthdateInput;
    Dialog contactInfoDialog;
    Dialog basicInfoDialog;
    AppCompatEditText phoneInput;
    TextView subDistrictTextView;
    TutorialView contactInfoTapTarget;
    app.resource.TutorialSequence tapTargetSequence;
    TextView districtTextView;
    AppCompatImageView districtArrowImage;
    Snackbar snackbar = null;
    int finishedRequests = 0;
    String twitterLink = "";
    String instagramLink = "";
    String whatsappNumber = "";
    String telegramLink = "";
    String linkedinLink = "";
    boolean certificatesLoading = false;
    boolean hasLoadedLangSkills = false;
    boolean hasLoadedAwards = false;
    String userToken;
    ProfileInfoFetcher profileFetcher;
    Map<String, Object> basicInfoParams;
    Map<String, Object> flagsParams;
    Map<String, Object> contactInfoParams;
    SocialMediaSetter profileService;


    AppCompatImageView languageLoadingImage;

    /**
     * profileFragment must already be attached to an activity. Its activity is captured once here
     * and used right away for findViewById, and every picker dialog opens against that same
     * reference.
     */
    public ProfileSectionsFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
        this.activity = profileFragment.getActivity();
        profileGson = new Gson();
        handler = new Handler();
        // The session is parsed from the stored login response, and edits later write the same key
        // back. With no stored value the default is null, and Gson then yields a null session.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        profileGson = new Gson();
        loginSession = profileGson.fromJson(loginJson, LoginUser.class);

        profileInfoFetcher = new ProfileInfoFetcher();
        this.navigationView = activity.findViewById(R.id.nav_view);
        requestParams = new HashMap<>();
        contactInfoSetter = new ContactInfoSetter();
        countryLoader = new CountryLoader();
        cityLoader = new CityLoader();
        extraParams = new HashMap<>();
        basicInfoSetter = new BasicInfoSetter();
        generalInfoSetter = new GeneralInfoSetter();
        locationSetter = new LocationSetter();
        districtService = new DistrictService();
        subDistrictService = new SubDistrictService();
        contactParams = new HashMap<>();
        photoUploader = new PhotoUploader();
        flagsSetter = new FlagsSetter();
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
            flagsSetter.set(params, new LookingForJobCallback(this, profileFragment));
        });
    }

    /**
     * Re-attaches the presenter to the profile view that is now shown.
     */
    public void setView(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Matching is exact and case-sensitive. Every level whose name equals the query adds a tag, so
     * duplicate names add several tags. levels must be loaded before this runs, and an empty list
     * adds nothing.
     */
    void updateMatchingItems(String query) {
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
     * duplicate names resolve to the first option. The id is stored in cityId.
     */
    void showListPicker(List<Option> registrationItems) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < registrationItems.size(); i++)
            filterItems.add(new FilterItem(registrationItems.get(i).getName(), registrationItems.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < registrationItems.size(); i++) {
                if (registrationItems.get(i).getName().equals(filterItem.getBody())) {
                    cityEditText.setText(registrationItems.get(i).getName());
                    cityId = registrationItems.get(i).getId();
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
     * the contact dialog's mobile code field. Selection is matched by name, so with duplicate names the first
     * option's id and key win.
     */
    void showEntryPicker(List<KeyedOption> registrationItems) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < registrationItems.size(); i++)
            filterItems.add(new FilterItem(registrationItems.get(i).getName(), registrationItems.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < registrationItems.size(); i++) {
                if (registrationItems.get(i).getName().equals(filterItem.getBody())) {
                    countryEditText.setText(registrationItems.get(i).getName());
                    countryCode = registrationItems.get(i).getId();
                    // A new country invalidates the selected city
                    cityId = "";
                    cityEditText.setText("");
                    specialtyKey = registrationItems.get(i).getKey();
                    bioInputEditText.setText(specialtyKey);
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
    void saveBasicInfo() {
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
            // gender is a long field that defaults to 0 if it was never assigned.
            // birthdate goes into the map as null until it is set.
            extraParams.put(AppConstants.GENDER, gender);
            extraParams.put(AppConstants.birthdateKey, birthdate);
            basicInfoDisableView.setVisibility(View.VISIBLE);
            // The overlay and the progress bar are shown before the request so the form cannot be
            // changed while it is in flight.
            basicProgressBar.smoothToShow();

            basicInfoSetter.set(extraParams, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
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
                     appPreferences.putString("LOGIN_RESPONSE", profileGson.toJson(loginSession));
                     appPreferences.apply();
                     loadProfile(profileFragment.getArguments());


                        // Runs only after a successful save. The basic-info flag is stored first,
                        // so the completeness check below can see it on a later contact save. The
                        // profile is marked complete here only if the contact-info flag was
                        // already stored.
                        basicInfoEdited = true;
                        AppPreferences basicInfoPreferences = AppPreferences.getInstance();
                        basicInfoPreferences.putBoolean("IS_EDITED_BASIC_INFO", true);
                        basicInfoPreferences.apply();

                        // The profile counts as complete once both basic and contact info were edited
                        if(AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO",false) ){
                            loginSession.setProfileComplete(true);
                            AppPreferences contactPreferences = AppPreferences.getInstance();

                            // This second write of the same key carries the name changes made
                            // above as well as the completeness flag. Writing the session as a
                            // whole keeps both sets of edits.
                            contactPreferences.putString("LOGIN_RESPONSE", profileGson.toJson(loginSession));
                            contactPreferences.apply();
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
    void showItemPicker(List<OrganizationType> orgTypes) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < orgTypes.size(); i++)
            filterItems.add(new FilterItem(orgTypes.get(i).getName(), orgTypes.get(i).getId()));

        showSearchFilterDialog(activity, filterItems, filterItem -> {
            for (int i = 0; i < orgTypes.size(); i++) {
                if (orgTypes.get(i).getName().equals(filterItem.getBody())) {
                    organizationTypeEditText.setText(orgTypes.get(i).getName());
                    organizationTypeId = orgTypes.get(i).getId();
                    break;
                }
            }
        });
    }

    /**
     * Wraps the path from createImageFile as a file-scheme Uri, or null when it gives no file.
     */
    private static Uri getImageUri() {
        File imageFile = createImageFile();
        return imageFile == null ? null : Uri.fromFile(imageFile);
    }



    /**
     * Shows a searchable list of countries built from name and id pairs. An empty list gives a
     * picker with no entries.
     */
    void showCountryPicker(List<Category> countryData) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < countryData.size(); i++) {
            items.add(new FilterItem(countryData.get(i).getName(), countryData.get(i).getId()));
        }

        // The picked item is matched back by name, not id, so with duplicate names the first
        // matching country wins. With no match nothing changes. The lambda parameter shadows the
        // selectedItem field, which this picker leaves untouched.
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < countryData.size(); i++) {
                if (countryData.get(i).getName().equals(selectedItem.getBody())) {
                    countryInput.setText(countryData.get(i).getName());
                    // Choosing a country stores its id and clears the region id and text. This
                    // keeps a region from the previous country from staying selected.
                    basicInfoId = countryData.get(i).getId();
                    contactInfoId = "";
                    organizationTypeInput.setText("");
                    break;
                }
            }
        });
    }

    void showRegionPicker(List<Role> regionItems) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < regionItems.size(); i++) {
            items.add(new FilterItem(regionItems.get(i).getName(), regionItems.get(i).getId()));
        }

        // The pick is matched by name as in the country picker. Only the region text and
        // contactInfoId change; the country and basicInfoId stay as they were.
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < regionItems.size(); i++) {
                if (regionItems.get(i).getName().equals(selectedItem.getBody())) {
                    organizationTypeInput.setText(regionItems.get(i).getName());
                    contactInfoId = regionItems.get(i).getId();
                    break;
                }
            }
        });
    }

    /**
     * Builds the product card on first use, then puts it in either the loading state, which also
     * starts the fetch, or the hidden state. Every call after the first reuses the views found
     * here.
     */
    public void updateProductsSection(String profileId) {
        if (!productsInitialized) {
            productsInitialized = true;

            // The card is inflated only once. productsInitialized guards this and is set before
            // inflating.
            View productCardView = profileFragment.getProductCard().inflate();

            editProductButton = productCardView.findViewById(R.id.edit_product_info_button);
            editProductButton.setOnClickListener(view -> editProduct());

            firstProductGroup = productCardView.findViewById(R.id.profile_item_product_first_group);
            firstProductGroup.setOnClickListener(view -> openProductFragment());

            firstProductContainer = productCardView.findViewById(R.id.profile_item_first_product);
            firstProductImage = productCardView.findViewById(R.id.profile_item_first_product_image);

            firstProductName = productCardView.findViewById(net.misaren.mhit.R.id.profile_item_first_product_title);

            secondProductLayout = productCardView.findViewById(R.id.profile_item_second_product);
            secondProductImage = productCardView.findViewById(R.id.profile_item_second_product_image);
            secondProductName = productCardView.findViewById(R.id.profile_item_second_product_title);

            thirdProductLayout = productCardView.findViewById(R.id.profile_item_third_product);
            thirdProductImage = productCardView.findViewById(R.id.profile_item_third_product_image);
            // The third product's title is held in emailTextView; there is no separate third name
            // field.
            thirdProductName = emailTextView = productCardView.findViewById(R.id.profile_item_third_product_title);

            firstProductDivider = productCardView.findViewById(net.misaren.mhit.R.id.profile_item_product_first_separate_line);

            fourthProductRow = productCardView.findViewById(net.misaren.mhit.R.id.profile_item_product_second_group);
            fourthProductRow.setOnClickListener(view -> openProductFragment());

            fourthProductContainer = productCardView.findViewById(R.id.profile_item_fourth_product);
            fourthProductImage = productCardView.findViewById(R.id.profile_item_fourth_product_image);
            fourthProductName = productCardView.findViewById(R.id.profile_item_fourth_product_title);

            fifthProductLayout = productCardView.findViewById(R.id.profile_item_fifth_product);
            fifthProductImage = productCardView.findViewById(R.id.profile_item_fifth_product_image);
            fifthProductName = productCardView.findViewById(R.id.profile_item_fifth_product_title);

            sixthProductLayout = productCardView.findViewById(R.id.profile_item_sixth_product);
            sixthProductImage = productCardView.findViewById(R.id.profile_item_sixth_product_image);
            sixthProductName = productCardView.findViewById(R.id.profile_item_sixth_product_title);

            productsDivider = productCardView.findViewById(net.misaren.mhit.R.id.profile_item_product_second_separate_line);

            productsTitle = productCardView.findViewById(R.id.see_more_product);
            productsTitle.setOnClickListener(view -> openProductFragment());

            noProductText = productCardView.findViewById(R.id.no_product_text);
            noProductText.setOnClickListener(view -> editProduct());

            productExpandIcon = productCardView.findViewById(R.id.product_expand_icon);
            productExpandIcon.setOnClickListener(this::toggleProductCard);

            productCardLayout = productCardView.findViewById(R.id.product_card_expandable_layout);
            expandProductCardFrame = productCardView.findViewById(R.id.expand_product_card_frame);
            expandProductCardFrame.setOnClickListener(view -> toggleProductCard(productExpandIcon));

            reloadProductButton = productCardView.findViewById(R.id.reload_product_button);
            // The reload listener keeps the profileId from the first call, because the card is set
            // up only once. A later call with a different id still reloads the first id's
            // products.
            reloadProductButton.setOnClickListener(view -> loadProducts(profileId));

            productsProgressBar = productCardView.findViewById(R.id.products_progress_bar);
        }

        // Loading state: all content and controls are hidden and the spinner shown. The layout is
        // forced open, the card made visible, and the edit button shown only in edit mode. Then
        // the fetch starts.
        if (productsLoading) {
            productsProgressBar.smoothToShow();

            productsTitle.setVisibility(View.GONE);
            firstProductGroup.setVisibility(View.GONE);
            firstProductDivider.setVisibility(View.GONE);
            fourthProductRow.setVisibility(View.GONE);
            productsDivider.setVisibility(View.GONE);
            noProductText.setVisibility(View.GONE);
            productExpandIcon.setVisibility(View.GONE);
            expandProductCardFrame.setVisibility(View.GONE);
            reloadProductButton.setVisibility(View.GONE);
            // The arrow is rotated only when the layout actually goes from collapsed to expanded,
            // so the icon turns once per real change and stays in step with the layout.
            if (!productCardLayout.isExpanded()) {
                productCardLayout.setExpanded(true);
                rotatePatentArrow(productExpandIcon);
            }
            // The expandable layout is left disabled in both branches.
            productCardLayout.setEnabled(false);

            profileFragment.getProductCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editProductButton.setVisibility(View.VISIBLE);
            } else {
                editProductButton.setVisibility(View.GONE);
            }

            // The fetch starts only after the card is already in its loading state.
            loadProducts(profileId);
        } else {
            // Not loading: the whole card is hidden and the edit button is hidden whatever
            // editMode says. The reload button and both dividers keep whatever visibility they
            // had.
            productsProgressBar.smoothToHide();

            productsTitle.setVisibility(View.GONE);
            firstProductGroup.setVisibility(View.GONE);
            fourthProductRow.setVisibility(View.GONE);
            editProductButton.setVisibility(View.GONE);
            noProductText.setVisibility(View.GONE);
            productExpandIcon.setVisibility(View.GONE);
            expandProductCardFrame.setVisibility(View.GONE);
            if (!productCardLayout.isExpanded()) {
                productCardLayout.setExpanded(true);
                rotatePatentArrow(productExpandIcon);
            }
            productCardLayout.setEnabled(false);
            profileFragment.getProductCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the product card. The project card's expandable layout is held in
     * projectCardLayout and its arrow is turned by rotateProjectIcon.
     */
    public void updateProjectsSection(String profileId) {
        if (!projectsInitialized) {
            projectsInitialized = true;

            View projectCardView = profileFragment.getProjectCard().inflate();

            editProjectButton = projectCardView.findViewById(R.id.edit_project_info_button);
            editProjectButton.setOnClickListener(view -> editProject());

            firstProjectLayout = projectCardView.findViewById(R.id.profile_item_first_project);
            firstProjectLayout.setOnClickListener(view -> openProjectFragment());

            firstProjectName = projectCardView.findViewById(R.id.profile_item_first_project_name);
            firstProjectStartDate = projectCardView.findViewById(R.id.profile_item_first_start_date_title);
            firstProjectDetails = projectCardView.findViewById(R.id.profile_item_first_project_details);

            projectSecondLayout = projectCardView.findViewById(R.id.profile_item_second_project);
            projectSecondLayout.setOnClickListener(view -> openProjectFragment());

            secondProjectName = projectCardView.findViewById(R.id.profile_item_second_project_name);
            secondProjectStartDate = projectCardView.findViewById(R.id.profile_item_second_start_date_title);
            secondProjectDetails = projectCardView.findViewById(R.id.profile_item_second_project_details);

            projectsMoreText = projectCardView.findViewById(R.id.see_more_project);
            projectsMoreText.setOnClickListener(view -> openProjectFragment());

            noProjectText = projectCardView.findViewById(R.id.no_project_text);
            noProjectText.setOnClickListener(view -> editProject());

            projectExpandIcon = projectCardView.findViewById(R.id.project_expand_icon);

            projectCardLayout = projectCardView.findViewById(R.id.project_card_expandable_layout);
            projectExpandIcon.setOnClickListener(this::toggleProjects);

            projectCardButton = projectCardView.findViewById(R.id.expand_project_card_frame);
            projectCardButton.setOnClickListener(view -> toggleProjects(projectExpandIcon));

            reloadProjectButton = projectCardView.findViewById(R.id.reload_project_button);
            // This keeps the profileId of the first call, like the other reload buttons. Later
            // calls with another id do not rebind it.
            reloadProjectButton.setOnClickListener(view -> loadProjects(profileId));

            projectsLoader = projectsProgressBar = projectCardView.findViewById(R.id.projects_progress_bar);
        }

        if (projectsLoading) {
            projectsProgressBar.smoothToShow();
            projectsMoreText.setVisibility(View.GONE);
            firstProjectLayout.setVisibility(View.GONE);
            projectSecondLayout.setVisibility(View.GONE);
            noProjectText.setVisibility(View.GONE);
            projectExpandIcon.setVisibility(View.GONE);
            projectCardButton.setVisibility(View.GONE);
            reloadProjectButton.setVisibility(View.GONE);
            // Rotate only on a real collapse-to-expand change, so the arrow stays in step.
            if (!projectCardLayout.isExpanded()) {
                projectCardLayout.setExpanded(true);
                rotateProjectIcon(projectExpandIcon);
            }
            projectCardLayout.setEnabled(false);

            profileFragment.getProjectCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editProjectButton.setVisibility(View.VISIBLE);
            } else {
                editProjectButton.setVisibility(View.GONE);
            }

            loadProjects(profileId);
        } else {
            // The reload button keeps its previous visibility here; everything else, the card
            // included, is hidden.
            projectsProgressBar.smoothToHide();
            projectsMoreText.setVisibility(View.GONE);
            firstProjectLayout.setVisibility(View.GONE);
            projectSecondLayout.setVisibility(View.GONE);
            editProjectButton.setVisibility(View.GONE);
            noProjectText.setVisibility(View.GONE);
            projectExpandIcon.setVisibility(View.GONE);
            projectCardButton.setVisibility(View.GONE);
            if (!projectCardLayout.isExpanded()) {
                projectCardLayout.setExpanded(true);
                rotateProjectIcon(projectExpandIcon);
            }
            projectCardLayout.setEnabled(false);
            profileFragment.getProjectCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the product card. The skill card's expandable layout is held in
     * skillCardLayout and its arrow is turned by rotateSkillIcon.
     */
    public void updateSkillsSection(String profileId) {
        if (!skillsInitialized) {
            skillsInitialized = true;

            View skillCardView = profileFragment.getSkillCard().inflate();

            editSkillButton = skillCardView.findViewById(R.id.edit_skill_info_button);
            editSkillButton.setOnClickListener(view -> openEditSkills());

            firstSkillLayout = skillCardView.findViewById(R.id.profile_item_first_skill);
            firstSkillLayout.setOnClickListener(view -> openSkillFragment());

            firstSkillName = skillCardView.findViewById(R.id.profile_item_first_skill_name);
            firstSkillDetails = skillCardView.findViewById(R.id.profile_item_first_skill_details);
            firstSkillDate = skillCardView.findViewById(R.id.profile_item_first_skill_date);

            skillSecondLayout = skillCardView.findViewById(R.id.profile_item_second_skill);
            skillSecondLayout.setOnClickListener(view -> openSkillFragment());

            secondSkillName = skillCardView.findViewById(R.id.profile_item_second_skill_name);
            secondSkillDetails = skillCardView.findViewById(R.id.profile_item_second_skill_details);
            secondSkillDate = skillCardView.findViewById(R.id.profile_item_second_skill_date);

            seeMoreSkill = skillCardView.findViewById(R.id.see_more_skill);
            seeMoreSkill.setOnClickListener(view -> openSkillFragment());

            noSkillText = skillCardView.findViewById(R.id.no_skill_text);
            noSkillText.setOnClickListener(view -> openEditSkills());

            skillExpandIcon = skillCardView.findViewById(R.id.skill_expand_icon);

            skillCardLayout = skillCardView.findViewById(R.id.skill_card_expandable_layout);
            skillExpandIcon.setOnClickListener(this::toggleSkills);

            skillCardButton = skillCardView.findViewById(R.id.expand_skill_card_frame);
            skillCardButton.setOnClickListener(view -> toggleSkills(skillExpandIcon));

            reloadSkillButton = skillCardView.findViewById(R.id.reload_skill_button);
            // Captures the profileId of the first call only.
            reloadSkillButton.setOnClickListener(view -> loadSkills(profileId));

            skillsProgressBar = skillCardView.findViewById(R.id.skills_progress_bar);
        }

        if (skillsLoading) {
            skillsProgressBar.smoothToShow();

            seeMoreSkill.setVisibility(View.GONE);
            firstSkillLayout.setVisibility(View.GONE);
            skillSecondLayout.setVisibility(View.GONE);
            noSkillText.setVisibility(View.GONE);
            skillExpandIcon.setVisibility(View.GONE);
            skillCardButton.setVisibility(View.GONE);
            reloadSkillButton.setVisibility(View.GONE);
            if (!skillCardLayout.isExpanded()) {
                skillCardLayout.setExpanded(true);
                rotateSkillIcon(skillExpandIcon);
            }
            skillCardLayout.setEnabled(false);
            profileFragment.getSkillCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editSkillButton.setVisibility(View.VISIBLE);
            } else {
                editSkillButton.setVisibility(View.GONE);
            }

            loadSkills(profileId);
        } else {
            skillsProgressBar.smoothToHide();

            seeMoreSkill.setVisibility(View.GONE);
            firstSkillLayout.setVisibility(View.GONE);
            skillSecondLayout.setVisibility(View.GONE);
            editSkillButton.setVisibility(View.GONE);
            noSkillText.setVisibility(View.GONE);
            skillExpandIcon.setVisibility(View.GONE);
            skillCardButton.setVisibility(View.GONE);
            if (!skillCardLayout.isExpanded()) {
                skillCardLayout.setExpanded(true);
                rotateSkillIcon(skillExpandIcon);
            }
            skillCardLayout.setEnabled(false);
            profileFragment.getSkillCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the product card. The first volunteer entry is held in contentLayout, the
     * expandable layout in trainingExpandableLayout, and the arrow is turned by rotateVolunteerIcon.
     */
    public void updateVolunteersSection(String profileId) {
        if (!volunteersInitialized) {
            volunteersInitialized = true;

            View volunteerCardView = profileFragment.getVolunteerCard().inflate();

            editVolunteerButton = volunteerCardView.findViewById(R.id.edit_volunteer_info_button);
            editVolunteerButton.setOnClickListener(view -> editVolunteering());

            firstVolunteerLayout = contentLayout = volunteerCardView.findViewById(R.id.profile_item_first_volunteer);
            contentLayout.setOnClickListener(view -> openVolunteeringFragment());

            firstVolunteerOrganization = volunteerCardView.findViewById(R.id.profile_item_first_volunteer_organization);
            firstVolunteerRole = volunteerCardView.findViewById(R.id.profile_item_first_volunteer_role);
            firstVolunteerDate = volunteerCardView.findViewById(R.id.profile_item_first_volunteer_date);

            secondVolunteerLayout = volunteerCardView.findViewById(R.id.profile_item_second_volunteer);
            secondVolunteerLayout.setOnClickListener(view -> openVolunteeringFragment());

            secondVolunteerOrganization = volunteerCardView.findViewById(R.id.profile_item_second_volunteer_organization);
            secondVolunteerRole = volunteerCardView.findViewById(R.id.profile_item_second_volunteer_role);
            secondVolunteerDate = volunteerCardView.findViewById(R.id.profile_item_second_volunteer_date);

            seeMoreVolunteer = volunteerCardView.findViewById(R.id.see_more_volunteer);
            seeMoreVolunteer.setOnClickListener(view -> openVolunteeringFragment());

            noVolunteerText = volunteerCardView.findViewById(R.id.no_volunteer_text);
            noVolunteerText.setOnClickListener(view -> editVolunteering());

            volunteerExpandIcon = volunteerCardView.findViewById(R.id.volunteer_expand_icon);

            volunteeringExpandableLayout = trainingExpandableLayout = volunteerCardView.findViewById(R.id.volunteer_card_expandable_layout);
            volunteerExpandIcon.setOnClickListener(this::toggleVolunteering);

            expandVolunteeringCardButton = volunteerCardView.findViewById(R.id.expand_volunteer_card_frame);
            expandVolunteeringCardButton.setOnClickListener(view -> toggleVolunteering(volunteerExpandIcon));

            reloadVolunteerButton = volunteerCardView.findViewById(R.id.reload_volunteer_button);
            // Captures the profileId of the first call only.
            reloadVolunteerButton.setOnClickListener(view -> loadVolunteering(profileId));

            volunteeringProgressBar = volunteerCardView.findViewById(R.id.volunteers_progress_bar);
        }

        if (volunteersLoading) {
            volunteeringProgressBar.smoothToShow();

            seeMoreVolunteer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            secondVolunteerLayout.setVisibility(View.GONE);
            noVolunteerText.setVisibility(View.GONE);
            volunteerExpandIcon.setVisibility(View.GONE);
            expandVolunteeringCardButton.setVisibility(View.GONE);
            reloadVolunteerButton.setVisibility(View.GONE);
            if (!trainingExpandableLayout.isExpanded()) {
                trainingExpandableLayout.setExpanded(true);
                rotateVolunteerIcon(volunteerExpandIcon);
            }
            trainingExpandableLayout.setEnabled(false);
            profileFragment.getVolunteerCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editVolunteerButton.setVisibility(View.VISIBLE);
            } else {
                editVolunteerButton.setVisibility(View.GONE);
            }

            loadVolunteering(profileId);
        } else {
            volunteeringProgressBar.smoothToHide();

            seeMoreVolunteer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            secondVolunteerLayout.setVisibility(View.GONE);
            editVolunteerButton.setVisibility(View.GONE);
            noVolunteerText.setVisibility(View.GONE);
            volunteerExpandIcon.setVisibility(View.GONE);
            expandVolunteeringCardButton.setVisibility(View.GONE);
            if (!trainingExpandableLayout.isExpanded()) {
                trainingExpandableLayout.setExpanded(true);
                rotateVolunteerIcon(volunteerExpandIcon);
            }
            trainingExpandableLayout.setEnabled(false);
            profileFragment.getVolunteerCard().setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public void showSnackbar(String message) {
        // With no main layout, or one not attached to a window, the message is dropped with no
        // feedback. isAttachedToWindow needs API 19, which is what the NewApi suppression covers.
        if (profileFragment.getProfileMainLayout() != null && profileFragment.getProfileMainLayout().isAttachedToWindow()) {
            // 3500 is a custom duration in milliseconds. A positive value here replaces the
            // library's preset lengths.
            Snackbar snackbar = Snackbar.make(profileFragment.getProfileMainLayout(), message, 3500);
            snackbar.setActionTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
            // The action reads lastSnackbar when tapped, not when built. It therefore dismisses
            // whichever snackbar this method showed last, which may be a newer one than this.
            snackbar.setAction(R.string.dismiss, view -> lastSnackbar.dismiss());
            lastSnackbar = snackbar;
            snackbar.show();

            // This callback is attached once the snackbar is on screen. Every dismissal (timeout,
            // swipe or the action) then calls requestLocationUpdates.
            lastSnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    requestLocationUpdates();
                }

                @Override
                public void onShown(Snackbar snackbar) {
                }
            });
        }
    }

    /**
     * Opens the language skill screen in edit mode.
     */
    public void openLanguageSkillEditor() {
        Bundle bundle = new Bundle();
        String userType = profileData2.getHealthcareProviderProfile().getAccountTypeId();
        bundle.putString(AppConstants.USER_TYPE, userType);
        // The argument keys are plain strings. Renaming one here needs the same change wherever
        // the screen reads it.
        bundle.putBoolean("IS_EDIT_LANG_SKILL", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        Fragment fragment = new LanguageSkillFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Fade for entering and leaving, and the same fades in reverse when going back.
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(R.id.main_content, fragment, "LANG_SKILL");
        // Recording the transaction under "PROFILE" lets back return to the profile. Both editor
        // methods use the same back stack name.
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Opens the license screen in edit mode.
     */
    public void openLicenseEditor() {
        Bundle bundle = new Bundle();
        String userType = profileData2.getHealthcareProviderProfile().getAccountTypeId();
        bundle.putString(AppConstants.USER_TYPE, userType);
        bundle.putBoolean("IS_EDIT_LICENSE", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        Fragment fragment = new LicenseFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(R.id.main_content, fragment, "LICENSE");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Opens one chooser with gallery apps plus the camera. Both read and write storage access must
     * already be granted; if either is missing, it asks for them instead of opening anything.
     */
    public void openImageChooser() {
        if (activity != null) {
            int permissionCheckWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheckWrite == PackageManager.PERMISSION_GRANTED && permissionCheckRead == PackageManager.PERMISSION_GRANTED) {

                // For Gallery
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);


                // For Camera
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Kept in a field because the camera writes the photo to this file and its result
                // may carry no data. The result handler needs this Uri, so it must not be replaced
                // before the result arrives. The camera app gets the same file as a content Uri.
                cameraImageUri = getImageUri();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri == null ? null
                        : FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", new File(cameraImageUri.getPath())));

                // Chooser of Gallery
                galleryIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(galleryIntent, activity.getString(R.string.open_with));

                // Add the Camera intent
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
                // Started from the activity, so the result goes to the activity with request code
                // 7, not to this class.
                activity.startActivityForResult(chooserIntent, 7);

            } else if (Build.VERSION.SDK_INT >= 23) {
                // Request code 7 is shared with the chooser result above, so the activity tells
                // them apart by callback type. Below API 23 permissions are granted at install, so
                // no prompt is needed there. If they are still missing, this method does nothing.
                activity.requestPermissions(MainActivity.PERMISSIONS, 7);
            }
        }
    }

    /**
     * An account type of -1 selects the normal-user email; any other value uses the provider
     * email. The intent is limited to the Gmail package.
     */
    public void sendEmailWithGmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] recipients = profileData2.getAccountType() == -1 ? new String[]{profileData2.getNormalUserProfile().getEmail()} :
                new String[]{profileData2.getHealthcareProviderProfile().getEmail()};
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.setType("text/html");
        intent.setPackage("com.google.android.gm");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_mail)));
    }

    public void openEndorsements() {
        EndorsementFragment endorsementFragment = new EndorsementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        bundle.putString(AppConstants.USERNAME, profileData2.getHealthcareProviderProfile().getInTouchPointName());
        endorsementFragment.setArguments(bundle);
        // Every screen opened from here is recorded under the back-stack name "PROFILE", so
        // popping that name returns to the profile.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.add(R.id.main_content, endorsementFragment, "ENDORSEMENTS");
        fragmentTransaction.addToBackStack("PROFILE");
        fragmentTransaction.commit();
    }

    public void openAdvanceProfile() {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.FULL_NAME, profileData2.getHealthcareProviderProfile().getFullName());
        // Always opens the advanced profile with license editing on.
        bundle.putBoolean("IS_EDIT_LICENSE", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        bundle.putBoolean("IS_BUSINESS", isBusiness);
        Fragment fragment = new AdvanceProfileFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "ADVANCE_PROFILE");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }


    public void openContactLink() {
        // An account type of -1 uses the normal-user phone number; any other value uses the
        // provider's.
        if (profileData2.getAccountType() == -1) {
            AppUtils.dialPhoneNumber(profileData2.getNormalUserProfile().getHomePhone(), activity);

        } else {
            AppUtils.dialPhoneNumber(profileData2.getHealthcareProviderProfile().getHomePhone(), activity);

        }
    }

    /**
     * A guest gets the register/login dialog. A logged-in user unfollows through a confirmation
     * dialog if already following, otherwise follows directly.
     */
    public void toggleFollow() {
        if (loginSession == null) {
            showRegisterLoginDialog(activity, profileFragment.getProfileProgressBar());
        } else {
            if (profileData2.getHealthcareProviderProfile().isFollowingHCP()) {
                ProfileDetail profileDetail = new ProfileDetail();
                profileDetail.setId(profileData2.getHealthcareProviderProfile().getId());
                profileDetail.setPhoto(profileData2.getHealthcareProviderProfile().getProfilePhotoUrl());
                profileDetail.setInTouchPointName(profileData2.getHealthcareProviderProfile().getInTouchPointName());
                // The follow spinner is hidden before the dialog so it does not stay visible while
                // the user decides.
                profileFragment.getFollowProgressBar().setVisibility(View.GONE);
                showUnfollowDialog(profileDetail, profileFragment,
                        profileFragment.getProfileFollowButton(),
                        true, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        profileData2.getHealthcareProviderProfile().setFollowingHCP(false);
                        // The count is parsed back from the displayed text, so the view must hold
                        // a plain integer. Text such as "1,024" throws NumberFormatException.
                        // Example: "12" becomes "11".
                        profileFragment.getProfileFollowerCount().setText(
                                String.valueOf(Integer.valueOf(profileFragment.getProfileFollowerCount().getText().toString()) - 1));
                    }
                });
            } else {
                String followedProviderId = profileData2.getHealthcareProviderProfile().getId();
                // The button is re-enabled on both failure and success, but the followed flag is
                // set only on success.
                updateFollowStatus(true, followedProviderId, null, profileFragment,
                        profileFragment.getProfileFollowButton(),
                        profileFragment.getFollowProgressBar(),
                        profileFragment.getProfileFollowerCount(),
                        true, new VarargsCallback() {
                            @Override
                            public void onError(Object... args) {
                                profileFragment.getProfileFollowButton().setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Object... args) {
                                profileData2.getHealthcareProviderProfile().setFollowingHCP(true);
                                profileFragment.getProfileFollowButton().setEnabled(true);
                            }
                        });
            }
        }
    }

    public void openQuestions() {
        // The questions screen opens only when the provider has at least one question; otherwise a
        // snackbar explains why nothing opened.
        if (profileData2.getHealthcareProviderProfile().getQuestionsCount() != 0) {
            Fragment fragment = new QuestionAndAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.add(R.id.main_content, fragment, "QNA");
            fragmentTransaction.addToBackStack("PROFILE");
            fragmentTransaction.commit();
            ((MainActivity) activity).getMainToolbar().setTitle(profileData2.getHealthcareProviderProfile().getFullName() + " " +
                    activity.getString(R.string.questions));

        } else {

            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_question), false);

        }
    }

    /**
     * With displayProject true, projects must hold at least one item. Only the first two are
     * shown, matching pageSize 2, and a second card appears only when the size is exactly 2. With
     * false, the list is never read, so null is accepted.
     */
    public void updateProjects(List<net.misaren.hit.models.main.profile.project.model.Project> projects, boolean displayProject, String views) {
        if (displayProject) {
            reloadProjectButton.setVisibility(View.GONE);
            projectsLoader.smoothToHide();
            projectExpandIcon.setVisibility(View.VISIBLE);
            projectCardButton.setVisibility(View.VISIBLE);
            projectCardLayout.setEnabled(true);
            net.misaren.hit.models.main.profile.project.model.Project item = projects.get(0);
            firstProjectName.setText(item.getName());
            String startDate = activity.getString(R.string.start_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(item.getStartDate(),
                    "yyyy-mm-dd"), "yyyy-mm-dd");
            firstProjectStartDate.setText(startDate);


            firstProjectDetails.setText(item.getDescription());
            firstProjectLayout.setVisibility(View.VISIBLE);
            if (projects.size() == 2) {
                net.misaren.hit.models.main.profile.project.model.Project secondProject = projects.get(1);
                secondProjectName.setText(secondProject.getName());
                String secondStartDate = activity.getString(R.string.start_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(secondProject.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                secondProjectStartDate.setText(secondStartDate);
                secondProjectDetails.setText(secondProject.getDescription());
                projectSecondLayout.setVisibility(View.VISIBLE);
            } else {
                projectSecondLayout.setVisibility(View.GONE);
            }
            noProjectText.setVisibility(View.GONE);
            projectsMoreText.setVisibility(View.VISIBLE);
        } else {
            projectsLoader.smoothToHide();
            firstProjectLayout.setVisibility(View.GONE);
            projectSecondLayout.setVisibility(View.GONE);
            projectsMoreText.setVisibility(View.GONE);
            noProjectText.setVisibility(View.GONE);
            projectExpandIcon.setVisibility(View.GONE);
            projectCardButton.setVisibility(View.GONE);
            reloadProjectButton.setVisibility(View.VISIBLE);
            // Expanding and rotating the icon together keeps the arrow in step with the layout's
            // state. The layout is then disabled, so it stays open and the reload button is
            // reachable.
            if (!projectCardLayout.isExpanded()) {
                projectCardLayout.setExpanded(true);
                rotateProjectIcon(projectExpandIcon);
            }
            projectCardLayout.setEnabled(false);
            profileFragment.getProjectCard().setVisibility(View.VISIBLE);
            if (editMode) {
                editProjectButton.setVisibility(View.VISIBLE);
            } else {
                editProjectButton.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Same layout rules as updateProjects: allSkills must be non-empty when isThereSkill is true,
     * and only the first two items are shown.
     */
    public void updateSkills(List<SkillInfo> allSkills, boolean isThereSkill, String views) {
        if (isThereSkill) {
            reloadSkillButton.setVisibility(View.GONE);
            skillsProgressBar.smoothToHide();
            skillExpandIcon.setVisibility(View.VISIBLE);
            skillCardButton.setVisibility(View.VISIBLE);
            skillCardLayout.setEnabled(true);
            SkillInfo item = allSkills.get(0);
            // These values are reused for the second item. Every branch below assigns what it
            // prints, so stale values are not shown.
            String endDate = "", startDate = "", timeDuration = "";
            firstSkillName.setText(item.getName());
            firstSkillDetails.setText(item.getDescription());
            // A null or empty end date means the entry is still ongoing. It reads as "start -
            // present"; otherwise it reads as "start - end - duration".
            if (item.getEndDate() != null && !item.getEndDate().equals("")) {
                timeDuration = AppUtils.getTimeDifference(item.getStartDate(), item.getEndDate(), activity);
                startDate = AppUtils.formatDate(AppUtils.parseDate(item.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                endDate = AppUtils.formatDate(AppUtils.parseDate(item.getEndDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                String dateDetails = startDate + " - " + endDate + " - " + timeDuration;
                firstSkillDate.setText(dateDetails);
            } else {
                startDate = AppUtils.formatDate(AppUtils.parseDate(item.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                String dateDetails = startDate + " - " + activity.getString(R.string.present);
                firstSkillDate.setText(dateDetails);

            }
            firstSkillLayout.setVisibility(View.VISIBLE);

            if (allSkills.size() == 2) {
                SkillInfo secondSkill = allSkills.get(1);
                secondSkillName.setText(secondSkill.getName());
                secondSkillDetails.setText(secondSkill.getDescription());
                if (secondSkill.getEndDate() != null && !secondSkill.getEndDate().equals("")) {
                    timeDuration = AppUtils.getTimeDifference(secondSkill.getStartDate(), secondSkill.getEndDate(), activity);
                    startDate = AppUtils.formatDate(AppUtils.parseDate(secondSkill.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    endDate = AppUtils.formatDate(AppUtils.parseDate(secondSkill.getEndDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    String dateDetails = startDate + " - " + endDate + " - " + timeDuration;
                    secondSkillDate.setText(dateDetails);
                } else {
                    startDate = AppUtils.formatDate(AppUtils.parseDate(secondSkill.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    String dateDirection = startDate + " - " + activity.getString(R.string.present);
                    secondSkillDate.setText(dateDirection);

                }

                skillSecondLayout.setVisibility(View.VISIBLE);
            } else {
                skillSecondLayout.setVisibility(View.GONE);
            }
            noSkillText.setVisibility(View.GONE);
            seeMoreSkill.setVisibility(View.VISIBLE);
        } else {
            skillsProgressBar.smoothToHide();
            firstSkillLayout.setVisibility(View.GONE);
            skillSecondLayout.setVisibility(View.GONE);
            seeMoreSkill.setVisibility(View.GONE);
            noSkillText.setVisibility(View.GONE);
            skillExpandIcon.setVisibility(View.GONE);
            skillCardButton.setVisibility(View.GONE);
            reloadSkillButton.setVisibility(View.VISIBLE);
            if (!skillCardLayout.isExpanded()) {
                skillCardLayout.setExpanded(true);
                rotateSkillIcon(skillExpandIcon);
            }
            skillCardLayout.setEnabled(false);
            profileFragment.getSkillCard().setVisibility(View.VISIBLE);
            if (editMode) {
                editSkillButton.setVisibility(View.VISIBLE);
            } else {
                editSkillButton.setVisibility(View.GONE);
            }

        }

    }

    /**
     * In edit mode the services screen opens even with an empty list. When only viewing, an empty
     * list shows a snackbar instead. getServices() must not be null in either case.
     */
    public void openServices() {

        if (editMode) {
            // Services are serialized to a JSON string because the Bundle carries them as a single
            // String under "SERVICES".
            String allServices = profileGson.toJson(profileData2.getHealthcareProviderProfile().getServices());
            Bundle bundle = new Bundle();
            bundle.putString("SERVICES", allServices);
            bundle.putString("USER_ID", profileData2.getHealthcareProviderProfile().getId());
            Fragment fragment = new UserServicesFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            transaction.add(R.id.main_content, fragment, "SERVICES");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        } else {
            if (profileData2.getHealthcareProviderProfile().getServices().size() == 0) {
                showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_services), false);
            } else {
                String allServices = profileGson.toJson(profileData2.getHealthcareProviderProfile().getServices());
                Bundle bundle = new Bundle();
                bundle.putString("SERVICES", allServices);
                bundle.putString("USER_ID", profileData2.getHealthcareProviderProfile().getId());
                Fragment fragment = new UserServicesFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out);
                transaction.add(R.id.main_content, fragment, "SERVICES");
                transaction.addToBackStack("PROFILE");
                transaction.commit();
            }
        }
    }

    /**
     * Always fetches the first page (pageIndex 0) of two items, which fills the two project slots.
     */
    public void loadProjects(String viewAll) {
        projectsLoader.smoothToShow();
        reloadProjectButton.setVisibility(View.GONE);
        projectListRequest.loadProjects(pageIndex, pageSize, true, "", viewAll, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // Failure passes null with false; updateProjects does not touch the list on that
                // path.
                updateProjects(null, false, viewAll);

            }

            @Override
            public void onSuccess(Object... args) {
                // Unchecked cast: the callback's first argument is expected to be the project
                // list.
                List<net.misaren.hit.models.main.profile.project.model.Project> projects = (List<net.misaren.hit.models.main.profile.project.model.Project>) args[0];
                updateProjects(projects, true, viewAll);
            }
        });

    }


    /**
     * The branch is chosen by the editing flag, not by account type. When editing is true the
     * provider profile must be present; otherwise the normal-user profile must be.
     */
    public void openProfileUrl() {
        if (editing) {
            AppUtils.shareText(AppConstants.PROFILE_SHARE_URL + profileData2.getHealthcareProviderProfile().getId(), activity);

        } else {
            AppUtils.shareText(AppConstants.PROFILE_SHARE_URL + profileData2.getNormalUserProfile().getId(), activity);
        }
    }

    /**
     * Directions need the profile's latitude and longitude fields set. They are unboxed into the
     * bundle, so a null value throws. Location access is requested with code 11 only when both
     * fine and coarse are denied. Coarse alone is enough to continue.
     */
    public void openDirections() {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsePermissionCheck = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && coarsePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 11);
        } else {
            LocationTracker locationTracker = new LocationTracker(activity);
            if (locationTracker.canGetLocation()) {
                double myLat, myLong;
                myLat = locationTracker.getLatitude();
                myLong = locationTracker.getLongitude();
                // A coordinate of exactly 0 is treated as "no fix yet". The user gets a wait
                // message and must try again, even for a real position on the equator or prime
                // meridian.
                if (myLat != 0 && myLong != 0) {
                    Fragment fragment = new MapDirectionsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    bundle.putDouble("MY_LATITUDE", myLat);
                    bundle.putDouble("MY_LONGITUDE", myLong);
                    fragment.setArguments(bundle);
                    if (activity.getSupportFragmentManager() != null) {
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                        transaction.replace(R.id.main_content, fragment);
                        transaction.addToBackStack("PROFILE");
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    showSnackbar(activity.getString(R.string.wait));
                }

            } else {
                // No location source is available yet. Updates are requested, and nothing is
                // opened on this tap.
                requestLocationUpdates();

            }
        }

    }

    /**
     * Adds up the raters number of every endorsement, for example 3 and 5 give 8. An empty list
     * gives 0. The list must not be null, and a total past Integer.MAX_VALUE wraps negative.
     */
    public int sumItemCounts(List<net.misaren.hit.models.main.profile.attachment.Endorsement> endorsements) {
        int endorsementCount = 0;
        for (int i = 0; i < endorsements.size(); i++) {
            endorsementCount += endorsements.get(i).getRatersNumber();
        }
        return endorsementCount;
    }

    public void openCompanyQuestions() {
        Bundle bundle = new Bundle();
        Fragment companyQnaFragment = new QuestionAndAnswerFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Same rule as openQuestions, but counted and titled from the normal-user profile.
        if (profileData2.getNormalUserProfile().getQuestionsCount() != 0) {
            bundle.putString("USER_ID", userId);
            companyQnaFragment.setArguments(bundle);
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.add(R.id.main_content, companyQnaFragment, "QNA");
            fragmentTransaction.addToBackStack("PROFILE");
            fragmentTransaction.commit();
            ((MainActivity) activity).getMainToolbar().setTitle(profileData2.getNormalUserProfile().getFullName() + " " +
                    activity.getString(R.string.questions));
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_question), false);
        }
    }

    public void openWebsiteLink() {
        if (profileData2.getAccountType() == -1) {
            // A null or empty website does nothing, with no message to the user.
            if (profileData2.getNormalUserProfile().getWebsite() !=null && !profileData2.getNormalUserProfile().getWebsite().equals("")) {
                openUrl(profileData2.getNormalUserProfile().getWebsite(), activity);

            }
        } else if ((profileData2.getHealthcareProviderProfile().getWebsite() != null && !profileData2.getHealthcareProviderProfile().getWebsite().equals(""))) {
            openUrl(profileData2.getHealthcareProviderProfile().getWebsite(), activity);

        }
    }

    public void openSocialLink() {
        if (profileData2.getAccountType() == -1) {
            // A null or empty social link does nothing, with no message to the user.
            if (profileData2.getNormalUserProfile().getSocialLink() !=null && !profileData2.getNormalUserProfile().getSocialLink().equals("")) {
                openUrl(profileData2.getNormalUserProfile().getSocialLink(), activity);

            }
        } else if ((profileData2.getHealthcareProviderProfile().getSocialLink() != null && !profileData2.getHealthcareProviderProfile().getSocialLink().equals(""))) {
            openUrl(profileData2.getHealthcareProviderProfile().getSocialLink(), activity);

        }
    }

    /**
     * Request code 6 distinguishes this permission result from the one for directions. latitude
     * and longitude must be non-null because equals is called on them.
     */
    public void openLocationPicker() {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsePermissionCheck = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && coarsePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 6);
        } else {
            new LocationTracker(activity);
            // Double.equals needs an exact match. Only coordinates still holding exactly the
            // defaults open the picker without arguments; any other pair is passed on as the
            // starting point.
            if (latitude.equals(AppConstants.DEFAULT_LATITUDE) &&
                    longitude.equals(AppConstants.DEFAULT_LONGITUDE)) {
                MapLocationPickerFragment mapLocationPickerFragment = new MapLocationPickerFragment();
                if (activity.getSupportFragmentManager() != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    transaction.replace(R.id.main_content, mapLocationPickerFragment, "LOCATION_PICKER");
                    transaction.addToBackStack("PROFILE");
                    transaction.commit();
                }
            } else {
                Fragment fragment = new MapLocationPickerFragment();
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                fragment.setArguments(bundle);
                if (activity.getSupportFragmentManager() != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    transaction.replace(R.id.main_content, fragment, "LOCATION_PICKER");
                    transaction.addToBackStack("PROFILE");
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Starts a reload as if the user had swiped. setRefreshing(true) does not invoke the refresh
     * listener, so the listener is called by hand. The call is posted so the spinner is set after
     * the layout has been attached and measured.
     */
    public void refreshProfile() {
        final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                profileFragment.reloadProfile();
            }
        };
        profileFragment.getRefreshProfileLayout().post(() -> {
            profileFragment.getRefreshProfileLayout().setRefreshing(true);
            onRefreshListener.onRefresh();
        });

    }

    /**
     * Two passes. The first call inflates the card and binds its views. Every call then resets
     * visibility according to licensesLoaded. All list rows start GONE and only the progress bar
     * is shown, so loadLicenses is left to reveal whatever rows its result needs.
     */
    public void renderLicenses(String providerId) {
        // The flag is set before inflating so a second call cannot inflate the card twice, even if
        // a later findViewById here throws.
        if (!licenseSectionInflated) {
            licenseSectionInflated = true;
            View inflated = profileFragment.getLicensesInfoCard().inflate();

            editLicenseButton = inflated.findViewById(R.id.edit_license_info_button);
            editLicenseButton.setOnClickListener(v -> openLicenseEditor());

            firstLicenseLayout = inflated.findViewById(R.id.profile_item_first_license);
            firstLicenseLayout.setOnClickListener(v -> openLicense());
            firstLicenseName = inflated.findViewById(R.id.profile_item_first_license_title);
            firstLicenseDetails = inflated.findViewById(R.id.profile_item_first_license_details);
            firstLicenseImage = inflated.findViewById(R.id.profile_item_first_license_image);
            firstLicenseFile = inflated.findViewById(R.id.profile_item_first_license_file);
            firstLicenseBadge = inflated.findViewById(R.id.profile_item_first_license_file_icon);
            firstLicenseStatusLabel = inflated.findViewById(R.id.profile_item_first_license_status_title);
            firstLicenseStatus = inflated.findViewById(R.id.profile_item_first_license_status);

            secondLicenseLayout = inflated.findViewById(R.id.profile_item_second_license);
            secondLicenseLayout.setOnClickListener(v -> openLicense());
            secondLicenseName = inflated.findViewById(R.id.profile_item_second_license_title);
            secondLicenseDetails = inflated.findViewById(R.id.profile_item_second_license_details);
            secondLicenseImage = inflated.findViewById(R.id.profile_item_second_license_image);
            secondLicenseFile = inflated.findViewById(R.id.profile_item_second_license_file);
            secondLicenseBadge = inflated.findViewById(R.id.profile_item_second_license_file_icon);
            secondLicenseStatusLabel = inflated.findViewById(R.id.profile_item_second_license_status_title);
            secondLicenseStatus = inflated.findViewById(R.id.profile_item_second_license_status);

            licenseListText = inflated.findViewById(R.id.see_more_license);
            licenseListText.setOnClickListener(v -> openLicense());

            licenseEmptyText = inflated.findViewById(R.id.no_license_text);
            licenseEmptyText.setOnClickListener(v -> openLicenseEditor());

            licenseExpandIcon = inflated.findViewById(R.id.license_expand_icon);
            licenseCardLayout = inflated.findViewById(R.id.license_card_expandable_layout);
            // The icon and the full-width frame both toggle the card. The frame passes the icon
            // explicitly so the icon turns whichever one was tapped.
            licenseExpandIcon.setOnClickListener(this::toggleLicenses);

            expandLicenseCardButton = inflated.findViewById(R.id.expand_license_card_frame);
            expandLicenseCardButton.setOnClickListener(v -> {
                toggleLicenses(licenseExpandIcon);
            });

            reloadLicenseButton = licenseImage = inflated.findViewById(R.id.reload_license_button);
            // The lambda captures providerId from the first render call only. A later render with
            // another id still loads with the new id in its own branch, but this reload button
            // keeps the first one.
            licenseImage.setOnClickListener(v -> {
                loadLicenses(providerId);
            });

            licenseProgressBar = inflated.findViewById(R.id.licenses_progress_bar);

        }
        if (licensesLoaded) {
            licenseProgressBar.smoothToShow();

            licenseListText.setVisibility(View.GONE);
            firstLicenseLayout.setVisibility(View.GONE);
            secondLicenseLayout.setVisibility(View.GONE);
            licenseEmptyText.setVisibility(View.GONE);
            licenseExpandIcon.setVisibility(View.GONE);
            expandLicenseCardButton.setVisibility(View.GONE);
            licenseImage.setVisibility(View.GONE);

            // The icon is turned only when the layout was collapsed. Turning it on an already
            // expanded card would leave the icon pointing the wrong way for its state.
            if (!licenseCardLayout.isExpanded()) {
                licenseCardLayout.setExpanded(true);
                rotateLicenseIcon(licenseExpandIcon);
            }
            // Disabled while the card is forced open. The expand icon and frame are hidden too, so
            // the user cannot collapse it during loading.
            licenseCardLayout.setEnabled(false);


            profileFragment.getLicensesInfoCard().setVisibility(View.VISIBLE);

            // The edit button follows editMode only here. The other branch hides it without
            // checking.
            if (editMode) {
                editLicenseButton.setVisibility(View.VISIBLE);
            } else {
                editLicenseButton.setVisibility(View.GONE);
            }

            loadLicenses(providerId);
        } else {
            licenseProgressBar.smoothToHide();

            licenseListText.setVisibility(View.GONE);
            firstLicenseLayout.setVisibility(View.GONE);
            secondLicenseLayout.setVisibility(View.GONE);
            editLicenseButton.setVisibility(View.GONE);
            licenseEmptyText.setVisibility(View.GONE);
            licenseExpandIcon.setVisibility(View.GONE);
            expandLicenseCardButton.setVisibility(View.GONE);

            // The card is still forced open and disabled while hidden. The next time it is shown
            // it starts expanded, with the icon already in step.
            if (!licenseCardLayout.isExpanded()) {
                licenseCardLayout.setExpanded(true);
                rotateLicenseIcon(licenseExpandIcon);
            }
            licenseCardLayout.setEnabled(false);


            // The whole card goes away here, so the row-level GONE calls above only matter for its
            // state when it is shown again.
            profileFragment.getLicensesInfoCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same two-pass pattern as renderLicenses. It inflates once through getPatentCard, then either
     * shows the card with only its progress bar and calls loadPatents, or hides the card.
     */
    public void renderPatents(String providerId) {
        if (!patentSectionInflated) {
            patentSectionInflated = true;
            View inflated = profileFragment.getPatentCard().inflate();

            patentEditButton = inflated.findViewById(R.id.edit_patent_info_button);
            patentEditButton.setOnClickListener(v -> editPatent());

            firstPatentItem = inflated.findViewById(R.id.profile_item_first_patent);
            firstPatentItem.setOnClickListener(v -> openPatentFragment());
            firstPatentTitle = inflated.findViewById(R.id.profile_item_first_patent_title);
            firstPatentOffice = inflated.findViewById(R.id.profile_item_first_patent_office_and_number);
            firstPatentDate = inflated.findViewById(R.id.profile_item_first_patent_date);

            secondPatentItem = inflated.findViewById(R.id.profile_item_second_patent);
            secondPatentItem.setOnClickListener(v -> openPatentFragment());
            secondPatentTitle = inflated.findViewById(R.id.profile_item_second_patent_title);
            secondPatentOffice = inflated.findViewById(R.id.profile_item_second_patent_office_and_number);
            secondPatentDate = inflated.findViewById(R.id.profile_item_second_patent_date);

            patentsList = inflated.findViewById(R.id.see_more_patent);
            patentsList.setOnClickListener(v -> openPatentFragment());

            noPatentText = inflated.findViewById(R.id.no_patent_text);
            noPatentText.setOnClickListener(v -> editPatent());

            patentExpandIcon = inflated.findViewById(R.id.patent_expand_icon);
            patentCardLayout = inflated.findViewById(R.id.patent_card_expandable_layout);
            // The icon and the frame share one toggle. The frame passes patentExpandIcon so the
            // icon turns either way.
            patentExpandIcon.setOnClickListener(this::togglePatents);

            expandPatentCardFrame = inflated.findViewById(R.id.expand_patent_card_frame);
            expandPatentCardFrame.setOnClickListener(v -> {
                togglePatents(patentExpandIcon);
            });

            patentReloadButton = inflated.findViewById(R.id.reload_patent_button);
            // Like the license reload, this lambda keeps the providerId of the first render call.
            patentReloadButton.setOnClickListener(v -> {
                loadPatents(providerId);
            });
            patentsProgressBar = inflated.findViewById(R.id.patents_progress_bar);

        }

        if (patentsLoaded) {
            patentsProgressBar.smoothToShow();
            patentsList.setVisibility(View.GONE);
            firstPatentItem.setVisibility(View.GONE);
            secondPatentItem.setVisibility(View.GONE);
            noPatentText.setVisibility(View.GONE);
            patentExpandIcon.setVisibility(View.GONE);
            expandPatentCardFrame.setVisibility(View.GONE);
            patentReloadButton.setVisibility(View.GONE);

            // The icon is turned only on a real collapsed-to-expanded change, so its orientation
            // keeps matching the layout.
            if (!patentCardLayout.isExpanded()) {
                patentCardLayout.setExpanded(true);
                rotateView(patentExpandIcon);
            }
            patentCardLayout.setEnabled(false);

            profileFragment.getPatentCard().setVisibility(View.VISIBLE);
            if (editMode) {
                patentEditButton.setVisibility(View.VISIBLE);
            } else {
                patentEditButton.setVisibility(View.GONE);
            }
            loadPatents(providerId);
        } else {
            patentsProgressBar.smoothToHide();

            patentsList.setVisibility(View.GONE);
            firstPatentItem.setVisibility(View.GONE);
            secondPatentItem.setVisibility(View.GONE);
            patentEditButton.setVisibility(View.GONE);
            noPatentText.setVisibility(View.GONE);
            patentExpandIcon.setVisibility(View.GONE);
            expandPatentCardFrame.setVisibility(View.GONE);

            if (!patentCardLayout.isExpanded()) {
                patentCardLayout.setExpanded(true);
                rotateView(patentExpandIcon);
            }
            patentCardLayout.setEnabled(false);


            profileFragment.getPatentCard().setVisibility(View.GONE);
        }
    }

    /**
     * Opens PatentFragment with IS_EDIT_PATENT true. profileData2 and its healthcare provider
     * profile must be non-null, or building the arguments throws before any transaction starts.
     */
    public void editPatent() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_PATENT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        PatentFragment myMessagesFragment = new PatentFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The same fade pair is used for enter, exit, pop-enter and pop-exit, so going back fades
        // like going forward.
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "PATENT");
        // Every section fragment uses the back-stack name "PROFILE". Popping by that name returns
        // to this screen whichever section was opened.
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Same as editPatent, for ProductFragment with IS_EDIT_PRODUCT true and the tag "PRODUCT".
     */
    public void editProduct() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_PRODUCT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        ProductFragment myMessagesFragment = new ProductFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "PRODUCT");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Same as editPatent, for ProjectFragment with IS_EDIT_PROJECT true and the tag "PROJECT".
     */
    public void editProject() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_PROJECT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        ProjectFragment myMessagesFragment = new ProjectFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "PROJECT");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Builds a new dialog on every call and stores it in socialEditDialog, so the cancel lambda
     * always dismisses the latest one.
     */
    public void showSocialLinksDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the root's XML layout size is dropped. The window size is
        // therefore set by hand below.
        View dialoglayout = inflater.inflate(R.layout.custom_edit_social_link_dialog, null);

        socialEditDialog = new Dialog(activity, R.style.MyDialog);
        socialEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        socialEditDialog.setCancelable(true);
        // The content must be set before the findViewById calls on the dialog, or they would find
        // nothing.
        socialEditDialog.setContentView(dialoglayout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (socialEditDialog.getWindow() != null) {
            // The window's current attributes are copied first, so only width and height change
            // and the style's other settings stay.
            lp.copyFrom(socialEditDialog.getWindow().getAttributes());

        }
        lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        TextInputEditText socialEditFbEdit = socialEditDialog.findViewById(R.id.social_info_facebook_edit_text);
        TextInputEditText socialEditTwitterEdit = socialEditDialog.findViewById(R.id.social_info_twitter_edit_text);
        TextInputEditText socialEditInstagramEdit = socialEditDialog.findViewById(R.id.social_info_instagram_edit_text);
        TextInputEditText socialEditTelegramEdit = socialEditDialog.findViewById(R.id.social_info_telegram_edit_text);
        TextInputEditText socialEditYoutubeEdit = socialEditDialog.findViewById(R.id.social_info_youtube_edit_text);
        TextInputEditText socialEditWhatsAppEdit = socialEditDialog.findViewById(R.id.social_info_whatsapp_edit_text);
        TextInputEditText socialEditLinkedInEdit = socialEditDialog.findViewById(R.id.social_info_linkedin_edit_text);

        AppCompatButton socialEditCancel = socialEditDialog.findViewById(R.id.social_info_cancel_button);
        AppCompatButton socialEditSubmit = socialEditDialog.findViewById(R.id.social_info_submit_button);

        View socialEditDisableView = socialEditDialog.findViewById(R.id.disable_view_social_info_edit);

        AVLoadingIndicatorView socialEditProgressBar = socialEditDialog.findViewById(R.id.social_info_edit_progress_bar);

        // prefill the fields with the links already stored
        if (facebookLink != null && !facebookLink.isEmpty())
            socialEditFbEdit.setText(facebookLink);

        if (socialTwitter != null && !socialTwitter.isEmpty())
            socialEditTwitterEdit.setText(socialTwitter);

        if (instagramUrl != null && !instagramUrl.isEmpty())
            socialEditInstagramEdit.setText(instagramUrl);

        if (socialTelegram != null && !socialTelegram.isEmpty())
            socialEditTelegramEdit.setText(socialTelegram);

        if (youtubeUrl != null && !youtubeUrl.isEmpty())
            socialEditYoutubeEdit.setText(youtubeUrl);

        if (ehsatappNumber != null && !ehsatappNumber.isEmpty())
            socialEditWhatsAppEdit.setText(ehsatappNumber);

        if (linkedinUrl != null && !linkedinUrl.isEmpty())
            socialEditLinkedInEdit.setText(linkedinUrl);

        // Saving is delegated with every input plus the disable overlay and progress bar. That
        // listener owns the busy state and what happens to the dialog after submit.
        socialEditSubmit.setOnClickListener(new SocialInfoSaveListener(this, socialEditFbEdit,
                socialEditTwitterEdit,
                socialEditInstagramEdit,
                socialEditTelegramEdit,
                socialEditYoutubeEdit,
                socialEditWhatsAppEdit,
                socialEditLinkedInEdit,
                socialEditDisableView,
                socialEditProgressBar,
                dialoglayout));

        // Cancel only dismisses. Nothing typed is written back to the link fields.
        socialEditCancel.setOnClickListener(v -> {
            socialEditDialog.dismiss();
        });
        socialEditDialog.show();
        // The attributes are applied after show(), once the window is set up. Setting them earlier
        // could be replaced when the window is created.
        socialEditDialog.getWindow().setAttributes(lp);
        // The dialog resizes when the soft keyboard opens, so the lower inputs and the submit
        // button stay reachable.
        socialEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Same as editPatent, for VolunteeringFragment with IS_EDIT_VOLUNTEERING true and the tag
     * "VOLUNTEERING".
     */
    public void editVolunteering() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_VOLUNTEERING", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        VolunteeringFragment myMessagesFragment = new VolunteeringFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "VOLUNTEERING");
        ft.addToBackStack("PROFILE");
        ft.commit();

    }

    /**
     * The open* methods pass IS_EDIT_... false, so the section fragment opens for viewing rather
     * than editing. They need the same non-null profileData2 as the edit methods.
     */
    public void openCertificate() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_CERTIFICATE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        CertificateFragment myMessagesFragment = new CertificateFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "CERTIFICATE");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    public void openDepartment() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_DEPARTMENT", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        DepartmentFragment myMessagesFragment = new DepartmentFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "DEPARTMENT");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    public void openEducation() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_EDUCATION", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        EducationFragment myMessagesFragment = new EducationFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "EDUCATION");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    public void openExperience2() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_EXPERIENCE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        ExperienceFragment myMessagesFragment = new ExperienceFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "EXPERIENCE");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    public void openLanguageSkill() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_LANG_SKILL", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        LanguageSkillFragment myMessagesFragment = new LanguageSkillFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "LANG_SKILL");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Reached from both license rows and from "see more", so all three open the same full license
     * list.
     */
    public void openLicense() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_LICENSE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        LicenseFragment myMessagesFragment = new LicenseFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(R.id.main_content, myMessagesFragment, "LICENSE");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Reads the first name and healthcareProviderId from getProviderInfo(), so profileData2 and
     * its provider info must be loaded first. The edit flag is always false from here.
     */
    public void openPatentFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        args.putBoolean("IS_EDIT_PATENT", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        PatentFragment patentFragment = new PatentFragment();
        patentFragment.setArguments(args);


        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The four fades cover enter, exit, and the reverse pair used when back pops this
        // transaction.
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(net.misaren.mhit.R.id.main_content,
                patentFragment, "PATENT");
        // Added to the back stack, so back returns to the profile. All five section openers share
        // the name "PROFILE".
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Same pattern as openPatentFragment, with the product fragment and the "PRODUCT" tag.
     */
    public void openProductFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        args.putBoolean("IS_EDIT_PRODUCT", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        ProductFragment productFragment = new ProductFragment();
        productFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(net.misaren.mhit.R.id.main_content,
                productFragment, "PRODUCT");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }

    /**
     * Same pattern as openPatentFragment, with the project fragment and the "PROJECT" tag.
     */
    public void openProjectFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        args.putBoolean("IS_EDIT_PROJECT", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        ProjectFragment projectFragment = new ProjectFragment();
        projectFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(net.misaren.mhit.R.id.main_content,
                projectFragment, "PROJECT");
        ft.addToBackStack("PROFILE");
        ft.commit();

    }

    /**
     * Same pattern as openPatentFragment, with the skill fragment and the "SKILL" tag.
     */
    public void openSkillFragment() {
        Bundle args = new Bundle();

        args.putString(AppConstants.NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        args.putBoolean("IS_EDIT_SKILL", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        SkillFragment skillFragment = new SkillFragment();
        skillFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(net.misaren.mhit.R.id.main_content,
                skillFragment, "SKILL");
        ft.addToBackStack("PROFILE");
        ft.commit();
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
            // Three picker setups that differ only in the values passed to maxDate and minDate. 2009
            // and 1910 apply when not editing. 2005 and 1910 apply when editing before sections
            // have loaded. Today's date and 0 apply once hasLoadedSections is true.
            if (!editing) {
                SpinnerDatePickerDialogBuilder pickerBuilder = new SpinnerDatePickerDialogBuilder();
                pickerBuilder.context(activity);
                // profileFragment must be set before the birthday field is clicked; its
                // dateSetListener is handed to the picker.
                pickerBuilder.callback(profileFragment.dateSetListener);
                pickerBuilder.spinnerTheme(R.style.NumberPickerStyle);
                pickerBuilder.showTitle(true);
                pickerBuilder.showDaySpinner(true);
                pickerBuilder.defaultDate(2000, 0, 1);
                pickerBuilder.maxDate(2009, 0, 1);
                pickerBuilder.minDate(1910, 0, 1);
                pickerBuilder.build().show();


            } else {
                if (!hasLoadedSections) {
                    SpinnerDatePickerDialogBuilder pickerBuilder = new SpinnerDatePickerDialogBuilder();
                    pickerBuilder.context(activity);
                    pickerBuilder.callback(profileFragment.dateSetListener);
                    pickerBuilder.spinnerTheme(R.style.NumberPickerStyle);
                    pickerBuilder.showTitle(true);
                    pickerBuilder.showDaySpinner(true);
                    pickerBuilder.defaultDate(2000, 0, 1);
                    pickerBuilder.maxDate(2005, 0, 1);
                    pickerBuilder.minDate(1910, 0, 1);
                    pickerBuilder.build().show();
                } else {
                    // Uses the device's default time zone, so "today" is the local date, not UTC.
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, as the picker's months do.
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    SpinnerDatePickerDialogBuilder pickerBuilder = new SpinnerDatePickerDialogBuilder();
                    pickerBuilder.context(activity);
                    pickerBuilder.callback(profileFragment.dateSetListener);
                    pickerBuilder.spinnerTheme(R.style.NumberPickerStyle);
                    pickerBuilder.showTitle(true);
                    pickerBuilder.showDaySpinner(true);
                    pickerBuilder.defaultDate(2000, 0, 1);
                    pickerBuilder.maxDate(year, month, day);
                    pickerBuilder.minDate(0, 0, 1);
                    pickerBuilder.build().show();
                }
            }

        });

        // Male writes 0 and female 1, the same coding the prefill reads from getGender() below.
        radioMale.setOnClickListener(v -> gender = 0);

        radioFemale.setOnClickListener(v -> gender = 1);

        countryInput.setOnClickListener(v -> {
            // The progress bar and the disabling overlay are shown before the request starts.
            // Nothing in this listener hides them again.
            basicProgressBar.smoothToShow();

            basicInfoDisableView.setVisibility(View.VISIBLE);

            districtService.load("", selectedCountryId, new ItemsLoadCallback(this));
        });

        organizationTypeInput.setOnClickListener(v -> {
            // Sub-specifications need basicInfoId to be non-empty; with "" the user only gets a
            // snackbar and no request is made.
            if (!basicInfoId.equals("")) {
                basicProgressBar.smoothToShow();

                basicInfoDisableView.setVisibility(View.VISIBLE);

                subDistrictService.load("", basicInfoId, new ItemsLoadErrorCallback(this));
            } else {
                showSnackbar(basicInfoView, profileFragment.getString(R.string.please_choose_your_type_first), false);
            }
        });

        organizationTypeEditText.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);

            organizationTypeFetcher.fetch("", false, 0, 15, new ProfileListLoadCallback(this));
        });

        parentEditText.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);
            newestProvidersRepository.getNewestProviders(0, 1000, new ProfileListRefreshCallback(this));
        });

        addLevelsButton.setOnClickListener(v -> {
            basicProgressBar.smoothToShow();
            basicInfoDisableView.setVisibility(View.VISIBLE);
            levelFetcher.fetch("", false, 0, 15, new ProfileItemsCallback(this));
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
            if (profileData2.getHealthcareProviderProfile().getFirstName() != null) {
                firstNameEditText.setText(profileData2.getHealthcareProviderProfile().getFirstName());
            }
            if (profileData2.getHealthcareProviderProfile().getLastName() != null) {
                lastNameEditText.setText(profileData2.getHealthcareProviderProfile().getLastName());
            }
            if (profileData2.getHealthcareProviderProfile().getInTouchPointName() != null) {
                touchNameInput.setText(profileData2.getHealthcareProviderProfile().getInTouchPointName());
            }
            if (profileData2.getHealthcareProviderProfile().getBirthdate() != null) {
                // Parsed and formatted with the same yyyy-MM-dd pattern, so the field always shows
                // that layout, e.g. 1990-03-07.
                birthdayInput.setText(net.misaren.hit.utility.AppUtils.formatDate(net.misaren.hit.utility.AppUtils.parseDate(profileData2.getHealthcareProviderProfile().getBirthdate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            }

            // Gender 0 checks male; any other value, not just 1, checks female.
            if (profileData2.getHealthcareProviderProfile().getGender() == 0) {
                radioMale.setChecked(true);
            } else {
                radioFemale.setChecked(true);
            }
            if (profileData2.getHealthcareProviderProfile().getSpecification() != null) {
                countryInput.setText(profileData2.getHealthcareProviderProfile().getSpecification());
            }
            if (profileData2.getHealthcareProviderProfile().getSubSpecification() != null) {
                organizationTypeInput.setText(profileData2.getHealthcareProviderProfile().getSubSpecification());
            }
            if (profileData2.getHealthcareProviderProfile().getSummary() != null) {
                aboutEditText.setText(profileData2.getHealthcareProviderProfile().getSummary());
            }

            // getOrganizationType() and getParent() are dereferenced without a null check, so both
            // must be present in edit mode. organizationTypeId and parentId are only assigned when
            // the id is not the all-zero value. Otherwise they keep whatever they held before this
            // dialog opened.
            if (!profileData2.getHealthcareProviderProfile().getOrganizationType().getId().equals("00000000-0000-0000-0000-000000000000")) {
                organizationTypeEditText.setText(profileData2.getHealthcareProviderProfile().getOrganizationType().getName());
                organizationTypeId = profileData2.getHealthcareProviderProfile().getOrganizationType().getId();
            }

            if (!profileData2.getHealthcareProviderProfile().getParentHealthcareProvider().getId().equals("00000000-0000-0000-0000-000000000000")) {
                parentEditText.setText(profileData2.getHealthcareProviderProfile().getParentHealthcareProvider().getName());
                parentId = profileData2.getHealthcareProviderProfile().getParentHealthcareProvider().getId();
            }

            if (profileData2.getHealthcareProviderProfile().getLevels().size() > 0) {
                for (int x = 0; x < profileData2.getHealthcareProviderProfile().getLevels().size(); x++) {
                    addTagWithoutDuplicateCheck(
                            profileData2.getHealthcareProviderProfile().getLevels().get(x).getName(),
                            profileData2.getHealthcareProviderProfile().getLevels().get(x).getId());
                }
            }

        } else {
            // In person mode fields come from getPersonInfo(). The touch name and both
            // specification fields are hidden below, together with their labels.
            if (this.profileData2.getNormalUserProfile().getFirstName() != null) {
                firstNameEditText.setText(this.profileData2.getNormalUserProfile().getFirstName());
            }
            if (profileData2.getNormalUserProfile().getLastName() != null) {
                lastNameEditText.setText(profileData2.getNormalUserProfile().getLastName());
            }

            if (profileData2.getNormalUserProfile().getBirthdate() != null) {
                birthdayInput.setText(net.misaren.hit.utility.AppUtils.formatDate(net.misaren.hit.utility.AppUtils.parseDate(profileData2.getNormalUserProfile().getBirthdate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            }
            if (profileData2.getNormalUserProfile().getGender() == 0) {
                radioMale.setChecked(true);
            } else {
                radioFemale.setChecked(true);
            }
            if (profileData2.getNormalUserProfile().getSummary() != null) {
                aboutEditText.setText(profileData2.getNormalUserProfile().getSummary());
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

        args.putString(AppConstants.NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        args.putBoolean("IS_EDIT_VOLUNTEERING", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        VolunteeringFragment volunteeringFragment = new VolunteeringFragment();
        volunteeringFragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.add(net.misaren.mhit.R.id.main_content,
                volunteeringFragment, "VOLUNTEERING");
        ft.addToBackStack("PROFILE");
        ft.commit();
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

            if (profileData2.getHealthcareProviderProfile().getCountry() != null) {
                countryEditText.setText(profileData2.getHealthcareProviderProfile().getCountry());
            }

            if (profileData2.getHealthcareProviderProfile().getCity() != null) {
                cityEditText.setText(profileData2.getHealthcareProviderProfile().getCity());
            }

            if (profileData2.getHealthcareProviderProfile().getHomePhone() != null) {
                homePhoneEditText.setText(profileData2.getHealthcareProviderProfile().getHomePhone());
            }
            if (profileData2.getHealthcareProviderProfile().getWorkPhone() != null) {
                workPhoneEditText.setText(profileData2.getHealthcareProviderProfile().getWorkPhone());
            }
            if (profileData2.getHealthcareProviderProfile().getMobile() != null) {
                mobileNumberEditText.setText(profileData2.getHealthcareProviderProfile().getMobile());
            }
            if (profileData2.getHealthcareProviderProfile().getAddress() != null) {
                addressEditText.setText(profileData2.getHealthcareProviderProfile().getAddress());
            }
        } else {
            if (this.profileData2.getNormalUserProfile().getCountry() != null) {
                countryEditText.setText(this.profileData2.getNormalUserProfile().getCountry());
            }
            if (this.profileData2.getNormalUserProfile().getCity() != null) {
                cityEditText.setText(this.profileData2.getNormalUserProfile().getCity());
            }
            if (profileData2.getNormalUserProfile().getHomePhone() != null) {
                homePhoneEditText.setText(profileData2.getNormalUserProfile().getHomePhone());
            }
            if (profileData2.getNormalUserProfile().getWorkPhone() != null) {
                workPhoneEditText.setText(profileData2.getNormalUserProfile().getWorkPhone());
            }
            if (profileData2.getNormalUserProfile().getMobile() != null) {
                mobileNumberEditText.setText(profileData2.getNormalUserProfile().getMobile());
            }
            if (profileData2.getNormalUserProfile().getAddress() != null) {
                addressEditText.setText(profileData2.getNormalUserProfile().getAddress());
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
                contactParams.put(AppConstants.CITY_ID, cityId);
                // The country goes with its city once one is picked; until then the saved one stays.
                if (!countryCode.equals(""))
                    contactParams.put(AppConstants.COUNTRY_ID, countryCode);
                contactParams.put("phone", homePhoneEditText.getText().toString());
                contactParams.put("workPhone", workPhoneEditText.getText().toString());
                contactParams.put(AppConstants.MOBILE, mobileNumberEditText.getText().toString());
                contactParams.put("address", addressEditText.getText().toString());

                // The overlay and progress bar go up before the save call; nothing in this
                // listener hides them again.
                disableView.setVisibility(View.VISIBLE);
                editContactProgressBar.smoothToShow();
                contactInfoSetter.set(contactParams, new ContactInfoSaveCallback(this, view, disableView, editContactProgressBar));
            }
        });

        contactDialog.show();
        // Same order as the basic dialog: size is applied after show(), then the soft input mode.
        contactDialog.getWindow().setAttributes(lp);
        contactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The social-link openers share one rule. A null or empty value shows a message on the
     * profile's root layout instead of opening anything. Fields start as "", so an unset link
     * falls into the message branch.
     */
    public void openTelegram() {
        if (socialTelegram != null && !socialTelegram.isEmpty()) {
            openTelegram(socialTelegram, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.telegram_number), false);
        }

    }


    public void openTwitterProfile() {
        if (socialTwitter != null && !socialTwitter.isEmpty()) {
            openTwitterProfile(socialTwitter, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.twitter_url), false);
        }
    }

    public void openEhsatapp() {
        if (ehsatappNumber != null && !ehsatappNumber.isEmpty()) {
            openWhatsApp(ehsatappNumber, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.ehsatapp_number), false);
        }

    }

    public void openYoutube() {
        if (youtubeLink != null && !youtubeLink.isEmpty()) {
            openUrl(youtubeLink, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.youtube_url), false);
        }

    }

    public void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A provider id of -1 selects the user's own email; any other value uses the provider's
        // email. Exactly one recipient is always passed.
        String[] recipients = {profileData2.getAccountType() == -1 ? profileData2.getNormalUserProfile().getEmail() : profileData2.getHealthcareProviderProfile().getEmail()};
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        // A chooser is always shown, so the user picks the mail app even if a default exists.
        intent.setType("text/html");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_mail)));
    }

    /**
     * The spinner is shown and reload hidden before the request. Errors route to showVolunteering
     * with false, which brings the reload button back.
     */
    public void loadVolunteering(final String personId) {
        volunteeringProgressBar.smoothToShow();
        reloadVolunteerButton.setVisibility(View.GONE);
        volunteeringListClient.fetch(pageIndex, pageSize, true, "", personId, new VarargsCallback() {
            @Override
            public void onError(Object... os) {
                showVolunteering(null, false, personId);
            }

            @Override
            public void onSuccess(Object... os) {
                // The callback is expected to deliver the list as its first argument. Any other
                // type fails on this cast.
                List<VolunteeringSummary> volunteeringList = (List<VolunteeringSummary>) os[0];
                showVolunteering(volunteeringList, true, personId);
            }
        });
    }

    // Inflates the language skills card on first use, then either loads it or hides it.
    public void showLangSkills(String personId) {
        // The card is inflated and its views bound once. Every later call reuses these references,
        // and the flag is never reset.
        if (!langSkillsInflated) {
            langSkillsInflated = true;
            View langSkillView = profileFragment.getLangSkillCard().inflate();
            editLangSkillInfoButton = langSkillView.findViewById(R.id.edit_lang_skill_info_button);
            editLangSkillInfoButton.setOnClickListener(v -> openLanguageSkillEditor());
            firstLangSkillLayout = langSkillView.findViewById(R.id.profile_item_first_lang_skill);
            firstLangSkillLayout.setOnClickListener(v -> openLanguageSkill());
            firstLangSkillNativeName = langSkillView.findViewById(R.id.profile_item_first_lang_skill_native_name);
            firstLangSkillEnglishName = langSkillView.findViewById(R.id.profile_item_first_lang_skill_english_name);
            firstLangSkillLevel = langSkillView.findViewById(R.id.profile_item_first_lang_skill_level);
            secondLangSkillLayout = langSkillView.findViewById(R.id.profile_item_second_lang_skill);
            secondLangSkillLayout.setOnClickListener(v -> openLanguageSkill());
            secondLangSkillNativeName = langSkillView.findViewById(R.id.profile_item_second_lang_skill_native_name);
            secondLangSkillEnglishName = langSkillView.findViewById(R.id.profile_item_second_lang_skill_english_name);
            secondLangSkillLevel = langSkillView.findViewById(R.id.profile_item_second_lang_skill_level);
            languageFooterText = langSkillView.findViewById(R.id.see_more_lang_skill);
            languageFooterText.setOnClickListener(v -> openLanguageSkill());
            languageEmptyText = langSkillView.findViewById(R.id.no_lang_skill_text);
            languageEmptyText.setOnClickListener(v -> openLanguageSkillEditor());
            langSkillExpandIcon = langSkillView.findViewById(R.id.lang_skill_expand_icon);
            expandableLayout = langSkillView.findViewById(R.id.lang_skill_card_expandable_layout);
            langSkillExpandIcon.setOnClickListener(this::toggleLanguages);
            expandLangSkillCardButton = langSkillView.findViewById(R.id.expand_lang_skill_card_frame);
            expandLangSkillCardButton.setOnClickListener(fv -> toggleLanguages(langSkillExpandIcon));
            reloadLangSkillButton = langSkillView.findViewById(R.id.reload_lang_skill_button);
            // The listener captures the personId from the first call only. Later calls skip this
            // block, so reload always refetches that first person.
            reloadLangSkillButton.setOnClickListener(v -> loadLanguages(personId));
            langSkillsProgressBar = langSkillView.findViewById(R.id.lang_skills_progress_bar);
        }
        // While loading, every row, the expand controls and the reload button are hidden behind
        // the spinner. The layout is held open and disabled so it cannot be collapsed mid-load.
        // loadLanguages is expected to reveal the result.
        if (langSkillsEnabled) {
            langSkillsProgressBar.smoothToShow();
            languageFooterText.setVisibility(View.GONE);
            firstLangSkillLayout.setVisibility(View.GONE);
            secondLangSkillLayout.setVisibility(View.GONE);
            languageEmptyText.setVisibility(View.GONE);
            langSkillExpandIcon.setVisibility(View.GONE);
            expandLangSkillCardButton.setVisibility(View.GONE);
            reloadLangSkillButton.setVisibility(View.GONE);
            if (!expandableLayout.isExpanded()) {
                expandableLayout.setExpanded(true);
                rotateLanguageArrow(langSkillExpandIcon);
            }
            expandableLayout.setEnabled(false);
            profileFragment.getLangSkillCard().setVisibility(View.VISIBLE);
            if (editMode)
                editLangSkillInfoButton.setVisibility(View.VISIBLE);
            else
                editLangSkillInfoButton.setVisibility(View.GONE);
            loadLanguages(personId);
        } else {
            langSkillsProgressBar.smoothToHide();
            languageFooterText.setVisibility(View.GONE);
            firstLangSkillLayout.setVisibility(View.GONE);
            secondLangSkillLayout.setVisibility(View.GONE);
            editLangSkillInfoButton.setVisibility(View.GONE);
            languageEmptyText.setVisibility(View.GONE);
            langSkillExpandIcon.setVisibility(View.GONE);
            expandLangSkillCardButton.setVisibility(View.GONE);
            if (!expandableLayout.isExpanded()) {
                expandableLayout.setExpanded(true);
                rotateLanguageArrow(langSkillExpandIcon);
            }
            expandableLayout.setEnabled(false);
            profileFragment.getLangSkillCard().setVisibility(View.GONE);
        }
    }

    // Takes a snapshot of the map and loads it into the profile's map image.
    void showMapSnapshot(final MapboxMap mapboxMap) {
        // The snapshot arrives later through a callback. activity and profileFragment must still
        // be set when it fires.
        mapboxMap.snapshot((MapboxMap.SnapshotReadyCallback) snapshot -> {
            Context context = activity.getApplicationContext();
            RequestManager glideRequests = Glide.with(context);
            glideRequests.applyDefaultRequestOptions(new RequestOptions().error(R.color.grey_300)
                    .placeholder(R.color.grey_300).dontAnimate().disallowHardwareConfig());
            // The grey_300 color is applied on the request before the snapshot is loaded, then the
            // result goes into the profile map image.
            RequestBuilder<Drawable> requestBuilder = glideRequests.load(snapshot);
            requestBuilder.listener(new ImageLoadListener(this));
            requestBuilder.into(profileFragment.getMapImage());
        });

    }

    public void openFacebook() {
        if (facebookLink != null && !facebookLink.isEmpty()) {
            openFacebook(facebookLink, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.facebook_url), false);
        }
    }

    public void openLinkedin() {
        if (linkedinUrl != null && !linkedinUrl.isEmpty()) {
            openLinkedIn(linkedinUrl, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.linkedin_url), false);
        }

    }

    public void openAward() {
        Bundle data = new Bundle();
        // Award, course and experience screens all read the provider's name and healthcare
        // provider id. They need profileData2 with a provider set.
        data.putString(AppConstants.USER_NAME, profileData2.getHealthcareProviderProfile().getFullName());
        data.putBoolean("IS_EDIT_AWARD", false);
        data.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        AwardFragment awardFragment = new AwardFragment();
        awardFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, awardFragment, "AWARD");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    public void openCommunication() {
        Fragment fragment = new CommunicationFragment();
        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        fragment.setArguments(args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.main_content, fragment, "COMMUNICATION");
        // Each section screen is added to the back stack under "PROFILE", so back returns to the
        // profile.
        transaction.addToBackStack("PROFILE");
        transaction.commit();
        ((MainActivity) activity).getMainToolbar().setTitle(profileData2.getHealthcareProviderProfile().getFullName() + " " + activity.getString(R.string.blogs));

    }

    public void openCourses() {
        Bundle data = new Bundle();
        data.putString(AppConstants.USER_NAME, profileData2.getHealthcareProviderProfile().getFullName());
        data.putBoolean("IS_EDIT_COURSE", false);
        data.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment courseFragment = new CourseFragment();
        courseFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, courseFragment, "COURSE");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    /**
     * Fills the volunteering card from a fetched page. hasSummary false means the request failed:
     * the card stays visible with only the reload button, and the list is ignored and may be null.
     */
    public void showVolunteering(List<VolunteeringSummary> data, boolean hasSummary, String profileId) {
        if (hasSummary) {
            reloadVolunteerButton.setVisibility(View.GONE);
            volunteeringProgressBar.smoothToHide();
            volunteerExpandIcon.setVisibility(View.VISIBLE);
            expandVolunteeringCardButton.setVisibility(View.VISIBLE);
            volunteeringExpandableLayout.setEnabled(true);
            // When hasSummary is true the list must hold at least one item, because the first
            // entry is read without a size check. Only the first two entries are ever shown,
            // matching pageSize of 2.
            VolunteeringSummary firstItem = data.get(0);
            firstVolunteerOrganization.setText(firstItem.getOrganization());
            firstVolunteerRole.setText(firstItem.getRole());
            // A null or empty end date is treated as ongoing, so the line reads "start - present"
            // and no duration is computed. With an end date the line becomes "start - end -
            // difference".
            if (firstItem.getEndDate() != null && !firstItem.getEndDate().equals("")) {
                String dateDif = AppUtils.getTimeDifference(firstItem.getStartDate(), firstItem.getEndDate(), activity);
                String startDate = AppUtils.formatDate(AppUtils.parseDate(firstItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                String endDate = AppUtils.formatDate(AppUtils.parseDate(firstItem.getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                firstVolunteerDate.setText(startDate + " - " + endDate + " - " + dateDif);
            } else {
                String startDate = AppUtils.formatDate(AppUtils.parseDate(firstItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                firstVolunteerDate.setText(startDate + " - " + activity.getString(R.string.present));
            }
            firstVolunteerLayout.setVisibility(View.VISIBLE);

            // The second slot is filled only when exactly two items came back. A single result
            // hides the second row.
            if (data.size() == 2) {
                VolunteeringSummary secondItem = data.get(1);
                secondVolunteerOrganization.setText(secondItem.getOrganization());
                secondVolunteerRole.setText(secondItem.getRole());
                if (secondItem.getEndDate() != null && !secondItem.getEndDate().equals("")) {
                    String dateDif = AppUtils.getTimeDifference(secondItem.getStartDate(), secondItem.getEndDate(), activity);
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                    String endDate = AppUtils.formatDate(AppUtils.parseDate(secondItem.getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                    secondVolunteerDate.setText(startDate + " - " + endDate + " - " + dateDif);
                } else {
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                    secondVolunteerDate.setText(startDate + " - " + activity.getString(R.string.present));
                }

                secondVolunteerLayout.setVisibility(View.VISIBLE);
            } else {
                secondVolunteerLayout.setVisibility(View.GONE);
            }
            noVolunteerText.setVisibility(View.GONE);
            seeMoreVolunteer.setVisibility(View.VISIBLE);

        } else {
            volunteeringProgressBar.smoothToHide();
            firstVolunteerLayout.setVisibility(View.GONE);
            secondVolunteerLayout.setVisibility(View.GONE);
            seeMoreVolunteer.setVisibility(View.GONE);
            noVolunteerText.setVisibility(View.GONE);
            volunteerExpandIcon.setVisibility(View.GONE);
            expandVolunteeringCardButton.setVisibility(View.GONE);
            reloadVolunteerButton.setVisibility(View.VISIBLE);
            // Whenever the layout is forced open, the arrow is rotated too, so the icon keeps
            // matching the expanded state once toggling is enabled again.
            if (!volunteeringExpandableLayout.isExpanded()) {
                volunteeringExpandableLayout.setExpanded(true);
                rotateVolunteerArrow(volunteerExpandIcon);
            }
            volunteeringExpandableLayout.setEnabled(false);
            profileFragment.getVolunteerCard().setVisibility(View.VISIBLE);
            if (editMode)
                editVolunteerButton.setVisibility(View.VISIBLE);
            else
                editVolunteerButton.setVisibility(View.GONE);

        }
    }

    public void openExperience() {
        Bundle data = new Bundle();
        data.putString(AppConstants.USER_NAME, profileData2.getHealthcareProviderProfile().getFullName());
        data.putBoolean("IS_EDIT_EXPERIENCE", true);
        data.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment experienceFragment = new ExperienceFragment();
        experienceFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, experienceFragment, "EXPERIENCE");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    /**
     * Shows the provider results in a filter dialog, then maps the chosen item back to its entry
     * by name. With duplicate names the first match wins. If nothing matches, the field and
     * parentId stay unchanged.
     */
    void pickSearchResult(List<ProviderListing> searchResultList) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < searchResultList.size(); i++) {
            FilterItem item = new FilterItem(searchResultList.get(i).getInTouchPointName(), searchResultList.get(i).getId());
            filterItems.add(item);
        }
        showSearchFilterDialog(activity, filterItems, selectedItem -> {
            for (int i = 0; i < searchResultList.size(); i++) {
                if (searchResultList.get(i).getInTouchPointName().equals(selectedItem.getBody())) {
                    parentEditText.setText(searchResultList.get(i).getInTouchPointName());
                    // parentId is the entry's id, the same value passed as the filter item's
                    // second field.
                    parentId = searchResultList.get(i).getId();
                    break;
                }
            }
        });
    }

    public void openInstagram() {
        if (instagramUrl != null && !instagramUrl.isEmpty()) {
            openInstagram(instagramUrl, activity);
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.instagragm_url), false);
        }

    }

    /**
     * The blog request runs with the shared page index and size. Failure hands null with false to
     * showBlogs so the card can offer a reload.
     */
    public void loadBlogs(final String personId) {
        Map<String, Object> params = new HashMap<>();
        params.put("personId", personId);
        profileFragment.getBlogsProgressBar().smoothToShow();
        profileFragment.getReloadBlogsButton().setVisibility(View.GONE);
        blogsLoader.loadBlogs(params, pageIndex, pageSize, 0, new VarargsCallback() {
            @Override
            public void onError(Object... os) {
                updateBlogs(null, false, personId);
            }

            @Override
            public void onSuccess(Object... os) {
                // The first callback argument is used as an untyped list.
                List blogsSummaryList = (List) os[0];
                updateBlogs(blogsSummaryList, true, personId);
            }
        });
    }

    /**
     * Flips the arrow by half a turn and keeps the stored angle in 0..359. Example: from 0 it
     * animates 0 to 180 and stores 180. The next call animates 180 to 360 and stores 0, which is
     * visually the same as 360, so the next flip starts from a matching angle.
     */
    public void rotateView(View view) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", arrowRotation, arrowRotation + 180);
        rotate.setDuration(500);
        rotate.start();
        arrowRotation += 180;
        // save the current rotation
        arrowRotation = arrowRotation % 360;
    }


    // Inflates the awards card on first use, then either loads it or hides it.
    public void showAwards(String personId) {
        if (!awardsInflated) {
            awardsInflated = true;
            View awardView = profileFragment.getAwardCard().inflate();
            awardEditButton = awardView.findViewById(R.id.edit_award_info_button);
            awardEditButton.setOnClickListener(v -> openEditAward());
            firstAwardLayout = awardView.findViewById(R.id.profile_item_first_award);
            firstAwardLayout.setOnClickListener(v -> openAward());
            firstAwardTitle = awardView.findViewById(R.id.profile_item_first_award_title);
            firstAwardIssuer = awardView.findViewById(R.id.profile_item_first_award_issuer);
            firstAwardDate = awardView.findViewById(R.id.profile_item_first_award_date);
            secondAwardLayout = awardView.findViewById(R.id.profile_item_second_award);
            secondAwardLayout.setOnClickListener(v -> openAward());
            secondAwardTitle = awardView.findViewById(R.id.profile_item_second_award_title);
            secondAwardIssuer = awardView.findViewById(R.id.profile_item_second_award_issuer);
            secondAwardDate = awardView.findViewById(R.id.profile_item_second_award_date);
            listLabel = awardView.findViewById(R.id.see_more_award);
            listLabel.setOnClickListener(v -> openAward());
            emptyLabel = awardView.findViewById(R.id.no_award_text);
            emptyLabel.setOnClickListener(v -> openEditAward());
            awardExpandIcon = awardView.findViewById(R.id.award_expand_icon);
            awardsLayout = awardCardLayout = awardView.findViewById(R.id.award_card_expandable_layout);
            awardExpandIcon.setOnClickListener(this::toggleAwards);
            expandAwardCardButton = awardView.findViewById(R.id.expand_award_card_frame);
            expandAwardCardButton.setOnClickListener(fv -> toggleAwards(awardExpandIcon));
            awardsEmptyIcon = reloadAwardButton = awardView.findViewById(R.id.reload_award_button);
            // Like the language card, reload reuses the personId captured on first inflation.
            reloadAwardButton.setOnClickListener(v -> loadAwards(personId));
            awardsLoader = awardView.findViewById(R.id.awards_progress_bar);
        }
        // The same loading and hidden states as the language card, applied to the awards views.
        if (awardsEnabled) {
            awardsLoader.smoothToShow();
            listLabel.setVisibility(View.GONE);
            firstAwardLayout.setVisibility(View.GONE);
            secondAwardLayout.setVisibility(View.GONE);
            emptyLabel.setVisibility(View.GONE);
            awardExpandIcon.setVisibility(View.GONE);
            expandAwardCardButton.setVisibility(View.GONE);
            reloadAwardButton.setVisibility(View.GONE);
            if (!awardCardLayout.isExpanded()) {
                awardCardLayout.setExpanded(true);
                rotateAwardArrow(awardExpandIcon);
            }
            awardCardLayout.setEnabled(false);
            profileFragment.getAwardCard().setVisibility(View.VISIBLE);
            if (editMode)
                awardEditButton.setVisibility(View.VISIBLE);
            else
                awardEditButton.setVisibility(View.GONE);
            loadAwards(personId);
        } else {
            awardsLoader.smoothToHide();
            listLabel.setVisibility(View.GONE);
            firstAwardLayout.setVisibility(View.GONE);
            secondAwardLayout.setVisibility(View.GONE);
            awardEditButton.setVisibility(View.GONE);
            emptyLabel.setVisibility(View.GONE);
            awardExpandIcon.setVisibility(View.GONE);
            expandAwardCardButton.setVisibility(View.GONE);
            if (!awardCardLayout.isExpanded()) {
                awardCardLayout.setExpanded(true);
                rotateAwardArrow(awardExpandIcon);
            }
            awardCardLayout.setEnabled(false);
            profileFragment.getAwardCard().setVisibility(View.GONE);
        }
    }

    // Shows the loader and starts loading while the profile reports items, otherwise shows the empty state.


    public void refreshCourses(String userId) {
        // The card is inflated only once. Every course view field stays null until this first
        // call, so bindCourses must not run before refreshCourses.
        if (!coursesInflated) {
            coursesInflated = true;
            View courseView = profileFragment.getCourseCard().inflate();

            editCourseButton = courseView.findViewById(R.id.edit_course_info_button);
            firstCourseLayout = courseView.findViewById(R.id.profile_item_first_course);
            firstCourseName = courseView.findViewById(R.id.profile_item_first_course_name);
            firstCourseDate = courseView.findViewById(R.id.profile_item_first_course_date);
            firstCoursePlace = courseView.findViewById(R.id.profile_item_first_course_place);
            secondCourseLayout = courseView.findViewById(R.id.profile_item_second_course);
            secondCourseName = courseView.findViewById(R.id.profile_item_second_course_name);
            secondCourseDate = courseView.findViewById(R.id.profile_item_second_course_date);
            secondCoursePlace = courseView.findViewById(R.id.profile_item_second_course_place);
            seeMoreCourseText = courseView.findViewById(R.id.see_more_course);
            headerLabel = courseView.findViewById(R.id.no_course_text);
            courseExpandIcon = courseView.findViewById(R.id.course_expand_icon);
            courseExpandLayout = courseView.findViewById(R.id.course_card_expandable_layout);
            expandCourseCardButton = courseView.findViewById(R.id.expand_course_card_frame);
            coursesEmptyIcon = courseView.findViewById(R.id.reload_course_button);
            courseProgressBar = courseView.findViewById(R.id.courses_progress_bar);

            editCourseButton.setOnClickListener(view -> {
                openEditCourses();
            });


            firstCourseLayout.setOnClickListener(view -> openCourses());

            secondCourseLayout.setOnClickListener(view -> openCourses());

            seeMoreCourseText.setOnClickListener(view -> openCourses());
            headerLabel.setOnClickListener(view -> openEditCourses());
            courseExpandIcon.setOnClickListener(this::toggleCourseSection);

            expandCourseCardButton.setOnClickListener(view -> {
                toggleCourseSection(courseExpandIcon);
            });

            // This listener is attached only on the first call, so the reload button keeps that
            // call's userId. A later refresh with a different userId still reloads courses for the
            // first one.
            coursesEmptyIcon.setOnClickListener(view -> loadCourses(userId));
        }

        // When coursesLoaded is false (its starting value), nothing is fetched and the whole
        // course card is hidden, not shown empty.
        if (coursesLoaded) {
            courseProgressBar.smoothToShow();
            seeMoreCourseText.setVisibility(View.GONE);
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);
            coursesEmptyIcon.setVisibility(View.GONE);


            if (!courseExpandLayout.isExpanded()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            // The section stays locked open while loading. bindCourses re-enables it only on
            // success; a failure keeps it locked.
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.VISIBLE);

            // The edit button follows editMode only while loading. In the hidden-card branch it is
            // always hidden.
            if (editMode) {
                editCourseButton.setVisibility(View.VISIBLE);
            } else {
                editCourseButton.setVisibility(View.GONE);
            }

            loadCourses(userId);
        } else {
            courseProgressBar.smoothToHide();
            seeMoreCourseText.setVisibility(View.GONE);
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            editCourseButton.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);


            if (!courseExpandLayout.isExpanded()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.GONE);
        }
    }

    public void requestLocationUpdates() {


        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        LocationSettingsRequest.Builder locationSettingsRequestBuilder =
                new LocationSettingsRequest.Builder();
        locationSettingsRequestBuilder.addLocationRequest(locationRequest);
        // Two listeners are attached to the same task: the first opens directions on success, the
        // second handles failures.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(locationSettingsRequestBuilder.build());
        task.addOnSuccessListener(
                activity,
                (OnSuccessListener<LocationSettingsResponse>) locationSettings -> openDirections()
        );
        // Failures of any type other than ResolvableApiException are dropped with no feedback. An exception while
        // sending is swallowed as well, so openDirections runs only from the success listener.
        task.addOnFailureListener(
                activity, (OnFailureListener) e -> {
                    if (e instanceof ResolvableApiException) {
                        ResolvableApiException resolvableApiException =
                                (ResolvableApiException) e;
                        try {
                            resolvableApiException.startResolutionForResult(activity, 10);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                }
        );

    }

    public void openEditEducation() {

        FragmentActivity fm = activity;
        Bundle bundle = new Bundle();

        // profileData2 must already be set. Its provider profile supplies both the user id and the
        // provider id passed to the education screen.
        bundle.putString(AppConstants.USER_ID, profileData2.getHealthcareProviderProfile().getId());
        // This flag asks the education screen to open for editing. The key text must match the one
        // it reads.
        bundle.putBoolean("IS_EDIT_EDUCATION", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());


        Fragment educationFragment = new EducationFragment();

        educationFragment.setArguments(bundle);


        FragmentTransaction ft = fm.getSupportFragmentManager().beginTransaction();

        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);


        ft.add(R.id.main_content, educationFragment, "EDUCATION");
        ft.addToBackStack("PROFILE");
        ft.commit();
    }


    public void refreshDepartments(String userId) {
        if (!departmentsInflated) {
            // The department card is inflated once. All department view fields stay null until
            // this first call.
            departmentsInflated = true;
            View departmentView = profileFragment.getDepartmentCard().inflate();

            editDepartmentButton = departmentView.findViewById(R.id.edit_department_info_button);
            firstDepartmentLayout = departmentView.findViewById(R.id.profile_item_first_department);
            firstDepartmentName = departmentView.findViewById(R.id.profile_item_first_department_name);
            firstDepartmentTeamCount = departmentView.findViewById(R.id.profile_item_first_department_team_member_count);
            firstDepartmentDetails = departmentView.findViewById(R.id.profile_item_first_department_details);
            secondDepartmentLayout = departmentView.findViewById(R.id.profile_item_second_department);
            secondDepartmentName = departmentView.findViewById(R.id.profile_item_second_department_name);
            secondDepartmentTeamCount = departmentView.findViewById(R.id.profile_item_second_department_team_member_count);
            secondDepartmentDetails = departmentView.findViewById(R.id.profile_item_second_department_details);
            seeMoreDepartmentText = departmentView.findViewById(R.id.see_more_department);
            emptyText = departmentView.findViewById(R.id.no_department_text);
            departmentExpandIcon = departmentView.findViewById(R.id.department_expand_icon);
            departmentExpandableLayout = departmentView.findViewById(R.id.department_card_expandable_layout);
            expandDepartmentCardButton = departmentView.findViewById(R.id.expand_department_card_frame);
            patentEmptyIcon = departmentView.findViewById(R.id.reload_department_button);
            departmentLoader = departmentView.findViewById(R.id.departments_progress_bar);

            editDepartmentButton.setOnClickListener(view -> {
                openEditDepartments();
            });
            firstDepartmentLayout.setOnClickListener(view -> openDepartment());

            secondDepartmentLayout.setOnClickListener(view -> openDepartment());

            seeMoreDepartmentText.setOnClickListener(view -> openDepartment());

            emptyText.setOnClickListener(view -> openEditDepartments());

            departmentExpandIcon.setOnClickListener(this::toggleDepartments);

            expandDepartmentCardButton.setOnClickListener(view -> {
                toggleDepartments(departmentExpandIcon);
            });

            // This listener is set only once, during the first inflate, so the reload button
            // always fetches departments for the userId of that first call.
            patentEmptyIcon.setOnClickListener(view -> loadDepartments(userId));
        }

        // When departmentsLoaded is false (its starting value), no fetch happens and the
        // department card is hidden entirely.
        if (departmentsLoaded) {
            departmentLoader.smoothToShow();
            seeMoreDepartmentText.setVisibility(View.GONE);
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);
            patentEmptyIcon.setVisibility(View.GONE);

            if (!departmentExpandableLayout.isExpanded()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            // The section stays locked open until the department results are bound.
            departmentExpandableLayout.setEnabled(false);

            profileFragment.getDepartmentCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editDepartmentButton.setVisibility(View.VISIBLE);
            } else {
                editDepartmentButton.setVisibility(View.GONE);
            }

            loadDepartments(userId);
        } else {
            departmentLoader.smoothToHide();
            seeMoreDepartmentText.setVisibility(View.GONE);
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            editDepartmentButton.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);


            if (!departmentExpandableLayout.isExpanded()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            departmentExpandableLayout.setEnabled(false);

            profileFragment.getDepartmentCard().setVisibility(View.GONE);
        }
    }

    public void loadEducation(String userId) {


        // The loader stays up and the expand icon hidden until updateEducationList settles the
        // card.
        educationLoader.smoothToShow();
        educationExpandIcon.setVisibility(View.GONE);

        // The paging values, the flag and the empty string are passed unchanged for every call.
        // Only userId varies.
        educationFetcher.fetch(pageIndex, pageSize, true, "", userId, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // A failure hands updateEducationList a null list with success false, so it must
                // not read the list on that path.
                updateEducationList(null, false, userId);
            }

            @Override
            public void onSuccess(Object... args) {
                // Success must deliver the list as the first argument. The cast is unchecked, so
                // any other type fails here.
                List data = (List) args[0];
                updateEducationList(data, true, userId);
            }
        });

    }


    public void bindCourses(List<CourseSummary> data,boolean success, String userId) {
        if (success) {
            coursesEmptyIcon.setVisibility(View.GONE);
            courseProgressBar.smoothToHide();

            // populate data
            courseExpandIcon.setVisibility(View.VISIBLE);
            expandCourseCardButton.setVisibility(View.VISIBLE);
            courseExpandLayout.setEnabled(true);

            // A successful result must hold at least one course. An empty list throws here instead
            // of reaching the empty state.
            CourseSummary firstCourse = data.get(0);
            firstCourseName.setText(firstCourse.getName());
            firstCourseDate.setText(activity.getString(R.string.start_date_) + " " + AppUtils
                    .formatDate(AppUtils.parseDate(firstCourse.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
            firstCoursePlace.setText(firstCourse.getPlace());
            firstCourseLayout.setVisibility(View.VISIBLE);

            // The second row shows only when the list has exactly two items. A longer list hides
            // it, so the fetch must return no more than two.
            if (data.size()== 2) {
                CourseSummary secondCourse = data.get(1);
                secondCourseName.setText(secondCourse.getName());
                secondCourseDate.setText(activity.getString(R.string.start_date_) + " " + AppUtils
                        .formatDate(AppUtils.parseDate(secondCourse.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
                secondCoursePlace.setText(secondCourse.getPlace());
                secondCourseLayout.setVisibility(View.VISIBLE);
            } else {
                secondCourseLayout.setVisibility(View.GONE);
            }

            headerLabel.setVisibility(View.GONE);
            seeMoreCourseText.setVisibility(View.VISIBLE);


        } else {
            // On failure the card stays visible with the reload icon showing, locked open, so the
            // reload button can be reached.
            courseProgressBar.smoothToHide();
            firstCourseLayout.setVisibility(View.GONE);
            secondCourseLayout.setVisibility(View.GONE);
            seeMoreCourseText.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            courseExpandIcon.setVisibility(View.GONE);
            expandCourseCardButton.setVisibility(View.GONE);
            coursesEmptyIcon.setVisibility(View.VISIBLE);

            if (!courseExpandLayout.isExpanded()) {
                courseExpandLayout.setExpanded(true);
                rotateCourseArrow(courseExpandIcon);
            }
            courseExpandLayout.setEnabled(false);

            profileFragment.getCourseCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editCourseButton.setVisibility(View.VISIBLE);
            } else {
                editCourseButton.setVisibility(View.GONE);
            }
        }

    }
    public void bindLicenses(final List<LicenseInfo> data, boolean success, String userId) {
        if (success) {
            // licenseImage is hidden and the loader stopped before the rows are filled.
            licenseImage.setVisibility(View.GONE);
            licenseProgressBar.smoothToHide();

            // populate data
            licenseExpandIcon.setVisibility(View.VISIBLE);

            expandLicenseCardButton.setVisibility(View.VISIBLE);
            licenseCardLayout.setEnabled(true);

            // A successful result must hold at least one license. An empty list throws here rather
            // than showing the empty text.
            LicenseInfo firstLicenseInfo = data.get(0);
            // Title, details, file preview and status are set on the first row before it is made
            // visible.
            firstLicenseName.setText(firstLicenseInfo.getTitle());

            // A null or empty description hides the details line instead of leaving a blank gap.
            if (firstLicenseInfo.getDescription() != null
                    && !firstLicenseInfo.getDescription().isEmpty()) {
                firstLicenseDetails.setVisibility(View.VISIBLE);
                firstLicenseDetails.setText(firstLicenseInfo.getDescription());
            } else {
                firstLicenseDetails.setVisibility(View.GONE);
            }

            showFilePreviewByName(
                    firstLicenseInfo.getFileUrl(),
                    firstLicenseImage,
                    firstLicenseFile,
                    firstLicenseBadge
            );

            // Status 1 is the only value shown as verified. Every other value, including
            // unexpected ones, shows as pending. The item's approved flag is overwritten on every
            // bind, whatever it held before.
            if (firstLicenseInfo.getLicenseStatus() == 1) {
                firstLicenseInfo.setApproved(true);
            } else {
                firstLicenseInfo.setApproved(false);
            }

            if (firstLicenseInfo.isApproved()) {
                // currentStatusColor ends up holding the colour of the last license bound, which
                // is the second one when two are shown.
                currentStatusColor = ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                );
                firstLicenseStatus.setText(activity.getString(R.string.verified));
                firstLicenseStatus.setTextColor(currentStatusColor);
            } else {
                currentStatusColor = ContextCompat.getColor(
                        activity,
                        R.color.colorAccentOrange
                );
                firstLicenseStatus.setText(activity.getString(R.string.pending));
                firstLicenseStatus.setTextColor(currentStatusColor);
            }

            // The verification status and its label appear only in edit mode. Outside it, approval
            // is not shown at all.
            if (editMode) {
                firstLicenseStatus.setVisibility(View.VISIBLE);
                firstLicenseStatusLabel.setVisibility(View.VISIBLE);
            } else {
                firstLicenseStatus.setVisibility(View.GONE);
                firstLicenseStatusLabel.setVisibility(View.GONE);
            }

            firstLicenseLayout.setVisibility(View.VISIBLE);

            // The second license row is filled only for a list of exactly two. Otherwise it is
            // hidden.
            if (data.size() == 2) {
                LicenseInfo secondLicenseInfo = data.get(1);
                secondLicenseName.setText(secondLicenseInfo.getTitle());

                if (secondLicenseInfo.getDescription() != null
                        && !secondLicenseInfo.getDescription().isEmpty()) {
                    secondLicenseDetails.setVisibility(View.VISIBLE);
                    secondLicenseDetails.setText(secondLicenseInfo.getDescription());
                } else {
                    secondLicenseDetails.setVisibility(View.GONE);
                }

                showFilePreviewByName(
                        secondLicenseInfo.getFileUrl(),
                        secondLicenseImage,
                        secondLicenseFile,
                        secondLicenseBadge
                );

                if (secondLicenseInfo.getLicenseStatus() == 1) {
                    secondLicenseInfo.setApproved(true);
                } else {
                    secondLicenseInfo.setApproved(false);
                }

                if (secondLicenseInfo.isApproved()) {
                    currentStatusColor = ContextCompat.getColor(
                            activity,
                            R.color.colorAccent
                    );
                    secondLicenseStatus.setText(activity.getString(R.string.verified));
                    secondLicenseStatus.setTextColor(currentStatusColor);
                } else {
                    currentStatusColor = ContextCompat.getColor(
                            activity,
                            R.color.colorAccentOrange
                    );
                    secondLicenseStatus.setText(activity.getString(R.string.pending));
                    secondLicenseStatus.setTextColor(currentStatusColor);
                }

                if (editMode) {
                    secondLicenseStatus.setVisibility(View.VISIBLE);
                    secondLicenseStatusLabel.setVisibility(View.VISIBLE);
                } else {
                    secondLicenseStatus.setVisibility(View.GONE);
                    secondLicenseStatusLabel.setVisibility(View.GONE);
                }

                secondLicenseLayout.setVisibility(View.VISIBLE);
            } else {
                secondLicenseLayout.setVisibility(View.GONE);
            }

            // On success the list header replaces the empty text.
            licenseEmptyText.setVisibility(View.GONE);
            licenseListText.setVisibility(View.VISIBLE);
        } else {
            // On failure the rows, the list header and the empty text are hidden, licenseImage is
            // shown, and the card is locked open and kept visible.
            licenseProgressBar.smoothToHide();
            licenseListText.setVisibility(View.GONE);
            firstLicenseLayout.setVisibility(View.GONE);
            secondLicenseLayout.setVisibility(View.GONE);
            licenseEmptyText.setVisibility(View.GONE);
            licenseExpandIcon.setVisibility(View.GONE);
            expandLicenseCardButton.setVisibility(View.GONE);
            licenseImage.setVisibility(View.VISIBLE);

            if (!licenseCardLayout.isExpanded()) {
                licenseCardLayout.setExpanded(true);
                rotateLicenseIcon(licenseExpandIcon);
            }
            licenseCardLayout.setEnabled(false);

            profileFragment.getLicensesInfoCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editLicenseButton.setVisibility(View.VISIBLE);
            } else {
                editLicenseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The two tutorial overlays of an incomplete profile (basic info, then contact info); null
     * until loadProfile has built them.
     */
    public TutorialView getFirstTutorial() {
        return basicInfoTapTarget;
    }

    public TutorialView getSecondTutorial() {
        return contactInfoTapTarget;
    }

    public View getMainView() {
        return mainView;
    }

    /**
     * Adds a removable tag chip to levelsFlexBoxLayout and records it in searchResults, which must
     * be non-null. The add button turns accent-coloured while at least one tag exists and goes
     * back to the primary background when the last one is removed. Adding the same name twice
     * gives two separate chips, each with its own id.
     */
    private void addTagWithoutDuplicateCheck(final String tagName, String tagId) {
        addLevelsButton.setBackground(profileFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
        constraintLayout.setBackground(profileFragment.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));

        ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        constraintLayout.setLayoutParams(layoutParams);
        TextView textView = constraintLayout.findViewById(R.id.tag_button);
        textView.setTextColor(profileFragment.getResources().getColor(android.R.color.white));
        final ImageView imageView = constraintLayout.findViewById(R.id.close_tag_image);
        textView.setTextSize(12);
        textView.setText(tagName);
        // Each chip gets a fresh id that is stored in its SearchTag. The close handler finds its
        // entry by this id, not by list position, because positions shift as other chips are
        // removed.
        final int i = View.generateViewId();
        imageView.setId(i);
        SearchTag searchTag = new SearchTag();
        searchTag.setTagId(tagId);
        searchTag.setTagName(tagName);
        searchTag.setViewId(i);
        searchTag.setSelected(true);
        searchResults.add(searchTag);

        levelsFlexBoxLayout.addView(constraintLayout);
        imageView.setOnClickListener(e -> {
            // After the first match the loop removes that entry and stops. Continuing would skip
            // the element that slid into index w.
            for (int w = 0; w < searchResults.size(); w++) {
                if (searchResults.get(w).getViewId() == imageView.getId()) {
                    levelsFlexBoxLayout.removeView(constraintLayout);
                    searchResults.remove(w);
                    if (searchResults.size() == 0) {
                        addLevelsButton.setBackground(profileFragment.getResources().getDrawable(R.drawable.rounded_primary_view));
                    }
                    break;
                }
            }
        });
    }

    public void updateCertificates(String userId) {
        // The certificate card is inflated and its listeners are bound only on the first call. The
        // flag keeps later calls from inflating it again.
        if (!certificatesInflated) {
            certificatesInflated = true;
            View itemView = profileFragment.getCertificateCard().inflate();
            editCertificateInfoButton = itemView.findViewById(R.id.edit_certificate_info_button);
            editCertificateInfoButton.setOnClickListener(e -> openEditCertificates());
            certificateLayoutFirst = itemView.findViewById(R.id.profile_item_first_certificate);
            certificateLayoutFirst.setOnClickListener(e -> openCertificate());
            certificateTitleFirst = itemView.findViewById(R.id.profile_item_first_certificate_name);
            certificateDateFirst = itemView.findViewById(R.id.profile_item_first_certificate_issue_date_title);
            certificateImageFirst = itemView.findViewById(R.id.profile_item_first_certificate_image);
            certificateImageFirstAlt = itemView.findViewById(R.id.profile_item_first_certificate_border_image);
            certificateFrameFirst = itemView.findViewById(R.id.profile_item_first_certificate_file);
            certificateFileIconFirst = itemView.findViewById(R.id.profile_item_first_certificate_file_icon);
            certificateLayoutSecond = itemView.findViewById(R.id.profile_item_second_certificate);
            certificateLayoutSecond.setOnClickListener(e -> openCertificate());
            certificateTitleSecond = itemView.findViewById(R.id.profile_item_second_certificate_name);
            certificateDateSecond = itemView.findViewById(R.id.profile_item_second_certificate_issue_date_title);
            certificateImageSecond = itemView.findViewById(R.id.profile_item_second_certificate_image);
            certificateImageSecondAlt = itemView.findViewById(R.id.profile_item_second_certificate_border_image);
            certificateFrameSecond = itemView.findViewById(R.id.profile_item_second_certificate_file);
            certificateFileIconSecond = itemView.findViewById(R.id.profile_item_second_certificate_file_icon);
            seeMoreCertificateText = itemView.findViewById(R.id.see_more_certificate);
            seeMoreCertificateText.setOnClickListener(e -> openCertificate());
            certificateEmptyLabel = itemView.findViewById(R.id.no_certificate_text);
            certificateEmptyLabel.setOnClickListener(e -> openEditCertificates());
            certificateExpandIcon = itemView.findViewById(R.id.certificate_expand_icon);
            certificateCardExpandableLayout = itemView.findViewById(R.id.certificate_card_expandable_layout);
            certificateExpandIcon.setOnClickListener(this::toggleCertificateCard);
            expandCertificateCardFrame = itemView.findViewById(R.id.expand_certificate_card_frame);
            expandCertificateCardFrame.setOnClickListener(e -> toggleCertificateCard(certificateExpandIcon));
            reloadCertificateButton = itemView.findViewById(R.id.reload_certificate_button);
            // This handler keeps the userId from the first call. Later calls with another userId
            // do not rebind it.
            reloadCertificateButton.setOnClickListener(e -> loadCertificates(userId));
            certificateLoader = itemView.findViewById(R.id.certificates_progress_bar);
        }

        // While certificates load, every row, the empty label and the reload button stay hidden
        // behind the loader. loadCertificates then decides what to show.
        if (hasCertificates) {
            certificateLoader.smoothToShow();
            seeMoreCertificateText.setVisibility(View.GONE);
            certificateLayoutFirst.setVisibility(View.GONE);
            certificateLayoutSecond.setVisibility(View.GONE);
            certificateEmptyLabel.setVisibility(View.GONE);
            certificateExpandIcon.setVisibility(View.GONE);
            expandCertificateCardFrame.setVisibility(View.GONE);
            reloadCertificateButton.setVisibility(View.GONE);

            // The layout is forced open and the arrow is rotated in the same step, so the icon
            // stays in step with the expanded state. Disabling the layout afterwards stops the
            // user from collapsing a card that has no toggle visible.
            if (!certificateCardExpandableLayout.isExpanded()) {
                certificateCardExpandableLayout.setExpanded(true);
                rotateCertificateCardIcon(certificateExpandIcon);
            }

            certificateCardExpandableLayout.setEnabled(false);
            profileFragment.getCertificateCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editCertificateInfoButton.setVisibility(View.VISIBLE);
            } else {
                editCertificateInfoButton.setVisibility(View.GONE);
            }

            loadCertificates(userId);
        } else {
            certificateLoader.smoothToHide();
            seeMoreCertificateText.setVisibility(View.GONE);
            certificateLayoutFirst.setVisibility(View.GONE);
            certificateLayoutSecond.setVisibility(View.GONE);
            editCertificateInfoButton.setVisibility(View.GONE);
            certificateEmptyLabel.setVisibility(View.GONE);
            certificateExpandIcon.setVisibility(View.GONE);
            expandCertificateCardFrame.setVisibility(View.GONE);

            if (!certificateCardExpandableLayout.isExpanded()) {
                certificateCardExpandableLayout.setExpanded(true);
                rotateCertificateCardIcon(certificateExpandIcon);
            }

            certificateCardExpandableLayout.setEnabled(false);
            profileFragment.getCertificateCard().setVisibility(View.GONE);
        }
    }

    /**
     * The icon is rotated before the state flips. The second argument animates the change.
     */
    public void toggleSkills(View view) {
        rotateSkillArrow(view);
        if (skillCardLayout.isExpanded()) {
            skillCardLayout.setExpanded(false, true);
        } else {
            skillCardLayout.setExpanded(true, true);
        }
    }

    public void toggleVolunteering(View view) {
        rotateVolunteerArrow(view);

        if (trainingExpandableLayout.isExpanded()) {
            trainingExpandableLayout.setExpanded(false, true);
        } else {
            trainingExpandableLayout.setExpanded(true, true);
        }
    }

    private void setMapLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Without any coordinates the map falls back to the default location
        if (latitude == null && longitude == null) {
            this.latitude = AppConstants.DEFAULT_LATITUDE;
            this.longitude = AppConstants.DEFAULT_LONGITUDE;
        }
        // The lambda reads the fields, not the parameters, so the defaults set above are the
        // values used.
        profileFragment.getUserLocationMapView().getMapAsync(mapboxMap -> {
            LatLng latLng = new LatLng();
            latLng.setLatitude(this.latitude);
            latLng.setLongitude(this.longitude);
            CameraPosition.Builder position = new CameraPosition.Builder();
            position.target(latLng); // Sets the new camera position
            position.zoom(15.0);

            mapboxMap.setCameraPosition(position.build());
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new MapStyleLoadedListener(this, mapboxMap));
        });
    }

    /**
     * When hasLanguage is true the list must hold at least one item, since item 0 is read
     * unguarded. The second row is filled only when the list holds exactly two items; any other
     * size hides it. When hasLanguage is false the list is not read, so null is accepted.
     */
    public void updateLanguages(List<LanguageSkill> languageSkills, boolean hasLanguage, String userId) {
        if (hasLanguage) {
            reloadLangSkillButton.setVisibility(View.GONE);
            langSkillsProgressBar.smoothToHide();
            langSkillExpandIcon.setVisibility(View.VISIBLE);
            expandLangSkillCardButton.setVisibility(View.VISIBLE);
            expandableLayout.setEnabled(true);

            LanguageSkill firstLanguageSkill = languageSkills.get(0);

            firstLangSkillNativeName.setText(activity.getString(R.string.native_name_) + " " + firstLanguageSkill.getNativeName());
            firstLangSkillEnglishName.setText(activity.getString(R.string.english_name_) + " " + firstLanguageSkill.getEnglishName());

            // A negative level hides the level line. Level 0 is native and 1 to 6 map to beginner
            // through proficient; any other value leaves the previous text in place.
            if (firstLanguageSkill.getLanguageLevel() >= 0) {
                switch (firstLanguageSkill.getLanguageLevel()) {
                    case 0:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.native_level));
                        break;
                    case 1:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.beginner_level));
                        break;
                    case 2:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.elemntary_level));
                        break;
                    case 3:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.intermdiate_level));
                        break;
                    case 4:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.upper_intermediate_level));
                        break;
                    case 5:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.advanced_level));
                        break;
                    case 6:
                        firstLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.proficient_level));
                        break;
                }
            } else {
                firstLangSkillLevel.setVisibility(View.GONE);
            }

            firstLangSkillLayout.setVisibility(View.VISIBLE);

            if (languageSkills.size() == 2) {
                LanguageSkill secondLanguageSkill = languageSkills.get(1);

                secondLangSkillNativeName.setText(activity.getString(R.string.native_name_) + " " + secondLanguageSkill.getNativeName());
                secondLangSkillEnglishName.setText(activity.getString(R.string.english_name_) + " " + secondLanguageSkill.getEnglishName());

                if (secondLanguageSkill.getLanguageLevel() >= 0) {
                    switch (secondLanguageSkill.getLanguageLevel()) {
                        case 0:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.native_level));
                            break;
                        case 1:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.beginner_level));
                            break;
                        case 2:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.elemntary_level));
                            break;
                        case 3:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.intermdiate_level));
                            break;
                        case 4:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.upper_intermediate_level));
                            break;
                        case 5:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.advanced_level));
                            break;
                        case 6:
                            secondLangSkillLevel.setText(activity.getString(R.string.language_level_) + " " + activity.getString(R.string.proficient_level));
                            break;
                    }
                } else {
                    secondLangSkillLevel.setVisibility(View.GONE);
                }

                secondLangSkillLayout.setVisibility(View.VISIBLE);
            } else {
                secondLangSkillLayout.setVisibility(View.GONE);
            }

            languageEmptyText.setVisibility(View.GONE);
            languageFooterText.setVisibility(View.VISIBLE);
        } else {
            langSkillsProgressBar.smoothToHide();
            firstLangSkillLayout.setVisibility(View.GONE);
            secondLangSkillLayout.setVisibility(View.GONE);
            languageFooterText.setVisibility(View.GONE);
            languageEmptyText.setVisibility(View.GONE);
            langSkillExpandIcon.setVisibility(View.GONE);
            expandLangSkillCardButton.setVisibility(View.GONE);
            reloadLangSkillButton.setVisibility(View.VISIBLE);

            if (!expandableLayout.isExpanded()) {
                expandableLayout.setExpanded(true);
                rotateLanguageArrow(langSkillExpandIcon);
            }

            expandableLayout.setEnabled(false);
            profileFragment.getLangSkillCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editLangSkillInfoButton.setVisibility(View.VISIBLE);
            } else {
                editLangSkillInfoButton.setVisibility(View.GONE);
            }
        }
    }

    public void loadLanguages(String userId) {
        langSkillsProgressBar.smoothToShow();
        reloadLangSkillButton.setVisibility(View.GONE);

        // The callback runs updateLanguages with false on failure. On success it runs it with
        // true, reading args[0] as a List of LanguageSkill; the cast is unchecked, so a different
        // element type fails only when the items are read.
        languageSkillFetcher.fetch(pageIndex, pageSize, true, "", userId, new VarargsCallback() {

            @Override
            public void onError(Object... args) {
                updateLanguages(null, false, userId);
            }

            @Override
            public void onSuccess(Object... args) {
                List<LanguageSkill> languageSkills = (List<LanguageSkill>) args[0];
                updateLanguages(languageSkills, true, userId);
            }
        });
    }

    /**
     * Same contract as updateLanguages: with hasExperience true at least one item is required, and
     * a second row appears only for a list of exactly two.
     */
    public void updateExperience(List<ExperienceItem> experienceItems, boolean hasExperience, String userId) {
        if (hasExperience) {
            reloadExperienceButton.setVisibility(View.GONE);
            experienceLoader.smoothToHide();
            experienceExpandIcon.setVisibility(View.VISIBLE);
            expandExperienceCardFrame.setVisibility(View.VISIBLE);
            experienceExpandableLayout.setEnabled(true);

            ExperienceItem firstExperienceItem = experienceItems.get(0);

            firstExperienceTitle.setText(firstExperienceItem.getTitle());
            firstExperienceCompany.setText(firstExperienceItem.getCompany());

            // A null or empty end date counts as an ongoing position, shown as "start - present".
            // With an end date the text becomes "start - end - duration".
            if (firstExperienceItem.getEndDate() != null && !firstExperienceItem.getEndDate().equals("")) {
                String difference = AppUtils.getTimeDifference(firstExperienceItem.getStartDate(), firstExperienceItem.getEndDate(), activity);
                String startDate = AppUtils.formatDate(AppUtils.parseDate(firstExperienceItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                String endDate = AppUtils.formatDate(AppUtils.parseDate(firstExperienceItem.getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");

                firstExperienceDate.setText(startDate + " - " + endDate + " - " + difference);
            } else {
                String startDate = AppUtils.formatDate(AppUtils.parseDate(firstExperienceItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");

                firstExperienceDate.setText(startDate + " - " + activity.getString(R.string.present));
            }

            // The local variable firstExperienceItem shadows the row field of the same name, so
            // "this." is needed to reach the row view. Without it the call would land on the
            // ExperienceItem model.
            this.firstExperienceItem.setVisibility(View.VISIBLE);

            if (experienceItems.size() == 2) {
                ExperienceItem secondExperienceItem = experienceItems.get(1);

                secondExperienceTitle.setText(secondExperienceItem.getTitle());
                secondExperienceCompany.setText(secondExperienceItem.getCompany());

                if (secondExperienceItem.getEndDate() != null && !secondExperienceItem.getEndDate().equals("")) {
                    String difference = AppUtils.getTimeDifference(secondExperienceItem.getStartDate(), secondExperienceItem.getEndDate(), activity);
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondExperienceItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
                    String endDate = AppUtils.formatDate(AppUtils.parseDate(secondExperienceItem.getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");

                    secondExperienceDate.setText(startDate + " - " + endDate + " - " + difference);
                } else {
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondExperienceItem.getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");

                    secondExperienceDate.setText(startDate + " - " + activity.getString(R.string.present));
                }

                // As above, "this." picks the row view over the local secondExperienceItem model.
                // In the else branch below there is no local, so the bare name already means the
                // row view.
                this.secondExperienceItem.setVisibility(View.VISIBLE);
            } else {
                secondExperienceItem.setVisibility(View.GONE);
            }

            noExperienceText.setVisibility(View.GONE);
            experienceFooterText.setVisibility(View.VISIBLE);
        } else {
            experienceLoader.smoothToHide();
            firstExperienceItem.setVisibility(View.GONE);
            secondExperienceItem.setVisibility(View.GONE);
            experienceFooterText.setVisibility(View.GONE);
            noExperienceText.setVisibility(View.GONE);
            experienceExpandIcon.setVisibility(View.GONE);
            expandExperienceCardFrame.setVisibility(View.GONE);
            reloadExperienceButton.setVisibility(View.VISIBLE);

            if (!experienceExpandableLayout.isExpanded()) {
                experienceExpandableLayout.setExpanded(true);
                rotateExperienceArrow(experienceExpandIcon);
            }

            experienceExpandableLayout.setEnabled(false);
            profileFragment.getExperienceCard().setVisibility(View.VISIBLE);

            if (editMode) {
                editExperienceButton.setVisibility(View.VISIBLE);
            } else {
                editExperienceButton.setVisibility(View.GONE);
            }
        }
    }

    public void loadLicenses(String userId) {
        licenseProgressBar.smoothToShow();
        reloadLicenseButton.setVisibility(View.GONE);

        // Mirrors loadLanguages. The success list is passed on as a raw List, so its element type
        // is not checked here.
        licenseListClient.fetchLicenses(pageIndex, pageSize, true, "", userId, new VarargsCallback() {

            @Override
            public void onError(Object... args) {
                bindLicenses(null, false, userId);
            }

            @Override
            public void onSuccess(Object... args) {
                List licenses = (List) args[0];
                bindLicenses(licenses, true, userId);
            }
        });
    }

    /**
     * Same toggle pattern as toggleSkills, applied to projectCardLayout.
     */
    public void toggleProjects(View view) {
        rotateProjectIcon(view);

        if (projectCardLayout.isExpanded()) {
            projectCardLayout.setExpanded(false, true);
        } else {
            projectCardLayout.setExpanded(true, true);
        }
    }

    public void bindEducationCard(String userId) {
        // Inflation and listener wiring run only on the first call. Later calls reuse the stored
        // view references and only update visibility.
        if (!educationInflated) {
            educationInflated = true;
            View educationCard = profileFragment.getEducationCard().inflate();

            editEducationInfoButton = educationCard.findViewById(R.id.edit_education_info_button);
            editEducationInfoButton.setOnClickListener(view -> openEditEducation());

            educationLayoutFirst = educationCard.findViewById(R.id.profile_item_first_education);
            educationLayoutFirst.setOnClickListener(view -> openEducation());
            educationTitleFirst = educationCard.findViewById(R.id.profile_item_first_education_title);
            educationSubtitleFirst = educationCard.findViewById(R.id.profile_item_first_education_school);
            educationDateFirst = educationCard.findViewById(R.id.profile_item_first_education_date);


            educationLayoutSecond = educationCard.findViewById(R.id.profile_item_second_education);
            educationLayoutSecond.setOnClickListener(view -> openEducation());
            educationTitleSecond = educationCard.findViewById(R.id.profile_item_second_education_title);
            educationSubtitleSecond = educationCard.findViewById(R.id.profile_item_second_education_school);
            educationDateSecond = educationCard.findViewById(R.id.profile_item_second_education_date);

            educationFooterText = educationCard.findViewById(R.id.see_more_education);
            educationFooterText.setOnClickListener(view -> openEducation());

            educationEmptyLabel = educationCard.findViewById(R.id.no_education_text);
            educationEmptyLabel.setOnClickListener(view -> openEditEducation());

            educationExpandIcon = educationCard.findViewById(R.id.education_expand_icon);
            educationCardLayout = educationCard.findViewById(R.id.education_card_expandable_layout);
            educationExpandIcon.setOnClickListener(this::toggleEducationSection);

            expandEducationCardFrame = educationCard.findViewById(R.id.expand_education_card_frame);
            expandEducationCardFrame.setOnClickListener(view -> toggleEducationSection(educationExpandIcon));
            reloadEducationButton = educationCard.findViewById(R.id.reload_education_button);
            // The reload handler captures the userId of the first call. Later calls with another
            // id do not rebind it.
            reloadEducationButton.setOnClickListener(view -> loadEducation(userId));
            educationLoader = educationCard.findViewById(R.id.educations_progress_bar);
        }
        // isEducationLoading starts false, so by default the education card is hidden. The load is
        // started only when the flag is set beforehand.
        if (isEducationLoading) {
            educationLoader.smoothToShow();
            educationFooterText.setVisibility(View.GONE);
            educationLayoutFirst.setVisibility(View.GONE);
            educationLayoutSecond.setVisibility(View.GONE);
            educationEmptyLabel.setVisibility(View.GONE);
            educationExpandIcon.setVisibility(View.GONE);
            expandEducationCardFrame.setVisibility(View.GONE);
            reloadEducationButton.setVisibility(View.GONE);
            // The card is forced open and disabled while loading, so it cannot be collapsed around
            // the spinner. The arrow is rotated only when the state actually changes, so it stays
            // in step with the layout.
            if (!educationCardLayout.isExpanded()) {
                educationCardLayout.setExpanded(true);
                rotateEducationArrow(educationExpandIcon);
            }
            educationCardLayout.setEnabled(false);
            profileFragment.getEducationCard().setVisibility(View.VISIBLE);
            if (editMode) {
                editEducationInfoButton.setVisibility(View.VISIBLE);
            } else {
                editEducationInfoButton.setVisibility(View.GONE);
            }
            // The fetch is started only after the loading state is drawn.
            loadEducation(userId);
        } else {
            educationLoader.smoothToHide();
            educationFooterText.setVisibility(View.GONE);
            educationLayoutFirst.setVisibility(View.GONE);
            educationLayoutSecond.setVisibility(View.GONE);
            editEducationInfoButton.setVisibility(View.GONE);
            educationEmptyLabel.setVisibility(View.GONE);
            educationExpandIcon.setVisibility(View.GONE);
            expandEducationCardFrame.setVisibility(View.GONE);
            if (!educationCardLayout.isExpanded()) {
                educationCardLayout.setExpanded(true);
                rotateEducationArrow(educationExpandIcon);
            }
            educationCardLayout.setEnabled(false);
            // The whole card is hidden here, but the reload button keeps whatever visibility it
            // had before.
            profileFragment.getEducationCard().setVisibility(View.GONE);
        }
    }

    public void updatePatents(List<Patent> patents, boolean success, String userId) {
        if (success) {
            patentReloadButton.setVisibility(View.GONE);
            patentsProgressBar.smoothToHide();
            patentExpandIcon.setVisibility(View.VISIBLE);
            expandPatentCardFrame.setVisibility(View.VISIBLE);
            patentCardLayout.setEnabled(true);
            // On success the list must hold at least one patent, because get(0) throws on an empty
            // list.
            Patent firstPatent = patents.get(0);
            firstPatentTitle.setText(firstPatent.getTitle());
            firstPatentOffice.setText("Office: " + firstPatent.getOffice() + ", Number: " + firstPatent.getNumber());
            firstPatentDate.setText(AppUtils.formatDate(AppUtils.parseDate(firstPatent.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
            firstPatentItem.setVisibility(View.VISIBLE);
            // The second row appears only when the list holds exactly two entries. Any other size
            // leaves it hidden.
            if (patents.size() == 2) {
                Patent secondPatent = patents.get(1);
                secondPatentTitle.setText(secondPatent.getTitle());
                secondPatentOffice.setText("Office: " + secondPatent.getOffice() + ", Number: " + secondPatent.getNumber());
                secondPatentDate.setText(AppUtils.formatDate(AppUtils.parseDate(secondPatent.getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
                secondPatentItem.setVisibility(View.VISIBLE);
            } else
                secondPatentItem.setVisibility(View.GONE);
            noPatentText.setVisibility(View.GONE);
            patentsList.setVisibility(View.VISIBLE);
        } else {
            patentsProgressBar.smoothToHide();
            firstPatentItem.setVisibility(View.GONE);
            secondPatentItem.setVisibility(View.GONE);
            patentsList.setVisibility(View.GONE);
            noPatentText.setVisibility(View.GONE);
            patentExpandIcon.setVisibility(View.GONE);
            expandPatentCardFrame.setVisibility(View.GONE);
            patentReloadButton.setVisibility(View.VISIBLE);
            // Expanding the card and rotating the arrow happen together, so the arrow keeps
            // matching the expanded state.
            if (!patentCardLayout.isExpanded()) {
                patentCardLayout.setExpanded(true);
                rotatePatentArrow(patentExpandIcon);
            }
            patentCardLayout.setEnabled(false);
            profileFragment.getPatentCard().setVisibility(View.VISIBLE);
            if (editMode) {
                patentEditButton.setVisibility(View.VISIBLE);
            } else
                patentEditButton.setVisibility(View.GONE);
        }
    }

    public void toggleProductCard(View view) {
        // The arrow is rotated before the state flips. Both change on every call, so they stay
        // paired.
        rotateProductArrow(view);
        // The second argument animates the expand or collapse.
        if (productCardLayout.isExpanded())
            productCardLayout.setExpanded(false, true);
        else
            productCardLayout.setExpanded(true, true);
    }

    public void updateProducts(List<Product> products, boolean success, String userId) {
        if (success) {
            reloadProductButton.setVisibility(View.GONE);
            productsProgressBar.smoothToHide();
            productExpandIcon.setVisibility(View.VISIBLE);
            expandProductCardFrame.setVisibility(View.VISIBLE);
            productCardLayout.setEnabled(true);
            // On success the list must hold at least one product, and every shown product must
            // have at least one attachment. Its first attachment supplies both the name and the
            // thumbnail.
            Product firstProduct = products.get(0);
            firstProductName.setText(firstProduct.getAttachments().get(0).getName());
            loadAttachmentThumbnail(firstProduct.getAttachments().get(0), firstProductImage);
            firstProductContainer.setVisibility(View.VISIBLE);
            firstProductGroup.setVisibility(View.VISIBLE);
            firstProductDivider.setVisibility(View.VISIBLE);
            productsTitle.setVisibility(View.VISIBLE);
            // Each nesting level shows one more slot and hides every later one. With 4 products,
            // slots 1 to 4, the fourth-product row and the divider are shown, while slots 5 and 6
            // stay hidden. Products past the sixth are never shown.
            if (products.size() > 1) {
                Product secondProduct = products.get(1);
                secondProductName.setText(secondProduct.getAttachments().get(0).getName());
                loadAttachmentThumbnail(secondProduct.getAttachments().get(0), secondProductImage);
                secondProductLayout.setVisibility(View.VISIBLE);
                if (products.size() > 2) {
                    Product thirdProduct = products.get(2);
                    thirdProductName.setText(thirdProduct.getAttachments().get(0).getName());
                    loadAttachmentThumbnail(thirdProduct.getAttachments().get(0), thirdProductImage);
                    thirdProductLayout.setVisibility(View.VISIBLE);
                    if (products.size() > 3) {
                        Product fourthProduct = products.get(3);
                        fourthProductName.setText(fourthProduct.getAttachments().get(0).getName());
                        loadAttachmentThumbnail(fourthProduct.getAttachments().get(0), fourthProductImage);
                        fourthProductContainer.setVisibility(View.VISIBLE);
                        fourthProductRow.setVisibility(View.VISIBLE);
                        productsDivider.setVisibility(View.VISIBLE);
                        if (products.size() > 4) {
                            Product fifthProduct = products.get(4);
                            fifthProductName.setText(fifthProduct.getAttachments().get(0).getName());
                            loadAttachmentThumbnail(fifthProduct.getAttachments().get(0), fifthProductImage);
                            fifthProductLayout.setVisibility(View.VISIBLE);
                            if (products.size() > 5) {
                                Product sixthProduct = products.get(5);
                                sixthProductName.setText(sixthProduct.getAttachments().get(0).getName());
                                loadAttachmentThumbnail(sixthProduct.getAttachments().get(0), sixthProductImage);
                                sixthProductLayout.setVisibility(View.VISIBLE);
                            } else {
                                sixthProductLayout.setVisibility(View.GONE);
                                noProductText.setVisibility(View.GONE);
                            }
                        } else {
                            fifthProductLayout.setVisibility(View.GONE);
                            sixthProductLayout.setVisibility(View.GONE);
                            noProductText.setVisibility(View.GONE);
                        }
                    } else {
                        fourthProductContainer.setVisibility(View.GONE);
                        fifthProductLayout.setVisibility(View.GONE);
                        sixthProductLayout.setVisibility(View.GONE);
                        fourthProductRow.setVisibility(View.GONE);
                        productsDivider.setVisibility(View.GONE);
                        noProductText.setVisibility(View.GONE);
                    }
                } else {
                    thirdProductLayout.setVisibility(View.GONE);
                    fourthProductContainer.setVisibility(View.GONE);
                    fifthProductLayout.setVisibility(View.GONE);
                    sixthProductLayout.setVisibility(View.GONE);
                    fourthProductRow.setVisibility(View.GONE);
                    productsDivider.setVisibility(View.GONE);
                    noProductText.setVisibility(View.GONE);
                }
            } else {
                secondProductLayout.setVisibility(View.GONE);
                thirdProductLayout.setVisibility(View.GONE);
                fourthProductContainer.setVisibility(View.GONE);
                fifthProductLayout.setVisibility(View.GONE);
                sixthProductLayout.setVisibility(View.GONE);
                fourthProductRow.setVisibility(View.GONE);
                productsDivider.setVisibility(View.GONE);
                noProductText.setVisibility(View.GONE);
            }
        } else {
            productsProgressBar.smoothToHide();
            firstProductGroup.setVisibility(View.GONE);
            firstProductDivider.setVisibility(View.GONE);
            fourthProductRow.setVisibility(View.GONE);
            productsDivider.setVisibility(View.GONE);
            productsTitle.setVisibility(View.GONE);
            noProductText.setVisibility(View.GONE);
            productExpandIcon.setVisibility(View.GONE);
            expandProductCardFrame.setVisibility(View.GONE);
            reloadProductButton.setVisibility(View.VISIBLE);
            if (!productCardLayout.isExpanded()) {
                productCardLayout.setExpanded(true);
                rotateProductArrow(productExpandIcon);
            }
            productCardLayout.setEnabled(false);
            profileFragment.getProductCard().setVisibility(View.VISIBLE);
            if (editMode) {
                editProductButton.setVisibility(View.VISIBLE);
            } else
                editProductButton.setVisibility(View.GONE);
        }
    }

    private void addTag(String tagName, String tagId) {
        // The accent background is applied on every call, even when the tag turns out to be a
        // duplicate.
        addLevelsButton.setBackground(profileFragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        for (int level = 0; level < searchResults.size(); level++) {
            if (searchResults.get(level).getTagId().equals(tagId)) {
                tagExists = true;
                break;
            }
        }
        // tagExists is set only by the loop above and is set back to false only in the duplicate
        // branch. So it is false again whenever this method returns, and the next call starts
        // clean.
        if (!tagExists) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The item is inflated without a parent, so no layout params come from the XML root.
            // The params below must be set before it is added to the flexbox.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
            constraintLayout.setBackground(profileFragment.getResources().getDrawable(R.drawable.rounded_overlay_dark_view));

            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these 10px margins look smaller on denser screens.
            params.setMargins(10, 10, 10, 10);

            constraintLayout.setLayoutParams(params);
            TextView tagButton = constraintLayout.findViewById(R.id.tag_button);
            tagButton.setTextColor(profileFragment.getResources().getColor(android.R.color.white));
            tagButton.setTextSize(12);
            tagButton.setText(tagName);
            AppCompatImageView closeTagImage = constraintLayout.findViewById(R.id.close_tag_image);
            // the close icon's generated id links it to its entry in searchResults
            int viewId = View.generateViewId();
            closeTagImage.setId(viewId);
            SearchTag selectedSearchTag = new SearchTag();
            selectedSearchTag.setTagId(tagId);
            selectedSearchTag.setTagName(tagName);
            selectedSearchTag.setViewId(viewId);
            selectedSearchTag.setSelected(true);
            searchResults.add(selectedSearchTag);
            levelsFlexBoxLayout.addView(constraintLayout);
            closeTagImage.setOnClickListener(view_closeTag -> {
                for (int view = 0; view < searchResults.size(); view++) {
                    // Entries are matched by the generated view id, not by list position, so
                    // removing one tag does not break the close handlers of the others.
                    if (searchResults.get(view).getViewId() == view_closeTag.getId()) {
                        levelsFlexBoxLayout.removeView(constraintLayout);
                        searchResults.remove(view);
                        // Once the last tag is removed, the add button gets back the background it
                        // had before any tag was added.
                        if (searchResults.size() == 0) {
                            addLevelsButton.setBackground(profileFragment.getResources().getDrawable(R.drawable.rounded_primary_view));
                        }
                        break;
                    }
                }
            });
        } else {
            tagExists = false;
            // The duplicate is reported and no view is added.
            showSnackbar(basicInfoView, activity.getString(R.string.level_already_added, tagName), false);
        }
    }

    public void loadSkills(String userId) {
        skillsProgressBar.smoothToShow();
        reloadSkillButton.setVisibility(View.GONE);
        // Always asks for the page at pageIndex with pageSize entries, which is two items from
        // page 0 unless the fields are changed.
        skillListFetcher.fetchSkills(pageIndex, pageSize, true, "", userId, new VarargsCallback() {
            @Override
            public void onError(Object... resource) {
                // A failed fetch passes a null list, so updateSkills must not read the list when
                // success is false.
                updateSkills(null, false, userId);
            }

            @Override
            public void onSuccess(Object... resource) {
                // The first result value is taken to be the skill list, and it is passed on
                // unchecked.
                List skillList = (List) resource[0];
                updateSkills(skillList, true, userId);
            }

        });
    }

    public void bindExperienceCard(String userId) {
        if (!experienceInflated) {
            experienceInflated = true;
            View experienceInflatedCard = profileFragment.getExperienceCard().inflate();
            editExperienceButton = experienceInflatedCard.findViewById(R.id.edit_experience_info_button);
            editExperienceButton.setOnClickListener(view -> openExperience());

            firstExperienceItem = experienceInflatedCard.findViewById(R.id.profile_item_first_experience);
            firstExperienceItem.setOnClickListener(view -> openExperience());
            firstExperienceTitle = experienceInflatedCard.findViewById(R.id.profile_item_first_experience_title);
            firstExperienceCompany = experienceInflatedCard.findViewById(R.id.profile_item_first_experience_company);
            firstExperienceDate = experienceInflatedCard.findViewById(R.id.profile_item_first_experience_date);

            secondExperienceItem = experienceInflatedCard.findViewById(R.id.profile_item_second_experience);
            secondExperienceItem.setOnClickListener(view -> openExperience());
            secondExperienceTitle = experienceInflatedCard.findViewById(R.id.profile_item_second_experience_title);
            secondExperienceCompany = experienceInflatedCard.findViewById(R.id.profile_item_second_experience_company);
            secondExperienceDate = experienceInflatedCard.findViewById(R.id.profile_item_second_experience_date);

            experienceFooterText = experienceInflatedCard.findViewById(R.id.see_more_experience);
            experienceFooterText.setOnClickListener(view -> openExperience());

            noExperienceText = experienceInflatedCard.findViewById(R.id.no_experience_text);
            noExperienceText.setOnClickListener(view -> openExperience());

            experienceExpandIcon = experienceInflatedCard.findViewById(R.id.experience_expand_icon);
            experienceExpandableLayout = experienceCardLayout = experienceInflatedCard.findViewById(R.id.experience_card_expandable_layout);
            experienceExpandIcon.setOnClickListener(this::toggleExperienceSection);

            expandExperienceCardFrame = experienceInflatedCard.findViewById(R.id.expand_experience_card_frame);
            expandExperienceCardFrame.setOnClickListener(view -> toggleExperienceSection(experienceExpandIcon));
            experienceEmptyIcon = reloadExperienceButton = experienceInflatedCard.findViewById(R.id.reload_experience_button);
            // The userId is captured once, on first inflation, just like the education reload
            // handler.
            reloadExperienceButton.setOnClickListener(view -> loadExperience(userId));
            experienceLoader = experienceInflatedCard.findViewById(R.id.experiences_progress_bar);
        }

        // isExperienceLoading starts true, so the first bind shows the spinner and fetches
        // experience.
        if (isExperienceLoading) {
            experienceLoader.smoothToShow();
            experienceFooterText.setVisibility(View.GONE);
            firstExperienceItem.setVisibility(View.GONE);
            secondExperienceItem.setVisibility(View.GONE);
            noExperienceText.setVisibility(View.GONE);
            experienceExpandIcon.setVisibility(View.GONE);
            expandExperienceCardFrame.setVisibility(View.GONE);
            reloadExperienceButton.setVisibility(View.GONE);
            // The card is opened and locked while loading, and the arrow is turned only if the
            // layout was collapsed.
            if (!experienceCardLayout.isExpanded()) {
                experienceCardLayout.setExpanded(true);
                rotateExperienceArrow(experienceExpandIcon);
            }
            experienceCardLayout.setEnabled(false);
            profileFragment.getExperienceCard().setVisibility(View.VISIBLE);
            if (editMode) {
                editExperienceButton.setVisibility(View.VISIBLE);
            } else {
                editExperienceButton.setVisibility(View.GONE);
            }
            loadExperience(userId);
        } else {
            experienceLoader.smoothToHide();
            experienceFooterText.setVisibility(View.GONE);
            firstExperienceItem.setVisibility(View.GONE);
            secondExperienceItem.setVisibility(View.GONE);
            editExperienceButton.setVisibility(View.GONE);
            noExperienceText.setVisibility(View.GONE);
            experienceExpandIcon.setVisibility(View.GONE);
            expandExperienceCardFrame.setVisibility(View.GONE);
            if (!experienceCardLayout.isExpanded()) {
                experienceCardLayout.setExpanded(true);
                rotateExperienceArrow(experienceExpandIcon);
            }
            experienceCardLayout.setEnabled(false);
            profileFragment.getExperienceCard().setVisibility(View.GONE);
        }
    }

    public void rotateLicenseIcon(View view) {
        // The stored angle only ever holds 0 or 180, and each call animates a half turn forward
        // from it. Starting at 180, the view turns from 180 to 360 and the field becomes (180 +
        // 180) % 360 = 0, which draws the same as 360, so the next call starts from where the view
        // really is. Calling this while an earlier animation runs starts the new one from the
        // stored angle, not the on-screen angle.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", experienceRotation, experienceRotation + 180);
        animation.setDuration(500);
        animation.start();
        experienceRotation += 180;
        experienceRotation %= 360;
    }

    public void rotateProjectIcon(View view) {
        // Same scheme as the license icon: half turns from a stored angle of 0 or 180. At 0 it
        // animates 0 to 180 and stores 180. At 180 it animates 180 to 360 and stores 0.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", projectRotation, projectRotation + 180);
        animation.setDuration(500);
        animation.start();
        projectRotation += 180;
        projectRotation %= 360;
    }

    public void loadDepartments(final String reloadingStage) {
        // The loader is shown and the icon hidden before the request starts, so they are already
        // in place if the callback arrives quickly.
        departmentLoader.smoothToShow();
        patentEmptyIcon.setVisibility(GONE);

        // This fetches the first page (pageIndex 0) of pageSize 2 entries, matching the two rows a
        // section can show. reloadingStage is passed to the request and back to the display method
        // unchanged.
        departmentListRequest.fetchDepartments(pageIndex, pageSize, true, "", reloadingStage, false, 0, new VarargsCallback() {
            @Override
            public void onError(Object... varArgs) {
                showDepartments(null, false, reloadingStage);
            }

            @Override
            public void onSuccess(Object... varArgs) {
                // The success callback must carry a List as its first argument. Anything else
                // fails this cast with ClassCastException.
                List parts = (List) varArgs[0];
                showDepartments(parts, true, reloadingStage);
            }
        });
    }

    public void loadPatents(final String reloadingStage) {
        patentsProgressBar.smoothToShow();
        patentReloadButton.setVisibility(GONE);

        patentListFetcher.fetchAll(pageIndex, pageSize, true, "", reloadingStage, false, 0, new VarargsCallback() {
            @Override
            public void onError(Object... varArgs) {
                updatePatents(null, false, reloadingStage);
            }

            @Override
            public void onSuccess(Object... varArgs) {
                List parts = (List) varArgs[0];
                updatePatents(parts, true, reloadingStage);
            }
        });
    }

    public void loadProducts(final String reloadingStage) {
        productsProgressBar.smoothToShow();
        reloadProductButton.setVisibility(GONE);

        // Products use their own page size of 6 rather than the two-row pageSize.
        productListApi.fetchProducts(pageIndex, pageSizeProducts, true, "", reloadingStage, new VarargsCallback() {
            @Override
            public void onError(Object... varArgs) {
                updateProducts(null, false, reloadingStage);
            }

            @Override
            public void onSuccess(Object... varArgs) {
                List parts = (List) varArgs[0];
                updateProducts(parts, true, reloadingStage);
            }
        });
    }

    public void openHealthcareFollowing() {
        Bundle args = new Bundle();
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        // In these follow-list methods, FOLLOW_TYPE is 0 for the following lists and 1 for the
        // followers list.
        args.putInt("FOLLOW_TYPE", 0);
        args.putInt("FOLLOWING_COUNT", profileData2.getHealthcareProviderProfile().getFollowingCount());
        args.putInt("FOLLOWER_COUNT", profileData2.getHealthcareProviderProfile().getFollowersCount());
        Fragment followFragment = new FollowListFragment();
        followFragment.setArguments(args);
        if (activity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, followFragment, "FOLLOW_LIST");
            // Adding the transaction to the back stack under "PROFILE" lets Back pop the new
            // fragment and play the last two (pop) animations.
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    public void openProfileSettings() {
        showComingSoonDialog((Context) activity);
    }

    public void openFollowersList() {
        Bundle args = new Bundle();
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        args.putInt("FOLLOW_TYPE", 1);
        args.putInt("FOLLOWER_COUNT", profileData2.getHealthcareProviderProfile().getFollowersCount());
        args.putInt("FOLLOWING_COUNT", profileData2.getHealthcareProviderProfile().getFollowingCount());

        Fragment followFragment = new FollowListFragment();
        followFragment.setArguments(args);
        if (activity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, followFragment, "FOLLOW_LIST");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    public void openFollowingList() {
        Bundle args = new Bundle();
        args.putString("USER_ID", profileData2.getNormalUserProfile().getId());
        args.putInt("FOLLOW_TYPE", 0);
        // This normal-user variant is keyed by USER_ID instead of healthcareProviderId. It passes
        // -1 for FOLLOWER_COUNT because no follower count is read from the normal profile here.
        args.putInt("FOLLOWER_COUNT", -1);
        args.putInt("FOLLOWING_COUNT", profileData2.getNormalUserProfile().getFollowingCount());

        Fragment followFragment = new FollowListFragment();
        followFragment.setArguments(args);
        if (activity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, followFragment, "FOLLOW_LIST");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    public void openEditSkills() {
        Bundle args = new Bundle();
        // profileData2 must already hold a healthcare provider profile. Its id and provider id are
        // read without null checks.
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_SKILL", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment followFragment = new SkillFragment();
        followFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.add(R.id.main_content, followFragment, "SKILL");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    public void openEditCertificates() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_CERTIFICATE", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment profileFragment = new CertificateFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.add(R.id.main_content, profileFragment, "CERTIFICATE");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    public void openEditCourses() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_COURSE", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment profileFragment = new CourseFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.add(R.id.main_content, profileFragment, "COURSE");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }


    public void openEditDepartments() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_DEPARTMENT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        Fragment profileFragment = new DepartmentFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.add(R.id.main_content, profileFragment, "DEPARTMENT");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    public void checkStoragePermission() {
        // Downloading starts only when both write and read storage permissions are already
        // granted. If either one is missing, the request is sent instead.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(activity, selectedAttachment, profileFragment.getProfileMainLayout());

        } else {
            // The request goes through profileFragment, so the result is delivered to that
            // fragment with request code 22. Any result handler has to match that code before it
            // starts the download.
            profileFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    public void rotateAwardIcon(View view) {
        // Each turn goes from the stored angle to that angle plus 180, then the field is kept
        // modulo 360, so it only ever holds 0 or 180. From 180 the arrow animates 180 to 360 and
        // the field becomes 0, which draws the same as 360, so the next turn starts without a
        // visible jump.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", awardRotation, awardRotation + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        awardRotation += 180;
        awardRotation %= 360;
    }

    public void toggleDepartmentSection(View view) {
        // The arrow is turned before the layout flips, and both always change together. Changing
        // expansion anywhere without the matching rotation puts the arrow out of phase.
        rotateDepartmentArrow(view);

        if (departmentExpandableLayout.isExpanded()) {
            departmentExpandableLayout.setExpanded(false, true);
        } else {
            departmentExpandableLayout.setExpanded(true, true);
        }
    }

    public void rotateDepartmentArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", departmentArrowAngle, departmentArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        departmentArrowAngle += 180;
        departmentArrowAngle %= 360;
    }

    public void rotatePatentArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", patentArrowAngle, patentArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        patentArrowAngle += 180;
        patentArrowAngle %= 360;
    }

    public void rotateEducationArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", educationArrowAngle, educationArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        educationArrowAngle += 180;
        educationArrowAngle %= 360;
    }

    public void toggleEducationSection(View view) {
        rotateEducationArrow(view);

        if (educationCardLayout.isExpanded()) {
            educationCardLayout.setExpanded(false, true);
        } else {
            educationCardLayout.setExpanded(true, true);
        }
    }

    public void rotateCourseArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", courseArrowAngle, courseArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        courseArrowAngle += 180;
        courseArrowAngle %= 360;
    }

    public void toggleCourseSection(View view) {
        rotateCourseArrow(view);

        if (courseExpandLayout.isExpanded()) {
            courseExpandLayout.setExpanded(false, true);
        } else {
            courseExpandLayout.setExpanded(true, true);
        }
    }

    public void rotateLanguageArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", languageArrowAngle, languageArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        languageArrowAngle += 180;
        languageArrowAngle %= 360;
    }

    public void rotateExperienceArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", experienceArrowAngle, experienceArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        experienceArrowAngle += 180;
        experienceArrowAngle %= 360;
    }

    public void rotateCertificateCardIcon(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", certificateCardAngle, certificateCardAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        certificateCardAngle += 180;
        certificateCardAngle %= 360;
    }

    public void rotateCertificateArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", certificateArrowAngle, certificateArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        certificateArrowAngle += 180;
        certificateArrowAngle %= 360;
    }

    public void rotateSkillArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", skillArrowAngle, skillArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        skillArrowAngle += 180;
        skillArrowAngle %= 360;
    }

    public void rotateAwardArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", awardArrowAngle, awardArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        awardArrowAngle += 180;
        awardArrowAngle %= 360;
    }

    public void rotateVolunteerArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", volunteerArrowAngle, volunteerArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        volunteerArrowAngle += 180;
        volunteerArrowAngle %= 360;
    }

    public void rotateProductArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", productArrowAngle, productArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        productArrowAngle += 180;
        productArrowAngle %= 360;
    }

    public void rotateBlogArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", blogArrowAngle, blogArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        blogArrowAngle += 180;
        blogArrowAngle %= 360;
    }

    public void toggleCertificateCard(View view) {
        rotateCertificateCardIcon(view);

        if (certificateCardExpandableLayout.isExpanded()) {
            certificateCardExpandableLayout.setExpanded(false, true);
        } else {
            certificateCardExpandableLayout.setExpanded(true, true);
        }
    }

    public void toggleExperienceSection(View view) {
        rotateExperienceArrow(view);

        if (experienceCardLayout.isExpanded()) {
            experienceCardLayout.setExpanded(false, true);
        } else {
            experienceCardLayout.setExpanded(true, true);
        }
    }

    public void inflateCvCard() {
        // ViewStub.inflate() works only once, because the stub removes itself from its parent. The
        // flag is set before inflating so that repeated calls leave the views found on the first
        // call in place.
        if (!cvCardInflated) {
            cvCardInflated = true;
            ViewStub certificateViewStub = profileFragment.getCvCard();
            View inflated = certificateViewStub.inflate();
            cvEditIcon = inflated.findViewById(R.id.edit_cv_info_button);
            cvExpandButton = inflated.findViewById(R.id.expand_cv_card_frame);
            cvExpandIcon = inflated.findViewById(R.id.cv_expand_icon);
            cvAddLayout = inflated.findViewById(R.id.cv_add_layout);

            cvAddLayout.setOnClickListener(view -> {
                openProfileSettings();
            });
        }
    }

    public void updateCertificates(List<CertificateDraft> list, boolean success, String error) {
        if (success) {
            reloadCertificateButton.setVisibility(GONE);
            certificateLoader.smoothToHide();
            certificateExpandIcon.setVisibility(VISIBLE);
            expandCertificateCardFrame.setVisibility(VISIBLE);
            certificateCardExpandableLayout.setEnabled(true);

            // The success path reads entry 0 with no size check, so a successful result must hold
            // at least one certificate, and each certificate shown must carry at least one
            // attachment. An empty list throws here.
            CertificateDraft certificate = list.get(0);
            certificateTitleFirst.setText(certificate.getName());
            certificateDateFirst.setText(activity.getString(R.string.issue_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(certificate.getIssueDate(),
                    "yyyy-mm-dd"), "yyyy-mm-dd"));
            showAttachmentPreview(certificate.getAttachments().get(0), certificateImageFirst, certificateImageFirstAlt, certificateFrameFirst, certificateFileIconFirst);
            certificateLayoutFirst.setVisibility(VISIBLE);

            // The second row is filled only when exactly two entries arrive. One entry hides it,
            // and any entries past the second are never shown.
            if (list.size() == 2) {
                CertificateDraft secondCertificate = list.get(1);
                certificateTitleSecond.setText(secondCertificate.getName());
                certificateDateSecond.setText(activity.getString(R.string.issue_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(secondCertificate.getIssueDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd"));
                showAttachmentPreview(secondCertificate.getAttachments().get(0), certificateImageSecond, certificateImageSecondAlt, certificateFrameSecond, certificateFileIconSecond);
                certificateLayoutSecond.setVisibility(VISIBLE);
            } else {
                certificateLayoutSecond.setVisibility(GONE);
            }

            certificateEmptyLabel.setVisibility(GONE);
            seeMoreCertificateText.setVisibility(VISIBLE);

        } else {
            certificateLoader.smoothToHide();

            certificateLayoutFirst.setVisibility(GONE);
            certificateLayoutSecond.setVisibility(GONE);
            seeMoreCertificateText.setVisibility(GONE);
            certificateEmptyLabel.setVisibility(GONE);
            certificateExpandIcon.setVisibility(GONE);
            expandCertificateCardFrame.setVisibility(GONE);
            reloadCertificateButton.setVisibility(VISIBLE);

            // The layout is expanded and the rotation runs together, so certificateArrowAngle's
            // phase stays matched to the expanded state. Expanding without the rotation would
            // leave the next toggle's arrow pointing the wrong way.
            if (!certificateCardExpandableLayout.isExpanded()) {
                certificateCardExpandableLayout.setExpanded(true);
                rotateCertificateArrow(certificateExpandIcon);
            }
            // The layout is expanded first and disabled afterwards, so the failed section is left
            // open in its disabled state. The success path turns it back on with setEnabled(true).
            certificateCardExpandableLayout.setEnabled(false);

            profileFragment.getCertificateCard().setVisibility(VISIBLE);
            // The mode icon depends on editMode only in the failure path; the success path leaves
            // it as it was.
            if (editMode) {
                editCertificateInfoButton.setVisibility(VISIBLE);
            } else {
                editCertificateInfoButton.setVisibility(GONE);
            }
        }
    }

    public void updateEducationList(List<Education> list, boolean success, String error) {
        if (success) {
            reloadEducationButton.setVisibility(GONE);
            educationLoader.smoothToHide();
            educationExpandIcon.setVisibility(VISIBLE);
            expandEducationCardFrame.setVisibility(VISIBLE);
            educationCardLayout.setEnabled(true);

            // As with certificates, a successful result must hold at least one entry, because
            // entry 0 is read before any size check.
            Education education = list.get(0);
            educationTitleFirst.setText(education.getDegree());
            educationSubtitleFirst.setText(education.getSchool());

            // A null or empty end date is treated as ongoing and shown as start date, then the
            // "present" string. Otherwise the text is start, end and the computed duration, joined
            // by " - ".
            if (education.getEndDate() != null && !education.getEndDate().equals("")) {
                String duration = AppUtils.getTimeDifference(education.getStartDate(), education.getEndDate(), activity);
                String startDate = AppUtils.formatDate(AppUtils.parseDate(education.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                String endDate = AppUtils.formatDate(AppUtils.parseDate(education.getEndDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                educationDateFirst.setText(startDate + " - " + endDate + " - " + duration);
            } else {
                String startDate = AppUtils.formatDate(AppUtils.parseDate(education.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                educationDateFirst.setText(startDate + " - " + activity.getString(R.string.present));
            }
            educationLayoutFirst.setVisibility(VISIBLE);

            // As with certificates, only a list of exactly two fills the second row.
            if (list.size() == 2) {
                Education secondEducation = list.get(1);
                educationTitleSecond.setText(secondEducation.getDegree());
                educationSubtitleSecond.setText(secondEducation.getSchool());
                if (secondEducation.getEndDate() != null && !secondEducation.getEndDate().equals("")) {
                    String duration = AppUtils.getTimeDifference(secondEducation.getStartDate(), secondEducation.getEndDate(), activity);
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondEducation.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    String endDate = AppUtils.formatDate(AppUtils.parseDate(secondEducation.getEndDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    educationDateSecond.setText(startDate + " - " + endDate + " - " + duration);
                } else {
                    String startDate = AppUtils.formatDate(AppUtils.parseDate(secondEducation.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    educationDateSecond.setText(startDate + " - " + activity.getString(R.string.present));
                }
                educationLayoutSecond.setVisibility(VISIBLE);
            } else {
                educationLayoutSecond.setVisibility(GONE);
            }

            educationEmptyLabel.setVisibility(GONE);
            educationFooterText.setVisibility(VISIBLE);
        } else {
            educationLoader.smoothToHide();

            educationLayoutFirst.setVisibility(GONE);
            educationLayoutSecond.setVisibility(GONE);
            educationFooterText.setVisibility(GONE);
            educationEmptyLabel.setVisibility(GONE);
            educationExpandIcon.setVisibility(GONE);
            expandEducationCardFrame.setVisibility(GONE);
            reloadEducationButton.setVisibility(VISIBLE);

            // The rotation is paired with the forced expansion so educationArrowAngle agrees with
            // the now-open layout. Only the angle field matters for later toggles, whichever view
            // is passed.
            if (!educationCardLayout.isExpanded()) {
                educationCardLayout.setExpanded(true);
                rotateEducationArrow(educationExpandIcon);
            }
            educationCardLayout.setEnabled(false);

            profileFragment.getEducationCard().setVisibility(VISIBLE);
            if (editMode) {
                editEducationInfoButton.setVisibility(VISIBLE);
            } else {
                editEducationInfoButton.setVisibility(GONE);
            }
        }
    }

    public void updateBlogs(List<Blog> list, boolean success, String error) {
        if (success) {
            profileFragment.getReloadBlogsButton().setVisibility(GONE);
            profileFragment.getBlogsProgressBar().smoothToHide();
            profileFragment.getBlogsExpandIcon().setVisibility(VISIBLE);
            profileFragment.getExpandBlogsCardFrame().setVisibility(VISIBLE);
            profileFragment.getBlogsCardExpandableLayout().setEnabled(true);

            // Each blog is copied field by field into a CommunicationDetails, as the blog feed
            // does, because that is the type profileFragment.updateBlogs takes. A field added to Blog is not carried over
            // unless it is copied here.
            List<CommunicationDetails> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Blog blog = list.get(i);
                CommunicationDetails item = new CommunicationDetails();
                item.setNote(blog.getHtmlBody());
                item.setItems(blog.getFiles());
                item.setCommentCount(blog.getCommentsCount());
                item.setAttachmentCount(blog.getAttachmentsCount());
                item.setTitle(blog.getTitle());
                item.setBadge(blog.getContentUrl());
                item.setSubtitle(blog.getBody());
                item.setUpdatedAt(blog.getCreationDate());
                item.setEnabled(blog.isViewToHealthcareProvidersOnly());
                item.setDescription(blog.getBody());
                item.setUsefulCount(blog.getUsefulCount());
                item.setViewsCount(blog.getViewsCount());
                item.setEmphasisCount(blog.getEmphasisCount());
                item.setCaption(blog.getCategoryId());
                item.setBloggerFirstName(blog.getFirstName());
                item.setIconUrl(blog.getSubCategoryId());
                item.setSubCategory(blog.getSubCategory());
                item.setComments(blog.getTags());
                item.setOwnerId(blog.getHealthcareProviderId());
                item.setCategory(blog.getCategory());
                item.setAuthor(blog.getLastName());
                item.setBloggerSpecification(blog.getSpecification());
                item.setBloggerSubSpecification(blog.getSubSpecification());
                item.setBloggerPhotoUrl(blog.getPhotoUrl());
                item.setUseful(blog.isMarkedAsUseful());
                item.setEmphasized(blog.isMarkedAsEmphasis());
                item.setSlug(blog.getId());
                item.setMediaType(blog.getBlogTypeList());
                item.setGroupId(blog.getGroupId());
                item.setHeading(blog.getGroupName());
                item.setGroupPermissions(blog.getLoginUserGroupPermissions());
                // provider-only entries are listed only for a signed-in provider
                if (blog.isViewToHealthcareProvidersOnly()) {
                    LoginUser user = loginSession;
                    // A null session and a user type of -1 both drop provider-only entries. Public
                    // entries are always added.
                    if (user != null && user.getUserType() != -1) {
                        items.add(item);
                    }
                } else {
                    items.add(item);
                }
            }
            // Unlike certificates and education, blogs are looped over, so an empty successful
            // list is accepted. It still shows the list and header with the empty label hidden,
            // not the empty icon.
            profileFragment.updateBlogs(items, true);
            profileFragment.getNoBlogsText().setVisibility(GONE);
            profileFragment.getBlogsContainer().setVisibility(VISIBLE);
            profileFragment.getSeeMoreBlogs().setVisibility(VISIBLE);
        } else {
            profileFragment.getBlogsProgressBar().smoothToHide();

            profileFragment.getBlogsContainer().setVisibility(GONE);
            profileFragment.getSeeMoreBlogs().setVisibility(GONE);
            profileFragment.getNoBlogsText().setVisibility(GONE);
            profileFragment.getBlogsExpandIcon().setVisibility(GONE);
            profileFragment.getExpandBlogsCardFrame().setVisibility(GONE);
            profileFragment.getReloadBlogsButton().setVisibility(VISIBLE);

            // The expansion and the arrow turn happen as a pair for the same reason as in the
            // other sections: the stored angle must stay in step with the open or closed state.
            if (!profileFragment.getBlogsCardExpandableLayout().isExpanded()) {
                profileFragment.getBlogsCardExpandableLayout().setExpanded(true);
                rotateBlogArrow(profileFragment.getBlogsExpandIcon());
            }
            profileFragment.getBlogsCardExpandableLayout().setEnabled(false);

            profileFragment.getBlogsCard().setVisibility(VISIBLE);
        }
    }

    public void uploadProfileImage(Intent data) throws IOException {
        // Without a picked URI nothing happens: no upload starts and the loader stays hidden.
        if (data != null && data.getData() != null) {
            MultipartBody.Part body = null;
            String extension = "";
            // The extension decides the compression format. A URI with no scheme leaves it empty,
            // so neither branch below applies.
            if (data.getData().getScheme() != null) {
                // A content URI has no usable file name, so the extension comes from the MIME type
                // the resolver reports.
                if (data.getData().getScheme().equals("content")) {
                    ContentResolver cR = activity.getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();

                    extension = mime.getExtensionFromMimeType(cR.getType(data.getData()));
                } else {
                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(data.getData().getPath())).toString());
                }
            }
            // JPEG and PNG are compressed at quality 100 into the public Pictures directory before
            // upload. Both branches differ only in format and name suffix.
            if (extension.toLowerCase().equals("jpg")) {
                Compressor compressor = new Compressor(activity);

                // Set quality
                compressor.setQuality(100);
                // Set the compression format
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                // Set the output path
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());


                // Compress to file
                File compressedImage = compressor.compressToFile(new File(data.getData().getPath()));

                // The part is named "FileDto" with a fixed file name. Only the suffix follows the
                // picked image.
                body = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.jpg", RequestBody.create(MediaType.parse("*/*"), compressedImage));
            } else if (extension.toLowerCase().equals("png")) {
                Compressor compressor = new Compressor(activity);

                // Set quality
                compressor.setQuality(100);
                // Set the compression format
                compressor.setCompressFormat(Bitmap.CompressFormat.PNG);
                // Set the output path
                compressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());


                // Compress to file
                File compressedImage = compressor.compressToFile(new File(data.getData().getPath()));

                body = MultipartBody.Part.createFormData("FileDto", "dGVzdA==.png", RequestBody.create(MediaType.parse("*/*"), compressedImage));
            }
            // Sent as plain text "false" alongside the file part.
            RequestBody removePhoto = RequestBody.create(MediaType.parse("text/plain"), "false");
            // The change button stays disabled until one of the callbacks runs, so a second upload
            // cannot start while this one is in flight.
            profileFragment.getProfileImageProgressBar().smoothToShow();
            profileFragment.getEditUserProfilePhotoButton().setEnabled(false);


            photoUploader.upload(body, removePhoto, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    // objects[1] is read before objects[0]. Both callbacks hide the loader and
                    // re-enable the button regardless of the outcome.
                    boolean error = (boolean) objects[1];
                    profileFragment.getProfileImageProgressBar().smoothToHide();
                    profileFragment.getEditUserProfilePhotoButton().setEnabled(true);

                    if (activity != null && !error) {
                        int errorType = (Integer) objects[0];
                        if (errorType == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(profileFragment.getProfileMainLayout(),
                                    activity.getString(R.string.data_error),
                                    false);
                        } else if (errorType == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(profileFragment.getProfileMainLayout(),
                                    activity.getString(R.string.server_error),
                                    false);

                        }
                    }
                }

                @Override
                public void onSuccess(Object... objects) {
                    FileReference fileReference = (FileReference) objects[0];
                    // The returned URL is written into the cached session and saved under
                    // LOGIN_RESPONSE, so it survives a restart.
                    loginSession.setPhotoUrl(fileReference.getFileDto().getUrl());

                    AppPreferences sharedPreferences = AppPreferences.getInstance();
                    sharedPreferences.putString("LOGIN_RESPONSE", profileGson.toJson(loginSession));
                    sharedPreferences.apply();

                    RequestManager avatarRequests =
                            Glide.with(activity.getApplicationContext());
                    avatarRequests.setDefaultRequestOptions(new RequestOptions().centerCrop().override(150));
                    avatarRequests.load(data.getData()).into(profileFragment.getProfileUserAvatar());
                    RequestBuilder<Drawable> avatarRequest =
                            Glide.with(activity.getApplicationContext()).load(data.getData());
                    avatarRequest.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            RequestManager navAvatarRequests =
                                    Glide.with(activity.getApplicationContext());
                            navAvatarRequests.setDefaultRequestOptions(new RequestOptions().centerCrop().override(150));
                            // activity must be a MainActivity here. Any other host throws
                            // ClassCastException when the navigation and toolbar images are
                            // updated.
                            navAvatarRequests.load(resource).into(((MainActivity) activity).getNavAvatar());

                            RequestManager toolbarAvatarRequests =
                                    Glide.with(activity.getApplicationContext());
                            toolbarAvatarRequests.setDefaultRequestOptions(new RequestOptions().centerCrop().override(100));
                            toolbarAvatarRequests.load(resource).into(((MainActivity) activity).getToolBarAvatar());

                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    });
                    // The same picked URI is reused for the profile, navigation and toolbar
                    // images, so no download of the uploaded copy is needed.
                    avatarRequest.into(profileFragment.getProfileUserAvatar());
                    ((MainActivity) activity).getToolBarAvatar().setBorderColor(activity.getResources().getColor(android.R.color.white));
                    ((MainActivity) activity).getToolBarAvatar().setBorderWidth(3);

                    // The loader and button are reset again here even though they were already
                    // reset above.
                    profileFragment.getProfileImageProgressBar().smoothToHide();
                    profileFragment.getEditUserProfilePhotoButton().setEnabled(true);
                }
            });
        }
    }

    public void rotateExpandIcon(View v) {
        // Each call turns the icon a half turn from where it last stopped. For example, from 180
        // it animates 180 to 360 and stores 0, so the arrow alternates between its two positions.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", profileRotation, profileRotation + 180);
        anim.setDuration(500);
        anim.start();
        profileRotation = (profileRotation + 180) % 360;
    }

    public void toggleDepartments(View view) {
        // The icon turns first on every call, so its counter must stay in step with the layout.
        // Changing one without the other leaves the arrow pointing the wrong way.
        rotateTeamIcon(view);

        if (departmentExpandableLayout.isExpanded()) {
            departmentExpandableLayout.setExpanded(false, true);
        } else {
            departmentExpandableLayout.setExpanded(true, true);
        }
    }

    /**
     * The fields are checked in a fixed order, and only the first empty one gets an error. The
     * requests go out only when every check passes.
     */
    void saveOrganization(VarargsCallback callback) {
        boolean verified = true;

        isSaving = true;
        // Focus moves to the first field before checking, so the user lands at the top of the
        // form.
        firstNameEditText.requestFocus();
        if (firstNameEditText.getText().toString().equals("")) {
            isSaving = false;
            firstNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (lastNameEditText.getText().toString().equals("")) {
            isSaving = false;
            lastNameEditText.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (touchNameInput.getText().toString().equals("")) {
            isSaving = false;
            touchNameInput.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (contactInfoId.equals("")) {
            isSaving = false;
            organizationTypeInput.setError(profileFragment.getString(R.string.this_field_is_required));
            verified = false;
        } else if (!(initialTouchName.equals(touchNameInput.getText().toString()))) {
            if (!touchNameAvailable) {
                if (shouldShowNameError) {
                    touchNameInput.setError(profileFragment.getString(R.string.touch_name_error));
                }
                verified = false;
            }
        }

        if (verified) {
            // Only the ids of selected tags are sent as "levels". With nothing selected an empty
            // array is sent.
            JsonArray filteredArray = new JsonArray();
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).isSelected()) {
                    filteredArray.add(searchResults.get(i).getTagId());
                }
            }
            // requestParams and extraParams are fields reused across saves, so each put replaces
            // the value left by an earlier save under the same key.
            requestParams.put(AppConstants.FIRST_NAME, firstNameEditText.getText().toString());
            requestParams.put(AppConstants.LAST_NAME, lastNameEditText.getText().toString());

            extraParams.put(AppConstants.FIRST_NAME, firstNameEditText.getText().toString());
            extraParams.put(AppConstants.LAST_NAME, lastNameEditText.getText().toString());
            extraParams.put(AppConstants.GENDER, gender);
            extraParams.put(AppConstants.BIRTHDATE, birthdate);
            requestParams.put(AppConstants.SPECIFICATION_ID_PARAM, basicInfoId);
            requestParams.put(AppConstants.SUB_SPECIFICATION_ID_PARAM, contactInfoId);
            extraParams.put("summary", aboutEditText.getText().toString());
            requestParams.put(AppConstants.TOUCH_NAME, touchNameInput.getText().toString());
            requestParams.put("organizationTypeId", organizationTypeId);
            requestParams.put("parentHealthcareProviderId", parentId);
            requestParams.put("levels", filteredArray);

            // The overlay and progress bar are shown here, and only when the form passed
            // validation.
            basicInfoDisableView.setVisibility(View.VISIBLE);
            basicProgressBar.setVisibility(View.VISIBLE);
            // Both requests report back through the same callback
            basicInfoSetter.set(extraParams, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    // Failure details are passed through unchanged. On success the callback gets
                    // no data.
                    callback.onError(objects);
                }

                @Override
                public void onSuccess(Object... objects) {
                    callback.onSuccess();
                }
            });
            generalInfoSetter.set(requestParams, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    callback.onError(objects);
                }

                @Override
                public void onSuccess(Object... objects) {
                    callback.onSuccess();
                }
            });
        }
    }

    public TutorialView getBinding() {
        return binding;
    }

    public void toggleLanguages(View view) {
        rotateLanguageArrow(view);

        if (expandableLayout.isExpanded()) {
            expandableLayout.setExpanded(false, true);
        } else {
            expandableLayout.setExpanded(true, true);
        }
    }

    public void toggleLicenses(View view) {
        rotateLicenseIcon(view);

        if (licenseCardLayout.isExpanded()) {
            licenseCardLayout.setExpanded(false, true);
        } else {
            licenseCardLayout.setExpanded(true, true);
        }
    }

    public void togglePatents(View view) {
        rotateView(view);

        if (patentCardLayout.isExpanded()) {
            patentCardLayout.setExpanded(false, true);
        } else {
            patentCardLayout.setExpanded(true, true);
        }
    }

    public void openAddBlog() {
        Bundle bundle = new Bundle();
        // The key is spelled "IIS_FROM_PROFILE", and the blog screen reads it under that exact
        // name.
        bundle.putBoolean("IIS_FROM_PROFILE", true);
        bundle.putString("USER_ID", userId);
        Fragment fragment = new AddBlogFragment();
        fragment.setArguments(bundle);
        ((MainActivity) activity).getMainToolbar().setTitle(activity.getString(R.string.edit_blog));
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "ADD_BLOG");
        // Both screens opened from here go into the back stack entry "PROFILE", so back returns to
        // the profile.
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }


    public void loadAwards(String searchText) {
        awardsLoader.smoothToShow();
        awardsEmptyIcon.setVisibility(View.GONE);

        // The empty string and true are passed unchanged to every list fetch in this class. On
        // failure the card is shown with a null list and false status.
        awardListFetcher.fetchAwards(pageIndex, pageSize, true, "", searchText, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                showAwardCards(null, false, searchText);
            }

            @Override
            public void onSuccess(Object... objects) {
                List resultAwardsList = (List) objects[0];
                showAwardCards(resultAwardsList, true, searchText);
            }
        });
    }

    public void rotateVolunteerIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", volunteerRotation, volunteerRotation + 180);
        anim.setDuration(500);
        anim.start();
        volunteerRotation = (volunteerRotation + 180) % 360;
    }

    public void toggleProfileSection(View view) {
        rotateExpandIcon(view);
        if (profileFragment.getProfileExpandableLayout().isExpanded()) {
            profileFragment.getProfileExpandableLayout().setExpanded(false, true);
        } else {
            profileFragment.getProfileExpandableLayout().setExpanded(true, true);
        }
    }

    public void openEditAward() {
        Bundle bundle = new Bundle();

        // Requires profileData2 and its data to be loaded before the edit award screen can be
        // opened.
        bundle.putString(AppConstants.FIRST_NAME, profileData2.getHealthcareProviderProfile().getFirstName());
        bundle.putBoolean("IS_EDIT_AWARD", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        Fragment fragment = new AwardFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "AWARD");
        transaction.addToBackStack("PROFILE");
        transaction.commit();
    }

    public void rotateSkillIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", skillRotation, skillRotation + 180);
        anim.setDuration(500);
        anim.start();
        skillRotation = (skillRotation + 180) % 360;
    }

    public void loadExperience(String searchText) {

        experienceLoader.smoothToShow();
        experienceEmptyIcon.setVisibility(View.GONE);

        experienceFetcher.fetchExperiences(pageIndex, pageSize, true, "", searchText, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                updateExperience(null, false, searchText);
            }

            @Override
            public void onSuccess(Object... objects) {
                List resultExperienceList = (List) objects[0];

                updateExperience(resultExperienceList, true, searchText);
            }
        });
    }

    public void toggleExperience(View v) {
        rotateExperienceIcon(v);

        if (experienceCardLayout.isExpanded()) {
            experienceCardLayout.setExpanded(false, true);
        } else {
            experienceCardLayout.setExpanded(true, true);
        }
    }

    public void toggleAwards(View view) {
        rotateAwardIcon(view);

        if (awardsLayout.isExpanded()) {
            awardsLayout.setExpanded(false, true);
        } else {
            awardsLayout.setExpanded(true, true);
        }
    }

    public void rotateExperienceIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", experienceRotation, experienceRotation + 180);
        anim.setDuration(500);
        anim.start();
        experienceRotation = (experienceRotation + 180) % 360;
    }

    public void rotateTeamIcon(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", teamRotation, teamRotation + 180);
        anim.setDuration(500);
        anim.start();
        teamRotation = (teamRotation + 180) % 360;
    }

    public void loadCertificates(String searchText) {
        certificateLoader.smoothToShow();
        // Unlike the other loaders, this one hides the expand icon rather than an empty icon while
        // loading.
        certificateExpandIcon.setVisibility(View.GONE);
        certificateListService.fetchCertificates(pageIndex, pageSize, true, "", searchText, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                updateCertificates(null, false, searchText);
            }

            @Override
            public void onSuccess(Object... objects) {
                List resultCertificateList = (List) objects[0];
                updateCertificates(resultCertificateList, true, searchText);
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        // The display string shows the month as 1 to 12. The stored value keeps the zero-based
        // month in Calendar.
        birthdayInput.setText(activity.getString(R.string.birthday, selectedYear, selectedMonth + 1, selectedDay));
        // The time of day comes from the current moment, because only the date fields are
        // replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, selectedYear);
        // The picker's month is zero-based, as is Calendar's
        cal.set(Calendar.MONTH, selectedMonth);
        cal.set(Calendar.DAY_OF_MONTH, selectedDay);
        // Example: 5 March 1990 picked at 14:22:10 in UTC+3 gives "1990-03-05T14:22:10+0300". The
        // English locale keeps the digits Latin whatever the device language.
        birthdate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en")).format(cal.getTime());

        birthdayInput.setError("", null);
    }

    /**
     * When status is true the list must hold at least one department, or get(0) throws. Only the
     * first two rows are shown. Any further entries are reached through the see more link.
     */
    public void showDepartments(List<DepartmentSummary> resultDepartmentList, boolean status, String message) {
        if (status) {
            patentEmptyIcon.setVisibility(View.GONE);
            departmentLoader.smoothToHide();
            departmentExpandIcon.setVisibility(View.VISIBLE);
            expandDepartmentCardButton.setVisibility(View.VISIBLE);
            departmentExpandableLayout.setEnabled(true);
            DepartmentSummary firstDepartment = resultDepartmentList.get(0);
            firstDepartmentName.setText(firstDepartment.getName());
            firstDepartmentTeamCount.setText("Team Member Count: " + String.valueOf(firstDepartment.getTotalTeamMembersCount()));
            firstDepartmentDetails.setText(firstDepartment.getDescription());
            firstDepartmentLayout.setVisibility(View.VISIBLE);

            // An exact size of 2 fills the second row. A single result hides it.
            if (resultDepartmentList.size() == 2) {
                DepartmentSummary secondDepartment = resultDepartmentList.get(1);
                secondDepartmentName.setText(secondDepartment.getName());
                secondDepartmentTeamCount.setText("Team Member Count: " + String.valueOf(secondDepartment.getTotalTeamMembersCount()));
                secondDepartmentDetails.setText(secondDepartment.getDescription());
                secondDepartmentLayout.setVisibility(View.VISIBLE);
            } else {
                secondDepartmentLayout.setVisibility(View.GONE);
            }
            emptyText.setVisibility(View.GONE);
            seeMoreDepartmentText.setVisibility(View.VISIBLE);

        } else {
            departmentLoader.smoothToHide();
            firstDepartmentLayout.setVisibility(View.GONE);
            secondDepartmentLayout.setVisibility(View.GONE);
            seeMoreDepartmentText.setVisibility(View.GONE);

            emptyText.setVisibility(View.GONE);
            departmentExpandIcon.setVisibility(View.GONE);
            expandDepartmentCardButton.setVisibility(View.GONE);

            patentEmptyIcon.setVisibility(View.VISIBLE);
            // On failure the card is forced open so the empty icon stays visible. The arrow is
            // turned only when this code opens the card, which keeps it matching the layout. The
            // card is then disabled so the user cannot collapse it.
            if (!departmentExpandableLayout.isExpanded()) {
                departmentExpandableLayout.setExpanded(true);
                rotateTeamIcon(departmentExpandIcon);
            }
            departmentExpandableLayout.setEnabled(false);
            profileFragment.getDepartmentCard().setVisibility(View.VISIBLE);

            // The edit button follows editMode, while the add button is always shown when there
            // are no departments.
            if (editMode) {
                editDepartmentButton.setVisibility(View.VISIBLE);
            } else {
                editDepartmentButton.setVisibility(View.GONE);
            }
        }
    }

    public void loadCourses(String searchText) {
        courseProgressBar.smoothToShow();
        coursesEmptyIcon.setVisibility(View.GONE);
        courseListCall.loadCourses(pageIndex, pageSize, true, "", searchText, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                bindCourses(null, false, searchText);
            }

            @Override
            public void onSuccess(Object... objects) {
                List resultCoursesList = (List) objects[0];
                bindCourses(resultCoursesList, true, searchText);
            }
        });
    }

    /**
     * Shows the loading state, decides whose profile to show and whether it can be edited, then
     * fetches it and fills profileFragment's views from the result. savedInstanceState is read as
     * an argument bundle holding USER_ID and IS_PROFILE_NOT_COMPLETE.
     */
    public void loadProfile(final Bundle savedInstanceState) {
        // The share button stays hidden until a profile arrives; the success callback shows it
        // first.
        profileFragment.getNoInternetLayout().setVisibility(View.GONE);
        profileFragment.getLoadingMapImage().setVisibility(View.VISIBLE);
        profileFragment.getShareProfileInfoButton().setVisibility(View.GONE);

        // Without arguments the signed-in user's own profile is shown
        if (savedInstanceState == null) {
            // loginSession must be non-null here; this branch reads it without the check the
            // bundle branch makes.
            userId = loginSession.getUserId();

            profileFragment.getProfileFollowButton().setVisibility(View.GONE);
            profileFragment.getEditSocialMediaButton().setVisibility(View.VISIBLE);
            profileFragment.getEditContactInfoButton().setVisibility(View.VISIBLE);
            profileFragment.getEditBasicInfoButton().setVisibility(View.VISIBLE);
            profileFragment.getEditUserProfilePhotoButton().setVisibility(View.VISIBLE);
            profileFragment.getEditLocationButton().setVisibility(View.VISIBLE);
            profileFragment.getSetLookingForJobCheckBox().setVisibility(View.VISIBLE);
            profileFragment.getLookingForJobIcon().setVisibility(View.GONE);
            editMode = true;
        } else {
            // The bundle must carry USER_ID whenever a session exists. getString returns null for
            // a missing key, and the equals call below would then throw.
            userId = savedInstanceState.getString("USER_ID");
            profileNotComplete = savedInstanceState.getBoolean("IS_PROFILE_NOT_COMPLETE", false);

            // Opening one's own profile through a bundle gives the same edit controls as the
            // no-bundle case. For other users nothing here changes editMode, which starts false
            // and is only ever set to true in this method.
            if (loginSession != null && userId.equals(loginSession.getUserId())) {
                editMode = true;

                profileFragment.getProfileFollowButton().setVisibility(View.GONE);
                profileFragment.getEditSocialMediaButton().setVisibility(View.VISIBLE);
                profileFragment.getEditContactInfoButton().setVisibility(View.VISIBLE);
                profileFragment.getEditBasicInfoButton().setVisibility(View.VISIBLE);
                profileFragment.getEditUserProfilePhotoButton().setVisibility(View.VISIBLE);
                profileFragment.getEditLocationButton().setVisibility(View.VISIBLE);
                profileFragment.getSetLookingForJobCheckBox().setVisibility(View.VISIBLE);
                profileFragment.getLookingForJobIcon().setVisibility(View.GONE);

                // Prompts are built only for the owner, and only when the caller passed
                // IS_PROFILE_NOT_COMPLETE as true. Session user type -1 gets just the contact
                // prompt; every other type gets both.
                if (profileNotComplete && loginSession.getUserType() != -1) {
                    TutorialView.Builder builder = new TutorialView.Builder(activity);
                    builder.focusOn(profileFragment.getEditBasicInfoButton());
                    // TextUtils.concat returns a Spanned result when any piece is Spanned, and
                    // Html.fromHtml always returns one, so the cast holds. The title keeps its
                    // HTML markup; the description is plain text on the next line.
                    builder.title((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_basic_info_title)), "\n",
                            activity.getString(R.string.edit_basic_info_desc)));

                    // The basic-info text uses TOP and the contact-info text uses BOTTOM; apart
                    // from that and the target button, the two builds are the same.
                    builder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.TOP);
                    builder.closeOnTouch(true);
                    builder.focusRoundedRectangle();
                    builder.showOnce(loginSession.getUserId());
                    builder.backgroundColor(currentStatusColor);
                    builder.roundRectRadius(10);
                    // These fields are not reset at the start of a load, so a target built by an
                    // earlier call is still present when a later profile arrives.
                    basicInfoTapTarget = builder.build();

                    builder = new TutorialView.Builder(activity);
                    builder.focusOn(profileFragment.getEditContactInfoButton());
                    builder.title((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_contact_info_title)), "\n",
                            activity.getString(R.string.edit_contact_info_desc)));

                    builder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
                    builder.closeOnTouch(true);
                    builder.showOnce(loginSession.getUserId());
                    builder.focusRoundedRectangle();
                    builder.backgroundColor(currentStatusColor);
                    builder.roundRectRadius(10);
                    contactInfoTapTarget = builder.build();
                } else if (profileNotComplete && loginSession.getUserType() == -1) {

                    TutorialView.Builder builder = new TutorialView.Builder(activity);
                    builder.focusOn(profileFragment.getEditContactInfoButton());
                    builder.title((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_contact_info_title)), "\n",
                            activity.getString(R.string.edit_contact_info_desc)));

                    builder.titleStyle(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
                    builder.closeOnTouch(true);
                    builder.showOnce(loginSession.getUserId());
                    builder.focusRoundedRectangle();
                    builder.backgroundColor(currentStatusColor);
                    builder.roundRectRadius(10);
                    contactInfoTapTarget = builder.build();
                }
            }
        }

        // Reset on every call, so each load starts with no finished requests.
        isSaving = false;
        finishedRequests = 0;
        profileFragment.getProfileProgressBar().smoothToShow();
        // The scroll view and add button stay hidden until a callback runs. The add button only
        // comes back for the owner's provider profile.
        profileFragment.getProfileNestedScrollView().setVisibility(View.GONE);
        profileFragment.getFabProfileAdd().setVisibility(View.GONE);
        // onSuccess receives the profile in args[0]. onError receives an error code in args[0]
        // and a no-connection flag in args[1].
        profileInfoFetcher.fetch(userId, new VarargsCallback() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onSuccess(Object... args) {
                profileFragment.getShareProfileInfoButton().setVisibility(View.VISIBLE);

                // args[0] must be a UserProfile, or this cast throws ClassCastException.
                profileData2 = userProfile = (UserProfile) args[0];

                //Normal User Profile
                if (userProfile.getAccountType() == -1) {
                    // Only getNormalUserProfile() is read in this branch. Any other account type,
                    // including 1, goes to the provider branch.
                    setMapLocation(userProfile.getNormalUserProfile().getLatitude(), userProfile.getNormalUserProfile().getLongitude());
                    profileFragment.getProfileFollowButton().setVisibility(View.GONE);
                    profileFragment.getProfileLookingForJobLayout().setVisibility(View.GONE);

                    editing = isHealthcareProvider = false;

                    profileFragment.getHealthCareLayout().setVisibility(View.GONE);
                    profileFragment.getNormalUserLayout().setVisibility(View.VISIBLE);
                    profileFragment.getNormalUserFollowingCount().setText(String.valueOf(userProfile.getNormalUserProfile().getFollowingCount()));
                    profileFragment.getNormalUserQuestionCount().setText("" + userProfile.getNormalUserProfile().getQuestionsCount());

                    // Requires activity to be a MainActivity whenever editMode is true, or the
                    // cast throws.
                    if (editMode)
                        ((MainActivity) activity).getMainToolbar().setTitle(userProfile.getNormalUserProfile().getFirstName() + " " + userProfile.getNormalUserProfile().getLastName());

                    // With no photo path the avatar border is removed and no image request is
                    // made.
                    if (userProfile.getNormalUserProfile().getProfilePhotoUrl() == null)
                        profileFragment.getProfileUserAvatar().setBorderWidth(0);
                    else {
                        profileFragment.getProfileImageProgressBar().smoothToShow();

                        // Bound to the application context, so the request follows the application
                        // lifecycle, not this fragment's, and is not cancelled when the fragment
                        // stops.
                        final RequestManager requestManager = Glide.with(activity.getApplicationContext());
                        requestManager.applyDefaultRequestOptions(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.user_photo_white_background)
                                .placeholder(R.mipmap.user_photo_white_background)
                                .dontAnimate()
                                .disallowHardwareConfig()
                                .override(150));

                        // The profile's photo path is appended to a fixed base address.
                        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load("http://app.example/" + userProfile.getNormalUserProfile().getProfilePhotoUrl());
                        // Both callbacks return false, so Glide still puts the image or its error
                        // drawable into the avatar. They only stop the spinner and set the border:
                        // 0 on failure, 6 once the image is shown.
                        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                profileFragment.getProfileImageProgressBar().smoothToHide();
                                profileFragment.getProfileUserAvatar().setBorderWidth(0);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                profileFragment.getProfileImageProgressBar().smoothToHide();
                                profileFragment.getProfileUserAvatar().setBorderWidth(6);
                                return false;
                            }
                        });
                        drawableRequestBuilder.into(profileFragment.getProfileUserAvatar());

                    }
                    profileFragment.getProfileUserName().setText(userProfile.getNormalUserProfile().getFullName());
                    profileFragment.getProfileInTouchPointName().setVisibility(View.GONE);
                    profileFragment.getProfileSpecification().setVisibility(View.GONE);
                    profileFragment.getProfileSubSpecification().setVisibility(View.GONE);
                    profileFragment.getProfileRatingBar().setVisibility(View.GONE);

                    profileFragment.getProfileFollowingCount().setText(String.valueOf(userProfile.getNormalUserProfile().getFollowingCount()));
                    profileFragment.getProfileFollowingCount().setText(String.valueOf(userProfile.getNormalUserProfile().getFollowingCount()));
                    profileFragment.getProfileEmail().setText(userProfile.getNormalUserProfile().getEmail());
                    AppActionHelper.applyLanguageGravity(profileFragment.getProfileEmail());
                    profileFragment.getProfileMobile().setText(userProfile.getNormalUserProfile().getMobile());
                    AppActionHelper.applyLanguageGravity(profileFragment.getProfileMobile());

                    // When the about text is empty, the owner sees a "---" placeholder to fill in
                    // and visitors see the field hidden. Address and phone below follow the same
                    // rule.
                    if (userProfile.getNormalUserProfile().getSummary() == null || userProfile.getNormalUserProfile().getSummary().equals("")) {
                        if (editMode)
                            profileFragment.getProfileAbout().setText("---");
                        else
                            profileFragment.getProfileAbout().setVisibility(View.GONE);
                    } else
                        profileFragment.getProfileAbout().setText(userProfile.getNormalUserProfile().getSummary());

                    if (userProfile.getNormalUserProfile().getAddress() == null || userProfile.getNormalUserProfile().getAddress().equals("")) {
                        if (editMode)
                            profileFragment.getAddressValue().setText("---");
                        else
                            profileFragment.getAddressProfileLayout().setVisibility(View.GONE);
                    } else {
                        profileFragment.getAddressValue().setText(userProfile.getNormalUserProfile().getAddress());
                        AppActionHelper.applyLanguageGravity(profileFragment.getAddressValue());
                    }

                    // Country and city are only set when present. A null name leaves the text the
                    // view already had.
                    if (userProfile.getNormalUserProfile().getCountry() != null) {
                        profileFragment.getCountryValue().setText(userProfile.getNormalUserProfile().getCountry());
                        AppActionHelper.applyLanguageGravity(profileFragment.getCountryValue());
                    }

                    if (userProfile.getNormalUserProfile().getCity() != null) {
                        profileFragment.getCityValue().setText(userProfile.getNormalUserProfile().getCity());
                        AppActionHelper.applyLanguageGravity(profileFragment.getCityValue());
                    }

                    if (userProfile.getNormalUserProfile().getHomePhone() == null || userProfile.getNormalUserProfile().getHomePhone().equals("")) {
                        if (editMode)
                            profileFragment.getPhoneValue().setText("---");
                        else
                            profileFragment.getPhoneProfileLayout().setVisibility(View.GONE);
                    } else {
                        profileFragment.getPhoneValue().setText(userProfile.getNormalUserProfile().getHomePhone());
                        AppActionHelper.applyLanguageGravity(profileFragment.getPhoneValue());
                    }

                    // Here only null counts as missing, so an empty work phone is shown as empty
                    // text. The provider branch treats "" as missing too.
                    if (userProfile.getNormalUserProfile().getWorkPhone() == null) {
                        if (editMode)
                            profileFragment.getWorkPhoneValue().setText("---");
                        else
                            profileFragment.getWorkPhoneProfileLayout().setVisibility(View.GONE);
                    } else {
                        profileFragment.getWorkPhoneValue().setText(userProfile.getNormalUserProfile().getWorkPhone());
                        AppActionHelper.applyLanguageGravity(profileFragment.getWorkPhoneValue());
                    }

                    // Overwritten on every load, so these always belong to the most recently
                    // fetched profile.
                    contactInfoId = userProfile.getNormalUserProfile().getContactInfoId();
                    cityId = userProfile.getNormalUserProfile().getCityId();
                    birthdate = userProfile.getNormalUserProfile().getBirthdate();
                    gender = userProfile.getNormalUserProfile().getGender();

                    facebookLink = userProfile.getNormalUserProfile().getFacebook();
                    socialTwitter = twitterLink = userProfile.getNormalUserProfile().getTwitter();
                    instagramUrl = instagramLink = userProfile.getNormalUserProfile().getInstagram();
                    youtubeUrl = youtubeLink = userProfile.getNormalUserProfile().getYoutube();
                    ehsatappNumber = whatsappNumber = userProfile.getNormalUserProfile().getWhatsApp();
                    socialTelegram = telegramLink = userProfile.getNormalUserProfile().getTelegram();
                    linkedinUrl = linkedinLink = userProfile.getNormalUserProfile().getLinkedIn();
                    showSocialButtons();

                    // A normal-user profile supplies none of these ids. Clearing them stops ids
                    // from an earlier provider profile from carrying over.
                    selectedCountryId = "";
                    basicInfoId = "";
                    additionalInfoId = "";

                    profileFragment.getProfileNestedScrollView().scrollTo(0, 0);
                    profileFragment.getRefreshProfileLayout().setRefreshing(false);

                    // The normal-user view stays hidden behind the progress bar for 1000 ms after
                    // the data is bound. The provider branch shows its view at once.
                    handler.postDelayed(() -> {
                        profileFragment.getProfileNestedScrollView().setVisibility(View.VISIBLE);
                        profileFragment.getProfileProgressBar().smoothToHide();

                        if (contactInfoTapTarget != null) {
                            // This runnable fires a second later, so the fragment may have been
                            // detached or hidden by then. The prompt is only shown while it is
                            // added, visible and marked visible to the user.
                            if (profileFragment.isAdded() && profileFragment.isVisible() && profileFragment.getUserVisibleHint()) {
                                // The normal-user branch writes no preference. This reads whatever
                                // an earlier provider load or edit saved, and a missing value
                                // counts as not edited, so the prompt is shown.
                                if (!AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false)) {
                                    // Posted so getBottom() is read after layout. The extra 500 ms
                                    // lets the scroll finish before the prompt appears.
                                    profileFragment.getProfileNestedScrollView().post(() -> profileFragment.getProfileNestedScrollView().smoothScrollTo(0, profileFragment.getEditContactInfoButton().getBottom()));
                                    new Handler().postDelayed(() -> contactInfoTapTarget.show(), 500);
                                }
                            }
                        }

                    }, 1000);


                } else {

                    profileFragment.getHealthCareLayout().setVisibility(View.VISIBLE);
                    profileFragment.getNormalUserLayout().setVisibility(View.GONE);

                    setMapLocation(userProfile.getHealthcareProviderProfile().getLatitude(), userProfile.getHealthcareProviderProfile().getLongitude());

                    // Text and background are set even for the owner, whose follow button was
                    // hidden earlier in loadProfile.
                    if (userProfile.getHealthcareProviderProfile().isFollowingHCP()) {
                        //IsFollowing
                        profileFragment.getProfileFollowButton().setText(activity.getString(R.string.following_person));
                        profileFragment.getProfileFollowButton().setBackground(activity.getDrawable(R.drawable.view_rounded_accent));
                    } else {
                        profileFragment.getProfileFollowButton().setText(activity.getString(R.string.Follow));
                        profileFragment.getProfileFollowButton().setBackground(activity.getDrawable(R.drawable.rounded_primary_view));
                    }

                    // The checkbox mirrors the stored value, so the owner's toggle starts in the
                    // matching state.
                    if (userProfile.getHealthcareProviderProfile().isLookingForJob()) {
                        profileFragment.getProfileLookingForJob().setText(activity.getString(R.string.looking_for_job));
                        profileFragment.getSetLookingForJobCheckBox().setChecked(true);
                    } else {
                        profileFragment.getProfileLookingForJob().setText(activity.getString(R.string.not_looking_for_job));
                        profileFragment.getSetLookingForJobCheckBox().setChecked(false);
                    }

                    profileFragment.getHealthCareLayout().setVisibility(View.VISIBLE);
                    profileFragment.getNormalUserLayout().setVisibility(View.GONE);

                    editing = isHealthcareProvider = true;

                    // Account type 1 hides the personal name and the job-seeking row. Further
                    // down, the same type shows userName as a heading and sets isOrganization.
                    if (userProfile.getAccountType() == 1) {
                        profileFragment.getProfileUserName().setVisibility(View.GONE);
                        profileFragment.getProfileLookingForJobLayout().setVisibility(View.GONE);
                    }

                    // The rating and the endorsement count both come from getRates(). The bar
                    // shows calculateRating of the list; the endorsement count is countRatings of
                    // it.
                    profileFragment.getProfileRatingBar().setRating(averageRating(userProfile.getHealthcareProviderProfile().getEndorsements()));
                    profileFragment.getProfileFollowerCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowersCount()));

                    // As in the normal-user branch, activity must be a MainActivity when editMode
                    // is true.
                    if (editMode)
                        ((MainActivity) activity).getMainToolbar().setTitle(userProfile.getHealthcareProviderProfile().getInTouchPointName());//TopBar Title

                    if (userProfile.getHealthcareProviderProfile().getProfilePhotoUrl() == null)
                        profileFragment.getProfileUserAvatar().setBorderWidth(0);
                    else {
                        profileFragment.getProfileImageProgressBar().smoothToShow();

                        final RequestManager requestManager = Glide.with(activity.getApplicationContext());
                        requestManager.applyDefaultRequestOptions(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.user_photo_white_background)
                                .placeholder(R.mipmap.user_photo_white_background)
                                .dontAnimate()
                                .disallowHardwareConfig()
                                .override(150));

                        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load("http://app.example/" + userProfile.getHealthcareProviderProfile().getProfilePhotoUrl());
                        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                profileFragment.getProfileImageProgressBar().smoothToHide();
                                profileFragment.getProfileUserAvatar().setBorderWidth(0);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                profileFragment.getProfileImageProgressBar().smoothToHide();
                                profileFragment.getProfileUserAvatar().setBorderWidth(6);
                                return false;
                            }
                        });
                        drawableRequestBuilder.into(profileFragment.getProfileUserAvatar());

                    }

                    profileFragment.getProfileUserName().setText(userProfile.getHealthcareProviderProfile().getFullName());

                    // Type 1 shows userName in bold at 18 sp without "@". Other types show "@"
                    // plus userName, and only the text is set.
                    if (userProfile.getAccountType() == 1) {
                        profileFragment.getProfileInTouchPointName().setText(userProfile.getHealthcareProviderProfile().getInTouchPointName());
                        profileFragment.getProfileInTouchPointName().setTextSize(18);

                        final Typeface typeface = ResourcesCompat.getFont(activity, R.font.montserrat_bold);
                        profileFragment.getProfileInTouchPointName().setTypeface(typeface);

                        isBusiness = isOrganization = true;
                    } else {
                        isBusiness = isOrganization = false;
                        profileFragment.getProfileInTouchPointName().setText("@" + userProfile.getHealthcareProviderProfile().getInTouchPointName());
                    }

                    profileFragment.getProfileSpecification().setText(userProfile.getHealthcareProviderProfile().getSpecification());
                    profileFragment.getProfileSubSpecification().setText(userProfile.getHealthcareProviderProfile().getSubSpecification());
                    profileFragment.getProfileFollowerCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowersCount()));
                    profileFragment.getProfileFollowingCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowingCount()));

                    // Adding "" turns the int into text. An int passed straight to setText would
                    // be taken as a string resource id.
                    profileFragment.getProfileEndorsementCount().setText("" + sumItemCounts(userProfile.getHealthcareProviderProfile().getEndorsements()));

                    profileFragment.getProfileEmail().setText(userProfile.getHealthcareProviderProfile().getEmail());
                    AppActionHelper.applyLanguageGravity(profileFragment.getProfileEmail());

                    profileFragment.getProfileMobile().setText(userProfile.getHealthcareProviderProfile().getMobile());
                    AppActionHelper.applyLanguageGravity(profileFragment.getProfileMobile());

                    // Same placeholder rule as the normal-user branch: "---" for the owner, hidden
                    // for visitors. Here the work phone also counts "" as missing.
                    if (userProfile.getHealthcareProviderProfile().getSummary() == null || userProfile.getHealthcareProviderProfile().getSummary().equals(""))
                        if (editMode)
                            profileFragment.getProfileAbout().setText("---");
                        else
                            profileFragment.getProfileAbout().setVisibility(View.GONE);
                    else profileFragment.getProfileAbout().setText(userProfile.getHealthcareProviderProfile().getSummary());

                    if (userProfile.getHealthcareProviderProfile().getAddress() == null || userProfile.getHealthcareProviderProfile().getAddress().equals(""))
                        if (editMode)
                            profileFragment.getAddressValue().setText("---");
                        else
                            profileFragment.getAddressProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getAddressValue().setText(userProfile.getHealthcareProviderProfile().getAddress());
                        AppActionHelper.applyLanguageGravity(profileFragment.getAddressValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getCountry() != null) {
                        profileFragment.getCountryValue().setText(userProfile.getHealthcareProviderProfile().getCountry());
                        AppActionHelper.applyLanguageGravity(profileFragment.getCountryValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getCity() != null) {
                        profileFragment.getCityValue().setText(userProfile.getHealthcareProviderProfile().getCity());
                        AppActionHelper.applyLanguageGravity(profileFragment.getCityValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getHomePhone() == null || userProfile.getHealthcareProviderProfile().getHomePhone().equals(""))
                        if (editMode)
                            profileFragment.getPhoneValue().setText("---");
                        else
                            profileFragment.getPhoneProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getPhoneValue().setText(userProfile.getHealthcareProviderProfile().getHomePhone());
                        AppActionHelper.applyLanguageGravity(profileFragment.getPhoneValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getWorkPhone() == null || userProfile.getHealthcareProviderProfile().getWorkPhone().equals(""))
                        if (editMode)
                            profileFragment.getWorkPhoneValue().setText("---");
                        else
                            profileFragment.getWorkPhoneProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getWorkPhoneValue().setText(userProfile.getHealthcareProviderProfile().getWorkPhone());
                        AppActionHelper.applyLanguageGravity(profileFragment.getWorkPhoneValue());
                    }

                    // The basic-info form keeps the specification in basicInfoId and the sub-specification in
                    // contactInfoId ("" while none is chosen); the specification list is the account type's.
                    contactInfoId = userProfile.getHealthcareProviderProfile().getSubSpecificationId() == null ? ""
                            : userProfile.getHealthcareProviderProfile().getSubSpecificationId();
                    cityId = userProfile.getHealthcareProviderProfile().getCityId();
                    birthdate = userProfile.getHealthcareProviderProfile().getBirthdate();
                    gender = userProfile.getHealthcareProviderProfile().getGender();

                    selectedCountryId = userProfile.getHealthcareProviderProfile().getAccountTypeId();
                    basicInfoId = userProfile.getHealthcareProviderProfile().getSpecificationId() == null ? ""
                            : userProfile.getHealthcareProviderProfile().getSpecificationId();
                    additionalInfoId = userProfile.getHealthcareProviderProfile().getAdditionalInfoId();
                    // An all-zero id means no organization is set
                    if (!userProfile.getHealthcareProviderProfile().getOrganizationType().getId().equals("00000000-0000-0000-0000-000000000000")) {
                        profileFragment.getOrganizationLayout().setVisibility(View.VISIBLE);
                        profileFragment.getOrganizationText().setText(userProfile.getHealthcareProviderProfile().getOrganizationType().getName());
                        // An organization or at least one level shows the second basic line;
                        // nothing in this method hides it again.
                        profileFragment.getProfileSecondBasicLine().setVisibility(View.VISIBLE);
                    } else {
                        profileFragment.getOrganizationLayout().setVisibility(View.GONE);
                    }

                    // getLevels() must be non-null. An empty list hides the levels section.
                    final int levelsListSize = userProfile.getHealthcareProviderProfile().getLevels().size();
                    if (levelsListSize > 0) {
                        profileFragment.getProfileSecondBasicLine().setVisibility(View.VISIBLE);
                        profileFragment.getLevelsLayout().setVisibility(View.VISIBLE);
                        profileFragment.getLevelsFlexBox().setVisibility(View.VISIBLE);
                        // Cleared first, so a reload does not append the tags a second time.
                        profileFragment.getLevelsFlexBox().removeAllViews();

                        final Context context = activity.getApplicationContext();
                        final FragmentActivity currentActivity = activity;
                        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        for (int i = 0; i < userProfile.getHealthcareProviderProfile().getLevels().size(); i++) {
                            // Inflated without a parent, so no layout params come from the XML;
                            // they are set by hand below.
                            final ConstraintLayout tagCard = (ConstraintLayout) inflater.inflate(R.layout.dynamic_tag_light_button_layout_item, null);
                            tagCard.setBackground(profileFragment.getResources().getDrawable(R.drawable.rounded_primary_view));
                            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                            // Margins here and padding below are in pixels, not dp.
                            // setTextSize(12) below is in sp.
                            params.setMargins(10, 10, 10, 10);
                            tagCard.setLayoutParams(params);

                            TextView tagTitle = tagCard.findViewById(R.id.tag_button);
                            tagTitle.setTextColor(profileFragment.getResources().getColor(android.R.color.white));
                            AppCompatImageView closeTagImage = tagCard.findViewById(R.id.close_tag_image);
                            closeTagImage.setVisibility(View.GONE);
                            tagTitle.setTextSize(12);
                            // Relative padding gives start 5 and end 10, so the wider gap follows
                            // the end of the text in both left-to-right and right-to-left layouts.
                            tagTitle.setPaddingRelative(5, 5, 10, 5);

                            tagTitle.setText(userProfile.getHealthcareProviderProfile().getLevels().get(i).getName());

                            profileFragment.getLevelsFlexBox().addView(tagCard);
                        }
                    } else {
                        profileFragment.getLevelsLayout().setVisibility(View.GONE);
                        profileFragment.getLevelsFlexBox().setVisibility(View.GONE);
                    }


                    profileFragment.getProfileQnaCount().setText("" + userProfile.getHealthcareProviderProfile().getQuestionsCount());
                    // The research count is always shown as 0 here.
                    profileFragment.getProfileResearchesCount().setText("0");
                    // getServices() must be non-null; only its size is shown.
                    profileFragment.getProfileServicesCountStatistic().setText("" + userProfile.getHealthcareProviderProfile().getServices().size());

                    profileId = userProfile.getHealthcareProviderProfile().getId();

                    // The section flags are copied before any section load starts below, so a
                    // loader that reads these fields sees this profile's values. Normal-user loads
                    // never set them, so the field defaults stay.
                    licensesLoaded = userProfile.getHealthcareProviderProfile().hasLicenses();
                    isExperienceLoading = userProfile.getHealthcareProviderProfile().hasExperiences();
                    isEducationLoading = userProfile.getHealthcareProviderProfile().hasEducations();
                    hasCertificates = userProfile.getHealthcareProviderProfile().hasCertificates();
                    projectsLoading = userProfile.getHealthcareProviderProfile().hasProjects();
                    coursesLoaded = userProfile.getHealthcareProviderProfile().hasCourses();
                    skillsLoading = userProfile.getHealthcareProviderProfile().hasSkills();
                    langSkillsEnabled = userProfile.getHealthcareProviderProfile().hasLanguageSkills();
                    volunteersLoading = userProfile.getHealthcareProviderProfile().hasVolunteering();
                    awardsEnabled = userProfile.getHealthcareProviderProfile().hasAwards();
                    productsLoading = userProfile.getHealthcareProviderProfile().hasProducts();
                    departmentsLoaded = userProfile.getHealthcareProviderProfile().hasDepartment();
                    patentsLoaded = userProfile.getHealthcareProviderProfile().hasPatents();

                    facebookLink = userProfile.getHealthcareProviderProfile().getFacebook();
                    socialTwitter = twitterLink = userProfile.getHealthcareProviderProfile().getTwitter();
                    instagramUrl = instagramLink = userProfile.getHealthcareProviderProfile().getInstagram();
                    youtubeUrl = youtubeLink = userProfile.getHealthcareProviderProfile().getYoutube();
                    ehsatappNumber = whatsappNumber = userProfile.getHealthcareProviderProfile().getWhatsApp();
                    socialTelegram = telegramLink = userProfile.getHealthcareProviderProfile().getTelegram();
                    linkedinUrl = linkedinLink = userProfile.getHealthcareProviderProfile().getLinkedIn();

                    // Blogs are fetched only when the profile reports at least one. Otherwise the
                    // card is hidden and no request is made.
                    if (userProfile.getHealthcareProviderProfile().getBlogsCount() > 0) {
                        loadBlogs(profileId);
                    } else
                        profileFragment.getBlogsCard().setVisibility(View.GONE);

                    renderLicenses(profileId);

                    bindEducationCard(profileId);

                    updateCertificates(profileId);

                    bindExperienceCard(profileId);

                    updateProjectsSection(profileId);

                    refreshCourses(profileId);

                    updateSkillsSection(profileId);

                    showLangSkills(profileId);

                    updateVolunteersSection(profileId);

                    showAwards(profileId);

                    updateProductsSection(profileId);

                    refreshDepartments(profileId);

                    renderPatents(profileId);

                    if (editMode)
                        inflateCvCard();
                    showSocialButtons();

                    // Remember whether contact and basic info were filled in; an all-zero id means not yet
                    if (userProfile.getHealthcareProviderProfile().getContactInfoId().equals("00000000-0000-0000-0000-000000000000")) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("IS_EDITED_CONTACT_INFO", false);
                        preferences.apply();
                    } else {
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("IS_EDITED_CONTACT_INFO", true);
                        preferences.apply();
                    }

                    // Both preference flags are saved before the prompt logic below reads them.
                    // Moving these writes after it would make the prompts follow the previously
                    // stored state instead of this profile's ids.
                    if (userProfile.getHealthcareProviderProfile().getBasicInfoId().equals("00000000-0000-0000-0000-000000000000")) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("IS_EDITED_BASIC_INFO", false);
                        preferences.apply();
                    } else {
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("IS_EDITED_BASIC_INFO", true);
                        preferences.apply();
                    }

                    // The provider view is shown at once, without the 1000 ms delay used for
                    // normal users.
                    profileFragment.getProfileNestedScrollView().smoothScrollTo(0, 0);
                    profileFragment.getProfileProgressBar().smoothToHide();
                    profileFragment.getRefreshProfileLayout().setRefreshing(false);
                    profileFragment.getProfileNestedScrollView().setVisibility(View.VISIBLE);

                    // Only the owner's provider profile shows the add button; normal-user profiles
                    // never show it.
                    if (editMode)
                        profileFragment.getFabProfileAdd().setVisibility(View.VISIBLE);

                    // Show the edit prompts for info that is still missing
                    if (basicInfoTapTarget != null && contactInfoTapTarget != null) {
                        // Both targets exist only when loadProfile built them for the owner with
                        // an incomplete profile and a session user type other than -1. The
                        // fragment must still be added, visible and marked visible to the user,
                        // since the profile arrives after a network call.
                        if (profileFragment.isAdded() && profileFragment.isVisible() && profileFragment.getUserVisibleHint()) {
                            // With both pending, basic info is shown first and contact info
                            // second, as one sequence started at the end. With only one pending,
                            // that prompt is shown alone.
                            if (!AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false) && !AppPreferences.getInstance().getBoolean("IS_EDITED_BASIC_INFO", false)) {
                                //FeatureDiscovery
                                tapTargetSequence = new app.resource.TutorialSequence();
                                tapTargetSequence.add(basicInfoTapTarget);
                                tapTargetSequence.add(contactInfoTapTarget);
                            }
                            else if (!AppPreferences.getInstance().getBoolean("IS_EDITED_BASIC_INFO", false))
                                basicInfoTapTarget.show();
                            else if (!AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false)) {

                                // Posted so getBottom() of the contact button is read after
                                // layout, when it holds its measured position.
                                profileFragment.getProfileNestedScrollView().post(() -> profileFragment.getProfileNestedScrollView().smoothScrollTo(0, profileFragment.getEditContactInfoButton().getBottom()));

                                // The 500 ms delay lets the scroll settle before the contact
                                // prompt appears.
                                new Handler().postDelayed(() -> contactInfoTapTarget.show(), 500);
                            }

                            // Runs whenever a sequence has been built, including one built by an
                            // earlier load, since this method never sets the field back to null.
                            if (tapTargetSequence != null)
                                tapTargetSequence.show();
                        }
                    }
                }
            }

            @Override
            public void onError(Object... args) {
                // args[1] is the no-connection flag. args[0] is read only when that flag is false.
                boolean noConnection = (Boolean) args[1];

                // Nothing is touched once activity is null.
                if (activity != null) {
                    if (noConnection) {
                        showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (Integer) args[0];
                        // Codes other than DATA_ERROR_CODE and SERVER_ERROR_CODE show no message,
                        // but still switch to the no-internet layout below.
                        if (errorCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR_CODE)
                            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.server_error), false);
                    }

                    // Every failure, including data and server errors, ends on the no-internet
                    // layout with the scroll view hidden.
                    profileFragment.getRefreshProfileLayout().setRefreshing(false);
                    profileFragment.getProfileProgressBar().smoothToHide();
                    profileFragment.getProfileNestedScrollView().setVisibility(View.VISIBLE);
                    profileFragment.getProfileNestedScrollView().setVisibility(View.GONE);
                    profileFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Shows the social buttons for the links read from the profile (both account kinds).
     */
    private void showSocialButtons() {
        // The owner sees every social button, even for empty links, so each one can be
        // filled in.
        if (editMode) {
            profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            profileFragment.getFacebookButton().setVisibility(View.VISIBLE);
            profileFragment.getYoutubeButton().setVisibility(View.VISIBLE);
            profileFragment.getInstagramButton().setVisibility(View.VISIBLE);
            profileFragment.getTelegramButton().setVisibility(View.VISIBLE);
            profileFragment.getLinkedinButton().setVisibility(View.VISIBLE);
            profileFragment.getWhatsappButton().setVisibility(View.VISIBLE);
            profileFragment.getTwitterButton().setVisibility(View.VISIBLE);
        } else {
            // Only the links the user has set are shown

            if (facebookLink != null && !facebookLink.isEmpty()) {
                // Any one non-empty link makes the card visible.
                profileFragment.getFacebookButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getFacebookButton().setVisibility(View.GONE);

            if (twitterLink != null && !twitterLink.isEmpty()) {
                profileFragment.getTwitterButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getTwitterButton().setVisibility(View.GONE);

            if (instagramLink != null && !instagramLink.isEmpty()) {
                profileFragment.getInstagramButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getInstagramButton().setVisibility(View.GONE);

            if (telegramLink != null && !telegramLink.isEmpty()) {
                profileFragment.getTelegramButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getTelegramButton().setVisibility(View.GONE);

            if (youtubeLink != null && !youtubeLink.isEmpty()) {
                profileFragment.getYoutubeButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getYoutubeButton().setVisibility(View.GONE);

            if (whatsappNumber != null && !whatsappNumber.isEmpty()) {
                profileFragment.getWhatsappButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getWhatsappButton().setVisibility(View.GONE);

            if (linkedinLink != null && !linkedinLink.isEmpty()) {
                profileFragment.getLinkedinButton().setVisibility(View.VISIBLE);
                profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
            } else profileFragment.getLinkedinButton().setVisibility(View.GONE);

            // The card is hidden only when all seven values are null. If some are
            // empty strings and none is set, the card keeps its previous visibility.
            if (facebookLink == null && twitterLink == null && instagramLink == null && telegramLink == null && youtubeLink == null && whatsappNumber == null && linkedinLink == null)
                profileFragment.getSocialMediaCard().setVisibility(View.GONE);
        }
    }

    public void onStart() {
    }


    public void saveSocialLinks(TextInputEditText facebook, TextInputEditText twitter,
                                TextInputEditText instagram, TextInputEditText telegram,
                                TextInputEditText youtube, TextInputEditText whatsApp,
                                TextInputEditText linkedIn, View anchorView,
                                AVLoadingIndicatorView progressBar, View spinner,
                                View view) {
        // Keys are sent exactly as written, so renaming one changes the request; "twiter" keeps
        // that spelling. Empty fields are sent as empty strings, not left out.
        Map<String, Object> params = new HashMap<>();
        params.put("facebook", facebook.getText().toString());
        params.put("twiter", twitter.getText().toString());
        params.put("instagram", instagram.getText().toString());
        params.put("telegram", telegram.getText().toString());
        params.put("youtube", youtube.getText().toString());
        params.put("whatsApp", whatsApp.getText().toString());
        params.put("linkedIn", linkedIn.getText().toString());

        // The loader is shown and the keyboard hidden before the save starts, so the screen
        // reflects the pending request while it runs. The same views are handed to the callback.
        anchorView.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        AppUtils.toggleKeyboard(activity, AppConstants.KEYBOARD_MODE, profileFragment.getProfileMainLayout());
        socialMediaSetter.set(params, new DialogSaveCallback(this, anchorView, progressBar, spinner));
    }

    /**
     * Types are matched with their leading dot and are case-sensitive, so ".JPG" falls to the
     * default and leaves every view as it was. A null type throws, because switch on a null String
     * does. Image types show both the loaded file and its thumbnail view; icon types hide both and
     * show the framed icon instead.
     */
    public void showAttachmentPreview(Attachment attachment, AppCompatImageView file, AppCompatImageView thumbnail, FrameLayout fileLayout, AppCompatImageView fileIcon) {

        String fileType = attachment.getExtension();
        String fileName = attachment.getName();

        // images are loaded from the server, other file types only show an icon
        switch (fileType) {
            // The three image cases build the same request; only the extension differs. fileName
            // is appended unchanged to the base URL.
            case ".jpg":
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                requestBuilder.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                requestBuilder.into(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);

                break;

            // Same as ".jpg"; kept apart only to match the extension.
            case ".jpeg":

                RequestBuilder<Drawable> jpegRequest = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                jpegRequest.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                jpegRequest.into(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case ".png":

                RequestBuilder<Drawable> pngRequest = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                pngRequest.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                pngRequest.into(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case ".gif":
                fileIcon.setImageResource(R.drawable.gif);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);


                break;
            case ".pdf":
                fileIcon.setImageResource(R.drawable.pdf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            // ".doc" and ".docx" share one icon, as do ".pps" and ".ppsx" below.
            case ".docx":

                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".doc":
                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".pps":

                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".ppsx":
                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".otf":

                fileIcon.setImageResource(R.drawable.otf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;

            case ".odf":

                fileIcon.setImageResource(R.drawable.odf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".tiff":

                fileIcon.setImageResource(R.drawable.tiff);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            // Unlisted types, including ".xlsx", ".xls" and ".mp4", change no view here.
            default:
                break;

        }


    }

    /**
     * Unlike showAttachmentPreview, this takes a bare file name and has no thumbnail view to
     * toggle.
     */
    public void showFilePreviewByName(String fileName, AppCompatImageView file, FrameLayout fileLayout, AppCompatImageView fileIcon) {

        // extension without the leading dot
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);

        switch (fileType) {
            case "jpg":
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                requestBuilder.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                requestBuilder.into(file);


                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;

            case "jpeg":

                RequestBuilder<Drawable> jpegRequest = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                jpegRequest.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                jpegRequest.into(file);

                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case "png":
                RequestBuilder<Drawable> pngRequest = Glide.with(activity)
                        .load("https://files.example/" + fileName);
                pngRequest.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Target.SIZE_ORIGINAL));

                pngRequest.into(file);

                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case "gif":
                fileIcon.setImageResource(R.drawable.gif);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "pdf":
                fileIcon.setImageResource(R.drawable.pdf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);

                break;
            case "docx":

                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "doc":
                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "pps":

                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "ppsx":
                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "otf":

                fileIcon.setImageResource(R.drawable.otf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;

            case "odf":

                fileIcon.setImageResource(R.drawable.odf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "tiff":

                fileIcon.setImageResource(R.drawable.tiff);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);

                break;
            default:
                break;

        }
    }

    /**
     * Only the request is stored; position is not used here.
     */
    public void openAttachment(AskQuestionRequest askQuestionRequest, int position) {
        // Stored before the permission check so the chosen attachment is already set whenever the
        // check leads on to opening it.
        selectedAttachment = askQuestionRequest;

        // documents need storage access before they can be opened
        switch (askQuestionRequest.getCategory()) {
            // Image types are not listed, so they skip the storage check and nothing happens for
            // them here. ".xlsx" and ".xls" need the check even though the preview methods give
            // them no icon.
            case ".pdf":
            case ".docx":

            case ".pps":
            case ".doc":

            case ".ppsx":
            case ".otf":
            case ".odf":
            case ".xlsx":
            case ".xls":
                checkStoragePermission();

                break;
            default:
                break;

        }
    }

    /**
     * When hasAwards is true, awardCards must hold at least one entry, or get(0) throws. At most
     * two cards are shown.
     */
    public void showAwardCards(List<AwardRecord> awardCards, boolean hasAwards, String degree) {
        if (hasAwards) {
            awardsEmptyIcon.setVisibility(View.GONE);
            awardsLoader.smoothToHide();
            awardExpandIcon.setVisibility(View.VISIBLE);
            expandAwardCardButton.setVisibility(View.VISIBLE);
            awardCardLayout.setEnabled(true);
            AwardRecord firstAward = awardCards.get(0);
            firstAwardTitle.setText(firstAward.getTitle());
            firstAwardIssuer.setText(firstAward.getIssuer());
            // Both patterns are passed unchanged to the AppUtils date helpers; changing one
            // changes how the award date is read or shown.
            String inputPattern = "yyyy-mm-dd";
            String outputPattern = "yyyy-mm-dd";

            String awardDate = AppUtils.formatDate(AppUtils.parseDate(firstAward.getDate(), inputPattern), outputPattern);

            firstAwardDate.setText(awardDate);
            firstAwardLayout.setVisibility(View.VISIBLE);

            // The second card appears only when the list has exactly two entries; a list of three
            // or more hides it.
            if (awardCards.size() == 2) {
                AwardRecord secondAward = awardCards.get(1);
                secondAwardTitle.setText(secondAward.getTitle());
                secondAwardIssuer.setText(secondAward.getIssuer());
                String secondAwardDate = AppUtils.formatDate(AppUtils.parseDate(secondAward.getDate(), inputPattern), outputPattern);
                this.secondAwardDate.setText(secondAwardDate);
                secondAwardLayout.setVisibility(View.VISIBLE);
            } else secondAwardLayout.setVisibility(View.GONE);

            emptyLabel.setVisibility(View.GONE);
            listLabel.setVisibility(View.VISIBLE);

        } else {
            awardsLoader.smoothToHide();
            firstAwardLayout.setVisibility(View.GONE);
            secondAwardLayout.setVisibility(View.GONE);
            listLabel.setVisibility(View.GONE);
            emptyLabel.setVisibility(View.GONE);
            awardExpandIcon.setVisibility(View.GONE);
            expandAwardCardButton.setVisibility(View.GONE);
            awardsEmptyIcon.setVisibility(View.VISIBLE);
            // The arrow turns only when the card really changes from collapsed to open, which
            // keeps its direction matching the expanded state.
            if (!awardCardLayout.isExpanded()) {
                awardCardLayout.setExpanded(true);
                rotateDepartmentArrow(awardExpandIcon);
            }
            awardCardLayout.setEnabled(false);
            // The award card stays visible even with no awards, so the empty icon and, in edit
            // mode, the edit button can be reached.
            profileFragment.getAwardCard().setVisibility(View.VISIBLE);
            // Only the empty branch sets the edit button; with awards its visibility is left as it
            // was.
            if (editMode) {
                awardEditButton.setVisibility(View.VISIBLE);
            } else {
                awardEditButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets one small icon per attachment. Image types and ".mp4" are loaded from the server at
     * that URL; the other listed types get a fixed drawable. Like the preview methods, matching
     * needs the leading dot and is case-sensitive, and an unlisted type leaves the icon unchanged.
     */
    public void loadAttachmentThumbnail(Attachment attachment, AppCompatImageView fileIcon) {
        String fileType = attachment.getExtension();
        String fileName = attachment.getName();

        switch (fileType) {
            // Here the placeholder options are applied to the request manager, not to the request
            // as in the preview methods.
            case ".jpg":
                RequestManager requestManager = Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300));

                RequestBuilder<Drawable> req = requestManager.load("https://files.example/" + fileName);
                req.thumbnail(0.3f);
                req.into(fileIcon);

                break;
            case ".jpeg":
                RequestManager jpegRequests = Glide.with(activity);
                jpegRequests.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300));

                RequestBuilder<Drawable> jpegRequest = jpegRequests.load("https://files.example/" + fileName);
                jpegRequest.thumbnail(0.3f);
                jpegRequest.into(fileIcon);


                break;
            case ".png":
                RequestManager pngRequests = Glide.with(activity);
                pngRequests.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300));

                RequestBuilder<Drawable> pngRequest = pngRequests.load("https://files.example/" + fileName);
                pngRequest.thumbnail(0.3f);
                pngRequest.into(fileIcon);


                break;
            case ".gif":
                fileIcon.setImageResource(R.drawable.gif);


                break;
            case ".pdf":
                fileIcon.setImageResource(R.drawable.pdf);

                break;
            case ".docx":

                fileIcon.setImageResource(R.drawable.docx);


                break;
            case ".doc":
                fileIcon.setImageResource(R.drawable.docx);


                break;
            case ".pps":

                fileIcon.setImageResource(R.drawable.pps);


                break;
            case ".ppsx":
                fileIcon.setImageResource(R.drawable.pps);


                break;
            case ".otf":

                fileIcon.setImageResource(R.drawable.otf);


                break;

            case ".odf":

                fileIcon.setImageResource(R.drawable.odf);


                break;
            case ".tiff":

                fileIcon.setImageResource(R.drawable.tiff);

                break;
            // This case builds its options object separately and applies it through a different
            // call than the image cases.
            case ".mp4":

                RequestOptions videoOptions = new RequestOptions();

                videoOptions.centerCrop();

                RequestManager videoRequests = Glide.with(activity);
                videoRequests.setDefaultRequestOptions(videoOptions.placeholder(R.color.grey_300));
                RequestBuilder<Drawable> videoRequest = videoRequests
                        .load("https://files.example/" + fileName);
                videoRequest.into(fileIcon);

                break;
            default:
                break;

        }


    }

    /**
     * The three overrides below satisfy the implemented interfaces and do nothing.
     */
    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * onStart, onPause and onDestroy have empty bodies, so they run no lifecycle work here.
     */
    public void onPause() {
    }

    public void onDestroy() {
    }
}

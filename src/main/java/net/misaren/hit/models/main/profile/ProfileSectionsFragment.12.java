package net.misaren.hit.models.main.profile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.a_2;

import app.resource.d_2;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.product.api.ProductListApi;
import net.misaren.hit.models.main.profile.service.BasicInfoSetter;
import net.misaren.hit.models.main.profile.service.ContactInfoSetter;
import net.misaren.hit.models.main.profile.service.FlagsSetter;
import net.misaren.hit.models.main.profile.service.PhotoUploader;
import net.misaren.hit.models.main.profile.service.ProfileInfoFetcher;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.DistrictService;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Fills the views of profileFragment with a fetched profile. Keeps the ids, links and section
 * flags read from it in fields.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {

    String selectedCountryId;
    AppCompatEditText addressInput;
    TextView birthdateTextView;
    String basicInfoId;
    String additionalInfoId;
    String selectedCityId;
    public String userId;
    UserProfile userProfile;
    boolean isHealthcareProvider;
    List<Option> registrationItems;
    TextView countryTextView;
    AppCompatImageView countryArrowImage;
    TextView cityTextView;
    AppCompatImageView cityArrowImage;
    AppCompatEditText firstNameInput;
    AppCompatEditText lastNameInput;
    boolean isOrganization;
    TextInputEditText birthdateInput;
    Dialog contactInfoDialog;
    /**
     * Passed to both prompt builders in loadProfile.
     */
    int currentStatusColor;
    Dialog basicInfoDialog;
    List<KeyedOption> itemList;
    AppCompatEditText phoneInput;
    /**
     * Read from IS_PROFILE_NOT_COMPLETE only when an argument bundle is given. Decides whether
     * edit prompts are built.
     */
    boolean profileNotComplete;
    TextView subDistrictTextView;
    d_2 basicInfoTapTarget;
    d_2 contactInfoTapTarget;
    Double latitude;
    j.a.a.c_2 tapTargetSequence;
    private String birthdate;
    Double longitude;
    TextView districtTextView;
    AppCompatImageView districtArrowImage;
    private long createdTimestamp;
    String profileId;
    /**
     * Set to true when the signed-in user's own profile is shown; loadProfile never sets it back
     * to false.
     */
    public boolean editMode = false;
    String contactInfoId = "";
    String accountId = "";
    Snackbar snackbar = null;
    boolean refreshing = false;
    int retryCount = 0;
    String facebookLink = "";
    String twitterLink = "";
    String instagramLink = "";
    String youtubeLink = "";
    String whatsappNumber = "";
    String telegramLink = "";
    String linkedinLink = "";
    boolean licensesLoaded = false;
    /**
     * These defaults hold until a provider profile is loaded; only isExperienceLoading starts as
     * true.
     */
    boolean isExperienceLoading = true;
    boolean isEducationLoading = false;
    boolean certificatesLoading = false;
    boolean projectsLoading = false;
    boolean coursesLoaded = false;
    boolean skillsLoading = false;
    boolean hasLoadedLangSkills = false;
    boolean volunteersLoading = false;
    boolean hasLoadedAwards = false;
    boolean productsLoading = false;
    boolean departmentsLoaded = false;
    boolean patentsLoaded = false;
    ProfileFragment profileFragment;
    FragmentActivity activity;
    com.google.gson.f_2 gson;
    Handler handler;
    String userToken;
    LoginUser loginSession;
    ProfileInfoFetcher profileFetcher;
    NavigationView navigationView;
    Map<String, Object> basicInfoParams;
    BasicInfoSetter basicInfoSetter;
    CityLoader cityLoader;
    CountryLoader countryLoader;
    Map<String, Object> flagsParams;
    FlagsSetter flagsSetter;
    DistrictService districtService;
    Map<String, Object> contactInfoParams;
    ContactInfoSetter contactInfoSetter;
    ProductListApi productListApi;
    PhotoUploader photoUploader;
    NewestProvidersRepository newestProvidersRepository;
    List<app.ui.search.FilterItem> filterItems;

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
                    d_2.a_2 builder = new d_2.a_2(activity);
                    builder.a(profileFragment.getEditBasicInfoButton());
                    // TextUtils.concat returns a Spanned result when any piece is Spanned, and
                    // Html.fromHtml always returns one, so the cast holds. The title keeps its
                    // HTML markup; the description is plain text on the next line.
                    builder.a((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_basic_info_title)), "\n",
                            activity.getString(R.string.edit_basic_info_desc)));

                    // The basic-info text uses TOP and the contact-info text uses BOTTOM; apart
                    // from that and the target button, the two builds are the same.
                    builder.a(R.style.MyTitleStyle, Gravity.START | Gravity.TOP);
                    builder.a(true);
                    builder.b();
                    builder.a(loginSession.getUserId());
                    builder.a(currentStatusColor);
                    builder.b(10);
                    // These fields are not reset at the start of a load, so a target built by an
                    // earlier call is still present when a later profile arrives.
                    basicInfoTapTarget = builder.a();

                    builder = new d_2.a_2(activity);
                    builder.a(profileFragment.getEditContactInfoButton());
                    builder.a((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_contact_info_title)), "\n",
                            activity.getString(R.string.edit_contact_info_desc)));

                    builder.a(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
                    builder.a(true);
                    builder.a(loginSession.getUserId());
                    builder.b();
                    builder.a(currentStatusColor);
                    builder.b(10);
                    contactInfoTapTarget = builder.a();
                } else if (profileNotComplete && loginSession.getUserType() == -1) {

                    d_2.a_2 builder = new d_2.a_2(activity);
                    builder.a(profileFragment.getEditContactInfoButton());
                    builder.a((Spanned) TextUtils.concat(Html.fromHtml(activity.getString(R.string.edit_contact_info_title)), "\n",
                            activity.getString(R.string.edit_contact_info_desc)));

                    builder.a(R.style.MyTitleStyle, Gravity.START | Gravity.BOTTOM);
                    builder.a(true);
                    builder.a(loginSession.getUserId());
                    builder.b();
                    builder.a(currentStatusColor);
                    builder.b(10);
                    contactInfoTapTarget = builder.a();
                }
            }
        }

        // Reset on every call, so each load starts with zero retries.
        refreshing = false;
        retryCount = 0;
        profileFragment.getProfileProgressBar().smoothToShow();
        // The scroll view and add button stay hidden until a callback runs. The add button only
        // comes back for the owner's provider profile.
        profileFragment.getProfileNestedScrollView().setVisibility(View.GONE);
        profileFragment.getFabProfileAdd().setVisibility(View.GONE);
        // Callback b receives the profile in args[0]. Callback a receives an error code in args[0]
        // and a no-connection flag in args[1].
        profileFetcher.fetchProfile(userId, new app.network.VarargsCallback() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onFailure(Object... args) {
                profileFragment.getShareProfileInfoButton().setVisibility(View.VISIBLE);

                // args[0] must be a UserProfile, or this cast throws ClassCastException.
                userProfile = (UserProfile) args[0];

                //Normal User Profile
                if (userProfile.getAccountType() == -1) {
                    // Only getNormalUserProfile() is read in this branch. Any other account type,
                    // including 1, goes to the provider branch.
                    setMapLocation(userProfile.getNormalUserProfile().getLatitude(), userProfile.getNormalUserProfile().getLongitude());
                    profileFragment.getProfileFollowButton().setVisibility(View.GONE);
                    profileFragment.getProfileLookingForJobLayout().setVisibility(View.GONE);

                    isHealthcareProvider = false;

                    profileFragment.getHealthCareLayout().setVisibility(View.GONE);
                    profileFragment.getNormalUserLayout().setVisibility(View.VISIBLE);
                    profileFragment.getNormalUserFollowingCount().setText(String.valueOf(userProfile.getNormalUserProfile().getFollowingCount()));
                    profileFragment.getNormalUserQuestionCount().setText("" + userProfile.getNormalUserProfile().getQuestionCount());

                    // Requires activity to be a MainActivity whenever editMode is true, or the
                    // cast throws.
                    if (editMode)
                        ((MainActivity) activity).getTitleView().setText(userProfile.getNormalUserProfile().getFirstName() + " " + userProfile.getNormalUserProfile().getLastName());

                    // With no photo path the avatar border is removed and no image request is
                    // made.
                    if (userProfile.getNormalUserProfile().getPhotoUrl() == null)
                        profileFragment.getProfileUserAvatar().setBorderWidth(0);
                    else {
                        profileFragment.getProfileImageProgressBar().smoothToShow();

                        // Bound to the application context, so the request follows the application
                        // lifecycle, not this fragment's, and is not cancelled when the fragment
                        // stops.
                        final RequestManager requestManager = Glide.with(activity.getApplicationContext());
                        requestManager.a(new RequestOptions()
                                .b()
                                .a(R.mipmap.user_photo_white_background)
                                .c(R.mipmap.user_photo_white_background)
                                .c()
                                .d()
                                .b(150));

                        // The profile's photo path is appended to a fixed base address.
                        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load("http://app.example/" + userProfile.getNormalUserProfile().getPhotoUrl());
                        // Both callbacks return false, so Glide still puts the image or its error
                        // drawable into the avatar. They only stop the spinner and set the border:
                        // 0 on failure, 6 once the image is shown.
                        drawableRequestBuilder.b(new RequestListener<Drawable>() {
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
                    AppActionHelper.setTextGravityForLocale(profileFragment.getProfileEmail());
                    profileFragment.getProfileMobile().setText(userProfile.getNormalUserProfile().getMobile());
                    AppActionHelper.setTextGravityForLocale(profileFragment.getProfileMobile());

                    // When the about text is empty, the owner sees a "---" placeholder to fill in
                    // and visitors see the field hidden. Address and phone below follow the same
                    // rule.
                    if (userProfile.getNormalUserProfile().getAbout() == null || userProfile.getNormalUserProfile().getAbout().equals("")) {
                        if (editMode)
                            profileFragment.getProfileAbout().setText("---");
                        else
                            profileFragment.getProfileAbout().setVisibility(View.GONE);
                    } else
                        profileFragment.getProfileAbout().setText(userProfile.getNormalUserProfile().getAbout());

                    if (userProfile.getNormalUserProfile().getAddress() == null || userProfile.getNormalUserProfile().getAddress().equals("")) {
                        if (editMode)
                            profileFragment.getAddressValue().setText("---");
                        else
                            profileFragment.getAddressProfileLayout().setVisibility(View.GONE);
                    } else {
                        profileFragment.getAddressValue().setText(userProfile.getNormalUserProfile().getAddress());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getAddressValue());
                    }

                    // Country and city are only set when present. A null name leaves the text the
                    // view already had.
                    if (userProfile.getNormalUserProfile().getCountryName() != null) {
                        profileFragment.getCountryValue().setText(userProfile.getNormalUserProfile().getCountryName());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getCountryValue());
                    }

                    if (userProfile.getNormalUserProfile().getCityName() != null) {
                        profileFragment.getCityValue().setText(userProfile.getNormalUserProfile().getCityName());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getCityValue());
                    }

                    if (userProfile.getNormalUserProfile().getPhone() == null || userProfile.getNormalUserProfile().getPhone().equals("")) {
                        if (editMode)
                            profileFragment.getPhoneValue().setText("---");
                        else
                            profileFragment.getPhoneProfileLayout().setVisibility(View.GONE);
                    } else {
                        profileFragment.getPhoneValue().setText(userProfile.getNormalUserProfile().getPhone());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getPhoneValue());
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
                        AppActionHelper.setTextGravityForLocale(profileFragment.getWorkPhoneValue());
                    }

                    // Overwritten on every load, so these always belong to the most recently
                    // fetched profile.
                    contactInfoId = userProfile.getNormalUserProfile().getContactInfoId();
                    accountId = userProfile.getNormalUserProfile().getAccountId();
                    birthdate = userProfile.getNormalUserProfile().getBirthdate();
                    createdTimestamp = userProfile.getNormalUserProfile().getCreatedTimestamp();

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
                                    profileFragment.getProfileNestedScrollView().post(() -> profileFragment.getProfileNestedScrollView().b(0, profileFragment.getEditContactInfoButton().getBottom()));
                                    new Handler().postDelayed(() -> contactInfoTapTarget.d(), 500);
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
                    if (userProfile.getHealthcareProviderProfile().isFollowing()) {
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

                    isHealthcareProvider = true;

                    // Account type 1 hides the personal name and the job-seeking row. Further
                    // down, the same type shows userName as a heading and sets isOrganization.
                    if (userProfile.getAccountType() == 1) {
                        profileFragment.getProfileUserName().setVisibility(View.GONE);
                        profileFragment.getProfileLookingForJobLayout().setVisibility(View.GONE);
                    }

                    // The rating and the endorsement count both come from getRates(). The bar
                    // shows calculateRating of the list; the endorsement count is countRatings of
                    // it.
                    profileFragment.getProfileRatingBar().setRating(calculateRating(userProfile.getHealthcareProviderProfile().getRates()));
                    profileFragment.getProfileFollowerCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowerCount()));

                    // As in the normal-user branch, activity must be a MainActivity when editMode
                    // is true.
                    if (editMode)
                        ((MainActivity) activity).getTitleView().setText(userProfile.getHealthcareProviderProfile().getUserName());//TopBar Title

                    if (userProfile.getHealthcareProviderProfile().getPhotoUrl() == null)
                        profileFragment.getProfileUserAvatar().setBorderWidth(0);
                    else {
                        profileFragment.getProfileImageProgressBar().smoothToShow();

                        final RequestManager requestManager = Glide.with(activity.getApplicationContext());
                        requestManager.a(new RequestOptions()
                                .b()
                                .a(R.mipmap.user_photo_white_background)
                                .c(R.mipmap.user_photo_white_background)
                                .c()
                                .d()
                                .b(150));

                        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load("http://app.example/" + userProfile.getHealthcareProviderProfile().getPhotoUrl());
                        drawableRequestBuilder.b(new RequestListener<Drawable>() {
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
                        profileFragment.getProfileInTouchPointName().setText(userProfile.getHealthcareProviderProfile().getUserName());
                        profileFragment.getProfileInTouchPointName().setTextSize(18);

                        final Typeface typeface = ResourcesCompat.getFont(activity, R.font.montserrat_bold);
                        profileFragment.getProfileInTouchPointName().setTypeface(typeface);

                        isOrganization = true;
                    } else {
                        isOrganization = false;
                        profileFragment.getProfileInTouchPointName().setText("@" + userProfile.getHealthcareProviderProfile().getUserName());
                    }

                    profileFragment.getProfileSpecification().setText(userProfile.getHealthcareProviderProfile().getSpecialty());
                    profileFragment.getProfileSubSpecification().setText(userProfile.getHealthcareProviderProfile().getSubSpecialty());
                    profileFragment.getProfileFollowerCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowerCount()));
                    profileFragment.getProfileFollowingCount().setText(String.valueOf(userProfile.getHealthcareProviderProfile().getFollowingCount()));

                    // Adding "" turns the int into text. An int passed straight to setText would
                    // be taken as a string resource id.
                    profileFragment.getProfileEndorsementCount().setText("" + countRatings(userProfile.getHealthcareProviderProfile().getRates()));

                    profileFragment.getProfileEmail().setText(userProfile.getHealthcareProviderProfile().getEmail());
                    AppActionHelper.setTextGravityForLocale(profileFragment.getProfileEmail());

                    profileFragment.getProfileMobile().setText(userProfile.getHealthcareProviderProfile().getMobile());
                    AppActionHelper.setTextGravityForLocale(profileFragment.getProfileMobile());

                    // Same placeholder rule as the normal-user branch: "---" for the owner, hidden
                    // for visitors. Here the work phone also counts "" as missing.
                    if (userProfile.getHealthcareProviderProfile().getAbout() == null || userProfile.getHealthcareProviderProfile().getAbout().equals(""))
                        if (editMode)
                            profileFragment.getProfileAbout().setText("---");
                        else
                            profileFragment.getProfileAbout().setVisibility(View.GONE);
                    else profileFragment.getProfileAbout().setText(userProfile.getHealthcareProviderProfile().getAbout());

                    if (userProfile.getHealthcareProviderProfile().getAddress() == null || userProfile.getHealthcareProviderProfile().getAddress().equals(""))
                        if (editMode)
                            profileFragment.getAddressValue().setText("---");
                        else
                            profileFragment.getAddressProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getAddressValue().setText(userProfile.getHealthcareProviderProfile().getAddress());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getAddressValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getCountryName() != null) {
                        profileFragment.getCountryValue().setText(userProfile.getHealthcareProviderProfile().getCountryName());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getCountryValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getCityName() != null) {
                        profileFragment.getCityValue().setText(userProfile.getHealthcareProviderProfile().getCityName());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getCityValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getPhone() == null || userProfile.getHealthcareProviderProfile().getPhone().equals(""))
                        if (editMode)
                            profileFragment.getPhoneValue().setText("---");
                        else
                            profileFragment.getPhoneProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getPhoneValue().setText(userProfile.getHealthcareProviderProfile().getPhone());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getPhoneValue());
                    }

                    if (userProfile.getHealthcareProviderProfile().getWorkPhone() == null || userProfile.getHealthcareProviderProfile().getWorkPhone().equals(""))
                        if (editMode)
                            profileFragment.getWorkPhoneValue().setText("---");
                        else
                            profileFragment.getWorkPhoneProfileLayout().setVisibility(View.GONE);
                    else {
                        profileFragment.getWorkPhoneValue().setText(userProfile.getHealthcareProviderProfile().getWorkPhone());
                        AppActionHelper.setTextGravityForLocale(profileFragment.getWorkPhoneValue());
                    }

                    contactInfoId = userProfile.getHealthcareProviderProfile().getContactInfoId();
                    accountId = userProfile.getHealthcareProviderProfile().getAccountId();
                    birthdate = userProfile.getHealthcareProviderProfile().getBirthdate();
                    createdTimestamp = userProfile.getHealthcareProviderProfile().getCreatedTimestamp();

                    selectedCountryId = userProfile.getHealthcareProviderProfile().getCountryId();
                    basicInfoId = userProfile.getHealthcareProviderProfile().getBasicInfoId();
                    additionalInfoId = userProfile.getHealthcareProviderProfile().getAdditionalInfoId();
                    // An all-zero id means no organization is set
                    if (!userProfile.getHealthcareProviderProfile().getOrganization().getId().equals("00000000-0000-0000-0000-000000000000")) {
                        profileFragment.getOrganizationLayout().setVisibility(View.VISIBLE);
                        profileFragment.getOrganizationName().setText(userProfile.getHealthcareProviderProfile().getOrganization().getName());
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


                    profileFragment.getProfileQnaCount().setText("" + userProfile.getHealthcareProviderProfile().getQuestionCount());
                    // The research count is always shown as 0 here.
                    profileFragment.getProfileResearchesCount().setText("0");
                    // getServices() must be non-null; only its size is shown.
                    profileFragment.getProfileServicesCountStatistic().setText("" + userProfile.getHealthcareProviderProfile().getServices().size());

                    profileId = userProfile.getHealthcareProviderProfile().getProfileId();

                    // The section flags are copied before any section load starts below, so a
                    // loader that reads these fields sees this profile's values. Normal-user loads
                    // never set them, so the field defaults stay.
                    licensesLoaded = userProfile.getHealthcareProviderProfile().isLicensesLoaded();
                    isExperienceLoading = userProfile.getHealthcareProviderProfile().isExperienceLoading();
                    isEducationLoading = userProfile.getHealthcareProviderProfile().isEducationLoading();
                    certificatesLoading = userProfile.getHealthcareProviderProfile().isCertificatesLoading();
                    projectsLoading = userProfile.getHealthcareProviderProfile().isProjectsLoading();
                    coursesLoaded = userProfile.getHealthcareProviderProfile().isCoursesLoaded();
                    skillsLoading = userProfile.getHealthcareProviderProfile().isSkillsLoading();
                    hasLoadedLangSkills = userProfile.getHealthcareProviderProfile().hasLoadedLangSkills();
                    volunteersLoading = userProfile.getHealthcareProviderProfile().isVolunteersLoading();
                    hasLoadedAwards = userProfile.getHealthcareProviderProfile().hasLoadedAwards();
                    productsLoading = userProfile.getHealthcareProviderProfile().isProductsLoading();
                    departmentsLoaded = userProfile.getHealthcareProviderProfile().isDepartmentsLoaded();
                    patentsLoaded = userProfile.getHealthcareProviderProfile().isPatentsLoaded();

                    facebookLink = userProfile.getHealthcareProviderProfile().getFacebook();
                    twitterLink = userProfile.getHealthcareProviderProfile().getTwitter();
                    instagramLink = userProfile.getHealthcareProviderProfile().getInstagram();
                    youtubeLink = userProfile.getHealthcareProviderProfile().getYoutube();
                    whatsappNumber = userProfile.getHealthcareProviderProfile().getWhatsapp();
                    telegramLink = userProfile.getHealthcareProviderProfile().getTelegram();
                    linkedinLink = userProfile.getHealthcareProviderProfile().getLinkedin();

                    // Blogs are fetched only when the profile reports at least one. Otherwise the
                    // card is hidden and no request is made.
                    if (userProfile.getHealthcareProviderProfile().getBlogCount() > 0) {
                        loadBlogs(profileId);
                    } else
                        profileFragment.getBlogsCard().setVisibility(View.GONE);

                    renderLicenses(profileId);

                    updateEducation(profileId);

                    updateCertificates(profileId);

                    updateExperience(profileId);

                    updateProjectsSection(profileId);

                    refreshCourses(profileId);

                    updateSkillsSection(profileId);

                    showLangSkills(profileId);

                    updateVolunteersSection(profileId);

                    showAwards(profileId);

                    updateProductsSection(profileId);

                    refreshDepartments(profileId);

                    renderPatents(profileId);

                    // The owner sees every social button, even for empty links, so each one can be
                    // filled in. The CV card is added only for the owner.
                    if (editMode) {
                        profileFragment.getSocialMediaCard().setVisibility(View.VISIBLE);
                        profileFragment.getFacebookButton().setVisibility(View.VISIBLE);
                        profileFragment.getYoutubeButton().setVisibility(View.VISIBLE);
                        profileFragment.getInstagramButton().setVisibility(View.VISIBLE);
                        profileFragment.getTelegramButton().setVisibility(View.VISIBLE);
                        profileFragment.getLinkedinButton().setVisibility(View.VISIBLE);
                        profileFragment.getWhatsappButton().setVisibility(View.VISIBLE);
                        profileFragment.getTwitterButton().setVisibility(View.VISIBLE);

                        inflateCvCard();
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
                    profileFragment.getProfileNestedScrollView().b(0, 0);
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
                                tapTargetSequence = new j.a.a.c_2();
                                tapTargetSequence.a(basicInfoTapTarget);
                                tapTargetSequence.a(contactInfoTapTarget);
                            }
                            else if (!AppPreferences.getInstance().getBoolean("IS_EDITED_BASIC_INFO", false))
                                basicInfoTapTarget.d();
                            else if (!AppPreferences.getInstance().getBoolean("IS_EDITED_CONTACT_INFO", false)) {

                                // Posted so getBottom() of the contact button is read after
                                // layout, when it holds its measured position.
                                profileFragment.getProfileNestedScrollView().post(() -> profileFragment.getProfileNestedScrollView().b(0, profileFragment.getEditContactInfoButton().getBottom()));

                                // The 500 ms delay lets the scroll settle before the contact
                                // prompt appears.
                                new Handler().postDelayed(() -> contactInfoTapTarget.d(), 500);
                            }

                            // Runs whenever a sequence has been built, including one built by an
                            // earlier load, since this method never sets the field back to null.
                            if (tapTargetSequence != null)
                                tapTargetSequence.b();
                        }
                    }
                }
            }

            @Override
            public void onResult(Object... args) {
                // args[1] is the no-connection flag. args[0] is read only when that flag is false.
                boolean noConnection = (Boolean) args[1];

                // Nothing is touched once activity is null.
                if (activity != null) {
                    if (noConnection) {
                        showSnackbar(profileFragment.getMainLayoutView(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (Integer) args[0];
                        // Codes other than DATA_ERROR_CODE and SERVER_ERROR_CODE show no message,
                        // but still switch to the no-internet layout below.
                        if (errorCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(profileFragment.getMainLayoutView(), activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR_CODE)
                            showSnackbar(profileFragment.getMainLayoutView(), activity.getString(R.string.server_error), false);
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


}

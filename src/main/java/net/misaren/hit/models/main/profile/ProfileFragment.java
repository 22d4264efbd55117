/*
 * Shows a user's profile screen and hosts the blog list and location map that belong to it.
 * onCreateView initialises Mapbox, binds the views through ButterKnife and data binding, and
 * creates a ProfileSectionsFragment with this fragment as its view. It then reads the saved login
 * JSON and asks that object to load the profile from the fragment arguments. That object fills the
 * screen through the many public getters, and this fragment passes blog list callbacks, permission
 * results and picked or cropped images back to it. The MapView's lifecycle is driven from the
 * fragment's own callbacks, and the navigation drawer is kept locked closed while the profile is
 * shown. The skipResumeRefresh flag, set in onCreateView and cleared in prepareProfile, stops the
 * profile from being loaded twice on first display.
 */
package net.misaren.hit.models.main.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.PlayerSelector;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import im.ene.toro.widget.Container;

import app.databinding.ProfileFragmentBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.rootfragment.BlogListAdapter;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * This Fragment is responsible for showing Profile
 * information to user.
 */
public class ProfileFragment extends Fragment
        implements BlogListAdapter.OnBlogActionListener {

    @BindView(R.id.profileMainLayout)
    CoordinatorLayout profileMainLayout;
    @BindView(R.id.profileNestedScrollView)
    NestedScrollView profileNestedScrollView;
    @BindView(R.id.reloadButton)
    AppCompatImageView reloadBlogsButton;

    @BindView(R.id.healthCareLayout)
    ConstraintLayout healthCareLayout;
    @BindView(R.id.normalUserLayout)
    ConstraintLayout normalUserLayout;
    @BindView(R.id.normalUserFollowingCount)
    TextView normalUserFollowingCount;
    @BindView(R.id.normalUserQuestionCount)
    TextView normalUserQuestionCount;
    @BindView(R.id.refreshProfileLayout)
    SwipeRefreshLayout refreshProfileLayout;
    @BindView(R.id.profileProgressBar)
    AVLoadingIndicatorView profileProgressBar;
    @BindView(R.id.profileImageProgressBar)
    AVLoadingIndicatorView profileImageProgressBar;
    @BindView(R.id.followProgressBar)
    AVLoadingIndicatorView followProgressBar;
    @BindView(R.id.blogsProgressBar)
    AVLoadingIndicatorView blogsProgressBar;
    @BindView(R.id.mapProgressBar)
    AVLoadingIndicatorView mapProgressBar;
    @BindView(R.id.profileDisableView)
    View profileDisableView;
    @BindView(R.id.fabProfileAdd)
    FloatingActionButton fabProfileAdd;
    @BindView(R.id.profileSecondBasicLine)
    View profileSecondBasicLine;
    @BindView(R.id.levelsFlexBox)
    FlexboxLayout levelsFlexBox;
    @BindView(R.id.socialMediaFlexBox)
    FlexboxLayout socialMediaFlexBox;

    @BindView(R.id.levelsLayout)
    LinearLayout levelsLayout;
    @BindView(R.id.noBlogsText)
    TextView noBlogsText;

    @BindView(R.id.blogsExpandIcon)
    AppCompatImageView blogsExpandIcon;
    @BindView(R.id.profileFollowButton)
    AppCompatButton profileFollowButton;
    @BindView(R.id.ProfileServicesCountStatistic)
    TextView ProfileServicesCountStatistic;
    @BindView(R.id.ProfileEmail)
    TextView ProfileEmail;
    @BindView(R.id.ProfileMobile)
    TextView ProfileMobile;
    @BindView(R.id.ProfileAbout)
    TextView ProfileAbout;
    @BindView(R.id.profileUserAvatar)
    CircleImageView profileUserAvatar;
    @BindView(R.id.profileUserName)
    TextView profileUserName;
    @BindView(R.id.profileUserFollowerWord)
    TextView profileUserFollowerWord;
    @BindView(R.id.mapImage)
    ImageView mapImage;
    @BindView(R.id.userLocationMapView)
    MapView userLocationMapView;

    @BindView(R.id.loadingMapImage)
    ImageView loadingMapImage;
    @BindView(R.id.profileInTouchPointName)
    TextView profileInTouchPointName;


    @BindView(R.id.profileSpecification)
    TextView profileSpecification;
    @BindView(R.id.profileSubSpecification)
    TextView profileSubSpecification;
    @BindView(R.id.profileRatingBAr)
    AppCompatRatingBar profileRatingBAr;
    @BindView(R.id.profileQnaCount)
    TextView profileqnaCount;
    @BindView(R.id.profileResearchesCount)
    TextView profileResearchesCount;
    @BindView(R.id.profileendorsementCount)
    TextView profileEndorsementCount;
    @BindView(R.id.profileFollowingCount)
    TextView profileFollowingCount;
    @BindView(R.id.profileFollowerCount)
    TextView profileFollowerCount;
    @BindView(R.id.organizationLayout)
    LinearLayout organizationLayout;
    @BindView(R.id.organizationText)
    TextView organizationText;
    @BindView(R.id.parentHcpLayout)
    LinearLayout parentHcpLayout;
    @BindView(R.id.parentHcpText)
    TextView parentHcpText;
    @BindView(R.id.info2Layout)
    LinearLayout info2Layout;
    @BindView(R.id.phoneProfileLayout)
    LinearLayout phoneProfileLayout;
    @BindView(R.id.workPhoneProfileLayout)
    LinearLayout workPhoneProfileLayout;
    @BindView(R.id.phoneValue)
    TextView phoneValue;
    @BindView(R.id.workPhoneValue)
    TextView workPhoneValue;
    @BindView(R.id.emailProfileLayout)
    LinearLayout emailProfileLayout;
    @BindView(R.id.mobileProfileLayout)
    LinearLayout mobileProfileLayout;
    @BindView(R.id.countryProfileLayout)
    LinearLayout countryProfileLayout;
    @BindView(R.id.cityProfileLayout)
    LinearLayout cityProfileLayout;
    @BindView(R.id.addressProfileLayout)
    LinearLayout addressProfileLayout;

    @BindView(R.id.cityValue)
    TextView cityValue;
    @BindView(R.id.countryValue)
    TextView countryValue;
    @BindView(R.id.addressValue)
    TextView addressValue;
    @BindView(R.id.addressWord)
    TextView addressWord;
    @BindView(R.id.mobileWord)
    TextView mobileWord;
    @BindView(R.id.emalileWord)
    TextView emalileWord;

    @BindView(R.id.seeMoreBlogs)
    TextView seeMoreBlogs;
    @BindView(R.id.userEndorsementWord)
    TextView userEndorsementWord;
    @BindView(R.id.userFollowingWord)
    TextView userFollowingWord;
    @BindView(R.id.servicesWord)
    TextView servicesWord;
    @BindView(R.id.researchesWord)
    TextView researchesWord;

    @BindView(R.id.blogsContainer)
    Container blogsContainer;


    @BindView(R.id.shareProfileInfoButton)
    AppCompatImageView shareProfileInfoButton;
    @BindView(R.id.profileLookingForJob)
    TextView profileLookingForJob;

    @BindView(R.id.locationCardExpandableLayout)
    ExpandableLayout locationCardExpandableLayout;

    @BindView(R.id.contactCardExpandableLayout)
    ExpandableLayout contactCardExpandableLayout;

    @BindView(R.id.profileLookingForJobLayout)
    LinearLayout profileLookingForJobLayout;

    @BindView(R.id.setLookingForJobCheckBox)
    AppCompatCheckBox setLookingForJobCheckBox;

    @BindView(R.id.lookingForJobIcon)
    ImageView lookingForJobIcon;

    /**
     * The cards held as ViewStub fields are handed out through getters and are not inflated in
     * this class. A ViewStub can be inflated only once, because inflating replaces it in its
     * parent, so callers must keep the inflated view rather than inflate the stub a second time.
     */
    @BindView(R.id.certificateCard)
    ViewStub certificateCard;
    @BindView(R.id.skillCard)
    ViewStub skillCard;
    @BindView(R.id.langSkillCard)
    ViewStub langSkillCard;
    @BindView(R.id.servicesButtton)
    FrameLayout servicesButtton;
    @BindView(R.id.linkedinButton)
    FrameLayout linkedinButton;
    @BindView(R.id.instagramButton)
    FrameLayout instagramButton;
    @BindView(R.id.facebookButton)
    FrameLayout facebookButton;
    @BindView(R.id.twitterButton)
    FrameLayout twitterButton;
    @BindView(R.id.telegramButton)
    FrameLayout telegramButton;
    @BindView(R.id.whatsappButton)
    FrameLayout whatsappButton;
    @BindView(R.id.youtubeButton)
    FrameLayout youtubeButton;
    @BindView(R.id.researches_button)
    FloatingActionButton researchesButton;
    @BindView(R.id.endorsement_button)
    FrameLayout endorsementButton;
    @BindView(R.id.followerButton)
    FrameLayout followerButton;
    @BindView(R.id.socialMediaCard)
    CardView socialMediaCard;
    @BindView(R.id.volunteerCard)
    ViewStub volunteerCard;

    @BindView(R.id.editBasicInfoButton)
    AppCompatImageView editBasicInfoButton;
    @BindView(R.id.editContactInfoButton)
    AppCompatImageView editContactInfoButton;
    @BindView(R.id.editLocationButton)
    ImageView editLocationButton;
    @BindView(R.id.editSocialMediaButton)
    AppCompatImageView editSocialMediaButton;
    @BindView(R.id.editUserProfilePhotoButton)
    FrameLayout editUserProfilePhotoButton;
    @BindView(R.id.expandBlogsCardFrame)
    Button expandBlogsCardFrame;

    @BindView(R.id.licensesInfoCard)
    ViewStub licensesInfoCard;

    @BindView(R.id.educationCard)
    ViewStub educationCard;
    @BindView(R.id.projectCard)
    ViewStub projectCard;
    @BindView(R.id.experienceCard)
    ViewStub experienceCard;
    @BindView(R.id.blogsCardExpandableLayout)
    ExpandableLayout blogsCardExpandableLayout;
    @BindView(R.id.activityCardExpandableLayout)
    ExpandableLayout activityCardExpandableLayout;
    @BindView(R.id.courseCard)
    ViewStub courseCard;
    @BindView(R.id.patentCard)
    ViewStub patentCard;
    @BindView(R.id.cvCard)
    ViewStub cvCard;
    @BindView(R.id.awardCard)
    ViewStub awardCard;
    @BindView(R.id.departmentCard)
    ViewStub departmentCard;
    @BindView(R.id.locationInfoCard)
    CardView locationInfoCard;

    @BindView(R.id.noInternetLayout)
    LinearLayout noInternetLayout;

    @BindView(R.id.blogsCard)
    LinearLayout blogsCard;
    @BindView(R.id.blogsSeeMoreSeparateLine)
    View blogsSeeMoreSeparateLine;

    @BindView(R.id.productCard)
    ViewStub productCard;

    /**
     * Holds the Uri of the last successfully cropped image, which is then wrapped in an Intent for
     * upload.
     */
    Uri imageUri;

    /**
     * Becomes true once onDestroyView has run, so it tells whether the bound views still belong to
     * a live view hierarchy.
     */
    boolean viewDestroyed = false;

    /**
     * Looked up from the host activity in onAttach and used by prepareProfile to lock the drawer.
     * onPause and onResume look the drawer up again instead of using this field.
     */
    DrawerLayout drawerLayout;

    /**
     * The list instance passed to BlogListAdapter. It is created empty in onCreateView just before
     * setupBlogsList, so it is never null when the adapter is built.
     */
    List<CommunicationDetails> blogs;
    BlogListAdapter blogsAdapter;
    /**
     * Has two meanings depending on which method wrote it last. setupBlogsList stores the
     * logged-in user's id, or "" for a guest, while prepareProfile and onResume overwrite it with
     * the "USER_ID" argument of the profile being viewed.
     */
    String userId;
    /**
     * Set to true in onCreateView right after the first load. The next prepareProfile call sees
     * it, clears it and skips loading, so that call does not load the profile a second time; later
     * calls load as usual.
     */
    boolean skipResumeRefresh;

    ProfileFragmentBinding binding;
    /**
     * Created once per view in onCreateView with this fragment as its view. The same object is the
     * data binding variable, the date set listener, and the target of every blog and image action
     * below.
     */
    ProfileSectionsFragment profilePresenter;
    /**
     * Assigned the presenter itself, so date picker results go straight to it.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    View rootView;

    // Saved logged in user.
    LoginUser loggedInUser;
    /**
     * Raw JSON stored under "LOGIN_RESPONSE"; it stays null when no login has been saved, and then
     * loggedInUser and loginDate stay null too.
     */
    String loginResponse;
    Gson gson;
    /**
     * Token expiry date taken from the saved login. onMoreClicked compares it with the current
     * time to decide whether the blog menu may open.
     */
    Date loginDate;
    @BindView(R.id.text)
    TextView getTextView;

    /**
     * Views that the profile presenter fills with data.
     */
    public AVLoadingIndicatorView getFollowProgressBar() {
        return followProgressBar;
    }

    public AppCompatImageView getShareProfileInfoButton() {
        return shareProfileInfoButton;
    }

    public ConstraintLayout getHealthCareLayout() {
        return healthCareLayout;
    }

    public ViewStub getSkillCard() {
        return skillCard;
    }

    public FrameLayout getInstagramButton() {
        return instagramButton;
    }

    public CardView getSocialMediaCard() {
        return socialMediaCard;
    }

    public ViewStub getLangSkillCard() {
        return langSkillCard;
    }

    public FrameLayout getTelegramButton() {
        return telegramButton;
    }

    public FlexboxLayout getLevelsFlexBox() {
        return levelsFlexBox;
    }

    public FrameLayout getTwitterButton() {
        return twitterButton;
    }

    public LinearLayout getLevelsLayout() {
        return levelsLayout;
    }

    public MapView getUserLocationMapView() {
        return userLocationMapView;
    }

    public ViewStub getLicensesInfoCard() {
        return licensesInfoCard;
    }

    public ViewStub getVolunteerCard() {
        return volunteerCard;
    }

    public FrameLayout getLinkedinButton() {
        return linkedinButton;
    }

    public FrameLayout getWhatsappButton() {
        return whatsappButton;
    }

    public ImageView getLoadingMapImage() {
        return loadingMapImage;
    }

    public LinearLayout getWorkPhoneProfileLayout() {
        return workPhoneProfileLayout;
    }

    public ImageView getLookingForJobIcon() {
        return lookingForJobIcon;
    }

    public TextView getWorkPhoneValue() {
        return workPhoneValue;
    }

    public ImageView getMapImage() {
        return mapImage;
    }

    public FrameLayout getYoutubeButton() {
        return youtubeButton;
    }

    public AVLoadingIndicatorView getMapProgressBar() {
        return mapProgressBar;
    }

    /**
     * Wires pull-to-refresh so that each swipe reloads the profile through the presenter. It needs
     * the bound SwipeRefreshLayout and an existing presenter, which is why onCreateView calls it
     * after both are created. It does not itself reset the refreshing state.
     */
    private void setupRefreshListener() {

        refreshProfileLayout.
                setColorSchemeResources(R.color.colorPrimary);

        refreshProfileLayout.setOnRefreshListener(this::reloadProfile);

    }

    /**
     * Passes the fragment's current argument bundle unchanged, so a reload always fetches the same
     * user the fragment was opened for; null arguments are passed on as null.
     */
    public void reloadProfile() {
        profilePresenter.loadProfile(getArguments());
    }

    public TextView getNoBlogsText() {
        return noBlogsText;
    }

    /**
     * Prepares the screen each time the profile is shown again. It shows the back button, closes
     * the presenter's previous work with onDestroy and locks the drawer. Unless skipResumeRefresh
     * is set, it then sets the toolbar title and loads the profile. The title is R.string.profile
     * when the "USER_ID" argument matches the logged-in user, or when there are no arguments, and
     * R.string._profile otherwise. Every branch loads with the same arguments, so only the title
     * differs.
     */
    public void prepareProfile() {

        ((MainActivity) getActivity()).showBackButton(true);

        // Close previous instance
        profilePresenter.onDestroy();

        // For Lock drawer
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        // Now check if profile not must reload
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {


            // Check if activity exist
            if (getActivity() != null) {

                if (getArguments() != null) {
                    // Now get userId
                    userId = getArguments().getString("USER_ID");
                    if (loggedInUser != null) {

                        // Comparing with the logged-in user's id tells an own profile from another
                        // user's profile. Both branches load the same way and set different
                        // titles.
                        if (userId.equals(loggedInUser.getUserId())) {
                            ((MainActivity) getActivity()).getMainToolbar().setTitle(getActivity().getString(R.string.profile));
                            profilePresenter.loadProfile(getArguments());
                        } else {
                            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string._profile));
                            profilePresenter.loadProfile(getArguments());
                        }
                    } else {
                        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string._profile));
                        profilePresenter.loadProfile(getArguments());
                    }
                } else {
                    ((MainActivity) getActivity()).getMainToolbar().setTitle(getActivity().getString(R.string.profile));
                    profilePresenter.loadProfile(getArguments());
                }

            }
        }
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Attaches a vertical LinearLayoutManager and a new BlogListAdapter to the blogs container.
     * The adapter receives the logged-in user's id, or "" for a guest, so it can compare blog
     * ownership against it. This fragment is registered as the adapter's listener both through the
     * constructor and through setListener.
     */
    public void setupBlogsList() {

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getContext());
        blogsContainer.setLayoutManager(linearLayoutManager);
        if (loggedInUser != null) {
            userId = loggedInUser.getUserId();
        } else {
            userId = "";
        }
        blogsAdapter = new BlogListAdapter(blogs, userId, this);
        blogsAdapter.setListener(this);
        blogsContainer.setAdapter(blogsAdapter);
    }

    public TextView getNormalUserFollowingCount() {
        return normalUserFollowingCount;
    }

    public ConstraintLayout getNormalUserLayout() {
        return normalUserLayout;
    }

    public TextView getNormalUserQuestionCount() {
        return normalUserQuestionCount;
    }

    public LinearLayout getOrganizationLayout() {
        return organizationLayout;
    }

    public TextView getOrganizationText() {
        return organizationText;
    }

    public ViewStub getPatentCard() {
        return patentCard;
    }

    public LinearLayout getPhoneProfileLayout() {
        return phoneProfileLayout;
    }

    public TextView getPhoneValue() {
        return phoneValue;
    }

    public ProfileSectionsFragment getPresenter() {
        return profilePresenter;
    }

    public ViewStub getProductCard() {
        return productCard;
    }

    public TextView getProfileAbout() {
        return ProfileAbout;
    }

    public TextView getProfileEmail() {
        return ProfileEmail;
    }

    public TextView getProfileEndorsementCount() {
        return profileEndorsementCount;
    }

    public AppCompatButton getProfileFollowButton() {
        return profileFollowButton;
    }

    public TextView getProfileFollowerCount() {
        return profileFollowerCount;
    }

    public TextView getProfileFollowingCount() {
        return profileFollowingCount;
    }

    public AVLoadingIndicatorView getProfileImageProgressBar() {
        return profileImageProgressBar;
    }

    public TextView getProfileInTouchPointName() {
        return profileInTouchPointName;
    }

    public TextView getProfileLookingForJob() {
        return profileLookingForJob;
    }

    public AppCompatImageView getBlogsExpandIcon() {
        return blogsExpandIcon;
    }

    public LinearLayout getProfileLookingForJobLayout() {
        return profileLookingForJobLayout;
    }

    public View getProfileMainLayout() {
        return profileMainLayout;
    }

    public TextView getProfileMobile() {
        return ProfileMobile;
    }

    public ViewStub getCertificateCard() {
        return certificateCard;
    }

    public NestedScrollView getProfileNestedScrollView() {
        return profileNestedScrollView;
    }

    public TextView getCityValue() {
        return cityValue;
    }

    public AVLoadingIndicatorView getProfileProgressBar() {
        return profileProgressBar;
    }

    public TextView getCountryValue() {
        return countryValue;
    }

    public AppCompatRatingBar getProfileRatingBar() {
        return profileRatingBAr;
    }

    public ViewStub getCourseCard() {
        return courseCard;
    }

    public TextView getProfileResearchesCount() {
        return profileResearchesCount;
    }

    public ViewStub getCvCard() {
        return cvCard;
    }

    public View getProfileSecondBasicLine() {
        return profileSecondBasicLine;
    }

    public ViewStub getDepartmentCard() {
        return departmentCard;
    }

    public TextView getProfileServicesCountStatistic() {
        return ProfileServicesCountStatistic;
    }

    public AppCompatImageView getEditBasicInfoButton() {
        return editBasicInfoButton;
    }

    public TextView getProfileSpecification() {
        return profileSpecification;
    }

    public AppCompatImageView getEditContactInfoButton() {
        return editContactInfoButton;
    }

    public TextView getProfileSubSpecification() {
        return profileSubSpecification;
    }

    public ImageView getEditLocationButton() {
        return editLocationButton;
    }

    public CircleImageView getProfileUserAvatar() {
        return profileUserAvatar;
    }

    public AppCompatImageView getEditSocialMediaButton() {
        return editSocialMediaButton;
    }

    public TextView getProfileUserName() {
        return profileUserName;
    }

    public FrameLayout getEditUserProfilePhotoButton() {
        return editUserProfilePhotoButton;
    }

    public TextView getProfileQnaCount() {
        return profileqnaCount;
    }

    public ViewStub getEducationCard() {
        return educationCard;
    }

    public ViewStub getProjectCard() {
        return projectCard;
    }

    public Button getExpandBlogsCardFrame() {
        return expandBlogsCardFrame;
    }

    public SwipeRefreshLayout getRefreshProfileLayout() {
        return refreshProfileLayout;
    }

    public ViewStub getExperienceCard() {
        return experienceCard;
    }

    public AppCompatImageView getReloadBlogsButton() {
        return reloadBlogsButton;
    }

    public FloatingActionButton getFabProfileAdd() {
        return fabProfileAdd;
    }

    public TextView getSeeMoreBlogs() {
        return seeMoreBlogs;
    }

    public FrameLayout getFacebookButton() {
        return facebookButton;
    }

    public AppCompatCheckBox getSetLookingForJobCheckBox() {
        return setLookingForJobCheckBox;
    }

    public LinearLayout getBlogsCard() {
        return blogsCard;
    }

    public AVLoadingIndicatorView getBlogsProgressBar() {
        return blogsProgressBar;
    }

    public View getBlogsSeeMoreSeparateLine() {
        return blogsSeeMoreSeparateLine;
    }

    public TextView getAddressValue() {
        return addressValue;
    }

    @Override
    public void onAttachmentsClicked(CommunicationDetails item) {

    }

    /**
     * The item argument is not used; the row is removed by position alone, so the position must
     * still match the adapter's current index.
     */
    public void removeBlog(CommunicationDetails item, int position) {
        blogsAdapter.removeItem(position);
    }

    /**
     * Replaces the row at the given position with the updated item, so the caller must pass the
     * item's current adapter position.
     */
    public void refreshBlog(CommunicationDetails item, int position) {
        blogsAdapter.updateItem(item, position);
    }


    public ViewStub getAwardCard() {
        return awardCard;
    }

    /**
     * Maps a blog menu choice to a presenter action. 0 edits the blog, 1 removes it while showing
     * the profile progress bar, 2 sends a report tagged "SUGGEST" and 3 sends one tagged "REPORT".
     * Any other value does nothing.
     */
    public void handleBlogMenuChoice(int choice, CommunicationDetails item, int position) {

        switch (choice) {
            case 0:
                profilePresenter.editBlog(getActivity(), this, item);
                break;
            case 1:
                profilePresenter.removeBlogItem(getActivity(), this, item, position, profileProgressBar);
                break;
            case 2:
                profilePresenter.reportBlog(getActivity(), this, item, "SUGGEST");
                break;
            case 3:
                profilePresenter.reportBlog(getActivity(), this, item, "REPORT");
                break;
        }
    }

    /**
     * Opens the blog options bottom sheet with this fragment registered on it. A logged-in user
     * with a valid token gets the menu with the last configure flag false, and a guest gets it
     * with the flag true. A logged-in user whose token has expired gets the login dialog instead
     * and the method returns early, so the player selector is left unchanged.
     */
    @Override
    public void onMoreClicked(CommunicationDetails item, View view, int position, boolean owner) {

        BlogMenuChoicesBottomSheetFragment prepareMenu
                = new BlogMenuChoicesBottomSheetFragment();
        prepareMenu.setProfileFragment(this);
        if (loggedInUser != null) {
            // The check is strict. With an expiry of 1000 ms and a current time of 900 ms the menu
            // opens, but at exactly 1000 ms the token counts as expired and the login dialog
            // appears.
            if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                prepareMenu.configure(item, null,
                        null, position, owner, false);
            } else {
                profilePresenter.showLoginDialog(getContext());
                return;
            }
        } else {
            prepareMenu.configure(item, null,
                    null, position, owner, true);
        }
        // Without an attached activity there is no fragment manager to show the sheet with, so the
        // menu is skipped, but playback below is still turned off.
        if (getActivity() != null)
            prepareMenu.show(getActivity()
                    .getSupportFragmentManager(), prepareMenu.getTag());

        // PlayerSelector.NONE makes the container select no video player, so videos in the list
        // stop playing while the menu is up.
        blogsContainer.setPlayerSelector(PlayerSelector.NONE);
    }

    /**
     * Opens the blog's detail screen with the blog id under "BlogId" and the flag
     * "IIS_FROM_PROFILE" set to true. The new fragment is added over main_content rather than
     * replacing the profile, so the profile stays in place underneath. The "PROFILE" back stack
     * entry means pressing back removes the detail screen and returns to it.
     */
    @Override
    public void onItemClicked(CommunicationDetails item, int position) {
        final Fragment communicationDetailsFragment = new BlogInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BlogId", item.getId());
        bundle.putBoolean("IIS_FROM_PROFILE", true);
        communicationDetailsFragment.setArguments(bundle);
        // This uses the fragment's own fragment manager, whereas the vote screens below use the
        // activity's support fragment manager.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The four animations are, in order, enter, exit, pop enter and pop exit, so the same
            // fade is used both when opening and when going back.
            transaction.setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            transaction.add(R.id.main_content, communicationDetailsFragment, "BLOG_INFO");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }

    }

    /**
     * Opens the voters screen for the useful vote. It uses ITEM_TYPE 2 and VOTE_TYPE 0, while
     * onEmphasisLongClicked uses VOTE_TYPE 1; both pass the useful and emphasis counts so the
     * screen can show the two totals.
     */
    @Override
    public void onUsefulLongClicked(CommunicationDetails item, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("itemId", item.getId());
        bundle.putInt("ITEM_TYPE", 2);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", item.getUsefulCount());
        bundle.putLong("EMPHASIS_COUNT", item.getEmphasisCount());

        Fragment votedUsersFragment = new VoteFragment();
        votedUsersFragment.setArguments(bundle);
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop enter and pop exit; the screen is added on
            // top of main_content and recorded under "PROFILE" so back returns here.
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right
                    , R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, votedUsersFragment, "VOTE");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    /**
     * Same as onUsefulLongClicked except VOTE_TYPE is 1; the two counts are put in the bundle in
     * the other order, which does not change the bundle's contents.
     */
    @Override
    public void onEmphasisLongClicked(CommunicationDetails item, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("itemId", item.getId());
        bundle.putInt("ITEM_TYPE", 2);
        bundle.putInt("VOTE_TYPE", 1);
        bundle.putLong("EMPHASIS_COUNT", item.getEmphasisCount());
        bundle.putLong("USEFUL_COUNT", item.getUsefulCount());


        Fragment votedUsersFragment = new VoteFragment();
        votedUsersFragment.setArguments(bundle);
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right
                    , R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, votedUsersFragment, "VOTE");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    /**
     * Forwards the click together with the shared profile progress bar and the profileDisableView
     * overlay, which the presenter receives for this action along with the row position.
     */
    @Override
    public void onUsefulClicked(CommunicationDetails item, int position) {

        profilePresenter.likeBlogIfLoggedIn(getActivity(),
                this,
                item,
                position,
                profileProgressBar,
                profileDisableView);
    }

    /**
     * Forwards the emphasis click to the presenter's toggleBlogLikeIfLoggedIn with the same
     * progress bar and overlay as onUsefulClicked.
     */
    @Override
    public void onEmphasisClicked(CommunicationDetails item, int position) {
        profilePresenter.toggleBlogLikeIfLoggedIn(getActivity(),
                this,
                item, position, profileProgressBar, profileDisableView);
    }

    /**
     * Opens the same BlogInformationFragment with the same bundle, tag and back stack entry as
     * onItemClicked, so tapping comments and tapping the row lead to the same screen.
     */
    @Override
    public void onCommentClicked(CommunicationDetails item, int position) {
        final Fragment communicationDetailsFragment = new BlogInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BlogId", item.getId());
        bundle.putBoolean("IIS_FROM_PROFILE", true);
        communicationDetailsFragment.setArguments(bundle);
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            transaction.add(R.id.main_content, communicationDetailsFragment, "BLOG_INFO");
            transaction.addToBackStack("PROFILE");
            transaction.commit();
        }
    }

    /**
     * The shared text is the constant prefix followed directly by the blog id with no separator;
     * for an id of "42" the text ends in "42".
     */
    @Override
    public void onShareClicked(CommunicationDetails item) {
        AppUtils.shareText(AppConstants.BLOG_SHARE_URL + item.getId(),
                getActivity());
    }

    @Override
    public void onReloadClicked(CommunicationDetails item, int position) {

    }

    @Override
    public void onUserClicked(CommunicationDetails item, int position) {

    }


    public Container getBlogsContainer() {
        return blogsContainer;
    }

    /**
     * Returns the activity card's expandable layout, the field bound to
     * R.id.activityCardExpandableLayout.
     */
    public ExpandableLayout getProfileExpandableLayout() {
        return activityCardExpandableLayout;
    }

    public ExpandableLayout getBlogsCardExpandableLayout() {
        return blogsCardExpandableLayout;
    }


    public void clearBlogs() {
        blogsAdapter.clear();
    }


    /**
     * With clear true the adapter is emptied first, so the new list replaces what was shown; with
     * clear false the existing rows stay and the new items are passed to addItems. Either way the
     * items are tagged "NORMAL_SEARCH".
     */
    public void updateBlogs(List<CommunicationDetails> communicationPreviewUnitList,
                            boolean clear) {
        if (clear) {
            blogsAdapter.clear();
        }
        blogsAdapter.addItems(communicationPreviewUnitList, "NORMAL_SEARCH");
    }

    public LinearLayout getAddressProfileLayout() {
        return addressProfileLayout;
    }


    /**
     * The MapView must receive the fragment's lifecycle calls to manage its rendering, so each
     * callback here and below passes the call on. The drawer is looked up again from the activity
     * each time and locked, so the profile never leaves it swipeable.
     */
    @Override
    public void onPause() {
        super.onPause();

        userLocationMapView.onPause();

        if (getActivity() != null) {
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        userLocationMapView.onLowMemory();
    }

    /**
     * The MapView is destroyed with the fragment's view rather than with the fragment, because it
     * lives inside that view. viewDestroyed records that the bound views are no longer in use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewDestroyed = true;

        userLocationMapView.onDestroy();


    }

    @Override
    public void onStart() {
        super.onStart();
        userLocationMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        userLocationMapView.onStop();
    }

    /**
     * Builds the view in a fixed order. Mapbox is initialised before inflation, then views are
     * bound, the presenter is created and the saved login is read. Only after that does the first
     * load start, followed by the blog list and pull-to-refresh setup.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Mapbox.getInstance must run before the layout is inflated, because the layout contains a
        // MapView and inflating a MapView needs Mapbox to be initialised with the access token.
        Mapbox.getInstance(getActivity(), getString(R.string.map_box_access_token));

        // Binding views
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // ButterKnife fills the @BindView fields, then the generated ProfileFragmentBinding is
        // bound to the same root view so both refer to one hierarchy.
        ButterKnife.bind(this, rootView);

        binding = ProfileFragmentBinding.bind(rootView);


        // Instantiate model
        profilePresenter = new ProfileSectionsFragment(this);
        dateSetListener = profilePresenter;
        // Now binding view model
        binding.setProfileViewModel(profilePresenter);

        // Get saved logged in user.
        gson = new Gson();
        // When no login has been saved, the lookup returns null and loggedInUser stays null, which
        // switches the blog menu and titles to their guest paths.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loggedInUser = gson.fromJson(loginResponse, LoginUser.class);
            // The expiry date is stored separately so onMoreClicked can check it without parsing
            // the JSON again.
            loginDate = loggedInUser.getTokenExpiresDate();
        }
        // For Disable navigation
        ((MainActivity) getActivity()).getBottomNavigation().setVisibility(View.GONE);

        // The profile is loaded here, so the next prepareProfile call skips reloading
        skipResumeRefresh = true;
        profilePresenter.loadProfile(getArguments());

        // The list starts empty, and setupBlogsList hands this instance to the adapter.
        blogs = new ArrayList<>();

        setupBlogsList();

        // Registered last, once the presenter exists, since every swipe calls the presenter.
        setupRefreshListener();


        ((MainActivity) getActivity()).showBackButton(true);

        return rootView;
    }

    /**
     * Resumes the map, locks the drawer and sets this fragment as the presenter's view again. When
     * arguments exist it refreshes userId and the toolbar title with the same own-profile rule as
     * prepareProfile. Unlike prepareProfile it never starts a load.
     */
    @Override
    public void onResume() {
        super.onResume();
        userLocationMapView.onResume();
        if (getActivity() != null) {
            DrawerLayout drawer = ((MainActivity) getActivity()).findViewById(R.id.drawer_layout);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            profilePresenter.setView(this);

        }
        if (getActivity() != null && getArguments() != null) {

            profilePresenter.setView(this);

            // Now get userId
            userId = getArguments().getString("USER_ID");
            if (loggedInUser != null) {
                if (userId.equals(loggedInUser.getUserId())) {
                    ((MainActivity) getActivity()).getMainToolbar().setTitle(getActivity().getString(R.string.profile));
                } else {
                    ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string._profile));
                }
            } else {
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string._profile));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets the MapView store its camera and map state in the same bundle as the fragment's own
        // state.
        userLocationMapView.onSaveInstanceState(outState);
    }

    /**
     * Routes permission results by request code. 6 opens the location picker, 7 the image chooser,
     * 11 directions, and 22 calls checkStoragePermission. Only the first result is checked; a
     * denial, or an empty array from a cancelled request, does nothing. For example, codes 7 with
     * results [GRANTED] open the chooser, while [DENIED] or [] leave the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 6) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                profilePresenter.openLocationPicker();
            }

        } else if (requestCode == 7) {
            // For open camera
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                profilePresenter.openImageChooser();
            }
        } else if (requestCode == 11) {
            // For open directions
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                profilePresenter.openDirections();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                profilePresenter.checkStoragePermission();
            }
        }

    }

    /**
     * The drawer is found in the host activity and locked as soon as the fragment attaches, before
     * any view exists, so it cannot be opened during the transition.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() != null) {
            drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the framework to call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

    }

    /**
     * Clears whatever the host already put in the toolbar, then adds toolbar_menu only while the
     * presenter is in edit mode, so outside edit mode the toolbar has no menu items from here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();

        if (profilePresenter.editMode)
            inflater.inflate(R.menu.toolbar_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onFileClicked(AskQuestionRequest askQuestionRequest, int position) {
        profilePresenter.openAttachment(askQuestionRequest, position);
    }

    /**
     * Handles three results. Request code 7 is an image from the gallery or camera, which is sent
     * to the cropper. CropImage's request code is the cropped image, which is uploaded. Request
     * code 10 with RESULT_OK opens directions. The last check is a separate if, but the codes
     * differ, so at most one branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image picked from gallery or camera
        if (requestCode == 7) {

            // Starts empty so that a Uri without a scheme matches neither "jpg" nor "png" below
            // and the image is dropped.
            String extension = "";
            // If gallery opens
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

                // Get image uri from data
                Uri selectedImageUri = data.getData();

                // Check if selected file is not image
                if (data.getData().getScheme() != null) {
                    // For a content Uri the extension comes from the MIME type the ContentResolver
                    // reports; image/jpeg maps to "jpg" and image/png to "png".
                    if (data.getData().getScheme().equals("content")) {
                        ContentResolver cR = getActivity().getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        extension = mime.getExtensionFromMimeType(cR.getType(data.getData()));
                        // An unknown MIME type gives no extension; resetting to "" keeps
                        // toLowerCase below from failing and makes the image skip cropping.
                        if (extension == null) extension = "";
                    } else {
                        // For other schemes the extension is read from the path. A file ending in
                        // "photo.PNG" yields "PNG", which toLowerCase turns into "png".
                        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(data.getData().getPath())).toString());
                    }
                }


                // Here must check if gained image is jpg
                if (extension.toLowerCase().equals("jpg")) {
                    // The crop keeps a fixed aspect ratio and disallows rotation. The output
                    // format matches the source type, so a jpg comes back as JPEG and a png as
                    // PNG.
                    CropImage.ActivityBuilder cropImage = CropImage.activity(selectedImageUri);
                    cropImage.setAllowRotation(false);
                    cropImage.setFixAspectRatio(true);
                    cropImage.setOutputCompressFormat(Bitmap.CompressFormat.JPEG);
                    cropImage.start(getContext(), this);
                } else if (extension.toLowerCase().equals("png")) {
                    CropImage.ActivityBuilder cropImage = CropImage.activity(selectedImageUri);
                    cropImage.setAllowRotation(false);
                    cropImage.setFixAspectRatio(true);
                    cropImage.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                    cropImage.start(getContext(), this);
                }

            } else if (resultCode == Activity.RESULT_OK) {

                if (profilePresenter.cameraImageUri != null) {
                    // Only a "file" Uri is handled here. It is turned into a content Uri through
                    // FileProvider, whose authority string must match the provider declared for
                    // the app, or getUriForFile throws IllegalArgumentException.
                    if (profilePresenter.cameraImageUri.getScheme().equals("file")) {
                        File temporaryFile = new File(profilePresenter.cameraImageUri.getPath());
                        Uri uri = FileProvider.getUriForFile(getActivity(),
                                "net.misaren.hit.utility.ExtendFileProvider",
                                temporaryFile);

                        // Check if selected file is not image
                        if (uri.getScheme() != null) {
                            // The FileProvider Uri has the content scheme, so the type comes from
                            // the resolver, and the same jpg/png rule as the gallery path decides
                            // the crop format.
                            if (uri.getScheme().equals("content")) {
                                ContentResolver cR = getActivity().getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                extension = mime.getExtensionFromMimeType(cR.getType(uri));
                            } else {
                                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                            }
                        }


                        // Here must check if gained image is jpg
                        if (extension.toLowerCase().equals("jpg")) {
                            CropImage.ActivityBuilder cropImage = CropImage.activity(uri);
                            cropImage.setAllowRotation(false);
                            cropImage.setFixAspectRatio(true);
                            cropImage.setOutputCompressFormat(Bitmap.CompressFormat.JPEG);
                            cropImage.start(getContext(), this);
                        } else if (extension.toLowerCase().equals("png")) {
                            CropImage.ActivityBuilder cropImage = CropImage.activity(uri);
                            cropImage.setAllowRotation(false);
                            cropImage.setFixAspectRatio(true);
                            cropImage.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                            cropImage.start(getContext(), this);
                        }
                    }
                }
            }


        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Reads the crop outcome from the returned Intent; on RESULT_OK it holds the Uri of
            // the cropped file.
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUri();
                // Here must put profile image link to server
                Intent uri = new Intent();
                uri.setData(imageUri);
                try {
                    profilePresenter.uploadProfileImage(uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }

        // Request code 10 is only acted on when it succeeds; cancelling that screen does not open
        // directions.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                profilePresenter.openDirections();
            }
        }

    }

}

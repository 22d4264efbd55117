package net.misaren.hit.models.main.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import app.resource.d_2;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.advanceProfile.AdvanceProfileFragment;
import net.misaren.hit.models.main.profile.endorsement.EndorsementFragment;
import net.misaren.hit.models.main.profile.mapdirection.MapDirectionsFragment;
import net.misaren.hit.models.main.profile.maplocationpickerfragment.MapLocationPickerFragment;
import net.misaren.hit.models.main.profile.service.GeneralInfoSetter;
import net.misaren.hit.models.main.profile.service.BasicInfoSetter;
import net.misaren.hit.models.main.profile.services.UserServicesFragment;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProfileDetail;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.LocationTracker;
import net.misaren.mhit.R;

/**
 * Holds the views and actions for the sections of a profile shown inside ProfileFragment. Most
 * methods dereference activity, profileFragment, profileData2 and the view fields without checks,
 * so these must be set before any method runs. Only openImageChooser tolerates a null activity.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {

    AppCompatImageView reloadProjectButton, awardsEditIcon;
    TextView headerLabel;
    ProfileFragment profileFragment;
    TextInputEditText bioInputEditText;
    androidx.fragment.app.d_2 activity;
    Uri cameraImageUri;
    public String userId;
    com.google.gson.f_2 gson33;
    public boolean editMode = false;
    Dialog basicDialog, contactDialog;

    AppCompatImageView editLicenseButton, editSkillButton, editProjectButton;

    AVLoadingIndicatorView projectsLoader;
    ConstraintLayout firstProjectLayout, projectSecondLayout;
    TextView firstProjectName, firstProjectStartDate, firstProjectDetails, projectTitle2, projectStartDate2, projectDescription2,
            projectsMoreText, noProjectText;
    ExpandableLayout licenseExpandableLayout;
    net.misaren.hit.models.main.profile.project.request.ProjectListRequest projectRepository;
    boolean isBusiness;
    AVLoadingIndicatorView skillsProgressBar;
    ConstraintLayout firstSkillLayout, skillSecondLayout;
    TextView firstSkillName, firstSkillDetails, firstSkillDate, secondSkillName, secondSkillDetails, secondSkillDate,
            seeMoreSkill, noSkillText;
    GeneralInfoSetter projectAdapter;
    Map<String, Object> requestParams;
    ExpandableLayout certificatesExpandableLayout;
    AVLoadingIndicatorView basicProgressBar;

    String countryCode = "";
    TextView firstLicenseStatus;
    AppCompatImageView skillExpandIcon, projectExpandIcon;
    Button skillCardButton,projectCardButton;
    Snackbar snackbar3 = null;
    net.misaren.hit.models.main.profile.attachment.UserProfile profileData2;
    BasicInfoSetter profileData3;
    net.misaren.hit.models.login.LoginUser loginSession;
    List<Option> registrationItems;
    AppCompatImageView reloadSkillButton;


    /**
     * Paging for loadProjects: page 0 with two items per request.
     */
    int pageIndex = 0;
    int pageSize = 2;
    int pageOffset = 0;
    d_2 basicInfoTapTarget;

    AppCompatEditText birthdayInput;
    Double latitude, longitude;
    boolean editing;

    /**
     * Opens one chooser with gallery apps plus the camera. Both read and write storage access must
     * already be granted; if either is missing, it asks for them instead of opening anything.
     */
    public void openImageChooser() {
        if (activity != null) {
            int permissionCheckWrite = b.h.e.a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckRead = b.h.e.a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheckWrite == PackageManager.PERMISSION_GRANTED && permissionCheckRead == PackageManager.PERMISSION_GRANTED) {

                // For Gallery
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);


                // For Camera
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Kept in a field because the camera writes the photo to this EXTRA_OUTPUT
                // location and its result may carry no data. The result handler needs this Uri, so
                // it must not be replaced before the result arrives.
                cameraImageUri = getImageUri();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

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
                activity.requestPermissions(MainActivity.STORAGE_PERMISSIONS, 7);
            }
        }
    }

    /**
     * An account type of -1 selects the normal-user email; any other value uses the provider
     * email. The intent is limited to the Gmail package.
     */
    public void sendEmail2() {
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
        bundle.putString(AppConstants.USERNAME, profileData2.getHealthcareProviderProfile().getUsername());
        endorsementFragment.setArguments(bundle);
        // Every screen opened from here is recorded under the back-stack name "PROFILE", so
        // popping that name returns to the profile.
        androidx.fragment.app.p fragmentTransaction = activity.getSupportFragmentManager().a();
        fragmentTransaction.a(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.a(R.id.main_content, endorsementFragment, "ENDORSEMENTS");
        fragmentTransaction.a("PROFILE");
        fragmentTransaction.a();
    }

    public void openAdvanceProfile() {
        Bundle ab = new Bundle();
        ab.putString(AppConstants.FULL_NAME, profileData2.getHealthcareProviderProfile().getFullName());
        // Always opens the advanced profile with license editing on.
        ab.putBoolean("IS_EDIT_LICENSE", true);
        ab.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());
        ab.putBoolean("IS_BUSINESS", isBusiness);
        Fragment fragment = new AdvanceProfileFragment();
        fragment.setArguments(ab);
        androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
        transaction.a(android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.a(R.id.main_content, fragment, "ADVANCE_PROFILE");
        transaction.a("PROFILE");
        transaction.a();
    }


    public void openContactLink() {
        // An account type of -1 uses the normal-user phone number; any other value uses the
        // provider's.
        if (profileData2.getAccountType() == -1) {
            AppUtils.openLink(profileData2.getNormalUserProfile().getPhoneNumber(), activity);

        } else {
            AppUtils.openLink(profileData2.getHealthcareProviderProfile().getPhoneNumber(), activity);

        }
    }

    /**
     * A guest gets the register/login dialog. A logged-in user unfollows through a confirmation
     * dialog if already following, otherwise follows directly.
     */
    public void toggleEndorsement() {
        if (loginSession == null) {
            showRegisterLoginDialog(activity, profileFragment.getProfileProgressBar());
        } else {
            if (profileData2.getHealthcareProviderProfile().isFollowed()) {
                ProfileDetail profileDetail = new ProfileDetail();
                profileDetail.setId(profileData2.getHealthcareProviderProfile().getId());
                profileDetail.setProfileImage(profileData2.getHealthcareProviderProfile().getProfileImage());
                profileDetail.setUsername(profileData2.getHealthcareProviderProfile().getUsername());
                // The follow spinner is hidden before the dialog so it does not stay visible while
                // the user decides.
                profileFragment.getFollowProgressBar().setVisibility(View.GONE);
                showUnfollowDialog(profileDetail, profileFragment,
                        profileFragment.getProfileFollowButton(),
                        true, new app.network.VarargsCallback() {
                    @Override
                    public void onResult(Object... args) {

                    }

                    @Override
                    public void onFailure(Object... args) {
                        profileData2.getHealthcareProviderProfile().setFollowed(false);
                        // The count is parsed back from the displayed text, so the view must hold
                        // a plain integer. Text such as "1,024" throws NumberFormatException.
                        // Example: "12" becomes "11".
                        profileFragment.getProfileFollowerCount().setText(
                                String.valueOf(Integer.valueOf(profileFragment.getProfileFollowerCount().getText().toString()) - 1));
                    }
                });
            } else {
                String endorserProviderId = profileData2.getHealthcareProviderProfile().getId();
                // The button is re-enabled on both failure and success, but the followed flag is
                // set only on success.
                followProfile(true, endorserProviderId, null, profileFragment,
                        profileFragment.getProfileFollowButton(),
                        profileFragment.getFollowProgressBar(),
                        profileFragment.getProfileFollowerCount(),
                        true, new app.network.VarargsCallback() {
                            @Override
                            public void onResult(Object... args) {
                                profileFragment.getProfileFollowButton().setEnabled(true);
                            }

                            @Override
                            public void onFailure(Object... args) {
                                profileData2.getHealthcareProviderProfile().setFollowed(true);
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
            androidx.fragment.app.p fragmentTransaction = activity.getSupportFragmentManager().a();
            fragmentTransaction.a(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.a(R.id.main_content, fragment, "QNA");
            fragmentTransaction.a("PROFILE");
            fragmentTransaction.a();
            ((MainActivity) activity).titleBar.setTitle(profileData2.getHealthcareProviderProfile().getFullName() + " " +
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
            licenseExpandableLayout.setEnabled(true);
            net.misaren.hit.models.main.profile.project.model.Project item = projects.get(0);
            firstProjectName.setText(item.getName());
            String startDate = activity.getString(R.string.start_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(item.getStartDate(),
                    "yyyy-mm-dd"), "yyyy-mm-dd");
            firstProjectStartDate.setText(startDate);


            firstProjectDetails.setText(item.getDescription());
            firstProjectLayout.setVisibility(View.VISIBLE);
            if (projects.size() == 2) {
                net.misaren.hit.models.main.profile.project.model.Project item2 = projects.get(1);
                projectTitle2.setText(item2.getName());
                String startDate2 = activity.getString(R.string.start_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(item2.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                projectStartDate2.setText(startDate2);
                projectDescription2.setText(item2.getDescription());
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
            if (!licenseExpandableLayout.a()) {
                licenseExpandableLayout.setExpanded(true);
                rotateEducationIcon(projectExpandIcon);
            }
            licenseExpandableLayout.setEnabled(false);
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
    public void updateSkills(List<SkillItem> allSkills, boolean isThereSkill, String views) {
        if (isThereSkill) {
            reloadSkillButton.setVisibility(View.GONE);
            skillsProgressBar.smoothToHide();
            skillExpandIcon.setVisibility(View.VISIBLE);
            skillCardButton.setVisibility(View.VISIBLE);
            certificatesExpandableLayout.setEnabled(true);
            SkillItem item = allSkills.get(0);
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
                SkillItem item2 = allSkills.get(1);
                secondSkillName.setText(item2.getName());
                secondSkillDetails.setText(item2.getDescription());
                if (item2.getEndDate() != null && !item2.getEndDate().equals("")) {
                    timeDuration = AppUtils.getTimeDifference(item2.getStartDate(), item2.getEndDate(), activity);
                    startDate = AppUtils.formatDate(AppUtils.parseDate(item2.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    endDate = AppUtils.formatDate(AppUtils.parseDate(item2.getEndDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    String dateDetails = startDate + " - " + endDate + " - " + timeDuration;
                    secondSkillDate.setText(dateDetails);
                } else {
                    startDate = AppUtils.formatDate(AppUtils.parseDate(item2.getStartDate(),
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
            if (!certificatesExpandableLayout.a()) {
                certificatesExpandableLayout.setExpanded(true);
                rotateCoursesIcon(skillExpandIcon);
            }
            certificatesExpandableLayout.setEnabled(false);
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
            String allServices = gson33.a(profileData2.getHealthcareProviderProfile().getServices());
            Bundle bundle = new Bundle();
            bundle.putString("SERVICES", allServices);
            bundle.putString("USER_ID", profileData2.getHealthcareProviderProfile().getId());
            Fragment fragment = new UserServicesFragment();
            fragment.setArguments(bundle);
            androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
            transaction.a(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            transaction.a(R.id.main_content, fragment, "SERVICES");
            transaction.a("PROFILE");
            transaction.a();
        } else {
            if (profileData2.getHealthcareProviderProfile().getServices().size() == 0) {
                showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_services), false);
            } else {
                String allServices = gson33.a(profileData2.getHealthcareProviderProfile().getServices());
                Bundle bundle = new Bundle();
                bundle.putString("SERVICES", allServices);
                bundle.putString("USER_ID", profileData2.getHealthcareProviderProfile().getId());
                Fragment fragment = new UserServicesFragment();
                fragment.setArguments(bundle);
                androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
                transaction.a(android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out);
                transaction.a(R.id.main_content, fragment, "SERVICES");
                transaction.a("PROFILE");
                transaction.a();
            }
        }
    }

    /**
     * Always fetches the first page (pageIndex 0) of two items, which fills the two project slots.
     */
    public void loadProjects(String viewAll) {
        projectsLoader.smoothToShow();
        reloadProjectButton.setVisibility(View.GONE);
        projectRepository.fetchProjects(pageIndex, pageSize, true, "", viewAll, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... args) {
                // Failure passes null with false; updateProjects does not touch the list on that
                // path.
                updateProjects(null, false, viewAll);

            }

            @Override
            public void onFailure(Object... args) {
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
        int permissionCheck = b.h.e.a_2.a(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck1 = b.h.e.a_2.a(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.a_2.a(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 11);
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
                        androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
                        transaction.a(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                        transaction.b(R.id.main_content, fragment);
                        transaction.a("PROFILE");
                        transaction.b();
                    }
                } else {
                    showMessage(activity.getString(R.string.wait));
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
        androidx.fragment.app.p fragmentTransaction = activity.getSupportFragmentManager().a();
        // Same rule as openQuestions, but counted and titled from the normal-user profile.
        if (profileData2.getNormalUserProfile().getQuestionsCount() != 0) {
            bundle.putString("USER_ID", userId);
            companyQnaFragment.setArguments(bundle);
            fragmentTransaction.a(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.a(R.id.main_content, companyQnaFragment, "QNA");
            fragmentTransaction.a("PROFILE");
            fragmentTransaction.a();
            ((MainActivity) activity).titleBar.setTitle(profileData2.getNormalUserProfile().getFullName() + " " +
                    activity.getString(R.string.questions));
        } else {
            showSnackbar(profileFragment.getProfileMainLayout(), activity.getString(R.string.no_question), false);
        }
    }

    public void openWebsiteLink() {
        if (profileData2.getAccountType() == -1) {
            // A null or empty website does nothing, with no message to the user.
            if (profileData2.getNormalUserProfile().getWebsite() !=null && !profileData2.getNormalUserProfile().getWebsite().equals("")) {
                AppUtils.openLink(profileData2.getNormalUserProfile().getWebsite(), activity);

            }
        } else if ((profileData2.getHealthcareProviderProfile().getWebsite() != null && !profileData2.getHealthcareProviderProfile().getWebsite().equals(""))) {
            AppUtils.openLink(profileData2.getHealthcareProviderProfile().getWebsite(), activity);

        }
    }

    public void openSocialLink() {
        if (profileData2.getAccountType() == -1) {
            // A null or empty social link does nothing, with no message to the user.
            if (profileData2.getNormalUserProfile().getSocialLink() !=null && !profileData2.getNormalUserProfile().getSocialLink().equals("")) {
                AppUtils.openLink(profileData2.getNormalUserProfile().getSocialLink(), activity);

            }
        } else if ((profileData2.getHealthcareProviderProfile().getSocialLink() != null && !profileData2.getHealthcareProviderProfile().getSocialLink().equals(""))) {
            AppUtils.openLink(profileData2.getHealthcareProviderProfile().getSocialLink(), activity);

        }
    }

    /**
     * Request code 6 distinguishes this permission result from the one for directions. latitude
     * and longitude must be non-null because equals is called on them.
     */
    public void openLocationPicker() {
        int permissionCheck = b.h.e.a_2.a(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck1 = b.h.e.a_2.a(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.a_2.a(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 6);
        } else {
            new LocationTracker(activity);
            // Double.equals needs an exact match. Only coordinates still holding exactly the
            // defaults open the picker without arguments; any other pair is passed on as the
            // starting point.
            if (latitude.equals(AppConstants.DEFAULT_LATITUDE) &&
                    longitude.equals(AppConstants.DEFAULT_LONGITUDE)) {
                MapLocationPickerFragment mapLocationPickerFragment = new MapLocationPickerFragment();
                if (activity.getSupportFragmentManager() != null) {
                    androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
                    transaction.a(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    transaction.b(R.id.main_content, mapLocationPickerFragment, "LOCATION_PICKER");
                    transaction.a("PROFILE");
                    transaction.a();
                }
            } else {
                Fragment fragment = new MapLocationPickerFragment();
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                fragment.setArguments(bundle);
                if (activity.getSupportFragmentManager() != null) {
                    androidx.fragment.app.p transaction = activity.getSupportFragmentManager().a();
                    transaction.a(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    transaction.b(R.id.main_content, fragment, "LOCATION_PICKER");
                    transaction.a("PROFILE");
                    transaction.a();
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
        final SwipeRefreshLayout.j_2 onRefreshListener = new SwipeRefreshLayout.j_2() {
            @Override
            public void a() {
                profileFragment.reloadProfile();
            }
        };
        profileFragment.getRefreshProfileLayout().post(() -> {
            profileFragment.getRefreshProfileLayout().setRefreshing(true);
            onRefreshListener.a();
        });

    }


}

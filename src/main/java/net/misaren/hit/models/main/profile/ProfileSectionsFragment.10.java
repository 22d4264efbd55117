package net.misaren.hit.models.main.profile;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.common.api.f_2;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.followlist.FollowListFragment;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.certificate.CertificateFragment;
import net.misaren.hit.models.main.profile.certificate.q.CertificateDraft;
import net.misaren.hit.models.main.profile.course.CourseFragment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.department.request.DepartmentListRequest;
import net.misaren.hit.models.main.profile.education.model.Education;
import net.misaren.hit.models.main.profile.patent.api.PatentListFetcher;
import net.misaren.hit.models.main.profile.product.api.ProductListApi;
import net.misaren.hit.models.main.profile.skill.SkillFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * This class fills and toggles the collapsible sections of the profile page. It reaches some views
 * through profileFragment instead of holding them. View, presenter and profile fields are used
 * without null checks, so they must be set before any method here runs.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {

    public boolean editMode = false;
    int pageIndex = 0;
    int pageSize = 2;
    int pageSizeProducts = 6;
    int departmentArrowAngle = 0;
    int educationArrowAngle = 0;
    int courseArrowAngle = 0;
    int languageArrowAngle = 0;
    int departmentArrowAngleAlt = 0;
    int patentArrowAngle = 0;
    boolean cvCardInflated = false;
    boolean hasLoadedSections;
    UserProfile profileData2;
    ProfileFragment profileFragment;
    FragmentActivity activity;
    LoginUser loginSession;
    TextView profileSubtitle;
    AppCompatImageView educationModeIcon;
    AppCompatImageView certificateModeIcon;
    AppCompatImageView cvEditIcon;
    AppCompatImageView educationEditIconButton;
    AppCompatImageView certificateEditIcon;
    AppCompatImageView reloadProductButton;
    AppCompatImageView patentReloadButton;
    AppCompatImageView certificateExpandIcon;
    AppCompatImageView educationExpandIcon;
    AppCompatImageView cvExpandIcon;
    AppCompatImageView patentEmptyIcon;
    Button cvExpandButton;
    Button educationAddButton;
    Button certificateAddButton;
    ConstraintLayout cvAddLayout;
    ExpandableLayout courseExpandLayout;
    TextView headerLabel;
    ConstraintLayout certificateLayoutFirst;
    ConstraintLayout certificateLayoutSecond;
    ConstraintLayout educationLayoutFirst;
    ConstraintLayout educationLayoutSecond;
    TextView certificateTitleFirst;
    TextView certificateTitleSecond;
    TextView certificateDateFirst;
    TextView certificateDateSecond;
    AppCompatImageView certificateImageFirst;
    AppCompatImageView certificateImageSecond;
    FrameLayout certificateFrameFirst;
    FrameLayout certificateFrameSecond;
    AppCompatImageView certificateImageFirstAlt;
    AppCompatImageView certificateImageSecondAlt;
    AppCompatImageView certificateStatusFirst;
    AppCompatImageView certificateStatusSecond;
    TextView certificateHeaderLabel;
    TextView certificateEmptyLabel;
    ExpandableLayout certificateCardExpandableLayout;
    TextView educationTitleFirst;
    TextView educationTitleSecond;
    TextView educationSubtitleFirst;
    TextView educationSubtitleSecond;
    TextView educationDateFirst;
    TextView educationDateSecond;
    TextView educationHeaderLabel;
    TextView educationEmptyLabel;
    ExpandableLayout educationCardLayout;
    AVLoadingIndicatorView educationLoader;
    ExpandableLayout awardCardLayout;
    AVLoadingIndicatorView patentsProgressBar;
    AVLoadingIndicatorView productsProgressBar;
    AVLoadingIndicatorView departmentLoader;
    AVLoadingIndicatorView certificateLoader;
    AskQuestionRequest selectedAttachment;
    ProductListApi productPresenter;
    DepartmentListRequest departmentPresenter;
    PatentListFetcher patentPresenter;
    j.a.a.d_2 presenter;

    public void loadDepartments(final String reloadingStage) {
        // The loader is shown and the icon hidden before the request starts, so they are already
        // in place if the callback arrives quickly.
        departmentLoader.smoothToShow();
        patentEmptyIcon.setVisibility(GONE);

        // This fetches the first page (pageIndex 0) of pageSize 2 entries, matching the two rows a
        // section can show. reloadingStage is passed to the request and back to the display method
        // unchanged.
        departmentPresenter.fetchDepartments(pageIndex, pageSize, true, "", reloadingStage, false, 0, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... varArgs) {
                showDepartments(null, false, reloadingStage);
            }

            @Override
            public void onFailure(Object... varArgs) {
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

        patentPresenter.fetchAll(pageIndex, pageSize, true, "", reloadingStage, false, 0, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... varArgs) {
                updatePatents(null, false, reloadingStage);
            }

            @Override
            public void onFailure(Object... varArgs) {
                List parts = (List) varArgs[0];
                updatePatents(parts, true, reloadingStage);
            }
        });
    }

    public void loadProducts(final String reloadingStage) {
        productsProgressBar.smoothToShow();
        reloadProductButton.setVisibility(GONE);

        // Products use their own page size of 6 rather than the two-row pageSize.
        productPresenter.fetchProducts(pageIndex, pageSizeProducts, true, "", reloadingStage, new app.network.VarargsCallback() {
            @Override
            public void onResult(Object... varArgs) {
                updateProducts(null, false, reloadingStage);
            }

            @Override
            public void onFailure(Object... varArgs) {
                List parts = (List) varArgs[0];
                updateProducts(parts, true, reloadingStage);
            }
        });
    }

    public void openHealthcareFollowing() {
        Bundle args = new Bundle();
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        // In these follow-list methods, FOLLOW_TYPE is 0 for the following lists and 1 for the
        // followers list.
        args.putInt("FOLLOW_TYPE", 0);
        args.putInt("FOLLOWING_COUNT", profileData2.getHealthcareProviderProfile().getFollowingCount());
        args.putInt("FOLLOWER_COUNT", profileData2.getHealthcareProviderProfile().getFollowerCount());
        Fragment followFragment = new FollowListFragment();
        followFragment.setArguments(args);
        if (activity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.a(R.id.main_content, followFragment, "FOLLOW_LIST");
            // Adding the transaction to the back stack under "PROFILE" lets Back pop the new
            // fragment and play the last two (pop) animations.
            transaction.addToBackStack("PROFILE");
            transaction.a();
        }
    }

    public void openProfileSettings() {
        showComingSoonDialog((Context) activity);
    }

    public void openFollowersList() {
        Bundle args = new Bundle();
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        args.putInt("FOLLOW_TYPE", 1);
        args.putInt("FOLLOWER_COUNT", profileData2.getHealthcareProviderProfile().getFollowerCount());
        args.putInt("FOLLOWING_COUNT", profileData2.getHealthcareProviderProfile().getFollowingCount());

        Fragment followFragment = new FollowListFragment();
        followFragment.setArguments(args);
        if (activity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.a(R.id.main_content, followFragment, "FOLLOW_LIST");
            transaction.addToBackStack("PROFILE");
            transaction.a();
        }
    }

    public void openFollowingList() {
        Bundle args = new Bundle();
        args.putString("USER_ID", profileData2.getNormalUserProfile().getUserId());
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
            transaction.a(R.id.main_content, followFragment, "FOLLOW_LIST");
            transaction.addToBackStack("PROFILE");
            transaction.a();
        }
    }

    public void openEditSkills() {
        Bundle args = new Bundle();
        // profileData2 must already hold a healthcare provider profile. Its id and provider id are
        // read without null checks.
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_SKILL", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        Fragment followFragment = new SkillFragment();
        followFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.a(R.id.main_content, followFragment, "SKILL");
        transaction.addToBackStack("PROFILE");
        transaction.a();
    }

    public void openEditCertificates() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_CERTIFICATE", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        Fragment profileFragment = new CertificateFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.a(R.id.main_content, profileFragment, "CERTIFICATE");
        transaction.addToBackStack("PROFILE");
        transaction.a();
    }

    public void openEditCourses() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_COURSE", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        Fragment profileFragment = new CourseFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.a(R.id.main_content, profileFragment, "COURSE");
        transaction.addToBackStack("PROFILE");
        transaction.a();
    }


    public void openEditDepartments() {
        Bundle args = new Bundle();
        args.putString(AppConstants.ID_KEY, profileData2.getHealthcareProviderProfile().getId());
        args.putBoolean("IS_EDIT_DEPARTMENT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        Fragment profileFragment = new DepartmentFragment();
        profileFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        transaction.a(R.id.main_content, profileFragment, "DEPARTMENT");
        transaction.addToBackStack("PROFILE");
        transaction.a();
        // onEditorOpened runs after the transaction is committed, and only for the department
        // editor.
        onEditorOpened();
    }

    public void checkStoragePermission() {
        // Downloading starts only when both write and read storage permissions are already
        // granted. If either one is missing, the request is sent instead.
        if (b.h.e.a_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && b.h.e.a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(activity, selectedAttachment, profileFragment.getDownloadView());

        } else {
            // The request goes through profileFragment, so the result is delivered to that
            // fragment with request code 22. Any result handler has to match that code before it
            // starts the download.
            profileFragment.requestPermissions(MainActivity.STORAGE_PERMISSIONS, 22);
        }
    }

    public void rotateProjectArrow(View view) {
        // Each turn goes from the stored angle to that angle plus 180, then the field is kept
        // modulo 360, so it only ever holds 0 or 180. From 180 the arrow animates 180 to 360 and
        // the field becomes 0, which draws the same as 360, so the next turn starts without a
        // visible jump.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", departmentArrowAngle, departmentArrowAngle + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        departmentArrowAngle += 180;
        departmentArrowAngle %= 360;
    }

    public void toggleDepartmentSection(View view) {
        // The arrow is turned before the layout flips, and both always change together. Changing
        // expansion anywhere without the matching rotation puts the arrow out of phase.
        rotateDepartmentArrow(view);

        if (awardCardLayout.isExpanded()) {
            awardCardLayout.setExpanded(false, true);
        } else {
            awardCardLayout.setExpanded(true, true);
        }
    }

    public void rotateDepartmentArrow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", departmentArrowAngleAlt, departmentArrowAngleAlt + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        departmentArrowAngleAlt += 180;
        departmentArrowAngleAlt %= 360;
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

    public void inflateCvCard() {
        // ViewStub.inflate() works only once, because the stub removes itself from its parent. The
        // flag is set before inflating so that repeated calls leave the views found on the first
        // call in place.
        if (!cvCardInflated) {
            cvCardInflated = true;
            ViewStub certificateViewStub = profileFragment.getCvCardStub();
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
            certificateExpandIcon.setVisibility(GONE);
            certificateLoader.smoothToHide();
            certificateEditIcon.setVisibility(VISIBLE);
            certificateAddButton.setVisibility(VISIBLE);
            certificateCardExpandableLayout.setEnabled(true);

            // The success path reads entry 0 with no size check, so a successful result must hold
            // at least one certificate, and each certificate shown must carry at least one
            // attachment. An empty list throws here.
            CertificateDraft certificate = list.get(0);
            certificateTitleFirst.setText(certificate.getTitle());
            certificateDateFirst.setText(activity.getString(R.string.issue_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(certificate.getIssueDate(),
                    "yyyy-mm-dd"), "yyyy-mm-dd"));
            showAttachmentPreview((Attachment) certificate.getAttachments().get(0), certificateImageFirst, certificateImageFirstAlt, certificateFrameFirst, certificateStatusFirst);
            certificateLayoutFirst.setVisibility(VISIBLE);

            // The second row is filled only when exactly two entries arrive. One entry hides it,
            // and any entries past the second are never shown.
            if (list.size() == 2) {
                CertificateDraft certificate2 = list.get(1);
                certificateTitleSecond.setText(certificate2.getTitle());
                certificateDateSecond.setText(activity.getString(R.string.issue_date_) + " " + AppUtils.formatDate(AppUtils.parseDate(certificate2.getIssueDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd"));
                showAttachmentPreview((Attachment) certificate2.getAttachments().get(0), certificateImageSecond, certificateImageSecondAlt, certificateFrameSecond, certificateStatusSecond);
                certificateLayoutSecond.setVisibility(VISIBLE);
            } else {
                certificateLayoutSecond.setVisibility(GONE);
            }

            certificateEmptyLabel.setVisibility(GONE);
            certificateHeaderLabel.setVisibility(VISIBLE);

        } else {
            certificateLoader.smoothToHide();

            certificateLayoutFirst.setVisibility(GONE);
            certificateLayoutSecond.setVisibility(GONE);
            certificateHeaderLabel.setVisibility(GONE);
            certificateEmptyLabel.setVisibility(GONE);
            certificateEditIcon.setVisibility(GONE);
            certificateAddButton.setVisibility(GONE);
            certificateExpandIcon.setVisibility(VISIBLE);

            // The layout is expanded and the rotation runs together, so certificateArrowAngle's
            // phase stays matched to the expanded state. Expanding without the rotation would
            // leave the next toggle's arrow pointing the wrong way.
            if (!certificateCardExpandableLayout.isExpanded()) {
                certificateCardExpandableLayout.setExpanded(true);
                rotateCertificateArrow(certificateEditIcon);
            }
            // The layout is expanded first and disabled afterwards, so the failed section is left
            // open in its disabled state. The success path turns it back on with setEnabled(true).
            certificateCardExpandableLayout.setEnabled(false);

            profileFragment.getCertificateSection().setVisibility(VISIBLE);
            // The mode icon depends on editMode only in the failure path; the success path leaves
            // it as it was.
            if (editMode) {
                certificateModeIcon.setVisibility(VISIBLE);
            } else {
                certificateModeIcon.setVisibility(GONE);
            }
        }
    }

    public void updateEducationList(List<Education> list, boolean success, String error) {
        if (success) {
            educationExpandIcon.setVisibility(GONE);
            educationLoader.smoothToHide();
            educationEditIconButton.setVisibility(VISIBLE);
            educationAddButton.setVisibility(VISIBLE);
            educationCardLayout.setEnabled(true);

            // As with certificates, a successful result must hold at least one entry, because
            // entry 0 is read before any size check.
            Education education = list.get(0);
            educationTitleFirst.setText(education.getTitle());
            educationSubtitleFirst.setText(education.getInstitution());

            // A null or empty end date is treated as ongoing and shown as start date, then the
            // "present" string. Otherwise the text is start, end and the computed duration, joined
            // by " - ".
            if (education.getEndDate() != null && !education.getEndDate().equals("")) {
                String duration = AppUtils.getDurationText(education.getStartDate(), education.getEndDate(), activity);
                String date1 = AppUtils.formatDate(AppUtils.parseDate(education.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                String date2 = AppUtils.formatDate(AppUtils.parseDate(education.getEndDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                educationDateFirst.setText(date1 + " - " + date2 + " - " + duration);
            } else {
                String date1 = AppUtils.formatDate(AppUtils.parseDate(education.getStartDate(),
                        "yyyy-mm-dd"), "yyyy-mm-dd");
                educationDateFirst.setText(date1 + " - " + activity.getString(R.string.present));
            }
            educationLayoutFirst.setVisibility(VISIBLE);

            // As with certificates, only a list of exactly two fills the second row.
            if (list.size() == 2) {
                Education education2 = list.get(1);
                educationTitleSecond.setText(education2.getTitle());
                educationSubtitleSecond.setText(education2.getInstitution());
                if (education2.getEndDate() != null && !education2.getEndDate().equals("")) {
                    String duration = AppUtils.getDurationText(education2.getStartDate(), education2.getEndDate(), activity);
                    String date1 = AppUtils.formatDate(AppUtils.parseDate(education2.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    String date2 = AppUtils.formatDate(AppUtils.parseDate(education2.getEndDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    educationDateSecond.setText(date1 + " - " + date2 + " - " + duration);
                } else {
                    String date1 = AppUtils.formatDate(AppUtils.parseDate(education2.getStartDate(),
                            "yyyy-mm-dd"), "yyyy-mm-dd");
                    educationDateSecond.setText(date1 + " - " + activity.getString(R.string.present));
                }
                educationLayoutSecond.setVisibility(VISIBLE);
            } else {
                educationLayoutSecond.setVisibility(GONE);
            }

            educationEmptyLabel.setVisibility(GONE);
            educationHeaderLabel.setVisibility(VISIBLE);
        } else {
            educationLoader.smoothToHide();

            educationLayoutFirst.setVisibility(GONE);
            educationLayoutSecond.setVisibility(GONE);
            educationHeaderLabel.setVisibility(GONE);
            educationEmptyLabel.setVisibility(GONE);
            educationEditIconButton.setVisibility(GONE);
            educationAddButton.setVisibility(GONE);
            educationExpandIcon.setVisibility(VISIBLE);

            // The rotation is paired with the forced expansion so educationArrowAngle agrees with
            // the now-open layout. Only the angle field matters for later toggles, whichever view
            // is passed.
            if (!educationCardLayout.isExpanded()) {
                educationCardLayout.setExpanded(true);
                rotateEducationArrow(educationEditIconButton);
            }
            educationCardLayout.setEnabled(false);

            profileFragment.getEducationSection().setVisibility(VISIBLE);
            if (editMode) {
                educationModeIcon.setVisibility(VISIBLE);
            } else {
                educationModeIcon.setVisibility(GONE);
            }
        }
    }

    public void updateBlogs(List<Blog> list, boolean success, String error) {
        if (success) {
            profileFragment.getBlogEmptyIcon().setVisibility(GONE);
            profileFragment.getBlogLoader().smoothToHide();
            profileFragment.getBlogArrowIcon().setVisibility(VISIBLE);
            profileFragment.getBlogAddButton().setVisibility(VISIBLE);
            profileFragment.getBlogExpandableLayout().setEnabled(true);

            // Each blog is copied field by field into a CommunicationDetails, because that is the
            // type profileFragment.setBlogs takes. A field added to Blog is not carried over
            // unless it is copied here.
            List<CommunicationDetails> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Blog blog = list.get(i);
                CommunicationDetails item = new CommunicationDetails();
                item.setId(blog.getId());
                item.setTitle(blog.getTitle());
                item.setContent(blog.getContent());
                item.setAttachments(blog.getAttachments());
                item.setType(blog.getType());
                item.setCreatedAt(blog.getCreatedAt());
                item.setCategory(blog.getCategory());
                item.setCreatorId(blog.getCreatorId());
                item.setMembersOnly(blog.isMembersOnly());
                item.setLikeCount(blog.getLikeCount());
                item.setCommentCount(blog.getCommentCount());
                item.setCreatorName(blog.getCreatorName());
                item.setCreatorImage(blog.getCreatorImage());
                item.setCoverImage(blog.getCoverImage());
                item.setShareCount(blog.getShareCount());
                item.setViewCount(blog.getViewCount());
                item.setUpdatedAt(blog.getUpdatedAt());
                item.setHealthcareProviderId(blog.getHealthcareProviderId());
                item.setCreatorType(blog.getCreatorType());
                item.setStatus(blog.getStatus());
                item.setSpecialty(blog.getSpecialty());
                item.setTags(blog.getTags());
                item.setLanguage(blog.getLanguage());
                item.setSaved(blog.isSaved());
                item.setFollowing(blog.isFollowing());
                item.setLink(blog.getLink());
                item.setVideoUrl(blog.getVideoUrl());
                item.setDescription(blog.getDescription());
                item.setLocation(blog.getLocation());
                item.setRating(blog.getRating());
                // restricted entries are listed only for a signed-in user
                if (blog.isMembersOnly()) {
                    LoginUser user = loginSession;
                    // A null session and a user id of -1L both drop members-only entries. Public
                    // entries are always added.
                    if (user != null && user.getUserType() != -1L) {
                        items.add(item);
                    }
                } else {
                    items.add(item);
                }
            }
            // Unlike certificates and education, blogs are looped over, so an empty successful
            // list is accepted. It still shows the list and header with the empty label hidden,
            // not the empty icon.
            profileFragment.setBlogs(items, true);
            profileFragment.getBlogEmptyLabel().setVisibility(GONE);
            profileFragment.getBlogList().setVisibility(VISIBLE);
            profileFragment.getBlogHeaderLabel().setVisibility(VISIBLE);
        } else {
            profileFragment.getBlogLoader().smoothToHide();

            profileFragment.getBlogList().setVisibility(GONE);
            profileFragment.getBlogHeaderLabel().setVisibility(GONE);
            profileFragment.getBlogEmptyLabel().setVisibility(GONE);
            profileFragment.getBlogArrowIcon().setVisibility(GONE);
            profileFragment.getBlogAddButton().setVisibility(GONE);
            profileFragment.getBlogEmptyIcon().setVisibility(VISIBLE);

            // The expansion and the arrow turn happen as a pair for the same reason as in the
            // other sections: the stored angle must stay in step with the open or closed state.
            if (!profileFragment.getBlogExpandableLayout().isExpanded()) {
                profileFragment.getBlogExpandableLayout().setExpanded(true);
                rotateBlogArrow(profileFragment.getBlogArrowIcon());
            }
            profileFragment.getBlogExpandableLayout().setEnabled(false);

            profileFragment.getBlogSection().setVisibility(VISIBLE);
        }
    }
}

package net.misaren.hit.models.main.profile;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.certificate.CertificateFragment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.education.EducationFragment;
import net.misaren.hit.models.main.profile.experience.ExperienceFragment;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillFragment;
import net.misaren.hit.models.main.profile.license.LicenseFragment;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.product.ProductFragment;
import net.misaren.hit.models.main.profile.project.ProjectFragment;
import net.misaren.hit.models.main.profile.service.ProfileInfoFetcher;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Builds the license and patent cards of the profile screen, edits social links in a dialog, and
 * opens each section's own fragment in R.id.main_content. All views are bound once on first render
 * and reused on later renders.
 */
public class ProfileSectionsFragment extends AppActionHelper implements
        a_2.a_3,
        f_2.b_2,
        f_2.a_2 {

    TextView firstLicenseName;
    FrameLayout firstLicenseFile;
    AppCompatImageView firstLicenseBadge;

    Dialog socialEditDialog;
    TextView firstPatentTitle;
    TextView firstPatentDate;

    TextView secondPatentTitle;
    TextView secondPatentDate;
    UserProfile profileData2;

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
    AppCompatImageView patentExpandIcon;
    Button expandPatentCardFrame;
    AppCompatImageView patentReloadButton;
    AVLoadingIndicatorView patentsProgressBar;

    AppCompatImageView editLicenseButton;
    TextView licenseListText;
    TextView licenseEmptyText;
    ConstraintLayout firstLicenseLayout;
    TextView firstLicenseDetails;
    AppCompatImageView firstLicenseImage;
    TextView firstLicenseStatusLabel;
    TextView firstLicenseStatus;
    TextView secondLicenseDetails;
    FrameLayout secondLicenseFile;
    AppCompatImageView secondLicenseBadge;
    TextView secondLicenseStatusLabel;
    ExpandableLayout licenseCardLayout;
    AppCompatImageView licenseExpandIcon;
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


    /**
     * Must be set before renderLicenses or renderPatents runs. Both get their card view from it
     * and would throw on null.
     */
    ProfileFragment profileFragment;

    boolean editing;

    /**
     * Only read in the branch that shows a card. The hiding branch always hides the edit button,
     * whatever this says.
     */
    public boolean editMode = false;
    FragmentActivity activity;

    Gson gson;
    String profileId;
    ProfileInfoFetcher profileData;
    NavigationView navigationView;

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

            licenseImage = inflated.findViewById(R.id.reload_license_button);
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
                rotateExperienceIcon2(licenseExpandIcon);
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
                rotateExperienceIcon2(licenseExpandIcon);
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
            patentExpandIcon.setOnClickListener(this::toggleCourses);

            expandPatentCardFrame = inflated.findViewById(R.id.expand_patent_card_frame);
            expandPatentCardFrame.setOnClickListener(v -> {
                toggleCourses(patentExpandIcon);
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
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_PATENT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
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
        ft.a(R.id.main_content, myMessagesFragment, "PATENT");
        // Every section fragment uses the back-stack name "PROFILE". Popping by that name returns
        // to this screen whichever section was opened.
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Same as editPatent, for ProductFragment with IS_EDIT_PRODUCT true and the tag "PRODUCT".
     */
    public void editProduct() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_PRODUCT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        ProductFragment myMessagesFragment = new ProductFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "PRODUCT");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Same as editPatent, for ProjectFragment with IS_EDIT_PROJECT true and the tag "PROJECT".
     */
    public void editProject() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_PROJECT", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        ProjectFragment myMessagesFragment = new ProjectFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "PROJECT");
        ft.addToBackStack("PROFILE");
        ft.a();
    }


    Map<String, Object> contactParams;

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
     * These are the stored social values used to prefill the dialog. They start empty rather than
     * null.
     */
    String facebookLink = "";
    String socialTwitter = "";
    String instagramUrl = "";
    String youtubeUrl = "";
    String ehsatappNumber = "";
    String socialTelegram = "";
    String linkedinUrl = "";
    /**
     * Same as editPatent, for VolunteeringFragment with IS_EDIT_VOLUNTEERING true and the tag
     * "VOLUNTEERING".
     */
    public void editVolunteering() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_VOLUNTEERING", true);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        VolunteeringFragment myMessagesFragment = new VolunteeringFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "VOLUNTEERING");
        ft.addToBackStack("PROFILE");
        ft.a();

    }

    /**
     * The open* methods pass IS_EDIT_... false, so the section fragment opens for viewing rather
     * than editing. They need the same non-null profileData2 as the edit methods.
     */
    public void openCertificate() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_CERTIFICATE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        CertificateFragment myMessagesFragment = new CertificateFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "CERTIFICATE");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    public void openDepartment() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_DEPARTMENT", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        DepartmentFragment myMessagesFragment = new DepartmentFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "DEPARTMENT");
        ft.addToBackStack("PROFILE");
        ft.a();

        // This runs right after the transaction calls, on every open, with no check that the
        // department fragment is actually shown yet.
        onDepartmentOpened();
    }

    public void openEducation() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_EDUCATION", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        EducationFragment myMessagesFragment = new EducationFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "EDUCATION");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    public void openExperience2() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_EXPERIENCE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        ExperienceFragment myMessagesFragment = new ExperienceFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "EXPERIENCE");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    public void openLanguageSkill() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_LANG_SKILL", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        LanguageSkillFragment myMessagesFragment = new LanguageSkillFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "LANG_SKILL");
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Reached from both license rows and from "see more", so all three open the same full license
     * list.
     */
    public void openLicense() {
        Bundle args = new Bundle();
        args.putString(AppConstants.PROFILE_ID, profileData2.getHealthcareProviderProfile().getProfileId());
        args.putBoolean("IS_EDIT_LICENSE", false);
        args.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getHealthcareProviderId());
        LicenseFragment myMessagesFragment = new LicenseFragment();
        myMessagesFragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        ft.a(R.id.main_content, myMessagesFragment, "LICENSE");
        ft.addToBackStack("PROFILE");
        ft.a();
    }
}

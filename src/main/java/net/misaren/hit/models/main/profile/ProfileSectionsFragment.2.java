package net.misaren.hit.models.main.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.snackbar.Snackbar;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.ui.search.FilterItem;
import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.App;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillFragment;
import net.misaren.hit.models.main.profile.license.LicenseFragment;
import net.misaren.hit.models.main.profile.service.ContactInfoSetter;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.registration.response.Country;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Region;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {
    ConstraintLayout firstSkillLayout, secondVolunteerLayout,
            projectSecondLayout, skillSecondLayout, contentLayout, firstProjectLayout;
    AppCompatEditText organizationTypeInput, countryInput, cityEditText;
    String basicInfoId;
    String contactInfoId;
    AVLoadingIndicatorView projectsProgressBar, skillsProgressBar,
            volunteeringProgressBar, productsProgressBar;
    AppCompatImageView projectExpandIcon, skillExpandIcon, volunteerExpandIcon,
            reloadSkillButton, reloadProjectButton, reloadVolunteerButton, productExpandIcon,
            reloadProductButton, editSkillButton, editProjectButton, editVolunteerButton,
            editProductButton, photoImageView;
    /**
     * Read only in the loading branches of the update methods. When a section is not loading, its
     * edit button is hidden regardless of this flag.
     */
    public boolean editMode = false;

    List<KeyedOption> itemList;
    /**
     * These decide which branch each update method takes. The methods here read them but do not
     * change them.
     */
    boolean projectsLoading = false, skillsLoading = false, volunteersLoading = false,
            productsLoading = false;

    TextView firstSkillName, secondSkillName, firstSkillDetails, firstSkillDate,
            secondSkillDetails, secondSkillDate, noSkillText, seeMoreSkill, emailTextView;
    TextView firstProjectName, firstProjectDetails, firstProjectStartDate, projectTitle2,
            projectStartDate2;
    /**
     * Set on each section's first update and not cleared by these methods, so each card's views
     * are looked up once.
     */
    boolean projectsInitialized = false, skillsInitialized = false,
            volunteersInitialized = false, productsInitialized = false;
    boolean basicNameChecked;
    Button expandProductCardFrame, projectCardButton, skillCardButton;
    ExpandableLayout licenseExpandableLayout, certificatesExpandableLayout,
            trainingExpandableLayout, productCardLayout;
    TextView firstVolunteerOrganization, secondVolunteerOrganization, firstVolunteerRole,
            secondVolunteerRole, seeMoreVolunteer, noVolunteerText, firstVolunteerDate,
            productsTitle, projectsMoreText, noProjectText, secondVolunteerDate,
            sixthProductName, fifthProductName, fourthProductName, secondProductName,
            firstProductName, noProductText, projectDescription2;
    AppCompatImageView firstProductImage, secondProductImage, thirdProductImage,
            fourthProductImage, fifthProductImage, sixthProductImage;
    public String selectedItem;

    ContactInfoSetter profileHelper;

    String countryCode = "";

    View productsDivider, firstProductDivider;
    Button expandVolunteeringCardButton;
    LinearLayout firstProductGroup, fourthProductRow;
    LinearLayout firstProductContainer, secondProductLayout, thirdProductLayout,
            fourthProductContainer, fifthProductLayout, sixthProductLayout;

    /**
     * Null until the first snackbar is shown, then always the most recently shown one.
     */
    Snackbar snackbar3 = null;
    FragmentActivity activity;
    ProfileFragment profileFragment;
    UserProfile profileData2;


    /**
     * Shows a searchable list of countries built from name and id pairs. An empty list gives a
     * picker with no entries.
     */
    private void showCountryPicker(List<Country> countryData) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < countryData.size(); i++) {
            items.add(new FilterItem(countryData.get(i).getName(), countryData.get(i).getId()));
        }

        // The picked item is matched back by name, not id, so with duplicate names the first
        // matching country wins. With no match nothing changes. The lambda parameter shadows the
        // selectedItem field, which this picker leaves untouched.
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < countryData.size(); i++) {
                if (countryData.get(i).getName().equals(selectedItem.e())) {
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

    private void showRegionPicker(List<Region> regionItems) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < regionItems.size(); i++) {
            items.add(new FilterItem(regionItems.get(i).getName(), regionItems.get(i).getId()));
        }

        // The pick is matched by name as in the country picker. Only the region text and
        // contactInfoId change; the country and basicInfoId stay as they were.
        showSearchFilterDialog(activity, items, selectedItem -> {
            for (int i = 0; i < regionItems.size(); i++) {
                if (regionItems.get(i).getName().equals(selectedItem.e())) {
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
            emailTextView = productCardView.findViewById(R.id.profile_item_third_product_title);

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
     * licenseExpandableLayout and its arrow is turned by rotateEducationIcon.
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

            projectTitle2 = projectCardView.findViewById(R.id.profile_item_second_project_name);
            projectStartDate2 = projectCardView.findViewById(R.id.profile_item_second_start_date_title);
            projectDescription2 = projectCardView.findViewById(R.id.profile_item_second_project_details);

            projectsMoreText = projectCardView.findViewById(R.id.see_more_project);
            projectsMoreText.setOnClickListener(view -> openProjectFragment());

            noProjectText = projectCardView.findViewById(R.id.no_project_text);
            noProjectText.setOnClickListener(view -> editProject());

            projectExpandIcon = projectCardView.findViewById(R.id.project_expand_icon);

            licenseExpandableLayout = projectCardView.findViewById(R.id.project_card_expandable_layout);
            projectExpandIcon.setOnClickListener(this::toggleLicenses2);

            projectCardButton = projectCardView.findViewById(R.id.expand_project_card_frame);
            projectCardButton.setOnClickListener(view -> toggleLicenses2(projectExpandIcon));

            reloadProjectButton = projectCardView.findViewById(R.id.reload_project_button);
            // This keeps the profileId of the first call, like the other reload buttons. Later
            // calls with another id do not rebind it.
            reloadProjectButton.setOnClickListener(view -> loadProjects(profileId));

            projectsProgressBar = projectCardView.findViewById(R.id.projects_progress_bar);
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
            if (!licenseExpandableLayout.isExpanded()) {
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
            if (!licenseExpandableLayout.isExpanded()) {
                licenseExpandableLayout.setExpanded(true);
                rotateEducationIcon(projectExpandIcon);
            }
            licenseExpandableLayout.setEnabled(false);
            profileFragment.getProjectCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the product card. The skill card's expandable layout is held in
     * certificatesExpandableLayout and its arrow is turned by rotateCoursesIcon.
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

            certificatesExpandableLayout = skillCardView.findViewById(R.id.skill_card_expandable_layout);
            skillExpandIcon.setOnClickListener(this::toggleCertificates);

            skillCardButton = skillCardView.findViewById(R.id.expand_skill_card_frame);
            skillCardButton.setOnClickListener(view -> toggleCertificates(skillExpandIcon));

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
            if (!certificatesExpandableLayout.isExpanded()) {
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
            if (!certificatesExpandableLayout.isExpanded()) {
                certificatesExpandableLayout.setExpanded(true);
                rotateCoursesIcon(skillExpandIcon);
            }
            certificatesExpandableLayout.setEnabled(false);
            profileFragment.getSkillCard().setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the product card. The first volunteer entry is held in contentLayout, the
     * expandable layout in trainingExpandableLayout, and the arrow is turned by rotateAwardsIcon.
     */
    public void updateVolunteersSection(String profileId) {
        if (!volunteersInitialized) {
            volunteersInitialized = true;

            View volunteerCardView = profileFragment.getVolunteerCard().inflate();

            editVolunteerButton = volunteerCardView.findViewById(R.id.edit_volunteer_info_button);
            editVolunteerButton.setOnClickListener(view -> editVolunteering());

            contentLayout = volunteerCardView.findViewById(R.id.profile_item_first_volunteer);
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

            trainingExpandableLayout = volunteerCardView.findViewById(R.id.volunteer_card_expandable_layout);
            volunteerExpandIcon.setOnClickListener(this::toggleTraining);

            expandVolunteeringCardButton = volunteerCardView.findViewById(R.id.expand_volunteer_card_frame);
            expandVolunteeringCardButton.setOnClickListener(view -> toggleTraining(volunteerExpandIcon));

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
                rotateAwardsIcon(volunteerExpandIcon);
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
                rotateAwardsIcon(volunteerExpandIcon);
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
            snackbar.e(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
            // The action reads snackbar3 when tapped, not when built. It therefore dismisses
            // whichever snackbar this method showed last, which may be a newer one than this.
            snackbar.setAction(R.string.dismiss, view -> snackbar3.b());
            snackbar3 = snackbar;
            snackbar.m();

            // This callback is attached once the snackbar is on screen. Every dismissal (timeout,
            // swipe or the action) then calls requestLocationUpdates.
            snackbar3.a(new Snackbar.Callback() {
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
        String userType = profileData2.getHealthcareProviderProfile().getUserType();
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
        ft.a(R.id.main_content, fragment, "LANG_SKILL");
        // Recording the transaction under "PROFILE" lets back return to the profile. Both editor
        // methods use the same back stack name.
        ft.addToBackStack("PROFILE");
        ft.a();
    }

    /**
     * Opens the license screen in edit mode.
     */
    public void openLicenseEditor() {
        Bundle bundle = new Bundle();
        String userType = profileData2.getHealthcareProviderProfile().getUserType();
        bundle.putString(AppConstants.USER_TYPE, userType);
        bundle.putBoolean("IS_EDIT_LICENSE", true);
        bundle.putString("healthcareProviderId", profileData2.getHealthcareProviderProfile().getId());

        Fragment fragment = new LicenseFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        ft.a(R.id.main_content, fragment, "LICENSE");
        ft.addToBackStack("PROFILE");
        ft.a();
    }
}

package net.misaren.hit.models.main.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.api.f_2;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.profile.experience.model.ExperienceItem;
import net.misaren.hit.models.main.profile.languageskill.model.LanguageSkill;
import net.misaren.hit.models.main.profile.languageskill.remote.LanguageSkillFetcher;
import net.misaren.hit.models.main.profile.license.request.LicenseListClient;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;
import app.network.VarargsCallback;

/**
 * Fills the certificate, experience, language-skill and license cards of the profile screen. Each
 * card shows at most two items plus a footer, and the owning ProfileFragment provides the card
 * containers.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {
    ConstraintLayout certificateLayoutSecond;
    TextView certificateTitleSecond;
    TextView certificateDateSecond;
    AppCompatImageView certificateImageSecond;
    AppCompatImageView reloadLicenseButton;
    AppCompatImageView certificateImageSecondAlt;
    AVLoadingIndicatorView licenseProgressBar;
    FrameLayout certificateFrameSecond;
    AppCompatImageView certificateFileIconSecond;
    TextView seeMoreCertificateText;
    AppCompatImageView editExperienceButton;
    TextView certificateEmptyLabel;
    ConstraintLayout firstExperienceItem;
    ExpandableLayout certificateCardExpandableLayout;
    TextView firstExperienceTitle;
    AppCompatImageView certificateExpandIcon;
    TextView firstExperienceCompany;
    Button expandCertificateCardFrame;
    ExpandableLayout certificatesExpandableLayout;
    TextView firstExperienceDate;
    AppCompatImageView reloadCertificateButton;
    ConstraintLayout secondExperienceItem;
    AVLoadingIndicatorView certificateLoader;
    TextView secondExperienceTitle;
    TextView secondExperienceCompany;
    TextView secondExperienceDate;
    TextView experienceFooterText;
    TextView noExperienceText;
    AppCompatImageView editLangSkillInfoButton;
    ExpandableLayout experienceExpandableLayout;
    ConstraintLayout firstLangSkillLayout;
    AppCompatImageView experienceExpandIcon;
    TextView firstLangSkillNativeName;
    AppCompatButton addLevelsButton;
    Button expandExperienceCardFrame;
    TextView firstLangSkillEnglishName;
    FlexboxLayout levelsFlexBoxLayout;
    AppCompatImageView reloadExperienceButton;
    TextView firstLangSkillLevel;
    AVLoadingIndicatorView experienceLoader;
    ConstraintLayout secondLangSkillLayout;
    TextView secondLangSkillNativeName;
    TextView secondLangSkillEnglishName;
    TextView secondLangSkillLevel;
    ExpandableLayout licenseExpandableLayout;
    TextView languageFooterText;
    TextView languageEmptyText;
    ExpandableLayout expandableLayout;
    AppCompatImageView langSkillExpandIcon;
    Button expandLangSkillCardButton;
    AppCompatImageView reloadLangSkillButton;
    AVLoadingIndicatorView langSkillsProgressBar;
    boolean hasLoadedSections;
    Double latitude;
    Double longitude;
    TextView headerLabel;
    AppCompatImageView editCertificateInfoButton;
    TextView subHeaderLabel;
    ConstraintLayout certificateLayoutFirst;
    TextView certificateTitleFirst;
    TextView certificateDateFirst;
    ExpandableLayout trainingExpandableLayout;
    AppCompatImageView certificateImageFirst;
    AppCompatImageView certificateImageFirstAlt;
    FrameLayout certificateFrameFirst;
    AppCompatImageView certificateFileIconFirst;
    /**
     * Decides whether each card's edit button is shown.
     */
    public boolean editMode = false;
    /**
     * The first page of two items is requested, matching the two rows each card can display.
     */
    int pageIndex = 0;
    int pageSize = 2;
    boolean hasCertificates = false;
    boolean certificatesInflated = false;
    ProfileFragment profileFragment;
    FragmentActivity activity;
    String pendingText;
    LicenseListClient licenseService;
    LanguageSkillFetcher languageService;
    List<SearchTag> searchResults;

    /**
     * Adds a removable tag chip to levelsFlexBoxLayout and records it in searchResults, which must
     * be non-null. The add button turns accent-coloured while at least one tag exists and goes
     * back to the primary background when the last one is removed. Adding the same name twice
     * gives two separate chips, each with its own id.
     */
    private void addTag2(final String Tag, String Id) {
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
        textView.setText(Tag);
        // Each chip gets a fresh id that is stored in its SearchTag. The close handler finds its
        // entry by this id, not by list position, because positions shift as other chips are
        // removed.
        final int i = View.generateViewId();
        imageView.setId(i);
        SearchTag searchTag = new SearchTag();
        searchTag.setId(Id);
        searchTag.setName(Tag);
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
    public void toggleCertificates(View view) {
        rotateCertificatesIcon(view);
        if (certificatesExpandableLayout.isExpanded()) {
            certificatesExpandableLayout.setExpanded(false, true);
        } else {
            certificatesExpandableLayout.setExpanded(true, true);
        }
    }

    public void toggleTraining(View view) {
        toggleCourseSection(view);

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
        profileFragment.getUserLocationMapView().a(mapboxMap -> {
            LatLng latLng = new LatLng();
            latLng.b(this.latitude);
            latLng.c(this.longitude);
            CameraPosition.b_2 position = new CameraPosition.b_2();
            position.a(latLng); // Sets the new camera position
            position.a(15.0);

            mapboxMap.a(position.a());
            mapboxMap.a("mapbox://styles/mapbox/streets-v11", new MapStyleLoadedListener(this, mapboxMap));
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

            // A level of 0 hides the level line. Levels 1 to 6 map to beginner through proficient,
            // and any other value leaves the previous text in place.
            if (firstLanguageSkill.getLevel() != 0) {
                switch (firstLanguageSkill.getLevel()) {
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

                if (secondLanguageSkill.getLevel() != 0) {
                    switch (secondLanguageSkill.getLevel()) {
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
        languageService.fetch(pageIndex, pageSize, true, "", userId, new VarargsCallback() {

            @Override
            public void onFailure(Object... args) {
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
            firstExperienceCompany.setText(firstExperienceItem.getCompanyName());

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
                secondExperienceCompany.setText(secondExperienceItem.getCompanyName());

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
        licenseService.fetchLicenses(pageIndex, pageSize, true, "", userId, new VarargsCallback() {

            @Override
            public void onFailure(Object... args) {
                updateLicenses(null, false, userId);
            }

            @Override
            public void onSuccess(Object... args) {
                List licenses = (List) args[0];
                updateLicenses(licenses, true, userId);
            }
        });
    }

    /**
     * Same toggle pattern as toggleCertificates, applied to licenseExpandableLayout.
     */
    public void toggleLicenses2(View view) {
        rotateEducationIcon(view);

        if (licenseExpandableLayout.isExpanded()) {
            licenseExpandableLayout.setExpanded(false, true);
        } else {
            licenseExpandableLayout.setExpanded(true, true);
        }
    }
}

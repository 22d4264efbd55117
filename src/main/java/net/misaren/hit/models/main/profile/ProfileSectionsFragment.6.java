package net.misaren.hit.models.main.profile;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.navigation.NavigationView;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;
import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.models.main.profile.award.AwardFragment;
import net.misaren.hit.models.main.profile.course.CourseFragment;
import net.misaren.hit.models.main.profile.data.ProfileData;
import net.misaren.hit.models.main.profile.experience.ExperienceFragment;
import net.misaren.hit.models.main.profile.volunteering.network.VolunteeringListClient;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringSummary;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.SubDistrictService;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Drives the profile's section cards (language skills, volunteering, awards, blogs), the social
 * link buttons and navigation to the section screens. Card views are bound lazily when each card
 * is first shown, so they are null before that.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {
    AppCompatImageView editLangSkillInfoButton;
    ConstraintLayout firstLangSkillLayout;
    TextView firstLangSkillNativeName;
    ConstraintLayout secondLangSkillLayout;
    TextView secondLangSkillNativeName;
    TextView languageFooterText;
    TextView languageEmptyText;
    ExpandableLayout expandableLayout;
    AppCompatImageView langSkillExpandIcon;
    Button expandLangSkillCardButton;
    AppCompatImageView reloadLangSkillButton;
    AppCompatEditText countryEditText;
    AVLoadingIndicatorView langSkillsProgressBar;
    AppCompatEditText cityEditText;
    AppCompatEditText parentEditText;

    ConstraintLayout firstVolunteerLayout;
    TextView firstVolunteerOrganization;
    TextView firstVolunteerRole;
    TextView firstVolunteerDate;
    ConstraintLayout secondVolunteerLayout;
    TextView secondVolunteerOrganization;
    TextView secondVolunteerRole;
    TextView secondVolunteerDate;
    TextView seeMoreVolunteer;
    TextView noVolunteerText;

    ExpandableLayout volunteeringExpandableLayout;

    AppCompatImageView volunteerExpandIcon;

    Button expandVolunteeringCardButton;

    AppCompatImageView reloadVolunteerButton;

    AVLoadingIndicatorView volunteeringProgressBar;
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
    TextView secondLangSkillLevel;
    TextView firstLangSkillEnglishName;
    TextView firstLangSkillLevel;
    TextView firstLicenseStatus;
    AppCompatImageView awardExpandIcon;

    AppCompatImageView awardEditButton;
    AppCompatImageView editVolunteerButton;
    AppCompatImageView editLicenseButton;
    AppCompatImageView profileImage;

    Button expandAwardCardButton;

    AppCompatImageView reloadAwardButton;

    TextView headerLabel;
    public String userId;
    /**
     * In edit mode the edit buttons on the cards are shown, both while loading and on failure.
     */
    public boolean editMode = false;
    boolean isLoading;
    /**
     * Paging is shared by the volunteering and blog requests. pageSize 2 matches the two item
     * slots each card can show.
     */
    int pageIndex = 0;
    int pageSize = 2;
    String parentId;
    String facebookLink = "";
    String socialTwitter = "";
    String instagramUrl = "";
    String youtubeLink = "";
    String ehsatappNumber = "";
    String socialTelegram = "";
    String linkedinUrl = "";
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
    ProfileFragment profileFragment;
    FragmentActivity activity;
    ProfileData profileData;
    LoginUser loginSession;
    NavigationView navigationView;
    CountryLoader countryRepository;
    CityLoader cityRepository;
    SubDistrictService subSpecificationRepository;
    BlogsLoader blogsLoader;
    VolunteeringListClient volunteeringService;

    /**
     * The social-link openers share one rule. A null or empty value shows a message on the
     * profile's root layout instead of opening anything. Fields start as "", so an unset link
     * falls into the message branch.
     */
    public void openTelegram() {
        if (socialTelegram != null && !socialTelegram.isEmpty()) {
            openTelegramChat(socialTelegram, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.telegram_number), false);
        }

    }


    public void openTwitterProfile() {
        if (socialTwitter != null && !socialTwitter.isEmpty()) {
            openTwitterPage(socialTwitter, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.twitter_url), false);
        }
    }

    public void openEhsatapp() {
        if (ehsatappNumber != null && !ehsatappNumber.isEmpty()) {
            openEhsatappChat(ehsatappNumber, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.ehsatapp_number), false);
        }

    }

    public void openYoutube() {
        if (youtubeLink != null && !youtubeLink.isEmpty()) {
            openYoutubeChannel(youtubeLink, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.youtube_url), false);
        }

    }

    public void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A provider id of -1 selects the user's own email; any other value uses the provider's
        // email. Exactly one recipient is always passed.
        String[] recipients = {profileData.getProviderId() == -1 ? profileData.getUser().getEmail() : profileData.getProvider().getEmail()};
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
        volunteeringService.fetch(pageIndex, pageSize, true, "", personId, new VarargsCallback() {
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
    private void showMapSnapshot(final com.mapbox.mapboxsdk.maps.l_2 mapboxMap) {
        // The snapshot arrives later through a callback. activity and profileFragment must still
        // be set when it fires.
        mapboxMap.a((com.mapbox.mapboxsdk.maps.l_2.x) snapshot -> {
            Context context = activity.getApplicationContext();
            com.bumptech.glide.i_2 glideRequests = com.bumptech.glide.b_2.e(context);
            glideRequests.a(new com.bumptech.glide.p.e_2().a(R.color.grey_300)
                    .c(R.color.grey_300).c().d());
            // The grey_300 color is applied on the request before the snapshot is loaded, then the
            // result goes into the profile map image.
            com.bumptech.glide.h_2<Drawable> requestBuilder = glideRequests.a(snapshot);
            requestBuilder.b(new ImageLoadListener(this));
            requestBuilder.a(profileFragment.getMapImage());
        });

    }

    public void openFacebook() {
        if (facebookLink != null && !facebookLink.isEmpty()) {
            openFacebookPage(facebookLink, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.facebook_url), false);
        }
    }

    public void openLinkedin() {
        if (linkedinUrl != null && !linkedinUrl.isEmpty()) {
            openLinkedinProfile(linkedinUrl, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.linkedin_url), false);
        }

    }

    public void openAward() {
        Bundle data = new Bundle();
        // Award, course and experience screens all read the provider's name and healthcare
        // provider id. They need profileData with a provider set.
        data.putString(AppConstants.USER_NAME, profileData.getProvider().getName());
        data.putBoolean("IS_EDIT_AWARD", false);
        data.putString("healthcareProviderId", profileData.getProvider().getHealthcareProviderId());
        AwardFragment awardFragment = new AwardFragment();
        awardFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().a();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.a(R.id.main_content, awardFragment, "AWARD");
        transaction.addToBackStack("PROFILE");
        transaction.a();
    }

    public void openCommunication() {
        Fragment fragment = new CommunicationFragment();
        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        fragment.setArguments(args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.a();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.a(R.id.main_content, fragment, "COMMUNICATION");
        // Each section screen is added to the back stack under "PROFILE", so back returns to the
        // profile.
        transaction.addToBackStack("PROFILE");
        transaction.a();
        ((MainActivity) activity).toolbarController.setTitle(profileData.getProvider().getName() + " " + activity.getString(R.string.blogs));

    }

    public void openCourses() {
        Bundle data = new Bundle();
        data.putString(AppConstants.USER_NAME, profileData.getProvider().getName());
        data.putBoolean("IS_EDIT_COURSE", false);
        data.putString("healthcareProviderId", profileData.getProvider().getHealthcareProviderId());
        Fragment courseFragment = new CourseFragment();
        courseFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().a();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.a(R.id.main_content, courseFragment, "COURSE");
        transaction.addToBackStack("PROFILE");
        transaction.a();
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
        data.putString(AppConstants.USER_NAME, profileData.getProvider().getName());
        data.putBoolean("IS_EDIT_EXPERIENCE", true);
        data.putString("healthcareProviderId", profileData.getProvider().getHealthcareProviderId());
        Fragment experienceFragment = new ExperienceFragment();
        experienceFragment.setArguments(data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().a();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.a(R.id.main_content, experienceFragment, "EXPERIENCE");
        transaction.addToBackStack("PROFILE");
        transaction.a();
    }

    /**
     * Shows the provider results in a filter dialog, then maps the chosen item back to its entry
     * by name. With duplicate names the first match wins. If nothing matches, the field and
     * parentId stay unchanged.
     */
    private void pickSearchResult(List<ProviderListing> searchResultList) {
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < searchResultList.size(); i++) {
            FilterItem item = new FilterItem(searchResultList.get(i).getInTouchPointName(), searchResultList.get(i).getCountry());
            filterItems.add(item);
        }
        showSearchFilterDialog(activity, filterItems, selectedItem -> {
            for (int i = 0; i < searchResultList.size(); i++) {
                if (searchResultList.get(i).getInTouchPointName().equals(selectedItem.getName())) {
                    parentEditText.setText(searchResultList.get(i).getInTouchPointName());
                    // parentId is taken from the entry's country value, the same value passed as
                    // the filter item's second field.
                    parentId = searchResultList.get(i).getCountry();
                    break;
                }
            }
        });
    }

    public void openInstagram() {
        if (instagramUrl != null && !instagramUrl.isEmpty()) {
            openInstagramProfile(instagramUrl, activity);
        } else {
            showMessage(profileFragment.getRootLayout(), activity.getString(R.string.instagragm_url), false);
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
        profileFragment.getBlogsReloadButton().setVisibility(View.GONE);
        blogsLoader.loadBlogs(params, pageIndex, pageSize, 0, new VarargsCallback() {
            @Override
            public void onError(Object... os) {
                showBlogs(null, false, personId);
            }

            @Override
            public void onSuccess(Object... os) {
                // The first callback argument is used as an untyped list.
                List blogsSummaryList = (List) os[0];
                showBlogs(blogsSummaryList, true, personId);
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
            awardCardLayout = awardView.findViewById(R.id.award_card_expandable_layout);
            awardExpandIcon.setOnClickListener(this::toggleAwards);
            expandAwardCardButton = awardView.findViewById(R.id.expand_award_card_frame);
            expandAwardCardButton.setOnClickListener(fv -> toggleAwards(awardExpandIcon));
            reloadAwardButton = awardView.findViewById(R.id.reload_award_button);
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


}

package net.misaren.hit.models.main.profile;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.attachment.UserProfile;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.product.model.Product;
import net.misaren.hit.models.main.profile.service.ProfileInfoFetcher;
import net.misaren.hit.models.main.profile.skill.service.SkillListFetcher;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Binds the profile section cards for experience, education, patents, products, level tags and
 * skills into cards supplied by profileFragment. Each card shows at most a few items and has
 * separate loading, success and failure states.
 */
public class ProfileSectionsFragment extends AppActionHelper implements DatePickerDialog.OnDateSetListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    //Tools reference
    ProfileInfoFetcher profileData;
    SkillListFetcher skillsPresenter;
    ProfileFragment profileFragment;
    FragmentActivity activity;

    //fragment data and loading field
    public boolean editMode = false;
    boolean hasLoadedSections;
    View basicInfoView;
    AppCompatImageView imageView;
    UserProfile profileData2;

    //EXPERIENCE FIELD
    ConstraintLayout firstExperienceItem;
    ConstraintLayout secondExperienceItem;
    AppCompatImageView editExperienceButton;
    TextView noExperienceText;
    TextView firstExperienceTitle, secondExperienceTitle;
    TextView firstExperienceCompany, secondExperienceCompany;
    TextView firstExperienceDate, secondExperienceDate;
    TextView experienceFooterText;
    /**
     * Arrow angle in degrees, always 0 or 180, kept by the rotate method.
     */
    int experienceRotation = 0;
    AppCompatImageView experienceExpandIcon;
    ExpandableLayout experienceCardLayout;
    AppCompatImageView reloadExperienceButton;
    boolean isExperienceLoading = true;
    AVLoadingIndicatorView experienceLoader;
    boolean experienceInflated = false;
    Button expandExperienceCardFrame;
    //EDUCATION FIELD
    TextView educationTitleFirst, educationTitleSecond;
    TextView educationSubtitleFirst, educationSubtitleSecond;
    TextView educationDateFirst, educationDateSecond;
    TextView educationFooterText;
    TextView educationEmptyLabel;
    boolean educationInflated = false;
    ConstraintLayout educationLayoutFirst, educationLayoutSecond;
    boolean isEducationLoading = false;
    AppCompatImageView educationExpandIcon;
    AppCompatImageView reloadEducationButton;
    int educationRotation = 0;
    ExpandableLayout educationCardLayout;
    AppCompatImageView editEducationInfoButton;
    AVLoadingIndicatorView educationLoader;
    Button expandEducationCardFrame;

    //PATENT FIELD
    ConstraintLayout firstPatentItem;
    ConstraintLayout secondPatentItem;
    TextView noPatentText;
    TextView firstPatentTitle, secondPatentTitle;
    TextView firstPatentOffice, secondPatentOffice;
    TextView firstPatentDate, secondPatentDate;
    TextView patentsList;
    AppCompatImageView patentEditButton;
    AppCompatImageView patentReloadButton;
    AppCompatImageView patentExpandIcon;
    ExpandableLayout patentCardLayout;
    Button expandPatentCardFrame;
    AVLoadingIndicatorView patentsProgressBar;
    //PRODUCT FIELD
    ExpandableLayout productCardLayout;
    AppCompatImageView reloadProductButton;
    AppCompatImageView productExpandIcon;
    TextView firstProductName, secondProductName, productsTitle;
    View productsDivider;
    View firstProductDivider;
    LinearLayout firstProductContainer;
    AppCompatImageView firstProductImage;
    LinearLayout secondProductLayout;
    AppCompatImageView secondProductImage;
    TextView noProductText;
    LinearLayout thirdProductLayout;
    TextView thirdProductName;
    AppCompatImageView thirdProductImage;
    LinearLayout fourthProductContainer;
    TextView fourthProductName;
    AppCompatImageView fourthProductImage;
    Button expandProductCardFrame;
    AppCompatImageView editProductButton;
    LinearLayout fifthProductLayout;
    TextView fifthProductName;
    AppCompatImageView fifthProductImage;
    LinearLayout fourthProductRow;
    LinearLayout sixthProductLayout;
    TextView sixthProductName;
    AppCompatImageView sixthProductImage;
    AVLoadingIndicatorView productsProgressBar;
    LinearLayout firstProductGroup;

    //LEVEL FIELD
    FlexboxLayout levelsFlexBoxLayout;
    AppCompatButton addLevelsButton;
    /**
     * Tags currently shown in levelsFlexBoxLayout. Each entry's viewId matches the id of its close
     * icon.
     */
    List<SearchTag> searchResults;
    boolean tagExists = false;

    //SKILL LOAD FIELD
    AppCompatImageView reloadSkillButton;
    AVLoadingIndicatorView skillsProgressBar;
    /**
     * The skills fetch starts at page 0.
     */
    int pageIndex = 0;
    /**
     * Two skills per request, matching the two item rows the cards show.
     */
    int pageSize = 2;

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
        skillsPresenter.fetchSkills(pageIndex, pageSize, true, "", userId, new VarargsCallback() {
            @Override
            public void onFailure(Object... resource) {
                // A failed fetch passes a null list, so updateSkills must not read the list when
                // success is false.
                updateSkills(null, false, userId);
            }

            @Override
            public void onResult(Object... resource) {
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
            editExperienceButton.setOnClickListener(view -> openEditExperience());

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
            noExperienceText.setOnClickListener(view -> openEditExperience());

            experienceExpandIcon = experienceInflatedCard.findViewById(R.id.experience_expand_icon);
            experienceCardLayout = experienceInflatedCard.findViewById(R.id.experience_card_expandable_layout);
            experienceExpandIcon.setOnClickListener(this::toggleExperienceSection);

            expandExperienceCardFrame = experienceInflatedCard.findViewById(R.id.expand_experience_card_frame);
            expandExperienceCardFrame.setOnClickListener(view -> toggleExperienceSection(experienceExpandIcon));
            reloadExperienceButton = experienceInflatedCard.findViewById(R.id.reload_experience_button);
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

    public void rotateExperienceIcon2(View view) {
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

    public void rotateEducationIcon(View view) {
        // Same scheme as the experience icon: half turns from a stored angle of 0 or 180. At 0 it
        // animates 0 to 180 and stores 180. At 180 it animates 180 to 360 and stores 0.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", educationRotation, educationRotation + 180);
        animation.setDuration(500);
        animation.start();
        educationRotation += 180;
        educationRotation %= 360;
    }
}

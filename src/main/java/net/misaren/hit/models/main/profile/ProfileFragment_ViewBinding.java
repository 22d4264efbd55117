/*
 * Attaches the profile screen's views to ProfileFragment in one pass. The constructor looks up
 * each id under the given root view and writes the result straight into a field of the target, so
 * the fragment's fields must be visible from this package. The lookups do not depend on each other
 * and run top to bottom. The first id that is absent, or whose view has the wrong type, throws and
 * leaves every later field unset. Nothing is kept after construction, and unbind does no work.
 */
package net.misaren.hit.models.main.profile;

import android.view.View;
import android.view.ViewStub;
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.mhit.R;

/**
 * Binds each field of ProfileFragment to its view in the inflated profile layout, using ids from
 * net.misaren.mhit.R. Every lookup is required, so the layout must contain all of these ids,
 * whatever kind of profile is being shown.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Must run against a root that still contains every id listed here, including the ViewStub
   * placeholders, because an inflated ViewStub is removed from its parent and can no longer be
   * found by id. The string passed with each lookup only names the field in the error message. It
   * is not compared with the field, so renaming a field means editing both the assignment and the
   * text.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    // Header block: avatar, rating bar, names and specification lines. The field profileRatingBAr
    // is bound to id profile_rating_bar, and profileUserName to profile_username, so searching by
    // one spelling will not find the other.
    target.profileUserAvatar = Utils.findRequiredViewAsType(source, R.id.profile_user_avatar, "field 'profileUserAvatar'", CircleImageView.class);
    target.profileRatingBAr = Utils.findRequiredViewAsType(source, R.id.profile_rating_bar, "field 'profileRatingBAr'", AppCompatRatingBar.class);
    target.profileUserName = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'profileUserName'", TextView.class);
    target.profileInTouchPointName = Utils.findRequiredViewAsType(source, R.id.profile_in_touch_point_name, "field 'profileInTouchPointName'", TextView.class);
    target.profileSubSpecification = Utils.findRequiredViewAsType(source, R.id.profile_sub_specification, "field 'profileSubSpecification'", TextView.class);
    target.profileSpecification = Utils.findRequiredViewAsType(source, R.id.profile_specification, "field 'profileSpecification'", TextView.class);
    // The follow button is typed AppCompatButton. If the layout puts another widget class under
    // this id, the lookup throws instead of returning a view of the wrong type.
    target.profileFollowButton = Utils.findRequiredViewAsType(source, R.id.profile_follow_button, "field 'profileFollowButton'", AppCompatButton.class);
    // The follower, following and endorsement counts use ids that start with user_ rather than
    // profile_, unlike the fields around them.
    target.profileFollowerCount = Utils.findRequiredViewAsType(source, R.id.user_follower_count, "field 'profileFollowerCount'", TextView.class);
    target.profileUserFollowerWord = Utils.findRequiredViewAsType(source, R.id.user_follower_word, "field 'profileUserFollowerWord'", TextView.class);
    target.profileFollowingCount = Utils.findRequiredViewAsType(source, R.id.user_following_count, "field 'profileFollowingCount'", TextView.class);
    target.profileEndorsementCount = Utils.findRequiredViewAsType(source, R.id.user_endorsement_count, "field 'profileEndorsementCount'", TextView.class);
    // These three fields start with a capital letter. The assignments go by exact field name, so
    // they must match the fragment's declarations as written.
    target.ProfileEmail = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'ProfileEmail'", TextView.class);
    target.ProfileMobile = Utils.findRequiredViewAsType(source, R.id.mobile_value, "field 'ProfileMobile'", TextView.class);
    target.ProfileAbout = Utils.findRequiredViewAsType(source, R.id.about_profile_text_view, "field 'ProfileAbout'", TextView.class);
    // findRequiredView is called with no class, so the field gets a plain View and only View
    // methods apply to it. It still throws if the id is missing.
    target.profileDisableView = Utils.findRequiredView(source, R.id.profile_disable_view, "field 'profileDisableView'");
    // Five fields in this pass are AVLoadingIndicatorView, each bound to its own id, so hiding one
    // spinner leaves the others as they are.
    target.profileProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_progress_bar, "field 'profileProgressBar'", AVLoadingIndicatorView.class);
    target.profileResearchesCount = Utils.findRequiredViewAsType(source, R.id.profile_researches_count, "field 'profileResearchesCount'", TextView.class);
    target.profileqnaCount = Utils.findRequiredViewAsType(source, R.id.profile_qna_count, "field 'profileqnaCount'", TextView.class);
    // ProfileServicesCountStatistic is the count field whose name does not follow its id,
    // profile_services_count.
    target.ProfileServicesCountStatistic = Utils.findRequiredViewAsType(source, R.id.profile_services_count, "field 'ProfileServicesCountStatistic'", TextView.class);
    // Outer containers: the coordinator root, the swipe-to-refresh wrapper and the nested scroll
    // view. Their classes are fixed here, so changing the layout's root widgets also means
    // changing these types.
    target.profileMainLayout = Utils.findRequiredViewAsType(source, R.id.profile_main_layout, "field 'profileMainLayout'", CoordinatorLayout.class);
    target.refreshProfileLayout = Utils.findRequiredViewAsType(source, R.id.refresh_profile, "field 'refreshProfileLayout'", SwipeRefreshLayout.class);
    target.profileNestedScrollView = Utils.findRequiredViewAsType(source, R.id.profile_nested_scroll, "field 'profileNestedScrollView'", NestedScrollView.class);
    target.researchesWord = Utils.findRequiredViewAsType(source, R.id.researches_word, "field 'researchesWord'", TextView.class);
    // researchesButton and servicesButtton have different types, FloatingActionButton and
    // FrameLayout. Code that treats them alike can rely only on what both inherit from View.
    target.researchesButton = Utils.findRequiredViewAsType(source, R.id.researches_button, "field 'researchesButton'", FloatingActionButton.class);
    target.servicesWord = Utils.findRequiredViewAsType(source, R.id.services_word, "field 'servicesWord'", TextView.class);
    target.servicesButtton = Utils.findRequiredViewAsType(source, R.id.services_button, "field 'servicesButtton'", FrameLayout.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'addressValue'", TextView.class);
    target.addressWord = Utils.findRequiredViewAsType(source, R.id.address_word, "field 'addressWord'", TextView.class);
    target.userEndorsementWord = Utils.findRequiredViewAsType(source, R.id.user_endorsement_word, "field 'userEndorsementWord'", TextView.class);
    target.userFollowingWord = Utils.findRequiredViewAsType(source, R.id.user_following_word, "field 'userFollowingWord'", TextView.class);
    // This is the Mapbox MapView. Binding only stores the reference and forwards no lifecycle
    // calls to the map.
    target.userLocationMapView = Utils.findRequiredViewAsType(source, R.id.user_location_map_view, "field 'userLocationMapView'", MapView.class);
    target.followProgressBar = Utils.findRequiredViewAsType(source, R.id.follow_progress_bar, "field 'followProgressBar'", AVLoadingIndicatorView.class);
    target.mobileWord = Utils.findRequiredViewAsType(source, R.id.mobile_word, "field 'mobileWord'", TextView.class);
    target.emalileWord = Utils.findRequiredViewAsType(source, R.id.email_word, "field 'emalileWord'", TextView.class);
    // Each contact detail has a LinearLayout row here and a separate value TextView below. The row
    // and its text are two fields, so each can be shown or changed on its own.
    target.countryProfileLayout = Utils.findRequiredViewAsType(source, R.id.country_profile_layout, "field 'countryProfileLayout'", LinearLayout.class);
    target.cityProfileLayout = Utils.findRequiredViewAsType(source, R.id.city_profile_layout, "field 'cityProfileLayout'", LinearLayout.class);
    target.emailProfileLayout = Utils.findRequiredViewAsType(source, R.id.email_profile_layout, "field 'emailProfileLayout'", LinearLayout.class);
    target.mobileProfileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_profile_layout, "field 'mobileProfileLayout'", LinearLayout.class);
    target.phoneProfileLayout = Utils.findRequiredViewAsType(source, R.id.phone_profile_layout, "field 'phoneProfileLayout'", LinearLayout.class);
    target.workPhoneProfileLayout = Utils.findRequiredViewAsType(source, R.id.work_phone_profile_layout, "field 'workPhoneProfileLayout'", LinearLayout.class);
    target.addressProfileLayout = Utils.findRequiredViewAsType(source, R.id.address_profile_layout, "field 'addressProfileLayout'", LinearLayout.class);
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.country_value, "field 'countryValue'", TextView.class);
    target.cityValue = Utils.findRequiredViewAsType(source, R.id.city_value, "field 'cityValue'", TextView.class);
    target.phoneValue = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phoneValue'", TextView.class);
    target.workPhoneValue = Utils.findRequiredViewAsType(source, R.id.work_phone_value, "field 'workPhoneValue'", TextView.class);
    // The edit controls use three classes: AppCompatImageView for contact and basic info,
    // FrameLayout for the photo, and ImageView for location. editUserProfilePhotoButton reads id
    // edit_user_profile_photo.
    target.editContactInfoButton = Utils.findRequiredViewAsType(source, R.id.edit_contact_info_button, "field 'editContactInfoButton'", AppCompatImageView.class);
    target.editBasicInfoButton = Utils.findRequiredViewAsType(source, R.id.edit_basic_info_button, "field 'editBasicInfoButton'", AppCompatImageView.class);
    target.editUserProfilePhotoButton = Utils.findRequiredViewAsType(source, R.id.edit_user_profile_photo, "field 'editUserProfilePhotoButton'", FrameLayout.class);
    target.editLocationButton = Utils.findRequiredViewAsType(source, R.id.edit_location_button, "field 'editLocationButton'", ImageView.class);
    // The id profile_Image_progress_bar has a capital I. Resource ids are case-sensitive, so the
    // layout must use exactly this spelling.
    target.profileImageProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_Image_progress_bar, "field 'profileImageProgressBar'", AVLoadingIndicatorView.class);
    // getTextView is bound to id go_text_view; the field name and the id do not match.
    target.getTextView = Utils.findRequiredViewAsType(source, R.id.go_text_view, "field 'getTextView'", TextView.class);
    target.endorsementButton = Utils.findRequiredViewAsType(source, R.id.endorsement_button, "field 'endorsementButton'", FrameLayout.class);
    target.followerButton = Utils.findRequiredViewAsType(source, R.id.follower_button, "field 'followerButton'", FrameLayout.class);
    // healthCareLayout and normalUserLayout are both required lookups, so the layout must contain
    // both ids whichever one is displayed.
    target.healthCareLayout = Utils.findRequiredViewAsType(source, R.id.health_care_layout, "field 'healthCareLayout'", ConstraintLayout.class);
    target.normalUserLayout = Utils.findRequiredViewAsType(source, R.id.normal_user_layout, "field 'normalUserLayout'", ConstraintLayout.class);
    // normalUserQuestionCount reads id normal_user_questions_count, which is plural only in the
    // id.
    target.normalUserFollowingCount = Utils.findRequiredViewAsType(source, R.id.normal_user_following_count, "field 'normalUserFollowingCount'", TextView.class);
    target.normalUserQuestionCount = Utils.findRequiredViewAsType(source, R.id.normal_user_questions_count, "field 'normalUserQuestionCount'", TextView.class);
    // mapImage, loadingMapImage and mapProgressBar are views separate from userLocationMapView.
    // All four are bound no matter which one is visible.
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImage'", ImageView.class);
    target.loadingMapImage = Utils.findRequiredViewAsType(source, R.id.loading_map_image, "field 'loadingMapImage'", ImageView.class);
    target.mapProgressBar = Utils.findRequiredViewAsType(source, R.id.map_progress_bar, "field 'mapProgressBar'", AVLoadingIndicatorView.class);
    // Job-status group: a row, its text, an AppCompatCheckBox and an icon, each bound by its own
    // id.
    target.profileLookingForJobLayout = Utils.findRequiredViewAsType(source, R.id.profile_looking_for_job_layout, "field 'profileLookingForJobLayout'", LinearLayout.class);
    target.profileLookingForJob = Utils.findRequiredViewAsType(source, R.id.profile_looking_for_job, "field 'profileLookingForJob'", TextView.class);
    target.setLookingForJobCheckBox = Utils.findRequiredViewAsType(source, R.id.set_looking_for_job_check_box, "field 'setLookingForJobCheckBox'", AppCompatCheckBox.class);
    target.lookingForJobIcon = Utils.findRequiredViewAsType(source, R.id.looking_for_job_icon, "field 'lookingForJobIcon'", ImageView.class);
    target.shareProfileInfoButton = Utils.findRequiredViewAsType(source, R.id.share_profile_info_button, "field 'shareProfileInfoButton'", AppCompatImageView.class);
    // Because this lookup is required, the offline layout must exist in the inflated view even
    // when a connection is present.
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // Fourteen section cards are ViewStub placeholders. After inflate() each field still refers to
    // the stub, not to the inflated card. A second inflate() on the same stub throws because the
    // stub no longer has a parent.
    target.licensesInfoCard = Utils.findRequiredViewAsType(source, R.id.licenses_info_card, "field 'licensesInfoCard'", ViewStub.class);
    target.experienceCard = Utils.findRequiredViewAsType(source, R.id.experience_card, "field 'experienceCard'", ViewStub.class);
    target.educationCard = Utils.findRequiredViewAsType(source, R.id.education_card, "field 'educationCard'", ViewStub.class);
    target.certificateCard = Utils.findRequiredViewAsType(source, R.id.certificate_card, "field 'certificateCard'", ViewStub.class);
    target.projectCard = Utils.findRequiredViewAsType(source, R.id.project_card, "field 'projectCard'", ViewStub.class);
    target.courseCard = Utils.findRequiredViewAsType(source, R.id.course_card, "field 'courseCard'", ViewStub.class);
    target.skillCard = Utils.findRequiredViewAsType(source, R.id.skill_card, "field 'skillCard'", ViewStub.class);
    target.langSkillCard = Utils.findRequiredViewAsType(source, R.id.lang_skill_card, "field 'langSkillCard'", ViewStub.class);
    target.volunteerCard = Utils.findRequiredViewAsType(source, R.id.volunteer_card, "field 'volunteerCard'", ViewStub.class);
    target.awardCard = Utils.findRequiredViewAsType(source, R.id.award_card, "field 'awardCard'", ViewStub.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.product_card, "field 'productCard'", ViewStub.class);
    target.departmentCard = Utils.findRequiredViewAsType(source, R.id.department_card, "field 'departmentCard'", ViewStub.class);
    target.patentCard = Utils.findRequiredViewAsType(source, R.id.patent_card, "field 'patentCard'", ViewStub.class);
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cvCard'", ViewStub.class);
    // info2Layout reads id info_2_layout.
    target.info2Layout = Utils.findRequiredViewAsType(source, R.id.info_2_layout, "field 'info2Layout'", LinearLayout.class);
    // There are four ExpandableLayout fields: contact, activity, location and, further down,
    // blogs. Binding assigns only the references; expanding and collapsing are left to the
    // fragment.
    target.contactCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.contact_card_expandable_layout, "field 'contactCardExpandableLayout'", ExpandableLayout.class);
    target.activityCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_expandable_layout, "field 'activityCardExpandableLayout'", ExpandableLayout.class);
    target.locationCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.location_card_expandable_layout, "field 'locationCardExpandableLayout'", ExpandableLayout.class);
    // locationInfoCard and socialMediaCard are CardView, while blogsCard below is a LinearLayout.
    target.locationInfoCard = Utils.findRequiredViewAsType(source, R.id.location_info_card, "field 'locationInfoCard'", CardView.class);
    target.socialMediaCard = Utils.findRequiredViewAsType(source, R.id.social_media_card, "field 'socialMediaCard'", CardView.class);
    // socialMediaFlexBox and levelsFlexBox are the two FlexboxLayout fields, each with its own id.
    target.socialMediaFlexBox = Utils.findRequiredViewAsType(source, R.id.social_media_flex_box, "field 'socialMediaFlexBox'", FlexboxLayout.class);
    target.editSocialMediaButton = Utils.findRequiredViewAsType(source, R.id.edit_social_media_button, "field 'editSocialMediaButton'", AppCompatImageView.class);
    // Seven social buttons, all typed FrameLayout. Each lookup is required, so a layout without
    // one of these ids fails at bind time even if that button is never used.
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_button, "field 'facebookButton'", FrameLayout.class);
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.twitter_button, "field 'twitterButton'", FrameLayout.class);
    target.instagramButton = Utils.findRequiredViewAsType(source, R.id.instagram_button, "field 'instagramButton'", FrameLayout.class);
    target.telegramButton = Utils.findRequiredViewAsType(source, R.id.telegram_button, "field 'telegramButton'", FrameLayout.class);
    target.youtubeButton = Utils.findRequiredViewAsType(source, R.id.youtube_button, "field 'youtubeButton'", FrameLayout.class);
    target.whatsappButton = Utils.findRequiredViewAsType(source, R.id.whatsapp_button, "field 'whatsappButton'", FrameLayout.class);
    target.linkedinButton = Utils.findRequiredViewAsType(source, R.id.linkedin_button, "field 'linkedinButton'", FrameLayout.class);
    target.blogsCard = Utils.findRequiredViewAsType(source, R.id.blogs_card, "field 'blogsCard'", LinearLayout.class);
    // expandBlogsCardFrame is typed Button. A FrameLayout under this id would fail the type check
    // and throw.
    target.expandBlogsCardFrame = Utils.findRequiredViewAsType(source, R.id.expand_blogs_card_frame, "field 'expandBlogsCardFrame'", Button.class);
    target.blogsExpandIcon = Utils.findRequiredViewAsType(source, R.id.blogs_expand_icon, "field 'blogsExpandIcon'", AppCompatImageView.class);
    target.blogsCardExpandableLayout = Utils.findRequiredViewAsType(source, R.id.blogs_card_expandable_layout, "field 'blogsCardExpandableLayout'", ExpandableLayout.class);
    // blogsContainer is bound to id blogs and typed as the toro library's Container.
    target.blogsContainer = Utils.findRequiredViewAsType(source, R.id.blogs, "field 'blogsContainer'", Container.class);
    // This is another untyped lookup that yields a plain View, like profileDisableView and
    // profileSecondBasicLine; only View methods apply to it.
    target.blogsSeeMoreSeparateLine = Utils.findRequiredView(source, R.id.blogs_see_more_separate_line, "field 'blogsSeeMoreSeparateLine'");
    target.seeMoreBlogs = Utils.findRequiredViewAsType(source, R.id.see_more_blogs, "field 'seeMoreBlogs'", TextView.class);
    target.noBlogsText = Utils.findRequiredViewAsType(source, R.id.no_blogs_text, "field 'noBlogsText'", TextView.class);
    target.reloadBlogsButton = Utils.findRequiredViewAsType(source, R.id.reload_blogs_button, "field 'reloadBlogsButton'", AppCompatImageView.class);
    target.blogsProgressBar = Utils.findRequiredViewAsType(source, R.id.blogs_progress_bar, "field 'blogsProgressBar'", AVLoadingIndicatorView.class);
    target.fabProfileAdd = Utils.findRequiredViewAsType(source, R.id.fab_profile_add, "field 'fabProfileAdd'", FloatingActionButton.class);
    // parentHcpLayout, organizationLayout and levelsLayout are each a LinearLayout row, and the
    // content view for that row is bound on the line after it.
    target.parentHcpLayout = Utils.findRequiredViewAsType(source, R.id.parent_hcp_layout, "field 'parentHcpLayout'", LinearLayout.class);
    target.parentHcpText = Utils.findRequiredViewAsType(source, R.id.parent_hcp_text, "field 'parentHcpText'", TextView.class);
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organization_layout, "field 'organizationLayout'", LinearLayout.class);
    target.organizationText = Utils.findRequiredViewAsType(source, R.id.organization_text, "field 'organizationText'", TextView.class);
    target.levelsLayout = Utils.findRequiredViewAsType(source, R.id.levels_layout, "field 'levelsLayout'", LinearLayout.class);
    target.levelsFlexBox = Utils.findRequiredViewAsType(source, R.id.levels_flex_box, "field 'levelsFlexBox'", FlexboxLayout.class);
    // This is the last lookup. If it throws, every field above is already assigned on the target,
    // so a failed bind leaves the fragment partly filled.
    target.profileSecondBasicLine = Utils.findRequiredView(source, R.id.profile_second_basic_line, "field 'profileSecondBasicLine'");
  }

  /**
   * After unbind, every field the constructor set on the target still points at its view, because
   * this binding keeps no reference to the target that it could clear.
   */
  @Override
  public void unbind() {
    // No references are held by this binding.
  }
}

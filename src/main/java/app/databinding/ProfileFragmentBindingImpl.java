/*
 * Connects the inflated profile layout to a ProfileSectionsFragment model and binds no data
 * values, only clicks. The public constructor has mapBindings collect 171 views into slots, with
 * slots 50 to 170 located through the id map. The private constructor then casts each slot, wraps
 * fourteen ViewStubs in proxies, clears view tags, builds one ClickListener for each id from 1 to
 * 50 and calls invalidateAll. That sets bit 0x2, so the next executeBindings attaches forty-nine
 * of those listeners and then runs the bindings of any inflated stub. A click comes back through
 * onItemClick with its id, which reads the current model and calls one of its methods, or does
 * nothing when no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;

import net.misaren.mhit.R;

/**
 * Binds the profile layout's 171 view slots and routes 50 click callbacks to the profile view
 * model. Listeners are attached to views once per full invalidation. Clicks read the current model
 * when they happen, so replacing the model needs no rewiring.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Null because this layout declares no included layouts with bindings of their own, so
     * mapBindings has no include handling to do.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the bindings array. Slots 0 through 49 are absent from
     * this map, so mapBindings does not find those views through it. Every value must stay below
     * the 171 passed to mapBindings. Each id may appear only once, since a second put for the same
     * key overwrites the first.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        // Slots 50 to 170 run without gaps. A new view here takes slot 171, and the array size in
        // the public constructor must then rise to 172.
        viewIdToIndex.put(R.id.no_internet_layout, 50);
        // The private constructor casts slot 51 to SwipeRefreshLayout, so the view carrying this
        // id must be that class or a subclass, or construction throws.
        viewIdToIndex.put(R.id.refresh_profile, 51);
        // Slot 52 is cast to NestedScrollView in the private constructor.
        viewIdToIndex.put(R.id.profile_nested_scroll, 52);
        // Slot 53 is cast to CardView. Slot 54, on the next put, is cast to AppCompatImageView.
        viewIdToIndex.put(R.id.general_info_card, 53);
        viewIdToIndex.put(R.id.cover_color, 54);
        // Slot 55 is cast to LinearLayout. The avatar in the next slot is cast to CircleImageView,
        // so replacing that widget in the layout also means changing the cast.
        viewIdToIndex.put(R.id.profile_user_details, 55);
        viewIdToIndex.put(R.id.profile_user_avatar, 56);
        // Slot 57 is cast to AppCompatRatingBar. Slots 58 to 61 are all cast to TextView.
        viewIdToIndex.put(R.id.profile_rating_bar, 57);
        viewIdToIndex.put(R.id.profile_username, 58);
        viewIdToIndex.put(R.id.profile_in_touch_point_name, 59);
        viewIdToIndex.put(R.id.profile_specification, 60);
        viewIdToIndex.put(R.id.profile_sub_specification, 61);
        // Slot 62 is cast to LinearLayout and slot 63 to ImageView.
        viewIdToIndex.put(R.id.profile_looking_for_job_layout, 62);
        viewIdToIndex.put(R.id.looking_for_job_icon, 63);
        // Slot 64 is cast to AppCompatCheckBox, which this class never gives a listener, so any
        // checked-state handling happens outside it.
        viewIdToIndex.put(R.id.set_looking_for_job_check_box, 64);
        viewIdToIndex.put(R.id.profile_looking_for_job, 65);
        // Slot 66 is one of five AVLoadingIndicatorView slots, together with 75, 142, 168 and 170.
        viewIdToIndex.put(R.id.follow_progress_bar, 66);
        // Slot 67 is cast to TextView and slot 68 to a plain View, so any view type is accepted at
        // 68.
        viewIdToIndex.put(R.id.about_profile_text_view, 67);
        viewIdToIndex.put(R.id.profile_second_basic_line, 68);
        // Slots 69 to 72 alternate between a LinearLayout and the TextView inside it: 69 and 71
        // are layouts, 70 and 72 are texts.
        viewIdToIndex.put(R.id.parent_hcp_layout, 69);
        viewIdToIndex.put(R.id.parent_hcp_text, 70);
        viewIdToIndex.put(R.id.organization_layout, 71);
        viewIdToIndex.put(R.id.organization_text, 72);
        viewIdToIndex.put(R.id.levels_layout, 73);
        // Slot 74 is cast to FlexboxLayout, as is slot 79 further down.
        viewIdToIndex.put(R.id.levels_flex_box, 74);
        viewIdToIndex.put(R.id.profile_Image_progress_bar, 75);
        // Slot 76 is cast to CardView, slot 77 to TextView and slot 78 to AppCompatImageView.
        viewIdToIndex.put(R.id.social_media_card, 76);
        viewIdToIndex.put(R.id.social_media_word, 77);
        viewIdToIndex.put(R.id.social_media_icon, 78);
        viewIdToIndex.put(R.id.social_media_flex_box, 79);
        // Slots 80 to 86 are all cast to plain ImageView, so any ImageView subclass may sit at
        // these ids.
        viewIdToIndex.put(R.id.facebook_icon, 80);
        viewIdToIndex.put(R.id.twitter_icon, 81);
        viewIdToIndex.put(R.id.instagram_icon, 82);
        viewIdToIndex.put(R.id.telegram_icon, 83);
        viewIdToIndex.put(R.id.youtube_icon, 84);
        viewIdToIndex.put(R.id.whatsapp_icon, 85);
        viewIdToIndex.put(R.id.linkedin_icon, 86);
        // Slot 87 is cast to CardView, 88 to AppCompatImageView and 89 to TextView.
        viewIdToIndex.put(R.id.activity_card, 87);
        viewIdToIndex.put(R.id.activity_icon, 88);
        viewIdToIndex.put(R.id.activity_text, 89);
        // Slots 90 and 92 are both cast to ConstraintLayout, and slot 91 between them to
        // ExpandableLayout.
        viewIdToIndex.put(R.id.user_layout, 90);
        viewIdToIndex.put(R.id.activity_card_expandable_layout, 91);
        viewIdToIndex.put(R.id.health_care_layout, 92);
        viewIdToIndex.put(R.id.icons_layout, 93);
        // Slots 93, 94 and 97 are LinearLayouts, while 95, 96, 98 and 99 are TextViews.
        viewIdToIndex.put(R.id.info_count_layout, 94);
        viewIdToIndex.put(R.id.user_follower_count, 95);
        viewIdToIndex.put(R.id.user_following_count, 96);
        viewIdToIndex.put(R.id.info_words_layout, 97);
        viewIdToIndex.put(R.id.user_follower_word, 98);
        viewIdToIndex.put(R.id.user_following_word, 99);
        viewIdToIndex.put(R.id.platforms_button_layout, 100);
        // Slot 101 is cast to FloatingActionButton, even though slots 100, 102 and 103 around it
        // are LinearLayouts.
        viewIdToIndex.put(R.id.researches_button, 101);
        viewIdToIndex.put(R.id.platform_count_layout, 102);
        viewIdToIndex.put(R.id.platforms_words_layout, 103);
        // Slot 104 is cast to ConstraintLayout. Slots 105, 106 and 108 are LinearLayouts and 107
        // and 109 are TextViews.
        viewIdToIndex.put(R.id.normal_user_layout, 104);
        viewIdToIndex.put(R.id.normal_icons_layout, 105);
        viewIdToIndex.put(R.id.normal_info_count_layout, 106);
        viewIdToIndex.put(R.id.normal_user_following_count, 107);
        viewIdToIndex.put(R.id.normal_info_words_layout, 108);
        viewIdToIndex.put(R.id.normal_user_following_word, 109);
        // Slot 110 is cast to CardView, 111 to TextView, 112 to AppCompatImageView and 113 to
        // ExpandableLayout.
        viewIdToIndex.put(R.id.contact_info_card, 110);
        viewIdToIndex.put(R.id.contact_word, 111);
        viewIdToIndex.put(R.id.contact_icon, 112);
        viewIdToIndex.put(R.id.contact_card_expandable_layout, 113);
        viewIdToIndex.put(R.id.info_2_layout, 114);
        // From here to slot 133, each row with a word and a value follows one pattern: a
        // LinearLayout slot, then its word TextView, then its value TextView. For example, 115,
        // 116 and 117.
        viewIdToIndex.put(R.id.country_profile_layout, 115);
        viewIdToIndex.put(R.id.country_word, 116);
        viewIdToIndex.put(R.id.country_value, 117);
        viewIdToIndex.put(R.id.city_profile_layout, 118);
        viewIdToIndex.put(R.id.city_word, 119);
        viewIdToIndex.put(R.id.city_value, 120);
        // Slots 121 to 124 are LinearLayouts with no word or value slots next to them in this map.
        viewIdToIndex.put(R.id.email_profile_layout, 121);
        viewIdToIndex.put(R.id.mobile_profile_layout, 122);
        viewIdToIndex.put(R.id.phone_profile_layout, 123);
        viewIdToIndex.put(R.id.work_phone_profile_layout, 124);
        viewIdToIndex.put(R.id.address_profile_layout, 125);
        viewIdToIndex.put(R.id.address_word, 126);
        viewIdToIndex.put(R.id.address_value, 127);
        viewIdToIndex.put(R.id.level_profile_layout, 128);
        viewIdToIndex.put(R.id.level_word, 129);
        viewIdToIndex.put(R.id.level_value, 130);
        viewIdToIndex.put(R.id.organization_profile_layout, 131);
        viewIdToIndex.put(R.id.organization_word, 132);
        viewIdToIndex.put(R.id.organization_value, 133);
        // Slot 134 is cast to LinearLayout, not CardView, despite the id naming a card.
        viewIdToIndex.put(R.id.blogs_card, 134);
        viewIdToIndex.put(R.id.blogs_icon, 135);
        viewIdToIndex.put(R.id.blogs_text, 136);
        viewIdToIndex.put(R.id.blogs_separate_line, 137);
        // Slot 138 is cast to ExpandableLayout and slot 139 to the Container class from
        // im.ene.toro.widget.
        viewIdToIndex.put(R.id.blogs_card_expandable_layout, 138);
        viewIdToIndex.put(R.id.blogs, 139);
        // Slots 137 and 140 are cast to plain View, and slot 141 to AppCompatImageView.
        viewIdToIndex.put(R.id.blogs_see_more_separate_line, 140);
        viewIdToIndex.put(R.id.reload_blogs_button, 141);
        viewIdToIndex.put(R.id.blogs_progress_bar, 142);
        // Slot 143 must be a ViewStub in the layout: the private constructor wraps it in a
        // ViewStubProxy instead of casting it to a widget.
        viewIdToIndex.put(R.id.cv_card, 143);
        // Slot 144 is also a ViewStub wrapped in a ViewStubProxy.
        viewIdToIndex.put(R.id.licenses_info_card, 144);
        // Slot 145 is cast to CardView, 146 to AppCompatImageView and 147 to TextView.
        viewIdToIndex.put(R.id.highlights_card, 145);
        viewIdToIndex.put(R.id.highlights_icon, 146);
        viewIdToIndex.put(R.id.highlights_text, 147);
        // Slots 148 through 159 are all ViewStubs, each wrapped in a ViewStubProxy. With 143 and
        // 144 that makes fourteen stubs, each of which executeBindings checks once per pass.
        viewIdToIndex.put(R.id.experience_card, 148);
        viewIdToIndex.put(R.id.education_card, 149);
        viewIdToIndex.put(R.id.certificate_card, 150);
        viewIdToIndex.put(R.id.course_card, 151);
        viewIdToIndex.put(R.id.skill_card, 152);
        viewIdToIndex.put(R.id.lang_skill_card, 153);
        viewIdToIndex.put(R.id.volunteer_card, 154);
        viewIdToIndex.put(R.id.award_card, 155);
        viewIdToIndex.put(R.id.product_card, 156);
        viewIdToIndex.put(R.id.department_card, 157);
        viewIdToIndex.put(R.id.patent_card, 158);
        viewIdToIndex.put(R.id.project_card, 159);
        // Slot 160 is cast to CardView, 161 to TextView and 162 to AppCompatImageView.
        viewIdToIndex.put(R.id.location_info_card, 160);
        viewIdToIndex.put(R.id.location_word, 161);
        viewIdToIndex.put(R.id.locations_icon, 162);
        // Slot 163 is cast to ExpandableLayout and slot 164 to RelativeLayout.
        viewIdToIndex.put(R.id.location_card_expandable_layout, 163);
        viewIdToIndex.put(R.id.map_layout, 164);
        // Slot 165 is cast to the MapView class from com.mapbox.mapboxsdk.maps. This binding only
        // holds it and never calls any of its lifecycle methods.
        viewIdToIndex.put(R.id.user_location_map_view, 165);
        // Slots 166 and 167 are both cast to ImageView.
        viewIdToIndex.put(R.id.map_image, 166);
        viewIdToIndex.put(R.id.loading_map_image, 167);
        // Slot 168 is cast to AVLoadingIndicatorView and slot 169 to a plain View.
        viewIdToIndex.put(R.id.map_progress_bar, 168);
        viewIdToIndex.put(R.id.profile_disable_view, 169);
        // Slot 170 is the highest index in use, which is why the public constructor asks
        // mapBindings for 171 slots.
        viewIdToIndex.put(R.id.profile_progress_bar, 170);
    }

    /**
     * One listener per callback id. The number in each name is the id given to its ClickListener,
     * and onItemClick switches on that id.
     */
    private final View.OnClickListener onClickListener8;
    /**
     * Set on frameFive in executeBindings. A click there runs case 22, which calls
     * openHealthcareFollowing.
     */
    private final View.OnClickListener onClickListener22;
    /**
     * Set on frameSeven. Its case 9 calls openServices.
     */
    private final View.OnClickListener onClickListener9;
    /**
     * Set on textNineteen. Case 23 calls openLocationPicker, the same call as ids 20 and 26.
     */
    private final View.OnClickListener onClickListener23;
    /**
     * Set on firstFrameLayout, a field of this class. Case 20 calls openLocationPicker.
     */
    private final View.OnClickListener onClickListener20;
    /**
     * Set on textTen. Case 32 calls openInstagram, like ids 30 and 31.
     */
    private final View.OnClickListener onClickListener32;
    /**
     * Set on appCompatButton. Case 6 calls toggleFollow.
     */
    private final View.OnClickListener onClickListener6;
    /**
     * Set on secondFrameLayout. Case 21 calls openContactLink, like ids 24 and 27.
     */
    private final View.OnClickListener onClickListener21;
    /**
     * Set on iconExtra. Case 7 calls openAdvanceProfile.
     */
    private final View.OnClickListener onClickListener7;
    /**
     * Set on iconMiddle. Case 33 calls showContactInfoDialog.
     */
    private final View.OnClickListener onClickListener33;
    /**
     * Set on photoCaption. Case 34 calls openProfileSettings, as does id 35.
     */
    private final View.OnClickListener onClickListener34;
    /**
     * Set on iconEnd. Case 46 calls openHealthcareFollowing, the fourth id with that call after
     * 22, 25 and 28.
     */
    private final View.OnClickListener onClickListener46;
    /**
     * Set on photoFrame. Case 4 calls openLinkedin.
     */
    private final View.OnClickListener onClickListener4;
    /**
     * Set on footerIcon. Case 47 calls openProfileUrl, as does id 48.
     */
    private final View.OnClickListener onClickListener47;
    /**
     * Set on photoLabel. Case 35 calls openProfileSettings.
     */
    private final View.OnClickListener onClickListener35;
    /**
     * Set on imageSix. Case 5 calls openEhsatapp, as do ids 36 and 37.
     */
    private final View.OnClickListener onClickListener5;
    /**
     * Set on textTwentySix. Case 44 calls openCompanyQuestions, a call no other id makes.
     */
    private final View.OnClickListener onClickListener44;
    /**
     * Set on textSix. Case 45 calls openQuestions.
     */
    private final View.OnClickListener onClickListener45;
    /**
     * Set on textSixteen. Case 38 calls openFollowingList, as do ids 11 and 39.
     */
    private final View.OnClickListener onClickListener38;
    /**
     * Set on fabAdd. Case 50 calls openAddBlog.
     */
    private final View.OnClickListener onClickListener50;
    /**
     * Set on frameTwo. Case 14 calls openFacebook.
     */
    private final View.OnClickListener onClickListener14;
    /**
     * Set on titleTextView, a field of this class. Case 26 calls openLocationPicker.
     */
    private final View.OnClickListener onClickListener26;
    /**
     * Set on textTwentyFive. Case 27 calls openContactLink.
     */
    private final View.OnClickListener onClickListener27;
    /**
     * Set on textFifteen. Case 39 calls openFollowingList.
     */
    private final View.OnClickListener onClickListener39;
    /**
     * Set on footerFrame. Case 15 calls openTwitterProfile.
     */
    private final View.OnClickListener onClickListener15;
    /**
     * Set on thumbnailImage. Case 3 calls openImageChooser.
     */
    private final View.OnClickListener onClickListener3;
    /**
     * Set on textFive. Case 36 calls openEhsatapp.
     */
    private final View.OnClickListener onClickListener36;
    /**
     * Set on footerText. Case 48 calls openProfileUrl.
     */
    private final View.OnClickListener onClickListener48;
    /**
     * Set on textTwenty. Case 24 calls openContactLink.
     */
    private final View.OnClickListener onClickListener24;
    /**
     * Set on dividerMiddle. Case 49 calls sendEmailWithGmail, which differs from the sendEmail
     * call of ids 40 and 41.
     */
    private final View.OnClickListener onClickListener49;
    /**
     * Set on textTwentyOne. Case 25 calls openHealthcareFollowing.
     */
    private final View.OnClickListener onClickListener25;
    /**
     * Set on textFour. Case 37 calls openEhsatapp.
     */
    private final View.OnClickListener onClickListener37;
    /**
     * Set on actionButton. Case 42 calls toggleProfileSection with the editIcon field, not with
     * actionButton.
     */
    private final View.OnClickListener onClickListener42;
    private final View.OnClickListener onClickListener18;
    /**
     * Set on frameFour. Case 30 calls openInstagram.
     */
    private final View.OnClickListener onClickListener30;
    /**
     * Set on iconStart. Case 1 calls showBasicInfoDialog.
     */
    private final View.OnClickListener onClickListener1;
    /**
     * Set on frameEight. Case 13 calls openYoutube.
     */
    private final View.OnClickListener onClickListener13;
    /**
     * Set on textNine. Case 31 calls openInstagram.
     */
    private final View.OnClickListener onClickListener31;
    /**
     * Set on editIcon. Case 43 calls toggleProfileSection(editIcon), so here the view passed is
     * the one that was tapped.
     */
    private final View.OnClickListener onClickListener43;
    /**
     * Set on textThirty. Case 19 calls openFollowersList, as does id 17.
     */
    private final View.OnClickListener onClickListener19;
    /**
     * Set on iconSix. Case 2 calls openDirections.
     */
    private final View.OnClickListener onClickListener2;
    /**
     * Set on textThirtySix. Case 40 calls sendEmail, as does id 41.
     */
    private final View.OnClickListener onClickListener40;
    /**
     * Set on footerFrameTwo. Case 16 calls openWebsiteLink.
     */
    private final View.OnClickListener onClickListener16;
    /**
     * Set on textTwentySeven. Case 28 calls openHealthcareFollowing.
     */
    private final View.OnClickListener onClickListener28;
    /**
     * Set on frameOne. Case 10 calls openEndorsements.
     */
    private final View.OnClickListener onClickListener10;
    /**
     * Set on frameThree. Case 29 calls openSocialLink.
     */
    private final View.OnClickListener onClickListener29;
    /**
     * Set on textThirtyFive. Case 41 calls sendEmail.
     */
    private final View.OnClickListener onClickListener41;
    /**
     * Set on actionFrame. Case 17 calls openFollowersList.
     */
    private final View.OnClickListener onClickListener17;
    /**
     * Set on frameNine. Case 12 calls showSocialLinksDialog.
     */
    private final View.OnClickListener onClickListener12;
    /**
     * Set on frameSix. Case 11 calls openFollowingList.
     */
    private final View.OnClickListener onClickListener11;
    // 0x1: view model changed, 0x2: listeners need to be bound
    private long dirtyFlags = -1;
    /**
     * Views from slots 20, 21 and 26, held on this class. Besides clearing their tags, they are
     * used only to attach click listeners.
     */
    private final FrameLayout firstFrameLayout;
    /**
     * Slot 21, cast in the constructor. executeBindings gives it id 21, which leads to
     * openContactLink.
     */
    private final FrameLayout secondFrameLayout;
    /**
     * Slot 26, cast in the constructor. executeBindings gives it id 26, which leads to
     * openLocationPicker.
     */
    private final TextView titleTextView;

    /**
     * mapBindings walks the inflated tree and returns 171 slots, indices 0 to 170. The private
     * constructor unpacks them. The 171 must be one more than the largest slot index in use.
     */
    public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The resulting array also holds nulls for any slot mapBindings could not fill. The
        // private constructor casts those without a check, and a null reaches setTag or
        // setOnClickListener only if that slot is one this class uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 171, sIncludes, viewIdToIndex));
    }

    /**
     * Each cast in the superclass call must match the view type the layout has at that slot, or
     * construction fails with a ClassCastException. The argument order must follow the superclass
     * constructor's parameters exactly. Two views of the same type swapped here would still
     * compile but would bind the wrong view. The leading 0 is the count of observable local fields
     * this binding tracks, so no field-change callbacks are expected.
     */
    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings returns raw ViewStub objects for the fourteen stub slots. Wrapping each in a
        // new ViewStubProxy here lets that stub be inflated later while the binding keeps one
        // fixed reference to it.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[67]
                , (androidx.cardview.widget.CardView) bindings[87]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[91]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
                , (android.widget.TextView) bindings[89]
                , (android.widget.LinearLayout) bindings[125]
                , (android.widget.TextView) bindings[127]
                , (android.widget.TextView) bindings[126]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[155])
                , (im.ene.toro.widget.Container) bindings[139]
                , (android.widget.LinearLayout) bindings[134]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[138]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[135]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[142]
                , (android.view.View) bindings[140]
                , (android.view.View) bindings[137]
                , (android.widget.TextView) bindings[136]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[150])
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[118]
                , (android.widget.TextView) bindings[120]
                , (android.widget.TextView) bindings[119]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[113]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[112]
                , (androidx.cardview.widget.CardView) bindings[110]
                , (android.widget.TextView) bindings[111]
                , (android.widget.LinearLayout) bindings[115]
                , (android.widget.TextView) bindings[117]
                , (android.widget.TextView) bindings[116]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[151])
                , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[143])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[157])
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[4]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[149])
                , (android.widget.LinearLayout) bindings[121]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.Button) bindings[42]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[148])
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[49]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[80]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[66]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[53]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (android.widget.TextView) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[92]
                , (androidx.cardview.widget.CardView) bindings[145]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[146]
                , (android.widget.TextView) bindings[147]
                , (android.widget.LinearLayout) bindings[93]
                , (android.widget.LinearLayout) bindings[114]
                , (android.widget.LinearLayout) bindings[94]
                , (android.widget.LinearLayout) bindings[97]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageView) bindings[82]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[153])
                , (android.widget.LinearLayout) bindings[128]
                , (android.widget.TextView) bindings[130]
                , (android.widget.TextView) bindings[129]
                , (com.google.android.flexbox.FlexboxLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[73]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[144])
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[86]
                , (android.widget.ImageView) bindings[167]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[163]
                , (androidx.cardview.widget.CardView) bindings[160]
                , (android.widget.TextView) bindings[161]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[162]
                , (android.widget.ImageView) bindings[63]
                , (android.widget.ImageView) bindings[166]
                , (android.widget.RelativeLayout) bindings[164]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[168]
                , (android.widget.LinearLayout) bindings[122]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[45]
                , (android.view.View) bindings[50]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[105]
                , (android.widget.LinearLayout) bindings[106]
                , (android.widget.LinearLayout) bindings[108]
                , (android.widget.TextView) bindings[107]
                , (android.widget.TextView) bindings[109]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.LinearLayout) bindings[71]
                , (android.widget.LinearLayout) bindings[131]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[133]
                , (android.widget.TextView) bindings[132]
                , (android.widget.LinearLayout) bindings[69]
                , (android.widget.TextView) bindings[70]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[158])
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[123]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[38]
                , (android.widget.LinearLayout) bindings[102]
                , (android.widget.LinearLayout) bindings[100]
                , (android.widget.LinearLayout) bindings[103]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[156])
                , (android.view.View) bindings[169]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[75]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[65]
                , (android.widget.LinearLayout) bindings[62]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[52]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[170]
                , (android.widget.TextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[57]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[68]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[61]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[56]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.TextView) bindings[58]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[159])
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[51]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[141]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[101]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[44]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.TextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[64]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[152])
                , (androidx.cardview.widget.CardView) bindings[76]
                , (com.google.android.flexbox.FlexboxLayout) bindings[79]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[78]
                , (android.widget.TextView) bindings[77]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageView) bindings[83]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[81]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[99]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
                , (com.mapbox.mapboxsdk.maps.MapView) bindings[165]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[154])
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.ImageView) bindings[85]
                , (android.widget.LinearLayout) bindings[124]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[40]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.ImageView) bindings[84]
        );
        // Lets the stub, once inflated, hang its layout's binding off this one. executeBindings
        // can then reach it through getBinding.
        this.stubPrimary.setContainingBinding(this);
        // Clears the tag used to place this view during mapBindings. The view's tag is then free
        // for other code.
        this.editIcon.setTag(null);
        // Each of the fourteen stub proxies is linked to this binding in this constructor, so an
        // inflated stub's binding reports to this one as its container.
        this.stubSecondary.setContainingBinding(this);
        this.thumbnailImage.setTag(null);
        this.stubHistory.setContainingBinding(this);
        this.stubAlerts.setContainingBinding(this);
        this.stubNotes.setContainingBinding(this);
        // iconStart, iconMiddle, iconEnd and iconExtra all get click listeners later; clearing
        // their tags here does not remove those listeners.
        this.iconStart.setTag(null);
        this.iconMiddle.setTag(null);
        this.iconEnd.setTag(null);
        this.iconExtra.setTag(null);
        this.photoFrame.setTag(null);
        // stubPhoto is linked before its neighbours' tags are cleared. The order of these calls is
        // free, because none of them reads another view.
        this.stubPhoto.setContainingBinding(this);
        this.photoLabel.setTag(null);
        this.photoCaption.setTag(null);
        this.actionFrame.setTag(null);
        this.actionButton.setTag(null);
        this.stubAction.setContainingBinding(this);
        // fabAdd is slot 49's FloatingActionButton if the superclass follows slot order, so its
        // tag is cleared like the other plain views.
        this.fabAdd.setTag(null);
        this.contentFrame.setTag(null);
        this.footerFrame.setTag(null);
        this.footerFrameTwo.setTag(null);
        this.footerIcon.setTag(null);
        this.footerText.setTag(null);
        this.frameOne.setTag(null);
        this.stubOne.setContainingBinding(this);
        this.stubTwo.setContainingBinding(this);
        this.frameTwo.setTag(null);
        // The cast must match the view type at slot 20, as with the superclass arguments.
        this.firstFrameLayout = (android.widget.FrameLayout) bindings[20];
        // firstFrameLayout is a field of this class rather than the superclass, so its cast and
        // tag clearing are done here and not through super.
        this.firstFrameLayout.setTag(null);
        // Slot 21 is cast to FrameLayout, so the layout must keep a FrameLayout or subclass there.
        this.secondFrameLayout = (android.widget.FrameLayout) bindings[21];
        this.secondFrameLayout.setTag(null);
        // Slot 26 is cast to TextView. A layout change at that slot must keep this cast in step.
        this.titleTextView = (android.widget.TextView) bindings[26];
        this.titleTextView.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.frameThree.setTag(null);
        this.frameFour.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.stubThree.setContainingBinding(this);
        this.imageSix.setTag(null);
        this.textFifteen.setTag(null);
        this.textSixteen.setTag(null);
        this.stubFour.setContainingBinding(this);
        this.appCompatButton.setTag(null);
        // coordinatorLayout is slot 0, the root. setRootTag below then puts this binding onto the
        // same root view.
        this.coordinatorLayout.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwenty.setTag(null);
        this.textTwentyOne.setTag(null);
        this.stubFive.setContainingBinding(this);
        this.textTwentyFive.setTag(null);
        this.textTwentySix.setTag(null);
        this.frameFive.setTag(null);
        this.textTwentySeven.setTag(null);
        this.iconSix.setTag(null);
        this.stubSix.setContainingBinding(this);
        this.frameSix.setTag(null);
        this.frameSeven.setTag(null);
        this.textTwentyNine.setTag(null);
        this.textThirty.setTag(null);
        this.stubSeven.setContainingBinding(this);
        this.frameEight.setTag(null);
        this.textThirtyFive.setTag(null);
        this.textThirtySix.setTag(null);
        // The tag clearing ends here. The views cleared match the views executeBindings gives
        // listeners, with dividerMiddle as the one listener target not cleared here.
        this.frameNine.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        onClickListener8 = new ClickListener(this, 8);
        // Every id passed to a ClickListener must have a matching case in onItemClick. The switch
        // has no default branch, so an unmatched id makes the click do nothing. Ids 1 through 50
        // are all in use, each exactly once, except 18, which no view carries.
        onClickListener22 = new ClickListener(this, 22);
        // Each ClickListener stores this binding as its handler together with one fixed id. The
        // order of these assignments is free, because the id alone picks the case in onItemClick.
        onClickListener9 = new ClickListener(this, 9);
        onClickListener23 = new ClickListener(this, 23);
        onClickListener20 = new ClickListener(this, 20);
        onClickListener32 = new ClickListener(this, 32);
        onClickListener6 = new ClickListener(this, 6);
        onClickListener21 = new ClickListener(this, 21);
        onClickListener7 = new ClickListener(this, 7);
        onClickListener33 = new ClickListener(this, 33);
        onClickListener34 = new ClickListener(this, 34);
        onClickListener46 = new ClickListener(this, 46);
        onClickListener4 = new ClickListener(this, 4);
        onClickListener47 = new ClickListener(this, 47);
        onClickListener35 = new ClickListener(this, 35);
        onClickListener5 = new ClickListener(this, 5);
        onClickListener44 = new ClickListener(this, 44);
        onClickListener45 = new ClickListener(this, 45);
        onClickListener38 = new ClickListener(this, 38);
        // Id 50 is the highest in use. A new click target needs the next id, a new field, a line
        // here, a setOnClickListener call in executeBindings and a matching case in onItemClick.
        onClickListener50 = new ClickListener(this, 50);
        onClickListener14 = new ClickListener(this, 14);
        onClickListener26 = new ClickListener(this, 26);
        onClickListener27 = new ClickListener(this, 27);
        onClickListener39 = new ClickListener(this, 39);
        onClickListener15 = new ClickListener(this, 15);
        onClickListener3 = new ClickListener(this, 3);
        onClickListener36 = new ClickListener(this, 36);
        onClickListener48 = new ClickListener(this, 48);
        onClickListener24 = new ClickListener(this, 24);
        onClickListener49 = new ClickListener(this, 49);
        onClickListener25 = new ClickListener(this, 25);
        onClickListener37 = new ClickListener(this, 37);
        onClickListener42 = new ClickListener(this, 42);
        onClickListener18 = new ClickListener(this, 18);
        onClickListener30 = new ClickListener(this, 30);
        // Id 1 is built here among the others; the ids need not be created in numeric order.
        onClickListener1 = new ClickListener(this, 1);
        onClickListener13 = new ClickListener(this, 13);
        onClickListener31 = new ClickListener(this, 31);
        onClickListener43 = new ClickListener(this, 43);
        onClickListener19 = new ClickListener(this, 19);
        onClickListener2 = new ClickListener(this, 2);
        onClickListener40 = new ClickListener(this, 40);
        onClickListener16 = new ClickListener(this, 16);
        onClickListener28 = new ClickListener(this, 28);
        onClickListener10 = new ClickListener(this, 10);
        onClickListener29 = new ClickListener(this, 29);
        onClickListener41 = new ClickListener(this, 41);
        onClickListener17 = new ClickListener(this, 17);
        onClickListener12 = new ClickListener(this, 12);
        // All fifty fields are final and assigned once here. A listener set on a view in
        // executeBindings is therefore always the same object across passes.
        onClickListener11 = new ClickListener(this, 11);
        // Runs last so the first binding pass finds every listener field assigned and every stub
        // hooked up. It sets the 0x2 bit, which makes executeBindings attach the listeners.
        invalidateAll();
    }

    /**
     * Stores the model that every click callback uses. The field is written outside the lock;
     * after that, bit 0x1 is set and a rebind is requested. Callbacks read the field at click
     * time, so a new model applies to the next click even before the rebind runs. Null is
     * accepted, and clicks then do nothing.
     */
    @Override
    public void setProfileViewModel(@Nullable net.misaren.hit.models.main.profile.ProfileSectionsFragment profileViewViewModel) {
        // Writing the field before setting the flag means that any pass triggered by the flag
        // already sees the new model, and so does any click that follows.
        this.profileViewModel = profileViewViewModel;
        synchronized (this) {
            // OR keeps any pending 0x2. For example, if invalidateAll has set 0x2 and no pass has
            // run yet, the flags become 0x3, and the next pass still attaches the listeners.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        // The pass this schedules attaches nothing when only 0x1 is set. It still reruns the
        // bindings of any inflated stub, because executeBindings does that on every pass.
        super.requestRebind();
    }

    /**
     * Handles a click using the id its ClickListener was built with. The view argument is never
     * read, which lets several views share one handler. Ids outside 1 to 50 match no case and are
     * ignored.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        // Each ClickListener gives back the id it was built with, so this switch acts on the id
        // alone. The same id always reaches the same model method, whichever view carried it.
        switch (callbackId) {

            // Every case follows the same steps: copy the model to a local, return if it is null,
            // then make one handler call.
            case 1: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                // A click that arrives before a model is set, or after it is set to null, is
                // dropped.
                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                // The model is tested through an int rather than by comparing the reference
                // directly. The effect is the same: 0 means no model and ends the call.
                if (profileViewModelIsNotNull == 0) {
                    // break leaves the switch, and nothing follows the switch, so this ends
                    // onItemClick without calling the model.
                    break;
                }

                // The local profileObj is used for the call, so a setProfileViewModel on another
                // thread after the check cannot turn this call into a call on null.
                profileObj.showBasicInfoDialog();

                // Without this break, control would fall into case 2 and also call openDirections
                // on the same click.
                break;
            }

            case 2: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Id 2 comes only from iconSix.
                profileObj.openDirections();

                break;
            }

            case 3: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Id 3 comes only from thumbnailImage, and no other case calls openImageChooser.
                profileObj.openImageChooser();

                break;
            }

            case 4: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openLinkedin();

                break;
            }

            // Ids 5, 36 and 37 all call onImageSixClick. They are attached to imageSix, textFive
            // and textFour.
            case 5: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // openEhsatapp is the call for ids 5, 36 and 37 alike, so imageSix, textFive and
                // textFour behave the same.
                profileObj.openEhsatapp();

                break;
            }

            case 6: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only appCompatButton carries id 6, so this is the only path to toggleFollow in
                // this class.
                profileObj.toggleFollow();

                break;
            }

            case 7: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openAdvanceProfile();

                break;
            }

            case 8: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openTelegram();

                break;
            }

            case 9: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openServices();

                break;
            }

            case 10: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openEndorsements();

                break;
            }

            case 11: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // openFollowingList is also the call for ids 38 and 39, so frameSix, textSixteen
                // and textFifteen open the same list.
                profileObj.openFollowingList();

                break;
            }

            case 12: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.showSocialLinksDialog();

                break;
            }

            case 13: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openYoutube();

                break;
            }

            case 14: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openFacebook();

                break;
            }

            case 15: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openTwitterProfile();

                break;
            }

            case 16: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openWebsiteLink();

                break;
            }

            case 17: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 17, 18 and 19 all end in openFollowersList.
                profileObj.openFollowersList();

                break;
            }

            // Ids 17, 18 and 19 all call onActionFrameClick. 17 and 19 are attached to actionFrame
            // and textThirty; 18 to no view (its view, textTwentyNine, is the name, found by id).
            case 18: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Same call as case 17. No view is given onClickListener18, so this case runs only
                // if that listener is invoked some other way.
                profileObj.openFollowersList();

                break;
            }

            case 19: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openFollowersList();

                break;
            }

            // Ids 20, 23 and 26 share onFirstFrameLayoutClick. They are attached to
            // firstFrameLayout, textNineteen and titleTextView.
            case 20: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 20, 23 and 26 all end in openLocationPicker.
                profileObj.openLocationPicker();

                break;
            }

            // Ids 21, 24 and 27 share onSecondFrameLayoutClick. They are attached to
            // secondFrameLayout, textTwenty and textTwentyFive.
            case 21: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 21, 24 and 27 all end in openContactLink.
                profileObj.openContactLink();

                break;
            }

            // Ids 22, 25 and 28 share onFrameFiveClick. They are attached to frameFive,
            // textTwentyOne and textTwentySeven.
            case 22: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 22, 25, 28 and 46 all end in openHealthcareFollowing.
                profileObj.openHealthcareFollowing();

                break;
            }

            case 23: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openLocationPicker();

                break;
            }

            case 24: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openContactLink();

                break;
            }

            case 25: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openHealthcareFollowing();

                break;
            }

            case 26: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openLocationPicker();

                break;
            }

            case 27: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openContactLink();

                break;
            }

            case 28: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openHealthcareFollowing();

                break;
            }

            // Id 29 is the only id that calls onFrameThreeClick. It is attached to frameThree.
            case 29: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 29, from frameThree, calls openSocialLink.
                profileObj.openSocialLink();

                break;
            }

            // Ids 30, 31 and 32 share onFrameFourClick. They are attached to frameFour, textNine
            // and textTen.
            case 30: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 30, 31 and 32 all end in openInstagram.
                profileObj.openInstagram();

                break;
            }

            case 31: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openInstagram();

                break;
            }

            case 32: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openInstagram();

                break;
            }

            case 33: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 33, from iconMiddle, calls showContactInfoDialog.
                profileObj.showContactInfoDialog();

                break;
            }

            // Ids 34 and 35 share onPhotoCaptionClick. They are attached to photoCaption and
            // photoLabel.
            case 34: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 34 and 35 both end in openProfileSettings.
                profileObj.openProfileSettings();

                break;
            }

            case 35: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openProfileSettings();

                break;
            }

            case 36: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openEhsatapp();

                break;
            }

            case 37: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openEhsatapp();

                break;
            }

            // Ids 38 and 39 share onTextSixteenClick. They are attached to textSixteen and
            // textFifteen.
            case 38: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openFollowingList();

                break;
            }

            case 39: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Same call as cases 11 and 38.
                profileObj.openFollowingList();

                break;
            }

            // Ids 40 and 41 share onTextThirtySixClick. They are attached to textThirtySix and
            // textThirtyFive.
            case 40: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 40 and 41 both end in sendEmail, while id 49 uses sendEmailWithGmail.
                profileObj.sendEmail();

                break;
            }

            case 41: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.sendEmail();

                break;
            }

            // Ids 42 and 43 both call onEditIconClick and both pass the editIcon field, not the
            // clicked view. Id 42 is attached to actionButton and id 43 to editIcon.
            case 42: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // The view parameter of onItemClick is not used. For id 42 the model therefore
                // gets editIcon, even though actionButton was tapped.
                profileObj.toggleProfileSection(editIcon);

                break;
            }

            case 43: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // For id 43 the tapped view is editIcon itself, so the argument matches the tapped
                // view.
                profileObj.toggleProfileSection(editIcon);

                break;
            }

            case 44: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 44, from textTwentySix, calls openCompanyQuestions.
                profileObj.openCompanyQuestions();

                break;
            }

            case 45: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 45, from textSix, calls openQuestions.
                profileObj.openQuestions();

                break;
            }

            case 46: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Same call as cases 22, 25 and 28, but reached from iconEnd.
                profileObj.openHealthcareFollowing();

                break;
            }

            // Ids 47 and 48 share onFooterIconClick. They are attached to footerIcon and
            // footerText.
            case 47: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Ids 47 and 48 both end in openProfileUrl.
                profileObj.openProfileUrl();

                break;
            }

            case 48: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                profileObj.openProfileUrl();

                break;
            }

            case 49: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 49, from dividerMiddle, calls sendEmailWithGmail.
                profileObj.sendEmailWithGmail();

                break;
            }

            case 50: {
                // android.view.View.OnClickListener (onItemClick) Local Implementation
                net.misaren.hit.models.main.profile.ProfileSectionsFragment profileObj = profileViewModel;

                final int profileViewModelIsNotNull = profileObj == null ? 0 : 1;
                if (profileViewModelIsNotNull == 0) {
                    break;
                }

                // Only id 50, from fabAdd, calls openAddBlog.
                profileObj.openAddBlog();

                break;
            }

        }
    }

    /**
     * Reports true whenever any bit of dirtyFlags is set, including the initial -1 before the
     * first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setProfileViewModel, invalidateAll and
        // executeBindings use, so this check sees a bit set by another thread.
        synchronized (this) {
            // For example, after the constructor the flags are 0x2, so this returns true until the
            // first executeBindings clears them. After setProfileViewModel alone they are 0x1,
            // which also returns true.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns the flags rather than OR-ing them, so a pending 0x1 bit is replaced and only the 0x2
     * listener pass is forced.
     */
    @Override
    public void invalidateAll() {
        // The constructor calls this last, which replaces the initial -1 with 0x2.
        synchronized (this) {
            // For example, pending 0x3 becomes 0x2. That loses nothing, because executeBindings
            // does no work for 0x1.
            dirtyFlags = 0x2L;
        }
        // requestRebind runs after the lock is released.
        requestRebind();
    }

    /**
     * Only the 0x2 bit triggers work in this class. The 0x1 bit set by setProfileViewModel changes
     * no views here, because clicks read the model directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as not handled. The model can be set only through
        // setProfileViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 as the local field count, so no observable field exists whose
        // change could be reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field of the same name, which is why the lines below use
        // this.dirtyFlags for the field.
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A bit set while this pass runs
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            // The copy is taken before clearing, so the checks below use the flags as they stood
            // when the pass began.
            dirtyFlags = this.dirtyFlags;
            // After this, hasPendingBindings returns false unless another thread sets a bit while
            // the pass is still running.
            this.dirtyFlags = 0;
        }
        // Attaches forty-nine listeners, one per callback id (not 18). The listener fields are final, so
        // running this once per full invalidation keeps every view wired.
        if ((dirtyFlags & 0x2L) != 0) {
            // Under Android's View rules, setOnClickListener also marks the view clickable. Text
            // and image views here start taking taps once this runs, even if the layout left them
            // non-clickable.
            this.editIcon.setOnClickListener(this.onClickListener43);
            this.thumbnailImage.setOnClickListener(this.onClickListener3);
            this.iconStart.setOnClickListener(this.onClickListener1);
            this.iconMiddle.setOnClickListener(this.onClickListener33);
            this.iconEnd.setOnClickListener(this.onClickListener46);
            this.iconExtra.setOnClickListener(this.onClickListener7);
            this.photoFrame.setOnClickListener(this.onClickListener4);
            this.photoLabel.setOnClickListener(this.onClickListener35);
            this.photoCaption.setOnClickListener(this.onClickListener34);
            this.actionFrame.setOnClickListener(this.onClickListener17);
            // actionButton gets id 42 and editIcon gets id 43, and both lead to the same
            // toggleProfileSection(editIcon) call.
            this.actionButton.setOnClickListener(this.onClickListener42);
            this.fabAdd.setOnClickListener(this.onClickListener50);
            this.contentFrame.setOnClickListener(this.onClickListener8);
            this.footerFrame.setOnClickListener(this.onClickListener15);
            this.footerFrameTwo.setOnClickListener(this.onClickListener16);
            this.footerIcon.setOnClickListener(this.onClickListener47);
            this.footerText.setOnClickListener(this.onClickListener48);
            this.frameOne.setOnClickListener(this.onClickListener10);
            this.frameTwo.setOnClickListener(this.onClickListener14);
            // These three views are fields of this class assigned in the constructor. The rest are
            // superclass fields filled through the super call.
            this.firstFrameLayout.setOnClickListener(this.onClickListener20);
            this.secondFrameLayout.setOnClickListener(this.onClickListener21);
            this.titleTextView.setOnClickListener(this.onClickListener26);
            this.textFour.setOnClickListener(this.onClickListener37);
            this.textFive.setOnClickListener(this.onClickListener36);
            this.textSix.setOnClickListener(this.onClickListener45);
            // dividerMiddle is the one listener target here whose tag the constructor does not
            // clear.
            this.dividerMiddle.setOnClickListener(this.onClickListener49);
            this.frameThree.setOnClickListener(this.onClickListener29);
            this.frameFour.setOnClickListener(this.onClickListener30);
            this.textNine.setOnClickListener(this.onClickListener31);
            this.textTen.setOnClickListener(this.onClickListener32);
            this.imageSix.setOnClickListener(this.onClickListener5);
            this.textFifteen.setOnClickListener(this.onClickListener39);
            this.textSixteen.setOnClickListener(this.onClickListener38);
            this.appCompatButton.setOnClickListener(this.onClickListener6);
            this.textNineteen.setOnClickListener(this.onClickListener23);
            this.textTwenty.setOnClickListener(this.onClickListener24);
            this.textTwentyOne.setOnClickListener(this.onClickListener25);
            this.textTwentyFive.setOnClickListener(this.onClickListener27);
            this.textTwentySix.setOnClickListener(this.onClickListener44);
            this.frameFive.setOnClickListener(this.onClickListener22);
            this.textTwentySeven.setOnClickListener(this.onClickListener28);
            this.iconSix.setOnClickListener(this.onClickListener2);
            this.frameSix.setOnClickListener(this.onClickListener11);
            this.frameSeven.setOnClickListener(this.onClickListener9);
            this.textThirty.setOnClickListener(this.onClickListener19);
            this.frameEight.setOnClickListener(this.onClickListener13);
            this.textThirtyFive.setOnClickListener(this.onClickListener41);
            this.textThirtySix.setOnClickListener(this.onClickListener40);
            // Calling setOnClickListener again on a later 0x2 pass replaces each listener with the
            // same final object, so repeated invalidateAll calls leave the wiring unchanged.
            this.frameNine.setOnClickListener(this.onClickListener12);
        }
        // A stub that has not been inflated returns null and is skipped. Inflated stubs are
        // rebound on every pass, whatever the flags. This happens after this binding's own
        // listener work, in the fixed order below.
        if (stubPrimary.getBinding() != null) {
            // getBinding is null until the stub is inflated and bound. Otherwise executeBindingsOn
            // runs that child binding's pending work as part of this pass.
            executeBindingsOn(stubPrimary.getBinding());
        }
        // The stubs are processed in a fixed order, but each check stands alone, so one uninflated
        // stub does not stop the others.
        if (stubSecondary.getBinding() != null) {
            executeBindingsOn(stubSecondary.getBinding());
        }
        if (stubHistory.getBinding() != null) {
            executeBindingsOn(stubHistory.getBinding());
        }
        if (stubAlerts.getBinding() != null) {
            executeBindingsOn(stubAlerts.getBinding());
        }
        if (stubNotes.getBinding() != null) {
            executeBindingsOn(stubNotes.getBinding());
        }
        // This step, like every stub step, sits outside the 0x2 test and runs even on a pass
        // started only by setProfileViewModel.
        if (stubPhoto.getBinding() != null) {
            executeBindingsOn(stubPhoto.getBinding());
        }
        if (stubAction.getBinding() != null) {
            executeBindingsOn(stubAction.getBinding());
        }
        if (stubOne.getBinding() != null) {
            executeBindingsOn(stubOne.getBinding());
        }
        if (stubTwo.getBinding() != null) {
            executeBindingsOn(stubTwo.getBinding());
        }
        // stubThree through stubSeven follow the same null check. A stub inflated after a pass is
        // handled on the next one.
        if (stubThree.getBinding() != null) {
            executeBindingsOn(stubThree.getBinding());
        }
        if (stubFour.getBinding() != null) {
            executeBindingsOn(stubFour.getBinding());
        }
        if (stubFive.getBinding() != null) {
            executeBindingsOn(stubFive.getBinding());
        }
        if (stubSix.getBinding() != null) {
            executeBindingsOn(stubSix.getBinding());
        }
        // stubSeven is the last of the fourteen. A new ViewStub slot would need its own proxy in
        // the super call, a setContainingBinding call in the constructor and a check here.
        if (stubSeven.getBinding() != null) {
            executeBindingsOn(stubSeven.getBinding());
        }
    }
}

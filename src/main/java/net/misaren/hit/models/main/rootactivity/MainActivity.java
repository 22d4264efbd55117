/*
 * Hosts every screen of the app as a fragment in one content container, under a toolbar and a
 * navigation drawer whose entries depend on whether a login response is stored. onCreate builds
 * the toolbar, then the drawer header and toggle, which also adds the home screen, and then
 * applies any deep link on top of it. Screens pass values to each other through the many public
 * flags, ids and bundles held here. onBackPressed reads several of them to choose how many back
 * stack entries to pop, or which screen to rebuild. Activity and permission results are forwarded
 * by request code to fragments found under fixed tags.
 */
package net.misaren.hit.models.main.rootactivity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import org.apache.commons.lang3.StringUtils;

import im.ene.toro.PlayerSelector;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.network.VarargsCallback;
import app.databinding.MainActivityBinding;
import app.ui.about.AboutFragment;
import app.common.core.feature.info.InfoFragment;
import app.ui.logout.LogoutService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.misaren.hit.app.BaseActivity;
import net.misaren.hit.models.followlist.FollowListFragment;
import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.changepassowrd.ChangePasswordFragment;
import net.misaren.hit.models.main.chat.ChatFragment;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.ConversationAttachmentChooseContactFragment;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap.MapLocationPickerConversationFragment;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.ConversationAttachmentPollFragment;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMember;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.ConversationGroupMembersFragment;
import net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers.AddNewChatGroupMembersFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap.ConversationMapFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection.ConversationMapDirectionFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos.ConversationPhotosFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos.ConversationVideosFragment;
import net.misaren.hit.models.main.chat.conversation.switchformalconversation.SwitchConversationFormalFragment;
import net.misaren.hit.models.main.chat.newconversation.NewConversationFragment;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.NewChatGroupFragment;
import net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon.NewChatGroupNameAndIconFragment;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.communication.advancefilteringblog.AdvanceFilteringBlogFragment;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.communication.reply.BlogReplyFragment;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.favourite.FavouriteFragment;
import net.misaren.hit.models.main.group.GroupFragment;
import net.misaren.hit.models.main.group.advancefilteringgroup.AdvanceFilteringGroupFragment;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersFragment;
import net.misaren.hit.models.main.group.groupdetails.invitemember.InviteMemberFragment;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.pendinglist.PendingListFragment;
import net.misaren.hit.models.main.profile.ProfileFragment;
import net.misaren.hit.models.main.profile.advanceProfile.AdvanceProfileFragment;
import net.misaren.hit.models.main.profile.award.AwardFragment;
import net.misaren.hit.models.main.profile.certificate.CertificateFragment;
import net.misaren.hit.models.main.profile.course.CourseFragment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.department.departmentaction.DepartmentActionFragment;
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsFragment;
import net.misaren.hit.models.main.profile.education.EducationFragment;
import net.misaren.hit.models.main.profile.endorsement.EndorsementFragment;
import net.misaren.hit.models.main.profile.experience.ExperienceFragment;
import net.misaren.hit.models.main.profile.languageskill.LanguageSkillFragment;
import net.misaren.hit.models.main.profile.license.LicenseFragment;
import net.misaren.hit.models.main.profile.mapdirection.MapDirectionsFragment;
import net.misaren.hit.models.main.profile.maplocationpickerfragment.MapLocationPickerFragment;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.patent.patentaction.PatentActionFragment;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment;
import net.misaren.hit.models.main.profile.product.ProductFragment;
import net.misaren.hit.models.main.profile.project.ProjectFragment;
import net.misaren.hit.models.main.profile.services.UserServicesFragment;
import net.misaren.hit.models.main.profile.skill.SkillFragment;
import net.misaren.hit.models.main.profile.volunteering.VolunteeringFragment;
import net.misaren.hit.models.main.questionandanswer.advancefilteringqna.AdvanceFilteringQuestionAndAnswerFragment;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.reply.ReplyFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.research.advancefilteringresearch.AdvanceFilteringResearchFragment;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.resetpassword.ResetPasswordFragment;
import net.misaren.hit.models.main.search.SearchFragment;
import net.misaren.hit.models.main.searchresult.SearchResultFragment;
import net.misaren.hit.models.main.settings.notification.NotificationsSettingsFragment;
import net.misaren.hit.models.main.settings.notification.n.SubscriptionTopic;
import net.misaren.hit.models.main.settings.rootfragment.SettingFragment;
import net.misaren.hit.models.photoview.PhotoViewFragment;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.start.StartActivity;
import net.misaren.hit.models.videoview.VideoViewFragment;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.models.webview.WebViewFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * None of the flags, ids or lists below are written to the saved instance state. Only the top
 * fragment is remembered, and only in a field of this same instance. After the activity is
 * recreated, every value here starts again from its declared default.
 */
public class MainActivity extends BaseActivity {

    // PUBLIC CLASS VARIABLES AND METHODS *****************************************************************************************************************
    public ActionBar actionBar;
    /**
     * Id of the drawer item treated as current. The item listener ignores a tap on this id, and
     * the toggle checks this row again whenever the drawer opens or closes. It starts at 0 and
     * showHome sets it to nav_fake. handleNavigation changes it only for sign-up and profile. So
     * after a tap on the groups item it still holds its earlier value, and a second tap on groups
     * runs the action again.
     */
    public int selectedNavItemId;
    /**
     * Created in setupNavigationHeader and used afterwards by onCreate and showBackButton. It
     * stays null until setupNavigationHeader has run.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * The external storage write and read permissions, in that order, as one public array.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The flags behind these accessors are plain fields with no logic of their own. This class
     * itself reads only fromGroupDetails, blogFromGroup, blogFromProfile, researchFromGroup,
     * groupId, userId, allGroups and the filter and chat-info values. The rest only carry a value
     * from one screen to the next.
     */
    public boolean isHomeLoaded() {
        return homeLoaded;
    }

    public boolean isChatOpen() {
        return chatOpen;
    }

    public boolean isChatInfoOpen() {
        return chatInfoOpen;
    }

    public boolean isGroupChatOpen() {
        return groupChatOpen;
    }

    /**
     * The three bundles start as empty bundles, created at the very end of onCreate. Each can be
     * replaced wholesale through its setter. This class never reads or writes their contents.
     */
    public Bundle getStateBundle() {
        return stateBundle;
    }

    public void setStateBundle(Bundle stateBundle) {
        this.stateBundle = stateBundle;
    }

    public Bundle getExtrasBundle() {
        return extrasBundle;
    }

    public void setExtrasBundle(Bundle extrasBundle) {
        this.extrasBundle = extrasBundle;
    }

    public Bundle getResultBundle() {
        return resultBundle;
    }

    public void setResultBundle(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    /**
     * Read by onBackPressed only when a blog information screen is left from an entry named
     * ADD_BLOG with blogFromProfile set. The value becomes the USER_ID argument of the rebuilt
     * profile screen, and the field is then reset to an empty string.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    /**
     * Used as the GROUP_ID argument when onBackPressed rebuilds a group details screen in any of
     * its three from-group cases: answer, blog or research. It is cleared to an empty string right
     * after, so each value serves one rebuild.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Checked only when an answer screen is left and the newest entry is named ASK. When true,
     * back rebuilds the group details screen for groupId instead of popping twice, and the flag is
     * cleared again.
     */
    public void setFromGroupDetails(boolean isFromGroupDetails) {
        fromGroupDetails = isFromGroupDetails;
    }

    public void setChatsLoaded(boolean chatsLoaded) {
        this.chatsLoaded = chatsLoaded;
    }

    public boolean isChatsLoaded() {
        return chatsLoaded;
    }

    /**
     * Passed as IS_ALL_GROUPS, and only when the filter icon opens the group filter screen. The
     * other filter screens do not receive it.
     */
    public void setAllGroups(boolean allGroups) {
        this.allGroups = allGroups;
    }

    /**
     * Together with setChatRoomMembers and setChatId, this supplies the three arguments the
     * chat-info icon passes to the group members screen. The values are read when the icon is
     * tapped, so they must be set before that tap.
     */
    public void setGroupMemberType(String groupMemberType) {
        this.groupMemberType = groupMemberType;
    }

    /**
     * Chooses which filter screen the filter icon opens: BLOG, QNA, RESEARCH or GROUP. Any other
     * value, including the initial empty string, makes a tap do nothing. Unlike setCurrentPage,
     * this setter leaves the icon's visibility unchanged.
     */
    public void setAdvanceFilterType(String advanceFilterType) {
        this.advanceFilterType = advanceFilterType;
    }

    /**
     * Sent as groupId to whichever filter screen opens. Each back press on a group details screen
     * resets it to an empty string, so it must be set again for the next group.
     */
    public void setAdvanceFilterGroupId(String advanceFilterGroupId) {
        this.advanceFilterGroupId = advanceFilterGroupId;
    }

    public void setChatRoomMembers(String chatRoomMembers) {
        this.chatRoomMembers = chatRoomMembers;
    }

    /**
     * Null until setupNavigationHeader runs. The avatar is looked up in the drawer header in both
     * login states, but for a guest it is hidden and has no click handler.
     */
    public CircleImageView getNavAvatar() {
        return navAvatar;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * The chat-info icon, the filter icon and the two call buttons are handed out so screens can
     * show or hide them. onBackPressed also hides or shows the chat-info icon and the call buttons
     * while leaving conversation screens.
     */
    public ImageView getChatInfoIcon() {
        return chatInfoIcon;
    }

    public ImageView getAdvanceFilterIcon() {
        return advanceFilterIcon;
    }

    public ImageView getChatPhoneCall() {
        return chatPhoneCall;
    }

    public ImageView getChatVideoCall() {
        return chatVideoCall;
    }

    public void setResearchFromGroup(boolean researchFromGroup) {
        this.researchFromGroup = researchFromGroup;
    }

    public void setBlogFromProfile(boolean blogFromProfile) {
        this.blogFromProfile = blogFromProfile;
    }

    /**
     * The toolbar avatar is visible only when a login response was stored at start. Its click
     * handler, set in onCreate, opens the profile screen.
     */
    public CircleImageView getToolBarAvatar() {
        return toolBarAvatar;
    }

    public boolean isAnswerPosted() {
        return answerPosted;
    }

    public boolean isSearchPending() {
        return searchPending;
    }

    public void setAnswerPosted(boolean answerPosted) {
        this.answerPosted = answerPosted;
    }

    public void setSearchPending(boolean searchPending) {
        this.searchPending = searchPending;
    }

    public void setGroupChatOpen(boolean groupChatOpen) {
        this.groupChatOpen = groupChatOpen;
    }

    public boolean isSearchViewOpen() {
        return searchViewOpen;
    }

    public boolean isAdvanceSearchOpen() {
        return advanceSearchOpen;
    }

    public void setAdvanceSearchOpen(boolean advanceSearchOpen) {
        this.advanceSearchOpen = advanceSearchOpen;
    }

    /**
     * onCreate sets this to true whenever the launching intent carries a data URI, even when no
     * known prefix matched and no screen was opened.
     */
    public boolean isDeepLinkHandled() {
        return deepLinkHandled;
    }

    public void setDeepLinkHandled(boolean deepLinkHandled) {
        this.deepLinkHandled = deepLinkHandled;
    }

    public boolean isFabHidden() {
        return fabHidden;
    }

    public void setFabHidden(boolean fabHidden) {
        this.fabHidden = fabHidden;
    }

    public void setChatOpen(boolean chatOpen) {
        this.chatOpen = chatOpen;
    }

    public void setChatInfoOpen(boolean chatInfoOpen) {
        this.chatInfoOpen = chatInfoOpen;
    }

    public void setBlogFromGroup(boolean blogFromGroup) {
        this.blogFromGroup = blogFromGroup;
    }

    public List<Contact> getAttachmentContacts() {
        return attachmentContacts;
    }

    public List<ConversationGroupMember> getGroupMembers() {
        return groupMembers;
    }

    /**
     * Returns only what setDeepLinkUri stored. onCreate reads the intent data directly and does
     * not fill this field.
     */
    public Uri getDeepLinkUri() {
        return deepLinkUri;
    }

    /**
     * Both coordinates are plain doubles that stay 0.0 until a setter is called. Nothing in this
     * class reads them.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public void setHomeLoaded(boolean homeLoaded) {
        this.homeLoaded = homeLoaded;
    }

    public void setSearchViewOpen(boolean searchViewOpen) {
        this.searchViewOpen = searchViewOpen;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are visible here. setGroupMembers behaves the same way.
     */
    public void setAttachmentContacts(List<Contact> attachmentContacts) {
        this.attachmentContacts = attachmentContacts;
    }

    public void setGroupMembers(List<ConversationGroupMember> conversationGroupMemberList) {
        this.groupMembers = conversationGroupMemberList;
    }

    public void setDeepLinkUri(Uri deepLinkUri) {
        this.deepLinkUri = deepLinkUri;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    // switches the toolbar between the drawer indicator and the back arrow
    public void showBackButton(boolean show) {
        // With the indicator disabled, the toggle shows the up arrow that
        // setDisplayHomeAsUpEnabled enables. A tap on the navigation icon then reaches the
        // listener set in onCreate, which calls onBackPressed because isDrawerIndicatorEnabled now
        // returns false.
        drawerToggle.setDrawerIndicatorEnabled(!show);
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        // syncState redraws the navigation icon for the new mode and for the drawer's current open
        // or closed state. Without it, the icon could keep showing the previous mode.
        drawerToggle.syncState();
    }
    // END OF PUBLIC CLASS VARIABLES AND METHODS ***********************************************************************************************************





    // PRIVATE CLASS VARIABLES AND METHODS *****************************************************************************************************************
    @BindView(R.id.main_activity_progress_bar)
    AVLoadingIndicatorView mainActivityProgressBar;

    /**
     * Every field bound with BindView is filled by ButterKnife.bind in onCreate. Each is null
     * before that call, so no method touching these views may run earlier.
     */
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navView;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.toolbar_pic)
    CircleImageView toolBarAvatar;

    @BindView(R.id.login_icon)
    ImageView loginIcon;

    @BindView(R.id.chat_info)
    ImageView chatInfoIcon;

    @BindView(R.id.advance_filter)
    ImageView advanceFilterIcon;

    /**
     * A covering view, made visible together with the progress indicator while logout runs and
     * hidden again on either outcome. getOverlayView hands it to screens.
     */
    @BindView(R.id.disabled_view_main_activity)
    View disableViewMainActivity;

    @BindView(R.id.main_main_content)
    ConstraintLayout mainContent;

    @BindView(R.id.chat_phone_call)
    ImageView chatPhoneCall;

    @BindView(R.id.chat_video_call)
    ImageView chatVideoCall;

    /**
     * The data-binding object for activity_main. onCreate sets the NotificationRouter as its
     * model.
     */
    MainActivityBinding binding;

    /**
     * Filled in onCreate with the English and Arabic display names from resources, in that order.
     */
    String[] languages;
    /**
     * Created early in onCreate and used by most handlers here. showHome passes it each new home
     * fragment.
     */
    NotificationRouter notificationRouter;
    /**
     * Replaced by a fresh parse of the stored login response in each click handler that needs
     * login. So it holds whatever the last such parse produced, not one fixed user object.
     */
    LoginUser loginUser;
    /**
     * Set by the two-argument form of onSaveInstanceState and read by onRestoreInstanceState on
     * this same instance.
     */
    Fragment savedFragment = null;
    Gson gson;
    /**
     * Holds the raw login JSON. A null value means guest throughout the click handlers and
     * handleNavigation.
     */
    String loginResponseJson = "";
    boolean chatOpen = false;
    boolean chatInfoOpen = false;
    boolean fabHidden = false;
    boolean homeLoaded = false;
    boolean fromGroupDetails = false;
    boolean blogFromGroup = false;
    boolean blogFromProfile = false;
    boolean researchFromGroup = false;
    boolean searchPending = false;
    boolean answerPosted = false;
    boolean searchViewOpen = false;
    boolean groupChatOpen = false;
    boolean deepLinkHandled = false;
    boolean pendingRefresh = false;
    Bundle stateBundle;
    Bundle extrasBundle;
    Bundle resultBundle;
    String groupId;
    String userId;
    String advanceFilterType = "";
    String advanceFilterGroupId = "";
    String groupMemberType = "";
    String chatRoomMembers = "";
    String chatId = "";
    double latitude;
    double longitude;
    List<Contact> attachmentContacts;
    List<ConversationGroupMember> groupMembers;
    Uri deepLinkUri;
    TextView navNameView;
    CircleImageView navAvatar;
    private View headerView;
    private boolean chatsLoaded = false;
    private boolean allGroups = false;
    private boolean advanceSearchOpen = false;
    /**
     * Points at the home fragment created most recently, by setupNavigationHeader or by showHome.
     * The drawer's page-switching actions act on this reference even while another screen covers
     * it.
     */
    HomeFragment homeFragment;

    /**
     * Builds the listener that onCreate registers. The fragment manager calls it after every back
     * stack change, pushes as well as pops. It then calls one refresh-style method on whichever
     * fragment now sits on top of main_content. Only the first matching instanceof branch runs. A
     * top fragment of a type not listed gets no call at all.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener() {
        return () -> {
            // findFragmentById returns the most recently added fragment still in the container.
            // After a pop, this is the screen that has come back into view.
            final Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
            if (mainFragment instanceof QuestionAndAnswerFragment) {
                ((QuestionAndAnswerFragment) mainFragment).refreshContent();
            } else if (mainFragment instanceof AnswerFragment) {
                ((AnswerFragment) mainFragment).refreshAnswers();
            } else if (mainFragment instanceof ReplyFragment) {
                ((ReplyFragment) mainFragment).restoreToolbar();
            } else if (mainFragment instanceof CommunicationFragment) {
                ((CommunicationFragment) mainFragment).refreshOnResume();
            } else if (mainFragment instanceof BlogInformationFragment) {
                ((BlogInformationFragment) mainFragment).onRefresh();
            } else if (mainFragment instanceof BlogReplyFragment) {
                ((BlogReplyFragment) mainFragment).lockDrawerAndShowTitle();
            } else if (mainFragment instanceof ProfileFragment) {
                ((ProfileFragment) mainFragment).prepareProfile();
            } else if (mainFragment instanceof SearchResultFragment) {
                ((SearchResultFragment) mainFragment).onFragmentShown();
            } else if (mainFragment instanceof FavouriteFragment) {
                ((FavouriteFragment) mainFragment).onShow();
            } else if (mainFragment instanceof HomeFragment) {
                ((HomeFragment) mainFragment).refreshCurrentFragment();
            } else if (mainFragment instanceof NotificationsSettingsFragment) {
                ((NotificationsSettingsFragment) mainFragment).setActionBarTitle();
            } else if (mainFragment instanceof ResearchFragment) {
                ((ResearchFragment) mainFragment).refreshResearches();
            } else if (mainFragment instanceof SearchFragment) {
                ((SearchFragment) mainFragment).unlockDrawer();
            } else if (mainFragment instanceof SettingFragment) {
                ((SettingFragment) mainFragment).updateToolbar();
            } else if (mainFragment instanceof DepartmentFragment) {
                ((DepartmentFragment) mainFragment).updateTitle();
            } else if (mainFragment instanceof DepartmentDetailsFragment) {
                ((DepartmentDetailsFragment) mainFragment).updateTitle();
            } else if (mainFragment instanceof PendingListFragment) {
                ((PendingListFragment) mainFragment).loadPendingList();
            } else if (mainFragment instanceof AskQuestionFragment) {
                ((AskQuestionFragment) mainFragment).attachPresenter();
            } else if (mainFragment instanceof GroupFragment) {
                ((GroupFragment) mainFragment).refreshCurrentPage();
            } else if (mainFragment instanceof PatentFragment) {
                ((PatentFragment) mainFragment).updateTitle();
            } else if (mainFragment instanceof PatentDetailsFragment) {
                ((PatentDetailsFragment) mainFragment).setToolbarTitle();
            } else if (mainFragment instanceof GroupDetailsFragment) {
                ((GroupDetailsFragment) mainFragment).refreshCurrentTab();
            } else if (mainFragment instanceof NewConversationFragment) {
                ((NewConversationFragment) mainFragment).resetToolbar();
            } else if (mainFragment instanceof ConversationFragment) {
                ((ConversationFragment) mainFragment).refreshFromActivity();
            } else if (mainFragment instanceof NewChatGroupFragment) {
                ((NewChatGroupFragment) mainFragment).initSearchView();
            } else if (mainFragment instanceof GroupDescriptionAndMembersFragment) {
                ((GroupDescriptionAndMembersFragment) mainFragment).updateTitle();
            } else if (mainFragment instanceof ConversationVideosFragment) {
                ((ConversationVideosFragment) mainFragment).activatePlayerSelector();
            } else if (mainFragment instanceof ConversationGroupMembersFragment) {
                ((ConversationGroupMembersFragment) mainFragment).refreshMembers();
            } else if (mainFragment instanceof AdvanceFilteringGroupFragment) {
                ((AdvanceFilteringGroupFragment) mainFragment).setupToolbar();
            }
        };
    }

    /**
     * Posted from the drawer's log-in item. Unlike logout, it starts the login screen and leaves
     * this activity running underneath.
     */
    private void openLogin() {
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
    }

    /**
     * Runs from the drawer's log-out item, 350 ms after the tap. The overlay and progress
     * indicator are shown before the request and hidden again on both outcomes, so input is
     * blocked only while the request is pending.
     */
    private void logout() {
        LogoutService logoutService = new LogoutService();
        disableViewMainActivity.setVisibility(View.VISIBLE);
        mainActivityProgressBar.smoothToShow();
        logoutService.logout(new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                // On failure nothing stored is touched: the login response and every subscription
                // stay as they were, so the user can simply try again.
                notificationRouter.showSnackbar(mainContent, getString(R.string.no_internet_connection), false);
                disableViewMainActivity.setVisibility(View.GONE);
                mainActivityProgressBar.smoothToHide();
            }

            @Override
            public void onSuccess(Object... results) {
                // Kept in a local so the same JSON string can be written back under
                // SUBSCRIBED_LIST further down. Gson returns null for a null string, so a missing
                // key makes the list null and skips the loop below.
                String subscribedList = AppPreferences.getInstance().getString("SUBSCRIBED_LIST", null);
                Type type = new TypeToken<List<SubscriptionTopic>>() {
                }.getType();
                List<SubscriptionTopic> subscribedTopics = gson.fromJson(subscribedList, type);

                if (subscribedTopics != null) {
                    for (int i = 0; i < subscribedTopics.size(); i++) {
                        // Only topics whose entries are flagged for removal on logout are
                        // unsubscribed; the others stay subscribed. For example, with entries A
                        // (flag true) and B (flag false), only A's topic is dropped, while both
                        // entries remain in the stored list.
                        if (subscribedTopics.get(i).isRemoveOnLogout()) {
                            notificationRouter.unsubscribeFromTopic(subscribedTopics.get(i).getTopic());
                        }
                    }
                }

                AppPreferences loginPreferences = AppPreferences.getInstance();
                // Removing LOGIN_RESPONSE is what makes the next start a guest start.
                // setupNavigationHeader, onCreate's captured copy and isLoggedIn all test this key
                // for null.
                loginPreferences.remove("LOGIN_RESPONSE");
                loginPreferences.apply();

                AppPreferences basicInfoPreferences = AppPreferences.getInstance();
                // Both edited-info flags are reset to false, so the next login starts with them
                // cleared.
                basicInfoPreferences.putBoolean("IS_EDITED_BASIC_INFO", false);
                basicInfoPreferences.apply();

                AppPreferences contactInfoPreferences = AppPreferences.getInstance();
                contactInfoPreferences.putBoolean("IS_EDITED_CONTACT_INFO", false);
                contactInfoPreferences.apply();

                AppPreferences loginResponsePreferences = AppPreferences.getInstance();
                loginResponsePreferences.remove("LOGIN_RESPONSE");
                loginResponsePreferences.apply();

                // Writes back the subscribed list captured at the start of this callback, under
                // the same key.
                AppPreferences.getInstance().putString("SUBSCRIBED_LIST", subscribedList);

                // The overlay is lifted before the chat topic cleanup below. Those steps touch
                // only local preferences and topic calls, not the screen.
                disableViewMainActivity.setVisibility(View.GONE);
                mainActivityProgressBar.smoothToHide();

                List<String> deletedList = new ArrayList<>();

                // Each block below follows one pattern for a different preference key. It reads a
                // JSON array of topic ids with an empty default and skips the block when the value
                // is empty. Otherwise it unsubscribes each id and removes the key. For example, a
                // stored value of ["r1","r2"] gives two unsubscribe calls and leaves the key
                // absent. The blocks do not depend on each other, so an absent key only skips its
                // own block.
                String informalServices = AppPreferences.getInstance().getString("CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS", "");

                if (informalServices != null && !informalServices.isEmpty()) {
                    Type informalServiceType = new TypeToken<List<String>>() {
                    }.getType();

                    // The stored string must be a JSON array of strings. The empty check above
                    // keeps an empty value away from Gson and from the size call on a null list.
                    List<String> servicesSubscribedList = gson.fromJson(informalServices, informalServiceType);

                    for (int i = 0; i < servicesSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(servicesSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String informal = AppPreferences.getInstance().getString("CHAT_ROOMS_INFORMAL_SUBSCRIBED_IDS", "");

                if (informal != null && !informal.isEmpty()) {
                    Type informalType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> informalSubscribedList = gson.fromJson(informal, informalType);

                    for (int i = 0; i < informalSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(informalSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_INFORMAL_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formal = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_SUBSCRIBED_IDS =", "");

                if (formal != null && !formal.isEmpty()) {
                    Type formalType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalSubscribedList = gson.fromJson(formal, formalType);

                    for (int i = 0; i < formalSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_SUBSCRIBED_IDS =");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                // The numbered formal keys are handled one after another with identical steps.
                // Each block reads and removes exactly the key string written in that block.
                String formalOne = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS", "");

                if (formalOne != null && !formalOne.isEmpty()) {
                    Type formalOneType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalOneSubscribedList = gson.fromJson(formalOne, formalOneType);

                    for (int i = 0; i < formalOneSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalOneSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String fromalTwo = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS", "");

                if (fromalTwo != null && !fromalTwo.isEmpty()) {
                    Type fromalTwoType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalTwoSubscribedList = gson.fromJson(fromalTwo, fromalTwoType);

                    for (int i = 0; i < formalTwoSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalTwoSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalThree = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS", "");

                if (formalThree != null && !formalThree.isEmpty()) {
                    Type formalThreeType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalThreeSubscribedList = gson.fromJson(formalThree, formalThreeType);

                    for (int i = 0; i < formalThreeSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalThreeSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalFour = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS", "");

                if (formalFour != null && !formalFour.isEmpty()) {
                    Type formalFourType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalFourSubscribedList = gson.fromJson(formalFour, formalFourType);

                    for (int i = 0; i < formalFourSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalFourSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalFive = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS", "");

                if (formalFive != null && !formalFive.isEmpty()) {
                    Type formalFiveType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalFiveSubscribedList = gson.fromJson(formalFive, formalFiveType);

                    for (int i = 0; i < formalFiveSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalFiveSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalSix = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS", "");

                if (formalSix != null && !formalSix.isEmpty()) {
                    Type formalSixType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalSixSubscribedList = gson.fromJson(formalSix, formalSixType);

                    for (int i = 0; i < formalSixSubscribedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalSixSubscribedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalSeven = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS", "");

                if (formalSeven != null && !formalSeven.isEmpty()) {
                    Type formalSevenType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalSevenSubscrivbedList = gson.fromJson(formalSeven, formalSevenType);

                    for (int i = 0; i < formalSevenSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalSevenSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalEight = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS", "");

                if (formalEight != null && !formalEight.isEmpty()) {
                    Type formalEightType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalEightSubscrivbedList = gson.fromJson(formalEight, formalEightType);

                    for (int i = 0; i < formalEightSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalEightSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalNine = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS", "");

                if (formalNine != null && !formalNine.isEmpty()) {
                    Type formalNineType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalNineSubscrivbedList = gson.fromJson(formalNine, formalNineType);

                    for (int i = 0; i < formalNineSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalNineSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalTen = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS", "");

                if (formalTen != null && !formalTen.isEmpty()) {
                    Type formalTenType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalTenSubscrivbedList = gson.fromJson(formalTen, formalTenType);

                    for (int i = 0; i < formalTenSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalTenSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalEleventh = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS", "");

                if (formalEleventh != null && !formalEleventh.isEmpty()) {
                    Type formalEleventType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalEleventhSubscrivbedList = gson.fromJson(formalEleventh, formalEleventType);

                    for (int i = 0; i < formalEleventhSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalEleventhSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalTwelve = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS", "");

                if (formalTwelve != null && !formalTwelve.isEmpty()) {
                    Type fromalTwelveType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalTwelveSubscrivbedList = gson.fromJson(formalTwelve, fromalTwelveType);

                    for (int i = 0; i < formalTwelveSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalTwelveSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalThirteen = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS", "");

                if (formalThirteen != null && !formalThirteen.isEmpty()) {
                    Type formalThirteenType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalThirteenSubscrivbedList = gson.fromJson(formalThirteen, formalThirteenType);

                    for (int i = 0; i < formalThirteenSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalThirteenSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalFourteen = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS", "");

                if (formalFourteen != null && !formalFourteen.isEmpty()) {
                    Type formalFourteenType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalFourteenSubscrivbedList = gson.fromJson(formalFourteen, formalFourteenType);

                    for (int i = 0; i < formalFourteenSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalFourteenSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                deletedList = new ArrayList<>();

                String formalFifteen = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS", "");

                if (formalFifteen != null && !formalFifteen.isEmpty()) {
                    Type formalFifteenType = new TypeToken<List<String>>() {
                    }.getType();

                    List<String> formalFifteenSubscrivbedList = gson.fromJson(formalFifteen, formalFifteenType);

                    for (int i = 0; i < formalFifteenSubscrivbedList.size(); i++) {
                        notificationRouter.unsubscribeFromTopic(formalFifteenSubscrivbedList.get(i));
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.remove("CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS");
                    preferences.apply();
                }

                // The start screen is opened only after every key above has been processed. finish
                // then removes this activity, so back from the start screen does not return to the
                // signed-in main screen.
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shapes the drawer and the toolbar for the login state, then adds the home screen and
     * installs the drawer toggle and item listener. It needs gson and headerView, which onCreate
     * sets first. It also creates drawerToggle, which onCreate uses after this returns.
     */
    private void setupNavigationHeader() {
        // Any stored string counts as logged in here, even one whose token has expired. The expiry
        // date is checked only later, by the click handlers.
        String loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            toolBarAvatar.setVisibility(View.VISIBLE);
            loginIcon.setVisibility(View.GONE);
            // Menu groups are addressed by position. Item 3 holds the log-in and log-out rows,
            // item 2 the research-content switch, and item 1 the groups, chats, favourite and
            // research rows. Each branch removes the rows that do not apply, so reordering the
            // menu resource changes which rows get removed.
            navView.getMenu().getItem(3).getSubMenu().removeItem(R.id.nav_log_in);
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            navNameView = headerView.findViewById(R.id.name);
            TextView navEmailView = headerView.findViewById(R.id.email);
            ImageView navHeaderBackground = headerView.findViewById(R.id.header_background);
            ConstraintLayout nonLoginLayout = headerView.findViewById(R.id.layout_for_non_login);
            nonLoginLayout.setVisibility(View.GONE);
            navNameView.setVisibility(View.VISIBLE);
            navEmailView.setVisibility(View.VISIBLE);
            navHeaderBackground.setImageResource(R.drawable.cover);
            navAvatar = headerView.findViewById(R.id.avatar);

            if (loginUser.getPhotoUrl() != null) {
                RequestManager requestManager = Glide.with(this);
                requestManager.applyDefaultRequestOptions(new RequestOptions().override(150).centerCrop());
                // The photo URL is appended to the portal prefix after dropping its first
                // character. A stored value of "/Images/u1.png" becomes the prefix plus
                // "Images/u1.png", without a doubled slash. The drawer avatar is loaded at 150
                // pixels, center cropped, with a thumbnail at 0.3 of the size shown first.
                RequestBuilder<Drawable> requestBuilder = requestManager.load("http://portal.example/" + loginUser.getPhotoUrl().toString().substring(1));
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(navAvatar);

                RequestManager requestManagerToolbar = Glide.with(this);
                // The toolbar avatar uses a second request with placeholder and error images, so
                // it shows the default picture while loading or after a failed load. The drawer
                // avatar request has neither, and it only gets a white border on the toolbar side.
                requestManagerToolbar.applyDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.user_photo_white_background)
                        .error(R.mipmap.user_photo_white_background));
                RequestBuilder<Drawable> requestBuilderToolbar = requestManagerToolbar.load("http://portal.example/" + loginUser.getPhotoUrl().toString().substring(1));
                requestBuilderToolbar.thumbnail(0.3f);
                requestBuilderToolbar.into(toolBarAvatar);
                toolBarAvatar.setBorderColor(getResources().getColor(android.R.color.white));
                toolBarAvatar.setBorderWidth(3);
            }

            // A user type of -1 shows the first and last name joined by one space, so "A" and "B"
            // give "A B". Any other type shows the in-touch point name instead.
            if (loginUser.getUserType() == -1) {
                navNameView.setText(loginUser.getFirstName() + " " + loginUser.getLastName());
            } else {
                navNameView.setText(loginUser.getInTouchPointName());
            }
            navEmailView.setText(loginUser.getEmail());

            // The drawer avatar adds the profile screen on top rather than replacing, so the
            // screen underneath stays in the container and comes back when the entry is popped.
            navAvatar.setOnClickListener(v -> {
                ProfileFragment profileFragment = new ProfileFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.add(R.id.main_content, profileFragment, "PROFILE");
                transaction.addToBackStack(null);
                transaction.commit();
                // The profile row is checked here, but selectedNavItemId is not changed. So the
                // closeDrawer call just below triggers onDrawerClosed, which checks the stored id
                // again.
                navView.setCheckedItem(R.id.nav_profile);
                actionBar.setTitle(getString(R.string.profile));
                drawer.closeDrawer(navView);
            });

        } else {
            toolBarAvatar.setVisibility(View.GONE);
            loginIcon.setVisibility(View.VISIBLE);
            navView.getMenu().getItem(3).getSubMenu().removeItem(R.id.nav_log_out);
            navView.getMenu().getItem(2).getSubMenu().removeItem(R.id.nav_research_content_only);
            navView.getMenu().getItem(1).getSubMenu().removeItem(R.id.nav_groups);
            navView.getMenu().getItem(1).getSubMenu().removeItem(R.id.nav_chats);
            navView.getMenu().getItem(1).getSubMenu().removeItem(R.id.nav_favourite);
            navView.getMenu().getItem(1).getSubMenu().removeItem(R.id.nav_research);
            TextView navNameView = headerView.findViewById(R.id.name);
            TextView navEmailView = headerView.findViewById(R.id.email);
            ImageView navHeaderBackground = headerView.findViewById(R.id.header_background);
            ConstraintLayout nonLoginLayout = headerView.findViewById(R.id.layout_for_non_login);
            navAvatar = headerView.findViewById(R.id.avatar);
            navNameView.setVisibility(View.GONE);
            navEmailView.setVisibility(View.GONE);
            navAvatar.setVisibility(View.GONE);
            toolBarAvatar.setVisibility(View.GONE);
            navHeaderBackground.setImageResource(R.color.colorPrimary);
            nonLoginLayout.setVisibility(View.VISIBLE);
        }

        // The home screen is added in both login states, tagged HOME and recorded as a back stack
        // entry with no name. onBackPressed finishes the activity whenever a HomeFragment is on
        // top.
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, homeFragment, "HOME");
        transaction.addToBackStack(null);
        transaction.commit();
        // The toggle ties the toolbar's navigation icon to the drawer. Both overrides check
        // selectedNavItemId again on open and close, so the highlighted row follows that id rather
        // than the row last tapped, for example after a tap that only showed a dialog.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                navView.setCheckedItem(selectedNavItemId);
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                navView.setCheckedItem(selectedNavItemId);
                super.onDrawerOpened(drawerView);
            }
        };
        drawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        drawerToggle.syncState();
        navView.bringToFront();
        navView.requestLayout();

        // A tap on the row already held in selectedNavItemId only closes the drawer and returns
        // false, so that row is not selected again. Any other tap runs handleNavigation and
        // returns true.
        navView.setNavigationItemSelectedListener(item -> {
            if (selectedNavItemId != item.getItemId()) {
                handleNavigation(item);
            } else {
                drawer.closeDrawer(navView);
                return false;
            }
            return true;
        });
    }

    /**
     * Installs the toolbar as the action bar and gives it the home title. actionBar must have a
     * value before the deep link code in onCreate and the drawer handlers set titles through it.
     */
    private void setupToolbar() {
        setSupportActionBar(mainToolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.home));
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Opens the share flow with the share_app text, then clears the drawer's checked row, since
     * the current screen stays as it is.
     */
    private void shareApp() {
        AppUtils.shareText(getString(R.string.share_app), MainActivity.this);
        navView.getCheckedItem().setChecked(false);
    }

    /**
     * Replaces whatever is in the container with a new home screen and pushes an unnamed entry, so
     * the back stack grows by one each time this runs. Setting selectedNavItemId to nav_fake makes
     * every real drawer row differ from it, so the next tap on any row reaches handleNavigation.
     */
    public void showHome() {
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.main_content, homeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        if (navView != null && navView.getCheckedItem() != null) {
            navView.getCheckedItem().setChecked(false);
        }
        selectedNavItemId = R.id.nav_fake;
        // The router receives the new instance, so it refers to the same home screen as
        // homeFragment.
        notificationRouter.setHomeFragment(homeFragment);
        actionBar.setTitle(getString(R.string.action_bar_title));
    }

    /**
     * About and terms are replaced in under the tags about and ABOUT, with unnamed entries. Both
     * fragment types are in the excluded list of onBackPressed. Its generic path finds a null name
     * there and calls showHome instead of popping.
     */
    public void showAbout() {
        AboutFragment aboutFragment = new AboutFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.main_content, aboutFragment, "about");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showTerms() {
        InfoFragment infoFragment = new InfoFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.main_content, infoFragment, "ABOUT");
        transaction.addToBackStack(null);
        transaction.commit();
    }
    // END OF PRIVATE CLASS VARIABLES AND METHODS **********************************************************************************************************





    // OVERRIDE CLASS METHODS
    // **********************************************************************************************************
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each lookup returns the fragment currently registered under that tag, or null when no
        // such screen exists. The lookups run once per result, before the request code is
        // examined.
        Fragment answerFragment = getSupportFragmentManager().findFragmentByTag("ANSWER");
        Fragment askFragment = getSupportFragmentManager().findFragmentByTag("ASK");
        Fragment addBlogFragment = getSupportFragmentManager().findFragmentByTag("ADD_BLOG");
        Fragment profileFragment = getSupportFragmentManager().findFragmentByTag("PROFILE");
        Fragment userServicesFragment = getSupportFragmentManager().findFragmentByTag("SERVICES");
        Fragment mapLocationPickerFragment = getSupportFragmentManager().findFragmentByTag("LOCATION_PICKER");
        Fragment addResearchFragment = getSupportFragmentManager().findFragmentByTag("ADD_RESEARCH");
        Fragment licenseFragment = getSupportFragmentManager().findFragmentByTag("LICENSE");
        Fragment educationFragment = getSupportFragmentManager().findFragmentByTag("EDUCATION");
        Fragment experienceFragment = getSupportFragmentManager().findFragmentByTag("EXPERIENCE");
        Fragment certificateFragment = getSupportFragmentManager().findFragmentByTag("CERTIFICATE");
        Fragment projectFragment = getSupportFragmentManager().findFragmentByTag("PROJECT");
        Fragment courseFragment = getSupportFragmentManager().findFragmentByTag("COURSE");
        Fragment awardFragment = getSupportFragmentManager().findFragmentByTag("AWARD");
        Fragment productFragment = getSupportFragmentManager().findFragmentByTag("PRODUCT");
        Fragment departmentActionFragment = getSupportFragmentManager().findFragmentByTag("DEPARTMENT_ACTION");
        Fragment patentActionFragment = getSupportFragmentManager().findFragmentByTag("PATENT_ACTION");
        Fragment groupActionFragment = getSupportFragmentManager().findFragmentByTag("GROUP_ACTION");
        Fragment conversationFragment = getSupportFragmentManager().findFragmentByTag("CONVERSATION");
        Fragment webViewFragment = getSupportFragmentManager().findFragmentByTag("WEB_VIEW");

        // Every result is delivered to the fragment found under a fixed tag. If no fragment
        // carries that tag, the result is dropped. A new request code needs a branch here, or in
        // the second chain below. If permissions are also requested with that code, it needs a
        // matching case in onRequestPermissionsResult.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (profileFragment != null) {
                profileFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 51426) {
            if (webViewFragment != null) {
                webViewFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 20) {
            if (projectFragment != null) {
                projectFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 21) {
            if (courseFragment != null) {
                courseFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10 || requestCode == 37 || requestCode == 39 || requestCode == 40 || requestCode == 46) {
            if (requestCode == 10) {
                if (profileFragment != null) {
                    profileFragment.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                if (conversationFragment != null) {
                    conversationFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 47) {
            // ADD_BLOG receives 47 here and again in the permission switch, alongside 3, 4, 5 and
            // 24 there.
            if (addBlogFragment != null) {
                addBlogFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Codes with no case in this switch reach a fragment only through the second chain
            // below, if at all. Examples are 15, 19 and 31 to 36. Several codes share one
            // target here: 3, 4, 5 and 24 all go to ADD_BLOG, and 6 and 7 both go to PROFILE.
            switch (requestCode) {
                case 1:
                    if (askFragment != null) {
                        askFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 2:
                    if (answerFragment != null) {
                        answerFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 3:
                    if (addBlogFragment != null) {
                        addBlogFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 4:
                    if (addBlogFragment != null) {
                        addBlogFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 5:
                    if (addBlogFragment != null) {
                        addBlogFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 6:
                    if (profileFragment != null) {
                        profileFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 7:
                    if (profileFragment != null) {
                        profileFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 8:
                    if (userServicesFragment != null) {
                        userServicesFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // LOCATION_PICKER is reached only by code 12. The permission switch has no case
                // 12, and its 11 goes to PROFILE.
                case 12:
                    if (mapLocationPickerFragment != null) {
                        mapLocationPickerFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 13:
                    if (addResearchFragment != null) {
                        addResearchFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 14:
                    if (licenseFragment != null) {
                        licenseFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 16:
                    if (educationFragment != null) {
                        educationFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 17:
                    if (experienceFragment != null) {
                        experienceFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 18:
                    if (certificateFragment != null) {
                        certificateFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 24:
                    if (addBlogFragment != null) {
                        addBlogFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 25:
                    if (awardFragment != null) {
                        awardFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 26:
                    if (productFragment != null) {
                        productFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 27:
                    if (departmentActionFragment != null) {
                        departmentActionFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 28:
                    if (patentActionFragment != null) {
                        patentActionFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 29:
                    if (groupActionFragment != null) {
                        groupActionFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
        // request codes started from fragments carry extra bits, and super.onActivityResult has
        // already handed those results to their fragment, so the whole code is compared here
        // This second chain runs after the first one, whatever the first one matched. For example,
        // the crop that ProfileFragment (203) or UserServicesFragment (9) starts arrives with extra
        // bits above the low 16, as 0x10009 (65545), and matches nothing here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // already delivered to the profile screen by the first chain above
        } else if (requestCode == 9) {
            // Code 9 reaches SERVICES only through this second chain, while 8 reaches SERVICES
            // only through the first one.
            if (userServicesFragment != null) {
                userServicesFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 15) {
            if (licenseFragment != null) {
                licenseFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 19) {
            if (certificateFragment != null) {
                certificateFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 31) {
            if (experienceFragment != null) {
                experienceFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 32) {
            if (educationFragment != null) {
                educationFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 33) {
            if (projectFragment != null) {
                projectFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 34) {
            if (courseFragment != null) {
                courseFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 35) {
            if (awardFragment != null) {
                awardFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 36) {
            if (productFragment != null) {
                productFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 38) {
            // 38 goes to CONVERSATION here, alongside 37, 39, 40 and 46 in the first chain.
            if (conversationFragment != null) {
                conversationFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Decides back behaviour from the top fragment and the name of the newest back stack entry. An
     * open drawer is closed first, and nothing else happens on that press. A HomeFragment on top
     * finishes the activity. The excluded screens take the generic path at the end; the others get
     * type-specific handling. A top screen of a type that is in neither list and matches no branch
     * makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Runs on every press that gets past the drawer check, with the view of the top
            // screen, before anything is popped.
            AppUtils.toggleKeyboard(MainActivity.this, AppConstants.KEYBOARD_TAG, currentFragment().getView());
            // Index of the newest entry. With an empty back stack this is -1, and the final branch
            // shows home instead of finishing.
            int count = getSupportFragmentManager().getBackStackEntryCount() - 1;

            if (count >= 0) {
                // The name is the one that transaction passed to addToBackStack; unnamed entries
                // give null. For example, the toolbar avatar names its entry after the tag of the
                // screen underneath. Opening a profile over home gives HOME, and back then calls
                // showHome rather than popping.
                String backStackName = getSupportFragmentManager().getBackStackEntryAt(count).getName();
                Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);

                if (mainFragment instanceof HomeFragment) {
                    finish();
                } else if (!(mainFragment instanceof ChangePasswordFragment) &&
                        !(mainFragment instanceof NotificationsSettingsFragment) &&
                        !(mainFragment instanceof VoteFragment) &&
                        !(mainFragment instanceof ReplyFragment) &&
                        !(mainFragment instanceof BlogReplyFragment) &&
                        !(mainFragment instanceof UserServicesFragment) &&
                        !(mainFragment instanceof MapLocationPickerFragment) &&
                        !(mainFragment instanceof MapDirectionsFragment) &&
                        !(mainFragment instanceof EndorsementFragment) &&
                        !(mainFragment instanceof InfoFragment) &&
                        !(mainFragment instanceof AboutFragment) &&
                        !(mainFragment instanceof AddResearchFragment) &&
                        !(mainFragment instanceof SearchResultFragment) &&
                        !(mainFragment instanceof FavouriteFragment) &&
                        !(mainFragment instanceof ResearchFragment) &&
                        !(mainFragment instanceof LicenseFragment) &&
                        !(mainFragment instanceof ExperienceFragment) &&
                        !(mainFragment instanceof EducationFragment) &&
                        !(mainFragment instanceof CertificateFragment) &&
                        !(mainFragment instanceof ProjectFragment) &&
                        !(mainFragment instanceof CourseFragment) &&
                        !(mainFragment instanceof SkillFragment) &&
                        !(mainFragment instanceof LanguageSkillFragment) &&
                        !(mainFragment instanceof FollowListFragment) &&
                        !(mainFragment instanceof VolunteeringFragment) &&
                        !(mainFragment instanceof SearchFragment) &&
                        !(mainFragment instanceof PhotoViewFragment) &&
                        !(mainFragment instanceof AwardFragment) &&
                        !(mainFragment instanceof ProductFragment) &&
                        !(mainFragment instanceof VideoViewFragment) &&
                        !(mainFragment instanceof SettingFragment) &&
                        !(mainFragment instanceof DepartmentFragment) &&
                        !(mainFragment instanceof DepartmentActionFragment) &&
                        !(mainFragment instanceof PatentFragment) &&
                        !(mainFragment instanceof PatentActionFragment) &&
                        !(mainFragment instanceof PendingListFragment) &&
                        !(mainFragment instanceof GroupFragment) &&
                        !(mainFragment instanceof GroupActionFragment) &&
                        !(mainFragment instanceof GroupDescriptionAndMembersFragment) &&
                        !(mainFragment instanceof ChatFragment) &&
                        !(mainFragment instanceof NewConversationFragment) &&
                        !(mainFragment instanceof NewChatGroupFragment) &&
                        !(mainFragment instanceof NewChatGroupNameAndIconFragment) &&
                        !(mainFragment instanceof ConversationGroupMembersFragment) &&
                        !(mainFragment instanceof InviteMemberFragment) &&
                        !(mainFragment instanceof ResetPasswordFragment) &&
                        !(mainFragment instanceof WebViewFragment) &&
                        !(mainFragment instanceof AddNewChatGroupMembersFragment)) {
                    // On an answer screen, a name other than ASK leads to a single pop, and a null
                    // name shows home.
                    if (mainFragment instanceof AnswerFragment) {
                        if (backStackName != null) {
                            // An entry named ASK gets special handling. With fromGroupDetails
                            // clear, popBackStack() is called twice and the title goes back to the app title.
                            // With it set, a new group details screen for groupId is placed
                            // instead.
                            if (!backStackName.equals("ASK")) {
                                getSupportFragmentManager().popBackStack();
                            } else if (!fromGroupDetails) {
                                getSupportFragmentManager().popBackStack(); //first remove add Ask question fragment
                                getSupportFragmentManager().popBackStack(); //second remove answer fragment
                                actionBar.setTitle(getString(R.string.action_bar_title));

                            } else {
                                // The group details screen replaces the answer screen and a new
                                // entry is pushed, so the earlier entries stay on the back stack
                                // below it. groupId must have been set beforehand; it is cleared
                                // with the flag once used.
                                Bundle groupDetailsBundle = new Bundle();
                                groupDetailsBundle.putString("GROUP_ID", groupId);
                                Fragment groupDetailsFragment = new GroupDetailsFragment();
                                groupDetailsFragment.setArguments(groupDetailsBundle);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                                transaction.replace(R.id.main_content, groupDetailsFragment, "GROUPS");
                                transaction.addToBackStack(null);
                                transaction.commit();
                                actionBar.setTitle(getString(R.string.group_details));
                                fromGroupDetails = false;
                                groupId = "";
                            }
                        } else {
                            showHome();
                        }
                    } else if (mainFragment instanceof BlogInformationFragment) {
                        // The blog information screen follows the same pattern, keyed on ADD_BLOG.
                        // When both from-group and from-profile flags are set, the group flag wins
                        // and only that flag is cleared, so the profile flag still applies on the
                        // next matching press.
                        if (backStackName != null) {
                            if (!backStackName.equals("ADD_BLOG")) {
                                getSupportFragmentManager().popBackStack();
                            } else if (blogFromGroup || blogFromProfile) {
                                if (blogFromGroup) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("GROUP_ID", groupId);
                                    Fragment groupDetailsFragment = new GroupDetailsFragment();
                                    groupDetailsFragment.setArguments(bundle);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                                    transaction.replace(R.id.main_content, groupDetailsFragment, "GROUPS");
                                    transaction.addToBackStack(null);
                                    transaction.commit();
                                    actionBar.setTitle(getString(R.string.group_details));
                                    blogFromGroup = false;
                                    groupId = "";

                                } else if (blogFromProfile) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("USER_ID", userId);
                                    // The profile screen is added on top rather than replaced, so
                                    // the blog information screen stays underneath in the
                                    // container. Its title uses the _profile string, not the
                                    // profile string the drawer uses.
                                    Fragment profileFragment = new ProfileFragment();
                                    profileFragment.setArguments(bundle);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                                    transaction.add(R.id.main_content, profileFragment, "PROFILE");
                                    transaction.addToBackStack(null);
                                    transaction.commit();
                                    actionBar.setTitle(getString(R.string._profile));
                                    navView.setCheckedItem(R.id.nav_profile);
                                    blogFromProfile = false;
                                    userId = "";
                                }

                            } else {
                                getSupportFragmentManager().popBackStack(); //first remove add blog fragment
                                getSupportFragmentManager().popBackStack(); // second remove blog fragment
                                actionBar.setTitle(getString(R.string.action_bar_title));
                            }

                        } else {
                            showHome();
                        }

                    } else if (mainFragment instanceof ResearchInformationFragment) {

                        // The research information screen uses the same pattern, keyed on
                        // ADD_RESEARCH, with only the from-group variant.
                        if (backStackName != null) {
                            if (!backStackName.equals("ADD_RESEARCH")) {

                                getSupportFragmentManager().popBackStack();

                            } else if (researchFromGroup) {
                                Bundle bundle = new Bundle();
                                bundle.putString("GROUP_ID", groupId);
                                Fragment groupDetailsFragment = new GroupDetailsFragment();
                                groupDetailsFragment.setArguments(bundle);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                                transaction.replace(R.id.main_content, groupDetailsFragment, "GROUPS");
                                transaction.addToBackStack(null);
                                transaction.commit();
                                actionBar.setTitle(getString(R.string.group_details));
                                researchFromGroup = false;
                                groupId = "";
                            } else {
                                getSupportFragmentManager().popBackStack(); //first remove add research fragment
                                getSupportFragmentManager().popBackStack(); // second remove research info fragment
                                actionBar.setTitle(getString(R.string.action_bar_title));
                            }

                        } else {
                            showHome();
                        }

                    } else if (mainFragment instanceof QuestionAndAnswerFragment) {
                        // The search view listener is detached before closeSearch, so closing the
                        // search here does not call a listener that a screen set earlier. Each
                        // press then hides the first visible paging state, primary before
                        // secondary; the screen is left only when neither is showing.
                        searchView.setOnSearchViewListener(null);
                        searchView.closeSearch();
                        QuestionAndAnswerFragment questionAndAnswerFragment = (QuestionAndAnswerFragment) mainFragment;
                        if (questionAndAnswerFragment.getPresenter().getPagingState() != null && questionAndAnswerFragment.getPresenter().getPagingState().isShown()) {
                            questionAndAnswerFragment.getPresenter().getPagingState().hide();
                        } else if (questionAndAnswerFragment.getPresenter().getPagingStateSecondary() != null && questionAndAnswerFragment.getPresenter().getPagingStateSecondary().isShown()) {
                            questionAndAnswerFragment.getPresenter().getPagingStateSecondary().hide();
                        } else {
                            if (backStackName != null) {
                                // An entry named HOME leads to showHome, which replaces the
                                // container content and pushes yet another entry, rather than
                                // popping back to the old home instance.
                                if (!backStackName.equals("HOME")) {
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    showHome();
                                }

                            } else {
                                showHome();
                            }
                        }
                    } else if (mainFragment instanceof AskQuestionFragment) {
                        AskQuestionFragment askQuestionFragment = (AskQuestionFragment) mainFragment;
                        // Each press hides one visible tutorial, the health-care one before the
                        // anonymous one. The screen is left only when neither is showing.
                        if (askQuestionFragment.getHealthCareTutorial() != null && askQuestionFragment.getHealthCareTutorial().isShown()) {
                            askQuestionFragment.getHealthCareTutorial().hide();
                        } else if (askQuestionFragment.getAnonymousTutorial() != null && askQuestionFragment.getAnonymousTutorial().isShown()) {
                            askQuestionFragment.getAnonymousTutorial().hide();
                        } else {
                            if (backStackName != null) {
                                if (!backStackName.equals("HOME")) {
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    showHome();
                                }

                            } else {
                                showHome();
                            }
                        }

                    } else if (mainFragment instanceof CommunicationFragment) {
                        searchView.setOnSearchViewListener(null);
                        searchView.closeSearch();
                        CommunicationFragment communicationFragment = (CommunicationFragment) mainFragment;
                        // The presenter's three overlays are checked in the order blog, search,
                        // group, and only the first visible one is hidden on each press.
                        if (communicationFragment.getPresenter().getBlogAdapter() != null
                                && communicationFragment.getPresenter().getBlogAdapter().isShown()) {
                            communicationFragment.getPresenter().getBlogAdapter().hide();
                        } else if (communicationFragment.getPresenter().getSearchAdapter() != null
                                && communicationFragment.getPresenter().getSearchAdapter().isShown()) {
                            communicationFragment.getPresenter().getSearchAdapter().hide();
                        } else if (communicationFragment.getPresenter().getGroupAdapter() != null
                                && communicationFragment.getPresenter().getGroupAdapter().isShown()) {
                            communicationFragment.getPresenter().getGroupAdapter().hide();
                        } else {
                            if (backStackName != null) {
                                if (!backStackName.equals("HOME")) {
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    showHome();
                                }

                            } else {
                                showHome();
                            }
                        }

                    } else if (mainFragment instanceof AddBlogFragment) {
                        AddBlogFragment addBlogFragment = (AddBlogFragment) mainFragment;
                        // A visible tutorial takes one press to hide before the add-blog screen
                        // itself can be left.
                        if (addBlogFragment.getTutorial() != null && addBlogFragment.getTutorial().isShown()) {
                            addBlogFragment.getTutorial().hide();
                        } else {
                            if (backStackName != null) {
                                if (!backStackName.equals("HOME")) {
                                    getSupportFragmentManager().popBackStack();
                                } else {
                                    showHome();
                                }

                            } else {
                                showHome();
                            }
                        }

                    } else if (mainFragment instanceof DepartmentDetailsFragment) {
                        if (backStackName != null) {
                            if (!backStackName.equals("DEPARTMENT_ACTION")) {
                                getSupportFragmentManager().popBackStack();
                            } else {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                            }

                        } else {
                            showHome();
                        }

                    } else if (mainFragment instanceof PatentDetailsFragment) {
                        if (backStackName != null) {
                            if (!backStackName.equals("PATENT_ACTION")) {
                                getSupportFragmentManager().popBackStack();
                            } else {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                            }

                        } else {
                            showHome();
                        }
                    } else if (mainFragment instanceof GroupDetailsFragment) {
                        // The filter group id is cleared on every back press from a group details
                        // screen, before the entry name is looked at. A later filter icon tap
                        // therefore sends an empty groupId until a screen sets it again.
                        advanceFilterGroupId = "";
                        if (backStackName != null) {
                            // An entry named GROUP_ACTION gets two popBackStack() calls instead of one.
                            // DEPARTMENT_ACTION and PATENT_ACTION are handled the same way above.
                            if (!backStackName.equals("GROUP_ACTION")) {
                                getSupportFragmentManager().popBackStack();
                            } else {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                            }

                        } else {
                            showHome();
                        }
                    } else if (mainFragment instanceof ProfileFragment) {
                        ProfileFragment profileFragment = (ProfileFragment) mainFragment;
                        // Two tutorials from the presenter are hidden one per press, the first
                        // before the second, before the profile screen itself is left.
                        if (profileFragment.getPresenter().getFirstTutorial() != null && profileFragment.getPresenter().getFirstTutorial().isShown()) {
                            profileFragment.getPresenter().getFirstTutorial().hide();
                        } else if (profileFragment.getPresenter().getSecondTutorial() != null && profileFragment.getPresenter().getSecondTutorial().isShown()) {
                            profileFragment.getPresenter().getSecondTutorial().hide();
                        } else {
                            if (backStackName != null) {
                                if (!backStackName.equals("HOME")) {
                                    getSupportFragmentManager().popBackStack();

                                } else {
                                    showHome();
                                }

                            } else {
                                showHome();
                            }
                        }
                    } else if (mainFragment instanceof ConversationFragment) {
                        // The call buttons and the chat-info icon are hidden whenever a
                        // conversation is left. The call buttons are shown again only when the
                        // entry is named CONVERSATION.
                        chatPhoneCall.setVisibility(View.GONE);
                        chatVideoCall.setVisibility(View.GONE);
                        chatInfoIcon.setVisibility(View.GONE);
                        if (backStackName != null) {
                            // The number of popBackStack() calls grows with the creation flow named by the
                            // entry: two for NEW_CONVERSATION, three for NEW_CHAT_GROUP, four for
                            // NEW_CHAT_GROUP_NAME_AND_ICON.
                            if (backStackName.equals("NEW_CONVERSATION")) {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                            } else if (backStackName.equals("NEW_CHAT_GROUP")) {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                            } else if (backStackName.equals("NEW_CHAT_GROUP_NAME_AND_ICON")) {
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();
                                getSupportFragmentManager().popBackStack();

                            } else if (backStackName.equals("CONVERSATION")) {
                                chatPhoneCall.setVisibility(View.VISIBLE);
                                chatVideoCall.setVisibility(View.VISIBLE);
                                getSupportFragmentManager().popBackStack();

                            } else {
                                getSupportFragmentManager().popBackStack();
                            }

                        } else {
                            showHome();
                        }
                    } else if (mainFragment instanceof AdvanceFilteringBlogFragment) {
                        // The filter screens, the advanced profile screen and the poll attachment
                        // screen are plain single pops with no name checks.
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof AdvanceFilteringQuestionAndAnswerFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof AdvanceFilteringResearchFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof AdvanceFilteringGroupFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof AdvanceProfileFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationAttachmentPollFragment) {
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof SwitchConversationFormalFragment) {
                        // The conversation sub-screens make both call buttons visible before
                        // popping. The chat-info icon is left as it is.
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationPhotosFragment) {
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationVideosFragment) {
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof MapLocationPickerConversationFragment) {
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationMapDirectionFragment) {
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationMapFragment) {
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    } else if (mainFragment instanceof ConversationAttachmentChooseContactFragment) {
                        // The contact chooser also closes the search view with its listener
                        // detached first, then restores the call buttons and pops.
                        searchView.setOnSearchViewListener(null);
                        searchView.closeSearch();
                        chatPhoneCall.setVisibility(View.VISIBLE);
                        chatVideoCall.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().popBackStack();
                    }
                } else {
                    // Generic path for the excluded screens. The search-based ones among them
                    // close the search view with no listener, and a video screen pauses its player
                    // before leaving.
                    if (mainFragment instanceof SearchResultFragment
                            || mainFragment instanceof FavouriteFragment
                            || mainFragment instanceof ResearchFragment
                            || mainFragment instanceof NewConversationFragment
                            || mainFragment instanceof InviteMemberFragment
                            || mainFragment instanceof NewChatGroupFragment
                            || mainFragment instanceof AddNewChatGroupMembersFragment) {
                        searchView.setOnSearchViewListener(null);
                        searchView.closeSearch();
                    }
                    if (mainFragment instanceof VideoViewFragment) {
                        ((VideoViewFragment) mainFragment).pausePlayer();
                    }
                    // A named entry other than HOME is popped, while HOME or no name shows a new
                    // home. Settings, pending list, about and terms push unnamed entries, so back
                    // from any of them shows home.
                    if (backStackName != null) {
                        if (!backStackName.equals("HOME")) {
                            getSupportFragmentManager().popBackStack();

                        } else {
                            showHome();
                        }

                    } else {
                        showHome();
                    }
                }

            } else {
                // Reached only when the back stack is empty.
                showHome();
            }

        }
    }

    /**
     * The order of calls matters. Views must be bound before the router and the header use them.
     * gson and headerView must exist before setupNavigationHeader. setupToolbar must give
     * actionBar a value before the deep link branches set titles. drawerToggle only exists after
     * setupNavigationHeader returns, and the navigation click listener below needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates activity_main and sets it as the content. ButterKnife then binds
        // the annotated fields against that same view tree.
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        notificationRouter = new NotificationRouter(MainActivity.this);
        binding.setModel(notificationRouter);
        gson = new Gson();
        loginUser = new LoginUser();
        headerView = navView.getHeaderView(0);
        setupToolbar();
        setupNavigationHeader();
        languages = new String[2];
        languages[0] = getString(R.string.english);
        languages[1] = getString(R.string.arabic);
        // Read once here and never updated in this instance. Every login check in the click
        // handlers below and in handleNavigation tests this copy. isLoggedIn, by contrast, reads
        // the preference on every call.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (getIntent().getStringExtra("NOTIFICATION_DATA") != null) {
            // The full extras bundle is handed to the router. The home transaction from
            // setupNavigationHeader has only been scheduled by commit at this point; it has not
            // run yet.
            notificationRouter.routeNotification(getIntent().getExtras());
        }
        // Registered after the home transaction was committed but before it executes, since commit
        // only schedules work on the main thread. The listener therefore also fires for that first
        // change.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener());
        Uri data = getIntent().getData();
        // The full URI string is matched against four fixed portal prefixes, and the text after
        // the prefix becomes the screen argument. For example, a profile link ending in
        // /Profile/Index/42 gives USER_ID "42". The new screen replaces the home screen just
        // added. A link matching no prefix changes nothing except deepLinkHandled.
        if (data != null) {
            deepLinkHandled = true;
            String path = data.toString();
            Fragment fragment;
            Bundle bundle = new Bundle();
            if (path.startsWith("http://portal.example/Profile/Index/")) {
                fragment = new ProfileFragment();
                // replace removes every occurrence of the prefix. Anything after the id, such as a
                // query string, stays in USER_ID.
                path = path.replace("http://portal.example/Profile/Index/", "");
                bundle.putString("USER_ID", path);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.main_content, fragment, "PROFILE");
                transaction.addToBackStack(null);
                transaction.commit();
                actionBar.setTitle(getString(R.string._profile));

            } else if (path.startsWith("http://portal.example/Consult-askQuestion/Questions/Question?questionId=")) {
                fragment = new AnswerFragment();
                path = path.replace("http://portal.example/Consult-askQuestion/Questions/Question?questionId=", "");
                // The question id is taken from the rest of the URI and passed as QuestionId. No
                // title is set, unlike in the profile branch.
                bundle.putString("QuestionId", path);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.main_content, fragment, "ANSWER");
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (path.startsWith("http://portal.example/communication/blog/index/")) {
                fragment = new BlogInformationFragment();
                path = path.replace("http://portal.example/communication/blog/index/", "");
                bundle.putString("BlogId", path);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.main_content, fragment, "BLOG_INFO");
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (path.startsWith("http://portal.example/Account/ValidateToken")) {
                String email = path.substring(StringUtils.indexOf(path, "email=")).replace("email=", "");
                String token = path.substring(StringUtils.indexOf(path, "token="), StringUtils.indexOf(path, "&email=")).replace("token=", "");
                fragment = new ResetPasswordFragment();
                bundle.putString(AppConstants.EMAIL, email);
                bundle.putString("token", token);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // onBackPressed finds this screen by type, not by tag. It is in the excluded list
                // and its entry has no name, so back from it shows home.
                transaction.replace(R.id.main_content, fragment, "BLOG_INFO");
                transaction.addToBackStack(null);
                transaction.commit();
            }

        }


        // Opens the user's own profile when the stored token's expiry time, in milliseconds, is
        // later than now. An expired token shows the login dialog, and no stored response shows
        // the register-or-login dialog. First, some current screens get a flag set, and a
        // CommunicationFragment also has its player selector set to NONE.
        toolBarAvatar.setOnClickListener(v -> {
            if (loginResponseJson != null) {
                loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                    if (currentFragment() instanceof QuestionAndAnswerFragment) {
                        ((QuestionAndAnswerFragment) currentFragment()).setRestoringState(true);
                    } else if (currentFragment() instanceof CommunicationFragment) {
                        ((CommunicationFragment) currentFragment()).setFromReport(true);
                        ((CommunicationFragment) currentFragment()).getBlogsRecyclerView().setPlayerSelector(PlayerSelector.NONE);
                    } else if (currentFragment() instanceof ResearchFragment) {
                        ((ResearchFragment) currentFragment()).setRestoringState(true);
                    } else if (currentFragment() instanceof ProfileFragment) {
                        // When the own profile is already showing, popBackStack() is called before the new
                        // profile screen is added.
                        if (((ProfileFragment) currentFragment()).getPresenter().isOwnProfile) {
                            getSupportFragmentManager().popBackStack();
                        }
                    }
                    ProfileFragment profileFragment = new ProfileFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.add(R.id.main_content, profileFragment, "PROFILE");
                    // popBackStack above is asynchronous, so when the own profile was on top,
                    // currentFragment still returns it here and the entry is named PROFILE. Over
                    // home, the name is HOME, and back then calls showHome.
                    transaction.addToBackStack(currentFragment().getTag());
                    transaction.commit();
                    // The profile row is checked without changing selectedNavItemId, so the next
                    // drawer open checks the stored id instead.
                    navView.setCheckedItem(R.id.nav_profile);
                    actionBar.setTitle(getString(R.string.profile));
                } else {
                    notificationRouter.showLoginDialog(MainActivity.this);
                }
            } else {
                notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
            }
        });

        // Opens the filter screen named by advanceFilterType as an added screen that slides up,
        // naming the entry after the current tag. Only GROUP skips the add when its filter screen
        // is already on top. A repeated tap on the other types adds another copy.
        advanceFilterIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", advanceFilterGroupId);
            switch (advanceFilterType) {
                case "BLOG":
                    Fragment advanceFilteringBlogFragment = new AdvanceFilteringBlogFragment();
                    advanceFilteringBlogFragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down)
                            .add(R.id.main_content, advanceFilteringBlogFragment, "ADVANCE_FILTER_BLOG")
                            .addToBackStack(currentFragment().getTag())
                            .commit();
                    break;
                case "QNA":
                    Fragment advanceFilteringQNAFragment = new AdvanceFilteringQuestionAndAnswerFragment();
                    advanceFilteringQNAFragment.setArguments(bundle);
                    FragmentTransaction transactionQNA = getSupportFragmentManager().beginTransaction();
                    transactionQNA
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down)
                            .add(R.id.main_content, advanceFilteringQNAFragment, "ADVANCE_FILTER_QNA")
                            .addToBackStack(currentFragment().getTag())
                            .commit();
                    break;
                case "RESEARCH":
                    Fragment advanceFilteringResearchFragment = new AdvanceFilteringResearchFragment();
                    advanceFilteringResearchFragment.setArguments(bundle);
                    FragmentTransaction transactionResearch = getSupportFragmentManager().beginTransaction();
                    transactionResearch
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down)
                            .add(R.id.main_content, advanceFilteringResearchFragment, "ADVANCE_FILTER_RESEARCH")
                            .addToBackStack(currentFragment().getTag())
                            .commit();
                    break;
                case "GROUP":
                    if (!(currentFragment() instanceof AdvanceFilteringGroupFragment)) {
                        bundle.putBoolean("IS_ALL_GROUPS", allGroups);
                        Fragment advanceFilteringGroupFragment = new AdvanceFilteringGroupFragment();
                        advanceFilteringGroupFragment.setArguments(bundle);
                        FragmentTransaction transactionGroup = getSupportFragmentManager().beginTransaction();
                        transactionGroup
                                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down)
                                .add(R.id.main_content, advanceFilteringGroupFragment, "ADVANCE_FILTER_GROUP")
                                .addToBackStack(currentFragment().getTag())
                                .commit();
                    }
                    break;
                default:
                    break;

            }
        });

        // Adds the members screen unless one is already on top. The three arguments are taken from
        // the fields at the moment of the tap.
        chatInfoIcon.setOnClickListener(v -> {
            if (!(currentFragment() instanceof ConversationGroupMembersFragment)) {
                Bundle bundle = new Bundle();
                bundle.putString("CHAT_GROUP_ROOM_MEMBERS", chatRoomMembers);
                bundle.putString("id", chatId);
                bundle.putString("GROUP_MEMBER_TYPE", groupMemberType);
                Fragment conversationGroupMembersFragment = new ConversationGroupMembersFragment();
                conversationGroupMembersFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down)
                        .add(R.id.main_content, conversationGroupMembersFragment, "CONVERSATION_GROUP_MEMBERS")
                        .addToBackStack(currentFragment().getTag())
                        .commit();
            }
        });

        // Both call buttons only show the coming-soon dialog.
        chatPhoneCall.setOnClickListener(v -> notificationRouter.showComingSoonDialog(MainActivity.this));
        chatVideoCall.setOnClickListener(v -> notificationRouter.showComingSoonDialog(MainActivity.this));
        // This listener decides what a navigation icon tap does. It needs drawerToggle, which
        // setupNavigationHeader created earlier in this method.
        drawerToggle.setToolbarNavigationClickListener(v -> {
            // the navigation icon opens the drawer while the drawer indicator is shown, otherwise it acts as back
            if (drawerToggle.isDrawerIndicatorEnabled()) {
                drawer.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
        });
        // Starts the login screen at once. The drawer's log-in row does the same, but after a
        // delay.
        loginIcon.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, LoginActivity.class)));
        // Looks up the platform action bar title view by its system id. When the window has no
        // such view, findViewById returns null and the font is not applied.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) getWindow().findViewById(titleId);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        if (title != null) {
            title.setTypeface(typeface);
        }
        // The shared bundles are created last. The transactions committed above run only after
        // onCreate returns, so fragments attached by them find these bundles already set.
        stateBundle = new Bundle();
        extrasBundle = new Bundle();
        resultBundle = new Bundle();
    }


    /**
     * Returns true for every id, handled or not. The menu event counts as consumed here, so
     * fragment menu handlers are not called for it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction transaction;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            // Change password replaces the container content rather than adding on top.
            case R.id.change_password:
                Fragment changePasswordFragment = new ChangePasswordFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.main_content, changePasswordFragment, "CHANGE_PASSWORD");
                // The entry is named PROFILE. ChangePasswordFragment is in the generic list of
                // onBackPressed, where any name other than HOME leads to popBackStack().
                transaction.addToBackStack("PROFILE");
                transaction.commit();
                break;
        }
        return true;
    }

    /**
     * Forwards each permission result to the fragment under a fixed tag, chosen by request code,
     * after super. A code with no case, or a missing fragment, drops the result. Codes 3, 4, 5, 24
     * and 47 all go to ADD_BLOG, and 6, 7 and 11 go to PROFILE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Fragment answerFragment = getSupportFragmentManager().findFragmentByTag("ANSWER");
        Fragment askFragment = getSupportFragmentManager().findFragmentByTag("ASK");
        Fragment addBlogFragment = getSupportFragmentManager().findFragmentByTag("ADD_BLOG");
        Fragment profileFragment = getSupportFragmentManager().findFragmentByTag("PROFILE");
        Fragment userServicesFragment = getSupportFragmentManager().findFragmentByTag("SERVICES");
        Fragment addResearchFragment = getSupportFragmentManager().findFragmentByTag("ADD_RESEARCH");
        Fragment licenseFragment = getSupportFragmentManager().findFragmentByTag("LICENSE");
        Fragment educationFragment = getSupportFragmentManager().findFragmentByTag("EDUCATION");
        Fragment experienceFragment = getSupportFragmentManager().findFragmentByTag("EXPERIENCE");
        Fragment certificateFragment = getSupportFragmentManager().findFragmentByTag("CERTIFICATE");
        Fragment projectFragment = getSupportFragmentManager().findFragmentByTag("PROJECT");
        Fragment courseFragment = getSupportFragmentManager().findFragmentByTag("COURSE");
        // PHOTO_VIEW is looked up only in this method and receives only code 23.
        Fragment photoViewFragment = getSupportFragmentManager().findFragmentByTag("PHOTO_VIEW");
        Fragment awardFragment = getSupportFragmentManager().findFragmentByTag("AWARD");
        Fragment productFragment = getSupportFragmentManager().findFragmentByTag("PRODUCT");
        Fragment departmentActionFragment = getSupportFragmentManager().findFragmentByTag("DEPARTMENT_ACTION");
        Fragment patentActionFragment = getSupportFragmentManager().findFragmentByTag("PATENT_ACTION");
        Fragment groupActionFragment = getSupportFragmentManager().findFragmentByTag("GROUP_ACTION");
        Fragment conversationFragment = getSupportFragmentManager().findFragmentByTag("CONVERSATION");
        Fragment conversationAttachmentFragment = getSupportFragmentManager().findFragmentByTag("CONVERSATION_ATTACHMENT");

        switch (requestCode) {
            case 1:
                if (askFragment != null)
                    askFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 2:
                if (answerFragment != null)
                    answerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 3:
                if (addBlogFragment != null)
                    addBlogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 4:
                if (addBlogFragment != null)
                    addBlogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 5:
                if (addBlogFragment != null)
                    addBlogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 6:
                if (profileFragment != null)
                    profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 7:
                if (profileFragment != null)
                    profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 8:
                if (userServicesFragment != null)
                    userServicesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 11:
                if (profileFragment != null)
                    profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 13:
                if (addResearchFragment != null)
                    addResearchFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 14:
                if (licenseFragment != null)
                    licenseFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 16:
                if (educationFragment != null)
                    educationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 17:
                if (experienceFragment != null)
                    experienceFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 18:
                if (certificateFragment != null)
                    certificateFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 20:
                if (projectFragment != null)
                    projectFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 21:
                if (courseFragment != null)
                    courseFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 23:
                if (photoViewFragment != null)
                    photoViewFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 24:
                if (addBlogFragment != null)
                    addBlogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 25:
                if (awardFragment != null)
                    awardFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 26:
                if (productFragment != null)
                    productFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 27:
                if (departmentActionFragment != null)
                    departmentActionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 28:
                if (patentActionFragment != null)
                    patentActionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 29:
                if (groupActionFragment != null)
                    groupActionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 30:
            case 41:
            case 42:
            case 45:
                // Codes 30, 41, 42 and 45 go to the conversation screen.
                if (conversationFragment != null) {
                    conversationFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 37:
            case 39:
            case 40:
            case 43:
                // The attachment screen is looked up under CONVERSATION_ATTACHMENT, a tag that
                // onActivityResult never uses.
                if (conversationAttachmentFragment != null) {
                    conversationAttachmentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 47:
                if (addBlogFragment != null)
                    addBlogFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // savedFragment is a field of this instance and is not stored in the bundle. When it is
        // null and main_content holds no restored fragment, home is shown.
        if (savedFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added without addToBackStack, so no back stack entry records this
            // add.
            transaction.add(R.id.main_content, savedFragment);
            transaction.commit();
        } else if (currentFragment() == null) {
            showHome();
        }
    }

    /**
     * Only the two-argument form with a PersistableBundle is overridden here. It records the top
     * fragment in a field of this instance.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        savedFragment = currentFragment();
    }
    // END OF OVERRIDE CLASS METHODS ******************************************************************************************************************




    // PUBLIC CLASS GETTERS
    // ************************************************************************************************************
    public Toolbar getMainToolbar() {
        // Hands the toolbar and the search view to screens, which set titles and search listeners
        // on them.
        return mainToolbar;
    }

    public TextView getNavNameView() {
        // Returns null for a guest, since only the logged-in branch of setupNavigationHeader
        // stores this field; the guest branch uses a local.
        return navNameView;
    }

    public MaterialSearchView getSearchView() {
        return searchView;
    }

    // END OF  PUBLIC CLASS GETTERS ****************************************************************************************************************


    Fragment currentFragment() {
        // Returns the top fragment of main_content, or null when the container is empty. Each call
        // repeats the lookup, so several calls in a row can see a change in between.
        return getSupportFragmentManager().findFragmentById(R.id.main_content);
    }


    /**
     * Performs the action for a drawer row. Most actions are posted with a 350 ms delay, while the
     * drawer closes at once at the end of this method. Rows that need login parse the stored
     * response again and compare the token expiry with the current time. Page-switching rows act
     * on homeFragment's pager, and the page index depends on the login state.
     */
    private void handleNavigation(MenuItem item) {
        // Created on the main thread, so every posted action also runs on the main thread.
        Handler handler = new Handler();
        switch (item.getItemId()) {
            case R.id.nav_groups:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        // Logged in with a live token: the home pager moves to page 0, then the
                        // drawer's checked row is cleared.
                        handler.postDelayed(() -> {
                            homeFragment.getHomeViewPager().setCurrentItem(0);
                            navView.getCheckedItem().setChecked(false);
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;
            case R.id.nav_chats:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        handler.postDelayed(() -> {
                            homeFragment.getHomeViewPager().setCurrentItem(1);
                            navView.getCheckedItem().setChecked(false);
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;
            case R.id.nav_favourite:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        handler.postDelayed(() -> {
                            homeFragment.getHomeViewPager().setCurrentItem(3);
                            navView.getCheckedItem().setChecked(false);
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;
            case R.id.nav_pending_list:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        handler.postDelayed(() -> {
                            // The pending list replaces the container content with an unnamed
                            // entry, so back from it shows home.
                            PendingListFragment pendingListFragment = new PendingListFragment();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                            transaction.replace(R.id.main_content, pendingListFragment, AppConstants.PENDING_LIST_TAG);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            actionBar.setTitle(getString(R.string.pending_list));
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;
            // Search, blogs and questions are open to guests but use different pages. When logged
            // in they are pages 2, 4 and 5; as a guest they are pages 0, 1 and 2. The login-only
            // rows groups, chats, favourite and research use pages 0, 1, 3 and 6.
            case R.id.nav_search:
                handler.postDelayed(() -> {
                    if (loginResponseJson != null) {
                        homeFragment.getHomeViewPager().setCurrentItem(2);
                    } else {
                        homeFragment.getHomeViewPager().setCurrentItem(0);
                    }

                    navView.getCheckedItem().setChecked(false);
                }, 350L);

                break;

            case R.id.nav_blogs:
                handler.postDelayed(() -> {
                    if (loginResponseJson != null) {
                        homeFragment.getHomeViewPager().setCurrentItem(4);
                    } else {
                        homeFragment.getHomeViewPager().setCurrentItem(1);
                    }

                    navView.getCheckedItem().setChecked(false);
                }, 350L);

                break;

            case R.id.nav_qaa:
                handler.postDelayed(() -> {
                    if (loginResponseJson != null) {
                        homeFragment.getHomeViewPager().setCurrentItem(5);
                    } else {
                        homeFragment.getHomeViewPager().setCurrentItem(2);
                    }

                    navView.getCheckedItem().setChecked(false);
                }, 350L);

                break;
            case R.id.nav_research:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        handler.postDelayed(() -> {
                            homeFragment.getHomeViewPager().setCurrentItem(6);
                            navView.getCheckedItem().setChecked(false);
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;

            case R.id.nav_settings:
                handler.postDelayed(() -> {
                    // Settings also replaces the container content with an unnamed entry, with no
                    // login check.
                    SettingFragment settingFragment = new SettingFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.replace(R.id.main_content, settingFragment, "SETTING");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    actionBar.setTitle(getString(R.string.settings));
                }, 350L);
                break;
            case R.id.nav_log_in:
                handler.postDelayed(this::openLogin, 350L);
                break;
            case R.id.nav_log_out:
                // Logout runs after the same delay as the other actions. Its result handlers then
                // block the screen or leave the activity.
                handler.postDelayed(this::logout, 350L);
                break;

            case R.id.nav_about_health_in_touch:
                handler.postDelayed(this::showAbout, 350L);
                break;

            case R.id.nav_terms_and_privacy:
                handler.postDelayed(this::showTerms, 350L);
                break;
            case R.id.nav_invite_friends:
                handler.postDelayed(this::shareApp, 350L);
                break;
            case R.id.nav_copy_fcm:
                // Runs at once, without the delay. The value under FCM_TOKEN, or an empty string
                // when none is stored, is copied with the app title string as the clip label.
                String fcmToken = AppPreferences.getInstance().getString(AppConstants.FCM_TOKEN, "");
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.action_bar_title), fcmToken);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Your FCM token copied to clipboard", Toast.LENGTH_SHORT).show();
                break;

            case R.id.nav_sign_up:
                handler.postDelayed(() -> {
                    Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                    intent.putExtra("IS_FROM_MAIN_ACTIVITY", true);
                    startActivity(intent);
                }, 350L);
                // Sign-up sets selectedNavItemId when tapped, not inside the posted action. A
                // second tap on sign-up then only closes the drawer.
                selectedNavItemId = item.getItemId();
                break;

            case R.id.nav_online_training:
                notificationRouter.showComingSoonDialog(MainActivity.this);
                break;

            case R.id.nav_schedule:
                notificationRouter.showComingSoonDialog(MainActivity.this);
                break;

            case R.id.nav_e_service:
                notificationRouter.showComingSoonDialog(MainActivity.this);
                break;

            case R.id.nav_profile:
                if (loginResponseJson != null) {
                    loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                    if (loginUser.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                        handler.postDelayed(() -> {
                            ProfileFragment profileFragment = new ProfileFragment();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            transaction.replace(R.id.main_content, profileFragment, "PROFILE");
                            transaction.addToBackStack(null);
                            transaction.commit();
                            // Set inside the posted action, after the transaction, so a failed
                            // login check leaves the previous id in place.
                            selectedNavItemId = item.getItemId();
                            navView.setCheckedItem(selectedNavItemId);
                            actionBar.setTitle(getString(R.string.profile));
                        }, 350L);
                    } else {
                        notificationRouter.showLoginDialog(MainActivity.this);
                    }
                } else {
                    notificationRouter.showRegisterLoginDialog(MainActivity.this, null);
                }
                break;

            case R.id.nav_research_content_only:
                // The research-content row toggles the switch in its action view. It is the only
                // row that leaves the drawer open.
                Switch researchContentSwitch = item.getActionView().findViewById(R.id.research_content_switch);
                researchContentSwitch.toggle();
                break;
            case R.id.nav_referral:
                // Opens a fixed external address through the router, with no login check and no
                // delay.
                notificationRouter.openUrl("https://app.powerbi.com/view?r=eyJrIjoiNWIwMmFkMWEtZDQxZi00NmYwLWE2NDAtMDNlOWNmNTZiYzI5IiwidCI6ImY2MTBjMGI3LWJkMjQtNGIzOS04MTBiLTNkYzI4MGFmYjU5MCIsImMiOjh9", MainActivity.this);
                break;
            // nav_fake, the id showHome stores, and any unknown id do nothing here, though the
            // drawer still closes below.
            case R.id.nav_fake:
            default:
                break;
        }
        if (item.getItemId() != R.id.nav_research_content_only) {
            drawer.closeDrawers();
        }
    }

    // Members the screens call that had no counterpart here: plain flags and values that one
    // screen sets for another, and the views they show or hide.
    private boolean groupRemoved, groupListChanged, groupsRefreshNeeded, reloadPending, refreshPending;
    /**
     * These fields are only stored and returned by the accessors below; nothing else in this class
     * reads them. profileUserId and roomId have setters only.
     */
    private boolean chatRefreshRequired, restoreAdvanceSearch, advanceSearchRestorePending, pendingAdvanceFilter;
    private boolean locationPicked, contactsPicked, newSelectedMembers;
    private String profileUserId, roomId;
    private Bundle advanceSearchBundle, advanceSearchArgs, advanceFilterBundle;
    private Uri cameraImageUri;

    public boolean isLoggedIn() {
        // Reads the preference on every call, unlike loginResponseJson, which keeps the value
        // captured in onCreate.
        return AppPreferences.getInstance().getString("LOGIN_RESPONSE", null) != null;
    }

    public void setLoginVisible(boolean visible) {
        // Shows or hides only the toolbar login icon. The toolbar avatar keeps its visibility.
        loginIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void lockDrawer(boolean lock) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer closed against user gestures. false restores
        // normal swiping.
        drawer.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The home screen's tabs; MainActivity itself has no tab or bottom bar.
     */
    public View getTabLayout() {
        // Falls back to a new detached view when the home screen or its view is not available.
        // Callers always get a non-null view, and visibility changes on the fallback have no
        // effect on screen.
        return homeFragment != null && homeFragment.getView() != null
                ? homeFragment.getView().findViewById(R.id.home_tab_layout) : new View(this);
    }

    /**
     * The bottom navigation and floating button that screens hide: the main screen holds neither,
     * so each is a view that is not shown.
     */
    public View getBottomNavigation() {
        // Creates a fresh view on every call, so two calls return different objects. A visibility
        // set through one is not seen through the other.
        return new View(this);
    }

    public View getFloatingButton() {
        return new View(this);
    }

    /**
     * The bottom bar, bottom bar view, bottom view, navigation bar and view and top bar view that
     * screens show or hide: the main screen has none of them (its tabs are the home page's, its
     * toolbar stays), so each is a view that is not shown.
     */
    public View getBottomBar() {
        // Like the other placeholder getters, this creates a detached view each time and never
        // returns a view from the layout.
        return new View(this);
    }

    public View getBottomBarView() {
        return new View(this);
    }

    public View getBottomView() {
        return new View(this);
    }

    public View getNavigationBar() {
        return new View(this);
    }

    public View getNavigationView() {
        return new View(this);
    }

    public View getTopBarView() {
        return new View(this);
    }

    /** The drawer's header. */
    public View getHeaderView() {
        return headerView;
    }

    public void setGroupActionsVisible(boolean visible) {
        // Shows or hides only the filter icon. setCurrentPage makes it visible again whatever was
        // set here.
        advanceFilterIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getOverlayView() {
        // The same overlay view that logout shows while its request is pending.
        return disableViewMainActivity;
    }

    public void setGroupRemoved(boolean groupRemoved) { this.groupRemoved = groupRemoved; }
    public boolean isGroupRemoved() { return groupRemoved; }
    public void setGroupListChanged(boolean groupListChanged) { this.groupListChanged = groupListChanged; }
    public boolean isGroupListChanged() { return groupListChanged; }
    public void setGroupsRefreshNeeded(boolean groupsRefreshNeeded) { this.groupsRefreshNeeded = groupsRefreshNeeded; }
    public boolean isGroupsRefreshNeeded() { return groupsRefreshNeeded; }
    public void setReloadPending(boolean reloadPending) { this.reloadPending = reloadPending; }
    public boolean isReloadPending() { return reloadPending; }
    /**
     * needsGroupReload returns the same field as isReloadPending, and needsGroupRefresh the same
     * field as isRefreshPending. Each pair reads one flag.
     */
    public boolean needsGroupReload() { return reloadPending; }
    public void setRefreshPending(boolean refreshPending) { this.refreshPending = refreshPending; }
    public boolean isRefreshPending() { return refreshPending; }
    public boolean needsGroupRefresh() { return refreshPending; }
    public void setChatRefreshRequired(boolean chatRefreshRequired) { this.chatRefreshRequired = chatRefreshRequired; }
    public boolean isChatRefreshRequired() { return chatRefreshRequired; }
    public void setRestoreAdvanceSearch(boolean restoreAdvanceSearch) { this.restoreAdvanceSearch = restoreAdvanceSearch; }
    public boolean isRestoreAdvanceSearch() { return restoreAdvanceSearch; }
    public void setAdvanceSearchRestorePending(boolean pending) { this.advanceSearchRestorePending = pending; }
    public boolean isAdvanceSearchRestorePending() { return advanceSearchRestorePending; }
    public void setPendingAdvanceFilter(boolean pendingAdvanceFilter) { this.pendingAdvanceFilter = pendingAdvanceFilter; }
    public boolean hasPendingAdvanceFilter() { return pendingAdvanceFilter; }
    public void setAdvanceSearchBundle(Bundle bundle) { this.advanceSearchBundle = bundle; }
    public Bundle getAdvanceSearchBundle() { return advanceSearchBundle; }
    public void setAdvanceSearchArgs(Bundle args) { this.advanceSearchArgs = args; }
    public Bundle getAdvanceSearchArgs() { return advanceSearchArgs; }
    public void setAdvanceFilterBundle(Bundle bundle) { this.advanceFilterBundle = bundle; }
    public Bundle getAdvanceFilterBundle() { return advanceFilterBundle; }
    public void setLocationPicked(boolean locationPicked) { this.locationPicked = locationPicked; }
    public boolean isLocationPicked() { return locationPicked; }
    public void setContactsPicked(boolean contactsPicked) { this.contactsPicked = contactsPicked; }
    public boolean isContactsPicked() { return contactsPicked; }
    public void setHasNewSelectedMembers(boolean newSelectedMembers) { this.newSelectedMembers = newSelectedMembers; }
    public boolean hasNewSelectedMembers() { return newSelectedMembers; }
    /**
     * setCurrentScreen and setSelectedTag both forward to setCurrentPage, so each also shows the
     * filter icon.
     */
    public void setCurrentScreen(String currentScreen) { setCurrentPage(currentScreen); }
    /** A home page that has an advanced filter ("BLOG", "RESEARCH", "GROUP") names it here: the filter icon opens it. */
    public void setCurrentPage(String currentPage) {
        // Any value is stored and the icon shown, even a type the icon handler does not know; a
        // tap on the icon then does nothing. The handler also accepts QNA.
        this.advanceFilterType = currentPage;
        advanceFilterIcon.setVisibility(View.VISIBLE);
    }
    public void setSelectedTag(String selectedTag) { setCurrentPage(selectedTag); }
    public void setProfileUserId(String profileUserId) { this.profileUserId = profileUserId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    /**
     * The camera image URI is only stored and returned here. Nothing in this class reads it.
     */
    public void setCameraImageUri(Uri cameraImageUri) { this.cameraImageUri = cameraImageUri; }
    public Uri getCameraImageUri() { return cameraImageUri; }
}

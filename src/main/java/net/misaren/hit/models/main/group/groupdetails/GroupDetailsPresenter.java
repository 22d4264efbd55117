/*
 * Drives the group details screen: loadGroup fetches a group through GroupDetailsLoader, stores it
 * in groupDetails and calls bindGroup to fill the fragment's views. The open* methods add other
 * fragments over main_content, with arguments taken from that stored group or from groupId.
 * Screens that read groupDetails need a successful load first, and the canLoad flag keeps one load
 * in flight at a time. deleteGroup asks for confirmation, calls GroupRemoveApi and, on success,
 * sets reload flags on MainActivity and goes back.
 */
package net.misaren.hit.models.main.group.groupdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.members.RoomMember;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.group.groupaction.GroupActionFragment;
import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupDescriptionAndMembersFragment;
import net.misaren.hit.models.main.group.groupdetails.invitemember.InviteMemberFragment;
import net.misaren.hit.models.main.group.groupdetails.data.GroupDetailsLoader;
import net.misaren.hit.models.main.group.groupdetails.model.GroupDetails;
import net.misaren.hit.models.main.group.groupdetails.model.GroupMember;
import net.misaren.hit.models.main.group.service.GroupRemoveApi;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

import app.network.VarargsCallback;

/**
 * Extends AppActionHelper for showSnackbar, showDeleteConfirmDialog and the containsCode* checks
 * used in bindGroup, and keeps the fragment and activity it drives for its whole life.
 */
public class GroupDetailsPresenter extends AppActionHelper {

    /**
     * The fragment whose views are filled here and whose progress bar, refresh layout and overlay
     * view are toggled around each request.
     */
    private GroupDetailsFragment detailsFragment;
    /**
     * Taken once in the constructor from the fragment, so it is null if the fragment had no
     * activity at that moment; the request callbacks and openConversation check it before use.
     */
    private FragmentActivity activity;
    /**
     * Raw JSON read from preferences under LOGIN_RESPONSE; loginUser is parsed from it.
     */
    private String loginResponse;
    private LoginUser loginUser;
    private Gson gson;
    private GroupDetailsLoader groupDetailsService;
    /**
     * True while no load is running: loadGroup clears it when a request starts and both callbacks
     * set it back, so a pull-to-refresh during a load does not start a second request.
     */
    boolean canLoad = true;
    /**
     * Set by every loadGroup call, even one that is skipped, and used as the id for editing,
     * inviting, the conversation and deletion.
     */
    private String groupId;
    /**
     * Null until the first successful load and replaced on each later success;
     * openDescriptionAndMembers, openAddContent, openConversation and bindGroup all read it.
     */
    private GroupDetails groupDetails;
    /**
     * A single map reused across deletions; each confirmation overwrites its itemId entry.
     */
    private Map<String, Object> requestParams;
    private GroupRemoveApi groupDeleteService;

    /**
     * Parses the stored login JSON with Gson. Without it, loginUser stays null, and bindGroup's
     * owner check reads loginUser, so binding needs a stored login.
     */
    public GroupDetailsPresenter(GroupDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
        activity = this.detailsFragment.getActivity();
        groupDetailsService = new GroupDetailsLoader();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        this.requestParams = new HashMap<>();
        this.groupDeleteService = new GroupRemoveApi();
    }

    /**
     * Opens GroupActionFragment in edit mode for groupId. Using add rather than replace keeps the
     * details fragment underneath, and the GROUPS back stack entry lets back return to it; the
     * four animations cover enter, exit and the reverse pair on pop.
     */
    public void openEditGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_ID", groupId);
        bundle.putBoolean("IS_EDIT_GROUP", true);

        GroupActionFragment groupActionFragment = new GroupActionFragment();
        groupActionFragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, groupActionFragment, "GROUP_ACTION");
        transaction.addToBackStack("GROUPS");
        transaction.commit();
    }

    /**
     * Bundles the description as text and the members, owner and child groups as Gson JSON
     * strings, because Bundle takes strings here. Needs groupDetails from a successful load.
     */
    public void openDescriptionAndMembers() {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_DESCRIPTION", groupDetails.getDescription());

        String groupMembers = gson.toJson(groupDetails.getGroupMembers());
        String groupOwner = gson.toJson(groupDetails.getOwner());
        String childrenGroup = gson.toJson(groupDetails.getChildrenGroup());

        bundle.putString("GROUP_MEMBERS", groupMembers);
        bundle.putString("GROUP_OWNER", groupOwner);
        bundle.putString("CHILDREN_GROUP", childrenGroup);

        GroupDescriptionAndMembersFragment descriptionFragment = new GroupDescriptionAndMembersFragment();
        descriptionFragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, descriptionFragment, "GROUP_DESCRIPTION_AND_MEMBERS");
        transaction.addToBackStack("GROUPS");
        transaction.commit();
    }

    /**
     * Needs only groupId, which loadGroup assigns before its request finishes.
     */
    public void openInviteMember() {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_ID", groupId);

        InviteMemberFragment inviteMemberFragment = new InviteMemberFragment();
        inviteMemberFragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, inviteMemberFragment, "INVITE_MEMBER_");
        transaction.addToBackStack("GROUPS");
        transaction.commit();
    }

    /**
     * Picks the editor from the fragment's selectedTab: 0 opens a blog editor, 1 a question, 2 a
     * research item, and any other value adds nothing. All three receive the same bundle, which
     * ties the content to this group through its id and name and the IS_FROM_GROUPS flag.
     */
    public void openAddContent() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_GROUPS", true);
        bundle.putString("GROUP_ID", groupDetails.getId());
        bundle.putString("GROUP_NAME", groupDetails.getName());
        switch (detailsFragment.selectedTab) {
            case 0:
                // The pager's current page is checked separately from selectedTab; playback is
                // turned off only when that page holds a BlogsGroupDetailsFragment.
                int tabId = detailsFragment.groupDetailsViewPager.getCurrentItem();
                // stop video playback in the blogs tab before leaving it
                if (detailsFragment.pagerAdapter.getItem(tabId) instanceof BlogsGroupDetailsFragment) {
                    // getItem serves only for the type test; the fragment whose recycler view is
                    // changed is the one obtained through the pager's adapter for that position.
                    BlogsGroupDetailsFragment blogsGroupDetailsFragment = (BlogsGroupDetailsFragment) detailsFragment.groupDetailsViewPager.getAdapter().instantiateItem(detailsFragment.groupDetailsViewPager, tabId);
                    blogsGroupDetailsFragment.getRecyclerView().setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
                }

                AddBlogFragment addBlogFragment = new AddBlogFragment();
                addBlogFragment.setArguments(bundle);

                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.add(R.id.main_content, addBlogFragment, "ADD_BLOG");
                // The editor screens use the GROUP_DESCRIPTION back stack name, while the other
                // screens opened from this class use GROUPS.
                transaction.addToBackStack("GROUP_DESCRIPTION");
                transaction.commit();

                ((MainActivity)activity).getSupportActionBar().setTitle(activity.getString(R.string.add_blog));
                break;
            case 1:
                AskQuestionFragment askQuestionFragment = new AskQuestionFragment();
                askQuestionFragment.setArguments(bundle);

                FragmentTransaction askQuestionTransaction = activity.getSupportFragmentManager().beginTransaction();
                askQuestionTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                askQuestionTransaction.add(R.id.main_content, askQuestionFragment, "ASK");
                askQuestionTransaction.addToBackStack("GROUP_DESCRIPTION");
                askQuestionTransaction.commit();
                ((MainActivity)activity).getSupportActionBar().setTitle(activity.getString(R.string.ask_question));
                break;
            case 2:
                AddResearchFragment addResearchFragment = new AddResearchFragment();
                addResearchFragment.setArguments(bundle);

                FragmentTransaction addResearchTransaction = activity.getSupportFragmentManager().beginTransaction();
                addResearchTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                addResearchTransaction.add(R.id.main_content, addResearchFragment, "ADD_RESEARCH");
                addResearchTransaction.addToBackStack("GROUP_DESCRIPTION");
                addResearchTransaction.commit();
                break;
        }

    }

    /**
     * Builds the arguments for a group chat, namely the group id, the chat name and a JSON list of
     * RoomMember entries built from groupDetails, and then adds ConversationFragment over the
     * details screen.
     */
    public void openConversation() {
        Bundle bundle = new Bundle();
        bundle.putString("id", groupId);
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE " , 2);
        bundle.putInt("CHAT_FORM" , 0);
        bundle.putString("CHAT_TYPE_ID" , "0b290bca-375c-4975-afc2-d15984aa8b61");
        bundle.putString("CHAT_NAME" , groupDetails.getName());
        List<RoomMember> members = new ArrayList<>();
        // only members whose request status is 1 join the chat room
        for(int i = 0;i<groupDetails.getGroupMembers().size(); i++){
            RoomMember member = new RoomMember();
            GroupMember groupMember = groupDetails.getGroupMembers().get(i);
            // For members with statuses 1, 0, 1 the list gets two member entries plus the owner,
            // three in all. The owner is appended after the loop whatever the list holds, so an
            // owner also listed with status 1 appears twice.
            if (groupMember.getRequestStatus() == 1){
                member.setLevel(0);
            member.setPersonId(groupMember.getPersonId());
            member.setLastName(groupMember.getLastName());
            member.setValid(true);
            member.setMemberId("00000000-0000-0000-0000-000000000000");
            member.setFirstName(groupMember.getFirstName());
            members.add(member);
            }
        }

            // the group owner joins with level 2
            RoomMember member = new RoomMember();
            member.setLevel(2);
            member.setPersonId(groupDetails.getOwner().getId());
            member.setLastName(groupDetails.getOwner().getLastName());
            member.setValid(true);
            member.setMemberId("00000000-0000-0000-0000-000000000000");
            member.setFirstName(groupDetails.getOwner().getFirstName());
            members.add(member);

        // Gson turns the member list into one string, because the bundle carries it as
        // CHAT_GROUP_ROOM_MEMBERS text.
        String json = gson.toJson(members);
        bundle.putString("CHAT_GROUP_ROOM_MEMBERS" , json);
        bundle.putString("CHAT_TYPE_TITLE" , "Groups");
        ConversationFragment mInfoFragment = new ConversationFragment();
        mInfoFragment.setArguments(bundle);

        FragmentActivity mContext = activity;
        // When the activity is null, only the transaction is skipped; the bundle and fragment
        // above are still built.
        if (mContext != null) {
            FragmentManager mFragmentManager = mContext.getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            mFragmentTransaction.add(R.id.main_content, mInfoFragment, "CONVERSATION");
            mFragmentTransaction.addToBackStack("GROUPS");
            mFragmentTransaction.commit();
        }
    }

    /**
     * The dialog's onError (cancel) is empty, so only onSuccess (confirm) starts the removal.
     */
    public void deleteGroup() {
        // Shows the confirmation dialog from AppActionHelper with the group removal message; the
        // request is sent only through the inner onSuccess.
        showDeleteConfirmDialog(activity, activity.getString(R.string.group___),
                new VarargsCallback() {

                    @Override
                    public void onError(Object... result) { }

                    @Override
                    public void onSuccess(Object... result) {
                        // Each confirmation overwrites itemId with the current groupId before the
                        // request is sent.
                        requestParams.put("itemId", groupId);
                        // The overlay view and the progress bar stay up until one of the removal
                        // callbacks hides them.
                        detailsFragment.getDisableView().setVisibility(View.VISIBLE);
                        detailsFragment.getProgressBar().smoothToShow();
                        groupDeleteService.removeGroup(requestParams, new VarargsCallback() {
                            @Override
                            public void onError(Object... result) {
                                // result[1] carries the connectivity flag and result[0] the int
                                // error code. Codes other than DATA_ERROR and SERVER_ERROR show no
                                // snackbar, but the overlay and progress bar are still hidden
                                // below.
                                boolean isInternetError = (boolean) result[1];
                                if (activity != null) {
                                    if (isInternetError) {
                                        showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int errorCode = (int) result[0];
                                        if (errorCode == AppConstants.DATA_ERROR) {
                                            showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.data_error), false);
                                        } else if (errorCode == AppConstants.SERVER_ERROR) {
                                            showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }
                                detailsFragment.getProgressBar().smoothToHide();
                                detailsFragment.getDisableView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... result) {
                                // Hides the overlay, sets the three flags on MainActivity and then
                                // calls onBackPressed to leave the screen of the removed group.
                                detailsFragment.getProgressBar().smoothToHide();
                                detailsFragment.getDisableView().setVisibility(View.GONE);
                                ((MainActivity) activity).setGroupsRefreshNeeded(true);
                                ((MainActivity) activity).setGroupListChanged(true);
                                ((MainActivity) activity).setReloadPending(true);
                                // One flag per group page (all, my, public) is set on MainActivity
                                // before going back, so they are in place when the tab resumes.
                                activity.onBackPressed();
                            }
                        });
                    }
                });
    }

    /**
     * fromRefresh is passed on to bindGroup. If a load is already running, the call only stops the
     * refresh spinner, but groupId is still replaced first.
     */
    public void loadGroup(String groupId, boolean fromRefresh) {

        this.groupId = groupId;
        if (canLoad) {
            canLoad = false;
            detailsFragment.getProgressBar().smoothToShow();
            groupDetailsService.loadGroupDetails(groupId, new VarargsCallback() {

                @Override
                public void onError(Object... result) {

                    // The flag is read from result[1] before the activity check. canLoad is reset
                    // right away so that a later refresh can retry.
                    boolean isInternetError = (boolean) result[1];
                    canLoad = true;
                    if (activity != null) {
                        if (isInternetError) {
                            // An internet failure also reveals the fragment's no-internet layout
                            // alongside the snackbar.
                            detailsFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                            showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) result[0];
                            if (errorCode == AppConstants.DATA_ERROR) {
                                showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(detailsFragment.getMainLayout(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    // The refresh spinner and progress bar stop whatever the cause of the error.
                    detailsFragment.getRefreshLayout().setRefreshing(false);
                    detailsFragment.getProgressBar().smoothToHide();
                }

                @Override
                public void onSuccess(Object... result) {
                    // Stores the result before bindGroup, which reads only the field. canLoad
                    // returns to true only after binding has finished.
                    groupDetails = (GroupDetails) result[0];

                    bindGroup(fromRefresh);

                    detailsFragment.getProgressBar().smoothToHide();
                    detailsFragment.getRefreshLayout().setRefreshing(false);
                    canLoad = true;
                }
            });
        } else {
            // A skipped load still has to end the pull-to-refresh animation the user started.
            detailsFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Fills the header views from groupDetails and makes the content layout visible at the end; it
     * needs both groupDetails and loginUser to be set.
     */
    public void bindGroup(boolean fromRefresh) {

        // With no image, the group icon keeps whatever it already showed. Glide's placeholder and
        // error drawable cover the loading time and failed loads.
        if (groupDetails.getImage() != null) {
            RequestManager requestManager = Glide.with(activity);
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.ic_group_default_icon)
                    .error(R.drawable.ic_group_default_icon));
            // The image path is appended to a fixed media host to form the URL, and
            // thumbnail(0.3f) makes Glide show a version at 30% of the size while the full image
            // loads.
            RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media-host.example/" + groupDetails.getImage().getPath());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(detailsFragment.getGroupIcon());
        }

        // The owner gets the edit and delete buttons and the add FAB whatever the permissions say.
        // The invite button and the buttons row's weight sum are set only in the branch for
        // non-owners.
        if (groupDetails.getOwnerId().equals(loginUser.getUserId())) {
            detailsFragment.getEditButton().setVisibility(View.VISIBLE);
            detailsFragment.getDeleteButton().setVisibility(View.VISIBLE);
            detailsFragment.getFabAdd().setVisibility(View.VISIBLE);
        } else {

            // For non-owners, each control follows one check on the login user's permission list:
            // containsCode2 for edit, containsCode4 for delete, containsCode6 for the add FAB and
            // containsCode0 for invite.
            if (containsCode2(groupDetails.getLoginUserGroupPermissions())) {
                detailsFragment.getEditButton().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getEditButton().setVisibility(View.GONE);
            }

            if (containsCode4(groupDetails.getLoginUserGroupPermissions())) {
                detailsFragment.getDeleteButton().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getDeleteButton().setVisibility(View.GONE);
            }

            if (containsCode6(groupDetails.getLoginUserGroupPermissions())) {
                detailsFragment.getFabAdd().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getFabAdd().setVisibility(View.GONE);
            }

            if (containsCode0(groupDetails.getLoginUserGroupPermissions())) {
                detailsFragment.getInviteMemberButton().setVisibility(View.VISIBLE);
                // The weight sum is 2 when the invite button is shown and 1 when it is hidden,
                // matching the number of buttons the row holds.
                detailsFragment.getButtonsLayout().setWeightSum(2);
            } else {
                detailsFragment.getInviteMemberButton().setVisibility(View.GONE);
                detailsFragment.getButtonsLayout().setWeightSum(1);
            }
        }

        detailsFragment.getGroupNameView().setText(groupDetails.getName());

        // Privacy levels 0 to 3 set the public, closed, private and encoded icon and label. Any
        // other level leaves both views as they were.
        switch (groupDetails.getPrivacyLevel()) {
            case 0:
                detailsFragment.getPrivacyIcon().setImageResource(R.drawable.ic_group_public);
                detailsFragment.getPrivacyView().setText(activity.getString(R.string.public__));
                break;

            case 1:
                detailsFragment.getPrivacyIcon().setImageResource(R.drawable.ic_closed_group);
                detailsFragment.getPrivacyView().setText(activity.getString(R.string.closed__));
                break;
            case 2:
                detailsFragment.getPrivacyIcon().setImageResource(R.drawable.ic_private_group);
                detailsFragment.getPrivacyView().setText(activity.getString(R.string.private__));
                break;

            case 3:
                detailsFragment.getPrivacyIcon().setImageResource(R.drawable.ic_encoded);
                detailsFragment.getPrivacyView().setText(activity.getString(R.string.encoded_));
                break;
        }

        // The parent group row is shown only when the parent's id and name are both non-null.
        if (groupDetails.getParentGroup().getId() != null && groupDetails.getParentGroup().getName() != null) {
            detailsFragment.getParentGroupNameView().setText(groupDetails.getParentGroup().getName());
            detailsFragment.getParentGroupLayout().setVisibility(View.VISIBLE);
        } else {
            detailsFragment.getParentGroupLayout().setVisibility(View.GONE);
        }

        // For a count of 5 this reads "5 " followed by the member__ string.
        detailsFragment.getMembersCountView().setText(groupDetails.getMembersCount() + " " + activity.getString(R.string.member__));

        // For Arabic, the members icon is turned 180 degrees to point the other way. Nothing here
        // turns it back.
        if (AppUtils.getAppLanguage().equals("ar")) {
            detailsFragment.getMembersIcon().setRotation(180);
        }

        // Up to three avatars come from the first three entries of getGroupMembers, chosen by
        // getMembersCount, so the list must hold at least as many entries as the count up to
        // three. With a count of 2, the first two avatars load and the third is hidden.
        if (groupDetails.getMembersCount() > 0) {
            if (groupDetails.getMembersCount() >= 1) {
                RequestManager requestManager = Glide.with(activity);
                // Avatars use the primary colour as placeholder and error fill, unlike the group
                // icon's default drawable.
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary));
                RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media-host.example/" + groupDetails.getGroupMembers().get(0).getPhoto());
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(detailsFragment.getFirstMemberIcon());
                detailsFragment.getFirstMemberIcon().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getFirstMemberIcon().setVisibility(View.GONE);
                detailsFragment.getSecondMemberIcon().setVisibility(View.GONE);
                detailsFragment.getThirdMemberIcon().setVisibility(View.GONE);
            }

            if (groupDetails.getMembersCount() >= 2) {
                RequestManager requestManager = Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary));
                RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media-host.example/" + groupDetails.getGroupMembers().get(1).getPhoto());
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(detailsFragment.getSecondMemberIcon());
                detailsFragment.getSecondMemberIcon().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getSecondMemberIcon().setVisibility(View.GONE);
                detailsFragment.getThirdMemberIcon().setVisibility(View.GONE);
            }

            if (groupDetails.getMembersCount() >= 3) {
                RequestManager requestManager = Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary));
                RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media-host.example/" + groupDetails.getGroupMembers().get(2).getPhoto());
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(detailsFragment.getThirdMemberIcon());
                detailsFragment.getThirdMemberIcon().setVisibility(View.VISIBLE);
            } else {
                detailsFragment.getThirdMemberIcon().setVisibility(View.GONE);
            }
        } else {
            detailsFragment.getFirstMemberIcon().setVisibility(View.GONE);
            detailsFragment.getSecondMemberIcon().setVisibility(View.GONE);
            detailsFragment.getThirdMemberIcon().setVisibility(View.GONE);
        }
        // The content layout is shown only after every header view above has been bound.
        detailsFragment.getContentLayout().setVisibility(View.VISIBLE);
    }
}

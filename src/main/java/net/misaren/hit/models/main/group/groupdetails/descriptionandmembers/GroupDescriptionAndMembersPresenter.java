/*
 * Turns group data passed in a Bundle as JSON strings into view items and hands them to the
 * fragment. populate decodes the description, owner, members and child groups with Gson and sets
 * the description text. It converts each member and its permissions into the descriptionandmembers
 * GroupMember type, then calls bindMemberSections and then bindChildGroups. bindMemberSections
 * splits the converted members into owner, active and pending lists, adds an item built from the
 * owner, and shows or hides the general and pending sections. bindChildGroups converts the child
 * groups and shows them, or hides their section when there are none.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupaction.PermissionItem;
import net.misaren.hit.models.main.group.groupdetails.model.ChildGroup;
import net.misaren.hit.models.main.group.groupdetails.model.GroupMember;
import net.misaren.hit.models.main.group.groupdetails.model.GroupOwner;
import net.misaren.hit.models.main.group.groupdetails.model.GroupPermission;
import net.misaren.hit.utility.AppPreferences;

public class GroupDescriptionAndMembersPresenter extends AppActionHelper {
    private String groupDescription;
    private GroupOwner groupOwner;
    private List<GroupMember> groupMembers;
    private List<ChildGroup> childGroups;
    /**
     * Stays null when no login response is stored under LOGIN_RESPONSE; it is set only by the
     * constructor.
     */
    LoginUser loginResponse;
    String loginJson;
    private GroupDescriptionAndMembersFragment fragment;
    private FragmentActivity activity;
    Gson gson;
    /**
     * Fully qualified because this package has its own GroupMember and ChildGroup, whose simple
     * names clash with the imported model classes; these lists hold the view-side types.
     */
    private List<net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember> memberItems, ownerMemberItems, activeMemberItems, pendingMemberItems;
    private List<net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.ChildGroup> childGroupItems;


    /**
     * Reads the stored login JSON and creates the empty item lists, so the fragment must be passed
     * in before populate runs.
     */
    public GroupDescriptionAndMembersPresenter(GroupDescriptionAndMembersFragment fragment) {
        this.fragment = fragment;
        // getActivity returns null when the fragment is not attached yet, and the value is
        // captured only once, here.
        this.activity = fragment.getActivity();
        this.gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        // The JSON is parsed only when the preference exists; otherwise loginResponse keeps its
        // default null.
        if (null != loginJson) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
        // The lists are created once here and are only appended to afterwards, so every call to
        // populate or to the bind methods adds to what is already there.
        memberItems = new ArrayList<>();
        ownerMemberItems = new ArrayList<>();
        activeMemberItems = new ArrayList<>();
        pendingMemberItems = new ArrayList<>();
        childGroupItems = new ArrayList<>();
    }


    /**
     * Reads four keys from args, converts the members into memberItems, then binds the member and
     * child group sections in that order.
     */
    public void populate(Bundle args) {
        groupDescription = args.getString("GROUP_DESCRIPTION");
        // Gson returns null for a null string, so a missing GROUP_OWNER key leaves groupOwner
        // null, and bindMemberSections reads it without a check.
        groupOwner = gson.fromJson(args.getString("GROUP_OWNER"), new TypeToken<GroupOwner>() {
        }.getType());
        // groupMembers must be non-null, because the loop below calls size() on it without a
        // check, unlike childGroups.
        groupMembers = gson.fromJson(args.getString("GROUP_MEMBERS"), new TypeToken<List<GroupMember>>() {
        }.getType());
        // A missing CHILDREN_GROUP key gives null here; bindChildGroups treats that the same as an
        // empty list.
        childGroups = gson.fromJson(args.getString("CHILDREN_GROUP"), new TypeToken<List<ChildGroup>>() {
        }.getType());

        fragment.getDescriptionTextView().setText(groupDescription);

        for (int i = 0; i < groupMembers.size(); i++) {

            GroupMember groupMember = groupMembers.get(i);

            // Builds the view item field by field from the decoded member, with the photo becoming
            // the avatar path and inTouchPointName becoming the nickname.
            net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember item = new net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember();
            item.setId(groupMember.getId());
            item.setProfileType(groupMember.getProfileType());
            item.setLastName(groupMember.getLastName());
            item.setHealthcareProvider(groupMember.isHealthcareProvider());
            item.setFullName(groupMember.getFullName());
            item.setFirstName(groupMember.getFirstName());
            item.setAccountType(groupMember.getAccountType());
            item.setHealthcareProvider(groupMember.isHealthcareProvider());
            item.setAvatarPath(groupMember.getPhoto());
            item.setNickname(groupMember.getInTouchPointName());
            item.setPersonId(groupMember.getPersonId());
            List<PermissionItem> permissionItems = new ArrayList<>();

            // Each member's groupPermissions list must be non-null. One PermissionItem is built
            // per permission, and the count of these items is what bindMemberSections compares
            // with 19.
            for (int j = 0; j < groupMember.getGroupPermissions().size(); j++) {
                GroupPermission _permission = groupMember.getGroupPermissions().get(j);
                PermissionItem permissionItem = new PermissionItem();
                // The permission's isValid flag decides whether the item is enabled.
                permissionItem.setEnabled(_permission.getValid());
                // The permission's id string is stored as the item's description.
                permissionItem.setDescription(_permission.getId());
                permissionItem.setName(_permission.getName());
                // The numeric permissionType, not the id string, becomes the item's permissionId.
                permissionItem.setPermissionId(_permission.getPermissionType());
                permissionItem.setChecked(permissionItem.isChecked());
                permissionItems.add(permissionItem);
            }

            // bindMemberSections sorts members by request status: 0 is pending and 1 is active.
            item.setRequestStatus(groupMember.getRequestStatus());
            // The item gets its own copy of the list, so permissionItems is not shared with the
            // item.
            item.setGroupActions(new ArrayList<>(permissionItems));
            memberItems.add(item);
        }

        // Runs after the loop because it reads memberItems, which the loop fills.
        bindMemberSections();
        bindChildGroups();
    }

    /**
     * Converts each decoded child group into a view item and passes the whole list to the fragment
     * in one call.
     */
    public void bindChildGroups() {
        // With no child groups the section is hidden and showChildGroups is not called at all.
        if (childGroups == null || childGroups.size() == 0) {
            fragment.getChildGroupsLayout().setVisibility(View.GONE);
        } else {
            for (int i = 0; i < childGroups.size(); i++) {
                ChildGroup _childGroup = childGroups.get(i);
                net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.ChildGroup child = new net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.ChildGroup();
                child.setBlogsCount(_childGroup.getBlogsCount());
                child.setDescription(_childGroup.getDescription());
                // The view item's id receives the JSON groupId, while the JSON id goes to entryId
                // below.
                child.setId(_childGroup.getGroupId());
                child.setEntryId(_childGroup.getId());
                child.setImageUrl(_childGroup.getImage());
                child.setLoginUserGroupPermissions(_childGroup.getLoginUserGroupPermissions());
                child.setMemberCount(_childGroup.getMembersCount());
                child.setName(_childGroup.getName());
                child.setOwner(_childGroup.getOwner());
                child.setOwnerId(_childGroup.getOwnerId());
                child.setParentGroup(_childGroup.getParentGroup());
                child.setPrivacy(_childGroup.getPrivacyLevel());
                child.setQuestionsCount(_childGroup.getQuestionsCount());
                child.setRequestStatus(_childGroup.getRequestStatus());
                child.setResearchesCount(_childGroup.getResearchesCount());
                child.setValid(_childGroup.getValid());
                childGroupItems.add(child);
            }
            // The fragment receives the accumulated childGroupItems list itself, not a copy.
            fragment.showChildGroups(childGroupItems, true);
        }
    }

    /**
     * Sorts members by request status. Status 1 with exactly 19 group actions goes to the owner
     * list. Otherwise status 0 is pending and status 1 is active, and any other status is dropped.
     * For example, status 1 with 18 actions is active, and status 2 is not shown.
     */
    public void bindMemberSections() {
        for (int i = 0; i < memberItems.size(); i++) {
            net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember item = memberItems.get(i);
            // Members with status 1 and 19 group actions are listed together with the owner
            if (item.getGroupActions().size() == 19 && item.getRequestStatus() == 1) {
                ownerMemberItems.add(item);
            } else {
                if (item.getRequestStatus() == 0) {
                    pendingMemberItems.add(item);
                } else if (item.getRequestStatus() == 1) {
                    activeMemberItems.add(item);
                }
            }
        }

        // The owner is added as a separate item built only from groupOwner, so it has no request
        // status or group actions of its own.
        net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember item = new net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember();
        // GroupOwner has no personId, so its id fills both personId and id.
        item.setPersonId(groupOwner.getId());
        item.setId(groupOwner.getId());
        item.setNickname(groupOwner.getInTouchPointName());
        item.setAvatarPath(groupOwner.getPhoto());
        item.setFullName(groupOwner.getFullName());

        // Added after the loop, so the owner always comes last in the owner list, after any member
        // who has status 1 and 19 actions.
        ownerMemberItems.add(item);


        // The owner section is always shown. Its list is never empty because the owner item was
        // just added.
        fragment.showAdminMembers(ownerMemberItems, true);
        fragment.showGeneralMembers(activeMemberItems, true);
        fragment.showPendingMembers(pendingMemberItems, true);

        // The general section is hidden when no member has status 1 outside the owner list. For
        // example, two members with status 0 leave it hidden and show only the pending section.
        if (activeMemberItems.size() == 0) {
            fragment.getGeneralMembersLayout().setVisibility(View.GONE);
        } else {
            fragment.getGeneralMembersLayout().setVisibility(View.VISIBLE);
        }

        if (pendingMemberItems.size() == 0) {
            fragment.getPendingMembersLayout().setVisibility(View.GONE);
        } else {
            fragment.getPendingMembersLayout().setVisibility(View.VISIBLE);
        }

    }

}

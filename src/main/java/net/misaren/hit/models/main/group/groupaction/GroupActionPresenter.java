/*
 * Runs a screen for creating or editing a group. It fills the form from a loaded group, lets the
 * user choose a parent group, an icon image, a privacy level and members with their own
 * permissions, and sends everything in one multipart save request. Each member in the members list
 * is tied to its on-screen card by the view id stored as its level, and the card's close and edit
 * buttons find the member by that id. The permission dialog shares fields with
 * loadMemberPermissions and onPermissionClicked: permissionItems holds what the server offers,
 * selectedPermissions collects what the user ticks, and submit copies that selection into the
 * member. A picked file comes back through onActivityResult under request code 29 and becomes the
 * attachment that saveGroup uploads.
 */
package net.misaren.hit.models.main.group.groupaction;

import app.ui.search.FilterItem;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.ContextCompat;
import app.network.VarargsCallback;
import androidx.core.content.FileProvider;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupaction.model.GroupActionDto;
import net.misaren.hit.models.main.group.groupaction.model.GroupPermissionDto;
import net.misaren.hit.models.main.group.groupaction.service.GroupActionRepository;
import net.misaren.hit.models.main.group.groupaction.service.GroupPermissionsRepository;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember;
import net.misaren.hit.models.main.group.groupdetails.model.GroupDetails;
import net.misaren.hit.models.main.group.groupdetails.model.GroupPermission;
import net.misaren.hit.models.main.group.groupdetails.data.GroupDetailsLoader;
import net.misaren.hit.models.main.group.model.GroupReference;
import net.misaren.hit.models.main.group.service.GroupPermissionApi;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showSnackbar, showSearchFilterDialog, showLoginDialog and getPathFromUri are inherited from
 * AppActionHelper. As the adapter's OnPermissionClickListener, the class receives each permission
 * tap in onPermissionClicked.
 */
public class GroupActionPresenter extends AppActionHelper implements GroupPermissionAdapter.OnPermissionClickListener {

    /**
     * Form views are fetched through this fragment's getters each time they are needed; they are
     * not cached here.
     */
    private GroupActionFragment fragment;
    /**
     * Captured once in the constructor from fragment.getActivity(). The success path of saveGroup
     * casts it to MainActivity.
     */
    private FragmentActivity activity;

    /**
     * Members chosen for the group, in the order they were added or loaded. Each entry's level
     * holds the view id of its card's close and edit buttons, which is how their click handlers
     * find the entry again.
     */
    private List<GroupMember> members;
    /**
     * Permissions the server offers for the open dialog, rebuilt on every load.
     * onPermissionClicked compares its size with selectedPermissions to sync the check-all box.
     */
    private List<PermissionItem> permissionItems;

    private GroupPermissionsRepository groupsRepository;
    private GroupPermissionApi groupMemberRepository;
    private GroupActionRepository createGroupRepository;
    private GroupDetailsLoader groupDetailsRepository;

    /**
     * Replaced by a new dialog each time showPermissionDialog runs.
     */
    private Dialog permissionDialog;
    /**
     * Spinner inside the permission dialog, separate from the form's spinner returned by
     * fragment.getGroupActionProgressBar.
     */
    private AVLoadingIndicatorView progressBar;

    private ConstraintLayout checkAllLayout;
    private RecyclerView permissionRecyclerView;

    private AppCompatCheckBox checkAllCheckBox;

    private ImageView reloadListButton;

    private TextView reloadListTitle;

    /**
     * Permissions ticked in the open dialog. Check-all and the start of an edit assign a new list
     * here, and the dismiss listener clears it. Submit stores a copy in the member, so the clear
     * does not empty the member's list.
     */
    private List<PermissionItem> selectedPermissions;

    /**
     * Result of the duplicate scan in addMember, reset at the start of every call.
     */
    private boolean isMemberAlreadyAdded;

    /**
     * The picked icon file: detail holds its file path, title the Base64-encoded name plus
     * extension, weight its size in bytes. It is null until a file is picked, and saveGroup builds
     * a file part only when it is set.
     */
    private AskQuestionRequest attachment;

    /**
     * Running sum of the byte sizes of the files picked, added to in onActivityResult.
     */
    private double totalFileSize;

    private boolean usingFileProvider = false;

    private File selectedFile;

    private Uri selectedUri;

    /**
     * True while the dialog edits a member that already has actions. It makes loaded permissions
     * start pre-ticked and makes unticks match by description. The dismiss listener resets it.
     */
    private boolean isEditingMember = false;

    /**
     * Root view of the latest permission dialog; saveGroup passes it when hiding the keyboard.
     */
    private View dialogView;

    /**
     * Built in saveGroup from attachment and kept between saves. It stays null until a file is
     * picked, and in that case the save carries no file part.
     */
    private MultipartBody.Part attachmentPart;

    private GroupPermissionAdapter permissionAdapter;

    private String tokenResponse;

    private LoginUser loginUser;

    private Gson gson;

    /**
     * Expiry of the stored login token, compared with the current time before each save. It stays
     * null when no login response is stored.
     */
    private Date tokenExpiryDate;

    // Set before changing the check-all box in code so its listener leaves the items alone
    private boolean checkAllToggled = false;

    /**
     * Id of the group picked in the chooser, or of the loaded group's parent; sent as the second
     * id part of the save. Empty when there is none.
     */
    private String selectedGroupId = "";

    /**
     * Id passed to loadGroup, sent as the first id part of the save; it stays empty when creating
     * a group.
     */
    private String groupId = "";

    /**
     * Privacy level sent with the save: 0 from selectPrivacyNoneOrSetup, 1 restricted, 2 private,
     * 3 public, or the loaded group's own level.
     */
    private int privacyType;

    /**
     * saveGroup refuses to send until one of the privacy setters, or bindGroupDetails, sets this
     * flag.
     */
    private boolean privacySelected = false;

    /**
     * Creates the repositories and lists and reads the stored login response. If "LOGIN_RESPONSE"
     * is absent, loginUser and tokenExpiryDate stay null.
     */
    public GroupActionPresenter(GroupActionFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        members = new ArrayList<>();
        permissionItems = new ArrayList<>();
        groupsRepository = new GroupPermissionsRepository();
        selectedPermissions = new ArrayList<>();
        createGroupRepository = new GroupActionRepository();
        gson = new Gson();

        tokenResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        // Parsed only when present; the expiry date it holds is what saveGroup checks before
        // calling the server.
        if (tokenResponse != null) {
            loginUser = gson.fromJson(tokenResponse, LoginUser.class);
            tokenExpiryDate = loginUser.getTokenExpiresDate();

        }

        groupDetailsRepository = new GroupDetailsLoader();
        groupMemberRepository = new GroupPermissionApi();


    }


    /**
     * Shows the groups in the search filter dialog and records the pick. Each FilterItem carries a
     * name and an id, but the pick is matched back by comparing each group's name with the
     * selected item's body. If two groups share a name, the first one in the list wins. Example:
     * for groups A and B, when the body equals B's name the loop passes A, writes B's name into
     * the parent field and stores B's id.
     */
    private void showGroupChooser(List<GroupReference> list) {

        List filterItems = new ArrayList<>();

        for (int index = 0; index < list.size(); index++) {

            filterItems.add(new FilterItem(list.get(index).getName(), list.get(index).getId()));

        }

        showSearchFilterDialog(activity, filterItems, selectedItem -> {

            for (int index1 = 0; index1 < list.size(); index1++) {

                if (list.get(index1).getName().equals(selectedItem.getBody())) {

                    fragment.getGroupActionParentGroupEditText().setText(list.get(index1).getName());

                    selectedGroupId = list.get(index1).getId();

                    break;

                }

            }
            // Runs after every pick, matched or not, putting the window back into resize mode.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        });

    }

    /**
     * Each of the four privacy setters records a level and marks privacy as chosen; none of them
     * touches the radio buttons.
     */
    public void selectPrivacyNoneOrSetup(){

        privacySelected = true;
        privacyType = 0;

    }

    public void selectPrivacyRestricted(){

        privacySelected = true;
        privacyType = 1;

    }

    public void selectPrivacyPrivate(){

        privacySelected = true;
        privacyType = 2;

    }

    public void selectPrivacyPublic(){

        privacySelected = true;
        privacyType = 3;

    }

    /**
     * Gives the dialog's recycler view a new adapter with this presenter as listener and empties
     * permissionItems. permissionRecyclerView must already be set, which showPermissionDialog does
     * just before calling this.
     */
    public void setupMemberList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        permissionRecyclerView.setLayoutManager(linearLayoutManager);
        permissionItems.clear();

        permissionAdapter = new GroupPermissionAdapter();
        permissionAdapter.setOnPermissionClickListener(this);

        permissionRecyclerView.setAdapter(permissionAdapter);
        permissionAdapter.clearPermissions();

    }

    /**
     * Loads a group for editing. The id is stored first, so saveGroup sends it even if the load
     * fails. On success bindGroupDetails fills the form, and on either result the progress bar and
     * the refresh spinner stop.
     */
    public void loadGroup(String groupId) {

        this.groupId = groupId;

        fragment.getGroupActionProgressBar().smoothToShow();

        groupDetailsRepository.loadGroupDetails(groupId, new VarargsCallback() {
            @Override
            public void onError(Object... params) {

                // The callback puts an error code in params[0] and a network flag in params[1].
                // The code is read only when the flag is false, and codes other than the data and
                // server errors show no message.
                boolean isNetworkError = (boolean) params[1];

                if (activity != null) {

                    if (isNetworkError) {

                        showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.no_internet_connection), false);

                    } else {
                        int errorCode = (int) params[0];
                        if (errorCode == AppConstants.ERROR_CODE_DATA) {

                            showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.data_error), false);

                        } else if (errorCode == AppConstants.ERROR_CODE_SERVER) {

                            showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.server_error), false);

                        }
                    }

                }

                fragment.getGroupActionProgressBar().smoothToHide();
                fragment.getGroupActionRefreshLayout().setRefreshing(false);

            }

            @Override
            public void onSuccess(Object... params) {
                // params[0] holds the loaded group; it is bound before the spinners stop.
                GroupDetails groupDetails = (GroupDetails) params[0];
                bindGroupDetails(groupDetails);
                fragment.getGroupActionProgressBar().smoothToHide();
                fragment.getGroupActionRefreshLayout().setRefreshing(false);
            }
        });

    }

    /**
     * Opens the system picker for one JPEG or PNG image. Both storage permissions must be granted
     * first. Otherwise, on Android 6.0 and later it requests MainActivity.PERMISSIONS with the
     * same code 29, and the user has to tap again after granting.
     */
    public void pickImage() {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The type accepts everything and the MIME extra narrows it; pickers that honour
            // EXTRA_MIME_TYPES offer only the three listed types.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String[] mimeTypes = {"image/jpeg", "image/jpg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            if (activity != null) {
                // The result comes back through onActivityResult, which accepts only request code
                // 29.
                activity.startActivityForResult(intent, 29);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(MainActivity.PERMISSIONS, 29);
            }
        }
    }

    /**
     * Validates the form, builds the multipart parts and sends the save. Checks run in the order
     * name, details, privacy, and only the first failure is reported. Example: with both name and
     * details empty, only the name field gets the error and the focus.
     */
    public void saveGroup() {

        boolean isValid = false;

        String groupName = "";

        String details = "";

        if (fragment.getGroupActionGroupNameEditText().getText() != null) {

            groupName = fragment.getGroupActionGroupNameEditText().getText().toString();

        }

        if (fragment.getGroupActionGroupDetailsEditText().getText() != null) {

            details = fragment.getGroupActionGroupDetailsEditText().getText().toString();

        }

        if (groupName.isEmpty()) {

            fragment.getGroupActionGroupNameEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getGroupActionGroupNameEditText().requestFocus();

        } else if (details.isEmpty()) {

            fragment.getGroupActionGroupDetailsEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getGroupActionGroupDetailsEditText().requestFocus();

        } else if (!privacySelected){

            showSnackbar(fragment.getGroupActionMainLayout(), "Please choose the privacy for your group.", false);

        } else {

            isValid = true;

        }

        if (isValid) {

            // The token's expiry in milliseconds must lie after now. Otherwise the login dialog
            // opens and nothing is sent.
            if (tokenExpiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {

                AppUtils.toggleKeyboard(activity, AppConstants.KEYBOARD_HIDE, dialogView);

                // Each text value goes as a text/plain part; privacyType is sent as its decimal
                // string, such as "2".
                RequestBody parentGroupIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), groupId);
                RequestBody sourceIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), selectedGroupId);
                RequestBody groupNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), groupName);
                RequestBody groupDescriptionRequestBody = RequestBody.create(MediaType.parse("text/plain"), details);
                RequestBody privacyRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(privacyType));

                // The file part is named "FileDto", reads the file from the path held in detail,
                // and uses the Base64 title built in onActivityResult as its file name.
                if (attachment != null) {

                    RequestBody file = RequestBody.create(MediaType.parse("*/*"), new File(attachment.getDetail()));

                    attachmentPart = MultipartBody.Part.createFormData("FileDto", attachment.getTitle(), file);

                }

                // Each member becomes one JSON object in this array, and the whole array is sent
                // as a single text part.
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < members.size(); i++) {

                    GroupMember groupMember = members.get(i);

                    JSONObject groupMemberJson = new JSONObject();

                    JSONArray groupPermissionsJsonArray = new JSONArray();

                    // Pending members are the ones bindGroupDetails built from the loaded group;
                    // the other branch handles members added on this screen.
                    if (!groupMember.isPending()) {

                        // Each permission object maps permissionId to permissionType, description
                        // (which holds the server id) back to id, and enabled to isValid. A
                        // JSONException skips the remaining puts for that entry, and the partly
                        // filled object is still added.
                        for (int j = 0; j < groupMember.getGroupActions().size(); j++) {

                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put ("permissionType",groupMember.getGroupActions().get(j).getPermissionId());
                                jsonObject.put ("name",groupMember.getGroupActions().get(j).getName());
                                jsonObject.put ("id",groupMember.getGroupActions().get(j).getDescription());
                                jsonObject.put ("isValid",groupMember.getGroupActions().get(j).isEnabled());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            groupPermissionsJsonArray.put(jsonObject);

                        }

                        try {

                            groupMemberJson.put("groupPermissions",groupPermissionsJsonArray);
                            // addMember also uses the person id as the key for rejecting duplicates.
                            groupMemberJson.put("personId",groupMember.getPersonId());
                            // Members added here send the fixed id string shown plus null or zero
                            // profile fields; only personId and the permissions carry their own
                            // data.
                            groupMemberJson.put("id","00000000-0000-0000-0000-000000000000");
                            groupMemberJson.put("firstName",JSONObject.NULL);
                            groupMemberJson.put("lastName",JSONObject.NULL);
                            groupMemberJson.put("fullName",JSONObject.NULL);
                            groupMemberJson.put("inTouchPointName",JSONObject.NULL);
                            groupMemberJson.put("photo",JSONObject.NULL);
                            groupMemberJson.put("profileType",0);
                            groupMemberJson.put("accountType",0);
                            groupMemberJson.put("isHealthcareProvider",JSONObject.NULL);

                            jsonArray.put(groupMemberJson);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else{

                        // Same permission mapping as in the branch for members added here.
                        for (int j = 0; j < groupMember.getGroupActions().size(); j++) {

                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put ("permissionType",groupMember.getGroupActions().get(j).getPermissionId());
                                jsonObject.put ("name",groupMember.getGroupActions().get(j).getName());
                                jsonObject.put ("id",groupMember.getGroupActions().get(j).getDescription());
                                jsonObject.put ("isValid",groupMember.getGroupActions().get(j).isEnabled());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            groupPermissionsJsonArray.put(jsonObject);

                        }

                        try {

                            groupMemberJson.put("groupPermissions",groupPermissionsJsonArray);
                            // Fields go back the same way bindGroupDetails filled them, with
                            // nickname to inTouchPointName.
                            groupMemberJson.put("personId",groupMember.getPersonId());
                            groupMemberJson.put("id",groupMember.getId());
                            groupMemberJson.put("firstName",groupMember.getFirstName());
                            groupMemberJson.put("lastName",groupMember.getLastName());
                            groupMemberJson.put("fullName",groupMember.getFullName());
                            groupMemberJson.put("inTouchPointName",groupMember.getNickname());
                            groupMemberJson.put("photo",groupMember.getAvatarPath());
                            groupMemberJson.put("profileType",groupMember.getProfileType());
                            groupMemberJson.put("accountType",groupMember.getAccountType());
                            groupMemberJson.put("isHealthcareProvider",groupMember.isHealthcareProvider());

                            jsonArray.put(groupMemberJson);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }

                // The member array goes as its JSON text in a text/plain part.
                RequestBody groupMembers = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());

                fragment.getGroupActionProgressBar().smoothToShow();
                fragment.getGroupActionDisableView().setVisibility(View.VISIBLE);

                createGroupRepository.saveGroup(parentGroupIdRequestBody, sourceIdRequestBody, groupNameRequestBody, groupDescriptionRequestBody, groupMembers, privacyRequestBody, attachmentPart, new VarargsCallback() {
                    @Override
                    public void onError(Object... params) {

                        // Same error handling as in loadGroup; the disable view is also hidden so
                        // the form can be used again.
                        boolean isNetworkError = (boolean) params[1];

                        if (activity != null) {

                            if (isNetworkError) {

                                showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.no_internet_connection), false);

                            } else {
                                int errorCode = (int) params[0];
                                if (errorCode == AppConstants.ERROR_CODE_DATA) {

                                    showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.data_error), false);

                                } else if (errorCode == AppConstants.ERROR_CODE_SERVER) {

                                    showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.server_error), false);

                                }
                            }

                        }

                        fragment.getGroupActionProgressBar().smoothToHide();
                        fragment.getGroupActionDisableView().setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Object... params) {

                        // The response holds the saved group's id, which opens its details page
                        // below.
                        GroupActionDto groupActionDto = (GroupActionDto) params[0];

                        // As after a delete, each group page (all, my, public) reloads when it
                        // shows again.
                        ((MainActivity) activity).setGroupsRefreshNeeded(true);
                        ((MainActivity) activity).setGroupListChanged(true);
                        ((MainActivity) activity).setReloadPending(true);

                        // When editing, this screen is popped first and the details page is then
                        // added on top.
                        if (fragment.isEditGroup){
                            activity.getSupportFragmentManager().popBackStack();
                        }

                        ((MainActivity) activity).getTabLayout().setVisibility(View.VISIBLE);
                        ((MainActivity) activity).getMainToolbar().setVisibility(View.VISIBLE);


                        Fragment groupDetailsFragment = new GroupDetailsFragment();

                        Bundle args = new Bundle();
                        args.putString("GROUP_ID", groupActionDto.getId());

                        groupDetailsFragment.setArguments(args);

                        // The details page is added over main_content instead of replacing it and
                        // goes on the back stack as "GROUP_ACTION". If the fragment has no
                        // manager, no page opens.
                        if (fragment.getFragmentManager() != null) {

                            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();

                            transaction.add(R.id.main_content, groupDetailsFragment, "GROUPS");
                            transaction.addToBackStack("GROUP_ACTION");
                            transaction.commit();

                        }

                    }
                });

            } else {

                // With an expired token the user must log in again before the save can run.
                showLoginDialog((Context) activity);

            }

        }

    }

    public void onPickImageClick() {

        pickImage();

    }

    /**
     * Fetches the server's permission list into the open dialog. It needs the progress bar,
     * check-all row, reload views and adapter that showPermissionDialog sets. On failure the
     * check-all row is hidden and the reload title and button are shown, and both of them call
     * this method again.
     */
    public void loadMemberPermissions(GroupMember groupMember) {

        permissionAdapter.clearPermissions();
        permissionItems.clear();

        progressBar.smoothToShow();

        groupsRepository.fetchPermissions(new VarargsCallback() {

            @Override
            public void onError(Object... args) {
                progressBar.smoothToHide();

                checkAllLayout.setVisibility(View.GONE);
                reloadListTitle.setVisibility(View.VISIBLE);
                reloadListButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Object... params) {
                // Each server entry becomes an unticked item: description gets its id, enabled its
                // validity flag and permissionId its type.
                List<GroupPermissionDto> serverPermissions = (List<GroupPermissionDto>) params[0];
                if (serverPermissions.size() > 0) {

                    for (int i = 0; i < serverPermissions.size(); i++) {
                        PermissionItem permissionItem = new PermissionItem();
                        permissionItem.setChecked(false);
                        permissionItem.setDescription(serverPermissions.get(i).getId());
                        permissionItem.setEnabled(serverPermissions.get(i).isValid());
                        permissionItem.setName(serverPermissions.get(i).getName());
                        permissionItem.setPermissionId(serverPermissions.get(i).getPermissionType());
                        permissionItems.add(permissionItem);
                    }

                    // When editing, each item is ticked if its description matches one of the
                    // member's stored actions; the break counts each item once. Example: with 5
                    // server permissions of which the member holds 3, count ends at 3, so the
                    // check-all box is left alone. With all 5 matched, the box is ticked with the
                    // flag set, so its listener does not re-tick the items.
                    if (isEditingMember) {
                        int count = 0;
                        for (int i = 0; i < permissionItems.size(); i++) {
                            for (int j = 0; j < groupMember.getGroupActions().size(); j++) {

                                if (permissionItems.get(i).getDescription().equals(groupMember.getGroupActions().get(j).getDescription())){
                                    permissionItems.get(i).setChecked(true);
                                    count++;
                                    break;
                                }

                            }
                        }
                        if (count == permissionItems.size()) {
                            checkAllToggled = true;
                            checkAllCheckBox.setChecked(true);
                        }

                        // selectedPermissions already holds the member's actions from the edit
                        // click, so only the ticks on the items are set here.
                        permissionAdapter.addPermissions(permissionItems);

                    } else {

                        permissionAdapter.addPermissions(permissionItems);

                    }

                }

                // Also reached with an empty server list; the dialog then shows the check-all row
                // above an empty list.
                checkAllLayout.setVisibility(View.VISIBLE);
                reloadListTitle.setVisibility(View.GONE);
                reloadListButton.setVisibility(View.GONE);

                progressBar.smoothToHide();

            }

        });

    }

    /**
     * Builds and shows the full-screen permission dialog for one member. The dialog's views go
     * into fields before setupMemberList and loadMemberPermissions run, because both use them. The
     * photo and name come from the member, and the permissions are fetched from the server each
     * time the dialog opens.
     */
    public void showPermissionDialog(GroupMember groupMember) {

        dialogView = activity.getLayoutInflater().inflate(R.layout.add_group_member_permission_dialog, null);
        permissionDialog = new Dialog(activity, R.style.MyDialog);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(true);
        permissionDialog.setContentView(dialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        if (permissionDialog.getWindow() != null)
            lp.copyFrom(permissionDialog.getWindow().getAttributes());
        // Width and height are set to fill the screen but are applied to the window only after
        // show, near the end of this method.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView titleText = permissionDialog.findViewById(R.id.group_member_permission_title_text);

        CircleImageView photo = permissionDialog.findViewById(R.id.group_member_permission_photo);

        TextView nameText = permissionDialog.findViewById(R.id.group_member_permission_name);

        reloadListTitle = permissionDialog.findViewById(R.id.group_member_permission_reload_list_title);

        reloadListButton = permissionDialog.findViewById(R.id.group_member_permission_reload_list_button);

        checkAllLayout = permissionDialog.findViewById(R.id.group_member_permission_check_all_layout);

        checkAllCheckBox = permissionDialog.findViewById(R.id.group_member_permission_check_all_check_box);

        permissionRecyclerView = permissionDialog.findViewById(R.id.group_member_permission_recycler_view);

        progressBar = permissionDialog.findViewById(R.id.group_member_permission_reload_list_progress_bar);

        Button cancelButton = permissionDialog.findViewById(R.id.group_member_permission_cancel_button);

        Button submitButton = permissionDialog.findViewById(R.id.group_member_permission_submit_button);

        permissionDialog.findViewById(R.id.group_member_permission_disable_view);

        AVLoadingIndicatorView submitProgressBar = permissionDialog.findViewById(R.id.group_member_permission_progress_bar);

        RequestManager requestManager = Glide.with(activity);

        // The placeholder and error image are set as default options on the request manager before
        // the avatar is loaded by its path.
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.user_photo_white_background)
                .error(R.mipmap.user_photo_white_background));

        RequestBuilder<Drawable> thumbnail = requestManager.load("http://app-content.example/" + groupMember.getAvatarPath());

        thumbnail.thumbnail(0.3f);

        thumbnail.into(photo);

        nameText.setText(groupMember.getFullName());

        setupMemberList();

        loadMemberPermissions(groupMember);

        // Both reload controls hide all three rows and fetch the list again.
        reloadListButton.setOnClickListener(view -> {

            checkAllLayout.setVisibility(View.GONE);
            reloadListTitle.setVisibility(View.GONE);
            reloadListButton.setVisibility(View.GONE);

            loadMemberPermissions(groupMember);

        });

        reloadListTitle.setOnClickListener(view -> {

            checkAllLayout.setVisibility(View.GONE);
            reloadListTitle.setVisibility(View.GONE);
            reloadListButton.setVisibility(View.GONE);

            loadMemberPermissions(groupMember);

        });

        // The first branch answers a user tick by marking every item and putting all of them into
        // selectedPermissions. The second answers a user untick by clearing both. A change made
        // from code lands in the last branch, which only resets the flag.
        checkAllCheckBox.setOnCheckedChangeListener((compoundButton, isAllChecked) -> {
            if (isAllChecked && !checkAllToggled) {

                for (int i = 0; i < permissionItems.size(); i++) {
                    permissionItems.get(i).setChecked(true);
                }

                selectedPermissions = new ArrayList<>(permissionItems);

                permissionAdapter.checkAll();

            } else if (!isAllChecked && !checkAllToggled) {

                for (int i = 0; i < permissionItems.size(); i++) {
                    permissionItems.get(i).setChecked(false);
                }

                selectedPermissions = new ArrayList<>();

                permissionAdapter.uncheckAll();

            } else {
                checkAllToggled = false;
            }

        });

        // The copy is taken before dismiss, whose listener clears selectedPermissions.
        submitButton.setOnClickListener(view -> {

            groupMember.setGroupActions(new ArrayList<>(selectedPermissions));

            permissionDialog.dismiss();

        });

        // Cancel discards the dialog's selection, because the dismiss listener clears it and
        // nothing is copied into the member.
        cancelButton.setOnClickListener(v -> permissionDialog.dismiss());

        // Runs on submit, cancel and back alike, so the next dialog starts with an empty selection
        // and outside edit mode.
        permissionDialog.setOnDismissListener(dialogInterface -> {
            selectedPermissions.clear();
            isEditingMember = false;
        });

        permissionDialog.show();
        permissionDialog.getWindow().setAttributes(lp);
        permissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * A member whose getPersonId matches one already listed is rejected with a snackbar. Otherwise
     * a card is built and the permission dialog opens right away.
     */
    public void addMember(GroupMember groupMember) {

        // The new member's getPersonId must not be null, since equals is called on it for each
        // listed member.
        isMemberAlreadyAdded = false;

        for (int i = 0; i < members.size(); i++) {

            if (groupMember.getPersonId().equals(members.get(i).getPersonId())) {

                showSnackbar(fragment.getGroupActionMainLayout(), fragment.getString(R.string.group_member_already_added, members.get(i).getFullName()), false);

                isMemberAlreadyAdded = true;

                break;

            } else {

                // The flag stays true only when the loop breaks on a match.
                isMemberAlreadyAdded = false;

            }

        }

        if (!isMemberAlreadyAdded) {

            ConstraintLayout shortNameLayout;

            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            shortNameLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_group_member_layout_item, null);

            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);

            shortNameLayout.setLayoutParams(params);

            AppCompatImageView closeImage = shortNameLayout.findViewById(R.id.close_group_member_image);
            AppCompatImageView editImage = shortNameLayout.findViewById(R.id.edit_group_member_image);

            CircleImageView avatar = shortNameLayout.findViewById(R.id.group_member_avatar);

            TextView name = shortNameLayout.findViewById(R.id.group_member_name);

            name.setText(groupMember.getFullName());

            RequestManager requestManager = Glide.with(activity);

            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo));

            RequestBuilder<Drawable> thumbnail = requestManager.load("http://app-content.example/" + groupMember.getAvatarPath());

            thumbnail.thumbnail(0.3f);

            thumbnail.into(avatar);

            // One new view id goes on both buttons and into the member's level. The click handlers
            // match view.getId() against level, so they find the right member even after earlier
            // removals have shifted indices.
            int buttonId = View.generateViewId();

            closeImage.setId(buttonId);
            editImage.setId(buttonId);

            groupMember.setLevel(buttonId);

            groupMember.setCardView(shortNameLayout);

            members.add(groupMember);

            // The member joins the list even when the fragment is detached; only its card is left
            // out of the layout.
            if (fragment.isAdded()) {

                fragment.getGroupActionMembersFlexBoxLayout().addView(shortNameLayout);

            }

            // Removes the card and the list entry together, so saveGroup no longer sends this
            // member.
            closeImage.setOnClickListener(view -> {
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getLevel() == view.getId()) {
                        fragment.getGroupActionMembersFlexBoxLayout().removeView(shortNameLayout);
                        members.remove(i);
                        break;
                    }
                }

            });

            // Editing a member that has stored actions fills the selection with a copy of them and
            // turns on edit mode before the dialog opens. A member whose actions are null opens
            // like a new one.
            editImage.setOnClickListener(view -> {
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getLevel() == view.getId()) {
                        if (members.get(i).getGroupActions() != null) {
                            selectedPermissions = new ArrayList<>(members.get(i).getGroupActions());
                            isEditingMember = true;
                        }
                        showPermissionDialog(members.get(i));
                        break;
                    }
                }
            });

            // A new member's dialog opens at once with an empty selection and edit mode off, so
            // nothing is pre-ticked.
            showPermissionDialog(groupMember);

        }

    }

    /**
     * Keeps selectedPermissions in step with one tapped row, reading the tick from that row's view
     * holder. If the row is not laid out, the holder is null and only the check-all sync below
     * runs.
     */
    @Override
    public void onPermissionClicked(PermissionItem permissionItem, int position) {

        GroupPermissionAdapter.PermissionViewHolder permissionViewHolder = (GroupPermissionAdapter.PermissionViewHolder) permissionRecyclerView.findViewHolderForAdapterPosition(position);

        if (permissionViewHolder != null) {
            if (permissionViewHolder.getCheckBox().isChecked()) {

                // A tick appends the item without checking whether an equal entry is already
                // there.
                selectedPermissions.add(permissionItem);

            } else {

                // In edit mode the selection holds the member's own item objects rather than the
                // freshly loaded ones, so an untick is matched by description. Otherwise the
                // tapped item itself is in the list, and remove(Object) finds it.
                if (isEditingMember) {
                    for (int i = 0; i < selectedPermissions.size(); i++) {

                        if (selectedPermissions.get(i).getDescription().equals(permissionItem.getDescription())) {
                            selectedPermissions.remove(i);
                            break;
                        }

                    }
                } else {
                    selectedPermissions.remove(permissionItem);
                }
            }
        }

        // Only the counts are compared, so the box is ticked whenever the selection holds as many
        // entries as the list shows. setChecked calls the listener only when the state changes, so
        // the flag is set only then, and that call only clears it and leaves the items alone.
        if (selectedPermissions.size() == permissionItems.size()) {
            // Example: 4 items shown, 4 selected, box unticked: the flag becomes true,
            // setChecked(true) fires the listener, and the listener clears the flag. If the box is
            // already ticked, the flag is set false and setChecked fires nothing.
            checkAllToggled = !checkAllCheckBox.isChecked();
            checkAllCheckBox.setChecked(true);
        } else {
            checkAllToggled = checkAllCheckBox.isChecked();
            checkAllCheckBox.setChecked(false);
        }
    }

    /**
     * Handles the picker result for request code 29. Size and display name are read from the first
     * row of the URI's query, and the file path is resolved. The attachment is then built and
     * passed to compressAttachmentByExtension.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 29 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            selectedUri = data.getData();

            // File URIs are served through the app's FileProvider so they can be queried
            if (selectedUri.getScheme().equals("file")) {
                selectedFile = new File(selectedUri.getPath());

                selectedUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", selectedFile);

                usingFileProvider = true;
            }

            Cursor cursor = activity.getContentResolver().query(selectedUri, null, null, null, null);

            if (cursor != null) {

                int fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                // Only the first row is read, since the picker was asked for a single file.
                cursor.moveToFirst();

                double fileSizeInBytes = cursor.getDouble(fileSizeIndex);
                String fileName = cursor.getString(nameIndex);
                String realPath;

                // For a converted file URI the path is already in selectedFile; content URIs go
                // through getPathFromUri with the original result URI.
                if (usingFileProvider) {
                    realPath = selectedFile.getPath();
                    usingFileProvider = false;
                } else {

                    realPath = getPathFromUri(activity, data.getData());
                }

                totalFileSize += fileSizeInBytes;

                attachment = new AskQuestionRequest();
                attachment.setDetail(realPath);
                attachment.setWeight(fileSizeInBytes);
                attachment.setHealthCareOnly(true);

                String extension = "";

                // For content URIs the extension comes from the resolver's MIME type; for other
                // schemes it comes from the file name in the path.
                if (selectedUri.getScheme() != null) {
                    if (selectedUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        extension = mime.getExtensionFromMimeType(activity.getContentResolver().getType(selectedUri));
                    } else {
                        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(selectedUri.getPath())).toString());
                    }
                }

                // Example: display name "photo.png" with extension "png": the anchored, quoted
                // pattern strips the trailing ".png", "photo" is Base64-encoded, the next line
                // removes the line breaks Base64.DEFAULT adds, and ".png" is appended to form the
                // title.
                String encodedFileName = Base64.encodeToString(fileName.replaceAll(Pattern.quote("." + extension) + "$", "").getBytes(), Base64.DEFAULT);

                attachment.setTitle(encodedFileName.replace("\n", "").concat("." + extension));

                compressAttachmentByExtension(attachment, extension);

            }

            // The cursor is closed once, after use, whichever branch ran.
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * Only png, jpg and jpeg go on to compressAndShowImage; a null or other extension leaves the
     * icon as it is. The soft-input mode is reset in every case.
     */
    public void compressAttachmentByExtension(AskQuestionRequest attachment, String extension) {
        if (extension != null) {
            switch (extension) {
                case "png":
                case "jpg":
                case "jpeg":
                    compressAndShowImage(attachment);
                    break;

            }
        }

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Writes a JPEG copy no larger than 80 pixels a side at quality 50 into a "thumbnails" folder
     * under the cache. It then shows the image at the attachment's path as the group icon and
     * hides the placeholder frame. An exception from either step is printed, and the icon then
     * stays as it was.
     */
    public void compressAndShowImage(AskQuestionRequest askQuestionRequest) {
        try {
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(activity);

            compressor.setMaxHeight(80);

            compressor.setMaxWidth(80);

            compressor.setQuality(50);

            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);

            compressor.setDestinationDirectoryPath(new File(activity.getCacheDir(), "thumbnails").getAbsolutePath());

            compressor.compressToFile(new File(askQuestionRequest.getDetail()));

            fragment.getGroupActionIcon().setImageURI(Uri.parse(askQuestionRequest.getDetail()));
            fragment.getGroupActionIcon().setVisibility(View.VISIBLE);
            fragment.getGroupActionGroupIconFrameLayout().setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from a loaded group and locks the parent group (when there is one) and the
     * privacy level against change. Loaded members become local GroupMember entries marked
     * pending, are appended to members, and are then drawn as cards.
     */
    public void bindGroupDetails(GroupDetails groupDetails) {

        // The icon is loaded only when the group has an image; otherwise the view keeps its
        // current content.
        if (groupDetails.getImage() != null) {
            RequestManager requestManager = Glide.with(activity);

            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.ic_group_default_icon)
                    .error(R.drawable.ic_group_default_icon));

            RequestBuilder<Drawable> thumbnail = requestManager.load("http://app-content.example/" + groupDetails.getImage().getPath());

            thumbnail.thumbnail(0.3f);

            thumbnail.into(fragment.getGroupActionIcon());
        }


        fragment.getGroupActionGroupNameEditText().setText(groupDetails.getName());

        fragment.getGroupActionGroupDetailsEditText().setText(groupDetails.getDescription());

        // The parent counts only when both its id and name are present; otherwise selectedGroupId
        // is cleared and the parent fields are hidden. getParentGroup itself must not return null.
        if (groupDetails.getParentGroup().getId() != null && groupDetails.getParentGroup().getName() != null){

            selectedGroupId = groupDetails.getParentGroup().getId();

            fragment.getGroupActionParentGroupEditText().setText(groupDetails.getParentGroup().getName());

            fragment.getGroupActionParentGroupEditText().setEnabled(false);

            fragment.getGroupActionParentGroupTextView().setEnabled(false);

            fragment.getGroupActionParentGroupTextView().setVisibility(View.VISIBLE);

            fragment.getGroupActionParentGroupEditText().setVisibility(View.VISIBLE);
        }
        else {
            selectedGroupId = "";

            fragment.getGroupActionParentGroupTextView().setVisibility(View.GONE);

            fragment.getGroupActionParentGroupEditText().setVisibility(View.GONE);
        }

        // Privacy counts as chosen, so saveGroup's privacy check passes without a tap, and the
        // radio buttons are disabled.
        privacySelected = true;

        fragment.getGroupActionGroupPrivacyRadioGroup().setEnabled(false);

        fragment.getGroupActionGroupPublicPrivacyRadioButton().setEnabled(false);

        fragment.getGroupActionGroupClosedPrivacyRadioButton().setEnabled(false);

        fragment.getGroupActionGroupPrivatePrivacyRadioButton().setEnabled(false);

        privacyType = groupDetails.getPrivacyLevel();

        // Each level from 0 to 3 ticks one radio button; any other value ticks none but is still
        // sent as privacyType.
        switch (groupDetails.getPrivacyLevel()){

            case 3:
                fragment.getGroupActionGroupEncodedPrivacyRadioButton().setChecked(true);
                break;

            case 2:
                fragment.getGroupActionGroupPrivatePrivacyRadioButton().setChecked(true);
                break;

            case 1:
                fragment.getGroupActionGroupClosedPrivacyRadioButton().setChecked(true);
                break;

            case 0:
                fragment.getGroupActionGroupPublicPrivacyRadioButton().setChecked(true);
                break;

        }

        if (groupDetails.getGroupMembers().size() > 0) {

            for (int i = 0; i < groupDetails.getGroupMembers().size(); i++) {

                net.misaren.hit.models.main.group.groupdetails.model.GroupMember member = groupDetails.getGroupMembers().get(i);

                GroupMember groupMember = new GroupMember();

                groupMember.setNickname(member.getInTouchPointName());
                groupMember.setAvatarPath(member.getPhoto());
                groupMember.setPersonId(member.getPersonId());
                groupMember.setId(member.getId());
                groupMember.setHealthcareProvider(member.isHealthcareProvider());
                groupMember.setAccountType(member.getAccountType());
                groupMember.setFirstName(member.getFirstName());
                groupMember.setFullName(member.getFullName());
                groupMember.setHealthcareProvider(member.isHealthcareProvider());
                groupMember.setLastName(member.getLastName());
                groupMember.setProfileType(member.getProfileType());
                // A new view id serves as the key linking this entry to the card that
                // renderMemberViews builds.
                groupMember.setLevel(View.generateViewId());
                // Pending sends this member through the saveGroup branch that returns every stored
                // field.
                groupMember.setPending(true);

                // This local list hides the field of the same name, so the dialog's items are
                // untouched. Each permission is stored ticked, with its id in description, which
                // is what loadMemberPermissions matches when pre-ticking.
                List<PermissionItem> permissionItems = new ArrayList<>();

                for (int j = 0; j < member.getGroupPermissions().size(); j++){

                    GroupPermission permission = member.getGroupPermissions().get(j);

                    PermissionItem permissionItem = new PermissionItem();

                    permissionItem.setPermissionId(permission.getPermissionType());
                    permissionItem.setName(permission.getName());
                    permissionItem.setDescription(permission.getId());
                    permissionItem.setEnabled(permission.getValid());
                    permissionItem.setChecked(true);

                    permissionItems.add(permissionItem);

                }

                // A copy is stored, and later edits replace the member's list instead of changing
                // it.
                groupMember.setGroupActions(new ArrayList<>(permissionItems));

                members.add(groupMember);

            }

            // Cards are drawn only when at least one member was loaded; the member row becomes
            // visible either way.
            renderMemberViews();

        }

        fragment.getGroupActionMembersFlexBoxLayout().setVisibility(View.VISIBLE);

        // The fragment hides the form before the load; it shows again once the group is bound.
        fragment.getGroupActionContent().setVisibility(View.VISIBLE);

    }

    /**
     * Draws one card for each entry in members and uses each entry's level as the id of its close
     * and edit buttons. Unlike addMember, it runs no duplicate check and opens no dialog.
     */
    public void renderMemberViews(){

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < members.size(); i++){

            ConstraintLayout shortNameLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_group_member_layout_item, null);

            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);

            shortNameLayout.setLayoutParams(params);

            AppCompatImageView closeImage = shortNameLayout.findViewById(R.id.close_group_member_image);
            AppCompatImageView editImage = shortNameLayout.findViewById(R.id.edit_group_member_image);

            CircleImageView avatar = shortNameLayout.findViewById(R.id.group_member_avatar);

            TextView name = shortNameLayout.findViewById(R.id.group_member_name);

            name.setText(members.get(i).getFullName());

            RequestManager requestManager = Glide.with(activity);

            requestManager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo));

            RequestBuilder<Drawable> thumbnail = requestManager.load("http://app-content.example/" + members.get(i).getAvatarPath());

            thumbnail.thumbnail(0.3f);

            thumbnail.into(avatar);

            // Both buttons carry the member's level, which the handlers below compare with
            // view.getId().
            closeImage.setId(members.get(i).getLevel());
            editImage.setId(members.get(i).getLevel());

            members.get(i).setCardView(shortNameLayout);

            if (fragment.isAdded()){

                fragment.getGroupActionMembersFlexBoxLayout().addView(shortNameLayout);

            }

            // Same close and edit handlers as in addMember, keyed on level so that removals that
            // shift indices do not break the lookup.
            closeImage.setOnClickListener(view -> {
                for (int j = 0; j < members.size(); j++) {
                    if (members.get(j).getLevel() == view.getId()) {
                        fragment.getGroupActionMembersFlexBoxLayout().removeView(shortNameLayout);
                        members.remove(j);
                        break;
                    }
                }

            });

            editImage.setOnClickListener(view -> {
                for (int j = 0; j < members.size(); j++) {
                    if (members.get(j).getLevel() == view.getId()) {
                        if (members.get(j).getGroupActions() != null) {
                            selectedPermissions = new ArrayList<>(members.get(j).getGroupActions());
                            isEditingMember = true;
                        }
                        showPermissionDialog(members.get(j));
                        break;
                    }
                }
            });

        }

    }

    /**
     * Fetches the groups the chooser may offer by passing 1 to fetchByPermission, with the form
     * blocked by the disable view meanwhile. An empty result writes a notice into the parent field
     * instead of opening the chooser.
     */
    public void loadGroupChooser() {

        fragment.getGroupActionDisableView().setVisibility(View.VISIBLE);
        fragment.getGroupActionProgressBar().smoothToShow();

        groupMemberRepository.fetchByPermission(1, new VarargsCallback() {
            @Override
            public void onError(Object... params) {

                // Error handling matches loadGroup, but the disable view is hidden here instead of
                // the refresh spinner.
                boolean isNetworkError = (boolean) params[1];

                if (activity != null) {

                    if (isNetworkError) {

                        showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.no_internet_connection), false);

                    } else {
                        int errorCode = (int) params[0];
                        if (errorCode == AppConstants.ERROR_CODE_DATA) {

                            showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.data_error), false);

                        } else if (errorCode == AppConstants.ERROR_CODE_SERVER) {

                            showSnackbar(fragment.getGroupActionMainLayout(), activity.getString(R.string.server_error), false);

                        }
                    }

                }

                fragment.getGroupActionProgressBar().smoothToHide();
                fragment.getGroupActionDisableView().setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(Object... params) {

                List<GroupReference> groups = (List<GroupReference>) params[0];

                if (groups.size() == 0) {

                    fragment.getGroupActionParentGroupEditText().setText(activity.getString(R.string.you_do_not_have_any_groups_yet));

                } else {

                    showGroupChooser(groups);

                }

                fragment.getGroupActionProgressBar().smoothToHide();
                fragment.getGroupActionDisableView().setVisibility(View.GONE);

            }
        });

    }

}

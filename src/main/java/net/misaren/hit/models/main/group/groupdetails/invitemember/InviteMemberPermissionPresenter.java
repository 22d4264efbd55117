/*
 * Presents the invite-member screen. It pages through the group members that can be invited and
 * hands each page to the fragment. For a chosen candidate it opens a full-screen dialog that lists
 * the group permissions with a check-all box, then sends an invitation carrying the permissions
 * that were ticked. The widget fields are bound only inside showPermissionDialog, so
 * loadPermissions, setupRecyclerView, submitPermissions and onPermissionClicked must run after it.
 * The permissions, selectedPermissions and ignoreCheckChange fields link row taps, the check-all
 * box and the submit request.
 */
package net.misaren.hit.models.main.group.groupdetails.invitemember;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupaction.GroupPermissionAdapter;
import net.misaren.hit.models.main.group.groupaction.PermissionItem;
import net.misaren.hit.models.main.group.groupaction.service.GroupPermissionsRepository;
import net.misaren.hit.models.main.group.groupaction.model.GroupPermissionDto;
import net.misaren.hit.models.main.searchresult.entries.ProfileSearchResult;
import net.misaren.hit.models.main.searchresult.service.MemberRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's click listener, so row taps come back to onPermissionClicked.
 * The unqualified showSnackbar calls resolve to the AppActionHelper superclass, since this class
 * declares no such method.
 */
public class InviteMemberPermissionPresenter extends AppActionHelper implements GroupPermissionAdapter.OnPermissionClickListener {

    //------------------------------------------------------------------------------------------------------------
    //------------------------------------------ Variable Declaration --------------------------------------------
    //------------------------------------------------------------------------------------------------------------

    // Widgets
    private Dialog dialog;
    /**
     * Root of the inflated dialog layout. Snackbars for submit failures are anchored here so they
     * show over the dialog rather than over the fragment content behind it.
     */
    private View dialogView;
    /**
     * This field and the widget fields after it are reassigned from the new dialog on every
     * showPermissionDialog call, and they stay null until the first call.
     */
    private TextView reloadListTitle;
    private ImageView reloadListButton;
    private ConstraintLayout checkAllLayout;
    private AppCompatCheckBox checkAllCheckBox;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView reloadProgressBar;
    /**
     * Overlay made visible while an invitation request is in flight and hidden again on both
     * success and error.
     */
    private View disableView;
    private AVLoadingIndicatorView progressBar;

    // Objects
    private List<PermissionItem> permissions;
    /**
     * The permissions currently ticked in the dialog. It is filled by row taps or replaced
     * wholesale by the check-all box, and the dismiss listener empties it so the next dialog
     * starts with nothing selected.
     */
    private List<PermissionItem> selectedPermissions;
    /**
     * A new adapter is created in each setupRecyclerView call, so this always refers to the
     * adapter of the most recent dialog.
     */
    private GroupPermissionAdapter permissionAdapter;
    private GroupPermissionsRepository permissionsRepository;
    private MemberRepository memberRepository;
    private FragmentActivity activity;
    private InviteMemberFragment fragment;
    /**
     * One map shared by all submits. Each submit overwrites the same five keys before sending, so
     * no values from an earlier member remain.
     */
    private Map<String, Object> requestParams;
    private net.misaren.hit.models.main.group.service.GroupInvitationApi inviteApi;

    // Variables
    int pageIndex = 0;
    /**
     * Number of members requested per page.
     */
    private int pageSize = 15;
    /**
     * False while a member request is outstanding. A second loadMembers call in that window only
     * stops the refresh indicator and sends nothing.
     */
    boolean readyToLoad = true;
    /**
     * Set when a page comes back empty. Later loads do nothing until a first-page or initial load
     * clears it.
     */
    private boolean endOfList;
    /**
     * Set just before onPermissionClicked changes the check-all box, so the box's listener knows
     * the change reflects the row selection and must not tick or clear every row.
     */
    private boolean ignoreCheckChange = false;

    // Login variables
    private Gson gson;
    /**
     * Raw JSON stored under "LOGIN_RESPONSE". When it is absent, loginUser stays null.
     */
    private String loginResponse;
    private LoginUser loginUser;

    //------------------------------------------------------------------------------------------------------------
    //---------------------------------------------- Constructor -------------------------------------------------
    //------------------------------------------------------------------------------------------------------------

    //Constructor
    public InviteMemberPermissionPresenter(InviteMemberFragment inviteMemberFragment) {

        // Initialize objects
        fragment = inviteMemberFragment;
        // Fragment.getActivity() returns null when the fragment is not attached, which is why the
        // member-loading callbacks check activity before building snackbar text.
        activity = inviteMemberFragment.getActivity();
        memberRepository = new MemberRepository();
        permissions = new ArrayList<>();
        selectedPermissions = new ArrayList<>();
        permissionsRepository = new GroupPermissionsRepository();
        requestParams = new HashMap<String, Object>();
        inviteApi = new net.misaren.hit.models.main.group.service.GroupInvitationApi();

        // Initialize login objects
        gson = new Gson();
        // The saved login JSON is parsed with Gson only when present. A missing entry leaves
        // loginUser unset rather than failing.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    //------------------------------------------------------------------------------------------------------------
    //------------------------------------------ Network Operations ----------------------------------------------
    //------------------------------------------------------------------------------------------------------------

    /*
    Submit permissions
     */
    public void submitPermissions(final InviteCandidate member, final int position){

            // Initialize variables
            JSONArray jsonArray = new JSONArray();
            // Each selected item is turned into a GroupPermissionDto using the reverse of the
            // mapping in loadPermissions. The item's permissionId becomes permissionType and its
            // description becomes the DTO id, so the server receives the ids it originally sent.
            List<GroupPermissionDto> groupPermissions = new ArrayList<>();

            // Transform permissions
            for(int i=0; i<selectedPermissions.size(); i++){

                GroupPermissionDto groupPermissionDto = new GroupPermissionDto();
                groupPermissionDto.setPermissionType(selectedPermissions.get(i).getPermissionId());
                groupPermissionDto.setName(selectedPermissions.get(i).getName());
                groupPermissionDto.setId(selectedPermissions.get(i).getDescription());
                groupPermissionDto.setValid(selectedPermissions.get(i).isEnabled());
                groupPermissions.add(groupPermissionDto);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("permissionType", selectedPermissions.get(i).getPermissionId());
                    jsonObject.put("name", selectedPermissions.get(i).getName());
                    jsonObject.put("id", selectedPermissions.get(i).getDescription());
                    jsonObject.put("isValid", selectedPermissions.get(i).isEnabled());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The request carries status 0, the fragment's group id and the candidate's id. That
            // id is the member description, which loadMembers filled from the search result's
            // getId().
            requestParams.put("requestStatus", 0);
            requestParams.put("groupPermissions", groupPermissions);
            requestParams.put("Id", fragment.getGroupId());
            requestParams.put("personId", member.getDescription());
            requestParams.put("IsValid", true);
            // Covering the dialog and showing the spinner blocks further taps until the callback
            // runs.
            disableView.setVisibility(View.VISIBLE);
            progressBar.smoothToShow();

            inviteApi.sendInvitation(requestParams, new VarargsCallback() {
                @Override
                public void onError(Object... args) {

                    // The callback passes a no-connection flag in args[1] and a status code in
                    // args[0]. The connection case is checked first, so the status code is read
                    // only when the network was reachable.
                    if((boolean)args[1]){

                        showSnackbar(dialogView, activity.getString(R.string.no_internet_connection), false);
                    }
                    else{

                        int statusCode = (int)args[0];
                        // Status codes other than DATA_ERROR and SERVER_ERROR show no message, but
                        // the overlay and spinner are still cleared below.
                        if(statusCode == AppConstants.DATA_ERROR){

                            showSnackbar(dialogView, activity.getString(R.string.data_error), false);
                        }
                        else if(statusCode == AppConstants.SERVER_ERROR){

                            showSnackbar(dialogView, activity.getString(R.string.server_error), false);
                        }
                    }

                    disableView.setVisibility(View.GONE);
                    progressBar.smoothToHide();
                }

                @Override
                public void onSuccess(Object... args) {

                    // The candidate is marked with status 0, the same value sent as requestStatus,
                    // and the fragment redraws the row at the given position. Dismissing the
                    // dialog then fires the dismiss listener, which empties selectedPermissions.
                    member.setStatus(Integer.valueOf(0));
                    fragment.updateMember(member, position);
                    disableView.setVisibility(View.GONE);
                    progressBar.smoothToHide();
                    dialog.dismiss();
                }
            });
    }

    /*
    Fetch permissions
     */
    public void loadPermissions(){

        // Both the adapter and the local list are emptied before each fetch, so a retry after an
        // error does not append a second copy of the permissions.
        permissionAdapter.clearPermissions();
        permissions.clear();

        reloadProgressBar.smoothToShow();
        // On failure the check-all row is hidden and the reload title and button appear. Tapping
        // either one calls this method again.
        permissionsRepository.fetchPermissions(new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                reloadProgressBar.smoothToHide();
                checkAllLayout.setVisibility(View.GONE);
                reloadListTitle.setVisibility(View.VISIBLE);
                reloadListButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object... args) {

                // args[0] holds the fetched DTO list. An empty list adds no rows but still shows
                // the check-all row below.
                List<GroupPermissionDto> groupPermissions = (List<GroupPermissionDto>)args[0];

                if(groupPermissions.size() > 0){

                    for(int i=0; i<groupPermissions.size(); i++){

                        GroupPermissionDto groupPermissionDto = groupPermissions.get(i);
                        PermissionItem permissionItem = new PermissionItem();
                        // Every permission starts unchecked, which matches selectedPermissions
                        // being empty when the dialog opens.
                        permissionItem.setChecked(false);
                        permissionItem.setDescription(groupPermissionDto.getId());
                        permissionItem.setEnabled(groupPermissionDto.isValid());
                        permissionItem.setName(groupPermissionDto.getName());
                        permissionItem.setPermissionId(groupPermissionDto.getPermissionType());
                        permissions.add(permissionItem);
                    }

                    permissionAdapter.addPermissions(permissions);
                }

                // The check-all row is shown and the retry controls are hidden only after a
                // successful fetch, including one that returned no permissions.
                checkAllLayout.setVisibility(View.VISIBLE);
                reloadListTitle.setVisibility(View.GONE);
                reloadListButton.setVisibility(View.GONE);
                reloadProgressBar.smoothToHide();
            }
        });
    }

    //------------------------------------------------------------------------------------------------------------
    //--------------------------------------------- Records View -------------------------------------------------
    //------------------------------------------------------------------------------------------------------------

    /*
    Setup RecyclerView
     */
    public void setupRecyclerView(){

        // Set layout manager for the recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // A new layout manager and adapter are attached each time because showPermissionDialog
        // inflates a new RecyclerView for every dialog.
        recyclerView.setLayoutManager(linearLayoutManager);

        // Set Adapter and various listeners for the adapter
        permissions.clear();
        // The presenter is registered as the listener so checkbox taps in the rows reach
        // onPermissionClicked.
        permissionAdapter = new GroupPermissionAdapter();
        permissionAdapter.setOnPermissionClickListener(this);
        recyclerView.setAdapter(permissionAdapter);
        permissionAdapter.clearPermissions();
    }

    //------------------------------------------------------------------------------------------------------------
    //--------------------------------------------- Integration Operations ----------------------------------------
    //------------------------------------------------------------------------------------------------------------

    /*
    Load members that can be invited
     */
    public void loadMembers(final boolean isFirstPage, String keyword, final boolean onCreateInitialLoad) {

        // Set page index to 0 if first page
        if(isFirstPage || onCreateInitialLoad) {

            // A first-page request or the initial load restarts paging at index 0 and re-enables
            // loading after an earlier empty page.
            pageIndex = 0;
            endOfList = false;
        }

        // Once endOfList is set, a non-first-page call returns at once without touching the
        // refresh indicator.
        if(!endOfList) {

            if(readyToLoad) {

                // Initialize variables
                readyToLoad = false;
                // readyToLoad is cleared before the request starts, so scroll events that arrive
                // while it runs cannot send overlapping page requests.
                fragment.getProgressBar().smoothToShow();

                // The current pageIndex and pageSize are passed along. pageIndex rises by one per
                // non-empty page: after pages 0, 1 and 2 return members it is 3, and if page 3
                // comes back empty, endOfList stops further requests.
                memberRepository.getMembers(fragment.getGroupId(), 0, keyword, pageSize, pageIndex, false, true, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                        boolean noConnection = (boolean) args[1];
                        // readyToLoad is restored first, so a pull-to-refresh or scroll after the
                        // error can try again.
                        readyToLoad = true;

                        // Display error for failure
                        if (noConnection) {

                            if (activity != null) {

                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            }
                        } else {

                            if (activity != null) {

                                int statusCode = (int) args[0];
                                if (statusCode == AppConstants.DATA_ERROR) {

                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                } else if (statusCode == AppConstants.SERVER_ERROR) {

                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }

                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet layout appears only when nothing is listed yet, so
                        // members already shown stay visible after a later page fails.
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... args) {

                        List<ProfileSearchResult> invitationDtos = (List<ProfileSearchResult>) args[0];
                        // Each ProfileSearchResult is copied field by field into an
                        // InviteCandidate. The profile id goes into the description, which
                        // submitPermissions later sends as personId.
                        if(invitationDtos.size() > 0) {

                            List<InviteCandidate> members = new ArrayList<>();
                            for (int i = 0; i < invitationDtos.size(); i++) {

                                ProfileSearchResult profilePresentationDto = invitationDtos.get(i);
                                InviteCandidate groupMember = new InviteCandidate();
                                groupMember.setDescription(profilePresentationDto.getId());
                                groupMember.setName(profilePresentationDto.getFullName());
                                groupMember.setPhoto(profilePresentationDto.getPhoto());
                                groupMember.setFirstName(profilePresentationDto.getFirstName());
                                groupMember.setLastName(profilePresentationDto.getLastName());
                                groupMember.setInTouchPointName(profilePresentationDto.getInTouchPointName());
                                groupMember.setValid(profilePresentationDto.isValid());
                                groupMember.setHealthcareProvider(profilePresentationDto.isHealthcareProvider());
                                groupMember.setProfileType(profilePresentationDto.getProfileType());
                                groupMember.setAccountType(profilePresentationDto.getAccountType());
                                groupMember.setStatus(profilePresentationDto.getRequestStatus());
                                members.add(groupMember);
                            }

                            // Move to the next page and show the loaded members
                            pageIndex++;
                            // isFirstPage is passed through so the fragment can tell a first page
                            // from a page to append.
                            fragment.showMembers(members, isFirstPage);
                        } else {

                            // An empty page marks the end of the list, but only while the activity
                            // reference is non-null.
                            if (activity != null) {
                                endOfList = true;
                            }
                        }

                        // These final steps run for both empty and non-empty pages, re-enabling
                        // loading and stopping both progress indicators.
                        readyToLoad = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            }
            else
                fragment.getRefreshLayout().setRefreshing(false);
        }
    }

    //------------------------------------------------------------------------------------------------------------
    //----------------------------------------------- Event Listeners ---------------------------------------------
    //------------------------------------------------------------------------------------------------------------

    /*
    Show permissions dialog
     */
    public void showPermissionDialog(final InviteCandidate member, final int position){

        // Initialize variables
        dialogView = activity.getLayoutInflater().inflate(R.layout.invite_group_member_permission_dialog, null);
        // A new dialog and view tree are built on every call, and the widget fields below are
        // reassigned to this dialog's views.
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        // The window attributes are copied and widened to full width and height here, but only
        // applied after show() at the end of this method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if(dialog.getWindow() != null)
            lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Initialize widgets
        TextView titleText = (TextView)dialog.findViewById(R.id.group_member_permission_title_text);
        CircleImageView photo = (CircleImageView)dialog.findViewById(R.id.group_member_permission_photo);
        TextView nameText = (TextView)dialog.findViewById(R.id.group_member_permission_name);
        reloadListTitle = (TextView)dialog.findViewById(R.id.group_member_permission_reload_list_title);
        reloadListButton = (ImageView)dialog.findViewById(R.id.group_member_permission_reload_list_button);
        checkAllLayout = (ConstraintLayout)dialog.findViewById(R.id.group_member_permission_check_all_layout);
        checkAllCheckBox = (AppCompatCheckBox)dialog.findViewById(R.id.group_member_permission_check_all_check_box);
        recyclerView = (RecyclerView)dialog.findViewById(R.id.group_member_permission_recycler_view);
        reloadProgressBar = (AVLoadingIndicatorView)dialog.findViewById(R.id.group_member_permission_reload_list_progress_bar);
        AppCompatButton cancelButton = (AppCompatButton)dialog.findViewById(R.id.group_member_permission_cancel_button);
        AppCompatButton submitButton = (AppCompatButton)dialog.findViewById(R.id.group_member_permission_submit_button);
        disableView = dialog.findViewById(R.id.group_member_permission_disable_view);
        progressBar = (AVLoadingIndicatorView)dialog.findViewById(R.id.group_member_permission_progress_bar);

        // Load member photo into view
        RequestManager requestManager = Glide.with(activity);
        RequestBuilder<Drawable> thumbnailRequest;
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo_white_background).error(R.mipmap.user_photo_white_background));
        // The candidate's photo value is appended to a fixed base address. thumbnail(0.3f) first
        // shows a copy at 30% of the target size while the full image loads.
        thumbnailRequest = requestManager.load("http://photos.example/" + member.getPhoto());
        thumbnailRequest.thumbnail(0.3f);
        thumbnailRequest.into(photo);

        // Set dialog name view
        nameText.setText(member.getName());

        // Set up recycler view to show permissions
        setupRecyclerView();

        // Load the Group permissions
        loadPermissions();

        // Add event listeners
        reloadListButton.setOnClickListener(v -> {

            // Both retry controls hide themselves and the check-all row before reloading.
            // loadPermissions then shows the spinner and restores whichever controls match the
            // outcome.
            checkAllLayout.setVisibility(View.GONE);
            reloadListTitle.setVisibility(View.GONE);
            reloadListButton.setVisibility(View.GONE);
            loadPermissions();
        });

        // Tapping the reload title does the same as the reload button.
        reloadListTitle.setOnClickListener(v -> {

            checkAllLayout.setVisibility(View.GONE);
            reloadListTitle.setVisibility(View.GONE);
            reloadListButton.setVisibility(View.GONE);
            loadPermissions();
        });

        // When ignoreCheckChange is false, ticking the box selects every permission and unticking
        // it clears them all. When it is true, the change came from onPermissionClicked and only
        // the flag is reset.
        checkAllCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {

            // Select or clear all permissions, unless the change came from a single item click
            if(isChecked && !ignoreCheckChange) {

                // Each item's checked state is set before the selection list is rebuilt, so the
                // items agree with the adapter after checkAll.
                for(int i=0; i<permissions.size(); i++){

                    permissions.get(i).setChecked(true);
                }

                // selectedPermissions becomes a new list holding every permission. Later row
                // removals therefore do not remove items from permissions itself.
                selectedPermissions = new ArrayList<>(permissions);
                permissionAdapter.checkAll();
            }
            else if(!isChecked && !ignoreCheckChange){

                for(int i=0; i<permissions.size(); i++){

                    permissions.get(i).setChecked(false);
                }

                // A new empty list replaces the selection, and uncheckAll clears the row
                // checkboxes to match.
                selectedPermissions = new ArrayList<>();
                permissionAdapter.uncheckAll();
            }
            else{

                // The flag is consumed here, so exactly one programmatic change of the box is
                // ignored.
                ignoreCheckChange = false;
            }
        });

        // Submit sends the invitation for the candidate and row position captured when the dialog
        // was opened.
        submitButton.setOnClickListener(v -> submitPermissions(member, position));

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // The dismiss listener runs whether the dialog closes by cancel, by the back key (the
        // dialog is cancelable) or after a successful submit, so a stale selection never carries
        // into the next dialog.
        dialog.setOnDismissListener(dialogInterface -> selectedPermissions.clear());

        // Show dialog
        dialog.show();
        // The widened attributes are set after show(), once the dialog window exists. The resize
        // input mode lets the layout shrink when the keyboard is open.
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The row's checkbox state is read after the tap to decide whether the item is added or
     * removed. If that row's view holder cannot be found, the selection stays unchanged, but the
     * check-all box is still re-synced below.
     */
    @Override
    public void onPermissionClicked(PermissionItem permissionItem, int position) {

        // Get permission view holder
        GroupPermissionAdapter.PermissionViewHolder permissionViewHolder = (GroupPermissionAdapter.PermissionViewHolder)recyclerView.findViewHolderForAdapterPosition(position);

        // Add or remove permission item from selected permissions
        if(permissionViewHolder != null){
            // An unchecked box means the item was deselected. It is matched by description, which
            // holds the permission's id, and only the first match is removed.
            if(!permissionViewHolder.getCheckBox().isChecked()){

                for(int i=0; i<selectedPermissions.size(); i++){

                    if(selectedPermissions.get(i).getDescription().equals(permissionItem.getDescription())){

                        selectedPermissions.remove(i);
                        break;
                    }
                }
            }
            else{

                // A checked box appends the tapped item to the selection.
                selectedPermissions.add(permissionItem);
            }
        }

        // Check or UnCheck the check all checkBox; the listener only fires when the state really changes
        if(selectedPermissions.size() == permissions.size()){

            // The box's listener fires only on a real state change, so the flag is set only when
            // the box is currently unticked. Example: ticking the third of 3 rows while the box is
            // unticked sets the flag, so setChecked(true) fires the listener and it only clears
            // the flag. If the box were already ticked, no callback would fire and the flag would
            // stay false.
            ignoreCheckChange = !checkAllCheckBox.isChecked();
            checkAllCheckBox.setChecked(true);
        }
        else{

            // Mirror case: dropping from 3 selected to 2 while the box is ticked sets the flag, so
            // unticking it does not clear the remaining 2 selections.
            ignoreCheckChange = checkAllCheckBox.isChecked();
            checkAllCheckBox.setChecked(false);
        }
    }
}

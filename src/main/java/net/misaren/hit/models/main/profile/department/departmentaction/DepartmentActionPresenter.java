/*
 * Drives the screen for creating or editing a department: it loads a department's name,
 * description, stored attachments and team members into the fragment's views, lets the user attach
 * more files and add, edit or remove members, then sends everything as one multipart request.
 * Files and members live in two in-memory lists, attachedFiles and teamMembers, whose entries are
 * tied to their on-screen cards by a generated view id, so close and edit icons find their entry
 * by id rather than by position. Stored files the user removes are remembered in deletedFileNames
 * and sent with the submit, while only newly picked files are uploaded. For an existing
 * department, loading comes first, since it sets departmentId and resets the lists and the running
 * file size that the other methods build on. A successful submit opens the details screen and
 * reloads the department list.
 */
package net.misaren.hit.models.main.profile.department.departmentaction;

import android.app.Activity;
import id.zelory.compressor.Compressor;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.department.DepartmentFragment;
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsFragment;
import net.misaren.hit.models.main.profile.department.departmentdetails.TeamMemberItem;
import net.misaren.hit.models.main.profile.department.request.DepartmentActionRequest;
import net.misaren.hit.models.main.profile.department.request.DepartmentFetchRequest;
import net.misaren.hit.models.main.profile.department.model.DepartmentDetail;
import net.misaren.hit.models.main.profile.department.model.DepartmentDto;
import net.misaren.hit.models.main.profile.department.model.TeamMember;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showSnackbar, showLoginDialog and getPathFromUri are called here without being declared, so they
 * come from AppActionHelper.
 */
public class DepartmentActionPresenter extends AppActionHelper {
    
    /**
     * Captured once in the constructor from the fragment, so it is null if the fragment was not
     * attached at that moment; the error callbacks check it before building messages.
     */
    FragmentActivity activity;
    DepartmentActionFragment fragment;
    DepartmentFetchRequest departmentDetailsService;
    DepartmentActionRequest departmentService;
    
    /**
     * Holds both stored and newly picked files, with AskQuestionRequest reused as a holder: title
     * is the file name, weight its size, detail a URL part or local path, tags the stored
     * attachment id, priority the view id of its close icon, category the extension, and anonymous
     * marks a file that is already stored.
     */
    List<AskQuestionRequest> attachedFiles = new ArrayList<>();
    
    Gson gson = new Gson();
    /**
     * Read when the presenter is created; submitDepartmentAction reads it again so that a login
     * made since then is seen.
     */
    String loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
    LoginUser loginResponse;
    /**
     * Taken from the login response; submit compares it with the current time to decide between
     * sending and asking for a login.
     */
    Date tokenExpiry;
    /**
     * Uri of the last single picked file; it is replaced by a FileProvider uri when it arrived
     * with the file scheme.
     */
    Uri fileUri;
    /**
     * Running sum of the weights of all listed files. Stored files are added while rendering and
     * picked ones in onActivityResult, and each removal subtracts its own weight.
     */
    double totalFileSize;
    /**
     * Set when a picked uri had the file scheme, so that its path is taken from selectedFile
     * instead of being resolved from the content uri; it is cleared right after that path is read.
     */
    boolean fromFileScheme = false;
    File selectedFile;
    /**
     * Counts the files queued for upload in submit, so it is also the index of the body just added
     * to fileRequestBodies.
     */
    int fileIndex;
    
    Dialog teamMemberDialog;
    /**
     * Holds the last inflated dialog layout; submit also passes it when hiding the keyboard.
     */
    View dialogView;
    /**
     * The member being edited in the dialog. A card's edit icon sets it together with
     * editingMember, and it is reset to a fresh item when the dialog is dismissed.
     */
    TeamMemberItem editedMember = new TeamMemberItem();
    /**
     * Team members in card order; profileType on each item holds the generated id shared by that
     * card's close and edit icons.
     */
    List<TeamMemberItem> teamMembers = new ArrayList<>();
    
    /**
     * Set by loadDepartment and sent as the id part of the submit; it stays empty if no department
     * was loaded.
     */
    String departmentId = "";
    /**
     * Filled with the tags value, the stored attachment id, of each stored file the user closes;
     * sent with the submit as one part per id.
     */
    List<String> deletedFileNames = new ArrayList<>();
    boolean editingMember = false;
    
    /**
     * Parses the saved login response, when present, to get the token expiry, and creates the
     * fetch and submit request objects used later.
     */
    public DepartmentActionPresenter(DepartmentActionFragment departmentActionFragment ) {
        fragment = departmentActionFragment;
        activity = departmentActionFragment.getActivity();
        
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiry = loginResponse.getTokenExpiresDate();
        }
        
        departmentDetailsService = new DepartmentFetchRequest();
        departmentService = new DepartmentActionRequest();
    }
    
    /**
     * Rebuilds the form from a fetched department. The containers and all three lists are emptied
     * and the file size is reset first, so a reload or pull-to-refresh neither duplicates cards
     * nor counts sizes twice.
     */
    public void showDepartmentDetails(DepartmentDetail department) {
        fragment.getDepartmentActionFilesFlexBoxLayout().removeAllViews();
        fragment.getDepartmentActionTeamMembersFlexBoxLayout().removeAllViews();
        
        attachedFiles.clear();
        teamMembers.clear();
        deletedFileNames.clear();
        totalFileSize = 0;
        
        fragment.getDepartmentActionNameEditText().setText(department.getName());
        fragment.getDepartmentActionDetailsEditText().setText(department.getDescription());
        
        // Each stored attachment becomes a holder marked anonymous, which keeps it out of the
        // upload in submit; its id goes into tags so that closing it can report it as deleted.
        if (department.getAttachments().size() > 0) {
            for (int l = 0; l < department.getAttachments().size(); l++) {
                Attachment attachment = department.getAttachments().get(l);
                AskQuestionRequest attachedFile = new AskQuestionRequest();
                attachedFile.setTitle(attachment.getName());
                attachedFile.setWeight(attachment.getContentLength());
                attachedFile.setDetail(attachment.getUrl());
                attachedFile.setTags(attachment.getId());
                // A fresh view id for each file links the close icon drawn in renderAttachedFiles
                // back to this entry.
                attachedFile.setPriority(View.generateViewId());
                attachedFile.setAnonymous(true);
                attachedFile.setCategory(attachment.getExtension());
                
                attachedFiles.add(attachedFile);
            }
            
            renderAttachedFiles();
        }
        
        if (department.getTeamMembers().size() > 0) {
            for (int x = 0; x < department.getTeamMembers().size(); x++) {
                TeamMember teamMember = department.getTeamMembers().get(x);
                // Members from the server are marked owner and not healthcareProvider, which sends
                // them through the full-record branch when the form is submitted.
                TeamMemberItem teamMemberItem = new TeamMemberItem();
                teamMemberItem.setName(teamMember.getFullName());
                teamMemberItem.setHealthcareProviderId(teamMember.getHealthcareProviderId());
                teamMemberItem.setPosition(teamMember.getPosition());
                teamMemberItem.setMobile(teamMember.getMobile());
                teamMemberItem.setEmail(teamMember.getEmail());
                teamMemberItem.setLastName(teamMember.getLastName());
                teamMemberItem.setFirstName(teamMember.getFirstName());
                teamMemberItem.setRequestStatus(teamMember.getRequestStatus());
                teamMemberItem.setPhoto(teamMember.getPhoto());
                // fullName here holds the in-touch-point name, which the card shows for members
                // with a provider id, while name holds the plain full name.
                teamMemberItem.setFullName(teamMember.getInTouchPointName());
                teamMemberItem.setId(teamMember.getId());
                teamMemberItem.setDepartmentId(teamMember.getDepartmentId());
                // profileType is reused to store the generated id shared by this member's close
                // and edit icons.
                teamMemberItem.setProfileType(View.generateViewId());
                teamMemberItem.setOwner(true);
                teamMemberItem.setHealthcareProvider(false);
                
                teamMembers.add(teamMemberItem);
            }
            
            renderTeamMembers();
        }
        
        // The content stays hidden from loadDepartment onward until the data has been placed in
        // the views.
        fragment.getDepartmentActionContent().setVisibility(View.VISIBLE);
    }
    
    /**
     * Updates only the name text on the member's existing card after an edit; the card is not
     * rebuilt.
     */
    public void showMemberName(TeamMemberItem member) {
        ((TextView) member.getCard().findViewById(R.id.team_member_name)).setText(member.getName());
    }
    
    /**
     * The no-internet layout's tap loads the department being edited again.
     */
    public void onNoInternetLayoutClick() {
        loadDepartment(departmentId);
    }

    /**
     * Hides the form, shows the spinner and fetches the department. The id is stored first so that
     * a tap on the no-internet layout retries the same department.
     */
    public void loadDepartment(String id) {
        fragment.getDepartmentActionContent().setVisibility(View.GONE);
        fragment.getDepartmentActionRefreshLayout().setEnabled(true);
        
        departmentId = id;
        
        fragment.getDepartmentActionProgressBar().smoothToShow();
        departmentDetailsService.fetchDepartment(id, new VarargsCallback() {
            @Override
            public void onError(Object... value) {
                // value[0] is the error level and value[1] tells whether the network was missing;
                // levels other than the data and server ones show no message. The spinner, the
                // refresh indicator and the blocking view are cleared in every case.
                boolean noInternetConnection = (boolean) value[1];
                
                if (activity != null) {
                    if (noInternetConnection) {
                        showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        //Other form of error
                        int errorLevel = (int) value[0];
                        
                        if (errorLevel == AppConstants.DATA_ERROR_LEVEL) {//Data error level
                            showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.data_error), false);
                            
                        } else if (errorLevel == AppConstants.SERVER_ERROR_LEVEL) {//Server error level
                            showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                
                fragment.getDepartmentActionRefreshLayout().setRefreshing(false);
                fragment.getDepartmentActionProgressBar().smoothToHide();
                fragment.getDepartmentActionDisableView().setVisibility(View.GONE);
            }
            
            @Override
            public void onSuccess(Object... value) {
                // value[0] carries the DepartmentDetail; the form is filled before the spinner
                // hides, so the content appears as loading ends.
                DepartmentDetail departmentDetail = (DepartmentDetail) value[0];
                
                showDepartmentDetails(departmentDetail);
                fragment.getDepartmentActionProgressBar().smoothToHide();
                fragment.getDepartmentActionRefreshLayout().setRefreshing(false);
            }
        });
    }
    
    /**
     * Draws a card for each item already in teamMembers, as filled by showDepartmentDetails. It
     * does not clear the container itself and relies on the caller having emptied it.
     */
    public void renderTeamMembers() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        for (int i = 0; i < teamMembers.size(); i++) {
            ConstraintLayout teamMemberLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_team_member_layout_item, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            
            // Margins of 10 pixels on each side space the cards inside the flex box.
            layoutParams.setMargins(10, 10, 10, 10);
            teamMemberLayout.setLayoutParams(layoutParams);
            
            ImageView closeImage = teamMemberLayout.findViewById(R.id.close_team_member_image);
            ImageView editImage = teamMemberLayout.findViewById(R.id.edit_team_member_image);
            CircleImageView avatar = teamMemberLayout.findViewById(R.id.team_member_avatar);
            TextView name = teamMemberLayout.findViewById(R.id.team_member_name);
            
            // A member with a provider id shows its fullName and photo and gets no edit icon; one
            // without a provider id shows name and can be edited.
            if (teamMembers.get(i).getHealthcareProviderId() != null) {
                editImage.setVisibility(View.GONE);
                name.setText(teamMembers.get(i).getFullName());
                
                RequestManager mGlideRequestManager = Glide.with(activity);
                
                RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo);
                
                mGlideRequestManager.applyDefaultRequestOptions(options);
                // Glide loads the photo from a fixed base address joined with the stored photo
                // value, showing the user placeholder while waiting and on error.
                RequestBuilder<Drawable> thumbnailRequest = mGlideRequestManager
                    .load("http://files.example/" + teamMembers.get(i).getPhoto());
                
                thumbnailRequest.thumbnail((float) 0.3);
                thumbnailRequest.into(avatar);
            } else {
                name.setText(teamMembers.get(i).getName());
                editImage.setVisibility(View.VISIBLE);
            }
            
            // Both icons take the member's profileType as their view id. This is how the click
            // handlers below find the entry even after earlier removals have shifted list
            // positions.
            closeImage.setId(teamMembers.get(i).getProfileType());
            editImage.setId(teamMembers.get(i).getProfileType());
            teamMembers.get(i).setCard(teamMemberLayout);
            
            // The card is added only while the fragment is attached; the item keeps a reference to
            // it either way.
            if (fragment.isAdded()) {
                fragment.getDepartmentActionTeamMembersFlexBoxLayout().addView(teamMemberLayout);
            }
            
            // Removes the card and the list entry with the matching id; a server member removed
            // here is simply left out of the JSON sent on submit.
            closeImage.setOnClickListener(v -> {
                for (int i1 = 0; i1 < teamMembers.size(); i1++) {
                    if (teamMembers.get(i1).getProfileType() == v.getId()) {
                        fragment.getDepartmentActionTeamMembersFlexBoxLayout().removeView(teamMemberLayout);
                        teamMembers.remove(i1);
                        
                        break;
                    }
                }
                
            });
            
            // Opens the dialog in edit mode on the matching item; the dismiss listener in
            // showAddTeamMemberDialog resets both fields afterwards.
            editImage.setOnClickListener(v -> {
                for (int i1 = 0; i1 < teamMembers.size(); i1++) {
                    if (teamMembers.get(i1).getProfileType() == v.getId()) {
                        editingMember = true;
                        editedMember = teamMembers.get(i1);
                        
                        showAddTeamMemberDialog();
                        
                        break;
                    }
                }
                
            });
        }
    }
    
    /**
     * Opens the system picker for several files of the listed document and image types, but only
     * when both storage permissions are granted (0 is PERMISSION_GRANTED); otherwise it requests
     * MainActivity.PERMISSIONS.
     */
    public void openFilePicker() {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String[] mimeTypes =
                {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pps",/*PPS*/ "application/ppsx",/*PPSX*/ "application/sldx",/*SLDX*/ "application/pub",/*PUB*/ "application/epub",/*EPUB*/ "application/pdf",/*PDF*/ "application/odf",/*ODF*/ "image/jpeg",/*JPEG*/ "image/jpg",/*JPG*/ "image/png",/*PNG*/ "application/tiff",/*TIFF*/ "image/gif",/*GIF*/ "application/bmp",/*BMP*/};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            
            if (fragment.getActivity() != null) {
                // Started from the activity with request code 27, the same code that
                // onActivityResult here checks for.
                fragment.getActivity().startActivityForResult(intent, 27);
            }
        } else {
            // The permission request uses the same code, 27.
            fragment.requestPermissions(MainActivity.PERMISSIONS, 27);
        }
    }
    
    /**
     * Validates the form, builds the multipart parts and sends them. Validation stops at the first
     * empty field, so with both fields empty only the name gets the error.
     */
    public void submitDepartmentAction() {
        String name = "";
        String details = "";
        
        boolean allSet = true;
        
        if (fragment.getDepartmentActionNameEditText().getText() != null) {
            name = fragment.getDepartmentActionNameEditText().getText().toString();
        }
        
        if (fragment.getDepartmentActionDetailsEditText().getText() != null) {
            details = fragment.getDepartmentActionDetailsEditText().getText().toString();
        }
        
        if (name.isEmpty()) {
            allSet = false;
            fragment.getDepartmentActionNameEditText().setError(activity.getString(R.string.this_field_is_required));
        } else if (details.isEmpty()) {
            allSet = false;
            fragment.getDepartmentActionDetailsEditText().setError(activity.getString(R.string.this_field_is_required));
        }
        
        if (allSet) {
            // The login response is read again here, so a token renewed since the presenter was
            // built is the one checked.
            loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginResponseJson != null) {
                loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
                tokenExpiry = loginResponse.getTokenExpiresDate();
            }
            // The request goes out only when the token expires after now; otherwise the inherited
            // login dialog is shown and nothing is sent.
            if (tokenExpiry.getTime() > (Calendar.getInstance().getTime()).getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, dialogView);
                
                // Plain-text parts carry the id, name and description; the id is empty for a
                // department that was never loaded.
                RequestBody departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), departmentId);
                RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
                RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), details);
                
                List<RequestBody> fileRequestBodies = new ArrayList<>();
                List<MultipartBody.Part> fileParts = new ArrayList<>();
                
                fileIndex = 0;
                // Only entries not marked anonymous, which are the files picked in this session,
                // are read from their local path and uploaded under the FILES field, with their
                // encoded title as the file name. Stored files stay on the server unless they are
                // listed as deleted.
                for (int i = 0; i < attachedFiles.size(); i++) {
                    if (!attachedFiles.get(i).isAnonymous()) {
                        // create RequestBody instance from file
                        
                        File file = new File(attachedFiles.get(i).getDetail());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
                        
                        fileRequestBodies.add(requestBody);
                        
                        // MultipartBody.Part is used to send also the actual file name
                        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("FILES", attachedFiles.get(i).getTitle(), fileRequestBodies.get(fileIndex));
                        fileParts.add(fileBody);
                        
                        fileIndex++;
                    }
                }
                
                //Adding removed Files Names
                List<RequestBody> fileNameBodies = new ArrayList<>();
                
                // Each id collected in deletedFileNames becomes its own plain-text part.
                for (int i = 0; i < deletedFileNames.size(); i++) {
                    RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), deletedFileNames.get(i));
                    fileNameBodies.add(fileNameBody);
                }
                
                JSONArray jsonArray = new JSONArray();
                
                // Each member becomes one JSON object in one of three shapes, chosen by its flags.
                for (int l = 0; l < teamMembers.size(); l++) {
                    JSONObject jsonObject = new JSONObject();
                    // A member typed into the dialog (healthcareProvider true) sends its typed
                    // fields, no provider id and request status 0; its department and member ids
                    // are fixed constants rather than item values.
                    if (teamMembers.get(l).isHealthcareProvider()) {
                        try {
                            jsonObject.put("firstName", teamMembers.get(l).getFirstName());
                            jsonObject.put("lastName", teamMembers.get(l).getLastName());
                            jsonObject.put("fullName", JSONObject.NULL);
                            jsonObject.put("inTouchPointName", JSONObject.NULL);
                            jsonObject.put("email", teamMembers.get(l).getEmail());
                            jsonObject.put("mobile", teamMembers.get(l).getMobile());
                            jsonObject.put("photo", JSONObject.NULL);
                            jsonObject.put("position", teamMembers.get(l).getPosition());
                            jsonObject.put("requestStatus", 0);
                            jsonObject.put("healthcareProviderId", JSONObject.NULL);
                            jsonObject.put("departmentId", "00000000-0000-0000-0000-000000000000");
                            jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A member that was neither typed in nor loaded from the server sends only
                        // its provider id, with every other text field null and status 0.
                        if (!teamMembers.get(l).isOwner()) {
                            try {
                                jsonObject.put("firstName", JSONObject.NULL);
                                jsonObject.put("lastName", JSONObject.NULL);
                                jsonObject.put("fullName", JSONObject.NULL);
                                jsonObject.put("inTouchPointName", JSONObject.NULL);
                                jsonObject.put("email", JSONObject.NULL);
                                jsonObject.put("mobile", JSONObject.NULL);
                                jsonObject.put("photo", JSONObject.NULL);
                                jsonObject.put("position", JSONObject.NULL);
                                jsonObject.put("requestStatus", 0);
                                jsonObject.put("healthcareProviderId", teamMembers.get(l).getHealthcareProviderId());
                                jsonObject.put("departmentId", "00000000-0000-0000-0000-000000000000");
                                jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A member loaded from the server sends its full record with its own
                            // ids and request status; null or empty optional strings become JSON
                            // null instead of empty strings.
                            try {
                                jsonObject.put("firstName", teamMembers.get(l).getFirstName());
                                jsonObject.put("lastName", teamMembers.get(l).getLastName());
                                // The JSON fullName takes the item's name, while inTouchPointName
                                // takes the item's fullName, matching how showDepartmentDetails
                                // filled them.
                                jsonObject.put("fullName", teamMembers.get(l).getName());
                                if (teamMembers.get(l).getFullName() != null && !teamMembers.get(l).getFullName().isEmpty()) {
                                    jsonObject.put("inTouchPointName", teamMembers.get(l).getFullName());
                                } else {
                                    jsonObject.put("inTouchPointName", JSONObject.NULL);
                                }
                                if (teamMembers.get(l).getEmail() != null && !teamMembers.get(l).getEmail().isEmpty()) {
                                    jsonObject.put("email", teamMembers.get(l).getEmail());
                                } else {
                                    jsonObject.put("email", JSONObject.NULL);
                                }
                                if (teamMembers.get(l).getMobile() != null && !teamMembers.get(l).getMobile().isEmpty()) {
                                    jsonObject.put("mobile", teamMembers.get(l).getMobile());
                                } else {
                                    jsonObject.put("mobile", JSONObject.NULL);
                                }
                                if (teamMembers.get(l).getPhoto() != null && !teamMembers.get(l).getPhoto().isEmpty()) {
                                    jsonObject.put("photo", teamMembers.get(l).getPhoto());
                                } else {
                                    jsonObject.put("photo", JSONObject.NULL);
                                }
                                jsonObject.put("position", teamMembers.get(l).getPosition());
                                jsonObject.put("requestStatus", teamMembers.get(l).getRequestStatus());
                                if (teamMembers.get(l).getHealthcareProviderId() != null && !teamMembers.get(l).getHealthcareProviderId().isEmpty()) {
                                    jsonObject.put("healthcareProviderId", teamMembers.get(l).getHealthcareProviderId());
                                } else {
                                    jsonObject.put("healthcareProviderId", JSONObject.NULL);
                                }
                                jsonObject.put("departmentId", teamMembers.get(l).getDepartmentId());
                                jsonObject.put("id", teamMembers.get(l).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    
                    jsonArray.put(jsonObject);
                }
                
                // The whole member array travels as a single plain-text part.
                RequestBody jsonBody = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
                
                // The disable view blocks input while the request runs. Both callbacks hide the
                // spinner, but only the error path removes the blocking view; success leaves it
                // under the details screen it opens.
                fragment.getDepartmentActionDisableView().setVisibility(View.VISIBLE);
                fragment.getDepartmentActionProgressBar().smoothToShow();
                departmentService.submit(departmentIdBody, nameBody, descriptionBody, jsonBody, fileParts, fileNameBodies, new VarargsCallback() {
                    @Override
                    public void onError(Object... value) {
                        // Uses the same error mapping as loadDepartment: value[1] is the
                        // missing-network flag and value[0] the error level.
                        boolean noInternetConnection = (boolean) value[1];
                        
                        if (activity != null) {
                            if (noInternetConnection) {
                                showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                //Other form of error
                                int errorLevel = (int) value[0];
                                
                                if (errorLevel == AppConstants.DATA_ERROR_LEVEL) {//Data error level
                                    showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.data_error), false);
                                    
                                } else if (errorLevel == AppConstants.SERVER_ERROR_LEVEL) {//Server error level
                                    showSnackbar(fragment.getDepartmentActionMainLayout(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        
                        fragment.getDepartmentActionProgressBar().smoothToHide();
                        fragment.getDepartmentActionDisableView().setVisibility(View.GONE);
                    }
                    
                    @Override
                    public void onSuccess(Object... value) {
                        // value[0] is the saved DepartmentDto. Its id, plus the user id when a
                        // login exists, are passed to the details screen.
                        DepartmentDto department = (DepartmentDto) value[0];
                        
                        DepartmentDetailsFragment departmentDetailsFragment = new DepartmentDetailsFragment();
                        
                        Bundle bundle = new Bundle();
                        if (loginResponse != null) {
                            bundle.putString("healthcareProviderId", loginResponse.getUserId());
                        }
                        bundle.putString("DEPARTMENT_ID", department.getId());
                        
                        departmentDetailsFragment.setArguments(bundle);
                        
                        if (fragment.getFragmentManager() != null) {
                            // The list beneath stays resumed under the screens added over it, so it
                            // reloads now to show the saved department on the way back.
                            Fragment list = fragment.getFragmentManager().findFragmentByTag("DEPARTMENT");
                            if (list instanceof DepartmentFragment)
                                ((DepartmentFragment) list).loadDepartments();
                            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                            // The details screen is added over main_content under the
                            // DEPARTMENT_DETAILS tag, and the back-stack entry lets Back return to
                            // this form.
                            transaction.add(R.id.main_content, departmentDetailsFragment, "DEPARTMENT_DETAILS");
                            transaction.addToBackStack("DEPARTMENT_ACTION");
                            transaction.commit();
                        }
                    }
                });
            } else {
                showLoginDialog(activity);
            }
        }
    }
    
    /**
     * Shows a dialog to the user to add their team member
     */
    public void showAddTeamMemberDialog() {
        // Inflates a new dialog on each call. For edits it prefills from editedMember, leaving
        // email and mobile blank when they are null or empty.
        dialogView = activity.getLayoutInflater().inflate(R.layout.add_team_member_dialog, null);
        teamMemberDialog = new Dialog(activity, R.style.MyDialog);
        teamMemberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        teamMemberDialog.setCancelable(true);
        teamMemberDialog.setContentView(dialogView);
        
        // The window's attributes are copied, set to wrap content in both directions, and applied
        // after show() further down.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        
        if (teamMemberDialog.getWindow() != null) {
            wmlp.copyFrom(teamMemberDialog.getWindow().getAttributes());
        }
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        CircleImageView defaultAvatar = teamMemberDialog.findViewById(R.id.team_member_default_avatar);
        CircleImageView avatar = teamMemberDialog.findViewById(R.id.team_member_avatar);
        
        TextInputEditText firstNameEditText = teamMemberDialog.findViewById(R.id.team_member_first_name_edit_text);
        TextInputEditText lastNameEditText = teamMemberDialog.findViewById(R.id.team_member_last_name_edit_text);
        TextInputEditText emailEditText = teamMemberDialog.findViewById(R.id.team_member_email_edit_text);
        TextInputEditText mobileEditText = teamMemberDialog.findViewById(R.id.team_member_mobile_edit_text);
        TextInputEditText positionEditText = teamMemberDialog.findViewById(R.id.team_member_position_edit_text);
        
        Button cancel = teamMemberDialog.findViewById(R.id.team_member_cancel_button);
        Button submit = teamMemberDialog.findViewById(R.id.team_member_submit_button);
        
        if (editingMember) {
            firstNameEditText.setText(editedMember.getFirstName());
            lastNameEditText.setText(editedMember.getLastName());
            if (editedMember.getEmail() != null && !editedMember.getEmail().isEmpty()) {
                emailEditText.setText(editedMember.getEmail());
            }
            if (editedMember.getMobile() != null && !editedMember.getMobile().isEmpty()) {
                mobileEditText.setText(editedMember.getMobile());
            }
            positionEditText.setText(editedMember.getPosition());
        }
        
        submit.setOnClickListener(view -> {
            String firstName = "";
            String lastName = "";
            String email = "";
            String mobile = "";
            String position = "";
            
            boolean allSet = true;
            
            if (firstNameEditText.getText() != null) {
                firstName = firstNameEditText.getText().toString();
            }
            if (lastNameEditText.getText() != null) {
                lastName = lastNameEditText.getText().toString();
            }
            if (emailEditText.getText() != null) {
                email = emailEditText.getText().toString();
            }
            if (mobileEditText.getText() != null) {
                mobile = mobileEditText.getText().toString();
            }
            if (positionEditText.getText() != null) {
                position = positionEditText.getText().toString();
            }
            
            // Only the first missing field among first name, last name and position gets an error;
            // email and mobile are optional.
            if (firstName.isEmpty()) {
                allSet = false;
                firstNameEditText.setError(activity.getString(R.string.this_field_is_required));
            } else if (lastName.isEmpty()) {
                allSet = false;
                lastNameEditText.setError(activity.getString(R.string.this_field_is_required));
            } else if (position.isEmpty()) {
                allSet = false;
                positionEditText.setError(activity.getString(R.string.this_field_is_required));
            }
            
            if (allSet) {
                if (editingMember) {
                    // For an edit, teamMemberItem is the same object as editedMember, so the list
                    // entry changes in place and its existing card stays linked. A server member
                    // keeps its owner flag and ids, so it is still sent as a full record with its
                    // own id.
                    if (editedMember.isOwner()) {
                        TeamMemberItem teamMemberItem = editedMember;
                        
                        teamMemberItem.setFirstName(firstName);
                        teamMemberItem.setLastName(lastName);
                        teamMemberItem.setName(firstName + " " + lastName);
                        teamMemberItem.setEmail(email);
                        teamMemberItem.setMobile(mobile);
                        teamMemberItem.setPosition(position);
                        teamMemberItem.setHealthcareProvider(false);
                        teamMemberItem.setOwner(true);
                        teamMemberItem.setPhoto(editedMember.getPhoto());
                        teamMemberItem.setFullName(editedMember.getFullName());
                        teamMemberItem.setHealthcareProviderId(editedMember.getHealthcareProviderId());
                        teamMemberItem.setDepartmentId(editedMember.getDepartmentId());
                        teamMemberItem.setId(editedMember.getId());
                        teamMemberItem.setCard(editedMember.getCard());
                        
                        showMemberName(teamMemberItem);
                        
                        teamMemberDialog.dismiss();
                    } else {
                        // Any other edited member becomes a typed-in entry with a new random
                        // provider id, so it is sent with its typed fields on submit.
                        TeamMemberItem teamMemberItem = editedMember;
                        
                        teamMemberItem.setFirstName(firstName);
                        teamMemberItem.setLastName(lastName);
                        teamMemberItem.setName(firstName + " " + lastName);
                        teamMemberItem.setEmail(email);
                        teamMemberItem.setMobile(mobile);
                        teamMemberItem.setPosition(position);
                        teamMemberItem.setHealthcareProvider(true);
                        teamMemberItem.setOwner(false);
                        teamMemberItem.setHealthcareProviderId(UUID.randomUUID().toString());
                        teamMemberItem.setCard(editedMember.getCard());
                        
                        showMemberName(teamMemberItem);
                        
                        teamMemberDialog.dismiss();
                    }
                } else {
                    // A new entry is typed in: healthcareProvider is true and owner is false, and
                    // it gets a random provider id, so the duplicate check in addTeamMember does
                    // not match it against other entries.
                    TeamMemberItem teamMemberItem = new TeamMemberItem();
                    
                    teamMemberItem.setFirstName(firstName);
                    teamMemberItem.setLastName(lastName);
                    teamMemberItem.setName(firstName + " " + lastName);
                    teamMemberItem.setEmail(email);
                    teamMemberItem.setMobile(mobile);
                    teamMemberItem.setPosition(position);
                    teamMemberItem.setHealthcareProvider(true);
                    teamMemberItem.setOwner(false);
                    teamMemberItem.setHealthcareProviderId(UUID.randomUUID().toString());
                    
                    addTeamMember(teamMemberItem);
                    
                    teamMemberDialog.dismiss();
                }
            }
        });
        
        cancel.setOnClickListener(v -> teamMemberDialog.dismiss());
        
        // Resetting here covers save, cancel and back alike, so the next dialog opened to add a
        // member starts in add mode.
        teamMemberDialog.setOnDismissListener(dialog -> {
            editingMember = false;
            editedMember = new TeamMemberItem();
        });
        
        teamMemberDialog.show();
        
        teamMemberDialog.getWindow().setAttributes(wmlp);
        // Resize mode keeps the fields reachable when the keyboard opens.
        teamMemberDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    /**
     * Draws cards for the stored files in attachedFiles. Images load a thumbnail, the other listed
     * types get a fixed icon, and any other type keeps the layout's default image.
     */
    public void renderAttachedFiles() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        for (int i = 0; i < attachedFiles.size(); i++) {
            
            ConstraintLayout attachmentLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
            ImageView imageFile = attachmentLayout.findViewById(R.id.image_file);
            ImageView closeFile = attachmentLayout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = attachmentLayout.findViewById(R.id.file_progress_bar);
            
            closeFile.setId(attachedFiles.get(i).getPriority());
            String category = attachedFiles.get(i).getCategory();
            // category holds the extension with its leading dot, so ".png" becomes "png" here;
            // unlike addAttachedFile, xls and xlsx fall through without an icon.
            switch (category.substring(1)) {
                case "png":
                    loadFileThumbnail(attachedFiles.get(i), progressBar, imageFile);
                    break;
                case "jpg":
                    loadFileThumbnail(attachedFiles.get(i), progressBar, imageFile);
                    break;
                case "jpeg":
                    loadFileThumbnail(attachedFiles.get(i), progressBar, imageFile);
                    break;
                case "gif":
                    imageFile.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    imageFile.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    imageFile.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    imageFile.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    imageFile.setImageResource(R.drawable.tiff);
                    break;
            }
            
            // Sizes of stored files are added here; showDepartmentDetails resets the total first.
            totalFileSize += attachedFiles.get(i).getWeight();
            fragment.getDepartmentActionFilesFlexBoxLayout().addView(attachmentLayout);
            // The upload button takes the accent background while any file is listed and goes back
            // to the dark one when the last file is removed.
            fragment.getDepartmentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
            // Hides the card, takes back its size and records the stored attachment's id in
            // deletedFileNames, so submit tells the server to drop it. For example, with sizes 100
            // and 250 listed (total 350), closing the 250 one leaves 100.
            closeFile.setOnClickListener(v -> {
                for (int i1 = 0; i1 < attachedFiles.size(); i1++) {
                    if (v.getId() == attachedFiles.get(i1).getPriority()) {
                        attachmentLayout.setVisibility(View.GONE);
                        totalFileSize = totalFileSize - attachedFiles.get(i1).getWeight();
                        deletedFileNames.add(attachedFiles.get(i1).getTags());
                        attachedFiles.remove(i1);
                        if (attachedFiles.size() == 0) {
                            fragment.getDepartmentActionUploadFilesButton().setBackground(fragment.getResources()
                                .getDrawable(R.drawable.rounded_primary_dark_view));
                        }
                        break;
                    }
                }
                
            });
        }
    }
    
    /**
     * Loads a stored image with Glide from the fixed base address plus the entry's detail,
     * center-cropped to 80 by 80 and skipping the memory cache. The card's spinner hides on both
     * success and failure, and returning false lets Glide set the image or the error drawable
     * itself.
     */
    private void loadFileThumbnail(AskQuestionRequest attachedFile, AVLoadingIndicatorView progressBar, ImageView imageView) {
        progressBar.smoothToShow();
        RequestManager mGlideRequestManager = Glide.with(activity);
        
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .error(R.drawable.ic_error)
            .placeholder(R.color.grey_400)
            .dontAnimate()
            .disallowHardwareConfig()
            .override(80, 80)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        
        mGlideRequestManager.applyDefaultRequestOptions(options);
        RequestBuilder<Drawable> thumbnailRequest = mGlideRequestManager
            .load("http://files.example/" + attachedFile.getDetail());
        
        thumbnailRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.smoothToHide();
                return false;
            }
            
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.smoothToHide();
                return false;
            }
        });
        thumbnailRequest.into(imageView);
    }
    
    boolean memberAlreadyAdded = false;
    
    /**
     * Adds one member and its card unless another entry has the same provider id; in that case a
     * snackbar names the existing member and nothing changes.
     */
    public void addTeamMember(TeamMemberItem teamMemberItem) {
        memberAlreadyAdded = false;
        for (int i0 = 0; i0 < teamMembers.size(); i0++) {
            // A null provider id never matches, so such items are always added; memberAlreadyAdded
            // is true only when the loop stopped at a match.
            if (teamMemberItem.getHealthcareProviderId() != null && teamMemberItem.getHealthcareProviderId().equals(teamMembers.get(i0).getHealthcareProviderId())) {
                //Already added
                if (!teamMemberItem.isHealthcareProvider()) {
                    // An entry that was not typed in is named by the existing entry's fullName, a
                    // typed-in one by its name.
                    showSnackbar(fragment.getDepartmentActionMainLayout(), fragment.getString(R.string.team_member_already_added, teamMembers.get(i0).getFullName()), false);
                } else {
                    showSnackbar(fragment.getDepartmentActionMainLayout(), fragment.getString(R.string.team_member_already_added, teamMembers.get(i0).getName()), false);
                }
                
                memberAlreadyAdded = true;
                break;
            } else {
                memberAlreadyAdded = false;
            }
        }
        
        if (!memberAlreadyAdded) {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConstraintLayout teamMemberLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_team_member_layout_item, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            
            layoutParams.setMargins(10, 10, 10, 10);
            teamMemberLayout.setLayoutParams(layoutParams);
            
            ImageView closeImage = teamMemberLayout.findViewById(R.id.close_team_member_image);
            ImageView editImage = teamMemberLayout.findViewById(R.id.edit_team_member_image);
            CircleImageView avatar = teamMemberLayout.findViewById(R.id.team_member_avatar);
            TextView name = teamMemberLayout.findViewById(R.id.team_member_name);
            
            // Here the card style follows the healthcareProvider flag: typed-in members show name
            // and an edit icon, others show fullName and photo without one.
            if (!teamMemberItem.isHealthcareProvider()) {
                editImage.setVisibility(View.GONE);
                name.setText(teamMemberItem.getFullName());
                
                RequestManager mGlideRequestManager = Glide.with(activity);
                
                RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo);
                
                mGlideRequestManager.applyDefaultRequestOptions(options);
                RequestBuilder<Drawable> thumbnailRequest = mGlideRequestManager
                    .load("http://files.example/" + teamMemberItem.getPhoto());
                
                thumbnailRequest.thumbnail((float) 0.3);
                thumbnailRequest.into(avatar);
            } else {
                name.setText(teamMemberItem.getName());
                editImage.setVisibility(View.VISIBLE);
            }
            
            // A new view id is shared by both icons and stored in profileType, as
            // renderTeamMembers does for loaded members.
            int id = View.generateViewId();
            closeImage.setId(id);
            editImage.setId(id);
            teamMemberItem.setProfileType(id);
            teamMemberItem.setCard(teamMemberLayout);
            
            teamMembers.add(teamMemberItem);
            
            if (fragment.isAdded()) {
                fragment.getDepartmentActionTeamMembersFlexBoxLayout().addView(teamMemberLayout);
            }
            
            closeImage.setOnClickListener(v -> {
                for (int i = 0; i < teamMembers.size(); i++) {
                    if (teamMembers.get(i).getProfileType() == v.getId()) {
                        fragment.getDepartmentActionTeamMembersFlexBoxLayout().removeView(teamMemberLayout);
                        teamMembers.remove(i);
                        
                        break;
                    }
                }
                
            });
            
            editImage.setOnClickListener(v -> {
                for (int i = 0; i < teamMembers.size(); i++) {
                    if (teamMembers.get(i).getProfileType() == v.getId()) {
                        editingMember = true;
                        editedMember = teamMembers.get(i);
                        
                        showAddTeamMemberDialog();
                        
                        break;
                    }
                }
                
            });
        }
    }
    
    /**
     * Handles the picker result for code 27. A single pick arrives in getData and several in
     * getClipData; each file is queried for its size and display name, given a local path, and
     * passed to addAttachedFile with its extension.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            if (data.getData() != null) {
                fileUri = data.getData();
                double size;
                String fileName;
                
                // A file-scheme uri is turned into a FileProvider uri so the content resolver can
                // query it; the original file is kept in selectedFile for its path.
                if (fileUri.getScheme().equals("file")) {
                    selectedFile = new File(fileUri.getPath());
                    fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", selectedFile);
                    fromFileScheme = true;
                }
                Cursor returnCursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                
                if (returnCursor != null) {
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    
                    // Only the first row is read; the size and name come from the OpenableColumns
                    // SIZE and DISPLAY_NAME columns.
                    returnCursor.moveToFirst();
                    size = returnCursor.getDouble(sizeIndex);
                    fileName = returnCursor.getString(nameIndex);
                    
                    String filePath;
                    if (fromFileScheme) {
                        filePath = selectedFile.getPath();
                        fromFileScheme = false;
                    } else {
                        // getPathFromUri resolves the uri as delivered to the local path that
                        // submit later reads for upload.
                        filePath = getPathFromUri(activity, data.getData());
                    }
                    
                    // The size is added before addAttachedFile, which subtracts it again if the
                    // extension turns out null.
                    totalFileSize += size;
                    
                    AskQuestionRequest attachedFile = new AskQuestionRequest();
                    attachedFile.setDetail(filePath);
                    attachedFile.setWeight(size);
                    attachedFile.setHealthCareOnly(true);
    
                    String mimeType = "";
        
                    // The extension comes from the resolver's MIME type for content uris and from
                    // the path otherwise; an unknown type yields null.
                    if (fileUri.getScheme() != null) {
                        if (fileUri.getScheme().equals("content")) {
                            mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                        } else {
                            File localFile = new File(fileUri.getPath());
                            mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(localFile).toString());
                        }
                    }
        
                    // Every occurrence of the extension is removed from the name, the rest is
                    // Base64 encoded with its line breaks stripped, and the extension is appended
                    // again. For example, report.pdf becomes the Base64 text of report followed by
                    // .pdf.
                    fileName = fileName.replace("." + mimeType, "");
                    byte[] encodeByte = Base64.encode(fileName.getBytes(), Base64.DEFAULT);
                    String encodedFileName = new String(encodeByte).replace("\n", "");
        
                    attachedFile.setTitle(encodedFileName.concat("." + mimeType));
                    
                    addAttachedFile(attachedFile, mimeType);
                }
                
                if (returnCursor != null) {
                    returnCursor.close();
                }
                
            } else if (data.getClipData() != null) {
                // Runs the same steps for each item of a multiple selection; fromFileScheme is set
                // and cleared within each item.
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    String fileName;
                    double size;
                    
                    if (uri.getScheme().equals("file")) {
                        selectedFile = new File(uri.getPath());
                        uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", selectedFile);
                        fromFileScheme = true;
                    }
                    Cursor returnCursor = activity.getContentResolver().query(uri, null, null, null, null);
                    
                    if (returnCursor != null) {
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        
                        returnCursor.moveToFirst();
                        size = returnCursor.getDouble(sizeIndex);
                        fileName = returnCursor.getString(nameIndex);
                        
                        String filePath;
                        if (fromFileScheme) {
                            filePath = selectedFile.getPath();
                            fromFileScheme = false;
                        } else {
                            // Here the path is resolved from the item's uri, which is the original
                            // one because the file-scheme case takes the branch above.
                            filePath = getPathFromUri(activity, uri);
                        }
                        
                        totalFileSize += size;
                        
                        AskQuestionRequest attachedFile = new AskQuestionRequest();
                        attachedFile.setDetail(filePath);
                        attachedFile.setWeight(size);
                        attachedFile.setHealthCareOnly(true);
    
                        String mimeType = "";
        
                        if (uri.getScheme() != null) {
                            if (uri.getScheme().equals("content")) {
                                mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                            } else {
                                File localFile = new File(uri.getPath());
                                mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(localFile).toString());
                            }
                        }
        
                        fileName = fileName.replace("." + mimeType, "");
                        byte[] encodeByte = Base64.encode(fileName.getBytes(), Base64.DEFAULT);
                        String encodedFileName = new String(encodeByte).replace("\n", "");
        
                        attachedFile.setTitle(encodedFileName.concat("." + mimeType));
                        
                        addAttachedFile(attachedFile, mimeType);
                    }
                    
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }
            }
        }
    }
    
    /**
     * Adds one picked file: it links the close icon by a new view id, sets the icon from the bare
     * extension, and adds the entry to the list and the card to the container. A null extension
     * adds nothing and subtracts the size that onActivityResult added.
     */
    public void addAttachedFile(AskQuestionRequest attachedFile, String category) {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        fragment.getDepartmentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        
        ConstraintLayout attachmentLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imageFile = attachmentLayout.findViewById(R.id.image_file);
        ImageView closeFile = attachmentLayout.findViewById(R.id.close_file);
        
        int id = View.generateViewId();
        attachedFile.setPriority(id);
        closeFile.setId(id);
        
        // Closing a picked file only hides its card and subtracts its size; nothing goes into
        // deletedFileNames, because the file was never stored.
        closeFile.setOnClickListener(v -> {
            for (int i = 0; i < attachedFiles.size(); i++) {
                if (v.getId() == attachedFiles.get(i).getPriority()) {
                    attachmentLayout.setVisibility(View.GONE);
                    totalFileSize = totalFileSize - attachedFiles.get(i).getWeight();
                    attachedFiles.remove(i);
                    if (attachedFiles.size() == 0) {
                        fragment.getDepartmentActionUploadFilesButton().setBackground(fragment.getResources()
                            .getDrawable(R.drawable.rounded_primary_dark_view));
                    }
                    
                    break;
                }
            }
            
        });
        
        if (category != null) {
            // Here category has no leading dot, and xls and xlsx also get an icon; other types
            // keep the layout's default image but are still listed.
            switch (category) {
                case "png":
                    compressAndShowImage(attachedFile, imageFile);
                    break;
                case "jpg":
                    compressAndShowImage(attachedFile, imageFile);
                    break;
                case "jpeg":
                    compressAndShowImage(attachedFile, imageFile);
                    break;
                case "gif":
                    imageFile.setImageResource(R.drawable.gif);
                    break;
                case "pdf":
                    imageFile.setImageResource(R.drawable.pdf);
                    break;
                case "docx":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imageFile.setImageResource(R.drawable.docx);
                    break;
                case "pps":
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    imageFile.setImageResource(R.drawable.pps);
                    break;
                case "otf":
                    imageFile.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    imageFile.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    imageFile.setImageResource(R.drawable.tiff);
                    break;
                case "xlsx":
                    imageFile.setImageResource(R.drawable.excel);
                    break;
                case "xls":
                    imageFile.setImageResource(R.drawable.excel);
                    break;
            }
            
            attachedFiles.add(attachedFile);
            fragment.getDepartmentActionFilesFlexBoxLayout().addView(attachmentLayout);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            totalFileSize -= attachedFile.getWeight();
        }
        
    }
    
    /**
     * Shows a small preview of a picked image by compressing it to at most 80 by 80 pixels as JPEG
     * at quality 50 into the public Pictures directory, then pointing the view at the result. Any
     * failure is printed, and the view keeps its layout image.
     */
    private void compressAndShowImage(AskQuestionRequest attachedFile, ImageView imageView) {
        try {
            Compressor compressedImageFile = new Compressor(activity);
            
            compressedImageFile.setMaxHeight(80);
            compressedImageFile.setMaxWidth(80);
            compressedImageFile.setQuality(50);
            compressedImageFile.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressedImageFile.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            
            imageView.setImageURI(Uri.parse(compressedImageFile.compressToFile(new File(attachedFile.getDetail())).getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void clear() {
    
    }
}

/*
 * Drives a form for creating or editing a patent record: it fills the form from a server patent,
 * keeps in-memory lists of contributors and attachments that mirror the cards shown in two
 * flex-box layouts, and turns the form into a multipart request on submit. loadPatent fetches a
 * patent and hands it to bindPatent, which rebuilds both lists and then calls renderContributors
 * and renderAttachments. The contributor dialog, the file picker and the date and status pickers
 * then change those lists and the fields patentStatus and patentDate. Each card's close or edit
 * icon carries a generated view id that is also stored on its list entry, and the click handlers
 * find the entry by that id. submitPatent reads the fields and lists, checks the stored login
 * token, sends everything through PatentSubmitter and opens a details screen for the saved patent.
 */
package net.misaren.hit.models.main.profile.patent.patentaction;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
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
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.patent.api.PatentFetcher;
import net.misaren.hit.models.main.profile.patent.api.PatentSubmitter;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.patent.model.PatentContributor;
import net.misaren.hit.models.main.profile.patent.model.PatentSubmission;
import net.misaren.hit.models.main.profile.patent.patentdetails.Contributor;
import net.misaren.hit.models.main.profile.patent.PatentFragment;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment;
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
 * Extends AppActionHelper, which supplies the showSnackbar, showLoginDialog and getPathFromUri
 * calls used below. One instance serves one PatentActionFragment and holds the form state between
 * its dialogs and network callbacks.
 */
public class PatentActionHelper extends AppActionHelper {

    PatentActionFragment fragment;
    FragmentActivity activity;
    /**
     * Built anew on every showContributorDialog call; the submit and cancel handlers dismiss
     * whichever instance is current.
     */
    Dialog contributorDialog;
    /**
     * Root view of the latest contributor dialog. submitPatent also passes it to the keyboard
     * helper, and it stays null until the dialog has been opened once.
     */
    View contributorDialogView;
    /**
     * Contributors in the order their cards were added. Each entry keeps its card view and a
     * generated view id that links the card's icons back to it.
     */
    List<Contributor> contributors;
    /**
     * Loaded from string-array resources. A picker index into contributionTypes is stored as a
     * contributor's type, and an index into patentStatuses is stored as patentStatus.
     */
    final String[] contributionTypes;
    final String[] patentStatuses;
    int accentColor;
    /**
     * The contributor the dialog is editing. It is the very object held in contributors, so edits
     * made through it show up in the list without re-adding it. The dismiss listener replaces it
     * with a blank Contributor.
     */
    Contributor selectedContributor;
    /**
     * Index picked in the contribution type list. It survives between dialogs and is only
     * overwritten by the picker or by opening an edit.
     */
    int selectedContributionType;
    boolean editingContributor = false;
    /**
     * Attachments shown as file cards, stored as AskQuestionRequest objects. title holds the file
     * name, weight the size, detail the server path or local file path, subCategory the server id,
     * priority the close icon's view id and category the extension; anonymous marks files that
     * came from the server.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Server ids of loaded attachments the user removed; submitPatent sends them as a list of text
     * parts.
     */
    List<String> deletedFileIds;
    Uri fileUri;
    LoginUser loginUser;
    String loginResponseJson;
    Date tokenExpiry;
    PatentSubmitter patentSubmitter;
    PatentFetcher patentLoader;
    Gson gson;
    /**
     * Empty until loadPatent sets it; submitPatent always sends this value as the id part.
     */
    String patentId = "";
    /**
     * Numeric status sent on submit. bindPatent sets it from the server value, and
     * showPatentStatusDialog sets it from the chosen index.
     */
    int patentStatus;
    /**
     * Date string sent on submit. After bindPatent it holds the server's string; after the date
     * picker it holds a yyyy-MM-dd'T'HH:mm:ssZ string. It is kept apart from what the date field
     * displays.
     */
    String patentDate;
    /**
     * Result of the latest duplicate scan in addContributor, read right after that scan.
     */
    boolean duplicateFound = false;
    /**
     * Handshake between the scheme check and the cursor step of onActivityResult. When a file URI
     * is converted, tempFile keeps the original file and fileCopied tells the next step to use its
     * path, after which the flag is cleared.
     */
    File tempFile;
    boolean fileCopied = false;
    /**
     * Counter of file parts built by submitPatent, used to fetch the request body just added.
     */
    int fileIndex;
    /**
     * Running sum of attachment weights. Rendering and picking add to it, and the close handlers
     * subtract from it.
     */
    double totalFileSize;

    /**
     * The fragment must already be attached, since its activity supplies the resources read here.
     * A stored login response, if present, is parsed with Gson to get the user and the token
     * expiry; with none, both stay null until submitPatent reads the preference again.
     */
    public PatentActionHelper(PatentActionFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        contributors = new ArrayList<>();
        contributionTypes = activity.getResources().getStringArray(R.array.contribution_type);
        patentStatuses = activity.getResources().getStringArray(R.array.patent_status);
        accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        selectedContributor = new Contributor();
        attachments = new ArrayList<>();
        deletedFileIds = new ArrayList<>();
        patentSubmitter = new PatentSubmitter();
        gson = new Gson();

        loginResponseJson = AppPreferences.getInstance()
                .getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiry = loginUser.getTokenExpiresDate();
        }

        patentLoader = new PatentFetcher();
    }

    /**
     * Replaces all form state with the given patent. It first empties both card containers and the
     * three lists, so binding twice does not duplicate cards. It then fills the text fields, maps
     * the status, rebuilds and renders the lists, and finally reveals the content that loadPatent
     * hid.
     */
    public void bindPatent(Patent patent) {

        fragment.getPatentActionFilesFlexBoxLayout().removeAllViews();
        fragment.getPatentActionContributorsFlexBoxLayout().removeAllViews();
        attachments.clear();
        // Removal marks from an earlier load are dropped along with the attachments they referred
        // to.
        deletedFileIds.clear();
        contributors.clear();

        fragment.getPatentActionTitleEditText().setText(patent.getTitle());
        fragment.getPatentActionOfficeEditText().setText(patent.getOffice());
        fragment.getPatentActionNumberEditText().setText(patent.getNumber());

        // Only codes 0, 1 and 2 are mapped. Any other value leaves both the status field and
        // patentStatus as they were.
        switch (patent.getPatentStatus()) {
            case 0:
                fragment.getPatentActionStatusEditText().setText(fragment.getString(R.string.draft));
                patentStatus = 0;
                break;

            case 1:
                fragment.getPatentActionStatusEditText().setText(fragment.getString(R.string.review));
                patentStatus = 1;
                break;

            case 2:
                fragment.getPatentActionStatusEditText().setText(fragment.getString(R.string.approved));
                patentStatus = 2;
                break;
        }

        // The field shows the date re-formatted through the yyyy-MM-dd pattern, while patentDate
        // keeps the server string untouched. That string is what submitPatent sends unless the
        // date picker replaces it.
        fragment.getPatentActionDateEditText().setText(AppUtils.formatDate(AppUtils.parseDate(patent.getDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        patentDate = patent.getDate();

        // URL and description are written only when present, so a missing value leaves whatever
        // the field already holds.
        if (patent.getUrl() != null && !patent.getUrl().isEmpty()) {
            fragment.getPatentActionUrlEditText().setText(patent.getUrl());
        }

        if (patent.getDescription() != null && !patent.getDescription().isEmpty()) {
            fragment.getPatentActionDetailsEditText().setText(patent.getDescription());
        }

        if (patent.getAttachments().size() > 0) {
            // Render existing attachments
            for (int i = 0; i < patent.getAttachments().size(); i++) {
                Attachment attachment = patent.getAttachments().get(i);

                AskQuestionRequest request = new AskQuestionRequest();
                request.setTitle(attachment.getName());
                // The content length is narrowed through intValue before widening to double, so a
                // length of 2048 becomes 2048.0.
                request.setWeight((double) attachment.getContentLength().intValue());
                request.setDetail(attachment.getUrl());
                request.setSubCategory(attachment.getId());
                // A fresh view id for each attachment. renderAttachments gives it to the close
                // icon so the click handler can find this entry.
                request.setPriority(View.generateViewId());
                // The anonymous flag marks the attachment as already on the server; submitPatent
                // uploads only the entries without it.
                request.setAnonymous(true);
                // renderAttachments drops the first character of this value before matching, so it
                // expects the extension behind a leading character, as in .pdf.
                request.setCategory(attachment.getExtension());
                attachments.add(request);
            }
            renderAttachments();
        }

        if (patent.getContributors().size() > 0) {
            // Dynamically render existing contributors
            for (int i = 0; i < patent.getContributors().size(); i++) {
                PatentContributor patentContributor = patent.getContributors().get(i);

                // Each server contributor becomes an existing, non-manual Contributor with a new
                // view id. submitPatent sends existing entries with their full data and their
                // server id.
                Contributor contributor = new Contributor();
                contributor.setName(patentContributor.getFullName());
                contributor.setHealthcareProviderId(patentContributor.getHealthcareProviderId());
                contributor.setContributorType(patentContributor.getContributionType());
                contributor.setMobile(patentContributor.getMobile());
                contributor.setEmail(patentContributor.getEmail());
                contributor.setLastName(patentContributor.getLastName());
                contributor.setFirstName(patentContributor.getFirstName());
                contributor.setRequestStatus(patentContributor.getRequestStatus());
                contributor.setAvatarPath(patentContributor.getPhoto());
                contributor.setInTouchPointName(patentContributor.getInTouchPointName());
                contributor.setId(patentContributor.getId());
                contributor.setViewId(View.generateViewId());
                contributor.setExisting(true);
                contributor.setManual(false);
                contributors.add(contributor);
            }

            renderContributors();
        }

        fragment.getPatentActionContent().setVisibility(View.VISIBLE);
    }

    /**
     * Rewrites only the name text on the card stored in the contributor, so the contributor must
     * already have a card from renderContributors or addContributor. The edit dialog calls it
     * after changing the names in place.
     */
    public void updateContributorName(Contributor contributor) {

        View view = contributor.getCardLayout();

        TextView contributorName = view.findViewById(R.id.patent_contributor_name);
        contributorName.setText(contributor.getName());

    }

    /**
     * Hides the form and shows progress, then fetches the patent by id. On success, bindPatent
     * fills and reveals the form; on error, the form stays hidden and a snackbar explains the
     * failure.
     */
    public void loadPatent(String patenId) {
        this.patentId = patenId;

        fragment.getPatentActionContent().setVisibility(View.GONE);
        fragment.getPatentActionRefreshLayout().setEnabled(true);
        fragment.getPatentActionProgressBar().smoothToShow();

        patentLoader.fetch(patenId, new VarargsCallback() {
            @Override
            public void onError(Object... payload) {
                // payload[1] flags a missing connection; payload[0] is read as the error code only
                // when that flag is false.
                boolean noConnectionError = (Boolean) payload[1];

                if (activity != null) {
                    if (noConnectionError) {
                        showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errorCode = (Integer) payload[0];
                        // Error codes other than the data and server error constants show no
                        // message.
                        if (errorCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.data_error), false);
                        } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                // The refresh spinner, progress bar and disable view are cleared on error whether
                // or not the activity is still present.
                fragment.getPatentActionRefreshLayout().setRefreshing(false);
                fragment.getPatentActionProgressBar().smoothToHide();
                fragment.getPatentActionDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... payload) {
                Patent patent = (Patent) payload[0];

                bindPatent(patent);

                fragment.getPatentActionProgressBar().smoothToHide();
                fragment.getPatentActionRefreshLayout().setRefreshing(false);
            }
        });

    }

    /**
     * Builds one card for each entry in contributors and appends it, so the caller must clear the
     * container first, as bindPatent does. Both icons of a card share the contributor's view id.
     * The handlers search contributors for that id rather than capture the loop index, because
     * indices shift once an entry is removed.
     */
    public void renderContributors() {

        ConstraintLayout patentContributorConstraintLayout;
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView closePatentContributorItemImageView;
        ImageView editPatentContributorItemImageView;
        CircleImageView patentContributorAvatar;
        TextView patentContributorName;

        for (int i = 0; i < contributors.size(); i++) {
            patentContributorConstraintLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_patent_contributor_layout_item, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, // width
                    ConstraintLayout.LayoutParams.WRAP_CONTENT  // height
            );
            // setMargins takes raw pixels, so each margin is 10 px on any screen density.
            params.setMargins(10, 10, 10, 10);
            patentContributorConstraintLayout.setLayoutParams(params);

            closePatentContributorItemImageView = patentContributorConstraintLayout.findViewById(R.id.close_patent_contributor_image);
            editPatentContributorItemImageView = patentContributorConstraintLayout.findViewById(R.id.edit_patent_contributor_image);
            patentContributorAvatar = patentContributorConstraintLayout.findViewById(R.id.patent_contributor_avatar);
            patentContributorName = patentContributorConstraintLayout.findViewById(R.id.patent_contributor_name);

            // Here the card style is chosen by a non-null healthcareProviderId, whereas
            // addContributor chooses it by the manual flag.
            if (contributors.get(i).getHealthcareProviderId() != null) {
                // If the contributor has been added with an HCP profile,
                // hide the edit icon

                editPatentContributorItemImageView.setVisibility(View.GONE);
                patentContributorName.setText(contributors.get(i).getInTouchPointName());

                // Load the contributor's profile picture
                RequestManager requestManager = Glide.with(activity);
                // The placeholder and the error image are both the default user photo, so a
                // missing or failing avatar path still shows a picture.
                requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo)
                        .error(R.mipmap.user_photo));
                RequestBuilder<Drawable> requestBuilder = requestManager.load("https://carelink.example/" + contributors.get(i).getAvatarPath());
                // A version at 30% of the target size is shown first while the full avatar loads.
                requestBuilder.thumbnail((float) 0.3);
                requestBuilder.into(patentContributorAvatar);

            } else {
                // The contributor has been added without an HCP profile,
                // no need to show the profile picture

                patentContributorName.setText(contributors.get(i).getName());

                editPatentContributorItemImageView.setVisibility(View.VISIBLE);
            }

            closePatentContributorItemImageView.setId(contributors.get(i).getViewId());
            editPatentContributorItemImageView.setId(contributors.get(i).getViewId());
            contributors.get(i).setCardLayout(patentContributorConstraintLayout);

            // The card is stored on the contributor and its icons are wired even when the fragment
            // is detached; it just isn't placed in the layout.
            if (fragment.isAdded())
                fragment.getPatentActionContributorsFlexBoxLayout().addView(patentContributorConstraintLayout);

            final ConstraintLayout constraintLayout = patentContributorConstraintLayout;
            // Removes the card from the layout and the entry from contributors. A removed entry is
            // left out of the JSON array that submitPatent sends.
            closePatentContributorItemImageView.setOnClickListener(v -> {

                for (int j = 0; j < contributors.size(); j++) {

                    if (contributors.get(j).getViewId() == v.getId()) {
                        fragment.getPatentActionContributorsFlexBoxLayout().removeView(constraintLayout);
                        contributors.remove(j);
                        break;
                    }
                }

            });

            // Switches the dialog into edit mode for the matching contributor. Cards with a
            // provider id hide this icon, so only the other cards can reach it.
            editPatentContributorItemImageView.setOnClickListener(v -> {

                for (int j = 0; j < contributors.size(); j++) {

                    if (contributors.get(j).getViewId() == v.getId()) {

                        editingContributor = true;
                        selectedContributor = contributors.get(j);

                        showContributorDialog();
                        break;
                    }

                }

            });

        }

    }

    /**
     * Opens a fresh add-or-edit dialog for one contributor. With editingContributor set, the
     * fields are pre-filled from selectedContributor. A valid submit either changes that
     * contributor in place or passes a new one to addContributor, and dismissal always returns the
     * helper to add mode.
     */
    public void showContributorDialog() {

        contributorDialogView = activity.getLayoutInflater().inflate(R.layout.add_patent_contributor_dialog, null);

        contributorDialog = new Dialog(activity, R.style.MyDialog);
        contributorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contributorDialog.setCancelable(true);
        contributorDialog.setContentView(contributorDialogView);
        // The window's current attributes are copied so that only the width and height differ when
        // they are applied after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (contributorDialog.getWindow() != null) {
            lp.copyFrom(contributorDialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        CircleImageView patentContributorDefaultAvatar = contributorDialog.findViewById(R.id.patent_contributor_default_avatar);
        CircleImageView patentContributorAvatar = contributorDialog.findViewById(R.id.patent_contributor_avatar);
        TextInputEditText patentContributorFirstNameEditText = contributorDialog.findViewById(R.id.patent_contributor_first_name_edit_text);
        TextInputEditText patentContributorLastNameEditText = contributorDialog.findViewById(R.id.patent_contributor_last_name_edit_text);
        TextInputEditText patentContributorEmailEditText = contributorDialog.findViewById(R.id.patent_contributor_email_edit_text);
        TextInputEditText patentContributorMobileEditText = contributorDialog.findViewById(R.id.patent_contributor_mobile_edit_text);
        AppCompatEditText patentContributorPositionEditText = contributorDialog.findViewById(R.id.patent_contributor_position_edit_text);
        Button patentContributorCancelButton = contributorDialog.findViewById(R.id.patent_contributor_cancel_button);
        Button patentContributorSubmitButton = contributorDialog.findViewById(R.id.patent_contributor_submit_button);

        if (editingContributor) {

            patentContributorFirstNameEditText.setText(selectedContributor.getFirstName());
            patentContributorLastNameEditText.setText(selectedContributor.getLastName());

            if (selectedContributor.getEmail() != null && !selectedContributor.getEmail().isEmpty())
                patentContributorEmailEditText.setText(selectedContributor.getEmail());

            if (selectedContributor.getMobile() != null && !selectedContributor.getMobile().isEmpty())
                patentContributorMobileEditText.setText(selectedContributor.getMobile());

            selectedContributionType = selectedContributor.getContributorType();
            // The stored type is used as an index into contributionTypes, so it must lie within
            // that array's range.
            patentContributorPositionEditText.setText(contributionTypes[selectedContributor.getContributorType()]);

        }

        // The position field is filled only by this picker. For a new contributor, a non-empty
        // field therefore means selectedContributionType was set by a pick.
        patentContributorPositionEditText.setOnClickListener(v -> {

            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                    .setTitle(activity.getString(R.string.contribution_type))
                    .setItems(contributionTypes, (dialog, which) -> {

                        patentContributorPositionEditText.setText(contributionTypes[which]);
                        selectedContributionType = which;
                        patentContributorPositionEditText.setError(null);
                    })
                    .show();

            // Set the alert dialog title color
            int textViewId = activity.getResources().getIdentifier("alertTitle", "id", "android");

            // getIdentifier returns 0 when the platform has no alertTitle id, and the title
            // styling is then skipped. The lookup runs after show because an AlertDialog builds
            // its views when shown.
            if (textViewId > 0) {
                TextView alertTitle = alertDialog.findViewById(textViewId);
                alertTitle.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
                alertTitle.setTextColor(accentColor);
            }
        });

        patentContributorSubmitButton.setOnClickListener(v -> {
            String firstName = patentContributorFirstNameEditText.getText() != null ? patentContributorFirstNameEditText.getText().toString() : "";
            String lastName = patentContributorLastNameEditText.getText() != null ? patentContributorLastNameEditText.getText().toString() : "";
            String email = patentContributorEmailEditText.getText() != null ? patentContributorEmailEditText.getText().toString() : "";
            String mobile = patentContributorMobileEditText.getText() != null ? patentContributorMobileEditText.getText().toString() : "";
            String position = patentContributorPositionEditText.getText() != null ? patentContributorPositionEditText.getText().toString() : "";

            // Only the first empty required field gets an error per press, checked in the order
            // first name, last name, position. Email and mobile may stay empty.
            boolean fieldsValid = false;

            if (firstName.isEmpty()) {
                patentContributorFirstNameEditText.setError(activity.getString(R.string.this_field_is_required));
            } else if (lastName.isEmpty()) {
                patentContributorLastNameEditText.setError(activity.getString(R.string.this_field_is_required));
            } else if (position.isEmpty()) {
                patentContributorPositionEditText.setError(activity.getString(R.string.this_field_is_required));
            } else {
                fieldsValid = true;
            }

            if (fieldsValid) {

                // Editing a server contributor keeps it non-manual and existing, so submitPatent
                // sends it with its server id and provider id. The self-assignments below leave
                // those values as they were, because editedContributor and selectedContributor are
                // the same object.
                if (editingContributor && selectedContributor.isExisting()) {
                    Contributor editedContributor = selectedContributor;

                    editedContributor.setFirstName(firstName);
                    editedContributor.setLastName(lastName);
                    editedContributor.setName(firstName + " " + lastName);
                    editedContributor.setEmail(email);
                    editedContributor.setMobile(mobile);
                    editedContributor.setContributorType(selectedContributionType);
                    editedContributor.setManual(false);
                    editedContributor.setExisting(true);
                    editedContributor.setAvatarPath(selectedContributor.getAvatarPath());
                    editedContributor.setInTouchPointName(selectedContributor.getInTouchPointName());
                    editedContributor.setHealthcareProviderId(selectedContributor.getHealthcareProviderId());
                    editedContributor.setId(selectedContributor.getId());
                    editedContributor.setCardLayout(selectedContributor.getCardLayout());
                    updateContributorName(editedContributor);

                    contributorDialog.dismiss();
                } else if (editingContributor && !selectedContributor.isExisting()) {
                    Contributor editedContributor = selectedContributor;

                    editedContributor.setFirstName(firstName);
                    editedContributor.setLastName(lastName);
                    editedContributor.setName(firstName + " " + lastName);
                    editedContributor.setEmail(email);
                    editedContributor.setMobile(mobile);
                    editedContributor.setContributorType(selectedContributionType);
                    editedContributor.setManual(true);
                    editedContributor.setExisting(false);
                    editedContributor.setHealthcareProviderId(UUID.randomUUID().toString());
                    editedContributor.setCardLayout(selectedContributor.getCardLayout());
                    updateContributorName(editedContributor);

                    contributorDialog.dismiss();
                } else {
                    Contributor contribution = new Contributor();

                    contribution.setFirstName(firstName);
                    contribution.setLastName(lastName);
                    contribution.setName(firstName + " " + lastName);
                    contribution.setEmail(email);
                    contribution.setMobile(mobile);
                    contribution.setContributorType(selectedContributionType);

                    contribution.setManual(true);
                    contribution.setExisting(false);
                    contribution.setHealthcareProviderId(UUID.randomUUID().toString());

                    addContributor(contribution);

                    contributorDialog.dismiss();
                }
            }
        });

        patentContributorCancelButton.setOnClickListener(v -> contributorDialog.dismiss());

        // Resetting here makes the next dialog open in add mode. Replacing selectedContributor
        // does not touch the list entry that was just edited.
        contributorDialog.setOnDismissListener(dialog -> {
            editingContributor = false;
            selectedContributor = new Contributor();
        });

        contributorDialog.show();
        // Applies the wrap-content width and height prepared before show, now that the dialog
        // window exists.
        contributorDialog.getWindow().setAttributes(lp);
        contributorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Launches the system content picker with request code 28, allowing several files and limiting
     * the choice to the listed document and image MIME types; onActivityResult handles that same
     * code. Without both storage permissions it asks the fragment to request
     * MainActivity.PERMISSIONS under code 28 instead, and nothing is launched.
     */
    public void pickFiles() {

        // Ensure permission first
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The wildcard type leaves the filtering to EXTRA_MIME_TYPES below.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //.docx
                    "application/vnd.ms-powerpoint", //.ppt and .pps
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", //.pptx
                    "application/vnd.ms-excel", //.xls
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //.xlsx
                    "application/pps", //.pps
                    "application/ppsx", //.ppsx
                    "application/sldx", //.sldx
                    "application/pub", //.pub
                    "application/epub", //.epub
                    "application/pdf", //.pdf
                    "application/odf", //.odf
                    "image/jpeg", //.jpeg
                    "image/jpg", //.jpg
                    "image/png", //.png
                    "image/tiff", //.tiff
                    "image/gif", //.gif
                    "application/bmp" //.bmp
            });
            // Started on the activity, so the result is delivered to the activity rather than to
            // the fragment.
            if (fragment.getActivity() != null)
                fragment.getActivity().startActivityForResult(intent, 28);

        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 28);
        }

    }

    /**
     * The chosen index becomes patentStatus, the number submitPatent sends, so the order of the
     * patent_status array defines the status codes. Picking also clears the error left by a failed
     * submit.
     */
    public void showPatentStatusDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle(activity.getString(R.string.patent_status))
                .setItems(patentStatuses, (dialog, which) -> {

                    fragment.getPatentActionStatusEditText().setText(patentStatuses[which]);
                    patentStatus = which;
                    fragment.getPatentActionStatusEditText().setError(null);
                })
                .show();

        // Set the alert dialog title color
        int textViewId = activity.getResources().getIdentifier("alertTitle", "id", "android");

        if (textViewId > 0) {
            TextView alertTitle = alertDialog.findViewById(textViewId);
            alertTitle.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
            alertTitle.setTextColor(accentColor);
        }
    }

    /**
     * Appends one card for each attachment to the files layout, so the caller clears the layout
     * first. Images are loaded from the server as thumbnails, and other types get a fixed icon.
     * Each weight is also added to totalFileSize, and the upload button gets the accent
     * background.
     */
    public void renderAttachments() {

        ImageView patentFileImageView;
        ImageView closeFileImageView;
        AVLoadingIndicatorView fileProgressBar;
        ConstraintLayout fileConstraintLayout;
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < attachments.size(); i++) {

            fileConstraintLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

            patentFileImageView = fileConstraintLayout.findViewById(R.id.image_file);
            closeFileImageView = fileConstraintLayout.findViewById(R.id.close_file);
            fileProgressBar = fileConstraintLayout.findViewById(R.id.file_progress_bar);
            // The close icon takes the attachment's stored view id, which the handler below
            // matches to find the entry.
            closeFileImageView.setId(attachments.get(i).getPriority());
            final ConstraintLayout constraintLayout = fileConstraintLayout;

            // substring(1) drops the first character, so a stored category of .png matches png;
            // the category must be non-empty, or this call throws. Types without a case here, such
            // as xlsx, get no icon.
            switch (attachments.get(i).getCategory().substring(1)) {
                case "png": // PNG file case

                    loadThumbnail(attachments.get(i), fileProgressBar, patentFileImageView);
                    break;

                case "jpg": // JPG file case

                    loadThumbnail(attachments.get(i), fileProgressBar, patentFileImageView);
                    break;

                case "jpeg": // JPEG file case

                    loadThumbnail(attachments.get(i), fileProgressBar, patentFileImageView);
                    break;

                case "gif": // GIF file case

                    patentFileImageView.setImageResource(R.drawable.gif);
                    break;

                case "pdf": // PDF file case

                    patentFileImageView.setImageResource(R.drawable.pdf);
                    break;

                case "docx": // DOCX file case

                    patentFileImageView.setImageResource(R.drawable.docx);
                    break;

                case "doc": // DOC file case

                    patentFileImageView.setImageResource(R.drawable.docx);
                    break;

                case "pps": // PPS file case

                    patentFileImageView.setImageResource(R.drawable.pps);
                    break;

                case "ppsx": // PPSX file case

                    patentFileImageView.setImageResource(R.drawable.pps);
                    break;

                case "otf": // OTF file case

                    patentFileImageView.setImageResource(R.drawable.otf);
                    break;

                case "odf": // ODF file case

                    patentFileImageView.setImageResource(R.drawable.odf);
                    break;

                case "tiff": // TIFF file case

                    patentFileImageView.setImageResource(R.drawable.tiff);
                    break;

            }

            totalFileSize += attachments.get(i).getWeight();

            fragment.getPatentActionFilesFlexBoxLayout().addView(fileConstraintLayout);

            // Hides the card rather than removing it and subtracts its weight. It records the
            // server id for deletion on submit and restores the plain upload button once no
            // attachments remain.
            closeFileImageView.setOnClickListener(v -> {

                for (int j = 0; j < attachments.size(); j++) {

                    if (v.getId() == attachments.get(j).getPriority()) {

                        constraintLayout.setVisibility(View.GONE);
                        totalFileSize -= attachments.get(j).getWeight();
                        deletedFileIds.add(attachments.get(j).getSubCategory());
                        attachments.remove(j);

                        if (attachments.size() == 0) {
                            fragment.getPatentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));

                        }
                        break;
                    }
                }

            });

            // Set once for each rendered attachment; with an empty list, the button keeps its
            // current background.
            fragment.getPatentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));
        }
    }

    /**
     * Checks the required fields in order and stops at the first empty one. It then re-reads the
     * stored login, so a token refreshed since construction is used. With a token that expires
     * later than now, it builds the multipart parts and sends them; otherwise it asks the user to
     * log in again and sends nothing.
     */
    public void submitPatent() {
        String title = fragment.getPatentActionTitleEditText().getText() != null ? fragment.getPatentActionTitleEditText().getText().toString() : "";
        String office = fragment.getPatentActionOfficeEditText().getText() != null ? fragment.getPatentActionOfficeEditText().getText().toString() : "";
        String number = fragment.getPatentActionNumberEditText().getText() != null ? fragment.getPatentActionNumberEditText().getText().toString() : "";
        String status = fragment.getPatentActionStatusEditText().getText() != null ? fragment.getPatentActionStatusEditText().getText().toString() : "";
        String date = fragment.getPatentActionDateEditText().getText() != null ? fragment.getPatentActionDateEditText().getText().toString() : "";
        String url = fragment.getPatentActionUrlEditText().getText() != null ? fragment.getPatentActionUrlEditText().getText().toString() : "";
        String description = fragment.getPatentActionDetailsEditText().getText() != null ? fragment.getPatentActionDetailsEditText().getText().toString() : "";

        boolean fieldsValid = false;

        if (title.isEmpty()) {
            fragment.getPatentActionTitleEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getPatentActionTitleEditText().requestFocus();

        } else if (office.isEmpty()) {
            fragment.getPatentActionOfficeEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getPatentActionOfficeEditText().requestFocus();

        } else if (number.isEmpty()) {
            fragment.getPatentActionNumberEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getPatentActionNumberEditText().requestFocus();

        } else if (status.isEmpty()) {
            fragment.getPatentActionStatusEditText().setError(activity.getString(R.string.this_field_is_required));
            fragment.getPatentActionStatusEditText().requestFocus();

        } else if (date.isEmpty()) {
            // Unlike the fields above, the date field gets an error but no focus request.
            fragment.getPatentActionDateEditText().setError(activity.getString(R.string.this_field_is_required));

        } else {
            fieldsValid = true;
        }

        if (fieldsValid) {

            loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            if (loginResponseJson != null) {
                loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
                tokenExpiry = loginUser.getTokenExpiresDate();
            }
            // Compares epoch milliseconds. A null expiry, as when no login is stored, is treated
            // like an expired token.
            if (tokenExpiry != null && tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {

                // The user is logged in and the token is valid
                // Proceed delivering the request to the server

                AppUtils.toggleKeyboard(activity,
                        AppConstants.HIDE_KEYBOARD,
                        contributorDialogView);

                // Each form value is sent as a text/plain part. Status and date come from
                // patentStatus and patentDate, not from the displayed field text.
                RequestBody id = RequestBody.create(MediaType.parse("text/plain"), patentId);
                RequestBody patentTitle = RequestBody.create(MediaType.parse("text/plain"), title);
                RequestBody patentOffice = RequestBody.create(MediaType.parse("text/plain"), office);
                RequestBody patentNumber = RequestBody.create(MediaType.parse("text/plain"), number);
                RequestBody patentStatusValue = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(patentStatus));
                // Within this class, the date field is filled only by bindPatent and
                // showDatePicker, and both also set patentDate. A non-empty date field therefore
                // implies patentDate is set.
                RequestBody patentDueDate = RequestBody.create(MediaType.parse("text/plain"), patentDate);
                RequestBody patentUrl = RequestBody.create(MediaType.parse("text/plain"), url);
                RequestBody patentDescription = RequestBody.create(MediaType.parse("text/plain"), description);

                List<RequestBody> filesBodies = new ArrayList<>();
                List<MultipartBody.Part> fileBodyParts = new ArrayList<>();

                // Only files without the anonymous flag are uploaded, under the form name FILES.
                // fileIndex counts those files, so for the attachments server file, new file, new
                // file, the loop builds parts at i = 1 and i = 2 using bodies 0 and 1.
                fileIndex = 0;
                for (int i = 0; i < attachments.size(); i++) {

                    if (!attachments.get(i).isAnonymous()) {
                        File file = new File(attachments.get(i).getDetail());
                        filesBodies.add(RequestBody.create(MediaType.parse("*/*"), file));
                        // The part's file name is the item's title, the Base64-based name that
                        // onActivityResult built.
                        fileBodyParts.add(MultipartBody.Part.createFormData("FILES", attachments.get(i).getTitle(), filesBodies.get(fileIndex)));
                        fileIndex++;
                    }
                }

                // Each removed server attachment id becomes its own text part.
                List<RequestBody> deletedFiles = new ArrayList<>();
                for (int i = 0; i < deletedFileIds.size(); i++) {
                    deletedFiles.add(RequestBody.create(MediaType.parse("text/plain"), deletedFileIds.get(i)));
                }

                // Save contributors as a json array string
                JSONObject patentJsonObject;
                // All contributors are serialised into one JSON array sent as a text part, with
                // the object's shape chosen per entry.
                JSONArray patentContributorsJsonArray = new JSONArray();
                for (int i = 0; i < contributors.size(); i++) {
                    patentJsonObject = new JSONObject();

                    // Manual contributors send their own names, contact data and type, with
                    // requestStatus 0 and JSON null for the fields a provider profile would
                    // supply. Their random provider id is not sent.
                    if (contributors.get(i).isManual()) {
                        try {
                            patentJsonObject.put("firstName", contributors.get(i).getFirstName());
                            patentJsonObject.put("lastName", contributors.get(i).getLastName());
                            patentJsonObject.put("fullName", JSONObject.NULL);
                            patentJsonObject.put("inTouchPointName", JSONObject.NULL);
                            patentJsonObject.put("email", contributors.get(i).getEmail());
                            patentJsonObject.put("mobile", contributors.get(i).getMobile());
                            patentJsonObject.put("photo", JSONObject.NULL);
                            patentJsonObject.put("contributionType", contributors.get(i).getContributorType());
                            patentJsonObject.put("requestStatus", 0);
                            patentJsonObject.put("healthcareProviderId", JSONObject.NULL);
                            patentJsonObject.put("id", "00000000-0000-0000-0000-000000000000");

                        } catch (JSONException e) {
                            // A failing put is only logged, and the partly filled object is still
                            // added to the array.
                            e.printStackTrace();
                        }

                    } else if (!contributors.get(i).isExisting()) {
                        // Contributors that are neither manual nor loaded from the server are sent
                        // by provider id alone, with every other field null or 0.
                        try {
                            patentJsonObject.put("firstName", JSONObject.NULL);
                            patentJsonObject.put("lastName", JSONObject.NULL);
                            patentJsonObject.put("fullName", JSONObject.NULL);
                            patentJsonObject.put("inTouchPointName", JSONObject.NULL);
                            patentJsonObject.put("email", JSONObject.NULL);
                            patentJsonObject.put("mobile", JSONObject.NULL);
                            patentJsonObject.put("photo", JSONObject.NULL);
                            patentJsonObject.put("contributionType", 0);
                            patentJsonObject.put("requestStatus", 0);
                            patentJsonObject.put("healthcareProviderId", contributors.get(i).getHealthcareProviderId());
                            patentJsonObject.put("id", "00000000-0000-0000-0000-000000000000");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Contributors loaded from the server send their stored data and server
                        // id, with null or empty strings turned into JSON null.
                        try {
                            patentJsonObject.put("firstName", contributors.get(i).getFirstName());
                            patentJsonObject.put("lastName", contributors.get(i).getLastName());
                            patentJsonObject.put("fullName", contributors.get(i).getName());

                            if (contributors.get(i).getInTouchPointName() != null && !contributors.get(i).getInTouchPointName().isEmpty()) {
                                patentJsonObject.put("inTouchPointName", contributors.get(i).getInTouchPointName());
                            } else {
                                patentJsonObject.put("inTouchPointName", JSONObject.NULL);
                            }

                            if (contributors.get(i).getEmail() != null && !contributors.get(i).getEmail().isEmpty()) {
                                patentJsonObject.put("email", contributors.get(i).getEmail());
                            } else {
                                patentJsonObject.put("email", JSONObject.NULL);
                            }

                            if (contributors.get(i).getMobile() != null && !contributors.get(i).getMobile().isEmpty()) {
                                patentJsonObject.put("mobile", contributors.get(i).getMobile());
                            } else {
                                patentJsonObject.put("mobile", JSONObject.NULL);
                            }

                            if (contributors.get(i).getAvatarPath() != null && !contributors.get(i).getAvatarPath().isEmpty()) {
                                patentJsonObject.put("photo", contributors.get(i).getAvatarPath());
                            } else {
                                patentJsonObject.put("photo", JSONObject.NULL);
                            }

                            patentJsonObject.put("contributionType", contributors.get(i).getContributorType());
                            patentJsonObject.put("requestStatus", contributors.get(i).getRequestStatus());

                            if (contributors.get(i).getHealthcareProviderId() != null && !contributors.get(i).getHealthcareProviderId().isEmpty()) {
                                patentJsonObject.put("healthcareProviderId", contributors.get(i).getHealthcareProviderId());
                            } else {
                                patentJsonObject.put("healthcareProviderId", JSONObject.NULL);
                            }

                            patentJsonObject.put("id", contributors.get(i).getId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    patentContributorsJsonArray.put(patentJsonObject);
                }
                RequestBody patentContributors = RequestBody.create(MediaType.parse("text/plain"), patentContributorsJsonArray.toString());

                // The disable view blocks the form while the request runs; the error callback
                // removes it again.
                fragment.getPatentActionDisableView().setVisibility(View.VISIBLE);
                fragment.getPatentActionProgressBar().smoothToShow();

                patentSubmitter.submit(
                        id,
                        patentTitle,
                        patentOffice,
                        patentNumber,
                        patentStatusValue,
                        patentDueDate,
                        patentDescription,
                        patentUrl,
                        patentContributors,
                        fileBodyParts,
                        deletedFiles,
                        new VarargsCallback() {
                            @Override
                            public void onError(Object... payload) {
                                // Maps failures to snackbar messages the same way loadPatent's
                                // error path does.
                                boolean noConnectionError = (Boolean) payload[1];

                                if (activity != null) {
                                    if (noConnectionError) {
                                        showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        int errorCode = (Integer) payload[0];
                                        if (errorCode == AppConstants.DATA_ERROR_CODE) {
                                            showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.data_error), false);
                                        } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                                            showSnackbar(fragment.getPatentActionMainLayout(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }

                                fragment.getPatentActionProgressBar().smoothToHide();
                                fragment.getPatentActionDisableView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Object... payload) {
                                // Opens the details screen for the id the server returns, passing
                                // the user's provider id when a login is known. The details
                                // fragment is added over the main content and recorded on the back
                                // stack as PATENT_ACTION, so back returns to this form.
                                PatentSubmission patentSubmission = (PatentSubmission) payload[0];

                                Fragment patentDetailsFragment = new PatentDetailsFragment();
                                Bundle bundle = new Bundle();
                                if (loginUser != null) {
                                    bundle.putString("healthcareProviderId", loginUser.getHealthcareProviderId());
                                }
                                bundle.putString("PATENT_ID", patentSubmission.getId());
                                patentDetailsFragment.setArguments(bundle);

                                if (fragment.getFragmentManager() != null) {
                                    // The list beneath stays resumed under the screens added over
                                    // it, so it reloads now to show the saved patent on the way back.
                                    Fragment list = fragment.getFragmentManager().findFragmentByTag("PATENT");
                                    if (list instanceof PatentFragment)
                                        ((PatentFragment) list).refreshPatents();
                                    FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                                    fragmentTransaction.add(R.id.main_content, patentDetailsFragment, "PATENT_DETAILS");
                                    fragmentTransaction.addToBackStack("PATENT_ACTION");
                                    fragmentTransaction.commit();
                                }
                            }
                        });
            } else {
                // Token has expired
                // Ask the user to login again
                showLoginDialog(activity);
            }
        }
    }

    /**
     * Shows a spinner date picker limited to dates up to today. Picking a date writes both the
     * display text and patentDate.
     */
    public void showDatePicker() {
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        int defaultYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as the picker expects.
        int defaultMonth = instance.get(Calendar.MONTH);
        int defaultDay = instance.get(Calendar.DAY_OF_MONTH);

        SpinnerDatePickerDialogBuilder dialog = new SpinnerDatePickerDialogBuilder();
        dialog.context(activity);
        dialog.callback((view, year, monthOfYear, dayOfMonth) -> {
            // ++monthOfYear turns the zero-based month into 1 to 12 for the display string, and
            // the Calendar step below subtracts one again. A March pick arrives as 2, is shown as
            // 3 and is stored as month 2.
            fragment.getPatentActionDateEditText().setText(activity.getString(R.string.birthday, year, ++monthOfYear, dayOfMonth));

            // Calendar.getInstance keeps the current time of day and the default zone, so
            // patentDate carries the current clock time and the zone offset in the Z pattern's
            // +hhmm form.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("en"));
            patentDate = dateFormat.format(calendar.getTime());

            // Replaces the required-field error with an empty message and no icon.
            fragment.getPatentActionDateEditText().setError("", null);
        });
        dialog.spinnerTheme(R.style.NumberPickerStyle);
        dialog.showTitle(true);
        dialog.showDaySpinner(true);
        // Opens on year 2000, month index 0, day 1. The range runs from year 0 up to today's year,
        // month and day computed above.
        dialog.defaultDate(2000, 0, 1);
        dialog.maxDate(defaultYear, defaultMonth, defaultDay);
        dialog.minDate(0, 0, 1);
        dialog.build().show();
    }

    /**
     * Loads an attachment's server file as an 80 by 80 center-cropped preview, with a grey
     * placeholder and an error icon on failure. The progress spinner is hidden on both outcomes.
     * Each listener returns false, so Glide still puts the loaded image or the error drawable into
     * the view.
     */
    private void loadThumbnail(AskQuestionRequest item,
                               AVLoadingIndicatorView fileProgressBar,
                               ImageView imageView) {

        fileProgressBar.smoothToShow();
        RequestManager requestManager = Glide.with(activity);
        // Memory caching is skipped while every disk cache form is kept, and the thumbnail is
        // decoded without hardware bitmaps.
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate()
                .disallowHardwareConfig()
                .override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL));

        // detail holds the attachment's server path, set by bindPatent from its URL and joined
        // here to the fixed base address.
        RequestBuilder<Drawable> requestBuilder = requestManager.load("https://carelink.example/" + item.getDetail());
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                fileProgressBar.smoothToHide();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                fileProgressBar.smoothToHide();
                return false;
            }
        });

        requestBuilder.into(imageView);
    }

    /**
     * Adds one contributor unless another entry has the same provider id; in that case a snackbar
     * names the entry already in the list and nothing else changes. A new entry gets a card with a
     * fresh view id shared by its icons. It is appended to contributors and, if the fragment is
     * attached, to the layout.
     */
    public void addContributor(Contributor contribution) {

        duplicateFound = false;
        // Scans every entry. The first match sets duplicateFound and stops the loop, so later
        // entries cannot clear it. A new contributor with a null provider id never counts as a
        // duplicate.
        for (int i = 0; i < contributors.size(); i++) {

            // Duplicate check
            if (contribution.getHealthcareProviderId() != null) {
                if (contribution.getHealthcareProviderId().equals(contributors.get(i).getHealthcareProviderId())) {
                    if (!contribution.isManual()) {
                        // The name in the message comes from the matching entry already in the
                        // list: its touch-point name when the newcomer is non-manual, its full
                        // name when the newcomer is manual.
                        showSnackbar(fragment.getPatentActionMainLayout(), fragment.getString(R.string.patent_contributor_already_added, contributors.get(i).getInTouchPointName()), false);
                    } else {
                        showSnackbar(fragment.getPatentActionMainLayout(), fragment.getString(R.string.patent_contributor_already_added, contributors.get(i).getName()), false);
                    }

                    duplicateFound = true;
                    break;
                } else {
                    duplicateFound = false;
                }
            } else {
                duplicateFound = false;
            }


        }

        if (!duplicateFound) {
            ConstraintLayout patentContributorConstraintLayout;
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ImageView closePatentContributorItemImageView;
            ImageView editPatentContributorItemImageView;
            CircleImageView patentContributorAvatar;
            TextView patentContributorName;

            patentContributorConstraintLayout = (ConstraintLayout) inflater.inflate(R.layout.dynamic_patent_contributor_layout_item, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, // width
                    ConstraintLayout.LayoutParams.WRAP_CONTENT  // height
            );
            params.setMargins(10, 10, 10, 10);
            patentContributorConstraintLayout.setLayoutParams(params);

            closePatentContributorItemImageView = patentContributorConstraintLayout.findViewById(R.id.close_patent_contributor_image);
            editPatentContributorItemImageView = patentContributorConstraintLayout.findViewById(R.id.edit_patent_contributor_image);
            patentContributorAvatar = patentContributorConstraintLayout.findViewById(R.id.patent_contributor_avatar);
            patentContributorName = patentContributorConstraintLayout.findViewById(R.id.patent_contributor_name);

            // The manual flag picks the card style here, since manual entries carry a random
            // provider id too.
            if (!contribution.isManual()) {
                editPatentContributorItemImageView.setVisibility(View.GONE);
                patentContributorName.setText(contribution.getInTouchPointName());

                // Load the contributor's profile picture
                RequestManager requestManager = Glide.with(activity);
                requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo)
                        .error(R.mipmap.user_photo));
                RequestBuilder<Drawable> requestBuilder = requestManager.load("https://carelink.example/" + contribution.getAvatarPath());
                requestBuilder.thumbnail((float) 0.3);
                requestBuilder.into(patentContributorAvatar);
            } else {
                patentContributorName.setText(contribution.getName());
                editPatentContributorItemImageView.setVisibility(View.VISIBLE);
            }

            int contributorId = View.generateViewId();
            closePatentContributorItemImageView.setId(contributorId);
            editPatentContributorItemImageView.setId(contributorId);
            contribution.setViewId(contributorId);
            contribution.setCardLayout(patentContributorConstraintLayout);
            // The entry is added to the list before the attachment check, so it is kept even if
            // the fragment is detached.
            contributors.add(contribution);

            if (fragment.isAdded())
                fragment.getPatentActionContributorsFlexBoxLayout().addView(patentContributorConstraintLayout);

            final ConstraintLayout constraintLayout = patentContributorConstraintLayout;
            closePatentContributorItemImageView.setOnClickListener(v -> {

                for (int j = 0; j < contributors.size(); j++) {

                    if (contributors.get(j).getViewId() == v.getId()) {
                        fragment.getPatentActionContributorsFlexBoxLayout().removeView(constraintLayout);
                        contributors.remove(j);
                        break;
                    }
                }

            });

            editPatentContributorItemImageView.setOnClickListener(v -> {

                for (int j = 0; j < contributors.size(); j++) {

                    if (contributors.get(j).getViewId() == v.getId()) {

                        editingContributor = true;
                        selectedContributor = contributors.get(j);

                        showContributorDialog();
                        break;
                    }

                }

            });

        }

    }

    /**
     * Handles the picker started by pickFiles. A single pick arrives in getData and a multiple
     * pick in getClipData. Each file's size and display name come from the content resolver, and
     * its path comes from the temp file or getPathFromUri. It is then passed to addAttachment with
     * an encoded title.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode == 28 && resultCode == Activity.RESULT_OK) {

            if (data.getData() != null) { // Single file is selected

                // Path to the fileSource that we want to send
                fileUri = data.getData();
                String filePath;

                // A file URI is swapped for a FileProvider content URI before the resolver query,
                // and tempFile keeps the original so its path is used for upload.
                if (fileUri.getScheme().equals("file")) {
                    // Convert file URIs to content URIs through the file provider
                    tempFile = new File(fileUri.getPath());
                    fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                    fileCopied = true;
                }

                Cursor returnCursor =
                        activity.getContentResolver().query(fileUri, null, null, null, null);

                if (returnCursor != null) {
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // Only the first row is read, since the URI names a single document.
                    returnCursor.moveToFirst();
                    double fileSize = returnCursor.getDouble(sizeIndex);
                    String fileName = returnCursor.getString(nameIndex);

                    if (fileCopied) {
                        filePath = tempFile.getPath();
                        fileCopied = false;
                    } else {
                        // Passes the URI from the intent, which is unchanged here because fileUri
                        // is only replaced for file URIs.
                        filePath = getPathFromUri(activity, data.getData());
                    }

                    // The size is counted before addAttachment runs, including for a file that
                    // addAttachment later skips because of a null extension.
                    totalFileSize += fileSize;

                    AskQuestionRequest request = new AskQuestionRequest();
                    request.setDetail(filePath);
                    request.setWeight(fileSize);
                    request.setHealthCareOnly(true);

                    String extension;
                    if (fileUri.getScheme() != null) {
                        if (fileUri.getScheme().equals("content")) {
                            // For content URIs, the extension comes from the resolver's MIME type,
                            // so application/pdf gives pdf. MimeTypeMap returns null for a type it
                            // doesn't know.
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(fileUri));
                        } else {
                            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                        }
                    } else {
                        extension = "";
                    }

                    // The extension is stripped from the display name (every occurrence), the rest
                    // is Base64-encoded, the line breaks that Base64.DEFAULT inserts are removed,
                    // and the extension is put back. For example, report.pdf becomes report, then
                    // cmVwb3J0, then cmVwb3J0.pdf.
                    String concatChain = "." + extension;
                    String newFileName = fileName.replace(concatChain, "");
                    newFileName = Base64.encodeToString(newFileName.getBytes(), Base64.DEFAULT);
                    newFileName = newFileName.replace("\n", "");
                    newFileName = newFileName.concat(concatChain);

                    request.setTitle(newFileName);
                    addAttachment(request, extension);
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
            } else if (data.getClipData() != null) { // Multiple files are selected
                // Repeats the single-file steps for each clip item, using the loop's uri in place
                // of fileUri.
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    String path;

                    if (uri.getScheme().equals("file")) {
                        // Convert file URIs to content URIs through the file provider
                        tempFile = new File(uri.getPath());
                        uri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        fileCopied = true;
                    }

                    Cursor returnCursor =
                            activity.getContentResolver().query(uri, null, null, null, null);

                    if (returnCursor != null) {
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        double fileSize = returnCursor.getDouble(sizeIndex);
                        String fileName = returnCursor.getString(nameIndex);

                        if (fileCopied) {
                            path = tempFile.getPath();
                            fileCopied = false;
                        } else {
                            path = getPathFromUri(activity, uri);
                        }

                        totalFileSize += fileSize;

                        AskQuestionRequest request = new AskQuestionRequest();
                        request.setDetail(path);
                        request.setWeight(fileSize);
                        request.setHealthCareOnly(true);

                        String extension;
                        if (uri.getScheme() != null) {
                            if (uri.getScheme().equals("content")) {
                                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                            } else {
                                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                            }
                        } else {
                            extension = "";
                        }

                        String concatChain = "." + extension;
                        String newFileName = fileName.replace(concatChain, "");
                        newFileName = Base64.encodeToString(newFileName.getBytes(), Base64.DEFAULT);
                        newFileName = newFileName.replace("\n", "");
                        newFileName = newFileName.concat(concatChain);

                        request.setTitle(newFileName);
                        addAttachment(request, extension);
                    }
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }
            }
        }
    }

    /**
     * Adds one picked file as a card with a fresh view id, which is also stored in the item's
     * priority. png, jpg and jpeg get a compressed preview, and the other listed types get a fixed
     * icon; unlisted extensions get no icon but are still added. With a null extension the item is
     * neither listed nor shown, although the button has already switched to the accent background.
     */
    public void addAttachment(AskQuestionRequest item, String extension) {

        ImageView patentFileImageView;
        ImageView closeFileImageView;
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout fileConstraintLayout;

        fragment.getPatentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.view_rounded_accent));

        fileConstraintLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

        patentFileImageView = fileConstraintLayout.findViewById(R.id.image_file);
        closeFileImageView = fileConstraintLayout.findViewById(R.id.close_file);
        final int fileViewId = View.generateViewId();
        item.setPriority(fileViewId);
        closeFileImageView.setId(fileViewId);
        final ConstraintLayout constraintLayout = fileConstraintLayout;
        // Unlike the handler in renderAttachments, this one records no id in deletedFileIds; items
        // from onActivityResult carry no server id.
        closeFileImageView.setOnClickListener(v -> {

            for (int i = 0; i < attachments.size(); i++) {

                if (v.getId() == attachments.get(i).getPriority()) {
                    constraintLayout.setVisibility(View.GONE);
                    totalFileSize -= attachments.get(i).getWeight();
                    attachments.remove(i);

                    if (attachments.size() == 0) {
                        fragment.getPatentActionUploadFilesButton().setBackground(fragment.getResources().getDrawable(R.drawable.rounded_primary_dark_view));

                    }
                    break;
                }
            }
        });

        if (extension != null) {
            // This extension has no leading dot, unlike the category matched in renderAttachments.
            switch (extension) {

                case "png": // PNG file case

                    showCompressedImage(item, patentFileImageView);
                    break;

                case "jpg": // JPG file case

                    showCompressedImage(item, patentFileImageView);
                    break;


                case "jpeg": // JPEG file case

                    showCompressedImage(item, patentFileImageView);
                    break;

                case "gif": // GIF file case

                    patentFileImageView.setImageResource(R.drawable.gif);
                    break;

                case "pdf": // PDF file case

                    patentFileImageView.setImageResource(R.drawable.pdf);
                    break;

                case "docx": // DOCX file case

                    patentFileImageView.setImageResource(R.drawable.docx);
                    break;

                case "doc": // DOC file case

                    patentFileImageView.setImageResource(R.drawable.docx);
                    break;

                case "pps": // PPS file case

                    patentFileImageView.setImageResource(R.drawable.pps);
                    break;

                case "ppsx": // PPSX file case

                    patentFileImageView.setImageResource(R.drawable.pps);
                    break;

                case "otf": // OTF file case

                    patentFileImageView.setImageResource(R.drawable.otf);
                    break;

                case "odf": // ODF file case

                    patentFileImageView.setImageResource(R.drawable.odf);
                    break;

                case "tiff": // TIFF file case

                    patentFileImageView.setImageResource(R.drawable.tiff);
                    break;

                case "xlsx": // Excel file case

                    patentFileImageView.setImageResource(R.drawable.excel);
                    break;

                case "xls": // Excel file case

                    patentFileImageView.setImageResource(R.drawable.excel);
                    break;
            }

            // The item joins the list only after its icon is chosen, and it keeps the local path
            // that submitPatent uploads.
            attachments.add(item);
            fragment.getPatentActionFilesFlexBoxLayout().addView(fileConstraintLayout);
            // Makes the window resize for the keyboard, so the growing file list stays reachable.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Builds a preview by compressing the picked image to at most 80 by 80 pixels as a JPEG at
     * quality 50 and showing the result. Any failure is logged and leaves the image view empty.
     */
    private void showCompressedImage(AskQuestionRequest item, ImageView patentFileImageView) {

        try {
            Compressor compressor = new Compressor(activity);
            compressor.setMaxHeight(80);
            compressor.setMaxWidth(80);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
            compressor.setDestinationDirectoryPath(new File(activity.getCacheDir(), "thumbnails").getAbsolutePath());
            // The compressed copy is written to a thumbnails folder in the app cache and is used only
            // for the preview. item keeps the original path, so the original file is what gets
            // uploaded.
            File compressedImage = compressor.compressToFile(new File(item.getDetail()));
            // Uri.parse of a plain path gives a URI with no scheme, which setImageURI opens as a
            // file path.
            Uri uriToImage = Uri.parse(compressedImage.getAbsolutePath());
            patentFileImageView.setImageURI(uriToImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

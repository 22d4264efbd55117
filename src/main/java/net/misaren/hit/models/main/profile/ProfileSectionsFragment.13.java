package net.misaren.hit.models.main.profile;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.common.api.f_2;
import com.google.android.material.textfield.TextInputEditText;
import com.tsongkha.spinnerdatepicker.a_2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.award.model.Award;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.service.SocialMediaSetter;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Fills the profile section cards (awards, attachments, social links) on behalf of the profile
 * screen; it reads views from the fields below and from the profileFragment it is given.
 */
public class ProfileSectionsFragment extends AppActionHelper implements a_2.a_3, f_2.b_2, f_2.a_2 {

    //award card
    ConstraintLayout firstAwardLayout;
    TextView firstAwardTitle;
    TextView firstAwardIssuer;
    TextView firstAwardDate;
    ConstraintLayout secondAwardLayout;
    TextView secondAwardTitle;
    TextView secondAwardIssuer;
    TextView secondAwardDate;
    TextView listLabel;
    TextView emptyLabel;
    ExpandableLayout awardCardLayout;
    AppCompatImageView awardExpandIcon;
    Button expandAwardCardButton;
    AppCompatImageView awardsEditIcon;
    AppCompatImageView awardEditButton;
    AppCompatImageView awardsEmptyIcon;
    AVLoadingIndicatorView awardsLoader;

    /**
     * Checked only when there are no awards, to decide whether the empty award card still offers
     * its edit button.
     */
    public boolean editMode = false;
    androidx.fragment.app.d_2 activity;
    ProfileFragment profileFragment;
    SocialMediaSetter profileService;
    Map<String, Object> extraParams;
    AskQuestionRequest selectedAttachment;


    AppCompatImageView languageLoadingImage;
    Dialog basicDialog;

    TextView firstLicenseStatus;

    public void onStart() {
    }


    public void saveSocialLinks(TextInputEditText facebook, TextInputEditText twitter,
                                TextInputEditText instagram, TextInputEditText telegram,
                                TextInputEditText youtube, TextInputEditText whatsApp,
                                TextInputEditText linkedIn, View anchorView,
                                AVLoadingIndicatorView progressBar, View spinner,
                                View view) {
        // Keys are sent exactly as written, so renaming one changes the request; "twiter" keeps
        // that spelling. Empty fields are sent as empty strings, not left out.
        Map<String, Object> params = new HashMap<>();
        params.put("facebook", facebook.getText().toString());
        params.put("twiter", twitter.getText().toString());
        params.put("instagram", instagram.getText().toString());
        params.put("telegram", telegram.getText().toString());
        params.put("youtube", youtube.getText().toString());
        params.put("whatsApp", whatsApp.getText().toString());
        params.put("linkedIn", linkedIn.getText().toString());

        // The loader is shown and the keyboard hidden before the save starts, so the screen
        // reflects the pending request while it runs. The same views are handed to the callback.
        anchorView.setVisibility(View.VISIBLE);
        progressBar.smoothToShow();
        AppUtils.toggleKeyboard(activity, AppConstants.KEYBOARD_MODE, profileFragment.getProfileMainLayout());
        profileService.saveSocialMedia(params, new DialogSaveCallback(this, anchorView, progressBar, spinner));
    }

    /**
     * Types are matched with their leading dot and are case-sensitive, so ".JPG" falls to the
     * default and leaves every view as it was. A null type throws, because switch on a null String
     * does. Image types show both the loaded file and its thumbnail view; icon types hide both and
     * show the framed icon instead.
     */
    public void showAttachmentPreview(Attachment attachment, AppCompatImageView file, AppCompatImageView thumbnail, FrameLayout fileLayout, AppCompatImageView fileIcon) {

        String fileType = attachment.getFileType();
        String fileName = attachment.getFileName();

        // images are loaded from the server, other file types only show an icon
        switch (fileType) {
            // The three image cases build the same request; only the extension differs. fileName
            // is appended unchanged to the base URL.
            case ".jpg":
                com.bumptech.glide.h_2<Drawable> requestBuilder = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder.a(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);

                break;

            // Same as ".jpg"; kept apart only to match the extension.
            case ".jpeg":

                com.bumptech.glide.h_2<Drawable> requestBuilder1 = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder1.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder1.a(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case ".png":

                com.bumptech.glide.h_2<Drawable> requestBuilder2 = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder2.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder2.a(file);
                file.setVisibility(View.VISIBLE);
                thumbnail.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case ".gif":
                fileIcon.setImageResource(R.drawable.gif);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);


                break;
            case ".pdf":
                fileIcon.setImageResource(R.drawable.pdf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            // ".doc" and ".docx" share one icon, as do ".pps" and ".ppsx" below.
            case ".docx":

                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".doc":
                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".pps":

                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".ppsx":
                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".otf":

                fileIcon.setImageResource(R.drawable.otf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;

            case ".odf":

                fileIcon.setImageResource(R.drawable.odf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            case ".tiff":

                fileIcon.setImageResource(R.drawable.tiff);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);

                break;
            // Unlisted types, including ".xlsx", ".xls" and ".mp4", change no view here.
            default:
                break;

        }


    }

    /**
     * Unlike showAttachmentPreview, this takes a bare file name and has no thumbnail view to
     * toggle.
     */
    public void showFilePreviewByName(String fileName, AppCompatImageView file, FrameLayout fileLayout, AppCompatImageView fileIcon) {

        // extension without the leading dot
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);

        switch (fileType) {
            case "jpg":
                com.bumptech.glide.h_2<Drawable> requestBuilder = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder.a(file);


                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;

            case "jpeg":

                com.bumptech.glide.h_2<Drawable> requestBuilder1 = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder1.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder1.a(file);

                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case "png":
                com.bumptech.glide.h_2<Drawable> requestBuilder2 = com.bumptech.glide.b_2.a(activity)
                        .a("https://files.example/" + fileName);
                requestBuilder2.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300)
                        .e()
                        .a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
                        .b(Integer.MIN_VALUE));

                requestBuilder2.a(file);

                file.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);


                break;
            case "gif":
                fileIcon.setImageResource(R.drawable.gif);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "pdf":
                fileIcon.setImageResource(R.drawable.pdf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);

                break;
            case "docx":

                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "doc":
                fileIcon.setImageResource(R.drawable.docx);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "pps":

                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "ppsx":
                fileIcon.setImageResource(R.drawable.pps);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "otf":

                fileIcon.setImageResource(R.drawable.otf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;

            case "odf":

                fileIcon.setImageResource(R.drawable.odf);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);


                break;
            case "tiff":

                fileIcon.setImageResource(R.drawable.tiff);
                fileLayout.setVisibility(View.VISIBLE);
                file.setVisibility(View.GONE);

                break;
            default:
                break;

        }
    }

    /**
     * Only the request is stored; position is not used here.
     */
    public void openAttachment(AskQuestionRequest askQuestionRequest, int position) {
        // Stored before the permission check so the chosen attachment is already set whenever the
        // check leads on to opening it.
        selectedAttachment = askQuestionRequest;

        // documents need storage access before they can be opened
        switch (askQuestionRequest.getFileType()) {
            // Image types are not listed, so they skip the storage check and nothing happens for
            // them here. ".xlsx" and ".xls" need the check even though the preview methods give
            // them no icon.
            case ".pdf":
            case ".docx":

            case ".pps":
            case ".doc":

            case ".ppsx":
            case ".otf":
            case ".odf":
            case ".xlsx":
            case ".xls":
                checkStoragePermission();

                break;
            default:
                break;

        }
    }

    /**
     * When hasAwards is true, awardCards must hold at least one entry, or get(0) throws. At most
     * two cards are shown.
     */
    public void showAwardCards(List<Award> awardCards, boolean hasAwards, String degree) {
        if (hasAwards) {
            awardsEmptyIcon.setVisibility(View.GONE);
            awardsLoader.smoothToHide();
            awardExpandIcon.setVisibility(View.VISIBLE);
            expandAwardCardButton.setVisibility(View.VISIBLE);
            awardCardLayout.setEnabled(true);
            Award firstAward = awardCards.get(0);
            firstAwardTitle.setText(firstAward.getTitle());
            firstAwardIssuer.setText(firstAward.getIssuer());
            // Both patterns are passed unchanged to the AppUtils date helpers; changing one
            // changes how the award date is read or shown.
            String inputPattern = "yyyy-mm-dd";
            String outputPattern = "yyyy-mm-dd";

            String awardDate = AppUtils.formatDate(AppUtils.parseDate(firstAward.getDate(), inputPattern), outputPattern);

            firstAwardDate.setText(awardDate);
            firstAwardLayout.setVisibility(View.VISIBLE);

            // The second card appears only when the list has exactly two entries; a list of three
            // or more hides it.
            if (awardCards.size() == 2) {
                Award secondaward = awardCards.get(1);
                secondAwardTitle.setText(secondaward.getTitle());
                secondAwardIssuer.setText(secondaward.getIssuer());
                String secondAwardDate = AppUtils.formatDate(AppUtils.parseDate(secondaward.getDate(), inputPattern), outputPattern);
                this.secondAwardDate.setText(secondAwardDate);
                secondAwardLayout.setVisibility(View.VISIBLE);
            } else secondAwardLayout.setVisibility(View.GONE);

            emptyLabel.setVisibility(View.GONE);
            listLabel.setVisibility(View.VISIBLE);

        } else {
            awardsLoader.smoothToHide();
            firstAwardLayout.setVisibility(View.GONE);
            secondAwardLayout.setVisibility(View.GONE);
            listLabel.setVisibility(View.GONE);
            emptyLabel.setVisibility(View.GONE);
            awardExpandIcon.setVisibility(View.GONE);
            expandAwardCardButton.setVisibility(View.GONE);
            awardsEmptyIcon.setVisibility(View.VISIBLE);
            // The arrow turns only when the card really changes from collapsed to open, which
            // keeps its direction matching the expanded state.
            if (!awardCardLayout.isExpanded()) {
                awardCardLayout.setExpanded(true);
                rotateDepartmentArrow(awardExpandIcon);
            }
            awardCardLayout.setEnabled(false);
            // The award card stays visible even with no awards, so the empty icon and, in edit
            // mode, the edit button can be reached.
            profileFragment.getAwardCard().setVisibility(View.VISIBLE);
            // Only the empty branch sets the edit button; with awards its visibility is left as it
            // was.
            if (editMode) {
                awardEditButton.setVisibility(View.VISIBLE);
            } else {
                awardEditButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets one small icon per attachment. Image types and ".mp4" are loaded from the server at
     * that URL; the other listed types get a fixed drawable. Like the preview methods, matching
     * needs the leading dot and is case-sensitive, and an unlisted type leaves the icon unchanged.
     */
    public void loadAttachmentThumbnail(Attachment attachment, AppCompatImageView fileIcon) {
        String fileType = attachment.getFileType();
        String fileName = attachment.getFileName();

        switch (fileType) {
            // Here the placeholder options are applied to the request manager, not to the request
            // as in the preview methods.
            case ".jpg":
                com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.a(activity);
                requestManager.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300));

                com.bumptech.glide.h_2<Drawable> req = requestManager.a("https://files.example/" + fileName);
                req.a(0.3f);
                req.a(fileIcon);

                break;
            case ".jpeg":
                com.bumptech.glide.i_2 requestManager1 = com.bumptech.glide.b_2.a(activity);
                requestManager1.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300));

                com.bumptech.glide.h_2<Drawable> req1 = requestManager1.a("https://files.example/" + fileName);
                req1.a(0.3f);
                req1.a(fileIcon);


                break;
            case ".png":
                com.bumptech.glide.i_2 requestManager2 = com.bumptech.glide.b_2.a(activity);
                requestManager2.a(new com.bumptech.glide.p.e_2()
                        .c(R.color.grey_300)
                        .a(R.color.grey_300));

                com.bumptech.glide.h_2<Drawable> req2 = requestManager2.a("https://files.example/" + fileName);
                req2.a(0.3f);
                req2.a(fileIcon);


                break;
            case ".gif":
                fileIcon.setImageResource(R.drawable.gif);


                break;
            case ".pdf":
                fileIcon.setImageResource(R.drawable.pdf);

                break;
            case ".docx":

                fileIcon.setImageResource(R.drawable.docx);


                break;
            case ".doc":
                fileIcon.setImageResource(R.drawable.docx);


                break;
            case ".pps":

                fileIcon.setImageResource(R.drawable.pps);


                break;
            case ".ppsx":
                fileIcon.setImageResource(R.drawable.pps);


                break;
            case ".otf":

                fileIcon.setImageResource(R.drawable.otf);


                break;

            case ".odf":

                fileIcon.setImageResource(R.drawable.odf);


                break;
            case ".tiff":

                fileIcon.setImageResource(R.drawable.tiff);

                break;
            // This case builds its options object separately and applies it through a different
            // call than the image cases.
            case ".mp4":

                com.bumptech.glide.p.e_2 options2 = new com.bumptech.glide.p.e_2();

                options2.B();

                com.bumptech.glide.i_2 requestManager22 = com.bumptech.glide.b_2.a(activity);
                requestManager22.b(options2.c(R.color.grey_300));
                com.bumptech.glide.h_2<Drawable> req22 = requestManager22
                        .a("https://files.example/" + fileName);
                req22.a(fileIcon);

                break;
            default:
                break;

        }


    }

    /**
     * The three overrides below satisfy the implemented interfaces and do nothing.
     */
    @Override
    public void a(com.google.android.gms.common.b_2 connectionResult) {

    }

    @Override
    public void g(Bundle bundle) {

    }

    @Override
    public void c(int i) {

    }

    /**
     * onStart, onPause and onDestroy have empty bodies, so they run no lifecycle work here.
     */
    public void onPause() {
    }

    public void onDestroy() {
    }
}

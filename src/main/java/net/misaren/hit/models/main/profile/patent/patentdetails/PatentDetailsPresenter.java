/*
 * Loads one patent for a provider id through PatentFetcher and fills the PatentDetailsFragment's
 * screen with it, reaching the widgets through the fragment's getters. loadPatent starts a fetch,
 * and its success callback passes the patent to bindPatent. bindPatent resets the attachment
 * tiles, sets the text fields, toggles the optional sections and splits contributors into approved
 * and pending lists that it hands back to the fragment. Attachments are copied into
 * AskQuestionRequest objects in a shared list, which showAttachments turns into inflated tiles,
 * loading image previews through Glide. The loading flag stops a second fetch from starting while
 * one is in flight.
 */
package net.misaren.hit.models.main.profile.patent.patentdetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.patent.api.PatentFetcher;
import net.misaren.hit.models.main.profile.patent.model.Patent;
import net.misaren.hit.models.main.profile.patent.model.PatentContributor;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class PatentDetailsPresenter extends AppActionHelper {
    /**
     * Owning view. Every screen widget is reached through its getters, so this presenter keeps no
     * references to those widgets itself.
     */
    PatentDetailsFragment fragment;
    /**
     * Captured once in the constructor, and getActivity() returns null if the fragment is not
     * attached yet. onError checks it before building messages, while the other methods use it
     * directly for strings and Glide.
     */
    FragmentActivity activity;
    PatentFetcher patentRepository;
    /**
     * Gate for loadPatent, where true means no request is running. It is cleared when a fetch
     * starts and set again in both callbacks, so a failed request does not block later refreshes.
     */
    boolean loading = true;
    /**
     * Rebuilt by bindPatent for each attachment: title holds the name, weight the size, detail the
     * path after the media base, subCategory the id, priority a fresh view id and category the
     * extension.
     */
    List<AskQuestionRequest> attachments;

    public PatentDetailsPresenter(PatentDetailsFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        patentRepository = new PatentFetcher();
        attachments = new ArrayList<>();
    }
    /**
     * Starts one fetch only when the gate is open, and refresh is simply passed on to bindPatent.
     * If a fetch is already running, the call only stops the pull-to-refresh spinner, so it does
     * not keep spinning with no request of its own.
     */
    public void loadPatent(boolean refresh, String healthcareProviderId){
        if(loading){
            loading = false;
            fragment.getPatentDetailsProgressBar().smoothToShow();
            this.patentRepository.fetch(healthcareProviderId, new VarargsCallback() {
                // request failed: list[0] is the error code, list[1] tells whether there was no connection
                @Override
                public void onError(Object... list) {
                    boolean onInternetFail = (boolean) list[1];
                    // The gate reopens first, so the user can retry by pulling to refresh.
                    loading = true;
                    if(activity != null){

                        if(onInternetFail){
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                            showSnackbar(fragment.getPatentDetailsMainContent() ,activity.getString(R.string.no_internet_connection), false);
                        }else{
                            // Only the data and server codes show a message. Any other code with a
                            // working connection shows no snackbar, but the spinners below still
                            // stop.
                            int errorCode = (int)list[0];
                            if(errorCode== AppConstants.DATA_ERROR_CODE){
                                showSnackbar(fragment.getPatentDetailsMainContent(), activity.getString(R.string.data_error), false);
                            }else if (errorCode == AppConstants.SERVER_ERROR_CODE){
                                showSnackbar(fragment.getPatentDetailsMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    // The spinners are stopped outside the activity check, so they end even when
                    // no message could be shown.
                    fragment.getPatentDetailsRefreshLayout().setRefreshing(false);
                    fragment.getPatentDetailsProgressBar().smoothToHide();
                }

                // request succeeded: data[0] is the loaded patent
                @Override
                public void onSuccess(Object... data) {
                    Patent patent = (Patent)data[0];
                    // Views are bound before the spinners stop and the gate reopens, so no new
                    // refresh can start until this patent has been drawn.
                    bindPatent(patent, refresh);
                    fragment.getPatentDetailsProgressBar().smoothToHide();
                    fragment.getPatentDetailsRefreshLayout().setRefreshing(false);
                    loading = true;

                }
            });
        }else{
            fragment.getPatentDetailsRefreshLayout().setRefreshing(false);
        }

    }
    /**
     * Appends one tile per entry of attachments to the files flexbox, in list order. It does not
     * clear the flexbox, so bindPatent removes the old views before calling it. png, jpg and jpeg
     * load a remote preview, mp4 loads through Glide, and the other known types get a fixed icon.
     */
    public void showAttachments(){
        // The layout is inflated with a null parent, so the tile's root layout parameters are only
        // applied when addView places it.
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < attachments.size(); i++) {

            ConstraintLayout fileLayout = (ConstraintLayout) inflater
                    .inflate(R.layout.custom_answer_file_layout, null);

            ImageView fileImage = fileLayout.findViewById(R.id.image_file);
            ImageView closeFile = fileLayout.findViewById(R.id.close_file);
            AVLoadingIndicatorView progressBar = fileLayout.findViewById(R.id.file_progress_bar);

            // Tiles are read-only here: the close button is hidden, and its id is set to the
            // entry's generated priority so that the tile matches its attachment.
            closeFile.setVisibility(View.GONE);
            closeFile.setId(attachments.get(i).getPriority());

            // The first character of the category is dropped before matching, e.g. ".pdf" becomes
            // "pdf". The category must be at least one character long, and matching is
            // case-sensitive, so ".PNG" matches no case.
            String imageFormat = attachments.get(i).getCategory().substring(1);

            // The value stays -1 when no case matches, so unknown extensions reach the default
            // branch and the tile keeps the layout's own image.
            int mediaType = -1;

            switch (imageFormat) {
                case "png":
                    mediaType = 0;
                    break;
                case "jpg":
                    mediaType = 1;
                    break;
                case "jpeg":
                    mediaType = 2;
                    break;
                case "gif":
                    mediaType = 3;
                    break;
                case "pdf":
                    mediaType = 4;
                    break;
                case "docx":
                    mediaType = 5;
                    break;
                case "doc":
                    mediaType = 6;
                    break;
                case "pps":
                    mediaType = 7;
                    break;
                case "ppsx":
                    mediaType = 8;
                    break;
                case "otf":
                    mediaType = 9;
                    break;
                case "odf":
                    mediaType = 10;
                    break;
                case "tiff":
                    mediaType = 11;
                    break;
                case "mp4":
                    mediaType = 12;
                    break;
            }

            // For example, "jpeg" maps to 2 and loads a preview, while "doc" maps to 6 and reuses
            // the docx icon. "pps" and "ppsx" also share one icon.
            switch (mediaType) {

                case 0:
                    loadAttachmentImage(attachments.get(i), progressBar, fileImage);

                    break;
                case 1:
                    loadAttachmentImage(attachments.get(i), progressBar, fileImage);

                    break;
                case 2:
                    loadAttachmentImage(attachments.get(i), progressBar, fileImage);
                    break;
                case 3:

                    fileImage.setImageResource(R.drawable.gif);
                    break;
                case 4:

                    fileImage.setImageResource(R.drawable.pdf);

                    break;
                case 5:

                    fileImage.setImageResource(R.drawable.docx);

                    break;
                case 6:

                    fileImage.setImageResource(R.drawable.docx);
                    break;
                case 7:

                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case 8:

                    fileImage.setImageResource(R.drawable.pps);
                    break;
                case 9:

                    fileImage.setImageResource(R.drawable.otf);

                    break;
                case 10:

                    fileImage.setImageResource(R.drawable.odf);
                    break;
                case 11:

                    fileImage.setImageResource(R.drawable.tiff);

                    break;

                case 12:

                    // Video tiles load from the same media base as images, center-cropped, with no
                    // spinner and no error image.
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop();
                    RequestManager glideVideo = Glide.with(activity);
                    glideVideo.setDefaultRequestOptions(requestOptions);
                    glideVideo.load("http://media.example/" + attachments.get(i).getDetail()).into(fileImage);
                    break;
                default:
                    break;
            }

            fragment.getPatentDetailsFilesFlexBoxLayout().addView(fileLayout);
        }

    }
    /**
     * Shows the pull-to-refresh spinner and reloads through the fragment. The work is posted to
     * the refresh layout so it runs after layout. The listener is called directly rather than
     * registered.
     */
    public void refresh(){

        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
            fragment.refreshPatentDetails();
        };
        fragment.getPatentDetailsRefreshLayout().post(() -> {
            fragment.getPatentDetailsRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();
        });
    }
    /**
     * First empties the attachment views and the list, so calling it again on refresh replaces the
     * tiles instead of duplicating them.
     */
    public void bindPatent(Patent patent, boolean refresh) {
        fragment.getPatentDetailsFilesFlexBoxLayout().removeAllViews();
        attachments.clear();
        fragment.getPatentDetailsOwner().setText(patent.getOwner().getInTouchPointName());
        fragment.getPatentDetailsTitle().setText(patent.getTitle());
        // The count covers all contributors, including any whose request status puts them in
        // neither list below.
        fragment.getPatentDetailsContributorsCount().setText(String.valueOf(patent.getContributors().size()));
        fragment.getPatentDetailsOffice().setText(patent.getOffice() + " - " + activity.getString(R.string.number) + " " + patent.getNumber());
        // Status 0, 1 and 2 map to draft, review and approved. Any other value leaves the previous
        // text in place.
        switch (patent.getPatentStatus()) {
            case 0:

                fragment.getPatentDetailsStatus().setText(activity.getString(R.string.draft));
                break;
            case 1:

                fragment.getPatentDetailsStatus().setText(activity.getString(R.string.review));
                break;
            case 2:

                fragment.getPatentDetailsStatus().setText(activity.getString(R.string.approved));
                break;
        }
        // The URL and description sections are hidden together with their titles when the value is
        // null or empty.
        if (patent.getUrl() != null && !patent.getUrl().isEmpty()) {

            fragment.getPatentDetailsUrlTitle().setVisibility(View.VISIBLE);
            fragment.getPatentDetailsUrl().setVisibility(View.VISIBLE);
            fragment.getPatentDetailsUrl().setText(patent.getUrl());
        } else {

            fragment.getPatentDetailsUrlTitle().setVisibility(View.GONE);
            fragment.getPatentDetailsUrl().setVisibility(View.GONE);
        }

        Date date = AppUtils.parseDate(patent.getDate(), "yyyy-mm-dd");
        fragment.getPatentDetailsDate().setText(AppUtils.formatDate(date, "yyyy-mm-dd"));

        if (patent.getDescription() != null && !patent.getDescription().isEmpty()) {
            fragment.getPatentDetailsDescriptionTitle().setVisibility(View.VISIBLE);
            fragment.getPatentDetailsDescription().setVisibility(View.VISIBLE);
            fragment.getPatentDetailsDescription().setText(patent.getDescription());
        } else {
            fragment.getPatentDetailsDescriptionTitle().setVisibility(View.GONE);
            fragment.getPatentDetailsDescription().setVisibility(View.GONE);
        }

        // Each server attachment is copied into an AskQuestionRequest for the tile code. priority
        // gets a new generated view id on every bind, and the content length is narrowed with
        // intValue().
        if (patent.getAttachments().size() > 0) {

            for (int i = 0; i < patent.getAttachments().size(); i++) {
                Attachment attachment = patent.getAttachments().get(i);
                AskQuestionRequest attachedFile = new AskQuestionRequest();

                attachedFile.setTitle(attachment.getName());
                attachedFile.setWeight(attachment.getContentLength().intValue());
                attachedFile.setDetail(attachment.getUrl());
                attachedFile.setSubCategory(attachment.getId());
                attachedFile.setPriority(View.generateViewId());
                attachedFile.setEnabled(true);
                attachedFile.setCategory(attachment.getExtension());

                attachments.add(attachedFile);
            }

            // Tiles are built only after the whole list is filled, since showAttachments walks
            // that list.
            showAttachments();
            fragment.getPatentDetailsFilesLayout().setVisibility(View.VISIBLE);

        } else {

            fragment.getPatentDetailsFilesLayout().setVisibility(View.GONE);
        }

        // Contributors are split by request status: 1 is approved, 0 is pending, and any other
        // status goes into neither list.
        if (patent.getContributors().size() > 0) {
            List<Contributor> approvedContributors = new ArrayList<>();
            List<Contributor> pendingContributors = new ArrayList<>();

            for (int c = 0; c < patent.getContributors().size(); c++) {
                PatentContributor con = patent.getContributors().get(c);
                Contributor contributor = new Contributor();
                contributor.setId(con.getId());
                contributor.setHealthcareProviderId(con.getHealthcareProviderId());
                contributor.setFirstName(con.getFirstName());
                contributor.setLastName(con.getLastName());
                contributor.setEmail(con.getEmail());
                contributor.setAvatarPath(con.getPhoto());
                contributor.setName(con.getFullName());
                contributor.setInTouchPointName(con.getInTouchPointName());
                contributor.setMobile(con.getMobile());
                contributor.setContributorType(con.getContributionType());
                contributor.setRequestStatus(con.getRequestStatus());
                if (contributor.getRequestStatus() == 1) {
                    approvedContributors.add(contributor);
                } else if (contributor.getRequestStatus() == 0) {
                    pendingContributors.add(contributor);
                }
            }
            // Editors see both lists, under the approved-contributors title. Other viewers get
            // only the approved list, titled as the patent's contributors, and their pending
            // section is hidden.
            if (fragment.canEdit()) {
                fragment.setApprovedContributors(approvedContributors, refresh);
                fragment.setPendingContributors(pendingContributors, refresh);

                if(approvedContributors.size() > 0) {
                    fragment.getPatentDetailsApprovedContributorsLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getPatentDetailsApprovedContributorsLayout().setVisibility(View.GONE);
                }

                if(pendingContributors.size() > 0) {
                    fragment.getPatentDetailsPendingContributorsLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getPatentDetailsPendingContributorsLayout().setVisibility(View.GONE);
                }
                fragment.getPatentDetailsApprovedContributorsTitle().setText(activity.getString(R.string.approved_contributors));
            } else {
                fragment.setApprovedContributors(approvedContributors, refresh);

                if(approvedContributors.size() > 0) {
                    fragment.getPatentDetailsApprovedContributorsLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getPatentDetailsApprovedContributorsLayout().setVisibility(View.GONE);
                }
                fragment.getPatentDetailsPendingContributorsLayout().setVisibility(View.GONE);
                fragment.getPatentDetailsApprovedContributorsTitle().setText(activity.getString(R.string.patent_contributors));
            }
        }else{
            fragment.getPatentDetailsApprovedContributorsLayout().setVisibility(View.GONE);
            fragment.getPatentDetailsPendingContributorsLayout().setVisibility(View.GONE);
        }

        fragment.getPatentDetailsContent().setVisibility(View.VISIBLE);
    }
    /**
     * Loads an 80 by 80 center-cropped preview and shows the tile's spinner until Glide reports
     * success or failure. The options are applied to the manager's defaults before load, so this
     * request uses them. The memory cache is skipped and DiskCacheStrategy.ALL caches on disk.
     */
    private void loadAttachmentImage(AskQuestionRequest attachment, AVLoadingIndicatorView progressBar, ImageView imageView) {
        progressBar.smoothToShow();
        RequestManager glide = Glide.with(activity);
        glide.applyDefaultRequestOptions(
                new RequestOptions().centerCrop()
                        .error(R.drawable.ic_error)
                        .placeholder(R.color.grey_400)
                        .dontAnimate().disallowHardwareConfig()
                        .override(80, 80)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
        );

        // detail holds the path that follows the fixed media base prefix.
        RequestBuilder<Drawable> builder = glide.load("http://media.example/" + attachment.getDetail());

        // Both callbacks return false, so Glide still puts the image or the error drawable on the
        // target. The callbacks only hide the spinner.
        builder.listener(new RequestListener<Drawable>() {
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
        builder.into(imageView);
    }
}

/*
 * Fetches one department for DepartmentDetailsFragment and writes it into the fragment's views.
 * loadDepartment starts a DepartmentFetchRequest unless one is already in flight. On success,
 * bindDetails fills the name, member count, owner and description. It also turns the attachments
 * into AskQuestionRequest holders that showAttachments renders as tiles, and splits team members
 * into approved and pending lists for the fragment's adapters. On failure, it shows the
 * no-internet layout or an error snackbar. The attachments list and the loading flag are shared
 * across these calls, and refresh starts a reload through the fragment.
 */
package net.misaren.hit.models.main.profile.department.departmentdetails;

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
import java.util.List;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.profile.department.request.DepartmentFetchRequest;
import net.misaren.hit.models.main.profile.department.model.DepartmentDetail;
import net.misaren.hit.models.main.profile.department.model.TeamMember;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class DepartmentDetailsPresenter extends AppActionHelper {

    DepartmentFetchRequest detailsService;
    /**
     * Holders rebuilt by each bindDetails call, which showAttachments reads. title is the file
     * name, weight its content length, detail its url, tags its id, priority a fresh view id and
     * category its extension.
     */
    List<AskQuestionRequest> attachments;
    /**
     * Captured once in the constructor; the error path checks it for null before resolving any
     * message strings.
     */
    FragmentActivity activity;
    DepartmentDetailsFragment fragment;
    /**
     * True when no request is in flight. loadDepartment sets it false while fetching, and each
     * callback sets it back to true.
     */
    boolean loading = true;

    public DepartmentDetailsPresenter(DepartmentDetailsFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.detailsService = new DepartmentFetchRequest();
        this.attachments = new ArrayList<>();
    }

    public void loadDepartment(boolean isRefreshing, String id) {
        // Make sure that only one request is allowed at a time
        if (loading) {
            loading = false;
            fragment.getDepartmentDetailsProgressBar().smoothToShow();
            // In this callback, onError carries the error path: index 0 is an int error code and
            // index 1 is an offline flag. onSuccess carries the loaded DepartmentDetail at index 0
            // and binds it.
            detailsService.fetchDepartment(id, new VarargsCallback() {
                @Override
                public void onError(Object... responseObjects) {
                    // Index 1 is read first; the error code at index 0 is cast only when the
                    // request was not offline.
                    boolean isOfflineMode = (boolean) responseObjects[1];

                    // Flag to indicate that the request has completed processing
                    loading = true;

                    // With no activity, message strings cannot be resolved, so the messages are
                    // skipped, but the spinners below are still stopped.
                    if (activity != null) {
                        if (isOfflineMode) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                            showSnackbar(fragment.getDepartmentDetailsMainContent(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) responseObjects[0];
                            // Only these two codes show a snackbar; any other code just stops the
                            // spinners.
                            if (errorCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getDepartmentDetailsMainContent(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getDepartmentDetailsMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getDepartmentDetailsRefreshLayout().setRefreshing(false);
                    fragment.getDepartmentDetailsProgressBar().smoothToHide();
                }

                @Override
                public void onSuccess(Object... responseObjects) {
                    DepartmentDetail department = (DepartmentDetail) responseObjects[0];
                    // The views are filled before the spinners stop, and loading is reset last on
                    // this path.
                    bindDetails(department, isRefreshing);
                    fragment.getDepartmentDetailsProgressBar().smoothToHide();
                    fragment.getDepartmentDetailsRefreshLayout().setRefreshing(false);
                    loading = true;
                }
            });
        } else {
            // A request is already running, so only the swipe spinner is stopped; the running
            // request will still update the screen.
            fragment.getDepartmentDetailsRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Inflates one tile per holder into the fragment's flex box, in list order, and picks each
     * tile's image from its extension. The flex box is not cleared here, so callers must clear it
     * first, as bindDetails does, or tiles accumulate.
     */
    public void showAttachments() {
        final LayoutInflater inflater = (LayoutInflater)
                activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < attachments.size(); i++) {
            final ConstraintLayout customAttachmentLayout = (ConstraintLayout)
                    inflater.inflate(R.layout.custom_answer_file_layout, null);

            final ImageView imageView = customAttachmentLayout.findViewById(R.id.image_file);
            final ImageView imageClose = customAttachmentLayout.findViewById(R.id.close_file);
            final AVLoadingIndicatorView progressBar = customAttachmentLayout.findViewById(R.id.file_progress_bar);

            imageClose.setVisibility(View.GONE);
            // The close button stays hidden and takes the holder's generated priority as its view
            // id, so each tile's button gets a distinct id.
            imageClose.setId(attachments.get(i).getPriority());

            int drawableRes = -1;

            // substring(1) drops the first character, so an extension stored as ".pdf" yields
            // "pdf". An empty category throws StringIndexOutOfBoundsException.
            String extension = attachments.get(i).getCategory().substring(1);

            // The first switch maps an extension to an index and the second maps the index to an
            // image. Matching is case-sensitive, so "PNG" is not matched. Unmatched extensions
            // keep -1 and fall to default, so their tile is added with no image.
            switch (extension) {
                case "png":
                    drawableRes = 0;
                    break;
                case "jpg":
                    drawableRes = 1;
                    break;
                case "jpeg":
                    drawableRes = 2;
                    break;
                case "gif":
                    drawableRes = 3;
                    break;
                case "pdf":
                    drawableRes = 4;
                    break;
                case "docx":
                    drawableRes = 5;
                    break;
                case "doc":
                    drawableRes = 6;
                    break;
                case "pps":
                    drawableRes = 7;
                    break;
                case "ppsx":
                    drawableRes = 8;
                    break;
                case "otf":
                    drawableRes = 9;
                    break;
                case "odf":
                    drawableRes = 10;
                    break;
                case "tiff":
                    drawableRes = 11;
                    break;
                case "mp4":
                    drawableRes = 12;
                    break;
            }

            // png, jpg and jpeg load a network thumbnail with a spinner. doc shares the docx icon
            // and ppsx the pps icon. mp4 loads a centre-cropped image from the file's url.
            switch (drawableRes) {
                case 0:
                    loadAttachmentThumbnail(attachments.get(i), progressBar, imageView);
                    break;
                case 1:
                    loadAttachmentThumbnail(attachments.get(i), progressBar, imageView);
                    break;
                case 2:
                    loadAttachmentThumbnail(attachments.get(i), progressBar, imageView);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.gif);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.docx);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case 8:
                    imageView.setImageResource(R.drawable.pps);
                    break;
                case 9:
                    imageView.setImageResource(R.drawable.otf);
                    break;
                case 10:
                    imageView.setImageResource(R.drawable.odf);
                    break;
                case 11:
                    imageView.setImageResource(R.drawable.tiff);
                    break;
                case 12:
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop();

                    Glide.with(activity)
                            .setDefaultRequestOptions(requestOptions)
                            .load("http://files.example/" + attachments.get(i).getDetail())
                            .into(imageView);
                    break;
                default:
                    break;
            }
            // Every tile is added, including those for which no image was chosen.
            fragment.getDepartmentDetailsFilesFlexBoxLayout().addView(customAttachmentLayout);
        }
    }

    /**
     * Posting to the refresh layout queues the spinner and the reload on the UI thread, to run
     * after the current UI work. reloadData then passes through loadDepartment's single-request
     * check.
     */
    public void refresh() {
        final SwipeRefreshLayout.OnRefreshListener listener = () -> {
            fragment.reloadData();
        };
        fragment.getDepartmentDetailsRefreshLayout().post(() -> {
            fragment.getDepartmentDetailsRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    public void bindDetails(DepartmentDetail department, boolean isRefreshing) {
        // Clearing the flex box and the holders first makes a reload replace the tiles instead of
        // adding to them.
        fragment.getDepartmentDetailsFilesFlexBoxLayout().removeAllViews();
        attachments.clear();

        fragment.getDepartmentDetailsName().setText(department.getName());
        // The count shown comes from the department's approved-member count, not from the size of
        // the member list.
        fragment.getDepartmentDetailsTeamMemberCount().setText(String.valueOf(department.getApprovedTeamMembersCount()));
        fragment.getDepartmentDetailsOwner().setText(department.getOwner().getInTouchPointName());
        fragment.getDepartmentDetailsDescription().setText(department.getDescription());

        // The files section is shown only when there is at least one attachment.
        if (department.getAttachments().size() > 0) {
            for (int ctr = 0; ctr < department.getAttachments().size(); ctr++) {
                Attachment attachment = department.getAttachments().get(ctr);
                AskQuestionRequest request = new AskQuestionRequest();
                request.setTitle(attachment.getName());
                request.setWeight(attachment.getContentLength());
                request.setDetail(attachment.getUrl());
                request.setTags(attachment.getId());
                // A new id is generated for each attachment on every bind; showAttachments uses it
                // as the close button's view id.
                request.setPriority(View.generateViewId());
                request.setAnonymous(true);
                request.setCategory(attachment.getExtension());
                attachments.add(request);
            }

            showAttachments();
            fragment.getDepartmentDetailFilesLayout().setVisibility(View.VISIBLE);
        } else {
            fragment.getDepartmentDetailFilesLayout().setVisibility(View.GONE);
        }

        if (department.getTeamMembers().size() > 0) {
            List<TeamMemberItem> approvedTeamMembersList = new ArrayList<TeamMemberItem>();
            List<TeamMemberItem> pendingTeamMembersList = new ArrayList<TeamMemberItem>();

            for (int ctr = 0; ctr < department.getTeamMembers().size(); ctr++) {
                TeamMember teamMember = department.getTeamMembers().get(ctr);
                TeamMemberItem item = new TeamMemberItem();
                item.setId(teamMember.getId());
                item.setHealthcareProviderId(teamMember.getHealthcareProviderId());
                item.setFirstName(teamMember.getFirstName());
                item.setLastName(teamMember.getLastName());
                item.setFullName(teamMember.getFullName());
                item.setEmail(teamMember.getEmail());
                item.setMobile(teamMember.getMobile());
                item.setPhoto(teamMember.getPhoto());
                item.setPosition(teamMember.getPosition());
                item.setDepartmentId(teamMember.getDepartmentId());
                item.setRequestStatus(teamMember.getRequestStatus());

                // 1 marks an approved member, 0 a pending one
                if (item.getRequestStatus() == 1) {
                    approvedTeamMembersList.add(item);
                } else if (item.getRequestStatus() == 0) {
                    pendingTeamMembersList.add(item);
                }
            }

            // Editable viewers get both lists under a title naming approved members. Everyone else
            // gets only approved members under a plain title, with the pending section hidden and
            // its adapter left untouched.
            if (fragment.isEditable()) {
                fragment.showApprovedMembers(approvedTeamMembersList, isRefreshing);
                fragment.showPendingMembers(pendingTeamMembersList, isRefreshing);
                if (approvedTeamMembersList.size() > 0) {
                    fragment.getDepartmentDetailsApprovedTeamMemberLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getDepartmentDetailsApprovedTeamMemberLayout().setVisibility(View.GONE);
                }

                if (pendingTeamMembersList.size() > 0) {
                    fragment.getDepartmentDetailsPendingTeamMemberLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getDepartmentDetailsPendingTeamMemberLayout().setVisibility(View.GONE);
                }
                fragment.getDepartmentDetailsApprovedTeamMemberTitle().setText("Approved Team Members:");
            } else {
                fragment.showApprovedMembers(approvedTeamMembersList, isRefreshing);
                if (approvedTeamMembersList.size() > 0) {
                    fragment.getDepartmentDetailsApprovedTeamMemberLayout().setVisibility(View.VISIBLE);
                } else {
                    fragment.getDepartmentDetailsApprovedTeamMemberLayout().setVisibility(View.GONE);
                }

                fragment.getDepartmentDetailsPendingTeamMemberLayout().setVisibility(View.GONE);
                fragment.getDepartmentDetailsApprovedTeamMemberTitle().setText("Team Members:");
            }
        } else {
            // With no members, both sections are hidden and the adapters keep whatever they held.
            fragment.getDepartmentDetailsApprovedTeamMemberLayout().setVisibility(View.GONE);
            fragment.getDepartmentDetailsPendingTeamMemberLayout().setVisibility(View.GONE);
        }

        // The content layout becomes visible only here, so it stays hidden until the first
        // successful bind.
        fragment.getDepartmentDetailsContent().setVisibility(View.VISIBLE);
    }

    /**
     * Loads an 80x80 centre-cropped thumbnail from the attachment's url. It shows a grey
     * placeholder while loading and the error drawable on failure, and hides the tile's spinner
     * however the load ends. The memory cache is skipped, while the disk cache keeps both the
     * original and the resized data.
     */
    private void loadAttachmentThumbnail(AskQuestionRequest selectedAttachment, AVLoadingIndicatorView progressBar, ImageView thumbnailImage) {
        progressBar.smoothToShow();
        RequestManager glideRequest = Glide.with(activity);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_error)
                .placeholder(R.color.grey_400)
                .dontAnimate().disallowHardwareConfig()
                .override(80, 80)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // These options are applied as defaults on the request manager, not only on this single
        // load.
        glideRequest.applyDefaultRequestOptions(requestOptions);

        RequestBuilder<Drawable> requestBuilder = glideRequest.load("http://files.example/" + selectedAttachment.getDetail());
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.smoothToHide();
                // Returning false lets Glide still place the error drawable into the image view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.smoothToHide();
                // Returning false lets Glide set the loaded drawable on the image view itself.
                return false;
            }
        });

        requestBuilder.into(thumbnailImage);
    }
}

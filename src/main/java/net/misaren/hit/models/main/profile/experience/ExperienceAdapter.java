/*
 * Binds a list of work-experience records to RecyclerView rows. Each row shows a title, a company,
 * a date range, an optional link, an optional expandable description and a wrapping row of
 * attachment chips. The list given to the constructor is kept and changed in place by the clear,
 * add, update, remove and prepend methods, and each of them then notifies RecyclerView. Clicks on
 * edit, delete and the link go through the view holder to an ExperienceItemListener, while
 * attachment chips get their own listeners during binding. The login read from preferences in the
 * constructor decides whether edit and delete appear on the rows.
 */
package net.misaren.hit.models.main.profile.experience;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import net.misaren.mhit.R;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ExperienceViewHolder> {

    /*******
     * CREATING THE VARIABLES *********
     ****/
    private List<ExperienceForm> experiences;

    /**
     * Must be set through setListener before any row or chip is clicked, because every click path
     * calls it directly.
     */
    private ExperienceItemListener listener;

    /**
     * Taken from the parent in onCreateViewHolder, so it exists only after RecyclerView has
     * created a holder. onBindViewHolder relies on it for string lookups, chip inflation and
     * Glide.
     */
    private Context context;

    /**
     * Owner of the listed experiences. onBindViewHolder compares it with the stored login's user
     * id to show or hide edit and delete.
     */
    private String healthcareProviderId = "";

    Gson gson;
    String loginResponseJson;
    /**
     * Null when no login JSON is stored, and then every row hides edit and delete.
     */
    LoginUser loginUser;

    /**
     * The list is stored by reference, so the caller and the adapter see the same contents and
     * every change made here shows up in the caller's list.
     */
    public ExperienceAdapter(List<ExperienceForm> experiences, String healthcareProviderId) {
        this.experiences = experiences;
        this.healthcareProviderId = healthcareProviderId;
        gson = new Gson();
        //apply login
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list, which also empties the caller's list, and then redraws every row.
     */
    public void clearExperiences() {
        experiences.clear();
        notifyDataSetChanged();
    }

    //listener to handle the click events on the experience view holder
    public interface ExperienceItemListener {

        void onDeleteClick(ExperienceForm model, int position);

        /**
         * The request carries the attachment's url in detail, its name in title and its extension
         * in category, as filled in by onBindViewHolder.
         */
        void onFileClick(AskQuestionRequest request, int position);

        void onEditClick(ExperienceForm model, int position);

        void onLinkClick(ExperienceForm model, int position);


    }


    public void setListener(ExperienceItemListener listener) {
        this.listener = listener;
    }


    /**
     * Rebuilds the row completely because holders are recycled. Every optional section is
     * explicitly shown or hidden, and chips added by an earlier bind are removed first.
     */
    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, int position) {
        // Without this step, a recycled holder would keep the chips of the row it showed before
        // and append the new ones after them.
        holder.filesLayout.removeAllViews();
        holder.titleView.setText(experiences.get(position).getTitle());
        holder.companyView.setText(experiences.get(position).getCompany());
        String dateDiff = "";
        // A null or empty end date means the position is still ongoing, so the row shows the start
        // date followed by the localized present string and no duration. Otherwise it shows start,
        // end and the difference that AppUtils computes from the raw strings.
        if (experiences.get(position).getEndDate() != null && !experiences.get(position).getEndDate().equals("")) {
            dateDiff = AppUtils.getTimeDifference(experiences.get(position).getStartDate(), experiences.get(position).getEndDate(), context);
            String startDate = AppUtils.formatDate(AppUtils.parseDate(experiences.get(position).getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            String endDate = AppUtils.formatDate(AppUtils.parseDate(experiences.get(position).getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            holder.dateView.setText(startDate + " - " + endDate + " - " + dateDiff);
        } else {
            String startDate = AppUtils.formatDate(AppUtils.parseDate(experiences.get(position).getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            holder.dateView.setText(startDate + " - " + context.getString(R.string.present));
        }

        // The link text, its title and its icon are shown or hidden together, and a null or empty
        // link hides all three.
        if (experiences.get(position).getLink() != null && !experiences.get(position).getLink().isEmpty()) {
            holder.linkView.setText(experiences.get(position).getLink());
            holder.linkView.setVisibility(View.VISIBLE);
            holder.linkTitleView.setVisibility(View.VISIBLE);
            holder.linkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.linkView.setVisibility(View.GONE);
            holder.linkTitleView.setVisibility(View.GONE);
            holder.linkIcon.setVisibility(View.GONE);
        }
        // The description follows the same rule: it is shown with its title and icon only when it
        // is non-null and non-empty.
        if (experiences.get(position).getDescription() != null && !experiences.get(position).getDescription().isEmpty()) {
            holder.detailsView.setText(experiences.get(position).getDescription());
            holder.detailsTitleView.setVisibility(View.VISIBLE);
            holder.detailsIcon.setVisibility(View.VISIBLE);
            holder.detailsView.setVisibility(View.VISIBLE);
        } else {
            holder.detailsTitleView.setVisibility(View.GONE);
            holder.detailsIcon.setVisibility(View.GONE);
            holder.detailsView.setVisibility(View.GONE);

        }

        // getFiles must return a non-null list here. An empty list hides the files icon and title
        // and adds no chips.
        if (experiences.get(position).getFiles().size() > 0) {
            // Holds one request per attachment of this row. All chips of the row share it, and
            // their click listeners search it by view id.
            List<AskQuestionRequest> attachmentRequests = new ArrayList<>();
            holder.filesIcon.setVisibility(View.VISIBLE);
            holder.filesTitleView.setVisibility(View.VISIBLE);
            for (int index = 0; index < experiences.get(position).getFiles().size(); index++) {
                AskQuestionRequest fileRequest = new AskQuestionRequest();
                Attachment attachment = experiences.get(position).getFiles().get(index);
                String fileExtensions = attachment.getExtension();
                // Each chip is inflated without a parent, so it gets its layout params only when
                // addView attaches it to filesLayout below.
                ConstraintLayout fileLayout = (ConstraintLayout) ((LayoutInflater) context
                        .getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.custom_answer_file_layout, null);
                ImageView fileImageView = fileLayout.findViewById(R.id.image_file);
                ImageView closeImage = fileLayout.findViewById(R.id.close_file);
                AVLoadingIndicatorView fileProgressBar = fileLayout.findViewById(R.id.file_progress_bar);
                // The generated id links a chip to its request by becoming both the chip's view id
                // and the request's priority. If the id is 42, clicking that chip gives v.getId()
                // of 42, which matches the request whose priority is 42.
                int uniqueValue = View.generateViewId();
                fileLayout.setId(uniqueValue);
                fileRequest.setPriority(uniqueValue);
                fileRequest.setDetail(experiences.get(position).getFiles().get(index).getUrl());
                fileRequest.setTitle(experiences.get(position).getFiles().get(index).getName());
                fileRequest.setCategory(experiences.get(position).getFiles().get(index).getExtension());
                attachmentRequests.add(fileRequest);
                // Chips in this list cannot be removed, so the close icon from the shared chip
                // layout is hidden.
                closeImage.setVisibility(View.GONE);

                // An attachment with a null extension still gets a request in attachmentRequests.
                // Its chip, however, is never added to filesLayout, so it is neither shown nor
                // clickable.
                if (fileExtensions != null) {
                    switch (fileExtensions) {
                        // The three image kinds are fetched from the file server with Glide as 80
                        // by 80 centre-cropped thumbnails. They skip the memory cache but are
                        // cached on disk, with a grey placeholder and an error drawable. Both
                        // listener callbacks return false, so Glide still puts the image or the
                        // error drawable into the view; the callbacks only hide the chip's
                        // progress bar.
                        case ".jpeg": {
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(new RequestOptions()
                                    .centerCrop().error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate().disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> requestBuilder = requestManager
                                    .load("http://files.example/" + attachment.getUrl());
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
                            requestBuilder.into(fileImageView);
                            break;
                        }
                        // Loads the thumbnail exactly as in the .jpeg case.
                        case ".jpg": {
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(new RequestOptions()
                                    .centerCrop().error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate().disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> requestBuilder = requestManager
                                    .load("http://files.example/" + attachment.getUrl());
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
                            requestBuilder.into(fileImageView);
                            break;
                        }
                        // Loads the thumbnail exactly as in the .jpeg case.
                        case ".png": {
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(new RequestOptions()
                                    .centerCrop().error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate().disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> requestBuilder = requestManager
                                    .load("http://files.example/" + attachment.getUrl());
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
                            requestBuilder.into(fileImageView);
                            break;
                        }
                        // Non-image kinds get a fixed icon: .doc and .docx share one, as do .pps
                        // and .ppsx, and .xls and .xlsx. Matching is exact and case-sensitive, so
                        // a value like ".JPG" matches no case. Such a chip keeps an empty image
                        // but is still added.
                        case ".doc": {
                            fileImageView.setImageResource(R.drawable.docx);
                            break;
                        }
                        case ".docx": {
                            fileImageView.setImageResource(R.drawable.docx);
                            break;
                        }
                        case ".gif": {
                            fileImageView.setImageResource(R.drawable.gif);
                            break;
                        }

                        case ".otf": {
                            fileImageView.setImageResource(R.drawable.otf);
                            break;
                        }
                        case ".pps": {
                            fileImageView.setImageResource(R.drawable.pps);
                            break;
                        }

                        case ".ppsx": {
                            fileImageView.setImageResource(R.drawable.pps);
                            break;
                        }
                        case ".pdf": {
                            fileImageView.setImageResource(R.drawable.pdf);
                            break;
                        }
                        case ".odf": {
                            fileImageView.setImageResource(R.drawable.odf);
                            break;
                        }
                        case ".tiff": {
                            fileImageView.setImageResource(R.drawable.tiff);
                            break;
                        }
                        case ".xls": {
                            fileImageView.setImageResource(R.drawable.excel);
                            break;
                        }
                        case ".xlsx": {
                            fileImageView.setImageResource(R.drawable.excel);
                            break;
                        }
                    }
                    //set on click listener
                    holder.filesLayout.addView(fileLayout);
                    // Scans the row's requests for the one whose priority equals the clicked
                    // chip's id. That request is passed on together with the position captured
                    // when the row was bound.
                    fileLayout.setOnClickListener(v -> {
                        for (int index1 = 0; index1 < attachmentRequests.size(); index1++) {
                            if (v.getId() == attachmentRequests.get(index1).getPriority()) {
                                listener.onFileClick(attachmentRequests.get(index1), position);
                            }
                        }
                    });
                }
            }
        } else {
            holder.filesIcon.setVisibility(View.GONE);
            holder.filesTitleView.setVisibility(View.GONE);
        }

        // Edit and delete appear only when a login exists and its user id equals
        // healthcareProviderId. In every other case, including no login, both are hidden.
        if (loginUser != null) {
            if (healthcareProviderId.equals(loginUser.getUserId())) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }


    /**
     * Also records the parent's context for later binds. All rows use the same layout, because
     * getItemViewType keeps the default single type.
     */
    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.experience_list_item, parent, false);
        context = parent.getContext();
        return new ExperienceViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Removes the first element that equals model and redraws all rows. If nothing matches, the
     * list is unchanged but the redraw still happens.
     */
    public void removeExperience(ExperienceForm model) {
        experiences.remove(model);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return experiences.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * Appends at the end and notifies only that slot. For example, with three items the form goes
     * to index 3 and notifyItemInserted(3) is sent.
     */
    public void addExperience(ExperienceForm experienceForm) {
        experiences.add(experiences.size(), experienceForm);
        notifyItemInserted(experiences.size() - 1);
    }

    /**
     * Replaces in place by removing and then inserting at the same index, so index must lie within
     * the current size. The form is passed as a payload, but only the payload-free
     * onBindViewHolder is overridden, so the row is fully rebound.
     */
    public void updateExperience(ExperienceForm form, int index) {
        experiences.remove(index);
        experiences.add(index, form);
        notifyItemChanged(index, form);
    }


    /**
     * Inserts the whole batch in front of the existing rows and keeps its order: prepending [C,D]
     * to [A,B] gives [C,D,A,B]. All rows are then redrawn.
     */
    public void prependExperiences(List<ExperienceForm> newList) {
        experiences.addAll(0, newList);
        notifyDataSetChanged();
    }


    /**
     * Finds the row's views once per holder and routes clicks on edit, delete and the link to the
     * adapter's listener, using the holder's current adapter position.
     */
    public class ExperienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private AppCompatImageView editButton, deleteButton, imageView;
        private TextView titleView;
        private TextView companyView;
        private TextView dateView;
        private TextView linkView;
        private AppCompatImageView linkIcon;
        private AppCompatImageView detailsIcon;
        private TextView linkTitleView;
        private TextView detailsTitleView;
        private ExpandableTextView detailsView;
        private AppCompatImageView filesIcon;
        private TextView filesTitleView;
        private FlexboxLayout filesLayout;


        public ExperienceViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            editButton = itemLayoutView.findViewById(R.id.edit_experience_button);
            deleteButton = itemLayoutView.findViewById(R.id.delete_experience_button);
            imageView = itemLayoutView.findViewById(R.id.experience_image);
            titleView = itemLayoutView.findViewById(R.id.experience_title);
            companyView = itemLayoutView.findViewById(R.id.experience_company);
            dateView = itemLayoutView.findViewById(R.id.experience_date);
            linkView = itemLayoutView.findViewById(R.id.experience_link);
            detailsView = itemLayoutView.findViewById(R.id.experience_details);
            filesIcon = itemLayoutView.findViewById(R.id.experience_files_icon);
            filesTitleView = itemLayoutView.findViewById(R.id.experience_files_title);
            filesLayout = itemLayoutView.findViewById(R.id.experience_files_flex_box_layout);
            linkIcon = itemLayoutView.findViewById(R.id.experience_link_icon);
            detailsIcon = itemLayoutView.findViewById(R.id.experience_details_icon);
            linkTitleView = itemLayoutView.findViewById(R.id.experience_link_title);
            detailsTitleView = itemLayoutView.findViewById(R.id.experience_details_title);
            // The holder itself listens to these four views, and onClick tells them apart by id. A
            // click on the files box matches no case and does nothing, because the chips carry
            // their own listeners.
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filesLayout.setOnClickListener(this);
            linkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or is not yet laid out reports NO_POSITION (-1).
            // Returning early keeps the list from being indexed with it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.edit_experience_button: {
                    listener.onEditClick(experiences.get(getAdapterPosition()), getAdapterPosition());
                    break;
                }
                case R.id.delete_experience_button: {
                    listener.onDeleteClick(experiences.get(getAdapterPosition()), getAdapterPosition());
                    break;
                }
                case R.id.experience_link: {
                    listener.onLinkClick(experiences.get(getAdapterPosition()), getAdapterPosition());
                    break;
                }
            }
        }
    }
}

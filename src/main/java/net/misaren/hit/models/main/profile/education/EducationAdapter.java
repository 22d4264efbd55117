/*
 * Shows education entries as cards in a RecyclerView, hiding each optional section whose value is
 * null or empty and turning each attachment into a clickable thumbnail row. The constructor reads
 * the stored login response once to learn the signed-in user, and each bind compares that user
 * with currentUserId to show or hide the edit and delete buttons. The context is captured in
 * onCreateViewHolder and then used by onBindViewHolder for strings, inflation and image loads, so
 * binding relies on a holder having been created first. Clicks on the buttons, the link and the
 * file rows go to the EducationListener given through setListener.
 */
package net.misaren.hit.models.main.profile.education;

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
import java.util.Date;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import net.misaren.mhit.R;

/**
 * Keeps the caller's list itself, so clear, removeItem, addItem, updateItem and addItems all
 * change that same list before notifying the view.
 */
public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder> {

    private List<Education> items;
    /**
     * Null until the first holder is created; each onCreateViewHolder overwrites it with its
     * parent's context.
     */
    private Context context;

    /**
     * Null until setListener is called; button, link and file clicks call it without a check, so
     * it must be set before the list can be clicked.
     */
    private EducationListener listener;

    /**
     * Id of the profile being shown; it is compared with the signed-in user's id to decide whether
     * the edit and delete buttons appear.
     */
    private String currentUserId = "";
    Gson gson;
    String loginResponse;
    /**
     * Parsed once in the constructor from the LOGIN_RESPONSE preference; it stays null when no
     * response is stored, which hides edit and delete on every card.
     */
    LoginUser loginData;

    public EducationAdapter(List<Education> items, String currentUserId) {
        this.items = items;
        this.currentUserId = currentUserId;
        gson = new Gson();
        // A null default means no stored login; the block below is then skipped and loginData
        // stays null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginData = gson.fromJson(loginResponse, LoginUser.class);
            loginData.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list and redraws everything, so getItemCount returns 0 afterwards.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(EducationListener listener) {
        this.listener = listener;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches holder views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.education_list_item, viewGroup, false);
        context = viewGroup.getContext();
        return new EducationViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * List.remove(Object) drops the first element equal to the argument; Education does not
     * override equals, so only the same instance matches. If none matches, the list is unchanged
     * but every card is still redrawn.
     */
    public void removeItem(Education education) {
        items.remove(education);
        notifyDataSetChanged();
    }

    /**
     * Fills a new or recycled holder for position i: title and school, dates, the four optional
     * sections, the file rows and finally the owner-only buttons. Each branch sets visibility both
     * ways, because a recycled holder keeps whatever the previous entry left.
     */
    @Override
    public void onBindViewHolder(EducationViewHolder educationViewHolder, final int i) {

        // A recycled holder still carries the previous entry's file rows in the flexbox; clearing
        // them first keeps rows from piling up across binds.
        educationViewHolder.filesLayout.removeAllViews();

        educationViewHolder.titleView.setText(items.get(i).getTitle());
        educationViewHolder.schoolView.setText(items.get(i).getSchool());

        // A null or empty end date means the entry is ongoing: the text becomes the formatted
        // start date, a dash, and the localized present string.
        if (items.get(i).getEndDate() == null || items.get(i).getEndDate().equals("")) {
            Date startDateValue = AppUtils.parseDate(items.get(i).getStartDate(), "yyyy-mm-dd");
            String startDate = AppUtils.formatDate(startDateValue, "yyyy-mm-dd");
            educationViewHolder.dateView.setText(startDate + " - " + context.getString(R.string.present));
        } else {
            // The difference is computed from the raw strings, while both shown dates go through a
            // parse and format with the same pattern; the text reads start, end and difference
            // joined by " - ".
            String difference = AppUtils.getTimeDifference(items.get(i).getStartDate(), items.get(i).getEndDate(), context);
            Date startDateValue = AppUtils.parseDate(items.get(i).getStartDate(), "yyyy-mm-dd");
            String startDate = AppUtils.formatDate(startDateValue, "yyyy-mm-dd");
            Date endDateValue = AppUtils.parseDate(items.get(i).getEndDate(), "yyyy-mm-dd");
            String endDate = AppUtils.formatDate(endDateValue, "yyyy-mm-dd");
            educationViewHolder.dateView.setText(startDate + " - " + endDate + " - " + difference);
        }

        // Each optional section shows its value, icon and title together, or hides all three; an
        // empty string counts as absent just as null does.
        if (items.get(i).getDegree() != null && !items.get(i).getDegree().isEmpty()) {
            educationViewHolder.degreeView.setText(items.get(i).getDegree());
            educationViewHolder.degreeView.setVisibility(View.VISIBLE);
            educationViewHolder.degreeIcon.setVisibility(View.VISIBLE);
            educationViewHolder.degreeTitle.setVisibility(View.VISIBLE);
        } else {
            educationViewHolder.degreeView.setVisibility(View.GONE);
            educationViewHolder.degreeIcon.setVisibility(View.GONE);
            educationViewHolder.degreeTitle.setVisibility(View.GONE);
        }

        if (items.get(i).getGrade() != null && !items.get(i).getGrade().isEmpty()) {
            educationViewHolder.gradeView.setText(items.get(i).getGrade());
            educationViewHolder.gradeView.setVisibility(View.VISIBLE);
            educationViewHolder.gradeIcon.setVisibility(View.VISIBLE);
            educationViewHolder.gradeTitle.setVisibility(View.VISIBLE);
        } else {
            educationViewHolder.gradeView.setVisibility(View.GONE);
            educationViewHolder.gradeIcon.setVisibility(View.GONE);
            educationViewHolder.gradeTitle.setVisibility(View.GONE);
        }

        if (items.get(i).getLink() != null && !items.get(i).getLink().isEmpty()) {
            educationViewHolder.linkView.setText(items.get(i).getLink());
            educationViewHolder.linkView.setVisibility(View.VISIBLE);
            educationViewHolder.linkIcon.setVisibility(View.VISIBLE);
            educationViewHolder.linkTitle.setVisibility(View.VISIBLE);
        } else {
            educationViewHolder.linkView.setVisibility(View.GONE);
            educationViewHolder.linkIcon.setVisibility(View.GONE);
            educationViewHolder.linkTitle.setVisibility(View.GONE);
        }

        // Details go into an ExpandableTextView, which can collapse long text; its icon and title
        // follow the same show-or-hide rule.
        if (items.get(i).getDetails() != null && !items.get(i).getDetails().isEmpty()) {
            educationViewHolder.detailsView.setText(items.get(i).getDetails());
            educationViewHolder.detailsView.setVisibility(View.VISIBLE);
            educationViewHolder.detailsIcon.setVisibility(View.VISIBLE);
            educationViewHolder.detailsTitle.setVisibility(View.VISIBLE);
        } else {
            educationViewHolder.detailsView.setVisibility(View.GONE);
            educationViewHolder.detailsIcon.setVisibility(View.GONE);
            educationViewHolder.detailsTitle.setVisibility(View.GONE);
        }

        // An empty attachment list hides the files icon and title; otherwise one row is built per
        // attachment, and files gathers one request object per row so a click can be traced back
        // to its attachment.
        if (items.get(i).getFiles().size() > 0) {
            // Built fresh on every bind and captured by each row's click lambda, so rows only see
            // the files of the entry bound here.
            final List<AskQuestionRequest> files = new ArrayList<>();
            educationViewHolder.filesIcon.setVisibility(View.VISIBLE);
            educationViewHolder.filesTitle.setVisibility(View.VISIBLE);
            for (int j = 0; j < items.get(i).getFiles().size(); j++) {
                AskQuestionRequest file = new AskQuestionRequest();
                Attachment attachment = items.get(i).getFiles().get(j);
                String ext = attachment.getExtension();
                // Each row is inflated without a parent; it joins filesLayout later, and only when
                // its extension is non-null.
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final ConstraintLayout rowView = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
                ImageView imageView = rowView.findViewById(R.id.image_file);
                ImageView closeIcon = rowView.findViewById(R.id.close_file);
                final AVLoadingIndicatorView progressbar = rowView.findViewById(R.id.file_progress_bar);
                // View.generateViewId returns an id that no other generated id shares, so each
                // request's priority matches exactly one row.
                int id = View.generateViewId();
                rowView.setId(id);
                // the row's view id is kept as priority to find the file again on click
                file.setPriority(id);
                // Detail, title and category carry the attachment's url, name and extension
                // through to onFileClick.
                file.setDetail(items.get(i).getFiles().get(j).getUrl());
                file.setTitle(items.get(i).getFiles().get(j).getName());
                file.setCategory(items.get(i).getFiles().get(j).getExtension());
                files.add(file);
                // The row layout is shared and has a close icon; list rows keep it hidden so they
                // only open files.
                closeIcon.setVisibility(View.GONE);


                // A null extension skips the switch and never adds the row, so that attachment is
                // not shown, though its request stays in files. Matching is exact and
                // case-sensitive, so ".PNG" hits no case; any unlisted extension still adds the
                // row with the layout's own image.
                if (ext != null) {
                    switch (ext) {
                        // Image extensions load a thumbnail through Glide: 80 by 80 and
                        // center-cropped, with a grey placeholder while loading, ic_error on
                        // failure, no memory cache and full disk caching. The options are set as
                        // defaults on the RequestManager for this context, before the load.
                        case ".png":
                            RequestBuilder<Drawable> requestBuilder = null;
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            requestBuilder = requestManager.load("http://files.example/" + attachment.getUrl());
                            // Both callbacks only hide the row's spinner and return false, so
                            // Glide still puts the image or the error drawable into imageView.
                            requestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }
                            });
                            requestBuilder.into(imageView);
                            break;
                        // The .jpg and .jpeg branches repeat the .png load exactly; a change to
                        // one of the three must be copied to the others.
                        case ".jpg":
                            RequestBuilder<Drawable> jpgRequestBuilder = null;
                            RequestManager jpgRequestManager = Glide.with(context);
                            jpgRequestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            jpgRequestBuilder = jpgRequestManager.load("http://files.example/" + attachment.getUrl());
                            jpgRequestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }
                            });
                            jpgRequestBuilder.into(imageView);
                            break;
                        case ".jpeg":
                            RequestBuilder<Drawable> jpegRequestBuilder = null;
                            RequestManager jpegRequestManager = Glide.with(context);
                            jpegRequestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            jpegRequestBuilder = jpegRequestManager.load("http://files.example/" + attachment.getUrl());
                            jpegRequestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressbar.smoothToHide();
                                    return false;
                                }
                            });
                            jpegRequestBuilder.into(imageView);
                            break;
                        // Other known types get a fixed local icon and no network load; .doc
                        // shares the docx icon, .ppsx the pps icon and .xls the excel icon.
                        case ".gif":
                            imageView.setImageResource(R.drawable.gif);
                            break;
                        case ".pdf":
                            imageView.setImageResource(R.drawable.pdf);
                            break;
                        case ".docx":
                            imageView.setImageResource(R.drawable.docx);
                            break;
                        case ".doc":
                            imageView.setImageResource(R.drawable.docx);
                            break;
                        case ".pps":
                            imageView.setImageResource(R.drawable.pps);
                            break;
                        case ".ppsx":
                            imageView.setImageResource(R.drawable.pps);
                            break;
                        case ".otf":
                            imageView.setImageResource(R.drawable.otf);
                            break;
                        case ".odf":
                            imageView.setImageResource(R.drawable.odf);
                            break;
                        case ".tiff":
                            imageView.setImageResource(R.drawable.tiff);
                            break;
                        case ".xlsx":
                            imageView.setImageResource(R.drawable.excel);
                            break;
                        case ".xls":
                            imageView.setImageResource(R.drawable.excel);
                            break;
                    }
                    educationViewHolder.filesLayout.addView(rowView);
                    // The click scans files for the request whose priority equals the clicked
                    // row's id and reports it with i, the position at bind time. With rows 1001
                    // and 1002, a click on the second matches only files[1], so one callback is
                    // made.
                    rowView.setOnClickListener(v -> {
                                for (int i1 = 0; i1 < files.size(); i1++) {
                                    if (v.getId() == files.get(i1).getPriority()) {
                                        listener.onFileClick(files.get(i1), i);
                                    }
                                }
                            }
                    );
                }
            }
        } else {
            educationViewHolder.filesIcon.setVisibility(View.GONE);
            educationViewHolder.filesTitle.setVisibility(View.GONE);
        }

        // Edit and delete show only when a login was stored and its user id equals currentUserId,
        // for example both "42"; no login, or another id, hides them.
        if (loginData != null) {
            if (currentUserId.equals(loginData.getUserId())) {
                educationViewHolder.editButton.setVisibility(View.VISIBLE);
                educationViewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                educationViewHolder.editButton.setVisibility(View.GONE);
                educationViewHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            educationViewHolder.editButton.setVisibility(View.GONE);
            educationViewHolder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void addItem(Education item) {
        // Adding at index size appends; with 3 items the new one lands at index 3 and
        // notifyItemInserted(3) animates only that card.
        items.add(items.size(), item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Replaces the entry in place: remove and then add at the same index keeps the size and every
     * other position. position must be in 0..size-1, or List.remove throws. The entry goes out as
     * the change payload, and since no payload-aware bind is overridden here, the card is fully
     * rebound.
     */
    public void updateItem(Education education, int position) {
        items.remove(position);
        items.add(position, education);
        notifyItemChanged(position, education);
    }

    /**
     * Appends the whole batch after the existing cards, keeping its order, then redraws every card.
     */
    public void addItems(List<Education> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for user actions; edit, delete and link report the current adapter position, while
     * file clicks report the index captured at bind time.
     */
    public interface EducationListener {

        void onEditClick(Education education, int position);

        void onDeleteClick(Education education, int position);

        void onLinkClick(Education education, int position);

        void onFileClick(AskQuestionRequest file, int position);
    }

    /**
     * Looks up every view once per holder and routes clicks on edit, delete and the link through
     * onClick; file rows use their own lambdas set during bind.
     */
    public class EducationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView schoolView;
        private TextView dateView;
        private TextView degreeView;
        private TextView gradeView;
        private TextView linkView;
        private ExpandableTextView detailsView;

        private TextView filesTitle;
        private FlexboxLayout filesLayout;
        private TextView degreeTitle;
        private TextView gradeTitle;
        private TextView linkTitle;
        private TextView detailsTitle;

        private AppCompatImageView filesIcon;
        private AppCompatImageView degreeIcon;
        private AppCompatImageView gradeIcon;
        private AppCompatImageView linkIcon;
        private AppCompatImageView detailsIcon;
        private AppCompatImageView educationImage;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;

        public EducationViewHolder(View itemView) {
            super(itemView);

            editButton = itemView.findViewById(R.id.edit_education_button);
            deleteButton = itemView.findViewById(R.id.delete_education_button);

            educationImage = itemView.findViewById(R.id.education_image);
            titleView = itemView.findViewById(R.id.education_title);
            schoolView = itemView.findViewById(R.id.education_school);
            dateView = itemView.findViewById(R.id.education_date);
            degreeView = itemView.findViewById(R.id.education_degree);
            gradeView = itemView.findViewById(R.id.education_grade);
            linkView = itemView.findViewById(R.id.education_link);
            detailsView = itemView.findViewById(R.id.education_details);
            filesTitle = itemView.findViewById(R.id.education_files_title);
            filesLayout = itemView.findViewById(R.id.education_files_flex_box_layout);
            filesIcon = itemView.findViewById(R.id.education_files_icon);
            degreeIcon = itemView.findViewById(R.id.education_degree_icon);
            gradeIcon = itemView.findViewById(R.id.education_grade_icon);
            linkIcon = itemView.findViewById(R.id.education_link_icon);
            detailsIcon = itemView.findViewById(R.id.education_details_icon);
            degreeTitle = itemView.findViewById(R.id.education_degree_title);
            gradeTitle = itemView.findViewById(R.id.education_grade_title);
            linkTitle = itemView.findViewById(R.id.education_link_title);
            detailsTitle = itemView.findViewById(R.id.education_details_title);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filesLayout.setOnClickListener(this);
            linkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the holder's item was removed or a data change is still
            // waiting for layout; returning early keeps items from being indexed with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Each case reads the current adapter position again, so a click after items have
            // moved still reaches the entry that card now shows.
            switch (v.getId()) {
                case R.id.edit_education_button:
                    listener.onEditClick(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_education_button:
                    listener.onDeleteClick(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.education_link:
                    listener.onLinkClick(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }
}

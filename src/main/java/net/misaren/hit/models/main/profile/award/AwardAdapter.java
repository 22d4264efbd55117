/*
 * Binds a list of Award objects to award_list_item rows in a RecyclerView, hiding optional
 * sections whose id or text is empty and building one tile per attached file. The constructor
 * reads the stored login response once and parses it into a LoginUser. onBindViewHolder compares
 * that user's id with the profile's userId to decide whether edit and delete are shown. Row clicks
 * and file taps go to an AwardListener, so setListener must be called before the user can tap.
 * onCreateViewHolder stores the Context that binding later uses to inflate file tiles and start
 * image loads, and the add, remove, update and prepend methods change the shared list in place and
 * then notify the RecyclerView.
 */
package net.misaren.hit.models.main.profile.award;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.AwardViewHolder> {

    /**
     * Held by reference, not copied, so every mutation method below also changes the caller's
     * list.
     */
    private List<Award> awards;
    private AwardListener listener;
    /**
     * Id of the profile whose awards are listed; compared with the logged-in user's id to decide
     * edit and delete visibility.
     */
    private String userId = "";
    /**
     * Null until onCreateViewHolder runs; binding relies on it for inflating tiles and for Glide.
     */
    private Context context;
    Gson gson;
    String loginResponse;
    /**
     * Stays null when no login response is stored, which hides edit and delete on every row.
     */
    LoginUser loginUser;

    /**
     * Empties the shared list in place and redraws all rows, so the caller's list is emptied too.
     */
    public void clearAwards() {
        awards.clear();
        notifyDataSetChanged();
    }

    /**
     * For edit and delete, position is the adapter position read at click time; for onFileClick it
     * is the position captured when the row was bound.
     */
    public interface AwardListener {
        void onAwardEdit(Award award, int position);

        void onAwardDelete(Award award, int position);

        void onFileClick(AskQuestionRequest askQuestionRequest, int position);
    }

    public void setListener(AwardListener listener) {
        this.listener = listener;
    }

    public AwardAdapter(List<Award> awards, String userId) {
        this.awards = awards;
        this.userId = userId;
        gson = new Gson();
        // Read only here, so a login that changes after the adapter is built is not seen by it.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.award_list_item, parent, false);
        // Captured on every view creation; all holders come from the same parent, so the latest
        // value serves every bind.
        this.context = parent.getContext();
        return new AwardViewHolder(view);
    }

    /**
     * Delegates to the default, so items have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Delegates to the default, so every row uses the single holder type created above.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    /**
     * Looks up every row view once and routes taps on the edit and delete buttons to the listener.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView editButton, deleteButton;
        private TextView titleView, issuerView, dateView, experienceTitleView, educationTitleView, educationDegreeTitleView, detailsTitleView, filesTitleView, experienceView, educationView, educationDegreeView;
        private ExpandableTextView detailsView;
        private FlexboxLayout filesLayout;
        private AppCompatImageView experienceIcon, educationIcon, educationDegreeIcon, detailsIcon, filesIcon;



        public AwardViewHolder(View itemView) {
            super(itemView);

            editButton = itemView.findViewById(R.id.edit_award_button);
            deleteButton = itemView.findViewById(R.id.delete_award_button);
            titleView = itemView.findViewById(R.id.award_title);
            issuerView = itemView.findViewById(R.id.award_issuer);
            dateView = itemView.findViewById(R.id.award_date);
            experienceIcon = itemView.findViewById(R.id.award_experience_icon);
            experienceTitleView = itemView.findViewById(R.id.award_experience_title);
            experienceView = itemView.findViewById(R.id.award_experience);
            educationIcon = itemView.findViewById(R.id.award_education_icon);
            educationTitleView = itemView.findViewById(R.id.award_education_title);
            educationView = itemView.findViewById(R.id.award_education);
            detailsView = itemView.findViewById(R.id.award_details);
            filesIcon = itemView.findViewById(R.id.award_files_icon);
            filesTitleView = itemView.findViewById(R.id.award_files_title);
            filesLayout = itemView.findViewById(R.id.award_files_flex_box_layout);
            educationDegreeIcon = itemView.findViewById(R.id.award_education_degree_icon);
            educationDegreeTitleView = itemView.findViewById(R.id.award_education_degree_title);
            educationDegreeView = itemView.findViewById(R.id.award_education_degree);
            detailsTitleView = itemView.findViewById(R.id.award_details_title);
            detailsIcon = itemView.findViewById(R.id.award_details_icon);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // onClick switches only on the edit and delete ids; taps on individual file tiles are
            // handled by listeners set in onBindViewHolder.
            filesLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is read at click time, so the callback gets the row's current
            // index even after inserts or removals above it.
            switch (v.getId()) {
                case R.id.edit_award_button:
                    listener.onAwardEdit(awards.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.delete_award_button:
                    listener.onAwardDelete(awards.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull AwardViewHolder holder, int position) {

        // A recycled holder still carries the tiles of the award it showed before, so they are
        // removed before this award's tiles are added.
        holder.filesLayout.removeAllViews();

        holder.titleView.setText(awards.get(position).getTitle());
        holder.issuerView.setText(awards.get(position).getIssuer());
        // The stored string is parsed and formatted again with the same pattern through AppUtils
        // before it is shown.
        String dateToDisplay = AppUtils.formatDate(AppUtils.parseDate(awards.get(position).getDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
        holder.dateView.setText(dateToDisplay);

        // Visibility depends on experienceId being non-empty, but the text shown is experience.
        // A row with an id and a null experience shows an empty field.
        if (awards.get(position).getExperienceId() != null && !awards.get(position).getExperienceId().equals("")) {
            holder.experienceView.setText(awards.get(position).getExperience());
            holder.experienceIcon.setVisibility(View.VISIBLE);
            holder.experienceTitleView.setVisibility(View.VISIBLE);
            holder.experienceView.setVisibility(View.VISIBLE);
        } else {
            holder.experienceIcon.setVisibility(View.GONE);
            holder.experienceTitleView.setVisibility(View.GONE);
            holder.experienceView.setVisibility(View.GONE);
        }

        // Education and degree show or hide together, based only on educationId.
        if (awards.get(position).getEducationId() != null && !awards.get(position).getEducationId().equals("")) {
            holder.educationView.setText(awards.get(position).getEducation());
            holder.educationDegreeView.setText(awards.get(position).getEducationDegree());
            holder.educationIcon.setVisibility(View.VISIBLE);
            holder.educationTitleView.setVisibility(View.VISIBLE);
            holder.educationView.setVisibility(View.VISIBLE);
            holder.educationDegreeIcon.setVisibility(View.VISIBLE);
            holder.educationDegreeTitleView.setVisibility(View.VISIBLE);
            holder.educationDegreeView.setVisibility(View.VISIBLE);
        } else {
            holder.educationIcon.setVisibility(View.GONE);
            holder.educationTitleView.setVisibility(View.GONE);
            holder.educationView.setVisibility(View.GONE);
            holder.educationDegreeIcon.setVisibility(View.GONE);
            holder.educationDegreeTitleView.setVisibility(View.GONE);
            holder.educationDegreeView.setVisibility(View.GONE);
        }

        // Unlike the experience and education rows, visibility here depends on the displayed text
        // itself, so whitespace-only details still show.
        if(awards.get(position).getDetails() != null  && !awards.get(position).getDetails().equals("")) {
            holder.detailsIcon.setVisibility(View.VISIBLE);
            holder.detailsTitleView.setVisibility(View.VISIBLE);
            holder.detailsView.setVisibility(View.VISIBLE);
            holder.detailsView.setText(awards.get(position).getDetails());
        } else {
            holder.detailsIcon.setVisibility(View.GONE);
            holder.detailsTitleView.setVisibility(View.GONE);
            holder.detailsView.setVisibility(View.GONE);
        }

        // Each attached file becomes one inflated tile in filesLayout, plus a matching
        // AskQuestionRequest that is handed to onFileClick when that tile is tapped.
        if (awards.get(position).getFiles().size() > 0) {
            // Local to this bind and captured by every tile's click lambda; it is fully filled
            // before the loop ends, so any tap sees all requests.
            List<AskQuestionRequest> requests = new ArrayList<>();
            holder.filesIcon.setVisibility(View.VISIBLE);
            holder.filesTitleView.setVisibility(View.VISIBLE);

            for (int i = 0; i < awards.get(position).getFiles().size(); i++) {
                AskQuestionRequest request = new AskQuestionRequest();

                Attachment attachment = awards.get(position).getFiles().get(i);
                String ext = attachment.getExtension();

                // Inflated with no parent, so the tile gets its layout params only when it is
                // added to filesLayout.
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                ConstraintLayout parent = (ConstraintLayout) layoutInflater.inflate
                        (R.layout.custom_answer_file_layout, null);

                final ImageView fileImage = parent.findViewById(R.id.image_file);
                final ImageView closeFile = parent.findViewById(R.id.close_file);
                final AVLoadingIndicatorView progressBar = parent.findViewById(R.id.file_progress_bar);

                // The generated view id links the file view to its request for click handling
                int viewId = View.generateViewId();
                parent.setId(viewId);
                // The request's priority holds the tile id, while detail, title and category carry
                // the file's url, name and extension to the callback.
                request.setPriority(viewId);
                request.setDetail(awards.get(position).getFiles().get(i).getUrl());
                request.setTitle(awards.get(position).getFiles().get(i).getName());
                request.setCategory(awards.get(position).getFiles().get(i).getExtension());
                requests.add(request);

                // The close control in the tile layout is hidden for award files.
                closeFile.setVisibility(View.GONE);

                // With a null extension the switch and addView are both skipped, so the file gets
                // a request but no visible tile.
                if (ext != null) {
                    switch (ext) {

                        // Image extensions load a remote thumbnail, fixed at 80x80 and
                        // centre-cropped, skipping the memory cache but using the disk cache;
                        // other known extensions get a bundled icon.
                        case ".jpg":
                            RequestManager requestManagerJPG = Glide.with(context);
                            RequestOptions requestOptionsJPG = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            // Options are applied as the request manager's defaults before load is
                            // called, so the load below picks them up.
                            requestManagerJPG.applyDefaultRequestOptions(requestOptionsJPG);

                            RequestBuilder<Drawable> requestJPG = requestManagerJPG.load("http://files.example/" + attachment.getUrl());
                            // Both callbacks hide the progress indicator and return false, so
                            // Glide still puts the loaded image or the error drawable into
                            // fileImage.
                            requestJPG.listener(new RequestListener<Drawable>() {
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
                            requestJPG.into(fileImage);
                            break;

                        // Same load as the .jpg branch; the three image branches must be changed
                        // together to keep tiles consistent.
                        case ".jpeg":
                            RequestManager requestManagerJPEG = Glide.with(context);
                            RequestOptions requestOptionsJPEG = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            requestManagerJPEG.applyDefaultRequestOptions(requestOptionsJPEG);

                            RequestBuilder<Drawable> requestJPEG = requestManagerJPEG.load("http://files.example/" + attachment.getUrl());
                            requestJPEG.listener(new RequestListener<Drawable>() {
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
                            requestJPEG.into(fileImage);
                            break;

                        // Same load as the .jpg branch, only the extension differs.
                        case ".png":
                            RequestManager requestManagerPNG = Glide.with(context);
                            RequestOptions requestOptionsPNG = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            requestManagerPNG.applyDefaultRequestOptions(requestOptionsPNG);

                            RequestBuilder<Drawable> requestPNG = requestManagerPNG.load("http://files.example/" + attachment.getUrl());
                            requestPNG.listener(new RequestListener<Drawable>() {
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
                            requestPNG.into(fileImage);
                            break;

                        // Non-image extensions get a static icon; .gif also takes this path and is
                        // not loaded from the server.
                        case ".pdf":
                            fileImage.setImageResource(R.drawable.pdf);
                            break;

                        case ".gif":
                            fileImage.setImageResource(R.drawable.gif);
                            break;

                        // Some extensions share an icon: .doc with .docx, .ppsx with .pps and
                        // .xlsx with .xls.
                        case ".doc":
                            fileImage.setImageResource(R.drawable.docx);
                            break;

                        case ".docx":
                            fileImage.setImageResource(R.drawable.docx);
                            break;

                        case ".odf":
                            fileImage.setImageResource(R.drawable.odf);
                            break;

                        case ".ppsx":
                            fileImage.setImageResource(R.drawable.pps);
                            break;

                        case ".pps":
                            fileImage.setImageResource(R.drawable.pps);
                            break;

                        case ".otf":
                            fileImage.setImageResource(R.drawable.otf);
                            break;

                        case ".xlsx":
                            fileImage.setImageResource(R.drawable.excel);
                            break;

                        case ".xls":
                            fileImage.setImageResource(R.drawable.excel);
                            break;

                        case ".tiff":
                            fileImage.setImageResource(R.drawable.tiff);
                            break;

                        // Unmatched extensions keep whatever image the tile layout defines, but
                        // the tile is still added below.
                        default:
                            break;
                    }

                    holder.filesLayout.addView(parent);

                    // The tapped tile's id is matched against each request's priority, e.g. a tile
                    // with id 42 triggers the request whose priority is 42; position is the
                    // bind-time value captured here, not re-read at tap time.
                    parent.setOnClickListener(v -> {

                        for (int i1 = 0; i1 < requests.size(); i1++) {
                            if(v.getId() == requests.get(i1).getPriority()){
                                listener.onFileClick(requests.get(i1), position);
                            }
                        }
                    });
                }

            }
        } else {
            holder.filesIcon.setVisibility(View.GONE);
            holder.filesTitleView.setVisibility(View.GONE);
        }

        // Edit and delete show only when the profile's userId equals the logged-in user's id; with
        // no stored login both stay hidden.
        if(loginUser != null) {
            if (userId.equals(loginUser.getUserId())) {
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
     * List.remove uses equals, which Award does not override, so only the same instance is
     * removed; the whole list is then redrawn.
     */
    public void removeAward(Award award){
        awards.remove(award);
        notifyDataSetChanged();
    }

    public void addAward(Award award) {
        // Appends at the end; e.g. with 2 awards the new one lands at index 2, and size() - 1
        // after the add gives that same index 2 to notifyItemInserted.
        awards.add(awards.size(), award);
        notifyItemInserted(awards.size() - 1);
    }

    /**
     * Position must be within the list or remove throws; the award is passed as payload, and since
     * only the two-argument onBindViewHolder is overridden, the whole row is rebound.
     */
    public void updateAward(Award award, int position) {
        awards.remove(position);
        awards.add(position, award);
        notifyItemChanged(position, award);
    }

    /**
     * Inserts the given list at the front, keeping its order; e.g. prepending [A, B] to [C] gives
     * [A, B, C], followed by a full redraw.
     */
    public void prependAwards(List<Award> departments) {
        awards.addAll(0, departments);
        notifyDataSetChanged();
    }


}

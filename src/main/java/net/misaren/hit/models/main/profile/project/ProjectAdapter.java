/*
 * Binds a list of Project objects to RecyclerView rows, showing name, dates, link, details and one
 * tile per attachment, either a loaded thumbnail or a type icon. The constructor reads the saved
 * login response from AppPreferences and parses it with Gson. onBindViewHolder compares the user
 * id given at construction with that login user to decide whether a row shows edit and delete
 * buttons. The context used to inflate attachment tiles and load images is captured in
 * onCreateViewHolder, so binding relies on a view holder having been created first. Clicks on
 * edit, delete, link and attachment tiles go to a ProjectActionListener, which must be set with
 * setListener before any row is clicked.
 */
package net.misaren.hit.models.main.profile.project;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Keeps the caller's list itself rather than a copy, so clear, add, remove and replace change the
 * caller's list as well.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder> {

    /**
     * Null until the first onCreateViewHolder call sets it from the parent view.
     */
    private Context context;
    /**
     * Called with no null check by both onClick and the file tile handlers.
     */
    private ProjectActionListener listener;

    private List<Project> projects;

    /**
     * The saved login JSON and the user parsed from it. loginUser stays null when nothing is
     * stored, and then every row hides edit and delete.
     */
    String loginResponse;
    LoginUser loginUser;
    Gson gson;

    /**
     * Owner of the listed projects. When a user is logged in, equals is called on it during
     * binding, so it must be non-null then.
     */
    private String userId = "";

    public ProjectAdapter(List<Project> projects, String userId) {
        this.projects = projects;
        this.userId = userId;
        gson = new Gson();

        // Read once here, so a login or logout after the adapter is built does not change which
        // rows offer edit and delete.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if(loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clear() {
        projects.clear();
        notifyDataSetChanged();
    }

    public void setListener(ProjectActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        // Rows are recycled, so tiles added for the project previously bound to this holder are
        // removed before this project's files are added.
        holder.filesLayout.removeAllViews();

        holder.projectName.setText(projects.get(position).getName());
        // Parsed and re-formatted with the same pattern string. Unlike the end date, no null or
        // empty check is made first.
        holder.startDate.setText(AppUtils.formatDate(AppUtils.parseDate(projects.get(position).getStartDate(),"yyyy-mm-dd"),"yyyy-mm-dd"));

        // The end date icon, title and value show only for a non-null, non-empty value. Otherwise
        // all three are set to GONE, so a recycled row does not keep the previous project's end
        // date.
        if(projects.get(position).getEndDate() != null && !projects.get(position).getEndDate().equals("")) {
            holder.endDateIcon.setVisibility(View.VISIBLE);
            holder.endDateTitle.setVisibility(View.VISIBLE);
            holder.endDate.setVisibility(View.VISIBLE);
            holder.endDate.setText(AppUtils.formatDate(AppUtils.parseDate(projects.get(position).getEndDate(),"yyyy-mm-dd"),"yyyy-mm-dd"));
        } else {
            holder.endDateIcon.setVisibility(View.GONE);
            holder.endDateTitle.setVisibility(View.GONE);
            holder.endDate.setVisibility(View.GONE);
        }

        holder.projectLink.setText(projects.get(position).getLink());
        holder.details.setText(projects.get(position).getDetails());

        // For each attachment a tile is inflated and given a fresh view id. The attachment is also
        // recorded as an AskQuestionRequest whose priority holds that id, with the URL as detail,
        // the name as title and the extension as category.
        if(projects.get(position).getFiles().size() > 0) {
            // Built anew on each bind. The tile click handlers search only this list, so a click
            // can only match tiles of the project now bound.
            List<AskQuestionRequest> askQuestionRequests = new ArrayList<AskQuestionRequest>();

            holder.filesIcon.setVisibility(View.VISIBLE);
            holder.filesTitle.setVisibility(View.VISIBLE);

            for(int i = 0; i < projects.get(position).getFiles().size(); i++) {

                AskQuestionRequest file = new AskQuestionRequest();

                final Attachment attachment = projects.get(position).getFiles().get(i);
                String type = attachment.getExtension();

                // Inflated with no parent, so the tile gets its layout params from
                // holder.filesLayout only when addView runs below.
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ConstraintLayout file_layout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

                final ImageView fileImage = (ImageView) file_layout.findViewById(R.id.image_file);
                ImageView file_remove = (ImageView) file_layout.findViewById(R.id.close_file);
                final AVLoadingIndicatorView progress = (AVLoadingIndicatorView) file_layout.findViewById(R.id.file_progress_bar);

                // View.generateViewId returns ids that do not clash with aapt-generated R.id
                // values, so a tile id cannot match the button ids tested in onClick.
                int id = View.generateViewId();

                file_layout.setId(id);

                // the generated view id links the clicked layout back to its file entry
                file.setPriority(id);

                file.setDetail(projects.get(position).getFiles().get(i).getUrl());
                file.setTitle(projects.get(position).getFiles().get(i).getName());
                file.setCategory(projects.get(position).getFiles().get(i).getExtension());

                askQuestionRequests.add(file);

                // The remove control is hidden because tiles in this list are for viewing only.
                file_remove.setVisibility(View.GONE);

                // A null extension means the tile is never added to the layout, although its entry
                // is still in askQuestionRequests. Extensions are matched exactly and
                // case-sensitively, so ".JPG" matches no case. Unlisted extensions still get a
                // tile, but no image is set here.
                if (type != null) {
                    switch (type) {
                        // The jpg, jpeg and png cases load the same way. The URL is the attachment
                        // url appended to a fixed base address, and the image is center-cropped to
                        // 80 by 80 pixels. The memory cache is skipped while the disk cache keeps
                        // all versions.
                        case ".jpg":
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/" + attachment.getUrl());
                            // Both callbacks only hide the progress indicator and return false, so
                            // Glide still puts the loaded image, or the error drawable, into
                            // fileImage.
                            requestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                            });
                            requestBuilder.into(fileImage);
                            break;
                        case ".jpeg":
                            RequestManager jpegRequestManager = Glide.with(context);
                            jpegRequestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> jpegRequestBuilder = jpegRequestManager.load("http://media.example/" + attachment.getUrl());
                            jpegRequestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                            });
                            jpegRequestBuilder.into(fileImage);
                            break;
                        case ".png":
                            RequestManager pngRequestManager = Glide.with(context);
                            pngRequestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL));
                            RequestBuilder<Drawable> pngRequestBuilder = pngRequestManager.load("http://media.example/" + attachment.getUrl());
                            pngRequestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progress.smoothToHide();
                                    return false;
                                }
                            });
                            pngRequestBuilder.into(fileImage);
                            break;
                        // The remaining types get a fixed drawable without any network load. doc
                        // and docx share one icon, as do pps and ppsx, and xls and xlsx.
                        case ".gif":
                            fileImage.setImageResource(R.drawable.gif);
                            break;
                        case ".pdf":
                            fileImage.setImageResource(R.drawable.pdf);
                            break;
                        case ".docx":
                            fileImage.setImageResource(R.drawable.docx);
                            break;
                        case ".doc":
                            fileImage.setImageResource(R.drawable.docx);
                            break;
                        case ".pps":
                            fileImage.setImageResource(R.drawable.pps);
                            break;
                        case ".ppsx":
                            fileImage.setImageResource(R.drawable.pps);
                            break;
                        case ".otf":
                            fileImage.setImageResource(R.drawable.otf);
                            break;
                        case ".odf":
                            fileImage.setImageResource(R.drawable.odf);
                            break;
                        case ".tiff":
                            fileImage.setImageResource(R.drawable.tiff);
                            break;
                        case ".xlsx":
                            fileImage.setImageResource(R.drawable.excel);
                            break;
                        case ".xls":
                            fileImage.setImageResource(R.drawable.excel);
                            break;
                    }

                    // The tile's handler scans askQuestionRequests for the entry whose priority
                    // equals the clicked view's id. It passes that entry with this row's position
                    // as captured at bind time. Example: three files get ids 101, 102 and 103; a
                    // click on the tile with id 102 matches only the second entry.
                    holder.filesLayout.addView(file_layout);
                    file_layout.setOnClickListener(v -> {
                        for(int j = 0; j < askQuestionRequests.size(); j++) {
                            if(v.getId() == askQuestionRequests.get(j).getPriority()) {
                                listener.onFileClick(askQuestionRequests.get(j), position);
                            }
                        }
                    });
                }
            }

        } else {
            // With no files, only the icon and title need hiding, because the flex layout was
            // already emptied at the start of binding.
            holder.filesIcon.setVisibility(View.GONE);
            holder.filesTitle.setVisibility(View.GONE);
        }

        // edit and delete are only offered on the logged-in user's own projects
        if (loginUser != null) {
            // Visibility is set on every branch, so a recycled row never keeps another owner's
            // buttons.
            if (userId.equals(loginUser.getUserId())) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }else {
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }
        }else {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the RecyclerView's layout params apply, but not attached,
        // because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.project_list_item, parent, false);
        // Kept for onBindViewHolder, which uses it to inflate tiles and start Glide loads.
        context = parent.getContext();
        return new ProjectViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Project does not override equals, so only the same instance is removed. The first match is
     * removed, and every row is redrawn even when nothing matched.
     */
    public void removeProject(Project project) {
        projects.remove(project);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Appends and notifies only the new last row. For example, with 3 projects the new one goes to
     * index 3 and notifyItemInserted(3) is called.
     */
    public void addProject(Project project) {
        projects.add(projects.size(), project);
        notifyItemInserted(projects.size() - 1);
    }

    /**
     * Index must be between 0 and size minus 1, or remove throws. There is no payload-aware bind
     * override, so the project passed as payload leads to a full rebind of that row.
     */
    public void replaceProject(Project project, int index) {
        projects.remove(index);
        projects.add(index, project);
        notifyItemChanged(index, project);
    }

    /**
     * The new batch goes after the existing projects, in its own order. For example, [A, B]
     * plus [C, D] gives [A, B, C, D].
     */
    public void addProjects(List<Project> projects) {
        // Every row is redrawn, not just the inserted range.
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class so that onClick can reach the adapter's projects and listener
     * directly.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView projectName;
        private TextView startDate;
        private AppCompatImageView endDateIcon;
        private TextView endDateTitle;
        private TextView endDate;
        private TextView projectLink;
        private ExpandableTextView details;
        private AppCompatImageView filesIcon;
        private TextView filesTitle;
        private FlexboxLayout filesLayout;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            editButton = (AppCompatImageView) itemView.findViewById(R.id.edit_project_button);
            deleteButton = (AppCompatImageView) itemView.findViewById(R.id.delete_project_button);
            projectName = (TextView) itemView.findViewById(R.id.project_name);
            startDate = (TextView) itemView.findViewById(R.id.project_start_date);
            endDateIcon = (AppCompatImageView) itemView.findViewById(R.id.project_end_date_icon);
            endDateTitle = (TextView) itemView.findViewById(R.id.project_end_date_title);
            endDate = (TextView) itemView.findViewById(R.id.project_end_date);
            projectLink = (TextView) itemView.findViewById(R.id.project_link);
            details = (ExpandableTextView) itemView.findViewById(R.id.project_details);
            filesIcon = (AppCompatImageView) itemView.findViewById(R.id.project_files_icon);
            filesTitle = (TextView) itemView.findViewById(R.id.project_files_title);
            filesLayout = (FlexboxLayout) itemView.findViewById(R.id.project_files_flex_box_layout);

            // filesLayout also gets this listener, but onClick has no case for its id, so a click
            // there does nothing. The file tiles carry their own handlers set during binding.
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filesLayout.setOnClickListener(this);
            projectLink.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the row is being removed or a data change is waiting
            // for layout. Returning early avoids looking up projects at index -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.edit_project_button:
                    listener.onEditClick(projects.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_project_button:
                    listener.onDeleteClick(projects.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.project_link:
                    listener.onLinkClick(projects.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Each callback gets the adapter position. onFileClick gets the AskQuestionRequest built
     * during binding, whose detail holds the attachment URL and whose category holds the
     * extension.
     */
    public interface ProjectActionListener{
        void onEditClick(Project project, int position);
        void onDeleteClick(Project project, int position);
        void onLinkClick(Project project, int position);
        void onFileClick(AskQuestionRequest file, int position);
    }
}

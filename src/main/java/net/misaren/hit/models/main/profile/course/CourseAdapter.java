/*
 * Shows a provider's courses in a RecyclerView, one row per CourseForm with name, date, place and
 * a strip of attachment tiles. The adapter keeps the very list passed to its constructor, so its
 * add, remove, update, prepend and clear methods change the caller's list too before notifying the
 * view. Each bind rebuilds the file strip, loading image thumbnails with Glide and setting fixed
 * icons for other known extensions. Edit and delete buttons appear only when the stored login
 * user's id equals the provider id. Taps go out through CourseActionListener, which must be set
 * before any row is tapped.
 */
package net.misaren.hit.models.main.profile.course;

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
import net.misaren.mhit.R;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    /**
     * Shared with the caller, not copied; adapter positions index straight into it.
     */
    private List<CourseForm> courses;
    /**
     * Set from the parent in onCreateViewHolder, so it exists only once a holder has been created;
     * binding uses it to inflate file tiles and start Glide requests.
     */
    private Context context;

    private CourseActionListener listener;

    /**
     * Decoded from the stored LOGIN_RESPONSE JSON in the constructor; stays null when no login is
     * stored, which hides edit and delete on every row.
     */
    LoginUser loginUser;
    Gson gson;
    String loginResponse;

    /**
     * Compared against the login user's id on each bind, so it must be non-null whenever a login
     * is stored.
     */
    private String providerId = "";

    /**
     * Row callbacks; each one passes the row's position alongside the item.
     */
    public interface CourseActionListener {

        void onDeleteCourse(CourseForm course, int position);

        void onEditCourse(CourseForm course, int position);

        /**
         * The request wraps the file's URL, name and extension rather than the raw Attachment;
         * onBindViewHolder builds it.
         */
        void onFileClick(AskQuestionRequest request, int position);

    }


    /**
     * Empties the shared list in place and redraws everything, so the caller's list is emptied as
     * well.
     */
    public void clearCourses() {
        courses.clear();
        notifyDataSetChanged();
    }

    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once and sends edit and delete taps to the listener.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;
        private TextView nameView;
        private TextView dateView;
        private TextView placeView;

        private AppCompatImageView filesIcon;
        private TextView filesTitle;
        private FlexboxLayout filesLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);

            editButton = itemView.findViewById(R.id.edit_course_button);
            deleteButton = itemView.findViewById(R.id.delete_course_button);
            nameView = itemView.findViewById(R.id.course_name);
            dateView = itemView.findViewById(R.id.course_date);
            placeView = itemView.findViewById(R.id.course_place);
            filesIcon = itemView.findViewById(R.id.course_files_icon);
            filesTitle = itemView.findViewById(R.id.course_files_title);
            filesLayout = itemView.findViewById(R.id.course_files_flex_box_layout);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filesLayout.setOnClickListener(this);
        }

        /**
         * Reads the adapter position at tap time, so the item given to the listener follows
         * inserts and removals made after the row was bound.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_course_button:
                    listener.onEditCourse(courses.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.delete_course_button:
                    listener.onDeleteCourse(courses.get(getAdapterPosition()), getAdapterPosition());
                    break;

            }
        }
    }

    /**
     * Reads the login JSON from AppPreferences only here, so a login made after construction is
     * not seen until a new adapter is created.
     */
    public CourseAdapter(List<CourseForm> courses, String providerId) {
        this.courses = courses;
        this.providerId = providerId;
        gson = new Gson();

        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseViewHolder viewHolder;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list_item, parent, false);

        // Captured here because onBindViewHolder needs a context for inflating tiles and for
        // Glide, and RecyclerView always creates a holder before binding it.
        context = parent.getContext();

        viewHolder = new CourseViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        // A recycled holder still carries the file tiles of the row it showed before, so they are
        // removed before new ones are added.
        holder.filesLayout.removeAllViews();
        holder.nameView.setText(courses.get(position).getName());
        holder.dateView.setText(AppUtils.formatDate(AppUtils.parseDate(courses.get(position).getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));
        holder.placeView.setText(courses.get(position).getPlace());

        // getFiles() must not return null here; an empty list hides the files icon and title
        // instead.
        if (courses.get(position).getFiles().size() > 0) {
            // One request per file of this row; the tile click handler searches this list by view
            // id.
            List<AskQuestionRequest> attachments = new ArrayList<>();
            holder.filesIcon.setVisibility(View.VISIBLE);
            holder.filesTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < courses.get(position).getFiles().size(); i++) {
                AskQuestionRequest attachment = new AskQuestionRequest();
                Attachment attachmentResponse = courses.get(position).getFiles().get(i);
                String fileExtension = attachmentResponse.getExtension();
                // Each file gets a freshly inflated tile with no parent; it joins the flex box
                // only after its icon or image load is set up.
                ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.custom_answer_file_layout, null);

                ImageView fileImageView = constraintLayout.findViewById(R.id.image_file);
                ImageView closeImageView = constraintLayout.findViewById(R.id.close_file);
                AVLoadingIndicatorView progressBar = constraintLayout.findViewById(R.id.file_progress_bar);

                // The generated view id links a clicked file view back to its attachment
                int id = View.generateViewId();
                constraintLayout.setId(id);

                // Packs the file into the request type the listener expects: priority holds the
                // tile id, detail the URL, title the name and category the extension.
                attachment.setPriority(id);
                attachment.setDetail(courses.get(position).getFiles().get(i).getUrl());
                attachment.setTitle(courses.get(position).getFiles().get(i).getName());
                attachment.setCategory(courses.get(position).getFiles().get(i).getExtension());
                attachments.add(attachment);

                // Tiles in this list are view-only, so their remove button is hidden.
                closeImageView.setVisibility(View.GONE);
                // A file with a null extension still gets a request in attachments, but its tile
                // is never added to the row or made clickable.
                if (fileExtension != null) {

                    // Extensions match exactly, leading dot and case included, so for example .JPG
                    // falls to the default branch and gets no image set here.
                    switch (fileExtension) {
                        case ".jpg":
                            RequestManager requestManager = Glide.with(context);

                            // Thumbnail options: an 80 by 80 center crop, a grey placeholder while
                            // loading, an error icon on failure, no memory cache and full disk
                            // caching.
                            requestManager.applyDefaultRequestOptions(
                                    new RequestOptions()
                                            .centerCrop()
                                            .error(R.drawable.ic_error)
                                            .placeholder(R.color.grey_400)
                                            .dontAnimate()
                                            .disallowHardwareConfig()
                                            .override(80, 80)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            );

                            RequestBuilder<Drawable> builder = requestManager.load("https://app-server.example/" + attachmentResponse.getUrl());
                            // Both callbacks hide the tile's spinner and return false, so Glide
                            // still places the image or the error drawable itself.
                            builder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object o, Target<Drawable> target,
                                                                      boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                                                      DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            builder.into(fileImageView);
                            break;

                        case ".jpeg":
                            // Same Glide loading as the .jpg branch, for files stored as .jpeg.
                            RequestManager jpegRequestManager = Glide.with(context);

                            jpegRequestManager.applyDefaultRequestOptions(
                                    new RequestOptions()
                                            .centerCrop()
                                            .error(R.drawable.ic_error)
                                            .placeholder(R.color.grey_400)
                                            .dontAnimate()
                                            .disallowHardwareConfig()
                                            .override(80, 80)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            );

                            RequestBuilder<Drawable> jpegBuilder = jpegRequestManager.load("https://app-server.example/" + attachmentResponse.getUrl());
                            jpegBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object o, Target<Drawable> target,
                                                                      boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                                                      DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            jpegBuilder.into(fileImageView);

                            break;

                        case ".png":
                            // Same Glide loading as the .jpg branch, for .png files.
                            RequestManager pngRequestManager = Glide.with(context);

                            pngRequestManager.applyDefaultRequestOptions(
                                    new RequestOptions()
                                            .centerCrop()
                                            .error(R.drawable.ic_error)
                                            .placeholder(R.color.grey_400)
                                            .dontAnimate()
                                            .disallowHardwareConfig()
                                            .override(80, 80)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            );

                            RequestBuilder<Drawable> pngBuilder = pngRequestManager.load("https://app-server.example/" + attachmentResponse.getUrl());
                            pngBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object o, Target<Drawable> target,
                                                                      boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                                                                      DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            pngBuilder.into(fileImageView);

                            break;

                        // Types from here on are not decoded; the tile gets a fixed icon, with
                        // .doc sharing the docx icon, .ppsx the pps icon and .xls the excel icon.
                        case ".gif":
                            fileImageView.setImageResource(R.drawable.gif);
                            break;

                        case ".pdf":
                            fileImageView.setImageResource(R.drawable.pdf);
                            break;

                        case ".docx":
                            fileImageView.setImageResource(R.drawable.docx);
                            break;
                        case ".doc":
                            fileImageView.setImageResource(R.drawable.docx);
                            break;

                        case ".pps":
                            fileImageView.setImageResource(R.drawable.pps);
                            break;

                        case ".ppsx":
                            fileImageView.setImageResource(R.drawable.pps);
                            break;

                        case ".otf":
                            fileImageView.setImageResource(R.drawable.otf);
                            break;

                        case ".odf":
                            fileImageView.setImageResource(R.drawable.odf);
                            break;

                        case ".tiff":
                            fileImageView.setImageResource(R.drawable.tiff);
                            break;

                        case ".xlsx":
                            fileImageView.setImageResource(R.drawable.excel);
                            break;

                        case ".xls":
                            fileImageView.setImageResource(R.drawable.excel);
                            break;

                        default:
                            break;
                    }
                    holder.filesLayout.addView(constraintLayout);

                    // This lambda captures the bind-time position, whereas the edit and delete
                    // buttons read the position at tap time. It scans this row's attachments for
                    // the entry whose priority equals the tapped tile's id.
                    constraintLayout.setOnClickListener(v -> {
                        for (int j = 0; j < attachments.size(); j++) {
                            if (v.getId() == attachments.get(j).getPriority()) {
                                listener.onFileClick(attachments.get(j), position);
                            }
                        }
                    });

                }
            }
        } else {
            holder.filesIcon.setVisibility(View.GONE);
            holder.filesTitle.setVisibility(View.GONE);
        }

        // Edit and delete show only on the provider's own profile: with providerId 42 and a
        // logged-in user id of 42 both buttons appear, while any other id or no login hides them.
        if (loginUser != null) {
            if (providerId.equals(loginUser.getUserId())) {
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

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Appends at the end and notifies only that slot: with three courses the new one goes to index
     * 3 and notifyItemInserted(3) animates just it.
     */
    public void addCourse(CourseForm course) {
        courses.add(courses.size(), course);
        notifyItemInserted(courses.size() - 1);
    }

    /**
     * Removes the first element equal to the given course and redraws the whole list; if none
     * matches, the list stays as it was.
     */
    public void removeCourse(CourseForm course) {
        courses.remove(course);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place and passes the course as the change payload; position must lie
     * inside the list or remove throws IndexOutOfBoundsException.
     */
    public void updateCourse(CourseForm course, int position) {
        courses.remove(position);
        courses.add(position, course);
        notifyItemChanged(position, course);
    }

    /**
     * Inserts the whole batch at the front, keeping its order, so prepending [c, d] to [a, b]
     * gives [c, d, a, b].
     */
    public void prependCourses(List<CourseForm> courses) {
        this.courses.addAll(0, courses);
        notifyDataSetChanged();
    }

}

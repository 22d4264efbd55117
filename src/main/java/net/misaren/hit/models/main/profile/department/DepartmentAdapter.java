/*
 * Shows a list of departments in a RecyclerView, one card per Department, with its name, member
 * count, details and attachment thumbnails. Which owner, status and action controls appear depends
 * on the role passed in and on whether the given owner id matches the logged-in user, who is
 * parsed once from preferences in the constructor. onCreateViewHolder captures the Context that
 * onBindViewHolder later uses to inflate file views and start Glide loads. The view holder sends
 * card and button taps, and onBindViewHolder sends file taps, to the DepartmentListener.
 * setListener therefore has to be called before the user can tap anything. The clear, append,
 * update and remove methods edit the same backing list and then notify the RecyclerView.
 */
package net.misaren.hit.models.main.profile.department;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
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
import net.misaren.mhit.R;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

    /**
     * Stored as given, not copied. The mutators below change the caller's list as well, and
     * getItemCount reads its size directly.
     */
    private List<Department> departments;
    /**
     * Stays null until the first onCreateViewHolder call. Binding depends on it for the inflater
     * service and for Glide.with.
     */
    private Context context;
    private DepartmentListener listener;
    /**
     * Compared with the logged-in user's id in onBindViewHolder to decide whether the owner or
     * member controls can appear.
     */
    private String userId = "";
    /**
     * Only "DEPARTMENT_OWNER" and "DEPARTMENT_MEMBER" turn on extra controls. Any other value
     * hides them. It must not be null, because equals is called on it during every bind.
     */
    private String role = "";
    /**
     * Null when no LOGIN_RESPONSE is stored. Binding then takes the not-logged-in branch, which
     * hides all action controls.
     */
    LoginUser loginUser;
    String loginJson;
    Gson gson;


    /**
     * Login state is read once here. A login that changes later is not seen by this adapter until
     * a new one is built.
     */
    public DepartmentAdapter(List<Department> departments, String ownerId, String role) {
        this.departments = departments;
        this.userId = ownerId;
        this.role = role;
        
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    public String getRole() {
        return role;
    }

    /**
     * Empties the shared list, then rebinds everything, because every position is now gone.
     */
    public void clear() {
        departments.clear();
        notifyDataSetChanged();
    }

    /**
     * Removing and re-inserting at the same index keeps all other positions unchanged. ip must be
     * between 0 and size-1, or the list throws. onBindViewHolder is not overridden for payloads,
     * so the department payload still leads to a full rebind of that row.
     */
    public void updateDepartment(Department department, int ip) {
        departments.remove(ip);
        departments.add(ip, department);
        notifyItemChanged(ip, department);
    }

    /**
     * Removes by equals. Department does not override it, so the removed element is the same
     * object that was passed in. ip must be that object's former index, or the RecyclerView will
     * animate away the wrong row.
     */
    public void removeDepartment(Department department, int ip) {
        departments.remove(department);
        notifyItemRemoved(ip);
    }

    /**
     * Every callback gets the item and its adapter position. onFileClick instead gets an
     * AskQuestionRequest built from the attachment when the row was bound.
     */
    public interface DepartmentListener {
        void onDelete(Department departmentData, int ip);
        void onCardClick(Department departmentData, int ip);
        void onEdit(Department departmentData, int ip);
        void onFileClick(AskQuestionRequest data, int ip);
        void onReject(Department departmentData, int ip);
        void onAccept(Department departmentData, int ip);
    }

    public void setListener(DepartmentListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params. The RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_list_item, parent, false);
        context = parent.getContext();
        return new DepartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentAdapter.DepartmentViewHolder holder, int position) {
        // Holders are recycled, so any file views left from an earlier row are removed first.
        // Without this, thumbnails would pile up each time the holder is reused.
        holder.filesFlexbox.removeAllViews();

        holder.nameText.setText(departments.get(position).getName());

        //Member Count
        if (departments.get(position).getMemberCount() > 0) {
            holder.memberCountIcon.setVisibility(View.VISIBLE);
            holder.memberCountTitle.setVisibility(View.VISIBLE);
            holder.memberCount.setVisibility(View.VISIBLE);
            holder.memberCount.setText(String.valueOf(departments.get(position).getMemberCount()));
        } else {
            holder.memberCountIcon.setVisibility(View.GONE);
            holder.memberCountTitle.setVisibility(View.GONE);
            holder.memberCount.setVisibility(View.GONE);
        }

        //Details
        holder.details.setText(departments.get(position).getDetails());

        //Files
        if (departments.get(position).getFiles().size() > 0) {
            // Built anew for each bind. The click lambdas below capture it to find the entry for a
            // tapped file view.
            List<AskQuestionRequest> fileList = new ArrayList<>();

            holder.filesIcon.setVisibility(View.VISIBLE);
            holder.filesTitle.setVisibility(View.VISIBLE);

            for (int f = 0; f < departments.get(position).getFiles().size(); f++) {
                AskQuestionRequest data = new AskQuestionRequest();
                Attachment attachmentData = departments.get(position).getFiles().get(f);

                String fileExtension = attachmentData.getExtension();
                // The view is inflated with no parent, so it gets layout params only when addView
                // puts it into the flexbox.
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

                ImageView fileImage = constraintLayout.findViewById(R.id.image_file);
                ImageView closeButton = constraintLayout.findViewById(R.id.close_file);
                AVLoadingIndicatorView progressBar = constraintLayout.findViewById(R.id.file_progress_bar);

                // The generated view id links the file view back to its entry in fileList
                int generatedId = View.generateViewId();
                constraintLayout.setId(generatedId);
                // Priority stores the view id, not a ranking. generateViewId gives a different id
                // on every call, so at most one entry in fileList matches a tapped view.
                data.setPriority(generatedId);
                // Attachment fields are mapped into the request: url to detail, name to title,
                // extension to category.
                data.setDetail(departments.get(position).getFiles().get(f).getUrl());
                data.setTitle(departments.get(position).getFiles().get(f).getName());
                data.setCategory(departments.get(position).getFiles().get(f).getExtension());

                fileList.add(data);
                // Hidden because these file tiles are display-only here.
                closeButton.setVisibility(View.GONE);

                // The extension must match a case exactly, including the leading dot and letter
                // case. For example ".PNG" matches none, so the tile keeps its default image but
                // is still added. A null extension skips the tile entirely, although its entry is
                // already in fileList.
                if (fileExtension != null) {
                    switch (fileExtension) {
                        case ".png":

                            // For PNG, JPG and JPEG files, a thumbnail is fetched from the media
                            // host plus the attachment URL. It is center-cropped to 80 by 80, with
                            // a grey placeholder and an error icon.
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            RequestManager requestManagers = com.bumptech.glide.Glide.with(context);
                            // The options are set as the manager's default request options instead
                            // of being applied to the single request.
                            requestManagers.applyDefaultRequestOptions(options);

                            requestManagers.load("https://media.example/" + (attachmentData.getUrl()))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            // Returning false lets Glide go on and show the error
                                            // drawable set in the options. Either way, the
                                            // progress spinner is hidden first.
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            // Returning false lets Glide put the drawable into
                                            // fileImage as usual, after the spinner is hidden.
                                            return false;
                                        }
                                    })
                                    .into(fileImage);
                            break;

                        case ".jpg":

                            RequestOptions jpgOptions = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            RequestManager jpgRequests = com.bumptech.glide.Glide.with(context);
                            jpgRequests.applyDefaultRequestOptions(jpgOptions);

                            jpgRequests.load("https://media.example/" + attachmentData.getUrl())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            return false;
                                        }
                                    })
                                    .into(fileImage);
                            break;

                        case ".jpeg":

                            RequestOptions jpegOptions = new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            RequestManager jpegRequests = com.bumptech.glide.Glide.with(context);
                            jpegRequests.applyDefaultRequestOptions(jpegOptions);

                            jpegRequests.load("https://media.example/" + attachmentData.getUrl())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            progressBar.smoothToHide();
                                            return false;
                                        }
                                    })
                                    .into(fileImage);
                            break;

                        case ".gif":
                            // Document, GIF and other non-thumbnail types get a fixed icon from
                            // resources, with no network load.
                            fileImage.setImageResource(R.drawable.gif);
                            break;

                        case ".pdf":
                            fileImage.setImageResource(R.drawable.pdf);
                            break;

                        case ".docx":
                            fileImage.setImageResource(R.drawable.docx);
                            break;

                        case ".doc":
                            // .doc reuses the docx icon, just as .ppsx reuses pps and .xls reuses
                            // excel below.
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

                        case ".mp4":
                            // For MP4, Glide is given the video URL with a center crop and a
                            // lighter grey placeholder, and no load listener.
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            RequestManager manager = Glide.with(context);
                            manager.setDefaultRequestOptions(requestOptions.placeholder(R.color.grey_300));
                            manager
                                    .load("https://media.example/" +  attachmentData.getUrl())
                                    .into(fileImage);
                            break;
                    }

                    // Reached only for a non-null extension, so the flexbox holds just the tiles
                    // that matched that check.
                    holder.filesFlexbox.addView(constraintLayout);

                    // Finds the fileList entry whose priority equals the tapped view's id. It
                    // reports the position captured when the row was bound, not the current
                    // adapter position.
                    constraintLayout.setOnClickListener(view -> {
                        for (int i1 = 0; i1 < fileList.size(); i1++) {
                            if (view.getId() == fileList.get(i1).getPriority()) {
                                listener.onFileClick(fileList.get(i1), position);
                            }
                        }
                    });
                }
            }
        } else {
            holder.filesIcon.setVisibility(View.GONE);
            holder.filesTitle.setVisibility(View.GONE);
        }

        // Three cases. The logged-in user owns the shown id, another user is logged in, or no one
        // is logged in. Only the first can show edit, delete, status, accept or reject controls.
        if (loginUser != null) {

            if (userId.equals(loginUser.getUserId())) {

                // Owner viewing their own departments: edit and delete are shown, and the status,
                // accept/reject and owner lines are hidden.
                if (role.equals("DEPARTMENT_OWNER")) {
                    holder.editButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.separatorLine.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                    holder.acceptButton.setVisibility(View.GONE);
                    holder.rejectButton.setVisibility(View.GONE);
                    holder.ownerIcon.setVisibility(View.GONE);
                    holder.ownerTitle.setVisibility(View.GONE);
                    holder.ownerText.setVisibility(View.GONE);


                } else if (role.equals("DEPARTMENT_MEMBER")) {
                    holder.editButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);

                    //Owner
                    holder.ownerText.setText(departments.get(position).getOwner().getInTouchPointName());
                    holder.ownerIcon.setVisibility(View.VISIBLE);
                    holder.ownerTitle.setVisibility(View.VISIBLE);
                    holder.ownerText.setVisibility(View.VISIBLE);

                    int status = departments.get(position).getStatus();
                    // Example: status 0 shows "Pending Approval", makes accept visible and labels
                    // the other button "Reject". Status 1 hides accept and relabels that button
                    // "Leave". Any other value leaves the status text and accept button as the
                    // recycled view last had them.
                    switch (status) {
                        case 0:
                            holder.status.setText("Status: Pending Approval");
                            holder.acceptButton.setVisibility(View.VISIBLE);
                            holder.rejectButton.setText("Reject");
                            break;
                        case 1:
                            holder.status.setText("Status: Approved");
                            holder.acceptButton.setVisibility(View.GONE);
                            holder.rejectButton.setText("Leave");
                            break;
                    }

                    // Set after the switch, so for this role these are visible whatever the status
                    // is.
                    holder.separatorLine.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.rejectButton.setVisibility(View.VISIBLE);
                }
            } else {

                // The id belongs to someone else. The owner line is shown only for the member
                // role, and every action control is hidden.
                if (role.equals("DEPARTMENT_MEMBER")) {
                    //Owner
                    holder.ownerText.setText(departments.get(position).getOwner().getInTouchPointName());
                    holder.ownerIcon.setVisibility(View.VISIBLE);
                    holder.ownerTitle.setVisibility(View.VISIBLE);
                    holder.ownerText.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerIcon.setVisibility(View.GONE);
                    holder.ownerTitle.setVisibility(View.GONE);
                    holder.ownerText.setVisibility(View.GONE);
                }

                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.separatorLine.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                holder.acceptButton.setVisibility(View.GONE);
                holder.rejectButton.setVisibility(View.GONE);

            }
        } else {

            // Same layout as the other-user case, since without a login no id can match.
            if (role.equals("DEPARTMENT_MEMBER")) {
                //Owner
                holder.ownerText.setText(departments.get(position).getOwner().getInTouchPointName());
                holder.ownerIcon.setVisibility(View.VISIBLE);
                holder.ownerTitle.setVisibility(View.VISIBLE);
                holder.ownerText.setVisibility(View.VISIBLE);
            } else {
                holder.ownerIcon.setVisibility(View.GONE);
                holder.ownerTitle.setVisibility(View.GONE);
                holder.ownerText.setVisibility(View.GONE);
            }

            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.separatorLine.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.GONE);
            holder.rejectButton.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default from the superclass, so all rows share a single view type.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The default returns NO_ID, and stable ids are never turned on here.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list directly, so it must change only together with the notify calls
        // in the mutators.
        return departments.size();
    }

    /**
     * Looks up each child view once per holder and registers itself as the click listener for the
     * card and its buttons.
     */
    public class DepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private AppCompatImageView editButton, deleteButton;
        private TextView nameText;
        private AppCompatImageView ownerIcon;
        private TextView ownerTitle, ownerText;
        private AppCompatImageView memberCountIcon;
        private TextView memberCountTitle, memberCount;
        private TextView details;
        private AppCompatImageView filesIcon;
        private TextView filesTitle;
        private FlexboxLayout filesFlexbox;
        private View separatorLine;
        private TextView status;
        private AppCompatButton acceptButton, rejectButton;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.department_card);
            editButton = itemView.findViewById(R.id.edit_department_button);
            deleteButton = itemView.findViewById(R.id.delete_department_button);
            nameText = itemView.findViewById(R.id.department_name);
            ownerIcon = itemView.findViewById(R.id.department_owner_icon);
            ownerTitle = itemView.findViewById(R.id.department_owner_title);
            ownerText = itemView.findViewById(R.id.department_owner);
            memberCountIcon = itemView.findViewById(R.id.department_team_member_count_icon);
            memberCountTitle = itemView.findViewById(R.id.department_team_member_count_title);
            memberCount = itemView.findViewById(R.id.department_team_member_count);
            details = itemView.findViewById(R.id.department_details);
            filesIcon = itemView.findViewById(R.id.department_files_icon);
            filesTitle = itemView.findViewById(R.id.department_files_title);
            filesFlexbox = itemView.findViewById(R.id.department_files_flex_box_layout);
            separatorLine = itemView.findViewById(R.id.department_separate_line);
            status = itemView.findViewById(R.id.department_status);
            acceptButton = itemView.findViewById(R.id.department_accept_button);
            rejectButton = itemView.findViewById(R.id.department_reject_button);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filesFlexbox.setOnClickListener(this);
            card.setOnClickListener(this);
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION is returned while the item is being removed or is not yet laid out.
            // Reading departments at that index would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Item and position are read at tap time through getAdapterPosition, so they reflect
            // any moves since binding. An id with no case, such as the flexbox's, does nothing.
            switch (view.getId()) {

                case R.id.edit_department_button:
                    listener.onEdit(departments.get(getAdapterPosition()), getAdapterPosition());

                    break;

                case R.id.delete_department_button:
                    listener.onDelete(departments.get(getAdapterPosition()), getAdapterPosition());

                    break;

                case R.id.department_card:
                    listener.onCardClick(departments.get(getAdapterPosition()), getAdapterPosition());

                    break;

                case R.id.department_accept_button:
                    listener.onAccept(departments.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.department_reject_button:
                    listener.onReject(departments.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }

        }
    }

    /**
     * The new items go after the existing ones and role is replaced for every row. Since role
     * drives the visibility of each row's controls, the whole list is rebound rather than only the
     * inserted range.
     */
    public void appendItems(List<Department> departmentsList, String role) {
        // Appends to the list passed to the constructor, so the caller's list also grows.
        departments.addAll(departmentsList);
        this.role = role;
        notifyDataSetChanged();
    }

}

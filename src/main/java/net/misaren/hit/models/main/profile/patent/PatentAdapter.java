/*
 * Binds a list of Patent objects to RecyclerView cards, builds a file thumbnail for each
 * attachment and chooses which owner, status and action controls show. The constructor reads the
 * stored login response to learn the signed-in user. Each bind compares that user with the profile
 * id and the role string to pick the controls for the card. onCreateViewHolder captures the
 * Context that binding later uses for inflation and Glide loads. Clicks on cards, buttons and
 * thumbnails go to a PatentActionListener set through setListener. The patent list is held by
 * reference and changed in place by clear, updatePatent, removePatent and addPatents, each
 * followed by a notify call.
 */
package net.misaren.hit.models.main.profile.patent;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

/**
 * Adapter class for Patent list in recycler view
 */

public class PatentAdapter extends RecyclerView.Adapter<PatentAdapter.PatentViewHolder>{

    /**
     * Held by reference, not copied, so every method that changes it also changes the caller's
     * list.
     */
    private List<Patent> patents;
    /**
     * Assigned in onCreateViewHolder and used by onBindViewHolder for inflating file views and for
     * Glide; RecyclerView creates a holder before binding it, so this is set by the time binding
     * runs.
     */
    private Context context;
    private PatentActionListener listener;

    /**
     * Stays null when no login response is stored, which leaves every card with read-only content
     * only.
     */
    LoginUser loginUser;
    Gson gson;

    /**
     * Id of the profile whose patents are listed; it is compared with the logged-in user's id to
     * decide whether edit, delete and status controls may show.
     */
    private String userId = "";
    /**
     * Compared with "PATENT_OWNER" and "PATENT_PARTICIPANT" in onBindViewHolder; addPatents
     * replaces it for every row at once.
     */
    private String role = "";
    String loginJson;

    /**
     * Constructor - Does some initialization; stores current profile id and
     * role; and converts json to user data
     * @param patents - Patent list
     * @param profileId - Current localised profile id
     * @param role - Current localised role
     */
    public PatentAdapter(List<Patent> patents, String profileId, String role) {
        this.patents = patents;
        this.userId = profileId;

        gson = new Gson();
        // A null result means no login response is stored, so loginUser stays null and the
        // read-only layout is used.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson != null) {
            loginUser = gson.fromJson(loginJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }

        this.role = role;
    }

    public String getRole() {
        return this.role;
    }

    /**
     * Empties the shared list in place, so the list given to the constructor is emptied too; a
     * full refresh follows because every row is gone.
     */
    public void clear() {
        patents.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be called before any click reaches a card or a thumbnail, since both call the listener
     * without a null check.
     */
    public void setListener(PatentActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PatentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row layout's own layout params apply.
        View listItem = layoutInflater.inflate(R.layout.patent_list_item, viewGroup, false);

        context = viewGroup.getContext();

        return new PatentViewHolder(listItem);
    }

    /**
     * Method to update and refresh view accordingly based on profile role, status, array content, etc.
     * @param holder - RecyclerView.ViewHolder object
     * @param position - Item index of recycler view
     */
    @Override
    public void onBindViewHolder(@NonNull PatentViewHolder holder, final int position) {
        // Holders are reused for other positions, so without this the thumbnails from an earlier
        // bind would remain and new ones would pile up next to them.
        holder.filesLayout.removeAllViews(); //removes all views in the files layout to avoid view duplication

        holder.titleText.setText(patents.get(position).getTitle()); //sets patent title

        // Example: office "X" and number "42" give "X - Number 42"; a null office or number prints
        // as "null".
        holder.officeText.setText(patents.get(position).getOffice() + " - Number " + patents.get(position).getNumber()); //sets patent office

        //check if patent has contributors
        if (patents.get(position).getContributors().size() > 0) {
            // Reached only when getContributors() is non-empty; with three contributors the count
            // reads "Total 3".
            holder.contributorIcon.setVisibility(VISIBLE);
            holder.contributorTitle.setVisibility(VISIBLE);
            holder.contributorCount.setVisibility(VISIBLE);

            //sets number of patent contributors
            holder.contributorCount.setText("Total " + patents.get(position).getContributors().size());
        }
        else {
            //set visibility of views to GONE
            holder.contributorIcon.setVisibility(GONE);
            holder.contributorTitle.setVisibility(GONE);
            holder.contributorCount.setVisibility(GONE);
        }

        //formats patent date and set
        holder.dateText.setText(AppUtils.formatDate(AppUtils.parseDate(patents.get(position).getDate(), "yyyy-mm-dd"), "yyyy-mm-dd"));

        //check if patent details are not null and not empty
        if(patents.get(position).getDetails() != null && !patents.get(position).getDetails().isEmpty()) {
            //set visibility of views to VISIBLE
            holder.detailsText.setVisibility(VISIBLE);
            holder.detailsIcon.setVisibility(VISIBLE);
            holder.detailsTitle.setVisibility(VISIBLE);

            //set details string to text view
            holder.detailsText.setText(patents.get(position).getDetails());
        } else {
            //set visibility of views to GONE
            holder.detailsText.setVisibility(GONE);
            holder.detailsIcon.setVisibility(GONE);
            holder.detailsTitle.setVisibility(GONE);
        }

        //check if patent files have value
        if (patents.get(position).getFiles().size() > 0) {
            // Holds one request per attachment, in file order; every thumbnail click handler in
            // this row shares this list and searches it by view id.
            final List<AskQuestionRequest> questionRequests = new ArrayList<>();

            //set views visibility to VISIBLE
            holder.filesIcon.setVisibility(VISIBLE);
            holder.filesTitle.setVisibility(VISIBLE);

            //loop through patent files list and add file to flexbox layout (files container)
            for(int i = 0; i< patents.get(position).getFiles().size(); i++) {
                final AskQuestionRequest request = new AskQuestionRequest();

                final Attachment attachment = patents.get(position).getFiles().get(i);

                String extension = attachment.getExtension();

                //inflate a new view
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the root layout attributes of
                // custom_answer_file_layout are not applied; FlexboxLayout gives it default layout
                // params when it is added.
                ConstraintLayout newFileView = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);

                //get views in inflated layout
                final ImageView fileImage = newFileView.findViewById(R.id.image_file);
                final ImageView closeButton = newFileView.findViewById(R.id.close_file);
                final AVLoadingIndicatorView progressBar = newFileView.findViewById(R.id.file_progress_bar);

                // The generated id is stored both as the view id and as the request's priority,
                // which is how the click handler finds the request for a tapped thumbnail.
                int id = View.generateViewId();

                newFileView.setId(id);
                request.setPriority(id);

                // The request carries the attachment URL as detail, its name as title and its
                // extension as category; the listener receives it in onFileClicked.
                request.setDetail(patents.get(position).getFiles().get(i).getUrl());
                request.setTitle(patents.get(position).getFiles().get(i).getName());
                request.setCategory(patents.get(position).getFiles().get(i).getExtension());

                questionRequests.add(request);

                // Thumbnails are shown read-only here, so the remove control in the inflated file
                // layout is hidden.
                closeButton.setVisibility(GONE);

                //check file extension and sets view image to the correct file type
                if (extension != null) {
                    switch (extension) {
                        case ".jpeg":
                            RequestManager requestManager = Glide.with(context);

                            // Gives an 80 by 80 centre-cropped thumbnail with a grey placeholder
                            // and ic_error on failure; the image skips the memory cache while the
                            // disk cache keeps everything.
                            requestManager.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));
                            // The attachment URL is joined to a fixed base address by plain
                            // concatenation, so a value such as "files/a.jpeg" becomes the base
                            // followed by that path.
                            RequestBuilder<Drawable> requestBuilder = requestManager
                                    .load("http://app.example/" + attachment.getUrl());

                            // Both callbacks hide the spinner once loading ends either way;
                            // returning false lets Glide go on to show the image or the error
                            // drawable.
                            requestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });

                            requestBuilder.into(fileImage);

                            break;

                        // Same load as the ".jpeg" case, with identical options and listener.
                        case ".jpg":
                            RequestManager jpgRequests = Glide.with(context);

                            jpgRequests.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig().override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));

                            RequestBuilder<Drawable> jpgRequest = jpgRequests
                                    .load("http://app.example/" + attachment.getUrl());

                            jpgRequest.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });

                            jpgRequest.into(fileImage);

                            break;

                        // Same load again for ".png".
                        case ".png":
                            RequestManager pngRequests = Glide.with(context);

                            pngRequests.applyDefaultRequestOptions(new RequestOptions().centerCrop()
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.grey_400)
                                    .dontAnimate()
                                    .disallowHardwareConfig()
                                    .override(80, 80)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL));

                            RequestBuilder<Drawable> pngRequest = pngRequests
                                    .load("http://app.example/" + attachment.getUrl());

                            pngRequest.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });

                            pngRequest.into(fileImage);

                            break;

                        // Video files get the same URL load, but with only centre crop and a
                        // lighter grey placeholder, with no size override and no listener.
                        case ".mp4":
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();

                            RequestManager videoRequests = Glide.with(context);
                            videoRequests.setDefaultRequestOptions(requestOptions.placeholder(R.color.grey_300));
                            videoRequests.load("http://app.example/" + attachment.getUrl())
                                    .into(fileImage);

                            break;

                        // The remaining cases show bundled icons instead of loading the file;
                        // ".doc" shares the docx icon, ".ppsx" the pps icon and ".xls" the excel
                        // icon.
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

                    // Runs only for a non-null extension; an extension that matches no case still
                    // adds a view, showing whatever the layout defines.
                    holder.filesLayout.addView(newFileView); //add inflated view to files layout

                    //set onClick listener for inflated view
                    newFileView.setOnClickListener(view -> {
                        // Compares the tapped view's id with each stored priority and calls
                        // onFileClicked for the match; position is the value captured when the row
                        // was bound.
                        for (int i2 = 0; i2 < questionRequests.size(); i2++) {
                            if (view.getId() == questionRequests.get(i2).getPriority()) {
                                listener.onFileClicked(questionRequests.get(i2), position);
                            }
                        }
                    });
                }

            }
        } else {
            //hides these views
            holder.filesIcon.setVisibility(GONE);
            holder.filesTitle.setVisibility(GONE);
        }

        //checks if a user is logged in and whether the profile is their own
        if (loginUser != null) {

            // With a logged-in user, only their own profile can show edit, delete or status
            // controls; another profile's patents get the same read-only layout as when no one is
            // logged in.
            if (userId.equals(loginUser.getUserId())) {
                // Owner of their own patents: edit and delete show, while the status line, accept,
                // reject and the owner name are hidden. A role other than the two checked here
                // leaves all these views as the holder last had them.
                if (role.equals("PATENT_OWNER")) {
                    //set views visibility to VISIBLE
                    holder.editButton.setVisibility(VISIBLE);
                    holder.deleteButton.setVisibility(VISIBLE);

                    //set views visibility to GONE
                    holder.separatorLine.setVisibility(GONE);
                    holder.statusText.setVisibility(GONE);
                    holder.acceptButton.setVisibility(GONE);
                    holder.rejectButton.setVisibility(GONE);
                    holder.ownerIcon.setVisibility(GONE);
                    holder.ownerTitle.setVisibility(GONE);
                    holder.ownerText.setVisibility(GONE);
                }
                else if (role.equals("PATENT_PARTICIPANT")) {
                    //set views visibility to GONE
                    holder.editButton.setVisibility(GONE);
                    // Participant on their own profile: getOwner() must be non-null here, as in
                    // the two other participant branches, because its name is read without a
                    // check.
                    holder.deleteButton.setVisibility(GONE);

                    //sets the name of the patent owner
                    holder.ownerText.setText(patents.get(position).getOwner().getInTouchPointName());

                    //set views visibility to VISIBLE
                    holder.ownerIcon.setVisibility(VISIBLE);
                    holder.ownerTitle.setVisibility(VISIBLE);
                    holder.ownerText.setVisibility(VISIBLE);

                    //check patent status, 0 = pending approval, 1 = approved
                    switch (patents.get(position).getStatus()) {
                        // Status 0 shows "Status: Pending Approval" with Accept visible and the
                        // other button labelled "Reject"; status 1 shows "Approved", hides Accept
                        // and relabels that button "Leave". Other values keep this holder's
                        // previous text and visibility.
                        case 0:
                            holder.statusText.setText("Status: " + "Pending Approval");
                            holder.acceptButton.setVisibility(VISIBLE);
                            holder.rejectButton.setText("Reject");

                            break;
                        case 1:
                            holder.statusText.setText("Status: " + "Approved");
                            holder.acceptButton.setVisibility(GONE);
                            holder.rejectButton.setText("Leave");

                            break;
                    }

                    //set visibility of views to VISIBLE
                    holder.separatorLine.setVisibility(VISIBLE);
                    holder.statusText.setVisibility(VISIBLE);
                    holder.rejectButton.setVisibility(VISIBLE);
                }
            }
            else {
                // Viewing another user's profile: the owner name shows only for the participant
                // role, and all action and status controls are hidden.
                if (role.equals("PATENT_PARTICIPANT")) {
                    //sets the name of the patent owner
                    holder.ownerText.setText(patents.get(position).getOwner().getInTouchPointName());

                    //set views visibility to VISIBLE
                    holder.ownerIcon.setVisibility(VISIBLE);
                    holder.ownerTitle.setVisibility(VISIBLE);
                    holder.ownerText.setVisibility(VISIBLE);
                }
                else {
                    //set views visibility to GONE
                    holder.ownerIcon.setVisibility(GONE);
                    holder.ownerTitle.setVisibility(GONE);
                    holder.ownerText.setVisibility(GONE);
                }

                //set views visibility to GONE
                holder.editButton.setVisibility(GONE);
                holder.deleteButton.setVisibility(GONE);
                holder.separatorLine.setVisibility(GONE);
                holder.statusText.setVisibility(GONE);
                holder.acceptButton.setVisibility(GONE);
                holder.rejectButton.setVisibility(GONE);
            }
        } else {

            // Without a login, the controls match those for another user's profile: the owner name
            // shows only for participants, and no action controls show.
            if (role.equals("PATENT_PARTICIPANT")) {
                //sets the name of the patent owner
                holder.ownerText.setText(patents.get(position).getOwner().getInTouchPointName());

                //set views visibility to VISIBLE
                holder.ownerIcon.setVisibility(VISIBLE);
                holder.ownerTitle.setVisibility(VISIBLE);
                holder.ownerText.setVisibility(VISIBLE);
            }
            else {
                //set views visibility to GONE
                holder.ownerIcon.setVisibility(GONE);
                holder.ownerTitle.setVisibility(GONE);
                holder.ownerText.setVisibility(GONE);
            }

            //set views visibility to GONE
            holder.editButton.setVisibility(GONE);
            holder.deleteButton.setVisibility(GONE);
            holder.separatorLine.setVisibility(GONE);
            holder.statusText.setVisibility(GONE);
            holder.acceptButton.setVisibility(GONE);
            holder.rejectButton.setVisibility(GONE);
        }
    }

    /**
     * Defers to the default, so every row uses one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Defers to the default, so items have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return patents.size();
    }

    /**
     * Replaces the item at index in place; index must be within 0 to size minus 1 or remove
     * throws. The patent is passed as a payload, but with no payload-aware bind the whole row is
     * rebound.
     */
    public void updatePatent(Patent newPatent, int index) {
        patents.remove(index);
        patents.add(index, newPatent);
        notifyItemChanged(index, newPatent);
    }

    /**
     * Removes by equals, which Patent inherits from Object, so the same instance must be passed;
     * position must be the index it had, or the removal animation and the data go out of step.
     */
    public void removePatent(Patent patent, int position) {
        patents.remove(patent);
        notifyItemRemoved(position);
    }

    /**
     * ViewHolder class for Cards recycler view
     * */
    public class PatentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout cardLayout;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;

        private TextView titleText;
        private AppCompatImageView ownerIcon;
        private TextView ownerTitle;
        private TextView ownerText;
        private TextView officeText;

        private AppCompatImageView contributorIcon;
        private TextView contributorTitle;
        private TextView contributorCount;
        private TextView dateText;

        private TextView detailsText;
        private TextView detailsTitle;
        private AppCompatImageView detailsIcon;

        private AppCompatImageView filesIcon;
        private TextView filesTitle;

        private FlexboxLayout filesLayout;

        private View separatorLine;
        private TextView statusText;
        private AppCompatButton acceptButton;
        private AppCompatButton  rejectButton;

        /**
         * Views are looked up once here and reused on every bind; the holder itself handles clicks
         * on the card, on the edit, delete, accept and reject buttons, and on the files layout.
         */
        public PatentViewHolder(@NonNull View itemView) {
            super(itemView);

            cardLayout = itemView.findViewById(R.id.patent_card);
            editButton = itemView.findViewById(R.id.edit_patent_button);
            deleteButton = itemView.findViewById(R.id.delete_patent_button);

            titleText = itemView.findViewById(R.id.patent_title);
            ownerIcon = itemView.findViewById(R.id.patent_owner_icon);
            ownerTitle = itemView.findViewById(R.id.patent_owner_title);
            ownerText = itemView.findViewById(R.id.patent_owner);
            officeText = itemView.findViewById(R.id.patent_office);

            contributorIcon = itemView.findViewById(R.id.patent_contributor_count_icon);
            contributorTitle = itemView.findViewById(R.id.patent_contributor_count_title);
            contributorCount = itemView.findViewById(R.id.patent_contributor_count);
            dateText = itemView.findViewById(R.id.patent_date);

            detailsText = itemView.findViewById(R.id.patent_details);
            filesIcon = itemView.findViewById(R.id.patent_files_icon);
            filesTitle = itemView.findViewById(R.id.patent_files_title);
            filesLayout = itemView.findViewById(R.id.patent_files_flex_box_layout);

            separatorLine = itemView.findViewById(R.id.patent_separate_line);
            statusText = itemView.findViewById(R.id.patent_status);

            acceptButton = itemView.findViewById(R.id.patent_accept_button);
            rejectButton = itemView.findViewById(R.id.patent_reject_button);

            detailsTitle = itemView.findViewById(R.id.patent_details_title);

            detailsIcon = itemView.findViewById(R.id.patent_details_icon);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // The files layout is registered, but onClick has no case for its id, so taps on it
            // fall to the default branch; thumbnails handle their own clicks.
            filesLayout.setOnClickListener(this);
            cardLayout.setOnClickListener(this);
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
        }

        /**
         * onClick listener for cards
         * @param v - View clicked
         * */
        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or a layout is pending;
            // returning here avoids indexing patents with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Dispatches by view id to the matching listener method, passing the patent at the
            // current adapter position and that position; as an inner class, the holder reads the
            // adapter's live list and listener.
            switch (v.getId()) {
                case R.id.edit_patent_button:
                    listener.onEditPatent(patents.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_patent_button:
                    listener.onDeletePatent(patents.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.patent_card:
                    listener.onPatentClicked(patents.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.patent_accept_button:
                    listener.onAcceptPatent(patents.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.patent_reject_button:
                    listener.onRejectPatent(patents.get(getAdapterPosition()), getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listener for card and file actions
     * */
    public interface PatentActionListener {
        /**
         * Each card callback gets the patent and its current adapter position; onFileClicked gets
         * the request built for the tapped attachment and the position captured at bind time.
         */
        void onEditPatent(Patent patent, int position);
        void onFileClicked(AskQuestionRequest question, int position);
        void onPatentClicked(Patent patent, int position);
        void onDeletePatent(Patent patent, int position);
        void onAcceptPatent(Patent patent, int position);
        void onRejectPatent(Patent patent, int position);
    }

    /**
     * Puts the new patents after the existing ones and replaces the role for all rows. A full
     * refresh is needed because the role of every row may change.
     */
    public void addPatents(List<Patent> addPatents, String profileRole) {
        // Appends to the list held since construction, so the caller's list grows too.
        patents.addAll(addPatents);
        this.role = profileRole;
        notifyDataSetChanged();
    }
}

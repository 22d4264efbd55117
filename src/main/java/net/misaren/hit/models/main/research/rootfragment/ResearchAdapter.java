/*
 * Backs one list that shows either research cards or approval requests, not both at once.
 * addResearches or addApprovals stores a listType, which becomes the view type of every row and
 * also decides which list getItemCount measures. onCreateViewHolder inflates the matching layout
 * and saves the Context, which onBindViewHolder then uses for Glide avatar loads and string
 * lookups. Binding fills in text and sets the optional rows (link, date, files, contributors) to
 * VISIBLE or GONE from the item's data. Clicks go from the two holder classes to the one
 * ResearchListener set by the caller. The remove and update methods change a list and send the
 * matching notification together.
 */
package net.misaren.hit.models.main.research.rootfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ResearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, stored without a copy, so add, remove, update and clear here
     * change the caller's list as well.
     */
    private List<Research> researches;
    /**
     * Created empty by the constructor and filled only through addApprovals.
     */
    private List<ResearchItem> approvals;
    /**
     * Compared with the research owner's id when the more button is tapped, to decide the isAdmin
     * flag.
     */
    private String currentUserId;
    private ResearchListener listener;
    /**
     * Starts as NORMAL_SEARCH and is replaced on every add call or setSearchType. It is read only
     * through getSearchType and plays no part in binding.
     */
    private String searchType;
    /**
     * Zero until an add call sets it, so a new adapter counts and shows researches.
     */
    private int listType;

    public ResearchAdapter(List<Research> researches, String currentUserId) {
        this.researches = researches;
        this.currentUserId = currentUserId;
        this.searchType = "NORMAL_SEARCH";
        approvals = new ArrayList<>();
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * The position must fall inside approvals, or List.remove throws IndexOutOfBoundsException.
     * notifyItemRemoved then moves only the rows after it instead of redrawing the whole list.
     */
    public void removeApproval(int position) {
        approvals.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the whole list is of one kind. Switching between
        // researches and approvals takes an add call with the other listType, and that call also
        // refreshes everything.
        return listType;
    }

    /**
     * Same rule as removeApproval, applied to the research list. The position must be inside it,
     * and only that row is removed from the view.
     */
    public void removeResearch(int position) {
        researches.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the item by removing and then inserting at the same index, so the size and the
     * other positions stay the same. The item is passed as a payload, but no payload-aware bind is
     * overridden, so the whole row is bound again.
     */
    public void updateResearch(Research research, int position) {
        researches.remove(position);
        researches.add(position, research);
        notifyItemChanged(position, research);
    }

    /**
     * Same in-place replacement for the approvals list. The position must already exist in
     * approvals.
     */
    public void updateApproval(ResearchItem approval, int position) {
        approvals.remove(position);
        approvals.add(position, approval);
        notifyItemChanged(position, approval);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // view type 1 shows approvals, every other type shows researches
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.research_list_item, parent, false);
                // Each branch saves the Context, because any of them may be the first holder that
                // RecyclerView creates.
                context = parent.getContext();
                return new ResearchViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.research_approval_list_item, parent, false);
                context = parent.getContext();
                return new ApprovalViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.research_list_item, parent, false);
                context = parent.getContext();
                return new ResearchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // Type 0 holders come only from the ResearchViewHolder branch of
                // onCreateViewHolder, so this cast matches.
                ResearchViewHolder researchHolder = (ResearchViewHolder) holder;
                RequestManager requestManager = Glide.with(context);
                RequestOptions options = new RequestOptions();
                // The default user photo stands in while the owner's avatar loads and when the
                // load fails.
                requestManager.applyDefaultRequestOptions(options
                        .placeholder(R.mipmap.user_photo)
                        .error(R.mipmap.user_photo));

                RequestBuilder<Drawable> requestBuilder =
                        requestManager.load("http://media.example/" + researches.get(position).getOwner().getPhoto());
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(researchHolder.avatarView);

                researchHolder.usernameView.setText(researches.get(position).getOwner().getInTouchPointName());
                AppActionHelper.applyLanguageGravity(researchHolder.usernameView);
                researchHolder.specializationView.setText(researches.get(position).getOwner().getSpecification());
                researchHolder.subSpecializationView.setText(researches.get(position).getOwner().getSubSpecification());
                researchHolder.titleView.setText(researches.get(position).getTitle());
                researchHolder.typeView.setText(researches.get(position).getType());
                researchHolder.descriptionView.setText(AppUtils
                        .stripHtmlTags(researches.get(position).getDescription()));
                // 1 marks a business provider, 0 an individual one
                if (researches.get(position).getOwner().getAccountType() == 1) {
                    // The account type picks the provider label: 1 shows the business string and 0
                    // the individual string, each inside parentheses.
                    researchHolder.providerTypeView.setText("(" + context.getString(R.string.business) + ")");
                } else if (researches.get(position).getOwner().getAccountType() == 0) {
                    researchHolder.providerTypeView.setText("(" + context.getString(R.string.individual) + ")");
                }

                // The link row is shown for a non-empty url, or else for a non-empty fallback url.
                // For example, an empty url with a fallback set shows the fallback. When both are
                // null or empty, the icon, title and text are hidden together.
                if (researches.get(position).getUrl() != null && !researches.get(position).getUrl().equals("")) {
                    AppActionHelper.applyLanguageGravity(researchHolder.urlView);
                    researchHolder.urlIconView.setVisibility(View.VISIBLE);
                    researchHolder.urlTitleView.setVisibility(View.VISIBLE);
                    researchHolder.urlView.setVisibility(View.VISIBLE);
                    researchHolder.urlView.setText(researches.get(position).getUrl());
                } else if (researches.get(position).getFallbackUrl() != null && !researches.get(position).getFallbackUrl().equals("")) {
                    AppActionHelper.applyLanguageGravity(researchHolder.urlView);
                    researchHolder.urlIconView.setVisibility(View.VISIBLE);
                    researchHolder.urlTitleView.setVisibility(View.VISIBLE);
                    researchHolder.urlView.setVisibility(View.VISIBLE);
                    researchHolder.urlView.setText(researches.get(position).getFallbackUrl());
                } else {
                    researchHolder.urlIconView.setVisibility(View.GONE);
                    researchHolder.urlTitleView.setVisibility(View.GONE);
                    researchHolder.urlView.setVisibility(View.GONE);
                }

                // Only null hides the date row. A present string is parsed and formatted again
                // with the same yyyy-MM-dd pattern before it is shown.
                if (researches.get(position).getPublishDate() != null) {
                    researchHolder.publishDateIconView.setVisibility(View.VISIBLE);
                    researchHolder.publishDateTitleView.setVisibility(View.VISIBLE);
                    researchHolder.publishDateView.setVisibility(View.VISIBLE);
                    researchHolder.publishDateView.setText(AppUtils
                            .formatDate(AppUtils
                                    .parseDate(researches.get(position).getPublishDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                } else {
                    researchHolder.publishDateIconView.setVisibility(View.GONE);
                    researchHolder.publishDateTitleView.setVisibility(View.GONE);
                    researchHolder.publishDateView.setVisibility(View.GONE);
                }

                // The files row shows the size of the attachment list, so three files display 3,
                // and zero hides the icon, title and count.
                if (researches.get(position).getAttachments().size() > 0) {
                    researchHolder.filesIconView.setVisibility(View.VISIBLE);
                    researchHolder.attachmentTitleView.setVisibility(View.VISIBLE);
                    researchHolder.filesCountView.setVisibility(View.VISIBLE);
                    researchHolder.filesCountView.setText(String.valueOf(researches.get(position).getAttachments().size()));
                } else {
                    researchHolder.filesIconView.setVisibility(View.GONE);
                    researchHolder.attachmentTitleView.setVisibility(View.GONE);
                    researchHolder.filesCountView.setVisibility(View.GONE);
                }

                // Contributors appear only when the list is non-null and non-empty. Otherwise the
                // whole horizontal strip is hidden.
                if (researches.get(position).getContributors() != null && researches.get(position).getContributors().size() > 0) {
                    researchHolder.contributorsRecycler.setVisibility(View.VISIBLE);
                    // Every bind attaches a new horizontal layout manager and a new
                    // ContributorAdapter, both working over the holder's own contributors list.
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    researchHolder.contributorsRecycler.setLayoutManager(manager);
                    researchHolder.contributorAdapter = new ContributorAdapter(researchHolder.contributors);
                    researchHolder.contributorsRecycler.setAdapter(researchHolder.contributorAdapter);
                    // The new adapter wraps holder.contributors, so clearing removes the previous
                    // card's names from that list. This research's contributors are then copied
                    // in, so a reused holder does not keep old entries.
                    researchHolder.contributorAdapter.clearContributors();
                    researchHolder.contributorAdapter.addContributors(researches.get(position).getContributors());
                } else {
                    researchHolder.contributorsRecycler.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Type 1 holders are created only as ApprovalViewHolder, so this cast matches.
                ApprovalViewHolder approvalHolder = (ApprovalViewHolder) holder;
                RequestManager approvalManager = Glide.with(context);
                RequestOptions approvalOptions = new RequestOptions();
                approvalManager.applyDefaultRequestOptions(approvalOptions
                        .placeholder(R.mipmap.user_photo)
                        .error(R.mipmap.user_photo));

                RequestBuilder<Drawable> approvalAvatarRequest =
                        approvalManager.load("http://media.example/" + approvals.get(position).getAvatar());
                approvalAvatarRequest.thumbnail(0.3f);
                approvalAvatarRequest.into(approvalHolder.avatarView);

                approvalHolder.nameView.setText(approvals.get(position).getUsername());
                AppActionHelper.applyLanguageGravity(approvalHolder.nameView);
                approvalHolder.titleView.setText(approvals.get(position).getTitle());
                approvalHolder.descriptionView.setText(AppUtils.stripHtmlTags(approvals.get(position).getDescription()));

                // As with research cards, only a null date hides the date row, and a present one
                // is parsed and formatted with yyyy-MM-dd.
                if (approvals.get(position).getPublishDate() != null) {
                    approvalHolder.dateIconView.setVisibility(View.VISIBLE);
                    approvalHolder.dateTitleView.setVisibility(View.VISIBLE);
                    approvalHolder.dateView.setVisibility(View.VISIBLE);
                    approvalHolder.dateView.setText(AppUtils
                            .formatDate(AppUtils.parseDate(approvals.get(position).getPublishDate(),
                                    "yyyy-MM-dd"), "yyyy-MM-dd"));
                } else {
                    approvalHolder.dateIconView.setVisibility(View.GONE);
                    approvalHolder.dateTitleView.setVisibility(View.GONE);
                    approvalHolder.dateView.setVisibility(View.GONE);
                }

                // status 0 is pending, 1 is approved
                switch (approvals.get(position).getStatus()) {
                    // Pending shows Accept and labels the second button Reject. Approved hides
                    // Accept and labels it Leave, so the same ignore_button callback serves both
                    // cases.
                    case 0:
                        approvalHolder.statusView.setText(context.getString(R.string.status_peding_approval));
                        approvalHolder.acceptButton.setVisibility(View.VISIBLE);
                        approvalHolder.ignoreButton.setText(context.getString(R.string.reject));
                        break;
                    case 1:
                        approvalHolder.statusView.setText(context.getString(R.string.status_approved));
                        approvalHolder.acceptButton.setVisibility(View.GONE);
                        approvalHolder.ignoreButton.setText(context.getString(R.string.leave));
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list listType selects. With listType 1, five approvals and twenty
        // researches, it reports 5.
        switch (listType) {
            case 1:
                return approvals.size();
            case 0:
                return researches.size();
            default:
                return researches.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Empties both lists, including the caller's research list, and redraws every row.
     */
    public void clear() {
        researches.clear();
        approvals.clear();
        notifyDataSetChanged();
    }

    public void setListener(ResearchListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the research list and records searchType and listType, then refreshes once.
     * Passing listType 1 here shows the approvals list instead.
     */
    public void addResearches(List<Research> researches, String searchType, int listType) {
        this.researches.addAll(researches);
        this.searchType = searchType;
        this.listType = listType;
        notifyDataSetChanged();
    }

    /**
     * Appends to approvals and records the same two settings. listType should be 1 for these rows
     * to be counted and bound.
     */
    public void addApprovals(List<ResearchItem> approvals, String searchType, int listType) {
        this.approvals.addAll(approvals);
        this.searchType = searchType;
        this.listType = listType;
        notifyDataSetChanged();
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Receives clicks from both kinds of row. Each call gets the item and its adapter position at
     * the time of the click.
     */
    public interface ResearchListener {
        /**
         * isAdmin is true when the research owner's id equals currentUserId.
         */
        void onMoreClicked(Research research, int position, View v, boolean isAdmin);

        void onUrlClicked(Research research, int position);

        void onProfileClicked(Research research, int position);

        void onShareClicked(Research research, int position);

        void onCopyClicked(Research research, int position);

        void onResearchClicked(Research research, int position);

        void onApprovalDetailClicked(ResearchItem approval, int position);

        void onApprovalAccepted(ResearchItem approval, int position);

        void onApprovalIgnored(ResearchItem approval, int position);
    }

    /**
     * Holds the views of one research card and turns taps on them into ResearchListener calls.
     */
    public class ResearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatarView;
        private TextView usernameView;
        private TextView specializationView;
        private TextView subSpecializationView;
        private TextView titleView;
        private TextView typeView;
        private TextView descriptionView;
        private ImageView urlIconView;
        private TextView urlTitleView;
        private TextView urlView;
        private ImageView publishDateIconView;
        private TextView publishDateTitleView;
        private TextView publishDateView;
        private ImageView filesIconView;
        private TextView attachmentTitleView;
        private TextView filesCountView;
        private RecyclerView contributorsRecycler;
        private AppCompatButton shareButton;
        private AppCompatButton copyButton;
        private CardView card;
        private TextView researchDateView;
        private TextView providerTypeView;
        private ConstraintLayout categoryLayout;
        private AppCompatImageView moreImageView;
        /**
         * Belongs to this holder and is shared with whichever ContributorAdapter wraps it. Binding
         * clears it and fills it again.
         */
        private List<Contributor> contributors;
        private ContributorAdapter contributorAdapter;

        public ResearchViewHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.research_card);
            moreImageView = (AppCompatImageView) v.findViewById(R.id.more_image_view);
            avatarView = (CircleImageView) v.findViewById(R.id.research_user_avatar);
            usernameView = (TextView) v.findViewById(R.id.username);
            specializationView = (TextView) v.findViewById(R.id.user_specification);
            subSpecializationView = (TextView) v.findViewById(R.id.user_sub_specification);
            titleView = (TextView) v.findViewById(R.id.research_title_text_view);
            typeView = (TextView) v.findViewById(R.id.research_type_text_view);
            descriptionView = (TextView) v.findViewById(R.id.research_description);
            urlIconView = (ImageView) v.findViewById(R.id.research_url_icon);
            urlTitleView = (TextView) v.findViewById(R.id.research_url_title);
            urlView = (TextView) v.findViewById(R.id.research_url_text_view);
            publishDateIconView = (ImageView) v.findViewById(R.id.research_publish_date_icon);
            publishDateTitleView = (TextView) v.findViewById(R.id.research_publish_date_title);
            publishDateView = (TextView) v.findViewById(R.id.research_publish_date_text_view);
            filesIconView = (ImageView) v.findViewById(R.id.research_files_icon);
            attachmentTitleView = (TextView) v.findViewById(R.id.research_attachment_title);
            filesCountView = (TextView) v.findViewById(R.id.research_files_count_text_view);
            contributorsRecycler = (RecyclerView) v.findViewById(R.id.research_contributor_recycler_view);
            shareButton = (AppCompatButton) v.findViewById(R.id.share_button);
            copyButton = (AppCompatButton) v.findViewById(R.id.copy_button);
            researchDateView = (TextView) v.findViewById(R.id.research_date);
            providerTypeView = (TextView) v.findViewById(R.id.healthcare_provider_type);
            categoryLayout = (ConstraintLayout) v.findViewById(R.id.category_layout);
            contributors = new ArrayList<>();
            // An empty starting adapter. onBindViewHolder replaces it with a new one each time
            // contributors are shown.
            contributorAdapter = new ContributorAdapter(contributors);

            // This holder is the single listener for all seven clickable views, and onClick tells
            // them apart by id.
            card.setOnClickListener(this);
            usernameView.setOnClickListener(this);
            moreImageView.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            urlView.setOnClickListener(this);
            categoryLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION, which is -1, while a row is being removed or
            // before layout. Returning early stops researches.get(-1) from being called.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                switch (v.getId()) {
                    // Both the category area and the user name open the owner's profile.
                    case R.id.category_layout:
                    case R.id.username:
                        listener.onProfileClicked(researches.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.more_image_view:
                        // the last flag tells whether the current user owns this research
                        if (researches.get(getAdapterPosition()).getOwner().getId().equals(currentUserId)) {
                            if (listener != null) {
                                listener.onMoreClicked(researches.get(getAdapterPosition()), getAdapterPosition(), v, true);
                            }
                        } else {
                            listener.onMoreClicked(researches.get(getAdapterPosition()), getAdapterPosition(), v, false);
                        }
                        break;
                    case R.id.share_button:
                        listener.onShareClicked(researches.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.copy_button:
                        listener.onCopyClicked(researches.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.research_card:
                        listener.onResearchClicked(researches.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.research_url_text_view:
                        listener.onUrlClicked(researches.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }
    }

    /**
     * Holds the views of one approval request and sends accept, ignore and detail taps to
     * ResearchListener.
     */
    public class ApprovalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView titleView;
        private TextView descriptionView;
        private ImageView dateIconView;
        private TextView dateTitleView;
        private TextView dateView;
        private AppCompatButton acceptButton;
        private AppCompatButton ignoreButton;
        private TextView statusView;
        private ConstraintLayout categoryLayout;

        public ApprovalViewHolder(View v) {
            super(v);
            avatarView = (CircleImageView) v.findViewById(R.id.research_user_avatar);
            nameView = (TextView) v.findViewById(R.id.username);
            titleView = (TextView) v.findViewById(R.id.research_title_text_view);
            descriptionView = (TextView) v.findViewById(R.id.research_description);
            dateIconView = (ImageView) v.findViewById(R.id.research_publish_date_icon);
            dateTitleView = (TextView) v.findViewById(R.id.research_publish_date_title);
            dateView = (TextView) v.findViewById(R.id.research_publish_date_text_view);
            acceptButton = (AppCompatButton) v.findViewById(R.id.accept_button);
            ignoreButton = (AppCompatButton) v.findViewById(R.id.ignore_button);
            statusView = (TextView) v.findViewById(R.id.research_status_value);
            categoryLayout = (ConstraintLayout) v.findViewById(R.id.category_layout);

            // Only the accept button, the ignore button and the category area get this listener.
            acceptButton.setOnClickListener(this);
            ignoreButton.setOnClickListener(this);
            categoryLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same guard as research cards: a row with no adapter position sends no callback.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                switch (v.getId()) {
                    // Accept and Ignore return here, so they never open the details.
                    case R.id.accept_button:
                        listener.onApprovalAccepted(approvals.get(getAdapterPosition()), getAdapterPosition());
                        return;
                    case R.id.category_layout:
                    case R.id.username:
                        break;
                    case R.id.ignore_button:
                        listener.onApprovalIgnored(approvals.get(getAdapterPosition()), getAdapterPosition());
                        return;
                    // Any other id ends here and triggers no callback.
                    default:
                        return;
                }
                // the layout and the name open the details
                listener.onApprovalDetailClicked(approvals.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}

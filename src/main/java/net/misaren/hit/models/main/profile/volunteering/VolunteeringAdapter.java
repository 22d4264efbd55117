/*
 * Binds a list of Volunteering entries into RecyclerView rows that show organization, role, dates,
 * cause and details. The adapter keeps the very list object it is given, so the caller's list
 * changes along with addItem, updateItem, removeItem, addItems and clearItems. At construction it
 * reads the stored login JSON once, and rows show edit and delete buttons only when that user's id
 * equals healthcareProviderId. Taps on those buttons go to the ItemActionListener with the entry
 * and its current adapter position.
 */
package net.misaren.hit.models.main.profile.volunteering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class VolunteeringAdapter extends RecyclerView.Adapter<VolunteeringAdapter.VolunteeringViewHolder> {

    /**
     * setListener must be called before any button can be tapped, because onClick calls the
     * listener with no null check.
     */
    private ItemActionListener listener;
    private List<Volunteering> volunteerings;
    /**
     * Taken from the parent in onCreateViewHolder and used for string lookups in onBindViewHolder;
     * RecyclerView always creates a holder before binding it, so it is set by then.
     */
    private Context context;
    private String healthcareProviderId = "";

    // Gson
    Gson gson;
    /**
     * Parsed once in the constructor, so a login or logout after the adapter is built goes unseen
     * until a new adapter is made. It stays null when no login response is stored.
     */
    LoginUser loginUser;
    String loginResponse;

    public interface ItemActionListener {
        void onEditItem(Volunteering object, int itemPosition);

        void onDeleteItem(Volunteering object, int itemPosition);
    }

    public VolunteeringAdapter(List<Volunteering> volunteerings, String healthcareProviderId) {
        this.volunteerings = volunteerings;
        this.healthcareProviderId = healthcareProviderId;

        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public VolunteeringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteering_list_item, parent, false);
        context = parent.getContext();
        return new VolunteeringViewHolder(view);
    }

    /**
     * Returning the default gives every row the same view type and layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VolunteeringViewHolder holder, final int position) {
        holder.organizationText.setText(volunteerings.get(position).getOrganization());
        holder.roleText.setText(volunteerings.get(position).getRole());

        // A null or empty end date means the entry is ongoing: the text becomes the reformatted
        // start, a dash and the present string, with no duration.
        if (volunteerings.get(position).getEndDate() == null || volunteerings.get(position).getEndDate().equals("")) {
            String formattedStartDate = AppUtils.formatDate(AppUtils.parseDate(volunteerings.get(position).getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            holder.dateText.setText(formattedStartDate + " - " + context.getString(R.string.present));
        } else {
            // The duration comes from the raw date strings; both dates are then parsed and
            // reformatted with the same pattern, so the row reads start - end - duration.
            String duration = AppUtils.getTimeDifference(volunteerings.get(position).getStartDate(), volunteerings.get(position).getEndDate(), context);
            String formattedStartDate = AppUtils.formatDate(AppUtils.parseDate(volunteerings.get(position).getStartDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            String formattedEndDate = AppUtils.formatDate(AppUtils.parseDate(volunteerings.get(position).getEndDate(), "yyyy-mm-dd"), "yyyy-mm-dd");
            holder.dateText.setText(formattedStartDate + " - " + formattedEndDate + " - " + duration);
        }

        // Both branches set all three views because holders are recycled: otherwise a row that
        // once showed a cause would keep it for an entry without one. GONE also frees the space.
        if (volunteerings.get(position).getCause() != null && !volunteerings.get(position).getCause().isEmpty()) {
            holder.causeIcon.setVisibility(View.VISIBLE);
            holder.causeTitle.setVisibility(View.VISIBLE);
            holder.causeText.setVisibility(View.VISIBLE);
            holder.causeText.setText(volunteerings.get(position).getCause());
        } else {
            holder.causeIcon.setVisibility(View.GONE);
            holder.causeTitle.setVisibility(View.GONE);
            holder.causeText.setVisibility(View.GONE);
        }

        if (volunteerings.get(position).getDetails() != null && !volunteerings.get(position).getDetails().isEmpty()) {
            holder.detailsIcon.setVisibility(View.VISIBLE);
            holder.detailsTitle.setVisibility(View.VISIBLE);
            holder.detailsText.setVisibility(View.VISIBLE);
            holder.detailsText.setText(volunteerings.get(position).getDetails());
        } else {
            holder.detailsIcon.setVisibility(View.GONE);
            holder.detailsTitle.setVisibility(View.GONE);
            holder.detailsText.setVisibility(View.GONE);
        }

        // Edit and delete show only for a logged-in user whose id equals healthcareProviderId:
        // user u1 with provider u1 shows them, and provider u2 hides them. Every path sets
        // visibility, again because holders are recycled.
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

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * List.remove(Object) uses equals, which Volunteering does not override, so only the very
     * instance that was added is removed; an equal-looking copy leaves the list unchanged.
     * notifyDataSetChanged then rebinds every row.
     */
    public void removeItem(Volunteering object) {
        volunteerings.remove(object);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return volunteerings.size();
    }

    public void addItem(Volunteering object) {
        // Adding at index size appends: with 3 items the entry goes to index 3, and
        // notifyItemInserted(3) animates only that row.
        volunteerings.add(volunteerings.size(), object);
        notifyItemInserted(volunteerings.size() - 1);
    }

    /**
     * Replaces the entry by remove then add, so a position outside 0..size-1 throws. The payload
     * goes to the three-argument onBindViewHolder, which is not overridden here, so the row is
     * fully rebound.
     */
    public void updateItem(Volunteering object, int position) {
        volunteerings.remove(position);
        volunteerings.add(position, object);
        notifyItemChanged(position, object);
    }

    public void addItems(List<Volunteering> list) {
        // The new items go after the existing ones.
        volunteerings.addAll(list);
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }

    public void clearItems() {
        volunteerings.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, so binding only sets text and visibility. Being an inner
     * class lets onClick reach the adapter's list and listener.
     */
    public class VolunteeringViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView volunteeringImage;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;
        private TextView organizationText;
        private TextView roleText;
        private TextView dateText;
        private TextView causeText;
        private TextView detailsText;
        private AppCompatImageView causeIcon;
        private AppCompatImageView detailsIcon;
        private TextView detailsTitle;
        private TextView causeTitle;

        public VolunteeringViewHolder(View itemView) {
            super(itemView);

            editButton = itemView.findViewById(R.id.edit_volunteering_button);
            deleteButton = itemView.findViewById(R.id.delete_volunteering_button);
            volunteeringImage = itemView.findViewById(R.id.volunteering_image);
            organizationText = itemView.findViewById(R.id.volunteering_organization);
            roleText = itemView.findViewById(R.id.volunteering_role);
            dateText = itemView.findViewById(R.id.volunteering_date);
            causeText = itemView.findViewById(R.id.volunteering_cause);
            detailsText = itemView.findViewById(R.id.volunteering_details);
            causeIcon = itemView.findViewById(R.id.volunteering_cause_icon);
            detailsIcon = itemView.findViewById(R.id.volunteering_details_icon);
            detailsTitle = itemView.findViewById(R.id.volunteering_details_title);
            causeTitle = itemView.findViewById(R.id.volunteering_cause_title);

            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row has no settled place, for example after
            // notifyDataSetChanged and before the next layout; returning early avoids
            // volunteerings.get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.edit_volunteering_button:
                    listener.onEditItem(volunteerings.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_volunteering_button:
                    listener.onDeleteItem(volunteerings.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }
}

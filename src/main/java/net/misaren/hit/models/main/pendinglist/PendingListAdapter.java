/*
 * Binds a list of PendingItem objects to cards in a RecyclerView and reports taps on the accept,
 * reject and open-original buttons to a Listener. Each bind loads the item's image with Glide over
 * a category-specific placeholder, then sets the title, description and a status label that
 * decides whether accept is shown. The add, replace, remove and clear methods edit the given list
 * in place, and each is followed by its matching notify call.
 */
package net.misaren.hit.models.main.pendinglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.misaren.mhit.R;

public class PendingListAdapter extends RecyclerView.Adapter<PendingListAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's own list, so edits made here are visible to the caller
     * and the reverse.
     */
    private List<PendingItem> items;
    /**
     * Must be set through setListener before any button is tapped, since onClick calls it without
     * a null check.
     */
    private Listener listener;
    /**
     * Taken from the parent in onCreateViewHolder; a holder is always created before it is bound,
     * so this is set by the time onBindViewHolder reads it.
     */
    private Context context;

    public interface Listener {
        void onAccept(PendingItem item, int position);

        void onReject(PendingItem item, int position);

        void onOpenOriginal(PendingItem item, int position);
    }

    public PendingListAdapter(List<PendingItem> items) {
        this.items = items;
    }

    @Override
    public PendingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_list_item, parent, false);
        context = parent.getContext();
        return new PendingListAdapter.ViewHolder(itemView);

    }

    /**
     * For each category, the placeholder and error drawable are set as defaults on the request
     * manager before loading, so a slow or failed load shows that category's icon. The URL is a
     * fixed host prefix followed by the item's image path. Categories outside 0 to 3 start no
     * load.
     */
    @Override
    public void onBindViewHolder(PendingListAdapter.ViewHolder holder, int i) {
        // category: 0 group, 1 patent, 2 department, 3 research
        switch (items.get(i).getCategory()) {
            case 0:
                RequestManager glide = Glide.with(context);
                glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_group_default_icon)
                        .error(R.drawable.ic_group_default_icon));
                RequestBuilder<Drawable> drawable = glide
                        .load("http://media-host.example/" + items.get(i).getImageUrl());
                drawable.thumbnail(0.3f);
                drawable.into(holder.icon);
                break;
            case 1:
                glide = Glide.with(context);
                glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_patent_pnding_list)
                        .error(R.drawable.ic_patent_pnding_list));
                drawable = glide
                        .load("http://media-host.example/" + items.get(i).getImageUrl());
                drawable.thumbnail(0.3f);
                drawable.into(holder.icon);
                break;
            case 2:
                glide = Glide.with(context);
                glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_department_pending_list)
                        .error(R.drawable.ic_department_pending_list));
                drawable = glide
                        .load("http://media-host.example/" + items.get(i).getImageUrl());
                drawable.thumbnail(0.3f);
                drawable.into(holder.icon);
                break;
            case 3:
                glide = Glide.with(context);
                glide.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_research_pending_list)
                        .error(R.drawable.ic_research_pending_list));
                drawable = glide
                        .load("http://media-host.example/"
                                + items.get(i).getImageUrl());
                drawable.thumbnail(0.3f);
                drawable.into(holder.icon);
                break;
        }

        holder.typeText.setText(items.get(i).getTitle());
        holder.descriptionText.setText(items.get(i).getDescription());
        // status: 0 pending approval, 1 approved
        switch (items.get(i).getStatus()) {
            // Pending shows accept and labels the other button reject. Approved hides accept and
            // the same button reads leave, so a tap on it reaches onReject in both states.
            case 0:
                holder.statusText.setText(context.getString(R.string.status_peding_approval));
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.rejectButton.setText(context.getString(R.string.reject));
                break;
            case 1:
                holder.statusText.setText(context.getString(R.string.status_approved));
                holder.acceptButton.setVisibility(View.GONE);
                holder.rejectButton.setText(context.getString(R.string.leave));
                break;
        }
    }

    /**
     * Defers to the base class, so every row uses one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Defers to the base class, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds one card's views and routes taps on its three buttons through a single onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ConstraintLayout card;
        private AppCompatImageView icon;
        private AppCompatImageView openOriginalButton;
        private TextView typeText;
        private TextView descriptionText;
        private TextView statusText;
        private AppCompatButton acceptButton;
        private AppCompatButton rejectButton;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.pending_list_card);
            icon = itemView.findViewById(R.id.pending_list_icon);
            openOriginalButton = itemView.findViewById(R.id.pending_list_open_original);
            typeText = itemView.findViewById(R.id.pending_list_type_text_view);
            descriptionText = itemView.findViewById(R.id.pending_list_invitation_description_text_view);
            statusText = itemView.findViewById(R.id.pending_list_status);
            acceptButton = itemView.findViewById(R.id.pending_list_accept_button);
            rejectButton = itemView.findViewById(R.id.pending_list_reject_button);

            // All three buttons share this holder as their listener; onClick tells them apart by
            // view id.
            acceptButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            openOriginalButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder with no adapter position, such as one whose item was just removed, ignores
            // the tap instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()){
                case R.id.pending_list_accept_button:
                    // The position passed on is the holder's current adapter position, which can
                    // differ from the one it was bound at after inserts or removals.
                    listener.onAccept(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.pending_list_open_original:
                    listener.onOpenOriginal(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.pending_list_reject_button:
                    listener.onReject(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Empties the shared list in place, so the caller's reference becomes empty too.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removing and re-adding at the same index keeps the order; the new item is passed as the
     * change payload.
     */
    public void replaceItem(PendingItem pendingItem, int position) {
        items.remove(position);
        items.add(position, pendingItem);
        notifyItemChanged(position, pendingItem);
    }

    /**
     * Removes by equals, which for PendingItem is identity since it does not override it, so the
     * position passed must be that object's index for the animation to match the data.
     */
    public void removeItem(PendingItem pendingItem, int position) {
        items.remove(pendingItem);
        notifyItemRemoved(position);
    }

    /**
     * New items go after the existing ones, in their given order.
     */
    public void addItems(List<PendingItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a list of child groups in a RecyclerView and sends row taps to a registered listener. Each
 * row gets an icon, a name, and a line with the privacy label and member count. The adapter keeps
 * the list it is given and changes it in place through clearChildGroups and addChildGroups, and
 * each call is followed by a full refresh. The Context used for image loading and string lookup is
 * stored when a view holder is created and reused while binding.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.misaren.mhit.R;

/**
 * RecyclerView adapter that shows list of children group
 */

public class ChildGroupListAdapter extends RecyclerView.Adapter<ChildGroupListAdapter.ChildGroupViewHolder> {

    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before it binds one, so
     * onBindViewHolder sees a non-null value.
     */
    private Context context;
    /**
     * This is the caller's own list object, not a copy, so clearing or adding here also changes
     * the caller's list.
     */
    private List<ChildGroup> childGroups;
    private OnChildGroupClickListener clickListener;

    public ChildGroupListAdapter(List<ChildGroup> childGroups) {
        this.childGroups = childGroups;
    }

    public void clearChildGroups() {
        // The list is cleared in place, then notifyDataSetChanged makes every visible row rebind.
        childGroups.clear();
        notifyDataSetChanged();
    }

    /**
     * Interface to get the click from the recycler view
     */
    public interface OnChildGroupClickListener {
        void onChildGroupClick(ChildGroup childGroup, int position);
    }

    /**
     * set the listener to the class
     * @param clickListener : Click listener
     */
    public void setOnChildGroupClickListener(OnChildGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inner class to hold the children group views
     */
    public class ChildGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView iconView;
        private TextView nameView, privacyView;
        private ConstraintLayout cardView;

        public ChildGroupViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.child_group_card);
            iconView = itemView.findViewById(R.id.child_group_icon);
            nameView = itemView.findViewById(R.id.child_group_name_text_view);
            privacyView = itemView.findViewById(R.id.child_group_privacy_text_view);
            // Only the card view listens for clicks, so a tap reaches onClick only when it lands
            // inside the card.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION when the item was removed or the layout is
            // pending, and such taps are dropped instead of indexing the list. The listener must
            // be set before any tap arrives.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            clickListener.onChildGroupClick(childGroups.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(ChildGroupViewHolder holder, int position) {

        // With a null imageUrl no image request is made, and the icon view shows the default icon.
        if (childGroups.get(position).getImageUrl() != null) {

            // applyDefaultRequestOptions gives this RequestManager the default group icon as both
            // placeholder and error image, so a slow or failed load still shows an icon.
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                                      .placeholder(R.drawable.ic_group_default_icon)
                                      .error(R.drawable.ic_group_default_icon));

            RequestBuilder<Drawable> requestBuilder = requestManager
                    .load("http://media.example/" + childGroups.get(position).getImageUrl());
            // thumbnail(0.3f) first shows a copy at 30% of full size while the full image loads.
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.iconView);
        } else {
            // Clearing the view cancels any load left over from the row this recycled holder
            // showed before, so a late image cannot replace the default icon.
            Glide.with(context).clear(holder.iconView);
            holder.iconView.setImageResource(R.drawable.ic_group_default_icon);
        }

        holder.nameView.setText(childGroups.get(position).getName());

        // Values 0, 1, 2 and 3 map to Public, Closed, Private and Encoded. For example, privacy 1
        // with 12 members shows "Privacy: Closed • 12 Members".
        switch (childGroups.get(position).getPrivacy()) {
            case 0:
                holder.privacyView.setText("Privacy: Public " + "\u2022" + " " + childGroups.get(position).getMemberCount() + " Members");
                break;
            case 1:
                holder.privacyView.setText("Privacy: Closed " + "\u2022" + " " + childGroups.get(position).getMemberCount() + " Members");

                break;
            case 2:
                holder.privacyView.setText("Privacy: Private " + "\u2022" + " " + childGroups.get(position).getMemberCount() + " Members");
                break;
            case 3:
                // This is the only code whose label comes from a string resource, which is why
                // context must be set at this point.
                holder.privacyView.setText("Privacy: " + context.getString(R.string.encoded_) + " " + "\u2022" + " " + childGroups.get(position).getMemberCount() + " Members");
                break;
        }
    }

    @Override
    public ChildGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.children_group_list_item, parent, false);

        // Stored for onBindViewHolder. Every holder is inflated from the same parent, so the last
        // value stored serves for all rows.
        context = parent.getContext();

        return new ChildGroupViewHolder(view);

    }

    @Override
    public int getItemViewType(int i) {
        // Returns the superclass default, so all rows share one view type and one layout.
        return super.getItemViewType(i);
    }

    @Override
    public int getItemCount() {
        return childGroups.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the superclass default of RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Add the children groups to the existing list
     *
     * @param children List of children
     */
    public void addChildGroups(List<ChildGroup> children) {
        // Inserting at index 0 puts the new groups before the existing ones. For example, with [A,
        // B] shown, adding [C, D] gives [C, D, A, B].
        this.childGroups.addAll(0, children);
        notifyDataSetChanged();
    }
}

/*
 * Binds a list of Group objects to RecyclerView rows, each showing an icon, a name, a privacy line
 * and an owner badge, and passes row taps to a GroupActionListener. The adapter changes the
 * caller's list directly through clearGroups, addGroups and removeGroup, and each of these
 * notifies the RecyclerView. The stored login response only decides whether an owner badge may
 * appear. Ownership itself comes from comparing the currentUserId given to the constructor with
 * each group's owner id. The Context captured while rows are created is reused during binding for
 * image loading and string lookup.
 */
package net.misaren.hit.models.main.group;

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
import com.google.gson.Gson;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    private Context context;
    private String currentUserId = "";

    /**
     * Parsed from the saved login response and non-null only when one is stored. While it is null,
     * onBindViewHolder hides every owner badge.
     */
    LoginUser loginInfo;
    Gson gson;
    String loginResponse;
    /**
     * Implemented by the screen that hosts the list. Each callback receives the tapped group and
     * its current adapter position.
     */
    public interface GroupActionListener {
        void onGroupClicked(Group group, int position);
        void onEditClicked(Group group, int position);
        void onDeleteClicked(Group group, int position);
    }

    /**
     * This is the list passed to the constructor, not a copy, so changes made here are seen by the
     * caller and the reverse.
     */
    private List<Group> groups;
    private GroupActionListener listener;

    public GroupAdapter(List<Group> groups, String currentUserId) {
        this.groups = groups;
        this.currentUserId = currentUserId;

        gson = new Gson();
        loginResponse =  AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            loginInfo = gson.fromJson(loginResponse, LoginUser.class);
            loginInfo.getTokenExpiresDate();
        }
    }

    public void clearGroups() {
        groups.clear();
        notifyDataSetChanged();
    }

    public void addGroups(List<Group> newGroups) {
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    /**
     * Removes the group by object identity, since Group does not override equals, and then
     * notifies the given position. The caller must pass the index the group held, or the rows fall
     * out of step with the list.
     */
    public void removeGroup(Group group, int position) {
        groups.remove(group);
        notifyItemRemoved(position);
    }

    public void setOnGroupActionListener(GroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_list_item, parent, false);
        // Kept for onBindViewHolder. RecyclerView creates a holder before it binds one, so this is
        // set before the first bind.
        context = parent.getContext();
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        String groupUrl = null;
        // The else branch resets the icon so that a recycled row does not keep the previous
        // group's image.
        if (groups.get(position).getPicture() != null) {
            groupUrl = "http://content.example/" + groups.get(position).getPicture().getUrl();
            RequestManager manager = Glide.with(context);
            // These default options apply to requests from this manager: the default icon shows
            // while an image loads and replaces it if the load fails.
            manager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.ic_group_default_icon)
                    .error(R.drawable.ic_group_default_icon));

            RequestBuilder<Drawable> builder = manager.load(groupUrl);
            // Shows a copy at 30% of the target size first, then the full image when it arrives.
            builder.thumbnail(0.3f);
            builder.into(holder.groupIcon);
        } else {
            holder.groupIcon.setImageResource(R.drawable.ic_group_default_icon);
        }

        holder.nameTextView.setText(groups.get(position).getName());

        // Privacy 0 is public, 1 is closed, 2 is private and 3 is encoded. For example, 1 with 12
        // members shows "Privacy: Closed • 12 Members".
        switch (groups.get(position).getPrivacy()) {
            case 0:
                holder.privacyTextView.setText("Privacy: Public \u2022 " + groups.get(position).getMemberCount() + " Members");
                break;
            case 1:
                holder.privacyTextView.setText("Privacy: Closed \u2022 " + groups.get(position).getMemberCount() + " Members");
                break;
            case 2:
                holder.privacyTextView.setText("Privacy: Private \u2022 " + groups.get(position).getMemberCount() + " Members");
                break;
            case 3:
                holder.privacyTextView.setText("Privacy: " + context.getString(R.string.encoded_) + " \u2022 " + groups.get(position).getMemberCount() + " Members");
                break;
        }

        // The badge shows only when a login is stored and the group's ownerId equals
        // currentUserId. A null ownerId makes equals return false, so the badge is hidden. Setting
        // GONE in the other branches also clears badges on recycled rows.
        if (loginInfo != null) {
            if (currentUserId.equals(groups.get(position).getOwnerId())) {
                holder.ownerBadge.setVisibility(View.VISIBLE);
            } else {
                holder.ownerBadge.setVisibility(View.GONE);
            }
        } else {
            holder.ownerBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds one row's views. A single instance acts as the click listener for the card, the edit
     * button and the delete button.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout groupCard;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;
        private AppCompatImageView groupIcon;
        private TextView nameTextView;
        private TextView privacyTextView;
        private TextView ownerBadge;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupCard = itemView.findViewById(R.id.group_card);
            editButton = itemView.findViewById(R.id.edit_group_button);
            deleteButton = itemView.findViewById(R.id.delete_group_button);
            groupIcon = itemView.findViewById(R.id.group_icon);
            nameTextView = itemView.findViewById(R.id.group_name_text_view);
            privacyTextView = itemView.findViewById(R.id.group_privacy_text_view);
            ownerBadge = itemView.findViewById(R.id.group_owner_badge);

            groupCard.setOnClickListener(this);
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or the data has
            // changed before the next layout. Returning here avoids reading index -1 from the
            // list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Expects a listener set through setOnGroupActionListener before any click. The
            // clicked view's id chooses the callback, and the group is read at tap time so it
            // matches the row's current position.
            switch (v.getId()) {
                case R.id.group_card:
                    listener.onGroupClicked(groups.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.edit_group_button:
                    listener.onEditClicked(groups.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_group_button:
                    listener.onDeleteClicked(groups.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }
}

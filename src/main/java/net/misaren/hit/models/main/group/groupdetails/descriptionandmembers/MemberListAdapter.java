/*
 * Shows group members in a RecyclerView and passes row taps to an OnMemberClickListener. Each row
 * gets an avatar loaded through Glide and a display name. The adapter keeps the member list it is
 * given and changes it in place through clearMembers and addMembers, and each call is followed by
 * a full refresh. The Context is stored when view holders are created and reused during binding.
 * The description fragment builds three instances of this adapter, for admins, general members and
 * pending members.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.mhit.R;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    private Context context;
    /**
     * Stored by reference, so clearMembers and addMembers also change the list the caller passed
     * in.
     */
    private List<GroupMember> members;
    private OnMemberClickListener clickListener;

    public MemberListAdapter(List<GroupMember> members) {
        this.members = members;
    }

    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    /**
     * Interface to get the click from the recycler view
     */
    public interface OnMemberClickListener {
        void onMemberClick(GroupMember member, int position);
    }

    public void setOnMemberClickListener(OnMemberClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Inner class to hold the member views
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatarView;
        private TextView nameView;
        private ConstraintLayout cardView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.group_member_card);
            avatarView = itemView.findViewById(R.id.group_member_image);
            nameView = itemView.findViewById(R.id.group_member_name);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive while the position is NO_POSITION, such as during a removal, are
            // ignored. The listener must be set before any tap.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            clickListener.onMemberClick(members.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {


        // Unlike the child group adapter, this makes an image request for every row, whatever the
        // avatar path is. The white-background user photo is used as both placeholder and error
        // image.
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                                  .placeholder(R.mipmap.user_photo_white_background)
                                  .error(R.mipmap.user_photo_white_background));

        RequestBuilder<Drawable> requestBuilder = requestManager
                .load("http://media.example/" + members.get(position).getAvatarPath());
        // thumbnail(0.3f) first shows a copy at 30% of full size while the full avatar loads.
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(holder.avatarView);

        // A non-null, non-empty nickname is shown first. A member with nickname "Doc" shows Doc,
        // while a null or "" nickname falls back to the full name.
        if (members.get(position).getNickname() != null && !members.get(position).getNickname().equals(""))
            holder.nameView.setText(members.get(position).getNickname());
        else
            holder.nameView.setText(members.get(position).getFullName());
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.group_member_list_item, parent, false);

        // Set here because onBindViewHolder needs it for Glide, and each holder is created before
        // it is bound.
        context = parent.getContext();

        return new MemberViewHolder(view);

    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Add the members to the existing list
     *
     * @param members List of members
     */
    public void addMembers(List<GroupMember> members) {
        // Index 0 puts the new members ahead of the current ones. For example, [A] plus [B, C]
        // becomes [B, C, A].
        this.members.addAll(0, members);
        notifyDataSetChanged();
    }
}

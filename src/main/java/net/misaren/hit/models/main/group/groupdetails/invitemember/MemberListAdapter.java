/*
 * Renders invite candidates as rows with a photo, a name and an invite button whose label and
 * background follow the candidate's status. It keeps the caller's list by reference, not as a
 * copy. So addMembers, clearMembers and updateMember change the caller's list too, then tell
 * RecyclerView to redraw. Taps on the invite button go to an OnItemClickListener set by the owner,
 * together with the row's current position.
 */
package net.misaren.hit.models.main.group.groupdetails.invitemember;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.mhit.R;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    /**
     * The same List object passed to the constructor; in InviteMemberFragment this is its members
     * field.
     */
    private List<InviteCandidate> members;
    private OnItemClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before binding that
     * holder, so it is set by the time onBindViewHolder uses it.
     */
    private Context context;

    public MemberListAdapter(List<InviteCandidate> memberFriendModels) {
        this.members = memberFriendModels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder memberViewHolder, int i) {
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.user_photo).error(R.drawable.user_photo));
        // The stored photo value is appended to a fixed base URL; while loading or after a failed
        // load the row shows user_photo.
        RequestBuilder<Drawable> thumbnail = requestManager.load("http://files.example/" + members.get(i).getPhoto());
        thumbnail.thumbnail(0.3f);
        thumbnail.into(memberViewHolder.photo);
        memberViewHolder.username.setText(members.get(i).getName());

        // Every branch sets both text and background because holders are reused, and a skipped one
        // would keep the previous row's look. Example: status 0 gives pending, 1 gives approved,
        // and null or 2 gives invite with the primary background.
        if (members.get(i).getStatus() != null) {
            switch (members.get(i).getStatus()) {
                case 0:
                    memberViewHolder.inviteButton.setText(context.getString(R.string.pending));
                    memberViewHolder.inviteButton.setBackground(context.getResources().getDrawable(R.drawable.view_rounded_accent));
                    break;
                case 1:
                    memberViewHolder.inviteButton.setText(context.getString(R.string.approved));
                    memberViewHolder.inviteButton.setBackground(context.getResources().getDrawable(R.drawable.view_rounded_accent));
                    break;
                default:
                    memberViewHolder.inviteButton.setText(context.getString(R.string.invite));
                    memberViewHolder.inviteButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_primary_view));
                    break;
            }
        } else {
            memberViewHolder.inviteButton.setText(context.getString(R.string.invite));
            memberViewHolder.inviteButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_primary_view));
        }

    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_member_list_item, parent, false);
        context = parent.getContext();
        return new MemberViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Appends and redraws every row; duplicates are not filtered.
     */
    public void addMembers(List<InviteCandidate> members) {
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(InviteCandidate member, int position);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView photo;
        private TextView username;
        private Button inviteButton;
        private ConstraintLayout card;
        private AVLoadingIndicatorView progressBar;

        public MemberViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.invite_member_card);
            photo = view.findViewById(R.id.invite_member_user_photo);
            username = view.findViewById(R.id.invite_member_username);
            inviteButton = view.findViewById(R.id.invite_member_button);
            progressBar = view.findViewById(R.id.invite_member_progress_bar);

            // Only the button is clickable; taps elsewhere on the card do nothing here.
            inviteButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a row is being removed or after
            // notifyDataSetChanged until the next layout, and such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Relies on setOnItemClickListener having been called, as InviteMemberFragment does in
            // setupRecyclerView.
            listener.onItemClick(members.get(position), position);
        }
    }

    /**
     * Remove then add at the same index keeps the size, and an index out of range throws from
     * remove. The candidate goes as a payload, but onBindViewHolder ignores payloads and rebinds
     * the whole row.
     */
    public void updateMember(InviteCandidate inviteCandidate, int index) {
        members.remove(index);
        members.add(index, inviteCandidate);
        notifyItemChanged(index, inviteCandidate);
    }

}

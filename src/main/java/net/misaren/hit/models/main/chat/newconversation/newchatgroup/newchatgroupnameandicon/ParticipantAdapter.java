/*
 * Displays chat group participants as cards, each with a round avatar loaded by Glide and the
 * participant's name. The list given to the constructor is kept by reference. clearParticipants
 * and addParticipants therefore change the caller's list as well, then redraw every row.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.models.main.chat.newconversation.newchatgroup.ChatGroupParticipant;
import net.misaren.mhit.R;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {

    private List<ChatGroupParticipant> participants;
    /**
     * Set in onCreateViewHolder from the parent; RecyclerView creates a holder before binding it,
     * so onBindViewHolder finds it set.
     */
    private Context context;


    public ParticipantAdapter(List<ChatGroupParticipant> participants) {
        this.participants = participants;
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cardLayout;
        private CircleImageView avatarImageView;
        private TextView nameTextView;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.group_participant_display_card);
            avatarImageView = (CircleImageView) itemView.findViewById(R.id.group_participant_display_user_avatar);
            nameTextView = (TextView) itemView.findViewById(R.id.group_participant_display_name);
        }
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {

        // The same default photo shows while the avatar loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_photo)
                .error(R.mipmap.user_photo);
        Glide
                .with(context)
                .applyDefaultRequestOptions(options)
                .load(participants.get(position).getImageUrl())
                .thumbnail(0.3f)
                .into(holder.avatarImageView);

        holder.nameTextView.setText(participants.get(position).getName());
    }

    public void clearParticipants() {
        participants.clear();
        // notifyDataSetChanged redraws all rows, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_participant_display_list_item, parent, false);
        context = parent.getContext();
        return new ParticipantViewHolder(itemView);
    }

    public void addParticipants(List<ChatGroupParticipant> newParticipants) {
        participants.addAll(newParticipants);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, so every row shares a single view type.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Defers to the default, which reports no stable ids.
        return super.getItemId(position);
    }

}

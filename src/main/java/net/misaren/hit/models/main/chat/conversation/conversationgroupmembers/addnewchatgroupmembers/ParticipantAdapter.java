/*
 * Shows candidate members in a RecyclerView. Each row gets a Glide-loaded avatar, the full name
 * and a check icon that mirrors the checked flag, and tapping the row's card reports the
 * participant and its position to the registered listener. The list is the caller's own object,
 * not a copy, and clearParticipants, addParticipants and replaceParticipant change it in place
 * before notifying the view, so the caller sees the same contents.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder>{


    private List<ChatParticipant> participants;
    private ParticipantClickListener clickListener;
    /**
     * Taken from the parent in onCreateViewHolder and reused by onBindViewHolder for Glide;
     * RecyclerView binds a holder only after creating one, so it is set by then.
     */
    private Context context;

    public ParticipantAdapter(List<ChatParticipant> participants) {
        this.participants = participants;
    }

    public void clearParticipants(){
        participants.clear();
        notifyDataSetChanged();
    }

    public void setOnParticipantClickListener(ParticipantClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ParticipantClickListener {
        public void onParticipantSelected(ChatParticipant partner, int position);
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatarView;
        private TextView nameView, aboutView;
        private FrameLayout checkedIcon;
        private ConstraintLayout cardLayout;

        public ParticipantViewHolder(View view) {
            super(view);

            cardLayout = (ConstraintLayout) view.findViewById(R.id.add_new_chat_group_participant_card);
            avatarView = (CircleImageView) view.findViewById(R.id.add_new_chat_group_participant_user_avatar);
            checkedIcon = (FrameLayout) view.findViewById(R.id.add_new_chat_group_participant_checked_icon);
            nameView = (TextView) view.findViewById(R.id.add_new_chat_group_participant_user_name);
            aboutView = (TextView) view.findViewById(R.id.add_new_chat_group_participant_user_about);

            cardLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer tied to an item, for instance after a clear,
            // so the tap is ignored instead of reading a stale index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Precondition: setOnParticipantClickListener has been called; the fragment does this
            // right after constructing the adapter.
            clickListener.onParticipantSelected(participants.get(position), position);
        }
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_new_chat_group_participant_list_item, parent, false);
        context = parent.getContext();
        return new ParticipantViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        RequestManager requestManager = Glide.with(context);
        // The same user_photo image is shown while loading and when the URL fails to load.
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));

        //Load image for the avatar
        RequestBuilder<Drawable> requestBuilder = requestManager.load(participants.get(position).getImageUrl());
        // Requests a preview at 30% of the target size alongside the full image.
        requestBuilder.thumbnail(0.3F);
        requestBuilder.into(holder.avatarView);

        //Set Participants name to nameView
        holder.nameView.setText(participants.get(position).getFirstName() + " " + participants.get(position).getLastName());

        //To determine whether participant is checked or not
        if(participants.get(position).isChecked()){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }
        else{
            holder.checkedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Appends after the existing rows and redraws all of them.
     */
    public void addParticipants(List<ChatParticipant> partners) {
        participants.addAll(partners);
        notifyDataSetChanged();
    }

    /**
     * To replace participant
     */
    public void replaceParticipant(ChatParticipant participant, int position) {
        // Removing and then inserting at the same index keeps size and order, so index 2 of 5
        // stays index 2 of 5; notifyItemChanged then rebinds only that row instead of the whole
        // list.
        participants.remove(position);
        participants.add(position, participant);
        notifyItemChanged(position, participant);
    }
}

/*
 * Shows search results in the group picker as a RecyclerView list. Each row has an avatar loaded
 * by Glide, a name line, and a tick that appears when the participant is checked. The adapter
 * edits the list passed to its constructor in place, so the caller's list and the adapter change
 * together. Row clicks go through the view holder to the listener set with setListener, which
 * receives the participant and its current position. The listener can then replace that row with
 * updateParticipant to change its tick.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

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

public class NewChatGroupParticipantAdapter extends RecyclerView.Adapter<NewChatGroupParticipantAdapter.ParticipantViewHolder> {
    private List<ChatGroupParticipant> participants;
    private OnParticipantClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder and used for Glide in onBindViewHolder.
     */
    private Context context;


    public NewChatGroupParticipantAdapter(List<ChatGroupParticipant> participants) {
        this.participants = participants;
    }

    /**
     * Replaces the entry at index in place and passes the new participant as a change payload, so
     * only that row is rebound and its position stays the same; index must be from 0 to size-1 or
     * remove throws.
     */
    public void updateParticipant(ChatGroupParticipant participant, int index) {
        participants.remove(index);
        participants.add(index, participant);
        notifyItemChanged(index, participant);
    }

    /**
     * Appends the new rows after the existing ones and redraws the whole list, not just the
     * inserted range.
     */
    public void addParticipants(List<ChatGroupParticipant> participants) {
        this.participants.addAll(participants);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, which also empties the caller's list, and redraws it, leaving
     * getItemCount at 0.
     */
    public void clearParticipants() {
        this.participants.clear();
        notifyDataSetChanged();
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.new_chat_group_participant_list_item, group, false);
        context = group.getContext();
        return new ParticipantViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ParticipantViewHolder adapter, int i) {

        // The avatar comes from the participant's image URL. The user_photo mipmap is shown while
        // loading and when loading fails, and a thumbnail at 30% of full size is requested first.
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
        RequestBuilder<Drawable> requestBuilder = requestManager.load(participants.get(i).getImageUrl());
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(adapter.avatar);
        // Name and about are joined with one space, so name A and about B give "A B"; a null about
        // prints as the text null.
        adapter.nameText.setText(participants.get(i).getName() + " " + participants.get(i).getAbout());
        // Both branches set visibility because holders are reused; without the GONE branch, a
        // recycled row could keep another participant's tick.
        if (participants.get(i).isChecked()) {
            adapter.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            adapter.checkedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setListener(OnParticipantClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatar;
        private FrameLayout checkedIcon;
        private TextView nameText;
        private TextView aboutText;
        private ConstraintLayout card;

        public ParticipantViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.new_chat_group_participant_card);
            avatar = itemView.findViewById(R.id.new_chat_group_participant_user_avatar);
            checkedIcon = itemView.findViewById(R.id.new_chat_group_participant_checked_icon);
            nameText = itemView.findViewById(R.id.new_chat_group_participant_user_name);
            aboutText = itemView.findViewById(R.id.new_chat_group_participant_user_about);
            // Only the card listens for clicks, and the holder itself is that listener.
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not bind time, so it reflects inserts and
            // removals made since binding; NO_POSITION means the row is being removed, and the
            // click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onParticipantSelected(participants.get(position), position);
        }
    }

    public interface OnParticipantClickListener {
        /**
         * Called when the card of a participant in the list is clicked.
         */
        void onParticipantSelected(ChatGroupParticipant participant, int index);
    }
}

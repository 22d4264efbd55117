/*
 * A RecyclerView adapter that shows the chosen participants as avatar and first-name cards.
 * addParticipant and removeItem change the list the caller passed in and notify the view, so that
 * list and the screen stay in step. A card tap is reported to the listener with the item's current
 * position. Each new position plays a scale-in animation once.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.mhit.R;

public class AddedParticipantsAdapter extends RecyclerView.Adapter<AddedParticipantsAdapter.ParticipantViewHolder> {

    /**
     * Held by reference; edits here also change the caller's list.
     */
    private List<ChatParticipant> participants;
    /**
     * Highest position that has played the entrance animation; starting at -1 lets position 0
     * animate.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Captured in onCreateViewHolder and used while binding; this works because a holder is always
     * created before it is bound.
     */
    private Context context;

    private ParticipantClickListener listener;

    public AddedParticipantsAdapter(List<ChatParticipant> participants) {
        this.participants = participants;
    }

    public void removeItem(int position) {
        participants.remove(position);
        notifyItemRemoved(position);
        // Lowering the mark lets rebinds from the removed slot onward animate again: removing
        // position 2 sets it to 1, so items bound at 2 or later replay the scale-in.
        lastAnimatedPosition = position-1;
    }

    public void setListener(ParticipantClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {

        RequestManager gLideRequestManager = Glide.with(context);
        // The same user photo serves as both placeholder and error image, so a missing or broken
        // URL still shows an avatar.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.user_photo).
                error(R.mipmap.user_photo);
        gLideRequestManager.setDefaultRequestOptions(requestOptions);

        RequestBuilder<Drawable> requestBuilder = gLideRequestManager.load(participants.get(position).getImageUrl());
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(holder.avatarView);
        holder.nameView.setText(participants.get(position).getFirstName());
        playEntranceAnimation(holder.itemView, position);

    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_group_participant_added_list_item, parent, false);
        context = parent.getContext();
        return new ParticipantViewHolder(v);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private void playEntranceAnimation(View view, int position) {
        // On the first pass, positions 0, 1 and 2 each animate; scrolling back to position 1 later
        // does not animate it again.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.sacle_zero_to_full));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private LinearLayout cardView;
        private CircleImageView avatarView;
        private TextView nameView;

        public ParticipantViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.add_new_group_participant_added_card);
            avatarView = itemView.findViewById(R.id.add_new_group_participant_added_user_avatar);
            nameView = itemView.findViewById(R.id.add_new_group_participant_added_name);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // After a removal, a holder can report NO_POSITION until layout finishes, so the click
            // is ignored rather than indexing the list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // setListener must be called before any card can be clicked.
            listener.onParticipantClick(participants.get(position), position);
        }
    }

    public void addParticipant(ChatParticipant participant) {
        participants.add(participant);
        // Appends to the end, so the inserted index is the new size minus one.
        notifyItemInserted(participants.size() -1);
    }

    public interface ParticipantClickListener {
        void onParticipantClick(ChatParticipant participant, int position);
    }

}

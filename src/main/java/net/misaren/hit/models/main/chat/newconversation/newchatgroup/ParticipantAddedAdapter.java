/*
 * Shows the participants already added to the group as a RecyclerView list, with a Glide avatar
 * and a name on each row. A row plays a scale-in animation when it first appears at a position
 * above the highest one animated so far. Like the search adapter, it edits the list passed to its
 * constructor in place. addParticipant appends at the end; removeParticipant drops an index and
 * lowers the animation mark so that later rows can animate again. Clicks go to the listener with
 * the row's current position.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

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

public class ParticipantAddedAdapter extends RecyclerView.Adapter<ParticipantAddedAdapter.AddedParticipantViewHolder> {
    private List<ChatGroupParticipant> participants;
    /**
     * Highest position that has already played the scale-in animation; -1 means none has, so
     * position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private OnAddedParticipantClickListener listener;
    private Context context;


    public ParticipantAddedAdapter(List<ChatGroupParticipant> participants) {
        this.participants = participants;
    }

    public void removeParticipant(int index) {
        participants.remove(index);
        notifyItemRemoved(index);
        // Moves the mark to just below the removed index. For example, removing index 2 from five
        // rows sets it to 1, so rows bound at 2 or later animate again while rows 0 and 1 do not;
        // removing index 0 resets it to -1.
        lastAnimatedPosition = index - 1;
    }

    public void addParticipant(ChatGroupParticipant participant) {
        participants.add(participant);
        // Notifies only the new last slot. For example, a third participant goes in at index 2,
        // which is above the mark once rows 0 and 1 have animated, so it scales in.
        notifyItemInserted(participants.size() - 1);
    }


    @Override
    public ParticipantAddedAdapter.AddedParticipantViewHolder onCreateViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.group_participant_added_list_item, group, false);
        // Context is kept from the parent for Glide and for the animation loader in later binds.
        context = group.getContext();
        return new ParticipantAddedAdapter.AddedParticipantViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ParticipantAddedAdapter.AddedParticipantViewHolder adapter, int i) {

        // The avatar loads the same way as in the search list: the user_photo mipmap as
        // placeholder and error image, plus a 30% thumbnail.
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
        RequestBuilder<Drawable> requestBuilder = requestManager.load(participants.get(i).getImageUrl());
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(adapter.avatar);

        adapter.nameText.setText(participants.get(i).getName());

        // The animation runs after the image and name are set, on the holder's root view rather
        // than on the card.
        animateItemIn(adapter.itemView, i);
    }

    // Plays the scale-in animation only once per newly shown position
    private void animateItemIn(View view, int pos) {

        // Scrolling back to a lower position does not replay the animation, because pos is then at
        // or below the mark.
        if (pos > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.sacle_zero_to_full));
            lastAnimatedPosition = pos;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setListener(ParticipantAddedAdapter.OnAddedParticipantClickListener listener) {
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

    public class AddedParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatar;
        private TextView nameText;
        private LinearLayout card;

        public AddedParticipantViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.group_participant_added_card);
            avatar = itemView.findViewById(R.id.group_participant_added_user_avatar);
            nameText = itemView.findViewById(R.id.group_participant_added_name);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at click time, so a row clicked after an earlier removal
            // reports its shifted index; clicks on a row being removed are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener receives the current index, which can be passed straight to
            // removeParticipant.
            listener.onParticipantClick(participants.get(position), position);
        }
    }

    public interface OnAddedParticipantClickListener {
        /**
         * Called when the card of an added participant is clicked.
         */
        void onParticipantClick(ChatGroupParticipant participant, int index);
    }
}

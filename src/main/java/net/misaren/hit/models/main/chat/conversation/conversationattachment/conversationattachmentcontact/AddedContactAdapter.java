/*
 * Displays the picked contacts by name and reports taps to a listener. The adapter removes an item
 * only when removeContact is called. It keeps the list passed to its constructor rather than a
 * copy, so addContact and removeContact also change the caller's list. Each position bound beyond
 * the highest one animated so far plays a scale-in animation once, and lastAnimatedPosition tracks
 * that mark.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.mhit.R;

public class AddedContactAdapter extends RecyclerView.Adapter<AddedContactAdapter.AddedContactViewHolder> {

    private java.util.List<Contact> contacts;
    /**
     * Highest position that has already played the entry animation; -1 means none has, so position
     * 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private OnContactRemovedListener contactRemovedListener;
    /**
     * Set in onCreateViewHolder, which runs before any bind of that holder, so animateItem always
     * has a context to load the animation with.
     */
    private Context context;

    public interface OnContactRemovedListener {
        void onContactRemoved(Contact contact, int contactPosition);
    }

    public AddedContactAdapter(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public void removeContact(int position) {
        contacts.remove(position);
        notifyItemRemoved(position);
        // Lowering the mark lets the item that slides into the freed slot animate again; e.g.
        // removing position 3 sets the mark to 2, so the item rebound at 3 scales in.
        lastAnimatedPosition = position - 1;
    }

    public void setContactRemovedListener(OnContactRemovedListener contactRemovedListener) {
        this.contactRemovedListener = contactRemovedListener;
    }

    @Override
    public void onBindViewHolder(AddedContactViewHolder holder, final int position) {
        holder.name.setText(contacts.get(position).getName());
        animateItem(holder.itemView, position);
    }

    @Override
    public AddedContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_attachment_choose_contact_added_list_item, parent, false);
        context = parent.getContext();
        return new AddedContactViewHolder(view);
    }

    private void animateItem(View viewToAnimate, int position) {
        // Only forward movement animates, so scrolling back to a position already shown binds it
        // without animation.
        if (position > lastAnimatedPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.sacle_zero_to_full));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class AddedContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout card;
        private CircleImageView avatar;
        private TextView name;

        public AddedContactViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.conversation_attachment_choose_contact_added_card);
            avatar = itemView.findViewById(R.id.conversation_attachment_choose_contact_added_user_avatar);
            name = itemView.findViewById(R.id.conversation_attachment_choose_contact_added_name);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is called without a null check, so setContactRemovedListener must run
            // before any tap; the NO_POSITION guard skips taps that arrive while the item is being
            // removed or the layout is changing.
            contactRemovedListener.onContactRemoved(contacts.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public void addContact(Contact contact) {
        contacts.add(contact);
        // The new item sits at the last index, which is size minus one after the add.
        notifyItemInserted(contacts.size() -1);
    }

}

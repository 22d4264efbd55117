/*
 * Lists device contacts and shows a check mark on those whose flag is set. Taps are passed to a
 * listener along with the tapped contact and its position. The constructor's list is kept and
 * changed directly, so clearContacts, addContacts and updateContact also change the caller's list.
 * Selection state lives on each Contact; after a contact's flag changes, passing it to
 * updateContact redraws that row.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.mhit.R;

public class ChooseContactAdapter extends RecyclerView.Adapter<ChooseContactAdapter.ContactViewHolder>{

    private java.util.List<Contact> contacts;
    private OnContactClickListener contactClickListener;

    public interface OnContactClickListener {
        void onContactClick(Contact contact, int contactPosition);
    }

    public ChooseContactAdapter(List<Contact> contacts) {
        this.contacts=contacts;
        List<Contact> filteredList = new ArrayList<>(contacts);
    }

    public void clearContacts(){
        // Empties the shared list itself; a full refresh follows because every position is gone.
        contacts.clear();
        notifyDataSetChanged();
    }

    public void setContactClickListener(OnContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        holder.name.setText(contacts.get(position).getName());
        // Both branches are needed because holders are recycled; without the GONE branch, a reused
        // row would keep an earlier row's check mark.
        if (contacts.get(position).isChecked()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_attachment_choose_contact_list_item, parent, false);
        Context context = parent.getContext();
        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private CircleImageView avatar;
        private FrameLayout checkedIcon;
        private TextView name;

        public ContactViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.conversation_attachment_choose_contact_card);
            avatar = itemView.findViewById(R.id.conversation_attachment_choose_contact_user_avatar);
            checkedIcon = itemView.findViewById(R.id.conversation_attachment_choose_contact_checked_icon);
            name = itemView.findViewById(R.id.conversation_attachment_choose_contact_user_name);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Called without a null check, so setContactClickListener must run before rows can be
            // tapped; the NO_POSITION guard above covers a tap that arrives during a data change.
            contactClickListener.onContactClick(contacts.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void addContacts(List<Contact> contactList){
        contacts.addAll(contactList);
        // Appends after the existing items and then redraws every row rather than only the
        // inserted range.
        notifyDataSetChanged();
    }

    public void updateContact(Contact contact, int contactPosition) {
        // Removing and then inserting at the same index swaps the new object in place;
        // contactPosition must lie in 0..size-1, or remove throws.
        contacts.remove(contactPosition);
        contacts.add(contactPosition, contact);
        // The contact is passed as a payload, but only the two-argument onBindViewHolder is
        // overridden, so RecyclerView's default path rebinds the whole row.
        notifyItemChanged(contactPosition, contact);
    }
}

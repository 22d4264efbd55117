/*
 * Shows chat rooms in a RecyclerView with two row layouts, chosen by each room's chat type, and
 * loads avatars with Glide and formats the last-message date for the app language. The fragment
 * owns the backing list it passes in and appends to it or clears it through addChatRooms and
 * clear, each of which redraws the whole list. Row holders take clicks on their card and forward
 * the room and its position to the ChatItemListener set by the fragment, which must be set before
 * any tap.
 */
package net.misaren.hit.models.main.chat.informal;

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

import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class InformalChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the fragment created, so clear and addChatRooms change the fragment's list
     * too.
     */
    private List<ChatRoom> chatRooms;
    /**
     * Taken from the parent when a holder is created and reused for Glide in onBindViewHolder;
     * RecyclerView always creates a holder before binding it, so this is set by then.
     */
    private Context context;
    private ChatItemListener listener;

    public InformalChatAdapter(List<ChatRoom> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public void clear() {
        chatRooms.clear();
        notifyDataSetChanged();
    }

    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which is the room's chat type: 0 inflates the
        // one-to-one row, 2 the group row, and any other value returns null.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.informal_chat_normal_type_list_item, parent, false);
                context = parent.getContext();
                return new NormalViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.informal_chat_group_type_list_item, parent, false);
                context = parent.getContext();
                return new GroupViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return chatRooms.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Appends rather than replaces; updateChatList calls clear first on a refresh so the first
     * page does not appear twice.
     */
    public void addChatRooms(List<ChatRoom> chatRooms) {
        this.chatRooms.addAll(chatRooms);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type, so the cast below matches the layout inflated for it in
        // onCreateViewHolder.
        int holderType = holder.getItemViewType();
        switch (holderType) {
            case 0:
                // Normal chat types
                NormalViewHolder normalHolder = (NormalViewHolder) holder;

                // The default user photo serves as both placeholder and error image, so it shows
                // while loading and when the load fails.
                RequestManager requestManager = Glide.with(context);
                requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
                // For one-to-one rows the stored avatar is treated as a path appended to a fixed
                // server prefix, while group rows below load the avatar value as given.
                RequestBuilder<Drawable> requestBuilder = requestManager
                        .load("http://chat-server.example/" + chatRooms.get(position)
                                .getAvatar());

                // Asks for a thumbnail at 30 percent of full size to show while the full image
                // loads.
                requestBuilder.thumbnail(0.3f);
                requestBuilder.into(normalHolder.avatar);

                normalHolder.userName.setText(chatRooms.get(position).getName());
                normalHolder.lastMessage.setText(chatRooms.get(position).getLastMessage());
                // Parses the stored time and formats it back with the same day-only pattern, so
                // the row shows just the date as AppUtils produces it.
                String date = AppUtils.formatDate(AppUtils.parseDate(chatRooms.get(position)
                        .getLastMessageTime(), "yyyy-MM-dd"), "yyyy-MM-dd");

                if (AppUtils.getAppLanguage().equals("en")) {
                    // English: show the date as it is
                    normalHolder.lastMessageTime.setText(date);
                } else {
                    // Other languages: convert the digits
                    normalHolder.lastMessageTime.setText(AppUtils.convertArabicDigits(date));
                }

                break;
            case 2:
                // Group chat types
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                groupHolder.groupName.setText(chatRooms.get(position).getName());
                groupHolder.lastMessage.setText(chatRooms.get(position).getLastMessage());
                // Rooms with no last-message time hide the time view; setting VISIBLE in the other
                // branch matters because a recycled holder may still be hidden from an earlier
                // row.
                if (chatRooms.get(position).getLastMessageTime() != null
                        && !chatRooms.get(position).getLastMessageTime().isEmpty()) {
                    String groupDate = AppUtils.formatDate(AppUtils.parseDate(chatRooms.get(position)
                            .getLastMessageTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    if (AppUtils.getAppLanguage().equals("en")) {
                        // English: show the date as it is
                        groupHolder.lastMessageTime.setText(groupDate);
                    } else {
                        // Other languages: convert the digits
                        groupHolder.lastMessageTime.setText(AppUtils.convertArabicDigits(groupDate));
                    }
                    groupHolder.lastMessageTime.setVisibility(View.VISIBLE);
                } else
                    groupHolder.lastMessageTime.setVisibility(View.GONE);

                RequestManager requestManagergroup = Glide.with(context);
                requestManagergroup.applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
                RequestBuilder<Drawable> requestBuildergroup = requestManagergroup
                        .load(chatRooms.get(position)
                                .getAvatar());

                requestBuildergroup.thumbnail(0.3f);
                requestBuildergroup.into(groupHolder.avatar);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored chat type unchanged, which must be 0 or 2 for a holder to exist.
        return chatRooms.get(position).getChatType();
    }

    /**
     * Row holder for one-to-one chats; the whole card is the click target.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private CircleImageView avatar;
        private TextView userName, lastMessage, lastMessageTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.informal_chat_normal_type_card);
            avatar = itemView.findViewById(R.id.chat_user_avatar);
            userName = itemView.findViewById(R.id.chat_user_name);
            lastMessage = itemView.findViewById(R.id.chat_last_message);
            lastMessageTime = itemView.findViewById(R.id.chat_last_message_time);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the room at the holder's current adapter position when tapped, so the room
            // matches the list even after items have shifted.
            listener.onNormalChatClick(chatRooms.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Row holder for group chats; the group avatar, name, last message and time are filled in
     * onBindViewHolder.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private CircleImageView avatar, firstUserAvatar, secondUserAvatar,
                thirdUserAvatar;
        private TextView groupName, lastMessage, lastMessageTime;

        public GroupViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.informal_chat_group_type_card);
            avatar = itemView.findViewById(R.id.chat_group_avatar);
            firstUserAvatar = itemView.findViewById(R.id.chat_group_first_user_avatar);
            secondUserAvatar = itemView.findViewById(R.id.chat_group_second_user_avatar);
            thirdUserAvatar = itemView.findViewById(R.id.chat_group_third_user_avatar);
            groupName = itemView.findViewById(R.id.chat_group_name);
            lastMessage = itemView.findViewById(R.id.chat_last_message);
            lastMessageTime = itemView.findViewById(R.id.chat_last_message_time);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onGroupChatClick(chatRooms.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Implemented by the fragment, which opens a conversation for the tapped room; the row
     * position is passed along with it.
     */
    public interface ChatItemListener {
        void onNormalChatClick(ChatRoom chatRoom, int position);

        void onGroupChatClick(ChatRoom chatRoom, int position);
    }
}

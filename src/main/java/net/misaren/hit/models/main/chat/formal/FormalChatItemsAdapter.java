/*
 * Lists the conversations inside one expanded chat group and picks a single-user or a group row
 * layout from each item's itemType. Each row shows a name, the last message, a formatted
 * last-message date and an avatar loaded with Glide. A tap on a row's card goes to the
 * OnConversationClickListener, which FormalChatListAdapter sets to the fragment, together with
 * roomType, the outer group's position. The item list is the one given to the constructor, and
 * clearItems and addItems change it in place.
 */
package net.misaren.hit.models.main.chat.formal;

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

public class FormalChatItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnConversationClickListener listener;
    private List<FormalChatItem> items;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in both bind methods, so it is
     * always set before a bind runs.
     */
    private Context context;
    /**
     * FormalChatListAdapter sets this to the outer row's position; clicks report it so the
     * listener can look up the group.
     */
    private int roomType;

    public FormalChatItemsAdapter(List<FormalChatItem> items, int roomType) {
        this.items = items;
        this.roomType = roomType;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnConversationClickListener {
        /**
         * position receives roomType, the outer group index, and clickedPosition receives the row
         * index within this list.
         */
        void onGroupClick(FormalChatItem item, int position, int clickedPosition);
        void onNormalClick(FormalChatItem item, int position, int clickedPosition);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ConstraintLayout card;
        private CircleImageView avatar;
        private CircleImageView firstUserAvatar;
        private CircleImageView secondUserAvatar;
        private CircleImageView thirdUserAvatar;
        private TextView groupName;
        private TextView lastMessage;
        private TextView lastMessageTime;

        public GroupViewHolder(View itemView){
            super(itemView);
            card = itemView.findViewById(R.id.formal_chat_group_type_card);
            avatar = itemView.findViewById(R.id.chat_group_avatar);
            firstUserAvatar = itemView.findViewById(R.id.chat_group_first_user_avatar);
            secondUserAvatar = itemView.findViewById(R.id.chat_group_second_user_avatar);
            thirdUserAvatar = itemView.findViewById(R.id.chat_group_third_user_avatar);
            groupName = itemView.findViewById(R.id.chat_group_name);
            lastMessage = itemView.findViewById(R.id.chat_last_message);
            lastMessageTime = itemView.findViewById(R.id.chat_last_message_time);

            // The whole card is the tap target for a group row.
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read when the tap happens, so the item matches the row's
            // current place in the list after inserts or removals.
            listener.onGroupClick(items.get(getAdapterPosition()), roomType, getAdapterPosition());
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ConstraintLayout card;
        private CircleImageView avatar;
        private TextView name;
        private TextView lastMessage;
        private TextView lastMessageTime;

        public NormalViewHolder(View itemView){
            super(itemView);
            card = itemView.findViewById(R.id.formal_chat_normal_type_card);
            avatar = itemView.findViewById(R.id.chat_user_avatar);
            name = itemView.findViewById(R.id.chat_user_name);
            lastMessage = itemView.findViewById(R.id.chat_last_message);
            lastMessageTime = itemView.findViewById(R.id.chat_last_message_time);

            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onNormalClick(items.get(getAdapterPosition()), roomType, getAdapterPosition());
        }
    }

    public void setListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's itemType is used as the view type, so onCreateViewHolder and onBindViewHolder
        // branch on the same values, 0 and 2.
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.formal_chat_normal_type_list_item, parent, false);
                context = parent.getContext();
                return new NormalViewHolder(normalView);

            case 2:
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.formal_chat_group_type_list_item, parent, false);
                context = parent.getContext();
                return new GroupViewHolder(groupView);

            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void addItems(List<FormalChatItem> items){
        // Appends to the list given to the constructor and redraws every row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's view type, which came from getItemViewType, so each cast
        // matches the holder that was created for it.
        switch (holder.getItemViewType()){
            case 0:
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                bindNormalHolder(normalHolder, items.get(position));
                break;

            case 2:
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                bindGroupHolder(groupHolder, items.get(position));
                break;
        }
    }

    private void bindNormalHolder(NormalViewHolder holder, FormalChatItem item){
        RequestManager requestManager = Glide
                .with(context);
        // The placeholder and the error image are both the user photo, so a row still shows that
        // photo while the real image loads or when it fails.
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));

        RequestBuilder<Drawable> request = requestManager
                .load("http://media.example/" + item.getImagePath());

        // Asks Glide for a thumbnail at 0.3 of the full size along with the main image.
        request.thumbnail(0.3f);
        request.into(holder.avatar);

        holder.name.setText(item.getName());
        holder.lastMessage.setText(item.getLastMessage());

        // Null or empty times hide the view. Both branches set visibility because a recycled
        // holder keeps the state of the row it showed before.
        if(item.getLastMessageTime() != null && !item.getLastMessageTime().isEmpty()) {
            // The time goes through AppUtils parseDate and formatDate, both with the same
            // yyyy-MM-dd pattern.
            String date = AppUtils.formatDate(AppUtils.parseDate(item.getLastMessageTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
            // Only the English app language shows the digits unchanged; any other language gets
            // them through convertArabicDigits.
            if (AppUtils.getAppLanguage().equals("en"))
                holder.lastMessageTime.setText(date);
            else
                holder.lastMessageTime.setText(AppUtils.convertArabicDigits(date));
            holder.lastMessageTime.setVisibility(View.VISIBLE);
        } else
            holder.lastMessageTime.setVisibility(View.GONE);
    }

    /**
     * Same steps as bindNormalHolder, but for the group layout: the name goes into groupName, and
     * the avatar is loaded after the date.
     */
    private void bindGroupHolder(GroupViewHolder holder, FormalChatItem item){
        holder.groupName.setText(item.getName());
        holder.lastMessage.setText(item.getLastMessage());

        if(item.getLastMessageTime() != null && !item.getLastMessageTime().isEmpty()) {
            String date = AppUtils.formatDate(AppUtils.parseDate(item.getLastMessageTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
            if (AppUtils.getAppLanguage().equals("en"))
                holder.lastMessageTime.setText(date);
            else
                holder.lastMessageTime.setText(AppUtils.convertArabicDigits(date));
            holder.lastMessageTime.setVisibility(View.VISIBLE);
        } else
            holder.lastMessageTime.setVisibility(View.GONE);

        RequestManager requestManager = Glide
                .with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));

        RequestBuilder<Drawable> request = requestManager
                .load("http://media.example/" + item.getImagePath());

        request.thumbnail(0.3f);
        request.into(holder.avatar);
    }
}

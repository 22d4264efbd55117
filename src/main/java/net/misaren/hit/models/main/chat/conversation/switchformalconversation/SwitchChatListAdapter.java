/*
 * Lists the chats of one section inside an expanded row of SwitchConversationAdapter, picking a
 * user or group card from each item's type and loading each avatar with Glide. The parent's
 * context is cached when a holder is created and read later by onBindViewHolder for Glide, so
 * binding relies on a holder having been created first. A tap on a card reports the item, the
 * section index fixed at construction and the item's position to the ChatActionListener, which
 * must be set before any tap. The list changes only through clearItems and addItems, and each
 * redraws every row.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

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

import java.util.Date;
import java.util.List;

import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class SwitchChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The caller's list object is kept, not copied, and clearItems and addItems change it in
     * place.
     */
    private List<ChatSummary> items;

    private ChatActionListener listener;

    /**
     * Set in onCreateViewHolder and read by Glide in onBindViewHolder.
     */
    private Context context;

    /**
     * Row position of the parent section; sent back with every tap so the fragment can look up the
     * section title.
     */
    private int sectionIndex;

    public SwitchChatListAdapter(List<ChatSummary> items, int sectionIndex)
    {
        this.items = items;
        this.sectionIndex = sectionIndex;
    }

    public interface ChatActionListener
    {
        void onUserChatClick(ChatSummary user , int parentAdapterPosition , int childAdapterPosition);
        void onGroupChatClick(ChatSummary group , int parentAdapterPosition , int childAdapterPosition);
    }

    public class UserChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ConstraintLayout cardView;

        private CircleImageView avatarView;

        private TextView nameText;

        private TextView lastMessageText;

        private TextView lastMessageTimeText;

        public UserChatViewHolder(View itemView) {
            super(itemView);

            this.cardView = (ConstraintLayout) itemView.findViewById(R.id.switch_formal_chat_normal_type_card);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.switch_chat_user_avatar);
            this.nameText = (TextView) itemView.findViewById(R.id.switch_chat_user_name);
            this.lastMessageText = (TextView) itemView.findViewById(R.id.switch_chat_last_message);
            this.lastMessageTimeText = (TextView) itemView.findViewById(R.id.switch_chat_last_message_time);

            this.cardView.setOnClickListener(this);
        }

        /**
         * Reads the item at tap time from the holder's current position, so a list changed since
         * binding still reports the item now shown.
         */
        @Override
        public void onClick(View view) {
            listener.onUserChatClick(items.get(getAdapterPosition()), sectionIndex , getAdapterPosition());
        }
    }

    /**
     * Its three member avatar views are looked up here; onBindViewHolder loads only avatarView.
     */
    public class GroupChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ConstraintLayout cardView;

        private CircleImageView avatarView;
        private CircleImageView firstUserAvatar;
        private CircleImageView secondUserAvatar;
        private CircleImageView thirdUserAvatar;

        private TextView nameText;

        private TextView lastMessageText;

        private TextView lastMessageTimeText;

        public GroupChatViewHolder(View itemView)
        {
            super(itemView);

            this.cardView = (ConstraintLayout) itemView.findViewById(R.id.switch_formal_chat_group_type_card);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.switch_chat_group_avatar);

            this.firstUserAvatar = (CircleImageView) itemView.findViewById(R.id.switch_chat_group_first_user_avatar);
            this.secondUserAvatar = (CircleImageView) itemView.findViewById(R.id.switch_chat_group_second_user_avatar);
            this.thirdUserAvatar = (CircleImageView) itemView.findViewById(R.id.switch_chat_group_third_user_avatar);

            this.nameText = (TextView) itemView.findViewById(R.id.switch_chat_group_name);
            this.lastMessageText = (TextView) itemView.findViewById(R.id.switch_chat_last_message);
            this.lastMessageTimeText = (TextView) itemView.findViewById(R.id.switch_chat_last_message_time);

            this.cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onGroupChatClick(items.get(getAdapterPosition()) , sectionIndex , getAdapterPosition());
        }
    }

    /**
     * Empties the list and redraws every row.
     */
    public void clearItems()
    {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and does not check for duplicates, so adding the same chats twice shows
     * them twice.
     */
    public void addItems(List<ChatSummary> itemsToAdd)
    {
        items.addAll(itemsToAdd);
        notifyDataSetChanged();
    }

    public void setChatActionListener(ChatActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * viewType comes from ChatSummary.getType: 0 inflates the user card and 2 the group card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case 0:
                View userChatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_formal_chat_normal_type_list_item, parent, false);
                // Each creation overwrites this with the same parent's context.
                this.context = parent.getContext();

                return new UserChatViewHolder(userChatView);

            case 2:
                View groupChatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.formal_chat_group_type_list_item, parent, false);
                this.context = parent.getContext();

                return new GroupChatViewHolder(groupChatView);

            default:
                return null;
        }
    }

    /**
     * The raw ChatSummary type is the view type, so the type codes must match the cases in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position)
    {
        return this.items.get(position).getType();
    }

    /**
     * Base implementation, which returns RecyclerView.NO_ID; ids are not used here.
     */
    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Switches on the holder's own view type, so the cast always matches the layout it was created
     * with. Both branches fill the name and last message, show the time or hide it, and load the
     * avatar from a fixed host prefix plus getImageUrl.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (holder.getItemViewType())
        {
            case 0:
                UserChatViewHolder user = (UserChatViewHolder) holder;

                RequestManager userRequestManager = Glide.with(this.context);
                // Placeholder and error image are both the default user photo, so a missing or
                // failing avatar still shows a picture.
                userRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));

                // The image path is appended to a fixed host prefix; for example, the path a/b.png
                // loads that prefix followed by a/b.png.
                RequestBuilder<Drawable> userBuilder = userRequestManager.load("http://images.example/" + this.items.get(position).getImageUrl());
                // Glide first shows a copy at 30% of the target size while the full image loads.
                userBuilder.thumbnail(0.3F);
                userBuilder.into(user.avatarView);

                user.nameText.setText(this.items.get(position).getName());
                user.lastMessageText.setText(this.items.get(position).getLastMessage());

                // A recycled holder may have hidden this view for an earlier chat, so the view is
                // set back to VISIBLE whenever a time is present and GONE otherwise.
                if (this.items.get(position).getLastMessageTime() != null && !this.items.get(position).getLastMessageTime().isEmpty())
                {
                    // Parsed and then formatted with the same yyyy-MM-dd pattern before display.
                    Date createdDate = AppUtils.parseDate(this.items.get(position).getLastMessageTime(), "yyyy-MM-dd");
                    String timeMessage = AppUtils.formatDate(createdDate, "yyyy-MM-dd");

                    // For any app language other than en, the digits go through
                    // AppUtils.convertArabicDigits.
                    if (AppUtils.getAppLanguage().equals("en"))
                    {
                        user.lastMessageTimeText.setText(timeMessage);
                    }
                    else
                    {
                        user.lastMessageTimeText.setText(AppUtils.convertArabicDigits(timeMessage));
                    }

                    user.lastMessageTimeText.setVisibility(View.VISIBLE);
                }
                else
                {
                    user.lastMessageTimeText.setVisibility(View.GONE);
                }
                break;

            case 2:
                GroupChatViewHolder group = (GroupChatViewHolder) holder;

                group.nameText.setText(this.items.get(position).getName());
                group.lastMessageText.setText(this.items.get(position).getLastMessage());

                // Same time handling as the user branch, with the same visibility reset for
                // recycled holders.
                if (this.items.get(position).getLastMessageTime() != null && !this.items.get(position).getLastMessageTime().isEmpty())
                {
                    Date createdDate = AppUtils.parseDate(this.items.get(position).getLastMessageTime(), "yyyy-MM-dd");
                    String timeMessage = AppUtils.formatDate(createdDate, "yyyy-MM-dd");

                    if (AppUtils.getAppLanguage().equals("en"))
                    {
                        group.lastMessageTimeText.setText(timeMessage);
                    }
                    else
                    {
                        group.lastMessageTimeText.setText(AppUtils.convertArabicDigits(timeMessage));
                    }

                    group.lastMessageTimeText.setVisibility(View.VISIBLE);
                }
                else
                {
                    group.lastMessageTimeText.setVisibility(View.GONE);
                }

                // Text is set before the avatar loads here, the reverse of the user branch; the
                // order has no effect, since each step writes only this holder's views.
                RequestManager groupRequestManager = Glide.with(this.context);
                groupRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));

                RequestBuilder<Drawable> builder = groupRequestManager.load("http://images.example/" + this.items.get(position).getImageUrl());
                builder.thumbnail(0.3F);
                builder.into(group.avatarView);
                break;
        }
    }
}

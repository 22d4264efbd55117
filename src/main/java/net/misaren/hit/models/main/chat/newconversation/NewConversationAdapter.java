/*
 * Shows users in a RecyclerView, one row each, with a round avatar loaded through Glide and the
 * user's first and last name. The adapter keeps the list it is given by reference, not a copy, so
 * clear and addUsers change the caller's list and then redraw everything. The context saved in
 * onCreateViewHolder is the one onBindViewHolder uses for Glide. A tap on a row's card goes to the
 * registered OnItemClickListener with the user and its adapter position.
 */
package net.misaren.hit.models.main.chat.newconversation;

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

import net.misaren.mhit.R;

public class NewConversationAdapter extends RecyclerView.Adapter<NewConversationAdapter.UserViewHolder> {

    /**
     * This is the same list object the caller passed in, so its owner sees every clear and
     * addUsers.
     */
    private List<NewConversationUser> items;
    /**
     * This is set from the parent in onCreateViewHolder. RecyclerView always creates a holder
     * before binding it, so the field is set before onBindViewHolder reads it.
     */
    private Context context;
    private NewConversationAdapter.OnItemClickListener listener;

    public NewConversationAdapter(List<NewConversationUser> items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NewConversationAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NewConversationAdapter.UserViewHolder holder, int position) {

        RequestManager glide = Glide.with(context);
        // The placeholder and the error image are the same resource, so a row shows the default
        // photo while loading and also when the load fails.
        glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo));
        // The picture value is appended to a fixed base URL. A null picture becomes the text
        // "null" in the URL, by Java string concatenation.
        RequestBuilder<Drawable> builder = glide.load("http://media-host.example/" + items.get(position).getPicture());
        // Glide first shows a copy at 30% of full size, then swaps in the full image.
        builder.thumbnail(0.3f);
        builder.into(holder.avatarView);
        // If a name part is null, it shows as "null" in the text, for example "Ann null".
        holder.nameView.setText(items.get(position).getFirstName() + " " + items.get(position).getLastName());

    }

    @Override
    public NewConversationAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_conversation_list_item, parent, false);

        this.context = parent.getContext();
        return new UserViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void addUsers(List<NewConversationUser> users) {
        items.addAll(users);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(NewConversationUser user, int position);
    }


    /**
     * This holder is an inner, non-static class, so a click reads the adapter's current listener
     * and items directly.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout cardView;
        private CircleImageView avatarView;
        private TextView nameView, aboutView;

        public UserViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.new_conversation_card);
            avatarView = itemView.findViewById(R.id.new_conversation_user_avatar);
            nameView = itemView.findViewById(R.id.new_conversation_user_name);
            aboutView = itemView.findViewById(R.id.new_conversation_user_about);
            cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION when the row has no current place in the
            // data, for example while a change is still pending. Returning early avoids
            // items.get(-1).
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(items.get(position), position);
        }
    }


}

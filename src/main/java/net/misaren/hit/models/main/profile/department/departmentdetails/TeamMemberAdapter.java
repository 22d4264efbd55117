/*
 * Shows department team members in a RecyclerView. Each row gets a round avatar loaded through
 * Glide, a display name and a position, and a tap on the row's card hands the tapped
 * TeamMemberItem and its index to the registered OnItemClickListener. The adapter works directly
 * on the list it is given, so clear and addAll change the caller's list too and then redraw every
 * row. The Context that onBindViewHolder uses is captured in onCreateViewHolder, which
 * RecyclerView runs for a holder before binding it. The constructor also parses the stored login
 * response into a LoginUser when one is saved.
 */
package net.misaren.hit.models.main.profile.department.departmentdetails;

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

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.ViewHolder> {

    /**
     * The same list object passed to the constructor, not a copy, so changes made here are visible
     * to whoever owns that list.
     */
    private List<TeamMemberItem> items;
    private OnItemClickListener listener;
    private Context context;
    com.google.gson.Gson gson;
    String login;
    LoginUser loginUser;
    /**
     * Receives the item and its adapter index as they are at the moment of the tap.
     */
    public interface OnItemClickListener{
        void onItemClick(TeamMemberItem item, int position);
    }

    public TeamMemberAdapter(List<TeamMemberItem> list, String tokenExpireDate) {
        items = list;
        gson = new com.google.gson.Gson();
        // When the LOGIN_RESPONSE preference is absent, nothing is parsed and loginUser stays
        // null.
        login = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (login != null){
            // Gson maps the saved JSON text onto a LoginUser.
            loginUser = gson.fromJson(login, LoginUser.class);
            tokenExpireDate = String.valueOf(loginUser.getTokenExpiresDate());
        }
    }

    /**
     * Empties the shared list and forces a full rebind, so the view then shows no rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_member_list_item, parent, false);
        // The RecyclerView's own context, kept for the Glide call in onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        RequestManager manager = Glide.with(context);
        // The same user_photo mipmap is shown while the image loads and again if the load fails.
        manager.applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.user_photo)
                .error(R.mipmap.user_photo));
        // The member's photo path is appended to a fixed base address; a null path becomes the
        // text null inside the address.
        RequestBuilder<Drawable> builder = manager.load("http://app.example/" +items.get(position).getPhoto());
        // A copy at 30% of the target size is shown first while the full image loads.
        builder.thumbnail(0.3f);
        builder.into(holder.avatar);
        // Prefers the full name and falls back to name when it is null or empty; for example, with
        // fullName "" the row shows getName().
        if (items.get(position).getFullName()!= null && !items.get(position).getFullName().isEmpty()){
            holder.nameText.setText(items.get(position).getFullName());
        }
        else {
            holder.nameText.setText(items.get(position).getName());
        }
        // Passing null here leaves the TextView showing empty text.
        holder.positionText.setText(items.get(position).getPosition());
    }

    @Override
    public int getItemViewType(int viewType) {
        // Returns the base default, so every row shares one view type and the single
        // team_member_list_item layout.
        return super.getItemViewType(viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, so rows carry no stable ids.
        return super.getItemId(position);
    }

    public void addAll(List<TeamMemberItem> membersList){

        // Inserts the batch at index 0, ahead of existing rows: with [A, B] and a new batch [C,
        // D], the list becomes [C, D, A, B].
        items.addAll(0, membersList);
        notifyDataSetChanged();
    }

    /**
     * Holds the four views of one row and acts as the click handler for its card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatar;
        private ConstraintLayout card;
        private TextView nameText, positionText;

        public ViewHolder(View view) {
            super(view);
            card = (ConstraintLayout) view.findViewById(R.id.team_member_card);
            avatar = (CircleImageView) view.findViewById(R.id.team_member_avatar);
            nameText = (TextView) view.findViewById(R.id.team_member_name);
            positionText = (TextView) view.findViewById(R.id.team_member_position);

            // Only the card area reacts to taps.
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int adapterPosition = getAdapterPosition();
            // The position is NO_POSITION while the holder is being removed or a data change has
            // not been laid out yet, and returning here avoids calling items.get(-1).
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is looked up at tap time, so after insertions the listener still gets the
            // entry now shown in this row.
            listener.onItemClick(items.get(adapterPosition), adapterPosition);
        }
    }

}

/*
 * Shows a RecyclerView list of follow entries that switches on the shared data's follow type: type
 * 1 binds the users list and type 0 binds the providers list. Each row loads a photo through Glide
 * and fills the name and specification texts. It also decides whether a follow button appears and
 * whether it reads Follow or Unfollow. The logged-in user is read once, from the JSON stored under
 * LOGIN_RESPONSE, and decides which rows get a button. Button taps go through the holder to an
 * OnFollowClickListener, which receives the row's own profile object together with its current
 * position.
 */
package net.misaren.hit.models.followlist.followlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.followlist.model.FollowerProfile;
import net.misaren.hit.models.followlist.model.FollowingProfile;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.FollowViewHolder> {

    /**
     * Held by reference, not copied: clear and appendData change the caller's lists in place, so
     * the fragment's data object always matches what is shown.
     */
    private FollowListData data;
    private Context context;
    /**
     * Owner of the list being shown; provider rows compare it against the logged-in user's id when
     * choosing the button label.
     */
    String userId = "";
    /**
     * Null when no login JSON is stored, and every follow button is then hidden.
     */
    LoginUser loginResponse;
    Gson gson;
    String loginJson;
    /**
     * Scratch value shared by all rows and overwritten on every bind before it is applied to the
     * name text.
     */
    private int selectedColor;
    private OnFollowClickListener listener;

    public FollowListAdapter(FollowListData data, String userId) {
        this.data = data;
        this.userId = userId;
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
    }

    /**
     * Both lists must be non-null, because they are cleared without a check; the fragment sets
     * them to empty lists before creating the adapter.
     */
    public void clear(){
        data.getUsers().clear();
        data.getProviders().clear();
        notifyDataSetChanged();
    }

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on context, which is set in onCreateViewHolder; RecyclerView creates a holder before
     * it binds one, so context is set by the time this runs.
     */
    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {

        if (data.getFollowType() == 1) {
            RequestManager requestManager = Glide.with(context);
            // The placeholder and the error image are the same drawable, so a missing or failed
            // photo shows the default user picture; thumbnail(0.3f) first shows a copy at 30% of
            // the full size.
            requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.user_photo).error(R.drawable.user_photo));
            RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/" + data.getUsers().get(position).getPhoto());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.userPhoto);
            // A follower who is a provider gets the accent-coloured name and both specification
            // lines, plus a follow button when the rules below allow it.
            if (data.getUsers().get(position).isHealthcareProvider()) {
                selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
                holder.username.setText(data.getUsers().get(position).getInTouchPointName());
                holder.specification.setText(data.getUsers().get(position).getSpecification());
                holder.subSpecification.setText(data.getUsers().get(position).getSubSpecification());
                holder.specification.setVisibility(View.VISIBLE);
                holder.subSpecification.setVisibility(View.VISIBLE);
                // The button is hidden when nobody is logged in or when the row is the logged-in
                // user. The null test comes first, so getUserId is never called on null.
                if (loginResponse == null || loginResponse.getUserId().equals(data.getUsers().get(position).getProfileId())) {
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                    // The label follows the row's isFollowing flag, which the presenter changes
                    // after each request, so a row rebound after scrolling shows the latest state.
                    if (data.getUsers().get(position).isFollowing()) {
                        holder.followButton.setText(context.getString(R.string.unfollow));
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.view_rounded_accent));
                    } else {
                        holder.followButton.setText(context.getString(R.string.follow));
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_primary_view));
                    }
                }
            } else {
                // A follower who is not a provider gets an orange name, no specification lines and
                // no follow button.
                selectedColor = ContextCompat.getColor(context, R.color.colorAccentOrange);
                holder.username.setText(data.getUsers().get(position).getFirstName() + " " +
                        data.getUsers().get(position).getLastName());
                holder.specification.setVisibility(View.GONE);
                holder.subSpecification.setVisibility(View.GONE);
                holder.followButton.setVisibility(View.GONE);
            }
            holder.username.setTextColor(selectedColor);
        } else if (data.getFollowType() == 0) {
            selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.user_photo).error(R.drawable.user_photo));
            RequestBuilder<Drawable> requestBuilder = requestManager.load("http://media.example/" + data.getProviders().get(position).getPhoto());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.userPhoto);
            holder.username.setText(data.getProviders().get(position).getInTouchPointName());
            holder.specification.setText(data.getProviders().get(position).getSpecification());
            holder.subSpecification.setText(data.getProviders().get(position).getSubSpecification());
            holder.username.setTextColor(selectedColor);
            if (loginResponse == null || loginResponse.getUserId().equals(data.getProviders().get(position).getProfileId())) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                // When the list owner is the logged-in user, every row reads Unfollow whatever its
                // flag says. For example, with userId "A" and a login as "A", each visible button
                // reads Unfollow; for any other owner the row's flag decides.
                if (userId.equals(loginResponse.getUserId())) {
                    holder.followButton.setText(context.getString(R.string.unfollow));
                    holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.view_rounded_accent));
                } else {
                    if (data.getProviders().get(position).isFollowing()) {
                        holder.followButton.setText(context.getString(R.string.unfollow));
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.view_rounded_accent));
                    } else {
                        holder.followButton.setText(context.getString(R.string.follow));
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_primary_view));
                    }
                }
            }
        }

        // Applied on every bind so that recycled views also get the language gravity, whichever
        // branch ran.
        AppActionHelper.applyLanguageGravity(holder.username);
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follow_list_item, parent, false);
        // All holders come from the same parent list, so a single stored context serves every
        // bind.
        context = parent.getContext();
        return new FollowViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Type 1 counts users, and any other type counts providers; onBindViewHolder fills rows
        // only for types 0 and 1.
        if (data.getFollowType() == 1) {
            return data.getUsers().size();
        } else {
            return data.getProviders().size();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Adds to both lists and takes the incoming follow type, so item count and binding switch to
     * that type; after a clear, this replaces the shown list.
     */
    public void appendData(FollowListData followListData){
        data.getUsers().addAll(followListData.getUsers());
        data.getProviders().addAll(followListData.getProviders());
        data.setFollowType(followListData.getFollowType());
        notifyDataSetChanged();
    }

    /**
     * Implemented by the fragment. Each call passes the very object stored in the list, so setting
     * its following flag changes what the next bind shows.
     */
    public interface OnFollowClickListener {

        void onUserFollowClicked(FollowerProfile user, int position);

        void onProviderFollowClicked(FollowingProfile provider, int position);
    }

    /**
     * Looks up each row's views once; the progress bar stands in for the follow button while a
     * request runs.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout card;
        private CircleImageView userPhoto;
        private TextView username;
        private TextView specification;
        private TextView subSpecification;
        private AppCompatButton followButton;
        private AVLoadingIndicatorView progressBar;

        public FollowViewHolder(View itemView) {

            super(itemView);

            card = itemView.findViewById(R.id.follow_list_card);
            userPhoto = itemView.findViewById(R.id.follow_list_user_photo);
            username = itemView.findViewById(R.id.follow_list_username);
            specification = itemView.findViewById(R.id.follow_list_specification);
            subSpecification = itemView.findViewById(R.id.follow_list_sub_specification);
            followButton = itemView.findViewById(R.id.follow_list_button);
            progressBar = itemView.findViewById(R.id.follow_list_progress_bar);
            // The holder is its own listener, and onClick reads the adapter position at tap time,
            // not at bind time, so it matches the row after items shift.
            followButton.setOnClickListener(this);
        }

        public AppCompatButton getFollowButton() {
            return followButton;
        }

        public AVLoadingIndicatorView getProgressBar() {
            return progressBar;
        }

        /**
         * Does nothing when no listener is set or when the follow type is neither 0 nor 1.
         */
        @Override
        public void onClick(View v) {

            if (listener != null) {
                switch (v.getId()) {
                    case R.id.follow_list_button:
                        if (data.getFollowType() == 1) {
                            listener.onUserFollowClicked(data.getUsers().get(getAdapterPosition()),
                                    getAdapterPosition());
                        } else if (data.getFollowType() == 0) {
                            listener.onProviderFollowClicked(data.getProviders().get(getAdapterPosition()),
                                    getAdapterPosition());
                        }
                        break;
                }
            }
        }
    }
}

/*
 * Shows votes as rows of a bold name beside a round photo, and reports taps on a row's card to one
 * listener. The adapter works on the list passed to its constructor, so clearVotes and addVotes
 * change that caller-owned list in place and then redraw every row.
 */
package net.misaren.hit.models.vote.voteview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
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

import net.misaren.hit.app.AppActionHelper;
import net.misaren.mhit.R;

public class VotesAdapter extends RecyclerView.Adapter<VotesAdapter.VoteViewHolder> {
    private List<VoteItem> votes;
    private OnVoteClickListener listener;
    private Context context;

    public class VoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout card;
        CircleImageView userPhoto;
        TextView username;

        public VoteViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.vote_card);
            userPhoto = itemView.findViewById(R.id.vote_user_photo);
            username = itemView.findViewById(R.id.vote_username);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row being removed or not yet laid out reports NO_POSITION, and using that as an
            // index would fail, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null && view.getId() == R.id.vote_card) {
                listener.onItemClick(votes.get(position), position);
            }
        }
    }

    /**
     * Package-private, so only classes in this package, such as the fragment, can implement it.
     */
    interface OnVoteClickListener {
        void onItemClick(VoteItem item, int position);
    }

    public VotesAdapter(List<VoteItem> votes) {
        this.votes = votes;
    }

    public void clearVotes() {
        this.votes.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnVoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item, parent, false);
        // Kept for Glide in onBindViewHolder; it is set here because a holder is always created
        // before it is bound.
        context = parent.getContext();
        return new VoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoteViewHolder holder, int position) {
        // the name is escaped so that markup in it is shown as text
        holder.username.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(votes.get(position).getFullName())) + "</b>"));
        RequestManager requestManager = Glide.with(context);
        // Placeholder and error image are the same drawable, so a missing or failed photo looks
        // like the default user photo.
        requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.user_photo).error(R.drawable.user_photo));
        // The photo value is appended to a fixed base path; a null photo is appended as the text
        // null.
        RequestBuilder<Drawable> drawableRequestBuilder = requestManager.load("http://media.example/" + votes.get(position).getPhoto());
        // Loads a copy at 30 percent of the target size first and swaps in the full image when it
        // arrives.
        drawableRequestBuilder.thumbnail(.3f);
        drawableRequestBuilder.into(holder.userPhoto);
        AppActionHelper.applyLanguageGravity(holder.username);
    }

    @Override
    public int getItemCount() {
        return votes.size();
    }

    public void addVotes(List<VoteItem> votes) {
        this.votes.addAll(votes);
        notifyDataSetChanged();
    }
}

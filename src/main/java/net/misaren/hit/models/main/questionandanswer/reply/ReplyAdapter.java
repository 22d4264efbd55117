/*
 * Shows a list of Comment replies in a RecyclerView and passes taps back to a listener. The
 * adapter keeps the list it was given rather than a copy. addReply, addReplies, removeReply,
 * updateReply and clearReplies change that same list and then notify the view. onCreateViewHolder
 * stores the parent's Context, which onBindViewHolder then uses for colours, image loading and
 * date text. Each holder forwards long presses on the row, and clicks on the name or avatar, to
 * the ReplyActionListener. It passes the item at the holder's current adapter position.
 */
package net.misaren.hit.models.main.questionandanswer.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import date.format.relative.RelativeDateTimeFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.answer.model.Comment;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    /**
     * The backing list. ReplyFragment passes its own list here, so a change made through this
     * adapter is also seen by the fragment's list.
     */
    private List<Comment> replies;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;
    private ReplyActionListener actionListener;
    /**
     * Reassigned on every bind, so it carries nothing from one row to the next.
     */
    private int textColor;
    /**
     * Passed unchanged to onItemLongClick so the listener can compare it with the reply's author.
     */
    private String currentUserId;

    public ReplyAdapter(List<Comment> replies, String currentUserId) {
        this.replies = replies;
        this.currentUserId = currentUserId;
    }

    public void clearReplies() {
        replies.clear();
        notifyDataSetChanged();
    }

    public void setActionListener(ReplyActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {

        // Providers' names use the accent colour and everyone else's the orange accent. Setting
        // the colour on every bind keeps a recycled row from showing the previous reply's colour.
        if (replies.get(position).isHealthcareProvider()) {
            textColor = ContextCompat.getColor(context, R.color.colorAccent);
        } else {
            textColor = ContextCompat.getColor(context, R.color.colorAccentOrange);
        }
        holder.usernameText.setTextColor(textColor);

        // With no photo URL, no load starts, and the avatar view is reset to the placeholder.
        if (replies.get(position).getPhotoUrl() != null && !replies.get(position).getPhotoUrl().isEmpty()) {
            RequestManager requestManager = Glide.with(context);
            // The placeholder and the error image are the same default avatar, so a failed load
            // looks like a reply with no photo.
            requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo_white).error(R.mipmap.user_photo_white));
            RequestBuilder<Drawable> requestBuilder;
            // The stored photo path is relative and is appended to a fixed base.
            requestBuilder = requestManager.load("http://media-host.example/" + replies.get(position).getPhotoUrl());
            // Requests a thumbnail at 0.3 of the view's size, shown while the full image loads.
            requestBuilder.thumbnail(.3f);
            requestBuilder.into(holder.avatarImage);
        } else {
            // Clearing cancels any load still pending on this recycled view, so an earlier row's
            // photo cannot arrive here later.
            Glide.with(context).clear(holder.avatarImage);
            holder.avatarImage.setImageResource(R.mipmap.user_photo_white);
        }
        // Joins first and last name with a space and renders them bold through HTML parsing.
        holder.usernameText.setText(Html.fromHtml("<b>" + replies.get(position).getFirstName() + " " + replies.get(position).getLastName() + "</b>"));

        if (replies.get(position).getCreationDate() != null) {
            // The parsed creation time is formatted once to test for an empty result and again to
            // display it. An empty result, like a missing date, falls back to the current time.
            if (RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(replies.get(position).getCreationDate()), "/").isEmpty()) {
                holder.dateText.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));
            } else {
                holder.dateText.setText(RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(replies.get(position).getCreationDate()), "/"));

            }
        } else {
            holder.dateText.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));

        }
        holder.commentText.setText(replies.get(position).getBody());

        AppActionHelper.applyLanguageGravity(holder.usernameText);

    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_list_item, parent, false);
        context = parent.getContext();
        return new ReplyViewHolder(v);
    }

    /**
     * Removes by equality. If no element matches, nothing is removed, but the whole list is still
     * redrawn.
     */
    public void removeReply(Comment reply) {
        replies.remove(reply);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public void addReply(Comment reply) {
        // New replies go to index 0. The fragment's layout manager is reversed, so index 0 is
        // drawn at the bottom.
        replies.add(0, reply);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place, and position must lie within 0 to size minus 1 or remove throws.
     * The reply is sent as a payload, but no payload-aware bind is overridden, so the whole row
     * rebinds.
     */
    public void updateReply(Comment reply, int position) {
        replies.remove(position);
        replies.add(position, reply);
        notifyItemChanged(position, reply);
    }

    public void addReplies(List<Comment> replies) {
        // The batch goes in front in its own order. For example, a list [c] plus the batch [a, b]
        // gives [a, b, c].
        this.replies.addAll(0, replies);
        notifyDataSetChanged();
    }

    /**
     * Implemented by ReplyFragment, which receives long presses and clicks from the holders.
     */
    interface ReplyActionListener {
        void onItemLongClick(Comment reply, View view, int position, String userId);

        void onItemClick(Comment reply, int position);

    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        private CircleImageView avatarImage;
        private TextView usernameText, dateText, commentText;

        public ReplyViewHolder(View v) {
            super(v);
            avatarImage = v.findViewById(R.id.commenter_avatar);
            usernameText = v.findViewById(R.id.commenter_username);
            dateText = v.findViewById(R.id.comment_date);
            commentText = v.findViewById(R.id.comment_text);
            // Long press works on the whole row, but plain clicks only on the name and avatar, so
            // tapping the comment body does nothing.
            v.setOnLongClickListener(this);

            usernameText.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            // NO_POSITION means the row is being removed or not yet laid out. In that case no
            // callback is made, and returning false leaves the press unhandled.
            if (actionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                actionListener.onItemLongClick(replies.get(getAdapterPosition()), v, getAdapterPosition(), currentUserId);
                return true;
            }

            return false;
        }

        @Override
        public void onClick(View v) {
            // Same position guard as the long press; a click on a row without a position is
            // ignored.
            if (actionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                actionListener.onItemClick(replies.get(getAdapterPosition()), getAdapterPosition());
            }

        }
    }
}

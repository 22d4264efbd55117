/*
 * Shows a list of comment replies as recycler rows, each with an avatar, a bold full name, a
 * relative creation date and the body text. The adapter keeps the caller's list instance and
 * changes it in place through its add, remove, update and clear methods, each of which then
 * notifies the view. Each row sends a tap on the name and a long press on the body to the listener
 * given through setListener. onCreateViewHolder stores the parent's context, which every bind then
 * uses for image loading and date formatting.
 */
package net.misaren.hit.models.main.communication.reply;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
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

import date.format.relative.RelativeDateTimeFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.communication.comment.model.CommentReply;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class BlogReplyAdapter extends RecyclerView.Adapter<BlogReplyAdapter.ReplyViewHolder> {

    /**
     * The caller's own list, assigned without copying, so changes made here or by the caller show
     * up on both sides.
     */
    private List<CommentReply> replies;
    /**
     * Null until the first onCreateViewHolder call, which RecyclerView always makes before any
     * onBindViewHolder.
     */
    private Context context;
    private OnReplyClickListener listener;
    /**
     * Used only to pass back to the listener on a long press.
     */
    private String userId;

    public BlogReplyAdapter(List<CommentReply> replies, String userId) {
        this.replies = replies;
        this.userId = userId;
    }

    public void clearReplies() {
        replies.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.blog_reply_list_item, parent, false);
        context = parent.getContext();
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder viewHolder, final int position) {
        // With no photo path the avatar load is skipped and the default photo is shown.
        if (replies.get(position).getPhotoUrl() != null &&
                !replies.get(position).getPhotoUrl().isEmpty()) {

            // The placeholder and error image are both the default photo, so a slow or failed load
            // still shows a valid avatar.
            RequestManager glide = Glide.with(context);
            glide.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo_white)
                    .error(R.mipmap.user_photo_white));

            RequestBuilder<Drawable> thumbnail =
                    glide.load("http://app.example/" + replies.get(position).getPhotoUrl());
            thumbnail.thumbnail(0.3f);

            thumbnail.into(viewHolder.avatar);
        } else {
            // A recycled holder may still have a load pending from an earlier row; clearing it
            // stops that old avatar from appearing on this row.
            Glide.with(context).clear(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.mipmap.user_photo_white);
        }

        viewHolder.username.setText(Html.fromHtml("<b>" + replies.get(position).getFirstName() +
                " " + replies.get(position).getLastName() + "</b>"));

        // A null date, or one the formatter turns into an empty string, is shown as the current
        // time, so the date field is never left blank.
        if (replies.get(position).getCreationDate() != null) {
            if (RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(replies.get(position).getCreationDate()),
                    "/").isEmpty()) {
                viewHolder.date.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(),
                        "/"));
            } else {
                viewHolder.date.setText(RelativeDateTimeFormatter.format(context,
                        AppUtils.parseUtcToMillis(replies.get(position).getCreationDate()),
                        "/"));
            }
        } else {
            viewHolder.date.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(),
                    "/"));
        }


        viewHolder.text.setText(replies.get(position).getBody());

        AppActionHelper.applyLanguageGravity(viewHolder.username);
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private CircleImageView avatar;
        private ConstraintLayout body;
        private TextView username;
        private TextView date;
        private TextView text;

        public ReplyViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.replier_avatar);
            body = view.findViewById(R.id.reply_body);
            username = view.findViewById(R.id.replier_username);
            date = view.findViewById(R.id.reply_date);
            text = view.findViewById(R.id.reply_text);

            body.setOnLongClickListener(this);
            username.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION when the item has been removed but the layout has not
            // caught up yet; skipping the click avoids reading a wrong index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onReplyClick(replies.get(getAdapterPosition()), getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press; returning false leaves it unhandled when no
            // listener is set.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onReplyLongClick(replies.get(getAdapterPosition()), view, getAdapterPosition(), userId);
                return true;
            } else {
                return false;
            }
        }
    }

    interface OnReplyClickListener {
        void onReplyClick(CommentReply reply, int position);

        void onReplyLongClick(CommentReply reply, View view, int position, String userId);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public void addReply(CommentReply reply) {
        // New replies go to the top, at index 0.
        replies.add(0, reply);
        notifyDataSetChanged();
    }

    public void removeReply(CommentReply reply) {
        // Removes only the first element equal to the given reply; if none matches, the list stays
        // the same but the view is still refreshed.
        replies.remove(reply);
        notifyDataSetChanged();
    }

    /**
     * The position must be between 0 and size minus 1, or remove throws. The reply is passed as
     * the payload, but this adapter has no payload-aware bind, so the row is fully rebound.
     */
    public void updateReply(CommentReply reply, int position) {
        replies.remove(position);
        replies.add(position, reply);
        notifyItemChanged(position, reply);
    }

    public void addReplies(List<CommentReply> newReplies) {
        // The batch is placed ahead of the existing items and keeps its own order: adding [A, B]
        // to [C] gives [A, B, C].
        replies.addAll(0, newReplies);
        notifyDataSetChanged();
    }

}

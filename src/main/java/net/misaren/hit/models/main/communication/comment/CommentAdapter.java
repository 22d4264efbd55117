/*
 * Binds a list of blog comments to RecyclerView rows and turns taps on each row into calls on a
 * CommentActionListener. onCreateViewHolder inflates a row and records the parent's Context, which
 * onBindViewHolder then uses for Glide and date formatting, so binding relies on RecyclerView
 * creating a holder first. Each CommentViewHolder registers itself on its child views and maps the
 * tapped view's id to a listener method, passing the comment and its current position. The list is
 * shared with the caller and changed in place by the clear, prepend, remove, update and replace
 * methods, each followed by a matching notify call.
 */
package net.misaren.hit.models.main.communication.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import date.format.relative.RelativeDateTimeFormatter;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.communication.comment.model.BlogComment;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The caller's list itself, not a copy, so every change made here is visible to the caller,
     * and changes made outside must be followed by a notify call on this adapter.
     */
    private List<BlogComment> comments;
    /**
     * Null until the first onCreateViewHolder, which sets it from the parent view.
     */
    private Context context;
    private CommentActionListener listener;
    /**
     * Passed back unchanged as the last argument of onBodyLongClick.
     */
    private String blogKey;


    public CommentAdapter(List<BlogComment> comments, String blogKey) {
        this.comments = comments;
        this.blogKey = blogKey;
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Position must be a valid index. notifyItemRemoved lets RecyclerView animate just that row
     * and shift later rows up by one.
     */
    void removeCommentAt(int position) {
        comments.remove(position);
        notifyItemRemoved(position);
    }

    public void setActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int i) {
        // Glide is tied to the Context captured in onCreateViewHolder. The same placeholder image
        // shows while loading and when the load fails.
        RequestManager requestManager = Glide.with(context);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_photo_white)
                .error(R.mipmap.user_photo_white);
        // The avatar address is a fixed base with the comment's photo path appended.
        RequestBuilder<Drawable> requestBuilder = requestManager
                .load("http://cdn.example/" + comments.get(i).getPhotoUrl())
                .apply(options);
        requestBuilder.thumbnail(0.3F);
        requestBuilder.into(commentViewHolder.avatarView);

        // Both names are HTML-escaped before being wrapped in bold, so markup in a name shows as
        // plain text. String.valueOf turns a null name into the text "null". For first name "Ann"
        // and last name "Lee" the row shows a bold "Ann Lee".
        commentViewHolder.usernameView.setText(Html.fromHtml("<b>" +
                Html.escapeHtml(String.valueOf(comments.get(i).getFirstName())) + " " +
                Html.escapeHtml(String.valueOf(comments.get(i).getLastName())) +
                "</b>"));
        commentViewHolder.textView.setText(comments.get(i).getBody());

        // Each icon is set in both branches because holders are recycled, and a row bound earlier
        // may still show the other state.
        if (comments.get(i).isMarkedAsEmphasis()) {
            commentViewHolder.emphasisIcon.setImageResource(R.mipmap.emphasis_full);
        } else {
            commentViewHolder.emphasisIcon.setImageResource(R.mipmap.emphasis);
        }

        if (comments.get(i).isMarkedAsUseful()) {
            commentViewHolder.usefulIcon.setImageResource(R.mipmap.like_full);
        } else {
            commentViewHolder.usefulIcon.setImageResource(R.mipmap.like_empty);
        }

        // Falls back to the current time when the comment has no date or it cannot be formatted
        if (comments.get(i).getCreationDate() != null) {
            // The date uses "/" as its separator. The parsed date is formatted here only to test
            // for an empty result, then formatted again below for display.
            if (RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(comments.get(i).getCreationDate()), "/").isEmpty()) {
                commentViewHolder.dateView.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));
            } else {
                commentViewHolder.dateView.setText(RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(comments.get(i).getCreationDate()), "/"));
            }
        } else {
            commentViewHolder.dateView.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));
        }

        commentViewHolder.emphasisCount.setText(String.valueOf(comments.get(i).getEmphasisCount()));
        commentViewHolder.usefulCount.setText(String.valueOf(comments.get(i).getUsefulCount()));
        // getReplies() must not return null here. The count shown is the size of the reply list on
        // the comment.
        commentViewHolder.replyCount.setText(String.valueOf(comments.get(i).getReplies().size()));

        AppActionHelper.applyLanguageGravity(commentViewHolder.usernameView);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.comment_list_item, viewGroup, false);

        // Set before any bind can run, since RecyclerView creates a holder before binding it.
        context = viewGroup.getContext();

        return new CommentViewHolder(view);
    }

    /**
     * Swaps in the new comment at the same index, so the list size and all other positions stay
     * the same. The comment is passed as a payload; the default three-argument onBindViewHolder
     * still calls the two-argument one, which rebinds the whole row, and a non-empty payload lets
     * the default item animator reuse the same holder instead of cross-fading.
     */
    void updateCommentAt(BlogComment comment, int position) {
        comments.remove(position);
        comments.add(position, comment);
        notifyItemChanged(position, comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The new items go before the existing ones, in their given order: prepending [A, B] to [C, D]
     * gives [A, B, C, D]. Every row is rebound because every old position has moved.
     */
    public void prependComments(List<BlogComment> comments) {
        this.comments.addAll(0, comments);
        notifyDataSetChanged();
    }

    /**
     * Same list change as updateCommentAt but with no payload, so the default animator may animate
     * the change with a separate holder.
     */
    void replaceCommentAt(BlogComment comment, int position) {
        comments.remove(position);
        comments.add(position, comment);
        notifyItemChanged(position);
    }



    /**
     * One holder listens to all of its child views and dispatches on view id. Positions are read
     * at event time with getAdapterPosition because the row may have moved since it was bound.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CircleImageView avatarView;
        private ConstraintLayout bodyLayout;
        private TextView dateView;
        private TextView usernameView;
        private TextView textView;
        private ImageView emphasisIcon;
        private TextView emphasisCount;
        private ImageView usefulIcon;
        private TextView usefulCount;
        private ImageView replyIcon;
        private TextView replyCount;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.commenter_avatar);
            bodyLayout = itemView.findViewById(R.id.comment_body_layout);
            dateView = itemView.findViewById(R.id.comment_date);
            usernameView = itemView.findViewById(R.id.commenter_username);
            textView = itemView.findViewById(R.id.comment_text);
            emphasisIcon = itemView.findViewById(R.id.comment_emphasis_icon_item);
            emphasisCount = itemView.findViewById(R.id.comment_emphasis_count_item);
            usefulIcon = itemView.findViewById(R.id.comment_useful_icon_item);
            usefulCount = itemView.findViewById(R.id.comment_useful_count_item);
            replyIcon = itemView.findViewById(R.id.comment_reply_icon_item);
            replyCount = itemView.findViewById(R.id.comment_reply_count_item);

            bodyLayout.setOnLongClickListener(this);
            usernameView.setOnClickListener(this);

            emphasisIcon.setOnClickListener(this);
            emphasisCount.setOnClickListener(this);
            emphasisIcon.setOnLongClickListener(this);
            emphasisCount.setOnLongClickListener(this);

            usefulIcon.setOnClickListener(this);
            usefulCount.setOnClickListener(this);
            usefulIcon.setOnLongClickListener(this);
            usefulCount.setOnLongClickListener(this);

            replyIcon.setOnClickListener(this);
            replyCount.setOnClickListener(this);

            bodyLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when there is no listener, or when the holder has no adapter
            // position, as happens while its removal is pending.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                switch (v.getId()) {
                    case R.id.comment_emphasis_icon_item:
                    case R.id.comment_emphasis_count_item:
                        listener.onEmphasisClick(comments.get(getAdapterPosition()), getAdapterPosition());
                        break;

                    case R.id.comment_useful_icon_item:
                    case R.id.comment_useful_count_item:
                        listener.onUsefulClick(comments.get(getAdapterPosition()), getAdapterPosition());
                        break;

                    case R.id.comment_reply_icon_item:
                    case R.id.comment_reply_count_item:
                    // A tap on the body does the same as a tap on the reply icon or count.
                    case R.id.comment_body_layout:
                        listener.onReplyClick(comments.get(getAdapterPosition()), getAdapterPosition());
                        break;

                    case R.id.commenter_username:
                        listener.onUsernameClick(comments.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;
            // True is returned only when a listener ran, which marks the long press as handled so
            // Android does not also deliver a click when the finger lifts. Any other view id falls
            // through to false.
            switch (v.getId()) {
                case R.id.comment_body_layout:
                    if (listener != null) {
                        // The pressed view and the adapter's blogKey are passed along with the
                        // comment and its position.
                        listener.onBodyLongClick(
                                comments.get(getAdapterPosition()),
                                v,
                                getAdapterPosition(),
                                blogKey
                        );

                        return true;
                    } else {
                        return false;
                    }

                case R.id.comment_emphasis_icon_item:
                case R.id.comment_emphasis_count_item:
                    if (listener != null) {
                        listener.onEmphasisLongClick(comments.get(getAdapterPosition()), getAdapterPosition());

                        return true;
                    }
                    return false;

                case R.id.comment_useful_icon_item:
                case R.id.comment_useful_count_item:
                    if (listener != null) {
                        listener.onUsefulLongClick(comments.get(getAdapterPosition()), getAdapterPosition());

                        return true;
                    }
                    return false;
            }

            return false;
        }
    }

    /**
     * Each method receives the comment object from the adapter's list and the position it held at
     * the moment of the event.
     */
    interface CommentActionListener {
        void onBodyLongClick(BlogComment comment, View v, int pos, String userKey);

        void onEmphasisClick(BlogComment comment, int pos);

        void onUsefulClick(BlogComment comment, int pos);

        void onUsernameClick(BlogComment comment, int pos);

        void onReplyClick(BlogComment comment, int pos);

        void onEmphasisLongClick(BlogComment comment, int pos);

        void onUsefulLongClick(BlogComment comment, int pos);
    }
}

/*
 * Shows a list of answers as RecyclerView rows and forwards taps on each row to an AnswerListener.
 * onCreateViewHolder inflates a row and stores the parent's Context, and onBindViewHolder then
 * uses that Context to load the avatar with Glide and to format the relative date. updateItem,
 * replaceItem, removeItem, prependAnswers and clearAnswers change the same list object the
 * constructor received and then tell the RecyclerView what changed. Each AnswerViewHolder is the
 * click and long-click listener for its own child views. It picks a callback by view id and reads
 * the row's current adapter position at the moment of the tap.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class AnswerAdapter
        extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>
{
    /**
     * Null until the first onCreateViewHolder runs; onBindViewHolder depends on it being set by
     * then.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, so every add, remove or clear made here also changes
     * the caller's list.
     */
    private List<net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail> answers;
    private AnswerAdapter.AnswerListener listener;
    /**
     * Never changes after construction; it is only passed on through onBodyLongClick.
     */
    private String questionId;


    /**
     * All callbacks except onAttachmentClick also receive the row's adapter position, and
     * onBodyLongClick also gets the pressed view and the question id.
     */
    interface AnswerListener
    {
        void onReplyClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                          int position);


        void onUserClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                         int position);


        void onAttachmentClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer);


        void onEmphasisClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                             int position);


        void onUsefulClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                           int position);


        void onBodyLongClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                             View view,
                             int position,
                             String questionId);


        void onUsefulLongClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                               int position);


        void onEmphasisLongClick(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                                 int position);
    }


    /**
     * No listener is set here; taps are ignored until setListener is called.
     */
    AnswerAdapter(List<net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail> answers,
                  String questionId)
    {
        this.answers = answers;
        this.questionId = questionId;
    }


    public void setListener(AnswerListener listener)
    {
        this.listener = listener;
    }


    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType)
    {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.answer_list_item, parent, false);
        context = parent.getContext();
        return new AnswerViewHolder(itemView);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AnswerViewHolder holder,
                                 int position)
    {
        // The placeholder and the error image are the same user photo, so an avatar that is still
        // loading or fails to load looks the same.
        RequestManager requestManager = com.bumptech.glide.Glide
                .with(context);
        requestManager.applyDefaultRequestOptions(
                new RequestOptions()
                        .placeholder(R.mipmap.user_photo_white)
                        .error(R.mipmap.user_photo_white));
        RequestBuilder<Drawable>
                requestBuilder =
                requestManager.load("http://media.example/" + answers.get(position).getPhotoUrl());
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(holder.avatar);

        // The full name is HTML-encoded before it is wrapped in bold, so markup in a name shows as
        // text; for example "A<B" becomes "A&lt;B" and is not parsed as a tag.
        holder.username.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(answers.get(position).getFirstName()
                + " " + answers.get(position).getLastName()) + "</b>"));
        holder.text.setText(answers.get(position).getAnswerBody());

        // Both branches set an image because rows are reused. If only the filled state were set, a
        // recycled row could keep a filled icon from an earlier answer.
        if (answers.get(position).isMarkedAsEmphasis())
            holder.emphasisIcon.setImageResource(R.mipmap.emphasis_full);
        else
            holder.emphasisIcon.setImageResource(R.mipmap.emphasis);

        if (answers.get(position).isMarkedAsUseful())
            holder.usefulIcon.setImageResource(R.mipmap.like_full);
        else
            holder.usefulIcon.setImageResource(R.mipmap.like_empty);

        // fall back to the current time when the answer has no date or it cannot be formatted
        if (answers.get(position).getCreationDate() != null)
            if (date.format.relative.RelativeDateTimeFormatter
                    .format(context, AppUtils.parseUtcToMillis(answers.get(position).getCreationDate()), "/")
                    .isEmpty())
                holder.date.setText(date.format.relative.RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));
            else
                holder.date.setText(date.format.relative.RelativeDateTimeFormatter.format(context,
                        AppUtils.parseUtcToMillis(answers.get(position).getCreationDate()),
                        "/"));
        else
            holder.date.setText(date.format.relative.RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));

        // The reply count is the size of the comments list and the attachment count is the size of
        // the files list, so getComments and getFiles must not return null.
        holder.emphasisCount.setText(String.valueOf(answers.get(position).getEmphasisCount()));
        holder.usefulCount.setText(String.valueOf(answers.get(position).getUsefulCount()));
        holder.replyCount.setText(String.valueOf(answers.get(position).getComments().size()));
        holder.attachmentCount.setText(String.valueOf(answers.get(position).getFiles().size()));
        AppActionHelper.applyLanguageGravity(holder.username);
    }


    /**
     * Removing and then adding at the same index replaces the answer while keeping the list size,
     * so position must be from 0 to size-1. The answer is passed as the change payload, but only
     * the two-argument onBindViewHolder is defined here, so the row is bound again in full.
     */
    void updateItem(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                    int position)
    {
        answers.remove(position);
        answers.add(position, answer);
        notifyItemChanged(position, answer);
    }


    @Override
    public int getItemCount()
    {
        return answers.size();
    }


    /**
     * notifyItemRemoved moves the rows below up by one. This is why the click handlers read
     * getAdapterPosition when the tap happens and do not keep the position from bind time.
     */
    void removeItem(int position)
    {
        answers.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * The new answers go in front and keep their order; for example [C, D] plus [A, B] becomes [A,
     * B, C, D]. Every row is then bound again.
     */
    public void prependAnswers(List<net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail> list)
    {
        answers.addAll(0, list);
        notifyDataSetChanged();
    }


    /**
     * Makes the same list change as updateItem but sends no payload with the change notice.
     */
    void replaceItem(net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail answer,
                     int position)
    {
        answers.remove(position);
        answers.add(position, answer);
        notifyItemChanged(position);
    }


    /**
     * Empties the shared list itself, so the caller's list becomes empty too.
     */
    public void clearAnswers()
    {
        answers.clear();
        notifyDataSetChanged();
    }


    /**
     * An inner class, so it reads the adapter's listener, answers and questionId directly.
     */
    public class AnswerViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener
    {

        private CircleImageView avatar;
        private TextView username;
        private TextView date;
        private TextView text;

        private ImageView emphasisIcon;
        private ImageView usefulIcon;
        private ImageView attachmentIcon;
        private ImageView replyIcon;

        private TextView emphasisCount;
        private TextView usefulCount;
        private TextView attachmentCount;
        private TextView replyCount;

        private ConstraintLayout bodyLayout;


        AnswerViewHolder(View itemView)
        {
            super(itemView);

            avatar = itemView.findViewById(R.id.answerer_avatar);
            username = itemView.findViewById(R.id.answerer_username);
            date = itemView.findViewById(R.id.answer_date);
            text = itemView.findViewById(R.id.answer_text);

            emphasisIcon = itemView.findViewById(R.id.emphasis_icon_item);
            usefulIcon = itemView.findViewById(R.id.useful_icon_item);
            attachmentIcon = itemView.findViewById(R.id.attachment_icon_item);
            replyIcon = itemView.findViewById(R.id.reply_icon_item);

            emphasisCount = itemView.findViewById(R.id.emphasis_count_item);
            usefulCount = itemView.findViewById(R.id.useful_count_item);
            attachmentCount = itemView.findViewById(R.id.attachment_count_item);
            replyCount = itemView.findViewById(R.id.reply_count_item);

            bodyLayout = itemView.findViewById(R.id.answer_body_layout);

            // The icons, the counts, the username, the avatar and the body layout all share this
            // holder as their click handler; onClick tells them apart by id.
            emphasisIcon.setOnClickListener(this);
            usefulIcon.setOnClickListener(this);
            attachmentIcon.setOnClickListener(this);
            replyIcon.setOnClickListener(this);

            username.setOnClickListener(this);

            emphasisCount.setOnClickListener(this);
            emphasisCount.setOnLongClickListener(this);
            usefulCount.setOnClickListener(this);
            usefulCount.setOnLongClickListener(this);
            attachmentCount.setOnClickListener(this);
            replyCount.setOnClickListener(this);

            // Long presses are registered only on the body and on the emphasis and useful icons
            // and counts.
            bodyLayout.setOnLongClickListener(this);
            emphasisIcon.setOnLongClickListener(this);
            usefulIcon.setOnLongClickListener(this);

            bodyLayout.setOnClickListener(this);
            avatar.setOnClickListener(this);

        }


        @Override
        public void onClick(View view)
        {
            // NO_POSITION happens, for example, while a removed row is still animating out; such
            // taps are dropped, as are all taps before a listener is set.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            {
                switch (view.getId())
                {
                    case R.id.answerer_avatar:
                    case R.id.answerer_username:
                        listener.onUserClick(answers.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.emphasis_icon_item:
                    case R.id.emphasis_count_item:
                        listener.onEmphasisClick(answers.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.useful_icon_item:
                    case R.id.useful_count_item:
                        listener.onUsefulClick(answers.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.attachment_icon_item:
                    case R.id.attachment_count_item:
                        listener.onAttachmentClick(answers.get(getAdapterPosition()));
                        break;
                    case R.id.reply_icon_item:
                    case R.id.reply_count_item:
                    // A tap on the answer body is handled the same way as a tap on the reply icon
                    // or count.
                    case R.id.answer_body_layout:
                        listener.onReplyClick(answers.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }


        @Override
        public boolean onLongClick(View view)
        {
            // Returning false tells Android the long press was not consumed.
            if (listener == null || getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;
            switch (view.getId())
            {
                case R.id.useful_icon_item:
                case R.id.useful_count_item:
                    listener.onUsefulLongClick(answers.get(getAdapterPosition()), getAdapterPosition());
                    return true;
                case R.id.emphasis_icon_item:
                case R.id.emphasis_count_item:
                    listener.onEmphasisLongClick(answers.get(getAdapterPosition()), getAdapterPosition());
                    return true;
                case R.id.answer_body_layout:
                    if (listener != null)
                    {
                        // The pressed body view is passed along with the question id given to the
                        // constructor.
                        listener.onBodyLongClick(answers.get(getAdapterPosition()), view, getAdapterPosition(), questionId);
                        return true;
                    }
                    else
                        return false;
            }
            // Views with no long-press case, such as the avatar, end here and report the press as
            // not handled.
            return false;
        }
    }
}

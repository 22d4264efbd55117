/*
 * Drives a RecyclerView of questions. It keeps a list of Question objects, inflates one card per
 * row, fills the card from the question, and turns taps on the card's parts into calls on a
 * QuestionActionListener. The list passed to the constructor is kept by reference, not copied, so
 * clearQuestions, addQuestions, updateQuestion and removeQuestion change the caller's list too;
 * each then notifies the RecyclerView so the rows match. The view holder looks up its question by
 * adapter position at tap time, so a tap reaches the question now at that row. The Context is
 * captured in onCreateViewHolder and used during binding, so binding relies on a holder having
 * been created first.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import date.format.relative.RelativeDateTimeFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and reused by onBindViewHolder for colours,
     * strings and Glide requests.
     */
    private Context context;

    private List<Question> questions;

    /**
     * May be null; onClick then ignores taps.
     */
    private QuestionActionListener listener;
    /**
     * Recomputed on every bind, so it holds only the last bound row's colour.
     */
    private int textColor;

    /**
     * Label of the search that filled the list: "NORMAL_SEARCH" until addQuestions or
     * setSearchType replaces it.
     */
    private String searchType;

    /**
     * Compared with each question's personId to tell the more menu whether the viewer is the
     * creator.
     */
    private String currentUserId;

    public QuestionAdapter(List<Question> questions, String userId) {
        this.questions = questions;
        searchType = "NORMAL_SEARCH";
        currentUserId = userId;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Empties the shared list in place and redraws all rows.
     */
    public void clearQuestions() {
        questions.clear();
        notifyDataSetChanged();
    }

    public void setListener(QuestionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returning the position makes every row its own view type, so the RecyclerView reuses a
     * holder only for the same position; row 5 never gets a holder made for row 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the base behaviour, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.question_list_item, viewGroup, false);
        // Stored so that onBindViewHolder, which has no parent view, can resolve colours, strings
        // and Glide requests.
        context = viewGroup.getContext();
        return new QuestionViewHolder(v);
    }

    /**
     * Fills the card for row i from questions.get(i). The profile views are set in both the named
     * and anonymous branches, so nothing from an earlier bind of the same holder stays visible.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(QuestionAdapter.QuestionViewHolder questionViewHolder, final int i) {
        //username color: accent for emphasized questions, orange accent otherwise
        textColor = questions.get(i).isAskerHealthCareProvider()
                ? androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent)
                : androidx.core.content.ContextCompat.getColor(context, R.color.colorAccentOrange);
        // Set before the anonymous branch, which overrides it with colorPrimaryDark; the colour
        // follows isAskerHealthCareProvider.
        questionViewHolder.usernameTextView.setTextColor(textColor);

        //Question
        questionViewHolder.titleTextView.setText(Html.fromHtml("<b>" + questions.get(i).getTitle() +
                "</b>" + ""));
        // The body is the editor's HTML; it is shown as the question's page shows it.
        questionViewHolder.descriptionTextView.setText(questions.get(i).getDescription() == null ? null
                : Html.fromHtml(questions.get(i).getDescription()));

        // Formats the creation time relative to now with "/" as separator. If that gives an empty
        // string, the current time is formatted instead so the date slot is not blank.
        if (RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(questions.get(i).getCreationDate()), "/").isEmpty())
            questionViewHolder.dateTextView.setText(RelativeDateTimeFormatter.format(context, System.currentTimeMillis(), "/"));
        else
            questionViewHolder.dateTextView.setText(RelativeDateTimeFormatter.format(context, AppUtils.parseUtcToMillis(questions.get(i).getCreationDate()), "/"));
        questionViewHolder.viewCountTextView.setText(String.valueOf(questions.get(i).getViewCount()));
        questionViewHolder.usefulCountTextView.setText(String.valueOf(questions.get(i).getUsefulCount()));
        questionViewHolder.answerCountTextView.setText(String.valueOf(questions.get(i).getAnswerCount()));
        questionViewHolder.attachmentCountTextView.setText(String.valueOf(questions.get(i).getAttachmentCount()));
        questionViewHolder.categoryTextView.setText(questions.get(i).getCategory());
        questionViewHolder.subCategoryTextView.setText(questions.get(i).getSubCategory());

        // The like icon follows the viewer's own mark, not the count: filled when markedAsUseful
        // is true.
        if (questions.get(i).isMarkedAsUseful()) {
            questionViewHolder.usefulIcon.setImageResource(R.mipmap.like_full);
        } else {
            questionViewHolder.usefulIcon.setImageResource(R.mipmap.like_empty);
        }

        // Named askers show a bold full name, an avatar and profile lines. Anonymous ones get the
        // default photo, the anonymous label in colorPrimaryDark and empty profile lines.
        if (!questions.get(i).getAnonymous()) {
            //make bold text of username
            questionViewHolder.usernameTextView.setText(Html.fromHtml("<b>" +
                    questions.get(i).getFirstName() + " " +
                    questions.get(i).getLastName() + "</b>"));
            AppActionHelper.applyLanguageGravity(questionViewHolder.usernameTextView);

            // Both the placeholder and the error image are the default user photo, so a slow or
            // failed load still shows an avatar.
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(
                    new RequestOptions()
                            .placeholder(R.mipmap.user_photo)
                            .error(R.mipmap.user_photo));

            // The stored photoUrl is a path appended to a fixed media base. A thumbnail at 0.3 of
            // full size is requested to show while the full image loads.
            RequestBuilder<Drawable> requestBuilder = requestManager
                    .load("http://media.example/" + questions.get(i).getPhotoUrl());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(questionViewHolder.userAvatar);

            questionViewHolder.specificationTextView.setText(questions.get(i).getSpecification());
            questionViewHolder.subSpecificationTextView.setText(questions.get(i).getSubSpecification());
        } else {
            questionViewHolder.userAvatar.setImageResource(R.mipmap.user_photo);
            questionViewHolder.usernameTextView.setText(context.getString(R.string.anonymous));
            questionViewHolder.usernameTextView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            questionViewHolder.specificationTextView.setText("");
            questionViewHolder.subSpecificationTextView.setText("");
        }

    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Replaces the question in place: for position 3, the old item is removed and the new one
     * inserted at 3, so no other row changes position. The question is passed as the change
     * payload.
     */
    public void updateQuestion(Question question, int position) {
        questions.remove(position);
        questions.add(position, question);
        notifyItemChanged(position, question);
    }

    /**
     * Appends to the end and records the search type that produced the new items, then redraws the
     * whole list. For a list of 10 plus 5 new items, the new ones take positions 10 to 14.
     */
    public void addQuestions(List<Question> questions, String searchType) {
        this.questions.addAll(questions);
        this.searchType = searchType;
        notifyDataSetChanged();
    }

    /**
     * Rows after the removed position move up by one, and notifyItemRemoved lets the RecyclerView
     * animate the removal and update the positions the holders report.
     */
    public void removeQuestion(int position) {
        questions.remove(position);
        notifyItemRemoved(position);
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Callbacks for taps on a row. Each receives the question and, except onAttachmentClick, its
     * adapter position at tap time.
     */
    public interface QuestionActionListener {
        void onAttachmentClick(Question question);

        void onMoreClick(Question question, View view, int position, boolean isCreator);

        void onUsefulClick(Question question, int position);

        void onShareClick(Question question, int position);

        void onUsefulLongClick(Question questions, int position);

        void onCardClick(Question question, int position);

        void onAnswerClick(Question question, int position);

        void onUserClick(Question question, int position);
    }

    /**
     * Finds every view of the card once. Taps go through onClick, and long presses on the useful
     * icon and count go through onLongClick.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private CardView questionCard;
        private TextView categoryTextView;
        private TextView subCategoryTextView;
        private TextView titleTextView;
        private TextView descriptionTextView;
        private TextView dateTextView;
        private TextView viewCountTextView;
        private TextView answerCountTextView;
        private TextView attachmentCountTextView;
        private TextView usefulCountTextView;
        private ImageView usefulIcon;
        private ImageView attachmentIcon;
        private ImageView answerIcon;
        private ImageView moreImageView;
        private CircleImageView userAvatar;
        private TextView usernameTextView;
        private TextView specificationTextView;
        private TextView subSpecificationTextView;

        private ImageView filesIcon;
        private TextView filesTitleTextView;
        private FlexboxLayout filesFlexBoxLayout;

        private ConstraintLayout categoryLayout;
        private TextView shareTextView;
        private ImageView shareIcon;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            questionCard = (CardView) itemView.findViewById(R.id.question_card);

            categoryTextView = itemView.findViewById(R.id.question_category_text_view);
            subCategoryTextView = itemView.findViewById(R.id.question_sub_category_text_view);
            titleTextView = itemView.findViewById(R.id.question_title_text_view);
            descriptionTextView = itemView.findViewById(R.id.question_description);
            dateTextView = itemView.findViewById(R.id.question_date);
            viewCountTextView = itemView.findViewById(R.id.view_count);
            answerCountTextView = itemView.findViewById(R.id.answer_count);
            attachmentCountTextView = itemView.findViewById(R.id.attachment_count);
            usefulCountTextView = itemView.findViewById(R.id.useful_count);
            usefulIcon = itemView.findViewById(R.id.useful_icon);
            attachmentIcon = itemView.findViewById(R.id.attachment_icon);
            answerIcon = itemView.findViewById(R.id.answer_icon);
            moreImageView = itemView.findViewById(R.id.more_image_view);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            usernameTextView = itemView.findViewById(R.id.username);
            specificationTextView = itemView.findViewById(R.id.user_specification);
            subSpecificationTextView = itemView.findViewById(R.id.user_sub_specification);

            filesIcon = itemView.findViewById(R.id.question_files_icon);
            filesTitleTextView = itemView.findViewById(R.id.question_files_title);
            filesFlexBoxLayout = itemView.findViewById(R.id.question_files_flex_box_layout);

            categoryLayout = itemView.findViewById(R.id.category_layout);
            shareTextView = itemView.findViewById(R.id.share_text);
            shareIcon = itemView.findViewById(R.id.share_icon);

            // One shared listener handles all these views; onClick tells them apart by view id.
            usernameTextView.setOnClickListener(this);
            usefulIcon.setOnLongClickListener(this);

            usefulIcon.setOnClickListener(this);
            attachmentIcon.setOnClickListener(this);
            answerIcon.setOnClickListener(this);
            questionCard.setOnClickListener(this);
            moreImageView.setOnClickListener(this);
            usefulCountTextView.setOnClickListener(this);
            usefulCountTextView.setOnLongClickListener(this);
            attachmentCountTextView.setOnClickListener(this);
            answerCountTextView.setOnClickListener(this);
            categoryLayout.setOnClickListener(this);
            shareTextView.setOnClickListener(this);
            shareIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped when no listener is set or the holder is not bound to a position,
            // for example while its row is being removed.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                switch (view.getId()) {
                    // A tap on the category area reports a user click, the same as a tap on the
                    // username.
                    case R.id.category_layout:
                        listener.onUserClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.share_text:
                        listener.onShareClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.share_icon:
                        listener.onShareClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.more_image_view:
                        // isCreator is true only when the question's personId equals the current
                        // user id. For a question by "u1", it is true when "u1" views it and false
                        // when "u2" does.
                        if (questions.get(getAdapterPosition()).getPersonId().equals(currentUserId)) {
                            if (listener != null) {
                                listener.onMoreClick(questions.get(getAdapterPosition()),
                                        view, getAdapterPosition(), true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onMoreClick(questions.get(getAdapterPosition()), view, getAdapterPosition(), false);
                            }
                        }
                        break;
                    case R.id.username:
                        listener.onUserClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.attachment_icon:
                        // The attachment icon and count react only when the question has at least
                        // one attachment.
                        if (questions.get(getAdapterPosition()).getAttachmentCount() > 0) {
                            listener.onAttachmentClick(questions.get(getAdapterPosition()));
                        }
                        break;
                    case R.id.useful_icon:
                        listener.onUsefulClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.attachment_count:
                        if (questions.get(getAdapterPosition()).getAttachmentCount() > 0) {
                            listener.onAttachmentClick(questions.get(getAdapterPosition()));
                        }
                        break;
                    case R.id.answer_icon:
                        listener.onAnswerClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.answer_count:
                        listener.onAnswerClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.useful_count:
                        listener.onUsefulClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.question_card:
                        listener.onCardClick(questions.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false, for an unbound holder or any other view, leaves the long press
            // unhandled. Returning true marks it consumed, so the useful icon and count do not
            // also fire their click.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;
            switch (view.getId()) {
                case R.id.useful_icon:
                    listener.onUsefulLongClick(questions.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.useful_count:
                    listener.onUsefulLongClick(questions.get(getAdapterPosition()), getAdapterPosition());
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
}

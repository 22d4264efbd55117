/*
 * Binds the options of one poll: each row shows the option title, a rating bar with the user's own
 * rating, the number of raters and the mean score. pollIndex and showRates are fixed per adapter
 * and passed with every event, so one listener can serve several polls and tell them apart. User
 * moves on the bar and taps on the title go to the listener, and replaceOption swaps one option in
 * the list and refreshes just that row.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.mhit.R;

public class PollOptionAdapter extends RecyclerView.Adapter<PollOptionAdapter.PollOptionViewHolder> {

    private OnPollOptionListener listener;

    private List<PollOption> options;

    private Context context;

    /**
     * Not used for binding; only passed to the listener with each event.
     */
    private int pollIndex;

    /**
     * Passed unchanged to the listener; this adapter never reads it.
     */
    private boolean showRates;

    public PollOptionAdapter(List<PollOption> options, int pollIndex, boolean showRates){
        this.options = options;
        this.pollIndex = pollIndex;
        this.showRates = showRates;
    }

    @Override
    public PollOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_option_list_item, parent, false);

        context = parent.getContext();
        return new PollOptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PollOptionViewHolder holder, int position) {
        holder.titleText.setText(options.get(position).getTitle());

        // Ratings are stored on a 0-10 scale and shown on a 5-star bar
        if(options.get(position).getUserRating() != -1) {
            // Halved as a float, so 8 shows 4 stars and 7 shows 3.5.
            holder.averageRatingBar.setRating(options.get(position).getUserRating() / 2f);
        }else{
            // An unrated option (-1) shows zero stars rather than a negative rating.
            holder.averageRatingBar.setRating((float) 0);
        }

        // A null raters list shows (0 users) instead of failing on size().
        if(options.get(position).getRaters() != null) {
            holder.ratersNumberText.setText("(" + options.get(position).getRaters().size() + " " + context.getString(R.string.users) + ")");
        }else{
            holder.ratersNumberText.setText("(0 " + context.getString(R.string.users) + ")");
        }
        // Score is halved the same way, so a score of 9 shows as 4.5.
        holder.meanRateText.setText(context.getString(R.string.result) + " " + (options.get(position).getScore() / 2f));

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Remove then add at the same index keeps the list's length and order; idx must be in range or
     * remove throws. The list is held by reference, so this edits the caller's list too. The
     * payload goes to the default three-argument bind, which calls the two-argument
     * onBindViewHolder and redraws the whole row.
     */
    public void replaceOption(PollOption option, int idx){
        options.remove(idx);
        options.add(idx, option);
        notifyItemChanged(idx, option);


    }

    public void setListener(OnPollOptionListener listener){
        this.listener = listener;
    }

    public class PollOptionViewHolder extends RecyclerView.ViewHolder implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

        private TextView titleText;

        private AppCompatRatingBar averageRatingBar;

        private TextView meanRateText;

        private TextView ratersNumberText;

        public PollOptionViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.poll_option_title);
            averageRatingBar = itemView.findViewById(R.id.poll_option_average_rating_bar);
            meanRateText = itemView.findViewById(R.id.poll_option_mean_rate_text);
            ratersNumberText = itemView.findViewById(R.id.poll_option_raters_number_text);

            averageRatingBar.setOnRatingBarChangeListener(this);
            titleText.setOnClickListener(this);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // setRating during bind also fires this callback with fromUser false; the check keeps
            // a rebind from being reported as a vote.
            if(fromUser) {
                // The rating is on the bar's 5-star scale, for example 3.5, not the 0-10 scale
                // stored on the option.
                listener.onOptionRate(options.get(getAdapterPosition()), pollIndex, getAdapterPosition(), ratingBar, rating, fromUser, showRates);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the title text is clickable, and the view passed on is that TextView.
            listener.onOptionClick(options.get(getAdapterPosition()), pollIndex, getAdapterPosition(), v, showRates);
        }
    }

    public interface OnPollOptionListener{
        void onOptionClick(PollOption option, int pollIndex, int optionIndex, View optionView, boolean showRates);
        /**
         * pollId receives the same pollIndex value that onOptionClick gets.
         */
        void onOptionRate(PollOption option, int pollId, int optionIndex, RatingBar ratingBar, float rating, boolean fromUser, boolean showRates);
    }
}

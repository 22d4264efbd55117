/*
 * Binds a list of endorsement models to grid cells that show an icon, a bold title, the mean
 * rating, the rater count and the user's own rating bar. The adapter keeps the caller's list by
 * reference, so clearItems and addItems also change the fragment's list. When the user changes a
 * rating, each view holder's RatingBar listener forwards it to the RatingListener, which
 * EndorsementFragment implements.
 */
package net.misaren.hit.models.main.profile.endorsement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.mhit.R;

public class EndorsementAdapter extends RecyclerView.Adapter<EndorsementAdapter.EndorsementViewHolder> {

    private List<Endorsement> endorsements;
    private Context context;
    private RatingListener listener;
    /**
     * userId and providerId decide whether the rating bar is shown; both are fixed at
     * construction.
     */
    private String userId = "";
    private String providerId = "";

    public EndorsementAdapter(List<Endorsement> endorsements, String userId, String providerId) {
        this.endorsements = endorsements;
        this.userId = userId;
        this.providerId = providerId;
    }

    /**
     * Empties the shared list and redraws all rows, so a refresh can then add the new data.
     */
    public void clearItems() {
        endorsements.clear();
        this.notifyDataSetChanged();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EndorsementViewHolder endorsementViewHolder, int position) {

        // The provider rating themselves or a user without an id cannot rate
        if (userId != null)
            if (userId.equals(providerId) || userId.equals(""))
                endorsementViewHolder.ratingBar.setVisibility(View.GONE);

        // The grey placeholder shows while the icon loads and stays in place if loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.grey_40)
                .error(R.color.grey_40);

        RequestManager requestManager = Glide.with(context);
        requestManager.setDefaultRequestOptions(requestOptions);
        // The stored icon path is appended to a fixed base, so iconUrl must be a relative path. A
        // null iconUrl becomes the text null in the request.
        requestManager.load("http://portal.example/" + endorsements.get(position).getIconUrl())
                .into(endorsementViewHolder.avatarView);
        // String.valueOf prints the float as it is: 4.5 shows as 4.5 and 4 shows as 4.0.
        endorsementViewHolder.meanRateView.setText(String.valueOf(endorsements.get(position).getMeanRate()));
        // With 12 raters this reads an opening parenthesis, 12, a space, the users string resource
        // and a closing parenthesis.
        endorsementViewHolder.ratersView.setText("(" + String.valueOf(endorsements.get(position).getRatersCount()) + " " + context.getString(R.string.users) + ")");
        // Setting the rating from code fires onRatingChanged with fromUser false, so binding a row
        // never reaches the listener.
        endorsementViewHolder.ratingBar.setRating(endorsements.get(position).getUserRating());
        // The title is wrapped in a bold tag and parsed as HTML, so it renders bold and any markup
        // inside the title is interpreted too.
        endorsementViewHolder.titleView.setText(Html.fromHtml("<b>" + endorsements.get(position).getTitle() + "</b>"));
    }

    @Override
    public EndorsementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.endorsement_list_item, viewGroup, false);

        // The context is captured here because onBindViewHolder, which always follows creation,
        // needs it for Glide and for string resources.
        context = viewGroup.getContext();

        return new EndorsementViewHolder(itemView);
    }

    public class EndorsementViewHolder extends RecyclerView.ViewHolder implements RatingBar.OnRatingBarChangeListener {

        private CircleImageView avatarView;
        private AppCompatRatingBar ratingBar;
        private TextView meanRateView, ratersView, titleView;

        @SuppressLint("ClickableViewAccessibility")
        public EndorsementViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.endorsement_icon);
            meanRateView = itemView.findViewById(R.id.mean_rate_text_view);
            ratersView = itemView.findViewById(R.id.raters_number_text_view);
            ratingBar = itemView.findViewById(R.id.endorsement_average_rating_bar);
            titleView = itemView.findViewById(R.id.endorsement_title);

            ratingBar.setOnRatingBarChangeListener(this);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            // Only user changes reach the listener. The position is read at call time, so it
            // matches the item even after the list has changed.
            if(fromUser)
                listener.onRate(endorsements.get(getAdapterPosition()), getAdapterPosition(), ratingBar, rating, fromUser);

        }

    }

    @Override
    public int getItemCount() {
        return endorsements.size();
    }

    public void addItems(List<Endorsement> endorsementData) {
        endorsements.addAll(endorsementData);
        this.notifyDataSetChanged();
    }


    interface RatingListener {
        void onRate(Endorsement endorsement, int position, RatingBar ratingBar, float rating, boolean fromUser);
    }
}

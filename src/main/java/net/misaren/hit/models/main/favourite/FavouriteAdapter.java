/*
 * Binds a list of FavouriteUser entries to cards in a RecyclerView and passes taps on each card's
 * controls to a FavouriteActionListener. The list passed to the constructor is kept as the same
 * object, so clearItems, addItems and removeItem also change the caller's list, and each one calls
 * notifyDataSetChanged to redraw every row. The Context used for icons, colors, strings and image
 * loading is taken in onCreateViewHolder, which RecyclerView runs before any bind. The searchType
 * string is only stored here; the fragment reads it to decide whether scrolling and refreshing
 * continue the full list or a text search.
 */
package net.misaren.hit.models.main.favourite;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.mhit.R;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {
    /**
     * Backing list, shared with whoever passed it in; changes go through the methods below so the
     * view is told to redraw.
     */
    private List<FavouriteUser> favourites;
    /**
     * Per-bind scratch values: every onBindViewHolder call overwrites them, so they hold whatever
     * the last bound row chose, not the state of any one row.
     */
    private Drawable starIcon;
    private Drawable shareIcon;
    private Drawable copyIcon;
    private Drawable phoneIcon;
    private int accentColor;
    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder is created.
     */
    private Context context;
    private FavouriteActionListener listener;
    /**
     * Starts as NORMAL_SEARCH; the fragment switches it to TEXT_SEARCH_TYPE when a query is
     * submitted or a suggestion is picked.
     */
    private String searchType;

    public FavouriteAdapter(List<FavouriteUser> favourites) {
        this.favourites = favourites;
        this.searchType = "NORMAL_SEARCH";
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Empties the shared list in place, so the fragment's own list becomes empty too, then redraws
     * all rows.
     */
    public void clearItems() {
        this.favourites.clear();
        notifyDataSetChanged();
    }

    public void setListener(FavouriteActionListener listener) {
        this.listener = listener;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Restyles the whole row on each bind, because a recycled holder still shows whatever its
     * previous row set. Most settings are written in both branches of an if, so visibility, colors
     * and labels from the earlier row are replaced.
     */
    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        // Starred entries use the green theme, the others the orange one
        if (favourites.get(position).getStarred()) {
            this.starIcon = ContextCompat.getDrawable(this.context, R.mipmap.star_full_green);
            this.copyIcon = ContextCompat.getDrawable(this.context, R.mipmap.copy_link_green);
            this.shareIcon = ContextCompat.getDrawable(this.context, R.mipmap.share_link_green);
            this.phoneIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_smartphone);
            this.accentColor = ContextCompat.getColor(this.context, R.color.colorAccent);
        } else {
            this.starIcon = ContextCompat.getDrawable(this.context, R.mipmap.star_full_orange);
            this.copyIcon = ContextCompat.getDrawable(this.context, R.mipmap.copy_link_orange);
            this.shareIcon = ContextCompat.getDrawable(this.context, R.mipmap.share_link_orange);
            this.phoneIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_smartphone);
            this.accentColor = ContextCompat.getColor(this.context, R.color.colorAccentOrange);
        }
        // mutate gives this drawable its own state, so the tint is not shared with other drawables
        // loaded from the same resource. SRC_IN paints the icon's opaque pixels in the accent
        // color.
        phoneIcon.mutate().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        holder.favButton.setCompoundDrawablesRelativeWithIntrinsicBounds(starIcon, null, null, null);
        holder.phoneIcon.setImageDrawable(phoneIcon);
        holder.shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(shareIcon, null, null, null);
        holder.copyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(copyIcon, null, null, null);
        holder.username.setTextColor(this.accentColor);
        holder.summaryLine.setBackgroundColor(this.accentColor);
        // A row without an avatar path gets the bundled photo directly. Otherwise Glide loads the
        // image, showing that same photo as the placeholder and as the error fallback.
        if (favourites.get(position).getAvatarUrl() != null) {
            RequestManager glide = Glide.with(this.context);
            glide.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.user_photo)
                    .error(R.mipmap.user_photo));
            // substring(1) drops the first character of the stored path before it is appended to
            // the fixed host, so "/a.png" becomes "a.png". The path must be non-empty, or
            // substring throws.
            RequestBuilder<Drawable> requestBuilder = glide.load("http://provider-directory.example/" + favourites.get(position).getAvatarUrl().substring(1));
            // thumbnail(0.3f) first shows a 30%-size version of the same image while the full one
            // loads.
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.mipmap.user_photo);
        }
        // Starred entries show the full name and the others show the alternate name. Both are
        // wrapped in bold HTML, so any markup in the name is rendered as markup too.
        if (favourites.get(position).getStarred()) {
            holder.username.setText(Html.fromHtml("<b>" + favourites.get(position).getFullName() + "</b>"));
        } else {
            holder.username.setText(Html.fromHtml("<b>" + favourites.get(position).getAlternateName() + "</b>"));
        }
        holder.specification.setText(favourites.get(position).getSpecialization());
        holder.subSpecification.setText(favourites.get(position).getSubSpecialization());
        holder.summary.setText(favourites.get(position).getSummary());
        // The summary divider and the summary text collapse together when the summary is empty, so
        // no lone line is drawn. A null summary also reads as empty here, because TextView shows
        // null as empty text.
        if (holder.summary.getText().toString().equals("")) {
            holder.summaryLine.setVisibility(View.GONE);
            holder.summary.setVisibility(View.GONE);
        } else {
            holder.summaryLine.setVisibility(View.VISIBLE);
            holder.summary.setVisibility(View.VISIBLE);
        }
        holder.emailValue.setText(favourites.get(position).getEmail());
        if (favourites.get(position).getLookingForJob()) {
            holder.lookingForJobValue.setText(context.getString(R.string.looking_for_job));
        } else {
            holder.lookingForJobValue.setText(context.getString(R.string.not_looking_for_job));
        }
        holder.phoneNumber.setText(favourites.get(position).getPhone());
        // Provider type 0 is labeled individual and type 1 business, in parentheses. For type 1
        // the job-seeking line and its icon are also hidden.
        if (favourites.get(position).getProviderType() == 0) {
            holder.providerType.setText("(" + context.getString(R.string.individual) + ")");
        } else if (favourites.get(position).getProviderType() == 1) {
            holder.providerType.setText("(" + context.getString(R.string.business) + ")");
        }
        if (favourites.get(position).getProviderType() == 1) {
            holder.lookingForJobValue.setVisibility(View.GONE);
            holder.lookingForJobIcon.setVisibility(View.GONE);
        } else {
            holder.lookingForJobValue.setVisibility(View.VISIBLE);
            holder.lookingForJobIcon.setVisibility(View.VISIBLE);
        }
        AppActionHelper.applyLanguageGravity(holder.username);
        AppActionHelper.applyLanguageGravity(holder.summary);
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attach set to false, because RecyclerView adds the row to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_list_item, parent, false);
        this.context = parent.getContext();
        return new FavouriteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.favourites.size();
    }

    /**
     * Appends a page of results to the end of the list; the fragment clears the list first when a
     * page restarts.
     */
    public void addItems(List<FavouriteUser> users) {
        this.favourites.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals. FavouriteUser does not override equals, so only the same instance is
     * removed.
     */
    public void removeItem(FavouriteUser user) {
        this.favourites.remove(user);
        notifyDataSetChanged();
    }

    /**
     * Callbacks that the row's tap targets map to. Each is called from the holder's onClick with
     * the user at the holder's current adapter position.
     */
    interface FavouriteActionListener {
        void onRemoveClick(FavouriteUser user);

        void onItemClick(FavouriteUser user, int pos);

        void onCopyClick(FavouriteUser user);

        void onShareClick(FavouriteUser user);

        void onPhoneClick(FavouriteUser user);
    }

    /**
     * Looks up a row's views once and registers itself as the click listener of six of them, so a
     * single onClick dispatches by view id.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView card;
        private CircleImageView avatar;
        private TextView username;
        private TextView specification;
        private TextView subSpecification;
        private TextView summary;
        private TextView phoneNumber;
        private AppCompatButton shareButton;
        private AppCompatButton copyButton;
        private AppCompatButton favButton;
        private ImageView phoneIcon;
        private View summaryLine;
        private TextView emailValue;
        private TextView lookingForJobValue;
        private TextView providerType;
        private ImageView lookingForJobIcon;

        public FavouriteViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.favourite_card);
            this.avatar = (CircleImageView) view.findViewById(R.id.favourite_user_avatar);
            this.username = (TextView) view.findViewById(R.id.favourite_username);
            this.specification = (TextView) view.findViewById(R.id.favourite_user_specification);
            this.subSpecification = (TextView) view.findViewById(R.id.favourite_user_sub_specification);
            this.summary = (TextView) view.findViewById(R.id.favourite_user_summary);
            this.phoneNumber = (TextView) view.findViewById(R.id.favourite_phone_number);
            this.shareButton = (AppCompatButton) view.findViewById(R.id.favourite_share_button);
            this.copyButton = (AppCompatButton) view.findViewById(R.id.favourite_copy_button);
            this.favButton = (AppCompatButton) view.findViewById(R.id.favourite_fav_button);
            this.phoneIcon = (ImageView) view.findViewById(R.id.favourite_phone_icon);
            this.summaryLine = view.findViewById(R.id.favourite_user_summary_line);
            this.emailValue = (TextView) view.findViewById(R.id.fav_email_value);
            this.lookingForJobValue = (TextView) view.findViewById(R.id.fav_looking_for_job_value);
            this.providerType = (TextView) view.findViewById(R.id.favourite_healthcare_provider_type);
            this.lookingForJobIcon = (ImageView) view.findViewById(R.id.looking_for_job_icon);
            this.phoneIcon.setOnClickListener(this);
            this.phoneNumber.setOnClickListener(this);
            this.shareButton.setOnClickListener(this);
            this.copyButton.setOnClickListener(this);
            this.card.setOnClickListener(this);
            this.favButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set. The user is looked up at tap time by the
            // holder's current adapter position, so it matches the row shown even after rows above
            // it were inserted or removed.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.favourite_card:
                        listener.onItemClick(favourites.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.favourite_copy_button:
                        listener.onCopyClick(favourites.get(getAdapterPosition()));
                        break;
                    // The star button acts as the remove action.
                    case R.id.favourite_fav_button:
                        listener.onRemoveClick(favourites.get(getAdapterPosition()));
                        break;
                    // The phone icon and the phone number both start the same dial action.
                    case R.id.favourite_phone_icon:
                        listener.onPhoneClick(favourites.get(getAdapterPosition()));
                        break;
                    case R.id.favourite_phone_number:
                        listener.onPhoneClick(favourites.get(getAdapterPosition()));
                        break;
                    case R.id.favourite_share_button:
                        listener.onShareClick(favourites.get(getAdapterPosition()));
                        break;
                }
            }
        }
    }
}

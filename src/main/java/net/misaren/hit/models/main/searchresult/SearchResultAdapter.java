/*
 * Binds a list of SearchResult entries to cards in a RecyclerView and forwards taps on a card and
 * its buttons to a SearchResultListener. The Context is captured in onCreateViewHolder, and
 * onBindViewHolder depends on it, so a holder must be created before any bind. The accent color
 * and icon drawables are reloaded into adapter fields on every bind, so those fields only reflect
 * the last bound item. The item list is the one passed to the constructor; clearItems, addItems
 * and updateItem change it in place, and each then sends a change notification. searchType is a
 * tag kept for callers, and no drawing depends on it.
 */
package net.misaren.hit.models.main.searchresult;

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
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.mhit.R;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    /**
     * Same list object the caller passed in, so changes made here are visible to the caller and
     * the other way round.
     */
    private List<SearchResult> items;
    private SearchResultListener listener;
    /**
     * Set in onCreateViewHolder; it is null until the first holder is created.
     */
    private Context context;
    private int accentColor;
    /**
     * Scratch state, overwritten on each bind with the premium or standard set and then applied to
     * that holder only.
     */
    private Drawable starEmptyDrawable,
            starFullDrawable,
            shareLinkDrawable,
            copyLinkDrawable,
            phoneDrawable;
    /**
     * Starts as NORMAL_SEARCH and is replaced by addItems or setSearchType; it is only read back
     * through getSearchType.
     */
    private String searchType;
    public SearchResultAdapter(List<SearchResult> items){
        this.items=items;
        searchType="NORMAL_SEARCH";
    }
    public String getSearchType(){
        return searchType;
    }
    /**
     * Empties the shared list and redraws every row; the search type is left unchanged.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(SearchResultListener listener){
        this.listener=listener;
    }
    /**
     * Each callback receives the item at the holder's current adapter position. The favorite and
     * item callbacks also receive that position, which is the index updateItem expects.
     */
    interface SearchResultListener{
        void onFavoriteClick(SearchResult item, int position);
        void onItemClick(SearchResult item, int position);
        void onPhoneClick(SearchResult item);
        void onShareClick(SearchResult item);
        void onCopyClick(SearchResult item);
    }

    @Override
    public void onBindViewHolder(final SearchResultViewHolder holder, int position) {
        // Premium entries use the green theme, all others the orange one
        if(items.get(position).isPremium()){
            accentColor=ContextCompat.getColor(context,R.color.colorAccent);
            starFullDrawable=ContextCompat.getDrawable(context,R.mipmap.star_full_green);
            starEmptyDrawable=ContextCompat.getDrawable(context,R.mipmap.star_empty_green);
            copyLinkDrawable=ContextCompat.getDrawable(context,R.mipmap.copy_link_green);
            shareLinkDrawable=ContextCompat.getDrawable(context,R.mipmap.share_link_green);
            phoneDrawable=ContextCompat.getDrawable(context,R.drawable.ic_smartphone);
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            phoneDrawable.mutate().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        }
        else {
            accentColor=ContextCompat.getColor(context,R.color.colorAccentOrange);
            starFullDrawable=ContextCompat.getDrawable(context,R.mipmap.star_full_orange);
            starEmptyDrawable=ContextCompat.getDrawable(context,R.mipmap.star_empty_orange);
            copyLinkDrawable=ContextCompat.getDrawable(context,R.mipmap.copy_link_orange);
            shareLinkDrawable=ContextCompat.getDrawable(context,R.mipmap.share_link_orange);
            // The standard phone icon is used as loaded, with no tint.
            phoneDrawable=ContextCompat.getDrawable(context,R.drawable.ic_smartphone);
        }
        // Shows a full star for favorites and an empty star otherwise, in the theme chosen above.
        if(items.get(position).isFavorite()){
            holder.favButton.setCompoundDrawablesRelativeWithIntrinsicBounds(starFullDrawable,null,null,null);

        }
        else {
            holder.favButton.setCompoundDrawablesRelativeWithIntrinsicBounds(starEmptyDrawable, null, null, null);
        }
        holder.phoneIcon.setImageDrawable(phoneDrawable);

        holder.shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(shareLinkDrawable,null,null,null);
        holder.copyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(copyLinkDrawable,null,null,null);
        holder.usernameText.setTextColor(accentColor);
        holder.summaryLine.setBackgroundColor(accentColor);

        // A non-null path is loaded with Glide; a null path shows the default avatar directly.
        if(items.get(position).getPhotoUrl()!=null){
            RequestManager glide = Glide.with(context);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo);
            // Sets the default avatar as both placeholder and error image on this RequestManager
            // before the load is built.
            glide.applyDefaultRequestOptions(options);
            RequestBuilder<Drawable> requestBuilder = glide.load(
                    "http://directory.example/"+
                    items.get(position).getPhotoUrl().substring(1));
            // Shows a version at 0.3 of full size first, while the full image loads.
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.avatarImage);
        }
        else {
            holder.avatarImage.setImageResource(R.mipmap.user_photo);
        }
        // Premium entries show the business name and all others the person name, made bold through
        // HTML markup.
        if(items.get(position).isPremium()) {
            holder.usernameText.setText(Html.fromHtml("<b>" + items.get(position).getBusinessName() + "</b>"));
        }
        else{
            holder.usernameText.setText(Html.fromHtml("<b>" + items.get(position).getPersonName() + "</b>"));
        }
        holder.specificationText.setText(items.get(position).getSpecialization());
        holder.subSpecificationText.setText(items.get(position).getSubSpecialization());
        holder.summaryText.setText(items.get(position).getSummary());
        holder.emailText.setText(items.get(position).getEmail());
        if(items.get(position).isLookingForJob()){
            holder.lookingForJobText.setText(context.getString(R.string.looking_for_job));
        }
        else {
            holder.lookingForJobText.setText(context.getString(R.string.not_looking_for_job));
        }
        // Type 1 hides the job-seeking text and icon, and every other value shows them. Visibility
        // is set both ways because a holder can be bound again.
        if(items.get(position).getType()==1){
            holder.lookingForJobText.setVisibility(View.GONE);
            holder.lookingForJobIcon.setVisibility(View.GONE);
        }
        else{
            holder.lookingForJobText.setVisibility(View.VISIBLE);
            holder.lookingForJobIcon.setVisibility(View.VISIBLE);
        }
        // Reads back the text set above, so a null or empty summary hides both the summary and its
        // divider line.
        if(holder.summaryText.getText().toString().equals("")){
            holder.summaryLine.setVisibility(View.GONE);
            holder.summaryText.setVisibility(View.GONE);
        }
        else {
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryLine.setVisibility(View.VISIBLE);
        }
        holder.phoneNumberText.setText(items.get(position).getMobile());
        // Type 1 gets the business label and 0 the individual label; any other value leaves
        // whatever text the view already had.
        if(items.get(position).getType()==1){
            holder.providerTypeText.setText("("+context.getString(R.string.business)+")");
        }
        else if(items.get(position).getType()==0){
            holder.providerTypeText.setText("("+context.getString(R.string.individual)+")");
        }
        AppActionHelper.applyLanguageGravity(holder.usernameText);
        AppActionHelper.applyLanguageGravity(holder.summaryText);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, parent, false);
        // Keeps the parent's context for onBindViewHolder, which needs it for colors, drawables,
        // strings and Glide.
        context=parent.getContext();
        return new SearchResultViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base class; stable ids are not set here, so this returns
        // RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because no two positions share a type, a holder is only reused for the same position,
        // and each row gets its own inflated view.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the current list instead of replacing it, records the new search type and redraws
     * every row; an empty list still updates the type.
     */
    public void addItems(List<SearchResult> results, String type) {
        items.addAll(results);
        this.searchType = type;
        notifyDataSetChanged();
    }

    public void setSearchType(String type){
        this.searchType = type;
    }

    /**
     * Replaces the entry at position in place, and the index must lie within the list or remove
     * throws. This adapter does not read the result payload, so the row is fully rebound.
     */
    public void updateItem(SearchResult result, int position) {
        items.remove(position);
        items.add(position, result);
        notifyItemChanged(position, result);
    }

    /**
     * Looks up each child view once and routes taps on the card, star, share, copy, phone icon and
     * phone number through one onClick.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CardView cardView;
        private CircleImageView avatarImage;
        private TextView usernameText;
        private TextView specificationText,subSpecificationText;
        private TextView summaryText;
        private TextView phoneNumberText;
        private AppCompatButton favButton,shareButton,copyButton;
        private ImageView phoneIcon;
        private View summaryLine;
        private TextView emailText;
        private TextView lookingForJobText;
        private TextView providerTypeText;
        private ImageView lookingForJobIcon;

        public SearchResultViewHolder(View v) {
            super(v);
            cardView = (CardView)v.findViewById(R.id.search_card);
            avatarImage =(CircleImageView) v.findViewById(R.id.user_avatar);
            usernameText =(TextView)v.findViewById(R.id.username);
            specificationText =(TextView)v.findViewById(R.id.user_specification);
            subSpecificationText =(TextView)v.findViewById(R.id.user_sub_specification);
            summaryText =(TextView)v.findViewById(R.id.user_summary);
            phoneNumberText = (TextView) v.findViewById(R.id.phone_number);

            favButton = (AppCompatButton)v.findViewById(R.id.fav_button);
            shareButton = (AppCompatButton)v.findViewById(R.id.share_button);
            copyButton = (AppCompatButton)v.findViewById(R.id.copy_button);

            phoneIcon = (ImageView)v.findViewById(R.id.phone_icon);


            summaryLine = v.findViewById(R.id.user_summary_line);
            emailText = (TextView)v.findViewById(R.id.email_value);
            lookingForJobText = (TextView)v.findViewById(R.id.looking_for_job_value);
            providerTypeText = (TextView)v.findViewById(R.id.healthcare_provider_type);
            lookingForJobIcon = (ImageView)v.findViewById(R.id.looking_for_job_icon);

            phoneIcon.setOnClickListener(this);
            phoneNumberText.setOnClickListener(this);
            favButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if(listener!=null){
                // Dispatches by view id, and the phone icon and the phone number both lead to
                // onPhoneClick. Each case looks the item up by the holder's current adapter
                // position, so it follows the list after inserts or removals.
                switch (v.getId()){
                    case R.id.fav_button:
                        listener.onFavoriteClick(items.get(getAdapterPosition()),getAdapterPosition());
                        break;
                    case R.id.phone_icon:
                        listener.onPhoneClick(items.get(getAdapterPosition()));
                        break;
                    case R.id.phone_number:
                        listener.onPhoneClick(items.get(getAdapterPosition()));
                        break;
                    case R.id.copy_button:
                        listener.onCopyClick(items.get(getAdapterPosition()));
                        break;
                    case R.id.share_button:
                        listener.onShareClick(items.get(getAdapterPosition()));
                        break;
                    case R.id.search_card:
                        listener.onItemClick(items.get(getAdapterPosition()),getAdapterPosition());
                        break;
                }
            }
        }
    }
}

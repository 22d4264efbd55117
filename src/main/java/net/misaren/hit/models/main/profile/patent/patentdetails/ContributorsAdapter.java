/*
 * Binds a list of Contributor records to RecyclerView rows that show an avatar, a name and a
 * contributor-type label, and passes row taps to one registered listener. The list given to the
 * constructor is kept by reference, so addContributors and clearContributors also change the
 * caller's list and then redraw every row. onCreateViewHolder captures the parent's Context, which
 * onBindViewHolder later uses for Glide and for string lookups. The constructor also reads the
 * stored login response and parses it into a LoginUser.
 */
package net.misaren.hit.models.main.profile.patent.patentdetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ContributorsAdapter extends RecyclerView.Adapter<ContributorsAdapter.ContributorViewHolder>{

    private List<Contributor> contributors;
    private Context context;

    private OnContributorClickListener listener;

    Gson gson;
    String loginResponse;
    LoginUser loginUser;

    /**
     * When no login response is stored, loginUser stays null; a stored value that is not valid
     * JSON makes Gson throw here.
     */
    public ContributorsAdapter(List<Contributor> contributors, String healthcareProviderId) {
        this.contributors = contributors;
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    public interface OnContributorClickListener{
        void onContributorClick(Contributor contributor, int position);
    }

    @Override
    public ContributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.patent_contributor_list_item, parent, false);
        // Kept for onBindViewHolder. RecyclerView creates a holder before it binds one, so context
        // is set before the first bind.
        context = parent.getContext();
        return new ContributorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContributorViewHolder holder, int position) {
        // The placeholder shows while the image loads and the error image shows if loading fails;
        // both use the same default photo.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo);

        RequestBuilder<Drawable> builder = Glide.with(this.context).applyDefaultRequestOptions(options)
                .load("http://media.example/" + contributors.get(position).getAvatarPath());

        builder.thumbnail(0.3f);
        builder.into(holder.avatar);
        // A null or blank displayName falls back to name, so every row gets some title source.
        if (contributors.get(position).getDisplayName() != null && !contributors.get(position).getDisplayName().isEmpty())
            holder.name.setText(contributors.get(position).getDisplayName());
        else holder.name.setText(contributors.get(position).getName());

        // Type codes map to labels: 0 is inventorship, 1 ownership and 2 joint inventors. Any
        // other code sets no text.
        switch (contributors.get(position).getContributorType()) {
            case 0:
                holder.type.setText(context.getString(R.string.inventorship));
                break;
            case 1:
                holder.type.setText(context.getString(R.string.ownership));
                break;
            case 2:
                holder.type.setText(context.getString(R.string.jointinventors));
                break;
        }
    }

    /**
     * Deferring to the base class keeps one view type, 0, for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The base class returns NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return contributors.size();
    }

    public class ContributorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private TextView type;
        private CircleImageView avatar;
        private ConstraintLayout card;

        public ContributorViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.patent_contributor_card);
            avatar = itemView.findViewById(R.id.patent_contributor_avatar);
            name = itemView.findViewById(R.id.patent_contributor_name);
            type = itemView.findViewById(R.id.patent_contributor_type);

            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the row was removed, or the data changed before layout
            // caught up; returning avoids reading an index that is out of date.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The listener must be registered through setOnContributorClickListener before the
            // first tap reaches this line.
            listener.onContributorClick(contributors.get(position), position);
        }
    }

    /**
     * Inserts the batch at the front, ahead of existing items: adding [C] to [A, B] gives [C, A,
     * B]. notifyDataSetChanged then rebinds all rows.
     */
    public void addContributors(List<Contributor> contributor) {
        contributors.addAll(0, contributor);
        notifyDataSetChanged();
    }

    public void clearContributors() {
        contributors.clear();
        notifyDataSetChanged();
    }

    public void setOnContributorClickListener(OnContributorClickListener listener) {
        this.listener = listener;
    }
}

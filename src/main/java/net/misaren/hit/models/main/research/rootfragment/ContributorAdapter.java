/*
 * Shows the contributors of one research item as rows with a name and a circular avatar that Glide
 * loads. The adapter keeps the list it was given and changes it in place, so clearContributors
 * followed by addContributors replaces what is shown. Both methods call notifyDataSetChanged,
 * which redraws every row. onCreateViewHolder saves the parent's Context, and onBindViewHolder
 * later uses it for the avatar requests.
 */
package net.misaren.hit.models.main.research.rootfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.mhit.R;

public class ContributorAdapter extends RecyclerView.Adapter<ContributorAdapter.ContributorViewHolder> {
    /**
     * Stored as passed in and never copied. ResearchAdapter passes each card holder's own list, so
     * clearing or adding here changes that list too.
     */
    private List<Contributor> contributors;
    private Context context;

    public ContributorAdapter(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position. Three contributors produce types 0, 1 and 2.
        return position;
    }

    public void clearContributors() {
        contributors.clear();
        notifyDataSetChanged();
    }

    @Override
    public ContributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.research_contributor_list_item, parent, false);
        // Saved for onBindViewHolder. RecyclerView creates a holder before it binds one, so this
        // is set before the first avatar load.
        context = parent.getContext();

        return new ContributorViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ContributorViewHolder holder, int position) {
        holder.nameView.setText(contributors.get(position).getInTouchPointName());
        RequestManager requestManager = Glide.with(context);
        RequestOptions options = new RequestOptions();
        // The default user photo is both the placeholder and the error image, so the circle is
        // filled while loading and after a failed load.
        requestManager.applyDefaultRequestOptions(options
                .placeholder(R.mipmap.user_photo)
                .error(R.mipmap.user_photo));

        RequestBuilder<Drawable> requestBuilder =
                requestManager.load("http://media.example/" + contributors.get(position).getPhoto());
        // Requests a thumbnail at a size multiplier of 0.3, meaning 30 percent of the target
        // view's size.
        requestBuilder.thumbnail(0.3f);
        requestBuilder.into(holder.avatarView);
        AppActionHelper.applyLanguageGravity(holder.nameView);
    }

    @Override
    public int getItemCount() {
        return contributors.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void addContributors(List<Contributor> contributors) {
        // Appends and does not replace, so callers that want a fresh list call clearContributors
        // first, as ResearchAdapter does.
        this.contributors.addAll(contributors);
        notifyDataSetChanged();
    }

    /**
     * Looks up the avatar and name views once per inflated row, so binding does not search the
     * layout again.
     */
    public class ContributorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;

        public ContributorViewHolder(View v) {
            super(v);
            avatarView = (CircleImageView) v.findViewById(R.id.contributor_user_avatar);
            nameView = (TextView) v.findViewById(R.id.contributor_user_name);
        }

    }
}

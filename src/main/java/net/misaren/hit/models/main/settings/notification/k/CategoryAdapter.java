/*
 * Feeds a RecyclerView with one row per CategoryItem, showing its title and sending taps on the
 * row or on its switch icon to a CategoryListener. The list passed to the constructor is kept by
 * reference, so addCategories grows the caller's own list. The holder registers itself as the
 * click listener for both views. It looks up the tapped item by the holder's current adapter
 * position when the click happens, not by the position it was bound at.
 */
package net.misaren.hit.models.main.settings.notification.k;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.hit.models.main.settings.notification.m.CategoryItem;
import net.misaren.mhit.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final List<CategoryItem> categories;
    private CategoryListener listener;

    public CategoryAdapter(List<CategoryItem> categories) {
        this.categories = categories;

        // Stable ids let RecyclerView match holders to rows across notifyDataSetChanged; the id
        // for each row comes from getItemId below.
        setHasStableIds(true);
    }

    // Positions double as stable ids.
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.notification_category_list_item,
                parent, false);

        return new CategoryViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final CategoryItem category = categories.get(position);

        // Only the title is bound per row; the switch icon keeps whatever the layout defines.
        holder.titleView.setText(category.getTitle());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the shared list and then redraws every row, because notifyDataSetChanged gives no
     * range; e.g. 3 rows plus 2 new items gives 5 rows with ids 0 to 4.
     */
    public void addCategories(List<CategoryItem> categories) {
        this.categories.addAll(categories);

        notifyDataSetChanged();
    }

    public interface CategoryListener {
        void onSwitchClick(CategoryItem category, int position);
        void onCategoryClick(CategoryItem category, int potision);
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView titleView;
        ImageView switchView;
        ConstraintLayout layoutView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            switchView = itemView.findViewById(R.id.notification_category_switch_settings);
            titleView = itemView.findViewById(R.id.notification_category_title_settings);
            layoutView = itemView.findViewById(R.id.notification_category_layout);

            layoutView.setOnClickListener(this);
            switchView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder whose row was removed, or is not yet laid out, reports NO_POSITION, and
            // skipping it keeps categories.get from being called with -1. With no listener set,
            // taps are simply dropped.
            if(listener != null && this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The switch icon's id selects onSwitchClick; any other view registered here,
                // which is the row layout, goes to onCategoryClick.
                if(view.getId() == R.id.notification_category_switch_settings) {
                    listener.onSwitchClick(categories.get(this.getAdapterPosition()), this.getAdapterPosition());
                } else {
                    listener.onCategoryClick(categories.get(this.getAdapterPosition()), this.getAdapterPosition());
                }
            }
        }
    }
}

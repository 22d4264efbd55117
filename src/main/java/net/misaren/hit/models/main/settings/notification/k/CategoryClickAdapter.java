/*
 * Binds CategoryItem titles into rows of a RecyclerView and reports two kinds of tap, on the
 * switch icon or on the row, through CategoryClickListener. The adapter holds the caller's list
 * rather than a copy, so items added through addCategories also appear in that list. Each holder
 * is its own OnClickListener for both views. It resolves the item from the adapter position at tap
 * time.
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

public class CategoryClickAdapter extends RecyclerView.Adapter<CategoryClickAdapter.CategoryClickViewHolder> {
    private final List<CategoryItem> categories;
    private CategoryClickListener listener;

    public CategoryClickAdapter(List<CategoryItem> categories) {
        this.categories = categories;

        // Stable ids let RecyclerView keep holders tied to rows across full data changes;
        // getItemId supplies them from the position.
        setHasStableIds(true);
    }

    // Positions double as stable ids.
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CategoryClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.notification_category_list_item,
                parent, false);

        return new CategoryClickViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(CategoryClickViewHolder holder, int position) {
        final CategoryItem category = categories.get(position);

        // Rows show only the title; the switch icon's look is left to the layout.
        holder.titleView.setText(category.getTitle());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void addCategories(List<CategoryItem> categories) {
        // Appends to the shared list and rebinds all rows; e.g. 2 existing items plus 3 added
        // yields 5 rows.
        this.categories.addAll(categories);

        notifyDataSetChanged();
    }

    public interface CategoryClickListener {
        void onSwitchClick(CategoryItem category, int position);
        void onRowClick(CategoryItem category, int position);
    }


    class CategoryClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView titleView;
        ImageView switchView;
        ConstraintLayout layoutView;

        public CategoryClickViewHolder(View itemView) {
            super(itemView);

            switchView = itemView.findViewById(R.id.notification_category_switch_settings);
            titleView = itemView.findViewById(R.id.notification_category_title_settings);
            layoutView = itemView.findViewById(R.id.notification_category_layout);

            layoutView.setOnClickListener(this);
            switchView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read once, so the item looked up and the index reported to the
            // listener always agree.
            int position = this.getAdapterPosition();
            // Rows that were removed or are not laid out report NO_POSITION and are ignored, as
            // are taps made while no listener is set.
            if(listener != null && position != RecyclerView.NO_POSITION) {
                // A tap on the switch icon goes to onSwitchClick; a tap on the row layout goes to
                // onRowClick.
                if(view.getId() == R.id.notification_category_switch_settings) {
                    listener.onSwitchClick(categories.get(position), position);
                } else {
                    listener.onRowClick(categories.get(position), position);
                }
            }
        }
    }
}

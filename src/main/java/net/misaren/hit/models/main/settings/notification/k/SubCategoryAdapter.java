/*
 * Lists SubCategoryItem rows, each with a title and a checkbox set from isSubscribed, and reports
 * taps through SubCategoryListener. Each report carries parentPosition, an index that the owner
 * sets to say which outer row this list belongs to. The owner keeps the list in step with changes:
 * replaceItem swaps in an updated item and rebinds only that row, and clear empties the list.
 * setParentPosition should be called before taps arrive if the listener uses that index, because
 * it stays 0 until set.
 */
package net.misaren.hit.models.main.settings.notification.k;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.hit.models.main.settings.notification.m.SubCategoryItem;
import net.misaren.mhit.R;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
    private final List<SubCategoryItem> categories;
    private SubCategoryListener listener;
    /**
     * Set through setParentPosition and passed unchanged with every toggle; it stays 0 until set.
     */
    private int parentPosition;

    public SubCategoryAdapter(List<SubCategoryItem> categories) {
        this.categories = categories;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Every position gets its own view type, so holders are never reused across rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The list is the one given to the constructor, so this also empties the caller's list.
     */
    public void clear() {
        categories.clear();

        notifyDataSetChanged();
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.notification_sub_category_list_item,
                parent, false);

        return new SubCategoryViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        final SubCategoryItem subCategory = categories.get(position);

        holder.titleView.setText(subCategory.getTitle());

        // Setting the checkbox in both branches means a rebind after replaceItem overwrites
        // whatever the box showed, including a state the box toggled itself on tap.
        if(subCategory.isSubscribed()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void replaceItem(SubCategoryItem category, int position) {
        // Positions at or past the end are ignored; e.g. with 4 items, position 4 changes nothing.
        // Removing and then inserting at the same index keeps every other item in place.
        if(position < categories.size()) {
            categories.remove(position);
            categories.add(position, category);

            // The item is sent as a payload, but onBindViewHolder with payloads is not overridden,
            // so it falls through to the two-argument bind and redraws both title and checkbox.
            notifyItemChanged(position, category);
        }
    }

    public void setListener(SubCategoryListener listener) {
        this.listener = listener;
    }

    public interface SubCategoryListener {
        void onSubCategoryToggled(SubCategoryItem subCategory, int position, int parentPosition);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView titleView;
        AppCompatCheckBox checkBox;
        ConstraintLayout layoutView;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.notification_sub_category_switch_settings);
            titleView = itemView.findViewById(R.id.notification_sub_category_title_settings);
            layoutView = itemView.findViewById(R.id.notification_sub_category_layout);

            layoutView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read once so the lookup and the reported index match; NO_POSITION rows and taps with
            // no listener are skipped. A tap on the row and a tap on the checkbox send the same
            // callback, and the item sent still holds the subscribed value last bound.
            int position = this.getAdapterPosition();
            if(listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSubCategoryToggled(categories.get(position), position, parentPosition);
            }
        }
    }
}

/*
 * Shows a list of filter titles in a RecyclerView and reports which filter the user taps. Each
 * row's holder registers itself as the click listener and finds the tapped item by its current
 * adapter position. It then hands that item to the optional FilterSelectListener.
 */
package app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.mhit.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private List<FilterItem> items;
    private FilterSelectListener listener;

    public interface FilterSelectListener {

        void onFilterSelected(FilterItem selectedItem);

    }

    public FilterAdapter(List<FilterItem> filterItems) {
        // Only the reference is stored, so later changes the caller makes to the list show up only
        // after a notify call.
        items = filterItems;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_list_item, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder filterViewHolder, int i) {
        filterViewHolder.titleView.setText(items.get(i).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's items and listener.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView titleView;

        public FilterViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time rather than bind time, so it follows rows
                // that moved after binding.
                listener.onFilterSelected(items.get(getAdapterPosition()));
            }
        }
    }

}

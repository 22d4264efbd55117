/*
 * Shows room categories as a vertical list of titles and reports taps to a single listener. The
 * adapter keeps the list it was given and changes it in place through clearItems and addItems,
 * each followed by a full refresh.
 */
package net.misaren.hit.models.main.chat.formalmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.misaren.hit.models.main.chat.formal.FormalChatGroup;
import net.misaren.mhit.R;

/**
 * FormalMenuAdapter
 */

public class FormalMenuAdapter extends RecyclerView.Adapter<FormalMenuAdapter.FormalMenuViewHolder> {

    /**
     * The list passed to the constructor is used directly, not copied, so clearItems and addItems
     * also change the caller's list.
     */
    private List<FormalChatGroup> items;
    /**
     * Must be set before any row is tapped, because onClick calls it without a null check.
     */
    private ItemClickListener listener;


    public FormalMenuAdapter(List<FormalChatGroup> items) {
        this.items = items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FormalMenuViewHolder holder, int position) {

        holder.titleView.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FormalMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without being attached to the parent; RecyclerView attaches them
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.formal_menu_list_item, parent, false);
        parent.getContext();
        return new FormalMenuViewHolder(inflate);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void addItems(List<FormalChatGroup> items) {
        this.items.addAll(items);
        // notifyDataSetChanged redraws every row, not only the range that was appended.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface ItemClickListener {
        /**
         * FormalMenu Item Click Listener
         *
         * @param item ChatGroup Item
         * @param pos  Index
         */
        void onItemClick(FormalChatGroup item, int pos);
    }

    public class FormalMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout layoutView;
        private TextView titleView;

        public FormalMenuViewHolder(View itemView) {
            super(itemView);
            layoutView = (LinearLayout) itemView.findViewById(R.id.formal_menu_item_layout);

            titleView = (TextView) itemView.findViewById(R.id.formal_menu_item_title);

            // Clicks are taken on the inner layout, not on the whole item view.
            layoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, so the reported item matches the
            // current list contents.
            listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
        }
    }
}

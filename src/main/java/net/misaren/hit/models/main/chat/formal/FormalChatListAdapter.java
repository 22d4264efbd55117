/*
 * Shows the chat groups as rows, each with a title, an expand control and a collapsible area
 * holding its own RecyclerView of conversations. Taps on the expand frame, the expand icon or the
 * see-more text go to the OnItemActionListener along with the row's group and position, and the
 * fragment handles them through the presenter. Every bind gives the row a new, empty
 * FormalChatItemsAdapter whose roomType is the row position and whose click listener is the
 * fragment. The group list is the fragment's own list, and clearItems and addItems change it in
 * place.
 */
package net.misaren.hit.models.main.chat.formal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.misaren.mhit.R;

public class FormalChatListAdapter extends RecyclerView.Adapter<FormalChatListAdapter.FormalChatViewHolder> {
    private OnItemActionListener listener;
    private List<FormalChatGroup> items;
    /**
     * Passed to every inner adapter as its conversation-click listener.
     */
    private FormalChatFragment fragment;
    /**
     * Saved in onCreateViewHolder and used in onBindViewHolder to build each inner list's layout
     * manager and divider.
     */
    private Context context;

    public FormalChatListAdapter(List<FormalChatGroup> items, FormalChatFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnItemActionListener {
        void onExpandClick(FormalChatGroup item, int position);
        void onSeeMoreClick(FormalChatGroup item, int position);
    }

    public class FormalChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView title;
        private Button expandButton;
        private AppCompatImageView expandIcon;
        private ExpandableLayout expandableLayout;
        private RecyclerView recyclerView;
        private TextView seeMoreText;
        private AVLoadingIndicatorView progressBar;
        private TextView noConversationText;
        private FrameLayout seeMoreLayout;
        private View separateLine;
        /**
         * itemPosition stores the value that AppUtils.rotateView returns when the fragment
         * collapses the row, and it is passed back to rotateView on the next toggle.
         */
        private int childPosition, itemPosition;
        private boolean animated = true, loaded;

        public FormalChatViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.formal_chat_list_item_title_text);
            expandButton = itemView.findViewById(R.id.expand_formal_chat_list_item_frame);
            expandIcon = itemView.findViewById(R.id.formal_chat_list_item_expand_icon);
            expandableLayout = itemView.findViewById(R.id.formal_chat_list_item_expandable_layout);
            recyclerView = itemView.findViewById(R.id.formal_chat_list_item_recycler_view);
            seeMoreText = itemView.findViewById(R.id.formal_chat_list_item_see_more);
            progressBar = itemView.findViewById(R.id.formal_chat_list_item_progress_bar);
            noConversationText = itemView.findViewById(R.id.formal_chat_list_item_no_conversation);
            seeMoreLayout = itemView.findViewById(R.id.formal_chat_list_item_see_more_layout);
            separateLine = itemView.findViewById(R.id.formal_chat_list_item_separate_line);

            // The button and the icon both toggle expansion, and the see-more text asks for more
            // rooms.
            expandButton.setOnClickListener(this);
            expandIcon.setOnClickListener(this);
            seeMoreText.setOnClickListener(this);
        }

        public AppCompatImageView getExpandIcon() {
            return expandIcon;
        }

        public ExpandableLayout getExpandableLayout() {
            return expandableLayout;
        }

        public TextView getNoConversationText() {
            return noConversationText;
        }

        public AVLoadingIndicatorView getProgressBar() {
            return progressBar;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public TextView getSeeMoreText() {
            return seeMoreText;
        }

        public FrameLayout getSeeMoreLayout() {return seeMoreLayout;}

        public View getSeparateLine() {
            return separateLine;
        }

        public int getChildPosition() {
            return childPosition;
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public boolean isAnimated() {
            return animated;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        @Override
        public void onClick(View v) {
            int itemId = v.getId();

            // Switches on the clicked view's id. The frame and the icon share one branch, so
            // tapping either one expands or collapses the row.
            switch (itemId){
                case R.id.expand_formal_chat_list_item_frame:
                case R.id.formal_chat_list_item_expand_icon:
                    // getAdapterPosition is read when the tap happens, so the group matches the
                    // row's current place in the list even after rows are inserted above it.
                    listener.onExpandClick(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.formal_chat_list_item_see_more:
                    listener.onSeeMoreClick(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FormalChatViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Each bind creates a new, empty adapter, so a row rebound after clearItems starts with no
        // conversations until loadChatRooms fills it. The row position becomes the inner roomType,
        // which the fragment uses to read the group title.
        FormalChatItemsAdapter itemsAdapter = new FormalChatItemsAdapter(new ArrayList<>(), position);
        // The fragment receives the conversation taps from every group.
        itemsAdapter.setListener(fragment);
        holder.recyclerView.setAdapter(itemsAdapter);
        holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    @Override
    public FormalChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formal_chat_list_item, parent, false);
        context = parent.getContext();
        return new FormalChatViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Only the appended rows are bound, so rows already shown keep their inner adapters and the
     * conversations loaded in them.
     */
    public void addItems(List<FormalChatGroup> items){
        this.items.addAll(items);
        // The start index is the old size. For example, with 3 groups shown and 2 added, the list
        // grows to 5 and rows 3 and 4 are inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }
}

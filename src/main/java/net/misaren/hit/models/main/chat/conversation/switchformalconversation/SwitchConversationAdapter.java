/*
 * Shows the chat sections as rows, each with a title, an expand arrow, a collapsible nested
 * RecyclerView of chats, a loading indicator, an empty-list text and a see-more control. The row
 * holder keeps per-row state (arrow position, expandable flag, loading flag and page index), which
 * the fragment and the presenter read and change through its getters and setters while a section
 * loads. Expand and see-more taps go to a SwitchItemActionListener with the section and the row
 * position. The fragment is that listener and also gets chat taps straight from each nested
 * adapter.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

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

public class SwitchConversationAdapter extends RecyclerView.Adapter<SwitchConversationAdapter.SwitchItemViewHolder>
{
    private List<ChatSection> items;
    /**
     * Set as the ChatActionListener of every nested chat list, so chat taps reach it without
     * passing through this adapter.
     */
    private SwitchConversationFormalFragment fragment;

    /**
     * Cached in onCreateViewHolder; onBindViewHolder uses it for the nested layout manager and
     * divider.
     */
    private Context context;

    /**
     * Must be set before any expand or see-more tap.
     */
    private SwitchItemActionListener listener;

    public SwitchConversationAdapter(List<ChatSection> items, SwitchConversationFormalFragment fragment)
    {
        this.items = items;
        this.fragment = fragment;
    }

    public interface SwitchItemActionListener
    {
        void onExpandToggle(ChatSection item, int parentIndex);
        void onSeeMore(ChatSection item, int parentIndex);
    }

    public class SwitchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView titleText;

        private Button expandButton;

        private AppCompatImageView expandIcon;

        /**
         * Arrow state that the fragment passes to AppUtils.rotateView on collapse, replacing it
         * with the result.
         */
        private int expandedPosition;

        private ExpandableLayout expandableLayout;

        /**
         * True on creation and on every bind; setExpandable changes it.
         */
        private boolean expandable;

        private RecyclerView recyclerView;

        private TextView noConversationText;

        private TextView seeMoreText;

        private FrameLayout seeMoreLayout;

        private AVLoadingIndicatorView progressBar;

        private View separatorLine;

        /**
         * False on every bind; setLoading changes it.
         */
        private boolean loading;

        private int itemIndex;

        /**
         * The expand button and the arrow icon share this holder as their click listener, so
         * either one toggles the row; onClick picks the action by view id.
         */
        public SwitchItemViewHolder(View v)
        {
            super(v);

            this.expandable = true;
            this.titleText = (TextView) v.findViewById(R.id.switch_formal_chat_list_item_title_text);
            this.expandButton = (Button) v.findViewById(R.id.switch_expand_formal_chat_list_item_frame);
            this.expandIcon = (AppCompatImageView) v.findViewById(R.id.switch_formal_chat_list_item_expand_icon);
            this.expandableLayout = (ExpandableLayout) v.findViewById(R.id.switch_formal_chat_list_item_expandable_layout);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.switch_formal_chat_list_item_recycler_view);
            this.seeMoreText = (TextView) v.findViewById(R.id.switch_formal_chat_list_item_see_more);
            this.progressBar = (AVLoadingIndicatorView) v.findViewById(R.id.switch_formal_chat_list_item_progress_bar);
            this.noConversationText = (TextView) v.findViewById(R.id.switch_formal_chat_list_item_no_conversation);
            this.seeMoreLayout = (FrameLayout) v.findViewById(R.id.switch_formal_chat_list_item_see_more_layout);
            this.separatorLine = v.findViewById(R.id.switch_formal_chat_list_item_separate_line);

            this.expandButton.setOnClickListener(this);
            this.expandIcon.setOnClickListener(this);
            this.seeMoreText.setOnClickListener(this);
        }

        public int getItemIndex()
        {
            return this.itemIndex;
        }

        public int getExpandedPosition()
        {
            return this.expandedPosition;
        }

        public AppCompatImageView getExpandIcon()
        {
            return this.expandIcon;
        }

        public ExpandableLayout getExpandableLayout()
        {
            return this.expandableLayout;
        }

        public TextView getNoConversationText()
        {
            return this.noConversationText;
        }

        public AVLoadingIndicatorView getProgressBar()
        {
            return this.progressBar;
        }

        public RecyclerView getRecyclerView()
        {
            return this.recyclerView;
        }

        public TextView getSeeMoreText()
        {
            return this.seeMoreText;
        }

        public FrameLayout getSeeMoreLayout()
        {
            return this.seeMoreLayout;
        }

        public View getSeparatorLine()
        {
            return this.separatorLine;
        }

        public boolean isExpandable()
        {
            return expandable;
        }

        public boolean isLoading()
        {
            return loading;
        }

        public void setItemIndex(int itemIndex)
        {
            this.itemIndex = itemIndex;
        }

        public void setExpandedPosition(int expandedPosition)
        {
            this.expandedPosition = expandedPosition;
        }

        @Override
        public void onClick(View view)
        {
            // A tap can arrive after the row has left the adapter; with NO_POSITION there is no
            // section to report, so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
            {
                return;
            }

            switch (view.getId())
            {
                // The button and the icon fall through to the same toggle; taps on other views do
                // nothing.
                case R.id.switch_expand_formal_chat_list_item_frame:
                case R.id.switch_formal_chat_list_item_expand_icon:
                    listener.onExpandToggle(items.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case  R.id.switch_formal_chat_list_item_see_more:
                    listener.onSeeMore(items.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }

        public void setExpandable(boolean expandable)
        {
            this.expandable = expandable;
        }

        public void setLoading(boolean loading)
        {
            this.loading = loading;
        }
    }

    /**
     * The adapter holds the fragment's sections list itself, so this also empties that list.
     */
    public void clearItems()
    {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing sections; the fragment clears them first only on a refresh.
     */
    public void addItems(List<ChatSection> itemsToAdd)
    {
        items.addAll(itemsToAdd);
        notifyDataSetChanged();
    }

    public void setItemActionListener(SwitchItemActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Every bind installs a new, empty SwitchChatListAdapter, so a recycled row does not keep
     * chats loaded for its previous section. The row is also put back as a new holder starts:
     * collapsed, arrow unturned, paging from page 0 and only the "see more" views and separator
     * shown. index is stored as that adapter's sectionIndex.
     */
    @Override
    public void onBindViewHolder(SwitchItemViewHolder holder, int index)
    {
        holder.titleText.setText(this.items.get(index).getTitle());
        // The second false collapses without animation, so a recycled row does not visibly close
        // as it scrolls in.
        holder.expandableLayout.setExpanded(false, false);
        holder.expandIcon.setRotation(0);
        holder.expandedPosition = 0;
        holder.expandable = true;
        holder.loading = false;
        holder.itemIndex = 0;
        holder.noConversationText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.seeMoreText.setVisibility(View.VISIBLE);
        holder.seeMoreLayout.setVisibility(View.VISIBLE);
        holder.separatorLine.setVisibility(View.VISIBLE);

        // A new manager is needed for each bind, because a LayoutManager can be attached to only
        // one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        holder.recyclerView.setLayoutManager(manager);

        SwitchChatListAdapter adapter = new SwitchChatListAdapter(new ArrayList<>(), index);
        adapter.setChatActionListener(this.fragment);

        holder.recyclerView.setAdapter(adapter);
        // The check keeps rebinds of the same recycled view from stacking one more divider each
        // time.
        if (holder.recyclerView.getItemDecorationCount() == 0)
        {
            holder.recyclerView.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL));
        }
    }

    /**
     * Every row uses one layout, so getItemViewType keeps the base value.
     */
    @Override
    public SwitchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_formal_chat_list_item, parent, false);
        this.context = parent.getContext();

        return new SwitchItemViewHolder(itemView);
    }

    /**
     * Base value 0 for every position.
     */
    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }
}

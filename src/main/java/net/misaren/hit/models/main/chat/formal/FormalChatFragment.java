/*
 * Shows the formal chat screen: a refreshable list of chat groups, each of which expands into its
 * own list of conversations, and opens a ConversationFragment when a conversation is tapped.
 * onCreateView binds the views, creates the FormalChatPresenter with this fragment, sets up the
 * outer FormalChatListAdapter and starts the first room load. Expand and see-more clicks from the
 * outer adapter are matched to their row's view holder, and that holder's views are handed to the
 * presenter to load that group's rooms. The fragment's items list is the same list object the
 * outer adapter holds, so both always see the same groups. setItems and the layout and
 * progress-bar getters are the public ways to update the list and its status views.
 */
package net.misaren.hit.models.main.chat.formal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FormalChatBinding;

import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Implements both click interfaces: row actions (expand, see more) come from
 * FormalChatListAdapter, and conversation taps come from every inner FormalChatItemsAdapter.
 */
public class FormalChatFragment extends Fragment implements FormalChatListAdapter.OnItemActionListener, FormalChatItemsAdapter.OnConversationClickListener {
    View rootView;
    FormalChatBinding binding;
    FormalChatPresenter presenter;
    /**
     * Shared with FormalChatListAdapter, which stores this same list; the click handlers read
     * group titles from it by the outer group position.
     */
    List<FormalChatGroup> items;
    FormalChatListAdapter adapter;
    /**
     * Turns a group's member list into JSON for the conversation arguments in onGroupClick.
     */
    Gson gson;
    @BindView(R.id.formal_chat_main_content)
    CoordinatorLayout formalChatMainContent;
    @BindView(R.id.formal_chat_refresh_layout)
    SwipeRefreshLayout formalChatRefreshLayout;
    @BindView(R.id.formal_chat_recycler_view)
    RecyclerView formalChatRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.formal_chat_disable_view)
    View formalChatDisableView;
    @BindView(R.id.formal_chat_progress_bar)
    AVLoadingIndicatorView formalChatProgressBar;

    public FormalChatFragment() {}

    @Override
    public void onExpandClick(FormalChatGroup item, int position) {
        // The holder is found by position so the presenter can work on this row's own expandable
        // layout, inner list, icon and see-more controls.
        FormalChatListAdapter.FormalChatViewHolder holder = (FormalChatListAdapter.FormalChatViewHolder) formalChatRecyclerView.findViewHolderForAdapterPosition(position);

        // A collapsed row is loaded and opened through the presenter with true as the first
        // argument; onSeeMoreClick passes false for the same group.
        if (!holder.getExpandableLayout().isExpanded()) {
            presenter.loadChatRooms(true, item.getId(), (FormalChatItemsAdapter) holder.getRecyclerView().getAdapter(), holder.getExpandableLayout(), holder.getExpandIcon(),
                    holder.getNoConversationText(), holder.getSeparateLine(), holder.getSeeMoreLayout(), holder.getSeeMoreText(),
                    holder.getProgressBar(), holder);
        } else {
            holder.getExpandableLayout().setExpanded(false);
            // rotateView turns the icon and returns a value that the holder keeps in itemPosition
            // and passes back on the next toggle.
            holder.setItemPosition(AppUtils.rotateView(holder.getExpandIcon(), holder.getItemPosition()));
            // The see-more text and layout appear again only when the layout reports state 0,
            // which happens after the collapse has run.
            holder.getExpandableLayout().setOnExpansionUpdateListener((expansionFraction, state) -> {
                if (state == 0) {
                    holder.getSeeMoreText().setVisibility(View.VISIBLE);
                    holder.getSeeMoreLayout().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onSeeMoreClick(FormalChatGroup item, int position) {
        FormalChatListAdapter.FormalChatViewHolder holder = (FormalChatListAdapter.FormalChatViewHolder) formalChatRecyclerView.findViewHolderForAdapterPosition(position);

        presenter.loadChatRooms(false, item.getId(), (FormalChatItemsAdapter) holder.getRecyclerView().getAdapter(), holder.getExpandableLayout(), holder.getExpandIcon(),
                holder.getNoConversationText(), holder.getSeparateLine(), holder.getSeeMoreLayout(), holder.getSeeMoreText(),
                holder.getProgressBar(), holder);
    }

    /**
     * These getters let code outside the fragment show the status views; refresh hides them again.
     */
    public LinearLayout getNoDataLayout(){
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout(){
        return noInternetLayout;
    }

    /**
     * Runs on the swipe gesture. Both empty-state layouts are hidden first, so an earlier
     * no-internet or no-data result does not stay on top of the reloaded list. It then repeats the
     * initial loadRooms(true, false) call.
     */
    public void refresh(){
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadRooms(true, false);
    }

    public void setupRecyclerView(){
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        formalChatRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Built on the fragment's own items list and given this fragment, which the adapter passes
        // to every inner FormalChatItemsAdapter as its conversation-click listener.
        adapter = new FormalChatListAdapter(items, this);
        adapter.setListener(this);
        formalChatRecyclerView.setAdapter(adapter);
        // The first load starts only after the adapter exists, because setItems writes through
        // adapter.
        presenter.loadRooms(true, false);
    }

    public void setupRefreshLayout(){
        formalChatRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        formalChatRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_formal_chat, container, false);
        // Fills the @BindView fields. setupRecyclerView and setupRefreshLayout use those fields,
        // so this call must run before them.
        ButterKnife.bind(this, rootView);

        // The data-binding object wraps the same inflated view, and the presenter becomes its view
        // model.
        binding = FormalChatBinding.bind(rootView);
        // The presenter and the items list must exist before setupRecyclerView, which builds the
        // adapter on items and calls presenter.loadRooms.
        presenter = new FormalChatPresenter(this);
        binding.setViewModel(presenter);
        items = new ArrayList<>();
        gson = new Gson();

        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }

    @Override
    public void onGroupClick(FormalChatItem item, int position, int clickedPosition) {
        // Opens a group conversation. position holds the outer group index, because
        // FormalChatItemsAdapter passes its roomType in that slot, so items.get(position) gives
        // the group's title.
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE ", 2);
        bundle.putInt("CHAT_FORM", 0);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", item.getName());
        // The whole member list is sent as a JSON string, while onNormalClick sends only one
        // member's person id.
        bundle.putString("CHAT_GROUP_ROOM_MEMBERS", gson.toJson(item.getMembers()));
        bundle.putString("CHAT_TYPE_TITLE", items.get(position).getTitle());
        Fragment conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);

        // A detached fragment has no activity, and in that case the tap does nothing.
        if(getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
            // add rather than replace keeps this list under the conversation. With the back-stack
            // entry, pressing back removes the conversation and shows the list again.
            transaction.add(R.id.main_content, conversationFragment, "CONVERSATION");
            transaction.addToBackStack("CHAT");
            transaction.commit();
        }
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return formalChatRefreshLayout;
    }

    @Override
    public void onNormalClick(FormalChatItem item, int position, int clickedPosition) {
        int i = 0;
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        // Room type 0 here and 2 in onGroupClick match the itemType values of single-user and
        // group rows.
        bundle.putInt("CHAT_ROOM_TYPE ", 0);
        bundle.putInt("CHAT_FORM", 0);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", item.getName());

        // Sends the person id of the first member whose level is not 2, then stops. For example,
        // levels [2, 1, 1] pick the second member. If every member has level 2, CHAT_ROOM_MEMBERS
        // is not put at all.
        for(i = 0; i < item.getMembers().size(); i++){
            if(item.getMembers().get(i).getLevel() != 2) {
                bundle.putString("CHAT_ROOM_MEMBERS", item.getMembers().get(i).getPersonId());
                break;
            }
        }
        bundle.putString("CHAT_TYPE_TITLE", items.get(position).getTitle());
        Fragment conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);

        if(getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out
                    , android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.add(R.id.main_content, conversationFragment, "CONVERSATION");
            transaction.addToBackStack("CHAT");
            transaction.commit();
        }
    }

    /**
     * With clear set to true, the old groups are removed before the new ones are added; with
     * false, the new groups are appended after the existing ones.
     */
    public void setItems(List<FormalChatGroup> items, boolean clear){
        if (clear)
            adapter.clearItems();
        adapter.addItems(items);
    }

    public AVLoadingIndicatorView getProgressBar(){
        return formalChatProgressBar;
    }
}

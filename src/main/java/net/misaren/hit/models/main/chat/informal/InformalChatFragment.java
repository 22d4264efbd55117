/*
 * Hosts the informal chat list. onCreateView inflates the layout, binds the views, creates the
 * presenter and the room list, then sets up the recycler and pull-to-refresh in that order,
 * because setupRecyclerView needs both the presenter and the list. The presenter fetches pages and
 * hands them back through updateChatList, and it toggles the no-data, no-internet and progress
 * views through the getters. Tapping a row builds a bundle describing the room and adds a
 * conversation fragment on top with fade animations, on the back stack under "CHAT".
 */
package net.misaren.hit.models.main.chat.informal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.InformalChatFragmentBinding;

import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.mhit.R;

public class InformalChatFragment extends Fragment implements InformalChatAdapter.ChatItemListener {

    /**
     * Created in onCreateView and handed to the adapter, which keeps and edits this same list.
     */
    List<ChatRoom> chatRooms;

    @BindView(R.id.informal_chat_main_content)
    CoordinatorLayout informalChatMainContent;
    @BindView(R.id.informal_chat_disable_view)
    View informalChatDisableView;
    @BindView(R.id.informal_chat_refresh_layout)
    SwipeRefreshLayout informalChatRefreshLayout;
    @BindView(R.id.informal_chat_recycler_view)
    RecyclerView informalChatRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    InformalChatPresenter presenter;
    InformalChatFragmentBinding binding;
    View rootView;

    /**
     * Turns group members into JSON for the conversation arguments.
     */
    Gson gson;

    /**
     * Null until setupRecyclerView runs; loadChatsIfAdapterReady checks it, and the presenter
     * reads its item count after a failure.
     */
    InformalChatAdapter adapter;

    @BindView(R.id.informal_chat_progress_bar)
    AVLoadingIndicatorView informalChatProgressBar;

    public InformalChatFragment() {
    }

    @Override
    public void onNormalChatClick(ChatRoom chatRoom, int position) {
        Bundle bundle = new Bundle();

        bundle.putString("id", chatRoom.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE ", 0);
        bundle.putInt("CHAT_FORM", 1);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", chatRoom.getName());
        // Sends the id of the first member whose level is not 2; if every member has level 2, no
        // member id is added. Example: levels [2, 1] send the second member's id.
        for (int i = 0; i < chatRoom.getMembers().size(); i++) {
            if (chatRoom.getMembers().get(i).getLevel() != 2) {
                bundle.putString("CHAT_ROOM_MEMBERS", chatRoom.getMembers()
                        .get(i).getPersonId());
                break;
            }
        }
        // The fragment must be attached here, since the title is read from the activity's
        // resources.
        bundle.putString("CHAT_TYPE_TITLE", getActivity().getResources()
                .getString(R.string.informal__));

        Fragment conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);

        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
            // Uses add rather than replace, so this list stays under the conversation, and popping
            // the "CHAT" back stack entry returns to it.
            fragmentTransaction.add(R.id.main_content, conversationFragment, "CONVERSATION");
            fragmentTransaction.addToBackStack("CHAT");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onGroupChatClick(ChatRoom chatRoom, int position) {
        Bundle bundle = new Bundle();

        bundle.putString("id", chatRoom.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE ", 2);
        bundle.putInt("CHAT_FORM", 1);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", chatRoom.getName());
        // Group rooms pass the whole member list as JSON instead of a single person id.
        bundle.putString("CHAT_GROUP_ROOM_MEMBERS", gson.toJson(chatRoom.getMembers()));
        bundle.putString("CHAT_TYPE_TITLE", getActivity().getResources()
                .getString(R.string.informal__));

        Fragment conversationFragment = new ConversationFragment();
        conversationFragment.setArguments(bundle);

        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.add(R.id.main_content, conversationFragment, "CONVERSATION");
            fragmentTransaction.addToBackStack("CHAT");
            fragmentTransaction.commit();
        }
    }

    public SwipeRefreshLayout getInformalChatRefreshLayout() {
        return informalChatRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Runs for pull-to-refresh and for the presenter's showRefreshing: it hides both empty-state
     * layouts, then asks for the first page again with refresh true, so the adapter is cleared
     * when the result arrives.
     */
    public void resetAndLoadChats() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadChats(true);
    }

    public void loadChatsIfAdapterReady() {
        if (adapter != null) {
            presenter.loadChats(true);
        }
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        informalChatRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives the same list object, so chatRooms must already exist when this
        // runs.
        adapter = new InformalChatAdapter(chatRooms);

        adapter.setListener(this);
        informalChatRecyclerView.setAdapter(adapter);
        informalChatRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        // Asks for the first page without refresh; the presenter's canLoad flag keeps this load
        // and scroll-triggered loads from running at the same time.
        presenter.loadChats(false);

        informalChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int mLastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // Loads the next page when the number of rows on screen plus the first visible
                    // position comes within 15 of the total. Example: 8 on screen, first at 20, 40
                    // items gives 28 >= 25, so it loads.
                    if ((visibleItemCount + mLastVisibleItem) >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadChats(false);
                    }
                }
            }
        });
    }

    public void setupRefreshLayout() {
        informalChatRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        informalChatRefreshLayout.setOnRefreshListener(
                this::resetAndLoadChats
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_informal_chat, container, false);
        ButterKnife.bind(this, rootView);
        binding = InformalChatFragmentBinding.bind(rootView);
        presenter = new InformalChatPresenter(InformalChatFragment.this);

        // Set presenter to layout
        binding.setViewModel(presenter);

        chatRooms = new ArrayList<>();
        gson = new Gson();

        // Setup recycler view
        setupRecyclerView();

        // Setup refresh layout
        setupRefreshLayout();

        return rootView;
    }

    public AVLoadingIndicatorView getInformalChatProgressBar() {
        return informalChatProgressBar;
    }

    /**
     * Called by the presenter after a successful fetch; on refresh the list is cleared before the
     * new page is appended, so a refresh shows only page zero.
     */
    public void updateChatList(List<ChatRoom> chatRooms, boolean refresh) {
        if (refresh)
            adapter.clear();

        adapter.addChatRooms(chatRooms);
    }
}

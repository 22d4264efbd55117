/*
 * Screen that lists chat sections, expands each one into its chats and opens a chat when one is
 * tapped. onCreateView binds views with ButterKnife and data binding, creates the presenter, reads
 * personId, hides the activity's top and bottom bars and then sets up the list, which at once asks
 * the presenter for sections; pull-to-refresh asks again. The presenter hands sections back
 * through updateSections, and it loads a section's chats when this fragment forwards an expand or
 * see-more tap with the row's nested adapter, views and holder. A chat tap adds a
 * ConversationFragment over main_content on the back stack.
 */
package net.misaren.hit.models.main.chat.conversation.switchformalconversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.databinding.FragmentSwitchConversationFormalBinding;

import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class SwitchConversationFormalFragment extends Fragment implements SwitchConversationAdapter.SwitchItemActionListener,
        SwitchChatListAdapter.ChatActionListener
{
    @BindView(R.id.switch_formal_conversation_chat_main_content)
    CoordinatorLayout switchFormalConversationChatMainContent;

    @BindView(R.id.switch_formal_conversation_chat_refresh_layout)
    SwipeRefreshLayout switchFormalConversationChatRefreshLayout;

    @BindView(R.id.switch_formal_conversation_chat_recycler_view)
    RecyclerView switchFormalConversationChatRecyclerView;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.switch_formal_conversation_chat_disable_view)
    View switchFormalConversationChatDisableView;

    @BindView(R.id.switch_formal_conversation_chat_progress_bar)
    AVLoadingIndicatorView switchFormalConversationChatProgressBar;

    /**
     * The same list object the adapter changes, so sections.get(position) in the chat tap handlers
     * sees the sections now shown.
     */
    List<ChatSection> sections;

    SwitchConversationAdapter adapter;

    View rootView;

    Gson gson;

    FragmentSwitchConversationFormalBinding binding;

    SwitchFormalConversationPresenter presenter;

    Bundle arguments;

    /**
     * Stays empty unless the arguments carry personId; it is sent with every conversation load.
     */
    String personId = "";

    /**
     * Looks up the row's holder by its position. A closed row is opened by
     * presenter.loadConversations, with true here and false from onSeeMore, along with the nested
     * adapter, views and holder; an open row is closed here.
     */
    @Override
    public void onExpandToggle(ChatSection section, int parentIndex)
    {
        SwitchConversationAdapter.SwitchItemViewHolder vh = (SwitchConversationAdapter.SwitchItemViewHolder) this.switchFormalConversationChatRecyclerView.findViewHolderForAdapterPosition(parentIndex);

        if (!vh.getExpandableLayout().isExpanded())
        {
            this.presenter.loadConversations(true, section.getId(), this.personId, (SwitchChatListAdapter) vh.getRecyclerView().getAdapter(),
                    vh.getExpandableLayout(), vh.getExpandIcon(), vh.getNoConversationText(), vh.getSeparatorLine(),
                    vh.getSeeMoreLayout(), vh.getSeeMoreText(), vh.getProgressBar(), vh);
        }
        else
        {
            // The one-argument setExpanded animates the close.
            vh.getExpandableLayout().setExpanded(false);
            // rotateView turns the arrow from the stored position, and its return value becomes
            // the new stored position.
            vh.setExpandedPosition(AppUtils.rotateView(vh.getExpandIcon(), vh.getExpandedPosition()));

            // Setting the listener on each close replaces any earlier one; the see-more views come
            // back only when the close has finished, not at once.
            vh.getExpandableLayout().setOnExpansionUpdateListener((expansionFraction, state) ->
            {
                // state 0: the layout is fully collapsed
                if (state == 0)
                {
                    vh.getSeeMoreText().setVisibility(View.VISIBLE);
                    vh.getSeeMoreLayout().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Forwards the same row parts as opening, but with false; the holder, whose loading and page
     * fields last until the row is rebound, goes along too.
     */
    @Override
    public void onSeeMore(ChatSection section, int parentIndex)
    {
        SwitchConversationAdapter.SwitchItemViewHolder vh = (SwitchConversationAdapter.SwitchItemViewHolder) this.switchFormalConversationChatRecyclerView.findViewHolderForAdapterPosition(parentIndex);

        this.presenter.loadConversations(false, section.getId(), this.personId, (SwitchChatListAdapter) vh.getRecyclerView().getAdapter(),
                vh.getExpandableLayout(), vh.getExpandIcon(), vh.getNoConversationText(), vh.getSeparatorLine(),
                vh.getSeeMoreLayout(), vh.getSeeMoreText(), vh.getProgressBar(), vh);
    }

    //region Getters
    public LinearLayout getNoInternetLayout()
    {
        return this.noInternetLayout;
    }

    public AVLoadingIndicatorView getProgressBar()
    {
        return this.switchFormalConversationChatProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout()
    {
        return this.switchFormalConversationChatRefreshLayout;
    }

    public LinearLayout getNoDataLayout()
    {
        return this.noDataLayout;
    }
    //endregion

    //region Refresh Layout Listener
    public void onRefresh()
    {
        this.noInternetLayout.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.GONE);
        this.presenter.loadCategories(true);
    }
    //endregion

    //region Setup Recycler View and Refresh Layout
    public void setupRecyclerView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        this.switchFormalConversationChatRecyclerView.setLayoutManager(manager);

        this.adapter = new SwitchConversationAdapter(this.sections, this);
        this.adapter.setItemActionListener(this);

        this.switchFormalConversationChatRecyclerView.setAdapter(this.adapter);

        this.presenter.loadCategories(true);
    }

    public void setupRefreshLayout()
    {
        this.switchFormalConversationChatRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The swipe gesture calls onRefresh.
        this.switchFormalConversationChatRefreshLayout.setOnRefreshListener(this::onRefresh);
    }
    //endregion


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The root view is kept so that ButterKnife and data binding both bind the same inflated
        // tree.
        this.rootView  =  inflater.inflate(R.layout.fragment_switch_conversation_formal , container , false);

        ButterKnife.bind(this, this.rootView);
        this.binding = FragmentSwitchConversationFormalBinding.bind(this.rootView);
        // Created before setupRecyclerView, which calls presenter.loadCategories.
        this.presenter = new SwitchFormalConversationPresenter(this);
        this.binding.setViewModel(this.presenter);

        // Must exist before setupRecyclerView hands this list to the adapter.
        this.sections = new ArrayList<>();
        this.gson = new Gson();
        this.arguments = getArguments();

        if (this.arguments != null)
        {
            // With a missing key, personId stays empty.
            this.personId = this.arguments.getString("personId", "");
        }

        // The host activity is cast to MainActivity, so it must be one.
        if (getActivity() != null)
        {
            ((MainActivity) getActivity()).getTopBarView().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getBottomBarView().setVisibility(View.GONE);
        }

        this.setupRecyclerView();
        this.setupRefreshLayout();

        return this.rootView;
    }

    /**
     * Opens a user chat with room type 0, the same code as the user card type. The section title
     * comes from sections at parentAdapterPosition, which is the nested adapter's sectionIndex,
     * that is, the row index when the row was bound.
     */
    @Override
    public void onUserChatClick(ChatSummary item, int parentAdapterPosition, int childAdapterPosition)
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE ", 0);
        bundle.putInt("CHAT_FORM", 0);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", item.getName());
        bundle.putBoolean("IS_FROM_SWITCH", true);

        Fragment fragment = new ConversationFragment();
        bundle.putString("CHAT_TYPE_TITLE", this.sections.get(parentAdapterPosition).getTitle());
        fragment.setArguments(bundle);

        // Without an attached activity, nothing opens.
        if (getActivity() != null)
        {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in , android.R.animator.fade_out , android.R.animator.fade_in , android.R.animator.fade_out);

            // add, not replace, so this fragment keeps its view under the conversation.
            transaction.add(R.id.main_content , fragment , "CONVERSATION");
            // Back pops the conversation and returns to this list.
            transaction.addToBackStack("CHAT");
            transaction.commit();
        }
    }

    /**
     * Group variant of onUserChatClick. It differs in room type 2 and the member list sent as Gson
     * JSON; the room is formal too (CHAT_FORM 0).
     */
    @Override
    public void onGroupChatClick(ChatSummary item, int parentAdapterPosition, int childAdapterPosition)
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
        bundle.putInt("CHAT_ROOM_TYPE ", 2);
        bundle.putInt("CHAT_FORM", 0);
        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        bundle.putString("CHAT_NAME", item.getName());

        // The group's members go to the conversation as one JSON string.
        bundle.putString("CHAT_GROUP_ROOM_MEMBERS", this.gson.toJson(item.getMembers()));
        bundle.putBoolean("IS_FROM_SWITCH", true);

        bundle.putString("CHAT_TYPE_TITLE", this.sections.get(parentAdapterPosition).getTitle());
        Fragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);

        if (getActivity() != null)
        {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(android.R.animator.fade_in , android.R.animator.fade_out , android.R.animator.fade_in , android.R.animator.fade_out);
            transaction.add(R.id.main_content , fragment , "CONVERSATION");
            transaction.addToBackStack("CHAT");
            transaction.commit();
        }
    }

    /**
     * A refresh replaces all sections; otherwise the new ones are appended. Each call redraws
     * every row, and rebinding gives each row a fresh, empty chat list.
     */
    public void updateSections(List<ChatSection> items, boolean isRefresh)
    {
        if (isRefresh)
        {
            this.adapter.clearItems();
        }

        this.adapter.addItems(items);
    }
}

/*
 * Lets the user pick people to add to a group conversation, using a paged vertical list of
 * candidates, a horizontal strip of those picked, and the host MainActivity's search view to
 * filter candidates. onCreateView builds the presenter, both lists and the search view before it
 * calls setupSearchView, setupParticipantList and setupAddedParticipantList, which depend on them.
 * The presenter is driven through loadMembers, reads views through the public getters and hands
 * rows back through showParticipants. Tapping a candidate flips its checked flag and adds it to or
 * removes it from the strip; the separator and done button appear on each pick and are hidden once
 * addedParticipants is empty.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers.addnewchatgroupmembers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentAddNewChatGroupMembersBinding;

import net.misaren.hit.models.main.chat.newconversation.model.Participant;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AddNewChatGroupMembersFragment extends Fragment implements ParticipantAdapter.ParticipantClickListener, AddedParticipantsAdapter.ParticipantClickListener{

    View rootView;
    FragmentAddNewChatGroupMembersBinding binder;
    AddNewChatGroupMembersPresenter presenter;

    ParticipantAdapter participantAdapter;
    /**
     * This is the same list object that ParticipantAdapter holds, so the adapter's clear, add and
     * replace calls change it in place, and the id lookup in onParticipantClick searches whatever
     * rows are currently loaded.
     */
    List<ChatParticipant> participants;

    AddedParticipantsAdapter addedParticipantAdapter;
    /**
     * Picked participants; the list is handed to AddedParticipantsAdapter and checked for
     * emptiness to decide when to hide the separator line and done button.
     */
    List<ChatParticipant> addedParticipants;

    private MaterialSearchView searchView;
    private SuggestionAdapter suggestionAdapter;
    Drawable backIcon;
    Bundle arguments;
    /**
     * Last query that was submitted or picked from a suggestion; it starts empty, the same value
     * passed to loadMembers when no search is active.
     */
    private String searchQuery = "";

    /**
     * Supplies suggestion data to the search view; it is created in onCreateView before
     * setupSearchView uses it.
     */
    SearchLoader contactSearcher;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.add_new_chat_group_member_main_content)
    CoordinatorLayout addNewChatGroupMemberMainContent;
    @BindView(R.id.add_new_chat_group_member_refresh_layout)
    SwipeRefreshLayout addNewChatGroupMemberRefreshLayout;
    @BindView(R.id.add_new_chat_group_member_added_participant_card)
    ConstraintLayout addNewChatGroupMemberAddedParticipantCard;
    @BindView(R.id.add_new_chat_group_member_added_participant_recycler_view)
    RecyclerView addNewChatGroupMemberAddedParticipantRecyclerView;
    @BindView(R.id.add_new_chat_group_member_participant_recycler_view)
    RecyclerView addNewChatGroupMemberParticipantRecyclerView;
    @BindView(R.id.add_new_chat_group_member_disable_view)
    View addNewChatGroupMemberDisableView;
    @BindView(R.id.add_new_chat_group_member_progress_bar)
    AVLoadingIndicatorView addNewChatGroupMemberProgressBar;
    @BindView(R.id.add_new_chat_group_member_recycler_separate_line)
    View addNewChatGroupMemberRecyclerSeparateLine;
    @BindView(R.id.add_new_chat_group_member_done_fab)
    FloatingActionButton addNewChatGroupMemberDoneFab;

    /**
     * To setup searchView
     */
    private void setupSearchView() {
        //Load the back icon based on Current language direction
        String appLang = AppPreferences.getInstance().getString("APP_LANG","en");
        if(getActivity() != null){
            // Only "en", which is also the default when APP_LANG is unset, gets the left arrow;
            // any other stored value gets the right arrow.
            if(appLang.equals("en")){
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
            }
            else{
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
            }
        }
        searchView.setBackIcon(backIcon);
        searchView.setHint(getActivity().getString(R.string.search));
        // onQueryTextChange later feeds this adapter fresh suggestions through filterSuggestions
        // as results arrive.
        suggestionAdapter = new SuggestionAdapter(getActivity(), null, null, true);
        searchView.setAdapter(suggestionAdapter);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String query) {
                // An empty query loads nothing and returns false; any other text starts a
                // suggestion load whose result arrives in the callback below.
                if (!query.equals("")) {
                    contactSearcher.loadChatConversations(query, 5, new SearchLoader.ConversationCallback() {
                        @Override
                        public void onConversationsLoaded(List<Participant> conversations) {
                            // A null result, or one that arrives after the search view has closed,
                            // is dropped so suggestions do not reappear on a closed search.
                            if (conversations != null && searchView.isSearchOpen()) {
                                // Each suggestion is the body text of one loaded Participant, in
                                // the order returned; for example, three results give a
                                // three-element array.
                                String[] suggestions = new String[conversations.size()];
                                for (int a = 0; a < conversations.size(); a++) {
                                    suggestions[a] = conversations.get(a).getBody();
                                }
                                suggestionAdapter.filterSuggestions(query, suggestions);
                                searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        searchView.dismissSuggestions();
                                        // Uses the tapped suggestion text rather than the typed
                                        // prefix; this local shadows the outer query.
                                        String query = parent.getItemAtPosition(position).toString();

                                        searchQuery = query;
                                        suggestionAdapter.filtering = true;
                                        // Passing false only fills the search box and does not
                                        // trigger onQueryTextSubmit, so the load below runs once.
                                        searchView.setQuery(query, false);

                                        // Clearing the shared list first makes the filtered first
                                        // page replace the earlier rows instead of following them;
                                        // paging state is then reset so scrolling can load later
                                        // pages.
                                        participantAdapter.clearParticipants();
                                        presenter.loadMembers(true, searchQuery, true);
                                        presenter.pageIndex = 0;
                                        presenter.canLoad = true;
                                    }
                                });

                            }
                        }
                    });
                    return true;
                }
                else {
                    return false;
                }
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                //Do searching for the entered text
                searchQuery = query;
                // Same sequence as picking a suggestion: hide suggestions, empty the list, load
                // the first filtered page, reset paging.
                searchView.dismissSuggestions();
                participantAdapter.clearParticipants();
                presenter.loadMembers(true, query, true);
                presenter.pageIndex = 0;
                presenter.canLoad = true;

                return true;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search reloads the unfiltered list with an empty query.
                presenter.loadMembers( true, "", false);
            }
        });
    }

    public AVLoadingIndicatorView getProgressBar(){
        return addNewChatGroupMemberProgressBar;
    }

    /**
     * Returns the refresh layout
     */
    public SwipeRefreshLayout getRefreshLayout(){
        return addNewChatGroupMemberRefreshLayout;
    }

    public List<ChatParticipant> getAddedParticipants(){
        return addedParticipants;
    }

    public LinearLayout getNoInternetLayout(){return noInternetLayout;}

    /**
     * Empty when the arguments lack "id", and null when the fragment has no arguments at all.
     */
    public String getConversationId(){return conversationId;}

    String conversationId;

    /**
     * Needs addedParticipants to exist and registers this fragment to receive onParticipantClick
     * when a picked participant is tapped.
     */
    public void setupAddedParticipantList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addNewChatGroupMemberAddedParticipantRecyclerView.setLayoutManager(layoutManager);

        addedParticipantAdapter = new AddedParticipantsAdapter(addedParticipants);
        addedParticipantAdapter.setListener(this);
        addNewChatGroupMemberAddedParticipantRecyclerView.setAdapter(addedParticipantAdapter);

    }

    /**
     * Wires the candidate list to the shared participants list, starts the first load with an
     * empty query and adds load-on-scroll; it needs presenter and participants, which onCreateView
     * creates first.
     */
    public void setupParticipantList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        addNewChatGroupMemberParticipantRecyclerView.setLayoutManager(layoutManager);

        participantAdapter = new ParticipantAdapter(participants);
        participantAdapter.setOnParticipantClickListener(this);
        addNewChatGroupMemberParticipantRecyclerView.setAdapter(participantAdapter);

        presenter.loadMembers(true, "", false);

        //Add a divider line to the recyclerview
        DividerItemDecoration lineDivider = new DividerItemDecoration(getContext(),1 /*Vertical*/); //For vertical divider line
        addNewChatGroupMemberParticipantRecyclerView.addItemDecoration(lineDivider);

        //Apply listener to the recyclerview
        addNewChatGroupMemberParticipantRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Check for scroll down
                if (dy > 0) {
                    // Only downward scrolls (dy > 0) hide the no-internet view and may trigger a
                    // load; upward scrolls do nothing.
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // The next page loads once the last visible row is within 15 of the end.
                    // Example: 10 rows visible from position 20 with 40 loaded gives 30 >= 25, so
                    // a load starts; from position 5 it gives 15 < 25, so nothing happens.
                    if ((pastVisibleItems + visibleItemCount) >= (totalItemCount - 15)) {
                        //Load the next page
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadMembers( false, "", false);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable the options menu for this fragment
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_new_chat_group_members, container, false);

        ButterKnife.bind(this, rootView);
        //Bind the layout to the presenter
        binder = FragmentAddNewChatGroupMembersBinding.bind(rootView);

        presenter = new AddNewChatGroupMembersPresenter(this);
        binder.setViewModel(presenter);

        // The swipe-to-refresh gesture is turned off, but the layout is still exposed through
        // getRefreshLayout.
        addNewChatGroupMemberRefreshLayout.setEnabled(false);

        // Both lists must exist before the setup methods hand them to the adapters.
        participants = new ArrayList<>();

        addedParticipants = new ArrayList<>();

        contactSearcher = new SearchLoader();

        arguments = getArguments();
        if(arguments != null){
            conversationId = arguments.getString("id", "");

        }

        //Hide the main toolbar views, show the back arrow and set the title
        if(getActivity() != null){
            ((MainActivity)getActivity()).getChatVideoCall().setVisibility(View.GONE);
            ((MainActivity)getActivity()).getChatInfoIcon().setVisibility(View.GONE);
            ((MainActivity)getActivity()).getChatPhoneCall().setVisibility(View.GONE);
            ((MainActivity)getActivity()).getToolBarAvatar().setVisibility(View.GONE);

            ((MainActivity)getActivity()).showBackButton(true);
            ((MainActivity)getActivity()).getMainToolbar().setTitle(getString(R.string.add_members));

            searchView = ((MainActivity)getActivity()).getSearchView();
        }

        arguments = getArguments();

        // Order matters: setupSearchView needs searchView and contactSearcher,
        // setupParticipantList needs presenter and participants and starts the first load, and
        // setupAddedParticipantList needs addedParticipants.
        setupSearchView();
        setupParticipantList();
        setupAddedParticipantList();

        return rootView;
    }

    /**
     * Shows the search action in the menu
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search item is revealed only when the current menu contains one; other items are
        // left unchanged.
        if (item != null)
            item.setVisible(true);
    }

    /**
     * Callback from AddedParticipantsAdapter, the only interface here that declares
     * onParticipantClick, fired when a picked participant is tapped in the strip; the position is
     * used as an index into that strip. The participant is unchecked and removed there, then the
     * same person is found in the candidate list by id and that row is rebound so its check icon
     * disappears. If the person is not on the loaded pages, for example after a search replaced
     * the list, only the strip changes.
     */
    @Override
    public void onParticipantClick(ChatParticipant participant, int mainParticipantPosition) {
        int previousPosition = -1;
        //To set participant unchecked
        participant.setChecked(false);

        //To remove participant from added participant list
        removeAddedParticipant(mainParticipantPosition);

        //To update participant in participant list
        //Find the previous position of the participant
        for(int a = 0;a < participants.size(); a++){
            // Matches on id rather than object identity, because after a reload the candidate list
            // may hold a different object for the same person.
            if(participants.get(a).getId().equals(participant.getId())){
                previousPosition = a;
                break;
            }
        }
        if(previousPosition >= 0){
            updateParticipant(participants.get(previousPosition), previousPosition);
        }
        
        if(addedParticipants.size() == 0){
            addNewChatGroupMemberRecyclerSeparateLine.setVisibility(View.GONE);
            addNewChatGroupMemberDoneFab.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds one candidate row so a changed checked flag shows; position must be a valid index
     * into participants.
     */
    public void updateParticipant(ChatParticipant participant, int position){
        participantAdapter.replaceParticipant(participant, position);
    }

    public CoordinatorLayout getMainContent(){
        return addNewChatGroupMemberMainContent;
    }
    /**
     * Used to remove participant from added_participant_recyclerview
     */
    public  void removeAddedParticipant(int position) {
        addedParticipantAdapter.removeItem(position);
    }

    public View getDisableView(){
        return addNewChatGroupMemberDisableView;
    }

    /**
     * To toggle whether a participant is checked
     */
    @Override
    public void onParticipantSelected(ChatParticipant participant, int mainParticipantPosition) {
        // Callback from ParticipantAdapter when a candidate row is tapped. A checked participant
        // is unchecked and removed from the strip, and an unchecked one is checked and appended to
        // it; either way the row at mainParticipantPosition is rebound so its check icon matches.
        int adddedParticipantPosition = 0;
        //To determine which participant be removed or added
        if(participant.isChecked()){
            //To set participant unchecked
            participant.setChecked(false);
            //Find the position of the participant to be removed
            for(int a = 0;a < addedParticipants.size(); a++){
                if(addedParticipants.get(a).getId().equals(participant.getId())){
                    adddedParticipantPosition = a;
                    break;
                }
            }
            removeAddedParticipant(adddedParticipantPosition);

            if(addedParticipants.size() == 0){
                addNewChatGroupMemberRecyclerSeparateLine.setVisibility(View.GONE);
                addNewChatGroupMemberDoneFab.setVisibility(View.GONE);
            }

        }
        else{
            //To set participant checked
            participant.setChecked(true);

            //Add to addedParticipantAdapter
            addAddedParticipant(participant);
            // Set on every pick, even when already visible.
            addNewChatGroupMemberRecyclerSeparateLine.setVisibility(View.VISIBLE);
            addNewChatGroupMemberDoneFab.setVisibility(View.VISIBLE);
        }
        updateParticipant(participant, mainParticipantPosition);
    }

    public  void addAddedParticipant(ChatParticipant participant) {
        addedParticipantAdapter.addParticipant(participant);
    }

    /**
     * When pullToRefresh is true the current rows are replaced; when false the new rows are
     * appended, so a second page of 20 after a first page of 20 leaves 40 rows.
     */
    public void showParticipants(List<ChatParticipant> partners, boolean pullToRefresh){
        if(pullToRefresh){
            participantAdapter.clearParticipants();
        }
        participantAdapter.addParticipants(partners);
    }
}

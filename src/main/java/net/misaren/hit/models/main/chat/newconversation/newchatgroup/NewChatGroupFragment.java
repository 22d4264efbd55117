/*
 * Screen for choosing the members of a new group chat, hosted in MainActivity. It pages candidate
 * users into a vertical list through NewChatGroupPresenter and keeps the chosen ones in a
 * horizontal strip above it. Tapping a candidate toggles its checked flag and adds it to or
 * removes it from the strip. Tapping a strip item removes it and unchecks the matching candidate
 * by id. The Next button and separator appear when someone is chosen and disappear when the strip
 * empties. MainActivity's shared search view feeds suggestions and queries that restart the
 * candidate list, and the drawer stays locked closed while this screen is resumed.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NewChatGroupBinding;

import net.misaren.hit.models.main.chat.newconversation.model.Participant;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class NewChatGroupFragment extends Fragment implements NewChatGroupParticipantAdapter.OnParticipantClickListener, ParticipantAddedAdapter.OnAddedParticipantClickListener {

    View rootView;
    @BindView(R.id.new_chat_group_participant_recyclerView)
    RecyclerView newChatGroupParticipantRecyclerView;
    @BindView(R.id.new_chat_group_added_participant_recyclerView)
    RecyclerView newChatGroupAddedParticipantRecyclerView;
    @BindView(R.id.new_chat_group_added_participant_card)
    ConstraintLayout newChatGroupAddedParticipantCard;
    @BindView(R.id.new_chat_group_progress_bar)
    AVLoadingIndicatorView newChatGroupProgressBar;
    @BindView(R.id.new_chat_group_disable_view)
    View newChatGroupDisableView;
    @BindView(R.id.new_chat_group_recycler_separate_line)
    View newChatGroupRecyclerSeparateLine;
    @BindView(R.id.newChatNextFab)
    FloatingActionButton newChatNextFab;
    @BindView(R.id.new_chat_group_main_content)
    CoordinatorLayout newChatGroupMainContent;
    @BindView(R.id.new_chat_group_refresh_layout)
    SwipeRefreshLayout newChatGroupRefreshLayout;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    /**
     * participants backs the candidate list adapter and addedParticipants backs the chosen strip.
     * Both are created in onCreateView before the adapters that receive them.
     */
    List<ChatGroupParticipant> participants;
    List<ChatGroupParticipant> addedParticipants;


    ParticipantAddedAdapter addedParticipantAdapter;
    NewChatGroupParticipantAdapter participantAdapter;
    SearchLoader searchRepository;
    /**
     * The query the list is currently filtered by. Empty means the unfiltered list, and scrolling
     * passes it on so later pages keep the same filter.
     */
    private String lastQuery="";

    private com.miguelcatalan.materialsearchview.MaterialSearchView searchView;
    private SuggestionAdapter searchAdapter;
    NewChatGroupPresenter presenter;
    NewChatGroupBinding binding;
    Bundle args;
    DrawerLayout drawerLayout;
    Drawable backIcon;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity. The drawer is locked closed as soon as
        // the fragment attaches, before any view exists.
        MainActivity activity = (MainActivity) context;
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_new_chat_group, container, false);
        ButterKnife.bind(this,rootView);

        binding = NewChatGroupBinding.bind(rootView);
        // presenter must exist before setupParticipants runs, since that method starts the first
        // load through it.
        presenter = new NewChatGroupPresenter(this);
        binding.setModel(presenter);
        // Swipe-to-refresh is switched off. The layout stays reachable through getRefreshLayout.
        newChatGroupRefreshLayout.setEnabled(false);
        addedParticipants = new ArrayList<>();
        participants = new ArrayList<>();
        searchRepository = new SearchLoader();

        if (getActivity() != null)
        {
            ((MainActivity) getActivity()).getNavigationBar().setVisibility(View.GONE);
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.new_room_group));
            // setupSearchView uses this reference, so it needs the activity to be present at this
            // point.
            searchView = ((MainActivity) getActivity()).getSearchView();
        }

        if(AppUtils.getAppLanguage().equals("ar"))
        {
            newChatNextFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_left_arrow));
        }
        else
        {
            newChatNextFab.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow));
        }
        args = getArguments();
        setupSearchView();
        setupParticipants();
        setupAddedParticipants();

        return rootView;
    }

    private void setupSearchView() {

        // The back icon direction comes from the APP_LANG preference, defaulting to "en", while
        // the Next button in onCreateView uses AppUtils.getAppLanguage. "en" gets the left arrow
        // and any other value gets the right arrow.
        String appLang = AppPreferences.getInstance().getString("APP_LANG", "en");
        if(getActivity()!=null)
        if(appLang.equals("en"))
        {
            backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
        }
        else
        {
            backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
        }
        searchView.setBackIcon(backIcon);
        searchView.setHint(getActivity().getString(R.string.search));
        searchAdapter = new SuggestionAdapter(getActivity(), null, null,true);
        searchView.setAdapter(searchAdapter);

        searchView.setOnQueryTextListener(new com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Each non-empty change calls SearchLoader with the text and 5. An empty text
                // returns false and leaves the list as it is.
                if(!newText.equals("")) {
                    searchRepository.loadChatConversations(newText, 5, (SearchLoader.ConversationCallback) responses -> {
                        if (responses != null)
                            if (searchView.isSearchOpen()) {

                                // Each result's getBody text becomes one suggestion string, in
                                // response order.
                                String[] array = new String[responses.size()];
                                for (int i = 0; i < responses.size(); i++)
                                    array[i] = responses.get(i).getBody();

                                searchAdapter.filterSuggestions(newText, array);
                                // The item-click listener is set again on every response. Picking
                                // a suggestion loads the list like a submit of that text, but
                                // onQueryTextSubmit does not fire because setQuery is called with
                                // submit false.
                                searchView.setOnItemClickListener((parent, view, position, id) -> {
                                    searchView.dismissSuggestions();
                                    lastQuery = parent.getItemAtPosition(position).toString();
                                    searchAdapter.filtering = true;
                                    searchView.setQuery(lastQuery, false);
                                    participantAdapter.clearParticipants();
                                    presenter.loadParticipants(true, lastQuery, true);
                                    presenter.page = 0;
                                    presenter.idle = true;
                                });
                            }
                    });
                    return true;
                }
                else
                    return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submit stores the query for paging, clears the visible list and starts a first
                // load in search mode.
                lastQuery = query;
                searchView.dismissSuggestions();
                participantAdapter.clearParticipants();
                presenter.loadParticipants(true, query, true);
                presenter.page = 0;
                presenter.idle = true;
                return true;
            }
        });

        searchView.setOnSearchViewListener(new com.miguelcatalan.materialsearchview.MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing search drops the filter and reloads the full list from the start.
                lastQuery = "";
                presenter.loadParticipants(true, "", false);
            }
        });
    }

    public AVLoadingIndicatorView getProgressBar()
    {
        return newChatGroupProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout()
    {
        return newChatGroupRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {

        return noInternetLayout;
    }

    public Bundle getArgs() {
        return args;
    }

    /**
     * Runs setupSearchView again, putting this fragment's adapter and listeners back on the shared
     * search view. That view's listener can be cleared elsewhere, as openConversation in
     * NewConversationPresenter does.
     */
    public void initSearchView() {
        setupSearchView();
    }

    public void setupAddedParticipants() {

        // The chosen participants scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        newChatGroupAddedParticipantRecyclerView.setLayoutManager(layoutManager);
        addedParticipantAdapter = new ParticipantAddedAdapter(addedParticipants);
        addedParticipantAdapter.setListener(this);
        newChatGroupAddedParticipantRecyclerView.setAdapter(addedParticipantAdapter);
    }

    public void setupParticipants() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        newChatGroupParticipantRecyclerView.setLayoutManager(layoutManager);
        participantAdapter = new NewChatGroupParticipantAdapter(participants);
        participantAdapter.setListener(this);
        newChatGroupParticipantRecyclerView.setAdapter(participantAdapter);
        // The first, unfiltered load starts once the adapter is attached, before the scroll
        // listener is added.
        presenter.loadParticipants(true, "",false);
        newChatGroupParticipantRecyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        newChatGroupParticipantRecyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls hide the no-internet layout and can trigger paging.
                if (dy > 0)
                {
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Example: 10 rows visible from position 20 of 40 gives 30 >= 25, so the next
                    // page is requested. With 15 or fewer rows in total, the right side is 0 or
                    // less, so any downward scroll asks for more.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // load the next page when close to the end of the list
                    if ((visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 15)) {

                        noInternetLayout.setVisibility(View.GONE);
                        // Paging passes the current search query.
                        presenter.loadParticipants(false, lastQuery,false);
                    }
                }
            }
        });
    }

    @Override
    public void onParticipantClick(ChatGroupParticipant participant, int adapterPosition) {

        // Called for a tap in the chosen strip, so adapterPosition indexes the strip. index is
        // searched in the candidate list by id and stays -1 when that candidate is not listed, for
        // example after the list was reloaded.
        int index =-1;
        participant.setChecked(false);
        removeAddedParticipant(adapterPosition);

        for(int i =0;i<participants.size();i++)
        {
            if(participants.get(i).getId().equals(participant.getId()))
            {
                index = i;
                break;
            }
        }
        if(index >= 0) {
            // After a search the list row is another object than the chosen one.
            participants.get(index).setChecked(false);
            updateParticipant(participants.get(index),index);
        }

        // With the strip empty, the separator line and the Next button are hidden again.
        if(addedParticipants.size()==0) {
            newChatGroupRecyclerSeparateLine.setVisibility(View.GONE);
            newChatNextFab.setVisibility(View.GONE);
        }


    }

    public CoordinatorLayout getMainContent() {
        return newChatGroupMainContent;
    }

    /**
     * Redraws one row of the candidate list at the given position.
     */
    public void updateParticipant(ChatGroupParticipant participant, int adapterPosition) {

        participantAdapter.updateParticipant(participant,adapterPosition);
    }

    public void showSearchResults(List<ChatGroupParticipant> responses, boolean clearData) {

        // clearData replaces the list contents. Otherwise the results are appended after the rows
        // already shown.
        if(clearData)
            participantAdapter.clearParticipants();
        participantAdapter.addParticipants(responses);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer is unlocked whenever this screen pauses and locked again in onResume, so the
        // drawer is only locked while this screen is resumed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * Toggles a candidate in the main list. Checking it appends it to the strip. Unchecking looks
     * up its position in addedParticipants by id, because the strip order differs from the list
     * order, and removes it there. In both cases the row at adapterPosition is redrawn with its
     * new checked state.
     */
    @Override
    public void onParticipantSelected(ChatGroupParticipant participant, int adapterPosition) {

        int index = 0;
        boolean shouldBeChecked = !participant.isChecked();
        if(shouldBeChecked)
        {
            participant.setChecked(true);
            addParticipant(participant);
            newChatGroupRecyclerSeparateLine.setVisibility(View.VISIBLE);
            newChatNextFab.setVisibility(View.VISIBLE);
        }
        else
        {
            participant.setChecked(false);
            for(int i =0;i<addedParticipants.size();i++)
            {
                if(addedParticipants.get(i).getId().equals(participant.getId()))
                {
                    index = i;
                    break;
                }
            }
            removeAddedParticipant(index);
            if(addedParticipants.size()==0) {
                newChatGroupRecyclerSeparateLine.setVisibility(View.GONE);
                newChatNextFab.setVisibility(View.GONE);
            }
        }

        updateParticipant(participant,adapterPosition);
    }

    public void addParticipant(ChatGroupParticipant participant) {
        addedParticipantAdapter.addParticipant(participant);

    }

    /**
     * adapterPosition is a position in the chosen strip, not in the candidate list.
     */
    public void removeAddedParticipant(int adapterPosition) {
        addedParticipantAdapter.removeParticipant(adapterPosition);
    }

    /**
     * Returns the same list object that setupAddedParticipants handed to the strip adapter.
     */
    public List<ChatGroupParticipant> getAddedParticipants() {
        return addedParticipants;
    }
}

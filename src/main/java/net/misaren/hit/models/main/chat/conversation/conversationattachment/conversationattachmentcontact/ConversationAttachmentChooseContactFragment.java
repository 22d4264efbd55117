/*
 * Lets the user pick contacts to share in a conversation. A vertical list shows the contacts, and
 * a horizontal strip shows the picked ones. A ContactPickerPresenter loads and filters the
 * contacts and feeds them back through setParticipants. Tapping a row toggles its checked flag and
 * adds or removes its chip, and removing a chip unchecks the matching row. The toolbar search view
 * is borrowed from MainActivity: typing shows name suggestions, while choosing a suggestion or
 * submitting asks the presenter to filter, and closing the search restores the full list.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ConversationContactFragmentBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ConversationAttachmentChooseContactFragment extends Fragment implements ChooseContactAdapter.OnContactClickListener, AddedContactAdapter.OnContactRemovedListener {

    View rootView;
    ConversationContactFragmentBinding binding;
    @BindView(R.id.conversation_attachment_choose_contact_added_participant_card) ConstraintLayout conversationAttachmentChooseContactAddedParticipantCard;
    @BindView(R.id.conversation_attachment_choose_contact_added_participant_recycler_view) RecyclerView conversationAttachmentChooseContactAddedParticipantRecyclerView;
    @BindView(R.id.conversation_attachment_choose_contact_disable_view) View conversationAttachmentChooseContactDisableView;
    @BindView(R.id.conversation_attachment_choose_contact_done_fab) FloatingActionButton conversationAttachmentChooseContactDoneFab;
    @BindView(R.id.conversation_attachment_choose_contact_main_content) CoordinatorLayout conversationAttachmentChooseContactMainContent;
    @BindView(R.id.conversation_attachment_choose_contact_participant_recycler_view) RecyclerView conversationAttachmentChooseContactParticipantRecyclerView;
    @BindView(R.id.conversation_attachment_choose_contact_progress_bar) AVLoadingIndicatorView conversationAttachmentChooseContactProgressBar;
    @BindView(R.id.conversation_attachment_choose_contact_recycler_separate_line) View conversationAttachmentChooseContactRecyclerSeparateLine;

    ChooseContactAdapter participantAdapter;
    AddedContactAdapter addedParticipantAdapter;
    ContactPickerPresenter presenter;
    List<Contact> participants;
    List<Contact> addedParticipants;
    Bundle args;
    Drawable backIcon;
    SearchLoader contactSearcher;
    private MaterialSearchView searchView;
    private SuggestionAdapter searchAdapter;
    @BindView(R.id.no_data_layout) LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout) LinearLayout noInternetLayout;

    /**
     * Holds the most recent submitted text or the last chosen suggestion.
     */
    private String query = "";


    /**
     * Needs searchView, presenter, contactSearcher and participantAdapter, so it must run after
     * onCreateView has set them up. The adapter is only reached from listeners, which fire later.
     */
    private void setupSearchView() {
        String currentLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (getActivity() != null) {
            // Only "en" gets the left arrow; any other language setting gets the right arrow.
            if (currentLanguage.equals("en")) {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
            } else {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
            }
        }
        searchView.setBackIcon(backIcon);
        searchView.setHint(getActivity().getString(R.string.search));
        searchAdapter = new SuggestionAdapter(getActivity(), null, null, true);
        searchView.setAdapter(searchAdapter);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String searchText) {
                if (!(searchText.equals(""))) {
                    // The filter runs over the presenter's current contacts. The callback drops
                    // null results and any results that arrive after the search view has closed.
                    contactSearcher.filterContactAttachments(searchText, 5, presenter.getContacts(), results -> {
                        if (results == null || !searchView.isSearchOpen()) {
                            return;
                        }
                        String[] resultStrings;
                        resultStrings = new String[results.size()];
                        for (int i = 0; i < results.size(); i++) {
                            resultStrings[i] = results.get(i).getName();
                        }

                        searchAdapter.filterSuggestions(searchText, resultStrings);
                        // The click listener is registered again on each set of results. The
                        // suggestion text becomes the query, the list is cleared, and the
                        // presenter filters by that text.
                        searchView.setOnItemClickListener((parent, view, position, id) -> {
                            searchView.dismissSuggestions();
                            query = parent.getItemAtPosition(position).toString();
                            searchAdapter.filtering = true;
                            searchView.setQuery(query, false);
                            participantAdapter.clearContacts();
                            presenter.filterContacts(query);
                        });
                    });
                    return true;
                } else {
                    // Returning false for empty text leaves the change to the search view's
                    // default handling.
                    return false;
                }
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {

                query = newText;
                searchView.dismissSuggestions();
                // The list is cleared before the presenter is asked to filter, so filtered
                // contacts go into an empty adapter.
                participantAdapter.clearContacts();
                presenter.filterContacts(newText);
                presenter.counter = 0;
                presenter.searchActive = true;
                return true;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // With clear set to true, the full contact list from the presenter replaces any
                // filtered rows.
                setParticipants(presenter.getContacts(), true);

            }

            @Override
            public void onSearchViewShown() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu would not run and the search action would stay
        // hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation_attachment_choose_contact, container, false);
        // Views must be bound before the setup calls below, which use the RecyclerViews.
        ButterKnife.bind(this, rootView);
        binding = ConversationContactFragmentBinding.bind(rootView);
        presenter = new ContactPickerPresenter(this);
        binding.setViewModel(presenter);
        // Both lists exist before the adapters are built, since the adapters are constructed with
        // them.
        participants = new ArrayList<>();
        addedParticipants = new ArrayList<>();
        contactSearcher = new SearchLoader();

        args = getArguments();
        if (args != null) {
            args.getString("id", "");
        }
        // Hides the chat controls and bottom bar and sets the toolbar title for as long as this
        // screen is shown.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getChatPhoneCall().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getChatInfoIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getChatVideoCall().setVisibility(View.GONE);
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.add_members));
            searchView = ((MainActivity) getActivity()).getSearchView();
        }
        setupSearchView();

        setupParticipantList();
        setupAddedParticipantList();
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(true);
        }
    }

    public void setupParticipantList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        conversationAttachmentChooseContactParticipantRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is assigned before loadContacts, so any callback from the presenter into
        // setParticipants finds it ready.
        participantAdapter = new ChooseContactAdapter(participants);
        participantAdapter.setContactClickListener(this);
        conversationAttachmentChooseContactParticipantRecyclerView.setAdapter(participantAdapter);
        presenter.loadContacts();
        conversationAttachmentChooseContactParticipantRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

    }

    @Override
    public void onContactClick(Contact user, int position) {
        if (user.isChecked()) {

            user.setChecked(false);

            int addedParticipantPosition = 0;

            for (int i = 0; i < addedParticipants.size(); i++) {

                if (addedParticipants.get(i).getId().equals(user.getId())) {
                    addedParticipantPosition = i;
                    break;
                }
            }

            removeAddedParticipant(addedParticipantPosition);
            if (addedParticipants.size() == 0) {
                conversationAttachmentChooseContactRecyclerSeparateLine.setVisibility(View.GONE);
                conversationAttachmentChooseContactDoneFab.setVisibility(View.GONE);
            }
        } else {
            user.setChecked(true);
            addAddedParticipant(user);
            conversationAttachmentChooseContactRecyclerSeparateLine.setVisibility(View.VISIBLE);
            conversationAttachmentChooseContactDoneFab.setVisibility(View.VISIBLE);
        }
        // The row is refreshed in both branches so its checkbox matches the new flag.
        notifyParticipantChanged(user, position);
    }

    @Override
    public void onContactRemoved(Contact user, int position) {
        user.setChecked(false);

        removeAddedParticipant(position);

        int participantPosition = -1;

        for (int i = 0; i < participants.size(); i++) {

            if (participants.get(i).getId().equals(user.getId())) {
                participantPosition = i;
                break;
            }
        }
        if (participantPosition >= 0) {
            notifyParticipantChanged(participants.get(participantPosition), participantPosition);
        }
        if (addedParticipants.size() == 0) {
            conversationAttachmentChooseContactRecyclerSeparateLine.setVisibility(View.GONE);

            conversationAttachmentChooseContactDoneFab.setVisibility(View.GONE);
        }

    }

    public void setupAddedParticipantList() {
        // The picked contacts are laid out horizontally and not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        conversationAttachmentChooseContactAddedParticipantRecyclerView.setLayoutManager(linearLayoutManager);
        addedParticipantAdapter = new AddedContactAdapter(addedParticipants);
        addedParticipantAdapter.setContactRemovedListener(this);
        conversationAttachmentChooseContactAddedParticipantRecyclerView.setAdapter(addedParticipantAdapter);
    }

    /**
     * When clear is true, the list is replaced; when false, the new contacts are added after those
     * already shown.
     */
    public void setParticipants(List<Contact> users, boolean clear) {
        if (clear) {
            participantAdapter.clearContacts();
        }
        participantAdapter.addContacts(users);
    }

    public void notifyParticipantChanged(Contact user, int position) {
        participantAdapter.updateContact(user, position);
    }

    public void addAddedParticipant(Contact user) {
        addedParticipantAdapter.addContact(user);
    }

    public void removeAddedParticipant(int position) {
        addedParticipantAdapter.removeContact(position);
    }

    public List<Contact> getAddedParticipants() {
        // Returns the field itself, so callers see later changes and can change it.
        return addedParticipants;
    }

}

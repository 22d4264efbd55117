/*
 * Shows a conversation group's members and wires the leave, remove and add actions. onCreateView
 * binds the views, creates the presenter, parses the stored login user and empty lists, then calls
 * setupRecyclerView. setupRecyclerView reads the conversation id and room-member JSON from the
 * arguments and turns each RoomMember into a ConversationGroupMember. The viewer's own level
 * decides the add card and the adapter's admin or moderator flag. roomMembers (JSON form) and
 * members (row form) are appended together and must stay index-aligned with adapter positions,
 * because the presenter removes from both by position. refreshMembers merges members picked in
 * MainActivity and sends the updated JSON back.
 */
package net.misaren.hit.models.main.chat.conversation.conversationgroupmembers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentConversationGroupMembersBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.members.RoomMember;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Conversation Group Members Fragment
 **/

public class ConversationGroupMembersFragment extends Fragment implements ConversationGroupMembersAdapter.OnMemberActionListener {
    @BindView(R.id.conversation_group_members_main_layout)
    CoordinatorLayout conversationGroupMembersMainLayout;

    @BindView(R.id.conversation_group_members_recycler_view)
    RecyclerView conversationGroupMembersRecyclerView;
    ConversationGroupMembersAdapter adapter;

    @BindView(R.id.conversation_group_members_disable_view)
    View disableView;
    ConversationGroupMembersPresenter presenter;

    @BindView(R.id.conversation_group_members_progress_bar)
    AVLoadingIndicatorView progressBar;


    View rootView;
    @BindView(R.id.conversation_group_members_add_card)
    ConstraintLayout conversationGroupMembersAddCard;
    FragmentConversationGroupMembersBinding binding;
    /**
     * Given to the adapter, which clears and refills it, so after showMembers it is a copy of
     * members.
     */
    List<ConversationGroupMember> adapterMembers;
    /**
     * Row-form list kept index-aligned with roomMembers; getMembers exposes it so the presenter
     * can remove entries directly.
     */
    List<ConversationGroupMember> members;
    Bundle arguments;
    /**
     * Stays "" when no arguments were supplied.
     */
    String conversationId = "";
    String roomMembersJson;
    List<RoomMember> roomMembers;
    Gson gson;
    String loginResponse;
    LoginUser loginUser;


    @Override
    public void onLeave(ConversationGroupMember item, int position) {
        presenter.leaveGroup(item, position);

    }

    @Override
    public void onRemove(ConversationGroupMember item, int position) {
        presenter.removeMember(item, position);

    }


    public CoordinatorLayout getMainLayout() {
        return conversationGroupMembersMainLayout;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ConversationGroupMember> getMembers() {
        return this.members;
    }

    public View getDisableView() {
        return disableView;
    }


    public AVLoadingIndicatorView getProgressBar() {
        return progressBar;
    }


    public String getConversationId() {
        return conversationId;
    }

    /**
     * Does nothing without an activity. Otherwise it casts to MainActivity, so another host
     * activity would throw ClassCastException. It restores the toolbar, bottom bar and info icon,
     * and merges only when MainActivity flags a new selection.
     */
    public void refreshMembers() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getChatInfoIcon().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getChatInfoIcon().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.new_room_group));

            // The flag is cleared before merging, so a later call does not merge the same
            // selection again.
            if (((MainActivity) getActivity()).hasNewSelectedMembers()) {
                ((MainActivity) getActivity()).setHasNewSelectedMembers(false);
                List<ConversationGroupMember> selectedMembers = ((MainActivity) getActivity()).getGroupMembers();
                for (int i = 0; i < selectedMembers.size(); i++) {
                    ConversationGroupMember selectedMember = selectedMembers.get(i);
                    boolean found = false;
                    // Matching is by personId. Example: existing ids [a, b] and selected [b, c]
                    // add only c, to both roomMembers and members.
                    for (int j = 0; j < this.members.size(); j++) {
                        if (selectedMember.getPersonId().equals(this.members.get(j).getPersonId())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        // A RoomMember twin keeps roomMembers aligned with members and lets the
                        // new member be serialized into the JSON sent to MainActivity.
                        RoomMember roomMember = new RoomMember();
                        roomMember.setFirstName(selectedMember.getFirstName());
                        roomMember.setMemberId(selectedMember.getMemberId());
                        roomMember.setValid(selectedMember.isValid());
                        roomMember.setLastName(selectedMember.getLastName());
                        roomMember.setPersonId(selectedMember.getPersonId());
                        roomMember.setLevel(selectedMember.getLevel());


                        roomMembers.add(roomMember);
                        this.members.add(selectedMember);


                    }

                }
                // Clears and refills the adapter from members, so the merged people appear at the
                // end.
                showMembers(this.members, true);


                ((MainActivity) getActivity()).setChatRoomMembers(gson.toJson(roomMembers));
            }
        }
    }


    /**
     * Needs gson, loginUser, the three lists and arguments, which onCreateView sets before calling
     * it. The adapter is created first because the loop below sets its admin and moderator flags.
     */
    public void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        conversationGroupMembersRecyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationGroupMembersAdapter(adapterMembers);
        adapter.setOnMemberActionListener(this);
        conversationGroupMembersRecyclerView.setAdapter(adapter);
        conversationGroupMembersRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Without arguments the list stays empty and conversationId stays "".
        if (arguments != null) {
            conversationId = arguments.getString("id", "");
            roomMembersJson = arguments.getString("CHAT_GROUP_ROOM_MEMBERS", "");
            // Replaces the empty list from onCreateView with the parsed one.
            roomMembers = gson.fromJson(roomMembersJson, new
                    TypeToken<List<RoomMember>>() {
                    }.getType());
            // The list type sets the add card first; the viewer's own row below then decides it.
            if (!arguments.getString("GROUP_MEMBER_TYPE", "").equals("Groups")) {
                conversationGroupMembersAddCard.setVisibility(View.VISIBLE);

            } else {
                conversationGroupMembersAddCard.setVisibility(View.GONE);
            }
            for (int i = 0; i < roomMembers.size(); i++) {
                RoomMember roomMember = roomMembers.get(i);
                ConversationGroupMember conversationGroupMember = new ConversationGroupMember();
                conversationGroupMember.setFirstName(roomMember.getFirstName());
                conversationGroupMember.setMemberId(roomMember.getId());
                conversationGroupMember.setLastName(roomMember.getLastName());
                conversationGroupMember.setPersonId(roomMember.getPersonId());
                conversationGroupMember.setLevel(roomMember.getLevel());
                conversationGroupMember.setValid(roomMember.isValid());


                members.add(conversationGroupMember);
                // Example: in a "Groups" list the card starts hidden; if the viewer's row has
                // level 1, it is shown here and the adapter gets the moderator flag.
                if (loginUser != null) {
                    if (conversationGroupMember.getPersonId().equals(loginUser.getUserId())) {
                        if (conversationGroupMember.getLevel() == 2) {
                            conversationGroupMembersAddCard.setVisibility(View.VISIBLE);
                            adapter.setAdmin(true);
                        } else if (conversationGroupMember.getLevel() == 1) {
                            conversationGroupMembersAddCard.setVisibility(View.VISIBLE);
                            adapter.setModerator(true);
                        } else {
                            conversationGroupMembersAddCard.setVisibility(View.GONE);
                        }
                    }
                }

            }
            // A single full refresh after the loop, so the flags set above apply to every bound
            // row.
            showMembers(members, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation_group_members, container, false);

        // ButterKnife fills the @BindView fields, and data binding then wraps the same root so the
        // layout can call the presenter.
        ButterKnife.bind(this, rootView);
        binding = FragmentConversationGroupMembersBinding.bind(rootView);
        // Created here, after the fragment is attached, because its constructor reads
        // getActivity().
        presenter = new ConversationGroupMembersPresenter(this);
        binding.setViewModel(presenter);
        adapterMembers = new ArrayList<>();
        members = new ArrayList<>();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        // Default for when there are no arguments; setupRecyclerView replaces it otherwise.
        roomMembers = new ArrayList<>();
        arguments = getArguments();
        // Runs last because it reads every field set above.
        setupRecyclerView();
        return rootView;
    }

    /**
     * With clearList true the adapter ends up holding exactly the given list; with false the list
     * is appended.
     */
    public void showMembers(List<ConversationGroupMember> members, boolean clearList) {
        if (clearList)
            adapter.clearMembers();
        adapter.addMembers(members);
    }

    /**
     * Removes only from the adapter's copy; the presenter removes the same position from
     * roomMembers and members itself.
     */
    public void removeMember(int position) {
        adapter.removeMember(position);
    }

    /**
     * Live list; the presenter removes from it and serializes it.
     */
    public List<RoomMember> getRoomMembers() {
        return roomMembers;
    }
}

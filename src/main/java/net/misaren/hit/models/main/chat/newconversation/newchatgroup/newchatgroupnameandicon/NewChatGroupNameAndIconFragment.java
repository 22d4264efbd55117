/*
 * Shows the second step of creating a chat group. The screen has a title field with an emoji
 * keyboard, a three-column grid of the chosen participants, and a done button that appears only
 * while the title is non-empty. Participants arrive as a JSON list in the fragment arguments. They
 * are parsed in onCreateView and pushed into the adapter, which fills the same list object this
 * fragment exposes through getParticipants. A NewChatGroupPresenter is created with each view and
 * set as the layout's view model; it reads the title, arguments, cover view and progress bar
 * through the getters here. The emoji popup exists only after onViewCreated, so presenter calls
 * that use it must come later.
 */
package net.misaren.hit.models.main.chat.newconversation.newchatgroup.newchatgroupnameandicon;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NewChatGroupNameAndIconBinding;

import net.misaren.hit.models.main.chat.newconversation.newchatgroup.ChatGroupParticipant;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class NewChatGroupNameAndIconFragment extends Fragment {

    View rootView;
    @BindView(R.id.chat_group_name_and_icon_main_layout)
    CoordinatorLayout chatGroupNameAndIconMainContent;
    @BindView(R.id.chat_group_icon)
    CircleImageView chatGroupIcon;
    @BindView(R.id.chat_group_icon_frame_layout)
    FrameLayout chatGroupIconFrameLayout;
    @BindView(R.id.chat_group_title_edit_text)
    EmojiEditText chatGroupTitleEditText;
    @BindView(R.id.chat_group_title_emoji_image_view)
    ImageView chatGroupTitleEmojiImageView;
    @BindView(R.id.chat_group_participant_recycler_view)
    RecyclerView chatGroupParticipantRecyclerView;
    @BindView(R.id.chat_group_done_fab)
    FloatingActionButton chatGroupDoneFab;
    @BindView(R.id.chat_group_disable_view)
    View chatGroupDisableView;
    @BindView(R.id.chat_group_progress_bar)
    AVLoadingIndicatorView chatGroupProgressBar;
    /**
     * Created empty in onCreateView and handed to the adapter by reference. The adapter's clear
     * and add calls therefore change this list, and the presenter sees the current participants
     * through getParticipants.
     */
    List<ChatGroupParticipant> participants;

    ParticipantAdapter adapter;
    Gson gson;
    /**
     * Raw JSON from the CHAT_GROUP_PARTICIPANT_LIST argument; it stays empty when the fragment has
     * no arguments.
     */
    String participantListJson = "";

    /**
     * Parsed once from participantListJson; it stays null when there are no arguments.
     */
    List<ChatGroupParticipant> initialParticipants;

    /**
     * Null until onViewCreated builds it around the title field.
     */
    EmojiPopup emojiPopup = null;
    Bundle fragmentArguments;

    NewChatGroupNameAndIconBinding binding;

    NewChatGroupPresenter presenter;


    public View getChatGroupDisableView() {
        return chatGroupDisableView;
    }

    public List<ChatGroupParticipant> getParticipants() {
        return participants;
    }

    public CoordinatorLayout getChatGroupNameAndIconMainContent() {
        return chatGroupNameAndIconMainContent;
    }

    public AVLoadingIndicatorView getChatGroupProgressBar() {
        return chatGroupProgressBar;
    }

    public EmojiEditText getChatGroupTitleEditText() {
        return chatGroupTitleEditText;
    }

    public ImageView getChatGroupTitleEmojiImageView() {
        return chatGroupTitleEmojiImageView;
    }

    public EmojiPopup getEmojiPopup() {
        return emojiPopup;
    }

    public Bundle getFragmentArguments() {
        return fragmentArguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call Android never invokes onCreateOptionsMenu or onPrepareOptionsMenu for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items left by the previous screen before the settings menu is
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The host must be MainActivity, otherwise the cast throws. The search item is still
        // handed to its search view, then hidden on this screen.
        if (((MainActivity) getActivity()).getSearchView() != null) {
            (((MainActivity) getActivity()).getSearchView()).setMenuItem(item);
        }

        item.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * With updating true the list is emptied before newParticipants are appended, so passing the
     * same participants twice does not double them. With false the new items go after the existing
     * ones.
     */
    public void updateParticipants(List<ChatGroupParticipant> newParticipants, boolean updating) {
        if (updating) {
            adapter.clearParticipants();
        }

        adapter.addParticipants(newParticipants);
    }

    public void setupParticipantList() {
        // Three participants per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        chatGroupParticipantRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ParticipantAdapter(participants);

        chatGroupParticipantRecyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so the first fill redraws the grid.
        updateParticipants(initialParticipants, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_new_chat_group_name_and_icon, container, false);

        // Assigns every @BindView field from rootView; the steps below use those fields, so this
        // must come first.
        ButterKnife.bind(this, rootView);

        // The binding wraps the already inflated rootView rather than inflating a second layout.
        binding = NewChatGroupNameAndIconBinding.inflate(rootView);

        // The presenter reads fragment.getActivity() in its constructor, and the fragment is
        // attached by the time its view is created.
        presenter = new NewChatGroupPresenter(this);

        binding.setViewModel(presenter);


        participants = new ArrayList<>();

        gson = new Gson();

        fragmentArguments = getArguments();

        if (fragmentArguments != null) {
            participantListJson = fragmentArguments.getString("CHAT_GROUP_PARTICIPANT_LIST", "");

            // Gson needs the TypeToken to build ChatGroupParticipant objects, since the list's
            // element type is erased at runtime.
            initialParticipants = gson.fromJson(participantListJson, new TypeToken<List<ChatGroupParticipant>>() {
            }.getType());
        }

        chatGroupTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "A" gives length 1 and shows the button; deleting it gives
                // length 0 and hides it with GONE.
                if (s.length() > 0) {
                    chatGroupDoneFab.setVisibility(View.VISIBLE);
                } else {
                    chatGroupDoneFab.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must follow the argument parsing above, because it feeds initialParticipants into the
        // new adapter.
        setupParticipantList();

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is redisplayed, so the search item stays hidden even if
        // something made it visible after creation.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built from rootView, which onCreateView set, so the popup attaches to this screen's
        // layout.
        EmojiPopup.Builder builder = EmojiPopup.Builder.fromRootView(rootView);

        // Closing the popup by any route resets the toggle icon to the emoticon, matching what
        // toggleEmojiKeyboard sets when it dismisses.
        builder.setOnEmojiPopupDismissListener(() -> chatGroupTitleEmojiImageView.setImageResource(R.drawable.emoticon));

        builder.setKeyboardAnimationStyle(R.style.emoji_fade_animation_style);

        emojiPopup = builder.build(chatGroupTitleEditText);
    }
}

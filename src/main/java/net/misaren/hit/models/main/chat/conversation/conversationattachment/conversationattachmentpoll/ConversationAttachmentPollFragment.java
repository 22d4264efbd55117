/*
 * Builds the screen for composing a poll inside a conversation. It inflates the layout, binds its
 * views, seeds an editable option list with one blank entry and sets up a RecyclerView with drag
 * support over that list. The fragment is the adapter's OptionListener and passes removals,
 * drag-handle touches and text edits to a presenter. The presenter holds the poll logic and
 * reaches back into the fragment through its getters. The fragment, adapter and presenter all work
 * on one options list, so row edits, reorders and removals are seen by submit. setupRecycler must
 * run before any drag or option call, because it creates the adapter and touch helper those calls
 * use.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.databinding.PollAttachmentFragmentBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.PollSwipeCallback;
import net.misaren.mhit.R;

public class ConversationAttachmentPollFragment extends Fragment implements PollOptionAdapter.OptionListener {


    View rootView;
    PollAttachmentFragmentBinding binding;
    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    ConversationAttachmentPollPresenter presenter;
    @BindView(R.id.conversation_attachment_poll_disable_view)
    View conversationAttachmentPollDisableView;
    @BindView(R.id.conversation_attachment_poll_edit_text_question)
    TextInputEditText conversationAttachmentPollEditTextQuestion;
    @BindView(R.id.conversation_attachment_poll_layout_add_option)
    LinearLayout conversationAttachmentPollLayoutAddOption;

    @BindView(R.id.conversation_attachment_poll_main_content)
    CoordinatorLayout conversationAttachmentPollMainContent;

    PollOptionAdapter optionAdapter;
    @BindView(R.id.conversation_attachment_poll__progress_bar)
    AVLoadingIndicatorView conversationAttachmentPollProgressBar;

    @BindView(R.id.conversation_attachment_poll_recycler_options)
    RecyclerView conversationAttachmentPollRecyclerOptions;
    @BindView(R.id.conversation_attachment_poll_text_count_options)
    TextView conversationAttachmentPollTextCountOptions;
    /**
     * Handed to the adapter in setupRecycler; the adapter keeps this same instance, so both see
     * every change.
     */
    ArrayList<PollOption> options;
    /**
     * Set in setupRecycler; startDrag relies on it.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Fragment arguments; the presenter reads the room id from here under the key "id" when
     * sending.
     */
    Bundle args;

    @Override
    public void onOptionRemoved(int pos) {
        presenter.removeOption(pos);
    }

    public PollOptionAdapter getOptionAdapter() {
        return optionAdapter;
    }

    public View getDisableView() {
        return conversationAttachmentPollDisableView;
    }

    public TextInputEditText getQuestionEditText() {
        return conversationAttachmentPollEditTextQuestion;
    }

    public LinearLayout getAddOptionLayout() {
        return conversationAttachmentPollLayoutAddOption;
    }

    public CoordinatorLayout getMainContent() {
        return conversationAttachmentPollMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return conversationAttachmentPollProgressBar;
    }

    public RecyclerView getRecyclerOptions() {
        return conversationAttachmentPollRecyclerOptions;
    }

    public TextView getTextCountOptions() {
        return conversationAttachmentPollTextCountOptions;
    }

    public Bundle getPollArgs() {
        return args;
    }

    public void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        conversationAttachmentPollRecyclerOptions.setLayoutManager(linearLayoutManager);
        // The adapter wraps the options list built in onCreateView, so that list must exist before
        // this runs.
        optionAdapter = new PollOptionAdapter(options);
        optionAdapter.setListener(this);
        conversationAttachmentPollRecyclerOptions.setAdapter(optionAdapter);
        // The swipe callback receives the adapter, which implements PollSwipeListener and reorders
        // the shared list in moveItem.
        PollSwipeCallback pollSwipeCallback = new PollSwipeCallback(optionAdapter);
        itemTouchHelper = new ItemTouchHelper(pollSwipeCallback);
        itemTouchHelper.attachToRecyclerView(conversationAttachmentPollRecyclerOptions);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation_attachment_poll, container, false);
        // Fills the @BindView fields through the matching _ViewBinding class; the view getters
        // return null until this runs.
        ButterKnife.bind(this, rootView);

        binding = PollAttachmentFragmentBinding.bind(rootView);
        // Built after binding because its constructor reads the fragment's activity; it reaches
        // the views only later, through the getters.
        presenter = new ConversationAttachmentPollPresenter(this);
        args = getArguments();
        // The list starts with one blank option, so an input row shows right away.
        options = new ArrayList<>();
        PollOption option = new PollOption("00000000-0000-0000-0000-000000000000", "");
        options.add(option);
        // Exposes the presenter to the data-binding layout as its poll variable.
        binding.setPoll(presenter);
        // Hides the main activity's bottom navigation and floating button and sets the toolbar
        // title while this screen shows; the casts require the host to be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getBottomNavigation().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getFloatingButton().setVisibility(View.GONE);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(R.string.create_poll);
        }
        // Runs last so the options list and presenter both exist when the adapter is created.
        setupRecycler();
        return rootView;
    }




    @Override
    public void onOptionTouch(View itemView, MotionEvent motionEvent, int pos) {
        // Called from a row's drag handle; the presenter starts a drag only on ACTION_DOWN.
        presenter.handleOptionTouch(itemView, motionEvent, pos);
    }

    @Override
    public void onOptionTextChanged(CharSequence charSequence, int i, int i1, int i2, int pos) {
        // Copies the edited text into the option at pos, which submit reads later.
        presenter.updateOptionText(charSequence, i, i1, i2, pos);
    }


    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Needs setupRecycler to have created itemTouchHelper first.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Left empty: the poll only needs the text reported through onOptionTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}

/*
 * Shows a group's questions in a paged RecyclerView and sends each card action either to the
 * presenter or to a new fragment added over R.id.main_content. onCreateView builds the presenter
 * first because setupRecyclerView, called last, starts the first load through it. The presenter
 * then calls back into onQuestionsLoaded, updateQuestion and the layout getters. Answer and card
 * clicks record the chosen question and set answerOpened; refreshAfterAnswer later uses that
 * record to drop the item or refetch it. The stored login response decides the adapter's user id
 * and which menu the more button opens.
 */
package net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.FragmentQuestionAndAnswerGroupDetailsBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAdapter;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class QuestionAndAnswerGroupDetailsFragment extends Fragment implements QuestionAdapter.QuestionActionListener {


    @BindView(R.id.question_and_answer_group_details_main_content)
    CoordinatorLayout questionAndAnswerGroupDetailsMainContent;
    @BindView(R.id.question_and_answer_group_details_recycler_view)
    RecyclerView questionAndAnswerGroupDetailsRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.question_and_answer_group_details_disable_view)
    View questionAndAnswerGroupDetailsDisableView;
    @BindView(R.id.question_and_answer_group_details_progress_bar)
    AVLoadingIndicatorView questionAndAnswerGroupDetailsProgressBar;


    View view;
    QuestionAndAnswerGroupDetailsPresenter presenter;
    FragmentQuestionAndAnswerGroupDetailsBinding binding;
    QuestionAdapter adapter;
    List<Question> questions;

    /**
     * Set when an answer screen is opened from a card and cleared by refreshAfterAnswer, so one
     * opened answer screen leads to at most one refresh.
     */
    boolean answerOpened = false;

    /**
     * The question captured on an answer or card click. selectedPosition is its adapter position
     * at that moment, and refreshAfterAnswer removes or updates the item at that position.
     */
    Question selectedQuestion;
    int selectedPosition;
    String selectedQuestionId;

    /**
     * Filled only when a stored login response exists. For a logged-out user loginUser and
     * tokenExpiresDate stay null, and both onMoreClick and the adapter's user id test loginUser
     * for that case.
     */
    LoginUser loginUser;
    Gson gson;
    String loginResponseJson;
    Date tokenExpiresDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_and_answer_group_details, container, false);
        // Views must be bound before setupRecyclerView runs, because it and the presenter's first
        // load use the bound RecyclerView and layouts.
        ButterKnife.bind(this, view);
        binding = FragmentQuestionAndAnswerGroupDetailsBinding.inflate(view);
        presenter = new QuestionAndAnswerGroupDetailsPresenter(this);
        binding.setGroupDetails(presenter);


        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            tokenExpiresDate = loginUser.getTokenExpiresDate();
        }

        // The list must exist before setupRecyclerView hands it to the adapter.
        questions = new ArrayList<>();

        setupRecyclerView();

        return view;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        questionAndAnswerGroupDetailsRecyclerView.setLayoutManager(layoutManager);

        // Passes a null user id when nobody is logged in.
        adapter = new QuestionAdapter(questions, loginUser != null ? loginUser.getUserId() : null);
        adapter.setListener(this);
        questionAndAnswerGroupDetailsRecyclerView.setAdapter(adapter);
        // A root load resets paging to page 0 and shows the progress bar.
        presenter.loadQuestions(true);
        questionAndAnswerGroupDetailsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with positive dy, can request more items.
                if (dy > 0) {
                    // firstVisiblePosition holds the number of laid-out children and
                    // lastVisiblePosition holds the adapter's item count. Example: the first
                    // visible item is 20, 8 children are laid out and there are 40 items, so 20 +
                    // 8 = 28 >= 40 - 15 = 25 and the next page is requested. The test keeps
                    // passing on further scrolls, but the presenter ignores calls while a request
                    // is pending or after an empty page has set endReached.
                    int firstVisiblePosition = layoutManager.getChildCount();
                    int lastVisiblePosition = layoutManager.getItemCount();

                    // Load the next page when the end of the list is near
                    if (layoutManager.findFirstVisibleItemPosition() + firstVisiblePosition >= lastVisiblePosition - 15) {

                        // Hiding the no-internet view here clears a failed page's error view once
                        // the user scrolls on and the load is retried.
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadQuestions(false);
                    }
                }
            }
        });
    }

    /**
     * isFirst is true for root loads, so a reload clears the old items before adding the first
     * page; later pages are appended.
     */
    public void onQuestionsLoaded(List<Question> questions, boolean isFirst) {
        if (isFirst)
            adapter.clearQuestions();

        adapter.addQuestions(questions, "NORMAL_SEARCH");
    }

    public void updateQuestion(Question question, int position) {
        adapter.updateQuestion(question, position);
    }

    /**
     * Removal goes by adapter position.
     */
    public void removeQuestion(Question question, int position) {
        adapter.removeQuestion(position);
    }

    @Override
    public void onUserClick(Question question, int position) {
        // A profile preview is requested only when the question is not anonymous and its person id
        // differs from the fixed id literal. The progress bar and disable view are passed so the
        // presenter can show its loading state.
        if (!question.getPersonId().equals("00000000-0000-0000-0000-000000000000") && !question.getAnonymous()) {
            presenter.showProfilePreviewDialog(question.getPersonId(), this, questionAndAnswerGroupDetailsProgressBar, questionAndAnswerGroupDetailsDisableView);
        }
    }

    @Override
    public void onAnswerClick(Question question, int position) {
        // Recording the question lets a later refreshAfterAnswer call act on it.
        answerOpened = true;

        selectedPosition = position;
        selectedQuestionId = question.getQuestionId();
        selectedQuestion = question;

        Fragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        // The answer screen receives only the question id and the IS_FROM_GROUPS flag.
        bundle.putString("QuestionId", question.getQuestionId());
        bundle.putBoolean("IS_FROM_GROUPS", true);
        answerFragment.setArguments(bundle);

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);


            // add, not replace, keeps this fragment and its loaded list in place under the answer
            // screen. The "GROUPS" back stack entry lets Back pop the answer screen and show this
            // list again.
            fragmentTransaction.add(R.id.main_content, answerFragment, "ANSWER");
            fragmentTransaction.addToBackStack("GROUPS");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCardClick(Question question, int position) {
        // Same steps as onAnswerClick: the whole card and the answer button open the same screen.
        answerOpened = true;

        selectedPosition = position;
        selectedQuestionId = question.getQuestionId();
        selectedQuestion = question;


        Fragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QuestionId", question.getQuestionId());
        bundle.putBoolean("IS_FROM_GROUPS", true);
        answerFragment.setArguments(bundle);

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);


            fragmentTransaction.add(R.id.main_content, answerFragment, "ANSWER");
            fragmentTransaction.addToBackStack("GROUPS");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onUsefulClick(Question question, int position) {
        // The presenter checks login before toggling; the position goes along with the question.
        presenter.checkLoginThenToggleQuestionUseful(getActivity(), this, question, position, questionAndAnswerGroupDetailsProgressBar, questionAndAnswerGroupDetailsDisableView);
    }

    @Override
    public void onUsefulLongClick(Question question, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", question.getQuestionId());
        // ITEM_TYPE 0, VOTE_TYPE 0 and an EMPHASIS_COUNT of -1 are fixed values; only the useful
        // count comes from the question.
        bundle.putInt("ITEM_TYPE", 0);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", question.getUsefulCount());
        bundle.putLong("EMPHASIS_COUNT", -1L);

        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(bundle);

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Slide animations here, unlike the fades used for the answer screen.
            fragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            fragmentTransaction.add(R.id.main_content, voteFragment, "VOTE");
            fragmentTransaction.addToBackStack("GROUPS");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachmentClick(Question question) {
        presenter.loadQuestionAttachments(getActivity(), this, question, questionAndAnswerGroupDetailsProgressBar, questionAndAnswerGroupDetailsDisableView);
    }

    @Override
    public void onMoreClick(Question question, View view, int position, boolean isGroup) {
        QuestionMenuChoicesBottomSheetFragment questionMenuChoicesBottomSheetFragment = new QuestionMenuChoicesBottomSheetFragment();
        questionMenuChoicesBottomSheetFragment.setGroupDetailsFragment(this);
        // Three cases. A logged-in user with an unexpired token gets the menu with the last flag
        // false. An expired token shows the login dialog and returns without any menu. With no
        // stored login the menu opens with the last flag true.
        if (loginUser != null) {
            if (tokenExpiresDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, null, null, position, isGroup, false);
            } else {
                presenter.showLoginDialog(getContext());
                return;
            }
        } else {
            questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, null, null, position, isGroup, true);
        }

        if (getActivity() != null)
            questionMenuChoicesBottomSheetFragment.show(getActivity().getSupportFragmentManager(), questionMenuChoicesBottomSheetFragment.getTag());
    }

    /**
     * Option codes: 0 edits, 1 removes, 2 sends a SUGGEST report and 3 a REPORT; any other value
     * does nothing.
     */
    public void onMenuOptionSelected(int option, Question question, int position) {
        switch (option) {
            case 0:
                presenter.openQuestionEditor(getActivity(), this, question);
                break;
            case 1:
                presenter.removeQuestionItem(getActivity(), this, question, position, questionAndAnswerGroupDetailsProgressBar);
                break;
            case 3:
                presenter.showReportDialog(getActivity(), this, question, "REPORT");
                break;
            case 2:
                presenter.showReportDialog(getActivity(), this, question, "SUGGEST");
                break;
        }
    }

    public void refreshAfterAnswer() {
        // Does nothing unless an answer screen was opened from this list since the last refresh.
        if (answerOpened) {
            answerOpened = false;
            // QUESTION_REMOVED is read and reset to false right away, so it removes only this one
            // item; without the reset a later refresh would remove another question. Otherwise the
            // question is refetched and replaced at its saved position.
            if (AppPreferences.getInstance().getBoolean("QUESTION_REMOVED", false)) {
                removeQuestion(selectedQuestion, selectedPosition);
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.putBoolean("QUESTION_REMOVED", false);
                appPreferences.apply();
            } else
                presenter.loadQuestionDetails(selectedQuestionId, selectedPosition);
        }

    }

    @Override
    public void onShareClick(Question question, int position) {
        // The shared text is the prefix constant followed by the question id.
        AppUtils.shareText(AppConstants.QUESTION_SHARE_PREFIX + question.getQuestionId(), getActivity());
    }

    /**
     * The getters below let the presenter toggle the empty-state, error and progress views.
     */
    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public CoordinatorLayout getMainContent() {
        return questionAndAnswerGroupDetailsMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return questionAndAnswerGroupDetailsProgressBar;
    }


}

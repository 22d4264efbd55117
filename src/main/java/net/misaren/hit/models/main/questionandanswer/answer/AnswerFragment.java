/*
 * Shows one question with its answers and runs the answer screen, handing loading, posting, voting
 * and attachment work to an AnswerPresenter that is built with this fragment and can reach its
 * views through the public getters. onCreateView binds the views, creates the presenter, reads the
 * arguments, loads the saved login and builds a reverse-ordered RecyclerView whose AnswerAdapter
 * reports taps back through the AnswerListener methods. Reply and vote screens are added on top
 * with the back-stack name "ANSWER". When this screen shows again, restoreAfterChild uses the
 * voteOpen, replyOpen and detailOpen flags to choose between only relocking the drawer and asking
 * the presenter to refresh the answer saved by onReplyClick. The drawer stays locked closed while
 * this screen is resumed and is unlocked on pause.
 */
package net.misaren.hit.models.main.questionandanswer.answer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.databinding.AnswerFragmentBinding;

import androidx.appcompat.view.ContextThemeWrapper;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.answer.model.AnswerDetail;
import net.misaren.hit.models.main.questionandanswer.reply.ReplyFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AnswerFragment extends Fragment implements AnswerAdapter.AnswerListener {

    /**
     * Set in setupAnswerList and null before it. Every list change in this class goes through it:
     * prependAnswers, clearAnswers, removeItem, replaceItem and updateItem.
     */
    public AnswerAdapter answerAdapter;
    /**
     * ButterKnife.bind in onCreateView fills the BindView fields from the inflated layout, so they
     * are null before that call.
     */
    @BindView(R.id.ans_question_category_text_view)
    TextView ansQuestionCategoryTextView;
    @BindView(R.id.ans_question_sub_category_text_view)
    TextView ansQuestionSubCategoryTextView;
    @BindView(R.id.ans_question_title_text_view)
    TextView ansQuestionTitleTextView;
    @BindView(R.id.ans_user_avatar)
    CircleImageView ansUserAvatar;
    @BindView(R.id.ans_username)
    TextView ansUsername;
    @BindView(R.id.ans_user_specification)
    TextView ansUserSpecification;
    @BindView(R.id.ans_user_sub_specification)
    TextView ansUserSubSpecification;
    @BindView(R.id.ans_question_date)
    TextView ansQuestionDate;
    @BindView(R.id.ans_question_description)
    TextView ansQuestionDescription;
    @BindView(R.id.ans_useful_icon)
    ImageView ansUsefulIcon;
    @BindView(R.id.ans_attachment_icon)
    ImageView ansAttachmentIcon;
    @BindView(R.id.ans_answer_icon)
    ImageView ansAnswerIcon;
    @BindView(R.id.ans_view_icon)
    ImageView ansViewIcon;
    @BindView(R.id.ans_useful_count)
    TextView ansUsefulCount;
    @BindView(R.id.ans_attachment_count)
    TextView ansAttachmentCount;
    @BindView(R.id.ans_answer_count)
    TextView ansAnswerCount;
    @BindView(R.id.ans_view_count)
    TextView ansViewCount;
    @BindView(R.id.ans_count)
    TextView ansCount;
    @BindView(R.id.answers_recycler_view)
    RecyclerView answerRecyclerView;
    @BindView(R.id.answer_progress_bar)
    AVLoadingIndicatorView answerProgressBar;
    @BindView(R.id.answer_refresh_layout)
    SwipeRefreshLayout answerRefreshLayout;
    @BindView(R.id.answer_content_layout)
    LinearLayout contentAnswerLayout;
    @BindView(R.id.answer_edit_text)
    EditText answerEditText;
    @BindView(R.id.answer_nested_scroll)
    NestedScrollView answerNestedScrollView;
    @BindView(R.id.dynamic_answer_file_layout)
    FlexboxLayout dynamicAnswerFileLayout;
    @BindView(R.id.add_answer_image)
    ImageView addAnswerImage;
    @BindView(R.id.add_attachment_button)
    Button addAttachmentButton;
    @BindView(R.id.disable_view_answer)
    View disableViewAnswer;
    @BindView(R.id.hide_constraint_layout_answer)
    ConstraintLayout hideConstraintLayoutAnswer;
    @BindView(R.id.answers_text_view)
    TextView answersTextView;
    @BindView(R.id.answer_container)
    ConstraintLayout answerContainer;
    @BindView(R.id.ans_question_files_icon)
    ImageView questionFilesIcon;
    @BindView(R.id.ans_question_files_title)
    TextView questionFilesTitle;
    @BindView(R.id.ans_question_files_flex_box_layout)
    FlexboxLayout questionFilesFlexBoxLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    public LinearLayoutManager layoutManager;
    /**
     * Parsed from the saved login response. It stays null for a guest, and tokenDate then stays
     * null too, which is why the click handlers test user before they read tokenDate.
     */
    LoginUser user;
    Date tokenDate;
    List<AnswerDetail> answers;
    /**
     * These default to empty strings. userId stays empty for a guest and is passed to the adapter
     * that way. onReplyClick records answerId, lastQueryId and answerPosition, and
     * restoreAfterChild reuses them.
     */
    String answerId = "", lastQueryId = "", userId = "";
    Gson gson;
    AnswerPresenter presenter;
    DrawerLayout drawerLayout;
    /**
     * Raised while a child screen is open whose return should not trigger the answer refresh.
     * restoreAfterChild clears all three together.
     */
    boolean voteOpen = false, replyOpen = false, detailOpen = false;
    String language;
    String loginResponse;
    int answerPosition;
    /**
     * A data binding over the same root view that ButterKnife binds. Its only job here is to carry
     * the presenter into the layout through setAnswer.
     */
    AnswerFragmentBinding keyboardWatcher;
    View rootView;
    /**
     * True from onCreateView until the first restoreAfterChild call, so that first call does
     * nothing beyond updating the toolbar.
     */
    boolean firstResume;

    /**
     * Loads the logged in user, if any, from the saved login response.
     */
    private void loadLoginUser() {
        // A null default means no login was saved, and parsing is skipped.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            user = gson.fromJson(loginResponse, LoginUser.class);
            // The expiry that onUsefulClick and onEmphasisClick compare with the current time.
            tokenDate = user.getTokenExpiresDate();
        }
    }

    /**
     * Must run after loadLoginUser. The adapter gets the userId string when it is constructed, so
     * a later change to the field does not reach it.
     */
    private void setupAnswerList() {
        if (getActivity() != null) {
            if (user != null) userId = user.getUserId();
        }

        layoutManager = new LinearLayoutManager(getContext());
        // A reversed layout draws adapter position 0 at the bottom and fills upward.
        layoutManager.setReverseLayout(true);
        answerRecyclerView.setLayoutManager(layoutManager);
        answerAdapter = new AnswerAdapter(answers, userId);
        answerAdapter.setListener(this);
        answerRecyclerView.setAdapter(answerAdapter);
    }

    /**
     * These getters hand bound views to code outside the class and return null before onCreateView
     * has bound them.
     */
    public FlexboxLayout getQuestionFilesFlexBoxLayout() {
        return questionFilesFlexBoxLayout;
    }

    public ImageView getQuestionFilesIcon() {
        return questionFilesIcon;
    }

    public TextView getQuestionFilesTitle() {
        return questionFilesTitle;
    }

    public void refreshAnswers() {
        // The offline panel is hidden before the reload starts. The true argument goes to
        // presenter.loadQuestion unchanged.
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadQuestion(true);
    }

    /**
     * Resets the toolbar and then either clears the flags or re-requests the saved answer. The
     * casts assume a MainActivity host. Example: after onReplyClick on position 3, a return with
     * every flag false calls presenter.sendReply(lastQueryId, answerId, 3).
     */
    public void restoreAfterChild() {
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.answers));

        if (firstResume) {
            firstResume = false;
        } else {
            // After a vote screen, or a flag raised through a setter, only the flags are cleared
            // and the drawer relocked, with no refresh.
            if (voteOpen || replyOpen || detailOpen) {
                voteOpen = false;
                replyOpen = false;
                detailOpen = false;
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                // Reached on the return from a reply screen, because onReplyClick raises no flag.
                // The arguments are the values it stored.
                presenter.sendReply(lastQueryId, answerId, answerPosition);
            }
        }
    }

    public void setupSwipeRefresh() {
        answerRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh takes the same path as a retry.
        answerRefreshLayout.setOnRefreshListener(this::refreshAnswers);
    }

    @Override
    @TargetApi(19)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter with its request code; this class does not filter
        // them.
        presenter.handlePickedFiles(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or the cast throws ClassCastException. Locking the
        // drawer closed keeps it from being swiped open over this screen.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onAttachmentClick(AnswerDetail answer) {
        // Answers with no files are ignored. getFiles() must not return null here.
        if (answer.getFiles().size() > 0) {
            answerProgressBar.smoothToShow();
            presenter.showAttachmentChooser(answer.getFiles(), getActivity(), this);
            answerProgressBar.smoothToHide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other screens before inflating menu_settings. The search item goes
        // to the activity's search view only when one exists, and is then hidden on this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(menuItem);
        }
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_answer, container, false);
        ButterKnife.bind(this, rootView);
        keyboardWatcher = AnswerFragmentBinding.bind(rootView);
        // Views are bound before the presenter is created and the arguments read, so the getters
        // return real views from here on.
        presenter = new AnswerPresenter(this);
        firstResume = true;
        keyboardWatcher.setAnswer(presenter);

        presenter.readArguments(getArguments());
        // Must exist before setupAnswerList, which hands this list to the adapter.
        answers = new ArrayList<>();
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        // Only "ar" swaps the send icon and the attachment background. Any other value, including
        // the "en" default, keeps the layout's own images.
        if (language.equals("ar")) {
            addAnswerImage.setImageResource(R.drawable.ic_send_answer_ar);
            if (getActivity() != null) {
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.attachment);
                addAttachmentButton.setBackground(drawable);
            }
        }

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);

        // Order matters: gson must exist before loadLoginUser parses the saved response, and the
        // login must be loaded before setupAnswerList reads userId.
        gson = new Gson();
        loadLoginUser();
        setupAnswerList();
        setupSwipeRefresh();
        return this.rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the system back key, and returning true marks the item
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocked so the screens shown after this one have a usable drawer. onResume locks it
        // again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    @TargetApi(19)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; 0 is PackageManager.PERMISSION_GRANTED. Code 2
        // resumes attachment picking and code 22 calls openAttachment with null. Denials and any
        // other code do nothing.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                presenter.pickAttachments();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                presenter.openAttachment(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the answer input can stay
        // above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public TextView getAnsViewCount() {
        return ansViewCount;
    }

    public ConstraintLayout getAnswerContainer() {
        return answerContainer;
    }

    public EditText getAnswerEditText() {
        return answerEditText;
    }

    public NestedScrollView getAnswerNestedScrollView() {
        return answerNestedScrollView;
    }

    public AVLoadingIndicatorView getAnswerProgressBar() {
        return answerProgressBar;
    }

    public SwipeRefreshLayout getAnswerRefreshLayout() {
        return answerRefreshLayout;
    }

    public LinearLayout getContentAnswerLayout() {
        return contentAnswerLayout;
    }

    public View getDisableViewAnswer() {
        return disableViewAnswer;
    }

    public FlexboxLayout getDynamicAnswerFileLayout() {
        return dynamicAnswerFileLayout;
    }

    public ConstraintLayout getHideConstraintLayoutAnswer() {
        return hideConstraintLayoutAnswer;
    }

    public RelativeLayout getAnswerInputLayout() {
        // Looked up on every call rather than bound, so it needs rootView, which onCreateView
        // sets.
        return rootView.findViewById(R.id.leave_answer_layout);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public TextView getAnsQuestionDescription() {
        return ansQuestionDescription;
    }

    public TextView getAnsQuestionSubCategoryTextView() {
        return ansQuestionSubCategoryTextView;
    }

    @Override
    public void onUserClick(AnswerDetail answer, int position) {
        presenter.openAnswerAuthor(answer);
    }

    @Override
    public void onReplyClick(AnswerDetail answer, int position) {
        // Stored so restoreAfterChild can later pass the same question id, answer id and position
        // to the presenter.
        answerPosition = position;
        answerId = answer.getAnswerId();
        lastQueryId = presenter.itemId;
        Fragment fragment = new ReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("AnswerId", answer.getAnswerId());
        bundle.putString("QuestionId", presenter.getItemId());
        fragment.setArguments(bundle);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up,
                    R.anim.slide_out_down, R.anim.slide_in_down);
            // add rather than replace keeps this fragment's views under the reply screen, so
            // popping the entry shows them again as they were.
            transaction.add(R.id.main_content, fragment, "REPLY");
            transaction.addToBackStack("ANSWER");
            transaction.commit();
        }
    }

    public void showNewAnswer(AnswerDetail answer) {
        // Scrolls the outer NestedScrollView to the list's bottom edge over 1000 ms. The target is
        // read before the new answer is added.
        ObjectAnimator animator = ObjectAnimator.ofInt(answerNestedScrollView, "scrollY", answerRecyclerView.getBottom());
        animator.setDuration(1000).start();
        answerAdapter.prependAnswers(Collections.singletonList(answer));
    }

    public TextView getAnsAttachmentCount() {
        return ansAttachmentCount;
    }

    public TextView getAnsCount() {
        return ansCount;
    }

    public void removeAnswerAt(int position) {
        answerAdapter.removeItem(position);
    }

    @Override
    public void onUsefulClick(AnswerDetail answer, int position) {
        if (user != null) {
            // The token counts as valid only while its expiry is later than now in epoch
            // milliseconds. An expiry one minute ahead toggles; one that has passed, or equals
            // now, shows the login dialog.
            if (tokenDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.toggleAnswerUseful(answer, position);
            } else {
                presenter.showLoginDialog(getContext());
            }
        } else {
            presenter.showRegisterLoginDialog(getContext(), answerProgressBar);
        }
    }

    public TextView getAnsAnswerCount() {
        return ansAnswerCount;
    }

    @Override
    public void onEmphasisClick(AnswerDetail answer, int position) {
        if (user != null) {
            // Same login and token check as onUsefulClick, leading to the emphasis toggle.
            if (tokenDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.toggleAnswerEmphasis(answer, position);
            } else {
                presenter.showLoginDialog(getContext());
            }
        } else {
            presenter.showRegisterLoginDialog(getContext(), answerProgressBar);
        }
    }

    public TextView getAnsQuestionCategoryTextView() {
        return ansQuestionCategoryTextView;
    }

    public TextView getAnsQuestionDate() {
        return ansQuestionDate;
    }

    @Override
    public void onBodyLongClick(AnswerDetail answer, View view, int position, String loginId) {
        if (getActivity() != null) {
            // Applies popupMenuStyle to the popup.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popupMenuStyle);
            PopupMenu popup = new PopupMenu(wrapper, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_remove, popup.getMenu());
            // The popup appears only for a non-empty loginId. The answer's author gets the whole
            // menu_remove menu. Anyone else gets it without edit, and only when the question has a
            // group id and permissions and containsCode17 passes. In every other case nothing is
            // shown.
            if (loginId != null && !loginId.isEmpty()) {
                if (loginId.equals(answer.getPersonId())) {
                    popup.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                presenter.deleteAnswer(answer, position);
                                break;
                            case R.id.edit:
                                presenter.editAnswer(answer, position);
                                break;
                        }

                        // Any item, handled or not, closes the popup and consumes the click.
                        popup.dismiss();
                        return true;
                    });
                    popup.show();
                }  else if (presenter.question.getGroupId() != null && presenter.question.getPermissions() != null) {
                    popup.getMenu().removeItem(R.id.edit);
                    if (presenter.containsCode17(presenter.question.getPermissions())) {
                        popup.setOnMenuItemClickListener(item -> {
                            switch (item.getItemId()) {
                                case R.id.delete:
                                    presenter.deleteAnswer(answer, position);
                                    break;
                            }

                            popup.dismiss();
                            return true;
                        });
                        popup.show();
                    }
                }
            }
        }
    }

    @Override
    public void onUsefulLongClick(AnswerDetail answer, int position) {
        // Marks a vote screen as open, so the return skips the refresh in restoreAfterChild.
        voteOpen = true;
        Bundle bundle = new Bundle();
        bundle.putString("itemId", answer.getAnswerId());
        // Both vote handlers send the same keys and counts. Only VOTE_TYPE differs: 0 here, 1 in
        // onEmphasisLongClick.
        bundle.putInt("ITEM_TYPE", 1);
        bundle.putInt("VOTE_TYPE", 0);
        bundle.putLong("USEFUL_COUNT", answer.getUsefulCount());
        bundle.putLong("EMPHASIS_COUNT", answer.getEmphasisCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("ANSWER");
            transaction.commit();
        }
    }

    @Override
    public void onEmphasisLongClick(AnswerDetail answer, int position) {
        // Same as onUsefulLongClick apart from VOTE_TYPE 1.
        voteOpen = true;
        Bundle bundle = new Bundle();
        bundle.putString("itemId", answer.getAnswerId());
        bundle.putInt("ITEM_TYPE", 1);
        bundle.putInt("VOTE_TYPE", 1);
        bundle.putLong("EMPHASIS_COUNT", answer.getEmphasisCount());
        bundle.putLong("USEFUL_COUNT", answer.getUsefulCount());
        Fragment fragment = new VoteFragment();
        fragment.setArguments(bundle);

        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.add(R.id.main_content, fragment, "VOTE");
            transaction.addToBackStack("ANSWER");
            transaction.commit();
        }
    }

    public void replaceAnswers(List<AnswerDetail> answers) {
        // Clearing first makes the prepend a full replacement by the given list.
        answerAdapter.clearAnswers();
        answerAdapter.prependAnswers(answers);
    }

    public void markUseful(AnswerDetail answer, int position) {
        // markUseful uses replaceItem while markEmphasis uses updateItem; both act on the given
        // adapter position.
        answerAdapter.replaceItem(answer, position);
    }

    public void markEmphasis(AnswerDetail answer, int position) {
        answerAdapter.updateItem(answer, position);
    }

    // 0: edit, 1: delete, 2: suggest, 3: report
    public void handleQuestionAction(int action, Question question, String tagsJson) {
        // Any action outside 0 to 3 is ignored.
        switch (action) {
            case 0:
                presenter.editQuestion(question, tagsJson);
                break;
            case 1:
                presenter.deleteQuestion(question);
                break;
            case 2:
                presenter.showReportDialog(question, "SUGGEST");
                break;
            case 3:
                presenter.showReportDialog(question, "REPORT");
                break;
        }
    }

    public TextView getAnsQuestionTitleTextView() {
        return ansQuestionTitleTextView;
    }

    public TextView getAnsUsefulCount() {
        return ansUsefulCount;
    }

    public ImageView getAnsUsefulIcon() {
        return ansUsefulIcon;
    }

    public CircleImageView getAnsUserAvatar() {
        return ansUserAvatar;
    }

    public TextView getAnsUserSpecification() {
        return ansUserSpecification;
    }

    public TextView getAnsUserSubSpecification() {
        return ansUserSubSpecification;
    }

    public TextView getAnsUsername() {
        return ansUsername;
    }

    /**
     * Another screen (a profile's list) opens over this one: the next return skips the answer reload.
     */
    public void setNavigatingAway(boolean navigatingAway) {
        // Writes replyOpen, the same flag as setReplyOpen, so both setters control one skip.
        replyOpen = navigatingAway;
    }

    public void setReplyOpen(boolean open) {
        replyOpen = open;
    }
}

/*
 * Bottom sheet that offers edit, delete, suggest, report and share actions for one question.
 * Before showing it, the host calls setQuestionArgs and one of the set...Fragment methods.
 * onCreateDialog then inflates the layout, binds the views with ButterKnife and data binding, and
 * builds a QuestionMenuPresenter that reads this state back through the getters. It hides the
 * actions the user may not take, deciding by readOnly, then canModify, then the question's group
 * and permissions, and lastly the stored login's token expiry. The presenter sends each chosen
 * action to whichever host fragment was set.
 */
package net.misaren.hit.models.main.questionandanswer.questionmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.Calendar;

import app.databinding.FragmentQuestionMenuChoicesBottomSheetBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsFragment;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class QuestionMenuChoicesBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Data-binding object whose viewModel is the presenter, so the layout reaches the presenter's
     * action methods through it.
     */
    FragmentQuestionMenuChoicesBottomSheetBinding binding;
    QuestionMenuPresenter menuPresenter;
    /**
     * Filled by ButterKnife.bind in onCreateDialog through the generated _ViewBinding class; null
     * before that.
     */
    @BindView(R.id.edit_question_layout)
    LinearLayout editQuestionLayout;
    @BindView(R.id.delete_question_layout)
    LinearLayout deleteQuestionLayout;
    @BindView(R.id.suggest_question_layout)
    LinearLayout suggestQuestionLayout;
    @BindView(R.id.report_question_layout)
    LinearLayout reportQuestionLayout;
    @BindView(R.id.share_question_layout)
    LinearLayout shareQuestionLayout;
    /**
     * The presenter tries the hosts in the order question list, answer, group details, and tells
     * only the first non-null one.
     */
    private QuestionAndAnswerFragment questionFragment;
    private AnswerFragment answerFragment;
    private QuestionAndAnswerGroupDetailsFragment groupDetailsFragment;
    private Question question;
    /**
     * The question's index in the host list, forwarded to the list and group-details hosts.
     */
    private int position;
    /**
     * readOnly takes precedence over canModify in onCreateDialog; canModify shows edit and delete
     * without checking permissions.
     */
    private boolean readOnly, canModify;
    /**
     * Passed to the answer host only for the edit action.
     */
    private String tagsJson;

    public AnswerFragment getAnswerFragment() {
        return answerFragment;
    }

    public QuestionAndAnswerFragment getQuestionFragment() {
        return questionFragment;
    }

    public int getPosition() {
        return position;
    }

    public QuestionAndAnswerGroupDetailsFragment getGroupDetailsFragment() {
        return groupDetailsFragment;
    }

    public Question getQuestion() {
        return question;
    }

    public String getTagsJson() {
        return tagsJson;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.fragment_question_menu_choices_bottom_sheet, null);
        // Fills the five @BindView fields; every visibility change below depends on this running
        // first.
        ButterKnife.bind(this, contentView);

        dialog.setContentView(contentView);
        // Data binding over the same inflated view, so both binding styles refer to the same
        // widgets.
        binding = FragmentQuestionMenuChoicesBottomSheetBinding.bind(contentView);
        // The presenter copies question, position and tagsJson in its constructor, so it must be
        // built after setQuestionArgs.
        menuPresenter = new QuestionMenuPresenter(QuestionMenuChoicesBottomSheetFragment.this);
        binding.setViewModel(menuPresenter);

        // The returned behavior is not kept, but from() throws if the parent has no bottom-sheet
        // behavior in a CoordinatorLayout.
        BottomSheetBehavior.from((View) contentView.getParent());
        // Read-only hides four of the five actions; share stays visible in every case.
        if (readOnly) {
            deleteQuestionLayout.setVisibility(View.GONE);
            editQuestionLayout.setVisibility(View.GONE);
            suggestQuestionLayout.setVisibility(View.GONE);
            reportQuestionLayout.setVisibility(View.GONE);
        } else {
            if (canModify) {
                deleteQuestionLayout.setVisibility(View.VISIBLE);
                editQuestionLayout.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the question's own permissions decide
                if (question != null && question.getGroupId() != null) {

                    // Delete and edit are checked separately, so a question can offer one without
                    // the other.
                    if (menuPresenter.containsCode16(question.getPermissions())) {
                        deleteQuestionLayout.setVisibility(View.VISIBLE);
                    } else {
                        deleteQuestionLayout.setVisibility(View.GONE);
                    }
                    if (menuPresenter.containsCode15(question.getPermissions())) {
                        editQuestionLayout.setVisibility(View.VISIBLE);
                    } else {
                        editQuestionLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Without a group id, delete and edit are never offered unless canModify is
                    // set.
                    deleteQuestionLayout.setVisibility(View.GONE);
                    editQuestionLayout.setVisibility(View.GONE);
                }
            }


        }

        // An expired login hides editing and deleting
        String loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        Gson gson = new Gson();
        // Gson returns null for null input, so with no stored login this check is skipped and
        // visibility stays as set above.
        LoginUser loginResponse = gson.fromJson(loginJson, LoginUser.class);
        if (loginResponse != null && loginResponse.getTokenExpiresDate() != null) {
            // An expiry equal to now counts as expired: an expiry of 5000 ms against a current
            // time of 5000 ms hides both actions.
            if (loginResponse.getTokenExpiresDate().getTime() <= Calendar.getInstance().getTime().getTime()) {
                deleteQuestionLayout.setVisibility(View.GONE);
                editQuestionLayout.setVisibility(View.GONE);
            }
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the MyDialog theme before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    /**
     * Setting this host makes the presenter send actions here, ahead of the answer and
     * group-details hosts.
     */
    public void setQuestionFragment(QuestionAndAnswerFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    /**
     * The answer host receives tagsJson on edit and null on the other actions, with no position.
     */
    public void setAnswerFragment(AnswerFragment answerFragment) {
        this.answerFragment = answerFragment;
    }

    /**
     * Call before the sheet is shown, since onCreateDialog reads question, canModify and readOnly
     * from these fields.
     */
    public void setQuestionArgs(Question question, String tagsJson, String filesJson, int position, boolean canModify, boolean readOnly) {
        this.question = question;
        this.tagsJson = tagsJson;
        this.position = position;
        this.canModify = canModify;
        this.readOnly = readOnly;

    }

    /**
     * Used only when neither the question-list host nor the answer host is set.
     */
    public void setGroupDetailsFragment(QuestionAndAnswerGroupDetailsFragment groupDetailsFragment) {
        this.groupDetailsFragment = groupDetailsFragment;
    }
}

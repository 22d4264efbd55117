package net.misaren.hit.models.main.questionandanswer.questionmenu;

import android.app.Activity;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Forwards each menu action to the host fragment with an option number: 0 edit, 1 delete, 2
 * suggest, 3 report.
 */
public class QuestionMenuPresenter extends AppActionHelper {
    private QuestionMenuChoicesBottomSheetFragment fragment;
    private Gson gson;
    private String loginJson;
    private LoginUser loginResponse;
    private String tagsJson;
    Activity activity;
    int position;
    Question question;

    /**
     * State is copied from the fragment once here, so later setQuestionArgs calls are not seen.
     */
    public QuestionMenuPresenter(QuestionMenuChoicesBottomSheetFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        this.question = fragment.getQuestion();
        this.position = fragment.getPosition();
        this.tagsJson = fragment.getTagsJson();
        gson = new Gson();


    }

    public void showDeleteConfirmation() {
        // The confirmed choice arrives in onSuccess. onError takes no action.
        showDeleteConfirmDialog(fragment.getContext(), fragment.getString(R.string.question), new VarargsCallback() {
            @Override
            public void onError(Object... objects) {

            }

            @Override
            public void onSuccess(Object... objects) {
                // Only the first non-null host is told, in this order: question list, answer,
                // group details. The answer host gets no position.
                if (fragment.getQuestionFragment() != null) {
                    fragment.getQuestionFragment().onMenuOptionSelected(1, question, position);
                } else if (fragment.getAnswerFragment() != null) {
                    fragment.getAnswerFragment().handleQuestionAction(1, question, null);
                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().onMenuOptionSelected(1, question, position);
                }


                // Runs even when no host is set.
                fragment.dismiss();
            }
        });
    }

    public void editQuestion() {
        if (fragment.getQuestionFragment() != null) {
            fragment.getQuestionFragment().onMenuOptionSelected(0, question, position);
        } else if (fragment.getAnswerFragment() != null) {
            // Only edit passes tagsJson to the answer host. The other options pass null.
            fragment.getAnswerFragment().handleQuestionAction(0, question, tagsJson);
        } else if (fragment.getGroupDetailsFragment() != null) {
            fragment.getGroupDetailsFragment().onMenuOptionSelected(0, question, position);

        }

        fragment.dismiss();


    }

    public void reportQuestion() {
        // A stored login with no expiry date counts as valid. An expired one shows the login
        // dialog and skips the host call and dismiss(). No stored login shows the register-or-login
        // dialog.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            if (loginResponse.getTokenExpiresDate() == null
                    || loginResponse.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {

                if (fragment.getQuestionFragment() != null) {
                    fragment.getQuestionFragment().onMenuOptionSelected(3, question, position);
                } else if (fragment.getAnswerFragment() != null) {
                    fragment.getAnswerFragment().handleQuestionAction(3, question, null);
                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().onMenuOptionSelected(3, question, position);
                }


                fragment.dismiss();
            } else {
                showLoginDialog(fragment.getActivity());
            }
        } else {
            showRegisterLoginDialog(fragment.getActivity(), (AVLoadingIndicatorView) null);
        }


    }

    public void shareQuestion() {
        // The shared text is the fixed prefix followed by the question's own id.
        AppUtils.shareText(AppConstants.QUESTION_SHARE_PREFIX + question.getQuestionId(), activity);
        fragment.dismiss();
    }

    public void suggestQuestion() {

        // Same login gate as reportQuestion, forwarding option 2 when the token is valid.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);

            if (loginResponse.getTokenExpiresDate() == null
                    || loginResponse.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {

                if (fragment.getQuestionFragment() != null) {
                    fragment.getQuestionFragment().onMenuOptionSelected(2, question, position);
                } else if (fragment.getAnswerFragment() != null) {
                    fragment.getAnswerFragment().handleQuestionAction(2, question, null);
                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().onMenuOptionSelected(2, question, position);
                }


                fragment.dismiss();
            } else {
                showLoginDialog(fragment.getActivity());
            }
        } else {
            showRegisterLoginDialog(fragment.getActivity(), (AVLoadingIndicatorView) null);
        }
    }


}

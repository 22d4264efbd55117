/*
 * Holds the poll-creation logic for the fragment. It validates the question and options, posts the
 * poll through PollApi and keeps the add-option controls in step with the option count. It reaches
 * the views and the shared option list only through the fragment's getters, so it must be used
 * only after the fragment's views are bound and setupRecycler has run. The login token's expiry is
 * read once, at construction, from the stored login response. submit sends only while that expiry
 * lies ahead and otherwise opens the login dialog. On success it flags the chat for refresh and
 * leaves the screen by a back press.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.remote.PollApi;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ConversationAttachmentPollPresenter extends AppActionHelper {

    private ConversationAttachmentPollFragment fragment;
    private FragmentActivity activity;

    /**
     * Request body reused across submits; each send overwrites the same four keys.
     */
    private Map<String, Object> params;
    /**
     * Rebuilt on every submit from the non-empty option texts.
     */
    private ArrayList<String> optionTexts;
    private int optionCount;
    private Gson gson;
    private PollApi pollRepository;
    private LoginUser loginUser;
    private String loginResponseJson;
    /**
     * Stays null when no login response is stored, which makes submit open the login dialog.
     */
    private Date expiryDate;

    /**
     * Validation stops at the first failure, in this order: an empty question marks the field,
     * then fewer than two rows or fewer than two non-empty options show a snackbar. Rows "Yes", ""
     * and "No" give optionCount 2 and pass; rows "Yes" and "" give 1 and fail.
     */
    public void submit() {
        boolean toSubmit = true;
        optionCount = 0;
        optionTexts.clear();
        // Collects only options whose text is non-null and non-empty, in list order, which after
        // drags is the on-screen order.
        for (int i = 0; i < fragment.getOptionAdapter().getItemCount(); i++) {
            if (fragment.getOptionAdapter().getOptions().get(i).getText() != null
                    && !fragment.getOptionAdapter().getOptions().get(i).getText().equals("")) {
                optionCount++;
                optionTexts.add(fragment.getOptionAdapter().getOptions().get(i).getText());
            }
        }
        if (fragment.getQuestionEditText().getText() == null
                || fragment.getQuestionEditText().getText().length() == 0) {
            fragment.getQuestionEditText().setError(fragment.getString(R.string.this_field_is_required));
            toSubmit = false;
        } else if (!(fragment.getOptionAdapter().getItemCount() >= 2)) {
            showSnackbar(fragment.getMainContent(), "poll should has 2 options minimum", false);
            toSubmit = false;
        } else if (!(optionCount >= 2)) {
            showSnackbar(fragment.getMainContent(), "poll should has 2 options minimum has text", false);
            toSubmit = false;
        }
        if (toSubmit) {
            // Compares the token expiry with the current time in milliseconds; an expiry equal to
            // now counts as expired.
            if (expiryDate != null && expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                AppUtils.toggleKeyboard(activity, AppConstants.KEYBOARD_ACTION, fragment.getMainContent());
                // The disable view stays visible for the length of the request; both callbacks
                // hide it again.
                fragment.getDisableView().setVisibility(View.VISIBLE);
                if (fragment.getPollArgs() != null) {
                    params.put("title", fragment.getQuestionEditText().getText().toString());
                    params.put("roomId", fragment.getPollArgs().getString("id"));
                    params.put("options", optionTexts);
                    params.put("id", "00000000-0000-0000-0000-000000000000");
                    fragment.getProgressBar().smoothToShow();
                    pollRepository.sendPoll(params, new VarargsCallback() {
                        @Override
                        public void onError(Object... gResult) {
                            // gResult[1] is a boolean failure flag; when it is true the connection
                            // message is shown and gResult[0] is not read.
                            boolean isFailed = (boolean) gResult[1];
                                if (activity != null) {
                                    if (isFailed) {
                                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                                    } else {
                                        // Only the data and server codes produce a message; any
                                        // other code just resets the progress bar and overlay.
                                        int errorType = (int) gResult[0];
                                        if (errorType == AppConstants.DATA_ERROR_CODE) {
                                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                        } else if (errorType == AppConstants.SERVER_ERROR_CODE) {
                                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                        }
                                    }
                                }

                                // Runs whether or not the activity was present, so the screen is
                                // always unblocked after an error.
                                fragment.getProgressBar().smoothToHide();
                                fragment.getDisableView().setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(Object... gResult) {
                            fragment.getDisableView().setVisibility(View.GONE);
                            fragment.getProgressBar().smoothToHide();
                            ((MainActivity) activity).setChatRefreshRequired(true);
                            activity.onBackPressed();
                        }
                    });
                }
            } else {
                showLoginDialog(activity);
            }
        }
    }

    /**
     * After adding, the counter shows ten minus the list size. With 3 options it reads "You can
     * add 7 option.", and at 10 the add row is hidden.
     */
    public void addBlankOption() {
        fragment.getOptionAdapter().addOption(new PollOption("00000000-0000-0000-0000-000000000000", ""));
        if (fragment.getOptionAdapter().options.size() <= 9) {
            fragment.getAddOptionLayout().setVisibility(View.VISIBLE);
            fragment.getTextCountOptions().setText("You can add " + (10 - fragment.getOptionAdapter().options.size()) + " option.");
        } else {
            fragment.getAddOptionLayout().setVisibility(View.GONE);
            fragment.getTextCountOptions().setText("You have added the maximum number of options.");
        }
    }

    public void removeOption(int pos) {
        // The check runs before the adapter shrinks the list, so it matches only when the list
        // held ten and one slot is about to free up.
        if (fragment.getOptionAdapter().options.size() == 10) {
            fragment.getAddOptionLayout().setVisibility(View.VISIBLE);
            fragment.getTextCountOptions().setText("You can add 1 option.");
        }
        fragment.getOptionAdapter().removeOption(pos);
    }

    public ConversationAttachmentPollPresenter(ConversationAttachmentPollFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        params = new HashMap<>();
        optionTexts = new ArrayList<>();
        gson = new Gson();
        pollRepository = new PollApi();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            // Parses the stored login response with Gson to get the token expiry date.
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
    }

    public void handleOptionTouch(View itemView, MotionEvent motionEvent, int pos) {
        // Only ACTION_DOWN starts a drag; the other actions of the gesture do nothing here.
        if (motionEvent.getAction() ==
                MotionEvent.ACTION_DOWN) {
            fragment.startDrag(fragment.getRecyclerOptions()
                    .findViewHolderForAdapterPosition(pos));
        }
    }

    public void updateOptionText(CharSequence charSequence, int i, int i1, int i2, int pos) {
        // Stores the row's full current text as a String on the option at pos.
        fragment.getOptionAdapter().getOptions().get(pos).setText(String.valueOf(charSequence));
    }
}

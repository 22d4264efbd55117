package net.misaren.hit.utility;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps the chat input row tidy: a tap on the conversation outside the message field closes the
 * keyboard and takes the focus from the field, and starting a voice message (a press on the record
 * button) or a playback does the same, so the keyboard never covers them.
 */
public class ChatInputHelper {

    private final Activity activity;
    private final EditText input;

    public ChatInputHelper(Activity activity, View conversationLayout, EditText input, View recordButton, View playbackView) {
        this.activity = activity;
        this.input = input;
        conversationLayout.setOnClickListener(v -> closeKeyboard());
        recordButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                closeKeyboard();
            }
        });
        if (playbackView != null) {
            playbackView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    closeKeyboard();
                }
            });
        }
    }

    private void closeKeyboard() {
        AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, input);
        input.clearFocus();
    }
}

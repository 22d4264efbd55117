package net.misaren.hit.utility;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps the chat input row tidy: a tap on the conversation outside the message field closes the
 * keyboard and takes the focus from the field, so the keyboard does not stay over the record
 * button and the playback controls below it.
 */
public class ChatInputHelper {

    public ChatInputHelper(Activity activity, View conversationLayout, EditText input, View recordButton, View playbackView) {
        conversationLayout.setOnClickListener(v -> {
            AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, input);
            input.clearFocus();
        });
    }
}

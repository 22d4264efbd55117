package net.misaren.hit.utility;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a conversation's input row (message field, record button, record view) above the soft
 * keyboard: the window resizes instead of covering the conversation layout. It is set up in the
 * constructor, so callers need not keep the instance.
 */
public class ChatInputHelper {

    public ChatInputHelper(Activity activity, View conversationLayout, View messageEditText, View recordButton, View playbackView) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}

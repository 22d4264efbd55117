package net.misaren.hit.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * This class is service to receive all type of notification from firebase and dispatch it by type of notification
 */
public class FireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Static, so one counter is shared by every instance in the process, and it restarts at 0 with
     * a new process. It serves as both the notification id and the PendingIntent request code, so
     * each shown notification gets its own slot instead of replacing the last.
     */
    static int notificationId = 0;
    /**
     * Stays "" when no login was saved. Any non-null personId then differs from it, so the message
     * is shown.
     */
    String currentPersonId = "";
    String loginResponseJson;
    LoginUser loginResponse;
    Gson gson;
    /**
     * This is a field, not a local. When a message has no title, the parts left by an earlier
     * message are reused. Before any titled message it is null.
     */
    String[] titleParts;

    // override the method that receive all type of notification from firebase
    // we handle sending all notification to one method to dispatch it later by notification type
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Nothing here catches exceptions. A bad type, title or body makes the exception propagate
        // out of this method.
        dispatchNotification(remoteMessage);
    }

    // Method that dispatch notification message by notification type
    private void dispatchNotification(RemoteMessage remoteMessage) {
        // The "notificationType" entry must exist and be a decimal int. A missing entry throws
        // NullPointerException, and text such as "7a" throws NumberFormatException.
        int notificationType = Integer.parseInt(Objects.requireNonNull(remoteMessage.getData().get("notificationType")));

        // Types not listed fall to the empty default and produce no notification; case order has
        // no effect. Types 5 to 8, 5004 to 5007 and 10000 slice their title from a comma-separated
        // value. The rest show the title as sent.
        switch (notificationType) {
            case 0:
                handleGeneralNotification(remoteMessage);
                break;
            case 1:
                handleTopicNotification(remoteMessage);
                break;
            case 2:
                handleFollowingNotification(remoteMessage);
                break;
            case 3:
                handleMentionNotification(remoteMessage);
                break;
            case 4:
                handleBasicNotification(remoteMessage);
                break;
            case 5:
                handleQnaFollowingLegacy(remoteMessage);
                break;
            case 6:
                handleQnaFollowing(remoteMessage);
                break;
            case 7:
                handleQnaSubscribe(remoteMessage);
                break;
            case 8:
                handleQnaSubscribeLegacy(remoteMessage);
                break;
            case 10000:
                handleUntitledNotification(remoteMessage);
                break;
            case 20000:
                handleAlertNotification(remoteMessage);
                break;
            case 20001:
                handleNoticeNotification(remoteMessage);
                break;
            case 20002:
                handleReminderNotification(remoteMessage);
                break;
            case 25000:
                handleGuestNotification(remoteMessage);
                break;
            case 5000:
                handleBroadcastNotification(remoteMessage);
                break;
            case 5001:
                handleSystemAlert(remoteMessage);
                break;
            case 5002:
                handleUpdateNotification(remoteMessage);
                break;
            case 5003:
                handleInfoNotification(remoteMessage);
                break;
            case 5004:
                handleCommunicationFollowing(remoteMessage);
                break;
            case 5005:
                handleCommunicationFollowingLegacy(remoteMessage);
                break;
            case 5006:
                handleCommunicationSubscribe(remoteMessage);
                break;
            case 5007:
                handleSubscribeLegacy(remoteMessage);
                break;
            default:

        }

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleGeneralNotification(RemoteMessage remoteMessage) {
        // Messages without a personId are never shown, whatever the type.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            // The body must be present. "+" becomes a space and "%XX" a byte, so "Hi+there%21"
            // becomes "Hi there!". A malformed "%" sequence throws IllegalArgumentException, which
            // this catch does not handle. "UTF-8" is always supported, so the catch itself is not
            // reached.
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleAlertNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification: the title is shown as sent, with no preference
        // check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleReminderNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleNoticeNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleUpdateNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleCommunicationSubscribe(RemoteMessage remoteMessage) {
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        // The title is split on commas. For "ar", the title is part 0 minus its first 10 and last
        // 1 characters. Otherwise, including an unset language, it is part 1 minus its first 9 and
        // last 2. For example, a 15-character part 0 yields characters 10 to 13, and a
        // 20-character part 1 yields characters 9 to 17. A used part shorter than 11 characters
        // throws StringIndexOutOfBoundsException. A non-"ar" title with no comma throws
        // ArrayIndexOutOfBoundsException.
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);
        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The sense is inverted: the message is shown only when SUBSCRIBE_COMMUNICATION was stored
        // as false, so with the default true nothing is shown. The title is sliced before this
        // check, so a malformed title throws even when the message would be suppressed.
        if (!AppPreferences.getInstance().getBoolean("SUBSCRIBE_COMMUNICATION", true)) {

            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleQnaSubscribe(RemoteMessage remoteMessage) {
        // Title slicing is the same as in handleCommunicationSubscribe.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Shown only when SUBSCRIBE_QNA is stored as false. An unset value means suppressed.
        if (!AppPreferences.getInstance().getBoolean("SUBSCRIBE_QNA", true)) {

            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleInfoNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleTopicNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleBroadcastNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */

    public void handleQnaFollowing(RemoteMessage remoteMessage) {
        // Title slicing is the same as in handleCommunicationSubscribe.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");

        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This preference defaults to true, so an unset value means shown. That is the opposite
        // sense to the subscribe handlers.
        if (AppPreferences.getInstance().getBoolean("QNA_FOLLOWING_NOTIFICATION", true)) {
            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleCommunicationFollowing(RemoteMessage remoteMessage) {
        // Title slicing is the same as in handleCommunicationSubscribe.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);
        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The same key is checked for type 5005, so one setting governs both types.
        if (AppPreferences.getInstance().getBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", true)) {

            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);

        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleCommunicationFollowingLegacy(RemoteMessage remoteMessage) {
        // Identical to handleCommunicationFollowing, including the preference key.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (AppPreferences.getInstance().getBoolean("COMMUNICATION_FOLLOWING_NOTIFICATION", true)) {

            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);

        }
    }

    // reads the saved login response to know the person id of the current session
    @Override
    public void onCreate() {
        super.onCreate();
        // The login values are read only here, so they reflect what was saved when this instance
        // was created. gson is built here too, and showNotification needs it.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        gson = new Gson();

        if (loginResponseJson != null) {
            // If getUserId() returns null, every message carrying a personId is shown.
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            currentPersonId = loginResponse.getUserId();
        }

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleQnaFollowingLegacy(RemoteMessage remoteMessage) {
        // Identical to handleQnaFollowing. QNA_FOLLOWING_NOTIFICATION governs both types 5 and 6.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (AppPreferences.getInstance().getBoolean("QNA_FOLLOWING_NOTIFICATION", true)) {
            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleUntitledNotification(RemoteMessage remoteMessage) {
        // Sliced title as in handleCommunicationSubscribe, with no preference check. A message
        // with no title is shown with none.
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title = null;
        if (titleField != null && AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else if (titleField != null) {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleFollowingNotification(RemoteMessage remoteMessage) {
        // The title is shown as sent. FOLLOWING_NOTIFICATION defaults to true, so an unset value
        // means shown.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (AppPreferences.getInstance().getBoolean("FOLLOWING_NOTIFICATION", true)) {
            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleGuestNotification(RemoteMessage remoteMessage) {
        // With no login saved when onCreate ran, type 25000 is never shown, though other types
        // still are.
        if (loginResponseJson != null) {

            String personId = remoteMessage.getData().get("personId");
            String title = remoteMessage.getData().get("title");
            String messageBody = remoteMessage.getData().get("body");
            try {
                messageBody = URLDecoder.decode(messageBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // if the user login before and the person id in notification data not equal to
            // person id in the current session that will go to show notification
            // to not display the notification to the user as mine
            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleMentionNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleSystemAlert(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleSubscribeLegacy(RemoteMessage remoteMessage) {
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);
        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Same key as handleCommunicationSubscribe, so types 5006 and 5007 share one setting and
        // its inverted sense.
        if (!AppPreferences.getInstance().getBoolean("SUBSCRIBE_COMMUNICATION", true)) {

            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleQnaSubscribeLegacy(RemoteMessage remoteMessage) {
        String personId = remoteMessage.getData().get("personId");
        String titleField = remoteMessage.getData().get("title");
        if (titleField != null) {
            titleParts = titleField.split(",");
        }
        String title;
        if (AppPreferences.getInstance().getString("APP_LANG", "en").equals("ar")) {
            title = titleParts[0].substring(10, titleParts[0].length() - 1);

        } else {
            title = titleParts[1].substring(9, titleParts[1].length() - 2);
        }
        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Same key as handleQnaSubscribe, so types 7 and 8 share one setting and its inverted
        // sense.
        if (!AppPreferences.getInstance().getBoolean("SUBSCRIBE_QNA", true)) {

            if (personId != null && !personId.equals(currentPersonId))
                showNotification(title, messageBody, remoteMessage);
        }
    }

    /**
     * This method shows the notification to the user in app tray
     *
     * @param messageTitle the title of the message showed to the user
     * @param messageBody  the body text of the notification message
     * @param data         the data we pass to the intent that will be opened after click the notification
     */
    public void showNotification(String messageTitle, String messageBody, RemoteMessage data) {

        // This intent to open the notification details
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Serialized with the gson created in onCreate.
        intent.putExtra("NOTIFICATION_DATA", gson.toJson(data.getData()));

        // declare task stack builder to open notification details
        // if the user in the app not in the notification tray
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        // PendingIntents match on the intent, ignoring extras, and on the request code.
        // FLAG_UPDATE_CURRENT then replaces the extras of a match. Distinct codes keep each
        // notification's own data. After a process restart, codes repeat from 0 and can overwrite
        // the extras of an older notification still in the tray.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        notificationId,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // bulid or default notification and setting icon and style
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher_small)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed, so the channel is created here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = "Oreo Channel";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
        // Incremented after notify. Past Integer.MAX_VALUE it wraps to negative ids.
        notificationId++;
    }

    /**
     * show the notification as regular and debating that action that user will do in case clicking on
     * @param remoteMessage notification meta data
     */
    public void handleBasicNotification(RemoteMessage remoteMessage) {
        // Same flow as handleGeneralNotification, with no preference check.
        String personId = remoteMessage.getData().get("personId");
        String title = remoteMessage.getData().get("title");

        String messageBody = remoteMessage.getData().get("body");
        try {
            messageBody = URLDecoder.decode(messageBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if the user login before and the person id in notification data not equal to
        // person id in the current session that will go to show notification
        // to not display the notification to the user as mine
        if (personId != null && !personId.equals(currentPersonId))
            showNotification(title, messageBody, remoteMessage);

    }

    // receives the new token and saves it in the shared preference
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putString(AppConstants.FCM_TOKEN, token);
        preferences.apply();
    }
}

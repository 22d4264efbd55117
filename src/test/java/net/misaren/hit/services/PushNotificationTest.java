package net.misaren.hit.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import net.misaren.hit.models.main.rootactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push of another person's activity becomes a notification whose tap opens the main screen with
 * the push data, which the main screen routes to the screen of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void pushFromAnotherPersonIsShownAndOpensTheMainScreenWithItsData() {
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        RemoteMessage push = new RemoteMessage.Builder("app@fcm")
                .addData("notificationType", "4")
                .addData("personId", "someone-else")
                .addData("title", "New answer")
                .addData("body", "Your question has an answer")
                .build();

        service.onMessageReceived(push);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4", new com.google.gson.Gson().fromJson(tap.getStringExtra("NOTIFICATION_DATA"),
                java.util.Map.class).get("notificationType"));
    }
}

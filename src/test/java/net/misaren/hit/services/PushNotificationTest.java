/*
 * Robolectric tests of FireBaseMessagingService's notifications and of MainActivity's handling of
 * a tap on them. notificationTap builds a RemoteMessage with a fixed personId, title and body plus
 * any extra key and value pairs. It hands the message to the service and returns the first saved
 * intent of the one notification's content PendingIntent. Most tests build MainActivity with that
 * intent and wait until text of the target item is on screen. Each item is first created on
 * StandIn's server with the stored user's token, so the ids in the push name real items.
 */
package net.misaren.hit.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push of another person's activity becomes a notification whose tap opens the main screen with
 * the push data, which the main screen routes to the screen of that type: the blog, the group.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private StandIn standIn;
    /**
     * Logged in and stored before each test; its token creates the items the pushes point at,
     * while the pushes come from a different personId.
     */
    private LoginUser user;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** Hands the service a push from someone else; returns the intent that tapping its notification sends. */
    private static Intent notificationTap(String... data) {
        // The common fields are added first, so a pair passed in data with the same key replaces
        // them, since the builder keeps one value per key.
        RemoteMessage.Builder push = new RemoteMessage.Builder("app@fcm")
                .addData("personId", "someone-else")
                .addData("title", "New activity")
                .addData("body", "Something happened");
        // data is read as key, value pairs: for ("notificationType", "5000", "blogId", id), i
        // takes 0 and 2. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2)
            push.addData(data[i], data[i + 1]);
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(push.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must have been posted for this push, so get(0) below is that
        // push's notification.
        assertEquals(1, shown.size());
        // getSavedIntents returns the intents the PendingIntent was made with; index 0 is the one
        // a tap starts.
        return shadowOf(shown.get(0).contentIntent).getSavedIntents()[0];
    }

    /**
     * Creates an item as the stored user and returns its entity id.
     */
    private String created(String path, Map<String, String> fields) {
        return standIn.created(path, fields, user.getAccessToken());
    }

    @Test
    public void pushFromAnotherPersonIsShownAndOpensTheMainScreenWithItsData() {
        // Type 4 carries no item ids; only the data reaching the activity is checked.
        Intent tap = notificationTap("notificationType", "4");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // NOTIFICATION_DATA holds the push data as JSON. Parsed into a Map, notificationType is
        // still the string 4, not a number.
        assertEquals("4", new com.google.gson.Gson().fromJson(tap.getStringExtra("NOTIFICATION_DATA"),
                java.util.Map.class).get("notificationType"));
    }

    @Test
    public void blogPushWithoutACommentOpensTheBlog() {
        String blogId = created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Walking after meals", "Body", "Ten minutes helps digestion.", "BlogType", "0"));
        // The tap intent is the activity's launch intent, so routing is tested as the activity
        // starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                notificationTap("notificationType", "5000", "blogId", blogId)).setup().get();
        StandIn.waitUntil("blog shown", () -> StandIn.shows(main, "Ten minutes helps digestion."));
    }

    @Test
    public void answerCommentPushOpensTheAnswersComments() {
        String question = created("QAAWebAPI/api/Question/ActionQuestion",
                Map.of("Title", "Does stretching prevent injury?", "Body", "Before a run.", "SubCategoryId", "1"));
        String answer = created("QAAWebAPI/api/Answer/ActionAnswer", Map.of("QuestionId", question, "Body", "A warm-up helps more."));
        String comment = created("QAAWebAPI/api/Comment/ActionComment", Map.of("AnswerId", answer, "Body", "Thanks, I will try it."));
        // Type 1 carries the question, answer and comment ids; the comment's body appearing shows
        // that the answer's comments were opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notificationTap("notificationType", "1",
                "questionId", question, "answerId", answer, "commentId", comment)).setup().get();
        StandIn.waitUntil("comment shown", () -> StandIn.shows(main, "Thanks, I will try it."));
    }

    @Test
    public void blogReplyPushOpensTheCommentsReplies() {
        String blog = created("SocialWebAPI/api/Blog/ActionBlog",
                Map.of("Title", "Walking after meals", "Body", "Ten minutes helps digestion.", "BlogType", "0"));
        String comment = created("SocialWebAPI/api/Comment/ActionComment", Map.of("ParentId", blog, "Body", "I do this every evening."));
        String reply = created("SocialWebAPI/api/Reply/ActionReply", Map.of("ParentId", comment, "Body", "Same here, after dinner."));
        // Type 5001 carries the blog, comment and reply ids; the reply's text must appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notificationTap("notificationType", "5001",
                "blogId", blog, "commentId", comment, "replyId", reply)).setup().get();
        StandIn.waitUntil("reply shown", () -> StandIn.shows(main, "Same here, after dinner."));
    }

    @Test
    public void groupPushOpensTheGroup() {
        String groupId = created("MobileWebApi/api/Group/SetGroup", Map.of("Name", "Cardiology", "PrivacyLevel", "3"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                notificationTap("notificationType", "20002", "itemId", groupId)).setup().get();
        // Scans every top-level fragment instead of only main_content, and needs the fragment's
        // view to exist before reading its group name.
        StandIn.waitUntil("group shown", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GroupDetailsFragment && f.getView() != null
                        && "Cardiology".contentEquals(((GroupDetailsFragment) f).getGroupNameView().getText())));
    }

    @Test
    public void untitledPushIsShownWithItsBodyAndNoTitle() {
        // Built by hand without a title, and read without notificationTap's count check, so that
        // the notification's extras can be examined.
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("personId", "someone-else").addData("body", "Something happened")
                .addData("notificationType", "10000").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Something happened", shown.extras.getString(Notification.EXTRA_TEXT));
        // With no title in the push, EXTRA_TITLE reads as null.
        assertEquals(null, shown.extras.getString(Notification.EXTRA_TITLE));
    }
}

package net.misaren.hit.models.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.testing.StandIn;
import net.misaren.mhit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat jobs of a logged-in user from the main screen's chat tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StandIn standIn;
    private LoginUser user;
    private MainActivity main;

    @Before
    public void start() {
        standIn = new StandIn();
        user = standIn.loggedIn("ada@example.org", "secret1");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private ChatFragment chatTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (ChatFragment) pager.getAdapter().instantiateItem(pager, 1);
    }

    private Fragment shown(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null ? f : null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The shown TextView under root holding the text, or null. */
    private static View text(View root, String text) {
        if (!root.isShown())
            return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the view as a user would: the nearest view around it that takes clicks. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newRoomGroupIsCreatedAndOpened() {
        standIn.signedIn("bo@example.org", "secret2");
        chatTab();
        StandIn.waitUntil("informal tab", () -> main.findViewById(R.id.informal_chat_main_content) != null);
        first(main.findViewById(R.id.informal_chat_main_content), FloatingActionButton.class).performClick();
        StandIn.waitUntil("new conversation", () -> shown("NEW_CONVERSATION") != null);
        StandIn.tapText(main, main.getString(R.string.new_room_group));
        StandIn.waitUntil("participants listed", () -> shown("NEW_CHAT_GROUP") != null && text(shown("NEW_CHAT_GROUP").getView(), "Lovelace") != null);
        tap(text(shown("NEW_CHAT_GROUP").getView(), "Lovelace"));
        main.findViewById(R.id.new_chat_group_next_fab).performClick();
        StandIn.waitUntil("name and icon", () -> main.findViewById(R.id.chat_group_title_edit_text) != null);
        ((android.widget.EditText) main.findViewById(R.id.chat_group_title_edit_text)).setText("Night shift");
        main.findViewById(R.id.chat_group_done_fab).performClick();
        StandIn.waitUntil("room opened", () -> shown("CONVERSATION") != null);
        assertTrue(standIn.logged("POST /ChatWebApi/api/rooms/room -> 200"));
        assertEquals("Night shift", main.getMainToolbar().getTitle().toString());
    }
}

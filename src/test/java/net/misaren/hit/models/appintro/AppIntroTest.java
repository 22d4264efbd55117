package net.misaren.hit.models.appintro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro shows its six slides once: skipping it opens the main screen and clears the
 * first-start flag the launcher routes by.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntroTest {

    /** AppPreferences keeps its preferences in statics; the next test starts like a fresh install. */
    @After
    public void forgetPreferences() throws ReflectiveOperationException {
        for (String name : new String[]{"instance", "prefs", "editor"}) {
            java.lang.reflect.Field f = AppPreferences.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void skippingTheIntroOpensMainAndIsRemembered() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, intro.getSlides().size());

        intro.onSkipPressed(intro.getSlides().get(0));

        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().getBoolean("IS_FIRST_TIME_TO_OPEN", true));
    }
}

/*
 * Builds and shows StartActivity, then advances the main looper until the activity has started its
 * next screen. That intent builds AppIntroActivity; after Skip is pressed, the activity named by
 * Skip's intent is built last. After each step, save draws the window's decor view into a bitmap
 * and writes it as a PNG. The StandIn server is stopped in finally even if an assertion fails.
 */
package net.misaren.hit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.misaren.hit.models.appintro.AppIntroActivity;
import net.misaren.hit.models.start.StartActivity;
import net.misaren.hit.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program on its host, as README's start command does (not part of the test run): the
 * API server stand-in, then the launcher, the first-start intro and, after Skip, the main screen,
 * each saved as a picture in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {

    @Test
    public void start() throws Exception {
        StandIn standIn = new StandIn();
        try {
            Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
            save(launcher, "1-start");
            // Advancing the clock 1.6 s lets delayed work posted by the launcher run;
            // getNextStartedActivity returns null if nothing has been started by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertNotNull("the launcher opened nothing", next);
            AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, next).setup().visible().get();
            save(intro, "2-intro");
            intro.onSkipPressed(null);
            Intent main = shadowOf(intro).getNextStartedActivity();
            assertNotNull("Skip opened nothing", main);
            // The class is taken from the intent rather than named here, so the picture shows
            // whichever screen Skip opens.
            Activity home = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            save(home, "3-main");
        } finally {
            standIn.stop();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give 360 × 640 dp at xhdpi, two pixels per dp, so a screen of 720 × 1280
        // px. createBitmap needs both sides above 0, so the window must already have been laid
        // out, which is why the activities are built with visible().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}

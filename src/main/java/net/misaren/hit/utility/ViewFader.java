/*
 * Fades a view in from fully transparent to fully opaque over half a second.
 */
package net.misaren.hit.utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewFader {
    public static void fadeIn(View view) {
        view.setAlpha(0);
        AnimatorSet animator = new AnimatorSet();

        // Keyframes 0, 0.5 and 1 are evenly spaced, so alpha reaches 0.5 at 250 ms.
        ObjectAnimator fader = ObjectAnimator.ofFloat(view, "alpha", 0, 0.5f, 1);
        ObjectAnimator stayer = ObjectAnimator.ofFloat(view, "alpha", 0);
        stayer.start();

        fader.setDuration(500);
        animator.play(fader);

        animator.start();
    }
}

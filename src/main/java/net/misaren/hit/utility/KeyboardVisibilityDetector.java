/*
 * Reports soft keyboard show and hide to listeners by watching global layout passes on the
 * activity's first content child. register builds one detector per listener and keeps it in a
 * static map, and unregister detaches it. Each layout pass compares the root view height with the
 * visible window frame.
 */
package net.misaren.hit.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keyed by listener, so registering the same listener again keeps only the newest detector;
     * entries stay until unregister runs.
     */
    private static HashMap<VisibilityListener, KeyboardVisibilityDetector> listeners
            = new HashMap<>();

    private VisibilityListener listener;
    private View contentView;
    private Boolean lastKeyboardState = null;
    private float density;

    private KeyboardVisibilityDetector(Activity activity, VisibilityListener listener) {
        this.listener = listener;
        this.contentView =
                ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void register(Activity activity, VisibilityListener listener) {
        // Detaches any earlier detector for this listener, so its layout listener is removed
        // before a new one is added.
        unregister(listener);
        listeners.put(
                listener, new KeyboardVisibilityDetector(activity, listener)
        );
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleAreaRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleAreaRect);
        int screenHeight = contentView.getRootView().getHeight();
        int visibleRectHeight = visibleAreaRect.bottom - visibleAreaRect.top;
        int keyboardHeight = screenHeight - visibleRectHeight;
        // The pixel gap is divided by density to get dp; e.g. root 1920, visible 1100, density
        // 2.625 gives 820 / 2.625 ≈ 312 dp, over 200, so visible.
        Boolean isKeyboardVisible = (keyboardHeight / density) > 200;
        // The first pass always reports; later passes report only when the state flips.
        if (this.listener != null
                && (this.lastKeyboardState == null
                || isKeyboardVisible != this.lastKeyboardState)) {
            this.lastKeyboardState = isKeyboardVisible;
            this.listener.onVisibilityChanged(isKeyboardVisible);
        }
    }


    public static void unregister(VisibilityListener listener) {
        if (listeners.containsKey(listener)) {
            listeners.get(listener).detach();
            listeners.remove(listener);
        }
    }

    private void detach() {
        // With listener cleared, any layout pass still queued does nothing.
        listener = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}

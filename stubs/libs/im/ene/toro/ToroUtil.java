/*
 * Stand-in for im.ene:toro (ToroUtil), which no registry serves.
 */
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /**
     * The part of the player's view that is visible inside {@code container}, from 0 (none) to 1
     * (all of it). For example a 400px-high view of which 340px are on screen gives 0.85.
     */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent container) {
        View playerView = player.getPlayerView();
        if (playerView == null || !(container instanceof View)) {
            return 0f;
        }
        Rect drawRect = new Rect();
        playerView.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        if (drawArea <= 0) {
            return 0f;
        }
        Rect playerRect = new Rect();
        boolean visible = playerView.getGlobalVisibleRect(playerRect, new android.graphics.Point());
        if (!visible) {
            return 0f;
        }
        Rect containerRect = new Rect();
        ((View) container).getGlobalVisibleRect(containerRect, new android.graphics.Point());
        if (!playerRect.intersect(containerRect)) {
            return 0f;
        }
        float offset = playerRect.width() * playerRect.height() * 1f / drawArea;
        return Math.max(0f, Math.min(1f, offset));
    }
}

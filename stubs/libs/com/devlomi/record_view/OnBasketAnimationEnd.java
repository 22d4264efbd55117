/*
 * Stand-in for com.devlomi:record-view (OnBasketAnimationEnd), which no registry serves.
 * Called when the cancel (bin) animation that follows a slide-to-cancel has ended.
 */
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}

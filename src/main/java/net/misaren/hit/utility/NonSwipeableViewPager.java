/*
 * Gates ViewPager's touch handling behind one flag: while swipeLocked is true, both touch
 * overrides return false without ever calling super, so the pager neither scrolls on a drag nor
 * takes drags away from its pages.
 */
package net.misaren.hit.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be locked against swiping, so only its tabs change the page.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * False until setSwipeLocked(true) is called, so a new pager swipes like a plain ViewPager.
     */
    private boolean swipeLocked;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

}

/*
 * Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which no registry serves.
 * A loading indicator view: three pulsing balls in the indicator colour, shown and hidden with
 * show()/hide() and smoothToShow()/smoothToHide() (the same, with a fade). Layout attributes:
 * app:indicatorColor; app:indicatorName is accepted, but only the ball-pulse look is drawn.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import net.misaren.mhit.R;

public class AVLoadingIndicatorView extends View {

    private static final int MIN_SIZE = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView, defStyleAttr, 0);
            color = a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE);
            a.recycle();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /** Shows the indicator. */
    public void show() {
        // Visibility changes here at once: the library's show() waits a short delay before
        // showing, and its hide() keeps an indicator that was just shown up for a minimum time.
        clearAnimation();
        setVisibility(VISIBLE);
    }

    /** Hides the indicator (GONE). */
    public void hide() {
        clearAnimation();
        setVisibility(GONE);
    }

    /** Shows the indicator at once and fades it in. */
    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    /** Hides the indicator at once (GONE), fading it out. */
    public void smoothToHide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (MIN_SIZE * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            if (pulse == null) {
                pulse = ValueAnimator.ofFloat(0f, 1f);
                pulse.setDuration(750);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.setInterpolator(new LinearInterpolator());
                pulse.addUpdateListener(animation -> {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                });
                pulse.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = 4 * getResources().getDisplayMetrics().density;
        float radius = Math.max(0f, Math.min(width, height) / 2f);
        radius = Math.min(radius, (width - spacing * 2) / 6f);
        float cy = getPaddingTop() + height / 2f;
        float x = getPaddingLeft() + (width - (radius * 6 + spacing * 2)) / 2f + radius;
        for (int i = 0; i < 3; i++) {
            // Each ball scales between 0.3 and 1, a third of a cycle after the one before.
            float t = (phase + i / 3f) % 1f;
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * t);
            canvas.drawCircle(x, cy, radius * scale, paint);
            x += radius * 2 + spacing;
        }
    }
}

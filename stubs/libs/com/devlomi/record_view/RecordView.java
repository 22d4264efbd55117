/*
 * Stand-in for com.devlomi:record-view (RecordView), which no registry serves.
 * The recording strip beside the RecordButton: while a hold lasts it shows the running time and
 * "slide to cancel"; it tells the OnRecordListener when the hold starts, is slid past the cancel
 * bound, is released before one second, or finishes (with the time held), and tells the
 * OnBasketAnimationEnd when the cancel animation is over.
 */
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.misaren.mhit.R;

public class RecordView extends RelativeLayout {

    private static final float DEFAULT_CANCEL_BOUNDS_DP = 8;
    private static final long BASKET_ANIMATION_DURATION = 250;

    private final Chronometer counterTime;
    private final TextView slideToCancel;
    private float initialX;
    private float downRawX;
    private float cancelBounds;
    private long startTime;
    private boolean isSwiped;
    private boolean recording;
    private boolean soundEnabled = true;
    private boolean lessThanSecondAllowed;
    private OnRecordListener recordListener;
    private OnBasketAnimationEnd onBasketAnimationEndListener;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        counterTime = new Chronometer(context);
        slideToCancel = new TextView(context);
        slideToCancel.setText(R.string.record_view_slide_to_cancel);
        LayoutParams counterParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        counterParams.addRule(ALIGN_PARENT_START);
        counterParams.addRule(CENTER_VERTICAL);
        LayoutParams slideParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideParams.addRule(CENTER_IN_PARENT);
        slideToCancel.setGravity(Gravity.CENTER);
        addView(counterTime, counterParams);
        addView(slideToCancel, slideParams);
        cancelBounds = DEFAULT_CANCEL_BOUNDS_DP * getResources().getDisplayMetrics().density;
        hideViews();
    }

    private void hideViews() {
        counterTime.setVisibility(GONE);
        slideToCancel.setVisibility(GONE);
    }

    private void showViews() {
        counterTime.setVisibility(VISIBLE);
        slideToCancel.setVisibility(VISIBLE);
    }

    void onActionDown(RecordButton recordBtn, MotionEvent motionEvent) {
        if (recordListener != null) {
            recordListener.onStart();
        }
        playSound();
        initialX = recordBtn.getX();
        isSwiped = false;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        counterTime.setBase(startTime);
        counterTime.start();
        showViews();
        slideToCancel.setTranslationX(0);
        downRawX = motionEvent.getRawX();
    }

    void onActionMove(RecordButton recordBtn, MotionEvent motionEvent) {
        if (!recording || isSwiped) {
            return;
        }
        float moved = motionEvent.getRawX() - downRawX;
        // Sliding left past the start of the strip (plus the cancel bound) cancels the hold.
        if (moved < 0 && initialX + moved <= getX() + counterTime.getRight() + cancelBounds) {
            isSwiped = true;
            recording = false;
            counterTime.stop();
            recordBtn.setTranslationX(0);
            if (recordListener != null) {
                recordListener.onCancel();
            }
            playSound();
            animateBasket();
        } else if (moved < 0) {
            recordBtn.setTranslationX(moved);
            slideToCancel.setTranslationX(moved / 2);
        }
    }

    void onActionUp(RecordButton recordBtn) {
        recordBtn.setTranslationX(0);
        if (!recording) {
            return;
        }
        recording = false;
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        counterTime.stop();
        hideViews();
        if (!lessThanSecondAllowed && elapsedTime <= 1000) {
            if (recordListener != null) {
                recordListener.onLessThanSecond();
            }
        } else {
            if (recordListener != null) {
                recordListener.onFinish(elapsedTime);
            }
            playSound();
        }
    }

    /**
     * In this stub the timer only fades out over 250 ms and then the strip is hidden, unlike
     * record-view, which animates the microphone dropping into a basket before
     * OnBasketAnimationEnd fires.
     */
    private void animateBasket() {
        slideToCancel.setVisibility(GONE);
        counterTime.animate().alpha(0f).setDuration(BASKET_ANIMATION_DURATION).withEndAction(() -> {
            counterTime.setAlpha(1f);
            hideViews();
            if (onBasketAnimationEndListener != null) {
                onBasketAnimationEndListener.onAnimationEnd();
            }
        });
    }

    /**
     * Every sound is the system click in this stub, unlike record-view, which plays its own
     * recording sounds.
     */
    private void playSound() {
        if (soundEnabled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd onBasketAnimationEndListener) {
        this.onBasketAnimationEndListener = onBasketAnimationEndListener;
    }

    public void setSoundEnabled(boolean isEnabled) {
        soundEnabled = isEnabled;
    }

    public void setSlideToCancelTextColor(int color) {
        slideToCancel.setTextColor(color);
    }
}

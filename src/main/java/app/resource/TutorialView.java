package app.resource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A one-screen tutorial: an overlay over the whole activity that leaves a window around one view
 * and shows a title. A touch anywhere dismisses it when closeOnTouch is set. With showOnce(id) it
 * is shown only the first time for that id; the ids shown are kept in the "TutorialView" shared
 * preferences. TutorialSequence shows several of them one after another.
 */
public class TutorialView extends FrameLayout {

    private static final String PREFERENCES = "TutorialView";
    private static final int DEFAULT_BACKGROUND = 0xCC000000;

    private final Activity activity;
    private final View focusView;
    private final CharSequence title;
    private final int titleStyle;
    private final int titleGravity;
    private final boolean closeOnTouch;
    private final String showOnceId;
    private final boolean roundedFocus;
    private final int roundRectRadius;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private Runnable dismissListener;

    private TutorialView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        title = builder.title;
        titleStyle = builder.titleStyle;
        titleGravity = builder.titleGravity;
        closeOnTouch = builder.closeOnTouch;
        showOnceId = builder.showOnceId;
        roundedFocus = builder.roundedFocus;
        roundRectRadius = builder.roundRectRadius;
        backgroundPaint.setColor(builder.backgroundColor);
        setId(ViewIds.fscv_id);
        setWillNotDraw(false);
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Whether a tutorial with this showOnce id has already been shown. */
    public boolean isShownBefore() {
        return showOnceId != null && preferences().getBoolean(showOnceId, false);
    }

    /** Adds the overlay to the activity, unless it is shown already or was shown once before. */
    public void show() {
        if (getParent() != null || isShownBefore() || activity.isFinishing()) {
            if (getParent() == null && dismissListener != null) {
                dismissListener.run();
            }
            return;
        }
        if (showOnceId != null) {
            preferences().edit().putBoolean(showOnceId, true).apply();
        }
        removeAllViews();
        TextView titleView = new TextView(activity);
        titleView.setId(ViewIds.fscv_title);
        titleView.setText(title);
        if (titleStyle != 0) {
            TextViewCompat.setTextAppearance(titleView, titleStyle);
        } else {
            titleView.setTextColor(Color.WHITE);
        }
        titleView.setGravity(titleGravity);
        int padding = dp(24);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay and tells the sequence (if any) to go on. */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (dismissListener != null) {
                dismissListener.run();
            }
        }
    }

    void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.isShown()) {
            int[] location = new int[2];
            int[] own = new int[2];
            focusView.getLocationInWindow(location);
            getLocationInWindow(own);
            int margin = dp(8);
            focusRect.set(location[0] - own[0] - margin, location[1] - own[1] - margin,
                    location[0] - own[0] + focusView.getWidth() + margin,
                    location[1] - own[1] + focusView.getHeight() + margin);
            if (roundedFocus) {
                path.addRoundRect(focusRect, dp(roundRectRadius), dp(roundRectRadius), Path.Direction.CW);
            } else {
                path.addCircle(focusRect.centerX(), focusRect.centerY(),
                        Math.max(focusRect.width(), focusRect.height()) / 2f, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, backgroundPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private CharSequence title;
        private int titleStyle;
        private int titleGravity = Gravity.CENTER;
        private boolean closeOnTouch = true;
        private String showOnceId;
        private int backgroundColor = DEFAULT_BACKGROUND;
        private boolean roundedFocus;
        private int roundRectRadius;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view the window is cut around. */
        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder title(Spanned title) {
            this.title = title;
            return this;
        }

        public Builder titleStyle(int style, int gravity) {
            titleStyle = style;
            titleGravity = gravity;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        /** Shows the tutorial only the first time for {@code id}. */
        public Builder showOnce(String id) {
            showOnceId = id;
            return this;
        }

        /** Cuts the window as a rounded rectangle (radius from roundRectRadius) instead of a circle. */
        public Builder focusRoundedRectangle() {
            roundedFocus = true;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** The corner radius of the rounded window, in dp. */
        public Builder roundRectRadius(int radius) {
            roundRectRadius = radius;
            return this;
        }

        public TutorialView build() {
            return new TutorialView(this);
        }
    }
}

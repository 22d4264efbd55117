/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageView), which no registry
 * serves. Shows a bitmap fitted to the view with a movable, resizable crop rectangle over it
 * (kept to the aspect ratio when fixed), and returns the part of the bitmap under the rectangle.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bitmap and crop window itself on a plain View, whereas the library's CropImageView is
 * a FrameLayout holding an image view and a separate crop overlay view.
 */
public class CropImageView extends View {

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF cropWindow = new RectF();
    private Bitmap bitmap;
    private int rotation;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    private float cornerX;
    private float cornerY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
        cropWindow.setEmpty();
        requestLayout();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        cropWindow.setEmpty();
        invalidate();
    }

    /**
     * Leaves fixAspectRatio as it was, unlike the library, whose setAspectRatio also turns the
     * fixed aspect ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        cropWindow.setEmpty();
        invalidate();
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    /** Turns the picture by {@code degrees} (a multiple of 90) and resets the crop window. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // A negative turn gives a negative value here, -90 from 0, while the library first brings
        // the degrees into 0 to 359, so it would report 270.
        rotation = (rotation + degrees) % 360;
        cropWindow.setEmpty();
        invalidate();
    }

    /** The crop rectangle in the (rotated) bitmap's pixels. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        layoutImage();
        float scale = imageBounds.width() / bitmap.getWidth();
        Rect rect = new Rect(
                Math.round((cropWindow.left - imageBounds.left) / scale),
                Math.round((cropWindow.top - imageBounds.top) / scale),
                Math.round((cropWindow.right - imageBounds.left) / scale),
                Math.round((cropWindow.bottom - imageBounds.top) / scale));
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    /** The part of the bitmap under the crop rectangle. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || rect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF source = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF target = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        imageMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        imageMatrix.mapRect(imageBounds, source);
        if (cropWindow.isEmpty()) {
            float width = imageBounds.width() * 0.8f;
            float height = imageBounds.height() * 0.8f;
            if (fixAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (width / height > ratio) {
                    width = height * ratio;
                } else {
                    height = width / ratio;
                }
            }
            cropWindow.set(imageBounds.centerX() - width / 2, imageBounds.centerY() - height / 2,
                    imageBounds.centerX() + width / 2, imageBounds.centerY() + height / 2);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropWindow.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        layoutImage();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, cropWindow.top, shadePaint);
        canvas.drawRect(imageBounds.left, cropWindow.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, cropWindow.top, cropWindow.left, cropWindow.bottom, shadePaint);
        canvas.drawRect(cropWindow.right, cropWindow.top, imageBounds.right, cropWindow.bottom, shadePaint);
        canvas.drawRect(cropWindow, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float handle = 24 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = NONE;
                // A touch near a corner resizes from the opposite corner; inside the window moves it.
                float[][] corners = {{cropWindow.left, cropWindow.top}, {cropWindow.right, cropWindow.top},
                        {cropWindow.left, cropWindow.bottom}, {cropWindow.right, cropWindow.bottom}};
                for (float[] corner : corners) {
                    if (Math.abs(x - corner[0]) < handle && Math.abs(y - corner[1]) < handle) {
                        touchMode = RESIZE;
                        cornerX = corner[0] == cropWindow.left ? cropWindow.right : cropWindow.left;
                        cornerY = corner[1] == cropWindow.top ? cropWindow.bottom : cropWindow.top;
                        break;
                    }
                }
                if (touchMode == NONE && cropWindow.contains(x, y)) {
                    touchMode = MOVE;
                }
                lastX = x;
                lastY = y;
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    float dx = Math.max(imageBounds.left - cropWindow.left, Math.min(x - lastX, imageBounds.right - cropWindow.right));
                    float dy = Math.max(imageBounds.top - cropWindow.top, Math.min(y - lastY, imageBounds.bottom - cropWindow.bottom));
                    cropWindow.offset(dx, dy);
                } else if (touchMode == RESIZE) {
                    resizeTo(Math.max(imageBounds.left, Math.min(x, imageBounds.right)),
                            Math.max(imageBounds.top, Math.min(y, imageBounds.bottom)), handle * 2);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void resizeTo(float x, float y, float minSize) {
        float width = Math.max(minSize, Math.abs(x - cornerX));
        float height = Math.max(minSize, Math.abs(y - cornerY));
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = x < cornerX ? cornerX - width : cornerX;
        float top = y < cornerY ? cornerY - height : cornerY;
        RectF window = new RectF(left, top, left + width, top + height);
        if (imageBounds.contains(window)) {
            cropWindow.set(window);
        }
    }

    /** The outcome of a crop: the source and the saved cropped image, or the error. */
    public static class CropResult {

        /**
         * The library's result also carries the cropped bitmap, the crop points and an
         * isSuccessful() check; this stub keeps only these six values.
         */
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final Rect cropRect;
        private final int rotation;
        private final int sampleSize;

        CropResult(Uri originalUri, Uri uri, Exception error,
                   Rect cropRect, int rotation, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }
}

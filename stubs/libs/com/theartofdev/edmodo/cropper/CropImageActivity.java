/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageActivity), which no
 * registry serves. Loads the image given in CropImage.CROP_IMAGE_EXTRA_BUNDLE, lets the user
 * place the crop window (and rotate, when allowed), saves the cropped part to the cache folder
 * and returns it as a CropImage.ActivityResult: RESULT_OK with its URI, 204 with the error, or
 * RESULT_CANCELED on back/cancel.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.misaren.mhit.R;

/**
 * Crop, cancel and rotate are plain buttons under the image, not the library's action-bar menu,
 * and there is no flip.
 */
public class CropImageActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;
    private Uri cropImageUri;
    private CropImageOptions options;
    private int sampleSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        cropImageUri = bundle != null ? (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        options = bundle != null ? (CropImageOptions) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS) : null;
        if (options == null) {
            options = new CropImageOptions();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        cropImageView.setFixedAspectRatio(options.fixAspectRatio);
        cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> setResultCancel());
        buttons.addView(cancel);
        if (options.allowRotation) {
            Button rotate = new Button(this);
            rotate.setText(R.string.crop_image_menu_rotate_right);
            // Always turns by 90 degrees to the right, whereas the library turns by the options'
            // rotation step and also offers a left turn.
            rotate.setOnClickListener(v -> cropImageView.rotateImage(90));
            buttons.addView(rotate);
        }
        Button crop = new Button(this);
        crop.setText(R.string.crop_image_menu_crop);
        crop.setOnClickListener(v -> cropImage());
        buttons.addView(crop);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        try {
            cropImageView.setImageBitmap(decode(cropImageUri));
        } catch (IOException | RuntimeException e) {
            setResult(null, e);
        }
    }

    @Override
    public void onBackPressed() {
        setResultCancel();
    }

    private Bitmap decode(Uri uri) throws IOException {
        // With no source URI this fails with an error result, while the library opens an image
        // picker instead.
        if (uri == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_SIDE || bounds.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        return bitmap;
    }

    private void cropImage() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            setResult(null, new IOException("Nothing to crop"));
            return;
        }
        String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        try {
            File file = File.createTempFile("cropped", extension, getCacheDir());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            cropped.compress(options.outputCompressFormat, options.outputCompressQuality, bytes);
            try (OutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
            setResult(Uri.fromFile(file), null);
        } catch (IOException e) {
            setResult(null, e);
        }
    }

    private void setResult(Uri resultUri, Exception error) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        // On error the crop rectangle is null here, while the library puts the view's crop
        // rectangle into every result.
        Rect cropRect = error == null ? cropImageView.getCropRect() : null;
        CropImage.ActivityResult result = new CropImage.ActivityResult(cropImageUri, resultUri, error,
                cropRect, cropImageView.getRotatedDegrees(), sampleSize);
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(resultCode, intent);
        finish();
    }

    private void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

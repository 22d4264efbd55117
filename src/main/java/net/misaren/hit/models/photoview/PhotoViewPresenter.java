/*
 * Loads, downloads and shares a single photo for PhotoViewFragment. readArguments stores the
 * address and name and starts loadImage, which shows the fragment's progress indicator until Glide
 * reports success or failure. downloadImage hands the address and name to AppActionHelper's
 * startDownload once storage read and write permissions are both granted, and otherwise asks for
 * them. The menu sheet reaches download and share through the fragment.
 */
package net.misaren.hit.models.photoview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.photoview.menu.PhotoViewMenuSheet;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class PhotoViewPresenter extends AppActionHelper {

    FragmentActivity activity;
    PhotoViewFragment fragment;
    String imageUrl;
    String imageName;
    Bundle arguments;

    public PhotoViewPresenter(PhotoViewFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
    }

    public void readArguments(Bundle arguments) {

        this.arguments = arguments;

        // With no arguments nothing is loaded and imageUrl stays null. Missing keys become empty
        // strings, and the load still runs.
        if (arguments != null) {
            imageUrl = arguments.getString("IMAGE_URL", "");
            imageName = arguments.getString("IMAGE_NAME", "");
            loadImage();
        }
    }

    public void showMenuSheet() {
        PhotoViewMenuSheet sheet = new PhotoViewMenuSheet();
        sheet.setFragment(fragment);
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }

    public void downloadImage(){
        // Both storage permissions must be granted. If either is missing, no download starts in
        // this call and the fragment requests MainActivity.PERMISSIONS with request code 22.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // AskQuestionRequest only carries the data here: detail holds the image address and
            // title holds the name.
            AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
            askQuestionRequest.setDetail(imageUrl);
            askQuestionRequest.setTitle(imageName);
            startDownload(activity, askQuestionRequest, fragment.getMainContent());
        } else {
            fragment.requestPermissions(
                    MainActivity.PERMISSIONS,
                    22);
        }
    }

    public void loadImage() {
        fragment.getProgressBar().smoothToShow();
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(activity).load(imageUrl);
        // Black shows while loading and on failure. dontTransform keeps the image untransformed,
        // and ARGB_8888 decodes it in full colour.
        requestBuilder.apply(new RequestOptions()
                .placeholder(R.color.black)
                .error(R.color.black)
                .dontTransform()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(
                        Integer.MIN_VALUE
                )
        );
        // Both callbacks return false, so Glide still puts the result or the error drawable into
        // the PhotoView. The listener only hides the progress indicator.
        requestBuilder.listener(
                new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        fragment.getProgressBar().smoothToHide();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        fragment.getProgressBar().smoothToHide();
                        return false;
                    }
                });
        requestBuilder.into(fragment.getPhotoView());
    }

    /**
     * Shares imageUrl itself: every caller opens the viewer with the photo's full address.
     */
    public void shareLink() {
        AppUtils.shareText(imageUrl, activity);
    }
}

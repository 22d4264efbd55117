/*
 * Shows one photo full screen with a progress indicator, driven by PhotoViewPresenter. The
 * fragment owns the views and exposes them through getters. The presenter reads the image address
 * and name from the arguments and loads the picture into the PhotoView, and the menu sheet calls
 * back into download and share.
 */
package net.misaren.hit.models.photoview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.PhotoViewBinding;

import net.misaren.mhit.R;

public class PhotoViewFragment extends Fragment {

    @BindView(R.id.photo_full_screen_main_content)
    ConstraintLayout photoFullScreenMainContent;

    @BindView(R.id.photo_full_screen_content)
    PhotoView photoView;

    @BindView(R.id.photo_full_screen_progress_bar)
    AVLoadingIndicatorView photoFullScreenProgressBar;

    PhotoViewBinding binding;
    PhotoViewPresenter presenter;

    View rootView;

    public ConstraintLayout getMainContent() {
        return photoFullScreenMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return photoFullScreenProgressBar;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    /**
     * Entry points for the photo menu sheet, which holds this fragment and forwards its clicks
     * here.
     */
    public void download() {
        presenter.downloadImage();
    }

    public void share() {
        presenter.shareLink();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =
                inflater.inflate(R.layout.fragment_photo_view, container, false);

        ButterKnife.bind(this, rootView);
        binding = PhotoViewBinding.bind(rootView);

        presenter = new PhotoViewPresenter(this);
        binding.setViewModel(presenter);

        // Must follow the ButterKnife bind, because reading the arguments starts the load, which
        // uses the progress bar and photo view getters.
        presenter.readArguments(getArguments());

        return rootView;
    }
}

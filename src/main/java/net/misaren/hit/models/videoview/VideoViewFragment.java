/*
 * Hosts the video screen. onCreateView binds the layout with ButterKnife and data binding, creates
 * a VideoPresenter as view model and, when arguments exist, loads VIDEO_URL and VIDEO_NAME. The
 * lifecycle callbacks tie playback to visibility: resume plays, pause and stop pause, and destroy
 * detaches the view and releases the player. The menu sheet reaches playback only through play,
 * pausePlayer, share and openInBrowser.
 */
package net.misaren.hit.models.videoview;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;

import app.databinding.VideoViewBinding;

import net.misaren.mhit.R;

public class VideoViewFragment extends Fragment {
    /**
     * This method, play and pausePlayer call the player without a null check. So they need a
     * loaded video: getPlayer is null before loadVideo and after onDestroy.
     */
    public void detachPlayerView() {
        presenter.getPlayer().setPlayerView((PlayerView) null);
    }

    VideoPresenter presenter;

    @BindView(R.id.player_video_view)
    PlayerView playerVideoView;

    VideoViewBinding binding;
    @BindView(R.id.video_view_main_content)
    ConstraintLayout videoViewMainContent;

    View rootView;

    public PlayerView getPlayerVideoView() {
        return playerVideoView;
    }

    public ConstraintLayout getVideoViewMainContent() {
        return videoViewMainContent;
    }

    public void play() {
        this.presenter.getPlayer().play();
    }

    public void share() {
        this.presenter.shareVideo();
    }

    public void openInBrowser() {
        this.presenter.openInBrowser();
    }

    public void pausePlayer() {
        this.presenter.getPlayer().pause();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_view, container, false);
        // Views are bound before the presenter is made, because loadVideo reads playerVideoView
        // through getPlayerVideoView.
        ButterKnife.bind(this, rootView);
        binding = VideoViewBinding.bind(rootView);
        presenter = new VideoPresenter(this);
        binding.setViewModel(presenter);

        arguments = getArguments();

        if (arguments != null) {
            // A missing key becomes an empty string, so loadVideo receives an empty path rather
            // than null.
            videoUrl = arguments.getString("VIDEO_URL", "");
            videoName = arguments.getString("VIDEO_NAME", "");

            presenter.loadVideo(videoUrl, videoName);
        }

        return rootView;
    }

    String videoName;
    Bundle arguments;
    String videoUrl;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached before release. Setting the player to null afterwards makes the
        // null checks in the other callbacks skip it.
        if (presenter.getPlayer() != null) {
            presenter.getPlayer().setPlayerView((PlayerView) null);
            presenter.getPlayer().release();
        }
        presenter.setPlayer(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter.getPlayer() != null)
            this.presenter.getPlayer().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. shareVideo re-checks both permissions and asks
        // again if one is still missing.
        if (requestCode == 22 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.shareVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on every resume, whatever had paused it before.
        if (presenter.getPlayer() != null)
            presenter.getPlayer().play();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter.getPlayer() != null)
            this.presenter.getPlayer().pause();
    }


}

/*
 * Drives playback for VideoViewFragment and acts as its layout's view model. The constructor
 * builds one cache-backed ExoPlayer creator from the fragment's activity, and loadVideo turns a
 * path into a playable shown in the fragment's PlayerView. The share, open and menu actions work
 * on the path and name stored by the last loadVideo. The fragment calls setPlayer(null) on
 * destroy, and showMenu hands control to VideoMenuSheet, which may restart playback through the
 * fragment.
 */
package net.misaren.hit.models.videoview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoPlayable;
import im.ene.toro.exoplayer.MediaSourceBuilder;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExo;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.videoview.menu.VideoMenuSheet;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.CacheProvider;

public class VideoPresenter extends AppActionHelper {
    VideoViewFragment fragment;
    Playable player;

    Config playerConfig;
    SimpleCache cacheFactory;
    im.ene.toro.exoplayer.ExoCreator playerFactory;

    FragmentActivity activity;

    /**
     * Both stay empty until loadVideo runs, so sharing or opening earlier passes empty strings.
     */
    String videoPath = "";
    String videoName = "";

    /**
     * The activity is read once here, so the fragment must already be attached. Every later
     * playable shares this config and its cache.
     */
    public VideoPresenter(VideoViewFragment fragment) {
        this.fragment = fragment;
        activity = this.fragment.getActivity();
        cacheFactory = CacheProvider.getCache();
        Config.Builder builder = new Config.Builder();
        builder.setMediaSourceBuilder(MediaSourceBuilder.DEFAULT);
        builder.setCache(cacheFactory);
        playerConfig = builder.build();

        playerFactory = ToroExo.with(activity).getCreator(playerConfig);
    }

    public void setPlayer(Playable player) {
        this.player = player;
    }

    public void loadVideo(String path, String name) {
        this.videoPath = path;
        this.videoName = name;
        // The new playable is created before the old one is released. This releases the replaced
        // player's resources so that only the latest one stays referenced.
        Playable dashMediaSource = new ExoPlayable(playerFactory, Uri.parse(path), null);
        if (this.player != null)
            this.player.release();
        this.player = dashMediaSource;

        this.player.prepare(true);

        this.player.setPlayerView(fragment.getPlayerVideoView());
        if(!this.player.isPlaying())
            this.player.play();
    }

    public Playable getPlayer() {
        return player;
    }

    public void shareVideo() {
        // Both storage permissions are needed. If either is missing, request code 22 is used, and
        // VideoViewFragment.onRequestPermissionsResult matches it to call shareVideo again.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
            // The path and name travel as the request's detail and title into the inherited
            // startDownload, along with the fragment's content layout.
            askQuestionRequest.setDetail(videoPath);
            askQuestionRequest.setTitle(videoName);

            startDownload(activity, askQuestionRequest, fragment.getVideoViewMainContent());
        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    public void openInBrowser() {
        // videoPath is the full address the viewer was opened with (and plays).
        AppUtils.shareText(videoPath, activity);
    }

    public void showMenu() {
        // Needs a loaded player, because this call is not null-checked. Dismissing the sheet later
        // resumes playback unless the browser action was chosen.
        this.player.pause();
        VideoMenuSheet videoMenuSheet = new VideoMenuSheet();
        videoMenuSheet.setVideoFragment(fragment);

        videoMenuSheet.show(activity.getSupportFragmentManager(), videoMenuSheet.getTag());
    }
}

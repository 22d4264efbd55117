package net.misaren.hit.models.videoview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import net.misaren.mhit.R;

public class VideoViewFragment_ViewBinding implements Unbinder {
  public VideoViewFragment_ViewBinding(VideoViewFragment target, View source) {
    target.videoViewMainContent = Utils.b(source, R.id.video_view_main_content, "field 'videoViewMainContent'", ConstraintLayout.class);
    target.playerVideoView = Utils.b(source, R.id.player_video_view, "field 'playerVideoView'", PlayerView.class);
  }
}

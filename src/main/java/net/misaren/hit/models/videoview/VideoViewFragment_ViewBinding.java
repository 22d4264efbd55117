/*
 * Fills VideoViewFragment's two bound view fields by looking their ids up in the given root, and
 * clears them on unbind. findRequiredViewAsType throws, naming the field, if a view is missing or
 * has the wrong type.
 */
package net.misaren.hit.models.videoview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import net.misaren.mhit.R;

public class VideoViewFragment_ViewBinding implements Unbinder {
  private VideoViewFragment target;

  public VideoViewFragment_ViewBinding(VideoViewFragment target, View source) {
    this.target = target;
    target.videoViewMainContent = Utils.findRequiredViewAsType(source, R.id.video_view_main_content, "field 'videoViewMainContent'", ConstraintLayout.class);
    target.playerVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'playerVideoView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    VideoViewFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.videoViewMainContent = null;
    target.playerVideoView = null;
  }
}

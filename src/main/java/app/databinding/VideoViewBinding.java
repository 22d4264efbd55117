/*
 * Provides an abstract binding for the video view layout, exposing its container, PlayerView and
 * thumbnail image. A subclass stores the VideoPresenter through setViewModel, and the static bind
 * methods attach the binding to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import net.misaren.hit.models.videoview.VideoPresenter;

import net.misaren.mhit.R;

public abstract class VideoViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView thumbnailView;

  protected VideoPresenter mViewModel;

  /**
   * The parameters run player, container, thumbnail, which differs from the field declaration
   * order, so callers must pass the PlayerView first.
   */
  protected VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, ConstraintLayout containerLayout, AppCompatImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.playerView = playerView;
    this.thumbnailView = thumbnailView;
  }

  public abstract void setViewModel(@Nullable VideoPresenter viewModel);

  public static VideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against fragment_video_view and casts the result to this type.
    return (VideoViewBinding)bind(component, view, R.layout.fragment_video_view);
  }
}

/*
 * Abstract data-binding holder for the photo viewer layout. It exposes its zoomable photo view,
 * root, image view and loading indicator as final fields, plus a presenter set by a concrete
 * subclass. bind resolves an existing view against the fragment_photo_view layout, using the
 * default component unless one is passed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.photoview.PhotoViewPresenter;
import net.misaren.mhit.R;

public abstract class PhotoViewBinding extends ViewDataBinding {
  public final PhotoView photoView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final AVLoadingIndicatorView loadingIndicator;

  protected PhotoViewPresenter mViewModel;

  protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView, ConstraintLayout rootLayout, AppCompatImageView imageView,
      AVLoadingIndicatorView loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setViewModel(PhotoViewPresenter viewModel);

  /**
   * Shortcut for callers that have no custom binding component.
   */
  public static PhotoViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoViewBinding bind(View view, Object component) {
    // The layout id tells the library which binding class to build, so the cast holds only for
    // views from fragment_photo_view.
    return (PhotoViewBinding)bind(component, view, R.layout.fragment_photo_view);
  }
}

/*
 * Holds typed references to the map location picker used in a chat conversation, plus the
 * presenter. The views are the map view, the confirm and locate buttons, an overlay that disables
 * input, and a progress indicator. A subclass fills them through the protected constructor, and
 * bind attaches to an inflated view of the picker layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap.MapLocationPickerPresenter;
import net.misaren.mhit.R;

public abstract class MapLocationPickerConversationBinding extends ViewDataBinding {
  public final View disableView;

  public final AVLoadingIndicatorView progressBar;

  public final MapView mapView;

  public final FloatingActionButton confirmButton;

  public final ConstraintLayout rootLayout;

  public final FloatingActionButton locateButton;

  /**
   * Null until setViewModel assigns it.
   */
  protected MapLocationPickerPresenter viewModel;

  /**
   * The two FloatingActionButton parameters share a type, so their order must follow this
   * signature: confirm first, then locate.
   */
  protected MapLocationPickerConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View disableView, ConstraintLayout rootLayout,
      AVLoadingIndicatorView progressBar, MapView mapView, FloatingActionButton confirmButton,
      FloatingActionButton locateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableView = disableView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.mapView = mapView;
    this.confirmButton = confirmButton;
    this.locateButton = locateButton;
  }

  /**
   * The subclass implements this, so it decides how the presenter is stored and rebound.
   */
  public abstract void setViewModel(MapLocationPickerPresenter viewModel);

  public static MapLocationPickerConversationBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapLocationPickerConversationBinding bind(View view,
      Object component) {
    // The cast assumes the library returns a binding of this type for the picker layout.
    return (MapLocationPickerConversationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_map_location_picker_conversation);
  }
}

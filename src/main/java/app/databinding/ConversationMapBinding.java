/*
 * Typed binding for the conversation map layout that exposes its parent view, constraint layout,
 * map view and loading indicator as final fields set once in the constructor. It declares
 * setViewModel for a MapStateHolder and leaves the body to a subclass. bind(view) attaches to an
 * already inflated view through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap.MapStateHolder;
import net.misaren.mhit.R;

/**
 * No view model field is declared here; storing the value passed to setViewModel is left to the
 * implementing subclass.
 */
public abstract class ConversationMapBinding extends ViewDataBinding {
  public final View parentView;

  public final ConstraintLayout constraintLayout;

  public final MapView mapView;

  public final AVLoadingIndicatorView loadingIndicator2;

  protected ConversationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View parentView, ConstraintLayout constraintLayout, MapView mapView,
      AVLoadingIndicatorView loadingIndicator2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentView = parentView;
    this.constraintLayout = constraintLayout;
    this.mapView = mapView;
    this.loadingIndicator2 = loadingIndicator2;
  }

  public abstract void setViewModel(MapStateHolder viewModel);

  /**
   * Despite its name it inflates nothing; it binds the given view to fragment_conversation_map
   * with the given component and casts the result to this type.
   */
  @Deprecated
  public static ConversationMapBinding inflate(android.view.View view, Object component) {
    return (ConversationMapBinding) ViewDataBinding.bind(component, view, R.layout.fragment_conversation_map);
  }

  public static ConversationMapBinding bind(android.view.View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }
}

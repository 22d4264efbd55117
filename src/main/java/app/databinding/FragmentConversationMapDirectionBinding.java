/*
 * Exposes the bound views of the conversation direction map screen: a Mapbox MapView with an
 * overlay view and a loading indicator in a coordinator layout, plus the setter for its
 * DirectionStateHolder. The protected constructor keeps the views that a concrete subclass
 * supplies. bind casts the result of ViewDataBinding's bind for
 * fragment_conversation_map_direction, and inflate calls it with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection.DirectionStateHolder;
import net.misaren.mhit.R;

public abstract class FragmentConversationMapDirectionBinding extends ViewDataBinding {
  @NonNull
  public final View mapOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The binding only holds this reference and makes none of the MapView's lifecycle calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  protected FragmentConversationMapDirectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mapOverlay, CoordinatorLayout coordinatorLayout, MapView mapView,
      AVLoadingIndicatorView loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapOverlay = mapOverlay;
    this.coordinatorLayout = coordinatorLayout;
    this.mapView = mapView;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setConversationMapModel(
      @Nullable DirectionStateHolder conversationMapModel);

  @Deprecated
  public static FragmentConversationMapDirectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConversationMapDirectionBinding)bind(component, view, R.layout.fragment_conversation_map_direction);
  }

  @NonNull
  public static FragmentConversationMapDirectionBinding inflate(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

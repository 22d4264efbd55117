/*
 * Sets the fragment's MapView field from the inflated root by id. Binding fails if the id is
 * missing or the view is not a MapView, and unbind leaves the field assigned.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import net.misaren.mhit.R;

public class ConversationMapDirectionFragment_ViewBinding implements Unbinder {
  public ConversationMapDirectionFragment_ViewBinding(ConversationMapDirectionFragment target, View source) {
    target.conversationMapDirectionMapView = Utils.findRequiredViewAsType(source, R.id.conversation_map_direction_map_view, "field 'conversationMapDirectionMapView'", MapView.class);
  }

    @Override
    public void unbind() {
    }
}

/*
 * Assigns the fragment's annotated view fields by looking up each id in the inflated root view,
 * and ButterKnife.bind in the fragment reaches this constructor. Every lookup is required, so a
 * layout missing any of the four ids fails at bind time. The three typed lookups also check each
 * view's class.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ConversationMapFragment_ViewBinding implements Unbinder {
  public ConversationMapFragment_ViewBinding(ConversationMapFragment target, View source) {
    target.conversationMapMapView = Utils.findRequiredViewAsType(source, R.id.conversation_map_map_view, "field 'conversationMapMapView'", MapView.class);
    target.conversationMapMainContent = Utils.findRequiredViewAsType(source, R.id.conversation_map_main_content, "field 'conversationMapMainContent'", ConstraintLayout.class);
    target.conversationMapProgressBar = Utils.findRequiredViewAsType(source, R.id.conversation_map_progress_bar, "field 'conversationMapProgressBar'", AVLoadingIndicatorView.class);
    target.conversationMapDisableView = Utils.findRequiredView(source, R.id.conversation_map_disable_view, "field 'conversationMapDisableView'");
  }

    /**
     * Clears nothing, so the fragment's view fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}

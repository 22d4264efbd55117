/*
 * Binds six views from the inflated layout into the map picker fragment's fields by resource id.
 * Each lookup is required, so a missing id or a view of the wrong class throws during
 * construction, and the quoted field name appears in the message.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class MapLocationPickerConversationFragment_ViewBinding implements Unbinder {
    /**
     * Clears nothing, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }

    public MapLocationPickerConversationFragment_ViewBinding(MapLocationPickerConversationFragment target, View source) {

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_location_picker_view_conversation, "field 'mapView'", MapView.class);
        target.selectLocationButtonConversation = Utils.findRequiredViewAsType(source, R.id.select_location_button_conversation, "field 'selectLocationButtonConversation'", FloatingActionButton.class);
        target.mapLocationPickerConversationMainContent = Utils.findRequiredViewAsType(source, R.id.map_location_picker_conversation_main_content, "field 'mapLocationPickerConversationMainContent'", ConstraintLayout.class);
        target.mapLocationPickerConversationProgressBar = Utils.findRequiredViewAsType(source, R.id.map_location_picker_conversation_progress_bar, "field 'mapLocationPickerConversationProgressBar'", AVLoadingIndicatorView.class);
        // Uses the untyped lookup because the field is a plain View, so no class check is needed.
        target.disableViewMapLocationPickerConversation = Utils.findRequiredView(source, R.id.disable_view_map_location_picker_conversation, "field 'disableViewMapLocationPickerConversation'");
        target.myLocationButtonConversation = Utils.findRequiredViewAsType(source, R.id.my_location_button_conversation, "field 'myLocationButtonConversation'", FloatingActionButton.class);
    }
}

/*
 * Performs the view lookup that ButterKnife.bind runs for ConversationPhotosFragment, assigning
 * the recycler field from the inflated root view.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class ConversationPhotosFragment_ViewBinding implements Unbinder {
  public ConversationPhotosFragment_ViewBinding(ConversationPhotosFragment target, View source) {
    // Throws at bind time if the layout has no view with this id or the view is not a
    // RecyclerView.
    target.conversationPhotosRecycler = Utils.findRequiredViewAsType(source, R.id.conversation_photos_recycler, "field 'conversationPhotosRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }

}

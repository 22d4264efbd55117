/*
 * Binds and unbinds the recycler field of ConversationVideosFragment for ButterKnife. It keeps the
 * target so that unbind can clear the field.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.ene.toro.widget.Container;

import net.misaren.mhit.R;

public class ConversationVideosFragment_ViewBinding implements Unbinder {
  private ConversationVideosFragment target;

  public ConversationVideosFragment_ViewBinding(ConversationVideosFragment target, View source) {
    this.target = target;
    // Throws at bind time if the layout has no view with this id or the view is not a Container.
    target.conversationVideosRecycler = Utils.findRequiredViewAsType(source, R.id.conversation_videos_recycler, "field 'conversationVideosRecycler'", Container.class);
  }

  @Override
  public void unbind() {
    // Release the bound view so the old view hierarchy is not retained.
    ConversationVideosFragment target = this.target;
    // Because target is cleared below, a second unbind call returns here without touching the
    // fragment.
    if (target == null) return;
    this.target = null;

    target.conversationVideosRecycler = null;
  }

}

package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.ene.toro.widget.Container;

import net.misaren.mhit.R;

public class ConversationVideosFragment_ViewBinding implements Unbinder {
  public ConversationVideosFragment_ViewBinding(ConversationVideosFragment target, View source) {
    target.conversationVideosRecycler = Utils.findRequiredViewAsType(source, R.id.conversation_videos_recycler, "field 'conversationVideosRecycler'", Container.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }

}

/*
 * Empty data binding model for the direction layout, whose constructor ignores the fragment it
 * receives.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection;

public class DirectionStateHolder {

  public DirectionStateHolder(ConversationMapDirectionFragment conversationMapDirectionFragment) {

  }
}

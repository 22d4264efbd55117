/*
 * Empty view model set on the map layout's data binding, holding no state.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap;

public class MapStateHolder {
}

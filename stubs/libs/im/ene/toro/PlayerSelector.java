/*
 * Stand-in for im.ene:toro (PlayerSelector), which no registry serves: chooses which of the
 * candidate players (ordered by player order) a Container plays. DEFAULT plays the first
 * candidate, NONE plays none.
 */
package im.ene.toro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import im.ene.toro.widget.Container;

public interface PlayerSelector {

    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    PlayerSelector DEFAULT = (container, items) -> items.isEmpty()
            ? Collections.<ToroPlayer>emptyList() : Collections.singletonList(items.get(0));

    PlayerSelector NONE = (container, items) -> new ArrayList<>();
}

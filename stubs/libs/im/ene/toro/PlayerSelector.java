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

    PlayerSelector reverse();

    PlayerSelector DEFAULT = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.<ToroPlayer>emptyList()
                    : Collections.singletonList(items.get(0));
        }

        @Override
        public PlayerSelector reverse() {
            return DEFAULT_REVERSE;
        }
    };

    PlayerSelector DEFAULT_REVERSE = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.<ToroPlayer>emptyList()
                    : Collections.singletonList(items.get(items.size() - 1));
        }

        @Override
        public PlayerSelector reverse() {
            return DEFAULT;
        }
    };

    PlayerSelector NONE = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return new ArrayList<>();
        }

        @Override
        public PlayerSelector reverse() {
            return this;
        }
    };
}

/*
 * Stand-in for im.ene:toro (Container), which no registry serves. A RecyclerView that plays the
 * videos of its visible items: whenever scrolling settles or the layout changes, the attached
 * ToroPlayer items that want to play are initialized (with the PlaybackInfo saved for their
 * order), the PlayerSelector picks the ones to play, and all others are paused. Items that leave
 * the screen have their PlaybackInfo saved and are released.
 */
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    private final Set<ToroPlayer> attachedPlayers = new LinkedHashSet<>();
    private final Set<ToroPlayer> initializedPlayers = Collections.newSetFromMap(new HashMap<>());
    private final Map<Integer, PlaybackInfo> playbackInfos = new HashMap<>();
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private final Runnable dispatchManagePlayers = this::managePlayers;

    public Container(Context context) {
        this(context, null);
    }

    public Container(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ViewHolder holder = getChildViewHolder(view);
                if (holder instanceof ToroPlayer) {
                    attachedPlayers.add((ToroPlayer) holder);
                    scheduleManagePlayers();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ViewHolder holder = getChildViewHolder(view);
                if (holder instanceof ToroPlayer) {
                    ToroPlayer player = (ToroPlayer) holder;
                    attachedPlayers.remove(player);
                    releasePlayer(player);
                }
            }
        });
    }

    public void setPlayerSelector(@Nullable PlayerSelector playerSelector) {
        if (this.playerSelector == playerSelector) {
            return;
        }
        this.playerSelector = playerSelector;
        scheduleManagePlayers();
    }

    @Nullable
    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    /** The saved playback position of the player at {@code order}, or a new one. */
    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = playbackInfos.get(order);
        return info != null ? info : new PlaybackInfo();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scheduleManagePlayers();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            scheduleManagePlayers();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatchManagePlayers);
        for (ToroPlayer player : new ArrayList<>(attachedPlayers)) {
            releasePlayer(player);
        }
        super.onDetachedFromWindow();
    }

    private void scheduleManagePlayers() {
        removeCallbacks(dispatchManagePlayers);
        post(dispatchManagePlayers);
    }

    private void releasePlayer(ToroPlayer player) {
        if (initializedPlayers.remove(player)) {
            if (player.getPlayerOrder() != NO_POSITION) {
                playbackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            }
            player.pause();
            player.release();
        }
    }

    private void managePlayers() {
        if (getAdapter() == null || getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : attachedPlayers) {
            if (player.getPlayerOrder() == NO_POSITION || player.getPlayerView() == null) {
                continue;
            }
            if (player.wantsToPlay()) {
                if (!initializedPlayers.contains(player)) {
                    initializedPlayers.add(player);
                    player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
                }
                candidates.add(player);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> toPlay = playerSelector != null
                ? playerSelector.select(this, candidates) : Collections.<ToroPlayer>emptyList();
        for (ToroPlayer player : attachedPlayers) {
            if (!toPlay.contains(player) && player.isPlaying()) {
                player.pause();
            }
        }
        for (ToroPlayer player : toPlay) {
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }
}

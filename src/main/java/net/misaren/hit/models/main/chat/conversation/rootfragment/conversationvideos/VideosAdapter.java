/*
 * Binds the video list to rows that each act as a toro player backed by ExoPlayer with a cached
 * media source. onBindViewHolder only stores the media uri on the holder. The container later
 * calls initialize, which builds the player helper from that uri, and then play, pause and release
 * as rows enter and leave view. A row wants to play once at least 85% of it is visible, a
 * buffering spinner follows the player state, and the full-screen button reports the row's item to
 * the click listener.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.exoplayer.Playable;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.MediaSourceBuilder;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.List;

import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.utility.CacheProvider;
import net.misaren.mhit.R;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    private List<AskQuestionRequest> videos;
    /**
     * Set through setListener. A full-screen tap calls it directly, so it must be set before rows
     * are shown.
     */
    private VideoClickListener listener;

    public interface VideoClickListener {
        void onVideoClick(AskQuestionRequest video, int adapterPosition);
    }

    public VideosAdapter(List<AskQuestionRequest> videoList) {
        this.videos = videoList;
    }

    /**
     * Each holder is both a list item and a toro player. The ExoPlayerViewHelper is created lazily
     * in initialize and kept until release() releases it and sets it to null, after which the next
     * initialize builds a new one.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ToroPlayer {

        /**
         * Written by onBindViewHolder; initialize throws IllegalStateException while it is null.
         */
        private Uri mediaUri;
        private PlayerView playerView;
        /**
         * Holds the Cache returned by CacheProvider.getCache, which initialize passes to the
         * player config.
         */
        private Cache mediaSourceFactory;
        com.google.android.exoplayer2.ui.PlayerControlView controllerView;
        AppCompatImageView fullScreenButton;
        private Config playerConfig;
        private ExoPlayerViewHelper playerHelper;
        private ProgressBar progressBar;

        public VideoViewHolder(View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.videos_list_player);
            progressBar = itemView.findViewById(R.id.videos_list_progress_bar);
            // The controller and the full-screen button are looked up inside the player view, so
            // the player layout must contain exo_controller and exo_full_screen.
            controllerView = playerView.findViewById(R.id.exo_controller);
            fullScreenButton = controllerView.findViewById(R.id.exo_full_screen);
            fullScreenButton.setOnClickListener(this);
        }

        @Override
        public boolean isPlaying() {
            return (playerHelper != null && playerHelper.isPlaying());
        }

        @Override
        public View getPlayerView() {
            return playerView;
        }

        @Override
        public boolean wantsToPlay() {
            // visibleAreaOffset gives the visible fraction of the row within its parent. Example:
            // a row 400 px tall with 340 px shown gives 0.85 and wants to play, while 339 px shown
            // gives 0.8475 and does not.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // Before initialize, or after release, this returns a new default PlaybackInfo.
            return playerHelper != null ? playerHelper.getLatestPlaybackInfo() : new PlaybackInfo();
        }

        @Override
        public int getPlayerOrder() {
            // The container compares this value to order the players that want to play, so the
            // order follows the list order.
            return getAdapterPosition();
        }

        @Override
        public void play() {
            // play and pause do nothing until initialize has created the helper.
            if (playerHelper != null) {
                playerHelper.play();
            }
        }

        /*Notifying listener for onVideoClick event */
        @Override
        public void onClick(View v) {
            // Reports the item at the holder's current position together with that position, which
            // VideosPresenter.openVideo then receives.
            listener.onVideoClick(videos.get(getAdapterPosition()), getAdapterPosition());
        }

        @Override
        public void pause() {
            if (playerHelper != null) {
                playerHelper.pause();
            }
        }

        /*Initializing ExoPlayer and adding listener */
        @Override
        public void initialize(Container container, PlaybackInfo playbackInfo) {
            // The holder must be bound before the container initializes it, because
            // onBindViewHolder is the only place that sets the uri.
            if (mediaUri == null) throw new IllegalStateException("mediaUri is null.");
            // When a helper already exists, initialize does nothing. A uri set by a later bind is
            // only used after release() has cleared the helper.
            if (playerHelper == null) {
                mediaSourceFactory = CacheProvider.getCache();
                Config.Builder playerConfigBuilder = new Config.Builder();
                // The default media source builder combined with the cache below makes the helper
                // build its sources through that cache.
                playerConfigBuilder.setMediaSourceBuilder(MediaSourceBuilder.DEFAULT);
                playerConfigBuilder.setCache(mediaSourceFactory);
                playerConfig = playerConfigBuilder.build();
                playerHelper = new ExoPlayerViewHelper(this, mediaUri, "", playerConfig);
                playerHelper.addEventListener(new Playable.DefaultEventListener() {

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        super.onPlayerStateChanged(playWhenReady, playbackState);
                        // The spinner shows only in STATE_BUFFERING; the idle, ready and ended
                        // states all hide it.
                        if (playbackState == Player.STATE_BUFFERING) {
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onRenderedFirstFrame() {
                        super.onRenderedFirstFrame();
                    }
                });
                playerHelper.addEventListener(new Playable.DefaultEventListener() {

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        super.onPlayerError(error);
                    }
                });
                // Starts the helper in the container from the position held in playbackInfo.
                playerHelper.initialize(container, playbackInfo);
            }
        }

        @Override
        public void release() {
            if (playerHelper != null) {
                // After this, isPlaying returns false and getCurrentPlaybackInfo returns a new
                // PlaybackInfo until initialize runs again.
                playerHelper.release();
                playerHelper = null;
            }
        }

    }

    public void setListener(VideoClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =
                inflater.inflate(R.layout.videos_list_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Flagged items get the fixed server prefix before their detail, and the rest use the
        // detail as a full uri. Only the uri is stored here; playback is set up later in
        // initialize.
        if (videos.get(position).isSendNotification()) {
            holder.mediaUri = Uri.parse("https://media-server.example/" + videos.get(position).getDetail());
        } else {
            holder.mediaUri = Uri.parse(videos.get(position).getDetail());
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

}

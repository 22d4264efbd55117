/*
 * Turns a list of ChatItem objects into the rows of a chat RecyclerView, choosing a layout and
 * holder class from each item's view type and filling in sender avatars, text, send status, nested
 * photo and video grids, poll options, contact fields and voice-clip controls. One MediaPlayer is
 * shared by all voice rows: playingPosition records which item's clip is loaded and playingHolder
 * which holder shows it, while a Handler that calls back into this adapter keeps reposting
 * messages that move the seek bar and the remaining-time text. The message list is shared with the
 * caller, and addMessage and removeMessage shift playingPosition so it keeps naming the same item.
 * Taps inside rows go to a ChatActionListener with the item and its current adapter position, and
 * the nested photo, video and poll adapters get their own listeners, so setListeners has to run
 * before rows are bound or tapped. The context used for image loading, permission checks and file
 * access is captured in onCreateViewHolder.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Implements Handler.Callback so the handler built in the constructor delivers the playback tick
 * messages to handleMessage on this same object. The voice playback state (mediaPlayer,
 * playingHolder, playingPosition) lives on the adapter rather than in a holder, because
 * RecyclerView moves rows between holders as the list scrolls.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Handler.Callback {

    /**
     * Delay in milliseconds, as sendEmptyMessageDelayed takes it. The seek-bar tick is reposted
     * one millisecond after each handling, while the countdown text uses its own separate delay of
     * 1000 ms.
     */
    private static final int TICK_INTERVAL = 1;
    /**
     * View-type values. getViewType() on a ChatItem returns one of them, and getItemViewType passes
     * it through unchanged. Each received type is the matching sent type plus 10. The loading row
     * is treated apart in addMessage.
     */
    private static final int MESSAGE_LOADING = 21;
    /**
     * Sent message kinds take values 1 to 9. Neither 3 nor its received counterpart 13 has a case
     * in onCreateViewHolder or onBindViewHolder.
     */
    private static final int MESSAGE_SENT = 1;
    private static final int MESSAGE_SENT_PHOTO = 2;
    private static final int MESSAGE_SENT_VIDEO = 4;
    private static final int MESSAGE_SENT_VOICE = 5;
    private static final int MESSAGE_SENT_DOCUMENT = 6;
    private static final int MESSAGE_SENT_MAP = 7;
    private static final int MESSAGE_SENT_CONTACT = 8;
    private static final int MESSAGE_SENT_POLL = 9;
    private static final int MESSAGE_RECEIVED = 11;
    private static final int MESSAGE_RECEIVED_PHOTO = 12;
    private static final int MESSAGE_RECEIVED_VIDEO = 14;
    private static final int MESSAGE_RECEIVED_VOICE = 15;
    private static final int MESSAGE_RECEIVED_DOCUMENT = 16;
    private static final int MESSAGE_RECEIVED_MAP = 17;
    private static final int MESSAGE_RECEIVED_CONTACT = 18;
    private static final int MESSAGE_RECEIVED_POLL = 19;
    /**
     * Date separator row. It has no sent or received pair, so the plus-ten rule does not apply to
     * it.
     */
    private static final int MESSAGE_DATE = 20;
    /**
     * Message.what codes for the playback handler. Each direction has one code for the seek-bar
     * tick, reposted every TICK_INTERVAL, and one for the countdown text, reposted every 1000 ms.
     * handleMessage casts playingHolder to the sent or received holder class according to the
     * code.
     */
    private static final int PLAYBACK_VIEW_SENT = 1845;
    private static final int PLAYBACK_VIEW_TIMER_SENT = 1846;
    private static final int PLAYBACK_VIEW_RECEIVED = 1847;
    private static final int PLAYBACK_VIEW_TIMER_RECEIVED = 1848;
    /**
     * Set from parent.getContext() in every branch of onCreateViewHolder and null before the first
     * holder exists. Glide requests, the LinearLayoutManager for polls, FileProvider and the
     * permission checks all read it. The permission request casts it to Activity, so it has to be
     * one.
     */
    private Context context;
    /**
     * The poll, photo and video listeners are handed to nested adapters each time a matching row
     * binds. They stay null until setListeners runs.
     */
    private PollOptionAdapter.OnPollOptionListener pollListener;
    private ChatPhotoAdapter.OnPhotoClickListener photoListener;
    private ChatVideoAdapter.OnVideoClickListener videoListener;
    /**
     * The list given to the constructor is kept as is, so the caller and this adapter read and
     * change the same list. addMessage puts normal items at index 0 and the loading row at the
     * end. addMessages appends.
     */
    private List<ChatItem> messages;
    /**
     * Shared by every voice row. playAudio creates it and stopPlayback releases it and sets it to
     * null; switching to another clip releases the old one first. Several callers use it without a
     * null check, so they depend on playingPosition being set at the same time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holder whose views show the loaded clip: a VoiceSentViewHolder or a VoiceReceivedViewHolder,
     * told apart with instanceof before casting. It is replaced when a play button is tapped or
     * when the playing position is bound again. stopPlayback leaves it set.
     */
    private RecyclerView.ViewHolder playingHolder;
    /**
     * Adapter index of the item whose clip is loaded, or -1 when none is. addMessage and
     * removeMessage change it so it follows the same item when rows are inserted or removed above
     * it.
     */
    private int playingPosition;
    /**
     * Built with this adapter as callback on the constructing thread's looper, so tick messages
     * and the UI updates they make run on that thread.
     */
    private Handler handler;
    /**
     * Read at tap time by every holder's onClick, so setting a new one takes effect at once for
     * rows already on screen.
     */
    private ChatActionListener actionListener;

    /**
     * Starts with no clip loaded. new Handler(this) binds to the current thread's Looper and
     * throws if that thread has none, so the adapter has to be built on a looper thread such as
     * the main thread.
     */
    public ChatMessageAdapter(List<ChatItem> messages) {
        this.messages = messages;
        playingPosition = -1;
        handler = new Handler(this);
    }

    /**
     * Replaces all four listeners together. Rows already bound keep the photo, poll and video
     * listeners their nested adapters got until they are bound again. actionListener is read at
     * tap time, so a new value applies at once.
     */
    public void setListeners(ChatPhotoAdapter.OnPhotoClickListener photoListener,
                      PollOptionAdapter.OnPollOptionListener pollListener,
                      ChatActionListener actionListener,
                      ChatVideoAdapter.OnVideoClickListener videoListener) {
        this.photoListener = photoListener;
        this.pollListener = pollListener;
        this.actionListener = actionListener;
        this.videoListener = videoListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // It must be one of the MESSAGE_ constants, or onCreateViewHolder returns null.
        return messages.get(position).getViewType();
    }

    /**
     * Returns RecyclerView's default, NO_ID. Stable ids are not turned on in this class, so rows
     * are matched by position.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Appends after every existing item, including a trailing loading row, then redraws every row.
     * Earlier indexes do not move, so playingPosition stays correct.
     */
    public void addMessages(List<ChatItem> item) {
        messages.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Leaves mediaPlayer, playingHolder and playingPosition as they are. refreshPlayingHolder is
     * the method that stops the clip and resets playingPosition to -1.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Stops the loaded clip, if any, and returns its row to the idle look. The instanceof test
     * passes the flag that resetVoiceHolder uses to pick its cast. Package-private, so other
     * classes in this package can stop playback.
     */
    void refreshPlayingHolder() {
        if (mediaPlayer != null) {
            if (playingHolder instanceof VoiceSentViewHolder) {
                stopPlayback(playingPosition, true);
            } else {
                stopPlayback(playingPosition, false);
            }
        }
    }

    public void addMessage(ChatItem item) {
        // the loading indicator goes to the end, new messages to the front
        if (item.getViewType() == MESSAGE_LOADING) {
            messages.add(item);

            // After the append, the loading row sits at the last index, size minus one. For
            // example, with 20 items before the call it is inserted at 20.
            notifyItemInserted(getItemCount() - 1);
        } else {
            messages.add(0, item);
            // Every existing item moved down one index, so a clip at index 4 is now at index 5.
            // The value -1 means no clip and is left unchanged.
            if (playingPosition != -1) {
                playingPosition++;
            }

            notifyItemInserted(0);
        }
    }

    /**
     * Swaps the item in place, so the list size and every other index stay the same, and
     * playingPosition needs no change.
     */
    public void replaceMessage(ChatItem item, int position) {
        messages.remove(position);
        messages.add(position, item);

        // The item is passed as the change payload. No payload-aware bind is overridden here, so
        // RecyclerView's default three-argument bind runs the full bind for the position.
        notifyItemChanged(position, item);
    }

    /**
     * Keeps playingPosition on the same item. Removing the playing row stops the clip and sets it
     * to -1, removing an earlier row shifts it down one, and removing a later row leaves it alone.
     * For example, with the clip at 5, removing 2 moves it to 4.
     */
    public void removeMessage(int position) {
        if (position == playingPosition) {
            // Playback is stopped before the item leaves the list, while playingHolder still shows
            // this row, so its controls and pending ticks are cleared.
            refreshPlayingHolder();
        } else if (position < playingPosition) {
            playingPosition--;
        }
        messages.remove(position);

        notifyItemRemoved(position);
    }

    /**
     * Loads and starts the clip for one voice row. The Uri's string form is used directly as a
     * filesystem path, so the value has to be a plain path, not a scheme-prefixed URI. The
     * completion listener captures the position and the sent flag.
     */
    private void playAudio(Uri url, final int position, final boolean sent) {
        File file = new File(url.toString());

        // FileProvider.getUriForFile maps the path into a content URI under the given authority.
        // It throws IllegalArgumentException if the file lies outside the paths configured for
        // that provider.
        Uri fileUri = FileProvider.getUriForFile(context,
                "net.misaren.hit.utility.ExtendFileProvider", file);

        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // without a prepare call.
        mediaPlayer = MediaPlayer.create(context, fileUri);

        // When the clip ends, stopPlayback resets whichever holder playingHolder names at that
        // moment, using the sent flag captured here for the cast, and then releases the player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlayback(position, sent);
            }
        });

        mediaPlayer.start();
    }

    /**
     * Requires mediaPlayer to be non-null. It resets the row's controls first, which also removes
     * its pending ticks, and only then releases the player and marks that no clip is loaded.
     */
    private void stopPlayback(int position, boolean sent) {
        if (playingHolder != null){
            // Resetting before release removes the tick messages while playingHolder still
            // matches, so no queued tick reaches handleMessage after mediaPlayer becomes null.
            resetVoiceHolder(playingHolder, sent);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        playingPosition = -1;
    }

    /**
     * Brings playingHolder in line with the player: the seek bar range and position in
     * milliseconds, the remaining time as mm:ss, and the play or pause icon. While the clip plays,
     * it queues the first seek-bar and timer ticks, which handleMessage then keeps reposting. When
     * paused, it removes them. The sent flag has to match playingHolder's class, or the cast
     * throws ClassCastException.
     */
    private void updatePlaybackControls(boolean sent) {
        VoiceSentViewHolder sentHolder;
        VoiceReceivedViewHolder receivedHolder;
        int currentDuration;

        if (sent) {
            sentHolder = (VoiceSentViewHolder) playingHolder;

            sentHolder.seekBar.setMax(mediaPlayer.getDuration());
            sentHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            sentHolder.seekBar.setEnabled(true);

            // Remaining time, not elapsed time. With a duration of 95000 ms and a position of
            // 20000 ms it is 75000 ms.
            currentDuration = mediaPlayer.getDuration() -
                    mediaPlayer.getCurrentPosition();

            // Whole minutes first, then total seconds minus those minutes. For 75000 ms that is 1
            // minute and 75 - 60 = 15 seconds, shown as 01:15.
            sentHolder.timeView.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(currentDuration),
                    TimeUnit.MILLISECONDS.toSeconds(currentDuration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                    toMinutes(currentDuration))));

            // isPlaying reflects the start or pause that the click handler made just before this
            // call. On a rebind, it tells whether the clip is still running.
            if (mediaPlayer.isPlaying()) {
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_SENT, TICK_INTERVAL);
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_TIMER_SENT, 1000);
                sentHolder.playButton.setImageResource(R.drawable.pause);
            } else {
                handler.removeMessages(PLAYBACK_VIEW_SENT);
                handler.removeMessages(PLAYBACK_VIEW_TIMER_SENT);
                sentHolder.playButton.setImageResource(R.drawable.play);
            }
        } else {
            // Same steps for the received layout, using its own what codes so the ticks of each
            // direction are queued and removed separately.
            receivedHolder = (VoiceReceivedViewHolder) playingHolder;

            receivedHolder.seekBar.setMax(mediaPlayer.getDuration());
            receivedHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            receivedHolder.seekBar.setEnabled(true);

            currentDuration = mediaPlayer.getDuration() -
                    mediaPlayer.getCurrentPosition();

            receivedHolder.timeView.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(currentDuration),
                    TimeUnit.MILLISECONDS.toSeconds(currentDuration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                    toMinutes(currentDuration))));

            if (mediaPlayer.isPlaying()) {
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_RECEIVED, TICK_INTERVAL);
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_TIMER_RECEIVED, 1000);
                receivedHolder.playButton.setImageResource(R.drawable.pause);
            } else {
                handler.removeMessages(PLAYBACK_VIEW_RECEIVED);
                handler.removeMessages(PLAYBACK_VIEW_TIMER_RECEIVED);
                receivedHolder.playButton.setImageResource(R.drawable.play);
            }
        }
    }

    /**
     * Returns any voice holder to its idle look: seek bar disabled at 0, play icon, and the clip's
     * full length from holder.duration as mm:ss. It can be given a row that is not playing. Ticks
     * are removed only when the holder is playingHolder, so resetting another row leaves the
     * running clip's updates alone.
     */
    private void resetVoiceHolder(RecyclerView.ViewHolder holder, boolean sent) {
        VoiceSentViewHolder sentHolder;
        VoiceReceivedViewHolder receivedHolder;

        if (sent) {
            sentHolder = (VoiceSentViewHolder) holder;

            // Identity comparison: only the holder currently named by playingHolder owns the
            // queued tick messages.
            if (sentHolder == playingHolder) {
                handler.removeMessages(PLAYBACK_VIEW_SENT);
                handler.removeMessages(PLAYBACK_VIEW_TIMER_SENT);
            }
            sentHolder.seekBar.setEnabled(false);
            sentHolder.seekBar.setProgress(0);

            sentHolder.playButton.setImageResource(R.drawable.play);
            // duration is read as milliseconds. Bind sets it from the first attachment's
            // getTimestamp(), so 65000 shows as 01:05.
            sentHolder.timeView.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(sentHolder.duration),
                    TimeUnit.MILLISECONDS.toSeconds(sentHolder.duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                    toMinutes(sentHolder.duration))));
        } else {
            receivedHolder = (VoiceReceivedViewHolder) holder;

            if (receivedHolder == playingHolder) {
                handler.removeMessages(PLAYBACK_VIEW_RECEIVED);
                handler.removeMessages(PLAYBACK_VIEW_TIMER_RECEIVED);
            }

            receivedHolder.seekBar.setEnabled(false);
            receivedHolder.seekBar.setProgress(0);

            receivedHolder.playButton.setImageResource(R.drawable.play);
            receivedHolder.timeView.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(receivedHolder.duration),
                    TimeUnit.MILLISECONDS.toSeconds(receivedHolder.duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                    toMinutes(receivedHolder.duration))));

        }
    }

    /**
     * Inflates one layout per view type and wraps it in the matching holder. attachToRoot is false
     * because RecyclerView adds the view itself, and the parent is still passed so layout params
     * resolve. Every branch also stores the parent's context in the shared context field.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MESSAGE_SENT: {
                View messageSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_message_sent_list_item, parent, false);
                // Overwritten on each creation. All holders come from the same RecyclerView, so
                // the value normally stays the same.
                context = parent.getContext();
                return new MessageSentViewHolder(messageSent);
            }

            case MESSAGE_SENT_PHOTO: {
                View photoSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_photo_sent_list_item, parent, false);
                context = parent.getContext();
                return new PhotoSentViewHolder(photoSent);
            }

            case MESSAGE_SENT_VIDEO: {
                View videoSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_video_sent_list_item, parent, false);
                context = parent.getContext();
                return new VideoSentViewHolder(videoSent);
            }

            case MESSAGE_SENT_VOICE: {
                View voiceSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_voice_sent_list_item, parent, false);
                context = parent.getContext();
                return new VoiceSentViewHolder(voiceSent);
            }

            case MESSAGE_SENT_DOCUMENT: {
                View documentSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_document_sent_list_item, parent, false);
                context = parent.getContext();
                return new DocumentSentViewHolder(documentSent);
            }

            case MESSAGE_SENT_MAP: {
                View mapSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_map_sent_list_item, parent, false);
                context = parent.getContext();
                return new MapSentViewHolder(mapSent);
            }

            case MESSAGE_SENT_POLL: {
                View pollSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_poll_sent_list_item, parent, false);
                context = parent.getContext();
                return new PollSentViewHolder(pollSent);
            }

            case MESSAGE_SENT_CONTACT: {
                View contactSent = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_contact_sent_list_item, parent, false);
                context = parent.getContext();
                return new ContactSentViewHolder(contactSent);
            }

            case MESSAGE_RECEIVED: {
                View messageRecieved = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_message_received_list_item, parent, false);
                context = parent.getContext();
                return new MessageReceivedViewHolder(messageRecieved);
            }

            case MESSAGE_RECEIVED_PHOTO: {
                View PhotoReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_photo_received_list_item, parent, false);
                context = parent.getContext();
                return new PhotoReceivedViewHolder(PhotoReceived);
            }

            case MESSAGE_RECEIVED_VIDEO: {
                View videoReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_video_received_list_item, parent, false);
                context = parent.getContext();
                return new VideoReceivedViewHolder(videoReceived);
            }

            case MESSAGE_RECEIVED_VOICE: {
                View voiceReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_voice_received_list_item, parent, false);
                context = parent.getContext();
                return new VoiceReceivedViewHolder(voiceReceived);
            }

            case MESSAGE_RECEIVED_DOCUMENT: {
                View documentReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_document_received_list_item, parent, false);
                context = parent.getContext();
                return new DocumentReceivedViewHolder(documentReceived);
            }

            case MESSAGE_RECEIVED_MAP: {
                View mapReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_map_received_list_item, parent, false);
                context = parent.getContext();
                return new MapReceivedViewHolder(mapReceived);
            }

            case MESSAGE_RECEIVED_POLL: {
                View pollReceived = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_poll_received_list_item, parent, false);
                context = parent.getContext();
                return new PollReceivedViewHolder(pollReceived);
            }

            case MESSAGE_RECEIVED_CONTACT: {
                View contactRecieved = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_contact_recevied_list_item, parent, false);
                context = parent.getContext();
                return new ContactReceivedViewHolder(contactRecieved);
            }

            case MESSAGE_DATE: {
                View date = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_message_date_list_item, parent, false);
                context = parent.getContext();
                return new DateViewHolder(date);
            }

            // Spinner row placed at the end of the list by addMessage. onBindViewHolder has no
            // case for it, so it shows its layout unchanged.
            case MESSAGE_LOADING: {
                View messageProgressBar = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.chat_message_loading_list_item, parent, false);
                context = parent.getContext();
                return new LoadingViewHolder(messageProgressBar);
            }

            default:
                return null;
        }
    }

    /**
     * Switches on the holder's view type, which RecyclerView took from getItemViewType for this
     * position, and fills the views from messages.get(position). Most branches repeat the same
     * steps: avatar, a time string from getContent() through AppUtils.formatTimeAmPm, send status
     * for sent types, then content specific to the type. Nested photo, video and poll adapters are
     * built anew on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case MESSAGE_SENT: {
                MessageSentViewHolder messageSentViewHolder =
                        (MessageSentViewHolder) holder;
                // Glide.with(context) returns the RequestManager for that context.
                // applyDefaultRequestOptions sets the user_photo placeholder and error image as
                // its defaults, so a missing or failed avatar falls back to that image.
                RequestManager messageSentRequestManager = Glide.with(context);
                messageSentRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));

                // The avatar URL is a fixed server prefix plus the sender's photo path.
                RequestBuilder<Drawable> fullRequest = messageSentRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                fullRequest.thumbnail(0.3f);
                // into starts the load and, on a recycled holder, cancels the earlier request made
                // into the same ImageView, so an old avatar does not arrive late over the new one.
                fullRequest.into(messageSentViewHolder.avatar);

                // getSubject() supplies the bubble text, and getContent() supplies the string that
                // formatTimeAmPm turns into the shown time.
                messageSentViewHolder.text.setText(messages.get(position).getSubject());
                messageSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                // Sent-status display, in order of precedence: isSending() shows the spinner,
                // otherwise isSent() shows the done icon, otherwise isFailed() shows the
                // fail text. If all three are false nothing is touched, and a recycled holder
                // keeps whatever state its previous message left.
                if (messages.get(position).isSending()) {
                    // Each state sets all three views, so a recycled holder shows only the state
                    // of the item bound now.
                    messageSentViewHolder.progressBar.smoothToShow();
                    messageSentViewHolder.doneIcon.setVisibility(View.GONE);
                    messageSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        messageSentViewHolder.progressBar.smoothToHide();
                        messageSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        messageSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            messageSentViewHolder.progressBar.smoothToHide();
                            messageSentViewHolder.doneIcon.setVisibility(View.GONE);
                            messageSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }

            // Received text rows have no send-status views, so only the avatar, the text and the
            // time are set.
            case MESSAGE_RECEIVED: {
                MessageReceivedViewHolder messageReceivedViewHolder =
                        (MessageReceivedViewHolder) holder;

                RequestManager messageReceivedRequestManager = Glide.with(context);
                messageReceivedRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> messageReceivedFullRequest = messageReceivedRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                messageReceivedFullRequest.thumbnail(0.3f);
                messageReceivedFullRequest.into(messageReceivedViewHolder.avatar);

                messageReceivedViewHolder.text.setText(messages.get(position).getSubject());
                messageReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));
                break;
            }

            // Besides the send status, a nested list shows the message's attachments through a new
            // ChatPhotoAdapter wired to photoListener. Photo taps are handled there, not in this
            // holder.
            case MESSAGE_SENT_PHOTO: {
                PhotoSentViewHolder photoSentViewHolder =
                        (PhotoSentViewHolder) holder;

                RequestManager photoSentUserRequestManager = Glide.with(context);
                photoSentUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> photoSentUserFullRequest = photoSentUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                photoSentUserFullRequest.thumbnail(0.3f);
                photoSentUserFullRequest.into(photoSentViewHolder.avatar);

                photoSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                if (messages.get(position).isSending()) {
                    photoSentViewHolder.progressBar.smoothToShow();
                    photoSentViewHolder.doneIcon.setVisibility(View.GONE);
                    photoSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        photoSentViewHolder.progressBar.smoothToHide();
                        photoSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        photoSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            photoSentViewHolder.progressBar.smoothToHide();
                            photoSentViewHolder.doneIcon.setVisibility(View.GONE);
                            photoSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The nested adapter is given the item's own attachment list, so it reads the same
                // objects the item holds.
                ChatPhotoAdapter photoSentAdapter = new ChatPhotoAdapter(messages.get(position).getAttachments());
                photoSentAdapter.setListener(photoListener);

                StaggeredGridLayoutManager staggeredGridLayoutManager;
                // The column count is the attachment count capped at 3: two photos give 2 columns
                // and five photos give 3.
                if (messages.get(position).getAttachments().size() > 3) {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
                } else {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(messages.get(position).getAttachments().size(), 1);
                }
                staggeredGridLayoutManager.setGapStrategy(2);
                photoSentViewHolder.recycler.setLayoutManager(staggeredGridLayoutManager);
                photoSentViewHolder.recycler.setAdapter(photoSentAdapter);
                break;
            }

            // Same as the sent photo row without the send status. Here the nested list is also
            // marked fixed-size.
            case MESSAGE_RECEIVED_PHOTO: {
                PhotoReceivedViewHolder photoReceivedViewHolder =
                        (PhotoReceivedViewHolder) holder;

                RequestManager photoReceivedRequestManager = Glide.with(context);
                photoReceivedRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> photReceivedFullRequest = photoReceivedRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                photReceivedFullRequest.thumbnail(0.3f);
                photReceivedFullRequest.into(photoReceivedViewHolder.avatar);

                photoReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                ChatPhotoAdapter photoReceivedAdapter = new ChatPhotoAdapter(messages.get(position).getAttachments());
                photoReceivedAdapter.setListener(photoListener);

                StaggeredGridLayoutManager staggeredGridLayoutManager;
                if (messages.get(position).getAttachments().size() > 3) {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
                } else {
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(messages.get(position).getAttachments().size(), 1);
                }
                photoReceivedViewHolder.recycler.setLayoutManager(staggeredGridLayoutManager);
                // setHasFixedSize tells the nested RecyclerView that changes in its content do not
                // change its own size, so it can skip a full layout on item updates.
                photoReceivedViewHolder.recycler.setHasFixedSize(true);
                photoReceivedViewHolder.recycler.setAdapter(photoReceivedAdapter);

                break;
            }

            // Same structure as the photo rows, but the nested adapter is a ChatVideoAdapter wired
            // to videoListener, with the same cap of 3 on the column count.
            case MESSAGE_SENT_VIDEO: {
                VideoSentViewHolder videoSentViewHolder =
                        (VideoSentViewHolder) holder;

                RequestManager videoSentRequestManager = Glide.with(context);
                videoSentRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> videoSentFullRequest = videoSentRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                videoSentFullRequest.thumbnail(0.3f);
                videoSentFullRequest.into(videoSentViewHolder.avatar);

                videoSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                if (messages.get(position).isSending()) {
                    videoSentViewHolder.progressBar.smoothToShow();
                    videoSentViewHolder.doneIcon.setVisibility(View.GONE);
                    videoSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        videoSentViewHolder.progressBar.smoothToHide();
                        videoSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        videoSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            videoSentViewHolder.progressBar.smoothToHide();
                            videoSentViewHolder.doneIcon.setVisibility(View.GONE);
                            videoSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Video taps go through this nested adapter. The sent holder itself only listens
                // to its fail text.
                ChatVideoAdapter videoSentAdapter = new ChatVideoAdapter(messages.get(position).getAttachments());
                videoSentAdapter.setListener(videoListener);

                StaggeredGridLayoutManager videoSentStaggeredGridLayoutManager;
                if (messages.get(position).getAttachments().size() > 3) {
                    videoSentStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
                } else {
                    videoSentStaggeredGridLayoutManager = new StaggeredGridLayoutManager(messages.get(position).getAttachments().size(), 1);
                }
                videoSentViewHolder.recycler.setLayoutManager(videoSentStaggeredGridLayoutManager);
                videoSentViewHolder.recycler.setHasFixedSize(true);
                videoSentViewHolder.recycler.setAdapter(videoSentAdapter);
                break;
            }

            case MESSAGE_RECEIVED_VIDEO: {
                VideoReceivedViewHolder videoReceivedViewHolder =
                        (VideoReceivedViewHolder) holder;

                RequestManager videoReceivedRequestManager = Glide.with(context);
                videoReceivedRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> videoReceivedFullRequest = videoReceivedRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                videoReceivedFullRequest.thumbnail(0.3f);
                videoReceivedFullRequest.into(videoReceivedViewHolder.avatar);

                videoReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                ChatVideoAdapter videoReceivedAdapter = new ChatVideoAdapter(messages.get(position).getAttachments());
                videoReceivedAdapter.setListener(videoListener);

                StaggeredGridLayoutManager videoReceivedStaggeredGridLayoutManager;
                if (messages.get(position).getAttachments().size() > 3) {
                    videoReceivedStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
                } else {
                    videoReceivedStaggeredGridLayoutManager = new StaggeredGridLayoutManager(messages.get(position).getAttachments().size(), 1);
                }
                videoReceivedViewHolder.recycler.setLayoutManager(videoReceivedStaggeredGridLayoutManager);
                videoReceivedViewHolder.recycler.setHasFixedSize(true);
                videoReceivedViewHolder.recycler.setAdapter(videoReceivedAdapter);
                break;
            }

            // No avatar is loaded for voice rows. The row shows the send status, the time, and one
            // of three controls picked from the first attachment's flags. The first attachment has
            // to exist, or get(0) throws.
            case MESSAGE_SENT_VOICE: {
                VoiceSentViewHolder voiceSentViewHolder =
                        (VoiceSentViewHolder) holder;

                if (messages.get(position).isSending()) {
                    voiceSentViewHolder.progressBar.smoothToShow();
                    voiceSentViewHolder.doneIcon.setVisibility(View.GONE);
                    voiceSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        voiceSentViewHolder.progressBar.smoothToHide();
                        voiceSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        voiceSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            voiceSentViewHolder.progressBar.smoothToHide();
                            voiceSentViewHolder.doneIcon.setVisibility(View.GONE);
                            voiceSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                voiceSentViewHolder.timeText.setText(AppUtils.formatTimeAmPm(messages.get(position).getContent()));
                // If isAnonymous() is true, the seek bar is disabled and either the download
                // progress (isPrivateQuestion() true) or the download button is shown. Otherwise
                // only the play button is shown. Every branch sets all three views, so a recycled
                // holder carries nothing over.
                if (messages.get(position).getAttachments().get(0).isAnonymous()) {
                    voiceSentViewHolder.seekBar.setEnabled(false);
                    if (messages.get(position).getAttachments().get(0).isPrivateQuestion()) {
                        voiceSentViewHolder.downloadButton.setVisibility(View.GONE);
                        voiceSentViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        voiceSentViewHolder.playButton.setVisibility(View.GONE);
                    } else {
                        voiceSentViewHolder.downloadButton.setVisibility(View.VISIBLE);
                        voiceSentViewHolder.downloadProgress.setVisibility(View.GONE);
                        voiceSentViewHolder.playButton.setVisibility(View.GONE);
                    }
                } else {
                    voiceSentViewHolder.downloadButton.setVisibility(View.GONE);
                    voiceSentViewHolder.downloadProgress.setVisibility(View.GONE);
                    voiceSentViewHolder.playButton.setVisibility(View.VISIBLE);
                    voiceSentViewHolder.seekBar.setEnabled(true);
                }

                // duration is stored before either call below, because resetVoiceHolder formats it
                // into the time label.
                if (!messages.get(position).getAttachments().get(0).isAnonymous()) {
                    voiceSentViewHolder.duration = this.messages.get(position).getAttachments().get(0).getTimestamp();
                    // When this row is the playing clip, the holder now showing it becomes
                    // playingHolder, so ticks update the views on screen even after scrolling has
                    // moved the row into a different holder. Other rows are reset, which clears
                    // playback state a recycled holder kept from an earlier clip.
                    if (position == playingPosition) {
                        playingHolder = voiceSentViewHolder;
                        updatePlaybackControls(true);
                    } else {
                        // Resetting here is safe for the running clip: ticks are removed only if
                        // this holder is playingHolder, which is not the case for a position other
                        // than playingPosition.
                        resetVoiceHolder(holder, true);
                    }
                } else {
                    // Rows with an anonymous attachment show --:-- instead of a clip length, and
                    // resetVoiceHolder is not called for them.
                    voiceSentViewHolder.timeView.setText("--:--");
                }
                break;
            }

            // Same logic as the sent voice row without the send-status views. Here timeTextView
            // holds the message time and timeView holds the clip length.
            case MESSAGE_RECEIVED_VOICE: {
                VoiceReceivedViewHolder voiceReceivedViewHolder =
                        (VoiceReceivedViewHolder) holder;

                // The received voice layout names its message-time view timeTextView, which keeps
                // it apart from timeView, the countdown that the playback code writes.
                voiceReceivedViewHolder.timeTextView.setText(AppUtils.formatTimeAmPm(messages.get(position).getContent()));
                if (messages.get(position).getAttachments().get(0).isAnonymous()) {
                    voiceReceivedViewHolder.seekBar.setEnabled(false);
                    if (messages.get(position).getAttachments().get(0).isPrivateQuestion()) {
                        voiceReceivedViewHolder.downloadButton.setVisibility(View.GONE);
                        voiceReceivedViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        voiceReceivedViewHolder.playButton.setVisibility(View.GONE);
                    } else {
                        voiceReceivedViewHolder.downloadButton.setVisibility(View.VISIBLE);
                        voiceReceivedViewHolder.downloadProgress.setVisibility(View.GONE);
                        voiceReceivedViewHolder.playButton.setVisibility(View.GONE);
                    }
                } else {
                    voiceReceivedViewHolder.downloadButton.setVisibility(View.GONE);
                    voiceReceivedViewHolder.downloadProgress.setVisibility(View.GONE);
                    voiceReceivedViewHolder.playButton.setVisibility(View.VISIBLE);
                    voiceReceivedViewHolder.seekBar.setEnabled(true);
                }

                if (!messages.get(position).getAttachments().get(0).isAnonymous()) {
                    voiceReceivedViewHolder.duration = this.messages.get(position).getAttachments().get(0).getTimestamp();
                    if (position == playingPosition) {
                        playingHolder = voiceReceivedViewHolder;
                        updatePlaybackControls(false);
                    } else {
                        resetVoiceHolder(holder, false);
                    }
                } else {
                    voiceReceivedViewHolder.timeView.setText("--:--");
                }
                break;
            }

            // Document rows show an icon, a name, a size with its unit, an extension label and the
            // download controls, all taken from the first attachment, plus the sender's avatar and
            // the send status.
            case MESSAGE_SENT_DOCUMENT: {
                DocumentSentViewHolder documentSentViewHolder =
                        (DocumentSentViewHolder) holder;

                RequestManager documentSentUserRequestManager = Glide.with(context);
                documentSentUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> documentSentUserFullRequest = documentSentUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                documentSentUserFullRequest.thumbnail(0.3f);
                documentSentUserFullRequest.into(documentSentViewHolder.avatar);

                documentSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                if (messages.get(position).isSending()) {
                    documentSentViewHolder.progressBar.smoothToShow();
                    documentSentViewHolder.doneIcon.setVisibility(View.GONE);
                    documentSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        documentSentViewHolder.progressBar.smoothToHide();
                        documentSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        documentSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            documentSentViewHolder.progressBar.smoothToHide();
                            documentSentViewHolder.doneIcon.setVisibility(View.GONE);
                            documentSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // If isAnonymous() is true, isPrivateQuestion() picks between showing the download
                // progress and showing the download button. Otherwise both are hidden, and a
                // container tap goes to onDocumentClick in the holder's onClick.
                if (messages.get(position).getAttachments().get(0).isAnonymous()) {
                    if (messages.get(position).getAttachments().get(0).isPrivateQuestion()) {
                        documentSentViewHolder.downloadButton.setVisibility(View.GONE);
                        documentSentViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                    } else {
                        documentSentViewHolder.downloadButton.setVisibility(View.VISIBLE);
                        documentSentViewHolder.downloadProgress.setVisibility(View.GONE);
                    }
                } else {
                    documentSentViewHolder.downloadButton.setVisibility(View.GONE);
                    documentSentViewHolder.downloadProgress.setVisibility(View.GONE);
                }

                // The image resource id is taken from getAttachmentCount() of the first
                // attachment, so that value has to be a valid drawable id.
                documentSentViewHolder.image.
                        setImageResource(messages.get(position).getAttachments().get(0).getAttachmentCount());
                if (messages.get(position).getAttachments().get(0).isSendNotification()) {
                    documentSentViewHolder.nameText.setText(messages.get(position).getAttachments().get(0).getTitle());
                } else {
                    documentSentViewHolder.nameText.setText(messages.get(position).getAttachments().get(0).getGroupName());
                }
                // The size is getWeight() followed by a unit chosen by isEnabled(): a weight of
                // 120 shows as "120 kB" when true and "120 MB" when false. The received branch
                // writes the same text without the space.
                if (messages.get(position).getAttachments().get(0).isEnabled()) {
                    documentSentViewHolder.sizeText.setText(messages.get(position).getAttachments().get(0).getWeight() + " kB");
                } else {
                    documentSentViewHolder.sizeText.setText(messages.get(position).getAttachments().get(0).getWeight() + " MB");
                }
                documentSentViewHolder.extensionText.setText(messages.get(position).getAttachments().get(0).getCategory());
            }
            break;

            // Same as the sent document row without the send status. The name is chosen
            // differently, as the comment below explains.
            case MESSAGE_RECEIVED_DOCUMENT: {
                DocumentReceivedViewHolder documentReceivedViewHolder =
                        (DocumentReceivedViewHolder) holder;

                RequestManager DocumentReceivedViewHolderUserRequestManager = Glide.with(context);
                DocumentReceivedViewHolderUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> documentReceivedUserFullRequest = DocumentReceivedViewHolderUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                documentReceivedUserFullRequest.thumbnail(0.3f);
                documentReceivedUserFullRequest.into(documentReceivedViewHolder.avatar);

                documentReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                if (messages.get(position).getAttachments().get(0).isAnonymous()) {
                    if (messages.get(position).getAttachments().get(0).isPrivateQuestion()) {
                        documentReceivedViewHolder.downloadButton.setVisibility(View.GONE);
                        documentReceivedViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                    } else {
                        documentReceivedViewHolder.downloadButton.setVisibility(View.VISIBLE);
                        documentReceivedViewHolder.downloadProgress.setVisibility(View.GONE);
                    }
                } else {
                    documentReceivedViewHolder.downloadButton.setVisibility(View.GONE);
                    documentReceivedViewHolder.downloadProgress.setVisibility(View.GONE);
                }

                documentReceivedViewHolder.image.
                        setImageResource(messages.get(position).getAttachments().get(0).getAttachmentCount());
                // In received documents, the choice between title and group name rests on the
                // message's isSending() flag instead.
                if (!messages.get(position).isSending()) {
                    documentReceivedViewHolder.nameText.setText(messages.get(position).getAttachments().get(0).getTitle());
                } else {
                    documentReceivedViewHolder.nameText.setText(messages.get(position).getAttachments().get(0).getGroupName());
                }
                if (messages.get(position).getAttachments().get(0).isEnabled()) {
                    documentReceivedViewHolder.sizeText.setText(messages.get(position).getAttachments().get(0).getWeight() + "kB");
                } else {
                    documentReceivedViewHolder.sizeText.setText(messages.get(position).getAttachments().get(0).getWeight() + "MB");
                }
                documentReceivedViewHolder.extensionText.setText(messages.get(position).getAttachments().get(0).getCategory());
            }
            break;

            // Map rows have no text of their own. Taps on the container, the direction button and
            // the fail text are routed in MapSentViewHolder.
            case MESSAGE_SENT_MAP: {
                MapSentViewHolder mapSentViewHolder =
                        (MapSentViewHolder) holder;

                RequestManager mapSentUserRequestManager = Glide.with(context);
                mapSentUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> mapSentUserFullRequest = mapSentUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                mapSentUserFullRequest.thumbnail(0.3f);
                mapSentUserFullRequest.into(mapSentViewHolder.avatar);

                mapSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                RequestManager mapSentRequestManager = Glide.with(context);
                mapSentRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> mapSentFullRequest = mapSentRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                mapSentFullRequest.thumbnail(0.3f);
                mapSentFullRequest.into(mapSentViewHolder.mapImage);

                if (messages.get(position).isSending()) {
                    mapSentViewHolder.progressBar.smoothToShow();
                    mapSentViewHolder.doneIcon.setVisibility(View.GONE);
                    mapSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        mapSentViewHolder.progressBar.smoothToHide();
                        mapSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        mapSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            mapSentViewHolder.progressBar.smoothToHide();
                            mapSentViewHolder.doneIcon.setVisibility(View.GONE);
                            mapSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            break;

            // Received map rows have no send status. Their container and direction taps are routed
            // in MapReceivedViewHolder.
            case MESSAGE_RECEIVED_MAP: {
                MapReceivedViewHolder mapReceivedViewHolder =
                        (MapReceivedViewHolder) holder;

                RequestManager mapReceivedUserRequestManager = Glide.with(context);
                mapReceivedUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> mapReceivedUserFullRequest = mapReceivedUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                mapReceivedUserFullRequest.thumbnail(0.3f);
                mapReceivedUserFullRequest.into(mapReceivedViewHolder.avatar);

                mapReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                RequestManager mapReceivedRequestManager = Glide.with(context);
                mapReceivedRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> mapReceivedFullRequest = mapReceivedRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                mapReceivedFullRequest.thumbnail(0.3f);
                mapReceivedFullRequest.into(mapReceivedViewHolder.mapImage);
            }
            break;

            // Contact rows take both the name and the number from the item's vCard string, plus
            // the usual avatar, time and send status.
            case MESSAGE_SENT_CONTACT: {
                ContactSentViewHolder contactSentViewHolder =
                        (ContactSentViewHolder) holder;

                RequestManager contactSentUserRequestManager = Glide.with(context);
                contactSentUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> contactSentUserFullRequest = contactSentUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                contactSentUserFullRequest.thumbnail(0.3f);
                contactSentUserFullRequest.into(contactSentViewHolder.avatar);

                contactSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                if (messages.get(position).isSending()) {
                    contactSentViewHolder.progressBar.smoothToShow();
                    contactSentViewHolder.doneIcon.setVisibility(View.GONE);
                    contactSentViewHolder.failText.setVisibility(View.GONE);
                } else {
                    if (messages.get(position).isSent()) {
                        contactSentViewHolder.progressBar.smoothToHide();
                        contactSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
                        contactSentViewHolder.failText.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).isFailed()) {
                            contactSentViewHolder.progressBar.smoothToHide();
                            contactSentViewHolder.doneIcon.setVisibility(View.GONE);
                            contactSentViewHolder.failText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // name and phone number are cut out of the vCard text
                String contactSentNameMessage = org.apache.commons.lang3.StringUtils.substringBetween(messages.get(position).getVCard(),
                        "N:;", ";;;");
                // substringBetween returns the text between the first "N:;" and the next ";;;", or
                // null when either marker is missing or the vCard is null. setText(null) shows an
                // empty field. For example, N:;Name;;; yields Name.
                contactSentViewHolder.nameText.setText(contactSentNameMessage);
                // The number is whatever lies between "TEL;TYPE=PREF:" and a newline followed by
                // CLASS. A CLASS line has to come straight after the preferred TEL line, or the
                // result is null.
                String contactSentNumberMessage = org.apache.commons.lang3.StringUtils.substringBetween(messages.get(position).getVCard(),
                        "TEL;TYPE=PREF:", "\nCLASS");
                contactSentViewHolder.phoneText.setText(contactSentNumberMessage);
            }
            break;

            case MESSAGE_RECEIVED_CONTACT: {
                ContactReceivedViewHolder contactReceivedViewHolder =
                        (ContactReceivedViewHolder) holder;

                RequestManager contactReceivedUserRequestManager = Glide.with(context);
                contactReceivedUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> contactReceivedUserFullRequest = contactReceivedUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                contactReceivedUserFullRequest.thumbnail(0.3f);
                contactReceivedUserFullRequest.into(contactReceivedViewHolder.avatar);

                contactReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));

                // Same vCard extraction as the sent contact row, with no send status.
                String contactReceivedNameMesseage = org.apache.commons.lang3.StringUtils.substringBetween(messages.get(position).getVCard(),
                        "N:;", ";;;");
                contactReceivedViewHolder.nameText.setText(contactReceivedNameMesseage);
                String contactReceivedNumberMesseage = org.apache.commons.lang3.StringUtils.substringBetween(messages.get(position).getVCard(),
                        "TEL;TYPE=PREF:", "\nCLASS");
                contactReceivedViewHolder.phoneText.setText(contactReceivedNumberMesseage);
            }
            break;

            // The question is the item's getSubject(), and the options list is a nested
            // PollOptionAdapter. The question text's tap goes to onPollClick in
            // PollSentViewHolder.
            case MESSAGE_SENT_POLL: {
                PollSentViewHolder pollSentViewHolder =
                        (PollSentViewHolder) holder;

                RequestManager pollSentUserRequestManager = Glide.with(context);
                pollSentUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> pollSentUserFullRequest = pollSentUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                pollSentUserFullRequest.thumbnail(0.3f);
                pollSentUserFullRequest.into(pollSentViewHolder.avatar);

                pollSentViewHolder.questionText.setText(messages.get(position).getSubject());

                // Takes the item's options, the row index at bind time and true for the sent side.
                // Option taps reach pollListener through this adapter.
                PollOptionAdapter pollOptionSentAdapter = new PollOptionAdapter(messages.get(position).getOptions(), position, true);
                pollOptionSentAdapter.setListener(pollListener);

                // A new vertical LinearLayoutManager is made on every bind. Setting it replaces
                // the manager the recycled nested list had before.
                LinearLayoutManager manager = new LinearLayoutManager(context);

                pollSentViewHolder.optionsRecycler.setLayoutManager(manager);
                pollSentViewHolder.optionsRecycler.setAdapter(pollOptionSentAdapter);
                pollSentViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));
                // Sent polls always show the done icon. isSending, isSent and isFailed are not
                // read for polls, and progressBar is not touched.
                pollSentViewHolder.doneIcon.setVisibility(View.VISIBLE);
            }
            break;

            // Like the sent poll, but the third constructor argument is false, no done icon is
            // set, and no tap on the question is routed.
            case MESSAGE_RECEIVED_POLL: {
                PollReceivedViewHolder pollReceivedViewHolder =
                        (PollReceivedViewHolder) holder;

                RequestManager pollReceivedUserRequestManager = Glide.with(context);
                pollReceivedUserRequestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.user_photo).
                        error(R.mipmap.user_photo));
                RequestBuilder<Drawable> pollReceivedUserFullRequest = pollReceivedUserRequestManager
                        .load("http://chat-server.example/" + messages.get(position).
                                getSender().getPersonalPhoto());
                pollReceivedUserFullRequest.thumbnail(0.3f);
                pollReceivedUserFullRequest.into(pollReceivedViewHolder.avatar);

                pollReceivedViewHolder.questionText.setText(messages.get(position).getSubject());

                // false marks the received side for the option adapter. The bind-time position is
                // passed the same way as for sent polls.
                PollOptionAdapter pollOptionReceivedAdapter = new PollOptionAdapter(messages.get(position).getOptions(), position, false);
                pollOptionReceivedAdapter.setListener(pollListener);

                LinearLayoutManager receivedManager = new LinearLayoutManager(context);

                pollReceivedViewHolder.optionsRecycler.setLayoutManager(receivedManager);
                pollReceivedViewHolder.optionsRecycler.setAdapter(pollOptionReceivedAdapter);
                pollReceivedViewHolder.timeText.setText(AppUtils.
                        formatTimeAmPm(messages.get(position).getContent()));
            }

            break;

            case MESSAGE_DATE: {
                final DateViewHolder viewHolder = (DateViewHolder) holder;
            }
            break;
        }
    }

    /**
     * Adds nothing to recycling. A recycled voice holder is returned to the idle look on its next
     * bind, through resetVoiceHolder or the playing-row branch.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * Runs each tick on the handler's thread. Seek-bar codes copy the player's position into
     * playingHolder's seek bar and repost after TICK_INTERVAL. Timer codes write the remaining
     * mm:ss and repost after 1000 ms. Each chain goes on until removeMessages in
     * updatePlaybackControls (on pause) or resetVoiceHolder (on stop) drops it. Returning true
     * marks the message as handled, and any other code returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The sent codes are queued only with the sent flag true, while playingHolder is a
            // VoiceSentViewHolder, so this cast matches.
            case PLAYBACK_VIEW_SENT:
                ((VoiceSentViewHolder) playingHolder).seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_SENT, TICK_INTERVAL);
                return true;

            // Updated once a second instead of every tick, because mm:ss only changes once per
            // second.
            case PLAYBACK_VIEW_TIMER_SENT:
                VoiceSentViewHolder viewHolder = (VoiceSentViewHolder) playingHolder;

                // Same remaining-time formula as updatePlaybackControls: 95000 - 20000 = 75000 ms
                // shows as 01:15.
                int currentDuration = mediaPlayer.getDuration() -
                        mediaPlayer.getCurrentPosition();

                viewHolder.timeView.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentDuration),
                        TimeUnit.MILLISECONDS.toSeconds(currentDuration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                        toMinutes(currentDuration))));

                // Reposting from inside the handler keeps the one-second chain alive. Without it,
                // the countdown would stop after a single update.
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_TIMER_SENT, 1000);

                return true;

            // Received counterpart of the seek-bar tick, queued only while playingHolder is a
            // VoiceReceivedViewHolder.
            case PLAYBACK_VIEW_RECEIVED:
                ((VoiceReceivedViewHolder) playingHolder).seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_RECEIVED, TICK_INTERVAL);
                return true;

            // Received counterpart of the countdown tick, with the same formula and the same
            // one-second repost.
            case PLAYBACK_VIEW_TIMER_RECEIVED:
                VoiceReceivedViewHolder viewHolderReceived = (VoiceReceivedViewHolder) playingHolder;

                int currentDurationReceived = mediaPlayer.getDuration() -
                        mediaPlayer.getCurrentPosition();

                viewHolderReceived.timeView.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(currentDurationReceived),
                        TimeUnit.MILLISECONDS.toSeconds(currentDurationReceived) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                        toMinutes(currentDurationReceived))));

                handler.sendEmptyMessageDelayed(PLAYBACK_VIEW_TIMER_RECEIVED, 1000);

                return true;
        }
        return false;
    }

    /**
     * View lookup for a received contact card. A tap on the container passes the item and its
     * current adapter position to onContactClick.
     */
    public class ContactReceivedViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private TextView timeText;
        private TextView nameText;
        private TextView phoneText;
        private LinearLayout container;

        public ContactReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.contact_received_avatar);
            timeText = view.findViewById(R.id.contact_received_time_text);
            nameText = view.findViewById(R.id.contact_received_name);
            phoneText = view.findViewById(R.id.contact_received_phone);
            container = view.findViewById(R.id.contact_received_container);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it follows rows inserted or removed since
            // the bind.
            actionListener.onContactClick(messages.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Adds the send-status views to the contact card. The container and the fail text share this
     * listener and are told apart by view id.
     */
    public class ContactSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private TextView nameText;
        private TextView phoneText;
        private LinearLayout container;
        private TextView failText;

        public ContactSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.contact_sent_avatar);
            progressBar = view.findViewById(R.id.contact_sent_progress_bar);
            doneIcon = view.findViewById(R.id.contact_sent_done_icon);
            timeText = view.findViewById(R.id.contact_sent_time_text);
            nameText = view.findViewById(R.id.contact_sent_name);
            phoneText = view.findViewById(R.id.contact_sent_phone);
            container = view.findViewById(R.id.contact_sent_container);
            failText = view.findViewById(R.id.contact_sent_fail_text);

            container.setOnClickListener(this);
            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only two views register this listener, so a tap on any other view in the row reaches
            // neither callback.
            if (v.getId() == R.id.contact_sent_container) {
                actionListener.onContactClick(messages.get(getAdapterPosition()), getAdapterPosition());
            } else {
                if (v.getId() == R.id.contact_sent_fail_text) {
                    actionListener.onContactFail(messages.get(getAdapterPosition()), getAdapterPosition());
                }
            }
        }
    }

    /**
     * Both the download button and the container use this one listener, and onClick tells them
     * apart by id. Whether a container tap downloads or opens depends on the first attachment's
     * isAnonymous().
     */
    public class DocumentReceivedViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private ImageView image;
        private TextView nameText;
        private TextView sizeText;
        private TextView extensionText;
        private TextView timeText;
        private ImageView downloadButton;
        private ProgressBar downloadProgress;
        private FrameLayout frame;
        private LinearLayout container;

        public DocumentReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.document_received_avatar);
            image = view.findViewById(R.id.document_received_image);
            nameText = view.findViewById(R.id.document_received_name);
            sizeText = view.findViewById(R.id.document_received_size);
            extensionText = view.findViewById(R.id.document_received_extension);
            timeText = view.findViewById(R.id.document_received_time_text);
            downloadButton = view.findViewById(R.id.document_received_download_button);
            downloadProgress = view.findViewById(R.id.document_received_progress_bar_download);
            frame = view.findViewById(R.id.document_received_frame);
            container = view.findViewById(R.id.document_received_container);

            container.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The download button acts only when the first attachment isAnonymous(), which is
                // the same flag bind tests before it can make the button visible.
                case R.id.document_received_download_button:
                    if (messages.get(getAdapterPosition()).getAttachments().get(0).isAnonymous()) {
                        actionListener.onDocumentDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    }
                    break;

                // A container tap starts a download when the attachment isAnonymous(), and
                // otherwise goes to onDocumentClick. The tapped view is passed only for the
                // download.
                case R.id.document_received_container:
                    if (messages.get(getAdapterPosition()).getAttachments().get(0).isAnonymous()) {
                        actionListener.onDocumentDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    } else {
                        actionListener.onDocumentClick(messages.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }

    }

    /**
     * Same routing as the received document row, plus the fail text, which goes to onDocumentFail.
     */
    public class DocumentSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private ImageView image;
        private TextView nameText;
        private TextView sizeText;
        private TextView extensionText;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private ImageView downloadButton;
        private ProgressBar downloadProgress;
        private FrameLayout frame;
        private LinearLayout container;
        private TextView failText;

        public DocumentSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.document_sent_avatar);
            image = view.findViewById(R.id.document_sent_image);
            nameText = view.findViewById(R.id.document_sent_name);
            sizeText = view.findViewById(R.id.document_sent_size);
            extensionText = view.findViewById(R.id.document_sent_extension);
            progressBar = view.findViewById(R.id.document_sent_progress_bar);
            doneIcon = view.findViewById(R.id.document_sent_done_icon);
            timeText = view.findViewById(R.id.document_sent_time_text);
            downloadButton = view.findViewById(R.id.document_sent_download_button);
            downloadProgress = view.findViewById(R.id.document_sent_progress_bar_download);
            frame = view.findViewById(R.id.document_sent_frame);
            container = view.findViewById(R.id.document_sent_container);
            failText = view.findViewById(R.id.document_sent_fail_text);

            container.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.document_sent_download_button:
                    if (messages.get(getAdapterPosition()).getAttachments().get(0).isAnonymous()) {
                        actionListener.onDocumentDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    }
                    break;

                case R.id.document_sent_container:
                    if (messages.get(getAdapterPosition()).getAttachments().get(0).isAnonymous()) {
                        actionListener.onDocumentDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    } else {
                        actionListener.onDocumentClick(messages.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;

                // Reached only from the fail text, which bind makes visible when the item
                // isFailed().
                case R.id.document_sent_fail_text:
                    actionListener.onDocumentFail(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Container taps go to onMapClick, and the direction button goes to onMapDirections.
     */
    public class MapReceivedViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private TextView timeText;
        private ImageView mapImage;
        private ConstraintLayout container;
        private AppCompatImageView directionButton;

        public MapReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.map_received_avatar);
            timeText = view.findViewById(R.id.map_received_time_text);
            mapImage = view.findViewById(R.id.map_received_image_user);
            container = view.findViewById(R.id.map_received_container);
            directionButton = view.findViewById(R.id.map_received_get_direction);

            directionButton.setOnClickListener(this);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.map_received_container:
                    actionListener.onMapClick(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.map_received_get_direction:
                    actionListener.onMapDirections(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Adds the fail text to the received map routing. It goes to onMapFail with the item and its
     * current position.
     */
    public class MapSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private ImageView mapImage;
        private ConstraintLayout container;
        private AppCompatImageView directionButton;
        private TextView failText;

        public MapSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.map_sent_avatar);
            progressBar = view.findViewById(R.id.map_sent_progress_bar);
            doneIcon = view.findViewById(R.id.map_sent_done_icon);
            timeText = view.findViewById(R.id.map_sent_time_text);
            mapImage = view.findViewById(R.id.map_sent_image_user);
            container = view.findViewById(R.id.map_sent_container);
            directionButton = view.findViewById(R.id.map_sent_get_direction);
            failText = view.findViewById(R.id.map_sent_fail_text);

            directionButton.setOnClickListener(this);
            container.setOnClickListener(this);
            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.map_sent_container:
                    actionListener.onMapClick(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.map_sent_fail_text:
                    actionListener.onMapFail(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;

                case R.id.map_sent_get_direction:
                    actionListener.onMapDirections(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Only the question text is clickable here. Option taps are handled by the nested
     * PollOptionAdapter through pollListener.
     */
    public class PollSentViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private TextView questionText;
        private RecyclerView optionsRecycler;
        private TextView timeText;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;

        public PollSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.poll_sent_avatar);
            questionText = view.findViewById(R.id.poll_sent_question);
            optionsRecycler = view.findViewById(R.id.poll_sent_recycler_option);
            timeText = view.findViewById(R.id.poll_sent_time_text);
            progressBar = view.findViewById(R.id.poll_sent_progress_bar);
            doneIcon = view.findViewById(R.id.poll_sent_done_icon);

            questionText.setOnClickListener(this);
        }

        /**
         * Gives code outside the adapter access to the nested options list of this row.
         */
        public RecyclerView getOptionsRecycler() {
            return optionsRecycler;
        }

        @Override
        public void onClick(View v) {
            actionListener.onPollClick(messages.get(getAdapterPosition()), getAdapterPosition(), v);
        }
    }

    /**
     * Registers no listeners. All interaction happens through the nested option adapter built in
     * bind.
     */
    public class PollReceivedViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView questionText;
        private RecyclerView optionsRecycler;
        private TextView timeText;

        public PollReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.poll_received_avatar);
            questionText = view.findViewById(R.id.poll_received_question);
            optionsRecycler = view.findViewById(R.id.poll_received_recycler_option);
            timeText = view.findViewById(R.id.poll_received_time_text);
        }

        public RecyclerView getOptionsRecycler() {
            return optionsRecycler;
        }
    }

    /**
     * Registers no clicks. Photo taps are handled by the nested ChatPhotoAdapter through
     * photoListener.
     */
    public class PhotoReceivedViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private RecyclerView recycler;
        private TextView timeText;

        public PhotoReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.photo_received_avatar);
            recycler = view.findViewById(R.id.photo_received_recycler);
            timeText = view.findViewById(R.id.photo_received_time_text);
        }
    }

    /**
     * Only failText is clickable. It goes to onPhotoFail with the item and its current position.
     */
    public class PhotoSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private RecyclerView recycler;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private TextView failText;

        public PhotoSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.photo_sent_avatar);
            recycler = view.findViewById(R.id.photo_sent_recycler);
            progressBar = view.findViewById(R.id.photo_sent_progress_bar);
            doneIcon = view.findViewById(R.id.photo_sent_done_icon);
            timeText = view.findViewById(R.id.photo_sent_time_text);
            failText = view.findViewById(R.id.photo_sent_fail_text);

            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.photo_sent_fail_text) {
                actionListener.onPhotoFail(messages.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Plain view lookup for a received text row, with no clickable views.
     */
    public class MessageReceivedViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private TextView timeText;
        private CircleImageView avatar;

        public MessageReceivedViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.message_received_text);
            timeText = view.findViewById(R.id.message_received_time_text);
            avatar = view.findViewById(R.id.message_received_avatar);
        }

    }

    /**
     * Only the fail text is clickable. It goes to onMessageFail with the item and its current
     * adapter position.
     */
    public class MessageSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView text;
        private TextView timeText;
        private CircleImageView avatar;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView failText;

        public MessageSentViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.message_sent_text);
            timeText = view.findViewById(R.id.message_sent_time_text);
            avatar = view.findViewById(R.id.message_sent_avatar);
            progressBar = view.findViewById(R.id.message_progress_bar);
            doneIcon = view.findViewById(R.id.message_done_icon);
            failText = view.findViewById(R.id.message_sent_fail_text);

            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.message_sent_fail_text) {
                actionListener.onMessageFail(messages.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Spinner row that addMessage places at the end of the list. The progress view is only looked
     * up here, not changed by bind.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        private AVLoadingIndicatorView progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.chat_messages_progress_bar);
        }
    }

    /**
     * Controls one sent voice clip: play and pause through the adapter's shared player, seeking
     * with the seek bar, and the download and fail taps forwarded to actionListener.
     */
    public class VoiceSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

        private ConstraintLayout card;
        private CircleImageView avatar;
        private ImageButton playButton;
        private SeekBar seekBar;
        private TextView timeView;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private ImageView downloadButton;
        private ProgressBar downloadProgress;
        private TextView failText;
        /**
         * Clip length in milliseconds, copied from the first attachment's getTimestamp() on bind.
         * resetVoiceHolder formats it into the idle time label.
         */
        private long duration;

        public VoiceSentViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.record_sent_text_card);
            avatar = view.findViewById(R.id.record_sent_avatar);
            playButton = view.findViewById(R.id.record_sent_play_button);
            seekBar = view.findViewById(R.id.record_sent_progress);
            timeView = view.findViewById(R.id.record_sent_time);
            progressBar = view.findViewById(R.id.record_sent_progress_bar);
            doneIcon = view.findViewById(R.id.record_sent_done_icon);
            timeText = view.findViewById(R.id.record_sent_time_text);
            downloadButton = view.findViewById(R.id.record_sent_download_button);
            downloadProgress = view.findViewById(R.id.record_sent_progress_bar_download);
            failText = view.findViewById(R.id.record_sent_fail_text);

            playButton.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            downloadButton.setOnClickListener(this);
            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.record_sent_play_button:
                    // Both storage permissions have to be granted before the tap changes playback.
                    // Otherwise a permission request is made, and the tap does nothing more.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // A tap on the row whose clip is already loaded toggles between pause and
                        // resume on the same player and keeps its position.
                        if (playingPosition == getAdapterPosition()) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.start();
                            }
                        } else {
                            // To switch clips, playingPosition moves first, then the old holder is
                            // reset and the old player released, and then this holder becomes
                            // playingHolder before playAudio. Completion handling and the ticks
                            // both act on playingHolder.
                            playingPosition = getAdapterPosition();
                            if (mediaPlayer != null) {
                                if (playingHolder != null) {
                                    // The previous clip may belong to either direction, so
                                    // instanceof picks the cast. This runs while playingHolder is
                                    // still the old holder, so resetVoiceHolder also removes that
                                    // clip's pending ticks.
                                    if (playingHolder instanceof VoiceSentViewHolder) {
                                        resetVoiceHolder(playingHolder, true);
                                    } else {
                                        resetVoiceHolder(playingHolder, false);
                                    }
                                }

                                // The old player is released without being set to null, because
                                // playAudio assigns a new one straight after.
                                mediaPlayer.release();
                            }
                            // Set before playAudio so the completion listener and the first ticks
                            // find this holder.
                            playingHolder = this;
                            // The clip's path comes from getSubCategory() of the first attachment.
                            // It is parsed into a Uri here, and playAudio turns it back into a
                            // string path.
                            playAudio(Uri.parse(messages.get(playingPosition).getAttachments().get(0).getSubCategory()), getAdapterPosition(), true);
                        }
                        // Runs after every permitted tap, so the icon, the seek bar and the ticks
                        // follow the new play or pause state.
                        updatePlaybackControls(true);
                    } else {
                        // requestPermissions needs an Activity, so context has to be one or the
                        // cast throws ClassCastException. 42 is the request code handed back to
                        // that activity's permission result callback.
                        ActivityCompat.requestPermissions((Activity) context, MainActivity.PERMISSIONS, 42);
                    }

                    break;

                case R.id.record_sent_download_button:
                    actionListener.onVoiceDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    break;

                case R.id.record_sent_fail_text:
                    actionListener.onVoiceFail(messages.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Received counterpart of VoiceSentViewHolder, with no send-status or fail views. timeTextView
     * shows the message time and timeView shows the clip length.
     */
    public class VoiceReceivedViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

        private ConstraintLayout card;
        private CircleImageView avatar;
        private ImageButton playButton;
        private SeekBar seekBar;
        private TextView timeView;
        private TextView timeTextView;
        private ImageView downloadButton;
        private ProgressBar downloadProgress;
        /**
         * Clip length in milliseconds, set on bind from getTimestamp() and read by
         * resetVoiceHolder, as for sent clips.
         */
        private long duration;

        public VoiceReceivedViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.record_received_text_card);
            avatar = view.findViewById(R.id.record_received_avatar);
            playButton = view.findViewById(R.id.record_received_play_button);
            seekBar = view.findViewById(R.id.record_received_progress);
            timeView = view.findViewById(R.id.record_received_time);
            timeTextView = view.findViewById(R.id.record_received_time_text);
            downloadButton = view.findViewById(R.id.record_received_download_button);
            downloadProgress = view.findViewById(R.id.record_received_progress_bar_download);

            playButton.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            downloadButton.setOnClickListener(this);
        }

        /**
         * Mirrors the sent handler with the sent flag set to false.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.record_received_play_button:
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Same toggle as the sent row: a tap on the loaded clip only pauses or
                        // resumes it.
                        if (playingPosition == getAdapterPosition()) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.start();
                            }
                        } else {
                            playingPosition = getAdapterPosition();
                            if (mediaPlayer != null) {
                                if (playingHolder != null) {
                                    // The cast is chosen by the previous holder's class, here
                                    // tested against the received type, so a sent clip that was
                                    // playing is reset with the sent flag.
                                    if (playingHolder instanceof VoiceReceivedViewHolder) {
                                        resetVoiceHolder(playingHolder, false);
                                    } else {
                                        resetVoiceHolder(playingHolder, true);
                                    }
                                }

                                mediaPlayer.release();
                            }
                            playingHolder = this;
                            playAudio(Uri.parse(messages.get(playingPosition).getAttachments().get(0).getSubCategory()), getAdapterPosition(), false);
                        }
                        updatePlaybackControls(false);
                        // Here the break sits inside the permission branch, so the permission
                        // request below is reached only when a permission is missing.
                        break;
                    }
                    ActivityCompat.requestPermissions((Activity) context, MainActivity.PERMISSIONS, 42);
                    // after asking for permission, nothing else happens until play is tapped again
                    break;

                case R.id.record_received_download_button:
                    actionListener.onVoiceDownload(messages.get(getAdapterPosition()), getAdapterPosition(), v);
                    break;
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Only failText is clickable, and it goes to onVideoFail. Video taps go through the nested
     * ChatVideoAdapter.
     */
    public class VideoSentViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private RecyclerView recycler;
        private AVLoadingIndicatorView progressBar;
        private ImageView doneIcon;
        private TextView timeText;
        private TextView failText;

        public VideoSentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.video_sent_avatar);
            recycler = view.findViewById(R.id.video_sent_recycler);
            progressBar = view.findViewById(R.id.video_sent_progress_bar);
            doneIcon = view.findViewById(R.id.video_sent_done_icon);
            timeText = view.findViewById(R.id.video_sent_time_text);
            failText = view.findViewById(R.id.video_sent_fail_text);

            failText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.video_sent_fail_text) {
                actionListener.onVideoFail(messages.get(getAdapterPosition()), getAdapterPosition());
            }
        }

    }

    /**
     * Registers no clicks. Taps on videos go through the nested ChatVideoAdapter and
     * videoListener.
     */
    public class VideoReceivedViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private RecyclerView recycler;
        private TextView timeText;

        public VideoReceivedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.video_received_avatar);
            recycler = view.findViewById(R.id.video_received_recycler);
            timeText = view.findViewById(R.id.video_received_time_text);
        }

    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.message_date_text);
        }
    }

    /**
     * Callbacks for the row-level taps that the holders forward. Each one gets the tapped item and
     * its adapter position at tap time, and the download and poll callbacks also get the tapped
     * View.
     */
    public interface ChatActionListener {

        /**
         * Called from the fail text of a sent text message.
         */
        void onMessageFail(ChatItem item, int position);

        /**
         * Called from the fail text of a sent photo message.
         */
        void onPhotoFail(ChatItem item, int position);

        /**
         * Called from the fail text of a sent video message.
         */
        void onVideoFail(ChatItem item, int position);

        /**
         * Called from the fail text of a sent voice message.
         */
        void onVoiceFail(ChatItem item, int position);

        /**
         * Called from the download button of either voice row, with no check on the attachment
         * flags. view is that button.
         */
        void onVoiceDownload(ChatItem item, int position, View view);

        /**
         * Called from the fail text of a sent document.
         */
        void onDocumentFail(ChatItem item, int position);

        /**
         * Called from either document row, by the download button or the container, but only when
         * the first attachment isAnonymous(). view is the tapped view.
         */
        void onDocumentDownload(ChatItem item, int position, View view);

        /**
         * Called from the fail text of a sent map message.
         */
        void onMapFail(ChatItem item, int position);

        /**
         * Called from the fail text of a sent contact.
         */
        void onContactFail(ChatItem item, int position);

        /**
         * Called from a tap on the container of either contact row.
         */
        void onContactClick(ChatItem item, int position);

        /**
         * Called only from the question text of a sent poll. view is that TextView.
         */
        void onPollClick(ChatItem item, int position, View view);

        /**
         * Called from a tap on the container of either map row.
         */
        void onMapClick(ChatItem item, int position);

        /**
         * Called from the direction button of either map row.
         */
        void onMapDirections(ChatItem item, int position);

        /**
         * Called from a document container tap when the first attachment is not anonymous.
         */
        void onDocumentClick(ChatItem item, int position);

    }

}

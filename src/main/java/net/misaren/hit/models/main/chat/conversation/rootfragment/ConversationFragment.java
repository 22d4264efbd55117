/*
 * Shows one chat conversation and passes user actions to a ConversationPresenter, which
 * onCreateView builds with this fragment. The public getters at the end expose its views and
 * picked values. Adapter callbacks for failed sends, downloads, polls, maps and media each forward
 * straight to a matching presenter method. Voice notes are recorded here with MediaRecorder, which
 * a Handler starts one second after the record press, and are then sent as message type 5.
 * Location and contact picks arrive as MainActivity flags that refreshFromActivity reads.
 * Permission requests for audio, storage and location chain through request codes 30, 41 and 45.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.databinding.FragmentConversationBinding;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact;
import net.misaren.hit.models.main.chat.members.RoomMember;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.KeyboardVisibilityDetector;
import net.misaren.mhit.R;

public class ConversationFragment extends Fragment implements PollOptionAdapter.OnPollOptionListener,ChatMessageAdapter.ChatActionListener, ChatPhotoAdapter.OnPhotoClickListener
        ,ChatVideoAdapter.OnVideoClickListener{

    /**
     * Launch arguments, read in onCreateView. Keys used include CHAT_NAME, CHAT_TYPE_TITLE,
     * CHAT_GROUP_ROOM_MEMBERS and IS_FROM_NOTIFICATION, and the whole bundle also goes to
     * presenter.restoreChatState.
     */
    Bundle arguments;
    /**
     * Empty list handed to the ChatMessageAdapter when the recycler is built. Later content
     * arrives through setMessages and addMessage, which both go to the adapter.
     */
    List<ChatItem> messages;
    ChatMessageAdapter adapter;
    View rootView;

    @BindView(R.id.conversation_recyclerView)
    RecyclerView conversationRecyclerView;

    ConversationPresenter presenter;
    DrawerLayout drawerLayout;

    @BindView(R.id.conversation_moInternetLayout)
    LinearLayout moInternetLayout;
    @BindView(R.id.conversation_noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.conversation_messageInputContentLayout)
    LinearLayout messageInputContentLayout;

    @BindView(R.id.conversation_messageEditText)
    EmojiEditText conversationMessageEditText;

    /**
     * Stays null until onViewCreated builds the popup, so getEmojiPopup returns null before then.
     */
    EmojiPopup emojiPopup = null;
    @BindView(R.id.conversation_sendMessageButton)
    ImageView conversationSendMessageButton;
    @BindView(R.id.conversation_emojiImageView)
    ImageView emojiMessageImageView;

    @BindView(R.id.conversation_recordButton)
    RecordButton recordMessageButton;
    @BindView(R.id.conversation_recordView)
    RecordView recordMessageView;
    @BindView(R.id.conversation_sendImageView)
    ImageView sendAttachmentMessageImage;

    /**
     * Set together in the record start callback and kept after the recording ends, so
     * getRecordFileName and getAttachmentPath return the last voice note's name and full path.
     */
    String recordFileName;
    String attachmentPath;
    @BindView(R.id.conversation_progressBar)
    AVLoadingIndicatorView conversationProgressBar;
    /**
     * Set on the first setupRecordButton call, so the RecordView settings and listeners are
     * applied once, however many permission paths reach that method.
     */
    boolean recordSetupDone = false;
    @BindView(R.id.conversation_constraintLayout)
    ConstraintLayout conversationConstraintLayout;
    @BindView(R.id.conversation_disableView)
    View conversationDisableView;
    @BindView(R.id.conversationMainContent)
    CoordinatorLayout conversationMainContent;

    @BindView(R.id.dynamicConversationFileLayout)
    FlexboxLayout dynamicConversationFileLayout;

    /**
     * Created in onCreateView, on the thread that runs it. It only carries the delayed recording
     * start, which is why each cancel path clears all its callbacks with a null token.
     */
    private Handler handler;
    /**
     * Holds 0 only when the list cannot scroll further down and scrolling has settled to idle; it
     * is -1 in every other case. The keyboard listener scrolls with scrollToPosition(0) only while this is 0, so
     * a user reading older messages is not moved when the keyboard opens.
     */
    int scrollState = 0;
    /**
     * Holds only the "id" argument copied from the launch bundle; getIdBundle returns it.
     */
    Bundle idBundle;
    /**
     * JSON list of room members taken from the arguments. When it is empty no membership check
     * runs and the input bar is shown.
     */
    String groupMembersJson = "";
    List<RoomMember> groupRoomMembers;
    Gson gson;
    LoginUser loginData;
    String loginResponse;
    String notificationData;

    @BindView(R.id.conversation_switchChatTypeFab)
    FloatingActionButton conversationSwitchChatTypeFab;
    /**
     * Records whether the switch FAB is currently moved away, so setFabShifted animates only on a
     * real change.
     */
    boolean fabShifted = false;
    @BindView(R.id.conversation_messageTypeTitle)
    TextView conversationTypeTitleText;
    @BindView(R.id.conversation_dynamicLayout)
    LinearLayout conversationTypeTitleLayout;
    FragmentConversationBinding binding;
    /**
     * Together with pendingMessage, keeps the map message and its position while location
     * permission is requested in onMapDirections. requestLocationPermission uses them and then
     * resets them to null and 0.
     */
    private int pendingPosition;
    private ChatItem pendingMessage;
    /**
     * Room id taken from notification data. It stays empty on the normal open path.
     */
    String roomId = "";

    private MediaRecorder mediaRecorder = null;
    private boolean isRecording = false;
    /**
     * Contacts copied from MainActivity in refreshFromActivity just before a type 8 send, and
     * exposed by getAttachmentContacts.
     */
    private List<Contact> attachmentContacts;

    /**
     * Coordinates copied from MainActivity in refreshFromActivity just before a type 7 send, and
     * read back through getLatitude and getLongitude.
     */
    private double latitude , longitude;

    /**
     * Builds a new recorder for every recording, writing MPEG-4 with AAC to attachmentPath. A
     * failed prepare or start is logged and the recorder is released at once, leaving
     * mediaRecorder null.
     */
    private void startRecording() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioEncodingBitRate(128000);
        mediaRecorder.setAudioSamplingRate(96000);
        mediaRecorder.setOutputFile(attachmentPath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
            // The recorder was never started, so its stop call inside stopRecording throws a
            // RuntimeException. That exception is swallowed, and release still runs.
            stopRecording();
            return;
        }

        try {
            mediaRecorder.start();
        } catch (Throwable t) {
            Log.e("LOG_TAG", "start() failed");
            stopRecording();
        }
    }

    /**
     * Stops and releases the current recorder if there is one, and does nothing when mediaRecorder
     * is null. This lets the cancel and destroy paths call it without checking first. Stop on a
     * recorder that captured nothing throws a RuntimeException, which is ignored so that release
     * still follows.
     */
    private void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException stopException) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Single switch used by the record callbacks: true builds and starts a new recorder, false
     * stops and releases the current one.
     */
    private void toggleRecording(boolean shouldRecord) {
        if (shouldRecord) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    /**
     * Applies results that other screens leave on MainActivity, then restores this chat's header,
     * call button and toolbar title. Each flag is cleared as it is consumed, so a later call does
     * not reload or resend the same pick. A location becomes message type 7 and contacts become
     * type 8. Their values are stored on this fragment before sendPendingMessage, so the getters
     * already hold them when the send starts. Nothing runs once getActivity returns null.
     */
    public void refreshFromActivity(){

        if(getActivity() != null) {
            if (((MainActivity) getActivity()).isChatRefreshRequired()) {
                presenter.loadNextConversationPage(true);
                ((MainActivity) getActivity()).setChatRefreshRequired(false);
            }

            if(((MainActivity)getActivity()).isLocationPicked()){
                ((MainActivity)getActivity()).setLocationPicked(false);
                latitude = ((MainActivity)getActivity()).getLatitude();
                longitude = ((MainActivity)getActivity()).getLongitude();
                presenter.setMessageType(7);
                presenter.sendPendingMessage();
            }

            if (((MainActivity) getActivity()).isContactsPicked()) {
                ((MainActivity) getActivity()).setContactsPicked(false);
                attachmentContacts = ((MainActivity) getActivity()).getAttachmentContacts();
                presenter.setMessageType(8);
                presenter.sendPendingMessage();
            }


            ((MainActivity) getActivity()).getHeaderView().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getChatPhoneCall().setVisibility(View.VISIBLE);
            // A room group's chat-info icon, which the contact picker hides, shows again.
            if (arguments.getInt("CHAT_ROOM_TYPE ", 0) == 2)
                ((MainActivity) getActivity()).getChatInfoIcon().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString("CHAT_NAME", getString(R.string.conversation)));
        }
    }

    /**
     * Turns the record button from click mode into hold-to-record and wires the RecordView
     * callbacks. The recordSetupDone guard makes repeat calls from the permission chain do
     * nothing. The callbacks hide the attachment and emoji icons during a recording. They restore
     * those icons and the input hint when the recording finishes, is cancelled, or lasts under a
     * second.
     */
    public void setupRecordButton() {
        if(!recordSetupDone) {
            recordSetupDone = true;
            recordMessageButton.setListenForRecord(true);
            recordMessageView.setSoundEnabled(true);
            recordMessageView.setSlideToCancelTextColor(getResources().getColor(R.color.colorAccent));
            recordMessageButton.setRecordView(recordMessageView);
            recordMessageView.setOnRecordListener(new OnRecordListener() {
                @Override
                public void onCancel() {
                    // The delayed start may still be pending, so it is dropped first. Only a
                    // recorder that has actually started is stopped.
                    handler.removeCallbacksAndMessages(null);
                    if (isRecording) {
                        toggleRecording(false);
                        isRecording = false;
                    }
                }

                @Override
                public void onLessThanSecond() {
                    // Restores the controls hidden in onStart. Removing the callbacks drops the
                    // one-second delayed start, so if that delay has not yet elapsed no recorder
                    // is created for the short press.
                    sendAttachmentMessageImage.setVisibility(View.VISIBLE);
                    emojiMessageImageView.setVisibility(View.VISIBLE);
                    conversationMessageEditText.setHint("Write your message here");
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onStart() {
                    // The output name uses the current time in the yyyy-MM-dd'T'HH:mm:ss pattern
                    // with a /MHIT prefix. AppActionHelper.buildDownloadPath turns it into the
                    // full attachmentPath, which startRecording writes to.
                    Date date = Calendar.getInstance().getTime();
                    String dateOfNow = AppUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss");
                    recordFileName = "/MHIT" + dateOfNow + ".mp3";
                    attachmentPath = AppActionHelper.buildDownloadPath(null, recordFileName);
                    sendAttachmentMessageImage.setVisibility(View.GONE);
                    emojiMessageImageView.setVisibility(View.GONE);
                    conversationMessageEditText.setHint("");
                    // Asks the adapter to refresh its playing holder before a recording begins, as
                    // onPause also does.
                    adapter.refreshPlayingHolder();
                    // Recording begins one second after the press
                    handler.postDelayed(() -> {
                        isRecording = true;
                        toggleRecording(true);
                    }, 1000);

                }

                @Override
                public void onFinish(long recordTime) {
                    sendAttachmentMessageImage.setVisibility(View.VISIBLE);
                    emojiMessageImageView.setVisibility(View.VISIBLE);
                    conversationMessageEditText.setHint("Write your message here");
                    // A null recorder means the delayed start never ran, or startRecording failed
                    // and released it. In that case the pending start is removed and nothing is
                    // sent.
                    if (mediaRecorder == null) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    toggleRecording(false);
                    presenter.setMessageType(5);
                    // The reported time counts from the press, but capture began one second later,
                    // so 1000 ms is subtracted. For example, a 4500 ms hold gives a 3500 ms voice
                    // duration.
                    presenter.setVoiceDuration(recordTime - 1000L);
                    presenter.sendPendingMessage();
                }
            });
            // When the cancel basket animation ends, the hidden attachment and emoji icons return
            // along with the input hint.
            recordMessageView.setOnBasketAnimationEndListener(() -> {
                sendAttachmentMessageImage.setVisibility(View.VISIBLE);
                emojiMessageImageView.setVisibility(View.VISIBLE);
                conversationMessageEditText.setHint("Write your message here");

            });
        }
    }

    /**
     * Builds the message list with a reversed vertical LinearLayoutManager, so adapter position 0
     * sits at the bottom and scrollToPosition(0) shows the newest end. It also registers the
     * keyboard listener and the scroll listener. The scroll listener keeps scrollState, moves the
     * switch FAB and triggers paging, using the captured layoutManager for its counts.
     */
    public void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 1 is the value of LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        layoutManager.setSmoothScrollbarEnabled(true);



        conversationRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter(messages);
        // This fragment serves as all four listeners the adapter takes.
        adapter.setListeners(this, this,this, this);
        conversationRecyclerView.setAdapter(adapter);

        KeyboardVisibilityDetector.register(getActivity(), new KeyboardVisibilityDetector.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    if (scrollState == 0) {
                        conversationRecyclerView.scrollToPosition(0);
                    }
                }
            }
        });

        conversationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1)) { // 1 is for down
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState = 0;
                    } else {
                        scrollState = -1;
                    }
                } else {
                    scrollState = -1;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Negative dy means the list moved up (the content dragged down). That reveals the
                // switch button and checks whether the next page should load. Positive dy hides
                // the button. While the created chat room reports isValid, the button stays where
                // it is.
                if (dy < 0) {

                    if (presenter.getChatRoom() != null) {
                        if (!presenter.getChatRoom().isValid()) {
                            setFabShifted(false);
                        }
                    } else {
                        setFabShifted(false);
                    }

                    // Paging check with 15 items of slack, so the next page is asked for before
                    // the far end of the loaded list is reached. For example, 50 items with first
                    // visible position 30 and 6 children gives 36 >= 35, so
                    // loadNextConversationPage(false) is called. It is called again on each
                    // further upward scroll event while the condition holds.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (pastVisibleItems + visibleItemCount >= totalItemCount - 15) {
                        //Load More From previous page
                        presenter.loadNextConversationPage(false);
                    }
                } else if (dy > 0) {

                    if (presenter.getChatRoom() != null) {
                        if (!presenter.getChatRoom().isValid()) {
                            setFabShifted(true);
                        }
                    } else {
                        setFabShifted(true);
                    }
                }

            }
        });
    }

    public void setupEmpty(){
    }


    /**
     * Passes a batch of messages to the adapter. With clearList the adapter is emptied first, so
     * the batch replaces the list instead of adding to it. With scroll the list jumps to position
     * 0, the newest end in the reversed layout.
     */
    public void setMessages(List<ChatItem> messages, boolean clearList, boolean scroll){

        if(clearList) {
            adapter.clearMessages();
        }


        adapter.addMessages(messages);

        if(scroll){
            conversationRecyclerView.scrollToPosition(0);

        }


    }

    /**
     * Adds one message through the adapter and then jumps to the bottom at position 0, except for
     * items whose view type is 21.
     */
    public void  addMessage(ChatItem item){
        adapter.addMessage(item);
        if(!(item.getViewType() == 21))
            conversationRecyclerView.scrollToPosition(0);
    }

    public void removeMessageAt(int index){
        adapter.removeMessage(index);
    }

    public void updateMessageAt(ChatItem item, int position){
        adapter.replaceMessage(item,position);
    }

    /**
     * Updates one option inside a poll message that is already laid out. Here index is the poll's
     * adapter position in the conversation list, and position is the option's place in that poll's
     * own PollOptionAdapter. isSender chooses which holder type to cast to. If the row is not laid
     * out, findViewHolderForAdapterPosition returns null and nothing changes.
     */
    public void updateRatingAt(PollOption option, int index, int position, boolean isSender){
        if(isSender){
            ChatMessageAdapter.PollSentViewHolder viewHolder = (ChatMessageAdapter.PollSentViewHolder) conversationRecyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder == null) {
                return;
            }
            PollOptionAdapter adapterOptions = (PollOptionAdapter) viewHolder.getOptionsRecycler().getAdapter();
            adapterOptions.replaceOption(option,position);

        }else{
            ChatMessageAdapter.PollReceivedViewHolder viewHolder = (ChatMessageAdapter.PollReceivedViewHolder) conversationRecyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder == null) {
                return;
            }
            PollOptionAdapter adapterOptions = (PollOptionAdapter) viewHolder.getOptionsRecycler().getAdapter();
            adapterOptions.replaceOption(option,position);
        }
    }

    /**
     * Each of the fail callbacks below hands the failed item and its position to a matching
     * presenter resend method. Video uses resendFileMessage and voice uses
     * resendSingleFileMessage.
     */
    @Override
    public void onVideoFail(ChatItem chatItem, int position) {
        presenter.resendFileMessage(chatItem, position);
    }

    @Override
    public void onContactFail(ChatItem chatItem, int position) {
        presenter.resendContactMessage(chatItem, position);
    }

    @Override
    public void onDocumentFail(ChatItem chatItem, int position) {
        presenter.resendDocumentsMessage(chatItem,position);
    }

    @Override
    public void onMapFail(ChatItem chatItem, int position) {
        presenter.resendLocationMessage(chatItem,position);
    }

    @Override
    public void onPhotoFail(ChatItem chatItem, int position) {
        presenter.resendPhotoMessage(chatItem,position);
    }

    @Override
    public void onVoiceFail(ChatItem chatItem, int position) {
        presenter.resendSingleFileMessage(chatItem,position);
    }

    @Override
    public void onContactClick(ChatItem chatItem, int position) {
        presenter.callContact(chatItem,position);
    }

    @Override
    public void onMapClick(ChatItem chatItem, int position) {
        presenter.openLocationMap(chatItem,position);
    }

    @Override
    public void onMessageFail(ChatItem chatItem, int position) {
        presenter.resendTextMessage(chatItem,position);
    }

    @Override
    public void onVoiceDownload(ChatItem chatItem, int position, View progressLayout) {
        presenter.downloadVoiceAttachment(chatItem,position,progressLayout);

    }

    @Override
    public void onDocumentDownload(ChatItem chatItem, int position, View progressLayout) {
        presenter.downloadAttachment(chatItem,position,progressLayout);
    }

    @Override
    public void onPollClick(ChatItem chatItem, int position, View optionsView) {
        presenter.showPollVoteMenu(chatItem,position,optionsView);
    }

    @Override
    public void onOptionClick(PollOption option, int position, int index, View optionsView, boolean isVote) {
        presenter.showMessageOptionsMenu(option,position,index,optionsView,isVote);
    }

    @Override
    public void onDocumentClick(ChatItem chatItem, int position) {
        presenter.openAttachmentFile(chatItem,position);
    }

    /**
     * Directions need either fine or coarse location. Only when both are missing are the item and
     * position kept and fine location requested with code 45. A grant for that code leads through
     * onRequestPermissionsResult to requestLocationPermission.
     */
    @Override
    public void onMapDirections(ChatItem groupItem, int position) {
        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            pendingMessage = groupItem;
            pendingPosition = position;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 45);
        } else {
            // Permission is granted, proceed with your functionality
            presenter.openLocationDirections(groupItem,position);
        }
    }

    @Override
    public void onOptionRate(PollOption option, int index, int position, RatingBar ratingBar, float rating, boolean fromUser, boolean isOptionUpdate) {
        presenter.submitPollVote(option,index,position,ratingBar,rating,fromUser,isOptionUpdate);

    }

    @Override
    public void onVideoClick(List<AskQuestionRequest> questionFiles, int clickedFilePosition) {
        presenter.openVideosGallery(questionFiles,clickedFilePosition);

    }

    @Override
    public void onPhotoClick(List<AskQuestionRequest> questionFiles, int clickedFilePosition) {
        presenter.openPhotosGallery(questionFiles,clickedFilePosition);
    }

    /**
     * The getters below expose the ButterKnife-bound views and the picked values to code outside
     * this fragment.
     */
    public FloatingActionButton getSwitchChatFab() {
        return conversationSwitchChatTypeFab;
    }

    public TextView getTypeTitleText() {
        return conversationTypeTitleText;
    }

    public FlexboxLayout getDynamicFileLayout() {
        return dynamicConversationFileLayout;
    }

    /**
     * Picker results go to the presenter unchanged, since this fragment does no filtering by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        presenter.onAttachmentPicked(requestCode,resultCode,data);
    }

    /**
     * Locks the activity's drawer closed while the chat is shown. onPause unlocks it and onResume
     * locks it again, so the drawer can be used only while this fragment is not in the foreground.
     * The host context must be a MainActivity for the cast to succeed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Opting into the options menu is what makes onCreateOptionsMenu and onPrepareOptionsMenu run
     * for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Replaces the menu with menu_settings and hands its search item to MainActivity's search view
     * when one exists. It then hides that item, so search cannot be reached inside a chat.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);

        MenuItem mSearch = menu.findItem(R.id.action_search);
        if(((MainActivity)getActivity()).getSearchView() != null) {
            ((MainActivity)getActivity()).getSearchView().setMenuItem(mSearch);
        }

        mSearch.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Inflates and binds the views, creates the presenter and configures the screen from the
     * launch arguments. Order matters here: ButterKnife must bind before any listener is attached,
     * and loginData must be parsed before the membership loop compares user ids. A normal open
     * restores chat state from the arguments. An open from a notification parses
     * NOTIFICATION_DATA, hides input and the switch FAB, and opens the room by id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
        ButterKnife.bind(this, rootView);
        binding = FragmentConversationBinding.inflate(rootView);
        presenter = new ConversationPresenter(this);
        binding.setConversation(presenter);
        messages = new ArrayList<>();
        arguments = this.getArguments();
        idBundle = new Bundle();
        idBundle.putString("id", arguments.getString("id"));

        groupRoomMembers = new ArrayList<>();

        gson = new Gson();

        handler = new Handler();
        // The stored login response, when present, is parsed into loginData. Its user id is what
        // the group membership check compares against.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginData = gson.fromJson(loginResponse, LoginUser.class);
            Date tokenExpirationDate = loginData.getTokenExpiresDate();
        }

        conversationMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    recordMessageButton.setVisibility(View.GONE);
                    conversationSendMessageButton.setVisibility(View.VISIBLE);
                } else {
                    recordMessageButton.setVisibility(View.VISIBLE);
                    conversationSendMessageButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Recording is wired directly only when audio, write storage and read storage are all
        // granted. Otherwise the button acts as a plain click that walks through the missing
        // grants.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            recordMessageButton.setListenForRecord(true);
            setupRecordButton();
        } else {
            setupRecordPermissionClick();
        }

        setupRecyclerView();
        setupEmpty();

        if(getActivity() != null) {
            ((MainActivity) getActivity()).getHeaderView().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getChatPhoneCall().setVisibility(View.VISIBLE);
        }

        if(arguments != null){
            if(!arguments.getBoolean("IS_FROM_NOTIFICATION", false)){
                presenter.restoreChatState(arguments);

                 groupMembersJson =  arguments.getString("CHAT_GROUP_ROOM_MEMBERS", "");

                 if(!groupMembersJson.isEmpty()){
                     groupRoomMembers =  gson.fromJson(groupMembersJson, new TypeToken<List<RoomMember>>(){}.getType());
                    // The input bar is shown only when the logged-in user appears in the member
                    // list. Each non-matching member hides it, while a match shows it and stops
                    // the loop. With members A and B and user B, A hides the bar and B shows it
                    // again. An empty parsed list leaves the bar as laid out.
                    if(groupRoomMembers.size() > 0){

                        for(int i = 0 ; i < groupRoomMembers.size(); i++){
                            if(groupRoomMembers.get(i).getPersonId().equals(loginData.getUserId())){
                                messageInputContentLayout.setVisibility(View.VISIBLE);
                                break;
                            }else{
                                messageInputContentLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }else{

                     messageInputContentLayout.setVisibility(View.VISIBLE);
                 }

                 // The switch FAB is hidden for a chat reached by switching, for room type 2, or
                 // for the INITIAL_MESSAGE case, and shown otherwise.
                 if(arguments.getBoolean("IS_FROM_SWITCH", false) || arguments.getInt("CHAT_ROOM_TYPE ", 0) ==
                 2 || arguments.getString("MESSAGE_CASE", "").equals("INITIAL_MESSAGE")){
                     conversationSwitchChatTypeFab.setVisibility(View.GONE);
                 }else{
                     conversationSwitchChatTypeFab.setVisibility(View.VISIBLE);
                 }

                 conversationTypeTitleText.setText(arguments.getString("CHAT_TYPE_TITLE", ""));

            }else{
                notificationData = arguments.getString("NOTIFICATION_DATA", null);
                // The notification payload is a JSON object of string pairs, and only its roomId
                // is used. Both the input bar and the switch FAB are hidden on this path.
                Map<String,String> data = gson.fromJson(notificationData, new TypeToken<Map<String,String>>(){}.getType());
                roomId = data.get("roomId");
                conversationSwitchChatTypeFab.setVisibility(View.GONE);
                messageInputContentLayout.setVisibility(View.GONE);
                presenter.openChatRoom(roomId);
            }
        }

        // Entering a chat hides the bottom navigation and the advanced filter icon and marks the
        // chat open on MainActivity. It also titles the toolbar with CHAT_NAME, or the default
        // conversation string when that key is missing.
        if (getActivity() != null) {
            ((MainActivity)getActivity()).getBottomNavigation().setVisibility(View.GONE);
            ((MainActivity) getActivity()).setChatOpen(true);
            ((MainActivity)getActivity()).getMainToolbar().setTitle(arguments.getString("CHAT_NAME", getString(R.string.conversation)));

            ((MainActivity)getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
        }


        // Arabic gets its own send icon, chosen once when the view is created.
        if(AppUtils.getAppLanguage().equals("ar")){
            conversationSendMessageButton.setImageResource(R.drawable.ic_send_answer_ar);
        }else{
            conversationSendMessageButton.setImageResource(R.drawable.ic_send_answer);
        }


        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Refreshes the adapter's playing holder as the fragment leaves the foreground, and
        // unlocks the drawer so other screens can open it.
        adapter.refreshPlayingHolder();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDestroyView() {
        // The pending delayed start is removed before the recorder is released, so the one-second
        // runnable cannot open a new recorder after the view is gone.
        handler.removeCallbacksAndMessages(null);
        stopRecording();
        isRecording = false;
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null)
            item.setVisible(false);
    }

    /**
     * Continues the permission chains: code 30 is audio, 41 is storage through
     * MainActivity.PERMISSIONS, and 45 is fine location. Each grant calls a method that re-checks
     * and either requests the next permission or finishes setup. Only grantResults[0] is read, so
     * for code 41 the first entry of that array decides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers an empty result array
        if (grantResults.length == 0) {
            return;
        }

        if(requestCode == 30){


            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkStoragePermissionAndRecord();
            }

        }else if(requestCode == 41){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestAudioAndRecord();
            }
        }
        else if(requestCode == 45){

            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestLocationPermission();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The emoji popup is tied to the root view and the message field. When it closes, the
        // emoji icon goes back to the emoticon drawable.
        final EmojiPopup.Builder builder = EmojiPopup.Builder.fromRootView(rootView);
        builder.setOnEmojiPopupDismissListener(() -> {
            emojiMessageImageView.setImageResource(R.drawable.emoticon);
        });

        builder.setKeyboardAnimationStyle(R.style.emoji_fade_animation_style);
        emojiPopup = builder.build(conversationMessageEditText);

    }

    /**
     * Animates the switch FAB down by fifteen times its own height when shifted, and back to zero
     * when not, over 700 ms. For example, a 56 px button moves 840 px. A call matching the current
     * state returns early, so repeated scroll events do not restart the animation.
     */
    private void setFabShifted(boolean isShifted) {
        // If both are same, ignore.
        if (fabShifted && isShifted || !fabShifted && !isShifted) {
            return;
        }

        fabShifted = isShifted;
        int travelDistance = isShifted ? conversationSwitchChatTypeFab.getHeight() * 15 : 0;

        conversationSwitchChatTypeFab.animate().translationY(travelDistance).setDuration(700).start();
    }

    public ImageView getEmojiImageView() {
        return emojiMessageImageView;
    }


    public EmojiPopup getEmojiPopup() {
        return emojiPopup;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LinearLayout getMessageInputLayout() {
        return messageInputContentLayout;
    }

    /**
     * Returns the RecordView that setupRecordButton pairs with the record button.
     */
    public RecordView getPlaybackView() {
        return recordMessageView;
    }

    public RecordButton getRecordButton() {
        return recordMessageButton;
    }

    public Bundle getChatArguments() {
        return arguments;
    }

    public ImageView getAttachmentImage() {
        return sendAttachmentMessageImage;
    }

    /**
     * Puts the record button in click mode. Each click asks for the first missing permission:
     * audio with code 30, then storage with code 41. Once all are granted, the click calls
     * setupRecordButton, which switches the button to hold-to-record.
     */
    public void setupRecordPermissionClick() {
        recordMessageButton.setListenForRecord(false);
        recordMessageButton.setOnRecordClickListener((v) -> {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.RECORD_AUDIO}, 30);
            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        MainActivity.PERMISSIONS, 41);
            } else {
                setupRecordButton();
            }

        });
    }

    /**
     * Reached after audio is granted. It asks for storage with code 41 if either storage
     * permission is missing, and otherwise sets up recording.
     */
    public void checkStoragePermissionAndRecord(){

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    MainActivity.PERMISSIONS, 41);
        }else{
            setupRecordButton();
        }

    }

    /**
     * Reached after storage is granted. It asks for audio with code 30 if that is still missing,
     * and otherwise sets up recording. Together with checkStoragePermissionAndRecord, this lets
     * the grants arrive in either order.
     */
    public void requestAudioAndRecord() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.RECORD_AUDIO}, 30);
        }else{
            setupRecordButton();
        }
    }

    /**
     * Reached after a code 45 grant. It re-checks location and opens directions for the message
     * kept by onMapDirections, then clears the pending message and position.
     */
    public void requestLocationPermission() {

        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 45);

        } else {

            // Permission is granted, proceed with your functionality
            presenter.openLocationDirections(pendingMessage,pendingPosition);
            pendingMessage = null;
            pendingPosition = 0;

        }
    }

    public Bundle getIdBundle() {
        return idBundle;
    }



    public List<Contact> getAttachmentContacts() {
        return attachmentContacts;
    }

    public ConstraintLayout getConversationLayout() {
        return conversationConstraintLayout;
    }

    public View getDisableView() {
        return conversationDisableView;
    }

    public CoordinatorLayout getMainContent() {
        return conversationMainContent;
    }

    public EmojiEditText getMessageEditText() {
        return conversationMessageEditText;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return conversationProgressBar;
    }

    public ImageView getSendButton() {
        return conversationSendMessageButton;
    }


}

/*
 * Drives one chat conversation screen for a ConversationFragment. Input becomes a pending ChatItem
 * row shown at once, the row is sent through the message APIs, and each row is marked sent or
 * failed when its callback returns, found again by its client id. Older messages are paged in
 * through loadNextConversationPage. Picked, cropped or captured files wait in selectedAttachments
 * as previews until the next send, and the class also handles poll votes, downloads, location
 * directions and moves between rooms. State passes between calls through fields: restoreChatState
 * or openChatRoom must set messageCase, chatId and the room settings before sendPendingMessage
 * runs, and messageType, fileUri and selectedAttachments carry a pick over to the next send or
 * crop result.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.RequestBody;

import app.network.VarargsCallback;

import net.misaren.hit.app.App;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.chat.attachment.ConversationAttachmentBottomSheet;
import net.misaren.hit.models.main.chat.remote.RoomApi;
import net.misaren.hit.models.main.chat.remote.SendMessageApi;
import net.misaren.hit.models.main.chat.remote.MessagesApi;
import net.misaren.hit.models.main.chat.remote.RoomDetailsApi;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.models.main.chat.remote.RemovePollVoteApi;
import net.misaren.hit.models.main.chat.remote.ResetPollApi;
import net.misaren.hit.models.main.chat.remote.SetPollVoteApi;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.Contact;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap.ConversationMapFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection.ConversationMapDirectionFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationphotos.ConversationPhotosFragment;
import net.misaren.hit.models.main.chat.conversation.rootfragment.conversationvideos.ConversationVideosFragment;
import net.misaren.hit.models.main.chat.conversation.switchformalconversation.SwitchConversationFormalFragment;
import net.misaren.hit.models.main.chat.members.RoomDetails;
import net.misaren.hit.models.main.chat.members.ChatRoom;
import net.misaren.hit.models.main.chat.members.InitialMessage;
import net.misaren.hit.models.main.chat.members.ChatMessage;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.members.ChatPost;
import net.misaren.hit.models.main.chat.members.ChatPerson;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.ChatInputHelper;
import net.misaren.hit.utility.FileOpener;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.LocationTracker;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.FileUtils;
import net.misaren.mhit.R;

import org.json.JSONArray;

/**
 * Keeps all screen state in fields, so callbacks and later calls read what earlier calls left
 * behind. One instance serves one fragment, and openChatRoom can reconfigure that same instance
 * for another room. Network callbacks write straight into the fragment's views and into the
 * chatItems list, and view work such as inflating previews, showing menus and committing fragment
 * transactions runs against the activity captured at construction.
 */
public class ConversationPresenter extends AppActionHelper {



    /**
     * One map is reused as the body of every poll vote request. Each call to submitPollVote
     * overwrites the same four keys, so no value from an earlier vote is left in the request.
     */
    private Map<String, Object> pollVoteParams;
    /**
     * Parsed from the stored LOGIN_RESPONSE in the constructor, and left null when nothing is
     * stored. The builders of pending rows, the page loader and the poll vote handler all read its
     * photo, person id or names, so those paths need a stored login response.
     */
    LoginUser loginUser;
    private RoomsApi roomsApi;
    private String loginResponseJson;
    /**
     * Rows created by sends on this screen, in the order they were added, so the newest is last.
     * Callbacks search it by client id and turn index i into adapter position size - 1 - i, which
     * puts the newest row at position 0. Pages loaded from the server go into a separate local
     * list and are not added here.
     */
    private List<ChatItem> chatItems;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * presenter. It runs the delayed final step of a voice download.
     */
    Handler handler;
    private Gson gson;
    /**
     * Held in a field only while the duration of a downloaded voice file is read. It is released
     * in a finally block after each read, whether or not the read worked.
     */
    MediaMetadataRetriever metadataRetriever;
    RemovePollVoteApi removePollVoteApi;
    ResetPollApi resetPollApi;
    ConversationFragment chatFragment;
    /**
     * The voice branch of sendPendingMessage fills this from the fragment just before it builds
     * the voice attachment. attachmentName is filled at the same point.
     */
    String attachmentPath = "";
    String attachmentName = "";
    RoomDetailsApi roomDetailsApi;
    /**
     * Recording length set through setVoiceDuration before a voice send. It is stored as the
     * attachment's timestamp, the same slot that a downloaded or loaded voice file fills with its
     * duration in milliseconds.
     */
    long voiceDuration;


    /**
     * Room id sent as the roomId part of every message. restoreChatState sets it, the room created
     * by a first message sets it, and every successful send overwrites it with the room id in the
     * reply.
     */
    private String chatId = "";
    /**
     * Kind of the next message: 1 text, 2 image, 4 documents, 5 voice, 6 one message per file, 7
     * location, 8 contact. Pick results and setMessageType change it, and each ADD_MESSAGE send
     * path sets it back to 1 when it finishes.
     */
    private int messageType;
    private String senderId = "";
    /**
     * Filled from the fragment when a contact send starts. The send loop reads each contact's
     * vCard back from here after the rows are built, and uses the list size to find their rows.
     */
    private List<Contact> contacts;
    Map<String, Object> resetParams;
    Map<String, Object> retractParams;
    /**
     * Filled by prepareInitialMessage and sent inside roomData when a room is created by its first
     * message.
     */
    private InitialMessage initialMessage;
    /**
     * The room created from this screen by its first message; null for a room opened by id.
     */
    private ChatRoom chatRoom;
    /**
     * Person ids of the room's members. restoreChatState appends one for direct rooms, and
     * loadChatRoom, onSwitchConversationClicked and the first-message roomData all read or send
     * this list, reading only index 0.
     */
    private List<String> roomMemberIds;
    private FragmentActivity activity;
    private RoomApi roomApi;
    /**
     * Room type from the arguments. The code handles 0 for a direct room and 2 for a group room;
     * other values skip the per-type setup in restoreChatState.
     */
    private int chatRoomType;
    private String chatTypeId;
    /**
     * Form of the chat. onSwitchConversationClicked opens the switch screen for 1 and runs
     * loadChatRoom for 0.
     */
    private int chatForm;
    /**
     * Body of the room creation request. One map is reused, so every first-message attempt
     * overwrites each key.
     */
    private Map<String, Object> roomData;
    private SendMessageApi sendMessageApi;
    /**
     * Its string form is sent as the options part of every message request, including resends.
     */
    private JSONArray optionsArray;
    private MessagesApi messagesApi;


    /**
     * Attachments shown in the input area and waiting for the next send. addAttachmentView
     * appends, the close buttons remove, and the send paths clear the list once the requests are
     * built.
     */
    private List<AskQuestionRequest> selectedAttachments;
    /**
     * Each entry becomes one extra text/plain body in the multipart sends and resends, in list
     * order.
     */
    private List<String> textParts;
    private Context context;

    /**
     * Messages asked for per page. pageNumber is the next page to fetch and only advances when a
     * page brings back at least one message.
     */
    private int pageSize = 15;
    private int pageNumber = 0;
    /**
     * Gate that blocks a second page request while one is in flight. It is cleared when a request
     * starts and set again in both callbacks.
     */
    private boolean canLoadMore = true;

    private String chatName = "";
    private String chatPic = "";
    /**
     * Set when a page comes back empty, which stops further paging until a first-page call resets
     * it.
     */
    private boolean allConversationsLoaded;

    /**
     * Set while a single pick or a clip item is read, so the path lookup knows how to resolve the
     * URI. Each flag is cleared as soon as the lookup uses it, so it never reaches the next item.
     */
    private boolean isLocalFile = false;
    private boolean isGoogleDrive = false;
    /**
     * Running total of picked file sizes in bytes, truncated to int at each addition.
     */
    private int totalAttachmentSize = 0;
    /**
     * INITIAL_MESSAGE until the first message creates the room, then ADD_MESSAGE.
     * sendPendingMessage switches on it, so any other value sends nothing.
     */
    private String messageCase;
    /**
     * fileUri is shared. A pick stores the chosen URI, the crop result reads it again for the
     * extension, and openAttachmentFile and the voice download also overwrite it, so the crop
     * result must come back before either of those runs.
     */
    private Uri fileUri,pendingFileUri;
    private File tempFile;
    /**
     * Last row built by sendPendingMessage. In the one-per-file and contact cases several rows are
     * built, and it ends as the last one.
     */
    private ChatItem pendingMessage;
    private Snackbar undoSnackbar=null;
    /**
     * Index into the body list while file parts are built; it is reset to 0 before each loop.
     */
    private int attachmentCount;
    /**
     * Extension kept in a field for the voice title and the crop result. The pick paths use a
     * local variable of the same name, which does not touch this field.
     */
    private String fileExtension;
    private SetPollVoteApi setPollVoteApi;


    /**
     * The attachment built by the latest pick. croppedAttachment is the one waiting for the
     * cropper, and the crop result swaps its path for the cropped file's path.
     */
    private AskQuestionRequest currentAttachment;
    private AskQuestionRequest croppedAttachment;

    /**
     * Reads the activity and the context from the fragment, so the fragment must already be
     * attached when the presenter is built. The API clients, lists and maps are created once here
     * and reused for the life of the instance.
     */
    public ConversationPresenter(ConversationFragment chatFragment) {
        this.chatFragment = chatFragment;
        activity = chatFragment.getActivity();
        context = chatFragment.getContext();
        messageType = 1;
        roomMemberIds = new ArrayList<>();
        roomData = new HashMap<>();
        roomApi = new RoomApi();
        initialMessage = new InitialMessage();
        sendMessageApi = new SendMessageApi();
        optionsArray = new JSONArray();
        selectedAttachments = new ArrayList<>();
        textParts = new ArrayList<>();
        pollVoteParams = new HashMap<>();
        resetParams = new HashMap<>();
        retractParams = new HashMap<>();
        messagesApi = new MessagesApi();
        setPollVoteApi = new SetPollVoteApi();
        removePollVoteApi = new RemovePollVoteApi();
        resetPollApi = new ResetPollApi();
        gson = new Gson();
        // The login JSON is read once here and parsed with Gson into loginUser. When the key is
        // missing, loginUser stays null.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        // Built with the fragment's message layout, text box, record button and playback view. No
        // reference to it is kept here.
        new ChatInputHelper(activity, chatFragment.getConversationLayout(), chatFragment.getMessageEditText(), chatFragment.getRecordButton(), chatFragment.getPlaybackView());
        roomsApi = new RoomsApi();
        chatItems = new ArrayList<>();
        handler = new Handler();
        roomDetailsApi = new RoomDetailsApi();
        contacts = new ArrayList<>();
    }

//redirect from formal to informal chat
    public void loadChatRoom(){
        // Looks for an existing informal room with the member at roomMemberIds index 0, so that
        // list must not be empty. The screen is blocked while the search runs. When a room is
        // found, a new ConversationFragment opens in ADD_MESSAGE mode; when none is found, the
        // create dialog opens, and its success opens one in INITIAL_MESSAGE mode for that member.
        chatFragment.getDisableView().setVisibility(View.VISIBLE);
        chatFragment.getProgressBar().smoothToShow();
        roomsApi.fetchRoomsFiltered(1, "00000000-0000-0000-0000-000000000000", roomMemberIds.get(0), 0, "", 0, 10000, false, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // args[1] is a Boolean flag, and only when it is false is args[0] read as an int
                // error code.
                Boolean isError = (Boolean) args[1];
                if (activity != null) {
                    if (!isError) {
                        int errorCode = (int) args[0];
                        if (errorCode == AppConstants.FIRST_IGNORED_ERROR_CODE || errorCode == AppConstants.SECOND_IGNORED_ERROR_CODE) {

                        }
                    }
                }
                // Whatever the flags say, onError only clears the blocking view and progress bar;
                // it never navigates.
                chatFragment.getProgressBar().smoothToHide();
                chatFragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                // A null list and an empty list both lead to the create dialog. Only the first
                // room of a non-empty result is opened.
                List<RoomSummary> rooms = (List<RoomSummary>) args[0];
                if(rooms !=null){
                    if(rooms.size() >0){
                        // The new fragment's arguments use the keys that restoreChatState reads,
                        // including CHAT_ROOM_TYPE with its trailing space. A key spelled without
                        // the space would not be found, and the room type would fall back to 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", rooms.get(0).getId());
                        bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
                        bundle.putInt("CHAT_ROOM_TYPE ",0);
                        bundle.putInt("CHAT_FORM",1);
                        bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                        bundle.putString("CHAT_NAME",rooms.get(0).getTitle());
                        bundle.putBoolean("IS_FROM_SWITCH",true);
                        bundle.putString("CHAT_TYPE_TITLE",activity.getResources().getString(R.string.informal__));
                        Fragment fragment = new ConversationFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                        // The new fragment is added over the current one and put on the back stack
                        // under CONVERSATION, so Back returns to this conversation.
                        fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION");
                        fragmentTransaction.addToBackStack("CONVERSATION");
                        fragmentTransaction.commit();
                    }
                    else{
                        // In this code, the dialog's onSuccess callback is the one that opens the
                        // new conversation; onError does nothing.
                        showCreateInformalChatDialog(activity, chatName, new VarargsCallback() {
                            @Override
                            public void onError(Object... args) {

                            }

                            @Override
                            public void onSuccess(Object... args) {
                                // No room id is passed. The new fragment starts in INITIAL_MESSAGE
                                // mode with the member id under CHAT_ROOM_MEMBERS, so its first
                                // send creates the room.
                                Bundle bundle = new Bundle();
                                bundle.putString("CHAT_PIC", chatPic);
                                bundle.putString("CHAT_NAME", chatName);
                                bundle.putInt("CHAT_ROOM_TYPE ", 0);
                                bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                                bundle.putInt("CHAT_FORM", 1);
                                bundle.putString("CHAT_ROOM_MEMBERS", roomMemberIds.get(0));
                                bundle.putString("MESSAGE_CASE", "INITIAL_MESSAGE");
                                bundle.putBoolean("IS_FROM_SWITCH", true);
                                bundle.putString("CHAT_TYPE_TITLE", activity.getResources().getString(R.string.informal__));
                                Fragment fragment = new ConversationFragment();
                                fragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                                fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION");
                                fragmentTransaction.addToBackStack("CONVERSATION");
                                fragmentTransaction.commit();
                            }
                        });

                    }
                }
                else{
                    showCreateInformalChatDialog(activity, chatName, new VarargsCallback() {
                        @Override
                        public void onError(Object... args) {

                        }

                        @Override
                        public void onSuccess(Object... args) {
                            // Same arguments as the empty-list case, reached when the search
                            // returned no list at all.
                            Bundle bundle = new Bundle();
                            bundle.putString("CHAT_PIC", chatPic);
                            bundle.putString("CHAT_NAME", chatName);
                            bundle.putInt("CHAT_ROOM_TYPE ", 0);
                            bundle.putString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
                            bundle.putInt("CHAT_FORM", 1);
                            bundle.putString("CHAT_ROOM_MEMBERS", roomMemberIds.get(0));
                            bundle.putString("MESSAGE_CASE", "INITIAL_MESSAGE");
                            bundle.putBoolean("IS_FROM_SWITCH", true);
                            bundle.putString("CHAT_TYPE_TITLE", activity.getResources().getString(R.string.informal__));
                            Fragment fragment = new ConversationFragment();
                            fragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                            fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION");
                            fragmentTransaction.addToBackStack("CONVERSATION");
                            fragmentTransaction.commit();
                        }
                    });
                }


                // Runs right after either branch starts its navigation or shows the dialog, so the
                // screen is already unblocked while the dialog waits for an answer.
                chatFragment.getProgressBar().smoothToHide();
                chatFragment.getDisableView().setVisibility(View.GONE);

            }
        });}
    /**************************************************************** Bottom sheet Attachments ********************************************************/
    public void openConversationAttachments() {
        ConversationAttachmentBottomSheet conversationAttachmentFileLayout = new ConversationAttachmentBottomSheet();
        conversationAttachmentFileLayout.setArguments(chatFragment.getIdBundle());
        conversationAttachmentFileLayout.show(activity.getSupportFragmentManager(), "CONVERSATION_ATTACHMENT");

    }



    //hide emoticon panel
    public void hideEmoticonPanel() {
        // Acts only when the popup is showing, and puts back the emoticon icon so the toggle's
        // icon stays in step with the popup.
        if (chatFragment.getEmojiPopup().isShowing()) {
            chatFragment.getEmojiPopup().dismiss();
            chatFragment.getEmojiImageView().setImageResource(R.drawable.emoticon);
        }}

    //toogle emoticon panel
    public void toggleEmoticonPanel() {
        // The button icon follows the popup: emoticon while it is closed, keyboard while it is
        // open.
        if (chatFragment.getEmojiPopup().isShowing()) {
            chatFragment.getEmojiPopup().dismiss();
            chatFragment.getEmojiImageView().setImageResource(R.drawable.emoticon);
        }
        else {
            chatFragment.getEmojiPopup().toggle();
            chatFragment.getEmojiImageView().setImageResource(R.drawable.ic_keyboard);
        }}

    //resend failed message
    public void resendFileMessage(ChatItem chatItem, int position) {
        // Retries a failed one-per-file message. The row is first shown as sending at the given
        // adapter position, then rebuilt into a type 6 multipart request from the row's own
        // subject and attachments, not from the input box. The row keeps its client id, so the
        // callbacks find this same row in chatItems.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        // Every text field goes as its own text/plain part. senderId and chatId are read at retry
        // time, so a room id learned since the first attempt is used.
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(6));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> imageFilesBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();

        attachmentCount = 0;
        // Only attachments with a local file (no download required) are uploaded, each under the
        // FILES part name with its encoded title. attachmentCount counts the bodies added so far,
        // so get(attachmentCount) returns the body just added: attachments local, remote, local
        // give bodies 0 and 1 and two parts.
        for (int i = 0; i < chatItem.getAttachments().size(); i++) {
            if (!chatItem.getAttachments().get(i).isDownloadRequired()) {
                File f = new File(chatItem.getAttachments().get(i).getDetail());
                imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                imageFilesParts.add(MultipartBody.Part.createFormData("FILES", chatItem.getAttachments().get(i).getTitle(), imageFilesBodies.get(attachmentCount)));
                attachmentCount = attachmentCount + 1;
            }
        }
        List<RequestBody> questionsBodies = new ArrayList<>();
        for (int i = 0; i < textParts.size(); i++) {
            questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));
        }
        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // In this code, onError is the path that marks the item failed and reads
                        // the client id from args[2]. onSuccess receives the stored ChatMessage in
                        // args[0] and the client id in args[1], and marks the item sent.
                        String clientId = (String) args[2];
                        // Linear search for the row that carries this client id; the match decides
                        // which row is changed.
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        // chatItems is oldest first while the adapter shows the newest at position
                        // 0, so index i maps to position size - 1 - i. With five rows, index 4 is
                        // position 0 and index 1 is position 3.
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        // The room id in the reply replaces chatId, so later sends go to the room
                        // the server reports.
                        chatId = chatMessage.getRoomId();
                        // The server's message id and room id are stored on the row. The client id
                        // stays as it was, so a later resend can still find the row.
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);

                    }
                });
    }

    //display chat item locally and send to backend
    public void sendPendingMessage() {
        // Builds the row the user sees before the request, then sends it according to messageCase.
        // INITIAL_MESSAGE creates the room with the input text as its first message. ADD_MESSAGE
        // sends into chatId according to messageType. A null messageCase throws at this switch, so
        // restoreChatState must have run first.
        switch (messageCase) {
            case "INITIAL_MESSAGE":
                // Copies the input text into initialMessage, which goes into roomData below as the
                // room's first message.
                prepareInitialMessage();
                roomData.put("title", chatName);
                roomData.put("roomType", chatRoomType);
                roomData.put("chatTypeId", chatTypeId);
                roomData.put("chatForm", chatForm);
                roomData.put("groupId", "00000000-0000-0000-0000-000000000000");
                roomData.put("roomMembers", roomMemberIds);
                roomData.put("initialMessage", initialMessage);
                roomData.put("id", "");
                roomData.put("isValid", true);
                // The first-message row is added to the adapter but not to chatItems, so the
                // client-id search never sees it. Its own callbacks address it directly at
                // position 0.
                pendingMessage = new ChatItem();
                pendingMessage.setSubject(initialMessage.getData());
                pendingMessage.setSending(true);
                pendingMessage.setSent(false);
                pendingMessage.setClientId(UUID.randomUUID().toString());
                pendingMessage.setSender(new ChatPerson());
                if (loginUser.getPhotoUrl() != null)
                    pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                else
                    pendingMessage.getSender().setPersonalPhoto("");
                // The current local time, formatted as yyyy-MM-dd'T'HH:mm:ss, is stored in content
                // as the row's date until the server data replaces it on a later load.
                pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                pendingMessage.setMessageType(1);
                pendingMessage.setViewType(1);
                chatFragment.addMessage(pendingMessage);
                roomApi.requestRoom(roomData, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // On failure the row is removed from position 0 instead of being marked
                        // failed. messageCase stays INITIAL_MESSAGE, so the next send tries to
                        // create the room again with the text then in the box.
                        pendingMessage.setSending(false);
                        pendingMessage.setSent(false);
                        chatFragment.removeMessageAt(0);

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatRoom chatRoom = (ChatRoom) args[0];
                        // The created room is kept so that getChatRoom can return it. Its id
                        // becomes chatId for the sends that follow.
                        ConversationPresenter.this.chatRoom = chatRoom;
                        chatId = chatRoom.getId();
                        pendingMessage.setId(chatRoom.getInitialMessage().getId());
                        pendingMessage.setRoomId(chatRoom.getInitialMessage().getRoomId());
                        pendingMessage.setSending(false);
                        pendingMessage.setSent(true);
                        chatFragment.updateMessageAt(pendingMessage, 0);
                        // From here on, sends go through ADD_MESSAGE to the new chatId. The box is
                        // cleared only after the room exists, so a failed creation leaves the text
                        // in place.
                        messageCase="ADD_MESSAGE";
                        chatFragment.getMessageEditText().setText(null);

                    }
                });


                break;

            case "ADD_MESSAGE":
                // indexPending stays 0, so in the type 6 loop finalIndex - indexPending equals the
                // loop counter.
                int indexPending = 0;

                switch (messageType) {
                    //text message
                    case 1:
                        // Each case builds the row the user sees at once: sending is true and a
                        // fresh random client id is set. The request carries that id, and the
                        // callbacks match on it.
                        pendingMessage = new ChatItem();
                        pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                        pendingMessage.setSending(true);
                        pendingMessage.setSent(false);
                        pendingMessage.setMessageType(1);
                        pendingMessage.setSender(new ChatPerson());
                        if (loginUser.getPhotoUrl() != null)
                            pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                        else
                            pendingMessage.getSender().setPersonalPhoto("");
                        pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        pendingMessage.setViewType(1);
                        pendingMessage.setClientId(UUID.randomUUID().toString());
                        chatFragment.addMessage(pendingMessage);
                        // Added to both the adapter and chatItems, so the callbacks can find it by
                        // client id.
                        chatItems.add(pendingMessage);
                        break;

                    //image message
                    case 2:
                        pendingMessage = new ChatItem();

                        pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                        pendingMessage.setSending(true);
                        pendingMessage.setSent(false);
                        pendingMessage.setMessageType(2);
                        pendingMessage.setSender(new ChatPerson());
                        if (loginUser.getPhotoUrl() != null)

                            pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                        else
                            pendingMessage.getSender().setPersonalPhoto("");
                        pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        pendingMessage.setViewType(2);
                        // The attachment list is copied, so clearing selectedAttachments after the
                        // send does not empty the row.
                        pendingMessage.setAttachments(new ArrayList<>(selectedAttachments));
                        pendingMessage.setClientId(UUID.randomUUID().toString());
                        chatFragment.addMessage(pendingMessage);
                        chatItems.add(pendingMessage);
                        break;


                    // Documents message
                    case 4:
                        pendingMessage = new ChatItem();
                        pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                        pendingMessage.setSending(true);
                        pendingMessage.setSent(false);
                        pendingMessage.setMessageType(4);
                        pendingMessage.setSender(new ChatPerson());
                        if (loginUser.getPhotoUrl() != null)
                            pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                        else
                            pendingMessage.getSender().setPersonalPhoto("");
                        pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        pendingMessage.setViewType(4);
                        pendingMessage.setAttachments(new ArrayList<>(selectedAttachments));
                        pendingMessage.setClientId(UUID.randomUUID().toString());
                        chatFragment.addMessage(pendingMessage);
                        chatItems.add(pendingMessage);
                        break;

                    //Voice message
                    case 5:

                        // The path and name come from the fragment, not from selectedAttachments.
                        // voiceDuration must have been set through setVoiceDuration beforehand.
                        attachmentPath = chatFragment.getAttachmentPath();
                        attachmentName = chatFragment.getRecordFileName();
                        // The voice file is described by one attachment. Its subCategory holds the
                        // plain file path that the upload and the resend read, and its timestamp
                        // holds the recorded duration.
                        AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
                        List<AskQuestionRequest> voice = new ArrayList<>();
                        Uri selectedFileUri = Uri.fromFile(new File(attachmentPath));
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedFileUri.toString());
                        // The extension is cut from the name, the rest is Base64 encoded, the
                        // newline that Base64.DEFAULT adds is removed, and the extension is put
                        // back. For example, rec.m4a becomes cmVj.m4a.
                        String msgAttachmentName = attachmentName.replaceAll("."+fileExtension, "");
                        String newMessageTitle = Base64.encodeToString(msgAttachmentName.getBytes(), Base64.DEFAULT).replace("\n","").concat("."+fileExtension);

                        askQuestionRequest.setTitle(newMessageTitle);
                        askQuestionRequest.setAnonymous(false);
                        askQuestionRequest.setDownloadRequired(false);
                        askQuestionRequest.setSubCategory(attachmentPath);
                        askQuestionRequest.setTimestamp(voiceDuration);
                        voice.add(askQuestionRequest);
                        pendingMessage = new ChatItem();
                        pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                        pendingMessage.setSending(true);
                        pendingMessage.setSent(false);
                        pendingMessage.setMessageType(5);
                        pendingMessage.setSender(new ChatPerson());
                        if (loginUser.getPhotoUrl() != null)
                            pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                        else
                            pendingMessage.getSender().setPersonalPhoto("");
                        pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        pendingMessage.setViewType(5);
                        pendingMessage.setAttachments(voice);
                        // Marked as not needing a download, the flag that the download methods
                        // test before doing anything.
                        pendingMessage.getAttachments().get(0).setDownloadRequired(false);
                        pendingMessage.setClientId(UUID.randomUUID().toString());
                        chatFragment.addMessage(pendingMessage);
                        chatItems.add(pendingMessage);

                        break;

                    //multiple files, one message per file
                    case 6:
                        // One row per selected file, each with its own client id, which is copied
                        // onto the attachment. The send loop below reads that id back from the
                        // attachment, which ties each request to its row.
                        for (int i = 0; i < selectedAttachments.size(); i++) {
                            pendingMessage = new ChatItem();
                            pendingMessage.setClientId(UUID.randomUUID().toString());
                            AskQuestionRequest fileAttachment = selectedAttachments.get(i);
                            fileAttachment.setClientId(pendingMessage.getClientId());
                            List<AskQuestionRequest> videoss = new ArrayList<>();
                            videoss.add(fileAttachment);
                            pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                            pendingMessage.setSending(true);
                            pendingMessage.setSent(false);
                            pendingMessage.setMessageType(6);
                            pendingMessage.setSender(new ChatPerson());
                            if (loginUser.getPhotoUrl() != null)
                                pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                            else
                                pendingMessage.getSender().setPersonalPhoto("");
                            pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                            pendingMessage.setViewType(6);
                            pendingMessage.setAttachments(videoss);
                            pendingMessage.getAttachments().get(0).setDownloadRequired(false);
                            chatFragment.addMessage(pendingMessage);
                            chatItems.add(pendingMessage);
                        }
                        break;

                    // Location rows take their latitude and longitude from the fragment at this
                    // moment. The request below reads the same getters again.
                    case 7:
                        pendingMessage = new ChatItem();

                        pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                        pendingMessage.setSending(true);
                        pendingMessage.setSent(false);
                        pendingMessage.setMessageType(7);
                        pendingMessage.setSender(new ChatPerson());
                        if (loginUser.getPhotoUrl() != null)

                            pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                        else
                            pendingMessage.getSender().setPersonalPhoto("");
                        pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        pendingMessage.setViewType(7);
                        pendingMessage.setClientId(UUID.randomUUID().toString());
                        pendingMessage.setLongitude(chatFragment.getLongitude());
                        pendingMessage.setLatitude(chatFragment.getLatitude());
                        chatFragment.addMessage(pendingMessage);
                        chatItems.add(pendingMessage);

                        break;

                    case 8:
                        // The contact list is taken from the fragment and kept in contacts. Each
                        // contact's vCard is built twice, once for its row and once stored on the
                        // contact, where the send loop reads it.
                        contacts = chatFragment.getAttachmentContacts();
                        for(int i = 0; i< contacts.size(); i++){
                            pendingMessage = new ChatItem();

                            pendingMessage.setSubject(chatFragment.getMessageEditText().getText().toString());
                            pendingMessage.setSending(true);
                            pendingMessage.setSent(false);
                            pendingMessage.setMessageType(8);
                            pendingMessage.setSender(new ChatPerson());
                            if (loginUser.getPhotoUrl() != null)

                                pendingMessage.getSender().setPersonalPhoto(loginUser.getPhotoUrl().toString());
                            else
                                pendingMessage.getSender().setPersonalPhoto("");
                            pendingMessage.setContent(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                            pendingMessage.setViewType(8);
                            pendingMessage.setClientId(UUID.randomUUID().toString());
                            pendingMessage.setVCard(buildVCard(contacts.get(i).getName(),contacts.get(i).getPhone()));
                            contacts.get(i).setVCard(buildVCard(contacts.get(i).getName(),contacts.get(i).getPhone()));
                            chatFragment.addMessage(pendingMessage);
                            chatItems.add(pendingMessage);
                        }

                        break;
                    default:
                        break;

                }

                // Types 6, 5, 7 and 8 have their own request code below. Every other type,
                // including text, image and documents, goes through the final else.
                if (messageType == 6) {
                    attachmentCount = 0;
                    // A copy of the selection made before the selection is cleared at the end of
                    // this branch.
                    List<AskQuestionRequest> videos = new ArrayList<>(selectedAttachments);
                    // Each file gets its own request. The body and part lists are rebuilt for
                    // every file and attachmentCount stays 0, so get(attachmentCount) is that
                    // file's only body.
                    for (AtomicInteger i = new AtomicInteger(); i.get() < videos.size(); i.getAndIncrement()) {
                        int finalIndex = indexPending + i.get();
                        videos.size();
                        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
                        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                                chatFragment.getMessageEditText().getText().toString());
                        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(messageType));
                        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
                        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
                        List<RequestBody> imageFilesBodies = new ArrayList<>();
                        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();

                        // A file that still needs a download is sent with no file part at all.
                        if (!videos.get(i.get()).isDownloadRequired()) {
                            File f = new File(videos.get(finalIndex - indexPending).getDetail());
                            imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                            imageFilesParts.add(
                                    MultipartBody.Part.createFormData("FILES", videos.get(finalIndex - indexPending).getTitle(), imageFilesBodies.get(attachmentCount)));

                        }

                        List<RequestBody> questionsBodies = new ArrayList<>();
                        // The client id is taken from the attachment, where the switch above
                        // copied its row's id.
                        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                                questionsBodies, videos.get(finalIndex - indexPending).getClientId(), new VarargsCallback() {
                                    @Override
                                    public void onError(Object... args) {
                                        String clientId = (String) args[2];
                                        int messageIndex = 0;
                                        for (int x = 0; x < chatItems.size(); x++) {
                                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                                messageIndex = x;
                                                break;
                                            }
                                        }
                                        chatItems.get(messageIndex).setSending(false);
                                        chatItems.get(messageIndex).setSent(false);
                                        chatItems.get(messageIndex).setFailed(true);
                                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                    }

                                    @Override
                                    public void onSuccess(Object... args) {
                                        ChatMessage chatMessage = (ChatMessage) args[0];
                                        String clientId = (String) args[1];
                                        int messageIndex = 0;
                                        for (int i = 0; i < chatItems.size(); i++) {
                                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                                messageIndex = i;
                                                break;
                                            }
                                        }
                                        chatId = chatMessage.getRoomId();
                                        chatItems.get(messageIndex).setId(chatMessage.getId());
                                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                                        chatItems.get(messageIndex).setSending(false);
                                        chatItems.get(messageIndex).setSent(true);
                                        chatItems.get(messageIndex).setFailed(false);
                                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);


                                    }
                                });

                    }
                    // Once every request has started, the previews, the selection and the box are
                    // cleared and the type goes back to text.
                    chatFragment.getDynamicFileLayout().removeAllViews();
                    messageCase="ADD_MESSAGE";
                    messageType = 1;
                    selectedAttachments.clear();
                    chatFragment.getMessageEditText().setText(null);
                }

                else if(messageType ==5){
                    // The voice request reads its file from the row's first attachment, where the
                    // switch placed it. dataPart is built before the box is cleared below.
                    RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
                    RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                            chatFragment.getMessageEditText().getText().toString());
                    RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(messageType));
                    RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
                    RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
                    List<RequestBody> imageFilesBodies = new ArrayList<>();
                    List<MultipartBody.Part> imageFilesParts = new ArrayList<>();
                    // The File path comes from getSubCategory(). The type 5 branch above stored the plain
                    // attachment path there, not a content URI.
                    File f = new File(pendingMessage.getAttachments().get(0).getSubCategory().toString());
                    // Exactly one file part is sent, read from that path, with the Base64 title as
                    // its file name.
                    imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                    imageFilesParts.add(
                            MultipartBody.Part.createFormData("FILES", pendingMessage.getAttachments().get(0).getTitle(), imageFilesBodies.get(0)));
                    List<RequestBody> questionsBodies = new ArrayList<>();
                    for (int i = 0; i < textParts.size(); i++) {
                        questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));

                    }

                    // State is reset and the box cleared before the request starts. This is safe
                    // because dataPart already holds the text.
                    messageCase="ADD_MESSAGE";
                    messageType = 1;
                    chatFragment.getMessageEditText().setText(null);
                    sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                            questionsBodies, pendingMessage.getClientId(), new VarargsCallback() {
                                @Override
                                public void onError(Object... args) {
                                    String clientId = (String) args[2];
                                    int messageIndex = 0;
                                    for (int x = 0; x < chatItems.size(); x++) {
                                        if (clientId.equals(chatItems.get(x).getClientId())) {
                                            messageIndex = x;
                                            break;
                                        }
                                    }
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(false);
                                    chatItems.get(messageIndex).setFailed(true);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                }

                                @Override
                                public void onSuccess(Object... args) {
                                    ChatMessage chatMessage = (ChatMessage) args[0];
                                    String clientId = (String) args[1];
                                    int messageIndex = 0;
                                    for (int i = 0; i < chatItems.size(); i++) {
                                        if (clientId.equals(chatItems.get(i).getClientId())) {
                                            messageIndex = i;
                                            break;
                                        }
                                    }
                                    chatId = chatMessage.getRoomId();
                                    chatItems.get(messageIndex).setId(chatMessage.getId());
                                    chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(true);
                                    chatItems.get(messageIndex).setFailed(false);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);


                                }
                            });
                }
                else if(messageType ==7){
                    // Location goes as separate longitude and latitude text parts through
                    // sendMessageWithMap, with empty file and text-part lists.
                    RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
                    RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                            chatFragment.getMessageEditText().getText().toString());
                    RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(messageType));
                    RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
                    RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
                    RequestBody longitudePart = RequestBody.create(MediaType.parse("text/plain"), Double.toString(chatFragment.getLongitude()));
                    RequestBody latitudePart = RequestBody.create(MediaType.parse("text/plain"), Double.toString(chatFragment.getLatitude()));


                    List<MultipartBody.Part> imageFilesParts = new ArrayList<>();

                    List<RequestBody> questionsBodies = new ArrayList<>();
                    // The selection is cleared even though a location message sends no
                    // attachments, so earlier picks are dropped here.
                    selectedAttachments.clear();

                    messageType = 1;
                    messageCase="ADD_MESSAGE";
                    chatFragment.getMessageEditText().setText(null);
                    sendMessageApi.sendMessageWithMap(senderIdPart, longitudePart, latitudePart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                            questionsBodies, pendingMessage.getClientId(), new VarargsCallback() {
                                @Override
                                public void onError(Object... args) {
                                    String clientId = (String) args[2];
                                    int messageIndex = 0;
                                    for (int x = 0; x < chatItems.size(); x++) {
                                        if (clientId.equals(chatItems.get(x).getClientId())) {
                                            messageIndex = x;
                                            break;
                                        }
                                    }
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(false);
                                    chatItems.get(messageIndex).setFailed(true);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                }

                                @Override
                                public void onSuccess(Object... args) {
                                    ChatMessage chatMessage = (ChatMessage) args[0];
                                    String clientId = (String) args[1];
                                    int messageIndex = 0;
                                    for (int i = 0; i < chatItems.size(); i++) {
                                        if (clientId.equals(chatItems.get(i).getClientId())) {
                                            messageIndex = i;
                                            break;
                                        }
                                    }
                                    chatId = chatMessage.getRoomId();
                                    chatItems.get(messageIndex).setId(chatMessage.getId());
                                    chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(true);
                                    chatItems.get(messageIndex).setFailed(false);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);


                                }
                            });
                }
                else if(messageType ==8){
                    attachmentCount = 0;
                    // One request is sent per contact, with vcfPart carrying that
                    // contact's vCard as plain text.
                    for (AtomicInteger i = new AtomicInteger(); i.get() < contacts.size(); i.getAndIncrement()) {
                        // Each request repeats the sender, text, type and room parts, and adds a
                        // vcf part for one contact.
                        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
                        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                                chatFragment.getMessageEditText().getText().toString());
                        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(messageType));
                        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
                        // The vCard text was stored on each contact by the switch above.
                        RequestBody vcfPart = RequestBody.create(MediaType.parse("text/plain"), contacts.get(i.get()).getVCard());
                        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
                        List<RequestBody> questionsBodies = new ArrayList<>();
                        // The row for contact i is at chatItems.size() - contacts.size() + i. With
                        // three earlier rows and two contacts the size is 5, so contacts 0 and 1
                        // map to rows 3 and 4.
                        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();

                        // the contact messages were appended last, one per contact
                        sendMessageApi.sendMessageWithContact(senderIdPart, vcfPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                                questionsBodies, chatItems.get(chatItems.size() - contacts.size() + i.get()).getClientId(), new VarargsCallback() {
                                    @Override
                                    public void onError(Object... args) {
                                        String clientId = (String) args[2];
                                        int messageIndex = 0;
                                        for (int x = 0; x < chatItems.size(); x++) {
                                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                                messageIndex = x;
                                                break;
                                            }
                                        }
                                        chatItems.get(messageIndex).setSending(false);
                                        chatItems.get(messageIndex).setSent(false);
                                        chatItems.get(messageIndex).setFailed(true);
                                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                    }

                                    @Override
                                    public void onSuccess(Object... args) {
                                        ChatMessage chatMessage = (ChatMessage) args[0];
                                        String clientId = (String) args[1];
                                        int messageIndex = 0;
                                        for (int i = 0; i < chatItems.size(); i++) {
                                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                                messageIndex = i;
                                                break;
                                            }
                                        }
                                        chatId = chatMessage.getRoomId();
                                        chatItems.get(messageIndex).setId(chatMessage.getId());
                                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                                        chatItems.get(messageIndex).setSending(false);
                                        chatItems.get(messageIndex).setSent(true);
                                        chatItems.get(messageIndex).setFailed(false);
                                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                    }
                                });

                    }
                    // The selection, type, case and box are reset only after every contact request
                    // has started.
                    selectedAttachments.clear();

                    messageType = 1;
                    messageCase="ADD_MESSAGE";
                    chatFragment.getMessageEditText().setText(null);

                }
                else {
                    // Text, image and documents messages. Every local attachment in the selection
                    // becomes one FILES part, so a text message with nothing selected sends no
                    // file parts.
                    RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
                    RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                            chatFragment.getMessageEditText().getText().toString());
                    RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(messageType));
                    RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
                    RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
                    List<RequestBody> imageFilesBodies = new ArrayList<>();
                    List<MultipartBody.Part> imageFilesParts = new ArrayList<>();


                    // The same counting as in the resends: attachmentCount points at the body
                    // added last, so each part wraps the right file.
                    attachmentCount = 0;
                    for (int i = 0; i < selectedAttachments.size(); i++) {
                        if (!selectedAttachments.get(i).isDownloadRequired()) {
                            File f = new File(selectedAttachments.get(i).getDetail());
                            imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                            imageFilesParts.add(MultipartBody.Part.createFormData("FILES", selectedAttachments.get(i).getTitle(), imageFilesBodies.get(attachmentCount)));
                            attachmentCount = attachmentCount + 1;
                        }
                    }
                    List<RequestBody> questionsBodies = new ArrayList<>();
                    for (int i = 0; i < textParts.size(); i++) {
                        questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));
                    }
                    // The previews, selection and box are cleared before the request starts. The
                    // parts built above already hold everything that is sent.
                    chatFragment.getDynamicFileLayout().removeAllViews();
                    selectedAttachments.clear();
                    chatFragment.getMessageEditText().setText(null);
                    messageType = 1;
                    messageCase="ADD_MESSAGE";
                    sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                            questionsBodies, pendingMessage.getClientId(), new VarargsCallback() {
                                @Override
                                public void onError(Object... args) {
                                    String clientId = (String) args[2];
                                    int messageIndex = 0;
                                    for (int x = 0; x < chatItems.size(); x++) {
                                        if (clientId.equals(chatItems.get(x).getClientId())) {
                                            messageIndex = x;
                                            break;
                                        }
                                    }
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(false);
                                    chatItems.get(messageIndex).setFailed(true);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                }

                                @Override
                                public void onSuccess(Object... args) {
                                    ChatMessage chatMessage = (ChatMessage) args[0];
                                    String clientId = (String) args[1];
                                    int messageIndex = 0;
                                    for (int i = 0; i < chatItems.size(); i++) {
                                        if (clientId.equals(chatItems.get(i).getClientId())) {
                                            messageIndex = i;
                                            break;
                                        }
                                    }
                                    chatId = chatMessage.getRoomId();
                                    chatItems.get(messageIndex).setId(chatMessage.getId());
                                    chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                                    chatItems.get(messageIndex).setSending(false);
                                    chatItems.get(messageIndex).setSent(true);
                                    chatItems.get(messageIndex).setFailed(false);
                                    chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                                }
                            });

                }

                break;
            default:
                break;
        }
    }

//switch between formal and informal chat
    public void onSwitchConversationClicked() {
        // chatForm 1 opens the switch screen over this one, passing the member id as personId only
        // for direct rooms (room type 0). chatForm 0 runs loadChatRoom to find or create the
        // informal room. Any other value does nothing.
        Bundle bundle = new Bundle();
        int conversationType = chatForm;
        switch (conversationType){
            case 1:
                if(chatRoomType == 0){
                    bundle.putString("personId",roomMemberIds.get(0));
                }

                 Fragment   switchConversationFormalFragment = new SwitchConversationFormalFragment();
                switchConversationFormalFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_out_down, R.anim.slide_in_down);
                fragmentTransaction.add(R.id.main_content, switchConversationFormalFragment, "SWITCH_CONVERSATION_FORMAL");
                fragmentTransaction.addToBackStack("CONVERSATION");
                fragmentTransaction.commit();
                break;
            case 0:
                loadChatRoom();
                break;
        }

    }

    //prepare initial message
    public void prepareInitialMessage() {
        // Fills the shared initialMessage as a plain text message with empty file, option and
        // removed-file lists and an empty vCard. sendPendingMessage sends it only inside roomData.
        initialMessage.setData(chatFragment.getMessageEditText().getText().toString());
        initialMessage.setMessageType(1);
        initialMessage.setMessageId("");
        initialMessage.setFiles(new ArrayList<>());
        initialMessage.setOptions(new ArrayList<>());
        initialMessage.setRemovedFiles(new ArrayList<>());
        initialMessage.setVcf("");
        initialMessage.setValid(true);

    }

    //resend file message
    public void resendDocumentsMessage(ChatItem chatItem, int position) {
        // Same flow as the other resends, with type 4. Local attachments are uploaded again from
        // their detail paths, and the row keeps its client id.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(4));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> filesBodies = new ArrayList<>();
        List<MultipartBody.Part> filesParts = new ArrayList<>();
        attachmentCount = 0;
        for (int i = 0; i < chatItem.getAttachments().size(); i++) {
            if (!chatItem.getAttachments().get(i).isDownloadRequired()) {
                File f = new File(chatItem.getAttachments().get(i).getDetail());
                filesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                filesParts.add(MultipartBody.Part.createFormData("FILES", chatItem.getAttachments().get(i).getTitle(), filesBodies.get(attachmentCount)));
                attachmentCount = attachmentCount + 1;
            }
        }
        List<RequestBody> questionsBodies = new ArrayList<>();
        for (int i = 0; i < textParts.size(); i++) {
            questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));
        }

        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, filesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);

                    }
                });
    }

    //resend single file message
    public void resendSingleFileMessage(ChatItem chatItem, int position) {

        // Resends a voice row as type 5. Its single file comes from the first attachment's
        // subCategory, which both the voice send and a finished voice download set to a plain
        // path.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(5));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> imageFilesBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();
        File f = new File(chatItem.getAttachments().get(0).getSubCategory().toString());
        imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
        imageFilesParts.add(MultipartBody.Part.createFormData("FILES", chatItem.getAttachments().get(0).getTitle(), imageFilesBodies.get(0)));
        List<RequestBody> questionsBodies = new ArrayList<>();
        for (int i = 0; i < textParts.size(); i++) {
            questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));
        }
        // Unlike the photo and document resends, this one also clears the input box.
        chatFragment.getMessageEditText().setText(null);
        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }
                });
    }

    //display poll message options menu
    public void showPollVoteMenu(ChatItem chatItem, int position, View view) {

        // Shows the poll menu with only reset visible. The choice is handled by a
        // PollResetListener given this presenter, the row and its position.
        PopupMenu popupMenu = new PopupMenu(activity, view);

        popupMenu.inflate(R.menu.menu_option_poll);
        popupMenu.getMenu().findItem(R.id.menu_option_poll_retract).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_option_poll_reset).setVisible(true);
        popupMenu.setOnMenuItemClickListener(new PollResetListener(this, chatItem, position));

        popupMenu.show();

    }

    //open location map from chat

    public void openLocationMap(ChatItem
                                        chatItem, int position) {


        // Opens a map fragment with the row's coordinates under latitude and longitude. It is
        // added over this conversation and put on the back stack, so Back returns here; nothing
        // opens while the activity is null.
        Fragment fragment = new ConversationMapFragment();

        Bundle args = new Bundle();
        args.putDouble("latitude",chatItem.getLatitude());
        args.putDouble("longitude",chatItem.getLongitude());
        fragment.setArguments(args);

        if (activity != null) {

            FragmentTransaction fragmentTransaction= activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                    android.R.animator.fade_out);

            fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION_ATTACHMENT_LOCATION");
            fragmentTransaction.addToBackStack("CONVERSATION");
            fragmentTransaction.commit();
        }
    }

    //open location directions to chat location
    public void openLocationDirections(ChatItem chatItem, int position) {
        // Opens directions from the current fix to the row's coordinates. When the tracker cannot
        // get a location, the settings check in requestLocationAndSend runs first, and its success
        // calls this method again.
        LocationTracker locationTracker = new LocationTracker(activity);
        if (locationTracker.canGetLocation()) {
            double myLatitude,myLongitude;
            myLatitude =locationTracker.getLatitude();
            myLongitude =locationTracker.getLongitude();
            // A zero latitude or longitude counts as no fix yet. A wait snackbar is shown, and its
            // dismissal runs requestLocationAndSend, which calls back into this method. This
            // repeats until a fix arrives or the settings check fails.
            if(myLatitude != 0 && myLongitude != 0){
                Fragment fragment = new ConversationMapDirectionFragment();
                Bundle args = new Bundle();
                args.putDouble("latitude",chatItem.getLatitude());
                args.putDouble("longitude",chatItem.getLongitude());
                args.putDouble("MY_LATITUDE",myLatitude);
                args.putDouble("MY_LONGITUDE",myLongitude);
                fragment.setArguments(args);
                if(activity.getSupportFragmentManager()!=null){
                    FragmentTransaction fragmentTransaction= activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    // Unlike the map view, directions replace the current content and are
                    // committed with commitAllowingStateLoss.
                    fragmentTransaction.replace(R.id.main_content, fragment);
                    fragmentTransaction.addToBackStack("PROFILE");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
            else{
                showUndoSnackbar(activity.getString(R.string.wait),chatItem,position);
            }



        } else {


            requestLocationAndSend(chatItem,position);
        }




    }

    //open gallery photos from chat
    public void openPhotosGallery(List<AskQuestionRequest> photos, int position){
        Fragment fragment = new ConversationPhotosFragment();

        Bundle args = new Bundle();
        // The list reaches the fragment as the single string returned by gson.toJson, under
        // PHOTOS_STRING.
        args.putString("PHOTOS_STRING",gson.toJson(photos));
        if(activity != null){
            fragment.setArguments(args);
        }

        // The transaction adds the gallery over this conversation and puts it on the back stack,
        // so Back returns here.
        FragmentTransaction fragmentTransaction= activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION_PHOTOS_FRAGMENT");
        fragmentTransaction.addToBackStack("CONVERSATION");
        fragmentTransaction.commit();
    }

    //open attachment file from chat
    public void openAttachmentFile(ChatItem chatItem, int position) {

        File file;

        // sendNotification is set on every attachment built from loaded pages. Those open from the
        // local download path through the file provider. Other attachments open from detail plus
        // original name, with fileUrl as the URI. Either way the shared fileUri field is
        // overwritten.
        if (chatItem.getAttachments().get(0).isSendNotification()) {
            file = new File(buildDownloadPath(chatItem.getAttachments().get(0).getDetail(), chatItem.getAttachments().get(0).getTitle()));
            fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", file);
        } else {
            file = new File(chatItem.getAttachments().get(0).getDetail(), chatItem.getAttachments().get(0).getOriginalName());
            fileUri = Uri.parse(chatItem.getAttachments().get(0).getFileUrl());
        }

        try {

            // FileOpener receives both the File and the URI chosen above. An IOException is
            // logged and a short message is shown.
            String amrFilePath = file.getPath();

            FileOpener.openFile(activity, new File(amrFilePath), fileUri);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_SHORT).show();
        }


    }

    //resend contact message
    public void resendContactMessage(ChatItem chatItem, int position){
        // Resends the row's stored vCard text as the vcf part with type 8, and clears the input
        // box.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(8));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody vcfPart = RequestBody.create(MediaType.parse("text/plain"), chatItem.getVCard());
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> questionsBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();
        chatFragment.getMessageEditText().setText(null);
        sendMessageApi.sendMessageWithContact(senderIdPart, vcfPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }
                });

    }

    //open videos gallery from chat
    public void openVideosGallery(List<AskQuestionRequest> videos, int position){
        // Same as openPhotosGallery, with the list under VIDEOS_STRING and its own tag.
        Fragment fragment = new ConversationVideosFragment();

        Bundle args = new Bundle();
        args.putString("VIDEOS_STRING",gson.toJson(videos));
        if(activity != null){
            fragment.setArguments(args);
        }

        FragmentTransaction fragmentTransaction= activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                android.R.animator.fade_out);
        fragmentTransaction.add(R.id.main_content, fragment, "CONVERSATION_VIDEOS_FRAGMENT");
        fragmentTransaction.addToBackStack("CONVERSATION");
        fragmentTransaction.commit();
    }

    //resend failed text message
    public void resendTextMessage(ChatItem chatItem, int position) {
        // Sends only the row's subject as type 1, with no file or text-part bodies, so textParts
        // is not read here.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(1));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> questionsBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();

        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }
                });
    }

    //resend failed photos
    public void resendPhotoMessage(ChatItem chatItem, int position) {
        // Type 2 resend. Each local image is uploaded again, and images still marked for download
        // are skipped, as in the file resend.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(2));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        List<RequestBody> imageFilesBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();
        attachmentCount = 0;
        for (int i = 0; i < chatItem.getAttachments().size(); i++) {
            if (!chatItem.getAttachments().get(i).isDownloadRequired()) {
                File f = new File(chatItem.getAttachments().get(i).getDetail());
                imageFilesBodies.add(RequestBody.create(MediaType.parse("*/*"), f));
                imageFilesParts.add(MultipartBody.Part.createFormData("FILES", chatItem.getAttachments().get(i).getTitle(), imageFilesBodies.get(attachmentCount)));
                attachmentCount = attachmentCount + 1;
            }
        }
        List<RequestBody> questionsBodies = new ArrayList<>();
        for (int i = 0; i < textParts.size(); i++) {
            questionsBodies.add(RequestBody.create(MediaType.parse("text/plain"), textParts.get(i)));
        }


        sendMessageApi.sendMessage(senderIdPart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }
                });
    }

    //call the phone number stored in the contact vCard
    public void callContact(ChatItem chatItem, int position) {
        // Takes the phone number from between the TEL;TYPE=PREF: label and the newline before
        // CLASS, the layout buildVCard writes. For example, phone 555 gives TEL;TYPE=PREF:555 then
        // a newline and CLASS, so 555 is dialed.
        AppUtils.dialPhoneNumber(org.apache.commons.lang3.StringUtils.substringBetween(chatItem.getVCard(), "TEL;TYPE=PREF:", "\nCLASS"), chatFragment.getContext());
    }

    //download voice attachment and read its duration
    public void downloadVoiceAttachment(ChatItem chatItem, int index, View view) {
        // Nothing happens if the voice file is already local. Both storage permissions are required;
        // otherwise they are requested with code 22, and nothing here resumes the download after a
        // grant.
        if (chatItem.getAttachments().get(0).isDownloadRequired()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // The row shows a downloading state before the download starts. Both storage
                // permissions must already be granted.
                chatItem.getAttachments().get(0).setDownloading(true);
                chatFragment.updateMessageAt(chatItem, index);
                startDownloadWithCallback(activity, chatItem.getAttachments().get(0), view, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        // Only a row still marked for download is finished, after a 3000 ms delay
                        // on the handler. The download path is then stored in subCategory, where
                        // the voice resend reads it.
                        if (chatItem.getAttachments().get(0).isDownloadRequired()) {
                            handler.postDelayed(() -> {
                                chatItem.getAttachments().get(0).setDownloadRequired(false);
                                chatItem.getAttachments().get(0).setDownloading(false);
                                chatItem.getAttachments().get(0).setAnonymous(false);
                                chatItem.getAttachments().get(0).setSubCategory(buildDownloadPath(chatItem.getAttachments().get(0).getDetail(), chatItem.getAttachments().get(0).getTitle()));

                                try {
                                    metadataRetriever = new MediaMetadataRetriever();
                                    tempFile = new File(buildDownloadPath(chatItem.getAttachments().get(0).getDetail(), chatItem.getAttachments().get(0).getTitle()));
                                    fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                                    // The duration is read through a file-provider URI for the
                                    // downloaded file and stored as the timestamp in milliseconds.
                                    // A missing or unreadable duration is logged, and the
                                    // timestamp keeps its old value.
                                    metadataRetriever.setDataSource(activity, fileUri);
                                    String time = metadataRetriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    chatItem.getAttachments().get(0).setTimestamp(Long.parseLong(time));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                } finally {
                                    if (metadataRetriever != null) {
                                        try {
                                            metadataRetriever.release();
                                        } catch (Exception releaseException) {
                                            releaseException.printStackTrace();
                                        }
                                    }
                                }
                                chatFragment.updateMessageAt(chatItem, index);
                            }, 3000);
                        }
                    }
                });


            } else {
                chatFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
            }
        }
    }

    //Return file icon resource to display for each document type
    public int getFileIconResource(String fileExtension) {


        // The cases include the leading dot and are case-sensitive, so .PDF falls to the generic
        // document icon. A null argument throws at this switch, and the page loader checks for
        // null before calling.
        switch (fileExtension) {
            case ".gif":
                return R.drawable.gif;

            case ".pdf":
                return R.drawable.pdf;

            case ".docx":
            case ".doc":

                return R.drawable.docx;

            case ".pps":
            case ".ppsx":
                return R.drawable.pps;

            case ".otf":
                return R.drawable.otf;
            case ".odf":
                return R.drawable.odf;
            case ".tiff":
                return R.drawable.tiff;
            case ".xlsx":
            case ".xls":
                return R.drawable.excel;


            default:
                return R.drawable.ic_file_document;
        }


    }

    //display poll option menu
    public void showMessageOptionsMenu(PollOption pollOption, int position, int questionPosition, View view, boolean fromClick) {

        // The same menu as showPollVoteMenu with only retract visible. The choice is handled by a
        // PollRetractListener given the option, both positions and the fromClick flag.
        PopupMenu popupMenu = new PopupMenu(activity, view);

        popupMenu.inflate(R.menu.menu_option_poll);
        popupMenu.getMenu().findItem(R.id.menu_option_poll_reset).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_option_poll_retract).setVisible(true);
        popupMenu.setOnMenuItemClickListener(new PollRetractListener(this, pollOption, position, questionPosition, fromClick));

        popupMenu.show();
    }

    //to generate VCardFrom contact
    public String buildVCard(String fName, String phone){
        // Builds a version 4.0 vCard with an empty FN line, the name in the N field and the phone
        // as the preferred TEL. callContact depends on the TEL line being followed directly by the
        // CLASS line.
        StringBuilder vCardString = new StringBuilder()
                .append("BEGIN:VCARD\n").append("VERSION:4.0\n").append("FN:").append("\n").append("N:;").append(fName).append(";;;\n").append("TEL;TYPE=PREF:").append(phone).append("\n").append("CLASS:PUBLIC\n").append("KIND:individual\n").append("GENDER:U\n").append("END:VCARD");
        return vCardString.toString();
    }

    //redirect to existent chat
    public void openChatRoom(final String id) {
        // Fetches the room's details and reconfigures this presenter for that room. On error it
        // hides the progress bar and goes back.
        chatFragment.getProgressBar().smoothToShow();
        // onError hides the progress bar and goes back. onSuccess receives RoomDetails and
        // reconfigures this same instance instead of opening a new fragment.
        roomDetailsApi.fetchRoomDetails(id, new VarargsCallback() {
            @Override
            public void onError(Object... args) {

                chatFragment.getProgressBar().smoothToHide();
                activity.onBackPressed();
            }

            @Override
            public void onSuccess(Object... args) {

                RoomDetails roomDetails = (RoomDetails) args[0];
                // The bundle uses the keys restoreChatState reads, so it can go through the same
                // setup as fragment arguments.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("MESSAGE_CASE", "ADD_MESSAGE");
                bundle.putInt("CHAT_ROOM_TYPE ", roomDetails.getRoomType());
                bundle.putInt("CHAT_FORM", roomDetails.getChatForm());
                bundle.putString("CHAT_TYPE_ID", roomDetails.getChatTypeId());
                bundle.putString("CHAT_NAME", roomDetails.getTitle());
                switch (roomDetails.getRoomType()) {
                    case 0:
                        // For direct rooms, the first contributor whose level is not 2 becomes the
                        // member id. When every contributor has level 2, no member id is set.
                        for (int x = 0; x < roomDetails.getContributors().size(); x++) {
                            if (roomDetails.getContributors().get(x).getLevel() != 2) {
                                bundle.putString("CHAT_ROOM_MEMBERS", roomDetails.getContributors().get(x).getPersonId());
                                break;
                            }
                        }
                        break;
                    case 2:
                        // Group rooms pass their whole contributor list as one JSON string.
                        bundle.putString("CHAT_GROUP_ROOM_MEMBERS", gson.toJson(roomDetails.getContributors()));

                }
                // Known chat type ids map to fixed titles; any id not listed gets Informal.
                String type = roomDetails.getChatTypeId();
                switch (type) {
                    case "261b0f9f-4c7c-4f5d-bf48-b84cd69d15cc":
                        bundle.putString("CHAT_TYPE_TITLE", "Hotline MHPSS");
                        break;
                    case "b1f185ea-d47b-4a24-9822-55eea7a7cb08":
                        bundle.putString("CHAT_TYPE_TITLE", "Hotline GBV");
                        break;
                    case "5fc81f57-9c7f-458a-a551-674bf0aa52be":
                        bundle.putString("CHAT_TYPE_TITLE", "Other");
                        break;
                    case "65a53e53-0201-44e7-86fc-a6582443f54b":
                        bundle.putString("CHAT_TYPE_TITLE", "Consultation");
                        break;
                    case "0b290bca-375c-4975-afc2-d15984aa8b61":
                        bundle.putString("CHAT_TYPE_TITLE", "Groups");
                        break;
                    case "5f3ab020-121a-45e8-a40c-a06dbd6e0115":
                        bundle.putString("CHAT_TYPE_TITLE", "Meeting");
                        break;
                    case "8c056482-1f3d-465d-9077-90a85d89550a":
                        bundle.putString("CHAT_TYPE_TITLE", "Management Plus (PM+)");
                        break;
                    case "262d7bc4-dc40-4c1a-a912-2bcaec239d42":
                        bundle.putString("CHAT_TYPE_TITLE", "Training");
                        break;
                    case "00932bdb-99b6-434a-805e-7703c85a3247":
                        bundle.putString("CHAT_TYPE_TITLE", "Supervisor");
                        break;
                    case "a36df7d6-1532-498b-ae8e-7a1c63882c21":
                        bundle.putString("CHAT_TYPE_TITLE", "Self-Help Plus (SH+)");
                        break;
                    default:
                        bundle.putString("CHAT_TYPE_TITLE","Informal");
                        break;
                }

                // The fragment's type title and the toolbar title come from this bundle. The
                // activity must be a MainActivity.
                chatFragment.getTypeTitleText().setText(bundle.getString("CHAT_TYPE_TITLE", ""));

                ((MainActivity) ConversationPresenter.this.activity).getMainToolbar().setTitle(bundle.getString("CHAT_NAME", ConversationPresenter.this.activity.getString(R.string.conversation)));
                // MESSAGE_CASE is ADD_MESSAGE here, so restoreChatState sets chatId and loads the
                // room's first page.
                restoreChatState(bundle);
                chatFragment.getSwitchChatFab().setVisibility(View.VISIBLE);
                chatFragment.getRecordButton().setVisibility(View.VISIBLE);
                chatFragment.getProgressBar().smoothToHide();


            }
        });
    }

    //download file from chat
    public void downloadAttachment(ChatItem chatItem, int index, View view) {

        // Same permission gate as the voice download, but on success the row flips straight to
        // downloaded without reading any metadata, and onError changes nothing.
        if (chatItem.getAttachments().get(0).isDownloadRequired()) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                chatItem.getAttachments().get(0).setDownloading(true);
                chatFragment.updateMessageAt(chatItem, index);
                startDownloadWithCallback(activity, chatItem.getAttachments().get(0), view, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {

                    }

                    @Override
                    public void onSuccess(Object... args) {
                        chatItem.getAttachments().get(0).setDownloadRequired(false);
                        chatItem.getAttachments().get(0).setDownloading(false);
                        chatFragment.updateMessageAt(chatItem, index);
                    }
                });


            } else {
                chatFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
            }
        }
    }

    //reload conversation from the first page
    public void refreshConversation() {
        // Resets paging and asks for page 0. This does nothing while another page request is still
        // running.
        loadNextConversationPage(true);
    }

    //restore chat state from the fragment arguments
    public void restoreChatState(Bundle bundle) {


        // Reads the keys that loadChatRoom and openChatRoom write. A missing room type defaults to
        // 0, a missing form to 1, and a missing name to the conversation string. MESSAGE_CASE has
        // no default, and the switch below throws on null.
        messageCase = bundle.getString("MESSAGE_CASE");
        chatRoomType = bundle.getInt("CHAT_ROOM_TYPE ",0);
        chatForm = bundle.getInt("CHAT_FORM",1);
        chatTypeId = bundle.getString("CHAT_TYPE_ID", "00000000-0000-0000-0000-000000000000");
        chatName = bundle.getString("CHAT_NAME", activity.getString(R.string.conversation));

        switch (messageCase) {
            case "INITIAL_MESSAGE":
                switch (chatRoomType) {
                    case 0:
                        // A new direct room keeps its member id so the first send can list it in
                        // roomMembers. The info icon is hidden for both kinds of new room.
                        roomMemberIds.add(bundle.getString("CHAT_ROOM_MEMBERS"));
                        ((MainActivity)activity).getChatInfoIcon().setVisibility(View.GONE);
                        break;
                    case 2:
                        ((MainActivity)activity).getChatInfoIcon().setVisibility(View.GONE);
                        break;
                }
                break;
            case "ADD_MESSAGE":
                switch (chatRoomType) {
                    case 0:
                        // An existing direct room loads its first page at once and hides the info
                        // icon.
                        chatId = bundle.getString("id");
                        roomMemberIds.add(bundle.getString("CHAT_ROOM_MEMBERS",""));
                        loadNextConversationPage(true);
                        ((MainActivity)activity).getChatInfoIcon().setVisibility(View.GONE);
                        break;
                    case 2:
                        ((MainActivity)activity).getChatInfoIcon().setVisibility(View.VISIBLE);
                        chatId = bundle.getString("id");
                        ((MainActivity)activity).setChatRoomMembers(bundle.getString("CHAT_GROUP_ROOM_MEMBERS",""));
                        ((MainActivity)activity).setChatId(chatId);
                        ((MainActivity)activity).getSupportActionBar().setTitle(bundle.getString("CHAT_TYPE_TITLE",""));
                        loadNextConversationPage(true);
                        break;
                }
                break;
        }
    }


    //submit poll vote
    public void submitPollVote(PollOption pollOption, int index, int totalPollLength, RatingBar ratingBar, float rating, boolean fromUser, boolean fromClick) {

        // The room id comes from the fragment's arguments, not from chatId.
        pollVoteParams.put("optionId", pollOption.getOptionId());
        pollVoteParams.put("roomId", chatFragment.getChatArguments().getString("id"));
        // Stars are doubled onto the 0-10 scale before the cast, so 3.5 stars gives 7 and 5 stars
        // gives 10.
        pollVoteParams.put("value", (int) (rating * 2));
        pollVoteParams.put("id", "00000000-0000-0000-0000-000000000000");

        // The progress bar stays up until either callback redraws the option.
        chatFragment.getProgressBar().smoothToShow();

        // In this code, onError only redraws the option as it was. onSuccess applies the vote to
        // the local totals before redrawing.
        setPollVoteApi.setPollVote(pollVoteParams, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                chatFragment.updateRatingAt(pollOption, index, totalPollLength, fromClick);

                chatFragment.getProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object... args) {
                // A user rating other than -1 means this user already voted: the old value is
                // swapped for the new one, and the count stays. Sum 22 over 3 votes, with the old
                // 8 replaced by 6, gives sum 20 and score 20 / 3 = 6 by integer division.
                if (pollOption.getUserRating() != -1) {
                    int replacedTotalVotes = (pollOption.getSum() - (pollOption.getUserRating()) + (int) (rating * 2));
                    pollOption.setUserRating((int) (rating * 2));
                    pollOption.setSum(replacedTotalVotes);
                    pollOption.setScore((replacedTotalVotes) / pollOption.getCount());

                } else {
                    // A first vote adds to both sum and count and appends this user as a rater.
                    // Sum 14 over 2 votes plus 4 stars (8) gives sum 22, count 3 and score 22 / 3
                    // = 7.
                    int pollVoteTotal = pollOption.getSum() + (int) (rating * 2);
                    pollOption.setUserRating((int) (rating * 2));
                    pollOption.setSum(pollVoteTotal);
                    pollOption.setCount(pollOption.getCount() + 1);
                    pollOption.setScore((pollVoteTotal / pollOption.getCount()));

                    PollVote pollVote = new PollVote();
                    pollVote.setValue((int) (rating * 2));
                    pollVote.setUserId(loginUser.getPersonId());
                    pollVote.setFullName(loginUser.getFirstName() + " " + loginUser.getLastName());
                    pollOption.getRaters().add(pollVote);

                }
                chatFragment.updateRatingAt(pollOption, index, totalPollLength, fromClick);

                chatFragment.getProgressBar().smoothToHide();
            }
        });
    }


    //Call to load next conversation page
    public void loadNextConversationPage(boolean isFirstPage) {

         // A first-page call resets the page number and the end flag, but not canLoadMore, so it
         // is ignored while another request is running.
         if (isFirstPage) {
            pageNumber = 0;
             allConversationsLoaded=false;
        }

        if (!allConversationsLoaded) {
            if (canLoadMore) {
                // This is cleared before the request and set back when the request ends, so calls
                // made while a page is in flight do nothing.
                canLoadMore = false;
                // A row with view type 21 is appended as the loading indicator. Each reply removes
                // the last adapter row to take it away again.
                ChatItem repliesProgressItem = new ChatItem();
                repliesProgressItem.setViewType(21);
                chatFragment.addMessage(repliesProgressItem);
                messagesApi.fetchMessages(chatId, null, pageNumber, pageSize, true, new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        // On error the loading row is removed and requests are allowed again.
                        // pageNumber is unchanged, so the next call asks for the same page.
                        chatFragment.removeMessageAt(chatFragment.adapter.getItemCount() - 1);
                        canLoadMore = true;
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        List<ChatPost> chatPosts = (List<ChatPost>) args[0];
                        // A local list with the same name as the field. Loaded posts go only to
                        // the adapter through setMessages, not into the field that the send
                        // callbacks search.
                        List<ChatItem> chatItems = new ArrayList<>();
                        if (chatPosts.size() > 0) {
                            for (int a = 0; a < chatPosts.size(); a++) {
                                List<PollOption> pollOptionsBases = new ArrayList<>();
                                ChatPost chatPost = chatPosts.get(a);
                                ChatItem conversationItem = new ChatItem();
                                conversationItem.setContent(chatPost.getCreationDate());
                                conversationItem.setRoomId(chatPost.getRoomId());
                                conversationItem.setId(chatPost.getId());
                                conversationItem.setMessageType(chatPost.getMessageType());
                                conversationItem.setSending(false);
                                conversationItem.setSent(true);
                                conversationItem.setSubject(chatPost.getText());
                                List<AskQuestionRequest> attachments = new ArrayList<>();
                                for (int y = 0; y < chatPost.getFiles().size(); y++) {
                                    AskQuestionRequest attachment = new AskQuestionRequest();
                                    // A file counts as downloaded when it already exists at the
                                    // path built from its URL and name. Voice files found this way
                                    // also get their path in subCategory and their duration, in
                                    // milliseconds, in the timestamp.
                                    File attachmentFile = new File(buildDownloadPath(chatPost.getFiles().get(y).getUrl(), chatPost.getFiles().get(y).getName()));
                                    if (attachmentFile.exists()) {
                                        attachment.setDownloadRequired(false);
                                        if (chatPost.getMessageType() == 5 ){
                                            attachment.setSubCategory(buildDownloadPath(chatPost.getFiles().get(y).getUrl(), chatPost.getFiles().get(y).getName()));
                                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                            try {
                                                retriever.setDataSource(buildDownloadPath(chatPost.getFiles().get(y).getUrl(), chatPost.getFiles().get(y).getName()));
                                                String time = retriever.extractMetadata(
                                                        MediaMetadataRetriever.METADATA_KEY_DURATION);
                                                attachment.setTimestamp(Long.parseLong(time));
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            } finally {
                                                try {
                                                    retriever.release();
                                                } catch (Exception releaseException) {
                                                    releaseException.printStackTrace();
                                                }
                                            }

                                        }

                                    } else {
                                        attachment.setDownloadRequired(true);

                                    }
                                    // Every loaded attachment has sendNotification set, and
                                    // openAttachmentFile takes that as the sign to open it from
                                    // the local download path.
                                    attachment.setSendNotification(true);
                                    attachment.setCategory(chatPost.getFiles().get(y).getExtension());
                                    attachment.setTags(chatPost.getFiles().get(y).getId());
                                    attachment.setTitle(chatPost.getFiles().get(y).getName());
                                    attachment.setFileUrl(chatPost.getFiles().get(y).getUrl());
                                    attachment.setDetail(chatPost.getFiles().get(y).getUrl());
                                    int attachmentSize = chatPost.getFiles().get(y).getContentLength();

                                    // Sizes above 1,048,576 bytes are shown in MB and others in
                                    // KB, both by integer division before the value becomes a
                                    // double. For example, 2,500,000 bytes gives 2 MB and 500,000
                                    // bytes gives 488 KB.
                                    if (chatPost.getFiles().get(y).getContentLength() > (1024 * 1024)) {
                                        double messageTotalSize = attachmentSize / (1024 * 1024);
                                        attachment.setWeight(messageTotalSize);
                                        attachment.setSizeInKb(false);

                                    } else {
                                        double messageTotalSize = attachmentSize / 1024;
                                        attachment.setWeight(messageTotalSize);
                                        attachment.setSizeInKb(true);

                                    }

                                    // The icon is chosen only when the server gives an extension,
                                    // since a null would throw in getFileIconResource.
                                    if (chatPost.getFiles().get(y).getExtension() != null) {
                                        attachment.setIconResource(getFileIconResource(chatPost.getFiles().get(y).getExtension()));
                                    }
                                    attachments.add(attachment);
                                }
                                conversationItem.setAttachments(attachments);
                                // The post text also serves as the poll question, and the last
                                // update date as the poll end date.
                                conversationItem.setPollQuestion(chatPost.getText());
                                conversationItem.setParentId(chatPost.getGroupId());
                                conversationItem.setPollEndDate(chatPost.getLastUpdateDate());
                                conversationItem.setVCard(chatPost.getVcf());

                                // Each option keeps its raters, marks this user's own vote, and
                                // adds up the values. Votes 6, 8 and 10 give sum 24, count 3 and
                                // score 24 / 3 = 8. When the values add up to 0, sum, count and
                                // score stay at their defaults.
                                for (int i = 0; i < chatPost.getOptions().size(); i++) {
                                    List<PollVote> mpollVotesBases = new ArrayList<>();
                                    PollOption pollOptionsBase = new PollOption();
                                    pollOptionsBase.setOptionId(chatPost.getOptions().get(i).getId());
                                    pollOptionsBase.setTitle(chatPost.getOptions().get(i).getText());
                                    pollOptionsBase.setOrder(chatPost.getOptions().get(i).getOrder());
                                    int pollOptionVotesTotal = 0;
                                    for (int x = 0; x < chatPost.getOptions().get(i).getVotes().size(); x++) {
                                        PollVote pollVoteBase = new PollVote();
                                        pollVoteBase.setFullName(chatPost.getOptions().get(i).getVotes().get(x).getFullName());
                                        pollVoteBase.setUserId(chatPost.getOptions().get(i).getVotes().get(x).getPersonId());
                                        pollVoteBase.setValue(chatPost.getOptions().get(i).getVotes().get(x).getValue());
                                        mpollVotesBases.add(pollVoteBase);
                                        if (chatPost.getOptions().get(i).getVotes().get(x).getPersonId().equals(loginUser.getPersonId())) {
                                            pollOptionsBase.setUserRating(chatPost.getOptions().get(i).getVotes().get(x).getValue());
                                            pollOptionsBase.setVoted(true);
                                        }

                                        pollOptionVotesTotal += chatPost.getOptions().get(i).getVotes().get(x).getValue();
                                    }
                                    pollOptionsBase.setRaters(mpollVotesBases);

                                    if (pollOptionVotesTotal != 0) {

                                        int optionVotesTotal = chatPost.getOptions().get(i).getVotes().size();
                                        pollOptionsBase.setSum(pollOptionVotesTotal);
                                        pollOptionsBase.setCount(optionVotesTotal);
                                        pollOptionsBase.setScore(pollOptionVotesTotal / optionVotesTotal);

                                    }


                                    pollOptionsBases.add(pollOptionsBase);

                                }
                                conversationItem.setOptions(pollOptionsBases);
                                conversationItem.setSender(chatPost.getSender());
                                conversationItem.setEdited(chatPost.isModified());
                                conversationItem.setSeen(chatPost.isSeen());
                                conversationItem.setLatitude(chatPost.getLatitude());
                                conversationItem.setLongitude(chatPost.getLongitude());

                                // Own posts use a view type equal to the message type, with 0
                                // treated as 1. Other people's posts add 10, so type 2 from
                                // someone else becomes 12. Type 3 and types outside 0 to 9 leave
                                // the view type unset.
                                if (loginUser.getPersonId().equals(chatPost.getSender().getId())) {

                                    switch (chatPost.getMessageType()) {
                                        case 0:
                                            conversationItem.setViewType(1);
                                            break;
                                        case 1:
                                            conversationItem.setViewType(1);
                                            break;
                                        case 2:
                                            conversationItem.setViewType(2);
                                            break;
                                        case 4:
                                            conversationItem.setViewType(4);
                                            break;
                                        case 5:
                                            conversationItem.setViewType(5);
                                            break;
                                        case 6:
                                            conversationItem.setViewType(6);
                                            break;
                                        case 7:
                                            conversationItem.setViewType(7);
                                            break;
                                        case 8:
                                            conversationItem.setViewType(8);
                                            break;
                                        case 9:
                                            conversationItem.setViewType(9);
                                            break;
                                    }
                                } else {

                                    switch (chatPost.getMessageType()) {
                                        case 0:
                                            conversationItem.setViewType(11);
                                            break;
                                        case 1:
                                            conversationItem.setViewType(11);
                                            break;
                                        case 2:
                                            conversationItem.setViewType(12);
                                            break;
                                        case 4:

                                            conversationItem.setViewType(14);
                                            break;
                                        case 5:

                                            conversationItem.setViewType(15);
                                            break;
                                        case 6:

                                            conversationItem.setViewType(16);
                                            break;
                                        case 7:

                                            conversationItem.setViewType(17);
                                            break;
                                        case 8:

                                            conversationItem.setViewType(18);
                                            break;
                                        case 9:

                                            conversationItem.setViewType(19);
                                            break;
                                    }
                                }
                                chatItems.add(conversationItem);

                            }
                            // pageNumber only advances on a non-empty page. A value of 1 after the
                            // increment tells setMessages that this is the first batch.
                            pageNumber = pageNumber +1;
                            // Both non-empty and empty replies remove one row at adapter.getItemCount() - 1.
                            // This balances the loading row appended before the request.
                            chatFragment.removeMessageAt(chatFragment.adapter.getItemCount() - 1);
                            if (pageNumber == 1) {
                                chatFragment.setMessages(chatItems, isFirstPage, true);
                            }
                            else
                                chatFragment.setMessages(chatItems, isFirstPage, false);
                        }
                        else {
                            chatFragment.removeMessageAt(chatFragment.adapter.getItemCount() - 1);
                            // An empty page ends paging until the next first-page call resets this
                            // flag.
                            allConversationsLoaded = true;

                        }
                        // Set again only after the adapter has been updated, so the next page
                        // request cannot start before this page's rows are in place.
                        canLoadMore = true;
                    }
                });
            }
        }

    }

//handle picked/captured files and display it locally
    public void onAttachmentPicked(int requestCode, int resultCode, Intent data) {
        // Request codes 37, 39 and 40 are pick results that set the type to image, one message per
        // file, or documents. If the pick is cancelled, the type goes back to text. Code 38 is the
        // crop result.
        if (requestCode == 37 || requestCode == 39 || requestCode == 40) {
            switch (requestCode) {
                case 37:
                    messageType = 2;
                    break;
                case 39:
                    messageType = 6;
                    break;
                case 40:
                    messageType = 4;
                    break;
            }

            if (resultCode == Activity.RESULT_OK) {
                // Three sources are tried in order: a single URI in data, several URIs in clip
                // data, and the camera URI held by MainActivity.
                if (data != null && data.getData() != null) {
                    fileUri = data.getData();
                    // A file: URI is replaced by the one built from tempFile and the
                    // ExtendFileProvider authority, and the cursor below queries that one. Google
                    // Drive URIs are flagged so their path is resolved through FileUtils.getPath.
                    if (fileUri.getScheme().equals("file")) {
                        // A file: URI is replaced by a file-provider URI for the same file, and
                        // the file's own path is kept for the upload.
                        tempFile = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                        isLocalFile = true;
                    } else if ("com.google.android.apps.docs.storage".equals(fileUri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(fileUri.getAuthority())) {
                        isGoogleDrive = true;
                    }

                    // Size and display name come from the first row of the provider query. When
                    // the query returns null, the pick is dropped without a preview.
                    Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                    if (cursor != null) {
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        double fileSize = cursor.getDouble(sizeIndex);
                        String fileName = cursor.getString(nameIndex);
                        String attachmentUriPath;

                        // The upload path comes from the file itself, from FileUtils for Drive
                        // items, or from getPathFromUri for other content URIs. Both flags are
                        // cleared as soon as they are used.
                        if (isLocalFile) {
                            attachmentUriPath = tempFile.getPath();
                            isLocalFile = false;
                        } else if (isGoogleDrive) {
                            attachmentUriPath = FileUtils.getPath(activity, fileUri);
                            isGoogleDrive = false;
                        } else {
                            attachmentUriPath = getPathFromUri(activity, data.getData());
                        }

                        totalAttachmentSize = (int) (totalAttachmentSize + fileSize);
                        currentAttachment = new AskQuestionRequest();
                        currentAttachment.setDetail(attachmentUriPath);
                        // Weight is rounded up. For example, 2,500,000 bytes is 2.38 MB and shown
                        // as 3 MB, and 500,000 bytes is 488.3 KB and shown as 489 KB.
                        if (fileSize > (1024 * 1024)) {
                            currentAttachment.setWeight(Math.ceil(fileSize / (1024 * 1024)));
                            currentAttachment.setSizeInKb(false);

                        } else {
                            currentAttachment.setWeight(Math.ceil(fileSize / 1024));
                            currentAttachment.setSizeInKb(true);
                        }
                        currentAttachment.setPicked(true);
                        currentAttachment.setFileUrl(fileUri.toString());
                        String fileExtension = "";

                        // Content URIs get their extension from the MIME type, other URIs from the
                        // path. A MIME type with no known extension gives null, and
                        // addAttachmentView then adds nothing.
                        if (fileUri.getScheme() != null) {
                            if (fileUri.getScheme().equals("content")) {
                                ContentResolver cr = activity.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                fileExtension = mime.getExtensionFromMimeType(cr.getType(fileUri));
                            } else {
                                fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                            }

                        }

                        // getFileIconResource expects a leading dot. A null extension becomes
                        // .null and gets the generic icon.
                        if (messageType == 6)
                            currentAttachment.setIconResource(getFileIconResource("." + fileExtension));

                        currentAttachment.setCategory(fileExtension);

                        if (messageType == 2) {
                            croppedAttachment = currentAttachment;
                        }
                        // JPG and PNG picks, in any letter case, go to the cropper with request
                        // code 38 and are only added when the crop result returns. Other files are
                        // previewed at once.
                        if (fileExtension != null && (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png"))) {
                            croppedAttachment = currentAttachment;
                            Intent intent = com.theartofdev.edmodo.cropper.CropImage.activity(fileUri).getIntent(activity);
                            activity.startActivityForResult(intent, 38);
                        } else {
                            addAttachmentView(currentAttachment, fileExtension); // add attachment view
                        }


                        // These fields are set after the preview call, but the preview holds the
                        // same object, so the sent attachment still gets the original name and the
                        // encoded title.
                        currentAttachment.setOriginalName(fileName);
                        currentAttachment.setAnonymous(false);
                        String selpic = fileName;
                        selpic = selpic.replace("."+fileExtension, "");
                        String encodedName;

                        // The title uses the same scheme as voice titles: the name without its
                        // extension, Base64 encoded, newlines removed, extension put back.
                        encodedName = Base64.encodeToString(selpic.getBytes(), Base64.DEFAULT);
                        encodedName = encodedName.replace("\n", "");
                        encodedName = encodedName.concat("."+fileExtension);
                        currentAttachment.setTitle(encodedName);
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (data != null && data.getClipData() != null) {
                    // Each clip item goes through the same steps as a single pick, but is
                    // previewed at once with no crop, whatever its extension.
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri itemUri = data.getClipData().getItemAt(i).getUri();

                        if (itemUri.getScheme().equals("file")) {
                            tempFile = new File(itemUri.getPath());
                            itemUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", tempFile);
                            isLocalFile = true;
                        } else if ("com.google.android.apps.docs.storage".equals(itemUri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(itemUri.getAuthority())) {
                            isGoogleDrive = true;
                        }

                        Cursor cursor = activity.getContentResolver().query(itemUri, null, null, null, null);
                        if (cursor != null) {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            double fileSize = cursor.getDouble(sizeIndex);
                            String fileName = cursor.getString(nameIndex);
                            String attachmentUriPath;

                            if (isLocalFile) {
                                attachmentUriPath = tempFile.getPath();
                                isLocalFile = false;
                            } else if (isGoogleDrive) {
                                attachmentUriPath = FileUtils.getPath(activity, itemUri);
                                isGoogleDrive = false;
                            } else {
                                attachmentUriPath = getPathFromUri(activity, itemUri);
                            }

                            totalAttachmentSize = (int) (totalAttachmentSize + fileSize);
                            currentAttachment = new AskQuestionRequest();
                            currentAttachment.setDetail(attachmentUriPath);
                            if (fileSize > (1024 * 1024)) {
                                currentAttachment.setWeight(Math.ceil(fileSize / (1024 * 1024)));
                                currentAttachment.setSizeInKb(false);

                            } else {
                                currentAttachment.setWeight(Math.ceil(fileSize / 1024));
                                currentAttachment.setSizeInKb(true);
                            }
                            currentAttachment.setPicked(true);
                            currentAttachment.setFileUrl(itemUri.toString());
                            String fileExtension = "";

                            if (itemUri.getScheme() != null) {
                                if (itemUri.getScheme().equals("content")) {
                                    ContentResolver cr = activity.getContentResolver();
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    fileExtension = mime.getExtensionFromMimeType(cr.getType(itemUri));
                                } else {
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(itemUri.getPath())).toString());
                                }

                            }
                            currentAttachment.setCategory(fileExtension);
                            if (messageType == 6)
                                currentAttachment.setIconResource(getFileIconResource("." + fileExtension));

                            currentAttachment.setOriginalName(fileName);
                            currentAttachment.setAnonymous(false);
                            String selpic = fileName;
                            selpic = selpic.replace("."+fileExtension, "");
                            String encodedName;

                            encodedName = Base64.encodeToString(selpic.getBytes(), Base64.DEFAULT);
                            encodedName = encodedName.replace("\n", "");
                            encodedName = encodedName.concat("."+fileExtension);
                            currentAttachment.setTitle(encodedName);

                            addAttachmentView(currentAttachment, fileExtension);
                        }

                        // Closed after each item's block. The single-pick path closes its cursor
                        // inside the block instead.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (((MainActivity) activity).getCameraImageUri() != null) {
                    // The camera URI is handled only when it is a file: URI. Its weight is the raw
                    // byte count, with no KB or MB rounding, and only jpg or png photos continue,
                    // through the cropper.
                    pendingFileUri = ((MainActivity) activity).getCameraImageUri();
                    if (pendingFileUri.getScheme().equals("file")) {
                        File sharedFile = new File(pendingFileUri.getPath());
                        fileUri = FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", sharedFile);
                        Cursor cursor = activity.getContentResolver().query(fileUri, null, null, null, null);
                        if (cursor != null) {
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                            cursor.moveToFirst();
                            double fileSizeBytes = cursor.getDouble(sizeIndex);
                            String fileName = cursor.getString(nameIndex);
                            String attachmentUriPath = sharedFile.getPath();

                            totalAttachmentSize = (int) (totalAttachmentSize + fileSizeBytes);
                            currentAttachment = new AskQuestionRequest();
                            currentAttachment.setDetail(attachmentUriPath);
                            currentAttachment.setWeight(fileSizeBytes);
                            currentAttachment.setPicked(true);
                            currentAttachment.setFileUrl(fileUri.toString());
                            String fileExtension = "";

                            if (fileUri.getScheme() != null) {
                                if (fileUri.getScheme().equals("content")) {
                                    ContentResolver cr = activity.getContentResolver();
                                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                                    fileExtension = mime.getExtensionFromMimeType(cr.getType(fileUri));
                                } else {
                                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
                                }

                            }
                            String selpic = fileName;
                            selpic = selpic.replace("."+fileExtension, "");
                            String encodedName;

                            encodedName = Base64.encodeToString(selpic.getBytes(), Base64.DEFAULT);
                            encodedName = encodedName.replace("\n", "");
                            encodedName = encodedName.concat("."+fileExtension);
                            currentAttachment.setTitle(encodedName);
                            croppedAttachment = currentAttachment;

                            if ("jpg".equals(fileExtension) || "png".equals(fileExtension)) {
                                if (fileExtension.toLowerCase().equals("jpg") || fileExtension.toLowerCase().equals("png")) {
                                    Intent intent = com.theartofdev.edmodo.cropper.CropImage.activity(fileUri).getIntent(activity);
                                    activity.startActivityForResult(intent, 38);
                                }
                            }
                            cursor.close();
                        }
                    }
                }
            } else {
                messageType = 1;
            }
        } else if (requestCode == 38) {
            CropImageView.CropResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped file's path replaces the attachment's detail. The extension is then
                // worked out again from the fileUri field, so fileUri must still hold the picked
                // URI.
                croppedAttachment.setDetail(resultUri.getPath());

                if (fileUri.getScheme() != null) {
                    if (fileUri.getScheme().equals("content")) {
                        ContentResolver cr = activity.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        fileExtension = mime.getExtensionFromMimeType(cr.getType(fileUri));
                    }else{ fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());}
                }
                addAttachmentView(croppedAttachment, fileExtension);
            } else if (resultCode == 204) {
                // For this result code the error is only read; nothing is shown and no attachment
                // is added.
                result.getError();
            }
        }
    }

    //add to local message and dynamic attachment layout
    private void addAttachmentView(AskQuestionRequest askQuestionRequest, String fileExtension) {
        // The send and record buttons swap according to the selection size. This is checked before
        // the add and again after it. The close handler repeats the check and sets the type back
        // to text when the selection becomes empty.
        if (selectedAttachments.size() != 0) {
            chatFragment.getSendButton().setVisibility(View.VISIBLE);
            chatFragment.getRecordButton().setVisibility(View.GONE);
        } else {
            chatFragment.getSendButton().setVisibility(View.GONE);
            chatFragment.getRecordButton().setVisibility(View.VISIBLE);
        }
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout customLinearLayout = (ConstraintLayout) inflater.inflate(R.layout.custom_answer_file_layout, null);
        ImageView imgAttachment = (ImageView) customLinearLayout.findViewById(R.id.image_file);
        ImageView btnClose = (ImageView) customLinearLayout.findViewById(R.id.close_file);

        // A generated view id ties the close button to its attachment through the attachment's
        // priority field.
        int id = View.generateViewId();
        askQuestionRequest.setPriority(id);
        btnClose.setId(id);

        //handle attachment delete
        btnClose.setOnClickListener(view -> {
            // The clicked button's id is compared with each attachment's priority. A match hides
            // the preview, takes the weight off the running total, and removes the attachment from
            // the selection.
            for (int attachmentIndex = 0; attachmentIndex < selectedAttachments.size(); attachmentIndex++) {
                if (view.getId() == selectedAttachments.get(attachmentIndex).getPriority()) {
                    customLinearLayout.setVisibility(View.GONE);
                    totalAttachmentSize = (int) (totalAttachmentSize - selectedAttachments.get(attachmentIndex).getWeight());
                    selectedAttachments.remove(attachmentIndex);
                }
            }

            if (selectedAttachments.size() != 0) {
                chatFragment.getSendButton().setVisibility(View.VISIBLE);
                chatFragment.getRecordButton().setVisibility(View.GONE);
            } else {
                chatFragment.getSendButton().setVisibility(View.GONE);
                chatFragment.getRecordButton().setVisibility(View.VISIBLE);
                messageType = 1;
            }
        });

        // With a null extension nothing is added: neither the selection nor the preview changes.
        // png, jpg and jpeg show the file itself, mp4 an image loaded by Glide from the path, the
        // listed document types a fixed icon, and any other extension keeps the layout's default
        // image.
        if (fileExtension != null) {
            switch (fileExtension) {
                case "png":
                    loadImagePreview(askQuestionRequest, imgAttachment);
                    break;

                case "jpg":
                    loadImagePreview(askQuestionRequest, imgAttachment);
                    break;

                case "jpeg":
                    loadImagePreview(askQuestionRequest, imgAttachment);
                    break;

                case "gif":
                    imgAttachment.setImageResource(R.drawable.gif);
                    break;

                case "pdf":
                    imgAttachment.setImageResource(R.drawable.pdf);
                    break;

                case "docx":
                    imgAttachment.setImageResource(R.drawable.docx);
                    break;
                case "doc":
                    imgAttachment.setImageResource(R.drawable.docx);
                    break;

                case "pps":
                    imgAttachment.setImageResource(R.drawable.pps);
                    break;
                case "ppsx":
                    imgAttachment.setImageResource(R.drawable.pps);
                    break;

                case "otf":
                    imgAttachment.setImageResource(R.drawable.otf);
                    break;
                case "odf":
                    imgAttachment.setImageResource(R.drawable.odf);
                    break;
                case "tiff":
                    imgAttachment.setImageResource(R.drawable.tiff);
                    break;
                case "xlsx":
                    imgAttachment.setImageResource(R.drawable.excel);
                    break;
                case "xls":
                    imgAttachment.setImageResource(R.drawable.excel);
                    break;

                case "mp4":
                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                    requestOptions.centerCrop();
                    com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
                    glide.setDefaultRequestOptions(requestOptions.placeholder(R.color.grey_300));
                    glide.load(askQuestionRequest.getDetail()).into((imgAttachment));
                    break;

            }

            // The attachment joins the selection after its preview is set up, so the check below
            // always finds at least one and shows the send button.
            selectedAttachments.add(askQuestionRequest);
            if (selectedAttachments.size() != 0) {
                chatFragment.getSendButton().setVisibility(View.VISIBLE);
                chatFragment.getRecordButton().setVisibility(View.GONE);
            } else {
                chatFragment.getSendButton().setVisibility(View.GONE);
                chatFragment.getRecordButton().setVisibility(View.VISIBLE);
                messageType = 1;
            }
            // The preview is only attached while the fragment is added, but the attachment joins
            // the selection either way.
            if(chatFragment.isAdded()){
                chatFragment.getDynamicFileLayout().addView(customLinearLayout);
            }

        }
    }

    //resend location message
    public void resendLocationMessage(ChatItem chatItem, int position){
        // Resends with the coordinates stored on the row, not the fragment's current ones, and
        // clears the input box.
        chatItem.setSending(true);
        chatItem.setSent(false);
        chatItem.setFailed(false);
        chatFragment.updateMessageAt(chatItem, position);
        RequestBody senderIdPart = RequestBody.create(MediaType.parse("text/plain"), senderId);
        RequestBody dataPart = RequestBody.create(MediaType.parse("text/plain"),
                chatItem.getSubject());
        RequestBody messageTypePart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(7));
        RequestBody roomIdPart = RequestBody.create(MediaType.parse("text/plain"), chatId);
        RequestBody optionsPart = RequestBody.create(MediaType.parse("text/plain"), optionsArray.toString());
        RequestBody longitudePart = RequestBody.create(MediaType.parse("text/plain"), Double.toString(chatItem.getLongitude()));
        RequestBody latitudePart = RequestBody.create(MediaType.parse("text/plain"), Double.toString(chatItem.getLatitude()));

        List<RequestBody> questionsBodies = new ArrayList<>();
        List<MultipartBody.Part> imageFilesParts = new ArrayList<>();
        chatFragment.getMessageEditText().setText(null);
        sendMessageApi.sendMessageWithMap(senderIdPart,longitudePart,latitudePart, dataPart, messageTypePart, roomIdPart, optionsPart, imageFilesParts,
                questionsBodies, chatItem.getClientId(), new VarargsCallback() {
                    @Override
                    public void onError(Object... args) {
                        String clientId = (String) args[2];
                        int messageIndex = 0;
                        for (int x = 0; x < chatItems.size(); x++) {
                            if (clientId.equals(chatItems.get(x).getClientId())) {
                                messageIndex = x;
                                break;
                            }
                        }
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(false);
                        chatItems.get(messageIndex).setFailed(true);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        ChatMessage chatMessage = (ChatMessage) args[0];
                        String clientId = (String) args[1];
                        int messageIndex = 0;
                        for (int i = 0; i < chatItems.size(); i++) {
                            if (clientId.equals(chatItems.get(i).getClientId())) {
                                messageIndex = i;
                                break;
                            }
                        }
                        chatId = chatMessage.getRoomId();
                        chatItems.get(messageIndex).setId(chatMessage.getId());
                        chatItems.get(messageIndex).setRoomId(chatMessage.getRoomId());
                        chatItems.get(messageIndex).setSending(false);
                        chatItems.get(messageIndex).setSent(true);
                        chatItems.get(messageIndex).setFailed(false);
                        chatFragment.updateMessageAt(chatItems.get(messageIndex), chatItems.size() - 1 - messageIndex);
                    }
                });
    }

    //show the picked image as attachment preview

    private void loadImagePreview(AskQuestionRequest askQuestionRequest, ImageView imageView) {
        // detail holds a plain file path, which Uri.parse turns into a URI with no scheme for the
        // ImageView.
        imageView.setImageURI(Uri.parse(askQuestionRequest.getDetail()));
    }

    /**
     * Returns the room created by the first message, or null while none has been created here.
     */
    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    /**
     * Sets the type that the next sendPendingMessage uses. Every ADD_MESSAGE send path sets it
     * back to 1.
     */
    public void setMessageType(int type) {
        messageType = type;
    }

    /**
     * Must be called before a voice send, because the voice branch stores this value as the
     * attachment's timestamp.
     */
    public void setVoiceDuration(long duration) {
        voiceDuration = duration;
    }

    //show snackbar and retry the location request when it is dismissed
    @SuppressLint("NewApi")
    public void showUndoSnackbar(String message,ChatItem item,int index) {
        // Shown for 3500 ms, and only while the main content view is attached. Its action only
        // dismisses it.
        if (chatFragment.getMainContent() != null && chatFragment.getMainContent().isAttachedToWindow()) {
            Snackbar snackbar = Snackbar.make(chatFragment.getMainContent(), message, 3500);
            snackbar.setActionTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent));
            snackbar.setAction(R.string.dismiss, view -> undoSnackbar.dismiss());
            undoSnackbar = snackbar;
            snackbar.show();
            // Every dismissal, whether by timeout, the action or a swipe, runs
            // requestLocationAndSend, which reopens directions if the settings check passes.
            undoSnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    requestLocationAndSend(item,index);

                }

                @Override
                public void onShown(Snackbar snackbar) {

                }
            });
        }
    }

    //check location settings, then open directions
    public void requestLocationAndSend(ChatItem chatItem,int index) {
        // Asks the settings client whether the device settings meet a request with a 10 s interval
        // and a 5 s fastest interval. Success leads to openLocationDirections.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> locationSettingsResponseTask = com.google.android.gms.location.LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnSuccessListener(activity, (com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>) locationSettingsResponse -> {
            openLocationDirections(chatItem,index);
        });
        // When the failure is a ResolvableApiException, it is given the activity and request code 10. A
        // SendIntentException is dropped and no retry follows.
        locationSettingsResponseTask.addOnFailureListener(activity, (com.google.android.gms.tasks.OnFailureListener) e -> {
            // Only a resolvable failure is acted on: its resolution is started with request code
            // 10. Any other failure ends the attempt with nothing shown.
            if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
                try {
                    ((com.google.android.gms.common.api.ResolvableApiException) e).startResolutionForResult(activity, 10);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });
    }


}

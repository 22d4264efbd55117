/*
 * Subscribes the device to Firebase Cloud Messaging topics named by chat room ids, and keeps the
 * ids it subscribed to as JSON string lists in AppPreferences. Handling an intent starts two
 * requests in order: a room fetch whose ids go under the INFORMAL_SERVICE key, then a category
 * fetch. The category response's ids are copied into the categoryIds field, and the switch then
 * calls up to fifteen subscribeFormal methods, passing each one the id at its fixed position. Each
 * of those methods fetches the rooms of one category, subscribes to every room id and adds the ids
 * to the list under its own preference key. The first category therefore always lands under the
 * ONE key, the second under TWO, and so on, so the order of the category response decides which
 * key gets which rooms.
 */
package net.misaren.hit.services;

import android.app.IntentService;
import android.content.Intent;

import app.network.VarargsCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.main.chat.members.RoomCategory;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.remote.ChatTypesApi;
import net.misaren.hit.models.main.chat.remote.RoomsApi;
import net.misaren.hit.utility.AppPreferences;

/**
 * IntentService subclass. Every public method here only starts a fetch and leaves the real work to
 * a callback, so the order of calls fixes when requests are issued, not when their results arrive
 * or are stored.
 */
public class SubscribeToChatRooms extends IntentService {

    /**
     * One Gson instance serves every callback, both for turning a fresh id list into JSON and for
     * reading a stored list back before appending to it.
     */
    private Gson gson = new Gson();

    /**
     * All fifteen subscribeFormal methods and the first request in onHandleIntent go through this
     * one RoomsApi instance, so they differ only in the arguments passed to fetchRooms.
     */
    private RoomsApi chatRoomRepository = new RoomsApi();
    /**
     * Used only by the second request in onHandleIntent, the one whose result drives the switch
     * that calls the per-category methods.
     */
    private ChatTypesApi chatRoomListRepository = new ChatTypesApi();
    /**
     * The list is emptied before each non-empty category response is added. It holds the category
     * ids of the latest such response, and the switch in onHandleIntent works from that size.
     */
    private List<String> categoryIds = new ArrayList<>();

    /**
     * Android creates services through this no-argument constructor. The string passed to
     * IntentService names the worker thread that runs onHandleIntent.
     */
    public SubscribeToChatRooms() {
        super("Subscribe To Chat Rooms");
    }

    /**
     * Called from onHandleIntent with the fifth category id (index 4) whenever the category
     * response has between five and fifteen entries. The rooms of that category are subscribed and
     * recorded under CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS.
     */
    public void subscribeFormalFive(final String categoryId) {

        // Passes 0 as the first argument and the caller's category id as the second. The remaining
        // arguments match every other fetchRooms call in this class, so only the category id and
        // the preference key tell the fifteen methods apart.
        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Expects the first callback argument to be a List of RoomSummary. An
                        // empty result array throws here, and a null list throws at the size check
                        // below, before any subscription or write happens.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        // Collects only this response's ids, so that in the append branch the ids
                        // already stored are read back and this batch is added to them.
                        List<String> roomIds = new ArrayList<>();

                        // An empty room list skips both the subscriptions and the preference
                        // write, so whatever is stored under the FIVE key stays as it was.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Subscription is requested before the id is added to the list,
                                // and nothing here waits for it to complete. The stored list
                                // therefore records ids whose subscription was requested, not ones
                                // that were confirmed.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The read and both writes use the same literal key. Changing one
                            // without the others would split the history across two keys, and the
                            // append branch would no longer see earlier ids.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS", "");

                            // A missing or empty value means no list has been stored under this
                            // key yet. In that case the branch stores this batch alone: rooms r1
                            // and r2 give the stored value ["r1","r2"].
                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                // Only this response's ids are serialized in this branch, since
                                // there is nothing earlier to merge with.
                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                // The anonymous TypeToken subclass keeps the generic type
                                // List<String>, which a plain class literal can't express because
                                // of erasure. Gson needs it to read the stored JSON back as a
                                // string list.
                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // For a List type, Gson builds an ArrayList, so the addAll below
                                // can add to it. A stored value that isn't a JSON array of strings
                                // makes fromJson throw. A stored JSON null yields null, which
                                // makes the addAll throw.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // Duplicates are kept: with ["a","b"] stored and rooms b and c
                                // fetched again, the list becomes ["a","b","b","c"]. Each
                                // successful run with rooms lengthens the stored list by that
                                // run's count.
                                subscribedIds.addAll(roomIds);

                                // The whole merged list is serialized and replaces the earlier
                                // value under the same key, so the old entries survive only
                                // because they were read and re-added above.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FIVE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * onHandleIntent calls this with the fourth category id (index 3) when between four and
     * fifteen categories come back. It records rooms under CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS
     * and otherwise follows the same fetch, subscribe and append steps as every per-category
     * method.
     */
    public void subscribeFormalFour(final String categoryId) {

        // Same fixed arguments as the other per-category fetches. Only the category id passed in
        // decides which rooms come back.
        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The unchecked cast relies on fetchRooms delivering the room list as the
                        // first varargs element. A different type there would fail when the
                        // elements are read.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty category leaves the FOUR key untouched. A category that loses
                        // all its rooms therefore still shows its earlier ids in preferences.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Each room id is used unchanged as the topic name passed to
                                // subscribeToTopic.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The first run finds no value under this key and takes the fresh-list
                            // branch. Later runs parse the stored JSON and add to it.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString("CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                // The type token is built again in every callback. It holds no
                                // state, so building it again changes no result.
                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // The stored string is parsed each time, so the in-memory list
                                // always starts from whatever was last written under the FOUR key.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // New ids go after the old ones in response order. For example,
                                // ["x"] stored plus rooms y and z gives ["x","y","z"].
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FOUR_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Only reached when the category response has fourteen or fifteen entries. It receives the id
     * at index 13 and records rooms under CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS.
     */
    public void subscribeFormalFourteen(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The callback's first argument must be the room list. Nothing else in the
                        // result array is read.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // A zero-length response ends the callback without subscribing to anything
                        // or touching the FOURTEEN key.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Topics are requested in response order, one call per room, with
                                // no check for an earlier subscription to the same id.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The empty-string default means a key that was never written reads as
                            // empty and is handled like a key that was written empty.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Existing entries come back in the order they were stored, and
                                // the new batch is added after them below.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // The rewritten value holds old and new ids together. Rerunning
                                // with the same rooms doubles their entries, for example ["p"]
                                // becomes ["p","p"].
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FOURTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Receives the ninth category id (index 8) when nine to fifteen categories are returned. Its
     * rooms go under CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS.
     */
    public void subscribeFormalNine(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // A null room list throws at the size check on the next statement but one,
                        // so only a non-null list reaches the loop.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // The loop and every write sit inside this check, so an empty list
                        // produces no side effects at all.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Each subscription goes through the shared helper, so all topic
                                // calls in this service reach FirebaseMessaging the same way.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The read happens only after every topic in this batch has been
                            // requested, so one stored write follows the whole loop.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS", "");

                            // Both null and empty values start a new list. Either way, only this
                            // batch's ids end up stored.
                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // The merged list keeps earlier ids even if those rooms no longer
                                // appear in the category, so nothing is ever removed from the NINE
                                // key here.
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_NINE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Called whenever the category response has between one and fifteen entries, always with the
     * first id (index 0). Its rooms are recorded under CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS.
     */
    public void subscribeFormalOne(final String categoryId) {

        // The call returns at once to onHandleIntent's switch, which goes on to call the next
        // method. The result is handled only in the callback below.
        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Relies on fetchRooms putting the list first in the varargs. Nothing else
                        // in the result array is inspected.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // The id is subscribed first and collected second. If the
                                // subscribe call throws, this id and every later one in the batch
                                // are neither subscribed nor stored.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The ONE key holds the first category's rooms. If the category order
                            // changes between runs, a different category's rooms are appended to
                            // the same key.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS", "");

                            // With nothing stored, three rooms a, b and c produce the stored value
                            // ["a","b","c"].
                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Gson turns the stored JSON array back into a mutable list, which
                                // the next statement adds to.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // Serializing after the append means the stored JSON always holds
                                // the old ids followed by this batch.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);

                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_ONE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Runs for the seventh category id (index 6) when seven to fifteen categories come back. It
     * writes to CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS.
     */
    public void subscribeFormalSeven(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The first varargs element is treated as a room list without a check, so
                        // callers of the callback must keep that position.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // No rooms means no subscriptions and no write, so the SEVEN key keeps its
                        // earlier value.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Subscribing happens per room inside the loop, before the
                                // preference key is read.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The key is read fresh in each callback rather than cached, so two
                            // runs of this method each see what the other last wrote.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // A non-JSON value stored under SEVEN would make this throw, after
                                // the topics above were already requested.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // Ids from several runs pile up in arrival order. Two runs that
                                // each return r1 leave ["r1","r1"].
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_SEVEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Reached for the sixth category id (index 5) when six to fifteen categories come back. It
     * stores under CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS.
     */
    public void subscribeFormalSix(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The room list is read only from position 0 of the callback arguments.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // The check keeps an empty room list from writing an empty JSON array over
                        // an existing list.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // The topic string is whatever getId returns for that room, passed
                                // on unchanged.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // Every read and write here uses the literal SIX key, so the three
                            // literals have to stay identical.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Parsing restores the full earlier list so that the write below
                                // adds to it instead of replacing it.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // The single value written back holds the whole history for the
                                // sixth category position.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_SIX_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Gets the tenth category id (index 9) when ten to fifteen categories are returned, and
     * records rooms under CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS.
     */
    public void subscribeFormalTen(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // An empty varargs array throws here before anything is subscribed.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // With zero rooms the TEN key is never read or written.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // One topic per room. A room id that appears twice in one response
                                // is subscribed twice.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The key read here is also the one written in both branches below.
                            // That is how the list survives between runs.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS", "");

                            // This branch is taken only the first time the TEN key gets rooms, or
                            // after its value was cleared.
                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // Suppose ["m"] is stored and the fetch returns n: the stored
                                // value becomes ["m","n"].
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Only reached when thirteen to fifteen categories are returned. It receives index 12 and
     * stores under CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS, spelled as written.
     */
    public void subscribeFormalThirteen(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Assumes the callback supplies the room list first, like every other room
                        // fetch callback in this class.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty response skips the loop and the write alike.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Each room's topic is requested before its id is queued for
                                // storage.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The THERTEEN literal appears in the read and both writes. Editing
                            // one of them alone would make reads and writes use different keys.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Restores the earlier list from JSON so the new ids can be added
                                // after it.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // Old ids stay first and new ids follow in response order, in one
                                // JSON array.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_THERTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Called with the third category id (index 2) when three to fifteen categories come back. It
     * records rooms under CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS.
     */
    public void subscribeFormalThree(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The list must be the first callback argument. A null there fails at the
                        // size check.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // Nothing is subscribed or stored for a category with no rooms.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Topic subscription uses the room id directly, with no prefix.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // Reading after the loop means a single write per callback, however
                            // many rooms there are.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS", "");

                            // Null and empty are both treated as nothing stored yet.
                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Gson yields a mutable list here, which is what lets the append
                                // below work.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // The list grows on every run with rooms. A category with fifteen
                                // rooms adds fifteen entries each time.
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_THREE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Reached with index 11 when twelve to fifteen categories are returned. It stores under
     * CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS, spelled as it stands.
     */
    public void subscribeFormalTwelve(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Reads the room list from the first varargs slot.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty room list returns without subscribing and without touching the
                        // TWILIVE key.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // A subscription is requested for each room before the stored list
                                // is updated.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The same TWILIVE literal is used in all three places. Renaming it in
                            // one place splits the data across two keys.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Restores the stored ids so this batch can be added to them.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // For example, ["k"] stored plus rooms k and l gives
                                // ["k","k","l"], because existing ids are not filtered out.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TWILIVE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Called with the second category id (index 1) whenever two to fifteen categories are
     * returned. It records under CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS.
     */
    public void subscribeFormalTwo(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The cast expects a List of RoomSummary in position 0 of the result.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // Empty responses change nothing, neither topics nor preferences.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // The topic name is the room id as returned.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The same literal key is used for the read and both writes in this
                            // method.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // A stored value of [] parses to an empty list, and the new ids
                                // simply become its contents.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // The merged list replaces the previous JSON under the TWO key.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_TWO_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Called only when the category response has exactly fifteen entries, with the last id (index
     * 14). It stores under CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS.
     */
    public void subscribeFormalFifteen(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The room list comes from the first callback argument. Nothing else is
                        // read from the array.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // With no rooms, the FIFTEEN key is neither read nor written.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Subscribing comes before storing, so topics are requested even
                                // if the write later fails.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The FIFTEEN literal is shared by this read and the two writes below.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString("CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Earlier ids come back from JSON in stored order.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // Writing the combined list keeps earlier ids. This run's ids
                                // follow them.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_FIFTEEN_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Runs once per intent delivered to the service. The intent's contents are never read, so
     * every start triggers the same two requests.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // The first request passes 1 as its first argument where the per-category methods pass 0,
        // plus a fixed category id. Its rooms are stored under the INFORMAL_SERVICE key instead of
        // a FORMAL key. The category request below is issued right after this call returns.
        chatRoomRepository.fetchRooms(1,
                "00000000-0000-0000-0000-000000000000", "", 0,
                15, false, new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // As in the per-category callbacks, the room list must be the first result
                        // argument.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty response leaves CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS
                        // unchanged.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // These topics use the same helper as the per-category rooms, so
                                // all subscriptions go through one path.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The INFORMAL_SERVICE key is separate from all fifteen FORMAL keys,
                            // so this list never mixes with the category lists.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Parses the stored JSON so this batch is added to it. Malformed
                                // stored text throws here.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                // Repeated starts add the same ids again. Two starts that each
                                // return room s leave ["s","s"].
                                subscribedIds.addAll(roomIds);

                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_INFORMAL_SERVICE_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });

        // Fetches the category list that decides which per-category methods run and with which
        // ids. The methods are called by position, not by any field of the category.
        chatRoomListRepository.fetchChatTypes("", false, 0,
                15, false, new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Expects a List of RoomCategory as the first callback argument.
                        List<RoomCategory> chatRoomCategoryList = (List<RoomCategory>) result[0];

                        // With zero categories the field is not cleared and no per-category method
                        // runs, so categoryIds keeps ids from an earlier response.
                        if (chatRoomCategoryList.size() > 0) {
                            // Clearing before the loop keeps ids from an earlier response out of
                            // the count the switch uses.
                            categoryIds.clear();
                            for (int i = 0; i < chatRoomCategoryList.size(); i++) {

                                RoomCategory chatRoomCategory = chatRoomCategoryList.get(i);

                                // Ids go into the shared field, not a local list. The field is
                                // emptied first, so the switch sees only this response's size.
                                categoryIds.add(chatRoomCategory.getId());
                            }

                            // The count picks a case that calls the first N methods in order with
                            // indices 0 to N-1. Three categories, for example, call
                            // subscribeFormalOne with index 0, subscribeFormalTwo with index 1 and
                            // subscribeFormalThree with index 2.
                            switch (categoryIds.size()) {

                                // A single category feeds only the ONE key.
                                case 1:

                                    subscribeFormalOne(categoryIds.get(0));

                                    break;

                                // Two categories add the TWO key. Each case repeats every call of
                                // the case before it, since cases end with break instead of
                                // falling through.
                                case 2:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));

                                    break;

                                case 3:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));

                                    break;

                                case 4:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));

                                    break;

                                case 5:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));

                                    break;

                                case 6:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    // In six-category responses, subscribeFormalFour takes index
                                    // 3, one below the number in its name, like every method here.
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));

                                    break;

                                // Seven categories bring in subscribeFormalSeven with index 6.
                                case 7:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));

                                    break;

                                // From eight categories upward, subscribeFormalEight runs with
                                // index 7. That method is declared further down, after
                                // subscribeToTopic.
                                case 8:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));

                                    break;

                                case 9:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));

                                    break;

                                case 10:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));

                                    break;

                                // Eleven categories are the first case that calls
                                // subscribeFormalEleven, which is declared after
                                // subscribeFormalEight at the end of the class.
                                case 11:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));
                                    subscribeFormalEleven(categoryIds.get(10));

                                    break;

                                case 12:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));
                                    subscribeFormalEleven(categoryIds.get(10));
                                    subscribeFormalTwelve(categoryIds.get(11));

                                    break;

                                // Thirteen categories add subscribeFormalThirteen, whose key is
                                // spelled THERTEEN.
                                case 13:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));
                                    subscribeFormalEleven(categoryIds.get(10));
                                    subscribeFormalTwelve(categoryIds.get(11));
                                    subscribeFormalThirteen(categoryIds.get(12));

                                    break;

                                case 14:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));
                                    subscribeFormalEleven(categoryIds.get(10));
                                    subscribeFormalTwelve(categoryIds.get(11));
                                    subscribeFormalThirteen(categoryIds.get(12));
                                    subscribeFormalFourteen(categoryIds.get(13));

                                    break;

                                // Fifteen is the largest count handled. Every per-category method
                                // runs once, each with its own index from 0 to 14.
                                case 15:

                                    subscribeFormalOne(categoryIds.get(0));
                                    subscribeFormalTwo(categoryIds.get(1));
                                    subscribeFormalThree(categoryIds.get(2));
                                    subscribeFormalFour(categoryIds.get(3));
                                    subscribeFormalFive(categoryIds.get(4));
                                    subscribeFormalSix(categoryIds.get(5));
                                    subscribeFormalSeven(categoryIds.get(6));
                                    subscribeFormalEight(categoryIds.get(7));
                                    subscribeFormalNine(categoryIds.get(8));
                                    subscribeFormalTen(categoryIds.get(9));
                                    subscribeFormalEleven(categoryIds.get(10));
                                    subscribeFormalTwelve(categoryIds.get(11));
                                    subscribeFormalThirteen(categoryIds.get(12));
                                    subscribeFormalFourteen(categoryIds.get(13));
                                    subscribeFormalFifteen(categoryIds.get(14));

                                    break;

                                // Only a count above fifteen reaches this case, because zero is
                                // filtered out earlier. Sixteen categories therefore subscribe
                                // none of them, not just the first fifteen.
                                default:

                                    break;
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Shared by all sixteen room callbacks. The Task that FirebaseMessaging returns is discarded,
     * so this method neither waits for the subscription nor sees whether it succeeded.
     */
    public void subscribeToTopic(String topic) {

        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /**
     * Receives the eighth category id (index 7) when eight to fifteen categories come back. It
     * stores under CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS, with the same steps as the other
     * per-category methods.
     */
    public void subscribeFormalEight(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // The room list is taken from position 0 of the result arguments.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty room list returns early in effect, leaving the EIGHT key as it
                        // was.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // Each room's topic is requested before its id is collected.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The EIGHT literal is used for the read and both writes.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Turns the stored JSON back into a list so this batch can be
                                // appended.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // The stored value grows by this response's room count on each
                                // successful run.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_EIGHT_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }

    /**
     * Called with index 10 when eleven to fifteen categories are returned. It records rooms under
     * CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS, spelled as it stands.
     */
    public void subscribeFormalEleven(final String categoryId) {

        chatRoomRepository.fetchRooms(0,
                categoryId, "", 0, 15, false,
                new VarargsCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object... result) {

                        // Expects the first callback argument to be the room list.
                        List<RoomSummary> chatRoomList = (List<RoomSummary>) result[0];

                        List<String> roomIds = new ArrayList<>();

                        // An empty room list means no topics are requested and the ELEVENT key is
                        // left alone.
                        if (chatRoomList.size() > 0) {
                            for (int i = 0; i < chatRoomList.size(); i++) {

                                RoomSummary chatRoomSummary = chatRoomList.get(i);

                                // The room id serves directly as the topic name.
                                subscribeToTopic(chatRoomSummary.getId());

                                roomIds.add(chatRoomSummary.getId());
                            }

                            // The ELEVENT literal has to match in the read and both writes, or
                            // reads and writes would use different keys.
                            String subscribedChatRoomCategoryIds = AppPreferences.getInstance().getString(
                                    "CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS", "");

                            if (subscribedChatRoomCategoryIds == null ||
                                    subscribedChatRoomCategoryIds.isEmpty()) {

                                String subscribedRoomCategoryIds = gson.toJson(roomIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();

                            } else {

                                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                                }.getType();

                                // Earlier ids are restored from JSON before the new ones are
                                // added.
                                List<String> subscribedIds = gson.fromJson(subscribedChatRoomCategoryIds, type);

                                subscribedIds.addAll(roomIds);

                                // For example, ["u"] stored plus rooms v and w gives
                                // ["u","v","w"], written back under the same key.
                                String subscribedRoomCategoryIds = gson.toJson(subscribedIds);
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                appPreferences.putString(
                                        "CHAT_ROOMS_FORMAL_ELEVENT_SUBSCRIBED_IDS",
                                        subscribedRoomCategoryIds);
                                appPreferences.apply();
                            }
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Object... result) {

                    }
                });
    }
}

/*
 * Declares the Retrofit endpoints of the chat service: sending messages, creating and deleting
 * rooms, managing members, running polls, and paging through rooms, messages, accounts and chat
 * types. Read calls return bare models or lists, while every call that changes state wraps its
 * reply in ApiResponse. Messages go out as multipart forms so attachments can travel with text
 * fields, and other writes send a raw Map as JSON. Deletions that need a payload use @HTTP because
 * Retrofit's @DELETE does not accept a body.
 */
package net.misaren.hit.api.healthintouchapi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.chat.members.ChatMessage;
import net.misaren.hit.models.main.chat.members.ChatRoom;
import net.misaren.hit.models.main.chat.members.ChatUser;
import net.misaren.hit.models.main.chat.members.ChatPost;
import net.misaren.hit.models.main.chat.members.RoomDetails;
import net.misaren.hit.models.main.chat.members.RoomSummary;
import net.misaren.hit.models.main.chat.members.RoomCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApis {
    /**
     * Sends a contact card, with the Vcf part next to Data. All three actionMessage variants hit
     * the same PUT path and differ only in which named parts they include. Each named RequestBody
     * becomes one form part under that name, and the unnamed list adds prebuilt file parts that
     * carry their own names.
     */
    @Multipart
    @PUT("ChatWebApi/api/messages/message")
    Call<ApiResponse<ChatMessage>> actionMessageWithContact(
            @Part("Data") RequestBody data,
            @Part("Vcf") RequestBody vcf,
            @Part("MessageType") RequestBody messageType,
            @Part("RoomId") RequestBody roomId,
            @Part("Options") RequestBody options,
            @Part List<MultipartBody.Part> AttachmentsFile
    );

    /**
     * Location variant: adds Longitude and Laditiude parts, so the server receives the coordinates
     * as separate form fields beside the message text.
     */
    @Multipart
    @PUT("ChatWebApi/api/messages/message")
    Call<ApiResponse<ChatMessage>> actionMessageWithMap(
            @Part("Data") RequestBody data,
            @Part("Longitude") RequestBody longitude,
            @Part("Laditiude") RequestBody laditiude,
            @Part("MessageType") RequestBody messageType,
            @Part("RoomId") RequestBody roomId,
            @Part("Options") RequestBody options,
            @Part List<MultipartBody.Part> AttachmentsFile
    );

    /**
     * Plain message: an empty AttachmentsFile list contributes no file parts, and a null
     * RequestBody argument is left out of the form.
     */
    @Multipart
    @PUT("ChatWebApi/api/messages/message")
    Call<ApiResponse<ChatMessage>> actionMessage(
            @Part("Data") RequestBody data,
            @Part("MessageType") RequestBody messageType,
            @Part("RoomId") RequestBody roomId,
            @Part("Options") RequestBody options,
            @Part List<MultipartBody.Part> AttachmentsFile
    );

    @Headers("Content-Type: application/json")
    @POST("ChatWebApi/api/rooms/room")
    Call<ApiResponse<ChatRoom>> actionRoom(@Body Map params);


    @Headers("Content-Type: application/json")
    @POST("ChatWebApi/api/messages/poll")
    Call<ApiResponse<Object>> actionPoll(@Body Map params);

    @Headers("Content-Type: application/json")
    @PUT("ChatWebApi/api/rooms/room/members")
    Call<ApiResponse<Object>> putMembers(@Body Map params);

    /**
     * Unlike the write calls, the room detail comes back as a bare RoomDetails, not wrapped in
     * ApiResponse, and the Id query selects the room.
     */
    @GET("ChatWebApi/api/rooms/room")

    @Headers("Content-Type: application/json")
    Call<RoomDetails> getRoomDetails(
            @Query("Id") String query
    );

    /**
     * roomId fills the path segment and the other arguments become query parameters. pageSize and
     * pageNumber are ints, so they are sent on every request even when enablePagination is false,
     * whereas a null query string is omitted from the URL.
     */
    @GET("ChatWebApi/api/messages/{roomId}")
    Call<List<ChatPost>> getMessages(
            @Path("roomId") String roomId,
            @Query("query") String query,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int page,
            @Query("enablePagination") boolean enablePagination
    );

    @GET("ChatWebApi/api/accounts")
    Call<List<ChatUser>> getAccounts(
            @Query("query") String query,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int page,
            @Query("enablePagination") boolean enablePagination
    );

    @GET("ChatWebApi/api/rooms")
    Call<List<RoomSummary>> getRooms(
            @Query("chatform") int chatForm,
            @Query("chatTypeId") String chatTypeId,
            @Query("query") String query,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int page,
            @Query("enablePagination") boolean enablePagination
    );

    /**
     * Overload of getRooms that also filters by personId and roomType. Java picks between the two
     * by argument list, and both send the same paging parameters.
     */
    @GET("ChatWebApi/api/rooms")
    Call<List<RoomSummary>> getRooms(
            @Query("chatform") int chatForm,
            @Query("chatTypeId") String chatTypeId,
            @Query("personId") String personId,
            @Query("roomType") int roomType,
            @Query("query") String query,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int page,
            @Query("enablePagination") boolean enablePagination
    );

    @GET("ChatWebApi/api/chat-types")
    Call<List<RoomCategory>> getChatTypes(
            @Query("query") String query,
            @Query("isSetCase") boolean isSetCase,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int page,
            @Query("enablePagination") boolean enablePagination
    );

    @HTTP(method = "DELETE", path = "ChatWebApi/api/rooms/room/leave", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> leaveChatGroup(
            @Body Map params
    );

    @HTTP(method = "DELETE", path = "ChatWebApi/api/rooms/members", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Object>> removeMembers(
            @Body Map params
    );

    @HTTP(method = "DELETE", path = "ChatWebApi/api/messages/poll/vote", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removePollVote(
            @Body Map params
    );

    @HTTP(method = "DELETE", path = "ChatWebApi/api/rooms/room", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> removeRoom(
            @Body Map params
    );

    @HTTP(method = "DELETE", path = "ChatWebApi/api/messages/poll/reset", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ApiResponse<Boolean>> resetPoll(
            @Body Map params
    );

    /**
     * Casting a vote is a PUT on the same path that removePollVote deletes from, so the two calls
     * together set and clear a vote.
     */
    @Headers("Content-Type: application/json")
    @PUT("ChatWebApi/api/messages/poll/vote")
    Call<ApiResponse<Object>> setPollVote(
            @Body Map param
    );
}

/*
 * Sends a multipart chat message through the authenticated Retrofit client instead of the caching
 * one used elsewhere in this package. sendMessage sends a plain message, sendMessageWithMap adds
 * longitude and latitude parts, and sendMessageWithContact adds a vcf part. Each method hands the
 * caller's tag back as the last argument of every callback, so several sends in flight can be
 * matched to their results. Success requires both a non-null body and status 200, and on success
 * the callback gets the unwrapped ChatMessage entity.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.chat.members.ChatMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMessageApi {

    ChatApis api = AuthApiClient.getRetrofit().create(ChatApis.class);

    /**
     * Forwards data, messageType, roomId, options and files to actionMessage, in that order.
     */
    public  void sendMessage(RequestBody senderId, RequestBody data, RequestBody messageType, RequestBody roomId, RequestBody options, List<MultipartBody.Part> files, List<RequestBody> dropdown, final String tag, final VarargsCallback varargsCallback) {
        api.actionMessage(data, messageType, roomId, options, files).enqueue(new Callback<ApiResponse<ChatMessage>>() {
            @Override
            public void onResponse(Call<ApiResponse<ChatMessage>> call, Response<ApiResponse<ChatMessage>> response) {
                // The body is checked before the code. Retrofit leaves body() null for non-2xx
                // replies, so a 500 normally ends at the outer else. A 200 with a null body also
                // goes to onError rather than calling getEntity on null.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        varargsCallback.onSuccess(response.body().getEntity(), tag);
                    } else {
                        varargsCallback.onError(response.code(), false, tag);
                    }
                } else {
                    varargsCallback.onError(response.code(), false, tag);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ChatMessage>> call, Throwable t) {
                // Here the code is null and the flag is true, which marks a call that got no HTTP
                // response at all. The tag is still passed back.
                varargsCallback.onError(null, true, tag);
            }
        });
    }

    /**
     * longitude and latitude follow data in the call, in a different order from this method's
     * parameters. The response and failure handling match sendMessage.
     */
    public  void sendMessageWithMap(RequestBody senderId, RequestBody longitude, RequestBody latitude, RequestBody data, RequestBody messageType, RequestBody roomId, RequestBody options, List<MultipartBody.Part> files, List<RequestBody> dropdown, final String tag, final VarargsCallback varargsCallback) {
        api.actionMessageWithMap(data, longitude, latitude, messageType, roomId, options, files).enqueue(new Callback<ApiResponse<ChatMessage>>() {
            @Override
            public void onResponse(Call<ApiResponse<ChatMessage>> call, Response<ApiResponse<ChatMessage>> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        varargsCallback.onSuccess(response.body().getEntity(), tag);
                    } else {
                        varargsCallback.onError(response.code(), false, tag);
                    }
                } else {
                    varargsCallback.onError(response.code(), false, tag);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ChatMessage>> call, Throwable t) {
                varargsCallback.onError(null, true, tag);
            }
        });
    }
    /**
     * vcf follows data in the call, ahead of messageType. The tag is passed back in every outcome,
     * as in the other two senders.
     */
    public  void sendMessageWithContact(RequestBody senderId, RequestBody vcf, RequestBody data, RequestBody messageType, RequestBody roomId, RequestBody options, List<MultipartBody.Part> files, List<RequestBody> dropdown, final String tag, final VarargsCallback varargsCallback) {
        api.actionMessageWithContact(data, vcf, messageType, roomId, options, files).enqueue(new Callback<ApiResponse<ChatMessage>>() {
            @Override
            public void onResponse(Call<ApiResponse<ChatMessage>> call, Response<ApiResponse<ChatMessage>> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        varargsCallback.onSuccess(response.body().getEntity(), tag);
                    } else {
                        varargsCallback.onError(response.code(), false, tag);
                    }
                } else {
                    varargsCallback.onError(response.code(), false, tag);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ChatMessage>> call, Throwable t) {
                varargsCallback.onError(null, true, tag);
            }
        });
    }
}

/*
 * Lists chat rooms for a chat form and chat type, filtered by query and paged. fetchRooms uses the
 * shorter getRooms overload. fetchRoomsFiltered adds personId and roomType and uses the longer
 * overload. Both enqueue on the caching client's proxy and report results the same way: body on
 * 200, code with false otherwise, null with true on failure.
 */
package net.misaren.hit.models.main.chat.remote;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ChatApis;
import net.misaren.hit.models.main.chat.members.RoomSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomsApi {

    ChatApis api = CachingApiClient.getRetrofit().create(ChatApis.class);

    /**
     * chatForm and chatTypeId pass through unchanged. The caller picks their values, and this
     * method does not check them.
     */
    public  void fetchRooms(int chatForm, String chatTypeId, String query, int page, int pageSize, boolean enablePagination, final VarargsCallback callback) {

        // pageSize is passed before page, the reverse of this method's parameters.
        api.getRooms(chatForm, chatTypeId, query, pageSize, page, enablePagination).enqueue(new Callback<List<RoomSummary>>() {
            @Override
            public void onResponse(Call<List<RoomSummary>> call, Response<List<RoomSummary>> response) {
                // Only exactly 200 counts as success. Another 2xx code, such as 201, is still
                // reported to onError with that code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<RoomSummary>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }

    /**
     * Calls the other getRooms overload, which also takes personId and roomType. Here pageSize
     * precedes page.
     */
    public  void fetchRoomsFiltered(int chatForm, String chatTypeId, String personId, int roomType, String query, int page, int pageSize, boolean enablePagination, final VarargsCallback callback) {

        // Response handling is the same as in fetchRooms, so callers can treat both results alike.
        // Only the request's extra filters differ.
        api.getRooms(chatForm, chatTypeId, personId, roomType, query, pageSize, page, enablePagination).enqueue(new Callback<List<RoomSummary>>() {
            @Override
            public void onResponse(Call<List<RoomSummary>> call, Response<List<RoomSummary>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<RoomSummary>> call, Throwable t) {
                callback.onError(null,true);
            }
        });
    }
}

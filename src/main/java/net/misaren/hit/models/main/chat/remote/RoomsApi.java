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

    public  void fetchRooms(int typeId, String filter, String languageCode, int startId, int resultCount, boolean latest, final VarargsCallback callback) {

        // resultCount is passed before startId, the reverse of this method's parameters. Keep this
        // in step with this getRooms overload.
        api.getRooms(typeId, filter, languageCode, resultCount, startId, latest).enqueue(new Callback<List<RoomSummary>>() {
            @Override
            public void onResponse(Call<List<RoomSummary>> call, Response<List<RoomSummary>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // Non-200 codes are passed with false. Only transport failures use true.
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
     * Calls the other getRooms overload, which also takes filterBy and pageNumber. Here startId
     * precedes filterBy, and pageNumber precedes resultCount.
     */
    public  void fetchRoomsFiltered(int typeId, String filter, String languageCode, int startId, String filterBy, int resultCount, int pageNumber, boolean latest, final VarargsCallback callback) {

        api.getRooms(typeId, filter, languageCode, startId, filterBy, pageNumber, resultCount, latest).enqueue(new Callback<List<RoomSummary>>() {
            @Override
            public void onResponse(Call<List<RoomSummary>> call, Response<List<RoomSummary>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // Non-200 codes are passed with false. Only transport failures use true.
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<RoomSummary>> call, Throwable t) {
                // No reply arrived, so the code is null.
                callback.onError(null,true);
            }
        });
    }
}

/*
 * Sends a reply in the background through Retrofit and reports back through a VarargsCallback.
 * sendReply posts the map it is given. On a 200 with a body, it unwraps the ApiResponse and passes
 * only its ReplyData entity to onSuccess; every other outcome goes to onError.
 */
package net.misaren.hit.models.main.communication.reply.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.communication.reply.model.ReplyData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionReplyClient {
    CommunicationApis api ;

    public ActionReplyClient() {
        // Each instance builds its own API proxy from the shared Retrofit that CachingApiClient
        // provides.
        api = CachingApiClient.getRetrofit().create(CommunicationApis.class);
    }

    public void sendReply(Map body, final VarargsCallback callback) {
        api.actionReply(body).enqueue(new Callback<ApiResponse<ReplyData>>() {
            @Override
            public void onResponse(Call<ApiResponse<ReplyData>> call, Response<ApiResponse<ReplyData>> response) {
                // Only an exact 200 takes this branch; any other status, including other 2xx
                // codes, reaches onError with that code and false.
                if (response.code()==200) {
                    // A 200 with no body counts as an error and reports code 200 with false.
                    if (response.body()!=null)
                       callback.onSuccess(response.body().getEntity());
                    else callback.onError(response.code(),false);
                } else callback.onError(response.code(),false);

            }

            @Override
            public void onFailure(Call<ApiResponse<ReplyData>> call, Throwable t) {
                // Transport or parsing failure. No HTTP code exists, so null is passed along with
                // true, which is how callers tell this case from a status error.
                callback.onError(null,true);
            }
        } );

    }
}

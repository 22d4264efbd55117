/*
 * Sends a request to remove a reply, using the caller's map as parameters, and reports the result
 * through a VarargsCallback. A 200 response passes the whole ApiResponse<Boolean> body, not its
 * entity, to onSuccess. Other status codes call onError with the code and false, and a transport
 * failure calls onError with a null code and true.
 */
package net.misaren.hit.models.main.questionandanswer.reply.requests;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveReplyRequest {
    QuestionAndAnswerApis api;

    public RemoveReplyRequest() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void sendRemoveReply(Map params, VarargsCallback callback) {
        api.removeReply(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

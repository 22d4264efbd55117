/*
 * Posts a reply action described by the caller's parameter map and returns the resulting Reply
 * through a VarargsCallback. Unlike RemoveReplyRequest, success passes the unwrapped entity of the
 * ApiResponse rather than the whole body.
 */
package net.misaren.hit.models.main.questionandanswer.reply.requests;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.reply.model.Reply;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyActionRequest {

    QuestionAndAnswerApis api;

    public ReplyActionRequest() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void sendReplyAction(Map params, VarargsCallback callback) {
        api.actionReply(params).enqueue(new Callback<ApiResponse<Reply>>() {
            @Override
            public void onResponse(Call<ApiResponse<Reply>> call,
                                   Response<ApiResponse<Reply>> response) {
                if (response.code() == 200) {
                    // A 200 with an empty body is reported as an error carrying code 200, so an
                    // onError handler can receive 200 and must not treat it as success.
                    if (response.body() != null) {
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Reply>> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or an unparsable body, pass
                // a null code and true, which sets them apart from HTTP errors.
                callback.onError(null, true);
            }
        });
    }

}

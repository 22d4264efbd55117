/*
 * Sends an answer's text, attachments and tag ids as a multipart request through the authenticated
 * Retrofit client and reports to a VarargsCallback. A 200 reply hands over the Answer unwrapped
 * from ApiResponse; otherwise the callback gets a code or null, plus a flag that is true only when
 * no response arrived.
 */
package net.misaren.hit.models.main.questionandanswer.answer.request;

import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.answer.model.Answer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionAnswerRequest {
    QuestionAndAnswerApis api;

    public ActionAnswerRequest() {
        // Built from AuthApiClient, not the CachingApiClient used by the other answer requests.
        this.api = AuthApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void submitAction(RequestBody answerId, RequestBody questionId, RequestBody body, List<MultipartBody.Part> attachments,
                             List<RequestBody> tagIds, VarargsCallback callback) {
        this.api.actionAnswer(answerId, questionId, body, attachments, tagIds).enqueue(new Callback<ApiResponse<Answer>>() {
            @Override
            public void onResponse(Call<ApiResponse<Answer>> call, Response<ApiResponse<Answer>> response) {
                // Retrofit leaves body() null for non-2xx replies, so those land here with a null
                // code; the status branch below sees only 2xx codes other than 200, such as 201.
                if (response.body() == null) {
                    callback.onError(null, false);
                } else {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Answer>> call, Throwable throwable) {
                callback.onError(null, true);
            }
        });
    }
}

/*
 * Asks the server to remove an answer, identified by whatever the caller puts in the parameter
 * map, using the caching Retrofit client, and relays the ApiResponse holding a Boolean to a
 * VarargsCallback.
 */
package net.misaren.hit.models.main.questionandanswer.answer.request;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveAnswerRequest {
    QuestionAndAnswerApis api;

    public RemoveAnswerRequest() {
        this.api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void removeAnswer(Map params, VarargsCallback callback) {
        this.api.removeAnswer(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Only status 200 reaches onSuccess with the wrapper; the Boolean inside is left
                // for the caller to read, so a 200 whose Boolean is false still counts as success
                // here.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable throwable) {
                // A failure with no response reports a null code and true, which sets it apart
                // from a server-side error code.
                callback.onError(null, true);
            }
        });
    }
}

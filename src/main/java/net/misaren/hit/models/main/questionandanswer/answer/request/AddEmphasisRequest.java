/*
 * Posts an emphasis mark on an answer through the caching Retrofit client, passing the caller's
 * parameter map straight through, and reports to a VarargsCallback: the raw ApiResponse on status
 * 200, the status code otherwise, or null with true when the call failed without a response.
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

public class AddEmphasisRequest {
    QuestionAndAnswerApis api;

    public AddEmphasisRequest() {
        this.api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void addEmphasis(Map params, VarargsCallback callback) {
        this.api.addEmphasisToAnswer(params).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                // Only exactly 200 counts as success; a 204 or other 2xx code goes to onError with
                // that code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable throwable) {
                callback.onError(null, true);
            }
        });
    }
}

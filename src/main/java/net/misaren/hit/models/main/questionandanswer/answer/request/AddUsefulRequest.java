/*
 * Posts a useful mark on an answer with the caller's untyped parameter map and relays the result
 * to a VarargsCallback; the flow matches AddEmphasisRequest, differing only in the endpoint it
 * calls.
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

public class AddUsefulRequest {
    QuestionAndAnswerApis api;
    public AddUsefulRequest() {
        this.api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void addUseful(Map params, VarargsCallback callback) {
        this.api.addUsefulToAnswer(params).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                if (response.code() == 200) {
                    // Unlike ActionAnswerRequest, which hands over getEntity(), onSuccess here
                    // gets the whole ApiResponse, so the caller unwraps it.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable throwable) {
                // The true flag marks a failure with no server status, such as no network or a
                // body that could not be converted.
                callback.onError(null, true);
            }
        });
    }
}

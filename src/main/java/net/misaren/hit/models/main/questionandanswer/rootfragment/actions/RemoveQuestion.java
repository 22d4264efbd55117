/*
 * Sends a remove-question request built from the caller's map and reports the outcome through a
 * VarargsCallback. submit enqueues the call asynchronously. A 200 hands the whole ApiResponse
 * wrapper to onSuccess, so the caller unpacks the Boolean entity itself.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment.actions;

import androidx.annotation.NonNull;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveQuestion {

    /**
     * Retrofit service created from the shared client once for each instance.
     */
    QuestionAndAnswerApis api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    public void submit(Map<String, Object> params, VarargsCallback callback) {
        api.removeQuestion(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Response<ApiResponse<Boolean>> response) {
                // Status 200 passes the whole ApiResponse to onSuccess. Other statuses pass the
                // code with false, and a transport error passes null with true.
                if (response.code() == 200) {
                    // The body may be null even on a 200 and is passed on as it is.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(),false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}

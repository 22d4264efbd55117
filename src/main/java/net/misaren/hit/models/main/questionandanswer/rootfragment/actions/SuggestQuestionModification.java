/*
 * Posts a suggested change to a question, built from the caller's map, and reports the result
 * through a VarargsCallback. On a 200 it delivers only the Boolean entity inside the ApiResponse,
 * not the wrapper.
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

public class SuggestQuestionModification {

    QuestionAndAnswerApis api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    public void submit(Map<String, Object> params, VarargsCallback callback) {
        api.suggestQuestionModification(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    // With a 200 but no body, neither onSuccess nor onError is called, so the
                    // caller gets no callback for that request.
                    if (response.body() != null)
                        callback.onSuccess(response.body().getEntity());
                } else {
                    // Non-200 statuses pass the code with false, while transport errors in
                    // onFailure pass null with true.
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

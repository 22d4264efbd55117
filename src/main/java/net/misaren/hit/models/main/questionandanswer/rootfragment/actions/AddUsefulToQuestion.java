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

/**
 * Sends an "add useful" mark for a question. The request runs asynchronously, so the callback
 * fires after submit has returned.
 */
public class AddUsefulToQuestion {

    QuestionAndAnswerApis api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    public void submit(Map<String, Object> params, VarargsCallback callback) {
        api.addUsefulToQuestion(params).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Void>> call, @NonNull Response<ApiResponse<Void>> response) {
                // Status 200 passes the response body to onSuccess. Any other status passes the
                // code with false to onError, and a transport error passes null with true, so the
                // flag tells HTTP errors from network errors.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(),false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<Void>> call, @NonNull Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}

/*
 * Sends a question as a multipart request, made of RequestBody parts plus file parts, through the
 * authenticated Retrofit client. It reports the entity inside the ApiResponse reply to a
 * VarargsCallback. Callers build every part beforehand, and this class only forwards them and
 * reads the result.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.presenter;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.network.VarargsCallback;
import app.network.AuthApiClient;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitQuestionPresenter {

    QuestionAndAnswerApis api;

    public SubmitQuestionPresenter() {
        // Uses AuthApiClient, unlike the read-only presenters here, which use CachingApiClient.
        api = AuthApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    /**
     * A 200 reply with a body passes its entity to callback.onSuccess. A missing body or any other
     * code calls onError(code, false). A transport error calls onError(null, true).
     */
    public void submitQuestion(RequestBody id, RequestBody title, RequestBody body, RequestBody
            subCategoryId, RequestBody
                                       personId, RequestBody isHealthCareProviderOnly, RequestBody askAnonymously, List<RequestBody> tagIds,
                               List<MultipartBody.Part> files, List<RequestBody> removedFiles, final VarargsCallback callback) {
        // body is passed before title, the reverse of this method's own parameter order; any
        // change must follow the parameter order actionQuestion declares.
        api.actionQuestion(id, body, title, subCategoryId, personId,
                isHealthCareProviderOnly, askAnonymously, tagIds, files, removedFiles).enqueue(new Callback<ApiResponse<QuestionRequest>>() {
            @Override
            public void onResponse(Call<ApiResponse<QuestionRequest>> call, Response<ApiResponse<QuestionRequest>> response) {
                if (response.body() == null) {
                    try {
                        // Retrofit leaves body null for non-2xx replies, so the error body is
                        // logged here before the code is reported.
                        Log.d("ssssss", response.errorBody() != null ? response.errorBody().string() : "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onError(response.code(), false);
                } else if (response.code() == 200) {
                    // Unwraps the ApiResponse, so onSuccess receives the inner QuestionRequest
                    // rather than the wrapper.
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<QuestionRequest>> call, Throwable t) {
                // No HTTP code exists on a transport failure, so null goes with true.
                callback.onError( null, true);

            }
        });


    }

}

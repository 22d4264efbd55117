/*
 * Fetches the details of one answer to a question asynchronously and reports the outcome through a
 * VarargsCallback. The constructor builds the Retrofit service from the shared CachingApiClient.
 * Each fetch enqueues a call whose result arrives on Retrofit's callback executor.
 */
package net.misaren.hit.models.main.questionandanswer.reply.requests;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.reply.model.AnswerDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerInformationRequest {

    QuestionAndAnswerApis api;

    public AnswerInformationRequest() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void fetchAnswerInformation(String questionId, String answerId, VarargsCallback callback) {
        Call<AnswerDetail> call = api.getAnswerInformation(questionId, answerId);
        call.enqueue(new Callback<AnswerDetail>() {
            @Override
            public void onResponse(Call<AnswerDetail> call, Response<AnswerDetail> response) {
                // Only HTTP 200 counts as success. Any other status, such as 204 or 404, goes to
                // onError with that code and false for network failure, while a transport failure
                // passes a null code and true.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<AnswerDetail> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }

}

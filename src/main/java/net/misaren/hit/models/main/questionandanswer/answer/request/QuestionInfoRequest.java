/*
 * Fetches one question's full details by id through the caching Retrofit client and passes them to
 * a VarargsCallback. The reply is parsed straight into QuestionDetail with no ApiResponse wrapper,
 * so on status 200 the callback receives that object as is; other statuses give the code, and
 * failures give null with true.
 */
package net.misaren.hit.models.main.questionandanswer.answer.request;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionInfoRequest {

    QuestionAndAnswerApis api;

    public QuestionInfoRequest() {
        this.api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    public void fetchQuestion(String questionId, VarargsCallback callback) {
        this.api.getQuestionInformation(questionId).enqueue(new Callback<QuestionDetail>() {
            @Override
            public void onResponse(Call<QuestionDetail> call, Response<QuestionDetail> response) {
                if (response.code() == 200) {
                    // The parsed QuestionDetail goes out with its nested answers, comments and
                    // files already in place.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<QuestionDetail> call, Throwable t) {
                callback.onError(null, true);

            }
        });
    }
}

/*
 * Loads the attachment list of one question by id through the caching Retrofit client,
 * asynchronously, and turns the reply into a single VarargsCallback call.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.presenter;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionFilesPresenter {

    QuestionAndAnswerApis api;

    public QuestionFilesPresenter() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    /**
     * There is no body check here. Any 200 goes to onSuccess with the body as returned, and any
     * other code goes to onError(code, false).
     */
    public void loadFiles(String questionId, final VarargsCallback callback) {
        api.getQuestionFiles(questionId).enqueue(new Callback<List<QuestionFile>>() {
            @Override
            public void onResponse(Call<List<QuestionFile>> call, Response<List<QuestionFile>> response) {
                // A 200 with empty content still reaches onSuccess, with null as its argument, so
                // callers must handle a null list.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionFile>> call, Throwable t) {
                // No HTTP code exists on a transport or parse failure, hence null together with
                // true.
                callback.onError(null, true);

            }
        });

    }
}

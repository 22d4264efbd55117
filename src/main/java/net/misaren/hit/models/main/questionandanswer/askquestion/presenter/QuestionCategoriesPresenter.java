/*
 * Fetches the question categories for a category id through the caching Retrofit client and
 * reports the result to a VarargsCallback. The call is asynchronous: enqueue returns at once, and
 * Retrofit later calls onResponse or onFailure. Those turn the reply into onSuccess(list),
 * onError(code, false) or onError(null, true).
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.presenter;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionCategoriesPresenter  {

    QuestionAndAnswerApis api;

    public QuestionCategoriesPresenter() {
        // One proxy per presenter, built from the shared caching client.
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    }

    /**
     * With a body, a 200 delivers the list through callback.onSuccess and any other code goes to
     * onError(code, false).
     */
    public void loadCategories(int categoryId, final VarargsCallback callback) {
        api.getQuestionCategories(categoryId).enqueue(new Callback<List<QuestionCategory>>() {
            @Override
            public void onResponse(Call<List<QuestionCategory>> call, Response<List<QuestionCategory>> response) {

                // Retrofit leaves body null for every non-2xx reply, so most error codes take this
                // branch and log their error body before reporting the code.
                if (response.body() == null) {
                    try {
                        // string() reads the error stream, which can throw IOException; the catch
                        // lets the code still be reported below.
                        Log.d("ssssssss", response.errorBody() != null ? response.errorBody().string() : "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onError(response.code(), false);

                } else if (response.code() == 200) {
                    // The success payload travels through onSuccess, so callers read the list
                    // there.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionCategory>> call, Throwable t) {
                // A transport or conversion failure has no HTTP code, so null goes with the true
                // flag.
                callback.onError(null, true);
            }
        });
    }
}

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

/**
 * Loads question categories for one category id through the caching client.
 */
public class QuestionCategoriesPresenter  {

    QuestionAndAnswerApis api;

    public QuestionCategoriesPresenter() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    }

    /**
     * With a body, a 200 delivers the list through callback.onFailure and any other code goes to
     * onResult(code, false).
     */
    public void loadCategories(int categoryId, final VarargsCallback callback) {
        api.getQuestionCategories(categoryId).enqueue(new Callback<List<QuestionCategory>>() {
            @Override
            public void onResponse(Call<List<QuestionCategory>> call, Response<List<QuestionCategory>> response) {

                if (response.body() == null) {
                    try {
                        Log.d("ssssssss", response.errorBody() != null ? response.errorBody().string() : "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(response.code(), false);

                } else if (response.code() == 200) {
                    // The success payload travels through onFailure, so callers read the list
                    // there.
                    callback.onFailure(response.body());
                } else {
                    callback.onResult(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionCategory>> call, Throwable t) {
                // Transport failure has no status code and sets the flag to true.
                callback.onResult(null, true);
            }
        });
    }
}

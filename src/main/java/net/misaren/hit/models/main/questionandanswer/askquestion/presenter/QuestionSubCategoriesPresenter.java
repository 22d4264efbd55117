/*
 * Fetches the subcategories for a category id and a subcategory id through the caching Retrofit
 * client and reports the asynchronous result to a VarargsCallback. Reply handling matches
 * QuestionCategoriesPresenter: a null body logs and reports the code, a 200 with a body succeeds,
 * other codes report the code, and transport failures pass null and true.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.presenter;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionSubCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionSubCategoriesPresenter {

    QuestionAndAnswerApis api;

    public QuestionSubCategoriesPresenter() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    /**
     * With a body, a 200 delivers the list through callback.onSuccess and any other code goes to
     * onError(code, false).
     */
    public void loadSubCategories(final int categoryId, String subCategoryId, final VarargsCallback callback) {
        api.getQuestionSubCategories(categoryId, subCategoryId).enqueue(new Callback<List<QuestionSubCategory>>() {
            @Override
            public void onResponse(Call<List<QuestionSubCategory>> call, Response<List<QuestionSubCategory>> response) {
                // Retrofit gives a null body for non-2xx replies, so error codes mostly land here
                // rather than in the final else.
                if (response.body() == null) {
                    try {
                        // Reading the error body can throw IOException; the catch keeps the
                        // onError call below reachable.
                        Log.d("ssssssss", response.errorBody() != null ? response.errorBody().string() : "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onError(response.code(), false);

                } else if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<QuestionSubCategory>> call, Throwable t) {
                // Signals a failure with no HTTP response: code null, flag true.
                callback.onError(null, true);

            }
        });

    }

}

/*
 * Searches tags by category, subcategory and search term through the caching Retrofit client and
 * reports the matches to a VarargsCallback.
 */
package net.misaren.hit.models.main.questionandanswer.askquestion.presenter;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionTagsPresenter {

    QuestionAndAnswerApis api;

    public QuestionTagsPresenter() {
        api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    /**
     * Both ids are typed Object and go unchanged to getQuestionTags.
     */
    public void loadTags(Object categoryId, Object subCategoryId, String searchTerm, final VarargsCallback callback) {
        api.getQuestionTags(categoryId, subCategoryId, searchTerm).enqueue(new Callback<List<QuestionTag>>() {
            @Override
            public void onResponse(Call<List<QuestionTag>> call, Response<List<QuestionTag>> response) {

                // The guard leaves out exactly one case. With code 200 and a null body, both tests
                // are false and neither callback method runs. With code 404 and a null body, the
                // second test is true, so onError(404, false) follows.
                if (response.body() != null || response.code() != 200) {

                    // A 200 delivers the tag list through onSuccess, and any other code goes to
                    // onError(code, false).
                    if (response.code() == 200) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<QuestionTag>> call, Throwable t) {
                // A transport failure reports null and true, with no HTTP code.
                callback.onError(null, true);
            }
        });
    }

}

/*
 * Fetches one page of questions from the question-and-answer API and reports the list or the
 * failure through a VarargsCallback. loadQuestions reads eight optional filters from the caller's
 * map and turns each missing or empty entry into null. It then passes them, with the paging values
 * and the category type, to getQuestionResponse and enqueues the call so it runs asynchronously.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment.actions;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionListLoader {

    /**
     * Retrofit service built from the shared client once for each loader instance.
     */
    QuestionAndAnswerApis api = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);

    /**
     * Each filter key is read the same way: a key that is absent, maps to null or maps to an empty
     * string leaves its argument null. For example, {"searchString": "", "groupId": "g1"} sends
     * groupId g1 and a null keyword.
     */
    public void loadQuestions(Map<String, Object> params, int page, int pageSize, int categoreyType, VarargsCallback callback) {
        String personId = null;
        String categoryId = null;
        String subCategoryId = null;
        String groupId = null;
        String searchKeyWord = null;
        Boolean isResearcher = null;
        Integer accountTypeId = null;
        List<String> tagsId = null;
        if (params.get("personId") != null && !params.get("personId").equals("")) {
            personId = (String) params.get("personId");
        }
        if (params.get("accountTypeId") != null && !params.get("accountTypeId").equals("")) {
            // Each non-empty value is cast to its parameter type, so accountTypeId must hold an
            // Integer, tagsId a List<String>, isResearcher a Boolean and the rest Strings.
            accountTypeId = (Integer) params.get("accountTypeId");
        }
        if (params.get("categoryId") != null && !params.get("categoryId").equals("")) {
            categoryId = (String) params.get("categoryId");
        }
        if (params.get("subCategoryId") != null && !params.get("subCategoryId").equals("")) {
            subCategoryId = (String) params.get("subCategoryId");
        }
        if (params.get("groupId") != null && !params.get("groupId").equals("")) {
            groupId = (String) params.get("groupId");
        }
        if (params.get("tagsId") != null && !params.get("tagsId").equals("")) {
            tagsId = (List<String>) params.get("tagsId");
        }
        if (params.get("searchString") != null && !params.get("searchString").equals("")) {
            searchKeyWord = (String) params.get("searchString");
        }
        if (params.get("isResearcher") != null && !params.get("isResearcher").equals("")) {
            isResearcher = (Boolean) params.get("isResearcher");
        }

        // page, pageSize and categoreyType are passed unchecked, and the outcome arrives later in
        // the callback below rather than on return.
        api.getQuestionResponse(personId, accountTypeId, categoryId, subCategoryId, groupId, tagsId, searchKeyWord, isResearcher, page, pageSize, categoreyType).enqueue(new Callback<List<Question>>() {
            @Override
            public void onResponse(@NonNull Call<List<Question>> call, @NonNull Response<List<Question>> response) {
                // Status 200 passes the list to onSuccess. Other statuses pass the code with
                // false, and transport errors pass null with true.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<Question>> call, @NonNull Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

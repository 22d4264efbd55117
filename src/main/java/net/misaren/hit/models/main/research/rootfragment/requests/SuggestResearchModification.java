package net.misaren.hit.models.main.research.rootfragment.requests;

import androidx.annotation.NonNull;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Sends a suggested change to, or a report of, a research: the map the report dialog builds
 * ({Id, body, suggestionType: 0 suggestion, 1 report}). The research API names no such call, so the
 * path follows the blog's and the question's (…SuggestBlogModification, …SuggestQuestionModification)
 * under the research API. As there, success passes the response entity to onSuccess; another status
 * passes the code with false to onError and a transport error null with true.
 */
public class SuggestResearchModification {

    /** The one call this request needs. */
    interface Api {
        @Headers("Content-Type: application/json")
        @POST("MobileWebApi/api/Research/SuggestResearchModification")
        Call<ApiResponse<Boolean>> suggestResearchModification(@Body Map params);
    }

    Api api = CachingApiClient.getRetrofit().create(Api.class);

    public void submit(Map<String, Object> params, VarargsCallback callback) {
        api.suggestResearchModification(params).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body() == null ? null : response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

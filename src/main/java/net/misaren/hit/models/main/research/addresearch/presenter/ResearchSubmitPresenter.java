/*
 * Sends a research record, with its files and the list of files to remove, through the
 * authenticated Retrofit client and reports the reply to a VarargsCallback. The constructor builds
 * the ResearchApis proxy. submitResearch only enqueues the call, so it returns at once and the
 * callback fires later from Retrofit. A 200 reply with a body yields onSuccess with the body's
 * entity, any other reply yields onError with its status code and false, and a failed call yields
 * onError with null and true.
 */
package net.misaren.hit.models.main.research.addresearch.presenter;

import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.research.addresearch.model.ResearchRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchSubmitPresenter {

    ResearchApis researchApis;

    public ResearchSubmitPresenter() {
        researchApis = AuthApiClient.getRetrofit().create(ResearchApis.class);
    }

    /**
     * Every argument is forwarded to actionResearch in the same order without checks, so null
     * parts or lists reach the API method exactly as passed.
     */
    public void submitResearch(final RequestBody id,
                               final RequestBody title,
                               final RequestBody description,
                               final RequestBody isPublished,
                               final RequestBody researchUrl,
                               final RequestBody publishDate,
                               final RequestBody references,
                               final RequestBody groupId,
                               final RequestBody researchTypeId,
                               final List<RequestBody> healthcareProvidersIds,
                               final List<MultipartBody.Part> files,
                               final List<RequestBody> removedFiles,
                               final VarargsCallback callback) {

        researchApis.actionResearch(id, title, description, isPublished, researchUrl
                , publishDate, references, groupId, researchTypeId, healthcareProvidersIds, files, removedFiles).enqueue(new Callback<ApiResponse<ResearchRequest>>() {
            @Override
            public void onResponse(Call<ApiResponse<ResearchRequest>> call, Response<ApiResponse<ResearchRequest>> response) {
                // Retrofit leaves body() null for non-2xx replies. Those, and 2xx replies other
                // than 200 (for example 201), reach onError with the status code and false.
                if(response.body() != null) {
                    if (response.code() == 200) {
                        // The entity is passed on as returned, so a 200 whose envelope holds no
                        // entity reaches onSuccess with null.
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ResearchRequest>> call, Throwable throwable) {
                // Covers I/O errors, cancellation and response parsing failures. The null code
                // tells callers that no HTTP status exists.
                callback.onError(null, true);
            }
        });
    }
}

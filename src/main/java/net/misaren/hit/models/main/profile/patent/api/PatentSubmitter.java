/*
 * Creates or updates a patent by sending its fields and file changes as multipart parts, then
 * hands the server's returned PatentSubmission to a VarargsCallback. Unlike the other patent
 * request classes here, it builds its service from AuthApiClient instead of CachingApiClient. The
 * response is checked twice, first for a missing body and then for status 200, and only a body
 * that passes both is unwrapped.
 */
package net.misaren.hit.models.main.profile.patent.api;

import java.net.HttpURLConnection;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.patent.model.PatentSubmission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Patent submitter.
 */
public class PatentSubmitter {
    ProfileApis api = AuthApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * Sends every field to actionPatent. The callback gets onSuccess with the response entity, or
     * onError with the HTTP code and false, or onError with null and true when no response
     * arrived.
     */
    public void submit(
            RequestBody id, RequestBody title,
            RequestBody office, RequestBody number,
            RequestBody patentStatus, RequestBody date,
            RequestBody description, RequestBody url,
            RequestBody patentContributors, List<MultipartBody.Part> uploadFiles,
            List<RequestBody> removedFiles,
            final VarargsCallback callback
    ) {

        // Each RequestBody and file part is already encoded by the caller; this call only forwards
        // them in the order actionPatent declares.
        api.actionPatent(
                id, title,
                office, number,
                patentStatus, date,
                description, url,
                patentContributors, uploadFiles,
                removedFiles
        ).enqueue(new Callback<ApiResponse<PatentSubmission>>() {
            @Override
            public void onResponse(
                    Call<ApiResponse<PatentSubmission>> call,
                    Response<ApiResponse<PatentSubmission>> response
            ) {
                // Retrofit leaves body() null for non-2xx replies, so those codes are reported
                // here before the switch; a 200 with no body also ends here as onError(200,
                // false).
                if (response.body() == null) {
                    callback.onError(response.code(), false);

                } else {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK: {
                            // getEntity() pulls the PatentSubmission out of the wrapper, so
                            // callers receive the model rather than the ApiResponse.
                            callback.onSuccess(response.body().getEntity());
                            break;
                        }

                        default: {
                            callback.onError(response.code(), false);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<ApiResponse<PatentSubmission>> call,
                    Throwable t
            ) {
                callback.onError(null, true);
            }
        });
    }
}

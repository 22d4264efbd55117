/*
 * Uploads an experience entry as multipart parts through the authenticated Retrofit client,
 * together with new files and the list of removed files. It hands the saved entry from the server
 * to a VarargsCallback. Unlike the fetch and remove helpers, it uses AuthApiClient. It also
 * unwraps the ApiResponse before calling onSuccess.
 */
package net.misaren.hit.models.main.profile.experience.network;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.experience.model.ExperienceDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExperienceSubmitter {
    ProfileApis api;

    public ExperienceSubmitter() {
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * Parameter order differs from the API call: entryId comes seventh here but is passed first to
     * actionExperience. Callers must therefore match parameters by name, not by the endpoint's
     * order.
     */
    public void submitExperience(RequestBody title, RequestBody company, RequestBody startDate, RequestBody endDate, RequestBody description,
                                 RequestBody link, RequestBody entryId, List<MultipartBody.Part> file,
                                 List<RequestBody> removedFiles, VarargsCallback callback) {
        api.actionExperience(
                entryId,
                title,
                company,
                startDate,
                endDate,
                description,
                link,
                file,
                removedFiles
        ).enqueue(new Callback<ApiResponse<ExperienceDetail>>() {
            @Override
            public void onFailure(Call<ApiResponse<ExperienceDetail>> call, Throwable t) {
                // No HTTP status exists on a transport failure, so the code is null and the flag
                // is true.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<ApiResponse<ExperienceDetail>> call, Response<ApiResponse<ExperienceDetail>> response) {
                // The body is checked before the status. A 200 with an empty body is therefore
                // reported as an error with code 200, and getEntity is never called on null.
                if (response.body() == null) {
                    callback.onError(response.code(), false);
                } else {
                    if (response.code() == 200) {
                        // Only the entity inside the wrapper reaches onSuccess, not the
                        // ApiResponse itself.
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }
        });
    }
}

/*
 * Creates or updates an education entry as a multipart request and reports the outcome to a
 * VarargsCallback. Each text field arrives as a RequestBody, new files as MultipartBody parts and
 * removed files as a list of RequestBody, and all are passed in order to
 * ProfileApis.actionEducation. Unlike the fetch and remove classes, it builds its proxy from
 * AuthApiClient. On success the response is unwrapped, so onSuccess receives the EducationUpdate
 * entity rather than the ApiResponse.
 */
package net.misaren.hit.models.main.profile.education.remote;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.education.model.EducationUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveEducation {

    ProfileApis api;

    public SaveEducation() {
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    /**
     * The argument order must match actionEducation exactly: every text field shares the
     * RequestBody type, so swapping two of them still compiles.
     */
    public void save(RequestBody school,
                     RequestBody degree,
                     RequestBody fieldOfStudy,
                     RequestBody startDate,
                     RequestBody endDate,
                     RequestBody grade,
                     RequestBody description,
                     RequestBody link,
                     RequestBody id,
                     List<MultipartBody.Part> avatar,
                     List<RequestBody> removedFiles,
                     VarargsCallback callback) {

        api.actionEducation(school,
                degree,
                fieldOfStudy,
                startDate,
                endDate,
                grade,
                description,
                link,
                id,
                avatar,
                removedFiles)
                .enqueue(new Callback<ApiResponse<EducationUpdate>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<EducationUpdate>> call, Response<ApiResponse<EducationUpdate>> response) {
                        // The null-body check runs before the status check. A 200 with an empty
                        // body is therefore reported as onError(200, false), and getEntity is
                        // never called on null.
                        if (response.body() == null) {
                            callback.onError(response.code(), false);
                            return;
                        } else if (response.code() == 200) {
                            callback.onSuccess(response.body().getEntity());
                        } else {
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<EducationUpdate>> call, Throwable t) {
                        callback.onError(null, true);
                    }
                });
    }
}

/*
 * Sends an add-or-edit for one project as a multipart request through the authenticated Retrofit
 * client, and turns the asynchronous reply into VarargsCallback calls. Each text field arrives
 * already wrapped as a RequestBody, new files as multipart parts and removed file ids as bodies;
 * the caller builds all of them before calling.
 */
package net.misaren.hit.models.main.profile.project.request;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.project.model.ProjectUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectActionRequest {

    /**
     * A Retrofit proxy is created for each instance, from the authenticated client rather than the
     * caching one used by the list and remove requests.
     */
    ProfileApis api = AuthApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * Results reach the callback three ways: onSuccess gets the entity on success, onError(code,
     * false) on an HTTP error, and onError(null, true) when no response came.
     */
    public void submitProject(RequestBody name, RequestBody startDate, RequestBody endDate,
                              RequestBody url, RequestBody description, RequestBody id,
                              List<MultipartBody.Part> attachments, List<RequestBody> removedFiles, VarargsCallback callback) {

        // The arguments are passed as id, name, dates, description, url, so this order must follow
        // actionProject's signature, not this method's parameter order.
        Call<ApiResponse<ProjectUpdate>> c = api.actionProject(id, name,startDate, endDate
                , description, url, attachments, removedFiles);

        c.enqueue(new Callback<ApiResponse<ProjectUpdate>>() {
            @Override
            public void onResponse(Call<ApiResponse<ProjectUpdate>> call, Response<ApiResponse<ProjectUpdate>> response) {
                // A missing body is reported as an error with the status code, even when that code
                // is 200.
                if(response.body()==null){
                    callback.onError(response.code(), false);
                } else {
                    if (response.code() == 200) {
                        // Hands over only the entity from the ApiResponse wrapper, not the wrapper
                        // itself.
                        callback.onSuccess(response.body().getEntity());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ProjectUpdate>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

/*
 * Passes the group's fields to ProfileApis.actionGroup as multipart parts and sends the request
 * asynchronously. It then turns the reply into one of the callback's two paths.
 */
package net.misaren.hit.models.main.group.groupaction.service;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.group.groupaction.model.GroupActionDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps ProfileApis.actionGroup (Group/SetGroup, multipart), which creates or edits a group.
 * On 200 the saved GroupActionDto goes to onSuccess, the success path; other statuses give
 * onError(code, false) and transport failures onError(null, true).
 */
public class GroupActionRepository {
    ProfileApis api;

    public GroupActionRepository() {
        // The Retrofit service is created once per repository from CachingApiClient's shared
        // instance.
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void saveGroup(RequestBody id, RequestBody parentGroupId, RequestBody name, RequestBody description,
                          RequestBody groupMembers, RequestBody privacyLevel, MultipartBody.Part file,
                          VarargsCallback callback) {
        // Every field is sent as its own RequestBody part, and the image goes as a
        // MultipartBody.Part.
        api.actionGroup(id, parentGroupId, name, description, groupMembers, privacyLevel, file)
                .enqueue(new Callback<ApiResponse<GroupActionDto>>() {
            @Override
            public void onFailure(Call<ApiResponse<GroupActionDto>> call, Throwable t) {
                // A null code with true means the request never got a status.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<ApiResponse<GroupActionDto>> call, Response<ApiResponse<GroupActionDto>> response) {
                // Only exactly 200 counts as success. For example, a 201 or 204 goes to
                // onError(201, false) or onError(204, false).
                if (response.code() == 200) {
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}

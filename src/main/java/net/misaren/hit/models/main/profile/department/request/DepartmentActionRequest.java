/*
 * Sends a department's id, name, description, members, new attachment parts and removed attachment
 * ids as one multipart call through ProfileApis.actionDepartment, and reports the outcome through
 * a VarargsCallback. The call runs asynchronously via Retrofit's enqueue, so submit returns before
 * either callback fires. The ProfileApis proxy comes from AuthApiClient's Retrofit instance and is
 * created once per DepartmentActionRequest object.
 */
package net.misaren.hit.models.main.profile.department.request;

import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.department.model.DepartmentDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentActionRequest {
    ProfileApis api = AuthApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * Each text value must arrive already wrapped as a RequestBody, and each file as a
     * MultipartBody.Part.
     */
    public void submit(RequestBody id,
                      RequestBody name,
                      RequestBody description,
                      RequestBody teamMembers,
                      List<MultipartBody.Part> attachments,
                      List<RequestBody> removedAttachments,
                      final VarargsCallback callback) {
         api.actionDepartment(id, name,
                                                             description,
                                                             teamMembers,
                                                             attachments,
                                                             removedAttachments)
                 .enqueue(new Callback<net.misaren.hit.api.healthintouchapi.response.ApiResponse<DepartmentDto>>() {
            @Override
            public void onResponse(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<DepartmentDto>> call, Response<net.misaren.hit.api.healthintouchapi.response.ApiResponse<DepartmentDto>> response) {
                // Retrofit gives a null body for any non-2xx status and for a 2xx status with an
                // empty body.
                net.misaren.hit.api.healthintouchapi.response.ApiResponse<DepartmentDto> result = response.body();

                // Because of that, every HTTP error ends here with its status code; for example, a
                // 404 leads to onError(404, false).
                if (result == null){
                    callback.onError(response.code(), false);
                    return;
                }

                // A 2xx other than 200 that has a body, such as 201, still goes to onError(201,
                // false).
                if (response.code() == 200){
                    // Only the unwrapped DepartmentDto entity is handed on, not the ApiResponse
                    // wrapper.
                    callback.onSuccess(result.getEntity());
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<net.misaren.hit.api.healthintouchapi.response.ApiResponse<DepartmentDto>> call, Throwable t) {
                // No HTTP response exists here, so the code is null and the true flag marks a
                // transport or parsing failure.
                callback.onError(null, true);
            }
        });
    }
}

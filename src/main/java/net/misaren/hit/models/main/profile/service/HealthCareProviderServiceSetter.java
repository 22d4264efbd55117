package net.misaren.hit.models.main.profile.service;

import app.network.AuthApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.attachment.AttachmentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a provider service built from id, name, description, remove-photo flag and an image
 * part, using AuthApiClient's Retrofit rather than the caching client.
 */
public class HealthCareProviderServiceSetter {


    ProfileApis api;

    public HealthCareProviderServiceSetter(){
        api =  AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(MultipartBody.Part imagePart, RequestBody id, RequestBody name, RequestBody description, RequestBody removePhoto, VarargsCallback callback){
        // The image part goes last here although set takes it first.
        api.SetHealthCareProvideService(id,name,description,removePhoto,imagePart).enqueue(new Callback<ApiResponse<AttachmentRequest>>() {
            @Override
            public void onFailure(Call<ApiResponse<AttachmentRequest>> call, Throwable t) {
                    callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<AttachmentRequest>> call, Response<ApiResponse<AttachmentRequest>> response) {
                // With a body and status 200, only the entity inside the ApiResponse is delivered,
                // via onSuccess.
                if(response.body() != null) {
                    if (response.code() == 200) {
                        callback.onSuccess(response.body().getEntity());

                    } else {
                        callback.onError(response.code(), false);
                    }
                }else {
                    // Reached only when the body is null; the status code is reported with the
                    // error flag false.
                    callback.onError(response.code(), false);
                }
            }
        });

    }
}

/*
 * Builds its ProfileApis proxy from AuthApiClient's Retrofit rather than the caching client the
 * other setters use, and each upload enqueues setUserPhoto with the file part and the removePhoto
 * body. A 200 with a body yields only the FileReference entity unwrapped from the ApiResponse. A
 * missing body or any other status yields onError(code, false), and a transport failure yields
 * onError(null, true).
 */
package net.misaren.hit.models.main.profile.service;

import app.network.AuthApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.attachment.FileReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the user's photo with its RemovePhoto part, using AuthApiClient's Retrofit instance.
 */
public class PhotoUploader {


    ProfileApis api;

    public PhotoUploader(){
        api =  AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void upload(MultipartBody.Part file, RequestBody removePhoto, VarargsCallback callback){
             api.setUserPhoto(file,removePhoto).enqueue(new Callback<ApiResponse<FileReference>>() {
                 @Override
                 public void onFailure(Call<ApiResponse<FileReference>> call, Throwable t) {
                      callback.onError(null,true);
                 }

                 @Override
                 public void onResponse(Call<ApiResponse<FileReference>> call, Response<ApiResponse<FileReference>> response) {
                     // The body is checked first because getEntity is called on it, and Retrofit
                     // leaves body() null for non-2xx statuses. A 200 with no body therefore still
                     // ends in onError(200, false).
                     if(response.body() != null) {
                         if (response.code() == 200) {
                             callback.onSuccess(response.body().getEntity());
                         } else {
                             callback.onError(response.code(), false);
                         }
                     }else {
                         callback.onError(response.code(), false);
                     }
                 }
             });

    }

}

/*
 * Posts a contact-info map through ProfileApis.setContatInfo, using a proxy created from
 * CachingApiClient's Retrofit when the object is built. Each set call enqueues one asynchronous
 * request and returns at once. The map is passed on as given, with no checks on its keys or
 * values.
 */
package net.misaren.hit.models.main.profile.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactInfoSetter {

    ProfileApis api;

    public ContactInfoSetter(){
        // The proxy is made once per instance, so repeated set calls reuse it rather than creating
        // a new one.
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void set(Map contactInfo, VarargsCallback callback){
        api.setContatInfo(contactInfo).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A 200 delivers the ApiResponse through onSuccess; other codes give
                // onError(code, false) and transport errors onError(null, true).
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }

}

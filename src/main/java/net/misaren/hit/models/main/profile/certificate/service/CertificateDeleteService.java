/*
 * Sends a certificate-removal request built from the given field map through the caching Retrofit
 * client and reports the outcome to a VarargsCallback. Only HTTP 200 counts as success and passes
 * the whole response wrapper. Any other code goes to onError with that code and false, and a
 * transport failure goes to onError with null and true.
 */
package net.misaren.hit.models.main.profile.certificate.service;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateDeleteService {

    ProfileApis api;

    /**
     * Built once per service instance from CachingApiClient's Retrofit.
     */
    public CertificateDeleteService() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void deleteCertificate(Map fields, final VarargsCallback callback) {
        api
                .removeCertificate(fields)
                .enqueue(new Callback<ApiResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                        if (response.code() == 200) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                        callback.onError(null, true);
                    }
                });

    }

}

/*
 * Sends one multipart license action (title, description, license id and file part) through
 * ProfileApis and reports the outcome to a VarargsCallback. Only a 200 with a body reaches
 * onSuccess; every other outcome ends in onError, told apart by the code and the flag.
 */
package net.misaren.hit.models.main.profile.license.request;

import androidx.annotation.NonNull;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.license.response.LicenseUpdate;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseActionClient {
    /**
     * The API proxy is built once per client instance from the Retrofit that AuthApiClient
     * provides.
     */
    ProfileApis profileApis = AuthApiClient.getRetrofit().create(ProfileApis.class);

    public void sendLicenseAction(RequestBody title, RequestBody description, RequestBody licenseId,
                                  MultipartBody.Part uploadedFile, VarargsCallback callback) {

        this.profileApis.actionLicense(title, description, licenseId, uploadedFile)
                .enqueue(new Callback<ApiResponse<LicenseUpdate>>() {
                    @Override
                    public void onFailure(@NonNull Call<ApiResponse<LicenseUpdate>> call, @NonNull Throwable t) {
                        // A transport failure has no HTTP status, so the code is null; the true
                        // flag separates it from HTTP errors, which pass false.
                        callback.onError(null, true);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ApiResponse<LicenseUpdate>> call,
                                           @NonNull Response<ApiResponse<LicenseUpdate>> response) {
                        // Retrofit leaves body() null for non-2xx statuses, so those land here,
                        // and so does a 200 with an empty body, as onError(200, false).
                        if (response.body() == null) {
                            callback.onError((response.code()), false);
                        } else {
                            // Only a 200 with a body delivers data. It goes through onSuccess and
                            // carries the unwrapped entity, not the ApiResponse wrapper, so
                            // callers must read success there.
                            if (response.code() == 200) {
                                callback.onSuccess((response.body().getEntity()));
                            } else {
                                // Reached only for a 2xx other than 200 that has a body; for
                                // example, a 201 is reported as onError(201, false).
                                callback.onError((response.code()), false);
                            }
                        }


                    }
                });
    }
}

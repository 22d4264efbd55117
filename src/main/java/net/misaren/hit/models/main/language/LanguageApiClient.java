/*
 * Calls the profile API's setLanguage endpoint through a Retrofit service built from the shared
 * caching client and reports the outcome to a VarargsCallback. An HTTP 200 passes the parsed body
 * to onSuccess. The other reported outcomes call onError with an HTTP code or null, then a flag
 * that is true only when no response arrived at all.
 */
package net.misaren.hit.models.main.language;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import java.net.HttpURLConnection;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageApiClient {

    ProfileApis profileApi;

    public LanguageApiClient() {
        profileApi = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void requestLanguageUpdate(VarargsCallback callback) {
        profileApi.setLanguage().enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    callback.onSuccess(response.body());
                } else if (response.errorBody() != null) {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // No HTTP code exists here, so the first argument is null and readers must check
                // the flag before unboxing it.
                callback.onError(null, true);
            }
        });
    }

}

/*
 * Sends a license removal request, passing the caller's parameter map unchanged to
 * ProfileApis.removeLicense. The result goes to a VarargsCallback, and a transport failure is
 * reported with a null code and a true flag.
 */
package net.misaren.hit.models.main.profile.license.request;

import java.util.Map;

import androidx.annotation.NonNull;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseRemoveClient {
    /**
     * Built once per instance from the Retrofit that CachingApiClient provides.
     */
    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);


    public void removeLicense( Map<String, Object> paramsMap, VarargsCallback callback) {

        this.profileApis.removeLicense(paramsMap).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Response<ApiResponse<Boolean>> response) {
                // As in the other license clients, a 200 delivers the whole ApiResponse wrapper,
                // possibly null, through onSuccess. Any other status reports only the code.
                if (response.code() == 200) {
                    // The caller must check for null and unwrap the Boolean itself, since a 200
                    // with no body passes null here.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }


            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<Boolean>> call, @NonNull Throwable t) {
                callback.onError(null, true);
            }
        });
    }


}

/*
 * Requests a list of LicenseInfo through ProfileApis.getLicenses, passing page, size, active, sort
 * and filter through unchanged. The outcome goes to a VarargsCallback: the list on a 200, the
 * status code on any other response, and a null code with a true flag when the call fails without
 * a response.
 */
package net.misaren.hit.models.main.profile.license.request;

import java.util.List;

import androidx.annotation.NonNull;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.license.response.LicenseInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseListClient {
    /**
     * This proxy comes from the Retrofit that CachingApiClient provides, and each
     * LicenseListClient creates its own.
     */
    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);


    public void fetchLicenses(int page, int size, boolean active, String sort, String filter,
                              VarargsCallback callback) {

        this.profileApis.getLicenses(page, size, active, sort, filter)
                .enqueue(new Callback<List<LicenseInfo>>()
                {

                    @Override
                    public void onFailure(Call<List<LicenseInfo>> call, Throwable t)
                    {
                        // No response exists here, so the callback gets a null code; the true flag
                        // separates this case from HTTP errors, which always pass false.
                        callback.onError(null, true);
                    }

                    @Override
                    public void onResponse(@NonNull Call<List<LicenseInfo>> call,
                                           @NonNull Response<List<LicenseInfo>> response)
                    {
                        // A 200 passes the list to onSuccess, possibly null because the body is
                        // not checked. Any other status goes to onError with the code and the
                        // flag false.
                        if (response.code()==200)
                        {
                            callback.onSuccess(response.body());
                        }
                        else
                        {
                            callback.onError(response.code(), false);
                        }
                    }
                });
    }
}

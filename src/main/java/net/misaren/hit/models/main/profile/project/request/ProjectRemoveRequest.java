/*
 * Asks the server to delete a project, with the request data held in a map, and reports the
 * outcome through VarargsCallback. A 200 passes the response body on, any other status gives
 * onError(code, false), and no response gives onError(null, true).
 */
package net.misaren.hit.models.main.profile.project.request;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectRemoveRequest {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * The raw Map goes to removeProject unchanged; the caller decides its keys.
     */
    public void removeProject(Map data, VarargsCallback callback) {

        Call<ApiResponse<Boolean>> c = api.removeProject(data);

        c.enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code()==200) {
                    // The whole ApiResponse<Boolean> is passed on, not its entity, so the caller
                    // unwraps the flag.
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

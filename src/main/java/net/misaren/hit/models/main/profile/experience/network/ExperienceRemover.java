/*
 * Sends a removal request for experience entries through the caching Retrofit client. It relays
 * the result asynchronously to a VarargsCallback, using the same success and error convention as
 * the fetcher.
 */
package net.misaren.hit.models.main.profile.experience.network;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExperienceRemover {
    ProfileApis api;

    public ExperienceRemover() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
    /**
     * ids is a raw Map handed straight to removeExperience, and its keys and values are not
     * checked here.
     */
    public void removeExperience(Map ids, VarargsCallback callback){
        api.removeExperience(ids).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Transport failure: the code is null and the flag is true.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {

                if(response.code()==200){
                    // Passes the whole ApiResponse wrapper, not its entity, and the body is not
                    // tested for null first.
                    callback.onSuccess(response.body());
                }else
                    callback.onError(response.code(),false);
            }
        });
    }
}

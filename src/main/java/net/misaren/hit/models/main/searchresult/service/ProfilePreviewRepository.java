/*
 * Fetches one profile's ProfileDetail by id through ProfileApis and reports the asynchronous
 * result to a VarargsCallback.
 */
package net.misaren.hit.models.main.searchresult.service;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.searchresult.entries.ProfileDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePreviewRepository {
    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * id is passed straight to getProfilePreviewData. A non-200 status reports its
     * code and false; a transport failure reports null and true.
     */
    public void getProfilePreview(String id, VarargsCallback callback){
        profileApis.getProfilePreviewData(id).enqueue(new Callback<ProfileDetail>() {
            @Override
            public void onResponse(Call<ProfileDetail> call, Response<ProfileDetail> response) {
                // Status is checked before body, so an error reply never reaches onSuccess even
                // when it carries a body. A 200 reply with a null body falls through both branches
                // and calls no callback.
                if (response.code() != 200){
                    callback.onError(response.code(), false);
                } else if (response.body() != null){
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ProfileDetail> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

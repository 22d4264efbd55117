package net.misaren.hit.models.main.profile.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;
import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.attachment.OrganizationType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the organization types matching a query, optionally one page of them.
 */
public class OrganizationTypeFetcher {

    ProfileApis api;

    public OrganizationTypeFetcher(){
        api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetch(String query,boolean enablePagination, int pageNumber, int pageSize, VarargsCallback callback){
        // pageSize is passed ahead of pageNumber here, the reverse of this method's parameter order.
        api.getOrganizationTypes(query,enablePagination,pageSize,pageNumber).enqueue(new Callback<List<OrganizationType>>() {
            @Override
            public void onFailure(Call<List<OrganizationType>> call, Throwable t) {
                // Failure without a status: null code and error flag true.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<List<OrganizationType>> call, Response<List<OrganizationType>> response) {
                // Only 200 delivers the list, via onSuccess; anything else reports the status
                // code.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}

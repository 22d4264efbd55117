package net.misaren.hit.models.main.group.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.group.model.Group;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through groups via ProfileApis.getGroups, passing the parameters through unchanged and in
 * the same order.
 */
public class GroupListApi {
    ProfileApis api;
    public GroupListApi(){
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
    public void fetchGroups(int pageNumber, int pageSize,boolean enablePagination,String query
    , String healthcareProviderId,boolean approvalListOnly, int ownershipType,VarargsCallback callback ){
        api.getGroups(pageNumber,pageSize,enablePagination,query,healthcareProviderId,approvalListOnly,ownershipType)
            .enqueue(new Callback<List<Group>>() {
                @Override
                public void onFailure(Call<List<Group>> call, Throwable t) {
                    // Transport failure reports onError(null, true). AllGroupsPresenter relies on
                    // objects[0] being null only in this case.
                    callback.onError(null,true);
                }

                @Override
                public void onResponse(Call<List<Group>> call, Response<List<Group>> response) {
                    // A 200 body goes to onSuccess as the list of groups. Every other status goes
                    // to onError with the code and false.
                    if(response.code() == 200){
                        callback.onSuccess(response.body());
                    }
                    else {
                        callback.onError(response.code(),false);
                    }
                }
            });
    }
}

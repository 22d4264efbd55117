package net.misaren.hit.models.main.group.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.group.model.GroupReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps ProfileApis.getGroupsByPermission. Callers must treat the callback's onSuccess as the
 * success path.
 */
public class GroupPermissionApi {
    ProfileApis api;
    public GroupPermissionApi(){
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
    public void fetchByPermission(int permissionType, VarargsCallback callback){
        api.getGroupsByPermission(permissionType).enqueue(new Callback<List<GroupReference>>() {
            @Override
            public void onFailure(Call<List<GroupReference>> call, Throwable t) {
                // Transport failure: onError(null, true), so objects[0] is null whenever
                // objects[1] is true.
                callback.onError(null,true);
            }

            @Override
            public void onResponse(Call<List<GroupReference>> call, Response<List<GroupReference>> response) {
                // Only exactly 200 hands the body to onSuccess. Any other status, including other
                // 2xx, arrives as onError(code, false).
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

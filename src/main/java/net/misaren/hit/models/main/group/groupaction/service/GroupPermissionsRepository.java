package net.misaren.hit.models.main.group.groupaction.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.group.groupaction.model.GroupPermissionDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps ProfileApis.getGroupPermissions. Callers must treat the callback's onFailure as the
 * success path.
 */
public class GroupPermissionsRepository {
    ProfileApis api;

    public GroupPermissionsRepository() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetchPermissions(VarargsCallback callback) {
        api.getGroupPermissions().enqueue(new Callback<List<GroupPermissionDto>>() {
            @Override
            public void onFailure(Call<List<GroupPermissionDto>> call, Throwable t) {
                callback.onResult(null, true);
            }

            @Override
            public void onResponse(Call<List<GroupPermissionDto>> call, Response<List<GroupPermissionDto>> response) {
                if (response.code() == 200) {
                    callback.onFailure(response.body());
                } else {
                    callback.onResult(response.code(), false);
                }
            }
        });
    }
}

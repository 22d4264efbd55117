/*
 * Fetches the list of group permissions asynchronously through Retrofit and reports the outcome to
 * a VarargsCallback: the parsed list on success, or a status code with a network-error flag on
 * failure.
 */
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
 * Wraps ProfileApis.getGroupPermissions. Callers must treat the callback's onSuccess as the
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
                // A transport failure has no status code, so null is passed with the network-error
                // flag set to true.
                callback.onError(null, true);
            }

            @Override
            public void onResponse(Call<List<GroupPermissionDto>> call, Response<List<GroupPermissionDto>> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to onError with the code and false.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }
        });
    }
}

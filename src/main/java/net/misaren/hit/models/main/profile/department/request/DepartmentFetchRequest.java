/*
 * Loads one department's detail by id through ProfileApis.getDepartment and delivers it to a
 * VarargsCallback. Status 200 gives onSuccess with the parsed DepartmentDetail, any other status
 * gives onError with the code, and a failed call gives onError(null, true).
 */
package net.misaren.hit.models.main.profile.department.request;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.department.model.DepartmentDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentFetchRequest {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    public void fetchDepartment(String id, final VarargsCallback callback){
        api.getDepartment(id).enqueue(new Callback<DepartmentDetail>() {
            @Override
            public void onResponse(Call<DepartmentDetail> call, Response<DepartmentDetail> response) {
                // Null for non-2xx responses, and also for a 200 with an empty body, in which case
                // onSuccess receives null.
                DepartmentDetail result = response.body();

                // Only exactly 200 counts as success; a 204, for example, becomes onError(204,
                // false).
                if (response.code() == 200){
                    callback.onSuccess(result);
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<DepartmentDetail> call, Throwable t) {
                // The true flag marks a failure that produced no HTTP response at all.
                callback.onError(null, true);
            }
        });
    }
}

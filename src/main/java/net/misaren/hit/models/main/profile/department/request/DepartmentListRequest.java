/*
 * Fetches a page of DepartmentSummary entries through ProfileApis.getDepartments, forwarding the
 * paging, search and filter arguments unchanged, and reports the list through a VarargsCallback.
 * Status 200 gives onSuccess with the list, other statuses give onError with the code, and a
 * failed call gives onError(null, true).
 */
package net.misaren.hit.models.main.profile.department.request;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentListRequest {

    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * Every argument goes to getDepartments in the declared order; pageNumber and pageSize are not
     * checked here, so their limits are whatever the server enforces.
     */
    public void fetchDepartments(int pageNumber,
                                      int pageSize,
                                      boolean enablePagination,
                                      String search,
                                      String healthcareProviderId,
                                      boolean approvalListOnly,
                                      int ownershipType,
                                      final VarargsCallback callback){
        api.getDepartments(pageNumber, pageSize, enablePagination,search,healthcareProviderId,approvalListOnly,ownershipType).enqueue(new Callback<List<DepartmentSummary>>() {
            @Override
            public void onResponse(Call<List<DepartmentSummary>> call, Response<List<DepartmentSummary>> response) {
                // Null for non-2xx responses; an empty JSON array arrives as an empty list rather
                // than null.
                List<DepartmentSummary> result = response.body();

                // Only exactly 200 is success; other 2xx codes are reported through onError.
                if (response.code() == 200){
                    callback.onSuccess(result);
                }
                else{
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<DepartmentSummary>> call, Throwable t) {
                // Covers network errors and body-parsing errors alike, with no status code.
                callback.onError(null, true);
            }
        });
    }
}

/*
 * Fetches the approval request list asynchronously and hands the outcome to a VarargsCallback. The
 * constructor builds the ResearchApis client, and each loadApprovalList call enqueues a new
 * request through it.
 */
package net.misaren.hit.models.main.research.rootfragment.requests;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.models.main.research.rootfragment.model.ApprovalRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalListLoader {

    /**
     * Package-private and set once in the constructor, then reused by every call.
     */
    ResearchApis researchApi;


    public ApprovalListLoader() {
        researchApi = CachingApiClient.getRetrofit().create(ResearchApis.class);
    }

    /**
     * enqueue returns at once and the callback runs later. Only status 200 counts as success, so
     * 201 or 204 go to onError with that code and false. A call that throws, or whose body can't
     * be converted, reaches onFailure, which reports a null code and true; the flag separates
     * failed calls from error statuses.
     */
    public void loadApprovalList(boolean isCheckedMode,final VarargsCallback callback) {
        researchApi.getApprovalList(isCheckedMode).enqueue(new Callback<List<ApprovalRequest>>() {
            @Override
            public void onResponse(Call<List<ApprovalRequest>> call, Response<List<ApprovalRequest>> response) {
                // The int code is boxed and compared by value, the same test as code == 200.
                if (Integer.valueOf(200).equals(response.code())) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<ApprovalRequest>> call, Throwable t) {
                callback.onError(null, true);
            }


        });
    }


}

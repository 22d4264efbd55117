/*
 * Sends an approval-status change to the server and reports the outcome through a VarargsCallback.
 * The map given to submitApprovalStatus goes unchanged to actionApprovalStatus as its body. The
 * class adds no keys and checks none.
 */
package net.misaren.hit.models.main.research.rootfragment.requests;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalStatusUpdater {

    /**
     * Set once in the constructor and shared by every submit.
     */
    ResearchApis researchApi;


    public ApprovalStatusUpdater() {
        researchApi = CachingApiClient.getRetrofit().create(ResearchApis.class);
    }

    /**
     * On 200 the whole ApiResponse wrapper goes to onSuccess, so the caller must read the Boolean
     * inside it. Any other status gives onError(code, false), and a call that fails outright gives
     * onError(null, true).
     */
    public void submitApprovalStatus(Map apiBody, final VarargsCallback callback) {
        researchApi.actionApprovalStatus(apiBody).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (Integer.valueOf(200).equals(response.code())) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                callback.onError(null, true);
            }


        });
    }


}

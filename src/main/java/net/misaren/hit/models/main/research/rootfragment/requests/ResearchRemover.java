/*
 * Asks the server to remove a research item and reports the outcome through a VarargsCallback.
 * removeResearch passes the given map straight through as the request body, so the caller decides
 * which keys identify the item.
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

public class ResearchRemover {

    /**
     * Set once in the constructor and reused for every removal.
     */
    ResearchApis researchApi;


    public ResearchRemover() {
        researchApi = CachingApiClient.getRetrofit().create(ResearchApis.class);
    }

    public void removeResearch(Map apiBody, final VarargsCallback callback) {
        researchApi.removeResearch(apiBody).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                // Only 200 counts as success, and the whole ApiResponse wrapper is handed over.
                // Any other status gives onError(code, false), while onFailure, for calls that end
                // without a usable response, gives onError(null, true).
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

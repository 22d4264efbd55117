/*
 * Loads one page of research items, turning a loosely typed filter map into the arguments that
 * ResearchApis.getResearches expects. Each of the four filters is read from the map and set to
 * null when it is absent or an empty string. The filters go out with the page size and number, and
 * the result list or an error code is then passed to the VarargsCallback.
 */
package net.misaren.hit.models.main.research.rootfragment.requests;

import java.util.List;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.models.main.research.rootfragment.model.Research;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchListLoader {

    /**
     * Set once in the constructor and reused for every page request.
     */
    ResearchApis researchApi;


    public ResearchListLoader() {
        researchApi = CachingApiClient.getRetrofit().create(ResearchApis.class);
    }

    /**
     * pageNumber comes before pageSize in this signature, but getResearches receives pageSize
     * first, so the order is swapped on the way through.
     */
    public void loadResearches(final Map map, int pageNumber, int pageSize, final VarargsCallback callback) {
        // Missing or empty filter values are sent as null
        String groupId = (map.get("groupId") != null && !map.get("groupId").equals("")) ? (String) map.get("groupId") : null;
        // Each value is fetched from the map up to three times. A non-null, non-empty value that
        // is not a String makes the cast throw ClassCastException before any request is sent.
        String healthcareProviderId = (map.get("healthcareProviderId") != null && !map.get("healthcareProviderId").equals("")) ? (String) map.get("healthcareProviderId") : null;
        // This key starts with a capital R. Map lookup is case-sensitive, so only an entry stored
        // as ResearchTypeId is read; otherwise null is sent.
        String researchTypeId = (map.get("ResearchTypeId") != null && !map.get("ResearchTypeId").equals("")) ? (String) map.get("ResearchTypeId") : null;
        String searchString = (map.get("searchString") != null && !map.get("searchString").equals("")) ? (String) map.get("searchString") : null;
        // Example: a map holding only searchString "" sends null for all four filters, together
        // with the given page size and number.
        researchApi.getResearches(groupId, healthcareProviderId, researchTypeId, searchString, pageSize, pageNumber).enqueue(new Callback<List<Research>>() {
            @Override
            public void onResponse(Call<List<Research>> call, Response<List<Research>> response) {
                // Plain int comparison; only 200 is success, so any other status, 2xx included,
                // goes to onError.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Research>> call, Throwable t) {
                callback.onError(null, true);
            }


        });
    }


}

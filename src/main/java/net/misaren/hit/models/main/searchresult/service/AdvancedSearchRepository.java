/*
 * Turns a loose filter map into a paged provider search call and relays the outcome through a
 * VarargsCallback. getAdvancedSearch reads twelve filter keys from the map and turns each into a
 * typed value or null. It passes them with page and size to SearchApis and enqueues the call, so
 * the result arrives asynchronously. A list of ProviderSearchResult goes to onSuccess. An HTTP
 * error goes to onError with its status and false, and a transport failure with null and true.
 */
package net.misaren.hit.models.main.searchresult.service;

import java.util.List;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.SearchApis;
import net.misaren.hit.models.main.searchresult.entries.ProviderSearchResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedSearchRepository {
    /**
     * Each repository instance builds its own SearchApis proxy from the Retrofit instance that
     * CachingApiClient.getRetrofit() returns.
     */
    SearchApis searchApis = CachingApiClient.getRetrofit().create(SearchApis.class);

    /**
     * body is a raw Map, so values come out as Object and are cast by key, while page and size are
     * forwarded unchanged. If a key holds a non-empty value of the wrong type, such as gender
     * given as the String "1", its cast throws ClassCastException before any request is sent.
     */
    public void getAdvancedSearch(Map body, int page, int size, VarargsCallback callback){
        String accountId;
        String cityId;
        String countryId;
        String endorsementId;
        Integer endorsementRating;
        Integer gender;
        Boolean isLookingForJob;
        Double latitude;
        Double longitude;
        String serviceId;
        List <String> specificationsIds;
        String subSpecificationId;

        // Missing or empty-string entries are sent as null
        if (body.get("accountTypeId") != null && !body.get("accountTypeId").equals("")) {
            accountId = (String) body.get("accountTypeId");
        } else {
            accountId = null;
        }
        if (body.get("cityId") != null && !body.get("cityId").equals("")) {
            cityId = (String) body.get("cityId");
        } else {
            cityId= null;
        }
        if (body.get("countryId") != null && !body.get("countryId").equals("")) {
            countryId = (String) body.get("countryId");
        } else {
            countryId = null;
        }
        if (body.get("endorsementId") != null && !body.get("endorsementId").equals("")) {
            endorsementId = (String) body.get("endorsementId");
        } else {
            endorsementId = null;
        }
        if (body.get("endorsementRating") != null && !body.get("endorsementRating").equals("")) {
            endorsementRating = (Integer) body.get("endorsementRating");
        } else {
            endorsementRating = null;
        }
        if (body.get("gender") != null && !body.get("gender").equals("")) {
            gender = (Integer) body.get("gender");
        } else {
            gender = null;
        }
        if (body.get("isLookingForJob") != null && !body.get("isLookingForJob").equals("")) {
            isLookingForJob = (Boolean) body.get("isLookingForJob");
        } else {
            isLookingForJob = null;
        }
        if (body.get("latitude") != null && !body.get("latitude").equals("")) {
            latitude = (Double) body.get("latitude");
        } else {
            latitude = null;
        }
        if (body.get("longitude") != null && !body.get("longitude").equals("")) {
            longitude = (Double) body.get("longitude");
        } else {
            longitude = null;
        }
        if (body.get("serviceId") != null && !body.get("serviceId").equals("")) {
            serviceId = (String) body.get("serviceId");
        } else {
            serviceId = null;
        }
        // The cast checks only that the value is a List, not what its elements are. An empty list
        // is not equal to "", so it is forwarded as is rather than as null.
        if (body.get("specificationsIds") != null && !body.get("specificationsIds").equals("")) {
            specificationsIds = (List<String>) body.get("specificationsIds");
        } else {
            specificationsIds = null;
        }
        if (body.get("subSpecificationId") != null && !body.get("subSpecificationId").equals("")) {
            subSpecificationId = (String) body.get("subSpecificationId");
        } else {
            subSpecificationId = null;
        }

        // Every value is matched to getAdvancedSearchResponse by position, and several share a
        // type, so swapping two String arguments here would still compile.
        searchApis.getAdvancedSearchResponse(accountId, cityId, countryId, endorsementId, endorsementRating, gender,
                isLookingForJob, latitude, longitude, serviceId, specificationsIds, subSpecificationId, page, size).enqueue(new Callback<List<ProviderSearchResult>>() {
            @Override
            public void onResponse(Call<List<ProviderSearchResult>> call, Response<List<ProviderSearchResult>> response) {
                // An error reply has no body, so its code is reported without one.
                if(response.body() != null || response.code() != 200){
                    // Traced: status 200 with a list calls onSuccess, and status 404 reaches
                    // onError(404, false). Status 200 with a null body fails the outer test and
                    // calls neither method.
                    if (response.code() == 200){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ProviderSearchResult>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

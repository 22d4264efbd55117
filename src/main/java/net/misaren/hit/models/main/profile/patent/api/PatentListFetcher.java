/*
 * Requests one page of patents with the given filters and passes the decoded list to a
 * VarargsCallback. fetchAll forwards its arguments to ProfileApis.getPatents in order, enqueues
 * the call, and maps the HTTP status to onSuccess or onError once the result arrives.
 */
package net.misaren.hit.models.main.profile.patent.api;

import java.net.HttpURLConnection;
import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.patent.model.Patent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatentListFetcher {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * Paging and filter arguments go through unchanged. Nothing here checks the ranges of
     * pageNumber, pageSize or ownershipType, or whether search and healthcareProviderId are null.
     */
    public void fetchAll(
            int pageNumber, int pageSize,
            boolean enablePagination, String search,
            String healthcareProviderId, boolean approvalListOnly,
            int ownershipType,
            final VarargsCallback callback
    ) {
        // Argument order must match the getPatents declaration in ProfileApis, because several
        // parameters share a type and a swapped pair would still compile.
        api.getPatents(
                pageNumber, pageSize,
                enablePagination, search,
                healthcareProviderId, approvalListOnly,
                ownershipType
        ).enqueue(new Callback<List<Patent>>() {
            @Override
            public void onResponse(
                    Call<List<Patent>> call,
                    Response<List<Patent>> response
            ) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK: {
                        // The List itself goes to onSuccess, passed without a null check on the
                        // body.
                        callback.onSuccess(response.body());
                        break;
                    }

                    default: {
                        // Any status other than 200, such as 204 or 404, arrives here with its
                        // code and false.
                        callback.onError(response.code(), false);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(
                    Call<List<Patent>> call,
                    Throwable t
            ) {
                callback.onError(null, true);
            }
        });
    }
}

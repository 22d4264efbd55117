/*
 * Fetches one page of volunteering summaries for a user, named by email and user name, and returns
 * the decoded list through a VarargsCallback. The request goes through the caching Retrofit
 * client. The refresh flag is forwarded to the API unchanged. The outcome arrives later on
 * Retrofit's callback as one onSuccess or onError.
 */
package net.misaren.hit.models.main.profile.volunteering.network;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.volunteering.model.VolunteeringSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VolunteeringListClient {

    ProfileApis api;

    public VolunteeringListClient() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }


    public void fetch(int page, int limit, boolean refresh, String email, String userName, final VarargsCallback callback) {
        api.getVolunteeringList(page, limit, refresh, email, userName).enqueue(new Callback<List<VolunteeringSummary>>() {

            @Override
            public void onResponse(Call<List<VolunteeringSummary>> call, Response<List<VolunteeringSummary>> response) {
                // Any 200 goes to onSuccess with the body as decoded; with an empty body that
                // value is null, because no null check is made here.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<VolunteeringSummary>> call, Throwable t) {
                // Network or parsing failure: there is no status code, so null and true tell it
                // apart from an HTTP error.
                callback.onError(null, true);
            }
        });
    }
}

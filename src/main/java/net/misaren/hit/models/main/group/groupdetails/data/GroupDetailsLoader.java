/*
 * Fetches one group's details through the ProfileApis service and reports the outcome to a
 * VarargsCallback. The request runs asynchronously through Retrofit's enqueue, and the callback
 * gets either the parsed GroupDetails body or an error code with a flag that tells a transport
 * failure apart from an HTTP error.
 */
package net.misaren.hit.models.main.group.groupdetails.data;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.group.groupdetails.model.GroupDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailsLoader {

    ProfileApis profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void loadGroupDetails(String GROUPID, VarargsCallback callback) {

        profileApis.getGroupDetails(GROUPID).enqueue(new Callback<GroupDetails>() {
            @Override
            public void onResponse(Call<GroupDetails> call, Response<GroupDetails> response) {

                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to onError with that code and false.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<GroupDetails> call, Throwable t) {
                // A transport failure has no HTTP code, so null is passed together with true.
                callback.onError(null, true);
            }
        });
    }
}

/*
 * Fetches the attached files of one blog by its id and hands the parsed List of BlogFile to the
 * callback. The request is queued asynchronously, and only status 200 goes to onSuccess.
 */
package net.misaren.hit.models.main.communication.rootfragment.requests;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogFilesLoader {

    /**
     * Each loader instance builds its own CommunicationApis proxy from the Retrofit that
     * CachingApiClient.getRetrofit returns.
     */
    CommunicationApis api = CachingApiClient.getRetrofit().create(CommunicationApis.class);

    public void loadFiles(String blogId, VarargsCallback varargsCallback){
        api.getBlogFiles(blogId).enqueue(new Callback<List<BlogFile>>() {
            @Override
            public void onResponse(Call<List<BlogFile>> call, Response<List<BlogFile>> response) {
                if (response.code() == 200) {
                    // The body can still be null if the server sends an empty 200 response, so the
                    // receiver should check it.
                    varargsCallback.onSuccess(response.body());
                } else {
                    varargsCallback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<BlogFile>> call, Throwable t) {
                // Reached when no response arrived or it could not be converted, so null stands in
                // for the missing status.
                varargsCallback.onError(null, true);
            }
        });
    }
}

/*
 * Fetches one blog's information by key and reports the result through a VarargsCallback. The
 * constructor builds a CommunicationApis service from the shared Retrofit instance, and
 * fetchBlogInfo enqueues the request, so the result arrives asynchronously in onResponse or
 * onFailure. Those two map status codes and transport failures onto onSuccess or onError.
 */
package net.misaren.hit.models.main.communication.comment.network;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.models.main.communication.comment.model.Blog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogInfoClient {
    CommunicationApis api;

    public BlogInfoClient() {
        api = CachingApiClient
                .getRetrofit()
                .create(CommunicationApis.class);
    }

    public void fetchBlogInfo(String blogKey, VarargsCallback callback) {
        api.getBlogInformation(blogKey).enqueue(new Callback<Blog>() {
            @Override
            public void onResponse(Call<Blog> call, Response<Blog> response) {
                // A 200 passes the body to onSuccess, possibly null. Any other status passes the
                // code and false to onError.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<Blog> call, Throwable t) {
                // Retrofit calls this when no response was produced or it could not be converted,
                // for example on a network error. The null code and the true flag set it apart
                // from HTTP errors.
                callback.onError(null, true);
            }
        });
    }
}

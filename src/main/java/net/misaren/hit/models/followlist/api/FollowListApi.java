package net.misaren.hit.models.followlist.api;

import java.io.IOException;
import java.util.Iterator;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.followlist.model.FollowListResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a profile's follow list and reports the outcome through a VarargsCallback.
 */
public class FollowListApi {
    ProfileApis profileApis;

    public FollowListApi() {
        profileApis = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetchFollowList(String profileId, final VarargsCallback callback) {
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread.
        profileApis.getFollowList(profileId).enqueue(new Callback<FollowListResponse>() {
            @Override
            public void onResponse(Call<FollowListResponse> call, Response<FollowListResponse> response) {
                // Only 200 counts as success. Any other status, including other 2xx codes, goes to
                // onError with the code and false.
                if (response.code() == 200) {
                    FollowListResponse body = response.body();
                    callback.onSuccess(body);
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowListResponse> call, Throwable t) {
                // A failure with no response is reported as a null code and true, distinguishing
                // it from an HTTP error.
                callback.onError(null, true);
            }
        });
    }

    /**
     * Drops the follow lists that CachingApiClient keeps (it reuses a GET for 5 s), so the page
     * shown after a follow or unfollow asks the server again.
     */
    public static void forgetCachedLists() {
        try {
            Iterator<String> urls = ((OkHttpClient) CachingApiClient.getRetrofit().callFactory()).cache().urls();
            while (urls.hasNext()) {
                if (urls.next().contains("GetFollowList")) {
                    urls.remove();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

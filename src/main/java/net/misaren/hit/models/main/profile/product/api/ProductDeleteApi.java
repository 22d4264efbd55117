/*
 * Asks the server to remove a product by passing the given Map to removeProduct, then reports to a
 * VarargsCallback. A 200 hands the whole ApiResponse<Boolean> wrapper to onSuccess, not its
 * entity, and it may be null on an empty body.
 */
package net.misaren.hit.models.main.profile.product.api;

import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDeleteApi {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);


    /**
     * The map is raw, so its keys and values are not type-checked here and must already hold what
     * removeProduct expects.
     */
    public void deleteProduct(Map body, VarargsCallback callback) {
        api.removeProduct(body).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // Non-200 codes report onError(code, false). A null code with true below
                    // means the request never completed.
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                // Reached when the request never completed.
                callback.onError(null, true);
            }
        });
    }
}

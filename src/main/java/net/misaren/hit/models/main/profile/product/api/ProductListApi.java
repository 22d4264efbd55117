/*
 * Fetches one page of products and passes the list to a VarargsCallback on a 200, or reports
 * onError with the status code or with null and true when the request fails.
 */
package net.misaren.hit.models.main.profile.product.api;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.product.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListApi {

    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    /**
     * All five query arguments go to getProducts unchanged and in order, with no checks, so for
     * example a negative skip or limit reaches the server as is.
     */
    public void fetchProducts(int skip, int limit, boolean isMe, String sort, String healthcarePrviderId, VarargsCallback callback) {
        api.getProducts(skip, limit, isMe, sort, healthcarePrviderId).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.code() == 200) {
                    // A 200 delivers the page, possibly null, through onSuccess.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // The null code with true lets callers tell a lost request from an HTTP error.
                callback.onError(null, true);
            }
        });
    }
}

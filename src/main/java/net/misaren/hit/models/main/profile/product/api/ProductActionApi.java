/*
 * Sends a product's fields and files as one multipart request through the ProfileApis interface
 * and reports the outcome to a VarargsCallback. The call is enqueued, so submitProductAction
 * returns at once and the callback runs later, when a response or a failure arrives.
 */
package net.misaren.hit.models.main.profile.product.api;

import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.product.model.ProductDetail;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActionApi {
    /**
     * Built from AuthApiClient's Retrofit instance, while the list and delete calls use
     * CachingApiClient.
     */
    ProfileApis api = AuthApiClient.getRetrofit().create(ProfileApis.class);


    public void submitProductAction(RequestBody name, RequestBody description, RequestBody price, RequestBody productStatus,
                                    RequestBody currencyId, RequestBody productId, List<MultipartBody.Part> files, List<RequestBody> removedFiles, VarargsCallback callback) {

        // All eight request arguments are forwarded unchanged and in the same order; files and
        // removedFiles go as lists of parts.
        api.actionProduct(name, description, price, productStatus, currencyId, productId, files, removedFiles).enqueue(new Callback<ApiResponse<ProductDetail>>() {
            @Override
            public void onResponse(Call<ApiResponse<ProductDetail>> call, Response<ApiResponse<ProductDetail>> response) {
                // Checked before the status code, so a 200 with an empty body reports
                // onError(200, false) and never passes null on.
                if (response.body() == null) {
                    callback.onError(response.code(), false);
                } else if (response.code() == 200) {
                    // A successful response hands only the ProductDetail entity to the caller,
                    // through onSuccess.
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ProductDetail>> call, Throwable t) {
                // Retrofit lands here on a transport error or a body it could not convert, so no
                // status code exists and null is reported with true.
                callback.onError(null, true);
            }
        });
    }

}

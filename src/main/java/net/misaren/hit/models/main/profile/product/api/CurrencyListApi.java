package net.misaren.hit.models.main.profile.product.api;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.product.model.Currency;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the currency list through the caching Retrofit client.
 */
public class CurrencyListApi {
    ProfileApis api = CachingApiClient.getRetrofit().create(ProfileApis.class);

    public void fetchCurrencies(VarargsCallback callback) {
        api.getCurrencies().enqueue(new Callback<List<Currency>>() {
            @Override
            public void onResponse(Call<List<Currency>> call, Response<List<Currency>> response) {
                // A 200 passes the list to onSuccess. It can be null if the body is empty.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // Non-200 codes report onError(code, false). Transport errors below report
                    // onError(null, true).
                    callback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Currency>> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }
}

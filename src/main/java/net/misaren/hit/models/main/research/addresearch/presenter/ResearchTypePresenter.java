/*
 * Loads the list of research types through the CachingApiClient Retrofit client and hands it to a
 * VarargsCallback. It follows the same code and failure conventions as the submit presenter:
 * onSuccess on 200, onError with the code and false otherwise, and onError with null and true when
 * the call fails.
 */
package net.misaren.hit.models.main.research.addresearch.presenter;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.models.main.research.addresearch.model.ResearchType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchTypePresenter {

    ResearchApis researchApis;

    public ResearchTypePresenter() {
        researchApis = CachingApiClient.getRetrofit().create(ResearchApis.class);
    }

    public void loadResearchTypes(final VarargsCallback callback) {

        researchApis.getResearchTypes().enqueue(new Callback<List<ResearchType>>() {
            @Override
            public void onResponse(Call<List<ResearchType>> call, Response<List<ResearchType>> response) {

                // Only exactly 200 takes the first branch. Every other code, including other 2xx
                // codes, goes to onError with that code and false.
                if (response.code() == 200) {
                    // The body is not null-checked, so a 200 reply whose JSON is null reaches
                    // onSuccess as null.
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<List<ResearchType>> call, Throwable throwable) {
                callback.onError(null, true);
            }
        });
    }
}

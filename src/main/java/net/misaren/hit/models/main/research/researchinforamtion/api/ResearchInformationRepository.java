package net.misaren.hit.models.main.research.researchinforamtion.api;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ResearchApis;
import net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one ResearchApis instance, built from CachingApiClient's Retrofit when the repository is
 * created.
 */
public class ResearchInformationRepository {

    ResearchApis researchApi = CachingApiClient.getRetrofit().create(ResearchApis.class);

    /**
     * The callback hears back in one of three ways: a 200 passes the parsed body to onSuccess, any
     * other status passes (status code, false) to onError, and a failed call passes (null, true)
     * to onError.
     */
    public void loadResearchInformation(String researchId, VarargsCallback callback) {
        researchApi.getResearchInformation(researchId).enqueue(new Callback<ResearchInformation>() {
            @Override
            public void onResponse(Call<ResearchInformation> call, Response<ResearchInformation> response) {
                if (response.code() == 200) {
                    ResearchInformation researchInformation = response.body();
                    callback.onSuccess(researchInformation);
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<ResearchInformation> call, Throwable t) {
                callback.onError(null, true);
            }
        });
    }


}

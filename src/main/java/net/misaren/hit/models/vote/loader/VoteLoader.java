package net.misaren.hit.models.vote.loader;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.QuestionAndAnswerApis;
import net.misaren.hit.models.vote.model.Voter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteLoader {
    QuestionAndAnswerApis votesApi;

    public VoteLoader() {
        votesApi = CachingApiClient.getRetrofit().create(QuestionAndAnswerApis.class);
    }

    /**
     * Results arrive through the callback in a fixed shape. HTTP 200 passes the voter list to
     * onSuccess. Any other status passes (code, false) to onError. A network failure passes
     * (null, true) to onError.
     */
    public void fetchVotes(int page, int pageSize, String itemId, int itemType, int voteType, final VarargsCallback callback) {
        Call<List<Voter>> getVoters = votesApi.getVotes(page, pageSize, itemId, itemType, voteType);
        getVoters.enqueue(new Callback<List<Voter>>() {
            @Override
            public void onResponse(Call<List<Voter>> call, Response<List<Voter>> response) {
                // Only a 200 reply carries a body, and it goes through onSuccess, which the
                // presenter reads as the success path.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.code(), false);
            }

            @Override
            public void onFailure(Call<List<Voter>> call, Throwable t) {
                // A second argument of true marks a connection error; the first is then null.
                callback.onError(null, true);
            }
        });
    }
}

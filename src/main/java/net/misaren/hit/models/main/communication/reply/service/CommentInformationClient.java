/*
 * Fetches one comment's details by id and passes the parsed CommentInformation straight to the
 * callback. It uses the same status and failure conventions as the other reply clients.
 */
package net.misaren.hit.models.main.communication.reply.service;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.models.main.communication.reply.model.CommentInformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentInformationClient {
    CommunicationApis api;

    public CommentInformationClient() {
        this.api = CachingApiClient.getRetrofit().create(CommunicationApis.class);
    }

    public void loadCommentInformation(String commentId, final VarargsCallback callback) {
        api.getCommentInformation(commentId).enqueue(new Callback<CommentInformation>() {
            @Override
            public void onResponse(Call<CommentInformation> call, Response<CommentInformation> response) {
                // Unlike sendReply, the body is not checked, so a 200 with an empty body calls
                // onSuccess with null. The object also comes unwrapped, with no ApiResponse around
                // it.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onError(response.code(),false);

            }

            @Override
            public void onFailure(Call<CommentInformation> call, Throwable t) {
                // A null code with true marks a request that never got an HTTP response.
                callback.onError(null,true);
            }
        });

    }
}

/*
 * Saves an award as one multipart request through ProfileApis. The service is built from
 * AuthApiClient, not the caching client that the fetcher and remover use. submitAward forwards its
 * parts unchanged, then unwraps the returned ApiResponse so the callback gets the AwardDetails
 * entity rather than the wrapper.
 */
package net.misaren.hit.models.main.profile.award.service;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.AuthApiClient;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.award.model.AwardDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwardSubmitter {
    ProfileApis profileApis = AuthApiClient.getRetrofit().create(ProfileApis.class);


    /**
     * All text fields go as RequestBody parts. New files go in newAttachments and removals go as ids in
     * removedAttachmentIds, so an edit sends only what changed.
     */
    public void submitAward(
            RequestBody awardId,
            RequestBody title,
            RequestBody issuer,
            RequestBody awardDate,
            RequestBody awardDescription,
            RequestBody experienceId,
            RequestBody educationId,
            List<MultipartBody.Part> newAttachments,
            List<RequestBody> removedAttachmentIds,
            VarargsCallback callback) {

        profileApis.actionAward(
                awardId,
                title,
                issuer,
                awardDate,
                awardDescription,
                experienceId,
                educationId,
                newAttachments,
                removedAttachmentIds
        ).enqueue(new Callback<ApiResponse<AwardDetails>>() {
            @Override
            public void onResponse(Call<ApiResponse<AwardDetails>> call, Response<ApiResponse<AwardDetails>> response) {
                // The body check comes first because getEntity() on a null body would throw.
                // Retrofit leaves body() null for any non-2xx reply, so a 400 or 500 is reported
                // here. The last branch only catches a non-200 success, such as a 201, that does
                // carry a body.
                if (response.body() == null) {
                    callback.onError(response.code(), false);
                } else if (response.code() == 200) {
                    // This callback reports success through onSuccess, carrying the saved
                    // AwardDetails. Every other outcome goes through onError.
                    callback.onSuccess(response.body().getEntity());
                } else {
                    callback.onError(response.code(), false);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<AwardDetails>> call, Throwable t) {
                // Transport or conversion failures carry no HTTP code, hence null and true.
                callback.onError(null, true);
            }
        });

    }
}

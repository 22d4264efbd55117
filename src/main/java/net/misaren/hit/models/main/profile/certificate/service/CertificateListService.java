/*
 * Fetches a profile's certificates and hands the raw response list to a VarargsCallback. The id,
 * limit, isSelf flag, filter and avoidIds string are passed to the API unchanged. On success the
 * value is the List<CertificateDraft> body, not a list of Certificate.
 */
package net.misaren.hit.models.main.profile.certificate.service;

import java.util.List;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.models.main.profile.certificate.q.CertificateDraft;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateListService {

    ProfileApis api;

    public CertificateListService() {
        api = CachingApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void fetchCertificates(int id, int limit, boolean isSelf, String filter, String avoidIds, final VarargsCallback callback) {
        api
                .getCertificates(id, limit, isSelf, filter, avoidIds)
                .enqueue(new Callback<List<CertificateDraft>>() {
                    @Override
                    public void onResponse(Call<List<CertificateDraft>> call, Response<List<CertificateDraft>> response) {
                        // Only 200 is success. Other codes report the code with false, and
                        // onFailure reports null with true, the same contract the delete service
                        // uses.
                        if (response.code() == 200) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CertificateDraft>> call, Throwable t) {
                        callback.onError(null, true);
                    }
                });
    }

}

/*
 * Uploads a certificate as a multipart request: each text field is its own RequestBody part, and
 * the attachment goes as one MultipartBody.Part. The request goes through AuthApiClient's
 * Retrofit, and the outcome is reported to a VarargsCallback.
 */
package net.misaren.hit.models.main.profile.certificate.service;

import app.network.AuthApiClient;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.network.VarargsCallback;


import net.misaren.hit.api.healthintouchapi.ProfileApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.profile.certificate.q.CertificateUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateSaveService {

    ProfileApis api;

    public CertificateSaveService() {
        // Built from AuthApiClient, not the CachingApiClient used by the list and delete services.
        api = AuthApiClient.getRetrofit().create(ProfileApis.class);
    }

    public void uploadCertificate(RequestBody certificateId, RequestBody certificateName, RequestBody organization, RequestBody link, RequestBody issueDate, RequestBody expireDate, MultipartBody.Part attachments, final VarargsCallback callback) {
        api
                .actionCertificate(certificateId, certificateName, organization, link, issueDate, expireDate, attachments)
                .enqueue(new Callback<ApiResponse<CertificateUpdate>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CertificateUpdate>> call, Response<ApiResponse<CertificateUpdate>> response) {
                        // The null body is checked first so getEntity is never called on null; a
                        // missing body counts as an error even with code 200.
                        if (response.body() == null) {
                            callback.onError(response.code(), false);
                        } else if (response.code() == 200) {
                            // Success hands over only the entity inside the wrapper, whereas the
                            // delete service passes the whole wrapper.
                            callback.onSuccess(response.body().getEntity());
                        } else {
                            // A non-200 code with a body, such as 201, still goes to onError with
                            // that code.
                            callback.onError(response.code(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CertificateUpdate>> call, Throwable t) {
                        // No code is available here, and true marks that no response arrived.
                        callback.onError(null, true);
                    }
                });

    }

}

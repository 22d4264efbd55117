/*
 * Sends a new or edited blog post to the server as multipart parts and reports the result through
 * a VarargsCallback. The caller builds every RequestBody and file Part; addBlog only passes them
 * on to CommunicationApis.actionBlog and enqueues the call. It then maps the outcome to onSuccess
 * with the response entity, or to onError with a status code and a network-failure flag.
 */
package net.misaren.hit.models.main.communication.addblog.network;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.network.AuthApiClient;
import app.network.VarargsCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.communication.addblog.model.BlogPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBlogApi {
    CommunicationApis api;

    public AddBlogApi() {
        // Retrofit builds the CommunicationApis implementation from the instance that
        // AuthApiClient returns, and every addBlog call on this object reuses that one api object.
        api = AuthApiClient.getRetrofit().create(CommunicationApis.class);
    }


    public void addBlog(RequestBody title,
                        RequestBody body,
                        RequestBody blogType,
                        RequestBody viewToHealthcareProvidersOnly,
                        RequestBody categoryId,
                        RequestBody subCategory,
                        List<RequestBody> blogTags,
                        List<MultipartBody.Part> file,
                        RequestBody blogId,
                        RequestBody categoryName,
                        RequestBody subCategoryName,
                        List<RequestBody> removesFiles,
                        VarargsCallback callback) {

        // The API expects the category names before the tags and files.
        Call<ApiResponse<BlogPayload>> call = api.actionBlog(
                title,
                body,
                blogType,
                viewToHealthcareProvidersOnly,
                categoryId,
                subCategory,
                categoryName,
                subCategoryName,
                blogTags,
                file,
                blogId,
                removesFiles
        );
        // enqueue runs the request asynchronously, so addBlog returns before either callback runs.
        call.enqueue(new Callback<ApiResponse<BlogPayload>>() {


            @Override
            public void onResponse(Call<ApiResponse<BlogPayload>> call, Response<ApiResponse<BlogPayload>> response) {
                if (response.body() != null) {
                    // Only a 200 with a body reaches onSuccess; a body with any other code calls
                    // neither callback.
                    if (response.code() == 200) {
                        // On 200 the parsed BlogPayload entity is handed to callback.onSuccess.
                        callback.onSuccess(response.body().getEntity());
                    }
                } else {
                    // A null body comes with non-2xx replies, and with a success that has none. Any
                    // error body is read once for the log, and the HTTP code is still reported with
                    // false.
                    try {
                        Log.d("sssssssssss", response.errorBody() != null ? response.errorBody().string() : "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onError(response.code(), false);
                }
            }


            @Override
            public void onFailure(Call<ApiResponse<BlogPayload>> call, Throwable t) {
                // A transport failure, which has no HTTP reply, is reported as a null code with
                // true, so callers can tell it apart from the HTTP error branch, which passes
                // false.
                callback.onError(null, true);
            }
        });
    }


}

/*
 * Declares one Retrofit GET for app statistics, parsed into an untyped Object.
 */
package net.misaren.hit.api.healthintouchapi;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppApi {

    @GET("MobileWebApi/api/App/GetStatistics")
    Call<Object> getStatistics();
}

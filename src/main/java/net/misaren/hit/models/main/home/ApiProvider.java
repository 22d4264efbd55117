/*
 * Builds an AppApi client from CachingApiClient's shared Retrofit instance when constructed.
 */
package net.misaren.hit.models.main.home;

import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.AppApi;

public class ApiProvider {

    public ApiProvider() {
        AppApi api = CachingApiClient.getRetrofit().create(AppApi.class);
    }

}

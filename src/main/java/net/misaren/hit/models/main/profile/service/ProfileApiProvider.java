/*
 * Creates a ProfileApis proxy from CachingApiClient's Retrofit instance each time the constructor
 * runs.
 */
package net.misaren.hit.models.main.profile.service;

import app.network.CachingApiClient;
import net.misaren.hit.api.healthintouchapi.ProfileApis;

public class ProfileApiProvider {

    public ProfileApiProvider(){
        ProfileApis api =  CachingApiClient.getRetrofit().create(ProfileApis.class);
    }
}

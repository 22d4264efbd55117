/*
 * The test signs in a provider, then fetches that user's profile through ProfileInfoFetcher and
 * waits with await. It checks that the profile arrives typed as a provider's: account type 0, no
 * normal-user part, and the provider part carrying the id and touch-point name used at sign-in.
 * Setup and teardown give each test its own ApiServer and clear the cached Retrofit fields.
 */
package net.misaren.hit.models.main.profile.service;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.await;
import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The profile screen's first step: ProfileInfoFetcher (GET Profile/GetProfileInfo) hands the
 * profile to the success path, a provider's under getHealthcareProviderProfile, which loadProfile
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoFetcherTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        // Clears the Retrofit fields so the fetch is built against this test's server URL.
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @Test
    public void providerProfileArrivesOnTheSuccessPath() throws Exception {
        // "ada.profile" is the touch-point name checked below.
        LoginUser provider = signInProvider(server, "profile@example.org", "ada.profile");

        // The first success argument is the UserProfile.
        UserProfile profile = (UserProfile) await(callback -> new ProfileInfoFetcher()
                .fetch(provider.getUserId(), callback))[0];

        // With account type 0, a profile from a provider's registration is expected to have no
        // normal-user part.
        assertEquals(0, profile.getAccountType());
        assertNull(profile.getNormalUserProfile());
        // The provider part must belong to the user who signed in.
        assertEquals(provider.getUserId(), profile.getHealthcareProviderProfile().getId());
        assertEquals("ada.profile", profile.getHealthcareProviderProfile().getInTouchPointName());
    }
}

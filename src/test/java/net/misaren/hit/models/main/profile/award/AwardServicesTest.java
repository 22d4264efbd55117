/*
 * The test signs in a provider and submits an award, then lists that provider's awards and removes
 * the one listed, waiting on each wrapper with await. Before each test, a new ApiServer is started
 * and its URL is published through the hit.api.url property. The Retrofit fields of both clients
 * are cleared before and after, so no client from another test carries over.
 */
package net.misaren.hit.models.main.profile.award;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.await;
import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.award.model.AwardRecord;
import net.misaren.hit.models.main.profile.award.service.AwardListFetcher;
import net.misaren.hit.models.main.profile.award.service.AwardRemover;
import net.misaren.hit.models.main.profile.award.service.AwardSubmitter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The awards screen's job: an award sent by AwardSubmitter (multipart SetAward) is listed by
 * AwardListFetcher for its provider with the typed details, and AwardRemover removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardServicesTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        // Both clients are nulled so that the next use does not reuse a Retrofit field set while
        // another server was running.
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        // Teardown mirrors setup, so the next test starts with no property and no Retrofit fields
        // set.
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    /**
     * Wraps a value as a text/plain RequestBody, one multipart part for each form field of the
     * award.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void awardIsListedWithItsDetailsAndRemoved() throws Exception {
        LoginUser provider = signInProvider(server, "awards@example.org", "ada.awards");

        // Only success matters here; the submitter's returned arguments are not inspected.
        await(callback -> new AwardSubmitter().submitAward(text(""), text("Best poster"), text("ESC"),
                text("2019-09-01T00:00:00Z"), text("Cardiology congress"), text(""), text(""),
                new ArrayList<>(), new ArrayList<>(), callback));

        // The first success argument is the list of awards for the provider's user id.
        List<AwardRecord> awards = (List<AwardRecord>) await(callback -> new AwardListFetcher()
                .fetchAwards(0, 15, true, "", provider.getUserId(), callback))[0];
        // Exactly one award is expected, because this test's server started empty and only one
        // award was submitted.
        assertEquals(1, awards.size());
        assertEquals("Best poster", awards.get(0).getTitle());
        assertEquals("Cardiology congress", awards.get(0).getDescription());

        Map<String, Object> removal = new HashMap<>();
        // The removal map is keyed by itemId and carries the id the listing returned.
        removal.put("itemId", awards.get(0).getId());
        ApiResponse<Boolean> removed = (ApiResponse<Boolean>) await(callback -> new AwardRemover()
                .removeAward(removal, callback))[0];
        // The remover's first success argument is an ApiResponse whose entity reports the removal.
        assertEquals(Boolean.TRUE, removed.getEntity());
    }
}

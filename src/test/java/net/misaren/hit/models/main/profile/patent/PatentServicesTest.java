/*
 * The test signs in a provider and submits a patent through PatentSubmitter, then lists patents
 * for that provider's user id with PatentListFetcher. Each call is waited on with await. Each test
 * gets a new ApiServer whose URL is published through hit.api.url. The Retrofit fields of both
 * clients are cleared around the test so that none carries over.
 */
package net.misaren.hit.models.main.profile.patent;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.await;
import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.patent.api.PatentListFetcher;
import net.misaren.hit.models.main.profile.patent.api.PatentSubmitter;
import net.misaren.hit.models.main.profile.patent.model.Patent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The patents screen's job: a provider's patent sent by PatentSubmitter (POST SetPatent) is listed
 * for that provider by PatentListFetcher (GET GetPatents), both on the wrappers' success path.
 */
@RunWith(RobolectricTestRunner.class)
public class PatentServicesTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        // Cleared so the clients are not left with a Retrofit field set against an earlier server.
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        // Teardown undoes the setup in the same order: the server, the property, then both
        // Retrofit fields.
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    /**
     * Each patent field travels as its own text/plain part.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submittedPatentIsListedForItsOwner() throws Exception {
        LoginUser provider = signInProvider(server, "patents@example.org", "ada.patents");

        // The submitted title "Suture clip" is what the listing must return; the submit result
        // itself is not checked.
        await(callback -> new PatentSubmitter().submit(text(""), text("Suture clip"), text("EPO"), text("EP123"),
                text("1"), text("2020-05-01T00:00:00Z"), text("A clip"), text("http://example.org/p"),
                text("[]"), new ArrayList<>(), new ArrayList<>(), callback));

        // The listing is filtered by the signed-in provider's user id.
        Object[] listed = await(callback -> new PatentListFetcher()
                .fetchAll(0, 15, true, "", provider.getUserId(), false, 1, callback));
        // The first success argument is the list of Patent records.
        List<Patent> patents = (List<Patent>) listed[0];
        // One result is expected, because the server started empty for this test.
        assertEquals(1, patents.size());
        assertEquals("Suture clip", patents.get(0).getTitle());
    }
}

/*
 * The test signs in a provider and saves a skill through SkillActionCall with a form map. It then
 * lists the provider's skills with SkillListFetcher, waiting on each wrapper with await. The save
 * must return a SkillItem, and the listing must return SkillInfo records carrying the saved name
 * and description. Each test gets a new ApiServer through hit.api.url, with both Retrofit fields
 * cleared around it.
 */
package net.misaren.hit.models.main.profile.skill;

import static net.misaren.hit.models.main.profile.ProfileTestSupport.await;
import static net.misaren.hit.models.main.profile.ProfileTestSupport.signInProvider;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.AuthApiClient;
import app.network.CachingApiClient;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.skill.model.SkillInfo;
import net.misaren.hit.models.main.profile.skill.model.SkillItem;
import net.misaren.hit.models.main.profile.skill.service.SkillActionCall;
import net.misaren.hit.models.main.profile.skill.service.SkillListFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The skills screen's job: a signed-in provider saves a skill through SkillActionCall (POST
 * SetSkill) and the skills list (SkillListFetcher, GET GetSkills for that provider) hands it back
 * on the success path, typed as the API declares.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillServicesTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        // Resets the clients so they pick up this test's server.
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
    @SuppressWarnings("unchecked")
    public void savedSkillIsListedForItsProvider() throws Exception {
        // Signs in before saving, so the skill belongs to this provider.
        LoginUser provider = signInProvider(server, "skills@example.org", "ada.lee");

        // The form carries the skill's fields by name, with an empty id.
        Map<String, Object> form = new HashMap<>();
        form.put("id", "");
        form.put("name", "Suturing");
        form.put("description", "Surgical suturing");
        // The save's first success argument is a SkillItem, not the SkillInfo type the listing
        // uses.
        Object[] saved = await(callback -> new SkillActionCall().performAction(form, callback));
        assertEquals("Suturing", ((SkillItem) saved[0]).getName());

        // Lists skills for the provider's user id.
        Object[] listed = await(callback -> new SkillListFetcher()
                .fetchSkills(0, 15, true, "", provider.getUserId(), callback));
        List<SkillInfo> skills = (List<SkillInfo>) listed[0];
        // One skill is expected, because the server started empty for this test.
        assertEquals(1, skills.size());
        assertEquals("Suturing", skills.get(0).getName());
        assertEquals("Surgical suturing", skills.get(0).getDescription());
    }
}

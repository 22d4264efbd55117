package net.misaren.hit.models.main.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.AuthApiClient;
import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.response.ApiResponse;
import net.misaren.hit.models.main.questionandanswer.answer.model.Answer;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;
import net.misaren.hit.models.main.questionandanswer.answer.request.ActionAnswerRequest;
import net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.presenter.SubmitQuestionPresenter;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.QuestionListLoader;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.RemoveQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question;
import net.misaren.hit.utility.AppPreferences;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * Ask, answer and remove a question: the ask form's request (SubmitQuestionPresenter, with its parts
 * in the order AskQuestionPresenter.submitQuestion passes them) creates the question, the list
 * loader (QuestionListLoader) shows it under its sub-category, the answer form's request
 * (ActionAnswerRequest) answers it, the detail request (QuestionInfoRequest) returns the answer, and
 * RemoveQuestion, with the params AppActionHelper builds, takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerJobTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("hit.api.url", server.baseUrl());
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
        signIn("asker@example.org", "secret1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hit.api.url");
        CachingApiClient.retrofit = null;
        AuthApiClient.retrofit = null;
    }

    /** Registers, confirms with the mailed code and stores the login as the app does. */
    private void signIn(String email, String password) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("MobileWebApi/api/Registration/RegisterNormalUser", "{\"email\":\"" + email + "\",\"password\":\""
                    + password + "\",\"firstName\":\"Ada\",\"lastName\":\"Asker\",\"agreeOnTerms\":true}");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("activation code for " + Pattern.quote(email) + ": (\\d{8})").matcher(log.toString());
        if (!code.find()) throw new AssertionError("no activation code logged");
        post("MobileWebApi/api/Registration/ConfirmRegisteration", "{\"email\":\"" + email + "\",\"code\":\"" + code.group(1) + "\"}");
        JsonObject login = JsonParser.parseString(post("authentication/api/Account/login",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getAsJsonObject();
        AppPreferences.getInstance().putString("LOGIN_RESPONSE", login.get("entity").toString()).apply();
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Runs the main looper until the callback has reported its success payload. */
    private static Object awaitSuccess(AtomicReference<Object[]> success, AtomicReference<Object[]> error) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (success.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (error.get() != null) throw new AssertionError("error path: code " + error.get()[0]);
        assertNotNull("no answer", success.get());
        return success.get()[0];
    }

    private static VarargsCallback into(AtomicReference<Object[]> success, AtomicReference<Object[]> error) {
        return new VarargsCallback() {
            @Override
            public void onResult(Object... object) {
                error.set(object);
            }

            @Override
            public void onFailure(Object... object) {
                success.set(object);
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askedQuestionIsListedAnsweredAndRemoved() throws Exception {
        AtomicReference<Object[]> success = new AtomicReference<>();
        AtomicReference<Object[]> error = new AtomicReference<>();
        List<RequestBody> none = new ArrayList<>();
        List<MultipartBody.Part> noFiles = new ArrayList<>();
        String anxiety = "000000cb-0000-4000-8000-000000000005";
        // id, group, sub-category, title, body, seen by health-care only, anonymous: as AskQuestionPresenter sends them
        new SubmitQuestionPresenter().submitQuestion(text(""), text(""), text(anxiety), text("Trouble sleeping before exams"),
                text("What helps with exam nerves?"), text("false"), text("false"), none, noFiles, none, into(success, error));
        QuestionRequest asked = (QuestionRequest) awaitSuccess(success, error);
        String questionId = asked.getId();
        assertNotNull(questionId);

        success.set(null);
        Map<String, Object> params = new HashMap<>();
        params.put("subCategoryId", anxiety);
        new QuestionListLoader().loadQuestions(params, 0, 10, 0, into(success, error));
        List<Question> listed = (List<Question>) awaitSuccess(success, error);
        assertEquals(1, listed.size());
        assertEquals(questionId, listed.get(0).getQuestionId());
        assertEquals("Trouble sleeping before exams", listed.get(0).getQuestionTitle());
        assertEquals("Anxiety", listed.get(0).getSubCategory());
        assertEquals("Mental health", listed.get(0).getCategory());
        assertEquals(Integer.valueOf(0), listed.get(0).getAnswersCount());

        success.set(null);
        new ActionAnswerRequest().submitAction(text(""), text(questionId), text("Regular sleep and short walks."),
                noFiles, none, into(success, error));
        Answer answer = (Answer) awaitSuccess(success, error);
        assertNotNull(answer.getId());

        success.set(null);
        new QuestionInfoRequest().fetchQuestion(questionId, into(success, error));
        QuestionDetail detail = (QuestionDetail) awaitSuccess(success, error);
        assertEquals("What helps with exam nerves?", detail.getQuestionBody());
        assertEquals(1, detail.getAnswers().size());
        assertEquals("Regular sleep and short walks.", detail.getAnswers().get(0).getAnswerBody());

        success.set(null);
        Map<String, Object> remove = new HashMap<>();
        remove.put("itemId", questionId);
        new RemoveQuestion().submit(remove, into(success, error));
        assertEquals(Boolean.TRUE, ((ApiResponse<Boolean>) awaitSuccess(success, error)).getEntity());

        // CachingApiClient serves the same URL from its cache for five seconds (the screens drop the
        // row themselves), so the check asks for a different page size.
        success.set(null);
        new QuestionListLoader().loadQuestions(params, 0, 20, 0, into(success, error));
        assertEquals(0, ((List<Question>) awaitSuccess(success, error)).size());
    }
}

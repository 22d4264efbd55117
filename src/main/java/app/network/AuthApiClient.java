/*
 * Supplies one shared Retrofit instance whose OkHttp client rewrites every outgoing request with
 * auth, language and client-identification headers. getRetrofit builds the instance on its first
 * call and keeps it in the static field, so buildClient runs only then. The interceptor rereads
 * the stored login JSON, language and access key from AppPreferences on each request. Logging in,
 * logging out or switching language therefore changes the headers without rebuilding the client.
 */
package app.network;

import android.os.Build;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthApiClient {

    // Header Keys
    private static final String H_AUTHORIZATION = "Authorization";
    private static final String H_CULTURE = "culture";
    private static final String H_CLIENT_TYPE = "ClientType";
    private static final String H_CLIENT_APP_VERSION = "ClientAppVersion";
    private static final String H_CLIENT_MODEL = "ClientModel";
    private static final String H_CLIENT_OS_VERSION = "ClientOSVersion";
    /**
     * The header name is the same AppConstants.ACCESS_KEY string that the interceptor also uses as
     * the preferences key for this header's value.
     */
    private static final String H_ACCESS_KEY = AppConstants.ACCESS_KEY;
    private static final String H_ENCODE_FILE_NAME = "EncodedBase64FileName";


    // Header Values
    private static final String CLIENT_TYPE = "Android";
    /**
     * Fixed string sent as ClientAppVersion on every request; it is not read from the build, so it
     * changes only when edited here and in CachingApiClient.
     */
    private static final String CLIENT_APP_VERSION = "1.2.7";


    /**
     * Null until the first getRetrofit call; since it is public and non-final, setting it back to
     * null makes the next call build a fresh client.
     */
    public static Retrofit retrofit;

    private static OkHttpClient buildClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each allow 60 minutes, so a stalled call can wait up to an hour
        // per phase before failing.
        builder.connectTimeout(60, TimeUnit.MINUTES);
        builder.readTimeout(60, TimeUnit.MINUTES);
        builder.writeTimeout(60, TimeUnit.MINUTES);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(chain -> {

            String loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            // Only the exact value "en" yields en-US; any other stored language, such as "fr", is
            // sent as ar-SY.
            String culture = AppPreferences.getInstance().getString("APP_LANG", "en").equals("en") ? "en-US" : "ar-SY";
            String authorization = "";
            if (loginJson != null && !loginJson.isEmpty()) {
                LoginUser loginUser = new Gson().fromJson(loginJson, LoginUser.class);
                // The token is used only while its expiry lies after now; a token that expired a
                // minute ago leaves the Authorization header empty.
                if(loginUser.getTokenExpiresDate().getTime()> Calendar.getInstance().getTime().getTime()){
                    authorization = loginUser.getTokenType()+ " " +loginUser.getAccessToken();
                }
            }

            Request originalRequest = chain.request();

            // header() replaces any same-named header the caller set, so these values override
            // per-call headers with these names.
            Request newRequest = originalRequest.newBuilder()
                    // Add Headers
                    .header(H_AUTHORIZATION, authorization)
                    .header(H_CULTURE,      culture)
                    .header(H_CLIENT_TYPE,  CLIENT_TYPE)
                    .header(H_CLIENT_APP_VERSION, CLIENT_APP_VERSION)
                    .header(H_CLIENT_MODEL, Build.MODEL)
                    .header(H_CLIENT_OS_VERSION, "" + Build.VERSION.SDK_INT)
                    .header(H_ACCESS_KEY, AppPreferences.getInstance().getString(AppConstants.ACCESS_KEY, ""))
                    .header(H_ENCODE_FILE_NAME, "true")
                    .method(originalRequest.method(), originalRequest.body())
                    .build();

            return chain.proceed(newRequest);
        });
        return builder.build();
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hit.api.url", "https://api.example/"))
                    .client(buildClient())
                    // Callbacks run on the main thread, as Retrofit's Android platform delivers them,
                    // also where the platform is not detected (a JVM host such as Robolectric).
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}

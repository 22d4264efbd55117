/*
 * Supplies one shared Retrofit instance backed by a 200 MiB OkHttp disk cache in the app's cache
 * directory. Answers can be reused for five seconds online and for up to a week offline. Two
 * interceptors cooperate. The application interceptor shapes each request before the cache is
 * consulted, adding auth and client headers only when online. The network interceptor rewrites
 * each response that actually comes from the server, so the cache stores it with a five-second
 * max-age. getRetrofit builds all of this once and keeps it.
 */
package app.network;

import android.os.Build;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import net.misaren.hit.app.App;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CachingApiClient {

    // Header Keys
    private static final String H_AUTHORIZATION = "Authorization";
    private static final String H_CULTURE = "culture";
    private static final String H_CLIENT_TYPE = "ClientType";
    private static final String H_CLIENT_APP_VERSION = "ClientAppVersion";
    private static final String H_CLIENT_MODEL = "ClientModel";
    private static final String H_CLIENT_OS_VERSION = "ClientOSVersion";
    private static final String H_ACCESS_KEY = AppConstants.ACCESS_KEY;

    // Header Values
    private static final String CLIENT_TYPE = "Android";
    private static final String CLIENT_APP_VERSION = "1.2.7";

    private static final String CACHE_CONTROL = "Cache-Control";
    private static final String PRAGMA = "Pragma";

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, computed in int arithmetic, which still fits; it is
     * read only when the cache is built, so changing it later does not affect an existing client.
     */
    public static long CACHE_SIZE = 200 * 1024 * 1024;

    public static Retrofit retrofit;

    private static OkHttpClient buildClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        builder.cache(buildCache());

        builder.retryOnConnectionFailure(true);
        // A network interceptor sees only responses fetched from the server, not those served from
        // the cache, and its output is what the cache stores.
        builder.addNetworkInterceptor(responseCacheInterceptor());
        // An application interceptor runs before the cache lookup, so the Cache-Control it sets
        // decides whether a stored response may answer.
        builder.addInterceptor(requestInterceptor());

        return builder.build();
    }

    private static Cache buildCache() {
        // App.getInstance() must already return the application before the first getRetrofit call,
        // since the cache directory comes from it.
        return new Cache(App.getInstance().getCacheDir(), CACHE_SIZE);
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

    private static Interceptor requestInterceptor() {
        return chain -> {

            Request request = chain.request();

            // The offline branch adds none of the auth, culture or client headers, so a request
            // that misses the cache reaches the server without them.
            if (!App.isNetworkAvailable()) {

                // Offline: allow cached responses up to a week old
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();

                request = request.newBuilder()
                        .removeHeader(PRAGMA)
                        .removeHeader(CACHE_CONTROL)
                        .cacheControl(cacheControl)
                        .build();
            } else {

                // Header Dynamic Values
                String loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
                String culture = AppPreferences.getInstance().getString("APP_LANG", "en").equals("en") ? "en-US" : "ar-SY";
                String bearerAuthToken = "";

                if (loginJson != null && !loginJson.isEmpty()) {
                    LoginUser loginUser = new Gson().fromJson(loginJson, LoginUser.class);
                    if(loginUser.getTokenExpiresDate().getTime()> Calendar.getInstance().getTime().getTime()){
                        bearerAuthToken = loginUser.getTokenType()+ " " + loginUser.getAccessToken();
                    }
                }

                // With max-age 5, a repeated request within 5 seconds of the stored response may
                // be answered from the cache; later ones go to the server.
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(5, TimeUnit.SECONDS)
                        .build();

                Request originalRequest = chain.request();

                request = originalRequest.newBuilder()
                        // Add Headers
                        .header(H_AUTHORIZATION, bearerAuthToken)
                        .header(H_CULTURE,      culture)
                        .header(H_CLIENT_TYPE,  CLIENT_TYPE)
                        .header(H_CLIENT_APP_VERSION, CLIENT_APP_VERSION)
                        .header(H_CLIENT_MODEL, Build.MODEL)
                        .header(H_CLIENT_OS_VERSION, "" + Build.VERSION.SDK_INT)
                        .header(H_ACCESS_KEY, AppPreferences.getInstance().getString(AppConstants.ACCESS_KEY, ""))
                        .removeHeader(PRAGMA)
                        .removeHeader(CACHE_CONTROL)

                        .header(CACHE_CONTROL, cacheControl.toString())
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

            }

            return chain.proceed(request);
        };
    }

    private static Interceptor responseCacheInterceptor() {
        return chain -> {

            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(5, TimeUnit.SECONDS)
                    .build();

            Response originalResponse = chain.proceed(chain.request());

            Response.Builder builder = originalResponse.newBuilder();

            builder.removeHeader(PRAGMA);
            builder.removeHeader(CACHE_CONTROL);
            builder.header(CACHE_CONTROL, cacheControl.toString());
            return builder.build();
        };
    }

}

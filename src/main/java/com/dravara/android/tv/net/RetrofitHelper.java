/*
 * Holds one process-wide Retrofit instance that calls Api.URL_BASE, reads and writes bodies as
 * JSON through Gson, and sends every call through one shared OkHttpClient. The instance is built
 * when the class loads; its constructor calls getClient, which builds the client once and caches
 * it. Cookies that a server sets are kept in memory for each host, merged by name, and sent back
 * on later requests to that host, so they last only as long as the process.
 */
package com.dravara.android.tv.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit辅助
 */
@SuppressWarnings("unused")
public class RetrofitHelper {

    /**
     * Created when the class is first used, so getInstance needs no locking and every caller
     * shares the same client, connection pool and cookies.
     */
    private static RetrofitHelper ourInstance = new RetrofitHelper();

    // getInstance
    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    private final String TAG = RetrofitHelper.class.getCanonicalName();

    // retrofit 初始化
    @SuppressWarnings("FieldCanBeLocal")
    private Retrofit retrofit;

    // client 初始化
    private OkHttpClient okHttpClient;

    // 约束构造方法
    private RetrofitHelper() {
        // 实例化 retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.URL_BASE)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Calls Retrofit.create on each call; every service it returns shares this instance's client
     * and cookies.
     */
    public ApiService getRetrofitServer() {
        return getRetrofit().create(ApiService.class);
    }

    /** The host's stored cookies with a reply's added; one of the same name is replaced. */
    static List<Cookie> mergeCookies(List<Cookie> stored, List<Cookie> cookies) {
        // Example: stored [a=1, b=2] and reply [b=3] give [a=1, b=3]. Only stored cookies are
        // removed, so two cookies with the same name in one reply are both kept.
        List<Cookie> merged = new ArrayList<>(stored);
        for (Cookie cookie : cookies) merged.removeIf(old -> old.name().equals(cookie.name()));
        merged.addAll(cookies);
        return merged;
    }

    @SuppressWarnings("all")
    private OkHttpClient getClient() {
        if (okHttpClient == null) {
            // 装载 cookie
            ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
            CookieJar cookieJar = new CookieJar() {

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // Matches on the exact host only, with no path, domain or expiry check; a host
                    // with nothing stored gets a new empty list.
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies == null ? new ArrayList<Cookie>() : cookies;
                }

                @Override
                public void saveFromResponse(HttpUrl url,
                                             List<Cookie> cookies) {
                    // For a new host the reply's list is stored as it is; otherwise mergeCookies
                    // combines the stored list with the new one, and the result replaces it
                    // atomically.
                    cookieStore.merge(url.host(), cookies, RetrofitHelper::mergeCookies);
                }
            };
            // Each timeout is 90 seconds, and the pool keeps up to 32 idle connections, each for
            // at most 5 minutes.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new JsonHeaderInterceptor())
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                    .cookieJar(cookieJar);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

}

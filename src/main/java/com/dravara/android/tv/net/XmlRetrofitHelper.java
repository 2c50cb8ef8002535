/*
 * Builds a second process-wide Retrofit on the same base URL that reads and writes bodies as XML
 * through Simple XML instead of JSON. Like the JSON helper, it creates its instance when the class
 * loads and builds one OkHttpClient with 90-second timeouts and a 32-connection pool. It also
 * keeps cookies in memory for each host. Its cookie store is its own, so cookies set on one
 * helper's responses are never sent by the other.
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
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@SuppressWarnings("unused")
public class XmlRetrofitHelper {

    private static XmlRetrofitHelper ourInstance = new XmlRetrofitHelper();

    public static XmlRetrofitHelper getInstance() {
        return ourInstance;
    }

    private final String TAG = XmlRetrofitHelper.class.getCanonicalName();

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    private XmlRetrofitHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.URL_BASE)
                .client(getClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public ApiService getRetrofitServer() {
        return getRetrofit().create(ApiService.class);
    }

    @SuppressWarnings("all")
    private OkHttpClient getClient() {
        if (okHttpClient == null) {
            // Separate from the store in RetrofitHelper. Cookies for the same host are merged by
            // name through RetrofitHelper.mergeCookies, which is package-private and so can be
            // reached from here.
            ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
            CookieJar cookieJar = new CookieJar() {

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies == null ? new ArrayList<Cookie>() : cookies;
                }

                @Override
                public void saveFromResponse(HttpUrl url,
                                             List<Cookie> cookies) {
                    cookieStore.merge(url.host(), cookies, RetrofitHelper::mergeCookies);
                }
            };
            // The XML header interceptor is a network interceptor, so it runs on each request
            // actually sent over the network, redirects included.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new XmlHeaderInterceptor())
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

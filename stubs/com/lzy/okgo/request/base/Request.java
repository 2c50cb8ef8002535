// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Fluent request built on the shared OkHttp client. It starts with a copy of OkGo's common
 * parameters, so removeParam and removeAllParams can drop them for this request only.
 *
 * @param <T> type of the converted body
 * @param <R> the concrete request type, returned by the fluent setters
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    /** Builds the OkHttp request for url, which already carries the parameters. */
    protected abstract okhttp3.Request generateRequest(HttpUrl url);

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Tag used by OkGo.cancelTag. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R removeParam(String key) {
        params.remove(key);
        return self();
    }

    public R removeAllParams() {
        params.clear();
        return self();
    }

    /** Accepted for the callers' sake; no cache is kept, so the request always goes to the network. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /** The url with every parameter set as a query parameter, replacing one of the same name. */
    private HttpUrl buildUrl() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("invalid url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            builder.setQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(buildUrl()));
    }

    /** Runs the request on the calling thread; the caller closes the response. */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs the request in the background, converts the body there with callback.convertResponse,
     * and calls onSuccess or onError on the main thread. A cancelled call reports nothing.
     */
    public void execute(final Callback<T> callback) {
        final Call call;
        try {
            call = newCall();
        } catch (IllegalArgumentException e) {
            OkGo.getInstance().runOnMain(() -> callback.onError(Response.<T>error(null, null, e)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    OkGo.getInstance().runOnMain(() -> callback.onError(Response.<T>error(call, null, e)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success(callback.convertResponse(response), call, response);
                } catch (Throwable t) {
                    result = Response.error(call, response, t);
                } finally {
                    response.close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Response<T> delivered = result;
                OkGo.getInstance().runOnMain(() -> {
                    if (delivered.isSuccessful()) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                });
            }
        });
    }
}

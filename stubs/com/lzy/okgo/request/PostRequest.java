// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * A POST request; its parameters go into a form body, not the query string.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(HttpUrl url) {
        FormBody.Builder body = new FormBody.Builder();
        HttpUrl.Builder bare = url.newBuilder();
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            body.add(entry.getKey(), entry.getValue());
            bare.removeAllQueryParameters(entry.getKey());
        }
        return new okhttp3.Request.Builder().url(bare.build()).post(body.build()).tag(tag).build();
    }
}

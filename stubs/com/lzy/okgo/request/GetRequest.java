// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * A GET request; its parameters go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.HttpUrl url) {
        return new okhttp3.Request.Builder().url(url).get().tag(tag).build();
    }
}

// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Result of an asynchronous request. convertResponse runs on the worker thread; onSuccess and
 * onError run on the main thread.
 */
public interface Callback<T> {

    /** Turns the raw response into the body handed to onSuccess. The response is closed afterwards. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    /** Network failure, an HTTP status outside 2xx, or an exception from convertResponse. */
    void onError(Response<T> response);
}

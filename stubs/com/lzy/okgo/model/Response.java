// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * Outcome of a request: the converted body on success, the exception on error.
 */
public final class Response<T> {

    private final T body;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(body, rawCall, rawResponse, null);
    }

    /** rawResponse is null when no response arrived. */
    public static <T> Response<T> error(Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, rawCall, rawResponse, exception);
    }

    public T body() {
        return body;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The HTTP status, or -1 when no response arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }
}

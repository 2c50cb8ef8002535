package com.dravara.android.tv.net;

/**
 * Headers of the JSON calls.
 */
public class JsonHeaderInterceptor extends HeaderInterceptor {

    public JsonHeaderInterceptor() {
        super("application/json");
    }
}

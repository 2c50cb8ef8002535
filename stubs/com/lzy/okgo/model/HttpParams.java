// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order; putting a key again replaces its value.
 */
public class HttpParams {

    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParams.putAll(params.urlParams);
        }
    }

    public void remove(String key) {
        urlParams.remove(key);
    }

    public void clear() {
        urlParams.clear();
    }

    /** Read-only view of the parameters. */
    public Map<String, String> getUrlParams() {
        return Collections.unmodifiableMap(urlParams);
    }
}

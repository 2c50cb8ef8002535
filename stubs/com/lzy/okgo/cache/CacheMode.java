// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.cache;

/**
 * Cache modes accepted by a request. No cache is kept, so every mode goes to the network.
 */
public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}

package com.dravara.android.tv.net;

/**
 * Client of the HMV calls. They are JSON calls on the same server as {@link RetrofitHelper},
 * so they share its client.
 */
public class HMVRetrofitHelper {

    public static RetrofitHelper getInstance() {
        return RetrofitHelper.getInstance();
    }
}

/*
 * Adapts OkGo's string callback for the app. Success hands the response and its body to a
 * two-argument onSuccess, and an error, after OkGo's own handling, posts a network-error toast
 * event.
 */
package com.dravara.android.tv.net.callback;

import com.dravara.android.tv.R;
import com.dravara.android.tv.event.ShowToastEvent;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        onSuccess(response, response.body());
    }

    public abstract void onSuccess(Response<String> response, String body);

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        EventBus.getDefault().post(new ShowToastEvent(R.string.network_error));
    }
}

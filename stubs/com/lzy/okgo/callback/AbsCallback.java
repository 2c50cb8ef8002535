// Stands in for OkGo 3.x (com.lzy.okgo), which no registry here serves: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Base for callbacks: errors are ignored unless a subclass overrides onError.
 */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
    }
}

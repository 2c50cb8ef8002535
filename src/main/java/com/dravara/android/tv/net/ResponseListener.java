/*
 * Receives either a parsed Result with its XmlHelper for further parsing, or the failed raw
 * response.
 */
package com.dravara.android.tv.net;

import com.dravara.android.tv.entity.xml.Result;
import com.lzy.okgo.model.Response;

public interface ResponseListener {
    void onSuccess(Result result, XmlHelper xmlHelper);

    void onFailed(Response<String> response);
}

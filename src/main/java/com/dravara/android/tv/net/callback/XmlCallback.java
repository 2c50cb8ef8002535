package com.dravara.android.tv.net.callback;

import com.dravara.android.tv.net.XmlHelper;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback that parses the XML body with XStream (XmlHelper.XmlToBean) into the class given as the
 * subclass's type argument, e.g. {@code new XmlCallback<CheckPlay>() {...}}.
 */
public abstract class XmlCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return XmlHelper.XmlToBean(getTargetClass(), body);
    }

    /** The type argument of the anonymous subclass, e.g. CheckPlay. */
    @SuppressWarnings("unchecked")
    private Class<T> getTargetClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

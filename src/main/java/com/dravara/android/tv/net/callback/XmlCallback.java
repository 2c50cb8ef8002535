package com.dravara.android.tv.net.callback;

import com.dravara.android.tv.net.XmlHelper;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

    /** The class given to XmlCallback as type argument by the nearest parameterized subclass. */
    @SuppressWarnings("unchecked")
    private Class<T> getTargetClass() {
        Class<?> type = getClass();
        while (type.getSuperclass() != XmlCallback.class) {
            type = type.getSuperclass();
        }
        Type superclass = type.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (argument instanceof ParameterizedType) {
                argument = ((ParameterizedType) argument).getRawType();
            }
            if (argument instanceof Class) {
                return (Class<T>) argument;
            }
        }
        throw new IllegalStateException(type.getName() + " does not give XmlCallback a class as type argument");
    }
}

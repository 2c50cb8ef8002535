/*
 * OkHttp interceptor that looks for a session-timeout marker in successful response bodies and
 * recovers from it. When a user is logged in, it logs in again synchronously with the stored
 * credentials, saves the new token, refreshes OkGo's common params and replays the original
 * request once. If the re-login is rejected, or nobody is logged in, it posts a toast event, logs
 * the user out and returns the original response. Every other response passes through unchanged.
 */
package com.dravara.android.tv.net;

import androidx.annotation.NonNull;
import android.util.Log;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.config.UserPaper;
import com.dravara.android.tv.entity.xml.Login;
import com.dravara.android.tv.event.ShowToastEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class SessionInterceptor implements Interceptor {

    private static final String TAG = "SessionInterceptor";
    /**
     * Text searched for in the body; its presence anywhere means the session has timed out.
     */
    private static final String SESSION_TIME_OUT_CODE = "0x800A1000";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        if (isSessionExpired(response) && UserPaper.isLogged()) {
            Log.d(TAG, "intercept: 已登录状态：Session过期");
            HttpParams loginParams = new HttpParams();
            loginParams.put("mobileno", UserPaper.getMobileNumber());
            loginParams.put("password", UserPaper.getPassword());
            loginParams.put("rememberme", true);
            // Runs synchronously on this thread through OkGo and is built like DataManger.login:
            // the shared mobileno and token are stripped and the stored credentials are added.
            Response relogin = OkGo.<String>get(Api.login).removeParam("mobileno").removeParam("token").params(loginParams).execute();
            ResponseBody body = relogin.body();
            if (body != null) {
                // Parses the re-login body with XStream; a null bean returns the expired response
                // untouched, without logging out.
                Login loginBean = XmlHelper.XmlToBean(Login.class, body);
                if (loginBean == null) {
                    return response;
                }
                if (loginBean.getResult().equals("SUCCESS")) {
                    Log.d(TAG, "intercept: 已登录状态：Session过期+重新登录成功");
                    // The expired response must be closed before chain.proceed is called again,
                    // because OkHttp refuses a new request while the previous response is still
                    // open.
                    response.close();
                    // 重新登录成功，更新OkGo参数
                    HttpUrl httpUrl = relogin.request().url();
                    // Credentials are read back from the re-login URL's query, where OkGo placed
                    // the GET params, so they match what was just accepted; the token comes from
                    // the reply.
                    UserPaper.login(httpUrl.queryParameter("mobileno"), httpUrl.queryParameter("password"), loginBean.getToken());
                    // Refreshes the shared params so that requests created from now on carry the
                    // new token.
                    Hmv.getDataManger().updateOkGo();
                    // 构建重试请求

                    Request newRequest;
                    if (request.method().equals("POST")) {
                        try {
                            // Only form bodies can be copied: any other body type makes this cast
                            // throw, and the catch then sends the original request unchanged.
                            FormBody oldFormBody = (FormBody) request.body();

                            FormBody.Builder bodyBuilder = new FormBody.Builder();
                            // A null body leaves the rebuilt form empty.
                            if (oldFormBody != null) {
                                // 复制旧的form参数
                                for (int i = 0; i < oldFormBody.size(); i++) {
                                    bodyBuilder.add(oldFormBody.name(i), oldFormBody.value(i));
                                }

                            }
                            newRequest = request.newBuilder().method(request.method(), bodyBuilder.build()).build();
                        } catch (Exception e) {
                            return chain.proceed(request);
                        }
                    } else {
                        // Non-POST requests are replayed as an identical copy, URL included.
                        newRequest = request.newBuilder()
                                .build();
                    }

                    // 重新发出请求
                    return chain.proceed(newRequest);


                } else {
                    Log.e(TAG, "intercept: 已登录状态：Session过期+重新登录失败");
                    // Re-login rejected: notify the user, clear the stored session and fall
                    // through to return the expired response.
                    EventBus.getDefault().post(new ShowToastEvent(R.string.login_expired));
                    UserPaper.logout();
                }

            }

        } else if (isSessionExpired(response)) {
            // Expired while logged out: same toast-and-logout path but with the not-logged-in
            // message, and no retry.
            Log.e(TAG, "intercept: 未登录状态：Session过期");
            EventBus.getDefault().post(new ShowToastEvent(R.string.no_logged));
            UserPaper.logout();
        }
        return response;

    }

    /**
     * 检查session是否过期
     *
     * @param response 后台返回的数据
     * @return true:已过期或读取失败 false:未过期
     */
    private boolean isSessionExpired(Response response) {
        try {
            // Non-2xx responses, and bodies without a content type, count as not expired.
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // request(Long.MAX_VALUE) buffers the whole body, and reading from a clone of the
                // buffer leaves the original bytes for whoever reads the response next.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                MediaType contentType = responseBody.contentType();
                if (contentType != null){

                    // Uses the declared charset, or UTF-8 when the content type names none.
                    Charset charset = contentType.charset(Charset.forName("UTF-8"));
                    String bodyString = buffer.clone().readString(charset);
                    return bodyString.contains(SESSION_TIME_OUT_CODE);
                }


            }
        } catch (Exception e) {
            Log.e(TAG, "isSessionExpired: " + e.getMessage());
            return true;
        }
        return false;
    }
}

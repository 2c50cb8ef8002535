package com.dravara.android.tv.net;

import androidx.annotation.NonNull;

import com.dravara.android.tv.paper.UserPaper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for the client's format and sends the language, and the session token when logged in (so
 * the server knows the account also on calls to server-supplied URLs).
 */
class HeaderInterceptor implements Interceptor {

    private final String accept;

    HeaderInterceptor(String accept) {
        this.accept = accept;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", accept)
                .header("language", UserPaper.getLanguageString());
        if (UserPaper.isLogged()) {
            builder.header("token", UserPaper.getToken());
        }
        return chain.proceed(builder.build());
    }
}

/*
 * Keeps one cookie string in Paper's default book under a fixed key; a read falls back to an empty
 * string.
 */
package com.dravara.android.tv.paper;

import io.paperdb.Paper;

public class CommonPaper {

    private static final String KEY_COOKIE = "COOKIE";


    public static void setCookies(String token) {
        Paper.book().write(KEY_COOKIE, token);
    }

    public static String getCookie() {
        return Paper.book().read(KEY_COOKIE, "");
    }
}

package com.dravara.android.tv.net;

import com.dravara.android.tv.paper.UserPaper;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common parameters to the form of a server call.
 */
public class ParamHelper {

    /**
     * @param params the call's own parameters; they win over the common ones
     * @return a new map: platform, language, mobileno, token (and areaCode when logged in),
     * then params
     */
    public static Map<String, String> formatData(Map<String, String> params) {
        Map<String, String> data = common(true);
        data.putAll(params);
        return data;
    }

    /**
     * For login: like {@link #formatData(Map)} but without the token.
     */
    public static Map<String, String> formatDataWithoutToken(Map<String, String> params) {
        Map<String, String> data = common(false);
        data.putAll(params);
        return data;
    }

    private static Map<String, String> common(boolean withToken) {
        Map<String, String> data = new HashMap<>();
        data.put("platform", "android_tv");
        data.put("language", UserPaper.getLanguageString());
        if (UserPaper.isLogged()) {
            data.put("mobileno", UserPaper.getMobileNumber());
            if (withToken) {
                data.put("token", UserPaper.getToken());
            }
            data.put("areaCode", UserPaper.getAreaCode());
        } else {
            data.put("mobileno", "UNKNOWN");
            if (withToken) {
                data.put("token", "UNKNOWN");
            }
        }
        return data;
    }
}

/*
 * Holds string constants shared across the app: the platform name, the result and error codes
 * compared against server responses, and two area codes.
 */
package com.dravara.android.tv.util;

public class ConstantUtils {
    /*平台名称*/
    public static final String APP_PLATFORM = "android_tv";
    public static final String CODE_SUCCESS = "SUCCESS";
    public static final String CODE_FAIL = "FAIL";
    public static final String CODE_PROFILE_NOT_EXIST = "0x800A3002";
    public static final String CODE_SESSION_TIME_OUT = "0x800A1000";
    public static final String CODE_AREA_HK = "852";
    public static final String CODE_AREA_MACAU = "853";
}

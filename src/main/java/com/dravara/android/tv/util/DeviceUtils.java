package com.dravara.android.tv.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    /**
     * @return the app's versionName, or "" when the package cannot be read
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * @return the app's versionCode, or 0 when the package cannot be read
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Language code of the default locale, e.g. "en" or "zh". LocalManageUtil sets the default
     * locale to the app's selected language, so this follows the app language.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

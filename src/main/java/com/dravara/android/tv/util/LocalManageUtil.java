package com.dravara.android.tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * App language. The selection is kept in SharedPreferences because attachBaseContext runs before
 * Paper is initialised:
 *  0 (or none) --> follow the system language
 *  2 --> Traditional Chinese (zh_HK)
 *  3 --> English
 */
public class LocalManageUtil {

    private static final String PREFS_NAME          = "local_manage";
    private static final String KEY_SYSTEM_LANGUAGE = "system_language";
    private static final String KEY_SYSTEM_COUNTRY  = "system_country";
    private static final String KEY_SELECT_LANGUAGE = "select_language";

    private static final int SELECT_SYSTEM = 0;
    public static final int SELECT_ZH_HK  = 2;
    public static final int SELECT_EN     = 3;

    /**
     * Stores the system locale, used while the selection follows the system.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        Locale locale = getSystemLocale();
        getPreferences(context).edit()
                .putString(KEY_SYSTEM_LANGUAGE, locale.getLanguage())
                .putString(KEY_SYSTEM_COUNTRY, locale.getCountry())
                .apply();
    }

    /**
     * Stores the selected language (see the class comment) and applies it to the app resources.
     */
    public static void saveSelectLanguage(Context context, int select) {
        getPreferences(context).edit().putInt(KEY_SELECT_LANGUAGE, select).apply();
        setApplicationLanguage(context);
    }

    /**
     * @return a context whose resources use the selected locale, for attachBaseContext
     */
    public static Context setLocal(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        applyLocale(config, getSetLanguageLocale(context));
        return context.createConfigurationContext(config);
    }

    /**
     * The system configuration changed: stores the new system locale and applies the selection
     * again, because the change resets the app resources.
     */
    public static void onConfigurationChanged(Context context) {
        saveSystemCurrentLanguage(context);
        setApplicationLanguage(context);
    }

    /**
     * Updates the application resources' configuration and the default locale to the selection.
     */
    @SuppressWarnings("deprecation")
    public static void setApplicationLanguage(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        applyLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Locale.setDefault(locale);
    }

    private static Locale getSetLanguageLocale(Context context) {
        switch (getPreferences(context).getInt(KEY_SELECT_LANGUAGE, SELECT_SYSTEM)) {
            case SELECT_ZH_HK:
                return new Locale("zh", "HK");
            case SELECT_EN:
                return Locale.ENGLISH;
            default:
                return getSavedSystemLocale(context);
        }
    }

    private static Locale getSavedSystemLocale(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String language = prefs.getString(KEY_SYSTEM_LANGUAGE, null);
        if (language == null) {
            return getSystemLocale();
        }
        return new Locale(language, prefs.getString(KEY_SYSTEM_COUNTRY, ""));
    }

    @SuppressWarnings("deprecation")
    private static Locale getSystemLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    private static void applyLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

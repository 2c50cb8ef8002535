/*
 * Keeps the user's state in Paper's default book: token, mobile number, password, location,
 * language, profile and the parental lock flag. login stores the three credentials and substitutes
 * the marker "UNKNOWN" for any null, and isLogged treats null or that marker, in any letter case,
 * in any of them as logged out. The password is written Base64-encoded and decoded again on read.
 * Both login and logout call updateOkGo on the data manager after the stored credentials change.
 */
package com.dravara.android.tv.config;

import android.util.Base64;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.entity.xml.Login;
import com.dravara.android.tv.entity.xml.UserProfile;
import com.dravara.android.tv.util.ConstantUtils;
import com.lzy.okgo.model.Response;

import io.paperdb.Paper;

import java.util.Locale;

import okhttp3.HttpUrl;

public class UserPaper {

    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_MOBILE = "MOBILE";
    private static final String KEY_PASSWORD = "PASSWORD";
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_LANGUAGE = "LANGUAGE";
    private static final String KEY_PROFILE = "PROFILE";
    private static final String KEY_PARENTAL = "PARENTAL";

    /**
     * Stored under KEY_LANGUAGE; getLanguageString maps 1 to "zh_HK" and every other value to
     * "en".
     */
    public static final int LANGUAGE_ZH = 1; //zh_HK = 1 English = 2
    public static final int LANGUAGE_EN = 2;

    /** logout */
    public static void logout(){
        // Removes the credentials and location but leaves the language, profile and parental lock
        // entries stored.
        Paper.book().delete(KEY_TOKEN);
        Paper.book().delete(KEY_MOBILE);
        Paper.book().delete(KEY_PASSWORD);
        Paper.book().delete(KEY_LOCATION);
        // Runs only after all four deletes have been made.
        Hmv.getDataManger().updateOkGo();
    }

    public static void login(Response response) {
        // The body is cast to Login, so this overload needs a response whose body is a Login;
        // mobile number and password come from the mobileno and password query parameters of the
        // request URL, and a missing parameter arrives as null and is stored as "UNKNOWN".
        Login user = (Login) response.body();
        HttpUrl httpUrl = response.getRawCall().request().url();
        login(httpUrl.queryParameter("mobileno"), httpUrl.queryParameter("password"), user.getToken());
    }
    /** login */
    public static void login(String mobileno, String password, String token){
        // Null arguments become "UNKNOWN" before saving, which also keeps savePassword from
        // calling getBytes on null.
        UserPaper.saveMobileNumber(mobileno == null ? "UNKNOWN" : mobileno);
        UserPaper.savePassword(password == null ? "UNKNOWN" : password);
        UserPaper.saveToken(token == null ? "UNKNOWN" : token);
        Hmv.getDataManger().updateOkGo();
    }

    /**
     * has user login
     */
    public static boolean isLogged(){
        String token = getToken();
        String mobile = getMobileNumber();
        String password = getPassword();
        // Example: token "abc", mobile "unknown" and password "pw" give false, because the marker
        // check ignores case.
        return !(token == null || token.equalsIgnoreCase("UNKNOWN")
                || mobile == null || mobile.equalsIgnoreCase("UNKNOWN")
                || password == null || password.equalsIgnoreCase("UNKNOWN"));
    }

    public static void saveToken(String token){
        Paper.book().write(KEY_TOKEN, token);
    }
    public static String getToken(){
        return Paper.book().read(KEY_TOKEN, "UNKNOWN");
    }

    public static void saveMobileNumber(String mobileNumber){
        Paper.book().write(KEY_MOBILE, mobileNumber);
    }
    public static String getMobileNumber(){
        return Paper.book().read(KEY_MOBILE, "UNKNOWN");
    }

    /** save login password(base 64) */
    public static void savePassword(String password){
        // Uses the platform default charset for the bytes, matching the new String in getPassword,
        // so a saved "1234" reads back as "1234".
        String passwordEncryption = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        Paper.book().write(KEY_PASSWORD, passwordEncryption);
    }
    public static String getPassword() {
        String passwordEncryption = Paper.book().read(KEY_PASSWORD, "");
        return new String(Base64.decode(passwordEncryption.getBytes(), Base64.DEFAULT));
    }

    /**
     * save the language
     * @param languageType {@link #LANGUAGE_EN} {@link #LANGUAGE_ZH}
     */
    public static void setLanguage(int languageType){
        Paper.book().write(KEY_LANGUAGE, languageType);
    }
    /** @return the language setting, {@link #LANGUAGE_EN} {@link #LANGUAGE_ZH} */
    public static int getLanguage(){
        // When no language is saved, the device locale decides: a language code containing "zh"
        // gives LANGUAGE_ZH (1), and any other, such as "en" or "fr", gives LANGUAGE_EN (2); this
        // default is not written back.
        return Paper.book().read(KEY_LANGUAGE, Locale.getDefault().getLanguage().contains("zh") ? LANGUAGE_ZH : LANGUAGE_EN);
    }
    /** @return the language setting, "en" "zh_HK" */
    public static String getLanguageString(){
        return getLanguage() == LANGUAGE_ZH ? "zh_HK" : "en";
    }

    /** get user profile */
    public static UserProfile getUserProfile(){
        return Paper.book().read(KEY_PROFILE, null);
    }

    /** save user profile */
    public static void saveUserProfile(UserProfile userProfile){
        Paper.book().write(KEY_PROFILE, userProfile);
    }

    public static boolean isParentalLock() {
        // Defaults to true, so the lock counts as on until setParentalLock(false) is stored.
        return Paper.book().read(KEY_PARENTAL, true);
    }
    public static void setParentalLock(boolean parentalLock){
        Paper.book().write(KEY_PARENTAL, parentalLock);
    }



    /** @return the saved location */
    public static String getLocation(){
        // Falls back to ConstantUtils.CODE_AREA_HK whenever no location is stored, which includes
        // right after logout deletes it.
        return Paper.book().read(KEY_LOCATION, ConstantUtils.CODE_AREA_HK);
    }
    /** save the location */
    public static void saveLocation(String location){
        Paper.book().write(KEY_LOCATION, location);
    }

}

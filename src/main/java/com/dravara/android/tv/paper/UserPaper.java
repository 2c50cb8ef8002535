/*
 * Stores the signed-in user's session and preferences in Paper: login details, area code, profile
 * data, kids mode, language and parental lock. Language and parental lock are kept both globally
 * and in books for each profile, keyed by profile id. The setters write to the current profile's
 * entry when one is set, and setCurProfile reloads that profile's language and kids mode into the
 * global keys. The string "UNKNOWN" stands for an absent login value, and isLogged treats the user
 * as signed out when any of the three login values equals it.
 */
package com.dravara.android.tv.paper;

import android.util.Base64;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.util.ConstantUtils;
import com.dravara.android.tv.util.LocalManageUtil;

import io.paperdb.Paper;

import java.util.Locale;

@SuppressWarnings("unused")
public class UserPaper {

    /**
     * Separate Paper books whose keys are profile ids as strings, so logout can empty each of them
     * whole with destroy.
     */
    private static final String BOOK_LANG       = "BOOK_LANG"; //多账号 存放 语言 仅以 ProfileId 为key
    private static final String BOOK_PARENTAL   = "BOOK_PARENTAL"; //多账号 存放 家长锁 仅以 ProfileId 为key

    private static final String KEY_USER_PROFILE = "USER_PROFILE";
    private static final String KEY_CUR_PROFILE  = "CUR_PROFILE";
    private static final String KEY_TOKEN        = "TOKEN";
    private static final String KEY_MOBILE       = "MOBILE";
    private static final String KEY_PASSWORD     = "PASSWORD";
    private static final String KEY_LANGUAGE     = "LANGUAGE";
    private static final String KEY_PARENTAL     = "PARENTAL";
    private static final String KEY_AREA_CODE    = "AREA_CODE";
    private static final String KEY_IS_KIDS_MODE = "Is_Kids_Mode";

    public static final int LANGUAGE_ZH = 0x01;
    public static final int LANGUAGE_EN = 0x02;

    /**
     * Removes the session, the current profile and both per-profile books, but keeps the mobile
     * number and the global language and parental lock.
     */
    public static void logout() {
        Paper.book().delete(KEY_TOKEN);
        Paper.book().delete(KEY_PASSWORD);
        Paper.book().delete(KEY_AREA_CODE);
        Paper.book().delete(KEY_USER_PROFILE);
        Paper.book().delete(KEY_IS_KIDS_MODE);
        clearProfileLang();
        clearProfileParental();
        Paper.book().delete(KEY_CUR_PROFILE);
    }

    public static void login(String mobile, String password, String token) {
        // A null argument becomes "UNKNOWN", so savePassword never gets null and isLogged reports
        // the user as signed out.
        saveMobileNumber(null == mobile ? "UNKNOWN" : mobile);
        savePassword(null == password ? "UNKNOWN" : password);
        saveToken(null == token ? "UNKNOWN" : token);
    }

    public static boolean isLogged() {
        String token = getToken();
        String mobile = getMobileNumber();
        String password = getPassword();
        // Compared ignoring case. After logout the token falls back to "UNKNOWN", so this returns
        // false even though the mobile number is kept.
        return token != null && !token.equalsIgnoreCase("UNKNOWN") &&
                mobile != null && !mobile.equalsIgnoreCase("UNKNOWN") &&
                password != null && !password.equalsIgnoreCase("UNKNOWN");
    }

    public static void saveToken(String token) {
        Paper.book().write(KEY_TOKEN, token);
    }

    public static String getToken() {
        return Paper.book().read(KEY_TOKEN, "UNKNOWN");
    }

    public static void saveMobileNumber(String mobile) {
        Paper.book().write(KEY_MOBILE, mobile);
    }

    public static String getMobileNumber() {
        return Paper.book().read(KEY_MOBILE, "UNKNOWN");
    }

    public static void savePassword(String password) {
        // The password is stored Base64 encoded from the platform's default charset, and
        // getPassword reverses both steps.
        Paper.book().write(KEY_PASSWORD, Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
    }

    public static String getPassword() {
        String s = Paper.book().read(KEY_PASSWORD, "");
        return new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
    }

    /**
     * 语言
     *  1 --> zh_HK
     *  2 --> en
     * @param language language
     */
    public static void setLanguage(int language) {
        Paper.book().write(KEY_LANGUAGE, language);
        ProfileListEntity.Profile profile = getCurProfile();
        if (profile != null) {
            setProfileLang(profile, language);
        }
    }

    public static int getLanguage() {
        // With nothing stored, a system language code containing "zh" gives LANGUAGE_ZH (1) and
        // any other code gives LANGUAGE_EN (2).
        return Paper.book().read(KEY_LANGUAGE, Locale.getDefault().getLanguage().contains("zh") ? LANGUAGE_ZH : LANGUAGE_EN);
    }

    // language selection as used by LocalManageUtil
    public static int getLocalManagerLang() {
        // Any stored value other than LANGUAGE_ZH, including an unknown one, maps to SELECT_EN.
        int language = Paper.book().read(KEY_LANGUAGE, Locale.getDefault().getLanguage().contains("zh") ? LANGUAGE_ZH : LANGUAGE_EN);
        if (language != LANGUAGE_ZH)
            return LocalManageUtil.SELECT_EN;
        return LocalManageUtil.SELECT_ZH_HK;
    }

    public static String getLanguageString() {
        return getLanguage() == LANGUAGE_ZH ? "zh_HK" : "en";
    }

    public static boolean isParentalLock() {
        ProfileListEntity.Profile profile = getCurProfile();
        if (null != profile) {
            // An unset entry defaults to true, so the lock is on for a profile until it is turned
            // off.
            return Paper.book(BOOK_PARENTAL).read(String.valueOf(profile.profileId), true);
        }
        return Paper.book().read(KEY_PARENTAL, true);
    }

    public static void setParentalLock(boolean isParentalLock) {
        ProfileListEntity.Profile profile = getCurProfile();
        if (null != profile) {
            Paper.book(BOOK_PARENTAL).write(String.valueOf(profile.profileId), isParentalLock);
        } else {
            Paper.book().write(KEY_PARENTAL, isParentalLock);
        }
    }

    public static String getAreaCode() {
        return Paper.book().read(KEY_AREA_CODE, ConstantUtils.CODE_AREA_HK);
    }

    public static void setAreaCode(String areaCode) {
        Paper.book().write(KEY_AREA_CODE, areaCode);
    }

    public static void setUserProfile(UserProfileBean.Profile profile) {
        Paper.book().write(KEY_USER_PROFILE, profile);
    }

    public static UserProfileBean.Profile getUserProfile() {
        return Paper.book().read(KEY_USER_PROFILE, null);
    }

    public static ProfileListEntity.Profile getCurProfile() {
        return Paper.book().read(KEY_CUR_PROFILE, null);
    }

    /**
     * 设置当前profile
     * @param profile profile
     */
    public static void setCurProfile(ProfileListEntity.Profile profile) {
        // Writing the profile first lets setLanguage find it and copy the language back under its
        // id. The profile must not be null, since its id and kids flag are read.
        Paper.book().write(KEY_CUR_PROFILE, profile);
        setLanguage(getProfileLang(profile));
        setIsKidsMode(profile.childrenModel);
    }

    /**
     * 对应的 profile 所对应的语种
     * @param profile profile
     * @param language language
     */
    private static void setProfileLang(ProfileListEntity.Profile profile, int language) {
        Paper.book(BOOK_LANG).write(String.valueOf(profile.profileId), language);
    }

    /**
     * 根据 profile 返回对应的 语种
     * @param profile profile
     * @return lang
     */
    private static int getProfileLang(ProfileListEntity.Profile profile) {
        // Falls back to the global language, then to the system locale: profile 7 with no entry
        // and a global language of 2 returns 2.
        return Paper.book(BOOK_LANG).read(String.valueOf(profile.profileId), Paper.book().read(KEY_LANGUAGE, Locale.getDefault().getLanguage().contains("zh") ? LANGUAGE_ZH : LANGUAGE_EN));
    }

    /**
     * 清空 记录的 profile 对应的语种
     */
    public static void clearProfileLang() {
        // Removes the language of every profile at once, not only the current one.
        Paper.book(BOOK_LANG).destroy();
    }

    public static void clearProfileParental() {
        Paper.book(BOOK_PARENTAL).destroy();
    }

    /**
     * is kidsMode
     * @param isKidsMode isKidsMode
     */
    public static void setIsKidsMode(boolean isKidsMode) {
        Paper.book().write(KEY_IS_KIDS_MODE, isKidsMode);
    }

    public static boolean getIsKidsMode() {
        // Off unless set, and also off after logout, which deletes this key.
        return Paper.book().read(KEY_IS_KIDS_MODE, false);
    }
}

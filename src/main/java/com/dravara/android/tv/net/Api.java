package com.dravara.android.tv.net;

/**
 * Server addresses.
 */
public class Api {

    // The one setting: the content server, named by the system property "dravara.server"
    // (by default a server on this machine). Must end with "/".
    public static final String HOST = System.getProperty("dravara.server", "http://localhost:8080/");

    // base of the Retrofit calls (ApiService paths are relative to it)
    public static final String URL_BASE = HOST + "api/";

    // web site of the PayPal pages, joined with a language code, so it ends with "/"
    public static final String domain_web = HOST + "web/";

    // old OkGo endpoints (DataManger, SessionInterceptor)
    public static final String login = HOST + "old/login";
    public static final String tabBarInfo = HOST + "old/tabBarInfo";
    public static final String banner = HOST + "old/banner";
    public static final String userProfile = HOST + "old/userProfile";
    public static final String isMyFavorite = HOST + "old/isMyFavorite";
    public static final String addFavorite = HOST + "old/addFavorite";
    public static final String removeFavorite = HOST + "old/removeFavorite";
    public static final String ratingMovie = HOST + "old/ratingMovie";
    public static final String payPlay = HOST + "old/payPlay";
    public static final String messageList = HOST + "old/messageList";
    public static final String readMessages = HOST + "old/readMessages";
    public static final String queryFavorite = HOST + "old/queryFavorite";
    public static final String purchasedList = HOST + "old/purchasedList";
    public static final String genraList = HOST + "old/genraList";
    public static final String setSelectedGenra = HOST + "old/setSelectedGenra";
    public static final String updateUserProfile = HOST + "old/updateUserProfile";
    public static final String changePassword = HOST + "old/changePassword";
    public static final String checkParentalPasscode = HOST + "old/checkParentalPasscode";
    public static final String parentalPassword = HOST + "old/parentalPassword";
    public static final String search = HOST + "old/search";
    public static final String setBookmark = HOST + "old/setBookmark";
    public static final String getBookmark = HOST + "old/getBookmark";
    public static final String setUpPaypal = HOST + "old/setUpPaypal";
}

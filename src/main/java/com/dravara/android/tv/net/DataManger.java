/*
 * Issues the app's backend requests through OkGo, one method per endpoint, mostly GETs tagged with
 * the caller's tag whose parsed reply goes to an OkGo Callback. OkGo's shared common params hold
 * the user identity and language: updateOkGo rewrites them when login state changes, each new
 * request picks them up, and methods trim them per request with removeParam, or drop all of them
 * with removeAllParams when the URL is already complete. Methods taking a ResponseListener go
 * through getStringCall instead, which fetches raw text, parses a Result with XmlHelper and
 * reports either that Result or the failed response.
 */
package com.dravara.android.tv.net;

import android.content.Context;
import android.os.Build;

import com.dravara.android.tv.config.UserPaper;
import com.dravara.android.tv.entity.json.BannerEntity;
import com.dravara.android.tv.entity.json.CategoryEntity;
import com.dravara.android.tv.entity.json.CheckPlayCinemaEntity;
import com.dravara.android.tv.entity.json.ProgramDetailEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.entity.json.SetupPaypalEntity;
import com.dravara.android.tv.entity.xml.Bookmark;
import com.dravara.android.tv.entity.xml.CheckParentCodeBean;
import com.dravara.android.tv.entity.xml.CheckPlay;
import com.dravara.android.tv.entity.xml.Genra;
import com.dravara.android.tv.entity.xml.Login;
import com.dravara.android.tv.entity.xml.MessageList;
import com.dravara.android.tv.entity.xml.MyFavoriteBean;
import com.dravara.android.tv.entity.xml.ParentalControl;
import com.dravara.android.tv.entity.xml.Password;
import com.dravara.android.tv.entity.xml.PayPlay;
import com.dravara.android.tv.entity.xml.Playback;
import com.dravara.android.tv.entity.xml.PurchasedList;
import com.dravara.android.tv.entity.xml.QueryFavorite;
import com.dravara.android.tv.entity.xml.Result;
import com.dravara.android.tv.entity.xml.Search;
import com.dravara.android.tv.entity.xml.SeasonDetailBean;
import com.dravara.android.tv.entity.xml.UserProfile;
import com.dravara.android.tv.net.callback.StringCallback;
import com.dravara.android.tv.net.callback.XmlCallback;
import com.dravara.android.tv.util.DateUtil;
import com.dravara.android.tv.util.DeviceUtils;
import com.dravara.android.tv.util.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class DataManger {
    private String TAG = "DataManger";

    /**
     * Mutates OkGo's shared common params in place and re-adds them, so requests created
     * afterwards carry the current login state and language, while requests already built keep
     * their old values. When logged out, mobileno and token become the literal text UNKNOWN.
     */
    public void updateOkGo() {
        HttpParams httpParams = OkGo.getInstance().getCommonParams();
        if (UserPaper.isLogged()) {
            httpParams.put("mobileno", UserPaper.getMobileNumber());
            httpParams.put("token", UserPaper.getToken());
            httpParams.put("areaCode", UserPaper.getLocation());
        } else {
            httpParams.put("mobileno", "UNKNOWN");
            httpParams.put("token", "UNKNOWN");
        }
        httpParams.put("language", UserPaper.getLanguageString());
        OkGo.getInstance().addCommonParams(httpParams);
    }

    /**
     * Builds a new, separate parameter set with app, OS, device and network details plus the same
     * identity and language fields as updateOkGo; OkGo itself is left untouched, so the caller
     * decides where this set goes.
     */
    public static HttpParams getCommonParams(Context context) {
        HttpParams params = new HttpParams();
        params.put("appVersion", DeviceUtils.getVersionName(context));
        params.put("buildVersion", DeviceUtils.getVersionCode(context));
        params.put("osVersion", DeviceUtils.getSDKVersion());
        params.put("deviceModel", DeviceUtils.getDeviceModel());
        params.put("network", NetworkUtil.networkType(context));
        params.put("deviceSerial", Build.SERIAL);
        params.put("language", UserPaper.getLanguageString());
        params.put("platform", "android_tv");
        if (UserPaper.isLogged()) {
            params.put("mobileno", UserPaper.getMobileNumber());
            params.put("token", UserPaper.getToken());
            params.put("areaCode", UserPaper.getLocation());
        } else {
            params.put("mobileno", "UNKNOWN");
            params.put("token", "UNKNOWN");
        }
        return params;
    }

    public void getDramaLandingPageCategoryList(Object tag, Callback<CategoryEntity> callback) {
        // When logged in, adds the parental lock state as on/off and the area code; when logged
        // out, the endpoint gets only the common params.
        if (UserPaper.isLogged()) {
            String parentalLock = UserPaper.isParentalLock() ? "on" : "off";
            OkGo.<CategoryEntity>get(Api.tabBarInfo)
                    .tag(tag)
                    .params("parentalCode", parentalLock)
                    .params("areaCode", UserPaper.getLocation())
                    .execute(callback);
        } else {
            OkGo.<CategoryEntity>get(Api.tabBarInfo)
                    .tag(tag)
                    .execute(callback);
        }
    }

    public void getBanner(Object tag, Callback<BannerEntity> callback) {
        // Removes the listed common fields for this request only. The remaining shared ones still
        // go out, and areaCode is set from UserPaper even when no one is logged in.
        OkGo.<BannerEntity>get(Api.banner)
                .removeParam("token")
                .removeParam("osVersion")
                .removeParam("deviceModel")
                .removeParam("deviceSerial")
                .removeParam("network")
                .removeParam("buildVersion")
                .params("areaCode", UserPaper.getLocation())
                .tag(tag).execute(callback);
    }



    public void getHomeProgramList(String url, Callback<ProgramListEntity> callback) {
        // The URL is sent exactly as given, with every common param stripped, so any query it
        // needs must already be part of it.
        OkGo.<ProgramListEntity>get(url)
                .removeAllParams()
                .execute(callback);
    }

    public void login(Object tag, HttpParams params, Callback<Login> callback) {
        // Strips the shared mobileno and token so that only the caller's params identify the user;
        // SessionInterceptor builds its re-login request the same way.
        OkGo.<Login>get(Api.login)
                .removeParam("mobileno")
                .removeParam("token")
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void getUserProfile(Object tag, Callback<UserProfile> callback) {
        // With FIRST_CACHE_THEN_REQUEST, OkGo delivers any cached profile first and then the
        // network result, so the callback can fire twice.
        OkGo.<UserProfile>get(Api.userProfile)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(tag)
                .execute(callback);
    }



    public void getMovieDetail(String url, Object tag, ResponseListener responseListener) {
        // Overloaded with the Callback form further down by the type of the last parameter; this
        // one yields a parsed Result through ResponseListener.
        getStringCall(url, tag, responseListener);
    }

    public <T> void getRecommendMovieList(String url, Object tag, ResponseListener responseListener) {
        getStringCall(url, tag, responseListener);
    }

    public void getMovieRating(String url, Object tag, HttpParams params, ResponseListener responseListener) {
        // Unlike getMovieDetail, this keeps the common params and appends params to them.
        getStringCall(url, tag, params, responseListener);
    }

    /**
     * XmlHelper.getResult catches its own parse errors and returns null, so onSuccess can receive
     * a null Result. An exception thrown by the listener's own onSuccess lands in the catch and
     * also triggers onFailed.
     */
    private <T> void getStringCall(String url, Object tag, ResponseListener responseListener) {
        OkGo.<String>get(url).tag(tag).removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response, String s) {
                try {

                    XmlHelper xmlHelper = new XmlHelper(s);
                    Result result = xmlHelper.getResult();

                    responseListener.onSuccess(result, xmlHelper);

                } catch (Exception exception) {
                    exception.printStackTrace();
                    responseListener.onFailed(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseListener.onFailed(response);
            }

        });

    }
    /**
     * Same flow as the overload above, except that the common params stay and params are added, so
     * the request carries identity and language.
     */
    private <T> void getStringCall(String url, Object tag, HttpParams params, ResponseListener responseListener) {
        OkGo.<String>get(url).tag(tag).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response, String s) {
                try {
                    XmlHelper xmlHelper = new XmlHelper(s);
                    Result result = xmlHelper.getResult();
                    responseListener.onSuccess(result, xmlHelper);

                } catch (Exception exception) {
                    exception.printStackTrace();
                    responseListener.onFailed(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseListener.onFailed(response);
            }

        });
    }


    public void getMovieDetail(String url, Object tag, Callback<ProgramDetailEntity> callback) {
        OkGo.<ProgramDetailEntity>get(url)
                .tag(tag)
                .removeAllParams()
                .execute(callback);
    }


    /**
     * The favorite lookup, add and remove calls each send only programGuid themselves; the user
     * identity comes from the common params.
     */
    public void isMyFavorite(String programGuid, Object tag, Callback<MyFavoriteBean> callback) {
        OkGo.<MyFavoriteBean>get(Api.isMyFavorite)
                .tag(tag)
                .params("programGuid", programGuid)
                .execute(callback);
    }

    public void addFavorite(String programGuid, Object tag, Callback<String> callback) {
        OkGo.<String>get(Api.addFavorite)
                .tag(tag)
                .params("programGuid", programGuid)
                .execute(callback);
    }

    public void removeFavorite(String programGuid, Object tag, Callback<String> callback) {
        OkGo.<String>get(Api.removeFavorite)
                .tag(tag)
                .params("programGuid", programGuid)
                .execute(callback);
    }

    /**
     * score goes out as its decimal text, e.g. 4 becomes "4".
     */
    public void ratingMovie(String programGuid, int score, Object tag, Callback<String> callback) {
        HttpParams params = new HttpParams();
        params.put("programGuid", programGuid);
        params.put("score", String.valueOf(score));
        OkGo.<String>get(Api.ratingMovie)
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void checkPlay(String url, Object tag, Callback<CheckPlay> callback) {
        // Like checkPlayCinema, playback and getSeasonDetail, this sends a ready-made URL with all
        // params removed.
        OkGo.<CheckPlay>get(url)
                .tag(tag)
                .removeAllParams()
                .execute(callback);
    }

    public void checkPlayCinema(String url, Object tag, Callback<CheckPlayCinemaEntity> callback) {
        OkGo.<CheckPlayCinemaEntity>get(url)
                .tag(tag)
                .removeAllParams()
                .execute(callback);
    }

    public void payPlay(String programGuid, String payment, Object tag, Callback<PayPlay> callback) {
        // Sends programGuid and the payment choice on top of the common params.
        OkGo.<PayPlay>get(Api.payPlay)
                .tag(tag)
                .params("programGuid", programGuid)
                .params("payment", payment)
                .execute(callback);
    }

    public void playback(String url, Object tag, Callback<Playback> callback) {
        OkGo.<Playback>get(url)
                .tag(tag)
                .removeAllParams()
                .execute(callback);
    }

    public void getSeasonDetail(String url, Object tag, Callback<SeasonDetailBean> callback) {
        OkGo.<SeasonDetailBean>get(url)
                .tag(tag)
                .removeAllParams()
                .execute(callback);
    }

    public void getMessageList(Object tag, Callback<MessageList> callback) {
        OkGo.<MessageList>get(Api.messageList)
                .tag(tag)
                .params("numberOnly", false)
                .execute(callback);
    }

    public void readMessages(Object tag, int id) {
        // Fire-and-forget: marks one message ID per call and ignores the reply; errors reach only
        // StringCallback's default onError.
        OkGo.<String>get(Api.readMessages)
                .tag(tag)
                .params("messageIDs", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response, String s) {
                        // do nothing
                    }

                });
    }

    public void queryFavorite(Object tag, Callback<QueryFavorite> callback) {
        OkGo.<QueryFavorite>get(Api.queryFavorite)
                .tag(tag)
                .execute(callback);
    }

    public void getPurchasedList(Object tag, Callback<PurchasedList> callback) {
        // Asks for purchases in the window from DateUtil.getMonthAgo() to DateUtil.getToday(), in
        // whatever format those helpers return.
        HttpParams params = new HttpParams();
        params.put("startDate", DateUtil.getMonthAgo());
        params.put("endDate", DateUtil.getToday());
        OkGo.<PurchasedList>get(Api.purchasedList)
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void getGenraList(Object tag, Callback<Genra> callback) {
        OkGo.<Genra>get(Api.genraList)
                .tag(tag)
                .execute(callback);
    }

    public void setSelectedGenra(String genraIDs, Object tag, Callback<Genra> callback) {
        // genraIDs is passed through as one string whose layout is up to the caller; the reply
        // parses as the same Genra type as getGenraList.
        OkGo.<Genra>get(Api.setSelectedGenra)
                .params("selectedGenraIDs", genraIDs)
                .tag(tag)
                .execute(callback);

    }

    public void updateUserProfile(HttpParams params, Object tag, Callback<UserProfile> callback) {
        // params are added on top of the common ones; a key already present replaces the shared
        // value for this request only.
        OkGo.<UserProfile>get(Api.updateUserProfile)
                .params(params)
                .tag(tag)
                .execute(callback);

    }

    public void changePassword(String oldPassword, String newPassword, Object tag, Callback<Password> callback) {
        // The only POST here, so the fields travel as a form body, which SessionInterceptor
        // rebuilds if it retries after re-login. newPassword fills both the new and confirm
        // fields, so those two always match.
        HttpParams params = new HttpParams();
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", newPassword);
        OkGo.<Password>post(Api.changePassword)
                .params(params)
                .tag(tag)
                .execute(callback);

    }

    public void checkParentalPasscode(String code, Object tag, Callback<CheckParentCodeBean> callback) {
        OkGo.<CheckParentCodeBean>get(Api.checkParentalPasscode)
                .params("parentalCode", code)
                .tag(tag)
                .execute(callback);

    }

    public void changeParentalPassword(String oldPasscode, String newPasscode, Object tag, Callback<ParentalControl> callback) {
        // Unlike changePassword this goes as a GET, so the passcodes are sent in the URL query;
        // newPasscode is copied into confirmPasscode.
        HttpParams params = new HttpParams();
        params.put("oldPasscode", oldPasscode);
        params.put("newPasscode", newPasscode);
        params.put("confirmPasscode", newPasscode);
        OkGo.<ParentalControl>get(Api.parentalPassword)
                .params(params)
                .tag(tag)
                .execute(callback);

    }

    public void search(String keyword, Object tag, Callback<Search> callback) {
        // keyword is sent as the title field, and the ordering is always popular.
        HttpParams params = new HttpParams();
        params.put("title", keyword);
        params.put("sortBy", "popular");
        OkGo.<Search>get(Api.search)
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void setBookmark(String programGuid, int position, Object tag, Callback<String> callback) {
        // position goes out as its integer text, and the reply comes back as raw, unparsed text.
        HttpParams params = new HttpParams();
        params.put("programGuid", programGuid);
        params.put("position", position);
        OkGo.<String>get(Api.setBookmark)
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void getBookmark(String programGuid, Object tag, XmlCallback<Bookmark> callback) {
        // Accepts only the app's XmlCallback rather than any Callback for the Bookmark reply.
        OkGo.<Bookmark>get(Api.getBookmark)
                .tag(tag)
                .params("programGuid", programGuid)
                .execute(callback);
    }

    public void setUpPaypal(Object tag, HttpParams params, Callback<SetupPaypalEntity> callback) {
        OkGo.<SetupPaypalEntity>get(Api.setUpPaypal)
                .tag(tag)
                .params(params)
                .execute(callback);

    }








    /**
     * Three-outcome contract: delivered data, an empty result, or an error with no details.
     */
    public interface BaseCallback<T> {
        void onSuccess(T t);

        void onEmpty();

        void onError();
    }
}

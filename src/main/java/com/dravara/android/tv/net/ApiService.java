/*
 * Declares each server call as a Retrofit method. Calling one only builds a Call, which runs when
 * the caller executes or enqueues it; a Call runs once, so a retry needs clone(). POST paths have
 * no leading slash and resolve against the client's base URL, so with the default base, search
 * posts to HOST + "api/search". @FieldMap sends each map entry as a form field, and the declared
 * return type chooses what the converter parses the body into.
 */
package com.dravara.android.tv.net;

import com.dravara.android.tv.entity.json.AutoLoginEntity;
import com.dravara.android.tv.entity.json.AvatarIconsEntity;
import com.dravara.android.tv.entity.json.BannerListEntity;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.CheckPlayCinemaEntity;
import com.dravara.android.tv.entity.json.CheckPlayEntity;
import com.dravara.android.tv.entity.json.CreateProfileResultEntity;
import com.dravara.android.tv.entity.json.GetBookmarkEntity;
import com.dravara.android.tv.entity.json.HomeCategoryListEntity;
import com.dravara.android.tv.entity.json.Movie6RatingAndCommentsEntity;
import com.dravara.android.tv.entity.json.MovieDetailEntity;
import com.dravara.android.tv.entity.json.MyProgramListEntity;
import com.dravara.android.tv.entity.json.PayPlayEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.ProfileGenraEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramDetailEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.entity.json.PurchaseDetailEntity;
import com.dravara.android.tv.entity.json.SearchListEntity;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.entity.json.SetBookmarkEntity;
import com.dravara.android.tv.entity.json.SetupPaypalEntity;
import com.dravara.android.tv.entity.xml.ChangePasswordBean;
import com.dravara.android.tv.entity.xml.GenraListBean;
import com.dravara.android.tv.entity.xml.LoginBean;
import com.dravara.android.tv.entity.xml.MessageListBean;
import com.dravara.android.tv.entity.xml.MovieRatingBean;
import com.dravara.android.tv.entity.xml.ReadMessageBean;
import com.dravara.android.tv.entity.xml.UpdateUserProfileBean;
import com.dravara.android.tv.entity.xml.UserInfoBean;
import com.dravara.android.tv.entity.xml.UserProfileBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server calls of RetrofitHelper, XmlRetrofitHelper, HMVRetrofitHelper and MKRetrofitHelper.
 * Form calls post the map of ParamHelper.formatData to Api.URL_BASE + the method name; the others
 * get a URL the server supplied. The XML calls (entity.xml beans) go through XmlRetrofitHelper.
 */
public interface ApiService {

    // ---- JSON, form posts ----

    @FormUrlEncoded
    @POST("addProfileFavorite")
    Call<BaseEntity> addProfileFavorite(@FieldMap Map<String, String> params);

    /**
     * Path strings must match the server's endpoint names exactly, including case, because
     * Retrofit does not check them.
     */
    @FormUrlEncoded
    @POST("autoLogin")
    Call<AutoLoginEntity> autoLogin(@FieldMap Map<String, String> params);

    /**
     * The reply is parsed as plain BaseEntity, so fields the server adds for this call are not
     * mapped; the same holds for the other BaseEntity calls.
     */
    @FormUrlEncoded
    @POST("checkParentPasscode")
    Call<BaseEntity> checkParentPasscode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("createProfile")
    Call<CreateProfileResultEntity> createProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAvatarIcons")
    Call<AvatarIconsEntity> getAvatarIcons(@FieldMap Map<String, String> params);

    /**
     * Retrofit throws IllegalArgumentException for a field map with a null key or value, so every
     * value, including the token from ParamHelper, must be non-null.
     */
    @FormUrlEncoded
    @POST("getHomeBannerList")
    Call<BannerListEntity> getHomeBannerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getHomeCategoryList")
    Call<HomeCategoryListEntity> getHomeCategoryList(@FieldMap Map<String, String> params);

    /**
     * Parsed as PurchaseDetailEntity, not as the list type that getWatchedList returns.
     */
    @FormUrlEncoded
    @POST("getLastWatched")
    Call<PurchaseDetailEntity> getLastWatched(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProfileBookMark")
    Call<GetBookmarkEntity> getProfileBookMark(@FieldMap Map<String, String> params);

    /**
     * Shares MyProgramListEntity with getWatchedList, so a change to that class affects both
     * replies.
     */
    @FormUrlEncoded
    @POST("getProfileFavoriteList")
    Call<MyProgramListEntity> getProfileFavoriteList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProfileGenraList")
    Call<ProfileGenraEntity> getProfileGenraList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProfileList")
    Call<ProfileListEntity> getProfileList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWatchedList")
    Call<MyProgramListEntity> getWatchedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("movie6RatingComments")
    Call<Movie6RatingAndCommentsEntity> movie6RatingComments(@FieldMap Map<String, String> params);

    /**
     * Returns the JSON PayPlayEntity; the XML PayPlay class describes the old payPlay endpoint,
     * not this one.
     */
    @FormUrlEncoded
    @POST("payPlay")
    Call<PayPlayEntity> payPlay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeProfileFavorite")
    Call<BaseEntity> removeProfileFavorite(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveParentPassCode")
    Call<BaseEntity> saveParentPassCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("search")
    Call<SearchListEntity> search(@FieldMap Map<String, String> params);

    /**
     * Pairs with getProfileBookMark; neither of them uses the old setBookmark and getBookmark
     * endpoints listed in Api.
     */
    @FormUrlEncoded
    @POST("setProfileBookMark")
    Call<SetBookmarkEntity> setProfileBookMark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("setupPaypal")
    Call<SetupPaypalEntity> setupPaypal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateProfile")
    Call<BaseEntity> updateProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateProfileGenra")
    Call<BaseEntity> updateProfileGenra(@FieldMap Map<String, String> params);

    // ---- JSON, server-supplied URLs ----

    @GET
    Call<CheckPlayEntity> checkPlay(@Url String url);

    @GET
    Call<CheckPlayCinemaEntity> checkPlayCinema(@Url String url);

    @GET
    Call<CategoryListEntity> getCategoryList(@Url String url);

    /**
     * Parsed into the same CategoryListEntity as getCategoryList; only the URL differs.
     */
    @GET
    Call<CategoryListEntity> getCategoryRollingList(@Url String url);

    @GET
    Call<ProgramDetailEntity> getCinemaDetail(@Url String url);

    @GET
    Call<MovieDetailEntity> getMovieDetail(@Url String url);

    @GET
    Call<ProgramListEntity> getProgramList(@Url String url);

    @GET
    Call<SeasonDetailEntity> getSeasonDetail(@Url String url);

    @GET
    Call<PlaybackEntity> playback(@Url String url);

    // ---- XML, form posts ----

    @FormUrlEncoded
    @POST("changePassword")
    Call<ChangePasswordBean> changePassword(@FieldMap Map<String, String> params);

    /**
     * From here on the reply types are XML beans, and a client without an XML converter would fail
     * when parsing these bodies.
     */
    @FormUrlEncoded
    @POST("getGenraList")
    Call<GenraListBean> getGenraList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMessageList")
    Call<MessageListBean> getMessageList(@FieldMap Map<String, String> params);

    /**
     * Shares MovieRatingBean with ratingMovie, so both replies are parsed into the same fields.
     */
    @FormUrlEncoded
    @POST("getRating")
    Call<MovieRatingBean> getRating(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserInfo")
    Call<UserInfoBean> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserProfile")
    Call<UserProfileBean> getUserProfile(@FieldMap Map<String, String> params);

    /** Takes the map of ParamHelper.formatDataWithoutToken. */
    @FormUrlEncoded
    @POST("login")
    Call<LoginBean> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ratingMovie")
    Call<MovieRatingBean> ratingMovie(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("readMessage")
    Call<ReadMessageBean> readMessage(@FieldMap Map<String, String> params);

    /**
     * Map keys become form field names as given, and Retrofit URL-encodes keys and values itself,
     * so callers pass raw text.
     */
    @FormUrlEncoded
    @POST("updateUserProfile")
    Call<UpdateUserProfileBean> updateUserProfile(@FieldMap Map<String, String> params);
}

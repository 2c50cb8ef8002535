/*
 * Exposes network results to the UI as LiveData. Each public method builds a request from its
 * arguments, enqueues it asynchronously through one of three Retrofit helper singletons, and on a
 * successful response with a non-null body pushes that body into one dedicated MutableLiveData
 * field. Observers receive results only after the call returns, and a later call to the same
 * method replaces the earlier value. Failed requests and null bodies are only logged or ignored,
 * so the matching field keeps whatever value it held before. Movie and season detail requests also
 * read the current user profile to extend their URL.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.GetBookmarkEntity;
import com.dravara.android.tv.entity.json.Movie6RatingAndCommentsEntity;
import com.dravara.android.tv.entity.json.MovieDetailEntity;
import com.dravara.android.tv.entity.json.MyProgramListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramDetailEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.entity.json.SearchListEntity;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.entity.json.SetBookmarkEntity;
import com.dravara.android.tv.entity.xml.MovieRatingBean;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.net.RetrofitHelper;
import com.dravara.android.tv.net.XmlRetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Lombok generates getters and setters for the non-final fields and only a getter for TAG, plus
 * equals and hashCode that also take the ViewModel superclass into account.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProgramViewModel extends ViewModel {
    /**
     * Used as the log tag for every success and failure message below; getCanonicalName gives the
     * fully qualified class name.
     */
    private final String TAG = ProgramViewModel.class.getCanonicalName();

    //搜索,按影片名称关键字
    public MutableLiveData<SearchListEntity> mSearchList = new MutableLiveData<>();

    //我的收藏列表，已购列表
    public MutableLiveData<MyProgramListEntity> mGetMyFavoriteList = new MutableLiveData<>();
    public MutableLiveData<MyProgramListEntity> mGetPurchase = new MutableLiveData<>();

    //获取在线点播节目详情数据
    public MutableLiveData<ProgramDetailEntity> mCinemaOnlineDetail = new MutableLiveData<>();
    /**
     * Filled only by getProgramList; likewise each of the next three fields is set by the one
     * method whose name matches it.
     */
    public MutableLiveData<ProgramListEntity> mProgramList = new MutableLiveData<>();
    public MutableLiveData<MovieDetailEntity> mMovieDetail = new MutableLiveData<>();
    public MutableLiveData<SeasonDetailEntity> mGetSeasonDetail = new MutableLiveData<>();
    public MutableLiveData<Movie6RatingAndCommentsEntity> mMovie6RatingAndComment = new MutableLiveData<>();

    //删除我的收藏，添加我的收藏
    public MutableLiveData<BaseEntity> mRemoveFavorite = new MutableLiveData<>();
    public MutableLiveData<BaseEntity> mAddFavorite = new MutableLiveData<>();
    /**
     * Holds the server's reply to ratingMovie. It is kept apart from mMovieRating, so submitting a
     * score does not notify observers of getRating, and fetching a rating does not notify
     * observers of ratingMovie.
     */
    public MutableLiveData<MovieRatingBean> mRatingMovie = new MutableLiveData<>();
    public MutableLiveData<GetBookmarkEntity> mGetBookmark = new MutableLiveData<>();
    public MutableLiveData<SetBookmarkEntity> mSetBookmark = new MutableLiveData<>();
    //返回影片评分信息
    public MutableLiveData<MovieRatingBean> mMovieRating = new MutableLiveData<>();

    /**
     * Sends the keyword with paging values converted to strings, e.g. page 2 and pageSize 20
     * become "2" and "20", after ParamHelper formats the map; the result lands in mSearchList.
     */
    public void onSearch(String name, int page, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", name);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HMVRetrofitHelper.getInstance().getRetrofitServer().search(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<SearchListEntity>() {
            @Override
            public void onSuccess(Call<SearchListEntity> call, Response<SearchListEntity> response) {
                // setValue must run on the main thread. Any exception thrown inside this block,
                // including one from setValue, is caught and only printed, so observers simply see
                // no update.
                try {
                    Log.i(TAG, "---->onSuccess");
                    SearchListEntity result = response.body();
                    // A null body posts nothing, so observers keep the previous result rather than
                    // receiving an empty one.
                    if (result != null) {
                        mSearchList.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SearchListEntity> call, Throwable t) {
                // Failures are only logged and no LiveData changes, so a screen waiting on
                // mSearchList gets no signal that the request ended in an error.
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            // onAfter is left empty here and in every other request of this class, so nothing runs
            // once a call completes beyond the success or failure branch.
            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Goes through RetrofitHelper rather than HMVRetrofitHelper and publishes the detail to
     * mCinemaOnlineDetail.
     */
    public void getCinemaOnlineDetail(String url) {
        // The URL is passed straight to the service, without the ParamHelper formatting that the
        // map-based requests use.
        RetrofitHelper.getInstance().getRetrofitServer().getCinemaDetail(url).enqueue(new RetrofitCallback<ProgramDetailEntity>() {
            @Override
            public void onSuccess(Call<ProgramDetailEntity> call, Response<ProgramDetailEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    ProgramDetailEntity result = response.body();
                    if (result != null) {
                        mCinemaOnlineDetail.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProgramDetailEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * The caller supplies the complete request URL, which is sent unchanged; the list is published
     * to mProgramList.
     */
    public void getProgramList(String url) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProgramList(url).enqueue(new RetrofitCallback<ProgramListEntity>() {
            @Override
            public void onSuccess(Call<ProgramListEntity> call, Response<ProgramListEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    ProgramListEntity result = response.body();
                    if (result != null) {
                        mProgramList.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProgramListEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void getMovieDetail(String url) {
        // The profile is read once, on the calling thread, before the request is queued, so
        // switching profiles afterwards does not change this request.
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (null != profile) {
            // Appends with "&", so the URL passed in must already carry a query string; e.g.
            // "detail?id=5" with profile id 7 becomes "detail?id=5&profileId=7". With no current
            // profile the URL is sent as given.
            url += ("&profileId=" + profile.profileId);
        }
        HMVRetrofitHelper.getInstance().getRetrofitServer().getMovieDetail(url).enqueue(new RetrofitCallback<MovieDetailEntity>() {
            @Override
            public void onSuccess(Call<MovieDetailEntity> call, Response<MovieDetailEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    MovieDetailEntity result = response.body();
                    if (result != null) {
                        mMovieDetail.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MovieDetailEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Same profile handling as getMovieDetail, but through the service's getSeasonDetail call,
     * with the result published to mGetSeasonDetail.
     */
    public void getSeasonDetail(String url) {
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (null != profile) {
            url += ("&profileId=" + profile.profileId);
        }
        HMVRetrofitHelper.getInstance().getRetrofitServer().getSeasonDetail(url).enqueue(new RetrofitCallback<SeasonDetailEntity>() {
            @Override
            public void onSuccess(Call<SeasonDetailEntity> call, Response<SeasonDetailEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    SeasonDetailEntity result = response.body();
                    if (result != null) {
                        mGetSeasonDetail.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SeasonDetailEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Publishes the ratings and comments for one programme GUID to mMovie6RatingAndComment.
     */
    public void getMovie6RatingAndComment(String programGuid) {
        Map<String, String> params = new HashMap<>();
        params.put("programGuid", programGuid);
        // This request takes its parameters as a map formatted by ParamHelper, unlike
        // getCinemaOnlineDetail, which passes its URL directly.
        RetrofitHelper.getInstance().getRetrofitServer().movie6RatingComments(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<Movie6RatingAndCommentsEntity>() {
            @Override
            public void onSuccess(Call<Movie6RatingAndCommentsEntity> call, Response<Movie6RatingAndCommentsEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    Movie6RatingAndCommentsEntity result = response.body();
                    if (result != null) {
                        mMovie6RatingAndComment.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Movie6RatingAndCommentsEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Uses XmlRetrofitHelper, whose service yields the MovieRatingBean type from the xml entity
     * package, and publishes it to mMovieRating.
     */
    public void getRating(String programGuid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("programGuid", programGuid);
        XmlRetrofitHelper.getInstance().getRetrofitServer().getRating(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<MovieRatingBean>() {
            @Override
            public void onSuccess(Call<MovieRatingBean> call, Response<MovieRatingBean> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    MovieRatingBean result = response.body();
                    if (result != null) {
                        mMovieRating.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MovieRatingBean> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Submits the score as a string, e.g. rating 4 becomes "4", alongside the GUID. The reply goes
     * to mRatingMovie, not mMovieRating, so a screen that shows the current rating must observe
     * mRatingMovie or call getRating again to refresh it.
     */
    public void ratingMovie(String programGuid, int rating) {
        HashMap<String, String> params = new HashMap<>();
        params.put("programGuid", programGuid);
        params.put("score", String.valueOf(rating));
        XmlRetrofitHelper.getInstance().getRetrofitServer().ratingMovie(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<MovieRatingBean>() {
            @Override
            public void onSuccess(Call<MovieRatingBean> call, Response<MovieRatingBean> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    MovieRatingBean result = response.body();
                    if (result != null) {
                        mRatingMovie.setValue(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MovieRatingBean> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }


}

/*
 * Holds home-screen data as four LiveData streams, each filled by one fetch method that issues an
 * asynchronous Retrofit call. The landing page and both category lists use one network helper,
 * while banners use another. A result is posted only when the response body is non-null. Failures
 * are only logged, so observers keep the last good value and are never told of an error. Values
 * are posted with setValue, which LiveData allows only on the main thread, so these methods rely
 * on their callbacks arriving there.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.BannerListEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.HomeCategoryListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.MKRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Lombok generates getters and setters for the LiveData fields, which is how screens reach them to
 * observe. It also generates equals, hashCode and toString, and callSuper folds ViewModel's own
 * equality into the generated equals.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HomeViewModel extends ViewModel {
    private final String TAG = HomeViewModel.class.getCanonicalName();
    private MutableLiveData<HomeCategoryListEntity> mLandingPage = new MutableLiveData<>();
    private MutableLiveData<BannerListEntity> mBannerList = new MutableLiveData<>();
    private MutableLiveData<CategoryListEntity> mCategoryRollingList = new MutableLiveData<>();
    private MutableLiveData<CategoryListEntity> mCategoryList = new MutableLiveData<>();

    public HomeViewModel() {
    }

    /**
     * Builds the request parameters from the stored user state. parentalCode is sent only when
     * logged in, pattern is always sent, and profileId only when a profile is set. Example: logged
     * in, lock on, kids mode off, profile 7 gives {parentalCode=on, pattern=normal, profileId=7}.
     * The method returns at once; the result arrives later through mLandingPage.
     */
    public void getHomeCategoryList() {
        Map<String, String> userParams = new HashMap<>();
        if (UserPaper.isLogged()) {
            userParams.put("parentalCode", UserPaper.isParentalLock() ? "on" : "off");
        }
        if (UserPaper.getIsKidsMode()) {
            userParams.put("pattern", "children");
        } else {
            userParams.put("pattern", "normal");
        }
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if (curProfile != null) {
            userParams.put("profileId", String.valueOf(curProfile.profileId));
        }
        HMVRetrofitHelper.getInstance().getRetrofitServer().getHomeCategoryList(ParamHelper.formatData(userParams))
                .enqueue(new RetrofitCallback<HomeCategoryListEntity>() {
                    @Override
                    public void onSuccess(Call<HomeCategoryListEntity> call, Response<HomeCategoryListEntity> response) {
                        Log.i(TAG, "---->onSuccess");
                        HomeCategoryListEntity entity = response.body();
                        // A null body is dropped, leaving the previous landing page in place.
                        if (entity != null) {
                            mLandingPage.setValue(entity);
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeCategoryListEntity> call, Throwable t) {
                        Log.e(TAG, "------>" + t.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Sends an empty parameter map through the same formatting step, on a different helper from
     * the other fetches.
     */
    public void getBannerList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        MKRetrofitHelper.getInstance().getRetrofitServer().getHomeBannerList(ParamHelper.formatData(paramsMap))
                .enqueue(new RetrofitCallback<BannerListEntity>() {
                    @Override
                    public void onSuccess(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                        // Any exception while reading the body is printed and swallowed, so a bad
                        // response leaves mBannerList unchanged.
                        try {
                            Log.i(TAG, "---->onSuccess");
                            BannerListEntity entity = response.body();
                            if (entity != null) {
                                mBannerList.setValue(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BannerListEntity> call, Throwable t) {
                        Log.e(TAG, "------>" + t.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Results go to mCategoryRollingList, kept apart from mCategoryList though both carry the same
     * entity type. This lets the two lists be requested and observed independently.
     */
    public void getCategoryRollingList(String url) {
        // url is passed as is, without going through ParamHelper.formatData.
        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryRollingList(url).enqueue(new RetrofitCallback<CategoryListEntity>() {
            @Override
            public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {
                try {
                    Log.i(TAG, "---->onSuccess");
                    CategoryListEntity entity = response.body();
                    if (entity != null) {
                        mCategoryRollingList.setValue(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryListEntity> call, Throwable t) {
                Log.e(TAG, "---->onFailure = " + t.getMessage());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Same flow as getCategoryRollingList but feeding mCategoryList. The url is used as the full
     * request target.
     */
    public void getCategoryList(String url) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryList(url)
                .enqueue(new RetrofitCallback<CategoryListEntity>() {
                    @Override
                    public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {
                        // Exceptions while reading the body are swallowed, so a failed parse
                        // leaves the previous category list in place.
                        try {
                            Log.i(TAG, "---->onSuccess");
                            CategoryListEntity entity = response.body();
                            if (entity != null) {
                                mCategoryList.setValue(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryListEntity> call, Throwable t) {
                        Log.e(TAG, "---->onFailure = " + t.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

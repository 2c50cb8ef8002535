/*
 * Loads the profile list and a profile's favorites from the server that HMVRetrofitHelper exposes,
 * and hands each result to observers through one of four LiveData fields. Each public method
 * builds a string map, passes it through ParamHelper.formatData, enqueues the call and posts the
 * outcome from the callback with postValue. Only the profile-list call reports failures, by
 * posting an entity it builds itself; the favorite calls post nothing on failure. With isLogout
 * true, the profile-list fetch also checks that the stored current profile is still returned, and
 * restarts through WelcomeActivity if it is not.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.MyProgramListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileViewModel extends ViewModel {

    /**
     * Receives both server responses and the "FAIL" entity built in fetchProfileList's failure
     * path, so observers need to check result rather than assume success.
     */
    private MutableLiveData<ProfileListEntity> profileLiveData = new MutableLiveData<>();

    /**
     * Set only when ProfileHelper.profileExists accepts the response; a failed request or a
     * rejected body leaves the previous value in place.
     */
    private MutableLiveData<BaseEntity> addToFavoriteLiveData = new MutableLiveData<>();

    private MutableLiveData<BaseEntity> removeFromFavoriteLiveData = new MutableLiveData<>();

    /**
     * Each fetchProfileFavorites call replaces the value with that page's response; pages are not
     * accumulated here.
     */
    private MutableLiveData<MyProgramListEntity> myFavoriteListLiveData = new MutableLiveData<>();

    public MutableLiveData<ProfileListEntity> getProfileLiveData() {
        return profileLiveData;
    }

    public MutableLiveData<BaseEntity> getAddToFavoriteLiveData() {
        return addToFavoriteLiveData;
    }

    public MutableLiveData<BaseEntity> getRemoveFromFavoriteLiveData() {
        return removeFromFavoriteLiveData;
    }

    public MutableLiveData<MyProgramListEntity> getMyFavoriteListLiveData() {
        return myFavoriteListLiveData;
    }

    /**
     * The request map is empty, so the request carries only what ParamHelper.formatData adds;
     * context is used only for a possible restart.
     */
    public void fetchProfileList(Context context, final Boolean isLogout) {
        final Map<String, String> params = new HashMap<>();
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProfileList(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<ProfileListEntity>() {
            @Override
            public void onSuccess(Call<ProfileListEntity> call, Response<ProfileListEntity> response) {
                // The check runs before postValue, so a restart can begin before observers receive
                // the new list.
                if (isLogout) {//验证当前选择的profile还存在吗，如果不存在，重启App
                    verifyCurProfileExisted(context, response.body(), UserPaper.getCurProfile());
                }
                profileLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<ProfileListEntity> call, Throwable e) {
                // Reports failure as an entity with result "FAIL" and the exception's localized
                // message, so both outcomes reach observers through the same LiveData.
                ProfileListEntity result = new ProfileListEntity();
                result.result = "FAIL";
                result.message = e.getLocalizedMessage();
                profileLiveData.postValue(result);
            }

            @Override
            public void onAfter() {
                Log.e("ProfileViewModel", "onAfter: ");
            }
        });
    }

    /**
     * Restarts only on a proven mismatch: a result other than "SUCCESS" or no stored profile
     * returns early, so a failed response cannot trigger a restart. Example: stored profileId 7
     * with returned ids 3 and 5 calls rebootWhenProfileNotExisted; returned ids 5 and 7 stop the
     * loop at 7 and nothing happens.
     */
    private void verifyCurProfileExisted(Context context, ProfileListEntity body, ProfileListEntity.Profile curProfile) {
        if (!TextUtils.equals(body.result, "SUCCESS")) {
            return;
        }
        if (curProfile == null) {
            return;
        }
        Boolean curProfileIsExisted = false;
        // An empty profiles list leaves the flag false, so a successful response with no profiles
        // also restarts.
        for (ProfileListEntity.Profile profile : body.data.profiles) {
            if (profile.profileId == curProfile.profileId) {
                curProfileIsExisted = true;
                break;
            }
        }
        if (!curProfileIsExisted) {
            WelcomeActivity.rebootWhenProfileNotExisted(context);
        }
    }

    /**
     * programId is sent unchanged and profileId as its decimal string, e.g. 12 becomes "12".
     */
    public void addProfileFavorite(final Context context, String programId, int profileId) {
        Map<String, String> params = new HashMap<>();
        params.put("programId", programId);
        params.put("profileId", String.valueOf(profileId));
        HMVRetrofitHelper.getInstance().getRetrofitServer().addProfileFavorite(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<BaseEntity>() {
            @Override
            public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                // ProfileHelper.profileExists decides from the context and body whether to
                // deliver; when it returns false, observers get nothing.
                if (ProfileHelper.profileExists(context, response.body())) {
                    addToFavoriteLiveData.postValue(response.body());
                }
            }

            // Failures are dropped, so observers of addToFavoriteLiveData cannot tell a failed
            // request from one still pending.
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable e) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void removeProfileFavorite(final Context context, String programId, int profileId) {
        Map<String, String> params = new HashMap<>();
        params.put("programId", programId);
        params.put("profileId", String.valueOf(profileId));
        HMVRetrofitHelper.getInstance().getRetrofitServer().removeProfileFavorite(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<BaseEntity>() {
            @Override
            public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Same gate as in addProfileFavorite; a rejected body or a failure leaves
                // removeFromFavoriteLiveData unchanged.
                if (ProfileHelper.profileExists(context, response.body())) {
                    removeFromFavoriteLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable e) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * pageNum is sent under the key "page", and all three ints go out as decimal strings.
     */
    public void fetchProfileFavorites(int profileId, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("profileId", String.valueOf(profileId));
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProfileFavoriteList(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<MyProgramListEntity>() {
            @Override
            public void onSuccess(Call<MyProgramListEntity> call, Response<MyProgramListEntity> response) {
                // The body is posted as returned, with no result or null check, unlike the
                // favorite add and remove calls.
                myFavoriteListLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<MyProgramListEntity> call, Throwable e) {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}

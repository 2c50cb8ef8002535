/*
 * Looks up the saved playback bookmark of a program, optionally for one episode and one profile,
 * and publishes the server's reply through a LiveData. The request runs asynchronously. The reply
 * is posted only when ProfileHelper.profileExists accepts it; otherwise that helper deals with the
 * missing profile and observers get nothing.
 */
package com.dravara.android.tv.ui.viewmodel.profile;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.GetBookmarkEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GetBookMarkViewModel extends ViewModel {
    private MutableLiveData<GetBookmarkEntity> getBookmarkLiveData = new MutableLiveData<>();

    public MutableLiveData<GetBookmarkEntity> getGetBookmarkLiveData() {
        return getBookmarkLiveData;
    }

    /**
     * episode and profile are optional. A null or empty episode and a null profile leave those
     * keys out, so a call for program "42" with no episode and no profile sends only programId.
     */
    public void getBookMark(final Context context, String programId, String episode, ProfileListEntity.Profile profile) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("programId", programId);
        if (!TextUtils.isEmpty(episode)) {
            postParams.put("episode", episode);
        }
        if (profile != null) {
            postParams.put("profileId", String.valueOf(profile.profileId));
        }

        HMVRetrofitHelper.getInstance().getRetrofitServer().getProfileBookMark(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<GetBookmarkEntity>() {
                    // A failed request posts nothing; observers see no update for this call.
                    @Override
                    public void onFailure(Call<GetBookmarkEntity> call, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Call<GetBookmarkEntity> call, Response<GetBookmarkEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            getBookmarkLiveData.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

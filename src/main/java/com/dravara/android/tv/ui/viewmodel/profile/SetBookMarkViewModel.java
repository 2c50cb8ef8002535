/*
 * Saves a playback position as a bookmark for a program, optionally for one episode and one
 * profile, and publishes the server's reply through a LiveData. Its parameters are handled like
 * GetBookMarkViewModel's, plus the position. The reply is posted only when
 * ProfileHelper.profileExists accepts it.
 */
package com.dravara.android.tv.ui.viewmodel.profile;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.SetBookmarkEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SetBookMarkViewModel extends ViewModel {
    private MutableLiveData<SetBookmarkEntity> setBookMarkLiveData = new MutableLiveData<>();

    public MutableLiveData<SetBookmarkEntity> getSetBookMarkLiveData() {
        return setBookMarkLiveData;
    }

    /**
     * position is always sent as the decimal form of the long, so 125000 becomes "125000". episode
     * is dropped when null or empty, and profileId is dropped when profile is null. Each call
     * overwrites the previous reply in the LiveData.
     */
    public void setProfileBookMark(final Context context, String programId, String episode, long position, ProfileListEntity.Profile profile) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("programId", programId);
        postParams.put("position", String.valueOf(position));
        if (!TextUtils.isEmpty(episode)) {
            postParams.put("episode", episode);
        }
        if (profile != null) {
            postParams.put("profileId", String.valueOf(profile.profileId));
        }

        HMVRetrofitHelper.getInstance().getRetrofitServer().setProfileBookMark(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<SetBookmarkEntity>() {
                    // A failed save posts nothing, so observers cannot tell it apart from a
                    // request still in flight.
                    @Override
                    public void onFailure(Call<SetBookmarkEntity> call, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Call<SetBookmarkEntity> call, Response<SetBookmarkEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            setBookMarkLiveData.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

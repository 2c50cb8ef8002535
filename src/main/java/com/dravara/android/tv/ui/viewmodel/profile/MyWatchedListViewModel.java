/*
 * Fetches one page of a profile's watched programs and publishes it through a LiveData for the UI
 * to observe. Each call enqueues its own request. A page that passes ProfileHelper.profileExists
 * replaces whatever was posted before, so the LiveData holds only the latest page, not a growing
 * list.
 */
package com.dravara.android.tv.ui.viewmodel.profile;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.MyProgramListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyWatchedListViewModel extends ViewModel {
    private MutableLiveData<MyProgramListEntity> myWatchListLiveData = new MutableLiveData<>();

    public MutableLiveData<MyProgramListEntity> getMyWatchListLiveData() {
        return myWatchListLiveData;
    }

    /**
     * page, pageSize and profileId are sent as decimal strings with no range check: page 2 with
     * pageSize 20 goes out as "2" and "20", and zero or negative values pass through unchanged.
     */
    public void fetchWatchedList(final Context context, int page, int pageSize, int profileId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page", String.valueOf(page));
        postParams.put("pageSize", String.valueOf(pageSize));
        postParams.put("profileId", String.valueOf(profileId));
        HMVRetrofitHelper.getInstance().getRetrofitServer()
                .getWatchedList(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<MyProgramListEntity>() {
                    // A failed request posts nothing, so observers keep the last page they
                    // received.
                    @Override
                    public void onFailure(Call<MyProgramListEntity> call, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Call<MyProgramListEntity> call, Response<MyProgramListEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            myWatchListLiveData.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

/*
 * Fetches a profile's genre list and saves its genre selection through the shared Retrofit server,
 * and hands each result to the UI through its own LiveData. Callers observe the getter's LiveData,
 * then start the request. The response arrives asynchronously and is published with postValue, so
 * if several posts land before the main thread runs, only the last one is delivered. The list
 * response goes through ProfileHelper.profileExists first and may never be posted. The update
 * response is posted without that check.
 */
package com.dravara.android.tv.ui.viewmodel.profile;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.ProfileGenraEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GenraViewModel extends ViewModel {
    /**
     * Holds the latest genre list that passed the profile check; it stays empty until the first
     * accepted fetch.
     */
    private MutableLiveData<ProfileGenraEntity> GenralList = new MutableLiveData<>();

    public MutableLiveData<ProfileGenraEntity> getGenralListLiveData() {
        return GenralList;
    }

    /**
     * Holds the server's reply to the last genre update, whatever its result, since no profile
     * check filters it.
     */
    private MutableLiveData<BaseEntity> GenraUpdate = new MutableLiveData<>();

    public MutableLiveData<BaseEntity> getGenraUpdateLiveData() {
        return GenraUpdate;
    }

    /**
     * The callback keeps context only so ProfileHelper can show its toast and call
     * WelcomeActivity.rebootWhenProfileNotExisted when the profile is gone.
     */
    public void getProfileGenraList(final Context context, int profileId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("profileId", String.valueOf(profileId));

        // Parameters are encoded by ParamHelper.formatData before the call, the same way as every
        // request in these view models.
        HMVRetrofitHelper.getInstance().getRetrofitServer()
                .getProfileGenraList(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<ProfileGenraEntity>() {

                    // A failed request posts nothing, so observers keep the previous list.
                    @Override
                    public void onFailure(Call<ProfileGenraEntity> call, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Call<ProfileGenraEntity> call, Response<ProfileGenraEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            GenralList.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * selectedGenraIDs is sent exactly as given; building and formatting that string is the
     * caller's job.
     */
    public void updateProfileGenra(String selectedGenraIDs, int profileId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("selectedGenraIDs", selectedGenraIDs);
        postParams.put("profileId", String.valueOf(profileId));
        HMVRetrofitHelper.getInstance().getRetrofitServer().updateProfileGenra(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<BaseEntity>() {
                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                        GenraUpdate.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

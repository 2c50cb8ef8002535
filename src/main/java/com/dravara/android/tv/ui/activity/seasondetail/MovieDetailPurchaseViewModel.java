/*
 * Fetches the current program's purchase and watch progress for the current profile and exposes it
 * as live data that SeasonDetailPlayBtnFragment observes. A call to fetchPurchasedDetail sends the
 * program id, and the profile id when a current profile exists, through the server's
 * getLastWatched call. It then posts the response's data field into the live data. A null body or
 * a failed request posts nothing, so the previous value stays.
 */
package com.dravara.android.tv.ui.activity.seasondetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.PurchaseDetailEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MovieDetailPurchaseViewModel extends ViewModel {
    private MutableLiveData<PurchaseDetailEntity.PurchaseDetail> purchaseDetailMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<PurchaseDetailEntity.PurchaseDetail> getPurchaseDetailMutableLiveData() {
        return purchaseDetailMutableLiveData;
    }

    public void fetchPurchasedDetail(String programId) {
        Map<String, String> params = new HashMap<>();
        params.put("programId", programId);
        // Without a current profile, the request carries only programId.
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (profile != null) {
            params.put("profileId", String.valueOf(profile.profileId));
        }
        HMVRetrofitHelper.getInstance().getRetrofitServer().getLastWatched(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<PurchaseDetailEntity>() {
                    @Override
                    public void onSuccess(Call<PurchaseDetailEntity> call, Response<PurchaseDetailEntity> response) {
                        if (response.body() != null) {
                            // The posted data may itself be null, which showPurchaseDetail treats
                            // as not purchased.
                            purchaseDetailMutableLiveData.postValue(response.body().data);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<PurchaseDetailEntity> call, Throwable e) {

                    }
                });
    }


}

/*
 * Checks and changes a profile's parental code against the server, and each operation reports
 * through its own LiveData. A network or conversion failure here still produces a result: the code
 * posts a new BaseEntity whose message is the throwable's localized message. A successful response
 * goes through ProfileHelper.profileExists first and is posted only while the profile still
 * exists.
 */
package com.dravara.android.tv.ui.viewmodel.profile;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ParentCodeViewModel extends ViewModel {
    /**
     * Result of the latest code check, either the server's entity or one built here from a
     * failure.
     */
    private MutableLiveData<BaseEntity> checkParentCode = new MutableLiveData<>();

    public MutableLiveData<BaseEntity> getCheckParentCode() {
        return checkParentCode;
    }

    /**
     * Result of the latest code change, filled the same two ways as checkParentCode.
     */
    private MutableLiveData<BaseEntity> saveParentCode = new MutableLiveData<>();

    public MutableLiveData<BaseEntity> getSaveParentCode() {
        return saveParentCode;
    }

    /**
     * parentalCode is sent as given, with no trimming or length check on this side.
     */
    public void checkParentCode(final Context context, int profileId, String parentalCode) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("profileId", String.valueOf(profileId));
        postParams.put("parentalCode", parentalCode);

        HMVRetrofitHelper.getInstance().getRetrofitServer().checkParentPasscode(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<BaseEntity>() {
                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        // Only message is set on this entity, and result and errorCode are left
                        // unset here. Observers that test result must expect a failure entity to
                        // differ from a server reply in that way.
                        BaseEntity bean = new BaseEntity();
                        bean.message = t.getLocalizedMessage();
                        checkParentCode.postValue(bean);
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            checkParentCode.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * All three codes go out together. newCode and confirmCode are not compared here, so a
     * mismatch reaches the server unchanged.
     */
    public void saveParentCode(final Context context, String oldCode, String newCode, String confirmCode, int profileId) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("oldPasscode", oldCode);
        postParams.put("newPasscode", newCode);
        postParams.put("confirmPasscode", confirmCode);
        postParams.put("profileId", String.valueOf(profileId));

        HMVRetrofitHelper.getInstance().getRetrofitServer().saveParentPassCode(ParamHelper.formatData(postParams))
                .enqueue(new RetrofitCallback<BaseEntity>() {
                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        // Same failure handling as the check: a new entity that carries only the
                        // throwable's message.
                        BaseEntity bean = new BaseEntity();
                        bean.message = t.getLocalizedMessage();
                        saveParentCode.postValue(bean);
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                        if (ProfileHelper.profileExists(context, response.body()))
                            saveParentCode.postValue(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

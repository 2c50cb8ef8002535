/*
 * Runs account-level server calls for the UI: login, automatic login, the genre list, reading and
 * updating the user profile, user info and password change. Each public method fills a string map,
 * formats it through ParamHelper, enqueues the request, and on success stores the non-null
 * response body in its matching LiveData field with setValue. Observers reach those fields through
 * the getters Lombok's @Data generates. All calls but tryAutoLogin go through XmlRetrofitHelper
 * and return XML beans, while tryAutoLogin uses RetrofitHelper and a JSON entity. Failures are
 * only logged and null bodies skipped, so observers get no value for either.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.AutoLoginEntity;
import com.dravara.android.tv.entity.xml.ChangePasswordBean;
import com.dravara.android.tv.entity.xml.GenraListBean;
import com.dravara.android.tv.entity.xml.GenraSelectBean;
import com.dravara.android.tv.entity.xml.LoginBean;
import com.dravara.android.tv.entity.xml.UpdateUserProfileBean;
import com.dravara.android.tv.entity.xml.UserInfoBean;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.net.RetrofitHelper;
import com.dravara.android.tv.net.XmlRetrofitHelper;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserViewModel extends ViewModel {

    /**
     * Built from the fully qualified class name; being final, it gets a Lombok getter but no
     * setter.
     */
    private final String TAG = UserViewModel.class.getCanonicalName();

    /**
     * Written with setValue, which LiveData requires on the main thread and which notifies active
     * observers before returning; the same holds for every field this class writes.
     */
    private MutableLiveData<LoginBean> mLogin = new MutableLiveData<>();
    private MutableLiveData<GenraListBean> mGenralList = new MutableLiveData<>();
    private MutableLiveData<GenraSelectBean> mUpdateGenra = new MutableLiveData<>();
    private MutableLiveData<UserProfileBean> mUserProfile = new MutableLiveData<>();
    private MutableLiveData<UpdateUserProfileBean> mUpdateUserProfile = new MutableLiveData<>();
    private MutableLiveData<UserInfoBean> mUserInfo = new MutableLiveData<>();
    private MutableLiveData<ChangePasswordBean> mChangePassword = new MutableLiveData<>();
    private MutableLiveData<AutoLoginEntity> mAutoLogin = new MutableLiveData<>();

    /**
     * Unlike the other XML calls, params go through ParamHelper.formatDataWithoutToken.
     * rememberme is always sent as true, and the password is sent as given.
     */
    public void login(String account, String password, String areaCode) {
        Map<String, String> params = new HashMap<>();
        // The account goes under the key "mobileno", with areaCode sent as a separate field.
        params.put("mobileno", account);
        params.put("password", password);
        params.put("rememberme", String.valueOf(true));
        params.put("areaCode", areaCode);
        XmlRetrofitHelper.getInstance().getRetrofitServer().login(ParamHelper.formatDataWithoutToken(params))
                .enqueue(new RetrofitCallback<LoginBean>() {
                    @Override
                    public void onSuccess(Call<LoginBean> call, Response<LoginBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            LoginBean body = response.body();
                            // A null body is skipped, so mLogin keeps its previous value and
                            // observers are not notified.
                            if (body != null) {
                                mLogin.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable e) {
                        // Only logged; nothing is set, so observers of mLogin receive no signal
                        // for a failed request.
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Sends an empty map, so the request carries only what ParamHelper.formatData adds.
     */
    public void getGenraList() {
        Map<String, String> params = new HashMap<>();
        XmlRetrofitHelper.getInstance().getRetrofitServer().getGenraList(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<GenraListBean>() {
                    @Override
                    public void onSuccess(Call<GenraListBean> call, Response<GenraListBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            GenraListBean body = response.body();
                            if (body != null) {
                                mGenralList.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenraListBean> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Like getGenraList, this sends no parameters of its own, and each result replaces the earlier
     * one in mUserProfile.
     */
    public void getUserProfile() {
        Map<String, String> params = new HashMap<>();
        XmlRetrofitHelper.getInstance().getRetrofitServer().getUserProfile(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UserProfileBean>() {
                    @Override
                    public void onSuccess(Call<UserProfileBean> call, Response<UserProfileBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            UserProfileBean body = response.body();
                            if (body != null) {
                                mUserProfile.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfileBean> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * All four values are sent as given, with no local check on email or birthday format;
     * acceptPublicize is always "yes", so this call cannot send a refusal.
     */
    public void updateUserProfile(String name, String email, String gender, String birthday) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("acceptPublicize", "yes");
        XmlRetrofitHelper.getInstance().getRetrofitServer().updateUserProfile(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserProfileBean>() {
                    @Override
                    public void onSuccess(Call<UpdateUserProfileBean> call, Response<UpdateUserProfileBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            UpdateUserProfileBean body = response.body();
                            if (body != null) {
                                // Only mUpdateUserProfile is set; mUserProfile keeps its old
                                // values until getUserProfile runs again.
                                mUpdateUserProfile.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateUserProfileBean> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Another call without parameters; its result goes to mUserInfo, separate from the profile
     * data in mUserProfile.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        XmlRetrofitHelper.getInstance().getRetrofitServer().getUserInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            UserInfoBean body = response.body();
                            if (body != null) {
                                mUserInfo.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoBean> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * The three values are sent as given; nothing here checks that newPassword equals
     * confirmPassword, so that comparison is left to the caller or the server.
     */
    public void changePassword(String password, String newPassword, String confirmPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);
        XmlRetrofitHelper.getInstance().getRetrofitServer().changePassword(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<ChangePasswordBean>() {
                    @Override
                    public void onSuccess(Call<ChangePasswordBean> call, Response<ChangePasswordBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            ChangePasswordBean body = response.body();
                            if (body != null) {
                                mChangePassword.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordBean> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Uses RetrofitHelper rather than XmlRetrofitHelper, so the response is parsed into the
     * JSON-package AutoLoginEntity; with an empty map, the request carries only what
     * ParamHelper.formatData adds.
     */
    public void tryAutoLogin() {
        Map<String, String> params = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().autoLogin(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<AutoLoginEntity>() {
                    @Override
                    public void onSuccess(Call<AutoLoginEntity> call, Response<AutoLoginEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            AutoLoginEntity body = response.body();
                            if (body != null) {
                                // As with the other calls, a null body or a failure leaves
                                // mAutoLogin unset, so observers cannot tell a failed attempt from
                                // one still pending.
                                mAutoLogin.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AutoLoginEntity> call, Throwable e) {
                        Log.e(TAG, "---->onFailure = " + e.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
}

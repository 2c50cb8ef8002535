/*
 * Issues the payment and play-permission requests: PayPal setup, the private-cinema check,
 * playback lookup, program and series play checks, and pay-to-play. Each public method builds its
 * request from its arguments and from values read from UserPaper, enqueues it on one of two
 * Retrofit helpers, and on a non-null reply body sets the matching LiveData; failures are only
 * logged. The two play-check methods share the checkPlay endpoint but write into separate holders,
 * and checkPlay itself splits AVOD and regular results, so observers of one kind never see the
 * other's reply. No method relies on another being called first.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.json.CheckPlayCinemaEntity;
import com.dravara.android.tv.entity.json.CheckPlayEntity;
import com.dravara.android.tv.entity.json.PayPlayEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.SetupPaypalEntity;
import com.dravara.android.tv.net.Api;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.net.RetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentViewModel extends ViewModel {
    private final String TAG = PaymentViewModel.class.getCanonicalName();
    private MutableLiveData<SetupPaypalEntity> mSetupPaypal;
    private MutableLiveData<CheckPlayCinemaEntity> mCheckPlayCinema;
    private MutableLiveData<PlaybackEntity> mPlayback;
    /**
     * Receives checkPlay replies only when the caller passes isAVOD as true; mCheckPlay gets the
     * rest.
     */
    private MutableLiveData<CheckPlayEntity> mCheckPlayAVOD;
    private MutableLiveData<CheckPlayEntity> mCheckPlay;
    private MutableLiveData<PayPlayEntity> mPayPlay;
    /**
     * Series checks land here rather than in mCheckPlay, so a season-wide check and a
     * single-program check can be in flight without overwriting each other's results.
     */
    private MutableLiveData<CheckPlayEntity> mCheckPlayAllSeason;

    /**
     * All seven holders are created here, before any request, so a screen can observe them right
     * away; replacing one through a Lombok setter would strand its observers.
     */
    public PaymentViewModel() {
        mSetupPaypal = new MutableLiveData<>();
        mCheckPlayCinema = new MutableLiveData<>();
        mPlayback = new MutableLiveData<>();
        mCheckPlayAVOD = new MutableLiveData<>();
        mCheckPlay = new MutableLiveData<>();
        mPayPlay = new MutableLiveData<>();
        mCheckPlayAllSeason = new MutableLiveData<>();
    }

    /**
     * @MethodName    getPaypalLink
     * @Description 获取paypal支付链接
     */
    public void getPaypalLink(String currency, String payment, String programGuid) {
        // The token and mobile number embedded in the continue URL come from the stored user
        // session at call time, not from the method's arguments.
        String token = UserPaper.getToken();
        String mobile = UserPaper.getMobileNumber();
        String lang = UserPaper.getLanguageString();
        // Only "en" in any letter case keeps English; every other stored language, e.g. "fr" or
        // "zh", maps to "zh_hk", so the URLs get one of exactly two language paths. A null
        // language string would throw here.
        lang = lang.equalsIgnoreCase("en") ? "en" : "zh_hk";
        String cancelURL = Api.domain_web + lang + "/plan-selection/failed?planId=private_cinema";
        // Example: with lang "en" and programGuid "g1", the URL ends in
        // "en/plan-selection/purchase-private-films2?mobileno=" followed by the mobile number,
        // then "&programGuid=g1&tvtoken=", the token and "&platform=android_tv".
        String continueURL = Api.domain_web + lang + "/plan-selection/purchase-private-films2?mobileno=" +
                mobile + "&programGuid=" + programGuid + "&tvtoken=" + token +
                "&platform=android_tv";
        Map<String, String> params = new HashMap<>();
        params.put("currency", currency);
        params.put("payment", payment);
        params.put("programGuid", programGuid);
        params.put("continueURL", continueURL);
        params.put("cancelURL", cancelURL);
        // PayPal setup goes through RetrofitHelper, whereas playback, the play checks and payPlay
        // below use HMVRetrofitHelper.
        RetrofitHelper.getInstance().getRetrofitServer().setupPaypal(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<SetupPaypalEntity>() {
                    @Override
                    public void onSuccess(Call<SetupPaypalEntity> call, Response<SetupPaypalEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            SetupPaypalEntity body = response.body();
                            if (null != body) {
                                // setValue notifies active observers synchronously, so an
                                // exception from an observer is caught below and only printed.
                                mSetupPaypal.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SetupPaypalEntity> call, Throwable throwable) {
                        // Nothing is posted on failure, so observers cannot tell a failed request
                        // from one still pending.
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    checkPlayCinema
     * @Description   checkPlay for Private cinema
     */
    public void checkPlayCinema(String mobileNumberMD5) {
        // mobileNumberMD5 is passed straight through as the only argument; unlike getPaypalLink,
        // this method reads nothing from UserPaper.
        RetrofitHelper.getInstance().getRetrofitServer().checkPlayCinema(mobileNumberMD5)
                .enqueue(new RetrofitCallback<CheckPlayCinemaEntity>() {
                    @Override
                    public void onSuccess(Call<CheckPlayCinemaEntity> call, Response<CheckPlayCinemaEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            CheckPlayCinemaEntity body = response.body();
                            if (null != body) {
                                mCheckPlayCinema.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckPlayCinemaEntity> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    playback
     * @Description   playback, with the current profile appended when one is set
     */
    public void playback(String channelId) {
        // When a profile is selected, its id is appended to the channel id string itself, e.g.
        // "123" with profileId "p7" becomes "123&profileId=p7"; with no profile, the id is sent
        // unchanged.
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if (null != curProfile) {
            channelId += "&profileId=" + curProfile.profileId;
        }
        HMVRetrofitHelper.getInstance().getRetrofitServer().playback(channelId)
                .enqueue(new RetrofitCallback<PlaybackEntity>() {
                    @Override
                    public void onSuccess(Call<PlaybackEntity> call, Response<PlaybackEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            PlaybackEntity body = response.body();
                            if (null != body) {
                                // Holds only the latest playback reply; a later call overwrites it
                                // even if it was for another channel.
                                mPlayback.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaybackEntity> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    checkPlay
     * @Description   checkPlay, posting to the AVOD or regular result
     */
    public void checkPlay(String programId, boolean isAVOD) {
        // isAVOD is captured by the callback and decides which holder the reply lands in; both
        // branches receive the same entity type.
        HMVRetrofitHelper.getInstance().getRetrofitServer().checkPlay(programId)
                .enqueue(new RetrofitCallback<CheckPlayEntity>() {
                    @Override
                    public void onSuccess(Call<CheckPlayEntity> call, Response<CheckPlayEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            CheckPlayEntity body = response.body();
                            if (null != body) {
                                if (isAVOD) {
                                    mCheckPlayAVOD.setValue(body);
                                } else {
                                    mCheckPlay.setValue(body);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckPlayEntity> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    payPlay
     * @Description Payplay
     */
    public void payPlay(String channelId, String episode, String payment, String programGuid, String resourceGuid, String bitrate) {
        // channelId is sent under the key "programId" and resourceGuid under "resourceId", so the
        // request keys differ from the parameter names.
        Map<String, String> params = new HashMap<>();
        params.put("programId", channelId);
        params.put("payment", payment);
        // An empty episode omits the key entirely rather than sending an empty value; episode must
        // not be null, since isEmpty would throw.
        if (!episode.isEmpty()) {
            params.put("episode", episode);
        }
        params.put("programGuid", programGuid);
        params.put("resourceId", resourceGuid);
        params.put("bitrate", bitrate);
        HMVRetrofitHelper.getInstance().getRetrofitServer().payPlay(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<PayPlayEntity>() {
                    @Override
                    public void onSuccess(Call<PayPlayEntity> call, Response<PayPlayEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            PayPlayEntity body = response.body();
                            if (null != body) {
                                mPayPlay.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PayPlayEntity> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    checkPlayAllSeason
     * @Description   checkPlay for series
     */
    public void checkPlayAllSeason(String seriesId) {
        // Uses the same checkPlay endpoint as checkPlay, given the series id in the program-id
        // position; the reply goes to mCheckPlayAllSeason.
        HMVRetrofitHelper.getInstance().getRetrofitServer().checkPlay(seriesId)
                .enqueue(new RetrofitCallback<CheckPlayEntity>() {
                    @Override
                    public void onSuccess(Call<CheckPlayEntity> call, Response<CheckPlayEntity> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            CheckPlayEntity body = response.body();
                            if (null != body) {
                                // A null body leaves the previous season result in place for
                                // observers.
                                mCheckPlayAllSeason.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckPlayEntity> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    // Empty, so no shared step runs after either success or failure.
                    @Override
                    public void onAfter() {
                    }
                });
    }
}

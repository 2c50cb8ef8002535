/*
 * Fetches the message list and marks messages as read through an XML Retrofit service, exposing
 * each parsed reply through its own LiveData that the UI reads via the Lombok-generated getters.
 * Both calls run asynchronously through enqueue. A reply with a non-null body replaces the
 * LiveData value, while a failed call or an empty body only logs or does nothing, so observers
 * keep the previous value.
 */
package com.dravara.android.tv.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravara.android.tv.entity.xml.MessageListBean;
import com.dravara.android.tv.entity.xml.ReadMessageBean;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.net.XmlRetrofitHelper;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class MsgViewModel extends ViewModel {
    private final String TAG = MsgViewModel.class.getCanonicalName();
    /**
     * Holds the latest message list and stays unset until the first successful getMessageList
     * reply.
     */
    private MutableLiveData<MessageListBean> mMsgList;
    private MutableLiveData<ReadMessageBean> mReadMsg;

    public MsgViewModel() {
        mMsgList = new MutableLiveData<>();
        mReadMsg = new MutableLiveData<>();
    }

    /**
     * @MethodName    getMessageList
     * @Description 获取消息列表
     */
    public void getMessageList() {
        Map<String, String> params = new HashMap<>();
        params.put("numberOnly", "false");
        XmlRetrofitHelper.getInstance().getRetrofitServer().getMessageList(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<MessageListBean>() {
                    @Override
                    public void onSuccess(Call<MessageListBean> call, Response<MessageListBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            MessageListBean body = response.body();
                            if (null != body) {
                                // setValue delivers to active observers synchronously, so an
                                // exception thrown by an observer lands in the catch below and is
                                // only printed.
                                mMsgList.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageListBean> call, Throwable throwable) {
                        // No LiveData is touched on failure, so the screen gets no error signal
                        // from this model.
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * @MethodName    readMessage
     * @Description 更新消息的读取状态
     * @param messageIDs 消息ID
     */
    public void readMessage(String messageIDs) {
        Map<String, String> params = new HashMap<>();
        // messageIDs is forwarded unchanged as one string; any joining of several IDs is up to the
        // caller.
        params.put("messageIDs", messageIDs);
        XmlRetrofitHelper.getInstance().getRetrofitServer().readMessage(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<ReadMessageBean>() {
                    @Override
                    public void onSuccess(Call<ReadMessageBean> call, Response<ReadMessageBean> response) {
                        try {
                            Log.i(TAG, "---->onSuccess");
                            ReadMessageBean body = response.body();
                            if (null != body) {
                                mReadMsg.setValue(body);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadMessageBean> call, Throwable throwable) {
                        Log.e(TAG, "---->onFailure = " + throwable.getMessage());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}

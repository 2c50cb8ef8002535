/*
 * Localises and initialises the whole app process. Before the base context attaches it records the
 * device language and swaps in a context from LocalManageUtil, and it re-applies locale handling
 * on configuration changes. In onCreate it publishes itself through a static field, applies the
 * app language, and initialises UIHelper, Paper storage, Logger and EventBus. While registered on
 * the default EventBus, it shows a short toast on the main thread for each ShowToastEvent posted.
 */
package com.dravara.android.tv;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.DataManger;
import com.dravara.android.tv.util.LocalManageUtil;
import com.dravara.android.tv.util.UIHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Hmv extends MultiDexApplication {
    private final String TAG = Hmv.class.getCanonicalName();


    @Override
    protected void attachBaseContext(Context base) {
        // Runs on the unwrapped base, so the device's own language is saved before setLocal's
        // context replaces it for super.
        LocalManageUtil.saveSystemCurrentLanguage(base);
        super.attachBaseContext(LocalManageUtil.setLocal(base));//需要改变系统语言
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }

    /**
     * Null until initHmv runs in onCreate, so getInstance returns null before that point.
     */
    public static Hmv mContext;

    /**
     * Built when the class loads, so it exists before onCreate and does not depend on mContext.
     */
    private static final DataManger dataManger = new DataManger();

    /**
     * The app's single DataManger.
     */
    public static DataManger getDataManger() {
        return dataManger;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initHmv();
    }


    public static Hmv getInstance() {
        return mContext;
    }

    private void initHmv() {
        // Assigned first so the static instance is already set when the language and helper setup
        // below runs.
        mContext = this;
        LocalManageUtil.setApplicationLanguage(Hmv.this);//应用语言适配

        UIHelper.init(this);
        Paper.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Registration needs at least one @Subscribe method on this class; showToast is that
        // handler.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showToast(ShowToastEvent event) {
        // A non-null message wins; otherwise the resource id is resolved, and an id with no string
        // makes getString throw.
        Toast.makeText(Hmv.this, event.getMessage() != null ? event.getMessage() : getString(event.getResId()), Toast.LENGTH_SHORT).show();
    }

}

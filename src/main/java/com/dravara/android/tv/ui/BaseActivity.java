/*
 * Base for the app's activities: it sets the layout a subclass returns, binds views with
 * ButterKnife, registers the activity on the default EventBus, and wraps its context with the
 * locale chosen by LocalManageUtil.
 */
package com.dravara.android.tv.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravara.android.tv.util.LocalManageUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns 0 gets no layout set here.
        if (setContentView() != 0) {
            setContentView(setContentView());
        }
        unbinder = ButterKnife.bind(this);
        // Registration works because onEvent below is a subscriber method; onDestroy undoes both
        // the binding and the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Subscribe
    public void onEvent(String msg) {
        // Every activity logs any String posted on the bus as a warning.
        Logger.w("------>onEvent = " + msg);
    }

    public void postEvent(Object o) {
        EventBus.getDefault().post(o);
    }
}

/*
 * Routes the app at startup and returns 0 as its layout ID. It first stores the app language from
 * the saved user setting. A logged-in user goes to the profile chooser, or straight to the main
 * screen when a current profile exists; anyone else goes to the main screen. The activity finishes
 * itself on every path.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.util.LocalManageUtil;

public class WelcomeActivity extends BaseActivity {

    public static void rebootWhenProfileNotExisted(Context context) {
        // 1. log the user out
        UserPaper.logout();
        // 2. launch welcome activity and clear all task activities
        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; combined, they remove every
        // activity in the task and start this screen fresh. NEW_TASK also lets a context that is
        // not an activity launch it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化语言
        if (UserPaper.getLanguage()==UserPaper.LANGUAGE_ZH){
            // Any language other than LANGUAGE_ZH falls back to English.
            LocalManageUtil.saveSelectLanguage(this, LocalManageUtil.SELECT_ZH_HK);
        } else {
            LocalManageUtil.saveSelectLanguage(this, LocalManageUtil.SELECT_EN);
        }

        if (UserPaper.isLogged()) {
            goProfileSwitch();
            finish();
        } else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }

    private void goProfileSwitch() {
        // 没有当前Profile
        if(UserPaper.getCurProfile() == null){
            startActivity(new Intent(WelcomeActivity.this,ProfileSwitchActivity.class));
            return;
        }
        // 已有当前Profile
        UserPaper.setIsKidsMode(UserPaper.getCurProfile().childrenModel);
        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
    }
}

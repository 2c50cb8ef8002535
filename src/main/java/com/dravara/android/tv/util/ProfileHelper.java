/*
 * Lets a server response through unless its result is SUCCESS while its errorCode marks the
 * profile as missing. In that case it shows the server's message as a long toast, calls
 * WelcomeActivity.rebootWhenProfileNotExisted, and returns false.
 */
package com.dravara.android.tv.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;

public class ProfileHelper {
    public static Boolean profileExists(Context context, BaseEntity bean){
        // Both checks must match, so a FAIL result carrying that error code still returns true.
        if (TextUtils.equals(ConstantUtils.CODE_SUCCESS,bean.result)
                &&TextUtils.equals(ConstantUtils.CODE_PROFILE_NOT_EXIST,bean.errorCode)){
            Toast.makeText(context, bean.message, Toast.LENGTH_LONG)
                    .show();
            WelcomeActivity.rebootWhenProfileNotExisted(context);
            return false;
        }
        return true;
    }
}

/*
 * Full-screen dialog with login and register buttons, each forwarding a click to an optional
 * callback. Clicks read the callback field at click time, so it can be set after the dialog is
 * already showing. The dialog does not close itself on either click; the callback owner decides
 * that.
 */
package com.dravara.android.tv.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravara.android.tv.R;

public class LoginRegisterDialog extends Dialog implements View.OnClickListener {
    private OnClickCallback onClickCallback;

    /**
     * Shows the dialog right away with the MyDialog style; onCreate runs as part of this first
     * show.
     */
    public LoginRegisterDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.show();
    }

    /**
     * Unlike the single-argument constructor, this one does not show the dialog; the caller must
     * call show().
     */
    public LoginRegisterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoginRegisterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_login_register);
        // Runs after setContentView so the window is stretched to fill the screen rather than
        // wrapping the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button btnLogin = findViewById(R.id.btn_login);
        Button btbRegister = findViewById(R.id.btn_register);
        btnLogin.setOnClickListener(this);
        btbRegister.setOnClickListener(this);
        btnLogin.requestFocus();//默认聚焦第一个
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login: //登录
                // With no callback set, the click is ignored and the dialog stays open.
                if (onClickCallback != null) {
                    onClickCallback.loginClick();
                }
                break;
            case R.id.btn_register: //注册
                if (onClickCallback != null) {
                    onClickCallback.registerClick();
                }
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        void loginClick();

        void registerClick();
    }
}

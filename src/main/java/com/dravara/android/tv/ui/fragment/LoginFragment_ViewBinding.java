/*
 * Binds LoginFragment's fields to views in its layout by id. It sends clicks from the two area
 * images and the four buttons to the fragment's single onViewClicked handler. The two text fields
 * and the QR image are only looked up and get no listener. Each clickable view is also kept in a
 * field here, so unbind can detach its listener after the fragment's references are nulled. unbind
 * must be called once, since a second call throws.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private LoginFragment target;

    /**
     * Private references to the clickable views; the fragment's own fields are cleared first, so
     * these are the only handles left for removing listeners.
     */
    private View ivHkView;
    private View ivMacauView;
    private View btnLoginView;
    private View btnHelpView;
    private View btnLanguageView;
    private View btnModeView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts; a missing id or a wrong widget type throws
        // with the quoted field name, so the layout must contain every id listed here.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // For clickable views the lookup and the cast are split, so the raw View can be stored and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.iv_hk, "field 'ivHk' and method 'onViewClicked'");
        target.ivHk = Utils.castView(view, R.id.iv_hk, "field 'ivHk'", ImageView.class);
        ivHkView = view;
        // All six listeners forward to the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_macau, "field 'ivMacau' and method 'onViewClicked'");
        target.ivMacau = Utils.castView(view, R.id.iv_macau, "field 'ivMacau'", ImageView.class);
        ivMacauView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // The debouncing wrapper drops a click that arrives before the previous click's posted
        // reset, so a double press on login submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onViewClicked'");
        target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
        btnHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_language, "field 'btnLanguage' and method 'onViewClicked'");
        target.btnLanguage = Utils.castView(view, R.id.btn_language, "field 'btnLanguage'", Button.class);
        btnLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mode, "field 'btnMode' and method 'onViewClicked'");
        target.btnMode = Utils.castView(view, R.id.btn_mode, "field 'btnMode'", Button.class);
        btnModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Looked up only; the QR image gets no click listener.
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Guards against a second unbind; the fragment unbinds in onDestroyView, once for each
        // bound view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etPassword = null;
        target.ivHk = null;
        target.ivMacau = null;
        target.btnLogin = null;
        target.btnHelp = null;
        target.btnLanguage = null;
        target.btnMode = null;
        target.ivQr = null;

        // Detaches each listener so these views no longer call into the fragment after unbinding,
        // even if something else still holds them.
        ivHkView.setOnClickListener(null);
        ivHkView = null;
        ivMacauView.setOnClickListener(null);
        ivMacauView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnHelpView.setOnClickListener(null);
        btnHelpView = null;
        btnLanguageView.setOnClickListener(null);
        btnLanguageView = null;
        btnModeView.setOnClickListener(null);
        btnModeView = null;

    }
}

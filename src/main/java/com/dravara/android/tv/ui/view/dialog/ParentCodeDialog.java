/*
 * Full-screen dialog that asks for a parental code and hands a four-character entry to an optional
 * listener. Any other length posts a toast request on the default EventBus instead. The dialog
 * stays open in both cases, so the listener's owner must dismiss it.
 */
package com.dravara.android.tv.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravara.android.tv.R;
import com.dravara.android.tv.event.ShowToastEvent;

import org.greenrobot.eventbus.EventBus;

public class ParentCodeDialog extends Dialog {
    private OnInputListener onInputListener;

    /**
     * Shows the dialog immediately; onCreate, and with it the button wiring, runs during this
     * show.
     */
    public ParentCodeDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.show();
    }

    public ParentCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ParentCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_parental_code);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        EditText etPassword = findViewById(R.id.et_password);
        Button btnConfirm = findViewById(R.id.btn_confirm);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                // Only the length is checked, so any four characters pass, such as "12ab"; an
                // empty field fails.
                if (password.length() != 4) {
                    // Posts a toast request on the default EventBus and leaves the dialog open so
                    // the user can retry.
                    EventBus.getDefault().post(new ShowToastEvent(R.string.parental_password_hint));
                } else {
                    // A missing listener makes a valid entry a no-op.
                    if (onInputListener != null) {
                        onInputListener.onInput(password);
                    }
                }
            }
        });
    }

    public void setOnInputListener(@Nullable OnInputListener listener) {
        this.onInputListener = listener;
    }

    public interface OnInputListener {
        void onInput(String pwd);
    }
}

/*
 * Confirm/cancel popup with optional title and confirm label, built entirely in the constructor.
 * Either button calls the matching method on an optional OnSelectedListener and then dismisses the
 * popup, which brings back full window alpha through the base class. Setters after construction
 * adjust gravity and cancel-button visibility on the already-inflated views.
 */
package com.dravara.android.tv.ui.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravara.android.tv.R;

public class DialogPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;
    private String title;
    private String message;
    private String confirm;

    private OnSelectedListener onSelectedListener;
    private TextView tvTitle;
    private TextView tvMessage;

    /**
     * A null title and a null confirm label mean the title is hidden and the button keeps the text
     * from its layout.
     */
    public DialogPopup(Context context, String message) {
        this(context, null, message, null);
    }

    public DialogPopup(Context context, String title, String message, String confirm) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        initPopup();
        setPopupWindow();
    }

    private void initPopup() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_dialog, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        if (title == null) {
            // With no title, the message text is enlarged to 20 sp, the default unit for
            // setTextSize(float).
            tvMessage.setTextSize(20f);
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (confirm != null) {
            btnConfirm.setText(confirm);
        }

        tvMessage.setText(message);
    }

    private void setPopupWindow() {
        this.setContentView(view);
        // A transparent background lets the layout's own shape show and leaves only the base
        // class's alpha fade around it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.dialog_anim);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is tested, so any other clicked view counts as cancel.
        if (v.getId() == R.id.btn_confirm) {
            if (onSelectedListener != null) {
                onSelectedListener.onConfirm();
            }
        } else {
            if (onSelectedListener != null) {
                onSelectedListener.onCancel();
            }
        }
        // Dismisses after the callback for both buttons, whether or not a listener is set.
        dismiss();
    }

    public void setOnButtonClickListener(@Nullable OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public void setTitleGravity(int gravity) {
        if (tvTitle != null){
            tvTitle.setGravity(gravity);
        }
    }

    public void setMessageGravity(int gravity){
        if (tvMessage != null){
            tvMessage.setGravity(gravity);
        }
    }

    // 隐藏cancel Btn
    public void setCancelBtnGone() {
        // Looks the button up again from the inflated view; hiding it removes it from the layout
        // (GONE).
        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(View.GONE);
    }

    public void setCancelBtnVisible() {
        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(View.VISIBLE);
    }
}

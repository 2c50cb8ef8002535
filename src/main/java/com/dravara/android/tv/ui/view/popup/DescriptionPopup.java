/*
 * Popup that shows a title and a scrollable description across the full width. Focus starts on the
 * scroll view, so D-pad keys scroll the text, and Enter or centre closes the popup.
 */
package com.dravara.android.tv.ui.view.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravara.android.tv.R;

public class DescriptionPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;
    private String title;
    private String description;

    public DescriptionPopup(final Context context, final String title, final String description) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.description = description;
        initView();
        setPopupWindow();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_description, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        ScrollView scrollView = view.findViewById(R.id.sv_description);

        // Gives the scroll view initial focus so remote keys reach it and its key listener.
        scrollView.requestFocus();
        scrollView.requestFocusFromTouch();
        scrollView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Acting only on key up means a single press dismisses once, not on both down and
                // up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
            }
            // Returning false leaves the key unconsumed, so the ScrollView still gets normal
            // handling.
            return false;
        });

        tvTitle.setText(title);
        tvDescription.setText(description);
    }

    private void setPopupWindow() {
        this.setContentView(view);
        // A focusable popup is needed to receive key events from the remote.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.popwindow_anim);
    }

    @Override
    public void onClick(View v) {
    }
}

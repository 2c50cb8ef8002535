/*
 * Popup holding a rating bar. It reports the chosen star count to an optional listener when Enter
 * or centre is released, then dismisses. Rating changes only update the stored score; the report
 * happens on key up.
 */
package com.dravara.android.tv.ui.view.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravara.android.tv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingPopup extends BasePopupWindow {
    private Context mContext;
    private View view;

    /**
     * Reported as is if the user confirms without changing the bar.
     */
    private int score = 4;

    private OnRatingListener onRatingListener;

    public RatingPopup(final Context context) {
        super(context);
        this.mContext = context;
        initView();
        setPopupWindow();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_rating, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        MaterialRatingBar ratingBar = view.findViewById(R.id.rb_rating);

        // The int cast truncates, so a rating of 3.5 is stored as 3.
        ratingBar.setOnRatingChangeListener((bar, rating) -> RatingPopup.this.score = (int) rating);

        ratingBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onRatingListener != null) {
                            // The listener is called before dismiss, so it runs while the popup is
                            // still showing.
                            onRatingListener.onRating(score);
                        }
                        dismiss();
                    }
                }
                // The key stays unconsumed, so the rating bar also handles it normally.
                return false;
            }
        });
    }

    public void setOnRatingListener(@Nullable OnRatingListener listener) {
        this.onRatingListener = listener;
    }


    private void setPopupWindow() {
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.popwindow_anim);
    }


    public interface OnRatingListener {
        void onRating(int score);
    }

}

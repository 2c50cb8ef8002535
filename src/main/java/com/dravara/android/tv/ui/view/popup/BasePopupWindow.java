/*
 * PopupWindow base that dims its activity window while shown, by animating window alpha down on
 * show and back up on dismiss. The context must be an AppCompatActivity; the show helpers and the
 * fade cast it, and any other context fails with ClassCastException.
 */
package com.dravara.android.tv.ui.view.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

public class BasePopupWindow extends PopupWindow{
    private Context context;
    /**
     * Public switch; turning it off skips both the fade-out on show and the fade-in on dismiss.
     */
    public boolean enableAnimation = true; //popup window出现时是否添加动画

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Fades from fully opaque to half over 300 ms after the popup is on screen.
        if (enableAnimation){
            //添加背景虚化动画
            this.changeBackground(1f, 0.5f, 300);
        }
    }

    public void showPopupWindow(){
        View rootView = ((AppCompatActivity)context).findViewById(android.R.id.content);
        // Anchors to the first child of the activity's content frame, so the content view must
        // already be set.
        this.showAtLocation(((ViewGroup)rootView).getChildAt(0), Gravity.TOP,0,0);
    }

    public void showCenterPopupWindow(){
        View rootView = ((AppCompatActivity)context).findViewById(android.R.id.content);
        this.showAtLocation(((ViewGroup)rootView).getChildAt(0), Gravity.CENTER,0,0);
    }

    @Override
    public void dismiss() {
        // Only a popup that was showing dimmed the window.
        boolean wasShowing = isShowing();
        super.dismiss();

        if (enableAnimation && wasShowing){
            // Restores full alpha more slowly than it dimmed, over 500 ms.
            this.changeBackground(0.5f, 1f, 500);
        }
    }

    private void changeBackground(float start, float end, int duration) {
        final Window window = ((AppCompatActivity)context).getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        // Each animation frame rewrites the window's alpha attribute.
        animator.addUpdateListener(animation -> {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = (Float) animation.getAnimatedValue();
            window.setAttributes(params);
        });
        animator.start();
    }
}

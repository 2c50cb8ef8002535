/*
 * Static helpers for Android UI work: resource lookup through a stored Application, null-tolerant
 * text setting, dp-to-pixel conversion, focus scaling, soft keyboard show and hide, window fade,
 * fragment swapping and alpha show or hide of a view. init must run before getResources, getString
 * or dp2pxInt, since all three read the Application it stores. replaceFragment calls
 * removeFragment first, so a container's current fragment leaves in its own transaction before the
 * new one is added.
 */
package com.dravara.android.tv.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class UIHelper {

    /**
     * Set only by init; getResources dereferences it directly, so every resource helper depends on
     * init having run.
     */
    private static Application context;

    public static void init(Application ctx) {
        context = ctx;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static void setText(TextView tv, String text) {
        if (tv != null) {
            // A null view is ignored and a null text is shown as an empty string.
            tv.setText(text != null ? text : "");
        }
    }

    public static int dp2pxInt(int dp) {
        // applyDimension multiplies dp by the display density.
        float result = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()
        );
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5, then 5.0, so 5, where plain truncation would give 4.
        return (int) (result + 0.5f);
    }

    public static void setFocusAnimation(float large, View... views) {
        for (View v : views) {
            // Replaces any focus listener already on each view; gaining focus scales to large (for
            // example 1.1) and losing it scales back to 1, while translationZ is set to 1 in both
            // cases.
            v.setOnFocusChangeListener((view, has) ->
                    ViewCompat.animate(view)
                            .scaleX(has ? large : 1)
                            .scaleY(has ? large : 1)
                            .translationZ(1)
                            .start());
        }
    }

    public static void showKeyboard(EditText editText) {
        // Focus is requested before showSoftInput because the input method attaches to the focused
        // view.
        editText.requestFocus();
        editText.requestFocusFromTouch();

        InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboard(Activity ctx, EditText editText) {
        // hide KeyBoard
        if (ctx != null) {
            InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // The token comes from editText's window, so the keyboard is hidden for whichever
                // window holds that field.
                im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void changeWindowsAlpha(Context context, float startAlpha, float endAlpha, int duration) {
        // The context must be an AppCompatActivity, or the cast throws.
        Window win = ((AppCompatActivity) context).getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.setDuration(duration);
        // On each animation frame the current layout params are read, their alpha set to the
        // animated value and written back, so a 1.0 to 0.5 run over 300 ms dims the window
        // gradually.
        animator.addUpdateListener((animation -> {
            WindowManager.LayoutParams windowManagerParams = win.getAttributes();
            windowManagerParams.alpha = (Float) animation.getAnimatedValue();
            win.setAttributes(windowManagerParams);
        }));
        animator.start();
    }

    public static void replaceFragment(FragmentActivity ctx, int contentRes, Fragment fragment) {
        try {
            // Exceptions from either transaction are printed and swallowed;
            // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
            // been saved.
            removeFragment(ctx, contentRes);
            ctx.getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(contentRes, fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeFragment(FragmentActivity ctx, int contentRes) {
        Fragment f = ctx.getSupportFragmentManager().findFragmentById(contentRes);
        // Does nothing if the container is empty or its fragment is already being removed, so a
        // second remove is not queued.
        if (f != null && !f.isRemoving()) {
            ctx.getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .remove(f)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 视图显示
     */
    public enum AnimationState {
        SHOW,
        HIDDEN
    }

    public static void showOrHidden(final View view, AnimationState state, long duration){
        float start = 0;
        float end = 0;

        // Any other state, including null, leaves start and end at 0 and visibility unchanged.
        if (state == AnimationState.SHOW) {
            start = 0;
            end = 1;
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.HIDDEN) {
            start = 1;
            end = 0;
            view.setVisibility(View.INVISIBLE);
        }
        // 透明度动画
        AlphaAnimation animation = new AlphaAnimation(start, end);
        // 设置播放时间
        animation.setDuration(duration);
        // 设置播放完后保持动画结束时效果
        animation.setFillAfter(true);

        // 放播放监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation drops the fill-after effect, leaving the
                // visibility set above to decide what shows.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(animation);
        animation.start();
    }
}

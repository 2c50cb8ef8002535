package com.dravara.android.tv.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Activity with a loading indicator: a cancelable dialog holding a ProgressBar. Back while it shows
 * cancels it and calls {@link #onLoadingCancel()}.
 */
public abstract class BaseLoadingActivity extends BaseActivity {

    private static final long LOADING_DELAY = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedShow = this::showLoading;
    private Dialog loadingDialog;

    /**
     * Called when the user cancels the loading indicator.
     */
    public abstract void onLoadingCancel();

    public void showLoading() {
        handler.removeCallbacks(delayedShow);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
            loadingDialog.setOnCancelListener(dialog -> onLoadingCancel());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Shows the indicator after a short delay, unless hideLoading is called first.
     */
    public void showLoadingDelay() {
        handler.removeCallbacks(delayedShow);
        handler.postDelayed(delayedShow, LOADING_DELAY);
    }

    public void hideLoading() {
        handler.removeCallbacks(delayedShow);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * A cancelable, untitled dialog with a transparent background holding a ProgressBar.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

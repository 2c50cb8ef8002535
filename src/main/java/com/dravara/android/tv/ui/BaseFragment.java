/*
 * Gives fragments a lazily built loading dialog from BaseLoadingActivity.createLoadingDialog and a
 * shortcut for posting to the default EventBus. The dialog lives no longer than the fragment's
 * view.
 */
package com.dravara.android.tv.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment with its own loading indicator (the dialog of BaseLoadingActivity; Back only closes it).
 * Subclasses bind ButterKnife themselves and do not subscribe to EventBus.
 */
public abstract class BaseFragment extends Fragment {

    private Dialog loadingDialog;

    public BaseFragment() {
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Skipped when there is no live activity to own the dialog window; a detached fragment
        // gets null here.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // No cancel listener is set, so Back dismisses the dialog without telling the
            // fragment.
            loadingDialog = BaseLoadingActivity.createLoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void postEvent(Object o) {
        EventBus.getDefault().post(o);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Dropping the reference stops the dialog and its activity context from outliving the
        // view, and the next showLoading builds a new one.
        loadingDialog = null;
    }
}

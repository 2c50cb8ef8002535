/*
 * Lets the user turn the current profile's parental lock on or off and reach the passcode change
 * screen. Turning the lock on takes effect at once. Turning it off first asks for a 4-character
 * code in ParentCodeDialog, which the view model checks, and only a "SUCCESS" reply clears the
 * lock. Either change stores the flag through UserPaper and then starts MainActivity, leaving this
 * screen on the back stack.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.UIHelper;

public class ParentalControlActivity extends BaseLoadingActivity {

    private final String TAG = ParentalControlActivity.class.getCanonicalName();

    /**
     * Left empty, so cancelling the loading indicator has no effect on this screen's state.
     */
    @Override
    public void onLoadingCancel() {

    }

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_parental_control)
    LinearLayout llParentalControl;
    @BindView(R.id.tv_change_parental_password)
    TextView tvChangeParentalPassword;

    String[] item;
    private ParentCodeViewModel parentCodeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParentCodeVM();

        // Choice order matters: index 0 is open (lock on) and index 1 is close (lock off), and the
        // dialog's checkedItem and which values rely on that order.
        item = new String[2];
        item[0] = getString(R.string.open);
        item[1] = getString(R.string.close);

        // The status text shows open when the lock is on and close when it is off.
        tvStatus.setText(!UserPaper.isParentalLock() ? getString(R.string.close) : getString(R.string.open));

        UIHelper.setFocusAnimation(1.03f, llParentalControl, tvChangeParentalPassword);
    }

    private void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        // Any result other than "SUCCESS" keeps the lock on and only shows the server message as a
        // toast.
        parentCodeViewModel.getCheckParentCode().observe(this, entity -> {
            hideLoading();
            if (entity.getResult().equals("SUCCESS")) {
                UserPaper.setParentalLock(false);
                goMain();
                return;
            }
            postEvent(new ShowToastEvent(entity.getMessage()));
        });
    }

    @Override
    public int setContentView() {
        return R.layout.activity_parental_control;
    }

    @OnClick({R.id.ll_parental_control, R.id.tv_change_parental_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_parental_password:
                startActivity(new Intent(this, ChangePassCodeActivity.class));
                break;
            case R.id.ll_parental_control:
                // Preselects the current state; for example, lock on gives 0 (open).
                int checkedItem = UserPaper.isParentalLock() ? 0 : 1;
                AlertDialog.Builder singleDiaog = new AlertDialog.Builder(this, R.style.alert_dialog_theme);
                singleDiaog.setTitle(getString(R.string.select_hint));
                singleDiaog.setSingleChoiceItems(item, checkedItem,
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Re-selecting the current state closes the dialog and changes
                            // nothing.
                            if (checkedItem == which) return;
                            // Switching off (index 1) needs the parent code, while switching on
                            // (index 0) is applied without any check.
                            if (which == 1) {
                                showParentCodeEnterDialog();
                            } else {
                                UserPaper.setParentalLock(true);
                                goMain();
                            }
                        });
                singleDiaog.show();
                break;
            default:
                break;
        }
    }

    //关闭parental lock弹窗二次确认
    private void showParentCodeEnterDialog() {
        ParentCodeDialog codeDialog = new ParentCodeDialog(this);
        codeDialog.setOnInputListener(input -> {
            codeDialog.dismiss();
            // Input of any length other than 4 is rejected locally with a hint toast and never
            // sent for checking.
            if (input.length() != 4) {
                postEvent(new ShowToastEvent(R.string.parental_password_hint));
                return;
            }
            showLoading();
            parentCodeViewModel.checkParentCode(getApplicationContext(),
                    UserPaper.getCurProfile().profileId, input);
        });
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
    }
}

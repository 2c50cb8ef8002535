/*
 * Lets the user change the parent code of the current profile. The modify button checks three
 * trimmed inputs, shows loading and asks ParentCodeViewModel to save. The observer registered in
 * onCreate then hides loading, toasts the server message and closes the screen on success.
 */
package com.dravara.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.UIHelper;

public class ChangePassCodeActivity extends BaseLoadingActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_password_confirm)
    EditText etNewPasswordConfirm;

    private final String TAG = ChangePasswordActivity.class.getCanonicalName();

    private ParentCodeViewModel parentCodeViewModel;

    @Override
    public int setContentView() {
        return R.layout.activity_change_passcode;
    }

    @Override
    public void onLoadingCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each input scales to 1.03 when it takes focus.
        UIHelper.setFocusAnimation(1.03f, etOldPassword, etNewPassword, etNewPasswordConfirm);

        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);

        parentCodeViewModel.getSaveParentCode().observe(this, baseEntity -> {

            changeParentCodeResult(baseEntity);
        });
    }

    /**
     * The message is shown for every result; the fields are cleared and the activity finished only
     * when the result is exactly "SUCCESS".
     */
    private void changeParentCodeResult(BaseEntity changePasswordBean) {

        hideLoading();
        postEvent(new ShowToastEvent(changePasswordBean.getMessage()));

        if (changePasswordBean.getResult().equals("SUCCESS")) {
            etOldPassword.setText("");
            etNewPassword.setText("");
            etNewPasswordConfirm.setText("");
            finish();
        }

    }

    @OnClick(R.id.btn_modify)
    public void onViewClicked() {

        // Inputs are trimmed, so whitespace-only entry counts as empty; empty fields are reported
        // before a mismatch, and either case returns before any request is made.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String newPasswordConfirm = etNewPasswordConfirm.getText().toString().trim();

        if (oldPassword.equals("") || newPassword.equals("") || newPasswordConfirm.equals("")) {
            postEvent(new ShowToastEvent(R.string.password_no_empty));
            return;
        }

        if (!newPassword.equals(newPasswordConfirm)) {
            postEvent(new ShowToastEvent(R.string.different_password));
            return;
        }
        showLoading();

        // The confirm value is sent alongside the old and new codes, together with the id of
        // UserPaper's current profile.
        parentCodeViewModel.saveParentCode(this,
                oldPassword,
                newPassword,
                newPasswordConfirm,
                UserPaper.getCurProfile().profileId);
    }
}

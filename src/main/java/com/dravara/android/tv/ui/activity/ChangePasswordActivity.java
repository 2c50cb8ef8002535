/*
 * Lets the logged-in user change their account password. After local checks, the button calls
 * UserViewModel.changePassword. The observer registered in onCreate hides loading and, on success,
 * stores the new password in UserPaper, clears the fields and finishes; the server message is then
 * toasted.
 */
package com.dravara.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.xml.ChangePasswordBean;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.util.UIHelper;

public class ChangePasswordActivity extends BaseLoadingActivity {


    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_password_confirm)
    EditText etNewPasswordConfirm;

    private final String TAG = ChangePasswordActivity.class.getCanonicalName();


    private UserViewModel userViewModel;

    @Override
    public int setContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onLoadingCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UIHelper.setFocusAnimation(1.03f, etOldPassword, etNewPassword, etNewPasswordConfirm);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        userViewModel.getMChangePassword().observe(this, changePasswordBean -> {

            changePasswordResult(changePasswordBean);
        });
    }

    /**
     * The new password is read from its field before the fields are cleared; saving after clearing
     * would store an empty string. Any exception here, such as one from a null result, is only
     * printed and also skips the toast.
     */
    private void changePasswordResult(ChangePasswordBean changePasswordBean) {

        try {

            hideLoading();
            if (changePasswordBean.getResult().equals("SUCCESS")) {
                UserPaper.savePassword(etNewPassword.getText().toString().trim());
                etOldPassword.setText("");
                etNewPassword.setText("");
                etNewPasswordConfirm.setText("");
                finish();
            }

            // The message is posted for every result, and on success this happens after finish()
            // has been called.
            postEvent(new ShowToastEvent(changePasswordBean.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_modify)
    public void onViewClicked() {

        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String newPasswordConfirm = etNewPasswordConfirm.getText().toString().trim();

        // Inputs are trimmed, so whitespace-only entry counts as empty; either check returns
        // before loading is shown or a request is sent.
        if (oldPassword.equals("") || newPassword.equals("") || newPasswordConfirm.equals("")) {
            postEvent(new ShowToastEvent(R.string.password_no_empty));
            return;
        }

        if (!newPassword.equals(newPasswordConfirm)) {
            postEvent(new ShowToastEvent(R.string.different_password));
            return;
        }
        showLoading();
        userViewModel.changePassword(oldPassword, newPassword, newPasswordConfirm);
    }

}

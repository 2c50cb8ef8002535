/*
 * Runs the login screen: the user types a mobile number and password, picks an area code with two
 * images and submits. doLogin rejects empty input and calls UserViewModel.login. The LiveData
 * observer then calls loginResult, which on SUCCESS stores the credentials, token and area code in
 * UserPaper and requests the user profile. The profile observer saves that profile and opens
 * ProfileSwitchActivity. The areaCode field is shared by the image clicks, chooseLocation and
 * loginResult, while the mode button flips the stored kids flag before opening MainActivity.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.xml.LoginBean;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.HelpCenterActivity;
import com.dravara.android.tv.ui.activity.LanguageActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.util.UIHelper;

public class LoginFragment extends BaseFragment {

    private final String TAG = LoginFragment.class.getCanonicalName();
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_hk)
    ImageView ivHk;
    @BindView(R.id.iv_macau)
    ImageView ivMacau;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_help)
    Button btnHelp;
    @BindView(R.id.btn_language)
    Button btnLanguage;
    @BindView(R.id.btn_mode)
    Button btnMode;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    Unbinder unbinder;
    /**
     * Last stored mobile number, or empty when UserPaper holds UNKNOWN; used to prefill the
     * account field.
     */
    String recentAccount;
    private UserViewModel userViewModel;
    /**
     * Starts as 852 but onCreateView replaces it with the stored value; only 852 and 853 change
     * which image is selected.
     */
    private String areaCode = "852";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        //获取ViewModel
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        //New LogIn Result
        userViewModel.getMLogin().observe(getViewLifecycleOwner(), loginBean -> loginResult(loginBean));
        // Null profile results are ignored, so only a real profile moves the user on to the next
        // screen.
        userViewModel.getMUserProfile().observe(getViewLifecycleOwner(), userProfileBean -> {
            if (userProfileBean != null) {
                userProfileResult(userProfileBean);
            }
        });

        // UNKNOWN is treated as no saved number, so the field stays empty instead of showing that
        // word.
        recentAccount = UserPaper.getMobileNumber().equals("UNKNOWN") ? "" : UserPaper.getMobileNumber();
        etAccount.setText(recentAccount);
        // Puts the cursor after the prefilled text, e.g. after the eighth character for an
        // eight-digit number.
        etAccount.setSelection(etAccount.getText().length());

        //屏幕初始化执行样式等
        etAccount.post(() -> {
            etAccount.requestFocus();
            etAccount.requestFocusFromTouch();
            //显示键盘
            UIHelper.showKeyboard(etAccount);
            ViewCompat.animate(etAccount).scaleX(1.03f).scaleY(1.03f).translationZ(1).start();
        });
        etAccount.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME Next action or an Enter key moves focus to the password; event may be
            // null for IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etPassword.requestFocus();
                etPassword.requestFocusFromTouch();
                return true;
            }
            return false;
        });
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Done or Enter hides the keyboard and submits, taking the same path as the login
            // button.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                UIHelper.hideKeyboard(getActivity(), etPassword);
                doLogin();
                return true;
            }
            return false;
        });
        // Focused text fields grow to 103 percent and return to normal size when focus leaves; the
        // area images below scale to 120 percent.
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            ViewCompat.animate(v).scaleX(hasFocus ? 1.03f : 1f).scaleY(hasFocus ? 1.03f : 1f).translationZ(1).start();
        });
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            ViewCompat.animate(v).scaleX(hasFocus ? 1.03f : 1f).scaleY(hasFocus ? 1.03f : 1f).translationZ(1).start();
        });
        ivHk.setOnFocusChangeListener((v, hasFocus) -> {
            ViewCompat.animate(v).scaleX(hasFocus ? 1.2f : 1f).scaleY(hasFocus ? 1.2f : 1f).translationZ(1).start();
        });
        ivMacau.setOnFocusChangeListener((v, hasFocus) -> {
            ViewCompat.animate(v).scaleX(hasFocus ? 1.2f : 1f).scaleY(hasFocus ? 1.2f : 1f).translationZ(1).start();
        });
        // Restores the saved area code so the matching image is selected on entry.
        areaCode = UserPaper.getAreaCode();
        chooseLocation();
        // The label names the action the button will take: the leave text while in kids mode, the
        // enter text otherwise.
        if (UserPaper.getIsKidsMode()) btnMode.setText(R.string.kids_mode_leave);
        else btnMode.setText(R.string.kids_mode);
        return view;
    }

    private void loginResult(LoginBean loginBean) {
        // Hides any loading indicator before handling either outcome.
        hideLoading();
        if (TextUtils.equals(loginBean.getResult(), "SUCCESS")) {
            // Saves the trimmed field texts rather than the values sent; they match unless the
            // fields were edited while the request was pending.
            UserPaper.login(etAccount.getText().toString().trim(), etPassword.getText().toString().trim(), loginBean.getToken());
            // The area code is stored only after a successful login, so a failed attempt keeps the
            // previously saved one.
            UserPaper.setAreaCode(areaCode);
            //请求用户Profie
            userViewModel.getUserProfile();
        } else {
            Toast.makeText(getContext(), loginBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void userProfileResult(UserProfileBean userProfileBean) {
        // Stored before chooseLoginMode so it is already in UserPaper when the next screen starts.
        UserPaper.setUserProfile(userProfileBean.getProfile());
        chooseLoginMode();
    }

    @OnClick({R.id.iv_hk, R.id.iv_macau, R.id.btn_login, R.id.btn_help, R.id.btn_language, R.id.btn_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hk:
                // Each image sets the shared areaCode and refreshes the selection; the value is
                // sent with the next login.
                areaCode = "852";
                chooseLocation();
                break;
            case R.id.iv_macau:
                areaCode = "853";
                chooseLocation();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_help:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.btn_language:
                startActivity(new Intent(getActivity(), LanguageActivity.class));
                break;
            case R.id.btn_mode:
                // Flips the stored kids flag and the label together, then opens MainActivity
                // without finishing this screen, unlike the login path.
                if (UserPaper.getIsKidsMode()) {
                    btnMode.setText(R.string.kids_mode);
                    //关闭儿童模式
                    UserPaper.setIsKidsMode(false);
                } else {
                    btnMode.setText(R.string.kids_mode_leave);
                    UserPaper.setIsKidsMode(true);
                }
                goMain();
                break;
        }
    }

    /**
     * Finishes this screen after opening ProfileSwitchActivity, so back navigation does not return
     * to the login form.
     */
    private void chooseLoginMode() {
        Intent intent = new Intent(getActivity(), ProfileSwitchActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
        getActivity().finish();
    }

    private void goMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
    }

    private void doLogin() {
        String mobileNumber = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both trimmed fields must be non-empty; for example, a password of only spaces counts as
        // empty and shows the hint toast without calling the server.
        if (mobileNumber.length() == 0 || password.length() == 0) {
            postEvent(new ShowToastEvent(R.string.login_no_empty));
            return;
        }
        userViewModel.login(mobileNumber, password, areaCode);
    }

    private void chooseLocation() {
        // A value other than 852 or 853 leaves both images as they were.
        if (areaCode.equals("853")) { //Macau
            ivHk.setSelected(false);
            ivMacau.setSelected(true);
        } else if (areaCode.equals("852")) {
            ivHk.setSelected(true);
            ivMacau.setSelected(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, so it is not left open over the next
        // activity.
        UIHelper.hideKeyboard(getActivity(), etPassword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the fields stay null until a new view is created.
        unbinder.unbind();
    }
}

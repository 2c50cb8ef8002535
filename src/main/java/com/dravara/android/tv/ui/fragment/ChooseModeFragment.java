/*
 * Shows a screen with two choices, leaving kids mode for the main user or entering kids mode, and
 * starts MainActivity once the choice is applied. onCreateView picks English or default images
 * from the stored language and shows only the option opposite to the stored kids flag. A click
 * goes through onViewClicked to switchKids. With no current profile, switchKids stores the flag
 * locally. Otherwise updateProfile sends it to the server, and on a SUCCESS result
 * updateLocalProfileAndGo writes it into the cached profile. Leaving kids mode while logged in
 * first needs a four-character parent code, checked through ParentCodeViewModel, whose observer
 * then calls switchKids(false).
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseModeFragment extends BaseFragment {
    private final String TAG = ChooseModeFragment.class.getCanonicalName();
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_main)
    ImageButton ivMain;
    @BindView(R.id.ll_main_user)
    LinearLayout llMainUser;
    @BindView(R.id.iv_kids)
    ImageButton ivKids;
    @BindView(R.id.ll_kids_mode)
    LinearLayout llKidsMode;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, so the bound view fields
     * are null between a destroyed view and the next onCreateView.
     */
    Unbinder unbinder;
    /**
     * Created in initParentCodeVM; its LiveData result drives the path that leaves kids mode.
     */
    private ParentCodeViewModel parentCodeViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_mode, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only the exact string "en", ignoring case, selects the English artwork; any other value,
        // such as "en-US", falls to the default images.
        if (UserPaper.getLanguageString().equalsIgnoreCase("en")) {
            ivTitle.setImageResource(R.drawable.icon_title_en);
            ivMain.setImageResource(R.drawable.selector_main_user_en);
            ivKids.setImageResource(R.drawable.selector_kids_en);
        } else {
            ivTitle.setImageResource(R.drawable.icon_title);
            ivMain.setImageResource(R.drawable.selector_main_user);
            ivKids.setImageResource(R.drawable.selector_kids);
        }
        //根据是否开启儿童模式来判断显示按钮
        if (UserPaper.getIsKidsMode()) {
            // In kids mode only the main-user option is shown, and outside it only the kids
            // option, so the screen always offers a switch away from the current mode.
            llMainUser.setVisibility(View.VISIBLE);
            llKidsMode.setVisibility(View.GONE);
        } else {
            llMainUser.setVisibility(View.GONE);
            llKidsMode.setVisibility(View.VISIBLE);
        }
        // The observer is registered against the view lifecycle, so it stops receiving results
        // after onDestroyView and is registered again for each new view.
        initParentCodeVM();
        return view;
    }

    private void initParentCodeVM() {
        // Scoped to this fragment, so the same ViewModel instance is returned across view
        // recreation while the fragment lives.
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        //验证家长码结果
        parentCodeViewModel.getCheckParentCode().observe(getViewLifecycleOwner(), entity -> {
            // Only the exact result SUCCESS unlocks; anything else shows the server message as a
            // toast and leaves the mode unchanged.
            if (TextUtils.equals(entity.getResult(), "SUCCESS")) {
                switchKids(false);
            } else {
                Toast.makeText(getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.iv_main, R.id.iv_kids})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main:
                //选择主用户，已登录需先验证家长码
                if (UserPaper.isLogged()) showParentCodeEnterDialog();
                else switchKids(false);
                break;
            case R.id.iv_kids:
                //选择儿童模式
                switchKids(true);
                break;
        }
    }

    /**
     * 切换儿童模式
     *
     * @param kidsMode
     */
    private void switchKids(Boolean kidsMode) {
        // A null profile means there is nothing to send to the server, so the flag is saved only
        // in UserPaper before going to the main screen.
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();

        if (profile == null) {
            UserPaper.setIsKidsMode(kidsMode);
            //直接进入主页
            go2Main();
        } else {
            //远程更新profile
            updateProfile(profile, kidsMode);
        }
    }

    /**
     * Runs only after the server accepted the change; it re-reads the cached profile rather than
     * using the one sent, sets childrenModel and saves it back before leaving.
     */
    private void updateLocalProfileAndGo(Boolean kidsMode) {
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        //修改数据并写入Paper
        profile.childrenModel = kidsMode;
        UserPaper.setCurProfile(profile);
        //进入主页
        go2Main();
    }

    /**
     * 更新profile
     *
     * @param profile
     * @param isKids
     */
    private void updateProfile(ProfileListEntity.Profile profile, Boolean isKids) {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings, e.g. profileId 7 and isKids true become "7" and "true"
        // before ParamHelper.formatData packs the map for the request.
        params.put("profileId", String.valueOf(profile.profileId));
        params.put("childrenModel", String.valueOf(isKids));
        HMVRetrofitHelper.getInstance().getRetrofitServer()
                .updateProfile(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<BaseEntity>() {
                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable throwable) {
                        // A network failure only shows the throwable message; the mode and local
                        // profile stay as they were.
                        Toast.makeText(ChooseModeFragment.this.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                        // A result other than SUCCESS shows the server message and keeps this
                        // screen open without changing anything.
                        if (TextUtils.equals(response.body().getResult(), "SUCCESS")) {
                            updateLocalProfileAndGo(isKids);
                        } else {
                            Toast.makeText(ChooseModeFragment.this.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * 显示输入家长码窗口
     */
    private void showParentCodeEnterDialog() {
        ParentCodeDialog dialog = new ParentCodeDialog(getActivity());
        // Input from the dialog closes it and passes the code on; the length rule is enforced in
        // checkParentCode.
        dialog.setOnInputListener(code -> {
            dialog.dismiss();
            checkParentCode(code);
        });
    }

    /**
     * 验证家长码
     *
     * @param code
     */
    private void checkParentCode(String code) {
        // Any length other than four, e.g. "123" or "12345", is rejected here with a toast event
        // and never reaches the ViewModel.
        if (code.length() != 4) {
            postEvent(new ShowToastEvent(R.string.parental_password_hint));
            return;
        }
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        // The answer arrives later through the observer set up in initParentCodeVM.
        parentCodeViewModel.checkParentCode(getContext(), profile.profileId, code);
    }

    private void go2Main() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // The transition override follows startActivity, and finish removes this screen so back
        // does not return to it.
        getActivity().overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the binding throws on a second unbind,
        // so this must run once per onCreateView.
        unbinder.unbind();
    }
}

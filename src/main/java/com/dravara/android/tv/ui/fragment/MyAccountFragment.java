/*
 * Shows the signed-in user's account screen. When the view is created it binds the layout's views,
 * gets a UserViewModel scoped to the fragment, and observes the model's profile and user-info
 * LiveData for as long as the view lives. On each onResume it asks the model to reload the profile
 * if a user is logged in, and reloads the avatar from the stored current profile. A profile result
 * fills the text fields and, depending on the partner, either shows the monthly-plan panels or
 * shows the voucher panel and requests user info, whose result then fills the voucher fields. The
 * nested MultipleItem pairs a program entry with two integer type codes for a multi-type list
 * adapter.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.ChangePasswordActivity;
import com.dravara.android.tv.ui.activity.HelpCenterActivity;
import com.dravara.android.tv.ui.activity.LanguageActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.MessageListActivity;
import com.dravara.android.tv.ui.activity.ParentalControlActivity;
import com.dravara.android.tv.ui.activity.UserProfileActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchInKidsActivity;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.util.ImageUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Bound fields are filled by ButterKnife.bind in onCreateView and set to null by unbinder.unbind
 * in onDestroyView. They are only valid between those two calls, so any code that reads a view
 * after the view is destroyed would get null.
 */
public class MyAccountFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_account_text)
    TextView tvAccountText;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_email_text)
    TextView tvEmailText;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_plan_text2)
    TextView tvPlanText2;
    @BindView(R.id.tv_plan_description)
    TextView tvPlanDescription;
    @BindView(R.id.tv_credit_text)
    TextView tvCreditText;
    @BindView(R.id.tv_plan_credit)
    TextView tvPlanCredit;
    @BindView(R.id.tv_plan_deadline_text)
    TextView tvPlanDeadlineText;
    @BindView(R.id.tv_plan_deadline)
    TextView tvPlanDeadline;
    @BindView(R.id.tv_normal_text)
    TextView tvNormalText;
    @BindView(R.id.tv_normal_credit_text)
    TextView tvNormalCreditText;
    @BindView(R.id.tv_normal_credit)
    TextView tvNormalCredit;
    @BindView(R.id.tv_normal_deadline_text)
    TextView tvNormalDeadlineText;
    @BindView(R.id.tv_normal_deadline)
    TextView tvNormalDeadline;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_edt_profile)
    TextView tvEdtProfile;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_parental_control)
    TextView tvParentalControl;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rel_monthly)
    RelativeLayout relMonthly;
    @BindView(R.id.rel_non_monthly)
    RelativeLayout relNonMonthly;

    @BindView(R.id.tv_title_voucher)
    TextView tvTitleVoucher;
    @BindView(R.id.tv_voucher_text)
    TextView tvVoucherText;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_expire_date_text)
    TextView tvExpireDateText;
    @BindView(R.id.rel_voucher)
    RelativeLayout relVoucher;
    @BindView(R.id.tv_voucher_expire_date)
    TextView tvVoucherExpireDate;
    @BindView(R.id.tv_profiles)
    TextView tvProfiles;

    /**
     * This is the handle returned by ButterKnife.bind. onDestroyView calls unbind on it, which
     * nulls every bound field and removes every click listener it set.
     */
    Unbinder unbinder;

    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_continue_to_watch)
    LinearLayout llContinueToWatch;

    public static final int TYPE_LAYOUT_POSTER = 0;
    public static final int TYPE_LAYOUT_MORE = 1;
    /**
     * If it is non-null, onDestroyView dismisses it and clears it, so a dialog that is showing
     * does not outlive the view it belongs to.
     */
    private ParentCodeDialog codeDialog;
    /**
     * It is obtained in onCreateView with the fragment as the ViewModelProvider owner, so the same
     * instance comes back when the view is recreated while the fragment lives. onResume and
     * showUserProfile call its loaders.
     */
    private UserViewModel userViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_acount, container, false);
        unbinder = ButterKnife.bind(this, view);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Observers are tied to getViewLifecycleOwner, so they are removed when the view is
        // destroyed and never write to views that unbind has nulled. A null value is ignored, and
        // the previous text stays on screen.
        userViewModel.getMUserProfile().observe(getViewLifecycleOwner(), userProfileBean -> {
            if (userProfileBean != null) {
                showUserProfile(userProfileBean);
            }
        });

        userViewModel.getMUserInfo().observe(getViewLifecycleOwner(), userInfoBean -> {
            if (userInfoBean != null) {
                // In this class getUserInfo is called only from the non-monthly branch of
                // showUserProfile, so this data arrives after a profile result.
                tvVoucher.setText(userInfoBean.getTickets());
                tvVoucherExpireDate.setText(userInfoBean.getExpireDate());
            }
        });

        // Gives the profiles entry the initial focus, so remote-control navigation starts there.
        // This runs after bind, so tvProfiles is already set.
        tvProfiles.requestFocus();

        return view;
    }

    /**
     * Loads the avatar of the stored current profile into ivHead. If there is no current profile,
     * the image keeps whatever it showed before.
     */
    private void showAvatar() {
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (profile != null) {
            ImageUtils.load(getContext(), profile.avatar, ivHead);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested only for a logged-in user. The avatar is refreshed either way
        // from stored data, so a current profile changed while another activity was on top is read
        // again here.
        if (UserPaper.isLogged())
            userViewModel.getUserProfile();
        showAvatar();
    }

    /**
     * tvAccount comes from the locally stored mobile number, not from the bean. tvPlanDeadline is
     * given the contract start value.
     */
    private void showUserProfile(UserProfileBean bean) {
        UserProfileBean.Profile profile = bean.getProfile();
        tvAccount.setText(UserPaper.getMobileNumber());
        tvEmail.setText(profile.getEmail());
        tvPlanDescription.setText(profile.getPlanDesc());
        tvPlanCredit.setText(profile.getPointsMonthly());
        tvNormalCredit.setText(profile.getPointsRecharge());
        tvNormalDeadline.setText(profile.getBalanceExpireTime());
        tvPlanDeadline.setText(profile.getContractStart());

        // These partners use monthly plans; all others show vouchers
        String partner = profile.getPartner();
        // The match ignores letter case, and a null partner falls into the voucher branch. A
        // partner equal to either name in any case shows both plan panels and hides relVoucher.
        // Null or any other name hides both plan panels, shows relVoucher, and calls getUserInfo
        // to fill it.
        if (partner != null && (partner.equalsIgnoreCase("dravara") || partner.equalsIgnoreCase("movie6"))) {
            relMonthly.setVisibility(View.VISIBLE);
            relNonMonthly.setVisibility(View.VISIBLE);
            relVoucher.setVisibility(View.GONE);
        } else {
            relMonthly.setVisibility(View.GONE);
            relNonMonthly.setVisibility(View.GONE);
            relVoucher.setVisibility(View.VISIBLE);
            // Voucher data is fetched each time a non-monthly profile result arrives, which
            // happens after each logged-in onResume.
            userViewModel.getUserInfo();
        }
    }

    /**
     * This is the click handler for all eight menu entries listed here, and the switch handles
     * each of those ids.
     */
    @OnClick({R.id.tv_profiles, R.id.tv_change_pwd, R.id.tv_message, R.id.tv_parental_control,
            R.id.tv_edt_profile, R.id.tv_help, R.id.tv_language, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.tv_parental_control:
                startActivity(new Intent(getActivity(), ParentalControlActivity.class));
                break;
            case R.id.tv_change_pwd:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.tv_profiles:
                switchProfile();
                break;
            case R.id.tv_edt_profile:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.tv_help:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.tv_language:
                startActivity(new Intent(getActivity(), LanguageActivity.class));
                break;
            // Order matters: the stored login state is cleared before MainActivity starts, so that
            // screen sees the logged-out state.
            case R.id.tv_logout:
                UserPaper.logout();
                goMain();
                break;
        }
    }

    /**
     * The kids-mode flag is read at click time, not cached, so a change made elsewhere is picked
     * up on the next click.
     */
    private void switchProfile() {
        boolean isKidsMode = UserPaper.getIsKidsMode();
        if (isKidsMode) {
            startActivity(new Intent(getActivity(), ProfileSwitchInKidsActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ProfileSwitchActivity.class));
        }
    }

    /**
     * overridePendingTransition has to follow startActivity directly to apply the custom
     * animations to this transition. The hosting activity is not finished here.
     */
    private void goMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind may run only once per bind. A second call throws IllegalStateException, as
        // MyAccountFragment_ViewBinding.unbind shows.
        unbinder.unbind();
        if (codeDialog != null) {
            codeDialog.dismiss();
            codeDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * List entry for a multi-type adapter: getItemType returns item_type, which the adapter uses
     * to pick a layout. from_type is carried alongside as extra data. Equality and hashing use all
     * three fields.
     */
    public static class MultipleItem implements MultiItemEntity {
        private ProgramItemEntity programItemEntity;
        private int item_type;
        private int from_type;

        public ProgramItemEntity getProgramItemEntity() {
            return programItemEntity;
        }

        public int getItem_type() {
            return item_type;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public void setProgramItemEntity(ProgramItemEntity programItemEntity) {
            this.programItemEntity = programItemEntity;
        }

        @Override
        public int getItemType() {
            return item_type;
        }

        /**
         * Lets a subclass refuse equality with a plain MultipleItem. equals asks the other object
         * through this method, so both sides must accept each other, which keeps equals symmetric.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof MultipleItem;
        }

        @Override
        public String toString() {
            return "MyAccountFragment.MultipleItem(programItemEntity=" + this.getProgramItemEntity() + ", item_type=" + this.getItem_type() + ", from_type=" + this.getFrom_type() + ")";
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof MyAccountFragment.MultipleItem)) return false;
            final MyAccountFragment.MultipleItem other = (MyAccountFragment.MultipleItem) o;
            if (!other.canEqual(this)) return false;
            if (this.getItem_type() != other.getItem_type()) return false;
            if (this.getFrom_type() != other.getFrom_type()) return false;
            final Object this$programItemEntity = this.getProgramItemEntity();
            final Object other$programItemEntity = other.getProgramItemEntity();
            // The comparison is null-safe: two null entities are equal, a null against a non-null
            // is not, and otherwise ProgramItemEntity.equals decides.
            if (this$programItemEntity == null ? other$programItemEntity != null : !this$programItemEntity.equals(other$programItemEntity))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are folded in with multiplier 59, and a null entity adds 43. For example,
            // item_type 1, from_type 0 and a null entity give ((1*59+1)*59+0)*59+43 = 208903.
            // Since the same fields as in equals are used, equal items hash the same.
            int result = 1;
            result = result * 59 + this.getItem_type();
            result = result * 59 + this.getFrom_type();
            final Object $programItemEntity = this.getProgramItemEntity();
            result = result * 59 + ($programItemEntity == null ? 43 : $programItemEntity.hashCode());
            return result;
        }


    }
}

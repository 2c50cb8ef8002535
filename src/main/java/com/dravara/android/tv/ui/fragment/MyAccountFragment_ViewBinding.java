/*
 * Connects MyAccountFragment's annotated fields to views in its inflated layout and routes the
 * menu clicks to onViewClicked. The constructor looks up each id in the source view, checks its
 * type and stores it in the fragment's field. For the eight clickable ids it also keeps its own
 * reference and installs a DebouncingOnClickListener. unbind reverses all of this: it drops the
 * target, nulls every field and removes the listeners, and a second call throws because the target
 * is already null.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MyAccountFragment target;

  /**
   * These are kept apart from the fragment fields so that unbind can still remove listeners after
   * it has nulled those fields.
   */
  private View tvMessageView;
  private View tvEdtProfileView;
  private View tvChangePwdView;
  private View tvParentalControlView;
  private View tvHelpView;
  private View tvLanguageView;
  private View tvLogoutView;
  private View tvProfilesView;

  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error. The layout and these fields must therefore
    // stay in step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAccountText = Utils.findRequiredViewAsType(source, R.id.tv_account_text, "field 'tvAccountText'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email_text, "field 'tvEmailText'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // viewLine is typed as a plain View, so only its presence is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvPlanText2 = Utils.findRequiredViewAsType(source, R.id.tv_plan_text2, "field 'tvPlanText2'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tv_plan_description, "field 'tvPlanDescription'", TextView.class);
    target.tvCreditText = Utils.findRequiredViewAsType(source, R.id.tv_credit_text, "field 'tvCreditText'", TextView.class);
    target.tvPlanCredit = Utils.findRequiredViewAsType(source, R.id.tv_plan_credit, "field 'tvPlanCredit'", TextView.class);
    target.tvPlanDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_plan_deadline_text, "field 'tvPlanDeadlineText'", TextView.class);
    target.tvPlanDeadline = Utils.findRequiredViewAsType(source, R.id.tv_plan_deadline, "field 'tvPlanDeadline'", TextView.class);
    target.tvNormalText = Utils.findRequiredViewAsType(source, R.id.tv_normal_text, "field 'tvNormalText'", TextView.class);
    target.tvNormalCreditText = Utils.findRequiredViewAsType(source, R.id.tv_normal_credit_text, "field 'tvNormalCreditText'", TextView.class);
    target.tvNormalCredit = Utils.findRequiredViewAsType(source, R.id.tv_normal_credit, "field 'tvNormalCredit'", TextView.class);
    target.tvNormalDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_normal_deadline_text, "field 'tvNormalDeadlineText'", TextView.class);
    target.tvNormalDeadline = Utils.findRequiredViewAsType(source, R.id.tv_normal_deadline, "field 'tvNormalDeadline'", TextView.class);
    // Clickable entries are first found as a plain View and then cast, so one instance serves both
    // as the field and as the listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, so a quick double
    // press starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edt_profile, "field 'tvEdtProfile' and method 'onViewClicked'");
    target.tvEdtProfile = Utils.castView(view, R.id.tv_edt_profile, "field 'tvEdtProfile'", TextView.class);
    tvEdtProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
    target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    tvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parental_control, "field 'tvParentalControl' and method 'onViewClicked'");
    target.tvParentalControl = Utils.castView(view, R.id.tv_parental_control, "field 'tvParentalControl'", TextView.class);
    tvParentalControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relMonthly = Utils.findRequiredViewAsType(source, R.id.rel_monthly, "field 'relMonthly'", RelativeLayout.class);
    target.relNonMonthly = Utils.findRequiredViewAsType(source, R.id.rel_non_monthly, "field 'relNonMonthly'", RelativeLayout.class);
    target.tvTitleVoucher = Utils.findRequiredViewAsType(source, R.id.tv_title_voucher, "field 'tvTitleVoucher'", TextView.class);
    target.tvVoucherText = Utils.findRequiredViewAsType(source, R.id.tv_voucher_text, "field 'tvVoucherText'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvExpireDateText = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_text, "field 'tvExpireDateText'", TextView.class);
    target.relVoucher = Utils.findRequiredViewAsType(source, R.id.rel_voucher, "field 'relVoucher'", RelativeLayout.class);
    target.tvVoucherExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_voucher_expire_date, "field 'tvVoucherExpireDate'", TextView.class);
    // These two are required as well, so the layout must contain both ids.
    target.llFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    target.llContinueToWatch = Utils.findRequiredViewAsType(source, R.id.ll_continue_to_watch, "field 'llContinueToWatch'", LinearLayout.class);
    // tvProfiles is bound last. onCreateView requests focus on it only after bind returns, so it
    // is set by then.
    view = Utils.findRequiredView(source, R.id.tv_profiles, "field 'tvProfiles' and method 'onViewClicked'");
    target.tvProfiles = Utils.castView(view, R.id.tv_profiles, "field 'tvProfiles'", TextView.class);
    tvProfilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws instead of clearing again.
    MyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy once its view
    // is destroyed.
    target.ivHead = null;
    target.tvAccountText = null;
    target.tvAccount = null;
    target.tvEmailText = null;
    target.tvEmail = null;
    target.viewLine = null;
    target.tvPlan = null;
    target.tvPlanText2 = null;
    target.tvPlanDescription = null;
    target.tvCreditText = null;
    target.tvPlanCredit = null;
    target.tvPlanDeadlineText = null;
    target.tvPlanDeadline = null;
    target.tvNormalText = null;
    target.tvNormalCreditText = null;
    target.tvNormalCredit = null;
    target.tvNormalDeadlineText = null;
    target.tvNormalDeadline = null;
    target.tvMessage = null;
    target.tvEdtProfile = null;
    target.tvChangePwd = null;
    target.tvParentalControl = null;
    target.tvHelp = null;
    target.tvLanguage = null;
    target.tvLogout = null;
    target.relMonthly = null;
    target.relNonMonthly = null;
    target.tvTitleVoucher = null;
    target.tvVoucherText = null;
    target.tvVoucher = null;
    target.tvExpireDateText = null;
    target.relVoucher = null;
    target.tvVoucherExpireDate = null;
    target.llFavorite = null;
    target.llContinueToWatch = null;
    target.tvProfiles = null;

    // Listeners are removed through the saved view references, because the target's fields were
    // already nulled above. Afterwards the views no longer hold listeners that point back to the
    // fragment.
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvEdtProfileView.setOnClickListener(null);
    tvEdtProfileView = null;
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
    tvParentalControlView.setOnClickListener(null);
    tvParentalControlView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvProfilesView.setOnClickListener(null);
    tvProfilesView = null;
  }
}

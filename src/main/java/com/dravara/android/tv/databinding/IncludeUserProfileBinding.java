/*
 * Wraps the include_user_profile layout, holding its LinearLayout root, one ImageView, three
 * RelativeLayout sections, twenty-one TextViews and a plain View. bind searches below the root for
 * all twenty-six IDs in a fixed order and stops at the first one missing, so a returned binding
 * has every field set. The two inflate methods only produce the root and pass it to bind, and the
 * class holds nothing beyond these view references.
 */
package com.dravara.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravara.android.tv.R;

public final class IncludeUserProfileBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(); no child field aliases it, since every other field
   * comes from a lookup below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivHead is the only ImageView; it and every field below are final and set once in the
   * constructor, so a binding cannot be repointed at other views.
   */
  @NonNull
  public final ImageView ivHead;

  /**
   * relMonthly, relNonMonthly and relVoucher, like every typed field here, come from a generic
   * lookup, so a view of another class under the same ID throws ClassCastException in bind rather
   * than yielding null.
   */
  @NonNull
  public final RelativeLayout relMonthly;

  @NonNull
  public final RelativeLayout relNonMonthly;

  @NonNull
  public final RelativeLayout relVoucher;

  /**
   * The twenty-one TextView fields each match one tv_ ID in camel case, for example tv_plan_text2
   * becomes tvPlanText2, and bind fails if any of them is absent.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountText;

  @NonNull
  public final TextView tvCreditText;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final TextView tvExpireDateText;

  @NonNull
  public final TextView tvNormalCredit;

  @NonNull
  public final TextView tvNormalCreditText;

  @NonNull
  public final TextView tvNormalDeadline;

  @NonNull
  public final TextView tvNormalDeadlineText;

  @NonNull
  public final TextView tvNormalText;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanCredit;

  @NonNull
  public final TextView tvPlanDeadline;

  @NonNull
  public final TextView tvPlanDeadlineText;

  @NonNull
  public final TextView tvPlanDescription;

  @NonNull
  public final TextView tvPlanText2;

  @NonNull
  public final TextView tvTitleVoucher;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final TextView tvVoucherExpireDate;

  @NonNull
  public final TextView tvVoucherText;

  /**
   * Typed as plain View, so view_line may be any widget class without causing a cast failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind; arguments are positional, and since many share the
   * TextView type, swapping two in the call still compiles but sends views to the wrong fields.
   */
  private IncludeUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout relMonthly, @NonNull RelativeLayout relNonMonthly,
      @NonNull RelativeLayout relVoucher, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountText, @NonNull TextView tvCreditText, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailText, @NonNull TextView tvExpireDateText,
      @NonNull TextView tvNormalCredit, @NonNull TextView tvNormalCreditText,
      @NonNull TextView tvNormalDeadline, @NonNull TextView tvNormalDeadlineText,
      @NonNull TextView tvNormalText, @NonNull TextView tvPlan, @NonNull TextView tvPlanCredit,
      @NonNull TextView tvPlanDeadline, @NonNull TextView tvPlanDeadlineText,
      @NonNull TextView tvPlanDescription, @NonNull TextView tvPlanText2,
      @NonNull TextView tvTitleVoucher, @NonNull TextView tvVoucher,
      @NonNull TextView tvVoucherExpireDate, @NonNull TextView tvVoucherText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.relMonthly = relMonthly;
    this.relNonMonthly = relNonMonthly;
    this.relVoucher = relVoucher;
    this.tvAccount = tvAccount;
    this.tvAccountText = tvAccountText;
    this.tvCreditText = tvCreditText;
    this.tvEmail = tvEmail;
    this.tvEmailText = tvEmailText;
    this.tvExpireDateText = tvExpireDateText;
    this.tvNormalCredit = tvNormalCredit;
    this.tvNormalCreditText = tvNormalCreditText;
    this.tvNormalDeadline = tvNormalDeadline;
    this.tvNormalDeadlineText = tvNormalDeadlineText;
    this.tvNormalText = tvNormalText;
    this.tvPlan = tvPlan;
    this.tvPlanCredit = tvPlanCredit;
    this.tvPlanDeadline = tvPlanDeadline;
    this.tvPlanDeadlineText = tvPlanDeadlineText;
    this.tvPlanDescription = tvPlanDescription;
    this.tvPlanText2 = tvPlanText2;
    this.tvTitleVoucher = tvTitleVoucher;
    this.tvVoucher = tvVoucher;
    this.tvVoucherExpireDate = tvVoucherExpireDate;
    this.tvVoucherText = tvVoucherText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes have no container to resolve against and are
   * dropped; prefer the three-argument form when a parent exists.
   */
  @NonNull
  public static IncludeUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's root rather than the
    // parent; a given parent still lends layout parameters, and the root joins it only through
    // addView below.
    View root = inflater.inflate(R.layout.include_user_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry all twenty-six IDs, such as one from an include; the
   * cast to LinearLayout happens only after every lookup has succeeded.
   */
  @NonNull
  public static IncludeUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if tv_email is absent, the first seven lookups, iv_head through tv_credit_text,
    // succeed, id is set to R.id.tv_email, the null check breaks out of this block, and the
    // message built below names tv_email; any later missing IDs go unreported until that one is
    // present.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rel_monthly;
      RelativeLayout relMonthly = ViewBindings.findChildViewById(rootView, id);
      if (relMonthly == null) {
        break missingId;
      }

      id = R.id.rel_non_monthly;
      RelativeLayout relNonMonthly = ViewBindings.findChildViewById(rootView, id);
      if (relNonMonthly == null) {
        break missingId;
      }

      // The three RelativeLayout sections are found before any TextView, so a missing section is
      // reported even when text views are also absent.
      id = R.id.rel_voucher;
      RelativeLayout relVoucher = ViewBindings.findChildViewById(rootView, id);
      if (relVoucher == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_text;
      TextView tvAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountText == null) {
        break missingId;
      }

      id = R.id.tv_credit_text;
      TextView tvCreditText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditText == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_text;
      TextView tvEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date_text;
      TextView tvExpireDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDateText == null) {
        break missingId;
      }

      id = R.id.tv_normal_credit;
      TextView tvNormalCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCredit == null) {
        break missingId;
      }

      id = R.id.tv_normal_credit_text;
      TextView tvNormalCreditText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCreditText == null) {
        break missingId;
      }

      id = R.id.tv_normal_deadline;
      TextView tvNormalDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDeadline == null) {
        break missingId;
      }

      id = R.id.tv_normal_deadline_text;
      TextView tvNormalDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDeadlineText == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      TextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_credit;
      TextView tvPlanCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCredit == null) {
        break missingId;
      }

      id = R.id.tv_plan_deadline;
      TextView tvPlanDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDeadline == null) {
        break missingId;
      }

      id = R.id.tv_plan_deadline_text;
      TextView tvPlanDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDeadlineText == null) {
        break missingId;
      }

      id = R.id.tv_plan_description;
      TextView tvPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDescription == null) {
        break missingId;
      }

      id = R.id.tv_plan_text2;
      TextView tvPlanText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanText2 == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      id = R.id.tv_voucher;
      TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      id = R.id.tv_voucher_expire_date;
      TextView tvVoucherExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_text;
      TextView tvVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-six views were found; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new IncludeUserProfileBinding((LinearLayout) rootView, ivHead, relMonthly,
          relNonMonthly, relVoucher, tvAccount, tvAccountText, tvCreditText, tvEmail, tvEmailText,
          tvExpireDateText, tvNormalCredit, tvNormalCreditText, tvNormalDeadline,
          tvNormalDeadlineText, tvNormalText, tvPlan, tvPlanCredit, tvPlanDeadline,
          tvPlanDeadlineText, tvPlanDescription, tvPlanText2, tvTitleVoucher, tvVoucher,
          tvVoucherExpireDate, tvVoucherText, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is what follows
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

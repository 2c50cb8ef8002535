/*
 * Connects ChooseModeFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns the fragment's fields and routes clicks on the two image buttons to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners, and it may
 * run only once.
 */
package com.dravara.android.tv.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class ChooseModeFragment_ViewBinding implements Unbinder {
    private ChooseModeFragment target;

    /**
     * Kept so unbind can still remove the click listeners after the fragment's own fields are
     * nulled.
     */
    private View ivMainView;
    private View ivKidsView;

    public ChooseModeFragment_ViewBinding(final ChooseModeFragment target, View source) {
        this.target = target;

        View view;
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        // The lookup throws with the quoted description if the id is not in the layout, so the
        // layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.iv_main, "field 'ivMain' and method 'onViewClicked'");
        target.ivMain = Utils.castView(view, R.id.iv_main, "field 'ivMain'", ImageButton.class);
        ivMainView = view;
        // The debouncing listener drops a click that arrives before the previous click's posted
        // reset, so a quick double press calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llMainUser = Utils.findRequiredViewAsType(source, R.id.ll_main_user, "field 'llMainUser'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_kids, "field 'ivKids' and method 'onViewClicked'");
        target.ivKids = Utils.castView(view, R.id.iv_kids, "field 'ivKids'", ImageButton.class);
        ivKidsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llKidsMode = Utils.findRequiredViewAsType(source, R.id.ll_kids_mode, "field 'llKidsMode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseModeFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitle = null;
        target.ivMain = null;
        target.llMainUser = null;
        target.ivKids = null;
        target.llKidsMode = null;

        // Listeners are removed so these views no longer call back into the fragment once its view
        // is destroyed.
        ivMainView.setOnClickListener(null);
        ivMainView = null;
        ivKidsView.setOnClickListener(null);
        ivKidsView = null;

    }
}

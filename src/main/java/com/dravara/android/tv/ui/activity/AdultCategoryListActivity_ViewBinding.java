/*
 * Binds AdultCategoryListActivity's llContent and tvTitle fields to views in a layout and clears
 * them again in unbind.
 */
package com.dravara.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;

public class AdultCategoryListActivity_ViewBinding implements Unbinder {
    private AdultCategoryListActivity target;

    /**
     * Looks the views up in the window's decor view, so the content view must already be set.
     */
    public AdultCategoryListActivity_ViewBinding(AdultCategoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdultCategoryListActivity_ViewBinding(AdultCategoryListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type,
        // rather than leaving the field null.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AdultCategoryListActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvTitle = null;
    }
}

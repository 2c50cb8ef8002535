/*
 * Binds FAQActivity's four view fields by id and clears them again, in ButterKnife's binding
 * style. The one-argument constructor searches the activity's decor view. Each lookup throws if
 * the id is absent or the view has another type. unbind nulls every field and the target, so a
 * second unbind throws.
 */
package com.dravara.android.tv.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.view.TvRecyclerView;

public class FAQActivity_ViewBinding implements Unbinder
{
    private FAQActivity target;

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target)
    {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target,View source)
    {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source,R.id.tv_top,"field 'tvTopTitle'",TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.rvMessage = Utils.findRequiredViewAsType(source,R.id.rv_message,"field 'rvMessage'",
                TvRecyclerView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source,R.id.tv_description,"field 'tvDescription'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        FAQActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null)
        {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.tvTopTitle = null;
        target.tvTitle = null;
        target.rvMessage = null;
        target.tvDescription = null;
    }
}

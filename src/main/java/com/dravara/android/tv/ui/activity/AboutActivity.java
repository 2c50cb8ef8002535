/*
 * Shows the about screen by giving BaseActivity its layout resource.
 */
package com.dravara.android.tv.ui.activity;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.BaseActivity;

public class AboutActivity extends BaseActivity
{
    @Override
    public int setContentView()
    {
        return R.layout.activity_about;
    }
}

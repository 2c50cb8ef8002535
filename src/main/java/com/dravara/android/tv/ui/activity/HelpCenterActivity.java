/*
 * A help menu screen whose two entries each open another screen: the FAQ entry starts FAQActivity
 * and the About entry starts AboutActivity.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravara.android.tv.databinding.ActivityHelpCenterBinding;
import com.dravara.android.tv.ui.BaseActivity;

/**
 * Help menu: FAQ and About open their screens.
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from view binding and is installed here with setContentView, so the
        // binding's views are the ones the click listeners are attached to.
        ActivityHelpCenterBinding binding = ActivityHelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvFaq.setOnClickListener(v -> startActivity(new Intent(this, FAQActivity.class)));
        binding.tvAbout.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
    }

    @Override
    public int setContentView() {
        return 0;
    }
}

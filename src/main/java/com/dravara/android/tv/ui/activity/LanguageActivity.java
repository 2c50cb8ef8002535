/*
 * Lets the user pick English or Chinese. The choice is stored in UserPaper and in LocalManageUtil,
 * and then the main screen is started in a fresh task so that every screen is rebuilt.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravara.android.tv.databinding.ActivityLanguageBinding;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.util.LocalManageUtil;

/**
 * Chooses the app language and restarts the main screen in it.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLanguageBinding binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        // The content view is set from the binding before the listeners are attached, so tvEn and
        // tvZh are the views shown on screen.
        setContentView(binding.getRoot());
        binding.tvEn.setOnClickListener(v -> changeLanguage(UserPaper.LANGUAGE_EN));
        binding.tvZh.setOnClickListener(v -> changeLanguage(UserPaper.LANGUAGE_ZH));
    }

    @Override
    public int setContentView() {
        return 0;
    }

    private void changeLanguage(int language) {
        // Stored for the current profile too; the server calls send it as their language.
        UserPaper.setLanguage(language);
        // The locale value handed to LocalManageUtil is read from UserPaper right after
        // setLanguage has stored the new choice.
        LocalManageUtil.saveSelectLanguage(this, UserPaper.getLocalManagerLang());
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. Together they
        // remove every activity in the task, including this one, so no screen stays in the old
        // language.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

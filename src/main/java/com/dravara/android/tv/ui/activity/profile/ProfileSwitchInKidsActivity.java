/*
 * Kids-mode switch screen: hides the edit button and offers no add-profile tile.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.view.View;

public class ProfileSwitchInKidsActivity extends ProfileSwitchActivity {

    @Override
    protected void showEditBtn() {
        binding.btnEditProfile.setVisibility(View.GONE);
    }

    @Override
    protected boolean canCreateProfile() {
        return false;
    }
}

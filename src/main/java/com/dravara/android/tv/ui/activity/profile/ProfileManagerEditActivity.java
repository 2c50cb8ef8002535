/*
 * Profile management variant of the switch screen: the edit button is hidden and every profile
 * tile shows its edit icon. Choosing the add tile opens profile creation; choosing a profile opens
 * ProfileEditActivity with that profile passed as a serializable extra under PROFILE_ID_KEY.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravara.android.tv.entity.json.ProfileListEntity;

public class ProfileManagerEditActivity extends ProfileSwitchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.btnEditProfile.setVisibility(View.GONE);
    }

    @Override
    protected boolean hideProfileEditIcon() {
        return false;
    }

    @Override
    protected void switchProfile(ProfileListEntity.Profile profile) {
        if (profile.profileId == -1) {
            createProfile();
        } else {
            Intent intent = new Intent(this, ProfileEditActivity.class);
            intent.putExtra(ProfileEditActivity.PROFILE_ID_KEY, profile);
            startActivity(intent);
        }
    }
}

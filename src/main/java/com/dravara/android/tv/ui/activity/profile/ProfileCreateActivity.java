/*
 * Reuses the ProfileEditActivity form to create a new profile instead of editing one.
 * updateProfile checks that a name and an avatar are set, sends name, child-mode flag and avatar
 * URL to createProfile, and passes the response body to onProfileUpdated. The other overrides
 * preselect the first fetched avatar, hide the movie-preference entry and leave the kids-mode hook
 * empty.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravara.android.tv.entity.json.AvatarIconsEntity;
import com.dravara.android.tv.entity.json.CreateProfileResultEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileCreateActivity extends ProfileEditActivity {
    @Override
    protected void updateProfile() {
        // Either a missing name or a missing avatar stops the request with a toast before anything
        // is sent.
        String name = binding.etProfileName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Please input profile name", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            Toast.makeText(this, "Please select avatar", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("name", name);
        // The child-mode switch is sent as the string "true" or "false".
        data.put("childrenModel", String.valueOf(binding.switchChildMode.isChecked()));
        data.put("avatar", avatarUrl);
        // The call is enqueued asynchronously, so showLoading below runs before any callback;
        // failure hides the loading state and shows the error message.
        HMVRetrofitHelper.getInstance().getRetrofitServer()
                .createProfile(ParamHelper.formatData(data))
                .enqueue(new RetrofitCallback<CreateProfileResultEntity>() {
                    @Override
                    public void onFailure(Call<CreateProfileResultEntity> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<CreateProfileResultEntity> call, Response<CreateProfileResultEntity> response) {
                        onProfileUpdated(response.body());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
        showLoading();
    }

    @Override
    protected void showFirstAvatar(AvatarIconsEntity entity) {
        avatars = entity.data;
        // The first fetched icon becomes the default avatar, so the avatar check in updateProfile
        // passes even if the user never opens the picker.
        avatarUrl = avatars.get(0);
        ImageUtils.load(this, avatarUrl, binding.ivProfileAvatar);
    }

    @Override
    protected void initEditMoviePref() {
        // The movie-preference entry is hidden on the create screen.
        binding.tvEditMoviePref.setVisibility(View.GONE);
    }

    /**
     * The empty body means nothing is done with the given profile on the create screen.
     */
    @Override
    protected void showKidsModeSwitch(ProfileListEntity.Profile curProfile) {
    }
}

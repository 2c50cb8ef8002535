/*
 * Edits one profile passed in the intent: its name, avatar, kids-mode flag and up to three
 * preferred genres. On save, updateProfile posts the form; a SUCCESS reply makes onProfileUpdated
 * refetch the profile list, and the profile-list observer refreshes the stored current profile and
 * leaves the screen. The genre flow chains two view models: the click loads the profile's saved
 * genres, getGenraList then loads all genres, and the resulting dialog posts the chosen ids.
 * onCreate must run displayProfile first, because it sets editProfile and the listeners that later
 * steps use; initProfiles must run before any save, since onProfileUpdated needs profileViewModel.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.dravara.android.tv.R;
import com.dravara.android.tv.databinding.ActivityProfileEditBinding;
import com.dravara.android.tv.entity.json.AvatarIconsEntity;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.ProfileGenraEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.xml.GenraListBean;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.UserProfileActivity;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.GenraViewModel;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.ProfileHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileEditActivity extends BaseLoadingActivity {

    public static final String PROFILE_ID_KEY = "profile";
    /**
     * Avatar URL sent on save. It starts as the edited profile's avatar and is replaced by the
     * avatar picker's fragment result.
     */
    protected String avatarUrl = "";
    /**
     * Filled by getAvatars once the icon request succeeds. Until then the avatar click only shows
     * a wait toast.
     */
    protected ArrayList<String> avatars = new ArrayList<>();

    private UserViewModel userViewModel;
    private GenraViewModel genraViewModel;
    private ProfileViewModel profileViewModel;
    private ProfileListEntity.Profile editProfile;
    /**
     * Genres already saved for this profile. They are refreshed before each dialog opens and used
     * to pre-check its items.
     */
    private List<ProfileGenraEntity.Genra> selectedGenras = new ArrayList<>();

    ActivityProfileEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from view binding here, so the layout-id override below returns 0.
        binding = ActivityProfileEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        displayProfile();
        initProfiles();
        getAvatars();
        initEditMoviePref();
    }

    @Override
    public int setContentView() {
        return 0;
    }

    /**
     * Sets up the underlined "edit movie preferences" link and the observers for its three-step
     * load-and-save chain. Its click listener reads genraViewModel and editProfile when clicked,
     * so both are set by the time a click can happen.
     */
    protected void initEditMoviePref() {
        binding.tvEditMoviePref.setPaintFlags(binding.tvEditMoviePref.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.tvEditMoviePref.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvEditMoviePref.setTextColor(getResources().getColor(R.color.color_card_focus));
            } else {
                binding.tvEditMoviePref.setTextColor(getResources().getColor(R.color.white));
            }
        });
        binding.tvEditMoviePref.setOnClickListener(v -> {
            showLoading();
            // Step one fetches this profile's saved genres. The answer arrives on
            // getGenralListLiveData below.
            genraViewModel.getProfileGenraList(this, editProfile.profileId);
        });

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Step three receives the full genre catalogue. A null result means the request failed, so
        // a network error toast is shown instead of the dialog.
        userViewModel.getMGenralList().observe(this, bean -> {
            hideLoading();
            if (bean != null) {
                showMoviePrefDlg(bean);
            } else {
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });

        genraViewModel = new ViewModelProvider(this).get(GenraViewModel.class);
        // The reply to the genre update is not inspected; it only ends the loading state.
        genraViewModel.getGenraUpdateLiveData().observe(this, genraEntity -> {
            hideLoading();
        });

        // On a null answer the loading state is cleared here, because no later step will run to
        // clear it.
        genraViewModel.getGenralListLiveData().observe(this, entity -> {
            if (entity != null) {
                getGenraList(entity);
            } else {
                hideLoading();
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Step two replaces the saved-genre list with the fetched one, then asks for the full
     * catalogue. The loading spinner stays up until step three.
     */
    private void getGenraList(ProfileGenraEntity entity) {
        selectedGenras.clear();
        selectedGenras.addAll(entity.list);
        userViewModel.getGenraList();
    }

    /**
     * Builds a multi-choice dialog from the catalogue, keyed by genre id as a string. The
     * LinkedHashMap keeps catalogue order and drops repeated ids, keeping the last name. Items
     * whose id is among the saved genres start checked.
     */
    private void showMoviePrefDlg(GenraListBean genraList) {
        Map<String, String> prefs = new LinkedHashMap<>();
        for (GenraListBean.genraListItem t : genraList.getGenraList()) {
            prefs.put(String.valueOf(t.getGenraID()), t.getGenraName());
        }

        String[] genraKeys = new String[prefs.size()];
        String[] genraValues = new String[prefs.size()];


        int i = 0;
        for (Map.Entry<String, String> entry : prefs.entrySet()) {
            genraKeys[i] = String.valueOf(entry.getKey());

            // For Chinese locales the display name is looked up in the name table on
            // UserProfileActivity. A name missing from that table falls back to the catalogue
            // name.
            if (UserPaper.getLanguageString().contains("zh")) {
                if (UserProfileActivity.genras.containsKey(entry.getValue())) {
                    genraValues[i] = UserProfileActivity.genras.get(entry.getValue());
                } else {
                    genraValues[i] = entry.getValue();
                }
            } else {
                genraValues[i] = entry.getValue();
            }

            i++;
        }

        boolean[] checkItems = new boolean[prefs.size()];

        List<String> ids = new ArrayList<>();

        for (ProfileGenraEntity.Genra genra : selectedGenras) {
            ids.add(String.valueOf(genra.id));
        }

        for (int j = 0; j < checkItems.length; j++) {
            checkItems[j] = ids.contains(genraKeys[j]);
        }


        // The click handler counts checked items after applying the click. If checking an item
        // pushes the count above three, it undoes that item both in checkItems and in the list
        // view. Example: with ids 2, 5 and 9 checked, checking a fourth makes clickNum reach 4, so
        // it is unchecked again. Unchecking never trips the limit, because isChecked is false.
        new AlertDialog.Builder(ProfileEditActivity.this, R.style.alert_dialog_theme).setTitle(getString(R.string.select_hint)).setMultiChoiceItems(genraValues, checkItems, (dialog, which, isChecked) -> {
            checkItems[which] = isChecked;
            int clickNum = 0; //在该处增加一个变量清空标志
            for (int j = 0; j < checkItems.length; j++) {
                if (checkItems[j])
                    clickNum++;
                if (clickNum > 3 && isChecked) {
                    Toast.makeText(ProfileEditActivity.this, getString(R.string.movie_pref_alert), Toast.LENGTH_SHORT).show();
                    checkItems[which] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    break;
                }
            }
        }).setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            List<String> nums = new ArrayList<>();
            for (int j = 0; j < checkItems.length; j++) {
                if (checkItems[j]) {
                    nums.add(genraKeys[j]);
                }
            }

            // Joins the checked ids with commas in catalogue order, for example ["3","7"] gives
            // "3,7". With nothing checked an empty string is sent.
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < nums.size(); j++) {
                if (j == nums.size() - 1) {
                    buffer.append(nums.get(j));
                } else {
                    buffer.append(nums.get(j) + ",");
                }
            }
            showLoading();
            genraViewModel.updateProfileGenra(buffer.toString(), editProfile.profileId);
        }).show();
    }

    private void initProfiles() {
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Receives the list that onProfileUpdated requests after a successful save. On SUCCESS it
        // refreshes the stored current profile, then closes the screen.
        profileViewModel.getProfileLiveData().observe(this, profileListEntity -> {
            hideLoading();
            if (TextUtils.equals(profileListEntity.result, "SUCCESS")) {
                updateCurProfile(profileListEntity);
                onBackPressed();
            } else {
                Toast.makeText(ProfileEditActivity.this, profileListEntity.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rejects an empty name before any request. The kids-mode flag is sent as the text "true" or
     * "false". The profile id is read again from the intent extra.
     */
    protected void updateProfile() {
        String name = binding.etProfileName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Please input profile name", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("name", name);
        data.put("childrenModel", String.valueOf(binding.switchChildMode.isChecked()));
        data.put("avatar", avatarUrl);
        ProfileListEntity.Profile profile = (ProfileListEntity.Profile) getIntent().getSerializableExtra(PROFILE_ID_KEY);
        data.put("profileId", String.valueOf(profile.profileId));
        Call<BaseEntity> call = HMVRetrofitHelper.getInstance().getRetrofitServer().updateProfile(ParamHelper.formatData(data));
        call.enqueue(new RetrofitCallback<BaseEntity>() {
            @Override
            public void onSuccess(Call<BaseEntity> call, Response<BaseEntity> response) {
                // onProfileUpdated runs only when ProfileHelper.profileExists accepts the body.
                // Otherwise the loading state stays as it is here.
                if (ProfileHelper.profileExists(ProfileEditActivity.this, response.body())) {
                    onProfileUpdated(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                hideLoading();
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {

            }
        });
        showLoadingDelay();
    }

    /**
     * Finds the stored current profile in the fresh list by id and stores the updated copy. If
     * that profile is now in kids mode, it restarts at MainActivity. Nothing happens when no
     * current profile is stored or its id is absent from the list.
     */
    private void updateCurProfile(ProfileListEntity profileListEntity) {
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if(curProfile == null){return;}

        for (ProfileListEntity.Profile profile : profileListEntity.data.profiles) {
            if (profile.profileId != curProfile.profileId) {
                continue;
            }
            UserPaper.setCurProfile(profile);
            if(profile.childrenModel){
                go2Main();
            }
            break;
        }
    }

    private void go2Main() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK clears the existing task, so MainActivity becomes the only
        // screen in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
    }

    /**
     * An error reply ends loading and shows the server message. A SUCCESS reply keeps loading
     * visible until the profile-list observer hides it.
     */
    protected void onProfileUpdated(BaseEntity body) {
        if (!TextUtils.equals(body.result, "SUCCESS")) {
            hideLoading();
            Toast.makeText(ProfileEditActivity.this, body.message, Toast.LENGTH_SHORT).show();
        } else {
            profileViewModel.fetchProfileList(getApplicationContext(), true);
        }
    }

    private void displayProfile() {
        // The lambda reads the avatars field when clicked, so it sees the list that arrives later
        // from getAvatars.
        binding.rlProfileAvatar.setOnClickListener(v -> showAvatarDlg(avatars));
        // The avatar dialog returns the chosen URL under AVATAR_KEY. It both updates the preview
        // and replaces the avatar sent on save.
        getSupportFragmentManager().setFragmentResultListener(ProfileAvatarDlgFragment.AVATAR_KEY, this, (requestKey, result) -> {
            avatarUrl = result.getString(ProfileAvatarDlgFragment.AVATAR_KEY);
            ImageUtils.load(ProfileEditActivity.this, avatarUrl, binding.ivProfileAvatar);
        });
        binding.btnSaveProfile.setOnClickListener(v -> updateProfile());
        editProfile = (ProfileListEntity.Profile) getIntent().getSerializableExtra(PROFILE_ID_KEY);
        // Without a profile extra the form stays empty, and editProfile stays null.
        if(editProfile == null){
            return;
        }
        binding.etProfileName.setText(editProfile.name);
        ImageUtils.load(this, editProfile.avatar, binding.ivProfileAvatar);
        binding.switchChildMode.setChecked(editProfile.childrenModel);
        avatarUrl = editProfile.avatar;
        showKidsModeSwitch(editProfile);
    }

    /**
     * The kids-mode switch is enabled only when the edited profile is the current one. Downward
     * focus from the name field then goes to the switch; otherwise it skips to the
     * movie-preference link.
     */
    protected void showKidsModeSwitch(ProfileListEntity.Profile editProfile) {
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if(curProfile != null && curProfile.profileId == editProfile.profileId){
            binding.switchChildMode.setEnabled(true);
            binding.etProfileName.setNextFocusDownId(R.id.switch_child_mode);
        }else {
            binding.switchChildMode.setEnabled(false);
            binding.etProfileName.setNextFocusDownId(R.id.tv_edit_movie_pref);
        }
    }

    /**
     * Requests the avatar icon list with no extra parameters. A non-SUCCESS reply shows the server
     * message and leaves avatars empty.
     */
    private void getAvatars() {
        HashMap<String, String> params = new HashMap<>();
        Call<AvatarIconsEntity> call = HMVRetrofitHelper.getInstance().getRetrofitServer().getAvatarIcons(ParamHelper.formatData(params));
        call.enqueue(new RetrofitCallback<AvatarIconsEntity>() {
            @Override
            public void onSuccess(Call<AvatarIconsEntity> call, Response<AvatarIconsEntity> response) {
                hideLoading();
                if (!TextUtils.equals("SUCCESS", response.body().result)) {
                    Toast.makeText(ProfileEditActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                    return;
                }
                showFirstAvatar(response.body());
            }

            @Override
            public void onFailure(Call<AvatarIconsEntity> call, Throwable t) {
                hideLoading();
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {

            }
        });
        showLoadingDelay();
    }

    protected void showFirstAvatar(AvatarIconsEntity body) {
       avatars = body.data;
    }

    private void showAvatarDlg(ArrayList<String> avatars) {
        if (avatars.isEmpty()) {
            Toast.makeText(this, "Please wait for avatars", Toast.LENGTH_SHORT).show();
            return;
        }
        ProfileAvatarDlgFragment.newInstance(avatars).show(getSupportFragmentManager(), "profileAvatarDlgFragment");
    }

    /**
     * Left empty, so cancelling the loading view triggers nothing here.
     */
    @Override
    public void onLoadingCancel() {

    }
}

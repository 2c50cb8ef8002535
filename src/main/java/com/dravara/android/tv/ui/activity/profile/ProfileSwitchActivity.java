/*
 * Shows the account's profiles as a horizontal focusable row and switches the active profile. Each
 * onResume refetches the list, and the observer fills ProfileListAdapter. A tile click reaches
 * switchProfile through ProfileSelectedListener, which also passes the activity's overridable
 * hooks to the adapter: whether edit icons are hidden and whether an add tile is offered. Leaving
 * a kids-mode profile needs a four-character parent code checked on the server before goMain
 * stores the selection and opens MainActivity.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.databinding.ActivityProfileSwitchBinding;
import com.dravara.android.tv.databinding.ItemProfileSwitchBinding;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.LocalManageUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfileSwitchActivity extends BaseActivity {

    public ActivityProfileSwitchBinding binding;
    private ProfileListAdapter profileListAdapter;
    private ProfileViewModel profileViewModel;
    private ParentCodeViewModel parentCodeViewModel;
    /**
     * The profile chosen in switchProfile. goMain stores it as the current profile, so it must be
     * set before goMain runs.
     */
    private ProfileListEntity.Profile selectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initProfiles();
        initProfileRv();
        showEditBtn();
        initParentViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, so profiles added or edited in screens opened from
        // here show up on return.
        profileViewModel.fetchProfileList(this, true);
    }

    private void initProfiles() {
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        profileViewModel.getProfileLiveData().observe(this, profileListEntity -> {
            if (TextUtils.equals(profileListEntity.result, "SUCCESS")) {
                profileListAdapter.updateProfiles(profileListEntity);
            } else {
                Toast.makeText(ProfileSwitchActivity.this, profileListEntity.message, Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnEditProfile.setOnClickListener(v -> startActivity(new Intent(ProfileSwitchActivity.this, ProfileManagerEditActivity.class)));
    }

    private void initParentViewModel() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        // A SUCCESS answer to the parent-code check completes the pending switch to
        // selectedProfile.
        parentCodeViewModel.getCheckParentCode().observe(this, baseEntity -> {
            if (TextUtils.equals(baseEntity.result, "SUCCESS")) {
                goMain();
            } else {
                Toast.makeText(ProfileSwitchActivity.this, baseEntity.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initProfileRv() {
        profileListAdapter = new ProfileListAdapter(new ProfileSelectedListener() {
            @Override
            public void onProfileSelected(ProfileListEntity.Profile profile) {
                switchProfile(profile);
            }

            @Override
            public boolean hideEditIcon() {
                return hideProfileEditIcon();
            }

            @Override
            public boolean canCreateNewProfile() {
                return canCreateProfile();
            }
        });
        binding.rvProfiles.setAdapter(profileListAdapter);
        binding.rvProfiles.setLayoutManager(new LinearLayoutManager(ProfileSwitchActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Handles a tile choice in order: profileId -1 opens creation, no stored current profile
     * switches at once, choosing the current profile just closes this screen, and leaving a
     * kids-mode profile asks for the parent code first. Otherwise it switches directly.
     */
    protected void switchProfile(ProfileListEntity.Profile profile) {
        if (profile.profileId == -1) {
            createProfile();
            return;
        }

        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        selectedProfile = profile;

        if (curProfile == null) {
            goMain();
            return;
        }

        if (curProfile.profileId == profile.profileId) {
            finish();
            return;
        }

        if (curProfile.childrenModel) {
            // The code is checked against the profile being left, not the one chosen.
            showParentCodeEnterDialog(curProfile);
        } else {
            goMain();
        }
    }

    protected void createProfile() {
        startActivity(new Intent(this, ProfileCreateActivity.class));
    }

    private void showParentCodeEnterDialog(ProfileListEntity.Profile profile) {
        ParentCodeDialog dialog = new ParentCodeDialog(this);
        dialog.setOnInputListener(text -> {
            dialog.dismiss();
            // Inputs that are not exactly four characters are rejected locally with a hint, and no
            // request is sent.
            if (text.length() != 4) {
                Toast.makeText(this, R.string.parental_password_hint, Toast.LENGTH_SHORT).show();
            } else {
                parentCodeViewModel.checkParentCode(this, profile.profileId, text);
            }
        });
    }

    /**
     * Stores the selection, then saves the language from UserPaper through LocalManageUtil before
     * MainActivity starts.
     */
    private void goMain() {
        UserPaper.setCurProfile(selectedProfile);
        LocalManageUtil.saveSelectLanguage(this, UserPaper.getLocalManagerLang());
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public int setContentView() {
        return 0;
    }

    /**
     * Hook that subclasses override to adjust the edit button. Here it leaves the button as laid
     * out.
     */
    protected void showEditBtn() {

    }

    protected boolean canCreateProfile() {
        return true;
    }

    protected boolean hideProfileEditIcon() {
        return true;
    }

    /**
     * Connects the adapter and view holders to the activity, carrying tile clicks back and passing
     * the hook values forward.
     */
    public abstract static class ProfileSelectedListener {
        public abstract void onProfileSelected(ProfileListEntity.Profile profile);

        public abstract boolean hideEditIcon();

        public abstract boolean canCreateNewProfile();
    }

    public static class ProfileListAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
        private List<ProfileListEntity.Profile> profileList = new ArrayList<>();
        private ProfileSelectedListener listener;

        public ProfileListAdapter(ProfileSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Replaces the whole list. A blank Profile is appended as the last entry only when the
         * activity allows creation and the server reports addProfile. Holders and switchProfile
         * treat an entry with profileId -1 as the add tile.
         */
        public void updateProfiles(ProfileListEntity profileListEntity) {
            profileList.clear();
            profileList.addAll(profileListEntity.data.profiles);
            if (listener.canCreateNewProfile() && profileListEntity.data.addProfile) {
                profileList.add(new ProfileListEntity.Profile());
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemProfileSwitchBinding binding = ItemProfileSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ProfileViewHolder holder, int position) {
            holder.bind(profileList.get(position), listener);
            ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();

            // Focus goes to the tile of the stored current profile, or to the first tile when none
            // is stored. The focused tile grows through the holder's focus listener.
            if(curProfile == null && position == 0){
                holder.requestFocus();
                return;
            }

            if(curProfile == null){
                return;
            }

            if (curProfile.profileId == profileList.get(position).profileId) {
                holder.requestFocus();
            }
        }

        @Override
        public int getItemCount() {
            return profileList.size();
        }
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        private final ItemProfileSwitchBinding binding;
        private ProfileListEntity.Profile profile;
        ProfileSelectedListener listener;

        public ProfileViewHolder(ItemProfileSwitchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            onFocus();
        }

        /**
         * Focused tiles scale to 1.14 times their size and rise by 1 in Z. Losing focus restores
         * them.
         */
        private void onFocus() {
            itemView.findViewById(R.id.ll_profile_switch).setOnFocusChangeListener((v, hasFocus) -> ViewCompat.animate(v)
                    .scaleX(hasFocus ? 1.14f : 1.0f)
                    .scaleY(hasFocus ? 1.14f : 1.0f)
                    .translationZ(hasFocus ? 1.0f : 0f)
                    .start());
        }

        /**
         * Holders are reused, so the profile, listener and click handler are reset on every bind.
         * Every visibility is set again in both branches.
         */
        public void bind(ProfileListEntity.Profile profile, ProfileSelectedListener listener) {
            this.profile = profile;
            this.listener = listener;
            setOnClickListener();

            if (profile.profileId == -1) {//add
                showCreateProfile();
                return;
            }
            showProfile(profile);
        }

        private void showCreateProfile() {
            binding.tvProfileName.setVisibility(View.INVISIBLE);
            binding.tvChildrenModel.setVisibility(View.INVISIBLE);
            binding.ivProfileAvatar.setImageResource(R.drawable.profile_plus);
            binding.ivEdit.setVisibility(View.GONE);
        }

        private void showProfile(ProfileListEntity.Profile profile) {
            binding.tvProfileName.setVisibility(View.VISIBLE);
            binding.tvProfileName.setText(profile.name);
            ImageUtils.load(binding.getRoot().getContext(), profile.avatar, binding.ivProfileAvatar);

            if (profile.childrenModel) {
                binding.tvChildrenModel.setVisibility(View.VISIBLE);
            } else {
                binding.tvChildrenModel.setVisibility(View.INVISIBLE);
            }

            if (listener.hideEditIcon()) {
                binding.ivEdit.setVisibility(View.GONE);
            } else {
                binding.ivEdit.setVisibility(View.VISIBLE);
            }
        }

        public void requestFocus() {
            binding.getRoot().requestFocus();
        }

        private void setOnClickListener() {
            binding.llProfileSwitch.setOnClickListener(v -> listener.onProfileSelected(profile));
        }
    }
}

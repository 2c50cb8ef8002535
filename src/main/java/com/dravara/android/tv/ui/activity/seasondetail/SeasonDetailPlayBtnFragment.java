/*
 * Drives the season page's action row: preview, play or continue, replay, favorite and rating.
 * Season detail from the activity-scoped ProgramViewModel supplies the trailer URL, program id,
 * show tag and first episode. It also starts a purchase fetch, whose result sets the play label
 * and whether replay shows. Clicks don't play anything here; they post PLAY_PREVIEW, PLAY or LOGIN
 * fragment results to the parent fragment manager. Replay first sets a bookmark and posts PLAY
 * only when the bookmark live data fires, while favorite and rating post LOGIN when no user is
 * logged in.
 */
package com.dravara.android.tv.ui.activity.seasondetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dravara.android.tv.R;
import com.dravara.android.tv.databinding.FragmentSeasonDetailPlayBtnBinding;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.PurchaseDetailEntity;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.view.popup.RatingPopup;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.SetBookMarkViewModel;

public class SeasonDetailPlayBtnFragment extends Fragment {
    public static final String TAG = SeasonDetailPlayBtnFragment.class.getCanonicalName();
    public static final String PLAY_PREVIEW = SeasonDetailPlayBtnFragment.class.getCanonicalName() + "play_preview";
    public static final String PLAY = SeasonDetailPlayBtnFragment.class.getCanonicalName() + "play";
    public static final String LOGIN = SeasonDetailPlayBtnFragment.class.getCanonicalName() + "login";

    private FragmentSeasonDetailPlayBtnBinding binding;
    private MovieDetailPurchaseViewModel movieDetailPurchaseViewModel;
    private ProgramViewModel programViewModel;
    private SetBookMarkViewModel setBookMarkViewModel;
    private ProfileViewModel profileViewModel;

    /**
     * These fields stay empty until season detail arrives, so a click before then sends empty
     * strings in its bundle.
     */
    private String trailerUrl = "";
    private String programId = "";
    private String showTag = "";
    private String firstEpisode = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeasonDetailPlayBtnBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        programViewModel = new ViewModelProvider(requireActivity()).get(ProgramViewModel.class);
        programViewModel.mGetSeasonDetail.observe(getViewLifecycleOwner(), this::showSeasonDetail);
        movieDetailPurchaseViewModel = new ViewModelProvider(requireActivity()).get(MovieDetailPurchaseViewModel.class);
        movieDetailPurchaseViewModel.getPurchaseDetailMutableLiveData().observe(getViewLifecycleOwner(), this::showPurchaseDetail);
        profileViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        initSetBookMarkVM();
        initPreview();
        initPlay();
        initFavorite();
        initRating();
    }

    private void initSetBookMarkVM() {
        setBookMarkViewModel = new ViewModelProvider(requireActivity()).get(SetBookMarkViewModel.class);
        // Any bookmark response, whatever its content, posts PLAY with an empty bundle, so the
        // replay result carries no episode key.
        setBookMarkViewModel.getSetBookMarkLiveData().observe(getViewLifecycleOwner(), baseEntity -> {
            getParentFragmentManager().setFragmentResult(PLAY, new Bundle());
        });

    }

    private void showSeasonDetail(SeasonDetailEntity data) {
        if (data.program == null) {
            return;
        }
        if ((data.program.dramaList != null && !data.program.dramaList.isEmpty())) {
            // Both replay and the unpurchased play path start from this first list entry.
            firstEpisode = data.program.dramaList.get(0).episode;
            // The assignment inside the condition stores orderURL even when it is empty. The
            // preview row is only ever made visible here, never hidden.
            if (data.program.trailer != null && !TextUtils.isEmpty(trailerUrl = data.program.trailer.orderURL)) {
                binding.llPreview.setVisibility(View.VISIBLE);
            }
            showTag = data.program.showTag;
            // The fetch runs on every season-detail update with a non-empty drama list, and its
            // result refreshes the play and replay rows.
            movieDetailPurchaseViewModel.fetchPurchasedDetail(data.program.programId);
            programId = data.program.programId;
            // The initial favorite state comes from the server flag. Later toggles are shown by
            // the add and remove observers in initFavorite.
            binding.ivFavorite.setImageDrawable(getResources().getDrawable(data.program.myFavorite ? R.drawable.ic_favorited : R.drawable.ic_favorite));
            binding.tvFavorite.setText(getText(data.program.myFavorite ? R.string.remove_like : R.string.add_like));
        }
    }


    private void showPurchaseDetail(PurchaseDetailEntity.PurchaseDetail data) {
        // A null value, posted when the response's data field is null, means not purchased.
        if (data == null) {
            showUnPurchase();
        } else {
            showPurchase(data);
        }
    }


    private void showUnPurchase() {
        // For example, with showTag empty the play row is hidden entirely. With showTag set, the
        // row shows that text, and replay stays hidden in both cases.
        if (TextUtils.isEmpty(showTag)) {
            binding.llPlay.setVisibility(View.GONE);
        } else {
            binding.llPlay.setVisibility(View.VISIBLE);
            binding.tvPlay.setText(showTag);
        }
        binding.llReplay.setVisibility(View.GONE);
    }

    private void showPurchase(PurchaseDetailEntity.PurchaseDetail data) {
        binding.llPlay.setVisibility(View.VISIBLE);
        // Once purchased, the label switches to continueTag and replay is offered.
        binding.tvPlay.setText(data.continueTag);

        binding.llReplay.setVisibility(View.VISIBLE);
    }

    private void initPreview() {
        binding.rlPreview.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("trailerUrl", trailerUrl);
            getParentFragmentManager().setFragmentResult(PLAY_PREVIEW, bundle);
        });
    }

    private void initPlay() {
        binding.rlPlay.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // For example, after a purchase detail whose episode is set, PLAY carries that
            // episode. Otherwise it carries firstEpisode, which is still empty if no season detail
            // has arrived.
            if (movieDetailPurchaseViewModel.getPurchaseDetailMutableLiveData().getValue() != null) {
                bundle.putString("episode", movieDetailPurchaseViewModel.getPurchaseDetailMutableLiveData().getValue().episode);
            } else {
                bundle.putString("episode", firstEpisode);
            }
            getParentFragmentManager().setFragmentResult(PLAY, bundle);
        });

        binding.rlReplay.setOnClickListener(v -> {
            // This bookmarks firstEpisode at position 0L, and the observer in initSetBookMarkVM
            // then posts PLAY once the bookmark call answers.
            setBookMarkViewModel.setProfileBookMark(getContext(), programId, firstEpisode, 0L, UserPaper.getCurProfile());
        });
    }


    private void initFavorite() {

        profileViewModel.getRemoveFromFavoriteLiveData().observe(getViewLifecycleOwner(), baseEntity -> {
            binding.ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
            binding.tvFavorite.setText(getText(R.string.add_like));
        });

        profileViewModel.getAddToFavoriteLiveData().observe(getViewLifecycleOwner(), baseEntity -> {
            binding.ivFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorited));
            binding.tvFavorite.setText(getText(R.string.remove_like));
        });

        binding.rlFavorite.setOnClickListener(v -> {
            if (checkNeedLogin()) {
                getParentFragmentManager().setFragmentResult(LOGIN, new Bundle());
                return;
            }
            ProfileListEntity.Profile profile = UserPaper.getCurProfile();
            // The current favorite state is read from the label text rather than a field, so the
            // label must stay in step with the add and remove observers above.
            if (getText(R.string.remove_like).toString().equals(binding.tvFavorite.getText().toString())) {
                profileViewModel.removeProfileFavorite(getContext(), programId, profile.profileId);
            } else {
                profileViewModel.addProfileFavorite(getContext(), programId, profile.profileId);
            }
        });
    }


    private void initRating() {
        binding.rlRating.setOnClickListener(v -> {
            if (checkNeedLogin()) {
                getParentFragmentManager().setFragmentResult(LOGIN, new Bundle());
                return;
            }
            RatingPopup ratingPopup = new RatingPopup(getContext());
            ratingPopup.setOnRatingListener(score -> {
                // This reads the season detail's value at rating time, so it depends on a season
                // detail with a program having been posted.
                programViewModel.ratingMovie(programViewModel.mGetSeasonDetail.getValue().program.programGuid, score);
            });
            ratingPopup.showPopupWindow();
        });

    }


    /**
     * Returns true when no user is logged in, which makes the favorite and rating clicks post
     * LOGIN instead of acting.
     */
    private boolean checkNeedLogin() {
        return !UserPaper.isLogged();
    }
}

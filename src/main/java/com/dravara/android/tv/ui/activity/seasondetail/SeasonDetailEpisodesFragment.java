/*
 * Shows the current season's episodes in a grid and reports an episode pick to the parent fragment
 * manager. onViewCreated builds the adapter before observing the activity-scoped ProgramViewModel,
 * so the adapter exists when the first season detail arrives. Each non-empty drama list replaces
 * the contents of the shared dramaList the adapter was given. Clicking an episode posts a
 * PLAY_DRAMA fragment result with its position and item. Moving focus fills in the title and
 * description text.
 */
package com.dravara.android.tv.ui.activity.seasondetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.EpisodeListAdapter;
import com.dravara.android.tv.databinding.FragmentSeasonDetailEpisodesBinding;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;

import java.util.ArrayList;
import java.util.List;

public class SeasonDetailEpisodesFragment extends Fragment {
    public static final String TAG = SeasonDetailEpisodesFragment.class.getCanonicalName();
    /**
     * This is a fragment-result key. The canonical class name prefix keeps it apart from the keys
     * built the same way in SeasonDetailPlayBtnFragment.
     */
    public static final String PLAY_DRAMA = SeasonDetailEpisodesFragment.class.getCanonicalName() + "play_drama";

    private FragmentSeasonDetailEpisodesBinding binding;

    private ProgramViewModel programViewModel;

    /**
     * The adapter receives this same list instance through setNewData, so updates change it in
     * place rather than reassigning it.
     */
    private List<SeasonDetailEntity.DramaItem> dramaList = new ArrayList<>();

    EpisodeListAdapter episodeListAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeasonDetailEpisodesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDramaListAdapter();
        // Scoping to the activity lets this fragment share one season detail with
        // SeasonDetailPlayBtnFragment.
        programViewModel = new ViewModelProvider(requireActivity()).get(ProgramViewModel.class);
        programViewModel.mGetSeasonDetail.observe(getViewLifecycleOwner(), this::showSeasonDetail);
    }

    private void showSeasonDetail(SeasonDetailEntity data) {
        if (data.program == null) {
            return;
        }
        // A null or empty list leaves the previously shown episodes on screen instead of clearing
        // them.
        if ((data.program.dramaList != null && !data.program.dramaList.isEmpty())) {
            dramaList.clear();
            dramaList.addAll(data.program.dramaList);
            episodeListAdapter.notifyDataSetChanged();
        }
    }

    private void initDramaListAdapter() {
        binding.gvEpisode.setHorizontalSpacing(8);
        episodeListAdapter = new EpisodeListAdapter(R.layout.item_episode_list);
        binding.gvEpisode.setAdapter(episodeListAdapter);
        episodeListAdapter.setNewData(dramaList);
        episodeListAdapter.setEpisodeItemClick((position, item) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("drama", item);
            getParentFragmentManager().setFragmentResult(PLAY_DRAMA, bundle);
        });

        binding.gvEpisode.setOnChildSelectedListener((parent, view, position, id) -> {
            // The grid position indexes dramaList directly, which relies on the adapter showing
            // that same list in the same order.
            SeasonDetailEntity.DramaItem dramaItem = dramaList.get(position);
            binding.tvEpisodeTitle.setText(dramaItem.title);
            binding.tvEpisodeDescription.setText(dramaItem.description);
        });

    }

}

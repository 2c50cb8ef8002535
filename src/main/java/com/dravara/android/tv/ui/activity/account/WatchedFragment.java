/*
 * Shows the current profile's watched programs as one grid row of at most seven poster tiles, each
 * carrying its view percentage, plus a "more" tile when the list has more than seven entries. On
 * view creation it gets a fragment-scoped MyWatchedListViewModel, observes its LiveData and
 * fetches the first page for the current profile. showWatched turns each non-null result into
 * MultipleItem entries, and setRvContinue builds a new adapter for them. A poster click opens a
 * movie or season detail screen by classify, and the more tile opens the full list titled
 * "continue to watch" with "from" 3.
 */
package com.dravara.android.tv.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.ProgramListAdapter;
import com.dravara.android.tv.databinding.FragmentWatchedBinding;
import com.dravara.android.tv.entity.json.MyProgramItemEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.MyAccountProgramListActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.dravara.android.tv.ui.fragment.MyAccountFragment.MultipleItem;
import com.dravara.android.tv.ui.viewmodel.profile.MyWatchedListViewModel;

import java.util.ArrayList;
import java.util.List;

public class WatchedFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; setRvContinue uses its rvContinue grid on each new result.
     */
    private FragmentWatchedBinding binding;
    private MyWatchedListViewModel myWatchedListViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWatchedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMyWatchedListVM();
    }

    private void initMyWatchedListVM() {
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes of the fragment.
        myWatchedListViewModel = new ViewModelProvider(this).get(MyWatchedListViewModel.class);
        // Unlike the favourites screen there is no result-status check: any non-null entity is
        // rendered, with only a null entity ignored.
        myWatchedListViewModel.getMyWatchListLiveData().observe(getViewLifecycleOwner(), myProgramListEntity -> {
            if (myProgramListEntity != null) {
                showWatched(myProgramListEntity.getList());
            }
        });

        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        // The request asks for 10 items, more than the seven shown, so the "more" tile can appear
        // (as in FavoriteFragment). Without a current profile nothing is fetched.
        if (profile != null)
            myWatchedListViewModel.fetchWatchedList(getContext(), 1, 10, profile.profileId);
    }

    /**
     * Rebuilds the whole tile list from the first seven entries every time the observer fires.
     */
    private void showWatched(List<MyProgramItemEntity> list) {
        List<MultipleItem> programList = new ArrayList<>();
        int length = 7;
        // 10 entries give 7 posters plus a more tile, exactly 7 give 7 and no more tile, and 2
        // give 2.
        length = list.size() >= length ? length : list.size();
        for (int i = 0; i < length; i++) {
            MyProgramItemEntity programItem = list.get(i);
            String imageUrl = programItem.getImageURL();
            String detailUrl = programItem.getDetailURL();
            String title = programItem.getTitle();
            // The view percentage is copied along with the other fields so each poster tile
            // carries the watch progress.
            String progress = programItem.getViewPercentage();
            String classify = programItem.getProgramClassify();

            // program
            MultipleItem multipleItem = new MultipleItem();
            multipleItem.setItem_type(MyAccountFragment.TYPE_LAYOUT_POSTER);
            // Each tile gets a fresh ProgramItemEntity holding only the fields the adapter and
            // goDetail read.
            ProgramItemEntity programItemEntity = new ProgramItemEntity();
            programItemEntity.setImageURL(imageUrl);
            programItemEntity.setDetailURL(detailUrl);
            programItemEntity.setTitle(title);
            programItemEntity.setViewPercentage(progress);
            programItemEntity.setProgramClassify(classify);
            multipleItem.setProgramItemEntity(programItemEntity);
            programList.add(multipleItem);
        }

        // more
        if (list.size() > 7) {
            MultipleItem multipleItem = new MultipleItem();
            // Empty image, detail URL and title leave the more tile with no program data of its
            // own.
            multipleItem.setItem_type(MyAccountFragment.TYPE_LAYOUT_MORE);
            ProgramItemEntity programItemEntity = new ProgramItemEntity();
            programItemEntity.setImageURL("");
            programItemEntity.setDetailURL("");
            programItemEntity.setTitle("");
            multipleItem.setProgramItemEntity(programItemEntity);
            // From type 3 matches the "from" extra 3 that goMore sends for this list.
            multipleItem.setFrom_type(3);
            programList.add(multipleItem);
        }

        setRvContinue(programList);
    }

    private void setRvContinue(List<MultipleItem> programList) {
        // Eight columns hold the seven posters and the more tile in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 8);
        binding.rvContinue.setLayoutManager(layoutManager);

        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, null);
        // A new adapter is created per result, and the listener below reads positions from this
        // same programList.
        ProgramListAdapter adapter = new ProgramListAdapter(programList);
        adapter.setOnItemClick(new ProgramListAdapter.OnItemClick() {

            @Override
            public void onItemClick(int position) {
                MultipleItem multipleItem = programList.get(position);
                if (multipleItem == null)
                    return;
                ProgramItemEntity programItem = multipleItem.getProgramItemEntity();
                if (programItem == null)
                    return;
                goDetail(programItem);
            }

            @Override
            public void onMoreItemClick(int position) {
                goMore();
            }
        });
        // The item_empty layout is given to the adapter as its empty view for an empty watched
        // list.
        adapter.setEmptyView(emptyView);
        binding.rvContinue.setAdapter(adapter);
    }

    private void goDetail(ProgramItemEntity entity) {
        String url = entity.getDetailURL();
        String classify = entity.getProgramClassify();
        // Classify values other than "movie" and "tv" open nothing.
        if (classify.equals("movie")) {
            Intent detailIntent = new Intent(getActivity(), MovieDetailActivity.class);
            detailIntent.putExtra("detailUrl", url);
            startActivity(detailIntent);
        } else if (classify.equals("tv")) {
            Intent detailIntent = new Intent(getActivity(), SeasonDetailActivity.class);
            detailIntent.putExtra("detailUrl", url);
            startActivity(detailIntent);
        }
    }

    /**
     * Opens the full watched list with the continue_to_watch title and "from" 3.
     */
    private void goMore() {
        Intent intent = new Intent(getActivity(), MyAccountProgramListActivity.class);
        intent.putExtra("title", getString(R.string.continue_to_watch));
        intent.putExtra("from", 3);
        startActivity(intent);
    }
}

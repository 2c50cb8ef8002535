/*
 * Shows the current profile's favourite programs as one grid row of at most seven poster tiles,
 * plus a trailing "more" tile when the list has more than seven entries. On view creation it gets
 * a fragment-scoped ProfileViewModel, observes its favourites LiveData and asks for page 1 with 10
 * items for the current profile. Each result that reports "SUCCESS" is turned by showFavorites
 * into MultipleItem entries, and setRvFavorites then builds a fresh adapter for them. A poster
 * click opens a movie or season detail screen according to its classify value, and the more tile
 * opens the full list with "from" 2.
 */
package com.dravara.android.tv.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.ProgramListAdapter;
import com.dravara.android.tv.databinding.FragmentFavoritesBinding;
import com.dravara.android.tv.entity.json.MyProgramItemEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.MyAccountProgramListActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by setRvFavorites whenever a new result arrives.
     */
    FragmentFavoritesBinding binding;
    ProfileViewModel profileViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProfileVM();
    }

    private void initProfileVM() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its LiveData are returned again after a configuration change.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a re-created view does not stack a second observer on the same LiveData.
        profileViewModel.getMyFavoriteListLiveData().observe(getViewLifecycleOwner(), myProgramListEntity -> {
            // TextUtils.equals also accepts a null result, which counts as a failure here and
            // shows the server message instead of the grid.
            if (!TextUtils.equals(myProgramListEntity.getResult(), "SUCCESS")) {
                Toast.makeText(getContext(), myProgramListEntity.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            showFavorites(myProgramListEntity.getList());
        });

        // With no current profile nothing is requested, and the grid never gets an adapter.
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (profile != null)
            profileViewModel.fetchProfileFavorites(profile.profileId, 1, 10);
    }


    private void setRvFavorites(List<MyAccountFragment.MultipleItem> programList) {
        // Eight columns fit the seven posters and the more tile in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 8);
        binding.rvFavorite.setLayoutManager(layoutManager);
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, null);

        // The click listener indexes the same programList the adapter was built from, so a
        // position maps straight to its tile.
        ProgramListAdapter adapter = new ProgramListAdapter(programList);
        adapter.setOnItemClick(new ProgramListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The more tile also carries a ProgramItemEntity, but its clicks are routed to
                // onMoreItemClick rather than here.
                MyAccountFragment.MultipleItem multipleItem = programList.get(position);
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
        // The inflated item_empty layout is handed to the adapter as its empty view for an empty
        // favourites list.
        adapter.setEmptyView(emptyView);
        binding.rvFavorite.setAdapter(adapter);
    }

    private void showFavorites(List<MyProgramItemEntity> list) {
        if (list == null) {
            return;
        }
        List<MyAccountFragment.MultipleItem> programList = new ArrayList<>();
        // Caps the posters at seven: 12 favourites give length 7 plus a more tile, 7 give 7 with
        // no more tile, and 3 give 3.
        int length = 7;
        length = list.size() >= length ? length : list.size();
        for (int i = 0; i < length; i++) {
            MyProgramItemEntity programItem = list.get(i);
            String imageUrl = programItem.getImageURL();
            String detailUrl = programItem.getDetailURL();
            String title = programItem.getTitle();
            String classify = programItem.getProgramClassify();

            // program
            MyAccountFragment.MultipleItem multipleItem = new MyAccountFragment.MultipleItem();
            multipleItem.setItem_type(MyAccountFragment.TYPE_LAYOUT_POSTER);
            // Only the image, detail URL, title and classify are copied into a new
            // ProgramItemEntity, which is what the adapter and goDetail read.
            ProgramItemEntity programItemEntity = new ProgramItemEntity();
            programItemEntity.setImageURL(imageUrl);
            programItemEntity.setDetailURL(detailUrl);
            programItemEntity.setTitle(title);
            programItemEntity.setProgramClassify(classify);
            multipleItem.setProgramItemEntity(programItemEntity);
            programList.add(multipleItem);
        }

        // more
        if (list.size() > 7) {
            // Blank image, detail and title mark this entry as the more tile, and its classify is
            // never set.
            MyAccountFragment.MultipleItem multipleItem = new MyAccountFragment.MultipleItem();
            multipleItem.setItem_type(MyAccountFragment.TYPE_LAYOUT_MORE);
            ProgramItemEntity programItemEntity = new ProgramItemEntity();
            programItemEntity.setImageURL("");
            programItemEntity.setDetailURL("");
            programItemEntity.setTitle("");
            multipleItem.setProgramItemEntity(programItemEntity);
            // From type 2 matches the "from" extra 2 that goMore passes for favourites.
            multipleItem.setFrom_type(2);
            programList.add(multipleItem);
        }

        setRvFavorites(programList);
    }

    private void goDetail(ProgramItemEntity entity) {
        String url = entity.getDetailURL();
        String classify = entity.getProgramClassify();
        // A classify other than "movie" or "tv" leads to no navigation.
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
     * Opens the full favourites list, titled with the favorite string and tagged with "from" 2.
     */
    private void goMore() {
        Intent intent = new Intent(getActivity(), MyAccountProgramListActivity.class);
        intent.putExtra("title", getString(R.string.favorite));
        intent.putExtra("from", 2);
        startActivity(intent);
    }
}

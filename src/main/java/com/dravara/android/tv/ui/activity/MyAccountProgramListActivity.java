/*
 * Shows a grid of the current profile's programs, either favorites or watched items depending on
 * the integer extra "from", and opens a detail screen when one is picked. onCreate sets up three
 * view models and reads the title and mode from the intent. It then attaches the adapter to the
 * shared listData list and starts one fetch. Each LiveData result is checked for "SUCCESS",
 * converted item by item into CommonItemBean rows in listData, and the adapter is told to redraw.
 * Clicks read back from the same listData, so it must stay in step with what the adapter shows.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.MovieListAdapter;
import com.dravara.android.tv.entity.json.CommonItemBean;
import com.dravara.android.tv.entity.json.MyProgramItemEntity;
import com.dravara.android.tv.entity.json.MyProgramListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.MyWatchedListViewModel;
import com.dravara.android.tv.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAccountProgramListActivity extends BaseLoadingActivity implements BaseQuickAdapter.OnItemClickListener {

    private final String TAG = MyAccountProgramListActivity.class.getCanonicalName();

    /**
     * Backing out of the loading state closes the whole screen, so a slow fetch can be abandoned.
     */
    @Override
    public void onLoadingCancel() {
        finish();
    }

    /*
    * 2,我的收藏 3,观看列表
    * */
    private int from;

    /**
     * Backing list handed to the adapter by reference. The result handlers clear and refill it in
     * place rather than replacing it, so the adapter keeps seeing the same list.
     */
    private List<CommonItemBean> listData = new ArrayList<>();

    private MovieListAdapter movieListAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_movie_list)
    TvRecyclerView rvMovieList;

    private ProgramViewModel programViewModel;
    private ProfileViewModel profileViewModel;
    private MyWatchedListViewModel myWatchedListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        // Purchase results go through myPurchaseResult, the same handler as the watched list, so
        // both fill rows that carry a view percentage.
        programViewModel.getMGetPurchase().observe(this, myEntity -> {
            myPurchaseResult(myEntity);
        });

        // Must run before queryProgrmas, which calls into the profile and watched-list view models
        // created there.
        initProfileVM();

        Intent intent = getIntent();
        if (intent != null) {
            tvTitle.setText(intent.getStringExtra("title"));
            // A missing extra yields 0, which matches neither mode, so nothing is fetched and the
            // grid stays empty.
            from = intent.getIntExtra("from", 0);
        }
        movieListAdapter = new MovieListAdapter(listData);

        movieListAdapter.setOnItemClickListener(this);

        // Eight columns: for example, 20 items lay out as rows of 8, 8 and 4.
        rvMovieList.setLayoutManager(new GridLayoutManager(this, 8));
        rvMovieList.setFocusOutAble(true);
        rvMovieList.setAdapter(movieListAdapter);

        queryProgrmas(from);
    }

    /**
     * Picks the request by mode: 2 loads favorites through the profile view model and 3 loads the
     * watched list. Both pass the fixed arguments 1 and 400 along with the current profile id.
     * With no current profile, or any other mode, it returns without showing the loading
     * indicator, so there is nothing to hide later.
     */
    private void queryProgrmas(int from) {
        ProfileListEntity.Profile profile = UserPaper.getCurProfile();
        if (profile == null) return;
        int profileId = profile.profileId;
        if (from == 2) {
            showLoading();
            profileViewModel.fetchProfileFavorites(profileId, 1, 400);
        } else if (from == 3) {
            showLoading();
            myWatchedListViewModel.fetchWatchedList(this, 1, 400, profileId);
        }
    }

    private void initProfileVM() {
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        profileViewModel.getMyFavoriteListLiveData().observe(this, myEntity -> {
            // TextUtils.equals tolerates a null result, which counts as a failure here. On failure
            // the existing rows stay and only the server message is shown.
            if (!TextUtils.equals("SUCCESS", myEntity.getResult())) {
                hideLoading();
                Toast.makeText(this, myEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else myFavoriteResult(myEntity);
        });
        myWatchedListViewModel = new ViewModelProvider(this).get(MyWatchedListViewModel.class);
        myWatchedListViewModel.getMyWatchListLiveData().observe(this, myEntity -> {
            if (!TextUtils.equals("SUCCESS", myEntity.getResult())) {
                hideLoading();
                Toast.makeText(this, myEntity.getMessage(), Toast.LENGTH_SHORT).show();
            } else myPurchaseResult(myEntity);
        });
    }

    /**
     * Converts favorites into grid rows without copying a view percentage. Loading is hidden
     * first, so even a null list ends the spinner.
     */
    private void myFavoriteResult(MyProgramListEntity entity) {
        hideLoading();
        if (entity == null || entity.getList() == null) return;
        // A recreated screen gets the kept result and then the fresh one: each replaces the list.
        listData.clear();
        for (MyProgramItemEntity itemEntity : entity.getList()) {
            CommonItemBean bean = new CommonItemBean();
            bean.setImageURL(itemEntity.getImageURL());
            bean.setDetailURL(itemEntity.getDetailURL());
            bean.setProgramGuid(itemEntity.getProgramGuid());
            // Only an exact "movie" classify becomes a movie; every other value, including
            // different casing, is treated as tv.
            bean.setVideoType(itemEntity.getProgramClassify().equals("movie") ?
                    CommonItemBean.VideoType.movie : CommonItemBean.VideoType.tv);
            bean.setTitle(itemEntity.getTitle());
            listData.add(bean);
        }
        movieListAdapter.notifyDataSetChanged();
    }

    /**
     * Same conversion as myFavoriteResult plus the view percentage, used for both watched-list and
     * purchase results.
     */
    private void myPurchaseResult(MyProgramListEntity entity) {
        hideLoading();
        if (entity == null || entity.getList() == null) return;
        // A recreated screen gets the kept result and then the fresh one: each replaces the list.
        listData.clear();
        for (MyProgramItemEntity itemEntity : entity.getList()) {
            CommonItemBean bean = new CommonItemBean();
            bean.setImageURL(itemEntity.getImageURL());
            bean.setDetailURL(itemEntity.getDetailURL());
            bean.setProgramGuid(itemEntity.getProgramGuid());
            bean.setVideoType(itemEntity.getProgramClassify().equals("movie") ?
                    CommonItemBean.VideoType.movie : CommonItemBean.VideoType.tv);
            bean.setTitle(itemEntity.getTitle());
            bean.setViewPercentage(itemEntity.getViewPercentage());
            listData.add(bean);
        }
        movieListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        try {
            if (listData != null && listData.size() > 0) {
                CommonItemBean item = listData.get(position);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    Log.e(TAG, "------>detailUrl = " + detailUrl);
                    if (detailUrl != null && detailUrl.length() > 0) {
                        Intent mIntent = null;
                        if (CommonUtils.isSeasonDetail(detailUrl)) {
                            mIntent = new Intent(MyAccountProgramListActivity.this, SeasonDetailActivity.class);
                        } else {
                            mIntent = new Intent(MyAccountProgramListActivity.this, MovieDetailActivity.class);
                        }
                        mIntent.putExtra("detailUrl", detailUrl);
                        startActivity(mIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listData != null) {
            listData = null;
        }
    }

    @Override
    public int setContentView() {
        // Reuses the activity_movie_list layout; its tv_title and rv_movie_list ids are what the
        // binding class looks up.
        return R.layout.activity_movie_list;
    }
}

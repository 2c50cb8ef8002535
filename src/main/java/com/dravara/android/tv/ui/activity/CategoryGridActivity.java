/*
 * Shows an eight-column grid of programs for the detailUrl passed in the intent. onCreate wires
 * ProgramViewModel's LiveData to programResult, shows the loading indicator and requests the list.
 * programResult copies each result into listData, which MovieListAdapter displays. Clicks come
 * back to onItemClick, which opens a movie or season detail screen depending on the item's
 * programClassify.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.MovieListAdapter;
import com.dravara.android.tv.entity.json.CommonItemBean;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridActivity extends BaseLoadingActivity implements BaseQuickAdapter.OnItemClickListener {
    private final String TAG = CategoryGridActivity.class.getCanonicalName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_movie_list)
    TvRecyclerView rvMovieList;

    /**
     * Backing list shared with MovieListAdapter; it is changed in place and then the adapter is
     * notified, never replaced while the screen is live.
     */
    private List<CommonItemBean> listData = new ArrayList<>();
    private MovieListAdapter movieListAdapter;
    private ProgramViewModel programViewModel;
    private String detailUrl;

    @Override
    public void onLoadingCancel() {
        // Cancelling the loading indicator closes the screen.
        finish();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_movie_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        programViewModel.getMProgramList().observe(this, entity -> programResult(entity));

        Intent intent = getIntent();
        if (intent != null) {
            tvTitle.setText(intent.getStringExtra("title"));
            detailUrl = intent.getStringExtra("detailUrl");
        }

        movieListAdapter = new MovieListAdapter(listData);
        movieListAdapter.setOnItemClickListener(this);
        rvMovieList.setLayoutManager(new GridLayoutManager(this, 8));
        rvMovieList.setFocusOutAble(true);
        rvMovieList.setAdapter(movieListAdapter);

        showLoading();
        programViewModel.getProgramList(detailUrl);
    }

    /**
     * Copies each program into a CommonItemBean, puts it in listData in place of the previous
     * result and refreshes the grid once after the whole batch.
     */
    private void programResult(ProgramListEntity entity) {
        try {
            hideLoading();
            if (entity != null) {
                List<ProgramItemEntity> list = entity.getList();
                if (list != null) {
                    listData.clear();
                    CommonItemBean itemBean;
                    for (ProgramItemEntity item : list) {
                        itemBean = new CommonItemBean();
                        itemBean.setImageURL(item.getImageURL());
                        itemBean.setDetailURL(item.getDetailURL());
                        itemBean.setProgramGuid(item.getProgramGuid());
                        // videoType is movie only for an exact, case-sensitive "movie"; any other
                        // value, including null or "Movie", becomes tv.
                        itemBean.setVideoType("movie".equals(item.getProgramClassify()) ? CommonItemBean.VideoType.movie : CommonItemBean.VideoType.tv);
                        itemBean.setTitle(item.getTitle());
                        itemBean.setProgramClassify(item.getProgramClassify());
                        listData.add(itemBean);
                    }
                    movieListAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // position indexes listData directly, so it relies on the adapter showing exactly this
            // list.
            if (listData != null && listData.size() > 0) {
                CommonItemBean item = listData.get(position);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    String programClassify = item.getProgramClassify();

                    Log.e(TAG, "------>detailUrl = " + detailUrl);
                    Log.e(TAG, "------>programClassify = " + programClassify);

                    // Navigation is chosen by the raw programClassify rather than videoType. An
                    // item classified "mixProgramList" shows as tv but opens nothing, and a null
                    // classify throws here, is caught below and opens nothing.
                    if (programClassify.equals("movie")) {
                        Intent intent = new Intent(this, MovieDetailActivity.class);
                        intent.putExtra("detailUrl", detailUrl);
                        startActivity(intent);
                    } else if (programClassify.equals("tv")) {
                        Intent intent = new Intent(this, SeasonDetailActivity.class);
                        intent.putExtra("detailUrl", detailUrl);
                        startActivity(intent);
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
        if (listData != null) listData = null;
    }
}

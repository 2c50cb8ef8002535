/*
 * Shows one tab's screen: a rotating banner on top and, below it, one horizontal row of programs
 * for each main category of the tab passed to newInstance. onCreate reads the tab back from the
 * arguments, and onCreateView then binds the views, resets the lists and empties the row container
 * before it starts the banner request and one program-list request per category. Each program-list
 * reply fills the row inflated for that category in advance. Selecting a banner page or clicking a
 * program opens MovieDetailActivity or SeasonDetailActivity, depending on
 * DataHelper.isSeasonDetail for its detail URL. The banner rotates between onStart and onStop.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.config.CachePaper;
import com.dravara.android.tv.entity.json.BannerEntity;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.entity.json.TabItemEntity;
import com.dravara.android.tv.net.DataHelper;
import com.dravara.android.tv.net.callback.JsonCallback;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.view.banner.MZBannerView;
import com.dravara.android.tv.ui.view.banner.holder.BannerViewHolder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Home Banner + List
 */
public class HomeFragment extends BaseFragment implements MZBannerView.BannerKeyDownListener {
    private final String TAG = HomeFragment.class.getCanonicalName();
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    Unbinder unbinder;
    private LayoutInflater mInflater;

    /**
     * Null until onCreate finds it in the arguments; while it is null, loadData returns without
     * adding any rows.
     */
    private TabItemEntity tab = null;
    /**
     * Pages currently in the banner, looked up by position in onBannerSelected; replaced in init,
     * refilled by each banner reply and set to null in onDestroy.
     */
    private List<BannerEntity.ItemBean> bannerItems = new ArrayList<>();
    /**
     * Row views in the order of the categories that have a usable detail URL, which lets
     * loadData's second pass pair each such category with its row.
     */
    private List<View> listViews = new ArrayList<View>();

    /**
     * Stores the tab as a Serializable under the key "tab", the same key onCreate reads back.
     */
    public static HomeFragment newInstance(TabItemEntity tab) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; tab then stays null
        // and no category rows are loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = (TabItemEntity) bundle.getSerializable("tab");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for loadData, which inflates the category rows after this method returns.
        this.mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before init, which calls methods on banner and reads llContent.
        unbinder = ButterKnife.bind(this, view);

        // init runs first so the lists are fresh and the container is empty before the requests
        // below start filling them, which avoids duplicate rows when the view is created again.
        init();
        loadBanner();
        loadData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null between onDestroyView and the next bind, hence the check here and in
        // onStop.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.pause();
        }
    }

    private void init() {
        bannerItems = new ArrayList<>();
        listViews = new ArrayList<View>();

        if (llContent != null) {
            llContent.removeAllViews();
        }

        // Routes banner page selections to onBannerSelected below.
        banner.setBannerKeyDownListener(this);
        banner.setIndicatorVisible(false);

    }


    /**
     * Load BannerView
     */
    private void loadBanner() {
        Hmv.getDataManger().getBanner(this, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(Response<BannerEntity> response) {
                try {
                    // A reply that arrives after the fragment is detached or while it is being
                    // removed is ignored.
                    if (isDetached() || isRemoving()) {
                        return;
                    }
                    // Old pages are cleared so that a later reply replaces the banner contents
                    // instead of appending to them.
                    if (bannerItems != null) {
                        bannerItems.clear();
                    }
                    BannerEntity bannerEntity = response.body();
                    // Only a null item list hides the banner; an empty list keeps it visible with
                    // no pages.
                    if (bannerEntity.getItem() != null) {
                        banner.setVisibility(View.VISIBLE);
                        bannerItems.addAll(bannerEntity.getItem());
                        CachePaper.saveBannerCache(bannerItems);
                        banner.setPages(bannerItems, BannerViewHolder::new);
                        banner.start();
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<BannerEntity> response) {
                super.onError(response);
                // getActivity returns null once the fragment is no longer attached, in which case
                // nothing is hidden.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // The banner field is null once the view is destroyed.
                        if (banner != null) {
                            banner.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works in two passes over the main categories: the first inflates and adds one row per
     * category with a non-null, non-empty detail URL, and the second requests each category's
     * programs for its row. Example: for categories A (with a URL), B (null URL) and C (with a
     * URL), rows 0 and 1 are created, A is paired with row 0, B is skipped and C is paired with
     * row 1.
     */
    private void loadData() {
        if (tab == null) {
            return;
        }
        try {
            List<CategoryItemEntity> mainCategoryList = tab.getMainCategoryList();
            if (mainCategoryList != null && mainCategoryList.size() > 0) {
                for (int i = 0; i < mainCategoryList.size(); i++) {
                    CategoryItemEntity item = mainCategoryList.get(i);
                    if (item == null) {
                        continue;
                    }
                    //create view holder
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    // With a null parent, the row's own root layout attributes are not applied;
                    // addView gives it the container's default layout parameters.
                    View rowView =  mInflater.inflate(R.layout.item_home_category, null);
                    llContent.addView(rowView);
                    listViews.add(rowView);
                }

                // Second pass: start one request per category and fill the row that was already
                // inflated for it. Skipped categories have no row, so row counts the rows used.
                int row = 0;
                for (int i = 0; i < mainCategoryList.size(); i++) {
                    CategoryItemEntity item = mainCategoryList.get(i);
                    if (item == null) {
                        continue;
                    }
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }

                    // row moves on only for categories that passed both checks, so it stays in
                    // step with the rows added in the first pass.
                    View itemView = listViews.get(row++);
                    loadProgramList(itemView, item);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onSuccess is overridden here. When the body or its list is null, the row keeps its
     * inflated layout with no title; otherwise it gets the category title and a new adapter
     * holding every program in reply order.
     */
    private void loadProgramList(View itemView, CategoryItemEntity item) {

        Hmv.getDataManger().getHomeProgramList(item.getDetailURL(), new
                JsonCallback<ProgramListEntity>() {
                    @Override
                    public void onSuccess(Response<ProgramListEntity> response) {
                        try {
                            ProgramListEntity programListEntity = response.body();
                            if (programListEntity != null) {
                                List<ProgramItemEntity> programList = programListEntity.getList();
                                if (programList != null) {
                                    //区域标题
                                    TextView tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
                                    HorizontalGridView rvCategory = itemView.findViewById(R.id.rvCategory);
                                    tvCategoryTitle.setText(item.getTitle());

                                    ProgramListPresenter programListPresenter = new ProgramListPresenter();
                                    // A click on any program in this row leads to goDetail.
                                    programListPresenter.setOnItemClick(program -> goDetail(program));
                                    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(programListPresenter);
                                    ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(listRowAdapter);
                                    // The adapter is attached before the items are added;
                                    // ArrayObjectAdapter reports each add to the grid.
                                    rvCategory.setAdapter(itemBridgeAdapter);
                                    for (int i = 0; i < programList.size(); i++) {
                                        listRowAdapter.add(programList.get(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both detail screens receive the URL under the extra "detailUrl". Any exception, such as one
     * from a null item, is printed and nothing is opened.
     */
    private void goDetail(ProgramItemEntity item) {
        try {
            String itemTitle = item.getTitle();
            String itemDetailUrl = item.getDetailURL();
            Log.e(TAG, "------> title = " + itemTitle);
            Log.e(TAG, "------>detailUrl = " + itemDetailUrl);
            boolean isSeasonDetail = DataHelper.isSeasonDetail(itemDetailUrl);
            //go detail page
            if (!isSeasonDetail) {  //not season page
                Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
                intent.putExtra("detailUrl", itemDetailUrl);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SeasonDetailActivity.class);
                intent.putExtra("detailUrl", itemDetailUrl);
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView, which runs before this method.
        unbinder.unbind();
        if (llContent != null) {
            // Rows whose requests are still running stay referenced by their callbacks and are
            // filled off screen when the replies arrive.
            llContent.removeAllViews();
            llContent = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "----->onDestroy");
        // With bannerItems null, any later onBannerSelected call returns at once.
        if (bannerItems != null) {
            bannerItems = null;
        }
        if (listViews != null) {
            listViews = null;
        }
    }


    /**
     * position indexes bannerItems, and a position at or beyond its size is ignored; for example,
     * with 3 pages, position 3 opens nothing.
     */
    @Override
    public void onBannerSelected(int position) {
        try {
            if (bannerItems == null) {
                return;
            }
            if (position < bannerItems.size()) {
                BannerEntity.ItemBean itemBean = bannerItems.get(position);
                if (itemBean != null) {
                    String itemDetailUrl = itemBean.getDetailURL();
                    boolean isSeasonDetailPage = DataHelper.isSeasonDetail(itemDetailUrl);
                    if (!isSeasonDetailPage) { //movie detail page
                        Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
                        intent.putExtra("detailUrl", itemDetailUrl);
                        startActivity(intent);
                    } else {  //Season detail page
                        Intent intent = new Intent(getActivity(), SeasonDetailActivity.class);
                        intent.putExtra("detailUrl", itemDetailUrl);
                        startActivity(intent);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

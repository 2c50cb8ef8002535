/*
 * Builds a tab screen with a banner, a horizontal strip of sub-tabs and two content areas that
 * take turns: llContent, with one program row per promoted category, and gvMovie, a vertical grid
 * for a single sub-tab's programs. onCreateView binds the views and resets the lists before it
 * requests the banner. It then fills the strip with a local "recommended" entry followed by the
 * tab's rolling categories and starts one request per promoted category. Clicking the recommended
 * entry shows the rows, and any other sub-tab shows the grid and requests its list; curSubTab
 * makes sure only the latest click's reply is drawn. Banner pages and programs open the movie or
 * season detail screen.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.adapter.SubTabPresenter;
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
 * Movie Fragment
 */
public class MovieFragment extends BaseFragment implements MZBannerView.BannerKeyDownListener {
    private final String TAG = MovieFragment.class.getCanonicalName();

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    /**
     * Grid shown in place of llContent while a sub-tab other than the recommended one is selected.
     */
    @BindView(R.id.gv_movie)
    VerticalGridView gvMovie;
    @BindView(R.id.gvSubTab)
    HorizontalGridView gvSubTab;
    /**
     * Holds the promoted category rows and is shown while the recommended sub-tab is selected.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    Unbinder unbinder;
    private LayoutInflater mInflater;

    private TabItemEntity tab = null;
    private List<BannerEntity.ItemBean> bannerItems = new ArrayList<>();
    /**
     * Entries of the sub-tab strip: first a locally built entry with only a title, then the tab's
     * rolling categories in their given order.
     */
    private List<CategoryItemEntity> listSubTab = new ArrayList<>();
    /**
     * Row views in the order of the promoted categories that have a usable detail URL.
     */
    private List<View> listViews = new ArrayList<View>();
    /** The sub-tab clicked last; replies for any earlier one are dropped. */
    private CategoryItemEntity curSubTab;

    /**
     * Stores the tab under the key "tab", the same key onCreate reads back.
     */
    public static MovieFragment newInstance(TabItemEntity tab) {
        MovieFragment fragment = new MovieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, tab stays null, and both initSubTab and loadPromotionCategoryList
            // return without doing anything.
            tab = (TabItemEntity) bundle.getSerializable("tab");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        unbinder = ButterKnife.bind(this, view);
        // init must run first because it replaces the lists that the following loaders fill.
        init();
        loadBanner();
        initSubTab();
        loadPromotionCategoryList();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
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
        listSubTab = new ArrayList<>();
        listViews = new ArrayList<View>();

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
                if (getActivity() != null) {
                    // getActivity returns null once the fragment is no longer attached, in which
                    // case nothing is hidden.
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
     * 1.SubTab数据结构传输
     * 2.跳转详情的数据传输
     */
    private void initSubTab() {
        if (tab == null) {
            return;
        }
        try {
            if (listSubTab != null) {
                listSubTab.clear();
            }
            // The recommended entry has a title and no detail URL; the click handler below
            // recognizes it by that title alone.
            CategoryItemEntity entity = new CategoryItemEntity();
            entity.setTitle(getString(R.string.recommended_home));
            listSubTab.add(entity);

            List<CategoryItemEntity> list = tab.getRollingCategoryList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    CategoryItemEntity category = list.get(i);
                    listSubTab.add(category);
                }
            }

            // The value is in pixels and sets the gap between neighbouring sub-tabs.
            gvSubTab.setHorizontalSpacing(8);
            SubTabPresenter presenter = new SubTabPresenter();
            presenter.setSubTabItemClick(subTab -> {
                Log.e(TAG, "------>itemClick = " + subTab.getTitle());
                try {
                    // The match is case-insensitive against the same string resource, so any
                    // sub-tab whose title matches it is handled as the recommended entry and
                    // starts no request.
                    if (subTab.getTitle().equalsIgnoreCase(getString(R.string.recommended_home))) {//推荐的都是HomeList
                        llContent.setVisibility(View.VISIBLE);
                        gvMovie.setVisibility(View.GONE);
                    } else {//Program 列表
                        llContent.setVisibility(View.GONE);
                        gvMovie.setVisibility(View.VISIBLE);
                        // Each such click starts a new request, even for the sub-tab that is
                        // already showing.
                        loadSubTabProgramList(subTab);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(adapter);
            //setting
            gvSubTab.setAdapter(itemBridgeAdapter);
            // The entries are added after the adapter is attached, so the strip shows them through
            // the adapter's change notification.
            adapter.addAll(0, listSubTab);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works in two passes over the promoted categories: the first inflates one row per category
     * with a non-null, non-empty detail URL, and the second requests each category's programs for
     * its row. Example: for categories A (with a URL), B (empty URL) and C (with a URL), A fills
     * row 0 and C fills row 1.
     */
    private void loadPromotionCategoryList() {
        if (tab == null) {
            return;
        }
        try {
            List<CategoryItemEntity> promotionCategoryList = tab.getPromoteCategoryList();
            if (promotionCategoryList != null && promotionCategoryList.size() > 0) {
                for (int i = 0; i < promotionCategoryList.size(); i++) {
                    CategoryItemEntity item = promotionCategoryList.get(i);
                    if (item == null) {
                        continue;
                    }
                    //create view holder
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    // With a null parent, the row's own root layout attributes are not applied;
                    // addView supplies the container's defaults.
                    View rowView =  mInflater.inflate(R.layout.item_home_category, null);
                    llContent.addView(rowView);
                    listViews.add(rowView);
                }

                // Second pass: start one request per category and fill the row that was already
                // inflated for it. Skipped categories have no row, so row counts the rows used.
                int row = 0;
                for (int i = 0; i < promotionCategoryList.size(); i++) {
                    CategoryItemEntity item = promotionCategoryList.get(i);
                    if (item == null) {
                        continue;
                    }
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    // row advances only for categories that passed both checks, keeping it in step
                    // with the first pass.
                    View itemView = listViews.get(row++);
                    loadProgramList(itemView, item);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the body or its list is null, the row keeps its inflated layout; otherwise it gets the
     * category title and a new adapter with every program in reply order.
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
                                    tvCategoryTitle.setText(item.getTitle());
                                    HorizontalGridView rvCategory = itemView.findViewById(R.id.rvCategory);

                                    ProgramListPresenter programListPresenter = new ProgramListPresenter();
                                    programListPresenter.setOnItemClick(program -> goDetail(program));
                                    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(programListPresenter);
                                    ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(listRowAdapter);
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
     * Chooses the screen with DataHelper.isSeasonDetail; either screen receives the URL under the
     * extra "detailUrl". Exceptions are printed and nothing is opened.
     */
    private void goDetail(ProgramItemEntity item) {
        try {
            String itemTitle = item.getTitle();
            String itemDetailUrl = item.getDetailURL();
            item.getProgramGuid();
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

    /**
     * Issues a new request on every click of a non-recommended sub-tab. Nothing here caches
     * earlier results, and only the reply for the sub-tab clicked last fills the grid.
     */
    private void loadSubTabProgramList(CategoryItemEntity subTab) {
        String itemTitle = subTab.getTitle();
        String itemDetailUrl = subTab.getDetailURL();
        Log.e(TAG, "----->title = " + itemTitle);
        Log.e(TAG, "----->detailUrl = " + itemDetailUrl);

        // For a null or empty URL no request is made, and the grid, which the click handler has
        // already made visible, keeps whatever it showed before.
        if (subTab == null || itemDetailUrl == null || itemDetailUrl.length() == 0) {
            return;
        }
        // Set before the request starts, so a reply for an earlier click no longer matches.
        // Example: after clicks on A and then B, a late reply for A finds curSubTab equal to B and
        // is dropped.
        curSubTab = subTab;
        Hmv.getDataManger().getHomeProgramList(subTab.getDetailURL(), new
                JsonCallback<ProgramListEntity>() {
                    @Override
                    public void onSuccess(Response<ProgramListEntity> response) {
                        try {
                            // This is a reference comparison against the entry object captured for
                            // this request.
                            if (subTab != curSubTab) {
                                return;
                            }
                            ProgramListEntity programListEntity = response.body();
                            if (programListEntity != null) {
                                List<ProgramItemEntity> programList = programListEntity.getList();
                                if (programList != null) {
                                    showSubTabProgramList(programList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * A new adapter is attached on each call, so the grid's contents are replaced instead of
     * appended to.
     */
    private void showSubTabProgramList(List<ProgramItemEntity> programList) {
        try {
            ProgramListPresenter movieListPresenter = new ProgramListPresenter();
            movieListPresenter.setOnItemClick(item -> goDetail(item));
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(movieListPresenter);
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(listRowAdapter);
            //setting
            gvMovie.setAdapter(itemBridgeAdapter);
            for (int i = 0; i < programList.size(); i++) {
                listRowAdapter.add(programList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, which is why onStart, onStop and the banner
        // error handler check banner for null.
        unbinder.unbind();
        if (llContent != null) {
            llContent.removeAllViews();
            // Rows whose requests are still running stay referenced by their callbacks and are
            // filled off screen when the replies arrive.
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
        if (listSubTab != null) {
            listSubTab = null;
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

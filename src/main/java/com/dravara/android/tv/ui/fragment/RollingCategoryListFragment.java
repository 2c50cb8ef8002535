/*
 * Shows one home tab: a banner carousel, a row of second-level sub-tabs and, below them, either
 * stacked category rows or a single program grid. Data starts from the tab item in the arguments:
 * getContent asks HomeViewModel for the rolling sub-tab list of the tab's first main category.
 * That list's observer fills the sub-tabs and loads the first sub-tab's category list, which
 * showCategoryList turns into one row per entry, each row then filled by its own direct Retrofit
 * request. Sub-tab clicks switch between the category rows (llContent) and the program grid
 * (gvMovie). Restricted categories pass through a warning popup and then a parent-code check
 * before the adult list opens; categoryTitle, categoryDetailUrl and isPass carry that state
 * between the popup and the ParentCodeViewModel observer.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.CategoryListAdapter;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.adapter.SubTabAdapter;
import com.dravara.android.tv.entity.json.BannerItemEntity;
import com.dravara.android.tv.entity.json.BannerListEntity;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.HomeCategoryListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.AdultCategoryListActivity;
import com.dravara.android.tv.ui.activity.CategoryGridActivity;
import com.dravara.android.tv.ui.activity.CategoryListActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.view.WrapContentLinearLayoutManager;
import com.dravara.android.tv.ui.view.banner.MZBannerView;
import com.dravara.android.tv.ui.view.banner.holder.BannerViewHolder;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.OnSelectedListener;
import com.dravara.android.tv.ui.viewmodel.HomeViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.CommonUtils;
import com.dravara.android.tv.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also receives banner key presses through MZBannerView.BannerKeyDownListener; they arrive in
 * onBannerSelected.
 */
public class RollingCategoryListFragment extends BaseFragment
        implements MZBannerView.BannerKeyDownListener {

    private final String TAG = RollingCategoryListFragment.class.getCanonicalName();

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.gvSubTab)
    HorizontalGridView gvSubTab;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are no longer backed by a live view.
     */
    Unbinder unbinder;
    @BindView(R.id.gv_movie)
    VerticalGridView gvMovie;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;

    private HomeViewModel homeViewModel;
    private ProgramViewModel programViewModel;
    private LayoutInflater mInflater;
    /**
     * Read from the "tabItem" argument in onCreate; stays null when the fragment has no arguments,
     * and getContent then loads nothing.
     */
    private HomeCategoryListEntity.TabItem tabItem = null;

    /**
     * Backing list for the banner pages; onBannerSelected indexes into it with the position the
     * banner reports, so it must hold the same items in the same order as passed to setPages. Set
     * to null in onDestroy.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();
    /**
     * Row views built by showCategoryList, in the same order they were added to llContent, so the
     * second loop there can hand each row to its loader by position.
     */
    private List<View> listViews = new ArrayList<>();
    private ParentCodeViewModel parentCodeViewModel;

    /**
     * Title and detail URL of the last restricted category whose warning popup was shown; the
     * parent-code observer opens them after a successful check.
     */
    private String categoryTitle;
    private String categoryDetailUrl;
    /**
     * Becomes true after a successful parent-code check and false after a failed one; while true,
     * confirming a later warning popup opens the adult list without asking for the code again.
     * Lives only in this fragment instance.
     */
    private boolean isPass = false;

    /**
     * Stores the tab item as a Serializable argument under "tabItem", so it is restored with the
     * fragment's arguments and read back in onCreate.
     */
    public static RollingCategoryListFragment newInstance(HomeCategoryListEntity.TabItem item) {
        RollingCategoryListFragment fragment = new RollingCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabItem", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabItem = (HomeCategoryListEntity.TabItem) bundle.getSerializable("tabItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept for showCategoryList, which inflates rows long after this method returns.
        mInflater = inflater;
        View v = inflater.inflate(R.layout.fragment_movie, container, false);
        unbinder = ButterKnife.bind(this, v);

        // ViewModelProvider(this) scopes the view models to the fragment, so they outlive a view
        // rebuild; observers use getViewLifecycleOwner so they are dropped with the view and
        // registered again on the next onCreateView.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getMBannerList().observe(getViewLifecycleOwner(),
                entity -> {
                    showBannerResult(entity);
                });

        // 返回轮播二级分类
        homeViewModel.getMCategoryRollingList().observe(getViewLifecycleOwner(),
                entity -> {
                    // Fills the sub-tabs and at once loads the first sub-tab through
                    // getCategoryList, whatever that sub-tab's own programClassify is; the result
                    // arrives in the getMCategoryList observer below.
                    if (entity != null) {
                        List<CategoryItemEntity> list = entity.getList();
                        if (list != null) {
                            showSubTabList(list);
                            // 默认加载第一个二级分类的内容
                            if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).getDetailURL())) {
                                showLoading();
                                homeViewModel.getCategoryList(list.get(0).getDetailURL());
                            }
                        }
                    }

                });
        // Hides the loading indicator shown before every getCategoryList call, then rebuilds all
        // category rows.
        homeViewModel.getMCategoryList().observe(getViewLifecycleOwner(),
                entity -> {
                    hideLoading();
                    if (entity != null) {
                        List<CategoryItemEntity> list = entity.getList();
                        if (list != null) {
                            showCategoryList(list);
                        }
                    }
                });


        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        // Feeds gvMovie when a sub-tab that is not a "category" is clicked.
        programViewModel.getMProgramList().observe(getViewLifecycleOwner(),
                entity -> {
                    showProgramListResult(entity.getList());
                });

        initParentCodeVM();

        banner.setBannerKeyDownListener(this);
        banner.setIndicatorVisible(false);
        // In kids mode the banner is hidden and never requested; otherwise the request's result
        // comes back through showBannerResult.
        if (UserPaper.getIsKidsMode()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);

            homeViewModel.getBannerList();
        }

        getContent();

        return v;
    }

    /**
     * On "SUCCESS" opens the category saved by goAdultCategory, setting isPass only when both
     * saved values are non-null. Any other result clears isPass and posts the server's message as
     * a toast.
     */
    private void initParentCodeVM() {

        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        parentCodeViewModel.getCheckParentCode().observe(getViewLifecycleOwner(), entity -> {
            if ("SUCCESS".equals(entity.getResult())) {
                if (categoryTitle != null && categoryDetailUrl != null) {
                    isPass = true;
                    goAdultCategoryList(categoryTitle, categoryDetailUrl);
                }
            } else {
                isPass = false;
                postEvent(new ShowToastEvent(entity.getMessage()));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers the time after the view binding has been released.
        if (banner != null) {
            //开始轮播
            banner.start();
        }
    }

    //停止自动翻页
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            //停止轮播
            banner.pause();
        }
    }

    /**
     * Replaces the banner pages with the returned list. Returns early when the fragment is
     * detached or being removed. A null data block hides the banner; a data block whose list is
     * null or empty leaves the banner visibility as it was.
     */
    private void showBannerResult(BannerListEntity entity) {
        try {
            Log.i(TAG, "---->onSuccess");
            if (isDetached() || isRemoving()) {
                return;
            }
            if (bannerItems != null) {
                bannerItems.clear();
            }
            BannerListEntity.DataBean dataBean = entity.getData();
            if (dataBean != null) {
                List<BannerItemEntity> list = dataBean.getBannerList();
                if (list != null && list.size() > 0) {
                    bannerItems.addAll(list);
                    banner.setVisibility(View.VISIBLE);
                    // BannerViewHolder::new is the holder factory for each page; start then
                    // resumes automatic paging with the new pages.
                    banner.setPages(bannerItems, BannerViewHolder::new);
                    banner.start();
                }
            } else {
                banner.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first main category is used, and only when its programClassify equals "rolling"
     * exactly, case-sensitive unlike the checks elsewhere in this class; its detail URL fetches
     * the sub-tab list. Any other classification loads nothing, and exceptions are printed and
     * swallowed.
     */
    private void getContent() {
        try {
            if (tabItem == null) {
                return;
            }
            // 取第一个一级分类
            List<CategoryItemEntity> mainList = tabItem.getMainList();
            if (mainList != null && mainList.size() > 0) {
                CategoryItemEntity firstCategory = mainList.get(0);
                if (firstCategory != null) {
                    String programClassify = firstCategory.getProgramClassify();
                    if (programClassify.equals("rolling")) {    // 首页二级分类
                        String detailUrl = firstCategory.getDetailURL();
                        homeViewModel.getCategoryRollingList(detailUrl);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a fresh SubTabAdapter on each call; a null or empty list does nothing, so the sub-tab
     * row keeps what it showed before.
     */
    private void showSubTabList(List<CategoryItemEntity> list) {
        // 显示二级分类标签
        if (list != null && list.size() > 0) {
            gvSubTab.setVisibility(View.VISIBLE);
            // HorizontalGridView spacing is given in pixels, so this is 8 px regardless of screen
            // density.
            gvSubTab.setHorizontalSpacing(8);

            SubTabAdapter subTabAdapter = new SubTabAdapter(R.layout.item_sub_tab);
            // A sub-tab whose programClassify is "category" in any case shows llContent and
            // rebuilds the rows through the view model; any other value shows gvMovie and loads a
            // flat program list instead. A null classify throws inside the try and nothing
            // changes.
            subTabAdapter.setSubTabItemClick((subTab) -> {
                Log.e(TAG, "------>categoryItem = " + subTab.getTitle());
                try {
                    // 根据类型展示分类列表或影片列表
                    if (subTab.getProgramClassify().equalsIgnoreCase("category")) {
                        llContent.setVisibility(View.VISIBLE);
                        gvMovie.setVisibility(View.GONE);
                        showLoading();
                        homeViewModel.getCategoryList(subTab.getDetailURL());
                    } else {
                        llContent.setVisibility(View.GONE);
                        gvMovie.setVisibility(View.VISIBLE);
                        programViewModel.getProgramList(subTab.getDetailURL());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Puts focus on the sub-tab row so remote navigation starts there.
            gvSubTab.requestFocus();
            gvSubTab.setAdapter(subTabAdapter);
            subTabAdapter.setNewData(list);
        }
    }

    /**
     * 为每个分类创建一行容器并加载内容：<BR>
     * programClassify 为 category 时加载子分类列表，<BR>
     * 其他情况加载影片列表。<BR>
     * 缺少 detailURL 的分类跳过，不建行。
     */
    private void showCategoryList(List<CategoryItemEntity> list) {
        try {
            // Clears the old rows and the listViews index together, so every call fully rebuilds
            // the content and listViews stays aligned with llContent.
            llContent.removeAllViews();
            listViews.clear();
            // 先把子分类容器填满
            for (int i = 0; i < list.size(); i++) {
                CategoryItemEntity item = list.get(i);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    View itemView;
                    String programClassify = item.getProgramClassify();
                    // The row layout follows the classify: item_sub_category for "category",
                    // item_home_category otherwise; the loaders below look up rvCategory and
                    // tvCategoryTitle inside these layouts.
                    if (programClassify != null && programClassify.equalsIgnoreCase("category")) {  // 进入二级子分类列表展示
                        // Inflated with a null root, so the layout's root params are dropped and
                        // addView gives the row llContent's default params.
                        itemView = mInflater.inflate(R.layout.item_sub_category, null);
                    } else {
                        itemView = mInflater.inflate(R.layout.item_home_category, null);
                    }

                    llContent.addView(itemView);
                    listViews.add(itemView);
                }
            }

            // 再逐个加载数据（跳过的分类没有行，故按 row 取行）
            int row = 0;
            // Must skip exactly the entries the first loop skipped. Example: for items [A, B
            // without URL, C], rows 0 and 1 belong to A and C; indexing listViews by j would give
            // C index 2 and run past the two rows.
            for (int j = 0; j < list.size(); j++) {
                CategoryItemEntity item = list.get(j);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    String programClassify = item.getProgramClassify();
                    if (programClassify != null && programClassify.equalsIgnoreCase("category")) {  // 进入二级子分类列表展示
                        loadSubCategories(listViews.get(row++), detailUrl);
                    } else {
                        loadPrograms(listViews.get(row++), item);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fetches one row's sub-categories directly through Retrofit rather than the view model and
     * fills that row's horizontal grid; a null or empty list hides the row, and a failure leaves
     * it empty.
     */
    private void loadSubCategories(final View itemView, String detailUrl) {

        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryList(detailUrl)
                .enqueue(new RetrofitCallback<CategoryListEntity>() {
                    @Override
                    public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {
                        try {
                            // Views are touched only on the UI thread; if the fragment is no
                            // longer attached, getActivity() is null and the exception is caught
                            // below.
                            getActivity().runOnUiThread(() -> {
                                CategoryListEntity body = response.body();
                                if (body != null) {
                                    List<CategoryItemEntity> list = body.getList();
                                    if (list != null && list.size() > 0) {
                                        HorizontalGridView rvCategory = itemView.findViewById(R.id.rvCategory);
                                        rvCategory.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                                                LinearLayoutManager.HORIZONTAL, false));
                                        // 三级分类列表
                                        CategoryListAdapter categoryAdapter = new CategoryListAdapter(R.layout.item_landing_sub_tab);
                                        // Clicked "category" items marked "III" open the warning
                                        // popup when logged in or post NeedLoginEvent otherwise;
                                        // other "category" items open CategoryListActivity,
                                        // "mixProgramList" opens CategoryGridActivity, and any
                                        // other classify does nothing. The restriction checked
                                        // here is the clicked item's own.
                                        categoryAdapter.setOnItemClick((categoryItem) -> {
                                            if (categoryItem != null) {
                                                String classify = categoryItem.getProgramClassify();
                                                String title = categoryItem.getTitle();
                                                String detailURL = categoryItem.getDetailURL();

                                                if (classify != null) {
                                                    if (classify.equalsIgnoreCase("category")) {
                                                        if (isR18(categoryItem.getRestriction())) { // 成人分类
                                                            if (UserPaper.isLogged()) {
                                                                goAdultCategory(title, categoryItem.getWarning(),detailURL);
                                                            } else {
                                                                postEvent(new NeedLoginEvent());
                                                            }
                                                        } else { //普通分类
                                                            goCategoryList(title, detailURL);
                                                        }
                                                    } else if (classify.equalsIgnoreCase("mixProgramList")) {
                                                        goCategoryGrid(title, detailURL);
                                                    }
                                                }
                                            }
                                        });
                                        rvCategory.setAdapter(categoryAdapter);
                                        categoryAdapter.setNewData(list);
                                    } else {
                                        itemView.setVisibility(View.GONE);
                                    }

                                }

                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryListEntity> call, Throwable t) {
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Fetches one row's programs, sets the row title from the category and fills its grid through
     * a Leanback ItemBridgeAdapter; unlike sub-category rows, an empty list still leaves the
     * titled row visible.
     */
    private void loadPrograms(final View itemView, CategoryItemEntity item) {

        HMVRetrofitHelper.getInstance().getRetrofitServer().getProgramList(item.getDetailURL())
                .enqueue(new RetrofitCallback<ProgramListEntity>() {
                    @Override
                    public void onSuccess(Call<ProgramListEntity> call, Response<ProgramListEntity> response) {
                        try {
                            // Skips the update entirely when the fragment is no longer attached to
                            // an activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    ProgramListEntity body = response.body();
                                    if (body != null) {
                                        List<ProgramItemEntity> list = body.getList();
                                        if (list != null) {
                                            TextView textView = itemView.findViewById(R.id.tvCategoryTitle);
                                            textView.setText(item.getTitle());
                                            HorizontalGridView rvCategory = itemView.findViewById(R.id.rvCategory);
                                            ProgramListPresenter presenter = new ProgramListPresenter();
                                            presenter.setOnItemClick((programItem) -> {
                                                String programClassify = programItem.getProgramClassify();
                                                String detailURL = programItem.getDetailURL();

                                                // The restriction comes from the row's category, not
                                                // the clicked program: in a restricted row a
                                                // "category" entry opens the warning popup titled
                                                // with the row's title, while any other entry goes
                                                // straight to its detail page.
                                                if (isR18(item.getRestriction())) {
                                                    if (programClassify != null && programClassify.equalsIgnoreCase("category")) { //进入成人分类
                                                        if (UserPaper.isLogged()) {
                                                            goAdultCategory(item.getTitle(), item.getWarning(), detailURL);
                                                        } else {
                                                            postEvent(new NeedLoginEvent());
                                                        }
                                                    } else { //返回影片
                                                        goDetail(detailURL);
                                                    }
                                                } else {
                                                    if (programClassify != null && programClassify.equalsIgnoreCase("category")) { //普通分类
                                                        goCategoryList(item.getTitle(), detailURL);
                                                    } else { //返回普通影片
                                                        goDetail(detailURL);
                                                    }
                                                }
                                            });
                                            ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
                                            ItemBridgeAdapter categoryItemBridgeAdapter = new ItemBridgeAdapter(adapter);
                                            rvCategory.setAdapter(categoryItemBridgeAdapter);
                                            for (int m = 0; m < list.size(); m++) {
                                                adapter.add(list.get(m));
                                            }
                                        }
                                    }
                                });
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramListEntity> call, Throwable t) {
                        // Only logged; the row stays without content.
                        Log.e(TAG, "------>" + t.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * True only for a non-empty restriction equal to "III" ignoring case: "iii" gives true, null
     * or "" gives false.
     */
    private boolean isR18(String restriction) {
        // code为III 为成人影片
        return !CommonUtils.isNullOrEmpty(restriction) && restriction.equalsIgnoreCase("III");
    }


    /**
     * Sets a new adapter on gvMovie on every call; each item opens its detail page with no
     * restriction check. A null list throws after the empty adapter is already set, so the grid
     * ends up empty.
     */
    private void showProgramListResult(List<ProgramItemEntity> list) {
        try {
            ProgramListPresenter presenter = new ProgramListPresenter();
            presenter.setOnItemClick((programItem) -> {
                goDetail(programItem.getDetailURL());
            });
            ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(presenter);
            ItemBridgeAdapter categoryItemBridgeAdapter = new ItemBridgeAdapter(objectAdapter);
            gvMovie.setAdapter(categoryItemBridgeAdapter);

            for (int i = 0; i < list.size(); i++) {
                objectAdapter.add(list.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding here because the fragment instance can outlive its view.
        unbinder.unbind();
        if (llContent != null) {
            llContent.removeAllViews();
            llContent = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "----->onDestroy");
        // Dropping bannerItems makes any later onBannerSelected call return at once.
        if (bannerItems != null) {
            bannerItems = null;
        }

        if (listViews != null) {
            listViews = null;
        }
    }

    /**
     * 轮播项按键回调点击回调
     *
     * @param position
     */
    @Override
    public void onBannerSelected(int position) {
        // Only banners of type "hmvod" react, opening the detail page for the banner's URL; other
        // types and positions at or past the list end are ignored.
        try {
            if (bannerItems == null) {
                return;
            }
            if (position < bannerItems.size()) {
                BannerItemEntity entity = bannerItems.get(position);
                if (entity != null) {
                    String typeName = entity.getBannerType();
                    String url = entity.getUrl();
                    if (!TextUtils.isEmpty(typeName)) {
                        if (typeName.equals("hmvod")) {
                            goDetail(url);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * 进入详情
     *
     * @param detailUrl
     */
    private void goDetail(String detailUrl) {
        // Null or empty URLs are ignored; CommonUtils.isSeasonDetail chooses SeasonDetailActivity
        // over MovieDetailActivity, and both get the URL as the "detailUrl" extra.
        Log.e(TAG, "------>detailUrl = " + detailUrl);
        if (detailUrl != null && detailUrl.length() > 0) {
            Intent intent;
            if (!CommonUtils.isSeasonDetail(detailUrl)) {
                intent = new Intent(getActivity(), MovieDetailActivity.class);
            } else {
                intent = new Intent(getActivity(), SeasonDetailActivity.class);
            }
            intent.putExtra("detailUrl", detailUrl);
            startActivity(intent);
        }
    }

    /**
     * 成人分类弹框
     *
     * @param title        标题
     * @param content      提示内容
     * @param detailUrl
     */
    private void goAdultCategory(String title,String content, String detailUrl) {
        // Saved before the popup opens because the parent-code result arrives asynchronously in
        // the observer, which then reads these fields.
        categoryTitle = title;
        categoryDetailUrl = detailUrl;

        // Dims the window to 0.5 alpha over 300 ms while the popup is showing; both buttons
        // restore it to 1.0.
        UIHelper.changeWindowsAlpha(getActivity(), 1.0f, 0.5f, 300);

        DialogPopup popup = new DialogPopup(getActivity(), content);
        popup.enableAnimation = false;
        popup.showCenterPopupWindow();
        popup.setMessageGravity(Gravity.START);
        popup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                UIHelper.changeWindowsAlpha(getActivity(), 1.0f, 1.0f, 300);
                // On confirm, login is checked again; a code already passed opens the list
                // directly, otherwise the parent code is asked for.
                if (UserPaper.isLogged()) {
                    if (isPass) {
                        goAdultCategoryList(categoryTitle,categoryDetailUrl);
                    } else {
                        showParentCodeEnterDialog();
                    }
                } else {
                    postEvent(new NeedLoginEvent());
                }
            }

            @Override
            public void onCancel() {
                UIHelper.changeWindowsAlpha(getActivity(), 1.0f, 1.0f, 300);
            }
        });
    }

    /**
     * 家长码输入对话框
     */
    private void showParentCodeEnterDialog() {
        // Sends the entered code with the current profile's id to the view model; the answer
        // arrives in the observer set in initParentCodeVM. With no current profile the code is
        // dropped.
        ParentCodeDialog dialog = new ParentCodeDialog(getActivity());
        dialog.setOnInputListener((code) -> {
            dialog.dismiss();
            ProfileListEntity.Profile profile = UserPaper.getCurProfile();
            if (profile != null) {
                parentCodeViewModel.checkParentCode(getContext(), profile.profileId, code);
            }
        });
    }


    private void goAdultCategoryList(String title,String detailUrl) {
        // This launcher and the two below pass the same "title" and "detailUrl" extras; only the
        // target activity differs.
        Intent intent = new Intent(getActivity(), AdultCategoryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }

    // 进入三级分类影片列表
    private void goCategoryList(String title, String detailUrl) {
        Intent intent = new Intent(getActivity(), CategoryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }

    // 进入四级分类影片列表
    private void goCategoryGrid(String title, String detailUrl) {
        Intent intent = new Intent(getActivity(), CategoryGridActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }


}

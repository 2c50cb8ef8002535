/*
 * Shows one home tab: a banner carousel on top, unless kids mode is on, above a vertical stack of
 * rows built from the tab's main category list. Each row is filled by its own asynchronous network
 * request. Rows whose classify is "rolling" list sub-categories, and all other rows list programs.
 * Clicks open detail, category list, grid or adult category screens. An entry whose restriction is
 * "III" needs login, a confirm in a warning popup and a parent code checked through
 * ParentCodeViewModel; that check's async result reopens the flow from the pending title and URL
 * kept in fields.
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
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.CommonUtils;
import com.dravara.android.tv.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also receives banner key events through MZBannerView.BannerKeyDownListener, which are routed to
 * onBannerSelected.
 */
public class CategoryListFragment extends BaseFragment implements MZBannerView.BannerKeyDownListener {

    private final String TAG = CategoryListFragment.class.getCanonicalName();

    /**
     * ButterKnife assigns these bound views in onCreateView, and unbind sets them back to null in
     * onDestroyView.
     */
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.gvSubTab)
    HorizontalGridView gvSubTab;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.gv_movie)
    VerticalGridView gvMovie;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;

    /**
     * Kept so showCategoryList can inflate rows; it is only set once onCreateView has run.
     */
    private LayoutInflater mInflater;

    private HomeViewModel homeViewModel;
    private ParentCodeViewModel parentCodeViewModel;

    Unbinder unbinder;

    /**
     * Read from the arguments in onCreate; onCreateView calls getMainList on it, so the fragment
     * must be built through newInstance or that call throws.
     */
    private HomeCategoryListEntity.TabItem tabItem = null;

    /**
     * Filled by showBannerResult, indexed by page position in onBannerSelected, and set to null in
     * onDestroy.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();
    /**
     * One inflated row view per kept category, in list order, so the second pass of
     * showCategoryList can hand each request its row.
     */
    private List<View> listViews = new ArrayList<>();

    /**
     * Pending adult target, stored by goAdultCategory and read when the parent code result arrives
     * later.
     */
    private String categoryTitle;
    private String categoryDetailUrl;
    /**
     * Set true by a successful parent code check; after that, confirming the warning popup opens
     * the adult list directly without asking for the code again.
     */
    private boolean isPass = false;

    /**
     * The tab travels as a Serializable argument under "tabItem", the key onCreate reads back, so
     * it is restored when the system recreates the fragment.
     */
    public static CategoryListFragment newInstance(HomeCategoryListEntity.TabItem tabItem) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabItem", tabItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabItem = (HomeCategoryListEntity.TabItem) bundle.getSerializable("tabItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Registered before getBannerList is called, and tied to the view lifecycle so the
        // observer goes away with the view.
        homeViewModel.getMBannerList().observe(this.getViewLifecycleOwner(), this::showBannerResult);

        // The parent code observer has to exist before any check can be started from
        // showParentCodeEnterDialog.
        initParentCodeVM();

        banner.setBannerKeyDownListener(this);
        banner.setIndicatorVisible(false);
        // In kids mode the banner is hidden and no banner request is made at all.
        if (UserPaper.getIsKidsMode()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            homeViewModel.getBannerList();
        }

        gvSubTab.setVisibility(View.GONE);
        showCategoryList(tabItem.getMainList());

        return rootView;
    }

    private void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        // On success the adult list opens only if a pending title and URL were stored; on failure
        // isPass is reset and the server message is shown as a toast.
        parentCodeViewModel.getCheckParentCode().observe(this.getViewLifecycleOwner(), result -> {
            if ("SUCCESS".equals(result.getResult())) {
                if (categoryTitle != null && categoryDetailUrl != null) {
                    isPass = true;
                    goAdultCategoryList(categoryTitle, categoryDetailUrl);
                }
            } else {
                isPass = false;
                postEvent(new ShowToastEvent(result.getMessage()));
            }
        });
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

    /**
     * Replaces the banner pages with the latest result. If data is null the banner is hidden; if
     * data holds no banners the old banner stays as it was while bannerItems is emptied. Any
     * exception is printed and swallowed.
     */
    private void showBannerResult(BannerListEntity bannerEntity) {
        try {
            Log.i(TAG, "---->onSuccess");
            // Results can arrive while the fragment is leaving; nothing is touched then.
            if (this.isDetached() || this.isRemoving()) {
                return;
            }

            if (bannerItems != null) {
                bannerItems.clear();
            }

            BannerListEntity.DataBean data = bannerEntity.getData();
            if (data != null) {
                List<BannerItemEntity> banners = data.getBannerList();
                if (banners != null && banners.size() > 0) {
                    bannerItems.addAll(banners);
                    banner.setVisibility(View.VISIBLE);
                    banner.setPages(bannerItems, BannerViewHolder::new);
                    banner.start();
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes. The first inflates and adds every row synchronously so the screen order
     * matches the list order; the second starts one request per row, and responses may arrive in
     * any order. Example: items [A with empty URL, B "rolling", C] give listViews [rowB, rowC],
     * and the second pass hands rowB to loadSubCategories and rowC to loadPrograms.
     */
    private void showCategoryList(List<CategoryItemEntity> categoryItems) {
        try {
            llContent.removeAllViews();
            listViews.clear();

            for (int i = 0; i < categoryItems.size(); i++) {
                CategoryItemEntity categoryItem = categoryItems.get(i);
                if (categoryItem != null) {
                    String detailURL = categoryItem.getDetailURL();
                    // Categories without a detail URL get no row, and the second pass skips them
                    // by the same test.
                    if (detailURL == null || detailURL.isEmpty()) {
                        continue;
                    }

                    View layoutView;
                    String programClassify = categoryItem.getProgramClassify();
                    // "rolling" is matched ignoring case and picks the sub-category row layout;
                    // every other value, including null, picks the program row layout.
                    if (programClassify != null && programClassify.equalsIgnoreCase("rolling")) {
                        layoutView = mInflater.inflate(R.layout.item_sub_category, null);
                    } else {
                        layoutView = mInflater.inflate(R.layout.item_home_category, null);
                    }
                    llContent.addView(layoutView);

                    listViews.add(layoutView);
                }
            }

            int row = 0;
            for (int i = 0; i < categoryItems.size(); i++) {
                CategoryItemEntity categoryItem = categoryItems.get(i);
                if (categoryItem != null) {
                    String detailURL = categoryItem.getDetailURL();
                    if (detailURL == null || detailURL.isEmpty()) {
                        continue;
                    }

                    String programClassify = categoryItem.getProgramClassify();
                    if (programClassify != null && programClassify.equalsIgnoreCase("rolling")) {
                        // Skipped items got no row, so row, not i, indexes listViews.
                        loadSubCategories(listViews.get(row++), detailURL);
                    } else {
                        loadPrograms(listViews.get(row++), categoryItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a category list from url and, on the UI thread, fills the row's rvCategory with a
     * horizontal CategoryListAdapter. An empty or null list hides the row; a null body or a
     * failure leaves the row untouched.
     */
    private void loadSubCategories(final View layoutView, final String url) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryList(url).enqueue(new RetrofitCallback<CategoryListEntity>() {
            @Override
            public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {
                try {
                    getActivity().runOnUiThread(() -> {
                        CategoryListEntity categoryListEntity = response.body();
                        if (categoryListEntity != null) {
                            List<CategoryItemEntity> categoryItems = categoryListEntity.getList();
                            if (categoryItems != null && categoryItems.size() > 0) {
                                HorizontalGridView recyclerView = layoutView.findViewById(R.id.rvCategory);
                                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                                CategoryListAdapter adapter = new CategoryListAdapter(R.layout.item_landing_sub_tab);
                                // Only "category" and "mixProgramList" (ignoring case) do
                                // anything; other or null classify values are ignored. A
                                // restricted "category" needs login before the warning popup,
                                // using the clicked item's own warning.
                                adapter.setOnItemClick(categoryItem -> {
                                    if (categoryItem != null) {
                                        String classify = categoryItem.getProgramClassify();
                                        String title = categoryItem.getTitle();
                                        String detailUrl = categoryItem.getDetailURL();

                                        if (classify != null) {
                                            if (classify.equalsIgnoreCase("category")) {
                                                if (isR18(categoryItem.getRestriction())) {
                                                    if (UserPaper.isLogged()) {
                                                        goAdultCategory(title, categoryItem.getWarning(), detailUrl);
                                                    } else {
                                                        postEvent(new NeedLoginEvent());
                                                    }
                                                } else {
                                                    goCategoryList(title, detailUrl);
                                                }
                                            } else if (classify.equalsIgnoreCase("mixProgramList")) {
                                                goCategoryGrid(title, detailUrl);
                                            }
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapter);

                                // Data is set after the adapter is attached so the first layout
                                // shows the items.
                                adapter.setNewData(categoryItems);
                            } else {
                                layoutView.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryListEntity> call, Throwable e) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Fetches the programs at the category's detail URL and shows them in the row through a
     * leanback ArrayObjectAdapter wrapped in an ItemBridgeAdapter. The restriction checked on
     * click is the parent category's, not the program's. In a restricted row, a "category" item
     * needs login and then the warning popup, while any other item opens its detail directly. An
     * empty list still sets the title and an empty adapter.
     */
    private void loadPrograms(final View layoutView, final CategoryItemEntity categoryItem) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProgramList(categoryItem.getDetailURL()).enqueue(new RetrofitCallback<ProgramListEntity>() {
            @Override
            public void onSuccess(Call<ProgramListEntity> call, Response<ProgramListEntity> response) {
                try {
                    // The callback can arrive after the fragment has left its activity; then the
                    // response is dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            ProgramListEntity programListEntity = response.body();
                            if (programListEntity != null) {
                                List<ProgramItemEntity> programItems = programListEntity.getList();
                                if (programItems != null) {
                                    TextView tvCategoryTitle = layoutView.findViewById(R.id.tvCategoryTitle);
                                    tvCategoryTitle.setText(categoryItem.getTitle());

                                    HorizontalGridView gvCategory = layoutView.findViewById(R.id.rvCategory);

                                    ProgramListPresenter presenter = new ProgramListPresenter();
                                    presenter.setOnItemClick(programItem -> {
                                        String classify = programItem.getProgramClassify();
                                        String detailUrl = programItem.getDetailURL();
                                        if (isR18(categoryItem.getRestriction())) {
                                            if (classify != null && classify.equalsIgnoreCase("category")) {
                                                if (UserPaper.isLogged()) {
                                                    goAdultCategory(categoryItem.getTitle(), categoryItem.getWarning(), detailUrl);
                                                } else {
                                                    postEvent(new NeedLoginEvent());
                                                }
                                            } else {
                                                goDetail(detailUrl);
                                            }
                                        } else {
                                            if (classify != null && classify.equalsIgnoreCase("category")) {
                                                goCategoryList(categoryItem.getTitle(), detailUrl);
                                            } else {
                                                goDetail(detailUrl);
                                            }
                                        }
                                    });

                                    ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(presenter);
                                    ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
                                    gvCategory.setAdapter(itemBridgeAdapter);
                                    // Items are added one at a time to the adapter already
                                    // attached, in server order.
                                    for (int i = 0; i < programItems.size(); i++) {
                                        arrayObjectAdapter.add(programItems.get(i));
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProgramListEntity> call, Throwable e) {
                // Failures are only logged; the row keeps its inflated layout with no title or
                // items.
                Log.e(TAG, "------>" + e.getMessage());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * True only for a non-empty restriction equal to "III" ignoring case; null or empty means
     * unrestricted.
     */
    private boolean isR18(String restriction) {
        return !CommonUtils.isNullOrEmpty(restriction) && restriction.equalsIgnoreCase("III");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (bannerItems != null) {
            bannerItems = null;
        }
        if (listViews != null) {
            listViews = null;
        }
    }

    @Override
    public void onBannerSelected(int position) {
        try {
            if (bannerItems == null) {
                return;
            }
            if (position < bannerItems.size()) {
                BannerItemEntity bannerItem = bannerItems.get(position);
                if (bannerItem != null) {
                    String bannerType = bannerItem.getBannerType();
                    String detailUrl = bannerItem.getUrl();
                    if (!TextUtils.isEmpty(bannerType) && bannerType.equals("hmvod")) {
                        goDetail(detailUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty URL is ignored. CommonUtils.isSeasonDetail picks SeasonDetailActivity over
     * MovieDetailActivity, and the URL goes in the "detailUrl" extra that both read.
     */
    private void goDetail(String detailUrl) {

        Log.e(TAG, "------>detailUrl = " + detailUrl);

        if (detailUrl != null && detailUrl.length() > 0) {
            Intent detailIntent;
            if (!CommonUtils.isSeasonDetail(detailUrl)) {
                detailIntent = new Intent(getActivity(), MovieDetailActivity.class);
            } else {
                detailIntent = new Intent(getActivity(), SeasonDetailActivity.class);
            }
            detailIntent.putExtra("detailUrl", detailUrl);
            startActivity(detailIntent);
        }
    }

    /**
     * Stores the pending target first, because the parent code result comes back asynchronously
     * and reads these fields. The window is dimmed with changeWindowsAlpha at 0.5 while the popup
     * shows, and both buttons restore it to 1.0.
     */
    private void goAdultCategory(String title, String warning, String detailUrl) {
        categoryTitle = title;
        categoryDetailUrl = detailUrl;

        UIHelper.changeWindowsAlpha(getActivity(), 1f, 0.5f, 300);
        DialogPopup popup = new DialogPopup(getActivity(), warning);
        popup.enableAnimation = false;
        popup.showCenterPopupWindow();
        popup.setMessageGravity(Gravity.START);
        popup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                UIHelper.changeWindowsAlpha(getActivity(), 1f, 1.0f, 300);
                // Login is checked again at confirm time, not only before the popup was opened.
                if (UserPaper.isLogged()) {
                    if (isPass) {
                        goAdultCategoryList(categoryTitle, categoryDetailUrl);
                    } else {
                        showParentCodeEnterDialog();
                    }
                } else {
                    // go to login
                    postEvent(new NeedLoginEvent());
                }
            }

            @Override
            public void onCancel() {
                UIHelper.changeWindowsAlpha(getActivity(), 1f, 1.0f, 300);
            }
        });
    }

    /**
     * After input the dialog closes and the code is checked for the current profile; with no
     * current profile nothing happens. The answer arrives in the observer set up by
     * initParentCodeVM.
     */
    private void showParentCodeEnterDialog() {
        ParentCodeDialog dialog = new ParentCodeDialog(getActivity());
        dialog.setOnInputListener(content -> {
            dialog.dismiss();

            ProfileListEntity.Profile profile = UserPaper.getCurProfile();
            if (profile != null) {
                parentCodeViewModel.checkParentCode(this.getContext(), profile.profileId, content);
            }
        });
    }

    /**
     * The three launchers share the "title" and "detailUrl" extras and differ only in the target
     * activity.
     */
    private void goAdultCategoryList(String title, String detailUrl) {
        Intent categoryIntent = new Intent(getActivity(), AdultCategoryListActivity.class);
        categoryIntent.putExtra("title", title);
        categoryIntent.putExtra("detailUrl", detailUrl);
        startActivity(categoryIntent);
    }

    private void goCategoryList(String title, String detailUrl) {
        Intent categoryIntent = new Intent(getActivity(), CategoryListActivity.class);
        categoryIntent.putExtra("title", title);
        categoryIntent.putExtra("detailUrl", detailUrl);
        startActivity(categoryIntent);
    }

    private void goCategoryGrid(String title, String detailUrl) {
        Intent categoryIntent = new Intent(getActivity(), CategoryGridActivity.class);
        categoryIntent.putExtra("title", title);
        categoryIntent.putExtra("detailUrl", detailUrl);
        startActivity(categoryIntent);
    }
}

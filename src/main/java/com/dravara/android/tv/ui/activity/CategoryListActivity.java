/*
 * Shows a category page as a vertical stack of rows, one row per entry of the category list
 * fetched from the URL passed in the launching intent. Entries classified as "category" become
 * rows of sub-category tabs, and all others become rows of program posters. Each row loads its own
 * data with a separate network call. Clicks open another instance of this screen, a grid screen or
 * a detail screen. Entries whose restriction is "III" go through a warning popup, a login check
 * and a parent code check, and a passed check is remembered in isPass for the rest of this
 * activity's life.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.CategoryListAdapter;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.WrapContentLinearLayoutManager;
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

public class CategoryListActivity extends BaseLoadingActivity {

    private static final String TAG = "CategoryListActivity";
    /**
     * Filled from the "title" and "detailUrl" extras; a missing or empty detailUrl means no
     * request is sent and the page stays empty.
     */
    private String title = "";
    private String detailUrl = "";

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private LayoutInflater mInflater;

    private HomeViewModel homeViewModel;
    private ParentCodeViewModel parentCodeViewModel;

    /**
     * Row views in the order they were added to llContent; showCategoryList reads it with a
     * running row counter, so it must hold exactly one view per kept item.
     */
    private List<View> listViews = new ArrayList<>();

    /**
     * Set by a successful parent code check and cleared only by a failed one, so later restricted
     * categories in this activity skip the code dialog after the warning popup.
     */
    private boolean isPass = false;

    /**
     * Target of the pending restricted navigation, stored by goAdultCategory so the asynchronous
     * parent code result knows where to go.
     */
    private String categoryTitle;
    private String categoryDetailUrl;

    @Override
    public int setContentView() {
        return R.layout.activity_category_list;
    }

    @Override
    public void onLoadingCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = getLayoutInflater();

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Registered before the request is sent, so the single result both hides the loading
        // indicator and builds the rows; a null entity or list leaves loading hidden and the page
        // empty.
        homeViewModel.getMCategoryList().observe(this, listEntity -> {
            hideLoading();

            if (listEntity != null) {
                List<CategoryItemEntity> categories = listEntity.getList();
                if (categories != null) {
                    showCategoryList(categories);
                }
            }
        });

        initParentCodeVM();


        // These are the same keys that goCategoryList writes, so this screen can open itself for a
        // nested category.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            detailUrl = bundle.getString("detailUrl");
            tvTitle.setText(title);
        }

        // Clears any existing rows before a fresh load.
        if (llContent != null) {
            llContent.removeAllViews();
        }

        // Loading is shown only when a request is actually sent, because only the observer above
        // hides it.
        if (detailUrl != null && detailUrl.length() != 0) {
            showLoading();
            homeViewModel.getCategoryList(detailUrl);
        }
    }

    private void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);

        // Only a "SUCCESS" result opens the restricted list, and only if goAdultCategory stored a
        // target first; any other result clears isPass and shows the server message as a toast.
        parentCodeViewModel.getCheckParentCode().observe(this, result -> {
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
    public void onDestroy() {
        super.onDestroy();
        if (listViews != null) {
            listViews = null;
        }
    }

    /**
     * Runs in two passes: the first inflates and attaches a row for each item with a non-empty
     * detail URL, and the second starts that row's load. Both passes skip the same items, so row
     * stays in step with listViews. For items [A(category), B(no URL), C(program)], row 0 is A's
     * sub-category row and row 1 is C's program row. Any exception stops the remaining rows and is
     * only printed.
     */
    private void showCategoryList(List<CategoryItemEntity> items) {
        try {

            //创建虚拟布局
            for (int i = 0; i < items.size(); i++) {
                CategoryItemEntity item = items.get(i);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    String pClassify = item.getProgramClassify();
                    View v;
                    // A case-insensitive "category" classification gets the sub-category row
                    // layout; anything else, including null, gets the program row layout.
                    if (pClassify != null && pClassify.equalsIgnoreCase("category")) {
                        v = mInflater.inflate(R.layout.item_sub_category, null);
                    } else {
                        v = mInflater.inflate(R.layout.item_home_category, null);
                    }
                    llContent.addView(v);

                    listViews.add(v);
                }
            }

            //加载数据
            int row = 0;
            for (int i = 0; i < items.size(); i++) {
                CategoryItemEntity item = items.get(i);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) {
                        continue;
                    }
                    String pClassify = item.getProgramClassify();

                    if (pClassify != null && pClassify.equalsIgnoreCase("category")) {
                        // row++ takes views in the same order that the first pass added them.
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
     * Fetches the sub-category list for one row and fills its horizontal grid with tabs; an empty
     * list hides the whole row, while a null body or a failure leaves the row as it was inflated.
     */
    private void loadSubCategories(View parent, String detailUrl) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryList(detailUrl)
                .enqueue(new RetrofitCallback<CategoryListEntity>() {
                    @Override
                    public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {

                        try {
                            // All view work is posted to the UI thread, so it does not rely on the
                            // thread the callback runs on.
                            runOnUiThread(() -> {
                                CategoryListEntity categoryListEntity = response.body();
                                if (categoryListEntity != null) {
                                    List<CategoryItemEntity> categories = categoryListEntity.getList();
                                    // Both null and zero-size lists fall through to hiding the
                                    // row.
                                    if (categories != null && categories.size() > 0) {
                                        final HorizontalGridView rvCategory = parent.findViewById(R.id.rvCategory);
                                        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(CategoryListActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                        rvCategory.setLayoutManager(layoutManager);

                                        CategoryListAdapter mAdapter = new CategoryListAdapter(R.layout.item_landing_sub_tab);
                                        // Tab clicks route by classification. "category" opens
                                        // another CategoryListActivity, or, when restricted, the
                                        // warning flow after a login check. "mixProgramList" opens
                                        // the grid screen. Any other value, or null, does nothing.
                                        mAdapter.setOnItemClick(item -> {
                                            if (item != null) {
                                                String pClassify = item.getProgramClassify();
                                                String title = item.getTitle();
                                                String detailUrl = item.getDetailURL();
                                                if (pClassify != null) {
                                                    if (pClassify.equalsIgnoreCase("category")) {
                                                        if (isR18(item.getRestriction())) {
                                                            if (UserPaper.isLogged()) {
                                                                goAdultCategory(title, item.getWarning(), detailUrl);
                                                            } else {
                                                                postEvent(new NeedLoginEvent());
                                                            }
                                                        } else {
                                                            goCategoryList(title, detailUrl);
                                                        }
                                                    } else if (pClassify.equalsIgnoreCase("mixProgramList")) {
                                                        goCategoryGrid(title, detailUrl);
                                                    }
                                                }
                                            }
                                        });
                                        rvCategory.setAdapter(mAdapter);
                                        mAdapter.setNewData(categories);
                                    } else {
                                        parent.setVisibility(View.GONE);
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
     * Fetches the programs for one row, sets the row title from the parent item and fills the grid
     * through a leanback presenter; a null list leaves the row untitled and empty, and a failure
     * is only logged.
     */
    private void loadPrograms(View parent, CategoryItemEntity parentTag) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProgramList(parentTag.getDetailURL())
                .enqueue(new RetrofitCallback<ProgramListEntity>() {
                    @Override
                    public void onSuccess(Call<ProgramListEntity> call, Response<ProgramListEntity> response) {
                        try {
                            runOnUiThread(() -> {
                                ProgramListEntity programListEntity = response.body();
                                if (programListEntity != null) {
                                    List<ProgramItemEntity> items = programListEntity.getList();

                                    if (items != null) {

                                        TextView tvCategoryTitle = parent.findViewById(R.id.tvCategoryTitle);
                                        tvCategoryTitle.setText(parentTag.getTitle());

                                        final HorizontalGridView rvCategory = parent.findViewById(R.id.rvCategory);
                                        ProgramListPresenter presenter = new ProgramListPresenter();

                                        // The restriction, title and warning come from the parent
                                        // row item, not from the clicked program, so every poster
                                        // in a restricted row goes through the same gate. Only
                                        // entries classified as "category" open a list; all others
                                        // open a detail screen.
                                        presenter.setOnItemClick(tag -> {
                                            String programClassify = tag.getProgramClassify();
                                            String detailUrl = tag.getDetailURL();
                                            if (isR18(parentTag.getRestriction())) {
                                                if (programClassify != null && programClassify.equalsIgnoreCase("category")) {
                                                    if (UserPaper.isLogged()) {
                                                        goAdultCategory(parentTag.getTitle(), parentTag.getWarning(), detailUrl);
                                                    } else {
                                                        postEvent(new NeedLoginEvent());
                                                    }
                                                } else {
                                                    goDetail(detailUrl);
                                                }
                                            } else {
                                                if (programClassify != null && programClassify.equalsIgnoreCase("category")) {
                                                    goCategoryList(parentTag.getTitle(), detailUrl);
                                                } else {
                                                    goDetail(detailUrl);
                                                }
                                            }
                                        });

                                        ArrayObjectAdapter itemsAdapter = new ArrayObjectAdapter(presenter);
                                        rvCategory.setAdapter(new ItemBridgeAdapter(itemsAdapter));
                                        // Items are added one at a time after the
                                        // ArrayObjectAdapter is attached to the grid, and each add
                                        // notifies the bridge adapter.
                                        for (int ind = 0; ind < items.size(); ind++) {
                                            itemsAdapter.add(items.get(ind));
                                        }
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramListEntity> call, Throwable t) {
                        Log.e(TAG, "------>" + t.getMessage());
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    /**
     * Returns true only for a non-empty restriction equal to "III" ignoring case; null and empty
     * give false.
     */
    private boolean isR18(String restriction) {
        return !CommonUtils.isNullOrEmpty(restriction) && restriction.equalsIgnoreCase("III");
    }

    /**
     * Stores the target first because the parent code result arrives later, through the observer
     * set up in initParentCodeVM. Dims the window to 0.5 alpha while the warning popup shows, and
     * both buttons restore it to 1.
     */
    private void goAdultCategory(String title, String warning, String detailUrl) {
        categoryTitle = title;
        categoryDetailUrl = detailUrl;

        UIHelper.changeWindowsAlpha(this, 1f, 0.5f, 300);
        DialogPopup pop = new DialogPopup(this, warning);

        pop.enableAnimation = false;

        pop.showCenterPopupWindow();

        pop.setMessageGravity(Gravity.START);
        pop.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                UIHelper.changeWindowsAlpha(CategoryListActivity.this, 1f, 1f, 300);
                // Login is checked again at confirm time, because the state may have changed while
                // the popup was open.
                if (UserPaper.isLogged()) {

                    if (isPass) {
                        goAdultCategoryList(categoryTitle, categoryDetailUrl);
                    } else {
                        showParentCodeEnterDialog();
                    }
                } else {
                    postEvent(new NeedLoginEvent());
                }
            }

            @Override
            public void onCancel() {
                UIHelper.changeWindowsAlpha(CategoryListActivity.this, 1f, 1f, 300);
            }
        });
    }

    /**
     * The dialog closes as soon as a code is entered; with no current profile, nothing is sent and
     * the flow ends silently.
     */
    private void showParentCodeEnterDialog() {
        final ParentCodeDialog dialog = new ParentCodeDialog(this);
        dialog.setOnInputListener(parentCode -> {
            dialog.dismiss();

            ProfileListEntity.Profile profile = UserPaper.getCurProfile();
            if (profile != null) {
                parentCodeViewModel.checkParentCode(this, profile.profileId, parentCode);
            }
        });
    }

    private void goAdultCategoryList(String title, String detailUrl) {
        Intent it = new Intent(this, AdultCategoryListActivity.class);
        it.putExtra("title", title);
        it.putExtra("detailUrl", detailUrl);
        startActivity(it);
    }

    private void goCategoryList(String title, String detailUrl) {
        Intent it = new Intent(this, CategoryListActivity.class);
        it.putExtra("title", title);
        it.putExtra("detailUrl", detailUrl);
        startActivity(it);
    }

    private void goCategoryGrid(String title, String detailUrl) {
        Intent it = new Intent(this, CategoryGridActivity.class);
        it.putExtra("title", title);
        it.putExtra("detailUrl", detailUrl);
        startActivity(it);
    }

    /**
     * Ignores null and empty URLs. CommonUtils.isSeasonDetail picks SeasonDetailActivity,
     * otherwise MovieDetailActivity is opened, and the URL is the only extra passed.
     */
    private void goDetail(String detailUrl) {
        try {
            Log.e(TAG, "------>detailUrl = " + detailUrl);
            if (detailUrl != null) {
                if (detailUrl.length() > 0) {
                    Intent it;
                    if (!CommonUtils.isSeasonDetail(detailUrl)) {
                        it = new Intent(this, MovieDetailActivity.class);
                    } else {
                        it = new Intent(this, SeasonDetailActivity.class);
                    }
                    it.putExtra("detailUrl", detailUrl);
                    startActivity(it);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

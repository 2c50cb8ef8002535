/*
 * Shows a category screen that is opened with a title and a detailUrl in its extras and builds one
 * row per entry of the category list fetched for that URL. onCreate registers a LiveData observer
 * on HomeViewModel, then starts the fetch, and the observer passes the result to showCategoryList.
 * That method inflates the rows into llContent and records them in listViews, then starts one
 * network request per row: loadSubCategories for entries classified "category" and loadPrograms
 * for the rest. Each callback fills its own row on the UI thread, and clicks in a row open another
 * instance of this screen, CategoryGridActivity or a detail screen.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.CategoryListAdapter;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.entity.json.ProgramListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.WrapContentLinearLayoutManager;
import com.dravara.android.tv.ui.viewmodel.HomeViewModel;
import com.dravara.android.tv.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdultCategoryListActivity extends BaseLoadingActivity {
    private static final String TAG = AdultCategoryListActivity.class.getCanonicalName();
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Supplies the category list through getMCategoryList, which is observed in onCreate, and
     * loads it through getCategoryList.
     */
    private HomeViewModel homeViewModel;
    private LayoutInflater mInflater;
    private String title = "", detailUrl = "";
    /**
     * Rows in the order they were added to llContent, so the second pass of showCategoryList can
     * find each item's row by index.
     */
    private List<View> listViews = new ArrayList<>();

    /**
     * Left empty, so cancelling the loading indicator does not close this screen.
     */
    @Override
    public void onLoadingCancel() {
    }

    @Override
    public int setContentView() {
        return R.layout.activity_adult_category_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The observer is registered before the request is started, and it hides the loading
        // indicator on every result, including a null one; rows are built only when both the
        // entity and its list are non-null.
        homeViewModel.getMCategoryList().observe(this, categoryListEntity -> {
            hideLoading();
            if (categoryListEntity != null) {
                List<CategoryItemEntity> categories = categoryListEntity.getList();
                if (categories != null)
                    showCategoryList(categories);
            }

        });
        // Without extras, detailUrl stays the empty string, so no request is made and the screen
        // stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // getString can return null when the key is absent, which is why the check below
            // covers null as well as empty.
            detailUrl = bundle.getString("detailUrl");
            tvTitle.setText(title);
        }

        // Clears any views left in the content container before rows are added for this result.
        if (llContent != null)
            llContent.removeAllViews();

        if (detailUrl != null && detailUrl.length() != 0) {
            showLoading();
            homeViewModel.getCategoryList(detailUrl);
        }
    }

    /**
     * Builds the rows in two passes: the first inflates and attaches all the rows, and the second
     * starts one request per row. For the items [A: category with a URL, B: no URL, C: program
     * with a URL], rows 0 and 1 are created, then A loads sub-categories into row 0 and C loads
     * programs into row 1.
     */
    private void showCategoryList(List<CategoryItemEntity> categories) {
        try {
            for (int i = 0; i < categories.size(); i++) {
                CategoryItemEntity item = categories.get(i);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    // An item without a detail URL is skipped and gets no row.
                    if (detailUrl == null || detailUrl.isEmpty()) continue;

                    String type = item.getProgramClassify();

                    View itemView;
                    // The "category" match ignores case, so "Category" also gets the sub-category
                    // layout; any other value, or null, gets the program-row layout.
                    if (type != null && type.equalsIgnoreCase("category"))
                        itemView = mInflater.inflate(R.layout.item_sub_category, null);
                    else itemView = mInflater.inflate(R.layout.item_home_category, null);
                    llContent.addView(itemView);
                    listViews.add(itemView);
                }
            }

            // Second pass over the same list with the same skip rules, so each item is paired with
            // the row that was built for it; row counts only the items that got one.
            int row = 0;
            for (int i = 0; i < categories.size(); i++) {
                CategoryItemEntity item = categories.get(i);
                if (item != null) {
                    String detailUrl = item.getDetailURL();
                    if (detailUrl == null || detailUrl.isEmpty()) continue;

                    String type = item.getProgramClassify();
                    if (type != null && type.equalsIgnoreCase("category"))
                        loadSubCategories(listViews.get(row++), detailUrl);
                    else
                        loadPrograms(listViews.get(row++), detailUrl, item.getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the program list at detailUrl asynchronously and, on success, fills the row's
     * HorizontalGridView with ProgramListPresenter cards. The row's title is set only when the
     * response has a list, so a failed or empty response leaves the inflated row without a title.
     */
    private void loadPrograms(View itemView, String detailUrl, String title) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getProgramList(detailUrl).enqueue(new RetrofitCallback<ProgramListEntity>() {
            @Override
            public void onSuccess(Call<ProgramListEntity> call, Response<ProgramListEntity> response) {
                try {
                    // The Retrofit callback may run off the main thread, so all view work is
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        ProgramListEntity entity = response.body();
                        if (entity != null) {
                            List<ProgramItemEntity> programes = entity.getList();
                            if (programes != null) {
                                TextView tvProgrameTitle = itemView.findViewById(R.id.tvCategoryTitle);
                                tvProgrameTitle.setText(title);
                                HorizontalGridView rvProgrames = itemView.findViewById(R.id.rvCategory);
                                ProgramListPresenter presenter = new ProgramListPresenter();
                                // A clicked program classified "category" (in any case) opens
                                // another instance of this screen for its URL; anything else goes
                                // to goDetail.
                                presenter.setOnItemClick((item -> {
                                    String type = item.getProgramClassify();
                                    if (type != null && type.equalsIgnoreCase("category"))
                                        goAdultCategoryList(item.getTitle(), item.getDetailURL());
                                    else goDetail(item);
                                }));
                                // Adapter chain: the ArrayObjectAdapter holds the items, and
                                // ItemBridgeAdapter exposes them to the RecyclerView-based grid.
                                // Items are added after the adapter is attached, and each add
                                // notifies the grid.
                                ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(presenter);
                                ItemBridgeAdapter adapter = new ItemBridgeAdapter(mAdapter);
                                rvProgrames.setAdapter(adapter);
                                for (int i = 0; i < programes.size(); i++) {
                                    ProgramItemEntity item = programes.get(i);
                                    mAdapter.add(item);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ProgramListEntity> call, Throwable t) {
                // A failed request is only logged, and the row stays as inflated.
                Log.e(TAG, "------>" + t.getMessage());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Fetches a sub-category list at detailUrl and shows it as a horizontal tab strip in the row.
     * A body with an empty or null list hides the whole row, while a null body or a failed request
     * leaves the row visible but unfilled.
     */
    private void loadSubCategories(View itemView, String detailUrl) {
        HMVRetrofitHelper.getInstance().getRetrofitServer().getCategoryList(detailUrl).enqueue(new RetrofitCallback<CategoryListEntity>() {
            @Override
            public void onSuccess(Call<CategoryListEntity> call, Response<CategoryListEntity> response) {
                try {
                    runOnUiThread(() -> {
                        CategoryListEntity entity = response.body();
                        if (entity != null) {
                            List<CategoryItemEntity> categories = entity.getList();
                            if (categories != null && categories.size() > 0) {
                                HorizontalGridView rvCategory = itemView.findViewById(R.id.rvCategory);
                                rvCategory.setLayoutManager(new WrapContentLinearLayoutManager(AdultCategoryListActivity.this, RecyclerView.HORIZONTAL, false));
                                CategoryListAdapter categoryAdapter = new CategoryListAdapter(R.layout.item_landing_sub_tab);
                                // Only two classifications navigate: "category" opens this screen
                                // again and "mixProgramList" opens the grid screen, both matched
                                // without regard to case. A null or any other classify does
                                // nothing when clicked.
                                categoryAdapter.setOnItemClick((item -> {
                                    if (item != null) {
                                        String classify = item.getProgramClassify();
                                        String title = item.getTitle();
                                        String detailUrl = item.getDetailURL();
                                        if (classify != null) {
                                            if (classify.equalsIgnoreCase("category"))
                                                goAdultCategoryList(title, detailUrl);
                                            else if (classify.equalsIgnoreCase("mixProgramList"))
                                                goCategoryGrid(title, detailUrl);
                                        }
                                    }
                                }));
                                rvCategory.setAdapter(categoryAdapter);
                                categoryAdapter.setNewData(categories);
                            } else {
                                itemView.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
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

    private void goCategoryGrid(String title, String detailUrl) {
        Intent intent = new Intent(this, CategoryGridActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);

    }

    private void goAdultCategoryList(String title, String detailUrl) {
        Intent intent = new Intent(this, AdultCategoryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }

    /**
     * Opens the detail screen for a program. CommonUtils.isSeasonDetail decides from the URL
     * between the season screen and the movie screen, and a null or empty URL opens nothing.
     */
    private void goDetail(ProgramItemEntity item) {
        try {
            String title = item.getTitle();
            String detailUrl = item.getDetailURL();

            Log.e(TAG, "------> title = " + title);
            Log.e(TAG, "------>detailUrl = " + detailUrl);

            if (detailUrl != null && detailUrl.length() > 0) {
                Intent intent;
                if (!CommonUtils.isSeasonDetail(detailUrl))
                    intent = new Intent(this, MovieDetailActivity.class);
                else
                    intent = new Intent(this, SeasonDetailActivity.class);
                intent.putExtra("detailUrl", detailUrl);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the row views when the activity is destroyed.
        if (listViews != null) listViews = null;
    }
}

/*
 * Lets a logged-in user type a keyword, run a search through ProgramViewModel, show the results in
 * a grid and open a movie or season detail screen for the chosen item. onCreateView binds the
 * views, observes the view model's search list and attaches the adapter to the shared listData,
 * which the click handler also indexes. A search starts from the keyboard's search or Enter
 * action, or from the search button, both through onSearch; the observer then passes the results
 * to showResultData. With no logged-in user, a login event is posted and no keyboard search action
 * is attached.
 */
package com.dravara.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.SearchListAdapter;
import com.dravara.android.tv.entity.json.SearchItemEntity;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.dravara.android.tv.ui.view.WrapContentGridLayoutManager;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.util.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    private final String TAG = SearchFragment.class.getCanonicalName();

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.rv_search)
    TvRecyclerView rvSearch;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    private SearchListAdapter adapter;
    private Unbinder unbinder;
    private ProgramViewModel programViewModel;


    /**
     * One list instance for the fragment's life, handed to the adapter and refilled in place, so
     * adapter positions match indices in this list.
     */
    private List<SearchItemEntity> listData = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        UIHelper.setFocusAnimation(1.03f, etKeyword);

        // Scoped to this fragment, so the same view model and its search list survive view
        // recreation.
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        // Observed with the view lifecycle owner so updates stop once onDestroyView clears the
        // bound views; a null entity or null program list is ignored, leaving the earlier results
        // on screen.
        programViewModel.getMSearchList().observe(getViewLifecycleOwner(), entity -> {
            if (entity != null) {
                List<SearchItemEntity> list = entity.getProgramList();
                if (list != null) {
                    showResultData(list);
                }
            }
        });

        adapter = new SearchListAdapter(listData);
        adapter.setOnItemClickListener(onItemClickListener);

        rvSearch.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 8));
        rvSearch.setAdapter(adapter);
        if (!UserPaper.isLogged()) {
            postEvent(new NeedLoginEvent());
        } else {
            etKeyword.setOnEditorActionListener((v, actionId, event) -> {
                // The event is null for plain IME actions, hence the check; && binds tighter, so
                // this reads "search action, or a non-null Enter key event".
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    UIHelper.hideKeyboard(getActivity(), etKeyword);
                    onSearch();
                    // Returning true consumes the action so the field does not also handle Enter
                    // itself.
                    return true;
                }
                return false;
            });
            // Posted so the keyboard request runs after the current pass, once the field is
            // attached and laid out.
            etKeyword.post(() -> UIHelper.showKeyboard(etKeyword));
        }

        return view;
    }

    /**
     * The position indexes listData directly because the adapter shows that same list; "movie"
     * opens MovieDetailActivity, "tv" opens SeasonDetailActivity, any other classify value does
     * nothing, and the detail URL travels under the "detailUrl" extra.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {

        SearchItemEntity entity = listData.get(position);
        if (entity != null) {
            String detailUrl = entity.getDetailURL();
            String programClassify = entity.getProgramClassify();
            Log.e(TAG, "------>detailUrl = " + detailUrl);
            Log.e(TAG, "------>programClassify = " + programClassify);
            if ("movie".equals(programClassify)) {
                Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
                intent.putExtra("detailUrl", detailUrl);
                startActivity(intent);
            } else if ("tv".equals(programClassify)) {
                Intent intent = new Intent(getActivity(), SeasonDetailActivity.class);
                intent.putExtra("detailUrl", detailUrl);
                startActivity(intent);
            }
        }
    };

    /**
     * Replaces the shown results with the new list; an empty list leaves the grid empty and makes
     * the no-result text visible.
     */
    private void showResultData(List<SearchItemEntity> list) {
        hideLoading();
        listData.clear();
        listData.addAll(list);
        adapter.setNewData(listData);

        if (listData.size() > 0) {
            tvNoResult.setVisibility(View.GONE);
        } else {
            tvNoResult.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, since the fragment can outlive its view.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_search)
    public void onSearch() {
        String keyword = etKeyword.getText().toString().trim();
        // The text is trimmed first, so "   " becomes "" and only shows the hint toast without
        // starting a search.
        if (keyword.equals("")) {
            postEvent(new ShowToastEvent(R.string.keyword_hint));
            return;
        }
        showLoading();
        programViewModel.onSearch(keyword, 1, 400);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops so it does not stay open over whatever comes
        // next.
        UIHelper.hideKeyboard(getActivity(), etKeyword);
    }
}

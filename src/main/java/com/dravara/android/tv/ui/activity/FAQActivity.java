/*
 * Shows help questions read from a JSON asset and, as focus moves through the list, renders the
 * focused entry's HTML in a description pane. onCreate first builds the list and adapter in init,
 * then parses the asset with Gson and fills the list. The adapter reports focus back through
 * onFocus, which reads the same list by position.
 */
package com.dravara.android.tv.ui.activity;

import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.FAQAdapter;
import com.dravara.android.tv.entity.json.FAQEntity;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.dravara.android.tv.util.FileUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseActivity implements FAQAdapter.PositionFocusListener
{
    /**
     * Backs both the adapter and onFocus, so a position reported by the adapter indexes this list.
     */
    private List<FAQEntity.HelpListBean> itemBeanList;
    private FAQAdapter faqAdapter;

    @BindView(R.id.tv_top)
    TextView tvTopTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_message)
    TvRecyclerView rvMessage;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        init();

        // The asset name comes from a string resource; a null result leaves the list empty.
        String json = FileUtil.getAssetsString(this,getString(R.string.url_help_center));

        if (json != null)
        {
            FAQEntity faqEntity = new Gson().fromJson(json,FAQEntity.class);
            if (faqEntity.getHelpList() != null)   // 加载本地常见问题帮助
            {
                itemBeanList.addAll(faqEntity.getHelpList());
            }
            // Also called when the help list is null, in which case the list stays empty.
            faqAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentView()
    {
        return R.layout.activity_message_list;
    }

    /**
     * Must run before the asset load, because it creates the list and adapter that onCreate then
     * fills.
     */
    private void init()
    {
        tvTopTitle.setText(R.string.faq);

        itemBeanList = new ArrayList<>();

        faqAdapter = new FAQAdapter(itemBeanList);
        faqAdapter.setPositionFocusListener(this);

        rvMessage.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvMessage.setFocusOutAble(false);
        rvMessage.isListMode(true);
        rvMessage.setAdapter(faqAdapter);
    }

    @Override
    public void onFocus(int position)
    {
        // API 24 and later use the flags overload; older versions use the single-argument
        // fromHtml.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            tvDescription.setText(
                    Html.fromHtml(itemBeanList.get(position).getContent(),Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            tvDescription.setText(Html.fromHtml(itemBeanList.get(position).getContent()));
        }
    }
}

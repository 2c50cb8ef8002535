/*
 * Adapter built on the BaseQuickAdapter library that shows each help entry's title in an
 * item_message_list row and reports the layout position of whichever title gains focus to an
 * optional PositionFocusListener.
 */
package com.dravara.android.tv.adapter;

import androidx.annotation.Nullable;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.FAQEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FAQAdapter extends BaseQuickAdapter<FAQEntity.HelpListBean, BaseViewHolder> {

    public FAQAdapter(@Nullable List<FAQEntity.HelpListBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FAQEntity.HelpListBean item) {
        // The position is read when focus arrives, not when the row is bound, so it reflects where
        // the row sits at that moment; focus loss and a missing listener are both ignored.
        helper.getView(R.id.tv_title).setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus && focusListener != null) focusListener.onFocus(helper.getLayoutPosition());
        });
        helper.setText(R.id.tv_title, item.getTitle());
    }

    private PositionFocusListener focusListener;
    public void setPositionFocusListener(PositionFocusListener focusListener){
        this.focusListener = focusListener;
    }

    public interface PositionFocusListener{
        void onFocus(int position);
    }
}

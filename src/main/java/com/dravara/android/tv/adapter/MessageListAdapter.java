/*
 * Shows message titles in the fixed item_message_list layout. Whenever a title view gains focus,
 * it reports that row's position to the PositionFocusListener. Losing focus reports nothing.
 */
package com.dravara.android.tv.adapter;

import android.view.View;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.xml.MessageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.Messages, BaseViewHolder> {

    public interface PositionFocusListener{

        void onFocus(int pos);

    }

    private PositionFocusListener focusListener;

    public MessageListAdapter(List<MessageListBean.Messages> data) {
        // The row layout is fixed here, so callers supply only the data list.
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListBean.Messages messages) {
        View tvTitle = holder.getView(R.id.tv_title);

        // Only a gain of focus is forwarded, and the position is read when focus arrives.
        tvTitle.setOnFocusChangeListener((view, b) -> {

            if (b){

                if (focusListener!=null){

                    focusListener.onFocus(holder.getLayoutPosition());
                }
            }

        });

        holder.setText(R.id.tv_title, messages.getTitle());

    }

    public void setPositionFocusListener(PositionFocusListener focusListener) {
        this.focusListener = focusListener;
    }
}

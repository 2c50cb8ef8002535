/*
 * Leanback presenter for CategoryItemEntity sub-tabs: it inflates item_sub_tab, shows the entity's
 * title, and passes the clicked entity to one optional SubTabItemClick listener. Items of any
 * other type are left without text or a click handler.
 */
package com.dravara.android.tv.adapter;

import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CategoryItemEntity;

public class SubTabPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_tab, parent, false);
        return new ViewHolder(rootlayout);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof CategoryItemEntity){
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tvTitle.setText(((CategoryItemEntity) item).getTitle());
            // The handler captures the item bound at this call, so a click reports the entity most
            // recently bound to this view; the listener is looked up at click time, so one set
            // after binding still receives it.
            holder.tvTitle.setOnClickListener(v -> {
                if(subTabItemClick != null){
                    subTabItemClick.setOnSubTabItemClick((CategoryItemEntity) item);
                }
            });
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    static class ViewHolder extends Presenter.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_sub_tab);
        }
    }

    /**
     * Public and nullable; while it is null, clicks on sub-tabs do nothing.
     */
    public SubTabItemClick subTabItemClick;
    public void setSubTabItemClick(SubTabItemClick subTabItemClick) {this.subTabItemClick = subTabItemClick;}
    public interface SubTabItemClick{
        void setOnSubTabItemClick(CategoryItemEntity bean);
    }
}

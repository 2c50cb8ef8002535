/*
 * Lists audio tracks as rows that show a name and a selection tick. Each row's name comes from the
 * format's own label when it has one, and otherwise from ExoPlayer's DefaultTrackNameProvider. The
 * tick is driven by the override list supplied through setSelectedList, of which only the first
 * entry is read. A tap on the name reports the row's current position and its TrackInfo to the
 * OnItemClick listener, if one is set.
 */
package com.dravara.android.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.TrackInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<TrackInfo, BaseViewHolder> {

    public interface OnItemClick {
        void onItemClick(int pos, TrackInfo trackInfo);
    }

    public OnItemClick onItemClick;

    /**
     * Only element 0 is read in convert; a null or empty list leaves every tick hidden.
     */
    private List<DefaultTrackSelector.SelectionOverride> overrides=new ArrayList<>();


    public AudioAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Keeps the caller's list reference and rebinds every visible row so the ticks follow the new
     * selection.
     */
    public void setSelectedList(List<DefaultTrackSelector.SelectionOverride> overrides){

        this.overrides=overrides;
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder holder, TrackInfo info) {
        ImageView iv_tick = holder.getView(R.id.iv_tick);
        TextView tv_name = holder.getView(R.id.tv_name);
        // 获取多语言的格式化数据
        TrackNameProvider trackNameProvider = new DefaultTrackNameProvider(tv_name.getContext().getResources());
        // 优先级：用户配置的字符串，格式化后的字符串
        if (info.format.label != null && !info.format.label.isEmpty()) {
            tv_name.setText(info.format.label);
        } else {
            tv_name.setText(trackNameProvider.getTrackName(info.format));
        }

        // 判断所选轨道组
        boolean selected = false;
        if (overrides!=null && overrides.size()>0){

            // Matching is by group only: if the first override has groupIndex 2, every row whose
            // info.groupIndex is 2 gets a tick, even when several tracks share that group.
            DefaultTrackSelector.SelectionOverride selectionOverride = overrides.get(0);
            if (selectionOverride!=null && selectionOverride.groupIndex==info.groupIndex){

                selected = true;
            }
        }

        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or not
        // a row is ticked.
        iv_tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        tv_name.setOnClickListener(v -> {
            Logger.e("------>配音列表点击了 = "+trackNameProvider.getTrackName(info.format));
            if (onItemClick!=null){

                // The position is read at click time, so it reflects any reordering since the row
                // was bound.
                onItemClick.onItemClick(holder.getLayoutPosition(), info);
            }
        });

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

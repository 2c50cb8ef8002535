/*
 * Shows episode rows whose label is the R.string.episode resource formatted with the episode
 * number. A click reports the row's current layout position and its DramaItem to the
 * EpisodeItemClick listener, if one is set.
 */
package com.dravara.android.tv.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EpisodeListAdapter extends BaseQuickAdapter<SeasonDetailEntity.DramaItem, BaseViewHolder> {

    public interface EpisodeItemClick{
        void setOnEpisodeItemClick(int pos,SeasonDetailEntity.DramaItem dramaItem);
    }

    public EpisodeItemClick episodeItemClick;

    public EpisodeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeasonDetailEntity.DramaItem dramaItem) {
        LinearLayout ll_episode = holder.getView(R.id.ll_episode);

        final TextView num_tv = holder.getView(R.id.tv_episode);

        // mContext is the field inherited from BaseQuickAdapter, and episode 3 is passed as the
        // string "3" into the format.
        num_tv.setText(mContext.getString(R.string.episode,String.valueOf(dramaItem.episode)));

        //设置点击监听
        ll_episode.setOnClickListener(v -> {
            if (episodeItemClick!=null){

                // The position is taken when the click happens, not when the row was bound.
                episodeItemClick.setOnEpisodeItemClick(holder.getLayoutPosition(),dramaItem);
            }
        });


    }

    public void setEpisodeItemClick(EpisodeItemClick episodeItemClick) {
        this.episodeItemClick = episodeItemClick;
    }
}

/*
 * Leanback presenter that inflates one episode row for each SeasonProgramBean, fills the row's
 * label from a string resource with the episode number, and hands clicks on the row to a single
 * listener set through setEpisodeItemClick. The click handler reads the listener field when the
 * click happens, not at bind time, so a listener set or replaced after rows are bound still
 * receives their clicks.
 */
package com.dravara.android.tv.adapter;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.xml.SeasonProgramBean;

public class EpisodeListPresenter extends Presenter {
    /**
     * Context used only to resolve the episode string resource in onBindViewHolder.
     */
    private Context mContext;
    public EpisodeListPresenter(Context context) {
        this.mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_list, parent, false);
        return new ViewHolder(rootlayout);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type get no text and no click handler.
        if(item instanceof SeasonProgramBean){
            ViewHolder holder = (ViewHolder) viewHolder;
            SeasonProgramBean bean = (SeasonProgramBean) item;
            // The episode number is passed to the format resource as text, so episode 3 becomes
            // the argument "3".
            holder.tv_episode.setText(mContext.getString(R.string.episode, String.valueOf(bean.getEpisode())));
            holder.ll_episode.setOnClickListener(v -> {
                // With no listener set, a click does nothing.
                if(episodeItemClick != null){
                    // The position comes from the bean itself, not from the row's place in the
                    // adapter.
                    episodeItemClick.setOnEpisodeItemClick(bean.getPosition(), bean);
                }
            });
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    static class ViewHolder extends Presenter.ViewHolder {
        LinearLayout ll_episode;
        TextView tv_episode;
        public ViewHolder(View v) {
            super(v);
            ll_episode = v.findViewById(R.id.ll_episode);
            tv_episode = v.findViewById(R.id.tv_episode);
        }
    }

    public EpisodeItemClick episodeItemClick;
    public void setEpisodeItemClick(EpisodeItemClick episodeItemClick) {this.episodeItemClick = episodeItemClick;}
    public interface EpisodeItemClick{
        void setOnEpisodeItemClick(int position, SeasonProgramBean bean);
    }
}

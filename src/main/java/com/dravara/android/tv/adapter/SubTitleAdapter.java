/*
 * Lists subtitle tracks to choose from, with row 0 meaning subtitles off, and marks the active
 * choice with a tick. The caller pushes state through setSelectedList and setIsDisable, and each
 * call redraws every row. convert reads that state to pick the ticked row, and clicks report the
 * row position and track to an optional OnItemClick.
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SubTitleAdapter extends BaseQuickAdapter<TrackInfo, BaseViewHolder> {

    /**
     * Holds the current selection overrides; only the first entry is checked when choosing the
     * ticked track, and a null or empty list means no track row is ticked.
     */
    private List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();
    /**
     * When true, subtitles are off: row 0 is ticked and no track row is.
     */
    private boolean isDisable = false;

    public SubTitleAdapter(int sublayout) {
        super(sublayout);
    }

    public void setSelectedList(List<DefaultTrackSelector.SelectionOverride> overrides) {
        this.overrides = overrides;
        notifyDataSetChanged();
    }

    public void setIsDisable(boolean isDisable) {
        this.isDisable = isDisable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TrackInfo item) {
        ImageView mIvTick = helper.getView(R.id.iv_tick);
        TextView mTvName = helper.getView(R.id.tv_name);
        TrackNameProvider trackNameProvider =
                new DefaultTrackNameProvider(mTvName.getContext().getResources());

        // the first item in list means "subtitle off"
        if (helper.getLayoutPosition() == 0) {
            mTvName.setText(mTvName.getResources().getString(R.string.subtitle_off));
            // The off row ignores its item's format and is ticked exactly when isDisable is true.
            if (isDisable)
                mIvTick.setVisibility(View.VISIBLE);
            else mIvTick.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise fetch name from provider
            if (item.format.label != null && !item.format.label.isEmpty())
                mTvName.setText(item.format.label);
            else
                mTvName.setText(trackNameProvider.getTrackName(item.format));
            // check if disabled
            if (!isDisable) {
                boolean select = false;
                // For example, an override with groupIndex 2 ticks the row whose track has
                // groupIndex 2 and no other row.
                if (overrides != null && overrides.size() > 0) {
                    DefaultTrackSelector.SelectionOverride override = overrides.get(0);
                    if (override != null && override.groupIndex == item.groupIndex)
                        select = true;
                }
                mIvTick.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
            } else
                mIvTick.setVisibility(View.INVISIBLE);
        }

        mTvName.setOnClickListener(view -> {
            // The position is read at click time, not bind time, so it gives the row's current
            // place.
            if (onItemClick != null) onItemClick.onItemClick(helper.getLayoutPosition(), item);
        });
    }

    /**
     * Callback for row clicks; position 0 means the off row was chosen.
     */
    public interface OnItemClick {
        void onItemClick(int position, TrackInfo track);
    }

    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}

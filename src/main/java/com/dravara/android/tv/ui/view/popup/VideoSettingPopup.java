/*
 * A TV popup for choosing a subtitle or audio track from the player's DefaultTrackSelector. The
 * constructor snapshots the selector's mapped track info and parameters, then builds two
 * horizontal lists: subtitles, with an "off" slot at position 0, and audio, each marked with the
 * overrides currently in effect. Picking "off" disables every text renderer on the selector
 * directly. Any other pick only updates the adapter's selection, closes the popup and passes the
 * TrackInfo to the registered callback, which must apply the switch itself. Focusing the subtitle
 * or audio header shows that header's list, and D-pad up on either header closes the popup.
 */
package com.dravara.android.tv.ui.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.AudioAdapter;
import com.dravara.android.tv.adapter.SubTitleAdapter;
import com.dravara.android.tv.entity.json.TrackInfo;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 字幕与音轨设置弹窗
 **/
public class VideoSettingPopup extends BasePopupWindow {
    private final String TAG = VideoSettingPopup.class.getCanonicalName();
    private Context mContext;
    private View view;
    private TextView tv_subTitle,tv_audio;
    private TvRecyclerView rv_audio, rv_subTitle;
    public OnSubtitleCallback onSubtitleCallback;
    public OnAudioCallback onAudioCallback;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters parameters;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private SubTitleAdapter subTitleAdapter;
    private AudioAdapter audioAdapter;

    /**
     * Filled from getSelectedSubtitleList with one entry per text renderer. An entry can be null
     * when that renderer has no override. A click replaces the contents with a single override.
     */
    private List<DefaultTrackSelector.SelectionOverride> subtitlesOverrides = new ArrayList<>();
    private List<DefaultTrackSelector.SelectionOverride> audioOverrides = new ArrayList<>();
    /**
     * Stays true when there is no track info or no text renderer. With several text renderers, the
     * last one's disabled flag wins.
     */
    private boolean subtitlesIsDisable = true;

    public VideoSettingPopup(Context mContext, DefaultTrackSelector trackSelector) {
        super(mContext);
        this.mContext = mContext;
        this.trackSelector = trackSelector;
        // A one-time snapshot that can be null before tracks are mapped. Selector changes made
        // after construction are not reflected here.
        this.mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        this.parameters = trackSelector.getParameters();
        initView();
        // Must run after initView, because it installs the view that initView inflates.
        setPopupWindow();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pupup_video_setting, null);
        tv_subTitle = view.findViewById(R.id.tv_subTitle);
        // Consumes only D-pad up to close the popup. Returning false for other keys leaves normal
        // focus movement to the lists working.
        tv_subTitle.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                this.dismiss();
                return true;
            }
            return false;
        });
        tv_audio = view.findViewById(R.id.tv_audio);
        tv_audio.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                this.dismiss();
                return true;
            }
            return false;
        });
        rv_subTitle = view.findViewById(R.id.rv_subTitle);
        rv_audio = view.findViewById(R.id.rv_audio);

        //字幕信息
        List<TrackInfo> subtitlesList = new ArrayList<>();
        List<TrackInfo> audioList = new ArrayList<>();
        // Without mapped audio or text tracks, both lists stay empty and no "off" slot is added.
        if (willHaveContent(trackSelector)) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    subtitlesIsDisable = parameters.getRendererDisabled(i);
                }
            }
            subtitlesOverrides = getSelectedSubtitleList(mappedTrackInfo, parameters);
            audioOverrides = getSelectedAudioList(mappedTrackInfo, parameters);
            subtitlesList = getSubtitlesList(mappedTrackInfo);
            audioList = getAudioList(mappedTrackInfo);
        }
        subTitleAdapter = new SubTitleAdapter(R.layout.item_subtitle);
        rv_subTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_subTitle.setFocusOutAble(true);
        rv_subTitle.setAdapter(subTitleAdapter);
        subTitleAdapter.setNewData(subtitlesList);
        subTitleAdapter.setSelectedList(subtitlesOverrides);
        Log.e(TAG, "----->字幕是否关闭: " + subtitlesIsDisable);
        subTitleAdapter.setIsDisable(subtitlesIsDisable);
        subTitleAdapter.setOnItemClick((position, info) -> {
            // Position 0 is the null placeholder from getSubtitlesList, so info is null here and
            // must not be read.
            if (position == 0) {
                subtitlesOverrides.clear();
                subTitleAdapter.setSelectedList(subtitlesOverrides);
                subTitleAdapter.setIsDisable(true);
                this.dismiss();
                // Clears overrides and disables each text renderer, then applies the result to the
                // selector at once. This is the only choice in the popup that changes the player
                // without a callback.
                DefaultTrackSelector.Parameters.Builder b = parameters.buildUpon();
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getRendererType(i) != C.TRACK_TYPE_TEXT) {
                        continue;
                    }
                    b.clearSelectionOverrides(i).setRendererDisabled(i, true);
                }
                trackSelector.setParameters(b);
            } else {
                // With no callback set, a subtitle click other than "off" does nothing at all, not
                // even a selection change.
                if (onSubtitleCallback != null) {
                    int groupIndex = info.groupIndex;
                    int trackIndex = info.trackIndex;
                    subtitlesOverrides.clear();
                    DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                    subtitlesOverrides.add(override);
                    subTitleAdapter.setSelectedList(subtitlesOverrides);
                    // Marks subtitles as on in the adapter only; re-enabling the text renderer is
                    // left to the callback.
                    subTitleAdapter.setIsDisable(false);
                    this.dismiss();
                    onSubtitleCallback.onSubtitleResult(info);
                }
            }
        });

        //音频信息
        audioAdapter = new AudioAdapter(R.layout.item_subtitle);
        rv_audio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_audio.setFocusOutAble(true);
        rv_audio.setAdapter(audioAdapter);
        audioAdapter.setNewData(audioList);
        audioAdapter.setSelectedList(audioOverrides);
        // Audio has no "off" slot, so every position is a real track. As with subtitles, nothing
        // happens when no callback is set.
        audioAdapter.setOnItemClick((position, info) -> {
            if (onAudioCallback != null) {
                int groupIndex = info.groupIndex;
                int trackIndex = info.trackIndex;
                audioOverrides.clear();
                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                audioOverrides.add(override);
                audioAdapter.setSelectedList(audioOverrides);
                this.dismiss();
                onAudioCallback.onAudioResult(info);
            }
        });

        // The two headers are wired in mirror image, so whichever header has focus decides which
        // single list is visible.
        tv_subTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                rv_subTitle.setVisibility(View.VISIBLE);
                rv_audio.setVisibility(View.GONE);
            }
        });
        tv_audio.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                rv_subTitle.setVisibility(View.GONE);
                rv_audio.setVisibility(View.VISIBLE);
            }
        });
        // Gives the subtitle header focus, which through its focus listener makes the subtitle
        // list the visible one.
        tv_subTitle.requestFocus();
    }

    /**
     * True only when track info exists and at least one audio or text renderer has a track group.
     * Null track info yields false instead of an exception.
     */
    public boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo != null && willHaveContent(mappedTrackInfo);
    }

    public boolean willHaveContent(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (showTabForRenderer(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renderers with no track groups are skipped, even when their type is audio or text.
     */
    private boolean showTabForRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        if (trackGroupArray.length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return isSupportedTrackType(trackType);
    }

    /**
     * Flattens every track of every text renderer into TrackInfo rows, then puts null in front as
     * the "off" row. Example: one text renderer with two groups of one track each gives [null,
     * (0,0), (1,0)], size 3. The null is added even when there are no text tracks.
     */
    public List<TrackInfo> getSubtitlesList(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        List<TrackInfo> subtitlesList = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int trackType = mappedTrackInfo.getRendererType(i);
            if (trackType == C.TRACK_TYPE_TEXT) {
                TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup trackGroup = groups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        subtitlesList.add(new TrackInfo(groupIndex, trackIndex, trackGroup.getFormat(trackIndex)));
                    }
                }
            }
        }
        subtitlesList.add(0, null);
        Logger.e("----->subtitle size = " + subtitlesList.size());
        return subtitlesList;
    }

    /**
     * Built like getSubtitlesList but with no leading null, so list positions match audio tracks
     * one to one.
     */
    private List<TrackInfo> getAudioList(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        List<TrackInfo> audio = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int trackType = mappedTrackInfo.getRendererType(i);
            if (trackType == C.TRACK_TYPE_AUDIO) {
                TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup trackGroup = groups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        audio.add(new TrackInfo(groupIndex, trackIndex, trackGroup.getFormat(trackIndex)));
                    }
                }
            }
        }
        Logger.e("----->audio size = " + audio.size());
        return audio;
    }

    /**
     * Returns one entry per audio renderer: its override for that renderer's groups, or null when
     * it has none.
     */
    private List<DefaultTrackSelector.SelectionOverride> getSelectedAudioList(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, DefaultTrackSelector.Parameters parameters) {
        List<DefaultTrackSelector.SelectionOverride> audioOverride = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int type = mappedTrackInfo.getRendererType(i);
            if (type == C.TRACK_TYPE_AUDIO) {
                audioOverride.add(parameters.getSelectionOverride(i, mappedTrackInfo.getTrackGroups(i)));
            }
        }
        Logger.e("----->audioOverrides size = " + audioOverride.size());
        return audioOverride;
    }

    private List<DefaultTrackSelector.SelectionOverride> getSelectedSubtitleList(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, DefaultTrackSelector.Parameters parameters) {
        List<DefaultTrackSelector.SelectionOverride> selectionOverrides = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int type = mappedTrackInfo.getRendererType(i);
            if (type == C.TRACK_TYPE_TEXT) {
                DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(i, mappedTrackInfo.getTrackGroups(i));
                selectionOverrides.add(selectionOverride);
            }
        }
        Logger.e("----->selectionOverrides size = " + selectionOverrides.size());
        return selectionOverrides;
    }

    /**
     * Only these two types get a list in this popup; video and other renderers are ignored.
     */
    private boolean isSupportedTrackType(int trackType) {
        return trackType == C.TRACK_TYPE_AUDIO
                || trackType == C.TRACK_TYPE_TEXT;
    }

    private void setPopupWindow() {
        this.setContentView(view);
        // Focusable lets D-pad keys reach the popup content. The transparent background together
        // with outside-touchable lets a touch outside the popup dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popwindow_anim);
    }

    /**
     * Receives the chosen subtitle track; the receiver is expected to apply it to the player.
     */
    public interface OnSubtitleCallback {
        void onSubtitleResult(TrackInfo trackInfo);
    }

    public void setOnSubtitleCallback(OnSubtitleCallback onSubtitleCallback) {
        this.onSubtitleCallback = onSubtitleCallback;
    }

    /**
     * Receives the chosen audio track; the receiver is expected to apply it to the player.
     */
    public interface OnAudioCallback {
        void onAudioResult(TrackInfo trackInfo);
    }

    public void setOnAudioCallback(OnAudioCallback onAudioCallback) {
        this.onAudioCallback = onAudioCallback;
    }
}

/*
 * Plays one video, or a run of series episodes, full screen with ExoPlayer and drives it from a TV
 * remote. onCreate reads the URL, episode timings and episode list from the launching Intent;
 * initializePlayer then builds the player with a resolution cap and, for logged-in non-trailer
 * viewing, fetches a bookmark whose result seeks and starts a heartbeat on mHandler that saves the
 * position at the end of each 15-tick cycle. For series, bufferingRunnable polls the position once
 * a second to show a skip-intro panel and an ending panel, whose countdown on timerHandler calls
 * playNextEpisode. The next episode's URL arrives through the PaymentViewModel observers (check,
 * optional payment, playback) and ends in play(), which swaps the media on the same player.
 */
package com.dravara.android.tv.ui.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CheckPlayEntity;
import com.dravara.android.tv.entity.json.PayPlayEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.entity.json.TrackInfo;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.OnSelectedListener;
import com.dravara.android.tv.ui.view.popup.VideoSettingPopup;
import com.dravara.android.tv.ui.viewmodel.PaymentViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.GetBookMarkViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.SetBookMarkViewModel;
import com.dravara.android.tv.util.CommonUtils;
import com.dravara.android.tv.util.SizeUtils;
import com.dravara.android.tv.util.VodTypeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerActivity extends BaseActivity {

    /**
     * Polling period in milliseconds for bufferingRunnable; its position checks therefore have
     * one-second granularity.
     */
    private static final int DELAY_TO_CHECK_BUFFER = 1000;

    private final String TAG = ExoPlayerActivity.class.getCanonicalName();

    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * URL of what is loaded now; play() overwrites it, so a player rebuilt in onResume loads the
     * latest episode rather than the one from the Intent.
     */
    private String videoUrl = "";
    private String title = "";
    private String programId;
    /**
     * Prefix that showPreView joins with "pre_N.jpg" to fetch thumbnail sprite sheets; empty or
     * null disables the thumbnails.
     */
    private String previewUrl;
    /**
     * Trailers start playing at once and never fetch or save a bookmark.
     */
    private boolean trailer;
    private int startShowPoint = 0;  //显示跳过简介的时间; 单位秒
    private int nextSentenceStartPlayTime = 0;  //切换集数后开始播放的时间; 单位秒
    /**
     * End of the intro in seconds: the skip-intro panel shows only before it, and skipping seeks
     * to it. A value of 0 keeps the panel from ever showing.
     */
    private int startPosition = 0;
    /**
     * Second at which the ending panel and its countdown start; 0 turns the ending panel off.
     */
    private int endPosition;
    private SetBookMarkViewModel setBookMarkViewModel;
    private GetBookMarkViewModel getBookMarkViewModel;
    private ProgramViewModel programViewModel;
    private PaymentViewModel paymentViewModel;

    /**
     * True when the Intent carries an episode list; only then do position polling and automatic
     * next-episode playback run.
     */
    private boolean isTV = false;
    /**
     * Stays empty for single titles, which makes the episode sent with bookmarks an empty string.
     */
    private List<SeasonDetailEntity.DramaItem> episodeList = new ArrayList<>();
    /**
     * Zero-based index into episodeList; playNextEpisode advances it before the new URL has been
     * fetched.
     */
    private int curEpisode;
    /**
     * Episode chosen by the last playNextEpisode call; play() reads its timings, and it is null
     * until the first switch.
     */
    private SeasonDetailEntity.DramaItem curProgramBean;

    /**
     * Seek step in seconds for the left and right keys.
     */
    private final int increment = 15;
    /**
     * Which panel button has focus: 1 is watch credits, 2 is next episode, 3 is skip intro. The
     * centre key and the countdown's end act on this value.
     */
    private int curFocusBtn = 2;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.rel_preview)
    RelativeLayout rel_preview;
    @BindView(R.id.ll_ending_container)
    LinearLayout llEndingContainer;
    @BindView(R.id.ll_next_episode)
    LinearLayout llNextEpisode;
    @BindView(R.id.ll_watch_credit)
    LinearLayout llWatchCredit;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_skip_introduction)
    LinearLayout llSkipIntroduction;
    @BindView(R.id.ll_start_container)
    LinearLayout llStartContainer;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.player_container)
    RelativeLayout playerContainer;

    private Handler bufferingHandler = new Handler();
    /**
     * Runs on the main thread once a second for series and toggles the panels from the playback
     * position. It reposts itself only while the current episode is not the last, so on the final
     * episode it runs once and stops.
     */
    private Runnable bufferingRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                int curPos = (int) (player.getCurrentPosition() / 1000);
                if (curEpisode < episodeList.size() - 1) {  //非最后一集
                    // With startShowPoint 5 and startPosition 90, the skip-intro panel is visible
                    // from 5 s through 89 s and takes focus 3; outside that range focus returns to
                    // 2.
                    if (curPos >= startShowPoint && curPos < startPosition) {
                        llStartContainer.setVisibility(View.VISIBLE);
                        curFocusBtn = 3;
                    } else {
                        llStartContainer.setVisibility(View.GONE);
                        curFocusBtn = 2;
                    }

                    if (endPosition > 0 && curPos >= endPosition) {
                        // recLen still at 6 means no countdown is running, so the countdown starts
                        // only once. Polling is then cancelled and stays off until play() posts it
                        // again for the next episode.
                        if (recLen == 6) {
                            llEndingContainer.setVisibility(View.VISIBLE);
                            Log.e(TAG, "------>开始倒计时");
                            // Sent at once rather than delayed, because the handler decrements
                            // before it displays; the first text shown is therefore 5.
                            Message message = new Message();
                            message.what = 1;
                            if (timerHandler != null)
                                timerHandler.sendMessage(message);
                            if (bufferingHandler != null) {
                                bufferingHandler.removeCallbacks(bufferingRunnable);
                            }
                            return;
                        }
                    }
                    bufferingHandler.postDelayed(bufferingRunnable, DELAY_TO_CHECK_BUFFER);
                }
            }
        }
    };
    /**
     * Besides counting down, the value 6 acts as the "idle" marker that bufferingRunnable and the
     * key handler restore after a countdown ends or is cancelled.
     */
    private int recLen = 6; //6秒钟倒计时

    /**
     * Drives the ending-panel countdown one message per second: from 6 it shows 5, 4, 3, 2, 1, and
     * on reaching 0 it resets to 6, hides the panel and moves to the next episode only if focus is
     * still on button 2. With focus on watch credits, the panel simply closes and playback
     * continues.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                recLen--;
                tvNext.setText(getString(R.string.next_episode_in, recLen + ""));
                if (recLen > 0) {
                    Message message = new Message();
                    message.what = 1;
                    if (timerHandler != null) {
                        timerHandler.sendMessageDelayed(message, 1000);
                    }
                } else {
                    if (timerHandler != null) timerHandler.removeMessages(1);
                    recLen = 6;
                    llEndingContainer.setVisibility(View.GONE);
                    if (curFocusBtn == 2) {
                        Log.e(TAG, "------>开始播放下一集");
                        playNextEpisode();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Observers are attached before the Intent is read, so they exist even when onCreate
        // returns early. Each observer is the second half of a request that playNextEpisode or the
        // pay popup starts.
        paymentViewModel.getMCheckPlay().observe(this, checkPlayEntity -> {
            Log.e(TAG, "------->Not AVOD CheckPlay");
            checkPlayResult(checkPlayEntity);
        });
        // Free-to-watch episodes skip the playback request: the redirect URL from the check is
        // played directly.
        paymentViewModel.getMCheckPlayAVOD().observe(this, getLinkEntity -> {
            Log.e(TAG, "------->AVOD CheckPlay");
            if (getLinkEntity != null) play(getLinkEntity.getRedirectURL());
        });
        paymentViewModel.getMPayPlay().observe(this, payPlayEntity -> payPlayResult(payPlayEntity));
        paymentViewModel.getMPlayback().observe(this, playbackEntity -> playbackResult(playbackEntity));

        Intent intent = getIntent();
        // Returning here leaves the track selector and player unbuilt.
        if (intent == null) {
            return;
        }
        videoUrl = intent.getStringExtra("videoUrl");
        title = intent.getStringExtra("title");
        programId = intent.getStringExtra("programId");
        trailer = intent.getBooleanExtra("trailer", false);
        previewUrl = intent.getStringExtra("previewUrl");
        // These extras arrive as decimal strings in seconds; parseInt throws on a non-numeric
        // value, and on a null one except for the two positions, which count it as 0.
        if (intent.hasExtra("startShowPoint"))
            startShowPoint = Integer.parseInt(intent.getStringExtra("startShowPoint"));
        if (intent.hasExtra("nextSentenceStartPlayTime"))
            nextSentenceStartPlayTime = Integer.parseInt(intent.getStringExtra("nextSentenceStartPlayTime"));
        if (intent.hasExtra("startPosition"))
            startPosition = seconds(intent.getStringExtra("startPosition"));
        if (intent.hasExtra("endPosition"))
            endPosition = seconds(intent.getStringExtra("endPosition"));

        // The episode extras are read only for series; for single titles the empty list from the
        // field initialiser is kept.
        isTV = intent.getBooleanExtra("isTV", false);
        if (isTV) {
            curEpisode = intent.getIntExtra("curEpisode", 0);
            episodeList = (List<SeasonDetailEntity.DramaItem>) intent.getSerializableExtra("episodeList");
        }

        // The selector must exist before initializePlayer, which reads its parameters, and it
        // outlives player rebuilds in onResume, so overrides set on it carry over.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        initGetBookMarkVM();
        initSetBookMarkVM();
        initializePlayer();
    }

    private void initGetBookMarkVM() {
        getBookMarkViewModel = new ViewModelProvider(this).get(GetBookMarkViewModel.class);
        // Result of the bookmark fetch made in initializePlayer. The bookmark position is in
        // seconds, hence the multiply by 1000. Success starts the heartbeat; a non-SUCCESS result
        // only shows a toast, so no periodic saves happen in that session.
        getBookMarkViewModel.getGetBookmarkLiveData().observe(this, getBookmarkEntity -> {
            if (!TextUtils.equals(getBookmarkEntity.getResult(), "SUCCESS")) {
                Toast.makeText(ExoPlayerActivity.this, getBookmarkEntity.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (getBookmarkEntity.getPosition() != null) {
                player.seekTo(Long.parseLong(getBookmarkEntity.getPosition()) * 1000);
            }
            player.setPlayWhenReady(true);
            startCountDown();
        });
    }

    private void initSetBookMarkVM() {
        setBookMarkViewModel = new ViewModelProvider(this).get(SetBookMarkViewModel.class);
        // Each save result, whatever it says, starts the next heartbeat cycle, which closes the
        // save loop begun in stopCountDown.
        setBookMarkViewModel.getSetBookMarkLiveData().observe(this, setBookmarkEntity -> {
            startCountDown();
        });
    }

    /**
     * Called from onCreate and again from onResume after a release. Each call builds a new player
     * on the shared trackSelector and loads videoUrl from its start.
     */
    private void initializePlayer() {
        Log.e(TAG, "------->videoUrl = " + videoUrl);
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
        // Allows extension renderers if any are bundled, ranked after the built-in ones of the
        // same type.
        defaultRenderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        playerBuilder.setBandwidthMeter(defaultBandwidthMeter);

        // Starts from the selector's current parameters, so settings already on it are kept. The
        // default cap is 1920x1080; a logged-in profile with both limits set replaces it, for
        // example 1280 and 720 give at most 720p.
        DefaultTrackSelector.Parameters customParameters = trackSelector.getParameters().buildUpon()
                .setMaxVideoSize(1920, 1080).build();
        if (UserPaper.isLogged()) {
            UserProfileBean.Profile userProfile = UserPaper.getUserProfile();
            if (userProfile != null && userProfile.getMaxResolutionWidth() != null && userProfile.getMaxResolutionHeight() != null) {
                customParameters = trackSelector.getParameters().buildUpon()
                        .setMaxVideoSize(Integer.parseInt(userProfile.getMaxResolutionWidth()), Integer.parseInt(userProfile.getMaxResolutionHeight()))
                        .build();
            }
        }
        trackSelector.setParameters(customParameters);

        player = playerBuilder.setRenderersFactory(defaultRenderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl())
                .build();
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(videoUrl)).build();
        // The check matches "m3u8" anywhere in the URL, query included. Other URLs go through
        // setMediaItem, which leaves the format to the player's default source factory.
        if (videoUrl.contains("m3u8")) {
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            player.setMediaSource(hlsMediaSource);
        } else {
            player.setMediaItem(mediaItem);
        }

        player.addListener(new PlayerEventListener()); //播放状态监听
        player.addAnalyticsListener(new EventLogger(trackSelector));  //添加控制台日志输出
        player.prepare();
        player.play();
        playerView.setPlayer(player);
        // White captions with transparent background and window colours and an outline edge type,
        // applied again in play() after each source change.
        CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.TRANSPARENT, null);
        playerView.getSubtitleView().setStyle(captionStyleCompat);
        if (isTV) {
            bufferingHandler.postDelayed(bufferingRunnable, DELAY_TO_CHECK_BUFFER);
        }

        // play() above already set playWhenReady to true, so only the trailer branch keeps it.
        // Otherwise the player is held paused while a bookmark is fetched, though
        // PlayerEventListener sets it back to true on every STATE_READY.
        if (trailer) {
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(false);
            if (UserPaper.isLogged()) {
                // Episode number of the current list entry, or an empty string for single titles,
                // matching what the heartbeat saves.
                String episode = episodeList != null && episodeList.size() > 0 ? episodeList.get(curEpisode).getEpisode() : "";
                getBookMarkViewModel.getBookMark(getApplicationContext(), programId, episode, UserPaper.getCurProfile());
            }
        }
    }

    private final int DURATION = 15; //一个播放后停止打点心跳事件的时间。单位：秒
    private final int MSG_COUNT_DOWN = 1;
    private final int MSG_STOP_COUNT = 0;
    /**
     * Ticks left in the current heartbeat cycle; it counts down from DURATION to 1, and the save
     * then fires.
     */
    private int second_by_mobile = DURATION; //这个值设置多少，就是决定多久去发一次打点心跳
    /**
     * Heartbeat state machine. Trace from 15: thirteen ticks bring the count to 2 by rescheduling,
     * the next tick sets it to 1, and the tick after that calls stopCountDown. That is about 15
     * seconds per cycle plus the time until the save result restarts it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STOP_COUNT:
                    second_by_mobile = DURATION;
                    // Saves the position in whole seconds, with the episode string. Nothing is
                    // saved when logged out or after the player has been released.
                    if (UserPaper.isLogged() && player != null) {
                        int curPos = (int) (player.getCurrentPosition() / 1000);
                        String episode = episodeList != null && !episodeList.isEmpty() ? episodeList.get(curEpisode).getEpisode() : "";
                        setBookMarkViewModel.setProfileBookMark(getApplicationContext(), programId, episode, curPos, UserPaper.getCurProfile());
                    }
                    break;
                case MSG_COUNT_DOWN:
                    if (second_by_mobile == 1) {
                        stopCountDown();
                    } else {
                        second_by_mobile--;
                        startCountDown();
                    }
                    break;
            }
        }
    };

    /**
     * Posts a single one-second tick and clears any queued save message. Callers are the
     * bookmark-fetch and bookmark-save observers.
     */
    private void startCountDown() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_STOP_COUNT);
            mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        }
    }

    private void stopCountDown() {
        if (mHandler != null) {
            // Cancels pending ticks before running the save, so the save runs once and the cycle
            // waits for the save result to restart.
            mHandler.removeMessages(MSG_COUNT_DOWN);
            // dispatchMessage runs the save immediately on this thread instead of queuing it, so
            // in onStop it reads the position before releasePlayer clears the player.
            mHandler.dispatchMessage(mHandler.obtainMessage(MSG_STOP_COUNT));
        }
    }

    /**
     * Remote handling. Left and right do not check the key action, so a press and release seeks
     * twice, 30 seconds in all; while the ending panel is showing they move focus instead. Down,
     * centre and back act only on key-up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player != null) {
            int duration = (int) (player.getDuration() / 1000);
            int curPos = (int) (player.getCurrentPosition() / 1000);
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {  //左
                Log.i(TAG, "------>左");
                if (llEndingContainer.getVisibility() == View.VISIBLE) {
                    focusWatchCredits();
                } else {
                    // Clamps at the start: from 100 s the target is 85 s, from 10 s it is 0.
                    if (curPos > increment) {
                        curPos -= increment;
                    } else {
                        curPos = 0;
                    }
                    player.seekTo(curPos * 1000);
                    player.setPlayWhenReady(true);
                }
                showPreView(curPos);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP  //上
                    && event.getAction() == KeyEvent.ACTION_UP) {
                Log.i(TAG, "------>上");
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {  //右
                Log.i(TAG, "------>右");
                if (llEndingContainer.getVisibility() == View.VISIBLE) {
                    focusPlayNextEpisode();
                } else {
                    // Near the end the player jumps to the last second and stops instead of
                    // stepping past it. With a 1800 s duration this happens from 1785 s on.
                    if (curPos >= duration - increment) {
                        player.seekTo(duration * 1000);
                        player.stop();
                        curPos = duration;
                    } else {
                        curPos += increment;
                        player.seekTo(curPos * 1000);
                        player.setPlayWhenReady(true);
                    }
                }
                showPreView(curPos);
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && event.getAction() == KeyEvent.ACTION_UP) {  //下
                Log.i(TAG, "------>下");
                if (llEndingContainer.getVisibility() == View.VISIBLE) {
                    llEndingContainer.setVisibility(View.GONE);
                }
                if (llStartContainer.getVisibility() == View.VISIBLE) {
                    llStartContainer.setVisibility(View.GONE);
                }
                if (trackSelector != null && CommonUtils.isNewM3u8(videoUrl)) {
                    Log.e(TAG, "------>trackSelector = " + trackSelector);
                    VideoSettingPopup settingPopup = new VideoSettingPopup(this, trackSelector);
                    settingPopup.setOnSubtitleCallback(trackInfo -> {
                        changeSubtitle(trackInfo);
                    });
                    settingPopup.setOnAudioCallback(trackInfo -> {
                        changeAudio(trackInfo);
                    });
                    settingPopup.showPopupWindow();
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)
                    && event.getAction() == KeyEvent.ACTION_UP) {  //中
                Log.i(TAG, "------>中");
                Log.e(TAG, "------>curFocusBtn = " + curFocusBtn);
                if (llEndingContainer.getVisibility() == View.VISIBLE) {
                    Log.i(TAG, "------>片尾处理已显示");
                    // Watch credits: cancels the countdown and keeps playing. Because polling
                    // stopped when the countdown began, the ending panel will not reappear for
                    // this episode.
                    if (curFocusBtn == 1) {
                        if (timerHandler != null) timerHandler.removeMessages(1);
                        recLen = 6;
                        llEndingContainer.setVisibility(View.GONE);
                        player.setPlayWhenReady(true);
                    } else if (curFocusBtn == 2) {  //直接进入下一集播放
                        if (timerHandler != null) timerHandler.removeMessages(1);
                        recLen = 6;
                        llEndingContainer.setVisibility(View.GONE);
                        playNextEpisode();
                    }
                    // Returning false here keeps the centre key from also reaching the PlayerView
                    // and toggling its controls.
                    return false;
                } else if (llStartContainer.getVisibility() == View.VISIBLE) {
                    Log.i(TAG, "------>略过简介已显示");
                    if (curFocusBtn == 3) {
                        llStartContainer.setVisibility(View.GONE);
                        // startPosition is in seconds; with 90 the player seeks to 90000 ms, just
                        // past the intro.
                        player.seekTo(startPosition * 1000);
                        player.setPlayWhenReady(true);
                    }
                    return false;
                }
            } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && event.getAction() == KeyEvent.ACTION_UP) { //返回
                finish();
            }
        }
        // Every event that did not return above, including those already acted on, still goes to
        // the PlayerView and then the default activity handling.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    // 修改音频方法
    private void changeAudio(TrackInfo info) {
        if (info == null) return;
        if (trackSelector == null) {
            return;
        }

        // Applies the chosen group and track index to each audio renderer. For each one it clears
        // earlier overrides, re-enables the renderer and sets the override against that renderer's
        // own track groups. checkNotNull requires tracks to have been mapped already.
        SelectionOverride override = new SelectionOverride(info.groupIndex, info.trackIndex);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        @SuppressWarnings("unchecked")
        MappingTrackSelector.MappedTrackInfo mappingTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        for (int rendererIndex = 0; rendererIndex < mappingTrackInfo.getRendererCount(); rendererIndex++) {
            if (mappingTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {  //音轨
                builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, false);
                TrackGroupArray trackGroup = mappingTrackInfo.getTrackGroups(rendererIndex);
                builder.setSelectionOverride(rendererIndex, trackGroup, override);
            }
        }
        trackSelector.setParameters(builder);
    }

    // 修改字幕方法
    private void changeSubtitle(TrackInfo info) {
        if (info == null) return;

        if (trackSelector == null) {
            return;
        }

        // Same procedure as changeAudio, but for text renderers, so selecting a subtitle track
        // also turns the subtitle renderer back on if it was disabled.
        SelectionOverride override = new SelectionOverride(info.groupIndex, info.trackIndex);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        @SuppressWarnings("unchecked")
        MappingTrackSelector.MappedTrackInfo mappingTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        for (int rendererIndex = 0; rendererIndex < mappingTrackInfo.getRendererCount(); rendererIndex++) {
            if (mappingTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {  //字幕
                builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, false);
                TrackGroupArray trackGroup = mappingTrackInfo.getTrackGroups(rendererIndex);
                builder.setSelectionOverride(rendererIndex, trackGroup, override);
            }
        }
        trackSelector.setParameters(builder);
    }

    //模拟发送按键事件
    private void sendKeyCode(final int keyCode) {
        // Injects a synthetic key down and up for keyCode; any failure is printed and swallowed.
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the watch-credits button and gives it focus 1, which the centre key and the
     * countdown's end both read.
     */
    private void focusWatchCredits() {
        llNextEpisode.setBackgroundColor(getResources().getColor(R.color.transparent_30));
        llWatchCredit.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        curFocusBtn = 1;
    }

    /**
     * Highlights the next-episode button with focus 2. When the countdown reaches zero while this
     * focus is set, the next episode starts automatically.
     */
    private void focusPlayNextEpisode() {
        llWatchCredit.setBackgroundColor(getResources().getColor(R.color.transparent_30));
        llNextEpisode.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        curFocusBtn = 2;
    }

    // 快进或快退时给出预览
    private void showPreView(int position) {
        // The preview container appears even when there is no preview URL; the STATE_READY handler
        // hides it after the seek.
        rel_preview.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(previewUrl)) return;
        // Each sprite sheet covers 1200 s as 120 thumbnails, one every 10 s, in 12 columns of
        // 213x120 pixels. For example, 1325 s loads pre_1.jpg and uses index 132 % 120 = 12, which
        // is column 0, row 1, so x 0 and y 120.
        int pos = position / 1200;
        String url = previewUrl + "pre_" + pos + ".jpg";
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                DefaultTimeBar timeBar = playerView.findViewById(R.id.exo_progress);
                int index = position / 10 % 120;
                int x = (index % 12) * 213;
                int y = (index / 12) * 120;
                Bitmap bitmap = Bitmap.createBitmap(resource, x, y, 213, 120);
                iv_preview.setImageBitmap(bitmap);

                int duration = (int) (player.getDuration() / 1000);
                int totalWidth = timeBar.getWidth();
                int imgWidth = iv_preview.getWidth();
                // Maps the position to the time bar's width and keeps the thumbnail centred on it,
                // clamped at both ends and shifted by a 40 dp margin. With width 1600, a 213 px
                // image, 3600 s duration and 1800 s position, curPosPix is 800 and x is 694 plus
                // the margin.
                int curPosPix = position * totalWidth / duration;
                int marginEnd = SizeUtils.dp2px(ExoPlayerActivity.this, 40);
                if (curPosPix > totalWidth - imgWidth / 2) {
                    iv_preview.setX(totalWidth - imgWidth + marginEnd);
                } else if (curPosPix > imgWidth / 2) {
                    iv_preview.setX(curPosPix - imgWidth / 2 + marginEnd);
                } else {
                    iv_preview.setX(marginEnd);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void onResume() {
        Log.e(TAG, "------->onResume");
        super.onResume();
        // A player released in onPause or onStop is made again for the current title or episode;
        // logged in, it seeks to the bookmark saved on leaving.
        if (Util.SDK_INT <= 23 || player == null) {
            if (player == null) {
                initializePlayer();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "------->onPause");
        super.onPause();
        // On API 24 and above a paused activity can stay visible in multi-window mode, so the
        // release waits for onStop there; on API 23 and below it happens here.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        Log.e(TAG, "------->onStop");
        super.onStop();
        // Trailers never start the heartbeat and save no bookmark.
        if (!trailer) {
            stopCountDown();
        }
        // Runs after the save in stopCountDown so the position can still be read. On API 23 and
        // below the player is already gone by now, so that save is skipped.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "------->onDestroy");
        super.onDestroy();
        // Pending polls and countdown ticks are removed and the handler fields cleared, so the
        // null checks elsewhere turn late callbacks into no-ops.
        try {
            if (bufferingHandler != null) {
                bufferingHandler.removeCallbacks(bufferingRunnable);
                bufferingHandler = null;
            }
            if (timerHandler != null) {
                timerHandler.removeMessages(1);
                timerHandler = null;
            }
            if (mHandler != null) {
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field is what makes onResume rebuild the player and makes the heartbeat and key
     * handling skip work.
     */
    protected void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Forces playback on every ready state, which also ends the paused wait set in
            // initializePlayer and hides the seek preview.
            if (playbackState == Player.STATE_READY) {  //播放就绪，
                player.setPlayWhenReady(true);
                rel_preview.setVisibility(View.GONE);
            } else if (playbackState == Player.STATE_ENDED) {  //播放完成
                // For a series, natural end moves to the next episode with the next-episode button
                // focused, and the last episode closes the screen; a single title always closes
                // it.
                if (isTV) {
                    if (curEpisode == episodeList.size() - 1) { //最后一集，播放完成后退出此电视剧播放界面
                        finish();
                    } else {  //非最后一集;切换到下一集继续播放
                        focusPlayNextEpisode();
                        playNextEpisode();
                    }
                } else {
                    finish();
                }
            }

            // The screen stays awake in the buffering and ready states and may sleep in the idle
            // and ended states.
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                if (playerView != null) playerView.setKeepScreenOn(false);
            } else {
                if (playerView != null) playerView.setKeepScreenOn(true);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors are only logged; there is no retry and nothing is shown to the viewer.
            Logger.e("---->Playback Error : " + error.errorCode + "; " + error.getErrorCodeName() + "; " + error.getMessage());
        }
    }

    /**
     * Does nothing on the last episode. Logged-in viewers go through a full order check;
     * logged-out viewers can continue only to free-to-watch episodes, and others get a toast.
     * curEpisode is advanced even when no URL request follows.
     */
    private void playNextEpisode() {
        try {
            if (curEpisode < episodeList.size() - 1) {
                curEpisode++;
                curProgramBean = episodeList.get(curEpisode); //开始播放下一集
                if (curProgramBean != null) {
                    Log.e(TAG, "------>播放:" + curProgramBean.getTitle() + ";第 " + (curEpisode + 1) + "集");
                    if (UserPaper.isLogged()) {
                        checkOrderUrl();
                    } else if (VodTypeUtils.FREE_TO_WATCH.sameAs(curProgramBean.getVodType())) {
                        checkOrderUrlByAVOD();
                    } else {
                        postEvent(new ShowToastEvent(R.string.no_logged));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkOrderUrl() {
        if (curProgramBean == null) {
            return;
        }

        // An episode without a movie or order URL sends no request, so nothing further happens for
        // that switch.
        SeasonDetailEntity.Movie movie = curProgramBean.getMovie();
        if (movie != null) {
            String orderUrl = movie.getOrderURL();
            if (!TextUtils.isEmpty(orderUrl)) {
                Log.d(TAG, "---->orderUrl = " + orderUrl);
                paymentViewModel.checkPlay(orderUrl, false);
            }
        }
    }

    private void checkOrderUrlByAVOD() {
        if (curProgramBean == null) {
            return;
        }

        SeasonDetailEntity.Movie movie = curProgramBean.getMovie();
        if (movie != null) {
            String orderUrl = movie.getOrderURL();
            if (!TextUtils.isEmpty(orderUrl)) {
                Log.d(TAG, "---->orderUrl = " + orderUrl);
                // The true flag routes the reply to the AVOD observer in onCreate, which plays its
                // redirect URL directly.
                paymentViewModel.checkPlay(orderUrl, true);
            }
        }
    }

    private void checkPlayResult(CheckPlayEntity checkPlay) {
        if (checkPlay == null) {
            return;
        }

        try {
            // A playable episode goes on to the playback request, whose reply reaches
            // playbackResult; otherwise the viewer is asked to pay.
            if (checkPlay.canPlay()) {
                paymentViewModel.playback(checkPlay.getRedirectURL());
            } else {
                showPayPopup(curProgramBean, checkPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPayPopup(SeasonDetailEntity.DramaItem curProgramBean, CheckPlayEntity checkPlay) {
        if (curProgramBean == null) {
            return;
        }

        // The check result's message is the popup body. Confirming starts payPlay with the check's
        // payment details, and the reply goes to payPlayResult; cancelling does nothing.
        DialogPopup popup = new DialogPopup(ExoPlayerActivity.this, curProgramBean.getTitle(), checkPlay.getMessage(), getString(R.string.confirm));
        popup.showCenterPopupWindow();
        popup.setTitleGravity(Gravity.START);
        popup.setMessageGravity(Gravity.START);
        popup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {  //收到用户点击确认按钮的回调;进行付费流程
                paymentViewModel.payPlay(programId, curProgramBean.getEpisode(), checkPlay.getPayment(),
                        checkPlay.getProgramGuid(), checkPlay.getResourceId(), checkPlay.getBitrate());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void payPlayResult(PayPlayEntity payPlay) {
        if (payPlay == null) {
            return;
        }
        try {
            // Both strings compare case-insensitively. A success that is not playable does
            // nothing, and a null field throws into the catch.
            if (payPlay.getResult().equalsIgnoreCase("SUCCESS")) {
                if (payPlay.getPlayable().equalsIgnoreCase("true")) {
                    paymentViewModel.playback(payPlay.getRedirectURL());
                }
            } else {
                postEvent(new ShowToastEvent(payPlay.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playbackResult(PlaybackEntity playback) {
        if (playback == null) {
            postEvent(new ShowToastEvent(R.string.play_error));
            return;
        }
        String url = playback.getUrl();
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if (curProfile != null) {
            // Joined with "&", so the profile parameter is appended to the query string the
            // playback URL already carries.
            url = url + "&profileId=" + curProfile.profileId;
        }
        play(url);
    }

    /** An episode timing in seconds; a missing one counts as 0. */
    private static int seconds(String value) {
        return value != null ? Integer.parseInt(value) : 0;
    }

    /**
     * Common end of every next-episode path; it reads timings from curProgramBean, so that field
     * must be set. With the player released, only the fields change, and onResume later loads
     * videoUrl from the start.
     */
    private void play(String url) {
        try {
            Log.e(TAG, "------->videoUrl = " + url);
            // Episode timings come from the new episode, in seconds; a missing one counts as 0, as
            // for the first episode. If one fails to parse, the catch skips the rest and the new
            // source is never loaded.
            startShowPoint = seconds(curProgramBean.getStartShowPoint());
            nextSentenceStartPlayTime = seconds(curProgramBean.getNextSentenceStartPlayTime());
            startPosition = seconds(curProgramBean.getStartPosition());
            endPosition = seconds(curProgramBean.getEndPosition());
            Log.w(TAG, "------->startShowPoint = " + startShowPoint);
            Log.w(TAG, "------->nextSentenceStartPlayTime = " + nextSentenceStartPlayTime);
            Log.w(TAG, "------->startPosition = " + startPosition);
            Log.w(TAG, "------->endPosition = " + endPosition);
            videoUrl = url;

            if (player != null) {
                DataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url)).build();
                if (url.contains("m3u8")) {
                    HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    player.setMediaSource(hlsMediaSource);
                } else {
                    player.setMediaItem(mediaItem);
                }
                // The seek comes before prepare, so the new episode starts at
                // nextSentenceStartPlayTime; for example 90 starts it at 90000 ms.
                player.seekTo(nextSentenceStartPlayTime * 1000);
                player.prepare();
                player.play();
                CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.TRANSPARENT, null);
                playerView.getSubtitleView().setStyle(captionStyleCompat);
                // Restarts position polling, which the countdown or the last episode had stopped.
                if (isTV) {
                    bufferingHandler.postDelayed(bufferingRunnable, DELAY_TO_CHECK_BUFFER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int setContentView() {
        // Layout resource id handed to BaseActivity for this screen.
        return R.layout.activity_player_exo;
    }
}

// Stands in for the dueeeke videoplayer 2.x (com.dueeeke.videoplayer), which no registry here serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Full-screen video view that keeps the url, title, config, play state and position. It renders
 * no video: while playing, the position advances with the clock from where playback started.
 */
public class FullScreenIjkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private PlayerConfig playerConfig;
    private String url;
    private String title;
    private int screenScale;
    private BaseVideoController controller;
    private int playState = STATE_IDLE;
    /** Position in ms when playback last started or stopped moving. */
    private long position;
    /** SystemClock.uptimeMillis() when playback last started moving. */
    private long playingSince;

    public FullScreenIjkVideoView(Context context) {
        super(context);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    /** Adds controller as a full-size child (replacing an earlier one) and hands it this view. */
    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null && this.controller != controller) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller == null) {
            return;
        }
        if (controller.getParent() != this) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        controller.setMediaPlayer(this);
    }

    /** Position in ms where the next start() begins. */
    public void skipPositionWhenPlay(int position) {
        this.position = position;
    }

    /** Starts playback of the url; without a url the state becomes STATE_ERROR. */
    public void start() {
        if (url == null || url.isEmpty()) {
            playState = STATE_ERROR;
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        playState = STATE_PLAYING;
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            playState = STATE_PAUSED;
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            playingSince = SystemClock.uptimeMillis();
            playState = STATE_PLAYING;
        }
    }

    /** Stops playback; the state returns to STATE_IDLE and the position to 0. */
    public void release() {
        playState = STATE_IDLE;
        position = 0;
    }

    /** Moves to position (ms, not below 0). */
    public void seekTo(long position) {
        this.position = Math.max(0, position);
        playingSince = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /** Current position in ms. */
    public long getCurrentPosition() {
        if (playState == STATE_PLAYING) {
            return position + (SystemClock.uptimeMillis() - playingSince);
        }
        return position;
    }
}

package com.dravara.android.tv.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dravara.android.tv.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Remote-key controller for the full-screen player. For a TV show that is not the last episode,
 * passing endPosition starts a short countdown, after which the listener plays the next episode.
 */
public class FullScreenController extends BaseVideoController {

    /** Milliseconds moved per left or right key event. */
    private static final int SEEK_STEP = 10000;
    /** Seconds the next-episode countdown lasts. */
    private static final int COUNT_DOWN_SECONDS = 5;

    public interface PlayEpisodeListener {
        void playNextEpisode();
    }

    /** True while the next-episode countdown shows; seeking keys are ignored then. */
    public boolean isShowingCountDown;

    private boolean isTVShow;
    private boolean isLast;
    /** In seconds; 0 or less means none. */
    private int endPosition = -1;
    /** Set once the countdown has run or been cancelled for the current episode. */
    private boolean endHandled;
    private int countDown;
    /** Target of a seek in progress, in ms; -1 when there is none. */
    private long pendingPosition = -1;
    private PlayEpisodeListener playEpisodeListener;

    private final TextView tvCountDown;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Checks the position once per second while attached. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkEnd();
            handler.postDelayed(this, 1000);
        }
    };

    public FullScreenController(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        tvCountDown = new TextView(context);
        tvCountDown.setTextColor(Color.WHITE);
        tvCountDown.setTextSize(20);
        tvCountDown.setPadding(32, 32, 32, 32);
        tvCountDown.setVisibility(View.GONE);
        addView(tvCountDown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void isTVShow(boolean isTVShow) {
        this.isTVShow = isTVShow;
    }

    public void isLast(boolean isLast) {
        this.isLast = isLast;
    }

    /** @param endPosition in seconds; 0 or less disables the next-episode countdown */
    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setPlayEpisodeListener(PlayEpisodeListener playEpisodeListener) {
        this.playEpisodeListener = playEpisodeListener;
    }

    /** Clears the countdown and any pending seek, for a newly started episode. */
    public void reset() {
        hideCountDown();
        endHandled = false;
        pendingPosition = -1;
    }

    /** During the countdown plays the next episode now; otherwise pauses or resumes. */
    public void remoterPressOk() {
        if (isShowingCountDown) {
            playNextNow();
        } else {
            remoterPressPauseResume();
        }
    }

    /** Plays the url again from the start, after an error or the end of playback. */
    public void remoterPressRefresh() {
        if (mMediaPlayer == null) {
            return;
        }
        reset();
        mMediaPlayer.release();
        mMediaPlayer.start();
    }

    public void remoterPressPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.resume();
        }
    }

    /** During the countdown cancels it and keeps playing this episode. */
    public void remoterPressLeft() {
        if (isShowingCountDown) {
            hideCountDown();
            endHandled = true;
        }
    }

    /** During the countdown plays the next episode now. */
    public void remoterPressRight() {
        if (isShowingCountDown) {
            playNextNow();
        }
    }

    /** Moves the pending seek one step forward or back; remoterApplyChange performs it. */
    public void remoterChangePosition(boolean forward) {
        if (mMediaPlayer == null) {
            return;
        }
        long from = pendingPosition >= 0 ? pendingPosition : mMediaPlayer.getCurrentPosition();
        pendingPosition = Math.max(0, from + (forward ? SEEK_STEP : -SEEK_STEP));
    }

    /** For a held key: each auto-repeat (repeatCount above 0) moves one more step. */
    public void remoterChangePosition(boolean forward, int repeatCount) {
        if (repeatCount > 0) {
            remoterChangePosition(forward);
        }
    }

    /** Seeks to the pending position, if any. Seeking back before endPosition re-arms the countdown. */
    public void remoterApplyChange() {
        if (mMediaPlayer == null || pendingPosition < 0) {
            return;
        }
        mMediaPlayer.seekTo(pendingPosition);
        if (pendingPosition / 1000 < endPosition) {
            endHandled = false;
        }
        pendingPosition = -1;
    }

    private void checkEnd() {
        if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
            return;
        }
        if (isShowingCountDown) {
            countDown--;
            if (countDown > 0) {
                showCountDown();
            } else {
                playNextNow();
            }
        } else if (!endHandled && isTVShow && !isLast && endPosition > 0
                && mMediaPlayer.getCurrentPosition() / 1000 >= endPosition) {
            countDown = COUNT_DOWN_SECONDS;
            isShowingCountDown = true;
            showCountDown();
        }
    }

    private void playNextNow() {
        hideCountDown();
        endHandled = true;
        if (playEpisodeListener != null) {
            playEpisodeListener.playNextEpisode();
        }
    }

    private void showCountDown() {
        tvCountDown.setText(getContext().getString(R.string.next_episode_in, String.valueOf(countDown)));
        tvCountDown.setVisibility(View.VISIBLE);
    }

    private void hideCountDown() {
        isShowingCountDown = false;
        tvCountDown.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

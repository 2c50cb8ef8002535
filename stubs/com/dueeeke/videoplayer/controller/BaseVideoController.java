// Stands in for the dueeeke videoplayer 2.x (com.dueeeke.videoplayer), which no registry here serves: only the members this app calls.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.FullScreenIjkVideoView;

/**
 * Overlay that controls a video view; the view sets itself here in setVideoController.
 */
public abstract class BaseVideoController extends FrameLayout {

    /** The video view this controller acts on, or null before setVideoController. */
    protected FullScreenIjkVideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(FullScreenIjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }
}

// Stands in for the dueeeke videoplayer 2.x (com.dueeeke.videoplayer), which no registry here serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;

/**
 * Selects Android's own media player as the engine.
 */
public class AndroidMediaPlayer extends AbstractPlayer {

    private final Context context;

    public AndroidMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }
}

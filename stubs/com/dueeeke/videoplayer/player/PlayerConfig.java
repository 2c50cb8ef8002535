// Stands in for the dueeeke videoplayer 2.x (com.dueeeke.videoplayer), which no registry here serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

/**
 * Player options: hardware decoding and an optional custom engine (null means the default one).
 */
public class PlayerConfig {

    public final boolean enableMediaCodec;
    public final AbstractPlayer customMediaPlayer;

    private PlayerConfig(Builder builder) {
        enableMediaCodec = builder.enableMediaCodec;
        customMediaPlayer = builder.customMediaPlayer;
    }

    public static class Builder {

        private boolean enableMediaCodec;
        private AbstractPlayer customMediaPlayer;

        public Builder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        public Builder setCustomMediaPlayer(AbstractPlayer abstractPlayer) {
            customMediaPlayer = abstractPlayer;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}

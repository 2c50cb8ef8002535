/*
 * Holds a stream URL and a preview URL. The fields are public, so the getters are optional.
 */
package com.dravara.android.tv.entity.json;

import lombok.Data;

/**
 * Playback Entity
 */
@Data
public class PlaybackEntity extends BaseEntity {
    public String url;
    public String previewUrl;

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}

/*
 * Holds a track's group index and track index together with its ExoPlayer Format.
 */
package com.dravara.android.tv.entity.json;

import com.google.android.exoplayer2.Format;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TrackInfo {
    public final int groupIndex;
    public final int trackIndex;
    public final Format format;

}

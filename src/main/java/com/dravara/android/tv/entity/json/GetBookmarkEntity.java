/*
 * Bookmark reply that holds a playback position as a string.
 */
package com.dravara.android.tv.entity.json;

import lombok.Data;

@Data
public class GetBookmarkEntity extends BaseEntity {
    public String position;

    public String getPositionWithDefault() {
        // Only null falls back to "1"; any other value is returned as stored.
        if (position == null)
            return "1";
        else
            return position;
    }
}

/*
 * Play-check reply that extends BaseEntity with redirect data and a canPlay test.
 */
package com.dravara.android.tv.entity.json;

import lombok.Data;

@Data
public class CheckPlayEntity extends BaseEntity {
    public String payment;

    public String suggestedAction;

    public String suggestedDesc;

    public String redirectURL;

    public String freePlayable;

    public String programGuid;

    public String resourceId;

    public HotmobEntity hotmob;

    public String bitrate;

    // Playable only when the redirect URL points to a playback endpoint
    public boolean canPlay() {
        // Null is checked first so contains never runs on null, and the substring match is
        // case-sensitive.
        return redirectURL != null && !redirectURL.isEmpty() && redirectURL.contains("playback");
    }
}

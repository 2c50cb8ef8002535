/*
 * Carries a playable value and a redirect URL, both as Strings, alongside the inherited BaseEntity
 * fields.
 */
package com.dravara.android.tv.entity.json;

import lombok.Data;

@Data
public class PayPlayEntity extends BaseEntity {
    private String playable;
    private String redirectURL;

    public String getPlayable() {
        return playable;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}

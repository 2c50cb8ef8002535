package com.dravara.android.tv.util;

import com.dravara.android.tv.net.DataHelper;

public class CommonUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Same rule as {@link DataHelper#isSeasonDetail(String)}: the URL contains "seasonDetail".
     * A null URL is not a season detail.
     */
    public static boolean isSeasonDetail(String url) {
        return url != null && DataHelper.isSeasonDetail(url);
    }

    /**
     * True for an HLS ("m3u8") URL, the only kind ExoPlayerActivity builds as an HlsMediaSource,
     * whose subtitle and audio tracks VideoSettingPopup can switch. A null URL gives false.
     */
    public static boolean isNewM3u8(String url) {
        return url != null && url.contains("m3u8");
    }
}

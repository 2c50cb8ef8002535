/*
 * Defines a fixed set of VOD type constants, each pairing a lowercase type name with an English
 * and a Chinese badge drawable. The private constructor limits instances to the seven constants.
 * getResId picks the drawable by the device language, and getVodTypeRes maps a type string to that
 * drawable case-insensitively, returning null when nothing matches.
 */
package com.dravara.android.tv.util;

import com.dravara.android.tv.R;

/**
 * VOD type with its English and Chinese badge drawables.
 */
public final class VodTypeUtils {

    private static final String TAG = VodTypeUtils.class.getName();

    public static final VodTypeUtils FREE_TO_WATCH = new VodTypeUtils(
            "free to watch", R.drawable.free_to_watch_en, R.drawable.free_to_watch_zh);
    public static final VodTypeUtils CREDIT = new VodTypeUtils(
            "credit", R.drawable.credit_en, R.drawable.credit_zh);
    public static final VodTypeUtils PAY_PER_RENT = new VodTypeUtils(
            "pay per rent", R.drawable.pay_per_rent_en, R.drawable.pay_per_rent_zh);
    public static final VodTypeUtils HMV_FUN = new VodTypeUtils(
            "hmv fun", R.drawable.hmv_fun_en, R.drawable.hmv_fun_zh);
    public static final VodTypeUtils MOVIE_VOUCHER = new VodTypeUtils(
            "movie voucher", R.drawable.movie_voucher_en, R.drawable.movie_voucher_zh);
    /**
     * VIP and VIP_UNLIMITED_WATCH use the same two drawables, so both show the same badge.
     */
    public static final VodTypeUtils VIP = new VodTypeUtils(
            "vip", R.drawable.vip_uw_en, R.drawable.vip_uw_zh);
    public static final VodTypeUtils VIP_UNLIMITED_WATCH = new VodTypeUtils(
            "vip unlimited watch", R.drawable.vip_uw_en, R.drawable.vip_uw_zh);

    private final String type;
    private final Integer enRes;
    private final Integer zhRes;

    public String getType() {
        return type;
    }
    public Integer getResId() {
        String lang = DeviceUtils.getLanguage();
        // Only a language of exactly "en" selects the English drawable; any other value selects
        // the Chinese one.
        return lang.equals("en") ? enRes : zhRes;
    }

    private VodTypeUtils(String type, Integer enRes, Integer zhRes) {
        this.type = type;
        this.enRes = enRes;
        this.zhRes = zhRes;
    }

    public boolean sameAs(String other) {
        // The argument is lowercased before comparing, so "Credit" matches CREDIT; an argument
        // that CommonUtils.isNullOrEmpty accepts returns false without comparing.
        return !CommonUtils.isNullOrEmpty(other) && this.type.equals(other.toLowerCase());
    }

    public static Integer getVodTypeRes(String type) {
        if (type == null) {
            return null;
        }
        // Lowercasing lets "VIP" and "vip" match alike; constants are tried in order and the first
        // match wins.
        String param = type.toLowerCase();
        if (FREE_TO_WATCH.getType().equals(param)) {
            return FREE_TO_WATCH.getResId();
        } else if (CREDIT.getType().equals(param)) {
            return CREDIT.getResId();
        } else if (PAY_PER_RENT.getType().equals(param)) {
            return PAY_PER_RENT.getResId();
        } else if (HMV_FUN.getType().equals(param)) {
            return HMV_FUN.getResId();
        } else if (MOVIE_VOUCHER.getType().equals(param)) {
            return MOVIE_VOUCHER.getResId();
        } else if (VIP.getType().equals(param)) {
            return VIP.getResId();
        } else if (VIP_UNLIMITED_WATCH.getType().equals(param)) {
            return VIP_UNLIMITED_WATCH.getResId();
        }
        // Unknown names fall through here, so "vip-uw" yields null rather than a drawable.
        return null;
    }
}

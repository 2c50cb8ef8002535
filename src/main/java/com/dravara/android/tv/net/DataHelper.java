/*
 * Static helpers for genre data and URLs. parseGenraList flattens a parsed Genra bean into an
 * ID-to-name map, returning an empty map when any level is null; isSeasonDetail tests a URL by
 * substring.
 */
package com.dravara.android.tv.net;

import com.dravara.android.tv.entity.xml.Genra;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataHelper {
    public static Map<Integer, String> parseGenraList(Genra genraBean) {
        Map<Integer, String> genraListAll = new LinkedHashMap<>();
        if (genraBean == null || genraBean.getGenraList() == null || genraBean.getGenraList().getItem() == null)
            return genraListAll;

        List<Genra.GenraListBean.ItemBean> itemBeans = genraBean.getGenraList().getItem();
        for (Genra.GenraListBean.ItemBean itemBean : itemBeans) {
            // LinkedHashMap keeps server order; a repeated ID keeps its first position but takes
            // the later name, e.g. (3,A),(5,B),(3,C) gives {3=C, 5=B}.
            genraListAll.put(itemBean.getGenraID(), itemBean.getGenraName());
        }
        return genraListAll;
    }

    /**
     * url must be non-null; the match can hit anywhere in the string, query included.
     */
    public static boolean isSeasonDetail(String url) {return url.contains("seasonDetail");}
}

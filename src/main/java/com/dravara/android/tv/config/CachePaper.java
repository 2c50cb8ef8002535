/*
 * Static wrappers over Paper's default book that write and read the genre data, the banner list
 * and the home page sections under fixed keys. Each read returns null when nothing has been
 * written under its key.
 */
package com.dravara.android.tv.config;

import com.dravara.android.tv.entity.json.BannerEntity;
import com.dravara.android.tv.entity.section.DramaLandingSection;
import com.dravara.android.tv.entity.xml.Genra;

import io.paperdb.Paper;

import java.util.List;

public class CachePaper {

    private static final String KEY_BANNER = "BANNER";
    private static final String KEY_GENRA = "GENRA";
    private static final String KEY_HOME_LIST = "HOME_LIST";

    /** clear the cache */
    public static void clearCache(){
        // Only the banner and home entries are removed; the genre entry under KEY_GENRA stays
        // stored across this call.
        Paper.book().delete(KEY_BANNER);
        Paper.book().delete(KEY_HOME_LIST);
    }

    /** save genras */
    public static void savaGenraList(Genra list){
        Paper.book().write(KEY_GENRA, list);
    }
    /** get genras */
    public static Genra getGenraList(){
        // A null default means callers must handle the case where no genre data was ever saved.
        return Paper.book().read(KEY_GENRA, null);
    }

    /** save banners */
    public static void saveBannerCache(List<BannerEntity.ItemBean> list){
        Paper.book().write(KEY_BANNER, list);
    }
    /** get banners */
    public static List<BannerEntity.ItemBean> getBannerCache(){
        return Paper.book().read(KEY_BANNER, null);
    }

    /** save homepage data */
    public static void saveHomeCache(List<DramaLandingSection> list){
        Paper.book().write(KEY_HOME_LIST, list);
    }
    /** get homepage data */
    public static List<DramaLandingSection> getHomeCache(){
        return Paper.book().read(KEY_HOME_LIST, null);
    }
}

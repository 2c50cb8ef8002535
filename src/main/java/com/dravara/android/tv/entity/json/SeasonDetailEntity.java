/*
 * Holds a series detail as plain data: one Program with its titles, credits, rating, images, price
 * and order link, an optional Trailer, and a dramaList of episode DramaItems, each with its own
 * Movie holding order and preview links. Lombok adds getters, setters, toString and equals, and
 * equals ignores any BaseEntity fields because callSuper is false. The fields are also public, so
 * callers may read or set them directly.
 */
package com.dravara.android.tv.entity.json;

import com.dravara.android.tv.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 电视剧详情
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString()
public class SeasonDetailEntity extends BaseEntity {

    public Program program;

    /**
     * Program and the other nested types are inner classes, not static ones, so each instance is
     * bound to an enclosing SeasonDetailEntity.
     */
    @Getter
    @Setter
    @ToString()
    @EqualsAndHashCode(callSuper = false)
    public class Program implements Serializable {
        public String programId;
        public String programGuid;
        public String seriesId;
        public String title;
        public String title_zh;
        public String title_en;
        public String hashtag;
        public String description;
        public String director;
        public String actor;
        public boolean myFavorite;//我的收藏
        public String restriction;
        public String warning;
        public String releaseYear;
        public String locale;
        public String imageURL;
        public String highImageURL;
        public String keyartImageURL;
        public String gCastImageURL;
        public String price;
        public String showTag;
        public String paid;
        public String sign;
        public String vodType;
        public String orderURL;
        public Trailer trailer;
        /**
         * Episodes of this program; each item's adult check uses its own restriction, not the
         * program's.
         */
        public List<DramaItem> dramaList;
    }

    @Getter
    @Setter
    @ToString()
    @EqualsAndHashCode(callSuper = false)
    public class Trailer implements Serializable {

        public String orderURL;
    }

    @Getter
    @Setter
    @ToString()
    @EqualsAndHashCode(callSuper = false)
    public class DramaItem implements Serializable {

        public String episode;
        public String programGuid;
        public String title;
        public String title_zh;
        public String title_en;
        public String description;
        public String restriction;
        public String imageURL;
        public String highImageURL;
        public String keyartImageURL;
        public String gCastImageURL;
        public String price;
        public String vodType;
        public String startShowPoint;
        public String nextSentenceStartPlayTime;
        public String startPosition;
        public String endPosition;
        public Movie movie;

        /**
         * Only a restriction equal to III in any letter case, such as iii, makes this true; IIB or
         * any other rating gives false.
         */
        public boolean isR18() {
            return !CommonUtils.isNullOrEmpty(restriction) && (restriction.equalsIgnoreCase("III"));
        }
    }

    @Getter
    @Setter
    @ToString()
    @EqualsAndHashCode(callSuper = false)
    public class Movie implements Serializable {

        public String orderURL;
        public String previewURL;
    }
}

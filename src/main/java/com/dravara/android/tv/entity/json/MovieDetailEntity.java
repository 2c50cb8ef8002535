/*
 * Models one movie's details as plain data: a Program with text fields, a favorite flag, image
 * links and nested Trailer and Movie objects that carry order and preview URLs. Lombok @Data
 * generates accessors, equals, hashCode and toString for each class.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class MovieDetailEntity extends BaseEntity {

    /**
     * Non-static inner class, so every Program instance holds a reference to an enclosing
     * MovieDetailEntity.
     */
    @Data
    public class Program implements Serializable{
        private String programId;
        private String programGuid;
        private String title;
        private String title_zh;
        private String title_en;
        private String hashtag;
        private String description;
        private String director;
        private String actor;
        /**
         * The only boolean field, so Lombok names its getter isMyFavorite rather than
         * getMyFavorite.
         */
        private boolean myFavorite;
        private String restriction;
        private String warning;
        private String releaseYear;
        private String locale;
        private String duration;
        private String maxResolution;
        private String audioChannel;
        private String highestQuality;
        private String imageURL;
        private String highImageURL;
        private String keyartImageURL;
        private String gCastImageURL;
        private String vodType;
        private String price;
        private Trailer trailer;
        private Movie movie;
        private String similarRcmd;
    }

    @Data
    public class Trailer implements Serializable{
        private String orderURL;
    }

    @Data
    public class Movie implements Serializable{
        private String orderURL;
        private String previewURL;
    }

    /**
     * Sole field of the outer class; it stays null until set.
     */
    private Program program;

}

/*
 * Holds one search result's program fields as strings, the same as ProgramItemEntity but without
 * viewPercentage, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchItemEntity implements Serializable {
    private String programId;
    private String programGuid;
    private String title;
    private String imageURL;
    private String programClassify;
    private String detailURL;
    private String duration;
    private String releaseYear;
    private String director;
    private String actor;
    private String restriction;
    private String vodType;
}

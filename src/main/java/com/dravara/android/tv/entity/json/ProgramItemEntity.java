/*
 * Holds one program's descriptive fields as strings, with Lombok's @Data generating the accessors,
 * equals, hashCode and toString.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProgramItemEntity implements Serializable {
    private String programId;
    private String programGuid;
    private String vodType;
    private String imageURL;
    private String programClassify;
    private String detailURL;
    private String title;
    /**
     * Like every field here, this is a string, so callers must parse it before doing arithmetic.
     */
    private String viewPercentage;
    private String director;
    private String actor;
    private String releaseYear;
    private String duration;
    private String restriction;
}

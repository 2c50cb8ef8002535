/*
 * Serializable data holder for one program entry, with every field kept as a String. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the two hand-written getters take
 * the place of the generated ones for those fields.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyProgramItemEntity implements Serializable {
    /**
     * "programId": "",
     * "programGuid": "",
     * “actor”:"",
     * "director": "",
     * "duration": "",
     */
    private String programId;
    private String programGuid;
    private String programClassify;
    private String detailURL;
    private String title;
    private String imageURL;
    private String actor;
    private String director;
    private String duration;
    private String restriction;
    private String releaseYear;
    /**
     * Counts and percentages are held as text, so callers must parse them before doing arithmetic.
     */
    private String viewCount;
    private String viewPercentage;
    private String vodType;


    public String getProgramId() {
        return programId;
    }

    public String getProgramGuid() {
        return programGuid;
    }
}

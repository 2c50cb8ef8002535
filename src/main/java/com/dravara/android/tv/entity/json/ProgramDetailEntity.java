/*
 * Holds the parsed getCinemaDetail reply: the fields inherited from BaseEntity plus one program
 * with its nested order entries. Lombok @Data supplies every accessor, and every scalar field
 * except isR18 stays text.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Private-cinema detail (getCinemaDetail): the program and its order entries.
 */
@Data
public class ProgramDetailEntity extends BaseEntity {

    private ProgramEntity program;

    @Data
    public static class ProgramEntity implements Serializable {
        private String programId;
        private String title;
        private String actor;
        private String director;
        private String className;
        private String year;
        private String locale;
        private String imageURL;
        private String description;
        /**
         * Positions and show points are kept as strings, so any arithmetic on them needs parsing
         * first and must cope with a missing value.
         */
        private String startPosition;
        private String endPosition;
        private String startShowPoint;
        private String nextSentenceStartPlayTime;
        /**
         * JSON key isR18; Lombok names the getter isR18().
         */
        private boolean isR18;
        private List<ProgramOrderItemEntity> orderList;
    }
}

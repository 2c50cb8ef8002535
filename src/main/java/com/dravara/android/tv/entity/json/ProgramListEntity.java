/*
 * Pairs status strings with a list of ProgramItemEntity, and Lombok generates the accessors and
 * value equality.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProgramListEntity implements Serializable {
    private String result;
    private String message;
    private String errorCode;
    private List<ProgramItemEntity> list;
}

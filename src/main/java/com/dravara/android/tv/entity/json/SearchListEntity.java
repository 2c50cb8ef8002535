/*
 * Pairs status strings with search results, which are held in programList rather than list as in
 * ProgramListEntity, and Lombok generates the accessors.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SearchListEntity implements Serializable {
    private String result;
    private String message;
    private String errorCode;
    private List<SearchItemEntity> programList;
}

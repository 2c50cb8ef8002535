/*
 * Serializable wrapper that pairs the inherited BaseEntity fields with a list of program items.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyProgramListEntity extends BaseEntity implements Serializable {
    /**
     * Has no initializer, so the list is null until it is assigned.
     */
    private List<MyProgramItemEntity> list;

    public List<MyProgramItemEntity> getList() {
        return list;
    }
}

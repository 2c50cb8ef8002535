/*
 * Adds a position string to BaseEntity's fields, with Lombok-generated accessors.
 */
package com.dravara.android.tv.entity.json;

import lombok.Data;

@Data
public class SetBookmarkEntity extends BaseEntity {
    private String position;
}

/*
 * Create-profile reply that holds the BaseEntity fields plus the created Profile in data.
 */
package com.dravara.android.tv.entity.json;

public class CreateProfileResultEntity extends BaseEntity {

    public ProfileListEntity.Profile data;

}

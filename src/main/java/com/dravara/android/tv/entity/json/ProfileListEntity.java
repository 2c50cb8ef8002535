/*
 * Describes a set of profiles plus an addProfile flag, nested under data. Each Profile reuses
 * ProfileGenraEntity.Genra for its genre list.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileListEntity extends BaseEntity {

    /**
     * Has no initializer, so data is null until it is assigned.
     */
    public ProfileListData data;


    //region list data
    public static class ProfileListData implements Serializable {
        public List<Profile> profiles = new ArrayList<>();
        public Boolean addProfile = false;
    }
    //endregion


    //region profile
    public static class Profile implements Serializable {
        /**
         * -1 is the value until an id is assigned.
         */
        public int profileId = -1;
        public String name;
        public String avatar;
        public List<ProfileGenraEntity.Genra> genraList = new ArrayList<>();

        /**
         * A boxed Boolean with no default, so it can be null, unlike addProfile, which starts
         * false.
         */
        public Boolean childrenModel;
        public int lang = 0;
    }
    //endregion
}

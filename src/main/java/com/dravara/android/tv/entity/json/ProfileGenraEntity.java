/*
 * Holds a list of Genra records, each with a numeric id and a text name, description and image
 * URL.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileGenraEntity extends BaseEntity {
    /**
     * Starts empty rather than null, so it can be iterated unless it is reassigned.
     */
    public List<Genra> list = new ArrayList<>();


    //region genra
    public static class Genra implements Serializable {
        public int id;
        public String name;
        public String description;
        public String imgUrl;
    }
    //endregion
}

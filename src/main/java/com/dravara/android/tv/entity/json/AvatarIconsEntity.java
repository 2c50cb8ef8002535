/*
 * Extends BaseEntity with a string list that starts empty, not null.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.ArrayList;

public class AvatarIconsEntity extends BaseEntity implements Serializable {

    public ArrayList<String> data = new ArrayList<>();
}

/*
 * Maps a categoryList reply to CategoryBean items, read as repeated inline elements under the
 * categoryList path; the list itself is optional.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Data
@Root(name = "categoryList", strict = false)
public class CategoryListBean implements Serializable {
    @ElementList(inline = true, required = false)
    @Path(value = "categoryList")
    private List<CategoryBean> list;
}

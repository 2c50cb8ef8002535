/*
 * Binds a "seasonDetail" XML element into a serializable season record: optional string fields
 * plus a nested list of SeasonProgramBean entries. Lombok supplies accessors, and isR18 derives an
 * adult-rating flag from the "class" element.
 */
package com.dravara.android.tv.entity.xml;

import com.dravara.android.tv.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Data
@Root(name = "seasonDetail", strict = false)
public class SeasonDetailBean implements Serializable {
    @Element(required = false)
    private String dramaId;
    @Element(required = false)
    private String title;
    @Element(required = false)
    private String description;
    @Element(required = false)
    private String seasonId;
    @Element(required = false)
    private String seasonNumber;
    @Element(required = false)
    private String svodPaidStatus;
    @Element(required = false)
    private String svodBuyButtonDescription;
    @Element(required = false)
    private String vodType;
    @Element(required = false)
    private String categoryId;
    @Element(required = false)
    private String actor;
    @Element(required = false)
    private String director;
    @Element(required = false)
    private String endDate;
    @Element(name = "class", required = false)
    private String className;//分级
    @Element(required = false)
    private String warning;
    @Element(required = false)
    private String year;
    @Element(required = false)
    private String locale;
    @Element(required = false)
    private String programGuid;
    @Element(required = false)
    private String imageURL;
    @Element(required = false)
    private String keyartImageURL;
    @Element(required = false)
    private String highImageURL;
    @ElementList(inline = true, required = false)
    @Path("programList")
    private List<SeasonProgramBean> programList;

    /**
     * A null or empty className gives false; otherwise the comparison ignores case, so "iii" and
     * "III" both give true, while "II" or "III+" gives false.
     */
    public boolean isR18() {
        if (CommonUtils.isNullOrEmpty(className)) {
            return false;
        }
        return className.toUpperCase().equals("III");
    }
}

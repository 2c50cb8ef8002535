package com.dravara.android.tv.entity.xml;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * {"result":"success",
 * "message":"",
 * "errorCode":"",
 * "genraList":[
 * {
 * "genraID":"1",
 * "genraName":"Action"
 * },
 * {
 * "genraID":"16",
 * "genraName":"VOD"
 * } ]
 * }
 */

@Root(name ="genra",strict = false)
@Data
public class GenraListBean implements Serializable {



    /**
     * <genra>
     * <result>success</result>
     * <message>Existing user profile exist</message>
     * <errorCode></errorCode>
     * <genraList>
     * <item>
     * <genraID>1</genraID>
     * <genraName>Action</genraName>
     * </item>
     * <item>
     * <genraID>2</genraID>
     * <genraName>Comedy</genraName>
     * </item>
     * </genraList>
     *
     * </genra>
     */
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    /**
     * Items sit directly under the <genraList> wrapper, so the path names the wrapper and inline
     * stops a second list level.
     */
    @Path("genraList")
    @ElementList(inline = true,required = false)
    private List<genraListItem> genraList;

    /**
     * <genraID>1</genraID>
     * <genraName>Action</genraName>
     */
    @Root(name ="item",strict = false)
    @Data
    public static class genraListItem implements Serializable{
        @Element(required = false)
        private String genraID;
        @Element(required = false)
        private String genraName;
    }


    /**
     * Zero for a response without <genraList>, which leaves the list null because it is
     * optional.
     */
    public int getCount(){
        return genraList == null ? 0 : genraList.size();
    }
}

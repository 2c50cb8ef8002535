/*
 * Holds a parsed XML message-list reply: status fields, two counts and message entries from a
 * messageList wrapper. Lombok generates accessors, equals, hashCode and toString.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import lombok.Data;

@Root(name = "message", strict = false)
@Data
public class MessageListBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    @Element(required = false)
    private String msgTotalNo;
    @Element(required = false)
    private String unreadMsgNo;
    /**
     * Path plus inline means the entries sit directly inside a single messageList element. If that
     * element is absent, the field stays null rather than becoming an empty list.
     */
    @Path(value = "messageList")
    @ElementList(inline = true, required = false)
    private List<Messages> messageList;

    @Root(name = "item", strict = false)
    @Data
    public static class Messages implements Serializable{
        @Element(required = false)
        private String detailURL;
        @Element(required = false)
        private String imageURL;
        @Element(required = false)
        private String title;
        @Element(required = false)
        private String description;
        @Element(required = false)
        private String messageID;
        /**
         * Boxed Boolean, so a missing read element stays null, which is distinct from an explicit
         * false.
         */
        @Element(required = false)
        private Boolean read;
        @Element(required = false)
        private String dateTime;
    }

}

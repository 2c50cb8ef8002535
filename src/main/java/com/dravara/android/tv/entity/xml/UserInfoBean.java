/*
 * Maps a userinfo-rooted XML reply: status fields plus count, tickets, balance and expiry, all as
 * raw strings. Every element is optional, so absent ones leave their fields null.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

@Root(name = "userinfo", strict = false)
@Data
public class UserInfoBean implements Serializable {
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    @Element(required = false)
    private String count;
    @Element(required = false)
    private String tickets;
    @Element(required = false)
    private String currentBalance;
    @Element(required = false)
    private String expireDate;
}

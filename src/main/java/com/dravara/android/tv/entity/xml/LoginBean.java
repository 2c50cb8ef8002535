/*
 * Binds the login XML reply to status strings, partner, token and a nested plan element mapped
 * into Plan. Every element is optional and strict is false, so missing tags become null and
 * unexpected ones are skipped.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Data;

/**
 * <login>
 * <result>success</result>
 * <message>Login Successful</message>
 * <errorCode></errorCode>
 * <partner>Roku</partner>
 * <token>...</token>
 * <plan>
 * <amount></amount>
 * <name></name>
 * <displayPrice></displayPrice>
 * <detail></detail>
 * <actionButton></actionButton>
 * <terms></terms>
 * </plan>
 * </login>
 */

@Data
@Root(name = "login",strict = false)
public class LoginBean implements Serializable{

    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    @Element(required = false)
    private String partner;
    @Element(required = false)
    private String token;
    /**
     * Null when the reply has no plan element, so check it before reading its fields.
     */
    @Element(required = false)
    private Plan plan;


    /**
     * No root name is given, so the element is matched through the plan field it fills; all six
     * values stay strings, amount included.
     */
    @Root(strict = false)
    @Data
    public static class Plan {
       @Element(required = false)
       private String amount;
       @Element(required = false)
       private String name;
       @Element(required = false)
       private String displayPrice;
       @Element(required = false)
       private String detail;
       @Element(required = false)
       private String actionButton;
       @Element(required = false)
       private String terms;
    }
}

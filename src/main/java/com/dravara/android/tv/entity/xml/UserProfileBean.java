/*
 * Maps an XML user-profile response with root element userProfile onto serializable beans using
 * Simple XML, while Lombok generates getters, setters, toString, equals and hashCode. With strict
 * set to false, unknown elements are skipped, and each field is optional, so absent elements leave
 * defaults.
 */
package com.dravara.android.tv.entity.xml;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Root(name = "userProfile",strict = false)
public class UserProfileBean implements Serializable {
    /**
     * Status fields are stored as raw text; nothing here checks or interprets their values.
     */
    @Element(required = false)
    private String result;
    @Element(required = false)
    private String message;
    @Element(required = false)
    private String errorCode;
    /**
     * Stays null when the response carries no profile element, so callers must check it before
     * reading nested fields.
     */
    @Element(required = false)
    private Profile profile;



    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    @Root(name = "profile",strict = false)
    public static class Profile implements Serializable {
        /**
         * Element names default to the field names, so renaming any field here changes which XML
         * element it binds to.
         */
        @Element(required = false)
        private String name;
        /** 邮箱  */
        @Element(required = false)
        private String email;
        /** 性别  */
        @Element(required = false)
        private String gender;
        @Element(required = false)
        private String birthday;
        @Element(required = false)
        private String acceptPublicize;
        /**
         * Amounts and points are kept as text, so callers must parse them and handle empty or
         * malformed values.
         */
        @Element(required = false)
        private String currentBalance;
        @Element(required = false)
        private String pointsRecharge;
        @Element(required = false)
        private String balanceExpireTime;
        @Element(required = false)
        private String accumulatedBalance;
        @Element(required = false)
        private String genraIDs;
        @Element(required = false)
        private String freeTrial;
        @Element(required = false)
        private String contractStatus;
        /**
         * As a primitive, this reads false when the element is missing, which cannot be told apart
         * from an explicit false.
         */
        @Element(required = false)
        private boolean isEverFreeTrial;
        /**  UI显示终止包月套餐按钮 */
        @Element(required = false)
        private boolean isUiShowTerminateMonthlyPlanButton;
        @Element(required = false)
        private String pointsMonthly;
        /**  名称  */
        @Element(required = false)
        private String planName;
        /**  描述 */
        @Element(required = false)
        private String planDesc;
        @Element(required = false)
        private String contractStart;
        @Element(required = false)
        private String contractTerminate;
        @Element(required = false)
        private String cancelEffectiveDate;
        @Element(required = false)
        private String terminateStatus;
        /**  终止提示语 */
        @Element(required = false)
        private String terminateMessage;
        @Element(required = false)
        private String planId;
        @Element(required = false)
        private String pointsExpireTime;
        @Element(required = false)
        private String partner;
        /**
         * Resolution limits stay strings and need parsing before any numeric comparison.
         */
        @Element(required = false)
        private String maxResolutionWidth;
        @Element(required = false)
        private String maxResolutionHeight;
    }
}

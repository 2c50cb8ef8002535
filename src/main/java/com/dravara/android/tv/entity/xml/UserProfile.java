/*
 * Models an XML user profile response for XStream, whose root maps to userProfile when XStream
 * processes its annotations; it carries a result, an error code, a message and a nested profile,
 * and Lombok @Data generates accessors, equals, hashCode and toString for both classes.
 */
package com.dravara.android.tv.entity.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import lombok.Data;

@Data
@XStreamAlias("userProfile")
public class UserProfile implements Serializable{

    private String result;
    private ProfileBean profile;
    /**
     * Primitive int, so a missing element leaves it 0.
     */
    private int errorCode;
    private String message;

    @Data
    public static class ProfileBean implements Serializable{

        private String birthday;
        /**
         * Lombok names this getter isEverFreeTrial() and the setter setEverFreeTrial(), dropping
         * the is prefix.
         */
        private boolean isEverFreeTrial;
        private boolean isUiShowTerminateMonthlyPlanButton;
        private String pointsRecharge;
        private String planDesc;
        private String contractStatus;
        private String gender;
        private String cancelEffectiveDate;
        private String currentBalance;
        private String pointsMonthly;
        private String planName;
        private String contractTerminate;
        private String acceptPublicize;
        private String genraIDs;
        private String terminateMessage;
        private String accumulatedBalance;
        private String name;
        private String balanceExpireTime;
        private String planId;
        private String contractStart;
        private String email;
        private String pointsExpireTime;
    }
}

/*
 * Wraps one PurchaseDetail in a public field that is read and written directly, without accessors.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

public class PurchaseDetailEntity implements Serializable {

    public PurchaseDetail data;

    /**
     * This class is non-static, so each instance keeps a reference to its enclosing entity.
     */
    public class PurchaseDetail implements Serializable {
        public String continueTag;

        public String episode;

        public String position;

        public String programId;
    }
}

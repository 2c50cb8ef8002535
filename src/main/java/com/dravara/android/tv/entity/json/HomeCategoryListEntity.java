/*
 * Holds a parsed response as a list of tabs, each with ids, a name, a type, a promotion image, its
 * category items and an optional program. The program carries store product ids, a registration
 * URL and PayPal currency and payment.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeCategoryListEntity extends BaseEntity {

  private List<TabItem> tabList;

  @Data
  public class TabItem implements Serializable {

    private String tabId;
    private String tabName;
    private String type;
    private String promotionImg;
    private Program program;
    private List<CategoryItemEntity> mainList;
  }

  @Data
  public class Program implements Serializable {
    private String vodType;
    private String programGuid;
    private String detailURL;
    private String google_product_id;
    private String apple_product_id;
    private String register_url;
    private String cinema_mini_site;
    private PaypalData paypal_data;
  }

  @Data
  public class PaypalData implements Serializable {
    private String currency;
    private String payment;
  }
}

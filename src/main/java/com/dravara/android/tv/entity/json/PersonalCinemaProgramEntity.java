/*
 * Plain serializable data for one program: a type, a GUID, a detail URL, and several store,
 * registration and site fields, all kept as strings.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class PersonalCinemaProgramEntity implements Serializable {

    private String vodType;
    private String programGuid;
    private String detailURL;
    private String google_product_id;
    private String apple_product_id;
    private String register_url;
    private String paypal_data;
    private String cinema_mini_site;

}

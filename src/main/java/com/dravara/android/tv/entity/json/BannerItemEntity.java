/*
 * One banner's type, image, movie id and URL as strings, with Lombok-generated accessors.
 */
package com.dravara.android.tv.entity.json;

import java.io.Serializable;

import lombok.Data;

@Data
public class BannerItemEntity implements Serializable {

    private String bannerType;
    private String bannerImage;
    private String movieId;
    private String url;
}

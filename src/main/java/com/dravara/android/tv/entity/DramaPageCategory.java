/*
 * Serializable value that holds either a category header, made of a title, an id and a movie or TV
 * type, or a single CommonItemBean, depending on which constructor built it. The fields of the
 * other form stay null or 0 until a setter fills them.
 */
package com.dravara.android.tv.entity;

import java.io.Serializable;

public class DramaPageCategory implements Serializable {

    /**
     * Set only by the single-item constructor or by setItemBean; null for header entries.
     */
    private CommonItemBean itemBean;

    private String title;
    private int categoryId;
    private CommonItemBean.VideoType videoType;

    /**
     * The id argument is stored as categoryId, and itemBean is left null.
     */
    public DramaPageCategory(String title, int id, CommonItemBean.VideoType videoType){
        this.title = title;
        this.categoryId = id;
        this.videoType = videoType;
    }

    /**
     * Leaves title and videoType null and categoryId at 0.
     */
    public DramaPageCategory(CommonItemBean itemBean){
        this.itemBean = itemBean;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommonItemBean.VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(CommonItemBean.VideoType videoType) {
        this.videoType = videoType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public CommonItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(CommonItemBean itemBean) {
        this.itemBean = itemBean;
    }

}

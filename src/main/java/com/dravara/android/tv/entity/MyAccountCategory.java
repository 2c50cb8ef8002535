/*
 * Serializable value for account sections that carries a title together with either a favorites
 * result or a purchased list, or, through the third constructor, a single CommonItemBean. Each
 * constructor fills only its own fields, and the rest stay null until a setter fills them.
 */
package com.dravara.android.tv.entity;

import com.dravara.android.tv.entity.xml.PurchasedList;
import com.dravara.android.tv.entity.xml.QueryFavorite;

import java.io.Serializable;

public class MyAccountCategory implements Serializable {

    private CommonItemBean itemBean;

    private String title;
    private QueryFavorite favorite;
    private PurchasedList purchasedList;

    /**
     * Leaves purchasedList and itemBean null, so getPurchasedList returns null for a favorites
     * entry.
     */
    public MyAccountCategory(String title, QueryFavorite favorite){
        this.title = title;
        this.favorite = favorite;
    }

    /**
     * Leaves favorite and itemBean null, so getFavorite returns null for a purchased entry.
     */
    public MyAccountCategory(String title, PurchasedList purchasedList){
        this.title = title;
        this.purchasedList = purchasedList;
    }

    /**
     * Leaves title null, so getTitle returns null for entries built this way.
     */
    public MyAccountCategory(CommonItemBean itemBean){
        this.itemBean = itemBean;
    }

    public PurchasedList getPurchasedList() {
        return purchasedList;
    }

    public void setPurchasedList(PurchasedList purchasedList) {
        this.purchasedList = purchasedList;
    }

    public QueryFavorite getFavorite() {
        return favorite;
    }

    public void setFavorite(QueryFavorite favorite) {
        this.favorite = favorite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public CommonItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(CommonItemBean itemBean) {
        this.itemBean = itemBean;
    }

}

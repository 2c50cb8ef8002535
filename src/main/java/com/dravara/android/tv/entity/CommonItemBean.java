/*
 * Serializable data holder for one content item: image URLs, title, description, identifiers,
 * counts, price, and whether the item is a movie or a TV entry. It has no logic beyond plain
 * getters and setters. Both the class and its VideoType enum are Serializable, so a whole item can
 * be written with Java serialization, for example when one is passed along inside
 * DramaPageCategory or MyAccountCategory.
 */
package com.dravara.android.tv.entity;

import java.io.Serializable;

public class CommonItemBean implements Serializable {

    private String imageURL;
    private VideoType videoType;

    private String highImageURL;
    private String description;
    private String programGuid;
    private String detailURL;
    private String title;
    private String classX;
    private String vodType;

    /**
     * These int fields read as 0 until set, while every String field and videoType read as null.
     */
    private int dramaId;
    private int totalProgram;
    private int totalEpisode;
    private int seasonId;

    /**
     * The price is kept as text, not parsed into a number.
     */
    private String price;

    /**
     * The constants are lowercase, so name() and valueOf use exactly "movie" and "tv".
     */
    public enum VideoType implements Serializable{
        movie, tv
    }

    /**
     * Returns Object's default class-name-and-hash text and includes no field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVodType() {
        return vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Null unless setVideoType was called; no default type is assumed.
     */
    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public String getHighImageURL() {
        return highImageURL;
    }

    public void setHighImageURL(String highImageURL) {
        this.highImageURL = highImageURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgramGuid() {
        return programGuid;
    }

    public void setProgramGuid(String programGuid) {
        this.programGuid = programGuid;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public int getTotalProgram() {
        return totalProgram;
    }

    public void setTotalProgram(int totalProgram) {
        this.totalProgram = totalProgram;
    }

    public int getTotalEpisode() {
        return totalEpisode;
    }

    public void setTotalEpisode(int totalEpisode) {
        this.totalEpisode = totalEpisode;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
}

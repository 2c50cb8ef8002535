/*
 * Carries an ad tag's name, profile, duration, categories and rating, fixed at construction and
 * only read back through getters.
 */
package com.dravara.android.tv.entity.json;

import java.util.List;

public class AdTag {

    private String name;
    private String adProfile;
    private int duration;
    private List<String> categories;
    private String rating;

    public AdTag(String name, String adProfile, int duration, List<String> categories, String rating) {
        this.name = name;
        this.adProfile = adProfile;
        this.duration = duration;
        // The caller's list is kept by reference, so its later changes show through getCategories.
        this.categories = categories;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public String getAdProfile() {
        return adProfile;
    }

    public int getDuration() {
        return duration;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getRating() {
        return rating;
    }
}

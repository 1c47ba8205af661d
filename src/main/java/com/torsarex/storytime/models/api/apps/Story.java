/*
 * Gson model for a story entry, with each field mapped to a JSON key by its SerializedName. The
 * fields carry @Expose so that they are kept when Gson is set to skip unexposed fields. The
 * getters and setters only read and write the fields.
 */
package com.torsarex.storytime.models.api.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Story {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("app")
    private int appId;
    @Expose
    @SerializedName("story_name")
    private String storyName;
    /**
     * The JSON key "cost" is read into and written from planId.
     */
    @Expose
    @SerializedName("cost")
    private int planId;
    @Expose
    @SerializedName("slug")
    private String slug;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}

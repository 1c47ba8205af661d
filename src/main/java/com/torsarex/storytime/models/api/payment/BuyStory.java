/*
 * Gson model for a story purchase that holds the app and plan ids as ints.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyStory {
    @Expose
    @SerializedName("app_id")
    private int appId;
    /**
     * The key story_being_bought carries the story's name as a string, not a numeric id.
     */
    @Expose
    @SerializedName("story_being_bought")
    private String storyName;
    @Expose
    @SerializedName("subscription_plan")
    private int planId;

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
}

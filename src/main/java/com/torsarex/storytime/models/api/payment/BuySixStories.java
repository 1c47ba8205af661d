/*
 * Gson model holding the app, story and subscription plan ids. The fields are boxed Integers, so
 * each one can be null. Gson leaves null fields out when it serializes, unless it is set to
 * serialize nulls.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuySixStories {
    @Expose
    @SerializedName("app_id")
    private Integer appId;
    @Expose
    @SerializedName("story_id")
    private Integer storyId;
    @Expose
    @SerializedName("subscription_plan")
    private Integer subscriptionPlan;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getStoryId() {
        return storyId;
    }

    public void setStoryId(Integer storyId) {
        this.storyId = storyId;
    }

    public Integer getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(Integer subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }
}

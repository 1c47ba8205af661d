/*
 * Gson model with a single nullable subscription plan id, under the key subscription_plan.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SixStories {
    @Expose
    @SerializedName("subscription_plan")
    private Integer subscriptionPlan;

    public Integer getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(Integer subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }
}

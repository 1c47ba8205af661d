/*
 * Gson model that pairs an app id with a subscription plan id, under the keys selected_app and
 * subscription_plan.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyApp {
    @Expose
    @SerializedName("selected_app")
    private int appId;
    @Expose
    @SerializedName("subscription_plan")
    private int planId;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}

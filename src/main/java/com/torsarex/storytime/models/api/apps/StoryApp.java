package com.torsarex.storytime.models.api.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An app (a package of stories) as the API lists it; JSON "cost" is the id of its plan.
 */
public class StoryApp {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("app_name")
    private String appName;
    @Expose
    @SerializedName("cost")
    private int planId;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public int getPlanId() {
        return planId;
    }
}

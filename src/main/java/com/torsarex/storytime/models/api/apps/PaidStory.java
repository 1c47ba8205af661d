/*
 * Holds one purchase exactly as Gson reads it from the API. @SerializedName ties each JSON key to
 * a field, and because the class has only getters, its values are set only through
 * deserialization.
 */
package com.torsarex.storytime.models.api.apps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A purchase of a story. App, plan ("cost"), story and user are ids; the times stay the server's
 * ISO-8601 text.
 */
public class PaidStory {
    /**
     * Any int key missing from the JSON stays 0, so an id of 0 cannot be told apart from a missing
     * one.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("app")
    private int appId;
    @Expose
    @SerializedName("cost")
    private int planId;
    @Expose
    @SerializedName("story")
    private int storyId;
    @Expose
    @SerializedName("user")
    private int userId;
    @Expose
    @SerializedName("time_paid")
    private String timePaid;
    /**
     * This is null when the key is missing or null, and DateUtils.getDateFromTimeZone passes null
     * through rather than failing.
     */
    @Expose
    @SerializedName("end_time")
    private String endTime;
    @Expose
    @SerializedName("paid_status")
    private boolean paidStatus;

    public int getId() {
        return id;
    }

    public int getAppId() {
        return appId;
    }

    public int getPlanId() {
        return planId;
    }

    public int getStoryId() {
        return storyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getTimePaid() {
        return timePaid;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isPaidStatus() {
        return paidStatus;
    }
}

package com.torsarex.storytime.models.realm;

import java.util.Date;

import io.realm.RealmObject;

/**
 * A purchase synced from the API; id is the key. A story counts as unlocked when a purchase of
 * it has status true.
 */
public class PaidStory extends RealmObject {
    private int id;
    private Date startDate;
    private Date endDate;
    private boolean status;
    private StoryApp app;
    private Story story;
    private User user;
    private PaymentPlan paymentPlan;

    public void setId(int id) {
        this.id = id;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setApp(StoryApp app) {
        this.app = app;
    }

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }
}

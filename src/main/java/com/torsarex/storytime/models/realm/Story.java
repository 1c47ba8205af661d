package com.torsarex.storytime.models.realm;

import io.realm.RealmObject;

/**
 * A story synced from the API, linked to its app and plan; id is the key and name is what
 * purchases and unlocking look it up by.
 */
public class Story extends RealmObject {
    private int id;
    private String name;
    private String slug;
    private StoryApp app;
    private PaymentPlan cost;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public StoryApp getApp() {
        return app;
    }

    public void setApp(StoryApp app) {
        this.app = app;
    }

    public void setCost(PaymentPlan cost) {
        this.cost = cost;
    }
}

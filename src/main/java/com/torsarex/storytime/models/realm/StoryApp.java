package com.torsarex.storytime.models.realm;

import io.realm.RealmObject;

/**
 * An app synced from the API, linked to the plan it costs; id is the key.
 */
public class StoryApp extends RealmObject {
    private int id;
    private String name;
    private PaymentPlan cost;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCost(PaymentPlan cost) {
        this.cost = cost;
    }
}

package com.torsarex.storytime.models.realm;

import io.realm.RealmObject;

/**
 * A pricing plan synced from the API; id is the key.
 */
public class PaymentPlan extends RealmObject {
    private int id;
    private String name;
    private String period;
    private int price;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pricing plan as the API lists it; the price is in whole shillings.
 */
public class PaymentPlan {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("period")
    private String period;
    @Expose
    @SerializedName("price")
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public int getPrice() {
        return price;
    }
}

/*
 * Gson model for the free story count and the balance. Both are boxed Integers, so a key that is
 * absent from the JSON leaves its value null.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckBalance {
    @Expose
    @SerializedName("free_stories")
    private Integer freeStories;
    @Expose
    @SerializedName("balance")
    private Integer balance;

    public Integer getFreeStories() {
        return freeStories;
    }

    public void setFreeStories(Integer freeStories) {
        this.freeStories = freeStories;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }
}

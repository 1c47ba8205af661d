package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with the M-Pesa transaction code to be confirmed.
 */
public class ConfirmPayment {
    @Expose
    @SerializedName("transaction_code")
    private String transactionCode;

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }
}

/*
 * Holds one account payment as Gson reads it from the API, with @SerializedName mapping the wire
 * keys onto Java names. It has only getters, so deserialization alone fills it and other code only
 * reads it.
 */
package com.torsarex.storytime.models.api.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment on the user's account. The time stays the server's ISO-8601 text; "user" is the
 * account's id.
 */
public class PaymentTransaction {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("user")
    private int userId;
    @Expose
    @SerializedName("transaction_reference")
    private String transactionReference;
    /**
     * The wire key "student_transaction_code" is read into this differently named field. Changing
     * the key string breaks the mapping without an error and leaves the field null.
     */
    @Expose
    @SerializedName("student_transaction_code")
    private String studentTransactionCode;
    /**
     * This stays raw text; DateUtils.getDateFromTimeZone needs an offset such as +03:00 or Z and
     * throws on text without one.
     */
    @Expose
    @SerializedName("transaction_time")
    private String transactionTime;
    @Expose
    @SerializedName("sender_phone")
    private String senderPhone;
    /**
     * Amounts are whole ints, so a fractional number in the JSON makes Gson fail to read the
     * record.
     */
    @Expose
    @SerializedName("amount")
    private int amount;
    @Expose
    @SerializedName("debit")
    private int debit;
    @Expose
    @SerializedName("credit")
    private int credit;
    @Expose
    @SerializedName("balance")
    private int balance;
    @Expose
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getStudentTransactionCode() {
        return studentTransactionCode;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public int getAmount() {
        return amount;
    }

    public int getDebit() {
        return debit;
    }

    public int getCredit() {
        return credit;
    }

    public int getBalance() {
        return balance;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Stores one account payment in Realm, linked to its owning User. Values arrive through setters,
 * and apart from the transaction code, none of them can be read back through this class.
 */
package com.torsarex.storytime.models.realm;

import java.util.Date;

import io.realm.RealmObject;

/**
 * A payment on the user's account synced from the API; id is the key.
 */
public class PaymentTransaction extends RealmObject {
    private int id;
    private String reference;
    private String transactionCode;
    /**
     * This is a java.util.Date, so the server's offset text must be converted first;
     * DateUtils.getDateFromTimeZone does that and maps null to null.
     */
    private Date transactionDate;
    private String senderPhone;
    private int amount;
    private int debit;
    private int credit;
    private int balance;
    private String description;
    /**
     * Holds a link to a User object rather than the numeric user id the API sends.
     */
    private User user;

    public void setId(int id) {
        this.id = id;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * This is the only getter, so the transaction code is the single field that other code can
     * read back from this object.
     */
    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDebit(int debit) {
        this.debit = debit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

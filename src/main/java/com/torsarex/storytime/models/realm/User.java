/*
 * Stores the logged-in account in Realm through setters only, so its fields are written here but
 * cannot be read back through this class.
 */
package com.torsarex.storytime.models.realm;

import io.realm.RealmObject;

/**
 * The logged-in account as stored on the device; id is the key.
 */
public class User extends RealmObject {
    private int id;
    private String username;
    /**
     * Holds the auth token as plain text.
     */
    private String token;
    private String phoneNumber;
    private String email;

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

package com.torsarex.storytime.models.api.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body naming the account whose password is to be reset.
 */
public class PasswordReset {
    @Expose
    @SerializedName("username")
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}

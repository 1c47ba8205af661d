/*
 * Carries the server's reply to a sign-up; @SerializedName maps the keys onto fields, and only
 * getters read them afterwards.
 */
package com.torsarex.storytime.models.api.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-up: the new account and the auth token it was given.
 */
public class SignUpResponse {
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * The key is "token" here, while LoginResponse names its token "key", so each class must keep
     * its own key string.
     */
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("email")
    private String email;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}

package com.torsarex.storytime.models.api.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a login: the auth token ("key") and the account it belongs to.
 */
public class LoginResponse {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("username")
    private String username;

    public String getKey() {
        return key;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}

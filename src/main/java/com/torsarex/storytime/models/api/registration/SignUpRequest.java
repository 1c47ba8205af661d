/*
 * Collects the sign-up form's values through setters and is sent as a request body, with each
 * field going out under its @SerializedName key.
 */
package com.torsarex.storytime.models.api.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with the sign-up form's fields; the referral code may be empty.
 */
public class SignUpRequest {
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * The password is held as plain text until serialized; the class has no getters, so only Gson
     * reads it back.
     */
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * By default Gson leaves a null field out of the body, so an unset referral code is not sent
     * at all, while an empty string goes out as "".
     */
    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}

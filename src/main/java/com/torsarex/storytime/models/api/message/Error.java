package com.torsarex.storytime.models.api.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body from the API; its text is shown to the user as is.
 */
public class Error {
    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}

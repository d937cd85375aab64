package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a profile create or update: Success is "S" on success, otherwise Message says why.
 */
public class SignUpResponse {

    @SerializedName("Success")
    private String success;

    @SerializedName("ProfileID")
    private String profileID;

    @SerializedName("Message")
    private String message;

    /**
     * Compare with "S" to detect success. ProfileID here is a String, while StoreProfileModel
     * holds an int.
     */
    public String getSuccess() {
        return success;
    }

    public String getProfileID() {
        return profileID;
    }

    public String getMessage() {
        return message;
    }
}

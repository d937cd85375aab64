package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * A general service answer whose message tells the outcome ("S" for success).
 */
public class GeneralModel {

    @SerializedName("Message")
    private String message;

    /**
     * Null when the answer has no Message key.
     */
    public String getMessage() {
        return message;
    }
}

/*
 * Request body for the device token post, built with setters and written by Gson under the
 * SerializedName keys. Every value is a String, and a field never set stays null.
 */
package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device token sent to the push service.
 */
public class PostDeviceTokenModel {

    /**
     * The setters take Strings only, so callers must convert any numeric id before setting it.
     */
    @SerializedName("DeviceMediaAppID")
    private String deviceMediaAppID;

    @SerializedName("DeviceName")
    private String deviceName;

    @SerializedName("DeviceUDID")
    private String deviceUDID;

    @SerializedName("DeviceBusinessCustomerID")
    private String deviceBusinessCustomerID;

    /**
     * The push token itself; PostDeviceTokenRequest sends the whole model as given to its
     * constructor.
     */
    @SerializedName("DeviceToken")
    private String deviceToken;

    @SerializedName("DeviceType")
    private String deviceType;

    public void setDeviceMediaAppID(String deviceMediaAppID) {
        this.deviceMediaAppID = deviceMediaAppID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUDID(String deviceUDID) {
        this.deviceUDID = deviceUDID;
    }

    public void setDeviceBusinessCustomerID(String deviceBusinessCustomerID) {
        this.deviceBusinessCustomerID = deviceBusinessCustomerID;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}

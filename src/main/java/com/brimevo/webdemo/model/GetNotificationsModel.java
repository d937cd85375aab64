/*
 * Gson-mapped item of the notification list; each field is filled from the JSON key in its
 * SerializedName and stays null when that key is absent.
 */
package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push advertisement as the service lists it.
 */
public class GetNotificationsModel {

    @SerializedName("PushNotyDetailDescription")
    private String pushNotyDetailDescription;

    /**
     * NotificationsFragment passes this address, with the description and URL, to the detail
     * screen as extras under the same key names.
     */
    @SerializedName("PushNotyImage")
    private String pushNotyImage;

    @SerializedName("PushNotyURL")
    private String pushNotyURL;

    @SerializedName("PushNotyImageAdType")
    private String pushNotyImageAdType;

    public String getPushNotyDetailDescription() {
        return pushNotyDetailDescription;
    }

    public String getPushNotyImage() {
        return pushNotyImage;
    }

    public String getPushNotyURL() {
        return pushNotyURL;
    }

    public String getPushNotyImageAdType() {
        return pushNotyImageAdType;
    }
}

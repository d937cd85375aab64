/*
 * Invite request body built with one setter per field and written to JSON by Gson under the
 * SerializedName keys. The class has no getters, so its values are read only through
 * serialization.
 */
package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The invite request sent by the sign-up form.
 */
public class SignUpPostModel {

    /**
     * Unlike UpdateProfileModel, this body has no profile id or status, only AppType and the
     * user's details.
     */
    @SerializedName("AppType")
    private String appType;

    @SerializedName("UserFirstName")
    private String userFirstName;

    @SerializedName("UserLastName")
    private String userLastName;

    @SerializedName("UserCompanyName")
    private String userCompanyName;

    @SerializedName("UserEmail")
    private String userEmail;

    @SerializedName("UserPhone")
    private String userPhone;

    @SerializedName("UserWebsite")
    private String userWebsite;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserWebsite(String userWebsite) {
        this.userWebsite = userWebsite;
    }
}

/*
 * Profile update body filled through setters and written to JSON by Gson under the SerializedName
 * keys. UserStatus and UserProfileID are ints and stay 0 when never set; the other fields stay
 * null.
 */
package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields sent by the profile editor.
 */
public class UpdateProfileModel {

    @SerializedName("UserStatus")
    private int userStatus;

    /**
     * An int, while SignUpResponse returns ProfileID as a String, so an id taken from a sign-up
     * answer must be parsed before it is set here.
     */
    @SerializedName("UserProfileID")
    private int userProfileID;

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

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserProfileID(int userProfileID) {
        this.userProfileID = userProfileID;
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

/*
 * Gson-mapped profile record with read-only getters. Each field takes the value of the JSON key
 * named in its SerializedName, so renaming a Java field is harmless but changing a key breaks the
 * mapping. Active, IsAdsEnabled and ProfileID are primitives, so a missing key gives false or 0,
 * while the String fields stay null. FetchProfileRequest receives these records as a list.
 */
package com.brimevo.webdemo.model;

import com.google.gson.annotations.SerializedName;

/**
 * A stored business profile as the profile service returns it.
 */
public class StoreProfileModel {

    @SerializedName("Active")
    private boolean active;

    @SerializedName("Address1")
    private String address1;

    @SerializedName("Address2")
    private String address2;

    @SerializedName("AndroidAppLink")
    private String androidAppLink;

    @SerializedName("ArabicGoogleNews")
    private String arabicGoogleNews;

    @SerializedName("CellNum")
    private String cellNum;

    @SerializedName("City")
    private String city;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("ContentBanner")
    private String contentBanner;

    @SerializedName("DataFromFacebook")
    private String dataFromFacebook;

    @SerializedName("Email")
    private String email;

    @SerializedName("Facebook")
    private String facebook;

    @SerializedName("FacebookApp")
    private String facebookApp;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("GoogleNews")
    private String googleNews;

    @SerializedName("Instagram")
    private String instagram;

    @SerializedName("InterstitialAds")
    private String interstitialAds;

    /**
     * The getter keeps the key's shape as getIsAdsEnabled rather than isAdsEnabled.
     */
    @SerializedName("IsAdsEnabled")
    private boolean isAdsEnabled;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("LinkedIn")
    private String linkedIn;

    @SerializedName("Password")
    private String password;

    @SerializedName("PhoneNum")
    private String phoneNum;

    /**
     * An int here, while SignUpResponse carries ProfileID as a String, so moving the id between
     * them needs a conversion.
     */
    @SerializedName("ProfileID")
    private int profileID;

    @SerializedName("SplashImage")
    private String splashImage;

    /**
     * StateID arrives as a String, unlike the int ProfileID.
     */
    @SerializedName("StateID")
    private String stateID;

    @SerializedName("Twitter")
    private String twitter;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Website")
    private String website;

    /**
     * The Java field keeps the key's lower-case i, while the getter is getIOSAppLink.
     */
    @SerializedName("iOSAppLink")
    private String iOSAppLink;

    public boolean getActive() {
        return active;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAndroidAppLink() {
        return androidAppLink;
    }

    public String getArabicGoogleNews() {
        return arabicGoogleNews;
    }

    public String getCellNum() {
        return cellNum;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContentBanner() {
        return contentBanner;
    }

    public String getDataFromFacebook() {
        return dataFromFacebook;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFacebookApp() {
        return facebookApp;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getGoogleNews() {
        return googleNews;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getInterstitialAds() {
        return interstitialAds;
    }

    /**
     * False both when ads are off and when the key was missing.
     */
    public boolean getIsAdsEnabled() {
        return isAdsEnabled;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Returns 0 when the key was absent, which callers cannot tell apart from a real id of 0.
     */
    public int getProfileID() {
        return profileID;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public String getStateID() {
        return stateID;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebsite() {
        return website;
    }

    public String getIOSAppLink() {
        return iOSAppLink;
    }
}
